package com.brinevan.logistics.activity.impl.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister_Normal;
import com.brinevan.logistics.presenter.user.register.INormalCarRegisterPresenter;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Vehicle registration form for a single vehicle or a vehicle with a trailer; collects the form
 * and uploaded photo references into a VehicleInfo and hands it to the presenter.
 */
public class NormalCarRegisterActivity extends RequestParentCarRegisterActivity
        implements INormalCarRegisterView, View.OnClickListener {

    private String DLYSZ_Name;
    private String DLYSZ_Url;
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
    private Logic_CarRegister_Normal logicCarRegisterNormal;
    private EditText mApproveLoadWeightET;
    private TextView mBeginDateTitle;
    private EditText mCurbWeightET;
    private TextView mEndDateTitle;
    private TextView mInspectionEndTitle;
    private TextView mLicenseGetTitle;
    private EditText mLicenseIssuingAuthorityET;
    private TextView mLicenseRegisterTitle;
    private EditText mMainVehicleGrossMassET;
    private TextView mNatureUseTV;
    private DicValueInfo mOilType;
    private EditText mQuasiTractionMassET;
    private EditText mRechargeMileageET;
    private TextView mRetirementDateTitle;
    private EditText mRoadTransportLicenseNoET;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;
    private EditText mTractorCurbWeightET;
    private EditText mTractorGrossMassET;
    private EditText mTractorMaxLoadET;
    private EditText mTractorVehicleHeightET;
    private DicValueInfo mTractorVehicleLength;
    private TextView mTractorVehicleNoTV;
    private TextView mTractorVehicleTitle;
    private EditText mTractorVehicleWidthET;
    private EditText mTransportLicenceOwnerET;
    private EditText mTransportLicenseNoET;
    private TextView mTransportNumTitle;
    private TextView mTransportPermitTitle;
    private EditText mVehicleDentificationNoET;
    private EditText mVehicleHeightET;
    private TextView mVehicleInspectionEndDateTV;
    private DicValueInfo mVehicleLength;
    private TextView mVehicleLicenseIssueDateTV;
    private TextView mVehicleLicenseRegisterDateTV;
    private TextView mVehicleNoColorTitle;
    private DicValueInfo mVehicleNoColour;
    private TextView mVehicleNoTV;
    private TextView mVehicleNoTitle;
    private EditText mVehicleOwnerET;
    private TextView mVehicleRetirementDateTV;
    private DicValueInfo mVehicleType;
    private EditText mVehicleWidthET;
    private VehicleInfo ocrInfo;
    private INormalCarRegisterPresenter presenter;
    /**
     * Request object built by submitInfo; created on first use, then reused.
     */
    private VehicleInfo req;
    // "1": vehicle with trailer, "0": single vehicle
    private String isTow = "0";

    /**
     * 提交信息
     */
    private void submitInfo() {
        // req is kept across calls, so an optional field left empty on a later submit keeps
        // whatever value an earlier submit put there.
        if (req == null) {
            req = new VehicleInfo();
        }
        req.setVehicleNo(mVehicleNoTV.getText().toString());
        req.setStandardTypeName(mVehicleType.getValueLabel());
        req.setStandardTypeCode(mVehicleType.getDicValue());
        req.setVehicleOwner(mVehicleOwnerET.getText().toString().trim());
        if (!TextUtils.isEmpty(mNatureUseTV.getText().toString().trim())) {
            req.setNatureUse(mNatureUseTV.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            req.setLicenseIssuingAuthority(mLicenseIssuingAuthorityET.getText().toString().trim());
        }
        req.setVehicleDentificationNo(mVehicleDentificationNoET.getText().toString());
        if (!TextUtils.isEmpty(mVehicleLicenseRegisterDateTV.getText().toString().trim())) {
            req.setRegisterDate(mVehicleLicenseRegisterDateTV.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mVehicleLicenseIssueDateTV.getText().toString().trim())) {
            req.setIssueDate(mVehicleLicenseIssueDateTV.getText().toString().trim());
        }
        // isTow selects which inputs are read: "1" takes the tractor-section fields, any other
        // value takes the main-vehicle fields. new BigDecimal and Double.valueOf throw
        // NumberFormatException on empty or non-numeric text, so every field parsed
        // unconditionally here must already hold a number.
        if (TextUtils.equals(isTow, "1")) {
            req.setGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
        } else {
            req.setGrossMass(new BigDecimal(mMainVehicleGrossMassET.getText().toString().trim()));
        }
        req.setCurbWeight(new BigDecimal(mCurbWeightET.getText().toString()));
        if (TextUtils.equals(isTow, "1")) {
            // Vehicle load and maximum load are both filled from the same input.
            req.setVehicleLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
            req.setMaximumLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
        } else {
            req.setVehicleLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
            req.setMaximumLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
        }
        if (TextUtils.equals(isTow, "1")) {
            req.setQuasiTractionMass(new BigDecimal(mQuasiTractionMassET.getText().toString().trim()));
        }
        // Only the dictionary entry for the selected mode is read here, so that entry must be
        // non-null; the other one may be unset.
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
        // mOilType and mVehicleNoColour are dereferenced unconditionally and must be selected
        // before submitting.
        req.setVehicleFuel(mOilType.getDicValue());
        if (!TextUtils.isEmpty(mRechargeMileageET.getText().toString().trim())) {
            req.setRechargeMileage(Double.valueOf(mRechargeMileageET.getText().toString().trim()));
        }
        // Unlike the register and issue dates, the inspection end and retirement dates are always
        // copied, even when empty.
        req.setInspectionEndDate(mVehicleInspectionEndDateTV.getText().toString());
        req.setRetirementDate(mVehicleRetirementDateTV.getText().toString().trim());
        // The tow flag is sent as the same "0"/"1" string it holds locally.
        req.setWhetherTractor(isTow);
        if (!TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {
            req.setTrailerNo(mTractorVehicleNoTV.getText().toString());
        }
        // These trailer values are copied whenever their text is non-empty, regardless of isTow.
        if (!TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {
            req.setTrailerGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {
            req.setTrailerCurbWeight(new BigDecimal(mTractorCurbWeightET.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {
            req.setTrailerMaxLoad(new BigDecimal(mTractorMaxLoadET.getText().toString().trim()));
        }
        if (TextUtils.equals(isTow, "1")) {
            // The trailer length parses the dictionary value as a number, so the tractor length
            // entry must carry numeric text.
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

        // ocrInfo must be non-null here; brand and engine number come only from it, never from the
        // form.
        if (!TextUtils.isEmpty(ocrInfo.getVehicleBrand())) {
            req.setVehicleBrand(ocrInfo.getVehicleBrand());
        }
        if (!TextUtils.isEmpty(ocrInfo.getVehicleEngineNo())) {
            req.setVehicleEngineNo(ocrInfo.getVehicleEngineNo());
        }

        // Only photos with a non-empty URL are added, in this fixed order; with none uploaded the
        // list is empty but still set on the request.
        List<UploadImageInfo> list = new ArrayList<>();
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
        if (!TextUtils.isEmpty(DLYSZ_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(7);
            info.setPhotoName(DLYSZ_Name);
            info.setPhotoUrl(DLYSZ_Url);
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
        if (!TextUtils.isEmpty(RCHY_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(13);
            info.setPhotoName(RCHY_Name);
            info.setPhotoUrl(RCHY_Url);
            list.add(info);
        }

        req.setVehiclePhotoList(list);
        // The recognised data is attached alongside the edited values, so the request carries
        // both.
        req.setVehicleDTOLog(ocrInfo);
        // Every branch uses business type 2. A driver vehicle id takes precedence: binding happens
        // only when there is a tenant vehicle id and no driver vehicle id.
        if (!TextUtils.isEmpty(req.getDriverVehicleId())) {
            req.setVehicleBizType(2);
            presenter.registerVehicle(req);
        } else if (!TextUtils.isEmpty(req.getTenantVehicleId())) {//绑定
            req.setVehicleBizType(2);
            presenter.bindVehicleId(req);
        } else {
            req.setVehicleBizType(2);
            presenter.registerVehicle(req);
        }
    }

    /**
     * 跳转view
     * 11001 mainVehicleNo 主车号牌
     * 11002 vehicleNoColour 号牌颜色
     * 11003 vehicleLicenseRegisterDate 初次登记日期
     * 11004 vehicleLicenseIssueDate 发证日期
     * 11005 vehicleRetirementDate 报废日期
     * 11006 tractorVehicleNo 挂车号牌
     * 11007 roadTransportLicenseNo 道路运输证证号
     * 11008 transportLicenseNo 道路运输经营许可证号码
     * 11009 rtcBeginDate/rtcEndDate 起止日期
     * 11010 vehicleInspectionEndDate 年检到期日期
     */
    private void scrollToView(int code, String msg) {
        // The message is shown for every code, including codes that match no branch below, which
        // then neither highlight nor scroll.
        ToastUtils.showShortToast(msg);
        if (code == 11001) {
            setTextViewRedTextColor(mVehicleNoTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.MainVehicleNO);
        } else if (code == 11002) {
            setTextViewRedTextColor(mVehicleNoColorTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleNoColor);
        } else if (code == 11003) {
            setTextViewRedTextColor(mLicenseRegisterTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleLicenseRegisterDate);
        } else if (code == 11004) {
            setTextViewRedTextColor(mLicenseGetTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleLicenseIssueDate);
        } else if (code == 11005) {
            setTextViewRedTextColor(mRetirementDateTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleRetirementDate);
        } else if (code == 11006) {
            setTextViewRedTextColor(mTractorVehicleTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorVehicleNo);
        } else if (code == 11007) {
            setTextViewRedTextColor(mTransportNumTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RoadTransportLicenseNo);
        } else if (code == 11008) {
            setTextViewRedTextColor(mTransportPermitTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TransportLicenseNo);
        } else if (code == 11009) {
            // Code 11009 covers the whole date range, so both titles are marked but the scroll
            // target is the begin date.
            setTextViewRedTextColor(mBeginDateTitle);
            setTextViewRedTextColor(mEndDateTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RTCBeginDate);
        } else if (code == 11010) {
            setTextViewRedTextColor(mInspectionEndTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleInspectionEndDate);
        }
    }
}
