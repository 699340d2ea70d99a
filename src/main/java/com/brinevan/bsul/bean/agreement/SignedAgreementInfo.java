/*
 * One signed agreement as listed in a SignedAgreementList page: its type name, document address
 * and signing time.
 */
package com.brinevan.bsul.bean.agreement;

/**
 * 已签协议
 */
public class SignedAgreementInfo {

    /**
     * 协议名称
     */
    private String agreementTypeName;

    /**
     * 协议地址
     */
    private String agreementUrl;

    /**
     * 签署时间
     */
    private String signTime;

    public String getAgreementTypeName() {
        return agreementTypeName;
    }

    public void setAgreementTypeName(String agreementTypeName) {
        this.agreementTypeName = agreementTypeName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    /**
     * The signing time stays a plain string, and no format is enforced here.
     */
    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}
