/*
 * Wraps a subclass's view with a title bar. onCreateView builds the view through initView, hands
 * the title text view to setTitle, and either wires the back area to backOnclick or hides it, as
 * backIsShow decides.
 */
package com.brinevan.logistics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;

/**
 * 可设置title
 * 
 */
public abstract class WithTitleFragment extends BaseFragment {

    private TextView titleTV;
    private RelativeLayout backIV;

    public abstract void setTitle(TextView titleView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from initView must contain both tv_title_content and rlayout_back, since both
        // are used without a null check.
        View v = initView(inflater, container, savedInstanceState);
        titleTV = (TextView)v.findViewById(R.id.tv_title_content);
        setTitle(titleTV);

        backIV = (RelativeLayout)v.findViewById(R.id.rlayout_back);

        if (backIsShow())
            backIV.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    backOnclick();
                }
            });
        else {
            // INVISIBLE keeps the back area's space, so the title does not shift.
            backIV.setVisibility(View.INVISIBLE);
        }

        return v;
    }

    protected abstract boolean backIsShow();

    protected abstract void backOnclick();
}
