/*
 * Sets the payment password after the user re-enters the login password. onClick validates the
 * three fields locally and hands valid input to submit. submit posts all three values to the
 * middle-office service, then closes the screen on success or shows the server's message on
 * failure. The shared progress dialog covers the request.
 */
package com.brinevan.logistics.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ToastUtils;

import java.util.HashMap;

/**
 * 设置支付密码（我的资料 → 支付密码）：输入登录密码验证身份，再两次输入6位数字支付密码后提交。
 */
public class SetPayPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText mLoginPasswordET;
    private EditText mPayPasswordET;
    private EditText mPayPasswordAgainET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
        mLoginPasswordET = findViewById(R.id.activity_set_pay_password__login_password);
        mPayPasswordET = findViewById(R.id.activity_set_pay_password__pay_password);
        mPayPasswordAgainET = findViewById(R.id.activity_set_pay_password__pay_password_again);
        findViewById(R.id.activity_set_pay_password__submit).setOnClickListener(this);
        findViewById(R.id.activity_set_pay_password__back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A second tap that comes too fast is dropped, so one submit cannot post twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Back is handled before any validation, so leaving never depends on what the fields
        // contain.
        if (v.getId() == R.id.activity_set_pay_password__back) {
            finish();
            return;
        }
        String login = mLoginPasswordET.getText().toString().trim();
        String pay = mPayPasswordET.getText().toString().trim();
        String again = mPayPasswordAgainET.getText().toString().trim();
        if (TextUtils.isEmpty(login)) {
            ToastUtils.showShortToast("请输入登录密码");
        } else if (!pay.matches("\\d{6}")) {
            ToastUtils.showShortToast("支付密码为6位数字");
        } else if (!TextUtils.equals(pay, again)) {
            ToastUtils.showShortToast("两次输入的支付密码不一致");
        } else {
            // At this point again already equals pay, but it is still sent as its own field.
            submit(login, pay, again);
        }
    }

    private void submit(String login, String pay, String again) {
        // The dialog is shown before the request and dismissed in both callbacks, so neither
        // outcome leaves it on screen.
        customDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("password", login);
        map.put("payPassword", pay);
        map.put("confirmPayPassword", again);
        // The path is relative to the middle-office domain. The response body is ignored; only
        // success or failure matters.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/driverBankCard/setPayPassword",
                map, Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object o) {
                        customDialog.dismiss();
                        ToastUtils.showShortToast("支付密码设置成功");
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        customDialog.dismiss();
                        ToastUtils.showShortToast(msg);
                    }
                });
    }
}
