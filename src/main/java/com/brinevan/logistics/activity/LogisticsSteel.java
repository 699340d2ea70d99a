/*
 * Sets up process-wide state once when the app starts and keeps a static handle to the
 * Application, so older screens can share an electronic fence point and the last location result.
 * onCreate runs in a fixed order: preference, toast, channel and notification helpers and the
 * watermark settings come first, then the AMap privacy flags, then the router. SDK
 * pre-initialisation, the H5 environment config and a lifecycle callback follow. Routing setup
 * writes the route-table names and the app version into ARouter's own cache before ARouter.init
 * reads them.
 */
package com.brinevan.logistics.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.PackageUtils;
import com.amap.api.location.AMapLocationClient;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.driversec.util.GetConfig;
import com.brinevan.logistics.custom.SwitchBackgroundCallbacks;
import com.brinevan.logistics.manager.SDKManager;
import com.brinevan.logistics.setting.WatermarkSettings;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.NotificationUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Application：启动时初始化偏好设置、渠道、路由、各 SDK；旧版界面在这里共享定位结果。
 */
public class LogisticsSteel extends Application {

    /**
     * 旧版界面的调试输出开关
     */
    public static final boolean GLOBAL_DEBUG = false;

    /**
     * 运行时包名（ContentProvider 的 authority 以它开头）
     */
    public static final String PACKAGE_NAME = "com.brinevan.driversec.activity";

    /**
     * ARouter 启动时加载的路由表类：arouter-api 自带的拦截器服务、自动注入服务，
     * 以及 arouter-compiler 为本应用（模块名 app）生成的路由表。
     */
    private static final String[] ROUTE_TABLES = {
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$arouterapi",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$arouterapi",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$app",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$app"
    };

    /**
     * Set in onCreate and never cleared, so getInstance returns null only when called before the
     * Application has been created.
     */
    private static LogisticsSteel instance;

    /**
     * 电子围栏（旧版界面）
     */
    public double dzwl_latitude;
    public double dzwl_longitude;
    /**
     * Public mutable fields that other classes read and write directly; nothing in this class sets
     * them.
     */
    public boolean dzwl_used;

    /**
     * 最近一次定位（旧版界面）
     */
    private double latitude;
    private double longitude;
    private String add;

    public static LogisticsSteel getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any helper is initialised, so code reached from those init calls can
        // already use getInstance.
        instance = this;

        PrefsUtils.initializeInstance(this);
        ToastUtils.init(this);
        ChannelData.init(this);
        NotificationUtils.init(this);
        // 拍照水印（TakePhotoDialog）按屏幕宽度算字号，要先有 Context
        WatermarkSettings.getmInstance(this);

        // 高德定位要求先声明隐私政策已展示并同意，否则 new AMapLocationClient 会抛异常
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);

        // Runs after the privacy flags and before SDKManager.preInit and the lifecycle callback,
        // so routes are registered by the time those run.
        initRouter();

        SDKManager.preInit(this);
        // 加油、维修等 H5 接口的地址
        GetConfig.setEnvironmentFlag(GetConfig.getEnvironmentFlag(), Config.sys_id, Config.getProject_Id());
        registerActivityLifecycleCallbacks(new SwitchBackgroundCallbacks(this));
    }

    /**
     * ARouter 启动时从 SharedPreferences 的缓存读取路由表类名（版本号与缓存一致、且不是调试模式时不扫描 dex），
     * 所以先写入路由表类名并记下当前版本，再 init。
     */
    private void initRouter() {
        // This is the same preference file that ARouter reads for its cached route map, so the set
        // written below takes the place of a dex scan.
        SharedPreferences sp = getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE);
        Set<String> tables = new HashSet<>();
        for (String table : ROUTE_TABLES) {
            // 只登记构建中生成了的路由表：没有 @Route 的构建里编译器不生成应用的表，ARouter 加载不到会在 init 中抛异常
            try {
                // initialize=false only checks that the class is present in this APK and does not
                // run its static initialiser. A table that is missing is logged and left out of
                // the set.
                Class.forName(table, false, getClassLoader());
                tables.add(table);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // commit writes synchronously, so the set is on disk before ARouter.init reads it a few
        // lines below.
        sp.edit().putStringSet(Consts.AROUTER_SP_KEY_MAP, tables).commit();
        // updateVersion writes only the version isNewVersion has just read
        PackageUtils.isNewVersion(this);
        PackageUtils.updateVersion(this);
        ARouter.init(this);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }
}
