/*
 * Describes one vehicle and driver pairing for self-service dispatch: plate, fuel, body and
 * unloading traits, driver contact, remaining range, a time window for taking orders, and a
 * dispatch status. It extends BaseBean and adds only plain accessors with no validation. Object
 * fields start as null, while the status is a primitive int and starts at 0, which lies outside
 * the 1 to 6 codes listed on the field.
 */
package com.brinevan.bsul.bean.user;

import com.brinevan.bsul.bean.BaseBean;

/**
 * 自助派单车辆信息
 */

public class AutoOrderInfo extends BaseBean {
    /**
     * 车牌号
     */
    private String vehicleNo;
    /**
     * 车牌颜色
     */
    private String vehicleNoColor;
    /**
     * 车辆燃料
     */
    private String vehicleFuel;

    /***
     * 自卸类型
     */
    private String selfDischargingType;

    /**
     * 辅助设备（0：无，1：有）
     */
    private Integer assistEquipment;
    /**
     * 车辆车身类型
     */
    private Integer vehicleVanType;
    /**
     * 司机姓名
     */
    private String driverName;
    /**
     * 司机手机号码
     */
    private String driverMobile;
    /**
     * 车辆id
     */
    private String tenantVehicleId;
    /**
     * 司机id
     */
    private String tenantDriverId;
    /**
     * 电动车剩余续航里程
     */
    private Double surplusRechargeMileage;
    /**
     * 指定时间范围内接单开始时间（未指定时间范围则必传）
     */
    private String recDispatchTimeStart;

    /**
     * 指定时间范围内接单结束时间（未指定时间范围则必传）
     */
    private String recDispatchTimeEnd;

    /**
     * 自助派单状态
     * 1、待指派
     * 2、待接单
     * 3、待提货
     * 4、正在提货
     * 5、待卸货
     * 6、正在执行
     */
    private int automaticDispatchStatus;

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
     * Boxed Double, so an unset range is null rather than 0.0; callers that unbox it must check
     * for null first.
     */
    public Double getSurplusRechargeMileage() {
        return surplusRechargeMileage;
    }

    public void setSurplusRechargeMileage(Double surplusRechargeMileage) {
        this.surplusRechargeMileage = surplusRechargeMileage;
    }

    public String getRecDispatchTimeStart() {
        return recDispatchTimeStart;
    }

    /**
     * The window bounds are kept as raw strings; no format is checked and no order between start
     * and end is enforced here.
     */
    public void setRecDispatchTimeStart(String recDispatchTimeStart) {
        this.recDispatchTimeStart = recDispatchTimeStart;
    }

    public String getRecDispatchTimeEnd() {
        return recDispatchTimeEnd;
    }

    public void setRecDispatchTimeEnd(String recDispatchTimeEnd) {
        this.recDispatchTimeEnd = recDispatchTimeEnd;
    }

    public int getAutomaticDispatchStatus() {
        return automaticDispatchStatus;
    }

    /**
     * Accepts any int; values other than the six listed codes are stored unchanged.
     */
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
     * Per the field note, 0 means no equipment and 1 means some; the boxed Integer may also be
     * null when never set.
     */
    public Integer getAssistEquipment() {
        return assistEquipment;
    }

    public void setAssistEquipment(Integer assistEquipment) {
        this.assistEquipment = assistEquipment;
    }

    /**
     * Stored as a boxed Integer code with no range check, so null and unknown codes pass through.
     */
    public Integer getVehicleVanType() {
        return vehicleVanType;
    }

    public void setVehicleVanType(Integer vehicleVanType) {
        this.vehicleVanType = vehicleVanType;
    }
}
