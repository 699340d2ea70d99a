/*
 * Binds each VehicleInfo to the shared one-line item layout, showing its vehicle number and
 * sending taps on that text to the base adapter's child-click listener.
 */
package com.brinevan.logistics.adapter.factory;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class VehicleAdapter extends BaseAdapter<VehicleInfo> {

    public VehicleAdapter(List<VehicleInfo> data) {
        super(R.layout.item_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleInfo item, int position) {
        helper.setText(R.id.item_content__content, item.getVehicleNo());
        helper.setOnClickListener(R.id.item_content__content, new OnItemChildClickListener());
        // The divider is hidden only on the last row. For example, with 4 items, only position 3
        // has no line.
        helper.setVisible(R.id.item_content__line, getItemCount() - 1 != position);
    }


}
