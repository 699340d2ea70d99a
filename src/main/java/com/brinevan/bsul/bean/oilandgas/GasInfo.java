/*
 * Carries one fuel station's listing data: identity, name, address, map position, a small logo
 * reference, a distance, a lowest price and the oil types on offer. It is Serializable, and its
 * values are only stored, never computed here.
 */
package com.brinevan.bsul.bean.oilandgas;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 团油加油站
 */
public class GasInfo implements Serializable {
    private String gasId;
    private String gasName;
    private String gasAddress;
    /**
     * Latitude and longitude are boxed Double, so a station without a position holds null rather
     * than 0.0. Unboxing them without a null check throws NullPointerException.
     */
    private Double gasAddressLatitude;
    private Double gasAddressLongitude;
    private String gasLogoSmall;
    /**
     * Distance and minimum price use BigDecimal, which keeps decimal values exact. Compare them
     * with compareTo, because equals also compares scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal distanceNum;
    private BigDecimal minPriceGun;
    /**
     * Java serialization of a GasInfo also writes this list, so its OilTypeInfo elements must be
     * Serializable for that to succeed.
     */
    private List<OilTypeInfo> oilTypeDTOS;

    public String getGasId() {
        return gasId;
    }

    public void setGasId(String gasId) {
        this.gasId = gasId;
    }

    public String getGasName() {
        return gasName;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }

    public String getGasAddress() {
        return gasAddress;
    }

    public void setGasAddress(String gasAddress) {
        this.gasAddress = gasAddress;
    }

    public Double getGasAddressLatitude() {
        return gasAddressLatitude;
    }

    public void setGasAddressLatitude(Double gasAddressLatitude) {
        this.gasAddressLatitude = gasAddressLatitude;
    }

    public Double getGasAddressLongitude() {
        return gasAddressLongitude;
    }

    public void setGasAddressLongitude(Double gasAddressLongitude) {
        this.gasAddressLongitude = gasAddressLongitude;
    }

    public String getGasLogoSmall() {
        return gasLogoSmall;
    }

    public void setGasLogoSmall(String gasLogoSmall) {
        this.gasLogoSmall = gasLogoSmall;
    }

    public BigDecimal getDistanceNum() {
        return distanceNum;
    }

    public void setDistanceNum(BigDecimal distanceNum) {
        this.distanceNum = distanceNum;
    }

    public BigDecimal getMinPriceGun() {
        return minPriceGun;
    }

    public void setMinPriceGun(BigDecimal minPriceGun) {
        this.minPriceGun = minPriceGun;
    }

    public List<OilTypeInfo> getOilTypeDTOS() {
        return oilTypeDTOS;
    }

    public void setOilTypeDTOS(List<OilTypeInfo> oilTypeDTOS) {
        this.oilTypeDTOS = oilTypeDTOS;
    }
}
