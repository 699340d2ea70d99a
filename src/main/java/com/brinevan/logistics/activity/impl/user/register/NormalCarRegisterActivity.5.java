package com.brinevan.logistics.activity.impl.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.util.DateUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Vehicle registration screen. Fields already filled from a record with vehicle status 3 are
 * locked, and OCR results from the licence front page fill the views and ocrInfo.
 */
public class NormalCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {

    // 车牌号码
    private TextView mVehicleNoTV;

    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();

    // 证件照片区域
    private RelativeLayout mZCXSZZM_BJ_Rlt;
    private RelativeLayout mZCXSZFM_BJ_Rlt;
    private RelativeLayout mZCXSZFM_FM_BJ_Rlt;
    private RelativeLayout mTractorXSZZM_BJ_Rlt;
    private RelativeLayout mTractorXSZFM_BJ_Rlt;
    private RelativeLayout mDLYSZ_BJ_Rlt;
    private RelativeLayout mBX_BJ_Rlt;

    private VehicleInfo ocrInfo;

    private TextView mZCXSZZMReuploadTV;
    private TextView mZCXSZFMReuploadTV;
    private TextView mZCXSZFM_FMReuploadTV;
    private TextView mTractorXSZFMReuploadTV;
    private TextView mTractorXSZZMReuploadTV;
    private TextView mDLYSZReuploadTV;
    private TextView mBXReuploadTV;
    private TextView mRCHYReuploadTV;

    // 车辆类型
    private DicValueInfo mVehicleType;
    private TextView mVehicleTypeTV;
    // 车辆所有人
    private EditText mVehicleOwnerET;
    // 使用性质
    private TextView mNatureUseTV;
    // 发证机关
    private EditText mLicenseIssuingAuthorityET;
    // 车辆识别代码
    private EditText mVehicleDentificationNoET;
    // 注册日期
    private TextView mVehicleLicenseRegisterDateTV;
    // 发证日期
    private TextView mVehicleLicenseIssueDateTV;
    // 主车总质量
    private EditText mMainVehicleGrossMassET;
    public LinearLayout mMainVehicleGrossMassLlt;
    // 核定载质量
    private EditText mApproveLoadWeightET;
    public LinearLayout mApproveLoadWeightLlt;
    // 整备质量
    private EditText mCurbWeightET;
    // 准牵引质量
    private EditText mQuasiTractionMassET;
    public LinearLayout mQuasiTractionMassLlt;
    // 燃料种类
    private TextView mFuelTypeTV;
    // 年检到期时间
    private TextView mVehicleInspectionEndDateTV;
    // 强制报废到期时间
    private TextView mVehicleRetirementDateTV;
    // 外廓尺寸
    public LinearLayout mVehicleLengthLlt;
    private TextView mVehicleLengthTV;
    public LinearLayout mVehicleWidthLlt;
    private EditText mVehicleWidthET;
    public LinearLayout mVehicleHeightLlt;
    private EditText mVehicleHeightET;

    // 牵引车车牌号
    public LinearLayout mTractorLlt;
    private TextView mTractorVehicleNoTV;
    // 牵引车总质量
    private EditText mTractorGrossMassET;
    // 牵引车整备质量
    private EditText mTractorCurbWeightET;
    // 牵引车最大准牵引质量
    private EditText mTractorMaxLoadET;
    // 牵引车外廓尺寸
    private TextView mTractorVehicleLengthTV;
    private EditText mTractorVehicleWidthET;
    private EditText mTractorVehicleHeightET;

    // 运输证所有人
    private EditText mTransportLicenceOwnerET;
    // 车牌颜色
    private ImageView mVehicleNoColorIV;
    // 道路运输许可证
    private EditText mRoadTransportLicenseNoET;
    // 道路运输证
    private EditText mTransportLicenseNoET;
    // 道路运输证日期
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;
    // 保险有效期
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;

    // 是否牵引车：1是，0否
    private String isTow = "0";

    // 电池续驶里程
    public LinearLayout mRechargeMileageLlt;
    private EditText mRechargeMileageET;

    // 车辆信息
    private VehicleInfo req;
    // 牵引车行驶证正面照片地址
    private String TRACTOR_XSZZM_Url;
    // 牵引车行驶证反面照片地址
    private String TRACTOR_XSZFM_Url;
    // 主车行驶证正面照片地址
    private String XSZZM_Url;
    // 主车行驶证反面照片地址
    private String XSZFM_Url;
    // 主车行驶证副页照片地址
    private String XSZFMFM_Url;
    // 道路运输证照片地址
    private String DLYSZ_Url;
    // 保险照片地址
    private String BX_Url;
    private  String RCHY_Url;

    /**
     * A null record returns before this.req is replaced, so the previous record and views stay as
     * they were. An empty value in the record leaves its view's current text and editable state
     * untouched. Fields are only locked, never unlocked, so a later call with another status does
     * not re-enable them.
     */
    private void setVehicleInfoView(VehicleInfo req) {
        if (req == null) {
            return;
        }
        // Assigned first, so the checks below that read this.req and those that read the parameter
        // see the same object.
        this.req = req;

        // 设置车辆证件图片
        setImagePhotoView(req);

        // 车牌号码
        mVehicleNoTV.setText(req.getVehicleNo());

        // 车辆类型
        if (!TextUtils.isEmpty(this.req.getStandardTypeName())) {
            // Runs only when a standard type name exists. The type view is locked with setEnabled,
            // while numeric fields use setNullInputEditText.
            loadVehicleType();
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleTypeTV.setEnabled(false);
            }
        }

        // 车辆所有人
        if (!TextUtils.isEmpty(req.getVehicleOwner())) {
            mVehicleOwnerET.setText(req.getVehicleOwner());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleOwnerET.setEnabled(false);
            }
        }

        // 使用性质
        if (!TextUtils.isEmpty(this.req.getNatureUse())) {
            mNatureUseTV.setText(this.req.getNatureUse());
        }else{
            // The nature-of-use view always gets text and is never locked. The default label is
            // shown when the record has none.
            mNatureUseTV.setText("货运");
        }

        // 发证机关/档案管理部门
        if (!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) {
            mLicenseIssuingAuthorityET.setText(this.req.getLicenseIssuingAuthority());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mLicenseIssuingAuthorityET);
            }
        }

        // 车辆识别代码
        if (!TextUtils.isEmpty(req.getVehicleDentificationNo())) {
            mVehicleDentificationNoET.setText(req.getVehicleDentificationNo());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleDentificationNoET.setEnabled(false);
            }
        }

        // 注册日期/初次登记日期
        if (!TextUtils.isEmpty(this.req.getRegisterDate())) {
            mVehicleLicenseRegisterDateTV.setText(this.req.getRegisterDate());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleLicenseRegisterDateTV.setEnabled(false);
            }
        }

        // 发证日期
        if (!TextUtils.isEmpty(this.req.getIssueDate())) {
            mVehicleLicenseIssueDateTV.setText(this.req.getIssueDate());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleLicenseIssueDateTV.setEnabled(false);
            }
        }

        // 主车总质量
        if (this.req.getGrossMass() != null) {
            mMainVehicleGrossMassET.setText(this.req.getGrossMass().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mMainVehicleGrossMassET);
            }
        }

        // 整备质量
        if (this.req.getCurbWeight() != null) {
            mCurbWeightET.setText(this.req.getCurbWeight().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mCurbWeightET);
            }
        }

        // 核定载质量
        if (this.req.getVehicleLoad() != null) {
            mApproveLoadWeightET.setText(this.req.getVehicleLoad() + "");
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mApproveLoadWeightET);
            }
        }

        // 准牵引质量
        if (this.req.getQuasiTractionMass() != null) {
            mQuasiTractionMassET.setText(this.req.getQuasiTractionMass().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mQuasiTractionMassET);
            }
        }

        // 外廓尺寸length
        if (!TextUtils.isEmpty(this.req.getVehicleLength()) && !TextUtils.equals(this.req.getVehicleLength(), "0")
                && !TextUtils.equals(this.req.getVehicleLength(), "0.0")) {
            loadVehicleLength();
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleLengthTV.setEnabled(false);
            }
        }

        // 外廓尺寸Width
        if (this.req.getVehicleWidth() > 0) {
            mVehicleWidthET.setText(this.req.getVehicleWidth() + "");
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mVehicleWidthET);
            }
        }

        // 外廓尺寸Height
        if (this.req.getVehicleHeight() > 0) {
            mVehicleHeightET.setText(this.req.getVehicleHeight() + "");
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mVehicleHeightET);
            }
        }

        // 燃料种类
        if (!TextUtils.isEmpty(this.req.getVehicleFuel())) {
            loadFuelType();
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mFuelTypeTV.setEnabled(false);
            }
        }

        // 电池续驶里程
        if (TextUtils.isEmpty(this.req.getVehicleFuel())) {
            mRechargeMileageLlt.setVisibility(View.GONE);
        }else{
            boolean b = TextUtils.equals(this.req.getVehicleFuel(), "4");
            mRechargeMileageLlt.setVisibility(b ? View.VISIBLE : View.GONE);
        }
        // The mileage text is filled whenever it is positive, even when the row is hidden for a
        // non-"4" fuel code.
        if (this.req.getRechargeMileage() > 0) {
            mRechargeMileageET.setText(this.req.getRechargeMileage() + "");
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mRechargeMileageET);
            }
        }

        // 年检到期时间
        if (!TextUtils.isEmpty(this.req.getInspectionEndDate())) {
            // Inspection, retirement, transport-licence and insurance dates go through
            // DateUtils.SwitchCreateTime2. Register and issue dates are shown as stored.
            mVehicleInspectionEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleInspectionEndDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRetirementDate())) {
            mVehicleRetirementDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleRetirementDateTV.setEnabled(false);
            }
        }

        // 是否拖车
        if(!TextUtils.isEmpty(this.req.getWhetherTractor())){
            if(TextUtils.equals(this.req.getWhetherTractor(), "1")){
                isTow = "1";
                mTractorLlt.setVisibility(View.VISIBLE);

                mMainVehicleGrossMassLlt.setVisibility(View.GONE);
                mApproveLoadWeightLlt.setVisibility(View.GONE);
                mQuasiTractionMassLlt.setVisibility(View.VISIBLE);

                mVehicleLengthLlt.setVisibility(View.GONE);
                mVehicleWidthLlt.setVisibility(View.GONE);
                mVehicleHeightLlt.setVisibility(View.GONE);

            }else{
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

        // 牵引车车牌号
        if (!TextUtils.isEmpty(this.req.getTrailerNo())) {
            // The tractor plate is locked with setClickable(false), not setEnabled, unlike the
            // other text views.
            mTractorVehicleNoTV.setText(req.getTrailerNo());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                // Uses setClickable instead of setEnabled, so the view keeps its normal look.
                mTractorVehicleNoTV.setClickable(false);
            }
        }

        // 牵引车总质量
        if (this.req.getTrailerGrossMass() != null) {
            mTractorGrossMassET.setText(this.req.getTrailerGrossMass().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorGrossMassET);
            }
        }

        // 牵引车整备质量
        if (this.req.getTrailerCurbWeight() != null) {
            mTractorCurbWeightET.setText(this.req.getTrailerCurbWeight().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorCurbWeightET);
            }
        }

        // 牵引车最大准牵引质量
        if (this.req.getTrailerMaxLoad() != null) {
            mTractorMaxLoadET.setText(this.req.getTrailerMaxLoad().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorMaxLoadET);
            }
        }

        // 牵引车外廓尺寸
        if (this.req.getTrailerLength() != null) {
            // Trailer length, width and height only need to be non-null. Zero still loads, unlike
            // the main vehicle's size checks.
            loadTractorLength();
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mTractorVehicleLengthTV.setEnabled(false);
            }
        }

        // 牵引车外廓尺寸
        if (this.req.getTrailerWidth() != null) {
            mTractorVehicleWidthET.setText(this.req.getTrailerWidth().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorVehicleWidthET);
            }
        }

        // 牵引车外廓尺寸
        if (this.req.getTrailerHeight() != null) {
            mTractorVehicleHeightET.setText(this.req.getTrailerHeight().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorVehicleHeightET);
            }
        }

        // 运输证所有人
        if (!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) {
            mTransportLicenceOwnerET.setText(this.req.getTransportLicenceOwner());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mTransportLicenceOwnerET);
            }
        }

        // 车牌颜色
        if (!TextUtils.isEmpty(this.req.getVehicleNoColor()) && !TextUtils.equals(this.req.getVehicleNoColor(), "0")) {
            loadVehicleNoColor();
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleNoColorIV.setEnabled(false);
            }
        }

        // 运输许可证No
        if (!TextUtils.isEmpty(req.getRoadTransportLicense())) {
            mRoadTransportLicenseNoET.setText(req.getRoadTransportLicense());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mRoadTransportLicenseNoET.setEnabled(false);
            }
        }

        // 运输证
        if (!TextUtils.isEmpty(req.getTransportLicenceNo())) {
            mTransportLicenseNoET.setText(req.getTransportLicenceNo());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mTransportLicenseNoET.setEnabled(false);
            }
        }

        // 运输证日期
        if (!TextUtils.isEmpty(this.req.getRtcBeginDate())) {
            mRtcBeginDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mRtcBeginDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRtcEndDate())) {
            mRtcEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mRtcEndDateTV.setEnabled(false);
            }
        }

        // 保险有效期
        if (!TextUtils.isEmpty(req.getInsuranceBeginDate())) {
            mInsuranceBeginDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mInsuranceBeginDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getInsuranceEndDate())) {
            mInsuranceEndDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mInsuranceEndDateTV.setEnabled(false);
            }
        }

        // 主车行驶证正面照片地址
        if(!TextUtils.isEmpty(XSZZM_Url) && this.req.getVehicleStatus() == 3){
            mZCXSZZM_BJ_Rlt.setClickable(false);
            mZCXSZZMReuploadTV.setVisibility(View.GONE);
        }else{
            mZCXSZZMReuploadTV.setVisibility(View.VISIBLE);
        }

        // 主车行驶证反面照片地址
        if(!TextUtils.isEmpty(XSZFM_Url) && this.req.getVehicleStatus() == 3){
            mZCXSZFM_BJ_Rlt.setClickable(false);
            mZCXSZFMReuploadTV.setVisibility(View.GONE);
        }else{
            mZCXSZFMReuploadTV.setVisibility(View.VISIBLE);
        }
        // 主车行驶证副页照片地址
        if(!TextUtils.isEmpty(XSZFMFM_Url) && this.req.getVehicleStatus() == 3){
            mZCXSZFM_FM_BJ_Rlt.setClickable(false);
            mZCXSZFM_FMReuploadTV.setVisibility(View.GONE);
        }else{
            mZCXSZFM_FMReuploadTV.setVisibility(View.VISIBLE);
        }
        // 牵引车行驶证正面照片地址
        if(!TextUtils.isEmpty(TRACTOR_XSZZM_Url) && this.req.getVehicleStatus() == 3){
            mTractorXSZZM_BJ_Rlt.setClickable(false);
            mTractorXSZZMReuploadTV.setVisibility(View.GONE);
        }else{
            mTractorXSZZMReuploadTV.setVisibility(View.VISIBLE);
        }
        // 牵引车行驶证反面照片地址
        if(!TextUtils.isEmpty(TRACTOR_XSZFM_Url) && this.req.getVehicleStatus() == 3){
            mTractorXSZFM_BJ_Rlt.setClickable(false);
            mTractorXSZFMReuploadTV.setVisibility(View.GONE);
        }else{
            mTractorXSZFMReuploadTV.setVisibility(View.VISIBLE);
        }
        // 道路运输证照片地址
        if(!TextUtils.isEmpty(DLYSZ_Url) && this.req.getVehicleStatus() == 3){
            mDLYSZ_BJ_Rlt.setClickable(false);
            mDLYSZReuploadTV.setVisibility(View.GONE);
        }else{
            mDLYSZReuploadTV.setVisibility(View.VISIBLE);
        }
        // 保险照片地址
        if(!TextUtils.isEmpty(BX_Url) && this.req.getVehicleStatus() == 3){
            mBX_BJ_Rlt.setClickable(false);
            mBXReuploadTV.setVisibility(View.GONE);
        }else{
            mBXReuploadTV.setVisibility(View.VISIBLE);
        }
        // This photo has no container to disable here; only its reupload hint changes.
        if(!TextUtils.isEmpty(RCHY_Url) && this.req.getVehicleStatus() == 3){
            mRCHYReuploadTV.setVisibility(View.GONE);
        }else{
            mRCHYReuploadTV.setVisibility(View.VISIBLE);
        }

    }

    // 显示行驶证正页信息
    private void showMainVehicleLicenseZMView(VehicleLicenseInfo info) {
        if (info == null) {
            return;
        }

        //车辆标准类型
        if (!TextUtils.isEmpty(info.getVehicleType())) {
            // No break, so if several entries share the label the last match wins. With no match
            // or an empty list, mVehicleType, the type view and ocrInfo's standard type keep their
            // previous values.
            for (int i = 0; i < vehicleTypeList.size(); i++) {
                if (TextUtils.equals(info.getVehicleType(), vehicleTypeList.get(i).getValueLabel())) {
                    mVehicleType = vehicleTypeList.get(i);
                    mVehicleTypeTV.setText(vehicleTypeList.get(i).getValueLabel());
                    ocrInfo.setStandardTypeCode(mVehicleType.getDicValue());
                    ocrInfo.setStandardTypeName(mVehicleType.getValueLabel());
                }
            }
        }else{
            // An empty OCR type clears only the vehicle type. The standard type code and name
            // already in ocrInfo stay.
            ocrInfo.setVehicleType(null);
        }

        // 车辆识别代码
        if (!TextUtils.isEmpty(info.getUniCode())) {
            mVehicleDentificationNoET.setText(info.getUniCode());
            ocrInfo.setVehicleDentificationNo(info.getUniCode());
        }else{
            ocrInfo.setVehicleDentificationNo(null);
        }

        // 注册日期
        if (!TextUtils.isEmpty(info.getRegisterDate())) {
            mVehicleLicenseRegisterDateTV.setText(info.getRegisterDate());
            ocrInfo.setRegisterDate(info.getRegisterDate());
        }else{
            ocrInfo.setRegisterDate(null);
        }

        // 车辆所有人/所有人名称
        if (!TextUtils.isEmpty(info.getBelong())) {
            mVehicleOwnerET.setText(info.getBelong());
            ocrInfo.setVehicleOwner(info.getBelong());
        }else{
            ocrInfo.setVehicleOwner(null);
        }

        // 使用性质
        ocrInfo.setNatureUse(info.getUseNature());

        // 发证单位
        if (!TextUtils.isEmpty(info.getIssuingUnit()) && TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            mLicenseIssuingAuthorityET.setText(info.getIssuingUnit());
            ocrInfo.setLicenseIssuingAuthority(info.getIssuingUnit());
        }else{
            ocrInfo.setLicenseIssuingAuthority(null);
        }

        // 发证日期/证书签发日期/档案填制日期
        if (!TextUtils.isEmpty(info.getReceiptDate())) {
            mVehicleLicenseIssueDateTV.setText(info.getReceiptDate());
            ocrInfo.setIssueDate(info.getReceiptDate());
        }else{
            ocrInfo.setIssueDate(null);
        }

        // 品牌型号
        if(!TextUtils.isEmpty(info.getBrandNo())){
            // Brand and engine number are kept only in ocrInfo; no view shows them.
            ocrInfo.setVehicleBrand(info.getBrandNo());
        }else{
            ocrInfo.setVehicleBrand(null);
        }

        // 发动机号码
        if(!TextUtils.isEmpty(info.getEngineNo())){
            ocrInfo.setVehicleEngineNo(info.getEngineNo());
        }else{
            ocrInfo.setVehicleEngineNo(null);
        }

    }

}
