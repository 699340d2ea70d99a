/*
 * Shows a notice dialog about overloaded goods vehicles that the driver cannot close until a
 * ten-second reading countdown ends. setData must run before show, because it fills the text and
 * creates the countdown that show starts. While the countdown runs, the confirm button stays
 * disabled and a row shows the seconds left. When it ends, the row is hidden and the button is
 * restyled and enabled, and the button then dismisses the dialog.
 */
package com.brinevan.logistics.custom.dialog.goods;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.custom.dialog.BaseDialog;
import com.brinevan.logistics.util.AppUtils;

public class AlertDialogNoticeOverload extends BaseDialog implements View.OnClickListener {

    private TextView mContentTV;
    private Button mConfirmBtn;
    private LinearLayout mReadLlt;
    private TextView mSecondNumberTV;

    TimeCount time;

    public AlertDialogNoticeOverload(Activity activity) {
        super(activity, R.layout.alert_dialog_notice_overload);
        // The content and confirm views and the countdown row are looked up once from the inflated
        // layout and kept for setData, show and the timer callbacks.
        mContentTV = layout.findViewById(R.id.alert_dialog_notice_overload__content);
        mConfirmBtn = layout.findViewById(R.id.alert_dialog_notice_overload__confirm);
        mConfirmBtn.setOnClickListener(this);
        mReadLlt = layout.findViewById(R.id.alert_dialog_notice_overload__read__llt);
        mSecondNumberTV = layout.findViewById(R.id.alert_dialog_notice_overload__read__second_number);
    }

    /**
     * The caller's overload value is inserted into the red middle run, for example "49" gives
     * "...超过49吨...". It is used as text, so any string is accepted.
     */
    public void setData(String overload){
        String content = "<font color='#333333'>2023年9月13日国家交通运输部办公厅发布的《道路运输企业和城市客运企业安全生产重大事故隐患判定标准（试行）》要求：</font>" +
                "<font color='#EE0002'>2023年10月1日起开始道路普通货运企业所属货运车辆运输过程中违法装载导致车货总质量超过"+overload+"吨的判定为重大事故隐患，</font>" +
                "<font color='#333333'>拒不整改的构成危险作业罪；请广大司机严格遵守国家相关规定，保证作业运输过程合法合规，注意行车安全！</font>";
        // Html.fromHtml turns the three font runs into grey, red and grey coloured text.
        mContentTV.setText(Html.fromHtml(content));

        // Ten seconds in total with one tick per second; a new timer replaces any earlier one on
        // each call.
        time = new TimeCount(10000L, 1000L);
    }

    @Override
    public void onClick(View v) {
        // Taps that AppUtils treats as a rapid repeat are dropped, so one tap dismisses the dialog
        // only once.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.alert_dialog_notice_overload__confirm:
                dismiss();
                break;
        }
    }

    @Override
    public void show(){
        // The button is reset to disabled and the row made visible before each display, so a
        // reopened dialog makes the driver wait again.
        mConfirmBtn.setEnabled(false);
        mReadLlt.setVisibility(View.VISIBLE);

        // time stays null until setData runs, in which case nothing is started.
        if (null != time){
            time.start();
        }

        super.show();
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mReadLlt.setVisibility(View.GONE);

            mConfirmBtn.setEnabled(true);
            mConfirmBtn.setBackgroundResource(R.drawable.shape_blue_r_20);
            mConfirmBtn.setTextColor(mConfirmBtn.getResources().getColor(com.yyydjk.library.R.color.white));
            mConfirmBtn.setText("我知道了");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Whole seconds left, truncated by integer division; for example 4500 ms shows "4".
            mSecondNumberTV.setText((millisUntilFinished / 1000)+"");
        }
    }
}
