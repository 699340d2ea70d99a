/*
 * Shows a settings screen with three rows (privacy policy, transport agreement, trading rules).
 * Tapping a row opens WebviewActivity with that document's URL from ChannelData and a type string.
 * Click handling is attached in afterOnCreate, and onClick chooses the document by view id after
 * dropping rapid repeat taps.
 */
package com.brinevan.logistics.activity.impl.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.WebviewActivity;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.util.AppUtils;

@Route(path = "/bsul/driver/setting/law_and_rules_activity")
public class LawAndRulesActivity extends RequestParentActivity implements View.OnClickListener {
    @Override
    protected int contentLayoutId() {
        return R.layout.activity_law_and_rules;
    }


    @Override
    protected void beforeOnCreate() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        setCustomTitle("法律条款与平台规则");
    }

    @Override
    protected void afterOnCreate() {
        // Wired here rather than in initView, which is empty; onClick's switch expects exactly
        // these three ids.
        findViewById(R.id.activity_law_and_rules__privacy_policy__llt).setOnClickListener(this);//隐私政策
        findViewById(R.id.activity_law_and_rules__service_agreement__llt).setOnClickListener(this);//运输协议
        findViewById(R.id.activity_law_and_rules__trade_rules__llt).setOnClickListener(this);//交易规则
    }

    @Override
    protected void onRequest() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Drops a tap that AppUtils judges too soon after the previous one, so a double tap does
        // not open the same page twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            // Each case builds a fresh Intent carrying a URL and a type string ("4", "2" or "6");
            // keep each URL paired with its own type when adding or reordering entries.
            case R.id.activity_law_and_rules__privacy_policy__llt: {
                //隐私政策
                Intent skipWebView1 = new Intent(this, WebviewActivity.class);
                skipWebView1.putExtra("url_text", ChannelData.getPrivacyPolicy());
                skipWebView1.putExtra("type", "4");
                startActivity(skipWebView1);
            }
            break;
            case R.id.activity_law_and_rules__service_agreement__llt: {
                //运输协议
                Intent skipWebView2 = new Intent(this, WebviewActivity.class);
                skipWebView2.putExtra("url_text", ChannelData.getTransportAgreement());
                skipWebView2.putExtra("type", "2");
                startActivity(skipWebView2);
            }
            break;
            case R.id.activity_law_and_rules__trade_rules__llt: {
                //交易规则
                Intent skipWebView3 = new Intent(this, WebviewActivity.class);
                skipWebView3.putExtra("url_text", ChannelData.getTradeRule());
                skipWebView3.putExtra("type", "6");
                startActivity(skipWebView3);
            }
            break;
            // Any other view id reaching this listener is ignored.
            default:
                break;
        }
    }
}
