/*
 * Binds each CustomerLine to an item_customer_line row: a check mark whose selected state follows
 * isCheck(), the load and unload place names and addresses, and a click listener on the row
 * container.
 */
package com.brinevan.logistics.adapter.user.commonline;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.commline.CustomerLine;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class CustomerLineAdapter extends BaseAdapter<CustomerLine> {

    public CustomerLineAdapter(List<CustomerLine> datas) {
        super(R.layout.item_customer_line,datas);
    }

    /**
     * Text rules match CommonLineAdapter: an empty place name shows "-", and each address joins
     * city, district and detail with empty parts skipped, which can leave it blank. The check
     * view's selected state is reset from the item on every bind, so a selection change shows only
     * after the item is updated and its row bound again.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, CustomerLine item, int position) {
        // 选择框【动态】
        viewHolder.getView(R.id.item_customer_line__check).setSelected(item.isCheck());

        // 装货地名称【动态】
        viewHolder.setText(R.id.layout_load_place_and_unload_place__load_place__short_address, TextUtils.isEmpty(item.getLoadingPlaceName())?"-":item.getLoadingPlaceName());

        // 装货地地址【动态】
        viewHolder.setText(R.id.layout_load_place_and_unload_place__load_place__address, (TextUtils.isEmpty(item.getLoadingCityName())?"":item.getLoadingCityName())+(TextUtils.isEmpty(item.getLoadingDistName())?"":item.getLoadingDistName())+(TextUtils.isEmpty(item.getLoadingDetailAdr())?"":item.getLoadingDetailAdr()));

        // 卸货地名称【动态】
        viewHolder.setText(R.id.layout_load_place_and_unload_place__unload_place__short_address, TextUtils.isEmpty(item.getUnloadingPlaceName())?"-":item.getUnloadingPlaceName());

        // 卸货地址【动态】
        viewHolder.setText(R.id.layout_load_place_and_unload_place__unload_place__address, (TextUtils.isEmpty(item.getUnloadingCityName())?"":item.getUnloadingCityName())+(TextUtils.isEmpty(item.getUnloadingDistName())?"":item.getUnloadingDistName())+(TextUtils.isEmpty(item.getUnloadingDetailAdr())?"":item.getUnloadingDetailAdr()));

        viewHolder.setOnClickListener(R.id.item_customer_line__llt,new OnItemChildClickListener());
    }

}
