/*
 * A dialog on the two-button layout that fills in its title, content text and up to two buttons on
 * demand. Both constructors set the same layout, and every setter relies on that, looking its view
 * up by id again on each call instead of caching it. showLeftButton and showRightButton make their
 * button visible each time they run.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * 自定义弹窗
 */

public class PublicDialogWithTwoButton extends PublicDialog {

    public PublicDialogWithTwoButton(Context context) {
        super(context);
        //使用这个布局
        SetContentView(R.layout.dialog_with_two_button);
    }

    public PublicDialogWithTwoButton(Context context, int themeResId) {
        super(context, themeResId);
        //使用这个布局
        SetContentView(R.layout.dialog_with_two_button);
    }

    public void setContent(String content, @ColorInt int color) {
        TextView dialogContent = (TextView) findViewById(R.id.tv_dialog_content);
        dialogContent.setTextColor(color);
        dialogContent.setText(content);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void setTitle(CharSequence title) {
        // Replaces the inherited setTitle without calling the superclass, so the text goes into
        // the layout's tv_title view rather than the window title.
        TextView dialogTitle = (TextView) findViewById(R.id.tv_title);
        dialogTitle.setText(title);
    }

    /**
     * 查询左边按钮并显示
     *
     * @param btnText
     * @param listener
     */
    public void showLeftButton(CharSequence btnText, View.OnClickListener listener, @ColorInt int color) {
        TextView leftButton = (TextView) findViewById(R.id.tv_button_left);
        // Visibility is set on every call, so calling again just rebinds text, colour and
        // listener; a null listener leaves the button showing but removes its click handler.
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(btnText);
        leftButton.setTextColor(color);
        leftButton.setOnClickListener(listener);
    }

    /**
     * 查询右边按钮并显示
     *
     * @param btnText
     * @param listener
     */
    public void showRightButton(CharSequence btnText, View.OnClickListener listener, @ColorInt int color) {
        TextView rightButton = (TextView) findViewById(R.id.tv_button_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(btnText);
        rightButton.setTextColor(color);
        rightButton.setOnClickListener(listener);
    }
}
