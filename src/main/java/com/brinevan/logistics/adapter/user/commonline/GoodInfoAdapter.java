/*
 * Lists GoodInfo entries in the shared item_dic_value layout, one goods item name per row, with
 * clicks on the row container reported through OnItemChildClickListener.
 */
package com.brinevan.logistics.adapter.user.commonline;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.commline.GoodInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class GoodInfoAdapter extends BaseAdapter<GoodInfo> {

    public GoodInfoAdapter(List<GoodInfo> datas) {
        super(R.layout.item_dic_value,datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GoodInfo item, int position) {
        // Uses the same view ids as CustomerAdapter, so both lists share one row design.
        viewHolder.setText(R.id.item_dic_value__type, item.getGoodsItemName());
        viewHolder.setOnClickListener(R.id.item_dic_value__llt,new OnItemChildClickListener());
    }
}
