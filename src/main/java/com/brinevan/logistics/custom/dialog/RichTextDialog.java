/*
 * Shows HTML content rendered by the RichText library in a non-cancelable AppCompat dialog whose
 * only exit is its right-hand button. The class is its own click listener and registers itself on
 * that button in the constructor.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.AppUtils;
import com.zzhoujay.richtext.RichText;

public class RichTextDialog implements View.OnClickListener {

    AlertDialog builder;

    private TextView mContentTV;

    public RichTextDialog(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rich_text, null);
        builder = new AlertDialog.Builder(context, com.umeng.umcrash.R.style.Theme_AppCompat_Dialog).create();
        builder.setView(view);
        builder.setCancelable(false);

        mContentTV = view.findViewById(R.id.dialog_rich_text__content);
        view.findViewById(R.id.dialog_rich_text__button_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that AppUtils.isFastDoubleClick flags are ignored before the id check.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.dialog_rich_text__button_right) {
            dismiss();
        }
    }

    public void setContent(String content) {
        // The string is parsed as HTML and the result is written into the content TextView,
        // replacing any earlier content.
        RichText.fromHtml(content).into(mContentTV);
    }

    public void show() {
        builder.show();
    }

    public void dismiss() {
        builder.dismiss();
    }

}
