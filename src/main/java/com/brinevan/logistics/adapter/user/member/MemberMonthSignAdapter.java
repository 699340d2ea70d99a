/*
 * Binds one cell of a month sign-in calendar. It shows a weekday header on the first seven cells
 * only, a sign-in icon chosen by status, and the day as month.day. That day is colored by whether
 * it falls in the current month and whether it is today. Positions 0 to 6 map to Monday through
 * Sunday, so the first item is labelled Monday.
 */
package com.brinevan.logistics.adapter.user.member;

import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.member.SignDayInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class MemberMonthSignAdapter extends BaseAdapter<SignDayInfo> {

    public MemberMonthSignAdapter(List<SignDayInfo> data) {
        super(R.layout.item_member_month_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignDayInfo item, int position) {
        // 设置星期
        setWeekView(helper, item, position);
        // 设置签到图标
        setIconView(helper, item, position);
        // 设置日期
        setDateView(helper, item, position);
    }

    /**
     * 设置星期（仅第一行显示）
     * @param helper
     * @param item
     */
    private void setWeekView(BaseViewHolder helper, SignDayInfo item, int position) {
        TextView weekTv = helper.getView(R.id.item_member_month_sign__week);
        // Position 7 is the first cell without a header. Visibility is set in both branches, so
        // the header's state never depends on what the view showed before.
        if (position > 6) {
            weekTv.setVisibility(View.GONE);
            return;
        } else {
            weekTv.setVisibility(View.VISIBLE);
        }
        weekTv.setText(getWeek(position));
    }

    /**
     * 设置签到图标
     * @param helper
     * @param item
     */
    private void setIconView(BaseViewHolder helper, SignDayInfo item, int position) {
        TextView iconTv = helper.getView(R.id.item_member_month_sign__img);

        // Status 1 (signed) and 0 (unsigned) show an icon with the text cleared. Status 2 (to
        // sign) and 3 (not yet due) show a framed value in orange or grey. Anything else shows "-"
        // and keeps the previous background.
        if (item.getStatus() == 1) {
            // 已签到
            iconTv.setText("");
            iconTv.setBackgroundResource(R.mipmap.icon_signed);
        } else if (item.getStatus() == 0) {
            // 未签到
            iconTv.setText("");
            iconTv.setBackgroundResource(R.mipmap.icon_un_sign);
        } else if (item.getStatus() == 2) {
            // 待签到
            iconTv.setBackgroundResource(R.drawable.shape_frame_orange_ff9638_r_13);
            // setScale(0, ROUND_DOWN) drops the fraction toward zero, so a value of 2.9 is shown
            // as "+2".
            iconTv.setText("+" + item.getValue().setScale(0, BigDecimal.ROUND_DOWN).toString());
            iconTv.setTextColor(iconTv.getResources().getColor(R.color.orange_FF9638));
        } else if (item.getStatus() == 3) {
            // 未到签到日
            iconTv.setBackgroundResource(R.drawable.shape_frame_grey_c9c9c9_r_13);
            iconTv.setText("+" + item.getValue().setScale(0, BigDecimal.ROUND_DOWN).toString());
            iconTv.setTextColor(iconTv.getResources().getColor(R.color.grey_C9C9C9));
        } else {
            // 空白
            iconTv.setText("-");
        }
    }

    /**
     * 设置日期
     * @param helper
     * @param item
     */
    private void setDateView(BaseViewHolder helper, SignDayInfo item, int position) {
        TextView dateTv = helper.getView(R.id.item_member_month_sign__date);
        dateTv.setText(getDate(item.getDate()));
        // 设置颜色
        if (!item.isCurMonth()) {
            dateTv.setTextColor(dateTv.getResources().getColor(R.color.grey_999999));
        } else {
            if (item.isToday()) {
                dateTv.setTextColor(dateTv.getResources().getColor(R.color.orange_FF9638));
            } else {
                dateTv.setTextColor(dateTv.getResources().getColor(R.color.black_dan));
            }
        }
    }

    /**
     * 获取日期
     * @param date
     * @return
     */
    private String getDate(String date) {
        // The input is split on "-" and exactly three parts are needed, so "Y-MM-DD" becomes
        // "MM.DD". Split drops trailing empty parts, so "MM-DD" or a string ending in a dash gives
        // "-".
        String[] splitArr = date.split("-");
        if (splitArr.length != 3) {
            return "-";
        }
        return splitArr[1] + "." + splitArr[2];
    }

    /**
     * 获取星期几
     * @param position
     * @return
     */
    private String getWeek(int position) {
        // Zero-based position maps 0 to Monday through 6 to Sunday; any other position gives "-".
        switch (position) {
            case 0:
                return "周一";
            case 1:
                return "周二";
            case 2:
                return "周三";
            case 3:
                return "周四";
            case 4:
                return "周五";
            case 5:
                return "周六";
            case 6:
                return "周日";
        }
        return "-";
    }

}
