/*
 * Serializable loading or unloading point that holds only a coordinate pair.
 */
package com.brinevan.bsul.bean;

import java.io.Serializable;

/**
 * 收发货地点（网络货运的装/卸货点坐标）
 */
public class PlaceInfo implements Serializable {

    // 纬度
    private Double dpLatitude;

    // 经度
    private Double dpLongitude;

    /**
     * Each coordinate is a boxed Double and may be null, so check both before unboxing or doing
     * arithmetic on them.
     */
    public Double getDpLatitude() {
        return dpLatitude;
    }

    public void setDpLatitude(Double dpLatitude) {
        this.dpLatitude = dpLatitude;
    }

    public Double getDpLongitude() {
        return dpLongitude;
    }

    public void setDpLongitude(Double dpLongitude) {
        this.dpLongitude = dpLongitude;
    }
}
