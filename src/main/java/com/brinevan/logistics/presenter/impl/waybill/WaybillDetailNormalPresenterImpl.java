/*
 * Drives a waybill detail screen by turning each view request into an HTTP call against the
 * middle-office domain and routing the reply back to the view. Most methods follow one pattern:
 * show a progress dialog, build a parameter map by hand or with MapUtil.objectToMap, call
 * HttpServiceManager, then in the callback hide the dialog and call a success or failure method on
 * the view. The only shared state is the view reference, which most callbacks test for null first.
 * Some flows chain two requests from the first one's success callback, and a failed trace upload
 * is posted on EventBus as a history-route record. Selected server error codes are routed to
 * dedicated view methods instead of the generic onFail.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.appoint.CarrierCollectionAgreementInfo;
import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.bsul.bean.faceverify.FaceVerifyResult;
import com.brinevan.bsul.bean.faceverify.GetCertifyIdResult;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.service.ReqMOTAppPushLog;
import com.brinevan.bsul.bean.request.waybill.ReqArriveLoadOrUnload;
import com.brinevan.bsul.bean.service.CheckWhiteResult;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.member.TaskPointMessageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.LoadUnloadInfo;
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
import com.brinevan.logistics.activity.ivew.waybill.IWaybillDetailNormalView;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.presenter.waybill.IWaybillDetailNormalPresenter;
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
 * The type parameter lets callers pass any IWaybillDetailNormalView subtype. No method returns a
 * value: each request completes later through an HttpServiceManager callback, and every result is
 * reported through the view.
 */
public class WaybillDetailNormalPresenterImpl<T extends IWaybillDetailNormalView> implements IWaybillDetailNormalPresenter {

    /**
     * The single view that receives progress, success and failure calls. It is assigned in the
     * constructor and not reassigned in this class. Most callbacks test it for null before use, so
     * a reply that arrives after it has been set to null is dropped.
     */
    T view;

    /**
     * Only stores the view; nothing is requested until the screen calls one of the methods below.
     */
    public WaybillDetailNormalPresenterImpl(T view) {
        this.view = view;
    }

    /**
     * 查询运单详情
     *
     * @param id
     */
    @Override
    public void findWaybillDetail(String id) {
        // Returns without a dialog when no view is attached. The id is appended as a path segment,
        // so getWaybillById is called with a suffix such as "/123" and an empty query map.
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, String> params = new HashMap<>();

        // On success the parsed WayDetailInfo goes straight to the view. The dialog is hidden in
        // either outcome, before the view is updated.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getWaybillById", "/" + id, params, WayDetailInfo.class, new HttpServiceManager.CallBack<WayDetailInfo>() {
            @Override
            public void onResponse(WayDetailInfo detail) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showWaybillDetailView(detail);
            }

            @Override
            public void onFail(int errorCode, String message) {
                // Only the message reaches the view and the error code is dropped, unlike the
                // methods further down that branch on specific codes.
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 根据订单Id获取订单状态
     *
     * @param id
     */
    @Override
    public void findWaybillTrackingStatus(String id) {
        view.showProgressDialog("");

        HashMap params = new HashMap<>();

        // Uses the array variant of GET, so the reply is parsed as a JSON list of TaskStatusList
        // items and handed to the view as a whole.
        HttpServiceManager.getInstance().requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getTrackById", "/" + id, params, TaskStatusList.class, new HttpServiceManager.ArrayCallBack<TaskStatusList>() {
            @Override
            public void onResponse(List<TaskStatusList> trackingStatusLists) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showWaybillStatusView(trackingStatusLists);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 取消订单操作
     *
     * @param id
     */
    @Override
    public void findWaybillCancel(String id) {
        // Returns before the dialog is shown when there is no view, so a detached screen never
        // sends the cancel request.
        if (view == null) return;

        view.showProgressDialog("");

        HashMap params = new HashMap<>();

        // Cancellation is a PUT with the id in the path and an empty body map. The reply body is
        // ignored, and only success or failure is reported.
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/cancelWaybill", "/" + id, params, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object oj) {
                if (view == null) return;

                view.hideProgressDialog();
                view.showCancelWaybillSuccess();
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;

                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 获取承运商代收协议
     *
     * @param taskId
     */
    @Override
    public void getCarrierCollectionAgreement(String taskId) {
        if (view == null) return;
        view.showProgressDialog("");
        HashMap<String, String> params = new HashMap<>();
        // Asks the goodsHall generateImages endpoint for the carrier collection agreement of a
        // task, with taskId as the path segment. The CarrierCollectionAgreementInfo reply is
        // passed to the view as it arrives.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/goodsHall/generateImages", "/" + taskId, params, CarrierCollectionAgreementInfo.class, new HttpServiceManager.CallBack<CarrierCollectionAgreementInfo>() {
            @Override
            public void onResponse(CarrierCollectionAgreementInfo data) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showCarrierCollectionAgreementInfo(data);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * 订单接单确认
     *
     * @param taskId
     */
    @Override
    public void confirmTakeOrder(String taskId) {
        if (view == null) return;

        view.showProgressDialog("");

        // Unlike the path-id calls above, the task id travels in the POST body under the key
        // taskId, and the reply body is ignored.
        HashMap<String, Object> params = new HashMap<>();

        params.put("taskId", taskId);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/confirmTaskOrder", params, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object oj) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showConfirmTakeOrderSuccess();
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;
                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * Checks whether the given location lies within the fence of load or unload point dpId. info
     * must be non-null, because its coordinates are read before the request is made. They are sent
     * as strings built by concatenation with an empty string, so a longitude of 120.5 is sent as
     * "120.5".
     */
    @Override
    public void checkFenceRadius(int taskStatus, String dpId, LocationInfo info) {
        view.showProgressDialog("");

        HashMap params = new HashMap<>();
        // The point id goes under tenantDpId, while the coordinates use dp-prefixed keys even
        // though they come from the location passed in.
        params.put("tenantDpId", dpId);
        params.put("dpLongitude", "" + info.getLongitude());
        params.put("dpLatitude", "" + info.getLatitude());

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/checkFenceRadius", params, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object oj) {
                if (view == null) return;
                view.hideProgressDialog();
                // On success the original taskStatus, dpId and info are handed back unchanged to
                // arriveLoadOrUnloadPlace.
                view.arriveLoadOrUnloadPlace(taskStatus, dpId, info);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;
                view.hideProgressDialog();

                // Only this code reaches arriveLoadOrUnloadPlaceFail with the server message.
                // Every other code falls through to the generic onFail.
                if (errorCode == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS) {// 5001是未进入围栏的错误code
                    view.arriveLoadOrUnloadPlaceFail(message);
                } else {
                    view.onFail(message);
                }
            }
        });
    }

    /**
     * 到达装货地
     *
     * @param id
     */
    @Override
    public void findWaybillArriveLoadPlace(String id, LocationInfo info) {
        // Reports arrival at the loading place for the waybill id. info supplies longitude,
        // latitude, speed and bearing, each sent as a string, so info must be non-null.
        view.showProgressDialog("");

        ReqArriveLoadOrUnload req = new ReqArriveLoadOrUnload();
        req.setAmapLongitude("" + info.getLongitude());
        req.setAmapLatitude("" + info.getLatitude());
        req.setSpd("" + info.getSpeed());
        req.setAgl("" + info.getBearing());
        // MapUtil.objectToMap turns the request bean into the body map, so the keys follow the
        // fields of ReqArriveLoadOrUnload rather than literals written here.
        HashMap params = MapUtil.objectToMap(req);

        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/arriveLoad", "/" + id, params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object oj) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showArriveLoadPlaceSuccessView();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * 到达卸货地
     *
     * @param id
     */
    @Override
    public void findWaybillArriveUnloadPlace(String id, String unloadingPlaceId, LocationInfo info) {
        // Sends the same arrival report as the loading case, but to arriveUnload and with an
        // optional unloading place id in the URL.
        view.showProgressDialog("");

        ReqArriveLoadOrUnload req = new ReqArriveLoadOrUnload();
        req.setAmapLongitude("" + info.getLongitude());
        req.setAmapLatitude("" + info.getLatitude());
        req.setSpd("" + info.getSpeed());
        req.setAgl("" + info.getBearing());
        HashMap params = MapUtil.objectToMap(req);

        // Builds the path suffix by hand. Id 42 with unloadingPlaceId 7 gives
        // "/42?unloadingPlaceId=7", and a null or empty unloadingPlaceId gives just "/42". The
        // place id is appended without URL encoding.
        StringBuffer sbUrl = new StringBuffer();
        sbUrl.append("/");
        sbUrl.append(id);
        if (!TextUtils.isEmpty(unloadingPlaceId)) {
            sbUrl.append("?unloadingPlaceId=");
            sbUrl.append(unloadingPlaceId);
        }
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/arriveUnload", sbUrl.toString(),
                params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object oj) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.showArriveUnloadPlaceSuccessView();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });


    }

    /**
     * 执行完成装货任务，无图片上传
     *
     * @param taskId
     * @param id
     * @param taskStatus
     */
    @Override
    public void findWaybillFinishLoadNoPic(String taskId, final int id, final int taskStatus) {
        // Finishes loading without a weighing photo. Only taskId and the int taskStatus go in the
        // body, and the waybill id is the path segment.
        view.showProgressDialog("");

        HashMap params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("taskStatus", taskStatus);

        // id is an int here, so the path suffix is its decimal form; for example, 17 becomes
        // "/17".
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/finishLoad", "/" + id, params, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object oj) {
                if (view == null) return;

                // Keeps the progress dialog up for two more seconds before the view refreshes.
                // The wait is a delayed post on the main looper, so the screen keeps running
                // meanwhile.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread once the delay ends. In order, it hides the
                        // dialog, reports the status change, shows the finish-load view and closes
                        // any open alert.
                        view.hideProgressDialog();
                        view.updateWaybiiDetailStatusSuccess();
                        view.showFinishLoadView();
                        view.closeAlert();
                    }
                }, 2 * 1000);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;

                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }


    /**
     * 执行完成装货任务
     *
     * @param taskId
     * @param id
     * @param loadingEmptyWeight
     * @param loadingGrossWeight
     * @param loadingActualWeight
     * @param imgUrl
     */
    @Override
    public void findWaybillFinishLoad(String taskId, final int id, String loadingEmptyWeight, String emptyWeightOcr,
                                      String loadingGrossWeight, String grossWeightOcr, String loadingActualWeight,
                                      String actualWeightOcr, String imgUrl, String photoName, Double lgtd, Double lttd,
                                      String loadingTime) {
        // Finishes loading with weighing data. The three weights, the photo URL and name, the
        // coordinates and the loading time are always put, even when null. Each OCR reading is put
        // only when it is non-empty.
        view.showProgressDialog("");

        HashMap params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("loadingEmptyWeight", loadingEmptyWeight);
        params.put("loadingGrossWeight", loadingGrossWeight);
        params.put("loadingActualWeight", loadingActualWeight);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the OCR key out of the
        // body altogether.
        if (!TextUtils.isEmpty(emptyWeightOcr)) {
            params.put("emptyWeightOcr", emptyWeightOcr);
        }
        if (!TextUtils.isEmpty(grossWeightOcr)) {
            params.put("grossWeightOcr", grossWeightOcr);
        }
        if (!TextUtils.isEmpty(actualWeightOcr)) {
            params.put("actualWeightOcr", actualWeightOcr);
        }
        params.put("loadingPhotoUrl", imgUrl);
        params.put("loadingPhotoName", photoName);
        // lgtd and lttd are boxed Doubles, so a missing location is put into the map as a null
        // value under the key instead of being left out.
        params.put("longitude", lgtd);
        params.put("latitude", lttd);
        params.put("loadingTime", loadingTime);

        // Shares the finishLoad endpoint and path form with the no-photo variant; only the body
        // differs.
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/finishLoad", "/" + id, params, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object oj) {
                if (view == null) return;

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.hideProgressDialog();
                        view.updateWaybiiDetailStatusSuccess();
                        view.showFinishLoadView();
                        view.closeAlert();
                    }
                }, 2 * 1000);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;

                view.hideProgressDialog();
                // WAYBILL_NET_WEIGHT_OVER_RUN gets its own view method with the server message.
                // The same split recurs in every weighing upload below.
                if (errorCode == ErrorCodes.WAYBILL_NET_WEIGHT_OVER_RUN) {
                    view.showNetWeightOverRunView(message);
                } else {
                    view.onFail(message);
                }
            }
        });
    }

    /**
     * 完成卸货
     *
     * @param taskId
     * @param numberOfShiftsDriver  司机车前单号，可能为空
     * @param unloadingEmptyWeight
     * @param emptyWeightOcr
     * @param unloadingGrossWeight
     * @param grossWeightOcr
     * @param unloadingActualWeight
     * @param actualWeightOcr
     * @param unloadingImgUrl
     * @param unloadingPhotoName
     * @param shiftPhotoUrl         车前单图片地址，可能为空
     * @param shiftPhotoName        车前窗图片name，可能为空
     * @param lgtd
     * @param lttd
     * @param unloadingTime
     */
    @Override
    public void findWaybillFinishUnload(String taskId, String numberOfShiftsDriver, String unloadingEmptyWeight,
                                        String emptyWeightOcr, String unloadingGrossWeight, String grossWeightOcr,
                                        String unloadingActualWeight, String actualWeightOcr, String unloadingImgUrl,
                                        String unloadingPhotoName, String shiftPhotoUrl, String shiftPhotoName,
                                        Double lgtd, Double lttd, String unloadingTime) {
        // Finishes unloading. Unlike finish-load there is no path id, so the task is identified
        // only by taskId in the PUT body.
        view.showProgressDialog("");

        // Every field except taskId, longitude and latitude is optional and is put only when
        // non-empty. For example, with no shift note the numberOfShiftsDriver, shiftPhotoName and
        // shiftPhotoUrl keys are simply absent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        if (!TextUtils.isEmpty(unloadingEmptyWeight)) {
            params.put("unloadingEmptyWeight", unloadingEmptyWeight);
        }
        if (!TextUtils.isEmpty(unloadingGrossWeight)) {
            params.put("unloadingGrossWeight", unloadingGrossWeight);
        }
        if (!TextUtils.isEmpty(unloadingActualWeight)) {
            params.put("unloadingActualWeight", unloadingActualWeight);
        }
        if (!TextUtils.isEmpty(unloadingImgUrl)) {
            params.put("unloadingPhotoUrl", unloadingImgUrl);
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
        // Coordinates are always sent, nulls included, as in the finish-load body.
        params.put("longitude", lgtd);
        params.put("latitude", lttd);
        if (!TextUtils.isEmpty(unloadingTime)) {
            params.put("unloadingTime", unloadingTime);
        }
        // Success is reported at once, without the two-second delay used after a load is finished.
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/finishUnload", params, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object oj) {
                if (view == null) return;
                view.hideProgressDialog();
                view.showUploadUnloadSuccessView();
                view.closeAlert();
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;
                view.hideProgressDialog();
                if (errorCode == ErrorCodes.WAYBILL_NET_WEIGHT_OVER_RUN) {
                    view.showNetWeightOverRunView(message);
                } else {
                    view.onFail(message);
                }
            }
        });

    }

    /**
     * 修改订单
     *
     * @param taskId
     * @param editEmptyWeightOcr
     * @param loadingEmptyWeight
     * @param editGrossWeightOcr
     * @param loadingGrossWeight
     * @param editActualWeightOcr
     * @param loadingActualWeight
     * @param imgUrl
     * @param photoName
     */
    @Override
    public void findWaybillCompleteInfo(String taskId, int id, String loadingEmptyWeight, String editEmptyWeightOcr,
                                        String loadingGrossWeight, String editGrossWeightOcr, String loadingActualWeight,
                                        String editActualWeightOcr, String imgUrl, String photoName, Double lgtd, Double lttd,
                                        String loadingTime) {
        // Sends corrected loading weights to compensateLoad. The body always holds taskId, the
        // three loading weights and the photo URL and name, and adds each OCR value only when it
        // is non-empty. The OCR keys drop the edit prefix that the parameter names carry.
        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("loadingEmptyWeight", loadingEmptyWeight);
        params.put("loadingGrossWeight", loadingGrossWeight);
        params.put("loadingActualWeight", loadingActualWeight);
        if (!TextUtils.isEmpty(editEmptyWeightOcr)) {
            params.put("emptyWeightOcr", editEmptyWeightOcr);
        }
        if (!TextUtils.isEmpty(editGrossWeightOcr)) {
            params.put("grossWeightOcr", editGrossWeightOcr);
        }
        if (!TextUtils.isEmpty(editActualWeightOcr)) {
            params.put("actualWeightOcr", editActualWeightOcr);
        }
        params.put("loadingPhotoUrl", imgUrl);
        params.put("loadingPhotoName", photoName);
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/compensateLoad",
                params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object oj) {
                        // On success the view is told that the status changed and the alert is
                        // closed, but showFinishLoadView is not called, as it is after a first
                        // load.
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.updateWaybiiDetailStatusSuccess();
                        view.closeAlert();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        if (errorCode == ErrorCodes.WAYBILL_NET_WEIGHT_OVER_RUN) {
                            view.showNetWeightOverRunView(message);
                        } else {
                            view.onFail(message);
                        }
                    }
                });
    }


    /**
     * 重传数据
     *
     * @param taskId
     * @param numberOfShiftsDriver
     * @param loadingWeighing
     * @param actualWeight
     * @param actualWeightOcr
     * @param emptyWeight
     * @param emptyWeightOcr
     * @param grossWeight
     * @param grossWeightOcr
     * @param photoName
     * @param photoUrl
     * @param shiftPhotoUrl
     * @param shiftPhotoName
     * @param lgtd
     * @param lttd
     * @param loadingTime
     */
    @Override
    public void reUploadWeighingList(String taskId, String numberOfShiftsDriver, String loadingWeighing,
                                     String actualWeight, String actualWeightOcr, String emptyWeight,
                                     String emptyWeightOcr, String grossWeight, String grossWeightOcr,
                                     String photoName, String photoUrl, String shiftPhotoUrl, String shiftPhotoName,
                                     Double lgtd, Double lttd, String loadingTime, String unLoadingTime) {
        // Re-uploads a weighing list for the step chosen by loadingWeighing. Apart from taskId and
        // the coordinates, each field is sent only when non-empty, under generic keys such as
        // actualWeight and photoUrl rather than the loading- or unloading-prefixed ones.
        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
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
        params.put("longitude", lgtd);
        params.put("latitude", lttd);
        if (!TextUtils.isEmpty(loadingTime)) {
            params.put("loadingTime", loadingTime);
        }
        if (!TextUtils.isEmpty(unLoadingTime)) {
            params.put("unloadingTime", unLoadingTime);
        }
        // upTime copies the time of the chosen step. "1" takes loadingTime, "0" takes
        // unLoadingTime, and any other value, null included, sends no upTime. Unlike the time keys
        // above, upTime is put even when the chosen time is null or empty.
        if ("0".equals(loadingWeighing)) {//卸货
            params.put("upTime", unLoadingTime);
        } else if ("1".equals(loadingWeighing)) {//装货
            params.put("upTime", loadingTime);
        }

        // This endpoint is a POST, while the first uploads of the same data use PUT.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/reUploadWeighingList", params, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object oj) {
                if (view == null) return;

                view.hideProgressDialog();
                view.reUploadSuccess();
                view.closeAlert();
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;

                view.hideProgressDialog();
                if (errorCode == ErrorCodes.WAYBILL_NET_WEIGHT_OVER_RUN) {
                    view.showNetWeightOverRunView(message);
                } else {
                    view.onFail(message);
                }
            }
        });
    }

    /**
     * 车辆轨迹上报
     *
     * @param req
     */
    @Override
    public void uploadVehicleTrace(final ReqTraceInfo req, final int flag) {
        // Uploads one vehicle trace point without a progress dialog, and the bean becomes the body
        // map through MapUtil.objectToMap. flag is passed through untouched: to the view on
        // success, and into the stored record on failure.
        HashMap<String, Object> map = MapUtil.objectToMap(req);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,"mobile/waybill/addVehicleTraceNew",map,
                UploadRoutResult.class,new HttpServiceManager.CallBack<UploadRoutResult>(){

                    @Override
                    public void onResponse(UploadRoutResult uploadResult) {
                        if (view == null) return;

                        // The parsed UploadRoutResult and the caller's flag reach the view
                        // together. No dialog needs hiding because none was shown.
                        view.showUploadVehicleTraceView(uploadResult,flag);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // Failure turns the request into a DB_HistoryRoute record. Because the
                        // null check comes first, nothing is recorded once the view is gone.
                        if (view == null) return;

                        DB_HistoryRoute dbRoute=new DB_HistoryRoute();
                        // A fresh random UUID is the record id, so two failures for the same point
                        // produce two separate records.
                        dbRoute.setId(UUID.randomUUID().toString());
                        dbRoute.setAmapLatitude(req.getAmapLatitude());
                        dbRoute.setAmapLongitude(req.getAmapLongitude());
                        dbRoute.setSpd(req.getSpd());
                        dbRoute.setAgl(req.getAgl());
                        dbRoute.setBizId(req.getBizId());
                        // The vehicle number is copied only when non-empty; otherwise the record
                        // keeps its default for that field.
                        if(!TextUtils.isEmpty(req.getVehicleNo())){
                            dbRoute.setVehicleNo(req.getVehicleNo());
                        }
                        dbRoute.setFlag(flag);
                        // gtm holds the time of the failure, not the time of the original fix,
                        // formatted with DateUtils.YYYY_MM_DD_T_HH_MM_SS.
                        dbRoute.setGtm(DateUtils.DateToStringForPattern(new Date(System.currentTimeMillis()), DateUtils.YYYY_MM_DD_T_HH_MM_SS));

                        // The record is not stored here. It is posted on the default EventBus as a
                        // ServiceEvent with heart name UploadHistoryRoute and operation Add, and
                        // the subscribers of that event act on it.
                        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadHistoryRoute,
                                ServiceEvent.OperationType.Add, dbRoute));
                    }
                });
    }


    /**
     * 获取订单自动接单状态
     *
     * @param tenantDriverId
     */
    @Override
    public void getAutoOrderInfo(String tenantDriverId) {
        // Reads the automatic order-receiving setting of a driver, with tenantDriverId as the path
        // segment and an empty query map.
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, String> params = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/automaticDispatch/getAutomaticOrderReceivingSetting", "/" + tenantDriverId, params, AutoOrderInfo.class, new HttpServiceManager.CallBack<AutoOrderInfo>() {
            @Override
            public void onResponse(AutoOrderInfo autoOrderInfo) {
                if (view == null) return;

                view.hideProgressDialog();
                view.showAutoOrderStatus(autoOrderInfo);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;

                view.hideProgressDialog();
                view.onFail(message);
            }
        });

    }

    /**
     * 设置自动运单
     *
     * @param autoOrderInfo
     */
    @Override
    public void setAutoOrder(AutoOrderInfo autoOrderInfo) {
        // Saves the setting by posting the whole AutoOrderInfo bean as a map. Success only hides
        // the dialog and sends the view no confirmation, while failure goes to onFail.
        view.showProgressDialog("");

        HashMap<String, Object> map = MapUtil.objectToMap(autoOrderInfo);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/automaticDispatch/automaticOrderReceivingSetting", map, String.class,
                new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String response) {

                        view.hideProgressDialog();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * 检测是否是异常运单
     *
     * @param taskId 任务ID
     */
    @Override
    public void getAbnormalWaybill(String taskId) {
        // Asks whether the waybill of a task is abnormal. The answer comes from the kind of
        // callback as well as the code: a plain success means the waybill is not abnormal.
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/getAbnormalWaybill", params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object oj) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.showNonAbnormalWaybillView();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();

                        // Codes 1 and 2 are answers rather than errors and go to the matching view
                        // method. Any other code is a real failure.
                        if (errorCode == 1) {//运单是异常运单
                            view.showAbnormalWaybillView();
                        } else if (errorCode == 2) {//运单不是异常运单
                            view.showNonAbnormalWaybillView();
                        } else {
                            view.onFail(message);
                        }
                    }
                });
    }

    /**
     * 上传异常运单信息
     *
     * @param taskId            任务ID
     * @param dctReason         异常原因
     * @param dctAttPhotoUrl    异常凭证
     */
    @Override
    public void uploadAbnormalWaybillInfo(String taskId, String dctReason, String dctAttPhotoUrl) {
        // Saves the abnormal reason and the proof photo URL for a task through a PUT. All three
        // values are put even when null.
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("dctReason", dctReason);
        params.put("dctAttPhotoUrl", dctAttPhotoUrl);

        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/saveAbnormalWaybillInfo",
                params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object oj) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.showUploadAbnormalWaybillInfoSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * 司机人脸验证（任务详情那块）
     *
     * @param tenantDriverId
     */
    @Override
    public void checkDriverFaceVerify(String tenantDriverId) {
        // Asks whether the driver has to pass face verification, with tenantDriverId as the path
        // segment. The Boolean reply goes to the view unchanged.
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, String> params = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileFaceVerifyDriver/checkDriverFaceVerify", "/" + tenantDriverId, params, Boolean.class, new HttpServiceManager.CallBack<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                if (view == null) return;

                view.hideProgressDialog();
                view.showCheckDriverFaceVerifyView(response);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;

                view.hideProgressDialog();

                // Failure is not reported through onFail. It is reported as a FaceVerifyResult
                // with result false and the server message, the same shape that getCertifyId and
                // getFaceMatchResult use, so a single view method receives every face-check
                // failure.
                FaceVerifyResult resultInfo = new FaceVerifyResult();
                resultInfo.setResult(false);
                resultInfo.setMsg(message);
                view.showGetFaceMatchResultView(resultInfo);
            }
        });
    }

    /**
     * 获取认证id（任务详情那块）
     *
     * @param tenantDriverId
     * @param metaInfo
     */
    @Override
    public void getCertifyId(String tenantDriverId, String metaInfo) {
        // Requests a certify id for the driver, using the metaInfo string the caller supplies. The
        // whole GetCertifyIdResult goes to the view.
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("tenantDriverId", tenantDriverId);
        params.put("metaInfo", metaInfo);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileFaceVerifyDriver/getCertifyId",
                params, GetCertifyIdResult.class, new HttpServiceManager.CallBack<GetCertifyIdResult>() {
                    @Override
                    public void onResponse(GetCertifyIdResult response) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.showGetCertifyIdView(response);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();

                        FaceVerifyResult resultInfo = new FaceVerifyResult();
                        resultInfo.setResult(false);
                        resultInfo.setMsg(message);
                        view.showGetFaceMatchResultView(resultInfo);
                    }
                });
    }

    /**
     * 获取认证结果（任务详情那块）
     *
     * @param taskId
     * @param certifyId
     * @param tenantDriverId
     */
    @Override
    public void getFaceMatchResult(String taskId, String certifyId, String tenantDriverId) {
        // Fetches the face match outcome for a task and certifyId. On success the server's
        // FaceVerifyResult is passed through, so the view sees the same type on both paths.
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("certifyId", certifyId);
        params.put("tenantDriverId", tenantDriverId);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileFaceVerifyDriver/getFaceMatchResult",
                params, FaceVerifyResult.class, new HttpServiceManager.CallBack<FaceVerifyResult>() {
                    @Override
                    public void onResponse(FaceVerifyResult response) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.showGetFaceMatchResultView(response);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();

                        FaceVerifyResult resultInfo = new FaceVerifyResult();
                        resultInfo.setResult(false);
                        resultInfo.setMsg(message);
                        view.showGetFaceMatchResultView(resultInfo);
                    }
                });
    }

    /**
     * Checks a client against a whitelist. clientId is wrapped as "/id/" with a trailing slash,
     * the body map is empty, and taskType is echoed back to the view with the result.
     */
    @Override
    public void queryClientWhiteList(int taskType, String clientId) {
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "freightNetwork/queryClientWhiteList", "/" + clientId + "/", params, CheckWhiteResult.class, new HttpServiceManager.CallBack<CheckWhiteResult>() {
            @Override
            public void onResponse(CheckWhiteResult response) {
                if (view == null) return;

                view.hideProgressDialog();
                view.showWhiteResultView(taskType, response);
            }

            // Failure only hides the dialog; no message reaches the view.
            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;

                view.hideProgressDialog();
            }
        });
    }

    /**
     * Asks whether the task must go through checkSendMOT, and passes the result to the view
     * together with the caller's taskType.
     */
    @Override
    public void checkSendMOT(String taskId, int taskType) {
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        // taskId must be a decimal string that fits a long. Otherwise Long.valueOf throws
        // NumberFormatException here, before the request is made.
        params.put("taskId", Long.valueOf(taskId));

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/checkSendMOT",
                params, CheckSendMOTResult.class, new HttpServiceManager.CallBack<CheckSendMOTResult>() {
                    @Override
                    public void onResponse(CheckSendMOTResult response) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.showCheckSendMOTView(response, taskType);
                    }

                    // Failure is silent apart from hiding the dialog.
                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Looks up the loading place and the receiving place in a single call. info and taskType are
     * carried through to the view unchanged.
     */
    @Override
    public void getDeliveryPlace(int taskType, CheckSendMOTResult info, Long loadingPlaceId, Long receivePlaceId) {
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        // The two ids are sent as an array in the order loading, receiving. Since they are boxed
        // Longs, either element may be null.
        params.put("placeIdList", new Long[]{loadingPlaceId, receivePlaceId});

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "freightNetwork/getDeliveryPlace",
                params, PlaceInfoList.class, new HttpServiceManager.CallBack<PlaceInfoList>() {
                    @Override
                    public void onResponse(PlaceInfoList response) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        // The view is updated only when exactly two places come back. A reply with
                        // one place, or with none, only hides the dialog. The list goes to the
                        // view in the order the server returned it.
                        if (response != null && response.getPlaceList() != null
                                && response.getPlaceList().size() == 2) {
                            view.showDeliveryPlaceView(taskType, info, response.getPlaceList());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                    }
                });
    }

    /**
     * Fire-and-forget log post. No dialog is shown and both callbacks are empty, so neither
     * success nor failure affects the view.
     */
    @Override
    public void sendAppPushLog(ReqMOTAppPushLog req) {
        if (view == null) return;

        HashMap<String, Object> params = MapUtil.objectToMap(req);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "freightNetwork/saveAppPushLog",
                params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {

                    }

                    @Override
                    public void onFail(int errorCode, String message) {

                    }
                });
    }

    @Override
    public void queryUnloadedTaskList() {
        if (view == null) return;

        // Works from MOTOrderInfo rows stored in the local database rather than from caller input.
        // With a null or empty list it returns without a dialog or a request.
        List<MOTOrderInfo> list = DBManager.getInstance().loadAllData(MOTOrderInfo.class);

        if (list != null && list.size() != 0) {

            // Prints a trace line only when Config.environmentFlag_ZT equals 2. It has no effect
            // on the request.
            if(Config.environmentFlag_ZT==2){
                System.err.println(">>>>> MOT 进入网货平台补偿逻辑");
            }

            view.showProgressDialog("");

            // Collects the task id of each stored row, duplicates included, in the order the
            // database returned them, and sends them as a list under taskIds.
            List<Object> taskIds = new ArrayList<>();
            for (MOTOrderInfo info : list) {
                taskIds.add(info.getTaskId());
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("taskIds", taskIds);

            // sendMOTGuide replies with a JSON array parsed into UnloadedTaskList items. Failure
            // only hides the dialog.
            HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                    "mobile/waybill/sendMOTGuide", params, UnloadedTaskList.class,
                    new HttpServiceManager.ArrayCallBack<UnloadedTaskList>() {
                        @Override
                        public void onResponse(List<UnloadedTaskList> unloadedTaskList) {
                            if (view == null) return;

                            view.hideProgressDialog();
                            view.showMOTUnloadedTaskListView(unloadedTaskList);
                        }

                        @Override
                        public void onFail(int errorCode, String message) {
                            if (view == null) return;

                            view.hideProgressDialog();
                        }
                    });
        }
    }

    /**
     * Fetches the fee list of a task, with taskId as the path segment.
     */
    @Override
    public void queryTaskFee(String taskId) {
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, String> params = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/queryTaskFee", "/" + taskId, params, WaybillFeeList.class, new HttpServiceManager.CallBack<WaybillFeeList>() {
            @Override
            public void onResponse(WaybillFeeList response) {
                if (view == null) return;

                view.hideProgressDialog();
                // A null response or a null fee list is replaced by an empty ArrayList, so on
                // success the view always receives a list, never null.
                if (response != null && response.getFeeDetailDTOS() != null) {
                    view.showQueryTaskFeeView(response.getFeeDetailDTOS());
                } else {
                    view.showQueryTaskFeeView(new ArrayList<>());
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;

                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * Two chained requests share one progress dialog. The first looks up the vehicle by plate
     * number; then, inside its success callback, the second looks up unloadingPlaceId. The dialog
     * is hidden only when the chain ends, either by the second call's reply or by a failure of
     * either call.
     */
    @Override
    public void queryVehicleAndPlace(String vehicleNo, Long unloadingPlaceId, String source) {
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("vehicleNo", vehicleNo);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getVehicleByVehicleNo",
                params, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo vehicleInfo) {
                        if (view == null) return;

                        // This inner params shadows the outer map. It holds a single id, so a
                        // correct reply holds exactly one place.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placeIdList", new Long[]{unloadingPlaceId});

                        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "freightNetwork/getDeliveryPlace",
                                params, PlaceInfoList.class, new HttpServiceManager.CallBack<PlaceInfoList>() {
                                    @Override
                                    public void onResponse(PlaceInfoList response) {
                                        if (view == null) return;

                                        view.hideProgressDialog();
                                        // Only a list of exactly one place passes. The vehicle
                                        // from the first call, that place and the caller's source
                                        // then go to the view together. An empty list, or one with
                                        // two or more places, gives the fixed message instead.
                                        if (response != null && response.getPlaceList() != null
                                                && response.getPlaceList().size() == 1) {
                                            view.showVehicleAndPlaceView(vehicleInfo, response.getPlaceList().get(0), source);
                                        } else {
                                            view.onFail("卸点信息不对");
                                        }
                                    }

                                    @Override
                                    public void onFail(int errorCode, String message) {
                                        if (view == null) return;

                                        // A failed place lookup hides the dialog and reports
                                        // the error, like a failed vehicle lookup.
                                        view.hideProgressDialog();
                                        view.onFail(message);
                                    }
                                });
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * Sends the URL of an uploaded weigh-note image for OCR, along with the task and the place
     * type. No configuration check is made first.
     */
    @Override
    public void getWeightNoteAIDC(String taskId, String uploadImg, int unloadingPlaceType) {
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("url", uploadImg);
        params.put("type", unloadingPlaceType);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/bgAppOcrByPhoto", params, WeightNoteInfo.class, new HttpServiceManager.CallBack<WeightNoteInfo>() {
            @Override
            public void onResponse(WeightNoteInfo weightNoteInfo) {
                if (view == null) return;

                view.hideProgressDialog();
                // The result is accepted only when all three unloading weights are present. If
                // gross and actual are set but empty is null, for example, the whole reply becomes
                // null for the view, so partial readings are never shown.
                if (weightNoteInfo == null || weightNoteInfo.getUnloadingGrossWeight() == null ||
                        weightNoteInfo.getUnloadingActualWeight() == null ||
                        weightNoteInfo.getUnloadingEmptyWeight() == null) {
                    view.showWeightNoteAIDCView(null);
                } else {
                    view.showWeightNoteAIDCView(weightNoteInfo);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;

                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * Makes the same OCR request, gated by a remote switch. The first call reads the
     * ocr/APPLoadUnload configuration, and only an enabled switch leads to the second call.
     */
    @Override
    public void getWeightNoteAIDC_Normal(String taskId, String uploadImg, int unloadingPlaceType) {
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        // cmpCode and cnfCode pick out the single switch entry that is read below.
        params.put("cmpCode", "ocr");
        params.put("cnfCode", "APPLoadUnload");

        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/cnf/queryCnfList", params, ConfigInfo.class, new HttpServiceManager.ArrayCallBack<ConfigInfo>() {
            @Override
            public void onResponse(List<ConfigInfo> response) {
                if (view == null) return;

                // The dialog is hidden after the config reply and shown again if the OCR request
                // goes out.
                view.hideProgressDialog();
                // Taken together, the two size tests require exactly one entry. A null list, an
                // empty one, or one with two or more entries all end in the fixed error message
                // below.
                if (response != null && response.size() != 0 && response.size() <= 1) {
                    ConfigInfo result = response.get(0);
                    // A null entry, an empty or "0" value, or status 0 ends the flow silently,
                    // with the dialog already hidden.
                    if (result == null || TextUtils.isEmpty(result.getCnfValue()) ||
                            "0".equals(result.getCnfValue()) || result.getStatus() == 0) {
                        return;
                    }
                    // The OCR request needs status 1 and value "1". Other combinations that passed
                    // the test above, such as status 1 with value "2", also end silently.
                    if (result != null && result.getStatus() != 0 && result.getStatus() == 1 && "1".equals(result.getCnfValue())) {
                        view.showProgressDialog("");

                        // Shadows the outer params; the body matches the one that
                        // getWeightNoteAIDC builds.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("taskId", taskId);
                        params.put("url", uploadImg);
                        params.put("type", unloadingPlaceType);

                        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/bgAppOcrByPhoto", params, WeightNoteInfo.class, new HttpServiceManager.CallBack<WeightNoteInfo>() {
                            @Override
                            public void onResponse(WeightNoteInfo weightNoteInfo) {
                                if (view == null) return;

                                view.hideProgressDialog();
                                // Applies the same all-three-weights rule as getWeightNoteAIDC.
                                if (weightNoteInfo == null || weightNoteInfo.getUnloadingGrossWeight() == null ||
                                        weightNoteInfo.getUnloadingActualWeight() == null ||
                                        weightNoteInfo.getUnloadingEmptyWeight() == null) {
                                    view.showWeightNoteAIDCView(null);
                                } else {
                                    view.showWeightNoteAIDCView(weightNoteInfo);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                if (view == null) return;

                                view.hideProgressDialog();
                                view.onFail(message);
                            }
                        });
                    }
                } else {
                    view.onFail("ocr开关配置不对");
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;

                view.hideProgressDialog();
                view.onFail(message);
            }
        });
    }

    /**
     * Looks up a vehicle by plate number at the same endpoint as the first step of
     * queryVehicleAndPlace, and passes the VehicleInfo straight to the view.
     */
    @Override
    public void getVehicleInfo(String vehicleNo) {
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("vehicleNo", vehicleNo);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/getVehicleByVehicleNo",
                params, VehicleInfo.class, new HttpServiceManager.CallBack<VehicleInfo>() {
                    @Override
                    public void onResponse(VehicleInfo vehicleInfo) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.showVehicleInfoView(vehicleInfo);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * Checks a plate number against a photo for a load or unload step. taskId must parse as a
     * long, since Long.valueOf throws NumberFormatException otherwise.
     */
    @Override
    public void checkVehicleNo(int taskType, String taskId, String vehicleNo, String url) {
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("vehicleNo", vehicleNo);
        params.put("url", url);
        params.put("taskId", Long.valueOf(taskId));
        // taskType 1 maps to stepCode 13. Every other value, such as 2 or 0, maps to 14.
        params.put("stepCode", taskType == 1 ? 13 : 14);//13为装货 14为卸货

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/mobileVehicle/checkVehicleNo",
                params, Integer.class, new HttpServiceManager.BaseCallBack<Integer>() {
                    @Override
                    public void onResponse(Integer data, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.showCheckVehicleNoView(taskType, data, message);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * Uploads a loading operation photo. taskId is sent as a Long and must parse as one.
     * Coordinates are added only when info is non-null, so without a location the body has no
     * longitude or latitude keys.
     */
    @Override
    public void uploadLoadingOperationPhoto(String taskId, String loadingOperationPhotoUrl,
                                            String loadingOperationPhotoName, String placeId,
                                            LocationInfo info) {
        if (view == null) return;

        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", Long.valueOf(taskId));
        params.put("loadingOperationPhotoUrl", loadingOperationPhotoUrl);
        params.put("loadingOperationPhotoName", loadingOperationPhotoName);
        if (info != null) {
            params.put("longitude", info.getLongitude());
            params.put("latitude", info.getLatitude());
        }

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/uploadLoadingOperationPhoto",
                params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object dataInfo) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.showUploadLoadingOperationPhotoSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * Mirrors the loading upload for the unloading step, with unloading key names and its own
     * endpoint. The same taskId and location rules apply.
     */
    @Override
    public void uploadUnloadingOperationPhoto(String taskId, String unloadingOperationPhotoUrl,
                                              String unloadingOperationPhotoName, String placeId,
                                              LocationInfo info) {
        if (view == null) return;

        view.showProgressDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", Long.valueOf(taskId));
        params.put("unloadingOperationPhotoUrl", unloadingOperationPhotoUrl);
        params.put("unloadingOperationPhotoName", unloadingOperationPhotoName);
        if (info != null) {
            params.put("longitude", info.getLongitude());
            params.put("latitude", info.getLatitude());
        }

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/uploadUnloadingOperationPhoto",
                params, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.showUploadUnloadingOperationPhotoSuccess();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * Checks, before unloading, whether a charging application exists for the task number. A plain
     * success means none exists.
     */
    @Override
    public void unloadCheckApplyChargeElectric(String taskNo) {
        if (view == null) return;

        view.showProgressDialog("");

        // The map is created inline and left empty, because only the path carries data.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/chargeChangeElectric/unloadCheckApplyChargeElectric", "/" + taskNo, new HashMap<String, String>(), Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object oj) {
                if (view == null) return;

                view.hideProgressDialog();
                view.showNoApplyChargeElectricView();
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (view == null) return;

                view.hideProgressDialog();
                // Two failure codes are answers rather than errors. 101 goes to
                // showChargingElectricView and 100 to showExistApplyChargeElectricView, each with
                // the server message, and any other code reaches onFail.
                if (errorCode == 101) {
                    view.showChargingElectricView(message);
                }
                else if (errorCode == 100) {
                    view.showExistApplyChargeElectricView(message);
                }
                else {
                    view.onFail(message);
                }
            }
        });
    }

    /**
     * Applies for charging by task number, with the position under longitudeApp and latitudeApp.
     * The values are primitive doubles boxed into the map, so they are never null.
     */
    @Override
    public void queryChargeElectric(String taskNo, double longitude, double latitude) {
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("taskNo", taskNo);
        params.put("longitudeApp", longitude);
        params.put("latitudeApp", latitude);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/applyChargeElectricByTaskNo", params, ChargeElectricRecordInfo.class,
                new HttpServiceManager.CallBack<ChargeElectricRecordInfo>() {
                    @Override
                    public void onResponse(ChargeElectricRecordInfo info) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.showChargeElectricView(info);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * 取消应用
     */
    @Override
    public void cancelAppTask(String taskNo) {
        // Cancels by task number with a GET whose path ends in that number. The reply body is
        // ignored.
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, String> params = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/chargeChangeElectric/cancelAppTask", "/" + taskNo, params, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.showCancelAppTaskView();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * 查询提示信息
     */
    @Override
    public void queryTaskPointMessage(String taskId, int operateStep) {
        // Fetches the prompt message for a task at a given operate step. operateStep is sent as an
        // Integer without any range check.
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("operateStep", operateStep);

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/member/taskPointMessage", params, TaskPointMessageInfo.class,
                new HttpServiceManager.CallBack<TaskPointMessageInfo>() {
                    @Override
                    public void onResponse(TaskPointMessageInfo info) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.showTaskPointMessageView(info);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * Uses the requestGET overload that takes no path suffix. The server time string is handed to
     * the view unparsed.
     */
    @Override
    public void getServerTime() {
        if (view == null) return;

        view.showProgressDialog("");

        HashMap<String, String> params = new HashMap<>();

        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/homepage/getServerTime", params, String.class,
                new HttpServiceManager.CallBack<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.getServerTimeSuccess(response);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }

    /**
     * 获取装卸点距离
     *
     * @param dpId 装卸点Id
     */
    @Override
    public void getLoadUnloadDistance(int taskStatus, String dpId, LocationInfo info) {
        // Fetches the fence radius data for a load or unload point, sending the same body as
        // checkFenceRadius. info must be non-null for the same reason as there.
        view.showProgressDialog("");

        HashMap params = new HashMap<>();
        params.put("tenantDpId", dpId);
        params.put("dpLongitude", "" + info.getLongitude());
        params.put("dpLatitude", "" + info.getLatitude());

        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getFenceRadius",
                params, LoadUnloadInfo.class, new HttpServiceManager.CallBack<LoadUnloadInfo>() {
                    // Inside this callback, info is the LoadUnloadInfo reply, which shadows the
                    // LocationInfo parameter, so the location is no longer reachable by that name
                    // here.
                    @Override
                    public void onResponse(LoadUnloadInfo info) {
                        if (view == null) return;
                        view.hideProgressDialog();
                        view.getLoadUnloadDistanceSuccess(taskStatus, info);
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (view == null) return;

                        view.hideProgressDialog();
                        view.onFail(message);
                    }
                });
    }
}
