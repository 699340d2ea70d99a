/*
 * Login screen that switches between a password panel and an SMS panel in place, and opens the
 * forgot-password and register screens through ARouter paths. The panels are toggled with
 * INVISIBLE rather than GONE, so the hidden panel keeps its space in the layout. initData and
 * goToNextActivity are empty here.
 */
package com.brinevan.logistics.activity.impl.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.util.AppUtils;

/**
 * 功能描述：登录页面
 *
 */
@Route(path = "/bsul/driver/user_info/login_activity")
public class LoginActivity extends ParentActivity implements  View.OnClickListener {

    private LinearLayout mPasswordLlt;
    private LinearLayout mSmsLlt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Injection runs after the layout is set and before the views are looked up.
        ARouter.getInstance().inject(this);

        initView();
        initData();
    }

    private void initView() {
        mPasswordLlt = findViewById(R.id.activity_login__password__llt);
        mSmsLlt = findViewById(R.id.activity_login__sms__llt);

        findViewById(R.id.activity_login__password__change_sms).setOnClickListener(this);
        findViewById(R.id.activity_login__password__forget_password).setOnClickListener(this);
        findViewById(R.id.activity_login__sms__change_password).setOnClickListener(this);
        findViewById(R.id.activity_login__register).setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData(){


    }

    /**
     * 点击事件处理层
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Fast repeated taps are dropped, so one tap cannot toggle twice or open a route twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()){
            case R.id.activity_login__password__change_sms:
                // Exactly one panel is visible at a time; the SMS-panel button below reverses
                // this.
                mPasswordLlt.setVisibility(View.INVISIBLE);
                mSmsLlt.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_login__password__forget_password:
                // The path matches the @Route of ForgetPasswordV2Activity. No "type" extra is
                // added, so that screen opens in forgot-password mode.
                ARouter.getInstance().build("/bsul/driver/user_info/forget_password_activity").navigation();
                break;
            case R.id.activity_login__sms__change_password:
                mPasswordLlt.setVisibility(View.VISIBLE);
                mSmsLlt.setVisibility(View.INVISIBLE);
                break;
            case R.id.activity_login__register:
                // Opened by path only; the target screen must declare this same @Route path.
                ARouter.getInstance().build("/bsul/driver/user_info/register_activity").navigation();
                break;

            default:
                break;
        }

    }


    @Override
    public void goToNextActivity() {


    }

}
