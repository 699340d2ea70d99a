/*
 * Binds each heat record to a row showing its heat number and a select icon whose selected state
 * mirrors the record's select flag. Taps on the icon go to the adapter's child-click listener.
 * This adapter only reads the flag, so a toggle must update the record and rebind the row.
 */
package com.brinevan.logistics.adapter.waybill;

import android.widget.ImageView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.MeltInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class MeltNumberAdapter extends BaseAdapter<MeltInfo> {

    public MeltNumberAdapter(List<MeltInfo> data) {
        super(R.layout.item_melt_number, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MeltInfo meltInfo, int position) {
        baseViewHolder.setText(R.id.item_melt_number__melt_no, meltInfo.getHeatNo());
        ImageView imageView = baseViewHolder.getView(R.id.item_melt_number__select);
        imageView.setSelected(meltInfo.isSelect());
        baseViewHolder.setOnClickListener(R.id.item_melt_number__select, new OnItemChildClickListener());
    }
}
