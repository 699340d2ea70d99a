/*
 * Carries the three identifiers a caller fills in to look up a transport agreement: the
 * entrustment form, its group and the tenant vehicle. The class only stores and returns values, so
 * every field starts as null and nothing here checks which ones are set.
 */
package com.brinevan.bsul.bean.request.agreement;

/**
 * <Description> 查询运输协议书Bean <br>
 *
 */
public class ReqTransportAgreementContent {
    /**
     * 委托单ID
     **/
    private Long entrustmentFormId;
    /**
     * 委托单组ID
     **/
    private Long entrustmentFormGroupId;
    /**
     * 租户车辆ID
     **/
    private Long tenantVehicleId;

    public Long getEntrustmentFormId() {
        return entrustmentFormId;
    }

    public void setEntrustmentFormId(Long entrustmentFormId) {
        this.entrustmentFormId = entrustmentFormId;
    }

    public Long getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }

    public Long getTenantVehicleId() {
        return tenantVehicleId;
    }

    public void setTenantVehicleId(Long tenantVehicleId) {
        this.tenantVehicleId = tenantVehicleId;
    }
}
