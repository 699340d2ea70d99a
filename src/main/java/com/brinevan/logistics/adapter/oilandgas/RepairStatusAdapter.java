/*
 * Binds repair orders to list rows. For each order, convert fills in the status, order number,
 * vehicle, category, company and planned entry time. The leader and repairer sections appear only
 * when those names are present, and the action button's label and visibility follow the status
 * code. Clicks on the action button and on the row container both go to the adapter's child-click
 * listener, so a handler has to tell them apart by view id.
 */
package com.brinevan.logistics.adapter.oilandgas;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.oilandgas.RepairOrder;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * Rows use the item_repair_status layout, and the list passed in is handed to BaseAdapter as the
 * row data.
 */
public class RepairStatusAdapter extends BaseAdapter<RepairOrder> {
    public RepairStatusAdapter(List<RepairOrder> data) {
        super(R.layout.item_repair_status, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RepairOrder item, int position) {
        //order status
        TextView orderStatusTV = (TextView) holder.getView(R.id.item_repair_status__status);
        setOrderStatusView(orderStatusTV, item);
        //order no
        TextView orderNoTV = (TextView) holder.getView(R.id.item_repair_status__order_no);
        setOrderNoView(orderNoTV, item);
        //vehicle number
        TextView vehicleNumberTV = (TextView) holder.getView(R.id.item_repair_status__vehicle_number);
        setVehicleNumberView(vehicleNumberTV, item);
        //repair leader
        setRepairLeaderView(holder, item);
        //repairer
        setRepairerView(holder, item);
        //repair category
        TextView repairCategoryTV = (TextView) holder.getView(R.id.item_repair_status__repair_category);
        setRepairCategoryView(repairCategoryTV, item);
        //repair company
        TextView repairCompanyTV = (TextView) holder.getView(R.id.item_repair_status__repair_company);
        setRepairCompanyView(repairCompanyTV, item);
        //expect into factory time
        TextView expectIntoFactoryTimeTV = (TextView) holder.getView(
                R.id.item_repair_status__expect_into_factory_time);
        setExpectIntoFactoryTimeView(expectIntoFactoryTimeTV, item);
        //button
        Button button = (Button) holder.getView(R.id.item_repair_status__cancel);
        setButtonView(button, item);
        //set onItemChildClickListener
        holder.setOnClickListener(R.id.item_repair_status__cancel, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.item_repair_status__llt, new OnItemChildClickListener());
    }

    //order status
    private void setOrderStatusView(TextView tv, RepairOrder item) {
        // Maps the string status codes 10 through 70 to fixed labels. TextUtils.equals compares by
        // content, so a null status matches none of them.
        if (TextUtils.equals(item.getStatus(), "10")) {
            tv.setText("待分配");
        } else if (TextUtils.equals(item.getStatus(), "20")) {
            tv.setText("待接单");
        } else if (TextUtils.equals(item.getStatus(), "30")) {
            tv.setText("维修中");
        } else if (TextUtils.equals(item.getStatus(), "40")) {
            tv.setText("待验收");
        } else if (TextUtils.equals(item.getStatus(), "50")) {
            tv.setText("已完成/已验收");
        } else if (TextUtils.equals(item.getStatus(), "60")) {
            tv.setText("已撤单");
        } else if (TextUtils.equals(item.getStatus(), "70")) {
            tv.setText("审核退回");
        }
    }

    //order no
    private void setOrderNoView(TextView tv, RepairOrder item) {
        tv.setText(item.getOverhaulOrder());
    }

    //vehicle number
    private void setVehicleNumberView(TextView tv, RepairOrder item) {
        tv.setText(item.getVehicleNo());
    }

    //repair leader
    private void setRepairLeaderView(BaseViewHolder holder, RepairOrder item) {
        // The whole leader row is hidden, not just emptied, when the name is null or empty. The
        // other branch sets it visible again because holders are reused for other orders.
        if (TextUtils.isEmpty(item.getOverhaulGroupName())) {
            holder.setVisible(R.id.item_repair_status__repair_leader__llt, false);
            return;
        }
        holder.setVisible(R.id.item_repair_status__repair_leader__llt, true);
        holder.setText(R.id.item_repair_status__repair_leader, item.getOverhaulGroupName());
    }

    //repairer
    private void setRepairerView(BaseViewHolder holder, RepairOrder item) {
        // Follows the same rule as the leader row: the repairer row is hidden when the name is
        // null or empty and shown otherwise.
        if (TextUtils.isEmpty(item.getOverhaulerPerson())) {
            holder.setVisible(R.id.item_repair_status__repairer__llt, false);
            return;
        }
        holder.setVisible(R.id.item_repair_status__repairer__llt, true);
        holder.setText(R.id.item_repair_status__repairer, item.getOverhaulerPerson());
    }

    //repair category
    private void setRepairCategoryView(TextView tv, RepairOrder item) {
        tv.setText(item.getOverhaulType());
    }

    //repair company
    private void setRepairCompanyView(TextView tv, RepairOrder item) {
        tv.setText(item.getOverhaulCompany());
    }

    //expect into factory time
    private void setExpectIntoFactoryTimeView(TextView tv, RepairOrder item) {
        tv.setText(item.getPlanInTime());
    }

    //button text and background
    private void setButtonView(Button button, RepairOrder item) {
        // Codes 10 and 20 always get the cancel button, enabled and visible.
        if (TextUtils.equals(item.getStatus(), "10") || TextUtils.equals(item.getStatus(), "20")) {
            button.setBackgroundResource(R.drawable.shape_jb_button_blue_r_4);
            button.setText("撤单");
            button.setEnabled(true);
            button.setVisibility(View.VISIBLE);
            return;
        }

        // Code 30 also allows cancelling, unless the repair company equals the single company name
        // compared here. In that case control falls through and the button ends up invisible.
        if (TextUtils.equals(item.getStatus(), "30") && !TextUtils.equals("检修分公司", item.getOverhaulCompany())) {
            button.setBackgroundResource(R.drawable.shape_jb_button_blue_r_4);
            button.setText("撤单");
            button.setEnabled(true);
            button.setVisibility(View.VISIBLE);
            return;
        }
        // Code 40 gives the same button the acceptance label, so a click handler must check the
        // order status and not only the view id.
        if (TextUtils.equals(item.getStatus(), "40")) {
            button.setBackgroundResource(R.drawable.shape_jb_button_blue_r_4);
            button.setText("验收");
            button.setEnabled(true);
            button.setVisibility(View.VISIBLE);
            return;
        }
        // INVISIBLE keeps the button's space, so the row layout does not shift between statuses.
        // Each earlier branch resets enabled and visible because a reused holder may have been
        // hidden here.
        button.setVisibility(View.INVISIBLE);
    }
}
