package com.brinevan.logistics.fragment.impl.register_info;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.ui.CustomImageView;
import java.util.ArrayList;
import java.util.List;

public class StepTwoDravinoFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {

    /**
     * Each photo type keeps its latest URL and name in a _Url/_Name pair, filled by
     * setImagePhotoView.
     */
    private String XSZZM_Name;
    private String XSZZM_Url;
    private String XSZFM_Name;
    private String XSZFM_Url;
    private String XSZFMFM_Name;
    private String XSZFMFM_Url;
    private String CT_Name;
    private String CT_Url;
    private String CS_Name;
    private String CS_Url;
    private String CW_Name;
    private String CW_Url;
    private String BX_Name;
    private String BX_Url;
    private String DLYSZ_Name;
    private String DLYSZ_Url;
    private String PFBZYJ_Name;
    private String PFBZYJ_Url;
    private String JYXKZ_Name;
    private String JYXKZ_Url;
    private String RCHY_Name;
    private String RCHY_Url;
    private String YYZZ_Name;
    private String YYZZ_Url;
    private String TRACTOR_XSZZM_Name;
    private String TRACTOR_XSZZM_Url;
    private String TRACTOR_XSZFM_Name;
    private String TRACTOR_XSZFM_Url;

    private CustomImageView mZCXSZZMIV;
    private CustomImageView mZCXSZFMIV;
    private CustomImageView mZCXSZFM_FMIV;
    private CustomImageView mVehicleHeadIV;
    private CustomImageView mVehicleBodyIV;
    private CustomImageView mVehicleFootIV;
    private CustomImageView mBXIV;
    private CustomImageView mDLYSZIV;
    private CustomImageView mDLYSZ_JYXKIV;
    private CustomImageView mPFBZYJIV;
    private CustomImageView mYYZZIV;
    private CustomImageView mRCHYIV;
    private CustomImageView mTractorXSZZMIV;
    private CustomImageView mTractorXSZFMIV;

    private TextView mZCXSZZMTitle;
    private TextView mVehicleTypeLabelTV;
    private TextView mVehicleTypeTV;
    private TextView mVehicleNoColorTV;
    private TextView mVehicleLengthTV;
    private TextView mTractorVehicleLengthTV;
    private TextView mFuelTypeTV;
    private TextView mEmissionStandardTV;
    private TextView mVehicleColorTV;
    private TextView mGpsTypeTV;
    private TextView mAxleTypeTV;

    private LinearLayout mVehicleHeadImageLlt;
    private LinearLayout mVehicleBodyImageLlt;
    private LinearLayout mVehicleFootImageLlt;
    private LinearLayout mBXImageLlt;
    private LinearLayout mBXInfoLlt;
    private LinearLayout mDLYSZInfoLlt;
    private LinearLayout mDLYSZImageLlt;
    private LinearLayout mDLYSZ_JYXKImageLlt;
    private LinearLayout mPFBZYJImageLlt;
    private LinearLayout mYYZZImageLlt;
    private LinearLayout mRCHYImageLlt;
    private LinearLayout mMainVehicleInfoLlt;
    private LinearLayout mTractorInfoLlt;
    private LinearLayout mTractorXSZZMImageLlt;
    private LinearLayout mZCXSZZMImageLlt;
    private LinearLayout mZCXSZFMImageLlt;
    private LinearLayout mZCXSZFM_FMImageLlt;
    private LinearLayout mTractorXSZFMImageLlt;

    /**
     * The dictionary entries matched to the saved vehicle, or null until a match is found.
     */
    private DicValueInfo mVehicleTypeLabel;
    private DicValueInfo mVehicleType;
    private DicValueInfo mVehicleNoColour;
    private DicValueInfo mVehicleLength;
    private DicValueInfo mTractorVehicleLength;
    private DicValueInfo mOilType;
    private DicValueInfo mEmissionStandard;
    private DicValueInfo mVehicleColor;
    private DicValueInfo mGpsType;
    private DicValueInfo mAxleType;

    //车型标签
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<DicValueInfo>();
    private List<DicValueInfo> tempVehicleTypeLabelList = new ArrayList<DicValueInfo>();
    //车辆类型
    private List<DicValueInfo> vehicleTypeList = new ArrayList<DicValueInfo>();
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<DicValueInfo>();
    //车牌颜色
    private List<DicValueInfo> vehicleNoColorList = new ArrayList<DicValueInfo>();
    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<DicValueInfo>();
    //车辆长度
    private List<DicValueInfo> vehicleLengthList = new ArrayList<DicValueInfo>();
    //燃油类型
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<DicValueInfo>();
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<DicValueInfo>();
    //车辆颜色
    private List<DicValueInfo> vehicleColorList = new ArrayList<DicValueInfo>();
    //排放标准
    private List<DicValueInfo> emissionList = new ArrayList<DicValueInfo>();
    private List<DicValueInfo> tempEmissionList = new ArrayList<DicValueInfo>();
    //定位终端
    private List<DicValueInfo> gpsTypeList = new ArrayList<DicValueInfo>();
    private List<DicValueInfo> tempGpsTypeList = new ArrayList<DicValueInfo>();
    //轴型
    private List<DicValueInfo> axleTypeList = new ArrayList<DicValueInfo>();
    private List<DicValueInfo> tempAxleTypeList = new ArrayList<DicValueInfo>();

    /**
     * The vehicle being shown. Every load* method returns early while it is null.
     */
    private VehicleInfo req;
    /**
     * Dictionary entry whose label is 新能源, taken from the last fuel list that contained one.
     */
    private DicValueInfo mNewEnergyDV;

    /**
     * Fills the photo slots from the vehicle's photo list by photo type. Types 8 and 11, and any
     * unlisted type, are skipped. reqOwnerInfo must be non-null, and the fragment must be
     * attached, because getActivity() and getContext() are used unchecked. A null or empty list
     * leaves earlier images and visibility as they were.
     */
    private void setImagePhotoView(VehicleInfo reqOwnerInfo) {
        List<UploadImageInfo> vehiclePhotoList = reqOwnerInfo.getVehiclePhotoList();
        if (vehiclePhotoList != null && vehiclePhotoList.size() > 0) {
            for (final UploadImageInfo uii : vehiclePhotoList) {
                switch (uii.getPhotoType()) {
                    //行驶证正面
                    case 1:
                        XSZZM_Url = uii.getPhotoUrl();
                        XSZZM_Name = uii.getPhotoName();
                        // The Runnable reads the field when it runs, not when it is posted. If the
                        // list holds two photos of the same type, every posted load uses the last
                        // URL.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(XSZZM_Url).into(mZCXSZZMIV);
                                mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
                                // The driving-licence front photo is the only one that reveals the
                                // main vehicle info block. Without it that block stays in its
                                // layout state.
                                mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //行驶证副页
                    case 2:
                        XSZFM_Url = uii.getPhotoUrl();
                        XSZFM_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(XSZFM_Url).into(mZCXSZFMIV);
                                mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //车头
                    case 3:
                        CT_Url = uii.getPhotoUrl();
                        CT_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(CT_Url).into(mVehicleHeadIV);
                                mVehicleHeadImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //车身
                    case 4:
                        CS_Url = uii.getPhotoUrl();
                        CS_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(CS_Url).into(mVehicleBodyIV);
                                mVehicleBodyImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //车尾
                    case 5:
                        CW_Url = uii.getPhotoUrl();
                        CW_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(CW_Url).into(mVehicleFootIV);
                                mVehicleFootImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //保险单
                    case 6:
                        BX_Url = uii.getPhotoUrl();
                        BX_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(BX_Url).into(mBXIV);
                                mBXImageLlt.setVisibility(View.VISIBLE);
                                // The insurance info section is shown only together with its
                                // photo.
                                mBXInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //道路运输证
                    case 7:
                        DLYSZ_Url = uii.getPhotoUrl();
                        DLYSZ_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(DLYSZ_Url).into(mDLYSZIV);
                                mDLYSZImageLlt.setVisibility(View.VISIBLE);
                                // The road transport info section is shown only together with its
                                // photo.
                                mDLYSZInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 9:
                        PFBZYJ_Url = uii.getPhotoUrl();
                        PFBZYJ_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(PFBZYJ_Url).into(mPFBZYJIV);
                                mPFBZYJImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 10:
                        YYZZ_Url = uii.getPhotoUrl();
                        YYZZ_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(YYZZ_Url).into(mYYZZIV);
                                mYYZZImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 12:
                        TRACTOR_XSZZM_Url = uii.getPhotoUrl();
                        TRACTOR_XSZZM_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
                                mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
                                // The tractor info block only becomes visible when a type 12 photo
                                // is present.
                                mTractorInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 13:
                        RCHY_Url = uii.getPhotoUrl();
                        RCHY_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(RCHY_Url).into(mRCHYIV);
                                mRCHYImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 14:
                        TRACTOR_XSZFM_Url = uii.getPhotoUrl();
                        TRACTOR_XSZFM_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
                                mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 15:
                        JYXKZ_Url = uii.getPhotoUrl();
                        JYXKZ_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(JYXKZ_Url).into(mDLYSZ_JYXKIV);
                                mDLYSZ_JYXKImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //行驶证附页附件
                    case 16:
                        XSZFMFM_Url = uii.getPhotoUrl();
                        XSZFMFM_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(XSZFMFM_Url).into(mZCXSZFM_FMIV);
                                mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                }
            }
        }
    }


    /**
     * 加载定位终端
     */
    public void showGPSTypeListView(List<DicValueInfo> gpsTypeList) {
        // Clearing before addAll keeps the list to the latest response only, so repeated calls do
        // not pile up duplicates.
        tempGpsTypeList.clear();
        tempGpsTypeList.addAll(gpsTypeList);
        // The full list is kept in tempGpsTypeList for matching the saved value, while
        // this.gpsTypeList only holds entries whose display flag is "1".
        copyDisplayFlagShow(this.gpsTypeList, tempGpsTypeList);
        loadGpsType();
    }


    /**
     * 加载轴型
     */
    public void showAxleTypeListView(List<DicValueInfo> axleTypeList) {
        tempAxleTypeList.clear();
        tempAxleTypeList.addAll(axleTypeList);
        copyDisplayFlagShow(this.axleTypeList, tempAxleTypeList);
        loadAxleType();
    }

    /**
     * 加载排放标准
     */
    public void showVehicleEmissionListView(List<DicValueInfo> list) {
        // The same replace-then-filter pattern as the GPS list, for emission standards.
        tempEmissionList.clear();
        tempEmissionList.addAll(list);
        copyDisplayFlagShow(emissionList, tempEmissionList);
        loadEmissionType();
    }

    /**
     * 加载车辆颜色
     */
    public void showVehicleColorListView(List<DicValueInfo> list) {
        // Vehicle colours are not filtered by display flag, so every entry passed in is offered.
        vehicleColorList.clear();
        vehicleColorList.addAll(list);
        loadVehicleColor();
    }


    /**
     * 加载燃油类型
     */
    private void showVehicleFuelTypeListView(List<DicValueInfo> fuelTypeList) {
        // The same replace-then-filter pattern, for fuel types.
        tempVehicleFuelTypeList.clear();
        tempVehicleFuelTypeList.addAll(fuelTypeList);
        copyDisplayFlagShow(vehicleFuelTypeList, tempVehicleFuelTypeList);
        loadFuelType();
        // Searches the unfiltered input, so the new-energy entry is found even if its display flag
        // hides it. The first entry labelled 新能源 wins. If none matches, mNewEnergyDV keeps the
        // value from any earlier call.
        for (DicValueInfo dv : fuelTypeList) {
            if (TextUtils.equals("新能源", dv.getValueLabel())) {
                mNewEnergyDV = dv;
                break;
            }
        }
    }

    /**
     * 加载车长
     */
    public void showVehicleLengthListView(List<DicValueInfo> valueList) {
        // Vehicle lengths are not filtered by display flag.
        vehicleLengthList.clear();
        vehicleLengthList.addAll(valueList);
        // One length dictionary serves both the vehicle length and the trailer length, so both are
        // refreshed from the same list.
        loadVehicleLength();
        loadTractorLength();
    }

    /**
     * 加载车型标签
     */
    public void showVehicleTypeLabelListView(List<DicValueInfo> vehicleTypes) {
        // The same replace-then-filter pattern, for vehicle type labels.
        tempVehicleTypeLabelList.clear();
        tempVehicleTypeLabelList.addAll(vehicleTypes);
        copyDisplayFlagShow(vehicleTypeLabelList, tempVehicleTypeLabelList);
        loadVehicleTypeLabel();
    }

    /**
     * 加载车牌颜色
     */
    public void showVehicleNoColorTypeListView(List<DicValueInfo> vehicleNoColours) {
        // The same replace-then-filter pattern, for plate colours.
        tempVehicleNoColorList.clear();
        tempVehicleNoColorList.addAll(vehicleNoColours);
        copyDisplayFlagShow(vehicleNoColorList, tempVehicleNoColorList);
        loadVehicleNoColor();
    }

    /**
     * 加载车辆类型
     */
    public void showVehicleTypeListView(List<DicValueInfo> dicValue) {
        // The same replace-then-filter pattern, for vehicle types.
        tempVehicleTypeList.clear();
        tempVehicleTypeList.addAll(dicValue);
        copyDisplayFlagShow(vehicleTypeList, tempVehicleTypeList);
        loadVehicleType();
    }

    private void loadGpsType() {
        // Returns without touching the view until req is set. The dictionary must then be matched
        // again to fill the label.
        if (tempGpsTypeList == null || req == null) {
            return;
        }
        // There is no break, so if several entries share the saved dicValue, the last one wins.
        // With no match, mGpsType and the text keep their previous values.
        for (int i = 0; i < tempGpsTypeList.size(); i++) {
            // TextUtils.equals treats two nulls as equal, so a null saved value matches an entry
            // whose dicValue is null.
            if (TextUtils.equals(req.getGpsType(), tempGpsTypeList.get(i).getDicValue())) {
                mGpsType = tempGpsTypeList.get(i);
                mGpsTypeTV.setText(mGpsType.getValueLabel());
            }
        }
    }

    private void loadAxleType() {
        if (tempAxleTypeList == null || req == null) {
            return;
        }
        for (int i = 0; i < tempAxleTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleAxle(), tempAxleTypeList.get(i).getDicValue())) {
                mAxleType = tempAxleTypeList.get(i);
                mAxleTypeTV.setText(mAxleType.getValueLabel());
            }
        }
    }

    private void loadVehicleColor() {
        if (vehicleColorList == null || req == null) {
            return;
        }
        for (int i = 0; i < vehicleColorList.size(); i++) {
            if (TextUtils.equals(req.getVehicleColor(), vehicleColorList.get(i).getDicValue())) {
                mVehicleColor = vehicleColorList.get(i);
                mVehicleColorTV.setText(mVehicleColor.getValueLabel());
            }
        }
    }

    private void loadEmissionType() {
        if (emissionList == null || req == null) {
            return;
        }
        // Matching runs over the full dictionary rather than the display-flag-filtered
        // emissionList, so a saved value whose entry is hidden still shows its label.
        for (int i = 0; i < tempEmissionList.size(); i++) {
            if (TextUtils.equals(req.getEmissionStandard(), tempEmissionList.get(i).getDicValue())) {
                mEmissionStandard = tempEmissionList.get(i);
                mEmissionStandardTV.setText(mEmissionStandard.getValueLabel());
            }
        }
    }

    private void loadFuelType() {
        if (tempVehicleFuelTypeList == null || req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleFuel(), tempVehicleFuelTypeList.get(i).getDicValue())) {
                mOilType = tempVehicleFuelTypeList.get(i);
                mFuelTypeTV.setText(mOilType.getValueLabel());
            }
        }
    }

    private void loadVehicleLength() {
        if (vehicleLengthList == null || req == null) {
            return;
        }
        for (int i = 0; i < vehicleLengthList.size(); i++) {
            // An empty saved length returns on the first pass, leaving the previous label in
            // place.
            if (TextUtils.isEmpty(req.getVehicleLength())) {
                return;
            }
            // Lengths are compared as numbers, so a saved "13" matches a dictionary value "13.0".
            // A non-numeric string on either side throws NumberFormatException.
            double v = Double.valueOf(req.getVehicleLength());
            double vl = Double.valueOf(vehicleLengthList.get(i).getDicValue());
            if (v == vl) {
                mVehicleLength = vehicleLengthList.get(i);
                mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
            }
        }
    }

    /**
     * 挂车长度
     */
    private void loadTractorLength() {
        // The trailer length is a boxed number, so a missing value returns here before the
        // doubleValue() unboxing below.
        if (vehicleLengthList == null || req == null || req.getTrailerLength() == null) {
            return;
        }
        for (int i = 0; i < vehicleLengthList.size(); i++) {
            // Numeric equality, as with the vehicle length. For example, a trailer length of 17.5
            // matches a dicValue of "17.50".
            if (req.getTrailerLength().doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                mTractorVehicleLength = vehicleLengthList.get(i);
                mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
            }
        }
    }

    private void loadVehicleNoColor() {
        if (tempVehicleNoColorList == null || req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleNoColorList.size(); i++) {
            if (TextUtils.equals(req.getVehicleNoColor(), tempVehicleNoColorList.get(i).getDicValue())) {
                mVehicleNoColour = tempVehicleNoColorList.get(i);
                mVehicleNoColorTV.setText(mVehicleNoColour.getValueLabel());
            }
        }
    }

    private void loadVehicleType() {
        if (tempVehicleTypeList == null || req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleTypeList.size(); i++) {
            // Unlike the other dictionaries, vehicle type is matched by its display label
            // (standard type name against getValueLabel), not by dicValue.
            if (TextUtils.equals(req.getStandardTypeName(), tempVehicleTypeList.get(i).getValueLabel())) {
                mVehicleType = tempVehicleTypeList.get(i);
                mVehicleTypeTV.setText(tempVehicleTypeList.get(i).getValueLabel());
            }
        }
    }

    private void loadVehicleTypeLabel() {
        // The saved vehicle type code is matched against the label dictionary's dicValue, not its
        // label.
        if (tempVehicleTypeLabelList == null || req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleTypeLabelList.size(); i++) {
            if (TextUtils.equals(req.getVehicleType(), tempVehicleTypeLabelList.get(i).getDicValue())) {
                mVehicleTypeLabel = tempVehicleTypeLabelList.get(i);
                mVehicleTypeLabelTV.setText(mVehicleTypeLabel.getValueLabel());
            }
        }
    }

    /**
     * Makes the field read-only: it can neither take focus nor accept input.
     */
    private void setNullInputEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
    }

    /**
     * 拷贝一份显示的数据
     *
     * @param dest
     * @param src
     */
    private void copyDisplayFlagShow(List<DicValueInfo> dest, List<DicValueInfo> src) {
        dest.clear();
        for (int i = 0; i < src.size(); i++) {
            if (TextUtils.equals(src.get(i).getDisplayFlag(), "1")) {
                dest.add(src.get(i));
            }
        }
    }

    /**
     * Restores the driving-licence front title to the normal colour after it was marked.
     */
    private void setNormalTitleTextColor() {
        mZCXSZZMTitle.setTextColor(mZCXSZZMTitle.getResources().getColor(R.color.black_dan));
    }

    /**
     * Marks a label in red, as used for fields that need attention.
     */
    private void setTextViewRedTextColor(TextView tv) {
        tv.setTextColor(tv.getResources().getColor(R.color.red_F5402E));
    }
}
