/*
 * Runs the bank-card requests for two kinds of screens: a card-list view and a save-card view.
 * Each constructor sets only one of the two view fields and leaves the other null. As a result,
 * findMyBankcardList, findSelectBankcardList and getBindOtherCardConfig only work with the
 * list-view constructor, and findUnbindBankCard only works with the save-view constructor.
 * findDriverInfo checks both fields and reports to whichever one is set. Every callback hides the
 * progress dialog before it reports a result.
 */
package com.brinevan.logistics.presenter.impl.fragment.bankcard;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.DriverInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bankcard.IMyBankcardListView;
import com.brinevan.logistics.activity.ivew.bankcard.ISaveBankcardView;
import com.brinevan.logistics.presenter.bankcard.MyBankcardSavePresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBankcardSavePresenterImpl implements MyBankcardSavePresenter {

    /**
     * Non-null only when the IMyBankcardListView constructor was used.
     */
    private IMyBankcardListView view;
    /**
     * Non-null only when the ISaveBankcardView constructor was used.
     */
    private ISaveBankcardView saveBankcardView;

    public MyBankcardSavePresenterImpl(IMyBankcardListView view) {
        this.view = view;
    }
    public MyBankcardSavePresenterImpl(ISaveBankcardView view) {
        this.saveBankcardView = view;
    }


    @Override
    public void findMyBankcardList() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends a POST with an empty body and parses the reply as a List of BankCardInfo. No
        // progress dialog is shown here, although the callbacks hide one.
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverBankCard/pageDriverBankCard", params,  BankCardInfo.class, new HttpServiceManager.ArrayCallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(List<BankCardInfo> array) {
                        if(view != null) {
                            view.hideProgressDialog();
                        }
                        view.getBankcardListSuccess(array);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        view.hideProgressDialog();
                        view.getBankcardListFail(msg);
                    }
                });

    }

    @Override
    public void findSelectBankcardList() {
        HashMap<String, String> params = new HashMap<>();
        // Uses the same endpoint and parsing as MyBankcardListPresenterImpl, but reports to the
        // list view held by this class.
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


    @Override
    public void findUnbindBankCard(String driverBankId) {

        // driverBankId goes into the delete path. The reply is parsed as WayDetailInfo but
        // ignored, so success is reported only as getSaveBankcardSuccess.
        saveBankcardView.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestDELETE(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverBankCard/deleteDriverBankCardByDriverBankId/"+driverBankId, params,   WayDetailInfo.class, new HttpServiceManager.CallBack<WayDetailInfo>() {
                    @Override
                    public void onResponse(WayDetailInfo array) {
                        saveBankcardView.hideProgressDialog();
                        saveBankcardView.getSaveBankcardSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        saveBankcardView.hideProgressDialog();
                        saveBankcardView.getSaveBankcardFail(msg);
                    }
                });

    }


    @Override
    public void findDriverInfo() {
        // The progress dialog appears only for the list view; the save view gets no dialog for
        // this request.
        if(view != null) {
            view.showProgressDialog("");
        }
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/getDriverByLoginName", params,  DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo array) {
                        // The same DriverInfo is delivered to each view that is set. With the
                        // constructors as they are, that is exactly one view.
                        if(view != null) {
                            view.hideProgressDialog();
                            view.getDriverInfoSuccess(array);
                        }
                        if(saveBankcardView != null) {
                            saveBankcardView.getDriverInfoSuccess(array);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if(view != null) {
                            view.hideProgressDialog();
                            view.getDriverInfoFail(msg);
                        }
                        if(saveBankcardView != null) {
                            // The save view has no driver-info failure callback, so the error goes
                            // through getSaveBankcardFail.
                            saveBankcardView.getSaveBankcardFail(msg);
                        }
                    }
                });


    }

    @Override
    public void getBindOtherCardConfig() {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // These two codes select the bind-other-card setting from the configuration query.
        params.put("cmpCode","payParam");
        params.put("cnfCode","bindOtherCard");
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/cnf/queryCnfList", params,  ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
                    @Override
                    public void onResponse(List<ConfigInfo> array) {
                        view.hideProgressDialog();
                        // The result is accepted only when exactly one entry comes back. For
                        // example, zero entries, two entries or null all lead to
                        // showBindOtherCardFail, while a single entry is passed on as
                        // array.get(0).
                        if(array == null || array.size() == 0 || array.size() > 1) {
                            view.showBindOtherCardFail();
                            return;
                        }
                        view.showBindOtherCard(array.get(0));
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        view.hideProgressDialog();
                        view.showBindOtherCardFail();
                    }
                });

    }
}
