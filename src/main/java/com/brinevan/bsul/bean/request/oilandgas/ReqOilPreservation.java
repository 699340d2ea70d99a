/*
 * Carries a refuelling record: goods id, oil name, station name, unit price, vehicle number,
 * weight and amount. Every field is a String, so numbers travel as the text the caller wrote and
 * are never parsed or checked here.
 */
package com.brinevan.bsul.bean.request.oilandgas;

/**
 * 加油登记
 */
public class ReqOilPreservation {
    private String goodsId;
    private String oilName;
    private String oilsStationName;
    /**
     * Price, weight and amount are independent strings. Nothing here keeps them consistent with
     * one another, so the caller must supply values that match.
     */
    private String unitPrice;
    private String vehicleNum;
    private String weight;
    private String amount;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public String getOilsStationName() {
        return oilsStationName;
    }

    public void setOilsStationName(String oilsStationName) {
        this.oilsStationName = oilsStationName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
