/*
 * Base for dialogs built from one layout: the constructor inflates the given layout resource into
 * a non-cancelable AlertDialog. Subclasses use the protected layout field to find child views and
 * attach listeners before calling show.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.umeng.umcrash.R;

public class BaseDialog {

    protected Activity mActivity;
    protected View layout;
    protected AlertDialog builder;

    public BaseDialog(Activity mActivity, @LayoutRes int layoutId) {
        this.mActivity = mActivity;
        layout = LayoutInflater.from(mActivity).inflate(layoutId, null);
        builder = new AlertDialog.Builder(mActivity, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(layout);
        builder.setCancelable(false);
    }

    public void show() {
        builder.show();
    }

    public boolean isShowing() {
        return builder.isShowing();
    }

    public void dismiss() {
        builder.dismiss();
    }

    public interface OnClickButtonListener {
        void confirm(Object object);
    }
}
