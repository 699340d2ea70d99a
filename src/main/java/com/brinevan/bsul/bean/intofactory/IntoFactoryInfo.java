/*
 * Holds one factory-entry task record as a mutable bean: its id, number and status, the loading
 * and unloading places, the vehicle, the goods and client names, the timing values, and the
 * appointment and gate data. Each getter returns the stored value or reference, and each setter
 * stores its argument as given. No setter checks, converts or copies its argument. Most times are
 * plain strings, so any parsing or formatting is left to callers. callTimeDate is the one Date,
 * and it is a public field with no accessors.
 */
package com.brinevan.bsul.bean.intofactory;

import com.brinevan.bsul.bean.gate.GateInfo;

import java.util.Date;
import java.util.List;

/**
 * 入厂任务相关信息
 */
public class IntoFactoryInfo {

    /**
     * 任务id
     */
    private long taskId;
    /**
     * 任务编号
     */
    private String taskNo;

    /**
     * 任务创建时间
     */
    private String taskCreateTime;

    /**
     * 任务状态
     */
    private String taskStatus;

    /**
     * 装货城市
     */
    private String loadingCityName;

    /**
     * 装货地区
     */
    private String loadingDistName;

    /**
     * 详细地址
     */
    private String loadingDetailAdr;

    /**
     * 卸货省份
     */
    private String unloadingProvName;
    /**
     * 卸货城市
     */
    private String unloadingCityName;
    /**
     * 卸货区
     */
    private String unloadingDistName;
    /**
     * 卸货详细地址
     */
    private String unloadingDetailAdr;
    /**
     * 车牌号
     */
    private String vehicleNo;

    /**
     * 装货省份
     */
    private String loadingProvName;

    /**
     * 物流园名称
     */
    private String logisticsPark;

    /**
     * 装货点名称
     */
    private String loadingPlaceName;

    /**
     * 卸货点名称
     */
    private String unloadingPlaceName;

    /**
     * 货品名称
     */
    private String goodsItemName;

    /**
     * 货主名
     */
    private String clientName;

    /**
     * 装货时间
     */
    private String loadingTime;

    /**
     * 呼叫时间（日期类型）
     */
    public Date callTimeDate;

    /**
     * 卸货时间
     */
    private String unloadingTime;


    /**
     * 预配单号
     */
    private String prepareNum;



    /**
     * 群组id
     */
    private int groupId;

    public int m;

    public int s;

    public int f;

    /**
     * 入园时间
     */
    private String enterTime;

    /**
     * 出厂时间
     */
    private String outTime;

    /**
     * 呼叫时间
     */
    private String callTime;

    /**
     * 批次状态
     */
    private String batchStat;

    /**
     * 预约状态
     */
    private int appointmentStatus;
    /**
     * 申请理由
     */
    private Integer applyReason;

    /**
     * 入园门禁名称
     */
    private String entranceGuardName;

    /**
     * 出园门禁名称
     */
    private String outGateGuardName;

    /**
     * 委托单门禁信息
     */
    private List<GateInfo> entrustmentFormGuardDTOList;


    /**
     * 预约日期
     */
    private String appointmentDate;

    /**
     * Read and written only through getSfm and setSfm below, and it is null until set.
     */
    private String sfm;

    /**
     * Like the other time values here, this is a string stored exactly as the caller set it, and
     * this class gives it no format.
     */
    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getBatchStat() {
        return batchStat;
    }

    /**
     * The batch status is kept as free text, so this class does not restrict which values are
     * allowed.
     */
    public void setBatchStat(String batchStat) {
        this.batchStat = batchStat;
    }

    /**
     * This string is separate from the public callTimeDate field. Setting one does not update the
     * other, so callers that use both must keep them in step themselves.
     */
    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getSfm() {
        return sfm;
    }

    public void setSfm(String sfm) {
        this.sfm = sfm;
    }

    /**
     * The id is a primitive long, so a record that was never given an id reports 0, not null.
     * Callers can tell a missing id apart only by treating 0 as unset.
     */
    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    /**
     * Stored as a string with no date check, so a value such as an empty string is accepted as it
     * is.
     */
    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    /**
     * This is a primitive int, so it defaults to 0 when never set, unlike applyReason, which is a
     * boxed Integer and stays null.
     */
    public int getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(int appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    /**
     * Returns the list object itself, not a copy. Adding or removing items through the result
     * changes this record's list, and the result is null until a list has been set.
     */
    public List<GateInfo> getEntrustmentFormGuardDTOList() {
        return entrustmentFormGuardDTOList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through the getter.
     */
    public void setEntrustmentFormGuardDTOList(List<GateInfo> entrustmentFormGuardDTOList) {
        this.entrustmentFormGuardDTOList = entrustmentFormGuardDTOList;
    }

    /**
     * A primitive int, so 0 when never set.
     */
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    /**
     * The status is a string with no fixed set of values checked here.
     */
    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public String getLoadingDistName() {
        return loadingDistName;
    }

    public void setLoadingDistName(String loadingDistName) {
        this.loadingDistName = loadingDistName;
    }

    public String getLoadingDetailAdr() {
        return loadingDetailAdr;
    }

    public void setLoadingDetailAdr(String loadingDetailAdr) {
        this.loadingDetailAdr = loadingDetailAdr;
    }

    public String getUnloadingProvName() {
        return unloadingProvName;
    }

    public void setUnloadingProvName(String unloadingProvName) {
        this.unloadingProvName = unloadingProvName;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    public String getLoadingProvName() {
        return loadingProvName;
    }

    public void setLoadingProvName(String loadingProvName) {
        this.loadingProvName = loadingProvName;
    }

    public String getUnloadingDistName() {
        return unloadingDistName;
    }

    public void setUnloadingDistName(String unloadingDistName) {
        this.unloadingDistName = unloadingDistName;
    }

    public String getUnloadingDetailAdr() {
        return unloadingDetailAdr;
    }

    public void setUnloadingDetailAdr(String unloadingDetailAdr) {
        this.unloadingDetailAdr = unloadingDetailAdr;
    }

    /**
     * The plate number is stored exactly as given, with no trimming and no format check.
     */
    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getLoadingPlaceName() {
        return loadingPlaceName;
    }

    public void setLoadingPlaceName(String loadingPlaceName) {
        this.loadingPlaceName = loadingPlaceName;
    }

    public String getUnloadingPlaceName() {
        return unloadingPlaceName;
    }

    public void setUnloadingPlaceName(String unloadingPlaceName) {
        this.unloadingPlaceName = unloadingPlaceName;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public String getTaskCreateTime() {
        return taskCreateTime;
    }

    public void setTaskCreateTime(String taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    public String getLogisticsPark() {
        return logisticsPark;
    }

    public void setLogisticsPark(String logisticsPark) {
        this.logisticsPark = logisticsPark;
    }

    /**
     * May return null, because the field is a boxed Integer with no default. Assigning the result
     * straight to an int unboxes it and throws NullPointerException when it is null.
     */
    public Integer getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(Integer applyReason) {
        this.applyReason = applyReason;
    }

    /**
     * A string that is null until set, and no check on its form is made here.
     */
    public String getPrepareNum() {
        return prepareNum;
    }

    public void setPrepareNum(String prepareNum) {
        this.prepareNum = prepareNum;
    }

    /**
     * These two gate names are single strings, kept apart from the per-entry gate list held in
     * entrustmentFormGuardDTOList.
     */
    public String getEntranceGuardName() {
        return entranceGuardName;
    }

    public void setEntranceGuardName(String entranceGuardName) {
        this.entranceGuardName = entranceGuardName;
    }

    public String getOutGateGuardName() {
        return outGateGuardName;
    }

    public void setOutGateGuardName(String outGateGuardName) {
        this.outGateGuardName = outGateGuardName;
    }
}
