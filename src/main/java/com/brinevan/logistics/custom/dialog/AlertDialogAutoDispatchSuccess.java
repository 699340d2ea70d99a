/*
 * Non-cancelable notice for a task that was dispatched automatically, filled from an
 * AutoDispatchSuccessEvent. setData builds one message from the task number and the loading and
 * unloading places. It adds the freight price and the expected arrival time at the loading point
 * when present, plus an optional tip on a new line. The arrival sentence is then coloured red with
 * a span. The confirm and right buttons both call OnClickButtonListener.onConfirm without
 * dismissing, so closing is left to the caller through dismiss(). The left button is wired but has
 * no action in onClick.
 */
package com.brinevan.logistics.custom.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.event.AutoDispatchSuccessEvent;

/**
 * 自动派发任务通知
 */
public class AlertDialogAutoDispatchSuccess implements View.OnClickListener {

    AlertDialog             builder;
    OnClickButtonListener listener;
    TextView mContentTV;

    public AlertDialogAutoDispatchSuccess(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_auto_dispatch_success, null);

        builder = new AlertDialog.Builder(context, com.umeng.umcrash.R.style.Theme_AppCompat_Dialog).create();
        builder.setView(view);
        // Not cancelable, so it stays open until dismiss() is called.
        builder.setCancelable(false);

        mContentTV = view.findViewById(R.id.alert_dialog_auto_dispatch_success__content);

        view.findViewById(R.id.alert_dialog_auto_dispatch_success__confirm).setOnClickListener(this);
        view.findViewById(R.id.alert_dialog_auto_dispatch_success__button_left).setOnClickListener(this);
        view.findViewById(R.id.alert_dialog_auto_dispatch_success__button_right).setOnClickListener(this);

    }

    public void show() {
        builder.show();
    }

    public void dismiss() {
        builder.dismiss();
    }

    /**
     * event.getTaskInfo() is read for each field, so neither the event nor its task info may be
     * null.
     */
    public void setData(AutoDispatchSuccessEvent event) {
        StringBuffer content = new StringBuffer();
        content.append("恭喜你接到");
        content.append(event.getTaskInfo().getTaskNo());
        content.append("运单，从");
        content.append(event.getTaskInfo().getLoadingPlaceName());
        content.append("拉到");
        content.append(event.getTaskInfo().getUnLoadingPlaceName());
        // The price clause is added only when the price is non-null; a price of 500 adds the
        // clause with 500 and the yuan unit.
        if (event.getTaskInfo().getTransPrice() != null){
            content.append("，运费");
            content.append(event.getTaskInfo().getTransPrice());
            content.append("元，");
        }
        // Kept in a variable so the same text can be located in the finished message and coloured.
        String arriveLoadingTime = null;
        if (!TextUtils.isEmpty(event.getTaskInfo().getEstimatedArriveLoadingTime())){
            arriveLoadingTime = "请于"+event.getTaskInfo().getEstimatedArriveLoadingTime()+"前到达装点";
            content.append(arriveLoadingTime);
            content.append("，");
        }
        content.append("快去查看！");
        if (!TextUtils.isEmpty(event.getTaskInfo().getTip())){
            content.append("\n");
            content.append(event.getTaskInfo().getTip());
        }
        // This plain text is replaced below by the styled version.
        mContentTV.setText(content);
        int start = -1;
        // start stays -1 when there is no arrival time, which skips the span.
        if (!TextUtils.isEmpty(arriveLoadingTime)){
            start = content.indexOf(arriveLoadingTime);
        }
        SpannableStringBuilder style=new SpannableStringBuilder(content);
        if (start >= 0){
            // Example: arrival text that starts at index 30 and is 15 characters long colours
            // indices 30 to 44. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContentTV.getContext(), R.color.red_F5402E)),
                    start, start+arriveLoadingTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mContentTV.setText(style);
    }

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.alert_dialog_auto_dispatch_success__confirm:
            // Confirm and the right button share toConfirm; neither of them dismisses the dialog.
            case R.id.alert_dialog_auto_dispatch_success__button_right:
                toConfirm();
                break;
            case R.id.alert_dialog_auto_dispatch_success__button_left:
                break;

            default:
                break;
        }
    }

    /**
     * With no listener set, these clicks do nothing.
     */
    private void toConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public interface OnClickButtonListener {
        void onConfirm();
    }

}
