/*
 * Runs the requests for a factory-entry screen: it checks whether the driver is inside the
 * factory, lists ware points, books a charge appointment, lists approved vehicles and loads the
 * default vehicle. Every method shows a progress dialog before its request, and each of its
 * callbacks hides that dialog before passing a result or message to the view. The only state is
 * the view these calls report to, and no call order is required between them.
 */
package com.brinevan.logistics.presenter.impl.user.intofactory;

import com.brinevan.bsul.bean.gate.SimpleGateInfo;
import com.brinevan.bsul.bean.request.gate.ReqAppointIntoFactory;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.intofactory.IIntoFactoryView;
import com.brinevan.logistics.presenter.user.intofactory.IIntoFactoryPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

public class IntoFactoryPresenterImpl implements IIntoFactoryPresenter {

    private IIntoFactoryView view;

    public IntoFactoryPresenterImpl(IIntoFactoryView view) {
        this.view = view;
    }

    @Override
    public void checkDriverInFactory() {
        if(view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> paramsMap = new HashMap<>();
        HttpServiceManager.getInstance()
                .requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/checkDriverInFactory",
                        paramsMap, Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
                            @Override
                            public void onResponse(Boolean obj) {
                                if(view==null)return;
                                view.hideProgressDialog();
                                // A null status gets a fixed message instead of being passed on,
                                // so the view never receives a null Boolean.
                                if(obj==null){
                                    view.onFail("未获取到厂内司机状态");
                                    return;
                                }
                                view.showCheckDriverInFactoryView(obj);
                            }
                            @Override
                            public void onFail(int code, String msg) {
                                if(view==null)return;
                                view.hideProgressDialog();
                                view.onFail(msg);
                            }
                        });
    }

    @Override
    public void queryWarePointBox(int gateType) {
        if(view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The request always asks for pointType 1; gateType is not sent and only returns to the
        // view with the result.
        paramsMap.put("pointType",1);
        HttpServiceManager.getInstance()
                .requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/queryWarePointBox",  paramsMap, SimpleGateInfo.class, new HttpServiceManager.ArrayCallBack<SimpleGateInfo>() {
                    @Override
                    public void onResponse(List<SimpleGateInfo> data) {
                        if(view==null)return;
                        view.hideProgressDialog();
                        // A null or empty list hides the dialog and then stops without calling the
                        // view, so nothing is shown and no message appears.
                        if(data==null||data.size()==0)return;
                        view.showQueryWarePointBoxView(gateType,data);
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        if(view==null)return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void createChargeAppointment(ReqAppointIntoFactory reqAppointIntoFactory) {
        if(view == null) return;
        view.showProgressDialog("");
        // The request object's values become the POST body through MapUtil.objectToMap.
        HashMap<String, Object> paramsMap = MapUtil.objectToMap(reqAppointIntoFactory);
        HttpServiceManager.getInstance()
                .requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/createChargeAppointment",
                        paramsMap, Object.class, new HttpServiceManager.CallBack<Object>() {
                            @Override
                            public void onResponse(Object obj) {
                                if(view==null)return;
                                view.hideProgressDialog();
                                view.showCreateChargeAppointmentSuccessView();
                            }
                            @Override
                            public void onFail(int code, String msg) {
                                if(view==null)return;
                                view.hideProgressDialog();
                                // Failures go to the view's appointment-failure method with the
                                // message, not to the general onFail.
                                view.showCreateChargeAppointmentFailView(msg);
                            }
                        });
    }

    @Override
    public void queryDriverFactoryVehicle() {
        if(view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> paramsMap = new HashMap<>();
        // The fixed "/0" is passed as a separate argument next to the endpoint path, and no other
        // parameters are sent.
        HttpServiceManager.getInstance()
                .requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/listApprovedVehicleByDriverBizType", "/0", paramsMap, VehicleInfo.class, new HttpServiceManager.ArrayCallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(List<VehicleInfo> data) {
                        if(view==null)return;
                        view.hideProgressDialog();
                        // As with the ware points, an empty or null vehicle list ends the call
                        // without telling the view.
                        if(data==null||data.size()==0)return;
                        view.showVehicleListSuccessView(data);
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        if(view==null)return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void getDefaultVehicle() {  // 获取默认车辆
        view.showProgressDialog("");
        HashMap<String, String> paramsMap = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getDefaultVehicleByLoginName", paramsMap, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
            @Override
            public void onResponse(VehicleInfo obj) {
                view.hideProgressDialog();
                // The vehicle is passed as received, so the view must handle a null when the
                // driver has no default vehicle.
                view.showDefaultVehicleInfoView(obj);
            }

            @Override
            public void onFail(int code, String msg) {
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }
}
