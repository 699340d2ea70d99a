/*
 * Holds one page of waybills with paging counters and the page's records. It carries count, total
 * and pages, but this class neither computes nor cross-checks them, so each holds exactly what the
 * source sent, or 0 when absent.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;
import java.util.List;

/**
 * 运单分页列表
 */
public class WayBillListInfo implements Serializable {

    private int current;
    private int count;
    private int size;
    private int total;
    private int pages;
    /**
     * Null until set, so a missing list looks different to callers from an empty page.
     */
    private List<WayBillInfo> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<WayBillInfo> getRecords() {
        return records;
    }

    public void setRecords(List<WayBillInfo> records) {
        this.records = records;
    }

}
