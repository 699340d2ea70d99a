/*
 * Holds one vehicle lease agreement record as a serializable bean: the driver and vehicle tenant
 * ids, the plate number, both parties' names and operating permit numbers, two agreement
 * documents, each with a URL and a name, a review status with a rejection reason, and start, end
 * and creation times. Every field is read and written only through its own getter and setter, with
 * no validation, defaults or links between fields, so callers must keep related values consistent.
 */
package com.brinevan.bsul.bean.user.vehicle;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change may then fail to
 * deserialize.
 */
public class VehicleAgreementInfo implements Serializable{
    /**
     * Wrapper types such as Long and Integer let an unset value stay null instead of defaulting to
     * zero.
     */
    private Long id;
    /**
     * Times are kept as plain strings, and this class neither parses nor checks their format.
     */
    private String createTime;
    /**
     * The codes that status may take are not defined in this class.
     */
    private Integer status;
    // 司机租户id
    private String tenantDriverId;
    // 车辆租户id
    private String tenantVehicleId;
    // 车牌号码
    private String vehicleNo;
    // 乙方车辆所有人
    private String vehicleOwner;
    // 乙方营运证号
    private String partyBNo;
    /**
     * partyB is stored apart from partyBNo and vehicleOwner, and nothing here keeps the three in
     * agreement.
     */
    private String partyB;
    // 甲方营运证号
    private String actualCarrierNo;
    // 甲方车辆所述人名称
    private String actualCarrierName;
    // 租赁协议地址
    private String leaseUrl;
    // 租赁合同名称
    private String leaseName;

    /**
     * startTime and endTime are not compared, so an end time earlier than the start time is
     * accepted.
     */
    private String startTime;
    // 租赁协议地址
    private String lesseeUrl;
    // 租赁合同名称
    private String lesseeName;
    // 审核未通过原因
    private String rejectReason;
    private String ownerCertificateNo;
    private String endTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getTenantVehicleId() {
        return tenantVehicleId;
    }

    public void setTenantVehicleId(String tenantVehicleId) {
        this.tenantVehicleId = tenantVehicleId;
    }

    public String getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(String tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }

    public String getVehicleOwner() {
        return vehicleOwner;
    }

    public void setVehicleOwner(String vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

    public String getPartyB() {
        return partyB;
    }

    public void setPartyB(String partyB) {
        this.partyB = partyB;
    }

    public String getActualCarrierName() {
        return actualCarrierName;
    }

    public void setActualCarrierName(String actualCarrierName) {
        this.actualCarrierName = actualCarrierName;
    }

    public String getLeaseUrl() {
        return leaseUrl;
    }

    public void setLeaseUrl(String leaseUrl) {
        this.leaseUrl = leaseUrl;
    }

    public String getLeaseName() {
        return leaseName;
    }

    public void setLeaseName(String leaseName) {
        this.leaseName = leaseName;
    }

    public String getLesseeUrl() {
        return lesseeUrl;
    }

    public void setLesseeUrl(String lesseeUrl) {
        this.lesseeUrl = lesseeUrl;
    }

    public String getLesseeName() {
        return lesseeName;
    }

    public void setLesseeName(String lesseeName) {
        this.lesseeName = lesseeName;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * Returns null while unset, and unboxing that result to int throws a NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOwnerCertificateNo() {
        return ownerCertificateNo;
    }

    public void setOwnerCertificateNo(String ownerCertificateNo) {
        this.ownerCertificateNo = ownerCertificateNo;
    }

    public String getActualCarrierNo() {
        return actualCarrierNo;
    }

    public void setActualCarrierNo(String actualCarrierNo) {
        this.actualCarrierNo = actualCarrierNo;
    }

    public String getPartyBNo() {
        return partyBNo;
    }

    public void setPartyBNo(String partyBNo) {
        this.partyBNo = partyBNo;
    }
}
