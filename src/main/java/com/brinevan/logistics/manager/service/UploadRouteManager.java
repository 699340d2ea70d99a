/*
 * Tracks a single active waybill, stored as one database record, and sends its current location
 * through the presenter at an interval taken from server responses. addOrder replaces the waybill
 * and restarts the cycle, deleteOrder clears it, and the constructor resumes a stored one. Each
 * run compares the time since preTime with the interval: when it is due it requests a location fix
 * and uploads it, otherwise it reschedules for the remaining time. The presenter reports back
 * through uploadVehicleTraceSuccess, which either ends the cycle or stores the new interval and
 * schedules the next run, or through uploadVehicleTraceFail, which reschedules and publishes the
 * failed point as a history-route Add event.
 */
package com.brinevan.logistics.manager.service;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.waybill.DB_WaybillRoute;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.service.IBackGroundServicePresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;

import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class UploadRouteManager extends BaseManager {

    private Context mContext;
    private Handler mHandler;
    /**
     * Current waybill, or null when none is active; the callbacks check for null because
     * deleteOrder can clear it while a location request or an upload is still pending.
     */
    private DB_WaybillRoute mWaybillRoute;
    private IBackGroundServicePresenter presenter;
    /**
     * Time the last location fix arrived and the request was built; uploadVehicleTraceFail uses it
     * as the timestamp of the cached point.
     */
    private Date uploadTime;

    public UploadRouteManager(Context context, Handler handler, IBackGroundServicePresenter presenter) {
        mContext = context;
        mHandler = handler;
        this.presenter = presenter;
        // Reloads the waybill saved by addOrder or by a successful upload, so uploads resume after
        // the service is recreated.
        mWaybillRoute = DBManager.getInstance().loadSingleData(DB_WaybillRoute.class);
        if (Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog(">>>>> 轨迹上传 初始化 读取缓存记录：" + (JsonUtil.objectToString(mWaybillRoute)));
        }
        if (mWaybillRoute != null && !TextUtils.isEmpty(mWaybillRoute.getTaskId())) {
            mHandler.post(uploadRouteRunnable);
        }
    }

    public void start() {
        isRun = true;
    }

    public void stop() {
        isRun = false;
        mHandler.removeCallbacks(uploadRouteRunnable);
    }

    public void onDestroy() {
        stop();
    }

    public void addOrder(DB_WaybillRoute route) {
        mWaybillRoute = route;
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>> 轨迹上传 服务， 接收到新运单, 当前运单taskId：" + mWaybillRoute.getTaskId());
            FileUtils.writeLog(">>>>> 轨迹上传 服务， 接收到新运单, 当前运单taskId：" + mWaybillRoute.getTaskId());
        }
        DBManager.getInstance().saveSingleData(mWaybillRoute);
        // Pending runs are removed first so that only one chain of the runnable is scheduled for
        // the new waybill.
        mHandler.removeCallbacks(uploadRouteRunnable);
        mHandler.post(uploadRouteRunnable);
    }

    public void deleteOrder(DB_WaybillRoute waybillRoute) {
        if (mWaybillRoute == null) {
            return;
        }
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> 轨迹上传 服务， 接收到删除运单, 当前运单taskId：" + mWaybillRoute.getTaskId());
            FileUtils.writeLog(">>>>> 轨迹上传 服务， 接收到删除运单, 当前运单taskId：" + mWaybillRoute.getTaskId());
        }
        // With the field cleared, pending location callbacks return early and the runnable does
        // nothing.
        mWaybillRoute = null;
        try {
            DBManager.getInstance().deleteSingleData(DB_WaybillRoute.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHandler.removeCallbacks(uploadRouteRunnable);
    }

    public void uploadVehicleTraceSuccess(UploadRoutResult uploadRoutResult) {
        if (mWaybillRoute == null) {
            return;
        }
        if (Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog(">>>>> 轨迹上传 服务， 上传轨迹成功：" + mWaybillRoute.getTaskId());
        }
        // An upload flag of 0 ends tracking: the stored record is deleted and no further run is
        // scheduled.
        if (uploadRoutResult.getUploadFlag() == 0) {
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog(">>>>> 轨迹上传 服务， 关闭上传轨迹服务");
            }
            try {
                DBManager.getInstance().deleteSingleData(DB_WaybillRoute.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler.removeCallbacks(uploadRouteRunnable);
            return;
        }
        if (Config.environmentFlag_ZT == 2) {
            // The logged preTime is still the previous value, because it is updated on the next
            // lines.
            FileUtils.writeLog(">>>>> 轨迹上传 服务， 更新运单：" + mWaybillRoute.getTaskId() + "，下次发送间隔：" + mWaybillRoute.getPreTime());
        }
        // The server's interval and the current time are saved together. With an interval of
        // 60000, the run posted below fires after 60 s and finds the elapsed time at least equal
        // to the interval, so it uploads.
        mWaybillRoute.setInterval(uploadRoutResult.getInterval());
        mWaybillRoute.setPreTime(System.currentTimeMillis());

        DBManager.getInstance().saveSingleData(mWaybillRoute);
        mHandler.postDelayed(uploadRouteRunnable, mWaybillRoute.getInterval());
    }

    Runnable uploadRouteRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWaybillRoute != null && !TextUtils.isEmpty(mWaybillRoute.getTaskId())) {
                long currTime = System.currentTimeMillis();
                if (Config.environmentFlag_ZT == 2) {
                    // toString() here is called on the anonymous Runnable, not on the waybill.
                    System.out.println(">>>>>> 轨迹上传 服务， 上传心跳运行, 目前运单taskId：" + mWaybillRoute.getTaskId() + toString());
                    FileUtils.writeLog(">>>>> 轨迹上传 服务， 上传心跳运行, 目前运单taskId：" + mWaybillRoute.getTaskId() + toString());
                }
                // With an interval of 60000 and preTime 20 s ago, the run is not due, so the else
                // branch reschedules it in 40000 ms.
                if (currTime - mWaybillRoute.getPreTime() >= mWaybillRoute.getInterval()) {
                    //上次上传时间距离现在时间大于 发送间隔
                    LocationManager locationManager = new LocationManager(mContext);
                    locationManager.getLocation(new LocationManager.LocationCallBack() {
                        @Override
                        public void getLocationInfo(LocationInfo locationInfo) {
                            if (mWaybillRoute == null) {
                                return;
                            }
                            if (Config.environmentFlag_ZT == 2) {
                                System.out.println(">>>>>> 轨迹上传 服务， 上传轨迹, 目前运单taskId：" + mWaybillRoute.getTaskId());
                                FileUtils.writeLog(">>>>> 轨迹上传 服务， 上传轨迹, 目前运单taskId：" + mWaybillRoute.getTaskId());
                            }
                            uploadTime = new Date(System.currentTimeMillis());
                            //发起轨迹上传网络请求
                            ReqTraceInfo traceInfo = new ReqTraceInfo();
                            // taskId is parsed with Long.valueOf, so it must be a decimal number.
                            traceInfo.setBizId(Long.valueOf(mWaybillRoute.getTaskId()));
                            if (!TextUtils.isEmpty(mWaybillRoute.getVehicleNo())) {
                                traceInfo.setVehicleNo(mWaybillRoute.getVehicleNo());
                            }
                            traceInfo.setAmapLatitude(String.valueOf(locationInfo.getLatitude()));
                            traceInfo.setAmapLongitude(String.valueOf(locationInfo.getLongitude()));
                            traceInfo.setSpeed(String.valueOf(locationInfo.getSpeed()));
                            traceInfo.setAngle(String.valueOf(locationInfo.getBearing()));
                            // Nothing is rescheduled here; the next run is posted by
                            // uploadVehicleTraceSuccess or uploadVehicleTraceFail.
                            presenter.uploadVehicleTrace(traceInfo);
                        }

                        @Override
                        public void onFail(String s) {
                            if (mWaybillRoute == null) {
                                return;
                            }
                            if (Config.environmentFlag_ZT == 2) {
                                System.out.println(">>>>> 轨迹上传 服务， 上传轨迹， 定位失败, 目前运单taskId：" + mWaybillRoute.getTaskId());
                                FileUtils.writeLog(">>>>> 轨迹上传 服务， 上传轨迹， 定位失败, 目前运单taskId：" + mWaybillRoute.getTaskId());
                            }
                            // preTime is left unchanged, so when this delayed run fires it is due
                            // at once and requests a fix again.
                            mHandler.postDelayed(uploadRouteRunnable, mWaybillRoute.getInterval());
                        }
                    });
                } else {
                    if (Config.environmentFlag_ZT == 2) {
                        System.out.println(">>>>> 轨迹上传 运单未达到间隔时间，距离下次上传间隔：" + (mWaybillRoute.getInterval() - (currTime - mWaybillRoute.getPreTime())));
                        FileUtils.writeLog(">>>>> 轨迹上传 运单未达到间隔时间，距离下次上传间隔：" + (mWaybillRoute.getInterval() - (currTime - mWaybillRoute.getPreTime())));
                    }
                    // Waits only the remaining part of the interval.
                    mHandler.postDelayed(uploadRouteRunnable, mWaybillRoute.getInterval() - (currTime - mWaybillRoute.getPreTime()));
                }
            }
        }
    };

    public void uploadVehicleTraceFail(ReqTraceInfo traceInfo) {
        if (Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog(">>>>> 轨迹上传 服务， 上传失败， 准备下次发送");
        }
        if (mWaybillRoute != null) {
            // Retries after a full interval while leaving preTime unchanged.
            mHandler.postDelayed(uploadRouteRunnable, mWaybillRoute.getInterval());
        }
        //缓存历史轨迹
        DB_HistoryRoute historyRoute = new DB_HistoryRoute();
        // A random UUID gives each cached point its own row.
        historyRoute.setId(UUID.randomUUID().toString());
        historyRoute.setAmapLatitude(traceInfo.getAmapLatitude());
        historyRoute.setAmapLongitude(traceInfo.getAmapLongitude());
        historyRoute.setSpd(traceInfo.getSpd());
        historyRoute.setAgl(traceInfo.getAgl());
        historyRoute.setBizId(traceInfo.getBizId());
        if (!TextUtils.isEmpty(traceInfo.getVehicleNo())) {
            historyRoute.setVehicleNo(traceInfo.getVehicleNo());
        }
        // The point is stamped with uploadTime, which is formatted by the DateUtils pattern,
        // rather than with the time of the failure.
        historyRoute.setGtm(DateUtils.DateToStringForPattern(uploadTime, DateUtils.YYYY_MM_DD_T_HH_MM_SS));

        // The cached point is handed to EventBus subscribers as an UploadHistoryRoute Add event
        // instead of being written to the database here.
        ServiceEvent event = new ServiceEvent(ServiceEvent.HeartName.UploadHistoryRoute, ServiceEvent.OperationType.Add, historyRoute);
        EventBus.getDefault().post(event);
    }
}
