/*
 * Shows a non-cancelable confirmation of an entrusted collection document whose wording comes from
 * the layout and is filled in by setData. Cancel only closes the dialog, while confirm notifies
 * the listener and then closes it.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

/**
 * des： 委托收款书确认
 */
public class AlertDialogDispatchEntrustCollection implements View.OnClickListener {

    OnClickButtonListener listener;
    AlertDialog builder;
    private TextView mContentTV;

    public interface OnClickButtonListener{
        void onConfirm();
    }

    public AlertDialogDispatchEntrustCollection(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_dispatch_entrust_collection, null);

        builder = new AlertDialog.Builder(activity).create();
        builder.setView(view);
        builder.setCancelable(false); //点击外部不消失

        mContentTV = view.findViewById(R.id.alert_dialog_dispatch_entrust_collection__content);

        //事件注册
        view.findViewById(R.id.alert_dialog_dispatch_entrust_collection__cancel).setOnClickListener(this);
        view.findViewById(R.id.alert_dialog_dispatch_entrust_collection__confirm).setOnClickListener(this);

    }
    public void show(){
        builder.show();
    }
    //设置监听
    public void setListener(OnClickButtonListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.alert_dialog_dispatch_entrust_collection__cancel:
                builder.dismiss();
                break;
            case R.id.alert_dialog_dispatch_entrust_collection__confirm:

                // The listener runs before dismissal, so it sees the dialog still showing.
                if(null != listener) listener.onConfirm();
                builder.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Substitutes the {partnerName} and {usccOrIdCardNo} placeholders in the text currently
     * displayed, so it takes effect once. After the first call the placeholders are gone and later
     * calls leave the text unchanged.
     */
    public void setData(String partnerName,String usccOrIdCardNo){
        String content = mContentTV.getText().toString()
                .replace("{partnerName}",partnerName)
                .replace("{usccOrIdCardNo}",usccOrIdCardNo);
        mContentTV.setText(content);
    }
}
