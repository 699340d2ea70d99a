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
import com.brinevan.logistics.event.user.RegisterInfoEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.util.ToastUtils;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StepTwoDravinoFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {
    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();
    private TextView mDLYSZTipsTV, mBXTipsTV, mVehicleNoColorTV, mRtcBeginDateTV, mRtcEndDateTV, mInsuranceBeginDateTV, mInsuranceEndDateTV;
    private LinearLayout mDLYSZ_TitleLlt, mBX_TitleLlt, mDLYSZInfoLlt, mBXInfoLlt;
    private EditText mTransportLicenceOwnerET, mTransportLicenseNoET, mRoadTransportLicenseNoET;
    private DicValueInfo mVehicleNoColour;
    private RoadTransportCertificateInfo mRoadTransportCertificateInfo;
    private InsuranceInfo mInsuranceInfo;
    private String DLYSZ_Url, DLYSZ_Name, BX_Url, BX_Name;
    private VehicleInfo ocrInfo;

    @Override
    public void bindVehicleSuccess() {
        ToastUtils.showShortToast("提交成功");
        track();
        EventBus.getDefault().post(new RegisterInfoEvent(RegisterInfoEvent.Event.StepFinish));
    }

    @Override
    public void registerVehicleSuccess() {
        ToastUtils.showShortToast("提交成功");
        track();
        EventBus.getDefault().post(new RegisterInfoEvent(RegisterInfoEvent.Event.StepFinish));
    }

    @Override
    public void showRoadTransportCerificateInfoView(RoadTransportCertificateInfo info) {
        mDLYSZInfoLlt.setVisibility(View.VISIBLE);
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        // A null result leaves the fields and ocrInfo as they were and only marks the upload as
        // submitted; a non-null result is shown as recognized.
        mDLYSZTipsTV.setText(info == null ? "提交成功" : "识别成功");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) {
            return;
        }
        mRoadTransportCertificateInfo = info;
        if (!TextUtils.isEmpty(info.getVehicleColor()) && tempVehicleNoColorList != null) {
            // There is no break, so if several dictionary entries share the same dicValue, the
            // last one wins. If none matches, mVehicleNoColour keeps its previous value.
            for (int i = 0; i < tempVehicleNoColorList.size(); i++) {
                if (TextUtils.equals(info.getVehicleColor(), tempVehicleNoColorList.get(i).getDicValue())) {
                    mVehicleNoColour = tempVehicleNoColorList.get(i);
                    mVehicleNoColorTV.setText(mVehicleNoColour.getValueLabel());
                }
            }
        }
        // ocrInfo must already be set before this callback runs. It receives the raw recognized
        // colour even when no dictionary entry matched.
        ocrInfo.setVehicleNoColor(info.getVehicleColor());
        // Empty recognized values clear the visible field, but ocrInfo still stores the raw value,
        // which may be null or empty.
        mTransportLicenseNoET.setText(!TextUtils.isEmpty(info.getRoadTransportLicenseNo()) ? info.getRoadTransportLicenseNo() : "");
        ocrInfo.setTransportLicenceNo(info.getRoadTransportLicenseNo());
        mRoadTransportLicenseNoET.setText(!TextUtils.isEmpty(info.getLicenseNumber()) ? info.getLicenseNumber() : "");
        ocrInfo.setRoadTransportLicense(info.getLicenseNumber());
        mRtcBeginDateTV.setText(!TextUtils.isEmpty(info.getRtcBeginDate()) ? info.getRtcBeginDate() : "");
        ocrInfo.setRtcBeginDate(info.getRtcBeginDate());
        mRtcEndDateTV.setText(!TextUtils.isEmpty(info.getRtcEndDate()) ? info.getRtcEndDate() : "");
        ocrInfo.setRtcEndDate(info.getRtcEndDate());
        // An empty owner leaves the edit text untouched but nulls ocrInfo's owner, so the screen
        // and ocrInfo can differ.
        if (!TextUtils.isEmpty(info.getOwnerName())) {
            mTransportLicenceOwnerET.setText(info.getOwnerName());
            ocrInfo.setTransportLicenceOwner(info.getOwnerName());
        } else {
            ocrInfo.setTransportLicenceOwner(null);
        }
    }

    @Override
    public void showRoadTransportCerificateInfoViewFail() {
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText("请上传清晰道路运输证");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.red_F53733));
        // The stored url and name are dropped, so no certificate image stays attached after a
        // failed recognition.
        DLYSZ_Url = null;
        DLYSZ_Name = null;
    }

    @Override
    public void showRoadTransportInsuranceInfoView(InsuranceInfo info) {
        mBXInfoLlt.setVisibility(View.VISIBLE);
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        // Unlike the certificate tip, this text is the same whether or not a result came back.
        mBXTipsTV.setText("提交成功");
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) {
            return;
        }
        mInsuranceInfo = info;
        if (!TextUtils.isEmpty(info.getInsuranceBeginDate())) {
            // This turns the 年/月/日 form into dashes, so Y年M月D日 becomes Y-M-D, with no zero padding
            // added.
            String insuranceBeginDate = info.getInsuranceBeginDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            // A date already on screen is never overwritten, yet ocrInfo always takes the
            // recognized date.
            if (TextUtils.isEmpty(mInsuranceBeginDateTV.getText().toString())) {
                mInsuranceBeginDateTV.setText(insuranceBeginDate);
            }
            ocrInfo.setInsuranceBeginDate(insuranceBeginDate);
        } else {
            ocrInfo.setInsuranceBeginDate(null);
        }

        if (!TextUtils.isEmpty(info.getInsuranceEndDate())) {
            String insuranceEndDate = info.getInsuranceEndDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            if (TextUtils.isEmpty(mInsuranceEndDateTV.getText().toString())) {
                mInsuranceEndDateTV.setText(insuranceEndDate);
            }
            ocrInfo.setInsuranceEndDate(insuranceEndDate);
        } else {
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
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
