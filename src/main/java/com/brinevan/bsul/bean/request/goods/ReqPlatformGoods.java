/*
 * Holds the filters for searching platform goods: an optional grab order ID, a loading date,
 * loading and unloading areas given as province, city and district codes with a typed detailed
 * address, a can-take-order flag and a suffix for exact form-number search. Every field starts as
 * null and is stored without checks, so a filter is present only when the caller sets it. The area
 * codes are Integers here, while the quote request holds the same kind of codes as Strings, so
 * moving values between the two beans needs a conversion.
 */
package com.brinevan.bsul.bean.request.goods;

/**
 * <Description> 平台货源请求Bean <br>
 *
 */
public class ReqPlatformGoods {

    /**
     * 抢单id
     */
    private Long grabOrderId;
    /**
     * 装货日期
     */
    private String date;
    /**
     * 装货所在省行政代码
     */
    private Integer loadingProvinceCode;
    /**
     * 装货所在市行政代码
     */
    private Integer loadingCityCode;
    /**
     * 装货所在区行政代码
     */
    private Integer loadingDistrictCode;
    /**
     * 详细装货地址类别字典值（供应商联系人）
     */
    private Integer loadingPlaceAddressType;
    /**
     * 详细装货地址（供应商联系人）
     */
    private String loadingPlaceAddress;
    /**
     * 卸货所在省行政代码
     */
    private Integer unloadingProvinceCode;
    /**
     * 卸货所在市行政代码
     */
    private Integer unloadingCityCode;
    /**
     * 卸货所在区行政代码
     */
    private Integer unloadingDistrictCode;
    /**
     * 详细卸货地址类别字典值（收货人联系人）
     */
    private Integer unloadingPlaceAddressType;
    /**
     * 详细卸货地址（收货人联系人）
     */
    private String unloadingPlaceAddress;

    /**
     * 可接单：0否 1是
     */
    private Integer canTakeOrder;
    /**
     * 精确搜索（委托单号后4位）
     */
    private String accurateSearchEntrustmentFormNo;

    public Long getGrabOrderId() {
        return grabOrderId;
    }

    public void setGrabOrderId(Long grabOrderId) {
        this.grabOrderId = grabOrderId;
    }

    /**
     * The date is a plain String, so its format is set by the sender and this class neither parses
     * nor checks it.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Province, city and district codes are independent fields. This class does not check that a
     * city lies in the given province or that a district lies in the given city.
     */
    public Integer getLoadingProvinceCode() {
        return loadingProvinceCode;
    }

    public void setLoadingProvinceCode(Integer loadingProvinceCode) {
        this.loadingProvinceCode = loadingProvinceCode;
    }

    public Integer getLoadingCityCode() {
        return loadingCityCode;
    }

    public void setLoadingCityCode(Integer loadingCityCode) {
        this.loadingCityCode = loadingCityCode;
    }

    public Integer getLoadingDistrictCode() {
        return loadingDistrictCode;
    }

    public void setLoadingDistrictCode(Integer loadingDistrictCode) {
        this.loadingDistrictCode = loadingDistrictCode;
    }

    /**
     * The address type is held apart from the address text, so setting one leaves the other
     * unchanged and the two can disagree.
     */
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

    public Integer getUnloadingProvinceCode() {
        return unloadingProvinceCode;
    }

    public void setUnloadingProvinceCode(Integer unloadingProvinceCode) {
        this.unloadingProvinceCode = unloadingProvinceCode;
    }

    public Integer getUnloadingCityCode() {
        return unloadingCityCode;
    }

    public void setUnloadingCityCode(Integer unloadingCityCode) {
        this.unloadingCityCode = unloadingCityCode;
    }

    public Integer getUnloadingDistrictCode() {
        return unloadingDistrictCode;
    }

    public void setUnloadingDistrictCode(Integer unloadingDistrictCode) {
        this.unloadingDistrictCode = unloadingDistrictCode;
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

    /**
     * canTakeOrder is documented as 0 or 1, but the Integer accepts any value or null, and no
     * default is applied here.
     */
    public Integer getCanTakeOrder() {
        return canTakeOrder;
    }

    public void setCanTakeOrder(Integer canTakeOrder) {
        this.canTakeOrder = canTakeOrder;
    }

    /**
     * The exact-search value is stored as given with no length check, so a value longer or shorter
     * than four characters passes through this class unchanged.
     */
    public String getAccurateSearchEntrustmentFormNo() {
        return accurateSearchEntrustmentFormNo;
    }

    public void setAccurateSearchEntrustmentFormNo(String accurateSearchEntrustmentFormNo) {
        this.accurateSearchEntrustmentFormNo = accurateSearchEntrustmentFormNo;
    }
}
