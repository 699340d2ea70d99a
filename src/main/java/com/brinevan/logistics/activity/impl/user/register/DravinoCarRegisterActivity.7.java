package com.brinevan.logistics.activity.impl.user.register;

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
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.event.RefreshCarEvent;
import com.brinevan.logistics.util.ToastUtils;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Vehicle registration screen: fills the form and ocrInfo from road transport certificate and
 * insurance recognition results, and marks each upload as passed or failed.
 */
public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {

    private EditText mTransportLicenseNoET;
    private EditText mRoadTransportLicenseNoET;
    private EditText mTransportLicenceOwnerET;
    private TextView mVehicleNoColorTV;
    private LinearLayout mDLYSZInfoLlt;
    private LinearLayout mBXInfoLlt;
    private RoadTransportCertificateInfo mRoadTransportCertificateInfo;
    private InsuranceInfo mInsuranceInfo;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;
    private LinearLayout mDLYSZ_TitleLlt;
    private LinearLayout mBX_TitleLlt;
    private TextView mDLYSZTipsTV;
    private TextView mBXTipsTV;
    private LinearLayout mTractorXSZFM_TitleLlt;
    private TextView mTractorXSZFMTipsTV;
    private String BX_Url;
    private String BX_Name;
    private String DLYSZ_Url;
    private String DLYSZ_Name;
    private String TRACTOR_XSZFM_Url;
    private String TRACTOR_XSZFM_Name;

    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();
    private DicValueInfo mVehicleNoColour;
    private VehicleInfo ocrInfo;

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
    public void showRoadTransportCerificateInfoView(RoadTransportCertificateInfo mRoadTransportCertificateInfo) {
        mDLYSZInfoLlt.setVisibility(View.VISIBLE);
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        // A null result means the image was stored but nothing was read. The tip then says
        // submitted rather than recognized, and no field is changed.
        mDLYSZTipsTV.setText(mRoadTransportCertificateInfo==null ? "提交成功" :"识别成功");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.green_44D7B6));
        if(mRoadTransportCertificateInfo==null)return;
        this.mRoadTransportCertificateInfo = mRoadTransportCertificateInfo;

        // There is no break, so the last list entry whose dicValue matches wins. With no match,
        // the shown colour and mVehicleNoColour keep their earlier values.
        if (!TextUtils.isEmpty(mRoadTransportCertificateInfo.getVehicleColor())&&tempVehicleNoColorList!=null) {
            for (int i = 0; i < tempVehicleNoColorList.size(); i++) {
                if (TextUtils.equals(mRoadTransportCertificateInfo.getVehicleColor(),tempVehicleNoColorList.get(i).getDicValue())) {
                    mVehicleNoColour = tempVehicleNoColorList.get(i);
                    mVehicleNoColorTV.setText(mVehicleNoColour.getValueLabel());
                }
            }
        }
        // ocrInfo takes the raw values, null or empty included. The text fields get "" instead.
        ocrInfo.setVehicleNoColor(mRoadTransportCertificateInfo.getVehicleColor());
        mTransportLicenseNoET.setText(!TextUtils.isEmpty(mRoadTransportCertificateInfo.getRoadTransportLicenseNo())?mRoadTransportCertificateInfo.getRoadTransportLicenseNo():"");
        ocrInfo.setTransportLicenceNo(mRoadTransportCertificateInfo.getRoadTransportLicenseNo());
        mRoadTransportLicenseNoET.setText(!TextUtils.isEmpty(mRoadTransportCertificateInfo.getLicenseNumber())?mRoadTransportCertificateInfo.getLicenseNumber():"");
        ocrInfo.setRoadTransportLicense(mRoadTransportCertificateInfo.getLicenseNumber());
        mRtcBeginDateTV.setText(!TextUtils.isEmpty(mRoadTransportCertificateInfo.getRtcBeginDate())?mRoadTransportCertificateInfo.getRtcBeginDate():"");
        ocrInfo.setRtcBeginDate(mRoadTransportCertificateInfo.getRtcBeginDate());
        mRtcEndDateTV.setText(!TextUtils.isEmpty(mRoadTransportCertificateInfo.getRtcEndDate())?mRoadTransportCertificateInfo.getRtcEndDate():"");
        ocrInfo.setRtcEndDate(mRoadTransportCertificateInfo.getRtcEndDate());
        // Without an owner name, the owner field keeps its current text but ocrInfo's owner is
        // cleared.
        if (!TextUtils.isEmpty(mRoadTransportCertificateInfo.getOwnerName())) {
            mTransportLicenceOwnerET.setText(mRoadTransportCertificateInfo.getOwnerName());
            ocrInfo.setTransportLicenceOwner(mRoadTransportCertificateInfo.getOwnerName());
        }else {
            ocrInfo.setTransportLicenceOwner(null);
        }
    }

    @Override
    public void showRoadTransportCerificateInfoViewFail() {
        // Clearing the URL and name drops the rejected image. Fields read from an earlier upload
        // stay filled.
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText("请上传清晰道路运输证");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.red_F53733));
        DLYSZ_Url = null;
        DLYSZ_Name = null;
    }

    @Override
    public void showRoadTransportInsuranceInfoView(InsuranceInfo mInsuranceInfo) {
        mBXInfoLlt.setVisibility(View.VISIBLE);
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        // The tip is always "submitted" here, even when no data came back.
        mBXTipsTV.setText("提交成功");
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.green_44D7B6));
        if(mInsuranceInfo==null)return;
        this.mInsuranceInfo = mInsuranceInfo;
        if (!TextUtils.isEmpty(mInsuranceInfo.getInsuranceBeginDate())) {
            // "Y年M月D日" becomes "Y-M-D". No zero padding is added. The replaceAll patterns hold no
            // regex metacharacters.
            String mInsuranceBeginDateStr = mInsuranceInfo.getInsuranceBeginDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            // The label is filled only when empty, so a date already on screen stays. ocrInfo
            // still takes the recognized date, so the two can differ.
            if (TextUtils.isEmpty(mInsuranceBeginDateTV.getText().toString())) {
                mInsuranceBeginDateTV.setText(mInsuranceBeginDateStr);
            }
            ocrInfo.setInsuranceBeginDate(mInsuranceBeginDateStr);
        }else {
            ocrInfo.setInsuranceBeginDate(null);
        }
        if (!TextUtils.isEmpty(mInsuranceInfo.getInsuranceEndDate())) {
            String mInsuranceEndDateStr = mInsuranceInfo.getInsuranceEndDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            if (TextUtils.isEmpty(mInsuranceEndDateTV.getText().toString())) {
                mInsuranceEndDateTV.setText(mInsuranceEndDateStr);
            }
            ocrInfo.setInsuranceEndDate(mInsuranceEndDateStr);
        }else {
            ocrInfo.setInsuranceEndDate(null);
        }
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
    public void registerVehicleSuccess() {
        ToastUtils.showShortToast("提交成功");
        trackCommit();
        // A sticky post lets a subscriber that registers after this activity finishes still get
        // the refresh.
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
    public void onFail(String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    public void showProgressDialog(String msg) {
        // The msg argument is ignored and the dialog always shows blank text.
        customDialog.setText("");
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }
}
