/*
 * Holds the outcome of a driver and vehicle check: an error code, an error message and the bound
 * vehicle.
 */
package com.brinevan.bsul.bean.home;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;

public class CheckDriverAndVehicleInfo {

    /**
     * 司机、车辆信息错误码，0为都无错误
     */
    private Integer checkType;

    /**
     * 车辆信息错误描述
     */
    private String checkinMsg;

    /**
     * 绑定的车辆
     */
    private VehicleInfo driverVehicle;

    public String getCheckinMsg() {
        return checkinMsg;
    }

    public void setCheckinMsg(String checkinMsg) {
        this.checkinMsg = checkinMsg;
    }

    /**
     * Because the code is boxed it can be null, and unboxing null to compare it with 0 throws
     * NullPointerException.
     */
    public Integer getCheckType() {
        return checkType;
    }

    public void setCheckType(Integer checkType) {
        this.checkType = checkType;
    }

    public VehicleInfo getDriverVehicle() {
        return driverVehicle;
    }

    public void setDriverVehicle(VehicleInfo driverVehicle) {
        this.driverVehicle = driverVehicle;
    }
}
