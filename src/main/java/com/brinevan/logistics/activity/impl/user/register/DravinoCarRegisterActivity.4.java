package com.brinevan.logistics.activity.impl.user.register;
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
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.util.Constants;

/**
 * Vehicle registration form for this client. It extends the shared car-registration activity and
 * implements the normal car-register view, so this class only binds its own layout's views and
 * wires clicks back to itself. Many fields assigned in initView are declared in the parent, so the
 * parent's logic reads the views bound here.
 */
public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity
		implements INormalCarRegisterView, View.OnClickListener {

	// 司机和车辆信息提示
	private TextView mRegisterInfoTipsTV;

	/**
	 * The background and suggestion rows around the status and suggestion text. They are bound
	 * together so the status, and any suggestion text, can be shown or hidden as one block.
	 */
	private LinearLayout mSuggestionBGLlt, mSuggestionLlt;
	private TextView mStatusTV, mSuggestionTV;
	private Button mCommitBtn;

	/*******************************************
	 * 主车信息
	 ******************************************/
	private LinearLayout mMainVehicleInfoLlt;
	/**
	 * Nature of use is a plain TextView with no click listener, so it shows a value but cannot be
	 * picked on this screen.
	 */
	private TextView mNatureUseTV;
	private EditText mLicenseIssuingAuthorityET;
	private TextView mFuelTypeTV;
	/**
	 * Row containers are kept apart from their EditTexts so a whole row, label included, can be
	 * hidden without clearing its input.
	 */
	private LinearLayout mQuasiTractionMassLlt, mMainVehicleGrossMassLlt, mApproveLoadWeightLlt;
	/**
	 * All four mass fields share one decimal input filter set up in initView. Curb weight has no
	 * row container, so its row cannot be hidden the way the other three can.
	 */
	private EditText mQuasiTractionMassET, mMainVehicleGrossMassET, mCurbWeightET, mApproveLoadWeightET;
	private LinearLayout mRechargeMileageLlt;
	private EditText mRechargeMileageET;

	/**
	 * Picked from a list through the click listener, not typed, so it carries no input filter.
	 */
	private TextView mGpsTypeTV;
	private LinearLayout mMainVehicleInfoTipsLlt;

	// 主车信息标题
	private TextView mMainVehicleGrossMassTitle,
			mApproveLoadWeightTitle, mCurbWeightTitle, mQuasiTractionMassTitle,
			mFuelTypeTitle, mRechargeMileageTitle;

	/*******************************************
	 * 牵引车信息
	 ******************************************/
	private LinearLayout mTractorLlt;
	/**
	 * Tractor info is a separate block from mTractorLlt, so the tractor photos can stay visible
	 * while the typed tractor fields are hidden, or the other way round.
	 */
	private LinearLayout mTractorInfoLlt;
	private EditText mTractorGrossMassET, mTractorCurbWeightET, mTractorMaxLoadET,
			mTractorVehicleHeightET;
	private LinearLayout mTractorInfoTipsLlt;

	// 牵引车标题
	private TextView mTractorGrossMassTitle, mTractorCurbWeightTitle,
			mTractorMaxLoadTitle,
			mTractorVehicleHeightTitle;

	/*******************************************
	 * 道路运输证信息
	 ******************************************/
	private RelativeLayout mDLYSZ_BJ_Rlt;
	private LinearLayout mDLYSZ_TitleLlt;
	private LinearLayout mDLYSZImageLlt;
	private CustomImageView mDLYSZIV;
	private TextView mDLYSZReuploadTV;
	private TextView mDLYSZTipsTV;

	private LinearLayout mDLYSZInfoLlt;
	private EditText mRoadTransportLicenseNoET;
	private TextView mRtcBeginDateTV, mRtcEndDateTV;
	private LinearLayout mDLYSZInfoTipsLlt;

	// 道路运输证信息标题
	private TextView mDLYSZTitle,
			mRoadTransportLicenseNoTitle, mRtcBeginDateTitle, mRtcEndDateTitle;

	/*******************************************
	 * 保险
	 ******************************************/
	private LinearLayout mBXInfoLlt;
	private TextView mInsuranceBeginDateTV, mInsuranceEndDateTV;
	private LinearLayout mBXInfoTipsLlt;

	// 保险标题
	private TextView mBXTitle, mInsuranceBeginDateTitle, mInsuranceEndDateTitle;

	/*******************************************
	 * 补充信息
	 ******************************************/
	private TextView mEmissionStandardTV;
	/**
	 * Each yes/no choice is two TextViews that both route to onClick. Keep each pair together when
	 * changing the layout, or one answer can no longer be chosen.
	 */
	private TextView mDangerYesTV, mDangerNoTV;
	private TextView mRoadMachineYesTV, mRoadMachineNoTV;
	private EditText mOwnerCertificateNoET;
	private EditText mOwnerPhoneET;
	private EditText mArchiveNoET;
	private TextView mAxleTypeTV;

	// 补充信息标题
	private TextView mEmissionStandardTitle, mDangerTitle,
			mOwnerCertificateNoTitle,
			mOwnerPhoneTitle, mArchiveNoTitle,
			mAxleTypeTitle;

	/**
	 * Titles of the head, body and tail photo slots, in that order. The short names map to the
	 * layout ids vehicle_head, vehicle_body and vehicle_foot.
	 */
	private TextView mCTTitle;
	private TextView mCSTitle;
	private TextView mCWTitle;


	// 保险
	private RelativeLayout mBX_BJ_Rlt;
	private LinearLayout mBX_TitleLlt;
	private LinearLayout mBXImageLlt;
	private CustomImageView mBXIV;
	private TextView mBXReuploadTV;
	private TextView mBXTipsTV;

	// 柔长货样
	private RelativeLayout mRCHY_BJ_Rlt;
	private LinearLayout mRCHY_TitleLlt;
	private LinearLayout mRCHYImageLlt;
	private CustomImageView mRCHYIV;
	private TextView mRCHYReuploadTV;
	private TextView mRCHYTipsTV;
	private TextView mRCHYTitle;

	// 普货标准样件
	private RelativeLayout mPFBZYJ_BJ_Rlt;
	private LinearLayout mPFBZYJ_TitleLlt;
	private LinearLayout mPFBZYJImageLlt;
	private CustomImageView mPFBZYJIV;
	private TextView mPFBZYJReuploadTV;
	private TextView mPFBZYJTipsTV;
	private TextView mPFBZYJTitle;

	// 道路运输经营许可证
	private RelativeLayout mDLYSZ_JYXK_BJ_Rlt;
	/**
	 * Unlike most photo slots, this one has no reupload view; tapping the outer container is the
	 * only way to change the image.
	 */
	private LinearLayout mDLYSZ_JYXK_TitleLlt;
	private LinearLayout mDLYSZ_JYXKImageLlt;
	private CustomImageView mDLYSZ_JYXKIV;
	private TextView mDLYSZ_JYXKTipsTV;

	/**
	 * Binds every view of activity_dravino_car_register and attaches listeners. Each lookup that
	 * is followed by a method call needs its id in the layout, or a null view throws at once.
	 * Title-only lookups fail silently as null until they are first used.
	 */
	@Override
	protected void initView() {
		// The scroll view is made able to take focus itself. When an EditText gives up focus,
		// focus then moves to the scroll view instead of jumping to the next input field.
		NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.activity_dravino_car_register__scroll_view);
		// FOCUS_BEFORE_DESCENDANTS makes the scroll view the first candidate for focus ahead of
		// its children. It also keeps the first EditText from grabbing focus, and the keyboard,
		// when the screen opens.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		scrollView.setFocusable(true);
		// Needed in touch mode; without it the scroll view cannot hold focus after a tap, and
		// cleared focus falls back to a child EditText.
		scrollView.setFocusableInTouchMode(true);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Searches the whole window, not just the scroll view, so a focused field anywhere
				// on screen is released when the form is touched.
				View currentFocusView = getWindow().getDecorView().findFocus();
				if (currentFocusView != null) {
					currentFocusView.clearFocus();
				}

				// Returning false leaves the touch unconsumed, so scrolling and child clicks still
				// work. The listener only clears focus on the way through.
				return false;
			}
		});

		mSuggestionBGLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__suggestion__bg_llt);
		mStatusTV = (TextView) findViewById(R.id.activity_dravino_car_register__status);
		mSuggestionLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__suggestion__llt);
		mSuggestionTV = (TextView) findViewById(R.id.activity_dravino_car_register__suggestion);
		mCommitBtn = (Button) findViewById(R.id.activity_dravino_car_register__commit);
		// Submit is the only plain button. Every other tappable view below also routes to this
		// class's onClick, which tells them apart by view.
		mCommitBtn.setOnClickListener(this);

		/*******************************************
		 * 注册信息
		 ******************************************/
		// 注册证件-正面
		mZCXSZZM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__zcxszzm__bj_rlt);
		// Each photo slot is clicked on its outer container, not on the image, so taps on the
		// title, image or tips text all start the same upload.
		mZCXSZZM_BJ_Rlt.setOnClickListener(this);
		mZCXSZZM_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__zcxszzm__title__llt);
		mZCXSZZMImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__zcxszzm_image__llt);
		mZCXSZZMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__zcxszzm);
		mZCXSZZMReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszzm__reupload);
		mZCXSZZMTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszzm__tips);

		// 注册证件-反面
		mZCXSZFM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__zcxszfm__bj_rlt);
		mZCXSZFM_BJ_Rlt.setOnClickListener(this);
		mZCXSZFM_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__zcxszfm__title__llt);
		mZCXSZFMImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__zcxszfm_image__llt);
		mZCXSZFMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__zcxszfm);
		mZCXSZFMReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszfm__reupload);
		mZCXSZFMTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszfm__tips);

		// 注册证件-副页反面
		mZCXSZFM_FM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm__bj_rlt);
		mZCXSZFM_FM_BJ_Rlt.setOnClickListener(this);
		mZCXSZFM_FM_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm__title__llt);
		mZCXSZFM_FMImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm_image__llt);
		mZCXSZFM_FMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm);
		mZCXSZFM_FMReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm__reupload);
		mZCXSZFM_FMTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm__tips);

		/*******************************************
		 * 主车信息
		 ******************************************/
		MoneyInputFilter filter = new MoneyInputFilter();
		// Three decimal places with a ceiling of 999.999. For example, 12.345 fits, while a fourth
		// decimal digit or a value of 1000 is outside the configured limits.
		filter.setDecimalLength(3);
		filter.setMaxValue(999.999);
		// setFilters replaces any filters from the layout, such as a maxLength, so these fields
		// are limited only by this filter and their input type.
		InputFilter[] filters = {filter};
		mMainVehicleInfoLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__main_vehicle_info__llt);
		mVehicleNoTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_no);
		mVehicleNoTV.setOnClickListener(this);

		mVehicleTypeTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_type);
		// The watcher is attached before any value is set, so a vehicle type filled in from code
		// fires it too, not only a pick made by the user.
		mVehicleTypeTV.addTextChangedListener(vehicleTypeTextWatcher);
		mVehicleTypeTV.setOnClickListener(this);

		mVehicleOwnerET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_owner);

		mNatureUseTV = (TextView) findViewById(R.id.activity_dravino_car_register__nature_use);
		mVehicleBrandET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_brand);
		mLicenseIssuingAuthorityET = (EditText) findViewById(R.id.activity_dravino_car_register__license_issuing_authority);
		mVehicleDentificationNoET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_dentification_no);
		mVehicleEngineNoET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_engine_no);

		mVehicleLicenseRegisterDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_license_register_date);
		mVehicleLicenseRegisterDateTV.setOnClickListener(this);
		mVehicleLicenseIssueDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_license_issue_date);
		mVehicleLicenseIssueDateTV.setOnClickListener(this);

		mMainVehicleGrossMassLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__main_vehicle_gross_mass__llt);
		mMainVehicleGrossMassET = (EditText) findViewById(R.id.activity_dravino_car_register__main_vehicle_gross_mass);
		// The weight and dimension fields from here down get the filter. Recharge mileage and the
		// supplementary height fields are left without it.
		mMainVehicleGrossMassET.setFilters(filters);
		mCurbWeightET = (EditText) findViewById(R.id.activity_dravino_car_register__curb_weight);
		mCurbWeightET.setFilters(filters);

		mApproveLoadWeightLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__approve_load_weight__llt);
		mApproveLoadWeightET = (EditText) findViewById(R.id.activity_dravino_car_register__approve_load_weight);
		mApproveLoadWeightET.setFilters(filters);

		mQuasiTractionMassLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__quasi_traction_mass__llt);
		mQuasiTractionMassET = (EditText) findViewById(R.id.activity_dravino_car_register__quasi_traction_mass);
		mQuasiTractionMassET.setFilters(filters);

		mVehicleLengthLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_length__llt);
		// Length is chosen through a click, not typed, so unlike width and height it takes no
		// filter.
		mVehicleLengthTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_length);
		mVehicleLengthTV.setOnClickListener(this);
		mVehicleWidthLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_width__llt);
		mVehicleWidthET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_width);
		mVehicleWidthET.setFilters(filters);
		mVehicleHeightLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_height__llt);
		mVehicleHeightET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_height);
		mVehicleHeightET.setFilters(filters);
		mFuelTypeTV = (TextView) findViewById(R.id.activity_dravino_car_register__fuel_type);
		mFuelTypeTV.setOnClickListener(this);

		mRechargeMileageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__recharge_mileage__llt);
		// No filter here, unlike the mass fields, so this field's limits come only from its layout
		// attributes.
		mRechargeMileageET = (EditText) findViewById(R.id.activity_dravino_car_register__recharge_mileage);

		mVehicleInspectionEndDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_inspection_end_date);
		mVehicleInspectionEndDateTV.setOnClickListener(this);
		mVehicleRetirementDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_retirement_date);
		mVehicleRetirementDateTV.setOnClickListener(this);

		mMainVehicleInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__main_vehicle_info__tips__llt);

		/*******************************************
		 * 牵引车
		 ******************************************/
		 // 牵引车
		mTractorLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor__llt);
		// 牵引车行驶证正面
		mTractorXSZZM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__tractor_xszzm__bj_rlt);
		mTractorXSZZM_BJ_Rlt.setOnClickListener(this);
		mTractorXSZZM_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor_xszzm__title__llt);
		mTractorXSZZMImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor_xszzm_image__llt);
		mTractorXSZZMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__tractor_xszzm);
		mTractorXSZZMReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_xszzm__reupload);
		// The tips ids in the tractor slots use a single underscore before tips, unlike the other
		// slots. Copying an id pattern from another slot will not match.
		mTractorXSZZMTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_xszzm_tips);
		// 牵引车行驶证反面
		mTractorXSZFM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__tractor_xszfm__bj_rlt);
		mTractorXSZFM_BJ_Rlt.setOnClickListener(this);
		mTractorXSZFM_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor_xszfm__title__llt);
		mTractorXSZFMImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor_xszfm_image__llt);
		mTractorXSZFMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__tractor_xszfm);
		mTractorXSZFMReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_xszfm__reupload);
		mTractorXSZFMTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_xszfm_tips);

		// 牵引车信息
		mTractorInfoLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor_info__llt);
		// The tractor plate number is chosen through a click like the main plate, not typed.
		mTractorVehicleNoTV = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_no);
		mTractorVehicleNoTV.setOnClickListener(this);
		mTractorGrossMassET = (EditText) findViewById(R.id.activity_dravino_car_register__tractor_gross_mass);
		mTractorGrossMassET.setFilters(filters);
		mTractorCurbWeightET = (EditText) findViewById(R.id.activity_dravino_car_register__tractor_curb_weight);
		mTractorCurbWeightET.setFilters(filters);

		// Tractor max load uses the same three-decimal, 999.999 filter as the main vehicle masses.
		mTractorMaxLoadET = (EditText) findViewById(R.id.activity_dravino_car_register__tractor_max_load);
		mTractorMaxLoadET.setFilters(filters);

		mTractorVehicleLengthTV = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_length);
		mTractorVehicleLengthTV.setOnClickListener(this);
		mTractorVehicleWidthET = (EditText) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_width);
		mTractorVehicleWidthET.setFilters(filters);
		mTractorVehicleHeightET = (EditText) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_height);
		mTractorVehicleHeightET.setFilters(filters);

		mTractorInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor_info__tips__llt);

		/*******************************************
		 * 道路运输证
		 ******************************************/
		// 道路运输证
		mDLYSZ_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__dlysz__bj_rlt);
		mDLYSZ_BJ_Rlt.setOnClickListener(this);
		mDLYSZ_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__dlysz__title__llt);
		mDLYSZImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__dlysz_image__llt);
		mDLYSZIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__dlysz);
		mDLYSZReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__dlysz__reupload);
		mDLYSZTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__dlysz__tips);

		// 道路运输经营许可证
		mDLYSZ_JYXK_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__dlysz_jyxk__bj_rlt);
		mDLYSZ_JYXK_BJ_Rlt.setOnClickListener(this);
		mDLYSZ_JYXK_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__dlysz_jyxk__title__llt);
		mDLYSZ_JYXKImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__dlysz_jyxk_image__llt);
		mDLYSZ_JYXKIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__dlysz_jyxk);
		mDLYSZ_JYXKTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__dlysz_jyxk__tips);

		mDLYSZInfoLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__dlysz_info__llt);

		mTransportLicenceOwnerET = (EditText) findViewById(R.id.activity_dravino_car_register__transport_licence_owner);
		// Plate color is picked from a list, so it takes a click listener rather than text input.
		mVehicleNoColorTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_no_color);
		mVehicleNoColorTV.setOnClickListener(this);
		mRoadTransportLicenseNoET = (EditText) findViewById(R.id.activity_dravino_car_register__road_transport_license_no);
		// Two license number fields sit in this block: the road transport license number declared
		// in this class and the transport license number from the parent. Keep them distinct when
		// mapping to request fields.
		mTransportLicenseNoET = (EditText) findViewById(R.id.activity_dravino_car_register__transport_license_no);

		mRtcBeginDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__rtc_begin_date);
		mRtcBeginDateTV.setOnClickListener(this);
		mRtcEndDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__rtc_end_date);
		mRtcEndDateTV.setOnClickListener(this);

		mDLYSZInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__dlysz_info__tips__llt);

		/*******************************************
		 * 保险
		 ******************************************/
		// 保险
		mBX_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__bx__bj_rlt);
		// Insurance photo slot. Its date fields below are bound separately, so the photo and the
		// dates can be shown or hidden on their own.
		mBX_BJ_Rlt.setOnClickListener(this);
		mBX_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__bx__title__llt);
		mBXImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__bx_image__llt);
		mBXIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__bx);
		mBXReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__bx__reupload);
		mBXTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__bx__tips);

		mBXInfoLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__bx_info__llt);
		mInsuranceBeginDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__insurance_begin_date);
		mInsuranceBeginDateTV.setOnClickListener(this);
		mInsuranceEndDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__insurance_end_date);
		mInsuranceEndDateTV.setOnClickListener(this);

		mBXInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__bx_info__tips__llt);

		/*******************************************
		 * 车头照片
		 ******************************************/
		// 车头照片
		mVehicleHead_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__vehicle_head__bj_rlt);
		mVehicleHead_BJ_Rlt.setOnClickListener(this);
		mVehicleHead_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_head__title__llt);
		mVehicleHeadImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_head_image__llt);
		mVehicleHeadIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__vehicle_head);
		mVehicleHeadReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_head__reupload);
		mVehicleHeadTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_head__tips);

		/*******************************************
		 * 车身照片
		 ******************************************/
		// 车身照片
		mVehicleBody_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__vehicle_body__bj_rlt);
		mVehicleBody_BJ_Rlt.setOnClickListener(this);
		mVehicleBody_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_body__title__llt);
		mVehicleBodyImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_body_image__llt);
		mVehicleBodyIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__vehicle_body);
		mVehicleBodyReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_body__reupload);
		mVehicleBodyTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_body__tips);

		/*******************************************
		 * 车尾照片
		 ******************************************/
		mVehicleFoot_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__vehicle_foot__bj_rlt);
		mVehicleFoot_BJ_Rlt.setOnClickListener(this);
		mVehicleFoot_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_foot__title__llt);
		mVehicleFootImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_foot_image__llt);
		mVehicleFootIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__vehicle_foot);
		mVehicleFootReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_foot__reupload);
		mVehicleFootTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_foot__tips);

		/*******************************************
		 * 柔长货样
		 ******************************************/
		mRCHY_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__rchy__bj_rlt);
		mRCHY_BJ_Rlt.setOnClickListener(this);
		mRCHY_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__rchy__title__llt);
		mRCHYImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__rchy_image__llt);
		mRCHYIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__rchy);
		mRCHYReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__rchy__reupload);
		mRCHYTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__rchy__tips);

		/*******************************************
		 * 普货标准样件
		 ******************************************/
		mPFBZYJ_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__pfbzyj__bj_rlt);
		mPFBZYJ_BJ_Rlt.setOnClickListener(this);
		mPFBZYJ_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__pfbzyj__title__llt);
		mPFBZYJImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__pfbzyj_image__llt);
		mPFBZYJIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__pfbzyj);
		mPFBZYJReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__pfbzyj__reupload);
		mPFBZYJTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__pfbzyj__tips);

		/*******************************************
		 * 营业执照
		 ******************************************/
		mYYZZ_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__yyzz__bj_rlt);
		mYYZZ_BJ_Rlt.setOnClickListener(this);
		mYYZZ_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__yyzz__title__llt);
		mYYZZImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__yyzz_image__llt);
		mYYZZIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__yyzz);
		mYYZZTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__yyzz__tips);

		/*******************************************
		 * 补充信息
		 ******************************************/
		mVehicleColorTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_color);
		mVehicleColorTV.setOnClickListener(this);
		mVehicleTypeLabelTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_type_label);
		mVehicleTypeLabelTV.setOnClickListener(this);
		// The supplementary height fields take no input filter, unlike the main and tractor
		// dimensions.
		mVehicleMaxHeightET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_max_height);
		mEmissionStandardTV = (TextView) findViewById(R.id.activity_dravino_car_register__emission_standard);
		mEmissionStandardTV.setOnClickListener(this);
		mDangerYesTV = (TextView) findViewById(R.id.activity_dravino_car_register__danger__yes);
		mDangerYesTV.setOnClickListener(this);
		mDangerNoTV = (TextView) findViewById(R.id.activity_dravino_car_register__danger__no);
		mDangerNoTV.setOnClickListener(this);
		// Bottom and carriage heights are typed freely; any range or format check has to happen at
		// submit time.
		mVehicleBottomHeightET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_bottom_height);
		mVehicleCarriageHeightET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_carriage_height);
		mRoadMachineYesTV = (TextView) findViewById(R.id.activity_dravino_car_register__is_road_machine_yes);
		mRoadMachineYesTV.setOnClickListener(this);
		mRoadMachineNoTV = (TextView) findViewById(R.id.activity_dravino_car_register__is_road_machine_no);
		mRoadMachineNoTV.setOnClickListener(this);
		mVehicleServiceCompanyET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_service_company);
		mVehicleAffiliateCompanyET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_affiliate_company);
		mOwnerCertificateNoET = (EditText) findViewById(R.id.activity_dravino_car_register__owner_certificate_no);
		mOwnerPhoneET = (EditText) findViewById(R.id.activity_dravino_car_register__owner_phone);
		mVehicleEngineModelET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_engine_model);
		mArchiveNoET = (EditText) findViewById(R.id.activity_dravino_car_register__archive_no);
		mGpsTypeTV = (TextView) findViewById(R.id.activity_dravino_car_register__gps_type);
		mGpsTypeTV.setOnClickListener(this);
		mAxleTypeTV = (TextView) findViewById(R.id.activity_dravino_car_register__axle_type);
		mAxleTypeTV.setOnClickListener(this);
		// Spare-part yes/no pair. Like the danger and road-machine pairs, both TextViews must stay
		// clickable for the answer to be chosen.
		mWheSparePartYesTV = (TextView) findViewById(R.id.activity_dravino_car_register__whe_spare_part_yes);
		mWheSparePartYesTV.setOnClickListener(this);
		mWheSparePartNoTV = (TextView) findViewById(R.id.activity_dravino_car_register__whe_spare_part_no);
		mWheSparePartNoTV.setOnClickListener(this);



		/********************************************************
		 * 司机和车辆信息提示
		 ********************************************************/
		mRegisterInfoTipsTV = (TextView) findViewById(R.id.tv_driver_info_and_vehicle_info_tips);
		// Line breaks use <br> because Html.fromHtml folds plain newlines into spaces. The
		// customer-service number is joined in from Constants, so a change to it there updates
		// this text.
		String html = "1. 请上传<font color='#00abeb'>本人真实信息</font>，该信息用于核实您的身份，不会出现任何泄露请放心上传;" +
				"<br>2. 为了提高审核通过速度请尽量上传清晰的图片信息;" +
				"<br>3. 客服电话：<font color='#00abeb'>" + Constants.CUSTOMER_SERVICE_TELEPHONE + "</font>";
		// fromHtml turns the font tags into colored spans; setting the raw string would show the
		// tags as literal text.
		mRegisterInfoTipsTV.setText(Html.fromHtml(html));

		// Title TextViews are looked up last and never given listeners. They are only held so
		// their text or style can be changed from elsewhere, and a missing id here leaves the
		// field null, with no failure until it is used.
		mZCXSZZMTitle = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszzm__title);
		mZCXSZFMTitle = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszfm__title);
		mZCXSZFM_FMTitle = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm__title);
		mVehicleNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_no__title);
		mVehilceTypeTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_type__title);
		mVehicleOwnerTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_owner__title);
		mVehicleBrandTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_brand__title);
		mVehicleAuthorityTitle = (TextView) findViewById(R.id.activity_dravino_car_register__license_issuing_authority__title);
		mVehicleIndentifyTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_dentification_no__title);
		mVehicleEngineNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_engine_no__title);
		mVehicleLicenseRegisterDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_license_register_date__title);
		mVehicleLicenseIssueDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_license_issue_date__title);
		mMainVehicleGrossMassTitle = (TextView) findViewById(R.id.activity_dravino_car_register__main_vehicle_gross_mass__title);
		mApproveLoadWeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__approve_load_weight__title);
		mCurbWeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__curb_weight__title);
		mQuasiTractionMassTitle = (TextView) findViewById(R.id.activity_dravino_car_register__quasi_traction_mass__title);
		mVehicleLengthTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_length__title);
		mVehicleWidthTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_width__title);
		mVehicleHeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_height__title);
		mFuelTypeTitle = (TextView) findViewById(R.id.activity_dravino_car_register__fuel_type__title);
		mRechargeMileageTitle = (TextView) findViewById(R.id.activity_dravino_car_register__recharge_mileage__title);
		mVehicleInspectionEndDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_inspection_end_date__title);
		mVehicleRetirementDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_retirement_date__title);

		mTractorXSZZMTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_xszzm__title);
		mTractorXSZFMTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_xszfm__title);
		mTractorVehicleNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_no__title);
		mTractorGrossMassTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_gross_mass__title);
		mTractorCurbWeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_curb_weight__title);
		mTractorMaxLoadTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_max_load__title);
		mTractorVehicleLengthTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_length__title);
		mTractorVehicleWidthTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_width__title);
		mTractorVehicleHeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_height__title);

		mDLYSZTitle = (TextView) findViewById(R.id.activity_dravino_car_register__dlysz__title);
		mTransportLicenceOwnerTitle = (TextView) findViewById(R.id.activity_dravino_car_register__transport_licence_owner__title);
		mVehicleNoColorTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_no_color__title);
		mRoadTransportLicenseNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__road_transport_license_no__title);
		mTransportLicenseNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__transport_license_no__title);
		mRtcBeginDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__rtc_begin_date__title);
		mRtcEndDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__rtc_end_date__title);

		mBXTitle = (TextView) findViewById(R.id.activity_dravino_car_register__bx__title);
		mInsuranceBeginDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__insurance_begin_date__title);
		mInsuranceEndDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__insurance_end_date__title);

		// 补充信息标题
		mVehicleColorTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_color__title);
		mVehicleTypeLabelTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_type_label__title);
		mVehicleMaxHeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_max_height__title);
		mEmissionStandardTitle = (TextView) findViewById(R.id.activity_dravino_car_register__emission_standard__title);
		mDangerTitle = (TextView) findViewById(R.id.activity_dravino_car_register__danger__title);
		mVehicleBottomHeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_bottom_height__title);
		mVehicleCarriageHeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_carriage_height__title);
		// This field and wheSparePartTitle below drop the m prefix used by the others. They are
		// assigned under these exact names, so keep the spelling when referring to them.
		wheNonRoadMachineTitle = (TextView) findViewById(R.id.activity_dravino_car_register__is_road_machine__title);
		mVehicleServiceCompanyTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_service_company__title);
		mVehicleAffiliateCompanyTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_affiliate_company__title);
		mOwnerCertificateNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__owner_certificate_no__title);
		mOwnerPhoneTitle = (TextView) findViewById(R.id.activity_dravino_car_register__owner_phone__title);
		mVehicleEngineModelTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_engine_model__title);
		mArchiveNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__archive_no__title);
		mAxleTypeTitle = (TextView) findViewById(R.id.activity_dravino_car_register__axle_type__title);
		wheSparePartTitle = (TextView) findViewById(R.id.activity_dravino_car_register__whe_spare_part__title);

		// The head, body and tail titles come from the photo-slot title ids, which is why their
		// fields use the short CT, CS and CW names.
		mCTTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_head__title);
		mCSTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_body__title);
		mCWTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_foot__title);

		mRCHYTitle = (TextView) findViewById(R.id.activity_dravino_car_register__rchy__title);

		mPFBZYJTitle = (TextView) findViewById(R.id.activity_dravino_car_register__pfbzyj__title);
	}

}
