/*
 * Lists income and spending records, each with a document-number label, the record's flow id and a
 * signed amount, and wires a click listener on each row. The label comes from an adapter-wide type
 * set through setConstType, while the amount's sign comes from each record's own cost type. No
 * text colour is set here, so the amount keeps the colour given by the layout.
 */
package com.brinevan.logistics.adapter.wallet.record;

import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.wallet.record.CommissionInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * @name：收益消费 Adapter
 */
public class CostAdapter extends BaseAdapter<CommissionInfo> {

    /**
     * Adapter-wide type that picks the label text; it stays 0 until setConstType is called, and 0
     * matches no label case.
     */
    private int mConstType;

    public CostAdapter(List<CommissionInfo> data) {
        super(R.layout.item_cost, data);
    }

    /**
     * The label depends on mConstType, so setConstType must be called before rows are bound for
     * the label to be filled.
     */
    @Override
    protected void convert(BaseViewHolder holder, CommissionInfo commissionInfo, int position) {
        setOrderName((TextView) holder.getView(R.id.item_cost__order_name), commissionInfo);
        holder.setText(R.id.item_cost__order_no, commissionInfo.getThirdCostFlowId());
        setMoneyView((TextView) holder.getView(R.id.item_cost__money), commissionInfo);
        // A new listener is attached on every bind, so a recycled row never keeps one from its
        // earlier item.
        holder.setOnClickListener(R.id.item_cost__llt, new OnItemChildClickListener());
    }

    /**
     * 设置类型
     */
    public void setConstType(int constType) {
        this.mConstType = constType;
    }

    private void setOrderName(TextView tv, CommissionInfo commissionInfo) {
        // Only 5 to 9 and 12 set a label; any other value, including type 11 that setMoneyView
        // handles, leaves the label as the layout or an earlier bind left it.
        switch (mConstType) {
            case 5:
                tv.setText("订单号：");
                break;

            case 6:
                tv.setText("电费单号：");
                break;

            case 7:
                tv.setText("用料单号：");
                break;

            case 8:
                tv.setText("检修单号：");
                break;

            case 9:
                tv.setText("运单号：");
                break;

            case 12:
                tv.setText("单据号：");
                break;
        }
    }

    /**
     * 钱
     */
    private void setMoneyView(TextView tv, CommissionInfo commissionInfo) {
        // Types 5 to 9 and 11 are spending and get a minus sign; 10 is income and is shown
        // unsigned; any other type leaves the text unchanged.
        switch (commissionInfo.getCostType()) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
                // Zero skips the sign so it prints 0.00; 7.125 rounds half-down to 7.12 and shows
                // as -7.12.
                if (commissionInfo.getApportionedCost().compareTo(BigDecimal.ZERO) == 0) {
                    tv.setText(commissionInfo.getApportionedCost().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                } else {
                    tv.setText("-" + commissionInfo.getApportionedCost().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                }
                break;

            case 10:
                tv.setText(commissionInfo.getApportionedCost().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
                break;
        }
    }
}
