/*
 * Final page of the guide flow: a tap on its one button sends a finish tracking record, posts a
 * RefreshRealNameEvent on the default EventBus for any subscribers, and closes the host activity.
 */
package com.brinevan.logistics.fragment.impl.register_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.event.user.RefreshRealNameEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;

import org.greenrobot.eventbus.EventBus;

public class StepThreeFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "==track==引导页-引导流程-完成认证";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_step_three, null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        ok = view.findViewById(R.id.fragment__step_three__ok);
        ok.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    private View view;

    private Button ok;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment__step_three__ok) {
            // The tracking record and the event are both issued before finish(), while
            // getContext() and getActivity() still refer to the host.
            track();
            EventBus.getDefault().post(new RefreshRealNameEvent());
            getActivity().finish();
        }
    }

    /**
     * Builds one click record with event id guide_step_three_finish, business type guide, the
     * class's canonical name as page mark and the fixed page name, then hands it to TrackUtil with
     * the current context.
     */
    private void track() {
        TrackUtil.log(TAG, "点击了完成按钮");
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("guide_step_three_finish");
        trackInfo.setBusinessType("guide");
        trackInfo.setPageMark(getClass().getCanonicalName());
        trackInfo.setPageName("引导页-引导流程-完成认证");
        TrackUtil.track(getContext(), trackInfo);
    }

}
