/*
 * Presenter that sends two vehicle actions for the driver, setting a vehicle as default and
 * unbinding it, each naming the vehicle by an id appended to the request path. Both report through
 * the same view success and failure methods, so the callback does not tell the view which action
 * finished. Each shows a progress dialog before the request and hides it in either callback.
 */
package com.brinevan.logistics.presenter.impl;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.IMyAppointSignView;
import com.brinevan.logistics.presenter.IVehicleSetDefaultPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class SetDefaultVehiclePresenterImpl implements IVehicleSetDefaultPresenter {
    private IMyAppointSignView appointSignView;

    public SetDefaultVehiclePresenterImpl(IMyAppointSignView appointSignView) {
        this.appointSignView = appointSignView;
    }

    @Override
    public void findVehicleSetDefault(String id) {
        appointSignView.showProgressDialog("");
        // No body parameters are sent; the id travels only in the path, and a null id is
        // concatenated as the text "null".
        HashMap paramsMap = new HashMap<>();
        // PUT to the default-vehicle path; the parsed response object is not read, only whether
        // the call succeeded.
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/updateDefaultVehicle/" + id, paramsMap, BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(BankCardInfo bankCardInfo) {
                        appointSignView.hideProgressDialog();
                        appointSignView.appointSignSuccess();
                    }

                    @Override
                    public void onFail(int i, String s) {
                        appointSignView.hideProgressDialog();
                        appointSignView.appointSignFail(s);
                    }
                });
    }

    @Override
    public void findUnbindVehicle(String id) {
        appointSignView.showProgressDialog("");
        HashMap paramsMap = new HashMap<>();
        // DELETE with the same empty parameter map; success goes through appointSignSuccess
        // exactly as for the set-default action.
        HttpServiceManager.getInstance().requestDELETE(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/unbindVehicleById/" + id, paramsMap, BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(BankCardInfo bankCardInfo) {
                        appointSignView.hideProgressDialog();
                        appointSignView.appointSignSuccess();
                    }

                    @Override
                    public void onFail(int i, String s) {
                        appointSignView.hideProgressDialog();
                        appointSignView.appointSignFail(s);
                    }
                });
    }
}
