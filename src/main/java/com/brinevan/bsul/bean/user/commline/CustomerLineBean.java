/*
 * Wraps a records list of CustomerLine entries; the list is stored and returned by reference.
 */
package com.brinevan.bsul.bean.user.commline;

import java.util.List;

/**
 * 客户线路信息
 */

public class CustomerLineBean {
    private List<CustomerLine> records;

    public List<CustomerLine> getRecords() {
        return records;
    }

    public void setRecords(List<CustomerLine> records) {
        this.records = records;
    }
}
