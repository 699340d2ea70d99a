/*
 * Holds one fuel-card income entry for a driver: the tenant, the driver's name, mobile and ID card
 * number, the vehicle, an income source code, an amount, the related task, the loading and
 * unloading points, and the creation time. It is a plain bean, with getters that return stored
 * values and setters that store arguments unchecked. Every field except amount is an object type
 * and is null until set, while amount starts at 0.0.
 */
package com.brinevan.bsul.bean.oilandgas;

import java.util.Date;

public class DriverFuelCardIncomeInfo {
    private Long driverFuelCardIncomeId;
    //租户id
    private Integer tenantId;
    //司机Id
    private Long tenantDriverId;
    //司机姓名
    private String driverName;
    //手机号
    private String driverMobile;
    //司机身份证号
    private String driverIdCardNo;
    //车辆Id
    private Long tenantVehicleId;
    //车牌号
    private String vehicleNo;
    //收入来源
    private Integer incomeSource;
    //金额
    private double amount;
    //任务Id
    private Long taskId;
    //任务编号
    private String taskNo;
    //装货点
    private String loadingPlaceName;
    //卸货点
    private String unloadingPlaceName;
    //创建时间
    private Date createTime;

    public Long getDriverFuelCardIncomeId() {
        return driverFuelCardIncomeId;
    }

    public void setDriverFuelCardIncomeId(Long driverFuelCardIncomeId) {
        this.driverFuelCardIncomeId = driverFuelCardIncomeId;
    }

    /**
     * The tenant id is a boxed Integer, unlike the Long driver and vehicle ids, so callers must
     * not mix the two types when comparing ids.
     */
    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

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

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDriverIdCardNo() {
        return driverIdCardNo;
    }

    public void setDriverIdCardNo(String driverIdCardNo) {
        this.driverIdCardNo = driverIdCardNo;
    }

    public Long getTenantVehicleId() {
        return tenantVehicleId;
    }

    public void setTenantVehicleId(Long tenantVehicleId) {
        this.tenantVehicleId = tenantVehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * The income source is a numeric code that this class does not map to names, and it may be
     * null.
     */
    public Integer getIncomeSource() {
        return incomeSource;
    }

    public void setIncomeSource(Integer incomeSource) {
        this.incomeSource = incomeSource;
    }

    /**
     * The amount is a primitive double, so a record that was never given an amount reads 0.0
     * rather than null.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * The task id is a boxed Long here and may be null. A record with no task therefore reads null
     * rather than 0.
     */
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

    /**
     * Returns the stored Date object itself, so changing it changes this record's creation time.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
