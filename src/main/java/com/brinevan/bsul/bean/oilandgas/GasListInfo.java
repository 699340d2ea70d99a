/*
 * Holds one page of fuel stations with the current page, size and total. Only stored values live
 * here.
 */
package com.brinevan.bsul.bean.oilandgas;

import java.util.List;

/**
 * 加油站分页
 */
public class GasListInfo {
    private int current;
    private int size;
    private int total;
    private List<GasInfo> records;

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

    public List<GasInfo> getRecords() {
        return records;
    }

    /**
     * Stores the station list by reference. It is null until set, and the counters start at 0.
     */
    public void setRecords(List<GasInfo> records) {
        this.records = records;
    }
}
