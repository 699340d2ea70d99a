/*
 * Fills each item_work_load_info row from a WorkLoadInfo with three text fields, showing "-" in
 * place of any empty or null value, and hides the divider under the final row.
 */
package com.brinevan.logistics.adapter.goods;

import android.text.TextUtils;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.goods.WorkLoadInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

/**
 * 提货信息适配器
 */
public class WorkLoadInfoAdapter extends BaseAdapter<WorkLoadInfo> {

    public WorkLoadInfoAdapter(List<WorkLoadInfo> data) {
        super(R.layout.item_work_load_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkLoadInfo item, int position) {
        helper.setText(R.id.item_work_load_info__work_load_no, TextUtils.isEmpty(item.getDeliveryReleaseNo()) ? "-" : item.getDeliveryReleaseNo());//提货单号
        helper.setText(R.id.item_work_load_info__work_load_order_no, TextUtils.isEmpty(item.getOrderNoTime()) ? "-" : item.getOrderNoTime());//销售单号/放行时间

        helper.setText(R.id.item_work_load_info__work_load_specs, TextUtils.isEmpty(item.getSpcMark()) ? "-" : item.getSpcMark());//品名牌号

        // The divider shows for every position except size − 1; with three items, positions 0 and
        // 1 keep it and position 2 hides it.
        helper.setVisible(R.id.item_work_load_info__line, (getData().size() - 1) != position);
    }
}
