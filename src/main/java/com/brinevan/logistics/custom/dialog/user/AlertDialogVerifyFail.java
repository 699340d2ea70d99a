/*
 * Non-cancelable dialog telling the user that verification failed. The cancel view dismisses it
 * through this class, while the confirm view does nothing until the caller passes a handler to
 * setConfirmListener.
 */
package com.brinevan.logistics.custom.dialog.user;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * description ：认证失败提示弹窗
 * project name：bsul
 */
public class AlertDialogVerifyFail implements View.OnClickListener {
    AlertDialog builder;
    TextView mConfirmTV;

    public AlertDialogVerifyFail(Activity context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_verify_fail, null);
        builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(contentView);
        builder.setCancelable(false);

        contentView.findViewById(R.id.alert_dialog_verify_fail__cancel).setOnClickListener(this);
        mConfirmTV = contentView.findViewById(R.id.alert_dialog_verify_fail__confirm);
    }

    public void show() {
        builder.show();
    }

    /**
     * The supplied listener handles confirm on its own, so it must dismiss the dialog itself if
     * the dialog should close.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        mConfirmTV.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Only cancel reaches this method, because confirm never gets this object as its listener.
        switch (v.getId()) {
            case R.id.alert_dialog_verify_fail__cancel:
                builder.dismiss();
                break;
        }
    }
}
