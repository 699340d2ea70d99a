package com.brinevan.logistics.fragment.impl.register_info;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepTwoFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.register_info.StepTwoFragmentPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * Step two of registration: the vehicle form. It collects dictionary choices, dates, photos and
 * yes/no flags, then hands them to checkAndSubmit.
 */
public class StepTwoDravinoFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {
    /** 车辆类别list */
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    /** 车辆类型list */
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    /** 车牌颜色list */
    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    /** 车辆长度list */
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    /** 燃料类型list */
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    /** 车辆外观颜色list */
    private List<DicValueInfo> vehicleColorList = new ArrayList<>();
    /**
     * 排放标准list
     */
    private List<DicValueInfo> emissionList = new ArrayList<>();
    /**
     * GPS类型list
     */
    private List<DicValueInfo> gpsTypeList = new ArrayList<>();
    /**
     * 车轴类型list
     */
    private List<DicValueInfo> axleTypeList = new ArrayList<>();
    private IStepTwoFragmentPresenter presenter;

    /**
     * Code of the picker currently open. It is empty until the first picker tap and keeps the last
     * value after the picker closes.
     */
    private String selectType = "";
    /*当前拍照选择*/
    public TakePhotoDialog takePhotoDialog;
    /**
     * Which date field the shared date dialog currently fills. It keeps the last chosen mode.
     */
    private int dateTimeMode = 0;
    /**
     * "1" or "0" once chosen, null before any tap. The same holds for wheNonRoadMachine and
     * isDanger.
     */
    private String wheSparePart;
    private String wheNonRoadMachine;
    private String isDanger;

    private TextView mDangerNoTV;
    private TextView mDangerYesTV;
    private TextView mRoadMachineNoTV;
    private TextView mRoadMachineYesTV;
    private TextView mVehicleNoTV;
    private TextView mWheSparePartNoTV;
    private TextView mWheSparePartYesTV;

    /**
     * Created on the first date tap and reused for every later one.
     */
    private DateTimeWheelDialog dateDialog;
    private VehicleInfo ocrInfo;

    private void initData() {
        // The photo dialog and its callback are set up before any photo tile can be tapped,
        // because those taps go straight to showTakePhotoDialog.
        takePhotoDialog = new TakePhotoDialog(getActivity());
        takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        presenter = new StepTwoFragmentPresenterImpl(this);
        // One request fetches all eleven dictionary codes. The option lists stay empty until the
        // presenter returns them, so a picker opened earlier has nothing to choose from.
        presenter.findDicList("CAR_TYPE_DETALL_CODE", "VEHICLE_TYPE", "VEHICLE_NO_COLOR_TYPE", "VEHICLE_LENGTH",
                "VEHICLE_EMISSION_STANDARD", "GPS_TYPE", "VEHICLE_FUEL_TYPE", "VEHICLE_AXLE_TYPE", "VEHICLE_COLOR",
                "ASSIST_EQUIPMENT", "SELF_DISCHARGING_TYPE");
        //初始化数据
        ocrInfo = new VehicleInfo();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Drops a tap that follows the previous one too quickly, so a double tap cannot open two
        // pickers or submit twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fragment_step_two_dravino__vehicle_type_label:
                // selectType is set before showWindow and is the only per-field value here; both
                // length entries share vehicleLengthList and differ only by "5" and "13".
                selectType = "10";
                showWindow(vehicleTypeLabelList);
                break;
            case R.id.fragment_step_two_dravino__vehicle_type:
                selectType = "1";
                showWindow(vehicleTypeList);
                break;
            case R.id.fragment_step_two_dravino__fuel_type:
                selectType = "6";
                showWindow(vehicleFuelTypeList);
                break;
            case R.id.fragment_step_two_dravino__emission_standard:
                selectType = "2";
                showWindow(emissionList);
                break;
            case R.id.fragment_step_two_dravino__gps_type:
                selectType = "3";
                showWindow(gpsTypeList);
                break;
            case R.id.fragment_step_two_dravino__axle_type:
                selectType = "7";
                showWindow(axleTypeList);
                break;
            case R.id.fragment_step_two_dravino__vehicle_color:
                selectType = "8";
                showWindow(vehicleColorList);
                break;
            case R.id.fragment_step_two_dravino__vehicle_length:
                // The length and plate-colour pickers call hideInput before the list opens; the
                // other pickers do not.
                hideInput();
                selectType = "5";
                showWindow(vehicleLengthList);
                break;
            case R.id.fragment_step_two_dravino__tractor_vehicle_length:
                hideInput();
                selectType = "13";
                showWindow(vehicleLengthList);
                break;
            case R.id.fragment_step_two_dravino__vehicle_no_color:
                hideInput();
                selectType = "4";
                showWindow(vehicleNoColorList);
                break;
            case R.id.fragment_step_two_dravino__vehicle_no:
                // The plate number can be entered only while it is blank; once it holds text,
                // further taps are ignored.
                if (!TextUtils.isEmpty(mVehicleNoTV.getText().toString().trim())) {
                    return;
                }
                showInputVehicleNoDialog("", "", false);
                break;
            case R.id.fragment_step_two_dravino__vehicle_license_register_date:
                dateTimeMode = 6;
                // One date dialog serves every date field. dateTimeMode is set before it is
                // created or shown because it is the only thing that differs between these date
                // cases.
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__vehicle_license_issue_date:
                dateTimeMode = 7;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__vehicle_retirement_date:
                dateTimeMode = 8;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__vehicle_inspection_end_date:
                dateTimeMode = 2;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__insurance_begin_date:
                dateTimeMode = 3;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__insurance_end_date:
                dateTimeMode = 4;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__rtc_begin_date:
                dateTimeMode = 9;
                if (null == dateDialog) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__rtc_end_date:
                dateTimeMode = 10;
                if (null == dateDialog) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__vehicle_head__bj_rlt:
                // Each photo tile passes its own PhotoType, so the callback knows which picture
                // the photo belongs to.
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleHead);
                break;
            case R.id.fragment_step_two_dravino__vehicle_foot__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleFoot);
                break;
            case R.id.fragment_step_two_dravino__vehicle_body__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleBody);
                break;
            case R.id.fragment_step_two_dravino__rchy__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DriverAndVehicle);
                break;
            case R.id.fragment_step_two_dravino__yyzz__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_YYZZ);
                break;
            case R.id.fragment_step_two_dravino__dlysz_jyxk__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_JYXKZ);
                break;
            case R.id.fragment_step_two_dravino__zcxszfm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM);
                break;
            case R.id.fragment_step_two_dravino__zcxszzm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZZM);
                break;
            case R.id.fragment_step_two_dravino__bx__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleInsure);
                break;
            case R.id.fragment_step_two_dravino__dlysz__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DLYSZ);
                break;
            case R.id.fragment_step_two_dravino__zcxszfm_fm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM_FM);
                break;
            case R.id.fragment_step_two_dravino__tractor_xszfm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZFM);
                break;
            case R.id.fragment_step_two_dravino__tractor_xszzm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZZM);
                break;
            case R.id.fragment_step_two_dravino__pfbzyj__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.PFBZYJ);
                break;
            case R.id.fragment_step_two_dravino__commit:
                // Submission goes through checkAndSubmit rather than sending the form directly.
                checkAndSubmit();
                break;
            case R.id.fragment_step_two_dravino__whe_spare_part_yes:
                // Each yes/no pair stores "1" or "0" and selects exactly one of its two views. The
                // value stays null until the user taps either side.
                wheSparePart = "1";
                mWheSparePartYesTV.setSelected(true);
                mWheSparePartNoTV.setSelected(false);
                break;
            case R.id.fragment_step_two_dravino__whe_spare_part_no:
                wheSparePart = "0";
                mWheSparePartYesTV.setSelected(false);
                mWheSparePartNoTV.setSelected(true);
                break;
            case R.id.fragment_step_two_dravino__is_road_machine_yes:
                wheNonRoadMachine = "1";
                mRoadMachineYesTV.setSelected(true);
                mRoadMachineNoTV.setSelected(false);
                break;
            case R.id.fragment_step_two_dravino__is_road_machine_no:
                wheNonRoadMachine = "0";
                mRoadMachineYesTV.setSelected(false);
                mRoadMachineNoTV.setSelected(true);
                break;
            case R.id.fragment_step_two_dravino__danger__yes:
                isDanger = "1";
                mDangerYesTV.setSelected(true);
                mDangerNoTV.setSelected(false);
                break;
            case R.id.fragment_step_two_dravino__danger__no:
                isDanger = "0";
                mDangerYesTV.setSelected(false);
                mDangerNoTV.setSelected(true);
                break;
        }
    }

}
