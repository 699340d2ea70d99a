/*
 * Drives the screen for creating or editing a vehicle lease agreement. It loads the driver's
 * leasable vehicles and the driver's own profile, then submits a new or changed agreement. Each of
 * the four methods runs the same sequence: return early if there is no view, show the progress
 * dialog, send one request to the middle-office domain, and in the callback re-check the view,
 * hide the dialog and forward the result. Adding and updating both turn the agreement into a form
 * map with MapUtil.objectToMap, and both report success through the same
 * showAddAgreementSuccessView. Failures from every call go to the single view.onFail.
 */
package com.brinevan.logistics.presenter.impl.user;

import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleAgreementInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.IMyCarAgreementView;
import com.brinevan.logistics.presenter.user.IMyCarAgreementPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

public class MyCarAgreementPresenterImpl implements IMyCarAgreementPresenter {
    /**
     * The only field. Every request method and every callback checks it for null before use.
     */
    private IMyCarAgreementView view;

    public MyCarAgreementPresenterImpl(IMyCarAgreementView view) {
        this.view = view;
    }


    @Override
    public void getVehicleList() {
        // With no view there is nothing to show progress on or report to, so no request is sent at
        // all.
        if (null == view) return;
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/listVehicleLeaseByDriver"
                , new HashMap<String, String>(), VehicleInfo.class, new HttpServiceManager.ArrayCallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(List<VehicleInfo> vehicleInfoList) {
                        // The view is checked again inside the callback rather than relying on the
                        // check made before the request.
                        if (null == view) return;
                        view.hideProgressDialog();
                        view.showVehicleListView(vehicleInfoList);
                    }

                    @Override
                    public void onFail(int type, String msg) {
                        if (null == view) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void getDriverInfo() {
        if (null == view) return;
        view.showProgressDialog("");
        // The parameter map is empty, so nothing identifying the driver is sent from this method.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName"
                , new HashMap<String, String>(), DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo driverInfo) {
                        if (null == view) return;
                        view.hideProgressDialog();
                        view.showDriverInfo(driverInfo);
                    }

                    @Override
                    public void onFail(int type, String msg) {
                        if (null == view) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void addAgreement(VehicleAgreementInfo info) {
        if (null == view) return;
        view.showProgressDialog("");
        // The agreement is flattened into a raw HashMap that becomes the POST body. The reply is
        // read as a plain Object and ignored; only reaching onResponse counts as success.
        HashMap map = MapUtil.objectToMap(info);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "vehicle/lease/appAdd", map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object o) {
                        if (null == view) return;
                        view.hideProgressDialog();
                        view.showAddAgreementSuccessView();
                    }

                    @Override
                    public void onFail(int type, String msg) {
                        if (null == view) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void updateAgreement(VehicleAgreementInfo info) {
        if (null == view) return;
        view.showProgressDialog("");
        // Same conversion as addAgreement; only the endpoint differs.
        HashMap map = MapUtil.objectToMap(info);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "vehicle/lease/update", map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object o) {
                if (null == view) return;
                view.hideProgressDialog();
                // Same success callback as addAgreement, so the view gets the identical signal for
                // a completed add and a completed update.
                view.showAddAgreementSuccessView();
            }

            @Override
            public void onFail(int type, String msg) {
                if (null == view) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }
}
