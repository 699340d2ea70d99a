/*
 * Holds one vehicle's registration, road-transport licence, inspection, insurance, trailer, owner,
 * driver and audit data as a mutable, serializable record. Every accessor reads or assigns its
 * field directly, with no validation, conversion or defaulting. Dates are kept as strings,
 * measurements mix primitive doubles and ints with nullable Double, Integer and BigDecimal, and
 * yes/no style attributes are plain strings. The class plugs into IOption by overriding getName to
 * return the plate number, and it can carry a second VehicleInfo of the same type in
 * vehicleDTOLog. No field is derived from another, so related values must each be set separately.
 */
package com.brinevan.bsul.bean.user.vehicle;

import com.brinevan.bsul.bean.IOption;
import com.brinevan.bsul.bean.user.UploadImageInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class VehicleInfo extends IOption implements Serializable{

	/**
	 * The class only stores identifiers such as this one, driverVehicleId and tenantDriverId and
	 * never creates them, so each stays null until a caller sets it.
	 */
	private String tenantVehicleId;
    private String standardTypeId;
    private String standardTypeCode;
    private String standardTypeName;
    private String archiveNo;//档案编号
    private String vehicleNo;
    private String vehicleAffiliateCompany;
    private String vehicleDentificationNo;
    private String vehicleEngineNo;
    private String vehicleEngineModel;
    private String vehicleRegisterDate;
    private String vehicleLength;
    private String vehicleBrand;
    /**
     * Primitive int fields like this one, vehicleBizType, isLevelUp and flag start at 0, so an
     * unset value cannot be told apart from an explicit 0.
     */
    private int vehicleStatus;
    private String wheDefault;
    private String gpsType;
    private String vehicleType;
    /**
     * Boxed Double, unlike the primitive double fields further down, so this load can be null when
     * unknown.
     */
    private Double vehicleLoad;
    private String vehicleColor;//车身颜色
    private String emissionStandard;//排放标准
    private String vehicleAxle;
    private int vehicleBizType;
    private int isLevelUp;
    private String tenantDriverId;
    private String driverName;
    private String driverMobile;
    private String driverVehicleId;
    private String vehicleFuel;
    private String natureUse;
    private String vehicleNoColor;
    private String whetherTractor;
    private String wheChemicalTransport;
    private String wheSparePart;
    private String wheNonRoadMachine;
    private String trailerNo;//挂车号
    /**
     * Holds another VehicleInfo of the same type, so one record can carry a second full set of
     * vehicle fields, and that nested record has its own vehicleDTOLog in turn.
     */
    private VehicleInfo vehicleDTOLog;
    private String createTime;
    /**
     * Stored by reference. The setter keeps the caller's list and the getter returns that same
     * list, so changes made through either reference show up in both.
     */
    private List<UploadImageInfo> vehiclePhotoList;
    private String auditOpinion;
    /**
     * Heights here are ints while vehicleHeight is a double. No field is computed from another, so
     * a change to one height leaves the others as they were.
     */
    private int bottomHeight;
    private int carriageHeight;
    private String idCardNo;//车主身份证
    
    //道路运输证信息
    private String roadTransportLicense;//道路证
    /**
     * Kept apart from roadTransportLicense and transportLicenceVehicleNo. Setting any one of these
     * strings leaves the other two unchanged.
     */
    private String transportLicenceNo;//道路证号
    private String registerDate;//注册日期
    private String issueDate;//发证日期
    /**
     * Begin and end dates are free-form strings. The class checks neither their format nor that a
     * begin date falls before its end, so any ordering or expiry test has to parse them first.
     */
    private String licenseBeginDate;//道路证开始日期
    private String licenseEndDate;//道路证的过期时间
    private String inspectionBeginDate;//年检日期开始
    private String inspectionEndDate;//年检日期结束
    
    private String licenseIssuingAuthority;//发证机关
    private String insuranceBeginDate;//保险开始日期
    private String insuranceEndDate;//保险过期日期
    private String insuranceNo;//保险单号
    private String transportLicenceVehicleNo;//道路运输证号车牌号
    private String vehicleOwner;//车主
    private String transportLicenceOwner;//所有人
    private String vehicleOwnerAddr;//住址
    private String transportLicenceAddr;//地址
    private String brandModel;//厂牌型号
    /**
     * Defaults to 0 and carries no meaning inside this class. Its values are read and written only
     * through getFlag and setFlag.
     */
    private int flag;
    //准牵引总质量
    private BigDecimal quasiTractionMass;
    
    /**
     * Primitive double, so it reads 0.0 when never set. It is independent of vehicleLoad and
     * grossMass, and changing one of them does not update the others.
     */
    private double maximumLoad;//核定载重
    private double vehicleWeight;//整备质量
    private double vehicleHeight;//高
    private double vehicleWidth;//宽
    private double rechargeMileage;//加气充电续航里程
    private String ownerCertificateNo;//车主证件号
    private String ownerPhone;//车主电话
    private String vehicleServiceCompany;
    private String prodLogiDepartmentId;
    private String prodLogiDepartmentName;
    /**
     * Boxed Integer, so unlike the int fields it can be null when never set.
     */
    private Integer prodLogiVehicleType;
    private Integer assistEquipment;//辅助装备
    private String licenceIssuingUnit;//发证单位
    private String licenceBusinessScope;//经营范围
    /**
     * A date pair separate from licenseBeginDate and licenseEndDate. Setting one pair leaves the
     * other pair as it was.
     */
    private String rtcBeginDate;//道路运输证开始日期
    private String rtcEndDate;//道路运输证过期日期
    private String selfDischargingType;//自卸车车型
    private Integer vehicleVanType;//厢车类型
    private String insuranceCompany;//保险公司
    private String insuranceType;//保险类型
    private BigDecimal insuranceAmount;//保险金额
    private String insuranceMobile;//保险电话
    /**
     * BigDecimal masses are kept next to the double vehicleWeight and maximumLoad without any link
     * between them. For example, setting curbWeight to 5000 leaves vehicleWeight at whatever it
     * held before.
     */
    private BigDecimal grossMass;//车辆最大总质量
    private BigDecimal curbWeight;//车辆整备质量
    /**
     * Trailer size and mass fields are nullable BigDecimals that depend on nothing else. Setting
     * trailerNo fills none of them in.
     */
    private BigDecimal trailerLength;//挂车长
    private BigDecimal trailerWidth;//挂车宽
    private BigDecimal trailerHeight;//挂车高
    
    private String trailerOwner; //挂车车主
    private String trailerRoadTransportLicense; //挂车道路运输许可证号
    
    private BigDecimal trailerGrossMass; //挂车总质量
    private BigDecimal trailerCurbWeight;//挂车整备质量
    private BigDecimal trailerMaxLoad;   //挂车最大载重
    
    /**
     * Nullable Integer. getCertificateUnusualWarning returns null until a value is set.
     */
    private Integer certificateUnusualWarning; //证件异常预警

    
    
    
    
    
    /**
     * Returns the boxed value as stored. A caller that assigns it to an int gets a
     * NullPointerException while it is still null.
     */
    public Integer getCertificateUnusualWarning() {
		return certificateUnusualWarning;
	}

	public void setCertificateUnusualWarning(Integer certificateUnusualWarning) {
		this.certificateUnusualWarning = certificateUnusualWarning;
	}

	public BigDecimal getTrailerHeight() {
		return trailerHeight;
	}

	public void setTrailerHeight(BigDecimal trailerHeight) {
		this.trailerHeight = trailerHeight;
	}

	public BigDecimal getTrailerLength() {
		return trailerLength;
	}

	public void setTrailerLength(BigDecimal trailerLength) {
		this.trailerLength = trailerLength;
	}

	public BigDecimal getTrailerWidth() {
		return trailerWidth;
	}

	public void setTrailerWidth(BigDecimal trailerWidth) {
		this.trailerWidth = trailerWidth;
	}

	public BigDecimal getTrailerGrossMass() {
		return trailerGrossMass;
	}

	public void setTrailerGrossMass(BigDecimal trailerGrossMass) {
		this.trailerGrossMass = trailerGrossMass;
	}

	public BigDecimal getTrailerCurbWeight() {
		return trailerCurbWeight;
	}

	public void setTrailerCurbWeight(BigDecimal trailerCurbWeight) {
		this.trailerCurbWeight = trailerCurbWeight;
	}

	public BigDecimal getTrailerMaxLoad() {
		return trailerMaxLoad;
	}

	public void setTrailerMaxLoad(BigDecimal trailerMaxLoad) {
		this.trailerMaxLoad = trailerMaxLoad;
	}
	
	
	public String getTrailerOwner() {
		return trailerOwner;
	}

	public void setTrailerOwner(String trailerOwner) {
		this.trailerOwner = trailerOwner;
	}

	public String getRtcBeginDate() {
		return rtcBeginDate;
	}

	public void setRtcBeginDate(String rtcBeginDate) {
		this.rtcBeginDate = rtcBeginDate;
	}

	public String getRtcEndDate() {
		return rtcEndDate;
	}

	public void setRtcEndDate(String rtcEndDate) {
		this.rtcEndDate = rtcEndDate;
	}

	public String getTrailerRoadTransportLicense() {
		return trailerRoadTransportLicense;
	}

	public void setTrailerRoadTransportLicense(String trailerRoadTransportLicense) {
		this.trailerRoadTransportLicense = trailerRoadTransportLicense;
	}

	public String getLicenceBusinessScope() {
		return licenceBusinessScope;
	}

	public void setLicenceBusinessScope(String licenceBusinessScope) {
		this.licenceBusinessScope = licenceBusinessScope;
	}

	public String getLicenceIssuingUnit() {
		return licenceIssuingUnit;
	}

	public void setLicenceIssuingUnit(String licenceIssuingUnit) {
		this.licenceIssuingUnit = licenceIssuingUnit;
	}

	public String getVehicleOwnerAddr() {
		return vehicleOwnerAddr;
	}

	public void setVehicleOwnerAddr(String vehicleOwnerAddr) {
		this.vehicleOwnerAddr = vehicleOwnerAddr;
	}

	/**
	 * The field read here is declared further down, after the transport-licence accessors. Java
	 * permits a field to be declared anywhere in the class body.
	 */
	public String getRetirementDate() {
		return retirementDate;
	}

	public void setRetirementDate(String retirementDate) {
		this.retirementDate = retirementDate;
	}

	public String getTransportLicenceOwner() {
		return transportLicenceOwner;
	}

	public void setTransportLicenceOwner(String transportLicenceOwner) {
		this.transportLicenceOwner = transportLicenceOwner;
	}

	public String getTransportLicenceAddr() {
		return transportLicenceAddr;
	}

	public void setTransportLicenceAddr(String transportLicenceAddr) {
		this.transportLicenceAddr = transportLicenceAddr;
	}

	/**
	 * Declared among the methods, not with the field block at the top, but it behaves like any
	 * other instance field.
	 */
	private String retirementDate;//退役日期
    
	/**
	 * Under the JavaBeans naming rule, the isCheck and setCheck pair exposes this as a boolean
	 * property called check, not isCheck. The explicit false is the same value Java gives by
	 * default.
	 */
	private boolean isCheck = false;
    
	public String getStandardTypeId() {
		return standardTypeId;
	}

	public void setStandardTypeId(String standardTypeId) {
		this.standardTypeId = standardTypeId;
	}

	public String getStandardTypeCode() {
		return standardTypeCode;
	}

	public void setStandardTypeCode(String standardTypeCode) {
		this.standardTypeCode = standardTypeCode;
	}

		

	public String getStandardTypeName() {
		return standardTypeName;
	}

	public void setStandardTypeName(String standardTypeName) {
		this.standardTypeName = standardTypeName;
	}

	public String getVehicleBrand() {
		return vehicleBrand;
	}

	public void setVehicleBrand(String vehicleBrand) {
		this.vehicleBrand = vehicleBrand;
	}

	public String getGpsType() {
		return gpsType;
	}

	public void setGpsType(String gpsType) {
		this.gpsType = gpsType;
	}

	public String getDriverVehicleId() {
		return driverVehicleId;
	}

	public void setDriverVehicleId(String driverVehicleId) {
		this.driverVehicleId = driverVehicleId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * A boolean getter whose name starts with is. It pairs with setCheck and not with a
	 * setIsCheck.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	/**
	 * Assigns without this. because the parameter is named check, which does not hide the field
	 * isCheck.
	 */
	public void setCheck(boolean check) {
		isCheck = check;
	}

	public int getBottomHeight() {
		return bottomHeight;
	}

	public void setBottomHeight(int bottomHeight) {
		this.bottomHeight = bottomHeight;
	}

	public int getCarriageHeight() {
		return carriageHeight;
	}

	public void setCarriageHeight(int carriageHeight) {
		this.carriageHeight = carriageHeight;
	}

	public String getEmissionStandard() {
		return emissionStandard;
	}

	public void setEmissionStandard(String emissionStandard) {
		this.emissionStandard = emissionStandard;
	}

	public String getInspectionBeginDate() {
		return inspectionBeginDate;
	}

	public void setInspectionBeginDate(String inspectionBeginDate) {
		this.inspectionBeginDate = inspectionBeginDate;
	}

	public String getInspectionEndDate() {
		return inspectionEndDate;
	}

	public void setInspectionEndDate(String inspectionEndDate) {
		this.inspectionEndDate = inspectionEndDate;
	}

	public String getInsuranceBeginDate() {
		return insuranceBeginDate;
	}

	public void setInsuranceBeginDate(String insuranceBeginDate) {
		this.insuranceBeginDate = insuranceBeginDate;
	}

	public String getInsuranceEndDate() {
		return insuranceEndDate;
	}

	public void setInsuranceEndDate(String insuranceEndDate) {
		this.insuranceEndDate = insuranceEndDate;
	}

	public String getInsuranceNo() {
		return insuranceNo;
	}

	public void setInsuranceNo(String insuranceNo) {
		this.insuranceNo = insuranceNo;
	}

	public String getLicenseBeginDate() {
		return licenseBeginDate;
	}

	public void setLicenseBeginDate(String licenseBeginDate) {
		this.licenseBeginDate = licenseBeginDate;
	}

	public String getLicenseEndDate() {
		return licenseEndDate;
	}

	public void setLicenseEndDate(String licenseEndDate) {
		this.licenseEndDate = licenseEndDate;
	}

	public String getRoadTransportLicense() {
		return roadTransportLicense;
	}

	public void setRoadTransportLicense(String roadTransportLicense) {
		this.roadTransportLicense = roadTransportLicense;
	}

	public String getTransportLicenceNo() {
		return transportLicenceNo;
	}

	public void setTransportLicenceNo(String transportLicenceNo) {
		this.transportLicenceNo = transportLicenceNo;
	}

	public String getVehicleAxle() {
		return vehicleAxle;
	}

	public void setVehicleAxle(String vehicleAxle) {
		this.vehicleAxle = vehicleAxle;
	}

	public double getVehicleHeight() {
		return vehicleHeight;
	}

	public void setVehicleHeight(double vehicleHeight) {
		this.vehicleHeight = vehicleHeight;
	}



	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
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

	/**
	 * Returns the stored Double, possibly null. Unboxing it into a double throws when it was never
	 * set.
	 */
	public Double getVehicleLoad() {
		return vehicleLoad;
	}

	public void setVehicleLoad(Double vehicleLoad) {
		this.vehicleLoad = vehicleLoad;
	}

	public String getVehicleFuel() {
		return vehicleFuel;
	}

	public void setVehicleFuel(String vehicleFuel) {
		this.vehicleFuel = vehicleFuel;
	}

	public String getVehicleNoColor() {
		return vehicleNoColor;
	}

	public void setVehicleNoColor(String vehicleNoColor) {
		this.vehicleNoColor = vehicleNoColor;
	}

	public String getWhetherTractor() {
		return whetherTractor;
	}

	public void setWhetherTractor(String whetherTractor) {
		this.whetherTractor = whetherTractor;
	}

	public String getWheChemicalTransport() {
		return wheChemicalTransport;
	}

	public void setWheChemicalTransport(String wheChemicalTransport) {
		this.wheChemicalTransport = wheChemicalTransport;
	}

	public String getTenantVehicleId() {
		return tenantVehicleId;
	}

	public void setTenantVehicleId(String tenantVehicleId) {
		this.tenantVehicleId = tenantVehicleId;
	}

	public int getVehicleStatus() {
		return vehicleStatus;
	}

	public void setVehicleStatus(int vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}

	public String getTenantDriverId() {
		return tenantDriverId;
	}

	public void setTenantDriverId(String tenantDriverId) {
		this.tenantDriverId = tenantDriverId;
	}

	public String getDriverMobile() {
		return driverMobile;
	}

	public void setDriverMobile(String driverMobile) {
		this.driverMobile = driverMobile;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getWheDefault() {
		return wheDefault;
	}

	public void setWheDefault(String wheDefault) {
		this.wheDefault = wheDefault;
	}

	/**
	 * Returns the same list object the setter received, not a copy, and it is null until
	 * setVehiclePhotoList is called.
	 */
	public List<UploadImageInfo> getVehiclePhotoList() {
		return vehiclePhotoList;
	}

	public String getAuditOpinion() {
		return auditOpinion;
	}

	public void setAuditOpinion(String auditOpinion) {
		this.auditOpinion = auditOpinion;
	}

	/**
	 * Keeps the given reference as is. Passing null clears the photos, and later edits to the
	 * caller's list are visible through getVehiclePhotoList.
	 */
	public void setVehiclePhotoList(List<UploadImageInfo> vehiclePhotoList) {
		this.vehiclePhotoList = vehiclePhotoList;
	}

	public String getTrailerNo() {
		return trailerNo;
	}

	public void setTrailerNo(String trailerNo) {
		this.trailerNo = trailerNo;
	}

	public int getVehicleBizType() {
		return vehicleBizType;
	}

	public void setVehicleBizType(int vehicleBizType) {
		this.vehicleBizType = vehicleBizType;
	}

	public String getBrandModel() {
		return brandModel;
	}

	public void setBrandModel(String brandModel) {
		this.brandModel = brandModel;
	}

	public String getVehicleDentificationNo() {
		return vehicleDentificationNo;
	}

	public void setVehicleDentificationNo(String vehicleDentificationNo) {
		this.vehicleDentificationNo = vehicleDentificationNo;
	}

	public String getVehicleEngineNo() {
		return vehicleEngineNo;
	}

	public void setVehicleEngineNo(String vehicleEngineNo) {
		this.vehicleEngineNo = vehicleEngineNo;
	}

	public String getVehicleRegisterDate() {
		return vehicleRegisterDate;
	}

	public void setVehicleRegisterDate(String vehicleRegisterDate) {
		this.vehicleRegisterDate = vehicleRegisterDate;
	}

	public String getVehicleLength() {
		// Length is a string, while vehicleHeight and vehicleWidth are doubles. Any numeric
		// comparison across the three dimensions must parse this value first.
		return vehicleLength;
	}

	public void setVehicleLength(String vehicleLength) {
		this.vehicleLength = vehicleLength;
	}

	public String getArchiveNo() {
		return archiveNo;
	}

	public void setArchiveNo(String archiveNo) {
		this.archiveNo = archiveNo;
	}



	public double getVehicleWeight() {
		return vehicleWeight;
	}

	public void setVehicleWeight(double vehicleWeight) {
		this.vehicleWeight = vehicleWeight;
	}

	public String getVehicleEngineModel() {
		return vehicleEngineModel;
	}

	public void setVehicleEngineModel(String vehicleEngineModel) {
		this.vehicleEngineModel = vehicleEngineModel;
	}

	public String getVehicleOwner() {
		return vehicleOwner;
	}

	public void setVehicleOwner(String vehicleOwner) {
		this.vehicleOwner = vehicleOwner;
	}

	public String getOwnerCertificateNo() {
		return ownerCertificateNo;
	}

	public void setOwnerCertificateNo(String ownerCertificateNo) {
		this.ownerCertificateNo = ownerCertificateNo;
	}



	public String getOwnerPhone() {
		return ownerPhone;
	}

	public void setOwnerPhone(String ownerPhone) {
		this.ownerPhone = ownerPhone;
	}


	public String getWheSparePart() {
		return wheSparePart;
	}

	public void setWheSparePart(String wheSparePart) {
		this.wheSparePart = wheSparePart;
	}

	public String getWheNonRoadMachine() {
		return wheNonRoadMachine;
	}

	public void setWheNonRoadMachine(String wheNonRoadMachine) {
		this.wheNonRoadMachine = wheNonRoadMachine;
	}

	public String getVehicleServiceCompany() {
		return vehicleServiceCompany;
	}

	public void setVehicleServiceCompany(String vehicleServiceCompany) {
		this.vehicleServiceCompany = vehicleServiceCompany;
	}

	public String getVehicleAffiliateCompany() {
		return vehicleAffiliateCompany;
	}

	public void setVehicleAffiliateCompany(String vehicleAffiliateCompany) {
		this.vehicleAffiliateCompany = vehicleAffiliateCompany;
	}

	public String getVehicleColor() {
		return vehicleColor;
	}

	public void setVehicleColor(String vehicleColor) {
		this.vehicleColor = vehicleColor;
	}

	/**
	 * Because the field itself begins with is, the bean property is named isLevelUp. Its getter is
	 * getIsLevelUp since the type is int, not boolean.
	 */
	public int getIsLevelUp() {
		return isLevelUp;
	}

	public void setIsLevelUp(int isLevelUp) {
		this.isLevelUp = isLevelUp;
	}

	public String getProdLogiDepartmentId() {
		return prodLogiDepartmentId;
	}

	public void setProdLogiDepartmentId(String prodLogiDepartmentId) {
		this.prodLogiDepartmentId = prodLogiDepartmentId;
	}

	public String getProdLogiDepartmentName() {
		return prodLogiDepartmentName;
	}

	public void setProdLogiDepartmentName(String prodLogiDepartmentName) {
		this.prodLogiDepartmentName = prodLogiDepartmentName;
	}

	public Integer getProdLogiVehicleType() {
		return prodLogiVehicleType;
	}

	public void setProdLogiVehicleType(Integer prodLogiVehicleType) {
		this.prodLogiVehicleType = prodLogiVehicleType;
	}

	public double getMaximumLoad() {
		return maximumLoad;
	}

	public void setMaximumLoad(double maximumLoad) {
		this.maximumLoad = maximumLoad;
	}

	public double getVehicleWidth() {
		return vehicleWidth;
	}

	public void setVehicleWidth(double vehicleWidth) {
		this.vehicleWidth = vehicleWidth;
	}

	public double getRechargeMileage() {
		return rechargeMileage;
	}

	public void setRechargeMileage(double rechargeMileage) {
		this.rechargeMileage = rechargeMileage;
	}

	public Integer getAssistEquipment() {
		return assistEquipment;
	}

	public void setAssistEquipment(Integer assistEquipment) {
		this.assistEquipment = assistEquipment;
	}

	public String getTransportLicenceVehicleNo() {
		return transportLicenceVehicleNo;
	}

	public void setTransportLicenceVehicleNo(String transportLicenceVehicleNo) {
		this.transportLicenceVehicleNo = transportLicenceVehicleNo;
	}

	public String getNatureUse() {
		return natureUse;
	}

	public void setNatureUse(String natureUse) {
		this.natureUse = natureUse;
	}

	public String getLicenseIssuingAuthority() {
		return licenseIssuingAuthority;
	}

	public void setLicenseIssuingAuthority(String licenseIssuingAuthority) {
		this.licenseIssuingAuthority = licenseIssuingAuthority;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public String getSelfDischargingType() {
		return selfDischargingType;
	}

	public void setSelfDischargingType(String selfDischargingType) {
		this.selfDischargingType = selfDischargingType;
	}

	public Integer getVehicleVanType() {
		return vehicleVanType;
	}

	public void setVehicleVanType(Integer vehicleVanType) {
		this.vehicleVanType = vehicleVanType;
	}

	public String getInsuranceCompany() {
		return insuranceCompany;
	}

	public void setInsuranceCompany(String insuranceCompany) {
		this.insuranceCompany = insuranceCompany;
	}

	public String getInsuranceType() {
		return insuranceType;
	}

	public void setInsuranceType(String insuranceType) {
		this.insuranceType = insuranceType;
	}

	public BigDecimal getInsuranceAmount() {
		return insuranceAmount;
	}

	public void setInsuranceAmount(BigDecimal insuranceAmount) {
		this.insuranceAmount = insuranceAmount;
	}

	public String getInsuranceMobile() {
		return insuranceMobile;
	}

	public void setInsuranceMobile(String insuranceMobile) {
		this.insuranceMobile = insuranceMobile;
	}



	public BigDecimal getGrossMass() {
		return grossMass;
	}

	public void setGrossMass(BigDecimal grossMass) {
		this.grossMass = grossMass;
	}

	public BigDecimal getCurbWeight() {
		return curbWeight;
	}

	public void setCurbWeight(BigDecimal curbWeight) {
		this.curbWeight = curbWeight;
	}

	/**
	 * Supplies the IOption name from vehicleNo, so a vehicle with no plate set gives a null name.
	 * Changing setVehicleNo changes the label at once, since nothing is cached.
	 */
	@Override
	public String getName() {
		return vehicleNo;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public BigDecimal getQuasiTractionMass() {
		return quasiTractionMass;
	}

	public void setQuasiTractionMass(BigDecimal quasiTractionMass) {
		this.quasiTractionMass = quasiTractionMass;
	}

	/**
	 * Returns the nested VehicleInfo exactly as stored, or null if none was set.
	 */
	public VehicleInfo getVehicleDTOLog() {
		return vehicleDTOLog;
	}

	/**
	 * Stores the given instance by reference. Later changes made to that object through other
	 * references are visible here.
	 */
	public void setVehicleDTOLog(VehicleInfo vehicleDTOLog) {
		this.vehicleDTOLog = vehicleDTOLog;
	}

	/**
	 * The field read here is declared at the very end of the class. Like the other int fields it
	 * reads 0 when never set.
	 */
	public int getVehicleSource() {
		return vehicleSource;
	}

	public void setVehicleSource(int vehicleSource) {
		this.vehicleSource = vehicleSource;
	}

	/**
	 * Declared after its accessors, at the bottom of the class. It starts at 0 like the other
	 * primitive int fields.
	 */
	private int vehicleSource;

}
