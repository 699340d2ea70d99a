/*
 * Describes one member's grade state: identity fields, grade type, grade points and available
 * points as BigDecimal, the grade's time-limit string and today's sign-in flag. Each field has a
 * plain getter and setter with no checks, so point values keep whatever scale the caller sets and
 * the time limit stays an unparsed string.
 */
package com.brinevan.bsul.bean.user.member;

import java.math.BigDecimal;

/**
 * 会员等级实体类
 */
public class MemberGradeInfo {
    /**
     * 货主用户ID
     */
    private Long tenantUserId;
    /**
     * 货主用户名
     */
    private String driverName;
    /**
     * 货主电话号码
     */
    private String driverMobile;
    /**
     * 身份证号
     */
    private String idCardNo;
    /**
     * 等级类型（0：普通，1：银牌，2：金牌，3：至尊）
     */
    private int gradeType ;
    /**
     * 该用户等级积分
     */
    private BigDecimal gradePoint ;
    /**
     * 可用积分
     */
    private BigDecimal availablePoint ;
    /**
     * 等级有效时间
     */
    private String gradeTimeLimit;
    /**
     * 今日是否签到
     */
    private boolean todaySigned;

    public Long getTenantUserId() {
        return tenantUserId;
    }

    public void setTenantUserId(Long tenantUserId) {
        this.tenantUserId = tenantUserId;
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

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * Any int is stored; the field note maps 0 to 3 onto four grades, and an unset instance reads
     * 0, the ordinary grade.
     */
    public int getGradeType() {
        return gradeType;
    }

    public void setGradeType(int gradeType) {
        this.gradeType = gradeType;
    }

    /**
     * Null until set; BigDecimal.equals also compares scale, so 10 and 10.00 are not equal by
     * equals, while compareTo treats them as the same.
     */
    public BigDecimal getGradePoint() {
        return gradePoint;
    }

    public void setGradePoint(BigDecimal gradePoint) {
        this.gradePoint = gradePoint;
    }

    public BigDecimal getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(BigDecimal availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getGradeTimeLimit() {
        return gradeTimeLimit;
    }

    public void setGradeTimeLimit(String gradeTimeLimit) {
        this.gradeTimeLimit = gradeTimeLimit;
    }

    /**
     * Boolean getter in the is-form, returning false until setTodaySigned(true) is called.
     */
    public boolean isTodaySigned() {
        return todaySigned;
    }

    public void setTodaySigned(boolean todaySigned) {
        this.todaySigned = todaySigned;
    }
}
