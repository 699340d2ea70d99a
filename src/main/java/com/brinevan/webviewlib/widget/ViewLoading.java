/*
 * Keeps one loading dialog in a static field for the whole app. show creates it for a context
 * unless one is already showing for that same context; a dialog showing for another context is
 * dismissed first. dismiss(context) closes it only when it belongs to that context, and
 * dismiss(null) closes whatever is there. Both clear the field, so the next show builds a fresh
 * dialog.
 */
package com.brinevan.webviewlib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinevan.webviewlib.R;

/**
 * 网页加载中的转圈提示。每个 Context 最多显示一个，show/dismiss 成对调用。
 */
public class ViewLoading extends Dialog {

    private static ViewLoading sLoading;

    private ViewLoading(Context context) {
        super(context, R.style.Theme_GeneralDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static void show(Context context) {
        // A finishing activity can no longer add windows, so nothing is shown for it.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (sLoading != null && sLoading.isShowing()) {
            // Dialog wraps the given context in a themed wrapper for its non-zero style, so for an
            // Activity it is the owner-activity comparison that matches.
            if (sLoading.getContext() == context || sLoading.getOwnerActivity() == context) {
                return;
            }
            dismiss(null);
        }
        sLoading = new ViewLoading(context);
        if (context instanceof Activity) {
            sLoading.setOwnerActivity((Activity) context);
        }
        // show throws when the window cannot be added; the field is then cleared so later calls
        // find no dialog.
        try {
            sLoading.show();
        } catch (Exception e) {
            sLoading = null;
        }
    }

    public static void dismiss(Context context) {
        if (sLoading != null && (context == null
                || sLoading.getContext() == context || sLoading.getOwnerActivity() == context)) {
            // dismiss can throw once the owning window is gone; the exception is ignored and the
            // field is still cleared.
            try {
                if (sLoading.isShowing()) {
                    sLoading.dismiss();
                }
            } catch (Exception ignored) {
            }
            sLoading = null;
        }
    }
}
