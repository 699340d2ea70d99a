/*
 * Renders one price row for each EntrustmentPriceInfo: a label chosen by price type, and the
 * transaction price truncated to two decimals with a per-tonne suffix.
 */
package com.brinevan.logistics.adapter.goods;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.EntrustmentPriceInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class EntrustmentPriceAdapter extends BaseAdapter<EntrustmentPriceInfo> {
    public EntrustmentPriceAdapter(List<EntrustmentPriceInfo> data) {
        super(R.layout.item_entrustment_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntrustmentPriceInfo item, int position) {
        setPriceTypeView(helper, item);
        // ROUND_DOWN truncates instead of rounding, so 12.349 shows as "12.34元/吨". A null
        // transaction price throws here.
        helper.setText(R.id.item_entrustment_price__price, item.getTransactionPrice().setScale(2, BigDecimal.ROUND_DOWN).toString() + "元/吨");

    }

    /**
     * TextUtils.equals treats a null price type as matching neither OIL nor ELECTRIC, so null
     * falls through to "-".
     */
    private void setPriceTypeView(BaseViewHolder helper, EntrustmentPriceInfo item) {
        if (TextUtils.equals(item.getPriceType(), "OIL")) {
            helper.setText(R.id.item_entrustment_price__price_type, "油车价：");
        } else if (TextUtils.equals(item.getPriceType(), "ELECTRIC")) {
            helper.setText(R.id.item_entrustment_price__price_type, "电车价：");
        } else {
            helper.setText(R.id.item_entrustment_price__price_type, "-");
        }
    }
}
