/*
 * Groups several waybills under one task group and one waybill group, each with a Long id and a
 * String number. It also carries group-level gate entries and the same business type, e-signing
 * flag, payer type and pricing mode codes that each GoodsInfo holds. Only getters and setters are
 * present; nothing copies group values down into the member GoodsInfo objects or checks that they
 * agree.
 */
package com.brinevan.bsul.bean.goods;

import com.brinevan.bsul.bean.gate.GateInfo;

import java.util.List;

public class OrderGroupInfo {

    /**
     * Boxed ids, null until set.
     */
    private Long taskGroupId;
    private String taskGroupNo;

    private int bizType;

    private Long entrustmentFormGroupId;

    private String entrustmentFormGroupNo;

    /**
     * Member waybills as GoodsInfo, stored and returned by reference; the list may be null or
     * empty, and duplicate entries are not rejected.
     */
    private List<GoodsInfo> entrustmentForms;
    private List<GateInfo> entrustmentFormGuards;
    /**
     * Primitive ints read 0 when unset, while partnerPayType is boxed and reads null, so the two
     * absent states differ.
     */
    private int wheElecBillOfLadingSync;
    private Integer partnerPayType;
    private int driverPricingMode;

    public Long getTaskGroupId() {
        return taskGroupId;
    }

    public void setTaskGroupId(Long taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

    public String getTaskGroupNo() {
        return taskGroupNo;
    }

    public void setTaskGroupNo(String taskGroupNo) {
        this.taskGroupNo = taskGroupNo;
    }

    public Long getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }

    public String getEntrustmentFormGroupNo() {
        return entrustmentFormGroupNo;
    }

    public void setEntrustmentFormGroupNo(String entrustmentFormGroupNo) {
        this.entrustmentFormGroupNo = entrustmentFormGroupNo;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public List<GoodsInfo> getEntrustmentForms() {
        return entrustmentForms;
    }

    public void setEntrustmentForms(List<GoodsInfo> entrustmentForms) {
        this.entrustmentForms = entrustmentForms;
    }

    public List<GateInfo> getEntrustmentFormGuards() {
        return entrustmentFormGuards;
    }

    public void setEntrustmentFormGuards(List<GateInfo> entrustmentFormGuards) {
        this.entrustmentFormGuards = entrustmentFormGuards;
    }

    public int getWheElecBillOfLadingSync() {
        return wheElecBillOfLadingSync;
    }

    public void setWheElecBillOfLadingSync(int wheElecBillOfLadingSync) {
        this.wheElecBillOfLadingSync = wheElecBillOfLadingSync;
    }

    public Integer getPartnerPayType() {
        return partnerPayType;
    }

    public void setPartnerPayType(Integer partnerPayType) {
        this.partnerPayType = partnerPayType;
    }

    public int getDriverPricingMode() {
        return driverPricingMode;
    }

    public void setDriverPricingMode(int driverPricingMode) {
        this.driverPricingMode = driverPricingMode;
    }
}
