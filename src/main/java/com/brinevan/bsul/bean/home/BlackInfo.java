/*
 * Groups the blacklist status of a driver and of a vehicle, each with a flag, an effective time
 * and a message, plus a list of vehicle messages. Fields are set and read independently, so
 * nothing keeps vehicleMsg and vehicleMsgs in step.
 */
package com.brinevan.bsul.bean.home;

import java.util.List;

/**
 * 黑名单信息
 */
public class BlackInfo {

    /**
     * 是否司机黑名单
     */
    private int driverBlack;

    /**
     * 司机黑名单生效时间
     */
    private String effectDriverBlackTime;

    /**
     * 是否车辆黑名单
     */
    private int vehicleBlack;

    /**
     * 车辆黑名单生效时间
     */
    private String effectVehicleBlackTime;

    /**
     * 司机消息
     */
    private String driverMsg;

    /**
     * 车辆消息
     */
    private String vehicleMsg;

    /**
     * 车辆消息集合
     */
    private List<String> vehicleMsgs;

    /**
     * A primitive int, so a value never set reads as 0 rather than null, and nothing here fixes
     * which numbers mean blacklisted.
     */
    public int getDriverBlack() {
        return driverBlack;
    }

    public void setDriverBlack(int driverBlack) {
        this.driverBlack = driverBlack;
    }

    /**
     * The effective time is a String with no parsing or format check, so comparing it with the
     * current time is left to the caller.
     */
    public String getEffectDriverBlackTime() {
        return effectDriverBlackTime;
    }

    public void setEffectDriverBlackTime(String effectDriverBlackTime) {
        this.effectDriverBlackTime = effectDriverBlackTime;
    }

    public int getVehicleBlack() {
        return vehicleBlack;
    }

    public void setVehicleBlack(int vehicleBlack) {
        this.vehicleBlack = vehicleBlack;
    }

    public String getEffectVehicleBlackTime() {
        return effectVehicleBlackTime;
    }

    public void setEffectVehicleBlackTime(String effectVehicleBlackTime) {
        this.effectVehicleBlackTime = effectVehicleBlackTime;
    }

    public String getDriverMsg() {
        return driverMsg;
    }

    public void setDriverMsg(String driverMsg) {
        this.driverMsg = driverMsg;
    }

    public String getVehicleMsg() {
        return vehicleMsg;
    }

    public void setVehicleMsg(String vehicleMsg) {
        this.vehicleMsg = vehicleMsg;
    }

    public List<String> getVehicleMsgs() {
        return vehicleMsgs;
    }

    public void setVehicleMsgs(List<String> vehicleMsgs) {
        this.vehicleMsgs = vehicleMsgs;
    }
}
