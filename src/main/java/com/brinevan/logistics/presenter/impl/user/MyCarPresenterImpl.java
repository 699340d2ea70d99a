/*
 * Backs the driver's vehicle management screen. It lists the driver's vehicles and the vehicle
 * types, sets a default vehicle, unbinds one, checks a selection of vehicles, and reads or changes
 * the automatic order receiving setting. Every method shows the progress dialog and sends a single
 * request to the middle-office domain; in the callback it hides the dialog before passing the
 * result or error message to the view. Path ids are joined on by string concatenation, either
 * inside the endpoint string or as a separate suffix argument. Only getCheckVehicleMessage and
 * getAutoOrderInfo test the view for null, both before and after the request.
 */
package com.brinevan.logistics.presenter.impl.user;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.request.user.ReqAutoOrderInfo;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.CheckVehiclesInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.IMyCarView;
import com.brinevan.logistics.presenter.user.IMyCarPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

public class MyCarPresenterImpl implements IMyCarPresenter {
    /**
     * Assigned once in the constructor; all requests and their callbacks report through it.
     */
    private IMyCarView view;

    public MyCarPresenterImpl(IMyCarView view) {
        this.view = view;
    }

    @Override
    public void findVehicleSetDefault(String carId) {
        view.showProgressDialog("");
        HashMap map = new HashMap<>();
        // The id becomes the last path segment, so carId 15 targets .../updateDefaultVehicle/15; a
        // null carId would be concatenated as the text null. The empty map sends no body fields.
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/updateDefaultVehicle/" + carId, map
                , BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(BankCardInfo bankCardInfo) {
                        view.hideProgressDialog();
                        view.setDefaultSuccess();
                    }

                    @Override
                    public void onFail(int type, String msg) {
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void findUnbindVehicle(String id) {
        view.showProgressDialog("");
        HashMap map = new HashMap<>();
        // A DELETE with the id in the path, so id 8 gives .../unbindVehicleById/8. As with setting
        // the default, the parsed reply is ignored and only unBindSuccess is sent.
        HttpServiceManager.getInstance().requestDELETE(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/unbindVehicleById/" + id, map
                , BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(BankCardInfo bankCardInfo) {
                        view.hideProgressDialog();
                        view.unBindSuccess();
                    }

                    @Override
                    public void onFail(int type, String msg) {
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void findVehicleList() {
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        // Fetches the bound vehicles as an array. Failures go to getVehicleListFail rather than
        // the shared onFail, so the view can handle a list error on its own.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/listVehicleByDriver", map, VehicleInfo.class, new HttpServiceManager.ArrayCallBack<VehicleInfo>() {
            @Override
            public void onResponse(List<VehicleInfo> vehicleInfo) {
                view.hideProgressDialog();
                view.getVehicleListSuccess(vehicleInfo);
            }

            @Override
            public void onFail(int type, String msg) {
                view.hideProgressDialog();
                view.getVehicleListFail(msg);
            }
        });
    }

    @Override
    public void findVehicleTypeList() {
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        // Vehicle types also have their own success and failure callbacks instead of the shared
        // onFail.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/listVehicleType", map, VehicleTypeInfo.class, new HttpServiceManager.ArrayCallBack<VehicleTypeInfo>() {
            @Override
            public void onResponse(List<VehicleTypeInfo> vehicleTypeInfo) {
                view.hideProgressDialog();
                view.getVehicleTypeListSuccess(vehicleTypeInfo);
            }

            @Override
            public void onFail(int type, String msg) {
                view.hideProgressDialog();
                view.getVehicleTypeListFail(msg);
            }
        });
    }

    @Override
    public void getCheckVehicleMessage(List<Long> idList, String id) {
        if (null == view) return;
        view.showProgressDialog("");
        // Only idList is sent, under the key tenantVehicleIdList; the Object-valued map lets the
        // list go in without conversion. The id argument is never sent and only reaches the view
        // alongside the check result.
        HashMap<String, Object> map = new HashMap<>();
        map.put("tenantVehicleIdList", idList);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/checkVehicleMessage", map,
                CheckVehiclesInfo.class, new HttpServiceManager.CallBack<CheckVehiclesInfo>() {
                    @Override
                    public void onResponse(CheckVehiclesInfo checkVehiclesInfo) {
                        // Re-checked inside the callback, matching the guard made before the
                        // request.
                        if (null == view) return;
                        view.hideProgressDialog();
                        view.showCheckVehiclesInfoView(checkVehiclesInfo, id);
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
    public void getAutoOrderInfo(String tenantDriverId) {
        if (null == view) return;
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        // The suffix is passed separately from the endpoint path; for example, driver id 42 gives
        // "/42".
        String url = "/" + tenantDriverId;
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/automaticDispatch/getAutomaticOrderReceivingSetting", url, map,
                AutoOrderInfo.class, new HttpServiceManager.CallBack<AutoOrderInfo>() {
                    @Override
                    public void onResponse(AutoOrderInfo autoOrderInfo) {
                        if (null == view) return;
                        view.hideProgressDialog();
                        // The returned setting goes to the view unchanged; failures go to the
                        // shared onFail.
                        view.showAutoOrderStatus(autoOrderInfo);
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
    public void setAutoOrder(ReqAutoOrderInfo req) {
        view.showProgressDialog("");
        // MapUtil.objectToMap flattens the request object into the POST body. The server's reply
        // string is not used.
        HashMap map = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/automaticDispatch/automaticOrderReceivingSetting", map,
                String.class, new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String s) {
                        view.hideProgressDialog();
                        // Only a status of 0 produces a view callback. For example, submitting
                        // status 0 ends in setAutoOrderStopSuccess, while status 1 only hides the
                        // dialog and reports nothing further.
                        if (req.getAutomaticDispatchStatus() == 0) {
                            view.setAutoOrderStopSuccess();
                        }
                    }

                    @Override
                    public void onFail(int type, String msg) {
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }
}
