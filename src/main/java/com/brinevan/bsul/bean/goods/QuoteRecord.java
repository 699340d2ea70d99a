/*
 * Carries one row of a bid record query result. It holds the same order, price, time and loading
 * and unloading place fields as QuoteInfo, plus the order's bid status, the quote status, the
 * quote status name and a confirmation tip. It does not extend QuoteInfo, so a field change in one
 * must be repeated in the other by hand. It is a plain mutable bean with accessors only, and no
 * field is derived from another inside it. WaitTakeOrderInfo extends it, so any field added or
 * renamed here also appears in that subclass.
 */
package com.brinevan.bsul.bean.goods;

import java.math.BigDecimal;
import java.util.List;

/**
 * 竞价记录查询返回信息bean
 */
public class QuoteRecord {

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
     * 竞价状态
     */
    private Integer bidOrderStatus;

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
     * 报价状态
     */
    private int quoteStatus;

    /**
     * 报价状态名称
     */
    private String quoteStatusName;

    /**
     * 报价成功展示
     */
    private String quoteConfirmTimeTip;


    public Long getBidOrderId() {
        return bidOrderId;
    }

    /**
     * Setting the id changes nothing else; bidOrderNo is a separate value that the caller must set
     * to match.
     */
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
     * bidOrderStatus is a boxed Integer, so an unset record returns null, unlike quoteStatus,
     * which is a primitive and reads 0 until set.
     */
    public Integer getBidOrderStatus() {
        return bidOrderStatus;
    }

    public void setBidOrderStatus(Integer bidOrderStatus) {
        this.bidOrderStatus = bidOrderStatus;
    }

    /**
     * Weight and prices are BigDecimal values kept as set, scale included, and none of them is
     * rounded or compared here.
     */
    public BigDecimal getSingleTransWeight() {
        return singleTransWeight;
    }

    public void setSingleTransWeight(BigDecimal singleTransWeight) {
        this.singleTransWeight = singleTransWeight;
    }

    /**
     * Returns the list instance that is held, not a copy; the separate vehicleTypeNameShow string
     * is not rebuilt from it.
     */
    public List<String> getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(List<String> vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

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
     * The minimum, maximum and quoted price are set independently, with no range check between
     * them in this class.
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

    public BigDecimal getQuotePrice() {
        return quotePrice;
    }

    public void setQuotePrice(BigDecimal quotePrice) {
        this.quotePrice = quotePrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * Start, end and loading times are display strings only, so keeping the start before the end
     * is the job of whatever builds them.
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
     * Each loading place part is a separate field, and setting the id fills no name or address
     * part.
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
     * The unloading fields match the loading fields one for one and are set and read the same way.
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

    /**
     * Reads 0 for a record whose status was never set, because the field is a primitive int, so
     * this value alone cannot tell an unset record from a real status of 0.
     */
    public int getQuoteStatus() {
        return quoteStatus;
    }

    /**
     * Accepts any int, with no check against known statuses, and quoteStatusName is not updated to
     * match.
     */
    public void setQuoteStatus(int quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

    public String getQuoteStatusName() {
        return quoteStatusName;
    }

    /**
     * The status name is stored as given and can disagree with quoteStatus if only one of the two
     * is set.
     */
    public void setQuoteStatusName(String quoteStatusName) {
        this.quoteStatusName = quoteStatusName;
    }

    /**
     * Holds ready-made text for display on a successful quote; it is not computed from any
     * timestamp in this bean.
     */
    public String getQuoteConfirmTimeTip() {
        return quoteConfirmTimeTip;
    }

    public void setQuoteConfirmTimeTip(String quoteConfirmTimeTip) {
        this.quoteConfirmTimeTip = quoteConfirmTimeTip;
    }
}
