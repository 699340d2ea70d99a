/*
 * Lists gas gun numbers in the shared item_content row, appending the 号 suffix to each number.
 * Taps go to the adapter's child-click listener, and the last row drops its divider line.
 */
package com.brinevan.logistics.adapter.oilandgas;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.oilandgas.GasGun;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class SimpleGasGunAdapter extends BaseAdapter<GasGun> {
    public SimpleGasGunAdapter(List<GasGun> data) {
        super(R.layout.item_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GasGun item, int position) {
        holder.setText(R.id.item_content__content, item.getGunNo() + "号");
        holder.setOnClickListener(R.id.item_content__content, new OnItemChildClickListener());
        // The divider shows for every position except the last one, where position equals
        // getItemCount() - 1.
        holder.setVisible(R.id.item_content__line, (getItemCount() - 1) != position);
    }
}
