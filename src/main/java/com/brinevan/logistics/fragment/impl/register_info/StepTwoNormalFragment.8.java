package com.brinevan.logistics.fragment.impl.register_info;

import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.logistics.business_logic.user.register.Logic_Register_Step_Two_Normal;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import java.util.Calendar;

/**
 * @Description: 注册第二步-普通货物
 */

public class StepTwoNormalFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {
    /**
     * In this method the helper is used only to scroll mScrollView to the ItemView matching the
     * field that failed validation.
     */
    private Logic_Register_Step_Two_Normal logicRegisterStepTwoNormal;

    private TextView
            mTractorXSZZMTitle,//挂车行驶证主页
            mTractorXSZFMTitle,//挂车行驶证副页
            mXSZZMTitle,//主车行驶证正面
            mXSZFMTitle,//主车行驶证副页正面
            mXSZFMFMTitle,//主车行驶证年检页
            mDLYSZTitle,//道路运输证
            mVehicleNoTitle,//车牌号
            mVehicleNoColorTitle,//车牌颜色
            mVehilceTypeTitle,//车辆类型
            mVehicleOwnerTitle,//车辆所有人
            mVehicleIndentifyTitle,//车辆识别代号
            mVehicleAuthorityTitle,//行驶证发证机关
            mLicenseRegisterTitle,//行驶证注册日期
            mLicenseGetTitle,//行驶证发证日期
            mGrossMassTitle,//主车总质量
            mApproveLoadTitle,//主车核定载质量
            mCurbWeightTitle,//主车整备质量
            mQuasitractionmassTitle,//准牵引质量
            mVehicleLengthTitle,//车长
            mVehicleWidthTitle,//车宽
            mVehicleHeightTitle,//车高
            mRetirementDateTitle,//强制报废日期
            mInspectionEndTitle,//年检有效期
            mFlueTypeTitle,//能源类型
            mMileageTitle,//续航里程(公里)
            mTractorVehicleTitle,//挂车车牌号
            mTractorTotalWeightTitle,//总质量（挂车）
            mTractorZBWeightTitle,//整备质量（挂车）
            mTractorHDZWeightTitle,//核定载质量（挂车）
            mTractorVehicleLengthTitle,//车长(挂车)
            mTractorVehicleWidthTitle,//车宽(挂车)
            mTractorVehicleHeightTitle,//车高(挂车)
            mTransportOwnerTitle,//业户名称
            mTransportNumTitle,//道路运输证号
            mTransportPermitTitle,//经营许可证号
            mBeginDateTitle,//有效期开始
            mEndDateTitle;//有效期结束

    private TextView mTractorVehicleNoTV,//挂车车牌号
            mTractorVehicleLengthTV,//挂车车长
            mVehicleNoTV,//主车车牌号
            mVehicleTypeTV,//主车车辆类型
            mVehicleLengthTV,//主车车长
            mVehicleLicenseRegisterDateTV,//主车行驶证注册日期
            mVehicleLicenseIssueDateTV,//主车行驶证发证日期
            mVehicleRetirementDateTV,//主车强制报废日期
            mVehicleInspectionEndDateTV,//年检有效期
            mRtcBeginDateTV,//有效期开始时间
            mRtcEndDateTV;//有效期结束时间


    private EditText
            //第一部分
            //主车
            mMainVehicleGrossMassET,//主车总质量
            mApproveLoadWeightET,//核定载质量
            mCurbWeightET,//整备质量
            mQuasiTractionMassET,//准牵引质量
            mVehicleWidthET,//车宽
            mVehicleHeightET,//车高
            mRechargeMileageET,//续航里程（公里）
            //挂车
            mTractorGrossMassET,//挂车总质量
            mTractorCurbWeightET,//挂车整备质量
            mTractorMaxLoadET,//挂车核定载质量
            mTractorVehicleWidthET,//挂车车宽
            mTractorVehicleHeightET,//挂车车高

    // 第二部分
    mVehicleOwnerET,//车辆所有人
            mVehicleDentificationNoET,//车辆识别代号
            mLicenseIssuingAuthorityET,//行驶证发证机关
            mTransportLicenceOwnerET,//业户名称
            mRoadTransportLicenseNoET,//道路运输证号
            mTransportLicenseNoET;//经营许可证号

    private NestedScrollView mScrollView;

    /**
     * An empty or null URL means that image has not been uploaded yet. TextUtils.isEmpty treats
     * both the same, so each must hold a non-empty value before submit.
     */
    private String
            XSZZM_Url,//主车行驶证正面地址
            XSZFM_Url,//主车行驶证副页正面地址
            XSZFMFM_Url,//主车行驶证年检页地址
            DLYSZ_Url,//道路运输证地址
            TRACTOR_XSZZM_Url,//挂车行驶证主页地址
            TRACTOR_XSZFM_Url;//挂车行驶证副页地址

    /***公共字段***/
    private DicValueInfo mOilType, mVehicleNoColour;
    /**
     * This is the tow flag. "0" means the main-vehicle mass and dimension checks apply, and "1"
     * means quasi-traction mass and the trailer checks apply. It starts as "0".
     */
    private String isTow = "0";


    /****提交处理***/
    private void checkAndSubmit() {
        //设置标题颜色同正常颜色
        setNormalTitleTextColor();

        if (TextUtils.isEmpty(XSZZM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证正面");
            //标题变成红色
            setTextViewRedTextColor(mXSZZMTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.ZCXSZZM);
            return;

        } else if (TextUtils.isEmpty(XSZFM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证副页正面");
            //标题变成红色
            setTextViewRedTextColor(mXSZFMTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.ZCXSZFM);
            return;

        } else if (TextUtils.isEmpty(XSZFMFM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证年检页");
            //标题变成红色
            setTextViewRedTextColor(mXSZFMFMTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.ZCXSZFM_FM);
            return;

        } else if ("".equals(mVehicleNoTV.getText().toString())) {
            ToastUtils.showShortToast("请输入车牌号");
            //标题变成红色
            setTextViewRedTextColor(mVehicleNoTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.MainVehicleNO);
            return;

        } else if (mVehicleNoColour == null) {
            ToastUtils.showShortToast("请选择车牌颜色");
            //标题变成红色
            setTextViewRedTextColor(mVehicleNoColorTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleNoColor);
            return;

        } else if (TextUtils.isEmpty(mVehicleTypeTV.getText().toString())) {
            ToastUtils.showShortToast("请选择车辆类型");
            //标题变成红色
            setTextViewRedTextColor(mVehilceTypeTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleType);
            return;

        } else if (TextUtils.isEmpty(mVehicleOwnerET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车辆所有人");
            //标题变成红色
            setTextViewRedTextColor(mVehicleOwnerTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleOwner);
            return;

        } else if (TextUtils.isEmpty(mVehicleDentificationNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车辆识别代号");
            //标题变成红色
            setTextViewRedTextColor(mVehicleIndentifyTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleDentificationNo);
            return;

        } else if (TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入行驶证发证机关");
            //标题变成红色
            setTextViewRedTextColor(mVehicleAuthorityTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.LicenseIssuingAuthority);
            return;

        } else if (TextUtils.isEmpty(mVehicleLicenseRegisterDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择行驶证注册日期");
            //标题变成红色
            setTextViewRedTextColor(mLicenseRegisterTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleLicenseRegisterDate);
            return;

        } else if (TextUtils.isEmpty(mVehicleLicenseIssueDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择行驶证发证日期");
            //标题变成红色
            setTextViewRedTextColor(mLicenseGetTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleLicenseIssueDate);
            return;

        } else if (TextUtils.equals(isTow, "0")) {//非挂车要
            if (TextUtils.isEmpty(mMainVehicleGrossMassET.getText().toString())) {
                ToastUtils.showShortToast("请输入总质量");
                //标题变成红色
                setTextViewRedTextColor(mGrossMassTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.MainVehicleGrossMass);
                return;
            } else if (TextUtils.isEmpty(mApproveLoadWeightET.getText().toString())) {
                ToastUtils.showShortToast("请输入核定载质量");
                //标题变成红色
                setTextViewRedTextColor(mApproveLoadTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.MainVehicleApproveLoadWeight);
                return;

            }
        }
        // This is a separate if, not part of the chain above, so curb weight is required whatever
        // the tow flag is.
        if (TextUtils.isEmpty(mCurbWeightET.getText().toString())) {
            ToastUtils.showShortToast("请输入整备质量");
            //标题变成红色
            setTextViewRedTextColor(mCurbWeightTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.MainVehicleCurbWeight);
            return;

        } else if (TextUtils.equals(isTow, "1") && TextUtils.isEmpty(mQuasiTractionMassET.getText().toString())) {//是挂车多一个准牵引质量
            ToastUtils.showShortToast("请输入准牵引质量");
            //标题变成红色
            setTextViewRedTextColor(mQuasitractionmassTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.QuasiTractionMass);
            return;
        } else if (TextUtils.equals(isTow, "0")) {//非挂车要
            if (TextUtils.isEmpty(mVehicleLengthTV.getText().toString())) {
                ToastUtils.showShortToast("请选择车长");
                //标题变成红色
                setTextViewRedTextColor(mVehicleLengthTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleLength);
                return;
            } else if (TextUtils.isEmpty(mVehicleWidthET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入车宽");
                //标题变成红色
                setTextViewRedTextColor(mVehicleWidthTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleWidth);
                return;
            } else if (Double.valueOf(mVehicleWidthET.getText().toString().trim()) > 10) {
                ToastUtils.showShortToast("车宽最大输入值不得超过10");
                //标题变成红色
                setTextViewRedTextColor(mVehicleWidthTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleWidth);
                return;
            } else if (TextUtils.isEmpty(mVehicleHeightET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入车高");
                //标题变成红色
                setTextViewRedTextColor(mVehicleHeightTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleHeight);
                return;
            } else if (Double.valueOf(mVehicleHeightET.getText().toString().trim()) > 10) {
                ToastUtils.showShortToast("车高最大输入值不得超过10");
                //标题变成红色
                setTextViewRedTextColor(mVehicleHeightTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleHeight);
                return;
            }
        }

        //判断强制报废日期是否在当前时间之后
        Calendar calNow = Calendar.getInstance();
        if (TextUtils.isEmpty(mVehicleRetirementDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择强制报废日期");
            //标题变成红色
            setTextViewRedTextColor(mRetirementDateTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleRetirementDate);
            return;
        }

        Calendar calRetirement = Calendar.getInstance();
        // Parsing uses DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2. The empty check just above
        // keeps blank text away from the parser.
        calRetirement.setTime(DateUtils.strToDate(mVehicleRetirementDateTV.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
        // The comparison is against the current instant taken in calNow, not the start of today.
        // Only a retirement time strictly earlier than now is rejected.
        if (calRetirement.getTime().getTime() < calNow.getTime().getTime()) {
            ToastUtils.showShortToast("强制报废日期过期，请重新输入");
            //标题变成红色
            setTextViewRedTextColor(mRetirementDateTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleRetirementDate);
            return;
        }
        if (TextUtils.isEmpty(mVehicleInspectionEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择年检有效期");
            //标题变成红色
            setTextViewRedTextColor(mInspectionEndTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleInspectionEndDate);
            return;

        } else if (mOilType == null) {
            ToastUtils.showShortToast("请选择能源类型");
            //标题变成红色
            setTextViewRedTextColor(mFlueTypeTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.FuelType);
            return;

        } else if (TextUtils.equals(mOilType.getDicValue(), "4")) {
            if (TextUtils.isEmpty(mRechargeMileageET.getText().toString())) {
                ToastUtils.showShortToast("请输入续航里程");
                //标题变成红色
                setTextViewRedTextColor(mMileageTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RechargeMileage);
                return;

            } else if (!StringUtils.isNumValue(mRechargeMileageET.getText().toString())) {
                ToastUtils.showShortToast("请输入正确的里程数");
                //标题变成红色
                setTextViewRedTextColor(mMileageTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RechargeMileage);
                return;

            } else if (Double.valueOf(mRechargeMileageET.getText().toString()) >= 10000) {
                ToastUtils.showShortToast("请输入合理的里程范围0-10000km");
                //标题变成红色
                setTextViewRedTextColor(mMileageTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RechargeMileage);
                return;
            }

        }

//            挂车要求的几项
        if (TextUtils.equals(isTow, "1")) {
            if (TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
                ToastUtils.showShortToast("请上传挂车行驶证主页");
                //标题变成红色
                setTextViewRedTextColor(mTractorXSZZMTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorXSZZM);
                return;
            } else if (TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
                ToastUtils.showShortToast("请上传挂车行驶证副页");
                //标题变成红色
                setTextViewRedTextColor(mTractorXSZFMTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorXSZFM);
                return;
            } else if (TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车牌");
                //标题变成红色
                setTextViewRedTextColor(mTractorVehicleTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorVehicleNo);
                return;
            } else if (!StringUtils.isTrailerNumber(mTractorVehicleNoTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入正确的挂车车牌");
                //标题变成红色
                setTextViewRedTextColor(mTractorVehicleTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorVehicleNo);
                return;
            } else if (TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车总质量");
                //标题变成红色
                setTextViewRedTextColor(mTractorTotalWeightTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorGrossMass);
                return;
            } else if (TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车整备质量");
                //标题变成红色
                setTextViewRedTextColor(mTractorZBWeightTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorCurbWeight);
                return;
            } else if (TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车核定载质量");
                //标题变成红色
                setTextViewRedTextColor(mTractorHDZWeightTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorMaxLoad);
                return;
            } else if (TextUtils.isEmpty(mTractorVehicleLengthTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请选择挂车车长");
                //标题变成红色
                setTextViewRedTextColor(mTractorVehicleLengthTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorVehicleLength);
                return;
            } else if (TextUtils.isEmpty(mTractorVehicleWidthET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车宽");
                //标题变成红色
                setTextViewRedTextColor(mTractorVehicleWidthTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorVehicleWidth);
                return;
            } else if (TextUtils.isEmpty(mTractorVehicleHeightET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车高");
                //标题变成红色
                setTextViewRedTextColor(mTractorVehicleHeightTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorVehicleHeight);
                return;
            }
        }

            /***道路运输证页面**/
        if (TextUtils.isEmpty(DLYSZ_Url)) {
            ToastUtils.showShortToast("请上传道路运输证");
            //标题变成红色
            setTextViewRedTextColor(mDLYSZTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.DLYSZ);
            return;

        } else if (TextUtils.isEmpty(mTransportLicenceOwnerET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入业户名称");
            //标题变成红色
            setTextViewRedTextColor(mTransportOwnerTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TransportLicenceOwner);
            return;

        } else if (TextUtils.isEmpty(mRoadTransportLicenseNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入道路运输证号");
            //标题变成红色
            setTextViewRedTextColor(mTransportNumTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RoadTransportLicenseNo);
            return;

        } else if (mRoadTransportLicenseNoET.getText().toString().trim().length() > 12
                || mRoadTransportLicenseNoET.getText().toString().trim().length() < 6
                || !mRoadTransportLicenseNoET.getText().toString().trim().matches("^[0-9]*$")) {
            ToastUtils.showShortToast("道路运输证号为6到12位数字，请修改");
            //标题变成红色
            setTextViewRedTextColor(mTransportNumTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RoadTransportLicenseNo);
            return;

        } else if (TextUtils.isEmpty(mTransportLicenseNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入经营许可证号");
            //标题变成红色
            setTextViewRedTextColor(mTransportPermitTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TransportLicenseNo);
            return;
        } else if (mTransportLicenseNoET.getText().toString().trim().length() != 12
                || !mTransportLicenseNoET.getText().toString().trim().matches("^[0-9]*$")) {
            ToastUtils.showShortToast("经营许可证号有误，请修改");
            //标题变成红色
            setTextViewRedTextColor(mTransportPermitTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TransportLicenseNo);
            return;
        } else if (TextUtils.isEmpty(mRtcBeginDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择有效期开始日期");
            //标题变成红色
            setTextViewRedTextColor(mBeginDateTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RTCBeginDate);
            return;

        } else if (TextUtils.isEmpty(mRtcEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择有效期结束日期");
            //标题变成红色
            setTextViewRedTextColor(mEndDateTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RTCBeginDate);
            return;

        }


        //走到这一步就是可以提交的了
        submitInfo();

    }


}
