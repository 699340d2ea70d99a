/*
 * Wraps one page of points records: the current page, the page size, the total count and the
 * records on this page, all stored as received.
 */
package com.brinevan.bsul.bean.user.integral;

import java.util.List;

/**
 * 积分（预警）记录分页
 */
public class IntegralRecordList {
    private int current;
    private int size;
    /**
     * Primitive ints, so an absent current, size or total reads 0.
     */
    private int total;
    private List<IntegralRecord> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list directly, or null if it was never set. An empty page is whatever
     * list the source supplied.
     */
    public List<IntegralRecord> getRecords() {
        return records;
    }

    public void setRecords(List<IntegralRecord> records) {
        this.records = records;
    }
}
