package com.brinevan.logistics.fragment.impl.register_info;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.business_logic.user.register.Logic_Register_Step_Two_Normal;
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepTwoFragmentPresenter;
import com.brinevan.logistics.ui.CustomImageView;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * Vehicle information step of the registration guide flow (general business).
 */
public class StepTwoNormalFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {

    public static final String TAG = "==track==引导页-引导流程-车辆信息-一般业务";

    private EditText mApproveLoadWeightET;
    private EditText mLicenseIssuingAuthorityET;
    private EditText mVehicleOwnerET;
    private EditText mCurbWeightET;
    private EditText mVehicleDentificationNoET;
    private EditText mTransportLicenceOwnerET;
    private EditText mRoadTransportLicenseNoET;
    private EditText mTransportLicenseNoET;
    private EditText mQuasiTractionMassET;
    private EditText mMainVehicleGrossMassET;
    private EditText mTractorCurbWeightET;
    private EditText mTractorGrossMassET;
    private EditText mTractorMaxLoadET;
    private EditText mVehicleWidthET;
    private EditText mVehicleHeightET;
    private EditText mTractorVehicleHeightET;
    private EditText mRechargeMileageET;
    private EditText mTractorVehicleWidthET;

    private TextView mCurbWeightTitle;
    private TextView mVehicleLicenseIssueDateTV;
    private TextView mTractorVehicleNoTV;
    private TextView mRetirementDateTitle;
    private TextView mLicenseRegisterTitle;
    private TextView mVehicleLicenseRegisterDateTV;
    private TextView mVehicleUseTitle;
    private TextView mLicenseGetTitle;
    private TextView mNatureUseTV;
    private TextView mTransportOwnerTitle;
    private TextView mGrossMassTitle;
    private TextView mVehicleRetirementDateTV;
    private TextView mRegisterInfoTipsTV;
    private TextView mTransportPermitTitle;
    private TextView mMileageTitle;
    private TextView mTransportNumTitle;
    private TextView mVehilceTypeTitle;
    private TextView mVehicleInspectionEndDateTV;
    private TextView mTractorHDZWeightTitle;
    private TextView mVehicleNoTV;
    private TextView mVehicleNoTitle;
    private TextView mVehicleOwnerTitle;
    private TextView mInspectionEndTitle;
    private TextView mFlueTypeTitle;
    private TextView mFuelTypeTV;
    private TextView mEndDateTitle;
    private TextView mBeginDateTitle;
    private TextView mZCXSZFM_FMTipsTV;
    private TextView mZCXSZFM_FMReuploadTV;
    private TextView mZCXSZZMReuploadTV;
    private TextView mZCXSZFMReuploadTV;
    private TextView mZCXSZZMTipsTV;
    private TextView mZCXSZFMTipsTV;
    private TextView mRCHEPICTitle;
    private TextView mRCHYTipsTV;
    private TextView mVehicleNoColorTV;
    private TextView mVehicleNoColorTitle;
    private TextView mVehicleLengthTV;
    private TextView mVehicleTypeTV;
    private TextView mTractorVehicleLengthTV;
    private TextView mXSZFMFMTitle;
    private TextView mXSZZMTitle;
    private TextView mXSZFMTitle;
    private TextView mVehicleLengthTitle;
    private TextView mVehicleWidthTitle;
    private TextView mVehicleHeightTitle;
    private TextView mTractorVehicleHeightTitle;
    private TextView mTractorTotalWeightTitle;
    private TextView mTractorZBWeightTitle;
    private TextView mTractorXSZFMTitle;
    private TextView mTractorXSZZMTitle;
    private TextView mTractorVehicleTitle;
    private TextView mTractorVehicleLengthTitle;
    private TextView mTractorVehicleWidthTitle;
    private TextView mRCHYReuploadTV;
    private TextView mBXReuploadTV;
    private TextView mVehicleIndentifyTitle;
    private TextView mTractorXSZZMTipsTV;
    private TextView mTractorXSZFMTipsTV;
    private TextView mDLYSZReuploadTV;
    private TextView mDLYSZTitle;
    private TextView mDLYSZTipsTV;
    private TextView mApproveLoadTitle;
    private TextView mTractorXSZZMReuploadTV;
    private TextView mVehicleAuthorityTitle;
    private TextView mBXPICTitle;
    private TextView mTractorXSZFMReuploadTV;
    private TextView mBXTipsTV;
    private TextView mQuasitractionmassTitle;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;


    private NestedScrollView mScrollView;
    private RelativeLayout mZCXSZFM_BJ_Rlt;
    private RelativeLayout mZCXSZFM_FM_BJ_Rlt;
    private RelativeLayout mDLYSZ_BJ_Rlt;
    private RelativeLayout mRCHY_BJ_Rlt;
    private RelativeLayout mBX_BJ_Rlt;
    private RelativeLayout mTractorXSZZM_BJ_Rlt;
    private RelativeLayout mTractorXSZFM_BJ_Rlt;
    private LinearLayout mZCXSZFM_TitleLlt;
    private LinearLayout mZCXSZFM_FM_TitleLlt;
    private LinearLayout mZCXSZFM_FMImageLlt;
    private LinearLayout mDLYSZ_TitleLlt;
    private LinearLayout mDLYSZInfoTipsLlt;
    private LinearLayout mDLYSZInfoLlt;
    private LinearLayout mDLYSZImageLlt;
    private LinearLayout mZCXSZZM_TitleLlt;
    private LinearLayout mZCXSZZMImageLlt;
    private LinearLayout mZCXSZFMImageLlt;
    private LinearLayout mRCHY_TitleLlt;
    private LinearLayout mRCHYImageLlt;
    private LinearLayout mBX_TitleLlt;
    private LinearLayout mBXInfoLlt;
    private LinearLayout mBXImageLlt;
    private LinearLayout mTractorXSZZM_TitleLlt;
    private LinearLayout mTractorXSZZMImageLlt;
    private LinearLayout mTractorXSZFM_TitleLlt;
    private LinearLayout mTractorXSZFMImageLlt;
    private LinearLayout mMainVehicleInfoLlt;
    private LinearLayout mMainVehicleInfoTipsLlt;
    private LinearLayout mBXInfoTipsLlt;
    private LinearLayout mTractorInfoLlt;
    private LinearLayout mTractorInfoTipsLlt;
    private LinearLayout mTractorLlt;
    private LinearLayout mRechargeMileageLlt;
    private LinearLayout mVehicleHeightLlt;
    private LinearLayout mVehicleWidthLlt;
    private LinearLayout mVehicleLengthLlt;
    private LinearLayout mApproveLoadWeightLlt;
    private LinearLayout mQuasiTractionMassLlt;
    private LinearLayout mMainVehicleGrossMassLlt;

    private CustomImageView mZCXSZFMIV;
    private CustomImageView mZCXSZFM_FMIV;
    private CustomImageView mZCXSZZMIV;
    private CustomImageView mDLYSZIV;
    private CustomImageView mRCHYIV;
    private CustomImageView mBXIV;

    private CustomImageView mTractorXSZZMIV;
    private CustomImageView mTractorXSZFMIV;

    private Button mCommitBtn;

    private ImageView mVehicleNoColorIV;

    private Logic_Register_Step_Two_Normal logicRegisterStepTwoNormal;
    private IStepTwoFragmentPresenter presenter;

    private View view;

    private DicValueInfo mVehicleType;
    private DicValueInfo mVehicleNoColour;
    private DicValueInfo mNewEnergyDV;
    private DicValueInfo mVehicleLength;
    private DicValueInfo mTractorVehicleLength;

    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();

    /**
     * Each Url/Name pair stays null until a photo of that type arrives through
     * takePhotoDialogCallBack, and a later photo of the same type overwrites it.
     */
    private String XSZZM_Url;
    private String XSZZM_Name;

    private String TRACTOR_XSZZM_Url;
    private String TRACTOR_XSZZM_Name;

    private String TRACTOR_XSZFM_Url;
    private String TRACTOR_XSZFM_Name;

    private String XSZFM_Url;
    private String XSZFM_Name;

    private String XSZFMFM_Url;
    private String XSZFMFM_Name;

    private String DLYSZ_Url;
    private String DLYSZ_Name;

    private String BX_Url;
    private String BX_Name;

    private String RCHY_Url;
    private String RCHY_Name;

    public TakePhotoDialog takePhotoDialog;

    private VehicleLicenseInfo mTractorLicenseInfoZM;
    private VehicleLicenseInfo mTractorLicenseInfoFM;
    private RoadTransportCertificateInfo mRoadTransportCertificateInfo;

    private VehicleLicenseInfo mMainCarLicenseInfoZM;
    private VehicleLicenseInfo mMainCarLicenseInfoFM;
    private InsuranceInfo mInsuranceInfo;

    private TextView mInsuranceEndTitle;
    private TextView mInsuranceBeginTitle;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;

    private DicValueInfo mOilType;

    private SelectOptionDialog selectOptionDialog;

    private String selectType="";
    private DateTimeWheelDialog dateDialog;
    private int dateTimeMode=0;

    /**
     * Only "0" and "1" are ever written, by the vehicle type watcher. It picks which gross-mass
     * field is sent with the road transport certificate image.
     */
    private String isTow="0";

    private int black;
    private int red;

    private VehicleInfo req;
    private VehicleInfo ocrInfo;

    /**
     * Receives each image taken through takePhotoDialog. Every case stores the file name and
     * address for its own document, then updates that document's preview.
     */
    private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {
        @Override
        public void onFail() {

        }

        @Override
        public void resultImage(String imageName, String imageAddress) {

            // The branch is chosen by the dialog's photo type at the moment the result arrives,
            // not by the image name or address.
            switch (takePhotoDialog.getPhotoType()) {
                case XSZZM:
                    XSZZM_Url = imageAddress;
                    XSZZM_Name = imageName;
                    // The preview and the presenter call run through runOnUiThread, so the views
                    // are touched on the main thread whichever thread delivers the result.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(XSZZM_Url).into(mZCXSZZMIV);
                            mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
                            // This call and the XSZFM one share a method. Only the flag differs:
                            // true here, false for XSZFM.
                            presenter.getVehicleLicenseInfoCheckVehicleNo(XSZZM_Url,true);
                        }
                    });
                    break;
                case TRACTOR_XSZZM:
                    TRACTOR_XSZZM_Url = imageAddress;
                    TRACTOR_XSZZM_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
                            mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
                            // Each side of the tractor image goes to its own presenter method:
                            // getVehicleTrailerInfo for TRACTOR_XSZZM, getVehicleTrailerBackInfo
                            // for TRACTOR_XSZFM.
                            presenter.getVehicleTrailerInfo(TRACTOR_XSZZM_Url);

                        }
                    });
                    break;
                case TRACTOR_XSZFM:
                    TRACTOR_XSZFM_Url = imageAddress;
                    TRACTOR_XSZFM_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
                            mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
                            presenter.getVehicleTrailerBackInfo(TRACTOR_XSZFM_Url);
                        }
                    });
                    break;
                case XSZFM:
                    XSZFM_Url = imageAddress;
                    XSZFM_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(XSZFM_Url).into(mZCXSZFMIV);
                            mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
                            // Same request as the XSZZM case, but with the flag set to false.
                            presenter.getVehicleLicenseInfoCheckVehicleNo(XSZFM_Url,false);

                        }
                    });
                    break;
                case XSZFM_FM:
                    XSZFMFM_Url = imageAddress;
                    XSZFMFM_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(XSZFMFM_Url).into(mZCXSZFM_FMIV);
                            mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
                            // No presenter request is made for this image. It is marked as
                            // submitted locally by hiding the title row and showing the green tip
                            // text.
                            mZCXSZFM_FM_TitleLlt.setVisibility(View.GONE);
                            mZCXSZFM_FMTipsTV.setVisibility(View.VISIBLE);
                            mZCXSZFM_FMTipsTV.setTextColor(mZCXSZFM_FMTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mZCXSZFM_FMTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case DLYSZ:
                    DLYSZ_Url = imageAddress;
                    DLYSZ_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(DLYSZ_Url).into(mDLYSZIV);
                            mDLYSZImageLlt.setVisibility(View.VISIBLE);

                            // The info block appears as soon as the image is picked, before the
                            // presenter returns any result.
                            mDLYSZInfoLlt.setVisibility(View.VISIBLE);

                            // With isTow "0" the main-vehicle gross mass is sent, otherwise the
                            // tractor gross mass. The value is the trimmed field text and may be
                            // empty if the user has not filled it in.
                            presenter.roadTransportCertificate(DLYSZ_Url,TextUtils.equals(isTow,"0")?mMainVehicleGrossMassET.getText().toString().trim():mTractorGrossMassET.getText().toString().trim());
                        }
                    });
                    break;
                case DriverAndVehicle:
                    RCHY_Url = imageAddress;
                    RCHY_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(RCHY_Url).into(mRCHYIV);
                            mRCHYImageLlt.setVisibility(View.VISIBLE);
                            // Like XSZFM_FM, this image only gets the local submitted state. No
                            // presenter request is made.
                            mRCHY_TitleLlt.setVisibility(View.GONE);
                            mRCHYTipsTV.setVisibility(View.VISIBLE);
                            mRCHYTipsTV.setTextColor(mRCHYTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mRCHYTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case VehicleInsure:
                    BX_Url = imageAddress;
                    BX_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(BX_Url).into(mBXIV);
                            mBXImageLlt.setVisibility(View.VISIBLE);

                            // The issue date is taken from whatever the date TextView shows right
                            // now, so it is empty if no date has been chosen yet.
                            presenter.getChineseDistinguish(BX_Url,mVehicleLicenseIssueDateTV.getText().toString());

                        }
                    });
                    break;
                // Photo types not listed here are ignored. No URL or name is stored for them.
                default:
                    break;
            }
        }
    };

    private String enterPageMark = null;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_step_two_normal, null);
        initView(view);
        initData();
        return view;
    }

    /**
     * 车辆种类选择 监听
     */
    private TextWatcher vehicleTypeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String vehicleSteps = s.toString();
            // indexOf(...) > 0 matches a keyword only after the first character. Text that begins
            // with either keyword, and has no later match, takes the else branch. A match switches
            // the form to towing: isTow becomes "1", the tractor section and quasi-traction mass
            // row show, and the main-vehicle gross mass, approved load and length/width/height
            // rows are hidden.
            if (vehicleSteps.indexOf("牵引") > 0 || vehicleSteps.indexOf("挂") > 0) {
                mTractorLlt.setVisibility(View.VISIBLE);
                isTow="1";
                mMainVehicleGrossMassLlt.setVisibility(View.GONE);
                mApproveLoadWeightLlt.setVisibility(View.GONE);
                mQuasiTractionMassLlt.setVisibility(View.VISIBLE);
                mVehicleLengthLlt.setVisibility(View.GONE);
                mVehicleWidthLlt.setVisibility(View.GONE);
                mVehicleHeightLlt.setVisibility(View.GONE);

            } else {
                mTractorLlt.setVisibility(View.GONE);
                isTow="0";
                mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
                mQuasiTractionMassLlt.setVisibility(View.GONE);
                mVehicleLengthLlt.setVisibility(View.VISIBLE);
                mVehicleWidthLlt.setVisibility(View.VISIBLE);
                mVehicleHeightLlt.setVisibility(View.VISIBLE);
            }
        }
    };

}
