/*
 * Describes one charging or battery-swap booking: its number and type, whether it can be
 * cancelled, the station, pile and location, the distance and travel time, the QR code and charge
 * sequence, the vehicle, and the booking window. It is Serializable, so instances can be passed
 * whole as serialized objects. The fields only store values; nothing here computes or checks them.
 */
package com.brinevan.bsul.bean.user.electric;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 充换电预约记录
 */
public class ChargeElectricRecordInfo implements Serializable {
    /**
     * applyNo is the booking's own number as a string. Nothing in this class constrains its
     * format.
     */
    private String applyNo;
    /**
     * A primitive int, so an unset type reads 0, which is neither the charging code 1 nor the swap
     * code 2.
     */
    private int chargeType;//1充电 2换电
    /**
     * Reads 0 when never set, so the booking does not count as cancellable unless the value 1 is
     * stored.
     */
    private int cancelAppStatus;//1可撤销
    private String stationName;
    private String chargePileName;
    private String detailAddress;
    /**
     * Coordinates are BigDecimal, so the decimal digits survive as sent, without the rounding a
     * double would add.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;
    /**
     * Boxed Double and Integer, unlike the int codes above, so null can mean no distance or travel
     * time was given. Unboxing a null into a double or int throws NullPointerException. Distance
     * is in metres and duration in minutes.
     */
    private Double distance;//米
    private Integer duration;//分钟
    /**
     * The QR code content and the charge sequence are opaque strings that are stored and passed on
     * unchanged.
     */
    private String qrCode;
    private String startChargeSeq;
    /**
     * The vehicle is identified twice: by plate number and by VIN.
     */
    private String vehicleNo;
    private String vin;
    /**
     * Both booking times are strings in whatever format the source used; nothing here parses them
     * or orders them.
     */
    private String applyTime;
    private String applyEndTime;

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getCancelAppStatus() {
        return cancelAppStatus;
    }

    public void setCancelAppStatus(int cancelAppStatus) {
        this.cancelAppStatus = cancelAppStatus;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getChargePileName() {
        return chargePileName;
    }

    public void setChargePileName(String chargePileName) {
        this.chargePileName = chargePileName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getStartChargeSeq() {
        return startChargeSeq;
    }

    public void setStartChargeSeq(String startChargeSeq) {
        this.startChargeSeq = startChargeSeq;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }
}
