/*
 * A dialog on the dialog_photo layout, taken from the base library's resources. It has a title, a
 * top text block and three text buttons whose text and click handlers the caller supplies.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brinevan.logistics.baselibrary.R;

public class GeneralDialogPhoto extends PublicDialog {
    public GeneralDialogPhoto(Context context, int theme) {
        super(context, theme);
        SetContentView(R.layout.dialog_photo);
    }

    public GeneralDialogPhoto(Context context) {
        super(context);
        SetContentView(R.layout.dialog_photo);
    }

    //顶部灰色框

    public void setImage(int id, CharSequence text) {
        // id is a drawable resource used as the top view's background, set together with its text.
        TextView textView = (TextView) findViewById(R.id.tv_photo_top);
        textView.setText(text);
        textView.setBackgroundResource(id);
    }

    @Override
    public void setTitle(CharSequence text) {
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(text);
    }

    /**
     * 设置从相册选择按钮的功能
     *
     * @param text
     * @param listener
     */
    public void showFirstButton(CharSequence text, View.OnClickListener listener) {
        // Sets the text and listener without changing visibility; the boolean overload below shows
        // or hides this same view.
        TextView t = (TextView) findViewById(R.id.tv_first_text);
        t.setText(text);
        t.setOnClickListener(listener);
    }

    /**
     * 设置拍照按钮的功能
     *
     * @param text
     * @param listener
     */
    public void showSecondButton(CharSequence text, View.OnClickListener listener) {
        // Text and listener only, so the button keeps whatever visibility the layout gives it.
        TextView t = (TextView) findViewById(R.id.tv_second_text);
        t.setText(text);
        t.setOnClickListener(listener);
    }

    /**
     * 设置第三个按钮的功能
     *
     * @param text
     * @param listener
     */
    public void showThreeButton(CharSequence text, View.OnClickListener listener) {
        TextView t = (TextView) findViewById(R.id.tv_three_text);
        t.setText(text);
        t.setOnClickListener(listener);
    }

    public void showFirstButton(boolean show) {
        TextView t = (TextView) findViewById(R.id.tv_first_text);
        // false uses GONE, so the hidden button takes no space in the layout.
        t.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
