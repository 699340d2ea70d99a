/*
 * Describes one point-flow entry: whether points were spent or added, the amount as BigDecimal, a
 * description and a business time string, each behind a plain getter and setter.
 */
package com.brinevan.bsul.bean.user.member;

import java.math.BigDecimal;

/**
 * 会员中心 积分TOS
 */
public class MemberIntegralRecord {
    /**
     * 变动类型（0：消耗积分 1：增加积分）
     */
    private int pointType;
    /**
     * 积分数值
     */
    private BigDecimal value ;
    /**
     * 积分描述
     */
    private String pointDesc;
    /**
     * 业务时间
     */
    private String businessTime;

    /**
     * Per the field note, 0 means points spent and 1 means points added; an unset record also
     * reads 0, so it looks like a spend.
     */
    public int getPointType() {
        return pointType;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    /**
     * Null until set, so any sum over several records must skip or reject nulls before calling
     * add.
     */
    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getPointDesc() {
        return pointDesc;
    }

    public void setPointDesc(String pointDesc) {
        this.pointDesc = pointDesc;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }
}
