/*
 * Binds each CompanyInfo to an item_search_customer row holding its company name, and sets a fresh
 * OnItemChildClickListener on the row's select control on each bind.
 */
package com.brinevan.logistics.adapter.user.commonline;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.commline.CompanyInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class SearchCustomerAdapter extends BaseAdapter<CompanyInfo> {

    public SearchCustomerAdapter(List<CompanyInfo> datas) {
        super(R.layout.item_search_customer,datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CompanyInfo item, int position) {
        viewHolder.setText(R.id.item_search_customer__company_name, item.getCompanyName());
        // Only the select control gets a listener here, unlike CustomerAdapter, which wires the
        // whole row container.
        viewHolder.setOnClickListener(R.id.item_search_customer__select,new OnItemChildClickListener());
    }
}
