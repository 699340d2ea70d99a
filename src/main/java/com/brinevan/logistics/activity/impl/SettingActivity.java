/*
 * Runs the settings screen, sending every click through one onClick switch that first drops fast
 * repeated taps. The withdraw and change-password rows first check the stored login flag and open
 * the login screen when it is false. Three debug controls are visible only when
 * Config.environmentFlag_ZT equals 2: a test screen, a server-switch dialog and a custom H5 URL
 * dialog. Switching servers rewrites the domain in Config and in preferences, drops the current
 * login and offers to restart the process. The activity registers with EventBus in initData and
 * unregisters in onDestroy, and an UpdatePasswordEvent closes the screen.
 */
package com.brinevan.logistics.activity.impl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.user.ForgetPasswordV2Activity;
import com.brinevan.logistics.activity.impl.user.WithdrawActivity;
import com.brinevan.logistics.activity.test.TestActivity;
import com.brinevan.logistics.custom.RequestDaemonDialog;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.event.LogoutEvent;
import com.brinevan.logistics.event.user.SettingEvent;
import com.brinevan.logistics.event.user.UpdatePasswordEvent;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/bsul/driver/user_info/user_info_activity")
public class SettingActivity extends Activity implements View.OnClickListener {

    LinearLayout mBackgroundPermissionLlt;

    Button mTestBtn;

    Button mChangeTestServerBtn;

    /**
     * Built lazily on the first server-dialog open and reused afterwards, so its title, initial
     * selection and confirm listener are set only once per activity instance.
     */
    AlertDialog.Builder choiceDialog;

    /**
     * Parallel to itemUrls: the item at index i in the dialog list selects itemUrls[i], so both
     * arrays must keep the same length and order.
     */
    final String[] items = new String[]{"测试环境1", "测试环境2(k8s)", "测试环境3", "沙箱环境1"};

    final String[] itemUrls = new String[]{"http://test1.example:9001/lp/", "http://test2.example/lp/", "http://test3.example:30010/lp", "http://sandbox1-api.example/lp/"};

    // 切换到测试环境4时，配合使用
    final String[] itemH5Urls = new String[]{"", "", "", "http://sandbox1-mobile.example/"};

    /**
     * Index of the selected server in the dialog, or -1 when none is selected; the list listener
     * writes it and the confirm listener reads it.
     */
    int yourChoice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        this.findViewById(R.id.rlayout_back).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.tv_title_content)).setText("设置");

        // 背景权限管理
        mBackgroundPermissionLlt = this.findViewById(R.id.activity_setting__background_permission__llt);
        mBackgroundPermissionLlt.setOnClickListener(this);

        this.findViewById(R.id.activity_setting__my_withdraw).setOnClickListener(this);
        this.findViewById(R.id.activity_setting__change_pwd).setOnClickListener(this);
        this.findViewById(R.id.activity_setting__law_and_rules__llt).setOnClickListener(this);
        this.findViewById(R.id.activity_setting__private_recommend__llt).setOnClickListener(this);


        // 测试按钮
        mTestBtn = this.findViewById(R.id.activity_setting__test);
        mTestBtn.setOnClickListener(this);
        // The test button, the server switch and the H5 URL entry all share this visibility rule,
        // so with any other flag value none of the debug controls can be reached.
        mTestBtn.setVisibility(Config.environmentFlag_ZT == 2 ? View.VISIBLE : View.GONE);

        // 环境切换
        mChangeTestServerBtn = this.findViewById(R.id.activity_setting__change_test_server);
        mChangeTestServerBtn.setOnClickListener(this);
        mChangeTestServerBtn.setVisibility(Config.environmentFlag_ZT == 2 ? View.VISIBLE : View.GONE);

        // 修改测试环境h5地址
        findViewById(R.id.activity_setting__set_test_h5_server).setOnClickListener(this);
        findViewById(R.id.activity_setting__set_test_h5_server).setVisibility(Config.environmentFlag_ZT == 2 ? View.VISIBLE : View.GONE);


    }

    private void initData() {
        // Must run before any UpdatePasswordEvent is posted, or receiveEventBus is never called;
        // it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // When AppUtils.isFastDoubleClick reports a repeat, the whole click is ignored, so no
        // dialog or screen below opens twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rlayout_back:
                finish();
                break;
            case R.id.activity_setting__background_permission__llt:
                // 后台权限管理
                RequestDaemonDialog mDaemonDialog = new RequestDaemonDialog(this);
                mDaemonDialog.show();
                break;
            case R.id.activity_setting__my_withdraw:
                // Reads the stored login flag; when it is false the user is sent to login and the
                // withdraw screen is never opened.
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(this);
                    return;
                }
                goToWithdrawActivity();
                break;
            case R.id.activity_setting__change_pwd:
                if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                    AppConfig.goToLoginActivity(this);
                    return;
                }
                goToChangePwdActivity();
                break;
            case R.id.activity_setting__law_and_rules__llt:
                ARouter.getInstance()
                        .build("/bsul/driver/setting/law_and_rules_activity")
                        .navigation(this);
                break;
            case R.id.activity_setting__private_recommend__llt:
                ARouter.getInstance()
                        .build("/bsul/driver/setting/private_recommend_activity")
                        .navigation(this);
                break;
            case R.id.activity_setting__test:
                goToTestActivity();
                break;
            case R.id.activity_setting__change_test_server:
                showChangeTestServerDialog();
                break;
            case R.id.activity_setting__set_test_h5_server:
                showSetTestH5ServerDialog();
            default:
                break;
        }
    }

    // 更新密码 - 关闭界面
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void receiveEventBus(UpdatePasswordEvent data) {
        // Finishes this screen first, then posts SettingEvent for any other subscriber that reacts
        // to the password change.
        finish();
        EventBus.getDefault().post(new SettingEvent());
    }

    /**
     * 跳转到提现
     */
    private void goToWithdrawActivity() {
        startActivity(new Intent(this, WithdrawActivity.class));
        // Finishing after the start keeps this screen out of the back stack, so leaving the
        // withdraw screen does not return here.
        finish();
    }

    private void goToChangePwdActivity() {
        // Reuses the forget-password route, with type set to CHANGE_PASSWORD so that screen runs
        // its change-password mode.
        ARouter.getInstance()
                .build("/bsul/driver/user_info/forget_password_activity")
                .withInt("type", ForgetPasswordV2Activity.CHANGE_PASSWORD)
                .navigation(this);
    }

    private void goToTestActivity() {
        startActivity(new Intent(this, TestActivity.class));
    }

    private void showChangeTestServerDialog() {
        if (choiceDialog == null) {
            System.out.println(">>>>>>>> dialog init");
            // Starts at -1, then preselects the entry whose URL equals the current domain; if the
            // current domain equals itemUrls[1], yourChoice becomes 1 and the second item is
            // checked. If no URL matches, nothing is preselected.
            yourChoice = -1;
            choiceDialog = new AlertDialog.Builder(this);
            choiceDialog.setTitle("请选择测试环境");
            for (int i = 0; i < itemUrls.length; i++) {
                if (TextUtils.equals(itemUrls[i], Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN)) {
                    this.yourChoice = i;
                    break;
                }
            }
            choiceDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirm does nothing unless an item was picked and its URL differs from the
                    // current domain, so choosing the server already in use leaves the login
                    // intact.
                    if (yourChoice != -1 && !TextUtils.equals(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, itemUrls[yourChoice])) {
                        Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN = itemUrls[yourChoice];

                        PrefsUtils.getInstance().setValue("domain", Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN);
                        // The old login is dropped in three steps: user data is cleared, the flag
                        // is set to false, and a sticky LogoutEvent is posted so subscribers that
                        // register later still receive it.
                        AppConfig.clearUserData();
                        PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
                        EventBus.getDefault().postSticky(new LogoutEvent());
                        ToastUtils.showShortToast("切换成功，请重新登录");

                        // 只有选择4时才配置h5环境，否则就恢复配置文件的h5地址
                        if (yourChoice == 3) {
                            PrefsUtils.getInstance().setValue("is_test_use_custom_h5_url", true);
                            PrefsUtils.getInstance().setValue("custom_h5_url", itemH5Urls[yourChoice]);
                            showRestartAppDialog();
                        } else {
                            PrefsUtils.getInstance().setValue("is_test_use_custom_h5_url", false);
                            PrefsUtils.getInstance().setValue("custom_h5_url", "");
                            showRestartAppDialog();
                        }

                    }
                }
            });
        }

        // Called on every open so the checked item follows the current yourChoice; this listener
        // only records the index, and nothing is applied until confirm.
        choiceDialog.setSingleChoiceItems(items, yourChoice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                yourChoice = which;
            }
        });
        choiceDialog.show();
    }

    private void showSetTestH5ServerDialog() {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        customizeDialog.setTitle("设置h5测试地址");
        // Starts empty; confirm stores the trimmed text and sets the flag to true even when the
        // text is empty.
        final EditText editText = new EditText(this);
        customizeDialog.setView(editText);

        customizeDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showShortToast("取消");
                        dialog.dismiss();
                    }
                });

        // 重制测试地址
        customizeDialog.setNeutralButton("重制测试地址",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets to the configured H5 address; as the toast says, the change only
                        // takes effect after the app restarts.
                        PrefsUtils.getInstance().setValue("is_test_use_custom_h5_url", false);
                        PrefsUtils.getInstance().setValue("custom_h5_url", "");
                        ToastUtils.showShortToast("重制测试地址成功，重启app后生效");
                        dialog.dismiss();
                    }
                });

        customizeDialog.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefsUtils.getInstance().setValue("is_test_use_custom_h5_url", true);
                        PrefsUtils.getInstance().setValue("custom_h5_url", editText.getText().toString().trim());
                        ToastUtils.showShortToast("测试h5地址修改成功，重启app后生效");
                        dialog.dismiss();
                    }
                });
        customizeDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initData so EventBus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void showRestartAppDialog() {
        NormalButtonDialog restartAppDialog = new NormalButtonDialog(this);
        restartAppDialog.setMessage("升级成功，需要重新启动app");
        // Cancelling leaves the new domain in memory and in preferences but does not restart the
        // process.
        restartAppDialog.setCancelable(true);
        restartAppDialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartAppDialog.dismiss();
            }
        });
        restartAppDialog.setButton("重新启动", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartAppDialog.dismiss();

                // Builds the package's launch intent with FLAG_ACTIVITY_CLEAR_TASK, starts it,
                // then kills this process so the new launch starts from a fresh process.
                Intent intent = SettingActivity.this.
                        getPackageManager()
                        .getLaunchIntentForPackage(SettingActivity.this.getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SettingActivity.this.startActivity(intent);
                // 干掉当前的程序
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });

        restartAppDialog.show();
    }

}
