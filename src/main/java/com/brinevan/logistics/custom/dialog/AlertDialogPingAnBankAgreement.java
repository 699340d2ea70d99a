/*
 * Shows a non-cancelable agreement dialog that loads its page into a WebView through setData and
 * locks the confirm button for five seconds after each show(). show() puts back the confirm
 * button's original background and starts a new TimeCount. The timer's ticks update the countdown
 * label, and its finish unlocks the button by setting isClick. onClick checks that flag before
 * passing confirm to the listener. Cancel stops the timer, closes the dialog and notifies the
 * listener.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * 平安协议弹窗
 */
public class AlertDialogPingAnBankAgreement implements View.OnClickListener {


    AlertDialog builder;

    /**
     * 同意协议
     */
    TextView mConfirm;

    /**
     * 同意协议锁定时的背景
     */
    private Drawable mLockedBackground;

    /**
     * webview
     */
    private WebView mWebView;

    private OnClickButtonListener listener;

    TimeCount time;

    public AlertDialogPingAnBankAgreement(Activity activity) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_ping_an_bank_agreement, null);

        builder = new AlertDialog.Builder(activity).create();
        builder.setView(layout);
        builder.setCancelable(false);

        layout.findViewById(R.id.alert_dialog_ping_an_bank_agreement__cancel).setOnClickListener(this);
        mConfirm = layout.findViewById(R.id.alert_dialog_ping_an_bank_agreement__confirm);
        mConfirm.setOnClickListener(this);
        // The button's layout background is kept as the locked look, so show() can restore it
        // after onFinish swapped in the blue drawable on an earlier showing.
        mLockedBackground = mConfirm.getBackground();

        mWebView = layout.findViewById(R.id.alert_dialog_ping_an_bank_agreement__web_view);

        initWebView();
    }

    /**
     * webView初始化
     */
    private void initWebView() {

        // 支持javascript
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        // 支持DOM存储
        settings.setDomStorageEnabled(true);
        //关闭数据库存储
        settings.setDatabaseEnabled(false);
        //关闭浏览器缓存
        settings.setAppCacheEnabled(false);
        // 加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        settings.setDefaultTextEncodingName("UTF-8");
        //单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        //放大
        settings.setTextSize(WebSettings.TextSize.LARGEST);
        //放大280%
        settings.setTextZoom(280);

    }

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    public interface OnClickButtonListener {

        /**
         * 取消
         */
        void onCancel();

        /**
         * 确定
         */
        void onConfirm();
    }

    public void show() {
        // A new timer of 5000 ms with 1000 ms ticks is made on each show, so reopening the dialog
        // locks confirm again for the full five seconds.
        time = new TimeCount(5000, 1000);
        mConfirm.setBackgroundDrawable(mLockedBackground);
        time.start();

        builder.show();
    }

    public void dismiss() {
        builder.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_ping_an_bank_agreement__cancel:
                time.cancel();
                builder.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.alert_dialog_ping_an_bank_agreement__confirm:
                // Confirm is ignored while the countdown runs; if show() was never called, time is
                // null and the click goes through. Confirm does not dismiss the dialog, so closing
                // it after onConfirm is left to the listener through dismiss().
                if ((time != null) && !time.isClick) {
                    return;
                }
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    /**
     * 防点击
     */
    private class TimeCount extends CountDownTimer {

        /**
         * Read by onClick to decide whether confirm may pass; it is false from construction until
         * onFinish.
         */
        public boolean isClick = false;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds left come from integer division, so 3,400 ms remaining shows as 3s.
            mConfirm.setText("同意协议（" + millisUntilFinished / 1000 + "s）");
            isClick = false;
        }

        @Override
        public void onFinish() {
            mConfirm.setText("同意协议");
            // Replaces the locked background; show() puts mLockedBackground back before the next
            // countdown.
            mConfirm.setBackgroundResource(R.drawable.shape_jb_button_blue_r_5);
            isClick = true;
        }
    }

    /**
     * 设置平安协议的webview
     *
     * @param url 协议路径
     */
    public void setData(String url) {
        // The page loads separately from the countdown, so the five-second lock still runs even
        // while the agreement is loading.
        mWebView.loadUrl(url);
    }
}
