/*
 * Shows a non-cancelable dialog with a title, an HTML document in a WebView, and confirm and
 * cancel buttons. The constructor wires the views and configures the WebView, and callers then
 * supply the title and HTML through setTitle and setData before calling show. Confirm closes the
 * dialog before notifying the listener, while cancel only closes it.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * des： 委托收款书确认弹窗
 */
public class AlertDialogEntrustCollection implements View.OnClickListener {

    AlertDialog builder;
    TextView mTitle;
    TextView mConfirm;
    TextView mCancel;
    private RadioGroup mConfirmRG;
    private RadioButton mConfirmRB;
    private RadioButton mNoConfirmRB;

    private WebView mWebView;            //收款账户确认书

    public interface OnClickButtonListener {
        void onConfirm();
    }

    private OnClickButtonListener listener;

    public AlertDialogEntrustCollection(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_entrust_collection, null);

        builder = new AlertDialog.Builder(activity).create();
        builder.setView(view);
        builder.setCancelable(false); //点击外部不消失

        mTitle = view.findViewById(R.id.alert_dialog_entrust_collection__title);
        mConfirm = view.findViewById(R.id.alert_dialog_entrust_collection__confirm);
        mConfirm.setOnClickListener(this);
        mCancel = view.findViewById(R.id.alert_dialog_entrust_collection__cancel);
        mCancel.setOnClickListener(this);

        mConfirmRG = view.findViewById(R.id.alert_dialog_entrust_collection__confirm_rg);
        mConfirmRB = view.findViewById(R.id.alert_dialog_entrust_collection__confirm_rb);
        mNoConfirmRB = view.findViewById(R.id.alert_dialog_entrust_collection__no_confirm_rb);

        mWebView = view.findViewById(R.id.alert_dialog_entrust_collection__web_view);

        initWebView();

    }

    /**
     * Runs once from the constructor. It turns on JavaScript and DOM storage, turns off zoom, the
     * database and the app cache, and fits a single-column layout to the screen width with UTF-8
     * as the default encoding. It then loads an empty page so the view stays blank until setData
     * supplies content.
     */
    private void initWebView(){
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
            case R.id.alert_dialog_entrust_collection__cancel:
                builder.dismiss();
                break;
            case R.id.alert_dialog_entrust_collection__confirm:
                // Dismissal comes first, so the listener runs with the dialog already closed.
                builder.dismiss();
                if (null != listener) listener.onConfirm();
                break;
            default:
                break;
        }
    }


    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Renders the given HTML with a null base URL, so relative links or resources in it have no
     * base to resolve against; each call replaces the previous page.
     */
    public void setData(String data) {
        mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }
}
