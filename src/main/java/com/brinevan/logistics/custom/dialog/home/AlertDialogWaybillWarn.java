/*
 * Shows a confirm-or-decline dialog about a waybill being cancelled, using the layout and builder
 * that BaseDialog provides. setData fills the message view in one of two ways. For some check
 * types it builds a templated sentence from the bean's task number, loading place, unloading place
 * and check-type name, then colours those parts. For any other type it shows the check-type name
 * alone. Both buttons close the dialog first and then notify the optional listener: cancel for No,
 * confirm(null) for Yes.
 */
package com.brinevan.logistics.custom.dialog.home;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.home.CancelTaskInfo;
import com.brinevan.logistics.custom.dialog.BaseDialog;
import com.brinevan.logistics.util.AppUtils;

/**
 * Function: 运单警告确认dialog
 */
public class AlertDialogWaybillWarn extends BaseDialog implements View.OnClickListener {

    /**
     * Optional; when it is null the buttons still close the dialog but report nothing.
     */
    private OnWaybillWarnClickButtonListener listener;
    private TextView mWarnMessageTV;

    public AlertDialogWaybillWarn(Activity context) {
        super(context, R.layout.alert_dialog_waybill_warn);
        mWarnMessageTV = layout.findViewById(R.id.alert_dialog_waybill_warn__warn_message);
        layout.findViewById(R.id.alert_dialog_waybill_warn__no).setOnClickListener(this);
        layout.findViewById(R.id.alert_dialog_waybill_warn__yes).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns early when AppUtils.isFastDoubleClick is true, before any dismiss or listener
        // call.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.alert_dialog_waybill_warn__no:
                builder.dismiss();
                if (listener != null) {
                    listener.cancel();
                }
                break;
            case R.id.alert_dialog_waybill_warn__yes:
                builder.dismiss();
                if (listener != null) {
                    // Yes carries no payload, so the inherited confirm callback receives null.
                    listener.confirm(null);
                }
                break;
            default:
                break;
        }
    }

    public void setData(CancelTaskInfo bean) {
        StringBuffer sb = new StringBuffer();
        // Check types 0, 1 and 2 get the full sentence. Any other type shows only the check-type
        // name as plain text, or an empty text if that name is empty, and skips colouring.
        if (bean.getCheckType() == 0 || bean.getCheckType() == 1 || bean.getCheckType() == 2) {
            sb.append("您的运单");
            // Empty parts become dashes so the sentence keeps its shape. For example, task T1,
            // places A and B and reason X give 您的运单T1：A-B因X被取消运单，您是否同意. An empty task number gives
            // 您的运单-：, and an empty loading place leaves only the separating dash.
            if (TextUtils.isEmpty(bean.getTaskNo())) {
                sb.append("-：");
            } else {
                sb.append(bean.getTaskNo());
                sb.append("：");
            }
            if (TextUtils.isEmpty(bean.getLoadingPlaceName())) {
                sb.append("-");
            } else {
                sb.append(bean.getLoadingPlaceName());
                sb.append("-");
            }
            if (TextUtils.isEmpty(bean.getUnloadingPlaceName())) {
                sb.append("-");
            } else {
                sb.append(bean.getUnloadingPlaceName());
            }
            sb.append("因");
            if (TextUtils.isEmpty(bean.getCheckTypeName())) {
                sb.append("");
            } else {
                sb.append(bean.getCheckTypeName());
            }
            sb.append("被取消运单，您是否同意");
        } else {
            if (!TextUtils.isEmpty(bean.getCheckTypeName())) {
                sb.append(bean.getCheckTypeName());
            }
            mWarnMessageTV.setText(sb.toString());
            return;
        }

        // 改变颜色
        String str = sb.toString();
        SpannableStringBuilder styledSpanStr = new SpannableStringBuilder(str);
        // Each part is found with indexOf on the finished text, so its span covers the first
        // occurrence. If a place name also appears earlier, for instance inside the task number,
        // that earlier copy is the one coloured. Empty parts are skipped, so no zero-length span
        // is set.
        if (!TextUtils.isEmpty(bean.getTaskNo())) {
            int startIndex = str.indexOf(bean.getTaskNo());
            if (startIndex >= 0) {
                styledSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mWarnMessageTV.getContext(), R.color.font_blue)), startIndex, startIndex + bean.getTaskNo().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(bean.getLoadingPlaceName())) {
            int startIndex = str.indexOf(bean.getLoadingPlaceName());
            if (startIndex >= 0) {
                styledSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mWarnMessageTV.getContext(), R.color.font_blue)), startIndex, startIndex + bean.getLoadingPlaceName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(bean.getUnloadingPlaceName())) {
            int startIndex = str.indexOf(bean.getUnloadingPlaceName());
            if (startIndex >= 0) {
                styledSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mWarnMessageTV.getContext(), R.color.font_blue)), startIndex, startIndex + bean.getUnloadingPlaceName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The check-type name is coloured red_F5402E, while the task number and both places use
        // font_blue.
        if (!TextUtils.isEmpty(bean.getCheckTypeName())) {
            int startIndex = str.indexOf(bean.getCheckTypeName());
            if (startIndex >= 0) {
                styledSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mWarnMessageTV.getContext(), R.color.red_F5402E)), startIndex, startIndex + bean.getCheckTypeName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mWarnMessageTV.setText(styledSpanStr);
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks.
     */
    public void setListener(OnWaybillWarnClickButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a decline callback next to the inherited confirm callback.
     */
    public interface OnWaybillWarnClickButtonListener extends OnClickButtonListener {

        void cancel();
    }

}
