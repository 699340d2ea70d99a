/*
 * Runs a three-step registration screen in which the step-1, step-2 and step-3 panels are shown or
 * hidden to move the user forward. Step 1 takes a mobile number into mMobile, and step 2 shows
 * that number and starts a 60-second resend countdown. Step 2 also waits for the code input to
 * complete, which reveals step 3 with the number again. In step 3 both password fields and the
 * agreement toggle are checked. The single TimeCount instance drives the resend link and is
 * cancelled in onDestroy.
 */
package com.brinevan.logistics.activity.impl.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.ui.VerificationCodeInputView;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

@Route(path = "/bsul/driver/user_info/register_activity")
public class RegisterActivity extends ParentActivity implements View.OnClickListener {

    /**
     * Panels for the three steps; moving forward means hiding the current panel and showing the
     * next by visibility, never by starting another screen.
     */
    private LinearLayout mStep1Llt;
    private EditText mStep1MobileET;
    private LinearLayout mStep2Llt;
    private TextView mStep2MobileTV;
    private VerificationCodeInputView mStep2VerifyCodeIV;
    private TextView mStep2ResendMsgCodeTV;
    private TextView mStep2ResendCountTimeTV;
    private LinearLayout mStep3Llt;
    private TextView mStep3MobileTV;
    private EditText mStep3PasswordET;
    private EditText mStep3Password2ET;
    private ImageView mStep3AgreementIsReadIV;


    /**
     * Trimmed number captured in step 1; step 2 and step 3 labels both read it, so it must be set
     * before those panels appear.
     */
    private String mMobile;

    /**
     * One timer serves both the first countdown and every resend; it is created in initData, after
     * initView has found the views its callbacks touch.
     */
    private TimeCount mCountDownTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    private void initView() {
        initTitle("", "注册", "");
        mStep1Llt = findViewById(R.id.activity_register__step_1__llt);
        mStep1MobileET = findViewById(R.id.activity_register__step_1__mobile);
        findViewById(R.id.activity_register__step_1__get_msg_code).setOnClickListener(this);

        mStep2Llt = findViewById(R.id.activity_register__step_2__llt);
        mStep2MobileTV = findViewById(R.id.activity_register__step_2__mobile);
        mStep2VerifyCodeIV = findViewById(R.id.activity_register__step_2__verify_code);
        mStep2VerifyCodeIV.setOnInputListener(mStep2VerifyCodeInputListener);
        mStep2ResendMsgCodeTV = findViewById(R.id.activity_register__step_2__resend_msg_code);
        mStep2ResendMsgCodeTV.setOnClickListener(this);
        mStep2ResendCountTimeTV = findViewById(R.id.activity_register__step_2__resend_down_time);

        mStep3Llt = findViewById(R.id.activity_register__step_3__llt);
        mStep3MobileTV = findViewById(R.id.activity_register__step_3__mobile);
        mStep3PasswordET = findViewById(R.id.activity_register__step_3__password);
        mStep3Password2ET = findViewById(R.id.activity_register__step_3__password_2);
        findViewById(R.id.activity_register__step_3__submit).setOnClickListener(this);
        mStep3AgreementIsReadIV = findViewById(R.id.activity_register__step_3__agreement__is_read);
        findViewById(R.id.activity_register__step_3__agreement__llt).setOnClickListener(this);
    }

    private void initData() {
        // Sixty seconds in total, ticking once per second.
        mCountDownTime = new TimeCount(60 * 1000, 1000);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before dispatch, so one burst of taps cannot run a step or
        // restart the countdown several times.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_register__step_1__get_msg_code:
                step1GetMsgCode();
                break;
            case R.id.activity_register__step_2__resend_msg_code:
                // A resend swaps the link for the countdown label and restarts the same timer;
                // onFinish swaps them back.
                mStep2ResendMsgCodeTV.setVisibility(View.GONE);
                mStep2ResendCountTimeTV.setVisibility(View.VISIBLE);
                mCountDownTime.start();
                break;
            case R.id.activity_register__step_3__agreement__llt:
                // The agreement row acts as a checkbox by flipping the image's selected state,
                // which step3Submit reads.
                mStep3AgreementIsReadIV.setSelected(!mStep3AgreementIsReadIV.isSelected());
                break;
            case R.id.activity_register__step_3__submit:
                step3Submit();
                break;
        }
    }

    /**
     * Validates the number, then switches from step 1 to step 2 and starts the countdown with the
     * resend link hidden.
     */
    private void step1GetMsgCode() {
        mMobile = mStep1MobileET.getText().toString().trim();
        // A blank or whitespace-only entry shows a toast and leaves step 1 visible.
        if (TextUtils.isEmpty(mMobile)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }
        hideInput();

        mStep1Llt.setVisibility(View.GONE);
        mStep2Llt.setVisibility(View.VISIBLE);
        mStep2MobileTV.setText(mMobile);
        mStep2ResendMsgCodeTV.setVisibility(View.GONE);
        mStep2ResendCountTimeTV.setVisibility(View.VISIBLE);
        mCountDownTime.start();
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns. For example,
     * "abc12" typed twice stops at the length check (5 < 6) before the two fields are compared.
     */
    private void step3Submit() {
        String newPassword = mStep3PasswordET.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showShortToast("请输入新密码");
            return;
        }
        // Only a lower bound is enforced here: fewer than six characters after trimming is
        // rejected.
        if (newPassword.length() < 6) {
            ToastUtils.showShortToast("请输入6-10位新密码");
            return;
        }
        String newPassword2 = mStep3Password2ET.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword2)) {
            ToastUtils.showShortToast("请重复输入新密码");
            return;
        }
        if (newPassword2.length() < 6) {
            ToastUtils.showShortToast("请输入6-10位重复新密码");
            return;
        }
        if (!TextUtils.equals(newPassword, newPassword2)) {
            ToastUtils.showShortToast("输入密码不一致");
            return;
        }
        // The agreement must be toggled on through the row handled in onClick.
        if (!mStep3AgreementIsReadIV.isSelected()) {
            ToastUtils.showShortToast("请阅读并勾选货物运输协议");
            return;
        }

    }

    /**
     * onComplete fires once the code view reports a full code; it hides step 2 and shows step 3
     * with "+86 " prefixed to mMobile.
     */
    private VerificationCodeInputView.OnInputListener mStep2VerifyCodeInputListener = new VerificationCodeInputView.OnInputListener() {
        @Override
        public void onInput() {

        }

        @Override
        public void onComplete(String verificationCode) {
            mStep2Llt.setVisibility(View.GONE);
            mStep3Llt.setVisibility(View.VISIBLE);
            mStep3MobileTV.setText("+86 " + mMobile);
        }
    };

    @Override
    public void goToNextActivity() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the screen is gone.
        if (mCountDownTime != null) {
            mCountDownTime.cancel();
        }
    }


    /**
     * Maps the countdown onto step 2: each tick rewrites the label, and finishing restores the
     * resend link.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mStep2ResendMsgCodeTV.setVisibility(View.VISIBLE);
            mStep2ResendCountTimeTV.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59 400 ms remaining shows as 59 s.
            mStep2ResendCountTimeTV.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
        }
    }
}
