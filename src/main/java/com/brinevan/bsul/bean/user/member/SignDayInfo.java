/*
 * Describes one cell of the sign-in calendar: its date, the sign-in time, a status code, the
 * points earned and flags for today and for membership in the queried month.
 */
package com.brinevan.bsul.bean.user.member;

import java.math.BigDecimal;

/**
 * 签到日历中的一天
 */
public class SignDayInfo {
    private String date;//yyyy-MM-dd
    /**
     * signTime is null or empty for days not signed, so test it before use.
     */
    private String signTime;//签到时间，未签为空
    /**
     * A boxed Integer, so a missing status is null and not 0, which would read as not signed.
     */
    private Integer status;//0未签 1已签 2待签 3未到
    /**
     * BigDecimal keeps the day's points exact.
     */
    private BigDecimal value;//当天签到积分
    private boolean today;//是否今天
    /**
     * Primitive booleans default to false, so a cell that was never flagged counts as neither
     * today nor in the queried month. This flag lets cells from neighbouring months in the grid be
     * told apart.
     */
    private boolean curMonth;//是否属于所查月份

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isCurMonth() {
        return curMonth;
    }

    public void setCurMonth(boolean curMonth) {
        this.curMonth = curMonth;
    }
}
