/*
 * Carries the device's current position for an arrival or auto-check-in request: the waybill id,
 * vehicle number, coordinates, and the agl and spd values. It mirrors the position part of
 * ReqTraceInfo but has no speed, angle or flag fields.
 */
package com.brinevan.bsul.bean.request.waybill;

import java.io.Serializable;

/**
 * 到达装/卸货、自动签到请求（当前位置）
 */
public class ReqArriveLoadOrUnload implements Serializable {

    private Long bizId;
    private String vehicleNo;
    /**
     * Coordinates are Strings, so the caller converts them from numbers. An unset one stays null.
     */
    private String amapLatitude;
    private String amapLongitude;
    private String agl;
    private String spd;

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

    public String getAgl() {
        return agl;
    }

    public void setAgl(String agl) {
        this.agl = agl;
    }

    public String getSpd() {
        return spd;
    }

    public void setSpd(String spd) {
        this.spd = spd;
    }

}
