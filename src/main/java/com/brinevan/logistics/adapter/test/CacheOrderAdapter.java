/*
 * Binds each cached waybill to a row of a test list, showing its task number after the 运单号： label.
 */
package com.brinevan.logistics.adapter.test;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.MOTOrderInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class CacheOrderAdapter extends BaseAdapter<MOTOrderInfo> {

    public CacheOrderAdapter(List<MOTOrderInfo> motOrderInfoList) {
        super(R.layout.test_item_cache_order, motOrderInfoList);
    }

    @Override protected void convert(BaseViewHolder viewHolder, MOTOrderInfo item, int position) {
        // Plain string concatenation, so a null task number is shown as the text "null".
        viewHolder.setText(R.id.test_item_cache_order__order_no, "运单号：" + item.getTaskNo());
    }
}
