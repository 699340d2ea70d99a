/*
 * Runs truck turn-by-turn navigation to a waybill's unload point on the AMap navigation SDK, and
 * falls back to cruise mode when routing is not available. Intent extras supply the mode, source,
 * task, driver, vehicle and unload place. Once the SDK reports it is initialised,
 * setFirstUseNaviTipsDialog may ask the driver to confirm, and
 * setVehicleInfoAndCalculateDriverRoute then either starts cruise or builds an AMapCarInfo and
 * requests a route; the route success callback starts guidance. mMode holds the requested mode and
 * mNaviMode the one actually running, and the mode button, route failure, yaw and traffic-jam
 * callbacks switch between guidance and cruise by rewriting them. The screen closes on arrival, on
 * a CloseNaviEvent, near the unload point in cruise, when the picture-in-picture window is
 * dismissed, or on the driver's confirmed exit, and most of these post a LogEvent through EventBus
 * first.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.PictureInPictureParams;
import android.arch.lifecycle.Lifecycle;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.custom.dialog.BaseDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.amap.AlertDialogCustomAmapNaviSetting;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogExitNaviTips;
import com.brinevan.logistics.custom.dialog.waybill.AlertDialogFirstUseNaviTips;
import com.brinevan.logistics.event.LogEvent;
import com.brinevan.logistics.event.waybill.CloseNaviEvent;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.GeoUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity registered under this router path that is its own click listener and its own
 * navigation-view, navigation and parallel-road listener, so every SDK callback below lands on
 * this instance and shares its fields.
 */
@Route(path = "/bsul/driver/waybill/custom_amap_navi_activity")
public class CustomAmapNaviActivity extends RequestParentActivity
        implements View.OnClickListener, AMapNaviViewListener, AMapNaviListener, ParallelRoadListener {
    /**
     * 高德 地图组件
     */
    protected AMapNavi mAMapNavi;
    /**
     * Map view whose lifecycle is forwarded from this activity's onCreate, onResume, onPause and
     * onDestroy; it is bound in initView.
     */
    private AMapNaviView mAMapNaviView;
    /**
     * 参数
     */
    private int mMode;//压制的导航模式
    /**
     * Compared with "load_finish" in setFirstUseNaviTipsDialog; null, empty or any other value
     * skips the confirmation dialog.
     */
    private String mSource;//来源
    /**
     * Written into each LogEvent through String.valueOf, so a missing extra is logged as the text
     * null.
     */
    private String mTaskId;//任务单id
    private String mTaskNo;//任务单编号
    /**
     * Goes into every LogEvent and into the confirmation text logged from the first-use dialog.
     */
    private String mDriverName;//司机姓名
    /**
     * When null, setVehicleData shows a tip dialog that closes the screen instead of building car
     * info.
     */
    private VehicleInfo mVehicleInfo;//车辆信息
    /**
     * Supplies both the route end point and the cruise-mode distance check in onLocationChange.
     */
    private PlaceInfo mUnloadPlaceInfo;//卸点信息
    /**
     * Rebuilt by setVehicleData before each route request and then handed to setCarInfo.
     */
    AMapCarInfo aMapCarInfo;
    /**
     * 自定义配置弹窗
     */
    private AlertDialogCustomAmapNaviSetting alertDialogCustomAmapNaviSetting;
    /**
     * 提示
     */
    private AlertDialogExitNaviTips alertDialogExitNaviTips;
    /**
     * 按钮
     */
    private Button mMinBtn, mChangeModeBtn;
    protected final List<NaviLatLng> sList = new ArrayList<>();
    /**
     * After setVehicleData it holds exactly one point, the unload place, and is the destination
     * list passed to calculateDriveRoute.
     */
    protected final List<NaviLatLng> eList = new ArrayList<>();
    /**
     * Nothing in this class adds to this list, so routes are calculated with no waypoints.
     */
    protected List<NaviLatLng> mWayPointList = new ArrayList<>();
    /**
     * Stays 0 until a route succeeds or cruise starts; the mode button and onLocationChange decide
     * their behaviour from it.
     */
    private int mNaviMode; //此刻正在定位的模式：1-驾车模式 2-货车模式 3-巡航模式

    /**
     * 配置开关
     */
    private PictureInPictureParams.Builder mBuilder; // API 26 参数
    /**
     * Set together with mBuilder in initView, so whenever this is true mBuilder is non-null.
     */
    private boolean isSupportPIP = false;//是否支持画中画模式
    /**
     * Set to 17 only by onCalculateRouteFailure and never cleared, so after that failure the mode
     * button refuses to go back to guidance for the rest of the screen's life.
     */
    private int mNaviErrorCode = 0;//当前导航的错误码

    @Override
    protected void beforeOnCreate() {
        // A missing "mode" extra defaults to 1; 3 skips route calculation entirely, and 2 is the
        // only value that onCalculateRouteSuccess records as 2 in mNaviMode.
        mMode = getIntent().getIntExtra("mode", 1);//获取导航方式
        mSource = getIntent().getStringExtra("source");//来源
        mTaskId = getIntent().getStringExtra("task_id");//任务单 id
        mTaskNo = getIntent().getStringExtra("task_no");//任务单编号
        mDriverName = getIntent().getStringExtra("driver_name");//司机名称
        // A missing extra yields null, which setVehicleData catches; an extra of another
        // Serializable type makes these casts throw ClassCastException.
        mVehicleInfo = (VehicleInfo) getIntent().getSerializableExtra("vehicle_info");//车辆信息
        mUnloadPlaceInfo = (PlaceInfo) getIntent().getSerializableExtra("unload_place_info");//目的地
        setCustomTitle("自定义导航");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_custom_amap_navi;
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister at the end of onDestroy; without it the CloseNaviEvent subscriber
        // would never be called.
        EventBus.getDefault().register(this);
        try {
            // AMapNavi is a shared instance; this activity adds itself as listener here and
            // destroys the instance in onDestroy.
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
            mAMapNavi.addAMapNaviListener(this);
            mAMapNavi.addParallelRoadListener(this);
            mAMapNavi.setUseInnerVoice(true, true);//使用内部语音播报
        } catch (AMapException e) {
            e.printStackTrace();
            // On failure mAMapNavi stays null and the activity finishes; onDestroy checks for null
            // before stopping guidance.
            finish();
        }
        // mAMapNaviView must already be bound by initView at this point, or these calls throw
        // NullPointerException.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected void onRequest() {
        // Reports success straight away without sending a request of its own.
        whenRequestSuccess();
    }

    @Override
    protected void initView() {
        mMinBtn = (Button) this.findViewById(R.id.activity_custom_amap_navi__min);
        mMinBtn.setOnClickListener(this);

        mChangeModeBtn = (Button) this.findViewById(R.id.activity_custom_amap_navi__change_mode);
        mChangeModeBtn.setOnClickListener(this);

        mAMapNaviView = (AMapNaviView) findViewById(R.id.activity_custom_amap_navi__amap_navi_view);
        // The settings menu must stay enabled for its button to raise onNaviSetting, which opens
        // this screen's voice setting dialog.
        mAMapNaviView.getViewOptions().setSettingMenuEnabled(true);
        mAMapNaviView.setShowMode(0);

        //判断设备是否支持画中画模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            // Needs both API 26 and the system's picture-in-picture feature; mBuilder is created
            // only on this path, which is why exit checks isSupportPIP before using it.
            mBuilder = new PictureInPictureParams.Builder();
            // Console output here and in the callbacks below is printed only when
            // Config.environmentFlag_ZT equals 2.
            if (Config.environmentFlag_ZT == 2) {
                System.out.println(">>>>>> (支持画中画模式)");
            }
            isSupportPIP = true;
        } else {
            if (Config.environmentFlag_ZT == 2) {
                System.out.println(">>>>>> (不支持画中画模式)");
            }
            isSupportPIP = false;
        }
    }

    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The minimize button is hidden on every API level, so picture-in-picture is entered
            // through the exit dialog, the first-use dialog or the Home key.
            mMinBtn.setVisibility(View.GONE);
        } else {
            mMinBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Drops taps that AppUtils.isFastDoubleClick flags, so a quick double tap cannot switch
        // modes twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_custom_amap_navi__change_mode:
                // mNaviMode is 0 before any route has succeeded, so a tap at that moment takes the
                // else branch and starts cruise.
                if (mNaviMode == 3) {
                    // Code 17 is recorded by onCalculateRouteFailure; once it is set, this button
                    // can no longer resume guidance.
                    if (mNaviErrorCode == 17) {
                        ToastUtils.showShortToast("无法切换至导航模式，当前导航次数已用完");
                    } else if (mMode == 3) {
                        // Cruise was entered without a usable route, so there is nothing to resume.
                        ToastUtils.showShortToast("无法切换至导航模式，当前没有可用路线");
                    } else {
                        mAMapNavi.stopAimlessMode();//停止巡航模式
                        // Navigation resumes with real GPS guidance on the route calculated earlier.
                        mAMapNavi.startNavi(1);//开始导航
                        mNaviMode = mMode;
                        ToastUtils.showShortToast("已为您切换至导航模式");
                    }
                } else {
                    // mMode is left untouched here, so a later tap can resume guidance on the
                    // earlier route unless a yaw or jam reroute has since forced mMode to 3.
                    mNaviMode = 3;
                    mAMapNavi.stopNavi();//停止导航
                    mAMapNavi.startAimlessMode(3);//开始巡航
                    ToastUtils.showShortToast("已为您切换至巡航模式");
                }
                break;
            case R.id.activity_custom_amap_navi__min: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    exit();//进入画中画
                }
                break;
            }
        }
    }

    /**
     * 地图页面恢复前台显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the map view with the activity; onPause decides when it was paused.
        mAMapNaviView.onResume();
    }

    /**
     * 地图页面退到后台
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        System.out.println(">>>>>> onUserLeaveHint ");
        //离开界面（进入画中画模式），点击手机 Home 键会执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            System.out.println(">>>>>> isInPictureInPictureMode: " + isInPictureInPictureMode());
            // Pressing Home while the full screen shows moves the activity into picture-in-picture
            // rather than the background; on devices without support, exit returns without doing
            // anything.
            if (!isInPictureInPictureMode()) {
                exit();
            }
        }
    }

    /**
     * 地图页面退到后台
     */
    @Override
    protected void onPause() {
        super.onPause();
        // A picture-in-picture activity is paused but still visible, so the map view keeps running
        // to draw in the small window; below API 24 that mode does not exist and the view is
        // always paused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!isInPictureInPictureMode()) {
                mAMapNaviView.onPause();
            }
        } else {
            mAMapNaviView.onPause();
        }
    }

    /**
     * 收到关闭导航的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(CloseNaviEvent event) {
        // Logs the system end of navigation before closing; onDestroy then stops guidance and
        // releases the SDK.
        sendEvent("系统结束导航", "");
        finish();//关闭页面
    }

    /**
     * 停止导航服务
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down in order: the map view, then guidance, then the shared AMapNavi instance, and
        // last the EventBus subscription.
        mAMapNaviView.onDestroy();
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
            AMapNavi.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 监听手机物理返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                System.out.println(">>>>>> isInPictureInPictureMode: " + isInPictureInPictureMode());
            }
            // The back key is consumed and never finishes the activity by itself; leaving happens
            // only through the dialog's exit or minimize actions.
            showExitTipsDialog("到达卸点前请保持开启导航，关闭导航将会影响您的运费结算");
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 画中画模式变化
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        System.out.println(">>>>>> onPictureInPictureModeChanged: " + isInPictureInPictureMode + ", config : " + JsonUtil.objectToString(newConfig));
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Reads the current options, adjusts them for the window mode and writes them back with
        // setViewOptions so the map view applies the change.
        AMapNaviViewOptions aMapNaviViewOptions = mAMapNaviView.getViewOptions();
        // In the small window the custom buttons, route list, settings menu, traffic layer and
        // navigation layout are all hidden and only the turn arrow stays.
        if (isInPictureInPictureMode) {
            mMinBtn.setVisibility(View.GONE);
            mChangeModeBtn.setVisibility(View.GONE);
            /**
             * 导航设置
             */
            aMapNaviViewOptions.setRouteListButtonShow(false);//路线选项 按钮 不可见
            aMapNaviViewOptions.setSettingMenuEnabled(false);//导航菜单 按钮 不可见
            aMapNaviViewOptions.setTrafficLayerEnabled(false);//实时路况 按钮 不可见
            aMapNaviViewOptions.setLayoutVisible(false);//导航界面布局 不可见
            aMapNaviViewOptions.setNaviArrowVisible(true);//导航箭头 可见
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMinBtn.setVisibility(View.GONE);
            } else {
                mMinBtn.setVisibility(View.GONE);
            }
            // Only the mode button comes back on return to full screen; the minimize button stays
            // hidden.
            mChangeModeBtn.setVisibility(View.VISIBLE);
            /**
             * 导航设置
             */
            aMapNaviViewOptions.setRouteListButtonShow(true);//路线选项 按钮 可见
            aMapNaviViewOptions.setLayoutVisible(true);//导航界面布局 可见
            aMapNaviViewOptions.setSettingMenuEnabled(true);//导航菜单 按钮 可见
            aMapNaviViewOptions.setTrafficLayerEnabled(true);//实时路况 按钮 可见
            aMapNaviViewOptions.setNaviArrowVisible(true);//导航箭头 可见
        }
        mAMapNaviView.setViewOptions(aMapNaviViewOptions);
        // Dismissing the small window leaves the activity stopped, which Lifecycle reports as
        // CREATED, so the screen finishes; a return to full screen reports STARTED and keeps it
        // open.
        if (getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
            System.out.println(">>>>>> PIP close");
            finish(); // 画中画窗口被关闭
        } else if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
        }
    }

    /********************************************* AMapNaviViewListener ***************************************************************/

    /**
     * 加载成功
     */
    @Override
    public void onNaviViewLoaded() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onNaviViewLoaded");
        }
    }

    /**
     * 点击地图状态右上角的设置按钮。
     */
    @Override
    public void onNaviSetting() {
        // The settings button on the map view opens this screen's own dialog, whose result turns
        // voice guidance on or off.
        showCustomSettingDialog();
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onNaviSetting");
        }
    }

    /**
     * 点击菜单面板“退出”按钮。
     */
    @Override
    public void onNaviCancel() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onNaviCancel");
        }
    }

    /**
     * 在双屏模式下点击退出按钮的回调。
     */
    @Override
    public boolean onNaviBackClick() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onNaviBackClick");
        }
        // Like the back key, the view's back button is consumed by returning true and routed to
        // the same exit dialog.
        showExitTipsDialog("到达卸点前请保持开启导航，关闭导航将会影响您的运费结算");
        return true;
    }

    /**
     * 地图状态发生变化
     *
     * @param naviMode 下一时刻的地图状态
     *                 AMAP_NAVI_MAP_MODE_DAY：白昼模式
     *                 AMAP_NAVI_MAP_MODE_NIGHT：黑夜模式
     */
    @Override
    public void onNaviMapMode(int naviMode) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onNaviMapMode");
        }
    }

    /**
     * 导航页面观察模式的切换按钮 点击回调
     */
    @Override
    public void onNaviTurnClick() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onNaviTurnClick");
        }
    }

    @Override
    public void onNextRoadClick() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onNextRoadClick");
        }
    }

    @Override
    public void onScanViewButtonClick() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onScanViewButtonClick");
        }
    }

    /**
     * 锁定屏幕回调。
     *
     * @param isLock true为锁屏，否则为解锁
     */
    @Override
    public void onLockMap(boolean isLock) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onLockMap");
        }
    }

    /**
     * 地图模式发生变化
     *
     * @param mapType 目前的地图模式
     */
    @Override
    public void onMapTypeChanged(int mapType) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onMapTypeChanged");
        }
    }

    /**
     * 导航视图模式发生变化
     *
     * @param naviViewShowMode 当前导航视图模式： AMapNaviViewShowMode
     */
    @Override
    public void onNaviViewShowMode(int naviViewShowMode) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onNaviViewShowMode");
        }
    }

    /********************************************* AMapNaviListener ***************************************************************/
    /**
     * 算路成功回调
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Only logs; guidance is started from the AMapCalcRouteResult overload further down.
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onCalculateRouteSuccess");
        }
    }

    /**
     * 如果未设置AMapNavi.setUseInnerVoice(boolean useInnerVoice, boolean makeNotificationVoice)为true则不回调该方法
     * 返回值为1，表示需要播放媒体库提示音。值为0，则不播放提示音
     */
    @Override
    public void onPlayRing(int type) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onPlayRing");
        }
    }

    /**
     * 算路失败回调
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onCalculateRouteFailure");
        }
        /**
         * 错误码为 17（导航次数已用完）时，直转巡航模式
         * ErrorCode	INT	错误码,详情请参考 ErrorCode
         * ErrorDetail	String	错误信息描述
         * ErrorDetailDescription	String	错误信息的详细描述
         * ErrorAdvice	String	错误的处理判断
         * IsReCaluteOk	boolean	是否重算成功
         * IsCalculateRouteForYaw	boolean	是否是偏航
         * IsCalculateRouteForTrafficJam	boolean	是否是拥堵
         */
        if (result.getErrorCode() == 17) {
            // Records the code so the mode button refuses to resume guidance, then switches to
            // cruise; other codes are only logged.
            mNaviErrorCode = 17;
            mNaviMode = 3;//巡航模式
            mAMapNavi.startAimlessMode(3);//开始巡航
            // Logged under the reroute label, with the reason in the text field.
            sendEvent("偏航重新算路", "次数用完进入巡航模式");
            if (Config.environmentFlag_ZT == 2) {
                ToastUtils.showShortToast("次数用完进入巡航模式");
            }
        }
    }

    /**
     * 导航路线通知
     */
    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData routeNotifyData) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onNaviRouteNotify");
        }
    }

    /**
     * GPS信号弱回调
     *
     * @param isValid ：true为信号弱
     */
    @Override
    public void onGpsSignalWeak(boolean isValid) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onGpsSignalWeak");
        }
    }

    /**
     * 导航时平行路提示（实时导航时才会调用）
     */
    @Override
    public void notifyParallelRoad(int i) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> notifyParallelRoad : " + i);
        }
    }

    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus status) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> notifyParallelRoad");
        }
    }

    /**
     * 导航时交通设施信息更新（实时导航时才会调用）
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> OnUpdateTrafficFacility");
        }
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> OnUpdateTrafficFacility");
        }
    }

    /**
     * 巡航模式统计信息
     */
    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> updateAimlessModeStatistics");
        }
    }

    /**
     * 巡航模式拥堵信息
     */
    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> updateAimlessModeCongestionInfo");
        }
    }

    /**
     * 导航初始化成功
     */
    @Override
    public void onInitNaviSuccess() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onInitNaviSuccess");
        }
        // Route calculation starts only from here, after the SDK reports successful
        // initialisation; onInitNaviFailure only logs, so after a failure no route is requested.
        setFirstUseNaviTipsDialog();
    }

    @Override
    public void onInitNaviFailure() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onInitNaviFailure");
        }
    }

    @Override
    public void onGetNavigationText(String s) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onGetNavigationText");
        }
    }

    /**
     * 当GPS状态变化时回调
     */
    @Override
    public void onGpsOpenStatus(boolean openOrClosed) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onGpsOpenStatus");
        }
    }

    /**
     * 已开始导航，按设置开关语音播报
     *
     * @param i
     */
    @Override
    public void onStartNavi(int i) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onStartNavi");
        }
        // Applies the voice choice the settings dialog saved under the same key; with nothing
        // saved the default false keeps speech off.
        if (PrefsUtils.getInstance().getBoolVFromKey("custom_amap_navi__inner_voice", false)) {
            mAMapNavi.startSpeak();
        } else {
            mAMapNavi.stopSpeak();
        }
    }

    /**
     * 前方路况播报
     */
    @Override
    public void onTrafficStatusUpdate() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onTrafficStatusUpdate");
        }
    }

    /**
     * 导航实时定位信息返回，巡航模式下接近卸点时结束导航
     *
     * @param aMapNaviLocation : 定位信息：经度、纬度、精度、速度、角度
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onLocationChange");
        }
        // Only in cruise mode does this check the distance to the unload point; during guidance,
        // arrival comes through onArriveDestination instead.
        if (mNaviMode == 3) {
            System.out.println(">>>>>> distance : " +
                    GeoUtils.getDistance(
                            aMapNaviLocation.getCoord().getLatitude(),
                            aMapNaviLocation.getCoord().getLongitude(),
                            mUnloadPlaceInfo.getDpLatitude(),
                            mUnloadPlaceInfo.getDpLongitude()
                    ));
            // Recomputes the same distance that was printed; below 0.5, in whatever unit
            // GeoUtils.getDistance returns, arrival is logged and the screen closes.
            // mUnloadPlaceInfo must be non-null here.
            if (GeoUtils.getDistance(
                    aMapNaviLocation.getCoord().getLatitude(),
                    aMapNaviLocation.getCoord().getLongitude(),
                    mUnloadPlaceInfo.getDpLatitude(),
                    mUnloadPlaceInfo.getDpLongitude()
            ) < 0.5) {
                sendEvent("系统结束导航", "");
                finish();
            }
        }

    }

    /**
     * 导航播报信息回调
     *
     * @param type : 状态类型： SpeakType
     * @param text : 播报文字
     */
    @Override
    public void onGetNavigationText(int type, String text) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onGetNavigationText: " + type + "," + text);
        }
    }

    /**
     * 结束模拟导航（GPS导航模式模拟导航到终点不回调该方法）
     */
    @Override
    public void onEndEmulatorNavi() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onEndEmulatorNavi");
        }
        // Closes without posting a LogEvent, unlike onArriveDestination.
        finish();
    }

    /**
     * 到达目的地
     */
    @Override
    public void onArriveDestination() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onArriveDestination");
        }
        // Logs the system end before closing; onDestroy stops the SDK afterwards.
        sendEvent("系统结束导航", "");
        finish();
    }

    /**
     * 请求路线计算失败的回调
     * 错误码的详细解释，请参阅https://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/
     *
     * @param errorCode : 错误码
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onCalculateRouteFailure: " + errorCode);
        }
    }

    /**
     * 偏航时，停止导航并转为巡航
     */
    @Override
    public void onReCalculateRouteForYaw() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onReCalculateRouteForYaw");
        }
        sendEvent("偏航重新算路", "偏航后重新计算路线");
        // Forcing mMode to 3 ends guidance for good on this screen: the mode button will then
        // report that there is no usable route instead of resuming.
        mMode = 3;
        mNaviMode = 3;//巡航模式
        mAMapNavi.stopNavi();//停止导航
        mAMapNavi.startAimlessMode(3);//开始巡航
        if (Config.environmentFlag_ZT == 2) {
            ToastUtils.showShortToast("偏航后重新计算路线");
        }
    }

    /**
     * 拥堵时，停止导航并转为巡航
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onReCalculateRouteForTrafficJam");
        }
        sendEvent("拥堵重新算路", "拥堵后重新计算路线");
        // Same switch as the yaw case, triggered by a congestion reroute; mMode becomes 3, so
        // guidance is not resumed afterwards.
        mMode = 3;
        mNaviMode = 3;//巡航模式
        mAMapNavi.stopNavi();//停止导航
        mAMapNavi.startAimlessMode(3);//开始巡航
        if (Config.environmentFlag_ZT == 2) {
            ToastUtils.showShortToast("拥堵后重新计算路线");
        }
    }

    /**
     * 到达途经点的回调
     *
     * @param wayPointIndex: 到达途经点的编号，以 0 开始
     */
    @Override
    public void onArrivedWayPoint(int wayPointIndex) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onArrivedWayPoint: " + wayPointIndex);
        }
    }

    /**
     * 算路成功后开始导航
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onCalculateRouteSuccess");
        }
        // Every mode starts navigation with type 1. Mode 2 records 2 in mNaviMode, and every
        // other mMode records 1.
        if (mMode == 2) {
            mNaviMode = mMode;
            mAMapNavi.startNavi(1);//开始导航
        } else if (Config.environmentFlag_ZT != 1) {
            mNaviMode = 1;
            mAMapNavi.startNavi(1);//开始导航
        } else {
            mNaviMode = 1;
            mAMapNavi.startNavi(1);//开始导航
        }
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> onServiceAreaUpdate");
        }
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> showCross");
        }
    }

    @Override
    public void hideCross() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> hideCross");
        }
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> showModeCross");
        }
    }

    @Override
    public void hideModeCross() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> hideModeCross");
        }
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> showLaneInfo: ");
        }
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> showLaneInfo");
        }
    }

    @Override
    public void hideLaneInfo() {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>> hideLaneInfo");
        }
    }

    /****************************************************************************/

    /**
     * 进入画中画模式
     */
    private void exit() {
        // Returns early where picture-in-picture is unsupported, which also guarantees mBuilder is
        // non-null below.
        if (!isSupportPIP) {
            return;
        }
        // Both sizes are 0 until the view has been laid out.
        int width = mAMapNaviView.getWidth();
        int height = mAMapNaviView.getHeight();
        if (width != 0 && height != 0) {
            // In portrait the picture-in-picture window ratio is 1.5 times the view width over its
            // height, truncated to int. A 1080×1920 view gives 1620:1920 (about 0.84), and a
            // 1081-wide view gives 1621. Otherwise the view's own width over height is used.
            // A zero-sized view leaves the builder's previous ratio in place.
            Rational ratio = width < height
                    ? new Rational((int) (width * 1.5), height)
                    : new Rational(width, height);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The params built here are discarded; only the ratio stored on the builder
                // matters, and the build call below applies it.
                mBuilder.setAspectRatio(ratio).build();
            }
        }
        /**
         * 仅限制画中画模式退后台
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Enters picture-in-picture with whatever ratio the builder currently holds.
            enterPictureInPictureMode(mBuilder.build());
        }
    }

    /**
     * 返回/缩小 弹窗提醒
     */
    private void showExitTipsDialog(String msg) {
        // The dialog and its listener are created once and reused on later back presses.
        if (alertDialogExitNaviTips == null) {
            alertDialogExitNaviTips = new AlertDialogExitNaviTips(
                    this,
                    Config.COERCE_USE_AMAP_NAVI,
                    isSupportPIP
            );
            alertDialogExitNaviTips.setListener(new AlertDialogExitNaviTips.OnClickButtonListener() {
                @Override
                public void onExit() {
                    // Exit dismisses the dialog, logs the driver's manual end and finishes;
                    // onDestroy then stops guidance.
                    alertDialogExitNaviTips.dismiss();
                    sendEvent("司机手动退出导航", "");
                    finish();
                }

                @Override
                public void onMin() {
                    // Minimize leaves the dialog open and only requests picture-in-picture.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        exit();//进入画中画
                    }
                }
            });
        }
        alertDialogExitNaviTips.show();
    }

    /**
     * 显示提示
     */
    private void showTipsAndExitDialog(final String msg) {
        // Used when vehicle or destination data are missing; its single button dismisses and
        // finishes the activity, so the driver cannot continue without them.
        final OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setMessage(msg);
        dialog.setButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CustomAmapNaviActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * 首次使用导航提示弹窗
     */
    private void setFirstUseNaviTipsDialog() {
        // A null or empty source starts routing at once, with a plain log entry.
        if (TextUtils.isEmpty(mSource)) {
            sendEvent("开始导航", "");
            setVehicleInfoAndCalculateDriverRoute();
        } else {
            // Only the load_finish source shows the confirmation first; routing waits until the
            // driver taps one of its two buttons, and both log the driver name and task number.
            if (TextUtils.equals(mSource, "load_finish")) {
                //第一次点击弹出提示
                final AlertDialogFirstUseNaviTips dialog = new AlertDialogFirstUseNaviTips(this);
                dialog.setListener(new AlertDialogFirstUseNaviTips.OnClickButtonListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        sendEvent("开始导航", mDriverName + "确认【" + mTaskNo + "】关闭导航将会影响运费结算");
                        setVehicleInfoAndCalculateDriverRoute();
                    }

                    @Override
                    public void onMin() {
                        dialog.dismiss();
                        sendEvent("开始导航", mDriverName + "确认【" + mTaskNo + "】关闭导航将会影响运费结算");
                        setVehicleInfoAndCalculateDriverRoute();
                        // Minimize starts routing first and then shrinks into picture-in-picture.
                        exit();//进入画中画
                    }
                });
                dialog.show();
            } else {
                sendEvent("开始导航", "");
                setVehicleInfoAndCalculateDriverRoute();
            }
        }
    }

    /**
     * 自定义设置弹窗
     */
    private void showCustomSettingDialog() {
        // Built once; its listener saves the voice choice that onStartNavi reads when guidance
        // next starts.
        if (alertDialogCustomAmapNaviSetting == null) {
            alertDialogCustomAmapNaviSetting = new AlertDialogCustomAmapNaviSetting(this);
            alertDialogCustomAmapNaviSetting.setListener(new BaseDialog.OnClickButtonListener() {
                @Override
                public void confirm(Object value) {
                    // Values that are not Boolean are ignored, leaving speech and the saved
                    // setting unchanged.
                    if (value instanceof Boolean) {
                        Boolean innerVoice = (Boolean) value;
                        if (innerVoice) {
                            mAMapNavi.startSpeak();
                        } else {
                            mAMapNavi.stopSpeak();
                        }
                        // Saved under the key onStartNavi reads, so the choice also applies to
                        // later navigation sessions.
                        PrefsUtils.getInstance().setValue(
                                "custom_amap_navi__inner_voice",
                                innerVoice.booleanValue()
                        );
                    }
                }
            });
        }
        alertDialogCustomAmapNaviSetting.show();
    }

    /**------------------------------------------------------------------------------------------------*/

    /**
     * 算路
     */
    private void setVehicleInfoAndCalculateDriverRoute() {
        // Mode 3 goes straight to cruise without reading vehicle data, so missing vehicle or
        // destination extras are not reported in that mode.
        if (mMode == 3) {
            mNaviMode = 3;//巡航模式
            mAMapNavi.startAimlessMode(3);//开始巡航
        } else {
            /**
             * 设置车辆信息
             */
            setVehicleData();
            mAMapNavi.setCarInfo(aMapCarInfo);

            /**
             * 算路配置：strategyFlag转换出来的值都对应PathPlanningStrategy常量
             */
            int strategyFlag = 0;
            try {
                // If strategyConvert throws, strategyFlag stays 0 and routing still goes ahead
                // with that value.
                strategyFlag = mAMapNavi.strategyConvert(
                        true,
                        false,
                        false,
                        false,
                        false
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only end points and the waypoint list are passed; the result arrives later in
            // onCalculateRouteSuccess or onCalculateRouteFailure.
            mAMapNavi.calculateDriveRoute(eList, mWayPointList, strategyFlag);
        }
    }

    /**
     * 设置车辆参数
     */
    private void setVehicleData() {
        // Both branches build the same truck profile and the same single end point; only the
        // second also shows the car info as a toast when Config.environmentFlag_ZT equals 2.
        if (mMode == 2) {
            // Missing data show a dialog that closes the screen, and aMapCarInfo and eList are
            // left as they were.
            if (mVehicleInfo == null || mUnloadPlaceInfo == null) {
                showTipsAndExitDialog("未找到车辆信息或者目的地");
                return;
            }
            //车辆信息
            aMapCarInfo = new AMapCarInfo();
            aMapCarInfo.setCarType("1");//车辆类型：0 小车，1 货车
            aMapCarInfo.setCarNumber(mVehicleInfo.getVehicleNo());//设置车牌 如：浙A88888
            // Size and axle count are both derived from the vehicle load by the helpers below.
            aMapCarInfo.setVehicleSize(getVehicleSize(mVehicleInfo));//设置车辆 大小-车辆尺寸 1 微型车，2 轻型车，3 中型车，4 重车
            aMapCarInfo.setVehicleLoad(String.valueOf(mVehicleInfo.getVehicleLoad()));//设置车辆 载重   @param vehicleLoad 载重（单位/吨）如：1.5
            aMapCarInfo.setVehicleWeight(String.valueOf(mVehicleInfo.getVehicleLoad()));//设置车辆 重量  @param vehicleWeight 货车重量（单位/吨）如：0.35
            aMapCarInfo.setVehicleLength(mVehicleInfo.getVehicleLength());//设置车辆 长   @param vehicleLength 货车长度（单位/米）如：0.35
            aMapCarInfo.setVehicleWidth(String.valueOf(mVehicleInfo.getVehicleWidth()));//设置车辆 宽  @param vehicleWidth 货车宽度（单位/米）如：2.0
            aMapCarInfo.setVehicleHeight(String.valueOf(mVehicleInfo.getVehicleHeight()));//设置车辆 高    @param vehicleHeight 货车高度（单位/米）如：1.2
            aMapCarInfo.setVehicleAxis(getVehicleAxis(mVehicleInfo));//设置车辆 轴    @param vehicleAxis 货车轴数（大于0 ）如：4
            aMapCarInfo.setVehicleLoadSwitch(true);//设置是否考虑载重
            aMapCarInfo.setRestriction(true);//设置 是否使能限行

            //起点终点
            sList.clear();
            // Clearing first keeps eList at exactly one entry even when setVehicleData runs again
            // after another init callback.
            eList.clear();
            NaviLatLng lpointLatLng = new NaviLatLng(
                    mUnloadPlaceInfo.getDpLatitude(),
                    mUnloadPlaceInfo.getDpLongitude()
            );//卸点
            eList.add(lpointLatLng);
        } else {
            if (mVehicleInfo == null || mUnloadPlaceInfo == null) {
                showTipsAndExitDialog("未找到车辆信息或者目的地");
                return;
            }
            //车辆信息
            aMapCarInfo = new AMapCarInfo();
            aMapCarInfo.setCarType("1");//车辆类型：0 小车，1 货车
            aMapCarInfo.setCarNumber(mVehicleInfo.getVehicleNo());//设置车牌 如：浙A88888
            aMapCarInfo.setVehicleSize(getVehicleSize(mVehicleInfo));//设置车辆 大小-车辆尺寸 1 微型车，2 轻型车，3 中型车，4 重车
            aMapCarInfo.setVehicleLoad(String.valueOf(mVehicleInfo.getVehicleLoad()));//设置车辆 载重   @param vehicleLoad 载重（单位/吨）如：1.5
            aMapCarInfo.setVehicleWeight(String.valueOf(mVehicleInfo.getVehicleLoad()));//设置车辆 重量  @param vehicleWeight 货车重量（单位/吨）如：0.35
            aMapCarInfo.setVehicleLength(mVehicleInfo.getVehicleLength());//设置车辆 长   @param vehicleLength 货车长度（单位/米）如：0.35
            aMapCarInfo.setVehicleWidth(String.valueOf(mVehicleInfo.getVehicleWidth()));//设置车辆 宽  @param vehicleWidth 货车宽度（单位/米）如：2.0
            aMapCarInfo.setVehicleHeight(String.valueOf(mVehicleInfo.getVehicleHeight()));//设置车辆 高    @param vehicleHeight 货车高度（单位/米）如：1.2
            aMapCarInfo.setVehicleAxis(getVehicleAxis(mVehicleInfo));//设置车辆 轴    @param vehicleAxis 货车轴数（大于0 ）如：4
            aMapCarInfo.setVehicleLoadSwitch(true);//设置是否考虑载重
            aMapCarInfo.setRestriction(true);//设置 是否使能限行
            if (Config.environmentFlag_ZT == 2) {
                ToastUtils.showLongToast(JsonUtil.objectToString(aMapCarInfo));
            }

            //起点终点
            sList.clear();
            eList.clear();
            NaviLatLng lpointLatLng = new NaviLatLng(
                    mUnloadPlaceInfo.getDpLatitude(),
                    mUnloadPlaceInfo.getDpLongitude()
            );//卸点
            eList.add(lpointLatLng);
        }
    }

    /**
     * 获取 核定载重 --> 车辆尺寸
     *
     * @return 1 微型车，2 轻型车，3 中型车，4 重车
     */
    private String getVehicleSize(VehicleInfo mVehicleInfo) {
        // Classifies by load: 0 gives 2 as a default, 1.8 gives 1, 3 gives 2, 4.5 gives 3, and 12
        // or more gives 4; a negative load gives 1 because it is at most 1.8.
        if (mVehicleInfo.getVehicleLoad() == 0) return "2";
        if (mVehicleInfo.getVehicleLoad() <= 1.8) return "1";//微型车
        if (mVehicleInfo.getVehicleLoad() < 4.5) return "2";//轻型车
        if (mVehicleInfo.getVehicleLoad() < 12) return "3";//中型车
        if (mVehicleInfo.getVehicleLoad() >= 12) return "4";//重车
        // Reached only if the load compares false against every bound above.
        return "2";
    }

    /**
     * 获取 核定载重 --> 车辆轴数
     *
     * @return 货车轴数，至少大于0
     */
    private String getVehicleAxis(VehicleInfo mVehicleInfo) {
        // Maps load to axle count: 0 or anything up to 18 gives 2, 20 gives 3, 30 gives 4, 40
        // gives 5, 45 gives 6, and above 49, for example 50, gives 7; negative loads give 2.
        if (mVehicleInfo.getVehicleLoad() == 0) return "2";
        if (mVehicleInfo.getVehicleLoad() <= 18) return "2";//二轴：车货总重 ≤ 18吨
        if (mVehicleInfo.getVehicleLoad() <= 27) return "3";//三轴：18 < 车货总重 ≤ 27吨
        if (mVehicleInfo.getVehicleLoad() <= 36) return "4";//四轴：27 < 车货总重 ≤ 36吨
        if (mVehicleInfo.getVehicleLoad() <= 43) return "5";//五轴：36 < 车货总重 ≤ 43吨
        if (mVehicleInfo.getVehicleLoad() <= 49) return "6";//六轴：43 < 车货总重 ≤ 49吨
        return "7";//信息异常，以七轴设置，尽量保证计算路线
    }

    /**
     * 发送事件
     */
    private void sendEvent(String event, String text) {
        // Every entry is tagged Navi and carries the task id, the operator name read from
        // preferences, the driver name and the free text; subscribers to LogEvent receive it on
        // the default EventBus.
        EventBus.getDefault().post(new LogEvent(
                "Navi",
                String.valueOf(mTaskId),
                "高德导航",
                event,
                PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name"),//操作人
                mDriverName,
                text
        ));
    }

}
