/*
 * Carries one balance as a primitive double, so an unset balance reads 0.0.
 */
package com.brinevan.bsul.bean.wallet;

/**
 * 钱包/油卡余额
 */
public class BalanceInfo {
    private double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
