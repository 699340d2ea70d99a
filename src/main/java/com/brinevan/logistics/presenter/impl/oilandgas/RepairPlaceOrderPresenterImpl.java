/*
 * Presenter for a vehicle repair order screen: each public method sends one request to the
 * middle-office domain through the HttpServiceManager singleton and passes the outcome back to the
 * view given to the constructor. Requests can load the default vehicle, approved vehicles for a
 * business type, dictionary entries, the repairers under one dictionary key, or overhaul groups,
 * or they can submit or cancel an order. Every method except findVehicleList shows a progress
 * dialog first and hides it in both callbacks before updating the view. Submit and cancel turn
 * their request beans into maps with MapUtil.objectToMap and post them, and dictionary lookups
 * post their codes in a list under "dicCodes".
 */
package com.brinevan.logistics.presenter.impl.oilandgas;

import android.text.TextUtils;

import com.brinevan.bsul.bean.oilandgas.OverhaulGroup;
import com.brinevan.bsul.bean.request.oilandgas.ReqChangeOrder;
import com.brinevan.bsul.bean.request.oilandgas.ReqRepairPlaceOrder;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.oilandgas.IRepairPlaceOrderView;
import com.brinevan.logistics.presenter.oilandgas.IRepairPlaceOrderPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RepairPlaceOrderPresenterImpl implements IRepairPlaceOrderPresenter {
    /**
     * Receives every result and error message; it is assigned only in the constructor, so the null
     * checks below test the value passed there.
     */
    private IRepairPlaceOrderView view;

    public RepairPlaceOrderPresenterImpl(IRepairPlaceOrderView view) {
        this.view = view;
    }

    @Override
    public void getDefaultVehicle() {
        // Unlike the other methods, this one calls the view without a null check, both here and in
        // its callbacks.
        view.showProgressDialog("");
        // An empty query map is sent, so the endpoint chooses the vehicle without any parameter
        // from this method.
        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getDefaultVehicleByLoginName",
                new HashMap<String, String>(),
                VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo vehicleInfo) {
                        view.hideProgressDialog();
                        view.showVehicleInfo(vehicleInfo);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        view.hideProgressDialog();
                        view.onFail(errorMsg);
                    }
                });
    }

    @Override
    public void findVehicleList(int bizType) {
        if (view == null) {
            return;
        }
        // Raw, empty map; the only request input is the business type sent as the path suffix.
        HashMap map = new HashMap<>();
        // For bizType 3 the suffix passed is "/3". No progress dialog is shown, so neither
        // callback hides one.
        HttpServiceManager.getInstance().requestGETArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/listApprovedVehicleByDriverBizType",
                "/" + bizType,
                map,
                VehicleInfo.class, new HttpServiceManager.ArrayCallBack<VehicleInfo>() {

                    @Override
                    public void onResponse(List<VehicleInfo> vehicleInfos) {
                        if (view == null) {
                            return;
                        }
                        view.getVehicleListSuccess(vehicleInfos);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (view == null) {
                            return;
                        }
                        view.onFail(errorMsg);
                    }
                });
    }

    @Override
    public void findDicList(String... dicCodes) {
        // Arrays.asList wraps the varargs array in a fixed-size list, which the private overload
        // posts as the "dicCodes" value.
        findDicList(Arrays.asList(dicCodes));
    }

    @Override
    public void findRepairerList(final String repairCompanyKey) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The single key is wrapped in a one-element list because the dictionary endpoint takes a
        // list of codes under "dicCodes".
        List<String> list = new ArrayList<>();
        list.add(repairCompanyKey);
        HashMap<String, Object> map = new HashMap<>();
        map.put("dicCodes", list);
        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/basic/dicValue/listDicValuesByDicCodeList",
                map,
                DicListInfo.class, new HttpServiceManager.ArrayCallBack<DicListInfo>() {
                    @Override
                    public void onResponse(List<DicListInfo> dicListInfoList) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Scans for the entry whose dic_key equals the requested key;
                        // TextUtils.equals also matches when both sides are null instead of
                        // throwing.
                        for (int i = 0; i < dicListInfoList.size(); i++) {
                            if (TextUtils.equals(repairCompanyKey, dicListInfoList.get(i).getDic_key())) {
                                // Only a matching entry with at least one value reaches
                                // showRepairerView, and the return skips the failure call. A
                                // matching entry with an empty list breaks out, so later entries
                                // with the same key are never checked.
                                if (dicListInfoList.get(i).getList().size() > 0) {
                                    view.showRepairerView(dicListInfoList.get(i));
                                    return;
                                }
                                break;
                            }
                        }
                        // Key not found or it has no repairers
                        view.showRepairerFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // On a network failure the repairer area gets the same failure call as an
                        // empty result, and then the error message is shown as well.
                        view.showRepairerFail();
                        view.onFail(errorMsg);
                    }
                });
    }

    @Override
    public void findOverhaulGroup() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // Empty body: the endpoint returns every overhaul group without any filter from this
        // method.
        HashMap<String, Object> map = new HashMap<>();
        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "appaftercar/overhaul/selectAllOverhaulGroup",
                map,
                OverhaulGroup.class, new HttpServiceManager.ArrayCallBack<OverhaulGroup>() {
                    @Override
                    public void onResponse(List<OverhaulGroup> list) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // A null or empty list only hides the dialog; the view gets no call, not
                        // even a failure one, so it keeps whatever it showed before.
                        if(list!= null && list.size() !=0) {
                            view.showOverhaulGroupView(list);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errorMsg);
                    }
                });
    }

    @Override
    public void requestPlaceOrder(ReqRepairPlaceOrder reqRepairPlaceOrder) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The bean's fields become the posted map, so the request body carries only what
        // MapUtil.objectToMap produces from the bean.
        HashMap map = MapUtil.objectToMap(reqRepairPlaceOrder);
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "appaftercar/overhaul/insertOverhaul",
                map,
                Object.class, new HttpServiceManager.BaseCallBack<Object>() {
                    @Override
                    public void onResponse(Object data, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showPlaceOrderSuccessView();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errorMsg);
                    }
                });
    }

    @Override
    public void cancelOrder(ReqChangeOrder reqChangeOrder) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // Same flow as requestPlaceOrder but with the cancel endpoint and the cancel success view.
        HashMap map = MapUtil.objectToMap(reqChangeOrder);
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "appaftercar/overhaul/cancelledOverhaul",
                map,
                Object.class, new HttpServiceManager.BaseCallBack<Object>() {
                    @Override
                    public void onResponse(Object data, String message) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCancelOrderSuccessView();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errorMsg);
                    }
                });
    }

    /**
     * Shared worker for the varargs lookup; unlike findRepairerList it passes the full response
     * list, unfiltered, to showDicListView.
     */
    private void findDicList(List<String> dicCodes) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("dicCodes", dicCodes);
        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/basic/dicValue/listDicValuesByDicCodeList",
                map,
                DicListInfo.class, new HttpServiceManager.ArrayCallBack<DicListInfo>() {
                    @Override
                    public void onResponse(List<DicListInfo> dicListInfoList) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showDicListView(dicListInfoList);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errorMsg);
                    }
                });
    }
}
