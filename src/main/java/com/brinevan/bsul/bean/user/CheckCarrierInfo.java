/*
 * Carries the reply of a carrier lookup: a carrier flag plus the carrier's ID, name and
 * certificate number, each set and read directly.
 */
package com.brinevan.bsul.bean.user;

/**
 * 调用获取承运商接口返回信息
 */
public class CheckCarrierInfo {

    /**
     * 是否是承运商：1-是 0-否
     */
    private int wheCarrier;

    /**
     * 承运商id
     */

    private String tenantPartnerId;
    /**
     * 承运商名
     */
    private String partnerName;

    /**
     * 承运商证件号
     */
    private String usccOrIdCardNo;


    /**
     * Primitive int, so an instance never given the flag holds 0, which the field note reads as
     * not a carrier; only 1 means carrier.
     */
    public int getWheCarrier() {
        return wheCarrier;
    }

    public void setWheCarrier(int wheCarrier) {
        this.wheCarrier = wheCarrier;
    }

    public String getTenantPartnerId() {
        return tenantPartnerId;
    }

    public void setTenantPartnerId(String tenantPartnerId) {
        this.tenantPartnerId = tenantPartnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getUsccOrIdCardNo() {
        return usccOrIdCardNo;
    }

    public void setUsccOrIdCardNo(String usccOrIdCardNo) {
        this.usccOrIdCardNo = usccOrIdCardNo;
    }
}
