/*
 * Binds wallet expenditure records to rows showing the waybill number with a withdrawal status
 * suffix, the amount, the route, the creation time and the payee's bank details. No click listener
 * is registered in this adapter.
 */
package com.brinevan.logistics.adapter.wallet;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.wallet.WalletRecord;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ExpendAdapter extends BaseAdapter<WalletRecord> {

    public ExpendAdapter(List<WalletRecord> data) {
        super(R.layout.item_expend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletRecord item, int position) {
        // fundFlowType 2 appends (提现中) and 3 appends (提现完成); any other value shows the bare
        // waybill number.
        if (item.getFundFlowType() == 2) {
            helper.setText(R.id.item_expend__waybillId, "运单：" + item.getTaskNo() + "(提现中)");
        } else if (item.getFundFlowType() == 3) {
            helper.setText(R.id.item_expend__waybillId, "运单：" + item.getTaskNo() + "(提现完成)");
        } else {
            helper.setText(R.id.item_expend__waybillId, "运单：" + item.getTaskNo());
        }
        // The amount always gets two decimals, e.g. 12.5 becomes 12.50; DecimalFormat rounds
        // half-even by default.
        helper.setText(R.id.item_expend__money, new DecimalFormat("0.00").format(item.getAmount()));
        helper.setText(R.id.item_expend__start_address, item.getLoadingDetailAdr());
        helper.setText(R.id.item_expend__end_address, item.getUnloadingDetailAdr());
        helper.setText(R.id.item_expend__time, DateUtils.SwitchCreateTime2(item.getCreateTime()));
        helper.setText(R.id.item_expend__bank_name, item.getDvrPyeBankName());
        helper.setText(R.id.item_expend__bankcard_number, item.getDvrPyeBankAcct());
        helper.setText(R.id.item_expend__name, item.getDriverPayeeName());
    }
}
