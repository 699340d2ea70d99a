/*
 * Binds commission records to waybill rows, each showing the waybill id, amount, loading and
 * unloading addresses and creation date. Two cost types drive the row: the adapter-wide mCostType
 * set through setCostType decides whether the settled badge can appear, while each record's own
 * cost type picks the amount's sign and colour. Because mCostType is only read while a row is
 * bound, it should be set before rows are bound.
 */
package com.brinevan.logistics.adapter.wallet.record;

import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.wallet.record.CommissionInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * @name：佣金 运单 Adapter
 */
public class CommissionWaybillAdapter extends BaseAdapter<CommissionInfo> {

    /**
     * Adapter-wide cost type, 0 until setCostType is called; only the value 13 lets the settled
     * badge show.
     */
    private int mCostType;

    public CommissionWaybillAdapter(List<CommissionInfo> data) {
        super(R.layout.item_commission_waybill, data);
    }

    /**
     * Fills one row in a fixed order; the badge and amount helpers each fetch their own views from
     * the holder.
     */
    @Override
    protected void convert(BaseViewHolder holder, CommissionInfo commissionInfo, int position) {
        holder.setText(R.id.item_commission_waybill__waybillId, "运单：" + commissionInfo.getThirdCostFlowId());
        setHasBalanceStatusView(holder, commissionInfo);
        setMoneyView((TextView) holder.getView(R.id.item_commission_waybill__money), commissionInfo);
        holder.setText(R.id.item_commission_waybill__start_address, commissionInfo.getLoadingDetailAdr());
        holder.setText(R.id.item_commission_waybill__end_address, commissionInfo.getUnloadingDetailAdr());
        holder.setText(R.id.item_commission_waybill__time, DateUtils.DateToStringYYYY_MM_DD(commissionInfo.getCreateTime()));
    }

    /**
     * 是否已结余
     */
    private void setHasBalanceStatusView(BaseViewHolder holder, CommissionInfo commissionInfo) {
        TextView mTvBalanceStatus = (TextView) holder.getView(R.id.item_commission_waybill__has_balance_status);

        // INVISIBLE rather than GONE keeps the badge's space, so rows line up whatever the cost
        // type.
        if (mCostType != 13) {
            mTvBalanceStatus.setVisibility(View.INVISIBLE);
            return;
        }

        // The null check comes first because the comparison with 3 unboxes the status; a null
        // status hides the badge.
        if (commissionInfo.getTransferStatus() != null
                && commissionInfo.getTransferStatus() == 3) {
            mTvBalanceStatus.setVisibility(View.VISIBLE);
        } else {
            mTvBalanceStatus.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 钱
     */
    private void setMoneyView(TextView tv, CommissionInfo commissionInfo) {
        // Switches on the record's cost type, not on mCostType; types other than 13, 1, 2 and 3
        // leave the text and colour from whichever record this view last showed.
        switch (commissionInfo.getCostType()) {
            case 13:
                // Zero is printed without a sign so it reads 0.00 rather than -0.00; otherwise
                // 12.345 rounds half-down to 12.34 and shows as -12.34 in red.
                if (commissionInfo.getApportionedCost().compareTo(BigDecimal.ZERO) == 0) {
                    tv.setText(commissionInfo.getApportionedCost().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                } else {
                    tv.setText("-" + commissionInfo.getApportionedCost().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                }
                tv.setTextColor(tv.getResources().getColor(R.color.font_red));
                break;

            // Types 1, 2 and 3 show the amount unsigned in blue, e.g. 5.678 becomes 5.68.
            case 1:
            case 2:
            case 3:
                tv.setText(commissionInfo.getApportionedCost().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                tv.setTextColor(tv.getResources().getColor(R.color.font_blue));
                break;
        }
    }

    /**
     * 佣金类型
     */
    public void setCostType(int costType) {
        // Rows already on screen keep their badge state until they are bound again.
        this.mCostType = costType;
    }
}
