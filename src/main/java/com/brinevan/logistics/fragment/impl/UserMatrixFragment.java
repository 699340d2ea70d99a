/*
 * Runs the driver's personal-center tab: it inflates the layout, wires every entry to one click
 * handler, and shows or hides entries by the saved login flag and the build channel. Most data
 * loads go through the presenter, whose replies come back through the IUserFragmentView methods
 * here. For example, showDriverInfo stores the driver and then requests the auto-order status,
 * which lands in showAutoOrderStatus. EventBus login, logout, mobile and setting events re-apply
 * the same login-dependent UI. Lifecycle and visibility callbacks send paired enter and exit
 * page-read events that share one UUID mark.
 */
package com.brinevan.logistics.fragment.impl;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.MyInfo;
import com.brinevan.bsul.bean.VersionInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.electric.ElectricBatteryInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.impl.DriverMyMaterial;
import com.brinevan.logistics.activity.impl.SettingActivity;
import com.brinevan.logistics.activity.impl.user.DriverLoginActivity;
import com.brinevan.logistics.activity.impl.user.DriverLoginUpwActivity;
import com.brinevan.logistics.activity.impl.user.commonline.CommonLineActivity;
import com.brinevan.logistics.activity.impl.user.intofactory.IntoFactoryActivity;
import com.brinevan.logistics.business_logic.user.My_Logic;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.event.ChangeMobileEvent;
import com.brinevan.logistics.event.LoginEvent;
import com.brinevan.logistics.event.LogoutBeforeEvent;
import com.brinevan.logistics.event.LogoutEvent;
import com.brinevan.logistics.event.MainEvent;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.event.UserFragmentEvent;
import com.brinevan.logistics.event.VersionInfoEvent;
import com.brinevan.logistics.event.user.SettingEvent;
import com.brinevan.logistics.fragment.CheckPermissionsFragmentTwo;
import com.brinevan.logistics.fragment.ivew.IUserFragmentView;
import com.brinevan.logistics.manager.AppVersionManager;
import com.brinevan.logistics.manager.KeepLiveManager;
import com.brinevan.logistics.presenter.fragment.IUserFragmentPresenter;
import com.brinevan.logistics.presenter.impl.BackgroundPresenterImpl;
import com.brinevan.logistics.presenter.impl.fragment.UserFragmentPresenterImpl;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.ui.CircleImageView;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the click listener for every entry on the screen and as the view the presenter
 * reports back to. That is why the presenter is built with this as its argument.
 */
public class UserMatrixFragment extends CheckPermissionsFragmentTwo implements View.OnClickListener, IUserFragmentView {

    /**
     * Log tag that the lifecycle and visibility tracking methods below pass to TrackUtil.log.
     */
    public static final String TAG = "==track==我的";

    /**
     * Root of the inflated layout. It is kept so that setView can look up the auto-dispatch entry,
     * which has no field of its own.
     */
    private View view;
    /**
     * 个人头像
     */
    private CircleImageView iv_person_head;
    /**
     * 昵称，电话
     */
    private TextView phoneTv;
    /**
     * 我的运单
     */
    private LinearLayout liner_my_waybill;
    /**
     * 我的资源
     */
    private LinearLayout liner_my_res;
    /**
     * 版本模块
     */
    private LinearLayout liner_version_update;
    /**
     * 当前版本号
     */
    private TextView tv_version_code;
    /**
     * 是否更新
     */
    private TextView tvIsUpdated;
    /**
     * 退出登录
     */
    private Button bt_tuichu;
    /**
     * 退出登录按钮背景
     */
    private LinearLayout liner_button;
    /**
     * 繁忙状态
     */
    private LinearLayout liner_is_busy;
    /**
     * 繁忙图片
     */
    private ImageView iv_Isbusy;

    /**
     * Created near the end of initView. Every data request goes through it, and its results arrive
     * in the show* and onFail methods of this class.
     */
    private IUserFragmentPresenter presenter;
    /**
     * Holds the last version info from a VersionInfoEvent. Nothing in this class reads it after
     * the handler's own check.
     */
    private VersionInfo versionInfo;
    private LinearLayout mFangYiSeeLlt;
    private LinearLayout mDaySignLlt;
    private TextView mEpacStatusTV;
    private ImageView mMemberLevelIcon;
    private TextView mMemberLevelText;
    private LinearLayout mMemberLevelLlt;
    private LinearLayout mDriverIntegralLlt;
    /**
     * Set only by showDriverInfo with a non-null record. goToSeeFangYiInfo refuses to build its
     * URL while this is null, and showVehicleInfo saves its tenant driver id only when it is set.
     */
    private DriverInfo mDriverInfo;
    private LinearLayout mMyTaskLlt;
    private LinearLayout mChargeElectricAppointLlt;
    private TextView mElectricBatteryTV;
    private LinearLayout mFreightLoanLlt;
    private TextView tv_auto_order_status;
    /**
     * Copied from the last AutoOrderInfo. It starts at 0, so before any status arrives a tap on
     * the auto-dispatch entry is treated as "closed" and shows the confirm dialog.
     */
    private int automaticDispatchStatus;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        //设置过滤规则
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brinevan.logistics.broadcast.refresh");
        filter.addAction("com.brinevan.logistics.broadcast.loadcars");
        filter.addAction("com.brinevan.order.quite");
        // Inflated without a parent, so the container group passed in plays no part in the root's
        // layout.
        view = View.inflate(getActivity(), R.layout.fragment_user_matrix, null);
        iv_person_head = (CircleImageView) view.findViewById(R.id.iv_person_head);
        iv_person_head.setOnClickListener(this);
        phoneTv = (TextView) view.findViewById(R.id.tv_userphone);
        phoneTv.setOnClickListener(this);
        mDaySignLlt = view.findViewById(R.id.fragment_user_matrix__day_sign__llt);
        mDaySignLlt.setOnClickListener(this);
        mMemberLevelLlt = view.findViewById(R.id.fragment_user_matrix__member_level__llt);
        mMemberLevelLlt.setOnClickListener(this);
        mMemberLevelIcon = view.findViewById(R.id.fragment_user_matrix__member_level__icon);
        mMemberLevelText = view.findViewById(R.id.fragment_user_matrix__member_level__text);
        mDriverIntegralLlt = view.findViewById(R.id.fragment_user_matrix__driver_integral__llt);
        mDriverIntegralLlt.setOnClickListener(this);
        liner_my_waybill = (LinearLayout) view.findViewById(R.id.user_my_waybill);
        liner_my_waybill.setOnClickListener(this);
        liner_my_res = (LinearLayout) view.findViewById(R.id.liner_my_res);
        liner_my_res.setOnClickListener(this);
        liner_version_update = (LinearLayout) view.findViewById(R.id.uesr_version_update);
        liner_version_update.setOnClickListener(this);
        liner_button = (LinearLayout) view.findViewById(R.id.liner_button);
        liner_is_busy = (LinearLayout) view.findViewById(R.id.liner_is_busy);
        liner_is_busy.setOnClickListener(this);
        iv_Isbusy = (ImageView) view.findViewById(R.id.iv_Isbusy);
        iv_Isbusy.setOnClickListener(this);
        /**
         * 首次进入设置登陆后头像问题
         */
        isFirst = true;
        bt_tuichu = (Button) view.findViewById(R.id.logout_button);
        // Sets the first logout-button state from the saved login flag. Logged out means a grey
        // background, the login prompt text and a disabled button; logged in means a blue, enabled
        // button. The LogoutEvent handler, setUserVisibleHint and refreshUIView repeat this
        // branch, so a change here should be made there too.
        if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
            liner_button.setBackgroundResource(R.drawable.button_gray);
            phoneTv.setText("登录/注册");
            bt_tuichu.setClickable(false);
            bt_tuichu.setEnabled(false);
        } else {
            liner_button.setBackgroundResource(R.drawable.button_blue);
            bt_tuichu.setClickable(true);
            bt_tuichu.setEnabled(true);
        }
        bt_tuichu.setOnClickListener(this);
        tv_version_code = (TextView) view.findViewById(R.id.tv_version_code);
        // tv_version_code must already be looked up, because setVersionView writes into it.
        setVersionView();
        tvIsUpdated = (TextView) view.findViewById(R.id.updated_textview);
        view.findViewById(R.id.fragment_user_matrix__my_sign_agreement__llt).setOnClickListener(this);
        mMyTaskLlt = view.findViewById(R.id.fragment_user_matrix__task__llt);
        mMyTaskLlt.setOnClickListener(this);
        view.findViewById(R.id.fragment_user_matrix__common_line__llt).setOnClickListener(this);
        view.findViewById(R.id.fragment_user_matrix__can_auto_dispatch).setOnClickListener(this);
        mFreightLoanLlt = view.findViewById(R.id.fragment_user_matrix__freight_loan);
        mFreightLoanLlt.setOnClickListener(this);
        // Starts hidden, and showLoanEnableView also hides it, so nothing in this class makes the
        // freight loan entry visible.
        mFreightLoanLlt.setVisibility(View.GONE);
        mFangYiSeeLlt = view.findViewById(R.id.fragment_user_matrix__fang_yi_see__llt);
        mFangYiSeeLlt.setOnClickListener(this);
        view.findViewById(R.id.fragment_user_matrix__fang_yi_register).setOnClickListener(this);
        mChargeElectricAppointLlt = view.findViewById(R.id.fragment_user_matrix__charge_electric_appoint__llt);
        mChargeElectricAppointLlt.setOnClickListener(this);
        mElectricBatteryTV = view.findViewById(R.id.fragment_user_matrix__electric_battery);
        view.findViewById(R.id.fragment_user_matrix__setting).setOnClickListener(this);
        view.findViewById(R.id.fragment_user_matrix__online_customer_service).setOnClickListener(this);
        mEpacStatusTV = view.findViewById(R.id.fragment_user_matrix__epac_status);
        tv_auto_order_status = view.findViewById(R.id.tv_auto_order_status);
        // Registering subscribes every receiveEventBus method here. Sticky events already stored
        // are handed to the sticky handlers at this point. The matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Applies channel-based visibility. It needs mMyTaskLlt, liner_my_waybill and view to be
        // assigned already.
        setView();
        presenter = new UserFragmentPresenterImpl(this);

        // When logged in, this starts the driver info load. showDriverInfo then chains on to the
        // auto-order status request.
        if (PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
            presenter.getDriverInfo();
            // Only the dravino channel also loads the vehicle by driver name, here and in the
            // login and refresh handlers.
            if (TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino"))
            presenter.getVehicleByDriverName();
        }
        return view;
    }

    @Override
    public void setTitle(TextView titleView) {
        // Reads the title from a string resource through the activity, so it needs the fragment to
        // be attached when called.
        titleView.setText(getActivity().getResources().getString(R.string.user_title2));
    }

    @Override
    public void cancle() {
    }

    @Override
    protected boolean backIsShow() {
        // Returns true for the base class's back-visibility check. The matching backOnclick
        // handler below does nothing.
        return true;
    }

    @Override
    protected void backOnclick() {

    }

    @Override
    protected void startToFetchData(View rootView, Bundle bundle) {

    }

    @Override
    public void init() {

    }

    @Override
    public void onClick(View v) {
        // Any tap that AppUtils.isFastDoubleClick reports as too soon after the last one is
        // dropped before any entry is handled.
        if (AppUtils.isFastDoubleClick()) return;
        Intent intent;
        // Most entries first check the saved login flag and open the login screen instead. The
        // version, setting, online service, register, integral and charge entries skip that check,
        // and the phone label checks its own text instead.
        switch (v.getId()) {
            case R.id.user_my_waybill://我的运单(进厂)
                /**
                 * 已登录进入功能，未登录跳转登录页
                 */
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                intent = new Intent(getActivity(), IntoFactoryActivity.class);
                startActivity(intent);
                break;
            case R.id.liner_my_res://我的资源
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                intent = new Intent(getActivity(), DriverMyMaterial.class);
                startActivity(intent);
                break;
            // The head image only does something when logged out. When logged in, the tap reaches
            // break with no action.
            case R.id.iv_person_head:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                break;
            case R.id.uesr_version_update:
                // Sends the installed version. The reply comes to showAppVersionUpdateView or
                // showAppVersionUpdateFail.
                presenter.getAppVersionUpdate(Config.getVersion());
                break;
            case R.id.logout_button://退出登录
                // Logout asks for confirmation first. Only the right button runs emptySeesion; the
                // left button and the dialog's dismiss listener just close it.
                final GeneralDialogWithButton dialog = new GeneralDialogWithButton(getActivity(),
                        com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                dialog.setContent("您确定退出登录吗");
                dialog.showLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        dialog.dismiss();
                    }
                });
                dialog.showRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        emptySeesion();
                        dialog.dismiss();
                    }
                });
                dialog.dissmissDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_userphone:
                // Acts only while the label contains the login prompt text, which the logged-out
                // branches set. A nickname or phone number in the label makes this tap do nothing.
                if (!phoneTv.getText().toString().contains("登录")) {
                    return;
                }
                // The saved login mode picks the screen. A value equal to
                // DriverLoginUpwActivity.LOGIN_TAG, ignoring case, opens that activity; any other
                // value, including none, opens DriverLoginActivity.
                String model = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.btsteel.login.model.change");
                if (DriverLoginUpwActivity.LOGIN_TAG.equalsIgnoreCase(model)) {
                    intent = new Intent(getActivity(), DriverLoginUpwActivity.class);
                    startActivity(intent);
                    return;
                }
                intent = new Intent(getActivity(), DriverLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_user_matrix__my_sign_agreement__llt://我的-签约协议
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                ARouter.getInstance().build("/bsul/driver/agreement/my_signed_agreements_activity").navigation(getContext());
                break;
            case R.id.fragment_user_matrix__online_customer_service:
                // Opens the shared web screen with type 1 and the channel's customer service URL.
                // There is no title and no login check.
                ARouter.getInstance().build("/bsul/driver/web_activity")
                        .withInt("type", 1)
                        .withString("url", ChannelData.getOnlineCustomerServiceUrl())
                        .navigation(getContext());
                break;
            case R.id.fragment_user_matrix__setting://设置
                goToSettingActivity();
                break;
            case R.id.fragment_user_matrix__freight_loan:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                ARouter.getInstance().build("/bsul/driver/user_info/loan/my_freight_loan_activity").navigation(getContext());
                break;
            case R.id.fragment_user_matrix__fang_yi_register:
                goToFangYiRegister();
                break;
            case R.id.fragment_user_matrix__fang_yi_see__llt:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                // Fetches the server time first. showGetServerTimeView then hands it to
                // goToSeeFangYiInfo as the token for the page URL.
                presenter.getServerTime();
                break;
            case R.id.fragment_user_matrix__task__llt:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                ARouter.getInstance().build("/bsul/driver/bg_task/my_bg_task_activity").navigation(getContext());
                break;
            case R.id.fragment_user_matrix__common_line__llt:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                intent = new Intent(getActivity(), CommonLineActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_user_matrix__day_sign__llt:
            // Both the day sign entry and the member level entry open the same sign and integral
            // screen.
            case R.id.fragment_user_matrix__member_level__llt:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                ARouter.getInstance().build("/bsul/member/sign_integral_activity").navigation(getContext());
                break;
            case R.id.fragment_user_matrix__driver_integral__llt:
                // No login check here. In this class the entry is made visible only by
                // showMyInfoView, and emptySeesion hides it again.
                ARouter.getInstance().build("/bsul/driver/user_info/integral/integral_record_list_activity").navigation(getContext());
                break;
            case R.id.fragment_user_matrix__can_auto_dispatch:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(getContext());
                    return;
                }
                // Status 0, including the default before any AutoOrderInfo arrives, goes through
                // the confirm dialog. Any other value opens the config screen directly.
                if (automaticDispatchStatus==0) {
                    showAutoDispathDialog();
                    return;
                }
                ARouter.getInstance().build("/bsul/driver/auto_dispatch/auto_dispatch_config_activity").navigation(getContext());
                break;
            // The default label comes before the last case. Java still matches that case by its
            // id, so this order changes nothing.
            default:
                break;
            case R.id.fragment_user_matrix__charge_electric_appoint__llt://充电预约
                // Asks for the default vehicle. showVehicleInfo then picks between the electric
                // menu, a "not approved" toast and a "not electric" dialog.
                presenter.getDefaultVehicle();
                break;
        }

    }

    private void goToFangYiRegister() {
        // The reply arrives at showDriverEpacInfoView, which passes it to My_Logic together with
        // the status label.
        presenter.getDriverLCEpacInfo();
    }

    /**
     * Builds the page's query from the driver record and the token, then opens it. Example: id
     * card X, mobile Y and token "a b" give "idCardNo=X&&driverMobile=Y&&token=a+b", which is
     * appended directly to Constants.FangYiSeeUrl.
     */
    private void goToSeeFangYiInfo(String token) {
        // Without a loaded driver record the query can't be built, so the user is asked to
        // register driver data first and nothing opens.
        if (mDriverInfo == null) {
            ToastUtils.showShortToast("请先注册司机资料");
            return;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("idCardNo=");
        // Only the token is URL-encoded. The id card number and mobile go in exactly as DriverInfo
        // returns them.
        buffer.append(mDriverInfo.getIdCardNo());
        buffer.append("&&driverMobile=");
        buffer.append(mDriverInfo.getDriverMobile());
        try {
            buffer.append("&&token=");
            buffer.append(URLEncoder.encode(token, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Uses type 0 with an explicit title, unlike the customer service entry, which uses type 1
        // and no title.
        ARouter.getInstance().build("/bsul/driver/web_activity")
                .withInt("type", 0)
                .withString("url", Constants.FangYiSeeUrl + buffer.toString())
                .withString("title", "疫情防控信息展示")
                .navigation(getContext());
    }

    private void goToSettingActivity() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    /**
     * Shown while auto-dispatch is closed. "Yes" closes the dialog and then opens the config
     * screen; "no" only closes it.
     */
    private void showAutoDispathDialog() {
        NormalButtonDialog dialog = new NormalButtonDialog(getActivity());
        dialog.setTitle("当前未开启自动接单");
        dialog.setMessageAndSize("请确认是否开启自动接单",16f);
        dialog.setCancelButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ARouter.getInstance().build("/bsul/driver/auto_dispatch/auto_dispatch_config_activity").navigation(getContext());
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the base class. No request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //退出登录需要执行的方法
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(LogoutEvent event) {
        // Sticky: emptySeesion posts this event with postSticky, so a fragment that registers
        // afterwards also gets it when it registers. The label and head image are reset first;
        // then the button state is worked out again from the login flag, and a true flag brings
        // the enabled button back.
        phoneTv.setText("登录/注册");
        iv_person_head.setImageDrawable(getResources().getDrawable(R.drawable.icon_user_default_head));
        if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
            liner_button.setBackgroundResource(R.drawable.button_gray);
            phoneTv.setText("登录/注册");
            bt_tuichu.setClickable(false);
            bt_tuichu.setEnabled(false);
            tv_auto_order_status.setText("");
        } else {
            liner_button.setBackgroundResource(R.drawable.button_blue);
            bt_tuichu.setClickable(true);
            bt_tuichu.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(LogoutBeforeEvent event) {
        // A LogoutBeforeEvent runs the same logout steps as the confirm button, without asking.
        emptySeesion();
    }

    /**
     * "退出" 清空登陆信息
     */
    protected void emptySeesion() {
        // The push registration id is unbound only when it is non-empty. An empty id skips this
        // step, and logout still goes on.
        String jPushRegisterId = JPushInterface.getRegistrationID(getActivity());
        if (!TextUtils.isEmpty(jPushRegisterId)) {
            new BackgroundPresenterImpl().unbindJpushRegister(jPushRegisterId);
        }
        mDaySignLlt.setVisibility(View.GONE);
        mMemberLevelLlt.setVisibility(View.GONE);
        mDriverIntegralLlt.setVisibility(View.GONE);
        mChargeElectricAppointLlt.setVisibility(View.GONE);
        // The flag is cleared before LogoutEvent is posted, so that handler sees a logged-out
        // state: it disables the button and clears the auto-order text.
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
        phoneTv.setText("登录/注册");
        iv_person_head.setImageDrawable(getResources().getDrawable(R.drawable.icon_user_default_head));
        mEpacStatusTV.setText("");
        AppConfig.clearUserData();
        EventBus.getDefault().postSticky(new LogoutEvent());
        // The keep-alive service is stopped last, after the UI and the stored user data have been
        // reset.
        KeepLiveManager.getInstance().stopKeepLiveService();
    }

    /**
     * 页面进入标记
     */
    private String enterPageMark = null;

    @Override
    public void onResume() {
        super.onResume();
        TrackUtil.log(TAG, "我的onResume，显示状态：" + getUserVisibleHint());
        // One visit is marked by a random UUID. The enter event (type "1") and the exit event
        // (type "0") carry the same mark. onResume opens a visit only when the fragment is visible
        // and no visit is open, so a resume after setUserVisibleHint(true) does not log a second
        // enter.
        if (getUserVisibleHint() && enterPageMark == null) {
            TrackUtil.log(TAG, "我的onResume，记录进入时间");
            TrackInfo info = new TrackInfo();
            info.setTrackEventId("page_read_time");
            info.setPageMark(getClass().getCanonicalName());
            info.setPageName("我的");
            info.setPageEventType("1");
            enterPageMark = UUID.randomUUID().toString();
            info.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), info);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackUtil.log(TAG, "我的onPause，显示状态：" + getUserVisibleHint());
        // While visible, pausing closes the current visit with its mark and clears the mark, so
        // the next visible onResume starts a fresh one.
        if (getUserVisibleHint()) {
            TrackUtil.log(TAG, "我的onPause记录退出时间");
            TrackInfo info = new TrackInfo();
            info.setTrackEventId("page_read_time");
            info.setPageMark(getClass().getCanonicalName());
            info.setPageName("我的");
            info.setPageEventType("0");
            info.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), info);
            enterPageMark = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TrackUtil.log(TAG, "我的设置显示状态：" + (isVisibleToUser ? "可见" : "不可见"));
        // Becoming visible always opens a visit with a new mark, even if one was already open.
        // Becoming hidden sends an exit only when a visit is open.
        if (isVisibleToUser) {
            enterPageMark = UUID.randomUUID().toString();
            TrackUtil.log(TAG, "我的记录进入时间");
            TrackInfo info = new TrackInfo();
            info.setTrackEventId("page_read_time");
            info.setPageMark(getClass().getCanonicalName());
            info.setPageName("我的");
            info.setPageEventType("1");
            enterPageMark = UUID.randomUUID().toString();
            info.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), info);
        } else if (enterPageMark != null) {
            TrackUtil.log(TAG, "我的记录退出时间");
            TrackInfo info = new TrackInfo();
            info.setTrackEventId("page_read_time");
            info.setPageMark(getClass().getCanonicalName());
            info.setPageName("我的");
            info.setPageEventType("0");
            info.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), info);
            enterPageMark = null;
        }
        // isFirst starts false and becomes true only in initView, so visibility changes before the
        // views exist skip this block. Nothing here resets it, so after that every visible change
        // re-applies the login-dependent UI and the version text.
        if (isVisibleToUser && isFirst) {
            if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                liner_button.setBackgroundResource(R.drawable.button_gray);
                phoneTv.setText("登录/注册");
                bt_tuichu.setClickable(false);
                bt_tuichu.setEnabled(false);
                iv_person_head.setImageDrawable(getResources().getDrawable(R.drawable.icon_user_default_head));
                mDaySignLlt.setVisibility(View.GONE);
                mMemberLevelLlt.setVisibility(View.GONE);
            } else {
                liner_button.setBackgroundResource(R.drawable.button_blue);
                bt_tuichu.setClickable(true);
                bt_tuichu.setEnabled(true);
                iv_person_head.setImageResource(R.drawable.icon_head);
                // The label shows the saved nickname if there is one, otherwise the saved phone.
                // With neither, it keeps its current text.
                if (!TextUtils.isEmpty(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name"))) {
                    phoneTv.setText(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name"));
                } else if (!TextUtils.isEmpty(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone"))) {
                    phoneTv.setText(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone"));
                }
                mDaySignLlt.setVisibility(View.VISIBLE);
                mMemberLevelLlt.setVisibility(View.VISIBLE);
            }
            setVersionView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in initView. Subscriptions last until the fragment itself is
        // destroyed, not just its view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 首次进入设置登陆后头像问题
     */
    private boolean isFirst = false;

    /**
     * 已登录时刷新司机信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(UserFragmentEvent event) {
        // Does nothing when logged out. When logged in, it refreshes the driver record, the member
        // info and, on dravino, the vehicle.
        if (PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
            presenter.getDriverInfo();
            // This is the only getMyInfo request in this class. Its result drives the integral
            // entry and the member level through showMyInfoView.
            presenter.getMyInfo();
            if (TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino"))
            presenter.getVehicleByDriverName();
        }
    }

    //登录成功后更新昵称
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(LoginEvent event) {
        // Sticky, so a login posted before this fragment registered is applied when it registers.
        // Unlike initView, this does not check the login flag before loading driver info.
        refreshUIView();
        presenter.getDriverInfo();
        if (TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino"))
        presenter.getVehicleByDriverName();
    }

    //更新提示
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(VersionInfoEvent event) {
        versionInfo = event.getVersionInfo();
        // Compares the strings for plain equality, so any difference shows the update marker, even
        // an older server version.
        if (!TextUtils.equals(versionInfo.getVersion(), Config.getVersion())) {
            tvIsUpdated.setVisibility(View.VISIBLE);
        } else {
            tvIsUpdated.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(ChangeMobileEvent event) {
        // Re-reads the nickname or phone from preferences after the mobile number changes.
        refreshUIView();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(SettingEvent event) {
        // Not sticky, unlike the other handlers. Only a SettingEvent posted while registered
        // refreshes the UI and then opens DriverLoginUpwActivity.
        refreshUIView();
        Intent intent = new Intent(getActivity(), DriverLoginUpwActivity.class);
        startActivity(intent);
    }

    private void setVersionView() {
        String version = Tools.getCurrentVersion(getActivity());
        /**
         * 是否是测试版本
         */
        if (Config.environmentFlag_ZT ==2) {
            version += "_build202408081821-test";
        }
        tv_version_code.setText("当前版本号 : " + version);
    }

    private void refreshUIView() {
        // The label is set first, and the login branch below may overwrite it: logged out always
        // ends on the login prompt, while logged in repeats the nickname-or-phone choice. Unlike
        // setUserVisibleHint, this toggles only the day sign entry, not the member level one.
        if (!TextUtils.isEmpty(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name"))) {
            phoneTv.setText(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name"));
        } else if (!TextUtils.isEmpty(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone"))) {
            phoneTv.setText(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone"));
        }
        if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
            liner_button.setBackgroundResource(R.drawable.button_gray);
            phoneTv.setText("登录/注册");
            bt_tuichu.setClickable(false);
            bt_tuichu.setEnabled(false);
            iv_person_head.setImageDrawable(getResources().getDrawable(R.drawable.icon_user_default_head));
            mDaySignLlt.setVisibility(View.GONE);
        } else {
            liner_button.setBackgroundResource(R.drawable.button_blue);
            bt_tuichu.setClickable(true);
            bt_tuichu.setEnabled(true);
            iv_person_head.setImageResource(R.drawable.icon_head);
            if (!TextUtils.isEmpty(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name"))) {
                phoneTv.setText(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name"));
            } else if (!TextUtils.isEmpty(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone"))) {
                phoneTv.setText(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone"));
            }
            mDaySignLlt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAutoOrderStatus(AutoOrderInfo info) {
        // A null result leaves both the status text and the stored status as they were.
        if (info==null) return;
        automaticDispatchStatus = info.getAutomaticDispatchStatus();
        if (info.getAutomaticDispatchStatus()==0) {
            tv_auto_order_status.setText("已关闭");
        } else if (info.getAutomaticDispatchStatus()==1){
            // Status 1 also posts a ServiceEvent turning AutoDispatch on. Statuses 0 and 2 post
            // nothing, so this method never turns it off.
            tv_auto_order_status.setText("已开启");
            //自动接单通知
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.On));
        }
        // Written as a separate if, not an else-if. Values other than 0, 1 and 2 leave the text
        // unchanged but are still stored in automaticDispatchStatus.
        if (info.getAutomaticDispatchStatus()==2){
            tv_auto_order_status.setText("已暂停");
        }
    }

    @Override
    public void showLoanEnableView(int loanEnable) {
        mFreightLoanLlt.setVisibility(View.GONE);
    }

    @Override
    public void showDriverEpacInfoView(boolean isEpac, DriverEpacInfo driverEpacInfo) {
        // My_Logic writes the result into the status label, using the activity as its context.
        My_Logic.showDriverEpacInfoView(getActivity(), isEpac, driverEpacInfo, mEpacStatusTV);
    }

    @Override
    public void showGetServerTimeView(String serverTime) {
        // The server time string becomes the token in the page URL.
        goToSeeFangYiInfo(serverTime);
    }

    @Override
    public void showDriverInfo(DriverInfo driverInfo) {
        // A null record stops here, so the auto-order status is not requested. Otherwise the
        // record is stored and its tenant driver id starts that request.
        if (driverInfo == null) return;
        this.mDriverInfo = driverInfo;
        presenter.getAutoOrderInfo(mDriverInfo.getTenantDriverId());
    }

    @Override
    public void onFail(String msg) {
        // Presenter failure messages are shown as given, in a short toast.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showMyInfoView(MyInfo myInfo) {
        if (myInfo == null) return;
        // The integral entry appears only on the dravino channel and only when the integral is
        // non-null. It is never hidden again here.
        if (TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
            if (myInfo.getMyIntegral() != null) {
                mDriverIntegralLlt.setVisibility(View.VISIBLE);
            }
        }
        // A null grade leaves the level icon and text as they were. setGradeView only receives
        // non-null values from here.
        if (myInfo.getGradeType() != null) {
            setGradeView(myInfo.getGradeType());
        }
    }

    @Override
    public void showAppVersionUpdateFail() {
        ToastUtils.showShortToast("查询失败，请稍后重试");
    }

    @Override
    public void showAppVersionUpdateView(VersionInfo versionInfo) {
        if (versionInfo == null) return;
        // Unlike the VersionInfoEvent handler, this asks AppUtils.Is_Version_Update whether to
        // update. Only a true result opens the download dialog; otherwise a one-button dialog
        // shows the current version.
        boolean isUpdate = AppUtils.Is_Version_Update(versionInfo.getVersion(), Config.getVersion());
        if (isUpdate) {
            AppVersionManager.getInstance().showDownloadDialog(getActivity(), versionInfo);
        } else {
            Tools.commonDialogOneBtn(getActivity(), "已经是最新版本", "当前版本: v" + Config.getVersion(), "我知道了");
        }
    }

    @Override
    public void showChargeChangeElectricView(boolean isShow) {
        // Shows or hides the appointment entry. When shown, it also requests the default vehicle's
        // battery, which comes back in showElectricBatteryView.
        mChargeElectricAppointLlt.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            presenter.queryBatteryByDefaultVehicle();
        }
    }

    @Override
    public void showVehicleInfo(VehicleInfo vehicleInfo) {
        if (vehicleInfo == null) return;
        // Vehicle status 3 is required before the energy type is looked at. Any other status only
        // shows a toast with the vehicle number.
        if (vehicleInfo.getVehicleStatus() != 3) {
            ToastUtils.showShortToast("车辆：" + vehicleInfo.getVehicleNo() + "未审核通过");
            return;
        }
        /**
         * 能源类型，8为电能
         */
        if (!TextUtils.isEmpty(vehicleInfo.getEmissionStandard()) &&
                TextUtils.equals(vehicleInfo.getEmissionStandard(), "8")) {
            if (mDriverInfo != null) {
                // The tenant driver id is saved under a plain key only when the driver record has
                // loaded. The menu opens either way.
                PrefsUtils.getInstance().setValue("tenantDriverId", mDriverInfo.getTenantDriverId());
            }
            ARouter.getInstance().build("/bsul/driver/electric/electric_menu_activity").navigation();
            return;
        }
        // A vehicle with any other energy type, or none, gets this dialog. Both of its buttons
        // only dismiss it.
        final NormalButtonDialog dialog = new NormalButtonDialog(getContext());
        dialog.setNotElectricVehicleTips("您当前车辆能源类型不是电车，请切换电车后，再预约。");
        dialog.setButton("确定取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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
    public void showElectricBatteryView(ElectricBatteryInfo electricBatteryInfo) {
        // Only status 0 updates the label. Any other status keeps the previous text.
        if (electricBatteryInfo.getStatus() != 0) return;
        StringBuffer buffer = new StringBuffer();
        // Example: quantity 45 and SOC 80 give the prefix then "45KW*H,80%". With only SOC 80 you
        // get the prefix then "80%". With both null the text is empty, which clears the label.
        if (electricBatteryInfo.getCurrentQuantity() != null || electricBatteryInfo.getBatterySoc() != null) {
            buffer.append("当前电量：");
        }
        if (electricBatteryInfo.getCurrentQuantity() != null) {
            buffer.append(electricBatteryInfo.getCurrentQuantity());
            buffer.append("KW*H");
        }
        if (electricBatteryInfo.getBatterySoc() != null) {
            if (electricBatteryInfo.getCurrentQuantity() != null)
                buffer.append(",");
            buffer.append(electricBatteryInfo.getBatterySoc());
            buffer.append("%");
        }
        mElectricBatteryTV.setText(buffer.toString());
    }

    @Override
    public void showProgressDialog(String msg) {
        // The progress indicator itself is left to whatever handles MainEvent ShowProgress; this
        // fragment only posts the event.
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
    }

    @Override
    public void hideProgressDialog() {
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
    }

    /**
     * Task, waybill and auto-dispatch entries stay only on the dravino channel. Other channels
     * hide all three.
     */
    private void setView() {
        // Compares against the channel string exactly. Any other channel, including none, takes
        // the hiding branch.
        if (TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
            mMyTaskLlt.setVisibility(View.VISIBLE);
        } else {
            mMyTaskLlt.setVisibility(View.GONE);
            liner_my_waybill.setVisibility(View.GONE);
            // Found again through view because no field holds the auto-dispatch entry.
            view.findViewById(R.id.fragment_user_matrix__can_auto_dispatch).setVisibility(View.GONE);
        }
    }

    private void setGradeView(Integer gradeType) {
        // gradeType is unboxed here, so callers must pass a non-null value, as showMyInfoView
        // does. Values 1 to 5 set the bronze through diamond icon and label; anything else clears
        // the icon and shows "-".
        switch (gradeType) {
            case 1://青铜
                mMemberLevelIcon.setImageResource(R.mipmap.icon_member_bronze);
                mMemberLevelText.setText("青铜");
                break;
            case 2://白银
                mMemberLevelIcon.setImageResource(R.mipmap.icon_member_silver);
                mMemberLevelText.setText("白银");
                break;
            case 3://黄金
                mMemberLevelIcon.setImageResource(R.mipmap.icon_member_gold);
                mMemberLevelText.setText("黄金");
                break;
            case 4://铂金
                mMemberLevelIcon.setImageResource(R.mipmap.icon_member_platinum);
                mMemberLevelText.setText("铂金");
                break;
            case 5://钻石
                mMemberLevelIcon.setImageResource(R.mipmap.icon_member_diamond);
                mMemberLevelText.setText("钻石");
                break;
            default:
                mMemberLevelIcon.setImageDrawable(null);
                mMemberLevelText.setText("-");
                break;
        }
    }
}
