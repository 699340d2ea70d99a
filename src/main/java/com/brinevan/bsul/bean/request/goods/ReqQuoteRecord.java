/*
 * Carries the filters of a quote-record query as a plain mutable bean with only the implicit
 * no-argument constructor. Each field is exposed through a matching getter and setter that store
 * and return it with no checks, defaults or conversion. Every field is a reference type, so a
 * filter left unset reads back as null and can be told apart from any real value. The route is
 * split into province, city and district codes for each end, and two order-number fields sit side
 * by side, so the reader of the object decides which filters apply.
 */
package com.brinevan.bsul.bean.request.goods;

import java.util.List;

/**
 * 功    能：报价记录查询入参
 */

public class ReqQuoteRecord {

    /**
     * Stored independently of accurateSearchEntrustmentFormNo below, so a caller may set either,
     * both or neither.
     */
    private String entrustmentFormNo;         //委托单编号
    /**
     * The six region codes are unchecked strings, and nothing here makes a finer level depend on
     * its coarser one, so a city code may be set while the province code stays null.
     */
    private String loadingProvCode;         //出发-省
    private String loadingCityCode;         //出发-市
    private String loadingDistCode;         //出发-区
    private String unloadingProvCode;         //目的地-省
    private String unloadingCityCode;         //目的地-市
    private String unloadingDistCode;         //目的地-区
    /**
     * Integer rather than int, so an absent type stays null instead of reading as 0.
     */
    private Integer loadingPlaceAddressType;  //装货地址类型
    private String loadingPlaceAddress;       //装货地址类型记录
    private Integer unloadingPlaceAddressType; //卸货地址类型
    private String unloadingPlaceAddress;      //卸货地址类型记录
    /**
     * Kept as text, with no date parsing or format check in this class.
     */
    private String loadingDate;                //装货日期
    private Integer canTakeOrder;              //是否可接单
    private String accurateSearchEntrustmentFormNo;     //委托单编号（精准查询）

    /**
     * A list rather than a single value, so one query can name several statuses; null and an empty
     * list are both possible and are not told apart here.
     */
    private List<Integer> quoteStatusList; //报价状态

    public List<Integer> getQuoteStatusList() {
        return quoteStatusList;
    }

    public void setQuoteStatusList(List<Integer> quoteStatusList) {
        // Keeps the caller's list reference itself, so later changes to that list show through
        // getQuoteStatusList.
        this.quoteStatusList = quoteStatusList;
    }

    public String getEntrustmentFormNo() {
        return entrustmentFormNo;
    }

    public void setEntrustmentFormNo(String entrustmentFormNo) {
        this.entrustmentFormNo = entrustmentFormNo;
    }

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

    public String getLoadingDate() {
        return loadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public Integer getCanTakeOrder() {
        return canTakeOrder;
    }

    public void setCanTakeOrder(Integer canTakeOrder) {
        this.canTakeOrder = canTakeOrder;
    }

    public String getAccurateSearchEntrustmentFormNo() {
        return accurateSearchEntrustmentFormNo;
    }

    public void setAccurateSearchEntrustmentFormNo(String accurateSearchEntrustmentFormNo) {
        this.accurateSearchEntrustmentFormNo = accurateSearchEntrustmentFormNo;
    }
}
