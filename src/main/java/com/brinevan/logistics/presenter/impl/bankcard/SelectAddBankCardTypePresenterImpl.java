/*
 * Asks the middle-office server to sign an electronic account and passes the returned string,
 * called url in the callback, to the bank-card type selection view, with a progress dialog shown
 * while the request runs.
 */
package com.brinevan.logistics.presenter.impl.bankcard;

import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bankcard.ISelectAddBankCardTypeVIew;
import com.brinevan.logistics.presenter.bankcard.ISelectAddBankCardTypePresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

/**
 * 选择添加银行卡类型
 */
public class SelectAddBankCardTypePresenterImpl implements ISelectAddBankCardTypePresenter {

    private ISelectAddBankCardTypeVIew view;

    public SelectAddBankCardTypePresenterImpl(ISelectAddBankCardTypeVIew view) {
        this.view = view;
    }

    @Override
    public void signTlElectronicAccount() {
        if (null == view) {
            return;
        }
        // Both callbacks hide this dialog before reporting, so any response or failure that
        // reaches a non-null view closes it.
        view.showProgressDialog("");
        // The POST carries an empty parameter map and asks for the response body as a plain
        // String.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverBankCard/signTlElectronicAccount",
                new HashMap<String, Object>(),
                String.class,
                new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String url) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.signTlElectronicAccountSuccess(url);
                    }

                    @Override
                    public void onFail(int code, String err) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Only the error text reaches the view; the numeric code is dropped.
                        view.onFail(err);
                    }
                });
    }
}
