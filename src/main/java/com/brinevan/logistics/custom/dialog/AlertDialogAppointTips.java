/*
 * Non-cancelable confirm/cancel dialog that shows expected revenue for an appointment: total
 * freight, fuel charge and an optional tip. Callers fill it with setData before show(). The
 * AppointRevenue overload appends a yuan unit to both amounts and hides the tip view when the tip
 * is empty. Confirm dismisses and then calls OnClickButtonListener.onConfirm if a listener is set;
 * cancel only dismisses. Views are looked up once in the constructor and kept in fields.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.appoint.AppointRevenue;

public class AlertDialogAppointTips implements View.OnClickListener {

    private Activity mActivity;
    AlertDialog             builder;
    private OnClickButtonListener listener;
    TextView mTitle;
    TextView mConfirm;
    TextView mCancel;
    LinearLayout mEstimatedRevenueLlt;
    TextView mTotalFeight;
    TextView mFuelCharge;
    TextView mTips;

    public AlertDialogAppointTips(Activity activity) {

        this.mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_appoint_tips, null);

        builder = new AlertDialog.Builder(mActivity).create();
        builder.setView(view);
        // Back and outside taps do not close it; within this class, the two buttons dismiss it.
        builder.setCancelable(false);

        mTitle = view.findViewById(R.id.alert_dialog_appoint_tips__title);
        mConfirm = view.findViewById(R.id.alert_dialog_appoint_tips__confirm);
        mConfirm.setOnClickListener(this);
        mCancel = view.findViewById(R.id.alert_dialog_appoint_tips__cancel);
        mCancel.setOnClickListener(this);
        mEstimatedRevenueLlt = view.findViewById(R.id.alert_dialog_appoint_tips__estimated_revenue__llt);
        mTotalFeight = view.findViewById(R.id.alert_dialog_appoint_tips__total_feight);
        mFuelCharge = view.findViewById(R.id.alert_dialog_appoint_tips__fuel_charge);
        mTips = view.findViewById(R.id.alert_dialog_appoint_tips__tips);

    }

    public void show() {

        builder.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.alert_dialog_appoint_tips__confirm:

                builder.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.alert_dialog_appoint_tips__cancel:
                // Cancel closes the dialog without any listener call.
                builder.dismiss();

                break;
                default:
                    break;
        }
    }

    public void setListener(OnClickButtonListener listener) {

        this.listener = listener;
    }

    public interface OnClickButtonListener {

        void onConfirm();
    }

    /**
     * Older overload: sets both amounts as given, with no unit, and leaves the tip view as it was.
     */
    @Deprecated
    public void setData(String totalFreight, String fuelCharge) {

        mTitle.setText("预计收入");
        mTotalFeight.setText(totalFreight);
        mFuelCharge.setText(fuelCharge);
    }

    public void setData(AppointRevenue appointRevenue) {

        mTitle.setText("预计收入");
        // appointRevenue must not be null; a null amount is concatenated as the text null followed
        // by the unit.
        mTotalFeight.setText(appointRevenue.getTotalFreight()+"元");
        mFuelCharge.setText(appointRevenue.getFuelCharge()+"元");
        // TextUtils.isEmpty treats null and an empty tip alike, so either hides the tip view.
        if (TextUtils.isEmpty(appointRevenue.getTip())){
            mTips.setVisibility(View.GONE);
        }else {
            mTips.setVisibility(View.VISIBLE);
            mTips.setText(appointRevenue.getTip());
        }
    }
}
