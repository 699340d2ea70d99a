/*
 * Binds each factory-entry record in the history list to a row showing only its task number from
 * getTaskNo and its status text from getTaskStatus.
 */
package com.brinevan.logistics.adapter;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.intofactory.IntoFactoryInfo;

import java.util.List;

public class IntoFactoryRecordAdapter extends BaseAdapter<IntoFactoryInfo> {
    public IntoFactoryRecordAdapter(List<IntoFactoryInfo> data) {
        super(R.layout.item_into_factory_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntoFactoryInfo info, int position) {
        holder.setText(R.id.tv_waybillId,info.getTaskNo());
        holder.setText(R.id.tv_status,info.getTaskStatus());
    }
}
