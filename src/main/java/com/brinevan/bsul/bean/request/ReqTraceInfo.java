/*
 * Carries one track point for upload: the waybill and vehicle, a position, speed and heading
 * values, and an int flag. All measurements are Strings, so the caller formats numbers before
 * setting them, and this class never parses them.
 */
package com.brinevan.bsul.bean.request;

import java.io.Serializable;

/**
 * 轨迹上传请求
 */
public class ReqTraceInfo implements Serializable {

    private Long bizId;  // 运单ID
    private String vehicleNo;
    /**
     * Both coordinates are text, so a caller holding doubles must convert them. An unset one stays
     * null rather than becoming 0.
     */
    private String amapLatitude;
    private String amapLongitude;
    private String speed;  // 速度
    private String angle;  // 方向
    /**
     * spd and agl are fields separate from speed and angle. Setting one pair leaves the other
     * unchanged, so each pair is filled on its own.
     */
    private String spd;
    private String agl;
    /**
     * flag is a primitive int and defaults to 0 when it is never set.
     */
    private int flag;

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getAmapLatitude() {
        return amapLatitude;
    }

    public void setAmapLatitude(String amapLatitude) {
        this.amapLatitude = amapLatitude;
    }

    public String getAmapLongitude() {
        return amapLongitude;
    }

    public void setAmapLongitude(String amapLongitude) {
        this.amapLongitude = amapLongitude;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getAngle() {
        return angle;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public String getSpd() {
        return spd;
    }

    public void setSpd(String spd) {
        this.spd = spd;
    }

    public String getAgl() {
        return agl;
    }

    public void setAgl(String agl) {
        this.agl = agl;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
