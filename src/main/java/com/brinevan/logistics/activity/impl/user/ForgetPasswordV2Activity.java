/*
 * Runs a three-step password reset on one screen. Step 1 takes a mobile number and asks the
 * presenter to send an SMS code. Step 2 collects that code and has the presenter check it. Step 3
 * collects the new password twice and submits it with the saved code and number. The presenter
 * answers through the IForgetPasswordView callbacks, and each success callback hides one step's
 * layout and shows the next, so mMobile and mSmsCode set in earlier steps are reused later. A
 * 60-second TimeCount keeps the resend link hidden until it ends.
 */
package com.brinevan.logistics.activity.impl.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.user.IForgetPasswordView;
import com.brinevan.logistics.event.user.ForgetPasswordEvent;
import com.brinevan.logistics.presenter.impl.user.ForgetPasswordPresenterImpl;
import com.brinevan.logistics.presenter.user.IForgetPasswordPresenter;
import com.brinevan.logistics.ui.VerificationCodeInputView;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码第二版
 */
@Route(path = "/bsul/driver/user_info/forget_password_activity")
public class ForgetPasswordV2Activity extends ParentActivity implements View.OnClickListener, IForgetPasswordView{

    /**
     * Value of the "type" intent extra that puts the screen in change-password mode, where the
     * stored username is used as the mobile number; any other value, including the default 0,
     * gives forgot-password mode.
     */
    public static final int CHANGE_PASSWORD = 1;
    private LinearLayout mStep1Llt;
    private LinearLayout mStep2Llt;
    private LinearLayout mStep3Llt;

    private int mType;
    private EditText mStep1MobileET;
    private VerificationCodeInputView mStep2VerifyCodeIV;
    private TextView mStep2ResendMsgCodeTV;
    private TextView mStep2ResendCountTimeTV;
    private TimeCount mCountDownTime;
    /**
     * Mobile number shared by all three steps: set in initData in change mode or read from the
     * input in step1GetMsgCode, then passed to the resend, check and update calls.
     */
    private String mMobile;
    private IForgetPasswordPresenter presenter;
    private TextView mStep2MobileTV;
    private TextView mStep3MobileTV;
    private EditText mStep3PasswordET;
    private EditText mStep3Password2ET;
    /**
     * Code from the last completed step-2 input, kept so step3Submit can send it with the new
     * password.
     */
    private String mSmsCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword_v2);

        // 依赖注入
        ARouter.getInstance().inject(this);

        // initView must run first, because initData writes into mStep1MobileET, which is looked up
        // there.
        initView();
        initData();
    }

    private void initView() {
        mStep1Llt = findViewById(R.id.activity_forget_password_v2__step_1__llt);
        mStep1MobileET = findViewById(R.id.activity_forget_password_v2__step_1__mobile);
        findViewById(R.id.activity_forget_password_v2__step_1__get_msg_code).setOnClickListener(this);

        mStep2Llt = findViewById(R.id.activity_forget_password_v2__step_2__llt);
        mStep2MobileTV = findViewById(R.id.activity_forget_password_v2__step_2__mobile);
        mStep2VerifyCodeIV = findViewById(R.id.activity_forget_password_v2__step_2__verify_code);
        // mStep2VerifyCodeInputListener is set by a field initializer, so it already exists when
        // onCreate reaches this line.
        mStep2VerifyCodeIV.setOnInputListener(mStep2VerifyCodeInputListener);
        mStep2ResendMsgCodeTV = findViewById(R.id.activity_forget_password_v2__step_2__resend_msg_code);
        mStep2ResendMsgCodeTV.setOnClickListener(this);
        mStep2ResendCountTimeTV = findViewById(R.id.activity_forget_password_v2__step_2__resend_down_time);

        mStep3Llt = findViewById(R.id.activity_forget_password_v2__step_3__llt);
        mStep3MobileTV = findViewById(R.id.activity_forget_password_v2__step_3__mobile);
        mStep3PasswordET = findViewById(R.id.activity_forget_password_v2__step_3__password);
        mStep3Password2ET = findViewById(R.id.activity_forget_password_v2__step_3__password_2);
        findViewById(R.id.activity_forget_password_v2__step_3__submit).setOnClickListener(this);
    }

    public void initData(){

        mType = getIntent().getIntExtra("type", 0);
        if (mType == CHANGE_PASSWORD) {
            initTitle("", "修改密码", "");
            // In change mode the number comes from the stored username key, and TYPE_NULL keeps
            // the soft keyboard from editing the prefilled field.
            mMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
            mStep1MobileET.setText(mMobile);
            mStep1MobileET.setInputType(InputType.TYPE_NULL);
        } else {
            initTitle("","忘记密码","");
        }

        // 60000 ms counted in 1000 ms steps, so the resend link reappears after one minute with a
        // tick about every second.
        mCountDownTime = new TimeCount(60000, 1000);

        // The presenter gets this view and reports back through the success and fail callbacks
        // below.
        presenter = new ForgetPasswordPresenterImpl(this);
    }

    /**
     * 点击事件处理层
     * @param view
     */
    @Override
    public void onClick(View view) {
        // A click that follows the previous one too closely is dropped, so one tap cannot send two
        // SMS requests or two updates.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.activity_forget_password_v2__step_1__get_msg_code:
                step1GetMsgCode();
                break;
            case R.id.activity_forget_password_v2__step_2__resend_msg_code:
                // Resend reuses mMobile from step 1 rather than rereading the field, and passes
                // the same 5 as the first send.
                presenter.sendSmsCode(mMobile, 5);
                break;
            case R.id.activity_forget_password_v2__step_3__submit:
                step3Submit();
                break;
            default:

                break;
        }
    }

    /**
     * 发送短信验证码成功
     */
    @Override
    public void sendSmsCodeSuccess() {

        // Moves from step 1 to step 2. The resend link stays hidden and the countdown label stays
        // shown until TimeCount.onFinish swaps them back.
        hideInput();

        mStep1Llt.setVisibility(View.GONE);
        mStep2Llt.setVisibility(View.VISIBLE);
        mStep2MobileTV.setText(mMobile);
        mStep2ResendMsgCodeTV.setVisibility(View.GONE);
        mStep2ResendCountTimeTV.setVisibility(View.VISIBLE);

        // A successful resend also lands here, and start() begins the full 60 seconds again.
        mCountDownTime.start();

        // The keyboard is requested for the code field 100 ms later, after the visibility change
        // above.
        mStep2VerifyCodeIV.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput(mStep2VerifyCodeIV.getEditText());
            }
        }, 100);

    }

    /**
     * 验证短信验证码是否成功
     */
    @Override
    public void checkSmsCodeSuccess() {

        mStep2Llt.setVisibility(View.GONE);
        mStep3Llt.setVisibility(View.VISIBLE);

        // Step 3 shows the number with a +86 prefix, while step 2 shows it bare.
        mStep3MobileTV.setText("+86 " + mMobile);

    }

    @Override
    public void updatePasswordSuccess() {
        // onFail only shows a toast, so it is used for this success message too.
        onFail("更新成功");

        // Clears stored user data and sets the login and saved-password flags to false, so the app
        // no longer counts as logged in; after finish, ForgetPasswordEvent notifies subscribers.
        AppConfig.clearUserData();
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.savepassword", false);

        finish();
        EventBus.getDefault().post(new ForgetPasswordEvent());
    }

    @Override
    public void onFail(String error) {
        Toast toast = Toast.makeText(this, error, Toast.LENGTH_SHORT);
        // The toast sits at the top of the screen, 200 px down.
        toast.setGravity(Gravity.TOP, 0, 200);
        toast.show();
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
     * 第一输入手机号获取短信
     */
    private void step1GetMsgCode() {
        // Trimmed, so a field holding only spaces counts as empty; in change mode this rereads the
        // prefilled stored number.
        mMobile = mStep1MobileET.getText().toString().trim();
        if (TextUtils.isEmpty(mMobile)) {
            onFail("请输入手机号");
            return;
        }

        presenter.sendSmsCode(mMobile, 5);

        // When environmentFlag_ZT equals 2, step 2 opens at once without waiting for the
        // presenter. If the presenter then also reports success, sendSmsCodeSuccess runs again and
        // restarts the countdown.
        if (Config.environmentFlag_ZT == 2) {
            sendSmsCodeSuccess();
        }
    }

    /**
     * 第二验证输入验证码
     */
    private VerificationCodeInputView.OnInputListener mStep2VerifyCodeInputListener = new VerificationCodeInputView.OnInputListener() {

        @Override
        public void onInput() {

        }

        @Override
        public void onComplete(String input) {
            // Stored before the check, so step 3 can submit this same code after
            // checkSmsCodeSuccess shows it.
            mSmsCode = input;

            presenter.checkSmsCode(mMobile, input);

        }
    };

    /**
     * 第三输入密码
     */
    private void step3Submit() {
        // The checks run in order and stop at the first failure, each with its own toast. For
        // example, "abc12" fails the length check, while "abc123" with a repeat of "abc124" passes
        // both length checks and stops at the mismatch.
        hideInput();

        String password = mStep3PasswordET.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            onFail("请输入新密码");
            return;
        }
        if (password.length() < 6) {
            onFail("请输入6-10位新密码");
            return;
        }
        String password2 = mStep3Password2ET.getText().toString().trim();
        if (TextUtils.isEmpty(password2)) {
            onFail("请重复输入新密码");
            return;
        }
        if (password2.length() < 6) {
            onFail("请输入6-10位重复新密码");
            return;
        }
        if (!TextUtils.equals(password, password2)) {
            onFail("输入密码不一致");
            return;
        }
        // Both entries go to the presenter, together with the step-2 code and the mobile number.
        presenter.updatePassword(password, password2, mSmsCode, mMobile);

    }

    /**
     * Created in initData on the main thread, so its callbacks run there and can update views.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            mStep2ResendMsgCodeTV.setVisibility(View.VISIBLE);
            mStep2ResendCountTimeTV.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division, so 45300 ms shows as 45s.
            mStep2ResendCountTimeTV.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from changing views of a destroyed screen.
        if (mCountDownTime != null) {
            mCountDownTime.cancel();
        }
    }

    /**
     * Left empty; this screen moves between steps by changing layout visibility.
     */
    @Override
    public void goToNextActivity() {

    }

}
