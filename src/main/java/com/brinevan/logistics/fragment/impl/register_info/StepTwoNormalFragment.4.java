package com.brinevan.logistics.fragment.impl.register_info;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.ToastUtils;
import java.util.List;

/**
 * Second registration step for an ordinary vehicle. It fills the vehicle, licence, transport
 * permit, insurance and photo sections from a VehicleInfo, and for vehicles in status 3 it locks
 * the fields that already hold data.
 */
public class StepTwoNormalFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {
    /**
     * Front licence data shown for flags 0 and 3 in place of the stored vehicle details.
     */
    private VehicleLicenseInfo mMainCarLicenseInfoZM;

    //register info
    private TextView mRegisterInfoTipsTV;
    private TextView mNatureUseTV;
    private EditText mLicenseIssuingAuthorityET;
    private TextView mVehicleLicenseRegisterDateTV;
    private TextView mVehicleLicenseIssueDateTV;

    //main vehicle info tips
    private LinearLayout mMainVehicleInfoTipsLlt;
    //main vehicle info
    private LinearLayout mMainVehicleInfoLlt;
    private TextView mVehicleNoTV;
    private TextView mVehicleTypeTV;
    private EditText mVehicleOwnerET;
    private EditText mVehicleDentificationNoET;
    private LinearLayout mMainVehicleGrossMassLlt;
    private EditText mMainVehicleGrossMassET;
    private EditText mCurbWeightET;
    private LinearLayout mApproveLoadWeightLlt;
    private EditText mApproveLoadWeightET;
    private LinearLayout mQuasiTractionMassLlt;
    private EditText mQuasiTractionMassET;
    private LinearLayout mVehicleLengthLlt;
    private TextView mVehicleLengthTV;
    private LinearLayout mVehicleWidthLlt;
    private EditText mVehicleWidthET;
    private LinearLayout mVehicleHeightLlt;
    private EditText mVehicleHeightET;
    private TextView mFuelTypeTV;
    private LinearLayout mRechargeMileageLlt;
    private EditText mRechargeMileageET;
    private TextView mVehicleInspectionEndDateTV;
    private TextView mVehicleRetirementDateTV;

    private ImageView mVehicleNoColorIV;
    private EditText mRoadTransportLicenseNoET;
    private EditText mTransportLicenseNoET;
    private TextView mRtcBeginDateTV, mRtcEndDateTV;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;
    private EditText mTransportLicenceOwnerET;

    //tractor info tips
    private LinearLayout mTractorInfoTipsLlt;

    //tractor info
    private LinearLayout mTractorLlt;
    private TextView mTractorVehicleNoTV;
    private EditText mTractorGrossMassET;
    private EditText mTractorCurbWeightET;
    private EditText mTractorMaxLoadET;
    private TextView mTractorVehicleLengthTV;
    private EditText mTractorVehicleWidthET;
    private EditText mTractorVehicleHeightET;

    //tips
    private LinearLayout mDLYSZInfoTipsLlt;
    private LinearLayout mBXInfoTipsLlt;

    //xszfm photo
    private RelativeLayout mZCXSZFM_BJ_Rlt;
    //xszfm photo
    private RelativeLayout mZCXSZFM_FM_BJ_Rlt;
    //xsz photo
    private RelativeLayout mZCXSZZM_BJ_Rlt;

    //tractor xszfm photo
    private RelativeLayout mTractorXSZFM_BJ_Rlt;
    //tractor xsz photo
    private RelativeLayout mTractorXSZZM_BJ_Rlt;

    //dlysz photo
    private RelativeLayout mDLYSZ_BJ_Rlt;

    //bx photo
    private RelativeLayout mBX_BJ_Rlt;

    //rchy photo
    private RelativeLayout mRCHY_BJ_Rlt;

    //xszfm photo
    private TextView mZCXSZFM_FMReuploadTV;
    //xszfm photo
    private TextView mZCXSZFMReuploadTV;
    //tractor xszfm photo
    private TextView mTractorXSZFMReuploadTV;
    //tractor xsz photo
    private TextView mTractorXSZZMReuploadTV;
    //xsz photo
    private TextView mZCXSZZMReuploadTV;
    //dlysz photo
    private TextView mDLYSZReuploadTV;
    //bx photo
    private TextView mBXReuploadTV;
    //rchy photo
    private TextView mRCHYReuploadTV;

    //isTow
    private String isTow = "0";

    /**
     * Photo URLs checked when deciding which reupload labels to hide; an empty one keeps its label
     * visible.
     */
    private String XSZFM_Url, XSZFMFM_Url, XSZZM_Url, TRACTOR_XSZFM_Url, TRACTOR_XSZZM_Url, DLYSZ_Url, BX_Url, RCHY_Url;
    /**
     * Last vehicle passed to showVehicleInfoView, including one that was rejected.
     */
    private VehicleInfo req;

    /**
     * Shows a looked-up vehicle. Flag 2, flag 4, and flag 1 with status 2 are rejected with a
     * toast. Flags 0 and 3 show only the plate and the front licence data. Any other flag fills
     * every section from the stored record.
     */
    @Override
    public void showVehicleInfoView(VehicleInfo req) {
        if (req == null)
            return;
        // The vehicle is kept as req even when a check below rejects it, so a rejected vehicle
        // still replaces the previous one.
        this.req = req;
        if (req.getFlag() == 2) {
            ToastUtils.showShortToast("厂内车不允许通过移动端添加，请联系相关业务人员从后台添加");
            return;
        }
        // Only this rejection also clears the main licence front photo view; flags 2 and 4 return
        // without touching the form.
        if (req.getFlag() == 1 && req.getVehicleStatus() == 2) {
            ToastUtils.showShortToast("审核中的车辆不可以添加，请更换车辆");
            clearZCXSZZMPhotoView();
            return;
        }
        if (req.getFlag() == 4) {
            ToastUtils.showShortToast("车辆已绑定，请更换车辆");
            return;
        }
        // Reset runs only after every rejection has returned, so a rejected vehicle leaves the
        // form showing what was there before.
        resetDataAndView();
        // Flags 0 and 3 show just the plate number and the front licence data held in
        // mMainCarLicenseInfoZM, then stop; none of the stored vehicle details below are filled in
        // for them.
        if (req.getFlag() == 0) {
            mVehicleNoTV.setText(req.getVehicleNo());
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
        // Past this point the flag is none of 0, 2, 3 or 4.
        if (req.getFlag() == 1) {
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
        }
        mRegisterInfoTipsTV.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mMainVehicleInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mTractorInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mDLYSZInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mBXInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        this.req = req;
        //车辆图片回显
        setImagePhotoView(req);
        //register info
        //正常 状态可编辑
        //车牌号
        mVehicleNoTV.setText(req.getVehicleNo());
        //车辆类型
        if (!TextUtils.isEmpty(this.req.getStandardTypeName())) {
            // The loader takes no argument; this.req already holds the new vehicle when it runs.
            loadVehicleType();
            // Status 3 locks each field that arrived with a value. Fields that arrived empty are
            // never locked, so they can still be filled in.
            if (this.req.getVehicleStatus() == 3) {
                mVehicleTypeTV.setEnabled(false);
            }
        }
        //车辆所有人
        if (!TextUtils.isEmpty(req.getVehicleOwner())) {
            mVehicleOwnerET.setText(req.getVehicleOwner());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleOwnerET.setEnabled(false);
            }
        }
        //使用性质
        if (!TextUtils.isEmpty(this.req.getNatureUse())) {
            mNatureUseTV.setText(this.req.getNatureUse());
        } else {
            mNatureUseTV.setText("货运");
        }
        //发证机关
        if (!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) {
            mLicenseIssuingAuthorityET.setText(this.req.getLicenseIssuingAuthority());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mLicenseIssuingAuthorityET);
            }
        }
        //车辆识别代号
        if (!TextUtils.isEmpty(req.getVehicleDentificationNo())) {
            mVehicleDentificationNoET.setText(req.getVehicleDentificationNo());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleDentificationNoET.setEnabled(false);
            }
        }
        //注册日期
        if (!TextUtils.isEmpty(this.req.getRegisterDate())) {
            mVehicleLicenseRegisterDateTV.setText(this.req.getRegisterDate());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleLicenseRegisterDateTV.setEnabled(false);
            }
        }
        //发证日期
        if (!TextUtils.isEmpty(this.req.getIssueDate())) {
            mVehicleLicenseIssueDateTV.setText(this.req.getIssueDate());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleLicenseIssueDateTV.setEnabled(false);
            }
        }
        //总质量(主车)
        if (this.req.getGrossMass() != null) {
            mMainVehicleGrossMassET.setText(this.req.getGrossMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mMainVehicleGrossMassET);
            }
        }
        //整备质量
        if (this.req.getCurbWeight() != null) {
            mCurbWeightET.setText(this.req.getCurbWeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mCurbWeightET);
            }
        }
        //核定载质量
        if (this.req.getVehicleLoad() != null) {
            mApproveLoadWeightET.setText("" + this.req.getVehicleLoad());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mApproveLoadWeightET);
            }
        }
        //准牵引总质量
        if (this.req.getQuasiTractionMass() != null) {
            mQuasiTractionMassET.setText(this.req.getQuasiTractionMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mQuasiTractionMassET);
            }
        }
        //车长 当车长有值 且 不等于0时才加载
        if (!TextUtils.isEmpty(this.req.getVehicleLength()) && !TextUtils.equals(this.req.getVehicleLength(), "0") && !TextUtils.equals(this.req.getVehicleLength(), "0.0")) {
            loadVehicleLength();
            if (this.req.getVehicleStatus() == 3) {
                mVehicleLengthTV.setEnabled(false);
            }
        }
        //车宽
        if (this.req.getVehicleWidth() > 0) {
            mVehicleWidthET.setText(this.req.getVehicleWidth() + "");
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleWidthET);
            }
        }
        //车高
        if (this.req.getVehicleHeight() > 0) {
            mVehicleHeightET.setText(this.req.getVehicleHeight() + "");
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleHeightET);
            }
        }
        //燃油类型
        if (!TextUtils.isEmpty(this.req.getVehicleFuel())) {
            loadFuelType();
            if (this.req.getVehicleStatus() == 3) {
                mFuelTypeTV.setEnabled(false);
            }
        }
        //续航里程
        if (TextUtils.isEmpty(this.req.getVehicleFuel())) {
            mRechargeMileageLlt.setVisibility(View.GONE);
        } else {
            mRechargeMileageLlt.setVisibility(TextUtils.equals(this.req.getVehicleFuel(), "4") ? View.VISIBLE : View.GONE);
        }
        if (this.req.getRechargeMileage() > 0) {
            mRechargeMileageET.setText(this.req.getRechargeMileage() + "");
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mRechargeMileageET);
            }
        }
        //检验有效期
        if (!TextUtils.isEmpty(this.req.getInspectionEndDate())) {
            mVehicleInspectionEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mVehicleInspectionEndDateTV.setEnabled(false);
            }
        }
        //强制报废期
        if (!TextUtils.isEmpty(this.req.getRetirementDate())) {
            mVehicleRetirementDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
            if (this.req.getVehicleStatus() == 3) {
                mVehicleRetirementDateTV.setEnabled(false);
            }
        }
        //是否牵引车
        if (!TextUtils.isEmpty(this.req.getWhetherTractor())) {
            if (TextUtils.equals(this.req.getWhetherTractor(), "1")) {
                // A tractor hides the main gross mass, approved load and size rows, and shows the
                // quasi-traction mass row and the trailer block instead.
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
        //挂车牌号
        if (!TextUtils.isEmpty(this.req.getTrailerNo())) {
            mTractorVehicleNoTV.setText(req.getTrailerNo());
        }
        //挂总质量
        if (this.req.getTrailerGrossMass() != null) {
            mTractorGrossMassET.setText(this.req.getTrailerGrossMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorGrossMassET);
            }
        }
        //挂车整备质量
        if (this.req.getTrailerCurbWeight() != null) {
            mTractorCurbWeightET.setText(this.req.getTrailerCurbWeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorCurbWeightET);
            }
        }
        //挂车最大载质量
        if (this.req.getTrailerMaxLoad() != null) {
            mTractorMaxLoadET.setText(this.req.getTrailerMaxLoad().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorMaxLoadET);
            }
        }
        //挂车长
        if (this.req.getTrailerLength() != null) {
            loadTractorLength();
            if (this.req.getVehicleStatus() == 3) {
                mTractorVehicleLengthTV.setEnabled(false);
            }

        }
        //挂车宽
        if (this.req.getTrailerWidth() != null) {
            mTractorVehicleWidthET.setText(this.req.getTrailerWidth().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorVehicleWidthET);
            }
        }
        //挂车高
        if (this.req.getTrailerHeight() != null) {
            mTractorVehicleHeightET.setText(this.req.getTrailerHeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorVehicleHeightET);
            }
        }
        //经营权所有人
        if (!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) {
            mTransportLicenceOwnerET.setText(this.req.getTransportLicenceOwner());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTransportLicenceOwnerET);
            }
        }
        //车牌颜色
        if (!TextUtils.isEmpty(this.req.getVehicleNoColor()) && !TextUtils.equals(this.req.getVehicleNoColor(), "0")) {
            loadVehicleNoColor();
            if (this.req.getVehicleStatus() == 3) {
                mVehicleNoColorIV.setEnabled(false);
            }
        }
        //道路运输证编号
        if (!TextUtils.isEmpty(req.getRoadTransportLicense())) {
            mRoadTransportLicenseNoET.setText(req.getRoadTransportLicense());
            if (this.req.getVehicleStatus() == 3) {
                mRoadTransportLicenseNoET.setEnabled(false);
            }
        }
        //经营权证号
        if (!TextUtils.isEmpty(req.getTransportLicenceNo())) {
            mTransportLicenseNoET.setText(req.getTransportLicenceNo());
            if (this.req.getVehicleStatus() == 3) {
                mTransportLicenseNoET.setEnabled(false);
            }
        }
        //经营范围起始日期
        if (!TextUtils.isEmpty(this.req.getRtcBeginDate())) {
            mRtcBeginDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
            if (this.req.getVehicleStatus() == 3) {
                mRtcBeginDateTV.setEnabled(false);
            }
        }
        //经营范围结束日期
        if (!TextUtils.isEmpty(this.req.getRtcEndDate())) {
            mRtcEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mRtcEndDateTV.setEnabled(false);
            }
        }
        //保险生效日期
        if (!TextUtils.isEmpty(req.getInsuranceBeginDate())) {
            mInsuranceBeginDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
            if (this.req.getVehicleStatus() == 3) {
                mInsuranceBeginDateTV.setEnabled(false);
            }
        }
        //保险结束日期
        if (!TextUtils.isEmpty(req.getInsuranceEndDate())) {
            mInsuranceEndDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mInsuranceEndDateTV.setEnabled(false);
            }
        }
        //行驶证正面
        if (TextUtils.isEmpty(XSZZM_Url) || this.req.getVehicleStatus() != 3) {
            mZCXSZZMReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mZCXSZZM_BJ_Rlt.setClickable(false);
            mZCXSZZMReuploadTV.setVisibility(View.GONE);
        }
        //行驶证反面
        if (TextUtils.isEmpty(XSZFM_Url) || this.req.getVehicleStatus() != 3) {
            mZCXSZFMReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mZCXSZFM_BJ_Rlt.setClickable(false);
            mZCXSZFMReuploadTV.setVisibility(View.GONE);
        }
        //行驶证反面反面
        if (TextUtils.isEmpty(XSZFMFM_Url) || this.req.getVehicleStatus() != 3) {
            mZCXSZFM_FMReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mZCXSZFM_FM_BJ_Rlt.setClickable(false);
            mZCXSZFM_FMReuploadTV.setVisibility(View.GONE);
        }
        //牵引车行驶证正面
        if (TextUtils.isEmpty(TRACTOR_XSZZM_Url) || this.req.getVehicleStatus() != 3) {
            mTractorXSZZMReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mTractorXSZZM_BJ_Rlt.setClickable(false);
            mTractorXSZZMReuploadTV.setVisibility(View.GONE);
        }
        //牵引车行驶证反面
        if (TextUtils.isEmpty(TRACTOR_XSZFM_Url) || this.req.getVehicleStatus() != 3) {
            mTractorXSZFMReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mTractorXSZFM_BJ_Rlt.setClickable(false);
            mTractorXSZFMReuploadTV.setVisibility(View.GONE);
        }
        //道路运输证
        if (TextUtils.isEmpty(DLYSZ_Url) || this.req.getVehicleStatus() != 3) {
            mDLYSZReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mDLYSZ_BJ_Rlt.setClickable(false);
            mDLYSZReuploadTV.setVisibility(View.GONE);
        }
        //保险
        if (TextUtils.isEmpty(BX_Url) || this.req.getVehicleStatus() != 3) {
            mBXReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mBX_BJ_Rlt.setClickable(false);
            mBXReuploadTV.setVisibility(View.GONE);
        }

        //人车合影
        if (TextUtils.isEmpty(RCHY_Url) || this.req.getVehicleStatus() != 3) {
            mRCHYReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mRCHY_BJ_Rlt.setClickable(false);
            mRCHYReuploadTV.setVisibility(View.GONE);
        }
    }


    @Override
    public void showDicListView(List<DicListInfo> list) {
        // The list must not be null, and no entry's dic key may be null, because a Java switch on
        // a null String throws NullPointerException. Unlisted keys are ignored, and a repeated key
        // calls the same handler again, in list order.
        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).getDic_key()) {
                case "CAR_TYPE_DETALL_CODE"://车辆类型
                    showVehicleTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_LENGTH"://车长
                    showVehicleLengthListView(list.get(i).getList());
                    break;
                case "VEHICLE_NO_COLOR_TYPE"://车牌颜色
                    showVehicleNoColorTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_FUEL_TYPE"://燃油类型
                    showVehicleFuelTypeListView(list.get(i).getList());
                    break;
                default:
                    break;
            }
        }
    }

}
