/*
 * Shows a non-cancelable confirmation dialog built from an inflated layout. The constructor wires
 * both the close and the confirm views to this object's onClick, and show() only displays the
 * dialog that was already built.
 */
package com.brinevan.logistics.custom.dialog.other;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.btsteel.driversec.activity.R;

/**
 * description ：扫描场地二维码成功弹窗提示
 * project name：bsul
 */
public class AlertDialogScanPlaceQrCodeSuccess implements View.OnClickListener {
    AlertDialog builder;

    public AlertDialogScanPlaceQrCodeSuccess(Activity context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_scan_place_qr_code_success, null);
        builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(contentView);
        // Because the dialog is not cancelable, back presses and outside taps leave it open, so
        // only the two wired views can close it.
        builder.setCancelable(false);

        contentView.findViewById(R.id.alert_dialog_scan_place_qr_code_success__close).setOnClickListener(this);
        contentView.findViewById(R.id.alert_dialog_scan_place_qr_code_success__confirm).setOnClickListener(this);
    }

    public void show() {
        builder.show();
    }

    @Override
    public void onClick(View v) {
        // Close and confirm share one branch, so both just dismiss the dialog without reporting
        // anything to a caller.
        switch (v.getId()) {
            case R.id.alert_dialog_scan_place_qr_code_success__close:
            case R.id.alert_dialog_scan_place_qr_code_success__confirm:
                builder.dismiss();
                break;
        }
    }

}
