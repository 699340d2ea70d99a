/*
 * Shows a date-only picker dialog seeded from initDateTime and writes the picked day into a given
 * EditText. A single yyyy-MM-dd SimpleDateFormat both parses the starting value and formats the
 * result, so a value written here parses back unchanged on the next call.
 */
package com.brinevan.logistics.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日选择框（yyyy-MM-dd）。
 * 初始值取 initDateTime（解析失败则为今天），确定后把结果写入传入的输入框。
 */
public class DateTimePickDialogUtilYearNew {

    private final Activity activity;
    private final String initDateTime;
    private final String type;

    public DateTimePickDialogUtilYearNew(Activity activity, String initDateTime, String type) {
        this.activity = activity;
        this.initDateTime = initDateTime;
        this.type = type;
    }

    public AlertDialog dateTimePicKDialog(final EditText inputDate) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        if (initDateTime != null && initDateTime.length() > 0) {
            try {
                // Parsing reads from the start and ignores leftover text, so a value with a
                // trailing time part still seeds the date.
                calendar.setTime(format.parse(initDateTime));
            } catch (ParseException e) {
                // 格式不对时用今天
            }
        }
        // The picker is final so the click listener can read it, and it serves as the dialog's
        // whole content view.
        final DatePicker datePicker = new DatePicker(activity);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        // The title shows initDateTime as given, which may be empty or null.
        return new AlertDialog.Builder(activity)
                .setTitle(initDateTime)
                .setView(datePicker)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Takes the current time and sets the picked year, month and day; the time
                        // part is dropped by the date-only format.
                        Calendar c = Calendar.getInstance();
                        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        inputDate.setText(format.format(c.getTime()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
