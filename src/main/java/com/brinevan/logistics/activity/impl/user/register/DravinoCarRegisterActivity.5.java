package com.brinevan.logistics.activity.impl.user.register;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.presenter.user.register.INormalCarRegisterPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * Screen for adding a vehicle or viewing one already registered. It routes taps to pickers, date
 * and photo dialogs, and shows presenter results for lookup, edit and dictionary lists.
 */
public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {
    private TextView mVehicleNoTV
            , mTractorVehicleNoTV
            , mStatusTV
            , mSuggestionTV
            , mWheSparePartYesTV
            , mWheSparePartNoTV
            , mRoadMachineYesTV
            , mRoadMachineNoTV
            , mDangerYesTV
            , mDangerNoTV;

    /**
     * One date dialog serves every date field. dateTimeMode records which field receives the
     * picked date, so it must be set before the dialog opens. The first tap only creates the
     * dialog, and later taps call show() on the same instance.
     */
    private DateTimeWheelDialog dateDialog;

    String driverVehicleId;
    public TakePhotoDialog takePhotoDialog;
    private String enterType;
    private LinearLayout mSuggestionLlt, mSuggestionBGLlt, mMainVehicleInfoLlt, mMainVehicleInfoTipsLlt, mTractorInfoTipsLlt, mDLYSZInfoTipsLlt, mBXInfoTipsLlt;
    /**
     * Holds the record being shown. It is set by showUpdateVehicleInfoView, and by
     * showVehicleInfoView only for flag 3 in add mode.
     */
    private VehicleInfo req;
    private TextView mRegisterInfoTipsTV;
    private INormalCarRegisterPresenter presenter;
    private VehicleLicenseInfo mMainCarLicenseInfoZM;

    /**
     * "1" or "0" once chosen, and null until then. The same holds for the two flags below.
     */
    private String isDanger;
    private String wheNonRoadMachine;
    private String wheSparePart;
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleColorList = new ArrayList<>();
    private List<DicValueInfo> emissionList = new ArrayList<>();
    private List<DicValueInfo> gpsTypeList = new ArrayList<>();
    private List<DicValueInfo> axleTypeList = new ArrayList<>();
    /**
     * Tells the shared picker window which field the chosen item belongs to. For example, "5" and
     * "13" both use vehicleLengthList, but "13" targets the tractor length field.
     */
    private String selectType = "";
    private int dateTimeMode = 0;

    @Override
    protected void initData() {
        takePhotoDialog = new TakePhotoDialog(this);
        takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        // "2" opens the add screen and "3" loads an existing vehicle by its id. Any other value
        // sets no title and loads nothing, but the dictionaries below are still requested.
        enterType = getIntent().getStringExtra("enterType");
        if (TextUtils.equals(enterType, "2")) {
            setCustomTitle("新增车辆");
        } else if (TextUtils.equals(enterType, "3")) {
            driverVehicleId = getIntent().getStringExtra("vehicleId");
            // presenter must already be assigned when initData runs, since it is used here and
            // below without a check.
            presenter.getVehicleById(driverVehicleId);
            setCustomTitle("我的车辆");
        }
        // All dictionaries are asked for in one call. The results come back through
        // showDicListView, which dispatches on each list's key.
        presenter.findDicList("CAR_TYPE_DETALL_CODE", "VEHICLE_TYPE", "VEHICLE_NO_COLOR_TYPE", "VEHICLE_LENGTH", "VEHICLE_EMISSION_STANDARD", "GPS_TYPE", "VEHICLE_FUEL_TYPE", "VEHICLE_AXLE_TYPE", "VEHICLE_COLOR", "ASSIST_EQUIPMENT", "SELF_DISCHARGING_TYPE");
        // Starts each initData with an empty VehicleInfo for recognized data.
        ocrInfo = new VehicleInfo();
    }

    private VehicleInfo ocrInfo;


    @Override
    public void onClick(View view) {
        // Drops a second tap that comes too quickly, so one tap cannot open two dialogs or submit
        // twice.
        if (AppUtils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.activity_dravino_car_register__vehicle_no:
                // The plate dialog opens only while the field is empty. Once a plate is shown,
                // tapping it does nothing.
                if (TextUtils.isEmpty(mVehicleNoTV.getText().toString().trim())) {
                    showInputVehicleNoDialog("", "", false);
                }
                break;
            case R.id.activity_dravino_car_register__vehicle_type:
                selectType = "1";
                showWindow(vehicleTypeList);
                break;
            case R.id.activity_dravino_car_register__vehicle_inspection_end_date:
                dateTimeMode = 2;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__vehicle_color:
                selectType = "8";
                showWindow(vehicleColorList);
                break;
            case R.id.activity_dravino_car_register__tractor_vehicle_no:
                // Unlike the main plate, the tractor plate dialog always opens and is prefilled
                // with the current text.
                showInputVehicleNoDialog("", mTractorVehicleNoTV.getText().toString().trim(), true);
                break;
            case R.id.activity_dravino_car_register__vehicle_length:
                hideInput();
                selectType = "5";
                showWindow(vehicleLengthList);
                break;
            case R.id.activity_dravino_car_register__vehicle_no_color:
                hideInput();
                selectType = "4";
                showWindow(vehicleNoColorList);
                break;
            // The tractor length reuses the vehicle length list, so both pickers offer the same
            // items.
            case R.id.activity_dravino_car_register__tractor_vehicle_length:
                hideInput();
                selectType = "13";
                showWindow(vehicleLengthList);
                break;
            case R.id.activity_dravino_car_register__vehicle_type_label:
                selectType = "10";
                showWindow(vehicleTypeLabelList);
                break;
            case R.id.activity_dravino_car_register__vehicle_license_register_date:
                dateTimeMode = 6;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__vehicle_license_issue_date:
                dateTimeMode = 7;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__vehicle_retirement_date:
                dateTimeMode = 8;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__rtc_begin_date:
                dateTimeMode = 9;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__rtc_end_date:
                dateTimeMode = 10;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__insurance_begin_date:
                dateTimeMode = 3;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__insurance_end_date:
                dateTimeMode = 4;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__fuel_type:
                selectType = "6";
                showWindow(vehicleFuelTypeList);
                break;
            case R.id.activity_dravino_car_register__emission_standard:
                selectType = "2";
                showWindow(emissionList);
                break;
            case R.id.activity_dravino_car_register__gps_type:
                selectType = "3";
                showWindow(gpsTypeList);
                break;
            case R.id.activity_dravino_car_register__axle_type:
                selectType = "7";
                showWindow(axleTypeList);
                break;
            // Each yes/no pair stores "1" or "0" and keeps exactly one of its two views selected.
            // The flag stays null until the user taps one.
            case R.id.activity_dravino_car_register__whe_spare_part_yes:
                wheSparePart="1";
                mWheSparePartYesTV.setSelected(true);
                mWheSparePartNoTV.setSelected(false);
                break;
            case R.id.activity_dravino_car_register__whe_spare_part_no:
                wheSparePart="0";
                mWheSparePartYesTV.setSelected(false);
                mWheSparePartNoTV.setSelected(true);
                break;
            case R.id.activity_dravino_car_register__is_road_machine_yes:
                wheNonRoadMachine="1";
                mRoadMachineYesTV.setSelected(true);
                mRoadMachineNoTV.setSelected(false);
                break;
            case R.id.activity_dravino_car_register__is_road_machine_no:
                wheNonRoadMachine="0";
                mRoadMachineYesTV.setSelected(false);
                mRoadMachineNoTV.setSelected(true);
                break;
            case R.id.activity_dravino_car_register__danger__yes:
                isDanger="1";
                mDangerYesTV.setSelected(true);
                mDangerNoTV.setSelected(false);
                break;
            case R.id.activity_dravino_car_register__danger__no:
                isDanger="0";
                mDangerYesTV.setSelected(false);
                mDangerNoTV.setSelected(true);
                break;
            // Validation and sending are left entirely to checkAndSubmit.
            case R.id.activity_dravino_car_register__commit:
                checkAndSubmit();
                break;
            case R.id.activity_dravino_car_register__vehicle_head__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleHead);
                break;
            case R.id.activity_dravino_car_register__vehicle_body__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleBody);
                break;
            case R.id.activity_dravino_car_register__vehicle_foot__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleFoot);
                break;
            case R.id.activity_dravino_car_register__rchy__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DriverAndVehicle);
                break;
            case R.id.activity_dravino_car_register__zcxszfm_fm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM_FM);
                break;
            case R.id.activity_dravino_car_register__zcxszfm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM);
                break;
            case R.id.activity_dravino_car_register__zcxszzm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZZM);
                break;
            case R.id.activity_dravino_car_register__tractor_xszfm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZFM);
                break;
            case R.id.activity_dravino_car_register__tractor_xszzm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZZM);
                break;
            case R.id.activity_dravino_car_register__dlysz__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DLYSZ);
                break;
            case R.id.activity_dravino_car_register__yyzz__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_YYZZ);
                break;
            case R.id.activity_dravino_car_register__dlysz_jyxk__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_JYXKZ);
                break;
            case R.id.activity_dravino_car_register__pfbzyj__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.PFBZYJ);
                break;
            case R.id.activity_dravino_car_register__bx__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleInsure);
                break;
            default:
                break;
        }
    }

    @Override
    public void showVehicleInfoView(final VehicleInfo req) {
        // Checks run in this order and each one stops here. Flag 2 reopens the plate dialog with a
        // message and the looked-up plate. Flag 1 is refused only while the status is 2. Flag 4 is
        // always refused. A record reaching the branches below has passed all three.
        if (req.getFlag() == 2) {
            showInputVehicleNoDialog("厂内车不允许通过移动端添加，请联系相关业务人员从后台添加", req.getVehicleNo(), false);
            return;
        }
        if (req.getFlag() == 1 && req.getVehicleStatus() == 2) {
            ToastUtils.showShortToast("审核中的车辆不可以添加，请更换车辆");
            return;
        }
        if (req.getFlag() == 4) {
            ToastUtils.showShortToast("车辆已绑定，请更换车辆");
            return;
        }
        if (TextUtils.equals(enterType, "2") && req.getFlag() == 0) {
            mVehicleNoTV.setText(req.getVehicleNo());
            showMainVehicleLicenseZMView(mMainCarLicenseInfoZM);
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(enterType, "2") && req.getFlag() == 3) {
            this.req = req;
            mVehicleNoTV.setText(req.getVehicleNo());
            showMainVehicleLicenseZMView(mMainCarLicenseInfoZM);
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.equals(enterType, "2") && req.getFlag() == 1) {
                mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
            }
            mRegisterInfoTipsTV.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
            mMainVehicleInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
            mTractorInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
            mDLYSZInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
            mBXInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
            setVehicleInfoView(req);
        }
    }

    @Override
    public void showUpdateVehicleInfoView(final VehicleInfo req) {
        // A null record is ignored and the screen keeps its current contents.
        if (req == null) {
            return;
        }
        this.req = req;
        // Status -1 means rejected and 2 means under review. Every other value, including unknown
        // ones, is shown as approved.
        if (req.getVehicleStatus() == -1) {
            mSuggestionLlt.setVisibility(View.VISIBLE);
            String suggestion = null;
            if (!TextUtils.isEmpty(req.getAuditOpinion())) {
                suggestion = req.getAuditOpinion();
            }
            mSuggestionTV.setText("审核未通过(" + suggestion + ")");
            mStatusTV.setText("审核驳回");
            mStatusTV.setTextColor(getResources().getColor(R.color.red_F5402E));
            mSuggestionBGLlt.setBackgroundColor(getResources().getColor(R.color.red_FCDCE1));
        } else {
            mSuggestionLlt.setVisibility(View.GONE);
            if (req.getVehicleStatus() == 2) {
                mStatusTV.setText("审核中");
                mStatusTV.setTextColor(getResources().getColor(R.color.golden));
                mSuggestionBGLlt.setBackgroundColor(getResources().getColor(R.color.bgGolden));
            } else {
                mStatusTV.setText("审核通过");
                mStatusTV.setTextColor(getResources().getColor(R.color.green_53D6AC));
                mSuggestionBGLlt.setBackgroundColor(getResources().getColor(R.color.blue_E6F7FF));
            }
        }
        // In the edit view the hint views are always hidden, whatever the audit status.
        mRegisterInfoTipsTV.setVisibility(View.GONE);
        mMainVehicleInfoTipsLlt.setVisibility(View.GONE);
        mTractorInfoTipsLlt.setVisibility(View.GONE);
        mDLYSZInfoTipsLlt.setVisibility(View.GONE);
        mBXInfoTipsLlt.setVisibility(View.GONE);
        setVehicleInfoView(req);
    }

    @Override
    public void showDicListView(List<DicListInfo> data) {
        // data must not be null. A null dic key throws NullPointerException in the string switch,
        // and keys with no case are skipped.
        for (int i = 0; i < data.size(); i++) {
            switch (data.get(i).getDic_key()) {
                // The key CAR_TYPE_DETALL_CODE feeds the vehicle type list, while the key
                // VEHICLE_TYPE further down feeds the type label list.
                case "CAR_TYPE_DETALL_CODE":
                    /**
                     * 车辆类型
                     */
                    showVehicleTypeListView(data.get(i).getList());
                    break;
                case "VEHICLE_LENGTH":
                    /**
                     * 车辆长度
                     */
                    showVehicleLengthListView(data.get(i).getList());
                    break;
                case "VEHICLE_FUEL_TYPE":
                    /**
                     * 燃料类型
                     */
                    showVehicleFuelTypeListView(data.get(i).getList());
                    break;
                case "VEHICLE_NO_COLOR_TYPE":
                    /**
                     * 车牌颜色
                     */
                    showVehicleNoColorTypeListView(data.get(i).getList());
                    break;
                case "VEHICLE_COLOR":
                    /**
                     * 车辆颜色
                     */
                    showVehicleColorListView(data.get(i).getList());
                    break;
                case "VEHICLE_TYPE":
                    /**
                     * 车辆类型标识
                     */
                    showVehicleTypeLabelListView(data.get(i).getList());
                    break;
                case "VEHICLE_EMISSION_STANDARD":
                    /**
                     * 环排放标准
                     */
                    showVehicleEmissionListView(data.get(i).getList());
                    break;
                case "GPS_TYPE":
                    /**
                     * GPS类型
                     */
                    showGPSTypeListView(data.get(i).getList());
                    break;
                case "VEHICLE_AXLE_TYPE":
                    /**
                     * 驱动类型
                     */
                    showAxleTypeListView(data.get(i).getList());
                    break;
                default:
                    break;
            }
        }
    }

}
