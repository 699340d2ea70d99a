/*
 * Holds one page of wallet entries: the current page number, page size, overall total and that
 * page's records. The int counters default to 0, and records is null until set rather than empty.
 */
package com.brinevan.bsul.bean.wallet;

import java.util.List;

/**
 * 钱包收支记录分页
 */
public class WalletRecordList {
    private int current;
    private int size;
    private int total;
    private List<WalletRecord> records;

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

    public List<WalletRecord> getRecords() {
        return records;
    }

    public void setRecords(List<WalletRecord> records) {
        this.records = records;
    }
}
