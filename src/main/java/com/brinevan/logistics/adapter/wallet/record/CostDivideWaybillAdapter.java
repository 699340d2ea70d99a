/*
 * Shows cost-sharing waybill rows with the task number, amount, addresses and creation date. Each
 * record's cost type decides both the sign and the colour of the amount, with spending in red and
 * income in blue. No adapter-wide state is kept.
 */
package com.brinevan.logistics.adapter.wallet.record;

import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.wallet.record.CommissionInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * @name：成本分摊 运单 Adapter
 */
public class CostDivideWaybillAdapter extends BaseAdapter<CommissionInfo> {

    public CostDivideWaybillAdapter(List<CommissionInfo> data) {
        super(R.layout.item_cost_divide_waybill, data);
    }

    /**
     * Labels the row with the task number, where the commission rows use the third-party cost flow
     * id.
     */
    @Override
    protected void convert(BaseViewHolder holder, CommissionInfo commissionInfo, int position) {
        holder.setText(R.id.item_cost_divide_waybill__waybillId, "运单：" + commissionInfo.getTaskNo());
        setMoneyView((TextView) holder.getView(R.id.item_cost_divide_waybill__money), commissionInfo);
        holder.setText(R.id.item_cost_divide_waybill__start_address, commissionInfo.getLoadingDetailAdr());
        holder.setText(R.id.item_cost_divide_waybill__end_address, commissionInfo.getUnloadingDetailAdr());
        holder.setText(R.id.item_cost_divide_waybill__time, DateUtils.DateToStringYYYY_MM_DD(commissionInfo.getCreateTime()));
    }

    /**
     * 钱
     */
    private void setMoneyView(TextView tv, CommissionInfo commissionInfo) {
        // Types 5 to 9 and 11 are shown as negative red amounts and 10 as a positive blue one; any
        // other type leaves the text and colour as the view last had them.
        switch (commissionInfo.getCostType()) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
                // A zero amount is shown as 0.00 without a minus sign; 3.455 rounds half-down to
                // 3.45 and is shown as -3.45.
                if (commissionInfo.getApportionedCost().compareTo(BigDecimal.ZERO) == 0) {
                    tv.setText(commissionInfo.getApportionedCost().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                } else {
                    tv.setText("-" + commissionInfo.getApportionedCost().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                }
                tv.setTextColor(tv.getResources().getColor(R.color.font_red));
                break;

            case 10:
                tv.setText(commissionInfo.getApportionedCost().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                tv.setTextColor(tv.getResources().getColor(R.color.font_blue));
                break;
        }
    }
}
