/*
 * Holds the referral reward rules description as a single string with a getter and a setter.
 */
package com.brinevan.logistics.data;

/**
 * 推荐奖励规则
 */
public class PrizeRulesData extends BaseData {
    private String rulesDesc;

    public String getRulesDesc() {
        return rulesDesc;
    }

    public void setRulesDesc(String rulesDesc) {
        this.rulesDesc = rulesDesc;
    }
}
