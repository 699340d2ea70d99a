/*
 * Holds one goods source entry attached to a grab-order task: waybill number, client, places and
 * addresses split into province, city, district and detail, goods spec, a quantity description,
 * transport distance, loading window dates and contact names. It implements Serializable, and
 * every field is a String, BigDecimal or Date, each itself serializable. It has only plain getters
 * and setters, with no checks or derived values. GrabOrderInfo keeps a list of these as its items.
 */
package com.brinevan.bsul.bean.goods;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 抢单任务货源信息
 * </p>
 *
 */
public class GrabOrderEntrustInfo implements Serializable {

    // 运单编号
    private String entrustmentFormNo;

    // 客户名称
    private String clientName;

    // 装货地点
    private String loadingPlaceName;

    // 卸货地点
    private String unloadingPlaceName;

    // 货品规格
    private String goodsItemName;

    // 数量
    private String numCarDesc;

    // 运输距离
    private BigDecimal transportDistance;

    // 装货地-省/直辖市
    private String loadingProvName;

    // 装货地-市
    private String loadingCityName;

    // 装货地-区
    private String loadingDistName;

    // 装货地-详细地址
    private String loadingDetailAdr;

    // 卸货地-省/直辖市
    private String unloadingProvName;

    // 卸货地-市
    private String unloadingCityName;

    // 卸货地-区
    private String unloadingDistName;

    // 卸货地-详细地址
    private String unloadingDetailAdr;

    // 计划装货日期
    private Date loadingDate;
    /**
     * 装货截止时间
     */
    private Date loadingDateEndTime;

    // 任务运单交易价格
    private String taskTransactionPriceDesc;

    // 联系人
    private String loadingContactName;

    public String getEntrustmentFormNo() {
        return entrustmentFormNo;
    }

    public void setEntrustmentFormNo(String entrustmentFormNo) {
        this.entrustmentFormNo = entrustmentFormNo;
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

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    /**
     * Quantity comes as a ready-made description string, not a number, so it cannot be summed or
     * compared numerically without parsing.
     */
    public String getNumCarDesc() {
        return numCarDesc;
    }

    public void setNumCarDesc(String numCarDesc) {
        this.numCarDesc = numCarDesc;
    }

    /**
     * Distance is a BigDecimal and may be null; no unit is set in this class.
     */
    public BigDecimal getTransportDistance() {
        return transportDistance;
    }

    public void setTransportDistance(BigDecimal transportDistance) {
        this.transportDistance = transportDistance;
    }

    /**
     * Unlike GoodsInfo, which keeps its loading date as a String, this returns a Date; the stored
     * object itself is handed back, so calling setTime on the result alters this instance.
     */
    public Date getLoadingDate() {
        return loadingDate;
    }

    /**
     * Keeps the caller's Date object, not a copy, and does not compare it with loadingDateEndTime,
     * so an end time before the start is accepted.
     */
    public void setLoadingDate(Date loadingDate) {
        this.loadingDate = loadingDate;
    }

    public Date getLoadingDateEndTime() {
        return loadingDateEndTime;
    }

    public void setLoadingDateEndTime(Date loadingDateEndTime) {
        this.loadingDateEndTime = loadingDateEndTime;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * Price comes as a description string rather than an amount, so it carries no numeric type.
     */
    public String getTaskTransactionPriceDesc() {
        return taskTransactionPriceDesc;
    }

    public void setTaskTransactionPriceDesc(String taskTransactionPriceDesc) {
        this.taskTransactionPriceDesc = taskTransactionPriceDesc;
    }

    public String getLoadingContactName() {
        return loadingContactName;
    }

    public void setLoadingContactName(String loadingContactName) {
        this.loadingContactName = loadingContactName;
    }

    /**
     * Reads the unloadingContactName field declared further down, after the methods; Java lets
     * method bodies use a field declared later in the class.
     */
    public String getUnloadingContactName() {
        return unloadingContactName;
    }

    public void setUnloadingContactName(String unloadingContactName) {
        this.unloadingContactName = unloadingContactName;
    }

    /**
     * Address parts are separate strings; nothing here joins province, city, district and detail
     * into one address.
     */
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

    // 卸货联系人
    private String unloadingContactName;

    /**
     * No field comment; GoodsInfo declares a field with the same name, and nothing in either class
     * copies one into the other.
     */
    private String fuelChargeTip;

    public String getFuelChargeTip() {
        return fuelChargeTip;
    }

    public void setFuelChargeTip(String fuelChargeTip) {
        this.fuelChargeTip = fuelChargeTip;
    }
}
