/*
 * Offers three choices in the waybill error dialog and saves the chosen one as mode "1", "2" or
 * "3" in PrefsUtils. Every button closes the dialog after saving. The centre choice also saves
 * today's date. The right choice also sets a handle flag and asks the hosting MainActivity to
 * switch to position 2.
 */
package com.brinevan.logistics.custom.dialog.home;

import android.app.Activity;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.MainActivity;
import com.brinevan.logistics.custom.dialog.BaseDialog;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AlertDialogWaybillErrorTasks extends BaseDialog implements View.OnClickListener {

    public AlertDialogWaybillErrorTasks(Activity activity) {
        super(activity, R.layout.dialog_waybill_error);

        layout.findViewById(R.id.dialog_waybill_error_button_left).setOnClickListener(this);
        layout.findViewById(R.id.dialog_waybill_error_button_center).setOnClickListener(this);
        layout.findViewById(R.id.dialog_waybill_error_button_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View p) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (p.getId()) {
            case R.id.dialog_waybill_error_button_left:
                // Saves mode "1" alone, with no date, so no click time is written.
                PrefsUtils.getInstance().setValue(Constants.WAYBILL_ERROR_DIALOG_MODE,"1");
                builder.dismiss();
                break;
            case R.id.dialog_waybill_error_button_center:
                PrefsUtils.getInstance().setValue(Constants.WAYBILL_ERROR_DIALOG_MODE,"2");
                // The date is formatted in the device's default time zone and locale, for example
                // "2024-03-05", and saved as the click time.
                String nowDate = getTime("yyyy-MM-dd");
                PrefsUtils.getInstance().setValue(Constants.WAYBILL_ERROR_DIALOG_CLICK_TIME,nowDate);
                builder.dismiss();
                break;
            case R.id.dialog_waybill_error_button_right:
                PrefsUtils.getInstance().setValue(Constants.WAYBILL_ERROR_DIALOG_MODE,"3");
                // mActivity must be a MainActivity here, or the cast throws ClassCastException.
                PrefsUtils.getInstance().setValue(Constants.WAYBILL_ERROR_DIALOG_HANDLE,true);
                ((MainActivity)mActivity).refreshPos(2);
                builder.dismiss();
                break;
        }
    }
    /**
     * Formats the current time with the given pattern each time it is called.
     */
    private String getTime(String dateFormat) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(dateFormat);//设置日期格式
        return df.format(c.getTime());
    }
}
