/*
 * Lets a user set a login password through SMS verification, reusing the forget-password presenter
 * and view contract. Sending a code and submitting both go through onClick, which checks input
 * locally. A valid submit first asks the presenter to verify the code, and only its
 * checkSmsCodeSuccess callback triggers the actual password update. Failures from any step arrive
 * at onFail as a toast, and the progress dialog inherited from BaseActivity is shown and hidden
 * when the presenter asks.
 */
package com.brinevan.logistics.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.ivew.user.IForgetPasswordView;
import com.brinevan.logistics.presenter.impl.user.ForgetPasswordPresenterImpl;
import com.brinevan.logistics.presenter.user.IForgetPasswordPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

/**
 * 设置登录密码：从密码登录页进入。手机号收短信验证码（类型5，与找回密码相同），
 * 校验后提交两次输入的新密码，成功后回到密码登录页。
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener, IForgetPasswordView {

    private EditText mMobileET;
    private EditText mCodeET;
    private EditText mPasswordET;
    private EditText mPasswordAgainET;
    private Button mSendCodeBtn;
    /**
     * Created in onCreate with this screen as its view, so every presenter callback comes back to
     * the methods below.
     */
    private IForgetPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        presenter = new ForgetPasswordPresenterImpl(this);
        mMobileET = findViewById(R.id.activity_set_password__mobile);
        mCodeET = findViewById(R.id.activity_set_password__code);
        mPasswordET = findViewById(R.id.activity_set_password__password);
        mPasswordAgainET = findViewById(R.id.activity_set_password__password_again);
        mSendCodeBtn = findViewById(R.id.activity_set_password__send_code);
        mSendCodeBtn.setOnClickListener(this);
        findViewById(R.id.activity_set_password__submit).setOnClickListener(this);
        findViewById(R.id.activity_set_password__back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A second tap that comes too quickly is ignored, so a double tap cannot send two SMS
        // codes or two submits.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // This is read for every button, including back, where it goes unused.
        String mobile = mMobileET.getText().toString().trim();
        switch (v.getId()) {
            case R.id.activity_set_password__back:
                finish();
                break;
            case R.id.activity_set_password__send_code:
                // Only the length is checked: any 11 characters pass, whether or not they are
                // digits.
                if (mobile.length() != 11) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }
                // The presenter answers through sendSmsCodeSuccess or onFail.
                presenter.sendSmsCode(mobile, 5);
                break;
            case R.id.activity_set_password__submit:
                String code = mCodeET.getText().toString().trim();
                String password = mPasswordET.getText().toString().trim();
                String again = mPasswordAgainET.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one toast
                // appears. For example, a 5-character password with a mismatched repeat reports
                // only the length.
                if (mobile.length() != 11) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                } else if (password.length() < 6) {
                    ToastUtils.showShortToast("密码不能少于6位");
                } else if (!TextUtils.equals(password, again)) {
                    ToastUtils.showShortToast("两次输入的密码不一致");
                } else {
                    // The password is not sent yet; it is read again from the fields once the code
                    // is confirmed.
                    presenter.checkSmsCode(mobile, code);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String msgError) {
        ToastUtils.showShortToast(msgError);
    }

    /**
     * This is the second step of submit. The fields are read at this point, not captured when
     * submit was pressed, so the field contents at the moment the check returns are what gets
     * sent.
     */
    @Override
    public void checkSmsCodeSuccess() {
        // Same argument order as ForgetPasswordV2Activity: new password, repeated password, code, mobile.
        presenter.updatePassword(mPasswordET.getText().toString().trim(), mPasswordAgainET.getText().toString().trim(),
                mCodeET.getText().toString().trim(), mMobileET.getText().toString().trim());
    }

    @Override
    public void sendSmsCodeSuccess() {
        ToastUtils.showShortToast("验证码已发送");
        // The button stays disabled for the life of this screen because nothing here re-enables
        // it, so getting another code means reopening the screen.
        mSendCodeBtn.setEnabled(false);
        mSendCodeBtn.setText("已发送");
    }

    @Override
    public void updatePasswordSuccess() {
        ToastUtils.showShortToast("密码设置成功，请登录");
        finish();
    }

    @Override
    public void showProgressDialog(String msg) {
        // customDialog comes from BaseActivity; the presenter's message replaces any text it
        // showed before.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }
}
