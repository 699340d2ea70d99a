/*
 * Holds one appointment plan's details as plain string properties on top of the result and
 * errorstr fields inherited from BaseData. Each field is read and written only through its own
 * getter and setter, with no validation, conversion or derived value, so every field stays null
 * until it is set.
 */
package com.brinevan.logistics.data;

/**
 * 预约计划详情
 */
public class AppointmentDetailsData extends BaseData {
    private String appointId;
    private String orderDate;
    private String startAddr;
    private String endAddr;
    private String product;
    /**
     * weight and appointWeight are separate fields and nothing here links or compares them, so a
     * caller that needs both must read each one.
     */
    private String weight;
    /**
     * price is text, not a number: any arithmetic or formatting must parse it first and handle
     * null or non-numeric content itself.
     */
    private String price;
    private String otherFeeInfo;
    private String status;
    /**
     * Kept as a string, so leading zeros or a plus sign survive exactly as given.
     */
    private String concatMobile;
    private String appointWeight;

    public String getAppointId() {
        return appointId;
    }

    public void setAppointId(String appointId) {
        this.appointId = appointId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOtherFeeInfo() {
        return otherFeeInfo;
    }

    public void setOtherFeeInfo(String otherFeeInfo) {
        this.otherFeeInfo = otherFeeInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConcatMobile() {
        return concatMobile;
    }

    public void setConcatMobile(String concatMobile) {
        this.concatMobile = concatMobile;
    }

    public String getAppointWeight() {
        return appointWeight;
    }

    public void setAppointWeight(String appointWeight) {
        this.appointWeight = appointWeight;
    }
}
