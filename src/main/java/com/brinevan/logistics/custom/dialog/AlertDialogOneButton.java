/*
 * Wraps a non-cancelable dialog with a title, a message and one button, each set through its own
 * setter. setButton changes the label only for non-empty text and the click handler only for a
 * non-null listener. No handler is attached by default, so the caller must close the dialog with
 * dismiss().
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

public class AlertDialogOneButton
{
    AlertDialog builder;

    TextView mTitle;
    TextView mMessage;
    TextView mBtn;
    public AlertDialogOneButton(Activity activity)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_one_button, null);
        builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(view);
        builder.setCancelable(false);
        mTitle=view.findViewById(R.id.alert_dialog_one_button__title);
        mMessage = view.findViewById(R.id.alert_dialog_one_button__content);
        mBtn=view.findViewById(R.id.alert_dialog_one_button__button);
    }

    public void show()
    {
        builder.show();
    }
    public void setTitle(String title)
    {
        mTitle.setText(title);
    }
    public void setMessage(String content)
    {
        mMessage.setText(content);
    }
    public void setButton(String btn, View.OnClickListener onClickListener)
    {
        // An empty label keeps the layout's default text.
        if (!TextUtils.isEmpty(btn))mBtn.setText(btn);
        if (onClickListener!=null)mBtn.setOnClickListener(onClickListener);
    }
    public void dismiss()
    {
        builder.dismiss();
    }
}
