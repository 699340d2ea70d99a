/*
 * Describes one grab-order task: its id, number and status, total and remaining order counts, cars
 * per order, the grab time window, trial estimates of trips and income, a remark, and the list of
 * GrabOrderEntrustInfo goods sources it covers. It is Serializable and has getter and setter pairs
 * only. No count, estimate or time is checked or derived, and the items list holds
 * GrabOrderEntrustInfo, which is itself Serializable.
 */
package com.brinevan.bsul.bean.goods;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 抢单任务信息
 * </p>
 *
 */
public class GrabOrderInfo implements Serializable {

    // 待抢任务id
    private Long grabOrderId;

    // 待抢任务单号
    private String grabOrderNo;

    // 待抢任务状态
    private Integer grabOrderStatus;

    // 空余单数量
    private Integer grabOrderLeftNum;

    // 总单数量
    private Integer grabOrderNum;

    // 每单车辆数量
    private Integer numCarPerOrder;

    // 抢单开始时间
    private Date grabStartTime;

    // 抢单结束时间
    private Date grabEndTime;

    // 试算-预估圈数：起始
    private Integer estimateTrainNumStart;

    // 试算-预估圈数：结束
    private Integer estimateTrainNumEnd;

    // 试算-预估收入
    private BigDecimal estimateIncome;

    // 抢单试算：是否正在抢单
    private Integer grabbingOrder;

    // 抢单任务备注
    private String remark;

    // 抢单任务关联的货源信息
    private List<GrabOrderEntrustInfo> items;

    // 最早到达装货地时间
    private String arriveLoadingTime;

    public Long getGrabOrderId() {
        return grabOrderId;
    }

    public void setGrabOrderId(Long grabOrderId) {
        this.grabOrderId = grabOrderId;
    }

    public String getGrabOrderNo() {
        return grabOrderNo;
    }

    public void setGrabOrderNo(String grabOrderNo) {
        this.grabOrderNo = grabOrderNo;
    }

    /**
     * Set independently of grabOrderNum; nothing here reduces it when orders are taken or bounds
     * it by the total.
     */
    public Integer getGrabOrderLeftNum() {
        return grabOrderLeftNum;
    }

    public void setGrabOrderLeftNum(Integer grabOrderLeftNum) {
        this.grabOrderLeftNum = grabOrderLeftNum;
    }

    public Integer getGrabOrderNum() {
        return grabOrderNum;
    }

    public void setGrabOrderNum(Integer grabOrderNum) {
        this.grabOrderNum = grabOrderNum;
    }

    /**
     * Boxed and null when absent; unboxing it in arithmetic throws NullPointerException in that
     * case.
     */
    public Integer getNumCarPerOrder() {
        return numCarPerOrder;
    }

    public void setNumCarPerOrder(Integer numCarPerOrder) {
        this.numCarPerOrder = numCarPerOrder;
    }

    /**
     * Start and end times are separate Date fields with no ordering check, and each getter returns
     * the stored Date object rather than a copy.
     */
    public Date getGrabStartTime() {
        return grabStartTime;
    }

    public void setGrabStartTime(Date grabStartTime) {
        this.grabStartTime = grabStartTime;
    }

    public Date getGrabEndTime() {
        return grabEndTime;
    }

    public void setGrabEndTime(Date grabEndTime) {
        this.grabEndTime = grabEndTime;
    }

    public Integer getGrabOrderStatus() {
        return grabOrderStatus;
    }

    public void setGrabOrderStatus(Integer grabOrderStatus) {
        this.grabOrderStatus = grabOrderStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Start of an estimated range; both ends may be null, and nothing requires start to be at most
     * end.
     */
    public Integer getEstimateTrainNumStart() {
        return estimateTrainNumStart;
    }

    public void setEstimateTrainNumStart(Integer estimateTrainNumStart) {
        this.estimateTrainNumStart = estimateTrainNumStart;
    }

    public Integer getEstimateTrainNumEnd() {
        return estimateTrainNumEnd;
    }

    public void setEstimateTrainNumEnd(Integer estimateTrainNumEnd) {
        this.estimateTrainNumEnd = estimateTrainNumEnd;
    }

    public BigDecimal getEstimateIncome() {
        return estimateIncome;
    }

    public void setEstimateIncome(BigDecimal estimateIncome) {
        this.estimateIncome = estimateIncome;
    }

    /**
     * Integer flag from the trial calculation; no values are defined in this class, and it may be
     * null.
     */
    public Integer getGrabbingOrder() {
        return grabbingOrder;
    }

    public void setGrabbingOrder(Integer grabbingOrder) {
        this.grabbingOrder = grabbingOrder;
    }

    /**
     * Returns the stored list itself, or null; changes made through it affect this task's items.
     */
    public List<GrabOrderEntrustInfo> getItems() {
        return items;
    }

    public void setItems(List<GrabOrderEntrustInfo> items) {
        this.items = items;
    }

    /**
     * The earliest arrival time is a String, unlike the Date grab window fields, and is not parsed
     * here.
     */
    public String getArriveLoadingTime() {
        return arriveLoadingTime;
    }

    public void setArriveLoadingTime(String arriveLoadingTime) {
        this.arriveLoadingTime = arriveLoadingTime;
    }
}
