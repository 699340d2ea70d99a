/*
 * One page of bidding orders, holding the records of the current page and three paging counters.
 */
package com.brinevan.bsul.bean.goods;

import java.util.List;

/**
 * 竞价订单分页列表
 */
public class QuoteList {

    // 当前页的记录
    private List<QuoteInfo> records;

    // 总条数
    private int total;

    // 每页条数
    private int size;

    // 当前页码
    private int current;

    /**
     * The returned list is the stored reference and may be null when never set.
     */
    public List<QuoteInfo> getRecords() {
        return records;
    }

    public void setRecords(List<QuoteInfo> records) {
        this.records = records;
    }

    /**
     * The primitive int counters read 0 unless a setter has been called.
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
