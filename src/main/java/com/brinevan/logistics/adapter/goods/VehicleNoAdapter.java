/*
 * Binds each VehicleInfo to a row of the item_vehicle_no layout, showing its vehicle number, and
 * routes taps on the row container through OnItemChildClickListener.
 */
package com.brinevan.logistics.adapter.goods;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * 车牌号适配器
 */
public class VehicleNoAdapter extends BaseAdapter<VehicleInfo> {

    public VehicleNoAdapter(List<VehicleInfo> data) {
        super(R.layout.item_vehicle_no, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleInfo item, int position) {
        // The vehicle number is shown exactly as returned, with no placeholder for an empty value.
        helper.setText(R.id.item_vehicle_no, item.getVehicleNo());
        helper.setOnClickListener(R.id.item_vehicle_no__llt, new OnItemChildClickListener());
    }
}
