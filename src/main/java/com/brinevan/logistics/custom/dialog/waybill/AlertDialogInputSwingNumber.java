/*
 * Asks whether to enter a trailer plate number. Confirm does not read input here; it opens an
 * input activity through ARouter for a result. The host activity must forward its onActivityResult
 * to this object. On a matching request code, RESULT_OK and a non-empty "vehicleNo" extra, the
 * dialog dismisses and listener.confirm receives the plate. Cancel dismisses the dialog and calls
 * listener.cancel.
 */
package com.brinevan.logistics.custom.dialog.waybill;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;

public class AlertDialogInputSwingNumber implements View.OnClickListener{
    private OnClickListener listener;
    AlertDialog builder;
    Activity mActivity;

    // 输入挂车号
    public static final int REQUEST_INPUT_SWING_NUMBER_CODE = 1001;

    public AlertDialogInputSwingNumber(Activity activity){
        this.mActivity = activity;
        View layout = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_input_swing_number, null);
        builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(layout);
        builder.setCancelable(false);
        layout.findViewById(R.id.alert_dialog_input_swing_number__cancel).setOnClickListener(this);
        layout.findViewById(R.id.alert_dialog_input_swing_number__confirm).setOnClickListener(this);
    }

    public void show(){
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.alert_dialog_input_swing_number__cancel:
                builder.dismiss();
                if (null != listener) {
                    listener.cancel();
                }
                break;
            case R.id.alert_dialog_input_swing_number__confirm:
                //确认
                ARouter.getInstance().build("/bsul/driver/waybill/input_vehicle_no_activity")
                        .withString("title","请输入挂车车牌")
                        .navigation(mActivity,REQUEST_INPUT_SWING_NUMBER_CODE);
                break;
            default:
                break;
        }
    }

    private void confirm(String vehicleNo) {
        builder.dismiss();
        if (null != listener) {
            listener.confirm(vehicleNo);
        }
    }

    public void setListener(OnClickListener listener){
        this.listener = listener;
    }

    public interface OnClickListener {
        void cancel();
        void confirm(String s);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled result, is ignored, and the dialog stays open.
        if (requestCode == REQUEST_INPUT_SWING_NUMBER_CODE && resultCode == Activity.RESULT_OK) {
            // An empty or missing plate also leaves the dialog open without calling back.
            if (!TextUtils.isEmpty(data.getStringExtra("vehicleNo"))) {
                confirm(data.getStringExtra("vehicleNo"));
            }
        }
    }
}
