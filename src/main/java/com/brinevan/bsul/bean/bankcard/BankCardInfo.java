/*
 * Serializable driver bank card. It holds the account number, bank name, branch and bank code, the
 * reserved phone number, and the holder's name and ID number. It also holds a sub-account number,
 * default-card and electronic-account flags, and a status. A local selection flag lets a list show
 * which card is picked.
 */
package com.brinevan.bsul.bean.bankcard;

import java.io.Serializable;

/**
 * 司机银行卡
 */
public class BankCardInfo implements Serializable {
    /**
     * Card record id, kept as a string.
     */
    private String driverBankId;
    private String bankAccount;//银行账号
    private String bankName;//银行名称
    private String bankBranch;//开户支行
    private String bankCardNumber;//银行行号
    private String bankReserveMobile;//银行预留手机号
    private String cardholderName;//持卡人
    private String idCardNo;//持卡人身份证号
    private String subAccountNo;//通联子账号
    /**
     * wheDefault and wheTlAccount are boxed, so besides 1 and 0 they can be null. Compare them
     * with Integer.valueOf(1).equals(...) or check for null before unboxing.
     */
    private Integer wheDefault;//是否默认卡 1是 0否
    private Integer wheTlAccount;//是否通联电子账户 1是
    /**
     * Boxed status code; this class does not define its values, and it may be null.
     */
    private Integer status;
    /**
     * List selection state only. It starts false on a new instance, and since it is not transient,
     * Java serialization keeps whatever was set.
     */
    private boolean check;//列表中是否选中

    public String getDriverBankId() {
        return driverBankId;
    }

    public void setDriverBankId(String driverBankId) {
        this.driverBankId = driverBankId;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankReserveMobile() {
        return bankReserveMobile;
    }

    public void setBankReserveMobile(String bankReserveMobile) {
        this.bankReserveMobile = bankReserveMobile;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getSubAccountNo() {
        return subAccountNo;
    }

    public void setSubAccountNo(String subAccountNo) {
        this.subAccountNo = subAccountNo;
    }

    public Integer getWheDefault() {
        return wheDefault;
    }

    public void setWheDefault(Integer wheDefault) {
        this.wheDefault = wheDefault;
    }

    public Integer getWheTlAccount() {
        return wheTlAccount;
    }

    public void setWheTlAccount(Integer wheTlAccount) {
        this.wheTlAccount = wheTlAccount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The is-prefixed getter is the usual boolean form, so bean tooling sees a property named
     * check.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
