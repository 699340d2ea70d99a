/*
 * Carries the withdrawal account: the amount that can be drawn plus two account number strings,
 * all unparsed text.
 */
package com.brinevan.logistics.data;

/**
 * 提现账户：可提现金额、微信号、支付宝账号
 */
public class DriveDrawMoneyData extends BaseData {
    /**
     * Not a number here; check for null and parse it before comparing it with a requested amount.
     */
    private String canGetMoney;
    private String wNumber;
    private String zNumber;

    public String getCanGetMoney() {
        return canGetMoney;
    }

    public void setCanGetMoney(String canGetMoney) {
        this.canGetMoney = canGetMoney;
    }

    /**
     * Accessor names keep the field's lower-case second letter, as in getwNumber and getzNumber.
     */
    public String getwNumber() {
        return wNumber;
    }

    public void setwNumber(String wNumber) {
        this.wNumber = wNumber;
    }

    public String getzNumber() {
        return zNumber;
    }

    public void setzNumber(String zNumber) {
        this.zNumber = zNumber;
    }
}
