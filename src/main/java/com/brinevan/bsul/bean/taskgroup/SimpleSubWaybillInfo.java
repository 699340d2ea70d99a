/*
 * Holds a flat summary of one sub waybill: task identity, loading and unloading places, vehicle
 * and driver, goods and client, booking times, weights, pricing modes and a set of integer flags.
 * Every value is a plain field with a getter and setter, so the class computes nothing and checks
 * nothing. Boxed fields read null when unset, while the int and double ones read 0 or 0.0. That
 * difference matters wherever zero is also a meaningful code.
 */
package com.brinevan.bsul.bean.taskgroup;

import java.io.Serializable;

/**
 * Serializable works because every field is a String, a boxed number or a primitive, all of which
 * Java serialization accepts.
 */
public class SimpleSubWaybillInfo implements Serializable {
    // 子运单 id
    private Long taskId;

    // 子运单号
    private String taskNo;

    // 装货地 id
    private Long loadingPlaceId;

    // 装货地省份
    private String loadingProvName;

    // 装货地市
    private String loadingCityName;

    // 装货地县(区)
    private String loadingDistName;

    // 装货地详细地址
    private String loadingDetailAdr;

    // 卸货地 id
    private Long unloadingPlaceId;

    // 卸货地省份
    private String unloadingProvName;

    // 卸货地市
    private String unloadingCityName;

    // 卸货地县
    private String unloadingDistName;

    // 卸货地详细地址
    private String unloadingDetailAdr;

    // 车牌号
    private String vehicleNo;

    // 司机名字
    private String driverName;

    // 货物名称
    private String goodsItemName;

    // 客户名称
    private String clientName;

    // 预约装车时间
    private String entrustLoadingDateStr;

    // 预约装车时间结束时间
    private String entrustLoadingDateEndTimeStr;

    // 运单生产时间
    private String taskCreateTime;

    // 子运单停靠费是否大于0
    private Integer contractFlagType;

    // 货物重量
    private Double fixedReceiptWeight;

    // 车辆载重
    private Double vehicleWeight;

    // 发车时过过车 是否配置全部码段，1 需要 0 不需要，客户需要
    private int wheBgWeigh;

    /**
     * A primitive double, so an unset empty weight reads 0.0 and cannot be told apart from a
     * measured zero, unlike the nullable Double weights above it.
     */
    private double loadingEmptyWeight;

    // 客户付费模式 1 按月付 2计量付费3到付
    private Integer customerPricingMode;

    //司机付费模式 1站台付费 2 司机自行缴费(包含司机缴费和门岗缴费)
    private int driverPricingMode;

    // 是否过平台
    private Integer prodLogiIsPlatformStmt;

    //业务类型 1油运货品 2工程货品
    private int bizType;

    // 最小重量
    private Long minWeight;

    //最大重量
    private Long maxWeight;

    //是否填写运单需要填写保安号
    private Integer wheUpdateGuard;

    //是否需要填写货品
    private Integer wheUpdateGoods;

    //运单的状态
    private int taskStatus;

    // 装货地
    private String loadingPlaceName;

    // 卸货地
    private String unloadingPlaceName;

    // 是否零担 1 是 0 否
    private Integer wheLessThanCarload;

    // 是否调用货主上传称列表信息接口
    private Integer wheUploadWeightList;

    //未承运凭证提示
    private String notLoadWarnMsg;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    /**
     * Each place is kept both as an id and as separate province, city, district and detail
     * strings, plus a name further down. Nothing here joins them into one address, so display code
     * must assemble the parts itself.
     */
    public Long getLoadingPlaceId() {
        return loadingPlaceId;
    }

    public void setLoadingPlaceId(Long loadingPlaceId) {
        this.loadingPlaceId = loadingPlaceId;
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
     * The unloading fields mirror the loading ones part for part and are set independently; an id
     * and its texts are never checked against each other.
     */
    public Long getUnloadingPlaceId() {
        return unloadingPlaceId;
    }

    public void setUnloadingPlaceId(Long unloadingPlaceId) {
        this.unloadingPlaceId = unloadingPlaceId;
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

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * Booking start and end times are plain strings with no parsing or ordering check, so an end
     * before the start passes through unchanged.
     */
    public String getEntrustLoadingDateStr() {
        return entrustLoadingDateStr;
    }

    public void setEntrustLoadingDateStr(String entrustLoadingDateStr) {
        this.entrustLoadingDateStr = entrustLoadingDateStr;
    }

    public String getEntrustLoadingDateEndTimeStr() {
        return entrustLoadingDateEndTimeStr;
    }

    public void setEntrustLoadingDateEndTimeStr(String entrustLoadingDateEndTimeStr) {
        this.entrustLoadingDateEndTimeStr = entrustLoadingDateEndTimeStr;
    }

    /**
     * taskCreateTime is likewise a plain string, kept in whatever format the setter received.
     */
    public String getTaskCreateTime() {
        return taskCreateTime;
    }

    public void setTaskCreateTime(String taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    /**
     * This is a nullable Integer, so callers must handle null as well as its numeric values.
     */
    public Integer getContractFlagType() {
        return contractFlagType;
    }

    public void setContractFlagType(Integer contractFlagType) {
        this.contractFlagType = contractFlagType;
    }

    /**
     * fixedReceiptWeight and vehicleWeight are nullable Doubles, so a comparison written with
     * primitives throws NullPointerException on unboxing when either is unset.
     */
    public Double getFixedReceiptWeight() {
        return fixedReceiptWeight;
    }

    public void setFixedReceiptWeight(Double fixedReceiptWeight) {
        this.fixedReceiptWeight = fixedReceiptWeight;
    }

    public Double getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(Double vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    /**
     * wheBgWeigh is a primitive int documented as 1 or 0, so an unset value reads 0 and looks the
     * same as an explicit 0.
     */
    public int getWheBgWeigh() {
        return wheBgWeigh;
    }

    public void setWheBgWeigh(int wheBgWeigh) {
        this.wheBgWeigh = wheBgWeigh;
    }

    public double getLoadingEmptyWeight() {
        return loadingEmptyWeight;
    }

    public void setLoadingEmptyWeight(double loadingEmptyWeight) {
        this.loadingEmptyWeight = loadingEmptyWeight;
    }

    /**
     * customerPricingMode is nullable, while driverPricingMode below is a primitive int whose
     * documented codes start at 1, so a 0 there means no mode was set.
     */
    public Integer getCustomerPricingMode() {
        return customerPricingMode;
    }

    public void setCustomerPricingMode(Integer customerPricingMode) {
        this.customerPricingMode = customerPricingMode;
    }

    public int getDriverPricingMode() {
        return driverPricingMode;
    }

    public void setDriverPricingMode(int driverPricingMode) {
        this.driverPricingMode = driverPricingMode;
    }

    public Integer getProdLogiIsPlatformStmt() {
        return prodLogiIsPlatformStmt;
    }

    public void setProdLogiIsPlatformStmt(Integer prodLogiIsPlatformStmt) {
        this.prodLogiIsPlatformStmt = prodLogiIsPlatformStmt;
    }

    /**
     * bizType codes start at 1, so the default 0 means unset rather than either documented type.
     */
    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    /**
     * minWeight and maxWeight are Longs, unlike the Double weights elsewhere, so fractional limits
     * cannot be stored; nothing checks that the minimum is not above the maximum.
     */
    public Long getMinWeight() {
        return minWeight;
    }

    public void setMinWeight(Long minWeight) {
        this.minWeight = minWeight;
    }

    public Long getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(Long maxWeight) {
        this.maxWeight = maxWeight;
    }

    /**
     * wheUpdateGuard, wheUpdateGoods, wheLessThanCarload and wheUploadWeightList are nullable
     * Integers, unlike the int wheBgWeigh, so a flag check must handle null before comparing with
     * 1.
     */
    public Integer getWheUpdateGuard() {
        return wheUpdateGuard;
    }

    public void setWheUpdateGuard(Integer wheUpdateGuard) {
        this.wheUpdateGuard = wheUpdateGuard;
    }

    public Integer getWheUpdateGoods() {
        return wheUpdateGoods;
    }

    public void setWheUpdateGoods(Integer wheUpdateGoods) {
        this.wheUpdateGoods = wheUpdateGoods;
    }

    /**
     * taskStatus is a primitive int, so an unset status reads 0 and cannot be told apart from a
     * status explicitly set to 0.
     */
    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * loadingPlaceName and unloadingPlaceName are set separately from the place ids and address
     * parts, so they can disagree if callers fill them from different sources.
     */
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

    public Integer getWheLessThanCarload() {
        return wheLessThanCarload;
    }

    public void setWheLessThanCarload(Integer wheLessThanCarload) {
        this.wheLessThanCarload = wheLessThanCarload;
    }

    public Integer getWheUploadWeightList() {
        return wheUploadWeightList;
    }

    public void setWheUploadWeightList(Integer wheUploadWeightList) {
        this.wheUploadWeightList = wheUploadWeightList;
    }

    /**
     * notLoadWarnMsg is free text; a null or empty value is stored as given.
     */
    public String getNotLoadWarnMsg() {
        return notLoadWarnMsg;
    }

    public void setNotLoadWarnMsg(String notLoadWarnMsg) {
        this.notLoadWarnMsg = notLoadWarnMsg;
    }
}
