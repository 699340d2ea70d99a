/*
 * Base dialog that applies a shared theme by default and, once a layout is set, centres its window
 * and sizes it to most of the screen width.
 */
package com.brinevan.logistics.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 公共对话框基类：无标题，内容居中，宽度占屏幕的 85%。
 * 子类在构造函数里调用 {@link #SetContentView(int)} 放入自己的布局。
 */
public class PublicDialog extends Dialog {

    public PublicDialog(Context context) {
        // The default theme comes from the webviewlib R class, not from this app's own resources.
        super(context, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
    }

    public PublicDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 设置布局，并把窗口宽度调整为屏幕宽度的 85%
     */
    public void SetContentView(int layoutResID) {
        setContentView(layoutResID);
        Window window = getWindow();
        // With no window, only the layout is set and the size stays unchanged.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a 1080-pixel-wide screen gives 918; the cast drops any fraction.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }
}
