/*
 * Lists oil number names from price detail entries in the shared item_content row. Each entry's
 * getOilNoName becomes the row text, taps go to the child-click listener, and the divider line is
 * hidden under the final row.
 */
package com.brinevan.logistics.adapter.oilandgas;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.oilandgas.GasOilPriceDetail;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class SimpleOilNoAdapter extends BaseAdapter<GasOilPriceDetail> {
    public SimpleOilNoAdapter(List<GasOilPriceDetail> data) {
        super(R.layout.item_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GasOilPriceDetail item, int position) {
        holder.setText(R.id.item_content__content, item.getOilNoName());
        holder.setOnClickListener(R.id.item_content__content, new OnItemChildClickListener());
        holder.setVisible(R.id.item_content__line, (getItemCount() - 1) != position);
    }
}
