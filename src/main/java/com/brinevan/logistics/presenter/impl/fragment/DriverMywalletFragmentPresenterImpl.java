/*
 * Fetches the driver's wallet balance: getWalletBalance posts a request and hands either the
 * decoded BalanceInfo or the error text to the view given at construction.
 */
package com.brinevan.logistics.presenter.impl.fragment;

import com.brinevan.bsul.bean.wallet.BalanceInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.IDriverMywalletFragmentView;
import com.brinevan.logistics.presenter.fragment.IDriverMywalletFragmentPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class DriverMywalletFragmentPresenterImpl implements IDriverMywalletFragmentPresenter {
    private IDriverMywalletFragmentView view;

    public DriverMywalletFragmentPresenterImpl(IDriverMywalletFragmentView view) {
        this.view = view;
    }

    @Override
    public void getWalletBalance() {
        HashMap<String, Object> params = new HashMap<>();
        // fundType is sent as the string "1", not as an integer.
        params.put("fundType", "1");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/wallet/getDriverWallet", params, BalanceInfo.class, new HttpServiceManager.CallBack<BalanceInfo>() {
            @Override
            public void onResponse(BalanceInfo response) {
                view.showBalanceView(response);
            }

            @Override
            public void onFail(int errorCode, String errInfo) {
                // Only the error text reaches the view; the numeric error code is dropped.
                view.onFail(errInfo);
            }
        });
    }
}
