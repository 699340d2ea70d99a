/*
 * Binds the sub-waybills of a task group into rows showing the task number, the loading and
 * unloading places, and a warning when a waybill has not been loaded. Place names fall back to "-"
 * when empty. Each full address joins city, district and detail, skipping any part that is empty.
 */
package com.brinevan.logistics.adapter.taskgroup;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.taskgroup.SimpleSubWaybillInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class SimpleTaskGroupTaskAdapter extends BaseAdapter<SimpleSubWaybillInfo> {
    public SimpleTaskGroupTaskAdapter(List<SimpleSubWaybillInfo> data) {
        super(R.layout.item_simple_task_group_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleSubWaybillInfo item, int position) {
        //运单编号
        helper.setText(R.id.item_simple_task_group_task__task_no, "运单：" + item.getTaskNo() + "(平台)");
        //装车地
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__short_address,
                TextUtils.isEmpty(item.getLoadingPlaceName()) ? "-" : item.getLoadingPlaceName());
        // Parts are joined without separators. For city "A", an empty district and detail "B", the
        // row shows "AB"; if all three are empty it shows an empty string.
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__address,
                (TextUtils.isEmpty(item.getLoadingCityName()) ? "" : item.getLoadingCityName()) +
                        (TextUtils.isEmpty(item.getLoadingDistName()) ? "" : item.getLoadingDistName()) +
                        (TextUtils.isEmpty(item.getLoadingDetailAdr()) ? "" : item.getLoadingDetailAdr()));
        //卸车地
        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address,
                !TextUtils.isEmpty(item.getUnloadingPlaceName()) ? item.getUnloadingPlaceName() : "-");
        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__address,
                (TextUtils.isEmpty(item.getUnloadingCityName()) ? "" : item.getUnloadingCityName()) +
                        (TextUtils.isEmpty(item.getUnloadingDistName()) ? "" : item.getUnloadingDistName()) +
                        (!TextUtils.isEmpty(item.getUnloadingDetailAdr()) ? item.getUnloadingDetailAdr() : ""));
        //未装车提示
        setNotLoadWarmView(helper, item);
    }

    //未装车提示
    private void setNotLoadWarmView(BaseViewHolder helper, SimpleSubWaybillInfo item) {
        // The warning view is hidden for a null or empty message and shown again otherwise,
        // because holders are reused between rows.
        if (TextUtils.isEmpty(item.getNotLoadWarnMsg())) {
            helper.setVisible(R.id.item_simple_task_group_task__not_load_warn_msg, false);
            return;
        }
        helper.setVisible(R.id.item_simple_task_group_task__not_load_warn_msg, true);
        helper.setText(R.id.item_simple_task_group_task__not_load_warn_msg, item.getNotLoadWarnMsg());
    }
}
