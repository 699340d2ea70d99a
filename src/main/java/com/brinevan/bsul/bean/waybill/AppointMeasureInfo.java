/*
 * Holds one weighing record as plain data: order identifiers and parties, a status code, the empty
 * and loaded truck weights with their times, and a failure reason. Every field starts as null and
 * can only be read or replaced through its getter and setter, so nothing here checks that the
 * loaded weight exceeds the empty weight or that the times are in order.
 */
package com.brinevan.bsul.bean.waybill;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 预约磅单详情
 */
public class AppointMeasureInfo {
    /**
     * 计划编号
     */
    private String planNum;

    /**
     * 收货单位
     */
    private String receivingUnit;

    /**
     * 发货单位
     */
    private String forwardingUnit;

    /**
     * 厂内计划编号
     */
    private String insidePlanNo;

    /**
     * 品种规格
     */
    private String varietyName;

    /**
     * 订单状态
     */
    private Integer status;

    /**
     * 空车重量
     */
    private BigDecimal tareWgt;

    /**
     * 空车时间
     */
    private Date tareWgtTime;

    /**
     * 全车重量
     */
    private BigDecimal allWgt;

    /**
     * 全车时间
     */
    private Date allWgtTime;

    /**
     * 上车失败原因
     */
    private String failReason;

    public String getPlanNum() {
        return planNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public String getReceivingUnit() {
        return receivingUnit;
    }

    public void setReceivingUnit(String receivingUnit) {
        this.receivingUnit = receivingUnit;
    }

    public String getForwardingUnit() {
        return forwardingUnit;
    }

    public void setForwardingUnit(String forwardingUnit) {
        this.forwardingUnit = forwardingUnit;
    }

    public String getInsidePlanNo() {
        return insidePlanNo;
    }

    public void setInsidePlanNo(String insidePlanNo) {
        this.insidePlanNo = insidePlanNo;
    }

    public String getVarietyName() {
        return varietyName;
    }

    public void setVarietyName(String varietyName) {
        this.varietyName = varietyName;
    }

    /**
     * Returns the boxed status as it is; it stays null until set, so unboxing it into an int
     * throws a NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Weights are BigDecimal, so compare them with compareTo: 10.0 and 10.00 are equal by
     * compareTo but not by equals, because equals also checks scale.
     */
    public BigDecimal getTareWgt() {
        return tareWgt;
    }

    public void setTareWgt(BigDecimal tareWgt) {
        this.tareWgt = tareWgt;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this record.
     */
    public Date getTareWgtTime() {
        return tareWgtTime;
    }

    public void setTareWgtTime(Date tareWgtTime) {
        this.tareWgtTime = tareWgtTime;
    }

    public BigDecimal getAllWgt() {
        return allWgt;
    }

    public void setAllWgt(BigDecimal allWgt) {
        this.allWgt = allWgt;
    }

    public Date getAllWgtTime() {
        return allWgtTime;
    }

    public void setAllWgtTime(Date allWgtTime) {
        this.allWgtTime = allWgtTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
