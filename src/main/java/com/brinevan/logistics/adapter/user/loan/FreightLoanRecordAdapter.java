/*
 * Binds a freight-loan record row: a 1-based index, the credit validity period, a status label, a
 * divider and a details-button listener. A record counts as lapsed when its status is 5 and its
 * credit status is 0. That same test is repeated in setIndexView and setCreditValidTimeView to
 * grey out the index and the dates. setStatusView separately derives the label from status and
 * credit status. Validity dates appear only for status 6 with both dates present; otherwise two
 * placeholder views are shown instead.
 */
package com.brinevan.logistics.adapter.user.loan;

import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.loan.SimpleLoanInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.util.List;

public class FreightLoanRecordAdapter extends BaseAdapter<SimpleLoanInfo>{

    public FreightLoanRecordAdapter(List<SimpleLoanInfo> data) {
        super(R.layout.item_freight_loan_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleLoanInfo item, int position) {
        // 设置下标
        setIndexView(helper, item, position);
        // 设置授信有效时间
        setCreditValidTimeView(helper, item);
        // 设置状态
        setStatusView(helper, item);


        // 设置分割线（最后一条不显示）
        helper.setVisible(R.id.item_freight_loan_record__line, (getData().size() - 1) == position ? false : true);

        // 设置查看详情
        helper.setOnClickListener(R.id.item_freight_loan_record__look, new OnItemChildClickListener());
    }

    /**
     * 设置下标
     * @param helper
     * @param item
     * @param position
     */
    private void setIndexView(BaseViewHolder helper, SimpleLoanInfo item, int position) {
        // 设置下标
        TextView indexTv = helper.getView(R.id.item_freight_loan_record__index);
        // Position is zero-based, so the first row reads "1、".
        indexTv.setText((position + 1) + "、");

        // The null check must come before the == 0 comparison, because comparing a null credit
        // status with 0 unboxes it and throws; a null credit status falls through to black.
        if (item.getStatus() == 5 && item.getCreditStatus() != null && item.getCreditStatus() == 0) {
            // 失效
            indexTv.setTextColor(indexTv.getResources().getColor(R.color.grey_999999));
        } else {
            indexTv.setTextColor(indexTv.getResources().getColor(R.color.black_dan));
        }
    }

    /**
     * 设置授信时间
     * @param helper
     * @param item
     */
    private void setCreditValidTimeView(BaseViewHolder helper, SimpleLoanInfo item) {
        TextView startTv = helper.getView(R.id.item_freight_loan_record__credit_valid_start_time);
        TextView endTv = helper.getView(R.id.item_freight_loan_record__credit_valid_end_time);
        TextView lineTv = helper.getView(R.id.item_freight_loan_record__credit_valid_time_line);
        View startView = helper.getView(R.id.item_freight_loan_record__credit_valid_start_time_line);
        View endView = helper.getView(R.id.item_freight_loan_record__credit_valid_end_time_line);

        // Any status other than 6 hides the date texts and shows the two placeholder views,
        // whether or not dates are set.
        if (item.getStatus() != 6) {
            startTv.setVisibility(View.GONE);
            endTv.setVisibility(View.GONE);
            startView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.VISIBLE);
        } else if (item.getCreditBeginDate() != null && item.getCreditEndDate() != null) {
            startTv.setVisibility(View.VISIBLE);
            endTv.setVisibility(View.VISIBLE);
            startView.setVisibility(View.GONE);
            endView.setVisibility(View.GONE);

            // 设置时间
            startTv.setText(DateUtils.DateToStringForPattern(item.getCreditBeginDate(),
                    DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2_2));
            endTv.setText(DateUtils.DateToStringForPattern(item.getCreditEndDate(),
                    DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2_2));
        } else {
            // 其他情况
            startTv.setVisibility(View.GONE);
            endTv.setVisibility(View.GONE);
            startView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.VISIBLE);
        }

        // Same lapsed test as the index. The separator text between the dates is recolored too,
        // though its visibility is never changed here.
        if (item.getStatus() == 5 && item.getCreditStatus() != null && item.getCreditStatus() == 0) {
            // 失效
            startTv.setTextColor(startTv.getResources().getColor(R.color.grey_999999));
            endTv.setTextColor(endTv.getResources().getColor(R.color.grey_999999));
            lineTv.setTextColor(endTv.getResources().getColor(R.color.grey_999999));
        } else {
            startTv.setTextColor(startTv.getResources().getColor(R.color.black_dan));
            endTv.setTextColor(endTv.getResources().getColor(R.color.black_dan));
            lineTv.setTextColor(endTv.getResources().getColor(R.color.black_dan));
        }
    }

    /**
     * 设置状态
     * @param helper
     * @param item
     */
    private void setStatusView(BaseViewHolder helper, SimpleLoanInfo item) {
        TextView statusTv = helper.getView(R.id.item_freight_loan_record__status);
        // 根据订单状态设置状态
        switch (item.getStatus()) {
            // Statuses 1 to 4 and 7 all read as under review in the theme color; statuses matching
            // no case leave the label as it was.
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
                // 审核中
                statusTv.setText("审核中");
                statusTv.setTextColor(statusTv.getResources().getColor(R.color.theme_color));
                break;
            // Statuses 5, 8 and 9 read as awaiting credit. Status 5 with credit status 0 still
            // shows this label, even though its index and dates are greyed.
            case 5:
            case 8:
            case 9:
                // 待授信
                statusTv.setText("待授信");
                statusTv.setTextColor(statusTv.getResources().getColor(R.color.theme_color));
                break;
            case 6:
                // For status 6 the label depends on credit status: 0 is lapsed in red, 1 valid, 2
                // about to take effect. A null or any other value leaves the label untouched, and
                // the early break keeps the later comparisons from unboxing null.
                if (item.getCreditStatus() == null) {
                    break;
                }
                if (item.getCreditStatus() == 0) {
                    // 失效
                    statusTv.setText("失效");
                    statusTv.setTextColor(statusTv.getResources().getColor(R.color.font_red));
                } else if (item.getCreditStatus() == 1) {
                    // 有效
                    statusTv.setText("有效");
                    statusTv.setTextColor(statusTv.getResources().getColor(R.color.theme_color));
                } else if (item.getCreditStatus() == 2) {
                    // 即将生效
                    statusTv.setText("即将生效");
                    statusTv.setTextColor(statusTv.getResources().getColor(R.color.theme_color));
                }
                break;
        }
    }

}
