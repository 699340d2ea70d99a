/*
 * Carries a signing result as two plain ints, agreementType and signResul; an unset field reads 0,
 * which matches neither listed agreement type, and the setters accept any value.
 */
package com.brinevan.bsul.bean.agreement;

/**
 * @function 已签名协议返回信息
 */
public class SimpleSignedAgreementInfo {
    /**
     * @param agreementType    协议类型 2委托协议，4收款协议
     * @param signResul        签署结果
     */
    private int agreementType;
    private int signResul;

    public int getAgreementType() {
        return agreementType;
    }

    public void setAgreementType(int agreementType) {
        this.agreementType = agreementType;
    }

    public int getSignResul() {
        return signResul;
    }

    public void setSignResul(int signResul) {
        this.signResul = signResul;
    }
}
