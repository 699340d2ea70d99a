/*
 * Builds and shows a dialog for picking a date, or a date and time, and writes the chosen value
 * into a given EditText. dateTimePicKDialog seeds a Calendar from initDateTime and builds a
 * DatePicker. For type "2" it also builds a 24-hour TimePicker, and it keeps both pickers in
 * fields. The positive button calls getResult, which reads those fields back and formats them. The
 * dialog title is the raw initDateTime string.
 */
package com.brinevan.logistics.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择框。type "1" 只选日期（yyyy-MM-dd），type "2" 选日期和时间（yyyy-MM-dd HH:mm）。
 * 初始值取 initDateTime（解析失败则为当前时间），确定后把结果写入传入的输入框。
 */
public class DateTimePickDialogUtilSpecial {

    private final Activity activity;
    private final String initDateTime;
    private final String type;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public DateTimePickDialogUtilSpecial(Activity activity, String initDateTime, String type) {
        this.activity = activity;
        this.initDateTime = initDateTime;
        this.type = type;
    }

    /**
     * Only the exact string "2" adds the time picker; any other type, including null, gives a
     * date-only dialog.
     */
    private boolean withTime() {
        return "2".equals(type);
    }

    public AlertDialog dateTimePicKDialog(final EditText inputDate) {
        Calendar calendar = Calendar.getInstance();
        if (initDateTime != null && initDateTime.length() > 0) {
            // The pattern is chosen by length: a value of at most 10 characters is parsed as
            // yyyy-MM-dd, and anything longer as yyyy-MM-dd HH:mm.
            String pattern = initDateTime.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(initDateTime));
            } catch (ParseException e) {
                // 格式不对时用当前时间
            }
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(activity);
        // Calendar.MONTH is zero-based, which is what DatePicker.init expects, so no shift is
        // needed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        layout.addView(datePicker);
        if (withTime()) {
            timePicker = new TimePicker(activity);
            timePicker.setIs24HourView(true);
            // The hour comes from HOUR_OF_DAY (0–23), which matches the 24-hour view set just
            // above.
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            layout.addView(timePicker);
        }
        // show() runs before the return, so the caller receives a dialog that is already visible.
        return new AlertDialog.Builder(activity)
                .setTitle(initDateTime)
                .setView(layout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inputDate.setText(getResult());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private String getResult() {
        Calendar c = Calendar.getInstance();
        // Starts from the current time and overwrites only year, month and day. In time mode the
        // hour and minute are then replaced too; otherwise the time part is dropped by the
        // date-only format.
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (withTime()) {
            c.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            c.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            // The output uses the same two patterns the parser accepts, so a value written here
            // can be passed back as initDateTime.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(c.getTime());
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
