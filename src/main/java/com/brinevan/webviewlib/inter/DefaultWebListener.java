/*
 * Implements every listener callback as an empty method, so an anonymous subclass can override
 * only the events it cares about and ignore the rest.
 */
package com.brinevan.webviewlib.inter;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

/**
 * {@link InterWebListener} 的空实现，使用方只覆盖需要的方法
 */
public class DefaultWebListener implements InterWebListener {

    @Override
    public void showErrorView(int errorCode) {
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void startProgress(int newProgress) {
    }

    @Override
    public void hindProgressBar() {
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }
}
