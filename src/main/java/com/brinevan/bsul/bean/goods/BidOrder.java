/*
 * Serializable bean for a bid order that mixes order data (numbers, places, region codes,
 * coordinates) with filter-style values such as time ranges, a quote status list and a query flag.
 * Every field is a boxed type, a String or a List, so each stays null until its setter is called.
 * BidOrderInfo, by contrast, uses primitives for its status codes and prices, which read 0 when
 * unset. There is no logic beyond the getters and setters, so no field is checked, parsed or
 * derived from another.
 */
package com.brinevan.bsul.bean.goods;

import java.io.Serializable;
import java.util.List;

public class BidOrder implements Serializable {
    /**
     * Boxed Long, null until set, while BidOrderInfo keeps the same id as a String, so copying
     * between the two needs a conversion.
     */
    private Long bidOrderId;//		招标单id
    private Long tenantDriverId;//		租户司机id
    private String bidOrderNo;//	招标单单号
    /**
     * Kept as text in the noted pattern, and nothing in this class parses it, so a malformed value
     * is stored unchanged.
     */
    private String bidStartTime;//	招标开始时间(yyyy-MM-dd HH:mm)
    private String bidEndTime;//	招标结束时间(yyyy-MM-dd HH:mm)
    /**
     * Integer, so it can be null; BidOrderInfo documents the codes 1 to 3 for its status field of
     * the same name.
     */
    private Integer bidOrderStatus;//	招标单状态
    /**
     * Null when unset, which is neither of the two listed codes.
     */
    private Integer bidOrderResult;//		1-竞标订单 2-积压订单
    private Integer quoteStatus;//		是否已报价(1已报价，0未报价)
    /**
     * Can hold several status values while quoteStatus holds one; both can be set at once and
     * nothing here reconciles them.
     */
    private List<Integer> quoteStatusList;//		报价状态列表

    /**
     * Only the value 1 is documented, and null or any other number is stored without complaint.
     */
    private Integer queryNotQuote;//	是否查询满足条件未报价单 1 是
    private String entrustmentFormNo;//	委托单号
    private String clientName;//	客户名称/货主
    private String loadingPlaceName;//	装货地名称
    private String unloadingPlaceName;//	卸货地名称
    /**
     * createTimeStart and createTimeEnd are free-form strings, and nothing here checks that the
     * start comes before the end.
     */
    private String createTimeStart;//	接单开始时间
    private String createTimeEnd;//	接单结束时间
    private Integer tenantId;//		租户id
    /**
     * Longitude and latitude are boxed and set separately, so one can be present while the other
     * is null.
     */
    private Double appLongitude;//经度
    private Double appLatitude;//纬度
    /**
     * Region codes are Strings here, whereas R_Province and R_City keep adrCode as an int, so
     * matching them needs a conversion.
     */
    private String loadingProvCode;// 	起始地省级
    private String loadingCityCode;// 	起始地市级
    private String loadingDistCode;// 	起始地区级
    private String unloadingProvCode;// 	目的地省级
    private String unloadingCityCode;// 	目的地市级
    private String unloadingDistCode;// 	目的地区级
    /**
     * The Full fields sit beside the short loadingPlaceName and unloadingPlaceName, and each pair
     * is set independently, with neither derived from the other.
     */
    private String loadingPlaceNameFull;//	装货地全称
    private String unloadingPlaceNameFull;//	卸货地全称
    private String loadingPlaceDetailAdrFull;//	装货地详细地址全称
    private String unloadingPlaceDetailAdrFull;//	卸货地详细地址全称

    public Long getBidOrderId() {
        return bidOrderId;
    }

    public void setBidOrderId(Long bidOrderId) {
        this.bidOrderId = bidOrderId;
    }

    public Long getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(Long tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }

    public Integer getQueryNotQuote() {
        return queryNotQuote;
    }

    public void setQueryNotQuote(Integer queryNotQuote) {
        this.queryNotQuote = queryNotQuote;
    }

    public String getBidOrderNo() {
        return bidOrderNo;
    }

    public void setBidOrderNo(String bidOrderNo) {
        this.bidOrderNo = bidOrderNo;
    }

    public String getBidStartTime() {
        return bidStartTime;
    }

    public void setBidStartTime(String bidStartTime) {
        this.bidStartTime = bidStartTime;
    }

    public String getBidEndTime() {
        return bidEndTime;
    }

    public void setBidEndTime(String bidEndTime) {
        this.bidEndTime = bidEndTime;
    }

    public Integer getBidOrderStatus() {
        return bidOrderStatus;
    }

    public void setBidOrderStatus(Integer bidOrderStatus) {
        this.bidOrderStatus = bidOrderStatus;
    }

    public Integer getBidOrderResult() {
        return bidOrderResult;
    }

    public void setBidOrderResult(Integer bidOrderResult) {
        this.bidOrderResult = bidOrderResult;
    }

    public Integer getQuoteStatus() {
        return quoteStatus;
    }

    public void setQuoteStatus(Integer quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this object.
     */
    public List<Integer> getQuoteStatusList() {
        return quoteStatusList;
    }

    public void setQuoteStatusList(List<Integer> quoteStatusList) {
        this.quoteStatusList = quoteStatusList;
    }

    public String getEntrustmentFormNo() {
        return entrustmentFormNo;
    }

    public void setEntrustmentFormNo(String entrustmentFormNo) {
        this.entrustmentFormNo = entrustmentFormNo;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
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

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public Double getAppLongitude() {
        return appLongitude;
    }

    public void setAppLongitude(Double appLongitude) {
        this.appLongitude = appLongitude;
    }

    public Double getAppLatitude() {
        return appLatitude;
    }

    public void setAppLatitude(Double appLatitude) {
        this.appLatitude = appLatitude;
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

    public String getLoadingPlaceNameFull() {
        return loadingPlaceNameFull;
    }

    public void setLoadingPlaceNameFull(String loadingPlaceNameFull) {
        this.loadingPlaceNameFull = loadingPlaceNameFull;
    }

    public String getUnloadingPlaceNameFull() {
        return unloadingPlaceNameFull;
    }

    public void setUnloadingPlaceNameFull(String unloadingPlaceNameFull) {
        this.unloadingPlaceNameFull = unloadingPlaceNameFull;
    }

    public String getLoadingPlaceDetailAdrFull() {
        return loadingPlaceDetailAdrFull;
    }

    public void setLoadingPlaceDetailAdrFull(String loadingPlaceDetailAdrFull) {
        this.loadingPlaceDetailAdrFull = loadingPlaceDetailAdrFull;
    }

    public String getUnloadingPlaceDetailAdrFull() {
        return unloadingPlaceDetailAdrFull;
    }

    public void setUnloadingPlaceDetailAdrFull(String unloadingPlaceDetailAdrFull) {
        this.unloadingPlaceDetailAdrFull = unloadingPlaceDetailAdrFull;
    }
}
