/*
 * Collects an SMS verification code to confirm a loan signature, in a non-cancelable dialog. The
 * constructor inflates the view, shows a masked form of the stored driver user name as the phone
 * number, and creates a single 60-second TimeCount. Tapping send asks the listener to send a code
 * and starts the countdown, which keeps the send button disabled. Cancel and a valid confirm both
 * stop the countdown and restore the button by calling onFinish directly, then notify the
 * listener. dismiss() lets the caller close the dialog, since confirm leaves it open.
 */
package com.brinevan.logistics.custom.dialog.user;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

/**
 * description ：确认借款-手写姓名-输入验证码
 * project name：bsul
 */
public class AlertDialogLoanVerifySignName implements View.OnClickListener {
    AlertDialog builder;
    TextView mMobileTV;
    EditText smsCodeET;
    Button sendSmsCodeBtn;
    /**
     * Created once per dialog, so every start and cancel cycle reuses the same timer.
     */
    TimeCount time;
    private OnClickButtonListener listener;

    public AlertDialogLoanVerifySignName(Activity context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_loan_verify_sign_name, null);
        builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(contentView);
        builder.setCancelable(false);

        mMobileTV = contentView.findViewById(R.id.alert_dialog_loan_verify_sign_name__mobile);
        smsCodeET = contentView.findViewById(R.id.alert_dialog_loan_verify_sign_name__sms_code);
        sendSmsCodeBtn = contentView.findViewById(R.id.alert_dialog_loan_verify_sign_name__send_sms_code);
        sendSmsCodeBtn.setOnClickListener(this);
        contentView.findViewById(R.id.alert_dialog_loan_verify_sign_name__cancel).setOnClickListener(this);
        contentView.findViewById(R.id.alert_dialog_loan_verify_sign_name__confirm).setOnClickListener(this);

        time = new TimeCount(60000, 1000);

        String mobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
        // Keeps the first three and the last four characters, so "12345678901" is shown as
        // "123****8901".
        mMobileTV.setText(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
    }

    public void show() {
        builder.show();
    }

    public void dismiss() {
        builder.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_loan_verify_sign_name__send_sms_code:
                if (listener != null) {
                    listener.sendSmsCode();
                }
                // The countdown starts whether or not a listener is set, and the send button stays
                // disabled until onFinish runs.
                time.start();
                sendSmsCodeBtn.setEnabled(false);
                break;

            case R.id.alert_dialog_loan_verify_sign_name__cancel:
                builder.dismiss();
                time.cancel();
                // Calling cancel() alone does not fire onFinish, so it is called by hand to reset
                // the text and re-enable the send button for the next time the dialog opens.
                time.onFinish();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.alert_dialog_loan_verify_sign_name__confirm:
                confirm();
                break;
        }
    }

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    public interface OnClickButtonListener {
        void onConfirm(String verifyCode);

        void sendSmsCode();

        void onCancel();
    }

    private void confirm() {
        String verifyCode = smsCodeET.getText().toString().trim();
        // The input is trimmed first, so a code made only of whitespace counts as empty and is
        // rejected with a toast.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }

        // The dialog stays open after confirm, and the caller closes it through dismiss(), for
        // example once the code has been checked.
        time.cancel();
        time.onFinish();

        if (listener != null) {
            listener.onConfirm(verifyCode);
        }
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            sendSmsCodeBtn.setText("获取验证码");
            sendSmsCodeBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows the whole seconds left, truncated, so 59600 ms shows as "59s".
            sendSmsCodeBtn.setText(millisUntilFinished / 1000 + "s");
        }

    }

}
