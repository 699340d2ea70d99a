/*
 * Home screen of the driver app: it shows unfinished waybills, monthly and total earnings, an
 * unread-message badge and a broadcast line, and it raises the prompts the server asks for. On
 * creation it registers with EventBus. Login, logout and tab events then re-run the same presenter
 * queries that initData runs at startup. The presenter answers through the IHomeFragmentView
 * callbacks below, which fill the views or open dialogs. Some answers chain into further requests,
 * such as driver info, then the default vehicle, then the driver-and-vehicle check. Taps on
 * entries and list items are checked against the stored login flag before the router or an Intent
 * opens another screen.
 */
package com.brinevan.logistics.fragment.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.btsteel.driversec.activity.R;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.brinevan.bsul.bean.HomeMonthReportInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.agreement.FlowSignInfo;
import com.brinevan.bsul.bean.agreement.SimpleSignedAgreementInfo;
import com.brinevan.bsul.bean.home.BlackInfo;
import com.brinevan.bsul.bean.home.CancelTaskInfo;
import com.brinevan.bsul.bean.home.CheckDriverAndVehicleInfo;
import com.brinevan.bsul.bean.home.HomeInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.driver.IdentifyMsgInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.ReuploadPoundWaybillInfo;
import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.impl.ZTAppointDetailsActivity;
import com.brinevan.logistics.activity.impl.message.MessageCenterActivity;
import com.brinevan.logistics.activity.impl.user.register.DrRegisterActivity;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetailActivity;
import com.brinevan.logistics.activity.type.ActivityType;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.SimpleWaybillAdapter;
import com.brinevan.logistics.business_logic.home.Black_Logic;
import com.brinevan.logistics.business_logic.home.Logic_Home;
import com.brinevan.logistics.custom.dialog.AlertDialogOneButton;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.home.AlertDialogWaybillErrorTasks;
import com.brinevan.logistics.custom.dialog.home.AlertDialogWaybillWarn;
import com.brinevan.logistics.custom.dialog.other.AlertDialogScanPlaceQrCodeSuccess;
import com.brinevan.logistics.event.HomeEvent;
import com.brinevan.logistics.event.HomeIndexEvent;
import com.brinevan.logistics.event.LoginEvent;
import com.brinevan.logistics.event.LogoutEvent;
import com.brinevan.logistics.event.MessageEvent;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.event.agreement.SignAgreementEvent;
import com.brinevan.logistics.event.user.RefreshDriverIdentifyEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.IHomeFragmentView;
import com.brinevan.logistics.manager.KeepLiveManager;
import com.brinevan.logistics.presenter.fragment.IHomeFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.HomeFragmentPresenterImpl;
import com.brinevan.logistics.ui.SlideShowPicture;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.NotificationUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for HomeFragmentPresenterImpl, as the click listener for its own buttons, and
 * as the item-child listener for the waybill list. It must be registered with EventBus only once
 * views and presenter exist, because the sticky handlers use both.
 */
public class NewHomeFragement extends BaseFragment implements View.OnClickListener, IHomeFragmentView, BaseAdapter.OnRecyclerViewItemChildClickListener {

    /**
     * Log tag passed to LogUtil when the daily agreement prompt is suppressed.
     */
    public static final String TAG = "==ganglian-首页==";
    private TextView tv_news;
    private View view;
    private RecyclerView recyclerView;
    private SimpleWaybillAdapter mAdapter;
    private TextView mMonthIncome;
    private TextView mMonthQuantity;
    private TextView mTotalIncome;
    private TextView mTotalQuantity;
    private ImageView mMessageBubImg;
    /**
     * Backing list that is shared with mAdapter. showNotFinishTaskView and the logout handler
     * change it in place and then hand it back to the adapter, so list positions always match
     * mWaybillList indices.
     */
    private List<WayBillInfo> mWaybillList = new ArrayList<>();
    /**
     * Created in init, before initData and before EventBus registration, so every handler and
     * callback can call it without a null check.
     */
    private IHomeFragmentPresenter presenter;
    /**
     * Passed to Logic_Home when driver EPAC info arrives. No assignment to it appears in this
     * class.
     */
    private String mPlaceQrCode;
    /**
     * Created lazily and reused, so repeated cancel-task messages share one dialog instance.
     */
    private AlertDialogWaybillWarn alertDialogWaybillWarn;
    /**
     * Kept as a field so that a SignAgreementEvent for the transport framework agreement can close
     * the prompt that is currently open.
     */
    private NormalButtonDialog dialogSignTransportFrameworkAgreement;
    /**
     * Created on the first error-task count above zero and reused afterwards.
     */
    private AlertDialogWaybillErrorTasks alertDialogWaybillErrorTasks;

    /**
     * Builds the view through init() before calling EventBus.register. Registering delivers any
     * stored sticky LoginEvent, HomeEvent, LogoutEvent or MessageEvent at once, and those handlers
     * need presenter, mAdapter and the TextViews to be set already.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params come from the fragment
        // container rather than from the XML root attributes.
        view = inflater.inflate(R.layout.activity_new_home, null);

        init(view);
        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * Wires the click targets, sets up the vertical waybill list and the summary TextViews,
     * creates the presenter and the banner, then starts the first data load. initData must stay
     * last because it uses the presenter.
     */
    private void init(View convertView) {
        convertView.findViewById(R.id.wenzi_title_left).setOnClickListener(this);
        tv_news = convertView.findViewById(R.id.tv_news);
        convertView.findViewById(R.id.activity_new_home__find_goods).setOnClickListener(this);
        convertView.findViewById(R.id.activity_new_home__add_oil).setOnClickListener(this);
        convertView.findViewById(R.id.activity_new_home__message).setOnClickListener(this);
        convertView.findViewById(R.id.activity_new_home__spare_part).setOnClickListener(this);
        convertView.findViewById(R.id.activity_new_home__repair).setOnClickListener(this);
        recyclerView = convertView.findViewById(R.id.activity_new_home__recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(convertView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list instance that later updates refill, not a copy of it.
        mAdapter = new SimpleWaybillAdapter(mWaybillList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        mMonthIncome = convertView.findViewById(R.id.activity_new_home__month_income);
        mMonthQuantity = convertView.findViewById(R.id.activity_new_home__month_quantity);
        mTotalIncome = convertView.findViewById(R.id.activity_new_home__total_income);
        mTotalQuantity = convertView.findViewById(R.id.activity_new_home__total_quantity);
        mMessageBubImg = convertView.findViewById(R.id.activity_new_home__message__bub);
        presenter = new HomeFragmentPresenterImpl(this);
        // The banner gets an empty link list alongside the channel's banner images.
        ArrayList<String> banner = ChannelData.getBannerList();
        ArrayList<String> link = new ArrayList<>();
        SlideShowPicture main = new SlideShowPicture(getActivity(), banner, link);
        main.slideShow((ConvenientBanner) convertView.findViewById(R.id.convenientBanner));
        initData();
    }

    /**
     * Picks the startup requests by the stored login flag. A logged-in driver gets the waybill,
     * report, message, identity, home-info, driver, cancel-task, error-task, agreement and
     * bank-card checks. A guest gets only the broadcast text.
     */
    private void initData() {
        if (PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {//登录过
            presenter.getUnreadMessage();//获取未读消息列表
            // The source tag "launch" goes through showNotFinishTaskView to
            // Logic_Home.autoOpenNavi, which tells this call apart from the "login" and "tab_home"
            // refreshes.
            presenter.getFindNotFinishTask("launch");
            presenter.findMonthReport();
            presenter.getDriverIdentifyMsg();
            presenter.checkWaybill();
            presenter.getHomeInfo();
            presenter.getDriverInfo();
            presenter.getCancelTaskMessage();
            presenter.checkDriverErrorTasks();
            compensationLogicForMOT();
            // Asks about agreement types 5 and 8. showSignAgreementView treats 5 as the transport
            // framework agreement and 8 as the invoicing-on-behalf agreement.
            presenter.requestIsSignAgreement(5, 8);
            presenter.checkBindTlBankCard();
        } else {
            presenter.getBroadcast();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sticky, so a login posted before this fragment registered still refreshes it when it does
     * register. Compared with initData, it also starts the keep-live service. It leaves out the
     * identity-message, error-task and bank-card checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBus(LoginEvent loginEvent) {
        KeepLiveManager.getInstance().startKeepLiveService();
        presenter.getFindNotFinishTask("login");
        presenter.findMonthReport();
        presenter.getUnreadMessage();
        presenter.checkWaybill();
        presenter.getHomeInfo();
        presenter.getCancelTaskMessage();
        compensationLogicForMOT();
        presenter.requestIsSignAgreement(5, 8);
        presenter.getDriverInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshDriverIdentifyEvent event) {
        presenter.getDriverIdentifyMsg();
    }

    /**
     * Refresh run when the home tab is selected. It reloads only the waybills, the report, the
     * unread state and the cancel-task messages, and tags the waybill request "tab_home".
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBus(HomeEvent event) {
        presenter.getFindNotFinishTask("tab_home");
        presenter.findMonthReport();
        presenter.getUnreadMessage();
        presenter.getCancelTaskMessage();
    }

    /**
     * Restores the logged-out look: zero totals keep the same unit suffixes that showMonthReport
     * adds, the waybill list is emptied through the shared list, and the guest broadcast is
     * fetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBus(LogoutEvent logoutEvent) {
        mMonthIncome.setText("0元");
        mMonthQuantity.setText("0单");
        mTotalIncome.setText("0元");
        mTotalQuantity.setText("0单");
        mWaybillList.clear();
        mAdapter.setNewData(mWaybillList);
        presenter.getBroadcast();
    }

    /**
     * Same badge rule as showUnReadMessage, but the answer comes from an event instead of the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBus(MessageEvent messageEvent) {
        if (messageEvent.isUnread()) {
            mMessageBubImg.setVisibility(View.VISIBLE);
        } else {
            mMessageBubImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 签署协议的回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(SignAgreementEvent event) {
        // Only transport-framework signing results close the stored prompt. The null and isShowing
        // checks cover the cases where no prompt was built or it was already closed.
        if (event.getActivityType() == ActivityType.SignAgreementType.TransportFrameworkAgreement) {
            if (dialogSignTransportFrameworkAgreement != null && dialogSignTransportFrameworkAgreement.isShowing()) {
                dialogSignTransportFrameworkAgreement.dismiss();
            }
        }
    }

    /**
     * Every handled button except the default branch first checks the stored login flag and sends
     * guests to the login screen. Only logged-in drivers reach the scanner, the goods tab
     * (HomeIndexEvent 1), the message center or the router routes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wenzi_title_left:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {//没登录
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                goToQrCodeActivity();
                break;
            case R.id.activity_new_home__find_goods:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {//没登录
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                EventBus.getDefault().post(new HomeIndexEvent(1));
                break;
            case R.id.activity_new_home__add_oil:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {//没登录
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                ARouter.getInstance().build("/bsul/driver/car_service/gas_station_activity").navigation(getContext());
                break;
            case R.id.activity_new_home__message:
                // Only the message button is also throttled, so a quick double tap cannot start
                // MessageCenterActivity twice.
                if (AppUtils.isFastDoubleClick()) return;//防止快速点击
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {//没登录
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.activity_new_home__spare_part:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {//没登录
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                ARouter.getInstance().build("/bsul/driver/car_service/spare_part_activity").navigation(getContext());
                break;
            case R.id.activity_new_home__repair:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {//没登录
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                ARouter.getInstance().build("/bsul/driver/car_service/repair_address_activity").navigation(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Starts the scanner only when AppConfig.checkPermissions reports camera and storage access.
     * It limits decoding to QR and DataMatrix codes.
     */
    private void goToQrCodeActivity() {
        String[] permiss = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (AppConfig.checkPermissions(view.getContext(), permiss)) {
            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                    .create();
            // Request code 1000 must match the check in onActivityResult, which is where the scan
            // result comes back.
            ScanUtil.startScan(getActivity(), 1000, options);
        }
    }

    @Override
    protected void startToFetchData(View convertView, Bundle savedInstanceState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFail(String message) {

    }

    /**
     * Joins the broadcast items with no separator: ["a", "b"] is shown as "ab".
     */
    @Override
    public void showBroadcast(List<String> list) {
        //替换广播
        StringBuffer stringPoint = new StringBuffer();
        for (int a = 0; a < list.size(); a++) {
            stringPoint.append(list.get(a));
        }
        tv_news.setText(stringPoint.toString());
    }

    @Override
    public void showNotFinishTaskView(List<WayBillInfo> data, String source) {
        mWaybillList.clear();
        mWaybillList.addAll(data);
        mAdapter.setNewData(mWaybillList);
        if (data != null && data.size() > 0) {//还有未完成的任务，就执行该代码段
            // The loop body ends in break, so the On event and autoOpenNavi run once per call,
            // however many waybills there are.
            for (int i = 0; i < data.size(); i++) {
                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.On));
                Logic_Home.autoOpenNavi(getContext(), data, presenter, source);
                break;
            }
        } else {
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.Off));
        }
    }

    /**
     * Appends the unit suffixes; for example, a monthly income of 1200 is shown as "1200元".
     */
    @Override
    public void showMonthReport(HomeMonthReportInfo data) {
        mMonthIncome.setText(data.getMonthlyIncome() + "元");
        mMonthQuantity.setText(data.getMonthlyTaskQuantity() + "单");
        mTotalIncome.setText(data.getTotalIncome() + "元");
        mTotalQuantity.setText(data.getTotalTaskQuantity() + "单");
    }

    @Override
    public void showUnReadMessage(List<Integer> data) {
        if (data == null || data.size() == 0) {
            mMessageBubImg.setVisibility(View.INVISIBLE);
        } else {
            mMessageBubImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDriverEpacInfoView(DriverEpacInfo data) {
        Logic_Home.setQrCodePlaceCodeRegister(getActivity(), presenter, data, mPlaceQrCode);
    }

    @Override
    public void showReportDriverInfoSuccess() {
        new AlertDialogScanPlaceQrCodeSuccess(getActivity()).show();
    }

    @Override
    public void showReportDriverInfoFail(String message) {
        AlertDialogOneButton dialogOneButton = new AlertDialogOneButton(getActivity());
        dialogOneButton.setTitle("提示");
        dialogOneButton.setMessage(message);
        dialogOneButton.setButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOneButton.dismiss();
            }
        });
        dialogOneButton.show();
    }

    /**
     * Returns silently when there is no message text. When day is above zero, the message must
     * have exactly three "#"-separated parts; any other count shows a parse-error toast with the
     * raw data as JSON and no dialog.
     */
    @Override
    public void showDriverIdentifyMsgView(IdentifyMsgInfo data) {
        if (data == null || TextUtils.isEmpty(data.getMsg())) {
            return;
        }
        String message;
        if (data.getDay() <= 0) {
            message = data.getMsg();
        } else {
            String[] messageSplit = data.getMsg().split("#");
            if (messageSplit.length != 3) {
                ToastUtils.showShortToast("司机过期信息字段解析出错：" + JsonUtil.objectToString(data));
                return;
            }
            // The middle part is swapped for the day count: a message "A#X#B" with day 15 becomes
            // "A15B".
            message = messageSplit[0] + data.getDay() + messageSplit[2];
        }
        // The reply can arrive after the fragment has left its activity; building the dialog then
        // would have no host.
        if (getActivity() == null) return;
        NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setButton("去修改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ARouter.getInstance().build("/bsul/driver/user_info/driver_info_register_activity").navigation(getContext());
            }
        });
        dialog.setCancelButton("稍后修改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showCheckWaybillView(final List<ReuploadPoundWaybillInfo> data) {
        NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
        dialog.setTitle("提示");
        dialog.setMessage("您的运单：" + data.get(0).getTaskNo() + "卸货磅单信息存在问题，请您重新上传！");
        dialog.setButton("前往", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                goToReUploadWaybillDetailActivity(data.get(0));
            }
        });
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showHomeInfoView(HomeInfo data) {
        showBlackInfoView(data.getBlackList());
        // Only an explicit false opens the supplementary-info dialog; null means no prompt.
        if (data.getWhetherToPrompt() != null && !data.getWhetherToPrompt()) {
            showSupplyDriverInfoDialog();
        }
        //首页改密码的弹窗
        if (data.getResetPassword() != null && data.getResetPassword()) {
            showChangeDefaultPasswordDialog();
        }
        // The points tip is shown only when the build channel equals this exact channel string.
        if (TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
            showDriverIntegralTipsView(data);
        }

        showCarInfoCertificateUnusualView(data);

        if (!TextUtils.isEmpty(data.getDriverCashTip())) {
            // The withdrawal H5 address gets the stored access token appended as a URL-encoded
            // "Bearer " token parameter, so the page opened from the notification is already
            // authenticated.
            NotificationUtils.sendJumpH5PageNotification(getContext(), Config.H5.getWithdrawal(false) + "&token=Bearer%20" + PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token"), "运单提现提醒", data.getDriverCashTip());
        }

        showBidConfirmDialog(data);
    }

    @Override
    public void showDriverInfo(DriverInfo info) {
        if (info != null && info.getStatus() == -1) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("司机").append(info.getDriverName()).append("信息审核退回；退回原因：").append(info.getDriverRemark()).append("，请根据退回原因提示进行修改！");
            NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
            dialog.setMessage(stringBuffer.toString());
            dialog.setButton("去修改", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), DrRegisterActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }
        // Next step of the startup chain that leads to the vehicle checks.
        presenter.getDefaultVehicle();
    }

    @Override
    public void showVehicleInfo(VehicleInfo data) {
        if (data != null && data.getVehicleStatus() == -1) {
            StringBuffer stringBuffer = new StringBuffer();
            // Without an audit opinion the reason is left blank, and the text goes straight from
            // the reason label to the closing sentence.
            if (!TextUtils.isEmpty(data.getAuditOpinion())) {
                stringBuffer.append("车辆");
                stringBuffer.append(data.getVehicleNo());
                stringBuffer.append("信息审核退回；退回原因：");
                stringBuffer.append(data.getAuditOpinion());
                stringBuffer.append("，请根据退回原因提示进行修改！");
            } else {
                stringBuffer.append("车辆");
                stringBuffer.append(data.getVehicleNo());
                stringBuffer.append("信息审核退回；退回原因：");
                stringBuffer.append("，请根据退回原因提示进行修改！");
            }
            NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
            dialog.setMessage(stringBuffer.toString());
            dialog.setButton("去修改", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/bsul/driver/user_info/normal_car_register_activity").withString("enterType", "3").withString("vehicleId", data.getDriverVehicleId()).navigation();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        presenter.driverAndVehicleCheck();
    }

    @Override
    public void showVehicleAndPlaceView(WayBillInfo info, VehicleInfo vehicleInfo, PlaceInfo placeInfo) {
        if (AppConfig.checkPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ARouter.getInstance().build("/bsul/driver/waybill/custom_amap_navi_activity")
                    .withString("task_id", info.getTaskId()).withString("task_no", info.getTaskNo())
                    .withString("driver_name", info.getDriverName())
                    .withSerializable("vehicle_info", vehicleInfo)
                    .withSerializable("unload_place_info", placeInfo)
                    .navigation(getContext());
        }
    }

    @Override
    public void showCancelTaskMessageView(final CancelTaskInfo data) {
        if (data == null) return;
        if (alertDialogWaybillWarn == null) {
            alertDialogWaybillWarn = new AlertDialogWaybillWarn(getActivity());
        }
        alertDialogWaybillWarn.setListener(new AlertDialogWaybillWarn.OnWaybillWarnClickButtonListener() {
            @Override
            public void cancel() {
                presenter.refuseCancelTask(data.getMessageId());
            }

            @Override
            public void confirm(Object o) {
                presenter.agreeCancelTask(data.getMessageId());
            }
        });
        alertDialogWaybillWarn.setData(data);
        alertDialogWaybillWarn.show();
    }

    @Override
    public void showCheckDriverAccountView(Integer code, String msg, String[] taskInfo) {
        if (code == null) return;
        if (code != 0) {
            Logic_Home.showCheckDriverAccountView(getActivity(), code, msg);
            return;
        }
        // "jd" sends the id as entrustmentFormId and "cysjd" sends it as mainTaskId, both to
        // ZTAppointDetailsActivity and both in receiving mode "1".
        if ("jd".equals(taskInfo[0])) {
            Intent intent = new Intent(getActivity(), ZTAppointDetailsActivity.class);
            intent.putExtra("entrustmentFormId", taskInfo[1]);
            intent.putExtra("receiving_mode", "1");
            startActivity(intent);
        } else if ("cysjd".equals(taskInfo[0])) {
            Intent intent = new Intent(getActivity(), ZTAppointDetailsActivity.class);
            intent.putExtra("mainTaskId", taskInfo[1]);
            intent.putExtra("receiving_mode", "1");
            startActivity(intent);
        } else if (TextUtils.equals("zhcysjd", taskInfo[0])) {
            // This route needs taskInfo[1] to parse as a long; a non-numeric id throws
            // NumberFormatException here.
            ARouter.getInstance().build("/bsul/driver/entrust/mult_entrust_detail_activity").withString("receiving_mode", "1").withLong("main_task_id", Long.valueOf(taskInfo[1])).navigation(getActivity());
        }
    }

    @Override
    public void showProgressDialog(String title) {
        if (loadingDialog != null) {
            loadingDialog.setText(title);
            loadingDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //接收二维码扫描返回码
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                Logic_Home.resoleQrCode(presenter, getContext(), obj.originalValue);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.item_simple_waybill__llt:
                goToWaybillDetailActivity(position);
                break;
            case R.id.item_simple_waybill__task_group__llt:
                ARouter.getInstance().build("/bsul/driver/waybill/mult_waybill_detail_activity").withLong("taskGroupId", mWaybillList.get(position).getTaskGroup().getTaskGroupId()).navigation(getContext());
                break;
        }
    }

    /**
     * Waybills with pricing mode 2 are refused with a toast. Otherwise bizType picks the screen: 1
     * opens the normal detail (the new-flow route when taskFlowMode is 2), 5 opens
     * WaybillDetailActivity, 3 opens the sale route and 2 opens the purchase route. Other bizType
     * values open nothing.
     */
    private void goToWaybillDetailActivity(int position) {
        //如果是2，不应该在APP上作业
        if (mWaybillList.get(position).getDriverPricingMode() == 2) {
            ToastUtils.showShortToast("当前运单不应该在此app上作业，业务类型：台班");
            return;
        }
        //判断运单类型，并跳转
        if (mWaybillList.get(position).getBizType() == 1) {
            if (mWaybillList.get(position).getTaskFlowMode() == 2) {//走新流程
                ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity_new_flow").withString("selectTab", "").withString("taskId", mWaybillList.get(position).getTaskId()).navigation(getContext());
            } else {//走老流程
                ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity").withString("selectTab", "").withString("taskId", mWaybillList.get(position).getTaskId()).navigation(getContext());
            }
        } else if (mWaybillList.get(position).getBizType() == 5) {
            Intent intent = new Intent(getActivity(), WaybillDetailActivity.class);
            intent.putExtra("vehicleNum", mWaybillList.get(position).getVehicleNo());
            intent.putExtra("taskId", mWaybillList.get(position).getTaskId());
            startActivity(intent);
        } else if (mWaybillList.get(position).getBizType() == 3) {
            ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_sale_activity").withString("selectTab", "").withString("taskId", mWaybillList.get(position).getTaskId()).navigation(getContext());
        } else if (mWaybillList.get(position).getBizType() == 2) {
            ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_purch_activity").withString("selectTab", "").withString("taskId", mWaybillList.get(position).getTaskId()).navigation(getContext());
        }
    }

    /**
     * Same routing rules as goToWaybillDetailActivity, applied to a reupload record. Its task id
     * is turned into a string because the routes take string ids.
     */
    private void goToReUploadWaybillDetailActivity(ReuploadPoundWaybillInfo info) {
        //如果是2，不应该在APP上作业
        if (info.getDriverPricingMode() == 2) {
            ToastUtils.showShortToast("当前运单不应该在此app上作业，业务类型：台班");
            return;
        }
        //判断运单类型，并跳转
        if (info.getBizType() == 1) {
            if (info.getTaskFlowMode() == 2) {//走新流程
                ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity_new_flow").withString("selectTab", "").withString("taskId", String.valueOf(info.getTaskId())).navigation(getContext());
            } else {
                ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_normal_activity").withString("selectTab", "").withString("taskId", String.valueOf(info.getTaskId())).navigation(getContext());
            }
        } else if (info.getBizType() == 5) {
            Intent intent = new Intent(getActivity(), WaybillDetailActivity.class);
            intent.putExtra("vehicleNum", info.getVehicleNo());
            intent.putExtra("taskId", String.valueOf(info.getTaskId()));
            startActivity(intent);
        } else if (info.getBizType() == 3) {
            ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_sale_activity").withString("selectTab", "").withString("taskId", String.valueOf(info.getTaskId())).navigation(getContext());
        } else if (info.getBizType() == 2) {
            ARouter.getInstance().build("/bsul/driver/waybill/tai_ban_waybill_detail_purch_activity").withString("selectTab", "").withString("taskId", String.valueOf(info.getTaskId())).navigation(getContext());
        }
    }

    /**
     * No blacklist data means no action. When Black_Logic reports that it handled the blacklist on
     * tv_news, the broadcast fetch is skipped so it cannot overwrite that text.
     */
    private void showBlackInfoView(BlackInfo data) {
        if (data == null) return;
        if (Black_Logic.solveDriverAndVehicleBlack(getActivity(), data, tv_news)) return;
        presenter.getBroadcast();//显示该广播
    }

    /**
     * Thin wrapper; both initData and the login handler trigger the presenter's compensation call
     * through it.
     */
    private void compensationLogicForMOT() {
        presenter.compensationLogic();
    }

    /**
     * The "go" button opens driver registration with field list [1, 2] under
     * DriverInfoMustBeTipKey, so the registration screen knows which fields to flag.
     */
    private void showSupplyDriverInfoDialog() {
        NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
        dialog.setTitle("信息补充提示");
        dialog.setMessage("您有信息待补充，请在10月20日之前完善该信息，否则将影响接单");
        dialog.setButton("去补充", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getContext(), DrRegisterActivity.class);
                ArrayList<Integer> fieldList = new ArrayList<>();
                fieldList.add(1);
                fieldList.add(2);
                intent.putIntegerArrayListExtra("DriverInfoMustBeTipKey", fieldList);
                startActivity(intent);
            }
        });
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The reset button opens the forgot-password route with type 1.
     */
    private void showChangeDefaultPasswordDialog() {
        NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
        dialog.setTitle("提示");
        dialog.setMessage("为保证您的账户安全，请重置当前默认密码，使用新密码登录账户");
        dialog.setButton("去重置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //跳转到找回密码界面
                ARouter.getInstance().build("/bsul/driver/user_info/forget_password_activity").withInt("type", 1).navigation(getContext());
            }
        });
        dialog.setCancelButton("下次再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The tip must split into exactly three "#" parts, or it is skipped. The parts are shown
     * joined, and the middle one is passed again as the span drawn in R.color.black_dan: "You have
     * #120# points" is shown as "You have 120 points" with "120" colored.
     */
    private void showDriverIntegralTipsView(HomeInfo data) {
        if (TextUtils.isEmpty(data.getDriverIntegralTip())) return;
        String[] driverIntegralTips = data.getDriverIntegralTip().split("#");
        if (driverIntegralTips.length != 3) return;
        OneButtonDialog dialog = new OneButtonDialog(getActivity());
        dialog.setMessage(driverIntegralTips[0] + driverIntegralTips[1] + driverIntegralTips[2], driverIntegralTips[1], R.color.black_dan);
        dialog.setButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //车辆证件异常提示弹框
    private void showCarInfoCertificateUnusualView(HomeInfo data) {
        // Picks a dialog by warning level: null, 0 or a negative value shows nothing; 1 or 2 shows
        // a plain notice; 3 offers a link to vehicle registration; above 3 shows a notice in which
        // the listed field names are marked.
        if (data.getCertificateUnusualWarning() == null) return;
        if (data.getCertificateUnusualWarning() == 1 || data.getCertificateUnusualWarning() == 2) {
            OneButtonDialog dialogOne = new OneButtonDialog(getActivity());
            dialogOne.setMessage(data.getCertificateUnusualWarningTip(), dialogOne.getDefaultBlackColor(), Gravity.LEFT);
            dialogOne.setButton("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogOne.dismiss();
                }
            });
            dialogOne.show();
        } else if (data.getCertificateUnusualWarning() == 3) {
            NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
            dialog.setMessage(data.getCertificateUnusualWarningTip(), "道路运输证");
            dialog.setButton("去上传", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    //跳转到车辆注册页面
                    ARouter.getInstance().build("/bsul/driver/user_info/normal_car_register_activity")
                            .withString("enterType", "3")
                            .withString("vehicleId", String.valueOf(data.getDriverVehicleId())).navigation();
                }
            });
            dialog.setCancelButton("下次再说", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (data.getCertificateUnusualWarning() > 3) {
            OneButtonDialog dialogOne = new OneButtonDialog(getActivity());
            // Phrases passed to OneButtonDialog together with the tip text.
            String[] clickTextList = new String[]{"行驶证正面照", "行驶证反面照", "车辆类型", "车牌颜色", "车载载重", "能源类型", "挂车行驶证主页", "人车合一", "道路运输证"};
            dialogOne.setMessage(data.getCertificateUnusualWarningTip(), clickTextList, dialogOne.getDefaultBlackColor(), Gravity.LEFT);
            dialogOne.setButton("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogOne.dismiss();
                }
            });
            dialogOne.show();
        }
    }

    /**
     * 展示 司机接单错误弹窗
     *
     * @param size
     */
    @Override
    public void showCheckDriverErrorTasks(Integer size) {
        // The stored flag is set to false on every reply, including a count of 0, before the count
        // check.
        PrefsUtils.getInstance().setValue(Constants.WAYBILL_ERROR_DIALOG_HANDLE, false);
        // A count below 1 means no error tasks and no dialog. The value is unboxed here, so the
        // count must not be null.
        if (size < 1) return;
        if (alertDialogWaybillErrorTasks == null) {
            alertDialogWaybillErrorTasks = new AlertDialogWaybillErrorTasks(getActivity());
        }
        alertDialogWaybillErrorTasks.show();
    }

    /**
     * Only a YnAttachmentLease value of 0 opens the prompt. The route gets isEdit so the agreement
     * screen opens in edit mode.
     */
    private void showAddCarAgreementDialog(HomeInfo data) {
        if (data.getYnAttachmentLease() == null) return;
        if (data.getYnAttachmentLease() == 0) {
            NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
            dialog.setTitle("温馨提示");
            dialog.setMessage("您的车辆如果是挂靠/租赁车辆，请去补充车辆协议，以免影响接单\n截止时间10月31日。");
            dialog.setButton("立即前往", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    //前往依附车辆协议界面，进入后为编辑状态
                    ARouter.getInstance().build("/bsul/driver/my_car_agreement_activity").withSerializable("isEdit", "true").navigation(getActivity());
                }
            });
            dialog.setCancelButton("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Shown only when the server sends a tip. The confirm button posts HomeIndexEvent(2, -1) so
     * the host screen can switch tabs.
     */
    private void showBidConfirmDialog(HomeInfo data) {
        if (TextUtils.isEmpty(data.getBidOrderConfirmTip())) return;
        NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
        dialog.setMessage(data.getBidOrderConfirmTip());
        dialog.setCancelButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setButton("立即前往", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventBus.getDefault().post(new HomeIndexEvent(2, -1));
            }
        });
        dialog.show();
    }

    @Override
    public void showSignAgreementView(List<SimpleSignedAgreementInfo> data) {
        if (data == null) return;
        List<Integer> types = new ArrayList<>();
        // An empty list counts as nothing signed, so both types 5 and 8 are requested.
        if (data.size() == 0) {//没有合同
            types.add(5);
            types.add(8);
            showSignTransportFrameworkAgreementDialog("请先签署运输框架协议、代开票协议，\n签署成功后才可接单", types.toArray(new Integer[]{}));
            return;
        }
        // Stays true unless some type 5 or 8 entry has a result other than 0; entries of other
        // types never change it.
        boolean isNoAgreement = true;
        for (SimpleSignedAgreementInfo temp : data) {
            if ((temp.getAgreementType() == 5 || temp.getAgreementType() == 8) && temp.getSignResul() != 0) {
                isNoAgreement = false;
            }
        }
        if (isNoAgreement) {
            types.add(5);
            types.add(8);
            showSignTransportFrameworkAgreementDialog("请先签署运输框架协议、代开票协议，\n签署成功后才可接单", types.toArray(new Integer[]{}));
            return;
        }
        // First unsigned (result 0) type 5 or 8 entry in list order wins, and the prompt names
        // only that type.
        for (SimpleSignedAgreementInfo temp : data) {
            if (temp.getAgreementType() == 5) {
                if (temp.getSignResul() == 0) {
                    types.add(temp.getAgreementType());
                    //未签订协议，这里需要执行  获取签署链接  的接口
                    showSignTransportFrameworkAgreementDialog("请先签署运输框架协议，\n签署成功后才可接单", types.toArray(new Integer[]{}));
                    return;
                }
                continue;
            }
            if (temp.getAgreementType() == 8) {
                if (temp.getSignResul() == 0) {
                    types.add(temp.getAgreementType());
                    //未签订协议，这里需要执行  获取签署链接  的接口
                    showSignTransportFrameworkAgreementDialog("请先签署委托代开票协议，\n签署成功后才可接单", types.toArray(new Integer[]{}));
                    return;
                }
                continue;
            }
        }
        //已过期给出警告
        for (SimpleSignedAgreementInfo temp : data) {
            // Reached only when neither type is unsigned. The first type 5 or 8 entry with result
            // 4 (expired) asks for re-signing of that type alone.
            if (temp.getAgreementType() == 5) {
                if (temp.getSignResul() == 4) {
                    showSignTransportFrameworkAgreementDialog("运输框架协议已到期，请重新签署，\n签署成功后才可接单", new Integer[]{temp.getAgreementType()});
                    return;
                }
                continue;
            }
            if (temp.getAgreementType() == 8) {
                if (temp.getSignResul() == 4) {
                    showSignTransportFrameworkAgreementDialog("委托代开票协议已到期，请重新签署，\n签署成功后才可接单", new Integer[]{temp.getAgreementType()});
                    return;
                }
                continue;
            }
        }
    }

    /**
     * Shows the agreement prompt at most once per calendar day. Today's "yyyy-MM-dd" string is
     * compared with the stored one, and a match only logs and returns.
     */
    private void showSignTransportFrameworkAgreementDialog(String message, Integer[] agreementType) {
        String currentTime = getTime("yyyy-MM-dd");
        if (currentTime.equals(PrefsUtils.getInstance().getValueFromKey(Constants.AGREEMENT_DIALOG_TIME))) {
            LogUtil.log(TAG, "今日已经显示过运输协议弹窗了");
            return;
        }
        // The day is stored before the dialog is shown, so a prompt closed with cancel still
        // counts as shown for today.
        PrefsUtils.getInstance().setValue(Constants.AGREEMENT_DIALOG_TIME, currentTime);

        // A new dialog replaces the field each time, so the SignAgreementEvent handler always
        // closes the latest prompt.
        dialogSignTransportFrameworkAgreement = new NormalButtonDialog(getActivity());
        dialogSignTransportFrameworkAgreement.setMessage(message, R.color.black_dan, "", R.color.font_red, Gravity.CENTER);
        dialogSignTransportFrameworkAgreement.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSignTransportFrameworkAgreement.dismiss();
            }
        });
        dialogSignTransportFrameworkAgreement.setButton("签署协议", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSignTransportFrameworkAgreement.dismiss();
                // The agreement types chosen by showSignAgreementView go to the presenter, and its
                // signing URL comes back in showFlowSignView.
                presenter.requestGetFlowSignUrl(agreementType);
            }
        });
        dialogSignTransportFrameworkAgreement.show();
    }

    @Override
    public void showFlowSignView(FlowSignInfo data) {
        AppConfig.goToBrowser(getActivity(), data.getUrl());
    }

    /**
     * Tells the driver that auto-dispatch was switched off; its sign button opens the
     * auto-dispatch settings screen.
     */
    private void showSystemCloseAutoDispatchDialog() {
        NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
        dialog.setMessage("自动接单功能由于需要司机签署协议，该功能系统已自动关闭\n如需开启请重新开启自动接单功能");
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setButton("签署协议", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ARouter.getInstance().build("/bsul/driver/auto_dispatch/auto_dispatch_config_activity").navigation(getContext());
            }
        });
        dialog.show();
    }

    /**
     * 获取时间
     *
     * @param format 时间转换格式
     * @return 时间
     */
    private String getTime(String format) {
        // Formats the current moment in the device's default time zone and locale;
        // showSignTransportFrameworkAgreementDialog uses it with "yyyy-MM-dd" as its once-per-day
        // key.
        Calendar cd = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cd.getTime());
    }

    @Override
    public void showDriverAndVehicleCheckView(CheckDriverAndVehicleInfo data) {
        Logic_Home.showDriverAndVehicleCheckView(getActivity(), data);
    }

    @Override
    public void checkBindTlBankCardSuccess(Boolean data) {
        if (data == null) return;
        if (!data) {
            NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
            dialog.setTitle("开通电子账户");
            dialog.setMessage("\n您已经接了建行平台云贷项目的运单。\n" +
                    "为了运单能够正常提现，请转到「银行卡」界面。\n" +
                    "您可以选择：\n1. 新增 - 本人银行卡(创建电子账户)\n2. 将现有卡「升级为电子账户」。\n\n");
            dialog.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setButton("转到「银行卡」", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The route gets the same answer, so the bank-card screen always receives
                    // bindTLBankCard as false here.
                    ARouter.getInstance().build("/bsul/driver/wallet/bank_card_list_activity")
                            .withBoolean("bindTLBankCard", data)
                            .navigation();
                }
            });
            dialog.show();
        }
    }
}
