/*
 * Holds one repair work order as a plain serializable bean: its identity and status, the driver
 * and vehicle, the repair shop and planned entry time, the repair group with its unit price and
 * hours, the cost figures, the chosen material ids, and the inspection and review results. Each
 * field is private and is read or written only through its getter and setter, which do no checks,
 * so any field stays null until it is set. Nothing here computes one value from another; every
 * amount is stored exactly as given.
 */
package com.brinevan.bsul.bean.oilandgas;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 修理工单
 */

public class RepairOrder implements Serializable {
    /**
     * Boxed Long, so it is null until assigned, and code that unboxes it must check for null
     * first.
     */
    private Long     id;// 数据id
    private String   overhaulOrder;// 修理单号
    private String   branchCompany;// 机构名称
    private String   status;// 工单状态
    private Long     tenantDriverId;// 司机ID
    private String   driverName;// 司机姓名
    private String   vehicleNo;// 车牌号
    /**
     * Kept as a String, so the codes in the existing comment are the text values "0" and "1", and
     * any other text is stored unchanged without complaint.
     */
    private String   overhaulType;// 维修类型 ：0 :年检 1:维修
    private String   overhaulCompany;// 修理厂
    /**
     * Plain String with no date parsing or format check here, so a caller that needs a real time
     * must parse it and handle bad text itself.
     */
    private String   planInTime;// 计划进厂时间
    private String   overhaulerPerson;// 修理负责人
    private String   overhaulItem;// 修理项目
    private String   remark;// 备注
    private Long     overhaulGroupId;// 修理小组id
    private String   overhaulGroupName;// 修理小组名称
    /**
     * Money and hour fields use BigDecimal; compare them with compareTo rather than equals, since
     * equals also weighs scale and treats 2.0 and 2.00 as different.
     */
    private BigDecimal overhaulPrice;//小组单价
    private BigDecimal jxWorkHour;//小组总工时
    private BigDecimal amount;//工时费
    private BigDecimal materialsPrice;//材料费
    /**
     * Stored on its own: setting amount, overhaulPrice or jxWorkHour never updates this total, so
     * it only changes through its own setter.
     */
    private BigDecimal sumWorkHourAmount;//工时费金额总和
    /**
     * May be null or empty; the setter keeps the caller's list itself, so later changes to that
     * list show through the getter.
     */
    private List<Long> materialsIdList;//维修材质id
    private String checkRemark; //检验备注
    /**
     * Boxed Integer, so it can be null as well as 0 or 1; unboxing it into an int without a null
     * check throws NullPointerException.
     */
    private Integer checkFlag;//检验状态 0:通过1:未通过
    /**
     * String.split takes a regular expression, so splitting this text on the bar needs the escaped
     * pattern "\\|", because a bare "|" matches the empty string.
     */
    private String error; //检验错误信息。如果文件错误则为文件中的所有错误，有多个错误用|分隔
    private String examineRemark; //审核备注

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOverhaulOrder() {
        return overhaulOrder;
    }

    public void setOverhaulOrder(String overhaulOrder) {
        this.overhaulOrder = overhaulOrder;
    }

    public String getBranchCompany() {
        return branchCompany;
    }

    public void setBranchCompany(String branchCompany) {
        this.branchCompany = branchCompany;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getTenantDriverId() {
        return tenantDriverId;
    }

    public void setTenantDriverId(Long tenantDriverId) {
        this.tenantDriverId = tenantDriverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getOverhaulType() {
        return overhaulType;
    }

    public void setOverhaulType(String overhaulType) {
        this.overhaulType = overhaulType;
    }

    public String getOverhaulCompany() {
        return overhaulCompany;
    }

    public void setOverhaulCompany(String overhaulCompany) {
        this.overhaulCompany = overhaulCompany;
    }

    public String getPlanInTime() {
        return planInTime;
    }

    public void setPlanInTime(String planInTime) {
        this.planInTime = planInTime;
    }

    public String getOverhaulerPerson() {
        return overhaulerPerson;
    }

    public void setOverhaulerPerson(String overhaulerPerson) {
        this.overhaulerPerson = overhaulerPerson;
    }

    public String getOverhaulItem() {
        return overhaulItem;
    }

    public void setOverhaulItem(String overhaulItem) {
        this.overhaulItem = overhaulItem;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getOverhaulGroupId() {
        return overhaulGroupId;
    }

    public void setOverhaulGroupId(Long overhaulGroupId) {
        this.overhaulGroupId = overhaulGroupId;
    }

    public String getOverhaulGroupName() {
        return overhaulGroupName;
    }

    public void setOverhaulGroupName(String overhaulGroupName) {
        this.overhaulGroupName = overhaulGroupName;
    }

    public BigDecimal getOverhaulPrice() {
        return overhaulPrice;
    }

    public void setOverhaulPrice(BigDecimal overhaulPrice) {
        this.overhaulPrice = overhaulPrice;
    }

    public BigDecimal getJxWorkHour() {
        return jxWorkHour;
    }

    public void setJxWorkHour(BigDecimal jxWorkHour) {
        this.jxWorkHour = jxWorkHour;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getMaterialsPrice() {
        return materialsPrice;
    }

    public void setMaterialsPrice(BigDecimal materialsPrice) {
        this.materialsPrice = materialsPrice;
    }

    public List<Long> getMaterialsIdList() {
        return materialsIdList;
    }

    public void setMaterialsIdList(List<Long> materialsIdList) {
        this.materialsIdList = materialsIdList;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public Integer getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(Integer checkFlag) {
        this.checkFlag = checkFlag;
    }

    public String getExamineRemark() {
        return examineRemark;
    }

    public void setExamineRemark(String examineRemark) {
        this.examineRemark = examineRemark;
    }

    public BigDecimal getSumWorkHourAmount() {
        return sumWorkHourAmount;
    }

    public void setSumWorkHourAmount(BigDecimal sumWorkHourAmount) {
        this.sumWorkHourAmount = sumWorkHourAmount;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
