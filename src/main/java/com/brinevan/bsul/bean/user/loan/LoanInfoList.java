/*
 * Wraps one page of loan summaries: the current page, page size, total, a separate count and the
 * records, all stored as received.
 */
package com.brinevan.bsul.bean.user.loan;

import java.util.List;

/**
 * 借款记录分页
 */
public class LoanInfoList {
    private int current;
    private int size;
    private int total;
    /**
     * count is held beside total, and the code does not say how the two relate, so neither can
     * stand in for the other.
     */
    private int count;
    private List<SimpleLoanInfo> records;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list directly; it is null if never set.
     */
    public List<SimpleLoanInfo> getRecords() {
        return records;
    }

    public void setRecords(List<SimpleLoanInfo> records) {
        this.records = records;
    }
}
