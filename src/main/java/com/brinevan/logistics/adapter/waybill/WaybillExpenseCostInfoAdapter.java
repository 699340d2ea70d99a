/*
 * Shows each expense cost as a plain string in its own row, appending the yuan unit to whatever
 * text the list holds, so "150" becomes "150元".
 */
package com.brinevan.logistics.adapter.waybill;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class WaybillExpenseCostInfoAdapter extends BaseAdapter<String> {

    public WaybillExpenseCostInfoAdapter(List<String> list) {
        super(R.layout.item_waybill_expense_cost_info,list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s, int position) {
        baseViewHolder.setText(R.id.item_waybill_expense_cost_info__content,s+"元");
    }
}
