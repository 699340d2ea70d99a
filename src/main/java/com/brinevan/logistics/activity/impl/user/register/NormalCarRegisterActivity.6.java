package com.brinevan.logistics.activity.impl.user.register;

import android.content.Intent;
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
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.user.BottomDialogInputVehicleNoV2;
import com.brinevan.logistics.custom.dialog.user.BottomDialogSelectVehicleNoColor;
import com.brinevan.logistics.presenter.user.register.INormalCarRegisterPresenter;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.util.DateUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

public class NormalCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {
    private String BX_Name;
    private String BX_Url;
    private String DLYSZ_Name;
    private String DLYSZ_Url;
    private String RCHY_Name;
    private String RCHY_Url;
    private String TRACTOR_XSZFM_Name;
    private String TRACTOR_XSZFM_Url;
    private String TRACTOR_XSZZM_Name;
    private String TRACTOR_XSZZM_Url;
    private String XSZFMFM_Name;
    private String XSZFMFM_Url;
    private String XSZFM_Name;
    private String XSZFM_Url;
    private String XSZZM_Name;
    private String XSZZM_Url;
    private CustomImageView mBXIV;
    private LinearLayout mBXImageLlt;
    private LinearLayout mBXInfoLlt;
    private CustomImageView mDLYSZIV;
    private LinearLayout mDLYSZImageLlt;
    public LinearLayout mDLYSZInfoLlt;
    private TextView mFuelTypeTV;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;
    public LinearLayout mMainVehicleInfoLlt;
    private DicValueInfo mNewEnergyDV;
    private DicValueInfo mOilType;
    private CustomImageView mRCHYIV;
    private LinearLayout mRCHYImageLlt;
    public LinearLayout mRechargeMileageLlt;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;
    public LinearLayout mTractorInfoLlt;
    private DicValueInfo mTractorVehicleLength;
    private TextView mTractorVehicleLengthTV;
    private TextView mTractorVehicleNoTV;
    private CustomImageView mTractorXSZFMIV;
    private LinearLayout mTractorXSZFMImageLlt;
    private CustomImageView mTractorXSZZMIV;
    private LinearLayout mTractorXSZZMImageLlt;
    private TextView mVehicleInspectionEndDateTV;
    private DicValueInfo mVehicleLength;
    private TextView mVehicleLengthTV;
    private TextView mVehicleLicenseIssueDateTV;
    private TextView mVehicleLicenseRegisterDateTV;
    private DicValueInfo mVehicleNoColour;
    private TextView mVehicleRetirementDateTV;
    private DicValueInfo mVehicleType;
    private TextView mVehicleTypeTV;
    private CustomImageView mZCXSZFMIV;
    private LinearLayout mZCXSZFMImageLlt;
    private CustomImageView mZCXSZFM_FMIV;
    private LinearLayout mZCXSZFM_FMImageLlt;
    private CustomImageView mZCXSZZMIV;
    private LinearLayout mZCXSZZMImageLlt;
    private INormalCarRegisterPresenter presenter;
    private VehicleInfo req;
    private SelectOptionDialog selectOptionDialog;
    public TakePhotoDialog takePhotoDialog;
    // 主车车型
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();
    // 号牌颜色
    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();
    // 车长
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    // 燃料类型
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();

    private String selectType = "";
    private int dateTimeMode = 0;


    /**
     * Copies each photo's name and URL into the field for its type code and shows that image on
     * the UI thread, so this may be called off the main thread. A null or empty list does nothing.
     * Codes other than 1, 2, 6, 7, 12, 13, 14 and 16 are skipped. If two photos share a code, the
     * later one overwrites the fields.
     */
    private void setImagePhotoView(VehicleInfo req){
        List<UploadImageInfo> list = req.getVehiclePhotoList();
        if (list != null && list.size() > 0) {
            for (UploadImageInfo image : list) {
                switch (image.getPhotoType()) {
                    // Only code 1 also reveals mMainVehicleInfoLlt; codes 2 and 16 reveal just
                    // their own image row.
                    case 1:
                        XSZZM_Url = image.getPhotoUrl();
                        XSZZM_Name = image.getPhotoName();
                        // The Runnable reads XSZZM_Url when it runs, not when it is posted. With
                        // duplicate codes, every posted load uses the last URL.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(XSZZM_Url).into(mZCXSZZMIV);
                                mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
                                mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 2:
                        XSZFM_Url = image.getPhotoUrl();
                        XSZFM_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(XSZFM_Url).into(mZCXSZFMIV);
                                mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 6:
                        BX_Url = image.getPhotoUrl();
                        BX_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(BX_Url).into(mBXIV);
                                mBXImageLlt.setVisibility(View.VISIBLE);
                                mBXInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 7:
                        DLYSZ_Url = image.getPhotoUrl();
                        DLYSZ_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(DLYSZ_Url).into(mDLYSZIV);
                                mDLYSZImageLlt.setVisibility(View.VISIBLE);
                                mDLYSZInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 16:
                        XSZFMFM_Url = image.getPhotoUrl();
                        XSZFMFM_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(XSZFMFM_Url).into(mZCXSZFM_FMIV);
                                mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 12:
                        TRACTOR_XSZZM_Url = image.getPhotoUrl();
                        TRACTOR_XSZZM_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
                                mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
                                mTractorInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 13:
                        RCHY_Url = image.getPhotoUrl();
                        RCHY_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(RCHY_Url).into(mRCHYIV);
                                mRCHYImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 14:
                        TRACTOR_XSZFM_Url = image.getPhotoUrl();
                        TRACTOR_XSZFM_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
                                mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Keeps the full list in tempVehicleFuelTypeList and the displayed subset in
     * vehicleFuelTypeList. The stored value is matched against the full list, so it still resolves
     * when its entry is hidden. mNewEnergyDV takes the first entry labelled "新能源" and keeps its
     * old value if there is none.
     */
    private void showVehicleFuelTypeListView(List<DicValueInfo> list){
        // Clear before addAll so a repeated delivery replaces the list instead of appending to it.
        this.tempVehicleFuelTypeList.clear();
        this.tempVehicleFuelTypeList.addAll(list);
        copyDisplayFlagShow(this.vehicleFuelTypeList, this.tempVehicleFuelTypeList);
        loadFuelType();

        for(DicValueInfo dv: list){
            if (TextUtils.equals("新能源", dv.getValueLabel())){
                mNewEnergyDV = dv;
                break;
            }
        }
    }

    /**
     * Blocks both focus and editing.
     */
    private void setNullInputEditText(EditText et){
        et.setFocusable(false);
        et.setEnabled(false);
    }

    private void setInputEditText(EditText et){
        et.setFocusable(true);
        et.setEnabled(true);
    }

    /**
     * Matches by label against the standard type name, using the unfiltered list; the last match
     * wins. Does nothing until req is set.
     */
    private void loadVehicleType(){
        if (tempVehicleTypeList != null && req != null){
            for(int i=0; i<tempVehicleTypeList.size(); i++){
                if (TextUtils.equals(req.getStandardTypeName(), tempVehicleTypeList.get(i).getValueLabel())){
                    mVehicleType = tempVehicleTypeList.get(i);
                    mVehicleTypeTV.setText(tempVehicleTypeList.get(i).getValueLabel());
                }
            }
        }

    }

    /**
     * Fuel is matched by dicValue, unlike vehicle type, which is matched by label.
     */
    private void loadFuelType(){

        if (tempVehicleFuelTypeList != null && req != null){
            for(int i=0; i<tempVehicleFuelTypeList.size(); i++){
                if (TextUtils.equals(req.getVehicleFuel(), tempVehicleFuelTypeList.get(i).getDicValue())){
                    mOilType = tempVehicleFuelTypeList.get(i);
                    mFuelTypeTV.setText(mOilType.getValueLabel());
                }
            }
        }
    }

    /**
     * Lengths are not filtered by display flag. Main and tractor lengths share this one list.
     */
    public void showVehicleLengthListView(List<DicValueInfo> list){
        vehicleLengthList.clear();
        vehicleLengthList.addAll(list);
        loadVehicleLength();
        loadTractorLength();
    }

    /**
     * Compares as numbers, so "9.6" matches "9.60". Both strings must parse as doubles or
     * Double.valueOf throws NumberFormatException. An empty req length ends the loop before any
     * match.
     */
    private void loadVehicleLength(){
        if (vehicleLengthList != null && req != null) {
            for (int i=0; i<vehicleLengthList.size(); i++) {
                if (TextUtils.isEmpty(req.getVehicleLength())){
                    return;
                }
                if (Double.valueOf(req.getVehicleLength()).doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                    mVehicleLength = vehicleLengthList.get(i);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                }
            }
        }

    }

    /**
     * Trailer length is already numeric, so only the dictionary value is parsed. A null trailer
     * length skips matching.
     */
    private void loadTractorLength(){
        if (vehicleLengthList != null && req != null && req.getTrailerLength() != null) {
            for (int i=0; i<vehicleLengthList.size(); i++) {
                if (req.getTrailerLength().doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                    mTractorVehicleLength = vehicleLengthList.get(i);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                }
            }
        }

    }

    public void showVehicleNoColorTypeListView(List<DicValueInfo> list){
        this.tempVehicleNoColorList.clear();
        this.tempVehicleNoColorList.addAll(list);
        copyDisplayFlagShow(this.vehicleNoColorList, this.tempVehicleNoColorList);
        loadVehicleNoColor();
    }

    /**
     * Replaces list1 with the entries of list2 whose displayFlag is exactly "1", keeping their
     * order. For example, flags "1", "0", null, "1" give two entries. list1 must not be the same
     * list as list2, because it is cleared first.
     */
    private void copyDisplayFlagShow(List<DicValueInfo> list1, List<DicValueInfo> list2){
        list1.clear();
        for(int i=0; i<list2.size(); i++){
            if (TextUtils.equals(list2.get(i).getDisplayFlag(), "1")){
                list1.add(list2.get(i));
            }
        }
    }

    /**
     * Uses the unfiltered list, so a stored colour whose entry is hidden still shows. The last
     * match wins.
     */
    private void loadVehicleNoColor(){
        if (tempVehicleNoColorList != null && req != null){
            for(int i=0; i<tempVehicleNoColorList.size(); i++){
                if (TextUtils.equals(req.getVehicleNoColor(), tempVehicleNoColorList.get(i).getDicValue())){
                    mVehicleNoColour = tempVehicleNoColorList.get(i);
                    setVehicleNoColorView(mVehicleNoColour);
                }
            }
        }
    }

    public void showVehicleTypeListView(List<DicValueInfo> list){
        this.tempVehicleTypeList.clear();
        this.tempVehicleTypeList.addAll(list);
        copyDisplayFlagShow(this.vehicleTypeList, this.tempVehicleTypeList);
        loadVehicleType();
    }

    /**
     * type only picks the picker layout: 1→0, 2→1, 3 and 6–10→2, 4→3, anything else→4. The OK
     * handler switches on the field dateTimeMode, not on type, so the caller must set dateTimeMode
     * before OK is pressed.
     */
    private DateTimeWheelDialog createDialog(int type){
        Calendar minCalendar = Calendar.getInstance();
        // The lower bound is 2015-01-01 00:00. Seconds and milliseconds still come from the
        // current time.
        minCalendar.set(Calendar.YEAR, 2015);
        minCalendar.set(Calendar.MONTH, 0);
        minCalendar.set(Calendar.DATE, 1);
        minCalendar.set(Calendar.HOUR_OF_DAY, 0);
        minCalendar.set(Calendar.MINUTE, 0);
        Date minDate = minCalendar.getTime();

        Calendar maxCalendar = Calendar.getInstance();
        // Only the year is set, so the upper bound is today's month, day and time in 2050.
        maxCalendar.set(Calendar.YEAR, 2050);

        Date maxDate = maxCalendar.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(thisActivity);
        dialog.show();
        dialog.setTitle("选择时间");
        int timeShowMode;
        switch (type) {
            case 1:
                timeShowMode = 0;
                break;
            case 2:
                timeShowMode = 1;
                break;
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                timeShowMode = 2;
                break;
            case 4:
                timeShowMode = 3;
                break;
            default:
                timeShowMode = 4;
                break;
        }
        dialog.configShowUI(timeShowMode);
        dialog.setCancelButton("取消", null);
        dialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View widget, Date c) {
                // Modes 5 and 6 both write the register date; mode 1 writes nothing. Every date is
                // written as text through DateUtils.
                switch (dateTimeMode){
                    case 1:
                        break;
                    case 2:
                        mVehicleInspectionEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 3:
                        mInsuranceBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 4:
                        mInsuranceEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 5:
                        mVehicleLicenseRegisterDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 6:
                        mVehicleLicenseRegisterDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 7:
                        mVehicleLicenseIssueDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 8:
                        mVehicleRetirementDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 9:
                        mRtcBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 10:
                        mRtcEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;

                }
                return false;
            }
        });
        dialog.setDateArea(minDate, maxDate, true);
        // The wheel opens on the current moment whatever the field already shows.
        dialog.updateSelectedDate(new Date());
        return dialog;
    }

    /**
     * groupPosition is used as an index into the list chosen by selectType. The list passed in
     * must therefore be that same list in the same order: "1" vehicleTypeList, "5" and "13"
     * vehicleLengthList, "6" vehicleFuelTypeList, "4" vehicleNoColorList. Any other selectType
     * ignores the selection.
     */
    private void showWindow(List<DicValueInfo> list){
        selectOptionDialog = new SelectOptionDialog(thisActivity);
        selectOptionDialog.setTitle("标题");
        selectOptionDialog.setData(list);
        selectOptionDialog.setListener(new SelectOptionDialog.OnSelectListener() {
            @Override
            public void onSelect(int groupPosition, int childPosition, int childPosition2) {
                if (TextUtils.equals(selectType, "1")){
                    mVehicleType = vehicleTypeList.get(groupPosition);
                    mVehicleTypeTV.setText(mVehicleType.getValueLabel());
                } else if (TextUtils.equals(selectType, "5")){
                    mVehicleLength = vehicleLengthList.get(groupPosition);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                } else if (TextUtils.equals(selectType, "6")){
                    mOilType = vehicleFuelTypeList.get(groupPosition);
                    mFuelTypeTV.setText(mOilType.getValueLabel());
                    // The recharge mileage row is shown only for fuel dicValue "4" and hidden for
                    // every other choice.
                    mRechargeMileageLlt.setVisibility(TextUtils.equals(mOilType.getDicValue(), "4") ? View.VISIBLE: View.GONE);
                } else if (TextUtils.equals(selectType, "13")){
                    mTractorVehicleLength = vehicleLengthList.get(groupPosition);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                } else if (TextUtils.equals(selectType, "4")){
                    mVehicleNoColour = vehicleNoColorList.get(groupPosition);
                    setVehicleNoColorView(mVehicleNoColour);
                }

            }
        });
        selectOptionDialog.show();
    }

    private void showTakePhotoDialog(TakePhotoDialog.PhotoType photoType){
        takePhotoDialog.show(photoType);
    }

    /**
     * A tractor plate is written straight into its TextView. The main plate is handed to the
     * presenter for lookup and is not written here.
     */
    private void showInputVehicleNoDialog(String title, String hintContent, boolean isTractor){
        final BottomDialogInputVehicleNoV2 bottomDialog = new BottomDialogInputVehicleNoV2();
        bottomDialog.setVehicleNo(hintContent, isTractor);
        bottomDialog.setListener(new BottomDialogInputVehicleNoV2.OnClickButtonListener() {
            @Override
            public void confirm(String content) {
                if (isTractor){
                    mTractorVehicleNoTV.setText(content);
                } else {
                    presenter.getVehicleByVehicleNo(content);
                }

            }
        });
        bottomDialog.show(getSupportFragmentManager());
    }

    /**
     * The current colour is passed as the preselection. It is null until one has been loaded or
     * chosen.
     */
    private void showVehicleNoColorDialog(List<DicValueInfo> list){
        final BottomDialogSelectVehicleNoColor bottomDialog = new BottomDialogSelectVehicleNoColor();
        bottomDialog.setData(list, mVehicleNoColour);
        bottomDialog.setListener(new BottomDialogSelectVehicleNoColor.OnClickButtonListener() {
            @Override
            public void confirm(DicValueInfo dicValueInfo) {
               mVehicleNoColour = dicValueInfo;
               setVehicleNoColorView(mVehicleNoColour);
            }
        });
        bottomDialog.show(getSupportFragmentManager());
    }

    /**
     * 拍照
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo results go to the dialog before super runs. The dialog is null if it was never
        // created, and the result is then passed only to super.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
