/*
 * Runs the driver sign-in screen: a phone number, a picture captcha and an SMS code go to an
 * IDriverLoginPresenter, which answers through the IDriverLoginView callbacks implemented here. A
 * successful login moves through a fixed chain in which each callback starts the next request:
 * location lookup, agreement signing, driver info, then default vehicle. The chain ends by opening
 * a registration guide or simply posting refresh events, and then the screen closes. A 60-second
 * lock on the SMS button carries over between instances through the static timeCountStamp. One
 * random DEVICE_ID per process goes with every captcha and login request, and a two-dialog flow
 * handles account reactivation for the number entered at the last login attempt.
 */
package com.brinevan.logistics.activity.impl.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.ut.device.UTDevice;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.WebviewActivity;
import com.brinevan.logistics.activity.ivew.user.IDriverLoginView;
import com.brinevan.logistics.custom.dialog.AlertDialogReactivate;
import com.brinevan.logistics.custom.dialog.AlertDialogReactivateMsgCode;
import com.brinevan.logistics.event.HomeIndexEvent;
import com.brinevan.logistics.event.LoginEvent;
import com.brinevan.logistics.event.user.RefreshDriverIdentifyEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.manager.LogManager;
import com.brinevan.logistics.presenter.impl.user.DriverLoginPresenterImpl;
import com.brinevan.logistics.presenter.user.IDriverLoginPresenter;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;
import com.brinevan.logistics.util.Util;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class DriverLoginActivity extends BaseActivity implements View.OnClickListener, IDriverLoginView {

    /**
     * 上一个页面是极光一键登录
     */
    public static final String JPUSH_ONE_KEY_LOGIN = "jpush_one_key_login";

    private EditText et_account; // 账号

    private EditText mPicCodeET; //图片验证码

    private ImageView mPicCodeIV;

    private EditText et_yanzm; //验证码

    private TextView tv_voice_captcha; //语音验证码

    private Button bt_yzm; //获取验证码按钮

    private Button bt_login; // 登录

    private ImageView iv_is_read; // 是否阅读并同意 服务协议 右侧的图标

    private ImageView mAccoutCancel; //账号面板取消按钮

    private ImageView mImageLogo; // 用户登录界面的logo
    private TextView mAgreementContentTV;

    /**
     * Countdown that locks the SMS button; replaced with a fresh 60-second timer each time it
     * finishes.
     */
    private TimeCount time;

    /**
     * Static, so it outlives this activity: it holds the wall-clock time the last countdown
     * started, and init() uses it to resume the lock when the screen is reopened. The initial 0
     * means a first open always gets a full, unstarted timer.
     */
    public static long timeCountStamp = 0;

    /**
     * Set by loginBiz and read later by loginSuccess and both reactivation dialogs, so those flows
     * use the number from the last login attempt, not the current field text.
     */
    private String userName; // 账号

    private String smsCode;

    private IDriverLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_login);
        init();

        // Views are bound in init() first, so presenter callbacks such as showPigCodeView find
        // mPicCodeIV set; the picture captcha is requested at once so the user can ask for an SMS.
        this.presenter = new DriverLoginPresenterImpl(this);
        this.presenter.getPicCode(DEVICE_ID);
    }

    private void init() {
        //如果没过60s，则使用上次同步的时间
        if (System.currentTimeMillis() - timeCountStamp >= 60 * 1000) {
            time = new TimeCount(60 * 1000, 1000);
        } else {
            time = new TimeCount(60 * 1000 - (System.currentTimeMillis () - timeCountStamp), 1000);
            time.start();
        }
        RelativeLayout titleBack = (RelativeLayout) findViewById(R.id.rlayout_back); //返回键
        titleBack.setOnClickListener(this);
        TextView login_back = (TextView) findViewById(R.id.tv_title_content);
        login_back.setText("登录");

        findViewById(R.id.rlayout_phone).setOnClickListener(this);

        mPicCodeIV = (ImageView) findViewById(R.id.activity_driver_login__pic_code);
        mPicCodeIV.setOnClickListener(this);
        mPicCodeET = (EditText) findViewById(R.id.activity_driver_login__pic_code__text);
        et_account = (EditText) findViewById(R.id.et_account); //用户名
        mAccoutCancel = (ImageView) findViewById(R.id.activity_login__phone__del); //账号面板取消按钮
        mAccoutCancel.setOnClickListener(this);
        et_yanzm = (EditText) findViewById(R.id.et_yanzm); //验证码
        bt_yzm = (Button) findViewById(R.id.bt_yzm); //获取验证码按钮

        bt_login = (Button) findViewById(R.id.bt_login); //登录



        iv_is_read = (ImageView) findViewById(R.id.iv_is_read); //是否阅读并同意司机服务协议的imageview
        iv_is_read.setOnClickListener(this);

        mAgreementContentTV = (TextView) findViewById(R.id.activity_login__agreement_content);
        setAgreementContent(mAgreementContentTV); //《服务协议》 文字
        TextView selLoginKind = (TextView) findViewById(R.id.tv_change); //切换进行一键登录或者键入手机号登录
        selLoginKind.setOnClickListener(this);

        tv_voice_captcha = (TextView) findViewById(R.id.tv_voice_captcha); //语音验证码
        tv_voice_captcha.setOnClickListener(this);

        et_account.addTextChangedListener(etAccountTextWatcher); //用于检测   账号面板取消按钮 的显示与否

        bt_yzm.setOnClickListener(this); //获取验证码
        bt_login.setOnClickListener(this); //登录

        SpannableString ss1 = new SpannableString("请输入手机号码"); //设置提示文字的大小
        SpannableString ss2 = new SpannableString("请输入验证码"); //设置提示文字的大小
        SpannableString ss3 = new SpannableString("请输入图片中的验证码"); //设置提示文字的大小
        // 15 with dip=true sizes the hint text in density-independent pixels; the same span object
        // is set on each hint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss1.setSpan(ass, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(ass, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(ass, 0, ss3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_account.setHintTextColor(Color.parseColor("#a0a0a0"));
        et_account.setHint(new SpannedString(ss1));

        et_yanzm.setHintTextColor(Color.parseColor("#a0a0a0"));
        et_yanzm.setHint(new SpannedString(ss2));

        mImageLogo = (ImageView) findViewById(R.id.image_logo);
        mImageLogo.setImageResource(ChannelData.getLogoResId());
    }

    /**
     * Picks the agreement text by channel, then makes each bracketed document title in it a blue,
     * tappable link. Only the first occurrence of each title is linked, and a title missing from
     * the text (indexOf gives -1) is skipped.
     */
    private void setAgreementContent(TextView textView) {

        if(TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
            textView.setText(R.string.login_dravino_agreement);
        } else {
            textView.setText(R.string.login_yghsj_agreement);
        }




        String content = textView.getText().toString();
        final SpannableStringBuilder builder = new SpannableStringBuilder(content);

        String transport = "《服务协议》";
        String privacy = "《隐私协议》";
        String trade = "《平台交易规则》";
        String announcement = "《安全告知书》";

        // Example: if 《服务协议》 starts at index 8, the span covers [8, 14), since the title is 6
        // characters and the end index is exclusive.
        int transportIndex = content.indexOf(transport);
        int privacyIndex = content.indexOf(privacy);
        int tradeIndex = content.indexOf(trade);
        int announcementIndex = content.indexOf(announcement);

        if (transportIndex >= 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(DriverLoginActivity.this, WebviewActivity.class);
                    intent.putExtra("url_text", ChannelData.getTransportAgreement());
                    // The "type" values differ per document and are passed through to
                    // WebviewActivity unchanged.
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            };


            builder.setSpan(clickableSpan, transportIndex, transportIndex + transport.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_blue)), transportIndex, transportIndex + transport.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (privacyIndex >= 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(DriverLoginActivity.this, WebviewActivity.class);
                    intent.putExtra("url_text", ChannelData.getPrivacyPolicy());
                    intent.putExtra("type", "4");
                    startActivity(intent);
                }
            };


            builder.setSpan(clickableSpan, privacyIndex, privacyIndex + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_blue)), privacyIndex, privacyIndex + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (tradeIndex >= 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(DriverLoginActivity.this, WebviewActivity.class);
                    intent.putExtra("url_text", ChannelData.getTradeRule());
                    intent.putExtra("type", "6");
                    startActivity(intent);
                }
            };


            builder.setSpan(clickableSpan, tradeIndex, tradeIndex + trade.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_blue)), tradeIndex, tradeIndex + trade.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The safety-notice link exists only for this channel and opens through an ARouter path
        // instead of WebviewActivity.
        if(TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
            if (announcementIndex >= 0) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ARouter.getInstance().build("/bsul/driver/web_activity")
                                .withInt("type", 0)
                                .withString("url", ChannelData.getSafetyNotice())
                                .withString("title", "安全告知书")
                                .navigation(DriverLoginActivity.this);
                    }
                }, announcementIndex, announcementIndex + announcement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_blue)), announcementIndex, announcementIndex + announcement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(builder);
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod; without it the
        // titles would be colored but inert.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change: //切换登录方式（一键登录或者键入手机号登录）
                // Switches to the other login screen, flagging with 1 that it came from here, and
                // closes this one so the two screens don't stack.
                Intent intent = new Intent(this, DriverLoginUpwActivity.class);
                intent.putExtra(JPUSH_ONE_KEY_LOGIN, 1);
                startActivity(intent);
                finish();
                break;
            // The selected state of this icon is the only record of agreement; loginBiz refuses to
            // log in unless it is selected.
            case R.id.iv_is_read: // 阅读并同意司机服务协议Check按钮，选择与否
                if (iv_is_read.isSelected()) {
                    iv_is_read.setSelected(false);
                } else {
                    iv_is_read.setSelected(true);
                }
                break;
            case R.id.rlayout_back:
                finish();
                break;
            case R.id.tv_voice_captcha: //语音验证码
                // Only checks for an empty phone number, then starts the shared countdown and
                // records its start time, so the SMS button locks as if a code had been sent.
                if ("".equals(et_account.getText().toString())) {
                    Tools.showToast(DriverLoginActivity.this, "请先输入手机号");
                    return;
                }

                time.start();
                timeCountStamp = System.currentTimeMillis();
                break;
            case R.id.activity_login__phone__del:
                et_account.setText("");
                mAccoutCancel.setVisibility(View.INVISIBLE);
                break;

            case R.id.activity_driver_login__pic_code:
                presenter.getPicCode(DEVICE_ID);
                break;

            case R.id.bt_login:
                System.err.println(">>>> uuid = " + DEVICE_ID);
                loginBiz();
                break;

            case R.id.bt_yzm: //获取验证码
                // The phone check uses the untrimmed text, while the value sent to the presenter
                // is trimmed. The countdown is not started here but in getMsgCodeSuccess, so a
                // failed request leaves the button usable.
                if(TextUtils.isEmpty(et_account.getText().toString())){
                    ToastUtils.showShortToast("请先输入手机号");
                    return;
                }
                if(TextUtils.isEmpty(mPicCodeET.getText().toString().trim())){
                    ToastUtils.showShortToast("输入图形验证码，才可获取短信验证码");
                    return;
                }

                this.presenter.getMsgCode(et_account.getText().toString().trim(), DEVICE_ID, mPicCodeET.getText().toString().trim());
                break;
        }
    }

    /**
     * First step after the presenter accepts the SMS code: persists the login state and number,
     * then signs the driver agreement with or without coordinates.
     */
    @Override
    public void loginSuccess() {
        String rId = JPushInterface.getRegistrationID(this);
        // An empty JPush registration id is not sent; the rest of the login continues either way.
        if (!TextUtils.isEmpty(rId)) {
            presenter.registJPushRegistrationID(rId);
        }
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", true);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.user.name", userName);
        LogManager.getInstance().setMobile(userName);

        // The dialog stays up until the location lookup reports success or failure; both paths
        // dismiss it before signing.
        showProgressDialog("");

        LocationManager locationManager = new LocationManager(this);
        locationManager.getLocation(new LocationManager.OnLocationCallBack() {
            @Override
            public void onLocation(double lat, double lng) {
                hideProgressDialog();
                presenter.driveSignAgreement(lat, lng, UTDevice.getUtdid(DriverLoginActivity.this));
            }

            @Override
            public void onFail(String message) {
                //location fail
                hideProgressDialog();
                // A failed location still signs the agreement, with null coordinates, so login is
                // never blocked by location.
                presenter.driveSignAgreement(null, null, UTDevice.getUtdid(DriverLoginActivity.this));
            }
        });
    }

    @Override
    public void loginFail(String reason) {
        ToastUtils.showLongToast(reason);
    }

    @Override
    public void getMsgCodeSuccess() {
        ToastUtils.showShortToast("短信发送成功!");

        // The countdown starts only once the presenter reports the SMS as sent, and the stamp lets
        // a reopened screen continue it.
        time.start();
        timeCountStamp = System.currentTimeMillis();
    }

    @Override
    public void showRecativatedView() {
        // The dialog is built once and reused on later calls.
        if (dialogReactivate == null) {
            dialogReactivate = new AlertDialogReactivate(this);
            dialogReactivate.setListener(dialogReactivateListener);
        }
        dialogReactivate.show();
    }

    /**
     * 重新激活的短信验证码发送成功
     */
    @Override
    public void getRecativatedMsgCodeSuccess(String message) {
        ToastUtils.showShortToast(TextUtils.isEmpty(message) ? "发送成功" : message);
        // Relies on dialogReactivateMsgCode having been created by the reactivate dialog's confirm
        // handler; the field is null before that.
        dialogReactivateMsgCode.resetSendMsgButton();
    }

    @Override
    public void showRecativatedSuccessView() {
        ToastUtils.showShortToast("激活成功");
    }

    /**
     * 从后台获取到司机信息：为空时跳转注册引导，否则获取默认车辆
     * @param driverInfo 司机信息
     */
    @Override
    public void showDriverInfo(DriverInfo driverInfo) {
        if (driverInfo == null) {
            ARouter.getInstance().build("/bsul/driver/user_info/register_guide_activity")
                    .withInt("index", 0)
                    .navigation(this);
            // These three events are posted whenever the flow ends on success, whether the
            // register guide opens here or in showVehicleInfo.
            EventBus.getDefault().post(new HomeIndexEvent(1));
            EventBus.getDefault().post(new LoginEvent());
            EventBus.getDefault().post(new RefreshDriverIdentifyEvent());
            finish();
        } else {
            presenter.getDefaultVehicle();
        }

    }

    @Override
    public void showDriverInfoFail() {
        // A failed driver-info lookup still ends the login: only LoginEvent is posted and the
        // screen closes.
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    @Override
    public void showVehicleInfo(VehicleInfo vehicleInfo) {
        // A missing vehicle opens the register guide at index 1, the step after the driver step
        // used in showDriverInfo; with or without a vehicle, the same events follow and the screen
        // closes.
        if (vehicleInfo == null) {
            ARouter.getInstance().build("/bsul/driver/user_info/register_guide_activity")
                    .withInt("index", 1)
                    .navigation(this);
        }
        EventBus.getDefault().post(new HomeIndexEvent(1));
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new RefreshDriverIdentifyEvent());
        finish();
    }

    @Override
    public void showVehicleInfoFail() {
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    /**
     * Reached after the agreement is signed. It records that login and agreement happened, then
     * asks for driver info, which drives the final navigation.
     */
    @Override
    public void showDriveSignAgreementView() {
        if (!PrefsUtils.getInstance().getBoolVFromKey(Constants.KEY_LOGIN_AND_AGREE_V1982)) {
            PrefsUtils.getInstance().setValue(Constants.KEY_LOGIN_AND_AGREE_V1982, true);
        }
        ToastUtils.showShortToast("登录成功!");
        presenter.getDriverInfo();
    }

    @Override
    public void showPigCodeView(String code) {
        // An empty code keeps the previously shown image; otherwise the string is decoded from
        // Base64 into the captcha bitmap.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        mPicCodeIV.setImageBitmap(Util.getBase64ToBitmap(code));
    }

    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * Checks run in a fixed order: account, then code, then agreement, with only the first failure
     * shown. Both phone preference keys are written before these checks, so a rejected attempt
     * still stores the entered number.
     */
    private void loginBiz() {
        userName = et_account.getText().toString().trim();

        smsCode = et_yanzm.getText().toString().trim();
        // Removes inner spaces as well, e.g. "12 34" becomes "1234".
        smsCode = smsCode.replaceAll(" ", "");

        PrefsUtils.getInstance().setValue("com.brinevan.logistics.driverusername", userName);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.driverphone", userName);

        if (TextUtils.isEmpty(userName)) {
            Tools.commonDialogOneBtn(DriverLoginActivity.this, "", "你输入的为非法账号，请核对！", "确定");
            return;
        }
        if ("".equals(smsCode)) {
            Tools.commonDialogOneBtn(DriverLoginActivity.this, "", "验证码不能为空！", "确定");
            return;
        }

        if (!iv_is_read.isSelected()) {
            ToastUtils.showShortToast("请阅读并勾选货物运输协议");
            return;
        }

        this.presenter.loginForMsgCode(userName, smsCode, DEVICE_ID);
    }

    /**
     * Drives the SMS button's look: gray with a seconds label while ticking, blue and usable again
     * when done.
     */
    private class TimeCount extends CountDownTimer {

        public Boolean isOpen = false;
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            bt_yzm.setBackgroundResource(R.drawable.button_yzm_blue);
            bt_yzm.setTextColor(getResources().getColor(com.yyydjk.library.R.color.white));
            bt_yzm.setText("获取验证");
            bt_yzm.setClickable(true);
            bt_yzm.setEnabled(true);
            isOpen = false;
            // A fresh full-length timer replaces the finished one, so a shortened timer resumed by
            // init() (say 40 s) doesn't set the length of the next lock.
            time = new TimeCount(60 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            bt_yzm.setClickable(false);
            bt_yzm.setBackgroundResource(R.drawable.button_yzm_gray);
            bt_yzm.setTextColor(getResources().getColor(R.color.grey_666666));
            // Whole seconds remaining, rounded down: 45300 ms shows "45S".
            bt_yzm.setText(millisUntilFinished / 1000 + "S");
            isOpen = true;
        }
    }

    private AlertDialogReactivate dialogReactivate;
    private AlertDialogReactivate.OnClickListener dialogReactivateListener = new AlertDialogReactivate.OnClickListener() {
        @Override
        public void onConfirm() {
            if (dialogReactivateMsgCode == null) {
                dialogReactivateMsgCode = new AlertDialogReactivateMsgCode(DriverLoginActivity.this);
                dialogReactivateMsgCode.setListener(dialogReactivateMsgCodeListener);
            }
            // userName comes from the last loginBiz call, so the dialog targets the number used in
            // that login attempt.
            dialogReactivateMsgCode.setPhone(userName);
            dialogReactivateMsgCode.show();
        }

        @Override
        public void onCancel() {

        }
    };

    private AlertDialogReactivateMsgCode dialogReactivateMsgCode;
    private AlertDialogReactivateMsgCode.OnClickListener dialogReactivateMsgCodeListener = new AlertDialogReactivateMsgCode.OnClickListener() {
        @Override
        public void onConfirm(String msgCode) {
            presenter.requestRecativatedUser(msgCode, userName);
        }

        @Override
        public void onCancel() {

        }
        @Override
        public void onSendMsg() {
            // Sends a reactivation SMS code for the stored number; success comes back through
            // getRecativatedMsgCodeSuccess, which resets this dialog's send button.
            presenter.getRecativatedMsgCode(userName, 3);
        }
    };

    /**
     * 检测手机号面板
     */
    private TextWatcher etAccountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear icon whenever the field has text; this also runs when the clear
            // button empties the field.
            if (s.toString().length() > 0) {
                mAccoutCancel.setVisibility(View.VISIBLE);
            } else {
                mAccoutCancel.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching this destroyed screen's button; timeCountStamp
        // stays, so a new instance resumes the lock.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created once when the class loads, so every instance in the same process sends the same id
     * with the picture captcha, SMS and login requests.
     */
    private static final String DEVICE_ID = UUID.randomUUID().toString();
}
