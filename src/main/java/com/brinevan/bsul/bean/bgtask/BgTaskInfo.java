/*
 * Describes one background task row: its ids, planned and remaining weight and vehicle counts,
 * goods names, deadline, creation time and remark. It implements Serializable, and every field
 * type (Long, String, BigDecimal, Integer, Date) is serializable too, so a whole instance can pass
 * through Java serialization. The class computes nothing; remainingWeight and remainingTrainNumber
 * are stored as given and are not checked against planWeight or planTrainNumber.
 */
package com.brinevan.bsul.bean.bgtask;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * @function bgTask信息
 */
public class BgTaskInfo implements Serializable {

    /**
     * Wrapper types throughout, so any id or count missing from the source is null, and unboxing
     * it into a primitive throws NullPointerException.
     */
    private Long driverTaskId;//转单的时候调driverTaskId

    private String reqNo;//订单号



    /**
     * 出车请求单id
     */
    private Long partnerTaskId;
    /**
     * 委托单组ID
     */
    private Long entrustmentFormGroupId;
    /**
     * 委托单组编号
     */

    private String entrustmentFormGroupNo;
    /**
     * 计划重量
     */
    private BigDecimal planWeight;

    /**
     * 计划车数
     */
    private Integer planTrainNumber;
    /**
     * 待车货匹配量
     */

    private BigDecimal remainingWeight;
    /**
     * 剩余车数
     */

    private Integer remainingTrainNumber;

    /**
     * 货物组
     */

    private String goodsItemNames;

    /**
     * 截止时间
     */
    private Date dispatchEndTime;

    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 备注
     */
    private String remark;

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

    /**
     * Weights are BigDecimal, so compare them with compareTo, since equals also compares scale and
     * treats 1.0 and 1.00 as different.
     */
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

    /**
     * Read alongside getPlanTrainNumber; no ordering between the two counts is enforced here.
     */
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
     * Returns the stored Date object itself; Date is mutable, so a caller that changes it also
     * changes this task's deadline.
     */
    public Date getDispatchEndTime() {
        return dispatchEndTime;
    }

    public void setDispatchEndTime(Date dispatchEndTime) {
        this.dispatchEndTime = dispatchEndTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Keeps the given Date by reference, so later changes to that object by the caller show up
     * here.
     */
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
