/*
 * A dialog on the list-view layout that hands its ListView to the caller for an adapter, and sets
 * its title and two optional buttons. The view lookups happen afresh on each call and depend on
 * both constructors having set the same layout first.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * 自定义listview弹窗
 */

public class PublicListviewDialogWithTwoButton extends PublicDialog {

    public PublicListviewDialogWithTwoButton(Context context) {
        super(context);
        //使用这个布局
        SetContentView(R.layout.dialog_with_list_view);
    }

    public PublicListviewDialogWithTwoButton(Context context, int themeResId) {
        super(context, themeResId);
        //使用这个布局
        SetContentView(R.layout.dialog_with_list_view);
    }

    // 获取listview
    public ListView getListview() {
        // Looks the ListView up on each call; setting its adapter and item listeners is left to
        // the caller.
        return (ListView) findViewById(R.id.lv_list);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void setTitle(CharSequence title) {
        // Writes into the layout's tv_title view instead of the window title, and does not call
        // the superclass.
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
        // Makes the button visible and rebinds text, colour and listener on each call; color is an
        // ARGB int, not a resource id.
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
        // Same steps as the left button, against tv_button_right.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(btnText);
        rightButton.setTextColor(color);
        rightButton.setOnClickListener(listener);
    }
}
