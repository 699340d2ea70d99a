/*
 * Describes a charging or battery-swap station and fits it into the IOption base type by returning
 * the station name from getName. The coordinate, design, frequency and booking fields are boxed,
 * so each can be null when absent.
 */
package com.brinevan.bsul.bean.waybill;

import com.brinevan.bsul.bean.IOption;

/**
 * 充换电站
 */
public class PowerStationInfo extends IOption {
    private Long id;
    private String powerStationName;
    private String powerStationNo;
    /**
     * Latitude and longitude are kept as received; nothing here checks their range or whether both
     * are present.
     */
    private Double latitude;
    private Double longitude;
    private Integer designUnit;
    private Integer designTruckFrequency;
    /**
     * Integer flag with no values defined in this bean; null means unknown.
     */
    private Integer isOnlineBooking;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPowerStationName() {
        return powerStationName;
    }

    public void setPowerStationName(String powerStationName) {
        this.powerStationName = powerStationName;
    }

    public String getPowerStationNo() {
        return powerStationNo;
    }

    public void setPowerStationNo(String powerStationNo) {
        this.powerStationNo = powerStationNo;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getDesignUnit() {
        return designUnit;
    }

    public void setDesignUnit(Integer designUnit) {
        this.designUnit = designUnit;
    }

    public Integer getDesignTruckFrequency() {
        return designTruckFrequency;
    }

    public void setDesignTruckFrequency(Integer designTruckFrequency) {
        this.designTruckFrequency = designTruckFrequency;
    }

    public Integer getIsOnlineBooking() {
        return isOnlineBooking;
    }

    public void setIsOnlineBooking(Integer isOnlineBooking) {
        this.isOnlineBooking = isOnlineBooking;
    }

    /** 下拉选择中显示的名称 */
    @Override
    public String getName() {
        // Returns the name field directly, so a station without a name gives null to anything that
        // reads getName.
        return powerStationName;
    }
}
