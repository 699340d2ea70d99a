/*
 * Lists location strings in item_location_to_navi rows, and each row is clickable through an
 * OnItemChildClickListener.
 */
package com.brinevan.logistics.adapter;

import com.btsteel.driversec.activity.R;

import java.util.List;

public class LocationToNaviAdapter extends BaseAdapter<String> {

    public LocationToNaviAdapter(List<String> data) {
        super(R.layout.item_location_to_navi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int pos) {
        helper.setText(R.id.item_location_to_navi__content, item);
        helper.setOnClickListener(R.id.item_location_to_navi__llt, new OnItemChildClickListener());
        // The divider is hidden only on the last row, checked against the current data size: with
        // three items, position 2 hides it while 0 and 1 show it.
        if (pos == getData().size() - 1) {
            helper.setVisible(R.id.item_location_to_navi__line, false);
        } else {
            helper.setVisible(R.id.item_location_to_navi__line, true);
        }
    }
}
