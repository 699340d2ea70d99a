/*
 * Wraps a non-cancelable AlertDialog that shows a price with confirm and cancel buttons. The
 * constructor inflates the layout, creates the dialog once and routes both buttons to this
 * object's onClick. show(price) fills the price text and opens the dialog. Either button dismisses
 * the dialog and then calls the matching OnListener method if one was given to setListener.
 * setConfirmText relabels the confirm button and can be called before or after show.
 */
package com.brinevan.logistics.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brinevan.logistics.baselibrary.R;

public class AlertAddOilAndGasDialog implements View.OnClickListener {

    private Activity mActivity;
    AlertDialog     builder;
    private        TextView           mConfirm;
    private        OnListener         listener;
    private           TextView           mPrice;

    public AlertAddOilAndGasDialog(Activity activity) {

        this.mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_add_oil_and_gas_dialog, null);

        builder = new AlertDialog.Builder(mActivity).create();
        builder.setView(view);
        // Back and outside taps do not close it, so closing goes through one of the two buttons
        // handled in onClick.
        builder.setCancelable(false);

        mConfirm = view.findViewById(R.id.alert_add_oil_and_gas_dialog__confirm);
        mConfirm.setOnClickListener(this);
        view.findViewById(R.id.alert_add_oil_and_gas_dialog__cancel).setOnClickListener(this);
        mPrice = view.findViewById(R.id.alert_add_oil_and_gas_dialog__price);
    }

    public void show(String price) {
        mPrice.setText(price);
        builder.show();
    }

    public void setConfirmText(String text) {
        mConfirm.setText(text);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs; with no listener set, a click only
        // closes it.
        if (v.getId() == R.id.alert_add_oil_and_gas_dialog__confirm) {
            builder.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (v.getId() == R.id.alert_add_oil_and_gas_dialog__cancel) {
            builder.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener{
        void onConfirm();
        void onCancel();
    }

}
