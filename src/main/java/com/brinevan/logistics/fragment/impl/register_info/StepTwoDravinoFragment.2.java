package com.brinevan.logistics.fragment.impl.register_info;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepTwoFragmentPresenter;
import com.brinevan.logistics.ui.CustomImageView;

/**
 * 类描述: 车辆信息——包钢车辆信息 UI界面<br/>
 * 普通车辆信息类型（０），挂车（１）
 */

public class StepTwoDravinoFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView{

    private View view;
    private TextView mVehicleLicenseIssueDateTV;

    private CustomImageView mZCXSZZMIV;
    private LinearLayout mZCXSZZMImageLlt;
    /**
     * Each document keeps a Url and a Name, both written only by resultImage. They are null until
     * that photo type has returned a result.
     */
    private String XSZZM_Url;
    private String XSZZM_Name;

    private CustomImageView mZCXSZFMIV;
    private LinearLayout mZCXSZFMImageLlt;
    private String XSZFM_Url;
    private String XSZFM_Name;

    private CustomImageView mZCXSZFM_FMIV;
    private LinearLayout mZCXSZFM_FMImageLlt;
    private LinearLayout mZCXSZFM_FM_TitleLlt;
    private TextView mZCXSZFM_FMTipsTV;
    private String XSZFMFM_Url;
    private String XSZFMFM_Name;

    private LinearLayout mTractorLlt;

    private CustomImageView mTractorXSZZMIV;
    private LinearLayout mTractorXSZZMImageLlt;
    private String TRACTOR_XSZZM_Url;
    private String TRACTOR_XSZZM_Name;

    private CustomImageView mTractorXSZFMIV;
    private LinearLayout mTractorXSZFMImageLlt;
    private String TRACTOR_XSZFM_Url;
    private String TRACTOR_XSZFM_Name;

    private CustomImageView mDLYSZIV;
    private LinearLayout mDLYSZImageLlt;
    private LinearLayout mDLYSZInfoLlt;
    private String DLYSZ_Url;
    private String DLYSZ_Name;

    private LinearLayout mDLYSZ_JYXK_TitleLlt;
    private TextView mDLYSZ_JYXKTipsTV;
    private CustomImageView mDLYSZ_JYXKIV;
    private LinearLayout mDLYSZ_JYXKImageLlt;
    private String JYXKZ_Url;
    private String JYXKZ_Name;

    private LinearLayout mBXImageLlt;
    private CustomImageView mBXIV;
    private String BX_Url;
    private String BX_Name;

    private LinearLayout mVehicleHead_TitleLlt;
    private TextView mVehicleHeadTipsTV;
    private CustomImageView mVehicleHeadIV;
    private LinearLayout mVehicleHeadImageLlt;
    private String CT_Url;
    private String CT_Name;

    private LinearLayout mVehicleBody_TitleLlt;
    private TextView mVehicleBodyTipsTV;
    private CustomImageView mVehicleBodyIV;
    private LinearLayout mVehicleBodyImageLlt;
    private String CS_Url;
    private String CS_Name;

    private LinearLayout mVehicleFoot_TitleLlt;
    private TextView mVehicleFootTipsTV;
    private CustomImageView mVehicleFootIV;
    private LinearLayout mVehicleFootImageLlt;
    private String CW_Url;
    private String CW_Name;

    private LinearLayout mRCHY_TitleLlt;
    private TextView mRCHYTipsTV;
    private CustomImageView mRCHYIV;
    private LinearLayout mRCHYImageLlt;
    private String RCHY_Url;
    private String RCHY_Name;

    private LinearLayout mPFBZYJ_TitleLlt;
    private TextView mPFBZYJTipsTV;
    private CustomImageView mPFBZYJIV;
    private LinearLayout mPFBZYJImageLlt;
    private String PFBZYJ_Url;
    private String PFBZYJ_Name;

    private LinearLayout mYYZZ_TitleLlt;
    private TextView mYYZZTipsTV;
    private CustomImageView mYYZZIV;
    private LinearLayout mYYZZImageLlt;
    private String YYZZ_Url;
    private String YYZZ_Name;

    private EditText mMainVehicleGrossMassET;
    private EditText mTractorGrossMassET;

    private LinearLayout mMainVehicleGrossMassLlt;
    private LinearLayout mApproveLoadWeightLlt;
    private LinearLayout mQuasiTractionMassLlt;
    private LinearLayout mVehicleLengthLlt;
    private LinearLayout mVehicleWidthLlt;
    private LinearLayout mVehicleHeightLlt;

    /**
     * Holds "0" for an ordinary vehicle or "1" for a tractor or trailer. It is set only by
     * vehicleTypeTextWatcher and stays null until the vehicle type text first changes.
     */
    private String isTow;

    private IStepTwoFragmentPresenter presenter;

    /**
     * resultImage reads this dialog's photo type, so it must be the instance that was given
     * takePhotoDialogCallBack.
     */
    public TakePhotoDialog takePhotoDialog;

    private String enterPageMark = null;

    /**
     * One callback serves every document photo. Each case keeps the returned URL and file name in
     * that document's pair of fields and then updates its own preview.
     */
    private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {
        @Override
        public void resultImage(final String fileName, String resultUrl) {
            // The branch depends on the dialog's current photo type, so the dialog must still
            // carry the type it was opened with when this result arrives. Any other type falls
            // through and the result is dropped.
            switch (takePhotoDialog.getPhotoType()) {//判断拍照类型
                case XSZZM://行驶证主页
                    // The URL and name are stored before the UI work is posted. Each runnable
                    // reads the field when it runs, so a newer result of the same type that
                    // arrives first is the one loaded and recognised.
                    XSZZM_Url = resultUrl;
                    XSZZM_Name = fileName;
                    // The result may arrive off the main thread, and Glide, view visibility and
                    // presenter calls are done on the UI thread. getActivity() must be non-null
                    // here, so the fragment has to be attached when the callback fires.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(XSZZM_Url).into(mZCXSZZMIV);
                            mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
                            // true marks the main page of the driving licence. The secondary page
                            // passes false to the same recognition call.
                            presenter.getVehicleLicenseInfoCheckVehicleNo(XSZZM_Url, true);
                        }
                    });
                    break;
                case XSZFM://行驶证副页
                    XSZFM_Url = resultUrl;
                    XSZFM_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(XSZFM_Url).into(mZCXSZFMIV);
                            mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
                            presenter.getVehicleLicenseInfoCheckVehicleNo(XSZFM_Url, false);
                        }
                    });
                    break;
                case XSZFM_FM://行驶证反面
                    XSZFMFM_Url = resultUrl;
                    XSZFMFM_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(XSZFMFM_Url).into(mZCXSZFM_FMIV);
                            mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
                            // Photos that need no recognition swap the title row for a green
                            // "提交成功" tip as soon as the upload result comes back.
                            mZCXSZFM_FM_TitleLlt.setVisibility(View.GONE);
                            mZCXSZFM_FMTipsTV.setVisibility(View.VISIBLE);
                            mZCXSZFM_FMTipsTV.setTextColor(mZCXSZFM_FMTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mZCXSZFM_FMTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case TRACTOR_XSZZM://牵引车行驶证主页
                    TRACTOR_XSZZM_Url = resultUrl;
                    TRACTOR_XSZZM_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
                            mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
                            //识别行驶证信息
                            presenter.getVehicleTrailerInfo(TRACTOR_XSZZM_Url);
                        }
                    });
                    break;
                case TRACTOR_XSZFM://牵引车行驶证副页
                    TRACTOR_XSZFM_Url = resultUrl;
                    TRACTOR_XSZFM_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
                            mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
                            //识别行驶证信息
                            presenter.getVehicleTrailerBackInfo(TRACTOR_XSZFM_Url);
                        }
                    });
                    break;
                case DLYSZ://道路运输证
                    DLYSZ_Url = resultUrl;
                    DLYSZ_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(DLYSZ_Url).into(mDLYSZIV);

                            mDLYSZImageLlt.setVisibility(View.VISIBLE);
                            // The info block is shown together with the image, so recognised
                            // certificate fields have somewhere to appear.
                            mDLYSZInfoLlt.setVisibility(View.VISIBLE);

                            // isTow picks which gross-mass field goes to road transport
                            // certificate recognition. Any value other than "0", including null
                            // before the type is entered, sends the tractor field.
                            EditText editText = TextUtils.equals(isTow, "0") ? mMainVehicleGrossMassET : mTractorGrossMassET;
                            //识别道路运输证
                            presenter.roadTransportCertificate(DLYSZ_Url, editText.getText().toString().trim());
                        }
                    });
                    break;
                case Vehicle_JYXKZ://经营许可证
                    JYXKZ_Url = resultUrl;
                    JYXKZ_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(JYXKZ_Url).into(mDLYSZ_JYXKIV);

                            mDLYSZ_JYXKImageLlt.setVisibility(View.VISIBLE);
                            mDLYSZ_JYXK_TitleLlt.setVisibility(View.GONE);
                            mDLYSZ_JYXKTipsTV.setVisibility(View.VISIBLE);
                            mDLYSZ_JYXKTipsTV.setTextColor(mDLYSZ_JYXKTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mDLYSZ_JYXKTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case VehicleInsure://保险
                    BX_Url = resultUrl;
                    BX_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(BX_Url).into(mBXIV);
                            mBXImageLlt.setVisibility(View.VISIBLE);
                            // Insurance recognition receives the licence issue date exactly as it
                            // is displayed, without trimming.
                            presenter.getChineseDistinguish(BX_Url, mVehicleLicenseIssueDateTV.getText().toString());
                        }
                    });
                    break;
                case VehicleHead://车头照
                    CT_Url = resultUrl;
                    CT_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(CT_Url).into(mVehicleHeadIV);
                            mVehicleHeadImageLlt.setVisibility(View.VISIBLE);
                            mVehicleHead_TitleLlt.setVisibility(View.GONE);
                            mVehicleHeadTipsTV.setVisibility(View.VISIBLE);
                            mVehicleHeadTipsTV.setTextColor(mVehicleHeadTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mVehicleHeadTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case VehicleBody://车身照
                    CS_Url = resultUrl;
                    CS_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(CS_Url).into(mVehicleBodyIV);
                            mVehicleBodyImageLlt.setVisibility(View.VISIBLE);
                            mVehicleBody_TitleLlt.setVisibility(View.GONE);
                            mVehicleBodyTipsTV.setVisibility(View.VISIBLE);
                            mVehicleBodyTipsTV.setTextColor(mVehicleBodyTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mVehicleBodyTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case VehicleFoot://车尾照
                    CW_Url = resultUrl;
                    CW_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(CW_Url).into(mVehicleFootIV);
                            mVehicleFootImageLlt.setVisibility(View.VISIBLE);
                            mVehicleFoot_TitleLlt.setVisibility(View.GONE);
                            mVehicleFootTipsTV.setVisibility(View.VISIBLE);
                            mVehicleFootTipsTV.setTextColor(mVehicleBodyTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mVehicleFootTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case DriverAndVehicle://人车合影
                    RCHY_Url = resultUrl;
                    RCHY_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(RCHY_Url).into(mRCHYIV);
                            mRCHYImageLlt.setVisibility(View.VISIBLE);
                            mRCHY_TitleLlt.setVisibility(View.GONE);
                            mRCHYTipsTV.setVisibility(View.VISIBLE);
                            mRCHYTipsTV.setTextColor(mRCHYTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mRCHYTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case PFBZYJ:
                    PFBZYJ_Url = resultUrl;
                    PFBZYJ_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(PFBZYJ_Url).into(mPFBZYJIV);
                            mPFBZYJImageLlt.setVisibility(View.VISIBLE);
                            mPFBZYJ_TitleLlt.setVisibility(View.GONE);
                            mPFBZYJTipsTV.setVisibility(View.VISIBLE);
                            mPFBZYJTipsTV.setTextColor(mPFBZYJTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mPFBZYJTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case Vehicle_YYZZ://营业执照
                    YYZZ_Url = resultUrl;
                    YYZZ_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(YYZZ_Url).into(mYYZZIV);
                            mYYZZImageLlt.setVisibility(View.VISIBLE);
                            mYYZZ_TitleLlt.setVisibility(View.GONE);
                            mYYZZTipsTV.setVisibility(View.VISIBLE);
                            mYYZZTipsTV.setTextColor(mYYZZTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mYYZZTipsTV.setText("提交成功");
                        }
                    });
                    break;
            }
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the view is not attached to the container, and the root element's
        // layout parameters from the XML are not applied against it.
        view = inflater.inflate(R.layout.fragment_step_two_dravino, null);

        initView(view);
        initData();

        return view;
    }

    /**
     * Switches the form between ordinary vehicle and tractor layouts whenever the vehicle type
     * text changes. It also sets isTow, which later decides which gross-mass field is sent.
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
            String vehicleType = s.toString();
            // A keyword counts only when indexOf finds it past the first character. For example,
            // "重型半挂牵引车" has 牵引 at index 4, so it is treated as a tractor and isTow becomes "1".
            boolean contains = vehicleType.indexOf("牵引") > 0 || vehicleType.indexOf("挂") > 0;

            if (contains) {
                // The tractor licence section and the quasi-traction mass are shown. The
                // main-vehicle mass, approved load and dimensions are hidden.
                mTractorLlt.setVisibility(View.VISIBLE); //牵引车
                isTow = "1";

                //车辆信息
                mMainVehicleGrossMassLlt.setVisibility(View.GONE); //主车/整车总质量
                mApproveLoadWeightLlt.setVisibility(View.GONE);//核定载重
                mQuasiTractionMassLlt.setVisibility(View.VISIBLE); //拟牵引总质量

                mVehicleLengthLlt.setVisibility(View.GONE);//车长
                mVehicleWidthLlt.setVisibility(View.GONE);//车宽
                mVehicleHeightLlt.setVisibility(View.GONE);//车高
            } else {
                mTractorLlt.setVisibility(View.GONE); //牵引车
                // The ordinary vehicle layout is the exact reverse of the tractor branch. The two
                // lists must stay in step when a row is added.
                isTow = "0";

                //车辆信息
                mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE); //主车/整车总质量
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);//核定载重
                mQuasiTractionMassLlt.setVisibility(View.GONE); //拟牵引总质量

                mVehicleLengthLlt.setVisibility(View.VISIBLE);//车长
                mVehicleWidthLlt.setVisibility(View.VISIBLE);//车宽
                mVehicleHeightLlt.setVisibility(View.VISIBLE);//车高
            }
        }
    };
}
