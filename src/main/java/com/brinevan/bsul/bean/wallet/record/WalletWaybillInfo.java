/*
 * Describes one waybill in a wallet record: its task number, creation time, loading and unloading
 * addresses split into province, city, district and detail, and a per-waybill breakdown of
 * freight, commission, cost, adjustment and unpaid amounts. It repeats every amount field of the
 * period statistics type in the same package and adds expensesPayable, totalFreight, addCost and
 * subCost. All accessors store or return references unchanged, and no amount is derived from
 * another here. A maintainer who needs a net figure must compute it outside this class.
 */
package com.brinevan.bsul.bean.wallet.record;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @description 运单无纸化
 */
public class WalletWaybillInfo {

    private String taskNo;
    /**
     * Reference to a mutable Date stored as given by setCreateTime, with no copying.
     */
    private Date createTime ;
    /**
     * Only the detail part of the address; province, city and district are held in separate fields
     * below, so a full address has to be assembled from all four.
     */
    private String loadingDetailAdr ;
    private String unloadingDetailAdr ;
    private String loadingProvName ;//装货省
    private String loadingCityName ;//装货市
    private String loadingDistName ;//装货区
    private String unloadingProvName ;//卸货省
    private String unloadingCityName ;//卸货市
    private String unloadingDistName ;//卸货区
    /**
     * Stored independently of totalFreight and the cost fields; setting one does not update the
     * others, so they can disagree.
     */
    private BigDecimal expensesPayable ;//司机实得运费
    private BigDecimal commisionAmount ;//计算佣金
    private BigDecimal ownerAlterationCommisionAmount ;//车队长变更
    private BigDecimal shareAlterationCommisionAmount ;// 司机变更
    /**
     * All BigDecimal amounts default to null, so reading any of them before it is set yields null
     * rather than zero.
     */
    private BigDecimal totalFreight ;// 总运费（用户支付）
    private BigDecimal lastUnpaidAmount ;//上次未支付金额补缴
    private BigDecimal materialCosts ;//材料义务费用
    private BigDecimal overhaulCosts ;//检修费用
    private BigDecimal fuelCosts ;//燃料费用
    private BigDecimal electricityCosts ;//电费
    /**
     * Increase and decrease are two separate fields rather than one signed value, and this class
     * applies no sign convention to either.
     */
    private BigDecimal addCost ;//增加金额
    private BigDecimal subCost ;//减少金额
    /**
     * Distinct from addCost and subCost; nothing here combines the three.
     */
    private BigDecimal adjustCosts ;//其他调整
    private BigDecimal fixedCost ;//固定分摊
    private BigDecimal unpaidAmount ;//未支付金额

    public BigDecimal getExpensesPayable() {
        return expensesPayable;
    }

    /**
     * Keeps the reference and its scale as given, so amounts such as 5.0 and 5.00 are unequal
     * under BigDecimal.equals and should be compared with compareTo.
     */
    public void setExpensesPayable(BigDecimal expensesPayable) {
        this.expensesPayable = expensesPayable;
    }

    public BigDecimal getCommisionAmount() {
        return commisionAmount;
    }

    public void setCommisionAmount(BigDecimal commisionAmount) {
        this.commisionAmount = commisionAmount;
    }

    public BigDecimal getOwnerAlterationCommisionAmount() {
        return ownerAlterationCommisionAmount;
    }

    public void setOwnerAlterationCommisionAmount(BigDecimal ownerAlterationCommisionAmount) {
        this.ownerAlterationCommisionAmount = ownerAlterationCommisionAmount;
    }

    public BigDecimal getShareAlterationCommisionAmount() {
        return shareAlterationCommisionAmount;
    }

    public void setShareAlterationCommisionAmount(BigDecimal shareAlterationCommisionAmount) {
        this.shareAlterationCommisionAmount = shareAlterationCommisionAmount;
    }

    public BigDecimal getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(BigDecimal totalFreight) {
        this.totalFreight = totalFreight;
    }

    public BigDecimal getFuelCosts() {
        return fuelCosts;
    }

    public void setFuelCosts(BigDecimal fuelCosts) {
        this.fuelCosts = fuelCosts;
    }

    public BigDecimal getElectricityCosts() {
        return electricityCosts;
    }

    public void setElectricityCosts(BigDecimal electricityCosts) {
        this.electricityCosts = electricityCosts;
    }

    public BigDecimal getMaterialCosts() {
        return materialCosts;
    }

    public void setMaterialCosts(BigDecimal materialCosts) {
        this.materialCosts = materialCosts;
    }

    public BigDecimal getOverhaulCosts() {
        return overhaulCosts;
    }

    public void setOverhaulCosts(BigDecimal overhaulCosts) {
        this.overhaulCosts = overhaulCosts;
    }

    public BigDecimal getAddCost() {
        return addCost;
    }

    public void setAddCost(BigDecimal addCost) {
        this.addCost = addCost;
    }

    public BigDecimal getSubCost() {
        return subCost;
    }

    /**
     * Accepts null and a value of any sign.
     */
    public void setSubCost(BigDecimal subCost) {
        this.subCost = subCost;
    }

    public BigDecimal getAdjustCosts() {
        return adjustCosts;
    }

    public void setAdjustCosts(BigDecimal adjustCosts) {
        this.adjustCosts = adjustCosts;
    }

    public BigDecimal getFixedCost() {
        return fixedCost;
    }

    public void setFixedCost(BigDecimal fixedCost) {
        this.fixedCost = fixedCost;
    }

    public BigDecimal getLastUnpaidAmount() {
        return lastUnpaidAmount;
    }

    public void setLastUnpaidAmount(BigDecimal lastUnpaidAmount) {
        this.lastUnpaidAmount = lastUnpaidAmount;
    }

    public BigDecimal getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(BigDecimal unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getTaskNo() {
        return taskNo;
    }

    /**
     * taskNo is a free string; no format or uniqueness is checked here.
     */
    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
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

    public String getLoadingProvName() {
        return loadingProvName;
    }

    /**
     * Province is independent of city and district, so a province can be set while the city stays
     * null.
     */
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

    /**
     * Like the other location setters, accepts null or empty text without complaint.
     */
    public void setUnloadingDistName(String unloadingDistName) {
        this.unloadingDistName = unloadingDistName;
    }
}
