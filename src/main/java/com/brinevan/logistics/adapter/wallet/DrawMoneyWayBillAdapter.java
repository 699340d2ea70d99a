/*
 * Binds withdrawable waybill records to selectable rows showing a check icon, the waybill number
 * with an optional red abnormal suffix, an abnormal tip line, the loading and unloading addresses,
 * the creation time and the payable amount. Both helpers test the same wheErrorTask value and
 * treat null and 0 as normal, so the suffix and the tip always agree. The row layout gets the
 * item-child click listener.
 */
package com.brinevan.logistics.adapter.wallet;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.wallet.WithDrawalInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.MathUtils;

import java.util.List;

public class DrawMoneyWayBillAdapter extends BaseAdapter<WithDrawalInfo> {

    public DrawMoneyWayBillAdapter(List<WithDrawalInfo> data) {
        super(R.layout.item_drawmonrey_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawalInfo item, int position) {
        ImageView ivChoose = helper.getView(R.id.iv_is_check);
        // setSelected drives the icon's drawable state, so it shows checked or unchecked to match
        // this item's select flag.
        ivChoose.setSelected(item.isSelect());

        /* 设置运单编号和异常的显示 */
        setTaskNoView(helper, item);

        /* 设置不正常运单的提示 */
        setAbnormalOrderTipsView(helper, item);

        // City, district and detail address are joined with no separator between them.
        helper.setText(R.id.tv_content_startname, item.getLoadingCityName() + item.getLoadingDistName() + item.getLoadingDetailAdr());
        helper.setText(R.id.tv_content_endname, item.getUnloadingCityName() + item.getUnloadingDistName() + item.getUnloadingDetailAdr());
        helper.setText(R.id.tv_time, DateUtils.SwitchCreateTime2(item.getTaskCreateTime()));
        helper.setText(R.id.tv_money, MathUtils.toTwoPoint(Double.valueOf(item.getExpensesPayable())));

        helper.setOnClickListener(R.id.item_draw_money__llt, new OnItemChildClickListener());
    }

    /**
     * 设置运单编号和异常的显示
     */
    private void setTaskNoView(BaseViewHolder helper, WithDrawalInfo item) {
        TextView mTvWaybillId = helper.getView(R.id.tv_waybillId);

        // A null or 0 value both mean a normal record, which shows the plain task number.
        if (null == item.getWheErrorTask() || 0 == item.getWheErrorTask()) {
            mTvWaybillId.setText(item.getTaskNo());

        } else {
            // Example: task number T100 becomes T100（异常）; the suffix starts at index 4 and is four
            // characters long, so the red span covers indices 4 to 8.
            String content = item.getTaskNo() + "（异常）";
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            int valueIndex = content.indexOf("（异常）");
            if (valueIndex >= 0) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mTvWaybillId.getContext(), R.color.red_F5402E));
                builder.setSpan(redSpan, valueIndex, valueIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvWaybillId.setText(builder);
        }
    }

    /**
     * 设置不正常运单的提示
     */
    private void setAbnormalOrderTipsView(BaseViewHolder helper, WithDrawalInfo item) {
        TextView mAbnormalTips = helper.getView(R.id.item_draw_money__abnormal_tips);

        // The tip shows only for an abnormal record with non-empty tip text; every other case
        // hides it, so a reused row does not keep an earlier tip.
        if (null == item.getWheErrorTask() || 0 == item.getWheErrorTask()) {
            mAbnormalTips.setVisibility(View.GONE);

        } else if (TextUtils.isEmpty(item.getWheErrorTaskTip())) {
            mAbnormalTips.setVisibility(View.GONE);

        } else {
            mAbnormalTips.setVisibility(View.VISIBLE);
            mAbnormalTips.setText(item.getWheErrorTaskTip());
        }
    }
}
