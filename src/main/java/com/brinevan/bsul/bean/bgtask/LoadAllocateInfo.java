/*
 * Represents one allocated loading entry of an entrustment form: ids, places and addresses, goods
 * details, quantities, weights, a status code and dates. It implements Serializable, and its field
 * types (String, Integer, BigDecimal) are all serializable. All ids and createTime are Strings
 * here, unlike BgTaskInfo, which keeps entrustmentFormGroupId as Long and createTime as Date, so
 * values moved between the two need conversion. Nothing is derived inside the class; every field
 * is set and read as given.
 */
package com.brinevan.bsul.bean.bgtask;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @function 委托单分配装车信息
 */
public class LoadAllocateInfo implements Serializable {
    /**
     * Ids are text, so compare them with equals rather than ==, and parse them before passing them
     * where a Long id is expected.
     */
    private String entrustmentFormGroupId;                 //外协平台委托单组Id
    private String entrustmentFormId;                      //外协平台委托单Id
    private String entrustmentGroupDeliveryReleaseId;      //外协平台委托单提货单组id
    private String deliveryReleaseNo;                      //提货单号
    private String entrustmentFormNo;                      // 委托单编号
    private String loadingPlaceName;                       //装货地名称
    private String unloadingPlaceName;                     //卸货地名称
    private String goodsItemName;                          //货物组成
    /**
     * loadingQuantity and plandeliqty are Integer counts while forecastWeight, plandeliwet and
     * bAppointWeight are BigDecimal weights; the wrapper types are null when absent.
     */
    private Integer loadingQuantity;                       //装车量
    private BigDecimal forecastWeight;                     //计划重量
    /**
     * The listed codes 1, 2, 4, 8, 16 and 32 are distinct powers of two; the setter stores any
     * Integer, including null or an unlisted value, unchecked.
     */
    private Integer status;                                //1是发布，2是分配装车，4是部分装车，8是部分在途，16是在途，32是已完成
    private String createTime;                             //发布日期
    /**
     * orderNoTime is not built from deliveryReleaseNo and createTime here; whoever sets those two
     * must also set this one, or the summary text goes stale.
     */
    private String orderNoTime;                            //提货单号+发布日期 汇总

    private String clientName;                             // 客户名称，所有装货地址的客户名称均相同
    private String prodName;                               // 货物名称，同上。所有规则均相同
    private String spcMark;                                // 规格代码，同上
    /**
     * plandeliwet and plandeliqty are separate fields, a weight and a piece count, and nothing
     * keeps them in proportion.
     */
    private BigDecimal plandeliwet;                        //发货量
    private Integer plandeliqty;                           //发货件数
    private BigDecimal bAppointWeight;                     // 预约量
    private String loadingCityName;                        // 装货地市
    private String loadingDistName;                        // 装货地区/县 （装货地下辖区/县）
    private String loadingDetailAdr;                       // 装货地详细地址
    private String unloadingCityName;                      // 卸货地市名称
    private String unloadingDistName;                      // 卸货地区县名称
    private String unloadingDetailAdr;                     // 卸货详细地址


    public String getEntrustmentGroupDeliveryReleaseId() {
        return entrustmentGroupDeliveryReleaseId;
    }

    public void setEntrustmentGroupDeliveryReleaseId(String entrustmentGroupDeliveryReleaseId) {
        this.entrustmentGroupDeliveryReleaseId = entrustmentGroupDeliveryReleaseId;
    }

    public String getEntrustmentFormGroupId() {
        return entrustmentFormGroupId;
    }

    public void setEntrustmentFormGroupId(String entrustmentFormGroupId) {
        this.entrustmentFormGroupId = entrustmentFormGroupId;
    }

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

    public Integer getLoadingQuantity() {
        return loadingQuantity;
    }

    public void setLoadingQuantity(Integer loadingQuantity) {
        this.loadingQuantity = loadingQuantity;
    }

    /**
     * forecastWeight is BigDecimal, so compare with compareTo because equals also checks scale.
     */
    public BigDecimal getForecastWeight() {
        return forecastWeight;
    }

    public void setForecastWeight(BigDecimal forecastWeight) {
        this.forecastWeight = forecastWeight;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * createTime is returned as stored text; no date format is enforced, so callers parsing it
     * depend on what the source sent.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEntrustmentFormId() {
        return entrustmentFormId;
    }

    public void setEntrustmentFormId(String entrustmentFormId) {
        this.entrustmentFormId = entrustmentFormId;
    }

    public String getDeliveryReleaseNo() {
        return deliveryReleaseNo;
    }

    public void setDeliveryReleaseNo(String deliveryReleaseNo) {
        this.deliveryReleaseNo = deliveryReleaseNo;
    }

    public String getOrderNoTime() {
        return orderNoTime;
    }

    public void setOrderNoTime(String orderNoTime) {
        this.orderNoTime = orderNoTime;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    /**
     * Returns the BigDecimal as stored; BigDecimal is immutable, so handing it out cannot change
     * this entry.
     */
    public BigDecimal getPlandeliwet() {
        return plandeliwet;
    }

    public void setPlandeliwet(BigDecimal plandeliwet) {
        this.plandeliwet = plandeliwet;
    }

    public Integer getPlandeliqty() {
        return plandeliqty;
    }

    public void setPlandeliqty(Integer plandeliqty) {
        this.plandeliqty = plandeliqty;
    }

    public String getSpcMark() {
        return spcMark;
    }

    public void setSpcMark(String spcMark) {
        this.spcMark = spcMark;
    }

    /**
     * The accessors keep the lowercase b in getbAppointWeight and setbAppointWeight; tools that
     * derive property names from accessor names read these as bAppointWeight, and renaming them to
     * getBAppointWeight can change that name.
     */
    public BigDecimal getbAppointWeight() {
        return bAppointWeight;
    }

    public void setbAppointWeight(BigDecimal bAppointWeight) {
        this.bAppointWeight = bAppointWeight;
    }

    /**
     * The loading address is split into city, district and detail fields, and nothing here joins
     * them into one line.
     */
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
     * The unloading address uses the same three-part split as the loading address.
     */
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
