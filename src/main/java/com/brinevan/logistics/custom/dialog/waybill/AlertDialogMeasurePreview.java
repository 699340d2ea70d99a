/*
 * Read-only dialog that lists AppointMeasureInfo entries in a vertical RecyclerView and closes
 * through a single cancel button. The constructor attaches a MeasuerPreviewAdapter built over
 * mList. setData refills that same list and hands it to the adapter.
 */
package com.brinevan.logistics.custom.dialog.waybill;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.AppointMeasureInfo;
import com.brinevan.logistics.adapter.waybill.MeasuerPreviewAdapter;
import com.brinevan.logistics.custom.dialog.BaseDialog;
import com.brinevan.logistics.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 量尺预览
 */

public class AlertDialogMeasurePreview extends BaseDialog implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private MeasuerPreviewAdapter mAdapter;
    /**
     * Backing list shared with the adapter. setData changes it in place so the adapter keeps the
     * same reference.
     */
    private List<AppointMeasureInfo> mList = new ArrayList<>();

    public AlertDialogMeasurePreview(Activity activity) {
        super(activity, R.layout.alert_dialog_measure_preview);

        layout.findViewById(R.id.alert_dialog_measure_preview__cancel).setOnClickListener(this);

        mRecyclerView = layout.findViewById(R.id.alert_dialog_measure_preview__recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new MeasuerPreviewAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        // Taps judged too quick after the previous one are ignored, including the cancel tap.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.alert_dialog_measure_preview__cancel:
                builder.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the old entries first, so each call replaces the list rather than adding to it.
     */
    public void setData(List<AppointMeasureInfo> list){
        mList.clear();
        mList.addAll(list);
        mAdapter.setNewData(mList);
    }
}
