/*
 * Shows a sign-off dialog where the user enters a TaiBan count and, for some pricing modes, tare,
 * gross and net weights plus a weighing photo, then passes the values to a host listener. Callers
 * build it, call setSignOffCarType with the waybill detail to choose which sections are visible,
 * and add setType, setListener and optionally setErpWeighInfo before show. Photo taps only notify
 * the listener, and image paths reach the dialog only through setUnloadImagePath and
 * setTaiBanImagePath. Two text watchers keep the net weight equal to gross minus tare while
 * typing. The confirm button checks the same pricing-mode pair that chose the layout.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.waybill.ERPInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;

public class AlertDialogSignOffCar implements View.OnClickListener {
    
    Activity mActivity;
    AlertDialog builder;
    EditText mTaiBanNumberET;
    EditText mCarWeightET;
    EditText mAllWeightET;
    EditText mNetWeightET;
    LinearLayout mWeightLlt;
    LinearLayout mUploadUnloadLlt;
    TextView mUploadUnloadPhotoStar;
    SmartImageView mUploadUnloadPhoto;
    SmartImageView mUploadTaiBanPhoto;
    TextView mLeftButton;
    TextView mRightButton;
    /**
     * Forwarded unchanged as the first argument of onSignOffCar and never read otherwise; it stays
     * null if setType is not called.
     */
    private Type mType;
    
    /**
     * Filled only by setUnloadImagePath; onConfirm_1 requires it unless getWheBgWeigh() is 1.
     */
    String unloadImagePath;
    String taiBanImagePath;
    /**
     * Set by setSignOffCarType and read by onConfirm, so that setter must run before the right
     * button is pressed.
     */
    WayDetailInfo mInfo;
    
    public enum Type{
        SIGN_OFF,
        RE_UPLOAD
    }
    
    OnClickListener listener;
    
    /**
     * onSignOffCar receives trimmed field text. The two upload callbacks carry no data.
     */
    public interface OnClickListener {
        void onSignOffCar(Type type, String taiBanNumber, String carWeight, String allWieght, String netWeight, String unloadImagePath, String taiBanImagePath);
        void onUploadUnloadPhoto();
        void onUploadTaiBanPhoto();
    }
    
    public AlertDialogSignOffCar(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_sign_off_car, null);
        // Cancelable, so back or an outside tap closes the dialog without any listener call.
        builder = new AlertDialog.Builder(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog).create();
        builder.setView(view);
        builder.setCancelable(true);
        mTaiBanNumberET = (EditText)view.findViewById(R.id.alert_dialog_sign_off_car__tai_ban_number);
        // The TaiBan field gets a MoneyInputFilter set to two decimals and a max value of 10.0.
        // The narrower 0 to 6 range is enforced only at confirm time.
        MoneyInputFilter mMoneyInputFilter = new MoneyInputFilter();
        mMoneyInputFilter.setDecimalLength(2);
        mMoneyInputFilter.setMaxValue(10.0);
        InputFilter[] moneyFilters = {mMoneyInputFilter};
        mTaiBanNumberET.setFilters(moneyFilters);
        
        mCarWeightET = (EditText)view.findViewById(R.id.alert_dialog_sign_off_car__car_weight);
        // Both the tare and gross fields get watchers so that editing either one recomputes the
        // net weight. The net field has no watcher, so writing to it cannot loop.
        mCarWeightET.addTextChangedListener(mCarWeightTextWatcherListener);
        
        mAllWeightET = (EditText)view.findViewById(R.id.alert_dialog_sign_off_car__all_weight);
        mAllWeightET.addTextChangedListener(mAllWeightTextWatcherListener);
        
        mNetWeightET = (EditText)view.findViewById(R.id.alert_dialog_sign_off_car__net_weight);
        
        mWeightLlt = (LinearLayout) view.findViewById(R.id.alert_dialog_sign_off_car__weight__llt);
        mUploadUnloadLlt = (LinearLayout) view.findViewById(R.id.alert_dialog_sign_off_car__upload_unload_photo__llt);
        mUploadUnloadPhotoStar = (TextView) view.findViewById(R.id.alert_dialog_sign_off_car__upload_unload_photo__star);
        
        mUploadUnloadPhoto = (SmartImageView)view.findViewById(R.id.alert_dialog_sign_off_car__upload_unload_photo);
        mUploadUnloadPhoto.setOnClickListener(this);
        
        mUploadTaiBanPhoto = (SmartImageView)view.findViewById(R.id.alert_dialog_sign_off_car__upload_tai_ban_photo);
        mUploadTaiBanPhoto.setOnClickListener(this);
        
        mLeftButton = (TextView)view.findViewById(R.id.tv_button_left);
        mLeftButton.setOnClickListener(this);
        
        mRightButton = (TextView)view.findViewById(R.id.tv_button_right);
        mRightButton.setOnClickListener(this);
    }
    
    public void show() {
        builder.show();
    }

    @Override
    public void onClick(View view) {
        // Clicks that AppUtils.isFastDoubleClick reports as too fast are dropped, which keeps a
        // double tap from submitting twice.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_button_left:
                builder.dismiss();
                break;
            case R.id.tv_button_right:
                onConfirm();
                break;
            case R.id.alert_dialog_sign_off_car__upload_unload_photo:
                if (listener != null) {
                    listener.onUploadUnloadPhoto();
                }
                break;
            case R.id.alert_dialog_sign_off_car__upload_tai_ban_photo:
                if (listener != null) {
                    listener.onUploadTaiBanPhoto();
                }
                break;
        }
    }

    /**
     * Sets the layout for the pricing-mode pair and must be called before confirm. With driver
     * mode 2 and customer mode 1, the weights stay visible; if getWheBgWeigh() is also 1, they are
     * made read-only and the photo's required marker is hidden. With customer modes 2, 3 or 4, the
     * weight and photo sections are removed. Any other pair leaves the layout unchanged.
     */
    public void setSignOffCarType(WayDetailInfo info) {
        mInfo = info;

        if (mInfo.getCustomerPricingMode() == 1 && mInfo.getDriverPricingMode() == 2) {
            if(info.getWheBgWeigh() == 1){
                setNoEditWeight();
                mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
            }
        } else if (mInfo.getCustomerPricingMode() == 2 && mInfo.getDriverPricingMode() == 2) {
            mWeightLlt.setVisibility(View.GONE);
            mUploadUnloadLlt.setVisibility(View.GONE);
        } else if (mInfo.getCustomerPricingMode() == 4 && mInfo.getDriverPricingMode() == 2) {
            mWeightLlt.setVisibility(View.GONE);
            mUploadUnloadLlt.setVisibility(View.GONE);
        } else if (mInfo.getCustomerPricingMode() == 3 && mInfo.getDriverPricingMode() == 2) {
            mWeightLlt.setVisibility(View.GONE);
            mUploadUnloadLlt.setVisibility(View.GONE);
        }

    }
    
    /**
     * Only driver mode 2 with customer modes 1 to 4 can submit. Mode 1 takes the full weight check
     * and modes 2 to 4 take the TaiBan-only check. Every other pair just closes the dialog without
     * calling the listener.
     */
    private void onConfirm() {
        if (mInfo.getCustomerPricingMode() == 1 && mInfo.getDriverPricingMode() == 2) {
            onConfirm_1();
        } else if (mInfo.getCustomerPricingMode() == 2 && mInfo.getDriverPricingMode() == 2) {
            onConfirm_2();
        } else if (mInfo.getCustomerPricingMode() == 4 && mInfo.getDriverPricingMode() == 2) {
            onConfirm_2();
        } else if (mInfo.getCustomerPricingMode() == 3 && mInfo.getDriverPricingMode() == 2) {
            onConfirm_2();
        } else {
            builder.dismiss();
        }
    }

    /**
     * The checks run in field order, TaiBan, tare, gross, then net, and the first failure shows a
     * toast and returns with the dialog still open. The net value is checked as typed and is not
     * compared with gross minus tare.
     */
    private void onConfirm_1() {
        String taiBanNumber = mTaiBanNumberET.getText().toString().trim();
        String carWeight = mCarWeightET.getText().toString().trim();
        String allWeight = mAllWeightET.getText().toString().trim();
        String netWeight = mNetWeightET.getText().toString().trim();
        if (TextUtils.isEmpty(taiBanNumber)) {
            ToastUtils.showShortToast("请输入台班数");
            return;
        }

        if (!StringUtils.isNumValue(taiBanNumber)) {
            ToastUtils.showShortToast("请输入正确的台班数");
            return;
        }

        // Together with the next check, this accepts 0 through 6 inclusive. For example, "0" and
        // "6" pass, while "6.5" is rejected.
        if (Double.valueOf(taiBanNumber) < 0) {
            ToastUtils.showShortToast("请按规定输入台班数，取值范围大于0且小于6");
            return;
        }

        if (Double.valueOf(taiBanNumber) > 6) {
            ToastUtils.showShortToast("请按规定输入台班数，取值范围大于0且小于6");
            return;
        }

        if (TextUtils.isEmpty(carWeight)) {
            ToastUtils.showShortToast("请输入皮重");
            return;
        }

        if (!StringUtils.isNumValue(carWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }

        // Zero is rejected for weights, so "0" or "0.00" fails here, unlike the TaiBan count.
        if (Double.valueOf(carWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }

        if (TextUtils.isEmpty(allWeight)) {
            ToastUtils.showShortToast("请输入毛重");
            return;
        }

        if (!StringUtils.isNumValue(allWeight)) {
            ToastUtils.showShortToast("请输入正确的毛重重量");
            return;
        }

        if (Double.valueOf(allWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的毛重重量");
            return;
        }

        if (TextUtils.isEmpty(netWeight)) {
            ToastUtils.showShortToast("请输入净重");
            return;
        }

        if (!StringUtils.isNumValue(netWeight)) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }


        // When getWheBgWeigh() is 1, the comment marks the weighing photo as not required. The
        // callback then fires even with a null unloadImagePath.
        if(mInfo.getWheBgWeigh() == 1){

            // 际货主过磅地磅的,过磅凭证不是必传
            if (listener != null) {
                listener.onSignOffCar(mType, taiBanNumber, carWeight, allWeight, netWeight, unloadImagePath, taiBanImagePath);
            }
        } else {

            if (TextUtils.isEmpty(unloadImagePath)) {
                ToastUtils.showShortToast("请上传过磅凭证");
                return;
            }

            if (listener != null) {
                listener.onSignOffCar(mType, taiBanNumber, carWeight, allWeight, netWeight, unloadImagePath, taiBanImagePath);
            }
        }
        // Reached only after all checks pass, so the dialog closes after the callback is made.
        builder.dismiss();

    }


    /**
     * Used for customer modes 2 to 4, where the weight and photo sections are hidden. It repeats
     * the TaiBan 0 to 6 check.
     */
    private void onConfirm_2() {

        String taiBanNumber = mTaiBanNumberET.getText().toString().trim();
        if (TextUtils.isEmpty(taiBanNumber)) {
            ToastUtils.showShortToast("请输入台班数");
            return;
        }

        if (!StringUtils.isNumValue(taiBanNumber)) {
            ToastUtils.showShortToast("请输入正确的台班数");
            return;
        }

        if (Double.valueOf(taiBanNumber) < 0) {
            ToastUtils.showShortToast("请按规定输入台班数，取值范围大于0且小于6");
            return;
        }

        if (Double.valueOf(taiBanNumber) > 6) {
            ToastUtils.showShortToast("请按规定输入台班数，取值范围大于0且小于6");
            return;
        }

        if (listener != null) {
            // The tare, gross, net and unload-photo arguments are empty strings in this mode. The
            // TaiBan photo path is still passed, and it may be null.
            listener.onSignOffCar(mType, taiBanNumber, "", "", "", "", taiBanImagePath);
        }
        builder.dismiss();
    }

    /**
     * Memory and disk caches are skipped, so the same path is reloaded from its source each time.
     * The add-picture drawable shows while loading and on error.
     */
    public void setUnloadImagePath(String unloadImagePath) {
        this.unloadImagePath = unloadImagePath;
        Glide.with(mActivity).load(unloadImagePath)
                .placeholder(R.drawable.icon_add_picture)
                .error(R.drawable.icon_add_picture)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mUploadUnloadPhoto);
    }
    
    public void setTaiBanImagePath(String taiBanImagePath) {
        this.taiBanImagePath = taiBanImagePath;
        Glide.with(mActivity).load(taiBanImagePath)
                .placeholder(R.drawable.icon_add_picture)
                .error(R.drawable.icon_add_picture)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mUploadTaiBanPhoto);
    }
    
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
    
    public void dismiss() {
        builder.dismiss();
    }
    
    public void setType(Type type) {
        mType = type;
    }
    
    /**
     * Recomputes net when tare changes. The net field is cleared whenever gross is empty.
     */
    private TextWatcher mCarWeightTextWatcherListener = new TextWatcher() {
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            String carWeightStr = s.toString();
            if (TextUtils.isEmpty(mAllWeightET.getText().toString())) {
                mNetWeightET.setText("");
                return;
            }
    
            // An empty tare counts as zero. For example, gross "20" with empty tare gives net
            // "20.0", since the result is printed via doubleValue.
            if (TextUtils.isEmpty(carWeightStr)) {
                carWeightStr = "0";
            } else {
                carWeightStr = mCarWeightET.getText().toString();
            }
            try {
                BigDecimal allWeight = new BigDecimal(mAllWeightET.getText().toString());
                BigDecimal carWeight = new BigDecimal(carWeightStr);
                // For example, gross "30.5" minus tare "12.25" gives 18.25, shown as "18.25". A
                // tare above gross gives a negative net.
                mNetWeightET.setText("" + allWeight.subtract(carWeight).doubleValue());
            } catch (Exception e) {
                mNetWeightET.setText("");
            }
        }
    };
    
    private TextWatcher mAllWeightTextWatcherListener = new TextWatcher() {
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            String allWeightStr = s.toString();
            // Clearing gross clears net rather than showing a result computed from zero.
            if (TextUtils.isEmpty(allWeightStr)) {
                mNetWeightET.setText("");
                return;
            }
            
            String carWeightStr = mCarWeightET.getText().toString();
            if (TextUtils.isEmpty(carWeightStr)) {
                carWeightStr = "0";
            } else {
                carWeightStr = mCarWeightET.getText().toString();
            }
            
            try {
                // Reads gross from the field rather than from s. Both hold the same text here.
                BigDecimal allWeight = new BigDecimal(mAllWeightET.getText().toString());
                BigDecimal carWeight = new BigDecimal(carWeightStr);
                mNetWeightET.setText("" + allWeight.subtract(carWeight).doubleValue());
            } catch (Exception e) {
                mNetWeightET.setText("");
            }
            
        }
    };
    
    /**
     * TYPE_NULL stops the soft keyboard from editing these fields, and the grey text and
     * background mark them as read-only. Text set in code, such as by setErpWeighInfo, still
     * shows.
     */
    private void setNoEditWeight() {
        mCarWeightET.setInputType(InputType.TYPE_NULL);
        mCarWeightET.setTextColor(mCarWeightET.getResources().getColor(R.color.grey_888888));
        mCarWeightET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
        mAllWeightET.setInputType(InputType.TYPE_NULL);
        mAllWeightET.setTextColor(mAllWeightET.getResources().getColor(R.color.grey_888888));
        mAllWeightET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
        mNetWeightET.setInputType(InputType.TYPE_NULL);
        mNetWeightET.setTextColor(mNetWeightET.getResources().getColor(R.color.grey_888888));
        mNetWeightET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
    }

    /**
     * The order matters. Setting tare fires its watcher while gross may still be empty, which
     * clears net. Setting gross then fires the gross watcher, which writes gross minus tare.
     * Setting net last replaces that computed value with the ERP net figure.
     */
    public void setErpWeighInfo(ERPInfo erpWeighInfo) {
        mCarWeightET.setText("" + erpWeighInfo.getTareWgt());
        mAllWeightET.setText("" + erpWeighInfo.getAllWgt());
        mNetWeightET.setText("" + erpWeighInfo.getNetWgt());
    }
}
