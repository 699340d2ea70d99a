/*
 * Bank card binding for an electronic account: bank lookup by card, SMS code request, card scan
 * result, driver info, and two binding success callbacks.
 */
package com.brinevan.logistics.activity.ivew.bankcard;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

/**
 * showGetMsgCodeSuccessView passes an smstoken string, unlike the code callback of
 * IAddBankCardForSettlementView, which takes no argument.
 */
public interface IAddBankCardForElectronicView extends IBaseView {

    /**
     * 返回失败提示
     */
    void onFail(String msg);

    /**
     * 查询银行信息 memo:银行名称
     */
    void showSearchBankInfoView(String memo);

    /**
     * Bank lookup failure; it carries no message, unlike onFail.
     */
    void showSearchBankInfoFail();

    /**
     * 验证码获取成功
     */
    void showGetMsgCodeSuccessView(String smstoken);

    /**
     * 绑定银行卡成功
     */
    void showBindTlAccountSuccessView();

    /**
     * 扫描识别银行卡信息成功
     */
    void showFindScanBankCardSuccessView(BankCardInfo bankCardInfo);

    /**
     * 获取联动优势成功
     */
    void getDriverInfoSuccess(DriverInfo driverInfo);

    /**
     * 绑定通联转账请求
     */
    void showAddTLBankCardSuccessView();

}
