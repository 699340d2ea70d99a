/*
 * Wraps a records list of GoodInfo entries, stored and returned as the same reference without
 * copying.
 */
package com.brinevan.bsul.bean.user.commline;

import java.util.List;

/**
 * 货品
 */

public class GoodInfoBean {
    /**
     * 货品集合
     */
    private List<GoodInfo> records;

    public List<GoodInfo> getRecords() {
        return records;
    }

    public void setRecords(List<GoodInfo> records) {
        this.records = records;
    }
}
