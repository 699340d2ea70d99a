/*
 * Connects a background-service view to the middle-office HTTP endpoints. Each method builds
 * request parameters, sends an asynchronous call through the HttpServiceManager singleton, and
 * hands the parsed result or the failure back to the one view given at construction. Because
 * results arrive later in callbacks, many callbacks check the view again before using it. The auto
 * check-in and auto order-receive heartbeat flows call the view's prepare-next methods on failure,
 * so the view can schedule the next attempt. Two methods read the local MOTOrderInfo table:
 * queryUnloadedTaskList collects its task ids, and requestIsMOTStop looks up a waybill's task
 * number in it.
 */
package com.brinevan.logistics.presenter.impl.service;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.service.ReqMOTAppPushLog;
import com.brinevan.bsul.bean.request.waybill.ReqArriveLoadOrUnload;
import com.brinevan.bsul.bean.service.AutoOrderReceiveInfo;
import com.brinevan.bsul.bean.service.CheckAppIsAliveResult;
import com.brinevan.bsul.bean.waybill.AutoSignInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.MOTOrderInfo;
import com.brinevan.bsul.bean.waybill.UnloadedTaskList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.presenter.service.IBackGroundServicePresenter;
import com.brinevan.logistics.service.iview.IBackGroundServiceView;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.MapUtil;
import com.brinevan.logistics.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BackGroundServicePresenterImpl implements IBackGroundServicePresenter {

    /**
     * Target of every result and failure callback; it is set only in the constructor and never
     * reassigned in this class.
     */
    private IBackGroundServiceView view;

    public BackGroundServicePresenterImpl(IBackGroundServiceView view) {
        this.view = view;
    }

    @Override
    public void requestAutoCheckIn(LocationInfo locationInfo) {
        if (view == null)
            return;

        ReqArriveLoadOrUnload autoCheckInParams = new ReqArriveLoadOrUnload();
        // Numbers become strings by concatenation, so a longitude of 120.5 is sent as "120.5".
        autoCheckInParams.setAmapLongitude(locationInfo.getLongitude() + "");  // 装卸货
        autoCheckInParams.setAmapLatitude(locationInfo.getLatitude() + "");
        autoCheckInParams.setSpd(locationInfo.getSpeed() + "");
        autoCheckInParams.setAgl(locationInfo.getBearing() + "");
        HashMap<String, Object> parameters = MapUtil.objectToMap(autoCheckInParams);
        // The coordinates go both in the body and in the URL path, so the path becomes
        // "mobile/waybill/optimizeAutoCheckIn/120.5/30.2" for longitude 120.5 and latitude 30.2.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/optimizeAutoCheckIn/" + locationInfo.getLongitude() + "/" + locationInfo.getLatitude(),
                parameters, AutoSignInfo.class, new HttpServiceManager.BaseCallBack<AutoSignInfo>() {
                    @Override
                    public void onResponse(AutoSignInfo response, String sourceData) {
                        // A flag value of 2 turns on file logging of the full response; other
                        // values skip it.
                        if (Config.environmentFlag_ZT == 2)
                            FileUtils.writeLog("请求自动签到接口成功, data:" + JsonUtil.objectToString(response));

                        view.solveSign(response);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null)
                            return;
                        if (Config.environmentFlag_ZT == 2) {
                            FileUtils.writeLog("请求自动签到接口失败, code:" + errCode + ",errMsg:" + errMsg);
                            System.out.println(">>>>>>> autoCheckIn error : " + errMsg);
                        }
                        // Called on every failure so the auto check-in cycle continues rather than
                        // stopping after one error.
                        view.prepareNextAutoSign();
                    }
                });
    }

    @Override
    public void checkSendMOT(final Long taskId, final int loadAndUnloadType) {
        if (view == null)
            return;

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("taskId", taskId);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkSendMOT",
                parameters, CheckSendMOTResult.class, new HttpServiceManager.CallBack<CheckSendMOTResult>() {
                    @Override
                    public void onResponse(CheckSendMOTResult response) {
                        if (view == null)
                            return;

                        view.showCheckSendMOTView(response, loadAndUnloadType);
                    }

                    // A failed check is dropped; the view gets no callback.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null)
                            return;
                    }
                });
    }

    @Override
    public void queryUnloadedTaskList() {
        if (view == null)
            return;

        // 从db表获取所有的正在运行的MOT任务信息
        List<MOTOrderInfo> allData = DBManager.getInstance().loadAllData(MOTOrderInfo.class);
        if (allData == null || allData.size() == 0)
            return;

        if (Config.environmentFlag_ZT == 2) {
            System.err.println(">>>>> MOT 进入网货平台补偿逻辑");
        }

        // 请求接口, 获取未卸货的任务列表
        List<Long> taskIds = new ArrayList<>();
        // Rows with a null taskId are skipped. Three rows, one with a null id, give a two-element
        // list; if every id is null, an empty list is still sent.
        for (MOTOrderInfo info : allData) {
            if (info.getTaskId() != null)
                taskIds.add(info.getTaskId());
        }

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("taskIds", taskIds);
        // Uses the array variant because the endpoint returns a list of UnloadedTaskList items,
        // which goes to the view as a whole.
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/sendMOTGuide",
                parameters, UnloadedTaskList.class, new HttpServiceManager.ArrayCallBack<UnloadedTaskList>() {
                    @Override
                    public void onResponse(List<UnloadedTaskList> response) {
                        if (view == null)
                            return;

                        view.showMOTUnloadedTaskListView(response);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    @Override
    public void requestAutoOrderReceiveHeart(Long tenantDriverId, Long tenantVehicleId, double longitude, double latitude) {
        if (view == null)
            return;

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("tenantDriverId", tenantDriverId);
        parameters.put("tenantVehicleId", tenantVehicleId);
        parameters.put("longitude", longitude);
        parameters.put("latitude", latitude);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/automaticDispatch/automaticOrderReceivingHeartbeat", parameters, AutoOrderReceiveInfo.class,
                new HttpServiceManager.BaseCallBack<AutoOrderReceiveInfo>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null)
                            return;
                        if (Config.environmentFlag_ZT == 2) {
                            FileUtils.writeLog("请求自动派单接口失败, code:" + errCode + ",errMsg:" + errMsg);
                            System.out.println(">>>>>>> AutoOrderReceiveHeart error : " + errMsg);
                        }
                        // A plain receive failure is shown to the user every time it occurs.
                        if (errCode == ErrorCodes.AUTO_ORDER_RECEIVE_FAIL) {
                            view.showAutoOrderReceiveFail(errMsg);
                        }else if (errCode == ErrorCodes.DRIVER_OR_VEHICLE_IS_BLACK) {
                            // The blacklist message appears only once. The preference defaults to
                            // true, is switched to false on the first display, and is not set back
                            // anywhere in this class, so later blacklist failures go straight to
                            // the next heartbeat.
                            boolean autoReceiveBlack = PrefsUtils.getInstance().getBoolVFromKey("auto_receive_black", true);
                            if (autoReceiveBlack) {
                                PrefsUtils.getInstance().setValue("auto_receive_black", false);
                                view.showAutoOrderReceiveFail(errMsg);  // 拉黑
                            }
                        }
                        view.prepareNextAutoOrderReceiveHeart();
                    }

                    @Override
                    public void onResponse(AutoOrderReceiveInfo response, String sourceData) {
                        if (Config.environmentFlag_ZT == 2)
                            FileUtils.writeLog("请求自动派单接口成功, data:" + JsonUtil.objectToString(response));

                        view.solveAutoOrderReceiveInfo(response);
                    }
                });
    }

    @Override
    public void sendAppPushLog(ReqMOTAppPushLog appPushLog) {
        if (view == null)
            return;

        HashMap<String, Object> parameters = MapUtil.objectToMap(appPushLog);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "freightNetwork/saveAppPushLog", parameters, Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }

    @Override
    public void requestIsMOTStop(final Long taskId) {
        HashMap<String, String> map = new HashMap<>();
        // The id is added to the path with a leading slash, so taskId 42 requests
        // "mobile/waybill/getWaybillById/42" with no query parameters.
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getWaybillById",
                "/" + taskId, map, WayDetailInfo.class, new HttpServiceManager.CallBack<WayDetailInfo>() {

                    @Override
                    public void onResponse(WayDetailInfo response) {
                        if (view == null)
                            return;
                        // 拿到运单号去MOT订单查询表查询
                        MOTOrderInfo motOrderInfo = DBManager.getInstance().loadData(MOTOrderInfo.class, response.getTaskNo());
                        if (motOrderInfo == null)
                            return;

                        view.showStopMOTOrder(motOrderInfo);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Failures are logged only when the flag is 2. Otherwise they are dropped
                        // without telling the view.
                        if (Config.environmentFlag_ZT == 2)
                            FileUtils.writeLog(">>>>> service taskId = " + taskId + "getWaybillById onFail， code: " + errCode + ", errMsg: " + errMsg);
                        if (view == null)
                            return;
                    }
                });
    }

    @Override
    public void uploadVehicleTrace(final ReqTraceInfo trace) {
        HashMap<String, Object> parameters = MapUtil.objectToMap(trace);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/addVehicleTraceNew", parameters, UploadRoutResult.class,
                new HttpServiceManager.CallBack<UploadRoutResult>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null)
                            return;
                        view.uploadVehicleTraceFail(trace);
                    }

                    @Override
                    public void onResponse(UploadRoutResult response) {
                        if (view == null)
                            return;
                        view.uploadVehicleTraceSuccess(response);
                    }
                });
    }

    @Override
    public void uploadLoadOrUnloadVehicleTrace(ReqTraceInfo trace, final AutoSignInfo signInfo) {
        HashMap<String, Object> parameters = MapUtil.objectToMap(trace);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/addVehicleTraceNew", parameters, UploadRoutResult.class,
                new HttpServiceManager.CallBack<UploadRoutResult>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view == null)
                            return;
                        view.uploadLoadOrUnloadVehicleTraceFail();
                    }

                    @Override
                    public void onResponse(UploadRoutResult response) {
                        if (view == null)
                            return;
                        view.uploadLoadOrUnloadVehicleTraceSuccess(response, signInfo);
                    }
                });
    }

    @Override
    public void uploadHistoryVehicleTraces(final List<DB_HistoryRoute> routeList, final boolean hasMore) {
        // The route list is posted directly as the request body rather than converted through
        // MapUtil like the other requests.
        HttpServiceManager.getInstance()
                .requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/batchSaveHistoryVehicleTraces",
                        routeList, Object.class, new HttpServiceManager.BaseCallBack<Object>() {

                            @Override
                            public void onResponse(Object response, String sourceData) {
                                if (view == null)
                                    return;
                                // routeList and hasMore are returned unchanged, so the view can
                                // tell which routes were accepted and whether the caller said more
                                // remain.
                                view.uploadHistoryVehicleTracesSuccess(routeList, hasMore);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                if (view == null)
                                    return;
                                view.uploadHistoryVehicleTracesFail();
                            }
                        });
    }

    @Override
    public void getAppVersionUpdate(String versionName) {
        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "system/appUpdate/appLatestVersion", "/" + versionName, new HashMap<String, Object>(), VersionInfo.class,
                new HttpServiceManager.CallBack<VersionInfo>() {
                    @Override
                    public void onResponse(VersionInfo response) {
                        view.showAppVersionUpdateView(response);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        view.showAppVersionUpdateFail();
                    }
                });
    }

    @Override
    public void checkAppIsAlive(String tenantUserId, Double latitude, Double longitude) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("tenantUserId", tenantUserId);
        // A null coordinate leaves its key out of the map entirely instead of sending a null
        // value, so sending only a latitude puts two keys in the request.
        if (latitude != null)
            parameters.put("latitude", latitude);
        if (longitude != null)
            parameters.put("longitude", longitude);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN_TAX,
                "mobile/mobileDriver/checkAppIsAlive", parameters, CheckAppIsAliveResult.class,
                new HttpServiceManager.CallBack<CheckAppIsAliveResult>() {
                    @Override
                    public void onResponse(CheckAppIsAliveResult response) {
                        view.showCheckAppIsAliveView(response);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        view.showCheckAppIsAliveFail();
                    }
                });
    }


}
