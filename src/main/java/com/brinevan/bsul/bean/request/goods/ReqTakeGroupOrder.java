/*
 * Holds the data sent when an order for a grouped full-truckload shipment is taken. It carries the
 * ids of the group, main task, driver and vehicle, with the driver name, plate, forecast time and
 * weight, a receiving mode and a dispatch check result. It is a plain mutable bean with the
 * implicit constructor and unchecked getters and setters, so every field reads null until set.
 */
package com.brinevan.bsul.bean.request.goods;

/**
 * 功    能：整车组货-接单入参
 */

public class ReqTakeGroupOrder {
    /**
     * An Integer wrapper, so a missing check result stays null rather than 0; its code values are
     * not interpreted here.
     */
    private Integer dispatchCheckResult;

    /**
     * Names and plates are stored beside the tenant ids, and nothing here checks that driverName
     * belongs to tenantDriverId or vehicleNo to tenantVehicleId.
     */
    private String driverName;

    private Long entrustmentFormGroupId;

    /**
     * Kept as a string, with no parsing or format check in this class.
     */
    private String forecastLoadingTime;

    private Double forecastWeight;

    private Long mainTaskId;

    private String receivingMode;

    private Long tenantDriverId;

    private Long tenantVehicleId;

    private String vehicleNo;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public Long getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }

    public String getForecastLoadingTime() {
        return forecastLoadingTime;
    }

    public void setForecastLoadingTime(String forecastLoadingTime) {
        this.forecastLoadingTime = forecastLoadingTime;
    }

    public Double getForecastWeight() {
        return forecastWeight;
    }

    public void setForecastWeight(Double forecastWeight) {
        this.forecastWeight = forecastWeight;
    }

    public Long getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(Long tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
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

    public Long getMainTaskId() {
        return mainTaskId;
    }

    public void setMainTaskId(Long mainTaskId) {
        this.mainTaskId = mainTaskId;
    }

    public String getReceivingMode() {
        return receivingMode;
    }

    public void setReceivingMode(String receivingMode) {
        this.receivingMode = receivingMode;
    }

    public Integer getDispatchCheckResult() {
        return dispatchCheckResult;
    }

    public void setDispatchCheckResult(Integer dispatchCheckResult) {
        this.dispatchCheckResult = dispatchCheckResult;
    }
}
