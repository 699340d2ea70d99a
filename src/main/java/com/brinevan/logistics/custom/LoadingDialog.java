/*
 * Full-screen progress dialog with an optional message that counts nested show and dismiss calls.
 * Each show() raises showCount and displays the dialog if hidden. Each dismiss() lowers the count
 * and closes the dialog only once it reaches zero, so several callers can share one instance.
 * dismissAll() forces it closed. Key presses are consumed by onKeyDown.
 */
package com.brinevan.logistics.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevan.logistics.baselibrary.R;

public class LoadingDialog extends Dialog {

    private Activity mActivity;

    private TextView mContentTv;

    public LoadingDialog(Context context) {

        super(context, R.style.CustomProgressDialog);
        // The cast needs an Activity context; any other Context throws ClassCastException here.
        mActivity = (Activity) context;
        initView(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isShowing();
        }
        // Returning true consumes every key, so back does not close the dialog.
        return true;
    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_view, null);
        mContentTv = view.findViewById(R.id.tvcontent);

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // 设置宽度
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Because setCancelable(false) follows, outside touches do not cancel either, since Dialog
        // honours that flag only while cancelable.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
    }

    @Override
    public void setCancelable(boolean flag) {

        super.setCancelable(flag);
    }

    private int showCount = 0;

    @Override
    public void show() {

        showCount += 1;
        // Example: two callers call show() and one calls dismiss(); the count goes 1, 2, 1, and
        // the dialog stays up until a second dismiss brings it to 0.
        if (showCount >= 1) {
            if (!isShowing()) {
                super.show();
            }
        }
    }

    @Override
    public void dismiss() {

        showCount -= 1;
        if (showCount <= 0) {
            // Clamping stops surplus dismiss calls from leaving a negative count that later show()
            // calls would first have to climb out of.
            showCount = 0;
            super.dismiss();
        }
    }

    public void setText(String text) {

        if (TextUtils.isEmpty(text)) {
            mContentTv.setVisibility(View.GONE);
        } else {
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(text);
        }
    }

    public void dismissAll() {

        // Setting 0 and then calling dismiss gives -1, which the clamp resets to 0 while closing
        // the dialog.
        showCount = 0;
        dismiss();
    }
}
