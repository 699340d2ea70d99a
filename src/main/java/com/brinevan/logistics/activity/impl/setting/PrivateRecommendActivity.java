/*
 * Lets the user turn personalized recommendations on or off with one switch. The switch state is
 * kept under the preference key "private_recommend", which defaults to true when unset. Each
 * change is saved first and then announced as a PrivateRecommendEvent on the default EventBus, so
 * other screens can react.
 */
package com.brinevan.logistics.activity.impl.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.event.setting.PrivateRecommendEvent;
import com.brinevan.logistics.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/bsul/driver/setting/private_recommend_activity")
public class PrivateRecommendActivity extends RequestParentActivity {
    @Override
    protected int contentLayoutId() {
        return R.layout.activity_private_recommend;
    }


    @Override
    protected void beforeOnCreate() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        setCustomTitle("个性化设置");
    }

    @Override
    protected void afterOnCreate() {
        mPrivateRecommend = (Switch) findViewById(R.id.activity_private_recommend__private_recommend_switch);
        // The listener is attached before setChecked, so restoring the saved value also fires it
        // whenever that value differs from the switch's current state. The same value is then
        // written again and an event is posted.
        mPrivateRecommend.setOnCheckedChangeListener(mPrivateRecommendListener);
        mPrivateRecommend.setChecked(PrefsUtils.getInstance().getBoolVFromKey("private_recommend", true));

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
    protected boolean createAfterRequestSuccess() {
        return false;
    }

    /**
     * Package-private and assigned in afterOnCreate, so it is null before that hook runs.
     */
    Switch mPrivateRecommend;
    private CompoundButton.OnCheckedChangeListener mPrivateRecommendListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Saved before posting, so a subscriber that reads the preference when the event
            // arrives sees the new value.
            PrefsUtils.getInstance().setValue("private_recommend",isChecked);
            EventBus.getDefault().post(new PrivateRecommendEvent());
        }
    };
}
