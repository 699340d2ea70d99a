/*
 * Bank card detail screen: receives a card's BankCardInfo and the driver info, and reports
 * unbinding and default-card success, with failures going through the single onFail.
 */
package com.brinevan.logistics.activity.ivew.bankcard;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IBankCardDetailView extends IBaseView {
    /**
     * 查询银行卡信息
     */
    void findBankCardDetailSuccess(BankCardInfo info);

    /**
     * 获取联动优势成功
     */
    void getDriverInfoSuccess(DriverInfo driverInfo);

    /*
     * 解除绑定银行卡成功
     */
    void showUnbindBankcardSuccessView();

    /**
     * 设置默认卡成功
     */
    void setDefaultBankCardSuccessView();

    /**
     * The only failure callback here; it takes the message text.
     */
    void onFail(String msg);
}
