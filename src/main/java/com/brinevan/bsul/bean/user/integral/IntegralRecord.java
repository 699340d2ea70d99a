/*
 * Records one driver points event tied to a warning: the task and vehicle, the points and whether
 * they were added or deducted, report and warning times, the warning type and grade, the location,
 * the vehicle speed and up to four URLs. It is Serializable and only stores values.
 */
package com.brinevan.bsul.bean.user.integral;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 司机积分（预警）记录
 */
public class IntegralRecord implements Serializable {
    private String taskNo;
    private String vehicleNo;
    /**
     * BigDecimal keeps fractional points exact. The sign of the change comes from operationType,
     * not from this value.
     */
    private BigDecimal points;
    /**
     * Primitive int, so a record whose type was never set reads 0, which the comment defines as a
     * deduction.
     */
    private int operationType;//1加分 0扣分
    /**
     * java.util.Date is mutable, and the getters return the stored instance, so changing the
     * returned Date changes this record.
     */
    private Date createTime;//上报时间
    private Date warnTime;//预警时间
    private String warnTypeDesc;
    /**
     * The grade is a numeric code, and warnGradeName carries its display text. Nothing here keeps
     * the two consistent.
     */
    private int warnGrade;
    private String warnGradeName;
    private String location;
    /**
     * A primitive double, so a missing speed reads 0.0 and cannot be told apart from a real stop.
     */
    private double vec1;//车速
    /**
     * Four URL slots are held as separate fields rather than a list. Any of them may be null, and
     * a caller must test each one.
     */
    private String url1;
    private String url2;
    private String url3;
    private String url4;

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public BigDecimal getPoints() {
        return points;
    }

    public void setPoints(BigDecimal points) {
        this.points = points;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(Date warnTime) {
        this.warnTime = warnTime;
    }

    public String getWarnTypeDesc() {
        return warnTypeDesc;
    }

    public void setWarnTypeDesc(String warnTypeDesc) {
        this.warnTypeDesc = warnTypeDesc;
    }

    public int getWarnGrade() {
        return warnGrade;
    }

    public void setWarnGrade(int warnGrade) {
        this.warnGrade = warnGrade;
    }

    public String getWarnGradeName() {
        return warnGradeName;
    }

    public void setWarnGradeName(String warnGradeName) {
        this.warnGradeName = warnGradeName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getVec1() {
        return vec1;
    }

    public void setVec1(double vec1) {
        this.vec1 = vec1;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getUrl4() {
        return url4;
    }

    public void setUrl4(String url4) {
        this.url4 = url4;
    }
}
