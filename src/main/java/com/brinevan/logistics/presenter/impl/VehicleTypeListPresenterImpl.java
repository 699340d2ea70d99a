/*
 * Presenter that fetches the available vehicle types with a GET returning a JSON array and passes
 * the list, or the failure message, to the vehicle type view. It shares the vehicle presenter
 * interface with the driver vehicle list presenter, and the progress dialog is shown before the
 * request and hidden in both callbacks.
 */
package com.brinevan.logistics.presenter.impl;

import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.IMyVehicleTypeListView;
import com.brinevan.logistics.presenter.IVehicleListPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class VehicleTypeListPresenterImpl implements IVehicleListPresenter {
    private IMyVehicleTypeListView vehicleTypeListView;

    public VehicleTypeListPresenterImpl(IMyVehicleTypeListView vehicleTypeListView) {
        this.vehicleTypeListView = vehicleTypeListView;
    }

    @Override
    public void findVehicleList() {

    }

    @Override
    public void findVehicleTypeList() {
        vehicleTypeListView.showProgressDialog("");
        // No query arguments are sent with this request.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // The array variant of the request parses each element into VehicleTypeInfo and returns
        // them together as a List.
        HttpServiceManager.getInstance().requestGETArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/listVehicleType",
                paramsMap, VehicleTypeInfo.class, new HttpServiceManager.ArrayCallBack<VehicleTypeInfo>() {
                    @Override
                    public void onResponse(List<VehicleTypeInfo> VehicleTypeInfoList) {
                        vehicleTypeListView.hideProgressDialog();
                        vehicleTypeListView.getVehicleTypeListSuccess(VehicleTypeInfoList);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Only the message reaches the view; the numeric code is not used.
                        vehicleTypeListView.hideProgressDialog();
                        vehicleTypeListView.getVehicleTypeListFail(msg);
                    }

                });
    }
}
