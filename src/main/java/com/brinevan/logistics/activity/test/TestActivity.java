/*
 * A developer test screen that routes many buttons through one click dispatcher, where each case
 * tries a single capability: changing the server address, HTTP calls through HttpServiceManager,
 * image uploads through UploadHelper, AMap location and distance, the JPush registration id,
 * dialogs, a licence plate regex and starting or stopping a background service. Separate public
 * methods open other test screens through ARouter path strings. One Handler carries both the
 * service start and stop messages and the delayed wake lock acquire, so releasing the lock must
 * first cancel that pending acquire. A gallery pick returns through onActivityResult with request
 * code 1 and feeds the upload.
 */
package com.brinevan.logistics.activity.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.custom.LoadingDialog;
import com.brinevan.logistics.custom.dialog.AlertDialogReactivate;
import com.brinevan.logistics.custom.dialog.AlertDialogReactivateMsgCode;
import com.brinevan.logistics.custom.dialog.ApplyECardDialog;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.service.BackGroundService;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.PicUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.UploadHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Buttons set up in initView all share this activity as their listener, so every one of them lands
 * in onClick and is told apart by view id.
 */
public class TestActivity extends Activity implements View.OnClickListener {

    // 服务器地址
    private EditText mServerET;
    // 检查最新版本
    private EditText mNewVersionET;
    /**
     * Together with mNewVersionET, read and trimmed only when the version check button is pressed.
     */
    private EditText mOldVersionET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // initView must run after setContentView, because every findViewById call in it looks up
        // views in that layout.
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.activity_test__server_url_btn).setOnClickListener(this);
        findViewById(R.id.activity_test__handler_to_start_service).setOnClickListener(this);
        findViewById(R.id.activity_test__stop_handler_to_start_service).setOnClickListener(this);
        findViewById(R.id.activity_test__content_3).setOnClickListener(this);
        findViewById(R.id.activity_test__content_1).setOnClickListener(this);
        findViewById(R.id.activity_test__content_2).setOnClickListener(this);
        findViewById(R.id.activity_test__request_lock).setOnClickListener(this);
        findViewById(R.id.activity_test__un_lock).setOnClickListener(this);
        findViewById(R.id.activity_test__retrofit_1).setOnClickListener(this);
        findViewById(R.id.activity_test__retrofit_2).setOnClickListener(this);
        findViewById(R.id.activity_test__retrofit_3).setOnClickListener(this);
        findViewById(R.id.activity_test__retrofit_4).setOnClickListener(this);
        findViewById(R.id.activity_test__amap_map).setOnClickListener(this);
        findViewById(R.id.activity_test__upload_img).setOnClickListener(this);
        findViewById(R.id.activity_test__upload_img_list).setOnClickListener(this);
        findViewById(R.id.activity_test__loading_dialog).setOnClickListener(this);
        findViewById(R.id.activity_test__out_door_dialog).setOnClickListener(this);
        findViewById(R.id.activity_test__see_amap_key).setOnClickListener(this);
        findViewById(R.id.activity_test__is_num_value).setOnClickListener(this);
        findViewById(R.id.activity_test__check_new_or_old_version).setOnClickListener(this);
        findViewById(R.id.activity_test__registration_id).setOnClickListener(this);
        findViewById(R.id.activity_test__amap_location).setOnClickListener(this);
        findViewById(R.id.activity_test__amap_location_distance).setOnClickListener(this);
        findViewById(R.id.activity_test__dialog__reactivate).setOnClickListener(this);
        findViewById(R.id.activity_test__dialog__reactivate_msg_code).setOnClickListener(this);
        findViewById(R.id.activity_test__check__car_number).setOnClickListener(this);
        findViewById(R.id.activity_test__track__upload_route).setOnClickListener(this);
        findViewById(R.id.activity_test__track__search_route).setOnClickListener(this);
        findViewById(R.id.activity_test__track__imme_route).setOnClickListener(this);

        mServerET = findViewById(R.id.activity_test__server_url_et);
        // The edit box starts with the current shared domain, so pressing the server button
        // without editing writes the same value back.
        mServerET.setText(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN);

        mNewVersionET = findViewById(R.id.activity_test__edit_new_version);
        mOldVersionET = findViewById(R.id.activity_test__edit_old_version);
    }

    /**
     * Empty, so all the setup is done by initView.
     */
    private void initData() {
    }

    // 测试 - App
    public void onClickTestAppActivity(View view) {
        // ARouter resolves this path string to a registered destination and opens it; like most
        // navigate methods here it passes no context, while a few pass this as the launching
        // activity.
        ARouter.getInstance().build("/bsul/driver/test/test_app_activity").navigation();
    }

    // 测试 - 网络请求
    public void onClickTestHttpRequestActivity(View view) {
        ARouter.getInstance().build("/bsul/driver/test/test_http_request_activity").navigation();
    }

    // 测试 - 弹框
    public void onClickTestDialogActivity(View view) {
        ARouter.getInstance().build("/bsul/driver/test/test_dialog_activity").navigation();
    }

    // 测试 - 自定义View
    public void onClickTestCustomView(View view) {
        ARouter.getInstance().build("/bsul/driver/test/test_custom_view_activity").navigation();
    }

    // 测试 - 功能
    public void onClickTestFunctionActivity(View view) {
        // Passes this, so ARouter launches from this activity rather than from its default
        // context.
        ARouter.getInstance().build("/bsul/driver/test/test_function_activity").navigation(this);
    }

    // 测试 - 模块化
    public void onClickTestModuleActivity(View view) {
        ARouter.getInstance().build("/bsul/driver/test/test_module_activity").navigation();
    }

    // 测试 - 插件
    public void onClickTestPluginActivity(View view) {
        ARouter.getInstance().build("/bsul/driver/test/test_plugin_activity").navigation();
    }

    // 测试 - 高德地图
    public void onClickAMapActivity(View view) {
        ARouter.getInstance().build("/bsul/driver/test/test_amap_activity").navigation(this);
    }

    // 测试 - 服务
    public void onClickTestServiceActivity(View view) {
        ARouter.getInstance().build("/bsul/driver/test/test_service_activity").navigation();
    }

    // 测试 - MOT
    public void onClickTestMotActivity(View view) {
        ARouter.getInstance().build("/bsul/driver/test/test_mot_activity").navigation();
    }

    // 检查新版本号是否比旧版本号大
    private void checkNewOrOldVersion() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        String newVersionCode = mNewVersionET.getText().toString().trim();
        String oldVersionCode = mOldVersionET.getText().toString().trim();
        // The new version is checked first, so when both boxes are empty only the new-version
        // prompt is shown.
        if (TextUtils.isEmpty(newVersionCode)) {
            ToastUtils.showShortToast("请输入新版本号");
            return;
        }
        if (TextUtils.isEmpty(oldVersionCode)) {
            ToastUtils.showShortToast("请输入旧版本号");
            return;
        }
        // The result decides which of the two toasts appears; a true result means the new version
        // string is treated as an update over the old one.
        boolean isNews = AppUtils.Is_Version_Update(newVersionCode, oldVersionCode);
        if (isNews) {
            ToastUtils.showShortToast("旧版本号小于新版本号，需要更新");
        } else {
            ToastUtils.showShortToast("旧版本号大于新版本号，无需更新");
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids that no case matches fall through to default
        // and do nothing.
        switch (view.getId()) {
            case R.id.activity_test__server_url_btn:
                // Writes the static domain field directly, and the request cases below read it
                // each time they are pressed, so later requests from this screen go to the new
                // address.
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = mServerET.getText().toString();
                ToastUtils.showShortToast("修改成功");
                break;
            case R.id.activity_test__upload_img:
                // 上传
                toUpload();
                break;
            case R.id.activity_test__amap_map:
                goToTestMapActivity();
                break;
            case R.id.activity_test__handler_to_start_service:
                FileUtils.writeLog("测试handler 调用startForegroundService 开始记录");
                // Message what 0 is handled by the handler below as a service start, and what 1 as
                // a service stop.
                handler.sendEmptyMessage(0);
                break;
            case R.id.activity_test__stop_handler_to_start_service:
                FileUtils.writeLog("测试handler 调用startForegroundService 结束记录");
                handler.sendEmptyMessage(1);
                break;
            case R.id.activity_test__upload_img_list:
                toUploadList();
                break;
            case R.id.activity_test__loading_dialog:
                // 初始化自定义加载圈
                LoadingDialog loadingDialog = new LoadingDialog(this);
                loadingDialog.setCancelable(true);
                loadingDialog.setText("加载中...");
                loadingDialog.show();
                break;
            case R.id.activity_test__out_door_dialog:
                new ApplyECardDialog(this).show();
                break;

            case R.id.activity_test__see_amap_key:
                seeAmapKey();
                break;
            case R.id.activity_test__is_num_value:
                // Each line prints a fixed sample string and the boolean isNumValue returns,
                // covering plain, decimal, doubled dot, negative, doubled minus and letter-mixed
                // input.
                System.out.println(">>>>>>>>>>>>> 123 :" + StringUtils.isNumValue("123"));
                System.out.println(">>>>>>>>>>>>> 123.123 :" + StringUtils.isNumValue("123.123"));
                System.out.println(">>>>>>>>>>>>> 123..123 :" + StringUtils.isNumValue("123..123"));
                System.out.println(">>>>>>>>>>>>> -123.123 :" + StringUtils.isNumValue("-123.123"));
                System.out.println(">>>>>>>>>>>>> --123.123 :" + StringUtils.isNumValue("--123.123"));
                System.out.println(">>>>>>>>>>>>> a123 :" + StringUtils.isNumValue("a123"));
                System.out.println(">>>>>>>>>>>>> 123a :" + StringUtils.isNumValue("123a"));
                System.out.println(">>>>>>>>>>>>> 123a.123 :" + StringUtils.isNumValue("123a.123"));
                System.out.println(">>>>>>>>>>>>> -a123.123 :" + StringUtils.isNumValue("-a123.123"));
                break;
            case R.id.activity_test__check_new_or_old_version:
                checkNewOrOldVersion();
                break;
            case R.id.activity_test__registration_id:
                // The id comes straight from JPush and is printed and shown as a toast without any
                // check.
                String registrationID = JPushInterface.getRegistrationID(this);
                System.out.println(">>>>>>>>>>>>>>>> registration_id : " + registrationID);
                ToastUtils.showShortToast(registrationID);
                break;
            case R.id.activity_test__amap_location:
                // A fresh LocationManager is made per press; the result arrives later in
                // onLocation or onFail, each of which shows a toast.
                LocationManager locationManager = new LocationManager(this);
                locationManager.getLocation(new LocationManager.OnLocationCallBack() {
                    @Override
                    public void onLocation(double lat, double lon) {
                        ToastUtils.showShortToast("lat = " + lat + ", lon = " + lon);
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShortToast(msg);
                    }
                });
                break;
            case R.id.activity_test__amap_location_distance:
                LocationManager locationManager1 = new LocationManager(this);
                locationManager1.getLocation(new LocationManager.OnLocationCallBack() {
                    @Override
                    public void onLocation(double lat, double lon) {
                        LatLng latLng2 = new LatLng(lat, lon);
                        // calculateLineDistance returns metres between a fixed reference point and
                        // the current fix, so dividing by 1000 gives kilometres; for example
                        // 12345.6 m becomes 12.3456 and round(…, 2) shows 12.35.
                        float mDistance = AMapUtils.calculateLineDistance(new LatLng(39.909187, 116.397451), latLng2) / 1000;
                        ToastUtils.showShortToast("距离====" + round(mDistance, 2) + " 千米");
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShortToast(msg);
                    }
                });
                break;

            case R.id.activity_test__retrofit_1:
                HashMap<String, Object> params = new HashMap<>();
                params.put("username", "admin");
                params.put("password", "YOUR_PASSWORD");
                // Login POST; on success the returned access token is set on the shared
                // HttpServiceManager with the Bearer prefix, so requests made after it through the
                // same manager carry it.
                HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "lpApi/appLogin", params, LoginInfo.class, new HttpServiceManager.CallBack<LoginInfo>() {

                    @Override
                    public void onResponse(LoginInfo loginInfo) {
                        System.out.println(">>>>>>>>>>> loginInfo = " + loginInfo.getAccess_token());
                        HttpServiceManager.getInstance().setRefreshToken("Bearer", loginInfo.getAccess_token());
                        // 添加一个 header 的属性
                        HttpServiceManager.getInstance().addHeader("x-tenant-header", "000000");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        System.out.println(">>>>>>>>>>> code = " + code + ", message = " + msg);
                    }
                });
                break;
            case R.id.activity_test__retrofit_2:
                HashMap<String, String> paramsBalance = new HashMap<>();
                // GET with an empty parameter map; the response is ignored and only a failure is
                // printed.
                HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "lpApi/admin/role/findAll", paramsBalance, Object.class, new HttpServiceManager.CallBack<Object>() {

                    @Override
                    public void onResponse(Object personGetUserBalanceRequest) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        System.out.println(">>>>>>>>>>> code = " + code + ", message = " + msg);
                    }
                });
                break;
            case R.id.activity_test__retrofit_3:
                HashMap<String, Object> paramsPut = new HashMap<>();
                // PUT to a path built by appending a fixed id to the cancel route; both callbacks
                // are empty, so this only exercises the request.
                HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/cancelWaybill/" + "123", paramsPut, Object.class, new HttpServiceManager.CallBack<Object>() {

                    @Override
                    public void onResponse(Object authLogoutRequest) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
                break;
            case R.id.activity_test__retrofit_4:
                // 1.先将值清空
                HttpServiceManager.getInstance().setRefreshToken("", "");
                // 2.构造参数
                HashMap<String, Object> paramsToken = new HashMap<>();
                // 3.获取 refreshToken
                String refreshToken = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.refresh_token");
                // The refresh token is read from preferences under a fixed key and sent as the
                // refreshToken body field.
                paramsToken.put("refreshToken", refreshToken);
                HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "token/refresh", paramsToken, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object loginInfo) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
                break;
            case R.id.activity_test__request_lock:
                FileUtils.writeLog("请求屏幕锁");
                // The log line is written before the lock call, so it is written even when the
                // request only opens the battery settings.
                requestWakeLock();
                break;
            case R.id.activity_test__un_lock:

                FileUtils.writeLog("释放锁");
                unLock();
                break;
            case R.id.activity_test__content_1:
                // These three buttons only add a log line that marks a moment in the test run.
                FileUtils.writeLog("开始切到后台");
                break;
            case R.id.activity_test__content_2:
                FileUtils.writeLog("开始切到后台_关闭屏幕");
                break;
            case R.id.activity_test__content_3:
                FileUtils.writeLog("关闭屏幕");
                break;
            case R.id.activity_test__dialog__reactivate:
                showReactivateDialog();
                break;
            case R.id.activity_test__dialog__reactivate_msg_code:
                showReactivateMsgCodeDialog();
                break;
            case R.id.activity_test__check__car_number:
                // 车牌正则校验
                Pattern p = Pattern.compile("^(([\u4E00-\u9FA5][A-Z](([0-9]{5}[DF])|([DF]([A-HJ-NP-Z0-9])[0-9]{4})))|" +
                        "([\u4E00-\u9FA5][A-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳使领]))$");
                // Traced through the pattern, 沪A12345 and 沪A1234挂 match the second branch and
                // 沪A12345D and 皖A12345F match the first, while 沪A123456 fails both because its
                // eighth character is neither D nor F.
                System.out.println(">>>>>>>>>>> 车牌正则: " + p.matcher("沪A12345").matches());
                System.out.println(">>>>>>>>>>> 车牌正则: " + p.matcher("沪A1234挂").matches());
                System.out.println(">>>>>>>>>>> 车牌正则: " + p.matcher("沪A123456").matches());
                System.out.println(">>>>>>>>>>> 车牌正则: " + p.matcher("沪A12345D").matches());
                System.out.println(">>>>>>>>>>> 车牌正则: " + p.matcher("皖A12345F").matches());
                break;
            case R.id.activity_test__track__upload_route:
                goToTrackUploadRouteActivity();
                break;
            case R.id.activity_test__track__search_route:
                goToTrackSearchRouteActivity();
                break;
            case R.id.activity_test__track__imme_route:
                goToTrackImmeRouteActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 四捨五入
     */
    public static float round(float floatVal, int scale) {
        // Negative scales are rejected; a scale of zero rounds to a whole number.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Building from Float.toString keeps the short decimal the float prints as: 1.005f is
        // stored as about 1.0049999952, yet its string is 1.005, so HALF_UP at scale 2 gives 1.01,
        // where the exact binary value would round to 1.00.
        BigDecimal b = new BigDecimal(Float.toString(floatVal));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the given scale is only a way to round to that many decimal places,
        // and the result goes back to the nearest float.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 保留两位小数
     */
    private void testFormatTwo(){
        // 保留两位小数
        DecimalFormat df = new DecimalFormat( "0.00"); 

        String value3 = df.format(8.822); 
        ToastUtils.showShortToast(value3); 
    }

    // 查看高德key
    private void seeAmapKey() {
        // 获取application中的属性值
        ApplicationInfo applicationInfo2 = null;
        try {
            PackageManager packageManager = getPackageManager();
            String packageName = getPackageName();
            // GET_META_DATA is needed or the returned metaData bundle is not filled in from the
            // manifest's application entry.
            applicationInfo2 = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            String value = applicationInfo2.metaData.getString("com.amap.api.v2.apikey");
            System.out.println(">>> com.amap.api.v2.apikey = " + value);
            ToastUtils.showShortToast("com.amap.api.v2.apikey = " + value);
        } catch (PackageManager.NameNotFoundException e) {
            // Only the package lookup failure is caught, and it is just printed, so no toast
            // appears in that case.
            e.printStackTrace();
        }
    }

    private void toUpload() {
        // The pick result comes back to onActivityResult with request code 1, which is the only
        // code that method uploads for.
        Intent picIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(picIntent, 1);
    }

    private void toUploadList() {
        List<String> paths = new ArrayList<>();
        paths.add("/storage/emulated/0/DCIM/Camera/IMG_20200901_224218.jpg");
        paths.add("/storage/emulated/0/DCIM/Camera/IMG_20210329_091526.jpg");
        paths.add("/storage/emulated/0/DCIM/Camera/IMG_20210201_085346.jpg");
        paths.add("/storage/emulated/0/DCIM/Camera/IMG_20210201_085336.jpg");
        paths.add("/storage/emulated/0/DCIM/Camera/IMG_20201012_101315.jpg");
        // Uploads five fixed device paths as waybill images; onSuccess reads urls.get(i) for each
        // index of paths, so it expects one URL per path in the same order.
        UploadHelper.uploadImage(UploadHelper.ImageType.WayBill, paths, new UploadHelper.OnArrayCallBack() {
            @Override
            public void onSuccess(List<String> paths, List<String> urls) {
                for (int i = 0; i < paths.size(); i++) {
                    System.out.println(">>>>>> " + i + "," + paths.get(i) + "," + urls.get(i));
                }

            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 上传图片
     *
     * @param uri 图片路径
     */
    private void uploadToAli(String uri) {
        System.out.println(">>>>> = " + uri);
        new UploadHelper();
        // The static uploadImage call does the work; the result is only printed, and failures are
        // ignored.
        UploadHelper.uploadImage(UploadHelper.ImageType.WayBill, uri, new UploadHelper.OnCallBack() {
            @Override
            public void onSuccess(String path, String url) {
                System.out.println(">>>>> path " + path);
                System.out.println(">>>>> url " + url);
            }

            @Override
            public void onFail() {
            }
        });
    }

    // 去地图Activity
    private void goToTestMapActivity() {
        // Opens the map screen directly by class instead of through ARouter.
        startActivity(new Intent(this, TestMapActivity.class));
    }

    /**
     * 如果在后台启动 Service，Android 8.0 以下直接调用 startService 即可。
     * Android 8.0 及 以上，需要调用 startForegroundService
     */
    Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    handerToStartService();
                    break;
                case 1:
                    // Runs the activity's own stopService helper, which sends a stop intent for
                    // the same service class that case 0 starts.
                    stopService();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 开启服务
     */
    private void handerToStartService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the platform requires a service started this way to call
            // startForeground soon after it starts.
            startForegroundService(new Intent(this, BackGroundService.class));
        } else {
            startService(new Intent(this, BackGroundService.class));
        }
    }

    /**
     * 关闭服务
     */
    private void stopService() {
        Intent intent = new Intent(this, BackGroundService.class);
        // Stopping a service that is not running has no effect, so pressing stop first is
        // harmless.
        stopService(intent);
    }

    // PowerManager的方法获取锁
    PowerManager.WakeLock wakeLock = null;

    /**
     * 请求屏幕锁
     */
    private void requestWakeLock() {
        // Below API 23 nothing happens. The first press on a device that is not whitelisted only
        // opens the battery settings; the wake lock is created and acquired only on a later press
        // once the app is whitelisted. Later presses reuse the same non-counted lock, so one
        // unLock releases it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            System.out.println(">>>>>>>>>>>>> isIgnoringBatteryOptimizations = " + isIgnoringBatteryOptimizations());
            if (!isIgnoringBatteryOptimizations()) {
                requestIgnoreBatteryOptimizations();
            } else {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                if (wakeLock == null) {
                    // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off; the
                    // string is only the lock's tag.
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BackGroundService");
                    wakeLock.setReferenceCounted(false);
                }
                // The acquire runs on this activity's handler 100 ms later. Pressing unlock within
                // that window cancels the pending acquire.
                handler.removeCallbacks(acquireRunnable);
                handler.postDelayed(acquireRunnable, 100);
            }
        }
    }

    /**
     * Only posted after wakeLock has been created, so it never runs while the field is null;
     * acquire takes no timeout, so the lock stays held until unLock runs.
     */
    private final Runnable acquireRunnable = new Runnable() {
        @Override
        public void run() {
            FileUtils.writeLog("获得屏幕锁");
            wakeLock.acquire();
        }
    };

    /**
     * 释放锁
     */
    private void unLock() {
        // The pending acquire is removed first, so an acquire that is still queued cannot take the
        // lock after this release.
        handler.removeCallbacks(acquireRunnable);
        // isHeld prevents releasing a lock that was never acquired; because the lock is not
        // counted, one release frees it however many acquires ran.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    public void requestIgnoreBatteryOptimizations() {
        try {
            // Opens the system prompt that asks to exempt this package; the result returns with
            // code 1001, which onActivityResult does not act on.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测是否在白名单内
     */
    private boolean isIgnoringBatteryOptimizations() {
        // Stays false when the PowerManager is unavailable, which leads requestWakeLock to ask for
        // the exemption again.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // This call exists only from API 23, and requestWakeLock only reaches it inside its
            // API 23 check.
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    @Override
    protected void onDestroy() {
        // Cancels any queued acquire and frees a held lock before the activity goes away, so the
        // lock does not stay held after the screen is gone.
        unLock();
        super.onDestroy();
    }

    // 显示重新激活弹窗
    private void showReactivateDialog() {
        new AlertDialogReactivate(this).show();
    }

    // 显示重新激活弹窗 - 带验证码重新激活
    private void showReactivateMsgCodeDialog() {
        new AlertDialogReactivateMsgCode(this).show();
    }

    // 车辆轨迹 - 上传
    private void goToTrackUploadRouteActivity() {
        startActivity(new Intent(this, TrackServiceActivity.class));
    }

    // 车辆轨迹 - 查询
    private void goToTrackSearchRouteActivity() {
        startActivity(new Intent(this, TrackSearchActivity.class));
    }

    // 车辆轨迹 - 实时定位
    private void goToTrackImmeRouteActivity() {
        startActivity(new Intent(this, OtherSearchActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gallery pick from toUpload uses code 1, and a cancelled pick is skipped, so
        // only a completed choice is turned into a file path and uploaded.
        if (resultCode != RESULT_CANCELED && requestCode == 1) {
            Uri uri = data.getData();
            // PicUtils turns the content URI returned by the picker into a path string for the
            // upload helper.
            String uriPath = PicUtils.getPath(uri, this);
            uploadToAli(uriPath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 跳转注册指引
    public void goToRegisterGuide(View view) {
        // Opens the register guide route with an int extra named index set to 0, launched from
        // this activity.
        ARouter.getInstance().build("/bsul/driver/user_info/register_guide_activity")
                .withInt("index", 0)
                .navigation(this);
    }
}
