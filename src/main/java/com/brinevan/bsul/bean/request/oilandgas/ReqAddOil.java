/*
 * Gathers the inputs of a refuelling order: station, fuel grade and pump identifiers, two unit
 * prices, driver and vehicle details, an external serial number, an amount and a volume. It also
 * holds fee-type and fuel-type codes, a vehicle photo link and a driver wallet id. Its getters and
 * setters only read and write fields, with no checks or derived values, so every field is null
 * until a caller sets it.
 */
package com.brinevan.bsul.bean.request.oilandgas;

import java.math.BigDecimal;

/**
 * 功    能：加油下单入参
 */

public class ReqAddOil {
    private String gasId;

    private String oilNo;

    private Integer gunNo;

    /**
     * Prices, amount and volume use BigDecimal, which keeps decimal values exact instead of
     * rounding them as double would.
     */
    private BigDecimal priceGun;

    private BigDecimal priceVip;

    private String driverPhone;

    private String driverName;

    private String licensePlate;

    private String thirdSerialNo;

    /**
     * Amount and litre are stored independently, and nothing here derives one from the other or
     * from either price, so any agreement between them must be ensured outside this class.
     */
    private BigDecimal refuelingAmount;

    private BigDecimal litre;

    /**
     * Fee type and fuel type are kept as raw Integer codes and are not mapped to meanings here.
     */
    private Integer payOilFeeType;


    private Integer oilType;

    private String vehiclePhotoUrl;

    private Long driverWalletId;

    public String getGasId() {
        return gasId;
    }

    public void setGasId(String gasId) {
        this.gasId = gasId;
    }

    public String getOilNo() {
        return oilNo;
    }

    public void setOilNo(String oilNo) {
        this.oilNo = oilNo;
    }

    public Integer getGunNo() {
        return gunNo;
    }

    public void setGunNo(Integer gunNo) {
        this.gunNo = gunNo;
    }

    public BigDecimal getPriceGun() {
        return priceGun;
    }

    public void setPriceGun(BigDecimal priceGun) {
        this.priceGun = priceGun;
    }

    public BigDecimal getPriceVip() {
        return priceVip;
    }

    public void setPriceVip(BigDecimal priceVip) {
        this.priceVip = priceVip;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getThirdSerialNo() {
        return thirdSerialNo;
    }

    public void setThirdSerialNo(String thirdSerialNo) {
        this.thirdSerialNo = thirdSerialNo;
    }

    public BigDecimal getRefuelingAmount() {
        return refuelingAmount;
    }

    public void setRefuelingAmount(BigDecimal refuelingAmount) {
        this.refuelingAmount = refuelingAmount;
    }

    public BigDecimal getLitre() {
        return litre;
    }

    public void setLitre(BigDecimal litre) {
        this.litre = litre;
    }

    public Integer getPayOilFeeType() {
        return payOilFeeType;
    }

    public void setPayOilFeeType(Integer payOilFeeType) {
        this.payOilFeeType = payOilFeeType;
    }

    public Integer getOilType() {
        return oilType;
    }

    public void setOilType(Integer oilType) {
        this.oilType = oilType;
    }

    public String getVehiclePhotoUrl() {
        return vehiclePhotoUrl;
    }

    public void setVehiclePhotoUrl(String vehiclePhotoUrl) {
        this.vehiclePhotoUrl = vehiclePhotoUrl;
    }

    public Long getDriverWalletId() {
        return driverWalletId;
    }

    public void setDriverWalletId(Long driverWalletId) {
        this.driverWalletId = driverWalletId;
    }
}
