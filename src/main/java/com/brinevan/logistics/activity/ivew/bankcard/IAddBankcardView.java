/*
 * Bank card adding screen contract: bank lookup, SMS code, save success, card scan, driver info
 * and collection agreement info callbacks, plus onFail for error text.
 */
package com.brinevan.logistics.activity.ivew.bankcard;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.bankcard.CollectionAgreementInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IAddBankcardView extends IBaseView {
    /**
     * 查询银行信息 memo:银行名称
     */
    void getSearchBankInfo(String memo);

    /**
     * Lookup failure that carries no message.
     */
    void getSearchBankInfoFail();

    /**
     * 验证码获取成功
     */
    void getMsgCodeSuccess();

    /**
     * 绑定银行卡成功
     */
    void getSaveBankcardSuccess();

    /**
     * 获取联动优势成功
     */
    void getDriverInfoSuccess(DriverInfo info);

    /**
     * Delivers the BankCardInfo produced by a card scan.
     */
    void getBankcardScanSuccess(BankCardInfo bankCardInfo);

    /**
     * 获取网关通收款协议信息
     */
    void showCollectionAgreementInfo(CollectionAgreementInfo agreementInfo);

    void onFail(String err);
}
