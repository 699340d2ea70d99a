/*
 * Navigation prompt with a toggle-style check box, a cancel button and a confirm button. The check
 * box state is the ImageView's selected flag; it starts false and each tap flips it. Confirm
 * dismisses the dialog and then passes that flag to listener.confirm. Cancel, the back key and
 * outside taps close the dialog without a callback.
 */
package com.brinevan.logistics.custom.dialog.waybill;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.AppUtils;

/**
 * 导航提示弹窗
 */
public class AlertDialogNaviTips implements View.OnClickListener{
    AlertDialog builder;
    ImageView mCheckBox;
    OnButtonListener listener;
    Activity mActivity;

    public AlertDialogNaviTips(Activity activity){
        this.mActivity = activity;
        View layout = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_navi_tips, null);
        builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(layout);
        // Cancelable, so back or an outside tap closes the dialog without notifying the listener.
        builder.setCancelable(true);
        mCheckBox = layout.findViewById(R.id.alert_dialog_navi_tips__check_box);
        mCheckBox.setOnClickListener(this);
        mCheckBox.setSelected(false);
        layout.findViewById(R.id.alert_dialog_navi_tips__cancel).setOnClickListener(this);
        layout.findViewById(R.id.alert_dialog_navi_tips__confirm).setOnClickListener(this);
    }

    public void show(){
        builder.show();
    }

    @Override
    public void onClick(View v) {
        // The fast-tap filter also applies to the check box, so a very quick second tap does not
        // flip it back.
        if (AppUtils.isFastDoubleClick()){
            return;
        }

        switch (v.getId()){
            case R.id.alert_dialog_navi_tips__check_box:
                mCheckBox.setSelected(!mCheckBox.isSelected());
                break;
            case R.id.alert_dialog_navi_tips__cancel:
                builder.dismiss();
                break;
            case R.id.alert_dialog_navi_tips__confirm:
                //确认
                builder.dismiss();
                if (null != listener) {
                    listener.confirm(mCheckBox.isSelected());
                }
                break;
            default:
                break;
        }
    }

    public void setListener(OnButtonListener listener){
        this.listener = listener;
    }

    public interface OnButtonListener {
        /**
         * isHand receives the check box's selected state at the moment of confirming.
         */
        void confirm(boolean isHand);
    }
}
