/*
 * Binds wallet income records to rows with the waybill number, the amount to two decimals, the
 * loading and unloading detail addresses and the creation time. It attaches the item-child click
 * listener to each row layout, and unlike the expenditure list it shows no status suffix or bank
 * details.
 */
package com.brinevan.logistics.adapter.wallet;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.wallet.WalletRecord;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class IncomeAdapter extends BaseAdapter<WalletRecord> {

    public IncomeAdapter(List<WalletRecord> data) {
        super(R.layout.item_income, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletRecord item, int position) {
        // The 运单： prefix is added here, so the record supplies only the bare task number.
        helper.setText(R.id.item_income__waybillId, "运单：" + item.getTaskNo());
        helper.setText(R.id.item_income__money, new DecimalFormat("0.00").format(item.getAmount()));
        helper.setText(R.id.item_income__start_address, item.getLoadingDetailAdr());
        helper.setText(R.id.item_income__end_address, item.getUnloadingDetailAdr());
        helper.setText(R.id.item_income__time, DateUtils.SwitchCreateTime2(item.getCreateTime()));

        // 添加每一个控件的点击事件
        helper.setOnClickListener(R.id.item_income__llt, new OnItemChildClickListener());
    }
}
