/*
 * Shows a web page in the system WebView with a title bar, a progress bar and a back button. The
 * title comes from the intent when one is given; otherwise it falls back to a fixed
 * customer-service label for type 1, or else follows the page's own title as it loads. Web and
 * file links stay inside the view while other schemes go to the system. Hardware back walks the
 * page history before closing, and the WebView is destroyed with the screen.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.btsteel.driversec.activity.R;

/**
 * 使用系统 WebView 的网页页面（路由 /bsul/driver/web_activity）。
 * extras：int "type"（0 普通网页/PDF，1 在线客服），"url"，"title"（没有时显示网页自身的标题）。
 * 网页里的 tel:/mailto: 等非 http 链接交给系统打开。
 */
@Route(path = "/bsul/driver/web_activity")
public class WebViewV2Activity extends Activity {

    private WebView mWebView;
    private TextView mTitleTV;
    private ProgressBar mProgressBar;
    /**
     * Read once in onCreate; onReceivedTitle later consults it so the customer-service label is
     * never replaced.
     */
    private int mType;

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

        mType = getIntent().getIntExtra("type", 0);
        // Declared final so the chrome client below can check whether a caller title was given.
        final String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTitleTV.setText(title);
        } else if (mType == 1) {
            mTitleTV.setText("在线客服");
        }

        WebSettings settings = mWebView.getSettings();
        // Scripts and DOM storage are enabled. Wide viewport with overview mode zooms out so the
        // page width fits the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web and file links load in this same view and are reported as handled, so no
                // external browser opens.
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
                    view.loadUrl(url);
                    return true;
                }
                // Any other scheme, such as tel: or mailto:, goes to the system as ACTION_VIEW. If
                // no app can open it, the click is silently dropped. True is still returned, so
                // the WebView never tries to load it itself.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar is hidden once progress reaches 100 and shown again when the next load
                // reports less.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page title is used only when no caller title was passed and this is not type
                // 1, so neither fixed title is overwritten.
                if (TextUtils.isEmpty(title) && mType != 1 && pageTitle != null) {
                    mTitleTV.setText(pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra("url");
        // Without a url extra the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; the screen closes only when no history is
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; the view must not be used after this.
        mWebView.destroy();
        super.onDestroy();
    }
}
