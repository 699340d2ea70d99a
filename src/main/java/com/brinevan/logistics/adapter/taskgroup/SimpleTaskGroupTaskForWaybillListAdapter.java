/*
 * Binds a task group's sub-waybills for the waybill list. It shows the same place fields as the
 * simpler task row, plus vehicle, goods, customer, the entrusted loading window and one timestamp.
 * The timestamp depends on task status: status 0 shows the assignment time and any other status
 * shows the order-taking time, so exactly one of those two rows is visible. setData supplies two
 * values shared by all rows, which decide whether the order-taking time comes from the group or
 * from each task.
 */
package com.brinevan.logistics.adapter.taskgroup;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.taskgroup.SimpleSubWaybillInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.util.List;

public class SimpleTaskGroupTaskForWaybillListAdapter extends BaseAdapter<SimpleSubWaybillInfo> {
    /**
     * Null until setData is called; only the value 1 selects the group-level order-taking time.
     */
    private Integer whePreWaybill;
    /**
     * A raw time string, formatted through DateUtils.SwitchCreateTime2 when shown; an empty value
     * displays "-".
     */
    private String orderTakingTime;
    public SimpleTaskGroupTaskForWaybillListAdapter(List<SimpleSubWaybillInfo> data) {
        super(R.layout.item_simple_task_group_task_for_waybill_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleSubWaybillInfo item, int position) {
        //运单编号
        helper.setText(R.id.item_simple_task_group_task_for_waybill_list__task_no, "运单：" + item.getTaskNo() + "(平台)");
        //装车地
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__short_address,
                TextUtils.isEmpty(item.getLoadingPlaceName()) ? "-" : item.getLoadingPlaceName());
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
        //交车车牌
        helper.setText(R.id.item_simple_task_group_task_for_waybill_list__vehicle, item.getVehicleNo());
        //货物名称
        helper.setText(R.id.item_simple_task_group_task_for_waybill_list__goods_name, item.getGoodsItemName());
        //客户名称
        helper.setText(R.id.item_simple_task_group_task_for_waybill_list__customer_name, item.getClientName());
        //委托装车日期
        setEntrustLoadDate(helper, item);
        //接单时间
        setOrderTime(helper, item);
        //分配时间
        setAssignDate(helper, item);
    }

    /**
     * Only stores the two values and does not refresh the list. Rows already on screen keep their
     * old text until they are bound again.
     */
    public void setData(Integer whePreWaybill,String orderTakingTime){
        this.whePreWaybill = whePreWaybill;
        this.orderTakingTime = orderTakingTime;
    }

    //委托装车日期
    private void setEntrustLoadDate(BaseViewHolder helper, SimpleSubWaybillInfo item) {
        if (TextUtils.isEmpty(item.getEntrustLoadingDateStr())) {
            helper.setVisible(R.id.item_simple_task_group_task_for_waybill_list__entrust_load_date__llt, false);
            return;
        }
        helper.setVisible(R.id.item_simple_task_group_task_for_waybill_list__entrust_load_date__llt, true);
        // With an end time, the text becomes a range of the form start至end; without one, only the
        // start is shown. The whole row is hidden when the start is empty, even if an end exists.
        if(TextUtils.isEmpty(item.getEntrustLoadingDateEndTimeStr())){
            helper.setText(R.id.item_simple_task_group_task_for_waybill_list__entrust_load_date,
                    item.getEntrustLoadingDateStr());
        } else {
            helper.setText(R.id.item_simple_task_group_task_for_waybill_list__entrust_load_date,
                    item.getEntrustLoadingDateStr() + "至" + item.getEntrustLoadingDateEndTimeStr());
        }
    }

    //接单时间
    private void setOrderTime(BaseViewHolder helper, SimpleSubWaybillInfo item) {
        // Status 0 hides the order-time row. setAssignDate uses the opposite test, so the two rows
        // never show together.
        if (item.getTaskStatus() == 0) {
            helper.setVisible(R.id.item_simple_task_group_task_for_waybill_list__order_time__llt, false);
            return;
        }
        helper.setVisible(R.id.item_simple_task_group_task_for_waybill_list__order_time__llt, true);
        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw. For the value 1, every row shows the same group time, or "-" if it is empty.
        // Otherwise each row formats its own task creation time.
        if(whePreWaybill != null && whePreWaybill == 1){
            helper.setText(R.id.item_simple_task_group_task_for_waybill_list__order_time, TextUtils.isEmpty(orderTakingTime) ? "-" : DateUtils.SwitchCreateTime2(orderTakingTime));
        } else {
            helper.setText(R.id.item_simple_task_group_task_for_waybill_list__order_time, DateUtils.SwitchCreateTime2(item.getTaskCreateTime()));
        }
    }

    //分配时间
    private void setAssignDate(BaseViewHolder helper, SimpleSubWaybillInfo item) {
        if (item.getTaskStatus() != 0) {
            helper.setVisible(R.id.item_simple_task_group_task_for_waybill_list__assign_time__llt, false);
            return;
        }
        helper.setVisible(R.id.item_simple_task_group_task_for_waybill_list__assign_time__llt, true);
        // The assignment time is the same task creation time that a non-zero status would show as
        // the order time.
        helper.setText(R.id.item_simple_task_group_task_for_waybill_list__assign_time,
                DateUtils.SwitchCreateTime2(item.getTaskCreateTime()));
    }
}
