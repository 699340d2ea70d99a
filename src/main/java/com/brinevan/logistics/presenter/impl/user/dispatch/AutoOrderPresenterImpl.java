/*
 * Backs the automatic-dispatch settings screen. It loads the driver, the current setting,
 * vehicles, vehicle types and dictionary values, changes the default vehicle, saves the setting,
 * and checks a driver-vehicle pair and a vehicle's remaining range. Each public method sends one
 * request through the shared HttpServiceManager to the middle-office domain and routes the reply
 * to a view method. Most methods show a progress dialog first, and their callbacks hide it before
 * reporting either result, so show and hide stay paired. Ids are appended as URL path segments,
 * while request bodies come from maps.
 */
package com.brinevan.logistics.presenter.impl.user.dispatch;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.request.user.ReqAutoOrderInfo;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.CheckCarrierInfo;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.dispatch.IAutoOrderView;
import com.brinevan.logistics.presenter.user.dispatch.IAutoOrderPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AutoOrderPresenterImpl implements IAutoOrderPresenter {

    /**
     * The only state; every callback reads it when its reply arrives. Some methods return early
     * when it is null, and others call it directly.
     */
    private IAutoOrderView view;

    public AutoOrderPresenterImpl(IAutoOrderView view) {
        this.view = view;
    }

    @Override
    public void getDriverInfo() {
        // The dialog is shown with an empty message, and both callbacks hide it again.
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileDriver/getDriverByLoginName", new HashMap<String, String>(), DriverInfo.class,
                new HttpServiceManager.CallBack<DriverInfo>() {
                    @Override
                    public void onResponse(DriverInfo driverInfoBean) {
                        view.hideProgressDialog();
                        view.showDriverInfo(driverInfoBean);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void getAutoOrderInfo(String driverId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // The driver id becomes a path segment, so id 42 gives
        // .../getAutomaticOrderReceivingSetting/42, sent with an empty query map.
        String endUrl = "/" + driverId;
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/automaticDispatch/getAutomaticOrderReceivingSetting", endUrl, new HashMap<String, String>(), AutoOrderInfo.class,
                new HttpServiceManager.CallBack<AutoOrderInfo>() {
                    @Override
                    public void onResponse(AutoOrderInfo autoOrderInfo) {
                        // With no view there is nothing to hide or update, so the reply is
                        // dropped.
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showAutoOrderStatus(autoOrderInfo);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void findVehicleList(int vehicleNature) {
        // Empty parameters; the vehicle nature becomes the path segment, so 2 requests
        // .../listApprovedVehicleByDriverBizType/2.
        HashMap params = new HashMap<>();
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/listApprovedVehicleByDriverBizType", "/" + vehicleNature, params, VehicleInfo.class,
                new HttpServiceManager.ArrayCallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(List<VehicleInfo> response) {
                        // This list load shows no progress dialog, so there is nothing to hide
                        // here.
                        view.getVehicleListSuccess(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void findVehicleTypeList() {
        HashMap<String, String> params = new HashMap<>();
        // Vehicle types are loaded with no parameters and no progress dialog, and the list goes to
        // the view unchanged.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/listVehicleType", params, VehicleTypeInfo.class, new HttpServiceManager.ArrayCallBack<VehicleTypeInfo>() {
                    @Override
                    public void onResponse(List<VehicleTypeInfo> response) {
                        view.getVehicleTypeListSuccess(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void findVehicleSetDefault(String truckId) {
        HashMap params = new HashMap<>();
        // The truck id is joined into the path string itself rather than passed as a separate
        // segment argument, and the PUT carries an empty body map.
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/updateDefaultVehicle/" + truckId,
                params, BankCardInfo.class, new HttpServiceManager.CallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(BankCardInfo cardInfo) {
                        // The reply, typed as BankCardInfo, is not read; only reaching onResponse
                        // matters.
                        view.setDefaultVehicleSuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void setAutoOrder(final ReqAutoOrderInfo req) {
        // req is final because the callback reads it later to choose which success view to call.
        view.showProgressDialog("");
        HashMap params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/automaticDispatch/automaticOrderReceivingSetting",
                params, String.class,
                new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String s) {
                        view.hideProgressDialog();
                        // The status that was sent picks the view: 0 calls the stop view, 1 the
                        // open view, 2 the suspend view. Any other value only hides the dialog.
                        if (req.getAutomaticDispatchStatus() == 0) {
                            view.setAutoOrderStopSuccess();
                        } else if (req.getAutomaticDispatchStatus() == 1) {
                            view.setAutoOrderOpenSuccess();
                        } else if (req.getAutomaticDispatchStatus() == 2) {
                            view.setAutoOrderSuspendSuccess();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.hideProgressDialog();
                        // Failure codes are checked in this order: the incomplete-vehicle-info
                        // code asks the view to replenish, 7004 opens the supply-info view with
                        // the message, the driver-vehicle count limit code shows its own view, and
                        // anything else goes to onFail.
                        if (code == ErrorCodes.ERROR_VEHICLE_INFO_INCOMPLETE) {
                            view.onReplenish();
                        } else if (code == 7004) {
                            view.toSupplyInfoView(msg);
                        } else if (code == ErrorCodes.ERROR_DRIVER_VEHICLE_COUNT_LIMIT) {
                            view.showDriverVehicleCountLimitView(msg);
                        } else {
                            view.onFail(msg);
                        }
                    }
                }
        );
    }

    @Override
    public void findDicList(String... dicCodes) {
        // Turns the varargs into a list and hands it to the private overload; called with no
        // codes, it sends an empty list.
        findDicList(Arrays.asList(dicCodes));
    }

    @Override
    public void getDriverVehicleWheCarrier(String tenantDriverId, String tenantVehicleId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        // Two path segments are sent, driver id first and then vehicle id. For example, "D1" and
        // "V9" give ".../getDriverVehicleWheCarrier/D1/V9". Swapping the arguments changes the
        // request.
        String endUrl = "/" + tenantDriverId + "/" + tenantVehicleId;
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/automaticDispatch/getDriverVehicleWheCarrier", endUrl, new HashMap<String, String>(), CheckCarrierInfo.class,
                new HttpServiceManager.CallBack<CheckCarrierInfo>() {
                    @Override
                    public void onResponse(CheckCarrierInfo checkCarrierInfo) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The check result goes to the view without being inspected here.
                        view.showDriverVehicleWheCarrier(checkCarrierInfo);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void calVehicleRangeLeft(String vehicleNo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        String endUrl = "/" + vehicleNo;
        HashMap<String, Object> params = new HashMap<>();
        // This is a POST with an empty body map and the vehicle number in the path. The reply is
        // read as a BigDecimal.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/calVehicleRangeLeft", endUrl, params, BigDecimal.class,
                new HttpServiceManager.CallBack<BigDecimal>() {
                    @Override
                    public void onResponse(BigDecimal bigDecimal) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The BigDecimal is passed through exactly as returned, with no rounding
                        // or scaling.
                        view.showVehicleRangeLeftView(bigDecimal);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Private overload behind the varargs entry point; it posts the codes and expects an array of
     * DicListInfo in reply.
     */
    private void findDicList(List<String> dicCodes) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // The whole list is stored under the single dicCodes key rather than as one entry per
        // code.
        params.put("dicCodes", dicCodes);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/basic/dicValue/listDicValuesByDicCodeList", params, DicListInfo.class,
                new HttpServiceManager.ArrayCallBack<DicListInfo>() {
                    @Override
                    public void onResponse(List<DicListInfo> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The dictionary list is shown as received; the codes that were sent are
                        // not matched against it here.
                        view.showDicListView(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }
}
