/*
 * Binds VehicleInfo items to item_add_oil_vehicle rows. Each row shows the vehicle number,
 * reflects the item's check flag as the selected state of a check view, and reports taps on the
 * row container through OnItemChildClickListener.
 */
package com.brinevan.logistics.adapter.oilandgas;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class AddOilVehicleAdapter extends BaseAdapter<VehicleInfo> {


    public AddOilVehicleAdapter(List<VehicleInfo> data) {
        super(R.layout.item_add_oil_vehicle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleInfo item, int position) {
        // Set on every bind in both directions, so the check view always matches isCheck().
        helper.getView(R.id.item_add_oil_vehicle__check).setSelected(item.isCheck());
        helper.setText(R.id.item_add_oil_vehicle__number, item.getVehicleNo());
        helper.setOnClickListener(R.id.item_add_oil_vehicle__llt, new OnItemChildClickListener());
    }
}
