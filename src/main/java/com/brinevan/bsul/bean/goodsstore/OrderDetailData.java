/*
 * Shop order detail extending BaseData. It adds the goods name, an image reference, the spec,
 * attribute and description, the sale price, quantity and amount, and the delivery address and
 * vehicle number. It also holds a status code with its display name. Every added value is a String
 * and passes through its getter and setter unchanged.
 */
package com.brinevan.bsul.bean.goodsstore;

/**
 * 商城订单详情
 */
public class OrderDetailData extends com.brinevan.logistics.data.BaseData {
    private String goodsName;
    private String shopOrderImage;
    private String spec;
    private String attribute;
    private String describeRemark;
    /**
     * Price, count and amount are all strings, so any arithmetic needs parsing first. For example,
     * new BigDecimal("12.50").multiply(new BigDecimal("2")) gives 25.00. No such calculation is
     * done in this class, and amount is not derived from the other two here.
     */
    private String salesPrice;
    private String count;
    private String amount;
    private String address;
    private String vehicleNum;
    /**
     * status holds a string code and statusName its display text; the class stores them side by
     * side without checking that they match.
     */
    private String status;
    private String statusName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShopOrderImage() {
        return shopOrderImage;
    }

    public void setShopOrderImage(String shopOrderImage) {
        this.shopOrderImage = shopOrderImage;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getDescribeRemark() {
        return describeRemark;
    }

    public void setDescribeRemark(String describeRemark) {
        this.describeRemark = describeRemark;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
