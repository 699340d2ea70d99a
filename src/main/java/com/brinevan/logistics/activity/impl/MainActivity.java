/*
 * Hosts the app's main tabbed screen: five fragments in a ViewPager (home, goods hall, waybills, a
 * wallet web page and the user center), with a footer of five buttons. onCreate runs initView,
 * which builds the pages and footer and registers a broadcast receiver, then initData, which
 * subscribes to EventBus and starts presenter requests whose results come back through the
 * IMainView callbacks. Footer clicks, sticky EventBus events, SMS intents and broadcasts all
 * change tabs through refreshPos, which keeps the static mPosition, the pager and the footer
 * highlight in step. The server-chosen tracking upload mode can start a periodic Timer task that
 * compresses and then uploads tracking files until a CloseTrackUploadEvent arrives or onDestroy
 * cancels it.
 */
package com.brinevan.logistics.activity.impl;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.NoticeInfo;
import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.x5.X5EventData;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.WebviewActivity;
import com.brinevan.logistics.activity.ivew.IMainView;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.custom.dialog.AlertDialogAutoDispatchSuccess;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.event.AppointTakeOrderSuccessEvent;
import com.brinevan.logistics.event.AutoDispatchFailEvent;
import com.brinevan.logistics.event.AutoDispatchSuccessEvent;
import com.brinevan.logistics.event.GoodsHallEvent;
import com.brinevan.logistics.event.HomeEvent;
import com.brinevan.logistics.event.HomeIndexEvent;
import com.brinevan.logistics.event.LogEvent;
import com.brinevan.logistics.event.MainEvent;
import com.brinevan.logistics.event.UserFragmentEvent;
import com.brinevan.logistics.event.VersionInfoEvent;
import com.brinevan.logistics.event.VersionUpdateEvent;
import com.brinevan.logistics.event.WalletEvent;
import com.brinevan.logistics.event.WaybillEvent;
import com.brinevan.logistics.event.bgtask.TakeTaskSuccessEvent;
import com.brinevan.logistics.event.goods.GrabOrderSuccessEvent;
import com.brinevan.logistics.event.sms.SmsEvent;
import com.brinevan.logistics.fragment.impl.GoodsHallFragment;
import com.brinevan.logistics.fragment.impl.MyWayBillFragmentNew;
import com.brinevan.logistics.fragment.impl.NewHomeFragement;
import com.brinevan.logistics.fragment.impl.UserMatrixFragment;
import com.brinevan.logistics.manager.AppVersionManager;
import com.brinevan.logistics.manager.KeepLiveManager;
import com.brinevan.logistics.manager.LogManager;
import com.brinevan.logistics.manager.NoticeDialogManager;
import com.brinevan.logistics.manager.SDKManager;
import com.brinevan.logistics.presenter.IMainPresenter;
import com.brinevan.logistics.presenter.impl.MainPresenterImpl;
import com.brinevan.logistics.track.CloseTrackUploadEvent;
import com.brinevan.logistics.track.TrackConstant;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackManager;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PermissionUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;
import com.brinevan.logistics.util.UMengUtils;
import com.brinevan.webviewlib.event.X5CoreDownloadEvent;
import com.brinevan.webviewlib.event.X5CustomNativeEvent;
import com.brinevan.webviewlib.event.X5WebViewEvent;
import com.brinevan.webviewlib.view.X5WebViewFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the five footer buttons and as the view the presenter reports
 * results to.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, IMainView {
    /**
     * Index in this list is both the pager page and the footer tab position (0 to 4);
     * onActivityResult relies on this to pick the current page's fragment.
     */
    ArrayList<Fragment> fragments;
    private SupportFragmentAdapter MSupFraAdapter;

    private ViewPager mViewPager;
    private NewHomeFragement newHomeFragement;//首页
    private GoodsHallFragment goodsFragment;//货源
    private MyWayBillFragmentNew mTaskFragment;//运单
    private X5WebViewFragment mWalletFragment;//钱包
    private UserMatrixFragment mFragUser;//个人中心

    private LinearLayout mainFootMenuIndexLlt1, mainFootMenuIndexLlt2, mainFootMenuIndexLlt3, mainFootMenuIndexLlt4, mainFootMenuIndexLlt5;
    private ImageView mainFooterMenuIndexImg1, mainFooterMenuIndexImg2, mainFooterMenuIndexImg3, mainFooterMenuIndexImg4, mainFooterMenuIndexImg5;
    private TextView mainFooterMenuIndexText1, mainFooterMenuIndexText2, mainFooterMenuIndexText3, mainFooterMenuIndexText4, mainFooterMenuIndexText5;
    private IMainPresenter presenter;
    private String enterType;

    /**
     * Static, so the value outlives this instance and is shared with any later MainActivity; -1
     * means no tab has been selected yet, so the first refreshPos call is never skipped.
     */
    public static int mPosition = -1;
    private ProgressDialog progressDialog;
    private NormalButtonDialog restartAppDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // An enterType of "2" makes initData open the wallet tab (index 3), but only for a
        // logged-in user.
        enterType = getIntent().getStringExtra("enterType");
        initView();
        initData();
    }

    private void initData() {
        // Registering first means any pending sticky events of the subscribed types (for example a
        // HomeIndexEvent) are delivered here, before the presenter requests below start.
        EventBus.getDefault().register(this);
        presenter = new MainPresenterImpl(this);
        // The result goes to showAppVersionUpdateView or showAppVersionUpdateFail; every path
        // there that does not show a force dialog ends in findNoticePopWindow, so the notice popup
        // follows the version check.
        presenter.getAppVersionUpdate(Config.getVersion());
        SDKManager.init(this);
        KeepLiveManager.getInstance().init(this);//初始化账号保活sdk
        //用户已登录情况，更新保活服务，并处理短信跳转
        if (PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
            KeepLiveManager.getInstance().startKeepLiveService();
            loadSmsUri(getIntent());
        }

        if ("2".equals(enterType) && PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
            refreshPos(3);
        }

        presenter.getCustomerServicePhone();//获取承运服务客服电话

        TrackManager.getInstance().setMyContext(this);//设置埋点的上下文环境

        // The default interval is 5 minutes; any environment other than 1 uses 20 seconds. This
        // must be set before getTrackUploadTypeSuccsee schedules the timer, because the schedule
        // reads INTERVAL_TIME at that moment.
        if (Config.environmentFlag != 1) {
            INTERVAL_TIME = 20 * 1000;
        }

        //获取埋点数据上传模式
        presenter.getTrackUploadType();
    }

    /**
     * Asks PermissionUtils to check both coarse and fine location permissions together.
     */
    private void requestPermissionLocation() {
        PermissionUtils.CheckPermissions(this,
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * 检查读取，写入外部存储权限
     */
    private void requestPermissionExternalStorage() {
        // Uses request code 1 for the read and write storage permission check.
        PermissionUtils.checkPermissionFirst(this, 1, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * 加载短信跳转
     *
     * @param intent
     */
    private void loadSmsUri(Intent intent) {
        // The SMS data travels as a Serializable SmsEvent under "sms_event". When it is missing
        // nothing happens; otherwise it goes through the same handler as an EventBus delivery,
        // which checks the login flag again.
        SmsEvent event = (SmsEvent) intent.getSerializableExtra("sms_event");
        if (event == null)
            return;
        receiveEventBus(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Prints to the console on every new intent, whatever the environment flag.
        System.out.println(">>>>>> onNewIntent ");

        //用户已登录情况，处理短信跳转
        if (PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin"))
            loadSmsUri(intent);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The footer layouts, icons and labels are numbered 1 to 5, matching pager positions 0 to
        // 4.
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mainFootMenuIndexLlt1 = (LinearLayout) findViewById(R.id.activity_main__footer_menu__index_1__llt);
        mainFootMenuIndexLlt2 = (LinearLayout) findViewById(R.id.activity_main__footer_menu__index_2__llt);
        mainFootMenuIndexLlt3 = (LinearLayout) findViewById(R.id.activity_main__footer_menu__index_3__llt);
        mainFootMenuIndexLlt4 = (LinearLayout) findViewById(R.id.activity_main__footer_menu__index_4__llt);
        mainFootMenuIndexLlt5 = (LinearLayout) findViewById(R.id.activity_main__footer_menu__index_5__llt);
        mainFootMenuIndexLlt1.setOnClickListener(this);
        mainFootMenuIndexLlt2.setOnClickListener(this);
        mainFootMenuIndexLlt3.setOnClickListener(this);
        mainFootMenuIndexLlt4.setOnClickListener(this);
        mainFootMenuIndexLlt5.setOnClickListener(this);

        mainFooterMenuIndexImg1 = (ImageView) findViewById(R.id.activity_main__footer_menu__index_1__img);
        mainFooterMenuIndexImg2 = (ImageView) findViewById(R.id.activity_main__footer_menu__index_2__img);
        mainFooterMenuIndexImg3 = (ImageView) findViewById(R.id.activity_main__footer_menu__index_3__img);
        mainFooterMenuIndexImg4 = (ImageView) findViewById(R.id.activity_main__footer_menu__index_4__img);
        mainFooterMenuIndexImg5 = (ImageView) findViewById(R.id.activity_main__footer_menu__index_5__img);

        mainFooterMenuIndexText1 = (TextView) findViewById(R.id.activity_main__footer_menu__index_1__text);
        mainFooterMenuIndexText2 = (TextView) findViewById(R.id.activity_main__footer_menu__index_2__text);
        mainFooterMenuIndexText3 = (TextView) findViewById(R.id.activity_main__footer_menu__index_3__text);
        mainFooterMenuIndexText4 = (TextView) findViewById(R.id.activity_main__footer_menu__index_4__text);
        mainFooterMenuIndexText5 = (TextView) findViewById(R.id.activity_main__footer_menu__index_5__text);

        fragments = new ArrayList<>();
        newHomeFragement = new NewHomeFragement();
        goodsFragment = new GoodsHallFragment();
        mTaskFragment = new MyWayBillFragmentNew();
        // The wallet page is a generic web view fragment; it gets its page address through the
        // "url" argument set below.
        mWalletFragment = new X5WebViewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", Config.H5.getWalletUrl(false));
        UMengUtils.onInitH5Wallet(this, Config.H5.getWalletUrl(false));
        LogManager.getInstance().uploadLog("h5_wallet_url", "init_url: " + Config.H5.getWalletUrl(false));
        mWalletFragment.setArguments(bundle);
        mFragUser = new UserMatrixFragment();

        // This order fixes the tab positions that refreshPos, changeColor and every event handler
        // use: 0 home, 1 goods hall, 2 waybills, 3 wallet, 4 user center.
        fragments.add(0, newHomeFragement);
        fragments.add(1, goodsFragment);
        fragments.add(2, mTaskFragment);
        fragments.add(3, mWalletFragment);
        fragments.add(4, mFragUser);

        MSupFraAdapter = new SupportFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(MSupFraAdapter);
        // A limit of 5 keeps every page's fragment created while another tab is shown, so
        // off-screen pages are not destroyed and rebuilt on each switch.
        mViewPager.setOffscreenPageLimit(5);//参数设置为子页面的数量
        refreshPos(0);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brinevan.logistics.broadcast.grabordersubmit");
        intentFilter.addAction("com.brinevan.logistics.broadcast.tradepath");
        intentFilter.addAction("com.brinevan.order.quite");
        intentFilter.addAction("com.brinevan.logistics.broadcast.refresh.location");
        intentFilter.addAction("com.brinevan.logistics.is.refresh.main");
        intentFilter.addAction("com.brinevan.logistics.hsj.is.first.openapp.fwxy");
        intentFilter.addAction("com.brinevan.logistics.hsj.is.first.openapp.yszc");
        intentFilter.addAction("com.brinevan.logistics.is.request.main");
        // On Android 13 and later the receiver is registered as not exported; earlier versions
        // instead require senders to hold the app's own internal broadcast permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcast, intentFilter, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
        }
        // Called directly because refreshPos(0) above returns early when the static mPosition is
        // already 0 from an earlier instance and the new pager also sits on page 0, which would
        // leave the footer with nothing selected.
        changeColor(0);
        //画面改为灰色模式
        if (Config.HOME_IS_GREY) {
            if (Config.environmentFlag_ZT == 2)
                FileUtils.writeLog(ChannelData.getAPKName() + "设置灰色主题");
            initGrayScreen();
        }
    }

    /**
     * Decides between a force dialog, an optional update dialog and the notice popup. For example,
     * with a minimum version configured and the installed version below it, a newer server version
     * shows the force dialog; either way the method returns without the notice popup. Otherwise a
     * newer version with forceUpdated 1 shows the force dialog, any other newer version shows the
     * optional dialog with the popup chained to its button, and a version that is not newer goes
     * straight to the popup.
     */
    @Override
    public void showAppVersionUpdateView(VersionInfo versionInfo) {
        //版本信息对象不存在时，不处理
        if (versionInfo == null) {
            return;
        }

        //事件分发
        EventBus.getDefault().postSticky(new VersionInfoEvent(versionInfo));

        //判断有没有最小版本号，当前版本是否低于最小版本号，如果是强制提醒
        if (!TextUtils.isEmpty(Config.APP_MIN_VERION) && AppUtils.Is_Version_Update(Config.APP_MIN_VERION, Config.getVersion())) {
            // Version comparison here treats the first argument as the candidate and the second as
            // the installed version, as it does with the minimum version above.
            if (AppUtils.Is_Version_Update(versionInfo.getVersion(), Config.getVersion())) {
                AppVersionManager.getInstance().showForceNoticeDialog(this, versionInfo);
            }
            return;
        }

        //判断是否需要弹出提示更新的dialog
        if (AppUtils.Is_Version_Update(versionInfo.getVersion(), Config.getVersion())) {
            //是否强制更新
            if (versionInfo.getForceUpdated() == 1) {
                AppVersionManager.getInstance().showForceNoticeDialog(this, versionInfo);
            } else {
                AppVersionManager.getInstance().showNormalUpdateDialog(this, versionInfo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.findNoticePopWindow();
                    }
                });
            }
        } else {
            //no mustUpdate, will to request service
            presenter.findNoticePopWindow();
        }
    }

    @Override
    public void showAppVersionUpdateFail() {
        // A failed version check still goes on to the notice popup.
        presenter.findNoticePopWindow();
    }

    @Override
    public void getCustomerServicePhoneSuccess(String customerServicePhone) {
        // Console logging in this class is limited to environmentFlag_ZT value 2.
        if (Config.environmentFlag_ZT == 2)
            System.out.println(">>>>>>> customerServicePhone : " + customerServicePhone);

        // An empty or null phone number keeps whatever the shared constant already holds.
        if (!TextUtils.isEmpty(customerServicePhone))
            Constants.CUSTOMER_SERVICE_TELEPHONE = customerServicePhone;
    }

    @Override
    public void getCustomerServicePhoneFail() {

    }

    @Override
    public void showNoticeDialog(List<NoticeInfo> noticeList) {
        // A new manager is built for each call, so no dialog state carries over between notice
        // lists.
        NoticeDialogManager dialogManager = new NoticeDialogManager(this);
        dialogManager.showNoticeListDialog(noticeList);
    }

    @Override
    public void showProgressDialog(String content) {
        // customDialog comes from BaseActivity; MainEvent requests also use this dialog, with
        // empty text.
        customDialog.setText(content);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }


    /**
     * Description:     切换Fragment页面
     *
     * @param event 首页事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(HomeIndexEvent event) {
        // Switches the tab first, then posts a refresh event for that tab's page. Being sticky,
        // this handler also receives a HomeIndexEvent that was posted before this activity
        // registered.
        refreshPos(event.getIndex());

        if (event.getIndex() == 0) {
            EventBus.getDefault().postSticky(new HomeEvent());
        } else if (event.getIndex() == 1) {
            EventBus.getDefault().postSticky(new GoodsHallEvent());
        } else if (event.getIndex() == 2) {
            // The tab is already on page 2 from the call above, so this call returns at the
            // early-exit check.
            refreshPos(2);
            // Unlike the other branches this is a plain post, so only subscribers registered at
            // that moment receive the sub-index.
            EventBus.getDefault().post(new WaybillEvent(event.getSubIndex()));
        } else if (event.getIndex() == 3) {
            EventBus.getDefault().postSticky(new WalletEvent());
        } else if (event.getIndex() == 4) {
            EventBus.getDefault().postSticky(new UserFragmentEvent());
        }
    }

    /**
     * 接收事件
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(AppointTakeOrderSuccessEvent event) {
        // Opens the waybill tab and posts a sticky WaybillEvent with no sub-index.
        refreshPos(2);
        EventBus.getDefault().postSticky(new WaybillEvent());
    }

    /**
     * 自动派单成功接收事件
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(final AutoDispatchSuccessEvent event) {
        // The dialog is final so the confirm callback can dismiss it. Confirming posts
        // WaybillEvent with sub-index 1 and opens the waybill tab; the home refresh below is
        // posted right away, without waiting for the button.
        final AlertDialogAutoDispatchSuccess dialog = new AlertDialogAutoDispatchSuccess(this);
        dialog.setData(event);
        dialog.setListener(new AlertDialogAutoDispatchSuccess.OnClickButtonListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                //通知我的运单
                EventBus.getDefault().postSticky(new WaybillEvent(1));
                refreshPos(2);
            }
        });
        dialog.show();
        //通知首页刷新界面
        EventBus.getDefault().postSticky(new HomeEvent());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(AutoDispatchFailEvent event) {
        // Shows the failure message from the event in a single-button dialog that only closes
        // itself.
        final OneButtonDialog dialog = new OneButtonDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage(event.getMsg());
        dialog.setButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(VersionUpdateEvent event) {
        if (Config.environmentFlag_ZT == 2)
            System.out.println(">>>>>> 接收到后台版本更新事件：" + JsonUtil.objectToString(event));

        // The minimum-version dialog is shown only when the event's version is newer than the
        // installed one.
        if (event.getType() == VersionUpdateEvent.EventType.MinimumVersionUpdate && AppUtils.Is_Version_Update(event.getVersion(), Config.getVersion())) {
            // The dialog gets the whole event; other event types are ignored here.
            AppVersionManager.getInstance().showMinimumVersionUpdateDialog(this, event);
        }
    }

    /**
     * Page "et" opens the appointment details screen, passing the event id as entrustmentFormId
     * with receiving_mode "2"; page "1" opens the goods hall; any other page does nothing. The
     * login check covers both the bus path and loadSmsUri.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(SmsEvent event) {
        //没有登陆，退出
        if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin"))
            return;

        if (TextUtils.equals(event.getPage(), "et")) {
            if (Config.environmentFlag_ZT == 2)
                System.out.println(">>>>>>>>>>>>>>>>>>>> SmsEvent");

            Intent intent = new Intent(this, ZTAppointDetailsActivity.class);
            intent.putExtra("entrustmentFormId", event.getId());
            intent.putExtra("receiving_mode", "2");
            this.startActivity(intent);
        } else if (TextUtils.equals(event.getPage(), "1")) {
            GoodsHallEvent goodsHallEvent = new GoodsHallEvent();
            if (!TextUtils.isEmpty(event.getId())) {
                // Empty id or main-task values are skipped, so the goods hall event keeps its
                // defaults for them; the source platform is always copied.
                goodsHallEvent.setEntrustmentFormNo(event.getId());
            }
            if (!TextUtils.isEmpty(event.getMainTask())) {
                goodsHallEvent.setMainTask(event.getMainTask());
            }
            //推送来源平台
            goodsHallEvent.setSourcePlatform(event.getSourcePlatform());
            // Posted sticky before switching tabs, so the goods hall page receives it even if it
            // subscribes afterward.
            EventBus.getDefault().postSticky(goodsHallEvent);
            refreshPos(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(X5WebViewEvent event) {
        // Builds "url | errCode | description", leaving out empty parts; for example url "a",
        // error code 404 and no description gives "a | 404 | ". The log key is "h5_" plus the
        // event's method name.
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(event.getUrl())) {
            buffer.append(event.getUrl());
            buffer.append(" | ");
        }
        if (event.getErrCode() != null) {
            buffer.append(event.getErrCode());
            buffer.append(" | ");
        }
        if (!TextUtils.isEmpty(event.getDescription())) {
            buffer.append(event.getDescription());
        }
        LogManager.getInstance().uploadLog("h5_" + event.getMethodName(), buffer.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(X5CoreDownloadEvent event) {
        // Follows the web core download: Start_Download opens a new progress dialog, Downloading
        // updates it only while it is visible, Install_Finish closes it and offers a restart, and
        // either failure closes it and shows a toast. Events that arrive with no dialog ever
        // created are ignored.
        if (event.getEventType() == X5CoreDownloadEvent.X5CoreDownloadEventType.Start_Download) {
            showDownloadDialog();
        } else if (event.getEventType() == X5CoreDownloadEvent.X5CoreDownloadEventType.Downloading) {
            if (progressDialog == null || !progressDialog.isShowing()) {
                return;
            }
            progressDialog.setProgress(event.getProgress());
        } else if (event.getEventType() == X5CoreDownloadEvent.X5CoreDownloadEventType.Install_Finish) {
            if (progressDialog == null) {
                return;
            }
            progressDialog.dismiss();
            showRestartAppDialog();
        } else if (event.getEventType() == X5CoreDownloadEvent.X5CoreDownloadEventType.Download_Fail || event.getEventType() == X5CoreDownloadEvent.X5CoreDownloadEventType.Install_Fail) {
            if (progressDialog == null) {
                return;
            }
            progressDialog.dismiss();
            Tools.showToast(this, "页面内核升级失败，请稍后重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(MainEvent event) {
        // Maps the event's two actions onto the base progress dialog; other actions are ignored.
        if (event.getAction() == MainEvent.Action.ShowProgress) {
            showProgressDialog("");
        } else if (event.getAction() == MainEvent.Action.HideProgress) {
            hideProgressDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(LogEvent event) {
        if (Config.environmentFlag_ZT == 2)
            System.out.println(">>>>> 接收到系统记录");

        // Passes the event's fields to the presenter in the order it expects: business type, id,
        // page, method, creator, operator, content.
        presenter.eventTracking(event.getBusinessType(), event.getBusinessId(), event.getPageName(), event.getMethodName(), event.getCreatorName(),
                event.getOperateUser(), event.getOperateContent());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(TakeTaskSuccessEvent event) {
        //切换到我的运单
        EventBus.getDefault().postSticky(new WaybillEvent(1));
        refreshPos(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(GrabOrderSuccessEvent event) {
        //切换到我的运单
        EventBus.getDefault().postSticky(new WaybillEvent(0));
        refreshPos(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(X5CustomNativeEvent event) {
        // Parses the web page's JSON; unparsable data gives null and the event is dropped. Only
        // the "update" type of "driver_info" and "vehicle_info" leads anywhere.
        X5EventData data = JsonUtil.jsonToBean(event.getJsonData(), X5EventData.class);
        if (data == null) {
            return;
        }

        if (TextUtils.equals(data.getEventName(), "driver_info")) {
            if (TextUtils.equals(data.getEventType(), "update")) {
                ARouter.getInstance().build("/bsul/driver/user_info/driver_info_register_activity")
                        .navigation(this);
            }
        } else if (TextUtils.equals(data.getEventName(), "vehicle_info")) {
            if (TextUtils.equals(data.getEventType(), "update")) {
                // The event payload is turned back into a JSON string and parsed again so it can
                // be read as a VehicleInfo.
                VehicleInfo vehicle = JsonUtil.jsonToBean(JsonUtil.objectToString(data.getEventData()), VehicleInfo.class);
                if (vehicle != null) {
                    // Business type 1 uses the registration route that also takes the plate
                    // number; every other type uses the route with the vehicle id only. Both pass
                    // enterType "3".
                    if (vehicle.getVehicleBizType() == 1) {
                        ARouter.getInstance().build("/bsul/driver/user_info/bg_vehicle_register_activity")
                                .withString("enterType", "3")
                                .withString("carNumber", vehicle.getVehicleNo())
                                .withString("vehicleId", vehicle.getDriverVehicleId())
                                .navigation(this);
                    } else {
                        ARouter.getInstance().build("/bsul/driver/user_info/normal_car_register_activity")
                                .withString("enterType", "3")
                                .withString("vehicleId", vehicle.getDriverVehicleId())
                                .navigation(this);
                    }
                }
            }
        }
    }

    /**
     * 埋点数据文件全部上传完成后停止定时上传
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(CloseTrackUploadEvent event) {
        LogUtil.log("==track==", "埋点数据文件全部上传完成");
        // Cancelling drops the scheduled task and ends the timer's thread; a java.util.Timer
        // accepts no new schedules after cancel.
        trackTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are ignored, so the events below are not
        // posted twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            //菜单1
            case R.id.activity_main__footer_menu__index_1__llt:
                //更新首页
                EventBus.getDefault().postSticky(new HomeEvent());
                refreshPos(0);
                break;

            //菜单2
            case R.id.activity_main__footer_menu__index_2__llt:
                // Tabs 2 to 4 (goods hall, waybills, wallet) send users who are not logged in to
                // the login screen and leave the current tab as it is; the home and user tabs need
                // no login.
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(MainActivity.this);
                    return;
                }
                //更新货源
                EventBus.getDefault().postSticky(new GoodsHallEvent());
                refreshPos(1);
                break;

            //菜单3
            case R.id.activity_main__footer_menu__index_3__llt:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(MainActivity.this);
                    return;
                }
                //更新我的运单
                EventBus.getDefault().postSticky(new WaybillEvent());
                refreshPos(2);
                break;

            //菜单4
            case R.id.activity_main__footer_menu__index_4__llt:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(MainActivity.this);
                    return;
                }
                //更新钱包
                EventBus.getDefault().postSticky(new WalletEvent());
                refreshPos(3);
                break;

            //菜单5
            case R.id.activity_main__footer_menu__index_5__llt:
                // This tab switches before posting its refresh event; the other tabs post first.
                refreshPos(4);
                //更新我的
                EventBus.getDefault().postSticky(new UserFragmentEvent());
                break;
        }
    }

    /**
     * Description:        切换页面状态，改变点击按钮图标与字体颜色
     *
     * @param position 页码
     */
    public void refreshPos(int position) {
        // Skips the work when the requested tab is already current and the pager shows it. For
        // example, mPosition 2 with pager item 2 returns at once, so a repeat wallet selection
        // does not reload the wallet page.
        if (mPosition == position && (mViewPager == null || mViewPager.getCurrentItem() == position)) {
            return;
        }
        mPosition = position;

        // Each switch to the wallet tab reads the stored access token, adds the "Bearer " prefix,
        // sets it on the fragment and sends it through the "setToken" handler, then calls the
        // "relaod" handler with empty data.
        if (mViewPager != null && position == 3) {
            String token = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token");
            mWalletFragment.setToken("Bearer " + token);
            mWalletFragment.callHandler("setToken", "Bearer " + token);
            mWalletFragment.callHandler("relaod", "");
            UMengUtils.onClickH5Wallet(MainActivity.this, token);
            LogManager.getInstance().uploadLog("h5_wallet_refresh", "url: " + Config.H5.getWalletUrl(false));

            if (Config.environmentFlag_ZT == 2) {
                FileUtils.writeLog("刷新钱包地址：" + Config.H5.getWalletUrl(false));
            }
        }

        mViewPager.setCurrentItem(position);
        changeColor(position);
    }

    /**
     * Marks the icon and label of the given tab as selected and clears the other four; a position
     * outside 0 to 4 leaves all five unchanged.
     */
    private void changeColor(int position) {
        switch (position) {
            //首页
            case 0:
                mainFooterMenuIndexImg1.setSelected(true);
                mainFooterMenuIndexText1.setSelected(true);

                mainFooterMenuIndexImg2.setSelected(false);
                mainFooterMenuIndexText2.setSelected(false);
                mainFooterMenuIndexImg3.setSelected(false);
                mainFooterMenuIndexText3.setSelected(false);
                mainFooterMenuIndexImg4.setSelected(false);
                mainFooterMenuIndexText4.setSelected(false);
                mainFooterMenuIndexImg5.setSelected(false);
                mainFooterMenuIndexText5.setSelected(false);
                break;

            //货源
            case 1:
                mainFooterMenuIndexImg2.setSelected(true);
                mainFooterMenuIndexText2.setSelected(true);

                mainFooterMenuIndexImg1.setSelected(false);
                mainFooterMenuIndexText1.setSelected(false);

                mainFooterMenuIndexImg3.setSelected(false);
                mainFooterMenuIndexText3.setSelected(false);
                mainFooterMenuIndexImg4.setSelected(false);
                mainFooterMenuIndexText4.setSelected(false);
                mainFooterMenuIndexImg5.setSelected(false);
                mainFooterMenuIndexText5.setSelected(false);
                break;

            //运单
            case 2:
                mainFooterMenuIndexImg3.setSelected(true);
                mainFooterMenuIndexText3.setSelected(true);

                mainFooterMenuIndexImg1.setSelected(false);
                mainFooterMenuIndexText1.setSelected(false);
                mainFooterMenuIndexImg2.setSelected(false);
                mainFooterMenuIndexText2.setSelected(false);
                mainFooterMenuIndexImg4.setSelected(false);
                mainFooterMenuIndexText4.setSelected(false);
                mainFooterMenuIndexImg5.setSelected(false);
                mainFooterMenuIndexText5.setSelected(false);
                break;

            //钱包
            case 3:
                mainFooterMenuIndexImg4.setSelected(true);
                mainFooterMenuIndexText4.setSelected(true);

                mainFooterMenuIndexImg1.setSelected(false);
                mainFooterMenuIndexText1.setSelected(false);
                mainFooterMenuIndexImg2.setSelected(false);
                mainFooterMenuIndexText2.setSelected(false);
                mainFooterMenuIndexImg3.setSelected(false);
                mainFooterMenuIndexText3.setSelected(false);
                mainFooterMenuIndexImg5.setSelected(false);
                mainFooterMenuIndexText5.setSelected(false);
                break;

            //我的
            case 4:
                mainFooterMenuIndexImg5.setSelected(true);
                mainFooterMenuIndexText5.setSelected(true);

                mainFooterMenuIndexImg1.setSelected(false);
                mainFooterMenuIndexText1.setSelected(false);
                mainFooterMenuIndexImg2.setSelected(false);
                mainFooterMenuIndexText2.setSelected(false);
                mainFooterMenuIndexImg3.setSelected(false);
                mainFooterMenuIndexText3.setSelected(false);
                mainFooterMenuIndexImg4.setSelected(false);
                mainFooterMenuIndexText4.setSelected(false);
                break;


            default:
                break;
        }
    }

    /**
     * Each action below is checked on its own. The refresh-main action calls BaseActivity's exit;
     * the two first-open actions open WebviewActivity with the transport agreement (type "2") or
     * the privacy policy (type "4"); the request-main action runs the version check and SDK setup
     * again.
     */
    private BroadcastReceiver mBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.brinevan.logistics.broadcast.grabordersubmit")) {
            } else if (action.equals("com.brinevan.logistics.broadcast.tradepath")) {
            }
            if ("com.brinevan.logistics.is.refresh.main".equals(action)) {
                exit();
            }
            if ("com.brinevan.logistics.hsj.is.first.openapp.fwxy".equals(action)) {//注册--配送服务协议
                Intent intent1 = new Intent(MainActivity.this, WebviewActivity.class);
                intent1.putExtra("url_text", ChannelData.getTransportAgreement());
                intent1.putExtra("type", "2");
                startActivity(intent1);
            }
            if ("com.brinevan.logistics.hsj.is.first.openapp.yszc".equals(action)) {//隐私政策
                Intent intent1 = new Intent(MainActivity.this, WebviewActivity.class);
                intent1.putExtra("url_text", ChannelData.getPrivacyPolicy());
                intent1.putExtra("type", "4");
                startActivity(intent1);
            }
            if (action.equals("com.brinevan.logistics.is.request.main")) {
                presenter.getAppVersionUpdate(Config.getVersion());
                SDKManager.init(MainActivity.this);
            }
        }
    };

    /**
     * 连续按键作为退出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first Back press records the time and shows a hint; another press within 2000 ms
        // exits. For example, a press at 10000 ms (last 0) shows the hint, one at 11500 ms exits,
        // and one at 12500 ms would show the hint again. Returning true consumes Back so the
        // activity is not simply finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - EXIT_START_TIME > 2000) {
                // 保存当前时间
                EXIT_START_TIME = System.currentTimeMillis();
                Tools.showToast(this, getResources().getString(R.string.double_back_exit_toast)
                        + getResources().getString(com.umeng.umzid.R.string.app_name));
            } else {
                exit();
            }
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.log("==track==", "销毁MainActivity页面：onDestroy");
        // Cancels the tracking timer so its background thread stops with this screen.
        trackTimer.cancel();
        if (Config.environmentFlag_ZT == 2)
            System.out.println(">>>>>> main_activity onDestroy ");
        if (mBroadcast != null) {
            unregisterReceiver(mBroadcast);
        }
        //释放账号保活sdk资源
        KeepLiveManager.getInstance().onDestroy();

        //移除所有事件消息
        EventBus.getDefault().removeAllStickyEvents();

        //事件
        EventBus.getDefault().unregister(this);

        //版本更新
        AppVersionManager.getInstance().onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each visit gets a new random mark with page event type "1"; onPause sends type "0" with
        // the same mark and then clears it, so the two records form a pair.
        TrackUtil.log("==track==", "进入MainActivity页面：onResume");
        TrackInfo info = new TrackInfo();
        info.setTrackEventId("page_read_time");
        info.setPageMark(getClass().getCanonicalName());
        info.setPageEventType("1");
        enterPageMark = UUID.randomUUID().toString();
        info.setEnterPageMark(enterPageMark);
        TrackUtil.track(this, info);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TrackUtil.log("==track==", "退出MainActivity页面：onPause");
        TrackInfo info = new TrackInfo();
        info.setTrackEventId("page_read_time");
        info.setPageMark(getClass().getCanonicalName());
        info.setPageEventType("0");
        info.setEnterPageMark(enterPageMark);
        TrackUtil.track(this, info);
        enterPageMark = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the fragment on the current page gets the result, before the activity's own
        // handling.
        fragments.get(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上次按返回键的时间
     */
    private long EXIT_START_TIME = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also passed on to the version manager, which handles the
        // responses to its own permission requests.
        AppVersionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 显示页面内核升级进度
     */
    private void showDownloadDialog() {
        // Each Start_Download builds a new dialog and replaces the field, so later progress goes
        // to the newest dialog. It is cancelable, so it can be closed while the download goes on.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("您的" + getResources().getString(com.umeng.umzid.R.string.app_name)
                + "APP当前页面版本过低，正在帮您升级，请耐心等待。。。");
        progressDialog.setProgress(0);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * 升级完成后提示重启app
     */
    private void showRestartAppDialog() {
        // The dialog is built once and reused. Restart launches the app's own launch intent with
        // FLAG_ACTIVITY_CLEAR_TASK, then kills this process and exits, so the app comes back in a
        // new process.
        if (restartAppDialog == null) {
            restartAppDialog = new NormalButtonDialog(this);
            restartAppDialog.setMessage("升级成功，需要重新启动app");
            restartAppDialog.setCancelable(true);
            restartAppDialog.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    restartAppDialog.dismiss();
                }
            });
            restartAppDialog.setButton("重新启动", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    restartAppDialog.dismiss();
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });
        }
        restartAppDialog.show();
    }

    /**
     * 背景切换为灰色
     */
    private void initGrayScreen() {
        // Saturation 0 makes the color matrix grayscale; set as the paint of a hardware layer on
        // the decor view, it draws the whole window in gray.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    private boolean isCheckTrackData = false;
    /**
     * Set only from the timer thread: the first run compresses the tracking files, every later run
     * uploads. With a 20-second interval this means compress at 20 s, upload at 40 s, 60 s and so
     * on.
     */
    private boolean isZip = false;//开启压缩状态标记
    /**
     * Stays UPLOAD_NOT until the presenter reports a mode; only UPLOAD_FILE starts the timer.
     */
    private int trackUploadType = TrackConstant.TrackUploadType.UPLOAD_NOT;//埋点数据上传模式，2：分段上传
    private int INTERVAL_TIME = 5 * 60 * 1000;//埋点数据分段时间间隔,分段上传模式专用
    /**
     * java.util.Timer runs its tasks in order on its own background thread, not the main thread;
     * the task logs that thread's name.
     */
    private final Timer trackTimer = new Timer();
    private String enterPageMark;
    /**
     * Calls TrackUtil directly from the timer thread with this activity as context.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            LogUtil.log("==track==", "task当前线程：" + Thread.currentThread().getName());
            if (isZip) {
                //上传日志文件
                TrackUtil.uploadTrack(MainActivity.this);
            } else {
                //首次执行先压缩日志文件
                long startTime = System.currentTimeMillis();
                TrackUtil.trackDataToZip(MainActivity.this);
                LogUtil.log("==track==", "压缩日志文件完成，耗时：" + (System.currentTimeMillis() - startTime));
                isZip = true;
            }
        }
    };

    @Override
    public void getTrackUploadTypeSuccsee(int trackUploadType) {
        // Known modes are kept as they are and any other value becomes UPLOAD_NOT, so TrackManager
        // only ever gets one of the three constants.
        switch (trackUploadType) {
            case TrackConstant.TrackUploadType.UPLOAD_NOT:
                this.trackUploadType = TrackConstant.TrackUploadType.UPLOAD_NOT;
                break;

            case TrackConstant.TrackUploadType.UPLOAD_FILE:
                this.trackUploadType = TrackConstant.TrackUploadType.UPLOAD_FILE;
                break;

            case TrackConstant.TrackUploadType.UPLOAD_DATA:
                this.trackUploadType = TrackConstant.TrackUploadType.UPLOAD_DATA;
                break;

            default:
                this.trackUploadType = TrackConstant.TrackUploadType.UPLOAD_NOT;
                break;
        }

        LogUtil.log("==track==", "获取埋点数据上传模式成功，上传模式：" + this.trackUploadType);

        //设置上传模式
        TrackManager.getInstance().setTrackUploadType(this.trackUploadType);

        if (this.trackUploadType == TrackConstant.TrackUploadType.UPLOAD_FILE) {
            // The first run comes after one full interval and repeats at that interval. The single
            // task field can be scheduled only once, following java.util.Timer rules.
            trackTimer.schedule(task, INTERVAL_TIME, INTERVAL_TIME);
        }
    }

    @Override
    public void getTrackUploadTypeFail() {
        LogUtil.log("==track==", "获取埋点数据上传模式失败，不进行埋点数据上传");
        // On failure uploading is turned off and no timer is started.
        TrackManager.getInstance().setTrackUploadType(TrackConstant.TrackUploadType.UPLOAD_NOT);
    }
}
