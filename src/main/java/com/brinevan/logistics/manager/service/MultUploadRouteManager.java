/*
 * Uploads vehicle position traces for several waybill tasks, each on its own
 * MultUploadRouteRunnable posted to the shared handler and tracked in mList. The constructor
 * restores tasks from DB_MultWaybillRoute records, and addOrder and deleteOrder add, replace or
 * cancel tasks by task id. Each run fetches the location and posts a trace. The result either ends
 * the task (upload flag 0, record deleted) or replaces the runnable with a fresh one after the
 * next interval. Because each callback first checks that its runnable is still in mList, a
 * runnable removed while its request is in flight does nothing. Failed uploads are passed on
 * through EventBus as history routes.
 */
package com.brinevan.logistics.manager.service;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.bsul.bean.db.DB_MultWaybillRoute;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.MapUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class MultUploadRouteManager extends BaseManager {
    private Context mContext;
    private Handler mHandler;

    /**
     * Holds exactly the runnables whose results should still be acted on; every callback checks
     * membership here before rescheduling.
     */
    private List<MultUploadRouteRunnable> mList;

    public MultUploadRouteManager(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;

        mList = new ArrayList<>();
        List list = DBManager.getInstance().loadAllData(DB_MultWaybillRoute.class);
        if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> 复数轨迹上传 初始化 读取缓存记录数："+list.size());
        for (DB_MultWaybillRoute route : (List<DB_MultWaybillRoute>) list) {
            // Records without a task id are skipped, since the task id is later parsed as the
            // request's business id.
            if (TextUtils.isEmpty(route.getTaskId())) {
                continue;
            }
            MultUploadRouteRunnable runnable = new MultUploadRouteRunnable(route);
            if (Config.environmentFlag_ZT==2) System.out.println(">>>>>> addOrder, runnable : "+runnable.toString());
            mList.add(runnable);

            long curTime = System.currentTimeMillis();
            // 未到上传间隔的延迟到间隔结束再上传，否则立即上传
            if (curTime - route.getPreTime() < route.getInterval()) {
                // Example: interval 60000 ms and last upload 45000 ms ago give a 15000 ms delay;
                // an overdue record runs after 100 ms.
                this.mHandler.postDelayed(runnable, route.getInterval() - (curTime - route.getPreTime()));
            }else {
                this.mHandler.postDelayed(runnable, 100);
            }
        }
    }

    @Override
    public void start() {
        // Only sets the flag; the route runnables run regardless of it.
        isRun = true;
    }

    @Override
    public void stop() {
        isRun = false;
    }

    /**
     * 添加MultLocation Runnable
     */
    public void addOrder(DB_MultWaybillRoute db) {
        // For a task already tracked, the existing runnable is cancelled and replaced by one for
        // db. Either way the task is added and first uploads after db.getInterval().
        for (MultUploadRouteRunnable runnable : mList) {
            if (TextUtils.equals(db.getTaskId(), runnable.getWaybillRoute().getTaskId())) {
                mList.remove(runnable);
                mHandler.removeCallbacks(runnable);
                break;
            }
        }

        MultUploadRouteRunnable runnable = new MultUploadRouteRunnable(db);
        if (Config.environmentFlag_ZT==2) System.out.println(">>>>>> addOrder, runnable : "+runnable.toString());
        mList.add(runnable);
        // The delay counts from now, not from db.getPreTime().
        mHandler.postDelayed(runnable, db.getInterval());
    }

    /**
     * 删除MultLocation Runnable
     */
    public void deleteOrder(DB_MultWaybillRoute db) {
        for (MultUploadRouteRunnable runnable : mList) {
            if (TextUtils.equals(db.getTaskId(), runnable.getWaybillRoute().getTaskId())) {
                if (Config.environmentFlag_ZT==2) System.out.println(">>>>>> deleteOrder, runnable : "+runnable.toString());
                // If this runnable's request is already in flight, its callbacks find it missing
                // from mList and stop without rescheduling.
                mList.remove(runnable);
                mHandler.removeCallbacks(runnable);
                return;
            }
        }

    }

    @Override
    public void onDestroy() {
        // Clears the flag and removes every tracked route runnable from mHandler.
        stop();
        for (MultUploadRouteRunnable runnable : mList) {
            mHandler.removeCallbacks(runnable);
        }
        // Clearing the list also makes the callbacks of requests still in flight return without
        // rescheduling.
        mList.clear();
    }

    private class MultUploadRouteRunnable implements Runnable {

        /**
         * The time the location was obtained; it stamps the history record when the upload fails.
         */
        private Date uploadTime;
        private DB_MultWaybillRoute mWaybillRoute;

        public MultUploadRouteRunnable(DB_MultWaybillRoute route) {
            this.mWaybillRoute = route;
        }

        @Override
        public void run() {
            if (Config.environmentFlag_ZT==2) System.out.println(">>>>>> runnable : "+ toString());
            new LocationManager(mContext).getLocation(new LocationManager.LocationCallBack() {
                @Override
                public void getLocationInfo(final LocationInfo locationInfo) {
                    // Set before the request, so a failure records when the position was taken
                    // rather than when the error arrived.
                    uploadTime = new Date(System.currentTimeMillis());
                    final ReqTraceInfo reqTraceInfo = new ReqTraceInfo();
                    // The task id must parse as a long; the vehicle number is sent only when
                    // non-empty.
                    reqTraceInfo.setBizId(Long.valueOf(mWaybillRoute.getTaskId()));
                    if (!TextUtils.isEmpty(mWaybillRoute.getVehicleNo())) {
                        reqTraceInfo.setVehicleNo(mWaybillRoute.getVehicleNo());
                    }
                    reqTraceInfo.setAmapLatitude(String.valueOf(locationInfo.getLatitude()));
                    reqTraceInfo.setAmapLongitude(String.valueOf(locationInfo.getLongitude()));
                    reqTraceInfo.setSpeed(String.valueOf(locationInfo.getSpeed()));
                    reqTraceInfo.setAngle(String.valueOf(locationInfo.getBearing()));
                    HashMap params = MapUtil.objectToMap(reqTraceInfo);
                    HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/addVehicleTraceNew", params, UploadRoutResult.class, new HttpServiceManager.CallBack<UploadRoutResult>() {
                        @Override
                        public void onResponse(UploadRoutResult response) {
                            // Ignores the result if this runnable was dropped by deleteOrder, by a
                            // replacing addOrder or by onDestroy while waiting.
                            if (!mList.contains(MultUploadRouteRunnable.this)) return;
                            // Upload flag 0 ends tracking: the stored record is deleted by task id
                            // and no new runnable is posted.
                            if (response.getUploadFlag() == 0) {
                                DBManager.getInstance().delete(mWaybillRoute.getTaskId());
                                if (Config.environmentFlag_ZT==2) System.out.println(">>>>>> delete, runnable : "+  MultUploadRouteRunnable.this.toString());
                                mList.remove(MultUploadRouteRunnable.this);
                                mHandler.removeCallbacks(MultUploadRouteRunnable.this);
                            }else {
                                if (Config.environmentFlag_ZT==2) System.out.println(">>>>>> delete, runnable : "+  MultUploadRouteRunnable.this.toString());
                                mList.remove(MultUploadRouteRunnable.this);
                                mHandler.removeCallbacks(MultUploadRouteRunnable.this);
                                // Any other flag continues the task with the interval from the
                                // server, and preTime records this upload.
                                mWaybillRoute.setInterval(response.getInterval());
                                mWaybillRoute.setPreTime(System.currentTimeMillis());
                                // A new instance replaces this one, so the membership check always
                                // points at the single current runnable for the task.
                                MultUploadRouteRunnable runnable = new MultUploadRouteRunnable(mWaybillRoute);
                                if (Config.environmentFlag_ZT==2) System.out.println(">>>>>> add runnable : "+ runnable.toString());
                                mList.add(runnable);
                                mHandler.postDelayed(runnable, mWaybillRoute.getInterval());
                            }
                        }

                        @Override
                        public void onFail(int code, String errMsg) {
                            if (!mList.contains(MultUploadRouteRunnable.this)) return;
                            if (Config.environmentFlag_ZT==2) FileUtils.writeLog(">>>>> 复数轨迹上传 服务， 上传失败， 准备下次发送");
                            mList.remove(MultUploadRouteRunnable.this);
                            mHandler.removeCallbacks(MultUploadRouteRunnable.this);
                            MultUploadRouteRunnable runnable = new MultUploadRouteRunnable(mWaybillRoute);
                            if (Config.environmentFlag_ZT==2) System.out.println(">>>>>> add runnable : "+ runnable.toString());
                            mList.add(runnable);
                            // Retries after the unchanged interval; preTime is not updated on
                            // failure.
                            mHandler.postDelayed(runnable, mWaybillRoute.getInterval());

                            // The failed point becomes a DB_HistoryRoute with a random id and is
                            // posted as a ServiceEvent, so it can be added to the history-route
                            // uploads.
                            DB_HistoryRoute historyRoute = new DB_HistoryRoute();
                            historyRoute.setId(UUID.randomUUID().toString());
                            historyRoute.setAmapLatitude(reqTraceInfo.getAmapLatitude());
                            historyRoute.setAmapLongitude(reqTraceInfo.getAmapLongitude());
                            historyRoute.setSpd(reqTraceInfo.getSpd());
                            historyRoute.setAgl(reqTraceInfo.getAgl());
                            historyRoute.setBizId(reqTraceInfo.getBizId());
                            if (!TextUtils.isEmpty(reqTraceInfo.getVehicleNo())) {
                                historyRoute.setVehicleNo(reqTraceInfo.getVehicleNo());
                            }
                            historyRoute.setGtm(DateUtils.DateToStringForPattern(uploadTime, DateUtils.YYYY_MM_DD_T_HH_MM_SS));
                            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadHistoryRoute, ServiceEvent.OperationType.Add, historyRoute));
                        }
                    });
                }

                @Override
                public void onFail(String msg) {
                    // A location failure reschedules like an upload failure but produces no
                    // history record, since there is no position to keep.
                    if (!mList.contains(MultUploadRouteRunnable.this)) return;
                    if (Config.environmentFlag_ZT==2) System.out.println(">>>>>> errMsg : "+ msg);
                    mList.remove(MultUploadRouteRunnable.this);
                    mHandler.removeCallbacks(MultUploadRouteRunnable.this);
                    MultUploadRouteRunnable runnable = new MultUploadRouteRunnable(mWaybillRoute);
                    if (Config.environmentFlag_ZT==2) System.out.println(">>>>>> add runnable : "+ runnable.toString());
                    mList.add(runnable);
                    mHandler.postDelayed(runnable, mWaybillRoute.getInterval());
                }
            });
        }

        /**
         * Used by addOrder and deleteOrder to match runnables by task id.
         */
        public DB_MultWaybillRoute getWaybillRoute() {
            return mWaybillRoute;
        }
    }

}
