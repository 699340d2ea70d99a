/*
 * Shows a PublicDialog using the dialog_warehourse layout, with two text lines set by the caller
 * and a cancel TextView whose click action the caller supplies or which can be hidden.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;

/**
 * 仓库取消对话框
 */
public class GeneralDialogWarehourse extends PublicDialog {

    /**
     * 消息对话框
     * 
     * @param context
     */
    public GeneralDialogWarehourse(Context context) {
	super(context);
	SetContentView(R.layout.dialog_warehourse);
    }

    /**
     * 消息对话框
     * 
     * @param context
     * @param theme
     */
    public GeneralDialogWarehourse(Context context, int theme) {
	super(context, theme);
	SetContentView(R.layout.dialog_warehourse);
    }

    public void setTopContent(CharSequence text) {
	// Views are looked up on every call, so the layout must already be set, which both
	// constructors do.
	TextView v = (TextView) findViewById(R.id.tv_satrt_time);
	v.setText(text);
    }

    public void setBottomContent(CharSequence text) {
	TextView v = (TextView) findViewById(R.id.tv_end_time);
	v.setText(text);
    }

    /**
     * 设置取消按钮点击事件
     * 
     * @param listener
     */
    public void dissmissDialog(View.OnClickListener listener) {
	TextView v = (TextView) findViewById(R.id.tv_cancle_dialog);
	// The dialog does not close by itself; the listener decides what the cancel button does.
	v.setOnClickListener(listener);
    }

    /**
     * 取消按钮隐藏
     */
    public void invisible() {
	TextView v = (TextView) findViewById(R.id.tv_cancle_dialog);
	// GONE also removes the button's space from the layout.
	v.setVisibility(View.GONE);
    }

}
