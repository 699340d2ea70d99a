/*
 * One page of quote records, holding the current page's records with total, size and current
 * counters.
 */
package com.brinevan.bsul.bean.goods;

import java.util.List;

/**
 * 报价记录分页列表
 */
public class QuoteRecordList {

    // 当前页的记录
    private List<QuoteRecord> records;

    // 总条数
    private int total;

    // 每页条数
    private int size;

    // 当前页码
    private int current;

    /**
     * Hands back the stored list directly without copying; it may be null, so check before
     * iterating.
     */
    public List<QuoteRecord> getRecords() {
        return records;
    }

    public void setRecords(List<QuoteRecord> records) {
        this.records = records;
    }

    /**
     * Each counter is a primitive int and reads 0 if it was never set.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
