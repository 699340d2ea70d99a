/*
 * Holds the fields read from a driver's professional qualification certificate: holder name,
 * certificate number and validity range. All four are strings stored as given.
 */
package com.brinevan.bsul.bean.user.driver;

/**
 * 从业资格证识别结果
 */
public class QualificationCertificateInfo {

    /**
     * 姓名
     */
    private String name;

    /**
     * 从业资格证号
     */
    private String certificateNo;

    /**
     * 有效期起
     */
    private String startDateStr;

    /**
     * 有效期止
     */
    private String endDateStr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    /**
     * The validity dates stay strings, as the Str suffix shows, so any parsing or comparison must
     * happen elsewhere.
     */
    public String getStartDateStr() {
        return startDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }
}
