/*
 * Fills each row of a measurement-appointment preview list. Five text fields fall back to "-" when
 * empty, and a status label gets its colour and wording from the numeric status. The tare and
 * gross weight lines each join a formatted time and a two-decimal weight. convert drives the row
 * and hands the status and both weight lines to three private helpers, each of which writes one
 * TextView. The divider under a row is hidden only for the last position in the data list.
 */
package com.brinevan.logistics.adapter.waybill;

import android.text.TextUtils;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.AppointMeasureInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.math.BigDecimal;
import java.util.List;

public class MeasuerPreviewAdapter extends BaseAdapter<AppointMeasureInfo> {

    public MeasuerPreviewAdapter(List<AppointMeasureInfo> list) {
        super(R.layout.item_measure_preview, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointMeasureInfo item, int position) {
        helper.setText(R.id.item_measure_preview__appoint_no, TextUtils.isEmpty(item.getPlanNum()) ? "-" : item.getPlanNum());
        helper.setText(R.id.item_measure_preview__rece_company, TextUtils.isEmpty(item.getReceivingUnit()) ? "-" : item.getReceivingUnit());
        helper.setText(R.id.item_measure_preview__send_company, TextUtils.isEmpty(item.getForwardingUnit()) ? "-" : item.getForwardingUnit());
        helper.setText(R.id.item_measure_preview__inside_plan_no, TextUtils.isEmpty(item.getInsidePlanNo()) ? "-" : item.getInsidePlanNo());
        helper.setText(R.id.item_measure_preview__good_name, TextUtils.isEmpty(item.getVarietyName()) ? "-" : item.getVarietyName());
        setStatusView(helper, item);
        setTareWeightView(helper, item);
        setAllWeightView(helper, item);
        // Compares against the data list size, so with five items only position 4 loses its
        // divider and every other row shows it.
        helper.setVisible(R.id.item_measure_preview__line, getData().size() - 1 == position ? false : true);
    }

    /*
     状态
     */
    private void setStatusView(BaseViewHolder helper, AppointMeasureInfo item) {
        // Red marks status 0, status 2, status -1 and any unknown value, while blue marks 1 and 3.
        // For 0 and 2, a non-empty fail reason is appended in parentheses after two spaces, so
        // status 2 with reason R reads "失败  (R)".
        TextView statusTv = helper.getView(R.id.item_measure_preview__status);
        if (item.getStatus() == 0) {
            statusTv.setTextColor(statusTv.getResources().getColor(R.color.font_red));
            StringBuffer buffer = new StringBuffer();
            buffer.append("预约中");
            if (!TextUtils.isEmpty(item.getFailReason())) {
                buffer.append("  (");
                buffer.append(item.getFailReason());
                buffer.append(")");
            }
            statusTv.setText(buffer.toString());
        } else if (item.getStatus() == 1) {
            statusTv.setTextColor(statusTv.getResources().getColor(R.color.font_blue));
            statusTv.setText("成功");
        } else if (item.getStatus() == 2) {
            statusTv.setTextColor(statusTv.getResources().getColor(R.color.font_red));
            StringBuffer buffer = new StringBuffer();
            buffer.append("失败");
            if (!TextUtils.isEmpty(item.getFailReason())) {
                buffer.append("  (");
                buffer.append(item.getFailReason());
                buffer.append(")");
            }
            statusTv.setText(buffer.toString());
        } else if (item.getStatus() == 3) {
            statusTv.setTextColor(statusTv.getResources().getColor(R.color.font_blue));
            statusTv.setText("已过磅");
        } else if (item.getStatus() == -1) {
            statusTv.setTextColor(statusTv.getResources().getColor(R.color.font_red));
            statusTv.setText("作废");
        } else {
            // Any status outside 0, 1, 2, 3 and -1 lands here and shows a red "-".
            statusTv.setTextColor(statusTv.getResources().getColor(R.color.font_red));
            statusTv.setText("-");
        }
    }


    /*
    皮重
     */
    private void setTareWeightView(BaseViewHolder helper, AppointMeasureInfo item) {
        // Builds the time, then two spaces, then the weight. Each part is added only when non-null
        // and the separator only when both exist, so a lone weight has no leading spaces and an
        // empty buffer becomes "-".
        TextView tareWeightTv = helper.getView(R.id.item_measure_preview__tare_weight);
        StringBuffer buffer = new StringBuffer();
        if (item.getTareWgtTime() != null) {
            buffer.append(DateUtils.DateToStringForPattern(item.getTareWgtTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
        }
        if (item.getTareWgt() != null) {
            if (item.getTareWgtTime() != null) {
                buffer.append("  ");
            }
            // ROUND_DOWN truncates rather than rounds, so a tare of 12.346 is shown as "12.34吨",
            // not 12.35.
            buffer.append(item.getTareWgt().setScale(2, BigDecimal.ROUND_DOWN).toString() + "吨");
        }
        tareWeightTv.setText(buffer.length() == 0 ? "-" : buffer.toString());
    }

    /*
    毛重
     */
    private void setAllWeightView(BaseViewHolder helper, AppointMeasureInfo item) {
        // Same build rules as the tare line, using the gross weight time and value.
        TextView allWeightTv = helper.getView(R.id.item_measure_preview__all_weight);
        StringBuffer buffer = new StringBuffer();
        if (item.getAllWgtTime() != null) {
            buffer.append(DateUtils.DateToStringForPattern(item.getAllWgtTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN) );
        }
        if (item.getAllWgt() != null) {
            if (item.getAllWgtTime() != null) {
                buffer.append("  ");
            }
            // Truncated to two decimals the same way, so 30.999 shows as "30.99吨".
            buffer.append(item.getAllWgt().setScale(2, BigDecimal.ROUND_DOWN).toString() + "吨");
        }
        allWeightTv.setText(buffer.length() == 0 ? "-" : buffer.toString());
    }
}
