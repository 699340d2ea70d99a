/*
 * Presenter that connects a waybill detail screen to the backend over HTTP. Nearly every public
 * method follows the same steps: it checks the view where the method does so, shows a progress
 * dialog, builds a parameter map, and sends one GET, POST or PUT through the HttpServiceManager
 * singleton to Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN. The callback then hides the dialog and
 * passes the parsed result, or the failure message, to a matching method on IWaybillDetailView.
 * The view field is the only state the methods share. A few methods do more: they send failure
 * codes to dedicated view methods, chain two requests, read stored orders from DBManager, or hand
 * a failed trace point to EventBus.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.bsul.bean.faceverify.FaceVerifyResult;
import com.brinevan.bsul.bean.faceverify.GetCertifyIdResult;
import com.brinevan.bsul.bean.goods.InsideContractInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.service.ReqMOTAppPushLog;
import com.brinevan.bsul.bean.request.waybill.ReqArriveLoadOrUnload;
import com.brinevan.bsul.bean.request.waybill.ReqInsideApplyMeasure;
import com.brinevan.bsul.bean.request.waybill.ReqUploadHotSendInfo;
import com.brinevan.bsul.bean.service.CheckWhiteResult;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.member.TaskPointMessageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.AppointMeasureInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.ERPInfo;
import com.brinevan.bsul.bean.waybill.MOTOrderInfo;
import com.brinevan.bsul.bean.waybill.PlaceInfoList;
import com.brinevan.bsul.bean.waybill.TaskStatusList;
import com.brinevan.bsul.bean.waybill.UnloadedTaskList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WaybillFeeList;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailView;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailPresenter;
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
 * Each request uses one of three callback shapes. CallBack receives a single parsed object,
 * ArrayCallBack receives a List, and BaseCallBack (used only by checkVehicleNo) also receives a
 * message string. Where a request method takes an extra String before the params, that string is a
 * path suffix such as "/42" sent after the endpoint name; otherwise the endpoint name alone is
 * used.
 */
public class WaybillDetailPresenterImpl implements IWaybillDetailPresenter {
    /**
     * The screen that every result and error is reported to. It is set once in the constructor and
     * nothing in this class reassigns it. Callbacks that test it for null return without touching
     * the screen.
     */
    private IWaybillDetailView view;

    /**
     * Only stores the view. No request is sent until one of the methods below is called.
     */
    public WaybillDetailPresenterImpl(IWaybillDetailView view) {
        this.view = view;
    }

    /**
     * Loads one waybill. The id is sent only as the path suffix, so "42" becomes "/42", with an
     * empty query map. The parsed WayDetailInfo goes to showWaybillDetailView unchanged.
     */
    @Override
    public void findWaybillDetail(String waybillId) {
        // This check only skips showing the dialog. The request below is still sent when the view
        // is null, and its callbacks then do nothing.
        if (view != null) {
            view.showProgressDialog("");
        }
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/getWaybillById", "/" + waybillId, params, WayDetailInfo.class,
                new HttpServiceManager.CallBack<WayDetailInfo>() {
                    @Override
                    public void onResponse(WayDetailInfo response) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showWaybillDetailView(response);
                        }
                    }

                    // Any failure code is treated the same way here: the dialog is hidden and the
                    // raw server message goes to the generic onFail.
                    @Override
                    public void onFail(int code, String msg) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onFail(msg);
                        }
                    }
                });
    }

    /**
     * Fetches the tracking history of a waybill as a list, through requestGETArray, so the
     * callback receives List<TaskStatusList>. The list is passed to showWaybillStatusView as
     * received, with no filtering or sorting.
     */
    @Override
    public void findWaybillTrackingStatus(String waybillId) {
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/getTrackById", "/" + waybillId, params, TaskStatusList.class,
                new HttpServiceManager.ArrayCallBack<TaskStatusList>() {
                    @Override
                    public void onResponse(List<TaskStatusList> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showWaybillStatusView(response);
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
     * Cancels a waybill with a PUT that carries an empty body. The id is only in the path suffix.
     * The success response carries no data this code reads; it only triggers
     * showCancelWaybillSuccess.
     */
    @Override
    public void findWaybillCancel(String waybillId) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/cancelWaybill", "/" + waybillId, params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCancelWaybillSuccess();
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
     * Asks the server whether the given location passes the fence check for the place tenantDpId.
     * The coordinates go as strings. On success the same three arguments (taskStatus, tenantDpId,
     * locationInfo) are handed back through arriveLoadOrUnloadPlace, so the caller can continue
     * with exactly the values that were checked.
     */
    @Override
    public void checkFenceRadius(int taskStatus, String tenantDpId, LocationInfo locationInfo) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("tenantDpId", tenantDpId);
        // Concatenating with "" turns each coordinate into its string form, so a longitude of
        // 120.15 is sent as "120.15".
        params.put("dpLongitude", locationInfo.getLongitude() + "");
        params.put("dpLatitude", locationInfo.getLatitude() + "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkFenceRadius", params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.arriveLoadOrUnloadPlace(taskStatus, tenantDpId, locationInfo);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Only the code ErrorCodes.ERROR_WITHIN_FENCE_RADIUS goes to
                        // arriveLoadOrUnloadPlaceFail. Every other code, including network-level
                        // failures, goes to the generic onFail, so the screen can tell a fence
                        // rejection apart from other errors.
                        if (code == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS) {
                            view.arriveLoadOrUnloadPlaceFail(msg);
                        } else {
                            view.onFail(msg);
                        }
                    }
                });
    }

    /**
     * Reports arrival at the loading place. The position (longitude, latitude, speed and bearing,
     * each as a string) is packed into a ReqArriveLoadOrUnload bean and sent by PUT, with the
     * waybill id as the path suffix.
     */
    @Override
    public void findWaybillArriveLoadPlace(String waybillId, LocationInfo locationInfo) {
        view.showProgressDialog("");
        ReqArriveLoadOrUnload req = new ReqArriveLoadOrUnload();
        req.setAmapLongitude(locationInfo.getLongitude() + "");
        req.setAmapLatitude(locationInfo.getLatitude() + "");
        req.setSpd(locationInfo.getSpeed() + "");
        req.setAgl(locationInfo.getBearing() + "");
        // MapUtil.objectToMap turns the bean's properties into the body map, so the property names
        // of ReqArriveLoadOrUnload become the keys the server receives. The map is raw-typed,
        // which is why it is declared without generics.
        HashMap params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/arriveLoad", "/" + waybillId, params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showArriveLoadPlaceSuccessView();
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
     * Reports arrival at an unloading place. The body is built the same way as for the loading
     * arrival; only the endpoint and the URL suffix differ.
     */
    @Override
    public void findWaybillArriveUnloadPlace(String waybillId, String unloadingPlaceId, LocationInfo locationInfo) {
        view.showProgressDialog("");
        ReqArriveLoadOrUnload req = new ReqArriveLoadOrUnload();
        req.setAmapLongitude(locationInfo.getLongitude() + "");
        req.setAmapLatitude(locationInfo.getLatitude() + "");
        req.setSpd(locationInfo.getSpeed() + "");
        req.setAgl(locationInfo.getBearing() + "");
        HashMap params = MapUtil.objectToMap(req);
        // The suffix is built in steps so that the query part is optional. With waybillId "88" and
        // unloadingPlaceId "5" it becomes "/88?unloadingPlaceId=5". A null or empty place id gives
        // just "/88", because TextUtils.isEmpty is true for both.
        StringBuffer targetUrl = new StringBuffer();
        targetUrl.append("/");
        targetUrl.append(waybillId);
        if (!TextUtils.isEmpty(unloadingPlaceId)) {
            targetUrl.append("?unloadingPlaceId=")
                    .append(unloadingPlaceId);
        }
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/arriveUnload", targetUrl.toString(), params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showArriveUnloadPlaceSuccessView();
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
     * Finishes loading without weights or a photo. The body holds only taskId and taskStatus, and
     * the int waybillId becomes the path suffix, so 42 is sent as "/42". It shares the finishLoad
     * endpoint with findWaybillFinishLoad.
     */
    @Override
    public void findWaybillFinishLoadNoPic(String taskId, int waybillId, int taskStatus) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("taskStatus", taskStatus);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/finishLoad", "/" + waybillId, params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        // The refresh is posted 2000 ms later on the main looper, with the dialog
                        // still up meanwhile, so the screen keeps running during the wait.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The view is read when the runnable runs on the main thread. The
                                // status refresh is called before showFinishLoadView, so the
                                // detail is updated first.
                                view.hideProgressDialog();
                                view.updateWaybiiDetailStatusSuccess();// 上报成功之后更新运单详情状态
                                view.showFinishLoadView();
                            }
                        }, 2000);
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
     * Finishes loading with weighing data. The three weights and the photo url and name are always
     * put in the body, even when empty. The three OCR readings are added only when they hold text.
     * Success is delayed and refreshed in the same way as the no-photo variant.
     */
    @Override
    public void findWaybillFinishLoad(String taskId, int waybillId,
                                      String emptyWeight, String emptyWeightOcr,
                                      String grossWeight, String grossWeightOcr,
                                      String actualWeight, String actualWeightOcr,
                                      String photoUrl, String photoName) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("loadingEmptyWeight", emptyWeight);
        params.put("loadingGrossWeight", grossWeight);
        params.put("loadingActualWeight", actualWeight);
        // For example, with emptyWeight "" and emptyWeightOcr "", the body still contains
        // loadingEmptyWeight as an empty string but has no emptyWeightOcr key at all. Null is
        // handled the same way as "" by TextUtils.isEmpty.
        if (!TextUtils.isEmpty(emptyWeightOcr)) {
            params.put("emptyWeightOcr", emptyWeightOcr);
        }
        if (!TextUtils.isEmpty(grossWeightOcr)) {
            params.put("grossWeightOcr", grossWeightOcr);
        }
        if (!TextUtils.isEmpty(actualWeightOcr)) {
            params.put("actualWeightOcr", actualWeightOcr);
        }
        params.put("loadingPhotoUrl", photoUrl);
        params.put("loadingPhotoName", photoName);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/finishLoad", "/" + waybillId, params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        // The same 2000 ms main-looper delay as the no-photo variant. The dialog
                        // stays visible until the posted runnable hides it.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.hideProgressDialog();
                                view.updateWaybiiDetailStatusSuccess();// 上报成功之后更新运单详情状态
                                view.showFinishLoadView();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The code WAYBILL_NET_WEIGHT_OVER_RUN gets its own view method,
                        // showNetWeightOverRunView, with the server message. The three other
                        // weight-reporting methods below use the same routing, so the screen
                        // handles an over-limit weight in one place.
                        if (code == ErrorCodes.WAYBILL_NET_WEIGHT_OVER_RUN) {
                            view.showNetWeightOverRunView(msg);
                        } else {
                            view.onFail(msg);
                        }
                    }
                });
    }

    /**
     * Finishes unloading. Every field except taskId is optional: a null or empty value leaves its
     * key out of the body. The PUT has no path suffix, so the task is named only by taskId in the
     * body. Unlike loading, success is shown at once, with no delay.
     */
    @Override
    public void findWaybillFinishUnload(String taskId, String numberOfShiftsDriver, String unloadingEmptyWeight,
                                        String emptyWeightOcr, String unloadingGrossWeight,
                                        String grossWeightOcr, String unloadingActualWeight,
                                        String actualWeightOcr, String unloadingPhotoUrl,
                                        String unloadingPhotoName, String shiftPhotoUrl,
                                        String shiftPhotoName) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        // For example, if only the actual weight and the photo were filled in, the body carries
        // taskId, unloadingActualWeight, unloadingPhotoUrl and unloadingPhotoName, and nothing
        // else.
        if (!TextUtils.isEmpty(unloadingEmptyWeight)) {
            params.put("unloadingEmptyWeight", unloadingEmptyWeight);
        }
        if (!TextUtils.isEmpty(unloadingGrossWeight)) {
            params.put("unloadingGrossWeight", unloadingGrossWeight);
        }
        if (!TextUtils.isEmpty(unloadingActualWeight)) {
            params.put("unloadingActualWeight", unloadingActualWeight);
        }
        if (!TextUtils.isEmpty(unloadingPhotoUrl)) {
            params.put("unloadingPhotoUrl", unloadingPhotoUrl);
        }
        if (!TextUtils.isEmpty(unloadingPhotoName)) {
            params.put("unloadingPhotoName", unloadingPhotoName);
        }
        if (!TextUtils.isEmpty(numberOfShiftsDriver)) {
            params.put("numberOfShiftsDriver", numberOfShiftsDriver);
        }
        if (!TextUtils.isEmpty(shiftPhotoName)) {
            params.put("shiftPhotoName", shiftPhotoName);
        }
        if (!TextUtils.isEmpty(shiftPhotoUrl)) {
            params.put("shiftPhotoUrl", shiftPhotoUrl);
        }
        if (!TextUtils.isEmpty(emptyWeightOcr)) {
            params.put("emptyWeightOcr", emptyWeightOcr);
        }
        if (!TextUtils.isEmpty(grossWeightOcr)) {
            params.put("grossWeightOcr", grossWeightOcr);
        }
        if (!TextUtils.isEmpty(actualWeightOcr)) {
            params.put("actualWeightOcr", actualWeightOcr);
        }
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/finishUnload", params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showUploadUnloadSuccessView();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        if (code == ErrorCodes.WAYBILL_NET_WEIGHT_OVER_RUN) {
                            view.showNetWeightOverRunView(msg);
                        } else {
                            view.onFail(msg);
                        }
                    }
                });
    }

    /**
     * Builds exactly the same body as findWaybillFinishLoad but sends it to compensateLoad, with
     * no path suffix. On success the dialog is hidden at once and only the detail status refresh
     * is called: there is no delay and no showFinishLoadView.
     */
    @Override
    public void findWaybillCompleteInfo(String taskId, int waybillId,
                                        String emptyWeight, String emptyWeightOcr,
                                        String grossWeight, String grossWeightOcr,
                                        String actualWeight, String actualWeightOcr,
                                        String photoUrl, String photoName) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("loadingEmptyWeight", emptyWeight);
        params.put("loadingGrossWeight", grossWeight);
        params.put("loadingActualWeight", actualWeight);
        if (!TextUtils.isEmpty(emptyWeightOcr)) {
            params.put("emptyWeightOcr", emptyWeightOcr);
        }
        if (!TextUtils.isEmpty(grossWeightOcr)) {
            params.put("grossWeightOcr", grossWeightOcr);
        }
        if (!TextUtils.isEmpty(actualWeightOcr)) {
            params.put("actualWeightOcr", actualWeightOcr);
        }
        params.put("loadingPhotoUrl", photoUrl);
        params.put("loadingPhotoName", photoName);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/compensateLoad", params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Over-run failures are routed here as in the other weight reports, so a
                        // compensation that breaks the same weight rule shows the same dedicated
                        // view.
                        view.updateWaybiiDetailStatusSuccess();// 上报成功之后更新运单详情状态
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        if (code == ErrorCodes.WAYBILL_NET_WEIGHT_OVER_RUN) {
                            view.showNetWeightOverRunView(msg);
                        } else {
                            view.onFail(msg);
                        }
                    }
                });
    }

    /**
     * Resends a weighing record by POST. Unlike the load and unload reports, its keys carry no
     * loading or unloading prefix (actualWeight, emptyWeight, grossWeight, photoName, photoUrl),
     * and loadingWeighing is added. Every value except taskId is sent only when non-empty.
     */
    @Override
    public void reUploadWeighingList(String taskId, String numberOfShiftsDriver, String loadingWeighing, String actualWeight, String actualWeightOcr, String emptyWeight, String emptyWeightOcr, String grossWeight, String grossWeightOcr, String photoName, String photoUrl, String shiftPhotoUrl, String shiftPhotoName) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        // An empty loadingWeighing leaves the key out, so the server receives no value for it
        // rather than a blank one.
        if (!TextUtils.isEmpty(loadingWeighing)) {
            params.put("loadingWeighing", loadingWeighing);
        }
        if (!TextUtils.isEmpty(actualWeight)) {
            params.put("actualWeight", actualWeight);
        }
        if (!TextUtils.isEmpty(emptyWeight)) {
            params.put("emptyWeight", emptyWeight);
        }
        if (!TextUtils.isEmpty(grossWeight)) {
            params.put("grossWeight", grossWeight);
        }
        if (!TextUtils.isEmpty(photoName)) {
            params.put("photoName", photoName);
        }
        if (!TextUtils.isEmpty(photoUrl)) {
            params.put("photoUrl", photoUrl);
        }
        if (!TextUtils.isEmpty(numberOfShiftsDriver)) {
            params.put("numberOfShiftsDriver", numberOfShiftsDriver);
        }
        if (!TextUtils.isEmpty(shiftPhotoName)) {
            params.put("shiftPhotoName", shiftPhotoName);
        }
        if (!TextUtils.isEmpty(shiftPhotoUrl)) {
            params.put("shiftPhotoUrl", shiftPhotoUrl);
        }
        if (!TextUtils.isEmpty(emptyWeightOcr)) {
            params.put("emptyWeightOcr", emptyWeightOcr);
        }
        if (!TextUtils.isEmpty(grossWeightOcr)) {
            params.put("grossWeightOcr", grossWeightOcr);
        }
        if (!TextUtils.isEmpty(actualWeightOcr)) {
            params.put("actualWeightOcr", actualWeightOcr);
        }
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/reUploadWeighingList", params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.reUploadSuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        if (code == ErrorCodes.WAYBILL_NET_WEIGHT_OVER_RUN) {
                            view.showNetWeightOverRunView(msg);
                        } else {
                            view.onFail(msg);
                        }
                    }
                });
    }

    /**
     * Uploads one vehicle trace point without showing any dialog, so it can run while the screen
     * is in use. The ReqTraceInfo is flattened into the body. The flag passed in is not sent in
     * this request; it is handed back with the result, or stored with a failed point.
     */
    @Override
    public void uploadVehicleTrace(final ReqTraceInfo req, final int flag) {
        HashMap params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/addVehicleTraceNew", params, UploadRoutResult.class,
                new HttpServiceManager.CallBack<UploadRoutResult>() {
                    @Override
                    public void onResponse(UploadRoutResult response) {
                        if (view == null) {
                            return;
                        }
                        // The UploadRoutResult and the caller's flag go back together, so the view
                        // can tell which kind of upload produced this result.
                        view.showUploadVehicleTraceView(response, flag);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed point is kept only while a view is attached. This return comes
                        // before the route record is built, so nothing is saved when the view is
                        // null.
                        if (view == null) {
                            return;
                        }
                        // A new random UUID is used as the id, so two failures of the same point
                        // become two separate records. The coordinates, speed, bearing and bizId
                        // are copied from the request.
                        DB_HistoryRoute route = new DB_HistoryRoute();
                        route.setId(UUID.randomUUID().toString());
                        route.setAmapLatitude(req.getAmapLatitude());
                        route.setAmapLongitude(req.getAmapLongitude());
                        route.setSpd(req.getSpd());
                        route.setAgl(req.getAgl());
                        route.setBizId(req.getBizId());
                        // vehicleNo is copied only when non-empty; otherwise the record keeps
                        // whatever default DB_HistoryRoute has.
                        if (!TextUtils.isEmpty(req.getVehicleNo())) {
                            route.setVehicleNo(req.getVehicleNo());
                        }
                        route.setFlag(flag);
                        // The stored time is the moment of failure, formatted with
                        // DateUtils.YYYY_MM_DD_T_HH_MM_SS. No time value is copied from the
                        // request.
                        route.setGtm(
                                DateUtils.DateToStringForPattern(new Date(System.currentTimeMillis()), DateUtils.YYYY_MM_DD_T_HH_MM_SS));
                        // The presenter does not write to the database itself. It posts the record
                        // on the default EventBus as an Add operation under
                        // HeartName.UploadHistoryRoute, for whichever subscriber handles that
                        // event.
                        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadHistoryRoute,
                                ServiceEvent.OperationType.Add, route));
                    }
                });
    }

    /**
     * Signs in at the factory. Coordinates and the order id are added only when present, and the
     * response is parsed as a String.
     */
    @Override
    public void doSign(ReqIntoFactorySign sign) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        // A coordinate that is exactly 0 is left out. With lat 0, lng 0 and order id "9", the body
        // is just {taskId: "9"}; with lat 31.2 and lng 0, only lat and taskId are sent.
        if (sign.getLat() != 0) {
            params.put("lat", sign.getLat());
        }
        if (sign.getLng() != 0) {
            params.put("lng", sign.getLng());
        }

        // The order id from the request bean is sent under the key taskId.
        if (!TextUtils.isEmpty(sign.getOrderId())) {
            params.put("taskId", sign.getOrderId());
        }
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/doSign", params, String.class, new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (view == null) {
                            return;
                        }
                        // Here the success view is shown before the dialog is hidden, the reverse
                        // of the order used in the other callbacks.
                        view.showSignSuccessView();
                        view.hideProgressDialog();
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
     * Books an entry time at the factory by posting taskId and appointmentDate. The date string is
     * sent exactly as given, so its format is set by the caller.
     */
    @Override
    public void appointTimeIntoFactory(String taskId, String appointmentDate) {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("appointmentDate", appointmentDate);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/checkInDispatch", params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        view.hideProgressDialog();
                        view.appointTimeIntoFactorySuccess();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Asks for the exit code again. taskId is sent twice, as the path suffix and as a body field.
     * Success carries no data and only calls reapplyOutGateCodeSuccessView.
     */
    @Override
    public void reapplyOutGateCode(String taskId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/reapplyElecCard", "/" + taskId, params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.reapplyOutGateCodeSuccessView();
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
     * Fetches dictionary values for the single code "HEAT". The body is {dicCodes: ["HEAT"]}, and
     * the reply is parsed as a list of DicListInfo.
     */
    @Override
    public void getHotSendReason() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        List<String> dicCodes = new ArrayList<>();
        dicCodes.add("HEAT");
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
                        // Only element 0 of the reply is used, matching the one code that was
                        // requested, and it is passed to showHotSendReasonView.
                        view.showHotSendReasonView(response.get(0));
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
     * Uploads the information for a hot delivery: the time taken to unload, a reason, and up to
     * five photos. taskId must be a decimal number that fits in a long, because Long.valueOf
     * throws NumberFormatException otherwise.
     */
    @Override
    public void uploadHotSendInfo(String taskId, int unLoadTime, String headReason, List<String> photoNames, List<String> photoUrls) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        ReqUploadHotSendInfo req = new ReqUploadHotSendInfo();
        req.setTaskId(Long.valueOf(taskId));
        req.setUnLoadTime(unLoadTime);
        req.setHeadReason(headReason);
        // Photos are placed by position. Index 0 fills the unsuffixed name and url fields, and
        // index 1 to 4 fill the fields ending in 2 to 5. An index of 5 or more matches no case and
        // is not sent. photoUrls must have at least as many entries as photoNames, because the
        // same index reads both lists.
        for (int i = 0; i < photoNames.size(); i++) {
            switch (i) {
                case 0:
                    req.setHeadPhotoName(photoNames.get(i));
                    req.setHeadPhotoUrl(photoUrls.get(i));
                    break;
                case 1:
                    req.setHeadPhotoName2(photoNames.get(i));
                    req.setHeadPhotoUrl2(photoUrls.get(i));
                    break;
                case 2:
                    req.setHeadPhotoName3(photoNames.get(i));
                    req.setHeadPhotoUrl3(photoUrls.get(i));
                    break;
                case 3:
                    req.setHeadPhotoName4(photoNames.get(i));
                    req.setHeadPhotoUrl4(photoUrls.get(i));
                    break;
                case 4:
                    req.setHeadPhotoName5(photoNames.get(i));
                    req.setHeadPhotoUrl5(photoUrls.get(i));
                    break;
            }
        }
        // The bean is flattened only after every setter has run, so photo slots that were not
        // filled go out with the bean's default values.
        HashMap params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/upHeadInfo", params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.uploadHotSendInfoSuccess();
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
     * Applies for measurement. The request goes through requestPOSTForForm, a form-encoded POST,
     * which is why the map is typed String to String. The single field is taskId.
     */
    @Override
    public void applyMeasure(String taskId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        HttpServiceManager.getInstance().requestPOSTForForm(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "acs/innerGuid/applyMeasure", params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showApplyMeasureSuccess();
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
     * Reads the automatic order-receiving setting for one user. recUserId is the path suffix, with
     * an empty query map, and the AutoOrderInfo goes to showAutoOrderStatus.
     */
    @Override
    public void getAutoOrderInfo(String recUserId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/automaticDispatch/getAutomaticOrderReceivingSetting", "/" + recUserId, params,
                AutoOrderInfo.class, new HttpServiceManager.CallBack<AutoOrderInfo>() {
                    @Override
                    public void onResponse(AutoOrderInfo response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showAutoOrderStatus(response);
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
     * Saves the automatic order-receiving setting by flattening the given AutoOrderInfo into the
     * body. Success only hides the dialog and makes no success call on the view, so only failures
     * are reported to the screen.
     */
    @Override
    public void setAutoOrder(AutoOrderInfo info) {
        view.showProgressDialog("");
        HashMap params = MapUtil.objectToMap(info);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/automaticDispatch/automaticOrderReceivingSetting", params, String.class,
                new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String response) {
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * Asks whether the task's waybill is abnormal. Apart from a plain success, the answer comes
     * back as failure codes, so the result is decided mainly in onFail.
     */
    @Override
    public void getAbnormalWaybill(String taskId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/getAbnormalWaybill", params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showNonAbnormalWaybillView();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Code 1 opens the abnormal view. Code 2 opens the same non-abnormal view
                        // as a success. Any other code shows the message through onFail. So a
                        // reply with code 2 and a successful reply look the same to the screen.
                        if (code == 1) {
                            view.showAbnormalWaybillView();
                        } else if (code == 2) {
                            view.showNonAbnormalWaybillView();
                        } else {
                            view.onFail(msg);
                        }
                    }
                });
    }

    /**
     * Saves the abnormal-waybill details (taskId, dctReason and one photo url) by PUT. All three
     * are put in the body even when empty. Success only calls
     * showUploadAbnormalWaybillInfoSuccess.
     */
    @Override
    public void uploadAbnormalWaybillInfo(String taskId, String dctReason, String dctAttPhotoUrl) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("dctReason", dctReason);
        params.put("dctAttPhotoUrl", dctAttPhotoUrl);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/saveAbnormalWaybillInfo", params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showUploadAbnormalWaybillInfoSuccess();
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
     * Sends an already uploaded weighing-note photo url, with a type value, to bgAppOcrByPhoto,
     * and receives the weights read from it as a WeightNoteInfo.
     */
    @Override
    public void getWeightNoteAIDC(String taskId, String url, int type) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("url", url);
        params.put("type", type);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/bgAppOcrByPhoto", params, WeightNoteInfo.class, new HttpServiceManager.CallBack<WeightNoteInfo>() {
                    @Override
                    public void onResponse(WeightNoteInfo response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The reading is passed on only when all three unloading weights are
                        // non-null. If the gross and empty weights came back but the actual weight
                        // is null, the view gets null instead of a partial reading.
                        if (response != null && response.getUnloadingGrossWeight() != null && response.getUnloadingActualWeight() != null
                                && response.getUnloadingEmptyWeight() != null)
                            view.showWeightNoteAIDCView(response);
                        else {
                            view.showWeightNoteAIDCView(null);
                        }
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
     * Looks up the driver's pass information by mobile number and vehicle number. The success
     * reply carries no data this code reads; it only calls showDriverEpacInfoSuccessView.
     */
    @Override
    public void getDriverEpacInfoGuard(String driverMobile, String vehicleNo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("driverMobile", driverMobile);
        params.put("vehicleNo", vehicleNo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "peripheral/driverEpacInfo/getNewDriverEpacInfoByGuard", params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showDriverEpacInfoSuccessView();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Code 3002 opens showDriverEpacInfoInvalidView. Every other code shows
                        // the message through onFail.
                        if (code == 3002) {
                            view.showDriverEpacInfoInvalidView();
                        } else {
                            view.onFail(msg);
                        }
                    }
                });
    }

    /**
     * Fetches the pass information with an empty body and passes the parsed DriverEpacInfo to
     * showDriverEpacInfoView.
     */
    @Override
    public void getDriverEpacInfo() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/getDriverEpacInfo", params, DriverEpacInfo.class,
                new HttpServiceManager.CallBack<DriverEpacInfo>() {
                    @Override
                    public void onResponse(DriverEpacInfo response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showDriverEpacInfoView(response);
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
     * Checks face verification for one driver by GET, with tenantDriverId as the path suffix. The
     * Boolean reply is passed to showCheckDriverFaceVerifyView as received.
     */
    @Override
    public void checkDriverFaceVerify(String tenantDriverId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileFaceVerifyDriver/checkDriverFaceVerify", "/" + tenantDriverId, params, Boolean.class,
                new HttpServiceManager.CallBack<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCheckDriverFaceVerifyView(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // A failure does not go to onFail. It is turned into a FaceVerifyResult
                        // with result false and the server message, and sent to
                        // showGetFaceMatchResultView. The two face methods below fail the same
                        // way, so the screen gets one kind of negative result whichever face step
                        // fails.
                        FaceVerifyResult faceVerifyResult = new FaceVerifyResult();
                        faceVerifyResult.setResult(false);
                        faceVerifyResult.setMsg(msg);
                        view.showGetFaceMatchResultView(faceVerifyResult);
                    }
                });
    }

    /**
     * Requests a certify id for the face flow by sending tenantDriverId and metaInfo. The
     * GetCertifyIdResult goes to showGetCertifyIdView; a failure becomes a negative
     * FaceVerifyResult as in the check above.
     */
    @Override
    public void getCertifyId(String tenantDriverId, String metaInfo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("tenantDriverId", tenantDriverId);
        params.put("metaInfo", metaInfo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileFaceVerifyDriver/getCertifyId", params, GetCertifyIdResult.class,
                new HttpServiceManager.CallBack<GetCertifyIdResult>() {
                    @Override
                    public void onResponse(GetCertifyIdResult response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showGetCertifyIdView(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        FaceVerifyResult faceVerifyResult = new FaceVerifyResult();
                        faceVerifyResult.setResult(false);
                        faceVerifyResult.setMsg(msg);
                        view.showGetFaceMatchResultView(faceVerifyResult);
                    }
                });
    }

    /**
     * Fetches the face match result for a task. It takes a certifyId as a parameter, and
     * getCertifyId is the only method here that fetches a GetCertifyIdResult. Both success and
     * failure end at showGetFaceMatchResultView: success with the server's result, failure with a
     * result of false.
     */
    @Override
    public void getFaceMatchResult(String taskId, String certifyId, String tenantDriverId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("certifyId", certifyId);
        params.put("tenantDriverId", tenantDriverId);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileFaceVerifyDriver/getFaceMatchResult", params, FaceVerifyResult.class,
                new HttpServiceManager.CallBack<FaceVerifyResult>() {
                    @Override
                    public void onResponse(FaceVerifyResult response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showGetFaceMatchResultView(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        FaceVerifyResult faceVerifyResult = new FaceVerifyResult();
                        faceVerifyResult.setResult(false);
                        faceVerifyResult.setMsg(msg);
                        view.showGetFaceMatchResultView(faceVerifyResult);
                    }
                });
    }

    /**
     * Checks a client against a whitelist. clientId is sent in the path suffix "/" + clientId +
     * "/", with a trailing slash, and the body is empty. loadAndUnloadType is not sent; it is only
     * handed back to the view with the CheckWhiteResult.
     */
    @Override
    public void queryClientWhiteList(int loadAndUnloadType, String clientId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "freightNetwork/queryClientWhiteList", "/" + clientId + "/", new HashMap<String, Object>(),
                CheckWhiteResult.class, new HttpServiceManager.CallBack<CheckWhiteResult>() {
                    @Override
                    public void onResponse(CheckWhiteResult response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showWhiteResultView(loadAndUnloadType, response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        // A failure only hides the dialog. The screen gets no message and no
                        // result, so the step is skipped without any notice to the user.
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Asks whether the task must be sent to the MOT platform. taskId is parsed into a Long so that
     * it is sent as a number, and it throws NumberFormatException if the text is not numeric.
     * loadAndUnloadType is passed back with the result.
     */
    @Override
    public void checkSendMOT(String taskId, int loadAndUnloadType) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", Long.valueOf(taskId));
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkSendMOT", params, CheckSendMOTResult.class,
                new HttpServiceManager.CallBack<CheckSendMOTResult>() {
                    @Override
                    public void onResponse(CheckSendMOTResult response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCheckSendMOTView(response, loadAndUnloadType);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        // As with the whitelist check, a failure only hides the dialog and shows
                        // no message.
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Looks up two delivery places in one request. The body sends placeIdList as a two-element
     * array; either id may be null, because the array holds boxed Longs.
     */
    @Override
    public void getDeliveryPlace(int loadAndUnloadType, CheckSendMOTResult info,
                                 Long firstPlaceId, Long secondPlaceId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("placeIdList", new Long[]{firstPlaceId, secondPlaceId});
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "freightNetwork/getDeliveryPlace", params, PlaceInfoList.class,
                new HttpServiceManager.CallBack<PlaceInfoList>() {
                    @Override
                    public void onResponse(PlaceInfoList response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The view is called only when exactly two places come back. Any other
                        // count, a null reply or a null list only hides the dialog, and nothing is
                        // shown.
                        if (response != null && response.getPlaceList() != null && response.getPlaceList().size() == 2) {
                            view.showDeliveryPlaceView(loadAndUnloadType, info, response.getPlaceList());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Sends an MOT push log entry with no dialog. Both callbacks are empty, so neither the outcome
     * nor an error reaches the screen.
     */
    @Override
    public void sendAppPushLog(ReqMOTAppPushLog info) {
        if (view == null) {
            return;
        }
        HashMap params = MapUtil.objectToMap(info);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "freightNetwork/saveAppPushLog", params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    /**
     * Retries MOT reporting for orders stored on the device. It reads every MOTOrderInfo from
     * DBManager, sends their task ids to sendMOTGuide, and passes the returned list to
     * showMOTUnloadedTaskListView.
     */
    @Override
    public void queryUnloadedTaskList() {
        if (view == null) {
            return;
        }
        List<MOTOrderInfo> orderInfos = DBManager.getInstance().loadAllData(MOTOrderInfo.class);
        // When nothing is stored, the method returns before showing a dialog or sending a request,
        // so nothing on the screen changes.
        if (orderInfos == null || orderInfos.size() == 0) {
            return;
        }

        // When Config.environmentFlag_ZT equals 2, a diagnostic line is printed to standard error.
        // The request is built the same way for any flag value.
        if (Config.environmentFlag_ZT == 2) {
            System.err.println(">>>>> MOT 进入网货平台补偿逻辑");
        }

        view.showProgressDialog("");

        // One entry is added per stored order, in the order loadAllData returns them. Duplicate
        // task ids are kept.
        List<Object> taskIds = new ArrayList<>();
        for (MOTOrderInfo info : orderInfos) {
            taskIds.add(info.getTaskId());
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskIds", taskIds);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/sendMOTGuide", params, UnloadedTaskList.class,
                new HttpServiceManager.ArrayCallBack<UnloadedTaskList>() {
                    @Override
                    public void onResponse(List<UnloadedTaskList> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showMOTUnloadedTaskListView(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        // A failure only hides the dialog, so the stored orders stay unreported
                        // with no message shown.
                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Changes the vehicle number on a task. Both values go only in the path: taskId "7" and
     * vehicleNo "AB12" give the suffix "/7/AB12". The PUT body is empty.
     */
    @Override
    public void updateSwingVehicleNo(String taskId, String vehicleNo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/updateSwingVehicleNo", "/" + taskId + "/" + vehicleNo, params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.updateSwingNumberSuccessView();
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
     * Looks up weighing data by an ERP number.
     */
    @Override
    public void getErpWeighByErpNum(String erpNum) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("erpNum", erpNum);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/getErpWeighByErpNum", params, ERPInfo.class,
                new HttpServiceManager.CallBack<ERPInfo>() {
                    @Override
                    public void onResponse(ERPInfo response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Success with a null body calls showErpWeighByErpNumFail, which is kept
                        // separate from the server-error path through onFail.
                        if (response == null) {
                            view.showErpWeighByErpNumFail();
                        } else {
                            view.showErpWeighByErpNumView(response);
                        }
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
     * Reads the measurement switch from the configuration list, using cmpCode "innerParam" and
     * cnfCode "innerGuid". The answer always reaches the view as one boolean passed to
     * getMeasureConfigInfo.
     */
    @Override
    public void getMeasureConfig() {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("cmpCode", "innerParam");
        params.put("cnfCode", "innerGuid");
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/cnf/queryCnfList", params, ConfigInfo.class,
                new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
                    @Override
                    public void onResponse(List<ConfigInfo> response) {
                        view.hideProgressDialog();
                        // Anything other than exactly one entry counts as off: an empty list gives
                        // false, and so does a list of two.
                        if (response == null || response.size() == 0 || response.size() > 1) {
                            view.getMeasureConfigInfo(false);
                        } else {
                            ConfigInfo info = response.get(0);
                            if (info == null || TextUtils.isEmpty(info.getCnfValue())
                                    || TextUtils.equals("0", info.getCnfValue()) || info.getStatus() == 0) {
                                view.getMeasureConfigInfo(false);
                            } else {
                                view.getMeasureConfigInfo(info.getStatus() == 1 && TextUtils.equals("1", info.getCnfValue()));
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Any failure also reports false, so the switch counts as off whenever the
                        // configuration cannot be read.
                        view.hideProgressDialog();
                        view.getMeasureConfigInfo(false);
                    }
                });
    }

    /**
     * Loads the fee lines of a task by GET, with taskId as the path suffix.
     */
    @Override
    public void queryTaskFee(String taskId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/queryTaskFee", "/" + taskId, params, WaybillFeeList.class,
                new HttpServiceManager.CallBack<WaybillFeeList>() {
                    @Override
                    public void onResponse(WaybillFeeList response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The view always receives a non-null list. A null reply or a null fee
                        // list becomes an empty ArrayList.
                        if (response != null && response.getFeeDetailDTOS() != null) {
                            view.showQueryTaskFeeView(response.getFeeDetailDTOS());
                        } else {
                            view.showQueryTaskFeeView(new ArrayList<>());
                        }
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
     * Runs two requests in a chain. It first loads the vehicle by number; only after that succeeds
     * does it load the unloading place. Both results then go to showVehicleAndPlaceView together
     * with source, which is passed through untouched.
     */
    @Override
    public void queryVehicleAndPlace(String vehicleNo, Long unloadingPlaceId, String source) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("vehicleNo", vehicleNo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getVehicleByVehicleNo", params, VehicleInfo.class,
                new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo vehicleInfo) {
                        if (view == null) {
                            return;
                        }
                        // The inner request starts inside the outer success callback, so the
                        // dialog shown at the start stays up between the two requests and is
                        // hidden only once the inner one answers.
                        HashMap<String, Object> params = new HashMap<>();
                        // The place lookup endpoint is the same one getDeliveryPlace uses, but
                        // here the array holds a single id.
                        params.put("placeIdList", new Long[]{unloadingPlaceId});
                        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                                "freightNetwork/getDeliveryPlace", params, PlaceInfoList.class,
                                new HttpServiceManager.CallBack<PlaceInfoList>() {
                                    @Override
                                    public void onResponse(PlaceInfoList response) {
                                        if (view == null) {
                                            return;
                                        }
                                        view.hideProgressDialog();
                                        // Exactly one place must come back. Otherwise the view
                                        // gets a fixed message string through onFail instead of
                                        // the result.
                                        if (response != null && response.getPlaceList() != null && response.getPlaceList().size() == 1) {
                                            view.showVehicleAndPlaceView(vehicleInfo, response.getPlaceList().get(0), source);
                                        } else {
                                            view.onFail("卸点信息不对");
                                        }
                                    }

                                    // An inner failure hides the dialog and shows the message;
                                    // the vehicle already fetched is not passed to the view.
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

                    // If the vehicle lookup fails, the place lookup is never sent, and the dialog
                    // is hidden here.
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
     * Applies for measurement inside the site. The given ReqInsideApplyMeasure is flattened into
     * the body, and success only calls showInsideApplyMeasureSuccessView.
     */
    @Override
    public void insideApplyMeasure(ReqInsideApplyMeasure req) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "acs/innerGuid/insideApplyMeasure", params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showInsideApplyMeasureSuccessView();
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
     * Lists the contracts for a task. taskId is the path suffix of a POST with an empty body, and
     * the list is passed to showInsideContractsView as received.
     */
    @Override
    public void getInsideContracts(Long taskId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "acs/innerGuid/getInsideContracts", "/" + taskId, params, InsideContractInfo.class,
                new HttpServiceManager.ArrayCallBack<InsideContractInfo>() {
                    @Override
                    public void onResponse(List<InsideContractInfo> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showInsideContractsView(response);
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
     * Fetches a measurement preview list for a task, always sending inside = 1 together with the
     * numeric taskId.
     */
    @Override
    public void getMeasurePreview(Long taskId) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("inside", 1);
        params.put("taskId", taskId);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "acs/innerGuid/measurePreview", params, AppointMeasureInfo.class,
                new HttpServiceManager.ArrayCallBack<AppointMeasureInfo>() {
                    @Override
                    public void onResponse(List<AppointMeasureInfo> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showMeasurePreviewView(response);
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
     * Checks a recognised vehicle number against the task. The url and the vehicle number are sent
     * together with taskId, which is parsed into a Long and must be numeric.
     */
    @Override
    public void checkVehicleNo(int loadAndUnloadType, String taskId, String vehicleNo, String url) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("vehicleNo", vehicleNo);
        params.put("url", url);
        params.put("taskId", Long.valueOf(taskId));
        // Only a loadAndUnloadType of 1 sends stepCode 13. Any other value, for example 2, sends
        // 14.
        params.put("stepCode", loadAndUnloadType == 1 ? 13 : 14);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/checkVehicleNo", params, Integer.class,
                new HttpServiceManager.BaseCallBack<Integer>() {
                    @Override
                    public void onResponse(Integer response, String showedMsg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCheckVehicleNoView(loadAndUnloadType, response, showedMsg);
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
     * Uploads the photo taken during loading. The body holds taskId, parsed into a Long, plus the
     * photo url and name under loading-prefixed keys.
     */
    @Override
    public void uploadLoadingOperationPhoto(String taskId, String photoUrl, String photoName,
                                            String tenantDpId, LocationInfo locationInfo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", Long.valueOf(taskId));
        params.put("loadingOperationPhotoUrl", photoUrl);
        params.put("loadingOperationPhotoName", photoName);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/uploadLoadingOperationPhoto", params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showUploadLoadingOperationPhotoSuccess();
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
     * The unloading counterpart of the loading photo upload. It has the same body, with keys
     * prefixed "unloading" and its own endpoint and success view.
     */
    @Override
    public void uploadUnloadingOperationPhoto(String taskId, String photoUrl, String photoName,
                                              String tenantDpId, LocationInfo locationInfo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", Long.valueOf(taskId));
        params.put("unloadingOperationPhotoUrl", photoUrl);
        params.put("unloadingOperationPhotoName", photoName);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/uploadUnloadingOperationPhoto", params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showUploadUnloadingOperationPhotoSuccess();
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
     * Checks whether a charging or battery-swap request already exists for a task. taskNo goes in
     * the path of a GET. A plain success means there is no request, and the answer otherwise comes
     * back as failure codes.
     */
    @Override
    public void unloadCheckApplyChargeElectric(String taskNo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/unloadCheckApplyChargeElectric", "/" + taskNo, new HashMap<String, String>(), Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showNoApplyChargeElectricView();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Code 101 opens showChargingElectricView and code 100 opens
                        // showExistApplyChargeElectricView, each with the server message. Every
                        // other code shows the message through the generic onFail.
                        if (code == 101) {
                            view.showChargingElectricView(msg);
                        } else {
                            if (code == 100) {
                                view.showExistApplyChargeElectricView(msg);
                            } else {
                                view.onFail(msg);
                            }
                        }
                    }
                });
    }

    /**
     * Applies for charging for a task at the device's current position. The longitude and latitude
     * are sent as doubles, not as strings as in the arrival reports, and the resulting record goes
     * to showChargeElectricView.
     */
    @Override
    public void queryChargeElectric(String taskNo, double longitudeApp, double latitudeApp) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskNo", taskNo);
        params.put("longitudeApp", longitudeApp);
        params.put("latitudeApp", latitudeApp);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/applyChargeElectricByTaskNo", params, ChargeElectricRecordInfo.class,
                new HttpServiceManager.CallBack<ChargeElectricRecordInfo>() {
                    @Override
                    public void onResponse(ChargeElectricRecordInfo response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showChargeElectricView(response);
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
     * Cancels the charging task. This is a GET with taskNo as the path suffix; success carries no
     * data and only calls showCancelAppTaskView.
     */
    @Override
    public void cancelAppTask(String taskNo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/cancelAppTask", "/" + taskNo, params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showCancelAppTaskView();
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
     * Loads a vehicle by its number from the same endpoint as the first step of
     * queryVehicleAndPlace, and passes the VehicleInfo straight to showVehicleInfoView.
     */
    @Override
    public void getVehicleInfo(String vehicleNo) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("vehicleNo", vehicleNo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getVehicleByVehicleNo", params, VehicleInfo.class,
                new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showVehicleInfoView(response);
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
     * Fetches the points message for a task step. loadAndUnloadType is sent under the key
     * operateStep, and taskId is sent as text without parsing it into a number, unlike
     * checkSendMOT.
     */
    @Override
    public void queryTaskPointMessage(String taskId, int loadAndUnloadType) {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("operateStep", loadAndUnloadType);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/member/taskPointMessage", params, TaskPointMessageInfo.class,
                new HttpServiceManager.CallBack<TaskPointMessageInfo>() {
                    @Override
                    public void onResponse(TaskPointMessageInfo response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showTaskPointMessageView(response);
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
