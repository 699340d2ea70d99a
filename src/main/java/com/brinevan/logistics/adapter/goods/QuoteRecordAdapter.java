/*
 * Binds quote records to rows showing the route, vehicle type, weight and goods, loading date,
 * quoted price, a status badge, a tip line and a change-quote button that appears only in some
 * states. convert runs the helpers in order and then registers a click listener on the whole row
 * layout. The quote status drives three of the helpers: it sets the badge style, decides whether
 * the confirmation-time tip replaces the default label, and, together with the bid order status,
 * decides whether the change button is shown.
 */
package com.brinevan.logistics.adapter.goods;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.QuoteRecord;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * 我的报价adapter
 */

public class QuoteRecordAdapter extends BaseAdapter<QuoteRecord> {

    public QuoteRecordAdapter(List<QuoteRecord> data) {
        super(R.layout.item_quote_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteRecord item, int position) {
        setLoadPlaceView(helper, item);
        setUnloadPlaceView(helper, item);
        setVehicleTypeView(helper, item);
        setWeightAndGoodNameView(helper, item);
        setLoadDateView(helper, item);
        setQuotePriceView(helper, item);
        setQuoteStatusView(helper, item);
        setQuoteTipsView(helper, item);
        setChangeQuoteView(helper, item);
        helper.setOnClickListener(R.id.item_quote_record__llt, new OnItemChildClickListener());
    }

    private void setLoadPlaceView(BaseViewHolder helper, QuoteRecord item) {
        // City and district are joined with one space, and a null part is written as the text null
        // by Java string concatenation.
        helper.setText(R.id.layout_quote_load_and_unload_point__start_address__prov_city_dist, item.getLoadingCityName() + " " + item.getLoadingDistName());
        helper.setText(R.id.layout_quote_load_and_unload_point__start_address__address, item.getLoadingDetailAdr());
    }

    private void setUnloadPlaceView(BaseViewHolder helper, QuoteRecord item) {
        helper.setText(R.id.layout_quote_load_and_unload_point__end_address__prov_city_dist, item.getUnloadingCityName() + " " + item.getUnloadingDistName());
        helper.setText(R.id.layout_quote_load_and_unload_point__end_address__address, item.getUnloadingDetailAdr());
    }

    private void setVehicleTypeView(BaseViewHolder helper, QuoteRecord item) {
        helper.setText(R.id.item_quote_record__vehicle_type, item.getVehicleTypeNameShow());
    }

    private void setWeightAndGoodNameView(BaseViewHolder helper, QuoteRecord item) {
        TextView weightAndGoodNameView = helper.getView(R.id.item_quote_record__weight_and_good_name);
        // The weight from getWeight and the goods name are separated by the space_two string
        // resource.
        weightAndGoodNameView.setText(getWeight(item) + weightAndGoodNameView.getResources().getString(R.string.space_two) + item.getGoodsItemName());
    }

    private void setLoadDateView(BaseViewHolder helper, QuoteRecord item) {
        helper.setText(R.id.item_quote_record__load_date, item.getLoadingDateShow() + "装货");
    }

    private void setQuotePriceView(BaseViewHolder helper, QuoteRecord item) {
        // A null quoted price shows as "-", and the unit is written independently of it.
        helper.setText(R.id.item_quote_record__quote_price, item.getQuotePrice() == null ? "-" : item.getQuotePrice().toString());
        helper.setText(R.id.item_quote_record__quote_price_unit, item.getPriceUnit());
    }

    private void setQuoteStatusView(BaseViewHolder helper, QuoteRecord item) {
        TextView statusView = helper.getView(R.id.item_quote_record__quote_status);
        statusView.setText(item.getQuoteStatusName());
        // Statuses 1, 2 and 3 get their own text color and frame, blue, grey and green. Any
        // other value gets the layout's dark text and no frame.
        if (item.getQuoteStatus() == 1) {
            statusView.setTextColor(statusView.getResources().getColor(R.color.font_blue));
            statusView.setBackgroundResource(R.drawable.shape_frame_blue_bg_white_r_3);
        } else if (item.getQuoteStatus() == 2) {
            statusView.setTextColor(statusView.getResources().getColor(R.color.grey_999999));
            statusView.setBackgroundResource(R.drawable.shape_frame_grey_999999_bg_white_r_3);
        } else if (item.getQuoteStatus() == 3) {
            statusView.setTextColor(statusView.getResources().getColor(R.color.font_green));
            statusView.setBackgroundResource(R.drawable.shape_frame_green_bg_white_r_3);
        } else {
            statusView.setTextColor(statusView.getResources().getColor(R.color.grey_333333));
            // Resource id 0 clears the background, removing any frame a reused view kept from an
            // earlier status.
            statusView.setBackgroundResource(0);
        }
    }

    private void setQuoteTipsView(BaseViewHolder helper, QuoteRecord item) {
        TextView quoteTips = helper.getView(R.id.item_quote_record__quote_tips);
        // The tip replaces the label only when it is non-empty and the status is 1. Every other
        // combination shows 我的报价; for example, a tip with status 2 still shows the label.
        if(TextUtils.isEmpty(item.getQuoteConfirmTimeTip())){
            quoteTips.setText("我的报价");
        }
        else {
            if(item.getQuoteStatus() == 1){
                quoteTips.setText(item.getQuoteConfirmTimeTip());
            }
            else {
                quoteTips.setText("我的报价");
            }
        }
    }

    private void setChangeQuoteView(BaseViewHolder helper, QuoteRecord item) {
        Button changeQuoteBtn = helper.getView(R.id.item_quote_record__change_quote);

        // The null check must come first, because comparing a null boxed bid order status with 3
        // would unbox it and throw. The button is shown only for quote status 1 together with bid
        // order status 3.
        if (item.getQuoteStatus() == 1 //可修改报价
                && (item.getBidOrderStatus() != null && item.getBidOrderStatus() == 3)
                ){

            changeQuoteBtn.setVisibility(View.VISIBLE);
            helper.setOnClickListener(R.id.item_quote_record__change_quote, new OnItemChildClickListener());
        } else {
            // INVISIBLE keeps the button's space, so the row layout does not shift between states.
            changeQuoteBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns "-" for a null weight and otherwise the weight's text followed by 吨, so a weight
     * that prints as 25 becomes "25吨".
     */
    private String getWeight(QuoteRecord item){
        if(item.getSingleTransWeight() == null){
            return "-";
        }
        return item.getSingleTransWeight().toString() + "吨";
    }
}
