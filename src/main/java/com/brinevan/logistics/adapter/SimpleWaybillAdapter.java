/*
 * Binds each waybill item into one of two row layouts: a single-waybill row when the item has no
 * entrustment form group id, or a main-waybill row holding a nested vertical list of its tasks.
 * convert picks the branch, switches which container is visible, and fills text through helper
 * methods for the waybill label, places, status and not-loaded warning. It then attaches the item
 * child click listener to whichever container is shown. Touches released on the nested list are
 * forwarded as a click on the main-waybill container, so both layouts report clicks through the
 * same listener path.
 */
package com.brinevan.logistics.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.logistics.adapter.taskgroup.SimpleTaskGroupTaskAdapter;

import java.util.List;

public class SimpleWaybillAdapter extends BaseAdapter<WayBillInfo> {

    public SimpleWaybillAdapter(List<WayBillInfo> datas) {
        super(R.layout.item_simple_waybill, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, WayBillInfo item, int position) {
        // Both containers are set explicitly in each branch because view holders are recycled, and
        // a row last bound as a group would otherwise keep its group layout visible.
        if (null == item.getEntrustmentFormGroupId()) {
            helper.setVisible(R.id.item_simple_waybill__llt, true);
            helper.setVisible(R.id.item_simple_waybill__task_group__llt, false);

            TextView waybillId = (TextView) helper.getView(R.id.item_simple_waybill__waybill_id);
            setWaybillIdView(waybillId, item);

            helper.setText(R.id.layout_load_place_and_unload_place__load_place__short_address,
                    TextUtils.isEmpty(item.getLoadingPlaceName()) ? "-" : item.getLoadingPlaceName());
            // City, district and detail are joined with no separator, and each missing part adds
            // an empty string, so the line can end up empty rather than falling back to "-" like
            // the short name; e.g. city "A", empty district and detail "B" give "AB".
            helper.setText(R.id.layout_load_place_and_unload_place__load_place__address,
                    (TextUtils.isEmpty(item.getLoadingCityName()) ? "" : item.getLoadingCityName()) + (TextUtils.isEmpty(item.getLoadingDistName()) ? "" : item.getLoadingDistName()) + (TextUtils.isEmpty(item.getLoadingDetailAdr()) ? "" : item.getLoadingDetailAdr()));
            helper.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address,
                    (!TextUtils.isEmpty(item.getUnloadingPlaceName()) ? item.getUnloadingPlaceName() : "-"));
            helper.setText(R.id.layout_load_place_and_unload_place__unload_place__address,
                    (TextUtils.isEmpty(item.getUnloadingCityName()) ? "" : item.getUnloadingCityName()) + (TextUtils.isEmpty(item.getUnloadingDistName()) ? "" : item.getUnloadingDistName()) + (TextUtils.isEmpty(item.getUnloadingDetailAdr()) ? "" : item.getUnloadingDetailAdr()));
            helper.setText(R.id.item_simple_waybill__status, getStatus(item.getTaskStatus()));

            setNotLoadWarmView(helper, item);

            helper.setOnClickListener(R.id.item_simple_waybill__llt, new OnItemChildClickListener());
        } else {
            helper.setVisible(R.id.item_simple_waybill__llt, false);
            helper.setVisible(R.id.item_simple_waybill__task_group__llt, true);

            helper.setText(R.id.item_simple_waybill__task_group__task_group_id, "主运单号：" + item.getTaskGroup().getTaskGroupNo());

            setTaskGroupView(helper, item, position);

            helper.setOnClickListener(R.id.item_simple_waybill__task_group__llt, new OnItemChildClickListener());
        }
    }

    /**
     * 设置运单id
     */
    private void setWaybillIdView(TextView waybillId, WayBillInfo item) {
        // 承运商任务
        if (item.getExecutorType() == 3 || item.getExecutorType() == 4) {
            waybillId.setText("运单：" + item.getTaskNo() + "(承运商)");
            return;
        }

        // 平台任务
        if (item.getExecutorType() == 1) {
            if (item.getBizType() == 5) {// 生产运单
                waybillId.setText("运单：" + item.getTaskNo() + "(生产)");
            } else {
                waybillId.setText("运单：" + item.getTaskNo() + "(平台)");
            }
            return;
        }

        // Any executor type other than 1, 3 or 4 falls through to here and shows the task number
        // with no suffix.
        waybillId.setText("运单：" + item.getTaskNo());
    }

    /**
     * 设置未装货警告
     */
    private void setNotLoadWarmView(BaseViewHolder helper, WayBillInfo item) {
        // Hiding the view when there is no message keeps a warning from an earlier item off a
        // recycled row.
        if (TextUtils.isEmpty(item.getNotLoadWarnMsg())) {
            helper.setVisible(R.id.item_simple_waybill__not_load_warn_msg, false);
        } else {
            helper.setVisible(R.id.item_simple_waybill__not_load_warn_msg, true);
            helper.setText(R.id.item_simple_waybill__not_load_warn_msg, item.getNotLoadWarnMsg());
        }
    }

    /**
     * 设置主运单
     */
    private void setTaskGroupView(final BaseViewHolder helper, WayBillInfo item, int position) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.item_simple_waybill__task_group__recycler_view);
        // 点击子列表时转为点击整个主运单条目
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP triggers the forwarded click, so a tap clicks once; returning
                // false leaves the event to the RecyclerView's own handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    helper.getView(R.id.item_simple_waybill__task_group__llt).performClick();
                }
                return false;
            }
        });
        // A new layout manager and a new task adapter are created on every bind, replacing
        // whatever the recycled RecyclerView held before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SimpleTaskGroupTaskAdapter adapter = new SimpleTaskGroupTaskAdapter(item.getTaskGroup().getTasks());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Maps status codes to labels: 0 is "待接单", 1–2 "待装货", 3–4 "待卸货", 5–6 "待确认", 7–10 "已完成", and -1
     * "取消"; any other code, e.g. 11, returns an empty string, so the status view shows nothing.
     */
    private CharSequence getStatus(int taskStatus) {
        if (taskStatus == 0) {
            return "待接单";
        }
        if (taskStatus == 1 || taskStatus == 2) {
            return "待装货";
        }
        if (taskStatus == 3 || taskStatus == 4) {
            return "待卸货";
        }
        if (taskStatus == 6 || taskStatus == 5) {
            return "待确认";
        }
        if (taskStatus == 7 || taskStatus == 8 || taskStatus == 9 || taskStatus == 10) {
            return "已完成";
        }
        if (taskStatus == -1) {
            return "取消";
        }
        return "";
    }
}
