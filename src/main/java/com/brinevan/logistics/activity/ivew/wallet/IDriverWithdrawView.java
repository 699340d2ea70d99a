package com.brinevan.logistics.activity.ivew.wallet;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IDriverWithdrawView extends IBaseView {
    /**
     * 展示提现信息
     */
    void showBankCardInfo(BankCardInfo bankCardInfo);
    void getBankcardListSuccess(List<BankCardInfo> list);
    /**
     * 提现成功
     */
    void driverWithdrawSuccess(String message);

    /**
     * The code here is a String, not an int as in the register views, so parse it before comparing
     * it numerically.
     */
    void onFail(String code,String message);
}
