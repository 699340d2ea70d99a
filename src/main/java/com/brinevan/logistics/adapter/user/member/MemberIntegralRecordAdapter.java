/*
 * Binds a member points row: the description, a signed value, the business time as given, and a
 * divider hidden on the last row.
 */
package com.brinevan.logistics.adapter.user.member;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.member.MemberIntegralRecord;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.util.List;

public class MemberIntegralRecordAdapter extends BaseAdapter<MemberIntegralRecord> {

    public MemberIntegralRecordAdapter(List<MemberIntegralRecord> data) {
        super(R.layout.item_member_integral_record, data);
    }

    /**
     * The sign is chosen, not computed: point type 1 prefixes "+", and every other type, including
     * 0, prefixes "-" to the value's string form.
     */
    @Override
    protected void convert(BaseViewHolder helper, MemberIntegralRecord item, int position) {
        // 设置记录名称
        helper.setText(R.id.item_member_integral_record__title, item.getPointDesc());
        // 设置积分值（类型为1时加，否则减）
        helper.setText(R.id.item_member_integral_record__value,
                (item.getPointType() == 1 ? "+" : "-") + item.getValue());
        // 设置记录时间
        helper.setText(R.id.item_member_integral_record__time,
                item.getBusinessTime());

        // 设置分割线（最后一条不显示）
        helper.setVisible(R.id.item_member_integral_record__line, (getData().size() - 1) == position ? false : true);
    }

}
