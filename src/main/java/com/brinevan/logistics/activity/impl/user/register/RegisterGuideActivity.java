/*
 * Shows a real-name verification guide page: a tip with one phrase in bold and two buttons. The
 * verify button opens the register info screen with the index this page received, then closes this
 * page. The step button only closes it. Both taps send a tracking event first, and quick repeat
 * taps are dropped.
 */
package com.brinevan.logistics.activity.impl.user.register;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.util.AppUtils;

@Route(path = "/bsul/driver/user_info/register_guide_activity")
public class RegisterGuideActivity extends RequestParentActivity implements View.OnClickListener {

    private TextView mTips2TV;
    public static final String TAG = "==track==引导页-首页";
    /**
     * Read from the launching intent, 0 when absent, and passed on unchanged to the register info
     * screen.
     */
    int index;

    @Override
    protected void beforeOnCreate() {
        setCustomTitle("实名认证");
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_register_guide;
    }


    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void onRequest() {
        // No request is made here; success is reported straight away.
        whenRequestSuccess();
    }

    @Override
    protected void initView() {
        mTips2TV = (TextView) findViewById(R.id.activity_register_guide__tip_2);
        findViewById(R.id.activity_register_guide__verify__go_to_verify).setOnClickListener(this);
        findViewById(R.id.activity_register_guide__verify__step).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        index = getIntent().getIntExtra("index", 0);
        // setContent needs mTips2TV, which initView assigns.
        setContent(mTips2TV);
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.activity_register_guide__verify__go_to_verify:
            {
                //埋点
                trackGuideImmediateVerify();

                ARouter.getInstance().build("/bsul/driver/user_info/register_info_activity")
                        .withInt("index", index).navigation();

                finish();
            }
            break;
            case R.id.activity_register_guide__verify__step: {
                //埋点
                trackGuideSkip();

                finish();
            }
            break;
        }
    }

    /**
     * Bolds the first occurrence of the key string from resources inside the text view's current
     * text. For the text "abcKEYdef" and the key "KEY", indexOf gives 3 and the bold span covers 3
     * to 6. If the key is missing, indexOf returns -1 and the text is set back without any span.
     */
    private void setContent(TextView mTextview) {
        //使用Resources.getString()方法
        String orgin_sText = mTextview.getText().toString();
        String orgin_sKey = mTextview.getResources().getString(
                R.string.real_name_verify_tips_2_key);
        SpannableStringBuilder ssb = new SpannableStringBuilder(orgin_sText);
        int form = orgin_sText.indexOf(orgin_sKey);
        if (form >= 0) {
            ssb.setSpan(new StyleSpan(Typeface.BOLD), form, form
                    + orgin_sKey.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        mTextview.setText(ssb);
    }

    /**
     * ==============================埋点====================================
     */
    private void trackGuideImmediateVerify() {
        TrackUtil.log(TAG, "点击了立即认证");
        track("guide_immediate_verify");
    }

    private void trackGuideSkip() {
        TrackUtil.log(TAG, "点击了跳过");
        track("guide_skip");
    }

    /**
     * Both tracking events share the business type "guide", this class's canonical name as the
     * page mark and the same page name; only the event id differs.
     */
    private void track(String trackEventId) {
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId(trackEventId);
        trackInfo.setBusinessType("guide");
        trackInfo.setPageMark(RegisterGuideActivity.this.getClass().getCanonicalName());
        trackInfo.setPageName("引导页-首页");

        TrackUtil.track(RegisterGuideActivity.this, trackInfo);
    }
}
