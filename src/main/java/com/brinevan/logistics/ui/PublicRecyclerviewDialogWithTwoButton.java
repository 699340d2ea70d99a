/*
 * A dialog on the recycler-view layout; callers fetch its RecyclerView to attach their own adapter
 * and layout manager, then set the title and reveal either button. Its view ids carry the
 * layout-name prefix, unlike the list and plain dialogs, so each lookup only works while both
 * constructors keep setting this same layout.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * 自定义弹窗 内部包含recyclerview
 */

public class PublicRecyclerviewDialogWithTwoButton extends PublicDialog {

    public PublicRecyclerviewDialogWithTwoButton(Context context) {
        super(context);
        //使用这个布局
        SetContentView(R.layout.dialog_with_recycler_view);
    }

    public PublicRecyclerviewDialogWithTwoButton(Context context, int themeResId) {
        super(context, themeResId);
        //使用这个布局
        SetContentView(R.layout.dialog_with_recycler_view);
    }

    // 获取recyclerview
    public RecyclerView getRecyclerView(){
        // A RecyclerView shows nothing until it has both an adapter and a layout manager, and
        // neither is set here, so the caller must supply both.
        return (RecyclerView) findViewById(R.id.dialog_with_recycler_view__recycler_view);
    }
    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void setTitle(CharSequence title) {
        // Writes into this layout's own title view rather than the window title, without calling
        // the superclass.
        TextView dialogTitle = (TextView) findViewById(R.id.dialog_with_recycler_view__title);
        dialogTitle.setText(title);
    }

    /**
     * 查询左边按钮并显示
     *
     * @param btnText
     * @param listener
     */
    public void showLeftButton(CharSequence btnText, View.OnClickListener listener, @ColorInt int color) {
        TextView leftButton = (TextView) findViewById(R.id.dialog_with_recycler_view__button_left);
        // Visibility, text, colour and listener are set on every call, so repeating it only
        // rebinds them; color is an ARGB int.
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
        TextView rightButton = (TextView) findViewById(R.id.dialog_with_recycler_view__button_right);
        // Same steps as the left button, against the right button's id.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(btnText);
        rightButton.setTextColor(color);
        rightButton.setOnClickListener(listener);
    }
}
