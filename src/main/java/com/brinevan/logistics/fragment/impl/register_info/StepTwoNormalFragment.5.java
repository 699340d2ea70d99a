package com.brinevan.logistics.fragment.impl.register_info;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.event.user.RegisterInfoEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Vehicle step of registration for a single vehicle with trailer. It fills the form from
 * recognised licence, transport-certificate and insurance photos and mirrors each accepted value
 * into ocrInfo, which must be set before any show* callback runs.
 */
public class StepTwoNormalFragment extends BaseFragment implements IStepTwoFragmentView, View.OnClickListener{
    private TextView mZCXSZFMTipsTV;
    private LinearLayout mZCXSZFM_TitleLlt;
    private TextView mTractorXSZZMTipsTV;
    private LinearLayout mTractorXSZZM_TitleLlt;
    private TextView mTractorVehicleNoTV;
    private TextView mTractorVehicleLengthTV;
    private EditText mTractorVehicleWidthET;
    private EditText mTractorVehicleHeightET;
    private TextView mTractorXSZFMTipsTV;
    private LinearLayout mTractorXSZFM_TitleLlt;
    private EditText mTractorGrossMassET;
    private EditText mTractorCurbWeightET;
    private TextView mDLYSZTipsTV;
    private LinearLayout mDLYSZ_TitleLlt;
    private EditText mTractorMaxLoadET;
    private EditText mRoadTransportLicenseNoET;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;
    private TextView mBXTipsTV;
    private LinearLayout mBX_TitleLlt;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;
    private LinearLayout mTractorInfoLlt;
    private LinearLayout mDLYSZInfoLlt;
    private LinearLayout mBXInfoLlt;

    private EditText mTransportLicenseNoET;

    private TextView mVehicleTypeTV;
    private EditText mVehicleDentificationNoET;
    private TextView mVehicleLicenseRegisterDateTV;
    private EditText mVehicleOwnerET;
    private EditText mLicenseIssuingAuthorityET;
    private TextView mVehicleLicenseIssueDateTV;
    private EditText mTransportLicenceOwnerET;


    //行驶证
    private String XSZFM_Url;
    private String XSZFM_Name;

    private String TRACTOR_XSZZM_Url;//挂车行驶证正页
    private String TRACTOR_XSZZM_Name;
    private String TRACTOR_XSZFM_Url;//挂车行驶证副页
    private String TRACTOR_XSZFM_Name;
    //道路运输证
    private String DLYSZ_Url;
    private String DLYSZ_Name;
    //保险
    private String BX_Url;
    private String BX_Name;
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    private DicValueInfo mVehicleType;

    private RoadTransportCertificateInfo mRoadTransportCertificateInfo;
    private InsuranceInfo mInsuranceInfo;
    private VehicleLicenseInfo mTractorLicenseInfoZM;
    private VehicleLicenseInfo mTractorLicenseInfoFM;
    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<DicValueInfo>();
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();

    private DicValueInfo mTractorVehicleLength;
    private DicValueInfo mVehicleNoColour;

    private VehicleInfo ocrInfo;

    @Override
    public void showRoadTransportCerificateInfoView(RoadTransportCertificateInfo info) {
        mDLYSZInfoLlt.setVisibility(View.VISIBLE);
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText(info == null ? "提交成功" : "识别成功");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.green_44D7B6));
        // Everything below depends on a recognised certificate.
        if (info == null) return;
        mRoadTransportCertificateInfo = info;
        if(!TextUtils.isEmpty(info.getVehicleColor())){
            if(tempVehicleNoColorList!=null){
                // There is no break, so if several colour entries share the value, the last one
                // wins.
                for (int i =0;i<tempVehicleNoColorList.size();i++){
                    if (TextUtils.equals(info.getVehicleColor(), tempVehicleNoColorList.get(i).getDicValue())) {
                        mVehicleNoColour = tempVehicleNoColorList.get(i);
                        setVehicleNoColorView(mVehicleNoColour);
                    }
                }
            }
        }
        // The colour is copied even when no dictionary entry matched it.
        ocrInfo.setVehicleNoColor(info.getVehicleColor());
        if(TextUtils.isEmpty(info.getRoadTransportLicenseNo())){
            mTransportLicenseNoET.setText("");
        }else{
            // The field shows only the digits of the recognised number, while ocrInfo below keeps
            // the raw string.
            mTransportLicenseNoET.setText(info.getRoadTransportLicenseNo().replaceAll("[^0-9]", ""));
        }
        ocrInfo.setTransportLicenceNo(info.getRoadTransportLicenseNo());
        if(TextUtils.isEmpty(info.getLicenseNumber())){
            mRoadTransportLicenseNoET.setText("");
        }else{
            mRoadTransportLicenseNoET.setText(info.getLicenseNumber().replaceAll("[^0-9]", ""));
        }
        mRoadTransportLicenseNoET.setText(TextUtils.isEmpty(info.getLicenseNumber()) ? "" : info.getLicenseNumber());
        ocrInfo.setRoadTransportLicense(info.getLicenseNumber());
        mRtcBeginDateTV.setText(TextUtils.isEmpty(info.getRtcBeginDate()) ? "" : info.getRtcBeginDate());
        ocrInfo.setRtcBeginDate(info.getRtcBeginDate());
        mRtcEndDateTV.setText(TextUtils.isEmpty(info.getRtcEndDate()) ? "" : info.getRtcEndDate());
        ocrInfo.setRtcEndDate(info.getRtcEndDate());
        // An empty owner leaves the field as it was, but clears the owner in ocrInfo.
        if(!TextUtils.isEmpty(info.getOwnerName())) {
            mTransportLicenceOwnerET.setText(info.getOwnerName());
            ocrInfo.setTransportLicenceOwner(info.getOwnerName());
        }else {
            ocrInfo.setTransportLicenceOwner(null);
        }
    }

    @Override
    public void showRoadTransportInsuranceInfoView(InsuranceInfo info) {
        mBXInfoLlt.setVisibility(View.VISIBLE);
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        mBXTipsTV.setText("提交成功" );
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) return;
        mInsuranceInfo = info;
        if(!TextUtils.isEmpty(info.getInsuranceBeginDate())){
            // Turns a Chinese-style date into dash form: "Y年M月D日" becomes "Y-M-D". Other date
            // formats pass through unchanged.
            String insBDate = info.getInsuranceBeginDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            // A date the user already entered is kept on screen, but ocrInfo still takes the
            // recognised date.
            if(TextUtils.isEmpty(mInsuranceBeginDateTV.getText().toString())){
                mInsuranceBeginDateTV.setText(insBDate);
            }
            ocrInfo.setInsuranceBeginDate(insBDate);
        }else{
            ocrInfo.setInsuranceBeginDate(null);
        }
        if(!TextUtils.isEmpty(info.getInsuranceEndDate())){
            String insEDate = info.getInsuranceEndDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            if(TextUtils.isEmpty(mInsuranceEndDateTV.getText().toString())){
                mInsuranceEndDateTV.setText(insEDate);
            }
            ocrInfo.setInsuranceEndDate(insEDate);
        }else{
            ocrInfo.setInsuranceEndDate(null);
        }
    }

    @Override
    public void registerVehicleSuccess() {
        ToastUtils.showShortToast("提交成功");
        track();
        EventBus.getDefault().post(new RegisterInfoEvent(RegisterInfoEvent.Event.StepFinish));
    }

    @Override
    public void bindVehicleSuccess() {
        ToastUtils.showShortToast("提交成功");
        track();
        EventBus.getDefault().post(new RegisterInfoEvent(RegisterInfoEvent.Event.StepFinish));
    }

    @Override
    public void showVehicleLicenseViewFail(boolean close) {
        if(close){
            clearZCXSZZMPhotoView();
        }else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText( "请上传清晰行驶证副页");
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.red_F53733));
            // Dropping the URL and name keeps a rejected photo from being submitted. The other
            // *Fail views do the same for their photo.
            XSZFM_Url = null;
            XSZFM_Name = null;
        }
    }

    @Override
    public void showVehicleTrailerLicenseInfoViewFail() {
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText( "请上传清晰挂车行驶证正页");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.red_F53733));
        TRACTOR_XSZZM_Url = null;
        TRACTOR_XSZZM_Name = null;

    }

    @Override
    public void showVehicleTrailerLicenseBackInfoViewFail() {
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText( "请上传清晰挂车行驶证副页");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZFMTipsTV.getResources().getColor(R.color.red_F53733));
        TRACTOR_XSZFM_Url = null;
        TRACTOR_XSZFM_Name = null;
    }

    @Override
    public void showRoadTransportCerificateInfoViewFail() {
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText( "请上传清晰道路运输证");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.red_F53733));
        DLYSZ_Url = null;
        DLYSZ_Name = null;
    }

    @Override
    public void showRoadTransportInsuranceInfoViewFail() {
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        mBXTipsTV.setText( "请上传清晰保险照片");
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.red_F53733));
        BX_Url = null;
        BX_Name = null;
    }

    @Override
    public void registerVehicleFail(int code, String msg) {
        scrollToView(code, msg);
    }

    @Override
    public void bindVehicleFail(int code, String msg) {
        scrollToView(code, msg);
    }

    @Override
    public void showVehicleTrailerLicenseInfoView(VehicleLicenseInfo info) {
        mTractorInfoLlt.setVisibility(View.VISIBLE);
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText(info == null ? "提交成功" : "识别成功" );
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) return;

            mTractorLicenseInfoZM = info;
            if(TextUtils.isEmpty(info.getVehicleNo())){
                // A missing plate number leaves the trailer number field and ocrInfo untouched.
                ToastUtils.showShortToast("未识别到挂车车牌，请重新上传");
            }else{
                mTractorVehicleNoTV.setText(info.getVehicleNo());
                ocrInfo.setTrailerNo(info.getVehicleNo());
            }

    }

    @Override
    public void showVehicleTrailerLicenseBackInfoView(VehicleLicenseInfo info) {

        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText(info == null ? "提交成功" : "识别成功" );
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) return;
        mTractorLicenseInfoFM = info;
        if(mTractorLicenseInfoFM.getVehicleLength() > 0){
            if(vehicleLengthList!=null){
                for (int i =0;i<vehicleLengthList.size();i++){
                    // This is an exact double match, so dictionary value "17.5" matches length
                    // 17.5. Each dictionary value must parse as a number, or Double.valueOf
                    // throws.
                    if (mTractorLicenseInfoFM.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue())) {
                        mTractorVehicleLength = vehicleLengthList.get(i);
                        mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                        ocrInfo.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
                    }
                }
            }
        }
        mTractorVehicleHeightET.setText(mTractorLicenseInfoFM.getVehicleHeight() + "");
        mTractorVehicleWidthET.setText(mTractorLicenseInfoFM.getVehicleWidth() + "");
        ocrInfo.setTrailerHeight(new BigDecimal(mTractorLicenseInfoFM.getVehicleHeight()));
        ocrInfo.setTrailerWidth(new BigDecimal(mTractorLicenseInfoFM.getVehicleWidth()));
        mTractorGrossMassET.setText(mTractorLicenseInfoFM.getTotalMass());
        if(!TextUtils.isEmpty(mTractorLicenseInfoFM.getTotalMass())){
            // The mass strings go straight into BigDecimal, so they must be plain numerals, or a
            // NumberFormatException is thrown. Empty text clears the value instead.
            ocrInfo.setTrailerGrossMass(new BigDecimal(mTractorLicenseInfoFM.getTotalMass()));
        }else{
            ocrInfo.setTrailerGrossMass(null);
        }
        mTractorCurbWeightET.setText(mTractorLicenseInfoFM.getCurbWeight());
        if(!TextUtils.isEmpty(mTractorLicenseInfoFM.getCurbWeight())){
            ocrInfo.setTrailerCurbWeight(new BigDecimal(mTractorLicenseInfoFM.getCurbWeight()));
        }else{
            ocrInfo.setTrailerCurbWeight(null);
        }
        mTractorMaxLoadET.setText(mTractorLicenseInfoFM.getApprovedLoadMass());
        if(!TextUtils.isEmpty(mTractorLicenseInfoFM.getApprovedLoadMass())){
            ocrInfo.setTrailerMaxLoad(new BigDecimal(mTractorLicenseInfoFM.getApprovedLoadMass()));
        }else {
            ocrInfo.setTrailerMaxLoad(null);
        }
    }

    /**
     * Copies recognised main vehicle licence values into the form and ocrInfo. Most empty values
     * clear ocrInfo but leave the form field as it was.
     */
    private void showMainVehicleLicenseZMView(VehicleLicenseInfo info) {
        if (info == null) return;
        if(!TextUtils.isEmpty(info.getVehicleType())){
            // There is no break, so the last entry with the same label wins. A non-empty type that
            // matches nothing leaves the earlier standard type code and name in ocrInfo.
            for (int i = 0; i < vehicleTypeList.size(); i++) {
                if (TextUtils.equals(info.getVehicleType(), vehicleTypeList.get(i).getValueLabel())) {
                    mVehicleType = vehicleTypeList.get(i);
                    mVehicleTypeTV.setText(vehicleTypeList.get(i).getValueLabel());
                    ocrInfo.setStandardTypeCode(mVehicleType.getDicValue());
                    ocrInfo.setStandardTypeName(mVehicleType.getValueLabel());
                }
            }
        }else{
            ocrInfo.setVehicleType(null);
        }
        if(!TextUtils.isEmpty(info.getUniCode())){
            mVehicleDentificationNoET.setText(info.getUniCode());
            ocrInfo.setVehicleDentificationNo(info.getUniCode());
        }else {
            ocrInfo.setVehicleDentificationNo(null);
        }
        if(!TextUtils.isEmpty(info.getRegisterDate())){
            mVehicleLicenseRegisterDateTV.setText(info.getRegisterDate());
            ocrInfo.setRegisterDate(info.getRegisterDate());
        }else{
            ocrInfo.setRegisterDate(null);
        }
        if(!TextUtils.isEmpty(info.getBelong())){
            mVehicleOwnerET.setText(info.getBelong());
            ocrInfo.setVehicleOwner(info.getBelong());
        }else{
            ocrInfo.setVehicleOwner(null);
        }
        // Use nature is copied as is, including null.
        ocrInfo.setNatureUse(info.getUseNature());
        // The recognised issuing unit only fills the field while it is still empty
        if (!TextUtils.isEmpty(info.getIssuingUnit())
                && TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            mLicenseIssuingAuthorityET.setText(info.getIssuingUnit());
            ocrInfo.setLicenseIssuingAuthority(info.getIssuingUnit());
        }else{
            // This also clears the authority in ocrInfo when the field already held user text, so
            // a recognised value never overrides what was typed.
            ocrInfo.setLicenseIssuingAuthority(null);
        }
        if(!TextUtils.isEmpty(info.getReceiptDate())){
            mVehicleLicenseIssueDateTV.setText(info.getReceiptDate());
            ocrInfo.setIssueDate(info.getReceiptDate());
        }else{
            ocrInfo.setIssueDate(null);
        }
        if(!TextUtils.isEmpty(info.getBrandNo())){
            ocrInfo.setVehicleBrand(info.getBrandNo());
        }else{
            ocrInfo.setVehicleBrand(null);
        }
        if(!TextUtils.isEmpty(info.getEngineNo())){
            ocrInfo.setVehicleEngineNo(info.getEngineNo());
        }else{
            ocrInfo.setVehicleEngineNo(null);
        }

    }




}
