/*
 * Presenter for the charge-reservation screen that sends three kinds of request to the
 * middle-office service and routes each result to the view T. reservationCharge flattens a request
 * bean into a POST body. getDefaultVehicle fetches the vehicle without a progress dialog and
 * reports failure through showErrMsgView. calVehicleRangeLeft puts the vehicle in the URL path and
 * expects a BigDecimal. Each method checks the view for null first and again inside its callbacks,
 * and the two methods that show a dialog hide it on both outcomes.
 */
package com.brinevan.logistics.presenter.impl.user.electric;

import com.brinevan.bsul.bean.request.user.electric.ReqReservationCharge;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.electric.IMakeElectricView;
import com.brinevan.logistics.presenter.user.electric.IMakeElectricPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Generic over the view type, so any IMakeElectricView implementation can be passed; only the
 * interface's methods are called here.
 */
public class MakeElectricPresenterImpl<T extends IMakeElectricView> implements IMakeElectricPresenter {
    /**
     * Package-private and non-final, so code in this package can replace or clear it; the null
     * checks in each method and callback cover a cleared view.
     */
    T view;

    public MakeElectricPresenterImpl(T view) {
        this.view = view;
    }

    @Override
    public void reservationCharge(ReqReservationCharge req) {
        if(null == view)
            return;

        view.showProgressDialog("");
        // The body's keys come from MapUtil.objectToMap applied to the ReqReservationCharge bean,
        // not from keys written here.
        HashMap<String, Object> params = MapUtil.objectToMap(req);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/reservationCharge",
                params,
                Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if(null == view)
                            return;

                        view.hideProgressDialog();
                        view.showReservationChargeSuccess();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if(null == view)
                            return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    @Override
    public void getDefaultVehicle() {
        if(null == view)
            return;

        // Empty map, so the default-vehicle endpoint is called with no query parameters.
        HashMap<String, String> map = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getDefaultVehicleByLoginName",
                map,
                VehicleInfo.class,
                new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo response) {
                        if(null == view)
                            return;

                        // No hideProgressDialog here because this method never shows one; failures
                        // go to showErrMsgView rather than onFail.
                        view.showVehicleInfo(response);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if(null == view)
                            return;

                        view.showErrMsgView(message);
                    }
                });
    }

    /**
     * 计算续航里程
     * @param vehicle
     */
    @Override
    public void calVehicleRangeLeft(String vehicle){
        if(null == view)
            return;
        view.showProgressDialog("");

        // The vehicle goes into a path suffix, e.g. vehicle "V1" gives "/V1"; by Java string
        // concatenation a null vehicle gives "/null".
        String params = "/" + vehicle;
        // Empty body map passed alongside the path suffix, which carries the only input.
        HashMap<String, Object> paramsMap = new HashMap<>();

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/calVehicleRangeLeft",
                params,
                paramsMap,
                BigDecimal.class,
                new HttpServiceManager.CallBack<BigDecimal>() {
                    @Override
                    public void onResponse(BigDecimal response) {
                        if(null == view)
                            return;

                        view.hideProgressDialog();
                        // The remaining range arrives as a BigDecimal and is passed to the view
                        // unchanged.
                        view.showVehicleRangeLeftView(response);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if(null == view)
                            return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }
}
