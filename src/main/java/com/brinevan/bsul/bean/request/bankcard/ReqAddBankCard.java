/*
 * Holds the form data for adding a bank card: account and branch details, the cardholder's
 * identity, the reserved mobile number with an SMS code and token, and three Integer flags. Each
 * setter stores the value as given and each getter returns it unchanged, so no trimming, format
 * check or default happens here. Any field left unset reads back as null.
 */
package com.brinevan.bsul.bean.request.bankcard;

/**
 * <Description> 添加银行卡 <br>
 * 
 */
public class ReqAddBankCard {

    /**
     * 银行账号
     */
    private String bankAccount;

    /**
     * 开户支行
     */
    private String bankBranch;

    /**
     * 开户行，字典值
     */
    private String bankDicVal;
    /**
     * 开户行
     */
    private String bankName;
    /**
     * 银行预留手机号
     */
    private String bankReserveMobile;

    /**
     * 持卡人姓名
     */
    private String cardholderName;

    /**
     * 短信验证码
     */
    private String smsCode;

    /**
     * 身份证号
     */
    private String idCardNo;

    /**
     * 添加的银行卡类型：司机|车队
     */
    private Integer addBankCardType;

    /**
     * 是否结算账户
     */
    private Integer wheSettlementAccount;

    /**
     * 是否TL账户
     */
    private Integer wheTlAccount;
    /**
     * 短信token
     */
    private String smsToken;

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    /**
     * bankDicVal and bankName are set independently, so nothing here keeps the dictionary value
     * and the bank name in agreement.
     */
    public String getBankDicVal() {
        return bankDicVal;
    }

    public void setBankDicVal(String bankDicVal) {
        this.bankDicVal = bankDicVal;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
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

    /**
     * smsCode and smsToken are separate fields stored independently, and this class does not tie
     * either one to the other or to bankReserveMobile.
     */
    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * The card type, the settlement flag and wheTlAccount are Integer wrappers, so an unset value
     * is null and unboxing it into an int throws NullPointerException; check for null or compare
     * with equals.
     */
    public Integer getAddBankCardType() {
        return addBankCardType;
    }

    public void setAddBankCardType(Integer addBankCardType) {
        this.addBankCardType = addBankCardType;
    }

    public Integer getWheSettlementAccount() {
        return wheSettlementAccount;
    }

    public void setWheSettlementAccount(Integer wheSettlementAccount) {
        this.wheSettlementAccount = wheSettlementAccount;
    }

    public Integer getWheTlAccount() {
        return wheTlAccount;
    }

    public void setWheTlAccount(Integer wheTlAccount) {
        this.wheTlAccount = wheTlAccount;
    }

    public String getSmsToken() {
        return smsToken;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }
}
