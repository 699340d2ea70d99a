package com.brinevan.logistics.activity.impl.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.ui.CustomImageView;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户注册 车辆注册界面
 */
public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {

    private LinearLayout mMainVehicleInfoLlt;
    private LinearLayout mVehicleHeadImageLlt;
    private LinearLayout mVehicleBodyImageLlt;
    private LinearLayout mVehicleFootImageLlt;
    private LinearLayout mZCXSZZMImageLlt;
    private LinearLayout mZCXSZFMImageLlt;
    private LinearLayout mTractorXSZZMImageLlt;
    private LinearLayout mTractorXSZFMImageLlt;
    private LinearLayout mBXImageLlt;
    private LinearLayout mRCHYImageLlt;
    private LinearLayout mDLYSZImageLlt;
    private LinearLayout mPFBZYJImageLlt;

    private LinearLayout mYYZZImageLlt;
    private LinearLayout mTractorInfoLlt;
    private LinearLayout mBXInfoLlt;
    private LinearLayout mDLYSZInfoLlt;

    private CustomImageView mVehicleHeadIV;
    private CustomImageView mVehicleBodyIV;
    private CustomImageView mVehicleFootIV;
    private CustomImageView mZCXSZZMIV;
    private CustomImageView mZCXSZFMIV;
    private CustomImageView mZCXSZFM_FMIV;
    private CustomImageView mTractorXSZFMIV;
    private CustomImageView mTractorXSZZMIV;
    private CustomImageView mBXIV;
    private CustomImageView mRCHYIV;
    private CustomImageView mDLYSZIV;
    private CustomImageView mDLYSZ_JYXKIV;
    private CustomImageView mPFBZYJIV;
    private CustomImageView mYYZZIV;

    private LinearLayout mDLYSZ_JYXKImageLlt;
    private LinearLayout mZCXSZFM_FMImageLlt;

    private TextView mTractorVehicleLengthTV;
    private TextView mGpsTypeTV;
    private TextView mFuelTypeTV;
    private TextView mVehicleColorTV;
    private TextView mAxleTypeTV;
    private TextView mEmissionStandardTV;
    private TextView mVehicleLengthTV;

    /**
     * Saved vehicle record. The load methods do nothing while this is null, so a dictionary list
     * that arrives before it shows no selection.
     */
    private VehicleInfo req;

    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleTypeLabelList = new ArrayList<>();

    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();

    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();

    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();

    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();

    private List<DicValueInfo> vehicleColorList = new ArrayList<>();
    private List<DicValueInfo> emissionList = new ArrayList<>();
    private List<DicValueInfo> tempEmissionList = new ArrayList<>();
    private List<DicValueInfo> gpsTypeList = new ArrayList<>();
    private List<DicValueInfo> tempGpsTypeList = new ArrayList<>();
    private List<DicValueInfo> axleTypeList = new ArrayList<>();
    private List<DicValueInfo> tempAxleTypeList = new ArrayList<>();

    /**
     * Each slot keeps the URL and name of the photo last seen for it in setImagePhotoView. A slot
     * with no matching photo keeps its previous value, which may be null.
     */
    private String CT_Url;
    private String CT_Name;
    private String CS_Url;
    private String CS_Name;
    private String CW_Url;
    private String CW_Name;
    private String XSZZM_Url;
    private String XSZZM_Name;
    private String XSZFM_Url;
    private String XSZFM_Name;
    private String XSZFMFM_Url;
    private String XSZFMFM_Name;
    private String TRACTOR_XSZZM_Url;
    private String TRACTOR_XSZZM_Name;
    private String TRACTOR_XSZFM_Url;
    private String TRACTOR_XSZFM_Name;
    private String BX_Url;
    private String BX_Name;
    private String DLYSZ_Url;
    private String DLYSZ_Name;
    private String JYXKZ_Url;
    private String JYXKZ_Name;
    private String RCHY_Url;
    private String RCHY_Name;
    private String YYZZ_Url;
    private String YYZZ_Name;

    private String PFBZYJ_Url;
    private String PFBZYJ_Name;

    /**
     * Dictionary entries matched to the saved record's codes. Each one stays at its old value, or
     * null, when no entry matches.
     */
    private DicValueInfo mAxleType;
    private DicValueInfo mTractorVehicleLength;

    private DicValueInfo mEmissionStandard;
    private DicValueInfo mNewEnergyDV;

    private DicValueInfo mOilType;
    private DicValueInfo mVehicleColor;
    private DicValueInfo mVehicleLength;
    private DicValueInfo mGpsType;

    /**
     * Copies each saved photo's URL and name into its slot field and shows it in the matching
     * image view. The switch keys on photo type codes: 3, 4 and 5 are the vehicle head, body and
     * rear; 1, 2 and 16 are the main vehicle licence pages; 12 and 14 are the tractor licence
     * pages; 6, 13, 7, 15, 9 and 10 fill the remaining slots. Codes not listed, such as 8 or 11,
     * are ignored.
     */
    private void setImagePhotoView(VehicleInfo req) {
        List<UploadImageInfo> list = req.getVehiclePhotoList();

        // A null or empty photo list leaves every slot field and view untouched.
        if ((list != null) && (list.size() > 0)) {
            for (UploadImageInfo temp : list) {
                switch (temp.getPhotoType()) {
                    case 3:
                        CT_Url = temp.getPhotoUrl();
                        CT_Name = temp.getPhotoName();
                        // The runnable reads the field when it runs, not when it is posted. If two
                        // photos share a type, both runnables load the URL of the last one in the
                        // list.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(CT_Url).into(mVehicleHeadIV);
                                mVehicleHeadImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 4:
                        CS_Url = temp.getPhotoUrl();
                        CS_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(CS_Url).into(mVehicleBodyIV);
                                mVehicleBodyImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 5:
                        CW_Url = temp.getPhotoUrl();
                        CW_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(CW_Url).into(mVehicleFootIV);
                                mVehicleFootImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 1:
                        XSZZM_Url = temp.getPhotoUrl();
                        XSZZM_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(XSZZM_Url).into(mZCXSZZMIV);
                                mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
                                mMainVehicleInfoLlt.setVisibility(View.VISIBLE);//行驶证正面出现才主车信息输入
                            }
                        });
                        break;

                    case 2:
                        XSZFM_Url = temp.getPhotoUrl();
                        XSZFM_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(XSZFM_Url).into(mZCXSZFMIV);
                                mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 16:
                        XSZFMFM_Url = temp.getPhotoUrl();
                        XSZFMFM_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(XSZFMFM_Url).into(mZCXSZFM_FMIV);
                                mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 12:
                        TRACTOR_XSZZM_Url = temp.getPhotoUrl();
                        TRACTOR_XSZZM_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
                                mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
                                // The tractor info section opens only with the tractor licence
                                // front page (type 12), not with its back page (type 14).
                                mTractorInfoLlt.setVisibility(View.VISIBLE);//拖车行驶证正面出现才出现拖车信息输入
                            }
                        });
                        break;

                    case 14:
                        TRACTOR_XSZFM_Url = temp.getPhotoUrl();
                        TRACTOR_XSZFM_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
                                mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 6:
                        BX_Url = temp.getPhotoUrl();
                        BX_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(BX_Url).into(mBXIV);
                                mBXImageLlt.setVisibility(View.VISIBLE);
                                // The insurance info section (type 6) and the section opened by
                                // type 7 are both tied to their own photo in the same way.
                                mBXInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 13:
                        RCHY_Url = temp.getPhotoUrl();
                        RCHY_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(RCHY_Url).into(mRCHYIV);
                                mRCHYImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 7:
                        DLYSZ_Url = temp.getPhotoUrl();
                        DLYSZ_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(DLYSZ_Url).into(mDLYSZIV);
                                mDLYSZImageLlt.setVisibility(View.VISIBLE);
                                mDLYSZInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 15:
                        JYXKZ_Url = temp.getPhotoUrl();
                        JYXKZ_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(JYXKZ_Url).into(mDLYSZ_JYXKIV);
                                mDLYSZ_JYXKImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 9:
                        PFBZYJ_Url = temp.getPhotoUrl();
                        PFBZYJ_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(PFBZYJ_Url).into(mPFBZYJIV);
                                mPFBZYJImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 10:
                        YYZZ_Url = temp.getPhotoUrl();
                        YYZZ_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(YYZZ_Url).into(mYYZZIV);

                                mYYZZImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Each show*ListView replaces the temp list with the new entries and passes it to
     * copyDisplayFlagShow together with the field list. It then reselects the saved value.
     */
    public void showGPSTypeListView(List<DicValueInfo> gpsTypeList) {
        tempGpsTypeList.clear();
        tempGpsTypeList.addAll(gpsTypeList);
        copyDisplayFlagShow(this.gpsTypeList, tempGpsTypeList);
        loadGpsType();
    }

    public void showAxleTypeListView(List<DicValueInfo> axleTypeList) {
        tempAxleTypeList.clear();
        tempAxleTypeList.addAll(axleTypeList);
        copyDisplayFlagShow(this.axleTypeList, tempAxleTypeList);
        loadAxleType();
    }

    public void showVehicleEmissionListView(List<DicValueInfo> emissionList) {
        tempEmissionList.clear();
        tempEmissionList.addAll(emissionList);
        copyDisplayFlagShow(this.emissionList, tempEmissionList);
        loadEmissionType();
    }

    /**
     * Colour and length lists skip the temp list and copyDisplayFlagShow. They are stored directly
     * in the field list that the load methods read.
     */
    public void showVehicleColorListView(List<DicValueInfo> vehicleColorList) {
        this.vehicleColorList.clear();
        this.vehicleColorList.addAll(vehicleColorList);
        loadVehicleColor();
    }

    /**
     * This is private, unlike the other show*ListView methods, so it runs only when this class
     * calls it.
     */
    private void showVehicleFuelTypeListView(List<DicValueInfo> vehicleFuelTypeList) {
        tempVehicleFuelTypeList.clear();
        tempVehicleFuelTypeList.addAll(vehicleFuelTypeList);
        copyDisplayFlagShow(this.vehicleFuelTypeList, tempVehicleFuelTypeList);
        loadFuelType();
        // Takes the first entry labelled "新能源". If there is none, mNewEnergyDV keeps whatever it
        // held before.
        for (DicValueInfo item : vehicleFuelTypeList) {
            if (TextUtils.equals("新能源", item.getValueLabel())) {
                mNewEnergyDV = item;
                break;
            }
        }
    }

    /**
     * One length dictionary feeds both the main vehicle length and the trailer length. Both
     * selections are refreshed together.
     */
    public void showVehicleLengthListView(List<DicValueInfo> vehicleLengthList) {
        this.vehicleLengthList.clear();
        this.vehicleLengthList.addAll(vehicleLengthList);
        loadVehicleLength();
        loadTractorLength();
    }

    public void showVehicleTypeLabelListView(List<DicValueInfo> vehicleTypeLabelList) {
        tempVehicleTypeLabelList.clear();
        tempVehicleTypeLabelList.addAll(vehicleTypeLabelList);
        copyDisplayFlagShow(this.vehicleTypeLabelList, tempVehicleTypeLabelList);
        loadVehicleTypeLabel();
    }

    public void showVehicleNoColorTypeListView(List<DicValueInfo> vehicleColorList) {
        tempVehicleNoColorList.clear();
        tempVehicleNoColorList.addAll(vehicleColorList);
        copyDisplayFlagShow(this.vehicleNoColorList, tempVehicleNoColorList);
        loadVehicleNoColor();
    }

    public void showVehicleTypeListView(List<DicValueInfo> vehicleTypeList) {
        tempVehicleTypeList.clear();
        tempVehicleTypeList.addAll(vehicleTypeList);
        copyDisplayFlagShow(this.vehicleTypeList, tempVehicleTypeList);
        loadVehicleType();
    }

    /**
     * Matches the saved code against each entry's dicValue. The loop does not stop at a match, so
     * with duplicate codes the last match is selected and shown. With no match, the text view and
     * field are left as they were.
     */
    private void loadGpsType() {
        if ((tempGpsTypeList != null) && (req != null)) {
            for (int i = 0; i < tempGpsTypeList.size(); i++) {
                // TextUtils.equals treats two nulls as equal, so a null saved code selects an
                // entry whose dicValue is also null.
                if (TextUtils.equals(req.getGpsType(), tempGpsTypeList.get(i).getDicValue())) {
                    mGpsType = tempGpsTypeList.get(i);
                    mGpsTypeTV.setText(mGpsType.getValueLabel());
                }
            }
        }
    }

    private void loadAxleType() {
        if ((tempAxleTypeList != null) && (req != null)) {
            for (int i = 0; i < tempAxleTypeList.size(); i++) {
                if (TextUtils.equals(req.getVehicleAxle(), tempAxleTypeList.get(i).getDicValue())) {
                    mAxleType = tempAxleTypeList.get(i);
                    mAxleTypeTV.setText(mAxleType.getValueLabel());
                }
            }
        }
    }

    private void loadVehicleColor() {
        if ((vehicleColorList != null) && (req != null)) {
            for (int i = 0; i < vehicleColorList.size(); i++) {
                if (TextUtils.equals(req.getVehicleColor(), vehicleColorList.get(i).getDicValue())) {
                    mVehicleColor = vehicleColorList.get(i);
                    mVehicleColorTV.setText(mVehicleColor.getValueLabel());
                }
            }
        }
    }

    private void loadEmissionType() {
        if ((emissionList != null) && (req != null)) {
            for (int i = 0; i < tempEmissionList.size(); i++) {
                if (TextUtils.equals(req.getEmissionStandard(), tempEmissionList.get(i).getDicValue())) {
                    mEmissionStandard = tempEmissionList.get(i);
                    mEmissionStandardTV.setText(mEmissionStandard.getValueLabel());
                }
            }
        }
    }

    private void loadFuelType() {
        if ((tempVehicleFuelTypeList != null) && (req != null)) {
            for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                if (TextUtils.equals(req.getVehicleFuel(), tempVehicleFuelTypeList.get(i).getDicValue())) {
                    mOilType = tempVehicleFuelTypeList.get(i);
                    mFuelTypeTV.setText(mOilType.getValueLabel());
                }
            }
        }
    }

    /**
     * Lengths are compared as numbers rather than strings. A saved "4.2" therefore matches a
     * dictionary value of "4.20".
     */
    private void loadVehicleLength() {
        if ((vehicleLengthList != null) && (req != null)) {
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                // An empty or null saved length selects nothing, because parsing it would throw.
                if (TextUtils.isEmpty(req.getVehicleLength())) {
                    break;
                }
                // Double.valueOf throws NumberFormatException if either the saved length or a
                // dictionary dicValue is not numeric. A null dicValue makes it throw
                // NullPointerException.
                if (Double.valueOf(req.getVehicleLength()).doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                    mVehicleLength = vehicleLengthList.get(i);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                }
            }
        }
    }

    /**
     * The trailer length is already numeric on the record, so only the dictionary side is parsed.
     * A null trailer length skips matching entirely.
     */
    private void loadTractorLength() {
        if ((vehicleLengthList != null) && (req != null)&&(req.getTrailerLength()!=null)) {
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                // Exact double equality matches here only when both values parse to the same
                // double. For example, 13.0 and "13" match, but a value that differs in its last
                // digit does not.
                if (req.getTrailerLength().doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                    mTractorVehicleLength = vehicleLengthList.get(i);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                }
            }
        }
    }
}
