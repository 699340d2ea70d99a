/*
 * Carries one row of a bid order list result. The row holds the order identity, the per-task
 * weight, the vehicle types, the goods name, the allowed price range with the price bid, display
 * strings for the bidding and loading times, and the loading and unloading places split into
 * province, city, district and detail address. Every field is a private reference that stays null
 * until set. Fields are read and written only through plain accessors, with no validation,
 * conversion or cross-field check, so whoever fills an instance decides which fields are set and
 * keeps them consistent.
 */
package com.brinevan.bsul.bean.goods;

import java.math.BigDecimal;
import java.util.List;

/**
 * 竞价订单列表查询返回信息bean
 */
public class QuoteInfo {

    /**
     * id
     */
    private Long bidOrderId;

    /**
     * 订单编号
     */
    private String bidOrderNo;

    /**
     * 任务单重量
     */
    private BigDecimal singleTransWeight;

    /**
     * 车型
     */
    private List<String> vehicleTypeName;

    /**
     * 车辆类型展示
     */
    private String vehicleTypeNameShow;

    /**
     * 货物名称
     */
    private String goodsItemName;

    /**
     * 最低价格
     */
    private BigDecimal priceMin;

    /**
     * 最高价格
     */
    private BigDecimal priceMax;

    /**
     * 出价的价格
     */
    private BigDecimal quotePrice;

    /**
     * 价格单位
     */
    private String priceUnit;

    /**
     * 竞价开始时间展示
     */
    private String bidStartTimeShow;

    /**
     * 竞价结束时间展示
     */
    private String bidEndTimeShow;

    /**
     * 装货日期展示
     */
    private String loadingDateShow;

    /**
     * 装货地id
     */
    private Long loadingPlaceId;

    /**
     * 装货地名称
     */
    private String loadingPlaceName;

    /**
     * 装货地省名
     */
    private String loadingProvName;

    /**
     * 装货地市名
     */
    private String loadingCityName;

    /**
     * 装货地区名
     */
    private String loadingDistName;

    /**
     * 装货详细地址
     */
    private String loadingDetailAdr;

    /**
     * 卸货地id
     */
    private Long unloadingPlaceId;

    /**
     * 卸货地名称
     */
    private String unloadingPlaceName;

    /**
     * 卸货地省名
     */
    private String unloadingProvName;

    /**
     * 卸货地市名
     */
    private String unloadingCityName;

    /**
     * 卸货地区名
     */
    private String unloadingDistName;

    /**
     * 卸货详细地址
     */
    private String unloadingDetailAdr;

    /**
     * Returns the boxed id as stored, so an instance that was never filled yields null rather than
     * zero; a caller that unboxes it must check for null first.
     */
    public Long getBidOrderId() {
        return bidOrderId;
    }

    public void setBidOrderId(Long bidOrderId) {
        this.bidOrderId = bidOrderId;
    }

    public String getBidOrderNo() {
        return bidOrderNo;
    }

    public void setBidOrderNo(String bidOrderNo) {
        this.bidOrderNo = bidOrderNo;
    }

    /**
     * Weight is a BigDecimal returned exactly as set, scale included, so 10 and 10.00 stay
     * different to anything that compares them with equals.
     */
    public BigDecimal getSingleTransWeight() {
        return singleTransWeight;
    }

    public void setSingleTransWeight(BigDecimal singleTransWeight) {
        this.singleTransWeight = singleTransWeight;
    }

    /**
     * Hands back the same list object the setter received, not a copy, so a change made through
     * either reference is seen by this bean.
     */
    public List<String> getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(List<String> vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    /**
     * The display string is stored apart from the vehicle type list, and setting the list does not
     * rebuild it, so both must be set together when one changes.
     */
    public String getVehicleTypeNameShow() {
        return vehicleTypeNameShow;
    }

    public void setVehicleTypeNameShow(String vehicleTypeNameShow) {
        this.vehicleTypeNameShow = vehicleTypeNameShow;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    /**
     * No check ties the minimum to the maximum or to the quoted price, so an instance can hold a
     * minimum above its maximum if the caller supplies one.
     */
    public BigDecimal getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(BigDecimal priceMin) {
        this.priceMin = priceMin;
    }

    public BigDecimal getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(BigDecimal priceMax) {
        this.priceMax = priceMax;
    }

    /**
     * The quoted price is kept apart from the range fields and is never checked against them here.
     */
    public BigDecimal getQuotePrice() {
        return quotePrice;
    }

    public void setQuotePrice(BigDecimal quotePrice) {
        this.quotePrice = quotePrice;
    }

    /**
     * The unit is free text paired with the three price fields, and nothing in this bean converts
     * prices between units.
     */
    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * Bidding and loading times are held only as preformatted strings, so this class neither
     * parses them nor checks that the start comes before the end.
     */
    public String getBidStartTimeShow() {
        return bidStartTimeShow;
    }

    public void setBidStartTimeShow(String bidStartTimeShow) {
        this.bidStartTimeShow = bidStartTimeShow;
    }

    public String getBidEndTimeShow() {
        return bidEndTimeShow;
    }

    public void setBidEndTimeShow(String bidEndTimeShow) {
        this.bidEndTimeShow = bidEndTimeShow;
    }

    public String getLoadingDateShow() {
        return loadingDateShow;
    }

    public void setLoadingDateShow(String loadingDateShow) {
        this.loadingDateShow = loadingDateShow;
    }

    /**
     * The place id, name and address parts are separate fields, and setting the id does not look
     * up or fill the name, province, city, district or detail.
     */
    public Long getLoadingPlaceId() {
        return loadingPlaceId;
    }

    public void setLoadingPlaceId(Long loadingPlaceId) {
        this.loadingPlaceId = loadingPlaceId;
    }

    public String getLoadingPlaceName() {
        return loadingPlaceName;
    }

    public void setLoadingPlaceName(String loadingPlaceName) {
        this.loadingPlaceName = loadingPlaceName;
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

    /**
     * The unloading place fields mirror the loading ones one for one and are just as independent
     * of each other.
     */
    public Long getUnloadingPlaceId() {
        return unloadingPlaceId;
    }

    public void setUnloadingPlaceId(Long unloadingPlaceId) {
        this.unloadingPlaceId = unloadingPlaceId;
    }

    public String getUnloadingPlaceName() {
        return unloadingPlaceName;
    }

    public void setUnloadingPlaceName(String unloadingPlaceName) {
        this.unloadingPlaceName = unloadingPlaceName;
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
}
