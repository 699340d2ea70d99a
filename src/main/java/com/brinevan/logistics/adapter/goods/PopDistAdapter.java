/*
 * Binds district entries to the province, city and district row layout. convert gives a selected
 * district a visible underline and a blue name, and any other district an invisible line and a
 * dark name. It then registers a click listener on the row layout. The look follows only the
 * isSelect value each item has at the moment its row is bound, and no background colour is set
 * during binding.
 */
package com.brinevan.logistics.adapter.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.city.R_District;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 *  select district adapter
 */

public class PopDistAdapter extends BaseAdapter<R_District> {

    public PopDistAdapter(List<R_District> data) {
        super(R.layout.item_prov_city_dist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, R_District item, int position) {
        setLineView(helper, item);
        setNameView(helper, item);
        helper.setOnClickListener(R.id.item_prov_city_dist__llt, new OnItemChildClickListener());
    }


    private void setLineView(BaseViewHolder helper, R_District item) {
        // INVISIBLE keeps the line's space, so selecting a district does not change the row
        // height.
        helper.getView(R.id.item_prov_city_dist__line).setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }

    private void setNameView(BaseViewHolder helper, R_District item) {
        TextView nameView = helper.getView(R.id.item_prov_city_dist__name);
        nameView.setText(item.getAdrName());
        // Both colours are set on every bind, so a reused view never keeps the blue of an item
        // that was selected earlier.
        if (item.isSelect()) {
            nameView.setTextColor(nameView.getResources().getColor(R.color.font_blue));
        } else {
            nameView.setTextColor(nameView.getResources().getColor(R.color.black_dan));
        }
    }

    private void setBackGroundView(BaseViewHolder helper, R_District item) {
        LinearLayout rootLayout = helper.getView(R.id.item_prov_city_dist__llt);
        if (item.isSelect()) {
            rootLayout.setBackgroundColor(rootLayout.getResources().getColor(com.yyydjk.library.R.color.white));
        } else {
            rootLayout.setBackgroundColor(rootLayout.getResources().getColor(R.color.grey_EAEAEA));
        }
    }
}
