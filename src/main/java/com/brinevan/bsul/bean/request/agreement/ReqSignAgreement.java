/*
 * Carries a request to sign or close an agreement, with the agreement type, the device's position
 * and its device number. Values are only stored.
 */
package com.brinevan.bsul.bean.request.agreement;

/**
 * 签署/关闭协议请求
 */
public class ReqSignAgreement {

    /**
     * 协议类型
     */
    private int agreementType;

    /**
     * 纬度
     */
    private double lat;

    /**
     * 经度
     */
    private double lon;

    /**
     * 设备号
     */
    private String mobileDeviceNo;

    /**
     * agreementType defaults to 0 when it is never set.
     */
    public int getAgreementType() {
        return agreementType;
    }

    public void setAgreementType(int agreementType) {
        this.agreementType = agreementType;
    }

    /**
     * Latitude and longitude are primitive doubles, so an unset position goes out as 0.0 rather
     * than being absent.
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getMobileDeviceNo() {
        return mobileDeviceNo;
    }

    public void setMobileDeviceNo(String mobileDeviceNo) {
        this.mobileDeviceNo = mobileDeviceNo;
    }
}
