/*
 * Shows a web page in a WebView, taking the address from the routed "flag" argument. initView
 * inflates the layout and runs ARouter injection so that mFlag is filled. It then binds the
 * WebView and calls initData, which turns the flag into a URL, enables JavaScript and cookies,
 * keeps link navigation inside the view and loads the page. Injection has to happen before
 * initData, because initData reads mFlag.
 */
package com.brinevan.logistics.fragment.impl.oilandgas;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.fragment.BaseFragment;

/**
 * <p>Description : 已加油，加气 fragment
 *
 */

@Route(path = "/bsul/driver/car_service/add_oil_detail_activity/fragment_consumed")
public class ConsumedFragment extends BaseFragment {

    private WebView mWebView;

    private View view;

    private String url;

    String mFlag;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_consumed,  null);
        ARouter.getInstance().inject(this);
        initView(view);

        initData();
        return view;
    }

    private void initView(View view) {
        mWebView = (WebView) view.findViewById(R.id.fragment_consumed__web_view);
    }

    private void initData() {
        if (mFlag.contains("http:") || mFlag.contains("https:")) {
            url = mFlag;
        } else {
            url = "https://" + mFlag;
        }

        System.out.println(">>>>>>> url : " + url);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.setWebViewClient(new WebViewClient() {
            // Loading the URL in the same view and returning true keeps every link navigation
            // inside this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // createInstance must run before CookieSyncManager.getInstance() is called, or getInstance
        // throws.
        CookieSyncManager.createInstance(view.getContext());
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.getSettings().setSavePassword(false);
    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }


}
