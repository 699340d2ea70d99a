/*
 * A two-button dialog on dialog_new_withbutton with a title, main content, an optional bottom line
 * and a cancel view. Each setter finds its view again and changes only that one view.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

public class GeneralDialogWithButton extends PublicDialog {
    public GeneralDialogWithButton(Context context, int theme) {
        super(context, theme);
        SetContentView(R.layout.dialog_new_withbutton);
    }

    public GeneralDialogWithButton(Context context) {
        super(context);
        SetContentView(R.layout.dialog_new_withbutton);
    }

    //设置弹出内容
    public void setContent(int id) {
        // The int overload treats its argument as a string resource id and shows that string; the
        // CharSequence overload below shows the text as given.
        TextView textView = (TextView) findViewById(R.id.tv_dialog_content);
        textView.setText(id);
    }

    public void setContentTwo(CharSequence text) {
        TextView textView = (TextView) findViewById(R.id.tv_dialog_bottom);
        // The bottom text is set and the view is made visible.
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }


    @Override
    public void setTitle(CharSequence text) {
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(text);
    }

    //设置弹出内容
    public void setContent(CharSequence text) {
        TextView textView = (TextView) findViewById(R.id.tv_dialog_content);
        textView.setText(text);
    }

    //设置弹出内容,指定字体颜色
    public void setContent1(CharSequence text) {
        // Same view as setContent, but also forces the black_dan color.
        TextView textView = (TextView) findViewById(R.id.tv_dialog_content);
        textView.setTextColor(getContext().getResources().getColor(R.color.black_dan));
        textView.setText(text);
    }


    public void showLeftButton(CharSequence text, View.OnClickListener listener) {
        // Each show method sets the button to VISIBLE along with its text and listener.
        TextView t = (TextView) findViewById(R.id.tv_button_left);
        t.setVisibility(View.VISIBLE);
        t.setText(text);
        t.setOnClickListener(listener);
    }


    /**
     * 设置右侧按钮功能
     *
     * @param text
     * @param listener
     */
    public void showRightButton(CharSequence text, View.OnClickListener listener) {
        TextView t = (TextView) findViewById(R.id.tv_button_right);
        t.setVisibility(View.VISIBLE);
        t.setText(text);
        t.setOnClickListener(listener);
    }

    //设置单个按钮文字
    public void setRightButtonText(String message) {
        // Changes the right button's text only; the listener from showRightButton stays.
        TextView t = (TextView) findViewById(R.id.tv_button_right);
        t.setText(message);
    }
    //去掉中间线

    public void invisibleButtonMiddleLine() {
        findViewById(R.id.tv_button_middle_line).setVisibility(View.GONE);
    }


    public void dissmissDialog(View.OnClickListener onClickListener) {
        // Attaches the listener to the cancel view; the dialog is not dismissed unless that
        // listener does it.
        TextView t = (TextView) findViewById(R.id.tv_cancle_dialog);
        t.setOnClickListener(onClickListener);
    }

    public void invisible() {
        // Hides only the cancel view, with GONE, so it takes no space.
        TextView t = (TextView) findViewById(R.id.tv_cancle_dialog);
        t.setVisibility(View.GONE);
    }


}
