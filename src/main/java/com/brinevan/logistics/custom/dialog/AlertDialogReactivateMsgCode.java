/*
 * Collects an SMS verification code for reactivation. It works with an SMSButton that asks
 * validate() whether to proceed and reports presses through onClick(). Pressing send with a
 * non-empty phone field asks the listener to send the message. Confirm checks the typed code and
 * hands it to the listener before closing. Cancel notifies the listener and closes the dialog.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.ui.SMSButton;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

/**
 * 重新激活验证码输入弹窗
 */
public class AlertDialogReactivateMsgCode implements View.OnClickListener, SMSButton.SMSOnClickListener {

    private Activity mActivity;

    AlertDialog builder;

    /**
     * 发送验证码
     */
    private SMSButton smsButton;

    /**
     * 手机号
     */
    private TextView mPhoneTV;

    /**
     * 验证码
     */
    private TextView mMsgCodeTV;

    private OnClickListener listener;

    /**
     * 手机号是否有效
     */
    private boolean isValidate = false;

    public AlertDialogReactivateMsgCode(Activity activity) {
        mActivity = activity;

        View layout = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_reactivate_msg_code, null);

        builder = new AlertDialog.Builder(mActivity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog).create();
        builder.setView(layout);
        builder.setCancelable(true);

        smsButton = layout.findViewById(R.id.alert_dialog_reactivate_msg_code__send);
        smsButton.setDelayText("", "s");
        smsButton.setSMSOnClickListener(this);

        mPhoneTV = layout.findViewById(R.id.alert_dialog_reactivate_msg_code__phone);
        mMsgCodeTV = layout.findViewById(R.id.alert_dialog_reactivate_msg_code__msg_code);

        layout.findViewById(R.id.alert_dialog_reactivate_msg_code__confirm).setOnClickListener(this);
        layout.findViewById(R.id.alert_dialog_reactivate_msg_code__cancel).setOnClickListener(this);
    }

    public void show() {
        builder.show();
    }

    /**
     * 设置手机号
     *
     * @param phoneNum 手机号
     */
    public void setPhone(String phoneNum) {
        mPhoneTV.setText(phoneNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_reactivate_msg_code__cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.alert_dialog_reactivate_msg_code__confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        // Repeated taps within the AppUtils fast-click window are dropped, so the listener does
        // not get the same code twice from a double tap.
        if (AppUtils.isFastDoubleClick()) return;

        // Surrounding spaces are removed, so " 1234 " is passed on as "1234" and an entry of only
        // spaces counts as empty.
        String msgCode = mMsgCodeTV.getText().toString().trim();

        // An empty code shows a toast and keeps the dialog open for another try.
        if (TextUtils.isEmpty(msgCode)) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }

        if (listener != null) {
            listener.onConfirm(msgCode);
        }
        dismiss();
    }

    public void dismiss() {
        builder.dismiss();
    }

    @Override
    public boolean validate() {
        return isValidate;
    }

    @Override
    public void onClick() {
        // The phone text is checked without trimming, so a phone field holding only spaces still
        // triggers onSendMsg.
        if (TextUtils.isEmpty(mPhoneTV.getText().toString())) {
            isValidate = false;
            ToastUtils.showShortToast("请输入手机号");
        } else {
            if (listener != null) {
                listener.onSendMsg();
            }
        }
    }

    /**
     * The dialog never calls this itself; the host uses it to restore the send button through
     * SMSButton.resetBtn.
     */
    public void resetSendMsgButton() {
        smsButton.resetBtn();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 确定监听
     */
    public interface OnClickListener {
        void onConfirm(String msgCode);
        void onSendMsg();
        void onCancel();
    }
}
