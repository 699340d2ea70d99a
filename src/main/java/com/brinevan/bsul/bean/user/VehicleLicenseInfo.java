/*
 * Holds the details of one vehicle license as private string fields, each with a plain getter and
 * setter and no logic between them. Every field is a String, including masses, seat capacity and
 * dimensions, so a value such as a total mass is kept as given and never parsed, rounded or
 * unit-checked here. Fields never set stay null. Copying these values into VehicleInfo, where
 * loads and sizes are doubles, requires the caller to convert the strings.
 */
package com.brinevan.bsul.bean.user;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the fields, and adding,
 * removing or renaming any field breaks reading copies serialized before.
 */
public class VehicleLicenseInfo implements Serializable {
    private String vehicleNo;//车辆牌照号
    private String vehicleType;//车辆类型
    private String useNature;//使用性质
    private String address;//住址
    private String engineNo;//发动机号
    private String archivesNo;//车辆档案编号
    private String certificateCoreNo;//证件核心号
    /**
     * Kept as text, so sums or comparisons against totalMass need parsing first.
     */
    private String curbWeight;//整备质量
    /**
     * Date held as text with no format check, as is receiptDate.
     */
    private String registerDate;//注册日期
    private String quasiTotalTractionMass;//准牵引总质量
    private String uniCode;//统一代码
    private String issuingUnit;//发证单位
    /**
     * A count kept as a string, so no integer or non-negative check applies.
     */
    private String authorizedCapacity;//准载人数
    /**
     * Free text stored whole; no individual inspections are parsed out of it.
     */
    private String inspectionRecord;//检验记录
    private String approvedLoadMass;//核定载质量
    private String totalMass;//总质量
    /**
     * One string holds all outer dimensions; it is not split into length, width and height here.
     */
    private String overallDimension;//外廓尺寸
    private String fuelType;//燃料种类
    private String remarks;//备注
    /**
     * Capitalized unlike the others; bean tools that go through getBrandNo see a property named
     * brandNo, while tools reading fields directly see BrandNo.
     */
    private String BrandNo;//品牌型号
    private String belong;//车主
    private String receiptDate;//发证日期

    public String getBrandNo() {
        return BrandNo;
    }

    /**
     * The parameter brandNo differs from the field BrandNo only by case, which is why the field is
     * assigned without this.
     */
    public void setBrandNo(String brandNo) {
        BrandNo = brandNo;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getUseNature() {
        return useNature;
    }

    public void setUseNature(String useNature) {
        this.useNature = useNature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getArchivesNo() {
        return archivesNo;
    }

    public void setArchivesNo(String archivesNo) {
        this.archivesNo = archivesNo;
    }

    public String getCertificateCoreNo() {
        return certificateCoreNo;
    }

    public void setCertificateCoreNo(String certificateCoreNo) {
        this.certificateCoreNo = certificateCoreNo;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getQuasiTotalTractionMass() {
        return quasiTotalTractionMass;
    }

    public void setQuasiTotalTractionMass(String quasiTotalTractionMass) {
        this.quasiTotalTractionMass = quasiTotalTractionMass;
    }

    public String getUniCode() {
        return uniCode;
    }

    public void setUniCode(String uniCode) {
        this.uniCode = uniCode;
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

    public String getInspectionRecord() {
        return inspectionRecord;
    }

    public void setInspectionRecord(String inspectionRecord) {
        this.inspectionRecord = inspectionRecord;
    }

    public String getApprovedLoadMass() {
        return approvedLoadMass;
    }

    public void setApprovedLoadMass(String approvedLoadMass) {
        this.approvedLoadMass = approvedLoadMass;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public String getOverallDimension() {
        return overallDimension;
    }

    public void setOverallDimension(String overallDimension) {
        this.overallDimension = overallDimension;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }
}
