package com.brinevan.logistics.fragment.impl.register_info;

import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.business_logic.user.register.Logic_Register_Step_Two_Normal;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepTwoFragmentPresenter;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Second registration step for a normal vehicle. It collects main-vehicle, trailer,
 * transport-licence and image fields into a VehicleInfo and hands it to the presenter.
 */
public class StepTwoNormalFragment extends BaseFragment implements IStepTwoFragmentView, View.OnClickListener {
    private IStepTwoFragmentPresenter presenter;

    private DicValueInfo mVehicleType;  //车辆类型
    private DicValueInfo mTractorVehicleLength;    //拖车长度
    private DicValueInfo mVehicleLength;           //主车长度
    private DicValueInfo mVehicleNoColour;  //车牌颜色
    private DicValueInfo mOilType;  //燃料种类

    private NestedScrollView mScrollView;   //根布局ScrollView
    private TextView mVehicleNoTitle;   //车牌号码标题
    private TextView mNatureUseTV;  //使用性质
    private TextView mVehicleNoColorTitle; //车牌颜色标题
    private TextView mLicenseRegisterTitle; //行驶证注册日期标题
    private TextView mLicenseGetTitle;  //行驶证发证日期标题
    private TextView mRetirementDateTitle;  //强制报废日期标题
    private TextView mTractorVehicleTitle;  //挂车车牌号标题
    private TextView mTransportNumTitle;    //道路运输证号标题
    private TextView mTransportPermitTitle; //运输证号
    private TextView mBeginDateTitle;   //起始时间
    private TextView mEndDateTitle; //有效期至
    private TextView mInspectionEndTitle; // 车辆年审到期日期

    //主车车牌号
    private TextView mVehicleNoTV;
    //主车所有人
    private EditText mVehicleOwnerET;
    //主车识别代码
    private EditText mVehicleDentificationNoET;
    //主车 行驶证注册日期
    private TextView mVehicleLicenseRegisterDateTV;
    //主车 行驶证发证日期
    private TextView mVehicleLicenseIssueDateTV;
    //主车 总质量
    private EditText mMainVehicleGrossMassET;
    //主车 整备质量
    private EditText mCurbWeightET;
    //主车 准牵引总质量
    private EditText mQuasiTractionMassET;
    //主车 核定载重量
    private EditText mApproveLoadWeightET;
    //主车 车辆宽
    private EditText mVehicleWidthET;
    //主车 车辆高
    private EditText mVehicleHeightET;
    //主车 充值里程
    private EditText mRechargeMileageET;
    //主车 车辆年审到期日期
    private TextView mVehicleInspectionEndDateTV;
    //主车 强制报废日期
    private TextView mVehicleRetirementDateTV;
    //主车 发证机关
    private EditText mLicenseIssuingAuthorityET;
    //拖车 车牌号码
    private TextView mTractorVehicleNoTV;
    //拖车 总质量
    private EditText mTractorGrossMassET;
    //拖车 整备质量
    private EditText mTractorCurbWeightET;
    //拖车 最大载质量
    private EditText mTractorMaxLoadET;
    //拖车 车辆宽
    private EditText mTractorVehicleWidthET;
    //拖车 车辆高
    private EditText mTractorVehicleHeightET;
    //道路运输证持有人
    private EditText mTransportLicenceOwnerET;
    //道路运输证号
    private EditText mRoadTransportLicenseNoET;
    //从业资格证号
    private EditText mTransportLicenseNoET;
    //从业资格证起始日期
    private TextView mRtcBeginDateTV;
    //从业资格证结束日期
    private TextView mRtcEndDateTV;


    /**
     * Request object built by submitInfo; it is created on first submit if still null.
     */
    private VehicleInfo req;

    /**
     * "1" means tow vehicle; it selects trailer fields in place of main-vehicle fields in
     * submitInfo.
     */
    private String isTow = "0";//是否为拖车

    //行驶证正面图片 UrL
    private String XSZZM_Url;
    //行驶证反面图片 Url
    private String XSZFM_Url;
    //行驶证副页反面图片 Url
    private String XSZFMFM_Url;
    //道路运输证 Url
    private String DLYSZ_Url;
    //车头行驶证 Url
    private String TRACTOR_XSZZM_Url;
    //车头行驶证副页反面图片
    private String TRACTOR_XSZFM_Url;
    private String RCHY_Url;
    //行驶证正面图片 Name
    private String XSZZM_Name;
    //行驶证反面图片 Name
    private String XSZFM_Name;
    //行驶证副页反面图片 Name
    private String XSZFMFM_Name;
    //道路运输证 Name
    private String DLYSZ_Name;
    //车头行驶证正面 Name
    private String TRACTOR_XSZZM_Name;
    //车头行驶证副页反面 Name
    private String TRACTOR_XSZFM_Name;
    private String RCHY_Name;

    private Logic_Register_Step_Two_Normal logicRegisterStepTwoNormal;

    /**
     * Must be non-null before submitInfo, which reads it without a check.
     */
    private VehicleInfo ocrInfo;    //Ocr识别出的数据

    /*
     * 提交页面信息
     */
    private void submitInfo() {
        // Reusing an existing req keeps fields that were set before, such as the tenant vehicle id
        // checked at the end, and optional fields below that are skipped when blank keep their
        // earlier values.
        if (req == null)
            req = new VehicleInfo();

        //车牌号码
        req.setVehicleNo(mVehicleNoTV.getText().toString());
        //车辆类型
        req.setStandardTypeName(mVehicleType.getValueLabel());
        //车辆类型编码
        req.setStandardTypeCode(mVehicleType.getDicValue());
        //所有人
        req.setVehicleOwner(mVehicleOwnerET.getText().toString().trim());

        // 使用性质
        if (!TextUtils.isEmpty(mNatureUseTV.getText().toString().trim())) {
            // Optional text is copied only when it is non-blank after trimming, so a blank field
            // never overwrites req.
            req.setNatureUse(mNatureUseTV.getText().toString().trim());
        }
        //发证机关
        if (!TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            req.setLicenseIssuingAuthority(mLicenseIssuingAuthorityET.getText().toString().trim());
        }
        //车辆识别代码
        req.setVehicleDentificationNo(mVehicleDentificationNoET.getText().toString());

        // 行驶证注册日期
        if (!TextUtils.isEmpty(mVehicleLicenseRegisterDateTV.getText().toString().trim())) {
            req.setRegisterDate(mVehicleLicenseRegisterDateTV.getText().toString().trim());
        }

        // 行驶证发证日期
        if (!TextUtils.isEmpty(mVehicleLicenseIssueDateTV.getText().toString().trim())) {
            req.setIssueDate(mVehicleLicenseIssueDateTV.getText().toString().trim());
        }

        //车辆总质量
        if (TextUtils.equals(isTow, "1")) {
            // BigDecimal and Double.valueOf throw NumberFormatException on blank or non-numeric
            // text, so every numeric field read without an isEmpty check must already hold a
            // number when this runs.
            req.setGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
        } else {
            req.setGrossMass(new BigDecimal(mMainVehicleGrossMassET.getText().toString().trim()));
        }

        //整备质量
        req.setCurbWeight(new BigDecimal(mCurbWeightET.getText().toString()));

        //核定载重量
        if (TextUtils.equals(isTow, "1")) {
            // For a tow vehicle, the trailer's max load fills both vehicle load and maximum load;
            // otherwise the approved load fills both.
            req.setVehicleLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
            //最大载重量
            req.setMaximumLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
        } else {
            req.setVehicleLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
            req.setMaximumLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
        }


        // 准牵引总质量
        if (TextUtils.equals(isTow, "1")) {
            // Quasi-traction mass is read only for a tow vehicle, so the field may stay blank
            // otherwise.
            req.setQuasiTractionMass(new BigDecimal(mQuasiTractionMassET.getText().toString().trim()));
        }


        //车辆长度
        if (TextUtils.equals(isTow, "0")) {
            // Only "0" picks the main-vehicle fields here, while the mass branches above test for
            // "1", so the two agree only while isTow is exactly "0" or "1".
            req.setVehicleLength(mVehicleLength.getDicValue());
        } else {
            req.setVehicleLength(mTractorVehicleLength.getDicValue());
        }


        //车辆宽度
        if (TextUtils.equals(isTow, "0")) {
            req.setVehicleWidth(Double.valueOf(mVehicleWidthET.getText().toString()));
        } else {
            req.setVehicleWidth(Double.valueOf(mTractorVehicleWidthET.getText().toString()));
        }

        //车辆高度
        if (TextUtils.equals(isTow, "0")) {
            req.setVehicleHeight(Double.valueOf(mVehicleHeightET.getText().toString()));
        } else {
            req.setVehicleHeight(Double.valueOf(mTractorVehicleHeightET.getText().toString()));
        }

        //燃料种类
        req.setVehicleFuel(mOilType.getDicValue());

        //充值里程
        if (!TextUtils.isEmpty(mRechargeMileageET.getText().toString().trim())) {
            // Recharge mileage is optional; when present it must parse as a double.
            req.setRechargeMileage(Double.valueOf(mRechargeMileageET.getText().toString().trim()));
        }


        //年审到期日
        req.setInspectionEndDate(mVehicleInspectionEndDateTV.getText().toString());
        //强制报废日期
        req.setRetirementDate(mVehicleRetirementDateTV.getText().toString().trim());

        // 是否为拖车
        req.setWhetherTractor(isTow);

        //拖车车牌号码
        if (!TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {
            // Emptiness is tested on the trimmed text, but the untrimmed text is stored.
            req.setTrailerNo(mTractorVehicleNoTV.getText().toString());
        }

        //拖车 总质量
        if (!TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {
            // Trailer masses are sent whenever their fields hold text, even when isTow is "0".
            req.setTrailerGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
        }

        //拖车 整备质量
        if (!TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {
            req.setTrailerCurbWeight(new BigDecimal(mTractorCurbWeightET.getText().toString().trim()));
        }

        //拖车 最大载质量
        if (!TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {
            req.setTrailerMaxLoad(new BigDecimal(mTractorMaxLoadET.getText().toString().trim()));
        }

        //拖车 长度
        if (TextUtils.equals(isTow, "1"))
            req.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));

        //拖车 外廓宽度
        if (TextUtils.equals(isTow, "1"))
            req.setTrailerWidth(new BigDecimal(mTractorVehicleWidthET.getText().toString()));

        //拖车 外廓高度
        if (TextUtils.equals(isTow, "1"))
            req.setTrailerHeight(new BigDecimal(mTractorVehicleHeightET.getText().toString()));

        //道路运输证持有人
        req.setTransportLicenceOwner(mTransportLicenceOwnerET.getText().toString().trim());

        //车牌颜色
        req.setVehicleNoColor(mVehicleNoColour.getDicValue());

        //道路运输证号码
        req.setRoadTransportLicense(mRoadTransportLicenseNoET.getText().toString().trim());

        //从业资格证号码
        req.setTransportLicenceNo(mTransportLicenseNoET.getText().toString().trim());

        //从业资格证开始时间
        if (!TextUtils.isEmpty(mRtcBeginDateTV.getText().toString().trim()))

            req.setRtcBeginDate(mRtcBeginDateTV.getText().toString().trim());

        //从业资格证结束时间
        if (!TextUtils.isEmpty(mRtcEndDateTV.getText().toString().trim())) {

            req.setRtcEndDate(mRtcEndDateTV.getText().toString().trim());
        }

        //车辆厂牌型号
        if (!TextUtils.isEmpty(ocrInfo.getVehicleBrand())) {
            req.setVehicleBrand(ocrInfo.getVehicleBrand());
        }

        //发动机号
        if (!TextUtils.isEmpty(ocrInfo.getVehicleEngineNo())) {
            req.setVehicleEngineNo(ocrInfo.getVehicleEngineNo());
        }

        //  上传图片
        List<UploadImageInfo> list = new ArrayList<UploadImageInfo>();
        //行驶证正面图片
        if (!TextUtils.isEmpty(XSZZM_Url)) {
            // Each image is added only when its URL is non-empty. The name is copied as it stands
            // and may be null. Each slot has a fixed photo type.
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(1);
            imageInfo.setPhotoName(XSZZM_Name);
            imageInfo.setPhotoUrl(XSZZM_Url);
            list.add(imageInfo);
        }
        // 行驶证反面图片
        if (!TextUtils.isEmpty(XSZFM_Url)) {
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(2);
            imageInfo.setPhotoName(XSZFM_Name);
            imageInfo.setPhotoUrl(XSZFM_Url);
            list.add(imageInfo);
        }
        //行驶证副页反面图片
        if (!TextUtils.isEmpty(XSZFMFM_Url)) {
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(16);
            imageInfo.setPhotoName(XSZFMFM_Name);
            imageInfo.setPhotoUrl(XSZFMFM_Url);
            list.add(imageInfo);
        }
        // 道路运输证
        if (!TextUtils.isEmpty(DLYSZ_Url)) {
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(7);
            imageInfo.setPhotoName(DLYSZ_Name);
            imageInfo.setPhotoUrl(DLYSZ_Url);
            list.add(imageInfo);
        }
        //车头行驶证正面
        if (!TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(12);
            imageInfo.setPhotoName(TRACTOR_XSZZM_Name);
            imageInfo.setPhotoUrl(TRACTOR_XSZZM_Url);
            list.add(imageInfo);
        }
        //车头行驶证副页反面
        if (!TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(14);
            imageInfo.setPhotoName(TRACTOR_XSZFM_Name);
            imageInfo.setPhotoUrl(TRACTOR_XSZFM_Url);
            list.add(imageInfo);
        }
        // Photo type 13 is used for the RCHY slot.
        if (!TextUtils.isEmpty(RCHY_Url)) {
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(13);
            imageInfo.setPhotoName(RCHY_Name);
            imageInfo.setPhotoUrl(RCHY_Url);
            list.add(imageInfo);
        }

        // The list is set even when empty, replacing any photo list req held before.
        req.setVehiclePhotoList(list);
        //OCR日志
        req.setVehicleDTOLog(ocrInfo);

        // A non-empty tenant vehicle id binds the existing vehicle; otherwise a new one is
        // registered. Both paths send biz type 2.
        if (!TextUtils.isEmpty(req.getTenantVehicleId())) {
            req.setVehicleBizType(2);
            presenter.bindVehicleId(req);
        } else {
            req.setVehicleBizType(2);
            presenter.registerVehicle(req);
        }

    }

    /**
     * 使滚动条跳转到指定子View(不同的错误码，跳转不同的子View)
     *
     * @param errorCode
     * @param msg
     */
    private void scrollToView(int errorCode, String msg) {
        // The message is shown for every code. A code outside 11001 to 11010 only shows the toast,
        // with no highlight and no scroll.
        ToastUtils.showShortToast(msg);
        if (errorCode == 11001) {
            setTextViewRedTextColor(mVehicleNoTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.MainVehicleNO);
        } else if (errorCode == 11002) {
            setTextViewRedTextColor(mVehicleNoColorTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleNoColor);
        } else if (errorCode == 11003) {
            setTextViewRedTextColor(mLicenseRegisterTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleLicenseRegisterDate);
        } else if (errorCode == 11004) {
            setTextViewRedTextColor(mLicenseGetTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleLicenseIssueDate);
        } else if (errorCode == 11005) {
            setTextViewRedTextColor(mRetirementDateTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleRetirementDate);
        } else if (errorCode == 11006) {
            setTextViewRedTextColor(mTractorVehicleTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorVehicleNo);
        } else if (errorCode == 11007) {
            setTextViewRedTextColor(mTransportNumTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RoadTransportLicenseNo);
        } else if (errorCode == 11008) {
            setTextViewRedTextColor(mTransportPermitTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TransportLicenseNo);
        } else if (errorCode == 11009) {
            // Code 11009 marks both the begin and end date titles but scrolls only to the begin
            // date.
            setTextViewRedTextColor(mBeginDateTitle);
            setTextViewRedTextColor(mEndDateTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RTCBeginDate);
        } else if (errorCode == 11010) {
            setTextViewRedTextColor(mInspectionEndTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleInspectionEndDate);
        }
    }

}
