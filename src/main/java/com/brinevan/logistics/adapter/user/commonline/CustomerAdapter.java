/*
 * Lists CompanyInfo entries in the shared item_dic_value layout, one company name per row, with
 * clicks on the row container reported through OnItemChildClickListener.
 */
package com.brinevan.logistics.adapter.user.commonline;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.commline.CompanyInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class CustomerAdapter extends BaseAdapter<CompanyInfo> {

    public CustomerAdapter(List<CompanyInfo> datas) {
        // GoodInfoAdapter uses this same layout and view ids, showing goods names instead.
        super(R.layout.item_dic_value,datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CompanyInfo item, int position) {
        viewHolder.setText(R.id.item_dic_value__type, item.getCompanyName());
        viewHolder.setOnClickListener(R.id.item_dic_value__llt,new OnItemChildClickListener());
    }
}
