/*
 * Holds the fields read from a driving licence: its number, permitted vehicle class, validity
 * range and issuing authority. Every field is a String that is stored and returned unchanged.
 */
package com.brinevan.bsul.bean.user.driver;

/**
 * 驾驶证识别结果
 */
public class DriverLicenseInfo {

    /**
     * 驾驶证号
     */
    private String cardNo;

    /**
     * 准驾车型
     */
    private String licenseType;

    /**
     * 有效期起
     */
    private String validDate;

    /**
     * 有效期止
     */
    private String invalidDate;

    /**
     * 发证机关
     */
    private String drivingLicenseIssuingAuthority;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * The licence class is kept as free text, so any class code arrives exactly as the source
     * wrote it.
     */
    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    /**
     * Both validity dates are plain strings, never parsed here, so their format is whatever the
     * source supplied. Nothing checks that the start comes before the end.
     */
    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getDrivingLicenseIssuingAuthority() {
        return drivingLicenseIssuingAuthority;
    }

    public void setDrivingLicenseIssuingAuthority(String drivingLicenseIssuingAuthority) {
        this.drivingLicenseIssuingAuthority = drivingLicenseIssuingAuthority;
    }
}
