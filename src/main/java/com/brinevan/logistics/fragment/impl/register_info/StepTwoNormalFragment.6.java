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
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.user.BottomDialogInputVehicleNoV2;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepTwoFragmentPresenter;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.util.DateUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * Form for a vehicle's details: dictionary pickers, document photo previews, date wheels and plate
 * input, with lookups done through IStepTwoFragmentPresenter.
 */
public class StepTwoNormalFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {

    private TextView mVehicleTypeTV;

    private TextView mVehicleLengthTV, mTractorVehicleLengthTV;

    private TextView mFuelTypeTV;

    private IStepTwoFragmentPresenter presenter;

    private DicValueInfo mVehicleType, mTractorVehicleLength;

    private DicValueInfo mVehicleLength;

    private DicValueInfo mOilType;

    private DicValueInfo mVehicleNoColour;

    private List<DicValueInfo> vehicleTypeList = new ArrayList<DicValueInfo>();

    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<DicValueInfo>();

    private List<DicValueInfo> vehicleNoColorList = new ArrayList<DicValueInfo>();

    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<DicValueInfo>();

    private List<DicValueInfo> vehicleLengthList = new ArrayList<DicValueInfo>();

    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<DicValueInfo>();

    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<DicValueInfo>();

    private SelectOptionDialog selectOptionDialog;

    private String selectType = "";

    public TakePhotoDialog takePhotoDialog;

    private CustomImageView mZCXSZZMIV, mZCXSZFMIV, mDLYSZIV, mBXIV, mZCXSZFM_FMIV, mTractorXSZZMIV;

    private CustomImageView mRCHYIV, mTractorXSZFMIV ;

    private TextView mVehicleRetirementDateTV;

    private TextView mVehicleLicenseIssueDateTV;

    private TextView mVehicleLicenseRegisterDateTV;

    private TextView mRtcBeginDateTV;

    private TextView mRtcEndDateTV;

    private TextView mInsuranceBeginDateTV;

    private TextView mInsuranceEndDateTV;

    private TextView mVehicleInspectionEndDateTV;

    private String XSZZM_Name, XSZFM_Name, XSZFMFM_Name, BX_Name, DLYSZ_Name, RCHY_Name, TRACTOR_XSZZM_Name, TRACTOR_XSZFM_Name;

    private String XSZZM_Url, XSZFM_Url, XSZFMFM_Url, BX_Url, DLYSZ_Url, RCHY_Url, TRACTOR_XSZZM_Url, TRACTOR_XSZFM_Url;

    private DicValueInfo mNewEnergyDV;

    private int dateTimeMode = 0;

    private VehicleInfo req;

    private LinearLayout mZCXSZZMImageLlt, mZCXSZFMImageLlt;

    private LinearLayout mZCXSZFM_FMImageLlt, mDLYSZImageLlt;

    private LinearLayout mBXImageLlt, mRCHYImageLlt, mTractorXSZFMImageLlt ;

    private LinearLayout mRechargeMileageLlt;

    private LinearLayout mBXInfoLlt, mDLYSZInfoLlt, mTractorInfoLlt;

    private LinearLayout mMainVehicleInfoLlt;

    private TextView mTractorVehicleNoTV;

    private LinearLayout mTractorXSZZMImageLlt;

    /**
     * Stores the URL and name for each photo type and reveals its preview. Types other than 1, 2,
     * 6, 7, 12, 13, 14 and 16 are ignored, and a null or empty list changes nothing.
     */
    private void setImagePhotoView(VehicleInfo vehicleinfo) {
        List<UploadImageInfo> uploadImageList = vehicleinfo.getVehiclePhotoList();

        if (uploadImageList != null && uploadImageList.size() > 0) {
            for (UploadImageInfo uploadImage : uploadImageList) {
                switch (uploadImage.getPhotoType()) {
                    case 1:
                        XSZZM_Url = uploadImage.getPhotoUrl();
                        XSZZM_Name = uploadImage.getPhotoName();
                        // Each Runnable reads the field when it runs, not when it is posted.
                        // Called off the UI thread with two photos of one type, both loads show
                        // the later URL. On the UI thread, runOnUiThread runs the block at once.
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(XSZZM_Url).into(mZCXSZZMIV);
                                mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
                                mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 2:
                        XSZFM_Url = uploadImage.getPhotoUrl();
                        XSZFM_Name = uploadImage.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(XSZFM_Url).into(mZCXSZFMIV);
                                mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });

                        break;
                    case 6:
                        BX_Url = uploadImage.getPhotoUrl();
                        BX_Name = uploadImage.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(BX_Url).into(mBXIV);
                                mBXImageLlt.setVisibility(View.VISIBLE);
                                mBXInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });

                        break;
                    case 7:
                        DLYSZ_Url = uploadImage.getPhotoUrl();
                        DLYSZ_Name = uploadImage.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(DLYSZ_Url).into(mDLYSZIV);
                                mDLYSZImageLlt.setVisibility(View.VISIBLE);
                                mDLYSZInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });

                        break;
                    case 13:
                        RCHY_Url = uploadImage.getPhotoUrl();
                        RCHY_Name = uploadImage.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(RCHY_Url).into(mRCHYIV);
                                mRCHYImageLlt.setVisibility(View.VISIBLE);
                            }
                        });

                        break;
                    case 12:
                        TRACTOR_XSZZM_Url = uploadImage.getPhotoUrl();
                        TRACTOR_XSZZM_Name = uploadImage.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
                                mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
                                mTractorInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 14:
                        TRACTOR_XSZFM_Url = uploadImage.getPhotoUrl();
                        TRACTOR_XSZFM_Name = uploadImage.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
                                mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });

                        break;
                    case 16:
                        XSZFMFM_Url = uploadImage.getPhotoUrl();
                        XSZFMFM_Name = uploadImage.getPhotoName();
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

    private void showVehicleFuelTypeListView(List<DicValueInfo> vfl) {
        tempVehicleFuelTypeList.clear();
        // The full list is kept so loadFuelType can match the saved value even against an entry
        // whose display flag hides it from the picker.
        tempVehicleFuelTypeList.addAll(vfl);
        copyDisplayFlagShow(vehicleFuelTypeList, tempVehicleFuelTypeList);
        loadFuelType();
        // Only the first entry labelled 新能源 is kept. If none exists, mNewEnergyDV keeps whatever
        // it held before.
        for(DicValueInfo dv : vfl) {
            if(TextUtils.equals("新能源", dv.getValueLabel())){
                mNewEnergyDV = dv;
                return;
            }
        }
    }

    /**
     * Turns an input off completely, so it neither takes focus nor accepts editing.
     */
    private void setNullInputEditText(EditText et) {
        et.setFocusable(false);
        et.setEnabled(false);
    }

    /**
     * Restores both focus and editing, undoing setNullInputEditText.
     */
    private void setInputEditText(EditText et) {
        et.setFocusable(true);
        et.setEnabled(true);
    }

    /**
     * 加载车辆类型
     */
    private void loadVehicleType() {
        // Matches the saved standard type name against the label, not the dictionary value. The
        // loop never stops early, so with duplicate labels the last match wins. Nothing happens
        // while req is null.
        if (tempVehicleTypeList != null && req != null) {
            for (int i = 0; i < tempVehicleTypeList.size(); i++) {
                if (TextUtils.equals(req.getStandardTypeName(), tempVehicleTypeList.get(i).getValueLabel())) {
                    mVehicleType = tempVehicleTypeList.get(i);
                    mVehicleTypeTV.setText(tempVehicleTypeList.get(i).getValueLabel());
                }
            }
        }
    }

    /**
     * Matches the saved fuel code against dictionary values. The last match wins, and nothing
     * happens while req is null.
     */
    private void loadFuelType() {
        if (tempVehicleFuelTypeList != null && req != null) {
            for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                if (TextUtils.equals(req.getVehicleFuel(), tempVehicleFuelTypeList.get(i).getDicValue())) {
                    mOilType = tempVehicleFuelTypeList.get(i);
                    mFuelTypeTV.setText(mOilType.getValueLabel());
                }
            }
        }
    }

    /**
     * Lengths are not filtered by display flag. One list serves both the vehicle and the trailer
     * length pickers.
     */
    public void showVehicleLengthListView(List<DicValueInfo> vll) {
        vehicleLengthList.clear();
        vehicleLengthList.addAll(vll);
        loadVehicleLength();
        loadTractorLength();
    }

    /**
     * 加载车辆长度
     */
    private void loadVehicleLength() {
        if (vehicleLengthList != null && req != null) {
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                // An empty saved length leaves the length unselected and is never parsed.
                if(TextUtils.isEmpty(req.getVehicleLength())) {
                    return;
                }
                // Compared as numbers, so "9.6" and "9.60" match. The saved length and every
                // dictionary value must parse as doubles, or Double.valueOf throws.
                if (Double.valueOf(req.getVehicleLength()).doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                    mVehicleLength = vehicleLengthList.get(i);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                }
            }
        }
    }

    /**
     * 加载挂车长度
     */
    private void loadTractorLength() {
        if (vehicleLengthList != null && req != null) {
            // The trailer length is a boxed number; null means none is saved, and nothing gets
            // selected.
            if(req.getTrailerLength() == null) {
                return;
            }
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                // The same numeric comparison as for the vehicle length, so every dictionary value
                // must parse as a double.
                if (req.getTrailerLength().doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue())) {
                    mTractorVehicleLength = vehicleLengthList.get(i);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                }
            }
        }
    }

    public void showVehicleNoColorTypeListView(List<DicValueInfo> dl) {
        tempVehicleNoColorList.clear();
        tempVehicleNoColorList.addAll(dl);
        copyDisplayFlagShow(vehicleNoColorList, tempVehicleNoColorList);
        loadVehicleNoColor();
    }

    /**
     * Rebuilds newCopy from scratch with only the entries whose display flag is "1", in their
     * original order. These filtered lists back the picker indices in showWindow.
     */
    private void copyDisplayFlagShow(List<DicValueInfo> newCopy, List<DicValueInfo> oldCopy) {
        newCopy.clear();
        for (int i = 0; i < oldCopy.size(); i++) {
            if (TextUtils.equals(oldCopy.get(i).getDisplayFlag(), "1")) {
                newCopy.add(oldCopy.get(i));
            }
        }
    }

    /**
     * 加载车牌颜色
     */
    private void loadVehicleNoColor() {
        // Matches against the full colour list, so a colour hidden from the picker can still be
        // shown for saved data. The last match wins.
        if (tempVehicleNoColorList != null && req != null) {
            for (int i = 0; i < tempVehicleNoColorList.size(); i++) {
                if (TextUtils.equals(req.getVehicleNoColor(), tempVehicleNoColorList.get(i).getDicValue())) {
                    mVehicleNoColour = tempVehicleNoColorList.get(i);
                    setVehicleNoColorView(mVehicleNoColour);
                }
            }
        }
    }

    /**
     * Keeps the full list for matching saved data and a display-flag-filtered list for the picker.
     */
    public void showVehicleTypeListView(List<DicValueInfo> dl) {
        tempVehicleTypeList.clear();
        tempVehicleTypeList.addAll(dl);
        copyDisplayFlagShow(vehicleTypeList, tempVehicleTypeList);
        loadVehicleType();
    }

    private DateTimeWheelDialog createDialog(int mode) {
        // The range starts on 1 Jan 2015 at 00:00. Seconds and milliseconds keep the current
        // time's values.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.YEAR, 2015);
        start.set(Calendar.MONTH, Calendar.JANUARY);
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        Date c1 = start.getTime();

        // Only the year is changed, so the end of the range is the current day and time moved to
        // 2050.
        Calendar end = Calendar.getInstance();
        end.set(Calendar.YEAR, 2050);
        Date c2 = end.getTime();
        DateTimeWheelDialog dialog = new DateTimeWheelDialog(getActivity());
        dialog.show();
        dialog.setTitle("选择时间");
        int selectedMode = 2;
        // Maps the caller's code to the wheel's display mode: 1→0, 2→1, 3→2, 4→3, 6 to 10→2, and
        // anything else, including 5, falls to 4. The initial 2 is always overwritten.
        switch (mode) {
            case 1:
                selectedMode = 0;
                break;
            case 2:
                selectedMode = 1;
                break;
            case 3:
                selectedMode = 2;
                break;
            case 4:
                selectedMode = 3;
                break;
            case 6:
                selectedMode = 2;
                break;
            case 7:
                selectedMode = 2;
                break;
            case 8:
                selectedMode = 2;
                break;
            case 9:
                selectedMode = 2;
                break;
            case 10:
                selectedMode = 2;
                break;
            default:
                selectedMode = 4;
                break;
        }
        dialog.configShowUI(selectedMode);
        dialog.setCancelButton("取消", null);
        dialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {

            @Override
            public boolean callBack(View view, Date date) {
                // The target field is picked from dateTimeMode as it stands when OK is pressed,
                // not from the mode argument. dateTimeMode must therefore hold the field's code
                // before the dialog opens. Codes 5 and 6 both fill the licence register date.
                switch (dateTimeMode) {
                    case 1:
                        break;
                    case 2:
                        mVehicleInspectionEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 3:
                        mInsuranceBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 4:
                        mInsuranceEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 5:
                    case 6:
                        mVehicleLicenseRegisterDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 7:
                        mVehicleLicenseIssueDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 8:
                        mVehicleRetirementDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 9:
                        mRtcBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 10:
                        mRtcEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                }
                return false;
            }
        });
        dialog.setDateArea(c1, c2, true);
        // The wheel always opens on today's date, whatever the field already shows.
        dialog.updateSelectedDate(new Date());
        return dialog;
    }

    private void showWindow(List<DicValueInfo> tradeTypeListDisplay) {
        selectOptionDialog = new SelectOptionDialog(getActivity());
        selectOptionDialog.setTitle("标题");
        selectOptionDialog.setData(tradeTypeListDisplay);
        selectOptionDialog.setListener(new SelectOptionDialog.OnSelectListener() {

            @Override
            public void onSelect(int mCurrentProviceId, int mCurrentCityId, int mCurrentDistrictId) {
                // Any selectType other than "1", "5", "6", "13" or "4" makes the selection do
                // nothing.
                if (TextUtils.equals(selectType, "1")) {
                    // mCurrentProviceId indexes the display-flag-filtered list for types, colours
                    // and fuels, but the unfiltered vehicleLengthList for both lengths. showWindow
                    // must be handed exactly the list that matches selectType, or the index picks
                    // the wrong entry or falls out of range.
                    mVehicleType = vehicleTypeList.get(mCurrentProviceId);
                    mVehicleTypeTV.setText(mVehicleType.getValueLabel());
                } else if (TextUtils.equals(selectType, "5")) {
                    mVehicleLength = vehicleLengthList.get(mCurrentProviceId);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                } else if (TextUtils.equals(selectType, "6")) {
                    mOilType = vehicleFuelTypeList.get(mCurrentProviceId);
                    mFuelTypeTV.setText(mOilType.getValueLabel());
                    // The recharge mileage row shows only for the fuel whose dictionary value is
                    // "4" and hides for every other choice.
                    mRechargeMileageLlt.setVisibility(TextUtils.equals(mOilType.getDicValue(), "4") ? View.VISIBLE : View.GONE);
                } else if (TextUtils.equals(selectType, "13")) {
                    mTractorVehicleLength = vehicleLengthList.get(mCurrentProviceId);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                } else if (TextUtils.equals(selectType, "4")) {
                    mVehicleNoColour = vehicleNoColorList.get(mCurrentProviceId);
                    setVehicleNoColorView(mVehicleNoColour);
                }
            }
        });
        selectOptionDialog.show();
    }

    private void showTakePhotoDialog(TakePhotoDialog.PhotoType pt) {
        takePhotoDialog.show(pt);
    }

    private void showInputVehicleNoDialog(String title, String color, boolean isTractor) {
        BottomDialogInputVehicleNoV2 bottomDialog = new BottomDialogInputVehicleNoV2();
        bottomDialog.setVehicleNo(color, isTractor);
        bottomDialog.setListener(new BottomDialogInputVehicleNoV2.OnClickButtonListener() {

            @Override
            public void confirm(String vehicleNo) {
                // The trailer plate is only written to its field. The main plate instead triggers
                // a vehicle lookup through the presenter.
                if (isTractor) {
                    mTractorVehicleNoTV.setText(vehicleNo);
                } else {
                    presenter.getVehicleByVehicleNo(vehicleNo);
                }
            }
        });
        bottomDialog.show(getFragmentManager());
    }
}
