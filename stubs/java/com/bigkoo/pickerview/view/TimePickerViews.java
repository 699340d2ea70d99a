// Stand-in for the PickerView fork's time picker (com.bigkoo.pickerview.view.TimePickerViews), which
// no registry serves: wheels for the fields setType shows (year … second), kept inside the range
// date and, as in the fork, inside the hour window of setHours on every day. Confirm hands the date
// to the OnTimeSelectListener with the view given to show(View).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerViews extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();

    public TimePickerViews(PickerOptions pickerOptions) {
        super(pickerOptions);
        selected.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            wheels[i] = addWheel();
            boolean shown = pickerOptions.type == null || (i < pickerOptions.type.length && pickerOptions.type[i]);
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
        }
        if (pickerOptions.date != null) {
            selected.setTimeInMillis(pickerOptions.date.getTimeInMillis());
        }
        refresh();
    }

    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        if (date != null) {
            selected.setTimeInMillis(date.getTimeInMillis());
        }
        refresh();
    }

    private boolean shown(int index) {
        boolean[] type = mPickerOptions.type;
        return type == null || (index < type.length && type[index]);
    }

    private void onWheelChanged(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.MONTH) {
            value -= 1;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
        refresh();
    }

    private void refresh() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        if (start != null && selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min;
            int max;
            if (field == Calendar.YEAR) {
                min = start != null ? start.get(field) : selected.get(field) - 100;
                max = end != null ? end.get(field) : selected.get(field) + 100;
            } else {
                min = atStart ? start.get(field) : selected.getActualMinimum(field);
                max = atEnd ? end.get(field) : selected.getActualMaximum(field);
            }
            if (field == Calendar.HOUR_OF_DAY) {
                min = Math.max(min, mPickerOptions.startHour);
                max = Math.max(min, Math.min(max, mPickerOptions.endHour));
            }
            int value = Math.max(min, Math.min(max, selected.get(field)));
            if (value != selected.get(field)) {
                selected.set(field, value);
            }
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            int offset = field == Calendar.MONTH ? 1 : 0;
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(0);
            wheel.setMaxValue(Math.max(0, max + offset));
            wheel.setMinValue(min + offset);
            wheel.setMaxValue(max + offset);
            wheel.setValue(value + offset);
        }
    }

    @Override
    protected void onConfirm(View clickView) {
        Calendar result = (Calendar) selected.clone();
        int last = -1;
        for (int i = 0; i < FIELDS.length; i++) {
            if (shown(i)) {
                last = i;
            }
        }
        for (int i = last + 1; i < FIELDS.length; i++) {
            result.set(FIELDS[i], FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0);
        }
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(result.getTime(), clickView);
        }
    }
}
