/*
 * Represents one gate appointment for a task: the gate group it belongs to, its appointment and
 * review states, the planned entry and exit times, and the scan results recorded at the entry and
 * exit gates. The same bean is read from lists and also sent back as the body when an appointment
 * is changed, so its field names are part of the exchanged shape. Every numeric field is boxed,
 * which lets null mark a value that was left out. All dates and times stay as Strings, with no
 * parsing or ordering check here.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;

/**
 * 门岗预约信息（运单、配载单的 appointmentDTOList 元素，也是修改预约的请求体）
 */
public class GateAppointInfo implements Serializable {

    /**
     * Identifies the appointment itself, separate from taskId, which names the task it belongs to.
     */
    private Long id;
    private Long taskId;
    private String groupId;  // 电子门卫组ID（对应 GateInfo.subProtocolGuardId）
    private Integer appointmentStatus;  // 预约状态
    private Integer review;  // 审核状态
    private String appointmentDate;
    private String inGate;  // 进厂门岗
    private String outGate;  // 出厂门岗
    private String productName;  // 货物名称
    /**
     * Null means the flag was not sent; this bean does not enforce anything about editing the
     * goods.
     */
    private Integer wheUpdateGoods;  // 是否可修改货物 1是
    private String enterTime;  // 预约进厂时间
    private String outTime;  // 预约出厂时间
    /**
     * The entry-gate scan time and status form a pair, mirrored by the exit-gate pair that
     * follows; nothing here checks that the two agree.
     */
    private String inGuardScanDate;
    private Integer inGuardScanStatus;
    private String outGuardScanDate;
    private Integer outGuardScanStatus;
    /**
     * Stored as a String and not interpreted here.
     */
    private String batchStat;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(Integer appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public Integer getReview() {
        return review;
    }

    public void setReview(Integer review) {
        this.review = review;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getInGate() {
        return inGate;
    }

    public void setInGate(String inGate) {
        this.inGate = inGate;
    }

    public String getOutGate() {
        return outGate;
    }

    public void setOutGate(String outGate) {
        this.outGate = outGate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getWheUpdateGoods() {
        return wheUpdateGoods;
    }

    public void setWheUpdateGoods(Integer wheUpdateGoods) {
        this.wheUpdateGoods = wheUpdateGoods;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getInGuardScanDate() {
        return inGuardScanDate;
    }

    public void setInGuardScanDate(String inGuardScanDate) {
        this.inGuardScanDate = inGuardScanDate;
    }

    public Integer getInGuardScanStatus() {
        return inGuardScanStatus;
    }

    public void setInGuardScanStatus(Integer inGuardScanStatus) {
        this.inGuardScanStatus = inGuardScanStatus;
    }

    public String getOutGuardScanDate() {
        return outGuardScanDate;
    }

    public void setOutGuardScanDate(String outGuardScanDate) {
        this.outGuardScanDate = outGuardScanDate;
    }

    public Integer getOutGuardScanStatus() {
        return outGuardScanStatus;
    }

    public void setOutGuardScanStatus(Integer outGuardScanStatus) {
        this.outGuardScanStatus = outGuardScanStatus;
    }

    public String getBatchStat() {
        return batchStat;
    }

    public void setBatchStat(String batchStat) {
        this.batchStat = batchStat;
    }

}
