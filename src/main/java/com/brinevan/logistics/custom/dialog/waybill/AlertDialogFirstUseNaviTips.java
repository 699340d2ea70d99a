/*
 * First-use navigation notice whose confirm button only becomes active after a three-second
 * countdown. show starts a new TimeCount and displays the non-cancelable dialog. Each tick
 * relabels confirm with the remaining seconds in a lighter blue; the finish restores the plain
 * label and colour and sets isClick. onClick ignores confirm until then. Neither button dismisses
 * the dialog, so the listener must call dismiss.
 */
package com.brinevan.logistics.custom.dialog.waybill;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * @describe 第一次导航弹框提示
 */
public class AlertDialogFirstUseNaviTips implements View.OnClickListener{
    AlertDialog builder;
    TextView mConfirm;
    TimeCount time;
    private OnClickButtonListener listener;

    public AlertDialogFirstUseNaviTips(Activity activity){
        View layout = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_first_use_navi_tips, null);
        builder = new AlertDialog.Builder(activity).create();
        builder.setView(layout);
        builder.setCancelable(false);
        layout.findViewById(R.id.alert_dialog_first_use_navi_tips__min).setOnClickListener(this);
        mConfirm = layout.findViewById(R.id.alert_dialog_first_use_navi_tips__confirm);
        mConfirm.setOnClickListener(this);
    }

    public void setListener(OnClickButtonListener listener){
        this.listener = listener;
    }

    public void show(){
        // Three seconds in total, ticking once per second, with a new timer on every show so each
        // showing counts down from the start.
        time = new TimeCount(3000, 1000);
        time.start();
        builder.show();
    }

    public void dismiss(){
        builder.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.alert_dialog_first_use_navi_tips__min:
                if(null != listener){
                    listener.onMin();
                }
                break;
            case R.id.alert_dialog_first_use_navi_tips__confirm:
                // Blocks confirm while the countdown runs. time is null only if show was never
                // called, and then confirm passes straight through.
                if (time != null && !time.isClick) {
                    return;
                }
                if(null != listener){
                    listener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    public interface OnClickButtonListener{
        void onMin();
        void onConfirm();
    }

    private class TimeCount extends CountDownTimer {
        /**
         * Read by onClick as the unlock flag. It stays false through every tick and turns true
         * only in onFinish.
         */
        public boolean isClick = false;
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mConfirm.setText("确认");
            mConfirm.setTextColor(mConfirm.getResources().getColor(R.color.common_blue));
            isClick = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, for example 2999 ms remaining shows
            // "2s".
            mConfirm.setText("确认（" + millisUntilFinished / 1000 + "s）");
            mConfirm.setTextColor(mConfirm.getResources().getColor(R.color.blue_442999FF));
            isClick = false;
        }
    }
}
