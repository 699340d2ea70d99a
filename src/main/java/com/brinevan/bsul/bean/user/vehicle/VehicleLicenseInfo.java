/*
 * Carries the fields read from a vehicle driving licence as one Serializable value object, almost
 * all held as text with no parsing or validation. Each text field has a plain getter and setter
 * that store and return the reference unchanged. The three numeric dimension fields are the
 * exception: their getters return the fields, but their setters discard the argument, so within
 * this class those values stay at their default of 0.0. The owner field is declared below the
 * accessors, which Java allows, and field order has no effect on behaviour.
 */
package com.brinevan.bsul.bean.user.vehicle;

import java.io.Serializable;

/**
 * @description 车辆行驶证信息
 */
public class VehicleLicenseInfo implements Serializable {
    /**
     * Defaults to 0 on a new instance, so an object that was never filled reports no licence;
     * setFlag stores any int, so values other than 0 and 1 are not rejected here.
     */
    private int flag;//是否存在行驶证(0：假，1：真)
    private String vehicleNo;//车牌
    private String vehicleType;//车辆类型
    private String address;//住址
    private String useNature;//使用性质
    //品牌型号
    private String BrandNo;
    //车辆识别码
    private String uniCode;
    //发动机号码
    private String engineNo;
    /**
     * Dates are kept as strings exactly as supplied, so comparing or sorting them needs parsing by
     * the caller, and no format is checked.
     */
    private String registerDate;//注册日期
    private String receiptDate;//单证日期
    //核定载质量
    private String approvedLoadMass;
    private String totalMass;//总质量
    //整备质量
    private String curbWeight;
    private String quasiTotalTractionMass;//准牵引总质量
    //总体尺寸(mm)
    private String overallDimension;
    private String archivesNo;//档案编号
    private String issuingUnit;//发证单位
    private String remarks;//备注
    private String inspectionRecord;//检验记录
    private String fuelType;//燃料类型
    private String certificateCoreNo;//证芯编号
    //核定载人数
    private String authorizedCapacity;
    
    
    
    /**
     * Primitive doubles, so they read 0.0 rather than null when no value is present.
     */
    private double vehicleLength;//车长
    private double vehicleWidth;//车宽
    private double vehicleHeight;//车高

    public String getArchivesNo() {
        return archivesNo;
    }

    public void setArchivesNo(String archivesNo) {
        this.archivesNo = archivesNo;
    }

    public String getUniCode() {
        return uniCode;
    }

    public void setUniCode(String uniCode) {
        this.uniCode = uniCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    public String getBrandNo() {
        return BrandNo;
    }

    /**
     * Writes the capitalised field BrandNo, which getBrandNo reads back.
     */
    public void setBrandNo(String brandNo) {
        BrandNo = brandNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    private String belong;//所有者

    public String getUseNature() {
        return useNature;
    }

    public void setUseNature(String useNature) {
        this.useNature = useNature;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getIssuingUnit() {
        return issuingUnit;
    }

    public void setIssuingUnit(String issuingUnit) {
        this.issuingUnit = issuingUnit;
    }

    public String getAuthorizedCapacity() {
        return authorizedCapacity;
    }

    public void setAuthorizedCapacity(String authorizedCapacity) {
        this.authorizedCapacity = authorizedCapacity;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public String getApprovedLoadMass() {
        return approvedLoadMass;
    }

    public void setApprovedLoadMass(String approvedLoadMass) {
        this.approvedLoadMass = approvedLoadMass;
    }

    public String getOverallDimension() {
        return overallDimension;
    }

    public void setOverallDimension(String overallDimension) {
        this.overallDimension = overallDimension;
    }

    public String getQuasiTotalTractionMass() {
        return quasiTotalTractionMass;
    }

    public void setQuasiTotalTractionMass(String quasiTotalTractionMass) {
        this.quasiTotalTractionMass = quasiTotalTractionMass;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getInspectionRecord() {
        return inspectionRecord;
    }

    public void setInspectionRecord(String inspectionRecord) {
        this.inspectionRecord = inspectionRecord;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getCertificateCoreNo() {
        return certificateCoreNo;
    }

    public void setCertificateCoreNo(String certificateCoreNo) {
        this.certificateCoreNo = certificateCoreNo;
    }

    /**
     * Returns the field directly; since the matching setter does nothing, this is 0.0 unless the
     * field is filled by some path other than the setter.
     */
    public double getVehicleLength() {
        return vehicleLength;
    }

    // 尺寸只从接口数据读取，设置时忽略
    public void setVehicleLength(double vehicleLength) {
    }

    public double getVehicleWidth() {
        return vehicleWidth;
    }

    /**
     * Ignores its argument like setVehicleLength: calling setVehicleWidth(2.5) and then
     * getVehicleWidth() on a fresh instance returns 0.0.
     */
    public void setVehicleWidth(double vehicleWidth) {
    }

    public double getVehicleHeight() {
        return vehicleHeight;
    }

    /**
     * Also a no-op, so vehicleHeight keeps whatever value it already holds.
     */
    public void setVehicleHeight(double vehicleHeight) {
    }



    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }







}
