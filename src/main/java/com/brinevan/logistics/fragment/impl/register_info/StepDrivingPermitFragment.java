/*
 * Inflates the driving-permit step layout and hooks up its single next button. When AppUtils does
 * not report a fast double click, each tap posts a RegisterInfoEvent with Click_Next on the
 * default EventBus, and subscribers decide what follows. The step fetches no data, since
 * startToFetchData and initData do nothing.
 */
package com.brinevan.logistics.fragment.impl.register_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.event.user.RegisterInfoEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class StepDrivingPermitFragment extends BaseFragment implements View.OnClickListener {
    private View view;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_step_driving_permit, null);
        initView(view);
        initData();
        return view;
    }

    @Override
    protected void startToFetchData(View rootView, Bundle savedInstanceState) {

    }

    private void initView(View view) {
        view.findViewById(R.id.fragment_step_driving_permit__next).setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        // A tap that AppUtils reports as a fast double click returns here, so no Click_Next event
        // is posted for it.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fragment_step_driving_permit__next:
                EventBus.getDefault().post(new RegisterInfoEvent(RegisterInfoEvent.Event.Click_Next));
                break;
        }
    }
}
