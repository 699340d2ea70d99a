/*
 * Hosts a multi-step real-name registration as five fragments in a ViewPager, with a separate step
 * indicator driven by Logic_Register_Step. Progress arrives as RegisterInfoEvent posts on
 * EventBus. This activity maps each event to a pager page and an indicator step, and it
 * unregisters in onDestroy. Leaving by the toolbar or the back key posts RefreshRealNameEvent
 * before finishing. Each resume and pause sends a paired page-time tracking event.
 */
package com.brinevan.logistics.activity.impl.user.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.business_logic.user.register.Logic_Register_Step;
import com.brinevan.logistics.event.user.RefreshRealNameEvent;
import com.brinevan.logistics.event.user.RegisterInfoEvent;
import com.brinevan.logistics.fragment.impl.register_info.StepOneFragment;
import com.brinevan.logistics.fragment.impl.register_info.StepThreeFragment;
import com.brinevan.logistics.fragment.impl.register_info.StepTwoDravinoFragment;
import com.brinevan.logistics.fragment.impl.register_info.StepTwoFragment;
import com.brinevan.logistics.fragment.impl.register_info.StepTwoNormalFragment;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/bsul/driver/user_info/register_info_activity")
public class RegisterInfoActivity extends RequestParentActivity {
    private ViewPager mViewPager;
    ArrayList<Fragment> mFragments;
    private SupportFragmentAdapter mSupFraAdapter;
    /**
     * Holds the last requested page. It starts at -1 so the first refreshPos call always moves the
     * pager.
     */
    private int mPosition = -1;
    private Logic_Register_Step logicRegisterStep;

    private StepOneFragment mStepOneFragment;                                                       //基本信息页
    private StepTwoFragment mStepTwoFragment;                                                       //车辆信息页
    private StepTwoDravinoFragment mStepTwoDravinoFragment;                                                       //车辆信息页
    private StepTwoNormalFragment mStepTwoNormalFragment;
    private StepThreeFragment mStepThreeFragment;                                                   //提交成功页
    public static final String TAG = "==track==引导页-引导流程";
    /**
     * A random id created in onResume and sent with both the enter and exit page-time events so
     * the two can be matched.
     */
    private String enterPageMark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setCustomTitle("实名认证");
        // The toolbar's navigation button sends a guide_back event before taking the same exit
        // path as the back key. The back key itself sends no tracking event.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                track();

                back();
            }
        });
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_register_info;
    }

    @Override
    protected void beforeOnCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void onRequest() {
        whenRequestSuccess();
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.activity_register_info__view_pager);
        // The step indicator is built from the content view, so the layout must already be set
        // when initView runs.
        logicRegisterStep = new Logic_Register_Step(getContentView());
    }

    @Override
    protected void initData() {
        // Index 0 starts at the basic info page with step 0 shown. Any other value jumps straight
        // to page 3, the StepTwoNormalFragment, with step 1, skipping the first page.
        int index = getIntent().getIntExtra("index", 0);

        // The pages and adapter are created here, before the first refreshPos call moves the
        // pager.
        setViewPageType();
        if (index == 0) {
            refreshPos(index);
            logicRegisterStep.setStepView(index);                                                   //设置进度布局
        } else {
            refreshPos(3);
            logicRegisterStep.setStepView(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RegisterInfoEvent registerInfoEvent) {
        // Pages 1 to 3 are alternative vehicle pages, and all of them show step 1 on the
        // indicator. StepFinish shows page 4 with step 2. Any other event is ignored.
        if (registerInfoEvent.getEvent() == RegisterInfoEvent.Event.StepVehicle) {
            //设置界面显示第二项
            refreshPos(1);
            logicRegisterStep.setStepView(1);
        } else if (registerInfoEvent.getEvent() == RegisterInfoEvent.Event.StepVehicle_BG) {
            //设置界面显示第三项
            refreshPos(2);
            logicRegisterStep.setStepView(1);
        } else if (registerInfoEvent.getEvent() == RegisterInfoEvent.Event.StepVehicle_Normal) {
            //设置界面显示第四项
            refreshPos(3);
            logicRegisterStep.setStepView(1);
        } else if (registerInfoEvent.getEvent() == RegisterInfoEvent.Event.StepFinish) {
            //设置界面显示第五项
            refreshPos(4);
            logicRegisterStep.setStepView(2);
        }
    }

    private void setViewPageType() {
        mFragments = new ArrayList<Fragment>();
        mStepOneFragment = new StepOneFragment();
        mStepTwoFragment = new StepTwoFragment();
        mStepTwoDravinoFragment = new StepTwoDravinoFragment();
        mStepTwoNormalFragment = new StepTwoNormalFragment();
        mStepThreeFragment = new StepThreeFragment();
        mFragments.add(0, mStepOneFragment);
        mFragments.add(1, mStepTwoFragment);
        mFragments.add(2, mStepTwoDravinoFragment);
        mFragments.add(3, mStepTwoNormalFragment);
        mFragments.add(4, mStepThreeFragment);

        mSupFraAdapter = new SupportFragmentAdapter(
                getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mSupFraAdapter);
        // The limit equals the page count, so all five fragments stay created while the pager
        // switches between them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    /**
     * ViewPager切换页面
     */
    public void refreshPos(int pos) {
        // A repeat request for the current page is ignored. mPosition only changes here, so pager
        // moves made elsewhere do not update it.
        if (mPosition == pos) {
            return;
        }
        mPosition = pos;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(pos);
        }
    }

    private void back() {
        // The event is posted before the screen closes on every exit through back().
        EventBus.getDefault().post(new RefreshRealNameEvent());
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //转发给当前页的Fragment
        mFragments.get(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        TrackUtil.log(TAG, "进入RegisterInfoActivity页面：onResume");

        // Page event type "1" here marks entering the page and "0" in onPause marks leaving. Both
        // events carry the same fresh enterPageMark.
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("page_read_time");
        trackInfo.setBusinessType("guide");
        trackInfo.setPageMark(RegisterInfoActivity.this.getClass().getCanonicalName());
        trackInfo.setPageName("引导页-引导流程");
        trackInfo.setPageEventType("1");
        this.enterPageMark = UUID.randomUUID().toString();
        trackInfo.setEnterPageMark(this.enterPageMark);

        TrackUtil.track(this, trackInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();

        TrackUtil.log(TAG, "退出RegisterInfoActivity页面：onPause");

        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("page_read_time");
        trackInfo.setBusinessType("guide");
        trackInfo.setPageMark(RegisterInfoActivity.this.getClass().getCanonicalName());
        trackInfo.setPageName("引导页-引导流程");
        trackInfo.setPageEventType("0");
        trackInfo.setEnterPageMark(this.enterPageMark);

        TrackUtil.track(this, trackInfo);

        // Cleared so that each resume starts a new pairing id.
        this.enterPageMark = null;
    }

    /**
     * ==============================埋点====================================
     */
    private void track() {
        TrackUtil.log(TAG, "点击了返回");

        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("guide_back");
        trackInfo.setBusinessType("guide");
        trackInfo.setPageMark(RegisterInfoActivity.this.getClass().getCanonicalName());
        trackInfo.setPageName("引导页-引导流程");

        TrackUtil.track(RegisterInfoActivity.this, trackInfo);
    }
}
