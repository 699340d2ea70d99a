/*
 * Loads vehicle data for a goods detail screen. One call fetches a single default vehicle, and
 * another fetches the approved vehicles for a business type. Both go through HttpServiceManager to
 * the middle-office domain and pass either the result or the failure message to the view held
 * since construction.
 */
package com.brinevan.logistics.presenter.impl.goodsstore;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.goodsstore.IGoodsDetailView;
import com.brinevan.logistics.presenter.goodsstore.IGoodsDetailPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class GoodsDetailPresenterImpl implements IGoodsDetailPresenter {

    private IGoodsDetailView view;

    public GoodsDetailPresenterImpl(IGoodsDetailView view) {
        this.view = view;
    }

    @Override
    public void getDefaultVehicle() {

        // Unlike findVehicleList, this method shows and hides the progress dialog and never checks
        // for a view. A view must therefore be attached both when it is called and when its
        // callback fires.
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getDefaultVehicleByLoginName", map, VehicleInfo.class,
                new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo result) {
                        view.hideProgressDialog();
                        view.showVehicleInfo(result);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * Runs without a progress dialog and reports through getVehicleListSuccess instead of a show
     * method. type becomes a path segment, so type 1 requests
     * listApprovedVehicleByDriverBizType/1.
     */
    @Override
    public void findVehicleList(int type) {

        if (view == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/listApprovedVehicleByDriverBizType", "/" + type, map,
                VehicleInfo.class, new HttpServiceManager.ArrayCallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(List<VehicleInfo> result) {

                        // Checked again because the view may have been detached while the request
                        // was in flight.
                        if (view == null) {
                            return;
                        }

                        view.getVehicleListSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (view == null) {
                            return;
                        }
                        view.onFail(message);
                    }
                });
    }

}
