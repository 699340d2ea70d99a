package com.brinevan.logistics.fragment.impl.register_info;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;

/**
 * Step two of registration: fills the vehicle, trailer, licence and photo sections from a
 * VehicleInfo and handles clicks on them.
 */
public class StepTwoDravinoFragment extends BaseFragment implements View.OnClickListener,
        IStepTwoFragmentView {
    private TextView mVehicleNoTV, mRegisterInfoTipsTV;
    private EditText mVehicleOwnerET, mVehicleBrandET, mLicenseIssuingAuthorityET, mVehicleDentificationNoET,
            mVehicleEngineNoET, mMainVehicleGrossMassET, mCurbWeightET, mApproveLoadWeightET, mQuasiTractionMassET,
            mVehicleWidthET, mVehicleHeightET, mRechargeMileageET, mTractorGrossMassET, mTractorCurbWeightET,
            mTractorMaxLoadET, mTractorVehicleWidthET, mTractorVehicleHeightET, mTransportLicenceOwnerET,
            mRoadTransportLicenseNoET, mTransportLicenseNoET, mVehicleMaxHeightET, mVehicleServiceCompanyET,
            mVehicleAffiliateCompanyET, mOwnerCertificateNoET, mOwnerPhoneET, mVehicleEngineModelET, mArchiveNoET,
            mVehicleBottomHeightET, mVehicleCarriageHeightET;
    private TextView mRtcBeginDateTV, mRtcEndDateTV, mInsuranceBeginDateTV, mInsuranceEndDateTV;
    private LinearLayout mMainVehicleInfoLlt, mVehicleLengthLlt, mVehicleWidthLlt, mVehicleHeightLlt, mTractorLlt,
            mMainVehicleGrossMassLlt, mApproveLoadWeightLlt, mQuasiTractionMassLlt, mRechargeMileageLlt, mMainVehicleInfoTipsLlt, mTractorInfoTipsLlt, mDLYSZInfoTipsLlt, mBXInfoTipsLlt;
    private TextView mVehicleTypeTV, mNatureUseTV, mVehicleLicenseRegisterDateTV, mVehicleLicenseIssueDateTV,
            mVehicleLengthTV, mFuelTypeTV, mVehicleInspectionEndDateTV, mVehicleRetirementDateTV, mTractorVehicleNoTV,
            mTractorVehicleLengthTV, mVehicleTypeLabelTV, mVehicleNoColorTV, mEmissionStandardTV,
            mVehicleColorTV, mDangerYesTV, mDangerNoTV, mRoadMachineYesTV, mRoadMachineNoTV, mWheSparePartYesTV, mWheSparePartNoTV, mAxleTypeTV;

    private RelativeLayout mTractorXSZZM_BJ_Rlt, mTractorXSZFM_BJ_Rlt, mDLYSZ_BJ_Rlt,
            mBX_BJ_Rlt, mVehicleHead_BJ_Rlt, mVehicleBody_BJ_Rlt, mVehicleFoot_BJ_Rlt, mRCHY_BJ_Rlt, mPFBZYJ_BJ_Rlt;
    private TextView mZCXSZFMReuploadTV, mZCXSZFM_FMReuploadTV, mTractorXSZZMReuploadTV, mTractorXSZFMReuploadTV, mDLYSZReuploadTV,
            mBXReuploadTV, mVehicleHeadReuploadTV, mVehicleBodyReuploadTV, mVehicleFootReuploadTV, mRCHYReuploadTV, mPFBZYJReuploadTV;
    private VehicleLicenseInfo mMainCarLicenseInfoZM;
    /**
     * isTow and isDanger hold "1" or "0" as strings, copied from the record. They stay at their
     * previous value (initially null) when the record leaves them empty.
     */
    private String
            XSZZM_Url, XSZFMFM_Url, XSZFM_Url, TRACTOR_XSZZM_Url, TRACTOR_XSZFM_Url, DLYSZ_Url, CT_Url, CS_Url, CW_Url, RCHY_Url, PFBZYJ_Url, BX_Url,
            isTow, isDanger;

    /**
     * Fills the form and photo panels from the given vehicle record. Depending on the
     * record's flag the vehicle is rejected, only partly shown, or fully loaded; for
     * vehicles with status 3 the filled fields are locked.
     */
    @Override
    public void showVehicleInfoView(VehicleInfo req) {
        if (req == null) {
            return;
        }
        // The record is stored before any flag check, so even a rejected record (flag 2, 4, or
        // flag 1 under review) replaces the previous one. The later load helpers take no argument.
        this.req = req;
        // Flag checks run in a fixed order. Flag 2 ends in a dialog. Flag 1 with status 2 and flag
        // 4 end in a toast. Flags 0 and 3 show only the number and licence panel. Everything else
        // falls through to the full fill below.
        if (req.getFlag() == 2) {
            showInputVehicleNoDialog("\u5382\u5185\u8f66\u4e0d\u5141\u8bb8\u901a\u8fc7\u79fb\u52a8\u7aef\u6dfb\u52a0\uff0c\u8bf7\u8054\u7cfb\u76f8\u5173\u4e1a\u52a1\u4eba\u5458\u4ece\u540e\u53f0\u6dfb\u52a0",
                    req.getVehicleNo(), false);
            return;
        }
        if (req.getFlag() == 1 && req.getVehicleStatus() == 2) {
            ToastUtils.showShortToast("\u5ba1\u6838\u4e2d\u7684\u8f66\u8f86\u4e0d\u53ef\u4ee5\u6dfb\u52a0\uff0c\u8bf7\u66f4\u6362\u8f66\u8f86");
            return;
        }
        if (req.getFlag() == 4) {
            ToastUtils.showShortToast("\u8f66\u8f86\u5df2\u7ed1\u5b9a\uff0c\u8bf7\u66f4\u6362\u8f66\u8f86");
            return;
        }
        if (req.getFlag() == 0) {
            mVehicleNoTV.setText(req.getVehicleNo());
            // These short branches render the stored front-licence info, not anything from the
            // incoming record.
            showMainVehicleLicenseZMView(mMainCarLicenseInfoZM);
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
            return;
        }
        if (req.getFlag() == 3) {
            this.req = req;
            mVehicleNoTV.setText(req.getVehicleNo());
            showMainVehicleLicenseZMView(mMainCarLicenseInfoZM);
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
            return;
        }
        // Only flag 1 reveals the main panel here. Any unlisted flag value still runs the full
        // fill but leaves the panel's visibility as it was.
        if (req.getFlag() == 1) {
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
        }
        mRegisterInfoTipsTV.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mMainVehicleInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mTractorInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mDLYSZInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mBXInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        // Runs before the photo checks at the end of this method, which read the *_Url fields.
        setImagePhotoView(req);
        mVehicleNoTV.setText(req.getVehicleNo());
        if (!TextUtils.isEmpty(this.req.getStandardTypeName())) {
            loadVehicleType();
            // Status 3 locks each filled field in one of three ways: setEnabled(false),
            // setNullInputEditText, or setClickable(false) for the yes/no pairs. Nothing in this
            // method re-enables a field, so a lock stays in place if the view is refilled.
            if (this.req.getVehicleStatus() == 3) {
                mVehicleTypeTV.setEnabled(false);
            }
        }
        // Every field is written only when the record has a value. An empty, null or non-positive
        // value leaves whatever text the view already held.
        if (!TextUtils.isEmpty(req.getVehicleOwner())) {
            mVehicleOwnerET.setText(req.getVehicleOwner());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleOwnerET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getNatureUse())) {
            mNatureUseTV.setText(this.req.getNatureUse());
        } else {
            // When the record has no nature of use, a fixed default label is shown. This field is
            // never locked, even for status 3.
            mNatureUseTV.setText("\u8d27\u8fd0");
        }
        if (!TextUtils.isEmpty(req.getVehicleBrand())) {
            mVehicleBrandET.setText(req.getVehicleBrand());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleBrandET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) {
            mLicenseIssuingAuthorityET.setText(this.req.getLicenseIssuingAuthority());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mLicenseIssuingAuthorityET);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleDentificationNo())) {
            mVehicleDentificationNoET.setText(req.getVehicleDentificationNo());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleDentificationNoET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleEngineNo())) {
            mVehicleEngineNoET.setText(req.getVehicleEngineNo());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleEngineNoET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRegisterDate())) {
            mVehicleLicenseRegisterDateTV.setText(this.req.getRegisterDate());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleLicenseRegisterDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getIssueDate())) {
            mVehicleLicenseIssueDateTV.setText(this.req.getIssueDate());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleLicenseIssueDateTV.setEnabled(false);
            }
        }
        if (this.req.getGrossMass() != null) {
            mMainVehicleGrossMassET.setText(this.req.getGrossMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mMainVehicleGrossMassET);
            }
        }
        if (this.req.getCurbWeight() != null) {
            mCurbWeightET.setText(this.req.getCurbWeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mCurbWeightET);
            }
        }
        if (this.req.getVehicleLoad() != null) {
            mApproveLoadWeightET.setText("" + this.req.getVehicleLoad());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mApproveLoadWeightET);
            }
        }
        if (this.req.getQuasiTractionMass() != null) {
            mQuasiTractionMassET.setText(this.req.getQuasiTractionMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mQuasiTractionMassET);
            }
        }
        // Length counts as absent when empty, "0" or "0.0"; only these exact strings are excluded,
        // so "0.00" would still load.
        if (!TextUtils.isEmpty(this.req.getVehicleLength()) && !TextUtils.equals(this.req.getVehicleLength(), "0")
                && !TextUtils.equals(this.req.getVehicleLength(), "0.0")) {
            loadVehicleLength();
            if (this.req.getVehicleStatus() == 3) {
                mVehicleLengthTV.setEnabled(false);
            }
        }
        // Width, height, mileage and the value below are shown only when greater than zero. Zero
        // or a negative value leaves the field as it was.
        if (this.req.getVehicleWidth() > 0.0) {
            mVehicleWidthET.setText("" + this.req.getVehicleWidth());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleWidthET);
            }
        }
        if (this.req.getVehicleHeight() > 0.0) {
            mVehicleHeightET.setText("" + this.req.getVehicleHeight());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleHeightET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getVehicleFuel())) {
            loadFuelType();
            if (this.req.getVehicleStatus() == 3) {
                mFuelTypeTV.setEnabled(false);
            }
        }
        // The recharge mileage row is only shown for fuel type "4"
        if (TextUtils.isEmpty(this.req.getVehicleFuel())) {
            mRechargeMileageLlt.setVisibility(View.GONE);
        } else {
            // Matching is an exact string comparison, so a value of " 4" or "04" keeps the row
            // hidden.
            mRechargeMileageLlt.setVisibility(TextUtils.equals(this.req.getVehicleFuel(), "4") ? View.VISIBLE : View.GONE);
        }
        // The mileage is filled even when its row was hidden just above.
        if (this.req.getRechargeMileage() > 0.0) {
            mRechargeMileageET.setText("" + this.req.getRechargeMileage());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mRechargeMileageET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getInspectionEndDate())) {
            mVehicleInspectionEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mVehicleInspectionEndDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRetirementDate())) {
            mVehicleRetirementDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
            if (this.req.getVehicleStatus() == 3) {
                mVehicleRetirementDateTV.setEnabled(false);
            }
        }
        // "1" selects the tractor layout. Any other non-empty value selects the plain layout. An
        // empty value leaves isTow and all of these rows unchanged.
        if (!TextUtils.isEmpty(this.req.getWhetherTractor())) {
            if (TextUtils.equals(this.req.getWhetherTractor(), "1")) {
                isTow = "1";
                mTractorLlt.setVisibility(View.VISIBLE);
                mMainVehicleGrossMassLlt.setVisibility(View.GONE);
                mApproveLoadWeightLlt.setVisibility(View.GONE);
                mQuasiTractionMassLlt.setVisibility(View.VISIBLE);
                mVehicleLengthLlt.setVisibility(View.GONE);
                mVehicleWidthLlt.setVisibility(View.GONE);
                mVehicleHeightLlt.setVisibility(View.GONE);
            } else {
                isTow = "0";
                mTractorLlt.setVisibility(View.GONE);
                mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
                mQuasiTractionMassLlt.setVisibility(View.GONE);
                mVehicleLengthLlt.setVisibility(View.VISIBLE);
                mVehicleWidthLlt.setVisibility(View.VISIBLE);
                mVehicleHeightLlt.setVisibility(View.VISIBLE);
            }
        }
        // The trailer number is shown but never locked.
        if (!TextUtils.isEmpty(this.req.getTrailerNo())) {
            mTractorVehicleNoTV.setText(req.getTrailerNo());
        }
        if (this.req.getTrailerGrossMass() != null) {
            mTractorGrossMassET.setText(this.req.getTrailerGrossMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorGrossMassET);
            }
        }
        if (this.req.getTrailerCurbWeight() != null) {
            mTractorCurbWeightET.setText(this.req.getTrailerCurbWeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorCurbWeightET);
            }
        }
        if (this.req.getTrailerMaxLoad() != null) {
            mTractorMaxLoadET.setText(this.req.getTrailerMaxLoad().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorMaxLoadET);
            }
        }
        if (this.req.getTrailerLength() != null) {
            loadTractorLength();
            if (this.req.getVehicleStatus() == 3) {
                mTractorVehicleLengthTV.setEnabled(false);
            }
        }
        if (this.req.getTrailerWidth() != null) {
            mTractorVehicleWidthET.setText(this.req.getTrailerWidth().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorVehicleWidthET);
            }
        }
        if (this.req.getTrailerHeight() != null) {
            mTractorVehicleHeightET.setText(this.req.getTrailerHeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorVehicleHeightET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) {
            mTransportLicenceOwnerET.setText(this.req.getTransportLicenceOwner());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTransportLicenceOwnerET);
            }
        }
        // A colour code of "0" counts as no colour and leaves the picker untouched.
        if (!TextUtils.isEmpty(this.req.getVehicleNoColor()) && !TextUtils.equals(this.req.getVehicleNoColor(), "0")) {
            loadVehicleNoColor();
            if (this.req.getVehicleStatus() == 3) {
                mVehicleNoColorTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getRoadTransportLicense())) {
            mRoadTransportLicenseNoET.setText(req.getRoadTransportLicense());
            if (this.req.getVehicleStatus() == 3) {
                mRoadTransportLicenseNoET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getTransportLicenceNo())) {
            mTransportLicenseNoET.setText(req.getTransportLicenceNo());
            if (this.req.getVehicleStatus() == 3) {
                mTransportLicenseNoET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRtcBeginDate())) {
            mRtcBeginDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
            if (this.req.getVehicleStatus() == 3) {
                mRtcBeginDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRtcEndDate())) {
            mRtcEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mRtcEndDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getInsuranceBeginDate())) {
            mInsuranceBeginDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
            if (this.req.getVehicleStatus() == 3) {
                mInsuranceBeginDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getInsuranceEndDate())) {
            mInsuranceEndDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mInsuranceEndDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getVehicleColor())) {
            loadVehicleColor();
            if (this.req.getVehicleStatus() == 3) {
                mVehicleColorTV.setEnabled(false);
            }
        }
        // A type of "0" counts as unset.
        if (!TextUtils.isEmpty(this.req.getVehicleType()) && !TextUtils.equals(this.req.getVehicleType(), "0")) {
            loadVehicleTypeLabel();
            if (this.req.getVehicleStatus() == 3) {
                mVehicleTypeLabelTV.setEnabled(false);
            }
        }
        if (this.req.getMaximumLoad() > 0.0) {
            mVehicleMaxHeightET.setText("" + req.getMaximumLoad());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleMaxHeightET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getEmissionStandard())) {
            loadEmissionType();
            if (this.req.getVehicleStatus() == 3) {
                mEmissionStandardTV.setEnabled(false);
            }
        }
        // "1" means yes and any other non-empty value means no. The two views are always set as an
        // exclusive pair, and isDanger mirrors the choice as "1" or "0".
        if (!TextUtils.isEmpty(this.req.getWheChemicalTransport())) {
            if (TextUtils.equals(this.req.getWheChemicalTransport(), "1")) {
                isDanger = "1";
                mDangerYesTV.setSelected(true);
                mDangerNoTV.setSelected(false);
            } else {
                isDanger = "0";
                mDangerYesTV.setSelected(false);
                mDangerNoTV.setSelected(true);
            }
            if (this.req.getVehicleStatus() == 3) {
                mDangerYesTV.setClickable(false);
                mDangerNoTV.setClickable(false);
            }
        }
        // Heights are stored in millimetres and shown in metres
        if (this.req.getBottomHeight() > 0) {
            // Worked example: 1234 becomes 1.234, and ROUND_DOWN at scale 2 shows "1.23"; 999
            // shows "0.99". The value is truncated, never rounded up. Dividing by 1000 always
            // terminates, so the divide call without a MathContext cannot throw here.
            String s = new BigDecimal(req.getBottomHeight()).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_DOWN)
                    .toEngineeringString();
            mVehicleBottomHeightET.setText(s);
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleBottomHeightET);
            }
        }
        if (this.req.getCarriageHeight() > 0) {
            String s = new BigDecimal(req.getCarriageHeight()).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_DOWN)
                    .toEngineeringString();
            mVehicleCarriageHeightET.setText(s);
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleCarriageHeightET);
            }
        }
        // Same yes/no rule as the hazardous-goods pair above.
        if (!TextUtils.isEmpty(this.req.getWheNonRoadMachine())) {
            if (TextUtils.equals(this.req.getWheNonRoadMachine(), "1")) {
                wheNonRoadMachine = "1";
                mRoadMachineYesTV.setSelected(true);
                mRoadMachineNoTV.setSelected(false);
            } else {
                wheNonRoadMachine = "0";
                mRoadMachineYesTV.setSelected(false);
                mRoadMachineNoTV.setSelected(true);
            }
            if (this.req.getVehicleStatus() == 3) {
                mRoadMachineYesTV.setClickable(false);
                mRoadMachineNoTV.setClickable(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleServiceCompany())) {
            mVehicleServiceCompanyET.setText(req.getVehicleServiceCompany());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleServiceCompanyET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleAffiliateCompany())) {
            mVehicleAffiliateCompanyET.setText(req.getVehicleAffiliateCompany());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleAffiliateCompanyET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getOwnerCertificateNo())) {
            mOwnerCertificateNoET.setText(req.getOwnerCertificateNo());
            if (this.req.getVehicleStatus() == 3) {
                mOwnerCertificateNoET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getOwnerPhone())) {
            mOwnerPhoneET.setText(req.getOwnerPhone());
            if (this.req.getVehicleStatus() == 3) {
                mOwnerPhoneET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleEngineModel())) {
            mVehicleEngineModelET.setText(req.getVehicleEngineModel());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleEngineModelET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getArchiveNo())) {
            mArchiveNoET.setText(this.req.getArchiveNo());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mArchiveNoET);
            }
        }
        // Called for every record that reaches the full fill, whatever its contents.
        loadGpsType();
        // An axle value of "0" counts as unset.
        if (!TextUtils.isEmpty(this.req.getVehicleAxle()) && !TextUtils.equals(this.req.getVehicleAxle(), "0")) {
            loadAxleType();
            if (this.req.getVehicleStatus() == 3) {
                mAxleTypeTV.setEnabled(false);
            }
        }
        // Same yes/no rule as the hazardous-goods pair above.
        if (!TextUtils.isEmpty(this.req.getWheSparePart())) {
            if (TextUtils.equals(this.req.getWheSparePart(), "1")) {
                wheSparePart = "1";
                mWheSparePartYesTV.setSelected(true);
                mWheSparePartNoTV.setSelected(false);
            } else {
                wheSparePart = "0";
                mWheSparePartYesTV.setSelected(false);
                mWheSparePartNoTV.setSelected(true);
            }
            if (this.req.getVehicleStatus() == 3) {
                mWheSparePartYesTV.setClickable(false);
                mWheSparePartNoTV.setClickable(false);
            }
        }
        // Uploaded photos of locked vehicles cannot be replaced
        if (!TextUtils.isEmpty(XSZZM_Url) && this.req.getVehicleStatus() == 3) {
            mZCXSZZM_BJ_Rlt.setClickable(false);
            mZCXSZZMReuploadTV.setVisibility(View.GONE);
        } else {
            mZCXSZZMReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(XSZFM_Url) && this.req.getVehicleStatus() == 3) {
            mZCXSZFM_BJ_Rlt.setClickable(false);
            mZCXSZFMReuploadTV.setVisibility(View.GONE);
        } else {
            mZCXSZFMReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(XSZFMFM_Url) && this.req.getVehicleStatus() == 3) {
            mZCXSZFM_FM_BJ_Rlt.setClickable(false);
            mZCXSZFM_FMReuploadTV.setVisibility(View.GONE);
        } else {
            mZCXSZFM_FMReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(TRACTOR_XSZZM_Url) && this.req.getVehicleStatus() == 3) {
            mTractorXSZZM_BJ_Rlt.setClickable(false);
            mTractorXSZZMReuploadTV.setVisibility(View.GONE);
        } else {
            mTractorXSZZMReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(TRACTOR_XSZFM_Url) && this.req.getVehicleStatus() == 3) {
            mTractorXSZFM_BJ_Rlt.setClickable(false);
            mTractorXSZFMReuploadTV.setVisibility(View.GONE);
        } else {
            mTractorXSZFMReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(DLYSZ_Url) && this.req.getVehicleStatus() == 3) {
            mDLYSZ_BJ_Rlt.setClickable(false);
            mDLYSZReuploadTV.setVisibility(View.GONE);
        } else {
            mDLYSZReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(BX_Url) && this.req.getVehicleStatus() == 3) {
            mBX_BJ_Rlt.setClickable(false);
            mBXReuploadTV.setVisibility(View.GONE);
        } else {
            mBXReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(CT_Url) && this.req.getVehicleStatus() == 3) {
            mVehicleHead_BJ_Rlt.setClickable(false);
            mVehicleHeadReuploadTV.setVisibility(View.GONE);
        } else {
            mVehicleHeadReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(CS_Url) && this.req.getVehicleStatus() == 3) {
            mVehicleBody_BJ_Rlt.setClickable(false);
            mVehicleBodyReuploadTV.setVisibility(View.GONE);
        } else {
            mVehicleBodyReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(CW_Url) && this.req.getVehicleStatus() == 3) {
            mVehicleFoot_BJ_Rlt.setClickable(false);
            mVehicleFootReuploadTV.setVisibility(View.GONE);
        } else {
            mVehicleFootReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(RCHY_Url) && this.req.getVehicleStatus() == 3) {
            mRCHY_BJ_Rlt.setClickable(false);
            mRCHYReuploadTV.setVisibility(View.GONE);
        } else {
            mRCHYReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(PFBZYJ_Url) && this.req.getVehicleStatus() == 3) {
            mPFBZYJ_BJ_Rlt.setClickable(false);
            mPFBZYJReuploadTV.setVisibility(View.GONE);
        } else {
            mPFBZYJReuploadTV.setVisibility(View.VISIBLE);
        }
    }
}
