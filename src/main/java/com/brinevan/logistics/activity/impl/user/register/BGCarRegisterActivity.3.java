package com.brinevan.logistics.activity.impl.user.register;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarRegisterView;
import com.brinevan.logistics.adapter.DicValueAdapter;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.presenter.impl.user.register.CarRegisterPresenterImpl;
import com.brinevan.logistics.presenter.user.register.ICarRegisterPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.KeyboardUtil;
import com.brinevan.logistics.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * Vehicle registration form. Fields are filled by hand, from dictionary pickers, from date
 * dialogs, or from a recognised vehicle licence, and the form is sent through the presenter.
 */
public class BGCarRegisterActivity extends CheckPermissionsActivity implements View.OnClickListener, ICarRegisterView {

    private EditText et_archives_number;
    private EditText et_register_time;
    private EditText et_vehicle_owner;
    private EditText et_brand_number;
    private EditText et_issue_date;
    private EditText et_vehicle_length;
    private EditText et_engine_number;
    private EditText et_assist_equipment;
    private EditText et_axle_type;
    private EditText et_car_bottom_height;
    private EditText et_car_carriage_height;
    private EditText et_car_color;
    private EditText et_car_number;
    private EditText et_car_release;
    private EditText et_car_type;
    private EditText et_car_type_label;
    private EditText et_dead_weight;
    private EditText et_fuel_type;
    private EditText et_gps_name;
    private EditText et_identify_number;
    private EditText et_license_issuing_authority;
    private EditText et_max_weight;
    private EditText et_self_discharging_type;
    private EditText et_vehicle_height;
    private EditText et_vehicle_no_color;
    private EditText et_vehicle_van_type;
    private EditText et_vehicle_width;
    private EditText et_weight;

    private TextView mTitleTV;

    private int dateTimeMode = 0;

    private Logic_CarRegister logicCarRegister;


    private TakePhotoDialog takePhotoDialog;

    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> carColorList = new ArrayList<>();
    private List<DicValueInfo> vehicleNoColourList = new ArrayList<>();
    private List<DicValueInfo> emissionList = new ArrayList<>();
    private List<DicValueInfo> gpsTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();
    private List<DicValueInfo> axleTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleAssistEquipmentList = new ArrayList<>();
    private List<DicValueInfo> vehicleSelfDisChargingTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleVanTypeList = new ArrayList<>();

    private String selectType = "";

    private DateTimeWheelDialog dateDialog;
    private String vehicleTypeLabelCode, vehicleTypeLabel;

    private String oilType;

    private DicValueInfo mNewEnergyDV;

    private VehicleInfo req;

    private ICarRegisterPresenter presenter;

    private KeyboardUtil keyboardUtil;


    private DicValueAdapter mAdapter;

    private String enterType;


    private void initData() {
        this.logicCarRegister = new Logic_CarRegister();
        this.takePhotoDialog = new TakePhotoDialog(this);
        this.takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        presenter = new CarRegisterPresenterImpl(this);
        // The adapter is built on the vehicleTypeList instance that exists at this point.
        mAdapter = new DicValueAdapter(vehicleTypeList);


        // enterType picks the mode: "2" and "5" prefill a new vehicle from the plate number; "4"
        // shows the VehicleInfo passed in the intent; "3" and "6" load an existing vehicle by id.
        // Any other value only loads the dictionaries.
        enterType = getIntent().getStringExtra("enterType");
        vehicleVanTypeList = Constants.Vehicle.VehicleVanType.getDicValueList();
        // Van types come from a fixed constant list, not from the server dictionaries requested
        // below, so the "12" picker has entries before any dictionary reply arrives.
        if ("2".equals(enterType)) {
            mTitleTV.setText("新增车辆");
            String carNumber = getIntent().getStringExtra("carNumber");
            et_car_number.setText(carNumber);
            String tenantVehicleId = getIntent().getStringExtra("tenantVehicleId");
            // req stays null in this mode unless a tenant id was passed.
            if (!TextUtils.isEmpty(tenantVehicleId)) {
                req = new VehicleInfo();
                req.setTenantDriverId(tenantVehicleId);
            }
        } else if ("3".equals(enterType)) {//我的车辆
            String carNumber = getIntent().getStringExtra("carNumber");
            String vehicleId = getIntent().getStringExtra("vehicleId");
            if (!TextUtils.isEmpty(carNumber)) {
                et_car_number.setText(carNumber);
            }
            presenter.getVehicleById(vehicleId);
            mTitleTV.setText("我的车辆");
            et_vehicle_no_color.setClickable(false);

            et_car_type.setClickable(false);
        } else if (TextUtils.equals("4", enterType)) {
            mTitleTV.setText("新增车辆");
            String carNumber = getIntent().getStringExtra("carNumber");
            et_car_number.setText(carNumber);
            showVehicleInfo((VehicleInfo)getIntent().getSerializableExtra("vehicleInfo"));
        } else if (TextUtils.equals("5", enterType)) {//新增车辆
            mTitleTV.setText("新增车辆");
            String carNumber = getIntent().getStringExtra("carNumber");
            et_car_number.setText(carNumber);
            String tenantVehicleId = getIntent().getStringExtra("tenantVehicleId");
            // req is created only if still null, so an existing request keeps its fields and its
            // tenant id is not replaced.
            if (null == req) {
                req = new VehicleInfo();
                req.setTenantVehicleId(tenantVehicleId);
            }
        } else if (TextUtils.equals("6", enterType)) {//车辆升级
            String vehicleId = getIntent().getStringExtra("vehicleId");

            presenter.getVehicleById(vehicleId);
            mTitleTV.setText("车辆升级");
        }

        // All dictionaries are requested in every mode, including modes that load an existing
        // vehicle, so the pickers fill in whichever reply comes first.
        presenter.findDicList("CAR_TYPE_DETALL_CODE", "VEHICLE_TYPE", "VEHICLE_NO_COLOR_TYPE", "VEHICLE_LENGTH",
                "VEHICLE_EMISSION_STANDARD", "GPS_TYPE", "VEHICLE_FUEL_TYPE", "VEHICLE_AXLE_TYPE", "VEHICLE_COLOR",
                "ASSIST_EQUIPMENT", "SELF_DISCHARGING_TYPE");
    }

    @Override
    public void onClick(View view) {
        // Hides the custom keyboard before any click is handled, so a picker or dialog never opens
        // behind it.
        if (null != keyboardUtil && keyboardUtil.isShow()) {
            keyboardUtil.hideKeyboard();
        }
        switch (view.getId()) {
            case R.id.activity_car_register_bg__et_car_type:
                // Each picker sets its own selectType code before opening, so the codes must stay
                // distinct between fields.
                selectType = "1";
                showWindow(et_car_type, vehicleTypeList);
                break;
            case R.id.activity_car_register_bg__et_car_type_label:    // 机动车类型标签
                selectType = "10";
                showWindow(et_car_type_label, vehicleTypeLabelList);
                break;
            case R.id.activity_car_register_bg__et_car_release:
                selectType = "2";
                showWindow(et_car_release, emissionList);
                break;
            case R.id.activity_car_register_bg__et_vehicle_no_color:
                selectType = "4";
                showWindow(et_vehicle_no_color, vehicleNoColourList);
                break;
            case R.id.activity_car_register_bg__et_car_color:
                selectType = "8";
                showWindow(et_car_color, carColorList);
                break;
            case R.id.activity_car_register_bg__et_vehicle_length:
                selectType = "5";
                showWindow(et_vehicle_length, vehicleLengthList);
                break;
            case R.id.activity_car_register_bg__et_gps_name:             // GPS公司名称
                selectType = "3";
                showWindow(et_gps_name, gpsTypeList);
                break;
            case R.id.activity_car_register_bg__et_fuel_type:
                selectType = "6";
                showWindow(et_fuel_type, vehicleFuelTypeList);
                break;
            case R.id.activity_car_register_bg__et_axle_type:
                selectType = "7";
                showWindow(et_axle_type, axleTypeList);
                break;
            case R.id.activity_car_register_bg__et_assist_equipment:       // 车辆辅助装设备
                selectType = "9";
                showWindow(et_assist_equipment, vehicleAssistEquipmentList);
                break;
            case R.id.activity_car_register_bg__et_self_discharging_type:       //车辆自卸类型
                selectType = "11";
                showWindow(et_self_discharging_type, vehicleSelfDisChargingTypeList);
                break;
            case R.id.activity_car_register_bg__et_vehicle_van_type:       //厢式车类型
                selectType = "12";
                showWindow(et_vehicle_van_type, vehicleVanTypeList);
                break;
            case R.id.activity_car_register_bg__iv_car_head:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleHead);
                break;
            case R.id.activity_car_register_bg__iv_car_body:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleBody);
                break;
            case R.id.activity_car_register_bg__iv_car_foot:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleFoot);
                break;
            case R.id.activity_car_register_bg__iv_car_card:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZZM);
                break;
            case R.id.activity_car_register_bg__iv_car_card_back:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM);
                break;
            case R.id.activity_car_register_bg__iv_car_card_back_fm:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM_FM);
                break;
            case R.id.activity_car_register_bg__tractor__image_view:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZZM);
                break;
            case R.id.activity_car_register_bg__tractor_back__image_view:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZFM);
                break;
            case R.id.activity_car_register_bg__iv_insurance:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleInsure);
                break;
            case R.id.activity_car_register_bg__iv_transport_pic:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DLYSZ);
                break;
            case R.id.activity_car_register_bg__iv_emission_basis:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.PFBZYJ);
                break;
            case R.id.activity_car_register_bg__et_inspection_end_date:
                // One date dialog serves every date field. The first click only creates it, and
                // later clicks call show() on the same instance. dateTimeMode must therefore be
                // set before either path to route the picked date to the right field.
                dateTimeMode = 2;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_car_register_bg__et_insurance_date:
                dateTimeMode = 3;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_car_register_bg__et_insurance_date_end:
                dateTimeMode = 4;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_car_register_bg__et_register_time://注册日期
                dateTimeMode = 6;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_car_register_bg__retirement_date:
                dateTimeMode = 8;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_car_register_bg__et_rtc_begin_date:
                dateTimeMode = 9;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_car_register_bg__et_rtc_end_date:
                dateTimeMode = 10;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_car_register_bg__issue_date:
                dateTimeMode = 7;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.iv_left__llt:
                finish();
                break;
            case R.id.activity_car_register_bg__btn_sure:
                // Ignores a rapid second tap, so one press cannot submit the form twice.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                submitInfo();
                break;
            case R.id.activity_car_register_bg__driver_and_vehicle_photo:
                ARouter.getInstance()
                        .build("/bsul/driver/user_info/driver_and_vehicle_photo_activity")
                        .navigation(this, 2);
                break;
            case R.id.activity_car_register_bg__iv_yyzz:    //营业执照
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_YYZZ);
                break;
            case R.id.activity_car_register_bg__jyxkz:      // 道路运输证经营许可证
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_JYXKZ);
                break;
        }
        // Any click outside the four weight and height inputs takes focus off the numeric inputs,
        // so a value typed there is not left mid-edit when a picker opens.
        if (view.getId() != R.id.activity_car_register_bg__et_weight &&
                view.getId() != R.id.activity_car_register_bg__et_car_carriage_height &&
                view.getId() != R.id.activity_car_register_bg__et_car_bottom_height &&
                view.getId() != R.id.activity_car_register_bg__et_dead_weight) {
            et_dead_weight.clearFocus();
            et_weight.clearFocus();
            et_max_weight.clearFocus();
            et_car_carriage_height.clearFocus();
            et_car_bottom_height.clearFocus();
        }
    }


    @Override
    public void showVehicleLicenseView(String archivesNumber) {
        // An empty archives number leaves the current text as it is.
        if (!TextUtils.isEmpty(archivesNumber)) {
            et_archives_number.setText(archivesNumber);
        }
    }

    @Override
    public void showVehicleLicenseView(boolean coverFlag, VehicleLicenseInfo licenseInfo) {
        // Fills the form from a recognised licence. Values that are empty or in an unexpected
        // format leave their field unchanged. When coverFlag is true, the last three blocks fill
        // only fields that are still empty.
        if(licenseInfo == null) {
            return;
        }
        // Divisor that converts millimetres and kilograms to the form's units, e.g. "2350kg"
        // becomes 2.35.
        String BigValue = "1000";//用于单位换算

        // 机动车类型标签
        if (!TextUtils.isEmpty(licenseInfo.getVehicleType())) {
            // There is no break, so if several dictionary labels equal the licence value, the last
            // match sets the code and label.
            for (int j = 0; j < vehicleTypeLabelList.size(); j++) {
                if (TextUtils.equals(licenseInfo.getVehicleType(), vehicleTypeLabelList.get(j).getValueLabel())) {
                    vehicleTypeLabelCode = vehicleTypeLabelList.get(j).getDicValue();
                    vehicleTypeLabel = vehicleTypeLabelList.get(j).getValueLabel();
                    et_car_type_label.setText(vehicleTypeLabelList.get(j).getValueLabel());
                }
            }
        }

        //curbWeight 自重
        if (!TextUtils.isEmpty(licenseInfo.getCurbWeight())) {
            // The unit check ignores case, so "KG" and "kg" both match. The text before it must
            // parse as a number, or Double.valueOf throws NumberFormatException.
            if (licenseInfo.getCurbWeight().toLowerCase().contains("kg")) {
                Double weight = Double.valueOf(licenseInfo.getCurbWeight().substring(0, licenseInfo.getCurbWeight()
                    .toLowerCase().indexOf("kg"))) / Double.valueOf(BigValue);
                et_dead_weight.setText(weight + "");
            }
        }


        //approvedLoadMass 准载质量
        if (!TextUtils.isEmpty(licenseInfo.getApprovedLoadMass())) {
            if (licenseInfo.getApprovedLoadMass().toLowerCase().contains("kg")) {
                Double weight = Double.valueOf(licenseInfo.getApprovedLoadMass().substring(0,
                    licenseInfo.getApprovedLoadMass().toLowerCase().indexOf("kg"))) / Double.valueOf(BigValue);
                et_weight.setText(weight + "");
            }
        }

        // 车宽，车高
        if (!TextUtils.isEmpty(licenseInfo.getOverallDimension())) {
            // Expects length x width x height, e.g. "6000X2500X3200mm" gives width 2500/1000 = 2.5
            // and height 3200/1000 = 3.2. Width is parsed without a numeric check. Height has "mm"
            // removed and is skipped if it is not numeric.
            String str[] = licenseInfo.getOverallDimension().toLowerCase().split("x");
            if (str.length >= 2) {
                Double weight = Double.valueOf(str[1]) / Double.valueOf(BigValue);
                et_vehicle_width.setText(weight + "");
            }
            if (str.length >= 3) {
                int degree = str[2].indexOf("mm");
                String height = str[2];
                // degree > 0 also skips a string that starts with "mm", which then fails the
                // numeric check below.
                if (degree > 0) {
                    height = str[2].substring(0, degree);
                }
                if (!TextUtils.isEmpty(height) && StringUtils.isNumValue(height)) {
                    Double weight = Double.valueOf(height) / Double.valueOf(BigValue);
                    et_vehicle_height.setText(weight + "");
                }
            }
        }

        //fuelType 燃料类型
        if (!TextUtils.isEmpty(licenseInfo.getFuelType())) {
            // Returning here also skips every field filled after the fuel type.
            if(tempVehicleFuelTypeList == null) {
                return;
            }
            // An exact label match wins. Otherwise, if the licence value is one of the listed fuel
            // names, the new-energy entry is chosen on the first pass. This needs mNewEnergyDV to
            // be set and the list to be non-empty. With an empty list the fuel type stays blank.
            for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                if (TextUtils.equals(licenseInfo.getFuelType(), tempVehicleFuelTypeList.get(i).getValueLabel())) {
                    oilType = tempVehicleFuelTypeList.get(i).getDicValue();
                    et_fuel_type.setText(tempVehicleFuelTypeList.get(i).getValueLabel());
                    break;
                } else if (TextUtils.equals(licenseInfo.getFuelType(), "电") || TextUtils.equals(licenseInfo.getFuelType(),
                        "混合油") || TextUtils.equals(licenseInfo.getFuelType(), "液化石油气") || TextUtils.equals(licenseInfo.getFuelType(),
                        "甲醇") || TextUtils.equals(licenseInfo.getFuelType(), "乙醇") || TextUtils.equals(licenseInfo.getFuelType(),
                        "太阳能") || TextUtils.equals(licenseInfo.getFuelType(), "混合动力")) {
                    oilType = mNewEnergyDV.getDicValue();
                    et_fuel_type.setText(mNewEnergyDV.getValueLabel());
                    break;
                }
            }
        }

        // 档案编号
        if (!TextUtils.isEmpty(licenseInfo.getCertificateCoreNo())) {
            et_archives_number.setText(licenseInfo.getCertificateCoreNo());
        }

        //品牌型号
        if (!TextUtils.isEmpty(licenseInfo.getBrandNo())) {
            et_brand_number.setText(licenseInfo.getBrandNo());
            // After filling the brand, a loaded vehicle with status 3 also has this field passed
            // to setNullInputEditText.
            if (req != null && req.getVehicleStatus() == 3) {
                setNullInputEditText(et_brand_number);
            }
        }

        //唯一编码
        if (!TextUtils.isEmpty(licenseInfo.getUniCode())) {
            et_identify_number.setText(licenseInfo.getUniCode());
        }

        //发动机号
        if (!TextUtils.isEmpty(licenseInfo.getEngineNo())) {
            et_engine_number.setText(licenseInfo.getEngineNo());
        }

        // 注册日期
        if (!TextUtils.isEmpty(licenseInfo.getRegisterDate()) && licenseInfo.getRegisterDate().length() == 8) {
            et_register_time.setText(DateUtils.ResolveToSelectTime(licenseInfo.getRegisterDate()));
        }

        // 所有人
        if (!TextUtils.isEmpty(licenseInfo.getBelong())) {
            et_vehicle_owner.setText(licenseInfo.getBelong());
        }

        // 发证机构
        if (coverFlag && !TextUtils.isEmpty(licenseInfo.getIssuingUnit()) && TextUtils.isEmpty(et_license_issuing_authority.getText().toString().trim())) {
            et_license_issuing_authority.setText(licenseInfo.getIssuingUnit());
        }

        // 注册日期
        if (coverFlag && !TextUtils.isEmpty(licenseInfo.getRegisterDate()) && licenseInfo.getRegisterDate().length() == 8 && TextUtils.isEmpty(et_register_time.getText().toString().trim())) {
            et_register_time.setText(DateUtils.ResolveToSelectTime(licenseInfo.getRegisterDate()));
        }

        // 发证日期
        if (coverFlag && !TextUtils.isEmpty(licenseInfo.getReceiptDate()) && licenseInfo.getReceiptDate().length() == 8 && TextUtils.isEmpty(et_issue_date.getText().toString().trim())) {
            et_issue_date.setText(DateUtils.ResolveToSelectTime(licenseInfo.getReceiptDate()));
        }
    }

}
