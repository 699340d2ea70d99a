package com.brinevan.logistics.fragment.impl.register_info;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import java.util.Calendar;
import java.util.Date;

/**
 * Step two of registration. It collects licence, trailer, road transport, insurance and photo data
 * for one vehicle, and checks all of it before submitting.
 */
public class StepTwoDravinoFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {

    /**
     * Each Title view labels one input. When that input fails a check, the label is turned red so
     * the user can find the field.
     */
    private TextView mVehicleNoTitle;
    private TextView mTractorXSZZMTitle;
    private TextView mTractorXSZFMTitle;
    private TextView mVehicleNoTV;
    private TextView mVehicleOwnerTitle;
    private EditText mVehicleOwnerET;
    private TextView mVehicleBrandTitle;
    private EditText mVehicleBrandET;
    private TextView mVehicleAuthorityTitle;
    private EditText mLicenseIssuingAuthorityET;
    private TextView mVehicleIndentifyTitle;
    private EditText mVehicleDentificationNoET;
    private TextView mVehicleEngineNoTitle;
    private EditText mVehicleEngineNoET;
    private TextView mVehicleLicenseRegisterDateTitle;
    private TextView mVehicleLicenseRegisterDateTV;
    private TextView mVehicleLicenseIssueDateTitle;
    private TextView mVehicleLicenseIssueDateTV;
    private TextView mMainVehicleGrossMassTitle;
    private EditText mMainVehicleGrossMassET;
    private TextView mApproveLoadWeightTitle;
    private EditText mApproveLoadWeightET;
    private TextView mCurbWeightTitle;
    private EditText mCurbWeightET;
    private TextView mQuasiTractionMassTitle;
    private EditText mQuasiTractionMassET;
    private TextView mVehicleLengthTitle;
    private TextView mVehicleLengthTV;
    private TextView mVehicleHeightTitle;
    private EditText mVehicleHeightET;
    private TextView mFuelTypeTitle;
    private TextView mFuelTypeTV;
    private TextView mRechargeMileageTitle;
    private EditText mRechargeMileageET;
    private TextView mVehicleInspectionEndDateTitle;
    private TextView mVehicleInspectionEndDateTV;
    private TextView mTractorVehicleNoTitle;
    private TextView mTractorVehicleNoTV;
    private TextView mTractorGrossMassTitle;
    private EditText mTractorGrossMassET;
    private TextView mTractorCurbWeightTitle;
    private EditText mTractorCurbWeightET;
    private TextView mTractorMaxLoadTitle;
    private EditText mTractorMaxLoadET;
    private TextView mTractorVehicleLengthTitle;
    private TextView mTractorVehicleLengthTV;
    private TextView mTractorVehicleWidthTitle;
    private EditText mTractorVehicleWidthET;
    private TextView mTractorVehicleHeightTitle;
    private EditText mTractorVehicleHeightET;
    private TextView mDLYSZTitle;
    private TextView mTransportLicenceOwnerTitle;
    private EditText mTransportLicenceOwnerET;
    private TextView mVehicleNoColorTitle;
    private TextView mVehicleNoColorTV;
    private TextView mRoadTransportLicenseNoTitle;
    private EditText mRoadTransportLicenseNoET;
    private TextView mTransportLicenseNoTitle;
    private EditText mTransportLicenseNoET;
    private TextView mRtcBeginDateTitle;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTitle;
    private TextView mRtcEndDateTV;
    private TextView mInsuranceBeginDateTitle;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTitle;
    private TextView mInsuranceEndDateTV;
    private TextView mVehicleColorTitle;
    private TextView mVehicleColorTV;
    private TextView mVehicleMaxHeightTitle;
    private EditText mVehicleMaxHeightET;
    private TextView mEmissionStandardTitle;
    private TextView mEmissionStandardTV;
    private TextView mDangerTitle;
    private TextView mVehicleBottomHeightTitle;
    private EditText mVehicleBottomHeightET;
    private TextView mVehicleCarriageHeightTitle;
    private EditText mVehicleCarriageHeightET;
    private TextView mVehicleAffiliateCompanyTitle;
    private EditText mVehicleAffiliateCompanyET;
    private TextView mOwnerCertificateNoTitle;
    private EditText mOwnerCertificateNoET;
    private TextView mOwnerPhoneTitle;
    private EditText mOwnerPhoneET;
    private TextView mVehicleEngineModelTitle;
    private EditText mVehicleEngineModelET;
    private TextView mArchiveNoTitle;
    private EditText mArchiveNoET;
    private TextView mAxleTypeTitle;
    private TextView mAxleTypeTV;
    private TextView mRCHYTitle;
    private TextView mPFBZYJTitle;
    private TextView mBXTitle;

    private TextView mCTTitle, mCSTitle, mCWTitle;
    /*
    行驶证正面url
    */
    private String XSZZM_Url;
    /*
    行驶证副页正面url
    */
    private String XSZFM_Url;
    /*
    行驶证副页反面url
    */
    private String XSZFMFM_Url;
    /*
    挂车行驶证主页url
    */
    private String TRACTOR_XSZZM_Url;
    /*
    挂车行驶证副页url
    */
    private String TRACTOR_XSZFM_Url;
    /*
    道路运输证url
    */
    private String DLYSZ_Url;
    /*
    保险url
    */
    private String BX_Url;
    /*
    车头url
    */
    private String CT_Url;
    /*
    车身url
    */
    private String CS_Url;
    /*
    车尾url
    */
    private String CW_Url;
    /*
    人车合一url
    */
    private String RCHY_Url;
    /*
    排放标准依据url
    */
    private String PFBZYJ_Url;
    /*
   是否危险品
    */
    private String isDanger;
    /*
    是否牵引车
    */
    private String isTow;

    /**
     * Runs every check in a fixed order from top to bottom and stops at the first one that fails.
     * That failure shows a toast and usually marks one title red. The order therefore decides
     * which message the user sees first, and submitInfo runs only when no check returns early.
     */
    private void checkAndSubmit() {
        // Clears the red marks left by the previous attempt, so at most one title is red after a
        // failed check.
        setNormalTitleTextColor();
        // The three front-vehicle licence images are checked before any typed field. A missing
        // upload is reported even when the text fields are also empty.
        if (TextUtils.isEmpty(XSZZM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证正面");
            setTextViewRedTextColor(mZCXSZZMTitle);
            return;
        }

        if (TextUtils.isEmpty(XSZFM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证副页正面");
            setTextViewRedTextColor(mZCXSZFMTitle);
            return;
        }

        if (TextUtils.isEmpty(XSZFMFM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证副页反面");
            setTextViewRedTextColor(mZCXSZFM_FMTitle);
            return;
        }

        // Unlike most checks below, this one does not trim. A plate text made only of spaces
        // counts as filled here.
        if (TextUtils.isEmpty(mVehicleNoTV.getText().toString())) {
            ToastUtils.showShortToast("请输入车牌号");
            setTextViewRedTextColor(mVehicleNoTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleTypeTV.getText().toString())) {
            ToastUtils.showShortToast("请选择车辆类型");
            setTextViewRedTextColor(mVehilceTypeTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleOwnerET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车辆所有人");
            setTextViewRedTextColor(mVehicleOwnerTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleBrandET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入品牌型号");
            setTextViewRedTextColor(mVehicleBrandTitle);
            return;
        }

        if (TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入行驶证发证机关");
            setTextViewRedTextColor(mVehicleAuthorityTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleDentificationNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车辆识别代号");
            setTextViewRedTextColor(mVehicleIndentifyTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleEngineNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入发动机号码");
            setTextViewRedTextColor(mVehicleEngineNoTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleLicenseRegisterDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择行驶证注册日期");
            setTextViewRedTextColor(mVehicleLicenseRegisterDateTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleLicenseIssueDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择行驶证发证日期");
            setTextViewRedTextColor(mVehicleLicenseIssueDateTitle);
            return;
        }

        // Gross mass and approved load are required only when isTow is exactly "0". When it is
        // "1", the quasi-traction mass and trailer blocks apply instead. Any other value,
        // including null, skips both, and curb weight is the only mass that is always required.
        if (TextUtils.equals(isTow, "0")) {
            if (TextUtils.isEmpty(mMainVehicleGrossMassET.getText().toString())) {
                ToastUtils.showShortToast("请输入总质量");
                setTextViewRedTextColor(mMainVehicleGrossMassTitle);
                return;
            }

            if (TextUtils.isEmpty(mApproveLoadWeightET.getText().toString())) {
                ToastUtils.showShortToast("请输入核定载质量");
                setTextViewRedTextColor(mApproveLoadWeightTitle);
                return;
            }
        }

        // Curb weight is required whatever isTow holds.
        if (TextUtils.isEmpty(mCurbWeightET.getText().toString())) {
            ToastUtils.showShortToast("请输入整备质量");
            setTextViewRedTextColor(mCurbWeightTitle);
            return;
        }

        if (TextUtils.equals(isTow, "1")) {
            if (TextUtils.isEmpty(mQuasiTractionMassET.getText().toString())) {
                ToastUtils.showShortToast("请输入准牵引质量");
                setTextViewRedTextColor(mQuasiTractionMassTitle);
                return;
            }
        }

        // Length, width and height are required only for the "0" case. Width and height also have
        // an upper bound.
        if (TextUtils.equals(isTow, "0")) {
            if (TextUtils.isEmpty(mVehicleLengthTV.getText().toString())) {
                ToastUtils.showShortToast("请选择车长");
                setTextViewRedTextColor(mVehicleLengthTitle);
                return;
            }

            String vehicleWidth = mVehicleWidthET.getText().toString().trim();
            if (TextUtils.isEmpty(vehicleWidth)) {
                ToastUtils.showShortToast("请输入车宽");
                setTextViewRedTextColor(mVehicleWidthTitle);
                return;
            }

            // The bound is inclusive. A width of 10 passes, while 10.5 is rejected. Range failures
            // only show a toast and do not mark any title red.
            if (Double.valueOf(vehicleWidth) > 10) {
                ToastUtils.showShortToast("车宽最大输入值不得超过10");
                return;
            }

            String vehicleHeight = mVehicleHeightET.getText().toString().trim();
            if (TextUtils.isEmpty(vehicleHeight)) {
                ToastUtils.showShortToast("请输入车高");
                setTextViewRedTextColor(mVehicleHeightTitle);
                return;
            }

            // Same bound as width: 10 passes and 10.01 is rejected.
            if (Double.valueOf(vehicleHeight) > 10) {
                ToastUtils.showShortToast("车高最大输入值不得超过10");
                return;
            }
        }

        String fuelType = mFuelTypeTV.getText().toString().trim();
        if (TextUtils.isEmpty(fuelType)) {
            ToastUtils.showShortToast("请选择能源类型");
            setTextViewRedTextColor(mFuelTypeTitle);
            return;
        }

        // Range mileage is required only when the fuel type text is exactly "4". For any other
        // text the mileage field is ignored.
        if (TextUtils.equals(fuelType, "4")) {
            String rechargeMileage = mRechargeMileageET.getText().toString();
            if (TextUtils.isEmpty(rechargeMileage)) {
                ToastUtils.showShortToast("请输入续航里程");
                setTextViewRedTextColor(mRechargeMileageTitle);
                return;
            }
            // The numeric check runs before the parse below, so Double.valueOf only sees text that
            // StringUtils.isNumValue accepted.
            if (!StringUtils.isNumValue(rechargeMileage)) {
                ToastUtils.showShortToast("请输入正确的里程数");
                return;
            }
            // The upper bound is exclusive. 9999.9 passes and 10000 is rejected.
            if (Double.valueOf(rechargeMileage) >= 10000) {
                ToastUtils.showShortToast("请输入合理的里程范围0-10000km");
                return;
            }
        }

        if (TextUtils.isEmpty(mVehicleInspectionEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择年检有效期");
            setTextViewRedTextColor(mVehicleInspectionEndDateTitle);
            return;
        }

        // The current moment is taken once and reused for the retirement date check and the
        // insurance end date check at 471. It must stay declared before both.
        Calendar nowCalendar = Calendar.getInstance();
        // The empty check comes first, so a missing date gets its own message and red title, not
        // the expiry message.
        if (TextUtils.isEmpty(mVehicleRetirementDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择强制报废日期");
            setTextViewRedTextColor(mVehicleRetirementDateTitle);
            return;
        }
        Calendar retirementDateCalendar = Calendar.getInstance();
        Date retirementDate = DateUtils.strToDate(mVehicleRetirementDateTV.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2);
        retirementDateCalendar.setTime(retirementDate);
        // Compares in milliseconds against the moment captured above. Any parsed instant earlier
        // than that moment counts as expired, even one earlier on the same day.
        if (retirementDateCalendar.getTime().getTime() < nowCalendar.getTime().getTime()) {
            ToastUtils.showShortToast("强制报废日期过期，请重新输入");
            return;
        }

        // Trailer images and fields are required only when isTow is exactly "1".
        if (TextUtils.equals(isTow, "1")) {
            if (TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
                ToastUtils.showShortToast("请上传挂车行驶证主页");
                setTextViewRedTextColor(mTractorXSZZMTitle);
                return;
            }

            if (TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
                ToastUtils.showShortToast("请上传挂车行驶证副页");
                setTextViewRedTextColor(mTractorXSZFMTitle);
                return;
            }

            if (TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车牌");
                setTextViewRedTextColor(mTractorVehicleNoTitle);
                return;
            }

            // The empty check above runs first, so a blank trailer plate is reported as missing
            // rather than as malformed. A format failure only shows a toast.
            if (!StringUtils.isTrailerNumber(mTractorVehicleNoTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入正确的挂车车牌");
                return;
            }

            if (TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车总质量");
                setTextViewRedTextColor(mTractorGrossMassTitle);
                return;
            }

            if (TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车整备质量");
                setTextViewRedTextColor(mTractorCurbWeightTitle);
                return;
            }

            if (TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车核定载质量");
                setTextViewRedTextColor(mTractorMaxLoadTitle);
                return;
            }

            if (TextUtils.isEmpty(mTractorVehicleLengthTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请选择挂车车长");
                setTextViewRedTextColor(mTractorVehicleLengthTitle);
                return;
            }

            if (TextUtils.isEmpty(mTractorVehicleWidthET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车宽");
                setTextViewRedTextColor(mTractorVehicleWidthTitle);
                return;
            }

            if (TextUtils.isEmpty(mTractorVehicleHeightET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车高");
                setTextViewRedTextColor(mTractorVehicleHeightTitle);
                return;
            }
        }

        // The road transport checks apply to every vehicle, whatever isTow holds.
        if (TextUtils.isEmpty(DLYSZ_Url)) {
            ToastUtils.showShortToast("请上传道路运输证");
            setTextViewRedTextColor(mDLYSZTitle);
            return;
        }

        if (TextUtils.isEmpty(mTransportLicenceOwnerET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入业户名称");
            setTextViewRedTextColor(mTransportLicenceOwnerTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleNoColorTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择车牌颜色");
            setTextViewRedTextColor(mVehicleNoColorTitle);
            return;
        }

        if (TextUtils.isEmpty(mRoadTransportLicenseNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入道路运输证号");
            setTextViewRedTextColor(mRoadTransportLicenseNoTitle);
            return;
        }

        if (TextUtils.isEmpty(mTransportLicenseNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入经营许可证号");
            setTextViewRedTextColor(mTransportLicenseNoTitle);
            return;
        }

        // The road transport start and end dates are only checked for presence. They are not
        // compared with each other or with today.
        if (TextUtils.isEmpty(mRtcBeginDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择有效期开始日期");
            setTextViewRedTextColor(mRtcBeginDateTitle);
            return;
        }

        if (TextUtils.isEmpty(mRtcEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择有效期结束日期");
            setTextViewRedTextColor(mRtcEndDateTitle);
            return;
        }

        if (TextUtils.isEmpty(BX_Url)) {
            ToastUtils.showShortToast("请上传保险照片");
            setTextViewRedTextColor(mBXTitle);
            return;
        }

        // The insurance start date is only checked for presence. Only the end date is compared
        // with the current moment.
        if (TextUtils.isEmpty(mInsuranceBeginDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择保险有效期");
            setTextViewRedTextColor(mInsuranceBeginDateTitle);
            return;
        }

        if (TextUtils.isEmpty(mInsuranceEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择保险有效期");
            setTextViewRedTextColor(mInsuranceEndDateTitle);
            return;
        }

        // Despite its name, this calendar holds the parsed insurance end date, not the current
        // time.
        Calendar nowCalenderTow = Calendar.getInstance();
        // Parsed with the same pattern as the retirement date, so both date fields must use one
        // text format.
        Date date = DateUtils.strToDate(mInsuranceEndDateTV.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2);
        nowCalenderTow.setTime(date);
        if (nowCalenderTow.getTime().getTime() < nowCalendar.getTime().getTime()) {// 截止时间已经比现在的时间小，说明超过了保险时间
            ToastUtils.showShortToast("请检查保险照片是否在有效期内，并修改保险有效期");
            return;
        }

        if (TextUtils.isEmpty(mVehicleColorTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择车辆颜色");
            setTextViewRedTextColor(mVehicleColorTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleTypeLabelTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择车型标签");
            setTextViewRedTextColor(mVehicleTypeLabelTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleMaxHeightET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入最高载重");
            setTextViewRedTextColor(mVehicleMaxHeightTitle);
            return;
        }

        if (TextUtils.isEmpty(mEmissionStandardTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择排放标准");
            setTextViewRedTextColor(mEmissionStandardTitle);
            return;
        }

        // The danger flag is a string. It is only checked for being non-empty, so any non-empty
        // value passes.
        if (TextUtils.isEmpty(isDanger)) {
            ToastUtils.showShortToast("请选择是否危险品");
            setTextViewRedTextColor(mDangerTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleBottomHeightET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入底板高度");
            setTextViewRedTextColor(mVehicleBottomHeightTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleCarriageHeightET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车厢高度");
            setTextViewRedTextColor(mVehicleCarriageHeightTitle);
            return;
        }

        // Like isDanger, this flag passes on any non-empty value.
        if (TextUtils.isEmpty(wheNonRoadMachine)) {
            ToastUtils.showShortToast("请选择是否非道路机具");
            setTextViewRedTextColor(wheNonRoadMachineTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleServiceCompanyET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入服务单位");
            setTextViewRedTextColor(mVehicleServiceCompanyTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleAffiliateCompanyET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入所属单位");
            setTextViewRedTextColor(mVehicleAffiliateCompanyTitle);
            return;
        }

        if (TextUtils.isEmpty(mOwnerCertificateNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车主身份证/单位执照号码");
            setTextViewRedTextColor(mOwnerCertificateNoTitle);
            return;
        }

        if (TextUtils.isEmpty(mOwnerPhoneET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车主联系方式");
            setTextViewRedTextColor(mOwnerPhoneTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleEngineModelET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入发动机型号");
            setTextViewRedTextColor(mVehicleEngineModelTitle);
            return;
        }

        if (TextUtils.isEmpty(mArchiveNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入档案编号");
            setTextViewRedTextColor(mArchiveNoTitle);
            return;
        }

        if (TextUtils.isEmpty(mAxleTypeTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择桥数类型");
            setTextViewRedTextColor(mAxleTypeTitle);
            return;
        }

        // Checked only for being non-empty, like the other flags.
        if (TextUtils.isEmpty(wheSparePart)) {
            ToastUtils.showShortToast("请选择是否辅助备件");
            setTextViewRedTextColor(wheSparePartTitle);
            return;
        }

        // The vehicle photo checks come last. Missing photos are reported only after every text
        // and date field has passed.
        if (TextUtils.isEmpty(CT_Url)) {
            ToastUtils.showShortToast("请上传车头照片");
            setTextViewRedTextColor(mCTTitle);
            return;
        }

        if (TextUtils.isEmpty(CS_Url)) {
            ToastUtils.showShortToast("请上传车身照片");
            setTextViewRedTextColor(mCSTitle);
            return;
        }

        if (TextUtils.isEmpty(CW_Url)) {
            ToastUtils.showShortToast("请上传车尾照片");
            setTextViewRedTextColor(mCWTitle);
            return;
        }

        if (TextUtils.isEmpty(RCHY_Url)) {
            ToastUtils.showShortToast("请上传人车合一");
            setTextViewRedTextColor(mRCHYTitle);
            return;
        }

        if (TextUtils.isEmpty(PFBZYJ_Url)) {
            ToastUtils.showShortToast("请上传排放标准依据");
            setTextViewRedTextColor(mPFBZYJTitle);
            return;
        }

        // Reached only when every check above has passed.
        submitInfo();
    }
}
