/*
 * Binds GasInfo items to item_gas_station rows: name, address, a logo or a placeholder, a distance
 * in km and a minimum price. Two views, the distance block and the add-oil button, report taps
 * through OnItemChildClickListener.
 */
package com.brinevan.logistics.adapter.oilandgas;

import android.text.TextUtils;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.bsul.bean.oilandgas.GasInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.util.MathUtils;

import java.math.BigDecimal;
import java.util.List;

public class OilAndGasAdapter extends BaseAdapter<GasInfo> {

    public OilAndGasAdapter(List<GasInfo> data) {
        super(R.layout.item_gas_station, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GasInfo item, int position) {
        helper.setText(R.id.item_gas_station__station_name, item.getGasName());
        helper.setText(R.id.item_gas_station__station_address, item.getGasAddress());
        CustomImageView cv = helper.getView(R.id.item_gas_station__gas_logo);
        // With a logo URL, Glide loads it as a bitmap into the custom view and the no-logo
        // placeholder is hidden. With an empty or null URL, the image view is GONE and the
        // placeholder is shown.
        if (!TextUtils.isEmpty(item.getGasLogoSmall())) {
            cv.setVisibility(View.VISIBLE);
            Glide.with(cv.getContext()).load(item.getGasLogoSmall()).asBitmap().into(cv);
            helper.setVisible(R.id.item_gas_station__gas_no_logo, false);
        } else {
            cv.setVisibility(View.GONE);
            helper.setVisible(R.id.item_gas_station__gas_no_logo, true);
        }
        // The distance number is divided by 1000 before MathUtils.toTwoPoint formats it, so 1500
        // becomes 1.5 and is followed by "km"; a null distance gives "-km".
        helper.setText(R.id.item_gas_station__distance, (item.getDistanceNum() != null ? MathUtils.toTwoPoint(item.getDistanceNum().doubleValue() / 1000) : "-") + "km");
        // The price is truncated to 2 decimals, e.g. 7.459 shows "7.45". With a null price the
        // text is cleared.
        if (item.getMinPriceGun() != null) {
            helper.setText(R.id.item_gas_station__unit_price, item.getMinPriceGun().setScale(2, BigDecimal.ROUND_DOWN).toString());
        } else {
            helper.setText(R.id.item_gas_station__unit_price, "");
        }
        helper.setOnClickListener(R.id.item_gas_station__distance__llt, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.item_gas_station__add_oil, new OnItemChildClickListener());
    }
}
