/*
 * Provides a developer test screen whose public tap handlers each take the tapped View and
 * exercise one part of the app. The actions include toasts, notifications, EventBus posts, router
 * navigation, network fetches, local database reads and writes, plug-in calls through
 * FunctionUtils, and a working-hours check. onCreate sets the layout and calls initData, which
 * initialises FunctionUtils and finds the scroll view. Only scroll reads that shared field, so no
 * handler can use it before onCreate has finished. Network handlers start plain threads; the
 * city-data handler then hops back to the UI thread to show its toast.
 */
package com.brinevan.logistics.activity.test;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.sul.function.FunctionCallBack;
import com.sul.function.FunctionKey;
import com.sul.function.FunctionUtils;
import com.sul.multi_download.entitis.FileInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brinevan.bsul.bean.ServerConfigBean;
import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.bean.db.DB_HistoryRoute;
import com.brinevan.bsul.bean.service.TaskInfo;
import com.brinevan.bsul.bean.waybill.DB_WaybillRoute;
import com.brinevan.bsul.bean.waybill.MOTOrderInfo;
import com.brinevan.bsul.bean.wx.WXData;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.event.AutoDispatchSuccessEvent;
import com.brinevan.logistics.event.sms.SmsEvent;
import com.brinevan.logistics.event.waybill.CloseNaviEvent;
import com.brinevan.logistics.manager.AppVersionManager;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.DeviceUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.NetworkUtils;
import com.brinevan.logistics.util.NotificationUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;
import com.brinevan.logistics.util.UMengUtils;
import com.zy.devicelibrary.data.HardwareData;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import xiaofei.library.datastorage.DataStorageFactory;

/**
 * Registered with ARouter under this path, so other screens can open it by path string rather than
 * by class.
 */
@Route(path = "/bsul/driver/test/test_function_activity")
public class TestFunctionActivity extends ParentActivity {

    /**
     * Set in initData and read only by scroll, which moves it so the tapped item sits near the
     * top.
     */
    private NestedScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, because initData looks up the scroll view by id.
        setContentView(R.layout.activity_test_function);

        // ARouter injection runs before initData, so any routed extras are in place first.
        ARouter.getInstance().inject(this);
        initData();
    }

    @Override
    public void goToNextActivity() {

    }

    private void initData() {
        initTitle("", "功能测试", "");
        // FunctionUtils is initialised here, before the handlers below that call
        // FunctionUtils.exec.
        FunctionUtils.init(this);
        mScrollView = (NestedScrollView) findViewById(R.id.activity_test_function__scroll_view);
    }

    public void onClickVehiclekeyboard(View view) {
        startActivity(TestVehicleKeyboardActivity.class, true);
    }

    public void onClickIsNetworkConnected(View view) {
        ToastUtils.showShortToast("当前网络：" + Tools.isNetworkConnected(this));
    }

    public void onClickOpenMiniApp(View view) {
        // Builds an API instance from an app id, then sends a request to open the named mini
        // program at the given page path as its release build.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "/subPages/login";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public void onClickOpenAppFromWXData(View view) {
        // Parses a fixed JSON sample; if parsing yields null, the method returns without doing
        // anything.
        WXData data = JsonUtil.jsonToBean("{\"scheme\":\"yghsj://app.example/app\",\"web\":1,\"path\":1,\"targetApp\":0,\"taskNo\":\"TD\"}", WXData.class);
        if (data == null) {
            return;
        }

        // Continues only when the parsed path equals "1"; for any other path the tap does nothing.
        if (TextUtils.equals(data.getPath(),"1")) {
            SmsEvent event = new SmsEvent(data.getPath(), data.getTaskNo());
            if (!TextUtils.isEmpty(data.getMainTaskId())) {
                // The main task id is copied only when non-empty, so an empty value leaves the
                // event's field unset.
                event.setMainTask(data.getMainTaskId());
            }
            event.setSourcePlatform(data.getSourcePlatform());
            // The event is posted as sticky, so a subscriber that registers after this screen
            // finishes still receives it.
            EventBus.getDefault().postSticky(event);
            finish();
        }
    }

    public void onClickGoToWaybillTab(View view) {
        System.out.println(">>>>>> device no : " + DeviceUtils.getDeviceDisplay());
    }

    public void onClickWriteLog(View view) {
        FileUtils.writeLog("测试写入文件");
    }

    public void onClickToastDefault(View view) {
        // A toast appears only when the rapid-click check returns true; its text includes the
        // remaining wait time from the same helper.
        if (AppUtils.isFastDoubleClick3()) {
            ToastUtils.showShortToast("您的预约太频繁，请过" + AppUtils.getBalanceTimeClick3() + "s再试");
        }
    }

    public void onClickCloseNavi(View view) {
        // Sent as a normal, non-sticky event, so only subscribers registered at this moment
        // receive it.
        EventBus.getDefault().post(new CloseNaviEvent());
    }

    public void onClickToastTop(View view) {
        ToastUtils.showShortToast("aaaa", Gravity.TOP);
    }

    public void onClickToastCenter(View view) {
        ToastUtils.showShortToast("aaaa", Gravity.CENTER);
    }

    public void onClickReadPhoneInfo(View view) {
        HardwareData hardwareData = new HardwareData();
        System.out.println(">>>>>> hardwaredata : " + JsonUtil.objectToString(hardwareData));
        // After printing the hardware data, scrolls so the tapped button moves near the top of the
        // list.
        scroll(view);
    }

    public void onClickLoadTempApi(View view) {
        // The fetch runs on a new thread rather than the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String content = NetworkUtils.getJsonFromNetworkFile2("http://app-config.example/appConfig/api.json");
                System.out.println(">>>>>>>> content : " + content);

                ServerConfigBean configBean = JsonUtil.jsonToBean(content, ServerConfigBean.class);
                // Rewrites the static Config.H5.BASE_URL from this worker thread, so later calls
                // to the wallet URL getter use the new base.
                Config.H5.BASE_URL = AppConfig.setH5Url(TestFunctionActivity.this,configBean);
                System.out.println(">>>>>>> H5 url : " + Config.H5.BASE_URL);
                System.out.println(">>>>>>> H5 wallet : " + Config.H5.getWalletUrl(false));
            }
        }).start();
    }

    public void onClickTestTencentX5Url(View view) {
        resolveDataToActivity("sul:/bsul/driver/abnormal/abnormal_list_activity?taskId=1&taskNo=2&abc=3");
    }

    // Splits a route url into path and query and prints each query parameter
    private void resolveDataToActivity(String url) {
        // Expects one colon separating scheme and route, then a '?' before key=value pairs joined
        // by '&'. For the sample, this prints "taskId,1", "taskNo,2" and "abc,3"; a url with no
        // '?', or a pair with no '=', throws an index exception.
        String[] urls = url.split(":");
        String path = urls[1].split("\\?")[0];
        String args = urls[1].split("\\?")[1];
        String[] argArray = args.split("&");
        for (int i = 0; i < argArray.length; i++) {
            String[] strings = argArray[i].split("=");
            System.out.println(strings[0] + "," + strings[1]);
        }
    }

    public void onClickH5ToAndroidActivity(View view) {
        try {
            String path = "sul:/bsul/driver/wallet/select_add_bank_card_activity";
            // Navigates only when the string splits into exactly two parts at ':'; the part after
            // it, the route path, goes to ARouter. Any exception is swallowed silently.
            if (path.split(":").length == 2) {
                ARouter.getInstance().build(path.split(":")[1]).navigation(this);
            }
        } catch (Exception e) {

        }
    }

    public void onClickGetIPAndMac(View view) {
        System.out.println(">>>>> Mac 和 IP : " + AppUtils.getNetworkInfo());
    }

    public void onClickUMentVerifyFace(View view) {
        UMengUtils.onVerifyFace(this, "1234567", "{c:id, 2:322}");
    }

    public void onClickGetNetCityJson(View view) {
        // The city JSON is fetched off the UI thread; content is final so the inner Runnable can
        // capture it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String content = NetworkUtils.getJsonFromNetworkFile(Config.getCityDataUrl());
                // The toast is posted back to the UI thread, because it is shown from inside the
                // worker.
                TestFunctionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast(content);
                    }
                });
            }
        }).start();
    }

    public void onClickNotification(View view) {
        NotificationUtils.sendNormalNotification(this, "测试消息", "今天晚上吃什么");
    }

    public void onClickDownloadNotification(View view) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setId("001");
        fileInfo.setFileName("bsul-driver-app_yghsj_rel_v1.7.9.apk");
        // Shows the download notification for a FileInfo holding only an id and a file name.
        NotificationUtils.showAPKDownloadNotification(this, fileInfo);
    }

    public void onClickJumpNotification(View view) {
        NotificationUtils.sendJumpH5PageNotification(this, Config.H5.getWithdrawal(), "测试消息", "点击跳转至钱包页");
    }

    public void onClickAutoDispatchStrToDate(View view) {
        // Runs the working-hours check; its boolean result is discarded, so only the printed lines
        // show the outcome.
        isDriverWorkTime();
    }

    public void onClickAutoDispatchEvent(View view) {
        TaskInfo info = new TaskInfo();
        info.setTaskNo("1222222");
        info.setLoadingPlaceName("aaaaaaaaaa");
        info.setUnLoadingPlaceName("bbbbbbbbbbb");
        info.setTransPrice(999.99);
        info.setTip("恭喜您接单成功");
        // Posts a success event carrying a filled-in TaskInfo to any current subscriber.
        EventBus.getDefault().post(new AutoDispatchSuccessEvent(info));
    }

    public void onClickAppUpdate(View view) {
        VersionInfo info = new VersionInfo();
        info.setUpdateUrl("http://download.example:18002/apk/bsul-driver-app_yghsj.apk");
        info.setVersion("1.7.4");
        // Shows the normal update dialog for the given url and version, with a click listener that
        // does nothing.
        AppVersionManager.getInstance().showNormalUpdateDialog(this, info, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Returns whether now falls inside the stored work window, given as HH:mm strings. If either
     * stored value is empty, the answer is true.
     */
    private boolean isDriverWorkTime() {
        String workStartTime = PrefsUtils.getInstance().getValueFromKey("work_start_time");
        String workEndTime = PrefsUtils.getInstance().getValueFromKey("work_end_time");

        System.out.println(">>>>>>>> 11111 <<<<<<" + workStartTime + ", " + workEndTime);
        if (TextUtils.isEmpty(workStartTime) || TextUtils.isEmpty(workEndTime)) {
            return true;
        }

        Calendar calendarNow = Calendar.getInstance();
        long nowMillis = calendarNow.getTime().getTime();

        Calendar calendarStart = Calendar.getInstance();
        // Only hour and minute are taken from the parsed time and laid onto today's date. Seconds
        // and milliseconds keep the values they had when getInstance ran.
        calendarStart.setTime(DateUtils.strToDate(workStartTime, DateUtils.HH_MM));
        Calendar calendarStartNoDate = Calendar.getInstance();
        calendarStartNoDate.set(Calendar.HOUR_OF_DAY, calendarStart.get(Calendar.HOUR_OF_DAY));
        calendarStartNoDate.set(Calendar.MINUTE, calendarStart.get(Calendar.MINUTE));
        long startMillis = calendarStartNoDate.getTime().getTime();

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(DateUtils.strToDate(workEndTime, DateUtils.HH_MM));
        Calendar calendarEndNoDate = Calendar.getInstance();
        calendarEndNoDate.set(Calendar.HOUR_OF_DAY, calendarEnd.get(Calendar.HOUR_OF_DAY));
        calendarEndNoDate.set(Calendar.MINUTE, calendarEnd.get(Calendar.MINUTE));
        long endMillis = calendarEndNoDate.getTime().getTime();

        System.out.println(">>>>>>>> 11111 <<<<<<" + calendarStartNoDate.getTime().toString() + ", " + calendarEndNoDate.getTime().toString());

        // 非跨天
        if (calendarEndNoDate.getTime().getTime() > calendarStartNoDate.getTime().getTime()) {
            if (nowMillis >= startMillis && nowMillis <= endMillis) {
                System.out.println(">>>> 非跨天，在工作时间段");

                return true;
            } else {
                System.out.println(">>>> 非跨天，不在工作时间段");
                return false;
            }

        } else { // 跨天
            // Today's end is kept before the end moves to tomorrow, so early-morning times before
            // today's end also count.
            long todayEndMillis = endMillis;
            calendarEndNoDate.add(Calendar.DAY_OF_YEAR, 1);
            endMillis = calendarEndNoDate.getTime().getTime();

            System.out.println(">>>>>>>> 22222 <<<<<<<" + calendarStartNoDate.getTime().toString() + ", " + calendarEndNoDate.getTime().toString());

            // Example for 22:00–06:00. At 23:00 now is between today 22:00 and tomorrow 06:00, so
            // the result is true. At 03:00 now is not after today 06:00, so it is also true. At
            // 12:00 neither test holds, so the result is false.
            if ((nowMillis >= startMillis && nowMillis <= endMillis) || nowMillis <= todayEndMillis) {
                System.out.println(">>>> 跨天，在工作时间段");
                return true;
            } else {
                System.out.println(">>>> 跨天，不在工作时间段");
                return false;
            }
        }
    }

    public void onClickTestFunction1(View view) {
        try {
            // Calls the navigation function with fixed sample arguments; any exception's message
            // is shown as a toast.
            FunctionUtils.exec(FunctionKey.SF_NAVI[0], "linetest", "蒙B12345", "12345678901234567890", "粉煤");
        } catch (Exception e) {
            ToastUtils.showShortToast(e.getMessage());
        }
    }

    public void onClickTestGetFileMD5(View view) {
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        absolutePath += "/download/bsul-driver-app_yghsj_rel_v1.7.9.apk";
        System.out.println(">>>>> 获取 bsul-driver-app_yghsj_rel_v1.7.9.apk 的md5： " + FileUtils.getFileMD5(absolutePath));
    }

    public void onClickGetEpacInfoStatus(View view) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("driverMobile", "13800000000");
        param.put("vehicleNo", "苏A00000");

        // Sends a POST with a mobile number and a vehicle number to the middle-office domain; both
        // callbacks are empty, so nothing is shown.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "peripheral/driverEpacInfo/getNewDriverEpacInfoByGuard", param, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object data) {

            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    public void onClickALiYun_GetMetaInfos(View view) {
        try {
            // Calls the face-verify function's "getMetaInfos" with this activity and prints the
            // returned object; errors are only printed.
            Object info = FunctionUtils.exec(FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "getMetaInfos", this);
            System.out.println(">>>>>>>>> 阿里云金融级活体人脸识别——获取环境参数: " + info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickALiYun_Verify(View view) {
        try {
            FunctionUtils.exec(new FunctionCallBack() {
                @Override
                public void onResult(Object... objects) {
                    // Prints only the first callback argument, so the callback must pass at least
                    // one object.
                    System.out.println(">>>>>>> 阿里云金融级活体人脸识别——活体验证 " + JsonUtil.objectToString(objects[0]));
                }
            }, FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "verify", this, "YOUR_CERTIFY_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickWriteOrderData(View view) {
        // Obtains the storage factory with the same context and id that onClickLoadOrderData uses;
        // the record itself is saved through DBManager.
        DataStorageFactory.getInstance(getApplicationContext(), 0);
        MOTOrderInfo info = new MOTOrderInfo();
        info.setTaskNo("123");
        info.setDriverName("张三");

        DBManager.getInstance().saveData(info);

        System.out.println(">>>>>>>>> 写入数据 : " + JsonUtil.objectToString(info));
    }

    public void onClickLoadOrderData(View view) {
        DataStorageFactory factory = DataStorageFactory.getInstance(getApplicationContext(), 0);
        List<MOTOrderInfo> list = factory.loadAll(MOTOrderInfo.class);
        // Prints every stored MOTOrderInfo with its index.
        for (int i = 0; i < list.size(); i++) {
            System.out.println(">>>>>>>> 读取数据 " + i + ": " + JsonUtil.objectToString(list.get(i)));
        }
    }

    public void onClickWriteRouteOrderData(View view) {
        DB_WaybillRoute route = new DB_WaybillRoute();
        route.setTaskId("00001");
        route.setPreTime(System.currentTimeMillis());
        // The interval is set to 60,000 ms, which is one minute.
        route.setInterval(60 * 1000L);

        // Stored through saveSingleData, the single-record path that loadSingleData and
        // deleteSingleData use for this class.
        DBManager.getInstance().saveSingleData(route);

        System.out.println(">>>>>>>>> 写入轨迹运单数据 : " + JsonUtil.objectToString(route));
    }

    public void onClickDeleteRouteOrderData(View view) {
        DBManager.getInstance().deleteSingleData(DB_WaybillRoute.class);

        System.out.println(">>>>>>>>> 删除轨迹运单数据");
    }

    public void onClickLoadRouteOrderData(View view) {
        DB_WaybillRoute route = DBManager.getInstance().loadSingleData(DB_WaybillRoute.class);

        System.out.println(">>>>>>>>> 读取轨迹运单数据 : " + JsonUtil.objectToString(route));
    }

    public void onClickWriteHistoryRouteData(View view) {
        // Writes 50 records, each with a fresh random UUID as its id and fixed coordinates.
        for (int i = 0; i < 50; i++) {

            String id = UUID.randomUUID().toString();
            DB_HistoryRoute detail = new DB_HistoryRoute();
            detail.setId(id);
            detail.setAmapLatitude("1");
            detail.setAmapLongitude("2");
            String[] strings = id.split("-");
            // The first UUID group has eight hex digits, so it parses as base 16 into a long
            // between 0 and 4294967295 (0xFFFFFFFF). For example, "0000001f" gives 31.
            long bizId = Long.parseLong(strings[0], 16);
            detail.setBizId(bizId);


            DBManager.getInstance().saveData(detail);
        }

        System.out.println(">>>>>> 写入结束 ");
    }

    public void onClickDeleteHistoryRouteData(View view) {
        // Loads every history record first, then times only the bulk delete of that list.
        List<DB_HistoryRoute> detailList = DBManager.getInstance().loadAllData(DB_HistoryRoute.class);
        System.out.println(">>>>>> 开始删除 ");
        long timeStart = System.currentTimeMillis();
        System.out.println(">>>>>> load start time : " + timeStart);
        DBManager.getInstance().delete(detailList);
        long timeEnd = System.currentTimeMillis();
        System.out.println(">>>>>> load end time : " + timeEnd);
        System.out.println(">>>>>> consume time : " + (timeEnd - timeStart) + "ms");
    }

    public void onClickLoadHistoryRouteData(View view) {
        System.out.println(">>>>>> 开始读取 ");
        long timeStart = System.currentTimeMillis();
        System.out.println(">>>>>> load start time : " + timeStart);
        List<DB_HistoryRoute> list = DBManager.getInstance().loadAllData(DB_HistoryRoute.class);
        long timeEnd = System.currentTimeMillis();
        System.out.println(">>>>>> load end time : " + timeEnd);
        System.out.println(">>>>>> consume time : " + (timeEnd - timeStart) + "ms");
        // A null list returns only after the load time has been printed.
        if (list == null) {
            return;
        }

        System.out.println(">>>>>> DB_HistoryRoute size : " + list.size());

        // Keeps at most the first 100 records: 150 loaded leave 100, while 30 loaded stay 30.
        list = list.subList(0, list.size() < 100 ? list.size() : 100);

        System.out.println(">>>>>> DB_HistoryRoute size : " + list.size());

        Date date = new Date(System.currentTimeMillis());
        System.out.println(">>>>>> " + DateUtils.DateToStringForPattern(date, DateUtils.YYYY_MM_DD_T_HH_MM_SS));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void scroll(View view) {
        // A null view returns without scrolling.
        if (view == null) {
            return;
        }

        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The target is the view's window y plus the current scroll offset, minus 80dp. For
        // example, a y of 900px, a scrollY of 200 and 80dp equal to 240px at 3x density give
        // scrollTo(0, 860).
        mScrollView.scrollTo(0, location[1] + mScrollView.getScrollY() - DensityUtils.dp2px(this, 80f));
    }
}
