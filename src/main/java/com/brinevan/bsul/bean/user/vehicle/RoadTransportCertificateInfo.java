/*
 * Holds the fields read from a road transport certificate: the business licence and certificate
 * numbers, the plate number and colour, the operator's name and the validity range. Every field is
 * a String stored as supplied.
 */
package com.brinevan.bsul.bean.user.vehicle;

/**
 * 道路运输证识别结果
 */
public class RoadTransportCertificateInfo {

    /**
     * 经营许可证号
     */
    private String licenseNumber;

    /**
     * 道路运输证号
     */
    private String roadTransportLicenseNo;

    /**
     * 车牌号
     */
    private String vehicleNo;

    /**
     * 车牌颜色
     */
    private String vehicleColor;

    /**
     * 业户名称
     */
    private String ownerName;

    /**
     * 有效期起
     */
    private String rtcBeginDate;

    /**
     * 有效期止
     */
    private String rtcEndDate;

    /**
     * Two different numbers are held here: licenseNumber is the business licence and
     * roadTransportLicenseNo is the certificate itself. They should not be swapped.
     */
    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getRoadTransportLicenseNo() {
        return roadTransportLicenseNo;
    }

    public void setRoadTransportLicenseNo(String roadTransportLicenseNo) {
        this.roadTransportLicenseNo = roadTransportLicenseNo;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * Plate colour is free text, not a code, so its spelling depends on the source.
     */
    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * The validity dates are strings in the source's own format; any parsing or expiry check
     * happens outside this class.
     */
    public String getRtcBeginDate() {
        return rtcBeginDate;
    }

    public void setRtcBeginDate(String rtcBeginDate) {
        this.rtcBeginDate = rtcBeginDate;
    }

    public String getRtcEndDate() {
        return rtcEndDate;
    }

    public void setRtcEndDate(String rtcEndDate) {
        this.rtcEndDate = rtcEndDate;
    }
}
