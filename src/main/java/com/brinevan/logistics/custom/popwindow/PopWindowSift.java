/*
 * Filter popup with three "can take order" options, a shipping date and an entrustment number. The
 * options are all, cannot and can. show(v, canTake, loadDate, entrustNo) resets the fields, fills
 * them from the caller's current filter and drops the popup below v. Confirm collects the fields
 * into a SiftResult, dismisses the popup and passes the result to onConfirm. Every dismissal,
 * including the one done by confirm, also reaches onDismiss through the dismiss listener.
 */
package com.brinevan.logistics.custom.popwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.ScreenUtils;

import java.util.Calendar;
import java.util.Date;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * 筛选弹窗
 */
public class PopWindowSift extends BasePopWindow implements View.OnClickListener {
    private Activity mActivity;
    private TextView mAllTV, mNotCanTV, mCanTV, mLoadDateTV;
    private EditText mEntrustNoET;

    //发货时间选择dialog
    private DateTimeWheelDialog dateDialog;

    private OnCallBack callBack;

    /**
     * A null field means that criterion is not filtered; canTakeOrder is 0 for cannot, 1 for can
     * and null for all.
     */
    public class SiftResult {
        private Integer canTakeOrder;//0:不可接单 1：可接单
        private String loadingDate;//发货日期
        private String accurateSearchEntrustmentFormNo;//委托单号

        public Integer getCanTakeOrder() {
            return canTakeOrder;
        }

        public void setCanTakeOrder(Integer canTakeOrder) {
            this.canTakeOrder = canTakeOrder;
        }

        public String getLoadingDate() {
            return loadingDate;
        }

        public void setLoadingDate(String loadingDate) {
            this.loadingDate = loadingDate;
        }

        public String getAccurateSearchEntrustmentFormNo() {
            return accurateSearchEntrustmentFormNo;
        }

        public void setAccurateSearchEntrustmentFormNo(String accurateSearchEntrustmentFormNo) {
            this.accurateSearchEntrustmentFormNo = accurateSearchEntrustmentFormNo;
        }
    }

    public PopWindowSift(Activity mActivity) {
        super(mActivity, R.layout.pop_window_sift);
        this.mActivity = mActivity;
        // Height scales 900 px from a 1920 px design to the real screen. For example, 900 * 1280 /
        // 1920 = 600 on a 1280 px screen; multiplying first keeps integer division from rounding
        // 900 / 1920 to 0.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.FILL_PARENT, 900 * ScreenUtils.height_px / 1920);
        mAllTV = view.findViewById(R.id.pop_window_sift__can_take__all);
        mAllTV.setOnClickListener(this);

        mNotCanTV = view.findViewById(R.id.pop_window_sift__can_take__not_can);
        mNotCanTV.setOnClickListener(this);

        mCanTV = view.findViewById(R.id.pop_window_sift__can_take__can);
        mCanTV.setOnClickListener(this);

        mLoadDateTV = view.findViewById(R.id.pop_window_sift__load_date);
        mLoadDateTV.setOnClickListener(this);
        mEntrustNoET = view.findViewById(R.id.pop_window_sift__entrust_no);

        view.findViewById(R.id.pop_window_sift__reset).setOnClickListener(this);
        view.findViewById(R.id.pop_window_sift__confirm).setOnClickListener(this);
        mAllTV.setSelected(true);
        // Tells the caller whenever the popup closes, whether by confirm, by a repeat show call or
        // by a tap outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.pop_window_sift__can_take__all:
                // Tapping the option that is already selected returns early, so the three options
                // act as a radio group and one cannot be cleared by tapping it again.
                if (mAllTV.isSelected()) {
                    return;
                }
                mAllTV.setSelected(true);
                mNotCanTV.setSelected(false);
                mCanTV.setSelected(false);
                break;
            case R.id.pop_window_sift__can_take__not_can:
                if (mNotCanTV.isSelected()) {
                    return;
                }
                mAllTV.setSelected(false);
                mNotCanTV.setSelected(true);
                mCanTV.setSelected(false);
                break;
            case R.id.pop_window_sift__can_take__can:
                if (mCanTV.isSelected()) {
                    return;
                }
                mAllTV.setSelected(false);
                mNotCanTV.setSelected(false);
                mCanTV.setSelected(true);
                break;
            case R.id.pop_window_sift__load_date:
                // createDialog already shows the new dialog, so show is called here only on later
                // taps; the date range is fixed when the dialog is first created.
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.pop_window_sift__reset:
                reset();
                break;
            case R.id.pop_window_sift__confirm:
                toConfirm();
                break;
        }
    }

    @Override
    public void show(View v) {
        super.show(v);
    }

    public void show(View v, Integer canTake, String loadDate, String entrustNo) {
        // Clears all options first, so at most one is selected afterwards; a canTake other than
        // null, 0 or 1 leaves none selected, which toConfirm reports as null, the same as all.
        reset();
        if (canTake == null) {
            mAllTV.setSelected(true);
        } else if (canTake == 0) {
            mNotCanTV.setSelected(true);
        } else if (canTake == 1) {
            mCanTV.setSelected(true);
        }
        if (!TextUtils.isEmpty(loadDate)) {
            mLoadDateTV.setText(loadDate);
        }
        if (!TextUtils.isEmpty(entrustNo)) {
            mEntrustNoET.setText(entrustNo);
            // Puts the cursor after the prefilled number.
            mEntrustNoET.setSelection(mEntrustNoET.getText().toString().length());
        }
        super.show(v);
    }

    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Leaves no option highlighted, including all; toConfirm then reports canTakeOrder as null,
     * the same as when all is selected.
     */
    private void reset() {
        mAllTV.setSelected(false);
        mNotCanTV.setSelected(false);
        mCanTV.setSelected(false);
        mLoadDateTV.setText("");
        mEntrustNoET.setText("");
    }

    private void toConfirm() {
        SiftResult result = new SiftResult();
        if (mNotCanTV.isSelected()) {
            result.setCanTakeOrder(0);
        } else if (mCanTV.isSelected()) {
            result.setCanTakeOrder(1);
        } else {
            result.setCanTakeOrder(null);
        }
        // Text is trimmed, and blank text leaves the field null rather than an empty string.
        if (!TextUtils.isEmpty(mLoadDateTV.getText().toString().trim())) {
            result.setLoadingDate(mLoadDateTV.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mEntrustNoET.getText().toString().trim())) {
            result.setAccurateSearchEntrustmentFormNo(mEntrustNoET.getText().toString().trim());
        }
        // Dismissing here also runs the dismiss listener, so the caller gets onDismiss as well as
        // onConfirm.
        popupWindow.dismiss();
        if (callBack != null) {
            callBack.onConfirm(result);
        }

    }

    public interface OnCallBack {
        void onConfirm(SiftResult result);

        void onDismiss();
    }

    /**
     * Maps type 1–4 to config 0–3, and any other type keeps 4; the only caller passes 3, which
     * gives config 2. The selectable range runs from the moment of creation to 100 days later.
     */
    private DateTimeWheelDialog createDialog(int type) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        Date minDate = ca.getTime();
        ca = Calendar.getInstance();
        ca.add(Calendar.DATE, 100);
        Date maxDate = ca.getTime();
        DateTimeWheelDialog dTWDialog = new DateTimeWheelDialog(mActivity);
        dTWDialog.show();
        dTWDialog.setTitle("发货时间");
        int configType = 4;
        switch (type) {
            case 1:
                configType = 0;
                break;
            case 2:
                configType = 1;
                break;
            case 3:
                configType = 2;
                break;
            case 4:
                configType = 3;
                break;
        }
        dTWDialog.configShowUI(configType);
        dTWDialog.setCancelButton("取消", null);
        dTWDialog.setOKTextColor(view.getContext().getResources().getColor(R.color.blue_387BD7));
        dTWDialog.setCancelTextColor(view.getContext().getResources().getColor(R.color.blue_387BD7));
        dTWDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View view, Date date) {
                // The picked date is written as text through DateUtils.DateToStringYYYY_MM_DD, and
                // toConfirm later reads it back from that field.
                mLoadDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                return false;
            }
        });

        dTWDialog.setDateArea(minDate, maxDate, true);
        // The wheel starts at the current date, which is also the earliest date allowed.
        dTWDialog.updateSelectedDate(new Date());
        return dTWDialog;
    }
}
