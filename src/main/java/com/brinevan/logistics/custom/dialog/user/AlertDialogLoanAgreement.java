/*
 * Shows the loan agreement text in a non-cancelable dialog and allows agreement only after both a
 * countdown and a scroll to the end. The constructor inflates the layout, fills in the text and
 * registers a scroll listener that keeps isSlipBottom current. show() disables confirm and, on its
 * first call, starts a 10-second TimeCount whose onFinish re-enables the button. onClick reports
 * the user's choice through the optional OnClickButtonListener, which the caller sets with
 * setListener before the user taps.
 */
package com.brinevan.logistics.custom.dialog.user;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.ToastUtils;

/**
 * description ：确认借款协议弹窗
 * project name：bsul
 */
public class AlertDialogLoanAgreement implements View.OnClickListener {
    AlertDialog builder;
    TextView mContentTV;
    private NestedScrollView mScrollView;
    Button mCancelBtn;
    Button mConfirmBtn;
    OnClickButtonListener listener;
    /**
     * Created on the first show() and then kept, so on later shows its presence only marks that
     * the wait has already happened.
     */
    TimeCount time;
    /**
     * True only while the scroll offset is at the bottom; scrolling back up clears it, so the
     * confirm check always reads the latest position.
     */
    private boolean isSlipBottom;

    public AlertDialogLoanAgreement(Activity context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_loan_agreement, null);
        builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(contentView);
        builder.setCancelable(false);

        mScrollView = contentView.findViewById(R.id.alert_dialog_loan_agreement__scroll_view);
        mContentTV = contentView.findViewById(R.id.alert_dialog_loan_agreement__dialog_content);
        mContentTV.setText(R.string.collet_purpose_statement_1);
        // NestedScrollView.setOnScrollChangeListener works on every API level, so isSlipBottom is
        // updated on all versions.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached once scrollY covers the part of the text that is taller
                // than the viewport. For example, text 1500 px high in a 600 px view needs scrollY
                // >= 900. If the text is shorter than the view, the difference is negative and any
                // scroll change sets the flag.
                if (scrollY >= (mContentTV.getHeight() - mScrollView.getHeight())) {
                    isSlipBottom = true;
                } else {
                    isSlipBottom = false;
                }
            }
        });

        mCancelBtn = contentView.findViewById(R.id.alert_dialog_loan_agreement__cancel);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn = contentView.findViewById(R.id.alert_dialog_loan_agreement__confirm);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_loan_agreement__cancel:
                builder.dismiss();
                // Stopping the countdown keeps onTick and onFinish from updating the button after
                // the dialog has closed.
                time.cancel();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.alert_dialog_loan_agreement__confirm:
                // Confirm is refused with a toast until the user has scrolled to the end, even
                // after the countdown has enabled the button.
                if (!isSlipBottom) {
                    ToastUtils.showShortToast("请您滑到底部后点击同意并填写");
                    return;
                }
                builder.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public void show() {
        // The button is reset before the dialog shows, so a reopened dialog never starts out
        // enabled with stale text.
        mConfirmBtn.setEnabled(false);
        mConfirmBtn.setText("10s");

        builder.show();
        if (time == null) {
            time = new TimeCount(10000, 1000);//构造CountDownTimer对象
            time.start();//开始计时
        } else {
            // On a repeated show the countdown does not run again, and the button is enabled at
            // once.
            mConfirmBtn.setText("同意");
            mConfirmBtn.setEnabled(true);
        }
    }

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    public interface OnClickButtonListener {
        void onCancel();

        void onConfirm();
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mConfirmBtn.setText("同意");
            mConfirmBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates the seconds, so 9400 ms left shows as "9s".
            mConfirmBtn.setText(millisUntilFinished / 1000 + "s");
        }

    }

}
