package com.brinevan.logistics.activity.impl.user.register;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarRegisterView;
import com.brinevan.logistics.adapter.DicValueAdapter;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.presenter.user.register.ICarRegisterPresenter;
import com.brinevan.logistics.util.KeyboardUtil;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * Vehicle registration screen. It collects licence and vehicle details in form fields and takes a
 * photo for each document slot through TakePhotoDialog. It implements ICarRegisterView and
 * View.OnClickListener.
 */
public class BGCarRegisterActivity extends CheckPermissionsActivity implements
        View.OnClickListener, ICarRegisterView {

    private PopupWindow statusPopup;
    private KeyboardUtil keyboardUtil;
    private KeyboardView mKeyboardView;

    private TextView mTitleTV;
    private EditText et_archives_number;            // 档案编号
    private EditText et_brand_number;               // 品牌型号
    private EditText et_engine_number;              // 发动机号码
    private EditText et_identify_number;            // 识别号
    private EditText et_vehicle_length;             // 车辆长度（米）
    private EditText et_vehicle_width;              // 车辆宽度（米）
    private EditText et_vehicle_height;             // 车辆高度（米）
    private EditText et_gps_name;                   // GPS终端名称
    private EditText et_fuel_type;                  // 燃料类型
    private EditText et_vehicle_no_color;           // 车牌颜色
    private EditText et_axle_type;                  // 轴型
    private EditText et_assist_equipment;           // 辅助设备
    private EditText et_nature_use;                 // 车辆使用性质
    private EditText et_self_discharging_type;      // 自卸车类型
    private EditText et_inspection_end_date;        // 年检截止日期
    private EditText et_insurance_end;              //  保险截止期
    private EditText et_license_issuing_authority;  // 发证机关
    private EditText et_insurance_date;             // 保险信息
    private EditText et_max_weight;                 // 总质量（吨)
    private EditText et_approve_load_weight;        // 核准载重（吨)
    private EditText et_curb_load_weight;           // 整备质量（吨)
    private EditText et_car_carriage_height;        // 车栏板高度（米)
    private EditText et_car_bottom_height;          // 货箱底面高度（米)
    private EditText et_register_time;              // 车辆注册时间

    private TextView tv_suggestion_name;            // 前端提示新名称
    private TextView tv_suggestion;                 // 前端提示内容
    private RadioButton rb_whe_non_read_machine_yes; // 是否为非道路机械班车,是
    private RadioButton rb_whe_non_read_machine_no;  // 是否为非道路机械班车,否
    private RadioButton rb_whe_spare_part_yes;       // 是否有备用轮，是
    private RadioButton rb_whe_spare_part_no;        // 是否有备用轮，否
    private RadioButton rb_danger_yes;               // 是否危化车，是
    private RadioButton rb_danger_no;                // 是否危化车，否

    private LinearLayout mApproveLoadWeightLlt;      // 核定载重重量线性视图
    private LinearLayout mTotalWeightLlt;            // 总重量线性视图
    private LinearLayout liner_suggestion;           // 提示所在的线性视图
    private RadioGroup rg_danger;                    // 是否危化车
    private RadioGroup rg_whe_non_road_machine;      // 是否为非道路机械班车
    private RadioGroup rg_whe_spare_part;            // 是否有备用轮

    private EditText et_another_carnumber;          // 其它车牌号
    private EditText et_car_type;                   // 车辆类型

    private EditText et_car_number;                 // 车牌号
    private EditText et_car_color;                  // 车辆颜色（车身颜色）
    private EditText et_vehicle_owner;              // 所有人
    private EditText et_engine_model;               // 发动机型号
    private EditText et_car_type_label;             // 车辆类型标识
    private EditText et_vehicle_service_company;    // 营运车辆服务单位
    private EditText et_vehicle_van_type;           // 厢式类型
    private EditText et_vehicle_affiliate_company;  // 车辆所属单位
    private EditText et_weight;                     // 吨位
    private EditText et_total_weight;               // 总重量(吨)
    private EditText et_car_release;                // 排放
    private EditText et_owner_certificate_no;       // 所有者身份证号
    private EditText et_owner_phone;                // 所有者手机号
    private EditText et_dead_weight;                // 自重(吨)
    private EditText et_issue_date;                 // 发证日期
    private EditText et_retirement_date;            // 强制报废期

    private EditText mDLYSZ_NumberET;
    private EditText mDLYSZ_OwnerET;
    private EditText mDLYSZ_JYXK_NumberET;
    private EditText mDLYSZVehicleNoET;
    private EditText mDLYSZ_RtcBeginDateET;
    private EditText mDLYSZ_RtcEndDateET;
    private EditText mTractorTotalWeightET;
    private EditText mTractorApproveLoadWeightET;
    private EditText mTractorCurbLoadWeightET;
    private EditText mRechargeMileageET;

    private SmartImageView mJYXKZ_IV;
    private SmartImageView mTractorIV;
    private SmartImageView mTractorBackIV;
    private SmartImageView iv_car_card;             // 行驶证证面照
    private SmartImageView iv_car_card_back;        // 行驶证反面照
    private SmartImageView iv_car_card_back_fm;        // 行驶证副页照
    private SmartImageView iv_car_head;             // 车头照
    private SmartImageView iv_car_body;             // 车身照
    private SmartImageView iv_car_foot;             // 车尾照

    private LinearLayout mRechargeMileageLlt;       // 续航里程
    private LinearLayout mTractorLlt;               // 牵引总质量(吨)
    private SmartImageView mDriverAndVehicleIV;
    private SmartImageView iv_yyzz;                 // 营业执照
    private SmartImageView iv_insurance_pic;        // 交强险保单
    private SmartImageView iv_iv_transport_pic;     // 道路运输证
    private SmartImageView iv_emission_basis;       // 排放标准依据
    private TextView btn_sure;                      // 提交
    private RadioButton mBGRB;
    private DicValueInfo mVehicleVanType;           // 厢式车类型
    private DicValueInfo mNewEnergyDV;

    private int dateTimeMode = 0;
    private DateTimeWheelDialog dateDialog;

    private Integer assistEquipment;
    private String bridgeNum;
    private String carColor;
    private String carNumber;
    private String emission;
    private String enterType;
    private String gpsType;
    private String isDanger;
    private String isTow;
    private String oilType;
    private String selfDischargingType;
    private String vehicleBottomHigh;
    private String vehicleCarriageHigh;
    private String vehicleColour;
    private String vehicleLength;
    private String vehicleType;
    private String vehicleTypeLabel;
    private String wheNonRoadMachine;
    private String wheSparePart;
    /**
     * Starts as "" rather than null, so it can be compared or appended to before any selection is
     * made.
     */
    private String selectType = "";

    // 车辆类型标识
    private String vehicleTypeLabelCode;
    /**
     * Dictionary lists start empty rather than null, so they can be iterated or sized before any
     * data arrives.
     */
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    // 车辆类型
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();
    // 车辆颜色、车牌颜色
    private List<DicValueInfo> carColorList = new ArrayList<>();
    private List<DicValueInfo> vehicleNoColourList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleColourList = new ArrayList<>();
    // 排放
    private List<DicValueInfo> emissionList = new ArrayList<>();
    private List<DicValueInfo> tempEmissionList = new ArrayList<>();
    // GPS终端类型
    private List<DicValueInfo> gpsTypeList = new ArrayList<>();
    private List<DicValueInfo> tempGpsTypeList = new ArrayList<>();
    // 车辆长度
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    // 车辆燃料类型
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();
    // 轴型
    private List<DicValueInfo> axleTypeList = new ArrayList<>();
    private List<DicValueInfo> tempAxleTypeList = new ArrayList<>();
    // 辅助设备
    private List<DicValueInfo> vehicleAssistEquipmentList = new ArrayList<>();

    // 自卸车类型
    private List<DicValueInfo> vehicleSelfDisChargingTypeList = new ArrayList<>();
    // 厢式车类型
    private List<DicValueInfo> vehicleVanTypeList = new ArrayList<>();

    private DicValueAdapter mAdapter;

    private TakePhotoDialog takePhotoDialog;

    private VehicleInfo req;
    private Logic_CarRegister logicCarRegister;

    private ICarRegisterPresenter presenter;

    private static final int DRIVER_AND_VEHICLE_CODE = 0x02;

    // 行驶证证面照
    private String XSZZM_Url;
    private String XSZZM_Name;

    // 行驶证反面照
    private String XSZFM_Url;
    private String XSZFM_Name;

    private String XSZFM_FM_Url;
    private String XSZFM_FM_Name;

    // 车头照
    private String CT_Url;
    private String CT_Name;

    // 车身照
    private String CS_Url;
    private String CS_Name;

    // 车尾照
    private String CW_Url;
    private String CW_Name;

    // 交强险保单
    private String BX_Url;
    private String BX_Name;

    // 道路运输证
    private String DLYSZ_Url;
    private String DLYSZ_Name;

    // 排放标准依据
    private String PFBZYJ_Url;
    private String PFBZYJ_Name;

    // 营业执照
    private String YYZZ_Url;
    private String YYZZ_Name;

    // 经营许可证
    private String JYXKZ_Url;
    private String JYXKZ_Name;

    // 牵引车行驶证正面照
    private String TRACTOR_Url;
    private String TRACTOR_Name;

    // 牵引车行驶证副页照
    private String TRACTOR_BACK_Url;
    private String TRACTOR_BACK_Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before initView and initData, so both run against the inflated views
        // of activity_car_register_bg.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_register_bg);
        initView();
        initData();
    }

    /**
     * Marks the tonnage field grey once it holds non-blank text and red otherwise. It only changes
     * the frame and never reads or stores the number.
     */
    private TextWatcher et_weightTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // trim() makes input that is only whitespace count as empty, so "  " gets the red
            // frame just like "".
            if (editable.toString().trim().length() > 0) {
                // logicCarRegister is read when the text changes, not when this watcher is built,
                // so it has to be assigned before the first edit reaches et_weight.
                logicCarRegister.setViewGreyFrame(et_weight);
            } else {
                logicCarRegister.setViewRedFrame(et_weight);
            }
        }

    };

    // 车辆类型标识含“牵引”或“挂”时显示牵引车信息，隐藏总重量和核定载重
    private TextWatcher carTypeLabelTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Runs after every change, including text set by code, so filling the label from a
        // recognition result also switches the layout.
        @Override
        public void afterTextChanged(Editable editable) {
            // toString() gives the whole current text, not just the part that changed.
            String beTrue = editable.toString();
            // indexOf(...) >= 0 is a plain substring test, so the escaped text or 挂 anywhere in
            // the label turns tow mode on. An empty label matches neither and falls into the
            // non-tow branch.
            if (beTrue.indexOf("\u7275\u5f15") >= 0 || beTrue.indexOf("挂") >= 0) {
                // The tractor block and the total-weight and approved-load rows are always
                // switched as opposites, so only one of the two weight layouts is visible after
                // any edit.
                mTractorLlt.setVisibility(View.VISIBLE);
                // isTow holds the string "1" or "0", not a boolean. It is rewritten on every
                // change, so it always follows the label's current text.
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

    /**
     * Receives each finished capture and routes it by photo type into that slot's URL and name
     * fields, its preview and any follow-up request.
     */
    private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {

        @Override
        public void resultImage(String path, String img) {
            // getPhotoType() is read when the result arrives, not when the dialog was opened. This
            // is how one dialog instance serves every picture slot.
            switch (takePhotoDialog.getPhotoType()) {
                case XSZZM:
                    // img is the value loaded into the preview and sent for recognition, while
                    // path goes into the matching _Name field. Every case below keeps this same
                    // pairing.
                    XSZZM_Url = img;
                    XSZZM_Name = path;
                    // Glide's into() and changes to views must run on the main thread;
                    // runOnUiThread runs the block at once when already on it and posts it
                    // otherwise. The Runnable reads XSZZM_Url when it runs, not when it is
                    // created, so if a second result for this slot arrives first, both runs load
                    // the later image.
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     // Placeholder and error use the same drawable, so a
                                                                     // failed load looks like an empty slot even though
                                                                     // XSZZM_Url already holds the new value.
                                                                     Glide.with(BGCarRegisterActivity.this).load(XSZZM_Url)
                                                                             .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                                                             .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                                                             .into(iv_car_card);
                                                                     // Only the slots whose photo is then sent for
                                                                     // recognition clear both frame styles: licence front
                                                                     // and back, road transport certificate and tractor
                                                                     // licence front. The other photo slots clear only
                                                                     // setViewGreyFrame2.
                                                                     logicCarRegister.setViewGreyFrame(iv_car_card);
                                                                     logicCarRegister.setViewGreyFrame2(iv_car_card);
                                                                     // true marks the front of the driving licence; the
                                                                     // back page passes false to the same call. The
                                                                     // request starts from the UI thread, after the
                                                                     // preview load is queued.
                                                                     presenter.getVehicleLicenseInfo(XSZZM_Url, true);
                                                                 }
                                                             }
                    );
                    break;
                case XSZFM:
                    XSZFM_Url = img;
                    XSZFM_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     Glide.with(BGCarRegisterActivity.this).load(XSZFM_Url)
                                                                             .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                                                             .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                                                             .into(iv_car_card_back);
                                                                     logicCarRegister.setViewGreyFrame(iv_car_card_back);
                                                                     logicCarRegister.setViewGreyFrame2(iv_car_card_back);
                                                                     // false marks the back page for
                                                                     // getVehicleLicenseInfo, matching true for the
                                                                     // front.
                                                                     presenter.getVehicleLicenseInfo(XSZFM_Url, false);
                                                                 }
                                                             }
                    );
                    break;
                case XSZFM_FM:
                    XSZFM_FM_Url = img;
                    XSZFM_FM_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     Glide.with(BGCarRegisterActivity.this).load(XSZFM_FM_Url)
                                                                             .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                                                             .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                                                             .into(iv_car_card_back_fm);
                                                                     // The licence supplement page is previewed and
                                                                     // framed but not sent for recognition.
                                                                     logicCarRegister.setViewGreyFrame2(iv_car_card_back_fm);
                                                                 }
                                                             }
                    );
                    break;
                case VehicleHead:
                    CT_Url = img;
                    CT_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     Glide.with(BGCarRegisterActivity.this).load(CT_Url)
                                                                             .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                                                             .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                                                             .into(iv_car_head);
                                                                     logicCarRegister.setViewGreyFrame2(iv_car_head);
                                                                 }
                                                             }
                    );
                    break;
                case VehicleBody:
                    CS_Url = img;
                    CS_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     Glide.with(BGCarRegisterActivity.this).load(CS_Url)
                                                                             .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                                                             .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                                                             .into(iv_car_body);
                                                                     logicCarRegister.setViewGreyFrame2(iv_car_body);
                                                                 }
                                                             }
                    );
                    break;

                case VehicleFoot:
                    CW_Url = img;
                    CW_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     Glide.with(BGCarRegisterActivity.this).load(CW_Url)
                                                                             .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                                                             .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                                                             .into(iv_car_foot);
                                                                     logicCarRegister.setViewGreyFrame2(iv_car_foot);
                                                                 }
                                                             }
                    );

                    break;
                case VehicleInsure:
                    BX_Url = img;
                    BX_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     Glide.with(BGCarRegisterActivity.this).load(BX_Url)
                                                                             .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                                                             .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                                                             .into(iv_insurance_pic);
                                                                     logicCarRegister.setViewGreyFrame2(iv_insurance_pic);
                                                                 }
                                                             }
                    );

                    break;
                case DLYSZ:
                    DLYSZ_Url = img;
                    DLYSZ_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     Glide.with(BGCarRegisterActivity.this).load(DLYSZ_Url)
                                                                             .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                                                             .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                                                             .into(iv_iv_transport_pic);
                                                                     logicCarRegister.setViewGreyFrame(iv_iv_transport_pic);
                                                                     logicCarRegister.setViewGreyFrame2(iv_iv_transport_pic);
                                                                     // The road transport certificate photo is passed to
                                                                     // roadTransportCertificate right after its preview
                                                                     // is queued.
                                                                     presenter.roadTransportCertificate(DLYSZ_Url);
                                                                 }
                                                             }
                    );

                    break;
                case PFBZYJ:
                    PFBZYJ_Url = img;
                    PFBZYJ_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     Glide.with(BGCarRegisterActivity.this).load(PFBZYJ_Url)
                                                                             .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                                                             .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                                                             .into(iv_emission_basis);
                                                                     logicCarRegister.setViewGreyFrame2(iv_emission_basis);
                                                                 }
                                                             }
                    );

                    break;
                case Vehicle_YYZZ:
                    YYZZ_Url = img;
                    YYZZ_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     // The business licence and operating permit slots
                                                                     // set no frame style and start no recognition. Only
                                                                     // the stored values and the preview change.
                                                                     Glide.with(BGCarRegisterActivity.this).load(YYZZ_Url)
                                                                             .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                                                             .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                                                             .into(iv_yyzz);
                                                                 }
                                                             }
                    );
                    break;
                case Vehicle_JYXKZ:
                    JYXKZ_Url = img;
                    JYXKZ_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(BGCarRegisterActivity.this).load(JYXKZ_Url)
                                    .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                    .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                    .into(mJYXKZ_IV);
                        }
                    });
                    break;
                case TRACTOR_XSZZM:
                    TRACTOR_Url = img;
                    TRACTOR_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             Glide.with(BGCarRegisterActivity.this).load(TRACTOR_Url)
                                     .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                     .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                     .into(mTractorIV);
                                                                     logicCarRegister.setViewGreyFrame(mTractorIV);
                                                                     logicCarRegister.setViewGreyFrame2(mTractorIV);
                             // The tractor licence front goes to getVehicleTrailerInfo, not
                             // getVehicleLicenseInfo. Its back page, TRACTOR_XSZFM, is only
                             // previewed.
                             presenter.getVehicleTrailerInfo(TRACTOR_Url);
                         }
                                                                 }
                    );
                    break;
                case TRACTOR_XSZFM:
                    TRACTOR_BACK_Url = img;
                    TRACTOR_BACK_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             Glide.with(BGCarRegisterActivity.this).load(TRACTOR_BACK_Url)
                                     .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                     .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                     .into(mTractorBackIV);
                             logicCarRegister.setViewGreyFrame2(mTractorBackIV);
                         }
                                                             }
                    );
                    break;
                // Photo types without a case here are ignored: no field is set and no preview
                // changes.
                default:
                    break;
            }
        }

        // A failed capture leaves every stored URL, name and preview as it was.
        @Override
        public void onFail() {

        }

    };

}
