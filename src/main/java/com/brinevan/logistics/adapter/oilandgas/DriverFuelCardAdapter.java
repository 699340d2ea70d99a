/*
 * Binds DriverFuelCardInfo items to item_driver_fuel_card rows: vehicle number, a balance
 * truncated to two decimals, and a selection flag that drives both a check icon and the row
 * background. Taps on the row container go to OnItemChildClickListener.
 */
package com.brinevan.logistics.adapter.oilandgas;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.oilandgas.DriverFuelCardInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class DriverFuelCardAdapter extends BaseAdapter<DriverFuelCardInfo> {

    public DriverFuelCardAdapter(List<DriverFuelCardInfo> data) {
        super(R.layout.item_driver_fuel_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverFuelCardInfo item, int position) {
        helper.setText(R.id.item_driver_fuel_card__vehicle_no, item.getVehicleNo());
        // ROUND_DOWN truncates, so a balance of 123.456 shows 123.45 after the prefix;
        // getBalance() has to be non-null for setScale to run.
        helper.setText(R.id.item_driver_fuel_card__balance, "余额：\u00a5" + item.getBalance().setScale(2, BigDecimal.ROUND_DOWN).toString());
        ((ImageView) helper.getView(R.id.item_driver_fuel_card__select)).setSelected(item.isSelect());
        LinearLayout llt = helper.getView(R.id.item_driver_fuel_card__llt);
        // Both branches set a background, so each bind replaces whatever the previous item left.
        if (item.isSelect()) {
            llt.setBackgroundResource(R.drawable.shape_frame_blue_2094fb_bg_blue_f3f9ff_r_3);
        } else {
            llt.setBackgroundResource(R.drawable.shape_bg_grey_eeeeee_r_3);
        }
        helper.setOnClickListener(R.id.item_driver_fuel_card__llt, new OnItemChildClickListener());
    }
}
