/*
 * Shows the points-rules page: a titled screen whose WebView loads the address from
 * Config.H5.getIntegralRule(), with a back area that finishes the screen.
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
 * 积分规则（H5 页面）
 */
public class IntegralGuizeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_guize);
        TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setText("积分规则");
        RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView web_rules = (WebView) findViewById(R.id.web_rules);
        // A plain WebViewClient keeps links opened from the rules page inside this WebView rather
        // than launching a browser.
        web_rules.setWebViewClient(new WebViewClient());
        web_rules.loadUrl(Config.H5.getIntegralRule());
    }
}
