/*
 * Fetches the driver's fuel-card wallet balance: getFuelCardBalance shows a progress dialog, POSTs
 * the fund type, and hands the parsed BalanceInfo or the error text back to the same view.
 */
package com.brinevan.logistics.presenter.impl.wallet.oil_manage;

import com.brinevan.bsul.bean.wallet.BalanceInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.wallet.oil_manage.IOilCardManageView;
import com.brinevan.logistics.presenter.wallet.oil_manage.IOilCardManagePresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class OilCardManagePresenterImpl implements IOilCardManagePresenter {

    /**
     * This view is dereferenced with no null check, both here and in the callbacks, so it must be
     * non-null whenever a request is started or its response arrives.
     */
    private IOilCardManageView view;

    public OilCardManagePresenterImpl(IOilCardManageView view) {
        this.view = view;
    }

    @Override
    public void getFuelCardBalance() {
        view.showProgressDialog("");

        HashMap<String, Object> inputParam = new HashMap<>();
        inputParam.put("fundType", "2");//资金类型 2加油卡余额

        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/wallet/getDriverWallet",
                inputParam,
                BalanceInfo.class,
                new HttpServiceManager.CallBack<BalanceInfo>() {
                    @Override
                    public void onResponse(BalanceInfo bean) {

                        // Both callbacks hide the dialog before they report, so it closes on
                        // success and on failure alike.
                        view.hideProgressDialog();
                        view.showFuelCardBalanceView(bean);
                    }

                    @Override
                    public void onFail(int code, String errMessage) {

                        view.hideProgressDialog();
                        view.onFail(errMessage);
                    }
                }
        );
    }
}
