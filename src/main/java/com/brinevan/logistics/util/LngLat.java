/*
 * Plain holder for one coordinate pair; the constructor takes longitude first, and the values are
 * only exposed through getters.
 */
package com.brinevan.logistics.util;

/**
 * 经纬度（经度在前）
 */
public class LngLat {

    private double longitude;
    private double latitude;

    public LngLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
