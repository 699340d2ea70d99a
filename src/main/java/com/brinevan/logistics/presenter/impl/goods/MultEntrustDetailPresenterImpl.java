/*
 * Handles the network work for a group-order detail screen. It fetches the task details, the
 * driver, the default and approved vehicles, the vehicle types, a carrier collection agreement and
 * an estimated revenue. It also posts the vehicle check, protocol-read, take-order and
 * receive-task checks. Each method returns at once if the view is null, shows a progress dialog,
 * and sends one request to the middle-office domain via the HttpServiceManager singleton. Each
 * success callback re-checks the view, hides the dialog and hands the result to one view method.
 * Most failures reach the shared view.onFail with the code dropped; only the detail and take-order
 * calls branch on ErrorCodes.
 */
package com.brinevan.logistics.presenter.impl.goods;

import com.brinevan.bsul.bean.appoint.AppointRevenue;
import com.brinevan.bsul.bean.appoint.CarrierCollectionAgreementInfo;
import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.goods.OrderGroupInfo;
import com.brinevan.bsul.bean.request.goods.ReqCheckReceiveTask;
import com.brinevan.bsul.bean.request.goods.ReqTakeGroupOrder;
import com.brinevan.bsul.bean.response.ResTakeGroupOrder;
import com.brinevan.bsul.bean.user.CheckVehiclesInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.goods.IMultEntrustDetailView;
import com.brinevan.logistics.presenter.goods.IMultEntrustDetailPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

public class MultEntrustDetailPresenterImpl implements IMultEntrustDetailPresenter {

    /**
     * Set only in the constructor, so a presenter built with null makes every public method return
     * at its first check without sending anything.
     */
    private IMultEntrustDetailView view;

    public MultEntrustDetailPresenterImpl(IMultEntrustDetailView view) {
        this.view = view;
    }

    /**
     * taskId becomes the params string, so 42 gives "/42". A null taskId is not rejected and,
     * through string concatenation, produces "/null".
     */
    @Override
    public void requestMultEntrustDetail(Long taskId) {
        if (view == null) {
            return;
        }
        // The dialog shown here is closed in whichever callback runs. It is always closed before
        // the view method that consumes the result or error, and the same ordering holds in every
        // method below.
        view.showProgressDialog("");
        String params = "/" + taskId;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/getGroupGoodsHallByTaskId", params, hashMap, OrderGroupInfo.class,
                new HttpServiceManager.CallBack<OrderGroupInfo>() {
                    @Override
                    public void onResponse(OrderGroupInfo orderGroupInfo) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showMultEntrustDetailView(orderGroupInfo);
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The branch looks only at the numeric code. The server's message text
                        // goes unchanged to whichever of the three view methods is chosen, and any
                        // unlisted code lands in showMultEntrustDetailError.
                        if (code == ErrorCodes.BIZ_ORDER_INVALID) {
                            view.canNotReceiveOrderView(response);
                        } else if (code == ErrorCodes.BIZ_ORDER_NO_PERMISSION) {
                            view.canNotReceiveOrderViewToGoodHallFragment(response);
                        } else {
                            view.showMultEntrustDetailError(response);
                        }
                    }
                });
    }

    /**
     * Uses the requestGET overload without a params segment and sends an empty query map, so the
     * request itself names no driver. The reply is parsed as DriverInfo.
     */
    @Override
    public void requestDriverInfo() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> hashMap = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/getDriverByLoginName", hashMap, DriverInfo.class,
                new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo driverInfo) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showDriverInfoView(driverInfo);
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(response);
                    }
                });

    }

    /**
     * Same shape as requestDriverInfo: no params segment, an empty query map, and failures reduced
     * to their message text through onFail.
     */
    @Override
    public void requestDefaultVehicle() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> hashMap = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getDefaultVehicleByLoginName", hashMap, VehicleInfo.class,
                new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo vehicleInfo) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showVehicleInfoView(vehicleInfo);
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(response);
                    }
                });

    }

    /**
     * businessType becomes the path segment, so type 2 requests
     * ".../listApprovedVehicleByDriverBizType/2". The list is handed to the view as is, including
     * when it is null or empty. This differs from the bid presenter, which skips empty results.
     */
    @Override
    public void requestVehicleList(int businessType) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> data = new HashMap<>();
        String params = "/" + businessType;
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/listApprovedVehicleByDriverBizType", params, data, VehicleInfo.class,
                new HttpServiceManager.ArrayCallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(List<VehicleInfo> datas) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showVehicleListView(datas);
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(response);
                    }
                });

    }

    /**
     * The array variant of the GET call parses the reply as a list of VehicleTypeInfo. It passes
     * that list on without inspection, so the view must cope with whatever list arrives.
     */
    @Override
    public void requestVehicleTypeList() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> hashMap = new HashMap<>();
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/listVehicleType", hashMap, VehicleTypeInfo.class,
                new HttpServiceManager.ArrayCallBack<VehicleTypeInfo>() {
                    @Override
                    public void onResponse(List<VehicleTypeInfo> result) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showVehicleTypeListView(result);
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(response);
                    }
                });
    }

    /**
     * The id is appended straight onto the path, so id "15" calls ".../updateDefaultVehicle/15".
     * The PUT body is an empty map, and the reply object is ignored; success is signalled only by
     * showSetDefaultVehicleSuccess.
     */
    @Override
    public void requestVehicleSetDefault(String id) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap hashMap = new HashMap<>();
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/updateDefaultVehicle/" + id, hashMap,
                Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object obj) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showSetDefaultVehicleSuccess();
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(response);
                    }
                });
    }

    /**
     * Takes no input, because the params segment is the fixed string "/999" and the query map is
     * empty, so every call issues the same request. The reply is parsed as
     * CarrierCollectionAgreementInfo.
     */
    @Override
    public void requestCarrierCollectionAgreement() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        String params = "/999";
        HashMap<String, String> hashMap = new HashMap<String, String>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/generateImages", params, hashMap,
                CarrierCollectionAgreementInfo.class,
                new HttpServiceManager.CallBack<CarrierCollectionAgreementInfo>() {
                    @Override
                    public void onResponse(CarrierCollectionAgreementInfo carrierCollectionAgreementInfo) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCarrierCollectionAgreementView(carrierCollectionAgreementInfo);
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(response);
                    }
                });
    }

    /**
     * The caller's id list is posted under the key tenantVehicleIdList. A null list is stored as a
     * null map value rather than being left out, since HashMap accepts null values.
     */
    @Override
    public void requestCheckVehicleMessage(List<Long> vehicleIds, String plateNum) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("tenantVehicleIdList", vehicleIds);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/checkVehicleMessage", hashMap,
                CheckVehiclesInfo.class,
                new HttpServiceManager.CallBack<CheckVehiclesInfo>() {
                    @Override
                    public void onResponse(CheckVehiclesInfo checkVehiclesInfo) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCheckVehiclesMessageView(checkVehiclesInfo);
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(response);
                    }
                });
    }

    /**
     * Posts a protocol-read record built only from fixed values for dataSource, protocolName and
     * type, so the call needs no arguments. The reply is ignored, and the view learns only that
     * the save succeeded.
     */
    @Override
    public void requestDriverSignIncomeAndOutFactoryCommitmentLetter() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("dataSource", 2);
        hashMap.put("protocolName", 1);
        hashMap.put("type", 2);// 这里固定填2。
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "logistics/protocolReadLog/save",
                hashMap,
                Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object object) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showDriverSignIncomeAndOutFactoryCommitmentLetterSuccess();
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(response);
                    }
                });
    }

    /**
     * preLoadWeight is always put, even when preWeight is null, while mainTaskId is added only for
     * a non-null taskId. For example, taskId null and preWeight "30" post a body whose only key is
     * preLoadWeight with value "30".
     */
    @Override
    public void requestEstimatedRevenue(Long taskId, String preWeight) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // The weight stays the caller's string, with no parsing or range check here, so any
        // formatting rules are left to the server.
        hashMap.put("preLoadWeight", preWeight);
        if (taskId != null) {
            hashMap.put("mainTaskId", taskId);
        }
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/findGroupEstimatedRevenue", hashMap,
                AppointRevenue.class,
                new HttpServiceManager.CallBack<AppointRevenue>() {
                    @Override
                    public void onResponse(AppointRevenue appointRevenue) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showAppointRevenueView(appointRevenue);
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(response);
                    }
                });
    }

    /**
     * The request object is turned into a map by MapUtil.objectToMap, and that map is posted as
     * the body. The reply is parsed as ResTakeGroupOrder and passed whole to
     * showTakeGroupOrderSuccess.
     */
    @Override
    public void requestTakeGroupOrder(ReqTakeGroupOrder reqTakeGroupOrder) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> hashMap = MapUtil.objectToMap(reqTakeGroupOrder);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/driverTakeGroupOrder", hashMap, ResTakeGroupOrder.class,
                new HttpServiceManager.CallBack<ResTakeGroupOrder>() {
                    @Override
                    public void onResponse(ResTakeGroupOrder result) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showTakeGroupOrderSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String response) {
                        view.hideProgressDialog();
                        // VEHICLE_GPS_OFFLINE and DRIVER_OR_VEHICLE_IS_BLACK both go to
                        // showTakeOrderFailView with only the message text, so the view cannot
                        // tell these two cases apart by code.
                        // DRIVER_POLITICAL_OUT_LOOK_ORGANIZATION and
                        // ERROR_DRIVER_VEHICLE_COUNT_LIMIT each get their own view method, and any
                        // other code falls back to onFail.
                        if (code == ErrorCodes.VEHICLE_GPS_OFFLINE) {
                            view.showTakeOrderFailView(response);
                        } else if (code == ErrorCodes.DRIVER_OR_VEHICLE_IS_BLACK) {
                            view.showTakeOrderFailView(response);
                        } else if (code == ErrorCodes.DRIVER_POLITICAL_OUT_LOOK_ORGANIZATION) {
                            view.showTakeOrderFailToSupplyInfoView(response);
                        } else if (code == ErrorCodes.ERROR_DRIVER_VEHICLE_COUNT_LIMIT) {
                            view.showDriverVehicleCountLimitView(response);
                        } else {
                            view.onFail(response);
                        }
                    }
                });
    }

    /**
     * Builds the body from the request object with MapUtil.objectToMap and posts it to the v2
     * check endpoint. Unlike the other calls it uses BaseCallBack, whose success callback also
     * receives a controlCode string.
     */
    @Override
    public void requestCheckReceiveTask(ReqCheckReceiveTask reqCheckReceiveTask) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> hashMap = MapUtil.objectToMap(reqCheckReceiveTask);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/v2/checkReceiveTask", hashMap, CheckReceiveTaskResult.class,
                new HttpServiceManager.BaseCallBack<CheckReceiveTaskResult>() {
                    @Override
                    public void onResponse(CheckReceiveTaskResult result, String controlCode) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Both the parsed result and controlCode reach the view unchanged, so any
                        // decision based on controlCode is made by the view, not here.
                        view.showCheckReceiveTaskView(result, controlCode);
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(response);
                    }
                });
    }

}
