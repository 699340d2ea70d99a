/*
 * Inflates the fragment_wait_add_oil layout and returns it as the view. initView and
 * startToFetchData have empty bodies, so nothing is bound or fetched beyond the static layout.
 */
package com.brinevan.logistics.fragment.impl.oilandgas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.fragment.BaseFragment;

/**
 * <p>Description : 待加油,加气 fragment
 *
 */

public class WaitAddOilFragment extends BaseFragment {

    private View view;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wait_add_oil, null);
        initView(view);

        return view;
    }

    private void initView(View view) {

    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {
    }

}
