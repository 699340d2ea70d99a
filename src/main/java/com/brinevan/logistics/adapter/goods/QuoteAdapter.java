/*
 * Binds quote entries to rows showing the route, vehicle type, weight with goods name, loading
 * date, highest price with its unit and the bidding deadline. convert calls one helper per group
 * of views in a fixed order and then registers a click listener on the go-to-bid button. A null
 * price or weight shows as "-", and every other field is written as given.
 */
package com.brinevan.logistics.adapter.goods;

import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.QuoteInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * 报价adapter
 */

public class QuoteAdapter extends BaseAdapter<QuoteInfo> {

    public QuoteAdapter(List<QuoteInfo> data) {
        super(R.layout.item_quote, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteInfo item, int position) {
        setLoadPlaceView(helper, item);
        setUnloadPlaceView(helper, item);
        setVehicleTypeView(helper, item);
        setWeightAndGoodNameView(helper, item);
        setLoadDateView(helper, item);
        setQuotePriceView(helper, item);
        setBidEndTimeView(helper, item);
        helper.setOnClickListener(R.id.item_quote__go_to_bid, new OnItemChildClickListener());
    }

    private void setLoadPlaceView(BaseViewHolder helper, QuoteInfo item) {
        // City and district are joined with one space. The parts are not checked, and Java string
        // concatenation writes a null part as the text null.
        helper.setText(R.id.layout_quote_load_and_unload_point__start_address__prov_city_dist, item.getLoadingCityName() + " " + item.getLoadingDistName());
        helper.setText(R.id.layout_quote_load_and_unload_point__start_address__address, item.getLoadingDetailAdr());
    }

    private void setUnloadPlaceView(BaseViewHolder helper, QuoteInfo item) {
        helper.setText(R.id.layout_quote_load_and_unload_point__end_address__prov_city_dist, item.getUnloadingCityName() + " " + item.getUnloadingDistName());
        helper.setText(R.id.layout_quote_load_and_unload_point__end_address__address, item.getUnloadingDetailAdr());
    }

    private void setVehicleTypeView(BaseViewHolder helper, QuoteInfo item) {
        helper.setText(R.id.item_quote__vehicle_type, item.getVehicleTypeNameShow());
    }

    private void setWeightAndGoodNameView(BaseViewHolder helper, QuoteInfo item) {
        TextView weightAndGoodNameView = helper.getView(R.id.item_quote__weight_and_good_name);
        // The weight text, the space_two string resource and the goods name are placed side by
        // side, for example the weight, then space_two, then the goods name.
        weightAndGoodNameView.setText(getWeight(item) + weightAndGoodNameView.getResources().getString(R.string.space_two) + item.getGoodsItemName());
    }

    private void setLoadDateView(BaseViewHolder helper, QuoteInfo item) {
        // 装货 is appended to the loading date text exactly as the item already formatted it.
        helper.setText(R.id.item_quote__load_date, item.getLoadingDateShow() + "装货");
    }

    private void setQuotePriceView(BaseViewHolder helper, QuoteInfo item) {
        // A null maximum price shows as "-". The unit is written separately and does not depend on
        // whether a price exists.
        helper.setText(R.id.item_quote__quote_price, item.getPriceMax() == null ? "-" : item.getPriceMax().toString());
        helper.setText(R.id.item_quote__quote_price_unit, item.getPriceUnit());
    }

    private void setBidEndTimeView(BaseViewHolder helper, QuoteInfo item) {
        // The 前可报价 suffix is appended to the deadline text exactly as the item already formatted
        // it.
        helper.setText(R.id.item_quote__bid_end_time, item.getBidEndTimeShow() + "前可报价");
    }

    /**
     * Returns "-" for a null weight; otherwise it returns the weight's toString followed by 吨, so
     * a weight that prints as 30 becomes "30吨".
     */
    private String getWeight(QuoteInfo info){
        if(info.getSingleTransWeight() == null){
            return "-";
        }
        return info.getSingleTransWeight().toString() + "吨";
    }
}
