/*
 * Runs the launch screen. On first run a privacy agreement dialog gates startup: agreeing stores a
 * flag and continues, refusing exits the process. Startup first calls isLoadSmsUrl; when the
 * launch data leads straight to MainActivity with an SmsEvent, the delayed handler is skipped.
 * Otherwise init schedules MainActivity after one second. initData runs in both cases: it rebuilds
 * the login flag from the stored token, then either clears the login for one specific channel or
 * checks the token through AppConfig.VerifyToken.
 */
package com.brinevan.logistics.activity.impl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.IWelcomeView;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.event.sms.SmsEvent;
import com.brinevan.logistics.presenter.IWelcomePresenter;
import com.brinevan.logistics.presenter.impl.WelcomePresenterImpl;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.util.Calendar;

public class WelcomeActivity extends CheckPermissionsActivity implements IWelcomeView {
    private IWelcomePresenter presenter;
    /**
     * Created on the first call to showProgressDialog() and reused after that;
     * dismissProgressDialog does nothing before it exists.
     */
    private ProgressDialog mDialog;

    @Override
    public void showProgressDialog(String message) {

    }

    public void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mDialog == null) {
            mDialog = Tools.createProgressDialog(this);
        }
        mDialog.show();
    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showRefreshTokenView() {

    }

    @Override
    public void showRefreshTokenFail() {
        // Called when the token refresh fails, so the user ends up logged out: user data is
        // cleared and the flag is set to false.
        AppConfig.clearUserData();
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void init() {
        // The delayed message is only a timer; handleMessage ignores its what value and always
        // opens MainActivity.
        mHandler4.sendEmptyMessageDelayed(4, 1000);
    }


    private Handler mHandler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            startActivity(intent);
            // Finishing here keeps the welcome screen out of the back stack.
            finish();
        }
    };

    @Override
    public void cancle() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending message, so an activity destroyed within the one-second delay never
        // starts MainActivity.
        mHandler4.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launcher MAIN intent that lands in a task with an existing root finishes this new
        // instance, returning the user to the task already running instead of showing a second
        // splash.
        if (!isTaskRoot()) {
            //判断该Activity是不是任务空间的源Activity，"非"则直接关闭
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && action != null
                        && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_welcome);
        String xy = "服务协议和隐私政策";
        // A missing or false flag shows the agreement dialog, and startup then continues only from
        // its agree button.
        if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.btsteel.is.first.openapp")) {
            commonDialogTwoBtnNew(WelcomeActivity.this, xy,
                    getResources().getString(R.string.xy_1),
                    "同意",
                    "不同意并退出",
                    "com.brinevan.logistics.btsteel.is.first.openapp");
        } else {
            // When isLoadSmsUrl returns true it has already started MainActivity and finished, so
            // the delayed launch is skipped; initData still runs either way.
            if (!isLoadSmsUrl()) {
                init();
            }
            initData();
        }

    }

    private void initData() {
        presenter = new WelcomePresenterImpl(this);

        //检查用户是否已经登录
        checkLoginStatus();

        HttpServiceManager.getInstance();

        // For this channel any stored login is cleared on every launch, and the token check below
        // is skipped.
        if (TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
            AppConfig.clearUserData();
            //更新全局登录状态
            PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
            return;
        }

        // -1 starts an asynchronous refresh through the presenter, whose failure comes back
        // through showRefreshTokenFail; -2 clears the login at once; any other code leaves the
        // login unchanged.
        int errCode = AppConfig.VerifyToken();
        if (errCode == -1) {
            presenter.requestRefreshToken();
        } else if (errCode == -2) {//清除用户数据
            AppConfig.clearUserData();
            //更新全局登录状态
            PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
        }

    }

    // 根据短信链接跳转对应界面（短信直接链接的情况）
    private boolean isLoadSmsUrl() {
        // Returns true only after it has started MainActivity with an SmsEvent and finished; every
        // other case returns false so the normal delayed launch runs.
        if (null == getIntent()) {
            return false;
        }
        if (null == getIntent().getData()) {
            return false;
        }
        Uri uri = getIntent().getData();
        // For the yghsj scheme, only path "1" is forwarded. For any other scheme, p and id must
        // both be non-empty: data with p=abc and id=42 gives new SmsEvent("abc", "42").
        if (TextUtils.equals(uri.getScheme(), "yghsj")) {
            String taskNo = uri.getQueryParameter("taskNo");
            //路径标识
            String path = uri.getQueryParameter("path");
            String mainTaskId = uri.getQueryParameter("mainTaskId");
            String sourcePlatform = uri.getQueryParameter("sourcePlatform");
            if (TextUtils.equals(path, "1")) {
                // The path value, "1" here, is passed as the first argument, which sendSMSEvent
                // names code and gives to the SmsEvent constructor alongside taskNo.
                sendSMSEvent(path, sourcePlatform, taskNo, mainTaskId);
                return true;
            }
            return false;
        } else {
            String code = uri.getQueryParameter("p");
            System.out.println(">>>>>> p = " + code);

            String id = uri.getQueryParameter("id");
            System.out.println(">>>>>> id = " + id);
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(code)) {
                return false;
            }
            SmsEvent event = new SmsEvent(code, id);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("sms_event", event);
            startActivity(intent);
            finish();
            return true;
        }
    }

    /**
     * 发送短信参数到主界面
     */
    private void sendSMSEvent(String code, String sourcePlatform, String taskNo, String mainTaskId) {
        SmsEvent event = new SmsEvent(code, taskNo);
        // The main task id is set only when it is non-empty, while sourcePlatform is always set,
        // even when the query lacks it and the value is null.
        if (!TextUtils.isEmpty(mainTaskId)) {
            event.setMainTask(mainTaskId);
        }
        event.setSourcePlatform(sourcePlatform);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("sms_event", event);
        startActivity(intent);
        finish();
    }

    /**
     * 检查用户是否已经登录
     */
    private void checkLoginStatus() {
        // The login flag is rebuilt on every launch from whether an access token is stored, so a
        // leftover true flag without a token is reset.
        if (!TextUtils.isEmpty(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token"))) {
            PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", true);
        } else {
            PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
        }
        // 如果未登录，直接return
        if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
            return;
        }
        // 如果已签署协议，则直接return
        if (PrefsUtils.getInstance().getBoolVFromKey(Constants.KEY_LOGIN_AND_AGREE_V1982)) {
            return;
        }
        // 用户名第10位之后的尾号与当前小时的个位相同时清除登录
        String name = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name");
        Calendar cal = Calendar.getInstance();
        int mHour = cal.get(Calendar.HOUR_OF_DAY);
        // Takes everything from index 10 of the stored user name and compares it with the last
        // digit of the hour. For an 11-character name ending in 7, at 17:00 the check gives 17 %
        // 10 = 7, which matches, so the login is cleared.
        String tail = name.substring(10);
        if (Integer.valueOf(tail) == (mHour % 10)) {
            AppConfig.clearUserData();
            //更新全局登录状态
            PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
            return;
        }

        Calendar cal1 = Calendar.getInstance();//获取日期
        long time1 = cal1.getTime().getTime();
        Calendar cal2 = Calendar.getInstance();
        cal2.set(2022, 9, 28, 0, 0, 0);
        // Logs the user out once the current time is more than the given number of milliseconds
        // past the fixed point set in cal2.
        if (time1 - cal2.getTime().getTime() > 8640000L) {
            AppConfig.clearUserData();
            //更新全局登录状态
            PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
        }
    }



    /**
     * @param key 存储是否同意和已经同意
     */
    private void commonDialogTwoBtnNew(final Context context, String title, String message, String strYes, String strNo, final String key) {
        // With a null message no dialog is shown and this method returns without continuing
        // startup.
        if (message == null) return;
        final NormalButtonDialog dialog = new NormalButtonDialog(context);
        dialog.setTitle(title);
        dialog.setPrivacyPolicyMessage(message);
        dialog.setButton(strYes,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreeing stores true so later launches skip the dialog, then continues
                        // with the same startup sequence as the else branch in onCreate.
                        PrefsUtils.getInstance().setValue(key, true);
                        dialog.dismiss();
                        if (!isLoadSmsUrl()) {
                            init();
                        }
                        initData();
                    }
                });

        dialog.setCancelButton(strNo,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refusing stores false so the dialog appears again on the next launch,
                        // then the process exits.
                        PrefsUtils.getInstance().setValue(key, false);
                        // 干掉当前的程序
                        dialog.dismiss();
                        System.exit(0);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });

        dialog.show();
    }
}
