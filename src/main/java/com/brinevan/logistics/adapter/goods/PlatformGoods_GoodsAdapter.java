/*
 * Binds each entrustment-order entry to a goods-list row showing place names, joined addresses,
 * price text, distance, goods name, loading window and an optional fuel tip. All the work happens
 * in convert, which reads the adapter's data list only to decide whether the row's divider is
 * shown. It uses the same fallbacks as the detail row: "-" for an empty place name and nothing for
 * an empty address part.
 */
package com.brinevan.logistics.adapter.goods;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.GrabOrderEntrustInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 *货源，适配器
 */
public class PlatformGoods_GoodsAdapter extends BaseAdapter<GrabOrderEntrustInfo> {

    public PlatformGoods_GoodsAdapter(List<GrabOrderEntrustInfo> list) {
        super(R.layout.item_platform_goods_goods, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrabOrderEntrustInfo item, int position) {
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__short_address,
                TextUtils.isEmpty(item.getLoadingPlaceName())? "-":item.getLoadingPlaceName());

        // The address parts are concatenated without separators, and any null or empty part is
        // skipped rather than printed.
        StringBuilder addrStr = new StringBuilder();
        addrStr.append(TextUtils.isEmpty(item.getLoadingCityName()) ? "" : item.getLoadingCityName())
                .append(TextUtils.isEmpty(item.getLoadingDistName()) ? "" : item.getLoadingDistName())
                .append(TextUtils.isEmpty(item.getLoadingDetailAdr()) ? "" : item.getLoadingDetailAdr());
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__address,
                addrStr.toString());

        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address,
                TextUtils.isEmpty(item.getUnloadingPlaceName())?"-":item.getUnloadingPlaceName());


        // A new builder keeps the load address from being prefixed to the unload address.
        addrStr = new StringBuilder();
        addrStr.append(TextUtils.isEmpty(item.getUnloadingCityName()) ? "" : item.getUnloadingCityName())
                .append(TextUtils.isEmpty(item.getUnloadingDistName()) ? "" : item.getUnloadingDistName())
                .append(TextUtils.isEmpty(item.getUnloadingDetailAdr()) ? "" : item.getUnloadingDetailAdr());
        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__address,
                addrStr.toString());


        helper.setText(R.id.item_platform_goods_goods__unit_price, item.getTaskTransactionPriceDesc());

        // ROUND_DOWN truncates to two decimals, so a distance of 7.999 shows as 7.99公里.
        helper.setText(R.id.item_platform_goods_goods__transport_distance, item.getTransportDistance().setScale(2, BigDecimal.ROUND_DOWN).toString() + "公里");

        helper.setText(R.id.item_platform_goods_goods__good_name, item.getGoodsItemName());

        helper.setText(R.id.item_platform_goods_goods__loading_date, DateUtils.DateToStringForPattern(item.getLoadingDate(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2)
                                                                    + "至" + DateUtils.DateToStringForPattern(item.getLoadingDateEndTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));

        // Visibility is set in both branches so a reused holder never keeps the tip state of an
        // earlier item.
        if(TextUtils.isEmpty(item.getFuelChargeTip())){
            helper.setVisible(R.id.item_platform_goods_goods__fuel_charge_tips, false);
        }else {
            helper.setVisible(R.id.item_platform_goods_goods__fuel_charge_tips, true);
            helper.setText(R.id.item_platform_goods_goods__fuel_charge_tips, item.getFuelChargeTip());
        }

        // With 3 items, positions 0 and 1 show the divider and position 2 hides it.
        helper.setVisible(R.id.item_platform_goods_goods__line, getData().size() - 1 == position ? false : true);
    }
}
