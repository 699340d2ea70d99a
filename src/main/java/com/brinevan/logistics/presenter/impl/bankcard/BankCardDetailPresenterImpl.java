/*
 * Backs the card detail screen: it loads one card by id, deletes it, marks it as default and
 * fetches the driver's profile, each as a single request to the middle-office domain whose result
 * is relayed to the view. Every method except findBankCardDetail wraps its request in a progress
 * dialog that both callbacks close. All of them check the shared view for null before touching it
 * and pass server errors to onFail.
 */
package com.brinevan.logistics.presenter.impl.bankcard;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bankcard.IBankCardDetailView;
import com.brinevan.logistics.presenter.bankcard.IBankCardDetailPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡详情Presenter实现.
 */

public class BankCardDetailPresenterImpl implements IBankCardDetailPresenter {

    private IBankCardDetailView view;

    public BankCardDetailPresenterImpl(IBankCardDetailView view) {
        this.view = view;
    }

    @Override
    public void findBankCardDetail(String driverBankId) {
        if (view == null) return;
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/getDriverBankCardByDriverBankId", "/" + driverBankId, params, BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
            @Override
            public void onResponse(BankCardInfo data) {
                if (view == null) return;
                view.findBankCardDetailSuccess(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (view == null) return;
                view.onFail(msg);
            }
        });
    }

    @Override
    public void findUnbindBankCard(String driverBankId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestDELETE(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/deleteDriverBankCardByDriverBankId/" + driverBankId, params, WayDetailInfo.class, new HttpServiceManager.CallBack<WayDetailInfo>() {
            @Override
            public void onResponse(WayDetailInfo data) {
                if (view == null) return;
                view.hideProgressDialog();
                // The decoded WayDetailInfo is not used. Any successful response just shows the
                // unbind success view.
                view.showUnbindBankcardSuccessView();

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
    public void findDriverInfo() {
        if (view == null) return;
        view.showProgressDialog("");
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
    public void setDefaultBankCard(String driverBankId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/setDefaultDriverBankCard", "/" + driverBankId,
                params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.setDefaultBankCardSuccessView();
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
