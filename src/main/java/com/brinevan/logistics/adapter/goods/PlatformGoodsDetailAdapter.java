/*
 * Binds each entrustment-order entry to one detail row, filling in the order number, load and
 * unload place names and addresses, price text, distance, goods name, vehicle-count text, loading
 * window, contacts with call buttons and an optional fuel tip. convert does this in a fixed order
 * and calls setEntrustNoView and setMobileLink as helpers. It reads the adapter's data list only
 * to hide the divider under the last row. An empty or null place name shows as "-", while an empty
 * address part is simply left out of the joined address.
 */
package com.brinevan.logistics.adapter.goods;

import android.text.TextUtils;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.GrabOrderEntrustInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 委托单详情，适配器
 */

public class PlatformGoodsDetailAdapter extends BaseAdapter<GrabOrderEntrustInfo> {

    /**
     * Gives BaseAdapter the item_platform_goods_detail row layout together with the list of
     * entries to bind.
     */
    public PlatformGoodsDetailAdapter(List<GrabOrderEntrustInfo> list) {
        super(R.layout.item_platform_goods_detail, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrabOrderEntrustInfo item, int position) {
        setEntrustNoView(helper, item);
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__short_address,
                TextUtils.isEmpty(item.getLoadingPlaceName()) ? "-" : item.getLoadingPlaceName());

        // City, district and detail address are joined with no separator, and a null or empty part
        // adds nothing. For example, city "A", no district and detail "B" give "AB".
        StringBuilder addrStr = new StringBuilder();
        addrStr.append(TextUtils.isEmpty(item.getLoadingCityName()) ? "" : item.getLoadingCityName())
                .append(TextUtils.isEmpty(item.getLoadingDistName()) ? "" : item.getLoadingDistName())
                .append(TextUtils.isEmpty(item.getLoadingDetailAdr()) ? "" : item.getLoadingDetailAdr());
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__address,
                addrStr.toString());

        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address,
                TextUtils.isEmpty(item.getUnloadingPlaceName())?"-":item.getUnloadingPlaceName());


        // A fresh builder is needed here; reusing the old one would put the load address in front
        // of the unload address.
        addrStr = new StringBuilder();
        addrStr.append(TextUtils.isEmpty(item.getUnloadingCityName()) ? "" : item.getUnloadingCityName())
                .append(TextUtils.isEmpty(item.getUnloadingDistName()) ? "" : item.getUnloadingDistName())
                .append(TextUtils.isEmpty(item.getUnloadingDetailAdr()) ? "" : item.getUnloadingDetailAdr());
        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__address,
                addrStr.toString());


        helper.setText(R.id.item_platform_goods_detail__unit_price, item.getTaskTransactionPriceDesc());
        // setScale with ROUND_DOWN cuts the distance to two decimals instead of rounding it before
        // the kilometre unit is added, so 12.349 shows as 12.34 and 12 shows as 12.00.
        helper.setText(R.id.item_platform_goods_detail__transport_distance, item.getTransportDistance().setScale(2, BigDecimal.ROUND_DOWN).toString() + "公里");
        helper.setText(R.id.item_platform_goods_detail__good_name, item.getGoodsItemName());
        helper.setText(R.id.item_platform_goods_detail__transport_weight, item.getNumCarDesc());

        // The start and end of the loading window use the same date pattern and are joined with 至.
        helper.setText(R.id.item_platform_goods_detail__loading_date, DateUtils.DateToStringForPattern(item.getLoadingDate(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2)
                + "至" + DateUtils.DateToStringForPattern(item.getLoadingDateEndTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));


        // The contact name and call button listener are set only when a contact name is present;
        // otherwise they are cleared.
        if (!TextUtils.isEmpty(item.getLoadingContactName())) {
            setMobileLink((TextView) helper.getView(R.id.item_platform_goods_detail__load_contract),
                    item.getLoadingContactName());
            helper.setOnClickListener(R.id.item_platform_goods_detail__load_call, new OnItemChildClickListener());
        } else {
            helper.setText(R.id.item_platform_goods_detail__load_contract, "");
            // Both the text and the listener are reset here, so a holder bound earlier to an item
            // with a contact keeps no name or call handler from that item.
            helper.getView(R.id.item_platform_goods_detail__load_call).setOnClickListener(null);
        }

        if (!TextUtils.isEmpty(item.getUnloadingContactName())) {
            setMobileLink((TextView) helper.getView(R.id.item_platform_goods_detail__unload_contract),
                    item.getUnloadingContactName());
            helper.setOnClickListener(R.id.item_platform_goods_detail__unload_call, new OnItemChildClickListener());
        } else {
            helper.setText(R.id.item_platform_goods_detail__unload_contract, "");
            helper.getView(R.id.item_platform_goods_detail__unload_call).setOnClickListener(null);
        }

        // Both branches set visibility explicitly, so a holder that showed a tip for an earlier
        // item is hidden again when the current item has none.
        if(TextUtils.isEmpty(item.getFuelChargeTip())){
            helper.setVisible(R.id.item_platform_goods_detail__fuel_charge_tips, false);
        }else {
            helper.setVisible(R.id.item_platform_goods_detail__fuel_charge_tips, true);
            helper.setText(R.id.item_platform_goods_detail__fuel_charge_tips, item.getFuelChargeTip());
        }

        // The divider is hidden only at the last position; with 5 items, positions 0 to 3 show the
        // line and position 4 hides it.
        helper.setVisible(R.id.item_platform_goods_detail__line, getData().size() - 1 == position ? false : true);
    }


    private void setEntrustNoView(BaseViewHolder helper, GrabOrderEntrustInfo item) {
        helper.setText(R.id.item_platform_goods_detail__entrust_no, item.getEntrustmentFormNo());
    }

    /**
     * Names shorter than 13 characters are shown unchanged. Longer names that contain both "(" and
     * ")" are cut before the first "(", and any other name is shown whole. For example,
     * "Ab(1234567890)" has 14 characters and shows as "Ab". Only the presence of ")" is checked,
     * not where it sits.
     */
    private void setMobileLink(TextView nameView, String source) {
        if (source.length() < 13) {
            nameView.setText(source);
        } else {
            int leftIndex = source.indexOf("(");
            int rightIndex = source.indexOf(")");
            if (leftIndex >= 0 && rightIndex >= 0) {
                nameView.setText(source.substring(0, leftIndex));
            } else {
                nameView.setText(source);
            }
        }
    }

}
