/*
 * Holds one page of withdrawable items in the same shape as the wallet entry page: page number,
 * page size, total and a list of WithDrawalInfo. Counters default to 0 and records is null until
 * set.
 */
package com.brinevan.bsul.bean.wallet;

import java.util.List;

/**
 * 可提现运单分页
 */
public class WithDrawalInfoList {
    private int current;
    private int size;
    private int total;
    private List<WithDrawalInfo> records;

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

    public List<WithDrawalInfo> getRecords() {
        return records;
    }

    public void setRecords(List<WithDrawalInfo> records) {
        this.records = records;
    }
}
