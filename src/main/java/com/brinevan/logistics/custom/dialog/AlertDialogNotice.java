/*
 * Shows a non-cancelable notice whose title and HTML body come from a NoticeInfo, with a confirm
 * button that stays disabled while a countdown of the notice's display seconds runs. setContent
 * must run with non-null info before show, because it reads the duration and creates the timer
 * that show starts. When the countdown ends the button is enabled. If the notice does not require
 * manual closing, the dialog then dismisses itself and fires the same confirm callback as a button
 * press.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.NoticeInfo;

public class AlertDialogNotice implements View.OnClickListener
{
    AlertDialog builder;
    int surplusTime;//剩余显示时间(单位秒)
    int isManualShutdown;//是否手工关闭弹窗0:否 1:是

    TextView mTitle;
    WebView mMessage;
    TextView mBtn;
    OnButtonListener listener;
    /**
     * Created by setContent from the current surplusTime; show starts it.
     */
    TimeCount time;

    public AlertDialogNotice(Activity activity)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_notice, null);
        builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(view);
        builder.setCancelable(false);
        mTitle = view.findViewById(R.id.alert_dialog_notice__title);
        mMessage = view.findViewById(R.id.alert_dialog_notice__content);
        mBtn=view.findViewById(R.id.alert_dialog_notice__button);
        mBtn.setOnClickListener(this);
        // Disabled until the countdown finishes, so the notice cannot be dismissed early.
        mBtn.setEnabled(false);
        initWebView();
    }

    public AlertDialogNotice setContent(NoticeInfo info)
    {
        if (info==null)
        {
            return this;
        }
        surplusTime = info.getPopupShowTime();
        isManualShutdown = info.getIsManualShutdown();
        mTitle.setText(info.getPopupTitle());
        // With no base URL or history entry, the HTML string is rendered as UTF-8 text/html.
        mMessage.loadDataWithBaseURL(null,info.getPopupCopy(),"text/html","UTF-8",null);
        // For example, a show time of 5 gives 5000 ms with a tick every 1000 ms.
        time=new TimeCount(surplusTime*1000,1000);
        return this;
    }

    public void show()
    {
        builder.show();
        time.start();
    }

    public void setButtonListener(OnButtonListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId()==R.id.alert_dialog_notice__button)
        {
            builder.dismiss();
            if (null != listener)
            {
                listener.confirm();
            }
        }
    }

    /**
     * 接口回调监听
     */
    public interface OnButtonListener
    {
        void confirm();
    }

    /**
     * Bound to the main looper, so the runnable below updates views on the UI thread.
     */
    Handler handler =new Handler(Looper.getMainLooper());

    Runnable refreshNoticDialogRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Each run shows the remaining seconds, decrements them and posts itself again one
            // second later; starting at 3 it shows 3s, 2s and 1s, then reaches the finish branch.
            if (surplusTime > 0)
            {
                mBtn.setTextColor(mBtn.getResources().getColor(R.color.grey_9E9E9E));
                mBtn.setText("我知道了（"+surplusTime + "s"+"）");
                mBtn.setEnabled(false);
                surplusTime--;
                handler.postDelayed(refreshNoticDialogRunnable, 1000);
            } else
            {
                mBtn.setEnabled(true);
                mBtn.setTextColor(mBtn.getResources().getColor(R.color.common_blue));
                mBtn.setText("我知道了");
                // 0 means the notice closes by itself; any other value leaves it open until the
                // button is pressed.
                if (isManualShutdown==0)
                {
                    builder.dismiss();
                    if (null != listener)
                    {
                        listener.confirm();
                    }
                }
            }
        }
    };



    private class TimeCount extends CountDownTimer
    {

        public TimeCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish()
        {
            mBtn.setEnabled(true);
            mBtn.setTextColor(mBtn.getResources().getColor(R.color.common_blue));
            mBtn.setText("我知道了");
            // An automatic close notifies the listener just as a button press does.
            if (isManualShutdown==0)
            {
                builder.dismiss();
                if (null != listener)
                {
                    listener.confirm();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            mBtn.setTextColor(mBtn.getResources().getColor(R.color.grey_9E9E9E));
            // Integer division floors the remaining time, so 4999 ms left reads 4s.
            mBtn.setText("我知道了（"+millisUntilFinished / 1000 + "s"+"）");
            mBtn.setEnabled(false);
        }
    }

    private void initWebView()
    {
        WebSettings webSettings = mMessage.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);                           //将图片调整到适合webview的大小
        webSettings.setSupportZoom(false);                              //是否可支持缩放
        webSettings.setDomStorageEnabled(true);                         //设置 DOM storage API 是否是可用的
        webSettings.setDatabaseEnabled(false);                          //设置是否启用数据库存储API
        webSettings.setAppCacheEnabled(false);                          //设置是否启用缓存APP
        webSettings.setLoadsImagesAutomatically(true);                  //是否下载图片资源
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Starts the view on an empty page until setContent loads the notice.
        mMessage.loadData("", "text/html", "UTF-8");
        webSettings.setSavePassword(false);
    }
}
