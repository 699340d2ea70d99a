/*
 * Shows each DicValueInfo as one item_dic_value row containing its value label, and sends clicks
 * on the row container to an OnItemChildClickListener.
 */
package com.brinevan.logistics.adapter;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;

import java.util.List;

public class DicValueAdapter extends BaseAdapter<DicValueInfo> {

    public DicValueAdapter(List<DicValueInfo> data) {
        super(R.layout.item_dic_value, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DicValueInfo item, int position) {

        helper.setText(R.id.item_dic_value__type, item.getValueLabel());
        helper.setOnClickListener(R.id.item_dic_value__llt, new OnItemChildClickListener());
    }
}
