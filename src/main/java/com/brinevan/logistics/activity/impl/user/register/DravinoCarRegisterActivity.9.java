package com.brinevan.logistics.activity.impl.user.register;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import java.util.Calendar;

/**
 * Registration screen for a vehicle. All the form state lives in the fields below and is validated
 * in one pass by checkAndSubmit.
 */
public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {
    /**
     * Each of these is tested only for emptiness in checkAndSubmit. A non-empty value is taken as
     * a finished upload of the matching photo.
     */
    private String BX_Url, CS_Url, CT_Url, CW_Url, DLYSZ_Url, PFBZYJ_Url, RCHY_Url, TRACTOR_XSZFM_Url, TRACTOR_XSZZM_Url, XSZFMFM_Url, XSZFM_Url, XSZZM_Url;
    /**
     * isTow selects which of the tow-dependent checks run. It is compared against "0" and "1" as
     * strings.
     */
    private String isDanger, isTow;
    private EditText mApproveLoadWeightET, mArchiveNoET, mCurbWeightET, mLicenseIssuingAuthorityET, mMainVehicleGrossMassET;
    private EditText mOwnerCertificateNoET, mOwnerPhoneET, mQuasiTractionMassET, mRechargeMileageET, mRoadTransportLicenseNoET;
    private EditText mTractorCurbWeightET, mTractorGrossMassET, mTractorMaxLoadET, mTractorVehicleHeightET, mTractorVehicleWidthET;
    private EditText mTransportLicenceOwnerET, mTransportLicenseNoET, mVehicleAffiliateCompanyET, mVehicleBottomHeightET, mVehicleBrandET;
    private EditText mVehicleCarriageHeightET, mVehicleDentificationNoET, mVehicleEngineModelET, mVehicleEngineNoET, mVehicleHeightET;
    private EditText mVehicleMaxHeightET, mVehicleOwnerET;
    private TextView mApproveLoadWeightTitle, mArchiveNoTitle, mAxleTypeTV, mAxleTypeTitle, mBXTitle, mCSTitle, mCTTitle, mCWTitle;
    private TextView mCurbWeightTitle, mDLYSZTitle, mDangerTitle, mEmissionStandardTV, mEmissionStandardTitle, mFuelTypeTV, mFuelTypeTitle;
    private TextView mInsuranceBeginDateTV, mInsuranceBeginDateTitle, mInsuranceEndDateTV, mInsuranceEndDateTitle, mMainVehicleGrossMassTitle;
    private TextView mOwnerCertificateNoTitle, mOwnerPhoneTitle, mPFBZYJTitle, mQuasiTractionMassTitle, mRCHYTitle, mRechargeMileageTitle;
    private TextView mRoadTransportLicenseNoTitle, mRtcBeginDateTV, mRtcBeginDateTitle, mRtcEndDateTV, mRtcEndDateTitle;
    private TextView mTractorCurbWeightTitle, mTractorGrossMassTitle, mTractorMaxLoadTitle, mTractorVehicleHeightTitle;
    private TextView mTractorVehicleLengthTV, mTractorVehicleLengthTitle, mTractorVehicleNoTV, mTractorVehicleNoTitle, mTractorVehicleWidthTitle;
    private TextView mTractorXSZFMTitle, mTractorXSZZMTitle, mTransportLicenceOwnerTitle, mTransportLicenseNoTitle;
    private TextView mVehicleAffiliateCompanyTitle, mVehicleAuthorityTitle, mVehicleBottomHeightTitle, mVehicleBrandTitle;
    private TextView mVehicleCarriageHeightTitle, mVehicleColorTV, mVehicleColorTitle, mVehicleEngineModelTitle, mVehicleEngineNoTitle;
    private TextView mVehicleHeightTitle, mVehicleIndentifyTitle, mVehicleInspectionEndDateTV, mVehicleInspectionEndDateTitle;
    private TextView mVehicleLengthTV, mVehicleLengthTitle, mVehicleLicenseIssueDateTV, mVehicleLicenseIssueDateTitle;
    private TextView mVehicleLicenseRegisterDateTV, mVehicleLicenseRegisterDateTitle, mVehicleMaxHeightTitle;
    private TextView mVehicleNoColorTV, mVehicleNoColorTitle, mVehicleNoTV, mVehicleNoTitle, mVehicleOwnerTitle;

    /**
     * Checks the registration fields in order and reports the first missing or invalid
     * entry; submits only when everything is filled in.
     */
     private void checkAndSubmit() {
         // Runs before any check, so the single title turned red below belongs to this attempt's
         // first failure and not to an earlier one.
         setNormalTitleTextColor();

         // Every check returns on its first failure, so each tap shows exactly one toast. The
         // order of these checks therefore decides which problem the user sees first. Upload
         // fields count as missing while null or empty.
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

         // Not trimmed either: a value of only spaces passes this check.
         if (TextUtils.isEmpty(mVehicleNoTV.getText().toString())) {
             ToastUtils.showShortToast("请输入车牌号");
             setTextViewRedTextColor(mVehicleNoTitle);
             return;
         }
          if(TextUtils.isEmpty(mVehicleTypeTV.getText().toString())){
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
         // The tow-specific branches compare isTow to the strings "0" and "1". Any other value,
         // including null, skips both branches and every trailer check below.
         if (TextUtils.equals(isTow, "0")) {
             // Checked without trim, unlike most text fields here, so input made only of spaces
             // counts as filled.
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

        // Required for every isTow value. That is why it sits between the two tow-specific blocks.
        if (TextUtils.isEmpty(mCurbWeightET.getText().toString())) {
            ToastUtils.showShortToast("请输入整备质量");
            setTextViewRedTextColor(mCurbWeightTitle);
            return;
        }

         if (TextUtils.equals(isTow, "1")) { //挂车
             if (TextUtils.isEmpty(mQuasiTractionMassET.getText().toString())) {
                 ToastUtils.showShortToast("请输入准牵引质量");
                 setTextViewRedTextColor(mQuasiTractionMassTitle);
                 return;
             }
         }
         // Length, width and height of the main vehicle are required only when isTow is "0".
         if (TextUtils.equals(isTow, "0")) {
             if (TextUtils.isEmpty(mVehicleLengthTV.getText().toString())) {
                 ToastUtils.showShortToast("请选择车长");
                 setTextViewRedTextColor(mVehicleLengthTitle);
                 return;
             }

             // Trimmed before parsing, so surrounding spaces do not change the value compared with
             // 10.
             String vW = mVehicleWidthET.getText().toString().trim();
             if (TextUtils.isEmpty(vW)) {
                 ToastUtils.showShortToast("请输入车宽");
                 setTextViewRedTextColor(mVehicleWidthTitle);
                 return;
             } else {
                 // The limit is inclusive: 10 passes and 10.01 is rejected. This failure shows a
                 // toast but no red title, unlike the empty case.
                 if (Double.valueOf(vW) > 10) {
                     ToastUtils.showShortToast("车宽最大输入值不得超过10");
                     return;
                 }
             }

             String vH = mVehicleHeightET.getText().toString().trim();
             if (TextUtils.isEmpty(vH)) {
                 ToastUtils.showShortToast("请输入车高");
                 setTextViewRedTextColor(mVehicleHeightTitle);
                 return;
             } else {
                 if (Double.valueOf(vH) > 10) {
                     ToastUtils.showShortToast("车高最大输入值不得超过10");
                     return;
                 }
             }

         }
         // The fuel type is compared as text. Only the value "4" also makes the recharge mileage
         // required.
         String type = mFuelTypeTV.getText().toString().trim();
         if (TextUtils.isEmpty(type)) {
             ToastUtils.showShortToast("请选择能源类型");
             setTextViewRedTextColor(mFuelTypeTitle);
             return;
         } else {
             // Range failures in this block show a toast but leave every title in its normal
             // colour.
             if (TextUtils.equals(type, "4")) {
                 String rechargeMileage = mRechargeMileageET.getText().toString();
                 if (TextUtils.isEmpty(rechargeMileage)) {
                     ToastUtils.showShortToast("请输入续航里程");
                     setTextViewRedTextColor(mRechargeMileageTitle);
                     return;
                 } else if(!StringUtils.isNumValue(rechargeMileage)){
                     ToastUtils.showShortToast("请输入正确的里程数");
                     return;
                 }else{
                     // The bound is strict: 9999.9 passes and 10000 is rejected, even though the
                     // message names 0-10000. The value is parsed only after
                     // StringUtils.isNumValue has accepted the text.
                     if (Double.valueOf(rechargeMileage) >= 10000) {
                         ToastUtils.showShortToast("请输入合理的里程范围0-10000km");
                         return;
                     }
                 }
             }
         }
         if (TextUtils.isEmpty(mVehicleInspectionEndDateTV.getText().toString().trim())) {
             ToastUtils.showShortToast("请选择年检有效期");
             setTextViewRedTextColor(mVehicleInspectionEndDateTitle);
             return;
         }
         // Taken once and reused for both the retirement and the insurance expiry checks, so both
         // are measured against the same instant. The comparison uses epoch milliseconds, so if
         // the parsed date has no time of day, a date equal to today counts as already past and is
         // rejected.
         Calendar curCalendar =  Calendar.getInstance();
         if (TextUtils.isEmpty(mVehicleRetirementDateTV.getText().toString().trim())) {
             ToastUtils.showShortToast("请选择强制报废日期");
             setTextViewRedTextColor(mVehicleRetirementDateTitle);
             return;
         }else{
             Calendar c1 = Calendar.getInstance();
             // Parsed with the same pattern as the insurance end date at 332. Both date fields
             // must keep using matching formats.
             c1.setTime(DateUtils.strToDate(mVehicleRetirementDateTV.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
             // Only the retirement date is checked against the current time here. The inspection
             // date above is checked only for presence.
             if(c1.getTime().getTime() < curCalendar.getTime().getTime()){
                 ToastUtils.showShortToast("强制报废日期过期，请重新输入");
                 return;
             }
         }


         // Trailer uploads and fields are required only when isTow is "1". With "0", none of them
         // are looked at.
         if (TextUtils.equals(isTow, "1")) { //挂车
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

             // Checked only after the empty check above, so blank input gets the "missing"
             // message, not the format one. A format failure is reported without a red title.
             if(!StringUtils.isTrailerNumber(mTractorVehicleNoTV.getText().toString().trim())){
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

         // Required whatever the value of isTow.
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


        // This message and the one at 326 are identical. Only the highlighted title tells the user
        // which of the two dates is missing.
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
        // Rejected only when the end date is strictly earlier than curCalendar. The start date is
        // checked only for presence and is never compared with the end date.
        Calendar c3 = Calendar.getInstance();
         c3.setTime(DateUtils.strToDate(mInsuranceEndDateTV.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
         if(c3.getTime().getTime() < curCalendar.getTime().getTime()){
             ToastUtils.showShortToast("请检查保险照片是否在有效期内，并修改保险有效期");
             return;
         }
         if(TextUtils.isEmpty(mVehicleColorTV.getText().toString().trim())){
             ToastUtils.showShortToast("请选择车辆颜色");
             setTextViewRedTextColor(mVehicleColorTitle);
             return;
         }
        if(TextUtils.isEmpty(mVehicleTypeLabelTV.getText().toString().trim())){
            ToastUtils.showShortToast("请选择车型标签");
            setTextViewRedTextColor(mVehicleTypeLabelTitle);
            return;
        }
        if(TextUtils.isEmpty(mVehicleMaxHeightET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入最高载重");
            setTextViewRedTextColor(mVehicleMaxHeightTitle);
            return;
        }

        if(TextUtils.isEmpty(mEmissionStandardTV.getText().toString().trim())){
            ToastUtils.showShortToast("请选择排放标准");
            setTextViewRedTextColor(mEmissionStandardTitle);
            return;
        }
         // Flags chosen through selectors are held as strings. Null or empty means no choice has
         // been made yet.
         if(TextUtils.isEmpty(isDanger)){
             ToastUtils.showShortToast("请选择是否危险品");
             setTextViewRedTextColor(mDangerTitle);
             return;
         }
        if(TextUtils.isEmpty(mVehicleBottomHeightET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入底板高度");
            setTextViewRedTextColor(mVehicleBottomHeightTitle);
            return;
        }
        if(TextUtils.isEmpty(mVehicleCarriageHeightET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入车厢高度");
            setTextViewRedTextColor(mVehicleCarriageHeightTitle);
            return;
        }
         // Same rule as isDanger: an empty or null flag means the user has not answered.
         if(TextUtils.isEmpty(wheNonRoadMachine)){
             ToastUtils.showShortToast("请选择是否非道路机具");
             setTextViewRedTextColor(wheNonRoadMachineTitle);
             return;
         }
        if(TextUtils.isEmpty(mVehicleServiceCompanyET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入服务单位");
            setTextViewRedTextColor(mVehicleServiceCompanyTitle);
            return;
        }
        if(TextUtils.isEmpty(mVehicleAffiliateCompanyET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入所属单位");
            setTextViewRedTextColor(mVehicleAffiliateCompanyTitle);
            return;
        }
        if(TextUtils.isEmpty(mOwnerCertificateNoET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入车主身份证/单位执照号码");
            setTextViewRedTextColor(mOwnerCertificateNoTitle);
            return;
        }
        if(TextUtils.isEmpty(mOwnerPhoneET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入车主联系方式");
            setTextViewRedTextColor(mOwnerPhoneTitle);
            return;
        }
        if(TextUtils.isEmpty(mVehicleEngineModelET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入发动机型号");
            setTextViewRedTextColor(mVehicleEngineModelTitle);
            return;
        }
         if(TextUtils.isEmpty(mArchiveNoET.getText().toString().trim())){
             ToastUtils.showShortToast("请输入档案编号");
             setTextViewRedTextColor(mArchiveNoTitle);
             return;
         }

          if(TextUtils.isEmpty(mAxleTypeTV.getText().toString().trim())){
              ToastUtils.showShortToast("请选择桥数类型");
              setTextViewRedTextColor(mAxleTypeTitle);
              return;
          }
         // Same rule as isDanger and wheNonRoadMachine above.
         if(TextUtils.isEmpty(wheSparePart)){
             ToastUtils.showShortToast("请选择是否辅助备件");
             setTextViewRedTextColor(wheSparePartTitle);
             return;
         }
         // These photo uploads come last, so any earlier field error is reported before a missing
         // photo.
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
