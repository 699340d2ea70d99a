/*
 * Drives a full-screen form where a driver enters tare, gross and net weight, a shift count, a
 * voucher photo and, when outside the site fence, a load or unload time. Callers construct it,
 * call setVehicleInfo and setInFenceRadius, then setData, which clears the form and prefills it by
 * type, then setInfoType, which reads that type to set rows and required marks, then show. Text
 * watchers keep net equal to gross minus tare and compare entries with OCR results from
 * setWeightNoteData. Submitting gets a location, picks a validator from the two pricing modes,
 * asks the server whether the point is inside the fence radius, and passes the values to the
 * listener.
 */
package com.brinevan.logistics.custom.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfoTaskTime;
import com.brinevan.bsul.bean.waybill.WeightNoteInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.impl.waybill.WaybillDetail_NormalActivity_NewFlow;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PermissionUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * Acts as the View.OnClickListener for its own buttons, photo views, back row and time fields. The
 * submit path casts mActivity to WaybillDetail_NormalActivity_NewFlow to show and hide its
 * progress dialog and to report server errors, so the dialog must be built with that activity.
 */
public class AlertDialogLoadOrUnloadInfoNewFlow implements View.OnClickListener {

    /**
     * Log tag passed to every LogUtil.log call here, including the chosen type, the validator name
     * and the fence result.
     */
    public static final String TAG = "==demo-waybill_新作业流程图上传磅单弹窗==";

    /**
     * The one AlertDialog built in the constructor; show, close, the left button and the back row
     * all act on it, so the same instance is reused across setData calls.
     */
    AlertDialog builder;
    private Activity mActivity;

    /**
     * Waybill given to setInfoType. Its pricing modes, platform-settlement flag, weight-list flag,
     * fixed-receipt flag and min/max weight decide which rows show and which onConfirm variant
     * validates the submission.
     */
    WayDetailInfo mInfo;
    /**
     * Waybill given to setData. It supplies the prefilled weights, the step times, the loading or
     * unloading place id sent in the fence check, and the task status that picks which time row to
     * reveal when the point is outside the fence.
     */
    WayDetailInfo mData;
    /**
     * Step type from setData. Types 1, 1-1, 3 and 5 are treated as loading, 2 and 4 as unloading,
     * and 6 and 7 show the weigh-note title and are grouped with unloading in the net-weight cap
     * message; any other value gets the vehicle-info title. setInfoType and every validator read
     * it, so setData must run first.
     */
    String mType;

    TextView mTitle;

    /**
     * Tip line whose text and colour switch between the normal upload hint in blue and the OCR
     * failure or OCR difference message in red.
     */
    TextView mOcrTips;
    /**
     * Tare, gross and net inputs. Tare and gross each carry a watcher that rewrites net, and net
     * carries a watcher that recolours the OCR values and relabels the right button, so any
     * setText on these fields sets off that chain.
     */
    EditText mCarWeightET;
    EditText mAllWeightET;
    EditText mNetWeightET;

    /**
     * Voucher photo view; a tap asks the listener to supply a photo, and setUploadPhoto loads the
     * result back into it.
     */
    SmartImageView mUploadPhotoIV;
    /**
     * Shift photo view; a tap asks the listener for a shift photo, and clearInfo restores its
     * add-picture icon.
     */
    SmartImageView mUploadTaiBanIV;

    TextView mLeftButton;
    TextView mRightButton;

    /**
     * Host callback from setListener. Every call site checks it for null, so without a listener
     * taps on the photo views do nothing and a submission ends after the fence request.
     */
    OnClickListener listener;

    TextView mUploadPhotoTextTV;

    /**
     * Rows and required marks toggled by setInfoType. Marks are set INVISIBLE rather than GONE,
     * which keeps their space so the labels stay aligned whether or not a field is required.
     */
    LinearLayout mCarWeightLlt;
    LinearLayout mAllWeightLlt;
    LinearLayout mNetWeightFrame;
    TextView mCarWeightStar;
    TextView mAllWeightStar;
    TextView mNetWeightStar;
    TextView mUploadUnloadPhotoStar;

    /**
     * Shift count and shift photo rows, shown by setInfoType only for customer weigh-note pricing
     * outside loading types and outside net-only mode.
     */
    LinearLayout mTaiBanNumberLlt;
    LinearLayout mTaiBanImageLlt;
    EditText mTaiBanNumberET;
    /**
     * Shift photo url and path, reset by clearInfo and passed to the listener by the validators
     * that handle a shift count: onConfirm_1, onConfirm_2 and onConfirm_2_1.
     */
    String taiBanImageUrl;
    String taiBanImagePath;

    /**
     * Row with the OCR-read weights and their unit labels. Its visibility is the switch that
     * setOcrWeightChangeView and setButtonChangeView test before comparing anything.
     */
    LinearLayout mOcrWeightLlt;
    TextView mOcrCarWeightTV;
    TextView mOcrCarWeightUnitTV;
    TextView mOcrAllWeightTV;
    TextView mOcrAllWeightUnitTV;
    TextView mOcrNetWeightTV;
    TextView mOcrNetWeightUnitTV;

    /**
     * OCR weights as text, set by setWeightNoteData and reset to empty by clearInfo. Most
     * validators forward them to the listener beside the typed values; onConfirm_5 sends empty
     * strings instead.
     */
    String ocrCarWeight;
    String ocrAllWeight;
    String ocrNetWeight;
    /**
     * Voucher photo path and url from setUploadPhoto. An empty path counts as no photo in the
     * validators that require one; clearInfo resets both to empty.
     */
    String selectedImagePath;
    String selectedImageUrl;

    /**
     * Vehicle from setVehicleInfo. Its vehicle load prefills net in net-only loading forms and
     * caps net on submit when Config.environmentFlag_ZT is 2; a null vehicle skips both.
     */
    VehicleInfo mVehicleInfo;

    /**
     * Back row at the top of the form; a tap dismisses the dialog like the left button.
     */
    LinearLayout backLayout;


    // 申请定位权限
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Set by setInFenceRadius before setData and overwritten by each fence-check response; setData
     * reads it to hide both time rows when it is true.
     */
    private boolean inFenceRadius = false;//上传磅单时是否在装卸点半径范围内  true：在  false：不在 或未知
    /**
     * Load and unload time rows and fields. Tapping a field opens the shared date picker, and a
     * row's visibility decides whether verifyLoadTimeOrUnloadTime demands its time.
     */
    private LinearLayout lltLoadTime;
    private EditText etLoadTime;
    private LinearLayout lltUnloadTime;
    private EditText etUnloadTime;
    /**
     * Built lazily on the first time-field tap and reused after that; it stays null if
     * createDialog fails, so the next tap tries to build it again.
     */
    private DateTimeWheelDialog dateDialog;
    private int dateTimeMode = 0;//1：选择装货时间  2：选择卸货时间
    /**
     * Step-time type codes; handleDate tests the same numbers, as literals, when it walks the
     * waybill's task time list.
     */
    public final int ARRIVE_LOAD_PLACE_TIME = 2;//到货装货点
    public final int LOADING_DEPARTURE_TIME = 3;//装货开出
    public final int ARRIVE_UNLOAD_TIME = 4;//到货卸货点
    public final int UNLOADING_COMPLETION_TIME = 5;//卸货完成
    /**
     * Step times from handleDate in the text form the waybill carries; setData formats one of them
     * into the prefilled load or unload time for types 3, 4 and 7.
     */
    private String arriveLoadPlaceTime;
    private String loadingDepartureTime;
    private String arriveUnloadTime;
    private String unloadingCompletionTime;
    /**
     * Times read from the fields by each validator and converted by resolveToServerTime. They are
     * fields, not locals, and the fence callbacks read them when the response arrives.
     */
    private String loadingTime;
    private String unloadingTime;
    TextView mLoadTimeStr;
    TextView mUnloadTimeStr;
    /**
     * View between the two buttons, hidden together with the left button for unloading types 2 and
     * 4 so the right button stands alone.
     */
    private View middle;

    /**
     * Inflates the layout into an AlertDialog with the general dialog theme, clears decor padding,
     * sets a white background and stretches the window. It then finds every view, wires click
     * listeners, the three weight watchers and the shift-count filter. No waybill data is read
     * here; setData and setInfoType fill the form later.
     */
    public AlertDialogLoadOrUnloadInfoNewFlow(Activity activity) {
        this.mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_load_or_unload_info_new_flow, null);
        builder = new AlertDialog.Builder(mActivity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog).create();
        Window window = builder.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            // View.setBackground needs API 16 (JELLY_BEAN), so older devices keep the theme
            // background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                window.getDecorView().setBackground(mActivity.getResources().getDrawable(R.drawable.shape_bg_white));
            }
            // MATCH_PARENT in both directions makes the dialog cover the screen rather than sit as
            // a centred box.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        builder.setView(view);
        // Cancelable, so the back key can dismiss it without going through close or the left
        // button.
        builder.setCancelable(true);
        mTitle = view.findViewById(R.id.load_or_unload__title);
        mOcrTips = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_tips);
        mCarWeightET = view.findViewById(R.id.alert_dialog_load_or_unload_info__car_weight);
        // Watchers are attached before any setText, so prefill from setData and setWeightNoteData
        // also recomputes net and refreshes the OCR highlights.
        mCarWeightET.addTextChangedListener(mCarWeightTextWatcherListener);
        mAllWeightET = view.findViewById(R.id.alert_dialog_load_or_unload_info__all_weight);
        mAllWeightET.addTextChangedListener(mAllWeightTextWatcherListener);
        mNetWeightET = view.findViewById(R.id.alert_dialog_load_or_unload_info__net_weight);
        mNetWeightET.addTextChangedListener(mNetWeightTextWatcherListener);
        // 防止修改净重 业务上要求保证 毛重、皮重、净重三者的关系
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
        mTaiBanNumberLlt = view.findViewById(R.id.alert_dialog_load_or_unload_info__tai_ban_number__llt);
        mTaiBanImageLlt = view.findViewById(R.id.alert_dialog_load_or_unload_info__upload_tai_ban_photo__llt);
        mTaiBanNumberET = view.findViewById(R.id.alert_dialog_load_or_unload_info__tai_ban_number);
        // Shift-count input gets a MoneyInputFilter set to two decimals and a maximum value of 10;
        // the validators separately refuse values below 0 or above 6.
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        moneyInputFilter.setDecimalLength(2);
        moneyInputFilter.setMaxValue(10.0);
        InputFilter[] filters = {moneyInputFilter};
        mTaiBanNumberET.setFilters(filters);

        mOcrWeightLlt = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_weight__llt);
        mOcrCarWeightTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_car_weight);
        mOcrCarWeightUnitTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_car_weight_);
        mOcrAllWeightTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_all_weight);
        mOcrAllWeightUnitTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_all_weight_);
        mOcrNetWeightTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_net_weight);
        mOcrNetWeightUnitTV = view.findViewById(R.id.alert_dialog_load_or_unload_info__ocr_net_weight_);

        // Back row gets the same click handler as the buttons; onClick dismisses the dialog for
        // it.
        backLayout = view.findViewById(R.id.load_or_unload__back_layout);
        backLayout.setOnClickListener(this);

        // Both time fields go to onClick, which opens one shared picker; dateTimeMode records
        // which field should receive the picked date.
        lltLoadTime = view.findViewById(R.id.alert_dialog_load_or_unload_info__load_time__llt);
        etLoadTime = view.findViewById(R.id.alert_dialog_load_or_unload_info__load_time);
        etLoadTime.setOnClickListener(this);
        lltUnloadTime = view.findViewById(R.id.alert_dialog_load_or_unload_info__unload_time__llt);
        etUnloadTime = view.findViewById(R.id.alert_dialog_load_or_unload_info__unload_time);
        etUnloadTime.setOnClickListener(this);
        mLoadTimeStr = view.findViewById(R.id.alert_dialog_load_or_unload_info__load_time__star);
        mUnloadTimeStr = view.findViewById(R.id.alert_dialog_load_or_unload_info__unload_time__star);
        middle = view.findViewById(R.id.alert_dialog_load_or_unload_info_button_middle);


    }

    /**
     * Only shows the dialog; setData and setInfoType should run first so fields and rows match the
     * waybill.
     */
    public void show() {
        builder.show();
    }

    /**
     * Resets the form with clearInfo, reads step times with handleDate, then sets title, button
     * labels, time rows and prefilled weights per type. Where a branch sets time rows,
     * inFenceRadius true hides both; otherwise the load row shows for loading types and the unload
     * row for unloading types. Net-only mode prefills net from the vehicle load or a recorded
     * actual weight instead of all three weights.
     */
    public void setData(String type, WayDetailInfo waybillDetail) {
        LogUtil.log(TAG, "弹窗类型标识：" + type);
        this.mType = type;
        this.mData = waybillDetail;

        // clearInfo runs first so values from a previous waybill or OCR result do not carry into
        // this one; its setText calls also fire the weight watchers.
        clearInfo();

        // handleDate needs a non-null task time list and must run before the branches that copy
        // loadingDepartureTime, unloadingCompletionTime or arriveLoadPlaceTime into the time
        // fields.
        handleDate(waybillDetail);
        // Loading form: the left button carries the upload-later label and stays visible beside
        // the right one, although onClick only dismisses the dialog for it.
        if (TextUtils.equals(mType, "1")) {
            //装货
            mTitle.setText("装货");

            mUploadPhotoTextTV.setText("装货凭证：");

            mLeftButton.setText("稍后上传");
            mLeftButton.setVisibility(View.VISIBLE);
            middle.setVisibility(View.VISIBLE);
            if (inFenceRadius) {
                lltLoadTime.setVisibility(View.GONE);
                lltUnloadTime.setVisibility(View.GONE);
            } else {
                lltLoadTime.setVisibility(View.VISIBLE);
                lltUnloadTime.setVisibility(View.GONE);
            }

            // Net-only mode: driver pricing 4, platform settlement 1 and weight list 2. Net is
            // prefilled with the vehicle load, and stays empty if setVehicleInfo was not called
            // before setData.
            if (waybillDetail.getDriverPricingMode() == 4 && waybillDetail.getProdLogiIsPlatformStmt() != null && waybillDetail.getProdLogiIsPlatformStmt() == 1
                    && waybillDetail.getWheUploadWeightList() != null && waybillDetail.getWheUploadWeightList() == 2) {
                if (mVehicleInfo != null) {
                    mNetWeightET.setText(mVehicleInfo.getVehicleLoad() + "");
                }
            }
        } else if (TextUtils.equals(mType, "1-1")) {
            //装货
            mLeftButton.setText("关闭");

            // Type 1-1 only relabels the left button and may prefill net; title, upload label,
            // button visibility and time rows keep whatever the layout or an earlier setData call
            // left. In net-only mode net gets the vehicle load when a vehicle is set.
            if (waybillDetail.getDriverPricingMode() == 4 && waybillDetail.getProdLogiIsPlatformStmt() != null && waybillDetail.getProdLogiIsPlatformStmt() == 1
                    && waybillDetail.getWheUploadWeightList() != null && waybillDetail.getWheUploadWeightList() == 2) {
                if (mVehicleInfo != null) {
                    mNetWeightET.setText(mVehicleInfo.getVehicleLoad() + "");
                }
            }
        } else if (TextUtils.equals(mType, "2")) {
            //卸货
            mTitle.setText("卸货");

            // Upload label names an unloading voucher; setInfoType may later relabel it for
            // weigh-note pricing in types 6 and 7 only.
            mUploadPhotoTextTV.setText("卸货凭证：");

            // Unloading forms hide the left button and the middle view, leaving submit and the
            // back row as the only actions.
            mLeftButton.setVisibility(View.GONE);
            middle.setVisibility(View.GONE);
            if (inFenceRadius) {
                lltLoadTime.setVisibility(View.GONE);
                lltUnloadTime.setVisibility(View.GONE);
            } else {
                lltLoadTime.setVisibility(View.GONE);
                lltUnloadTime.setVisibility(View.VISIBLE);
            }

            if (waybillDetail.getDriverPricingMode() == 4 && waybillDetail.getProdLogiIsPlatformStmt() != null && waybillDetail.getProdLogiIsPlatformStmt() == 1
                    && waybillDetail.getWheUploadWeightList() != null && waybillDetail.getWheUploadWeightList() == 2) {
                // In net-only unloading, net is prefilled with the loading actual weight recorded
                // on the waybill.
                mNetWeightET.setText(waybillDetail.getLoadingActualWeight() + "");
            } else {
                // Fixed-receipt waybills prefill tare from the vehicle weight and gross as vehicle
                // plus fixed receipt weight, for example 15 + 32 = 47. Net is set last: the tare
                // setText clears net because gross is still empty, the gross setText makes the
                // watcher write 47 − 15 = 32.0, and the final setText puts the fixed receipt
                // weight in its place.
                if (waybillDetail.getContractFlagType() != null && waybillDetail.getContractFlagType() == 1 && waybillDetail.getContractFlagType() == 1) {//是否固定收货标识  0为否  1为是
                    mCarWeightET.setText(waybillDetail.getVehicleWeight() == 0 ? "" : waybillDetail.getVehicleWeight() + "");
                    mAllWeightET.setText((waybillDetail.getVehicleWeight() + waybillDetail.getFixedReceiptWeight()) + "");
                    mNetWeightET.setText(waybillDetail.getFixedReceiptWeight() + "");
                } else {
                    // Otherwise only tare is prefilled, from the loading tare; a zero tare shows
                    // as an empty field so the user has to enter it.
                    mCarWeightET.setText(waybillDetail.getLoadingEmptyWeight() == 0 ? "" : waybillDetail.getLoadingEmptyWeight() + "");
                }
            }
        } else if (TextUtils.equals(mType, "3")) {
            //装货
            mTitle.setText("装货");

            // Type 3 reopens a loading form with the recorded loading values, including the
            // loading-departure step time.
            mUploadPhotoTextTV.setText("装货凭证：");

            mLeftButton.setText("稍后上传");
            mLeftButton.setVisibility(View.VISIBLE);
            middle.setVisibility(View.VISIBLE);
            if (inFenceRadius) {
                lltLoadTime.setVisibility(View.GONE);
                lltUnloadTime.setVisibility(View.GONE);
            } else {
                lltLoadTime.setVisibility(View.VISIBLE);
                lltUnloadTime.setVisibility(View.GONE);
            }
            // Load time comes from the loading-departure step time, formatted by
            // DateUtils.SwitchCreateTime; on submit it goes through resolveToServerTime like a
            // picked time.
            etLoadTime.setText(DateUtils.SwitchCreateTime(loadingDepartureTime));

            if (waybillDetail.getDriverPricingMode() == 4 && waybillDetail.getProdLogiIsPlatformStmt() != null && waybillDetail.getProdLogiIsPlatformStmt() == 1
                    && waybillDetail.getWheUploadWeightList() != null && waybillDetail.getWheUploadWeightList() == 2) {
                // Net-only reloading shows the recorded loading actual weight as net.
                mNetWeightET.setText(waybillDetail.getLoadingActualWeight() + "");
            } else {
                // All three recorded loading weights are reloaded in the order tare, gross, net;
                // each watcher rewrites net on the way, and the last setText leaves the recorded
                // actual weight in place.
                mCarWeightET.setText(waybillDetail.getLoadingEmptyWeight() == 0 ? "" : waybillDetail.getLoadingEmptyWeight() + "");
                mAllWeightET.setText(waybillDetail.getLoadingGrossWeight() + "");
                mNetWeightET.setText(waybillDetail.getLoadingActualWeight() + "");
            }
        } else if (TextUtils.equals(mType, "4")) {
            //卸货
            mTitle.setText("卸货");

            mUploadPhotoTextTV.setText("卸货凭证：");

            mLeftButton.setVisibility(View.GONE);
            middle.setVisibility(View.GONE);

            if (inFenceRadius) {
                lltLoadTime.setVisibility(View.GONE);
                lltUnloadTime.setVisibility(View.GONE);
            } else {
                lltLoadTime.setVisibility(View.GONE);
                lltUnloadTime.setVisibility(View.VISIBLE);
            }

            // Unload time is prefilled from the unloading-completion step time.
            etUnloadTime.setText(DateUtils.SwitchCreateTime(unloadingCompletionTime));

            if (waybillDetail.getDriverPricingMode() == 4 && waybillDetail.getProdLogiIsPlatformStmt() != null && waybillDetail.getProdLogiIsPlatformStmt() == 1
                    && waybillDetail.getWheUploadWeightList() != null && waybillDetail.getWheUploadWeightList() == 2) {
                // Net-only reopening of an unload shows the recorded unloading actual weight.
                mNetWeightET.setText(waybillDetail.getUnloadingActualWeight() + "");
            } else {
                // Zero recorded unloading weights show as empty fields rather than 0, so the user
                // fills them in.
                mCarWeightET.setText(waybillDetail.getUnloadingEmptyWeight() == 0 ? "" : waybillDetail.getUnloadingEmptyWeight() + "");
                mAllWeightET.setText(waybillDetail.getUnloadingGrossWeight() == 0 ? "" : waybillDetail.getUnloadingGrossWeight() + "");
                mNetWeightET.setText(waybillDetail.getUnloadingActualWeight() == 0 ? "" : waybillDetail.getUnloadingActualWeight() + "");
            }
        } else if (TextUtils.equals(mType, "5")) {
            //装货
            mTitle.setText("装货");

            mUploadPhotoTextTV.setText("装货凭证：");

            // Type 5 relabels the left button but sets neither its visibility nor the middle view,
            // so both keep their earlier state.
            mLeftButton.setText("稍后上传");
            if (inFenceRadius) {
                lltLoadTime.setVisibility(View.GONE);
                lltUnloadTime.setVisibility(View.GONE);
            } else {
                lltLoadTime.setVisibility(View.VISIBLE);
                lltUnloadTime.setVisibility(View.GONE);
            }

            if (waybillDetail.getDriverPricingMode() == 4 && waybillDetail.getProdLogiIsPlatformStmt() != null && waybillDetail.getProdLogiIsPlatformStmt() == 1
                    && waybillDetail.getWheUploadWeightList() != null && waybillDetail.getWheUploadWeightList() == 2) {
                if (mVehicleInfo != null) {
                    mNetWeightET.setText(mVehicleInfo.getVehicleLoad() + "");
                }
            }
        } else if (TextUtils.equals(mType, "6")) {
            //磅单信息
            mTitle.setText("磅单信息");

            // Type 6 shows close on the left and sets no time rows, so those keep their visibility
            // from the layout or an earlier call.
            mLeftButton.setText("关闭");
            mLeftButton.setVisibility(View.VISIBLE);
            middle.setVisibility(View.VISIBLE);

            if (waybillDetail.getDriverPricingMode() == 4 && waybillDetail.getProdLogiIsPlatformStmt() != null && waybillDetail.getProdLogiIsPlatformStmt() == 1
                    && waybillDetail.getWheUploadWeightList() != null && waybillDetail.getWheUploadWeightList() == 2) {
                // Net-only type 6 prefills net from the vehicle load, not from the recorded
                // unloading weight used by type 7.
                if (mVehicleInfo != null) {
                    mNetWeightET.setText(mVehicleInfo.getVehicleLoad() + "");
                }
            } else {

                // Fixed-receipt prefill as in type 2: tare, then gross as vehicle plus fixed
                // receipt weight, then net last so it wins over the value the gross watcher wrote.
                if (waybillDetail.getContractFlagType() != null && waybillDetail.getContractFlagType() == 1) {//是否固定收货标识  0为否  1为是
                    mCarWeightET.setText(waybillDetail.getVehicleWeight() == 0 ? "" : waybillDetail.getVehicleWeight() + "");
                    mAllWeightET.setText((waybillDetail.getVehicleWeight() + waybillDetail.getFixedReceiptWeight()) + "");
                    mNetWeightET.setText(waybillDetail.getFixedReceiptWeight() + "");
                } else {
                    // Otherwise the recorded unloading weights are shown, each blank where it is
                    // zero.
                    mCarWeightET.setText(waybillDetail.getUnloadingEmptyWeight() == 0 ? "" : waybillDetail.getUnloadingEmptyWeight() + "");
                    mAllWeightET.setText(waybillDetail.getUnloadingGrossWeight() == 0 ? "" : waybillDetail.getUnloadingGrossWeight() + "");
                    mNetWeightET.setText(waybillDetail.getUnloadingActualWeight() == 0 ? "" : waybillDetail.getUnloadingActualWeight() + "");
                }
            }
        } else if (TextUtils.equals(mType, "7")) {
            //磅单信息
            mTitle.setText("磅单信息");

            // Type 7 shows close on the left and, outside the fence, the load time row.
            mLeftButton.setText("关闭");
            mLeftButton.setVisibility(View.VISIBLE);
            middle.setVisibility(View.VISIBLE);
            if (inFenceRadius) {
                lltLoadTime.setVisibility(View.GONE);
                lltUnloadTime.setVisibility(View.GONE);
            } else {
                lltLoadTime.setVisibility(View.VISIBLE);
                lltUnloadTime.setVisibility(View.GONE);
            }

            if (waybillDetail.getDriverPricingMode() == 4 && waybillDetail.getProdLogiIsPlatformStmt() != null && waybillDetail.getProdLogiIsPlatformStmt() == 1
                    && waybillDetail.getWheUploadWeightList() != null && waybillDetail.getWheUploadWeightList() == 2) {
                mNetWeightET.setText(waybillDetail.getUnloadingActualWeight() + "");
            } else {
                mCarWeightET.setText(waybillDetail.getUnloadingEmptyWeight() == 0 ? "" : waybillDetail.getUnloadingEmptyWeight() + "");
                mAllWeightET.setText(waybillDetail.getUnloadingGrossWeight() == 0 ? "" : waybillDetail.getUnloadingGrossWeight() + "");
                mNetWeightET.setText(waybillDetail.getUnloadingActualWeight() == 0 ? "" : waybillDetail.getUnloadingActualWeight() + "");
                // Only this branch fills the load time; the net-only branch of type 7 leaves the
                // load time field empty.
                etLoadTime.setText(DateUtils.SwitchCreateTime(arriveLoadPlaceTime));//到货装货地默认开始时间为到货装货地时间
            }
        } else {
            // Any other type gets the vehicle-info title and a close label, with no prefill and no
            // change to rows.
            mTitle.setText("装车信息");

            mLeftButton.setText("关闭");
        }

    }

    /**
     * 根据计价类型设置界面。
     */
    public void setInfoType(WayDetailInfo mInfo) {
        // Stores the waybill in mInfo and sets shift rows, upload label, weight rows, net
        // editability and required marks from the customer and driver pricing modes. It reads
        // mType, so setData must run first. Pricing pairs not listed below leave every row as it
        // was.
        this.mInfo = mInfo;
        // With a null waybill only the shift rows are hidden; onConfirm later returns at once
        // because mInfo is null, so a submission does nothing after the location fix.
        if (mInfo == null) {
            mTaiBanNumberLlt.setVisibility(View.GONE);
            mTaiBanImageLlt.setVisibility(View.GONE);
            return;
        }
        if (this.mInfo.getCustomerPricingMode() == 1 && this.mInfo.getDriverPricingMode() == 1) {
            //客户计费模式：货主部分回单信息--回单计价；司机部分回单信息--回单计价

            mTaiBanNumberLlt.setVisibility(View.GONE);
            mTaiBanImageLlt.setVisibility(View.GONE);
        } else if (this.mInfo.getCustomerPricingMode() == 1 && this.mInfo.getDriverPricingMode() == 4) {
            //客户计费模式：货主部分回单信息--回单计价；司机部分回单信息--过磅单计价
            mTaiBanNumberLlt.setVisibility(View.GONE);
            mTaiBanImageLlt.setVisibility(View.GONE);
            // Net-only mode hides the tare and gross rows, marks net and the photo as required,
            // gives the net frame the input background and switches net from TYPE_NULL to decimal
            // input so it can be typed.
            if (this.mInfo.getProdLogiIsPlatformStmt() != null && this.mInfo.getProdLogiIsPlatformStmt() == 1
                    && this.mInfo.getWheUploadWeightList() != null && this.mInfo.getWheUploadWeightList() == 2) {
                //平台结算金额  司机过磅单计价  只上传净重
                mCarWeightLlt.setVisibility(View.GONE);
                mAllWeightLlt.setVisibility(View.GONE);
                mNetWeightStar.setVisibility(View.VISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);

                mNetWeightFrame.setBackgroundResource(R.drawable.bg_login_input);
                mNetWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                // Required marks change only for types 2, 4, 6 and 7; the loading types keep the
                // marks from the layout or an earlier call.
                if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                    //只有卸货图需要判断卸货重量是否必填
                    if (this.mInfo.getWheUploadWeightList() != null && this.mInfo.getWheUploadWeightList() == 1) {
                        mCarWeightStar.setVisibility(View.VISIBLE);
                        mAllWeightStar.setVisibility(View.VISIBLE);
                        mNetWeightStar.setVisibility(View.VISIBLE);
                        mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                    } else {
                        // With weight list not 1 and the fixed-receipt flag set, every mark is
                        // hidden; with neither, the marks stay as they were.
                        if (this.mInfo.getContractFlagType() != null && this.mInfo.getContractFlagType() == 1) {//是否固定收货标识  0为否  1为是
                            //重量全为非必填
                            mCarWeightStar.setVisibility(View.INVISIBLE);
                            mAllWeightStar.setVisibility(View.INVISIBLE);
                            mNetWeightStar.setVisibility(View.INVISIBLE);
                            mUploadUnloadPhotoStar.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        } else if (this.mInfo.getCustomerPricingMode() == 2 && this.mInfo.getDriverPricingMode() == 1) {
            //客户计费模式：货主部分回单信息--过磅单计价；司机部分回单信息--回单计价
            if (TextUtils.equals(mType, "1") || TextUtils.equals(mType, "1-1") || TextUtils.equals(mType, "3") || TextUtils.equals(mType, "5")) {
                // Shift rows appear only outside loading types 1, 1-1, 3 and 5, matching
                // onConfirm_1, which checks the shift count only for those other types.
                mTaiBanNumberLlt.setVisibility(View.GONE);
                mTaiBanImageLlt.setVisibility(View.GONE);
            } else {
                mTaiBanNumberLlt.setVisibility(View.VISIBLE);
                mTaiBanImageLlt.setVisibility(View.VISIBLE);
            }

            // Types 6 and 7 relabel the upload as a weighing voucher.
            if (TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                mUploadPhotoTextTV.setText("过磅凭证：");
            }
        } else if (this.mInfo.getCustomerPricingMode() == 2 && this.mInfo.getDriverPricingMode() == 4) {
            //客户计费模式：货主部分回单信息--过磅单计价；司机部分回单信息--过磅单计价
            if (this.mInfo.getProdLogiIsPlatformStmt() != null && this.mInfo.getProdLogiIsPlatformStmt() == 1
                    && this.mInfo.getWheUploadWeightList() != null && this.mInfo.getWheUploadWeightList() == 2) {
                //平台结算金额  司机过磅单计价  只上传净重
                mCarWeightLlt.setVisibility(View.GONE);
                mAllWeightLlt.setVisibility(View.GONE);
                mNetWeightStar.setVisibility(View.VISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                mNetWeightFrame.setBackgroundResource(R.drawable.bg_login_input);
                mNetWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                // Outside net-only mode the shift rows follow the same loading-type rule as the
                // customer weigh-note, driver receipt pair.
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

                // Weight list 1 marks all weights and the photo as required; any other value, null
                // included, hides every mark, matching the split onConfirm makes between
                // onConfirm_2_1 and onConfirm_2.
                if (this.mInfo.getWheUploadWeightList() != null && this.mInfo.getWheUploadWeightList() == 1) {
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

        } else if (this.mInfo.getCustomerPricingMode() == 4 && this.mInfo.getDriverPricingMode() == 4) {
            //客户计费模式：货主部分回单信息--第三方平台计价；司机部分回单信息--过磅单计价

            mTaiBanNumberLlt.setVisibility(View.GONE);
            // Third-party customer pricing never shows the shift rows; its validators pass empty
            // shift values to the listener.
            mTaiBanImageLlt.setVisibility(View.GONE);

            if (TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                mUploadPhotoTextTV.setText("过磅凭证：");
            }

            if (this.mInfo.getProdLogiIsPlatformStmt() != null && this.mInfo.getProdLogiIsPlatformStmt() == 1
                    && this.mInfo.getWheUploadWeightList() != null && this.mInfo.getWheUploadWeightList() == 2) {
                //平台结算金额  司机过磅单计价  只上传净重
                mCarWeightLlt.setVisibility(View.GONE);
                mAllWeightLlt.setVisibility(View.GONE);
                mNetWeightStar.setVisibility(View.VISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                mNetWeightFrame.setBackgroundResource(R.drawable.bg_login_input);
                mNetWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                // Weight list 1 shows every required mark, matching onConfirm_3_1; otherwise all
                // marks are hidden, matching onConfirm_3.
                if (this.mInfo.getWheUploadWeightList() != null && this.mInfo.getWheUploadWeightList() == 1) {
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
        } else if (this.mInfo.getCustomerPricingMode() == 4 && this.mInfo.getDriverPricingMode() == 1) {
            //客户计费模式：货主部分回单信息--第三方平台计价；司机部分回单信息--回单计价

            mTaiBanNumberLlt.setVisibility(View.GONE);
            // Third-party customer pricing with driver receipt pricing leaves weight rows and
            // marks untouched, yet onConfirm_normal still demands all three weights and a photo.
            mTaiBanImageLlt.setVisibility(View.GONE);
        } else if (this.mInfo.getCustomerPricingMode() == 3 && this.mInfo.getDriverPricingMode() == 1) {
            //客户计费模式：货主部分回单信息--货主自定义；司机部分回单信息--回单计价
            mTaiBanNumberLlt.setVisibility(View.GONE);
            mTaiBanImageLlt.setVisibility(View.GONE);
        } else if (this.mInfo.getCustomerPricingMode() == 3 && this.mInfo.getDriverPricingMode() == 4) {
            //客户计费模式：货主部分回单信息--货主自定义；司机部分回单信息--过磅单计价

            mTaiBanNumberLlt.setVisibility(View.GONE);
            // Owner-defined customer pricing with driver weigh-note pricing follows the
            // third-party pair: no shift rows, net-only layout when its flags match, otherwise
            // marks by weight list.
            mTaiBanImageLlt.setVisibility(View.GONE);

            if (TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                mUploadPhotoTextTV.setText("过磅凭证：");
            }

            if (this.mInfo.getProdLogiIsPlatformStmt() != null && this.mInfo.getProdLogiIsPlatformStmt() == 1
                    && this.mInfo.getWheUploadWeightList() != null && this.mInfo.getWheUploadWeightList() == 2) {
                //平台结算金额  司机过磅单计价  只上传净重
                mCarWeightLlt.setVisibility(View.GONE);
                mAllWeightLlt.setVisibility(View.GONE);
                mNetWeightStar.setVisibility(View.VISIBLE);
                mUploadUnloadPhotoStar.setVisibility(View.VISIBLE);
                mNetWeightFrame.setBackgroundResource(R.drawable.bg_login_input);
                mNetWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                if (this.mInfo.getWheUploadWeightList() != null && this.mInfo.getWheUploadWeightList() == 1) {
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
        //其他的情况值默认不变。

    }

    /**
     * Must be called before setData for the vehicle-load prefill to apply; the submit cap on net
     * reads it at tap time.
     */
    public void setVehicleInfo(VehicleInfo vehicleInfo) {
        mVehicleInfo = vehicleInfo;
    }

    /**
     * Stores the chosen voucher photo and shows it; the url is what Glide loads, while the path is
     * what the required-photo checks test.
     */
    public void setUploadPhoto(String url, String path) {
        selectedImageUrl = url;
        selectedImagePath = path;

        // The add-picture icon stands in while loading and on failure; with memory and disk caches
        // both skipped, each call fetches the url again.
        Glide.with(mActivity)
                .load(selectedImageUrl)
                .placeholder(R.drawable.icon_add_picture)
                .error(R.drawable.icon_add_picture)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用缓存，显示最新pic
                .into(mUploadPhotoIV);
    }

    /**
     * Routes taps by view id. AppUtils.isFastDoubleClick drops taps it flags as fast repeats,
     * which keeps a double tap on submit from starting two location and fence requests.
     */
    @Override
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.alert_dialog_load_or_unload_info__button_left:
                // The left button only dismisses; in types 1, 3 and 5 it carries the upload-later
                // label but acts the same as close, with no listener call.
                builder.dismiss();
                break;
            case R.id.alert_dialog_load_or_unload_info__button_right:
                // When Config.environmentFlag_ZT is 2, a numeric net above the vehicle load stops
                // submission with a toast naming unloading for types 2, 4, 6 and 7 and loading
                // otherwise. Example: load 31 and net 32.5 is refused. Empty or non-numeric net,
                // or no vehicle, skips this cap. All other checks run only after a location fix,
                // in onConfirm.
                if (Config.environmentFlag_ZT == 2) {
                    String netWeightEt = mNetWeightET.getText().toString();
                    if (!TextUtils.isEmpty(netWeightEt) && StringUtils.isNumValue(netWeightEt) && mVehicleInfo != null && Double.valueOf(netWeightEt) > mVehicleInfo.getVehicleLoad()) {
                        if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                            ToastUtils.showShortToast("卸车净重不能超过车辆核定载质量，请确认");
                        } else {
                            ToastUtils.showShortToast("装车净重不能超过车辆核定载质量，请确认");
                        }
                        return;
                    }
                }
                //获取定位后确认上传
                getLocationInfo();
                break;
            case R.id.alert_dialog_load_or_unload_info__load_time:
                // dateTimeMode tells the shared picker's OK callback which field to fill. The
                // first tap builds and shows the picker through createDialog(5); later taps reset
                // its selection to now and show it again.
                dateTimeMode = 1;
                if (dateDialog == null) {
                    dateDialog = createDialog(5);
                } else {
                    dateDialog.updateSelectedDate(new Date());
                    dateDialog.show();
                }
                break;
            case R.id.alert_dialog_load_or_unload_info__unload_time:
                dateTimeMode = 2;
                if (dateDialog == null) {
                    dateDialog = createDialog(5);
                } else {
                    dateDialog.updateSelectedDate(new Date());
                    dateDialog.show();
                }
                break;
            case R.id.alert_dialog_load_or_unload_info__upload_photo:
                //上传磅单
                if (listener != null) {
                    // Photo picking is up to the listener; setUploadPhoto is the way its result
                    // gets back into this dialog.
                    listener.onUploadPhoto();
                }
                break;
            case R.id.alert_dialog_load_or_unload_info__upload_tai_ban_photo:
                //上传台班图片
                if (listener != null) {
                    // The shift photo is also left to the listener; this code only resets
                    // taiBanImageUrl and taiBanImagePath in clearInfo.
                    listener.onUploadTaiBanPhoto();
                }
                break;
            case R.id.load_or_unload__back_layout:
                // Back row dismisses exactly like the left button.
                builder.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Checks location permission, then asks LocationManager for one fix. On success the longitude
     * and latitude go straight to onConfirm; on failure a two-button dialog shows the failure text
     * and offers to open the system location settings. There is no retry; the user taps submit
     * again.
     */
    private void getLocationInfo() {
        // 检查权限
        if (!PermissionUtils.CheckPermissions(mActivity, needPermissions)) {
            // Without the coarse and fine location permissions only a toast appears; this code
            // does not request them.
            ToastUtils.showShortToast("需要开启定位权限");
            return;
        }
        // A new LocationManager is made for every submission, and onConfirm reads the form fields
        // when its callback arrives.
        LocationManager mLocationManager = new LocationManager(mActivity);
        mLocationManager.getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                // 上传磅单
                onConfirm(info.getLongitude(), info.getLatitude());
            }

            @Override
            public void onFail(String content) {
                // Failure dialog: the left button just closes it, and the right button closes it
                // and starts Settings.ACTION_LOCATION_SOURCE_SETTINGS.
                PublicDialogWithTwoButton mPublicDialog = new PublicDialogWithTwoButton(mActivity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                mPublicDialog.setContent(content, mActivity.getResources().getColor(R.color.common_blue));
                mPublicDialog.showLeftButton("取消",
                        (v) -> mPublicDialog.dismiss(),
                        mActivity.getResources().getColor(R.color.font_grey_wheel));
                mPublicDialog.showRightButton("去打开", (m) -> {
                    // 去打开位置信息
                    mPublicDialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    mActivity.startActivity(intent);
                }, mActivity.getResources().getColor(R.color.common_blue));
                mPublicDialog.show();
            }
        });
    }

    /**
     * 通过司机回单信息--计价、货主回单信息--计价来判断该运单的计价类型，再进行相应的校验并上传
     */
    private void onConfirm(Double dpLongitude, Double dpLatitude) {
        // Picks a validator from the customer and driver pricing modes on mInfo; every pair with
        // driver mode 4 tests net-only mode (platform settlement 1 and weight list 2) first and
        // then uses onConfirm_5. A null mInfo returns silently, and a pair not listed here does
        // nothing, with no toast.
        LogUtil.log(TAG, "确认上传");
        if (mInfo == null) {
            return;
        }
        if (mInfo.getCustomerPricingMode() == 1 && mInfo.getDriverPricingMode() == 1) {
            // 货主回单信息--回单计价、司机回单信息--回单计价
            onConfirm_normal(dpLongitude, dpLatitude);
        } else if (mInfo.getCustomerPricingMode() == 1 && mInfo.getDriverPricingMode() == 4) {
            //货主回单信息--回单计价、司机回单信息--过磅单计价
            if (mInfo.getProdLogiIsPlatformStmt() != null && mInfo.getProdLogiIsPlatformStmt() == 1 && mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 2) {
                //平台结算金额  司机过磅单计价  只上传净重
                onConfirm_5(dpLongitude, dpLatitude);
            } else {
                // Types 2, 4, 6 and 7 with the fixed-receipt flag go to onConfirm_3, where weights
                // may be left empty; every other case needs all three weights and a photo through
                // onConfirm_4.
                if (TextUtils.equals(mType, "2") || TextUtils.equals(mType, "4") || TextUtils.equals(mType, "6") || TextUtils.equals(mType, "7")) {
                    if (mInfo.getContractFlagType() != null && mInfo.getContractFlagType() == 1) {//是否固定收货标识  0为否  1为是
                        //卸货
                        //重量全为非必填
                        onConfirm_3(dpLongitude, dpLatitude);
                    } else {
                        onConfirm_4(dpLongitude, dpLatitude);
                    }
                } else {
                    onConfirm_4(dpLongitude, dpLatitude);
                }
            }
        } else if (mInfo.getCustomerPricingMode() == 2 && mInfo.getDriverPricingMode() == 1) {
            //货主回单信息--过磅单计价、司机回单信息--回单计价
            onConfirm_1(dpLongitude, dpLatitude);
        } else if (mInfo.getCustomerPricingMode() == 2 && mInfo.getDriverPricingMode() == 4) {
            //货主回单信息--过磅单计价、司机回单信息--过磅单计价
            if (mInfo.getProdLogiIsPlatformStmt() != null && mInfo.getProdLogiIsPlatformStmt() == 1 && mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 2) {
                //平台结算金额  司机过磅单计价  只上传净重
                onConfirm_5(dpLongitude, dpLatitude);
            } else {
                // Weight list 1 requires all weights and a photo through onConfirm_2_1; any other
                // value, null included, checks format only through onConfirm_2. Both check the
                // shift count for non-loading types.
                if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {
                    // 重量做非空校验
                    onConfirm_2_1(dpLongitude, dpLatitude);
                } else {
                    //不限制重量必填 只校验格式
                    onConfirm_2(dpLongitude, dpLatitude);
                }
            }
        } else if (mInfo.getCustomerPricingMode() == 4 && mInfo.getDriverPricingMode() == 4) {
            //货主回单信息--第三方平台计价、司机回单信息--过磅单计价
            if (mInfo.getProdLogiIsPlatformStmt() != null && mInfo.getProdLogiIsPlatformStmt() == 1 && mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 2) {
                //平台结算金额  司机过磅单计价  只上传净重
                onConfirm_5(dpLongitude, dpLatitude);
            } else {
                // Same weight-list split for third-party pricing but without a shift count:
                // onConfirm_3_1 requires weights and photo, onConfirm_3 checks format only.
                if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {
                    //重量做非空校验
                    onConfirm_3_1(dpLongitude, dpLatitude);
                } else {
                    //无需校验非空
                    onConfirm_3(dpLongitude, dpLatitude);
                }
            }
        } else if (mInfo.getCustomerPricingMode() == 4 && mInfo.getDriverPricingMode() == 1) {
            //货主回单信息--第三方平台计价、司机回单信息--回单计价
            onConfirm_normal(dpLongitude, dpLatitude);
        } else if (mInfo.getCustomerPricingMode() == 3 && mInfo.getDriverPricingMode() == 1) {
            //货主回单信息--货主自定义、司机回单信息--回单计价
            onConfirm_normal(dpLongitude, dpLatitude);
        } else if (mInfo.getCustomerPricingMode() == 3 && mInfo.getDriverPricingMode() == 4) {
            //货主回单信息--货主自定义、司机回单信息--过磅单计价
            if (mInfo.getProdLogiIsPlatformStmt() != null && mInfo.getProdLogiIsPlatformStmt() == 1 && mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 2) {
                //平台结算金额  司机过磅单计价  只上传净重
                onConfirm_5(dpLongitude, dpLatitude);
            } else {
                // Owner-defined customer pricing uses the same split as third-party pricing.
                if (mInfo.getWheUploadWeightList() != null && mInfo.getWheUploadWeightList() == 1) {
                    onConfirm_3_1(dpLongitude, dpLatitude);
                } else {
                    onConfirm_3(dpLongitude, dpLatitude);
                }
            }
        }
    }

    //重量做非空校验，并校验净重范围与三者关系
    private void onConfirm_normal(Double dpLongitude, Double dpLatitude) {
        // Beyond the rules above, it refuses tare or gross at or below zero, tare above gross, net
        // at or below zero, and a missing photo, before the fence check. Example: tare 15, gross
        // 40, net 25.0 passes; tare 15, gross 40, net 24 fails the sum check; with min 30, net 28
        // fails the range check first.
        LogUtil.log(TAG, "onConfirm_normal");
        // Photo url and path are copied into finals here, so the fence callbacks report the photo
        // chosen at submission even if setUploadPhoto runs while the request is pending.
        final String thisImageUrl = selectedImageUrl;
        final String thisImagePath = selectedImagePath;

        String emptyWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();

        // Times are read from the fields and converted with resolveToServerTime; an empty field
        // stays an empty string, which verifyLoadTimeOrUnloadTime refuses only if its row is
        // visible.
        loadingTime = etLoadTime.getText().toString();
        unloadingTime = etUnloadTime.getText().toString();
        if (!TextUtils.isEmpty(etLoadTime.getText().toString())) {
            loadingTime = resolveToServerTime(loadingTime);
        }
        if (!TextUtils.isEmpty(unloadingTime)) {
            unloadingTime = resolveToServerTime(unloadingTime);
        }

        //判断必填项
        if (TextUtils.isEmpty(emptyWeight)) {
            ToastUtils.showShortToast("请输入皮重");
            return;
        }
        if (!StringUtils.isNumValue(emptyWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
        // StringUtils.isNumValue runs before each Double.valueOf, so parsing only happens on text
        // it accepted; zero and negative values are then refused.
        if (Double.valueOf(emptyWeight) <= 0) {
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

        if (!TextUtils.isEmpty(emptyWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(emptyWeight) > Double.valueOf(allWeight)) {
                ToastUtils.showLongToast("皮重不能大于毛重");
                return;
            }
        }

        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        // The min/max range applies unless the platform-settlement flag is exactly 0, and a null
        // flag also applies it. Either bound may be null and is then skipped. Example: min 30 and
        // net 28 shows the low-weight toast with the bound in it.
        if (mInfo.getProdLogiIsPlatformStmt() == null || mInfo.getProdLogiIsPlatformStmt() != 0) {
            //按净重范围进行校验
            if (mInfo.getMinWeight() != null && Double.valueOf(netWeight) < mInfo.getMinWeight().doubleValue()) {
                ToastUtils.showLongToast("净重重量不能低于" + mInfo.getMinWeight() + "吨,请重新输入");
                return;
            }
            if (mInfo.getMaxWeight() != null && Double.valueOf(netWeight) > mInfo.getMaxWeight().doubleValue()) {
                ToastUtils.showLongToast("净重重量不能超过" + mInfo.getMaxWeight() + "吨,请重新输入");
                return;
            }
        }

        // Runs after the numeric checks because isVerifyThreeWeightPass builds BigDecimals from
        // the raw text and needs all three fields to parse.
        if (!isVerifyThreeWeightPass()) {
            ToastUtils.showShortToast("净重错误，请重新维护毛重、皮重");
            return;
        }

        // The photo check comes after all weight checks, so a weight error is reported before a
        // missing photo.
        if (TextUtils.isEmpty(selectedImagePath)) {
            ToastUtils.showShortToast("请上传图片");
            return;
        }

        ((WaybillDetail_NormalActivity_NewFlow) mActivity).showProgressDialog("");

        // tenantDpId is the loading place for types 1 and 3, the unloading place for 2 and 4, and
        // left out for any other type; coordinates are sent as strings, and a null Double becomes
        // the text null.
        HashMap<String, Object> map = new HashMap<>();
        if (Objects.equals("1", mType) || Objects.equals("3", mType)) {
            //装货
            map.put("tenantDpId", mData.getLoadingPlaceId());
        } else if (Objects.equals("2", mType) || Objects.equals("4", mType)) {
            //卸货
            map.put("tenantDpId", mData.getUnloadingPlaceId());
        }
        map.put("dpLongitude", dpLongitude + "");
        map.put("dpLatitude", dpLatitude + "");
        // POST to mobile/waybill/checkFenceRadius. Success and the fence-radius error both end
        // with the listener getting the values, differing only in time-row handling; any other
        // error goes to the activity's onFail.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkFenceRadius",
                map,
                Object.class, new HttpServiceManager.CallBack<Object>() {

                    @Override
                    public void onResponse(Object response) {
                        // Both callbacks hide the progress dialog shown before the request.
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        // Inside the fence both rows are hidden first, so the time check after
                        // this always passes here and the times are sent as read, possibly empty.
                        inFenceRadius = true;
                        LogUtil.log(TAG, "提交时在装卸点半径范围内");
                        lltLoadTime.setVisibility(View.GONE);
                        lltUnloadTime.setVisibility(View.GONE);
                        //同时上传装卸货时间
                        if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                            return;
                        }
                        if (listener != null) {
                            listener.onConfirmLoadOrUnloadFinish(mType,
                                    thisImageUrl, thisImagePath,
                                    emptyWeight, ocrCarWeight,
                                    allWeight, ocrAllWeight,
                                    netWeight, ocrNetWeight,
                                    "", "", "",
                                    dpLongitude, dpLatitude,
                                    loadingTime, unloadingTime);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        // ERROR_WITHIN_FENCE_RADIUS means outside the fence. Types 3 and 4 reveal
                        // their own row; other types use the waybill task status, 1 or 2 revealing
                        // the load row and 3 or 4 the unload row, any other status leaving rows
                        // unchanged. If the revealed row has no time, the toast stops here and the
                        // user must pick a time and submit again. Other error codes go to the
                        // activity's onFail.
                        if (errorCode == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS) {
                            //5001 不在装卸点半径范围内
                            inFenceRadius = false;
                            LogUtil.log(TAG, "提交时在装卸点半径范围外");
                            //装卸时间显示
                            if (Objects.equals("3", mType)) {
                                lltLoadTime.setVisibility(View.VISIBLE);
                                lltUnloadTime.setVisibility(View.GONE);
                            } else if (Objects.equals("4", mType)) {
                                lltLoadTime.setVisibility(View.GONE);
                                lltUnloadTime.setVisibility(View.VISIBLE);
                            } else {
                                // Task status is read from mData, the waybill given to setData,
                                // not from mInfo.
                                if (mData.getTaskStatus() == 1 || mData.getTaskStatus() == 2) {
                                    lltLoadTime.setVisibility(View.VISIBLE);
                                    lltUnloadTime.setVisibility(View.GONE);
                                } else if (mData.getTaskStatus() == 3 || mData.getTaskStatus() == 4) {
                                    lltLoadTime.setVisibility(View.GONE);
                                    lltUnloadTime.setVisibility(View.VISIBLE);
                                }
                            }
                            if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                                return;
                            }
                            if (listener != null) {
                                listener.onConfirmLoadOrUnloadFinish(mType,
                                        thisImageUrl, thisImagePath,
                                        emptyWeight, ocrCarWeight,
                                        allWeight, ocrAllWeight,
                                        netWeight, ocrNetWeight,
                                        "", "", "",
                                        dpLongitude, dpLatitude,
                                        loadingTime, unloadingTime);
                            }
                        } else {
                            ((WaybillDetail_NormalActivity_NewFlow) mActivity).onFail(errorMsg);
                        }
                    }
                });
    }


    //台班数与重量做非空校验，非装货时需上传过磅凭证
    private void onConfirm_1(Double dpLongitude, Double dpLatitude) {
        // Same weight rules as onConfirm_normal, including the gross = tare + net check but
        // without the min/max range, plus a shift count for non-loading types. The photo is
        // required only outside loading types 1, 1-1, 3 and 5. The shift count and shift photo go
        // to the listener.
        LogUtil.log(TAG, "onConfirm_1");

        // Finals capture the photo at submission so the async callbacks report the same one even
        // if a new photo is chosen meanwhile.
        final String thisImageUrl = selectedImageUrl;
        final String thisImagePath = selectedImagePath;

        // The shift count is trimmed before its checks, while the weights are read untrimmed.
        String taiBanNumber = mTaiBanNumberET.getText().toString().trim();

        String emptyWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();

        loadingTime = etLoadTime.getText().toString();
        unloadingTime = etUnloadTime.getText().toString();
        if (!TextUtils.isEmpty(etLoadTime.getText().toString())) {
            loadingTime = resolveToServerTime(loadingTime);
        }
        if (!TextUtils.isEmpty(unloadingTime)) {
            unloadingTime = resolveToServerTime(unloadingTime);
        }
        //判断必填项 （台班小于0或大于6）
        if (!Objects.equals("1", mType) && !Objects.equals("1-1", mType) && !Objects.equals("3", mType) && !Objects.equals("5", mType)) {
            // For non-loading types an empty, non-numeric, negative or above-6 shift count is
            // refused, and 0 and 6 themselves pass. Example: 6.5 is refused and 2.25 passes.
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

        if (TextUtils.isEmpty(emptyWeight)) {
            ToastUtils.showShortToast("请输入皮重");
            return;
        }
        if (!StringUtils.isNumValue(emptyWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
        if (Double.valueOf(emptyWeight) <= 0) {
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

        if (!TextUtils.isEmpty(emptyWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(emptyWeight) > Double.valueOf(allWeight)) {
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

        // Loading types 1, 1-1, 3 and 5 may submit without a voucher photo here.
        if (!Objects.equals("1", mType) && !Objects.equals("1-1", mType) && !Objects.equals("3", mType) && !Objects.equals("5", mType)) {
            //除装货以外的所有情况都需要上传
            if (TextUtils.isEmpty(selectedImagePath)) {
                ToastUtils.showShortToast("请上传过磅凭证");
                return;
            }
        }

        ((WaybillDetail_NormalActivity_NewFlow) mActivity).showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        if (Objects.equals("1", mType) || Objects.equals("3", mType)) {
            //装货
            map.put("tenantDpId", mData.getLoadingPlaceId());
        } else if (Objects.equals("2", mType) || Objects.equals("4", mType)) {
            //卸货
            map.put("tenantDpId", mData.getUnloadingPlaceId());
        }
        map.put("dpLongitude", dpLongitude + "");
        map.put("dpLatitude", dpLatitude + "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkFenceRadius",
                map,
                Object.class, new HttpServiceManager.CallBack<Object>() {

                    @Override
                    public void onResponse(Object response) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        inFenceRadius = true;
                        // Inside the fence, types 3 and 4 keep their time rows visible, so their
                        // prefilled times are still checked and sent; other types hide both rows
                        // and pass the time check.
                        if (Objects.equals("3", mType) || Objects.equals("4", mType)) {
                            //装卸时间显示
                        } else {
                            lltLoadTime.setVisibility(View.GONE);
                            lltUnloadTime.setVisibility(View.GONE);
                        }
                        //同时上传装卸货时间
                        if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                            return;
                        }
                        if (listener != null) {
                            listener.onConfirmLoadOrUnloadFinish(mType,
                                    thisImageUrl, thisImagePath,
                                    emptyWeight, ocrCarWeight,
                                    allWeight, ocrAllWeight,
                                    netWeight, ocrNetWeight,
                                    taiBanNumber, taiBanImageUrl, taiBanImagePath,
                                    dpLongitude, dpLatitude,
                                    loadingTime, unloadingTime);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        // Outside-fence handling matches onConfirm_normal: reveal the row for the
                        // type or task status, stop if its time is empty, otherwise pass the
                        // values on with the shift data.
                        if (errorCode == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS) {
                            //5001 不在装卸点半径范围内
                            inFenceRadius = false;
                            LogUtil.log(TAG, "提交时在装卸点半径范围外");
                            //装卸时间显示
                            if (Objects.equals("3", mType)) {
                                lltLoadTime.setVisibility(View.VISIBLE);
                                lltUnloadTime.setVisibility(View.GONE);
                            } else if (Objects.equals("4", mType)) {
                                lltLoadTime.setVisibility(View.GONE);
                                lltUnloadTime.setVisibility(View.VISIBLE);
                            } else {
                                if (mData.getTaskStatus() == 1 || mData.getTaskStatus() == 2) {
                                    lltLoadTime.setVisibility(View.VISIBLE);
                                    lltUnloadTime.setVisibility(View.GONE);
                                } else if (mData.getTaskStatus() == 3 || mData.getTaskStatus() == 4) {
                                    lltLoadTime.setVisibility(View.GONE);
                                    lltUnloadTime.setVisibility(View.VISIBLE);
                                }
                            }
                            if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                                return;
                            }
                            if (listener != null) {
                                listener.onConfirmLoadOrUnloadFinish(mType,
                                        thisImageUrl, thisImagePath,
                                        emptyWeight, ocrCarWeight,
                                        allWeight, ocrAllWeight,
                                        netWeight, ocrNetWeight,
                                        taiBanNumber, taiBanImageUrl, taiBanImagePath,
                                        dpLongitude, dpLatitude,
                                        loadingTime, unloadingTime);
                            }
                        } else {
                            ((WaybillDetail_NormalActivity_NewFlow) mActivity).onFail(errorMsg);
                        }
                    }
                });

    }

    //台班数做非空校验，重量只校验格式
    private void onConfirm_2(Double dpLongitude, Double dpLatitude) {
        // Weights may be left empty: each filled weight must be numeric and above zero, and tare
        // must not exceed gross when both are filled. The sum check and the photo are not part of
        // this variant. The shift count rule for non-loading types is the same as in onConfirm_1.
        LogUtil.log(TAG, "onConfirm_2");

        final String thisImageUrl = selectedImageUrl;
        final String thisImagePath = selectedImagePath;

        String taiBanNumber = mTaiBanNumberET.getText().toString().trim();

        String emptyWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();

        loadingTime = etLoadTime.getText().toString();
        unloadingTime = etUnloadTime.getText().toString();
        if (!TextUtils.isEmpty(etLoadTime.getText().toString())) {
            loadingTime = resolveToServerTime(loadingTime);
        }
        if (!TextUtils.isEmpty(unloadingTime)) {
            unloadingTime = resolveToServerTime(unloadingTime);
        }

        //判断必填项 （台班小于0或大于6）
        if (!Objects.equals("1", mType) && !Objects.equals("1-1", mType) && !Objects.equals("3", mType) && !Objects.equals("5", mType)) {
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

        // Each weight check starts with an emptiness test, so all three fields may be blank, and
        // the listener then gets empty strings for them.
        if (!TextUtils.isEmpty(emptyWeight) && !StringUtils.isNumValue(emptyWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
        if (!TextUtils.isEmpty(emptyWeight) && Double.valueOf(emptyWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }

        if (!TextUtils.isEmpty(allWeight) && !StringUtils.isNumValue(allWeight)) {
            ToastUtils.showShortToast("请输入正确的毛重重量");
            return;
        }
        if (!TextUtils.isEmpty(allWeight) && Double.valueOf(allWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的毛重重量");
            return;
        }

        if (!TextUtils.isEmpty(netWeight) && !StringUtils.isNumValue(netWeight)) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        if (!TextUtils.isEmpty(emptyWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(emptyWeight) > Double.valueOf(allWeight)) {
                ToastUtils.showLongToast("皮重不能大于毛重");
                return;
            }
        }
        if (!TextUtils.isEmpty(netWeight) && Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        ((WaybillDetail_NormalActivity_NewFlow) mActivity).showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        if (Objects.equals("1", mType) || Objects.equals("3", mType)) {
            //装货
            map.put("tenantDpId", mData.getLoadingPlaceId());
        } else if (Objects.equals("2", mType) || Objects.equals("4", mType)) {
            //卸货
            map.put("tenantDpId", mData.getUnloadingPlaceId());
        }
        map.put("dpLongitude", dpLongitude + "");
        map.put("dpLatitude", dpLatitude + "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkFenceRadius",
                map,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        inFenceRadius = true;
                        // Inside the fence, types 3 and 4 keep their time rows and other types
                        // hide both, as in onConfirm_1.
                        if (Objects.equals("3", mType) || Objects.equals("4", mType)) {
                            //装卸时间显示
                        } else {
                            lltLoadTime.setVisibility(View.GONE);
                            lltUnloadTime.setVisibility(View.GONE);
                        }
                        //同时上传装卸货时间
                        if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                            return;
                        }
                        if (listener != null) {
                            listener.onConfirmLoadOrUnloadFinish(mType,
                                    thisImageUrl, thisImagePath,
                                    emptyWeight, ocrCarWeight,
                                    allWeight, ocrAllWeight,
                                    netWeight, ocrNetWeight,
                                    taiBanNumber, taiBanImageUrl, taiBanImagePath,
                                    dpLongitude, dpLatitude,
                                    loadingTime, unloadingTime);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        if (errorCode == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS) {
                            //5001 不在装卸点半径范围内
                            inFenceRadius = false;
                            LogUtil.log(TAG, "提交时在装卸点半径范围外");
                            //装卸时间显示
                            if (Objects.equals("3", mType)) {
                                lltLoadTime.setVisibility(View.VISIBLE);
                                lltUnloadTime.setVisibility(View.GONE);
                            } else if (Objects.equals("4", mType)) {
                                lltLoadTime.setVisibility(View.GONE);
                                lltUnloadTime.setVisibility(View.VISIBLE);
                            } else {
                                if (mData.getTaskStatus() == 1 || mData.getTaskStatus() == 2) {
                                    lltLoadTime.setVisibility(View.VISIBLE);
                                    lltUnloadTime.setVisibility(View.GONE);
                                } else if (mData.getTaskStatus() == 3 || mData.getTaskStatus() == 4) {
                                    lltLoadTime.setVisibility(View.GONE);
                                    lltUnloadTime.setVisibility(View.VISIBLE);
                                }
                            }
                            if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                                return;
                            }
                            if (listener != null) {
                                listener.onConfirmLoadOrUnloadFinish(mType,
                                        thisImageUrl, thisImagePath,
                                        emptyWeight, ocrCarWeight,
                                        allWeight, ocrAllWeight,
                                        netWeight, ocrNetWeight,
                                        taiBanNumber, taiBanImageUrl, taiBanImagePath,
                                        dpLongitude, dpLatitude,
                                        loadingTime, unloadingTime);
                            }
                        } else {
                            ((WaybillDetail_NormalActivity_NewFlow) mActivity).onFail(errorMsg);
                        }
                    }
                });

    }

    //台班数与重量做非空校验
    private void onConfirm_2_1(Double dpLongitude, Double dpLatitude) {
        // Weight list 1 variant: all three weights required and above zero, tare not above gross,
        // a photo required for every type, and the shift count checked for non-loading types. The
        // gross = tare + net sum is left to the watchers, which write net as gross minus tare.
        LogUtil.log(TAG, "onConfirm_2_1");

        final String thisImageUrl = selectedImageUrl;
        final String thisImagePath = selectedImagePath;

        String taiBanNumber = mTaiBanNumberET.getText().toString().trim();

        String emptyWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();

        //判断必填项
        loadingTime = etLoadTime.getText().toString();
        unloadingTime = etUnloadTime.getText().toString();
        if (!TextUtils.isEmpty(etLoadTime.getText().toString())) {
            loadingTime = resolveToServerTime(loadingTime);
        }
        if (!TextUtils.isEmpty(unloadingTime)) {
            unloadingTime = resolveToServerTime(unloadingTime);
        }
        if (!Objects.equals("1", mType) && !Objects.equals("1-1", mType) && !Objects.equals("3", mType) && !Objects.equals("5", mType)) {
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

        if (TextUtils.isEmpty(emptyWeight)) {
            ToastUtils.showShortToast("请输入皮重");
            return;
        }
        if (!StringUtils.isNumValue(emptyWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
        if (Double.valueOf(emptyWeight) <= 0) {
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

        if (!TextUtils.isEmpty(emptyWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(emptyWeight) > Double.valueOf(allWeight)) {
                ToastUtils.showLongToast("皮重不能大于毛重");
                return;
            }
        }
        if (Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        // Unlike onConfirm_1, the photo is required for loading types too.
        if (TextUtils.isEmpty(selectedImagePath)) {
            ToastUtils.showShortToast("请上传图片");
            return;
        }
        ((WaybillDetail_NormalActivity_NewFlow) mActivity).showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        if (Objects.equals("1", mType) || Objects.equals("3", mType)) {
            //装货
            map.put("tenantDpId", mData.getLoadingPlaceId());
        } else if (Objects.equals("2", mType) || Objects.equals("4", mType)) {
            //卸货
            map.put("tenantDpId", mData.getUnloadingPlaceId());
        }
        map.put("dpLongitude", dpLongitude + "");
        map.put("dpLatitude", dpLatitude + "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkFenceRadius",
                map,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        inFenceRadius = true;
                        if (Objects.equals("3", mType) || Objects.equals("4", mType)) {
                            //装卸时间显示
                        } else {
                            lltLoadTime.setVisibility(View.GONE);
                            lltUnloadTime.setVisibility(View.GONE);
                        }
                        //同时上传装卸货时间
                        if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                            return;
                        }
                        if (listener != null) {
                            listener.onConfirmLoadOrUnloadFinish(mType,
                                    thisImageUrl, thisImagePath,
                                    emptyWeight, ocrCarWeight,
                                    allWeight, ocrAllWeight,
                                    netWeight, ocrNetWeight,
                                    taiBanNumber, taiBanImageUrl, taiBanImagePath,
                                    dpLongitude, dpLatitude,
                                    loadingTime, unloadingTime);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        if (errorCode == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS) {
                            //5001 不在装卸点半径范围内
                            inFenceRadius = false;
                            LogUtil.log(TAG, "提交时在装卸点半径范围外");
                            //装卸时间显示
                            if (Objects.equals("3", mType)) {
                                lltLoadTime.setVisibility(View.VISIBLE);
                                lltUnloadTime.setVisibility(View.GONE);
                            } else if (Objects.equals("4", mType)) {
                                lltLoadTime.setVisibility(View.GONE);
                                lltUnloadTime.setVisibility(View.VISIBLE);
                            } else {
                                if (mData.getTaskStatus() == 1 || mData.getTaskStatus() == 2) {
                                    lltLoadTime.setVisibility(View.VISIBLE);
                                    lltUnloadTime.setVisibility(View.GONE);
                                } else if (mData.getTaskStatus() == 3 || mData.getTaskStatus() == 4) {
                                    lltLoadTime.setVisibility(View.GONE);
                                    lltUnloadTime.setVisibility(View.VISIBLE);
                                }
                            }
                            if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                                return;
                            }
                            if (listener != null) {
                                listener.onConfirmLoadOrUnloadFinish(mType,
                                        thisImageUrl, thisImagePath,
                                        emptyWeight, ocrCarWeight,
                                        allWeight, ocrAllWeight,
                                        netWeight, ocrNetWeight,
                                        taiBanNumber, taiBanImageUrl, taiBanImagePath,
                                        dpLongitude, dpLatitude,
                                        loadingTime, unloadingTime);
                            }
                        } else {
                            ((WaybillDetail_NormalActivity_NewFlow) mActivity).onFail(errorMsg);
                        }
                    }
                });

    }

    //重量非必填，只校验格式
    private void onConfirm_3(Double dpLongitude, Double dpLatitude) {
        // Format-only checks like onConfirm_2, with no shift count and no photo check; the
        // listener gets empty strings for the three shift arguments.
        LogUtil.log(TAG, "onConfirm_3");

        final String thisImageUrl = selectedImageUrl;
        final String thisImagePath = selectedImagePath;

        String emptyWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();

        //判断必填项
        loadingTime = etLoadTime.getText().toString();
        unloadingTime = etUnloadTime.getText().toString();
        if (!TextUtils.isEmpty(etLoadTime.getText().toString())) {
            loadingTime = resolveToServerTime(loadingTime);
        }
        if (!TextUtils.isEmpty(unloadingTime)) {
            unloadingTime = resolveToServerTime(unloadingTime);
        }

        // A filled weight that is non-numeric or at or below zero is refused; empty weights pass.
        if (!TextUtils.isEmpty(emptyWeight) && !StringUtils.isNumValue(emptyWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
        if (!TextUtils.isEmpty(emptyWeight) && Double.valueOf(emptyWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }

        if (!TextUtils.isEmpty(allWeight) && !StringUtils.isNumValue(allWeight)) {
            ToastUtils.showShortToast("请输入正确的毛重重量");
            return;
        }
        if (!TextUtils.isEmpty(allWeight) && Double.valueOf(allWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的毛重重量");
            return;
        }

        if (!TextUtils.isEmpty(netWeight) && !StringUtils.isNumValue(netWeight)) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        if (!TextUtils.isEmpty(emptyWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(emptyWeight) > Double.valueOf(allWeight)) {
                ToastUtils.showLongToast("皮重不能大于毛重");
                return;
            }
        }
        if (!TextUtils.isEmpty(netWeight) && Double.valueOf(netWeight) <= 0) {
            ToastUtils.showShortToast("请输入正确的净重重量");
            return;
        }

        ((WaybillDetail_NormalActivity_NewFlow) mActivity).showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        if (Objects.equals("1", mType) || Objects.equals("3", mType)) {
            //装货
            map.put("tenantDpId", mData.getLoadingPlaceId());
        } else if (Objects.equals("2", mType) || Objects.equals("4", mType)) {
            //卸货
            map.put("tenantDpId", mData.getUnloadingPlaceId());
        }
        map.put("dpLongitude", dpLongitude + "");
        map.put("dpLatitude", dpLatitude + "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkFenceRadius",
                map,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        inFenceRadius = true;
                        if (Objects.equals("3", mType) || Objects.equals("4", mType)) {
                            //装卸时间显示
                        } else {
                            lltLoadTime.setVisibility(View.GONE);
                            lltUnloadTime.setVisibility(View.GONE);
                        }
                        //同时上传装卸货时间
                        if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                            return;
                        }
                        if (listener != null) {
                            listener.onConfirmLoadOrUnloadFinish(mType,
                                    thisImageUrl, thisImagePath,
                                    emptyWeight, ocrCarWeight,
                                    allWeight, ocrAllWeight,
                                    netWeight, ocrNetWeight,
                                    "", "", "",
                                    dpLongitude, dpLatitude,
                                    loadingTime, unloadingTime);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        if (errorCode == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS) {
                            //5001 不在装卸点半径范围内
                            inFenceRadius = false;
                            LogUtil.log(TAG, "提交时在装卸点半径范围外");
                            //装卸时间显示
                            if (Objects.equals("3", mType)) {
                                lltLoadTime.setVisibility(View.VISIBLE);
                                lltUnloadTime.setVisibility(View.GONE);
                            } else if (Objects.equals("4", mType)) {
                                lltLoadTime.setVisibility(View.GONE);
                                lltUnloadTime.setVisibility(View.VISIBLE);
                            } else {
                                if (mData.getTaskStatus() == 1 || mData.getTaskStatus() == 2) {
                                    lltLoadTime.setVisibility(View.VISIBLE);
                                    lltUnloadTime.setVisibility(View.GONE);
                                } else if (mData.getTaskStatus() == 3 || mData.getTaskStatus() == 4) {
                                    lltLoadTime.setVisibility(View.GONE);
                                    lltUnloadTime.setVisibility(View.VISIBLE);
                                }
                            }
                            if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                                return;
                            }
                            if (listener != null) {
                                listener.onConfirmLoadOrUnloadFinish(mType,
                                        thisImageUrl, thisImagePath,
                                        emptyWeight, ocrCarWeight,
                                        allWeight, ocrAllWeight,
                                        netWeight, ocrNetWeight,
                                        "", "", "",
                                        dpLongitude, dpLatitude,
                                        loadingTime, unloadingTime);
                            }
                        } else {
                            ((WaybillDetail_NormalActivity_NewFlow) mActivity).onFail(errorMsg);
                        }
                    }
                });

    }

    //重量做非空校验
    private void onConfirm_3_1(Double dpLongitude, Double dpLatitude) {
        // Requires all three weights above zero, tare not above gross, and a photo, with no shift
        // count; the listener gets empty shift values.
        LogUtil.log(TAG, "onConfirm_3_1");

        final String thisImageUrl = selectedImageUrl;
        final String thisImagePath = selectedImagePath;

        String emptyWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();

        //判断必填项
        loadingTime = etLoadTime.getText().toString();
        unloadingTime = etUnloadTime.getText().toString();
        if (!TextUtils.isEmpty(etLoadTime.getText().toString())) {
            loadingTime = resolveToServerTime(loadingTime);
        }
        if (!TextUtils.isEmpty(unloadingTime)) {
            unloadingTime = resolveToServerTime(unloadingTime);
        }
        if (TextUtils.isEmpty(emptyWeight)) {
            ToastUtils.showShortToast("请输入皮重");
            return;
        }
        if (!StringUtils.isNumValue(emptyWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
        if (Double.valueOf(emptyWeight) <= 0) {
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

        if (!TextUtils.isEmpty(emptyWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(emptyWeight) > Double.valueOf(allWeight)) {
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

        ((WaybillDetail_NormalActivity_NewFlow) mActivity).showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        if (Objects.equals("1", mType) || Objects.equals("3", mType)) {
            //装货
            map.put("tenantDpId", mData.getLoadingPlaceId());
        } else if (Objects.equals("2", mType) || Objects.equals("4", mType)) {
            //卸货
            map.put("tenantDpId", mData.getUnloadingPlaceId());
        }
        map.put("dpLongitude", dpLongitude + "");
        map.put("dpLatitude", dpLatitude + "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkFenceRadius",
                map,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        inFenceRadius = true;
                        if (Objects.equals("3", mType) || Objects.equals("4", mType)) {
                            //装卸时间显示
                        } else {
                            lltLoadTime.setVisibility(View.GONE);
                            lltUnloadTime.setVisibility(View.GONE);
                        }
                        //同时上传装卸货时间
                        if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                            return;
                        }
                        if (listener != null) {
                            listener.onConfirmLoadOrUnloadFinish(mType,
                                    thisImageUrl, thisImagePath,
                                    emptyWeight, ocrCarWeight,
                                    allWeight, ocrAllWeight,
                                    netWeight, ocrNetWeight,
                                    "", "", "",
                                    dpLongitude, dpLatitude,
                                    loadingTime, unloadingTime);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        if (errorCode == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS) {
                            //5001 不在装卸点半径范围内
                            inFenceRadius = false;
                            LogUtil.log(TAG, "提交时在装卸点半径范围外");
                            //装卸时间显示
                            if (Objects.equals("3", mType)) {
                                lltLoadTime.setVisibility(View.VISIBLE);
                                lltUnloadTime.setVisibility(View.GONE);
                            } else if (Objects.equals("4", mType)) {
                                lltLoadTime.setVisibility(View.GONE);
                                lltUnloadTime.setVisibility(View.VISIBLE);
                            } else {
                                if (mData.getTaskStatus() == 1 || mData.getTaskStatus() == 2) {
                                    lltLoadTime.setVisibility(View.VISIBLE);
                                    lltUnloadTime.setVisibility(View.GONE);
                                } else if (mData.getTaskStatus() == 3 || mData.getTaskStatus() == 4) {
                                    lltLoadTime.setVisibility(View.GONE);
                                    lltUnloadTime.setVisibility(View.VISIBLE);
                                }
                            }
                            if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                                return;
                            }
                            if (listener != null) {
                                listener.onConfirmLoadOrUnloadFinish(mType,
                                        thisImageUrl, thisImagePath,
                                        emptyWeight, ocrCarWeight,
                                        allWeight, ocrAllWeight,
                                        netWeight, ocrNetWeight,
                                        "", "", "",
                                        dpLongitude, dpLatitude,
                                        loadingTime, unloadingTime);
                            }
                        } else {
                            ((WaybillDetail_NormalActivity_NewFlow) mActivity).onFail(errorMsg);
                        }
                    }
                });

    }

    //重量做非空校验
    private void onConfirm_4(Double dpLongitude, Double dpLatitude) {
        // Same checks and callback as onConfirm_3_1; onConfirm sends customer receipt pricing with
        // driver weigh-note pricing here when the fixed-receipt case for types 2, 4, 6 and 7 does
        // not apply.
        LogUtil.log(TAG, "onConfirm_4");

        final String thisImageUrl = selectedImageUrl;
        final String thisImagePath = selectedImagePath;

        String emptyWeight = mCarWeightET.getText().toString();
        String allWeight = mAllWeightET.getText().toString();
        String netWeight = mNetWeightET.getText().toString();

        //判断必填项
        loadingTime = etLoadTime.getText().toString();
        unloadingTime = etUnloadTime.getText().toString();
        if (!TextUtils.isEmpty(etLoadTime.getText().toString())) {
            loadingTime = resolveToServerTime(loadingTime);
        }
        if (!TextUtils.isEmpty(unloadingTime)) {
            unloadingTime = resolveToServerTime(unloadingTime);
        }
        if (TextUtils.isEmpty(emptyWeight)) {
            ToastUtils.showShortToast("请输入皮重");
            return;
        }
        if (!StringUtils.isNumValue(emptyWeight)) {
            ToastUtils.showShortToast("请输入正确的皮重重量");
            return;
        }
        if (Double.valueOf(emptyWeight) <= 0) {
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

        if (!TextUtils.isEmpty(emptyWeight) && !TextUtils.isEmpty(allWeight)) {
            if (Double.valueOf(emptyWeight) > Double.valueOf(allWeight)) {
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

        ((WaybillDetail_NormalActivity_NewFlow) mActivity).showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        if (Objects.equals("1", mType) || Objects.equals("3", mType)) {
            //装货
            map.put("tenantDpId", mData.getLoadingPlaceId());
        } else if (Objects.equals("2", mType) || Objects.equals("4", mType)) {
            //卸货
            map.put("tenantDpId", mData.getUnloadingPlaceId());
        }
        map.put("dpLongitude", dpLongitude + "");
        map.put("dpLatitude", dpLatitude + "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkFenceRadius",
                map,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        inFenceRadius = true;
                        if (Objects.equals("3", mType) || Objects.equals("4", mType)) {
                            //装卸时间显示
                        } else {
                            lltLoadTime.setVisibility(View.GONE);
                            lltUnloadTime.setVisibility(View.GONE);
                        }
                        //同时上传装卸货时间
                        if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                            return;
                        }
                        if (listener != null) {
                            listener.onConfirmLoadOrUnloadFinish(mType,
                                    thisImageUrl, thisImagePath,
                                    emptyWeight, ocrCarWeight,
                                    allWeight, ocrAllWeight,
                                    netWeight, ocrNetWeight,
                                    "", "", "",
                                    dpLongitude, dpLatitude,
                                    loadingTime, unloadingTime);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        if (errorCode == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS) {
                            //5001 不在装卸点半径范围内
                            inFenceRadius = false;
                            LogUtil.log(TAG, "提交时在装卸点半径范围外");
                            //装卸时间显示
                            if (Objects.equals("3", mType)) {
                                lltLoadTime.setVisibility(View.VISIBLE);
                                lltUnloadTime.setVisibility(View.GONE);
                            } else if (Objects.equals("4", mType)) {
                                lltLoadTime.setVisibility(View.GONE);
                                lltUnloadTime.setVisibility(View.VISIBLE);
                            } else {
                                if (mData.getTaskStatus() == 1 || mData.getTaskStatus() == 2) {
                                    lltLoadTime.setVisibility(View.VISIBLE);
                                    lltUnloadTime.setVisibility(View.GONE);
                                } else if (mData.getTaskStatus() == 3 || mData.getTaskStatus() == 4) {
                                    lltLoadTime.setVisibility(View.GONE);
                                    lltUnloadTime.setVisibility(View.VISIBLE);
                                }
                            }
                            if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                                return;
                            }
                            if (listener != null) {
                                listener.onConfirmLoadOrUnloadFinish(mType,
                                        thisImageUrl, thisImagePath,
                                        emptyWeight, ocrCarWeight,
                                        allWeight, ocrAllWeight,
                                        netWeight, ocrNetWeight,
                                        "", "", "",
                                        dpLongitude, dpLatitude,
                                        loadingTime, unloadingTime);
                            }
                        } else {
                            ((WaybillDetail_NormalActivity_NewFlow) mActivity).onFail(errorMsg);
                        }
                    }
                });

    }

    //平台结算金额、司机过磅单计价：只校验净重和图片
    private void onConfirm_5(Double dpLongitude, Double dpLatitude) {
        // Net-only submission: only net and the photo are checked, and the fence check and
        // time-row handling match the other variants.
        LogUtil.log(TAG, "onConfirm_5");

        final String thisImageUrl = selectedImageUrl;
        final String thisImagePath = selectedImagePath;

        String netWeight = mNetWeightET.getText().toString();

        //判断必填项
        loadingTime = etLoadTime.getText().toString();
        unloadingTime = etUnloadTime.getText().toString();
        if (!TextUtils.isEmpty(etLoadTime.getText().toString())) {
            loadingTime = resolveToServerTime(loadingTime);
        }
        if (!TextUtils.isEmpty(unloadingTime)) {
            unloadingTime = resolveToServerTime(unloadingTime);
        }

        // Net is checked for presence and number form only; the tare and gross rows are hidden in
        // this mode and are not read.
        if (TextUtils.isEmpty(netWeight)) {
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

        ((WaybillDetail_NormalActivity_NewFlow) mActivity).showProgressDialog("");

        HashMap<String, Object> map = new HashMap<>();
        if (Objects.equals("1", mType) || Objects.equals("3", mType)) {
            //装货
            map.put("tenantDpId", mData.getLoadingPlaceId());
        } else if (Objects.equals("2", mType) || Objects.equals("4", mType)) {
            //卸货
            map.put("tenantDpId", mData.getUnloadingPlaceId());
        }
        map.put("dpLongitude", dpLongitude + "");
        map.put("dpLatitude", dpLatitude + "");
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/checkFenceRadius",
                map,
                Object.class, new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        inFenceRadius = true;
                        if (Objects.equals("3", mType) || Objects.equals("4", mType)) {
                            //装卸时间显示
                        } else {
                            lltLoadTime.setVisibility(View.GONE);
                            lltUnloadTime.setVisibility(View.GONE);
                        }
                        //同时上传装卸货时间
                        if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                            return;
                        }
                        if (listener != null) {
                            // Only net, the photo, the coordinates and the times are filled; every
                            // tare, gross, OCR and shift argument is an empty string.
                            listener.onConfirmLoadOrUnloadFinish(mType,
                                    thisImageUrl, thisImagePath,
                                    "", "",
                                    "", "",
                                    netWeight, "",
                                    "", "", "",
                                    dpLongitude, dpLatitude,
                                    loadingTime, unloadingTime);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if ((WaybillDetail_NormalActivity_NewFlow) mActivity == null) {
                            return;
                        }
                        ((WaybillDetail_NormalActivity_NewFlow) mActivity).hideProgressDialog();
                        if (errorCode == ErrorCodes.ERROR_WITHIN_FENCE_RADIUS) {
                            //5001 不在装卸点半径范围内
                            inFenceRadius = false;
                            LogUtil.log(TAG, "提交时在装卸点半径范围外");
                            //装卸时间显示
                            if (Objects.equals("3", mType)) {
                                lltLoadTime.setVisibility(View.VISIBLE);
                                lltUnloadTime.setVisibility(View.GONE);
                            } else if (Objects.equals("4", mType)) {
                                lltLoadTime.setVisibility(View.GONE);
                                lltUnloadTime.setVisibility(View.VISIBLE);
                            } else {
                                if (mData.getTaskStatus() == 1 || mData.getTaskStatus() == 2) {
                                    lltLoadTime.setVisibility(View.VISIBLE);
                                    lltUnloadTime.setVisibility(View.GONE);
                                } else if (mData.getTaskStatus() == 3 || mData.getTaskStatus() == 4) {
                                    lltLoadTime.setVisibility(View.GONE);
                                    lltUnloadTime.setVisibility(View.VISIBLE);
                                }
                            }
                            if (!verifyLoadTimeOrUnloadTime(loadingTime, unloadingTime)) {
                                return;
                            }
                            if (listener != null) {
                                listener.onConfirmLoadOrUnloadFinish(mType,
                                        thisImageUrl, thisImagePath,
                                        "", "",
                                        "", "",
                                        netWeight, "",
                                        "", "", "",
                                        dpLongitude, dpLatitude,
                                        loadingTime, unloadingTime);
                            }
                        } else {
                            ((WaybillDetail_NormalActivity_NewFlow) mActivity).onFail(errorMsg);
                        }
                    }
                });

    }

    /**
     * Resets inputs and OCR state for a new waybill: weights emptied with tare and gross set to
     * decimal input, OCR values and texts emptied with the OCR row hidden and the blue hint
     * restored, photo selections and shift count cleared, and both time fields emptied. Row
     * visibility and required marks are left to setData and setInfoType.
     */
    private void clearInfo() {

        mCarWeightET.setText("");
        mCarWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mAllWeightET.setText("");
        mAllWeightET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Net's input type is left as it is, so net keeps TYPE_NULL or the decimal input
        // setInfoType set earlier.
        mNetWeightET.setText("");

        ocrCarWeight = "";
        ocrAllWeight = "";
        ocrNetWeight = "";
        mOcrCarWeightTV.setText("");
        mOcrAllWeightTV.setText("");
        mOcrNetWeightTV.setText("");
        mOcrTips.setText(mOcrTips.getResources().getString(R.string.upload_load_or_unload_tips));
        mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_blue));
        // INVISIBLE keeps the row's space; with it hidden, the net watcher sets the plain confirm
        // label on the next net change.
        mOcrWeightLlt.setVisibility(View.INVISIBLE);

        selectedImageUrl = "";
        selectedImagePath = "";

        taiBanImagePath = "";
        taiBanImageUrl = "";
        mTaiBanNumberET.setText("");
        // The voucher view is emptied while the shift photo view gets its add-picture icon back.
        mUploadPhotoIV.setImageDrawable(null);
        mUploadTaiBanIV.setImageResource(R.drawable.icon_add_picture);
        etLoadTime.setText("");
        etUnloadTime.setText("");
    }

    /**
     * True when gross equals tare plus net as decimals. BigDecimal.compareTo ignores scale, so
     * tare 15, net 25.0 and gross 40 pass, whereas equals would not. All three texts must already
     * be numeric: the BigDecimal constructor throws on empty text, so callers run it only after
     * their required-weight checks.
     */
    private boolean isVerifyThreeWeightPass() {
        BigDecimal mCarWeight = new BigDecimal(mCarWeightET.getText().toString());
        BigDecimal mNetWeight = new BigDecimal(mNetWeightET.getText().toString());
        BigDecimal mAllWeight = new BigDecimal(mAllWeightET.getText().toString());

        BigDecimal sum = mCarWeight.add(mNetWeight);
        if (mAllWeight.compareTo(sum) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Recomputes net as gross minus tare after each tare edit, treating an empty tare as 0; with
     * gross empty, net is cleared, and text that BigDecimal cannot parse also clears net. Example:
     * gross 49.5 and tare 15.2 give 34.3, and gross 40 and tare 15 give 25.0, because net is
     * written from doubleValue.
     */
    private TextWatcher mCarWeightTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String carWeight = editable.toString();
            if (TextUtils.isEmpty(mAllWeightET.getText().toString())) {
                mNetWeightET.setText("");
            } else {
                if (TextUtils.isEmpty(carWeight)) {
                    carWeight = "0";
                } else {
                    // Reads the field again, which holds the same text as the editable.
                    carWeight = mCarWeightET.getText().toString();
                }
                try {
                    BigDecimal mAllWeight = new BigDecimal(mAllWeightET.getText().toString());
                    BigDecimal carWeightBigDecimal = new BigDecimal(carWeight);
                    BigDecimal mNetWeight = mAllWeight.subtract(carWeightBigDecimal);
                    // Writing net fires the net watcher, which refreshes the OCR colours and the
                    // right button label.
                    mNetWeightET.setText(mNetWeight.doubleValue() + "");
                } catch (Exception e) {
                    mNetWeightET.setText("");
                }
            }
        }
    };

    /**
     * Same computation started from gross: empty gross clears net and empty tare counts as 0.
     * Example: tare empty and gross 47 give 47.0. A negative result, such as tare 50 and gross 40,
     * is written as -10.0 and then refused by validators that need net above zero.
     */
    private TextWatcher mAllWeightTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable.toString())) {
                mNetWeightET.setText("");
            } else {
                String carWeight = mCarWeightET.getText().toString();
                if (TextUtils.isEmpty(carWeight)) {
                    carWeight = "0";
                } else {
                    carWeight = mCarWeightET.getText().toString();
                }
                try {
                    BigDecimal mAllWeight = new BigDecimal(mAllWeightET.getText().toString());
                    BigDecimal carWeightBigDecimal = new BigDecimal(carWeight);
                    BigDecimal mNetWeight = mAllWeight.subtract(carWeightBigDecimal);
                    mNetWeightET.setText(mNetWeight.doubleValue() + "");
                } catch (Exception e) {
                    mNetWeightET.setText("");
                }
            }
        }
    };

    /**
     * Each net change, including those the other two watchers make, refreshes the OCR highlights
     * and the right button label.
     */
    private TextWatcher mNetWeightTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            setOcrWeightChangeView();
            setButtonChangeView();
        }
    };

    /**
     * Replaces any earlier listener; the dialog keeps only one.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks. Inside this class the simple name OnClickListener means this nested
     * interface, while the class implements View.OnClickListener by its qualified name.
     */
    public interface OnClickListener {
        void onUploadPhoto();

        void onUploadTaiBanPhoto();

        void onLoadFinishNoPic();

        /**
         * Receives the type, the photo, the typed and OCR weights as text, the shift count and
         * shift photo, the coordinates used for the fence check and the converted times. Arguments
         * a validator does not handle arrive as empty strings, not null.
         */
        void onConfirmLoadOrUnloadFinish(String mType, String thisImageUrl, String thisImagePath,
                                         String emptyWeight, String ocrCarWeight,
                                         String allWeight, String ocrAllWeight,
                                         String netWeight, String ocrNetWeight,
                                         String finalTaiBanNumber, String finaltaiBanImageUrl, String finaltaiBanImagePath,
                                         Double dpLongitude, Double dpLatitude,
                                         String loadingTime, String unloadingTime);
    }

    /**
     * Applies an OCR result for the voucher. If gross is still empty the note's unloading tare,
     * gross and actual weights are copied into the inputs; otherwise the typed values stay and the
     * tip and button report whether tare and net match the note.
     */
    public void setWeightNoteData(WeightNoteInfo weightNoteInfo) {
        // A null result shows the red failure tip, resets the button to confirm and hides the OCR
        // row; ocrCarWeight and the other OCR fields keep their previous values.
        if (weightNoteInfo == null) {
            mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_fail));
            mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));
            mRightButton.setText("确定上传");
            mOcrWeightLlt.setVisibility(View.INVISIBLE);
            return;
        }
        // The row is made visible before any setText below, so the net watcher compares against
        // the new OCR values instead of skipping.
        mOcrWeightLlt.setVisibility(View.VISIBLE);
        ocrCarWeight = weightNoteInfo.getUnloadingEmptyWeight() + "";
        ocrAllWeight = weightNoteInfo.getUnloadingGrossWeight() + "";
        ocrNetWeight = weightNoteInfo.getUnloadingActualWeight() + "";
        mOcrCarWeightTV.setText(ocrCarWeight);
        mOcrAllWeightTV.setText(ocrAllWeight);
        mOcrNetWeightTV.setText(ocrNetWeight);

        // With gross empty, tare, gross and net are filled in that order. The gross setText makes
        // the watcher write gross minus tare into net, and the last setText replaces it with the
        // OCR net; the watchers then recolour the values and set the button label from a three-way
        // comparison.
        if (TextUtils.isEmpty(mAllWeightET.getText().toString().trim())) {
            mOcrCarWeightTV.setTextColor(mOcrCarWeightTV.getResources().getColor(R.color.black_dan));
            mOcrCarWeightUnitTV.setTextColor(mOcrCarWeightUnitTV.getResources().getColor(R.color.black_dan));
            mCarWeightET.setText(weightNoteInfo.getUnloadingEmptyWeight() + "");//ocr
            mOcrAllWeightTV.setTextColor(mOcrAllWeightTV.getResources().getColor(R.color.black_dan));
            mOcrAllWeightUnitTV.setTextColor(mOcrAllWeightUnitTV.getResources().getColor(R.color.black_dan));
            mAllWeightET.setText(weightNoteInfo.getUnloadingGrossWeight() + "");
            mOcrNetWeightTV.setTextColor(mOcrNetWeightTV.getResources().getColor(R.color.black_dan));
            mOcrNetWeightUnitTV.setTextColor(mOcrNetWeightUnitTV.getResources().getColor(R.color.black_dan));
            mNetWeightET.setText(weightNoteInfo.getUnloadingActualWeight() + "");
        } else {
            // With typed values present, only tare and net are compared here as trimmed text
            // against String.valueOf of the note weights, and gross is left out. Being a text
            // comparison, equal numbers written differently, such as 15 and 15.00, count as a
            // difference.
            String carWeight = mCarWeightET.getText().toString().trim();
            String netWeight = mNetWeightET.getText().toString().trim();
            setOcrWeightChangeView();
            if (TextUtils.isEmpty(carWeight) || TextUtils.isEmpty(netWeight)) {
                mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_difference));
                mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));
                mRightButton.setText("以手动填写为准");
            } else {
                if (TextUtils.equals(carWeight, String.valueOf(weightNoteInfo.getUnloadingEmptyWeight()))
                        && TextUtils.equals(netWeight, String.valueOf(weightNoteInfo.getUnloadingActualWeight()))) {
                    mOcrTips.setText(mOcrTips.getResources().getString(R.string.upload_load_or_unload_tips));
                    mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_blue));
                    mRightButton.setText("确定上传");
                } else {
                    mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_difference));
                    mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));
                    mRightButton.setText("以手动填写为准");

                }
            }

        }
    }

    /**
     * Colours each OCR weight and its unit red when its text differs from the trimmed input and
     * dark when it matches, and does nothing while the OCR row is hidden. Text comparison means 25
     * and 25.0 count as different.
     */
    private void setOcrWeightChangeView() {
        if (mOcrWeightLlt.getVisibility() != View.VISIBLE) {
            return;
        }
        //ocr识别的重量与填写的不一致时标红
        if (!TextUtils.equals(mOcrCarWeightTV.getText().toString(), mCarWeightET.getText().toString().trim())) {
            mOcrCarWeightTV.setTextColor(mOcrCarWeightTV.getResources().getColor(R.color.font_red));
            mOcrCarWeightUnitTV.setTextColor(mOcrCarWeightUnitTV.getResources().getColor(R.color.font_red));
        } else {
            mOcrCarWeightTV.setTextColor(mOcrCarWeightTV.getResources().getColor(R.color.black_dan));
            mOcrCarWeightUnitTV.setTextColor(mOcrCarWeightUnitTV.getResources().getColor(R.color.black_dan));
        }
        if (!TextUtils.equals(mOcrAllWeightTV.getText().toString(), mAllWeightET.getText().toString().trim())) {
            mOcrAllWeightTV.setTextColor(mOcrAllWeightTV.getResources().getColor(R.color.font_red));
            mOcrAllWeightUnitTV.setTextColor(mOcrAllWeightUnitTV.getResources().getColor(R.color.font_red));
        } else {
            mOcrAllWeightTV.setTextColor(mOcrAllWeightTV.getResources().getColor(R.color.black_dan));
            mOcrAllWeightUnitTV.setTextColor(mOcrAllWeightUnitTV.getResources().getColor(R.color.black_dan));
        }
        if (!TextUtils.equals(mOcrNetWeightTV.getText().toString(), mNetWeightET.getText().toString().trim())) {
            mOcrNetWeightTV.setTextColor(mOcrNetWeightTV.getResources().getColor(R.color.font_red));
            mOcrNetWeightUnitTV.setTextColor(mOcrNetWeightUnitTV.getResources().getColor(R.color.font_red));
        } else {
            mOcrNetWeightTV.setTextColor(mOcrNetWeightTV.getResources().getColor(R.color.black_dan));
            mOcrNetWeightUnitTV.setTextColor(mOcrNetWeightUnitTV.getResources().getColor(R.color.black_dan));
        }
    }

    /**
     * Sets the tip and right button label from the OCR comparison: all three texts equal gives the
     * blue hint and confirm label, any difference gives the red difference tip and the
     * use-manual-values label. Only the text changes; onClick treats the right button the same
     * either way.
     */
    private void setButtonChangeView() {
        // With no visible OCR row the label goes back to confirm and the tip is left as it is.
        if (mOcrWeightLlt.getVisibility() != View.VISIBLE) {
            mRightButton.setText("确定上传");
            return;
        }
        String ocrCarWeightStr = mOcrCarWeightTV.getText().toString();
        String carWeightStr = mCarWeightET.getText().toString().trim();
        String ocrAllWeightStr = mOcrAllWeightTV.getText().toString();
        String allWeightStr = mAllWeightET.getText().toString().trim();
        String ocrNetWeightStr = mOcrNetWeightTV.getText().toString();
        String netWeightStr = mNetWeightET.getText().toString().trim();

        //三项重量都与ocr识别结果一致时才按确定上传处理
        if (TextUtils.equals(ocrCarWeightStr, carWeightStr)
                && TextUtils.equals(ocrAllWeightStr, allWeightStr)
                && TextUtils.equals(ocrNetWeightStr, netWeightStr)) {
            mOcrTips.setText(mOcrTips.getResources().getString(R.string.upload_load_or_unload_tips));
            mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_blue));
            mRightButton.setText("确定上传");
        } else {
            mOcrTips.setText(mOcrTips.getResources().getString(R.string.load_or_unload_ocr_difference));
            mOcrTips.setTextColor(mOcrTips.getResources().getColor(R.color.font_red));
            mRightButton.setText("以手动填写为准");
        }
    }

    /**
     * Must be called before setData to affect the first time-row layout; later fence responses
     * overwrite it.
     */
    public void setInFenceRadius(boolean inFenceRadius) {
        this.inFenceRadius = inFenceRadius;
    }

    /**
     * 校验装卸时间是否合法
     */
    private boolean verifyLoadTimeOrUnloadTime(String loadingTime, String unloadingTime) {
        // Demands a time only for a visible row, so a hidden row passes with an empty time. The
        // fence callbacks set row visibility just before calling it, which makes it the gate that
        // reveals a row and stops the first outside-fence submission until a time is picked.
        if (lltLoadTime.getVisibility() == View.VISIBLE && TextUtils.isEmpty(loadingTime)) {
            ToastUtils.showShortToast("请输入装货时间");
            return false;
        }
        if (lltUnloadTime.getVisibility() == View.VISIBLE && TextUtils.isEmpty(unloadingTime)) {
            ToastUtils.showShortToast("请输入卸货时间");
            return false;
        }
        return true;
    }

    /**
     * Builds, shows and returns the date-time wheel picker, or returns null after a toast if the
     * library throws. Type 1 to 4 maps to UI modes 0 to 3 and anything else, including the 5 that
     * onClick passes, maps to mode 4. OK writes the picked date into the field chosen by
     * dateTimeMode.
     */
    private DateTimeWheelDialog createDialog(int type) {
        try {
            // The lower bound is a fixed calendar day at 00:00; seconds and milliseconds carry
            // over from now because only these fields are set.
            Calendar calendarMIN = Calendar.getInstance();
            calendarMIN.set(Calendar.YEAR, 2020);
            calendarMIN.set(Calendar.MONTH, Calendar.JANUARY);
            calendarMIN.set(Calendar.DATE, 1);
            calendarMIN.set(Calendar.HOUR_OF_DAY, 0);
            calendarMIN.set(Calendar.MINUTE, 0);
            Date mMinDate = calendarMIN.getTime();

            // The upper bound keeps today's month, day and time but moves to a fixed later year.
            Calendar calendarMAX = Calendar.getInstance();
            calendarMAX.set(Calendar.YEAR, 2030);
            Date mMaxDate = calendarMAX.getTime();

            DateTimeWheelDialog dateTimeWheelDialog = new DateTimeWheelDialog(mActivity);
            // 显示
            dateTimeWheelDialog.show();
            //设置标题
            dateTimeWheelDialog.setTitle("选择时间");
            int showUIType = 4;
            switch (type) {
                case 1:
                    showUIType = 0;
                    break;
                case 2:
                    showUIType = 1;
                    break;
                case 3:
                    showUIType = 2;
                    break;
                case 4:
                    showUIType = 3;
                    break;
            }
            dateTimeWheelDialog.configShowUI(showUIType);//显示时间模式
            // 设置按钮
            dateTimeWheelDialog.setCancelButton("取消", null);
            dateTimeWheelDialog.setOKTextColor(mActivity.getResources().getColor(R.color.blue_387BD7));
            dateTimeWheelDialog.setCancelTextColor(mActivity.getResources().getColor(R.color.blue_387BD7));
            dateTimeWheelDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {

                @Override
                public boolean callBack(View btnView, Date mDate) {
                    // dateTimeMode 1 fills the load field, 2 the unload field, and any other value
                    // drops the pick. The text comes from
                    // DateUtils.DateToStringYYYY_MM_DD__HH_MM_SS, and resolveToServerTime later
                    // turns its space into T.
                    switch (dateTimeMode) {
                        case 1:
                            //装货时间
                            etLoadTime.setText(DateUtils.DateToStringYYYY_MM_DD__HH_MM_SS(mDate));
                            break;
                        case 2:
                            //卸货时间
                            etUnloadTime.setText(DateUtils.DateToStringYYYY_MM_DD__HH_MM_SS(mDate));

                            break;

                    }
                    return false;
                }
            });
            dateTimeWheelDialog.setDateArea(mMinDate, mMaxDate, true);
            // The picker starts on the current time; onClick resets it the same way each time it
            // is reused.
            dateTimeWheelDialog.updateSelectedDate(new Date());
            return dateTimeWheelDialog;
        } catch (Exception e) {
            ToastUtils.showShortToast("时间控件初始化异常");
            return null;
        }
    }

    /**
     * Copies the step times of types 2 to 5 from the waybill's task time list into four fields;
     * for a repeated type the last entry wins, and other types are ignored. A type absent from the
     * list leaves the value from an earlier waybill in place, since nothing else resets these
     * fields. The list must not be null.
     */
    private void handleDate(WayDetailInfo currentWaybill) {
        for (WayDetailInfoTaskTime time : currentWaybill.getTaskTimeList()) {
            if (time.getTimeType() == 2) {
                arriveLoadPlaceTime = time.getStepTime();
            } else if (time.getTimeType() == 3) {
                loadingDepartureTime = time.getStepTime();
            } else if (time.getTimeType() == 4) {
                arriveUnloadTime = time.getStepTime();
            } else if (time.getTimeType() == 5) {
                unloadingCompletionTime = time.getStepTime();
            }
        }
    }

    /**
     * 将选择的时间转换为服务器时间
     */
    private String resolveToServerTime(String time) {
        // Makes a server timestamp with a fixed +08:00 offset whatever the device zone: every
        // space becomes T and .000+08:00 is appended. Example: yyyy-MM-dd HH:mm:ss becomes
        // yyyy-MM-ddTHH:mm:ss.000+08:00. The text must be non-null, and callers pass it only when
        // it is non-empty.
        return time.replace(" ", "T") + ".000+08:00";
    }

    /**
     * 关闭弹窗
     */
    public void close() {
        // Same dismissal as the left button, for the host to call; the dialog object can be filled
        // with setData and shown again.
        builder.dismiss();
    }
}
