/*
 * Carries one driver's identity, licence, qualification and personal details as a mutable bean
 * with a getter and setter per field. No setter validates, trims or converts anything, so dates,
 * flags and codes keep whatever string or number the caller supplies. Several fields
 * (qualCertType, qualCertAuthority, qcCertType, qcCertAuthority, licenseAnnualReviewDate, nation,
 * homeAddress) are public, so they can be changed without going through their setters. The
 * driverDTOLog field nests another instance of this same class, and the photo list is held by
 * reference.
 */
package com.brinevan.bsul.bean.user.driver;

import com.brinevan.bsul.bean.user.UploadImageInfo;

import java.util.List;

public class DriverInfo {

    /**
     * 司机信息id
     */
    private String tenantDriverId;
    /**
     * 司机扩展信息id
     */
    private String driverId;
    /**
     * 驾驶证号
     */
    private String driverNo;
    /**
     * 司机姓名
     */
    private String driverName;
    /**
     * 手机号
     */
    private String driverMobile;
    /**
     * 性别 1男 0女 2未知
     */
    private Integer driverGender;
    /**
     * 身份证号
     */
    private String idCardNo;
    /**
     * 身份证有效开始日期
     */
    private String idBeginDate;
    /**
     * 身份证有效结束日期
     */
    private String idEndDate;
    /**
     * 驾驶证类型
     */
    private String driverLicenseType;
    /**
     * 驾驶证开始日期
     */
    private String dlBeginDate;
    /**
     * 驾驶证结束日期
     */
    private String dlEndDate;
    /**
     * 从业资格证类型
     */
    public String qualCertType;
    /**
     * 从业资格证认证机关
     */
    public String qualCertAuthority;
    /**
     * 求制冷技能证类别
     */
    public String qcCertType;
    /**
     * 出具制冷技能证机关名称
     */
    public String qcCertAuthority;
    /**
     * 司机状态
     */
    private int status;
    /**
     * Stored as a plain String with no format check, next to the qualCertType and
     * qualCertAuthority fields declared above.
     */
    private String qualCertNo;
    private String qualCertName;
    /**
     * Both qc dates are plain strings like the other dates here, so neither their format nor their
     * order is checked, and an end date earlier than the begin date is kept as given.
     */
    private String qcBeginDate;
    private String qcEndDate;
    /**
     * These two flags are Strings, not booleans; any value, including null, is stored as given,
     * and setting them does not clear idEndDate or dlEndDate.
     */
    private String idCardIsLongTime;
    private String dlIsLongTime;
    /**
     * 驾驶证发放机关
     */
    private String drivingLicenseIssuingAuthority;
    /**
     * 驾驶证年审日期
     */
    public String licenseAnnualReviewDate;
    /**
     * 司机备注
     */
    private String driverRemark;
    /**
     * 填写手写人员签字 1:签字，0:未签字
     */
    private int handWrittenSignature;
    /**
     * 民族
     */
    public String nation;
    /**
     * 户籍所在地址
     */
    public String homeAddress;
    /**
     * 政治面貌
     */
    private String politicalOutLook;
    /**
     * 工作单位信息
     */
    private String organization;


    /**
     * 名下车辆数量
     */
    private int vehicleQuantity;
    /**
     * 是否货运贷款  1：是 0：否
     */
    private int whetherFreightLoan;
    /**
     * 审核成功时间
     */
    private String auditTime;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 司机照片列表
     */
    private List<UploadImageInfo> driverPhotoDTOList;
    /**
     * 业务类型：
     * 1.审核失败后编辑
     * 2.正常更新
     */
    private int bizType;
    /**
     * 证件识别提示语
     */
    private String remindMsg;
    /**
     * Nested instance of this same class, null unless set; the setter stores the reference as
     * given, so the nested object is shared with the caller rather than copied.
     */
    private DriverInfo driverDTOLog;

    /**
     * Returns 0, the documented "not signed" value, until the setter is called, because the int
     * field defaults to 0.
     */
    public int getHandWrittenSignature() {
        return handWrittenSignature;
    }

    public void setHandWrittenSignature(int handWrittenSignature) {
        this.handWrittenSignature = handWrittenSignature;
    }

    public String getDriverRemark() {
        return driverRemark;
    }

    public void setDriverRemark(String driverRemark) {
        this.driverRemark = driverRemark;
    }

    public String getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(String tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    /**
     * Returns an Integer that is null until set, unlike the int fields here, which default to 0;
     * the field note lists 1 male, 0 female and 2 unknown, so null is a fourth state that a caller
     * must check before unboxing.
     */
    public Integer getDriverGender() {
        return driverGender;
    }

    public void setDriverGender(Integer driverGender) {
        this.driverGender = driverGender;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdBeginDate() {
        return idBeginDate;
    }

    public void setIdBeginDate(String idBeginDate) {
        this.idBeginDate = idBeginDate;
    }

    public String getIdEndDate() {
        return idEndDate;
    }

    public void setIdEndDate(String idEndDate) {
        this.idEndDate = idEndDate;
    }

    public String getDriverLicenseType() {
        return driverLicenseType;
    }

    /**
     * qualCertType is public, so a direct field write bypasses this pair of accessors; the getter
     * returns whatever was last assigned either way.
     */
    public String getQualCertType() {
        return qualCertType;
    }

    public void setQualCertType(String qualCertType) {
        this.qualCertType = qualCertType;
    }

    public String getQualCertAuthority() {
        return qualCertAuthority;
    }

    public void setQualCertAuthority(String qualCertAuthority) {
        this.qualCertAuthority = qualCertAuthority;
    }

    public String getQcCertType() {
        return qcCertType;
    }

    public void setQcCertType(String qcCertType) {
        this.qcCertType = qcCertType;
    }

    public String getQcCertAuthority() {
        return qcCertAuthority;
    }

    public void setQcCertAuthority(String qcCertAuthority) {
        this.qcCertAuthority = qcCertAuthority;
    }

    public void setDriverLicenseType(String driverLicenseType) {
        this.driverLicenseType = driverLicenseType;
    }

    public String getDlBeginDate() {
        return dlBeginDate;
    }

    public void setDlBeginDate(String dlBeginDate) {
        this.dlBeginDate = dlBeginDate;
    }

    public String getDlEndDate() {
        return dlEndDate;
    }

    public void setDlEndDate(String dlEndDate) {
        this.dlEndDate = dlEndDate;
    }

    public String getLicenseAnnualReviewDate() {
        return licenseAnnualReviewDate;
    }

    public void setLicenseAnnualReviewDate(String licenseAnnualReviewDate) {
        this.licenseAnnualReviewDate = licenseAnnualReviewDate;
    }

    /**
     * Reads 0 when never set, because the field is an int; this class does not define what each
     * status value means.
     */
    public int getStatus() {
        return status;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVehicleQuantity() {
        return vehicleQuantity;
    }

    public void setVehicleQuantity(int vehicleQuantity) {
        this.vehicleQuantity = vehicleQuantity;
    }

    /**
     * The field note gives 1 for yes and 0 for no, but 0 is also what an unset instance reports,
     * so "no" and "not set" cannot be told apart here.
     */
    public int getWhetherFreightLoan() {
        return whetherFreightLoan;
    }

    public void setWhetherFreightLoan(int whetherFreightLoan) {
        this.whetherFreightLoan = whetherFreightLoan;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored list itself, not a copy, and null if it was never set; changes the caller
     * makes to it are seen through this object.
     */
    public List<UploadImageInfo> getDriverPhotoDTOList() {
        return driverPhotoDTOList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here too.
     */
    public void setDriverPhotoDTOList(List<UploadImageInfo> driverPhotoDTOList) {
        this.driverPhotoDTOList = driverPhotoDTOList;
    }

    public int getBizType() {
        return bizType;
    }

    /**
     * Accepts any int; the field note defines only 1 (edit after a failed audit) and 2 (normal
     * update), and an unset instance holds 0.
     */
    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getQualCertNo() {
        return qualCertNo;
    }

    public void setQualCertNo(String qualCertNo) {
        this.qualCertNo = qualCertNo;
    }

    public String getQualCertName() {
        return qualCertName;
    }

    public void setQualCertName(String qualCertName) {
        this.qualCertName = qualCertName;
    }

    public String getQcBeginDate() {
        return qcBeginDate;
    }

    public void setQcBeginDate(String qcBeginDate) {
        this.qcBeginDate = qcBeginDate;
    }

    public String getQcEndDate() {
        return qcEndDate;
    }

    public void setQcEndDate(String qcEndDate) {
        this.qcEndDate = qcEndDate;
    }

    public String getDrivingLicenseIssuingAuthority() {
        return drivingLicenseIssuingAuthority;
    }

    public void setDrivingLicenseIssuingAuthority(String drivingLicenseIssuingAuthority) {
        this.drivingLicenseIssuingAuthority = drivingLicenseIssuingAuthority;
    }

    public String getRemindMsg() {
        return remindMsg;
    }

    public void setRemindMsg(String remindMsg) {
        this.remindMsg = remindMsg;
    }

    public String getPoliticalOutLook() {
        return politicalOutLook;
    }

    public void setPoliticalOutLook(String politicalOutLook) {
        this.politicalOutLook = politicalOutLook;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getIdCardIsLongTime() {
        return idCardIsLongTime;
    }

    public void setIdCardIsLongTime(String idCardIsLongTime) {
        this.idCardIsLongTime = idCardIsLongTime;
    }

    public String getDlIsLongTime() {
        return dlIsLongTime;
    }

    public void setDlIsLongTime(String dlIsLongTime) {
        this.dlIsLongTime = dlIsLongTime;
    }

    /**
     * Returns null unless setDriverDTOLog was called with a non-null value.
     */
    public DriverInfo getDriverDTOLog() {
        return driverDTOLog;
    }

    public void setDriverDTOLog(DriverInfo driverDTOLog) {
        this.driverDTOLog = driverDTOLog;
    }
}
