/*
 * Asks the user to confirm a sign-off in a dialog that can only be closed with its buttons. Cancel
 * closes it silently, and confirm closes it and then notifies the optional listener. The activity
 * is used only while building the dialog.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * 签收弹窗
 */
public class AlertDialogSign implements View.OnClickListener {

    private Activity mActivity;

    AlertDialog builder;

    private OnClickButtonListener listener;


    TextView mConfirm, mCancel;
    public AlertDialogSign(Activity activity) {
        mActivity = activity;

        View layout = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_sign, null);

        builder = new AlertDialog.Builder(mActivity).create();
        builder.setView(layout);
        // Back press and outside touches are ignored, so every exit goes through one of the two
        // buttons.
        builder.setCancelable(false);

        mConfirm = layout.findViewById(R.id.alert_dialog_sign__confirm);
        mConfirm.setOnClickListener(this);

        mCancel = layout.findViewById(R.id.alert_dialog_sign__cancel);
        mCancel.setOnClickListener(this);
    }

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    public interface OnClickButtonListener {

        /**
         * 确定
         */
        void onConfirm();
    }

    public void show() {
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_sign__cancel:
                builder.dismiss();
                break;
            case R.id.alert_dialog_sign__confirm:
                // The dialog is already dismissed when the listener runs, so onConfirm can open
                // other UI without this dialog still on screen.
                builder.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }
}
