/*
 * Carries the filters for a goods-hall listing query: loading and unloading province, city and
 * district codes, the loading date, the loading point's coordinates, an order-taking code,
 * address-or-city search text with type flags, exact-match keys for one entrustment form or main
 * task, and the ordering platform. It is a plain bean with no constructor logic and no validation.
 * Getters return whatever the setters last stored, and unset fields stay null.
 */
package com.brinevan.bsul.bean.request;

public class ReqGoodsHall {
    private String  loadingProvCode;//装货省编码
    private String  loadingDistCode;//装货区编码
    private String unloadingProvCode;//卸货省编码
    private String unloadingDistCode;//卸货区编码
    /**
     * Plain String; no date format is enforced here, so the text is passed on just as the caller
     * set it.
     */
    private String loadingDate;//装货日期
    private String loadingCityCode;//装货市code
    private String unloadingCityCode;//卸货市code
    /**
     * Boxed Double, null when no coordinate is given; longitude and latitude are set on their own,
     * so one can be present while the other is null.
     */
    private Double loadingLongitude;//装货点（起点）经度
    private Double loadingLatitude;//装货点（起点）纬度
    /**
     * Boxed Integer, so null is kept apart from every real code.
     */
    private Integer canTakeOrder;//可接单编码
    /**
     * Read together with loadingPlaceAddress; neither is checked against the other here, so the
     * flag can be set with no address, or an address with no flag, and the unloading pair works
     * the same way.
     */
    private Integer loadingPlaceAddressType;// 装货地址类型（0：装货地址，1：装货地址所在城市）
    private String loadingPlaceAddress;// 装货地址或城市
    private Integer unloadingPlaceAddressType;// 卸货地址类型（0：卸货地址，1：卸货地址所在城市）
    private String unloadingPlaceAddress;// 卸货地址或城市
    /**
     * Together with mainTaskId this gives the exact-match keys; both are free text with no check
     * that they belong together.
     */
    private String accurateSearchEntrustmentFormNo;// 从当前页面列表精准查询的委托单号
    private String mainTaskId;// 主任务编号，精准查询关联主任务使用
    private String sourcePlatform;// 下单平台

    public String getLoadingProvCode() {
        return loadingProvCode;
    }

    public void setLoadingProvCode(String loadingProvCode) {
        this.loadingProvCode = loadingProvCode;
    }

    public String getLoadingDistCode() {
        return loadingDistCode;
    }

    public void setLoadingDistCode(String loadingDistCode) {
        this.loadingDistCode = loadingDistCode;
    }

    public String getUnloadingProvCode() {
        return unloadingProvCode;
    }

    public void setUnloadingProvCode(String unloadingProvCode) {
        this.unloadingProvCode = unloadingProvCode;
    }

    public String getUnloadingDistCode() {
        return unloadingDistCode;
    }

    public void setUnloadingDistCode(String unloadingDistCode) {
        this.unloadingDistCode = unloadingDistCode;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getLoadingCityCode() {
        return loadingCityCode;
    }

    public void setLoadingCityCode(String loadingCityCode) {
        this.loadingCityCode = loadingCityCode;
    }

    public String getUnloadingCityCode() {
        return unloadingCityCode;
    }

    public void setUnloadingCityCode(String unloadingCityCode) {
        this.unloadingCityCode = unloadingCityCode;
    }

    public Double getLoadingLongitude() {
        return loadingLongitude;
    }

    public void setLoadingLongitude(Double loadingLongitude) {
        this.loadingLongitude = loadingLongitude;
    }

    public Double getLoadingLatitude() {
        return loadingLatitude;
    }

    public void setLoadingLatitude(Double loadingLatitude) {
        this.loadingLatitude = loadingLatitude;
    }

    public Integer getCanTakeOrder() {
        return canTakeOrder;
    }

    public void setCanTakeOrder(Integer canTakeOrder) {
        this.canTakeOrder = canTakeOrder;
    }

    public Integer getLoadingPlaceAddressType() {
        return loadingPlaceAddressType;
    }

    public void setLoadingPlaceAddressType(Integer loadingPlaceAddressType) {
        this.loadingPlaceAddressType = loadingPlaceAddressType;
    }

    public String getLoadingPlaceAddress() {
        return loadingPlaceAddress;
    }

    public void setLoadingPlaceAddress(String loadingPlaceAddress) {
        this.loadingPlaceAddress = loadingPlaceAddress;
    }

    public Integer getUnloadingPlaceAddressType() {
        return unloadingPlaceAddressType;
    }

    public void setUnloadingPlaceAddressType(Integer unloadingPlaceAddressType) {
        this.unloadingPlaceAddressType = unloadingPlaceAddressType;
    }

    public String getUnloadingPlaceAddress() {
        return unloadingPlaceAddress;
    }

    public void setUnloadingPlaceAddress(String unloadingPlaceAddress) {
        this.unloadingPlaceAddress = unloadingPlaceAddress;
    }

    public String getAccurateSearchEntrustmentFormNo() {
        return accurateSearchEntrustmentFormNo;
    }

    public void setAccurateSearchEntrustmentFormNo(String accurateSearchEntrustmentFormNo) {
        this.accurateSearchEntrustmentFormNo = accurateSearchEntrustmentFormNo;
    }

    public String getMainTaskId() {
        return mainTaskId;
    }

    public void setMainTaskId(String mainTaskId) {
        this.mainTaskId = mainTaskId;
    }

    public String getSourcePlatform() {
        return sourcePlatform;
    }

    public void setSourcePlatform(String sourcePlatform) {
        this.sourcePlatform = sourcePlatform;
    }
}
