/*
 * Serializable bean for one bid order as shown in a view, pairing each raw time string with a
 * separate Show string and holding pricing, location, contact and quote data. Status codes and
 * prices are primitives that read 0 or 0.0 until set, while the two distance fields are boxed and
 * can be null. The class never derives one field from another: Show text, status names and tips
 * are stored as given, so whoever fills the object must set each of a pair.
 */
package com.brinevan.bsul.bean.goods;

import java.io.Serializable;

public class BidOrderInfo implements Serializable {
    /**
     * A String id, where BidOrder keeps the same id as a Long.
     */
    private String bidOrderId;//		招标单id
    private String bidOrderNo;//	招标单单号
    private String bidStartTime;//	招标开始时间(yyyy-MM-dd HH:mm)
    /**
     * Each raw time field has its own Show field, and nothing here links them, so changing one
     * leaves the other as it was.
     */
    private String bidStartTimeShow;//	页面展示的招标开始时间
    private String bidEndTime;//	招标结束时间(yyyy-MM-dd HH:mm)
    private String bidEndTimeShow;//	页面展示的招标结束时间
    /**
     * Primitive int, so an unset status reads 0, which is outside the documented 1 to 3.
     */
    private int bidOrderStatus;//		招标单状态（1未发布 2招标中 3招标结束）
    /**
     * Reads 0 when unset, which is neither of the two listed codes.
     */
    private int bidOrderResult;//		1-竞标订单 2-积压订单
    private String loadingDate;//	计划装货时间
    private String loadingDateShow;//	页面展示的计划装货时间
    private String loadingDateEndTime;//	计划装货结束时间
    private String loadingDateEndTimeShow;//	页面展示的计划装货结束时间
    private String expectedApproachTime;//	预计到仓时间 (yyyy-MM-dd HH:mm)
    private String expectedApproachTimeShow;//	页面展示的预计到仓时间
    /**
     * Only a precision note is given, and the string is stored as is.
     */
    private String timeBased;// (精确到小时)
    private String contactPhone;//	委托单客户联系电话
    private String remark; //	备注
    /**
     * An int code with no values defined in this class, while priceUnit holds the unit separately
     * as text.
     */
    private int driverPricingMode;//	司机计价方式
    private String priceUnit;//		价格单位
    /**
     * A plain double that no calculation in this class ties to priceMax, quotePrice or fuelFee.
     */
    private double singleTransWeight;//	单次运输重量 (吨)
    /**
     * Defaults to 0.0 like quotePrice, so an unset price and a zero price read the same, and
     * BidOrder has no price fields at all.
     */
    private double priceMax;//	最高价格
    private String entrustmentFormId;//		委托单ID
    private String entrustmentFormNo;//	委托单号
    private String goodsItemName;//		商品品项
    /**
     * Boxed Double, so it can be null, while the primitive doubles in this class read 0.0 when
     * unset.
     */
    private Double loadingDistance;//	装货距离（公里）


    /**
     * The map-selection ids are separate from the place names and the province, city and district
     * name fields below, and nothing keeps them consistent.
     */
    private String loadingPlaceId;//		起始地信息id(地图选择)
    private String unloadingPlaceId;//		目的地信息id(地图选择)
    private String loadingPlaceName;//	装货地名称
    private String unloadingPlaceName;//		收货地名称
    /**
     * Primitive double that reads 0.0 until set, while the related text is held separately in
     * fuelChargeTip.
     */
    private double fuelFee;//		油费（元）

    /**
     * Regions are held as names here, while BidOrder holds the same levels as code strings, so the
     * two beans cannot be copied field for field.
     */
    private String loadingProvName;//	起始地省级（名称）
    private String loadingCityName;//	起始地市级（名称）
    private String loadingDistName;//	起始地区级（名称）
    /**
     * loadingDetailAdr and unloadingDetailAdr are stored apart from the region names, and no full
     * address is built from them here.
     */
    private String loadingDetailAdr;//	详细地址
    private String unloadingProvName;//	目的地省级(名称)
    private String unloadingCityName;//	目的地市级(名称)
    private String unloadingDistName;//	目的地区级(名称)
    private String unloadingDetailAdr;//	详细地址
    /**
     * Display text only, with no vehicle type code held beside it.
     */
    private String vehicleTypeNameShow;//		需求车型名称
    /**
     * Boxed like loadingDistance, so it can be null, and the two distances are independent values.
     */
    private Double transportDistance;//		运输距离（公里）
    private String contactName;//	委托单客户联系人
    /**
     * quoteStatusName carries the display text, which is not derived from this code and can
     * disagree with it.
     */
    private int quoteStatus;//		竞标报价状态 1已响应 0未响应
    private String quoteStatusName;//		竞标报价状态名称
    /**
     * Reads 0.0 until set, whatever quoteStatus holds.
     */
    private double quotePrice;//		竞标报价
    /**
     * fuelChargeTip and quoteConfirmTimeTip are ready-made text, held verbatim and never built
     * from the fee or time fields.
     */
    private String fuelChargeTip;//		油费相关文案
    private String quoteConfirmTimeTip;//		上传截止时间文案

    public String getBidOrderId() {
        return bidOrderId;
    }

    public void setBidOrderId(String bidOrderId) {
        this.bidOrderId = bidOrderId;
    }

    public String getBidOrderNo() {
        return bidOrderNo;
    }

    public void setBidOrderNo(String bidOrderNo) {
        this.bidOrderNo = bidOrderNo;
    }

    public double getSingleTransWeight() {
        return singleTransWeight;
    }

    public void setSingleTransWeight(double singleTransWeight) {
        this.singleTransWeight = singleTransWeight;
    }

    public double getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(double priceMax) {
        this.priceMax = priceMax;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDriverPricingMode() {
        return driverPricingMode;
    }

    public void setDriverPricingMode(int driverPricingMode) {
        this.driverPricingMode = driverPricingMode;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getBidStartTime() {
        return bidStartTime;
    }

    /**
     * Sets only the raw time, and bidStartTimeShow keeps its old value until set separately.
     */
    public void setBidStartTime(String bidStartTime) {
        this.bidStartTime = bidStartTime;
    }

    public String getBidStartTimeShow() {
        return bidStartTimeShow;
    }

    public void setBidStartTimeShow(String bidStartTimeShow) {
        this.bidStartTimeShow = bidStartTimeShow;
    }

    public String getBidEndTime() {
        return bidEndTime;
    }

    /**
     * Sets only the raw end time, and bidEndTimeShow must be updated on its own.
     */
    public void setBidEndTime(String bidEndTime) {
        this.bidEndTime = bidEndTime;
    }

    public String getBidEndTimeShow() {
        return bidEndTimeShow;
    }

    public void setBidEndTimeShow(String bidEndTimeShow) {
        this.bidEndTimeShow = bidEndTimeShow;
    }

    public int getBidOrderStatus() {
        return bidOrderStatus;
    }

    public void setBidOrderStatus(int bidOrderStatus) {
        this.bidOrderStatus = bidOrderStatus;
    }

    public int getBidOrderResult() {
        return bidOrderResult;
    }

    public void setBidOrderResult(int bidOrderResult) {
        this.bidOrderResult = bidOrderResult;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    /**
     * Sets only the raw loading date, and loadingDateShow is not touched.
     */
    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getLoadingDateShow() {
        return loadingDateShow;
    }

    public void setLoadingDateShow(String loadingDateShow) {
        this.loadingDateShow = loadingDateShow;
    }

    public String getLoadingDateEndTime() {
        return loadingDateEndTime;
    }

    public void setLoadingDateEndTime(String loadingDateEndTime) {
        this.loadingDateEndTime = loadingDateEndTime;
    }

    public String getLoadingDateEndTimeShow() {
        return loadingDateEndTimeShow;
    }

    public void setLoadingDateEndTimeShow(String loadingDateEndTimeShow) {
        this.loadingDateEndTimeShow = loadingDateEndTimeShow;
    }

    public String getExpectedApproachTime() {
        return expectedApproachTime;
    }

    /**
     * Sets only the raw arrival time, and expectedApproachTimeShow keeps its old value.
     */
    public void setExpectedApproachTime(String expectedApproachTime) {
        this.expectedApproachTime = expectedApproachTime;
    }

    public String getExpectedApproachTimeShow() {
        return expectedApproachTimeShow;
    }

    public void setExpectedApproachTimeShow(String expectedApproachTimeShow) {
        this.expectedApproachTimeShow = expectedApproachTimeShow;
    }

    public String getTimeBased() {
        return timeBased;
    }

    public void setTimeBased(String timeBased) {
        this.timeBased = timeBased;
    }

    public String getEntrustmentFormId() {
        return entrustmentFormId;
    }

    public void setEntrustmentFormId(String entrustmentFormId) {
        this.entrustmentFormId = entrustmentFormId;
    }

    public String getEntrustmentFormNo() {
        return entrustmentFormNo;
    }

    public void setEntrustmentFormNo(String entrustmentFormNo) {
        this.entrustmentFormNo = entrustmentFormNo;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    public Double getLoadingDistance() {
        return loadingDistance;
    }

    public void setLoadingDistance(Double loadingDistance) {
        this.loadingDistance = loadingDistance;
    }

    public String getLoadingPlaceId() {
        return loadingPlaceId;
    }

    public void setLoadingPlaceId(String loadingPlaceId) {
        this.loadingPlaceId = loadingPlaceId;
    }

    public String getUnloadingPlaceId() {
        return unloadingPlaceId;
    }

    public void setUnloadingPlaceId(String unloadingPlaceId) {
        this.unloadingPlaceId = unloadingPlaceId;
    }

    public String getLoadingPlaceName() {
        return loadingPlaceName;
    }

    public void setLoadingPlaceName(String loadingPlaceName) {
        this.loadingPlaceName = loadingPlaceName;
    }

    public String getUnloadingPlaceName() {
        return unloadingPlaceName;
    }

    public void setUnloadingPlaceName(String unloadingPlaceName) {
        this.unloadingPlaceName = unloadingPlaceName;
    }

    public double getFuelFee() {
        return fuelFee;
    }

    public void setFuelFee(double fuelFee) {
        this.fuelFee = fuelFee;
    }

    public String getLoadingProvName() {
        return loadingProvName;
    }

    public void setLoadingProvName(String loadingProvName) {
        this.loadingProvName = loadingProvName;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public String getLoadingDistName() {
        return loadingDistName;
    }

    public void setLoadingDistName(String loadingDistName) {
        this.loadingDistName = loadingDistName;
    }

    public String getLoadingDetailAdr() {
        return loadingDetailAdr;
    }

    public void setLoadingDetailAdr(String loadingDetailAdr) {
        this.loadingDetailAdr = loadingDetailAdr;
    }

    public String getUnloadingProvName() {
        return unloadingProvName;
    }

    public void setUnloadingProvName(String unloadingProvName) {
        this.unloadingProvName = unloadingProvName;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    public String getUnloadingDistName() {
        return unloadingDistName;
    }

    public void setUnloadingDistName(String unloadingDistName) {
        this.unloadingDistName = unloadingDistName;
    }

    public String getUnloadingDetailAdr() {
        return unloadingDetailAdr;
    }

    public void setUnloadingDetailAdr(String unloadingDetailAdr) {
        this.unloadingDetailAdr = unloadingDetailAdr;
    }

    public String getVehicleTypeNameShow() {
        return vehicleTypeNameShow;
    }

    public void setVehicleTypeNameShow(String vehicleTypeNameShow) {
        this.vehicleTypeNameShow = vehicleTypeNameShow;
    }

    public Double getTransportDistance() {
        return transportDistance;
    }

    public void setTransportDistance(Double transportDistance) {
        this.transportDistance = transportDistance;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public int getQuoteStatus() {
        return quoteStatus;
    }

    /**
     * Stores any int, so a value other than 1 or 0 is kept as given.
     */
    public void setQuoteStatus(int quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

    public String getQuoteStatusName() {
        return quoteStatusName;
    }

    public void setQuoteStatusName(String quoteStatusName) {
        this.quoteStatusName = quoteStatusName;
    }

    public double getQuotePrice() {
        return quotePrice;
    }

    public void setQuotePrice(double quotePrice) {
        this.quotePrice = quotePrice;
    }

    public String getFuelChargeTip() {
        return fuelChargeTip;
    }

    public void setFuelChargeTip(String fuelChargeTip) {
        this.fuelChargeTip = fuelChargeTip;
    }

    public String getQuoteConfirmTimeTip() {
        return quoteConfirmTimeTip;
    }

    public void setQuoteConfirmTimeTip(String quoteConfirmTimeTip) {
        this.quoteConfirmTimeTip = quoteConfirmTimeTip;
    }

}
