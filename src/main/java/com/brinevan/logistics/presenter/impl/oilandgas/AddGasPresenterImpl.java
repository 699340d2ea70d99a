/*
 * Drives a gas-refuelling screen with two independent server calls. A GET loads a default vehicle,
 * and a POST submits a refuelling request. Each call shows a progress dialog before sending and
 * hides it in both the success and failure callbacks. The two requests share nothing but the view.
 */
package com.brinevan.logistics.presenter.impl.oilandgas;

import com.brinevan.bsul.bean.request.oilandgas.ReqOilPreservation;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.oilandgas.IAddGasView;
import com.brinevan.logistics.presenter.oilandgas.IAddGasPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;

/**
 * 加气
 */
public class AddGasPresenterImpl implements IAddGasPresenter {

    private IAddGasView view;

    public AddGasPresenterImpl(IAddGasView view){
        this.view = view;
    }

    @Override
    public void getDefaultVehicle() {
        view.showProgressDialog("");
        String service = "mobile/mobileVehicle/getDefaultVehicleByLoginName";
        // The request carries no query parameters.
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, map, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
            @Override
            public void onResponse(VehicleInfo response) {
                view.hideProgressDialog();
                view.showVehicleInfo(response);
            }

            @Override
            public void onFail(int responseCode, String message) {
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    @Override
    public void oilPreservation(ReqOilPreservation reqOilPreservation) {
        view.showProgressDialog("");
        String service = "mobile/gasStation/oilPreservation";

        // The request object is flattened into a map and then given sysId from Config; if the map
        // already had a sysId key, this put overwrites it.
        HashMap<String, Object> map = MapUtil.objectToMap(reqOilPreservation);
        map.put("sysId", Config.sys_id);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, service, map,Object.class,new HttpServiceManager.BaseCallBack<Object>() {
            @Override
            public void onResponse(Object response, String message) {
                view.hideProgressDialog();
                // The response body is ignored; any successful reply triggers payGasSuccessView.
                view.payGasSuccessView();
            }

            @Override
            public void onFail(int responseCode, String message) {
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }
}
