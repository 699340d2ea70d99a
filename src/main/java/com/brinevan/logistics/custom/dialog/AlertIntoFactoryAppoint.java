/*
 * Shows a non-cancelable dialog for choosing a factory entry time and confirming it. Tapping the
 * time field asks the listener, through onSelectTime, to handle selection. The field's text is set
 * by setData, and confirm passes that text to onConfirm. Cancel only closes the dialog.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.ToastUtils;

public class AlertIntoFactoryAppoint implements View.OnClickListener {

    TextView mTitle;
    TextView mConfirm;
    TextView mCancel;
    TextView tv_intofactory_time;
    private OnClickSelectTimeListener listener;
    private Activity mActivity;

    /**
     * onSelectTime receives the tapped time view. onConfirm receives the text shown in that view
     * at confirm time.
     */
    public interface OnClickSelectTimeListener {
        void onConfirm(String timeStr);

        void onSelectTime(View view);
    }

    AlertDialog builder;

    public AlertIntoFactoryAppoint(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_appoint_intofactory, null);
        builder = new AlertDialog.Builder(activity).create();
        builder.setView(view);
        // Not cancelable, so the dialog closes only through the confirm or cancel buttons.
        builder.setCancelable(false);

        mTitle = (TextView) view.findViewById(R.id.alert_dialog_appoint_tips__title);
        mConfirm = (TextView) view.findViewById(R.id.alert_dialog_appoint_tips__confirm);
        mConfirm.setOnClickListener(this);
        mCancel = (TextView) view.findViewById(R.id.alert_dialog_appoint_tips__cancel);
        mCancel.setOnClickListener(this);
        tv_intofactory_time = (TextView) view.findViewById(R.id.activity_intofactory_appoint_time);
        tv_intofactory_time.setOnClickListener(this);
    }

    public void show() {
        builder.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alert_dialog_appoint_tips__confirm:
                // Dismissal happens before the empty check. With no time set, the dialog closes,
                // the toast shows, and onConfirm is not called.
                builder.dismiss();
                if (TextUtils.isEmpty(tv_intofactory_time.getText().toString())) {
                    ToastUtils.showShortToast("请先选择时间");
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(tv_intofactory_time.getText().toString());
                }
                break;
            case R.id.alert_dialog_appoint_tips__cancel:
                builder.dismiss();
                break;

            // The dialog stays open here. Time selection is left to the listener, which receives
            // the tapped view.
            case R.id.activity_intofactory_appoint_time:
                if (listener != null) {
                    listener.onSelectTime(view);
                }
                break;
        }
    }

    public void setListener(OnClickSelectTimeListener l) {
        listener = l;
    }

    /**
     * Writes the time text that the confirm button reads. An empty string counts as no time
     * selected.
     */
    public void setData(String arriveTime) {
        tv_intofactory_time.setText(arriveTime);
    }
}
