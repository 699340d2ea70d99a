/*
 * Holds the search filters for the quote listing: loading and unloading areas as province, city
 * and district codes, typed detailed addresses, a loading date, a can-take-order flag and a suffix
 * for exact form-number search. Each field is stored and returned unchanged, starts as null and is
 * not validated. The area codes here are Strings named loadingProvCode and loadingDistCode. The
 * platform goods request uses Integer codes named loadingProvinceCode and loadingDistrictCode, so
 * code shared between the two must map both names and types.
 */
package com.brinevan.bsul.bean.request.goods;

/**
 * <Description> 报价 <br>
 * 
 */
public class ReqQuote {

    /**
     * 装货所在省区域编码
     */
    private String loadingProvCode;
    /**
     * 装货所在市区域编码
     */
    private String loadingCityCode;
    /**
     * 装货所在区区域编码
     */
    private String loadingDistCode;
    /**
     * 卸货所在省区域编码
     */
    private String unloadingProvCode;
    /**
     * 卸货所在市区域编码
     */
    private String unloadingCityCode;
    /**
     * 卸货所在区区域编码
     */
    private String unloadingDistCode;

    /**
     * 详细装货地址类别字典值
     */
    private Integer loadingPlaceAddressType;

    /**
     * 详细装货地址（供应商联系人）
     */
    private String loadingPlaceAddress;

    /**
     * 详细卸货地址类别字典值
     */
    private Integer unloadingPlaceAddressType;

    /**
     * 详细卸货地址（收货人联系人）
     */
    private String unloadingPlaceAddress;

    /**
     * 装货日期
     */
    private String loadingDate;
    /**
     * 可接单：0否 1是
     */
    private Integer canTakeOrder;
    /**
     * 精确搜索（委托单号后4位）
     */
    private String accurateSearchEntrustmentFormNo;

    /**
     * Because the codes are Strings, a code with leading zeros keeps them, and two codes compare
     * by text equality, not by numeric value.
     */
    public String getLoadingProvCode() {
        return loadingProvCode;
    }

    public void setLoadingProvCode(String loadingProvCode) {
        this.loadingProvCode = loadingProvCode;
    }

    public String getLoadingCityCode() {
        return loadingCityCode;
    }

    public void setLoadingCityCode(String loadingCityCode) {
        this.loadingCityCode = loadingCityCode;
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

    public String getUnloadingCityCode() {
        return unloadingCityCode;
    }

    public void setUnloadingCityCode(String unloadingCityCode) {
        this.unloadingCityCode = unloadingCityCode;
    }

    public String getUnloadingDistCode() {
        return unloadingDistCode;
    }

    public void setUnloadingDistCode(String unloadingDistCode) {
        this.unloadingDistCode = unloadingDistCode;
    }

    /**
     * The address type and the address text are set separately, so nothing keeps a type value
     * paired with its matching address.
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
     * loadingDate is a String with no format imposed here, so a caller parsing it must handle null
     * and whatever format the sender used.
     */
    public String getLoadingDate() {
        return loadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    /**
     * Documented as 0 or 1, but any Integer value or null is accepted.
     */
    public Integer getCanTakeOrder() {
        return canTakeOrder;
    }

    public void setCanTakeOrder(Integer canTakeOrder) {
        this.canTakeOrder = canTakeOrder;
    }

    /**
     * No length check is applied, so the value need not be four characters long.
     */
    public String getAccurateSearchEntrustmentFormNo() {
        return accurateSearchEntrustmentFormNo;
    }

    public void setAccurateSearchEntrustmentFormNo(String accurateSearchEntrustmentFormNo) {
        this.accurateSearchEntrustmentFormNo = accurateSearchEntrustmentFormNo;
    }
}
