/*
 * Shows a permission explanation built on BaseDialog, whose inflated layout supplies the content
 * text and the two buttons. Cancel only closes the dialog. Confirm calls the listener with null
 * and leaves the dialog open, so closing it after confirm is up to the caller through dismiss().
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.AppUtils;

/**
 * 权限申请提示框
 *
 */
public class AlertDialogRequestPermission extends BaseDialog implements View.OnClickListener {

    /**
     * 内容
     */
    private TextView mContentTV;

    private OnClickButtonListener listener;

    public AlertDialogRequestPermission(Activity activity) {
        super(activity, R.layout.alert_dialog_request_permission);

        mContentTV = layout.findViewById(R.id.alert_dialog_request_permission__content);

        layout.findViewById(R.id.alert_dialog_request_permission__cancel).setOnClickListener(this);
        layout.findViewById(R.id.alert_dialog_request_permission__confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The fast-click guard runs before both buttons, so a quick second tap on either cancel or
        // confirm is ignored.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.alert_dialog_request_permission__cancel:
                dismiss();
                break;
            case R.id.alert_dialog_request_permission__confirm:
                if (listener != null) {
                    // The argument is always null here, so a listener must not rely on it from
                    // this dialog.
                    listener.confirm(null);
                }
                break;
        }
    }

    /**
     * 设置内容
     *
     * @param content 内容
     */
    public void setContent(String content) {
        mContentTV.setText(content);
    }

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }
}
