/*
 * Binds each points-record row: the warning description, its time formatted through DateUtils, the
 * vehicle speed as the reason text, and a signed, colored score, then attaches a click listener to
 * the row container.
 */
package com.brinevan.logistics.adapter.user.integral;

import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.integral.IntegralRecord;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.util.List;

public class IntegralRecordAdapter extends BaseAdapter<IntegralRecord> {

    public IntegralRecordAdapter(List<IntegralRecord> data) {
        super(R.layout.item_integral_record, data);
    }

    /**
     * Fills one record's row; the speed text and the score come from the two helpers below.
     */
    @Override
    protected void convert(BaseViewHolder helper, IntegralRecord item, int position) {
        // 设置记录名称
        helper.setText(R.id.item_integral_record__record_name, item.getWarnTypeDesc());
        // 设置时间
        helper.setText(R.id.item_integral_record__time,
                DateUtils.DateToStringForPattern(item.getWarnTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
        // 设置理由
        setReasonView(helper, item);
        // 设置积分
        setScoreView(helper, item);


        // 设置记录点击
        helper.setOnClickListener(R.id.item_integral_record__llt, new OnItemChildClickListener());
    }

    /**
     * 设置理由
     * @param helper
     * @param item
     */
    private void setReasonView(BaseViewHolder helper, IntegralRecord item) {
        // 设置类型
        helper.setText(R.id.item_integral_record__type, "车速:" + item.getVec1() + "Km/h");
    }

    /**
     * 设置分数
     * @param helper
     * @param item
     */
    private void setScoreView(BaseViewHolder helper, IntegralRecord item) {
        // 设置积分
        TextView scoreTv = helper.getView(R.id.item_integral_record__score);
        // Only two operation types are handled. Type 1 is shown as added, in green with a plus
        // sign, and type 0 as deducted, in red with a minus sign; any other value sets neither the
        // text nor the color here.
        if (item.getOperationType() == 1) {
            scoreTv.setTextColor(scoreTv.getResources().getColor(R.color.green_20C060));
            // The points are printed through doubleValue, so 5 points shows as "+5.0" rather than
            // "+5".
            scoreTv.setText("+" + item.getPoints().doubleValue());
        } else if (item.getOperationType() == 0) {
            scoreTv.setTextColor(scoreTv.getResources().getColor(R.color.red_F5402E));
            // The minus sign is prepended to the stored amount, not computed, so points of 3 read
            // "-3.0".
            scoreTv.setText("-" + item.getPoints().doubleValue());
        }
    }

}
