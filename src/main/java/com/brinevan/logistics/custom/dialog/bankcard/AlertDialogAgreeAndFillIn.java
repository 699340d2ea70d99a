/*
 * Shows an agreement text in a scrollable dialog and lets the user agree only after scrolling to
 * its end. A scroll listener keeps a flag that records whether the bottom was reached. Confirm
 * checks that flag, plus whether the view can still scroll, before it dismisses and calls the
 * listener's confirm. Cancel always dismisses and calls cancel. Callers set the text with
 * setContent and the callbacks with setListener.
 */
package com.brinevan.logistics.custom.dialog.bankcard;

import android.app.Activity;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.custom.dialog.BaseDialog;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

public class AlertDialogAgreeAndFillIn extends BaseDialog implements View.OnClickListener{

    private TextView mContentTV;
    private NestedScrollView mScrollView;

    public AlertDialogAgreeAndFillIn(Activity activity) {
        super(activity, R.layout.alert_dialog_agree_and_fill_in);

        mScrollView = layout.findViewById(R.id.alert_dialog_agree_and_fill_in__scroll_view);
        // View.setOnScrollChangeListener exists from API 23. Below that, isSlipBottom stays false
        // and confirm shows the toast unless the text fits without scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The listener reads mContentTV only when a scroll happens, so assigning that field
            // below, after registering, still works.
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //mContentTV.getHeight()是TextView的总高度
                    //mScrollView.getHeight()是ScrollView的可视高度
                    //判断是否滑动到ScrollView的最底部
                    if (scrollY >= mContentTV.getHeight() - mScrollView.getHeight()) {
                        isSlipBottom = true;
                    } else {
                        isSlipBottom = false;
                    }
                }
            });
        }

        mContentTV = layout.findViewById(R.id.alert_dialog_agree_and_fill_in__content);

        layout.findViewById(R.id.alert_dialog_agree_and_fill_in__cancel).setOnClickListener(this);
        layout.findViewById(R.id.alert_dialog_agree_and_fill_in__confirm).setOnClickListener(this);
    }

    public void setContent(String content){
        mContentTV.setText(content);
    }

    private boolean isSlipBottom;

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) return;

        switch (v.getId()){
            case R.id.alert_dialog_agree_and_fill_in__cancel:
                builder.dismiss();

                if (null != listener) listener.cancel();
                break;
            case R.id.alert_dialog_agree_and_fill_in__confirm:
                // canScrollVertically(1) is false when the text fits or the view already sits at
                // its end, so either that or the flag lets confirm through.
                if (!isSlipBottom && mScrollView.canScrollVertically(1)){
                    ToastUtils.showShortToast("请您滑到底部后点击同意并填写");
                    return;
                }
                builder.dismiss();
                if (null != listener) listener.confirm();
                break;
            default:
                break;
        }
    }

    public interface OnClickButtonListener {
        void confirm();

        void cancel();
    }

    OnClickButtonListener listener;

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }
}
