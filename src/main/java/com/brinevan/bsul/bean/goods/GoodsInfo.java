/*
 * Carries one waybill's goods listing as plain state: identifiers, goods name and weights, loading
 * and unloading places down to district and detail address, dates kept as strings, three double
 * freight amounts plus a BigDecimal service amount, several integer flags and codes, and nested
 * lists of gates, release rules and price entries. Each field has a plain getter and setter, and
 * no method computes, validates or links one field to another. Lists and nested objects are stored
 * and returned by reference, so changes made through a getter's result are seen by every holder of
 * this object. OrderGroupInfo holds a list of these.
 */
package com.brinevan.bsul.bean.goods;

import com.brinevan.bsul.bean.appoint.AppointExtendInfo;
import com.brinevan.bsul.bean.gate.GateInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * Has only the implicit no-argument constructor. A new instance starts with null in every object
 * field, 0 in the int flags and counts, and 0.0 in the weights and amounts until setters are
 * called.
 */
public class GoodsInfo {

    /**
     * 运单id
     */
    private String entrustmentFormId;

    /**
     * 运单编号
     */
    private String entrustmentFormNo;
    /**
     * 货物名称
     */
    private String goodsItemName;

    /**
     * 预抢数量
     */
    private int dispatchVehicleQuantity;

    /**
     * 货物单位运费（货主给予物流商）
     */
    private double goodsUnitPrice;

    /**
     * 重量（货主项下总重量）
     */
    private double goodsWeight;
    /**
     * Plain int with no listed codes; it reads 0 until set, and OrderGroupInfo keeps its own
     * bizType that nothing here copies into or out of.
     */
    private int bizType;
    /**
     * 货主
     */
    private String goodsOwner;
    /**
     * Single place names kept beside, and independent of, the province, city, district and
     * detail-address fields below; nothing joins those parts into these names.
     */
    private String loadingPlaceName;
    private String unloadingPlaceName;
    /**
     * Free-text note with no length or content checks in this class.
     */
    private String memo;
    /**
     * 装货地址明细
     */
    private String loadingDetailAdr;

    /**
     * 卸货地址明细
     */
    private String unloadingDetailAdr;

    /**
     * 装货日期
     */
    private String loadingDate;
    /**
     * 装货截止时间
     */
    private String loadingDateEndTime;

    /**
     * 客户名称
     */
    private String clientName;

    /**
     * 物流商应付运费（物流商给予司机）
     */
    private double transactionPrice;

    /**
     * 司机运费（司机收入）
     */
    private double carrierDriverPrice;

    /**
     * 剩余货物重量
     */
    private double remainingGoodsWeight;


    /**
     * 联系人
     */
    private String loadingContact;

    /**
     * 联系人电话
     */
    private String loadingPhone;

    /**
     * 装货-省/直辖市
     */
    private String loadingProvName;

    /**
     * 装货-市
     */
    private String loadingCityName;

    /**
     * 装货-区
     */
    private String loadingDistName;

    /**
     * 卸货-省/直辖市
     */
    private String unloadingProvName;

    /**
     * 卸货-市
     */
    private String unloadingCityName;

    /**
     * 卸货-区
     */
    private String unloadingDistName;

    /**
     * 入口门卫
     */
    private String entranceGuardName;

    /**
     * 出口门岗
     */
    private String outGateGuardName;

    /**
     * Text name only; like the entrance and exit gate names above it, it has no link to the
     * GateInfo entries in entrustmentFormGuardDTOList.
     */
    private String samplingPointName;

    /**
     * 货物合同编号
     */
    private String goodsContractNo;
    /**
     * 手机电子签
     */
    private int wheElecBillOfLadingSync;
    /**
     * 是否启用废料管理：0否，1是
     */
    private int wheBgWeigh;
    /**
     * 货源方式(0:普通、1:热单)
     */
    private int wheHotDelivery;

    /**
     * 运费计费方式（1：公里、2：吨、3：趟、4：小时、5：包月(保留)、6:自定义公式、7:阶梯公式、8:单价(公里*单价+吨*单价+趟+小时)）
     */
    private int driverPricingMode;

    /**
     * Boxed so that null can mean the value was not supplied, which a primitive int could not
     * show; no values are defined in this class.
     */
    private Integer canTakeOrder;
    // 1. 表示需要检测防摇，
    private Integer isSwing;
    // 1:个人认证,2:企业认证,3:金融认证
    private Integer partnerPayType;
    /**
     * The only money field held as BigDecimal; the unit price, transaction price and driver price
     * are double, so combining them needs an explicit conversion such as
     * BigDecimal.valueOf(double).
     */
    private BigDecimal serviceAmount;
    /**
     * Stored as given by the setter and handed back as the same list by the getter, so it may be
     * null; no element values are defined here.
     */
    private List<Integer> dispatcherObjectList;
    /**
     * Nested object from the appoint package; null until set.
     */
    private AppointExtendInfo extendDTO;
    /**
     * Same element type as OrderGroupInfo.entrustmentFormGuards, but the two lists are separate
     * fields and neither is filled from the other here.
     */
    private List<GateInfo> entrustmentFormGuardDTOList;
    //物流商接单规则
    private List<WorkLoadInfo> entrustmentDeliveryReleaseDTOList;
    /**
     * Per-waybill price entries, separate from the scalar price fields above; nothing here derives
     * one from the other.
     */
    private List<EntrustmentPriceInfo> entrustmentPriceList;
    /**
     * Boxed flag, null when absent; its values are not defined in this class.
     */
    private Integer prodLogiIsPlatformStmt;
    private String mainTaskId;

    /**
     * Display text kept as given; GrabOrderEntrustInfo has a field of the same name and type that
     * is not tied to this one.
     */
    private String fuelChargeTip;

    /**
     * Returns the stored value only; it is not computed from goodsWeight, so with goodsWeight set
     * to 30.0 and nothing set here it still reads 0.0.
     */
    public double getRemainingGoodsWeight() {
        return remainingGoodsWeight;
    }

    public void setRemainingGoodsWeight(double remainingGoodsWeight) {
        this.remainingGoodsWeight = remainingGoodsWeight;
    }

    public String getEntrustmentFormId() {
        return entrustmentFormId;
    }

    public void setEntrustmentFormId(String entrustmentFormId) {
        this.entrustmentFormId = entrustmentFormId;
    }

    public String getEntrustmentFormNo() {
        return entrustmentFormNo;
    }

    public void setEntrustmentFormNo(String entrustmentFormNo) {
        this.entrustmentFormNo = entrustmentFormNo;
    }


    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    /**
     * One of three independent double amounts, with transactionPrice and carrierDriverPrice; the
     * getters never compute a margin or check that one is larger than another.
     */
    public double getGoodsUnitPrice() {
        return goodsUnitPrice;
    }

    public void setGoodsUnitPrice(double goodsUnitPrice) {
        this.goodsUnitPrice = goodsUnitPrice;
    }

    public double getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(double goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsOwner() {
        return goodsOwner;
    }

    public void setGoodsOwner(String goodsOwner) {
        this.goodsOwner = goodsOwner;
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

    /**
     * Date kept as a string with no parsing or format check, unlike the Date fields of
     * GrabOrderEntrustInfo; loadingDateEndTime is not compared with it here.
     */
    public String getLoadingDate() {
        return loadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getLoadingDateEndTime() {
        return loadingDateEndTime;
    }

    public void setLoadingDateEndTime(String loadingDateEndTime) {
        this.loadingDateEndTime = loadingDateEndTime;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public double getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(double transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public double getCarrierDriverPrice() {
        return carrierDriverPrice;
    }

    public void setCarrierDriverPrice(double carrierDriverPrice) {
        this.carrierDriverPrice = carrierDriverPrice;
    }


    /**
     * Primitive count, so an unset value reads 0, and the setter accepts negative values.
     */
    public int getDispatchVehicleQuantity() {
        return dispatchVehicleQuantity;
    }

    public void setDispatchVehicleQuantity(int dispatchVehicleQuantity) {
        this.dispatchVehicleQuantity = dispatchVehicleQuantity;
    }

    public String getLoadingContact() {
        return loadingContact;
    }

    public void setLoadingContact(String loadingContact) {
        this.loadingContact = loadingContact;
    }

    public String getLoadingPhone() {
        return loadingPhone;
    }

    public void setLoadingPhone(String loadingPhone) {
        this.loadingPhone = loadingPhone;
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

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getEntranceGuardName() {
        return entranceGuardName;
    }

    public void setEntranceGuardName(String entranceGuardName) {
        this.entranceGuardName = entranceGuardName;
    }

    public String getOutGateGuardName() {
        return outGateGuardName;
    }

    public void setOutGateGuardName(String outGateGuardName) {
        this.outGateGuardName = outGateGuardName;
    }

    public String getSamplingPointName() {
        return samplingPointName;
    }

    public void setSamplingPointName(String samplingPointName) {
        this.samplingPointName = samplingPointName;
    }

    public String getGoodsContractNo() {
        return goodsContractNo;
    }

    public void setGoodsContractNo(String goodsContractNo) {
        this.goodsContractNo = goodsContractNo;
    }

    /**
     * Primitive flag with no codes listed; it reads 0 when never set, and OrderGroupInfo has a
     * separate field of the same name.
     */
    public int getWheElecBillOfLadingSync() {
        return wheElecBillOfLadingSync;
    }

    public void setWheElecBillOfLadingSync(int wheElecBillOfLadingSync) {
        this.wheElecBillOfLadingSync = wheElecBillOfLadingSync;
    }

    /**
     * Per the field comment 0 is a normal source and 1 a hot order; since the field is a
     * primitive, an unset value also reads as 0, normal.
     */
    public int getWheHotDelivery() {
        return wheHotDelivery;
    }

    public void setWheHotDelivery(int wheHotDelivery) {
        this.wheHotDelivery = wheHotDelivery;
    }

    /**
     * Returns the raw code; the setter takes any int, and the default 0 matches none of the listed
     * modes 1 to 8.
     */
    public int getDriverPricingMode() {
        return driverPricingMode;
    }

    public void setDriverPricingMode(int driverPricingMode) {
        this.driverPricingMode = driverPricingMode;
    }

    /**
     * 0 means waste management is off and 1 on; an unset instance reads 0, so it defaults to off.
     */
    public int getWheBgWeigh() {
        return wheBgWeigh;
    }

    public void setWheBgWeigh(int wheBgWeigh) {
        this.wheBgWeigh = wheBgWeigh;
    }

    /**
     * Returns the stored list itself, or null if never set; callers that add or remove entries
     * change this object's list.
     */
    public List<GateInfo> getEntrustmentFormGuardDTOList() {
        return entrustmentFormGuardDTOList;
    }

    public void setEntrustmentFormGuardDTOList(List<GateInfo> entrustmentFormGuardDTOList) {
        this.entrustmentFormGuardDTOList = entrustmentFormGuardDTOList;
    }

    /**
     * May return null; code that unboxes it, as in getIsSwing() == 1, throws NullPointerException
     * when nothing was set, while Integer.valueOf(1).equals(getIsSwing()) does not.
     */
    public Integer getIsSwing() {
        return isSwing;
    }

    public void setIsSwing(Integer isSwing) {
        this.isSwing = isSwing;
    }

    /**
     * Returns 1, 2 or 3 per the field comment, or null; the setter does not restrict the value to
     * those three.
     */
    public Integer getPartnerPayType() {
        return partnerPayType;
    }

    public void setPartnerPayType(Integer partnerPayType) {
        this.partnerPayType = partnerPayType;
    }

    public BigDecimal getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(BigDecimal serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public List<Integer> getDispatcherObjectList() {
        return dispatcherObjectList;
    }

    public void setDispatcherObjectList(List<Integer> dispatcherObjectList) {
        this.dispatcherObjectList = dispatcherObjectList;
    }

    public AppointExtendInfo getExtendDTO() {
        return extendDTO;
    }

    public void setExtendDTO(AppointExtendInfo extendDTO) {
        this.extendDTO = extendDTO;
    }

    /**
     * Returns the stored release-rule list by reference, or null; its WorkLoadInfo entries are not
     * checked here.
     */
    public List<WorkLoadInfo> getEntrustmentDeliveryReleaseDTOList() {
        return entrustmentDeliveryReleaseDTOList;
    }

    public void setEntrustmentDeliveryReleaseDTOList(List<WorkLoadInfo> entrustmentDeliveryReleaseDTOList) {
        this.entrustmentDeliveryReleaseDTOList = entrustmentDeliveryReleaseDTOList;
    }

    public List<EntrustmentPriceInfo> getEntrustmentPriceList() {
        return entrustmentPriceList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getEntrustmentPriceList.
     */
    public void setEntrustmentPriceList(List<EntrustmentPriceInfo> entrustmentPriceList) {
        this.entrustmentPriceList = entrustmentPriceList;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Integer getProdLogiIsPlatformStmt() {
        return prodLogiIsPlatformStmt;
    }

    public void setProdLogiIsPlatformStmt(Integer prodLogiIsPlatformStmt) {
        this.prodLogiIsPlatformStmt = prodLogiIsPlatformStmt;
    }

    /**
     * Can be null like the field; compare with equals or check for null before unboxing.
     */
    public Integer getCanTakeOrder() {
        return canTakeOrder;
    }

    public void setCanTakeOrder(Integer canTakeOrder) {
        this.canTakeOrder = canTakeOrder;
    }

    public String getMainTaskId() {
        return mainTaskId;
    }

    public void setMainTaskId(String mainTaskId) {
        this.mainTaskId = mainTaskId;
    }

    public String getFuelChargeTip() {
        return fuelChargeTip;
    }

    public void setFuelChargeTip(String fuelChargeTip) {
        this.fuelChargeTip = fuelChargeTip;
    }
}
