/*
 * Sends bank-card recognition and detail requests for the scan-result view, and routes both
 * results through the same success and failure callbacks. Each method shows a progress dialog
 * first, and each callback hides it before reporting.
 */
package com.brinevan.logistics.presenter.impl.fragment.bankcard;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bankcard.IBankcardScanReultView;
import com.brinevan.logistics.presenter.bankcard.MyBankcardScanPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.Map;

public class MyBankcardScanPresenterImpl implements MyBankcardScanPresenter {

    private IBankcardScanReultView bankcardScanReultView;

    public MyBankcardScanPresenterImpl(IBankcardScanReultView bankcardScanReultView) {
        this.bankcardScanReultView = bankcardScanReultView;
    }



    @Override
    public void findScanBankcardList(String urlPath) {
        // The dialog label here is "识别中"; the detail request uses an empty label.
        bankcardScanReultView.showProgressDialog("识别中");
        HashMap<String, Object> params = new HashMap<>();
        // The image location goes into the POST body under the key "url". The reply is parsed as a
        // single BankCardInfo.
        params.put("url",urlPath);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverBankCard/bankCardDistinguish", params,  BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(BankCardInfo array) {
                        bankcardScanReultView.hideProgressDialog();
                        bankcardScanReultView.getBankcardScanSuccess(array);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        bankcardScanReultView.hideProgressDialog();
                        bankcardScanReultView.getBankcardScanFail(msg);
                    }
                });

    }


    @Override
    public void findBankcardDetail(String driverBankId) {
        bankcardScanReultView.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        // The path and "/"+driverBankId are passed as separate arguments to requestGET, and the
        // params map is empty. Both methods report through getBankcardScanSuccess and
        // getBankcardScanFail, so the view cannot tell which request a result came from unless it
        // keeps track itself.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverBankCard/getDriverBankCardByDriverBankId","/"+driverBankId, params,  BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(BankCardInfo array) {
                        bankcardScanReultView.hideProgressDialog();
                        bankcardScanReultView.getBankcardScanSuccess(array);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        bankcardScanReultView.hideProgressDialog();
                        bankcardScanReultView.getBankcardScanFail(msg);
                    }
                });

    }
}
