/*
 * Loads the current user's vehicle lease agreements for a list screen. A single GET with no
 * parameters is sent, and the progress dialog shown beforehand is hidden in both callbacks before
 * the list or the error message reaches the view.
 */
package com.brinevan.logistics.presenter.impl.user;

import com.brinevan.bsul.bean.user.vehicle.VehicleAgreementInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.IMyAgreementView;
import com.brinevan.logistics.presenter.user.IMyAgreementPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class MyAgreementPresenterImpl implements IMyAgreementPresenter {
    /**
     * Set once in the constructor and read by both callbacks; it is never replaced.
     */
    private IMyAgreementView view;

    public MyAgreementPresenterImpl(IMyAgreementView view) {
        this.view = view;
    }

    @Override
    public void findAgreemenList() {
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        // The map stays empty, so no query parameters such as a page number are sent. The response
        // is parsed as an array of VehicleAgreementInfo and handed to the view as is.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "vehicle/lease/findPageApp", map, VehicleAgreementInfo.class, new HttpServiceManager.ArrayCallBack<VehicleAgreementInfo>() {
            @Override
            public void onResponse(List<VehicleAgreementInfo> vehicleAgreementInfos) {
                view.hideProgressDialog();
                view.getAgreemenListSuccess(vehicleAgreementInfos);
            }

            @Override
            public void onFail(int type, String msg) {
                view.hideProgressDialog();
                view.getAgreemenListFail(msg);
            }
        });
    }
}
