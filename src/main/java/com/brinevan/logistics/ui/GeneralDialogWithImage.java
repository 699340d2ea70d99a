/*
 * Dialog built on PublicDialog that loads one layout in each constructor and offers setters that
 * fill in its views. The image, the second text line, the bottom bar and each button become
 * visible only when their setter runs. Any part that is never set keeps the visibility the layout
 * gives it. Each setter looks its view up by id on every call, so it can be called again to change
 * the content.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * 带图标的提示对话框：顶部图标，标题(setContent)，正文(setContentTwo)，
 * 底部左/中/右按钮，以及右上角的关闭(dissmissDialog)。
 */
public class GeneralDialogWithImage extends PublicDialog {

    public GeneralDialogWithImage(Context context) {
        super(context);
        // Uses the base SetContentView rather than setContentView, so the window is also resized
        // to the shared width.
        SetContentView(R.layout.dialog_general_with_image);
    }

    public GeneralDialogWithImage(Context context, int theme) {
        // Replaces the base default theme but loads the same layout.
        super(context, theme);
        SetContentView(R.layout.dialog_general_with_image);
    }

    //设置顶部图标
    public void setImage(int resId) {
        // Calling this makes the image visible; without it the image stays as the layout leaves
        // it.
        ImageView imageView = (ImageView) findViewById(R.id.dialog_general_with_image__image);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
    }

    //设置标题
    public void setContent(CharSequence text) {
        // Unlike the other setters, this one does not change the title's visibility.
        TextView textView = (TextView) findViewById(R.id.dialog_general_with_image__content);
        textView.setText(text);
    }

    //设置正文
    public void setContentTwo(CharSequence text) {
        TextView textView = (TextView) findViewById(R.id.dialog_general_with_image__content_two);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    //显示底部按钮栏
    public void showBottom() {
        findViewById(R.id.dialog_general_with_image__bottom).setVisibility(View.VISIBLE);
    }

    public void showLeftButton(CharSequence text, View.OnClickListener listener) {
        showButton(R.id.dialog_general_with_image__button_left, text, listener);
    }

    public void showMiddleButton(CharSequence text, View.OnClickListener listener) {
        showButton(R.id.dialog_general_with_image__button_middle, text, listener);
    }

    public void showRightButton(CharSequence text, View.OnClickListener listener) {
        showButton(R.id.dialog_general_with_image__button_right, text, listener);
    }

    private void showButton(int id, CharSequence text, View.OnClickListener listener) {
        // Each button call also reveals the bottom bar, so showBottom does not need to be called
        // separately.
        showBottom();
        TextView t = (TextView) findViewById(id);
        t.setVisibility(View.VISIBLE);
        t.setText(text);
        // A null listener removes any earlier click handler from this button.
        t.setOnClickListener(listener);
    }

    /**
     * 设置关闭按钮的点击事件，关闭对话框由 listener 自己完成
     */
    public void dissmissDialog(View.OnClickListener onClickListener) {
        TextView t = (TextView) findViewById(R.id.dialog_general_with_image__close);
        t.setOnClickListener(onClickListener);
    }
}
