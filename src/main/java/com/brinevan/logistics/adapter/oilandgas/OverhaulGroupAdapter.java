/*
 * Shows each OverhaulGroup's team leader in the item_dic_value row layout and reports taps on the
 * row container through OnItemChildClickListener.
 */
package com.brinevan.logistics.adapter.oilandgas;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.oilandgas.OverhaulGroup;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class OverhaulGroupAdapter extends BaseAdapter<OverhaulGroup> {

    public OverhaulGroupAdapter(List<OverhaulGroup> data) {
        super(R.layout.item_dic_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OverhaulGroup item, int position) {
        // The team leader is the only field of the group that is displayed.
        helper.setText(R.id.item_dic_value__type, item.getTeamLeader());
        helper.setOnClickListener(R.id.item_dic_value__llt, new OnItemChildClickListener());
    }
}
