/*
 * Inflates the recharge-record layout and returns it as the fragment's view. Both the private
 * initView hook and startToFetchData are empty, so the screen shows only the layout's static
 * content and fetches no data.
 */
package com.brinevan.logistics.fragment.impl.oilandgas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.fragment.BaseFragment;

/**
 * <p>Description : 充值记录 fragment
 *
 */

public class RechargeRecordFragment extends BaseFragment {

    private View view;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_recharge_record,  null);
         initView(view);
        return view;
    }

    private void initView(View view) {

    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }


}
