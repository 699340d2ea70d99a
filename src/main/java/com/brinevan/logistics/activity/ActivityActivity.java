/*
 * Shows a titled screen whose body is a WebView loading app_activity.jsp under Config.Read_DOMAIN.
 * The back area in the title bar only finishes the screen.
 */
package com.brinevan.logistics.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.util.Config;

/**
 * 活动（列表页的活动入口打开的 H5 页面）
 */
public class ActivityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity);
        TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setText("活动");
        RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView web_activity = (WebView) findViewById(R.id.web_activity);
        // A plain WebViewClient makes links tapped in the page load inside this WebView instead of
        // being handed to an external browser.
        web_activity.setWebViewClient(new WebViewClient());
        web_activity.loadUrl(Config.Read_DOMAIN + "/app_activity.jsp");
    }
}
