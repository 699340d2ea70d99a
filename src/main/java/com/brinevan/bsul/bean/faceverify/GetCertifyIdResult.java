/*
 * Holder for a single certifyId string, which stays null until set.
 */
package com.brinevan.bsul.bean.faceverify;

public class GetCertifyIdResult {
    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
