/*
 * Renders ISelectOption items as single text chips in item_oil_type_oil_no_gas_gun rows, styled by
 * each item's select flag. Taps on the text are reported through OnItemChildClickListener.
 */
package com.brinevan.logistics.adapter.oilandgas;

import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.ISelectOption;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class OilTypeOilNoGasGunAdapter<T extends ISelectOption> extends BaseAdapter<ISelectOption> {

    public OilTypeOilNoGasGunAdapter(List<ISelectOption> data) {
        super(R.layout.item_oil_type_oil_no_gas_gun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ISelectOption item, int position) {
        TextView tv = helper.getView(R.id.item_oil_type_oil_no_gas_gun__text);
        tv.setText(item.getName());
        // Selected items get the blue frame and blue text; others get the grey background and
        // black_dan text. Both branches set both values, so no style carries over from an earlier
        // bind.
        if (item.isSelect()) {
            tv.setBackgroundResource(R.drawable.shape_frame_blue_2094fb_bg_blue_f3f9ff_r_3);
            tv.setTextColor(tv.getResources().getColor(R.color.blue_20A0E9));
        } else {
            tv.setBackgroundResource(R.drawable.shape_bg_grey_eeeeee_r_3);
            tv.setTextColor(tv.getResources().getColor(R.color.black_dan));
        }
        helper.setOnClickListener(R.id.item_oil_type_oil_no_gas_gun__text, new OnItemChildClickListener());
    }
}
