/*
 * Shows a modal form where the user enters tare, gross and net weight and attaches a weigh-note
 * photo. In some pricing combinations the form also takes a TaiBan count and photo, then hands all
 * values to a listener. Callers are expected to run setVehicleInfo, setData, setInfoType and
 * setListener before show. setInfoType reads the type stored by setData, and the confirm path
 * reads the WayDetailInfo stored by setInfoType. Text watchers keep net equal to gross minus tare,
 * and the net watcher compares the fields with OCR results from setWeightNoteData to relabel the
 * confirm button. Photos arrive through setUploadPhoto and setUploadTaiBanPhoto after the
 * listener's upload callbacks fire.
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
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;

/**
 * 描述：装卸车信息弹窗
 */
public class AlertDialogLoadOrUnloadInfo implements View.OnClickListener {
    /**
     * Host activity; used only as the Glide context when loading the two photos.
     */
    private Activity mActivity;
    /**
     * The created dialog itself, despite the name; show, the left button and every successful
     * validator act on it.
     */
    AlertDialog builder;
    TextView mTitle, mOcrTips;
    /**
     * mNetWeightET starts with TYPE_NULL input, so it is normally filled by the tare and gross
     * watchers rather than typed; setInfoType makes it typeable only in the net-weight-only
     * layout.
     */
    EditText mCarWeightET, mAllWeightET, mNetWeightET;
    SmartImageView mUploadPhotoIV, mUploadTaiBanIV;
    TextView mLeftButton, mRightButton;

    TextView mUploadPhotoTextTV;

    LinearLayout mCarWeightLlt, mAllWeightLlt, mNetWeightFrame;
    TextView mCarWeightStar, mAllWeightStar, mNetWeightStar, mUploadUnloadPhotoStar;


    /**
     * Rows for the TaiBan count and TaiBan photo; setInfoType sets them visible only when customer
     * pricing mode is 2 and the type is not one of the loading codes.
     */
    LinearLayout mTaiBanNumberLlt, mTaiBanImageLlt;
    EditText mTaiBanNumberET;

    /**
     * Panel listing OCR-read weights; its visibility doubles as the flag for whether an OCR result
     * is active, checked by setOcrWeightChangeView and setButtonChangeView.
     */
    LinearLayout mOcrWeightLlt;
    TextView mOcrCarWeightTV, mOcrCarWeightUnitTV, mOcrAllWeightTV, mOcrAllWeightUnitTV, mOcrNetWeightTV, mOcrNetWeightUnitTV;

    /**
     * Weigh-note photo as given by the host: the URL feeds Glide, while the path is what the
     * validators test for emptiness; clearInfo resets both to empty strings.
     */
    String selectedImageUrl;
    String selectedImagePath;
    /**
     * Weights read by OCR, kept as strings so they can be compared with field text and passed back
     * in the confirm callback; set to empty strings by clearInfo until setWeightNoteData receives
     * a result.
     */
    String ocrCarWeight, ocrAllWeight, ocrNetWeight;

    /**
     * Host callbacks; every call site checks for null, so with no listener a valid confirm still
     * dismisses the dialog but nothing is reported.
     */
    OnClickListener listener;
    /**
     * Step type string set by setData; the branches in setData, setInfoType, onClick and the
     * validators compare it with literal codes such as "1", "1-1" and "2" through "7".
     */
    String mType;
    /**
     * Set only by setInfoType; onConfirm dereferences it directly, so setInfoType with a non-null
     * value has to run before the confirm button is pressed.
     */
    WayDetailInfo mInfo;
    /**
     * Optional vehicle data; when present it supplies the preset net weight for some loading types
     * and the upper limit checked when confirm is pressed.
     */
    VehicleInfo mVehicleInfo;
    /**
     * TaiBan photo path and URL, handled like the weigh-note photo fields and passed back only by
     * the validators that also check the TaiBan count.
     */
    String taiBanImagePath;
    String taiBanImageUrl;

    /**
     * Inflates the layout without a parent, wraps it in a cancelable AlertDialog and binds every
     * view and click or text listener; no data is shown until setData runs.
     */
    public AlertDialogLoadOrUnloadInfo(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_load_or_unload_info, null);

        // The dialog theme comes from the webview library's R class rather than this app's R.
        builder = new AlertDialog.Builder(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog).create();
        builder.setView(view);
        // Cancelable, so the back key closes the dialog without any listener callback.
        builder.setCancelable(true);

        mTitle = view.findViewById(R.id.tv_title);
        mOcrTips = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_tips);

        mCarWeightET = view.findViewById(R.id.alert_dialog_load_or_unload_info__car_weight);
        // Attaching the tare and gross watchers here means every setText on those fields,
        // including those in setData and setWeightNoteData, recomputes net weight.
        mCarWeightET.addTextChangedListener(mCarWeightTextWatcherListener);

        mAllWeightET = view.findViewById(R.id.alert_dialog_load_or_unload_info__all_weight);
        mAllWeightET.addTextChangedListener(mAllWeightTextWatcherListener);

        mNetWeightET = view.findViewById(R.id.alert_dialog_load_or_unload_info__net_weight);
        mNetWeightET.addTextChangedListener(mNetWeightTextWatcherListener);
        // The watcher is registered before input is disabled; every net change, typed or computed,
        // drives the OCR comparison and the confirm-button label.
        mNetWeightET.setInputType(InputType.TYPE_NULL);

        mUploadPhotoIV = view.findViewById(R.id.alert_dialog_load_or_unload_info__upload_photo);
        mUploadPhotoIV.setOnClickListener(this);

        mUploadTaiBanIV = view.findViewById(R.id.alert_dialog_load_or_unload_info__upload_tai_ban_photo);
        mUploadTaiBanIV.setOnClickListener(this);

        mLeftButton = view.findViewById(R.id.alert_dialog_load_or_unload_info__button_left);
        mLeftButton.setOnClickListener(this);
        mRightButton = view.findViewById(R.id.alert_dialog_load_or_unload_info__button_right);
        mRightButton.setOnClickListener(this);

        mUploadPhotoTextTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__upload_photo__name);


        mCarWeightLlt = view.findViewById(R.id.alert_dialog_load_or_unload_info__car_weight__llt);
        mAllWeightLlt = view.findViewById(R.id.alert_dialog_load_or_unload_info__all_weight__llt);
        mNetWeightFrame = view.findViewById(R.id.alert_dialog_load_or_unload_info__net_weight__frame);


        mCarWeightStar = view.findViewById(R.id.alert_dialog_load_or_unload_info__car_weight__star);
        mAllWeightStar = view.findViewById(R.id.alert_dialog_load_or_unload_info__all_weight__star);
        mNetWeightStar = view.findViewById(R.id.alert_dialog_load_or_unload_info__net_weight__star);
        mUploadUnloadPhotoStar = view.findViewById(R.id.alert_dialog_load_or_unload_info__upload_unload_photo__star);

        //台班数
        mTaiBanNumberLlt = view.findViewById(R.id.alert_dialog_load_or_unload_info__tai_ban_number__llt);
        mTaiBanImageLlt = view.findViewById(R.id.alert_dialog_load_or_unload_info__upload_tai_ban_photo__llt);
        mTaiBanNumberET = view.findViewById(R.id.alert_dialog_load_or_unload_info__tai_ban_number);
        // TaiBan input goes through MoneyInputFilter set for two decimals and a maximum of 10; the
        // validators separately reject values below 0 or above 6.
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        moneyInputFilter.setDecimalLength(2);//设置小数位数控制
        moneyInputFilter.setMaxValue(10.0);//设置输入的最大值
        InputFilter[] filters = new InputFilter[]{moneyInputFilter};
        mTaiBanNumberET.setFilters(filters);

        // OCR values come as number and unit pairs so both views can be recolored together when a
        // field differs.
        mOcrWeightLlt = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_weight__llt);
        mOcrCarWeightTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_car_weight);
        mOcrCarWeightUnitTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_car_weight_);
        mOcrAllWeightTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_all_weight);
        mOcrAllWeightUnitTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_all_weight_);
        mOcrNetWeightTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_net_weight);
        mOcrNetWeightUnitTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_net_weight_);


    }

    /**
     * Only displays the dialog; it does not refresh contents, so setData and setInfoType should
     * already have run.
     */
    public void show() {
        builder.show();
    }

    /**
     * Stores the type, wipes inputs through clearInfo, then sets title, left-button label and
     * preset weights per type. Within each branch the net field is written last, because writing
     * tare or gross fires watchers that rewrite net, and an earlier net value would be
     * overwritten. The info argument is dereferenced in every matched branch, so it must not be
     * null for the listed types.
     */
    public void setData(String type, WayDetailInfo info) {
        this.mType = type;
        // Clearing first keeps values from an earlier setData call out of the new type's form.
        clearInfo();

        if (TextUtils.equals(mType, "1")) {//装车
            mLeftButton.setText("稍后上传");


            // In the net-weight-only configuration a type "1" form starts with the vehicle load as
            // net weight; without an earlier setVehicleInfo call net stays empty. The title is not
            // set in this branch, so it keeps whatever text the view currently shows.
            if (info.getDriverPricingMode() == 4
                    && info.getProdLogiIsPlatformStmt() != null && info.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && info.getWheUploadWeightList() != null && info.getWheUploadWeightList() == 2 && mVehicleInfo != null) {//车厢+车头
                mNetWeightET.setText("" + mVehicleInfo.getVehicleLoad());
            }

        } else if (TextUtils.equals(mType, "1-1")) {//装车
            mLeftButton.setText("关闭");

            if (info.getDriverPricingMode() == 4
                    && info.getProdLogiIsPlatformStmt() != null && info.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && info.getWheUploadWeightList() != null && info.getWheUploadWeightList() == 2//车厢+车头
                    && mVehicleInfo != null) {
                mNetWeightET.setText("" + mVehicleInfo.getVehicleLoad());
            }
        } else if (TextUtils.equals(mType, "2")) {//卸车
            // Unloading type "2": net-only shows the loading actual weight, contract flag 1
            // presets all three weights from vehicle and fixed receipt weight, and anything else
            // presets only tare from the loading empty weight.
            mTitle.setText("卸车信息");
            mLeftButton.setText("关闭");
            if (info.getDriverPricingMode() == 4
                    && info.getProdLogiIsPlatformStmt() != null && info.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && info.getWheUploadWeightList() != null && info.getWheUploadWeightList() == 2) {//车厢+车头
                // Net-only unloading starts from the recorded loading actual weight rather than
                // the vehicle load used by the loading types.
                mNetWeightET.setText("" + info.getLoadingActualWeight());
            } else {
                if (info.getContractFlagType() != null && info.getContractFlagType() == 1
                        && info.getContractFlagType() == 1) {
                    // Example: vehicle weight 15 and fixed receipt weight 30 give tare 15, gross
                    // 45 and net 30; a vehicle weight of 0 leaves tare blank while gross still
                    // shows the sum, 30.
                    mCarWeightET.setText((info.getVehicleWeight() == 0 ? "" : "" + info.getVehicleWeight()));
                    mAllWeightET.setText("" + (info.getVehicleWeight() + info.getFixedReceiptWeight()));
                    mNetWeightET.setText("" + info.getFixedReceiptWeight());
                } else {
                    // Tare-only preset: gross is still empty, so the tare watcher clears net, and
                    // net appears once the user types gross.
                    mCarWeightET.setText((info.getLoadingEmptyWeight() == 0 ? "" : "" + info.getLoadingEmptyWeight()));
                }
            }
        } else if (TextUtils.equals(mType, "3")) {//装车
            mTitle.setText("装车信息");
            mLeftButton.setText("关闭");

            if (info.getDriverPricingMode() == 4
                    && info.getProdLogiIsPlatformStmt() != null && info.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && info.getWheUploadWeightList() != null && info.getWheUploadWeightList() == 2) {//车厢+车头
                mNetWeightET.setText("" + info.getLoadingActualWeight());
            } else {
                // A zero loading empty weight is shown blank, but gross and net are copied as-is,
                // so zero values for those appear as text.
                mCarWeightET.setText((info.getLoadingEmptyWeight() == 0 ? "" : info.getLoadingEmptyWeight()) + "");
                mAllWeightET.setText("" + info.getLoadingGrossWeight());
                mNetWeightET.setText("" + info.getLoadingActualWeight());
            }
        } else if (TextUtils.equals(mType, "4")) {//卸车
            mTitle.setText("卸车信息");
            mLeftButton.setText("关闭");
            if (info.getDriverPricingMode() == 4
                    && info.getProdLogiIsPlatformStmt() != null && info.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && info.getWheUploadWeightList() != null && info.getWheUploadWeightList() == 2//车厢+车头
            ) {
                mNetWeightET.setText("" + info.getUnloadingActualWeight());
            } else {
                // Each of the three unloading weights is blanked when zero; net is written last so
                // the recorded value replaces the difference the watchers just computed.
                mCarWeightET.setText(((info.getUnloadingEmptyWeight() == 0) ? "" : info.getUnloadingEmptyWeight()) + "");
                mAllWeightET.setText((info.getUnloadingGrossWeight() == 0) ? "" : info.getUnloadingGrossWeight() + "");
                mNetWeightET.setText((info.getUnloadingActualWeight() == 0) ? "" : info.getUnloadingActualWeight() + "");
            }
        } else if (TextUtils.equals(mType, "5")) {//装车

            mTitle.setText("装车信息");
            mLeftButton.setText("关闭");

            if (info.getDriverPricingMode() == 4
                    && info.getProdLogiIsPlatformStmt() != null && info.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && info.getWheUploadWeightList() != null && info.getWheUploadWeightList() == 2//车厢+车头
                    && mVehicleInfo != null) {
                // Same vehicle-load preset as types "1" and "1-1"; in every other case the fields
                // stay empty from clearInfo.
                mNetWeightET.setText("" + mVehicleInfo.getVehicleLoad());
            }
        } else if (TextUtils.equals(mType, "6")) {//磅单
            mTitle.setText("磅单信息");
            mLeftButton.setText("关闭");

            if (info.getDriverPricingMode() == 4
                    && info.getProdLogiIsPlatformStmt() != null && info.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && info.getWheUploadWeightList() != null && info.getWheUploadWeightList() == 2) {//车厢+车头
                // With no vehicle data the net field stays empty here, even though the layout may
                // be reduced to net weight only.
                if (mVehicleInfo != null) {
                    mNetWeightET.setText("" + mVehicleInfo.getVehicleLoad());//车辆核定载重
                }
            } else {
                // Contract flag 1 presets exactly as in the type "2" contract case; otherwise the
                // unloading weights from the record are shown with zeros blanked.
                if (info.getContractFlagType() != null && info.getContractFlagType() == 1) {
                    mCarWeightET.setText((info.getVehicleWeight() == 0 ? "" : "" + info.getVehicleWeight()));
                    mAllWeightET.setText("" + (info.getVehicleWeight() + info.getFixedReceiptWeight()));
                    mNetWeightET.setText("" + info.getFixedReceiptWeight());

                } else {
                    mCarWeightET.setText((info.getUnloadingEmptyWeight() == 0 ? "" : info.getUnloadingEmptyWeight()) + "");
                    mAllWeightET.setText((info.getUnloadingGrossWeight() == 0 ? "" : info.getUnloadingGrossWeight()) + "");
                    mNetWeightET.setText((info.getUnloadingActualWeight() == 0 ? "" : info.getUnloadingActualWeight()) + "");
                }
            }

        } else if (TextUtils.equals(mType, "7")) {//磅单
            mTitle.setText("磅单信息");
            mLeftButton.setText("关闭");
            if (info.getDriverPricingMode() == 4
                    && info.getProdLogiIsPlatformStmt() != null && info.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && info.getWheUploadWeightList() != null && info.getWheUploadWeightList() == 2//车厢+车头
            ) {
                mNetWeightET.setText("" + info.getUnloadingActualWeight());
            } else {
                mCarWeightET.setText(((info.getUnloadingEmptyWeight() == 0) ? "" : info.getUnloadingEmptyWeight()) + "");
                mAllWeightET.setText((info.getUnloadingGrossWeight() == 0) ? "" : info.getUnloadingGrossWeight() + "");
                mNetWeightET.setText((info.getUnloadingActualWeight() == 0) ? "" : info.getUnloadingActualWeight() + "");
            }

        } else {
            // Unrecognized types still get a title and a close label but no preset weights.
            mTitle.setText("装车信息");
            mLeftButton.setText("关闭");
        }
    }

    //按计价模式设置各输入项的显示
    public void setInfoType(WayDetailInfo info) {
        // Stores info for onConfirm and adapts the layout to the pair of customer and driver
        // pricing modes. That covers the TaiBan rows, required-field stars and photo caption, and
        // in the net-only configuration it hides tare and gross and makes net typeable. It reads
        // mType, so setData must run first. Pairs not matched below change nothing, so every view
        // keeps its earlier state; nothing here ever makes the tare and gross rows visible again.
        this.mInfo = info;
        // Null info hides both TaiBan rows and returns, leaving mInfo null for onConfirm.
        if (mInfo == null) {
            mTaiBanNumberLlt.setVisibility(View.GONE);
            mTaiBanImageLlt.setVisibility(View.GONE);
            return;
        }
        if (mInfo.getCustomerPricingMode() == 1
                && mInfo.getDriverPricingMode() == 1
                ) {
            mTaiBanNumberLlt.setVisibility(View.GONE);
            mTaiBanImageLlt.setVisibility(View.GONE);
        } else if (mInfo.getCustomerPricingMode() == 1
                && mInfo.getDriverPricingMode() == 4
                ) {
            mTaiBanNumberLlt.setVisibility(View.GONE);
            mTaiBanImageLlt.setVisibility(View.GONE);
            if (mInfo.getProdLogiIsPlatformStmt() != null && mInfo.getProdLogiIsPlatformStmt() == 1
                    && mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 2) {//车厢+车头
                //只保留净重项，净重必填
                mCarWeightLlt.setVisibility(View.GONE);
                mAllWeightLlt.setVisibility(View.GONE);
                mNetWeightStar.setVisibility(View.VISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                // The input background and decimal number input turn the keyboard-less net field
                // into an editable box, since net is the only weight left to enter.
                mNetWeightFrame.setBackgroundResource(R.drawable.bg_login_input);
                mNetWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (TextUtils.equals(mType, "2")
                    || TextUtils.equals(mType, "4")
                    || TextUtils.equals(mType, "6")
                    || TextUtils.equals(mType, "7")) {//卸车/磅单
                // For unloading and weigh-note types in this pair, weight list 1 marks every field
                // required and contract flag 1 marks none. Any other combination leaves the stars
                // as they are; stars use INVISIBLE rather than GONE, so they keep their space.
                if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {//1=整车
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
        } else if (mInfo.getCustomerPricingMode() == 2
                && mInfo.getDriverPricingMode() == 1
                ) {
            // Loading types hide the TaiBan rows and all others show them, matching onConfirm_1,
            // which checks the count only for non-loading types.
            if (TextUtils.equals(mType, "1")//1=装车
                    || TextUtils.equals(mType, "1-1")//1=装车
                    || TextUtils.equals(mType, "3")//3=装车
                    || TextUtils.equals(mType, "5")//5=装车
                    ) {
                mTaiBanNumberLlt.setVisibility(View.GONE);
                mTaiBanImageLlt.setVisibility(View.GONE);
            } else {//卸车，磅单
                mTaiBanNumberLlt.setVisibility(View.VISIBLE);
                mTaiBanImageLlt.setVisibility(View.VISIBLE);
            }
            // Weigh-note types relabel the photo caption; clearInfo does not restore it, so the
            // label remains for later setData calls on the same dialog.
            if (TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                mUploadPhotoTextTV.setText("过磅凭证：");
            }
        } else if (mInfo.getCustomerPricingMode() == 2
                && mInfo.getDriverPricingMode() == 4
                ) {
            // In this pair the net-only configuration takes precedence over every TaiBan, caption
            // and star setting below.
            if (mInfo.getProdLogiIsPlatformStmt() != null && mInfo.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 2//车厢+车头
                    ) {
                //只保留净重项，净重必填
                mCarWeightLlt.setVisibility(View.GONE);
                mAllWeightLlt.setVisibility(View.GONE);
                mNetWeightStar.setVisibility(View.VISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                mNetWeightFrame.setBackgroundResource(R.drawable.bg_login_input);
                mNetWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                // Returning here skips the TaiBan and caption code below, so in this configuration
                // the TaiBan rows keep their prior visibility.
                return;
            } else if (TextUtils.equals(mType, "1")//1=装车
                    || TextUtils.equals(mType, "1-1")//1=装车
                    || TextUtils.equals(mType, "3")//3=装车
                    || TextUtils.equals(mType, "5")//5=装车
                    ) {
                mTaiBanNumberLlt.setVisibility(View.GONE);
                mTaiBanImageLlt.setVisibility(View.GONE);
            } else {
                mTaiBanNumberLlt.setVisibility(View.VISIBLE);
                mTaiBanImageLlt.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(mType, "6")//6=磅单
                    || TextUtils.equals(mType, "7")//7=磅单
                    ) {
                mUploadPhotoTextTV.setText("过磅凭证：");
            }
            // Weight list 1 stars tare, gross, net and photo, matching onConfirm_2_1; any other
            // value clears the stars, matching the optional checks in onConfirm_2.
            if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {//1=整车
                //三项都必填
                mCarWeightStar.setVisibility(View.VISIBLE);
                mAllWeightStar.setVisibility(View.VISIBLE);
                mNetWeightStar.setVisibility(View.VISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
            } else {
                //三项都不是必填
                mCarWeightStar.setVisibility(View.INVISIBLE);
                mAllWeightStar.setVisibility(View.INVISIBLE);
                mNetWeightStar.setVisibility(View.INVISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
            }
        } else if (mInfo.getCustomerPricingMode() == 4
                && mInfo.getDriverPricingMode() == 4
                ) {

            // This pair never uses TaiBan, so its rows are hidden before the net-only check can
            // return.
            mTaiBanNumberLlt.setVisibility(View.GONE);
            mTaiBanImageLlt.setVisibility(View.GONE);

            if (TextUtils.equals(mType, "6")//6=磅单
                    || TextUtils.equals(mType, "7")//7=磅单
                    ) {
                mUploadPhotoTextTV.setText("过磅凭证：");
            }

            if (mInfo.getProdLogiIsPlatformStmt() != null && mInfo.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 2//车厢+车头
                    ) {
                //只保留净重项，净重必填
                mCarWeightLlt.setVisibility(View.GONE);
                mAllWeightLlt.setVisibility(View.GONE);
                mNetWeightStar.setVisibility(View.VISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                mNetWeightFrame.setBackgroundResource(R.drawable.bg_login_input);
                mNetWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                return;
            }
            // These stars mirror onConfirm_3_1 for weight list 1 and onConfirm_3 otherwise.
            if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {//1=整车
                //三项都必填
                mCarWeightStar.setVisibility(View.VISIBLE);
                mAllWeightStar.setVisibility(View.VISIBLE);
                mNetWeightStar.setVisibility(View.VISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
            } else {
                //三项都不是必填
                mCarWeightStar.setVisibility(View.INVISIBLE);
                mAllWeightStar.setVisibility(View.INVISIBLE);
                mNetWeightStar.setVisibility(View.INVISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
            }

        } else if (mInfo.getCustomerPricingMode() == 4
                && mInfo.getDriverPricingMode() == 1
                ) {
            // These pairs only hide the TaiBan rows; their confirm path, onConfirm_normal,
            // requires all three weights and the photo whatever the stars show.
            mTaiBanNumberLlt.setVisibility(View.GONE);
            mTaiBanImageLlt.setVisibility(View.GONE);
        } else if (mInfo.getCustomerPricingMode() == 3
                && mInfo.getDriverPricingMode() == 1
                ) {
            mTaiBanNumberLlt.setVisibility(View.GONE);
            mTaiBanImageLlt.setVisibility(View.GONE);
        } else if (mInfo.getCustomerPricingMode() == 3
                && mInfo.getDriverPricingMode() == 4
                ) {
            // Customer mode 3 with driver mode 4 is handled the same as 4 with 4, both here and in
            // onConfirm.
            mTaiBanNumberLlt.setVisibility(View.GONE);
            mTaiBanImageLlt.setVisibility(View.GONE);

            if (TextUtils.equals(mType, "6")//6=磅单
                    || TextUtils.equals(mType, "7")//7=磅单
                    ) {
                mUploadPhotoTextTV.setText("过磅凭证：");
            }
            if (mInfo.getProdLogiIsPlatformStmt() != null && mInfo.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 2//车厢+车头
                    ) {
                //只保留净重项，净重必填
                mCarWeightLlt.setVisibility(View.GONE);
                mAllWeightLlt.setVisibility(View.GONE);
                mNetWeightStar.setVisibility(View.VISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                mNetWeightFrame.setBackgroundResource(R.drawable.bg_login_input);
                mNetWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                return;
            }
            if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {//1=整车
                //三项都必填
                mCarWeightStar.setVisibility(View.VISIBLE);
                mAllWeightStar.setVisibility(View.VISIBLE);
                mNetWeightStar.setVisibility(View.VISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
            } else {
                //三项都不是必填
                mCarWeightStar.setVisibility(View.INVISIBLE);
                mAllWeightStar.setVisibility(View.INVISIBLE);
                mNetWeightStar.setVisibility(View.INVISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
            }
        }
    }

    //车辆信息
    public void setVehicleInfo(VehicleInfo info) {
        // Must be called before setData for the vehicle-load net presets and before confirm for
        // the overload check; null disables both.
        this.mVehicleInfo = info;
    }

    /**
     * 设置过磅单凭证图片
     *
     * @param url
     * @param path
     */
    public void setUploadPhoto(String url, String path) {
        // Stores the weigh-note photo and loads the URL with memory and disk caching off, so each
        // call fetches the image again instead of reusing a cached copy. The add-picture icon
        // shows while loading and on failure. The validators test the path, not the URL.
        this.selectedImageUrl = url;
        this.selectedImagePath = path;
        Glide.with(mActivity).load(this.selectedImageUrl)
                .placeholder(R.drawable.icon_add_picture)
                .error(R.drawable.icon_add_picture)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mUploadPhotoIV);
    }

    /**
     * 设置台班单图片
     *
     * @param url
     * @param path
     */
    public void setUploadTaiBanPhoto(String url, String path) {
        // Same handling for the TaiBan photo; only the validators that send the TaiBan count pass
        // its path and URL back.
        this.taiBanImageUrl = url;
        this.taiBanImagePath = path;
        Glide.with(mActivity).load(this.taiBanImageUrl)
                .placeholder(R.drawable.icon_add_picture)
                .error(R.drawable.icon_add_picture)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mUploadTaiBanIV);
    }

    /**
     * Routes the four clickable views: photo taps ask the host to supply images, the left button
     * closes the dialog, and the right button runs the overload check and then onConfirm.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_dialog_load_or_unload_info__upload_photo://上传过磅单凭证
                if (listener != null) {
                    listener.onUploadPhoto();
                }
                break;
            case R.id.alert_dialog_load_or_unload_info__upload_tai_ban_photo://上传台班单
                if (listener != null) {
                    listener.onUploadTaiBanPhoto();
                }
                break;
            // Only type "1" reports an early finish; every type then dismisses with no validation.
            case R.id.alert_dialog_load_or_unload_info__button_left:
                if (TextUtils.equals("1", mType)) {//装车
                    if (listener != null) {
                        listener.onLoadFinishNoPic();
                    }
                }
                builder.dismiss();
                break;
            case R.id.alert_dialog_load_or_unload_info__button_right:

                //装卸车净重大于车辆核定载重时阻断，并提示。
                if (Config.environmentFlag_ZT == 2) {
                    // The overload check runs only when Config.environmentFlag_ZT equals 2 and
                    // vehicle data is present; a blank or non-numeric net skips it and is left to
                    // the validators.
                    String weight = mNetWeightET.getText().toString();
                    if (!TextUtils.isEmpty(weight) && StringUtils.isNumValue(weight)) {
                        if (mVehicleInfo != null) {
                            // Example: net 35 against a vehicle load of 31.5 shows the unloading
                            // or loading toast, chosen by type, and returns without dismissing;
                            // exactly 31.5 passes because the test is strictly greater.
                            if (Double.valueOf(weight) > mVehicleInfo.getVehicleLoad()) {
                                if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                                    ToastUtils.showShortToast("卸车净重不能超过车辆核定载重，请确认");
                                } else {
                                    ToastUtils.showShortToast("装车净重不能超过车辆核定载重，请确认");
                                }
                                return;
                            }
                        }
                    }
                }

                onConfirm();

                break;
        }
    }

    //按计价模式选择校验方式
    private void onConfirm() {
        // Picks a validator from the pricing-mode pair, using the same pair table as setInfoType,
        // with the net-only configuration taking precedence. Each validator dismisses only after
        // all of its checks pass. A pair not listed here does nothing, leaving the dialog open
        // with no message.
        if (mInfo.getCustomerPricingMode() == 1
                && mInfo.getDriverPricingMode() == 1)
        {
            onConfirm_normal();
        } else if (mInfo.getCustomerPricingMode() == 1
                && mInfo.getDriverPricingMode() == 4)
        {
            if (mInfo.getProdLogiIsPlatformStmt() != null && mInfo.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 2//车厢+车头
                    ) {
                onConfirm_5();

                return;
            }
            // Unloading and weigh-note types under contract flag 1 get the all-optional
            // onConfirm_3, matching the cleared stars in setInfoType; every other case goes
            // through onConfirm_4.
            if (
                    (TextUtils.equals(mType, "2")
                            || TextUtils.equals(mType, "4")
                            || TextUtils.equals(mType, "6")
                            || TextUtils.equals(mType, "7"))
                            && mInfo.getContractFlagType() != null && mInfo.getContractFlagType() == 1
            ) {
                onConfirm_3();
                return;
            }
            onConfirm_4();

        } else if (mInfo.getCustomerPricingMode() == 2
                && mInfo.getDriverPricingMode() == 1) {
            onConfirm_1();
        } else if (mInfo.getCustomerPricingMode() == 2
                && mInfo.getDriverPricingMode() == 4) {
            // The three-way choice matches this pair's layout: net-only, every weight plus photo
            // required with TaiBan via onConfirm_2_1, or optional weights with TaiBan via
            // onConfirm_2.
            if (mInfo.getProdLogiIsPlatformStmt() != null && mInfo.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 2//车厢+车头
                    ) {
                onConfirm_5();

            } else if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {//1=整车
                onConfirm_2_1();
            } else {
                onConfirm_2();
            }
        } else if (mInfo.getCustomerPricingMode() == 4
                && mInfo.getDriverPricingMode() == 4
                ) {
            // With driver mode 4 and customer mode 4 or 3 the TaiBan count is never checked;
            // weight list 1 requires everything, and other values make every weight optional.
            if (mInfo.getProdLogiIsPlatformStmt() != null && mInfo.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 2//车厢+车头
                    ) {
                onConfirm_5();

            } else if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {//1=整车
                onConfirm_3_1();
            } else {
                onConfirm_3();
            }

        } else if (mInfo.getCustomerPricingMode() == 4
                && mInfo.getDriverPricingMode() == 1)
        {
            onConfirm_normal();
        } else if (mInfo.getCustomerPricingMode() == 3
                && mInfo.getDriverPricingMode() == 1)
        {
            onConfirm_normal();
        } else if (mInfo.getCustomerPricingMode() == 3
                && mInfo.getDriverPricingMode() == 4)
        {
            if (mInfo.getProdLogiIsPlatformStmt() != null && mInfo.getProdLogiIsPlatformStmt() == 1//0否 1是
                    && mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 2//车厢+车头
                    ) {
                onConfirm_5();

            } else if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {//1=整车
                onConfirm_3_1();
            } else {
                onConfirm_3();
            }
        }
    }

    /**
     * 三项重量必填，校验净重范围及三项重量关系，需上传图片
     */
    private void onConfirm_normal() {
        // Requires tare, gross and net to be present, numeric and positive, tare not above gross,
        // net within the record's limits, gross equal to tare plus net, and a photo path. Checks
        // run in that order and stop at the first failure with a toast. TaiBan values are sent as
        // empty strings.
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();

        if (android.text.TextUtils.isEmpty(carWeight)) {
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
        if (android.text.TextUtils.isEmpty(allWeight)) {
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
        if (android.text.TextUtils.isEmpty(netWeight)) {
            ToastUtils.showShortToast("请输入净重");
            return;
        }
        if (!StringUtils.isNumValue(netWeight)) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }
        // 判断皮重 是否大于毛重
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
                ToastUtils.showLongToast("皮重不能大于毛重");
                return;
            }
        }
        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        //为0时不限制净重范围
        if (mInfo.getProdLogiIsPlatformStmt() == null || mInfo.getProdLogiIsPlatformStmt() != 0) {

            // A platform-statement flag of 0 skips the range check; null or any other value
            // applies whichever of min and max is set. Example: min 20, max 40 and net 45 shows
            // the over-maximum toast and returns.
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

        // Catches a net, typed or preset, that no longer equals gross minus tare; example: gross
        // 40, tare 15 and net 24 fails, net 25 passes.
        if (!isVerifyThreeWeightPass()) {
            ToastUtils.showShortToast("净重错误，请重新维护毛重、皮重");
            return;
        }

        // The photo is checked after all weights, so weight errors are reported first.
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
     * 卸车、磅单校验台班数；三项重量必填并校验三项重量关系
     */
    private void onConfirm_1() {
        // Like onConfirm_normal without the min/max range, but non-loading types must also give a
        // TaiBan count and a weigh-note photo; loading types need neither. The TaiBan count, URL
        // and path are passed on.
        String taiBanNumber = mTaiBanNumberET.getText().toString().trim();
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();
        if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {
            //装车不校验台班数
        } else {
            //卸车，磅单
            if (!(TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5"))) {
                if (android.text.TextUtils.isEmpty(taiBanNumber)) {
                    ToastUtils.showShortToast("请输入台班数");
                    return;
                }
                if (!StringUtils.isNumValue(taiBanNumber)) {
                    ToastUtils.showShortToast("请输入正确的台班数");
                    return;
                }
                // Together these two checks accept 0 through 6 inclusive; for example 6 passes
                // while 6.5 fails.
                if (Double.valueOf(taiBanNumber) < 0) {
                    ToastUtils.showShortToast("请按规定输入台班数，取值范围大于0且小于6");
                    return;
                }
                if (Double.valueOf(taiBanNumber) > 6) {
                    ToastUtils.showShortToast("请按规定输入台班数，取值范围大于0且小于6");
                    return;
                }
            }
        }

        if (android.text.TextUtils.isEmpty(carWeight)) {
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
        if (android.text.TextUtils.isEmpty(allWeight)) {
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
        if (android.text.TextUtils.isEmpty(netWeight)) {
            ToastUtils.showShortToast("请输入净重");
            return;
        }
        if (!StringUtils.isNumValue(netWeight)) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }
        // 判断皮重 是否大于毛重
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
                ToastUtils.showLongToast("皮重不能大于毛重");
                return;
            }
        }

        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }
        if (!isVerifyThreeWeightPass()) {
            ToastUtils.showShortToast("净重错误，请重新维护毛重、皮重");
            return;
        }

        //卸车，磅单
        if (!(TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5"))) {
            if (TextUtils.isEmpty(selectedImagePath)) {
                ToastUtils.showShortToast("请上传过磅凭证");
                return;
            }
        }

        if (listener != null) {
            listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, taiBanNumber, taiBanImageUrl, taiBanImagePath);
        }
        builder.dismiss();
    }

    /**
     * 卸车、磅单校验台班数；三项重量选填，填写时校验
     */
    private void onConfirm_2() {
        // Requires the TaiBan count for non-loading types, but each weight is checked only when
        // filled, and neither the photo nor the three-weight sum is required; blank weights go out
        // as empty strings.
        String taiBanNumber = mTaiBanNumberET.getText().toString().trim();
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();
        if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {
            //装车不校验台班数
        } else {
            if (android.text.TextUtils.isEmpty(taiBanNumber)) {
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
        // A filled tare must be numeric and positive; a blank tare skips both checks.
        if (!android.text.TextUtils.isEmpty(carWeight)) {
            if (!StringUtils.isNumValue(carWeight)) {
                ToastUtils.showShortToast("请输入正确的皮重重量");
                return;
            }
            if (Double.valueOf(carWeight) <= 0) {
                ToastUtils.showShortToast("请输入正确的皮重重量");
                return;
            }
        }
        if (!android.text.TextUtils.isEmpty(allWeight)) {
            if (!StringUtils.isNumValue(allWeight)) {
                ToastUtils.showShortToast("请输入正确的毛重重量");
                return;
            }
            if (Double.valueOf(allWeight) <= 0) {
                ToastUtils.showShortToast("请输入正确的毛重重量");
                return;
            }
        }
        if (!android.text.TextUtils.isEmpty(netWeight)) {
            if (!StringUtils.isNumValue(netWeight)) {
                ToastUtils.showShortToast("请输入正确的净重重量");
                return;
            }
        }
        // 判断皮重 是否大于毛重
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight)) {
            // The tare-gross comparison runs only when both fields are filled.
            if (Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
                ToastUtils.showLongToast("皮重不能大于毛重");
                return;
            }
        }

        if (!android.text.TextUtils.isEmpty(netWeight)) {
            if (Double.valueOf(netWeight) <= 0) {
                ToastUtils.showShortToast("请输入正确的净重重量");
                return;
            }
        }

        if (listener != null) {
            listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, taiBanNumber, taiBanImageUrl, taiBanImagePath);
        }
        builder.dismiss();
    }

    /**
     * 卸车、磅单校验台班数；三项重量必填，需上传图片
     */
    private void onConfirm_2_1() {
        // Same TaiBan check as onConfirm_2, then all three weights required and positive with tare
        // not above gross, plus a weigh-note photo; there is no range or sum check.
        String taiBanNumber = mTaiBanNumberET.getText().toString().trim();
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();
        if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {
            //装车不校验台班数
        } else {
            if (android.text.TextUtils.isEmpty(taiBanNumber)) {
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
        if (android.text.TextUtils.isEmpty(carWeight)) {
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
        if (android.text.TextUtils.isEmpty(allWeight)) {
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
        if (android.text.TextUtils.isEmpty(netWeight)) {
            ToastUtils.showShortToast("请输入净重");
            return;
        }
        if (!StringUtils.isNumValue(netWeight)) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }
        // 判断皮重 是否大于毛重
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
                ToastUtils.showLongToast("皮重不能大于毛重");
                return;
            }
        }

        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        if (TextUtils.isEmpty(selectedImagePath)) {
            ToastUtils.showShortToast("请上传图片");
            return;
        }
        if (listener != null) {
            listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, taiBanNumber, taiBanImageUrl, taiBanImagePath);
        }
        builder.dismiss();
    }

    /**
     * 三项重量选填，填写时校验
     */
    private void onConfirm_3() {
        // Every weight is optional; each filled one must be numeric and positive, tare may not
        // exceed gross when both exist, and no photo or TaiBan data is required or sent.
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();
        //数字有效检查
        if (!android.text.TextUtils.isEmpty(carWeight) && !StringUtils.isNumValue(carWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
        // Each check pairs a non-empty test with the parse, and && short-circuits, so
        // Double.valueOf never sees blank text here.
        if (!android.text.TextUtils.isEmpty(carWeight) && Double.valueOf(carWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
        if (!android.text.TextUtils.isEmpty(allWeight) && !StringUtils.isNumValue(allWeight)) {
            ToastUtils.showShortToast("请输入正确的毛重重量");
            return;
        }
        if (!android.text.TextUtils.isEmpty(allWeight) && Double.valueOf(allWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的毛重重量");
            return;
        }
        if (!android.text.TextUtils.isEmpty(netWeight) && !StringUtils.isNumValue(netWeight)) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }
        // 判断皮重 是否大于毛重
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
                ToastUtils.showLongToast("皮重不能大于毛重");
                return;
            }
        }
        if (!android.text.TextUtils.isEmpty(netWeight) && Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }
        if (listener != null) {
            listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, carWeight, ocrCarWeight, allWeight, ocrAllWeight, netWeight, ocrNetWeight, "", "", "");
        }
        builder.dismiss();
    }

    /**
     * 三项重量必填，需上传图片
     */
    private void onConfirm_3_1() {
        // All three weights are required and positive with tare not above gross, plus a photo;
        // TaiBan values go out empty and no range or sum check is made.
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();
        if (android.text.TextUtils.isEmpty(carWeight)) {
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
        if (android.text.TextUtils.isEmpty(allWeight)) {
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
        if (android.text.TextUtils.isEmpty(netWeight)) {
            ToastUtils.showShortToast("请输入净重");
            return;
        }
        if (!StringUtils.isNumValue(netWeight)) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }
        // 判断皮重 是否大于毛重
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
                ToastUtils.showLongToast("皮重不能大于毛重");
                return;
            }
        }
        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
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
     * 三项重量必填，需上传图片
     */
    private void onConfirm_4() {
        // Same checks and message order as onConfirm_3_1; used for customer mode 1 with driver
        // mode 4 outside the contract and net-only cases.
        String carWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();

        //数字有效检查
        if (android.text.TextUtils.isEmpty(carWeight)) {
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
        if (android.text.TextUtils.isEmpty(allWeight)) {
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
        if (android.text.TextUtils.isEmpty(netWeight)) {
            ToastUtils.showShortToast("请输入净重");
            return;
        }
        if (!StringUtils.isNumValue(netWeight)) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }
        // 判断皮重 是否大于毛重
        if (!TextUtils.isEmpty(carWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(carWeight) > Double.valueOf(allWeight)) {
                ToastUtils.showLongToast("皮重不能大于毛重");
                return;
            }
        }
        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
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

    //只提交净重
    private void onConfirm_5() {
        // Net-only submission: net must be present and accepted by isNumValue, and a photo is
        // required. The overload check in onClick has already run. Tare, gross and every OCR value
        // go out as empty strings.
        String netWeight = mNetWeightET.getText().toString();
        if (android.text.TextUtils.isEmpty(netWeight)) {
            ToastUtils.showShortToast("请输入净重");
            return;
        }
        if (!StringUtils.isNumValue(netWeight)) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }
        if (TextUtils.isEmpty(selectedImagePath)) {
            ToastUtils.showShortToast("请上传图片");
            return;
        }
        if (listener != null) {
            listener.onConfirmLoadOrUnloadFinish(mType, selectedImageUrl, selectedImagePath, "", "", "", "", netWeight, "", "", "", "");
        }
        builder.dismiss();
    }

    /**
     * @Description 清除弹窗信息
     */
    private void clearInfo() {
        // Clears the weights, OCR values and panel, tip text and color, both photo fields and the
        // TaiBan count before setData fills a type. The title, caption, star and row visibility
        // and the right-button text are not set directly here. Writing tare and gross fires their
        // watchers, so net is recomputed before it is cleared explicitly.
        mCarWeightET.setText("");
        mCarWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mAllWeightET.setText("");
        mAllWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mNetWeightET.setText("");
        // Empty strings rather than null, so the confirm callback gets text for the OCR values
        // once setData has run.
        ocrCarWeight = "";
        ocrAllWeight = "";
        ocrNetWeight = "";
        mOcrCarWeightTV.setText("");
        mOcrAllWeightTV.setText("");
        mOcrNetWeightTV.setText("");
        //初始提示文字
        mOcrTips.setText(mOcrTips.getResources().getString(R.string.upload_load_or_unload_tips));
        mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_blue));
        mOcrWeightLlt.setVisibility(View.INVISIBLE);

        selectedImageUrl = "";
        selectedImagePath = "";
        taiBanImagePath = "";
        taiBanImageUrl = "";
        mTaiBanNumberET.setText("");
        mUploadPhotoIV.setImageDrawable(null);
        mUploadTaiBanIV.setImageResource(R.drawable.icon_add_picture);
    }

    /**
     * 皮重
     */
    private TextWatcher mCarWeightTextWatcherListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Recomputes net as gross minus tare whenever tare changes, treating blank tare as 0. Net
        // is cleared when gross is blank or either text fails BigDecimal parsing. Example: gross
        // 30.5 and tare 12.25 give 18.25. Writing net fires the net watcher.
        @Override
        public void afterTextChanged(Editable s) {
            String carWeight = s.toString();
            if (!TextUtils.isEmpty(mAllWeightET.getText().toString())) {
                if (TextUtils.isEmpty(carWeight)) {
                    carWeight = "0";
                } else {
                    carWeight = mCarWeightET.getText().toString();
                }
                try {
                    BigDecimal allWeightBD = new BigDecimal(mAllWeightET.getText().toString());
                    BigDecimal carWeightBD = new BigDecimal(carWeight);
                    BigDecimal netWeightBD = allWeightBD.subtract(carWeightBD);
                    // Going through doubleValue formats the result as a Java double string, e.g.
                    // gross 30 and tare 12 give 18.0 rather than 18, and that text is what later
                    // gets compared with OCR values.
                    mNetWeightET.setText(netWeightBD.doubleValue() + "");
                } catch (Exception e) {
                    mNetWeightET.setText("");
                }
            } else {
                mNetWeightET.setText("");
            }
        }


    };

    /**
     * 毛重
     */
    private TextWatcher mAllWeightTextWatcherListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Mirror of the tare watcher keyed on gross: blank gross clears net and blank tare counts
        // as 0, so gross 25 with no tare gives net 25.0.
        @Override
        public void afterTextChanged(Editable s) {
            String allWeight = s.toString();
            if (!TextUtils.isEmpty(allWeight)) {
                String carWeight = TextUtils.isEmpty(mCarWeightET.getText().toString()) ? "0" : mCarWeightET.getText().toString();
                try {
                    BigDecimal allWeightBD = new BigDecimal(mAllWeightET.getText().toString());
                    BigDecimal carWeightBD = new BigDecimal(carWeight);
                    BigDecimal netWeightBD = allWeightBD.subtract(carWeightBD);
                    mNetWeightET.setText(netWeightBD.doubleValue() + "");
                } catch (Exception e) {
                    mNetWeightET.setText("");
                }
            } else {
                mNetWeightET.setText("");
            }
        }


    };

    /**
     * 净重
     */
    private TextWatcher mNetWeightTextWatcherListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Every net change, typed or written by the other two watchers, refreshes the OCR mismatch
        // colors first and then the confirm-button label and tip.
        @Override
        public void afterTextChanged(Editable s) {
            setOcrWeightChangeView();
            setButtonChangeView();
        }


    };

    /**
     * @return boolean
     * @Description 校验 毛重 = 皮重 + 净重
     */
    private boolean isVerifyThreeWeightPass() {
        // Parses all three fields as BigDecimal and passes only when gross equals tare plus net
        // under compareTo, which ignores scale: gross 30 with tare 12 and net 18.0 passes, net
        // 18.01 fails. Blank or unparsable text throws NumberFormatException, so its callers run
        // it only after their emptiness and isNumValue checks.
        BigDecimal carWeightBD = new BigDecimal(mCarWeightET.getText().toString());
        BigDecimal allWeightBD = new BigDecimal(mAllWeightET.getText().toString());
        BigDecimal netWeightBD = new BigDecimal(mNetWeightET.getText().toString());

        BigDecimal sumCarWeightAndNetWeight = carWeightBD.add(netWeightBD);

        switch (allWeightBD.compareTo(sumCarWeightAndNetWeight)) {
            case 0://相同
                return true;
        }

        return false;
    }


    /**
     * Replaces any earlier listener; null turns callbacks off since every call site checks for it.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host: two photo-pick requests, an early finish for type "1", and the final
     * submission. In the submission, weights are the raw field text, blank where optional. OCR
     * arguments carry recognized values only after a non-null setWeightNoteData.
     */
    public interface OnClickListener {

        void onUploadPhoto();

        void onUploadTaiBanPhoto();

        /**
         * Sent only from the left button when the type is "1", just before dismissal.
         */
        void onLoadFinishNoPic();

        // 确认完成装卸车
        void onConfirmLoadOrUnloadFinish(String finishType, String selectedImageUrl, String selectedImagePath, String carWeight, String ocrCarWeight, String allWeight, String ocrAllWeight, String netWeight, String ocrNetWeight, String taiBanNumber, String taiBanUrl, String taiBanPath);
    }

    //设置磅单识别结果
    public void setWeightNoteData(WeightNoteInfo weightNoteInfo) {

        // Takes an OCR result for the weigh note. Null shows the failure tip, resets the button to
        // the plain confirm label and hides the OCR panel. Otherwise it shows the panel and stores
        // the three values as strings. It then fills the fields from them if gross is blank, or
        // compares them with what the user typed.
        if (weightNoteInfo == null) {
            //识别失败
            mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_fail));
            mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));

            mRightButton.setText("确认");

            mOcrWeightLlt.setVisibility(View.INVISIBLE);
            return;
        } else {
            // The panel is made visible before any field is written below, because the watchers
            // skip OCR coloring and button relabeling while it is hidden.
            mOcrWeightLlt.setVisibility(View.VISIBLE);
        }


        ocrCarWeight = "" + weightNoteInfo.getUnloadingEmptyWeight();
        ocrAllWeight = "" + weightNoteInfo.getUnloadingGrossWeight();
        ocrNetWeight = "" + weightNoteInfo.getUnloadingActualWeight();

        mOcrCarWeightTV.setText(ocrCarWeight);
        mOcrAllWeightTV.setText(ocrAllWeight);
        mOcrNetWeightTV.setText(ocrNetWeight);

        // Gross alone decides whether the user has typed anything; in this branch tare and net are
        // overwritten even if they were filled.
        if (TextUtils.isEmpty(mAllWeightET.getText().toString().trim())) {
            //未手动填写时使用识别结果
            mOcrCarWeightTV.setTextColor(mOcrCarWeightTV.getResources().getColor(R.color.black_dan));
            mOcrCarWeightUnitTV.setTextColor(mOcrCarWeightUnitTV.getResources().getColor(R.color.black_dan));
            // Order matters: tare, gross, then net. The gross watcher computes net, and the final
            // net write replaces it with the OCR net, so a note whose net differs from gross minus
            // tare keeps the OCR figure.
            mCarWeightET.setText("" + weightNoteInfo.getUnloadingEmptyWeight());

            mOcrAllWeightTV.setTextColor(mOcrAllWeightTV.getResources().getColor(R.color.black_dan));
            mOcrAllWeightUnitTV.setTextColor(mOcrAllWeightUnitTV.getResources().getColor(R.color.black_dan));
            mAllWeightET.setText("" + weightNoteInfo.getUnloadingGrossWeight());

            mOcrNetWeightTV.setTextColor(mOcrNetWeightTV.getResources().getColor(R.color.black_dan));
            mOcrNetWeightUnitTV.setTextColor(mOcrNetWeightUnitTV.getResources().getColor(R.color.black_dan));
            mNetWeightET.setText("" + weightNoteInfo.getUnloadingActualWeight());
        } else {
            // Tare and net are compared with the OCR strings after trimming, as text, so 18
            // against an OCR value of 18.0 counts as different.
            String carWeight = mCarWeightET.getText().toString().trim();
            String netWeight = mNetWeightET.getText().toString().trim();

            setOcrWeightChangeView();

            // A blank tare or net counts as a mismatch and the button offers to submit the manual
            // values; gross is not compared here, though setOcrWeightChangeView still colors it.
            if (TextUtils.isEmpty(carWeight) || TextUtils.isEmpty(netWeight)) {
                mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_difference));
                mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));
                mRightButton.setText("以手动填写为准");

            } else if (!carWeight.equals(ocrCarWeight) || !netWeight.equals(ocrNetWeight)) {
                //皮重或净重与识别结果不一致
                mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_difference));
                mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));
                mRightButton.setText("以手动填写为准");


            } else {
                mOcrTips.setText(mOcrTips.getResources().getString(R.string.upload_load_or_unload_tips));
                mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_blue));

                mRightButton.setText("确认");

            }
        }

    }

    /**
     * Colors each OCR value and unit red when it differs from the trimmed field text and dark
     * otherwise, and does nothing while the panel is hidden. OCR values are read back from the
     * TextViews that setWeightNoteData filled.
     */
    private void setOcrWeightChangeView() {
        if (mOcrWeightLlt.getVisibility() != View.VISIBLE) {
            return;
        }
        // These locals shadow the ocr fields of the same names.
        String ocrCarWeight = mOcrCarWeightTV.getText().toString();
        String carWeight = mCarWeightET.getText().toString().trim();
        if (!TextUtils.equals(ocrCarWeight, carWeight)) {
            mOcrCarWeightTV.setTextColor(mOcrCarWeightTV.getResources().getColor(R.color.font_red));
            mOcrCarWeightUnitTV.setTextColor(mOcrCarWeightUnitTV.getResources().getColor(R.color.font_red));
        } else {
            mOcrCarWeightTV.setTextColor(mOcrCarWeightTV.getResources().getColor(R.color.black_dan));
            mOcrCarWeightUnitTV.setTextColor(mOcrCarWeightUnitTV.getResources().getColor(R.color.black_dan));
        }

        String ocrAllWeight = mOcrAllWeightTV.getText().toString();
        String allWeight = mAllWeightET.getText().toString().trim();
        if (!TextUtils.equals(ocrAllWeight, allWeight)) {
            mOcrAllWeightTV.setTextColor(mOcrAllWeightTV.getResources().getColor(R.color.font_red));
            mOcrAllWeightUnitTV.setTextColor(mOcrAllWeightUnitTV.getResources().getColor(R.color.font_red));
        } else {
            mOcrAllWeightTV.setTextColor(mOcrAllWeightTV.getResources().getColor(R.color.black_dan));
            mOcrAllWeightUnitTV.setTextColor(mOcrAllWeightUnitTV.getResources().getColor(R.color.black_dan));
        }

        String ocrNetWeight = mOcrNetWeightTV.getText().toString();
        String netWeight = mNetWeightET.getText().toString().trim();
        if (!TextUtils.equals(ocrNetWeight, netWeight)) {
            mOcrNetWeightTV.setTextColor(mOcrNetWeightTV.getResources().getColor(R.color.font_red));
            mOcrNetWeightUnitTV.setTextColor(mOcrNetWeightUnitTV.getResources().getColor(R.color.font_red));
        } else {
            mOcrNetWeightTV.setTextColor(mOcrNetWeightTV.getResources().getColor(R.color.black_dan));
            mOcrNetWeightUnitTV.setTextColor(mOcrNetWeightUnitTV.getResources().getColor(R.color.black_dan));
        }
    }

    /**
     * With no OCR panel the right button reads plain confirm and the tip is left as is. Otherwise
     * all three fields must match the OCR text exactly to show the default tip and confirm label.
     * Any difference, including 30 against 30.0, switches to the red tip and the manual-values
     * label.
     */
    private void setButtonChangeView() {
        if (mOcrWeightLlt.getVisibility() != View.VISIBLE) {
            mRightButton.setText("确认");
            return;
        }

        String ocrCarWeight = mOcrCarWeightTV.getText().toString();
        String carWeight = mCarWeightET.getText().toString().trim();

        String ocrAllWeight = mOcrAllWeightTV.getText().toString();
        String allWeight = mAllWeightET.getText().toString().trim();

        String ocrNetWeight = mOcrNetWeightTV.getText().toString();
        String netWeight = mNetWeightET.getText().toString().trim();

        if (TextUtils.equals(ocrCarWeight, carWeight)
                && TextUtils.equals(ocrAllWeight, allWeight)
                && TextUtils.equals(ocrNetWeight, netWeight)) {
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
