/*
 * Shows a non-cancelable dialog that asks whether to start taking orders again, with an optional
 * mileage field. The left button reports onPause directly. The right button goes through
 * toConfirm, which checks the mileage only after setShowRange(true), then passes the trimmed text
 * to onContinue. Neither button closes the dialog here, so the caller closes it through dismiss.
 */
package com.brinevan.logistics.custom.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

/**
 * des：自定义弹窗
 */
public class AlertDialogContinueDispatch implements View.OnClickListener{

    OnClickButtonListener listener;
    AlertDialog builder;

    LinearLayout mRangeLlt;
    EditText mRangeET;
    /**
     * Controls both the visibility of the mileage row and whether toConfirm validates the field;
     * it stays false until setShowRange changes it.
     */
    boolean isShowRange;   //是否显示填写里程

    public interface OnClickButtonListener{
        void onContinue(String range);
        void onPause();
    }

    public AlertDialogContinueDispatch(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_continue_dispatch, null);

        builder = new AlertDialog.Builder(context,R.style.Theme_AppCompat_Dialog).create();
        builder.setView(view);
        builder.setCancelable(false); //点击外部不消失

        mRangeLlt = view.findViewById(R.id.alert_dialog_continue_dispatch__range__llt);
        mRangeET = view.findViewById(R.id.alert_dialog_continue_dispatch__range);

        //事件注册
        view.findViewById(R.id.alert_dialog_continue_dispatch__button_left).setOnClickListener(this);
        view.findViewById(R.id.alert_dialog_continue_dispatch__button_right).setOnClickListener(this);

        // 默认不展示续航里程
        mRangeLlt.setVisibility(isShowRange?View.VISIBLE: View.GONE);
    }
    public void show(){
        builder.show();
    }
    public void dismiss(){
        builder.dismiss();
    }

    /**
     * Works before or after show: the row's visibility changes at once, and the next right-button
     * click uses the new rule.
     */
    public void setShowRange(boolean showRange){
        isShowRange = showRange;
        mRangeLlt.setVisibility(isShowRange?View.VISIBLE: View.GONE);
    }

    /**
     * Method Description:设置监听
     */
    public void setListener(OnClickButtonListener listener){
        this.listener = listener;
    }
    /**
     * Method Description:监听实现
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.alert_dialog_continue_dispatch__button_left:
                // 暂时不接单
                if(null != listener) listener.onPause();
                break;
            case R.id.alert_dialog_continue_dispatch__button_right:
                // 马上开始接单
                toConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * Calls onContinue only when the input passes; each failed check shows a toast and returns
     * without notifying the listener. When the row is hidden no check runs, and whatever text the
     * field holds is passed on unchanged.
     */
    private void toConfirm(){
        String range = mRangeET.getText().toString().trim();
        boolean isCanContinue = true;
        if(isShowRange){
            if(TextUtils.isEmpty(range)){
                ToastUtils.showShortToast("请填写续航里程");
                isCanContinue = false;
            }else if(!StringUtils.isNumValue(range)){
                ToastUtils.showShortToast("请输入正确的里程数");
                isCanContinue = false;
            }else{
                // For example "9999.5" parses and passes, while "10000" or "12000" reaches the
                // toast below.
                double rangeD = Double.valueOf(range);
                if(rangeD >= 10000){
                    ToastUtils.showShortToast("请输入合理的里程范围0-10000km");
                    isCanContinue = false;
                }
            }
        }
        if(isCanContinue && null != listener){
            listener.onContinue(range);
        }
    }


}
