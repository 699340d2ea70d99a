/*
 * Declares the callbacks for a balance lookup: a BalanceInfo on success, or an error text on
 * failure.
 */
package com.brinevan.logistics.fragment.ivew;

import com.brinevan.bsul.bean.wallet.BalanceInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IDriverMywalletFragmentView extends IBaseView {

    void showBalanceView(BalanceInfo result);

    void onFail(String errorMsg);

}
