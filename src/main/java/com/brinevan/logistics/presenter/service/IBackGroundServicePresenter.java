/*
 * Declares void background requests for version checks, for uploading single, historical and load
 * or unload traces, and for auto check-in. It also declares push logs and liveness or heartbeat
 * calls keyed by order or vehicle.
 */
package com.brinevan.logistics.presenter.service;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.request.service.ReqMOTAppPushLog;
import com.brinevan.bsul.bean.waybill.AutoSignInfo;

import java.util.List;

public interface IBackGroundServicePresenter {

    void getAppVersionUpdate(String apkType);

    void uploadVehicleTrace(ReqTraceInfo params);

    /**
     * The boolean flag goes with the whole list of stored routes, not with each entry.
     */
    void uploadHistoryVehicleTraces(List<DB_HistoryRoute> params, boolean isFulltime);

    void requestAutoCheckIn(LocationInfo info);

    void uploadLoadOrUnloadVehicleTrace(ReqTraceInfo traceInfo,
                                        AutoSignInfo autoSignInfo);

    void queryUnloadedTaskList();

    void sendAppPushLog(ReqMOTAppPushLog params);

    void requestIsMOTStop(Long orderId);

    /**
     * Latitude and longitude are boxed Double here, so they can be null, unlike the primitive
     * doubles of requestAutoOrderReceiveHeart.
     */
    void checkAppIsAlive(String appName,Double lat,Double lon);

    void requestAutoOrderReceiveHeart(Long vehicleId, Long orderId,double latitude, double longitude);

    void checkSendMOT(Long orderId, int restTime);
}
