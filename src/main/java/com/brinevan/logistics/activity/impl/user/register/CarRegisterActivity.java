package com.brinevan.logistics.activity.impl.user.register;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarRegisterView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.DicValueAdapter;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.event.RefreshCarEvent;
import com.brinevan.logistics.presenter.impl.user.register.CarRegisterPresenterImpl;
import com.brinevan.logistics.presenter.user.register.ICarRegisterPresenter;
import com.brinevan.logistics.ui.TipsTextWatcher;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.KeyboardUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增车辆
 */
@Route(path = "/bsul/driver/user_info/vehicle_register_activity")
public class CarRegisterActivity extends CheckPermissionsActivity implements View.OnClickListener, ICarRegisterView {

    /**
     * Title text; initData changes it per enterType ("我的车辆" when an existing vehicle is opened by
     * id).
     */
    private TextView tv;
    private EditText et_car_number; // 车牌号
    private LinearLayout liner_suggestion; // 温馨提示卡片
    private TextView tv_suggestion_name; // 额外提示
    private TextView tv_suggestion; // 额外提示内容
    private TextView btn_sure; // 提交
    /**
     * Default business-type option; initView checks it before the group listener exists, so that
     * first check leaves addFormType as the intent supplied it.
     */
    private RadioButton rb_normal;
    private RadioGroup rg_bussiness_type;


    private EditText et_car_type_label;//车型
    private EditText et_car_type; // 车辆类型
    private EditText et_vehicle_no_color;//车牌颜色
    private EditText et_weight; // 核定载质量
    private EditText et_car_release;//排放标准
    private EditText et_vehicle_length; // 车长
    private EditText et_vehicle_width; // 车宽
    private EditText et_vehicle_height; // 车高
    private EditText et_fuel_type; // 能源类型
    private EditText et_vehicle_owner;// 车辆所有人
    private EditText et_owner_certificate_no; // 车主身份证或单位执照号码
    private EditText et_vehicle_owner_address; // 车主地址
    private EditText et_identify_number; // 识别代号
    private EditText et_license_issuing_authority; // 发证机关
    private EditText et_register_date; // 注册日期
    private EditText et_issue_date; // 发证日期
    private EditText et_total_weight; //总质量
    private EditText et_approve_load_weight;//核定载质量
    private EditText et_curb_load_weight;//整备质量
    private EditText et_vehicle_van_type; // 厢型
    private EditText et_nature_use; // 使用性质
    private EditText et_retirement_date; // 强制报废日期
    private EditText et_inspection_end_date; // 年检到期时间
    private EditText et_assist_equipment; // 辅助设备
    private EditText et_another_carnumber; // 挂车车牌
    /**
     * Tapping any of these image views opens TakePhotoDialog with a matching PhotoType; the upload
     * result lands in the callback, which stores the URL/name pair and reloads the image with
     * Glide.
     */
    private SmartImageView iv_car_card, iv_car_card_back, iv_car_head, iv_car_body; // 行驶证，车头，车身照片
    private SmartImageView iv_insurance_pic; // 保单
    private SmartImageView iv_car_card_back_fm;//行驶证副页反面照片
    private LinearLayout mVehicleOwnerAddressLlt;
    private LinearLayout mRechargeMileageLlt;

    private EditText mRechargeMileageET;


    private SmartImageView iv_iv_transport_pic; // 道路运输执照
    private SmartImageView mDriverAndVehicleIV;
    private SmartImageView mJYXKZ_IV;
    private EditText mDLYSZ_NumberET;
    private EditText mDLYSZ_OwnerET;
    private LinearLayout mDLYSZ_OwnerAddressLlt;
    private EditText mDLYSZ_OwnerAddressET;
    private EditText mDLYSZ_JYXK_NumberET;
    private LinearLayout mDLYSZ_BusinessScopeLlt;
    private EditText mDLYSZ_BusinessScopeET;
    private LinearLayout mDLYSZ_IssuingUnitLlt;
    private EditText mDLYSZ_IssuingUnitET;
    private EditText mDLYSZ_RtcBeginDateET;
    private EditText mDLYSZ_RtcEndDateET;
    private TextView mDLYSZ_RtcDateStar;

    private LinearLayout mInsuranceCompanyLlt;
    private EditText mInsuranceCompanyET;
    private LinearLayout mInsuranceTypeLlt;
    private EditText mInsuranceTypeET;
    private LinearLayout mInsuranceAmountLlt;
    private EditText mInsuranceAmountET;
    private EditText mInsuranceBeginDateET;
    private EditText mInsuranceEndDateET;
    private LinearLayout mInsuranceMobileLlt;
    private EditText mInsuranceMobileET;

    private LinearLayout mTractorLlt;
    private SmartImageView mTractorIV;
    private SmartImageView mTractorBackIV;
    private LinearLayout mTractorOwnerLlt;
    private EditText mTractorOwnerET;
    private EditText mTrailerRoadTransportLicenseET;
    private EditText mTractorTotalWeightET;
    private EditText mTractorCurbLoadWeightET;
    private EditText mTractorApproveLoadWeightET;
    private LinearLayout mTractorLengthLlt;
    private EditText mTractorLengthET;
    private LinearLayout mTractorWidthLlt;
    private EditText mTractorWidthET;
    private LinearLayout mTractorHeightLlt;
    private EditText mTractorHeightET;

    /**
     * Dictionary value of the trailer length, set by the popup (selectType "13") or by
     * showVehicleInfo from req; submmitInfo sends it as a BigDecimal only when it is non-empty.
     */
    private String tractorLength;

    /**
     * Filtered list of plate colours shown in the popup; copyDisplayFlagShow refills it from
     * tempVehicleNoColourList, keeping only the entries whose display flag is "1".
     */
    private List<DicValueInfo> vehicleNoColourList = new ArrayList<>(); // 车牌颜色

    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>(); // 车型标签

    private List<DicValueInfo> vehicleTypeList = new ArrayList<>(); // 车辆类型
    /**
     * The temp* lists hold the full dictionary as received, while the matching lists without the
     * prefix hold only the displayable entries. The popups show the filtered lists, but
     * loadVehicleNoColor, loadVehicleType, loadFuelType and loadEmissionType search the full
     * lists, so a stored value whose entry is hidden from selection still gets its label shown.
     */
    private List<DicValueInfo> tempVehicleNoColourList = new ArrayList<>(); // 车牌颜色
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>(); // 车长
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>(); // 能源列表
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>(); // 能源列表
    /**
     * Assist-equipment entries; their dicValue is parsed with Integer.valueOf both when one is
     * picked and when a stored value is matched, so each value must be a whole number.
     */
    private List<DicValueInfo> vehicleAssistEquipmentList = new ArrayList<>(); // 辅助设备

    /**
     * Van-type choices come from Constants rather than from the dictionary request, and initData
     * replaces the empty list assigned here.
     */
    private List<DicValueInfo> vehicleVanTypeList = new ArrayList<>(); // 厢型

    private List<DicValueInfo> emissionList = new ArrayList<>(); // 排放标准列表
    private List<DicValueInfo> tempEmissionList = new ArrayList<>(); // 排放标准列表


    /**
     * Helper that marks views with red or grey frames and builds the tips card; every validation
     * path in this screen goes through it.
     */
    private Logic_CarRegister logicCarRegister;
    private ICarRegisterPresenter presenter;
    private Button tv_activity;
    private PopupWindow statusPopup;

    private DicValueAdapter mAdapter;

    /**
     * The vehicle record being edited. It stays null for a fresh registration until submmitInfo
     * creates it. While it is null every load* helper returns at once, so dictionary labels are
     * matched against stored values only after showVehicleInfo has set it.
     */
    private VehicleInfo req;
    /**
     * Created on the first touch of the trailer plate field and then reused; it is bound to
     * mKeyboardView and retargeted to that field on each later touch.
     */
    private KeyboardUtil keyboardUtil;
    private TakePhotoDialog takePhotoDialog;



    /**
     * Set by onClick just before showWindow, and read by the popup's item handler to decide which
     * field and which list the tapped row belongs to: "1" type, "2" emission, "4" colour, "5"
     * length, "6" fuel, "9" assist equipment, "10" type label, "12" van type, "13" trailer length.
     */
    private String selectType = "";  // 根据点击的编辑框设置的类型
    private String carNumber; //车牌号
    /**
     * Trailer flag, "1" or "0". The type-label watcher sets it whenever the label text changes,
     * and showVehicleInfo sets it again from req.getWhetherTractor(). It stays null until one of
     * them runs, and while it is null submitInfo skips both the plain-vehicle weight checks and
     * the trailer checks.
     */
    private String isTow; //是否挂车 ：0否 1是
    private String vehicleColour;//车牌颜色
    private String vehicleLength; //车长
    private String vehicleType;//车辆类型

    private String vehicleTypeLabel;//车型标签
    private String vehicleTypeLabelCode;//车型标签ID
    private String oilType; // 能源类型
    /**
     * Taken from the intent in initData: "2" starts a new vehicle, "3" loads one by id, and "4" or
     * "5" lead to presenter.bindVehicleId instead of registerVehicle on submit.
     */
    private String enterType; // 进入类型
    /**
     * Starts from the intent extra; the radio group listener overwrites it with "10" or "20" when
     * the selection changes.
     */
    private 	String  addFormType ;//营运业务类型
    /**
     * Chosen assist-equipment code; it stays null until a choice is made or loaded, and submitInfo
     * refuses to continue while it is null.
     */
    private Integer assistEquipment; // 辅助设备
    private String emission;//排放标准
    /**
     * Each photo slot keeps a URL and a name. A URL is set either by the TakePhotoDialog callback
     * after an upload or by setPhotoView from a stored record. submitInfo requires several of them
     * to be non-empty, and submmitInfo adds every non-empty one to the photo list under its
     * numeric photo type.
     */
    private String TRACTOR_Url;//牵引_行驶证主页照片地址
    private String TRACTOR_BACK_Url; //牵引_行驶证副页照片地址
    private String RCHY_Url;//人车合一版图片地址
    private String CS_Url; // 车身照片地址
    private String CT_Url; // 车头照片地址
    private String DLYSZ_Url; //道路运输执照照片地址
    private String XSZZM_Url; // 行驶证正面照片地址;
    private String XSZFM_Url; // 行驶证副页正面照片地址;
    private String XSZFM_FM_Url;//  行驶证副页反面照片地址
    private String BX_Url; // 保险照片Url

    private String JYXKZ_Url;

    private String TRACTOR_Name;//牵引_行驶证主页照片名称
    private String TRACTOR_BACK_Name; //牵引_行驶证副页照片名称
    private String RCHY_Name;//人车合一版图片名称
    private String CS_Name; //车身照片名称
    private String CT_Name; //车头照片名称
    private String DLYSZ_Name; //道路运输执照照片名称
    private String XSZZM_Name;//行驶证正面照片名称
    private String XSZFM_Name;//行驶证副页正面照片名称
    private String XSZFM_FM_Name;//行驶证副页反面照片名称
    private String BX_Name; // 保险照片名称

    private String JYXKZ_Name;

    /**
     * Selected van-type entry; submitInfo requires it, and submmitInfo turns its label back into
     * the numeric code through Constants.Vehicle.VehicleVanType.getVanType.
     */
    private DicValueInfo mVehicleVanType;
    /**
     * Fuel dictionary entry labelled "新能源", captured in showVehicleFuelTypeListView. Licence
     * recognition falls back to it when the recognised fuel name matches no dictionary label but
     * is one of the listed alternative fuels.
     */
    private DicValueInfo mNewEnergyDV; // 新能源


    // 初始化时间选择器组件
    private DateTimeWheelDialog dateDialog;
    /**
     * Which field the next confirmed date goes to: 2 inspection end, 3 and 4 insurance begin and
     * end, 6 register, 7 issue, 8 retirement, 9 and 10 road-transport validity begin and end.
     * onClick sets it before showing the dialog, and the OK handler reads it at confirm time.
     */
    private int dateTimeMode = 0;
    /**
     * Request code for the driver-and-vehicle photo screen opened through ARouter;
     * onActivityResult checks it to pick up that photo.
     */
    private static final int DRIVER_AND_VEHICLE_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes text and visibility into
        // views that initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_register);
        initView();
        initData();
    }

    private void initView() {
        ImageView iv_back = findViewById(R.id.iv_title_left);
        iv_back.setBackgroundResource(R.drawable.service);
        RelativeLayout rlayout_back = findViewById(R.id.rlayout_back);
        tv_activity = findViewById(R.id.tv_title_right);
        tv_activity.setVisibility(View.GONE);
        findViewById(R.id.iv_left__llt).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_left__llt).setOnClickListener(this);
        findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
        rlayout_back.setOnClickListener(this);
        tv_activity.setOnClickListener(this);
        tv = findViewById(R.id.tv_title_content); // 标题
        tv.setText("新增车辆");
        // Initial business type comes from the caller. The checked-change listener registered
        // below replaces it only when the user switches the radio option.
        addFormType = getIntent().getStringExtra("addFormType");
        findViewById(R.id.activity_car_register__scroll_view).setOnClickListener(this);
        liner_suggestion = findViewById(R.id.activity_car_register__liner_suggestion);
        tv_suggestion_name = findViewById(R.id.activity_car_register__tv_suggestion_name);
        tv_suggestion = findViewById(R.id.activity_car_register__tv_suggestion);
        et_car_number = findViewById(R.id.et_car_number);
        btn_sure = findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        rg_bussiness_type =  findViewById(R.id.rg_bussiness_type);
        rb_normal = findViewById(R.id.rb_normal);
        // This check runs before setOnCheckedChangeListener is attached, so it does not fire the
        // listener and the intent-supplied addFormType survives until the user taps an option.
        rb_normal.setChecked(true);
        // Custom plate keyboard. It is used by KeyboardUtil and by isShouldHideKeyboard to tell
        // taps on the keyboard from taps elsewhere.
        mKeyboardView = findViewById(R.id.activity_car_register__keyboard_view);
        rg_bussiness_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // "10" for the rb_bg option and "20" for rb_normal; any other id leaves the value
                // unchanged.
                if(checkedId == R.id.rb_bg){
                    addFormType  = 	"10";
                }else if(checkedId == R.id.rb_normal){
                    addFormType  = 	"20";
                }
            }
        });
        et_vehicle_no_color = findViewById(R.id.activity_car_register__et_vehicle_no_color);
        et_vehicle_no_color.setOnClickListener(this);

        et_car_release = findViewById(R.id.activity_car_register__et_car_release);
        et_car_release.setOnClickListener(this);

        et_car_type_label = findViewById(R.id.activity_car_register__et_car_type_label);
        et_car_type_label.setOnClickListener(this);
        // This watcher also fires on programmatic setText calls, such as licence recognition and
        // loadVehicleTypeLabel, so every change of the label switches the trailer section and
        // isTow.
        et_car_type_label.addTextChangedListener(carTypeLabelTextWatcher);

        et_car_type = findViewById(R.id.et_car_type);
        et_car_type.setOnClickListener(this);

        et_another_carnumber = findViewById(R.id.et_another_carnumber);
        // Shows the custom plate keyboard instead of the system one. On the first touch the
        // KeyboardUtil is created; on later touches the same instance is pointed back at this
        // field. Returning false lets the EditText still handle the touch normally, so focus and
        // cursor placement work.
        et_another_carnumber.setOnTouchListener((v, event) -> {
            if(this.keyboardUtil == null){
                keyboardUtil = new KeyboardUtil(this, et_another_carnumber, mKeyboardView);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
            }else{
                keyboardUtil.setEditText(et_another_carnumber);
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
            }
            return false;
        });

        et_another_carnumber.addTextChangedListener(new TipsTextWatcher(et_another_carnumber));

        et_weight = findViewById(R.id.et_weight);
        // Redraws the frame on each edit: grey once there is non-blank text, red when the field
        // becomes blank.
        et_weight.addTextChangedListener(et_weightTextWatcher);

        et_vehicle_length = findViewById(R.id.activity_car_register__et_vehicle_length);
        et_vehicle_length.setOnClickListener(this);

        et_vehicle_width = findViewById(R.id.activity_car_register__et_vehicle_width);
        // Allows at most three decimals and a value up to 999.999. The single filter instance,
        // wrapped in one array, is shared by width, total weight, approved load, curb weight and
        // the trailer weight, width and height fields.
        MoneyInputFilter filter = new MoneyInputFilter();
        filter.setDecimalLength(3);
        filter.setMaxValue(999.999);
        InputFilter[] filters = new InputFilter[]{filter};
        et_vehicle_width.setFilters(filters);
        et_vehicle_width.addTextChangedListener(new TipsTextWatcher(et_vehicle_width));

        et_vehicle_height = findViewById(R.id.activity_car_register__et_vehicle_height);
        et_vehicle_height.addTextChangedListener(new TipsTextWatcher(et_vehicle_height));

        et_fuel_type = findViewById(R.id.activity_car_register__et_fuel_type);
        et_fuel_type.setOnClickListener(this);

        et_vehicle_van_type = findViewById(R.id.activity_car_register__et_vehicle_van_type);
        et_vehicle_van_type.setOnClickListener(this);

        // 总质量
        mTotalWeightLlt = findViewById(R.id.activity_car_register__et_total_weight__llt);
        et_total_weight = findViewById(R.id.activity_car_register__et_total_weight);
        et_total_weight.setFilters(filters);
        et_total_weight.addTextChangedListener(new TipsTextWatcher(et_total_weight));

        // 核定载重量
        mApproveLoadWeightLlt = findViewById(R.id.activity_car_register__et_approve_load_weight__llt);
        et_approve_load_weight = findViewById(R.id.activity_car_register__et_approve_load_weight);
        et_approve_load_weight.setFilters(filters);
        et_approve_load_weight.addTextChangedListener(new TipsTextWatcher(et_approve_load_weight));

        // 整备质量
        et_curb_load_weight = findViewById(R.id.activity_car_register__et_curb_load_weight);
        et_curb_load_weight.setFilters(filters);
        et_curb_load_weight.addTextChangedListener(new TipsTextWatcher(et_curb_load_weight));

        //车主名称
        et_vehicle_owner = findViewById(R.id.activity_car_register__et_vehicle_owner);
        et_vehicle_owner.addTextChangedListener(new TipsTextWatcher(et_vehicle_owner));

        // 车主身份证号
        et_owner_certificate_no = findViewById(R.id.activity_car_register__owner_certificate_no);
        et_owner_certificate_no.addTextChangedListener(new TipsTextWatcher(et_owner_certificate_no));

        // 车辆所属人地址
        mVehicleOwnerAddressLlt = findViewById(R.id.activity_car_register__et_vehicle_owner_address__llt);
        et_vehicle_owner_address = findViewById(R.id.activity_car_register__et_vehicle_owner_address);

        // 使用性质
        et_nature_use = findViewById(R.id.activity_car_register__nature_use);

        // 车辆识别代号
        et_identify_number = findViewById(R.id.activity_car_register__et_identify_number);
        et_identify_number.addTextChangedListener(new TipsTextWatcher(et_identify_number));

        // 发证机关
        et_license_issuing_authority = findViewById(R.id.activity_car_register__license_issuing_authority);
        et_license_issuing_authority.addTextChangedListener(new TipsTextWatcher(et_license_issuing_authority));

        // 注册日期
        et_register_date = findViewById(R.id.activity_car_register__register_date);
        et_register_date.setOnClickListener(this);

        // 发证日期
        et_issue_date = findViewById(R.id.activity_car_register__issue_date);
        et_issue_date.setOnClickListener(this);

        // 强制报废日期
        et_retirement_date = findViewById(R.id.activity_car_register__retirement_date);
        et_retirement_date.setOnClickListener(this);

        // 年检结束日期
        et_inspection_end_date = findViewById(R.id.activity_car_register__et_inspection_end_date);
        et_inspection_end_date.setOnClickListener(this);

        // 续航里程
        mRechargeMileageLlt = findViewById(R.id.activity_car_register__et_recharge_mileage__llt);
        mRechargeMileageET = findViewById(R.id.activity_car_register__et_recharge_mileage);
        mRechargeMileageET.addTextChangedListener(new TipsTextWatcher(mRechargeMileageET));

        // 辅助设备
        et_assist_equipment = findViewById(R.id.activity_car_register__et_assist_equipment);
        et_assist_equipment.setOnClickListener(this);
        // 行驶证正面
        iv_car_card = findViewById(R.id.iv_car_card);
        iv_car_card.setOnClickListener(this);
        // 行驶证副页正面
        iv_car_card_back = findViewById(R.id.iv_car_card_back);
        iv_car_card_back.setOnClickListener(this);
        // 行驶证副本反面
        iv_car_card_back_fm = findViewById(R.id.activity_car_register__iv_car_card_back_fm);
        iv_car_card_back_fm.setOnClickListener(this);

        iv_car_head = findViewById(R.id.iv_car_head);
        iv_car_head.setOnClickListener(this);

        iv_car_body = findViewById(R.id.iv_car_body);
        iv_car_body.setOnClickListener(this);

        iv_insurance_pic = findViewById(R.id.activity_car_register__iv_insurance);
        iv_insurance_pic.setOnClickListener(this);

        iv_iv_transport_pic = findViewById(R.id.activity_car_register__iv_transport_pic);
        iv_iv_transport_pic.setOnClickListener(this);

        mDriverAndVehicleIV = findViewById(R.id.activity_car_register__driver_and_vehicle_photo);
        mDriverAndVehicleIV.setOnClickListener(this);

        mJYXKZ_IV = findViewById(R.id.activity_car_register__jyxkz);
        mJYXKZ_IV.setOnClickListener(this);

        mDLYSZ_NumberET = findViewById(R.id.activity_car_register__dlysz__dlysz_number);
        mDLYSZ_NumberET.addTextChangedListener(new TipsTextWatcher(mDLYSZ_NumberET));

        mDLYSZ_OwnerET = findViewById(R.id.activity_car_register__et_transport_licence_owner);
        mDLYSZ_OwnerET.addTextChangedListener(new TipsTextWatcher(mDLYSZ_OwnerET));

        mDLYSZ_OwnerAddressLlt = findViewById(R.id.activity_car_register__et_transport_licence_address__llt);
        mDLYSZ_OwnerAddressET = findViewById(R.id.activity_car_register__et_transport_licence_address);

        mDLYSZ_JYXK_NumberET = findViewById(R.id.activity_car_register__dlysz__dlysz_jyxk_number);
        mDLYSZ_JYXK_NumberET.addTextChangedListener(new TipsTextWatcher(mDLYSZ_JYXK_NumberET));

        mDLYSZ_BusinessScopeLlt = findViewById(R.id.activity_car_register__et_licence_business_scope__llt);
        mDLYSZ_BusinessScopeET = findViewById(R.id.activity_car_register__et_licence_business_scope);

        mDLYSZ_IssuingUnitLlt = findViewById(R.id.activity_car_register__et_licence_issuing_unit__llt);
        mDLYSZ_IssuingUnitET = findViewById(R.id.activity_car_register__et_licence_issuing_unit);

        mDLYSZ_RtcDateStar = findViewById(R.id.activity_car_register__rtc_date_star);
        mDLYSZ_RtcBeginDateET = findViewById(R.id.activity_car_register__et_rtc_begin_date);
        mDLYSZ_RtcBeginDateET.setOnClickListener(this);
        mDLYSZ_RtcEndDateET = findViewById(R.id.activity_car_register__et_rtc_end_date);
        mDLYSZ_RtcEndDateET.setOnClickListener(this);

        //  保险
        // 保险公司
        mInsuranceCompanyLlt = findViewById(R.id.activity_car_register__et_insurance_company__llt);
        mInsuranceCompanyET = findViewById(R.id.activity_car_register__et_insurance_company);

        // 保险类型
        mInsuranceTypeLlt = findViewById(R.id.activity_car_register__et_insurance_type__llt);
        mInsuranceTypeET = findViewById(R.id.activity_car_register__et_insurance_type);

        // 保险金额
        mInsuranceAmountLlt = findViewById(R.id.activity_car_register__et_insurance_amount__llt);
        mInsuranceAmountET = findViewById(R.id.activity_car_register__et_insurance_amount);
        // Insurance amount allows two decimals with no practical upper bound, because the maximum
        // is Double.MAX_VALUE.
        MoneyInputFilter insuranceAmountFilter = new MoneyInputFilter();
        insuranceAmountFilter.setDecimalLength(2);
        insuranceAmountFilter.setMaxValue(Double.MAX_VALUE);
        InputFilter[] insuranceFilters = new InputFilter[]{insuranceAmountFilter};
        mInsuranceAmountET.setFilters(insuranceFilters);

        // 保险有效期 - 开始
        mInsuranceBeginDateET = findViewById(R.id.activity_car_register__et_insurance_begin_date);
        mInsuranceBeginDateET.setOnClickListener(this);

        // 保险有效期 - 结束
        mInsuranceEndDateET = findViewById(R.id.activity_car_register__et_insurance_end_date);
        mInsuranceEndDateET.setOnClickListener(this);

        // 保险可接受理赔手机号
        mInsuranceMobileLlt = findViewById(R.id.activity_car_register__et_insurance_mobile__llt);
        mInsuranceMobileET = findViewById(R.id.activity_car_register__et_insurance_mobile);

        // tractor
        mTractorLlt = findViewById(R.id.activity_car_register__tractor__llt);
        mTractorIV = findViewById(R.id.activity_car_register__tractor__image_view);
        mTractorIV.setOnClickListener(this);

        mTractorBackIV = findViewById(R.id.activity_car_register__tractor_back__image_view);
        mTractorBackIV.setOnClickListener(this);

        mTractorOwnerLlt = findViewById(R.id.activity_car_register__et_trailer_owner__llt);
        mTractorOwnerET = findViewById(R.id.activity_car_register__et_trailer_owner);

        mTrailerRoadTransportLicenseET = findViewById(R.id.activity_car_register__trailer_road_transport_license);
        mTrailerRoadTransportLicenseET.addTextChangedListener(new TipsTextWatcher(mTrailerRoadTransportLicenseET));

        mTractorTotalWeightET = findViewById(R.id.activity_car_register__et_tractor_total_weight);
        mTractorTotalWeightET.setFilters(filters);
        mTractorTotalWeightET.addTextChangedListener(new TipsTextWatcher(mTractorTotalWeightET));

        mTractorCurbLoadWeightET = findViewById(R.id.activity_car_register__et_tractor_curb_load_weight);
        mTractorCurbLoadWeightET.setFilters(filters);
        mTractorCurbLoadWeightET.addTextChangedListener(new TipsTextWatcher(mTractorCurbLoadWeightET));

        mTractorApproveLoadWeightET = findViewById(R.id.activity_car_register__et_tractor_approve_load_weight);
        mTractorApproveLoadWeightET.setFilters(filters);
        mTractorApproveLoadWeightET.addTextChangedListener(new TipsTextWatcher(mTractorApproveLoadWeightET));

        mTractorLengthLlt = findViewById(R.id.activity_car_register__et_tractor_length__llt);
        mTractorLengthET = findViewById(R.id.activity_car_register__et_tractor_length);
        // Trailer length is picked from the same length dictionary as the vehicle length, through
        // popup code "13".
        mTractorLengthET.setOnClickListener(this);

        mTractorWidthLlt = findViewById(R.id.activity_car_register__et_tractor_width__llt);
        mTractorWidthET = findViewById(R.id.activity_car_register__et_tractor_width);
        // Trailer width and height reuse the shared three-decimal filter but have no
        // TipsTextWatcher.
        mTractorWidthET.setFilters(filters);

        mTractorHeightLlt = findViewById(R.id.activity_car_register__et_tractor_height__llt);
        mTractorHeightET = findViewById(R.id.activity_car_register__et_tractor_height);
        mTractorHeightET.setFilters(filters);

    }

    /**
     * Sets up collaborators, then branches on enterType to decide where the initial data comes
     * from, requests the dictionaries, and finally switches the channel-specific rows. The
     * dictionary answers and any vehicle record come back later through the view callbacks.
     */
    private void initData() {
        logicCarRegister = new Logic_CarRegister();
        takePhotoDialog = new TakePhotoDialog(this);
        takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        presenter = new CarRegisterPresenterImpl(this);
        // The adapter starts on vehicleTypeList, but showWindow swaps in the list of the clicked
        // field each time the popup opens.
        mAdapter = new DicValueAdapter(vehicleTypeList);
        enterType = getIntent().getStringExtra("enterType");
        vehicleVanTypeList = Constants.Vehicle.VehicleVanType.getDicValueList();
        // "2": a new vehicle with a prefilled plate. When a tenant id is passed, req is created
        // early so the id is carried into the eventual submit.
        if ("2".equals(enterType)) { // 新增车辆
            tv.setText("新增车辆");
            String carNumber = getIntent().getStringExtra("carNumber");
            et_car_number.setText(carNumber);
            String tenantVehicleId = getIntent().getStringExtra("tenantVehicleId");
            if(!TextUtils.isEmpty(tenantVehicleId)){
                req = new VehicleInfo();
                req.setTenantDriverId(tenantVehicleId);

            }

        } else if ("3".equals(enterType)) {
            String carNumber = getIntent().getStringExtra("carNumber");
            String vehicleId = getIntent().getStringExtra("vehicleId");
            if(!TextUtils.isEmpty(carNumber)){
                et_car_number.setText(carNumber);
            }
            presenter.getVehicleById(vehicleId); // 根据车辆ID获取车辆信息
            tv.setText("我的车辆");
        } else if(TextUtils.equals("4", enterType)){
            tv.setText("新增车辆");
            String carNumber = getIntent().getStringExtra("carNumber");
            et_car_number.setText(carNumber);
            // "4": the record is passed as a Serializable extra and shown directly;
            // showVehicleInfo returns without doing anything when the extra is missing.
            VehicleInfo vehicleInfo = (VehicleInfo) getIntent().getSerializableExtra("vehicleInfo");
            showVehicleInfo(vehicleInfo);
        } else if(TextUtils.equals("5", enterType)){
            tv.setText("新增车辆");
            String carNumber = getIntent().getStringExtra("carNumber");
            et_car_number.setText(carNumber);
            String tenantVehicleId = getIntent().getStringExtra("tenantVehicleId");

            // "5": like "2", but the tenant id goes into setTenantVehicleId; submit then uses
            // bindVehicleId because enterType is "5".
            if(req == null){
                req = new VehicleInfo();
                req.setTenantVehicleId(tenantVehicleId);
            }

        }

        // 请求车型、车辆类型、车牌颜色等字典数据
        presenter.findDicList("CAR_TYPE_DETALL_CODE",
                "VEHICLE_TYPE",
                "VEHICLE_NO_COLOR_TYPE",
                "VEHICLE_LENGTH",
                "VEHICLE_FUEL_TYPE",
                "ASSIST_EQUIPMENT",
                "VEHICLE_EMISSION_STANDARD");

        // Owner address, road-transport address, business scope, issuing unit, the validity-date
        // star, the insurance details and the trailer owner and size rows are shown only when
        // ChannelData.isNFP() is true. The star becomes INVISIBLE rather than GONE, so the layout
        // keeps its space.
        mVehicleOwnerAddressLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
        mDLYSZ_OwnerAddressLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
        mDLYSZ_BusinessScopeLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
        mDLYSZ_IssuingUnitLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
        mDLYSZ_RtcDateStar.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.INVISIBLE);

        // NFP渠道需要显示保险的公司，类型，金额，保险可接受理赔手机号
        mInsuranceCompanyLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
        mInsuranceTypeLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
        mInsuranceAmountLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
        mInsuranceMobileLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);

        mTractorOwnerLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
        mTractorLengthLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
        mTractorWidthLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
        mTractorHeightLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Ignores a click that follows too quickly after the previous one, so a double tap cannot
        // open two pickers or submit twice.
        if(AppUtils.isFastDoubleClick()){
            return;
        }
        // Any click closes the custom plate keyboard first, so it never stays open over a popup or
        // dialog.
        if (this.keyboardUtil != null && this.keyboardUtil.isShow()) {
            this.keyboardUtil.hideKeyboard();
        }
        switch (v.getId()) {
            // Choice fields set selectType and open the shared popup with their own list. The
            // popup's item handler later uses selectType to write the chosen label and code back.
            case R.id.activity_car_register__et_vehicle_no_color: // 点击颜色
                selectType = "4";
                showWindow(et_vehicle_no_color, vehicleNoColourList);
                break;
            case R.id.activity_car_register__et_car_release: // 点击排放标准
                selectType = "2";
                showWindow(et_car_release, emissionList);
                break;
            case R.id.activity_car_register__et_car_type_label: // 车辆标签
                selectType = "10";
                showWindow(et_car_type_label, vehicleTypeLabelList);
                break;
            case R.id.et_car_type: //车辆类型
                selectType = "1";
                showWindow(et_car_type, vehicleTypeList);
                break;
            case R.id.activity_car_register__et_vehicle_length: // 点击车长
                selectType = "5";
                showWindow(et_vehicle_length, vehicleLengthList);
                break;
            case R.id.activity_car_register__et_fuel_type: // 点击车属能源类型
                selectType = "6";
                showWindow(et_fuel_type, vehicleFuelTypeList);
                break;
            // Photo slots only open TakePhotoDialog; the stored URL and the preview are updated
            // when the dialog's callback reports the upload.
            case R.id.iv_car_card: // 车辆行驶证
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZZM);
                break;
            case R.id.iv_car_card_back: // 车辆行驶证副页正面
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM);
                break;
            case R.id.activity_car_register__iv_car_card_back_fm: // 车辆行驶证副页反面
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM_FM);
                break;
            case R.id.iv_car_head: // 车头
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleHead);
                break;
            case R.id.iv_car_body: // 车身
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleBody);
                break;
            case R.id.activity_car_register__et_assist_equipment: // 点击辅助设备
                selectType = "9";
                showWindow(et_assist_equipment, vehicleAssistEquipmentList);
                break;
            case R.id.btn_sure: // 提交按钮
                submitInfo();
                break;
            case R.id.iv_left__llt:
                finish();
                break;
            // Date fields set dateTimeMode and open the shared wheel dialog. On the first use
            // createDialog already shows it, which is why show() is only called in the else
            // branch.
            case R.id.activity_car_register__register_date:
                dateTimeMode = 6;
                if (this.dateDialog == null) {
                    this.dateDialog = createDialog(3);
                }else {
                    this.dateDialog.show();
                }
                break;
            case R.id.activity_car_register__issue_date:
                dateTimeMode = 7;
                if (this.dateDialog == null) {
                    this.dateDialog = createDialog(3);
                }else {
                    this.dateDialog.show();
                }
                break;
            case R.id.activity_car_register__retirement_date:
                dateTimeMode = 8;
                if (this.dateDialog == null) {
                    this.dateDialog = createDialog(3);
                }else {
                    this.dateDialog.show();
                }
                break;
            case R.id.activity_car_register__et_inspection_end_date:
                dateTimeMode = 2;
                if (this.dateDialog == null) {
                    this.dateDialog = createDialog(3);
                }else {
                    this.dateDialog.show();
                }
                break;
            case R.id.activity_car_register__et_insurance_begin_date:
                dateTimeMode = 3;
                if (this.dateDialog == null) {
                    this.dateDialog = createDialog(3);
                }else {
                    this.dateDialog.show();
                }
                break;
            case R.id.activity_car_register__et_insurance_end_date:
                dateTimeMode = 4;
                if (this.dateDialog == null) {
                    this.dateDialog = createDialog(3);
                }else {
                    this.dateDialog.show();
                }
                break;
            case R.id.activity_car_register__iv_insurance:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleInsure);
                break;
            case R.id.activity_car_register__et_rtc_begin_date:
                dateTimeMode = 9;
                if (this.dateDialog == null) {
                    this.dateDialog = createDialog(3);
                }else {
                    this.dateDialog.show();
                }
                break;
            case R.id.activity_car_register__et_rtc_end_date:
                dateTimeMode = 10;
                if (this.dateDialog == null) {
                    this.dateDialog = createDialog(3);
                }else {
                    this.dateDialog.show();
                }
                break;
            case R.id.activity_car_register__et_tractor_length:
                selectType = "13";
                showWindow(mTractorLengthET, vehicleLengthList);
                break;
            case R.id.activity_car_register__iv_transport_pic: // 道路运输执照
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DLYSZ);
                break;
            case R.id.activity_car_register__driver_and_vehicle_photo:
                // Opens the driver-and-vehicle photo screen for a result; the returned URL is
                // handled in onActivityResult under DRIVER_AND_VEHICLE_CODE.
                ARouter.getInstance().build("/bsul/driver/user_info/driver_and_vehicle_photo_activity").navigation(this, DRIVER_AND_VEHICLE_CODE);
                break;
            case R.id.activity_car_register__jyxkz: // 点击经营许可证
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_JYXKZ);
                break;
            case R.id.activity_car_register__et_vehicle_van_type: // 点击厢型
                selectType = "12";
                showWindow(et_vehicle_van_type, vehicleVanTypeList);
                break;
            case R.id.activity_car_register__tractor__image_view: // 点击挂车正面
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZZM);
                break;
            case R.id.activity_car_register__tractor_back__image_view:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZFM);
                break;
            default:
                break;
        }

    }

    /**
     * Returns false only when the screen shows an existing or passed-in vehicle (enterType "3" or
     * "4") whose status is 3; every other case returns true.
     */
    private boolean isCanClick(){
        if(TextUtils.equals("3", enterType) || TextUtils.equals("4", enterType)){
            if(req != null && req.getVehicleStatus() == 3){
                return false;
            }else{
                return true;
            }
        }else{
            return true;
        }
    }

    @Override
    public void showVehicleLicenseView(String errMsg) {
    }

    @Override
    public void showVehicleLicenseView(boolean front, VehicleLicenseInfo vehicleLicenseInfo) {
        // A null result asks for the secondary page again only when the secondary page was the one
        // uploaded; a null result for the front is silently ignored.
        if(vehicleLicenseInfo == null){
            if(!front){
                ToastUtils.showShortToast("请上传行驶证副页正面照片（包含车牌号，核定载质量等信息）");
            }
            return;
        }

        // A secondary-page result with every one of these fields empty is treated as a failed
        // recognition and stops here, with the same prompt as a null result.
        if(!front && TextUtils.isEmpty(vehicleLicenseInfo.getVehicleNo()) && TextUtils.isEmpty(vehicleLicenseInfo.getArchivesNo())
                && TextUtils.isEmpty(vehicleLicenseInfo.getAuthorizedCapacity()) && TextUtils.isEmpty(vehicleLicenseInfo.getTotalMass())
                && TextUtils.isEmpty(vehicleLicenseInfo.getCurbWeight()) && TextUtils.isEmpty(vehicleLicenseInfo.getApprovedLoadMass())
                && TextUtils.isEmpty(vehicleLicenseInfo.getOverallDimension()) && TextUtils.isEmpty(vehicleLicenseInfo.getQuasiTotalTractionMass())
                && TextUtils.isEmpty(vehicleLicenseInfo.getRemarks())
        ){
            ToastUtils.showShortToast("请上传行驶证副页正面照片（包含车牌号，核定载质量等信息）");
            return;
        }

        // 车型
        if(!TextUtils.isEmpty(vehicleLicenseInfo.getVehicleType())){
            // Matches the recognised type against dictionary labels and stores both the code and
            // the label. There is no break, so the last matching entry wins, and setting the text
            // also fires the trailer watcher.
            for(int i = 0; i  < vehicleTypeLabelList.size(); i ++){
                if(TextUtils.equals(vehicleLicenseInfo.getVehicleType(), vehicleTypeLabelList.get(i).getValueLabel())){
                    vehicleTypeLabelCode = vehicleTypeLabelList.get(i).getDicValue();
                    vehicleTypeLabel = vehicleTypeLabelList.get(i).getValueLabel();
                    et_car_type_label.setText(vehicleTypeLabelList.get(i).getValueLabel());
                }
            }
        }

        // 核载
        if(!TextUtils.isEmpty(vehicleLicenseInfo.getApprovedLoadMass()) && vehicleLicenseInfo.getApprovedLoadMass().toLowerCase().contains("kg")){
            int kgIndex = vehicleLicenseInfo.getApprovedLoadMass().toLowerCase().indexOf("kg");
            Double v = Double.valueOf(vehicleLicenseInfo.getApprovedLoadMass().substring(0, kgIndex));
            v = v / 1000;
            et_weight.setText(String.valueOf(v));
        }

        // 车宽 车高
        if(!TextUtils.isEmpty(vehicleLicenseInfo.getOverallDimension())){
            String overallDimension = vehicleLicenseInfo.getOverallDimension().toLowerCase().replaceAll("mm", "");
            String[] widthAndHeightArray = overallDimension.split("x");
            if(widthAndHeightArray.length >= 2){
                Double v = Double.valueOf(widthAndHeightArray[1]);
                v = v / 1000;
                et_vehicle_width.setText(String.valueOf(v));
            }

            if(widthAndHeightArray.length >= 3){
                Double v = Double.valueOf(widthAndHeightArray[2]);
                v = v / 1000;
                et_vehicle_height.setText(String.valueOf(v));
            }
        }


        // 燃料类型
        if(!TextUtils.isEmpty(vehicleLicenseInfo.getFuelType())){
            if(tempVehicleFuelTypeList == null){
                return;
            }
            // Walks the full fuel dictionary. An exact label match wins and ends the loop.
            // Otherwise, on the first entry that does not match, any of the listed alternative
            // fuel names maps straight to the "新能源" entry and ends the loop.
            for(int i = 0; i < tempVehicleFuelTypeList.size(); i ++){
                if(TextUtils.equals(vehicleLicenseInfo.getFuelType(), tempVehicleFuelTypeList.get(i).getValueLabel())){
                    oilType = tempVehicleFuelTypeList.get(i).getDicValue();
                    et_fuel_type.setText(tempVehicleFuelTypeList.get(i).getValueLabel());
                    break;
                }else{
                    if(TextUtils.equals(vehicleLicenseInfo.getFuelType(), "电") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "混合油") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "液化石油气") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "甲醇") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "乙醇") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "太阳能") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "混合动力")){
                        oilType = mNewEnergyDV.getDicValue();
                        et_fuel_type.setText(mNewEnergyDV.getValueLabel());
                        break;
                    }
                }
            }
        }

        // 车辆识别代号
        if(front && !TextUtils.isEmpty(vehicleLicenseInfo.getUniCode()) && TextUtils.isEmpty(et_identify_number.getText().toString().trim())){
            et_identify_number.setText(vehicleLicenseInfo.getUniCode());
        }

        // 发证机关
        if(front && !TextUtils.isEmpty(vehicleLicenseInfo.getIssuingUnit()) && TextUtils.isEmpty(et_license_issuing_authority.getText().toString().trim())){
            et_license_issuing_authority.setText(vehicleLicenseInfo.getIssuingUnit());
        }

        // 注册日期
        if(front && !TextUtils.isEmpty(vehicleLicenseInfo.getRegisterDate()) && vehicleLicenseInfo.getRegisterDate().length() == 8 && TextUtils.isEmpty(et_register_date.getText().toString().trim())){
            et_register_date.setText(DateUtils.ResolveToSelectTime(vehicleLicenseInfo.getRegisterDate()));
        }

        // 发证日期
        if(front && !TextUtils.isEmpty(vehicleLicenseInfo.getReceiptDate()) && vehicleLicenseInfo.getReceiptDate().length() == 8 && TextUtils.isEmpty(et_issue_date.getText().toString().trim())){
            et_issue_date.setText(DateUtils.ResolveToSelectTime(vehicleLicenseInfo.getReceiptDate()));
        }

    }

    @Override
    public void showVehicleInfo(VehicleInfo vehicleInfo) {
        if(vehicleInfo == null){
            return;
        }
        req = vehicleInfo;
        // Status 2 hides the submit button (INVISIBLE, keeping its space); any other status shows
        // the submit text.
        if(req.getVehicleStatus() == 2){
            btn_sure.setVisibility(View.INVISIBLE);
        }else{
            btn_sure.setText("提交");
        }

        // The bind flows always show the submit text. The button's visibility is not touched here,
        // so one hidden for status 2 stays hidden.
        if(TextUtils.equals("4", enterType) || TextUtils.equals("5", enterType)){
            btn_sure.setText("提交");
        }
        // 能源类型
        if(!TextUtils.isEmpty(req.getVehicleFuel())){
            oilType = req.getVehicleFuel();
            loadFuelType();
            if(req.getVehicleStatus() == 3){
                et_fuel_type.setEnabled(false);
            }
        }

        // The recharge-mileage row is visible only for fuel code "4" and is hidden when no fuel is
        // known.
        if(TextUtils.isEmpty(oilType)){
            mRechargeMileageLlt.setVisibility(View.GONE);
        }else{
            mRechargeMileageLlt.setVisibility(TextUtils.equals(oilType, "4") ? View.VISIBLE : View.GONE);
        }

        // 续航里程
        if(req.getRechargeMileage() > 0){
            mRechargeMileageET.setText(String.valueOf(req.getRechargeMileage()));
            if(req.getVehicleStatus() == 3){
                mRechargeMileageET.setFocusable(false);
                mRechargeMileageET.setEnabled(false);
            }
        }

        // 挂车
        if(!TextUtils.isEmpty(req.getTrailerNo())){
            et_another_carnumber.setText(vehicleInfo.getTrailerNo());
            et_another_carnumber.setSelection(et_another_carnumber.getText().length()); // 让光标到最后
            if(req.getVehicleStatus() == 3){
                et_another_carnumber.setFocusable(false);
                et_another_carnumber.setEnabled(false);
            }
        }else{
            if(TextUtils.equals(req.getWhetherTractor(), "0")){  // 非挂车时不可输入
                et_another_carnumber.setFocusable(false);
            }
        }

        // 核定载重
        if(req.getVehicleLoad() != null && req.getVehicleLoad() > 0){
            et_weight.setText(vehicleInfo.getVehicleLoad()+ "");
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(et_weight);
            }
        }

        if(req.getGrossMass() != null){
            et_total_weight.setText(req.getGrossMass().toString());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(et_total_weight);
            }
        }

        if(req.getVehicleLoad() != null){
            et_approve_load_weight.setText(req.getVehicleLoad() + "");
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(et_approve_load_weight);
            }
        }

        if(req.getCurbWeight() != null){
            et_curb_load_weight.setText((req.getCurbWeight() + ""));
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(et_curb_load_weight);
            }
        }

        if(!TextUtils.isEmpty(req.getVehicleOwner())){
            et_vehicle_owner.setText(req.getVehicleOwner());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(et_vehicle_owner);
            }
        }

        if(!TextUtils.isEmpty(req.getOwnerCertificateNo())){
            et_owner_certificate_no.setText(req.getOwnerCertificateNo());
            if(req.getVehicleStatus() == 3){
                et_owner_certificate_no.setEnabled(false);
            }
        }

        if(!TextUtils.isEmpty(req.getVehicleOwnerAddr())){
            et_vehicle_owner_address.setText(req.getVehicleOwnerAddr());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(et_vehicle_owner_address);
            }
        }

        // Defaults to "货运" when the record has no value, and is locked for every status because it
        // is not meant to be typed.
        if(!TextUtils.isEmpty(req.getNatureUse())){
            et_nature_use.setText(req.getNatureUse());
        }else{
            et_nature_use.setText("货运");
        }
        setNullInputEditText(et_nature_use);

        // The van type is stored as a code; loadVehicleVanType turns it into a label through
        // Constants and also sets mVehicleVanType, which submitInfo requires.
        if(req.getVehicleVanType() != null){
            loadVehicleVanType();
            if(req.getVehicleStatus() == 3){
                et_vehicle_van_type.setEnabled(false);
            }
        }

        if(!TextUtils.isEmpty(req.getVehicleDentificationNo())){
            et_identify_number.setText(req.getVehicleDentificationNo());
            if(req.getVehicleStatus() == 3){
                et_identify_number.setEnabled(false);
            }
        }

        if(!TextUtils.isEmpty(req.getLicenseIssuingAuthority())){
            et_license_issuing_authority.setText(req.getLicenseIssuingAuthority());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(et_license_issuing_authority);
            }
        }

        if(!TextUtils.isEmpty(req.getRegisterDate())){
            et_register_date.setText(req.getRegisterDate());
            if(req.getVehicleStatus() == 3){
                et_register_date.setEnabled(false);
            }
        }

        if(!TextUtils.isEmpty(req.getIssueDate())){
            et_issue_date.setText(req.getIssueDate());
            if(req.getVehicleStatus() == 3){
                et_issue_date.setEnabled(false);
            }
        }

        if(!TextUtils.isEmpty(req.getRetirementDate())){
            // Stored retirement, inspection, road-transport and insurance dates are reformatted
            // with DateUtils.SwitchCreateTime2 before they are shown; register and issue dates are
            // shown as stored.
            et_retirement_date.setText(DateUtils.SwitchCreateTime2(req.getRetirementDate()));
            if(req.getVehicleStatus() == 3){
                et_retirement_date.setEnabled(false);
            }
        }

        if(!TextUtils.isEmpty(req.getEmissionStandard())){
            emission = req.getEmissionStandard();
            loadEmissionType();
            if(req.getVehicleStatus() == 3){
                et_car_release.setEnabled(false);
            }
        }

        if(!TextUtils.isEmpty(req.getInspectionEndDate())){
            et_inspection_end_date.setText(DateUtils.SwitchCreateTime2(req.getInspectionEndDate()));
            if(req.getVehicleStatus() == 3){
                et_inspection_end_date.setEnabled(false);
            }
        }

        // 提示
        logicCarRegister.setCarInfoTipsView(presenter, req, liner_suggestion, tv_suggestion_name, tv_suggestion);
        // 车牌号
        et_car_number.setText(req.getVehicleNo());
        et_car_number.setFocusable(false);
        et_car_number.setEnabled(false);

        // 车型标签
        if(!TextUtils.isEmpty(req.getStandardTypeId())){
            vehicleTypeLabel = req.getStandardTypeId();
            loadVehicleTypeLabel();
            if(req.getVehicleStatus() == 3){
                et_car_type_label.setEnabled(false);
            }
        }

        // A vehicle type, plate colour or length of "0" counts as not set; for length "0.0" does
        // too.
        if(!TextUtils.isEmpty(req.getVehicleType()) && !TextUtils.equals(req.getVehicleType(), "0")){
            vehicleType = req.getVehicleType();
            loadVehicleType();
            if(req.getVehicleStatus() == 3){
                et_car_type.setEnabled(false);
            }
        }

        if(!TextUtils.isEmpty(req.getVehicleNoColor()) && !TextUtils.equals(req.getVehicleNoColor(), "0")){
            vehicleColour = req.getVehicleNoColor();
            loadVehicleNoColor();
            if(req.getVehicleStatus() == 3){
                et_vehicle_no_color.setEnabled(false);
            }
        }

        if(!TextUtils.isEmpty(req.getVehicleLength()) && !TextUtils.equals(req.getVehicleLength(), "0") && !TextUtils.equals(req.getVehicleLength(), "0.0")){
            vehicleLength = req.getVehicleLength();
            loadVehicleLength();
            if(req.getVehicleStatus() == 3){
                et_vehicle_length.setEnabled(false);
            }
        }

        // 车宽
        if(req.getVehicleWidth() > 0){
            et_vehicle_width.setText(String.valueOf(req.getVehicleWidth()));
            if(req.getVehicleStatus() == 3){
                et_vehicle_width.setFocusable(false);
                et_vehicle_width.setEnabled(false);
            }
        }

        // 车高
        if(req.getVehicleHeight() > 0){
            et_vehicle_height.setText(String.valueOf(req.getVehicleHeight()));
            if(req.getVehicleStatus() == 3){
                et_vehicle_height.setFocusable(false);
                et_vehicle_height.setEnabled(false);
            }
        }

        // 辅助设备
        if(req.getAssistEquipment() != null){
            assistEquipment = req.getAssistEquipment();
            loadAssistEquipment();
            if(req.getVehicleStatus() == 3){
                et_assist_equipment.setEnabled(false);
            }
        }

        // 道路运输证号码
        if(!TextUtils.isEmpty(req.getRoadTransportLicense())){
            mDLYSZ_NumberET.setText(req.getRoadTransportLicense());
            if(req.getVehicleStatus() == 3){
                mDLYSZ_NumberET.setEnabled(false);
            }
        }

        // 车辆所属人
        if(!TextUtils.isEmpty(req.getTransportLicenceOwner())){
            mDLYSZ_OwnerET.setText(req.getTransportLicenceOwner());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(mDLYSZ_OwnerET);
            }
        }

        // 车辆所属人地址
        if(!TextUtils.isEmpty(req.getTransportLicenceAddr())){
            mDLYSZ_OwnerAddressET.setText(req.getTransportLicenceAddr());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(mDLYSZ_OwnerAddressET);
            }
        }

        // 经营许可证编号
        if(!TextUtils.isEmpty(req.getTransportLicenceNo())){
            mDLYSZ_JYXK_NumberET.setText(req.getTransportLicenceNo());
            if(req.getVehicleStatus() == 3){
                mDLYSZ_JYXK_NumberET.setEnabled(false);
            }
        }

        // 经营范围
        if(!TextUtils.isEmpty(req.getLicenceBusinessScope())){
            mDLYSZ_BusinessScopeET.setText(req.getLicenceBusinessScope());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(mDLYSZ_BusinessScopeET);
            }
        }

        // 发证机关
        if(!TextUtils.isEmpty(req.getLicenceIssuingUnit())){
            mDLYSZ_IssuingUnitET.setText(req.getLicenceIssuingUnit());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(mDLYSZ_IssuingUnitET);
            }
        }

        // 有效期 - 起始日期
        if(!TextUtils.isEmpty(req.getRtcBeginDate())){
            mDLYSZ_RtcBeginDateET.setText(DateUtils.SwitchCreateTime2(req.getRtcBeginDate()));
            if(req.getVehicleStatus() == 3){
                mDLYSZ_RtcBeginDateET.setEnabled(false);
            }
        }

        // 有效期 - 结束日期
        if(!TextUtils.isEmpty(req.getRtcEndDate())){
            mDLYSZ_RtcEndDateET.setText(DateUtils.SwitchCreateTime2(req.getRtcEndDate()));
            if(req.getVehicleStatus() == 3){
                mDLYSZ_RtcEndDateET.setEnabled(false);
            }
        }

        // 保险公司
        if(!TextUtils.isEmpty(req.getInsuranceCompany())){
            mInsuranceCompanyET.setText(req.getInsuranceCompany());
        }

        // 保险类型
        if(!TextUtils.isEmpty(req.getInsuranceType())){
            mInsuranceTypeET.setText(req.getInsuranceType());
        }

        // 保险金额
        if(req.getInsuranceAmount() != null){
            mInsuranceAmountET.setText(req.getInsuranceAmount().toString());
        }

        // 保险有效期 - 起始日期
        if(!TextUtils.isEmpty(req.getInsuranceBeginDate())){
            mInsuranceBeginDateET.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
            if(req.getVehicleStatus() == 3){
                mInsuranceBeginDateET.setEnabled(false);
            }
        }

        // 保险有效期 - 结束日期
        if(!TextUtils.isEmpty(req.getInsuranceEndDate())){
            mInsuranceEndDateET.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
            if(req.getVehicleStatus() == 3){
                mInsuranceEndDateET.setEnabled(false);
            }
        }

        // 保险可接受理赔手机号
        if(!TextUtils.isEmpty(req.getInsuranceMobile())){
            mInsuranceMobileET.setText(req.getInsuranceMobile());
        }

        // 是否挂车
        if(!TextUtils.isEmpty(req.getWhetherTractor())){
            if(TextUtils.equals(req.getWhetherTractor(), "1")){
                isTow = "1";
                mTractorLlt.setVisibility(View.VISIBLE);
                mTotalWeightLlt.setVisibility(View.GONE);
                mApproveLoadWeightLlt.setVisibility(View.GONE);
            }else{
                isTow = "0";
                mTractorLlt.setVisibility(View.GONE);
                mTotalWeightLlt.setVisibility(View.VISIBLE);
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
            }
        }

        // 挂车所有人
        if(!TextUtils.isEmpty(req.getTrailerOwner())){
            mTractorOwnerET.setText(req.getTrailerOwner());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorOwnerET);
            }
        }

        // 挂车道路运输证照
        if(!TextUtils.isEmpty(req.getTrailerRoadTransportLicense())){
            mTrailerRoadTransportLicenseET.setText(req.getTrailerRoadTransportLicense());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(mTrailerRoadTransportLicenseET);
            }
        }

        if(req.getTrailerGrossMass() != null){
            mTractorTotalWeightET.setText(req.getTrailerGrossMass().toString());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorTotalWeightET);
            }
        }

        if(req.getTrailerCurbWeight() != null){
            mTractorCurbLoadWeightET.setText(req.getTrailerCurbWeight().toString());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorCurbLoadWeightET);
            }
        }

        if(req.getTrailerMaxLoad() != null){
            mTractorApproveLoadWeightET.setText(req.getTrailerMaxLoad().toString());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorApproveLoadWeightET);
            }
        }

        // The trailer length is kept as a string for submission, and its label is looked up in the
        // length dictionary.
        if(req.getTrailerLength() != null){
            // 挂车长
            tractorLength = req.getTrailerLength().toString();
            loadTractorLength();
            if(req.getVehicleStatus() == 3){
                mTractorLengthET.setEnabled(false);
            }
        }

        if(req.getTrailerWidth() != null){
            mTractorWidthET.setText(req.getTrailerWidth().toString());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorWidthET);
            }
        }

        if(req.getTrailerHeight() != null){
            mTractorHeightET.setText(req.getTrailerHeight().toString());
            if(req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorHeightET);
            }
        }

        // A vehicle that isCanClick rejects makes the tips card focusable.
        if(!isCanClick()){
            liner_suggestion.setFocusable(true);
        }
        // Photos are loaded first so that the URL checks below and checkAndWarmSupplyInfo see the
        // stored images. For status 3 the two licence images that already exist stop reacting to
        // taps.
        setPhotoView(req);
        if (!TextUtils.isEmpty(XSZZM_Url) && req.getVehicleStatus() == 3) {
            iv_car_card.setClickable(false);
        }

        if (!TextUtils.isEmpty(XSZFM_Url) && req.getVehicleStatus() == 3) {
            iv_car_card_back.setClickable(false);
        }
        checkAndWarmSupplyInfo(req);
    }

    /**
     * Status 3 only: marks every required item that is still empty with a red frame, using the
     * same rules as submitInfo but without stopping or showing toasts. The optional back of the
     * secondary page gets a grey frame.
     */
    private void checkAndWarmSupplyInfo(VehicleInfo vehicleInfo){
        if(vehicleInfo.getVehicleStatus() != 3){
            return;
        }
        // 行驶证正面必填
        if (TextUtils.isEmpty(XSZZM_Url)) {
            logicCarRegister.setViewRedFrame2(iv_car_card);
        }

        // 行驶证副页正面必填
        if (TextUtils.isEmpty(XSZFM_Url)) {
            logicCarRegister.setViewRedFrame2(iv_car_card_back);
        }

        // 行驶证副页反面不必填
        if(TextUtils.isEmpty(XSZFM_FM_Url)){
            logicCarRegister.setViewGreyFrame2(iv_car_card_back_fm);
        }

        // 车牌颜色
        if (TextUtils.isEmpty(vehicleColour)) {
            logicCarRegister.setViewRedFrame2(et_vehicle_no_color);
        }
        // 车型标签
        if (TextUtils.isEmpty(vehicleTypeLabel)) {
            logicCarRegister.setViewRedFrame2(et_car_type_label);
        }
        // 车辆所属人
        if(TextUtils.isEmpty(et_vehicle_owner.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(et_vehicle_owner);
        }
        // 车主身份证号
        if(TextUtils.isEmpty(et_owner_certificate_no.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(et_owner_certificate_no);
        }

        // 车辆识别代号
        if(TextUtils.isEmpty(et_identify_number.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(et_identify_number);
        }
        // 发证机关
        if(TextUtils.isEmpty(et_license_issuing_authority.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(et_license_issuing_authority);
        }

        // 注册日期
        if(TextUtils.isEmpty(et_register_date.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(et_register_date);
        }

        // 发证日期
        if(TextUtils.isEmpty(et_issue_date.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(et_issue_date);
        }

        // Total weight and approved load are required only for a non-trailer vehicle; for a
        // trailer the trailer weight fields are checked further down instead.
        if (TextUtils.equals(isTow, "0")) {
            // 总质量
            if (TextUtils.isEmpty(et_total_weight.getText().toString())) {
                logicCarRegister.setViewRedFrame2(et_total_weight);
            }
            // 核定载重量
            if (TextUtils.isEmpty(et_approve_load_weight.getText().toString())) {
                logicCarRegister.setViewRedFrame2(et_approve_load_weight);
            }
        }

        // 整备
        if(TextUtils.isEmpty(et_curb_load_weight.getText().toString())){
            logicCarRegister.setViewRedFrame2(et_curb_load_weight);
        }

        if(TextUtils.isEmpty(vehicleLength)){
            logicCarRegister.setViewRedFrame2(et_vehicle_length);
        }

        // 车宽
        if(TextUtils.isEmpty(et_vehicle_width.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(et_vehicle_width);
        }
        // 车高
        if(TextUtils.isEmpty(et_vehicle_height.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(et_vehicle_height);
        }

        // 强制报废日期
        if(TextUtils.isEmpty(et_retirement_date.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(et_retirement_date);
        }
        // 年检结束日期
        if(TextUtils.isEmpty(et_inspection_end_date.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(et_inspection_end_date);
        }
        if(TextUtils.isEmpty(oilType)){
            logicCarRegister.setViewRedFrame2(et_fuel_type);
        }

        // Recharge mileage is checked only for fuel code "4", matching the rule that shows that
        // row.
        if(TextUtils.equals(oilType, "4")){
            if(TextUtils.isEmpty(mRechargeMileageET.getText().toString())){
                logicCarRegister.setViewRedFrame2(mRechargeMileageET);
            }
        }

        // 厢型
        if (mVehicleVanType == null) {
            logicCarRegister.setViewRedFrame2(et_vehicle_van_type);
        }

        if (assistEquipment == null) {
            logicCarRegister.setViewRedFrame2(et_assist_equipment);
        }

        // 如果是挂车
        if(TextUtils.equals(isTow, "1")){
            // 挂车车牌号
            if(TextUtils.isEmpty(et_another_carnumber.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(et_another_carnumber);
            }
            // tractor
            if(TextUtils.isEmpty(TRACTOR_Url)){
                logicCarRegister.setViewRedFrame2(mTractorIV);
            }

            if(TextUtils.isEmpty(TRACTOR_BACK_Url)){
                logicCarRegister.setViewRedFrame2(mTractorBackIV);
            }

            // 运输证号
            if(TextUtils.isEmpty(mTrailerRoadTransportLicenseET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mTrailerRoadTransportLicenseET);
            }

            if(TextUtils.isEmpty(mTractorTotalWeightET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mTractorTotalWeightET);
            }

            if(TextUtils.isEmpty(mTractorCurbLoadWeightET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mTractorCurbLoadWeightET);
            }

            if(TextUtils.isEmpty(mTractorApproveLoadWeightET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mTractorApproveLoadWeightET);
            }

        }

        // 道路运输证
        if(TextUtils.isEmpty(DLYSZ_Url)){
            logicCarRegister.setViewRedFrame2(iv_iv_transport_pic);
        }

        // 道路运输证号
        if(TextUtils.isEmpty(mDLYSZ_NumberET.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(mDLYSZ_NumberET);
        }

        // 经营许可证号
        if(TextUtils.isEmpty(mDLYSZ_JYXK_NumberET.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(mDLYSZ_JYXK_NumberET);
        }

        // 业户名称
        if(TextUtils.isEmpty(mDLYSZ_OwnerET.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(mDLYSZ_OwnerET);
        }

        // 开始日期
        if(TextUtils.isEmpty(mDLYSZ_RtcBeginDateET.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(mDLYSZ_RtcBeginDateET);
        }

        // 结束日期
        if(TextUtils.isEmpty(mDLYSZ_RtcEndDateET.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(mDLYSZ_RtcEndDateET);
        }

        // 保险图片
        if(TextUtils.isEmpty(BX_Url)){
            logicCarRegister.setViewRedFrame2(iv_insurance_pic);
        }

        // 保险开始日期
        if(TextUtils.isEmpty(mInsuranceBeginDateET.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(mInsuranceBeginDateET);
        }

        // 保险结束日期
        if(TextUtils.isEmpty(mInsuranceEndDateET.getText().toString().trim())){
            logicCarRegister.setViewRedFrame2(mInsuranceEndDateET);
        }

        if(TextUtils.isEmpty(RCHY_Url)){
            logicCarRegister.setViewRedFrame2(mDriverAndVehicleIV);
        }
    }

    @Override
    public void showDicListView(List<DicListInfo> dicListInfoList) {
        for (int i = 0; i < dicListInfoList.size(); i++) {
            switch (dicListInfoList.get(i).getDic_key()) {
                case "CAR_TYPE_DETALL_CODE":
                    showVehicleTypeLabelListView(dicListInfoList.get(i).getList());
                    break;
                case "VEHICLE_TYPE": // 车辆类型
                    showVehicleTypeListView(dicListInfoList.get(i).getList());
                    break;
                case "VEHICLE_NO_COLOR_TYPE": // 车牌颜色
                    showVehicleNoColorTypeListView(dicListInfoList.get(i).getList());
                    break;
                case "VEHICLE_LENGTH": // 车长度
                    showVehicleLengthListView(dicListInfoList.get(i).getList());
                    break;
                case "VEHICLE_FUEL_TYPE":
                    showVehicleFuelTypeListView(dicListInfoList.get(i).getList());
                    break;
                case "ASSIST_EQUIPMENT":
                    showAssistEquipmentListView(dicListInfoList.get(i).getList());
                    break;
                case "VEHICLE_EMISSION_STANDARD":
                    showVehicleEmissionListView(dicListInfoList.get(i).getList());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void registerVehicleSuccess(VehicleInfo vehicle) {
        ToastUtils.showShortToast("提交成功");
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.drivevechile",carNumber);
        this.finish();
        EventBus.getDefault().postSticky(new RefreshCarEvent());
    }

    @Override
    public void bindVehicleSuccess() {
        ToastUtils.showShortToast("绑定成功");
        this.finish();
        EventBus.getDefault().postSticky(new RefreshCarEvent());
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showShortToast(errMsg);
    }

    @Override
    public void showRoadTransportCerificateInfoView(final RoadTransportCertificateInfo roadTransportCertificateInfo) {
        if(roadTransportCertificateInfo == null){
            return;
        }
        mDLYSZ_JYXK_NumberET.setText(TextUtils.isEmpty(roadTransportCertificateInfo.getRoadTransportLicenseNo())? "" : roadTransportCertificateInfo.getRoadTransportLicenseNo());
        mDLYSZ_NumberET.setText(TextUtils.isEmpty(roadTransportCertificateInfo.getLicenseNumber()) ? "" : roadTransportCertificateInfo.getLicenseNumber());
    }

    @Override
    public void showRoadTransportInsuranceInfoView(InsuranceInfo insuranceInfo) {

    }

    @Override
    public void cancle() {

    }

    @Override
    public void showCheckVehicleFieldView(List<Integer> fields) {
        logicCarRegister.setCarInfoShowRedFrame(req,
                fields,
                enterType,
                iv_car_card,
                iv_car_card_back,
                et_car_type_label,
                et_vehicle_no_color,
                et_weight,
                et_fuel_type,
                mTractorIV,
                null,
                TRACTOR_Url,
                mDriverAndVehicleIV,
                RCHY_Url,
                iv_iv_transport_pic,
                DLYSZ_Url);
    }

    @Override
    public void showVehicleTrailerLicenseView(VehicleLicenseInfo vehicleLicenseInfo) {
        if(vehicleLicenseInfo == null){
            return;
        }
        if(!TextUtils.isEmpty(vehicleLicenseInfo.getVehicleNo())){
            if(TextUtils.isEmpty(et_another_carnumber.getText().toString())){
                et_another_carnumber.setText(vehicleLicenseInfo.getVehicleNo());
            }
        }
    }

    @Override
    public void showVehicleTrailerLicenseBackView(VehicleLicenseInfo vehicleLicenseInfo) {

    }

    @Override
    public void showProgressDialog(String content) {
        customDialog.setText(content);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * 提交车辆信息之前做一些特殊的校验
     */
    private void submitInfo() {
        carNumber = et_car_number.getText().toString();
        if ("".equals(carNumber)) {
            ToastUtils.showShortToast("请输入车牌号");
            return;
        }


        // 行驶证
        if(TextUtils.isEmpty(XSZZM_Url)){
            ToastUtils.showShortToast("请上传行驶证正面");
            logicCarRegister.setViewRedFrame2(iv_car_card);
            return;
        }

        // 行驶证副页
        if(TextUtils.isEmpty(XSZFM_Url)){
            ToastUtils.showShortToast("请上传行驶证副页正面");
            logicCarRegister.setViewRedFrame2(iv_car_card_back);
            return;
        }

        // 行驶证副页反面
        if(TextUtils.isEmpty(XSZFM_FM_Url)){
            ToastUtils.showShortToast("请上传行驶证副页反面");
            logicCarRegister.setViewRedFrame2(iv_car_card_back_fm);
            return;
        }

        // 车牌颜色
        if(TextUtils.isEmpty(et_vehicle_no_color.getText().toString())){
            ToastUtils.showShortToast("请选择车牌颜色");
            logicCarRegister.setViewRedFrame2(et_vehicle_no_color);
            return;
        }

        // 车型标签
        if(TextUtils.isEmpty(et_car_type_label.getText().toString())){
            ToastUtils.showShortToast("请选择车辆类型");
            logicCarRegister.setViewRedFrame2(et_car_type_label);
            return;
        }

        // 车辆所属人
        if(TextUtils.isEmpty(et_vehicle_owner.getText().toString().trim())){
            ToastUtils.showShortToast("请输入车辆所有人");
            logicCarRegister.setViewRedFrame2(et_vehicle_owner);
            return;
        }

        // 车主身份证号码
        if(TextUtils.isEmpty(et_owner_certificate_no.getText().toString().trim())){
            ToastUtils.showShortToast("请输入车主身份证或单位执照号码");
            logicCarRegister.setViewRedFrame2(et_owner_certificate_no);
            return;
        }

        // 车辆识别代号
        if(TextUtils.isEmpty(et_identify_number.getText().toString().trim())){
            ToastUtils.showShortToast("请输入车辆识别代号");
            logicCarRegister.setViewRedFrame2(et_identify_number);
            return;
        }

        // 发证机关
        if(TextUtils.isEmpty(et_license_issuing_authority.getText().toString().trim())){
            ToastUtils.showShortToast("请输入行驶证发证机关");
            logicCarRegister.setViewRedFrame2(et_license_issuing_authority);
            return;
        }

        // 注册日期
        if(TextUtils.isEmpty(et_register_date.getText().toString().trim())){
            ToastUtils.showShortToast("请选择行驶证注册日期");
            logicCarRegister.setViewRedFrame2(et_register_date);
            return;
        }

        // 发证日期
        if(TextUtils.isEmpty(et_issue_date.getText().toString().trim())){
            ToastUtils.showShortToast("请选择行驶证发证日期");
            logicCarRegister.setViewRedFrame2(et_issue_date);
            return;
        }

        // For a non-trailer vehicle both total weight and approved load are required; an unset
        // isTow skips this block.
        if (TextUtils.equals(isTow, "0")) {
            // 总质量
            if (TextUtils.isEmpty(et_total_weight.getText().toString())) {
                ToastUtils.showShortToast("请输入总质量");
                logicCarRegister.setViewRedFrame2(et_total_weight);
                return;
            }

            // 核定载重量
            if (TextUtils.isEmpty(et_approve_load_weight.getText().toString())) {
                ToastUtils.showShortToast("请输入核定载质量");
                logicCarRegister.setViewRedFrame2(et_approve_load_weight);
                return;
            }
        }

        if(TextUtils.isEmpty(et_curb_load_weight.getText().toString())){
            ToastUtils.showShortToast("请输入整备质量");
            logicCarRegister.setViewRedFrame2(et_curb_load_weight);
            return;
        }

        // 车长
        if(TextUtils.isEmpty(et_vehicle_length.getText().toString())){
            ToastUtils.showShortToast("请选择车长");
            logicCarRegister.setViewRedFrame2(et_vehicle_length);
            return;
        }

        // 车宽
        String vehicleWidthStr = et_vehicle_width.getText().toString().trim();
        if(TextUtils.isEmpty(vehicleWidthStr)){
            ToastUtils.showShortToast("请输入车宽");
            logicCarRegister.setViewRedFrame2(et_vehicle_width);
            return;
        }

        // Width and height are parsed as doubles and must not exceed 10; "10" passes and "10.5" is
        // rejected. The input filter already limits them to 999.999 with three decimals.
        if(Double.valueOf(vehicleWidthStr) > 10D){
            ToastUtils.showShortToast("车宽最大输入值不得超过10");
            return;
        }
        // 车高
        String vehicleHeightStr = et_vehicle_height.getText().toString().trim();
        if(TextUtils.isEmpty(vehicleHeightStr)){
            ToastUtils.showShortToast("请输入车高");
            logicCarRegister.setViewRedFrame2(et_vehicle_height);
            return;
        }

        if(Double.valueOf(vehicleHeightStr) > 10D){
            ToastUtils.showShortToast("车高最大输入值不得超过10");
            return;
        }


        // 强制报废日期
        if(TextUtils.isEmpty(et_retirement_date.getText().toString().trim())){
            ToastUtils.showShortToast("请选择强制报废日期");
            logicCarRegister.setViewRedFrame2(et_retirement_date);
            return;
        }

        // 年检到期时间
        if(TextUtils.isEmpty(et_inspection_end_date.getText().toString().trim())){
            ToastUtils.showShortToast("请选择年检有效期");
            logicCarRegister.setViewRedFrame2(et_inspection_end_date);
            return;
        }

        // 能源类型
        if(TextUtils.isEmpty(oilType)){
            ToastUtils.showShortToast("请选择能源类型");
            logicCarRegister.setViewRedFrame2(et_fuel_type);
            return;
        }

        // With fuel code "4" the mileage must be present, numeric by StringUtils.isNumValue, and
        // below 10000: "9999.5" passes, "10000" fails.
        if(TextUtils.equals(oilType, "4")){
            String rechargeMileage = mRechargeMileageET.getText().toString();
            if(TextUtils.isEmpty(rechargeMileage)){
                ToastUtils.showShortToast("请输入续航里程");
                logicCarRegister.setViewRedFrame2(mRechargeMileageET);
                return;
            }else if(!StringUtils.isNumValue(rechargeMileage)){
                ToastUtils.showShortToast("请输入正确的里程数");
                return;
            }else{
                if(Double.valueOf(rechargeMileage) >= 10000 ){
                    ToastUtils.showShortToast("请输入合理的里程范围0-10000km");
                    return;
                }
            }
        }

        if (this.mVehicleVanType == null) {
            ToastUtils.showShortToast("请选择厢型");
            logicCarRegister.setViewRedFrame2(et_vehicle_van_type);
            return;
        }

        // 判断非空
        if (assistEquipment == null) {
            ToastUtils.showShortToast("请选择辅助设备");
            logicCarRegister.setViewRedFrame2(et_assist_equipment);
            return;
        }

        // Trailer rules: a plate that passes StringUtils.isTrailerNumber, both trailer licence
        // photos, the transport licence number and three weights, plus owner and size under the
        // NFP channel.
        if(TextUtils.equals(isTow, "1")){ // 如果是挂车
            // 挂车牌号
            if(TextUtils.isEmpty(et_another_carnumber.getText().toString().trim())){
                ToastUtils.showShortToast("请输入挂车车牌");
                logicCarRegister.setViewRedFrame2(et_another_carnumber);
                return;
            }else if(!StringUtils.isTrailerNumber(et_another_carnumber.getText().toString().trim())){
                ToastUtils.showShortToast("请输入正确的挂车车牌");
                return;
            }
            if(TextUtils.isEmpty(TRACTOR_Url)){
                ToastUtils.showShortToast("请上传挂车行驶证主页");
                logicCarRegister.setViewRedFrame2(mTractorIV);
                return;
            }
            if(TextUtils.isEmpty(TRACTOR_BACK_Url)){
                ToastUtils.showShortToast("请上传挂车行驶证副页");
                logicCarRegister.setViewRedFrame2(mTractorBackIV);
                return;
            }
            if(ChannelData.isNFP() && TextUtils.isEmpty(mTractorOwnerET.getText().toString().trim())){
                ToastUtils.showShortToast("请输入挂车所有人");
                return;
            }
            if(TextUtils.isEmpty(mTrailerRoadTransportLicenseET.getText().toString().trim())){
                ToastUtils.showShortToast("请输入挂车道路运输证号");
                logicCarRegister.setViewRedFrame2(mTrailerRoadTransportLicenseET);
                return;
            }
            if(TextUtils.isEmpty(mTractorTotalWeightET.getText().toString().trim())){
                ToastUtils.showShortToast("请输入挂车总质量");
                logicCarRegister.setViewRedFrame2(mTractorTotalWeightET);
                return;
            }
            if(TextUtils.isEmpty(mTractorCurbLoadWeightET.getText().toString().trim())){
                ToastUtils.showShortToast("请输入挂车整备质量");
                logicCarRegister.setViewRedFrame2(mTractorCurbLoadWeightET);
                return;
            }
            if(TextUtils.isEmpty(mTractorApproveLoadWeightET.getText().toString().trim())){
                ToastUtils.showShortToast("请输入挂车核定载质量");
                logicCarRegister.setViewRedFrame2(mTractorApproveLoadWeightET);
                return;
            }
            if(ChannelData.isNFP()){
                if(TextUtils.isEmpty(mTractorLengthET.getText().toString().trim())){
                    ToastUtils.showShortToast("请选择挂车车长");
                    return;
                }
                if(TextUtils.isEmpty(mTractorWidthET.getText().toString().trim())){
                    ToastUtils.showShortToast("请输入挂车车宽");
                    return;
                }
                if(TextUtils.isEmpty(mTractorHeightET.getText().toString().trim())){
                    ToastUtils.showShortToast("请输入挂车车高");
                    return;
                }
            }
        }

        // 道路运输证
        if(TextUtils.isEmpty(DLYSZ_Url)){
            ToastUtils.showShortToast("请上传道路运输证");
            logicCarRegister.setViewRedFrame2(iv_iv_transport_pic);
            return;
        }

        // 道路运输证号
        if(TextUtils.isEmpty(mDLYSZ_NumberET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入道路运输证号");
            logicCarRegister.setViewRedFrame2(mDLYSZ_NumberET);
            return;
        }

        // 经营许可证
        if(TextUtils.isEmpty(mDLYSZ_JYXK_NumberET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入经营许可证号");
            logicCarRegister.setViewRedFrame2(mDLYSZ_JYXK_NumberET);
            return;
        }

        // 业主名称
        if(TextUtils.isEmpty(mDLYSZ_OwnerET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入业主名称");
            logicCarRegister.setViewRedFrame2(mDLYSZ_OwnerET);
            return;
        }

        if(ChannelData.isNFP() && TextUtils.isEmpty(mDLYSZ_OwnerAddressET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入地址");
            return;
        }

        if(ChannelData.isNFP()){
            if(TextUtils.isEmpty(mDLYSZ_BusinessScopeET.getText().toString().trim())){
                ToastUtils.showShortToast("请输入经营范围");
                return;
            }
            if(TextUtils.isEmpty(mDLYSZ_IssuingUnitET.getText().toString().trim())){
                ToastUtils.showShortToast("请输入发证机关");
                return;
            }

        }
        // 开始日期
        if(TextUtils.isEmpty(mDLYSZ_RtcBeginDateET.getText().toString().trim())){
            ToastUtils.showShortToast("请选择有效期");
            logicCarRegister.setViewRedFrame2(mDLYSZ_RtcBeginDateET);
            return;
        }

        // 结束日期
        if(TextUtils.isEmpty(mDLYSZ_RtcEndDateET.getText().toString().trim())){
            ToastUtils.showShortToast("请选择有效期");
            logicCarRegister.setViewRedFrame2(mDLYSZ_RtcEndDateET);
            return;
        }

        // 保险照片
        if(TextUtils.isEmpty(BX_Url)){
            ToastUtils.showShortToast("请上传保险照片");
            logicCarRegister.setViewRedFrame2(iv_insurance_pic);
            return;
        }

        // 保险开始日期
        if(TextUtils.isEmpty(mInsuranceBeginDateET.getText().toString().trim())){
            ToastUtils.showShortToast("请选择保险有效期");
            logicCarRegister.setViewRedFrame2(mInsuranceBeginDateET);
            return;
        }

        // 保险 结束日期
        if(TextUtils.isEmpty(mInsuranceEndDateET.getText().toString().trim())){
            ToastUtils.showShortToast("请选择保险有效期");
            logicCarRegister.setViewRedFrame2(mInsuranceEndDateET);
            return;
        }

        // 人车合一图片
        if(TextUtils.isEmpty(RCHY_Url)){
            ToastUtils.showShortToast("请上传人车合一");
            logicCarRegister.setViewRedFrame2(mDriverAndVehicleIV);
            return;
        }

        // Reached only after every check above has passed.
        submmitInfo();

    }

    private void submmitInfo() {
        // Without a network connection nothing is sent and no message is shown. Otherwise the
        // existing req is reused, so ids set by initData or loaded by showVehicleInfo go out with
        // the new values.
        boolean netWorkConnected = Tools.isNetworkConnected(this);
        if (netWorkConnected) {
            if(req == null){
                req = new VehicleInfo();
            }

            req.setVehicleNo(et_car_number.getText().toString());

            // 车牌颜色
            req.setVehicleNoColor(vehicleColour);
            // 车型标签名字
            req.setStandardTypeName(vehicleTypeLabel);
            // 车型标签值
            req.setStandardTypeId(vehicleTypeLabelCode);

            // 默认
            req.setVehicleType("62");

            // 是否挂车
            req.setWhetherTractor(isTow);
            // 挂车车牌
            req.setTrailerNo(et_another_carnumber.getText().toString());

            // Gross mass comes from the vehicle total-weight field when it has text; otherwise, in
            // trailer mode, it comes from the trailer total weight.
            if(!TextUtils.isEmpty(et_total_weight.getText().toString().trim())){
                req.setGrossMass(new BigDecimal(et_total_weight.getText().toString().trim()));
            }else{
                // 挂车的总质量,需要单独获取
                if(TextUtils.equals(isTow, "1") && !TextUtils.isEmpty(mTractorTotalWeightET.getText().toString().trim())){
                    req.setGrossMass(new BigDecimal(mTractorTotalWeightET.getText().toString().trim()));
                }
            }

            // In trailer mode, both vehicle load and maximum load come from the trailer
            // approved-load field; otherwise from the vehicle approved-load field. An empty source
            // leaves req's previous values in place.
            if(TextUtils.equals(isTow, "1")){
                if(!TextUtils.isEmpty(mTractorApproveLoadWeightET.getText().toString().trim())){
                    req.setVehicleLoad(Double.valueOf(mTractorApproveLoadWeightET.getText().toString()));
                    req.setMaximumLoad(Double.valueOf(mTractorApproveLoadWeightET.getText().toString()));
                }
            }else{
                if(!TextUtils.isEmpty(et_approve_load_weight.getText().toString().trim())){
                    // 核定质量
                    req.setVehicleLoad(Double.valueOf(et_approve_load_weight.getText().toString()));
                    req.setMaximumLoad(Double.valueOf(et_approve_load_weight.getText().toString()));
                }
            }

            // 整备质量
            req.setCurbWeight(new BigDecimal(et_curb_load_weight.getText().toString()));

            // 车主名称
            req.setVehicleOwner(et_vehicle_owner.getText().toString().trim());

            // 车主身份号
            req.setOwnerCertificateNo(et_owner_certificate_no.getText().toString());

            // 车主地址
            if(!TextUtils.isEmpty(et_vehicle_owner_address.getText().toString().trim())){
                req.setVehicleOwnerAddr(et_vehicle_owner_address.getText().toString().trim());
            }
            // 厢型
            req.setVehicleVanType(Constants.Vehicle.VehicleVanType.getVanType(this.mVehicleVanType.getValueLabel()));

            // 使用性质
            req.setNatureUse(et_nature_use.getText().toString().trim());

            // 发证机关
            req.setLicenseIssuingAuthority(et_license_issuing_authority.getText().toString().trim());

            // 注册日期
            req.setRegisterDate(et_register_date.getText().toString().trim());

            // 发证日期
            req.setIssueDate(et_issue_date.getText().toString().trim());

            // 强制报废日期
            req.setRetirementDate(et_retirement_date.getText().toString().trim());

            // 年检有效期
            req.setInspectionEndDate(et_inspection_end_date.getText().toString().trim());

            // 道路运输证号
            req.setRoadTransportLicense(mDLYSZ_NumberET.getText().toString().trim());
            // 业户名称
            req.setTransportLicenceOwner(mDLYSZ_OwnerET.getText().toString().trim());
            // 地址
            if(!TextUtils.isEmpty(mDLYSZ_OwnerAddressET.getText().toString().trim())){
                req.setTransportLicenceAddr(mDLYSZ_OwnerAddressET.getText().toString().trim());
            }
            // 经营许可证号
            req.setTransportLicenceNo(mDLYSZ_JYXK_NumberET.getText().toString().trim());
            // 经营范围
            if(!TextUtils.isEmpty(mDLYSZ_BusinessScopeET.getText().toString().trim())){
                req.setLicenceBusinessScope(mDLYSZ_BusinessScopeET.getText().toString().trim());
            }
            // 发证机关
            if(!TextUtils.isEmpty(mDLYSZ_IssuingUnitET.getText().toString().trim())){
                req.setLicenceIssuingUnit(mDLYSZ_IssuingUnitET.getText().toString().trim());
            }
            // 有效期起始日期
            if(!TextUtils.isEmpty(mDLYSZ_RtcBeginDateET.getText().toString().trim())){
                req.setRtcBeginDate(mDLYSZ_RtcBeginDateET.getText().toString().trim());
            }

            // 有效期结束日期
            if(!TextUtils.isEmpty(mDLYSZ_RtcEndDateET.getText().toString().trim())){
                req.setRtcEndDate(mDLYSZ_RtcEndDateET.getText().toString().trim());
            }

            // 保险公司
            if(!TextUtils.isEmpty(mInsuranceCompanyET.getText().toString().trim())){
                req.setInsuranceCompany(mInsuranceCompanyET.getText().toString().trim());
            }

            // 保险类型
            if(!TextUtils.isEmpty(mInsuranceTypeET.getText().toString().trim())){
                req.setInsuranceType(mInsuranceTypeET.getText().toString().trim());
            }

            // 保险金额
            if(!TextUtils.isEmpty(mInsuranceAmountET.getText().toString().trim())){
                req.setInsuranceAmount(new BigDecimal(mInsuranceAmountET.getText().toString().trim()));
            }

            // 保险有效期开始日期
            req.setInsuranceBeginDate(mInsuranceBeginDateET.getText().toString().trim());

            // 保险有效期结束日期
            req.setInsuranceEndDate(mInsuranceEndDateET.getText().toString().trim());

            // 保险可接受理赔手机号
            if(!TextUtils.isEmpty(mInsuranceMobileET.getText().toString().trim())){
                req.setInsuranceMobile(mInsuranceMobileET.getText().toString().trim());
            }

            // 挂车所有人
            if(!TextUtils.isEmpty(mTractorOwnerET.getText().toString().trim())){
                req.setTrailerOwner(mTractorOwnerET.getText().toString().trim());
            }

            // 运输证号
            if(!TextUtils.isEmpty(mTrailerRoadTransportLicenseET.getText().toString().trim())){
                req.setTrailerRoadTransportLicense(mTrailerRoadTransportLicenseET.getText().toString().trim());
            }

            // 总重量
            if(!TextUtils.isEmpty(mTractorTotalWeightET.getText().toString().trim())){
                req.setTrailerGrossMass(new BigDecimal(mTractorTotalWeightET.getText().toString().trim()));
            }

            // 整备
            if(!TextUtils.isEmpty(mTractorCurbLoadWeightET.getText().toString().trim())){
                req.setTrailerCurbWeight(new BigDecimal(mTractorCurbLoadWeightET.getText().toString().trim()));
            }

            // 核载
            if(!TextUtils.isEmpty(mTractorApproveLoadWeightET.getText().toString().trim())){
                req.setTrailerMaxLoad(new BigDecimal(mTractorApproveLoadWeightET.getText().toString().trim()));
            }

            // 挂车车长
            if(!TextUtils.isEmpty(tractorLength)){
                req.setTrailerLength(new BigDecimal(tractorLength));
            }

            // 挂车车宽
            if(!TextUtils.isEmpty(mTractorWidthET.getText().toString().trim())){
                req.setTrailerWidth(new BigDecimal(mTractorWidthET.getText().toString().trim()));
            }

            // 挂车车高
            if(!TextUtils.isEmpty(mTractorHeightET.getText().toString().trim())){
                req.setTrailerHeight(new BigDecimal(mTractorHeightET.getText().toString().trim()));
            }

            // 车长
            req.setVehicleLength(vehicleLength);

            // 车宽
            req.setVehicleWidth(Double.valueOf(et_vehicle_width.getText().toString()));

            // 车高
            req.setVehicleHeight(Double.valueOf(et_vehicle_height.getText().toString()));

            // 能源类型
            req.setVehicleFuel(oilType);

            // 识别代码
            if(!TextUtils.isEmpty( et_identify_number.getText().toString().trim())){
                req.setVehicleDentificationNo(et_identify_number.getText().toString().trim());
            }

            // 排放标准
            if(!TextUtils.isEmpty(this.emission)){
                req.setEmissionStandard(this.emission);
            }

            // Mileage is sent whenever the field has text, even when the fuel code is not "4" and
            // the row is hidden.
            if(!TextUtils.isEmpty(mRechargeMileageET.getText().toString())){
                req.setRechargeMileage(Double.valueOf(mRechargeMileageET.getText().toString()));
            }

            // 辅助设备
            if (assistEquipment != null) {
                req.setAssistEquipment(this.assistEquipment);
            }

            // Business type is always 2 for this screen.
            req.setVehicleBizType(2);
            // Rebuilt from scratch on each submit; each non-empty photo URL is added with the type
            // number noted beside it, and this replaces any photo list req had before.
            List<UploadImageInfo> vehiclePhotoList = new ArrayList<>();
            if (!TextUtils.isEmpty(XSZZM_Url)) {
                UploadImageInfo uploadImageInfo = new UploadImageInfo();
                uploadImageInfo.setPhotoType(1);  // 行驶证正面
                uploadImageInfo.setPhotoName(XSZZM_Name);
                uploadImageInfo.setPhotoUrl(XSZZM_Url);
                vehiclePhotoList.add(uploadImageInfo);
            }

            if (!TextUtils.isEmpty(XSZFM_Url)) {
                UploadImageInfo uploadImageInfo = new UploadImageInfo();
                uploadImageInfo.setPhotoType(2); // 行驶证副页
                uploadImageInfo.setPhotoName(XSZFM_Name);
                uploadImageInfo.setPhotoUrl(XSZFM_Url);
                vehiclePhotoList.add(uploadImageInfo);
            }

            if (!TextUtils.isEmpty(XSZFM_FM_Url)) {
                UploadImageInfo uploadImageInfo = new UploadImageInfo();
                uploadImageInfo.setPhotoType(16); // 行驶证副页反面
                uploadImageInfo.setPhotoName(XSZFM_FM_Name);
                uploadImageInfo.setPhotoUrl(XSZFM_FM_Url);
                vehiclePhotoList.add(uploadImageInfo);
            }

            if (!TextUtils.isEmpty(CT_Url)) {
                UploadImageInfo uploadImageInfo = new UploadImageInfo();
                uploadImageInfo.setPhotoType(3);  //车头
                uploadImageInfo.setPhotoName(CT_Name);
                uploadImageInfo.setPhotoUrl(CT_Url);
                vehiclePhotoList.add(uploadImageInfo);
            }

            if (!TextUtils.isEmpty(CS_Url)) {
                UploadImageInfo uploadImageInfo = new UploadImageInfo();
                uploadImageInfo.setPhotoType(4);   //车身
                uploadImageInfo.setPhotoName(CS_Name);
                uploadImageInfo.setPhotoUrl(CS_Url);
                vehiclePhotoList.add(uploadImageInfo);
            }

            if (!TextUtils.isEmpty(BX_Url)) {
                UploadImageInfo uploadImageInfo = new UploadImageInfo();
                uploadImageInfo.setPhotoType(6);   //保单
                uploadImageInfo.setPhotoName(BX_Name);
                uploadImageInfo.setPhotoUrl(BX_Url);
                vehiclePhotoList.add(uploadImageInfo);
            }

            if (!TextUtils.isEmpty(DLYSZ_Url)) {
                UploadImageInfo uploadImageInfo = new UploadImageInfo();
                uploadImageInfo.setPhotoType(7);   //道路运输证照片
                uploadImageInfo.setPhotoName(DLYSZ_Name);
                uploadImageInfo.setPhotoUrl(DLYSZ_Url);
                vehiclePhotoList.add(uploadImageInfo);
            }

            if (!TextUtils.isEmpty(TRACTOR_Url)) {
                UploadImageInfo uploadImageInfo = new UploadImageInfo();
                uploadImageInfo.setPhotoType(12);   //牵引_行驶证主页照片
                uploadImageInfo.setPhotoName(TRACTOR_Name);
                uploadImageInfo.setPhotoUrl(TRACTOR_Url);
                vehiclePhotoList.add(uploadImageInfo);
            }

            if (!TextUtils.isEmpty(TRACTOR_BACK_Url)) {
                UploadImageInfo uploadImageInfo = new UploadImageInfo();
                uploadImageInfo.setPhotoType(14);   //牵引_行驶证副页
                uploadImageInfo.setPhotoName(TRACTOR_BACK_Name);
                uploadImageInfo.setPhotoUrl(TRACTOR_BACK_Url);
                vehiclePhotoList.add(uploadImageInfo);
            }

            if (!TextUtils.isEmpty(RCHY_Url)) {
                UploadImageInfo uploadImageInfo = new UploadImageInfo();
                uploadImageInfo.setPhotoType(13);   //人车合一版
                uploadImageInfo.setPhotoName(RCHY_Name);
                uploadImageInfo.setPhotoUrl(RCHY_Url);
                vehiclePhotoList.add(uploadImageInfo);
            }
            if (!TextUtils.isEmpty(JYXKZ_Url)) {
                UploadImageInfo uploadImageInfo = new UploadImageInfo();
                uploadImageInfo.setPhotoType(15);   // 经营许可证
                uploadImageInfo.setPhotoName(JYXKZ_Name);
                uploadImageInfo.setPhotoUrl(JYXKZ_Url);
                vehiclePhotoList.add(uploadImageInfo);
            }

            req.setVehiclePhotoList(vehiclePhotoList);
            // The bind flows call bindVehicleId; every other enterType registers. Success arrives
            // at bindVehicleSuccess or registerVehicleSuccess, and failure at onFail.
            if (TextUtils.equals("4", enterType) || TextUtils.equals("5", enterType)) { // 绑定车辆
                presenter.bindVehicleId(req);
            } else {
                presenter.registerVehicle(req);
            }
        }
    }


    /**
     * The dialog remembers photoType, and the callback reads it back through getPhotoType to know
     * which slot the upload belongs to.
     */
    private void showTakePhotoDialog(TakePhotoDialog.PhotoType photoType){
        takePhotoDialog.show(photoType);
    }
    /**
     * Stores the uploaded URL and name in the slot for the dialog's current photo type, then does
     * the view work inside runOnUiThread, so the callback may come from a background thread. Slots
     * that feed recognition also start the matching presenter call.
     */
    private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {
        @Override
        public void resultImage(final String name, final String url) {
            switch (takePhotoDialog.getPhotoType()){
                case XSZZM: // 行驶证正面
                    XSZZM_Url = url;
                    XSZZM_Name = name;
                    runOnUiThread(() -> {
                        Glide.with(CarRegisterActivity.this)
                                .load(XSZZM_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(iv_car_card);
                        // 设置灰色框
                        logicCarRegister.setViewGreyFrame(iv_car_card);
                        logicCarRegister.setViewGreyFrame2(iv_car_card);
                        // 解析照片
                        presenter.getVehicleLicenseInfo(XSZZM_Url, true);
                    });
                    break;
                case XSZFM:// 行驶证副页
                    XSZFM_Url = url;
                    XSZFM_Name = name;
                    runOnUiThread(() -> {
                        Glide.with(CarRegisterActivity.this)
                                .load(XSZFM_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(iv_car_card_back);
                        logicCarRegister.setViewGreyFrame(iv_car_card_back);
                        logicCarRegister.setViewGreyFrame2(iv_car_card_back);
                        // Recognition of the secondary page, marked with front false.
                        presenter.getVehicleLicenseInfo(XSZFM_Url, false);
                    });
                    break;
                case XSZFM_FM: // 行驶证副页反面
                    XSZFM_FM_Url = url;
                    XSZFM_FM_Name = name;
                    runOnUiThread(() -> {
                        Glide.with(CarRegisterActivity.this)
                                .load(XSZFM_FM_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(iv_car_card_back_fm);
                        // The back of the secondary page is only shown and reframed; it is not
                        // sent for recognition.
                        logicCarRegister.setViewGreyFrame2(iv_car_card_back_fm);
                    });
                    break;
                case VehicleHead:
                    CT_Url = url;
                    CT_Name = name;
                    runOnUiThread(() -> Glide.with(CarRegisterActivity.this)
                            .load(CT_Url)
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(iv_car_head));
                    break;
                case VehicleBody:
                    CS_Url = url;
                    CS_Name = name;
                    runOnUiThread(() -> Glide.with(CarRegisterActivity.this)
                            .load(CS_Url)
                            .placeholder(R.drawable.icon_add_picture)
                            .error(R.drawable.icon_add_picture)
                            .into(iv_car_body));
                    break;
                case VehicleInsure: // 保险单
                    BX_Url = url;
                    BX_Name = name;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Glide.with(CarRegisterActivity.this)
                                    .load(BX_Url)
                                    .placeholder(R.drawable.icon_add_picture)
                                    .error(R.drawable.icon_add_picture)
                                    .into(iv_insurance_pic);
                            logicCarRegister.setViewGreyFrame2(iv_insurance_pic);
                        }
                    });
                    break;
                case Vehicle_JYXKZ: // 经营类许可证
                    JYXKZ_Url = url;
                    JYXKZ_Name = name;
                    runOnUiThread(() -> Glide.with(CarRegisterActivity.this)
                            .load(JYXKZ_Url).
                            placeholder(R.drawable.icon_add_picture).
                            error(R.drawable.icon_add_picture)
                            .into(mJYXKZ_IV));
                    break;
                case DLYSZ:// 道路运输证照片
                    DLYSZ_Url = url;
                    DLYSZ_Name = name;
                    runOnUiThread(() -> {
                        Glide.with(CarRegisterActivity.this)
                                .load(DLYSZ_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(iv_iv_transport_pic);
                        logicCarRegister.setViewGreyFrame(iv_iv_transport_pic);
                        logicCarRegister.setViewGreyFrame2(iv_iv_transport_pic);
                        // Sends the road-transport photo for recognition;
                        // showRoadTransportCerificateInfoView fills the two licence numbers from
                        // the result.
                        presenter.roadTransportCertificate(DLYSZ_Url);
                    });

                    break;
                case TRACTOR_XSZZM: // 挂车行驶证正面
                    TRACTOR_Url = url;
                    TRACTOR_Name = name;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(CarRegisterActivity.this)
                                    .load(TRACTOR_Url).
                                    placeholder(R.drawable.icon_add_picture).
                                    error(R.drawable.icon_add_picture)
                                    .into(mTractorIV);
                            logicCarRegister.setViewGreyFrame(mTractorIV);
                            logicCarRegister.setViewGreyFrame2(mTractorIV);
                            // Trailer front recognition; showVehicleTrailerLicenseView can then
                            // fill an empty trailer plate.
                            presenter.getVehicleTrailerInfo(TRACTOR_Url);
                        }
                    });
                    break;
                case TRACTOR_XSZFM: // 挂车行驶证副页
                    TRACTOR_BACK_Url = url;
                    TRACTOR_BACK_Name = name;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(CarRegisterActivity.this)
                                    .load(TRACTOR_BACK_Url).
                                    placeholder(R.drawable.icon_add_picture).
                                    error(R.drawable.icon_add_picture)
                                    .into(mTractorBackIV);
                            logicCarRegister.setViewGreyFrame2(mTractorBackIV);
                        }
                    });
                    break;
                default:
                    break;

            }
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == DRIVER_AND_VEHICLE_CODE && resultCode == RESULT_OK){
            RCHY_Url = data.getStringExtra("url");
            RCHY_Name = data.getStringExtra("path");
            Glide.with(this)
                    .load(RCHY_Url).
                        placeholder(R.drawable.icon_add_picture).
                        error(R.drawable.icon_add_picture)
                    .into(mDriverAndVehicleIV);
            this.logicCarRegister.setViewGreyFrame(this.mDriverAndVehicleIV);
            this.logicCarRegister.setViewGreyFrame2(this.mDriverAndVehicleIV);
        }

        if(takePhotoDialog != null){
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens a dropdown under parent listing list. The popup and its item handler are created once
     * and reused, and each call swaps the adapter data. Calling again while it is showing closes
     * it instead.
     */
    private void showWindow(View parent, final List<DicValueInfo> list) {

        // Built only on the first call, at wrap-content width and 200dp height, around a
        // RecyclerView backed by the shared mAdapter.
        if (statusPopup == null) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.list_select_list, null);
            RecyclerView lv_car_list =  popupView.findViewById(R.id.lv_car_list);
            lv_car_list.setLayoutManager(new LinearLayoutManager(this));
            lv_car_list.setAdapter(mAdapter);
            statusPopup = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp2px(this, 200));

            // Writes the tapped row back to the field selected by selectType, storing the label as
            // text and the dictionary value in the matching field, then closes the popup. The
            // position indexes the same list that showWindow gave the adapter.
            mAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    // Vehicle type only updates the text and vehicleType; submmitInfo always sends
                    // "62" anyway.
                    if(TextUtils.equals(selectType, "1")){
                        et_car_type.setText(vehicleTypeList.get(position).getValueLabel());
                        vehicleType = vehicleTypeList.get(position).getDicValue();
                    }
                    else if(TextUtils.equals(selectType, "4")){
                        et_vehicle_no_color.setText(vehicleNoColourList.get(position).getValueLabel());
                        vehicleColour = vehicleNoColourList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame(et_vehicle_no_color);
                        logicCarRegister.setViewGreyFrame2(et_vehicle_no_color);
                    }else if(TextUtils.equals(selectType, "5")){
                        et_vehicle_length.setText(vehicleLengthList.get(position).getValueLabel());
                        vehicleLength = vehicleLengthList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_vehicle_length);
                    }else if(TextUtils.equals(selectType, "6")){
                        et_fuel_type.setText(vehicleFuelTypeList.get(position).getValueLabel());
                        oilType = vehicleFuelTypeList.get(position).getDicValue();

                        mRechargeMileageLlt.setVisibility(TextUtils.equals(oilType, "4") ? View.VISIBLE : View.GONE);
                        logicCarRegister.setViewGreyFrame(et_fuel_type);
                        logicCarRegister.setViewGreyFrame2(et_fuel_type);
                    }else if(TextUtils.equals(selectType, "9")){
                        et_assist_equipment.setText(vehicleAssistEquipmentList.get(position).getValueLabel());
                        // Assist equipment codes are stored as Integer, so a non-numeric dicValue
                        // would throw here.
                        assistEquipment = Integer.valueOf(vehicleAssistEquipmentList.get(position).getDicValue());
                        logicCarRegister.setViewGreyFrame2(et_assist_equipment);
                    }else if(TextUtils.equals(selectType, "10")){ // 车型标签
                        et_car_type_label.setText(vehicleTypeLabelList.get(position).getValueLabel());
                        vehicleTypeLabelCode = vehicleTypeLabelList.get(position).getDicValue();
                        vehicleTypeLabel = vehicleTypeLabelList.get(position).getValueLabel();
                        logicCarRegister.setViewGreyFrame(et_car_type_label);
                        logicCarRegister.setViewGreyFrame2(et_car_type_label);
                    } else if(TextUtils.equals(selectType, "12")){  // 厢型
                        et_vehicle_van_type.setText(vehicleVanTypeList.get(position).getValueLabel());
                        mVehicleVanType = vehicleVanTypeList.get(position);
                        logicCarRegister.setViewGreyFrame2(et_vehicle_van_type);
                    }else if(TextUtils.equals(selectType, "13")){ // 挂车车长
                        mTractorLengthET.setText(vehicleLengthList.get(position).getValueLabel());
                        tractorLength = vehicleLengthList.get(position).getDicValue();
                    }else if(TextUtils.equals(selectType, "2")){
                        et_car_release.setText(emissionList.get(position).getValueLabel());
                        emission = emissionList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_car_release);
                    }
                    statusPopup.dismiss();
                }
            });
        }

        // Replaces the adapter contents on every call, because one adapter serves every field.
        mAdapter.setNewData(list);

        // Toggle behaviour: a second tap on a field while the popup is open just closes it.
        if (statusPopup.isShowing()) {
            statusPopup.dismiss();
        } else {
            // 直接显示到输入框下面 ,设置依附的父控件
            statusPopup.setFocusable(true);
            statusPopup.setOutsideTouchable(true);
            // A background drawable together with outside-touchable lets a tap outside close the
            // popup.
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.showAsDropDown(parent);
        }
    }

    // 车型标签
    public void showVehicleTypeLabelListView(List<DicValueInfo> list) {
        vehicleTypeLabelList.clear();
        vehicleTypeLabelList.addAll(list);
        loadVehicleTypeLabel();
    }

    // 展示车辆类型
    public void showVehicleTypeListView(List<DicValueInfo> list) {
        tempVehicleTypeList.clear();
        tempVehicleTypeList.addAll(list);
        // Refills the popup list with displayable entries only, and keeps the full list for label
        // lookup.
        copyDisplayFlagShow(vehicleTypeList, tempVehicleTypeList);
        loadVehicleType();
    }

    // 展示车牌颜色
    public void showVehicleNoColorTypeListView(List<DicValueInfo> list) {
        tempVehicleNoColourList.clear();
        tempVehicleNoColourList.addAll(list);
        copyDisplayFlagShow(vehicleNoColourList, tempVehicleNoColourList);
        loadVehicleNoColor();
    }

    // 车长度
    public void showVehicleLengthListView(List<DicValueInfo> list) {
        // Vehicle and trailer length share this list, so both labels are refreshed when it
        // arrives.
        vehicleLengthList.clear();
        vehicleLengthList.addAll(list);
        // 车长与挂车车长回显
        loadVehicleLength();
        loadTractorLength();
    }

    private void showVehicleFuelTypeListView(List<DicValueInfo> list) {
        tempVehicleFuelTypeList.clear();
        tempVehicleFuelTypeList.addAll(list);
        copyDisplayFlagShow(vehicleFuelTypeList, tempVehicleFuelTypeList);
        loadFuelType();
        // The "新能源" fallback entry is searched in the unfiltered list, so it is found even if it
        // is hidden from the popup.
        for(DicValueInfo d : list){
            if(TextUtils.equals("新能源", d.getValueLabel())){
                mNewEnergyDV = d;
                break;
            }
        }
    }

    private void showAssistEquipmentListView(List<DicValueInfo> list) {
        vehicleAssistEquipmentList.clear();
        vehicleAssistEquipmentList.addAll(list);
        loadAssistEquipment();
    }

    public void showVehicleEmissionListView(List<DicValueInfo> list) {
        tempEmissionList.clear();
        tempEmissionList.addAll(list);
        copyDisplayFlagShow(emissionList, tempEmissionList);
        loadEmissionType();
    }

    /**
     * Sets the colour label from the stored code. It returns early until req exists, so it does
     * its work only on whichever of the dictionary or the record arrives second.
     */
    private void loadVehicleNoColor(){
        if(this.tempVehicleNoColourList == null || this.req == null){
            return;
        }
        // 车牌颜色
        for(int i = 0; i < tempVehicleNoColourList.size(); i ++){
            if(TextUtils.equals(this.req.getVehicleNoColor(), tempVehicleNoColourList.get(i).getDicValue())){
                et_vehicle_no_color.setText(tempVehicleNoColourList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Matches the stored standard-type id against dictionary values and sets the visible label,
     * the label field and the code; the last match wins because the loop never breaks.
     */
    private void loadVehicleTypeLabel(){
        if(this.vehicleTypeLabelList == null || this.req == null){
            return;
        }
        for(int i = 0; i < vehicleTypeLabelList.size(); i ++){
            if(TextUtils.equals(this.req.getStandardTypeId(), vehicleTypeLabelList.get(i).getDicValue())){
                et_car_type_label.setText(vehicleTypeLabelList.get(i).getValueLabel());
                vehicleTypeLabel = vehicleTypeLabelList.get(i).getValueLabel();
                vehicleTypeLabelCode = vehicleTypeLabelList.get(i).getDicValue();
            }
        }
    }

    private void loadVehicleType(){
        if(this.tempVehicleTypeList == null || this.req == null){
            return;
        }
        for(int i = 0; i < tempVehicleTypeList.size(); i ++){
            if(TextUtils.equals(this.req.getVehicleType(), tempVehicleTypeList.get(i).getDicValue())){
                et_car_type.setText(tempVehicleTypeList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Compares lengths as numbers, so a stored "4.2" matches a dictionary "4.20". It returns on
     * the first iteration when req has no length.
     */
    private void loadVehicleLength(){
        if(this.vehicleLengthList == null || this.req == null){
            return;
        }
        for(int i = 0; i < vehicleLengthList.size(); i ++){
            if(TextUtils.isEmpty(this.req.getVehicleLength())){
                return;
            }
            if(Double.valueOf(this.req.getVehicleLength()).doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()){
                et_vehicle_length.setText(vehicleLengthList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Compares the stored BigDecimal trailer length with each dictionary value as doubles.
     */
    private void loadTractorLength(){
        if(this.vehicleLengthList == null || this.req == null || this.req.getTrailerLength() == null){
            return;
        }
        for(int i = 0; i < vehicleLengthList.size(); i ++){
            if(this.req.getTrailerLength().doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()){
                mTractorLengthET.setText(vehicleLengthList.get(i).getValueLabel());
            }
        }
    }
    /**
     * Fills the fuel label only; oilType is set by showVehicleInfo, not here.
     */
    private void loadFuelType(){
        if(tempVehicleFuelTypeList == null || this.req == null){
            return;
        }
        // 能源类型回显
        for(int i = 0; i < tempVehicleFuelTypeList.size(); i ++){
            if(TextUtils.equals(this.req.getVehicleFuel(), tempVehicleFuelTypeList.get(i).getDicValue())){
                et_fuel_type.setText(tempVehicleFuelTypeList.get(i).getValueLabel());
            }
        }
    }

    // 加载辅助设备
    private void loadAssistEquipment(){
        if(vehicleAssistEquipmentList == null || this.req == null){
            return;
        }

        for(int i = 0; i < vehicleAssistEquipmentList.size(); i++){
            if(this.req.getAssistEquipment() == null){
                return;
            }
            int value = Integer.valueOf(vehicleAssistEquipmentList.get(i).getDicValue());
            if((this.req.getAssistEquipment() == value)){
                et_assist_equipment.setText(vehicleAssistEquipmentList.get(i).getValueLabel());
            }
        }
    }

    // 加载厢型
    private void loadVehicleVanType(){
        if(vehicleVanTypeList == null || req == null || req.getVehicleVanType() == null){
            return;
        }
        for(int i = 0; i < vehicleVanTypeList.size(); i++){

            if(TextUtils.equals(Constants.Vehicle.VehicleVanType.getVanTypeString(this.req.getVehicleVanType()), vehicleVanTypeList.get(i).getValueLabel())){
                et_vehicle_van_type.setText(vehicleVanTypeList.get(i).getValueLabel());
                mVehicleVanType = vehicleVanTypeList.get(i);
            }
        }
    }

    /**
     * Matches the stored emission code against the full emission dictionary; the popup itself uses
     * the filtered emissionList.
     */
    private void loadEmissionType() {
        if (emissionList == null || req == null) {
            return;
        }
        // 排放标准回显
        for (int i = 0; i < tempEmissionList.size(); i++) {
            if (TextUtils.equals(this.req.getEmissionStandard(), tempEmissionList.get(i).getDicValue())) {
                et_car_release.setText(tempEmissionList.get(i).getValueLabel());
            }
        }
    }
    /**
     * 配置照片
     */
    private void setPhotoView(VehicleInfo vehicle) {
        List<UploadImageInfo> vehiclePhotoList = vehicle.getVehiclePhotoList();
        if (vehiclePhotoList != null && vehiclePhotoList.size() > 0) {
            for (UploadImageInfo uploadImageInfo : vehiclePhotoList) { // 图片加载回显
                switch (uploadImageInfo.getPhotoType()) {
                    case 1:  // 行驶证正面
                        XSZZM_Url = uploadImageInfo.getPhotoUrl();
                        XSZZM_Name = uploadImageInfo.getPhotoName();
                        Glide.with(this)
                                .load(XSZZM_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(iv_car_card);
                        break;
                    case 2: // 行驶证-副页
                        XSZFM_Url = uploadImageInfo.getPhotoUrl();
                        XSZFM_Name = uploadImageInfo.getPhotoName();
                        Glide.with(this)
                                .load(XSZFM_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(iv_car_card_back);
                        break;
                    case 3: //车头
                        CT_Url = uploadImageInfo.getPhotoUrl();
                        CT_Name = uploadImageInfo.getPhotoName();
                        Glide.with(this)
                                .load(CT_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(iv_car_head);
                        break;
                    case 4: //车身
                        CS_Url = uploadImageInfo.getPhotoUrl();
                        CS_Name = uploadImageInfo.getPhotoName();
                        Glide.with(this)
                                .load(CS_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(iv_car_body);
                        break;
                    case 6: // 保险单
                        BX_Url = uploadImageInfo.getPhotoUrl();
                        BX_Name = uploadImageInfo.getPhotoName();
                        Glide.with(this).load(BX_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(iv_insurance_pic);
                        break;
                    case 7: // 道路运输证照片
                        DLYSZ_Url = uploadImageInfo.getPhotoUrl();
                        DLYSZ_Name = uploadImageInfo.getPhotoName();
                        Glide.with(this).load(DLYSZ_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(iv_iv_transport_pic);
                        break;
                    case 12: // 牵引_行驶证主页照片
                        TRACTOR_Url = uploadImageInfo.getPhotoUrl();
                        TRACTOR_Name = uploadImageInfo.getPhotoName();
                        Glide.with(this).load(TRACTOR_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(mTractorIV);
                        break;
                    case 13: // 人车合一版照片
                        RCHY_Url = uploadImageInfo.getPhotoUrl();
                        RCHY_Name = uploadImageInfo.getPhotoName();
                        Glide.with(this)
                                .load(RCHY_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(mDriverAndVehicleIV);
                        break;
                    case 14: // 牵引_行驶证副页
                        TRACTOR_BACK_Url = uploadImageInfo.getPhotoUrl();
                        TRACTOR_BACK_Name = uploadImageInfo.getPhotoName();
                        Glide.with(this)
                                .load(TRACTOR_BACK_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(mTractorBackIV);
                        break;

                    case 15: // 车辆经营许可证
                        JYXKZ_Url = uploadImageInfo.getPhotoUrl();
                        JYXKZ_Name = uploadImageInfo.getPhotoName();
                        Glide.with(this)
                                .load(JYXKZ_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(mJYXKZ_IV);
                        break;
                    case 16: // 行驶证-副页反面
                        XSZFM_FM_Url = uploadImageInfo.getPhotoUrl();
                        XSZFM_FM_Name = uploadImageInfo.getPhotoName();
                        Glide.with(this)
                                .load(XSZFM_FM_Url)
                                .placeholder(R.drawable.icon_add_picture)
                                .error(R.drawable.icon_add_picture)
                                .into(iv_car_card_back_fm);
                        break;
                }
            }
        }
    }



    // 创建时间控件
    private DateTimeWheelDialog createDialog(int whichDialog) {
        Date openDate;
        Date nowDate;
        Calendar calendar = Calendar.getInstance();
        // Earliest selectable date: midnight on the first of January of a fixed early year.
        calendar.set(Calendar.YEAR, 2000);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        openDate = calendar.getTime();
        Calendar cal = Calendar.getInstance();
        // Latest selectable date: the same month, day and time as now, but in a fixed far year.
        cal.set(Calendar.YEAR, 2050);
        nowDate = cal.getTime();
        DateTimeWheelDialog dialog = new DateTimeWheelDialog(CarRegisterActivity.this);
        dialog.show();
        dialog.setTitle("选择时间");
        // Maps whichDialog 1 to 4 onto UI type 0 to 3, with 4 as the default; this class always
        // passes 3, giving type 2.
        int type = 4;

        switch (whichDialog) {
            case 1:
                type = 0;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
            case 4:
                type = 3;
                break;
        }

        dialog.configShowUI(type);
        dialog.setCancelButton("取消", null);
        dialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        // Writes the formatted date into the field picked by dateTimeMode and reframes it grey;
        // modes not listed change nothing.
        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, Date date) {
                switch (dateTimeMode){
                    case 2: // 设置年检到期时间
                        et_inspection_end_date.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        logicCarRegister.setViewGreyFrame2(et_inspection_end_date);
                        break;
                    case 3: // 保险有效期 - 开始
                        mInsuranceBeginDateET.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        logicCarRegister.setViewGreyFrame2(mInsuranceBeginDateET);
                        break;

                    case 4: // 保险有效期 - 结束
                        mInsuranceEndDateET.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        logicCarRegister.setViewGreyFrame2(mInsuranceEndDateET);
                        break;

                    case 6: // 注册日期
                        et_register_date.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        logicCarRegister.setViewGreyFrame2(et_register_date);
                        break;

                    case 7: // 发证日期
                        et_issue_date.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        logicCarRegister.setViewGreyFrame2(et_issue_date);
                        break;

                    case 8: // 强制报废日期
                        et_retirement_date.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        logicCarRegister.setViewGreyFrame2(et_retirement_date);
                        break;

                    case 9: // 有效期起始日期
                        mDLYSZ_RtcBeginDateET.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        logicCarRegister.setViewGreyFrame2(mDLYSZ_RtcBeginDateET);
                        break;

                    case 10: // 有效期结束日期
                        mDLYSZ_RtcEndDateET.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        logicCarRegister.setViewGreyFrame2(mDLYSZ_RtcEndDateET);
                        break;
                }

                return false;
            }
        });
        // Applies the range and starts the wheels on today's date.
        dialog.setDateArea(openDate, nowDate, true);
        dialog.updateSelectedDate(new Date());
        return dialog;

    }

    /**
     * Declared here but assigned in initView; both containers are hidden in trailer mode.
     */
    private LinearLayout mTotalWeightLlt; // 总质量
    private LinearLayout mApproveLoadWeightLlt; // 核载质量

    /**
     * Watcher for et_weight; it only switches the frame between red and grey.
     */
    private TextWatcher et_weightTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                logicCarRegister.setViewGreyFrame(et_weight);
            } else {
                logicCarRegister.setViewRedFrame(et_weight);
            }
        }
    };

    private KeyboardView mKeyboardView;
    private String mIssueDate; // 发证日期
    private String mLicenseRegisterDate; // 注册日期
    private String mLicenseIssuingAuthority; // 发证机关
    private String mUseNature; // 使用性质

    /**
     * Switches between trailer and plain-vehicle layout from the type-label text. A label
     * containing "牵引" or "挂" shows the trailer section, sets isTow to "1" and hides total weight
     * and approved load; any other label does the opposite.
     */
    private TextWatcher carTypeLabelTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString();
            if (value.indexOf("牵引") >= 0 || value.indexOf("挂") >= 0) {
                mTractorLlt.setVisibility(View.VISIBLE);
                isTow = "1";
                mTotalWeightLlt.setVisibility(View.GONE);
                mApproveLoadWeightLlt.setVisibility(View.GONE);
            } else {
                mTractorLlt.setVisibility(View.GONE);
                isTow = "0";
                mTotalWeightLlt.setVisibility(View.VISIBLE);
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void init() {
    }

    /**
     * Clears dicValueList and refills it with the entries of dicValueListAll whose display flag is
     * exactly "1", keeping their order.
     */
    private void copyDisplayFlagShow(List<DicValueInfo> dicValueList, List<DicValueInfo> dicValueListAll){
        dicValueList.clear();
        for(int i = 0 ; i < dicValueListAll.size(); i ++){
            DicValueInfo d = dicValueListAll.get(i);
            if(TextUtils.equals(d.getDisplayFlag(), "1")){  // 只显示有效的
                dicValueList.add(d);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && (v.getId() == R.id.et_car_number || v.getId() == R.id.et_another_carnumber ) && isShouldHideKeyboard(v, ev)) {
                if (this.keyboardUtil != null && this.keyboardUtil.isShow()) {
                    this.keyboardUtil.hideKeyboard();
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (this.keyboardUtil != null && this.keyboardUtil.isShow()) {
                if (!(v != null && (v.getId() == R.id.et_car_number || v.getId() == R.id.et_another_carnumber))) {
                    this.keyboardUtil.hideKeyboard();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Returns true only when v is an EditText and the touch lies outside both v and mKeyboardView
     * in window coordinates. A touch inside the field, or a view that is not an EditText, returns
     * false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // 判断是否点击在自定义键盘区域内
                int[] location = {0, 0};
                mKeyboardView.getLocationInWindow(location);
                int startX = location[0];
                int startY = location[1];
                int endY = startY + mKeyboardView.getHeight(); //获取视图的底部坐标
                int endX = startX + mKeyboardView.getWidth(); //获取视图的右边坐标
                // Outside the keyboard means failing any of the four strict bounds. For a keyboard
                // at x 0 to 1080 and y 1500 to 2100, a touch at y 1400 returns true, while a touch
                // at 500,1800 returns false.
                return !(event.getX() > startX) || !(event.getX() < endX)
                        || !(event.getY() > startY) || !(event.getY() < endY);
            }
        }

        // 如果焦点不是EditText则忽略
        return false;
    }

    // 设置不可以点击
    private void setNullInputEditText(EditText editText){
        // Locks a field against both focus and input; showVehicleInfo uses it for status-3 fields
        // and for nature of use.
        editText.setFocusable(false);
        editText.setEnabled(false);
    }
}
