/*
 * Shows each load order number string in its own item_load_order_no row and attaches an
 * OnItemChildClickListener to that row's delete view on every bind.
 */
package com.brinevan.logistics.adapter;

import com.btsteel.driversec.activity.R;

import java.util.List;

public class LoadOrderNoAdapter extends BaseAdapter<String> {

    public LoadOrderNoAdapter(List<String> data) {
        super(R.layout.item_load_order_no, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int pos) {
        helper.setText(R.id.item_load_order_no__order_no, item);
        helper.setOnClickListener(R.id.item_load_order_no__delete, new OnItemChildClickListener());
    }
}
