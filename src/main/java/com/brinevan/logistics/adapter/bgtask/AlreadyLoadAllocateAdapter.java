/*
 * Binds each already-allocated LoadAllocateInfo into a row showing order item, customer, loading
 * and unloading places, spec mark and appointed weight, and puts a click listener on the delete
 * button. It uses the same load/unload place view ids as the rows of WaitLoadAllocateAdapter.
 */
package com.brinevan.logistics.adapter.bgtask;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.bgtask.LoadAllocateInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

/*
已加载配货Adapter
 */
public class AlreadyLoadAllocateAdapter extends BaseAdapter<LoadAllocateInfo> {

    public AlreadyLoadAllocateAdapter(List<LoadAllocateInfo> mDatas) {
        super(R.layout.item_already_load_allocate, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadAllocateInfo item, int position) {
        helper.setText(R.id.item_already_load_allocate__order_no_time, item.getOrderNoTime());
        helper.setText(R.id.item_already_load_allocate__customer_name, item.getClientName());

        helper.setText(R.id.layout_load_place_and_unload_place__load_place__short_address,
                TextUtils.isEmpty(item.getLoadingPlaceName()) ? "-" : item.getLoadingPlaceName());

        // The full address is city, district and detail concatenated with no separator; null or
        // empty parts are skipped, so when all three are empty the row shows an empty string
        // instead of "-".
        helper.setText(R.id.layout_load_place_and_unload_place__load_place__address, (TextUtils.isEmpty(item.getLoadingCityName()) ? "" : item.getLoadingCityName()) +
                (TextUtils.isEmpty(item.getLoadingDistName()) ? "" : item.getLoadingDistName()) +
                (TextUtils.isEmpty(item.getLoadingDetailAdr()) ? "" : item.getLoadingDetailAdr()));

        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address,
                !TextUtils.isEmpty(item.getUnloadingPlaceName()) ? item.getUnloadingPlaceName() : "-");

        helper.setText(R.id.layout_load_place_and_unload_place__unload_place__address, (TextUtils.isEmpty(item.getUnloadingCityName()) ? "" : item.getUnloadingCityName()) +
                (TextUtils.isEmpty(item.getUnloadingDistName()) ? "" : item.getUnloadingDistName()) +
                (TextUtils.isEmpty(item.getUnloadingDetailAdr()) ? "" : item.getUnloadingDetailAdr()));

        helper.setText(R.id.item_already_load_allocate__specs, item.getSpcMark());
        // ROUND_DOWN truncates toward zero to two decimals, e.g. 12.349 shows as 12.34 and 5 as
        // 5.00.
        helper.setText(R.id.item_already_load_allocate__appoint_weight,
                item.getbAppointWeight().setScale(2, BigDecimal.ROUND_DOWN).toString());

        // Each bind installs a new listener on the delete button.
        helper.setOnClickListener(R.id.item_already_load_allocate__delete, new OnItemChildClickListener());
    }

}
