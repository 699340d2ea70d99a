/*
 * Cancelable tip dialog in the general dialog theme, with a cancel button and a go-to-add button
 * for adding a bank card. Both buttons dismiss it. Only go-to-add then calls
 * OnClickButtonListener.onGoToAdd, and only when a listener was given to setListener. The dialog
 * is built once in the constructor and reused by every show().
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * 添加银行卡的提示
 */
public class AlertDialogAddBankCardTips implements View.OnClickListener {

    private Activity        mActivity;
    AlertDialog             builder;
    private OnClickButtonListener    listener;
    TextView mGoToAdd;

    public AlertDialogAddBankCardTips(Activity activity) {

        this.mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_add_bank_card_tips, null);

        builder = new AlertDialog.Builder(mActivity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog).create();
        builder.setView(view);
        // Being cancelable, back or an outside tap can close it without any listener call.
        builder.setCancelable(true);

        view.findViewById(R.id.alert_dialog_add_bank_card_tips__cancle).setOnClickListener(this);
        mGoToAdd = view.findViewById(R.id.alert_dialog_add_bank_card_tips__go_to_add);
        mGoToAdd.setOnClickListener(this);

    }

    public void show() {

        builder.show();
    }

    @Override
    public void onClick(View v) {

        // Any other view id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.alert_dialog_add_bank_card_tips__cancle:
                builder.dismiss();
                break;
            case R.id.alert_dialog_add_bank_card_tips__go_to_add:

                builder.dismiss();
                if (listener != null) {
                    listener.onGoToAdd();
                }

                break;
            default:
                break;
        }
    }

    public void setListener(OnClickButtonListener listener) {

        this.listener = listener;
    }

    public interface OnClickButtonListener {

        void onGoToAdd();
    }
}
