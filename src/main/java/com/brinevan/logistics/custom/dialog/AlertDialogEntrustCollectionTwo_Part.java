/*
 * Shows a non-cancelable dialog with an HTML document in a WebView and a single confirm button.
 * The constructor configures the WebView and leaves it blank, and setData loads the content.
 * Confirm closes the dialog and then notifies the listener, which AlertDialogEntrustCollectionTwo
 * uses to mark the document as read. No method here closes the dialog other than the confirm
 * handler.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * des： 委托收款书确认弹窗
 */
public class AlertDialogEntrustCollectionTwo_Part implements View.OnClickListener {

    AlertDialog builder;
    TextView mConfirm;
    private WebView mWebView;            //收款账户确认书

    public interface OnClickButtonListener {
        void onConfirm();
    }

    private OnClickButtonListener listener;

    public AlertDialogEntrustCollectionTwo_Part(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_entrust_collection_two_part, null);

        builder = new AlertDialog.Builder(activity).create();
        builder.setView(view);
        builder.setCancelable(false); //点击外部不消失

        mConfirm = view.findViewById(R.id.alert_dialog_entrust_collection_two_part__confirm);
        mConfirm.setOnClickListener(this);
        mWebView = view.findViewById(R.id.alert_dialog_entrust_collection_two_part__web_view);

        initWebView();
    }

    /**
     * Turns on JavaScript and DOM storage, turns off zoom, the database and the app cache, and
     * fits a single-column layout to the screen width with UTF-8 as the default encoding. It then
     * loads an empty page, so nothing shows until setData is called.
     */
    private void initWebView() {
        //基础设置
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); //启用JS
        webSettings.setUseWideViewPort(true); //适配屏幕
        // 不支持缩放
        webSettings.setSupportZoom(false);
        //打开本地缓存提供JS调用，注意路径
        webSettings.setDomStorageEnabled(true);
        //内置缓存机制
        webSettings.setDatabaseEnabled(false);
        //是否打开缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        mWebView.loadData("", "text/html", "UTF-8");
        //移除密码保存的请求
        webSettings.setSavePassword(false);
    }

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    public void show() {
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_entrust_collection_two_part__confirm:
                // Dismissal happens before the callback, so the listener sees the dialog already
                // closed.
                builder.dismiss();
                if (null != listener) listener.onConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * Each call replaces the displayed page. The null base URL leaves relative references in the
     * HTML without a base to resolve against.
     */
    public void setData(String data) {
        mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

}
