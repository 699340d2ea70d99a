/*
 * Records one common route of a driver: route ID and type, driver and client, loading and
 * unloading places, each with province, city and district codes and names plus a detail string,
 * and a goods item. It is Serializable and has only direct accessors, so no field is derived from
 * another; for example, setting a city code leaves the city name as it was. All fields are boxed
 * types or strings and so start as null.
 */
package com.brinevan.bsul.bean.user.commline;

import java.io.Serializable;

/**
 * 司机常用线路
 */

public class CommonLine implements Serializable {
    /**
     * 司机线路id
     */
    private String driverRouteId;
    /**
     * 司机id
     */
    private String tenantDriverId;
    /**
     * 客户id
     */
    private Long clientId;
    /**
     * 客户名称
     */
    private String clientName;

    /**
     * 装货地省代码
     */
    private Integer loadingProvCode;

    /**
     * 装货地市代码
     */
    private Integer loadingCityCode;

    /**
     * 装货地区代码
     */
    private Integer loadingDistCode;
    /**
     * 装货地省名称
     */
    private String loadingProvName;

    /**
     * 装货地城市名称
     */
    private String loadingCityName;
    /**
     * 装货地区名称
     */
    private String loadingDistName;

    /**
     * A string kept beside the loading region codes and names; nothing in this class builds it
     * from them or checks that it agrees.
     */
    private String loadingDetailAdr;
    /**
     * 卸货地省代码
     */
    private Integer unloadingProvCode;

    /**
     * 卸货地市代码
     */
    private Integer unloadingCityCode;

    /**
     * 卸货地区代码
     */
    private Integer unloadingDistCode;

    /**
     * 卸货地省名称
     */
    private String unloadingProvName;

    /**
     * 卸货地城市名称
     */
    private String unloadingCityName;

    /**
     * 卸货地区名称
     */
    private String unloadingDistName;
    /**
     * The unloading counterpart of loadingDetailAdr, likewise unlinked to the unloading region
     * fields.
     */
    private String unloadingDetailAdr;

    /**
     * 装货地id
     */
    private Long loadingPlaceId;
    /**
     * 装货地名称
     */
    private String loadingPlaceName;
    /**
     * 卸货地id
     */
    private Long unloadingPlaceId;
    /**
     * 卸货地名称
     */
    private String unloadingPlaceName;
    /**
     * 货品id
     */
    private Long goodsItemId;
    /**
     * 货品名称
     */
    private String goodsItemName;
    /**
     * 司机线路类型
     * 1.自助设置 2.派单匹配
     */
    private Integer driverRouteType;

    /**
     * Per the field note, 1 is a route the driver set up and 2 one matched from dispatch; any
     * other Integer, or null, is stored without complaint.
     */
    public Integer getDriverRouteType() {
        return driverRouteType;
    }

    public void setDriverRouteType(Integer driverRouteType) {
        this.driverRouteType = driverRouteType;
    }

    /**
     * Client ID is a Long here while route and driver IDs are strings, so comparing across them
     * needs a conversion.
     */
    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * Place IDs are Long in this class, whereas CustomerLine holds its place IDs as strings;
     * copying between the two needs parsing.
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

    /**
     * Goods item ID and name are set separately, so nothing keeps them describing the same item.
     */
    public Long getGoodsItemId() {
        return goodsItemId;
    }

    public void setGoodsItemId(Long goodsItemId) {
        this.goodsItemId = goodsItemId;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    public String getDriverRouteId() {
        return driverRouteId;
    }

    public void setDriverRouteId(String driverRouteId) {
        this.driverRouteId = driverRouteId;
    }

    /**
     * Region codes are boxed Integers; an unset code is null, not 0, so unboxing needs a null
     * check.
     */
    public Integer getLoadingCityCode() {
        return loadingCityCode;
    }

    public void setLoadingCityCode(Integer loadingCityCode) {
        this.loadingCityCode = loadingCityCode;
    }

    public String getLoadingCityName() {
        return loadingCityName;
    }

    public void setLoadingCityName(String loadingCityName) {
        this.loadingCityName = loadingCityName;
    }

    public Integer getLoadingDistCode() {
        return loadingDistCode;
    }

    public void setLoadingDistCode(Integer loadingDistCode) {
        this.loadingDistCode = loadingDistCode;
    }

    public String getLoadingDistName() {
        return loadingDistName;
    }

    public void setLoadingDistName(String loadingDistName) {
        this.loadingDistName = loadingDistName;
    }

    /**
     * Province, city and district form a three-level region, but this class does not check that a
     * city code lies within the set province.
     */
    public Integer getLoadingProvCode() {
        return loadingProvCode;
    }

    public void setLoadingProvCode(Integer loadingProvCode) {
        this.loadingProvCode = loadingProvCode;
    }

    public String getLoadingProvName() {
        return loadingProvName;
    }

    public void setLoadingProvName(String loadingProvName) {
        this.loadingProvName = loadingProvName;
    }

    /**
     * Driver ID is a string, the same type as the driver ID in AutoOrderInfo.
     */
    public String getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(String tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }

    /**
     * The unloading region mirrors the loading one field for field, with the same null defaults
     * and no cross-checks.
     */
    public Integer getUnloadingCityCode() {
        return unloadingCityCode;
    }

    public void setUnloadingCityCode(Integer unloadingCityCode) {
        this.unloadingCityCode = unloadingCityCode;
    }

    public String getUnloadingCityName() {
        return unloadingCityName;
    }

    public void setUnloadingCityName(String unloadingCityName) {
        this.unloadingCityName = unloadingCityName;
    }

    public Integer getUnloadingDistCode() {
        return unloadingDistCode;
    }

    public void setUnloadingDistCode(Integer unloadingDistCode) {
        this.unloadingDistCode = unloadingDistCode;
    }

    public String getUnloadingDistName() {
        return unloadingDistName;
    }

    public void setUnloadingDistName(String unloadingDistName) {
        this.unloadingDistName = unloadingDistName;
    }

    public Integer getUnloadingProvCode() {
        return unloadingProvCode;
    }

    public void setUnloadingProvCode(Integer unloadingProvCode) {
        this.unloadingProvCode = unloadingProvCode;
    }

    public String getUnloadingProvName() {
        return unloadingProvName;
    }

    public void setUnloadingProvName(String unloadingProvName) {
        this.unloadingProvName = unloadingProvName;
    }

    public String getLoadingDetailAdr() {
        return loadingDetailAdr;
    }

    public void setLoadingDetailAdr(String loadingDetailAdr) {
        this.loadingDetailAdr = loadingDetailAdr;
    }

    public String getUnloadingDetailAdr() {
        return unloadingDetailAdr;
    }

    public void setUnloadingDetailAdr(String unloadingDetailAdr) {
        this.unloadingDetailAdr = unloadingDetailAdr;
    }
}
