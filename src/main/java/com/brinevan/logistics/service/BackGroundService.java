/*
 * Runs as a sticky foreground service that owns eight background managers, which share one Handler
 * and one presenter. onCreate has to go in order: the foreground notification first, then the
 * presenter built with this service as its view, then the managers that take that presenter, and
 * EventBus registration last so no event can reach a null manager. Presenter results come back
 * through the IBackGroundServiceView callbacks and are forwarded to the manager that owns that
 * job, while ServiceEvent posts start, stop or feed the managers. onDestroy cancels the
 * notification, shuts the managers down and unregisters from EventBus.
 */
package com.brinevan.logistics.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.umeng.umzid.R;
import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.bsul.bean.db.DB_MultWaybillRoute;
import com.brinevan.bsul.bean.request.ReqTraceInfo;
import com.brinevan.bsul.bean.service.AutoOrderReceiveInfo;
import com.brinevan.bsul.bean.service.CheckAppIsAliveResult;
import com.brinevan.bsul.bean.waybill.AutoSignInfo;
import com.brinevan.bsul.bean.waybill.CheckSendMOTResult;
import com.brinevan.bsul.bean.waybill.DB_WaybillRoute;
import com.brinevan.bsul.bean.waybill.MOTOrderInfo;
import com.brinevan.bsul.bean.waybill.UnloadedTaskList;
import com.brinevan.bsul.bean.waybill.UploadRoutResult;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.business_logic.waybill.Logic_Mot_Waybill;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.manager.service.AutoOrderReceiveManager;
import com.brinevan.logistics.manager.service.AutoSignManager;
import com.brinevan.logistics.manager.service.AutoUploadMOTManager;
import com.brinevan.logistics.manager.service.HeartBeatManager;
import com.brinevan.logistics.manager.service.MultUploadRouteManager;
import com.brinevan.logistics.manager.service.UploadHistoryRouteManager;
import com.brinevan.logistics.manager.service.UploadRouteManager;
import com.brinevan.logistics.manager.service.VersionUpdateManager;
import com.brinevan.logistics.presenter.impl.service.BackGroundServicePresenterImpl;
import com.brinevan.logistics.presenter.service.IBackGroundServicePresenter;
import com.brinevan.logistics.service.iview.IBackGroundServiceView;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.NotificationUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IBackGroundServiceView so that the presenter, which is constructed with this
 * instance, can hand its results straight back to the service for routing.
 */
public class BackGroundService extends Service implements IBackGroundServiceView{

    /**
     * Used only in the onDestroy log line; it is public and per-instance rather than static.
     */
    public final String TAG = "后台服务";
    private static final String CHANNEL_ID_STRING = "BackGroundService";

    /**
     * Both fields are set only inside initService, and notificationManager stays null below API
     * 26; onDestroy fetches its own NotificationManager instead of relying on this field.
     */
    Notification.Builder builder;
    NotificationManager notificationManager;
    /**
     * Same value as APPDownloadService.NOTICE_ID; onDestroy cancels by this id.
     */
    public static final int NOTICE_ID = 100;

    /**
     * Assigned in onCreate before initData runs; managers built earlier would receive null.
     */
    IBackGroundServicePresenter presenter;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the service, which
     * is the main thread for a Service; initData passes this one instance to all eight managers.
     */
    private Handler handler = new Handler();
    int downCount = 5;
    // 倒计时结束后自动停止服务
    private Runnable testCloseRunnable = new Runnable() {
        @Override
        public void run() {
            System.out.println(">>>>>> 倒计时，" + downCount + "s, 自动结束服务");
            downCount--;
            if (downCount == 0) {
                stopSelf();
                return;
            }
            handler.postDelayed(testCloseRunnable, 5000L);
        }
    };
    /**
     * Each manager is created once in initData and lives as long as this service instance; the
     * view callbacks and receiveEventBus below only delegate to them.
     */
    private AutoSignManager mAutoSignManager;//自动签到
    private AutoOrderReceiveManager mAutoOrderReceiveManager;//调度接单
    private AutoUploadMOTManager mAutoUploadMOTManager;//自动上传MOT数据
    private UploadRouteManager mUploadRouteManager;//自动上传轨迹
    private UploadHistoryRouteManager mUploadHistoryRouteManager;// 补传历史轨迹
    private MultUploadRouteManager mMultUploadRouteManager;// 多运单上传轨迹
    private VersionUpdateManager mVersionUpdateManager;// 版本升级
    private HeartBeatManager mHeartBeatManager;// 心跳

    /**
     * Android instantiates a manifest-declared Service through a public no-argument constructor,
     * so this constructor has to stay, and setup belongs in onCreate.
     */
    public BackGroundService() {
    }

    /**
     * Service第一次创建时调用
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Diagnostic logging in this class runs only when Config.environmentFlag_ZT equals 2; any
        // other value skips it.
        if(Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog("启动后台服务");
            System.out.println(">>>>>> onCreate: " + this.toString());
        }
        // Runs first, so the service is already in the foreground before any manager is built.
        initService();
        presenter = new BackGroundServicePresenterImpl(this);
        initData();
        // Registered last, because receiveEventBus dereferences the managers that initData has
        // just created.
        EventBus.getDefault().register(this);// 注册事件
    }

    private void initService() {
        // Three API tiers follow: 26 and above, 18 to 25, and below 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0及以上
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name), NotificationManager.IMPORTANCE_NONE);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build();     // 获取构建好的 Notification,设置一个空的内容
            // On API 26 and above, the first startForeground call posts an empty notification, and
            // the call after the builder is set up reposts under the same id, replacing it with
            // the titled, ongoing one.
            startForeground(NOTICE_ID, notification);
            builder = new Notification.Builder(this, CHANNEL_ID_STRING);
            builder.setSmallIcon(ChannelData.getIconResId())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.app_name) + "运行中...")
                    .setAutoCancel(true)
                    .setOngoing(true);
            startForeground(NOTICE_ID, builder.build());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder = new Notification.Builder(this);
            builder.setSmallIcon(ChannelData.getIconResId());
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText("正在运行中...");
            startForeground(NOTICE_ID, builder.build());
            // Only the API 18 to 25 branch also starts CancelNoticeService.
            Intent innerIntent = new Intent(this, CancelNoticeService.class);
            startService(innerIntent);
        } else {
            // Below API 18 no builder exists, so builder stays null.
            startForeground(NOTICE_ID, new Notification());
        }
    }

    /**
     * Every manager gets this service as context and the shared handler; all but
     * MultUploadRouteManager also get the presenter.
     */
    private void initData() {
        mAutoSignManager = new AutoSignManager(this, handler, presenter);
        mAutoOrderReceiveManager = new AutoOrderReceiveManager(this, handler, presenter);
        mAutoUploadMOTManager = new AutoUploadMOTManager(this, handler, presenter);
        mUploadRouteManager = new UploadRouteManager(this, handler, presenter);
        mUploadHistoryRouteManager = new UploadHistoryRouteManager(this, handler, presenter);
        mMultUploadRouteManager = new MultUploadRouteManager(this, handler);
        mVersionUpdateManager = new VersionUpdateManager(this, handler, presenter);
        mHeartBeatManager = new HeartBeatManager(this, handler, presenter);
    }

    /**
     * 每次startService时，该方法都会被调用
     *
     * @param intent
     * @param flags
     * @param startId
     * @return
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call but does no setup, so repeated starts never build a
        // second set of managers. The intent is ignored, which matters because a sticky restart
        // can deliver a null intent.
        if(Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>> BackGroundService 后台自动签到服务尝试重启");
            FileUtils.writeLog("后台自动签到服务尝试重启");
            System.out.println(">>>>>> onStartCommand: " + this.toString());
        }
        // START_STICKY asks the system to recreate the service after killing it; recreation goes
        // through onCreate again and rebuilds every manager from scratch.
        return START_STICKY;//重启Service
    }

    /**
     * This and the next four callbacks belong to the auto-sign flow and are passed unchanged to
     * mAutoSignManager.
     */
    @Override
    public void solveSign(AutoSignInfo info) {
        mAutoSignManager.solveSign(info);
    }

    @Override
    public void prepareNextAutoSign() {
        mAutoSignManager.prepareNextAutoSign();
    }

    @Override
    public void showCheckSendMOTView(CheckSendMOTResult checkSendMOTResult, int type) {
        mAutoSignManager.showCheckSendMOTView(checkSendMOTResult, type);
    }

    @Override
    public void uploadLoadOrUnloadVehicleTraceSuccess(UploadRoutResult result, AutoSignInfo info) {
        mAutoSignManager.uploadLoadOrUnloadVehicleTrace(result, info);
    }

    @Override
    public void uploadLoadOrUnloadVehicleTraceFail() {
        mAutoSignManager.uploadLoadOrUnloadVehicleTraceFail();
    }

    /**
     * The result is serialised to JSON, under a heartbeat label, only when the logging flag is 2,
     * before it goes to mAutoOrderReceiveManager.
     */
    @Override
    public void solveAutoOrderReceiveInfo(AutoOrderReceiveInfo result) {
        if(Config.environmentFlag_ZT == 2) {
            FileUtils.writeLog("心跳请求返回 : " + JsonUtil.objectToString(result));
        }
        mAutoOrderReceiveManager.solveAutoOrderReceiveInfo(result);
    }

    @Override
    public void showAutoOrderReceiveFail(String errorMsg) {
        mAutoOrderReceiveManager.showAutoOrderReceiveFail(errorMsg);
    }

    @Override
    public void prepareNextAutoOrderReceiveHeart() {
        mAutoOrderReceiveManager.prepareNextAutoOrderReceiveHeart();
    }

    /**
     * The two MOT callbacks do not go to mAutoUploadMOTManager; they call static Logic_Mot_Waybill
     * helpers and pass this service and the presenter.
     */
    @Override
    public void showStopMOTOrder(MOTOrderInfo orderInfo) {
        Logic_Mot_Waybill.uploadAndSupplyUploadMOTForService(this, presenter, orderInfo);
    }

    @Override
    public void showMOTUnloadedTaskListView(List<UnloadedTaskList> postData) {
        Logic_Mot_Waybill.supplyUploadMOT(this, presenter, postData);
    }

    /**
     * Route-upload results go to mUploadRouteManager; on failure it gets back the original
     * ReqTraceInfo body.
     */
    @Override
    public void uploadVehicleTraceSuccess(UploadRoutResult result) {
        mUploadRouteManager.uploadVehicleTraceSuccess(result);
    }

    @Override
    public void uploadVehicleTraceFail(ReqTraceInfo body) {
        mUploadRouteManager.uploadVehicleTraceFail(body);
    }

    /**
     * The uploaded rows and the isOverSize flag are forwarded as they arrive.
     */
    @Override
    public void uploadHistoryVehicleTracesSuccess(List<DB_HistoryRoute> successList, boolean isOverSize) {
        mUploadHistoryRouteManager.uploadHistoryVehicleTracesSuccess(successList, isOverSize);
    }

    @Override
    public void uploadHistoryVehicleTracesFail() {
        mUploadHistoryRouteManager.uploadHistoryVehicleTracesFail();
    }

    /**
     * Version-check results go to mVersionUpdateManager.
     */
    @Override
    public void showAppVersionUpdateFail() {
        mVersionUpdateManager.showAppVersionUpdateFail();
    }

    @Override
    public void showAppVersionUpdateView(VersionInfo versionInfo) {
        mVersionUpdateManager.showAppVersionUpdateView(versionInfo);
    }

    /**
     * App-alive check results go to mHeartBeatManager.
     */
    @Override
    public void showCheckAppIsAliveView(CheckAppIsAliveResult checkAppIsAliveResult) {
        mHeartBeatManager.showCheckAppIsAliveView(checkAppIsAliveResult);
    }

    @Override
    public void showCheckAppIsAliveFail() {
        mHeartBeatManager.showCheckAppIsAliveFail();
    }

    /**
     * 接收事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(ServiceEvent event) {
        if(Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>> 接收到服务事件");
        }
        // AutoSign On starts the manager only when it is not already running, so a repeated On
        // event does nothing.
        if (event.getName() == ServiceEvent.HeartName.AutoSign && event.getStatus() == ServiceEvent.On_Off.On) {// 开启自动签到心跳
            // 没有运行自动签到心跳，开启运行
            if (!mAutoSignManager.isRunning()) {
                mAutoSignManager.start();
                if(Config.environmentFlag_ZT == 2) {
                    NotificationUtils.sendNormalNotification(this, "后台服务", "开启自动签到心跳 - " + DateUtils.getNowTime());
                }
            }
        } else if (event.getName() == ServiceEvent.HeartName.AutoSign && event.getStatus() == ServiceEvent.On_Off.Off) {// 关闭自动签到心跳
            // 正在运行自动签到心跳，被关闭
            if (mAutoSignManager.isRunning()) {
                mAutoSignManager.stop();
                if(Config.environmentFlag_ZT == 2) {
                    NotificationUtils.sendNormalNotification(this, "后台服务", "关闭自动签到心跳 - " + DateUtils.getNowTime());
                }
            }
        } else if (event.getName() == ServiceEvent.HeartName.AutoDispatch && event.getStatus() == ServiceEvent.On_Off.On) {
            // 开启调度接单心跳时不做处理
        } else if (event.getName() == ServiceEvent.HeartName.AutoDispatch && event.getStatus() == ServiceEvent.On_Off.Off) {// 关闭调度接单心跳
            // 正在运行调度接单心跳，被关闭
            if (mAutoOrderReceiveManager.isRunning()) {
                mAutoOrderReceiveManager.stop();
                if(Config.environmentFlag_ZT == 2) {
                    NotificationUtils.sendNormalNotification(this, "后台服务", "关闭自动接单心跳 - " + DateUtils.getNowTime());
                }
            }
        } else if (event.getName() == ServiceEvent.HeartName.AutoUploadMOT) {   // 自动上传MOT订单
            if (event.getOperationType() == ServiceEvent.OperationType.Add) {// 添加订单
                if (event.getObject() instanceof MOTOrderInfo) {
                    mAutoUploadMOTManager.addOrder((MOTOrderInfo) event.getObject());
                }
            } else if (event.getOperationType() == ServiceEvent.OperationType.Delete) {// 删除订单
                if (event.getObject() instanceof MOTOrderInfo) {
                    mAutoUploadMOTManager.deleteOrder((MOTOrderInfo) event.getObject());
                }
            }
        } else if (event.getName() == ServiceEvent.HeartName.UploadRoute) {// 上报轨迹
            if (event.getOperationType() == ServiceEvent.OperationType.Add) {// 添加运单
                if (event.getObject() instanceof DB_WaybillRoute) {
                    mUploadRouteManager.addOrder((DB_WaybillRoute) event.getObject());
                }
            } else if (event.getOperationType() == ServiceEvent.OperationType.Delete) {// 删除运单
                if (event.getObject() instanceof DB_WaybillRoute) {
                    mUploadRouteManager.deleteOrder((DB_WaybillRoute) event.getObject());
                }
            }
        } else if (event.getName() == ServiceEvent.HeartName.UploadHistoryRoute) {
            if (event.getOperationType() == ServiceEvent.OperationType.Add) {// 添加历史轨迹
                if (event.getObject() instanceof DB_HistoryRoute) {
                    mUploadHistoryRouteManager.addOrder((DB_HistoryRoute) event.getObject());
                }
            }
        } else if (event.getName() == ServiceEvent.HeartName.UploadMultRoute) {// 上报轨迹
            if (event.getOperationType() == ServiceEvent.OperationType.Add) {// 添加运单
                if (event.getObject() instanceof DB_MultWaybillRoute) {
                    mMultUploadRouteManager.addOrder((DB_MultWaybillRoute) event.getObject());
                }
            } else if (event.getOperationType() == ServiceEvent.OperationType.Delete) {// 删除运单
                if (event.getObject() instanceof DB_MultWaybillRoute) {
                    mMultUploadRouteManager.deleteOrder((DB_MultWaybillRoute) event.getObject());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>> BackGroundService " + TAG + "被关闭");
            FileUtils.writeLog("后台服务被关闭");
        }
        // Fetches a fresh NotificationManager, because the field is null below API 26, and cancels
        // the notification posted under NOTICE_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(NOTICE_ID);// 取消推送消息
        }
        // Managers are shut down before unregistering, and the handler they share is not cleared
        // here.
        mAutoSignManager.onDestroy();
        mAutoOrderReceiveManager.onDestroy();
        mAutoUploadMOTManager.onDestroy();
        mUploadRouteManager.onDestroy();
        mUploadHistoryRouteManager.onDestroy();
        mMultUploadRouteManager.onDestroy();
        mHeartBeatManager.onDestroy();
        // Unregistering stops further ServiceEvent delivery to this destroyed instance.
        EventBus.getDefault().unregister(this);// 解注册事件
    }

    /**
     * Returning null means clients cannot bind to this service; it is used only through
     * startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
