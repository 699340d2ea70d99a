/*
 * Holds one vehicle's record, together with some driver, owner and department fields, as private
 * fields with plain getters and setters and no logic between them. Each setter stores its argument
 * unchecked and each getter returns it unchanged; dates, flags and several measures are strings,
 * while loads, mass, width and height are doubles. Primitive fields read 0, 0.0 or false until
 * set, whereas prodLogiVehicleType and assistEquipment are Integer and stay null until set. The
 * photo list is shared by reference, and isCheck is the only field given an explicit initial
 * value.
 */
package com.brinevan.bsul.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so Java derives the id from the class shape,
 * and any added, removed or retyped field makes earlier serialized copies unreadable.
 */
public class VehicleInfo implements Serializable {
    /**
     * Explicitly false, the same as Java's default for a boolean field; its accessors isCheck and
     * setCheck name a bean property called check, not isCheck.
     */
    private  boolean	isCheck		= false		;   //	是否选中

    /**
     * Plain ints with no unit stated or checked here; both read 0 until set.
     */
    private  int bottomHeight;
    private  int carriageHeight;

     /**
      * String timestamp copied in and out unchanged; no time zone or format is applied.
      */
     private String createTime;//创建时间
     private String vehicleBrand;//车辆品牌
    private  String gpsType;//GPS类型

    /**
     * Three separate ids are held side by side, and no code here keeps them consistent with one
     * another.
     */
    private  String	driverVehicleId	;  // 司机车辆id
    private  String	tenantVehicleId	;  // 车辆id
    private  String	tenantDriverId	;  // 司机id

    private  String	vehicleNo	;  // 车牌号码
    private  String	vehicleType	;  // 车型
    private  String	vehicleNoColor	;  // 车牌颜色
    /**
     * Independent of maximumLoad below; setting one never updates the other, so both must be
     * filled wherever both are read.
     */
    private  double	vehicleLoad	;  // 核定载重
    private  String	vehicleEngineNo	;  // 发动机号
    private  String	emissionStandard	;  // 排放标准
    /**
     * Double, so it reads 0.0 if never set, the same value as a stored zero mileage.
     */
    private  double	rechargeMileage	;  // 续航里程
    /**
     * Held as a string, unlike vehicleWidth and vehicleHeight which are doubles, so a caller
     * comparing or combining dimensions must parse this value itself.
     */
    private  String	vehicleLength	;  // 车长
    /**
     * As a double this reads 0.0 when never set, so an unset width cannot be told apart from a
     * stored 0.0.
     */
    private  double  vehicleWidth	;  // 车宽
    private  double vehicleHeight	;  // 车高
    private  double	vehicleWeight	;  // 总质量
    private  String	vehicleColor	;  // 车身颜色
    /**
     * Primitive int, so an unset value reads 0; it is separate from prodLogiVehicleType below.
     */
    private  int	vehicleBizType	;  // 业务类型
    /**
     * Integer rather than int so it can be null; unboxing it into an int while null throws
     * NullPointerException.
     */
    private  Integer	prodLogiVehicleType	;  // 商用物流车类型
    /**
     * This field and wheChemicalTransport, wheNonRoadMachine, wheDefault and wheSparePart are
     * strings, and no code here limits which strings they hold.
     */
    private  String	whetherTractor;  // 是否牵引车
    private  String	trailerNo	;  // 挂车车牌
    private  String	vehicleFuel	;  // 燃料种类
    private  String	vehicleDentificationNo	;  // 车辆识别代码（VIN）
    private  String	wheChemicalTransport	;  // 是否化工品运输
    private  String	ownerPhone	;  // 车主联系方式
    private  String	wheNonRoadMachine	;  // 是否非道路机械
    /**
     * These driver fields are this object's own strings; nothing here links them to a DriverInfo,
     * so the two can hold different values.
     */
    private  String	idCardNo	;  // 身份证号
    private  String	driverName	;  // 司机姓名
    private  String	driverMobile	;  // 司机手机号
    /**
     * Int status code with no values defined here; 0 is both the default and a possible code.
     */
    private  int	vehicleStatus	;  // 状态
    /**
     * Int with no meaning defined in this class; reads 0 until set.
     */
    private  int	isLevelUp	;
    /**
     * Null until setVehiclePhotoList is called; nothing here creates an empty list.
     */
    private List<UploadImageInfo> vehiclePhotoList;

    private String wheDefault;//是否默认
    private String auditOpinion;//审核意见
    private String archiveNo;//档案号
    private String brandModel	;//	品牌型号
    private double maximumLoad;//核定载质量
    /**
     * Begin and end dates are separate strings with no ordering or format check, and the insurance
     * and license pairs below work the same way.
     */
    private String inspectionBeginDate	;//	年审日期开始
    private String inspectionEndDate	;//	年审日期截止
    private String insuranceNo;//	保险单号
    private String insuranceBeginDate;//	保险日期开始
    private String insuranceEndDate;//	保险日期截止
    private String transportLicenceNo	;//	运输证号
    /**
     * Integer, so null marks a value that was never set, distinct from 0.
     */
    private Integer assistEquipment;//配套设备
    /**
     * Kept as a string, so no numeric range is enforced.
     */
    private String vehicleAxle;//车辆轴数

    private String vehicleOwner;//车主名称
    private String ownerCertificateNo;//车主身份证号
    private String wheSparePart	;//是否备件

    //车辆归属
    private String vehicleAffiliateCompany;
    //车辆服务商
    private String vehicleServiceCompany;

    /**
     * Like the other date pairs, these two are plain strings stored as given.
     */
    private String licenseBeginDate ;
    private String licenseEndDate ;
    /**
     * The department id and its name are stored separately and never looked up from each other, so
     * both must be set together to stay in step.
     */
    private String		prodLogiDepartmentId               	;  // 商用物流机构id
    private String		prodLogiDepartmentName               	;  // 商用物流机构
    /**
     * Kept separate from vehicleEngineNo; neither is filled from the other.
     */
    private String    vehicleEngineModel;//	发动机型号
    private String vehicleRegisterDate;//	注册日期

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleAffiliateCompany() {
        return vehicleAffiliateCompany;
    }

    public void setVehicleAffiliateCompany(String vehicleAffiliateCompany) {
        this.vehicleAffiliateCompany = vehicleAffiliateCompany;
    }

    public String getVehicleServiceCompany() {
        return vehicleServiceCompany;
    }

    public void setVehicleServiceCompany(String vehicleServiceCompany) {
        this.vehicleServiceCompany = vehicleServiceCompany;
    }

    public String getWheSparePart() {
        return wheSparePart;
    }

    public void setWheSparePart(String wheSparePart) {
        this.wheSparePart = wheSparePart;
    }

    public String getOwnerCertificateNo() {
        return ownerCertificateNo;
    }

    public void setOwnerCertificateNo(String ownerCertificateNo) {
        this.ownerCertificateNo = ownerCertificateNo;
    }

    public String getVehicleOwner() {
        return vehicleOwner;
    }

    public void setVehicleOwner(String vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

    public String getTransportLicenceNo() {
        return transportLicenceNo;
    }

    public void setTransportLicenceNo(String transportLicenceNo) {
        this.transportLicenceNo = transportLicenceNo;
    }

    public int getIsLevelUp() {
        return isLevelUp;
    }

    public void setIsLevelUp(int isLevelUp) {
        this.isLevelUp = isLevelUp;
    }

    public String getVehicleAxle() {
        return vehicleAxle;
    }

    public void setVehicleAxle(String vehicleAxle) {
        this.vehicleAxle = vehicleAxle;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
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

    public String getArchiveNo() {
        return archiveNo;
    }

    public void setArchiveNo(String archiveNo) {
        this.archiveNo = archiveNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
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

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The parameter is named check rather than isCheck, so the field is assigned without this.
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

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public void setInsuranceNo(String insuranceNo) {
        this.insuranceNo = insuranceNo;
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

    /**
     * Returns 0.0, not null, when no height was set.
     */
    public double getVehicleHeight() {
        return vehicleHeight;
    }

    public void setVehicleHeight(double vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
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

    public double getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(double vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public double getVehicleWidth() {
        return vehicleWidth;
    }

    public void setVehicleWidth(double vehicleWidth) {
        this.vehicleWidth = vehicleWidth;
    }

    public String getVehicleEngineModel() {
        return vehicleEngineModel;
    }

    public void setVehicleEngineModel(String vehicleEngineModel) {
        this.vehicleEngineModel = vehicleEngineModel;
    }

    /**
     * Returns the raw text as stored, which may be null; no unit or number is parsed.
     */
    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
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

    /**
     * The bean property keeps the declared spelling vehicleDentificationNo, so anything matching
     * by name must use that exact spelling.
     */
    public String getVehicleDentificationNo() {
        return vehicleDentificationNo;
    }

    public void setVehicleDentificationNo(String vehicleDentificationNo) {
        this.vehicleDentificationNo = vehicleDentificationNo;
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
     * Returns the stored list itself, so edits through it change this object's photos.
     */
    public List<UploadImageInfo> getVehiclePhotoList() {
        return vehiclePhotoList;
    }

    public void setVehiclePhotoList(List<UploadImageInfo> vehiclePhotoList) {
        this.vehiclePhotoList = vehiclePhotoList;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getTenantVehicleId() {
        return tenantVehicleId;
    }

    public void setTenantVehicleId(String tenantVehicleId) {
        this.tenantVehicleId = tenantVehicleId;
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

    public double getVehicleLoad() {
        return vehicleLoad;
    }

    public void setVehicleLoad(double vehicleLoad) {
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

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getWheNonRoadMachine() {
        return wheNonRoadMachine;
    }

    public void setWheNonRoadMachine(String wheNonRoadMachine) {
        this.wheNonRoadMachine = wheNonRoadMachine;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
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

    /**
     * Returns null when never set; assigning the result to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getProdLogiVehicleType() {
        return prodLogiVehicleType;
    }

    /**
     * Accepts null, which sets the value back to unset.
     */
    public void setProdLogiVehicleType(Integer prodLogiVehicleType) {
        this.prodLogiVehicleType = prodLogiVehicleType;
    }

    public double getMaximumLoad() {
        return maximumLoad;
    }

    public void setMaximumLoad(double maximumLoad) {
        this.maximumLoad = maximumLoad;
    }

    public double getRechargeMileage() {
        return rechargeMileage;
    }

    public void setRechargeMileage(double rechargeMileage) {
        this.rechargeMileage = rechargeMileage;
    }

    /**
     * Same null rule as getProdLogiVehicleType: check for null before unboxing.
     */
    public Integer getAssistEquipment() {
        return assistEquipment;
    }

    public void setAssistEquipment(Integer assistEquipment) {
        this.assistEquipment = assistEquipment;
    }
}
