/*
 * Dialog shown when leaving navigation, offering up to three choices: continue, minimize and exit.
 * The constructor flags decide which choices appear. Each tap first dismisses the dialog; minimize
 * and exit then call the matching OnClickButtonListener method, while continue only closes it.
 */
package com.brinevan.logistics.custom.dialog.waybill;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

public class AlertDialogExitNaviTips implements View.OnClickListener{
    AlertDialog builder;
    TextView mContinue, mMin, mExit;
    private OnClickButtonListener listener;

    public AlertDialogExitNaviTips(Activity activity, boolean isStartingOut, boolean isNavigation){
        View layout = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_exit_navi_tips, null);
        builder = new AlertDialog.Builder(activity).create();
        builder.setView(layout);
        builder.setCancelable(false);

        mContinue = layout.findViewById(R.id.alert_dialog_exit_navi_tips__continue);
        mContinue.setOnClickListener(this);
        mExit = layout.findViewById(R.id.alert_dialog_exit_navi_tips__exit);
        mExit.setOnClickListener(this);
        mMin = layout.findViewById(R.id.alert_dialog_exit_navi_tips__min);
        mMin.setOnClickListener(this);
        // Minimize is shown only when isNavigation is true. Exit is hidden when isStartingOut is
        // true and otherwise keeps the layout's visibility, so both flags true leaves only
        // continue and minimize.
        mMin.setVisibility(isNavigation ? View.VISIBLE : View.GONE);
        if (isStartingOut) {
            mExit.setVisibility(View.GONE);
        }
    }

    public void setListener(OnClickButtonListener listener){
        this.listener = listener;
    }

    public void show(){
        builder.show();
    }

    public void dismiss(){
        builder.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses before calling the listener. With no listener set, minimize and
        // exit behave like continue and just close the dialog.
        switch (v.getId()){
            case R.id.alert_dialog_exit_navi_tips__min:
                this.dismiss();
                if(null != listener){
                    listener.onMin();
                }
                break;
            case R.id.alert_dialog_exit_navi_tips__exit:
                this.dismiss();
                if(null != listener){
                    listener.onExit();
                }
                break;
            case R.id.alert_dialog_exit_navi_tips__continue:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the two choices that do more than close the dialog. Continue has no callback.
     */
    public interface OnClickButtonListener{
        void onMin();
        void onExit();
    }
}
