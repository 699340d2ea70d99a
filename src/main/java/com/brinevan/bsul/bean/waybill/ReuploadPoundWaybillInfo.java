/*
 * Holds the data of one waybill for re-uploading a pound record. Each private field is read and
 * written only through its own getter and setter, with no validation, defaults or derived values,
 * so whatever a caller sets comes back unchanged.
 */
package com.brinevan.bsul.bean.waybill;

public class ReuploadPoundWaybillInfo {
    /*业务模式*/
    private Integer bizType;
    /**
     * The id and the number are stored separately, and nothing here checks that they refer to the
     * same waybill.
     */
    private Long taskId;//运单id
    private String taskNo;//运单号
    /* 1-散户货主 */
    private Integer driverPricingMode;
    private String vehicleNo;//车牌号
    /**
     * These flags and codes are boxed Integer, so they stay null until set, and unboxing one into
     * an int would then throw.
     */
    private Integer wheBgWeigh;//是否使用大磅
    private Integer wheElecBillOfLadingSync;//车管是否允许同步电子地磅信息至平台
    /**
     * This code is stored and returned as given; this class attaches no meaning to its values.
     */
    private Integer taskFlowMode;

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public Integer getDriverPricingMode() {
        return driverPricingMode;
    }

    public void setDriverPricingMode(Integer driverPricingMode) {
        this.driverPricingMode = driverPricingMode;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public Integer getWheBgWeigh() {
        return wheBgWeigh;
    }

    public void setWheBgWeigh(Integer wheBgWeigh) {
        this.wheBgWeigh = wheBgWeigh;
    }

    public Integer getWheElecBillOfLadingSync() {
        return wheElecBillOfLadingSync;
    }

    public void setWheElecBillOfLadingSync(Integer wheElecBillOfLadingSync) {
        this.wheElecBillOfLadingSync = wheElecBillOfLadingSync;
    }

    public Integer getTaskFlowMode() {
        return taskFlowMode;
    }

    public void setTaskFlowMode(Integer taskFlowMode) {
        this.taskFlowMode = taskFlowMode;
    }
}
