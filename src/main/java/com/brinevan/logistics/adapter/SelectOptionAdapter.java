/*
 * Lists options by getName in item_dic_value rows, with the whole row clickable through an
 * OnItemChildClickListener.
 */
package com.brinevan.logistics.adapter;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.IOption;

import java.util.List;

public class SelectOptionAdapter<T extends IOption> extends BaseAdapter<IOption> {

    public SelectOptionAdapter(List<IOption> data) {
        super(R.layout.item_dic_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IOption item, int pos) {
        helper.setText(R.id.item_dic_value__type, item.getName());
        helper.setOnClickListener(R.id.item_dic_value__llt, new OnItemChildClickListener());
    }

    /**
     * Only delegates to the superclass, taking a list of IOption as the superclass declaration
     * does.
     */
    @Override
    public void setNewData(List<IOption> data) {
        super.setNewData(data);
    }
}
