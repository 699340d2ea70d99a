/*
 * Holds two request values, an Integer pointType and a String yearMonth, both null until set;
 * nothing here checks their format or range.
 */
package com.brinevan.bsul.bean.request.user.member;

public class ReqIntegralRecord {
    private Integer pointType;
    private String yearMonth;

    public Integer getPointType() {
        return pointType;
    }

    public void setPointType(Integer pointType) {
        this.pointType = pointType;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
