/*
 * One page of signed agreements, with the paging counters total, size and current.
 */
package com.brinevan.bsul.bean.agreement;

import java.util.List;

/**
 * 已签协议分页
 */
public class SignedAgreementList {

    /**
     * Records of the current page only, while total counts records across all pages.
     */
    private List<SignedAgreementInfo> records;

    /**
     * 总数
     */
    private int total;

    /**
     * 每页条数
     */
    private int size;

    /**
     * 当前页
     */
    private int current;

    public List<SignedAgreementInfo> getRecords() {
        return records;
    }

    public void setRecords(List<SignedAgreementInfo> records) {
        this.records = records;
    }

    /**
     * The counters are primitive ints, so any that is never set reads 0.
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
