/*
 * Binds city entries for a selection list. A selected city gets a visible underline, a blue name
 * and a white background; any other city gets an invisible line, a dark name and the grey_EAEAEA
 * background. convert applies the three style helpers and then registers a click listener on the
 * row layout. Every helper sets both states, so a reused row's look comes only from the current
 * item's isSelect.
 */
package com.brinevan.logistics.adapter.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.city.R_City;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * select city adapter
 */
public class PopCityAdapter extends BaseAdapter<R_City> {

    public PopCityAdapter(List<R_City> data) {
        super(R.layout.item_prov_city_dist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, R_City item, int position) {
        setLineView(helper, item);
        setNameView(helper, item);
        setBackGroundView(helper, item);
        helper.setOnClickListener(R.id.item_prov_city_dist__llt, new OnItemChildClickListener());
    }

    private void setLineView(BaseViewHolder helper, R_City item) {
        // INVISIBLE instead of GONE keeps the line's space, so the row height stays the same
        // whether or not the row is selected.
        helper.getView(R.id.item_prov_city_dist__line).setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }

    private void setNameView(BaseViewHolder helper, R_City item) {
        TextView nameView = helper.getView(R.id.item_prov_city_dist__name);
        nameView.setText(item.getAdrName());
        if (item.isSelect()) {
            nameView.setTextColor(nameView.getResources().getColor(R.color.font_blue));
        } else {
            nameView.setTextColor(nameView.getResources().getColor(R.color.black_dan));
        }
    }

    private void setBackGroundView(BaseViewHolder helper, R_City item) {
        LinearLayout rootLayout = helper.getView(R.id.item_prov_city_dist__llt);
        if (item.isSelect()) {
            // The white colour is read from a library's R class rather than the app's own
            // resources.
            rootLayout.setBackgroundColor(rootLayout.getResources().getColor(com.yyydjk.library.R.color.white));
        } else {
            rootLayout.setBackgroundColor(rootLayout.getResources().getColor(R.color.grey_EAEAEA));
        }
    }
}
