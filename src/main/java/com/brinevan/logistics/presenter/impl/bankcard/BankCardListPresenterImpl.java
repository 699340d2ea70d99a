/*
 * Backs the card list screen: it fetches the card list and the driver profile, reads the config
 * entry for binding other cards, and checks or signs the Tl electronic account. The list and
 * config requests use the array variant of the POST call and receive a List, while the other
 * requests decode a single value. Results and errors are relayed to the view, and each callback
 * closes the progress dialog.
 */
package com.brinevan.logistics.presenter.impl.bankcard;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bankcard.IBankCardListView;
import com.brinevan.logistics.presenter.bankcard.IBankCardListPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的银行卡列表Presenter实现.
 */

public class BankCardListPresenterImpl implements IBankCardListPresenter {

    /**
     * This is shared by all requests and callbacks. Most of them return early when it is null, but
     * getBindOtherCardConfig and its callbacks use it directly, so they need a non-null view.
     */
    private IBankCardListView view;

    public BankCardListPresenterImpl(IBankCardListView view) {
        this.view = view;
    }


    @Override
    public void findMyBankCardList() {
        if (view == null) return;
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/pageDriverBankCard", params, BankCardInfo.class,
                new HttpServiceManager.ArrayCallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(List<BankCardInfo> list) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.getBankcardListSuccess(list);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // Errors go to getBankcardListFail rather than the general onFail, so the
                        // list screen handles its own failure state.
                        view.getBankcardListFail(msg);
                    }
                });
    }

    @Override
    public void findDriverInfo() {
        if (view == null) return;
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", params,
                DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.getDriverInfoSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void getBindOtherCardConfig() {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // cmpCode and cnfCode narrow the config query to the payParam/bindOtherCard pair.
        params.put("cmpCode", "payParam");
        params.put("cnfCode", "bindOtherCard");
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/cnf/queryCnfList", params, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
                    @Override
                    public void onResponse(List<ConfigInfo> list) {
                        view.hideProgressDialog();
                        // exactly one config entry is expected
                        if (list == null || (list != null && list.size() == 0) ||
                                (list != null && list.size() > 1)) {
                            // A null list, an empty list or a list of two entries all end up here.
                            // A single entry falls to the else branch, where the size <= 1 check
                            // holds because null and empty were already ruled out, so list.get(0)
                            // cannot fail.
                            view.showBindOtherCardFail();
                        } else if (list != null && list.size() <= 1) {
                            view.showBindOtherCard(list.get(0));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        view.hideProgressDialog();
                        // A network or server error also shows the fail view, and the error
                        // message itself is not passed on.
                        view.showBindOtherCardFail();
                    }
                });
    }

    @Override
    public void checkBindTlBankCard() {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverBankCard/checkBindTlBankCard", params,
                Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
                    @Override
                    public void onResponse(Boolean data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.checkBindTlBankCardSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void signTlElectronicAccount() {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverBankCard/signTlElectronicAccount", params,
                String.class, new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.signTlElectronicAccountSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }
}
