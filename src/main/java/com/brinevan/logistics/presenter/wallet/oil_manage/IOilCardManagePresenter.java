/*
 * Declares one no-argument, void fuel card balance request.
 */
package com.brinevan.logistics.presenter.wallet.oil_manage;

/**
 * 功能： 加油卡管理
 */
public interface IOilCardManagePresenter {

    void getFuelCardBalance();
}
