/*
 * Callback contract through which a background service's presenter reports results to its view.
 * Most methods come in success and failure pairs: app liveness checks, automatic order receiving,
 * vehicle trace uploads, history trace uploads, load or unload trace uploads and version checks.
 * The rest deliver MOT, sign and unloaded-task results, or are argument-free prepareNext calls
 * that ask the implementer to set up the next round.
 */
package com.brinevan.logistics.service.iview;

import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.service.AutoOrderReceiveInfo;
import com.brinevan.bsul.bean.service.CheckAppIsAliveResult;
import com.brinevan.bsul.bean.waybill.AutoSignInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.MOTOrderInfo;
import com.brinevan.bsul.bean.waybill.UnloadedTaskList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;

import java.util.List;

public interface IBackGroundServiceView {
    void showCheckAppIsAliveView(CheckAppIsAliveResult result);

    void showCheckAppIsAliveFail();

    void solveAutoOrderReceiveInfo(AutoOrderReceiveInfo info);

    void showAutoOrderReceiveFail(String info);

    /**
     * 发送自动接单心跳
     */
    void prepareNextAutoOrderReceiveHeart();

    void uploadVehicleTraceSuccess(UploadRoutResult result);

    /**
     * Unlike the other failure callbacks, this one is handed the ReqTraceInfo whose upload failed.
     */
    void uploadVehicleTraceFail(ReqTraceInfo reqTraceInfo);

    void uploadHistoryVehicleTracesSuccess(List<DB_HistoryRoute> mHistoryRoutes, boolean isOverSize);

    void uploadHistoryVehicleTracesFail();

    void showMOTUnloadedTaskListView(List<UnloadedTaskList> result);

    void uploadLoadOrUnloadVehicleTraceSuccess(UploadRoutResult result, AutoSignInfo info);

    void uploadLoadOrUnloadVehicleTraceFail();

    void showAppVersionUpdateView(VersionInfo versionInfo);

    void showAppVersionUpdateFail();

    void showCheckSendMOTView(CheckSendMOTResult result, int type);

    void showStopMOTOrder(MOTOrderInfo info);

    void solveSign(AutoSignInfo info);

    void prepareNextAutoSign();
}
