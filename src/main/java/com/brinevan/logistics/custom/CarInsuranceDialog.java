/*
 * Shows a non-cancelable AlertDialog from the car insurance layout whose one wired control is a
 * confirm button that closes it. The dialog is built once in the constructor, so show() can be
 * called again on the same instance.
 */
package com.brinevan.logistics.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.brinevan.logistics.baselibrary.R;

public class CarInsuranceDialog implements View.OnClickListener {

    public CarInsuranceDialog(Activity activity) {

        this.mActivity = activity;
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.alert_car_insurance_dialog, null);

        builder = new AlertDialog.Builder(mActivity).create();
        builder.setView(view);
        // With cancel turned off, the confirm button is the way to close this dialog from the
        // screen.
        builder.setCancelable(false);

        view.findViewById(R.id.alert_car_insurance_dialog__confirm).setOnClickListener(this);
    }

    private Activity mActivity;
    AlertDialog builder;

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.alert_car_insurance_dialog__confirm) {
            builder.dismiss();
        }
    }

    public void show() {

        builder.show();
    }
}
