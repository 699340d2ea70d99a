package com.brinevan.logistics.activity.impl.user.register;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister_Normal;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.util.Constants;

/**
 * Registration form for a normal vehicle. It binds the main-vehicle, trailer,
 * transport-certificate, insurance and photo sections, and handles their clicks itself. initView
 * must run after the content view that holds all these ids is set. Otherwise findViewById returns
 * null and the first setOnClickListener call throws.
 */
public class NormalCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView,
        View.OnClickListener {

    /**
     * Colour value read at the end of initView. It stays 0 until then.
     */
    private int black;
    private Logic_CarRegister_Normal logicCarRegisterNormal;
    private TextView mApproveLoadTitle;
    private EditText mApproveLoadWeightET;
    /**
     * Public, unlike most of the fields, so code outside this class can reach these section
     * containers directly.
     */
    public LinearLayout mApproveLoadWeightLlt;
    private CustomImageView mBXIV;
    private LinearLayout mBXImageLlt;
    private LinearLayout mBXInfoLlt;
    private LinearLayout mBXInfoTipsLlt;
    private TextView mBXPICTitle;
    private TextView mBXReuploadTV;
    private TextView mBXTipsTV;
    private RelativeLayout mBX_BJ_Rlt;
    private LinearLayout mBX_TitleLlt;
    private TextView mBeginDateTitle;
    private Button mCommitBtn;
    private EditText mCurbWeightET;
    private TextView mCurbWeightTitle;
    private CustomImageView mDLYSZIV;
    private LinearLayout mDLYSZImageLlt;
    public LinearLayout mDLYSZInfoLlt;
    private LinearLayout mDLYSZInfoTipsLlt;
    private TextView mDLYSZReuploadTV;
    private TextView mDLYSZTipsTV;
    private TextView mDLYSZTitle;
    private RelativeLayout mDLYSZ_BJ_Rlt;
    private LinearLayout mDLYSZ_TitleLlt;
    private TextView mEndDateTitle;
    private TextView mFlueTypeTitle;
    private TextView mFuelTypeTV;
    private TextView mGrossMassTitle;
    private TextView mInspectionEndTitle;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceBeginTitle;
    private TextView mInsuranceEndDateTV;
    private TextView mInsuranceEndTitle;
    private TextView mLicenseGetTitle;
    private EditText mLicenseIssuingAuthorityET;
    private TextView mLicenseRegisterTitle;
    private EditText mMainVehicleGrossMassET;
    public LinearLayout mMainVehicleGrossMassLlt;
    public LinearLayout mMainVehicleInfoLlt;
    private LinearLayout mMainVehicleInfoTipsLlt;
    private TextView mMileageTitle;
    private TextView mNatureUseTV;
    private EditText mQuasiTractionMassET;
    public LinearLayout mQuasiTractionMassLlt;
    private TextView mQuasitractionmassTitle;
    private TextView mRCHEPICTitle;
    private CustomImageView mRCHYIV;
    private LinearLayout mRCHYImageLlt;
    private TextView mRCHYReuploadTV;
    private TextView mRCHYTipsTV;
    private RelativeLayout mRCHY_BJ_Rlt;
    private LinearLayout mRCHY_TitleLlt;
    private EditText mRechargeMileageET;
    public LinearLayout mRechargeMileageLlt;
    private TextView mRegisterInfoTipsTV;
    private TextView mRetirementDateTitle;
    private EditText mRoadTransportLicenseNoET;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;
    public NestedScrollView mScrollView;
    private TextView mStatusTV;
    private LinearLayout mSuggestionBGLlt;
    private LinearLayout mSuggestionLlt;
    private TextView mSuggestionTV;
    private EditText mTractorCurbWeightET;
    private EditText mTractorGrossMassET;
    private TextView mTractorHDZWeightTitle;
    public LinearLayout mTractorInfoLlt;
    private LinearLayout mTractorInfoTipsLlt;
    public LinearLayout mTractorLlt;
    private EditText mTractorMaxLoadET;
    private TextView mTractorTotalWeightTitle;
    private EditText mTractorVehicleHeightET;
    private TextView mTractorVehicleHeightTitle;
    private TextView mTractorVehicleLengthTV;
    private TextView mTractorVehicleLengthTitle;
    private TextView mTractorVehicleNoTV;
    private TextView mTractorVehicleTitle;
    private EditText mTractorVehicleWidthET;
    private TextView mTractorVehicleWidthTitle;
    private CustomImageView mTractorXSZFMIV;
    private LinearLayout mTractorXSZFMImageLlt;
    private TextView mTractorXSZFMReuploadTV;
    private TextView mTractorXSZFMTipsTV;
    private TextView mTractorXSZFMTitle;
    private RelativeLayout mTractorXSZFM_BJ_Rlt;
    private LinearLayout mTractorXSZFM_TitleLlt;
    private CustomImageView mTractorXSZZMIV;
    private LinearLayout mTractorXSZZMImageLlt;
    private TextView mTractorXSZZMReuploadTV;
    private TextView mTractorXSZZMTipsTV;
    private TextView mTractorXSZZMTitle;
    private RelativeLayout mTractorXSZZM_BJ_Rlt;
    private LinearLayout mTractorXSZZM_TitleLlt;
    private TextView mTractorZBWeightTitle;
    private EditText mTransportLicenceOwnerET;
    private EditText mTransportLicenseNoET;
    private TextView mTransportNumTitle;
    private TextView mTransportOwnerTitle;
    /**
     * Colour value read at the end of initView, together with black. Both are 0 before that.
     */
    private int red;

    @Override
    protected void initView() {
        mScrollView = (NestedScrollView) findViewById(R.id.activity_normal_car_register__scroll_view);
        // With FOCUS_BEFORE_DESCENDANTS and focusable set, the scroll view itself can hold focus.
        // Without this, focus cleared from an input could jump to the next EditText and reopen its
        // keyboard.
        mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        // Any touch on the scroll area drops focus from whichever input has it, so an edit is left
        // by scrolling or tapping outside.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // findFocus returns null when nothing in the window is focused, hence the check.
                View view = getWindow().getDecorView().findFocus();
                if (view != null)
                    view.clearFocus();
                // Returning false leaves the event unconsumed, so NestedScrollView still scrolls
                // and children still get their clicks.
                return false;
            }
        });

        mSuggestionBGLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__suggestion__bg_llt);
        mStatusTV = (TextView) findViewById(R.id.activity_normal_car_register__status);
        mSuggestionLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__suggestion__llt);
        mSuggestionTV = (TextView) findViewById(R.id.activity_normal_car_register__suggestion);
        mCommitBtn = (Button) findViewById(R.id.activity_normal_car_register__commit);
        // The activity is the single click listener for every clickable field below. onClick has
        // to tell them apart by view.
        mCommitBtn.setOnClickListener(this);

        // 行驶证正面
        mZCXSZZM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__zcxszzm__bj_rlt);
        // The whole picture area is the touch target, not only the image inside it.
        mZCXSZZM_BJ_Rlt.setOnClickListener(this);
        mZCXSZZM_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__zcxszzm__title__llt);
        mZCXSZZMImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__zcxszzm_image__llt);
        mZCXSZZMIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__zcxszzm);
        mZCXSZZMReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__zcxszzm__reupload);
        mZCXSZZMTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__zcxszzm__tips);

        mZCXSZFM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__zcxszfm__bj_rlt);
        mZCXSZFM_BJ_Rlt.setOnClickListener(this);
        mZCXSZFM_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__zcxszfm__title__llt);
        mZCXSZFMImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__zcxszfm_image__llt);
        mZCXSZFMIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__zcxszfm);
        mZCXSZFMReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__zcxszfm__reupload);
        mZCXSZFMTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__zcxszfm__tips);
        // 副页
        mZCXSZFM_FM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__zcxszfm_fm__bj_rlt);
        // This is a third picture group with the same shape as the two above: a clickable area,
        // title, image container, image, reupload text and tips.
        mZCXSZFM_FM_BJ_Rlt.setOnClickListener(this);
        mZCXSZFM_FM_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__zcxszfm_fm__title__llt);
        mZCXSZFM_FMImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__zcxszfm_fm_image__llt);
        mZCXSZFM_FMIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__zcxszfm_fm);
        mZCXSZFM_FMReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__zcxszfm_fm__reupload);
        mZCXSZFM_FMTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__zcxszfm_fm__tips);

        // One filter instance and one array are shared by every numeric weight and size field
        // below. A change to these settings changes all of them at once.
        MoneyInputFilter filter = new MoneyInputFilter();
        // Set to three decimal places and a maximum of 999.999. For example, 49.5 or 12.345 fits
        // these settings, and 1000 is above the maximum.
        filter.setDecimalLength(3);
        filter.setMaxValue(999.999);

        // setFilters replaces any filters the layout gave a field, for example a maxLength set in
        // XML. This array then becomes the only input filter on each field it is applied to.
        InputFilter[] filters = {filter};


        // 车辆基本信息
        mMainVehicleInfoLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__main_vehicle_info__llt);

        mVehicleNoTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_no);
        mVehicleNoTV.setOnClickListener(this);
        mVehicleTypeTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_type);
        // The watcher is added before any text is set. Every later setText on the vehicle type
        // therefore fires it too, not only typing.
        mVehicleTypeTV.addTextChangedListener(vehicleTypeTextWatcher);
        mVehicleTypeTV.setOnClickListener(this);
        mVehicleOwnerET = (EditText) findViewById(R.id.activity_normal_car_register__vehicle_owner);

        mNatureUseTV = (TextView) findViewById(R.id.activity_normal_car_register__nature_use);
        mLicenseIssuingAuthorityET = (EditText) findViewById(R.id.activity_normal_car_register__license_issuing_authority);
        mVehicleDentificationNoET = (EditText) findViewById(R.id.activity_normal_car_register__vehicle_dentification_no);
        mVehicleLicenseRegisterDateTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_license_register_date);
        mVehicleLicenseRegisterDateTV.setOnClickListener(this);
        mVehicleLicenseIssueDateTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_license_issue_date);
        mVehicleLicenseIssueDateTV.setOnClickListener(this);
        // 主车总质量
        mMainVehicleGrossMassLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__main_vehicle_gross_mass__llt);
        mMainVehicleGrossMassET = (EditText) findViewById(R.id.activity_normal_car_register__main_vehicle_gross_mass);
        // The gross mass, curb weight and approved load fields all share the same three-decimal,
        // 999.999 limit.
        mMainVehicleGrossMassET.setFilters(filters);
        // 主车整备质量
        mCurbWeightET = (EditText) findViewById(R.id.activity_normal_car_register__curb_weight);
        mCurbWeightET.setFilters(filters);
        // 主车核定载质量
        mApproveLoadWeightLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__approve_load_weight__llt);
        mApproveLoadWeightET = (EditText) findViewById(R.id.activity_normal_car_register__approve_load_weight);
        mApproveLoadWeightET.setFilters(filters);
        // 准牵引总质量
        mQuasiTractionMassLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__quasi_traction_mass__llt);
        mQuasiTractionMassET = (EditText) findViewById(R.id.activity_normal_car_register__quasi_traction_mass);
        mQuasiTractionMassET.setFilters(filters);

        // 主车长
        mVehicleLengthLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__vehicle_length__llt);
        // Length is a TextView set through a click, not typed, so it gets no input filter.
        mVehicleLengthTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_length);
        mVehicleLengthTV.setOnClickListener(this);
        // 主车宽
        mVehicleWidthLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__vehicle_width__llt);
        mVehicleWidthET = (EditText) findViewById(R.id.activity_normal_car_register__vehicle_width);
        mVehicleWidthET.setFilters(filters);
        // 主车高
        mVehicleHeightLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__vehicle_height__llt);
        mVehicleHeightET = (EditText) findViewById(R.id.activity_normal_car_register__vehicle_height);
        mVehicleHeightET.setFilters(filters);

        // 燃料类型
        mFuelTypeTV = (TextView) findViewById(R.id.activity_normal_car_register__fuel_type);
        mFuelTypeTV.setOnClickListener(this);
        // 续航里程
        mRechargeMileageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__recharge_mileage__llt);
        // No filter is set here, so the 999.999 limit and the three-decimal setting do not apply
        // to mileage.
        mRechargeMileageET = (EditText) findViewById(R.id.activity_normal_car_register__recharge_mileage);

        mVehicleInspectionEndDateTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_inspection_end_date);
        // Each date field is a TextView filled through a click, not by typing.
        mVehicleInspectionEndDateTV.setOnClickListener(this);
        mVehicleRetirementDateTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_retirement_date);
        mVehicleRetirementDateTV.setOnClickListener(this);

        mMainVehicleInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__main_vehicle_info__tips__llt);


        // 挂车基本信息
        mTractorLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor__llt);

        // The trailer photos use the same six-view group layout as the main-vehicle photos above,
        // under trailer ids.
        mTractorXSZZM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__tractor_xszzm__bj_rlt);
        mTractorXSZZM_BJ_Rlt.setOnClickListener(this);
        mTractorXSZZM_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor_xszzm__title__llt);
        mTractorXSZZMImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor_xszzm_image__llt);
        mTractorXSZZMIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__tractor_xszzm);
        mTractorXSZZMReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__tractor_xszzm__reupload);
        // This id uses a single underscore before "tips", unlike the main-vehicle ids, which use a
        // double one. It must match the layout exactly.
        mTractorXSZZMTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__tractor_xszzm_tips);

        mTractorXSZFM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__tractor_xszfm__bj_rlt);
        mTractorXSZFM_BJ_Rlt.setOnClickListener(this);
        mTractorXSZFM_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor_xszfm__title__llt);
        mTractorXSZFMImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor_xszfm_image__llt);
        mTractorXSZFMIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__tractor_xszfm);
        mTractorXSZFMReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__tractor_xszfm__reupload);
        mTractorXSZFMTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__tractor_xszfm_tips);

        mTractorInfoLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor_info__llt);
        // 车牌号
        mTractorVehicleNoTV = (TextView) findViewById(R.id.activity_normal_car_register__tractor_vehicle_no);
        mTractorVehicleNoTV.setOnClickListener(this);
        // 总质量
        mTractorGrossMassET = (EditText) findViewById(R.id.activity_normal_car_register__tractor_gross_mass);
        // The trailer weights and sizes take the same shared filter as the main vehicle.
        mTractorGrossMassET.setFilters(filters);
        // 整备质量
        mTractorCurbWeightET = (EditText) findViewById(R.id.activity_normal_car_register__tractor_curb_weight);
        mTractorCurbWeightET.setFilters(filters);
        // 核定载质量
        mTractorMaxLoadET = (EditText) findViewById(R.id.activity_normal_car_register__tractor_max_load);
        mTractorMaxLoadET.setFilters(filters);
        // 挂车长
        mTractorVehicleLengthTV = (TextView) findViewById(R.id.activity_normal_car_register__tractor_vehicle_length);
        // Trailer length is chosen through a click, like the main-vehicle length, so it is not
        // filtered.
        mTractorVehicleLengthTV.setOnClickListener(this);
        // 挂车宽
        mTractorVehicleWidthET = (EditText) findViewById(R.id.activity_normal_car_register__tractor_vehicle_width);
        mTractorVehicleWidthET.setFilters(filters);
        // 挂车高
        mTractorVehicleHeightET = (EditText) findViewById(R.id.activity_normal_car_register__tractor_vehicle_height);
        mTractorVehicleHeightET.setFilters(filters);

        mTractorInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor_info__tips__llt);


        // 道路运输证
        mDLYSZ_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__dlysz__bj_rlt);
        mDLYSZ_BJ_Rlt.setOnClickListener(this);
        mDLYSZ_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__dlysz__title__llt);
        mDLYSZImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__dlysz_image__llt);
        mDLYSZIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__dlysz);
        mDLYSZReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__dlysz__reupload);
        mDLYSZTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__dlysz__tips);
        // This container is public and wraps the transport-certificate input rows that follow.
        mDLYSZInfoLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__dlysz_info__llt);
        // 所有者
        mTransportLicenceOwnerET = (EditText) findViewById(R.id.activity_normal_car_register__transport_licence_owner);
        // 车牌颜色
        mVehicleNoColorTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_no_color);
        // Both the colour text and the image next to it open the same action, so either one can be
        // tapped.
        mVehicleNoColorTV.setOnClickListener(this);
        mVehicleNoColorIV = (ImageView) findViewById(R.id.activity_normal_car_register__vehicle_no_color__img);
        // The image is a second touch target for the plate colour and goes through the same
        // onClick as the text.
        mVehicleNoColorIV.setOnClickListener(this);
        // 道路运输证号
        mRoadTransportLicenseNoET = (EditText) findViewById(R.id.activity_normal_car_register__road_transport_license_no);
        // 运营许可证
        mTransportLicenseNoET = (EditText) findViewById(R.id.activity_normal_car_register__transport_license_no);
        // 有效期起
        mRtcBeginDateTV = (TextView) findViewById(R.id.activity_normal_car_register__rtc_begin_date);
        mRtcBeginDateTV.setOnClickListener(this);
        // 有效期止
        mRtcEndDateTV = (TextView) findViewById(R.id.activity_normal_car_register__rtc_end_date);
        mRtcEndDateTV.setOnClickListener(this);

        mDLYSZInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__dlysz_info__tips__llt);


        // 保险
        mBXInfoLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__bx_info__llt);
        mBX_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__bx__bj_rlt);
        // The insurance picture follows the same clickable area, title, image, reupload and tips
        // pattern as the other photo groups.
        mBX_BJ_Rlt.setOnClickListener(this);
        mBX_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__bx__title__llt);
        mBXImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__bx_image__llt);
        mBXIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__bx);
        mBXReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__bx__reupload);
        mBXTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__bx__tips);
        // 有效期起
        mInsuranceBeginDateTV = (TextView) findViewById(R.id.activity_normal_car_register__insurance_begin_date);
        mInsuranceBeginDateTV.setOnClickListener(this);
        // 有效期止
        mInsuranceEndDateTV = (TextView) findViewById(R.id.activity_normal_car_register__insurance_end_date);
        mInsuranceEndDateTV.setOnClickListener(this);

        mBXInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__bx_info__tips__llt);


        // 人车合影
        mRCHY_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__rchy__bj_rlt);
        // The person-and-vehicle photo is the last picture group. It has no extra info rows after
        // it.
        mRCHY_BJ_Rlt.setOnClickListener(this);
        mRCHY_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__rchy__title__llt);
        mRCHYImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__rchy_image__llt);
        mRCHYIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__rchy);
        mRCHYReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__rchy__reupload);
        mRCHYTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__rchy__tips);


        // Title labels are bound apart from their inputs. Each one gets its own field so its text
        // can be changed without touching the input beside it.
        mXSZZMTitle = (TextView) findViewById(R.id.activity_normal_car_register__zcxszzm__title);
        mXSZFMTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_xszfm);
        mXSZFMFMTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_xszfmfm);
        mVehicleNoTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_no);
        mVehilceTypeTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_type);
        mVehicleOwnerTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_owner);
        mVehicleUseTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_nature_use);
        mVehicleAuthorityTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_license_issuing_authority);
        mVehicleIndentifyTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_dentification_no);
        mLicenseRegisterTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_license_register_date);
        mLicenseGetTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_license_issue_date);
        mGrossMassTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_gross_mass);
        mCurbWeightTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_curb_weight);
        mApproveLoadTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_approve_load_weight);
        mQuasitractionmassTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_quasi_traction_mass);
        mVehicleLengthTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_length);
        mVehicleWidthTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_width);
        mVehicleHeightTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_height);
        mFlueTypeTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_fuel_type);
        mMileageTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_recharge_mileage);
        mInspectionEndTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_inspection_end_date);
        mRetirementDateTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_retirement_date);
        mTractorXSZZMTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_gcxszzm);
        mTractorXSZFMTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_gcxszfm);
        mTractorVehicleTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_vehicle_no);
        mTractorTotalWeightTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_gross_mass);
        mTractorZBWeightTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_curb_weight);
        mTractorHDZWeightTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_max_load);
        mTractorVehicleWidthTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_vehicle_width);
        mTractorVehicleLengthTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_vehicle_length);
        mTractorVehicleHeightTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_vehicle_height);
        mDLYSZTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_dlysz);
        mTransportOwnerTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_transport_licence_owner);
        mVehicleNoColorTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_no_color);
        mTransportNumTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_road_transport_license_no);
        mTransportPermitTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_transport_license_no);
        mBeginDateTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_rtc_begin_date);
        mEndDateTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_rtc_end_date);
        mBXPICTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_bx_pic);
        mInsuranceBeginTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_insurance_begin_date);
        mInsuranceEndTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_insurance_end_date);
        mRCHEPICTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_driver_and_vehicle);


        mRegisterInfoTipsTV = (TextView) findViewById(R.id.tv_driver_info_and_vehicle_info_tips);
        // Html.fromHtml folds plain newlines into spaces, so each item ends with <br>. The two
        // highlights are set through font colour tags inside the string.
        String text = "1. 请上传<font color='#00abeb'>本人真实信息</font>，该信息用于核实您的身份，不会出现任何泄露请放心上传;<br>" +
                "2. 为了提高审核通过速度请尽量上传清晰的图片信息;<br>" +
                "3. 客服电话：<font color='#00abeb'>" + Constants.CUSTOMER_SERVICE_TELEPHONE + "</font>";
        // fromHtml turns the tags into styled spans, and the TextView shows them as coloured text.
        mRegisterInfoTipsTV.setText(Html.fromHtml(text));

        // Both colours are resolved once, after every view is bound, and kept as ints for later
        // use.
        red = getResources().getColor(R.color.red_F5402E);
        black = getResources().getColor(R.color.black_dan);

        // The logic object is created last and given this activity as its view. Every view field
        // is therefore already assigned if it calls back into the activity.
        logicCarRegisterNormal = new Logic_CarRegister_Normal(this);
    }

}
