/*
 * Runs a two-step phone number change. First the user confirms the account password; then a new
 * number and an SMS code are entered. Input is handed to an IChangeMobilePresenter, which calls
 * back through the IChangeMobileView methods to swap panels, enable the SMS button, show field
 * errors or finish. Whenever the new-number text reaches exactly 11 characters, its availability
 * is checked; the result drives both the SMS button and the isCanChange flag that gates confirm. A
 * successful change clears stored user data, marks the user logged out, posts ChangeMobileEvent
 * and closes the screen.
 */
package com.brinevan.logistics.activity.impl.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.user.IChangeMobileView;
import com.brinevan.logistics.event.ChangeMobileEvent;
import com.brinevan.logistics.presenter.impl.user.ChangeMobilePresenterImpl;
import com.brinevan.logistics.presenter.user.IChangeMobilePresenter;
import com.brinevan.logistics.ui.SMSButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号界面
 */
public class ChangeMobileActivity extends ParentActivity implements View.OnClickListener, IChangeMobileView {

    /**
     * Read from preferences and only displayed; no request made in this class sends it.
     */
    private String mOldMobile;
    private TextView mOldPhoneTV;
    private EditText mNewPhoneET;
    private EditText mSMSCodeET;
    private EditText mPasswordET;
    private ImageView mEyeImg;
    private SMSButton smsButton;
    private LinearLayout mVerifyLlt;
    private LinearLayout mChangeLlt;
    private TextView mVerifyErrorTV;
    private TextView mNewPhoneErrorTV;
    private TextView mSMSCodeErrorTV;
    private RelativeLayout mVerifyPasswordRlt;
    /**
     * onCheckMobileIsExistSuccess and onCheckMobileIsExistFail set this flag, and an edit that leaves
     * other than 11 characters clears it. confirm is ignored while it is false.
     */
    private boolean isCanChange;

    /**
     * Created at the end of initData; every later input handler calls into it.
     */
    private IChangeMobilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView so the ids resolve, and initView must come before initData
        // because initData writes to views that initView binds.
        setContentView(R.layout.activity_change_mobile);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.activity_change_mobile__verify__verify_btn).setOnClickListener(this);
        findViewById(R.id.activity_change_mobile__change__confirm_btn).setOnClickListener(this);
        mVerifyLlt = (LinearLayout) findViewById(R.id.activity_change_mobile__verify__llt);
        mChangeLlt = (LinearLayout) findViewById(R.id.activity_change_mobile__change__llt);
        mVerifyPasswordRlt = (RelativeLayout) findViewById(R.id.activity_change_mobile__verify__password__rlt);
        mOldPhoneTV = (TextView) findViewById(R.id.activity_change_mobile__verify__old_phone);
        mNewPhoneET = (EditText) findViewById(R.id.activity_change_mobile__change__new_mobile);
        // This watcher calls presenter, which initData creates afterwards; nothing in onCreate
        // changes this field's text in between.
        mNewPhoneET.addTextChangedListener(mNewPhoneTextWatcherListener);
        mPasswordET = (EditText) findViewById(R.id.activity_change_mobile__verify__password);
        mPasswordET.addTextChangedListener(mPasswordTextWatcherListener);
        mSMSCodeET = (EditText) findViewById(R.id.activity_change_mobile__change__new_mobile__sms_code);
        mSMSCodeET.addTextChangedListener(mSMSCodeTextWatcherListener);
        mEyeImg = (ImageView) findViewById(R.id.activity_change_mobile__verify__password__img);
        // Unselected means masked; onClick flips the selection and the transformation together so
        // the two stay in step.
        mEyeImg.setSelected(false);
        mEyeImg.setOnClickListener(this);

        mVerifyErrorTV = (TextView) findViewById(R.id.activity_change_mobile__verify__password__error);
        mNewPhoneErrorTV = (TextView) findViewById(R.id.activity_change_mobile__change__new_mobile__error);
        mSMSCodeErrorTV = (TextView) findViewById(R.id.activity_change_mobile__change__new_mobile__sms_code__error);

        smsButton = (SMSButton) findViewById(R.id.activity_change_mobile__change__send_msg);
        smsButton.setSMSOnClickListener(smsButtonListener);
    }


    private void initData() {
        initTitle("", "验证账号", "");
        mOldMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone");
        mOldPhoneTV.setText(mOldMobile);
        // Starts disabled; onCheckMobileIsExistSuccess is the only path in this class that enables
        // it.
        setSMSButtonUnClick();

        presenter = new ChangeMobilePresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        // Only the verify and confirm buttons are debounced; the eye icon toggles on every tap.
        switch (v.getId()) {
            case R.id.activity_change_mobile__verify__verify_btn: {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                checkDriverPassword();
            }
            break;
            case R.id.activity_change_mobile__change__confirm_btn: {
                //确定
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // Confirm does nothing until the new number has passed the availability check. The
                // flag is cleared on any edit that leaves other than 11 characters, and also when
                // the check fails.
                if (!isCanChange) {
                    return;
                }
                confirm();
            }
            break;
            case R.id.activity_change_mobile__verify__password__img: {
                //切换密码显示状态
                mEyeImg.setSelected(!mEyeImg.isSelected());
                //切换输入类型
                if (mEyeImg.isSelected()) {
                    mPasswordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPasswordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // Keeps the cursor at the end after the transformation changes, so typing
                // continues after the existing password.
                mPasswordET.setSelection(mPasswordET.getText().length());  //将光标移至文字末尾
                break;
            }
        }
    }

    /*确定*/
    private void confirm() {
        // Only emptiness of the trimmed values is checked here; the number's availability is
        // already guarded by isCanChange, and the code's format is left to the server.
        String newMobileString = mNewPhoneET.getText().toString().trim();
        if (TextUtils.isEmpty(newMobileString)) {
            ToastUtils.showShortToast("请输入手机号码");
            return;
        }

        String smsCodeString = mSMSCodeET.getText().toString().trim();
        if (TextUtils.isEmpty(smsCodeString)) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }

        presenter.changeMobileNumber(newMobileString, smsCodeString);
    }

    /*检验是否是当前登录用户密码*/
    private void checkDriverPassword() {
        // Trimmed before sending, so a password made only of spaces counts as empty.
        String passwordString = mPasswordET.getText().toString().trim();

        if (TextUtils.isEmpty(passwordString)) {
            ToastUtils.showShortToast("请输入密码");
            return;
        }

        presenter.checkDriverPassword(passwordString);
    }

    private TextWatcher mNewPhoneTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length alone triggers the check. For example, typing the eleventh digit sends one
            // availability request, and typing a twelfth clears isCanChange and disables the SMS
            // button. The content itself is not validated here.
            if (s.toString().length() == 11) {
                //检查新手机号是否可用
                presenter.checkMobileIsExist(s.toString());
            } else {
                //设置获取验证码按钮不可以点击
                setSMSButtonUnClick();
                isCanChange = false;

                // Styling is reset only while an error is showing, so a number that failed the
                // check looks normal again once it is edited away from 11 characters.
                if (mNewPhoneErrorTV.getVisibility() == View.VISIBLE) {
                    mNewPhoneET.setBackgroundResource(R.drawable.bsul_shape_edit_text_input_msg_code);
                    mNewPhoneErrorTV.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    /*密码输入*/
    private TextWatcher mPasswordTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit to the password hides an error left by onVerifyError and restores the
            // normal border.
            if (mVerifyErrorTV.getVisibility() == View.VISIBLE) {
                mVerifyPasswordRlt.setBackgroundResource(R.drawable.bsul_shape_edit_text_input_msg_code);
                mVerifyErrorTV.setVisibility(View.INVISIBLE);
            }

        }
    };

    /*验证码输入*/
    private TextWatcher mSMSCodeTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit to the code hides an error left by changeMobileFail.
            if (mSMSCodeErrorTV.getVisibility() == View.VISIBLE) {
                mSMSCodeET.setBackgroundResource(R.drawable.bsul_shape_edit_text_input_msg_code);
                mSMSCodeErrorTV.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void goToNextActivity() {

    }

    @Override
    public void onVerifySuccess() {
        //隐藏验证部分
        mVerifyLlt.setVisibility(View.GONE);
        //显示更改部分
        mChangeLlt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVerifyError(String errorMessage) {
        //设置边框颜色
        mVerifyPasswordRlt.setBackgroundResource(R.drawable.bsul_shape_edit_text_input_error);
        mVerifyErrorTV.setText(errorMessage);
        //设置错误提示visible
        mVerifyErrorTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckMobileIsExistSuccess() {
        //设置获取验证码按钮可以点击
        setSMSButtonCanClick();
        isCanChange = true;
    }

    @Override
    public void onCheckMobileIsExistFail(String errorMessage) {
        //设置边框颜色
        mNewPhoneET.setBackgroundResource(R.drawable.bsul_shape_edit_text_input_error);
        mNewPhoneErrorTV.setText(errorMessage);
        //设置错误提示visible
        mNewPhoneErrorTV.setVisibility(View.VISIBLE);
        isCanChange = false;
    }

    @Override
    public void getChangeMobileMsgCodeSuccess(String msg) {
        // Falls back to a default success text when the presenter passes an empty message.
        msg = TextUtils.isEmpty(msg) ? "发送成功" : msg;
        ToastUtils.showShortToast(msg);
        smsButton.resetBtn();
    }

    @Override
    public void changeMobileSuccess() {
        ToastUtils.showShortToast("更换成功");
        // Clears user data and the login flag before posting, so subscribers handling
        // ChangeMobileEvent see the logged-out state.
        AppConfig.clearUserData();
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
        EventBus.getDefault().post(new ChangeMobileEvent());
        finish();//返回上一个界面
    }

    @Override
    public void changeMobileFail(String errorMessage) {
        //设置边框颜色
        mSMSCodeET.setBackgroundResource(R.drawable.bsul_shape_edit_text_input_error);
        mSMSCodeErrorTV.setText(errorMessage);
        //设置错误提示visible
        mSMSCodeErrorTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showProgressDialog(String message) {
        // customDialog is inherited from ParentActivity; showProgressDialog and hideProgressDialog
        // are the presenter's hooks around its requests.
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }


    /**
     * Clickability and the grey look are changed together; setSMSButtonCanClick reverses both.
     */
    private void setSMSButtonUnClick() {
        smsButton.setClickable(false);
        smsButton.setBackgroundResource(R.drawable.bsul_shape_edit_text_input_phone_show);
        smsButton.setTextColor(getResources().getColor(R.color.grey_888888));
    }

    private void setSMSButtonCanClick() {
        smsButton.setClickable(true);
        smsButton.setBackgroundResource(R.drawable.shape_jb_button_blue_r_3);
        smsButton.setTextColor(getResources().getColor(com.yyydjk.library.R.color.white));
    }

    /*点击获取验证码*/
    private SMSButton.SMSOnClickListener smsButtonListener = new SMSButton.SMSOnClickListener() {

        @Override
        public boolean validate() {
            return false;
        }

        @Override
        public void onClick() {
            // Checks the trimmed text itself rather than relying on isCanChange or the button's
            // enabled state. The value 4 is passed through unchanged to the presenter as the
            // second argument.
            String phoneNumberString = mNewPhoneET.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumberString)) {
                ToastUtils.showShortToast("请输入新手机号码");
                return;
            }
            if (phoneNumberString.length() != 11) {
                ToastUtils.showShortToast("请输入正确的手机号");
                return;
            }
            presenter.getChangeMobileMsgCode(phoneNumberString, 4);
        }
    };


}
