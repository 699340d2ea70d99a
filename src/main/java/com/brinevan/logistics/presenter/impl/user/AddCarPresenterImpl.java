/*
 * Looks up a vehicle by its number for the add-car screen. It shows a progress dialog, posts the
 * number to the middle-office service, and hands either the returned vehicle or the failure back
 * to the stored view when the asynchronous callback arrives.
 */
package com.brinevan.logistics.presenter.impl.user;

import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.IAddCarView;
import com.brinevan.logistics.presenter.user.IAddCarPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class AddCarPresenterImpl implements IAddCarPresenter {

    private IAddCarView view;

    public AddCarPresenterImpl(IAddCarView view) {
        this.view = view;
    }

    @Override
    public void getVehicleByVehicleNo(String vehicleNo) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("vehicleNo", vehicleNo);
        // The progress dialog opened above is closed first in both callbacks, so the screen is
        // unblocked before the view reacts to the outcome.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getVehicleByVehicleNo", params,
                VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo result) {
                        view.hideProgressDialog();
                        view.getVehicleInfo(result);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        // Error code 2004 goes to its own view method instead of the generic
                        // failure message; any other code shows the server's message text.
                        if (errorCode == 2004) { //车辆已绑定其他司机
                            view.showVehicleIsBunded();
                        } else {
                            view.onFail(message);
                        }

                    }
                });
    }
}
