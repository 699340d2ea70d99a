/*
 * Mirrors BgTaskInfo with the same thirteen fields and types, plain accessors and no logic, but it
 * does not implement Serializable, so instances cannot go through Java serialization the way
 * BgTaskInfo instances can. Neither class extends the other, so a field added to one is not
 * reflected in the other.
 */
package com.brinevan.bsul.bean.bgtask;

import java.math.BigDecimal;
import java.util.Date;

public class BgWaitTaskInfo {
    private Long driverTaskId;//转单的时候调driverTaskId
    private String reqNo;//订单号

    private Long partnerTaskId;//出车请求单id
    private Long entrustmentFormGroupId;//委托单组ID
    private String entrustmentFormGroupNo;//委托单组编号
    /**
     * planWeight and remainingWeight are BigDecimal, so use compareTo when checking whether any
     * weight remains, because equals also compares scale.
     */
    private BigDecimal planWeight;//计划重量
    private Integer planTrainNumber;//计划车数
    private BigDecimal remainingWeight;//待车货匹配量
    /**
     * Integer, so a missing count is null rather than 0, and unboxing it into int throws
     * NullPointerException.
     */
    private Integer remainingTrainNumber;//剩余车数
    private String goodsItemNames;//货物组
    private Date dispatchEndTime;//截止时间
    /**
     * createTime is a Date here, while LoadAllocateInfo keeps its createTime as a String.
     */
    private Date createTime;//创建时间
    private String remark;//备注

    public Long getDriverTaskId() {
        return driverTaskId;
    }

    public void setDriverTaskId(Long driverTaskId) {
        this.driverTaskId = driverTaskId;
    }

    public String getReqNo() {
        return reqNo;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public Long getPartnerTaskId() {
        return partnerTaskId;
    }

    public void setPartnerTaskId(Long partnerTaskId) {
        this.partnerTaskId = partnerTaskId;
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

    public BigDecimal getPlanWeight() {
        return planWeight;
    }

    public void setPlanWeight(BigDecimal planWeight) {
        this.planWeight = planWeight;
    }

    public BigDecimal getRemainingWeight() {
        return remainingWeight;
    }

    public void setRemainingWeight(BigDecimal remainingWeight) {
        this.remainingWeight = remainingWeight;
    }

    public Integer getPlanTrainNumber() {
        return planTrainNumber;
    }

    public void setPlanTrainNumber(Integer planTrainNumber) {
        this.planTrainNumber = planTrainNumber;
    }

    public Integer getRemainingTrainNumber() {
        return remainingTrainNumber;
    }

    public void setRemainingTrainNumber(Integer remainingTrainNumber) {
        this.remainingTrainNumber = remainingTrainNumber;
    }

    public String getGoodsItemNames() {
        return goodsItemNames;
    }

    public void setGoodsItemNames(String goodsItemNames) {
        this.goodsItemNames = goodsItemNames;
    }

    /**
     * Hands out the stored mutable Date, so changes made through the returned object alter this
     * record.
     */
    public Date getDispatchEndTime() {
        return dispatchEndTime;
    }

    /**
     * Keeps the caller's Date by reference rather than copying it.
     */
    public void setDispatchEndTime(Date dispatchEndTime) {
        this.dispatchEndTime = dispatchEndTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
