/*
 * Shows a non-cancelable message dialog with a title, three message lines and one button, all
 * filled by the caller. The constructor inflates the layout into an AlertDialog. The caller then
 * sets the text through setTitle, setMessage and setButton, calls show, and closes it with
 * dismiss, usually from the listener it passed to setButton.
 */
package com.brinevan.logistics.custom.dialog.waybill;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

public class AlertDialogArriveLoadOrUnloadPlaceTips{
    AlertDialog builder;
    TextView mTitle, mMessage1, mMessage2, mMessage3, mBtn;

    public AlertDialogArriveLoadOrUnloadPlaceTips(Activity activity){
        View layout = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_arrive_load_or_unload_place_tips, null);
        builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(layout);
        // Neither the back key nor an outside tap closes the dialog, so only the caller's dismiss
        // can close it.
        builder.setCancelable(false);

        mTitle = layout.findViewById(R.id.alert_dialog_arrive_load_or_unload_place_tips__title);
        mMessage1 = layout.findViewById(R.id.alert_dialog_arrive_load_or_unload_place_tips__content_1);
        mMessage2 = layout.findViewById(R.id.alert_dialog_arrive_load_or_unload_place_tips__content_2);
        mMessage3 = layout.findViewById(R.id.alert_dialog_arrive_load_or_unload_place_tips__content_3);
        mBtn = layout.findViewById(R.id.alert_dialog_arrive_load_or_unload_place_tips__button);
    }

    public void show(){
        builder.show();
    }

    public void setTitle(String title){
        mTitle.setText(title);
    }

    public void setMessage(String msg1, String msg2, String msg3){
        mMessage1.setText(msg1);
        mMessage2.setText(msg2);
        mMessage3.setText(msg3);
    }

    /**
     * Empty or null text keeps the layout's own button label. A null listener leaves any listener
     * set earlier in place.
     */
    public void setButton(String text, View.OnClickListener listener){
        if(!TextUtils.isEmpty(text)){
            mBtn.setText(text);
        }
        if(null != listener){
            mBtn.setOnClickListener(listener);
        }
    }

    public void dismiss(){
        builder.dismiss();
    }
}
