/*
 * Plain holder for one location fix: address text, latitude and longitude as doubles, and speed
 * and bearing as floats.
 */
package com.brinevan.bsul.bean;

/**
 * 定位结果（LocationManager 由高德定位结果转换而来）
 */
public class LocationInfo {

    // 地址
    private String address;

    // 纬度
    private double latitude;

    // 经度
    private double longitude;

    // 速度
    private float speed;

    // 方向角
    private float bearing;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Latitude and longitude are primitive doubles, so a fix that was never filled in reads 0.0,
     * 0.0 rather than null.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Speed and bearing are primitive floats and also read 0 when unset.
     */
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }
}
