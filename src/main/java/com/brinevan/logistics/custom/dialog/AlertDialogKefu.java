/*
 * Shows a non-cancelable warning that the current position is too far from the loading or
 * unloading point, with cancel, confirm and call-support buttons. setParam fills the title,
 * message and distance text for one of the two cases. Each button closes the dialog, and confirm
 * and the support number then notify the registered listener.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.Constants;

public class AlertDialogKefu implements View.OnClickListener
{
    private AlertDialog builder;
    private Activity mActivity;
    private boolean isLoading=true;
    private double distance,radius;
    private OnClickButtonListener listener;


    private TextView mConfirm;
    private TextView mCancel;
    private TextView mTelKefu;
    private TextView mTitle;
    private TextView mContent;
    private TextView textviewDistance;

    public AlertDialogKefu(Activity activity)
    {
        mActivity=activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_kefu, null);
        // Not cancelable, so the dialog closes only through one of its three buttons.
        builder = new AlertDialog.Builder(activity).create();
        builder.setView(view);
        builder.setCancelable(false);

        mConfirm =view.findViewById(R.id.alert_dialog_kefu__confirm);
        mConfirm.setOnClickListener(this);
        mCancel=view.findViewById(R.id.alert_dialog_kefu__cancel);
        mCancel.setOnClickListener(this);
        mTelKefu=view.findViewById(R.id.alert_dialog_kefu__tel_kefu);
        mTelKefu.setOnClickListener(this);
        // The support number shown comes from a shared constant.
        mTelKefu.setText(Constants.CUSTOMER_SERVICE_TELEPHONE);
        mTitle=view.findViewById(R.id.alert_dialog_kefu__title);
        mContent=view.findViewById(R.id.alert_dialog_kefu__content);
        textviewDistance =view.findViewById(R.id.alert_dialog_kefu__distance);
    }
    public void show()
    {
        builder.show();
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.alert_dialog_kefu__cancel:
                builder.dismiss();
                break;
            case R.id.alert_dialog_kefu__confirm:
                // Each branch dismisses first, so the listener runs after the dialog is gone.
                builder.dismiss();
                if (listener!=null)listener.onConfirm();
                break;
            case R.id.alert_dialog_kefu__tel_kefu:
                builder.dismiss();
                if (listener!=null)listener.telKefu();
                break;
        }
    }
    public interface OnClickButtonListener{
        void onConfirm();
        void telKefu();
    }
    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    /***
     * 设置:
     * true:装货范围提醒
     * false:卸货范围提醒
     */
    public void setParam(double distance, double radius, boolean isLoading)
    {
        this.distance=distance;
        this.radius=radius;
        this.isLoading=isLoading;
        // isLoading picks the loading or unloading wording. distance and radius are cast to int,
        // which truncates, so 1234.9 m and 500.0 m show as 1234 and 500.
        if (isLoading)
        {
            mTitle.setText("超出指定装货范围");
            mContent.setText("无法操作装货");
            textviewDistance.setText("当前位置距离装货点 " + (int)distance + "米\n超出指定的 " + (int)radius + "米范围");
        }else
        {
            mTitle.setText("超出指定卸货范围");
            mContent.setText("无法操作卸货");
            textviewDistance.setText("当前位置距离卸货点 " + (int)distance + "米\n超出指定的 " + (int)radius + "米范围");
        }
    }
}
