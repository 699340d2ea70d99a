/*
 * Runs the network calls for a screen that picks a driver's vehicle: it loads the driver record,
 * the driver's vehicles, the vehicle types and dictionary values, and it marks a vehicle as
 * default, each against the middle-office domain through the shared HttpServiceManager. Every
 * public method first checks the `view` field and skips the request when no view is attached.
 * Results and error messages go straight back to that view, so the view owns all display and
 * state. No call order is needed between the methods, and the only shared state is the view they
 * report to.
 */
package com.brinevan.logistics.presenter.impl.user.electric;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.electric.IRemakeElectricView;
import com.brinevan.logistics.presenter.user.electric.IRemakeElectricPresenter;
import com.brinevan.logistics.util.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Adds the request methods of IRemakeElectricPresenter to MakeElectricPresenterImpl, typed to
 * IRemakeElectricView so the calls reach the remake-specific view methods.
 */
public class RemakeElectricPresenterImpl extends MakeElectricPresenterImpl<IRemakeElectricView> implements IRemakeElectricPresenter {

    public RemakeElectricPresenterImpl(IRemakeElectricView view) {
        super(view);
    }

    @Override
    public void getDriverInfo() {
        // A missing view means nobody could show the result, so no request is sent.
        if (view == null) return;
        // The map stays empty, so this GET carries no query parameters.
        HashMap<String, String> paramsMap = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileDriver/getDriverByLoginName", paramsMap, DriverInfo.class, new HttpServiceManager.CallBack<DriverInfo>() {
            @Override
            public void onResponse(DriverInfo obj) {
                // The callback runs after the request finishes, when the view may already have
                // been cleared, so it is checked again before use.
                if (view == null) return;
                view.showDriverInfo(obj);
            }

            @Override
            public void onFail(int code, String msg) {
                if (view == null) return;
                view.showErrMsgView(msg);
            }
        });
    }

    @Override
    public void findVehicleList() {
        if (view == null) return;
        // No parameters are sent; the server decides which vehicles to return.
        HashMap<String, String> paramsMap = new HashMap<>();
        HttpServiceManager.getInstance()
                .requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/listVehicleByDriver", paramsMap, VehicleInfo.class, new HttpServiceManager.ArrayCallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(List<VehicleInfo> data) {
                        // The list goes to the view as received, even when it is empty.
                        view.getVehicleListSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.showErrMsgView(msg);
                    }
                });

    }

    @Override
    public void findVehicleTypeList() {
        if (view == null) return;
        // Vehicle types are fetched with no filter, so the full type list comes back.
        HashMap<String, String> paramsMap = new HashMap<>();
        HttpServiceManager.getInstance()
                .requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/listVehicleType", paramsMap, VehicleTypeInfo.class, new HttpServiceManager.ArrayCallBack<VehicleTypeInfo>() {
                    @Override
                    public void onResponse(List<VehicleTypeInfo> data) {
                        if (view == null) return;
                        view.getVehicleTypeListSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.showErrMsgView(msg);
                    }
                });
    }

    @Override
    public void findVehicleSetDefault(String id) { // 找车：设置车为默认车辆
        // The progress dialog shown below is hidden in both callbacks, so success and failure each
        // close it before reporting.
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The vehicle id travels in the URL path, not in the body; the empty map sends no fields,
        // and the parsed response body is not used on success.
        HttpServiceManager.getInstance()
                .requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/updateDefaultVehicle/" + id, paramsMap, BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(BankCardInfo data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.setDefaultVehicleSuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showErrMsgView(msg);
                    }
                });
    }

    @Override
    public void findDicList(String... dicCodes) {
        // The varargs array is wrapped as a fixed-size list; calling with no codes still sends a
        // request with an empty "dicCodes" list.
        List<String> dicList = Arrays.asList(dicCodes);
        findDicList(dicList);
    }

    private void findDicList(List<String> dicCodeList) {
        if (view == null) return;
        HashMap<String, Object> objectMap = new HashMap<>();
        // The whole code list goes in one POST under "dicCodes", so one response answers every
        // requested code.
        objectMap.put("dicCodes", dicCodeList);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/basic/dicValue/listDicValuesByDicCodeList", objectMap, DicListInfo.class, new HttpServiceManager.ArrayCallBack<DicListInfo>() {
            @Override
            public void onResponse(List<DicListInfo> list) {
                if (view == null) return;
                view.showDicListView(list);
            }

            @Override
            public void onFail(int code, String msg) {
                if (view == null) return;
                // Failures here go to view.onFail instead of showErrMsgView, unlike the other
                // methods in this class.
                view.onFail(msg);
            }
        });
    }
}
