/*
 * Holds one fuel-card transaction record for a driver and vehicle: the ids and names, the
 * quantity, unit price and amount, the station and fuel type, the payment time, a status code, and
 * who confirmed it and when. It is a plain bean, so each getter returns the stored value and each
 * setter stores its argument unchecked. Boxed fields start as null, while the three double fields
 * start at 0.0.
 */
package com.brinevan.bsul.bean.oilandgas;

import java.util.Date;

public class DriverFuelCardFlowInfo {
    /**
     * The record id is a boxed Long, so it is null until set, which lets callers tell an unsaved
     * record from one with id 0.
     */
    private Long driverFuelCardFlowId;
    //司机Id
    private Long tenantDriverId;
    //司机姓名
    private String driverName;
    //车辆Id
    private Long tenantVehicleId;
    //车牌号
    private String vehicleNo;
    //油量
    private double quantity;
    //单价
    private double price;
    //金额
    private double amount;
    //交易订单号
    private String esspOrderNo;

    //加油站名称
    private String fuelStationName;
    //油品名称
    private String fuelTypeName;
    //加油时间
    private Date driverPayTime;
    //状态
    private Integer status;
    //审核人
    private String confirmUser;
    //审核时间
    private Date confirmTime;

    public Long getDriverFuelCardFlowId() {
        return driverFuelCardFlowId;
    }

    public void setDriverFuelCardFlowId(Long driverFuelCardFlowId) {
        this.driverFuelCardFlowId = driverFuelCardFlowId;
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
     * The quantity, price and amount are three separate doubles. Nothing in this class computes
     * the amount from quantity × price, so a caller that changes one must set the others to match
     * itself.
     */
    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getEsspOrderNo() {
        return esspOrderNo;
    }

    public void setEsspOrderNo(String esspOrderNo) {
        this.esspOrderNo = esspOrderNo;
    }

    public String getFuelStationName() {
        return fuelStationName;
    }

    public void setFuelStationName(String fuelStationName) {
        this.fuelStationName = fuelStationName;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }

    public void setFuelTypeName(String fuelTypeName) {
        this.fuelTypeName = fuelTypeName;
    }

    /**
     * Returns the same mutable Date object that was stored. Changing it through the result changes
     * this record's payment time.
     */
    public Date getDriverPayTime() {
        return driverPayTime;
    }

    public void setDriverPayTime(Date driverPayTime) {
        this.driverPayTime = driverPayTime;
    }

    /**
     * The status is a boxed Integer, so it is null until set, and unboxing it to an int in that
     * state throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getConfirmUser() {
        return confirmUser;
    }

    public void setConfirmUser(String confirmUser) {
        this.confirmUser = confirmUser;
    }

    /**
     * The confirmation time follows the same rule as the payment time: the stored Date reference
     * is shared with callers, not copied.
     */
    public Date getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Date confirmTime) {
        this.confirmTime = confirmTime;
    }
}
