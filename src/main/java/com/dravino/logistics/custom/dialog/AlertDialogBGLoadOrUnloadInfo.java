/*
 * Builds and runs a modal dialog where a driver enters tare, gross and net weights, attaches a
 * photo and, in some pricing modes, a tai ban number and image, then confirms. Callers set it up
 * in order: setData picks the screen variant from a type code and pre-fills weights from a
 * WayDetailInfo, then setInfoType stores that info and adjusts which rows and required-field stars
 * appear. The image and OCR setters fill in their results later. Text watchers keep net equal to
 * gross minus tare and, while OCR weights are shown, recolor them and switch the confirm caption
 * when the entered values differ. The confirm button routes on the stored info's pricing modes to
 * one of several validators, each of which hands the values to the listener when one is set and
 * dismisses only after its checks pass.
 */
package com.dravino.logistics.custom.dialog;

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
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.ERPInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;

/**
 * 装、卸货时上传照片、填写三种重量的弹窗
 */
public class AlertDialogBGLoadOrUnloadInfo implements View.OnClickListener {
    /**
     * Used as the Glide context when loading the two preview images.
     */
    private Activity mActivity;
    /**
     * Type code passed to setData; string comparisons on it choose the title, the pre-filled
     * weights, which rows appear and which confirm checks apply, and the left button reports
     * onLoadFinishNoPic only when it is "1".
     */
    String mType;

    /**
     * The created dialog itself, despite the name; show(), the left button and every successful
     * confirm act on it.
     */
    AlertDialog builder;
    TextView mTitle;
    TextView mTips;
    /**
     * Tip line that switches between the blue upload tip, the red OCR-failure text and the red
     * difference text.
     */
    TextView mOcrTips;
    EditText mCarWeightET;
    EditText mAllWeightET;
    /**
     * Net weight field; it starts with TYPE_NULL input, and its text is derived by the tare and
     * gross watchers or set directly by setData, setErpWeighInfo and setWeightNoteData.
     */
    EditText mNetWeightET;
    SmartImageView mUploadPhotoIV;
    SmartImageView mUploadTaiBanIV;
    LinearLayout mCarWeightLlt;
    LinearLayout mAllWeightLlt;
    TextView mNetWeightUnitTV;
    LinearLayout mNetWeightFrame;
    TextView mNetWeightNameTV;
    TextView mLeftButton;
    TextView mRightButton;
    TextView mUploadPhotoTextTV;

    TextView mCarWeightStar;
    TextView mAllWeightStar;
    TextView mNetWeightStar;

    /**
     * Required marker next to the photo row; setInfoType shows or hides it, but the confirm
     * validators decide on their own whether a photo is needed.
     */
    TextView mUploadUnloadPhotoStar;

    /**
     * Tai ban number and image rows, which setInfoType makes visible only for customer pricing
     * mode 2 with a type other than "1", "1-1", "3" and "5".
     */
    LinearLayout mTaiBanNumberLlt;
    LinearLayout mTaiBanImageLlt;
    EditText mTaiBanNumberET;


    //------------------------OCR的重量信息展示---------------------
    LinearLayout mOcrWeightLlt;
    TextView mOcrCarWeightTV;
    TextView mOcrCarWeightUnitTV;
    TextView mOcrAllWeightTV;
    TextView mOcrAllWeightUnitTV;
    TextView mOcrNetWeightTV;
    TextView mOcrNetWeightUnitTV;


    /**
     * Waybill details stored only by setInfoType; onConfirm and the validators dereference it, so
     * setInfoType with a non-null info must run before the confirm button is tapped.
     */
    WayDetailInfo mInfo;
    VehicleInfo mVehicleInfo;


    /**
     * URL and local path of the main photo, set by setUploadPhoto and emptied by clearInfo; the
     * confirm checks test only the path, so a non-empty path is what satisfies a required photo.
     */
    String selectedImageUrl;
    String selectedImagePath;

    /**
     * URL and local path of the tai ban image; the tai ban validators pass them through to the
     * listener without checking them.
     */
    String taiBanImageUrl;
    String taiBanImagePath;

    /**
     * OCR weights as text, kept so that every confirm path can send them alongside the entered
     * values; they are empty after clearInfo until setWeightNoteData receives a non-null result.
     */
    String ocrCarWeight;
    String ocrAllWeight;
    String ocrNetWeight;


    /**
     * Inflates the layout, wraps it in an AlertDialog and wires up the watchers and click
     * handlers; no data is shown until setData and setInfoType run.
     */
    public AlertDialogBGLoadOrUnloadInfo(Activity activity) {
        this.mActivity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.alert_dialog_bg_load_or_unload_info, null);
        // create() builds the dialog at once, so the views looked up below stay bound to this one
        // instance for all later calls.
        builder = new AlertDialog.Builder(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog).create();
        builder.setView(layout);
        // Cancelable, so the back key can close it without any listener callback.
        builder.setCancelable(true);
        mTitle = (TextView) layout.findViewById(R.id.tv_title);
        mTips = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__tips);
        mOcrTips = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__ocr_tips);
        mCarWeightET = (EditText) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__car_weight);
        // The watcher fields are declared below the constructor, but Java runs field initializers
        // before the constructor body, so they are already non-null here.
        mCarWeightET.addTextChangedListener(mCarWeightTextWatcherListener);
        mAllWeightET = (EditText) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__all_weight);
        mAllWeightET.addTextChangedListener(mAllWeightTextWatcherListener);


        mNetWeightET = (EditText) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__net_weight);
        mNetWeightET.addTextChangedListener(mNetWeightTextWatcherListener);
        // TYPE_NULL keeps the soft keyboard off the net field; setInfoType switches it to decimal
        // input for driver pricing mode 5, where net is the only entry.
        mNetWeightET.setInputType(InputType.TYPE_NULL);
        mUploadPhotoIV = (SmartImageView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__upload_photo);
        mUploadPhotoIV.setOnClickListener(this);
        mUploadTaiBanIV = (SmartImageView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__upload_tai_ban_photo);
        mUploadTaiBanIV.setOnClickListener(this);
        mCarWeightLlt = (LinearLayout) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__car_weight__llt);
        mAllWeightLlt = (LinearLayout) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__all_weight__llt);
        mNetWeightUnitTV = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__net_weight__unit);
        mNetWeightFrame = (LinearLayout) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__net_weight__frame);
        mNetWeightNameTV = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__net_weight__name);
        mLeftButton = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__button_left);
        mLeftButton.setOnClickListener(this);
        mRightButton = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__button_right);
        mRightButton.setOnClickListener(this);

        mUploadPhotoTextTV = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__upload_photo__name);

        mCarWeightStar = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__car_weight__star);
        mAllWeightStar = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__all_weight__star);
        mNetWeightStar = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__net_weight__star);
        mUploadUnloadPhotoStar = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__upload_unload_photo__star);

        mTaiBanNumberLlt = (LinearLayout) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__tai_ban_number__llt);
        mTaiBanImageLlt = (LinearLayout) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__upload_tai_ban_photo__llt);
        mTaiBanNumberET = (EditText) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__tai_ban_number);
        // The tai ban number gets this filter, configured through setDecimalLength(2) and
        // setMaxValue(10), as its only input filter; setFilters replaces any filters declared in
        // the layout.
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        moneyInputFilter.setDecimalLength(2);
        moneyInputFilter.setMaxValue(10);
        InputFilter[] filters = {moneyInputFilter};
        mTaiBanNumberET.setFilters(filters);

        //-----------------------OCR的重量信息展示---------------------
        mOcrWeightLlt = (LinearLayout) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__ocr_weight__llt);
        mOcrCarWeightTV = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__ocr_car_weight);
        mOcrCarWeightUnitTV = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__ocr_car_weight_);
        mOcrAllWeightTV = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__ocr_all_weight);
        mOcrAllWeightUnitTV = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__ocr_all_weight_);
        mOcrNetWeightTV = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__ocr_net_weight);
        mOcrNetWeightUnitTV = (TextView) layout.findViewById(R.id.alert_dialog_bg_load_or_unload_info__ocr_net_weight_);
    }

    private TextWatcher mCarWeightTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputes net from the current gross and the edited tare; setting the net text
            // fires the net watcher, which refreshes the OCR colors and the confirm caption.
            String carWeight = s.toString();
            // Without a gross value there is nothing to subtract from, so net is cleared instead.
            if (!TextUtils.isEmpty(mAllWeightET.getText().toString())) {
                // An empty tare counts as zero, so a gross of 30 on its own gives a net of "30.0".
                if (TextUtils.isEmpty(carWeight)) {
                    carWeight = "0";
                } else {
                    carWeight = mCarWeightET.getText().toString();
                }
                try {
                    BigDecimal allWeightDecimal = new BigDecimal(mAllWeightET.getText().toString());
                    BigDecimal carWeightDecimal = new BigDecimal(carWeight);
                    // doubleValue() turns the exact BigDecimal difference into a double before
                    // printing, so 30 minus 10 shows as "20.0" and 30.5 minus 12.25 as "18.25";
                    // the three-weight check compares by value, so the added ".0" still passes
                    // there.
                    mNetWeightET.setText(allWeightDecimal.subtract(carWeightDecimal).doubleValue() + "");
                } catch (Exception e) {
                    mNetWeightET.setText("");
                }

            } else {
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
            // Mirror of the tare watcher, driven from the gross side: an empty gross clears net,
            // otherwise net is gross minus tare, with an empty tare read as zero; gross 45 with
            // tare 15 gives "30.0".
            if (!TextUtils.isEmpty(s.toString())) {
                String carWeight;
                if (TextUtils.isEmpty(mCarWeightET.getText().toString())) {
                    carWeight = "0";
                } else {
                    carWeight = mCarWeightET.getText().toString();
                }
                try {
                    BigDecimal allWeightDecimal = new BigDecimal(mAllWeightET.getText().toString());
                    BigDecimal carWeightDecimal = new BigDecimal(carWeight);
                    mNetWeightET.setText(allWeightDecimal.subtract(carWeightDecimal).doubleValue() + "");
                } catch (Exception e) {
                    mNetWeightET.setText("");
                }

            } else {
                mNetWeightET.setText("");
            }
        }
    };

    /**
     * 净重变化时，更新OCR重量的颜色对比和底部按钮的文本
     */
    private TextWatcher mNetWeightTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every net change, including those the two watchers cause, so the OCR
            // comparison is redone after any weight edit; while the OCR row is hidden, both
            // helpers return early or reset the caption.
            setOcrWeightChangeView();
            setButtonChangeView();
        }
    };

    /**
     * Only displays the dialog; setData and setInfoType should run first so that the fields and
     * mInfo are in place.
     */
    public void show() {
        builder.show();
    }

    /**
     * Resets the dialog, then sets the title, the left-button caption and the pre-filled weights
     * for the given type code; the info argument is read here but not kept, so setInfoType must
     * still be called with it.
     */
    public void setData(String type, WayDetailInfo info) {
        this.mType = type;
        // Clearing first removes weights, images and OCR results left over from an earlier use of
        // the same dialog instance.
        clearInfo();
        // Type "1" keeps the layout's default title and offers a later-upload left button; this is
        // the one type for which that button notifies the listener.
        if (TextUtils.equals(mType, "1")) {
            mLeftButton.setText("稍后上传");
            // Loading weights are pre-filled only for bizType 3 with getWheBgWeigh() == 1; a
            // stored 0 becomes an empty field, so a blank shows rather than zero.
            if (info.getBizType() == 3 && info.getWheBgWeigh() == 1) {
                mCarWeightET.setText("" + (info.getLoadingEmptyWeight() == 0 ? "" : info.getLoadingEmptyWeight()));
                mAllWeightET.setText("" + (info.getLoadingGrossWeight() == 0 ? "" : info.getLoadingGrossWeight()));
                // Net must be set after tare and gross: those two assignments fire their watchers
                // and derive net, and this line then replaces the derived value with the stored
                // one.
                mNetWeightET.setText("" + (info.getLoadingActualWeight() == 0 ? "" : info.getLoadingActualWeight()));
            }
        } else if (TextUtils.equals(mType, "1-1")) {
            mLeftButton.setText("关闭");
        } else if (TextUtils.equals(mType, "2")) {
            mTitle.setText("卸车信息");
            mLeftButton.setText("关闭");
            // With contract flag 1, gross is built from vehicle weight plus fixed receipt weight
            // and net from fixed receipt alone; for example, 15 and 30 give tare 15, gross 45 and
            // net 30, so gross = tare + net holds by construction.
            if (info.getContractFlagType() != null && info.getContractFlagType() == 1) {
                if (info.getContractFlagType() == 1) {
                    mCarWeightET.setText("" + ((info.getVehicleWeight()) == 0 ? "" : info.getVehicleWeight()));
                    mAllWeightET.setText("" + (info.getVehicleWeight() + info.getFixedReceiptWeight()));
                    mNetWeightET.setText("" + (info.getFixedReceiptWeight()));
                }
            } else {
                // Otherwise only the loading tare is carried over; with gross still empty, its
                // watcher clears net, so both stay blank for the user to fill.
                mCarWeightET.setText("" + (info.getLoadingEmptyWeight() == 0 ? "" : info.getLoadingEmptyWeight()));
            }
            // For bizType 2 or 5 with getWheBgWeigh() == 1, the pre-filled weights are locked
            // read-only; types "4", "6" and "7" apply the same rule below.
            if ((info.getBizType() == 2 || info.getBizType() == 5) && info.getWheBgWeigh() == 1) {
                setNoEditWeight();
            }
        } else if (TextUtils.equals(mType, "3")) {
            mTitle.setText("装车信息");
            mLeftButton.setText("关闭");
            // Unlike the other types, gross and net are printed even when zero, so a stored zero
            // shows as a number rather than a blank.
            mCarWeightET.setText("" + (info.getLoadingEmptyWeight() == 0 ? "" : info.getLoadingEmptyWeight()));
            mAllWeightET.setText("" + info.getLoadingGrossWeight());
            mNetWeightET.setText("" + info.getLoadingActualWeight());
        } else if (TextUtils.equals(mType, "4")) {
            mTitle.setText("卸车信息");
            mLeftButton.setText("关闭");
            // Type "4" shows the unloading weights, with the same zero-to-blank rule as above.
            mCarWeightET.setText("" + (info.getUnloadingEmptyWeight() == 0 ? "" : info.getUnloadingEmptyWeight()));
            mAllWeightET.setText("" + (info.getUnloadingGrossWeight() == 0 ? "" : info.getUnloadingGrossWeight()));
            mNetWeightET.setText("" + (info.getUnloadingActualWeight() == 0 ? "" : info.getUnloadingActualWeight()));

            if ((info.getBizType() == 2 || info.getBizType() == 5) && info.getWheBgWeigh() == 1) {
                setNoEditWeight();
            }
        } else if (TextUtils.equals(mType, "5")) {
            // Type "5" only sets captions; the fields stay as clearInfo left them.
            mTitle.setText("装车信息");
            mLeftButton.setText("关闭");
        } else if (TextUtils.equals(mType, "6")) {
            mTitle.setText("磅单信息");
            mLeftButton.setText("关闭");
            // Type "6" uses the same contract-flag split as type "2", but its fallback shows all
            // three unloading weights instead of just the loading tare.
            if (info.getContractFlagType() != null && info.getContractFlagType() == 1) {
                mCarWeightET.setText("" + ((info.getVehicleWeight()) == 0 ? "" : info.getVehicleWeight()));
                mAllWeightET.setText("" + (info.getVehicleWeight() + info.getFixedReceiptWeight()));
                mNetWeightET.setText("" + (info.getFixedReceiptWeight()));
            } else {
                mCarWeightET.setText("" + (info.getUnloadingEmptyWeight() == 0 ? "" : info.getUnloadingEmptyWeight()));
                mAllWeightET.setText("" + (info.getUnloadingGrossWeight() == 0 ? "" : info.getUnloadingGrossWeight()));
                mNetWeightET.setText("" + (info.getUnloadingActualWeight() == 0 ? "" : info.getUnloadingActualWeight()));
            }
            if ((info.getBizType() == 2 || info.getBizType() == 5) && info.getWheBgWeigh() == 1) {
                setNoEditWeight();
            }
        } else if (TextUtils.equals(mType, "7")) {
            // Type "7" matches type "4" except for the title.
            mTitle.setText("磅单信息");
            mLeftButton.setText("关闭");
            mCarWeightET.setText("" + (info.getUnloadingEmptyWeight() == 0 ? "" : info.getUnloadingEmptyWeight()));
            mAllWeightET.setText("" + (info.getUnloadingGrossWeight() == 0 ? "" : info.getUnloadingGrossWeight()));
            mNetWeightET.setText("" + (info.getUnloadingActualWeight() == 0 ? "" : info.getUnloadingActualWeight()));
            if ((info.getBizType() == 2 || info.getBizType() == 5) && info.getWheBgWeigh() == 1) {
                setNoEditWeight();
            }
        } else {
            // Any unlisted code gets the loading title and a close button, with no pre-filled
            // weights.
            mTitle.setText("装车信息");
            mLeftButton.setText("关闭");
        }
    }

    /**
     * Stores the info that confirm uses and adapts the form to its pricing modes and flags; it
     * reads mType, so it must follow setData. Branches are tried in order and the first match
     * wins. Several branches set only some markers, and clearInfo does not reset markers, so any
     * marker a branch leaves alone keeps the state from the layout or an earlier call.
     */
    public void setInfoType(WayDetailInfo info) {
        this.mInfo = info;
        // With no info, only the tai ban rows are hidden.
        if (mInfo == null) {
            mTaiBanNumberLlt.setVisibility(View.GONE);
            mTaiBanImageLlt.setVisibility(View.GONE);
        } else {
            // Driver pricing mode 5 is tested before any customer mode, so it overrides every
            // pairing: the tare and gross rows disappear, and net becomes an editable, required
            // quantity in liters.
            if (mInfo.getDriverPricingMode() == 5) {
                mTaiBanNumberLlt.setVisibility(View.GONE);
                mTaiBanImageLlt.setVisibility(View.GONE);
                mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                mCarWeightLlt.setVisibility(View.GONE);
                mAllWeightLlt.setVisibility(View.GONE);
                mNetWeightStar.setVisibility(View.VISIBLE);
                mNetWeightNameTV.setText("升　　数：");
                mNetWeightUnitTV.setText("升");
                mTips.setText("载重单位：升");
                mNetWeightFrame.setBackgroundResource(R.drawable.bg_login_input);
                // Needed because the constructor made net TYPE_NULL, and here net is the only
                // value entered.
                mNetWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


            } else if (mInfo.getCustomerPricingMode() == 1 && mInfo.getDriverPricingMode() == 1) {
                mTaiBanNumberLlt.setVisibility(View.GONE);
                mTaiBanImageLlt.setVisibility(View.GONE);
                if (mInfo.getWheBgWeigh() == 1 && mInfo.getBizType() == 3) {
                    if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                        mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                    } else {
                        mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mInfo.getWheBgWeigh() == 1) {
                        if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                            mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                        }
                    }

                }


            } else if (mInfo.getCustomerPricingMode() == 1 && mInfo.getDriverPricingMode() == 4) {
                mTaiBanNumberLlt.setVisibility(View.GONE);
                mTaiBanImageLlt.setVisibility(View.GONE);
                if (mInfo.getWheBgWeigh() == 1) {
                    if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                        mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                        if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {
                            mCarWeightStar.setVisibility(View.VISIBLE);
                            mAllWeightStar.setVisibility(View.VISIBLE);
                            mNetWeightStar.setVisibility(View.VISIBLE);
                            mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                        } else if (mInfo.getContractFlagType() != null && mInfo.getContractFlagType() == 1) {
                            mCarWeightStar.setVisibility(View.INVISIBLE);
                            mAllWeightStar.setVisibility(View.INVISIBLE);
                            mNetWeightStar.setVisibility(View.INVISIBLE);
                            mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else if (mInfo.getCustomerPricingMode() == 2 && mInfo.getDriverPricingMode() == 1) {
                if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {
                    mTaiBanNumberLlt.setVisibility(View.GONE);
                    mTaiBanImageLlt.setVisibility(View.GONE);
                } else {
                    mTaiBanNumberLlt.setVisibility(View.VISIBLE);
                    mTaiBanImageLlt.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                    mUploadPhotoTextTV.setText("过磅凭证：");
                }
                if (mInfo.getWheBgWeigh() == 1 && mInfo.getBizType() == 3) {
                    if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                        mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                    } else {
                        mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mInfo.getWheBgWeigh() == 1) {
                        if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                            mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                        }
                    }
                }

            } else if (mInfo.getCustomerPricingMode() == 2 && mInfo.getDriverPricingMode() == 4) {
                if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {
                    mTaiBanNumberLlt.setVisibility(View.GONE);
                    mTaiBanImageLlt.setVisibility(View.GONE);
                } else {
                    mTaiBanNumberLlt.setVisibility(View.VISIBLE);
                    mTaiBanImageLlt.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                    mUploadPhotoTextTV.setText("过磅凭证：");
                }
                if (mInfo.getWheBgWeigh() == 1 && (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7"))) {
                    mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                } else {
                    if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {
                        mCarWeightStar.setVisibility(View.VISIBLE);
                        mAllWeightStar.setVisibility(View.VISIBLE);
                        mNetWeightStar.setVisibility(View.VISIBLE);
                        mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                    } else {
                        mCarWeightStar.setVisibility(View.INVISIBLE);
                        mAllWeightStar.setVisibility(View.INVISIBLE);
                        mNetWeightStar.setVisibility(View.INVISIBLE);
                        mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (mInfo.getCustomerPricingMode() == 4 && mInfo.getDriverPricingMode() == 4) {
                mTaiBanNumberLlt.setVisibility(View.GONE);
                mTaiBanImageLlt.setVisibility(View.GONE);
                if (TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                    mUploadPhotoTextTV.setText("过磅凭证：");
                }
                if (mInfo.getWheBgWeigh() == 1 && (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7"))) {
                    mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);

                } else {
                    if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {
                        mCarWeightStar.setVisibility(View.VISIBLE);
                        mAllWeightStar.setVisibility(View.VISIBLE);
                        mNetWeightStar.setVisibility(View.VISIBLE);
                        mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                    } else {
                        mCarWeightStar.setVisibility(View.INVISIBLE);
                        mAllWeightStar.setVisibility(View.INVISIBLE);
                        mNetWeightStar.setVisibility(View.INVISIBLE);
                        mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                    }
                }


            } else if (mInfo.getCustomerPricingMode() == 4 && mInfo.getDriverPricingMode() == 1) {
                mTaiBanNumberLlt.setVisibility(View.GONE);
                mTaiBanImageLlt.setVisibility(View.GONE);
                if (mInfo.getWheBgWeigh() == 1 && mInfo.getBizType() == 3) {
                    if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                        mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                    } else {
                        mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mInfo.getWheBgWeigh() == 1) {
                        if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                            mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else if (mInfo.getCustomerPricingMode() == 3 && mInfo.getDriverPricingMode() == 1) {
                mTaiBanNumberLlt.setVisibility(View.GONE);
                mTaiBanImageLlt.setVisibility(View.GONE);
                if (mInfo.getWheBgWeigh() == 1) {
                    if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                        mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (mInfo.getCustomerPricingMode() == 3 && mInfo.getDriverPricingMode() == 4) {
                mTaiBanNumberLlt.setVisibility(View.GONE);
                mTaiBanImageLlt.setVisibility(View.GONE);
                if (TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                    mUploadPhotoTextTV.setText("过磅凭证：");
                }
                if (mInfo.getWheBgWeigh() == 1 && (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7"))) {
                    mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                } else {
                    if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {
                        mCarWeightStar.setVisibility(View.VISIBLE);
                        mAllWeightStar.setVisibility(View.VISIBLE);
                        mNetWeightStar.setVisibility(View.VISIBLE);
                        mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                    } else {
                        mCarWeightStar.setVisibility(View.INVISIBLE);
                        mAllWeightStar.setVisibility(View.INVISIBLE);
                        mNetWeightStar.setVisibility(View.INVISIBLE);
                        mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                    }
                }


            }
        }
    }

    public void setVehicleInfo(VehicleInfo info) {
        this.mVehicleInfo = info;
    }

    /**
     * Stores the photo's URL and local path and previews the URL; with memory and disk caching
     * off, each call fetches the image again instead of reusing a cached copy for the same URL.
     */
    public void setUploadPhoto(String photoUrl, String photoPath) {
        this.selectedImageUrl = photoUrl;
        this.selectedImagePath = photoPath;
        Glide.with(mActivity)
                .load(this.selectedImageUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mUploadPhotoIV);
    }

    /**
     * Works like setUploadPhoto for the tai ban image, but shows the add-picture icon while
     * loading and when loading fails.
     */
    public void setTaiBanImagePath(String photoUrl, String photoPath) {
        this.taiBanImageUrl = photoUrl;
        this.taiBanImagePath = photoPath;
        Glide.with(mActivity)
                .load(photoUrl)
                .placeholder(R.drawable.icon_add_picture)
                .error(R.drawable.icon_add_picture)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mUploadTaiBanIV);
    }


    @Override
    public void onClick(View v) {
        // Routes the four clickable views; the two image taps only forward to the listener and
        // change no state here.
        switch (v.getId()) {
            case R.id.alert_dialog_bg_load_or_unload_info__button_left:
                // Only type "1" reports closing without a photo; every type closes the dialog, and
                // with no listener it simply closes.
                if (TextUtils.equals("1", mType)) {
                    if (listener != null) {
                        listener.onLoadFinishNoPic();
                    }
                }
                builder.dismiss();
                break;
            case R.id.alert_dialog_bg_load_or_unload_info__button_right:
                // The right button does not dismiss the dialog directly; onConfirm's validators
                // dismiss only after their checks pass, and otherwise the dialog stays open with a
                // toast.
                onConfirm();
                break;
            case R.id.alert_dialog_bg_load_or_unload_info__upload_photo:
                if (listener != null) {
                    listener.onUploadPhoto();
                }
                break;
            case R.id.alert_dialog_bg_load_or_unload_info__upload_tai_ban_photo:
                if (listener != null) {
                    listener.onUploadTaiBanPhoto();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 根据不同的模式去走不同的方法及各种判断
     */
    private void onConfirm() {
        // Dispatch order matters: driver mode 5 is tested first, then each customer/driver
        // pairing; a pairing with no branch, such as customer 5 with driver 1, does nothing and
        // the dialog stays open.
        if (mInfo.getDriverPricingMode() == 5) {
            onConfirm_riseNumber();
        } else if (mInfo.getCustomerPricingMode() == 1 && mInfo.getDriverPricingMode() == 1) {
            if (mInfo.getBizType() == 3 && mInfo.getWheBgWeigh() == 1) {
                onConfirm_normal_sale();
            } else {
                onConfirm_normal();
            }
        } else if (mInfo.getCustomerPricingMode() == 1 && mInfo.getDriverPricingMode() == 4) {
            // Customer 1 / driver 4 uses the all-optional onConfirm_3 only for types "2", "4", "6"
            // and "7" with contract flag 1; every other case needs all three weights through
            // onConfirm_4.
            if ((TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7"))
                    && mInfo.getContractFlagType() != null && mInfo.getContractFlagType() == 1) {
                onConfirm_3();
            } else {
                onConfirm_4();
            }
        } else if (mInfo.getCustomerPricingMode() == 2 && mInfo.getDriverPricingMode() == 1) {
            // Both bizType outcomes lead to onConfirm_1.
            if (mInfo.getBizType() == 3 && mInfo.getWheBgWeigh() == 1) {
                onConfirm_1();
            } else {
                onConfirm_1();
            }
        } else if (mInfo.getCustomerPricingMode() == 2 && mInfo.getDriverPricingMode() == 4) {
            // getWheUploadWeightList() == 1 picks the strict variant with required weights; null
            // or any other value picks the optional one. The two pairings below split the same
            // way.
            if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {
                onConfirm_2_1();
            } else {
                onConfirm_2();
            }
        } else if (mInfo.getCustomerPricingMode() == 4 && mInfo.getDriverPricingMode() == 4) {
            if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {
                onConfirm_3_1();
            } else {
                onConfirm_3();
            }

        } else if (mInfo.getCustomerPricingMode() == 4 && mInfo.getDriverPricingMode() == 1) {
            if (mInfo.getBizType() == 3 && mInfo.getWheBgWeigh() == 1) {
                onConfirm_normal_sale();
            } else {
                onConfirm_normal();
            }

        } else if (mInfo.getCustomerPricingMode() == 3 && mInfo.getDriverPricingMode() == 1) {
            if (mInfo.getBizType() == 3 && mInfo.getWheBgWeigh() == 1) {
                onConfirm_normal_sale();
            } else {
                onConfirm_normal();
            }
        } else if (mInfo.getCustomerPricingMode() == 3 && mInfo.getDriverPricingMode() == 4) {
            if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {
                onConfirm_3_1();
            } else {
                onConfirm_3();
            }
        }

    }

    /**
     * 不做三种重量的校验，只校验升数
     */
    private void onConfirm_riseNumber() {
        // Only net is validated; tare and gross are sent as "0", the tai ban values as empty
        // strings, and no photo is required.
        String netWeight = mNetWeightET.getText().toString();
        if (TextUtils.isEmpty(netWeight)) {
            ToastUtils.showShortToast("请输入升数");
            return;
        }
        if (!StringUtils.isNumValue(netWeight)) {
            ToastUtils.showShortToast("请输入正确的升数");
            return;
        }
        // Zero is rejected, so "0" fails even though it is numeric.
        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的升数");
            return;
        }
        if (listener != null) {
            listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, "0", ocrCarWeight, "0", ocrAllWeight, netWeight, ocrNetWeight, "", "", "");
        }
        builder.dismiss();
    }

    /**
     * 比普通的称重多了一个卸货时上传照片的必填信息
     */
    private void onConfirm_normal_sale() {
        // Checks run in a fixed order, and the first failure shows its toast and returns: tare,
        // then gross, each required, numeric and above zero; then net present and numeric; then
        // tare not above gross; then net above zero.
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();
        if (TextUtils.isEmpty(carWeight)) {
            ToastUtils.showShortToast("请输入皮重");
            return;
        }
        if (!StringUtils.isNumValue(carWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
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
        // The emptiness tests are already guaranteed by the returns above; the comparison uses
        // parsed doubles, so tare 12 with gross 12 passes and tare 12.5 with gross 12 fails.
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight) && Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
            ToastUtils.showLongToast("皮重不能大于毛重");
            return;
        }

        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        // The min/max net bounds apply when getProdLogiIsPlatformStmt() is null or any value other
        // than 0; for example, with a minimum of 10 a net of 8 is rejected, and a null bound skips
        // that side.
        if (mInfo.getProdLogiIsPlatformStmt() == null || mInfo.getProdLogiIsPlatformStmt() != 0) {
            if (mInfo.getMinWeight() != null) {
                if (Double.valueOf(netWeight) < mInfo.getMinWeight()) {
                    ToastUtils.showLongToast("净重重量不能低于" + mInfo.getMinWeight() + "吨,请重新输入");
                    return;
                }
            }
            if (mInfo.getMaxWeight() != null) {
                if (Double.valueOf(netWeight) > mInfo.getMaxWeight()) {
                    ToastUtils.showLongToast("净重重量不能超过" + mInfo.getMaxWeight() + "吨,请重新输入");
                    return;
                }
            }

        }

        // Runs after the parse checks, so all three fields hold numeric text; gross must equal
        // tare plus net by BigDecimal value, so 30 against 12 + 18.0 passes while 30 against 12 +
        // 17 fails.
        if (!isVerifyThreeWeightPass()) {
            ToastUtils.showShortToast("净重错误，请重新维护毛重、皮重");
            return;
        }
        // Types "1", "3" and "5" finish without a photo; every other type, "1-1" included, must
        // have selectedImagePath set.
        if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {
            if (listener != null) {
                listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, "", "", "");
            }
            builder.dismiss();
            return;
        }

        if (TextUtils.isEmpty(selectedImagePath)) {
            ToastUtils.showShortToast("请上传图片");
            return;
        }
        if (listener != null) {
            listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, "", "", "");
        }
        builder.dismiss();
    }

    /**
     * 普通的三种重量校验，需办公称重的卸货不要求上传图片
     */
    private void onConfirm_normal() {
        // Same validation order and bounds as onConfirm_normal_sale; only the photo rule differs.
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();
        if (TextUtils.isEmpty(carWeight)) {
            ToastUtils.showShortToast("请输入皮重");
            return;
        }
        if (!StringUtils.isNumValue(carWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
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
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight) && Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
            ToastUtils.showLongToast("皮重不能大于毛重");
            return;
        }

        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        if (mInfo.getProdLogiIsPlatformStmt() == null || mInfo.getProdLogiIsPlatformStmt() != 0) {
            if (mInfo.getMinWeight() != null) {
                if (Double.valueOf(netWeight) < mInfo.getMinWeight()) {
                    ToastUtils.showLongToast("净重重量不能低于" + mInfo.getMinWeight() + "吨,请重新输入");
                    return;
                }
            }
            if (mInfo.getMaxWeight() != null) {
                if (Double.valueOf(netWeight) > mInfo.getMaxWeight()) {
                    ToastUtils.showLongToast("净重重量不能超过" + mInfo.getMaxWeight() + "吨,请重新输入");
                    return;
                }
            }

        }

        if (!isVerifyThreeWeightPass()) {
            ToastUtils.showShortToast("净重错误，请重新维护毛重、皮重");
            return;
        }
        // The photo is waived only when getWheBgWeigh() is 1 and the type is "2", "4", "6" or "7";
        // every other combination, loading types included, needs selectedImagePath.
        if (mInfo.getWheBgWeigh() == 1 && (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7"))) {
            if (listener != null) {
                listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, "", "", "");
            }
            builder.dismiss();
            return;
        } else {
            if (TextUtils.isEmpty(selectedImagePath)) {
                ToastUtils.showShortToast("请上传图片");
                return;
            }
            if (listener != null) {
                listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, "", "", "");
            }
            builder.dismiss();

        }
    }


    /**
     * 卸货时需校验台班数和过磅凭证，三种重量都必填
     */
    private void onConfirm_1() {
        // Trimmed, unlike the weight fields, so spaces around the tai ban number are ignored.
        String taiBanNumber = mTaiBanNumberET.getText().toString().trim();
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();
        // Tai ban checks apply to every type except "1", "1-1", "3" and "5", the same set for
        // which setInfoType hides the tai ban rows in customer mode 2.
        if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {
        } else {
            if (TextUtils.isEmpty(taiBanNumber)) {
                ToastUtils.showShortToast("请输入台班数");
                return;
            }

            if (!StringUtils.isNumValue(taiBanNumber)) {
                ToastUtils.showShortToast("请输入正确的台班数");
                return;
            }

            // The two bounds reject values below 0 or above 6, so 0 and 6 themselves pass; "6.5"
            // is rejected and "3" accepted.
            if (Double.valueOf(taiBanNumber) < 0) {
                ToastUtils.showShortToast("请按规定输入台班数，取值范围大于0且小于6");
                return;
            }
            if (Double.valueOf(taiBanNumber) > 6) {
                ToastUtils.showShortToast("请按规定输入台班数，取值范围大于0且小于6");
                return;
            }
        }

        if (TextUtils.isEmpty(carWeight)) {
            ToastUtils.showShortToast("请输入皮重");
            return;
        }
        if (!StringUtils.isNumValue(carWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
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
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight) && Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
            ToastUtils.showLongToast("皮重不能大于毛重");
            return;
        }
        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        // The same type set waives the photo; for other types, a missing photo is reported as a
        // missing weighing voucher.
        if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {
        } else {
            if (TextUtils.isEmpty(selectedImagePath)) {
                ToastUtils.showShortToast("请上传过磅凭证");
                return;
            }
        }


        // Unlike onConfirm_2, this path enforces gross = tare + net; it does not apply the min/max
        // net bounds.
        if (!isVerifyThreeWeightPass()) {
            ToastUtils.showShortToast("净重错误，请重新维护毛重、皮重");
            return;
        }
        // Sends the tai ban number and image values with the weights; no check here requires the
        // tai ban image.
        if (listener != null) {
            listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, taiBanNumber, taiBanImageUrl, taiBanImagePath);
        }
        builder.dismiss();
    }

    /**
     * 过磅凭证是选填的，三种重量只在填写了时才校验
     */
    private void onConfirm_2() {
        // Tai ban checks match onConfirm_1, but each weight is optional and validated only if
        // typed, and there is no photo requirement and no gross = tare + net check.
        String taiBanNumber = mTaiBanNumberET.getText().toString().trim();
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();

        if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {
        } else {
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
        }

        if (!TextUtils.isEmpty(carWeight)) {
            if (!StringUtils.isNumValue(carWeight)) {
                ToastUtils.showShortToast("请输入正确的皮重重量");
                return;
            }
            if (Double.valueOf(carWeight) <= 0) {
                ToastUtils.showShortToast("请输入正确的皮重重量");
                return;
            }
        }
        if (!TextUtils.isEmpty(allWeight)) {
            if (!StringUtils.isNumValue(allWeight)) {
                ToastUtils.showShortToast("请输入正确的毛重重量");
                return;
            }
            if (Double.valueOf(allWeight) <= 0) {
                ToastUtils.showShortToast("请输入正确的毛重重量");
                return;
            }
        }
        if (!TextUtils.isEmpty(netWeight)) {
            if (!StringUtils.isNumValue(netWeight)) {
                ToastUtils.showShortToast("请输入正确的净重重量");
                return;
            }
        }
        // Tare is compared with gross only when both are present, and an empty net skips the
        // positivity test.
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight) && Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
            ToastUtils.showLongToast("皮重不能大于毛重");
            return;
        }
        if (!TextUtils.isEmpty(netWeight) && Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        // Empty weights reach the listener as empty strings.
        if (listener != null) {
            listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, taiBanNumber, taiBanImageUrl, taiBanImagePath);
        }
        builder.dismiss();
    }

    /**
     * Applies the tai ban checks of onConfirm_1 plus required weights, but no min/max bounds and
     * no gross = tare + net check; the photo rule below is the same as in onConfirm_normal.
     */
    private void onConfirm_2_1() {
        String taiBanNumber = mTaiBanNumberET.getText().toString().trim();
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();

        if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {
        } else {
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
        }
        if (TextUtils.isEmpty(carWeight)) {
            ToastUtils.showShortToast("请输入皮重");
            return;
        }
        if (!StringUtils.isNumValue(carWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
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
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight) && Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
            ToastUtils.showLongToast("皮重不能大于毛重");
            return;
        }
        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        if (mInfo.getWheBgWeigh() == 1 && (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7"))) {
            if (listener != null) {
                listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, taiBanNumber, taiBanImageUrl, taiBanImagePath);
            }
            builder.dismiss();
            return;
        } else {
            if (TextUtils.isEmpty(selectedImagePath)) {
                ToastUtils.showShortToast("请上传图片");
                return;
            }
            if (listener != null) {
                listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, taiBanNumber, taiBanImageUrl, taiBanImagePath);
            }
            builder.dismiss();
        }


    }


    /**
     * 三种重量和过磅凭证都是选填的，只校验已填写的重量
     */
    private void onConfirm_3() {
        // All three weights are optional and checked only when typed; there is no photo, tai ban
        // or gross = tare + net check, and the tai ban values go out as empty strings.
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();
        if (!TextUtils.isEmpty(carWeight)) {
            if (!StringUtils.isNumValue(carWeight)) {
                ToastUtils.showShortToast("请输入正确的皮重重量");
                return;
            }

            if (Double.valueOf(carWeight) <= 0) {
                ToastUtils.showShortToast("请输入正确的皮重重量");
                return;
            }
        }
        if (!TextUtils.isEmpty(allWeight)) {
            if (!StringUtils.isNumValue(allWeight)) {
                ToastUtils.showShortToast("请输入正确的毛重重量");
                return;
            }

            if (Double.valueOf(allWeight) <= 0) {
                ToastUtils.showShortToast("请输入正确的毛重重量");
                return;
            }
        }
        if (!TextUtils.isEmpty(netWeight)) {
            if (!StringUtils.isNumValue(netWeight)) {
                ToastUtils.showShortToast("请输入正确的净重重量");
                return;
            }
        }

        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight) && Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
            ToastUtils.showLongToast("皮重不能大于毛重");
            return;
        }
        if (!TextUtils.isEmpty(netWeight) && Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        if (listener != null) {
            listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, "", "", "");
        }
        builder.dismiss();

    }

    /**
     * Requires all three weights, without bounds or the gross = tare + net check, then applies the
     * same photo rule as onConfirm_normal; the tai ban values go out empty.
     */
    private void onConfirm_3_1() {
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();

        if (TextUtils.isEmpty(carWeight)) {
            ToastUtils.showShortToast("请输入皮重");
            return;
        }
        if (!StringUtils.isNumValue(carWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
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
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight) && Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
            ToastUtils.showLongToast("皮重不能大于毛重");
            return;
        }
        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        if (mInfo.getWheBgWeigh() == 1 && (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7"))) {
            if (listener != null) {
                listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, "", "", "");
            }
            builder.dismiss();
            return;
        } else {
            if (TextUtils.isEmpty(selectedImagePath)) {
                ToastUtils.showShortToast("请上传图片");
                return;
            }
            if (listener != null) {
                listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, "", "", "");
            }
            builder.dismiss();

        }
    }

    /**
     * 三种重量都必填，需办公称重的卸货不要求上传图片
     */
    private void onConfirm_4() {
        // Same checks as onConfirm_3_1; reached from customer 1 / driver 4 whenever the
        // contract-flag case in onConfirm does not apply.
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();
        if (TextUtils.isEmpty(carWeight)) {
            ToastUtils.showShortToast("请输入皮重");
            return;
        }
        if (!StringUtils.isNumValue(carWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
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
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight) && Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
            ToastUtils.showLongToast("皮重不能大于毛重");
            return;
        }
        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }


        if (mInfo.getWheBgWeigh() == 1 && (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7"))) {
            if (listener != null) {
                listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, "", "", "");
            }
            builder.dismiss();
            return;
        } else {
            if (TextUtils.isEmpty(selectedImagePath)) {
                ToastUtils.showShortToast("请上传图片");
                return;
            }
            if (listener != null) {
                listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, "", "", "");
            }
            builder.dismiss();

        }
    }

    /**
     * Callbacks the dialog fires; every call site checks for a null listener first, so with no
     * listener set the callbacks are dropped.
     */
    public interface OnClickListener {
        /**
         * Fired only from the left button while the type is "1", just before the dialog closes.
         */
        void onLoadFinishNoPic();

        //imageUrl 上传完成后的图片链接
        //imagePath 图片的本地地址
        void onConfirmLoadOrUnloadFinish(String type, String imageUrl, String imagePath, String carWeight, String ocrCarWeight, String allWeight, String ocrAllWeight, String netWeight, String ocrNetWeight, String taiBanNumber, String taiBanImageUrl, String taiBanImagePath);

        /**
         * Fired when the main photo view is tapped.
         */
        void onUploadPhoto();

        //上传台班单
        void onUploadTaiBanPhoto();
    }

    /**
     * Set through setListener; it may stay null, and the buttons then still validate and dismiss.
     */
    OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置OCR返回的重量信息
     */
    public void setWeightNoteData(WeightNoteInfo info) {
        // A null OCR result shows the failure tip in red, resets the caption to 确认 and hides the
        // OCR row, so later net edits skip both comparison helpers.
        if (info == null) {
            mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_fail));
            mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));
            mRightButton.setText("确认");
            mOcrWeightLlt.setVisibility(View.INVISIBLE);
        } else {
            mOcrWeightLlt.setVisibility(View.VISIBLE);
            // Stored as text with + "", so the OCR row and all later comparisons use the number's
            // default string form.
            ocrCarWeight = info.getUnloadingEmptyWeight() + "";
            ocrAllWeight = info.getUnloadingGrossWeight() + "";
            ocrNetWeight = info.getUnloadingActualWeight() + "";
            mOcrCarWeightTV.setText("" + ocrCarWeight);
            mOcrAllWeightTV.setText("" + ocrAllWeight);
            mOcrNetWeightTV.setText("" + ocrNetWeight);

            // With no gross typed yet, the OCR values fill all three fields; each setText fires
            // the watchers, which recolor and recaption because the OCR row was made visible
            // above, and net is set last so it overrides the derived difference.
            if (TextUtils.isEmpty(mAllWeightET.getText().toString().trim())) {
                //手输的毛重为空时，直接用OCR识别的重量填充，不提示差异
                mOcrCarWeightTV.setTextColor(mOcrCarWeightTV.getResources().getColor(R.color.black_dan));
                mOcrCarWeightUnitTV.setTextColor(mOcrCarWeightUnitTV.getResources().getColor(R.color.black_dan));
                // Tare is written from the same value as ocrCarWeight, so the text comparison in
                // setOcrWeightChangeView then finds the two equal.
                mCarWeightET.setText("" + info.getUnloadingEmptyWeight());

                mOcrAllWeightTV.setTextColor(mOcrAllWeightTV.getResources().getColor(R.color.black_dan));
                mOcrAllWeightUnitTV.setTextColor(mOcrAllWeightUnitTV.getResources().getColor(R.color.black_dan));
                mAllWeightET.setText("" + info.getUnloadingGrossWeight());

                mOcrNetWeightTV.setTextColor(mOcrNetWeightTV.getResources().getColor(R.color.black_dan));
                mOcrNetWeightUnitTV.setTextColor(mOcrNetWeightUnitTV.getResources().getColor(R.color.black_dan));
                mNetWeightET.setText("" + info.getUnloadingActualWeight());
            } else {
                // Otherwise the typed values stay: the OCR colors are refreshed, and the tip and
                // caption depend only on tare and net, compared as text, so a typed "18" would
                // differ from an OCR "18.0".
                String carWeight = mCarWeightET.getText().toString().trim();
                String netWeight = mNetWeightET.getText().toString().trim();
                setOcrWeightChangeView();
                // A missing tare or net counts as a difference.
                if (TextUtils.isEmpty(carWeight) || TextUtils.isEmpty(netWeight)) {
                    mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_difference));
                    mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));
                    mRightButton.setText("以手动填写为准");
                } else {
                    if (TextUtils.equals(carWeight, String.valueOf(info.getUnloadingEmptyWeight()))
                            && TextUtils.equals(netWeight, String.valueOf(info.getUnloadingActualWeight()))) {
                        mOcrTips.setText(mOcrTips.getResources().getString(R.string.upload_load_or_unload_tips));
                        mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_blue));
                        mRightButton.setText("确认");
                    } else {
                        mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_difference));
                        mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));
                        mRightButton.setText("以手动填写为准");
                    }
                }
            }
        }
    }


    /**
     * Restores the blank state that every setData call starts from: numeric input on tare and
     * gross, empty weights, OCR values and images, the default tip, and a hidden OCR row; the star
     * markers and labels are not touched.
     */
    private void clearInfo() {
        mCarWeightET.setText("");
        // Undoes the TYPE_NULL that setNoEditWeight may have applied; net is not reset here and
        // keeps whatever input type the constructor or setInfoType gave it.
        mCarWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mAllWeightET.setText("");
        mAllWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mNetWeightET.setText("");
        ocrCarWeight = "";
        ocrAllWeight = "";
        ocrNetWeight = "";
        mOcrCarWeightTV.setText("");
        mOcrAllWeightTV.setText("");
        mOcrNetWeightTV.setText("");
        mOcrTips.setText(mOcrTips.getResources().getString(R.string.upload_load_or_unload_tips));
        mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_blue));
        // Hidden last, so later net changes take the early exits in setOcrWeightChangeView and
        // setButtonChangeView until setWeightNoteData shows the row again.
        mOcrWeightLlt.setVisibility(View.INVISIBLE);


        selectedImageUrl = "";
        selectedImagePath = "";

        taiBanImagePath = "";
        taiBanImageUrl = "";
        mTaiBanNumberET.setText("");

        // The main preview goes blank, while the tai ban preview returns to the add-picture icon.
        mUploadPhotoIV.setImageDrawable(null);
        mUploadTaiBanIV.setImageResource(R.drawable.icon_add_picture);
    }


    /**
     * Locks all three weight fields by dropping their input type and greys them; their text stays
     * and is still submitted on confirm.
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
     * 设置ERP数据的内容
     */
    public void setErpWeighInfo(ERPInfo info) {
        // Fills the weights from the ERP record in tare, gross, net order; the watchers derive net
        // from the first two, and the last line replaces it with the ERP net.
        mCarWeightET.setText(info.getTareWgt() + "");
        mAllWeightET.setText(info.getAllWgt() + "");
        mNetWeightET.setText(info.getNetWgt() + "");
    }


    /***
     * 验证三种重量的合法性：毛重等于皮重加净重
     *
     */
    private boolean isVerifyThreeWeightPass() {
        // Parses the current field texts and compares with compareTo, which ignores scale: 30
        // against 12 + 18.00 counts as equal, although equals() would say they differ.
        BigDecimal carWeightDecimal = new BigDecimal(mCarWeightET.getText().toString());
        BigDecimal allWeightDecimal = new BigDecimal(mAllWeightET.getText().toString());
        BigDecimal netWeightDecimal = new BigDecimal(mNetWeightET.getText().toString());
        return allWeightDecimal.compareTo(carWeightDecimal.add(netWeightDecimal)) == 0;
    }

    /**
     * 设置OCR三种重量和用户自填之间的颜色变化
     * ---OCR识重导致的页面显示变化
     */
    private void setOcrWeightChangeView() {
        // Nothing to compare while the OCR row is hidden.
        if (mOcrWeightLlt.getVisibility() != View.VISIBLE) {
            return;
        }
        // Local flags only; these values are not color resources.
        int colorBlack = 0;
        int colorRed = 1;
        int showColor = colorBlack;
        // Each weight is colored on its own: red when the OCR text differs from the trimmed field
        // text, otherwise the normal dark color; the comparison is on text, so "20" and "20.0"
        // count as different.
        if (!TextUtils.equals(mOcrCarWeightTV.getText().toString(), mCarWeightET.getText().toString().trim())) {
            showColor = colorRed;
        }
        if (showColor == colorRed) {
            mOcrCarWeightTV.setTextColor(mOcrCarWeightTV.getResources().getColor(R.color.font_red));
            mOcrCarWeightUnitTV.setTextColor(mOcrCarWeightUnitTV.getResources().getColor(R.color.font_red));
        } else {
            mOcrCarWeightTV.setTextColor(mOcrCarWeightTV.getResources().getColor(R.color.black_dan));
            mOcrCarWeightUnitTV.setTextColor(mOcrCarWeightUnitTV.getResources().getColor(R.color.black_dan));
        }

        showColor = colorBlack;
        if (!TextUtils.equals(mOcrAllWeightTV.getText().toString(), mAllWeightET.getText().toString().trim())) {
            showColor = colorRed;
        }
        if (showColor == colorRed) {
            mOcrAllWeightTV.setTextColor(mOcrAllWeightTV.getResources().getColor(R.color.font_red));
            mOcrAllWeightUnitTV.setTextColor(mOcrAllWeightUnitTV.getResources().getColor(R.color.font_red));
        } else {
            mOcrAllWeightTV.setTextColor(mOcrAllWeightTV.getResources().getColor(R.color.black_dan));
            mOcrAllWeightUnitTV.setTextColor(mOcrAllWeightUnitTV.getResources().getColor(R.color.black_dan));
        }

        showColor = colorBlack;
        if (!TextUtils.equals(mOcrNetWeightTV.getText().toString(), mNetWeightET.getText().toString().trim())) {
            showColor = colorRed;
        }
        if (showColor == colorRed) {
            mOcrNetWeightTV.setTextColor(mOcrNetWeightTV.getResources().getColor(R.color.font_red));
            mOcrNetWeightUnitTV.setTextColor(mOcrNetWeightUnitTV.getResources().getColor(R.color.font_red));
        } else {
            mOcrNetWeightTV.setTextColor(mOcrNetWeightTV.getResources().getColor(R.color.black_dan));
            mOcrNetWeightUnitTV.setTextColor(mOcrNetWeightUnitTV.getResources().getColor(R.color.black_dan));
        }

    }

    /**
     * 通过比较OCR识重返回的值和用户自填重量之间的差异来设置底部按钮的文本显示
     */
    private void setButtonChangeView() {
        // With no OCR row shown, the caption falls back to 确认.
        if (mOcrWeightLlt.getVisibility() != View.VISIBLE) {
            mRightButton.setText("确认");
            return;
        }
        // These locals shadow the ocr fields and read the OCR TextViews, which setWeightNoteData
        // filled from those same fields.
        String ocrCarWeight = mOcrCarWeightTV.getText().toString();
        String carWeight = mCarWeightET.getText().toString().trim();

        String ocrAllWeight = mOcrAllWeightTV.getText().toString();
        String allWeight = mAllWeightET.getText().toString().trim();

        String ocrNetWeight = mOcrNetWeightTV.getText().toString();
        String netWeight = mNetWeightET.getText().toString().trim();

        // All three weights must match as text for the plain tip and the 确认 caption; any mismatch,
        // an empty field included, switches to the red difference tip and the caption saying the
        // typed values prevail.
        if (TextUtils.equals(ocrCarWeight, carWeight)
                && TextUtils.equals(ocrAllWeight, allWeight)
                && TextUtils.equals(ocrNetWeight, netWeight)) {
            //说明三种重量都相同
            mOcrTips.setText(mOcrTips.getResources().getString(R.string.upload_load_or_unload_tips));
            mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_blue));
            mRightButton.setText("确认");
        } else {
            mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_difference));
            mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));
            mRightButton.setText("以手动填写为准");
        }
    }

}
