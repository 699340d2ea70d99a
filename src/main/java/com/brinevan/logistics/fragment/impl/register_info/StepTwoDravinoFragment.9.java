package com.brinevan.logistics.fragment.impl.register_info;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepTwoFragmentPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Second registration step. It copies the vehicle form into a VehicleInfo and hands it to the
 * presenter, either to register a new vehicle or to bind an existing one.
 */
public class StepTwoDravinoFragment extends BaseFragment implements View.OnClickListener,
        IStepTwoFragmentView {

    /**
     * Each Name/Url pair is one uploaded photo. A pair goes into the request only when its Url is
     * non-empty.
     */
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
    /**
     * Only "1" and "0" are compared. Which of the two mass and dimension field sets is read
     * depends on this value.
     */
    private String isDanger;
    private String isTow;
    private EditText mApproveLoadWeightET;//核定载重
    private EditText mArchiveNoET;
    private DicValueInfo mAxleType;
    private EditText mCurbWeightET;//整车整备质量
    private DicValueInfo mEmissionStandard;
    private DicValueInfo mGpsType;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;
    private EditText mLicenseIssuingAuthorityET;
    private EditText mMainVehicleGrossMassET;
    private TextView mNatureUseTV;
    private DicValueInfo mOilType;
    private EditText mOwnerCertificateNoET;
    private EditText mOwnerPhoneET;
    private EditText mQuasiTractionMassET;
    private EditText mRechargeMileageET;
    private EditText mRoadTransportLicenseNoET;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;
    private EditText mTractorCurbWeightET;
    private EditText mTractorGrossMassET;
    private EditText mTractorMaxLoadET;
    private EditText mTractorVehicleHeightET;
    private DicValueInfo mTractorVehicleLength;
    private TextView mTractorVehicleNoTV;
    private EditText mTractorVehicleWidthET;
    private EditText mTransportLicenceOwnerET;
    private EditText mTransportLicenseNoET;
    private EditText mVehicleAffiliateCompanyET;//所属公司
    private EditText mVehicleBottomHeightET;
    private EditText mVehicleBrandET;
    private EditText mVehicleCarriageHeightET;
    private DicValueInfo mVehicleColor;
    private EditText mVehicleDentificationNoET;
    private EditText mVehicleEngineModelET;
    private EditText mVehicleEngineNoET;
    private EditText mVehicleHeightET;
    private TextView mVehicleInspectionEndDateTV;
    private DicValueInfo mVehicleLength;
    private TextView mVehicleLicenseIssueDateTV;
    private TextView mVehicleLicenseRegisterDateTV;
    private EditText mVehicleMaxHeightET;
    private DicValueInfo mVehicleNoColour;
    private TextView mVehicleNoTV;
    private EditText mVehicleOwnerET;
    private TextView mVehicleRetirementDateTV;
    private EditText mVehicleServiceCompanyET;//维修服务企业
    private DicValueInfo mVehicleType;
    private DicValueInfo mVehicleTypeLabel;
    private TextView mVehicleTypeTV;
    private EditText mVehicleWidthET;
    /**
     * Holds the values last taken from licence recognition. It is sent with the request as its
     * log, apart from what the user finally typed.
     */
    private VehicleInfo ocrInfo;
    private IStepTwoFragmentPresenter presenter;
    private VehicleInfo req;
    private String wheNonRoadMachine;
    private String wheSparePart;
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();

    private void submitInfo() {
        // req is kept between submits. The setters that run only on non-blank input therefore
        // leave the earlier value in place when a field is cleared.
        if (req == null) {
            req = new VehicleInfo();
        }
        req.setVehicleNo(mVehicleNoTV.getText().toString());
        // mVehicleType, mOilType, mVehicleNoColour, mVehicleColor, mVehicleTypeLabel,
        // mEmissionStandard, mAxleType and the length selections are dereferenced without a null
        // check. They must all be chosen before submitting.
        req.setStandardTypeName(mVehicleType.getValueLabel());
        req.setStandardTypeCode(mVehicleType.getDicValue());
        req.setVehicleOwner(mVehicleOwnerET.getText().toString().trim());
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
        //车辆总质量
        if (TextUtils.equals(isTow, "1")) {
            // BigDecimal and Double.valueOf throw NumberFormatException on empty or non-numeric
            // text. Every numeric field read without an emptiness check must hold a number before
            // this method runs.
            req.setGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
        } else {
            req.setGrossMass(new BigDecimal(mMainVehicleGrossMassET.getText().toString().trim()));
        }
        //整备质量
        req.setCurbWeight(new BigDecimal(mCurbWeightET.getText().toString()));
        //核定载质量
        if (TextUtils.equals(isTow, "1")) {
            req.setVehicleLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
            req.setMaximumLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
        } else {
            req.setVehicleLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
            req.setMaximumLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
        }
        //准牵引
        if (TextUtils.equals(isTow, "1")) {
            req.setQuasiTractionMass(new BigDecimal(mQuasiTractionMassET.getText().toString().trim()));
        }
        //如果不是拖车，主车长从主车信息中获取。是就从拖车信息中获取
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
        //燃料类型
        req.setVehicleFuel(mOilType.getDicValue());
        //补能里程
        if (!TextUtils.isEmpty(mRechargeMileageET.getText().toString().trim())) {
            req.setRechargeMileage(Double.valueOf(mRechargeMileageET.getText().toString().trim()));
        }
        req.setInspectionEndDate(mVehicleInspectionEndDateTV.getText().toString());
        req.setRetirementDate(mVehicleRetirementDateTV.getText().toString().trim());
        req.setWhetherTractor(isTow);
        //拖车信息
        if (!TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {
            req.setTrailerNo(mTractorVehicleNoTV.getText().toString());
        }
        //拖车车辆总质量
        if (!TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {
            req.setTrailerGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
        }

        //拖车车辆整备质量
        if (!TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {
            req.setTrailerCurbWeight(new BigDecimal(mTractorCurbWeightET.getText().toString().trim()));
        }
        //拖车车辆核载质量
        if (!TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {
            req.setTrailerMaxLoad(new BigDecimal(mTractorMaxLoadET.getText().toString().trim()));
        }
        if (TextUtils.equals(isTow, "1")) {
            // The selected length's dictionary value must be numeric text, or BigDecimal throws.
            req.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
        }
        if (TextUtils.equals(isTow, "1")) {
            req.setTrailerWidth(new BigDecimal(mTractorVehicleWidthET.getText().toString()));
        }
        if (TextUtils.equals(isTow, "1")) {
            req.setTrailerHeight(new BigDecimal(mTractorVehicleHeightET.getText().toString()));
        }
        req.setTransportLicenceOwner(mTransportLicenceOwnerET.getText().toString().trim());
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
        //车辆颜色
        req.setVehicleColor(mVehicleColor.getDicValue());
        req.setVehicleType(mVehicleTypeLabel.getDicValue());
        //高度
        req.setMaximumLoad(Double.valueOf(mVehicleMaxHeightET.getText().toString()));

        req.setEmissionStandard(mEmissionStandard.getDicValue());
        req.setWheChemicalTransport(isDanger);
        //底板高度
        int bottomHeight = (int) (Double.valueOf(mVehicleBottomHeightET.getText().toString().trim()) * 1000);
        req.setBottomHeight(bottomHeight);
        //车厢高度
        int carriageHeight = (int) (Double.valueOf(mVehicleCarriageHeightET.getText().toString().trim()) * 1000);
        req.setCarriageHeight(carriageHeight);
        req.setWheNonRoadMachine(wheNonRoadMachine);
        req.setVehicleServiceCompany(mVehicleServiceCompanyET.getText().toString().trim());
        req.setVehicleAffiliateCompany(mVehicleAffiliateCompanyET.getText().toString().trim());
        req.setOwnerCertificateNo(mOwnerCertificateNoET.getText().toString().trim());
        req.setOwnerPhone(mOwnerPhoneET.getText().toString().trim());
        req.setVehicleEngineModel(mVehicleEngineModelET.getText().toString().trim());
        req.setArchiveNo(mArchiveNoET.getText().toString().trim());
        // The GPS selection is optional. Without it the request keeps any earlier GPS type.
        if (mGpsType != null) {
            req.setGpsType(mGpsType.getDicValue());
        }
        req.setVehicleAxle(mAxleType.getDicValue());
        req.setWheSparePart(wheSparePart);
        // The list is rebuilt on every submit, so it reflects only the current non-empty Urls.
        // Each photo carries a fixed type code, and the entries keep the order of these checks.
        List<UploadImageInfo> vehicleInfoPhotoList = new ArrayList<>();
        if (!TextUtils.isEmpty(XSZZM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(1);
            info.setPhotoName(XSZZM_Name);
            info.setPhotoUrl(XSZZM_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(XSZFM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(2);
            info.setPhotoName(XSZFM_Name);
            info.setPhotoUrl(XSZFM_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(XSZFMFM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(16);
            info.setPhotoName(XSZFMFM_Name);
            info.setPhotoUrl(XSZFMFM_Url);
            vehicleInfoPhotoList.add(info);
        }

        if (!TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(12);
            info.setPhotoName(TRACTOR_XSZZM_Name);
            info.setPhotoUrl(TRACTOR_XSZZM_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(14);
            info.setPhotoName(TRACTOR_XSZFM_Name);
            info.setPhotoUrl(TRACTOR_XSZFM_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(DLYSZ_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(7);
            info.setPhotoName(DLYSZ_Name);
            info.setPhotoUrl(DLYSZ_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(JYXKZ_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(15);
            info.setPhotoName(JYXKZ_Name);
            info.setPhotoUrl(JYXKZ_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(BX_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(6);
            info.setPhotoName(BX_Name);
            info.setPhotoUrl(BX_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(CT_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(3);
            info.setPhotoName(CT_Name);
            info.setPhotoUrl(CT_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(CS_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(4);
            info.setPhotoName(CS_Name);
            info.setPhotoUrl(CS_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(CW_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(5);
            info.setPhotoName(CW_Name);
            info.setPhotoUrl(CW_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(RCHY_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(13);
            info.setPhotoName(RCHY_Name);
            info.setPhotoUrl(RCHY_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(PFBZYJ_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(9);
            info.setPhotoName(PFBZYJ_Name);
            info.setPhotoUrl(PFBZYJ_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(YYZZ_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(10);
            info.setPhotoName(YYZZ_Name);
            info.setPhotoUrl(YYZZ_Url);
            vehicleInfoPhotoList.add(info);
        }
        req.setVehiclePhotoList(vehicleInfoPhotoList);
        req.setVehicleDTOLog(ocrInfo);
        // A non-empty tenant vehicle id selects binding instead of registration. Both paths send
        // biz type 1.
        if (!TextUtils.isEmpty(req.getTenantVehicleId())) {
            //绑定
            req.setVehicleBizType(1);
            presenter.bindVehicleId(req);
        } else {
            req.setVehicleBizType(1);
            presenter.registerVehicle(req);
        }
    }


    /**
     * Fills the main vehicle form from recognised licence data and records the same values in
     * ocrInfo. Returns without change for null data; ocrInfo must already exist.
     */
    private void showMainVehicleLicenseZMView(VehicleLicenseInfo data) {
        if (data == null) return;
        //车辆类型
        if (!TextUtils.isEmpty(data.getVehicleType())) {
            // Matches by label. If several entries share the label, the last one wins. If none
            // match, the current selection and ocrInfo's standard type stay as they were.
            for (int i = 0; i < vehicleTypeList.size(); i++) {
                if (TextUtils.equals(data.getVehicleType(), vehicleTypeList.get(i).getValueLabel())) {
                    mVehicleType = vehicleTypeList.get(i);
                    mVehicleTypeTV.setText(vehicleTypeList.get(i).getValueLabel());
                    ocrInfo.setStandardTypeCode(mVehicleType.getDicValue());
                    ocrInfo.setStandardTypeName(mVehicleType.getValueLabel());
                }
            }
        } else {
            // This clears ocrInfo's vehicle type, not the standard type set in the loop above.
            ocrInfo.setVehicleType(null);
        }
        //车辆唯一编码
        if (!TextUtils.isEmpty(data.getUniCode())) {
            // A recognised value overwrites what the user typed. An empty one leaves the field
            // alone but records null in ocrInfo.
            mVehicleDentificationNoET.setText(data.getUniCode());
            ocrInfo.setVehicleDentificationNo(data.getUniCode());
        } else {
            ocrInfo.setVehicleDentificationNo(null);
        }

        //注册日期
        if (!TextUtils.isEmpty(data.getRegisterDate())) {
            mVehicleLicenseRegisterDateTV.setText(data.getRegisterDate());
            ocrInfo.setRegisterDate(data.getRegisterDate());
        } else {
            ocrInfo.setRegisterDate(null);
        }

        //所有人
        if (!TextUtils.isEmpty(data.getBelong())) {
            mVehicleOwnerET.setText(data.getBelong());
            ocrInfo.setVehicleOwner(data.getBelong());
        } else {
            ocrInfo.setVehicleOwner(null);
        }
        //使用性质
        ocrInfo.setNatureUse(data.getUseNature());
        //发证单位
        if (!TextUtils.isEmpty(data.getIssuingUnit())
                && TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            mLicenseIssuingAuthorityET.setText(data.getIssuingUnit());
            ocrInfo.setLicenseIssuingAuthority(data.getIssuingUnit());
        } else {
            ocrInfo.setLicenseIssuingAuthority(null);
        }
        //发证日期
        if (!TextUtils.isEmpty(data.getReceiptDate())) {
            mVehicleLicenseIssueDateTV.setText(data.getReceiptDate());
            ocrInfo.setIssueDate(data.getReceiptDate());
        } else {
            ocrInfo.setIssueDate(null);
        }
        //品牌型号
        if (!TextUtils.isEmpty(data.getBrandNo())) {
            mVehicleBrandET.setText(data.getBrandNo());
            ocrInfo.setVehicleBrand(data.getBrandNo());
        } else {
            ocrInfo.setVehicleBrand(null);
        }
        //发动机号
        if (!TextUtils.isEmpty(data.getEngineNo())) {
            mVehicleEngineNoET.setText(data.getEngineNo());
            ocrInfo.setVehicleEngineNo(data.getEngineNo());
        } else {
            ocrInfo.setVehicleEngineNo(null);
        }
    }
}
