package com.brinevan.logistics.activity.impl.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister_Normal;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import java.util.Calendar;

public class NormalCarRegisterActivity extends RequestParentCarRegisterActivity
        implements INormalCarRegisterView, View.OnClickListener {
    /**
     * The _Url fields hold the addresses of uploaded images. TextUtils.isEmpty treats both null
     * and "" as not uploaded.
     */
    private String DLYSZ_Url;
    private String TRACTOR_XSZFM_Url;
    private String TRACTOR_XSZZM_Url;
    private String XSZFMFM_Url;
    private String XSZFM_Url;
    private String XSZZM_Url;
    private Logic_CarRegister_Normal logicCarRegisterNormal;
    private TextView mApproveLoadTitle;
    private EditText mApproveLoadWeightET;
    private TextView mBeginDateTitle;
    private EditText mCurbWeightET;
    private TextView mCurbWeightTitle;
    private TextView mDLYSZTitle;
    private TextView mEndDateTitle;
    private TextView mFlueTypeTitle;
    private TextView mGrossMassTitle;
    private TextView mInspectionEndTitle;
    private TextView mLicenseGetTitle;
    private EditText mLicenseIssuingAuthorityET;
    private TextView mLicenseRegisterTitle;
    private EditText mMainVehicleGrossMassET;
    private TextView mMileageTitle;
    private DicValueInfo mOilType;
    private EditText mQuasiTractionMassET;
    private TextView mQuasitractionmassTitle;
    private EditText mRechargeMileageET;
    private TextView mRetirementDateTitle;
    private EditText mRoadTransportLicenseNoET;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;
    private EditText mTractorCurbWeightET;
    private EditText mTractorGrossMassET;
    private TextView mTractorHDZWeightTitle;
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
    private TextView mTractorXSZFMTitle;
    private TextView mTractorXSZZMTitle;
    private TextView mTractorZBWeightTitle;
    private EditText mTransportLicenceOwnerET;
    private EditText mTransportLicenseNoET;
    private TextView mTransportNumTitle;
    private TextView mTransportOwnerTitle;
    private TextView mTransportPermitTitle;
    private TextView mVehicleAuthorityTitle;
    private EditText mVehicleDentificationNoET;
    private EditText mVehicleHeightET;
    private TextView mVehicleHeightTitle;
    private TextView mVehicleIndentifyTitle;
    private TextView mVehicleInspectionEndDateTV;
    private TextView mVehicleLengthTV;
    private TextView mVehicleLengthTitle;
    private TextView mVehicleLicenseIssueDateTV;
    private TextView mVehicleLicenseRegisterDateTV;
    private TextView mVehicleNoColorTitle;
    private DicValueInfo mVehicleNoColour;
    private TextView mVehicleNoTV;
    private TextView mVehicleNoTitle;
    private EditText mVehicleOwnerET;
    private TextView mVehicleOwnerTitle;
    private TextView mVehicleRetirementDateTV;
    private TextView mVehicleTypeTV;
    private EditText mVehicleWidthET;
    private TextView mVehicleWidthTitle;
    private TextView mVehilceTypeTitle;
    private TextView mXSZFMFMTitle;
    private TextView mXSZFMTitle;
    private TextView mXSZZMTitle;
    // 是否是挂车
    private String isTow = "0";

    // 依次校验表单, 首个不合法项提示并滚动到该项, 全部通过后提交
    private void checkAndSubmit() {
        // Every title goes back to the normal colour before the checks run. Only the field that
        // fails on this tap ends up red, and a title marked red on an earlier tap does not stay
        // red after the user fixes that field.
        setNormalTitleTextColor();
        // Each check returns as soon as it fails. A tap therefore gives at most one toast, one red
        // title and one scroll. Reordering the checks changes which problem the user sees first.
        if (TextUtils.isEmpty(XSZZM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证正面");
            setTextViewRedTextColor(mXSZZMTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.ZCXSZZM);
            return;
        }
        if (TextUtils.isEmpty(XSZFM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证副页正面");
            setTextViewRedTextColor(mXSZFMTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.ZCXSZFM);
            return;
        }

        // The three main-vehicle images are checked before any typed field. The user is sent back
        // to the top of the form first.
        if (TextUtils.isEmpty(XSZFMFM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证年检页");
            setTextViewRedTextColor(mXSZFMFMTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.ZCXSZFM_FM);
            return;
        }

        // The plate is compared with "" without trimming. Text made only of spaces passes this
        // check.
        if ("".equals(mVehicleNoTV.getText().toString())) {
            ToastUtils.showShortToast("请输入车牌号");
            setTextViewRedTextColor(mVehicleNoTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.MainVehicleNO);
            return;
        }

        // mVehicleNoColour and mOilType are chosen values rather than text. Null means nothing has
        // been picked yet.
        if (mVehicleNoColour == null) {
            ToastUtils.showShortToast("请选择车牌颜色");
            setTextViewRedTextColor(mVehicleNoColorTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleNoColor);
            return;
        }

        // The vehicle type is shown as picker text, so any non-empty text is accepted.
        if (TextUtils.isEmpty(mVehicleTypeTV.getText().toString())) {
            ToastUtils.showShortToast("请选择车辆类型");
            setTextViewRedTextColor(mVehilceTypeTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleType);
            return;
        }

        // Typed text fields are trimmed before the empty test, so input made only of spaces counts
        // as missing.
        if (TextUtils.isEmpty(mVehicleOwnerET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车辆所有人");
            setTextViewRedTextColor(mVehicleOwnerTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleOwner);
            return;
        }

        if (TextUtils.isEmpty(mVehicleDentificationNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车辆识别代号");
            setTextViewRedTextColor(mVehicleIndentifyTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleDentificationNo);
            return;
        }

        if (TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入行驶证发证机关");
            setTextViewRedTextColor(mVehicleAuthorityTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.LicenseIssuingAuthority);
            return;
        }

        if (TextUtils.isEmpty(mVehicleLicenseRegisterDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择行驶证注册日期");
            setTextViewRedTextColor(mLicenseRegisterTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleLicenseRegisterDate);
            return;
        }

        if (TextUtils.isEmpty(mVehicleLicenseIssueDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择行驶证发证日期");
            setTextViewRedTextColor(mLicenseGetTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleLicenseIssueDate);
            return;
        }
        // 车体是否为挂车
        // 不是挂车,需要输入总质量
        if (TextUtils.equals(isTow, "0")) {
            // 总质量
            if (TextUtils.isEmpty(mMainVehicleGrossMassET.getText().toString())) {
                // Gross mass and approved load are required only when isTow is "0". This text is
                // not trimmed, so spaces alone count as filled in.
                ToastUtils.showShortToast("请输入总质量");
                setTextViewRedTextColor(mGrossMassTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.MainVehicleGrossMass);
                return;
            }
            // 核定载重
            if (TextUtils.isEmpty(mApproveLoadWeightET.getText().toString())) {
                ToastUtils.showShortToast("请输入核定载质量");
                setTextViewRedTextColor(mApproveLoadTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.MainVehicleApproveLoadWeight);
                return;
            }
        }
        // 整备质量
        if (TextUtils.isEmpty(mCurbWeightET.getText().toString())) {
            ToastUtils.showShortToast("请输入整备质量");
            setTextViewRedTextColor(mCurbWeightTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.MainVehicleCurbWeight);
            return;
        }
        // 准牵引质量
        // 是挂车,准牵引质量必填
        if (TextUtils.equals(isTow, "1")) {
            // Quasi-traction mass is required only when isTow is "1". An isTow value other than
            // "0" or "1" skips both the "0" and "1" branches.
            if (TextUtils.isEmpty(mQuasiTractionMassET.getText().toString())) {
                ToastUtils.showShortToast("请输入准牵引质量");
                setTextViewRedTextColor(mQuasitractionmassTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.QuasiTractionMass);
                return;
            }
        }
        // 不是挂车,车长\车宽,车高必填
        if (TextUtils.equals(isTow, "0")) {
            // 车长选择
            if (TextUtils.isEmpty(mVehicleLengthTV.getText().toString())) {//车长
                ToastUtils.showShortToast("请选择车长");
                setTextViewRedTextColor(mVehicleLengthTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleLength);
                return;
            }
            //车宽和车高不得超过10

            String trim = mVehicleWidthET.getText().toString().trim();
            // Length comes from a picker, while width and height are typed. The typed values are
            // trimmed, so spaces alone count as empty.
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showShortToast("请输入车宽");
                setTextViewRedTextColor(mVehicleWidthTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleWidth);
                return;
            } else if (Double.valueOf(trim) > 10) {
                ToastUtils.showShortToast("车宽最大输入值不得超过10");
                setTextViewRedTextColor(mVehicleWidthTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleWidth);
                return;
            }

            String string = mVehicleHeightET.getText().toString().trim();

            if (TextUtils.isEmpty(string)) {//车高
                ToastUtils.showShortToast("请输入车高");
                setTextViewRedTextColor(mVehicleHeightTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleHeight);
                return;
            } else if (Double.valueOf(string) > 10) {
                ToastUtils.showShortToast("车高最大输入值不得超过10");
                setTextViewRedTextColor(mVehicleHeightTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleHeight);
                return;
            }
        }

        // This is the moment of the tap, in milliseconds. The retirement date below is compared
        // against it, so the time of day counts as well as the date.
        final Calendar calendar = Calendar.getInstance();
        //强制报废日期
        if (TextUtils.isEmpty(mVehicleRetirementDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择强制报废日期");
            setTextViewRedTextColor(mRetirementDateTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleRetirementDate);
            return;
        } else {
            Calendar calendar1 = Calendar.getInstance();
            // The shown text is parsed with the DateUtils pattern. The picker text must be in that
            // format for the comparison to work.
            calendar1.setTime(DateUtils.strToDate(mVehicleRetirementDateTV.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
            // A retirement instant strictly earlier than now is rejected. An instant equal to now
            // passes.
            if (calendar1.getTime().getTime() < calendar.getTime().getTime()) {
                ToastUtils.showShortToast("强制报废日期过期，请重新输入");
                setTextViewRedTextColor(mRetirementDateTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleRetirementDate);
                return;
            }
        }
        //年检有效期
        if (TextUtils.isEmpty(mVehicleInspectionEndDateTV.getText().toString().trim())) {
            // The inspection end date is only checked for being present. Unlike the retirement
            // date, it is not compared with today.
            ToastUtils.showShortToast("请选择年检有效期");
            setTextViewRedTextColor(mInspectionEndTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleInspectionEndDate);
            return;
        }
        // 能源类型

        if (mOilType == null) {
            ToastUtils.showShortToast("请选择能源类型");
            setTextViewRedTextColor(mFlueTypeTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.FuelType);
            return;
        }
        // 能源类型为 "4" 时需填写续航里程
        if (TextUtils.equals(mOilType.getDicValue(), "4")) {
            // The mileage text is not trimmed, so it reaches StringUtils.isNumValue exactly as
            // typed. This branch runs only when the chosen energy type's dic value is "4". For any
            // other type the mileage field is not checked.
            String mileageStr = mRechargeMileageET.getText().toString();
            if (TextUtils.isEmpty(mileageStr)) {
                ToastUtils.showShortToast("请输入续航里程");
                setTextViewRedTextColor(mMileageTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RechargeMileage);
                return;
            } else {
                if (!StringUtils.isNumValue(mileageStr)) {
                    ToastUtils.showShortToast("请输入正确的里程数");
                    setTextViewRedTextColor(mMileageTitle);
                    logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RechargeMileage);
                    return;
                } else if (Double.valueOf(mileageStr) >= 10000) {
                    ToastUtils.showShortToast("请输入合理的里程范围0-10000km");
                    setTextViewRedTextColor(mMileageTitle);
                    logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RechargeMileage);
                    return;
                }
            }
        }
        // 挂车选项
        if (TextUtils.equals(isTow, "1")) {
            // 挂车头行驶证主页
            if (TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
                // This block runs only when isTow is "1". It needs both TRACTOR_ image URLs plus
                // the mTractor fields before the road transport section.
                ToastUtils.showShortToast("请上传挂车行驶证主页");
                setTextViewRedTextColor(mTractorXSZZMTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorXSZZM);
                return;
            }
            // 挂车头行驶证副页
            if (TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
                ToastUtils.showShortToast("请上传挂车行驶证副页");
                setTextViewRedTextColor(mTractorXSZFMTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorXSZFM);
                return;
            }

            if (TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车牌");
                setTextViewRedTextColor(mTractorVehicleTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorVehicleNo);
                return;
            } else if (!StringUtils.isTrailerNumber(mTractorVehicleNoTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入正确的挂车车牌");
                setTextViewRedTextColor(mTractorVehicleTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorVehicleNo);
                return;
            }

            if (TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车总质量");
                setTextViewRedTextColor(mTractorTotalWeightTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorGrossMass);
                return;
            }

            if (TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车整备质量");
                setTextViewRedTextColor(mTractorZBWeightTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorCurbWeight);
                return;
            }
            if (TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车核定载质量");
                setTextViewRedTextColor(mTractorHDZWeightTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorMaxLoad);
                return;
            }

            if (TextUtils.isEmpty(mTractorVehicleLengthTV.getText().toString().trim())) {//车长
                ToastUtils.showShortToast("请选择挂车车长");
                setTextViewRedTextColor(mTractorVehicleLengthTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorVehicleLength);
                return;
            }
            // Trailer width and height are only checked for being non-empty. The 10 cap applied to
            // the main vehicle is not applied here.
            if (TextUtils.isEmpty(mTractorVehicleWidthET.getText().toString().trim())) {//车宽
                ToastUtils.showShortToast("请输入挂车车宽");
                setTextViewRedTextColor(mTractorVehicleWidthTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorVehicleWidth);
                return;
            }
            if (TextUtils.isEmpty(mTractorVehicleHeightET.getText().toString().trim())) {//车高
                ToastUtils.showShortToast("请输入挂车车高");
                setTextViewRedTextColor(mTractorVehicleHeightTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorVehicleHeight);
                return;
            }
        }
        // 道路运输证
        if (TextUtils.isEmpty(DLYSZ_Url)) {
            ToastUtils.showShortToast("请上传道路运输证");
            setTextViewRedTextColor(mDLYSZTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.DLYSZ);
            return;
        }
        // A road transport licence number must be 6 to 12 characters after trimming, all ASCII
        // digits. "123456" passes. "12345", "1234567890123" and "12345a" fail.
        if (TextUtils.isEmpty(mRoadTransportLicenseNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入道路运输证号");
            setTextViewRedTextColor(mTransportNumTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RoadTransportLicenseNo);
            return;
        } else if (mRoadTransportLicenseNoET.getText().toString().trim().length() > 12
                || mRoadTransportLicenseNoET.getText().toString().trim().length() < 6
                || !mRoadTransportLicenseNoET.getText().toString().trim().matches("^[0-9]*$")) {
            ToastUtils.showShortToast("道路运输证号为6到12位数字，请修改");
            setTextViewRedTextColor(mTransportNumTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RoadTransportLicenseNo);
            return;
        }
        // 经营许可
        if (TextUtils.isEmpty(mTransportLicenseNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入经营许可证号");
            setTextViewRedTextColor(mTransportPermitTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TransportLicenseNo);
            return;
        } else if ((mTransportLicenseNoET.getText().toString().trim().length()) != 12
                || !mTransportLicenseNoET.getText().toString().trim().matches("^[0-9]*$")) {
            // A business licence number must be exactly 12 ASCII digits after trimming. For
            // example, "123456789012" passes, while 11 or 13 digits, or any letter, fail.
            ToastUtils.showShortToast("经营许可证号有误，请修改");
            setTextViewRedTextColor(mTransportPermitTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TransportLicenseNo);
            return;
        }
        if (TextUtils.isEmpty(mTransportLicenceOwnerET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入业主名称");
            setTextViewRedTextColor(mTransportOwnerTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TransportLicenceOwner);
            return;
        }
        // The validity start and end dates are each only checked for being present. The code does
        // not check their order.
        if (TextUtils.isEmpty(mRtcBeginDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择有效期开始日期");
            setTextViewRedTextColor(mBeginDateTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RTCBeginDate);
            return;
        }
        if (TextUtils.isEmpty(mRtcEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择有效期结束日期");
            setTextViewRedTextColor(mEndDateTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RTCBeginDate);
            return;
        }
        // This is reached only after every check that applies to the current isTow value and
        // energy type has passed.
        submitInfo();
    }


}
