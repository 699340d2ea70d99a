/*
 * Carries a grab-order request: the grab order, tenant driver and vehicle IDs, the plate number, a
 * position as longitude and latitude, and a dispatch check result. Values are stored exactly as
 * set. Nothing checks that the plate number matches the vehicle ID or that the coordinates fall in
 * a valid range.
 */
package com.brinevan.bsul.bean.request.goods;

/**
 * <Description> 抢单 <br>
 *
 */
public class ReqGrabTakeOrder {
    /**
     * 抢单id
     */
    private Long grabOrderId;

    /**
     * 租户司机id
     */
    private Long tenantDriverId;

    /**
     * 租户车辆id
     */
    private Long tenantVehicleId;

    /**
     * 车牌号
     */
    private String vehicleNo;

    /**
     * 经度
     */
    private Double lng;

    /**
     * 纬度
     */
    private Double lat;
    /**
     * 自提摆单结果
     */
    private Integer dispatchCheckResult;

    public Long getGrabOrderId() {
        return grabOrderId;
    }

    public void setGrabOrderId(Long grabOrderId) {
        this.grabOrderId = grabOrderId;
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

    /**
     * lng and lat are Double wrappers, so an unset coordinate is null and unboxing it into a
     * double throws NullPointerException. The two are set separately, so one can be present
     * without the other.
     */
    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Integer getDispatchCheckResult() {
        return dispatchCheckResult;
    }

    public void setDispatchCheckResult(Integer dispatchCheckResult) {
        this.dispatchCheckResult = dispatchCheckResult;
    }
}
