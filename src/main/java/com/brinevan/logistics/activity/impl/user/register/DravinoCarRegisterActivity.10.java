package com.brinevan.logistics.activity.impl.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.presenter.user.register.INormalCarRegisterPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Car registration activity. Gathers the form fields and photo attachments
 * into a vehicle request and submits it, and fills the form from scanned
 * license data.
 */
public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity 
		implements INormalCarRegisterView,
		View.OnClickListener {

	// Uploaded photo names and urls, one pair per photo type
	private String BX_Name;
	private String BX_Url;
	private String CS_Name;
	private String CS_Url;
	private String CT_Name;
	private String CT_Url;
	private String CW_Name;
	private String CW_Url;
	private String DLYSZ_Name;
	private String DLYSZ_Url;
	private String JYXKZ_Name;
	private String JYXKZ_Url;
	private String PFBZYJ_Name;
	private String PFBZYJ_Url;
	private String RCHY_Name;
	private String RCHY_Url;
	private String TRACTOR_XSZFM_Name;
	private String TRACTOR_XSZFM_Url;
	private String TRACTOR_XSZZM_Name;
	private String TRACTOR_XSZZM_Url;
	private String XSZFMFM_Name;
	private String XSZFMFM_Url;
	private String XSZFM_Name;
	private String XSZFM_Url;
	private String XSZZM_Name;
	private String XSZZM_Url;
	private String YYZZ_Name;
	private String YYZZ_Url;

	String driverVehicleId;
	private String isDanger;
	// "1" for a tractor, "0" otherwise
	private String isTow;
	private String wheNonRoadMachine;
	private String wheSparePart;

	private TextView mVehicleNoTV,mVehicleTypeTV;
	private EditText mVehicleOwnerET;

	private TextView mVehicleLicenseIssueDateTV,mVehicleInspectionEndDateTV,mVehicleRetirementDateTV;
	private EditText mVehicleDentificationNoET;
	private TextView mVehicleLicenseRegisterDateTV;
	private TextView mTractorVehicleNoTV;
	private EditText mTractorGrossMassET;
	private EditText mTractorCurbWeightET;
	private EditText mTractorMaxLoadET;
	private EditText mTransportLicenceOwnerET;
	private EditText mTransportLicenseNoET;
	private TextView mInsuranceBeginDateTV,mInsuranceEndDateTV;
	private EditText mMainVehicleGrossMassET;
	private EditText mCurbWeightET;
	private EditText mApproveLoadWeightET;
	private EditText mQuasiTractionMassET;
	private EditText mVehicleServiceCompanyET;
	private EditText mVehicleAffiliateCompanyET;
	private EditText mOwnerCertificateNoET;
	private EditText mOwnerPhoneET;
	private EditText mVehicleEngineNoET;
	private EditText mVehicleEngineModelET;
	private EditText mLicenseIssuingAuthorityET;
	private EditText mRechargeMileageET;
	private EditText mRoadTransportLicenseNoET;
	private TextView mRtcBeginDateTV;
	private TextView mRtcEndDateTV;
	private TextView mNatureUseTV;
	private EditText mTractorVehicleHeightET;
	private EditText mTractorVehicleWidthET;
	private EditText mVehicleBottomHeightET;
	private EditText mVehicleBrandET;
	private EditText mVehicleCarriageHeightET;
	private EditText mVehicleHeightET;
	private EditText mVehicleMaxHeightET;
	private EditText mVehicleWidthET;

	private DicValueInfo mAxleType;
	private DicValueInfo mEmissionStandard;
	private DicValueInfo mGpsType;
	private DicValueInfo mOilType;
	private DicValueInfo mTractorVehicleLength;
	private DicValueInfo mVehicleColor;
	private DicValueInfo mVehicleLength;
	private DicValueInfo mVehicleNoColour;
	private DicValueInfo mVehicleType;
	private DicValueInfo mVehicleTypeLabel;

	private VehicleInfo req,ocrInfo;
	private INormalCarRegisterPresenter presenter;

	private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
	
	private EditText mArchiveNoET;

	/**
	 * Copies the form into the request and sends it. Every numeric field parsed below without an
	 * emptiness check must hold a valid number, or the parse throws NumberFormatException before
	 * anything is sent.
	 */
	private void submitInfo() {
		// The request is reused across calls, so an optional field skipped below because its input
		// is empty keeps the value from the earlier submit.
		if(req==null)
			req = new VehicleInfo();
		req.setVehicleNo(mVehicleNoTV.getText().toString());
		// Every dictionary selection except mGpsType is read without a null check and must be
		// chosen before submitting.
		req.setStandardTypeName(mVehicleType.getValueLabel());
		req.setStandardTypeCode(mVehicleType.getDicValue());
		req.setVehicleOwner(mVehicleOwnerET.getText().toString().trim());
		// Natural use is only overwritten when the field has text, so it is never cleared to
		// empty.
		if (!TextUtils.isEmpty(mNatureUseTV.getText().toString().trim())) {
			req.setNatureUse(mNatureUseTV.getText().toString().trim());
		}
		req.setVehicleBrand(mVehicleBrandET.getText().toString().trim());
		if (!TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
			req.setLicenseIssuingAuthority(mLicenseIssuingAuthorityET.getText().toString().trim());
		}
		req.setVehicleDentificationNo(mVehicleDentificationNoET.getText().toString());
		req.setVehicleEngineNo(mVehicleEngineNoET.getText().toString().trim());
		if (!TextUtils.isEmpty(mVehicleLicenseRegisterDateTV.getText().toString().trim())) {
			req.setRegisterDate(mVehicleLicenseRegisterDateTV.getText().toString().trim());
		}
		if (!TextUtils.isEmpty(mVehicleLicenseIssueDateTV.getText().toString().trim())) {
			req.setIssueDate(mVehicleLicenseIssueDateTV.getText().toString().trim());
		}

		// Gross mass and load come from the tractor inputs only when isTow is exactly "1". Any
		// other value, including null, takes the main-vehicle inputs.
		if (TextUtils.equals(isTow, "1")) {
			req.setGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
		} else {
			req.setGrossMass(new BigDecimal(mMainVehicleGrossMassET.getText().toString().trim()));
		}

		// Curb weight always comes from the main-vehicle input, whatever isTow is, and is parsed
		// untrimmed.
		req.setCurbWeight(new BigDecimal(mCurbWeightET.getText().toString()));
		if (TextUtils.equals(isTow, "1")) {
			req.setVehicleLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
			req.setMaximumLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
		} else {
			req.setVehicleLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
			req.setMaximumLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
		}
		if (TextUtils.equals(isTow, "1")) {
			req.setQuasiTractionMass(new BigDecimal(mQuasiTractionMassET.getText().toString().trim()));
		}
		// Length, width and height test for "0" rather than "1". If isTow is null or another
		// value, they take the tractor inputs while mass and load above take the main-vehicle
		// inputs.
		if (TextUtils.equals(isTow, "0")) {
			req.setVehicleLength(mVehicleLength.getDicValue());
		} else {
			req.setVehicleLength(mTractorVehicleLength.getDicValue());
		}
		if (TextUtils.equals(isTow, "0")) {
			req.setVehicleWidth(Double.valueOf(mVehicleWidthET.getText().toString()));
		} else {
			req.setVehicleWidth(Double.valueOf(mTractorVehicleWidthET.getText().toString()));
		}
		if (TextUtils.equals(isTow, "0")) {
			req.setVehicleHeight(Double.valueOf(mVehicleHeightET.getText().toString()));
		} else {
			req.setVehicleHeight(Double.valueOf(mTractorVehicleHeightET.getText().toString()));
		}
		req.setVehicleFuel(mOilType.getDicValue());
		if (!TextUtils.isEmpty(mRechargeMileageET.getText().toString().trim())) {
			req.setRechargeMileage(Double.valueOf(mRechargeMileageET.getText().toString().trim()));
		}
		req.setInspectionEndDate(mVehicleInspectionEndDateTV.getText().toString());
		req.setRetirementDate(mVehicleRetirementDateTV.getText().toString().trim());
		req.setWhetherTractor(isTow);

		// These trailer values are sent whenever their inputs have text, even when isTow is "0".
		if(!TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {//挂车车牌
			req.setTrailerNo(mTractorVehicleNoTV.getText().toString());
		}

		if(!TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {//挂车总质量
			req.setTrailerGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
		}
		if(!TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {//挂车整备质量
			req.setTrailerCurbWeight(new BigDecimal(mTractorCurbWeightET.getText().toString().trim()));
		}

		if(!TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {//挂车核定载重
			req.setTrailerMaxLoad(new BigDecimal(mTractorMaxLoadET.getText().toString().trim()));
		}

		if (TextUtils.equals(isTow, "1")) {
			// The tractor length dictionary value must itself parse as a decimal.
			req.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
		}

		if (TextUtils.equals(isTow, "1")) {
			req.setTrailerWidth(new BigDecimal(mTractorVehicleWidthET.getText().toString()));
		}

		if (TextUtils.equals(isTow, "1")) {
			req.setTrailerHeight(new BigDecimal(mTractorVehicleHeightET.getText().toString()));
		}

		req.setTransportLicenceOwner(mTransportLicenceOwnerET.getText().toString().trim());//道路运输证所有权人

		req.setVehicleNoColor(mVehicleNoColour.getDicValue());
		req.setRoadTransportLicense(mRoadTransportLicenseNoET.getText().toString().trim());
		req.setTransportLicenceNo(mTransportLicenseNoET.getText().toString().trim());
		if (!TextUtils.isEmpty(mRtcBeginDateTV.getText().toString().trim())) {
			req.setRtcBeginDate(mRtcBeginDateTV.getText().toString().trim());
		}
		if (!TextUtils.isEmpty(mRtcEndDateTV.getText().toString().trim())) {
			req.setRtcEndDate(mRtcEndDateTV.getText().toString().trim());
		}
		req.setInsuranceBeginDate(mInsuranceBeginDateTV.getText().toString());
		req.setInsuranceEndDate(mInsuranceEndDateTV.getText().toString());


		req.setVehicleColor(mVehicleColor.getDicValue());//车辆颜色
		req.setVehicleType(mVehicleTypeLabel.getDicValue());//车辆类型
		req.setMaximumLoad(Double.valueOf(mVehicleMaxHeightET.getText().toString()));
		req.setEmissionStandard(mEmissionStandard.getDicValue());
		req.setWheChemicalTransport(isDanger);

		// Metres become an integer by multiplying by 1000 and truncating toward zero. For example,
		// "0.8" gives 800 and "1.2345" gives 1234.
		int bottomHeight = (int) (Double.valueOf(mVehicleBottomHeightET.getText().toString().trim()) * 1000);//底板高度
		req.setBottomHeight(bottomHeight);

		int carriageHeight = (int) (Double.valueOf(mVehicleCarriageHeightET.getText().toString().trim()) * 1000);//车厢高度
		req.setCarriageHeight(carriageHeight);
		req.setWheNonRoadMachine(wheNonRoadMachine);

		//服务公司
		req.setVehicleServiceCompany(mVehicleServiceCompanyET.getText().toString().trim());
		//隶属公司
		req.setVehicleAffiliateCompany(mVehicleAffiliateCompanyET.getText().toString().trim());
		//机动车所有人证件号码
		req.setOwnerCertificateNo(mOwnerCertificateNoET.getText().toString().trim());
		//机动车所有人手机号
		req.setOwnerPhone(mOwnerPhoneET.getText().toString().trim());
		//发动机型号
		req.setVehicleEngineModel(mVehicleEngineModelET.getText().toString().trim());
		//档案编号
		req.setArchiveNo(mArchiveNoET.getText().toString().trim());
		//gpsType
		if( mGpsType != null) {
			req.setGpsType(mGpsType.getDicValue());
		}

		//axle_type
		req.setVehicleAxle(mAxleType.getDicValue());
		req.setWheSparePart(wheSparePart);

		// A photo is listed only when its url is non-empty, and its name is not checked. The list
		// follows the order of these blocks, not the photo type numbers.
		List<UploadImageInfo> list = new ArrayList<UploadImageInfo>();

		if (!TextUtils.isEmpty(XSZZM_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(1);
			info.setPhotoName(XSZZM_Name);
			info.setPhotoUrl(XSZZM_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(XSZFM_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(2);
			info.setPhotoName(XSZFM_Name);
			info.setPhotoUrl(XSZFM_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(XSZFMFM_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(16);
			info.setPhotoName(XSZFMFM_Name);
			info.setPhotoUrl(XSZFMFM_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(12);
			info.setPhotoName(TRACTOR_XSZZM_Name);
			info.setPhotoUrl(TRACTOR_XSZZM_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(14);
			info.setPhotoName(TRACTOR_XSZFM_Name);
			info.setPhotoUrl(TRACTOR_XSZFM_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(DLYSZ_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(7);
			info.setPhotoName(DLYSZ_Name);
			info.setPhotoUrl(DLYSZ_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(JYXKZ_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(15);
			info.setPhotoName(JYXKZ_Name);
			info.setPhotoUrl(JYXKZ_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(BX_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(6);
			info.setPhotoName(BX_Name);
			info.setPhotoUrl(BX_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(CT_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(3);
			info.setPhotoName(CT_Name);
			info.setPhotoUrl(CT_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(CS_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(4);
			info.setPhotoName(CS_Name);
			info.setPhotoUrl(CS_Url);
			list.add(info);
		}
		if (!TextUtils.isEmpty(CW_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(5);
			info.setPhotoName(CW_Name);
			info.setPhotoUrl(CW_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(RCHY_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(13);
			info.setPhotoName(RCHY_Name);
			info.setPhotoUrl(RCHY_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(PFBZYJ_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(9);
			info.setPhotoName(PFBZYJ_Name);
			info.setPhotoUrl(PFBZYJ_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(YYZZ_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(10);
			info.setPhotoName(YYZZ_Name);
			info.setPhotoUrl(YYZZ_Url);
			list.add(info);
		}
		req.setVehiclePhotoList(list);
		// The scanned values travel with the request beside the values the user may have edited.
		req.setVehicleDTOLog(ocrInfo);
		// A driver vehicle id takes precedence and registers. Binding happens only without one and
		// with a tenant vehicle id. All three paths use biz type 1.
		if (!TextUtils.isEmpty(driverVehicleId)) {
			req.setVehicleBizType(1);
			presenter.registerVehicle(req);
		} else if(!TextUtils.isEmpty(req.getTenantVehicleId())){
			req.setVehicleBizType(1);
			presenter.bindVehicleId(req);
		}else {
			req.setVehicleBizType(1);
			presenter.registerVehicle(req);
		}
	}

	/**
	 * Fills the form from the scanned front of the main vehicle license and records the scanned
	 * values in ocrInfo, which must already exist. A null scan does nothing.
	 */
	private void showMainVehicleLicenseZMView(VehicleLicenseInfo vehicleLicenseInfo) {
		if (vehicleLicenseInfo == null) return;
		if (! TextUtils.isEmpty(vehicleLicenseInfo.getVehicleType())) {
			// The loop has no break, so if several labels match, the last one wins. With no match,
			// the previous selection and ocrInfo's standard type stay unchanged.
			for (int i = 0; i < vehicleTypeList.size(); i++) {
				if (TextUtils.equals(vehicleLicenseInfo.getVehicleType(), vehicleTypeList.get(i).getValueLabel())) {
					mVehicleType = vehicleTypeList.get(i);
					mVehicleTypeTV.setText(vehicleTypeList.get(i).getValueLabel());
					ocrInfo.setStandardTypeCode(mVehicleType.getDicValue());
					ocrInfo.setStandardTypeName(mVehicleType.getValueLabel());
				}
			}
		} else {
			// Only the vehicle type is cleared here. The standard type code and name set by an
			// earlier scan remain.
			ocrInfo.setVehicleType(null);
		}
		// For each scanned value, an empty result leaves the form field as the user had it but
		// records null in ocrInfo.
		if (! TextUtils.isEmpty(vehicleLicenseInfo.getUniCode())) {
			mVehicleDentificationNoET.setText(vehicleLicenseInfo.getUniCode());
			ocrInfo.setVehicleDentificationNo(vehicleLicenseInfo.getUniCode());
		} else {
			ocrInfo.setVehicleDentificationNo(null);
		}

		if (! TextUtils.isEmpty(vehicleLicenseInfo.getRegisterDate())) {
			mVehicleLicenseRegisterDateTV.setText(vehicleLicenseInfo.getRegisterDate());
			ocrInfo.setRegisterDate(vehicleLicenseInfo.getRegisterDate());
		} else {
			ocrInfo.setRegisterDate(null);
		}

		if (! TextUtils.isEmpty(vehicleLicenseInfo.getBelong())) {
			mVehicleOwnerET.setText(vehicleLicenseInfo.getBelong());
			ocrInfo.setVehicleOwner(vehicleLicenseInfo.getBelong());
		} else {
			ocrInfo.setVehicleOwner(null);
		}

		// Natural use is recorded from the scan even when empty, and it is never written to the
		// form.
		ocrInfo.setNatureUse(vehicleLicenseInfo.getUseNature());

		// The scanned authority fills the form only when the field is blank. If the user already
		// typed one, ocrInfo records null even though the scan had a value.
		if (! TextUtils.isEmpty(vehicleLicenseInfo.getIssuingUnit())
				&& TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
			mLicenseIssuingAuthorityET.setText(vehicleLicenseInfo.getIssuingUnit());
			ocrInfo.setLicenseIssuingAuthority(vehicleLicenseInfo.getIssuingUnit());
		} else {
			ocrInfo.setLicenseIssuingAuthority(null);
		}

		if (! TextUtils.isEmpty(vehicleLicenseInfo.getReceiptDate())) {
			mVehicleLicenseIssueDateTV.setText(vehicleLicenseInfo.getReceiptDate());
			ocrInfo.setIssueDate(vehicleLicenseInfo.getReceiptDate());
		} else {
			ocrInfo.setIssueDate(null);
		}
		if (! TextUtils.isEmpty(vehicleLicenseInfo.getBrandNo())) {
			mVehicleBrandET.setText(vehicleLicenseInfo.getBrandNo());
			ocrInfo.setVehicleBrand(vehicleLicenseInfo.getBrandNo());
		} else {
			ocrInfo.setVehicleBrand(null);
		}
		if (! TextUtils.isEmpty(vehicleLicenseInfo.getEngineNo())) {
			mVehicleEngineNoET.setText(vehicleLicenseInfo.getEngineNo());
			ocrInfo.setVehicleEngineNo(vehicleLicenseInfo.getEngineNo());
		} else {
			ocrInfo.setVehicleEngineNo(null);
		}
	}
}
