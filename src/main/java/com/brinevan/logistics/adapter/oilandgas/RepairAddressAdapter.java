/*
 * Backs item_repair_address rows with a list of strings. convert never reads the string and only
 * attaches OnItemChildClickListener to the repair view.
 */
package com.brinevan.logistics.adapter.oilandgas;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class RepairAddressAdapter extends BaseAdapter<String> {

    public RepairAddressAdapter(List<String> data) {
        super(R.layout.item_repair_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        helper.setOnClickListener(R.id.item_repair_address__repair, new OnItemChildClickListener());
    }
}
