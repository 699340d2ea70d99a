/*
 * One void call that fetches the wallet balance; since it returns void, the value reaches the
 * caller another way.
 */
package com.brinevan.logistics.presenter.fragment;

public interface IDriverMywalletFragmentPresenter {


    /**
     * 获取钱包余额的方法
     */
    void getWalletBalance();
}
