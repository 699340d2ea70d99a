/*
 * One track point: a boxed latitude and longitude that are null when absent, plus gtm as an
 * uninterpreted String. Being Serializable, the point can be passed whole wherever serialization
 * is used.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;

/**
 * 轨迹点
 */
public class TracePointInfo implements Serializable {

    private Double amapLat;
    private Double amapLng;
    private String gtm;

    public Double getAmapLat() {
        return amapLat;
    }

    public void setAmapLat(Double amapLat) {
        this.amapLat = amapLat;
    }

    public Double getAmapLng() {
        return amapLng;
    }

    public void setAmapLng(Double amapLng) {
        this.amapLng = amapLng;
    }

    public String getGtm() {
        return gtm;
    }

    public void setGtm(String gtm) {
        this.gtm = gtm;
    }

}
