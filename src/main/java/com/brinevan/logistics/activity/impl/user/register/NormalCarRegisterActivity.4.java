package com.brinevan.logistics.activity.impl.user.register;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.event.RefreshCarEvent;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NormalCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {
    public LinearLayout mMainVehicleInfoLlt;

    private LinearLayout mMainVehicleInfoTipsLlt;

    private LinearLayout mZCXSZFM_TitleLlt;

    private TextView mVehicleNoTV;

    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();

    private DicValueInfo mVehicleNoColour;

    private EditText mTransportLicenceOwnerET;

    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;
    private EditText mTransportLicenseNoET;
    private EditText mRoadTransportLicenseNoET;

    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;

    private TextView mRegisterInfoTipsTV;

    private String XSZFM_Url;
    private String XSZFM_Name;

    private String TRACTOR_XSZZM_Url;
    private String TRACTOR_XSZZM_Name;
    private String TRACTOR_XSZFM_Url;
    private String TRACTOR_XSZFM_Name;
    private String DLYSZ_Url;
    private String DLYSZ_Name;
    private String BX_Url;
    private String BX_Name;


    private TextView mTractorXSZZMTipsTV;


    private TextView mZCXSZFMTipsTV;

    private RoadTransportCertificateInfo mRoadTransportCertificateInfo;
    private InsuranceInfo mInsuranceInfo;
    public LinearLayout mTractorInfoLlt;
    private LinearLayout mTractorInfoTipsLlt;
    public LinearLayout mDLYSZInfoLlt;
    private LinearLayout mDLYSZInfoTipsLlt;
    private LinearLayout mBXInfoLlt;
    private LinearLayout mBXInfoTipsLlt;
    private VehicleInfo req;
    private VehicleLicenseInfo mMainCarLicenseInfoZM;
    private VehicleLicenseInfo mTractorLicenseInfoZM;

    private EditText mTractorVehicleWidthET;
    private EditText mTractorVehicleHeightET;
    private EditText mTractorGrossMassET;
    private EditText mTractorCurbWeightET;

    private EditText mTractorMaxLoadET;


    private LinearLayout mTractorXSZZM_TitleLlt;
    private LinearLayout mTractorXSZFM_TitleLlt;
    private TextView mTractorXSZFMTipsTV;
    private LinearLayout mDLYSZ_TitleLlt;
    private TextView mDLYSZTipsTV;
    private LinearLayout mBX_TitleLlt;
    private TextView mBXTipsTV;
    private VehicleInfo ocrInfo;
    private TextView mTractorVehicleNoTV;
    private TextView mTractorVehicleLengthTV;
    private VehicleLicenseInfo mTractorLicenseInfoFM;
    private DicValueInfo mTractorVehicleLength;


    @Override
    public void showVehicleInfoView(VehicleInfo req) {
        // Rejected cases return before resetDataAndView, so what is already entered stays on
        // screen. Only the flag 1 with status 2 case also clears the front-page photo.
        if (req.getFlag() == 2) {
            ToastUtils.showShortToast("厂内车不允许通过移动端添加，请联系相关业务人员从后台添加");
            return;
        } else if (req.getFlag() == 1 && req.getVehicleStatus() == 2) {
            ToastUtils.showShortToast("审核中的车辆不可以添加，请更换车辆");
            clearZCXSZZMPhotoView();
            return;
        } else if (req.getFlag() == 4) {
            ToastUtils.showShortToast("车辆已绑定，请更换车辆");
            return;
        }
        // Clears earlier data so a new result never mixes with fields from a previous vehicle.
        resetDataAndView();
        if (req.getFlag() == 0) {
            mVehicleNoTV.setText(req.getVehicleNo());
            showMainVehicleLicenseZMView(mMainCarLicenseInfoZM);
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
            return;
        } else if (req.getFlag() == 3) {
            this.req = req;
            mVehicleNoTV.setText(req.getVehicleNo());
            showMainVehicleLicenseZMView(mMainCarLicenseInfoZM);
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
            return;
        } else if (req.getFlag() == 1) {
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
        }
        // Only flag 1 reaches these lines, because flags 0 and 3 return above. The checks against
        // 0 therefore evaluate to GONE here.
        mRegisterInfoTipsTV.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mMainVehicleInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mTractorInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mDLYSZInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mBXInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        setVehicleInfoView(req);
    }

    @Override
    public void showDicListView(List<DicListInfo> list) {
        // Keys not listed below are skipped without error. Each known key hands its own value list
        // to the matching picker.
        for (int i = 0; i < list.size(); i++) {
            String dic_key = list.get(i).getDic_key();
            switch (dic_key) {
                case "CAR_TYPE_DETALL_CODE":
                    showVehicleTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_LENGTH":
                    showVehicleLengthListView(list.get(i).getList());
                    break;
                case "VEHICLE_NO_COLOR_TYPE":
                    showVehicleNoColorTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_FUEL_TYPE":
                    showVehicleFuelTypeListView(list.get(i).getList());
                    break;
            }
        }
    }

    @Override
    public void showRoadTransportCerificateInfoView(RoadTransportCertificateInfo info) {
        // A null info means the image was accepted but nothing was read from it. The tip then says
        // "提交成功" instead of "识别成功".
        mDLYSZInfoLlt.setVisibility(View.VISIBLE);
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText(info == null ? "提交成功" : "识别成功");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) {
            return;
        }
        mRoadTransportCertificateInfo = info;

        // Fills the plate colour only if the user has not picked one yet. The loop does not break,
        // so if several entries share the value, the last one wins.
        if (mVehicleNoColour == null && !TextUtils.isEmpty(info.getVehicleColor()) && vehicleNoColorList != null) {//设置车牌颜色
            for (int i = 0; i < vehicleNoColorList.size(); i++) {
                if (TextUtils.equals(info.getVehicleColor(), vehicleNoColorList.get(i).getDicValue())) {
                    mVehicleNoColour = vehicleNoColorList.get(i);
                    setVehicleNoColorView(mVehicleNoColour);
                }
            }
        }
        // ocrInfo must already be set before this runs, since every recognised field is copied
        // into it.
        ocrInfo.setVehicleNoColor(info.getVehicleColor());
        if (TextUtils.isEmpty(info.getRoadTransportLicenseNo())) {
            mTransportLicenseNoET.setText("");
        } else {
            // The field shows only the digits, while ocrInfo keeps the raw string. For example,
            // "鲁字370100123456号" is shown as "370100123456".
            mTransportLicenseNoET.setText(info.getRoadTransportLicenseNo().replaceAll("[^0-9]", ""));
        }
        ocrInfo.setTransportLicenceNo(info.getRoadTransportLicenseNo());
        if (TextUtils.isEmpty(info.getLicenseNumber())) {
            mRoadTransportLicenseNoET.setText("");
        } else {
            mRoadTransportLicenseNoET.setText(info.getLicenseNumber().replaceAll("[^0-9]", ""));
        }
        ocrInfo.setRoadTransportLicense(info.getLicenseNumber());
        mRtcBeginDateTV.setText(!TextUtils.isEmpty(info.getRtcBeginDate()) ? info.getRtcBeginDate() : "");
        ocrInfo.setRtcBeginDate(info.getRtcBeginDate());
        mRtcEndDateTV.setText(!TextUtils.isEmpty(info.getRtcEndDate()) ? info.getRtcEndDate() : "");
        ocrInfo.setRtcEndDate(info.getRtcEndDate());
        // An empty owner leaves the text field as it is but sets ocrInfo's value to null.
        if (!TextUtils.isEmpty(info.getOwnerName())) {
            mTransportLicenceOwnerET.setText(info.getOwnerName());
            ocrInfo.setTransportLicenceOwner(info.getOwnerName());
        } else {
            ocrInfo.setTransportLicenceOwner(null);
        }
    }

    @Override
    public void showRoadTransportInsuranceInfoView(InsuranceInfo info) {
        mBXInfoLlt.setVisibility(View.VISIBLE);
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        // Unlike the other recognisers, this tip says "提交成功" even when info is present.
        mBXTipsTV.setText("提交成功");
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) {
            return;
        }
        mInsuranceInfo = info;
        if (!TextUtils.isEmpty(info.getInsuranceBeginDate())) {
            // Turns the X年Y月Z日 form into X-Y-Z. The view is filled only when empty, so a date the
            // user already chose is kept, but ocrInfo always takes the recognised value.
            String temp = info.getInsuranceBeginDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            if (TextUtils.isEmpty(mInsuranceBeginDateTV.getText().toString())) {
                mInsuranceBeginDateTV.setText(temp);
            }
            ocrInfo.setInsuranceBeginDate(temp);
        } else {
            ocrInfo.setInsuranceBeginDate(null);
        }
        if (!TextUtils.isEmpty(info.getInsuranceEndDate())) {
            String temp = info.getInsuranceEndDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            if (TextUtils.isEmpty(mInsuranceEndDateTV.getText().toString())) {
                mInsuranceEndDateTV.setText(temp);
            }
            ocrInfo.setInsuranceEndDate(temp);
        } else {
            ocrInfo.setInsuranceEndDate(null);
        }
    }

    @Override
    public void registerVehicleSuccess() {
        ToastUtils.showShortToast("提交成功");
        trackCommit();
        // The event is sticky so that a subscriber registering after this screen closes still
        // receives the refresh.
        EventBus.getDefault().postSticky(new RefreshCarEvent());
        finish();
    }

    @Override
    public void bindVehicleSuccess() {
        ToastUtils.showShortToast("提交成功");
        trackCommit();
        EventBus.getDefault().postSticky(new RefreshCarEvent());
        finish();
    }

    @Override
    public void showVehicleLicenseViewFail(boolean isScreen) {
        // isScreen selects the front page, whose photo view is cleared. Otherwise the back page is
        // marked as failed.
        if (isScreen) {
            clearZCXSZZMPhotoView();
        } else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText("请上传清晰行驶证副页");
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.red_F53733));
            // Url and name are nulled together, so the rejected image no longer counts as the
            // uploaded one.
            XSZFM_Url = null;
            XSZFM_Name = null;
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
    public void showVehicleTrailerLicenseBackInfoViewFail() {
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText("请上传清晰挂车行驶证副页");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZFMTipsTV.getResources().getColor(R.color.red_F53733));

        TRACTOR_XSZFM_Url = null;
        TRACTOR_XSZFM_Name = null;
    }

    @Override
    public void showRoadTransportCerificateInfoViewFail() {
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText("请上传清晰道路运输证");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.red_F53733));

        DLYSZ_Url = null;
        DLYSZ_Name = null;
    }

    @Override
    public void showRoadTransportInsuranceInfoViewFail() {
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        mBXTipsTV.setText("请上传清晰保险照片");
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.red_F53733));

        BX_Url = null;
        BX_Name = null;
    }

    @Override
    public void registerVehicleFail(int occur, String Str) {
        // occur selects the field to scroll to, and Str is the message for it.
        scrollToView(occur, Str);
    }

    @Override
    public void bindVehicleFail(int occur, String Str) {
        scrollToView(occur, Str);
    }

    @Override
    public void showVehicleTrailerLicenseInfoView(VehicleLicenseInfo info) {
        mTractorInfoLlt.setVisibility(View.VISIBLE);
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText(info == null ? "提交成功" : "识别成功");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));

        if (info == null) {
            return;
        }
        mTractorLicenseInfoZM = info;

        // With no plate read, the method returns after the toast, so ocrInfo keeps any earlier
        // trailer number.
        if (TextUtils.isEmpty(info.getVehicleNo())) {
            ToastUtils.showShortToast("未识别到挂车车牌，请重新上传");
            return;
        } else {
            mTractorVehicleNoTV.setText(info.getVehicleNo());
            ocrInfo.setTrailerNo(info.getVehicleNo());
        }

    }

    @Override
    public void showVehicleTrailerLicenseBackInfoView(VehicleLicenseInfo info) {
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText(info == null ? "提交成功" : "识别成功");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) {
            return;
        }
        mTractorLicenseInfoFM = info;

        // Exact double comparison: a length of 13.0 matches the dictionary value "13". Each
        // dictionary value must parse as a number, or Double.valueOf throws NumberFormatException.
        // A length of 0 or less skips the match entirely.
        if (info.getVehicleLength() > 0 && vehicleLengthList != null) {//设置车长
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                if (info.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue())) {
                    mTractorVehicleLength = vehicleLengthList.get(i);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                    ocrInfo.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
                }
            }
        }
        // These fields are filled with no emptiness check, because the recognised height and width
        // are numbers, not strings.
        mTractorVehicleHeightET.setText(info.getVehicleHeight() + "");
        mTractorVehicleWidthET.setText(info.getVehicleWidth() + "");
        ocrInfo.setTrailerHeight(new BigDecimal(info.getVehicleHeight()));
        ocrInfo.setTrailerWidth(new BigDecimal(info.getVehicleWidth()));

        // A non-empty mass string must be a plain decimal, or BigDecimal throws
        // NumberFormatException. An empty one sets the ocrInfo value to null. The same rule
        // applies to curb weight and approved load below.
        mTractorGrossMassET.setText(info.getTotalMass());
        if (!TextUtils.isEmpty(info.getTotalMass())) {
            ocrInfo.setTrailerGrossMass(new BigDecimal(info.getTotalMass()));
        } else {
            ocrInfo.setTrailerGrossMass(null);
        }

        mTractorCurbWeightET.setText(info.getCurbWeight());
        if (!TextUtils.isEmpty(info.getCurbWeight())) {
            ocrInfo.setTrailerCurbWeight(new BigDecimal(info.getCurbWeight()));
        } else {
            ocrInfo.setTrailerCurbWeight(null);
        }

        mTractorMaxLoadET.setText(info.getApprovedLoadMass());
        if (!TextUtils.isEmpty(info.getApprovedLoadMass())) {
            ocrInfo.setTrailerMaxLoad(new BigDecimal(info.getApprovedLoadMass()));
        } else {
            ocrInfo.setTrailerMaxLoad(null);
        }
    }
    /**
     * msg is not used. The dialog always shows with empty text and does nothing when customDialog
     * is null.
     */
    @Override
    public void showProgressDialog(String msg) {
        if (customDialog != null) {
            customDialog.setText("");
            customDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }
}
