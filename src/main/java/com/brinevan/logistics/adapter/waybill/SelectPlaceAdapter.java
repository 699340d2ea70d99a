/*
 * Binds each unloading delivery place to a selectable row. The select mark mirrors the record's
 * select flag, and the address joins city, district and detail with no separator. A tap anywhere
 * on the row container goes to the child-click listener.
 */
package com.brinevan.logistics.adapter.waybill;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.SubProtocolDeliveryPlaceInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class SelectPlaceAdapter extends BaseAdapter<SubProtocolDeliveryPlaceInfo> {

    public SelectPlaceAdapter(List<SubProtocolDeliveryPlaceInfo> list) {
        super(R.layout.item_select_place,list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SubProtocolDeliveryPlaceInfo subProtocolDeliveryPlaceInfo, int position) {
        baseViewHolder.getView(R.id.item_select_place__select).setSelected(subProtocolDeliveryPlaceInfo.isSelect());
        baseViewHolder.setText(R.id.item_select_place__addr,
                subProtocolDeliveryPlaceInfo.getUnloadingCityName()
                + subProtocolDeliveryPlaceInfo.getUnloadingDistName()
                + subProtocolDeliveryPlaceInfo.getUnloadingDpAddress()
        );
        baseViewHolder.setOnClickListener(R.id.item_select_place__llt,new OnItemChildClickListener());
        // Uses getItemCount rather than the data list and hides the divider only on the final
        // position, for example position 2 of 3 items.
        baseViewHolder.setVisible(R.id.item_select_place__line,getItemCount()-1 ==position?false:true);
    }
}
