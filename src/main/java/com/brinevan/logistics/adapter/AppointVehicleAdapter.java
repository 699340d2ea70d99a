/*
 * Binds each VehicleInfo to a row of the vehicle list layout, showing date, plate number, load, a
 * type label and a default-vehicle button. Type labels are kept in a separate list, filled by
 * setVehicleType and read by row position, so rows show an empty type until that method has run.
 * Taps on the status button and on the row itself are routed through item-child click listeners.
 */
package com.brinevan.logistics.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.logistics.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车辆列表适配器
 */
public class AppointVehicleAdapter extends BaseAdapter<VehicleInfo> {
    /**
     * Type labels aligned with getData() by index; setVehicleType keeps exactly one entry per
     * vehicle.
     */
    private List<String> vehicleTypeList = new ArrayList<>();

    public AppointVehicleAdapter(List<VehicleInfo> data) {
        super(R.layout.item_vehicle_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleInfo item, int position) {
        String createTime = item.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            // Shows the first ten characters of the converted time; when createTime is empty no
            // text is set, so a recycled row keeps its previous date.
            helper.setText(R.id.tv_car_date, DateUtils.SwitchCreateTime(createTime).substring(0, 10));
        }
        View isCheckView = helper.getView(R.id.iv_is_check);
        isCheckView.setSelected(item.isCheck());
        helper.setText(R.id.tv_car_number, item.getVehicleNo());
        helper.setText(R.id.tv_car_weight, item.getVehicleLoad() + "吨");
        // The bounds check covers rows bound before setVehicleType has run, or after the data has
        // grown past the label list.
        if (position < vehicleTypeList.size()) {
            helper.setText(R.id.tv_car_type, vehicleTypeList.get(position));
        } else {
            helper.setText(R.id.tv_car_type, "");
        }
        TextView mTvCarDefault = helper.getView(R.id.tv_car_status);
        // equals is called on the flag itself, so a null default flag would throw here; the value
        // "1" marks the current vehicle, whose button is shown gray and disabled.
        if (item.getWheDefault().equals("1")) {
            mTvCarDefault.setText("当前车辆");
            mTvCarDefault.setBackgroundResource(R.drawable.button_gray);
            mTvCarDefault.setTextColor(mContext.getResources().getColor(R.color.black_dan));
            mTvCarDefault.setClickable(false);
            mTvCarDefault.setEnabled(false);
        } else {
            mTvCarDefault.setText("设为默认");
            mTvCarDefault.setBackgroundResource(R.drawable.button_blue);
            mTvCarDefault.setTextColor(mContext.getResources().getColor(R.color.white_general));
            mTvCarDefault.setClickable(true);
            mTvCarDefault.setEnabled(true);
            // Only non-default rows get a click listener on the status button.
            helper.setOnClickListener(R.id.tv_car_status, new OnItemChildClickListener());
        }
        helper.setOnClickListener(R.id.item_vehicle_list__llt, new OnItemChildClickListener());
    }
    /**
     * Call this after the data is set, because it reads getData() when called. It clears first so
     * repeated calls don't append. Each vehicle gets the first label whose dicValue matches its
     * type. A vehicle with no match gets an empty label.
     */
    public void setVehicleType(List<VehicleTypeInfo> info) {
        vehicleTypeList.clear();
        for (int i = 0; i < getData().size(); i++) {
            for (int j = 0; j < info.size(); j++) {
                if (TextUtils.equals(getData().get(i).getVehicleType(), info.get(j).getDicValue())) {
                    vehicleTypeList.add(info.get(j).getValueLabel());
                    break;
                }
            }
            // When no label matched, the list still holds i entries, so an empty string is added
            // to keep index i aligned with vehicle i; e.g. after vehicles 0 and 1 the size is 2,
            // and a miss on vehicle 2 leaves it at 2, which adds the filler.
            if (vehicleTypeList.size() == i) {
                vehicleTypeList.add("");
            }
        }
        notifyDataSetChanged();
    }
}
