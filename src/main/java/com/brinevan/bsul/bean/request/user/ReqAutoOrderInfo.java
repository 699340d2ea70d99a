/*
 * Holds the filter and vehicle fields of an automatic dispatch request as plain properties on top
 * of BaseBean. Each field is read and written only through its getter and setter, with no checks,
 * so any value passed in, null included, is stored as given. Wrapper types let most fields stay
 * null when unset, while the dispatch status is a primitive int.
 */
package com.brinevan.bsul.bean.request.user;

import com.brinevan.bsul.bean.BaseBean;

public class ReqAutoOrderInfo extends BaseBean {

    private String tenantVehicleId;
    private String tenantDriverId;
    //    上传时间起始时间
    private Long recDispatchTimeStart;
    /**
     * Together with recDispatchTimeStart this bounds a time range, and neither setter checks that
     * the start is not after the end.
     */
    private Long recDispatchTimeEnd;
    //自动派单状态
    private int automaticDispatchStatus;
    //    司机姓名
    private String driverName;
    //     司机手机号
    private String driverMobile;
    //     车牌号
    private String vehicleNo;
    //     车牌颜色
    private String vehicleNoColor;
    //     车辆能源类型
    private String vehicleFuel;
    //电池是否可卸载
    private String selfDischargingType;
//    车载附属设备类型
    private Integer assistEquipment;

    //车辆型式 9轴9米6车厢
    private Integer vehicleVanType;

    //剩余续航
    private Double surplusRechargeMileage;

    public String getTenantVehicleId() {
        return tenantVehicleId;
    }

    public void setTenantVehicleId(String tenantVehicleId) {
        this.tenantVehicleId = tenantVehicleId;
    }

    public String getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(String tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }

    /**
     * Returns null when the remaining range was never set, so a caller that unboxes it to a double
     * must check for null first.
     */
    public Double getSurplusRechargeMileage() {
        return surplusRechargeMileage;
    }

    public void setSurplusRechargeMileage(Double surplusRechargeMileage) {
        this.surplusRechargeMileage = surplusRechargeMileage;
    }

    public Long getRecDispatchTimeStart() {
        return recDispatchTimeStart;
    }

    public void setRecDispatchTimeStart(Long recDispatchTimeStart) {
        this.recDispatchTimeStart = recDispatchTimeStart;
    }

    public Long getRecDispatchTimeEnd() {
        return recDispatchTimeEnd;
    }

    public void setRecDispatchTimeEnd(Long recDispatchTimeEnd) {
        this.recDispatchTimeEnd = recDispatchTimeEnd;
    }

    /**
     * Because the field is a primitive int, an object whose status was never set reports 0 rather
     * than null, so 0 cannot be told apart from not set.
     */
    public int getAutomaticDispatchStatus() {
        return automaticDispatchStatus;
    }

    public void setAutomaticDispatchStatus(int automaticDispatchStatus) {
        this.automaticDispatchStatus = automaticDispatchStatus;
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

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleNoColor() {
        return vehicleNoColor;
    }

    public void setVehicleNoColor(String vehicleNoColor) {
        this.vehicleNoColor = vehicleNoColor;
    }

    /**
     * Fuel type and the battery flag are free strings, so this class enforces no fixed set of
     * values for them.
     */
    public String getVehicleFuel() {
        return vehicleFuel;
    }

    public void setVehicleFuel(String vehicleFuel) {
        this.vehicleFuel = vehicleFuel;
    }

    public String getSelfDischargingType() {
        return selfDischargingType;
    }

    public void setSelfDischargingType(String selfDischargingType) {
        this.selfDischargingType = selfDischargingType;
    }

    /**
     * Equipment type and van type are Integer codes stored without any range check, and they read
     * as null when unset.
     */
    public Integer getAssistEquipment() {
        return assistEquipment;
    }

    public void setAssistEquipment(Integer assistEquipment) {
        this.assistEquipment = assistEquipment;
    }

    public Integer getVehicleVanType() {
        return vehicleVanType;
    }

    public void setVehicleVanType(Integer vehicleVanType) {
        this.vehicleVanType = vehicleVanType;
    }
}
