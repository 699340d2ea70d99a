/*
 * Holds one driver's record as private fields, each with a plain getter and setter and no logic or
 * checks between them. Dates and times are strings kept exactly as set, so no format is parsed or
 * validated here. Numeric codes and flags are primitive ints that read 0 when never set, so an
 * unset value looks the same as a real 0. The photo list is stored and handed back by reference,
 * so every holder of it sees the same list.
 */
package com.brinevan.bsul.bean.user;

import java.util.List;

/**
 * Unlike VehicleInfo and VehicleLicenseInfo in this package, this class does not implement
 * Serializable.
 */
public class DriverInfo {

    private int bizType;//业务类型

    /**
     * Kept apart from driverId; setting one never changes the other.
     */
    private String tenantDriverId;//司机id

   /**
    * Stored as an int code; what each value means is not defined in this class.
    */
   private int handWrittenSignature;//手写签名

    private String auditTime;//审核时间
   private String driverId;//id
   private String driverNo;//司机编号
   private  String	driverName;//姓名
    private  String	driverMobile;//手机号
   /**
    * Int code whose values are not defined here; 0 is both the default and a possible stored
    * value.
    */
   private  int 	driverGender;// 性别
   private  String	idCardNo;//身份证号
   /**
    * No check ties this date to idEndDate, so an end earlier than the begin is stored as given.
    */
   private  String	idBeginDate;//证件有效期开始日期
   private  String	idEndDate;//证件有效期结束日期
   private String driverLicenseType; //驾照类型
   private String dlBeginDate;  //驾照开始有效期
    private String dlEndDate;//驾照结束有效期
   private int status;//状态
    private String createTime;
    /**
     * A stored count set by the caller, not derived from any list held in this object.
     */
    private  int   vehicleQuantity;//车辆数量
    private  int whetherFreightLoan;//是否货运贷款
    /**
     * Null until setDriverPhotoDTOList is called; nothing here creates an empty list.
     */
    private List<UploadImageInfo> driverPhotoDTOList;//照片

    private String driverRemark;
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

    public int getDriverGender() {
        return driverGender;
    }

    public void setDriverGender(int driverGender) {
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

    public int getStatus() {
        return status;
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
     * Returns the stored list itself, so adding or removing items through it changes this object's
     * list too.
     */
    public List<UploadImageInfo> getDriverPhotoDTOList() {
        return driverPhotoDTOList;
    }

    public void setDriverPhotoDTOList(List<UploadImageInfo> driverPhotoDTOList) {
        this.driverPhotoDTOList = driverPhotoDTOList;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
