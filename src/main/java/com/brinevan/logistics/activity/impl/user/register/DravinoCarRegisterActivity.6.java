package com.brinevan.logistics.activity.impl.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Dravino vehicle registration screen. Driving-licence recognition results for the main car and
 * the trailer fill the visible fields, and the same values are mirrored into ocrInfo.
 */
public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView,
        View.OnClickListener {
    private LinearLayout mZCXSZZM_TitleLlt;
    private TextView mZCXSZZMTipsTV;
    private LinearLayout mZCXSZFM_TitleLlt;
    private TextView mZCXSZFMTipsTV;
    private LinearLayout mTractorInfoLlt;
    private LinearLayout mTractorXSZZM_TitleLlt;
    private TextView mTractorXSZZMTipsTV;
    private LinearLayout mTractorXSZFM_TitleLlt;
    private TextView mTractorXSZFMTipsTV;
    //主车
    private EditText mVehicleHeightET;
    private EditText mVehicleWidthET;
    private TextView mVehicleLengthTV;
    private TextView mVehicleRetirementDateTV;   // 机动车强制报废日期
    private TextView mVehicleInspectionEndDateTV;   // 年检记录
    private DicValueInfo mVehicleLength;
    private EditText mMainVehicleGrossMassET;//  总质量
    private EditText mCurbWeightET;    //整备质量
    private EditText mQuasiTractionMassET;
    private EditText mApproveLoadWeightET;
    private EditText mArchiveNoET;         // 档案编号
    private TextView mFuelTypeTV;         // 燃料种类
    private TextView mVehicleNoTV;
    //挂车
    private TextView mTractorVehicleNoTV;
    private EditText mTractorVehicleHeightET;
    private EditText mTractorVehicleWidthET;
    private TextView mTractorVehicleLengthTV;
    private EditText mTractorGrossMassET;//  总质量
    private EditText mTractorCurbWeightET;    //整备质量
    private EditText mTractorMaxLoadET;   //核定载质量

    private VehicleLicenseInfo mMainCarLicenseInfoZM;
    private VehicleLicenseInfo mMainCarLicenseInfoFM;
    private VehicleLicenseInfo mTractorLicenseInfoZM;
    private VehicleLicenseInfo mTractorLicenseInfoFM;

    private String XSZZM_Url;
    private String XSZFM_Url;
    private String XSZZM_Name;
    private String XSZFM_Name;
    private String TRACTOR_XSZZM_Url;
    private String TRACTOR_XSZZM_Name;
    private DicValueInfo mTractorVehicleLength;// 需要提交后台的、挂车长度值对象
    private DicValueInfo mOilType;// 需要提交后台的、燃料种类的值对象
    private DicValueInfo mNewEnergyDV;// 新能源的燃料种类的值对象
    private VehicleInfo ocrInfo;
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();

    /**
     * 主车行驶证识别结果
     * @param isMainPage 是否为行驶证正页
     * @param vehicleLicenseInfo 识别结果，可能为空
     */
    @Override
    public void showVehicleLicenseView(boolean isMainPage, VehicleLicenseInfo vehicleLicenseInfo) {
        if (isMainPage) {
            mZCXSZZM_TitleLlt.setVisibility(View.GONE);
            mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
            // A null result still counts as a successful upload. It shows "提交成功" instead of
            // "识别成功", and the same holds for the other pages.
            mZCXSZZMTipsTV.setText(vehicleLicenseInfo == null ? "提交成功" : "识别成功");
            mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));

        } else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText(vehicleLicenseInfo == null ? "提交成功" : "识别成功");
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.green_44D7B6));
        }

        // The result is stored before the early returns below, so it is kept even when a dialog
        // stops the rest of this method.
        if (isMainPage) {
            mMainCarLicenseInfoZM = vehicleLicenseInfo;
        } else {
            mMainCarLicenseInfoFM = vehicleLicenseInfo;
        }
        // The front page gets the flag checks only while no plate is shown. Flags 2, 1 and 4 open
        // the plate dialog and stop before any field is filled. Flag 0 asks the user to confirm
        // the plate. Any other flag fills the front-page view directly. Once a plate is shown, the
        // result goes straight to the front-page view whatever its flag.
        if (isMainPage) {
            if (TextUtils.isEmpty(mVehicleNoTV.getText().toString().trim())) {
                //如果车牌号为空
                if (vehicleLicenseInfo == null || TextUtils.isEmpty(vehicleLicenseInfo.getVehicleNo())) {
                    //如果没有识别到车牌号，打开对话框
                    showInputVehicleNoDialog("新增车辆，请确定车牌号", "", false);
                    return;
                } else {
                    if (vehicleLicenseInfo.getFlag() == 2) {
                        showInputVehicleNoDialog("厂内车不允许通过移动端添加，请联系相关业务人员从后台添加", vehicleLicenseInfo.getVehicleNo(), false);
                        return;
                    } else if (vehicleLicenseInfo.getFlag() == 1) {
                        showInputVehicleNoDialog("上传车辆已存在，请确定车牌号", vehicleLicenseInfo.getVehicleNo(), false);
                        return;
                    } else if (vehicleLicenseInfo.getFlag() == 4) {
                        showInputVehicleNoDialog("车辆已绑定，请更换车辆", vehicleLicenseInfo.getVehicleNo(), false);
                        return;
                    }

                    if (!TextUtils.isEmpty(vehicleLicenseInfo.getVehicleNo())) {
                        ocrInfo.setVehicleNo(vehicleLicenseInfo.getVehicleNo());
                    } else {
                        ocrInfo.setVehicleNo(null);
                    }
                    //识别到新增车辆，打开对话框确认车牌号
                    if (vehicleLicenseInfo.getFlag() == 0) {
                        showInputVehicleNoDialog("新增车辆，请确定车牌号", vehicleLicenseInfo.getVehicleNo(), false);
                    } else {
                        showMainVehicleLicenseZMView(vehicleLicenseInfo);
                    }
                }

            } else {
                showMainVehicleLicenseZMView(vehicleLicenseInfo);
            }

        } else {
            // A back page with nothing recognised leaves every field and ocrInfo value unchanged.
            if (vehicleLicenseInfo == null) {
                return;
            }

            // The value is copied only when it is non-empty and numeric, so the BigDecimal
            // constructor gets a parseable string. A rejected value clears the ocrInfo field but
            // leaves the text the user may have typed.
            if (!TextUtils.isEmpty(vehicleLicenseInfo.getTotalMass()) && StringUtils.isNumValue(vehicleLicenseInfo.getTotalMass())) {
                mMainVehicleGrossMassET.setText(vehicleLicenseInfo.getTotalMass());
                ocrInfo.setGrossMass(new BigDecimal(vehicleLicenseInfo.getTotalMass()));
            } else {
                ocrInfo.setGrossMass(null);
            }
            if (!TextUtils.isEmpty(vehicleLicenseInfo.getCurbWeight()) && StringUtils.isNumValue(vehicleLicenseInfo.getCurbWeight())) {
                mCurbWeightET.setText(vehicleLicenseInfo.getCurbWeight());
                ocrInfo.setCurbWeight(new BigDecimal(vehicleLicenseInfo.getCurbWeight()));
            } else {
                ocrInfo.setCurbWeight(null);
            }
            if (!TextUtils.isEmpty(vehicleLicenseInfo.getQuasiTotalTractionMass()) && StringUtils.isNumValue(vehicleLicenseInfo.getQuasiTotalTractionMass())) {
                mQuasiTractionMassET.setText(vehicleLicenseInfo.getQuasiTotalTractionMass());
                ocrInfo.setQuasiTractionMass(new BigDecimal(vehicleLicenseInfo.getQuasiTotalTractionMass()));
            } else {
                ocrInfo.setQuasiTractionMass(null);
            }
            if (!TextUtils.isEmpty(vehicleLicenseInfo.getApprovedLoadMass())) {
                mApproveLoadWeightET.setText(vehicleLicenseInfo.getApprovedLoadMass());
                ocrInfo.setVehicleLoad(Double.valueOf(vehicleLicenseInfo.getApprovedLoadMass()));
            } else {
                ocrInfo.setVehicleLoad(null);
            }
            //根据行驶证副页识别到的主车长度值，从数据字典中获取对应中文
            if (vehicleLicenseInfo.getVehicleLength() > 0 && vehicleLengthList != null) {//识别到车长有值，与下载的车长列表匹配,显示中文，存储value
                // There is no break, so if several dictionary entries equal the recognised length,
                // the last one wins. A length of 0 or below skips the lookup and keeps the earlier
                // choice.
                for (int i = 0; i < vehicleLengthList.size(); i++) {
                    if (vehicleLicenseInfo.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue())) {
                        mVehicleLength = vehicleLengthList.get(i);
                        mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                        ocrInfo.setVehicleLength(mVehicleLength.getDicValue());
                    }
                }
            }
            mVehicleHeightET.setText(vehicleLicenseInfo.getVehicleHeight() + "");
            mVehicleWidthET.setText(vehicleLicenseInfo.getVehicleWidth() + "");
            ocrInfo.setVehicleHeight(vehicleLicenseInfo.getVehicleHeight());
            ocrInfo.setVehicleWidth(vehicleLicenseInfo.getVehicleWidth());
            if(!TextUtils.isEmpty(vehicleLicenseInfo.getFuelType())){
                // Returning here also skips the retirement date, inspection record and archive
                // number that follow, so a null fuel list leaves those fields unfilled.
                if (tempVehicleFuelTypeList == null) {
                    return;
                }
                // This loop runs in list order, and the new-energy test does not depend on i. A
                // conventional label that matches the first entry is picked there. Otherwise the
                // first pass already takes the new-energy branch for the seven names below: for
                // "电", mOilType becomes mNewEnergyDV even when the list has more entries. A fuel
                // name that is in neither leaves mOilType and the text as they were.
                for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                    if (TextUtils.equals(vehicleLicenseInfo.getFuelType(), tempVehicleFuelTypeList.get(i).getValueLabel())) {
                        //识别到常规的燃料种类
                        mOilType = tempVehicleFuelTypeList.get(i);
                        mFuelTypeTV.setText(mOilType.getValueLabel());//设置显示值
                        break;
                    }else if(TextUtils.equals(vehicleLicenseInfo.getFuelType(), "电") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "混合油") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "液化石油气") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "甲醇") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "乙醇") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "太阳能") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "混合动力")
                    ){//识别到新能源的燃料种类，设置新能源燃料、混合动力车
                        mOilType = mNewEnergyDV;
                        mFuelTypeTV.setText(mOilType.getValueLabel());
                        ocrInfo.setVehicleFuel(mOilType.getDicValue());
                        break;
                    }
                }
            }else{
                ocrInfo.setVehicleFuel(null);
            }

            // The remarks field of the licence is taken as the forced retirement date.
            if(!TextUtils.isEmpty(vehicleLicenseInfo.getRemarks())){
                mVehicleRetirementDateTV.setText(vehicleLicenseInfo.getRemarks());
                ocrInfo.setRetirementDate(vehicleLicenseInfo.getRemarks());
            }else{
                ocrInfo.setRetirementDate(null);
            }
            if(!TextUtils.isEmpty(vehicleLicenseInfo.getInspectionRecord())){
                mVehicleInspectionEndDateTV.setText(vehicleLicenseInfo.getInspectionRecord());
                ocrInfo.setInspectionEndDate(vehicleLicenseInfo.getInspectionRecord());
            }else{
                ocrInfo.setInspectionEndDate(null);
            }
            // The archive number has no else branch, so an empty result keeps the earlier text. It
            // is also not copied into ocrInfo.
            if (!TextUtils.isEmpty(vehicleLicenseInfo.getCertificateCoreNo())) {
                mArchiveNoET.setText(vehicleLicenseInfo.getCertificateCoreNo());
            }
        }
    }

    /**
     * 上传行驶证失败
     * @param isMainPage 是否为行驶证正页
     */
    @Override
    public void showVehicleLicenseViewFail(boolean isMainPage) {
        if (isMainPage) {
            mZCXSZZM_TitleLlt.setVisibility(View.GONE);
            mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZZMTipsTV.setText("请上传清晰行驶证正页");
            mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.red_F53733));
            // Clears the stored image URL and name of the failed page, so no earlier image for
            // that page remains.
            XSZZM_Url = null;
            XSZZM_Name = null;
        } else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText("请上传清晰行驶证副页");
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.red_F53733));
            XSZFM_Url = null;
            XSZFM_Name = null;
        }
    }

    /**
     * 挂车行驶证正页识别结果
     * @param vehicleLicenseInfo    识别结果，可能为空
     */
    @Override
    public void showVehicleTrailerLicenseInfoView(VehicleLicenseInfo vehicleLicenseInfo) {
        mTractorInfoLlt.setVisibility(View.VISIBLE);
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText(vehicleLicenseInfo == null ? "提交成功" : "识别成功");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        // With a null result the trailer section and tips are still shown, but the stored trailer
        // front-page info keeps its earlier value.
        if (vehicleLicenseInfo == null) {
            return;
        }
        mTractorLicenseInfoZM = vehicleLicenseInfo;
        //挂车车牌号，必须识别到
        if (TextUtils.isEmpty(vehicleLicenseInfo.getVehicleNo())) {
            ToastUtils.showShortToast("未识别到挂车车牌，请重新上传");
            return;
        } else {
            mTractorVehicleNoTV.setText(vehicleLicenseInfo.getVehicleNo());
            ocrInfo.setTrailerNo(vehicleLicenseInfo.getVehicleNo());
        }
    }

    /**
     * 上传挂车失败
     */
    @Override
    public void showVehicleTrailerLicenseInfoViewFail() {
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText("请上传清晰挂车行驶证正页");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.red_F53733));
        // Only the trailer front page is cleared here. The trailer back page is not touched.
        TRACTOR_XSZZM_Url = null;
        TRACTOR_XSZZM_Name = null;
    }

    /**
     * 挂车行驶证副页识别结果
     * @param vehicleLicenseInfo    识别结果，可能为空
     */
    @Override
    public void showVehicleTrailerLicenseBackInfoView(VehicleLicenseInfo vehicleLicenseInfo) {
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText(vehicleLicenseInfo == null ? "提交成功" : "识别成功");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (vehicleLicenseInfo == null) {
            return;
        }
        mTractorLicenseInfoFM = vehicleLicenseInfo;
        //根据行驶证副页识别到的挂车长度值，从数据字典中获取对应中文
        if(vehicleLicenseInfo.getVehicleLength()>0 && vehicleLengthList!=null){
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                if(vehicleLicenseInfo.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue())){
                    mTractorVehicleLength = vehicleLengthList.get(i);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                    ocrInfo.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
                }
            }
        }

        mTractorVehicleHeightET.setText(vehicleLicenseInfo.getVehicleHeight() + "");
        mTractorVehicleWidthET.setText(vehicleLicenseInfo.getVehicleWidth() + "");
        ocrInfo.setTrailerHeight(new BigDecimal(vehicleLicenseInfo.getVehicleHeight()));
        ocrInfo.setTrailerWidth(new BigDecimal(vehicleLicenseInfo.getVehicleWidth()));

        // Trailer weights always overwrite the text, so an empty recognised value also clears what
        // was typed before.
        mTractorGrossMassET.setText(vehicleLicenseInfo.getTotalMass());
        if(!TextUtils.isEmpty(vehicleLicenseInfo.getTotalMass())){
            ocrInfo.setTrailerGrossMass(new BigDecimal(vehicleLicenseInfo.getTotalMass()));
        }else{
            ocrInfo.setTrailerGrossMass(null);
        }
        mTractorCurbWeightET.setText(vehicleLicenseInfo.getCurbWeight());
        if(!TextUtils.isEmpty(vehicleLicenseInfo.getCurbWeight())){
            ocrInfo.setTrailerCurbWeight(new BigDecimal(vehicleLicenseInfo.getCurbWeight()));
        }else{
            ocrInfo.setTrailerCurbWeight(null);
        }
        mTractorMaxLoadET.setText(vehicleLicenseInfo.getApprovedLoadMass());
        if(!TextUtils.isEmpty(vehicleLicenseInfo.getApprovedLoadMass())){
            ocrInfo.setTrailerMaxLoad(new BigDecimal(vehicleLicenseInfo.getApprovedLoadMass()));
        }else{
            ocrInfo.setTrailerMaxLoad(null);
        }
    }
}
