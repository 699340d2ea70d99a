/*
 * Presents a reactivation prompt with confirm and cancel buttons, styled by the general dialog
 * theme. Each button notifies the optional listener first and then dismisses the dialog.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.btsteel.driversec.activity.R;

/**
 * 重新激活弹窗
 */
public class AlertDialogReactivate implements View.OnClickListener {

    private Activity mActivity;

    AlertDialog builder;

    private OnClickListener listener;
    
    public AlertDialogReactivate(Activity activity) {
        mActivity = activity;

        View layout = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_reactivate, null);

        builder = new AlertDialog.Builder(mActivity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog).create();
        builder.setView(layout);
        // The dialog is cancelable, so the user can leave by back press or by touching outside. In
        // that case neither onConfirm nor onCancel is called, because no cancel listener is set.
        builder.setCancelable(true);

        layout.findViewById(R.id.alert_dialog_reactivate__confirm).setOnClickListener(this);
        layout.findViewById(R.id.alert_dialog_reactivate__cancel).setOnClickListener(this);
    }

    public void show() {
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_reactivate__cancel:
                // The listener runs before dismiss, so it sees the dialog still showing.
                if (listener != null) {
                    listener.onCancel();
                }
                builder.dismiss();
                break;
            case R.id.alert_dialog_reactivate__confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                builder.dismiss();
                break;
        }
    }

    /**
     * Without a listener, both buttons simply close the dialog.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 确定监听
     */
    public interface OnClickListener {
        void onConfirm();
        void onCancel();
    }
}
