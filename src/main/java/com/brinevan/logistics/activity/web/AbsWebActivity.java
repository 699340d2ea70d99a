/*
 * A base screen for web pages that subclasses customise through hooks. onCreate reads position and
 * url from the intent and sets up the WebView and its progress bar. It then calls init, then
 * addJavascriptInterface, and only afterwards loads whatever address mUrl holds, so a subclass can
 * still replace the address. On destroy, cancle runs before the WebView is destroyed.
 */
package com.brinevan.logistics.activity.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brinevan.logistics.util.PrefsUtils;
import com.btsteel.driversec.activity.R;

/**
 * 系统 WebView 网页页面的基类：标题栏(title，返回 rlayout_back，标题 tv_title_content，
 * 右侧按钮 add_car_exchange) + WebView。
 * 地址取 intent 的 "url"，子类也可在 {@link #addJavascriptInterface()} 里用 {@link #setUrl(String)} 指定；
 * "position" 区分子类要注入的 JS 对象。顺序：init() → addJavascriptInterface() → 加载地址；销毁时 cancle()。
 */
public abstract class AbsWebActivity extends Activity {

    /**
     * Set in onCreate before any hook runs, so subclasses can already use it in init.
     */
    protected PrefsUtils prefsUtils;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Taken from the position extra, defaulting to 0. Subclasses read it through getmPosition to
     * decide what to inject.
     */
    private int mPosition;
    /**
     * Starts as the intent's url and can be replaced with setUrl until the load in onCreate.
     * Calling setUrl after that load changes nothing on screen.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abs_web);
        prefsUtils = PrefsUtils.getInstance();
        mPosition = getIntent().getIntExtra("position", 0);
        mUrl = getIntent().getStringExtra("url");

        mWebView = (WebView) findViewById(R.id.activity_abs_web__web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.activity_abs_web__progress);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Every link loads inside this WebView and is reported as handled.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar when the page finishes, even if the progress callback never
                // reported 100.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });

        // init runs before addJavascriptInterface, and both run before the first load, so injected
        // objects are in place when the page's scripts start.
        init();
        addJavascriptInterface();
        // If the address is empty or missing after both hooks, the view stays blank.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    public WebView getmWebView() {
        return mWebView;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * 指定要加载的地址（在 addJavascriptInterface() 中调用，随后加载）
     */
    public void setUrl(String url) {
        this.mUrl = url;
    }

    /** 注入页面需要的 JS 对象、设置标题栏 */
    public abstract void addJavascriptInterface();

    /** 加载前的初始化（子类需要时覆盖） */
    public void init() {
    }

    /** 页面销毁时的清理（子类需要时覆盖） */
    public void cancle() {
    }

    @Override
    protected void onDestroy() {
        // Subclass cleanup runs first, while the WebView still exists.
        cancle();
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
