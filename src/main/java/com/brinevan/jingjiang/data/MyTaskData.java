/*
 * Holds one task entry using Strings only: the task id, customer, plate, product, start and end
 * points, load details, expected pickup and delivery times, and a remark. It extends BaseData, and
 * ReservationData extends it in turn to add the appointed vehicle id, so any field added here also
 * appears on every reservation. Times are kept as text, so this class does no parsing or
 * comparison.
 */
package com.brinevan.jingjiang.data;

import com.brinevan.logistics.data.BaseData;

/**
 * 任务单（任务列表的一项，也是任务详情接口的返回）
 */
public class MyTaskData extends BaseData {
    private String workId; // 任务单Id
    private String orderCustomer; // 订货商（货主）
    private String vehicleNum; // 车牌号
    private String product; // 品种
    private String startAddr; // 起始地点
    private String endAddr; // 目的地
    private String goodsInfo; // 装载信息
    /**
     * Both times are free text; this class neither parses them nor checks that pickup comes before
     * delivery.
     */
    private String startTime; // 预达提货时间
    private String endTime; // 要求送达时间
    private String remark; // 提货备注

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getOrderCustomer() {
        return orderCustomer;
    }

    public void setOrderCustomer(String orderCustomer) {
        this.orderCustomer = orderCustomer;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
