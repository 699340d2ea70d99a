/*
 * Binds fuel-card income records to rows showing the waybill number, an amount with a currency
 * sign, the loading and unloading place names and the creation time, formatted through
 * DateToStringYYYY_MM_DD.
 */
package com.brinevan.logistics.adapter.wallet.oil_manage;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.oilandgas.DriverFuelCardIncomeInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OilIncomeAdapter extends BaseAdapter<DriverFuelCardIncomeInfo> {

    public OilIncomeAdapter(List<DriverFuelCardIncomeInfo> data) {
        super(R.layout.item_oil_income, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverFuelCardIncomeInfo item, int position) {
        helper.setText(R.id.item_oil_income__waybillId, "运单编号：" + item.getTaskNo());
        // The amount is prefixed with a full-width currency sign and always shows two decimals,
        // e.g. 300 becomes ￥300.00.
        helper.setText(R.id.item_oil_income__money, "￥" + new DecimalFormat("0.00").format(item.getAmount()));
        helper.setText(R.id.item_oil_income__start_address, item.getLoadingPlaceName());
        helper.setText(R.id.item_oil_income__end_address, item.getUnloadingPlaceName());
        helper.setText(R.id.item_oil_income__time, DateUtils.DateToStringYYYY_MM_DD(item.getCreateTime()));
    }
}
