/*
 * Shows the driver's profile menu and turns each row tap into either a direct screen launch or a
 * presenter request. When a request is made, the answer comes back through the view callbacks.
 * init wires the rows to onClick, creates the presenter and registers with EventBus, then asks for
 * the phone-change setting; showUpdatePhoneView later decides whether that row appears. The
 * account, driver info and agreement rows only call the presenter, and checkBindTlBankCardSuccess,
 * showDriverInfo and getAgreemenListSuccess pick the destination from the returned data. A
 * ChangeMobileEvent closes the screen, and onDestroy drops the EventBus registration made in init.
 */
package com.brinevan.logistics.activity.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleAgreementInfo;
import com.brinevan.logistics.activity.SetPayPasswordActivity;
import com.brinevan.logistics.activity.impl.user.ChangeMobileActivity;
import com.brinevan.logistics.activity.impl.user.MyCarActivityNew;
import com.brinevan.logistics.activity.impl.user.register.DrRegisterActivity;
import com.brinevan.logistics.activity.impl.user.register.DriverInfoDetailActivity;
import com.brinevan.logistics.activity.ivew.user.IDriverMyMaterialView;
import com.brinevan.logistics.event.ChangeMobileEvent;
import com.brinevan.logistics.presenter.impl.user.DriverMyMaterialPresenterImpl;
import com.brinevan.logistics.presenter.user.IDriverMyMaterialPresenter;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 司机我的—我的资料
 */
public class DriverMyMaterial extends com.brinevan.logistics.activity.BaseActivity implements View.OnClickListener, IDriverMyMaterialView {

    /**
     * Created in init before any click can reach onClick, so every presenter call there finds it
     * set; it reports back through this activity's IDriverMyMaterialView methods.
     */
    private IDriverMyMaterialPresenter presenter;

    /**
     * 追踪
     */
    public static final String TAG = "==track==我的-我的资料";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_mymaterial);
        LogUtil.log("==ganglian-myinfo==", "DriverMyMaterial--onCreate");
        // init must run after setContentView, since every findViewById inside it looks up views of
        // that layout.
        init();
    }

    /**
     * Rows kept as fields; relat_change_mobile is touched again later, when showUpdatePhoneView
     * shows or hides it after the presenter answers.
     */
    private RelativeLayout relat_account;        // 账户按钮
    private RelativeLayout relat_approve;        // 车队资质按钮
    private RelativeLayout relat_mycar;            // 我的车辆
    private RelativeLayout relat_mypassword;        // 修改密码
    private RelativeLayout relat_change_mobile;        // 修改手机号
    private RelativeLayout relat_agreement;        // 协议

    private void init() {
        findViewById(R.id.rlayout_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_content)).setText("我的资料");
        findViewById(R.id.rlayout_phone).setOnClickListener(this);    // 修改手机号

        relat_approve = findViewById(R.id.relat_approve);
        relat_account = findViewById(R.id.relat_account);
        relat_approve.setOnClickListener(this);
        relat_account.setOnClickListener(this);

        relat_mycar = findViewById(R.id.relat_mycar);
        relat_mycar.setOnClickListener(this);
        relat_mypassword = findViewById(R.id.relat_mypassword);
        relat_mypassword.setOnClickListener(this);

        relat_change_mobile = findViewById(R.id.activity_driver_mymaterial__change_mobile__rlt);
        relat_change_mobile.setOnClickListener(this);
        // 默认隐藏，根据配置信息决定是否显示
        relat_change_mobile.setVisibility(View.GONE);

        findViewById(R.id.activity_driver_mymaterial__driver_register).setOnClickListener(this);

        relat_agreement = findViewById(R.id.relat_agreement);
        relat_agreement.setOnClickListener(this);

        // The presenter is built before the config request below, because getUpdatePhoneCnf needs
        // it and its answer arrives through showUpdatePhoneView.
        presenter = new DriverMyMaterialPresenterImpl(this);
        // The subscriber is sticky, so a ChangeMobileEvent posted before this call is delivered
        // right after registering and closes the screen; onDestroy undoes this registration.
        EventBus.getDefault().register(this);

        // 请求获取修改手机号配置信息
        presenter.getUpdatePhoneCnf();
    }

    @Override
    public void onClick(View v) {
        // Taps that AppUtils judges too close to the previous one are dropped, so a double tap
        // cannot open two screens or send two requests.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {

            case R.id.rlayout_back:
                finish();
                break;

            case R.id.relat_account:
                // Only asks the presenter; the bank card screen opens from
                // checkBindTlBankCardSuccess with the returned flag.
                presenter.checkBindTlBankCard();
                break;
            case R.id.relat_myqrcode:
                if (!AppConfig.isPerfect()) {
                    ToastUtils.showShortToast("功能完善中...");
                    return;
                }
                break;
            case R.id.relat_mycar:

                trackCarInfo();

                // Both extras are passed as strings, "2" and "30", not ints, so the receiving
                // screen must read them with string getters.
                Intent intent = new Intent(this, MyCarActivityNew.class);
                intent.putExtra("type", "2");
                intent.putExtra("addFormType", "30");
                startActivity(intent);

                break;

            case R.id.relat_mypassword:
                startActivity(new Intent(this, SetPayPasswordActivity.class));
                break;

            case R.id.activity_driver_mymaterial__driver_register:
                // The target screen is chosen in showDriverInfo once the presenter returns the
                // driver record.
                presenter.getDriverInfo();
                break;

            // 查询协议列表后跳转到协议界面
            case R.id.relat_agreement:
                presenter.findAgreemenList();
                break;

            case R.id.activity_driver_mymaterial__change_mobile__rlt:
                goToChangeMobileActivity();
                break;

        }
    }

    @Override
    public void showDriverInfo(DriverInfo driverInfo) {
        // Tracking runs before the branch, so the event fires whether or not a record came back.
        trackDriverInfo();

        // With no record the driver goes to registration; with any record, to the detail screen.
        if (driverInfo == null) {
            startActivity(new Intent(this, DrRegisterActivity.class));
            return;
        }
        startActivity(new Intent(this, DriverInfoDetailActivity.class));
    }

    @Override
    public void showUpdatePhoneView(ConfigInfo info) {
        // Hidden when the config is null, its value is empty or "0", or its status is 0; shown
        // only for status 1 with value "1". Any other pair, for example status 2 with value "1",
        // matches neither branch and leaves the row as it was, which is hidden after init.
        if (info == null || TextUtils.isEmpty(info.getCnfValue())
                || TextUtils.equals("0", info.getCnfValue()) || 0 == info.getStatus()) {
            relat_change_mobile.setVisibility(View.GONE);
        } else if (1 == info.getStatus() && TextUtils.equals("1", info.getCnfValue())) {
            relat_change_mobile.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUpdatePhoneFail() {

    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showProgressDialog(String msg) {
        // customDialog is inherited from the base activity; the text is set before show so the
        // dialog opens with the new message.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBus(ChangeMobileEvent event) {
        // Any ChangeMobileEvent, including a sticky one posted earlier, finishes this screen on
        // the main thread.
        finish();
    }

    private void goToChangeMobileActivity() {
        startActivity(new Intent(this, ChangeMobileActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the finished activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getAgreemenListSuccess(List<VehicleAgreementInfo> data) {
        // A null or empty list opens the agreement editor in create mode ("isEdit" true). Any
        // existing agreement opens the list screen instead.
        if (data == null || data.size() == 0) {
            ARouter.getInstance().build("/bsul/driver/my_car_agreement_activity").withBoolean("isEdit", true).navigation(this);
        } else {
            ARouter.getInstance().build("/bsul/driver/my_agreement_activity").navigation(this);
        }
    }

    @Override
    public void getAgreemenListFail(String message) {
        // A null or empty message shows no toast, so a failure without text stays silent.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShortToast(message);
        }
    }

    private void trackDriverInfo() {
        TrackUtil.log(TAG, "点击了司机资料并获取司机资料成功");
        track("mine_driver_info");
    }

    private void trackCarInfo() {
        TrackUtil.log(TAG, "点击了我的车辆");
        track("mine_car_info");
    }

    /**
     * Shared by both track helpers: only the event id differs, while business type, page mark
     * (this class's canonical name) and page name stay fixed.
     */
    private void track(String trackEventid) {
        TrackInfo info = new TrackInfo();
        info.setTrackEventId(trackEventid);
        info.setBusinessType("mine");
        info.setPageMark(getClass().getCanonicalName());
        info.setPageName("我的-我的资料");
        TrackUtil.track(this, info);
    }

    @Override
    public void checkBindTlBankCardSuccess(Boolean isBank) {
        // isBank must be non-null, since withBoolean takes a primitive and unboxing null throws;
        // it is forwarded as "bindTLBankCard" to the card list route.
        ARouter.getInstance().build("/bsul/driver/wallet/bank_card_list_activity").withBoolean("bindTLBankCard", isBank).navigation(this);
    }
}
