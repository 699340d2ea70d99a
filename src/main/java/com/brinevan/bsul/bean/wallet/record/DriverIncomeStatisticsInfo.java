/*
 * Groups a driver's income summary for a period: start and end dates plus commission, adjustment,
 * cost and unpaid amounts, each a BigDecimal. Every accessor simply stores or returns the
 * reference it is given. No totals are computed and no amount is checked for sign or scale, so all
 * amounts are null until set.
 */
package com.brinevan.bsul.bean.wallet.record;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @description 账单统计
 */
public class DriverIncomeStatisticsInfo {

    /**
     * Mutable java.util.Date references are kept as passed, so later changes to the caller's Date
     * object show through getStartDate and getEndDate.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Each amount may be null, so callers summing these fields need to guard against null before
     * calling BigDecimal.add.
     */
    private BigDecimal commisionAmount;//计算佣金
    private BigDecimal ownerAlterationCommisionAmount;//车队长变更
    private BigDecimal shareAlterationCommisionAmount;// 司机变更
    private BigDecimal lastUnpaidAmount;//上次未支付金额补缴
    private BigDecimal materialCosts;//材料义务费用
    private BigDecimal overhaulCosts;//检修费用
    private BigDecimal fuelCosts;//燃料费用
    private BigDecimal electricityCosts;//电费
    private BigDecimal adjustCosts;//其他调整
    private BigDecimal fixedCost;//固定分摊
    /**
     * Pairs with lastUnpaidAmount above; this class does not relate the two values.
     */
    private BigDecimal unpaidAmount;//未支付金额

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * No check is made that the end date follows the start date.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public BigDecimal getCommisionAmount() {
        return commisionAmount;
    }

    /**
     * Stores the value with its scale intact, so 10 and 10.00 stay distinct under
     * BigDecimal.equals and should be compared with compareTo.
     */
    public void setCommisionAmount(BigDecimal commisionAmount) {
        this.commisionAmount = commisionAmount;
    }

    public BigDecimal getOwnerAlterationCommisionAmount() {
        return ownerAlterationCommisionAmount;
    }

    public void setOwnerAlterationCommisionAmount(BigDecimal ownerAlterationCommisionAmount) {
        this.ownerAlterationCommisionAmount = ownerAlterationCommisionAmount;
    }

    public BigDecimal getShareAlterationCommisionAmount() {
        return shareAlterationCommisionAmount;
    }

    public void setShareAlterationCommisionAmount(BigDecimal shareAlterationCommisionAmount) {
        this.shareAlterationCommisionAmount = shareAlterationCommisionAmount;
    }

    public BigDecimal getLastUnpaidAmount() {
        return lastUnpaidAmount;
    }

    public void setLastUnpaidAmount(BigDecimal lastUnpaidAmount) {
        this.lastUnpaidAmount = lastUnpaidAmount;
    }

    public BigDecimal getMaterialCosts() {
        return materialCosts;
    }

    public void setMaterialCosts(BigDecimal materialCosts) {
        this.materialCosts = materialCosts;
    }

    public BigDecimal getOverhaulCosts() {
        return overhaulCosts;
    }

    public void setOverhaulCosts(BigDecimal overhaulCosts) {
        this.overhaulCosts = overhaulCosts;
    }

    public BigDecimal getFuelCosts() {
        return fuelCosts;
    }

    public void setFuelCosts(BigDecimal fuelCosts) {
        this.fuelCosts = fuelCosts;
    }

    public BigDecimal getElectricityCosts() {
        return electricityCosts;
    }

    public void setElectricityCosts(BigDecimal electricityCosts) {
        this.electricityCosts = electricityCosts;
    }

    public BigDecimal getAdjustCosts() {
        return adjustCosts;
    }

    public void setAdjustCosts(BigDecimal adjustCosts) {
        this.adjustCosts = adjustCosts;
    }

    public BigDecimal getFixedCost() {
        return fixedCost;
    }

    public void setFixedCost(BigDecimal fixedCost) {
        this.fixedCost = fixedCost;
    }

    public BigDecimal getUnpaidAmount() {
        return unpaidAmount;
    }

    /**
     * Last setter; like the others it accepts null and stores the reference without copying.
     */
    public void setUnpaidAmount(BigDecimal unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }
}
