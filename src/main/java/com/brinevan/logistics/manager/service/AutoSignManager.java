/*
 * Runs a repeating automatic check-in on the given Handler and acts on each check-in reply.
 * start() schedules autoSignRunnable after 100 ms, which gets a location and sends it through the
 * presenter; a failed location reschedules through prepareNextAutoSign, while a sent request
 * reschedules only when solveSign handles the reply. A successful check-in vibrates the phone,
 * posts events, uploads a loading or unloading trace point, starts the MOT check and posts a log
 * entry. The trace reply is turned by uploadLoadOrUnloadVehicleTrace into events that add or
 * remove route uploads. The isRun flag gates every reschedule, and a reply can change the interval
 * or stop the loop.
 */
package com.brinevan.logistics.manager.service;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;

import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.db.DB_MultWaybillRoute;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.waybill.AutoSignInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.DB_WaybillRoute;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.logistics.business_logic.waybill.Logic_Mot_Waybill;
import com.brinevan.logistics.event.LogEvent;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.event.waybill.AutoCheckInEvent;
import com.brinevan.logistics.event.waybill.CloseNaviEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.service.IBackGroundServicePresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.NotificationUtils;
import com.brinevan.logistics.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述： 自动签到管理
 */

public class AutoSignManager extends BaseManager {

    private Context mContext;
    private Handler mHandler;
    IBackGroundServicePresenter presenter;

    /**
     * Has no initializer, so it is 0 when the constructor checks it and becomes the 2-minute
     * default.
     */
    private int keepAliveTime;//保活心跳时间

    public final String TAG = "自动签到心跳";

    private long keepAliveTimeLong;//心跳时间

    public AutoSignManager(Context context, Handler handler, IBackGroundServicePresenter presenter) {
        this.mContext = context;
        this.mHandler = handler;
        this.presenter = presenter;

        if (keepAliveTime == 0) {
            keepAliveTime = 2;
        }

        // 2 * 1000 * 60 gives 120000 ms until a reply's interval replaces it.
        keepAliveTimeLong = keepAliveTime * 1000 * 60;
        isRun = false;
    }

    @Override
    public void start() {
        isRun = true;
        // The first check-in is attempted 100 ms after start, not after a full interval.
        mHandler.postDelayed(autoSignRunnable, 100);
    }

    @Override
    public void stop() {
        isRun = false;
        // Removing the pending run and clearing isRun together keep any later reply or location
        // failure from scheduling another run.
        mHandler.removeCallbacks(autoSignRunnable);
    }

    Runnable autoSignRunnable = new Runnable() {
        @Override
        public void run() {

            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog("开始准备自动签到");
            }

            requestAutoCheckIn();
        }
    };


    /**
     * 自动签到请求
     */
    public void requestAutoCheckIn() {

        if (Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog("开始定位");
        }

        //定位
        new LocationManager(mContext).getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo location) {
                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog("定位成功：" + "location :" + JsonUtil.objectToString(location));
                    FileUtils.writeLog("开始请求自动签到接口");
                }

                // On success the location goes straight to the presenter; nothing is rescheduled
                // here, so the next run depends on solveSign being called with the reply.
                presenter.requestAutoCheckIn(location);
            }

            @Override
            public void onFail(String errorReason) {

                if (Config.environmentFlag_ZT == 2) {
                    FileUtils.writeLog("定位失败：" + errorReason);
                    System.out.println(">>>>>>> location error : " + errorReason);
                }

                // A failed location skips this check-in and retries after keepAliveTimeLong,
                // unless the loop was stopped.
                prepareNextAutoSign();
            }
        });


    }

    /**
     * 处理签到成功信息
     */

    public void solveSign(AutoSignInfo autoSignInfo) {
        //签到成功
        if (TextUtils.equals(autoSignInfo.getCheckinStatus(), "success")) {

            //手机震动3000ms
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 3000 ms. This and the steps down to the navigation-close event run only
            // when checkinStatus equals "success", while the enable and interval handling below
            // runs for every reply.
            vibrator.vibrate(3000);//3000表示震动3s

            EventBus.getDefault().post(new AutoCheckInEvent());

            //签到成功后，会启动上传轨迹服务的处理
            resolveUploadRoute(autoSignInfo);

            //签到成功后，检查是否有MOT车次数据上报
            resolveAutoUploadMOT(autoSignInfo);

            //签到成功记录日志
            resolveAutoSignRecord(autoSignInfo);

            //关闭导航
            EventBus.getDefault().post(new CloseNaviEvent());
        }

        //不启动自动签到
        if (!autoSignInfo.isEnableCheckin()) {
            // Disabling check-in stops the loop and removes any pending run until start() is
            // called again.
            stop();
            if (Config.environmentFlag_ZT == 2) {
                NotificationUtils.sendNormalNotification(mContext, TAG, "关闭自动签到心跳" + " - " + DateUtils.getNowTime());
            }
        }
        //启动自动签到
        else {
            if (autoSignInfo.getInterval() != null) {
                // The reply's interval is used as milliseconds by postDelayed and stays in force
                // for later runs, including retries from prepareNextAutoSign.
                keepAliveTimeLong = autoSignInfo.getInterval();
            }
            //下一个心跳
            if (isRun) {
                // Rescheduling only while isRun keeps a reply that arrives after stop() from
                // restarting the loop.
                mHandler.postDelayed(autoSignRunnable, keepAliveTimeLong);
            }
        }
    }

    /**
     * 签到成功后，按装卸点检查MOT数据上报
     *
     * @param autoSignInfo 自动签到结果
     */

    private void resolveAutoUploadMOT(AutoSignInfo autoSignInfo) {
        //判断运单号不存在
        if (autoSignInfo.getTaskId() == null) {
            // Without a task id neither MOT request is made.
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog(">>>>> 自动签到， 运单: null ");
            }
            return;
        }

        //判断装卸点标志不存在
        if (autoSignInfo.getLoad() == null) {
            // A missing load flag leaves loading and unloading apart untold, so the MOT step is
            // skipped.
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog(">>>>> 自动签到， 装卸点标志: null ");
            }
            return;
        }

        //装点 自动上传拜访数据
        if (autoSignInfo.getLoad()) {
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog(">>>>> 自动签到， 装卸点标志：" + autoSignInfo.getLoad());
            }

            // Loading point: asks the presenter to check MOT sending for this task.
            presenter.checkSendMOT(autoSignInfo.getTaskId(), 1);
        }
        //卸点 自动上传订单数据
        else {
            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog(">>>>> 自动签到， 查询运单是否是MOT白名单, 运单id：" + autoSignInfo.getTaskId());
            }

            // Unloading point: requestIsMOTStop is made for the task instead of checkSendMOT.
            presenter.requestIsMOTStop(autoSignInfo.getTaskId());
        }
    }


    /**
     * 检查MOT任务返回结果
     * autoflag:是否自动签到
     */
    public void showCheckSendMOTView(CheckSendMOTResult checkSendMOTResult, int autoflag) {
        //判断是否有MOT车次
        if (checkSendMOTResult.getNeedSend() != 1) {
            // Nothing happens unless getNeedSend() is exactly 1.
            return;
        }

        if (autoflag == 1) {
            // Upload and supplement run only when autoflag is 1; any other value ends here with no
            // action.
            Logic_Mot_Waybill.uploadAndSupply(mContext, presenter, checkSendMOTResult);
        }
    }

    //签到成功后，上传装卸车轨迹点
    private void resolveUploadRoute(final AutoSignInfo autoSignInfo) {
        // Gets a fresh location rather than reusing the one sent with the check-in request; a
        // failed fetch is ignored, so no trace point is sent for this check-in.
        new LocationManager(mContext).getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                ReqTraceInfo reqTraceInfo = new ReqTraceInfo();
                reqTraceInfo.setBizId(autoSignInfo.getTaskId());
                reqTraceInfo.setAmapLatitude(String.valueOf(info.getLatitude()));
                reqTraceInfo.setAmapLongitude(String.valueOf(info.getLongitude()));
                reqTraceInfo.setSpeed(String.valueOf(info.getSpeed()));
                reqTraceInfo.setAngle(String.valueOf(info.getBearing()));
                // Latitude, longitude, speed and bearing are sent as strings with flag 0, and
                // autoSignInfo travels with the request to the presenter.
                reqTraceInfo.setFlag(0);

                presenter.uploadLoadOrUnloadVehicleTrace(reqTraceInfo, autoSignInfo);
            }

            @Override
            public void onFail(String errorReason) {

            }
        });
    }

    //自动签到记录日志
    private void resolveAutoSignRecord(AutoSignInfo data) {
        // Without a load flag no log entry is posted.
        if (data.getLoad() == null) {
            return;
        }
        //装点
        if (data.getLoad()) {
            // The loading and unloading posts differ only in their two label strings; both carry
            // the task id, the stored user name, the stored driver id and the device id.
            EventBus.getDefault().post(new LogEvent("doSign", String.valueOf(data.getTaskId()), "司机装点签到列表",
                    "装点签到手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"),
                    PrefsUtils.getInstance().getValueFromKey("tenantDriverId"), Constants.DEVICE_ID));
        }
        //卸点
        else {
            EventBus.getDefault().post(new LogEvent("doSign", String.valueOf(data.getTaskId()), "司机卸点签到列表",
                    "卸点签到手机ID", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"),
                    PrefsUtils.getInstance().getValueFromKey("tenantDriverId"), Constants.DEVICE_ID));
        }
    }

    /**
     * Returns without scheduling once stopped, so a failure after stop() cannot revive the loop.
     */
    public void prepareNextAutoSign() {
        if (!isRun) {
            return;
        }
        mHandler.postDelayed(autoSignRunnable, keepAliveTimeLong);
    }

    public void uploadLoadOrUnloadVehicleTrace(UploadRoutResult uploadRoutResult, AutoSignInfo autoSignInfo) {
        // Without a load flag add cannot be told from delete, so no route event is posted.
        if (autoSignInfo.getLoad() == null) {
            return;
        }
        //单点
        if (autoSignInfo.getTaskType() == null || autoSignInfo.getTaskType() == 1) {
            if (autoSignInfo.getLoad()) {
                // Loading adds a route upload for the task using the interval from the trace
                // reply, with preTime set to now.
                DB_WaybillRoute db_waybillRoute = new DB_WaybillRoute();
                db_waybillRoute.setTaskId(String.valueOf(autoSignInfo.getTaskId()));
                db_waybillRoute.setInterval(uploadRoutResult.getInterval());
                db_waybillRoute.setPreTime(System.currentTimeMillis());
                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute, ServiceEvent.OperationType.Add, db_waybillRoute));
            } else {
                // Unloading posts a delete that carries only the task id.
                DB_WaybillRoute db_waybillRoute = new DB_WaybillRoute();
                db_waybillRoute.setTaskId(String.valueOf(autoSignInfo.getTaskId()));
                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadRoute, ServiceEvent.OperationType.Delete, db_waybillRoute));
            }
        }
        //多点
        else if (autoSignInfo.getTaskType() == 2) {
            if (autoSignInfo.getLoad()) {
                // Same add and delete scheme as single-point, but with DB_MultWaybillRoute and the
                // UploadMultRoute heartbeat.
                DB_MultWaybillRoute db_multWaybillRoute = new DB_MultWaybillRoute();
                db_multWaybillRoute.setTaskId(String.valueOf(autoSignInfo.getTaskId()));
                db_multWaybillRoute.setInterval(uploadRoutResult.getInterval());
                db_multWaybillRoute.setPreTime(System.currentTimeMillis());
                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadMultRoute, ServiceEvent.OperationType.Add, db_multWaybillRoute));
            } else {
                DB_MultWaybillRoute db_multWaybillRoute = new DB_MultWaybillRoute();
                db_multWaybillRoute.setTaskId(String.valueOf(autoSignInfo.getTaskId()));
                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadMultRoute, ServiceEvent.OperationType.Delete, db_multWaybillRoute));
            }
        }
    }

    public void uploadLoadOrUnloadVehicleTraceFail() {
    }


    @Override
    public void onDestroy() {
        // Destroying the manager stops the loop and removes any pending run.
        stop();
    }
}
