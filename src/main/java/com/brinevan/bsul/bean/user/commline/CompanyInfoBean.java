/*
 * Wraps a records list of CompanyInfo entries, stored and returned as the same reference.
 */
package com.brinevan.bsul.bean.user.commline;

import java.util.List;

/**
 * 客户信息
 */

public class CompanyInfoBean {
    /**
     * 客户信息记录
     */
    private List<CompanyInfo> records;

    public List<CompanyInfo> getRecords() {
        return records;
    }

    public void setRecords(List<CompanyInfo> records) {
        this.records = records;
    }
}
