/*
 * A presenter that turns actions on the waybill detail screen into HTTP requests against
 * Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN and reports each reply back to the
 * IWaybillDetailTaiBanView held in the view field. Most methods follow the same sequence: show a
 * progress dialog, build a parameter map (either with explicit puts or with MapUtil.objectToMap on
 * a request bean), and issue one GET, POST or PUT through HttpServiceManager. List endpoints use
 * the array variants. In the callback the dialog is hidden, then a view method is called: a
 * success method in onResponse, and view.onFail or a more specific handler in onFail. The only
 * shared state is view, and most callbacks return early when it is null. queryVehicleAndPlace
 * chains two requests. uploadVehicleTrace shows no dialog, and on failure it posts the trace point
 * on EventBus instead of reporting an error.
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
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailTaiBanView;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailTaiBanPresenter;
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
 * Every public method sends one request, except queryVehicleAndPlace, which sends a second request
 * only after its first one succeeds.
 */
public class WaybillDetailTaiBanPresenterImpl implements IWaybillDetailTaiBanPresenter {
    /**
     * Assigned once in the constructor and not reassigned by any method here. Each callback reads
     * it when the reply arrives, which is why most of them repeat the null check that their method
     * already made.
     */
    IWaybillDetailTaiBanView view;

    public WaybillDetailTaiBanPresenterImpl(IWaybillDetailTaiBanView view) {
        this.view = view;
    }

    @Override
    public void findWaybillDetail(String wayBillId) {
        // Here the null check guards only the dialog. The request is still sent when view is null,
        // and the callbacks check view again before using it.
        if (view != null)
            view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<String, String>();
        // The id travels as a path segment rather than a parameter. For example, "W42" produces
        // the suffix "/W42" after "mobile/waybill/getWaybillById", and the parameter map stays
        // empty. A null id becomes the text "/null" through string concatenation.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/getWaybillById", "/" + wayBillId, params, WayDetailInfo.class,
                new HttpServiceManager.CallBack<WayDetailInfo>() {
                    @Override
                    public void onResponse(WayDetailInfo backInfo) {
                        // The dialog is hidden before the detail is shown. The backInfo object is
                        // passed on without checking, so the view receives null if the reply body
                        // was null.
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showWaybillDetailView(backInfo);
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onFail(msg);
                        }
                    }
                });
    }

    @Override
    public void signForOnOrOffVehicle(ReqSignOnOrOffVehicle req, final int signType) {
        // Unlike findWaybillDetail, this method returns without sending anything when view is
        // null.
        if (view == null)
            return;
        view.showProgressDialog("");
        // The request bean becomes the body through MapUtil.objectToMap, while signType goes into
        // the path. For example, signType 1 produces "/1".
        HashMap<String, Object> params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/onOrOffVehicle", "/" + signType, params,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object object) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        // signType is echoed back, which is why it is declared final: the
                        // anonymous callback must capture it so the view can tell which sign
                        // action completed.
                        view.signOnOrOffVehicleSuccess(signType);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void reUploadSignVehicle(ReqSignOnOrOffVehicle req, final int signType) {
        if (view == null)
            return;
        view.showProgressDialog("");
        HashMap<String, Object> params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/onOrOffVehicle", "/" + signType, params,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object object) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.reUploadSignSuccess(signType);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void findWaybillTrackingStatus(String taskId) {
        // view is dereferenced before any check, so callers must guarantee it is non-null here.
        // Only the callbacks guard against null.
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<String, String>();
        // The array variant delivers the reply as a List<TaskStatusList> to an ArrayCallBack
        // instead of a single object.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/getTrackById", "/" + taskId, params, TaskStatusList.class,
                new HttpServiceManager.ArrayCallBack<TaskStatusList>() {
                    @Override
                    public void onResponse(List<TaskStatusList> backInfo) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.showWaybillStatusView(backInfo);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void checkFenceRadius(final int taskStatus, final String dpId, final LocationInfo locationInfo) {
        // Both view and locationInfo are dereferenced without checks and must be non-null. The
        // coordinates are sent as strings built with + "". For example, a longitude of 116.4 is
        // sent as "116.4".
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("tenantDpId", dpId);
        params.put("dpLongitude", locationInfo.getLongitude() + "");
        params.put("dpLatitude", locationInfo.getLatitude() + "");
        // The reply body is ignored (Object.class), so success itself is the answer. The view then
        // receives the same taskStatus, dpId and locationInfo the caller passed in and can
        // continue with them.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkFenceRadius", params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object object) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.arriveLoadOrUnloadPlace(taskStatus, dpId, locationInfo);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        // A failure with ERROR_WITHIN_FENCE_RADIUS goes to
                        // arriveLoadOrUnloadPlaceFail. Every other status goes to the generic
                        // onFail, which lets the view tell a fence rejection apart from any other
                        // failure.
                        if (status == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS) {
                            view.arriveLoadOrUnloadPlaceFail(msg);
                        } else {
                            view.onFail(msg);
                        }
                    }
                });
    }

    /**
     * 上传车辆轨迹
     *
     * @param trackInfo
     */
    @Override
    public void uploadVehicleTrace(final ReqTraceInfo trackInfo, final int traceType) {
        // No progress dialog is shown, and the request is sent whether or not view is null. Both
        // parameters are final because both callbacks read them.
        HashMap<String, Object> params = MapUtil.objectToMap(trackInfo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/addVehicleTraceNew", params, UploadRoutResult.class,
                new HttpServiceManager.CallBack<UploadRoutResult>() {
                    @Override
                    public void onResponse(UploadRoutResult object) {
                        if (view == null)
                            return;
                        // The upload result is passed together with traceType, so the view knows
                        // which kind of trace the reply belongs to.
                        view.showUploadVehicleTraceView(object, traceType);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        // When view is null at failure time, the method returns before the record
                        // below is built, so that point is not buffered.
                        if (view == null)
                            return;
                        // A failed upload is turned into a DB_HistoryRoute that copies the point's
                        // coordinates, speed, angle and bizId. The record id is a fresh random
                        // UUID, so each failure yields a separate record, even for identical
                        // points.
                        DB_HistoryRoute dbHistoryRoute = new DB_HistoryRoute();
                        dbHistoryRoute.setId(UUID.randomUUID().toString());
                        dbHistoryRoute.setAmapLatitude(trackInfo.getAmapLatitude());
                        dbHistoryRoute.setAmapLongitude(trackInfo.getAmapLongitude());
                        dbHistoryRoute.setSpd(trackInfo.getSpd());
                        dbHistoryRoute.setAgl(trackInfo.getAgl());
                        dbHistoryRoute.setBizId(trackInfo.getBizId());
                        // The vehicle number is copied only when it is non-empty. A null or empty
                        // value leaves the record's own default in place.
                        if (!TextUtils.isEmpty(trackInfo.getVehicleNo()))
                            dbHistoryRoute.setVehicleNo(trackInfo.getVehicleNo());
                        // traceType is stored as the record flag, the same value the success path
                        // hands to showUploadVehicleTraceView.
                        dbHistoryRoute.setFlag(traceType);
                        // The timestamp is the device time at the moment of failure, formatted
                        // with DateUtils.YYYY_MM_DD_T_HH_MM_SS, rather than a time taken from
                        // trackInfo.
                        dbHistoryRoute.setGtm(DateUtils.DateToStringForPattern(new Date(System.currentTimeMillis())
                                , DateUtils.YYYY_MM_DD_T_HH_MM_SS));

                        // The record is handed off as an UploadHistoryRoute/Add ServiceEvent on
                        // the default EventBus. Whatever subscribes to that event handles it; the
                        // view itself is not told about the failure.
                        EventBus.getDefault().post(new ServiceEvent(
                                ServiceEvent.HeartName.UploadHistoryRoute,
                                ServiceEvent.OperationType.Add, dbHistoryRoute));
                    }
                });
    }

    @Override
    public void appointTimeIntoFactory(String taskId, String date) {
        // Neither this method nor its callbacks check view, so it must be non-null both when the
        // call is made and when the reply arrives. The date string is sent unchanged as
        // appointmentDate.
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("appointmentDate", date);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/checkInDispatch", params, Object.class, new HttpServiceManager.CallBack<Object>() {

                    @Override
                    public void onResponse(Object object) {
                        view.hideProgressDialog();
                        view.appointTimeIntoFactorySuccess();
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * 获取自动接单状态
     *
     * @param vehicleNo
     */
    @Override
    public void getAutoOrderInfo(String tenantDriverId) {
        if (view == null)
            return;
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<String, String>();
        // tenantDriverId is appended as a path segment, and the parameter map is empty.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/automaticDispatch/getAutomaticOrderReceivingSetting", "/" + tenantDriverId, params,
                AutoOrderInfo.class, new HttpServiceManager.CallBack<AutoOrderInfo>() {

                    @Override
                    public void onResponse(AutoOrderInfo object) {
                        // The AutoOrderInfo is passed to the view unchecked, so it may be null.
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.showAutoOrderStatus(object);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * 设置自动接单状态
     *
     * @param autoOrderInfo
     */
    @Override
    public void setAutoOrder(AutoOrderInfo autoOrderInfo) {
        // view is used without a null check here and in both callbacks.
        view.showProgressDialog("");
        HashMap<String, Object> params = MapUtil.objectToMap(autoOrderInfo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/automaticDispatch/automaticOrderReceivingSetting", params, String.class,
                new HttpServiceManager.CallBack<String>() {
                    // A success only hides the dialog. The String body is not read, and the view
                    // gets no success call, only onFail when the request fails.
                    @Override
                    public void onResponse(String strInfo) {
                        view.hideProgressDialog();
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void checkDriverFaceVerify(String tenantDriverId) {
        if (view == null)
            return;
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<String, String>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileFaceVerifyDriver/checkDriverFaceVerify",
                "/" + tenantDriverId, params, Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
                    // The Boolean is forwarded as received, so the view may get null if the body
                    // was empty.
                    @Override
                    public void onResponse(Boolean b) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.showCheckDriverFaceVerifyView(b);

                    }

                    @Override
                    public void onFail(int status, String msg) {
                        // A failed check is not sent to onFail. Instead a FaceVerifyResult with
                        // result false and the server message is built and passed to
                        // showGetFaceMatchResultView. getCertifyId and getFaceMatchResult do the
                        // same, so all three face calls report failure through a single view
                        // method.
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        FaceVerifyResult faceVerifyResult = new FaceVerifyResult();
                        faceVerifyResult.setResult(false);
                        faceVerifyResult.setMsg(msg);
                        view.showGetFaceMatchResultView(faceVerifyResult);
                    }
                });
    }

    @Override
    public void getCertifyId(String tenantDriverId, String metaInfo) {
        if (view == null)
            return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tenantDriverId", tenantDriverId);
        params.put("metaInfo", metaInfo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileFaceVerifyDriver/getCertifyId",
                params, GetCertifyIdResult.class, new HttpServiceManager.CallBack<GetCertifyIdResult>() {

                    @Override
                    public void onResponse(GetCertifyIdResult getCertifyIdResult) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        // The certify result is forwarded unchecked.
                        view.showGetCertifyIdView(getCertifyIdResult);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        FaceVerifyResult faceVerifyResult = new FaceVerifyResult();
                        faceVerifyResult.setResult(false);
                        faceVerifyResult.setMsg(msg);
                        view.showGetFaceMatchResultView(faceVerifyResult);
                    }
                });
    }

    @Override
    public void getFaceMatchResult(String taskId, String certifyId, String tenantDriverId) {
        if (view == null)
            return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("taskId", taskId);
        params.put("certifyId", certifyId);
        params.put("tenantDriverId", tenantDriverId);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileFaceVerifyDriver/getFaceMatchResult",
                params, FaceVerifyResult.class, new HttpServiceManager.CallBack<FaceVerifyResult>() {
                    @Override
                    public void onResponse(FaceVerifyResult bean) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.showGetFaceMatchResultView(bean);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        FaceVerifyResult faceVerifyResult = new FaceVerifyResult();
                        faceVerifyResult.setResult(false);
                        faceVerifyResult.setMsg(msg);
                        view.showGetFaceMatchResultView(faceVerifyResult);
                    }
                });
    }

    @Override
    public void getErpWeighByErpNum(String erpNum) {
        if (view == null)
            return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("erpNum", erpNum);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/getErpWeighByErpNum",
                params, ERPInfo.class, new HttpServiceManager.CallBack<ERPInfo>() {
                    // A successful reply with a null body is treated differently from a failed
                    // request. It calls showErpWeighByErpNumFail, which carries no message, while
                    // a failed request passes the server message through onFail.
                    @Override
                    public void onResponse(ERPInfo info) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        if (info == null) {
                            view.showErpWeighByErpNumFail();
                        } else {
                            view.showErpWeighByErpNumView(info);
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void getMeasureConfig() {
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("cmpCode", "innerParam");
        params.put("cnfCode", "innerGuid");
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/cnf/queryCnfList",
                params, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
                    @Override
                    public void onResponse(List<ConfigInfo> list) {
                        view.hideProgressDialog();
                        // The answer is true only if the list has exactly one entry, and that
                        // entry has status 1 and cnfValue "1". An empty list, a null list or more
                        // than one entry all give false.
                        if (list == null || list.size() == 0 || list.size() > 1) {
                            view.getMeasureConfigInfo(false);
                        } else {
                            ConfigInfo configInfo = list.get(0);
                            // null, an empty value, the value "0" or status 0 give false straight
                            // away. For example, {status 1, cnfValue "1"} gives true. {status 1,
                            // cnfValue "2"} and {status 2, cnfValue "1"} pass this test but fall
                            // through to the last else and give false.
                            if (configInfo == null || TextUtils.isEmpty(configInfo.getCnfValue()) || TextUtils.equals("0", configInfo.getCnfValue()) || configInfo.getStatus() == 0) {
                                view.getMeasureConfigInfo(false);
                            } else if (configInfo.getStatus() == 1 && TextUtils.equals("1", configInfo.getCnfValue())) {
                                view.getMeasureConfigInfo(true);
                            } else {
                                view.getMeasureConfigInfo(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        view.hideProgressDialog();
                        view.getMeasureConfigInfo(false);
                    }
                });
    }

    @Override
    public void queryTaskFee(String taskId) {
        if (view == null)
            return;
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<String, String>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/queryTaskFee",
                "/" + taskId, params, WaybillFeeList.class, new HttpServiceManager.CallBack<WaybillFeeList>() {
                    @Override
                    public void onResponse(WaybillFeeList waybillFeeList) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        // A null reply, or one whose fee list is null, is replaced by an empty
                        // ArrayList, so the view always receives a non-null list from this call.
                        if (waybillFeeList == null || waybillFeeList.getFeeDetailDTOS() == null) {
                            view.showQueryTaskFeeView(new ArrayList<>());
                        } else {
                            view.showQueryTaskFeeView(waybillFeeList.getFeeDetailDTOS());
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void queryVehicleAndPlace(String vehicleNo, Long placeId, String optType) {
        if (view == null)
            return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("vehicleNo", vehicleNo);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/mobileVehicle/getVehicleByVehicleNo",
                params, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo vehicleInfo) {
                        if (view == null)
                            return;
                        // A fresh map is built for the second request, and the outer params is not
                        // reused. The single placeId is wrapped as a one-element Long array under
                        // placeIdList.
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("placeIdList", new Long[]{placeId});
                        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                                "freightNetwork/getDeliveryPlace",
                                params, PlaceInfoList.class, new HttpServiceManager.CallBack<PlaceInfoList>() {
                                    @Override
                                    public void onResponse(PlaceInfoList placeInfos) {
                                        if (view == null)
                                            return;
                                        view.hideProgressDialog();
                                        // Exactly one place is required. A null reply, a null
                                        // list, zero places or two or more places all end with the
                                        // fixed failure message instead of
                                        // showVehicleAndPlaceView.
                                        if (placeInfos == null || placeInfos.getPlaceList() == null || placeInfos.getPlaceList().size() != 1) {
                                            view.onFail("卸点信息不对");
                                        } else {
                                            // The vehicle from the first response is passed along
                                            // unchecked, together with the one place and the
                                            // caller's optType.
                                            view.showVehicleAndPlaceView(vehicleInfo, placeInfos.getPlaceList().get(0), optType);
                                        }
                                    }

                                    @Override
                                    public void onFail(int status, String msg) {
                                        if (view == null)
                                            return;
                                        view.hideProgressDialog();
                                        view.onFail(msg);
                                    }
                                });
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void insideApplyMeasure(ReqInsideApplyMeasure req) {
        if (view == null)
            return;
        view.showProgressDialog("");
        // The request bean becomes the body through MapUtil.objectToMap. Success carries no data
        // to the view.
        HashMap<String, Object> params = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "acs/innerGuid/insideApplyMeasure",
                params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object object) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.showInsideApplyMeasureSuccessView();
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void getInsideContracts(Long taskId) {
        if (view == null)
            return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Unlike getMeasurePreview, taskId travels as a path segment, and the POST body map is
        // empty. A null taskId becomes "/null" through string concatenation.
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "acs/innerGuid/getInsideContracts", "/" + taskId,
                params, InsideContractInfo.class, new HttpServiceManager.ArrayCallBack<InsideContractInfo>() {
                    @Override
                    public void onResponse(List<InsideContractInfo> infos) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        // The contract list is forwarded unchecked and may be null or empty.
                        view.showInsideContractsView(infos);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void getMeasurePreview(Long taskId) {
        if (view == null)
            return;
        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<String, Object>();
        // inside is fixed at 1, and taskId is sent in the body rather than in the path.
        params.put("inside", 1);
        params.put("taskId", taskId);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "acs/innerGuid/measurePreview",
                params, AppointMeasureInfo.class, new HttpServiceManager.ArrayCallBack<AppointMeasureInfo>() {
                    @Override
                    public void onResponse(List<AppointMeasureInfo> infos) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.showMeasurePreviewView(infos);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void unloadCheckApplyChargeElectric(String taskNo) {
        if (view == null)
            return;
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<String, String>();
        // taskNo is a path segment. Any successful reply, whatever its body, leads to
        // showNoApplyChargeElectricView.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/unloadCheckApplyChargeElectric", "/" + taskNo, params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object object) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.showNoApplyChargeElectricView();

                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        // Status 101 and status 100 each get their own view call; any other
                        // status gets the generic onFail.
                        if (status == 101) {
                            // The server message is forwarded, so the view can display the text
                            // the server sent for that status.
                            view.showChargingElectricView(msg);
                        } else if (status == 100) {
                            view.showExistApplyChargeElectricView(msg);
                        } else {
                            view.onFail(msg);
                        }
                    }
                });
    }

    @Override
    public void queryChargeElectric(String taskNo, double longitudeApp, double latitudeApp) {
        if (view == null)
            return;
        view.showProgressDialog("");
        // The coordinates are put in as doubles, unlike checkFenceRadius, which converts them to
        // strings.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("taskNo", taskNo);
        params.put("longitudeApp", longitudeApp);
        params.put("latitudeApp", latitudeApp);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/applyChargeElectricByTaskNo",
                params, ChargeElectricRecordInfo.class, new HttpServiceManager.CallBack<ChargeElectricRecordInfo>() {
                    @Override
                    public void onResponse(ChargeElectricRecordInfo record) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        // The returned record is passed to the view unchecked.
                        view.showChargeElectricView(record);
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });

    }

    @Override
    public void cancelAppTask(String taskNo) {
        if (view == null)
            return;
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<String, String>();
        // This is a GET with taskNo as a path segment and an empty parameter map. Success carries
        // no data, only the call to showCancelAppTaskView.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/cancelAppTask", "/" + taskNo, params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object object) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.showCancelAppTaskView();
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (view == null)
                            return;
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

}
