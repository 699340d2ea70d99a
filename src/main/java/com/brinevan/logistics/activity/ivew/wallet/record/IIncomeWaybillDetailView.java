/*
 * Declares the callbacks for a wallet waybill detail screen: a single WalletWaybillInfo arrives on
 * success, or an error string arrives through onFail.
 */
package com.brinevan.logistics.activity.ivew.wallet.record;

import com.brinevan.bsul.bean.wallet.record.WalletWaybillInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IIncomeWaybillDetailView extends IBaseView {

    /**
     * 运单详情
     *
     * @param waybillInfo
     */
    void showWaybillDetailView(WalletWaybillInfo waybillInfo);

    void onFail(String error);
}
