/*
 * Holds the id of the cost record created by a bookkeeping call, as a string.
 */
package com.brinevan.logistics.data;

/**
 * 记一笔的结果
 */
public class KeepAccountsData extends BaseData {
    private String costId;

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }
}
