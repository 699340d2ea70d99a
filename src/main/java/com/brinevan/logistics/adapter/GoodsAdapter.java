/*
 * Fills one item_goods row for each GoodsInfo. convert calls a fixed series of helpers, and each
 * helper sets one part of the row from the item's fields. The row container gets a child-click
 * listener last. The price area is either a single price line or a nested list adapter, chosen by
 * the main task id and the entrustment price list. The helpers share no state beyond the view
 * holder passed in, and every helper sets both the shown and hidden cases so recycled rows don't
 * keep an earlier item's state.
 */
package com.brinevan.logistics.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.logistics.adapter.goods.EntrustmentPriceAdapter;
import com.brinevan.logistics.util.DateUtils;

import java.util.List;

public class GoodsAdapter extends BaseAdapter<GoodsInfo> {

    public GoodsAdapter(List<GoodsInfo> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item, int position) {

        setOrderIdView(helper.getView(R.id.item_goods__order_id), item);

        setAppointBtnView(helper, item);

        setPriceView(helper, item);

        // An empty or null place name shows "-". The address joins city, district and detail with
        // no separator and drops empty parts, so city "A", empty district and detail "B" give
        // "AB".
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__short_address, TextUtils.isEmpty(item.getLoadingPlaceName()) ? "-" : item.getLoadingPlaceName());
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__address,
                (TextUtils.isEmpty(item.getLoadingCityName()) ? "" : item.getLoadingCityName())
                        + (TextUtils.isEmpty(item.getLoadingDistName()) ? "" : item.getLoadingDistName())
                        + (TextUtils.isEmpty(item.getLoadingDetailAdr()) ? "" : item.getLoadingDetailAdr()));
        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address, !TextUtils.isEmpty(item.getUnloadingPlaceName()) ? item.getUnloadingPlaceName() : "-");
        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__address,
                (TextUtils.isEmpty(item.getUnloadingCityName()) ? "" : item.getUnloadingCityName())
                        + (TextUtils.isEmpty(item.getUnloadingDistName()) ? "" : item.getUnloadingDistName())
                        + (!TextUtils.isEmpty(item.getUnloadingDetailAdr()) ? item.getUnloadingDetailAdr() : ""));

        setGoodsNameView(helper.getView(R.id.item_goods__goods_name), item);

        setGoodsOwnerView(helper, item);


        setWeightView(helper, item);

        setIntoGateAndOutGateView(helper, item);

        helper.setText(R.id.item_goods__client_name, item.getClientName());

        // With no end time only the start date is shown. Otherwise both dates go through
        // SwitchCreateTime2 and are joined with "至".
        if (TextUtils.isEmpty(item.getLoadingDateEndTime())) {
            helper.setText(R.id.item_goods__load_date, DateUtils.SwitchCreateTime2(item.getLoadingDate()));
        } else {
            helper.setText(R.id.item_goods__load_date, DateUtils.SwitchCreateTime2(item.getLoadingDate()) + "至" + DateUtils.SwitchCreateTime2(item.getLoadingDateEndTime()));
        }

        helper.setOnClickListener(R.id.item_goods__llt, new OnItemChildClickListener());
    }

    private void setAppointBtnView(BaseViewHolder helper, GoodsInfo item) {
        TextView view = helper.getView(R.id.item_goods__order_id__appoint);
        // The button is hidden only when canTakeOrder is non-null and not 1, so both null and 1
        // show it. INVISIBLE still keeps its space in the layout.
        if(item.getCanTakeOrder() != null&&item.getCanTakeOrder()!=1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }


    }

    private void setOrderIdView(TextView view, GoodsInfo item) {
        // A bizType of 5 gets the "(生产)" suffix, and every other value gets "(平台)".
        if (item.getBizType() == 5)
            view.setText("委托单：" + item.getEntrustmentFormNo() + "(生产)");
        else
            view.setText("委托单：" + item.getEntrustmentFormNo() + "(平台)");
    }

    private void setPriceView(BaseViewHolder helper, GoodsInfo item) {
        // There are three cases. A main task id shows the carrier driver price. Otherwise an empty
        // or null price list shows the transaction price, and a non-empty list shows the nested
        // list instead of the single line.
        if (!TextUtils.isEmpty(item.getMainTaskId())) {
            helper.setVisible(R.id.item_goods__price__llt, true);
            helper.setVisible(R.id.item_goods__price__recycler_view, false);

            helper.setText(R.id.item_goods__price__unit_price, "¥" + item.getCarrierDriverPrice());
            TextView view = helper.getView(R.id.item_goods__price__charge_unit);

            setChargeUnitView(view, item);
        } else {
            // A null list and an empty list are handled the same way.
            if (item.getEntrustmentPriceList() == null || item.getEntrustmentPriceList().size() == 0) {
                helper.setVisible(R.id.item_goods__price__llt, true);
                helper.setVisible(R.id.item_goods__price__recycler_view, false);

                helper.setText(R.id.item_goods__price__unit_price, "¥" + item.getTransactionPrice());
                TextView view = helper.getView(R.id.item_goods__price__charge_unit);

                setChargeUnitView(view, item);
            } else {
                helper.setVisible(R.id.item_goods__price__llt, false);
                helper.setVisible(R.id.item_goods__price__recycler_view, true);
                RecyclerView view = helper.getView(R.id.item_goods__price__recycler_view);
                // A new layout manager and adapter are built on every bind, which replaces any
                // list left over from the item this recycled row showed before.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                view.setLayoutManager(linearLayoutManager);
                EntrustmentPriceAdapter adapter = new EntrustmentPriceAdapter(item.getEntrustmentPriceList());
                view.setAdapter(adapter);

            }
        }
    }

    private void setChargeUnitView(TextView view, GoodsInfo item) {
        // Modes 1, 2, 4, 5 and 6 map to units. Any other value, 3 included, clears the text so a
        // recycled view doesn't keep a stale unit.
        switch (item.getDriverPricingMode()) {
            case 1:
                view.setText("元/吨");
                break;
            case 2:
                view.setText("元/台班");
                break;
            case 4:
                view.setText("元/车");
                break;
            case 5:
                view.setText("元/升");
                break;
            case 6:
                view.setText("元/车次");
                break;
            default:
                view.setText("");
                break;
        }
    }

    private void setGoodsNameView(TextView view, GoodsInfo item) {
        // A flag of 1 appends the "（热送）" marker to the goods name. Any other value shows the name
        // alone.
        if (item.getWheHotDelivery() == 1) {
            view.setText(item.getGoodsItemName() + "（热送）");
        } else
            view.setText(item.getGoodsItemName());
    }

    private void setGoodsOwnerView(BaseViewHolder helper, GoodsInfo item) {
        // The whole owner row is hidden when the owner is null or empty, rather than showing a
        // blank value.
        if (TextUtils.isEmpty(item.getGoodsOwner())) {
            helper.setVisible(R.id.item_goods__goods_owner__llt, false);
        } else {
            helper.setVisible(R.id.item_goods__goods_owner__llt, true);
            helper.setText(R.id.item_goods__goods_owner, item.getGoodsOwner());
        }

    }


    private void setWeightView(BaseViewHolder helper, GoodsInfo item) {

        // Weight is shown only when bizType is 1. The "" + form turns the weight into text.
        if (item.getBizType() == 1) {
            helper.setVisible(R.id.item_goods__goods_weight__llt, true);
            helper.setText(R.id.item_goods__goods_weight, "" + item.getGoodsWeight());
        } else {
            helper.setVisible(R.id.item_goods__goods_weight__llt, false);
        }

    }

    private void setIntoGateAndOutGateView(BaseViewHolder helper, GoodsInfo item) {
        // A flag of 1 means gate entry and exit are needed. Any other value shows that they are
        // not.
        if (item.getWheElecBillOfLadingSync() == 1) {
            helper.setText(R.id.item_goods__gate_info, "需要进出门岗");
        } else {
            helper.setText(R.id.item_goods__gate_info, "无需进出门岗");
        }
    }
}
