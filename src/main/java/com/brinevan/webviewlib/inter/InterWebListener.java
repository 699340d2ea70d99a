package com.brinevan.webviewlib.inter;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

/**
 * 网页加载过程的监听
 */
public interface InterWebListener {

    /** 加载出错，errorCode 为错误类型 */
    void showErrorView(int errorCode);

    /** 收到网页标题 */
    void showTitle(String title);

    /** 加载进度 0-100 */
    void startProgress(int newProgress);

    /** 加载完成，隐藏进度条 */
    void hindProgressBar();

    /** 开始加载页面 */
    void onPageStarted(WebView webView, String url, Bitmap favicon);
}
