/*
 * Calls the same electronic-account signing endpoint as the bank-card type selection presenter,
 * but shows no progress dialog, and forwards the returned string on success or the error text on
 * failure to the signing view.
 */
package com.brinevan.logistics.presenter.impl.bankcard;

import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bankcard.ITLElectronicSignView;
import com.brinevan.logistics.presenter.bankcard.ITLElectronicSignPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

/**
 * TL电子账户签约
 */
public class TLElectronicSignPresenterImpl implements ITLElectronicSignPresenter {

    private ITLElectronicSignView view;

    public TLElectronicSignPresenterImpl(ITLElectronicSignView view) {
        this.view = view;
    }

    @Override
    public void signTlElectronicAccount() {
        // With no view there is nobody to report to, so the request is not sent at all.
        if (null == view) {
            return;
        }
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
                        // The string is handed over exactly as the callback delivers it; it is not
                        // checked for empty here.
                        view.signTlElectronicAccountSuccess(url);
                    }

                    @Override
                    public void onFail(int code, String err) {
                        if (null == view) {
                            return;
                        }
                        // Only the message text is passed on; the numeric failure code is ignored.
                        view.onFail(err);
                    }
                });
    }
}
