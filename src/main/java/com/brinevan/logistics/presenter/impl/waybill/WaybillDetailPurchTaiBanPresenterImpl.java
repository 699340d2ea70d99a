/*
 * Drives the waybill detail view by turning each view request into an HTTP call to the
 * middle-office domain through the HttpServiceManager singleton, then routing the outcome back to
 * IWaybillDetailPurchTaiBanView. Most methods follow one path: return if no view is attached, show
 * a progress dialog, build a parameter map (by hand or from a request bean through
 * MapUtil.objectToMap), send the request, and in the callback hide the dialog and call one success
 * or failure method on the view. The only shared state is the view reference, which every method
 * and callback checks for null before use. Two methods break that shape: uploadVehicleTrace runs
 * without a dialog and hands failed trace points to a background service over EventBus, and
 * queryVehicleAndPlace starts a second request from inside the first one's success callback.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import android.text.TextUtils;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.bsul.bean.faceverify.FaceVerifyResult;
import com.brinevan.bsul.bean.faceverify.GetCertifyIdResult;
import com.brinevan.bsul.bean.goods.InsideContractInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.waybill.ReqInsideApplyMeasure;
import com.brinevan.bsul.bean.request.waybill.ReqSignOnOrOffVehicle;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.AppointMeasureInfo;
import com.brinevan.bsul.bean.waybill.ERPInfo;
import com.brinevan.bsul.bean.waybill.PlaceInfoList;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WaybillFeeList;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailPurchTaiBanView;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailPurchTaiBanPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.MapUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no state beyond the view, so each call is an independent request. Results arrive through
 * callbacks rather than return values, and every method returns void.
 */
public class WaybillDetailPurchTaiBanPresenterImpl implements IWaybillDetailPurchTaiBanPresenter {

    /**
     * Target for all results. Every method and every callback returns early when it is null, so a
     * null view turns calls into no-ops and drops late responses silently.
     */
    IWaybillDetailPurchTaiBanView view;

    /**
     * Stores the view as given; passing null leaves every method doing nothing.
     */
    public WaybillDetailPurchTaiBanPresenterImpl(IWaybillDetailPurchTaiBanView view) {
        this.view = view;
    }

    /**
     * Loads one waybill by id and hands the parsed WayDetailInfo to showWaybillDetailView; a
     * failure passes only the server message to onFail.
     */
    @Override
    public void findWaybillDetail(String id) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        // The id is sent as a path suffix, so id "W100" gives "/W100"; a null id becomes "/null"
        // through string concatenation. The map stays empty, so no query parameters are added.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/getWaybillById", "/" + id, map , WayDetailInfo.class, new HttpServiceManager.CallBack<WayDetailInfo>() {
                    @Override
                    public void onResponse(WayDetailInfo wayDetailInfo) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showWaybillDetailView(wayDetailInfo);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Sends the sign-on or sign-off request for a vehicle. The flag is final because the anonymous
     * callback reads it: it is used as the path suffix (flag 1 gives "/1") and echoed back to
     * signOnOrOffVehicleSuccess so the view knows which action succeeded.
     */
    @Override
    public void signForOnOrOffVehicle(ReqSignOnOrOffVehicle req, final int flag) {
        if (view == null) return;
        view.showProgressDialog("");
        // The request bean's fields become the PUT body through MapUtil.objectToMap.
        HashMap<String, Object> map = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/onOrOffVehicle", "/" + flag, map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object object) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.signOnOrOffVehicleSuccess(flag);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Sends the same PUT to the same endpoint with the same body and suffix as
     * signForOnOrOffVehicle. The only difference is that success calls reUploadSignSuccess, which
     * lets the view handle a resubmission apart from a first sign.
     */
    @Override
    public void reUploadSignVehicle(ReqSignOnOrOffVehicle req, final int flag) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/onOrOffVehicle", "/" + flag, map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object object) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.reUploadSignSuccess(flag);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Fetches the tracking status entries for a business id as a JSON array. requestGETArray
     * parses each element as TaskStatusList, and the resulting list reaches showWaybillStatusView
     * unchanged.
     */
    @Override
    public void findWaybillTrackingStatus(String bizId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getTrackById", "/" + bizId, map ,
                TaskStatusList.class, new HttpServiceManager.ArrayCallBack<TaskStatusList>() {
                    @Override
                    public void onResponse(List<TaskStatusList> list) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showWaybillStatusView(list);

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });

    }

    /**
     * Asks the server whether the given location lies within the geofence of a loading or
     * unloading node. locationInfo is read before the request is sent, so it must be non-null.
     * flag, nodeId and locationInfo are final so the callback can pass them back.
     */
    @Override
    public void checkFenceRadius(final int flag, final String nodeId, final LocationInfo locationInfo) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("tenantDpId", nodeId);
        // The coordinates are sent as strings built by concatenation, so a longitude of 113.25 is
        // sent as "113.25". queryChargeElectric sends its coordinates as raw doubles instead.
        map.put("dpLongitude", locationInfo.getLongitude() + "");
        map.put("dpLatitude", locationInfo.getLatitude() + "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkFenceRadius", map, Object.class, new HttpServiceManager.CallBack<Object>() {

                    @Override
                    public void onResponse(Object response) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // On success the original flag, node id and location are handed back
                        // unchanged, so the view can go on to record the arrival without keeping
                        // its own copy.
                        view.arriveLoadOrUnloadPlace(flag, nodeId, locationInfo);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // Only the fence-radius error code gets its own handling: the view
                        // receives arriveLoadOrUnloadPlaceFail with the server message. Every
                        // other code falls through to the generic onFail.
                        if (code == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS) {
                            view.arriveLoadOrUnloadPlaceFail(msg);
                        } else {
                            view.onFail(msg);
                        }

                    }
                });
    }

    /**
     * Uploads one trace point in the background. No progress dialog is shown, and tag is echoed to
     * the view on success and stored as the record's flag on failure.
     */
    @Override
    public void uploadVehicleTrace(final ReqTraceInfo req, final int tag) {
        if (view == null) {
            return;
        }
        HashMap<String, Object> map = MapUtil.objectToMap(req);
        // The response is parsed as UploadRoutResult and passed with the tag to
        // showUploadVehicleTraceView.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/addVehicleTraceNew", map, UploadRoutResult.class, new HttpServiceManager.CallBack<UploadRoutResult>() {
                    @Override
                    public void onResponse(UploadRoutResult data) {
                        if (view == null) {
                            return;
                        }
                        view.showUploadVehicleTraceView(data, tag);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // This null check also covers the fallback below, so with no view attached
                        // a failed point is not recorded either.
                        if (view == null) {
                            return;
                        }
                        //上传失败，交给服务记录为历史轨迹
                        DB_HistoryRoute info = new DB_HistoryRoute();
                        // Each failure gets a fresh random id, so two failed uploads of the same
                        // point become two separate records rather than one.
                        info.setId(UUID.randomUUID().toString());
                        info.setAmapLatitude(req.getAmapLatitude());
                        info.setAmapLongitude(req.getAmapLongitude());
                        info.setSpd(req.getSpd());
                        info.setAgl(req.getAgl());
                        info.setBizId(req.getBizId());
                        // The vehicle number is copied only when it is non-empty; otherwise the
                        // field keeps whatever default DB_HistoryRoute has.
                        if (!TextUtils.isEmpty(req.getVehicleNo())) {
                            info.setVehicleNo(req.getVehicleNo());
                        }
                        info.setFlag(tag);
                        // The stored time is the moment of failure, formatted with the
                        // YYYY_MM_DD_T_HH_MM_SS pattern. It is not a time taken from the request.
                        info.setGtm(DateUtils.DateToStringForPattern(new Date(System.currentTimeMillis()), DateUtils.YYYY_MM_DD_T_HH_MM_SS));

                        // The record goes to the default EventBus as an UploadHistoryRoute Add
                        // event. onFail is not called here, so the view is not told that the
                        // upload failed.
                        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadHistoryRoute, ServiceEvent.OperationType.Add, info));

                    }
                });
    }

    /**
     * Books a factory entry time for a task. appointmentDate is sent as the caller's string
     * without any parsing or format check, so the caller decides its format.
     */
    @Override
    public void appointTimeIntoFactory(String taskId, String appointmentDate) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("appointmentDate", appointmentDate);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/checkInDispatch", map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object object) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.appointTimeIntoFactorySuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Loads the automatic order-receiving setting for a user id, passed as a path suffix, and
     * hands the AutoOrderInfo to showAutoOrderStatus.
     */
    @Override
    public void getAutoOrderInfo(String userId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/automaticDispatch/getAutomaticOrderReceivingSetting", "/" + userId, map , AutoOrderInfo.class, new HttpServiceManager.CallBack<AutoOrderInfo>() {
                    @Override
                    public void onResponse(AutoOrderInfo data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showAutoOrderStatus(data);

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });

    }

    /**
     * Saves the automatic order setting by converting the whole bean into the POST body. On
     * success only the dialog is hidden; the view receives no result and no confirmation call.
     */
    @Override
    public void setAutoOrder(AutoOrderInfo autoOrderInfo) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = MapUtil.objectToMap(autoOrderInfo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/automaticDispatch/automaticOrderReceivingSetting", map, String.class, new HttpServiceManager.CallBack<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (view == null) return;
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Asks whether the driver has already passed face verification. A success hands the Boolean to
     * showCheckDriverFaceVerifyView.
     */
    @Override
    public void checkDriverFaceVerify(String tenantDriverId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileFaceVerifyDriver/checkDriverFaceVerify", "/" + tenantDriverId, map,
                Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
                    @Override
                    public void onResponse(Boolean isPassed) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showCheckDriverFaceVerifyView(isPassed);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // A failure does not go to onFail. It is turned into a FaceVerifyResult
                        // with result false and the server message, so every failure in the face
                        // verification steps reaches the view through showGetFaceMatchResultView.
                        FaceVerifyResult data = new FaceVerifyResult();
                        data.setResult(false);
                        data.setMsg(msg);
                        view.showGetFaceMatchResultView(data);
                    }
                });
    }

    /**
     * Requests a certify id for the face verification flow. The value passed as bizCode is sent
     * under the key "metaInfo".
     */
    @Override
    public void getCertifyId(String tenantDriverId, String bizCode) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("tenantDriverId", tenantDriverId);
        map.put("metaInfo", bizCode);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileFaceVerifyDriver/getCertifyId", map, GetCertifyIdResult.class, new HttpServiceManager.CallBack<GetCertifyIdResult>() {

                    @Override
                    public void onResponse(GetCertifyIdResult response) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // The GetCertifyIdResult is passed through unchanged; a failure takes the
                        // same false-result route as checkDriverFaceVerify.
                        view.showGetCertifyIdView(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        FaceVerifyResult data = new FaceVerifyResult();
                        data.setResult(false);
                        data.setMsg(msg);
                        view.showGetFaceMatchResultView(data);
                    }
                });
    }

    /**
     * Fetches the face match outcome for a task, using the certify id from getCertifyId and the
     * driver id. Both success and failure end in showGetFaceMatchResultView, so the view handles a
     * single result type.
     */
    @Override
    public void getFaceMatchResult(String taskId, String certifyId, String tenantDriverId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("certifyId", certifyId);
        map.put("tenantDriverId", tenantDriverId);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileFaceVerifyDriver/getFaceMatchResult", map, FaceVerifyResult.class, new HttpServiceManager.CallBack<FaceVerifyResult>() {

                    @Override
                    public void onResponse(FaceVerifyResult response) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showGetFaceMatchResultView(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        if (view == null) return;
                        view.hideProgressDialog();
                        FaceVerifyResult data = new FaceVerifyResult();
                        data.setResult(false);
                        data.setMsg(msg);
                        view.showGetFaceMatchResultView(data);

                    }
                });
    }

    /**
     * Looks up weighing data by ERP number.
     */
    @Override
    public void getErpWeighByErpNum(String erpNum) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("erpNum", erpNum);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/getErpWeighByErpNum", map, ERPInfo.class, new HttpServiceManager.CallBack<ERPInfo>() {
                    @Override
                    public void onResponse(ERPInfo response) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // A successful call with an empty body gives showErpWeighByErpNumFail.
                        // This is separate from a failed call, which goes to onFail with the
                        // server message.
                        if (response == null) {
                            view.showErpWeighByErpNumFail();
                        } else {
                            view.showErpWeighByErpNumView(response);
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Reads one configuration entry, selected by the fixed component and config codes below, to
     * decide whether the measure function is on. The view only ever receives a boolean from this
     * method.
     */
    @Override
    public void getPurchMeasureConfig() {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("cmpCode", "purchJParam");
        map.put("cnfCode", "purchJGuid");
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/cnf/queryCnfList", map, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
                    @Override
                    public void onResponse(List<ConfigInfo> list) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // Only a list with exactly one entry is examined; a null, empty or longer
                        // list counts as disabled.
                        if (list != null && list.size() != 0 && list.size() <= 1) {
                            ConfigInfo info = list.get(0);
                            // Disabled when the entry is null, its value is empty or "0", or its
                            // status is 0. For example, status 0 with value "1" gives false.
                            if (info == null || TextUtils.isEmpty(info.getCnfValue())
                                    || TextUtils.equals("0", info.getCnfValue())
                                    || info.getStatus() == 0) {
                                //测量功能关闭
                                view.getPurchMeasureConfigInfo(false);
                            } else if (info.getStatus() == 1 && TextUtils.equals("1", info.getCnfValue())) {
                                //测量功能开启
                                view.getPurchMeasureConfigInfo(true);
                            } else {
                                // Any other mix also counts as disabled. For example, status 1
                                // with value "2" gives false, and status 2 with value "1" gives
                                // false, so only status 1 with value "1" turns the function on.
                                view.getPurchMeasureConfigInfo(false);
                            }

                        } else {
                            view.getPurchMeasureConfigInfo(false);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // A failed request also reports false without showing an error, so a
                        // network problem leaves the measure function off.
                        view.getPurchMeasureConfigInfo(false);
                    }
                });
    }

    /**
     * Cancels a waybill by PUT with the id as path suffix and an empty body, then calls
     * showCancelWaybillSuccess.
     */
    @Override
    public void findWaybillCancel(String id) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/cancelWaybill",
                "/" + id, map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object object) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showCancelWaybillSuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Signs in at the factory gate using only the fields that are set.
     */
    @Override
    public void doIntoFactorySign(ReqIntoFactorySign info) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        // A zero coordinate is treated as absent and left out. For example, lat 0 and lng 113.2
        // send only "lng".
        if (info.getLat() != 0) {
            map.put("lat", info.getLat());
        }
        if (info.getLng() != 0) {
            map.put("lng", info.getLng());
        }

        // The order id is sent under the key "taskId", and only when it is non-empty.
        if (!TextUtils.isEmpty(info.getOrderId())) {
            map.put("taskId", info.getOrderId());
        }

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/doSign", map, String.class, new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (view == null) return;
                        // Here the success view is called before the dialog is hidden, the reverse
                        // of the other callbacks.
                        view.showSignSuccessView();
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Fetches the driver's epidemic-check information by mobile number and vehicle number, through
     * the peripheral path rather than the mobile one.
     */
    @Override
    public void getDriverEpacInfoGuard(String driverMobile, String vehicleNo) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("driverMobile", driverMobile);
        map.put("vehicleNo", vehicleNo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "peripheral/driverEpacInfo/getNewDriverEpacInfoByGuard", map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showDriverEpacInfoSuccessView();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // Code 3002 opens showDriverEpacInfoInvalidView; any other code goes to
                        // onFail with the server message.
                        if (code == 3002) {
                            view.showDriverEpacInfoInvalidView();
                        } else {
                            view.onFail(msg);
                        }
                    }
                });
    }

    /**
     * Fetches the current driver's epidemic-check information with an empty body and passes the
     * parsed DriverEpacInfo to the view.
     */
    @Override
    public void getDriverEpacInfo() {
        if (view == null) return;
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/getDriverEpacInfo", new HashMap<String, Object>(), DriverEpacInfo.class, new HttpServiceManager.CallBack<DriverEpacInfo>() {
                    @Override
                    public void onResponse(DriverEpacInfo data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showDriverEpacInfoView(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Loads the fee details of a waybill by id.
     */
    @Override
    public void queryTaskFee(String id) {
        if (view == null) return;
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/queryTaskFee", "/" + id, new HashMap<String, String>(), WaybillFeeList.class, new HttpServiceManager.CallBack<WaybillFeeList>() {
                    @Override
                    public void onResponse(WaybillFeeList data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        // A null response or a null detail list becomes an empty ArrayList, so
                        // showQueryTaskFeeView always receives a list object.
                        if (data != null && data.getFeeDetailDTOS() != null) {
                            view.showQueryTaskFeeView(data.getFeeDetailDTOS());
                        } else {
                            view.showQueryTaskFeeView(new ArrayList<>());
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Runs two requests in sequence: the vehicle by its number, then the delivery place by id. The
     * dialog shown here stays up across both and is hidden only when the second request finishes
     * or either one fails.
     */
    @Override
    public void queryVehicleAndPlace(final String vehicleNo, final Long placeId, final String orderId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("vehicleNo", vehicleNo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getVehicleByVehicleNo", map, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(final VehicleInfo data) {
                        if (view == null) return;
                        // This map shadows the outer one. The single place id is wrapped in a
                        // one-element Long array because the endpoint takes a list of ids.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("placeIdList", new Long[]{placeId});
                        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                                "freightNetwork/getDeliveryPlace", map, PlaceInfoList.class, new HttpServiceManager.CallBack<PlaceInfoList>() {
                                    @Override
                                    public void onResponse(PlaceInfoList response) {
                                        if (view == null) return;
                                        view.hideProgressDialog();
                                        // Exactly one place must come back. Zero places or two
                                        // places send a fixed message to onFail instead of showing
                                        // the view.
                                        if (response != null && response.getPlaceList() != null && response.getPlaceList().size() == 1) {
                                            PlaceInfo info = response.getPlaceList().get(0);
                                            view.showVehicleAndPlaceView(data, info, orderId);
                                        } else {
                                            view.onFail("卸点信息不对");
                                        }
                                    }

                                    // A failure of the place request hides the dialog and passes
                                    // the server message to the view through onFail.
                                    @Override
                                    public void onFail(int code, String msg) {
                                        if (view == null) return;
                                        view.hideProgressDialog();
                                        view.onFail(msg);
                                    }
                                });
                    }

                    // If the vehicle lookup fails, the place request is never sent.
                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Submits an inside measure application built from the request bean's fields, then calls
     * showInsideApplyMeasureSuccessView.
     */
    @Override
    public void insideApplyMeasure(ReqInsideApplyMeasure info) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = MapUtil.objectToMap(info);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "acs/innerGuid/insideApplyMeasure", map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showInsideApplyMeasureSuccessView();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Lists the inside contracts of a task. This requestPOSTArray overload takes the task id as a
     * path suffix with an empty body; a null taskId becomes "/null".
     */
    @Override
    public void getInsideContracts(Long taskId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "acs/innerGuid/getInsideContracts", "/" + taskId, map, InsideContractInfo.class, new HttpServiceManager.ArrayCallBack<InsideContractInfo>() {
                    @Override
                    public void onResponse(List<InsideContractInfo> data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showInsideContractsView(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Loads the measure preview for a task. The "inside" parameter is always 1 here, and taskId is
     * sent as a Long.
     */
    @Override
    public void getMeasurePreview(Long taskId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("inside", 1);
        map.put("taskId", taskId);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "acs/innerGuid/measurePreview", map, AppointMeasureInfo.class, new HttpServiceManager.ArrayCallBack<AppointMeasureInfo>() {
                    @Override
                    public void onResponse(List<AppointMeasureInfo> data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showMeasurePreviewView(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Checks whether a charging application exists for the order before unloading, by GET with the
     * order id as path suffix and no query parameters.
     */
    @Override
    public void unloadCheckApplyChargeElectric(String orderId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/unloadCheckApplyChargeElectric", "/" + orderId, map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showNoApplyChargeElectricView();
                    }

                    // A successful response means no charge application exists. Codes 101 and 100
                    // each open their own view with the server message; other codes reach onFail.
                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        if (code == 101) {
                            view.showChargingElectricView(msg);
                        } else if (code == 100) {
                            view.showExistApplyChargeElectricView(msg);
                        } else {
                            view.onFail(msg);
                        }
                    }
                });
    }

    /**
     * Applies for charging on an order at the app's position. The order id is sent under the key
     * "taskNo" and the coordinates as raw doubles; the resulting record goes to
     * showChargeElectricView.
     */
    @Override
    public void queryChargeElectric(String orderId, double longitude, double latitude) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskNo", orderId);
        map.put("longitudeApp", longitude);
        map.put("latitudeApp", latitude);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/applyChargeElectricByTaskNo", map, ChargeElectricRecordInfo.class, new HttpServiceManager.CallBack<ChargeElectricRecordInfo>() {
                    @Override
                    public void onResponse(ChargeElectricRecordInfo data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showChargeElectricView(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Cancels the app-side charging task for an order by GET with the order id as path suffix,
     * then calls showCancelAppTaskView.
     */
    @Override
    public void cancelAppTask(String orderId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/cancelAppTask", "/" + orderId, map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showCancelAppTaskView();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }
}
