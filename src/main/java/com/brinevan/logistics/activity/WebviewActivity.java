/*
 * Shows an agreement or rules page in the system WebView with a title bar, a progress bar and a
 * back button. getTitleOfType maps a type code from the intent to a fixed title. When it gives
 * none, mFixedTitle stays false and the page's own title fills the bar as it loads. Every link
 * loads inside the same view, hardware back walks the page history first, and the WebView is
 * destroyed with the screen.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * 用系统 WebView 显示协议/规则等网页。地址取 extra "url_text"，标题按 extra "type"：
 * "1" 承运合同，"2" 运输协议，"3" 进厂录入，"4" 隐私政策，"6" 交易规则；其他类型显示网页自身的标题。
 */
public class WebviewActivity extends Activity {

    private WebView mWebView;
    private TextView mTitleTV;
    private ProgressBar mProgressBar;
    /**
     * True when the type mapped to a known title; onReceivedTitle checks it so a fixed title is
     * never replaced.
     */
    private boolean mFixedTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mTitleTV = (TextView) findViewById(R.id.activity_webview__title);
        mProgressBar = (ProgressBar) findViewById(R.id.activity_webview__progress);
        mWebView = (WebView) findViewById(R.id.activity_webview__web_view);
        findViewById(R.id.activity_webview__back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String title = getTitleOfType(getIntent().getStringExtra("type"));
        // Example: type "4" yields a title, so the page title is ignored. Type "5", or no type at
        // all, yields "", so the page title is shown instead.
        mFixedTitle = !TextUtils.isEmpty(title);
        // For unknown types this sets an empty title until the page reports its own.
        mTitleTV.setText(title);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, whatever its scheme, is loaded in this view and marked handled, so
                // nothing opens outside the app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!mFixedTitle && title != null) {
                    mTitleTV.setText(title);
                }
            }
        });

        // The address extra here is url_text, not url as in the other web screens.
        String url = getIntent().getStringExtra("url_text");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Only the listed codes map to a title; null, "5" or any other value gives "", which onCreate
     * treats as no fixed title.
     */
    private static String getTitleOfType(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case "1":
                return "承运合同";
            case "2":
                return "运输协议";
            case "3":
                return "进厂录入";
            case "4":
                return "隐私政策";
            case "6":
                return "交易规则";
            default:
                return "";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // History comes first; the screen closes only when there is no page left to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
