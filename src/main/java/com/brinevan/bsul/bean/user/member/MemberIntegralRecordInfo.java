/*
 * Groups a month's point totals (available, added, lost) as BigDecimal with the list of
 * MemberIntegralRecord flow entries behind them. Nothing here recomputes the totals from the list,
 * so they match the entries only if whoever fills the object keeps them in step.
 */
package com.brinevan.bsul.bean.user.member;

import java.math.BigDecimal;
import java.util.List;

/**
 * 会员中心 积分
 */
public class MemberIntegralRecordInfo {

    /**
     * 当月可用积分
     */
    private BigDecimal monthPointSum ;
    /**
     * 当月新增积分
     */
    private BigDecimal monthPointAdd ;
    /**
     * 当月流失积分
     */
    private BigDecimal monthPointMinus ;

    /**
     * 积分流水列表
     */
    private List<MemberIntegralRecord> flowDTOS;

    public BigDecimal getMonthPointSum() {
        return monthPointSum;
    }

    public void setMonthPointSum(BigDecimal monthPointSum) {
        this.monthPointSum = monthPointSum;
    }

    public BigDecimal getMonthPointAdd() {
        return monthPointAdd;
    }

    public void setMonthPointAdd(BigDecimal monthPointAdd) {
        this.monthPointAdd = monthPointAdd;
    }

    public BigDecimal getMonthPointMinus() {
        return monthPointMinus;
    }

    public void setMonthPointMinus(BigDecimal monthPointMinus) {
        this.monthPointMinus = monthPointMinus;
    }

    /**
     * Returns the held list itself, or null if it was never set, so callers should check for null
     * before iterating.
     */
    public List<MemberIntegralRecord> getFlowDTOS() {
        return flowDTOS;
    }

    public void setFlowDTOS(List<MemberIntegralRecord> flowDTOS) {
        this.flowDTOS = flowDTOS;
    }
}
