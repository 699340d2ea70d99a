/*
 * Settlement bank card screen contract covering binding, unbinding, upgrading and agreement
 * checks. Several results arrive as a boolean or a BankCardInfo rather than through a separate
 * failure callback, while onFail carries error text.
 */
package com.brinevan.logistics.activity.ivew.bankcard;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

/**
 * showUnbindPingAnBankCardView reports its outcome through isOk, and
 * showCheckWhetherSignAgreementView and showSignAnAgreementView each take a signed flag, so the
 * implementer must branch on the value.
 */
public interface IAddBankCardForSettlementView extends IBaseView {

    /**
     * 返回失败提示
     */
    void onFail(String msg);

    /**
     * 解绑平安银行卡成功
     */
    void showUnbindPingAnBankCardView(boolean isOk);

    /**
     * 获取联动优势成功
     */
    void getDriverInfoSuccess(DriverInfo driverInfo);

    /**
     * 查询银行信息 memo:银行名称
     */
    void showSearchBankInfoView(String memo);

    /**
     * Bank lookup failure with no message, kept apart from onFail.
     */
    void showSearchBankInfoFail();

    /**
     * 验证码获取成功
     */
    void showGetMsgCodeSuccessView();

    /**
     * 绑定银行卡成功(AddBankCardForSettlementActivity)
     */
    void showAddPingAnBankCardSuccessView();

    /**
     * 获取是否已经签约的接口
     */
    void showCheckWhetherSignAgreementView(boolean signed);

    /**
     * 扫描识别银行卡信息成功
     */
    void showFindScanBankCardSuccessView(BankCardInfo bankCardInfo);

    /**
     * 签署银行卡协议
     *
     * @param signed 是否签约标志
     */
    void showSignAnAgreementView(boolean signed);

    /**
     * 升级平安银行卡成功
     */
    void showLevelUpPingAnBankCardSuccessView();

    /**
     * 检查是否绑定平安银行卡
     */
    void showCheckBindPingAnBankCardView(BankCardInfo bankCardInfo);

}
