/*
 * Binds province entries to the province, city and district row layout. A selected province shows
 * its underline, a blue name and the grey_EAEAEA background; any other province gets an invisible
 * line, a dark name and grey_DDDDDD. convert applies the three style helpers before registering a
 * click listener on the row layout, and each helper sets both states so a reused row holds no
 * earlier selection.
 */
package com.brinevan.logistics.adapter.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.city.R_Province;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 *  select province adapter
 */

public class PopProvAdapter extends BaseAdapter<R_Province> {

    public PopProvAdapter(List<R_Province> data) {
        super(R.layout.item_prov_city_dist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, R_Province item, int position) {
        setLineView(helper, item);
        setNameView(helper, item);
        setBackGroundView(helper, item);
        helper.setOnClickListener(R.id.item_prov_city_dist__llt, new OnItemChildClickListener());
    }


    private void setLineView(BaseViewHolder helper, R_Province item) {
        // INVISIBLE keeps the line's space, so the row height does not change with selection.
        helper.getView(R.id.item_prov_city_dist__line).setVisibility(item.isSelect()? View.VISIBLE: View.INVISIBLE);
    }

    private void setNameView(BaseViewHolder helper, R_Province item) {
        TextView nameView = helper.getView(R.id.item_prov_city_dist__name);
        nameView.setText(item.getAdrName());
        if (item.isSelect()) {
            nameView.setTextColor(nameView.getResources().getColor(R.color.font_blue));
        } else {
            nameView.setTextColor(nameView.getResources().getColor(R.color.black_dan));
        }
    }

    /**
     * This list uses two grey resources, while the city rows use white and grey_EAEAEA, so a
     * selected province shares its background with an unselected city.
     */
    private void setBackGroundView(BaseViewHolder helper, R_Province item){
        LinearLayout rootLayout = helper.getView(R.id.item_prov_city_dist__llt);
        if(item.isSelect()){
            rootLayout.setBackgroundColor(rootLayout.getResources().getColor(R.color.grey_EAEAEA));
        }else{
            rootLayout.setBackgroundColor(rootLayout.getResources().getColor(R.color.grey_DDDDDD));
        }
    }
}
