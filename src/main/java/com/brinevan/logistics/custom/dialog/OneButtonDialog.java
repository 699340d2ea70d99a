/*
 * Builds a non-cancelable AppCompat alert dialog from the dialog_one_button layout and caches its
 * title, message and button TextViews, so every setter writes straight into the views before or
 * after show(). The message overloads differ in how they color text: either one color resource for
 * all of it, or a default color with one or more keywords highlighted in red_F5402E through spans.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

public class OneButtonDialog {

    AlertDialog builder;
    TextView mTitle, mMessage, mBtn;

    public OneButtonDialog(Activity context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_one_button, null);
        builder = new AlertDialog.Builder(context, com.umeng.umcrash.R.style.Theme_AppCompat_Dialog).create();
        builder.setView(view);
        // With cancelable off, back presses and outside taps do nothing, and nothing in this class
        // dismisses on a button click, so the listener given to setButton has to call dismiss().
        builder.setCancelable(false);
        mTitle = view.findViewById(R.id.tv_title);
        mMessage = view.findViewById(R.id.tv_dialog_content);
        mBtn = view.findViewById(R.id.tv_button_right);

    }

    public OneButtonDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_one_button, null);
        builder = new AlertDialog.Builder(context, com.umeng.umcrash.R.style.Theme_AppCompat_Dialog).create();
        builder.setView(view);
        builder.setCancelable(false);
        mTitle = view.findViewById(R.id.tv_title);
        mMessage = view.findViewById(R.id.tv_dialog_content);
        mBtn = view.findViewById(R.id.tv_button_right);
    }

    public void show() {
        builder.show();
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void setMessageAndSize(String message, int size) {
        mMessage.setText(message);
        mMessage.setTextSize(size);
    }

    public void setMessage(String message, int color) {
        mMessage.setText(message);
        // color is a color resource id, not an ARGB value; it is resolved through the view's
        // Resources.
        mMessage.setTextColor(mMessage.getResources().getColor(color));
    }

    // 单个关键字变色
    public void setMessage(String message, String keyWord, int defaultColor) {
        mMessage.setTextColor(mMessage.getResources().getColor(defaultColor));

        // Only the first occurrence is highlighted: for "Pay 200 now" and "200", start is 4 and
        // the red span covers 4 to 7; if the keyword is absent, start is -1 and the whole text
        // keeps defaultColor.
        int start = message.indexOf(keyWord);

        SpannableStringBuilder style = new SpannableStringBuilder(message);
        if (start >= 0) {
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mMessage.getContext(), R.color.red_F5402E)), start, start + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mMessage.setText(style);
    }

    public void setMessage(String message, int color, int alignType) {
        mMessage.setText(message);
        mMessage.setTextColor(mMessage.getResources().getColor(color));
        mMessage.setGravity(alignType);
    }

    public void setMessage(String message, String[] keyWords, int defaultColor, int alignType) {
        mMessage.setTextColor(mMessage.getResources().getColor(defaultColor));
        mMessage.setGravity(alignType);

        // A null or empty keyword array shows the message plain, still in defaultColor and with
        // the alignment applied above.
        if (keyWords == null || keyWords.length == 0) {
            mMessage.setText(message);
            return;
        }

        SpannableStringBuilder style = new SpannableStringBuilder(message);

        for (String keyWord : keyWords) {
            // As in the single-keyword overload, each keyword colors only its first match, and
            // overlapping matches just get two red spans.
            int start = message.indexOf(keyWord);

            if (start >= 0) {
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mMessage.getContext(), R.color.red_F5402E)), start, start + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        mMessage.setText(style);
    }

    public void setTitle(String title) {
        // A null or empty title leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    public void setButton(String sureTitle, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(sureTitle)) {
            mBtn.setText(sureTitle);
        }
        // A null listener keeps any previously set one rather than clearing it.
        if (listener != null) {
            mBtn.setOnClickListener(listener);
        }
    }

    public void dismiss() {
        builder.dismiss();
    }

    public boolean isShowing() {
        return builder.isShowing();
    }

    /**
     * Returns a resource id, which is the form the defaultColor parameters expect.
     */
    public int getDefaultBlackColor() {
        return R.color.grey_333333;
    }

}
