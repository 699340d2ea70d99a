/*
 * Carries the data for checking whether a task can be received. It holds the same five identifiers
 * as the driver account check, plus a forecast weight and a tenant vehicle ID. Fields are stored
 * and returned unchanged with no validation, and each starts as null.
 */
package com.brinevan.bsul.bean.request.goods;

import java.math.BigDecimal;

/**
 * 接收任务校验
 *
 */
public class ReqCheckReceiveTask {
    /**
     * 抢单id
     */
    private Long grabOrderId;
    /**
     * 委托单ID
     */
    private Long entrustmentFormId;

    /**
     * 承运商任务单ID
     */
    private Long carrierTaskId;

    /**
     * 承运商任务单组合ID
     */
    private Long carrierTaskGroupId;

    /**
     * 运单组ID
     */
    protected Long entrustmentFormGroupId;
    /**
     * 预装总吨数
     */
    private BigDecimal forecastWeight;

    /**
     * 租户车辆id
     */
    private Long tenantVehicleId;

    public Long getGrabOrderId() {
        return grabOrderId;
    }

    public void setGrabOrderId(Long grabOrderId) {
        this.grabOrderId = grabOrderId;
    }

    public Long getEntrustmentFormId() {
        return entrustmentFormId;
    }

    public void setEntrustmentFormId(Long entrustmentFormId) {
        this.entrustmentFormId = entrustmentFormId;
    }

    public Long getCarrierTaskId() {
        return carrierTaskId;
    }

    public void setCarrierTaskId(Long carrierTaskId) {
        this.carrierTaskId = carrierTaskId;
    }

    public Long getCarrierTaskGroupId() {
        return carrierTaskGroupId;
    }

    public void setCarrierTaskGroupId(Long carrierTaskGroupId) {
        this.carrierTaskGroupId = carrierTaskGroupId;
    }

    /**
     * Unlike the other fields, entrustmentFormGroupId is protected, so subclasses and classes in
     * this package can read or write it directly without going through this getter or its setter.
     */
    public Long getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }

    /**
     * As a BigDecimal, the weight compares by value only through compareTo; equals treats 8.0 and
     * 8.00 as different.
     */
    public BigDecimal getForecastWeight() {
        return forecastWeight;
    }

    public void setForecastWeight(BigDecimal forecastWeight) {
        this.forecastWeight = forecastWeight;
    }

    public Long getTenantVehicleId() {
        return tenantVehicleId;
    }

    public void setTenantVehicleId(Long tenantVehicleId) {
        this.tenantVehicleId = tenantVehicleId;
    }
}
