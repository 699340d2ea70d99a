/*
 * Wraps a non-cancelable AppCompat AlertDialog that shows a refuelling amount, optional tip lines
 * and two buttons. The caller fills it with setData and setTipsEnable, then calls show. The left
 * button only closes the dialog; the right button closes it and then calls the listener's confirm.
 */
package com.brinevan.logistics.custom.dialog.oilandgas;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

public class AlertDialogAddOilTips implements View.OnClickListener {

    OnButtonClickListener listener;
    AlertDialog builder;
    private TextView mTips1TV;
    private TextView mTips2TV;
    private TextView mRefuelingAmountTV;
    private TextView mRightTV;

    public AlertDialogAddOilTips(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.alert_dialog_add_oil_tips, null);
        builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(layout);
        // Back presses and outside taps cannot close it, so only a button or dismiss() does.
        builder.setCancelable(false);
        mTips1TV = layout.findViewById(R.id.alert_dialog_add_oil_tips__tips_1);
        mTips2TV = layout.findViewById(R.id.alert_dialog_add_oil_tips__tips_2);
        mRefuelingAmountTV = layout.findViewById(R.id.alert_dialog_add_oil_tips__refueling_amount);
        layout.findViewById(R.id.alert_dialog_add_oil_tips__button_left).setOnClickListener(this);
        mRightTV = layout.findViewById(R.id.alert_dialog_add_oil_tips__button_right);
        mRightTV.setOnClickListener(this);
    }

    public void show() {
        builder.show();
    }

    public void dismiss() {
        builder.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_add_oil_tips__button_left:
                // The left button closes the dialog without telling the listener.
                builder.dismiss();
                break;
            case R.id.alert_dialog_add_oil_tips__button_right:
                builder.dismiss();
                // The listener is optional; with none set, the right button behaves like the left
                // one.
                if (listener != null) {
                    listener.confirm();
                }
                break;
            default:
                break;
        }
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * true shows both tip lines and labels the right button 继续支付. false hides the tips with GONE,
     * so they take no space, and labels it 确认支付.
     */
    public void setTipsEnable(boolean b) {
        mTips1TV.setVisibility(b ? View.VISIBLE : View.GONE);
        mTips2TV.setVisibility(b ? View.VISIBLE : View.GONE);
        mRightTV.setText(b ? "继续支付" : "确认支付");
    }

    /**
     * Shows the string exactly as given, with no formatting or unit added.
     */
    public void setData(String fuelNum) {
        mRefuelingAmountTV.setText(fuelNum);
    }

    public interface OnButtonClickListener {

        void confirm();
    }
}
