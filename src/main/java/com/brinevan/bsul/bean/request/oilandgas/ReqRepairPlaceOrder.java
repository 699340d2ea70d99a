/*
 * Collects the inputs of a repair order: the driver and vehicle, the planned time, the repair
 * type, provider, group and person, and the item. It also holds a fault description, a remark, a
 * fleet id and name, and a data source code. Getters and setters only copy values in and out, with
 * no validation, so every reference field starts as null.
 */
package com.brinevan.bsul.bean.request.oilandgas;

/**
 * 功    能：维修下单入参
 */

public class ReqRepairPlaceOrder {

    /**
     * The driver is given both as tenantDriverId and as driverName, which are stored independently
     * and never checked against each other.
     */
    private Long tenantDriverId;

    private String driverName;
    //期望维修时间
    private String planInTime;

    private String vehicleNo;

    private String overhaulType;

    private String overhaulCompany;

    /**
     * The group id is a Long while the fleet id further down is a String; nothing here converts
     * between them, so each must be supplied in its own type.
     */
    private Long overhaulGroupId;

    private String overhaulGroupName;

    /**
     * Provider, group name, person and item are free-form strings, and the bean does not tie them
     * to overhaulGroupId or check them against each other.
     */
    private String overhaulerPerson;

    private String overhaulItem;

    private String error;       //故障描述

    private String remark;

    private String vehicleDeptId;      //安维车队Id

    private String vehicleDept;         //安维车队名称

    /**
     * The only primitive field, so a bean built without calling setDataSource reports 0, which
     * cannot be told apart from an explicit 0.
     */
    private int dataSource;             //数据来源

    public Long getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(Long tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getPlanInTime() {
        return planInTime;
    }

    public void setPlanInTime(String planInTime) {
        this.planInTime = planInTime;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getOverhaulType() {
        return overhaulType;
    }

    public void setOverhaulType(String overhaulType) {
        this.overhaulType = overhaulType;
    }

    public String getOverhaulCompany() {
        return overhaulCompany;
    }

    public void setOverhaulCompany(String overhaulCompany) {
        this.overhaulCompany = overhaulCompany;
    }

    public Long getOverhaulGroupId() {
        return overhaulGroupId;
    }

    public void setOverhaulGroupId(Long overhaulGroupId) {
        this.overhaulGroupId = overhaulGroupId;
    }

    public String getOverhaulGroupName() {
        return overhaulGroupName;
    }

    public void setOverhaulGroupName(String overhaulGroupName) {
        this.overhaulGroupName = overhaulGroupName;
    }

    public String getOverhaulerPerson() {
        return overhaulerPerson;
    }

    public void setOverhaulerPerson(String overhaulerPerson) {
        this.overhaulerPerson = overhaulerPerson;
    }

    public String getOverhaulItem() {
        return overhaulItem;
    }

    public void setOverhaulItem(String overhaulItem) {
        this.overhaulItem = overhaulItem;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVehicleDeptId() {
        return vehicleDeptId;
    }

    public void setVehicleDeptId(String vehicleDeptId) {
        this.vehicleDeptId = vehicleDeptId;
    }

    public String getVehicleDept() {
        return vehicleDept;
    }

    public void setVehicleDept(String vehicleDept) {
        this.vehicleDept = vehicleDept;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }
}
