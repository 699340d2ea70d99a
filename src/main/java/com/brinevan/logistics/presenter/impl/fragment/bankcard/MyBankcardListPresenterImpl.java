/*
 * Loads the list of bank-card dictionary values with a GET request and passes the parsed
 * BankCardInfo list or the failure message to the view. Each callback hides the view's progress
 * dialog before reporting, but this presenter never shows that dialog itself, so the caller is
 * expected to show it before calling findSelectBankcardList.
 */
package com.brinevan.logistics.presenter.impl.fragment.bankcard;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bankcard.IMySelectBankcardListView;
import com.brinevan.logistics.presenter.bankcard.MyBankcardListPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBankcardListPresenterImpl implements MyBankcardListPresenter {

    private IMySelectBankcardListView view;

    public MyBankcardListPresenterImpl(IMySelectBankcardListView view) {
        this.view = view;
    }


    @Override
    public void findSelectBankcardList() {
        HashMap<String, String> params = new HashMap<>();
        // requestGETArray parses the response into a List of BankCardInfo. The params map is empty
        // because the endpoint takes no arguments.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverBankCard/listBankDicVal", params,  BankCardInfo.class, new HttpServiceManager.ArrayCallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(List<BankCardInfo> array) {
                        view.hideProgressDialog();
                        view.getBankcardListSuccess(array);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        view.hideProgressDialog();
                        view.getBankcardListFail(msg);
                    }
                });

    }
}
