/*
 * Binds one day of a week sign-in strip: an icon chosen by sign status through four helpers, then
 * the date and weekday label, orange for today and black otherwise. Unlike the month adapter, the
 * weekday label is shown on every item and taken from the position, so index 0 is read as Monday.
 * A null status returns before any view is touched, which leaves the date and weekday unset too.
 */
package com.brinevan.logistics.adapter.user.member;

import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.member.SignDayInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class MemberWeekSignAdapter extends BaseAdapter<SignDayInfo> {

    public MemberWeekSignAdapter(List<SignDayInfo> data) {
        super(R.layout.item_member_week_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignDayInfo item, int position) {
        // 设置签到图标
        if (item.getStatus() == null) return;
        // Status is checked for null just above because each == comparison here unboxes it. A
        // status outside 0 to 3 sets no icon but still sets the date.
        if (item.getStatus() == 1) {
            // 已签到
            setSignedView(helper, item);
        } else if (item.getStatus() == 0) {
            // 未签到
            setUnSignView(helper, item);
        } else if (item.getStatus() == 2) {
            // 待签到
            setWaitSignView(helper, item);
        } else if (item.getStatus() == 3) {
            // 未到签到日
            setNotYetSignView(helper, item);
        }

        // 设置日期
        if (item.isToday()) {
            // 是今天
            setTodayView(helper, item, position);
        } else {
            // 其他日期
            setOtherDayView(helper, item, position);
        }
    }

    /**
     * 设置已签到
     * @param helper
     * @param item
     */
    private void setSignedView(BaseViewHolder helper, SignDayInfo item) {
        TextView iconTv = helper.getView(R.id.item_member_week_sign__img);
        // Signed and unsigned days clear the text so only the mipmap icon shows; their text color
        // is left as it was.
        iconTv.setText("");
        iconTv.setBackgroundResource(R.mipmap.icon_signed);
    }

    /**
     * 设置未签到
     * @param helper
     * @param item
     */
    private void setUnSignView(BaseViewHolder helper, SignDayInfo item) {
        TextView iconTv = helper.getView(R.id.item_member_week_sign__img);
        iconTv.setText("");
        iconTv.setBackgroundResource(R.mipmap.icon_un_sign);
    }

    /**
     * 设置待签到
     * @param helper
     * @param item
     */
    private void setWaitSignView(BaseViewHolder helper, SignDayInfo item) {
        TextView iconTv = helper.getView(R.id.item_member_week_sign__img);
        iconTv.setBackgroundResource(R.drawable.shape_frame_orange_ff9638_r_13);
        // ROUND_DOWN truncates the fraction toward zero, so a value of 1.5 reads "+1".
        iconTv.setText("+" + item.getValue().setScale(0, BigDecimal.ROUND_DOWN).toString());
        iconTv.setTextColor(iconTv.getResources().getColor(R.color.orange_FF9638));
    }

    /**
     * 设置未到签到日
     * @param helper
     * @param item
     */
    private void setNotYetSignView(BaseViewHolder helper, SignDayInfo item) {
        TextView iconTv = helper.getView(R.id.item_member_week_sign__img);
        iconTv.setBackgroundResource(R.drawable.shape_frame_grey_c9c9c9_r_13);
        // Same truncation as the pending day, drawn in grey for a day not yet reached.
        iconTv.setText("+" + item.getValue().setScale(0, BigDecimal.ROUND_DOWN).toString());
        iconTv.setTextColor(iconTv.getResources().getColor(R.color.grey_C9C9C9));
    }

    /**
     * 设置是今天
     * @param helper
     * @param item
     * @param position
     */
    private void setTodayView(BaseViewHolder helper, SignDayInfo item, int position) {
        TextView dateTv = helper.getView(R.id.item_member_week_sign__date);
        // Today's date and weekday label are both set to orange.
        dateTv.setTextColor(dateTv.getResources().getColor(R.color.orange_FF9638));
        dateTv.setText(getDate(item.getDate()));

        TextView weekTv = helper.getView(R.id.item_member_week_sign__week);
        weekTv.setTextColor(dateTv.getResources().getColor(R.color.orange_FF9638));
        weekTv.setText(getWeek(position));
    }

    /**
     * 设置其他日期
     * @param helper
     * @param item
     * @param position
     */
    private void setOtherDayView(BaseViewHolder helper, SignDayInfo item, int position) {
        TextView dateTv = helper.getView(R.id.item_member_week_sign__date);
        // Every other day gets black for both the date and the weekday; both colors are set
        // explicitly, so neither depends on earlier state.
        dateTv.setTextColor(dateTv.getResources().getColor(R.color.black_dan));
        dateTv.setText(getDate(item.getDate()));

        TextView weekTv = helper.getView(R.id.item_member_week_sign__week);
        weekTv.setTextColor(dateTv.getResources().getColor(R.color.black_dan));
        weekTv.setText(getWeek(position));
    }

    /**
     * 获取日期
     * @param date
     * @return
     */
    private String getDate(String date) {
        // Three dash-separated parts are required: "Y-MM-DD" gives "MM.DD", and anything else
        // gives "-".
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
        // Positions 0 to 6 give Monday to Sunday; position 7 or beyond gives "-", so a list longer
        // than seven items labels the extras "-".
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
