/*
 * Fills each row of a waiting-order list from one order record. The row shows the loading and
 * unloading places, the vehicle requirement, the weight with the goods name, the loading date and
 * the driver's quote with its unit, each set by its own helper in convert. A confirm button is
 * routed to the child-click listener. The helpers are independent and only write views, so their
 * order in convert does not change the result.
 */
package com.brinevan.logistics.adapter.waybill;

import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.WaitTakeOrderInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class WaitTakeOrderAdapter extends BaseAdapter<WaitTakeOrderInfo> {

    public WaitTakeOrderAdapter(List<WaitTakeOrderInfo> list) {
        super(R.layout.item_wait_take_order, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitTakeOrderInfo item, int position) {
        setLoadPlaceView(helper, item);
        setUnloadPlaceView(helper, item);
        setVehicleTypeView(helper, item);
        setWeightAndGoodNameView(helper, item);
        setLoadDateView(helper, item);
        setQuotePriceView(helper, item);
        helper.setOnClickListener(R.id.item_wait_take_order__confirm_take, new OnItemChildClickListener());
    }

    /*
    发货地
     */
    private void setLoadPlaceView(BaseViewHolder helper, WaitTakeOrderInfo item) {
        // City and district are joined with one space, and the detail address goes to a separate
        // view; the unloading side follows the same layout.
        helper.setText(R.id.layout_quote_load_and_unload_point__start_address__prov_city_dist,
                item.getLoadingCityName() + " " + item.getLoadingDistName());
        helper.setText(R.id.layout_quote_load_and_unload_point__start_address__address, item.getLoadingDetailAdr());
    }

    /*
    收货地
     */
    private void setUnloadPlaceView(BaseViewHolder helper, WaitTakeOrderInfo item) {
        helper.setText(R.id.layout_quote_load_and_unload_point__end_address__prov_city_dist,
                item.getUnloadingCityName() + " " + item.getUnloadingDistName());
        helper.setText(R.id.layout_quote_load_and_unload_point__end_address__address, item.getUnloadingDetailAdr());
    }

    /*
    车辆要求
     */
    private void setVehicleTypeView(BaseViewHolder helper, WaitTakeOrderInfo item) {
        helper.setText(R.id.item_wait_take_order__vehicle_type, item.getVehicleTypeNameShow());
    }

    /*
    重量 + 货物品名
     */
    private void setWeightAndGoodNameView(BaseViewHolder helper, WaitTakeOrderInfo item) {
        TextView weightAndGoodsName = helper.getView(R.id.item_wait_take_order__weight_and_good_name);
        // The gap comes from the string resource space_two rather than a literal, so a weight of
        // "-" or "20吨" is followed by that resource and then the goods name.
        weightAndGoodsName.setText(getWeight(item) + weightAndGoodsName.getResources().getString(R.string.space_two)
                + item.getGoodsItemName());
    }

    /*
    装车时间
     */
    private void setLoadDateView(BaseViewHolder helper, WaitTakeOrderInfo item) {
        helper.setText(R.id.item_wait_take_order__load_date, item.getLoadingDateShow() + "装货");
    }

    /*
    报价
     */
    private void setQuotePriceView(BaseViewHolder helper, WaitTakeOrderInfo item) {
        // A null driver price shows "-", and otherwise its toString value is shown untouched. The
        // unit view always takes the price unit as given.
        helper.setText(R.id.item_wait_take_order__quote_price,
                item.getDriverPrice() == null ? "-" : item.getDriverPrice().toString());
        helper.setText(R.id.item_wait_take_order__quote_price_unit, item.getPriceUnit());
    }

    /**
     * Returns "-" for a null single-trip weight; otherwise it returns the weight's string form
     * plus the tonne unit, so 32.5 becomes "32.5吨".
     */
    private String getWeight(WaitTakeOrderInfo item) {
        if (item.getSingleTransWeight() == null) {
            return "-";
        } else {
            return item.getSingleTransWeight().toString() + "吨";
        }
    }
}
