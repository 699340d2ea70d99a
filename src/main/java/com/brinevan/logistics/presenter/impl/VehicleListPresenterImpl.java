/*
 * Presenter that loads the vehicles listed for the current driver as a JSON array and hands either
 * the list or the failure message to the vehicle list view, with a progress dialog around the
 * request.
 */
package com.brinevan.logistics.presenter.impl;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.IMyVehicleListView;
import com.brinevan.logistics.presenter.IVehicleListPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class VehicleListPresenterImpl implements IVehicleListPresenter {
    private IMyVehicleListView view;

    public VehicleListPresenterImpl(IMyVehicleListView view) {
        this.view = view;
    }

    @Override
    public void findVehicleTypeList() {

    }

    @Override
    public void findVehicleList() {
        view.showProgressDialog("");
        // Sent empty; this call passes no query arguments.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // The array variant parses the response into a List of VehicleInfo and delivers it through
        // ArrayCallBack instead of the single-object CallBack.
        HttpServiceManager.getInstance().requestGETArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/listVehicleByDriver",
                paramsMap, VehicleInfo.class, new HttpServiceManager.ArrayCallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(List<VehicleInfo> vehicleInfoList) {
                        view.hideProgressDialog();
                       view.getVehicleListSuccess(vehicleInfoList);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The numeric error code is dropped; the view receives only the message.
                        view.hideProgressDialog();
                        view.getVehicleListFail(msg);
                    }

                });
    }
}
