/*
 * Shows a dialog that lists work-load entries in a vertical RecyclerView. The list's height is
 * fixed from the item count so that short lists fit exactly and long ones scroll. The constructor
 * copies the caller's list into the adapter's backing list, and only the cancel button closes the
 * dialog.
 */
package com.brinevan.logistics.custom.dialog.goods;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.WorkLoadInfo;
import com.brinevan.logistics.adapter.goods.WorkLoadInfoAdapter;
import com.brinevan.logistics.custom.dialog.BaseDialog;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertDialogWorkLoadInfo extends BaseDialog implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private WorkLoadInfoAdapter mAdapter;

    private List<WorkLoadInfo> mList = new ArrayList<>();

    public AlertDialogWorkLoadInfo(Activity activity, List<WorkLoadInfo> list) {
        super(activity, R.layout.alert_dialog_work_load_info);

        layout.findViewById(R.id.alert_dialog_work_load_info__cancel).setOnClickListener(this);

        mRecyclerView = layout.findViewById(R.id.alert_dialog_work_load_info__recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //列表总高度最多300dp，超过的部分可以上下滑动查看
        int heightDp = list.size() > 4 ? 300: list.size() *60;
        // Converted to pixels with DensityUtils for the current screen density, and set before the
        // adapter is attached so the first layout uses it.
        mRecyclerView.getLayoutParams().height = DensityUtils.dp2px(activity,heightDp);

        // The adapter works on this copy, so later changes to the caller's list do not reach the
        // dialog.
        mList.addAll(list);
        mAdapter = new WorkLoadInfoAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void show(){
        super.show();
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap is ignored instead of calling dismiss a second time.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.alert_dialog_work_load_info__cancel:
                builder.dismiss();
                break;
        }
    }
}
