/*
 * Builds a pickerview time picker shown as a dialog at the bottom of the screen, with a slide
 * animation and light dimming. Each constructor records the mode and has initAppointTime compute
 * the start and end of the allowed range. getTimePickerBuilder then turns the mode into visible
 * columns and builds the view. When no picker was built, the constructor stops early and show()
 * does nothing. The chosen date reaches the caller through its OnTimeSelectListener.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerViews;

import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog {

    private Activity mActivity;
    TimePickerViews pvTime;
    TimePickerBuilder builder;
    Dialog mDialog;
    private TimePickerDialogMode mMode;

    public enum TimePickerDialogMode {
        AppointTime,
        MemberIntegralRecordTime
    }

    public TimePickerDialog(Activity activity, TimePickerDialogMode mode, OnTimeSelectListener listener) {
        mActivity = activity;
        mMode = mode;

        // This constructor builds a picker only in AppointTime mode; for MemberIntegralRecordTime,
        // pvTime stays null.
        if (mode == TimePickerDialogMode.AppointTime) {
            initAppointTime(null, null, listener);
        }

        if(pvTime == null) {
            return;
        }

        // mDialog must be taken from the built picker before showDialogWindow runs, because that
        // method reads its window.
        mDialog = pvTime.getDialog();
        showDialogWindow();
    }

    public TimePickerDialog(Activity activity, TimePickerDialogMode mode, Date fromDate, Date toDate, OnTimeSelectListener listener) {
        mActivity = activity;
        mMode = mode;

        // 限时间范围
        if (mode == TimePickerDialogMode.AppointTime) {
            initAppointTime(fromDate, toDate, listener);
        } else if (mMode == TimePickerDialogMode.MemberIntegralRecordTime) {
            initAppointTime(fromDate, toDate, listener);
        }

        if(pvTime == null) {
            return;
        }

        mDialog = pvTime.getDialog();
        showDialogWindow();
    }

    public void show() {
        if(pvTime == null) {
            return;
        }
        pvTime.show();
    }

    public void setData(Calendar date) {
        // Moves the wheels to the given date; the picker must already have been built.
        pvTime.setDate(date);
    }

    private void initAppointTime(Date fromDate, Date toDate, OnTimeSelectListener listener) {
        // 起始时间
        Calendar selectedDate = Calendar.getInstance();
        // Without fromDate, the range starts at the current moment.
        if (fromDate != null) {
            selectedDate.setTime(fromDate);
        }

        // 终止时间
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(selectedDate.getTime());
        // With no end date, the range runs two days past the start with hours 0 to 23. With an end
        // date, the hour wheel is limited to the start's and end's hour of day, so 08:30 to 18:00
        // gives setHours(8, 18).
        if (toDate == null) {
            // 起始时间往后推 2 天
            endDate.add(Calendar.DAY_OF_MONTH, 2);

            pvTime = getTimePickerBuilder(selectedDate, endDate, listener, 0, 23);
        } else {
            endDate.setTime(toDate);
            pvTime = getTimePickerBuilder(selectedDate, endDate, listener, selectedDate.get(Calendar.HOUR_OF_DAY), endDate.get(Calendar.HOUR_OF_DAY));
        }
    }

    private void showDialogWindow() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
                , Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        // The picker content is stretched to full width and pinned to the bottom of its container.
        pvTime.getDialogContainerLayout().setLayoutParams(params);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setDimAmount(0.3f);
        }
    }

    private TimePickerViews getTimePickerBuilder(Calendar selectedDate, Calendar endDate, OnTimeSelectListener listener, int fromHour, int toHour) {
        // The flags are year, month, day, hour, minute and second: AppointTime shows down to the
        // hour, and MemberIntegralRecordTime shows only year and month.
        boolean[] types = {true, true, true, true, false, false};
        if (mMode == TimePickerDialogMode.AppointTime) {
            types = new boolean[]{true, true, true, true, false, false};

        } else if (mMode == TimePickerDialogMode.MemberIntegralRecordTime) {
            types = new boolean[]{true, true, false, false, false, false};
        } else {
            return null;
        }

        TimePickerBuilder pvTime = new TimePickerBuilder(mActivity, listener)
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(types)
                .isDialog(true)
                .setRangDate(selectedDate, endDate)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setHours(fromHour, toHour)
                .isAlphaGradient(true);

        return pvTime.build();
    }


}
