/*
 * Base class for drop-down popups: the constructor inflates the layout into view, and a subclass
 * must build popupWindow from that view before show is called, since show uses it directly.
 */
package com.brinevan.logistics.custom.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class BasePopWindow {

    View view;
    PopupWindow popupWindow;

    public BasePopWindow(Activity mActivity, int layout) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(layout, null);
    }

    public void show(View v) {
        // Works as a toggle: calling show while the popup is showing dismisses it instead.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            //设置需要设置的属性
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(v);
        }
    }

}
