/*
 * Shows a dialog with three buttons. Two open system settings screens for this app, the battery
 * optimisation exemption and the app details page, and the third closes the dialog. Both settings
 * buttons go through open, which falls back to the general settings screen when no activity
 * handles the specific one, then dismisses the dialog.
 */
package com.brinevan.logistics.custom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.brinevan.logistics.ui.PublicDialog;
import com.btsteel.driversec.activity.R;

/**
 * 后台权限管理对话框：引导司机把本应用加入电池优化白名单、打开应用详情设置自启动，
 * 让后台定位上报不被系统杀掉。
 */
public class RequestDaemonDialog extends PublicDialog {

    /**
     * Used to start the settings activities and to read the package name for the package: URIs.
     */
    private final Activity mActivity;

    public RequestDaemonDialog(Activity activity) {
        super(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        this.mActivity = activity;
        SetContentView(R.layout.dialog_request_daemon);

        TextView battery = (TextView) findViewById(R.id.dialog_request_daemon__battery);
        TextView detail = (TextView) findViewById(R.id.dialog_request_daemon__app_detail);
        TextView close = (TextView) findViewById(R.id.dialog_request_daemon__close);

        battery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // Both settings actions take the target app as a package: URI built from this
                // app's package name.
                intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                open(intent);
            }
        });
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                open(intent);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void open(Intent intent) {
        // ActivityNotFoundException is thrown when no installed activity handles the action. In
        // that case the plain system settings screen opens instead.
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
        // This runs after either activity starts, so the dialog is already gone when the user
        // comes back.
        dismiss();
    }
}
