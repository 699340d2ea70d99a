/*
 * Runs a repeating auto-order heartbeat on the given Handler. start() schedules orderRunnable,
 * which checks the stored driver and vehicle ids and the driver's work hours, then gets a location
 * and sends it through the presenter. Whenever a run cannot send, it reschedules itself through
 * prepareNextAutoOrderReceiveHeart; after a send, the next run is scheduled only when
 * solveAutoOrderReceiveInfo handles the reply. The isRun flag shared by these methods gates every
 * reschedule, so stop() both removes pending runs and blocks new ones, and a reply can change the
 * interval or switch the heartbeat off.
 */
package com.brinevan.logistics.manager.service;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.brinevan.bsul.bean.service.AutoOrderReceiveInfo;
import com.brinevan.bsul.bean.service.TaskInfo;
import com.brinevan.logistics.event.AutoDispatchFailEvent;
import com.brinevan.logistics.event.AutoDispatchSuccessEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.service.IBackGroundServicePresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.NotificationUtils;
import com.brinevan.logistics.util.PrefsUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：自动接单
 */

public class AutoOrderReceiveManager extends BaseManager {

    private Context mContext;//上下文
    private Handler mHandler;//主线程处理器
    IBackGroundServicePresenter presenter;//自动接单心跳处理接口

    /**
     * Has no initializer, so it is 0 when the constructor checks it and becomes the 2-minute
     * default.
     */
    private int keepAliveTime;//保活心跳时间（默认2分钟）
    public final String TAG = "自动接单心跳";

    /**
     * Delay in milliseconds between heartbeat runs; a reply's interval replaces it in
     * solveAutoOrderReceiveInfo.
     */
    private long keepAliveTimeLong;//心跳时间

    private String tenantDriverId;
    private String tenantVehicleId;

    private String mWorkStartTime;//工作开始时间
    private String mWorkEndTime;//工作结束时间

    public AutoOrderReceiveManager(Context context, Handler handler, IBackGroundServicePresenter presenter) {
        this.mContext = context;
        this.mHandler = handler;
        this.presenter = presenter;

        if (keepAliveTime == 0) {
            keepAliveTime = 2;
        }

        // With the 2-minute default, 2 * 1000 * 60 gives 120000 ms.
        keepAliveTimeLong = keepAliveTime * 1000 * 60;

        tenantDriverId = PrefsUtils.getInstance().getValueFromKey("tenantDriverId");
        tenantVehicleId = PrefsUtils.getInstance().getValueFromKey("tenantVehicleId");

        isRun = false;
    }


    @Override
    public void start() {
        isRun = true;
        // The first run comes 100 ms after start rather than after a full interval.
        mHandler.postDelayed(orderRunnable, 100);

        // Re-reading the ids picks up values saved after construction; the work hours are loaded
        // only here, so a change to them takes effect on the next start().
        tenantDriverId = PrefsUtils.getInstance().getValueFromKey("tenantDriverId");
        tenantVehicleId = PrefsUtils.getInstance().getValueFromKey("tenantVehicleId");
        mWorkStartTime = PrefsUtils.getInstance().getValueFromKey("work_start_time");
        mWorkEndTime = PrefsUtils.getInstance().getValueFromKey("work_end_time");
    }

    @Override
    public void stop() {
        isRun = false;
        // removeCallbacks drops the pending run, and the cleared isRun keeps a request already in
        // flight from scheduling another.
        mHandler.removeCallbacks(orderRunnable);
    }

    /**
     * Counts runs for the debug log only, and is incremented only when Config.environmentFlag_ZT
     * is 2.
     */
    int orderCount = 0;
    //自动接单任务
    Runnable orderRunnable = new Runnable() {
        @Override
        public void run() {
            if (Config.environmentFlag_ZT == 2) {
                System.out.println(">>> 第二心跳 <<< orderCount : " + orderCount);
                FileUtils.writeLog(">>> 第二心跳 <<< orderCount : " + orderCount);
                orderCount++;
            }

            // Without both ids no heartbeat can be sent, so the run is skipped and retried after
            // keepAliveTimeLong.
            if (TextUtils.isEmpty(tenantDriverId)) {
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog("tenantDriverId is null");
                }
                prepareNextAutoOrderReceiveHeart();
                return;
            }
            if (TextUtils.isEmpty(tenantVehicleId)) {
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog("tenantVehicleId is null");
                }
                prepareNextAutoOrderReceiveHeart();
                return;
            }

            //判断司机上班时间
            if (!isDriverWorkTime()) {
                prepareNextAutoOrderReceiveHeart();
                return;
            }

            //定位
            new LocationManager(mContext).getLocation(new LocationManager.OnLocationCallBack() {
                @Override
                public void onLocation(double lat, double lon) {
                    if (Config.environmentFlag_ZT == 2) {
                        FileUtils.writeLog("心跳请求 : tenantDriverId = " + tenantDriverId + ", tenantVehicleId = " + tenantVehicleId + ", lon = " + lon + ", lat = " + lat);
                    }
                    // The stored ids are parsed with Long.valueOf, and the presenter takes
                    // longitude before latitude, the reverse of the callback's order.
                    presenter.requestAutoOrderReceiveHeart(Long.valueOf(tenantDriverId), Long.valueOf(tenantVehicleId), lon, lat);
                }

                @Override
                public void onFail(String errorReason) {
                    if (Config.environmentFlag_ZT == 2) {
                        FileUtils.writeLog("心跳请求失败 : " + errorReason);
                    }

                    prepareNextAutoOrderReceiveHeart();
                }
            });

        }
    };

    //自动接单心跳成功，处理
    public void solveAutoOrderReceiveInfo(AutoOrderReceiveInfo info) {

        //状态10：自动派单成功，发送任务信息
        if (info.getStatus() == 10) {
            // Status 10 carries the dispatched task as JSON in getTask(); a non-empty tip from the
            // reply replaces the task's own tip before the success event is posted.
            TaskInfo taskInfo = JsonUtil.jsonToBean(info.getTask(),TaskInfo.class);
            if (!TextUtils.isEmpty(info.getTip())) {
                taskInfo.setTip(info.getTip());
            }
            EventBus.getDefault().post(new AutoDispatchSuccessEvent(taskInfo));
        }

        //是否启用自动接单心跳
        if (info.isEnabled() == null) {
            // A reply without the enabled flag keeps the heartbeat going at the current interval;
            // this notification is shown whatever Config.environmentFlag_ZT is.
            NotificationUtils.sendNormalNotification(mContext, "自动接单心跳", "未读到心跳开关" + " - " + DateUtils.getNowTime());
            if (isRun) {
                mHandler.postDelayed(orderRunnable, keepAliveTimeLong);
            }
            return;
        }
        if (!info.isEnabled()) {
            // The reply switched the heartbeat off; it stays off until start() is called again.
            stop();
            if (Config.environmentFlag_ZT == 2) {
                NotificationUtils.sendNormalNotification(mContext, "自动接单心跳", "关闭自动接单心跳" + " - " + DateUtils.getNowTime());
            }
        } else {
            if (info.getInterval() != null) {
                // The reply's interval is used as milliseconds by postDelayed and stays in force
                // for later runs, including those scheduled by prepareNextAutoOrderReceiveHeart.
                keepAliveTimeLong = info.getInterval();
            }
            // Checking isRun keeps a reply that arrives after stop() from restarting the loop.
            if (isRun) {
                mHandler.postDelayed(orderRunnable, keepAliveTimeLong);
            }
        }
    }

    /**
     * Only posts the failure event; it schedules no next run.
     */
    public void showAutoOrderReceiveFail(String reason) {
        EventBus.getDefault().post(new AutoDispatchFailEvent(reason));
    }

    public void prepareNextAutoOrderReceiveHeart() {
        // Returns without scheduling once stopped, so a skipped run cannot revive a stopped
        // heartbeat.
        if (!isRun) {
            return;
        }
        mHandler.postDelayed(orderRunnable, keepAliveTimeLong);
    }

    /**
     * 获取当前时间是否是上班时间
     */
    private boolean isDriverWorkTime() {
        // With either work time unset, every time counts as work time.
        if (TextUtils.isEmpty(mWorkStartTime) || TextUtils.isEmpty(mWorkEndTime))
            return true;

        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        long nowTime = calendar.getTime().getTime();
        //获取开始时间
        calendar.setTime(DateUtils.strToDate(mWorkStartTime, DateUtils.HH_MM));
        // Start and end are built as today's date with the parsed hour and minute, keeping the
        // seconds and milliseconds of the moment each Calendar was made.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        calendarStart.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        long startTime = calendarStart.getTime().getTime();

        //获取结束时间
        calendar.setTime(DateUtils.strToDate(mWorkEndTime, DateUtils.HH_MM));
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        calendarEnd.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        long endTime = calendarEnd.getTime().getTime();

        //不跨天
        if (calendarEnd.getTime().getTime() > calendarStart.getTime().getTime()) {
            // Same-day window with both ends inclusive: with 08:00 to 18:00, 12:30 passes and
            // 19:00 fails.
            if (nowTime >= startTime && nowTime <= endTime) {
                return true;
            } else {
                if (Config.environmentFlag_ZT == 2) {
                    NotificationUtils.sendNormalNotification(mContext, "自动接单心跳", "非跨天，不在工作时间段" + " - " + DateUtils.getNowTime());
                    FileUtils.writeLog("非跨天，不在工作时间段" + " - " + DateUtils.getNowTime());
                }
                return false;
            }
        } else {    //跨天
            //当天凌晨到结束时间的部分也属于工作时间
            long todayEndTime = endTime;
            //结束时间加一天，变成次日
            calendarEnd.add(Calendar.DAY_OF_YEAR, 1);
            // Overnight window: with 22:00 to 06:00, 23:00 passes as between today's start and
            // tomorrow's end, 03:00 passes as before today's end, and 12:00 fails. Equal start and
            // end also land in this branch, and then every time passes.
            endTime = calendarEnd.getTime().getTime();

            //如果结束时间大于开始时间，则可正常判断范围
            if ((nowTime >= startTime && nowTime <= endTime) || nowTime <= todayEndTime) {
                return true;
            } else {
                if (Config.environmentFlag_ZT == 2) {
                    NotificationUtils.sendNormalNotification(mContext, "自动接单心跳", "跨天，不在工作时间段" + " - " + DateUtils.getNowTime());
                    FileUtils.writeLog("跨天，不在工作时间段" + " - " + DateUtils.getNowTime());
                }
                return false;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the manager stops the heartbeat and drops any pending run.
        stop();
    }
}
