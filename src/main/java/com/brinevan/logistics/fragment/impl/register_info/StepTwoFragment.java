/*
 * Second guide page, where the user picks one of two business types. Each pick is debounced, sent
 * as a click tracking record, and posted on the default EventBus as a RegisterInfoEvent naming the
 * vehicle step to show next. Alongside, the page reports reading time as pairs of page_read_time
 * records: type "1" on entering with a fresh UUID, and type "0" on leaving with the same UUID.
 * onResume, onPause and setUserVisibleHint all open and close these pairs through the shared
 * enterPageMark field.
 */
package com.brinevan.logistics.fragment.impl.register_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.event.user.RegisterInfoEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.util.AppUtils;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择业务
 */
public class StepTwoFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "==track==引导页-引导流程-车辆信息-选择业务";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_step_two, null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mBizTypeDravinoLlt = view.findViewById(R.id.fragment_step_two__biz_type__dravino);
        mBizTypeDravinoLlt.setOnClickListener(this);

        mBizTypeNormalLlt = view.findViewById(R.id.fragment_step_two__biz_type__normal);
        mBizTypeNormalLlt.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    private View view;

    private LinearLayout mBizTypeDravinoLlt, mBizTypeNormalLlt;

    @Override
    public void onClick(View v) {
        // When AppUtils.isFastDoubleClick() flags a rapid repeat tap, the click is dropped, so one
        // choice does not post two step events.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            // The dravino panel leads to StepVehicle_BG and the normal panel to
            // StepVehicle_Normal; any other id does nothing.
            case R.id.fragment_step_two__biz_type__dravino:
                trackDraviNo();
                EventBus.getDefault().post(new RegisterInfoEvent(RegisterInfoEvent.Event.StepVehicle_BG));
                break;

            case R.id.fragment_step_two__biz_type__normal:
                trackNormal();
                EventBus.getDefault().post(new RegisterInfoEvent(RegisterInfoEvent.Event.StepVehicle_Normal));
                break;
        }
    }

    /**
     * UUID that ties an enter record to its exit record; null means no enter record is currently
     * open.
     */
    private String enterPageMark = null;

    @Override
    public void onResume() {
        super.onResume();
        TrackUtil.log(TAG, "车辆信息-选择业务onResume，显示状态：" + getUserVisibleHint());
        // Requiring a null mark keeps onResume from opening a second pair when setUserVisibleHint
        // already opened one. For example, the hint turns true and sets a mark, then onResume sees
        // it non-null and sends nothing.
        if (getUserVisibleHint() && enterPageMark == null) {
            TrackUtil.log(TAG, "车辆信息-选择业务onResume，记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-选择业务");
            trackInfo.setPageEventType("1");

            enterPageMark = UUID.randomUUID().toString();

            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackUtil.log(TAG, "车辆信息-选择业务onPause，显示状态：" + getUserVisibleHint());
        // Only a visible page closes its pair here. The exit record carries the current mark,
        // which is then cleared so the next onResume opens a new pair.
        if (getUserVisibleHint()) {
            TrackUtil.log(TAG, "车辆信息-选择业务onPause，记录退出时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-选择业务");
            trackInfo.setPageEventType("0");

            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
            enterPageMark = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TrackUtil.log(TAG, "车辆信息-选择业务设置显示状态：" + (isVisibleToUser ? "可见" : "不可见"));

        // Before the fragment is attached, getContext() is null, so nothing is sent and
        // enterPageMark stays unset. The enter record is then sent by onResume once the page
        // resumes while visible.
        if (isVisibleToUser && getContext() != null) {
            enterPageMark = UUID.randomUUID().toString();

            TrackUtil.log(TAG, "车辆信息-选择业务记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-选择业务");
            trackInfo.setPageEventType("1");
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
        } else if (enterPageMark != null) {
            TrackUtil.log(TAG, "车辆信息-选择业务记录退出时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-选择业务");
            trackInfo.setPageEventType("0");
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
            enterPageMark = null;
        }
    }

    private void trackDraviNo() {
        TrackUtil.log(TAG, "点击了包钢业务");
        String trackEventId = "guide_dravino";

        track(trackEventId);
    }


    private void trackNormal() {
        TrackUtil.log(TAG, "点击了一般业务");
        String trackEventId = "guide_normal";
        track(trackEventId);
    }

    /**
     * Shared builder for the two click records. Unlike the read-time records, it sets no page
     * event type and no enter mark.
     */
    private void track(String trackEventId) {
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId(trackEventId);
        trackInfo.setBusinessType("guide");
        trackInfo.setPageMark(getClass().getCanonicalName());
        trackInfo.setPageName("引导页-引导流程-车辆信息-选择业务");
        TrackUtil.track(getContext(), trackInfo);
    }

}
