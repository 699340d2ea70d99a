/*
 * Shows fuel type names as a clickable list in the shared item_content row. Each row's text comes
 * from getOilTypeStr, taps go to the child-click listener, and the divider line is hidden under
 * the last row.
 */
package com.brinevan.logistics.adapter.oilandgas;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.oilandgas.OilTypeInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class SimpleFuelTypeAdapter extends BaseAdapter<OilTypeInfo> {
    public SimpleFuelTypeAdapter(List<OilTypeInfo> data) {
        super(R.layout.item_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OilTypeInfo item, int position) {
        holder.setText(R.id.item_content__content, item.getOilTypeStr());
        holder.setOnClickListener(R.id.item_content__content, new OnItemChildClickListener());
        // With 3 items, getItemCount() - 1 is 2, so positions 0 and 1 keep the divider and
        // position 2 hides it.
        holder.setVisible(R.id.item_content__line, (getItemCount() - 1) != position);
    }
}
