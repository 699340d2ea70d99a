/*
 * Runs the account-deletion screen: the stored driver phone is shown, an SMS code is requested for
 * it, and the entered code plus that phone are sent to delete the account. Requests go through
 * WithdrawPresenterImpl, which reports back through the IWithdrawView methods here. A successful
 * deletion clears saved user data and login flags, posts a sticky LoginEvent and returns to
 * DriverLoginActivity. The code-button countdown resumes from DriverLoginActivity.timeCountStamp,
 * so a timer started on the login screen continues here.
 */
package com.brinevan.logistics.activity.impl.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.user.IWithdrawView;
import com.brinevan.logistics.event.LoginEvent;
import com.brinevan.logistics.presenter.impl.user.WithdrawPresenterImpl;
import com.brinevan.logistics.presenter.user.IWithdrawPresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener, IWithdrawView {

    private Button bt_yzm,bt_confirm;
    private TimeCount time;
    private EditText et_account,et_yanzm;
    private String phone;
    private IWithdrawPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        initView();
        initData();
    }

    private void initView() {
        // Both requests use this stored value, not whatever is later typed into et_account.
        phone = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone");
        ((RelativeLayout) findViewById(R.id.rlayout_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_content)).setText("注销账号");
        RelativeLayout rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
        et_account = (EditText) findViewById(R.id.et_account);
        et_yanzm = (EditText) findViewById(R.id.et_yanzm);
        bt_yzm = (Button) findViewById(R.id.bt_yzm);
        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        et_account.setText(phone);
        bt_yzm.setEnabled(true);
        bt_yzm.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
        rlayout_phone.setOnClickListener(this);
    }

    private void initData() {
        // Sixty seconds or more since the stamp gives an unstarted full timer and a clickable
        // button. Otherwise only the remainder runs; a stamp 20 000 ms old starts a 40 000 ms
        // countdown at once.
        if (System.currentTimeMillis() - DriverLoginActivity.timeCountStamp >= 60000) {
            time = new TimeCount(60000, 1000);
        } else {
            time = new TimeCount(60000 - (System.currentTimeMillis() - DriverLoginActivity.timeCountStamp), 1000);
            time.start();
        }
        presenter = new WithdrawPresenterImpl(this);
    }

    @Override
    public void getMsgCodeSuccess(String msg) {
        // Any running countdown is cancelled before a fresh full 60-second one starts, so two
        // timers never update the button together.
        time.cancel();
        time = new TimeCount(60000, 1000);
        time.start();
        ToastUtils.showShortToast(TextUtils.isEmpty(msg) ? "发送成功" : msg);
    }

    @Override
    public void deleteSuccess(String msg) {
        ToastUtils.showShortToast(TextUtils.isEmpty(msg) ? "注销成功" : msg);
        // Clears saved user data and resets the remembered model, name, saved-password and login
        // flags before returning to login.
        AppConfig.clearUserData();
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.btsteel.login.model.change","");
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.user.name","");
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.savepassword",false);
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
        // Sticky, so subscribers that register after this screen finishes still receive the event.
        EventBus.getDefault().postSticky(new LoginEvent());
        Intent it = new Intent(WithdrawActivity.this,DriverLoginActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showProgressDialog(String msg) {
        // customDialog is inherited from BaseActivity; the presenter shows and hides it around its
        // requests.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no tick touches the button once the
        // screen is torn down.
        if(time!=null)
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_back:
                finish();
                break;
            case R.id.bt_yzm:
                // Sends the stored phone together with the fixed value 2 to the presenter's code
                // request.
                presenter.getMsgCode(phone, 2);
                break;
            case R.id.bt_confirm:
                requestDeleteUser();
                break;
        }
    }

    private void requestDeleteUser() {
        // The text is not trimmed, so only an exactly empty field is refused; spaces pass through
        // to deleteUser.
        final String code = et_yanzm.getText().toString();

        if ("".equals(code)) {
            Tools.showToast(this, "请输入验证码");
            return;
        }
        presenter.deleteUser( code,phone);
    }


    private class TimeCount extends CountDownTimer {
        /**
         * True while ticks are arriving and false after the countdown finishes.
         */
        public Boolean isOpen = false;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {// 计时完毕时触发
            bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
            bt_yzm.setTextColor(getResources().getColor(R.color.font_driver_blue));
            bt_yzm.setText("获取验证码");
            bt_yzm.setClickable(true);
            isOpen = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick keeps the button unclickable and greyed, showing whole seconds left;
            // onFinish restores its style, text and clickability.
            bt_yzm.setClickable(false);
            bt_yzm.setBackgroundResource(R.drawable.shape_2_lh);
            bt_yzm.setTextColor(getResources().getColor(R.color.deep_grey));
            bt_yzm.setText(millisUntilFinished / 1000 + "秒后重新获取");
            isOpen = true;
        }
    }
}
