// Stand-in for the PickerView fork (com.bigkoo.pickerview.configure.PickerOptions): the settings a
// builder collects and a picker view reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public int textColorCancel = Color.GRAY;
    public int textColorConfirm = Color.BLUE;
    public int textColorCenter = Color.BLACK;
    public int dividerColor = Color.LTGRAY;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 7;
    public boolean isAlphaGradient;
    public boolean isDialog;

    /** year, month, day, hour, minute, second */
    public boolean[] type = {true, true, true, true, true, true};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int startHour = 0;
    public int endHour = 23;

    public PickerOptions(int buildType) {
        pickerType = buildType;
    }
}
