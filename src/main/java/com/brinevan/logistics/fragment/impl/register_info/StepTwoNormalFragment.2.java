package com.brinevan.logistics.fragment.impl.register_info;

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
import com.brinevan.logistics.business_logic.user.register.Logic_Register_Step_Two_Normal;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.util.Constants;

/**
 * Second registration step for a regular vehicle. It binds the vehicle licence, trailer, road
 * transport certificate, insurance and driver-with-vehicle photo sections. The fragment is the
 * single click listener for every tappable view, so onClick must tell them apart by view.
 */
public class StepTwoNormalFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {

    // 主车行驶证信息
    private LinearLayout mMainVehicleInfoLlt;
    private TextView mNatureUseTV;
    private EditText mLicenseIssuingAuthorityET;
    private EditText mVehicleDentificationNoET;
    private LinearLayout mMainVehicleGrossMassLlt;
    private EditText mMainVehicleGrossMassET;
    private EditText mCurbWeightET;
    private LinearLayout mApproveLoadWeightLlt;
    private EditText mApproveLoadWeightET;
    private LinearLayout mQuasiTractionMassLlt;
    private EditText mQuasiTractionMassET;
    private EditText mVehicleHeightET;
    private TextView mFuelTypeTV;
    private LinearLayout mRechargeMileageLlt;
    private EditText mRechargeMileageET;
    private LinearLayout mMainVehicleInfoTipsLlt;

    // 挂车信息
    private LinearLayout mTractorLlt;

    // 挂车行驶证主页图片区域
    private RelativeLayout mTractorXSZZM_BJ_Rlt;
    private LinearLayout mTractorXSZZM_TitleLlt;
    private LinearLayout mTractorXSZZMImageLlt;
    private CustomImageView mTractorXSZZMIV;
    private TextView mTractorXSZZMReuploadTV;
    private TextView mTractorXSZZMTipsTV;

    // 挂车行驶证副页图片区域
    private RelativeLayout mTractorXSZFM_BJ_Rlt;
    private LinearLayout mTractorXSZFM_TitleLlt;
    private LinearLayout mTractorXSZFMImageLlt;
    private CustomImageView mTractorXSZFMIV;
    private TextView mTractorXSZFMReuploadTV;
    private TextView mTractorXSZFMTipsTV;

    // 挂车信息区域
    private LinearLayout mTractorInfoLlt;
    private TextView mTractorVehicleNoTV;
    private EditText mTractorGrossMassET;
    private EditText mTractorCurbWeightET;
    private EditText mTractorMaxLoadET;
    private TextView mTractorVehicleLengthTV;
    private EditText mTractorVehicleWidthET;
    private EditText mTractorVehicleHeightET;
    private LinearLayout mTractorInfoTipsLlt;

    // 道路运输证主页图片区域
    private RelativeLayout mDLYSZ_BJ_Rlt;
    private LinearLayout mDLYSZ_TitleLlt;
    private LinearLayout mDLYSZImageLlt;
    private CustomImageView mDLYSZIV;
    private TextView mDLYSZReuploadTV;
    private TextView mDLYSZTipsTV;

    // 道路运输证信息区域
    private LinearLayout mDLYSZInfoLlt;
    private EditText mTransportLicenceOwnerET;
    private EditText mRoadTransportLicenseNoET;
    private EditText mTransportLicenseNoET;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;
    private LinearLayout mDLYSZInfoTipsLlt;

    // 保险主页图片区域
    private RelativeLayout mBX_BJ_Rlt;
    private LinearLayout mBX_TitleLlt;
    private LinearLayout mBXImageLlt;
    private CustomImageView mBXIV;
    private TextView mBXReuploadTV;
    private TextView mBXTipsTV;

    // 保险信息
    private LinearLayout mBXInfoLlt;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;
    private LinearLayout mBXInfoTipsLlt;

    // 人车合影
    private RelativeLayout mRCHY_BJ_Rlt;
    private LinearLayout mRCHY_TitleLlt;
    private LinearLayout mRCHYImageLlt;
    private CustomImageView mRCHYIV;
    private TextView mRCHYReuploadTV;
    private TextView mRCHYTipsTV;
    // 提交
    private Button mCommitBtn;

    /**
     * Resolved colour int, not a resource id. It is 0 until initView runs.
     */
    private int black;

    /**
     * Root scroll container. initView makes it focusable so it can take focus away from input
     * fields.
     */
    private NestedScrollView mScrollView;

    /**
     * Created at the end of initView. It is null before the view is bound.
     */
    private Logic_Register_Step_Two_Normal logicRegisterStepTwoNormal;

    // 发证机关
    private TextView mVehicleAuthorityTitle;
    // 初次登记日期
    private TextView mLicenseRegisterTitle;
    // 发证日期
    private TextView mLicenseGetTitle;
    // 总质量
    private TextView mGrossMassTitle;
    // 整备质量
    private TextView mCurbWeightTitle;
    // 核定载质量
    private TextView mApproveLoadTitle;
    // 准牵引总质量
    private TextView mQuasitractionmassTitle;
    // 燃料类型
    private TextView mFlueTypeTitle;
    // 续航里程
    private TextView mMileageTitle;
    // 检验截至日期
    private TextView mInspectionEndTitle;
    // 车辆报废日期
    private TextView mRetirementDateTitle;
    // 挂车行驶证主页标题
    private TextView mTractorXSZZMTitle;
    // 挂车行驶证副页标题
    private TextView mTractorXSZFMTitle;
    // 挂车车牌号码
    private TextView mTractorVehicleTitle;
    // 挂车总质量
    private TextView mTractorTotalWeightTitle;
    // 挂车整备质量
    private TextView mTractorZBWeightTitle;
    // 挂车核定载质量
    private TextView mTractorHDZWeightTitle;
    // 挂车宽
    private TextView mTractorVehicleWidthTitle;
    // 挂车长
    private TextView mTractorVehicleLengthTitle;
    // 挂车高
    private TextView mTractorVehicleHeightTitle;
    // 道路运输证
    private TextView mDLYSZTitle;
    // 道路运输证-经营者
    private TextView mTransportOwnerTitle;
    // 道路运输证-道路运输证号
    private TextView mTransportNumTitle;
    // 道路运输证-营运证号
    private TextView mTransportPermitTitle;
    // 道路运输证-开始日期
    private TextView mBeginDateTitle;
    // 道路运输证-结束日期
    private TextView mEndDateTitle;
    // 保险单
    private TextView mBXPICTitle;
    // 保险开始日期
    private TextView mInsuranceBeginTitle;
    // 保险结束日期
    private TextView mInsuranceEndTitle;
    // 人车合影
    private TextView mRCHEPICTitle;

    /**
     * Shows the HTML tips text built in initView.
     */
    private TextView mRegisterInfoTipsTV;// 注册信息Tips

    /**
     * Binds every field from the inflated layout. The layout must contain all these ids:
     * findViewById returns null for a missing id, and the setOnClickListener or setFilters call
     * that follows would throw. Colours and the logic object are set up last, after all views are
     * bound.
     */
    private void initView(View view) {
        mScrollView = (NestedScrollView) view.findViewById(R.id.fragment_step_two_normal__scroll_view);
        // Focus goes to the scroll view before its children. This keeps the first EditText from
        // grabbing focus and opening the keyboard when the page shows.
        mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScrollView.setFocusable(true);
        // Lets the scroll view hold focus in touch mode. When an input is cleared below, focus
        // lands here instead of moving to another EditText.
        mScrollView.setFocusableInTouchMode(true);
        // 滑动时清除当前输入框焦点
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Looks for focus across the whole window, not just this fragment, so any focused
                // input is cleared. getActivity() is null when the fragment is detached, so this
                // relies on touches arriving only while attached.
                View focused = StepTwoNormalFragment.this.getActivity().getWindow().getDecorView().findFocus();
                if (focused != null) {
                    focused.clearFocus();
                }
                // Returns false so the touch still reaches the scroll view and scrolling works.
                // Returning true would consume the event and freeze scrolling.
                return false;
            }
        });
        // Submit button; its click is handled in onClick.
        mCommitBtn = (Button) view.findViewById(R.id.fragment_step_two_normal__commit);
        mCommitBtn.setOnClickListener(this);
        // In each photo section only the background layout gets a click listener. The title,
        // image, re-upload and tips views inside it are kept for showing state, and taps on them
        // fall through to the background layout.
        mZCXSZZM_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszzm__bj_rlt);
        mZCXSZZM_BJ_Rlt.setOnClickListener(this);
        mZCXSZZM_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszzm__title__llt);
        mZCXSZZMImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszzm_image__llt);
        mZCXSZZMIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__zcxszzm);
        mZCXSZZMReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__zcxszzm__reupload);
        mZCXSZZMTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__zcxszzm__tips);
        mZCXSZFM_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm__bj_rlt);
        mZCXSZFM_BJ_Rlt.setOnClickListener(this);
        mZCXSZFM_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm__title__llt);
        mZCXSZFMImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_image__llt);
        mZCXSZFMIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__zcxszfm);
        mZCXSZFMReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__zcxszfm__reupload);
        mZCXSZFMTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__zcxszfm__tips);
        mZCXSZFM_FM_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm__bj_rlt);
        mZCXSZFM_FM_BJ_Rlt.setOnClickListener(this);
        mZCXSZFM_FM_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm__title__llt);
        mZCXSZFM_FMImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm_image__llt);
        mZCXSZFM_FMIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm);
        mZCXSZFM_FMReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm__reupload);
        mZCXSZFM_FMTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm__tips);
        // 数值输入：最多三位小数，最大 999.999
        MoneyInputFilter filter = new MoneyInputFilter();
        // Three decimal places; with the maximum set below, 999.999 is the largest value allowed.
        filter.setDecimalLength(3);
        filter.setMaxValue(999.999);
        // One filter array is shared by every numeric field below. A change to these limits
        // applies to all of them at once. setFilters replaces any filters set in the layout, such
        // as a maxLength.
        InputFilter[] filters = {filter};
        mMainVehicleInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__main_vehicle_info__llt);
        // Vehicle number, type and length are TextViews with click listeners, so their values are
        // chosen through onClick rather than typed.
        mVehicleNoTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_no);
        mVehicleNoTV.setOnClickListener(this);
        mVehicleTypeTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_type);
        // The watcher is attached before any value is set. Every later setText on the vehicle
        // type, programmatic or not, triggers it.
        mVehicleTypeTV.addTextChangedListener(vehicleTypeTextWatcher);
        mVehicleTypeTV.setOnClickListener(this);
        mVehicleOwnerET = (EditText) view.findViewById(R.id.fragment_step_two_normal__vehicle_owner);
        mNatureUseTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__nature_use);
        mLicenseIssuingAuthorityET = (EditText) view.findViewById(R.id.fragment_step_two_normal__license_issuing_authority);
        mVehicleDentificationNoET = (EditText) view.findViewById(R.id.fragment_step_two_normal__vehicle_dentification_no);
        // Each date field is a TextView filled from onClick; it is not typed.
        mVehicleLicenseRegisterDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_license_register_date);
        mVehicleLicenseRegisterDateTV.setOnClickListener(this);
        mVehicleLicenseIssueDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_license_issue_date);
        mVehicleLicenseIssueDateTV.setOnClickListener(this);
        mMainVehicleGrossMassLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__main_vehicle_gross_mass__llt);
        mMainVehicleGrossMassET = (EditText) view.findViewById(R.id.fragment_step_two_normal__main_vehicle_gross_mass);
        mMainVehicleGrossMassET.setFilters(filters);
        mCurbWeightET = (EditText) view.findViewById(R.id.fragment_step_two_normal__curb_weight);
        mCurbWeightET.setFilters(filters);
        mApproveLoadWeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__approve_load_weight__llt);
        mApproveLoadWeightET = (EditText) view.findViewById(R.id.fragment_step_two_normal__approve_load_weight);
        mApproveLoadWeightET.setFilters(filters);
        mQuasiTractionMassLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__quasi_traction_mass__llt);
        mQuasiTractionMassET = (EditText) view.findViewById(R.id.fragment_step_two_normal__quasi_traction_mass);
        mQuasiTractionMassET.setFilters(filters);
        mVehicleLengthLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_length__llt);
        mVehicleLengthTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_length);
        mVehicleLengthTV.setOnClickListener(this);
        mVehicleWidthLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_width__llt);
        mVehicleWidthET = (EditText) view.findViewById(R.id.fragment_step_two_normal__vehicle_width);
        mVehicleWidthET.setFilters(filters);
        mVehicleHeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_height__llt);
        mVehicleHeightET = (EditText) view.findViewById(R.id.fragment_step_two_normal__vehicle_height);
        mVehicleHeightET.setFilters(filters);
        mFuelTypeTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__fuel_type);
        mFuelTypeTV.setOnClickListener(this);
        mRechargeMileageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__recharge_mileage__llt);
        // Mileage gets no numeric filter, so it is not held to the three-decimal limit.
        mRechargeMileageET = (EditText) view.findViewById(R.id.fragment_step_two_normal__recharge_mileage);
        mVehicleInspectionEndDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_inspection_end_date);
        mVehicleInspectionEndDateTV.setOnClickListener(this);
        mVehicleRetirementDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_retirement_date);
        mVehicleRetirementDateTV.setOnClickListener(this);
        mMainVehicleInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__main_vehicle_info__tips__llt);
        // Container for the whole trailer block, kept separately from its photo and info parts.
        mTractorLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor__llt);
        mTractorXSZZM_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_xszzm__bj_rlt);
        mTractorXSZZM_BJ_Rlt.setOnClickListener(this);
        mTractorXSZZM_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_xszzm__title__llt);
        mTractorXSZZMImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_xszzm_image__llt);
        mTractorXSZZMIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__tractor_xszzm);
        mTractorXSZZMReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__tractor_xszzm__reupload);
        mTractorXSZZMTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__tractor_xszzm_tips);
        mTractorXSZFM_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_xszfm__bj_rlt);
        mTractorXSZFM_BJ_Rlt.setOnClickListener(this);
        mTractorXSZFM_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_xszfm__title__llt);
        mTractorXSZFMImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_xszfm_image__llt);
        mTractorXSZFMIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__tractor_xszfm);
        mTractorXSZFMReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__tractor_xszfm__reupload);
        mTractorXSZFMTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__tractor_xszfm_tips);
        mTractorInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_info__llt);
        // The trailer plate and length follow the same tap-to-choose pattern as the main
        // vehicle's.
        mTractorVehicleNoTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__tractor_vehicle_no);
        mTractorVehicleNoTV.setOnClickListener(this);
        mTractorGrossMassET = (EditText) view.findViewById(R.id.fragment_step_two_normal__tractor_gross_mass);
        mTractorGrossMassET.setFilters(filters);
        mTractorCurbWeightET = (EditText) view.findViewById(R.id.fragment_step_two_normal__tractor_curb_weight);
        mTractorCurbWeightET.setFilters(filters);
        mTractorMaxLoadET = (EditText) view.findViewById(R.id.fragment_step_two_normal__tractor_max_load);
        mTractorMaxLoadET.setFilters(filters);
        mTractorVehicleLengthTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__tractor_vehicle_length);
        mTractorVehicleLengthTV.setOnClickListener(this);
        mTractorVehicleWidthET = (EditText) view.findViewById(R.id.fragment_step_two_normal__tractor_vehicle_width);
        mTractorVehicleWidthET.setFilters(filters);
        mTractorVehicleHeightET = (EditText) view.findViewById(R.id.fragment_step_two_normal__tractor_vehicle_height);
        mTractorVehicleHeightET.setFilters(filters);
        mTractorInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_info__tips__llt);
        // Road transport certificate photo; the background layout is the tap target, as with the
        // other photo sections.
        mDLYSZ_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__dlysz__bj_rlt);
        mDLYSZ_BJ_Rlt.setOnClickListener(this);
        mDLYSZ_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__dlysz__title__llt);
        mDLYSZImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__dlysz_image__llt);
        mDLYSZIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__dlysz);
        mDLYSZReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__dlysz__reupload);
        mDLYSZTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__dlysz__tips);
        mDLYSZInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__dlysz_info__llt);
        mTransportLicenceOwnerET = (EditText) view.findViewById(R.id.fragment_step_two_normal__transport_licence_owner);
        // Plate colour text and its icon both route to onClick, so tapping either has the same
        // effect.
        mVehicleNoColorTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_no_color);
        mVehicleNoColorTV.setOnClickListener(this);
        mVehicleNoColorIV = (ImageView) view.findViewById(R.id.fragment_step_two_normal__vehicle_no_color__img);
        mVehicleNoColorIV.setOnClickListener(this);
        mRoadTransportLicenseNoET = (EditText) view.findViewById(R.id.fragment_step_two_normal__road_transport_license_no);
        mTransportLicenseNoET = (EditText) view.findViewById(R.id.fragment_step_two_normal__transport_license_no);
        mRtcBeginDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__rtc_begin_date);
        mRtcBeginDateTV.setOnClickListener(this);
        mRtcEndDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__rtc_end_date);
        mRtcEndDateTV.setOnClickListener(this);
        mDLYSZInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__dlysz_info__tips__llt);
        // Insurance policy photo section; the background layout is the tap target.
        mBX_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__bx__bj_rlt);
        mBX_BJ_Rlt.setOnClickListener(this);
        mBX_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__bx__title__llt);
        mBXImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__bx_image__llt);
        mBXIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__bx);
        mBXReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__bx__reupload);
        mBXTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__bx__tips);
        mBXInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__bx_info__llt);
        mInsuranceBeginDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__insurance_begin_date);
        mInsuranceBeginDateTV.setOnClickListener(this);
        mInsuranceEndDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__insurance_end_date);
        mInsuranceEndDateTV.setOnClickListener(this);
        mBXInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__bx_info__tips__llt);
        // Driver-with-vehicle photo section; the background layout is the tap target.
        mRCHY_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__rchy__bj_rlt);
        mRCHY_BJ_Rlt.setOnClickListener(this);
        mRCHY_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__rchy__title__llt);
        mRCHYImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__rchy_image__llt);
        mRCHYIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__rchy);
        mRCHYReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__rchy__reupload);
        mRCHYTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__rchy__tips);
        // Section and field titles are bound only as references; no listener is set on any of
        // them.
        mXSZZMTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_xszzm);
        mXSZFMTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_xszfm);
        mXSZFMFMTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_xszfmfm);
        mVehicleNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_no);
        mVehilceTypeTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_type);
        mVehicleOwnerTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_owner);
        mVehicleUseTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_nature_use);
        mVehicleAuthorityTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_license_issuing_authority);
        mVehicleIndentifyTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_dentification_no);
        mLicenseRegisterTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_license_register_date);
        mLicenseGetTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_license_issue_date);
        mGrossMassTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_gross_mass);
        mCurbWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_curb_weight);
        mApproveLoadTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_approve_load_weight);
        mQuasitractionmassTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_quasi_traction_mass);
        mVehicleLengthTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_length);
        mVehicleWidthTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_width);
        mVehicleHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_height);
        mFlueTypeTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_fuel_type);
        mMileageTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_recharge_mileage);
        mInspectionEndTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_inspection_end_date);
        mRetirementDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_retirement_date);
        mTractorXSZZMTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_gcxszzm);
        mTractorXSZFMTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_gcxszfm);
        mTractorVehicleTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_vehicle_no);
        mTractorTotalWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_gross_mass);
        mTractorZBWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_curb_weight);
        mTractorHDZWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_max_load);
        mTractorVehicleWidthTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_vehicle_width);
        mTractorVehicleLengthTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_vehicle_length);
        mTractorVehicleHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_vehicle_height);
        mDLYSZTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_dlysz);
        mTransportOwnerTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_transport_licence_owner);
        mVehicleNoColorTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_no_color);
        mTransportNumTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_road_transport_license_no);
        mTransportPermitTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_transport_license_no);
        mBeginDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_rtc_begin_date);
        mEndDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_rtc_end_date);
        mBXPICTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_bx_pic);
        mInsuranceBeginTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_insurance_begin_date);
        mInsuranceEndTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_insurance_end_date);
        mRCHEPICTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_driver_and_vehicle);
        mRegisterInfoTipsTV = (TextView) view.findViewById(R.id.tv_driver_info_and_vehicle_info_tips);
        // The tips are HTML: <br> separates the numbered items and the font tags colour parts of
        // the text. The customer service number is placed inside a coloured span, so markup in
        // that constant would be interpreted as HTML.
        String tips = "1. \u8bf7\u4e0a\u4f20<font color='#00abeb'>\u672c\u4eba\u771f\u5b9e\u4fe1\u606f</font>\uff0c\u8be5\u4fe1\u606f\u7528\u4e8e\u6838\u5b9e\u60a8\u7684\u8eab\u4efd\uff0c\u4e0d\u4f1a\u51fa\u73b0\u4efb\u4f55\u6cc4\u9732\u8bf7\u653e\u5fc3\u4e0a\u4f20;<br>2. \u4e3a\u4e86\u63d0\u9ad8\u5ba1\u6838\u901a\u8fc7\u901f\u5ea6\u8bf7\u5c3d\u91cf\u4e0a\u4f20\u6e05\u6670\u7684\u56fe\u7247\u4fe1\u606f;<br>3. \u5ba2\u670d\u7535\u8bdd\uff1a<font color='#00abeb'>"
                + Constants.CUSTOMER_SERVICE_TELEPHONE + "</font>";
        // Html.fromHtml turns the markup into styled text. Passing the raw string would show the
        // tags literally.
        mRegisterInfoTipsTV.setText(Html.fromHtml(tips));
        // Colours are looked up once here. getResources needs the fragment attached to a context.
        red = getResources().getColor(R.color.red_F5402E);
        black = getResources().getColor(R.color.black_dan);
        // Built last, from the same root view, after every field above is bound.
        logicRegisterStepTwoNormal = new Logic_Register_Step_Two_Normal(view);
    }

}
