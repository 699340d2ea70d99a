/*
 * A one-button dialog on general_dialog_t1 with a title, a content text with link handling and a
 * right button. Only the theme constructor exists, so callers must always pass a theme.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

public class GeneralDialogT1 extends PublicDialog {
    public GeneralDialogT1(Context context, int theme) {
        super(context, theme);
        SetContentView(R.layout.general_dialog_t1);
    }

    @Override
    public void setTitle(CharSequence text) {
        TextView textView = (TextView) findViewById(R.id.general_dialog_t1__tv_title);
        textView.setText(text);
    }

    public void setContent1(CharSequence text) {
        // Sets the content in the black_dan color. LinkMovementMethod lets link spans respond to
        // taps, and the mask requests every link kind Linkify knows.
        TextView textView = (TextView) findViewById(R.id.general_dialog_t1__tv_dialog_content);
        textView.setTextColor(getContext().getResources().getColor(R.color.black_dan));
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setAutoLinkMask(Linkify.ALL);
        textView.setLinksClickable(true);

    }

    /**
     * 设置右侧按钮功能
     *
     * @param text
     * @param listener
     */
    public void showRightButton(CharSequence text, View.OnClickListener listener) {
        TextView t = (TextView) findViewById(R.id.general_dialog_t1__tv_button_right);
        t.setVisibility(View.VISIBLE);
        t.setText(text);
        t.setOnClickListener(listener);
    }

    //设置单个按钮文字
    public void setRightButtonText(String message) {
        // Changes only the text and keeps any listener set earlier by showRightButton.
        TextView t = (TextView) findViewById(R.id.general_dialog_t1__tv_button_right);
        t.setText(message);
    }
    //去掉中间线

    public void invisibleButtonMiddleLine() {
        // GONE removes the divider from the layout, not just from view.
        findViewById(R.id.general_dialog_t1__tv_button_middle_line).setVisibility(View.GONE);
    }


}
