/*
 * Presenter that connects a multi-waybill detail screen to the backend. Each public request method
 * shows a progress dialog, builds a parameter map, sends one call through the HttpServiceManager
 * singleton to the middle-office domain, and then hides the dialog and calls one matching view
 * method on success or failure. The only shared state is the view reference, which most callbacks
 * check for null before use. requestRefreshWaybill chains the detail and button-list requests,
 * using the two private helpers that the single-item requests also use. uploadVehicleTrace shows
 * no dialog, and when it fails it hands the trace point to an EventBus subscriber as a history
 * route.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.bsul.bean.request.ReqIntoFactorySign;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.waybill.ReqArriveLoadOrUnload;
import com.brinevan.bsul.bean.taskgroup.MultWaybillButtonInfo;
import com.brinevan.bsul.bean.taskgroup.SubWaybillInfo;
import com.brinevan.bsul.bean.taskgroup.TaskGroupDetail;
import com.brinevan.bsul.bean.user.member.TaskPointMessageInfo;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.IMultWaybillDetailView;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.presenter.waybill.IMultWaybillDetailPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.MapUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state besides the view; every request is independent except the chained refresh, so
 * methods may be called in any order.
 */
public class MultWaybillDetailPresenterImpl implements IMultWaybillDetailPresenter {
    /**
     * Assigned only in the constructor and never changed afterwards, so the null guards in the
     * methods and callbacks only take effect if the presenter was built with a null view.
     */
    private IMultWaybillDetailView view;

    public MultWaybillDetailPresenterImpl(IMultWaybillDetailView view) {
        this.view = view;

    }

    @Override
    public void requestWaybillDetail(final Long taskGroupId) {
        if (view == null) return;
        view.showProgressDialog("");
        findWaybillDetail(taskGroupId, new HttpServiceManager.CallBack<TaskGroupDetail>() {

            @Override
            public void onResponse(final TaskGroupDetail detail) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showWaybillDetailView(detail);
            }


            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showErrMsgView(msg);
            }
        });
    }

    @Override
    public void requestWaybillButtonList(final Long taskGroupId) {
        if (view == null) return;
        view.showProgressDialog("");
        findWaybillButtonList(taskGroupId, new HttpServiceManager.CallBack<MultWaybillButtonInfo>() {
            @Override
            public void onResponse(MultWaybillButtonInfo result) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showWaybillButtonListView(result);
            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showErrMsgView(msg);
            }
        });
    }

    @Override
    public void requestRefreshWaybill(final Long taskGroupId) {
        if (view == null) return;
        view.showProgressDialog("");
        findWaybillDetail(taskGroupId, new HttpServiceManager.CallBack<TaskGroupDetail>() {

            @Override
            public void onResponse(final TaskGroupDetail detail) {
                if (view == null) return;
                // detail is captured from the outer callback, which is why it is declared final,
                // so the inner callback can pass it on together with the button info.
                findWaybillButtonList(taskGroupId, new HttpServiceManager.CallBack<MultWaybillButtonInfo>() {
                    @Override
                    public void onResponse(MultWaybillButtonInfo waybillButtonInfo) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showRefreshWaybillView(detail,waybillButtonInfo);
                    }

                    @Override
                    public void onFail(int rspCode, String msg) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showRefreshWaybillFail(msg);
                    }
                });

            }


            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showRefreshWaybillFail(msg);
            }
        });
    }

    @Override
    public void requestWaybillCancel(Long taskId) {
        if (view == null) return;
        view.showProgressDialog("");
        // The task id is sent only as the path suffix, for example "/42", with an empty body.
        // Because Java string concatenation turns null into "null", a null taskId gives "/null".
        // The response body is read as Object and ignored.
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/cancelWaybill", "/" + taskId, new HashMap<String, Object>(), Object.class, new HttpServiceManager.CallBack<Object>() {

            @Override
            public void onResponse(Object result) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showCancelWaybillSuccess();
            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void requestApplyElecCard(Long taskId) {
        if (view == null)
            return;
        view.showProgressDialog("");
        // POST with the id in the path and an empty body; success only triggers
        // showApplyElecCardSuccessView, since the returned object is not read.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/applyElecCard", "/" + taskId, new HashMap<String, Object>(), Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                if (view == null)
                    return;
                view.hideProgressDialog();
                view.showApplyElecCardSuccessView();
            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null)
                    return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void requestReapplyOutGateCode(Long taskId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap();
        // Unlike requestApplyElecCard, the task id is sent twice here, once in the body map and
        // once as the path suffix.
        map.put("taskId", taskId);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/reapplyElecCard",
                "/" + taskId, map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showReapplyOutGateCodeSuccessView();
            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }


    @Override
    public void checkFenceRadius(final int taskStatus,final SubWaybillInfo subWaybillInfo, final LocationInfo info) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap map = new HashMap<String, Object>();
        // A taskStatus of exactly 1 selects the loading place id; any other value, including 0,
        // selects the unloading place id.
        if(taskStatus == 1)
        map.put("tenantDpId",subWaybillInfo.getLoadingPlaceId());
        else
        map.put("tenantDpId",subWaybillInfo.getUnloadingPlaceId());
        // Coordinates are sent as strings made by concatenation, so a double of 30.5 becomes
        // "30.5".
        map.put("dpLongitude",info.getLongitude()+"");
        map.put("dpLatitude",info.getLatitude()+"");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/checkFenceRadius"
                , map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showArriveLoadOrUnloadPlaceView(taskStatus,subWaybillInfo, info);
            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                // Only the fence-radius error code gets its own handler, which also receives
                // taskStatus so the view knows whether the load or the unload check failed; every
                // other code becomes a generic failure.
                if(rspCode == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS){
                    view.arriveLoadOrUnloadPlaceFail(taskStatus, msg);
                }else{
                    view.onFail(msg);
                }
            }
        });
    }

    @Override
    public void requestWaybillArriveLoadPlace(Long taskId, LocationInfo info) {
        if (view == null) return;
        view.showProgressDialog("");
        // Speed and bearing are sent as strings next to the coordinates, and MapUtil.objectToMap
        // turns the bean into the request map. The task id goes in the path, not the body.
        ReqArriveLoadOrUnload req = new ReqArriveLoadOrUnload();
        req.setAmapLongitude(info.getLongitude() + "");
        req.setAmapLatitude(info.getLatitude() + "");
        req.setSpd(info.getSpeed() + "");
        req.setAgl(info.getBearing() + "");
        HashMap<String, Object> map = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/arriveLoad", "/" + taskId, map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showArriveLoadSuccessView();
            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void requestWaybillArriveUnloadPlace(Long taskId, Long unloadingPlaceId, LocationInfo info) {
        if (view == null) return;
        view.showProgressDialog("");
        // Builds the same location payload as requestWaybillArriveLoadPlace; only the path and the
        // success callback differ.
        ReqArriveLoadOrUnload req = new ReqArriveLoadOrUnload();
        req.setAmapLongitude(info.getLongitude() + "");
        req.setAmapLatitude(info.getLatitude() + "");
        req.setSpd(info.getSpeed() + "");
        req.setAgl(info.getBearing() + "");
        HashMap<String, Object> map = MapUtil.objectToMap(req);

        // Builds the path suffix with an optional query string. For example, taskId 42 with
        // unloadingPlaceId 7 gives "/42?unloadingPlaceId=7", and with a null place id it gives
        // "/42".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("/").append(taskId);
        if (unloadingPlaceId != null) {
            stringBuffer.append("?").append("unloadingPlaceId=").append(unloadingPlaceId);
        }


        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/arriveUnload", stringBuffer.toString(), map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showArriveUnloadSuccessView();
            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void requestWaybillFinishLoad(final Long taskId, int id, String emptyWeight, String emptyWeightOcr, String grossWeight, String grossWeightOcr, String actualWeight, String actualWeightOcr, String photoUrl, String photoName) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap();
        map.put("taskId", taskId);
        map.put("loadingEmptyWeight", emptyWeight);
        map.put("loadingGrossWeight", grossWeight);
        map.put("loadingActualWeight", actualWeight);
        // OCR values are added only when TextUtils.isEmpty is false, meaning the string is neither
        // null nor zero length, so an empty OCR result leaves the key out completely.
        if (!TextUtils.isEmpty(emptyWeightOcr))
            map.put("emptyWeightOcr", emptyWeightOcr);


        if (!TextUtils.isEmpty(grossWeightOcr))
            map.put("grossWeightOcr", grossWeightOcr);


        if (!TextUtils.isEmpty(actualWeightOcr))
            map.put("actualWeightOcr", actualWeightOcr);

        map.put("loadingPhotoUrl", photoUrl);
        map.put("loadingPhotoName", photoName);


        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/finishLoad", "/" + id, map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object o) {
                if (view == null) return;
                // The dialog is hidden and the success view shown 2000 ms after the response, by
                // a delayed post on the main looper, so the screen keeps running meanwhile.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.hideProgressDialog();
                        view.showFinishLoadSuccessView(taskId);
                    }
                }, 2000);
            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                // A net-weight overrun gets its own view so the user can react to that case, while
                // all other codes fall through to the generic onFail.
                if (rspCode == ErrorCodes.WAYBILL_NET_WEIGHT_OVER_RUN) {
                    view.showNetWeightOverRunView(msg);
                } else {
                    view.onFail(msg);
                }
            }
        });
    }

    @Override
    public void requestWaybillFinishUnload(final Long taskId, String emptyWeight, String emptyWeightOcr, String grossWeight, String grossWeightOcr, String actualWeight, String actualWeightOcr, String photoUrl, String photoName) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap();
        map.put("taskId", taskId);
        if (!TextUtils.isEmpty(emptyWeight))
            map.put("unloadingEmptyWeight", emptyWeight);
        if (!TextUtils.isEmpty(grossWeight))
            map.put("unloadingGrossWeight", grossWeight);
        if (!TextUtils.isEmpty(actualWeight))
            map.put("unloadingActualWeight", actualWeight);
        if (!TextUtils.isEmpty(photoUrl))
            map.put("unloadingPhotoUrl", photoUrl);
        if (!TextUtils.isEmpty(photoName))
            map.put("unloadingPhotoName", photoName);
        if (!TextUtils.isEmpty(emptyWeightOcr))
            map.put("emptyWeightOcr", emptyWeightOcr);


        if (!TextUtils.isEmpty(grossWeightOcr))
            map.put("grossWeightOcr", grossWeightOcr);


        if (!TextUtils.isEmpty(actualWeightOcr))
            map.put("actualWeightOcr", actualWeightOcr);


        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/finishUnload", map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showFinishUnloadSuccessView(taskId);
            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                if (rspCode == ErrorCodes.WAYBILL_NET_WEIGHT_OVER_RUN) {
                    view.showNetWeightOverRunView(msg);
                } else {
                    view.onFail(msg);
                }
            }
        });
    }

    @Override
    public void getAbnormalWaybill(final Long taskId, final int subWaybillPosition) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getAbnormalWaybill", map, Object.class, new HttpServiceManager.CallBack<Object>() {

            @Override
            public void onResponse(Object waybill) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showNonAbnormalWaybillView(subWaybillPosition);
            }


            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                // On failure, response code 1 marks the waybill abnormal and code 2 marks it not
                // abnormal; any other code, with its message, is shown as an error.
                if (rspCode == 1) {
                    view.showAbnormalWaybillView(subWaybillPosition);
                } else if (rspCode == 2) {
                    view.showNonAbnormalWaybillView(subWaybillPosition);
                } else {
                    view.onFail(msg);
                }
            }
        });
    }

    @Override
    public void requestAppointTimeIntoFactory(Long taskId, String appointTime) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap();
        map.put("taskId", taskId);
        map.put("appointmentDate", appointTime);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/checkInDispatch", map, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object result) {
                view.hideProgressDialog();
                view.showAppointTimeIntoFactorySuccessView();
            }

            @Override
            public void onFail(int rspCode, String msg) {
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });

    }

    @Override
    public void requestDoSign(ReqIntoFactorySign sign) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();

        // Coordinates are sent only when they are not exactly 0.0, so a sign with both at 0.0
        // sends neither lat nor lng.
        if (sign.getLat() != 0d) {
            map.put("lat", sign.getLat());

        }
        if (sign.getLng() != 0d) {
            map.put("lng", sign.getLng());
        }
        // The order id from the sign request is sent under the key taskId, and only when it is
        // non-empty.
        if (!TextUtils.isEmpty(sign.getOrderId())) {
            map.put("taskId", sign.getOrderId());
        }

        // The response is typed as String but is not read; success only triggers
        // showDoSignSuccessView.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/doSign", map, String.class, new HttpServiceManager.CallBack<String>() {
            @Override
            public void onResponse(String result) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showDoSignSuccessView();
            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });

    }

    @Override
    public void requestWeightNoteAIDC(Long taskId, String url, int type) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("url", url);
        map.put("type", type);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/bgAppOcrByPhoto", map, WeightNoteInfo.class, new HttpServiceManager.CallBack<WeightNoteInfo>() {
            @Override
            public void onResponse(WeightNoteInfo weightNoteInfo) {
                if (view == null) return;
                view.hideProgressDialog();
                // The view receives either a result with all three unloading weights or null. For
                // example, a result with gross and actual weights but no empty weight becomes
                // null, so the view never has to handle a partial reading.
                if (weightNoteInfo == null || weightNoteInfo.getUnloadingGrossWeight() == null || weightNoteInfo.getUnloadingActualWeight() == null || weightNoteInfo.getUnloadingEmptyWeight() == null) {
                    view.showWeightNoteAIDCView(null);
                } else {
                    view.showWeightNoteAIDCView(weightNoteInfo);
                }
            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });

    }

    @Override
    public void uploadAbnormalWaybillInfo(Long taskId, final int subWaybillPosition, String dctReason, String dctAttPhotoUrl) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        // The reason text is sent under the key dctReason.
        map.put("dctReason", dctReason);
        map.put("dctAttPhotoUrl", dctAttPhotoUrl);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/saveAbnormalWaybillInfo", map, Object.class, new HttpServiceManager.CallBack<Object>() {

            @Override
            public void onResponse(Object o) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showUploadAbnormalWaybillInfoSuccessView(subWaybillPosition);
            }


            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void uploadVehicleTrace(final ReqTraceInfo req, final int flag, final SubWaybillInfo subWaybillInfo) {
        HashMap<String, Object> map = MapUtil.objectToMap(req);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/addVehicleTraceNew", map, UploadRoutResult.class, new HttpServiceManager.CallBack<UploadRoutResult>() {

            @Override
            public void onResponse(UploadRoutResult result) {
                if (view == null) return;
                view.showUploadVehicleTraceView(result, flag, subWaybillInfo);
            }

            @Override
            public void onFail(int rspCode, String msg) {
                // The history record is built only after the view null check, so no fallback
                // record is made once the view is null.
                if (view == null) return;
                //记录进入历史数据表
                DB_HistoryRoute historyRoute = new DB_HistoryRoute();
                // A random UUID gives each stored point its own key, so repeated failures for the
                // same position do not overwrite one another.
                historyRoute.setId(UUID.randomUUID().toString());
                historyRoute.setAmapLatitude(req.getAmapLatitude());
                historyRoute.setAmapLongitude(req.getAmapLongitude());
                historyRoute.setSpd(req.getSpd());
                historyRoute.setAgl(req.getAgl());
                historyRoute.setBizId(req.getBizId());
                // The vehicle number is copied only when non-empty, so null or blank values leave
                // the record's field at its default.
                if (!TextUtils.isEmpty(req.getVehicleNo())) {
                    historyRoute.setVehicleNo(req.getVehicleNo());
                }
                historyRoute.setFlag(flag);
                // gtm is stamped with the time of the failure, formatted with the
                // YYYY_MM_DD_T_HH_MM_SS pattern, not with any time carried in the request.
                historyRoute.setGtm(DateUtils.DateToStringForPattern(new Date(System.currentTimeMillis()), DateUtils.YYYY_MM_DD_T_HH_MM_SS));
                // The presenter does not write the record itself; it posts an Add event for
                // UploadHistoryRoute, and a subscriber on the default EventBus handles the saving
                // or retrying.
                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadHistoryRoute, ServiceEvent.OperationType.Add, historyRoute));
            }
        });
    }

    @Override
    public void checkVehicleNo(final int loadAndUnloadType, final String taskId, String vehicleNo, String transTruckImage) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("vehicleNo", vehicleNo);
        map.put("url", transTruckImage);
        // Long.valueOf throws NumberFormatException for a null or non-numeric taskId, so the
        // caller must pass digits only.
        map.put("taskId", Long.valueOf(taskId));
        // loadAndUnloadType 1 maps to step code 13; any other value maps to 14.
        map.put("stepCode", loadAndUnloadType == 1 ? 13 : 14);
        // BaseCallBack is used instead of CallBack because its onResponse also supplies the server
        // message, which the view shows next to the result.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/checkVehicleNo", map, Integer.class, new HttpServiceManager.BaseCallBack<Integer>() {
            @Override
            public void onResponse(Integer result, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showCheckVehicleNoView(loadAndUnloadType, result, msg);
            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }

    @Override
    public void uploadLoadingOperationPhoto(String taskId, String photoUrl, String photoName, String placeId,final LocationInfo locationInfo) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, Object> map = new HashMap();
        // Same precondition as in checkVehicleNo: taskId must parse as a long, or Long.valueOf
        // throws before any request is sent.
        map.put("taskId", Long.valueOf(taskId));
        map.put("loadingOperationPhotoUrl", photoUrl);
        map.put("loadingOperationPhotoName", photoName);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/uploadLoadingOperationPhoto", map, Object.class, new HttpServiceManager.CallBack<Object>() {

            @Override
            public void onResponse(Object flag) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showUploadLoadingOperationPhotoSuccess();

            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });

    }

    @Override
    public void uploadUnloadingOperationPhoto(String taskId, String photoUrl, String photoName,String placeId,LocationInfo locationInfo) {
        if (view == null) return;
        view.showProgressDialog("");

        HashMap<String, Object> map = new HashMap();
        map.put("taskId", Long.valueOf(taskId));
        map.put("unloadingOperationPhotoUrl", photoUrl);
        map.put("unloadingOperationPhotoName", photoName);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/uploadUnloadingOperationPhoto", map, Object.class, new HttpServiceManager.CallBack<Object>() {

            @Override
            public void onResponse(Object o) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showUploadUnloadingOperationPhotoSuccess();

            }

            @Override
            public void onFail(int rspCode, String msg) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });

    }

    @Override
    public void queryTaskPointMessage(String taskId,int operateStep) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String,Object> map = new HashMap<>();
        map.put("taskId",taskId);
        map.put("operateStep",operateStep);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/member/taskPointMessage",map, TaskPointMessageInfo.class, new HttpServiceManager.CallBack<TaskPointMessageInfo>() {
            @Override
            public void onResponse(TaskPointMessageInfo taskPointMessageInfo) {

                if (view == null) return;
                view.hideProgressDialog();
                view.showTaskPointMessageView(taskPointMessageInfo);
            }

            @Override
            public void onFail(int rspCode, String msg) {

                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(msg);
            }
        });
    }


    /**
     * GET with an empty query map and the group id as the path suffix, parsed into
     * TaskGroupDetail. The callback parameter is untyped, so the typed callbacks of
     * requestWaybillDetail and requestRefreshWaybill both fit.
     */
    private void findWaybillDetail(Long taskGroupId, HttpServiceManager.CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getTaskGroupById", "/" + taskGroupId, map, TaskGroupDetail.class, callBack);
    }


    /**
     * Unlike findWaybillDetail, the group id goes in a POST body under taskGroupId, and the
     * response is parsed into MultWaybillButtonInfo for the caller's callback.
     */
    private void findWaybillButtonList(Long taskGroupId, HttpServiceManager.CallBack callBack) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("taskGroupId", taskGroupId);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/defineGroupBtnPermsForApp", map, MultWaybillButtonInfo.class, callBack);
    }

}
