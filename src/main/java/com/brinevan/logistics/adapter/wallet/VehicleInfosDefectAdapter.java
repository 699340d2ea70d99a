/*
 * Binds vehicle records to a list in which each row shows only the plate number from getVehicleNo.
 * No click listener is registered in this adapter.
 */
package com.brinevan.logistics.adapter.wallet;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class VehicleInfosDefectAdapter extends BaseAdapter<VehicleInfo> {

    public VehicleInfosDefectAdapter(List<VehicleInfo> data) {
        super(R.layout.item_vehicle_infos_defect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleInfo item, int position) {
        helper.setText(R.id.item_vehicle_infos_defect__content, item.getVehicleNo());
    }
}
