/*
 * Shows a dialog that the user cannot cancel, warning about a failed driver or vehicle check.
 * setData turns a '#'-separated message into coloured text and keeps the data for the go-to-supply
 * action. On each show a ten-second countdown starts, and the confirm label holds it back until it
 * ends. Go-to-supply opens a registration screen through ARouter, chosen by check type and vehicle
 * business type. Confirm closes the dialog.
 */
package com.brinevan.logistics.custom.dialog.home;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.home.CheckDriverAndVehicleInfo;
import com.brinevan.logistics.util.AppUtils;

public class AlertDialogDriverAndVehicleCheck implements View.OnClickListener {

    private TextView mContentTV;
    private TextView mConfirmTV;
    private Activity mActivity;
    AlertDialog builder;
    private CheckDriverAndVehicleInfo mData;
    TimeCount time;

    public AlertDialogDriverAndVehicleCheck(Activity activity) {
        this.mActivity = activity;

        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_driver_and_vehicle_check,null);
        builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(view);
        // The back key and outside taps cannot close the dialog; only confirm does.
        builder.setCancelable(false);

        mContentTV = view.findViewById(R.id.alert_dialog_driver_and_vehicle_check__content);

        view.findViewById(R.id.alert_dialog_driver_and_vehicle_check__go_to_supply).setOnClickListener(this);

        mConfirmTV = view.findViewById(R.id.alert_dialog_driver_and_vehicle_check__confirm);
        mConfirmTV.setOnClickListener(this);
    }

    public void show(){
        // A new timer is made on every show, and its constructor makes confirm unclickable again.
        time = new TimeCount(10000L, 1000L);
        time.start();

        builder.show();
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.alert_dialog_driver_and_vehicle_check__confirm:
                builder.dismiss();

                break;
            case R.id.alert_dialog_driver_and_vehicle_check__go_to_supply:
                // Navigates without closing the dialog, so it is still open when the user comes
                // back.
                goToSupply();
                
                break;
        }
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            // Confirm is made unclickable as soon as the timer is created, before the first tick.
            mConfirmTV.setClickable(false);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mConfirmTV.setText("我知道了");
            // Confirm becomes clickable only here, after the full ten seconds.
            mConfirmTV.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows the whole seconds left after the label, for example 7300 ms gives "（7s）".
            mConfirmTV.setText("我知道了" + "（" + (millisUntilFinished / 1000) + "s）");

            mConfirmTV.setClickable(false);
        }
    }

    public void setData(CheckDriverAndVehicleInfo dataInfo){
        // An empty message returns before mData is set, so go-to-supply then does nothing.
        if (TextUtils.isEmpty(dataInfo.getCheckinMsg())){
            return;
        }
        // Each '#' marks the edge of a segment: "a#b#c#d#e" gives five segments, shown as "abcde"
        // with b and d red and the rest in black_dan.
        String[] msgs = dataInfo.getCheckinMsg().split("#");

        StringBuffer buffer = new StringBuffer();
        buffer.append(dataInfo.getCheckinMsg().replaceAll("#",""));
        // This local builder hides the dialog field of the same name inside this method; the span
        // text is built from the message with every '#' removed.
        SpannableStringBuilder builder = new SpannableStringBuilder(buffer);

        int index = 0;
        for (int i = 0;i< msgs.length;i++){
            // indexOf finds the first place the segment occurs, so a segment whose text also
            // appears earlier colours that earlier spot. An empty segment matches at 0 and adds a
            // zero-length span.
            index = buffer.indexOf(msgs[i]);
            // Only the second and fourth segments (indexes 1 and 3) are red.
            if (i == 1 || i == 3){
                if (index >= 0){
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContentTV.getContext(), R.color.font_red)),
                            index,index + msgs[i].length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (index >= 0){
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContentTV.getContext(), R.color.black_dan)),
                            index,index + msgs[i].length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        mContentTV.setText(builder);

        // Stored only after the text is set; goToSupply reads it.
        mData = dataInfo;
    }

    private void goToSupply(){
        if (null == mData ){
            return;
        }

        // Check types 5 and 7 open driver-info registration. Type 6 opens vehicle registration,
        // and any other type does nothing.
        if (mData.getCheckType() == 5 || mData.getCheckType() == 7){
            ARouter.getInstance().build("/bsul/driver/user_info/driver_info_register_activity")
                    .navigation(mActivity);

        } else if (mData.getCheckType() == 6){
            // Business type 1 selects the bg vehicle screen and every other value selects the
            // normal car screen. Both receive enterType "3", the vehicle number and the
            // driver-vehicle id.
            if (mData.getDriverVehicle().getVehicleBizType() == 1){
                ARouter.getInstance().build("/bsul/driver/user_info/bg_vehicle_register_activity")
                        .withString("enterType","3")
                        .withString("carNumber",mData.getDriverVehicle().getVehicleNo())
                        .withString("vehicleId",mData.getDriverVehicle().getDriverVehicleId())
                        .navigation(mActivity);
            } else {
                ARouter.getInstance().build("/bsul/driver/user_info/normal_car_register_activity")
                        .withString("enterType","3")
                        .withString("carNumber",mData.getDriverVehicle().getVehicleNo())
                        .withString("vehicleId",mData.getDriverVehicle().getDriverVehicleId())
                        .navigation(mActivity);
            }
        }

    }
}
