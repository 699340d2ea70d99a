/*
 * Carries a driver's load confirmation for one task and waybill group: display names for the
 * loading and unloading places and the goods, the forecast total weight, and a list of per-waybill
 * LoadAllocateInfo entries. The class stores values without checking them, so the required markers
 * on the two IDs are not enforced here.
 */
package com.brinevan.bsul.bean.request.bgtask;

import com.brinevan.bsul.bean.bgtask.LoadAllocateInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 司机任务点校验
 *
 */
public class ReqConfirmLoad {
    /**
     * 司机任务ID（必填）
     */
    private Long driverTaskId;
    /**
     * 运单组ID（必填）
     */
    private Long entrustmentFormGroupId;

    /**
     * 装货地点
     */
    private String loadingPlaceNames;
    /**
     * 卸货地点
     */
    private String unloadingPlaceNames;
    /**
     * 商品名称
     */
    private String goodsItemNames;
    /**
     * 预装总吨数
     */
    private BigDecimal forecastWeight;

    /**
     * 运单详情列表
     */
    private List<LoadAllocateInfo> entrustmentDeliveryReleases;

    public Long getDriverTaskId() {
        return driverTaskId;
    }

    public void setDriverTaskId(Long driverTaskId) {
        this.driverTaskId = driverTaskId;
    }

    public Long getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(Long entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }

    public String getLoadingPlaceNames() {
        return loadingPlaceNames;
    }

    public void setLoadingPlaceNames(String loadingPlaceNames) {
        this.loadingPlaceNames = loadingPlaceNames;
    }

    public String getUnloadingPlaceNames() {
        return unloadingPlaceNames;
    }

    public void setUnloadingPlaceNames(String unloadingPlaceNames) {
        this.unloadingPlaceNames = unloadingPlaceNames;
    }

    public String getGoodsItemNames() {
        return goodsItemNames;
    }

    public void setGoodsItemNames(String goodsItemNames) {
        this.goodsItemNames = goodsItemNames;
    }

    /**
     * forecastWeight is a BigDecimal, and its equals method counts scale: 12.5 and 12.50 are
     * unequal under equals, but compareTo returns 0, so weight checks need compareTo.
     */
    public BigDecimal getForecastWeight() {
        return forecastWeight;
    }

    public void setForecastWeight(BigDecimal forecastWeight) {
        this.forecastWeight = forecastWeight;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this request. The list is null until set.
     */
    public List<LoadAllocateInfo> getEntrustmentDeliveryReleases() {
        return entrustmentDeliveryReleases;
    }

    public void setEntrustmentDeliveryReleases(List<LoadAllocateInfo> entrustmentDeliveryReleases) {
        this.entrustmentDeliveryReleases = entrustmentDeliveryReleases;
    }
}
