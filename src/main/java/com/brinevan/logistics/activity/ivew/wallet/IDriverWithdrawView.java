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
     * The first argument is the failed request's endpoint path (empty for some failures), not an
     * error code, so the view can tell which request failed.
     */
    void onFail(String api,String message);
}
