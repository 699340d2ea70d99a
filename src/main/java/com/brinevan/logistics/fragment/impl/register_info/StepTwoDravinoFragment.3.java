package com.brinevan.logistics.fragment.impl.register_info;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.util.Constants;

/**
 * Step-two vehicle registration screen for the Dravino form. This part binds the
 * layout views: scroll container, vehicle and tractor fields, document image blocks,
 * and the tips text.
 */
public class StepTwoDravinoFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {
    /**
     * Every view field starts null and is assigned only in initView. Calling into one before that
     * runs throws NullPointerException.
     */
    private EditText mApproveLoadWeightET;
    private LinearLayout mApproveLoadWeightLlt;
    private TextView mApproveLoadWeightTitle;
    private EditText mArchiveNoET;
    private TextView mArchiveNoTitle;
    private TextView mAxleTypeTV;
    private TextView mAxleTypeTitle;
    private CustomImageView mBXIV;
    private LinearLayout mBXImageLlt;
    private LinearLayout mBXInfoLlt;
    private LinearLayout mBXInfoTipsLlt;
    private TextView mBXReuploadTV;
    private TextView mBXTipsTV;
    private TextView mBXTitle;
    private RelativeLayout mBX_BJ_Rlt;
    private LinearLayout mBX_TitleLlt;
    private TextView mCSTitle;
    private TextView mCTTitle;
    private TextView mCWTitle;
    private Button mCommitBtn;
    private EditText mCurbWeightET;
    private TextView mCurbWeightTitle;
    private CustomImageView mDLYSZIV;
    private LinearLayout mDLYSZImageLlt;
    private LinearLayout mDLYSZInfoLlt;
    private LinearLayout mDLYSZInfoTipsLlt;
    private TextView mDLYSZReuploadTV;
    private TextView mDLYSZTipsTV;
    private TextView mDLYSZTitle;
    private RelativeLayout mDLYSZ_BJ_Rlt;
    private CustomImageView mDLYSZ_JYXKIV;
    private LinearLayout mDLYSZ_JYXKImageLlt;
    private TextView mDLYSZ_JYXKTipsTV;
    private RelativeLayout mDLYSZ_JYXK_BJ_Rlt;
    private LinearLayout mDLYSZ_JYXK_TitleLlt;
    private LinearLayout mDLYSZ_TitleLlt;
    private TextView mDangerNoTV;
    private TextView mDangerTitle;
    private TextView mDangerYesTV;
    private TextView mEmissionStandardTV;
    private TextView mEmissionStandardTitle;
    private TextView mFuelTypeTV;
    private TextView mFuelTypeTitle;
    private TextView mGpsTypeTV;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceBeginDateTitle;
    private TextView mInsuranceEndDateTV;
    private TextView mInsuranceEndDateTitle;
    private EditText mLicenseIssuingAuthorityET;
    private EditText mMainVehicleGrossMassET;
    private LinearLayout mMainVehicleGrossMassLlt;
    private TextView mMainVehicleGrossMassTitle;
    private LinearLayout mMainVehicleInfoLlt;
    private LinearLayout mMainVehicleInfoTipsLlt;
    private TextView mNatureUseTV;
    private EditText mOwnerCertificateNoET;
    private TextView mOwnerCertificateNoTitle;
    private EditText mOwnerPhoneET;
    private TextView mOwnerPhoneTitle;
    private CustomImageView mPFBZYJIV;
    private LinearLayout mPFBZYJImageLlt;
    private TextView mPFBZYJReuploadTV;
    private TextView mPFBZYJTipsTV;
    private TextView mPFBZYJTitle;
    private RelativeLayout mPFBZYJ_BJ_Rlt;
    private LinearLayout mPFBZYJ_TitleLlt;
    private EditText mQuasiTractionMassET;
    private LinearLayout mQuasiTractionMassLlt;
    private TextView mQuasiTractionMassTitle;
    private CustomImageView mRCHYIV;
    private LinearLayout mRCHYImageLlt;
    private TextView mRCHYReuploadTV;
    private TextView mRCHYTipsTV;
    private TextView mRCHYTitle;
    private RelativeLayout mRCHY_BJ_Rlt;
    private LinearLayout mRCHY_TitleLlt;
    private EditText mRechargeMileageET;
    private LinearLayout mRechargeMileageLlt;
    private TextView mRechargeMileageTitle;
    private TextView mRegisterInfoTipsTV;
    private TextView mRoadMachineNoTV;
    private TextView mRoadMachineYesTV;
    private EditText mRoadTransportLicenseNoET;
    private TextView mRoadTransportLicenseNoTitle;
    private TextView mRtcBeginDateTV;
    private TextView mRtcBeginDateTitle;
    private TextView mRtcEndDateTV;
    private TextView mRtcEndDateTitle;
    private EditText mTractorCurbWeightET;
    private TextView mTractorCurbWeightTitle;
    private EditText mTractorGrossMassET;
    private TextView mTractorGrossMassTitle;
    private LinearLayout mTractorInfoLlt;
    private LinearLayout mTractorInfoTipsLlt;
    private LinearLayout mTractorLlt;
    private EditText mTractorMaxLoadET;
    private TextView mTractorMaxLoadTitle;
    private EditText mTractorVehicleHeightET;
    private TextView mTractorVehicleHeightTitle;
    private TextView mTractorVehicleLengthTV;
    private TextView mTractorVehicleLengthTitle;
    private TextView mTractorVehicleNoTV;

    /**
     * Binds every view field from the inflated root and registers the listeners. It must run on
     * each newly created view before anything reads the fields. Each lookup casts to the field's
     * type. If an id is missing from the layout, the next call on that field throws
     * NullPointerException. If the id belongs to a view of another type, the cast throws
     * ClassCastException. The filter array is built before the first field that uses it. Titles
     * are looked up last, and nothing in this method reads them.
     */
    private void initView(View view) {
        NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.fragment_step_two_dravino__scroll_view);
        // The container takes focus before any of its children. When the screen opens, or when a
        // field loses focus, the scroll view holds the focus instead of the first input field.
        // Without this, the first EditText could take focus and bring up the keyboard.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        // Both flags are needed for the scroll view to accept focus while the user is touching the
        // screen. That is exactly when the listener below clears focus, so the scroll view must be
        // a valid place for focus to land in touch mode.
        scrollView.setFocusableInTouchMode(true);
        // touching the scroll area drops the focus of any input field
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This searches the whole window, not only this fragment, so a focused field
                // anywhere in the activity also loses focus. findFocus returns null when nothing
                // has focus, which the check below handles. This local name hides the method's
                // view parameter inside onTouch.
                View view = getActivity().getWindow().getDecorView().findFocus();
                if (view != null) {
                    view.clearFocus();
                }
                // Returning false leaves the event unconsumed, so scrolling and taps on child
                // views still work. Returning true would swallow every touch inside the scroll
                // area.
                return false;
            }
        });

        mCommitBtn = (Button) view.findViewById(R.id.fragment_step_two_dravino__commit);
        // The fragment itself is the click listener for the commit button and every clickable view
        // below. Its onClick must tell them apart by the view it receives.
        mCommitBtn.setOnClickListener(this);

        // main vehicle license front side
        mZCXSZZM_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszzm__bj_rlt);
        mZCXSZZM_BJ_Rlt.setOnClickListener(this);
        mZCXSZZM_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszzm__title__llt);
        mZCXSZZMImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszzm_image__llt);
        mZCXSZZMIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszzm);
        mZCXSZZMReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszzm__reupload);
        mZCXSZZMTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszzm__tips);

        // main vehicle license back side
        mZCXSZFM_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm__bj_rlt);
        mZCXSZFM_BJ_Rlt.setOnClickListener(this);
        mZCXSZFM_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm__title__llt);
        mZCXSZFMImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_image__llt);
        mZCXSZFMIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm);
        mZCXSZFMReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm__reupload);
        mZCXSZFMTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm__tips);

        // main vehicle license back side, additional page
        mZCXSZFM_FM_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm__bj_rlt);
        mZCXSZFM_FM_BJ_Rlt.setOnClickListener(this);
        mZCXSZFM_FM_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm__title__llt);
        mZCXSZFM_FMImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm_image__llt);
        mZCXSZFM_FMIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm);
        mZCXSZFM_FMReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm__reupload);
        mZCXSZFM_FMTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm__tips);

        // One filter instance is configured for up to three decimal places and a maximum of
        // 999.999. Every weight and size field below shares it through the same array. A field
        // that needs a different limit must get its own MoneyInputFilter, because changing this
        // one changes them all.
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        moneyInputFilter.setDecimalLength(3);
        moneyInputFilter.setMaxValue(999.999);
        InputFilter[] filters = new InputFilter[]{moneyInputFilter};

        // main vehicle info
        mMainVehicleInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__main_vehicle_info__llt);
        // The plate number is a clickable TextView rather than an input field. onClick receives
        // this view.
        mVehicleNoTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_no);
        mVehicleNoTV.setOnClickListener(this);
        mVehicleTypeTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_type);
        // The watcher fires on every change to the vehicle type text, including text set from code
        // after a selection. It is attached here, before anything fills the field, so the first
        // value is seen as well.
        mVehicleTypeTV.addTextChangedListener(vehicleTypeTextWatcher);
        mVehicleTypeTV.setOnClickListener(this);
        mVehicleOwnerET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_owner);
        mNatureUseTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__nature_use);
        mVehicleBrandET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_brand);
        mLicenseIssuingAuthorityET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__license_issuing_authority);
        mVehicleDentificationNoET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_dentification_no);
        mVehicleEngineNoET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_engine_no);
        // Date fields are clickable TextViews, so they are filled from code rather than typed, and
        // no filter applies.
        mVehicleLicenseRegisterDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_license_register_date);
        mVehicleLicenseRegisterDateTV.setOnClickListener(this);
        mVehicleLicenseIssueDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_license_issue_date);
        mVehicleLicenseIssueDateTV.setOnClickListener(this);
        mMainVehicleGrossMassLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__main_vehicle_gross_mass__llt);
        mMainVehicleGrossMassET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__main_vehicle_gross_mass);
        // setFilters replaces every filter the field already had, including a length limit
        // declared in the layout. This shared array becomes the field's only filter, and the same
        // holds for each setFilters call below.
        mMainVehicleGrossMassET.setFilters(filters);
        mCurbWeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__curb_weight);
        mCurbWeightET.setFilters(filters);
        mApproveLoadWeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__approve_load_weight__llt);
        mApproveLoadWeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__approve_load_weight);
        mApproveLoadWeightET.setFilters(filters);
        mQuasiTractionMassLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__quasi_traction_mass__llt);
        mQuasiTractionMassET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__quasi_traction_mass);
        mQuasiTractionMassET.setFilters(filters);
        mVehicleLengthLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__vehicle_length__llt);
        // Length is a clickable TextView rather than an EditText, so it cannot be typed into and
        // takes no filter. Its text is set from code.
        mVehicleLengthTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_length);
        mVehicleLengthTV.setOnClickListener(this);
        mVehicleWidthLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__vehicle_width__llt);
        mVehicleWidthET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_width);
        mVehicleWidthET.setFilters(filters);
        mVehicleHeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__vehicle_height__llt);
        mVehicleHeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_height);
        mVehicleHeightET.setFilters(filters);
        mFuelTypeTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__fuel_type);
        mFuelTypeTV.setOnClickListener(this);
        mRechargeMileageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__recharge_mileage__llt);
        // Recharge mileage gets no input filter here, unlike the mass and size fields above.
        mRechargeMileageET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__recharge_mileage);
        mVehicleInspectionEndDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_inspection_end_date);
        mVehicleInspectionEndDateTV.setOnClickListener(this);
        mVehicleRetirementDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_retirement_date);
        mVehicleRetirementDateTV.setOnClickListener(this);
        mMainVehicleInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__main_vehicle_info__tips__llt);

        // tractor info
        mTractorLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor__llt);

        mTractorXSZZM_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszzm__bj_rlt);
        mTractorXSZZM_BJ_Rlt.setOnClickListener(this);
        mTractorXSZZM_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszzm__title__llt);
        mTractorXSZZMImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszzm_image__llt);
        mTractorXSZZMIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszzm);
        mTractorXSZZMReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszzm__reupload);
        // The tractor tip ids put a single underscore before "tips", where the other blocks use a
        // double underscore. Each lookup must match the layout's spelling exactly.
        mTractorXSZZMTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszzm_tips);

        mTractorXSZFM_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszfm__bj_rlt);
        mTractorXSZFM_BJ_Rlt.setOnClickListener(this);
        mTractorXSZFM_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszfm__title__llt);
        mTractorXSZFMImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszfm_image__llt);
        mTractorXSZFMIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszfm);
        mTractorXSZFMReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszfm__reupload);
        // Same single-underscore tips id as the tractor front side above.
        mTractorXSZFMTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_xszfm_tips);

        mTractorInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__tractor_info__llt);
        // No click listener is set here, unlike the main vehicle number, so this label changes
        // only when code sets it.
        mTractorVehicleNoTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_no);
        mTractorGrossMassET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__tractor_gross_mass);
        mTractorGrossMassET.setFilters(filters);
        mTractorCurbWeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__tractor_curb_weight);
        mTractorCurbWeightET.setFilters(filters);
        mTractorMaxLoadET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__tractor_max_load);
        mTractorMaxLoadET.setFilters(filters);
        // As with the main vehicle, tractor length is a clickable TextView set from code, not a
        // typed field.
        mTractorVehicleLengthTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_length);
        mTractorVehicleLengthTV.setOnClickListener(this);
        mTractorVehicleWidthET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_width);
        mTractorVehicleWidthET.setFilters(filters);
        mTractorVehicleHeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_height);
        mTractorVehicleHeightET.setFilters(filters);
        mTractorInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__tractor_info__tips__llt);

        // road transport license
        mDLYSZ_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz__bj_rlt);
        mDLYSZ_BJ_Rlt.setOnClickListener(this);
        mDLYSZ_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz__title__llt);
        mDLYSZImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz_image__llt);
        mDLYSZIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz);
        mDLYSZReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz__reupload);
        mDLYSZTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz__tips);

        // road transport business license
        mDLYSZ_JYXK_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz_jyxk__bj_rlt);
        mDLYSZ_JYXK_BJ_Rlt.setOnClickListener(this);
        mDLYSZ_JYXK_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz_jyxk__title__llt);
        mDLYSZ_JYXKImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz_jyxk_image__llt);
        mDLYSZ_JYXKIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz_jyxk);
        mDLYSZ_JYXKTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz_jyxk__tips);

        // road transport license info
        mDLYSZInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__dlysz_info__llt);
        mTransportLicenceOwnerET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__transport_licence_owner);
        // Plate colour is picked through a click, not typed.
        mVehicleNoColorTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_no_color);
        mVehicleNoColorTV.setOnClickListener(this);
        mRoadTransportLicenseNoET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__road_transport_license_no);
        mTransportLicenseNoET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__transport_license_no);
        mRtcBeginDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__rtc_begin_date);
        mRtcBeginDateTV.setOnClickListener(this);
        mRtcEndDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__rtc_end_date);
        mRtcEndDateTV.setOnClickListener(this);
        mDLYSZInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__dlysz_info__tips__llt);

        // insurance
        mBX_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_dravino__bx__bj_rlt);
        mBX_BJ_Rlt.setOnClickListener(this);
        mBX_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__bx__title__llt);
        mBXImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__bx_image__llt);
        mBXIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_dravino__bx);
        mBXReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__bx__reupload);
        mBXTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__bx__tips);

        // insurance info
        mBXInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__bx_info__llt);
        mInsuranceBeginDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__insurance_begin_date);
        mInsuranceBeginDateTV.setOnClickListener(this);
        mInsuranceEndDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__insurance_end_date);
        mInsuranceEndDateTV.setOnClickListener(this);
        mBXInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__bx_info__tips__llt);

        // vehicle head photo
        mVehicleHead_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_head__bj_rlt);
        mVehicleHead_BJ_Rlt.setOnClickListener(this);
        mVehicleHead_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_head__title__llt);
        mVehicleHeadImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_head_image__llt);
        mVehicleHeadIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_head);
        mVehicleHeadReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_head__reupload);
        mVehicleHeadTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_head__tips);

        // vehicle body photo
        mVehicleBody_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_body__bj_rlt);
        mVehicleBody_BJ_Rlt.setOnClickListener(this);
        mVehicleBody_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_body__title__llt);
        mVehicleBodyImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_body_image__llt);
        mVehicleBodyIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_body);
        mVehicleBodyReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_body__reupload);
        mVehicleBodyTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_body__tips);

        // vehicle rear photo
        mVehicleFoot_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_foot__bj_rlt);
        mVehicleFoot_BJ_Rlt.setOnClickListener(this);
        mVehicleFoot_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_foot__title__llt);
        mVehicleFootImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_foot_image__llt);
        mVehicleFootIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_foot);
        mVehicleFootReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_foot__reupload);
        mVehicleFootTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_foot__tips);
        // RCHY document
        mRCHY_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__rchy__bj_rlt);
        mRCHY_BJ_Rlt.setOnClickListener(this);
        mRCHY_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__rchy__title__llt);
        mRCHYImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__rchy_image__llt);
        mRCHYIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__rchy);
        mRCHYReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__rchy__reupload);
        mRCHYTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__rchy__tips);
        // emission standard document
        mPFBZYJ_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__pfbzyj__bj_rlt);
        mPFBZYJ_BJ_Rlt.setOnClickListener(this);
        mPFBZYJ_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__pfbzyj__title__llt);
        mPFBZYJImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__pfbzyj_image__llt);
        mPFBZYJIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__pfbzyj);
        mPFBZYJReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__pfbzyj__reupload);
        mPFBZYJTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__pfbzyj__tips);

        // business license
        mYYZZ_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_dravino__yyzz__bj_rlt);
        mYYZZ_BJ_Rlt.setOnClickListener(this);
        mYYZZ_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__yyzz__title__llt);
        mYYZZImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__yyzz_image__llt);
        mYYZZIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_dravino__yyzz);
        mYYZZTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__yyzz__tips);
        // Vehicle colour and the type label below are picked through clicks, not typed.
        mVehicleColorTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_color);
        mVehicleColorTV.setOnClickListener(this);
        mVehicleTypeLabelTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_type_label);
        mVehicleTypeLabelTV.setOnClickListener(this);
        // Maximum height gets no input filter here. The bottom and carriage height fields below
        // get none either, unlike the main vehicle height.
        mVehicleMaxHeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_max_height);
        mEmissionStandardTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__emission_standard);
        mEmissionStandardTV.setOnClickListener(this);
        // Yes and no are two separate views sharing onClick. Which one was tapped is the only
        // signal of the choice, and nothing here sets an initial selection.
        mDangerYesTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__danger__yes);
        mDangerYesTV.setOnClickListener(this);
        mDangerNoTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__danger__no);
        mDangerNoTV.setOnClickListener(this);
        mVehicleBottomHeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_bottom_height);
        mVehicleCarriageHeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_carriage_height);
        // Same two-view yes/no pair as the danger choice, also routed to onClick.
        mRoadMachineYesTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__is_road_machine_yes);
        mRoadMachineYesTV.setOnClickListener(this);
        mRoadMachineNoTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__is_road_machine_no);
        mRoadMachineNoTV.setOnClickListener(this);
        mVehicleServiceCompanyET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_service_company);
        mVehicleAffiliateCompanyET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_affiliate_company);
        mOwnerCertificateNoET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__owner_certificate_no);
        mOwnerPhoneET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__owner_phone);
        mVehicleEngineModelET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_engine_model);
        mArchiveNoET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__archive_no);
        mGpsTypeTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__gps_type);
        mGpsTypeTV.setOnClickListener(this);
        mAxleTypeTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__axle_type);
        mAxleTypeTV.setOnClickListener(this);
        // Same two-view yes/no pair, also routed to onClick.
        mWheSparePartYesTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__whe_spare_part_yes);
        mWheSparePartYesTV.setOnClickListener(this);
        mWheSparePartNoTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__whe_spare_part_no);
        mWheSparePartNoTV.setOnClickListener(this);


        // tips text
        mRegisterInfoTipsTV = (TextView) view.findViewById(R.id.tv_driver_info_and_vehicle_info_tips);
        // The phone constant is concatenated straight into HTML, so any <, > or & in it would be
        // read as markup. The <br> tags are the only line breaks, because Html.fromHtml treats
        // plain newlines as ordinary whitespace. The two font tags colour the emphasised phrase
        // and the phone number.
        String text1 = "1. 请上传<font color='#00abeb'>本人真实信息</font>，该信息用于核实您的身份，不会出现任何泄露请放心上传;<br>" +
                "2. 为了提高审核通过速度请尽量上传清晰的图片信息;<br>" +
                "3. 客服电话：<font color='#00abeb'>" + Constants.CUSTOMER_SERVICE_TELEPHONE + "</font>";
        // Setting the Spanned result keeps the colour spans. Setting the raw string would show the
        // tags as literal text.
        mRegisterInfoTipsTV.setText(Html.fromHtml(text1));

        // title
        mZCXSZZMTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__zcxszzm__title);
        mZCXSZFMTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__zcxszfm__title);
        mZCXSZFM_FMTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm__title);
        mVehicleNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_no__title);
        mVehilceTypeTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_type__title);
        mVehicleOwnerTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_owner__title);
        mVehicleBrandTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_brand__title);
        mVehicleAuthorityTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__license_issuing_authority__title);
        mVehicleIndentifyTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_dentification_no__title);
        mVehicleEngineNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_engine_no__title);
        mVehicleLicenseRegisterDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_license_register_date__title);
        mVehicleLicenseIssueDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_license_issue_date__title);
        mMainVehicleGrossMassTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__main_vehicle_gross_mass__title);
        mApproveLoadWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__approve_load_weight__title);
        mCurbWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__curb_weight__title);
        mQuasiTractionMassTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__quasi_traction_mass__title);
        mVehicleLengthTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_length__title);
        mVehicleWidthTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_width__title);
        mVehicleHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_height__title);
        mFuelTypeTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__fuel_type__title);
        mRechargeMileageTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__recharge_mileage__title);
        mVehicleInspectionEndDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_inspection_end_date__title);
        mVehicleRetirementDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_retirement_date__title);
        mTractorXSZZMTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_xszzm__title);
        mTractorXSZFMTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_xszfm__title);
        mTractorVehicleNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_no__title);
        mTractorGrossMassTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_gross_mass__title);
        mTractorCurbWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_curb_weight__title);
        mTractorMaxLoadTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_max_load__title);
        mTractorVehicleLengthTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_length__title);
        mTractorVehicleWidthTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_width__title);
        mTractorVehicleHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_height__title);
        mDLYSZTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__dlysz__title);
        mTransportLicenceOwnerTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__transport_licence_owner__title);
        mVehicleNoColorTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_no_color__title);
        mRoadTransportLicenseNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__road_transport_license_no__title);
        mTransportLicenseNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__transport_license_no__title);
        mRtcBeginDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__rtc_begin_date__title);
        mRtcEndDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__rtc_end_date__title);
        mBXTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__bx__title);
        mInsuranceBeginDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__insurance_begin_date__title);
        mInsuranceEndDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__insurance_end_date__title);
        mVehicleColorTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_color__title);
        mVehicleTypeLabelTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_type_label__title);
        mVehicleMaxHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_max_height__title);
        mEmissionStandardTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__emission_standard__title);
        mDangerTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__danger__title);
        mVehicleBottomHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_bottom_height__title);
        mVehicleCarriageHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_carriage_height__title);
        wheNonRoadMachineTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__is_road_machine__title);
        mVehicleServiceCompanyTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_service_company__title);
        mVehicleAffiliateCompanyTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_affiliate_company__title);
        mOwnerCertificateNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__owner_certificate_no__title);
        mOwnerPhoneTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__owner_phone__title);
        mVehicleEngineModelTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_engine_model__title);
        mArchiveNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__archive_no__title);
        mAxleTypeTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__axle_type__title);
        wheSparePartTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__whe_spare_part__title);
        // Bound to the head, body and rear photo title views, in that order.
        mCTTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_head__title);
        mCSTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_body__title);
        mCWTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_foot__title);
        mRCHYTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__rchy__title);
        mPFBZYJTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__pfbzyj__title);
    }

}
