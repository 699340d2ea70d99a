/*
 * Sends insurance inquiry fields to a presenter and handles its callbacks. On success it shows a
 * dialog whose confirm button closes the screen; on failure it toasts the message. Progress is
 * shown through the inherited customDialog.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import android.os.Bundle;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.ivew.ICarInsuranceView;
import com.brinevan.logistics.plugin.activity.AbsCarInsuranceActivity;
import com.brinevan.logistics.presenter.ICarInsurancePresenter;
import com.brinevan.logistics.presenter.impl.CarInsurancePresenterImpl;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.util.ToastUtils;

public class CarInsuranceNew extends AbsCarInsuranceActivity implements ICarInsuranceView {
    private ICarInsurancePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this view so it can call the success, failure and progress methods.
        presenter = new CarInsurancePresenterImpl(this);
    }
    @Override
    public void saveInsurance(String drivePhone, String applyName, String licensePlate) {
        // Passes the three fields to the presenter unchanged.
        presenter.findCarInsurance(drivePhone,applyName,licensePlate);
    }
    private void showDialog(){
        PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(this,R.style.Theme_GeneralDialog);
        dialog.setTitle("咨询成功");
        dialog.setContent("工作人员会尽快联系您",getResources().getColor(R.color.black_dan));
        // Only the right button is shown, so confirming is the one way the dialog closes the
        // activity.
        dialog.showRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarInsuranceNew.this.finish();
            }
        },getResources().getColor(R.color.common_blue));
        dialog.show();
    }
    @Override
    public void carInsuranceSuccess() {
        showDialog();
    }

    @Override
    public void carInsuranceFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showProgressDialog(String message) {
        // When customDialog is null the progress message is skipped.
        if (customDialog!=null){
            customDialog.setText(message);
            customDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }
}
