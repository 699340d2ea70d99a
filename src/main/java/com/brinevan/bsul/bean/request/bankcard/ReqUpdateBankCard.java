/*
 * Carries the card ID, the new reserved mobile number and an SMS code for updating a driver bank
 * card. The ID is held as a String, not the Long used by the other request beans here.
 */
package com.brinevan.bsul.bean.request.bankcard;

/**
 * <Description> 修改银行卡 <br>
 *
 */
public class ReqUpdateBankCard {
    /** 司机银行卡ID **/
    private String driverBankId;
    /** 更新银行预留手机号 **/
    private String bankReserveMobile;
    /** 短信验证码 **/
    private String smsCode;

    public String getDriverBankId() {
        return driverBankId;
    }

    public void setDriverBankId(String driverBankId) {
        this.driverBankId = driverBankId;
    }

    public String getBankReserveMobile() {
        return bankReserveMobile;
    }

    public void setBankReserveMobile(String bankReserveMobile) {
        this.bankReserveMobile = bankReserveMobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
