/*
 * Drives the set-password screen: it wires the phone, verification-code and two password fields,
 * styles the hints, and routes every click through one onClick switch. Pressing the code button
 * starts a 60-second TimeCount and builds a captcha URL from the trimmed phone number, which is
 * handed to loadgetCaptchaData. While the countdown runs, TimeCount's isOpen flag stops
 * onTextChanged from re-enabling the button. The confirm button runs verify on the two passwords
 * and calls requestChangePwd only when no error text comes back. onDestroy cancels the timer and
 * dismisses the progress dialog.
 */
package com.brinevan.logistics.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private EditText et_account, et_yanzm, et_password, et_surepassword;
    private Button bt_yzm, bt_sure;
    /**
     * Countdown for the code button; it is created in init and must exist before onTextChanged or
     * onClick read it.
     */
    private TimeCount time;
    /**
     * Last captcha URL built in onClick; it is overwritten on each press.
     */
    private String url;
    private ImageView iv_show_pwd, iv_look_pwd, iv_look_again, iv_show_again;
    /**
     * Created lazily by showProgressDialog and released in onDestroy.
     */
    private ProgressDialog mDialog;

    private String userName;
    private String password;
    private PrefsUtils prefsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        init();
    }

    private void init() {
        // Total 60000 ms with 1000 ms ticks, so the button label counts down from about 59 to 0
        // before onFinish resets it.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象,步进时间一秒
        ((RelativeLayout) findViewById(R.id.rlayout_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_content)).setText("设置密码");

        RelativeLayout rl_phone = ((RelativeLayout) findViewById(R.id.rlayout_phone));

        rl_phone.setOnClickListener(this);
        prefsUtils = PrefsUtils.getInstance();

        et_account = ((EditText) findViewById(R.id.et_account));
        et_yanzm = ((EditText) findViewById(R.id.et_yanzm));
        bt_yzm = ((Button) findViewById(R.id.bt_yzm));
        bt_sure = ((Button) findViewById(R.id.bt_login));

        //新密码控件
        iv_show_pwd = (ImageView) findViewById(R.id.iv_show_pwd);
        iv_look_pwd = (ImageView) findViewById(R.id.iv_look_pwd);
        //确认密码控件
        iv_show_again = (ImageView) findViewById(R.id.iv_show_again);
        iv_look_again = (ImageView) findViewById(R.id.iv_look_again);

        iv_look_pwd.setOnClickListener(this);
        iv_look_again.setOnClickListener(this);
        iv_show_pwd.setOnClickListener(this);
        iv_show_again.setOnClickListener(this);

        et_password = (EditText) findViewById(R.id.et_password);
        et_surepassword = (EditText) findViewById(R.id.et_sure_password);

        // This repeats the listener set a few lines above; setOnClickListener replaces rather than
        // adds, so clicks still fire once.
        rl_phone.setOnClickListener(this);
        et_account.addTextChangedListener(this);
        bt_yzm.setOnClickListener(this);
        bt_sure.setOnClickListener(this);

        //修改hint
        //修改手机号码hint字体
        SpannableString ss = new SpannableString("请输入手机号码");
        //修改验证码hint字体
        SpannableString ss1 = new SpannableString("请输入验证码");

        // 15 with dip=true means 15 density-independent pixels; the same span object is applied to
        // both hint strings.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        //修改hint字体大小
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss1.setSpan(ass, 0, ss1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        et_account.setHintTextColor(Color.parseColor("#a0a0a0"));
        // Wrapping in SpannedString keeps the size span in the hint as an immutable copy of ss.
        et_account.setHint(new SpannedString(ss));
        et_yanzm.setHintTextColor(Color.parseColor("#a0a0a0"));
        et_yanzm.setHint(new SpannedString(ss1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_back:
                this.finish();
                break;
            case R.id.bt_login:
                //修改密码
                String password = et_password.getText().toString();
                String surePassword = et_surepassword.getText().toString();
                // A null result means both passwords passed; any other value is the message shown
                // to the user.
                String errorMsg = verify(password, surePassword);

                if (errorMsg != null) {
                    Tools.showToast(ForgetPasswordActivity.this, errorMsg);
                } else {
                    requestChangePwd();
                }
                break;
            case R.id.bt_yzm:
                Log.i("ForgetPwd", "验证码");
                // The timer starts before the request is built, so the button locks even if the
                // phone field is empty.
                time.start();
                // The phone number is trimmed, so " 13800000000 " and "13800000000" give the same
                // URL.
                url = Config.getInstance().getURL_getCaptcha(et_account.getText().toString().trim(), "90", "", "");
                loadgetCaptchaData(url);
                break;
            //新密码显示与不显示
            case R.id.iv_show_pwd:
                // HideReturnsTransformationMethod shows the text plainly; each eye icon hides
                // itself and shows its partner, so exactly one of the pair stays visible.
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                iv_show_pwd.setVisibility(View.GONE);
                iv_look_pwd.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_look_pwd:
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                iv_show_pwd.setVisibility(View.VISIBLE);
                iv_look_pwd.setVisibility(View.GONE);
                break;
            case R.id.iv_show_again:
                et_surepassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                iv_show_again.setVisibility(View.GONE);
                iv_look_again.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_look_again:
                et_surepassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                iv_show_again.setVisibility(View.VISIBLE);
                iv_look_again.setVisibility(View.GONE);
                break;
        }
    }

    protected void loadgetCaptchaData(String url) {

    }

    private void requestChangePwd() {
    }

    /**
     * Checks run in a fixed order and the first failure wins: empty first, then mismatch, then
     * length 6 to 20. For example, "abc" and "abc" fail on length, while "abcdef" and "abcdeg"
     * fail on mismatch even though both are long enough.
     */
    private String verify(String pwd1, String pwd2) {

        if ("".equals(pwd1)) {
            et_password.requestFocus();
            return "请输入新密码.";
        } else {
            if (!pwd1.equals(pwd2)) {
                et_surepassword.requestFocus();
                return "两次输入的新密码不同,请修改.";
            } else if (pwd1.length() < 6 || pwd1.length() > 20) {
                // The length error focuses the confirm field, not the new-password field.
                et_surepassword.requestFocus();
                return "新密码长度为6位到20位.";
            }
        }
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // isOpen is true only between the first onTick and onFinish. Editing the phone number
        // outside a countdown shows the code button in its active style and enables it.
        // During a countdown, edits leave the button alone.
        if (time.isOpen == false) {
            // This path uses setEnabled, while TimeCount toggles setClickable; onFinish restores
            // clickability but leaves the enabled state as it was.
            bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
            bt_yzm.setTextColor(getResources().getColor(R.color.font_driver_blue));
            bt_yzm.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private class TimeCount extends CountDownTimer {
        /**
         * A boxed Boolean; the comparison in onTextChanged unboxes it, and it starts false, so
         * this is safe before the first tick.
         */
        public Boolean isOpen = false;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
            bt_yzm.setTextColor(getResources().getColor(R.color.font_driver_blue));
            bt_yzm.setText("获取验证码");
            bt_yzm.setClickable(true);
            isOpen = false;

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            bt_yzm.setClickable(false);

            bt_yzm.setBackgroundResource(R.drawable.shape_2_lh);
            bt_yzm.setTextColor(getResources().getColor(R.color.deep_grey));

            // Integer division truncates, so 59400 ms left shows "59秒后重新获取".
            bt_yzm.setText((millisUntilFinished / 1000) + "秒后重新获取");
            isOpen = true;
        }
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Cancelling keeps onTick and onFinish from touching the button after the activity is
            // gone.
            time.cancel();
        }
        // The dialog is dismissed before the reference is cleared so a showing window isn't left
        // attached to a destroyed activity.
        dismissProgressDialog();
        mDialog = null;
        super.onDestroy();
    }

    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mDialog == null) {
            mDialog = Tools.createProgressDialog(this);
        }
        mDialog.show();
    }
}
