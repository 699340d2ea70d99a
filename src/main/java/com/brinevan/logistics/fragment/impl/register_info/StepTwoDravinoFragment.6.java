package com.brinevan.logistics.fragment.impl.register_info;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Step-two fragment that shows license recognition results for the main vehicle (front and back
 * page) and the trailer, writing the parsed values into both the form fields and ocrInfo.
 */
public class StepTwoDravinoFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {

    private String TRACTOR_XSZFM_Name;
    private String TRACTOR_XSZFM_Url;
    private String TRACTOR_XSZZM_Name;
    private String TRACTOR_XSZZM_Url;
    private String XSZFM_Name;
    private String XSZFM_Url;
    private String XSZZM_Name;
    private String XSZZM_Url;

    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();
    private DicValueInfo mNewEnergyDV;
    private DicValueInfo mOilType;
    private DicValueInfo mVehicleLength;
    private DicValueInfo mTractorVehicleLength;

    private TextView mVehicleRetirementDateTV;

    //主车
    private TextView mFuelTypeTV;

    private EditText mVehicleHeightET, mVehicleWidthET;

    private TextView mVehicleInspectionEndDateTV;
    private TextView mVehicleLengthTV;
    private TextView mVehicleNoTV;
    private EditText mApproveLoadWeightET;
    private EditText mArchiveNoET;
    private EditText mCurbWeightET;
    private EditText mMainVehicleGrossMassET;
    private EditText mQuasiTractionMassET;
    private VehicleLicenseInfo mMainCarLicenseInfoFM;
    private VehicleLicenseInfo mMainCarLicenseInfoZM;
    private TextView mZCXSZFMTipsTV;
    private LinearLayout mZCXSZFM_TitleLlt;
    private TextView mZCXSZZMTipsTV;
    private LinearLayout mZCXSZZM_TitleLlt;

    //挂车相关
    private EditText mTractorCurbWeightET;
    private EditText mTractorGrossMassET;
    private LinearLayout mTractorInfoLlt;
    private VehicleLicenseInfo mTractorLicenseInfoFM;
    private VehicleLicenseInfo mTractorLicenseInfoZM;
    private EditText mTractorMaxLoadET;
    private EditText mTractorVehicleHeightET;
    private TextView mTractorVehicleLengthTV;
    private TextView mTractorVehicleNoTV;
    private EditText mTractorVehicleWidthET;
    private TextView mTractorXSZFMTipsTV;
    private LinearLayout mTractorXSZFM_TitleLlt;
    private TextView mTractorXSZZMTipsTV;
    private LinearLayout mTractorXSZZM_TitleLlt;

    private VehicleInfo ocrInfo;

    @Override
    public void showDicListView(List<DicListInfo> list) {
        // Entries are handled in list order by their dic key; keys not listed below are ignored.
        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).getDic_key()) {
                case "CAR_TYPE_DETALL_CODE"://车类型（细分）
                    showVehicleTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_LENGTH"://车长
                    showVehicleLengthListView(list.get(i).getList());
                    break;
                case "VEHICLE_FUEL_TYPE"://车燃料类型
                    showVehicleFuelTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_NO_COLOR_TYPE"://车牌颜色
                    showVehicleNoColorTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_COLOR":// 车身颜色
                    showVehicleColorListView(list.get(i).getList());
                    break;
                case "VEHICLE_TYPE"://车类型(标签)
                    showVehicleTypeLabelListView(list.get(i).getList());
                    break;
                case "VEHICLE_EMISSION_STANDARD"://排污标准
                    showVehicleEmissionListView(list.get(i).getList());
                    break;
                case "GPS_TYPE"://GPS类型
                    showGPSTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_AXLE_TYPE"://车轴类型
                    showAxleTypeListView(list.get(i).getList());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showVehicleLicenseView(boolean isMainPage, VehicleLicenseInfo data) {
        // The tip is shown in green both when recognition returned data and when it returned null;
        // only the wording differs.
        if (isMainPage) { // 主车行驶证正页
            mZCXSZZM_TitleLlt.setVisibility(View.GONE);
            mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZZMTipsTV.setText((data != null) ? "识别成功" : "提交成功");
            mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        } else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText((data != null) ? "识别成功" : "提交成功");
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.green_44D7B6));
        }

        // The result is stored even when null, so a failed parse clears any earlier info for that
        // page.
        if (isMainPage) {
            mMainCarLicenseInfoZM = data;
        } else {
            mMainCarLicenseInfoFM = data;
        }
        if (isMainPage) {
            // The flag checks run only while no plate number has been entered; once one exists,
            // the front page goes straight to showMainVehicleLicenseZMView.
            if (TextUtils.isEmpty(mVehicleNoTV.getText().toString().trim()))
            {
                // Each branch that opens a dialog returns early, so showMainVehicleLicenseZMView
                // is reached only with a plate number and a flag other than 0, 1, 2 or 4.
                if (data == null || TextUtils.isEmpty(data.getVehicleNo())) {
                    showInputVehicleNoDialog("新增车辆，请确定车牌号", "", false);
                    return;
                } else if (data.getFlag() == 2) {
                    showInputVehicleNoDialog("厂内车不允许通过移动端添加，请联系相关业务人员从后台添加", data.getVehicleNo(), false);
                    return;
                } else if (data.getFlag() == 1) {
                    showInputVehicleNoDialog("上传车辆已存在，请确定车牌号", data.getVehicleNo(), false);
                    return;
                } else if (data.getFlag() == 4) {
                    showInputVehicleNoDialog("车辆已绑定，请更换车辆", data.getVehicleNo(), false);
                    return;
                } else {
                    if (!TextUtils.isEmpty(data.getVehicleNo())) {
                        ocrInfo.setVehicleNo(data.getVehicleNo());
                    } else {
                        ocrInfo.setVehicleNo(null);
                    }

                    // Flag 0 still records the plate in ocrInfo before asking for confirmation.
                    if (data.getFlag() == 0) { // 新增车辆
                        showInputVehicleNoDialog("新增车辆，请确定车牌号", data.getVehicleNo(), false);
                        return;
                    }
                }
            }
            showMainVehicleLicenseZMView(data);
        } else {
            // A null back page leaves every back-page field and ocrInfo value as it was.
            if (data == null) {
                return;
            }
            // Values are checked as numeric before conversion, since new BigDecimal throws
            // NumberFormatException on other text.
            if (!TextUtils.isEmpty(data.getTotalMass()) && StringUtils.isNumValue(data.getTotalMass())) {
                mMainVehicleGrossMassET.setText(data.getTotalMass());
                ocrInfo.setGrossMass(new BigDecimal(data.getTotalMass()));
            } else {
                ocrInfo.setGrossMass(null);
            }
            if (!TextUtils.isEmpty(data.getCurbWeight()) && StringUtils.isNumValue(data.getCurbWeight())) {
                mCurbWeightET.setText(data.getCurbWeight());
                ocrInfo.setCurbWeight(new BigDecimal(data.getCurbWeight()));
            } else {
                ocrInfo.setCurbWeight(null);
            }
            if (!TextUtils.isEmpty(data.getQuasiTotalTractionMass()) && StringUtils.isNumValue(data.getQuasiTotalTractionMass())) {
                mQuasiTractionMassET.setText(data.getQuasiTotalTractionMass());
                ocrInfo.setQuasiTractionMass(new BigDecimal(data.getQuasiTotalTractionMass()));
            } else {
                ocrInfo.setQuasiTractionMass(null);
            }
            if (!TextUtils.isEmpty(data.getApprovedLoadMass())) {
                mApproveLoadWeightET.setText(data.getApprovedLoadMass());
                ocrInfo.setVehicleLoad(Double.valueOf(data.getApprovedLoadMass()));
            } else {
                ocrInfo.setVehicleLoad(null);
            }
            // The match is an exact double comparison against the parsed dictionary value, e.g.
            // 13.0 matches "13" or "13.0" but not "12.99". There is no break, so the last matching
            // entry wins.
            if (data.getVehicleLength() > 0.0 && vehicleLengthList != null) {
                for (int i = 0; i < vehicleLengthList.size(); i++) {
                    if (data.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue())) {
                        mVehicleLength = vehicleLengthList.get(i);
                        mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                        ocrInfo.setVehicleLength(mVehicleLength.getDicValue());
                    }
                }
            }

            // Height and width are copied without a check, so a zero from recognition is shown as
            // written.
            mVehicleHeightET.setText(data.getVehicleHeight() + "");
            mVehicleWidthET.setText(data.getVehicleWidth() + "");
            ocrInfo.setVehicleHeight(data.getVehicleHeight());
            ocrInfo.setVehicleWidth(data.getVehicleWidth());

            //燃料类型
            if (!TextUtils.isEmpty(data.getFuelType())) {
                // Returning here also skips the retirement date, inspection date and archive
                // number below.
                if (tempVehicleFuelTypeList == null) {
                    return;
                }
                // The loop stops at the first element where either test holds. A label in the
                // new-energy list maps to mNewEnergyDV unless the first dictionary entry carries
                // that exact label. An empty dictionary leaves the fuel type unchanged.
                for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                    if (TextUtils.equals(data.getFuelType(), tempVehicleFuelTypeList.get(i).getValueLabel())) {
                        mOilType = tempVehicleFuelTypeList.get(i);
                        mFuelTypeTV.setText(mOilType.getValueLabel());
                        break;
                    } else if (TextUtils.equals(data.getFuelType(), "电")
                            || TextUtils.equals(data.getFuelType(), "混合油")
                            || TextUtils.equals(data.getFuelType(), "液化石油气")
                            || TextUtils.equals(data.getFuelType(), "甲醇")
                            || TextUtils.equals(data.getFuelType(), "乙醇")
                            || TextUtils.equals(data.getFuelType(), "太阳能")
                            || TextUtils.equals(data.getFuelType(), "混合动力")) {
                        mOilType = mNewEnergyDV;
                        mFuelTypeTV.setText(mOilType.getValueLabel());
                        ocrInfo.setVehicleFuel(mOilType.getDicValue());
                        break;
                    }
                }
            } else {
                ocrInfo.setVehicleFuel(null);
            }

            //报废时间
            if (!TextUtils.isEmpty(data.getRemarks())) {
                mVehicleRetirementDateTV.setText(data.getRemarks());
                ocrInfo.setRetirementDate(data.getRemarks());
            } else {
                ocrInfo.setRetirementDate(null);
            }
            if (!TextUtils.isEmpty(data.getInspectionRecord())) {
                mVehicleInspectionEndDateTV.setText(data.getInspectionRecord());
                ocrInfo.setInspectionEndDate(data.getInspectionRecord());
            } else {
                ocrInfo.setInspectionEndDate(null);
            }
            // The archive number only fills the field; ocrInfo is not updated and an empty value
            // leaves the field unchanged.
            if (!TextUtils.isEmpty(data.getCertificateCoreNo())) {
                mArchiveNoET.setText(data.getCertificateCoreNo());
            }
        }
    }

    @Override
    public void showVehicleLicenseViewFail(boolean isMainPage) {
        // On failure the tip turns red and the page's stored upload name and URL are cleared, so
        // no reference to the rejected image remains.
        if (isMainPage) { // 主车行驶证正页
            mZCXSZZM_TitleLlt.setVisibility(View.GONE);
            mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZZMTipsTV.setText("请上传清晰行驶证正页");
            mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.red_F53733));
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

    @Override//挂车
    public void showVehicleTrailerLicenseInfoView(VehicleLicenseInfo data) {
        // The trailer section is made visible before the null check, so it appears even when
        // recognition returned nothing.
        mTractorInfoLlt.setVisibility(View.VISIBLE);

        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText((data == null) ? "提交成功" : "识别成功");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));

        if (data == null)
            return;
        mTractorLicenseInfoZM = data;
        // Without a plate number the rest of the trailer data is still kept in
        // mTractorLicenseInfoZM; only the plate field and ocrInfo.trailerNo stay unchanged.
        if (TextUtils.isEmpty(data.getVehicleNo())) {
            ToastUtils.showShortToast("未识别到挂车车牌，请重新上传");
        } else {
            mTractorVehicleNoTV.setText(data.getVehicleNo());
            ocrInfo.setTrailerNo(data.getVehicleNo());
        }
    }

    @Override
    public void showVehicleTrailerLicenseInfoViewFail() {
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText("请上传清晰挂车行驶证正页");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.red_F53733));

        TRACTOR_XSZZM_Url = null;
        TRACTOR_XSZZM_Name = null;
    }

    @Override
    public void showVehicleTrailerLicenseBackInfoView(VehicleLicenseInfo data) {
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText((data == null) ? "提交成功" : "识别成功");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));

        if (data == null)
            return;
        mTractorLicenseInfoFM = data;

        // The same exact-match rule as the main vehicle applies, and the last matching dictionary
        // entry wins.
        if (mTractorLicenseInfoFM.getVehicleLength() > 0.0 && vehicleLengthList != null) {
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                if (mTractorLicenseInfoFM.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue())) {
                    mTractorVehicleLength = vehicleLengthList.get(i);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                    ocrInfo.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
                }
            }
        }
        mTractorVehicleHeightET.setText(data.getVehicleHeight() + "");
        mTractorVehicleWidthET.setText(data.getVehicleWidth() + "");
        // new BigDecimal(double) keeps the full binary value of the double rather than its
        // shortest decimal form.
        ocrInfo.setTrailerHeight(new BigDecimal(data.getVehicleHeight()));
        ocrInfo.setTrailerWidth(new BigDecimal(data.getVehicleWidth()));

        //总质量
        mTractorGrossMassET.setText(data.getTotalMass());
        if (!TextUtils.isEmpty(data.getTotalMass())) {
            ocrInfo.setTrailerGrossMass(new BigDecimal(data.getTotalMass()));
        } else {
            ocrInfo.setTrailerGrossMass(null);
        }
        //整备质量
        mTractorCurbWeightET.setText(data.getCurbWeight());
        if (!TextUtils.isEmpty(data.getCurbWeight())) {
            ocrInfo.setTrailerCurbWeight(new BigDecimal(data.getCurbWeight()));
        } else {
            ocrInfo.setTrailerCurbWeight(null);
        }
        //最大载重
        mTractorMaxLoadET.setText(data.getApprovedLoadMass());
        if (!TextUtils.isEmpty(data.getApprovedLoadMass())) {
            ocrInfo.setTrailerMaxLoad(new BigDecimal(data.getApprovedLoadMass()));
        } else {
            ocrInfo.setTrailerMaxLoad(null);
        }
    }

    @Override
    public void showVehicleTrailerLicenseBackInfoViewFail() {
        // On failure the back-page upload name and URL are cleared, matching the front-page
        // handling.
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText("请上传清晰挂车行驶证副页");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZFMTipsTV.getResources().getColor(R.color.red_F53733));

        TRACTOR_XSZFM_Url = null;
        TRACTOR_XSZFM_Name = null;
    }

}
