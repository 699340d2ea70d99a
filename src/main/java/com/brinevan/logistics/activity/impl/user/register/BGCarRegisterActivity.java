/*
 * Runs a vehicle registration form: it binds many inputs, requests dictionary option lists,
 * prefills from a loaded VehicleInfo or from recognized license and certificate photos, validates
 * in a fixed order and sends one assembled VehicleInfo through the presenter. onCreate calls
 * initView before initData, since initData writes to the bound views and starts presenter requests
 * whose callbacks, such as showDicListView and showVehicleInfo, fill them later in any order.
 * Dropdown choices keep the label in the EditText and the dictionary code in a field, and
 * submission reads the codes. Photos land in paired Url and Name fields, and the enterType extra
 * picks the title, locking and bind-or-register path.
 */
package com.brinevan.logistics.activity.impl.user.register;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ScrollView;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.ui.TipsTextWatcher;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.presenter.impl.user.register.CarRegisterPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.logistics.event.RefreshCarEvent;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import com.brinevan.logistics.util.Tools;
import java.math.BigDecimal;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.WindowManager;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.util.DensityUtils;
import java.util.Calendar;
import java.util.Date;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;

/**
 * Registered with ARouter under this path; the class also receives the ICarRegisterView callbacks
 * and every click that initView routes here with setOnClickListener(this).
 */
@Route(path = "/bsul/driver/user_info/bg_vehicle_register_activity")
public class BGCarRegisterActivity extends CheckPermissionsActivity implements
        View.OnClickListener, ICarRegisterView {

    /**
     * The one dropdown shared by every dictionary field; showWindow builds it on first use and
     * afterwards only swaps the adapter data and shows or dismisses it.
     */
    private PopupWindow statusPopup;
    /**
     * Custom plate keyboard, null until the first touch on the trailer plate or transport plate
     * field creates it; later touches retarget it with setEditText, so every use checks for null
     * first.
     */
    private KeyboardUtil keyboardUtil;
    /**
     * Bound in initView after the trailer plate touch listener is registered; that listener reads
     * it only when a touch happens, by which time the view is set.
     */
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

    /**
     * Road transport certificate inputs, filled either from showRoadTransportCerificateInfoView or
     * from the loaded vehicle in showVehicleInfo, and each one required by submitInfo.
     */
    private EditText mDLYSZ_NumberET;
    private EditText mDLYSZ_OwnerET;
    private EditText mDLYSZ_JYXK_NumberET;
    private EditText mDLYSZVehicleNoET;
    private EditText mDLYSZ_RtcBeginDateET;
    private EditText mDLYSZ_RtcEndDateET;
    /**
     * Trailer weight inputs inside mTractorLlt; submitInfo requires them only when isTow is "1",
     * but submmitInfo sends any of them that hold text regardless of isTow.
     */
    private EditText mTractorTotalWeightET;
    private EditText mTractorApproveLoadWeightET;
    private EditText mTractorCurbLoadWeightET;
    /**
     * Shown only while the fuel code is "4"; in that case submitInfo requires a numeric value
     * below 10000.
     */
    private EditText mRechargeMileageET;

    /**
     * Photo views open TakePhotoDialog with their own PhotoType when clicked; the resulting URL is
     * stored in the matching Url field, and that field, not the image shown, is what validation
     * and the upload list check.
     */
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
    /**
     * Unlike the other photo views, this one opens a routed activity; its result comes back
     * through onActivityResult into RCHY_Url and RCHY_Name.
     */
    private SmartImageView mDriverAndVehicleIV;
    private SmartImageView iv_yyzz;                 // 营业执照
    private SmartImageView iv_insurance_pic;        // 交强险保单
    private SmartImageView iv_iv_transport_pic;     // 道路运输证
    private SmartImageView iv_emission_basis;       // 排放标准依据
    private TextView btn_sure;                      // 提交
    private RadioButton mBGRB;
    /**
     * Holds the whole van type entry rather than a code; submmitInfo converts its label back to a
     * code through Constants.Vehicle.VehicleVanType.getVanType, and a null value stops submitInfo.
     */
    private DicValueInfo mVehicleVanType;           // 厢式车类型
    /**
     * Fuel entry labelled 新能源, picked from the full fuel list in showVehicleFuelTypeListView;
     * license recognition maps several fuel names onto this entry's code and label.
     */
    private DicValueInfo mNewEnergyDV;

    /**
     * Tells the shared date dialog's OK callback which field to write; onClick sets it before
     * showing the dialog. It stays 0 until the first date click, and 0 matches no case in the
     * callback.
     */
    private int dateTimeMode = 0;
    /**
     * Created on the first date-field click, and createDialog shows it then; later clicks only
     * call show(), so every date field shares this one dialog and whatever date it last held.
     */
    private DateTimeWheelDialog dateDialog;

    /**
     * Dictionary code of the chosen assist equipment as an Integer; null means nothing has been
     * chosen and stops submitInfo.
     */
    private Integer assistEquipment;
    /**
     * Code fields for dropdown choices: each is set when a popup entry is tapped or when
     * showVehicleInfo copies it from the loaded vehicle, and submmitInfo copies it into the
     * request. submitInfo checks several of these codes instead of the visible text.
     */
    private String bridgeNum;
    private String carColor;
    private String carNumber;
    private String emission;
    private String enterType;
    private String gpsType;
    private String isDanger;
    /**
     * "1" when the type label text or the loaded vehicle marks it as towing, "0" otherwise, and
     * null until one of those runs; it switches both validation and submission between the trailer
     * weights and the total and approved weights.
     */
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
     * Tag naming which list the open popup shows; the shared item handler in showWindow branches
     * on it, so onClick sets it before calling showWindow.
     */
    private String selectType = "";

    // 车辆类型标识
    private String vehicleTypeLabelCode;
    /**
     * Filled as delivered, with no display-flag filtering, so the same list feeds both the popup
     * and the code-to-label lookup.
     */
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    // 车辆类型
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    /**
     * Temp lists keep every entry of a dictionary for code-to-label lookups, while the matching
     * non-temp list gets only entries whose display flag is "1" and feeds the popup, so popup
     * positions and lookup indexes can differ.
     */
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

    /**
     * One adapter for every dropdown; it starts with vehicleTypeList but showWindow replaces its
     * data on each open, so tap positions index the list passed last.
     */
    private DicValueAdapter mAdapter;

    /**
     * Created in initData with takePhotoDialogCallBack attached; the callback reads the photo type
     * from this dialog to decide where a result goes.
     */
    private TakePhotoDialog takePhotoDialog;

    /**
     * Vehicle being edited or submitted; null for a new vehicle until submission creates one. The
     * load methods return early while it is null, so stored codes turn into labels only once it is
     * set.
     */
    private VehicleInfo req;
    private Logic_CarRegister logicCarRegister;

    /**
     * Created in initData with this activity as its view; results come back through the
     * ICarRegisterView methods implemented here.
     */
    private ICarRegisterPresenter presenter;

    /**
     * Request code for the routed driver-and-vehicle photo activity, matched in onActivityResult.
     */
    private static final int DRIVER_AND_VEHICLE_CODE = 0x02;

    // 行驶证证面照
    private String XSZZM_Url;
    /**
     * Each photo keeps a URL (the callback's img argument or the server photo URL) and a name (the
     * callback's path argument or the server photo name); only a non-empty URL counts as present
     * for validation and the upload list.
     */
    private String XSZZM_Name;

    // 行驶证反面照
    private String XSZFM_Url;
    private String XSZFM_Name;

    /**
     * Third license photo, sent with photo type 16 and loaded back from server type 16.
     */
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

    /**
     * The order matters: initView must bind every view before initData, because initData writes to
     * those views and starts presenter requests whose callbacks fill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_register_bg);
        initView();
        initData();
    }

    /**
     * Updates et_weight's frame on each edit: any text left after trimming gives the grey frame,
     * and empty or space-only text gives the red one, so clearing the field marks it again.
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
            if (editable.toString().trim().length() > 0) {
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

        // Runs for programmatic setText too, so dropdown picks, license recognition and
        // loadVehicleTypeLabel all flip the sections and isTow. Example: a label containing 挂
        // shows mTractorLlt, sets isTow to "1" and hides the total and approved weight rows.
        @Override
        public void afterTextChanged(Editable editable) {
            String typeLabel = editable.toString();
            // Either substring anywhere in the label selects the towing branch; a label with
            // neither, including an empty label, selects the other branch.
            if (typeLabel.indexOf("\u7275\u5f15") >= 0 || typeLabel.indexOf("挂") >= 0) {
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

    /**
     * Receives each finished photo; the case is chosen by the dialog's current photo type, which
     * showTakePhotoDialog passed when opening it. The img argument becomes the URL and path
     * becomes the name.
     */
    private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {

        @Override
        public void resultImage(String path, String img) {
            // Fields are set on whichever thread delivers the result, while the Glide load, frame
            // updates and presenter calls are posted with runOnUiThread so the view work happens
            // on the main thread.
            switch (takePhotoDialog.getPhotoType()) {
                case XSZZM:
                    XSZZM_Url = img;
                    XSZZM_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     Glide.with(BGCarRegisterActivity.this).load(XSZZM_Url)
                                                                             .placeholder(R.drawable.icon_add_picture) //图片加载出来前，显示的图片
                                                                             .error(R.drawable.icon_add_picture) //图片加载失败后，显示的图片
                                                                             .into(iv_car_card);
                                                                     logicCarRegister.setViewGreyFrame(iv_car_card);
                                                                     logicCarRegister.setViewGreyFrame2(iv_car_card);
                                                                     // Sends the new image for license recognition; this
                                                                     // photo passes true and the XSZFM photo passes
                                                                     // false.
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
                                                                     // This photo only resets its frame; it starts no
                                                                     // recognition.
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
                                                                     // Passes the uploaded certificate URL to the
                                                                     // presenter after the frame updates.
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
                // These two photo types only load the image: no frame reset and no presenter call.
                case Vehicle_YYZZ:
                    YYZZ_Url = img;
                    YYZZ_Name = path;
                    BGCarRegisterActivity.this.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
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
                             // Sends the trailer license image URL to the presenter after the
                             // frame updates.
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
                // Any other photo type is ignored and leaves every stored URL unchanged.
                default:
                    break;
            }
        }

        // A failed capture changes nothing: the earlier URL, name and image stay as they were.
        @Override
        public void onFail() {

        }

    };
   // 是否非道路机动车


	private void initView() {
			
		// Title bar: the right action is hidden and the back area routes through onClick, where it
		// finishes the activity.
		findViewById(R.id.tv_title_right).setVisibility(View.GONE);
		findViewById(R.id.iv_left__llt).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_left__llt).setOnClickListener(this);
		findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
		
		// The title starts as 新增车辆, and initData may replace it according to enterType.
		mTitleTV = (TextView) findViewById(R.id.tv_title_content);
		
		mTitleTV.setText("新增车辆");
		// 触摸滚动区域时清除输入框焦点
		ScrollView scroll_view = (ScrollView) findViewById(R.id.activity_car_register_bg__scroll_view);
		// Letting the focusable ScrollView take focus before its children gives focus somewhere to
		// go when the touch listener below clears it from a field.
		scroll_view.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
		scroll_view.setFocusable(true);
		scroll_view.setFocusableInTouchMode(true);
		scroll_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				View localView = getWindow().getDecorView().findFocus();
				if (localView != null) {
					localView.clearFocus();
				}
				// Returning false leaves the event to the ScrollView, so scrolling still works
				// after focus is cleared.
				return false;
			}
		});

		// The BG radio button starts checked.
		mBGRB = (RadioButton) findViewById(R.id.activity_car_register_bg__rb_bg);
		mBGRB.setChecked(true);

		// 建议信息
		liner_suggestion = (LinearLayout) findViewById(R.id.activity_car_register_bg__liner_suggestion);
		tv_suggestion_name = (TextView) findViewById(R.id.activity_car_register_bg__tv_suggestion);
		tv_suggestion = (TextView) findViewById(R.id.activity_car_register_bg__tv_suggestion);
	

		// Plate field; showVehicleInfo fills and locks it once a vehicle is loaded.
		et_car_number = (EditText) findViewById(R.id.activity_car_register_bg__et_car_number);

		// Dropdown fields are plain EditTexts with click listeners; a click opens the popup in
		// onClick instead of typing.
		et_self_discharging_type = (EditText) findViewById(R.id.activity_car_register_bg__et_self_discharging_type);
		et_self_discharging_type.setOnClickListener(this);
		et_car_type_label = (EditText) findViewById(R.id.activity_car_register_bg__et_car_type_label);
		// The watcher is attached before any text is set, so every later fill of the label, from
		// any source, runs the towing switch.
		et_car_type_label.addTextChangedListener(carTypeLabelTextWatcher);
		et_car_type_label.setOnClickListener(this);
		et_car_type = (EditText) findViewById(R.id.activity_car_register_bg__et_car_type);
		et_car_type.setOnClickListener(this);

		et_car_color = (EditText) findViewById(R.id.activity_car_register_bg__et_car_color);
		et_car_color.setOnClickListener(this);

		et_vehicle_no_color = (EditText) findViewById(R.id.activity_car_register_bg__et_vehicle_no_color);
		et_vehicle_no_color.setOnClickListener(this);

		et_dead_weight = (EditText) findViewById(R.id.activity_car_register_bg__et_dead_weight);
		et_weight = (EditText) findViewById(R.id.activity_car_register_bg__et_weight);
		// et_weight gets the frame watcher instead of a TipsTextWatcher.
		et_weight.addTextChangedListener(et_weightTextWatcher);

		et_max_weight = (EditText) findViewById(R.id.activity_car_register_bg__et_max_weight);
		// Configured for two decimal places and a maximum of 999.99; setFilters replaces any
		// filters the layout defined for this field.
		MoneyInputFilter moneyInputFilter2 = new MoneyInputFilter();
		moneyInputFilter2.setDecimalLength(2); // 小数位数
		moneyInputFilter2.setMaxValue(999.99); // 设置最大值
		InputFilter[] emojiFilters2 = {moneyInputFilter2 };
		et_max_weight.setFilters(emojiFilters2);

		et_max_weight.addTextChangedListener(new TipsTextWatcher(et_max_weight));
		et_car_release = (EditText) findViewById(R.id.activity_car_register_bg__et_car_release);
		et_car_release.setOnClickListener(this);

		et_gps_name = (EditText) findViewById(R.id.activity_car_register_bg__et_gps_name);
		et_gps_name.setOnClickListener(this);

		et_vehicle_length = (EditText) findViewById(R.id.activity_car_register_bg__et_vehicle_length);
		et_vehicle_length.setOnClickListener(this);

		et_vehicle_width = (EditText) findViewById(R.id.activity_car_register_bg__et_vehicle_width);

		// Three decimals, maximum 999.999; this one array is reused later for total, approved and
		// curb weight and for the three trailer weights, so they all share the same filter
		// instance.
		MoneyInputFilter moneyInputFilter3 = new MoneyInputFilter();
		moneyInputFilter3.setDecimalLength(3); // 小数位数
		moneyInputFilter3.setMaxValue(999.999); // 设置最大值
		InputFilter[] emojiFilters3 = {moneyInputFilter3 };
		et_vehicle_width.setFilters(emojiFilters3);
		et_vehicle_width.addTextChangedListener(new TipsTextWatcher(et_vehicle_width));

		et_vehicle_height = (EditText) findViewById(R.id.activity_car_register_bg__et_vehicle_height);
		// Height gets only the tips watcher, with no decimal filter, unlike width.
		et_vehicle_height.addTextChangedListener(new TipsTextWatcher(et_vehicle_height));

		et_axle_type = (EditText) findViewById(R.id.activity_car_register_bg__et_axle_type);
		et_axle_type.setOnClickListener(this);

		et_fuel_type = (EditText) findViewById(R.id.activity_car_register_bg__et_fuel_type);
		et_fuel_type.setOnClickListener(this);

		// This row's visibility is set later by showVehicleInfo and by the fuel dropdown, both
		// keyed on fuel code "4".
		mRechargeMileageLlt = (LinearLayout) findViewById(R.id.activity_car_register_bg__et_recharge_mileage__llt);
		mRechargeMileageET = (EditText) findViewById(R.id.activity_car_register_bg__et_recharge_mileage);
		mRechargeMileageET.addTextChangedListener(new TipsTextWatcher(mRechargeMileageET));

		et_assist_equipment = (EditText) findViewById(R.id.activity_car_register_bg__et_assist_equipment);
		et_assist_equipment.setOnClickListener(this);

		// Maps the checked button to "1" or "0" in isDanger; it is registered before the default
		// is checked below, so the default also passes through it.
		rg_danger = (RadioGroup) findViewById(R.id.activity_car_register_bg__danger_rg);
		rg_danger.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.activity_car_register_bg__danger_yes_rb){
					BGCarRegisterActivity.this.isDanger = "1";
				}else if (checkedId == R.id.activity_car_register_bg__danger_no_rb){
					BGCarRegisterActivity.this.isDanger = "0";
				}
			}
		});
		rb_danger_yes = (RadioButton) findViewById(R.id.activity_car_register_bg__danger_yes_rb);
		rb_danger_no = (RadioButton) findViewById(R.id.activity_car_register_bg__danger_no_rb);

		// Default answer is no, set both in the field and on screen.
		isDanger = "0";
		rb_danger_no.setChecked(true);


		et_archives_number = (EditText) findViewById(R.id.activity_car_register_bg__et_archives_number);
		et_archives_number.addTextChangedListener(new TipsTextWatcher(et_archives_number));
		et_another_carnumber = (EditText) findViewById(R.id.activity_car_register_bg__et_another_carnumber);
		et_another_carnumber.addTextChangedListener(new TipsTextWatcher(et_another_carnumber ));
		// Touching the trailer plate opens the custom keyboard instead of the system one, except
		// when isCanClick is false or enterType is "6". Every branch returns false so the EditText
		// still handles the touch itself.
		et_another_carnumber.setOnTouchListener( (v, event) -> {

			if (!isCanClick()) {
				return false;
			}
			if (TextUtils.equals("6", enterType)) {
				return false;
			}
			// The first touch on either plate field creates the keyboard bound to that field;
			// later touches rebind the same instance, which may have been created by the other
			// field.
			if (keyboardUtil == null) {
				keyboardUtil = new KeyboardUtil(this, et_another_carnumber, mKeyboardView);
				keyboardUtil.hideSoftInputMethod();
				keyboardUtil.showKeyboard();
			} else {
				keyboardUtil.setEditText(et_another_carnumber);
				keyboardUtil.hideSoftInputMethod();
				keyboardUtil.showKeyboard();
			}
			return false;
		});

		//获取焦点 模拟软键盘
		mKeyboardView = (KeyboardView) findViewById(R.id.activity_car_register_bg__keyboard_view);

		// Height fields typed in metres; submmitInfo turns them into integer millimetres.
		et_car_bottom_height = (EditText) findViewById(R.id.activity_car_register_bg__et_car_bottom_height);
		et_car_bottom_height.addTextChangedListener(new TipsTextWatcher(et_car_bottom_height));
		et_car_carriage_height = (EditText) findViewById(R.id.activity_car_register_bg__et_car_carriage_height);
		et_car_carriage_height.addTextChangedListener(new TipsTextWatcher(et_car_carriage_height));

		et_brand_number = (EditText) findViewById(R.id.activity_car_register_bg__et_brand_name);
		et_brand_number.addTextChangedListener(new TipsTextWatcher(et_brand_number));

		et_identify_number = (EditText) findViewById(R.id.activity_car_register_bg__et_identify_number);
		et_identify_number.addTextChangedListener(new TipsTextWatcher(et_identify_number));
		et_engine_model = (EditText) findViewById(R.id.activity_car_register_bg__et_engine_model);
		et_engine_model.addTextChangedListener(new TipsTextWatcher(et_engine_model));
		et_engine_number = (EditText) findViewById(R.id.activity_car_register_bg__et_engine_number);
		et_engine_number.addTextChangedListener(new TipsTextWatcher(et_engine_number));
		et_register_time = (EditText) findViewById(R.id.activity_car_register_bg__et_register_time);
		et_register_time.setOnClickListener(this);
		et_issue_date = (EditText) findViewById(R.id.activity_car_register_bg__issue_date);
		et_issue_date.setOnClickListener(this);
		et_retirement_date = (EditText) findViewById(R.id.activity_car_register_bg__retirement_date);
		et_retirement_date.setOnClickListener(this);
		et_vehicle_owner = (EditText) findViewById(R.id.activity_car_register_bg__vehicle_owner);
		et_vehicle_owner.addTextChangedListener(new TipsTextWatcher(et_vehicle_owner));
		et_owner_certificate_no = (EditText) findViewById(R.id.activity_car_register_bg__owner_certificate_no);
		et_owner_certificate_no.addTextChangedListener(new TipsTextWatcher(et_owner_certificate_no));
		et_owner_phone = (EditText) findViewById(R.id.activity_car_register_bg__owner_phone);
		et_owner_phone.addTextChangedListener(new TipsTextWatcher(et_owner_phone));

		// Same scheme as the danger group: "1" for yes, "0" for no, defaulting to no.
		rg_whe_spare_part= (RadioGroup) findViewById(R.id.activity_car_register_bg__whe_spare_part);
		rg_whe_spare_part.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.activity_car_register_bg__whe_spare_part__yes){
					BGCarRegisterActivity.this.wheSparePart = "1";
				}else if (checkedId == R.id.activity_car_register_bg__whe_spare_part__no){
					BGCarRegisterActivity.this.wheSparePart = "0";
				}
			}
		});
		rb_whe_spare_part_yes = (RadioButton) findViewById(R.id.activity_car_register_bg__whe_spare_part__yes);
		rb_whe_spare_part_no = (RadioButton) findViewById(R.id.activity_car_register_bg__whe_spare_part__no);
		wheSparePart = "0";
		rb_whe_spare_part_no.setChecked(true);

		// Same scheme again for the non-road machine answer, also defaulting to "0".
		rg_whe_non_road_machine= (RadioGroup) findViewById(R.id.activity_car_register_bg__whe_non_road_machine);
		rg_whe_non_road_machine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.activity_car_register_bg__whe_non_road_machine__yes){
					BGCarRegisterActivity.this.wheNonRoadMachine = "1";
				}else if (checkedId == R.id.activity_car_register_bg__whe_non_road_machine__no){
					BGCarRegisterActivity.this.wheNonRoadMachine = "0";
				}
			}
		});
		rb_whe_non_read_machine_yes = (RadioButton) findViewById(R.id.activity_car_register_bg__whe_non_road_machine__yes);
		rb_whe_non_read_machine_no = (RadioButton) findViewById(R.id.activity_car_register_bg__whe_non_road_machine__no);
		wheNonRoadMachine = "0";
		rb_whe_non_read_machine_no.setChecked(true);
		// Both company fields use the tips watcher and are required by submitInfo.
		et_vehicle_service_company = (EditText) findViewById(R.id.activity_car_register_bg__vehicle_service_company);
		et_vehicle_service_company.addTextChangedListener(new TipsTextWatcher(et_vehicle_service_company));
		et_vehicle_affiliate_company = (EditText) findViewById(R.id.activity_car_register_bg__vehicle_affiliate_company);
		et_vehicle_affiliate_company.addTextChangedListener(new TipsTextWatcher(et_vehicle_affiliate_company));
		// The insurance start and end fields open the shared date dialog with modes 3 and 4.
		et_insurance_date = (EditText) findViewById(R.id.activity_car_register_bg__et_insurance_date);
		et_insurance_date.setOnClickListener(this);
		et_insurance_end = (EditText) findViewById(R.id.activity_car_register_bg__et_insurance_date_end);
		et_insurance_end.setOnClickListener(this);
		// 车辆 照片

		//牵引车
		mTractorIV = (SmartImageView) findViewById(R.id.activity_car_register_bg__tractor__image_view);
		// Trailer license photos; submitInfo requires both only when isTow is "1".
		mTractorIV.setOnClickListener(this);
		mTractorBackIV = (SmartImageView) findViewById(R.id.activity_car_register_bg__tractor_back__image_view);
		mTractorBackIV.setOnClickListener(this);

		iv_car_card = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_car_card);
		iv_car_card.setOnClickListener(this);

		iv_car_card_back = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_car_card_back);
		iv_car_card_back.setOnClickListener(this);

		iv_car_card_back_fm = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_car_card_back_fm);
		iv_car_card_back_fm.setOnClickListener(this);


		iv_car_head = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_car_head);
		iv_car_head.setOnClickListener(this);

		iv_car_body = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_car_body);
		iv_car_body.setOnClickListener(this);
	

		iv_car_foot = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_car_foot);
		iv_car_foot.setOnClickListener(this);
	
		
		iv_insurance_pic = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_insurance);
		iv_insurance_pic.setOnClickListener(this);
	
		iv_iv_transport_pic = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_transport_pic);
		iv_iv_transport_pic.setOnClickListener(this);
	

		iv_emission_basis = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_emission_basis);
		iv_emission_basis.setOnClickListener(this);
	

		iv_yyzz = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_yyzz);
		iv_yyzz.setOnClickListener(this);
	

		// 人车合照、经营许可证
		mDriverAndVehicleIV = (SmartImageView) findViewById(R.id.activity_car_register_bg__driver_and_vehicle_photo);
		// Routed to a separate activity in onClick rather than the photo dialog.
		mDriverAndVehicleIV.setOnClickListener(this);
	

		mJYXKZ_IV = (SmartImageView) findViewById(R.id.activity_car_register_bg__jyxkz);
		mJYXKZ_IV.setOnClickListener(this);
	

		//运输证
		mDLYSZVehicleNoET = (EditText) findViewById(R.id.activity_car_register_bg__dlysz__vehicle_no);
		// Same keyboard handling as the trailer plate, but with no isCanClick or enterType check.
		mDLYSZVehicleNoET.setOnTouchListener( (v, event) -> {

			if (keyboardUtil == null) {
				keyboardUtil = new KeyboardUtil(this, mDLYSZVehicleNoET, mKeyboardView);
				keyboardUtil.hideSoftInputMethod();
				keyboardUtil.showKeyboard();
			} else {
				keyboardUtil.setEditText(mDLYSZVehicleNoET);
				keyboardUtil.hideSoftInputMethod();
				keyboardUtil.showKeyboard();
			}
			return false;
		});

		// Filled by certificate recognition or the loaded vehicle; each gets the tips watcher.
		mDLYSZ_JYXK_NumberET = (EditText) findViewById(R.id.activity_car_register_bg__dlysz__dlysz_jyxk_number);
		mDLYSZ_JYXK_NumberET.addTextChangedListener(new TipsTextWatcher(mDLYSZ_JYXK_NumberET));
		mDLYSZ_NumberET = (EditText) findViewById(R.id.activity_car_register_bg__dlysz__dlysz_number);
		mDLYSZ_NumberET.addTextChangedListener(new TipsTextWatcher(mDLYSZ_NumberET));
		mDLYSZ_OwnerET = (EditText) findViewById(R.id.activity_car_register_bg__et_transport_licence_owner);
		mDLYSZ_OwnerET.addTextChangedListener(new TipsTextWatcher(mDLYSZ_OwnerET));

		mDLYSZ_RtcBeginDateET = (EditText) findViewById(R.id.activity_car_register_bg__et_rtc_begin_date);
		mDLYSZ_RtcBeginDateET.setOnClickListener(this);
		mDLYSZ_RtcEndDateET = (EditText) findViewById(R.id.activity_car_register_bg__et_rtc_end_date);
		mDLYSZ_RtcEndDateET.setOnClickListener(this);

		// Submit goes through a double-click guard in onClick before submitInfo.
		btn_sure = (TextView) findViewById(R.id.activity_car_register_bg__btn_sure);
		btn_sure.setOnClickListener(this);


		// No listener here; showVehicleInfo fills it, defaults it to 货运 and locks it.
		et_nature_use = (EditText) findViewById(R.id.activity_car_register_bg__nature_use);


		et_license_issuing_authority = (EditText) findViewById(R.id.activity_car_register_bg__license_issuing_authority);
		et_license_issuing_authority.addTextChangedListener(new TipsTextWatcher(et_license_issuing_authority));
		mTotalWeightLlt = (LinearLayout) findViewById(R.id.activity_car_register_bg__et_total_weight__llt);
		et_total_weight = (EditText) findViewById(R.id.activity_car_register_bg__et_total_weight);
		// Reuses the three-decimal filter array built for the width field.
		et_total_weight.setFilters(emojiFilters3);
		et_total_weight.addTextChangedListener(new TipsTextWatcher(et_total_weight));
		mApproveLoadWeightLlt = (LinearLayout) findViewById(R.id.activity_car_register_bg__et_approve_load_weight__llt);
		et_approve_load_weight = (EditText) findViewById(R.id.activity_car_register_bg__et_approve_load_weight);
		et_approve_load_weight.setFilters(emojiFilters3);
		et_approve_load_weight.addTextChangedListener(new TipsTextWatcher(et_approve_load_weight));
		et_curb_load_weight = (EditText) findViewById(R.id.activity_car_register_bg__et_curb_load_weight);
		et_curb_load_weight.setFilters(emojiFilters3);
		et_curb_load_weight.addTextChangedListener(new TipsTextWatcher(et_curb_load_weight));
		et_inspection_end_date = (EditText) findViewById(R.id.activity_car_register_bg__et_inspection_end_date);
		et_inspection_end_date.setOnClickListener(this);
		et_vehicle_van_type = (EditText) findViewById(R.id.activity_car_register_bg__et_vehicle_van_type);
		et_vehicle_van_type.setOnClickListener(this);

		//牵引车信息
		mTractorLlt = (LinearLayout) findViewById(R.id.activity_car_register_bg__tractor__llt);
		// Trailer weights, each with the shared three-decimal filter and the tips watcher.
		mTractorTotalWeightET = (EditText) findViewById(R.id.activity_car_register_bg__et_tractor_total_weight);
		mTractorTotalWeightET.setFilters(emojiFilters3);
		mTractorTotalWeightET.addTextChangedListener(new TipsTextWatcher(mTractorTotalWeightET));
		mTractorCurbLoadWeightET = (EditText) findViewById(R.id.activity_car_register_bg__et_tractor_curb_load_weight);
		mTractorCurbLoadWeightET.setFilters(emojiFilters3);
		mTractorCurbLoadWeightET.addTextChangedListener(new TipsTextWatcher(mTractorCurbLoadWeightET));
		mTractorApproveLoadWeightET = (EditText) findViewById(R.id.activity_car_register_bg__et_tractor_approve_load_weight);
		mTractorApproveLoadWeightET.setFilters(emojiFilters3);
		mTractorApproveLoadWeightET.addTextChangedListener(new TipsTextWatcher(mTractorApproveLoadWeightET));
	}

    /**
     * Builds the collaborators, reads enterType to pick a mode, then requests every dictionary.
     * Handled values: "2" and "5" start a new vehicle with an optional tenant id, "3" loads one of
     * the user's vehicles by id and locks two dropdowns, "4" shows a vehicle passed in the intent,
     * "6" loads a vehicle for upgrade; any other value keeps only the default title.
     */
    private void initData() {
        this.logicCarRegister = new Logic_CarRegister();
        this.takePhotoDialog = new TakePhotoDialog(this);
        this.takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        presenter = new CarRegisterPresenterImpl(this);
        // The adapter starts with vehicleTypeList, still empty here; showWindow gives it the right
        // list on each open.
        mAdapter = new DicValueAdapter(vehicleTypeList);


        enterType = getIntent().getStringExtra("enterType");
        // Van types come from a local constant list rather than the dictionary request, so they
        // are ready at once.
        vehicleVanTypeList = Constants.Vehicle.VehicleVanType.getDicValueList();
        if ("2".equals(enterType)) {
            mTitleTV.setText("新增车辆");
            String carNumber = getIntent().getStringExtra("carNumber");
            et_car_number.setText(carNumber);
            String tenantVehicleId = getIntent().getStringExtra("tenantVehicleId");
            // In mode "2" req is created only when a tenant id came with the intent; otherwise it
            // stays null until submission.
            if (!TextUtils.isEmpty(tenantVehicleId)) {
                req = new VehicleInfo();
                req.setTenantVehicleId(tenantVehicleId);
            }
        } else if ("3".equals(enterType)) {//我的车辆
            String carNumber = getIntent().getStringExtra("carNumber");
            String vehicleId = getIntent().getStringExtra("vehicleId");
            if (!TextUtils.isEmpty(carNumber)) {
                et_car_number.setText(carNumber);
            }
            // Loads the stored vehicle; showVehicleInfo fills the form when it arrives.
            presenter.getVehicleById(vehicleId);
            mTitleTV.setText("我的车辆");
            // These run after initView's setOnClickListener calls, which would set clickable back
            // to true if they ran later.
            et_vehicle_no_color.setClickable(false);

            et_car_type.setClickable(false);
        } else if (TextUtils.equals("4", enterType)) {
            mTitleTV.setText("新增车辆");
            String carNumber = getIntent().getStringExtra("carNumber");
            et_car_number.setText(carNumber);
            // The intent vehicle is shown at once, before any dictionary has arrived, so its
            // labels resolve later as each list comes in; a null extra is ignored by
            // showVehicleInfo.
            showVehicleInfo((VehicleInfo)getIntent().getSerializableExtra("vehicleInfo"));
        } else if (TextUtils.equals("5", enterType)) {//新增车辆
            mTitleTV.setText("新增车辆");
            String carNumber = getIntent().getStringExtra("carNumber");
            et_car_number.setText(carNumber);
            String tenantVehicleId = getIntent().getStringExtra("tenantVehicleId");
            // req is still null here on a fresh screen, so this branch creates it and stores the
            // tenant id even when that extra is absent.
            if (null == req) {
                req = new VehicleInfo();
                req.setTenantVehicleId(tenantVehicleId);
            }
        } else if (TextUtils.equals("6", enterType)) {//车辆升级
            String vehicleId = getIntent().getStringExtra("vehicleId");

            presenter.getVehicleById(vehicleId);
            mTitleTV.setText("车辆升级");
        }

        // One request covers all eleven dictionary keys; showDicListView routes each returned list
        // by its key.
        presenter.findDicList("CAR_TYPE_DETALL_CODE", "VEHICLE_TYPE", "VEHICLE_NO_COLOR_TYPE", "VEHICLE_LENGTH",
                "VEHICLE_EMISSION_STANDARD", "GPS_TYPE", "VEHICLE_FUEL_TYPE", "VEHICLE_AXLE_TYPE", "VEHICLE_COLOR",
                "ASSIST_EQUIPMENT", "SELF_DISCHARGING_TYPE");
    }

    /**
     * Closes the custom keyboard first, then dispatches on the view id to a dropdown, the photo
     * dialog, the shared date dialog, navigation or submission, and finally clears focus from the
     * weight and height fields.
     */
    @Override
    public void onClick(View view) {
        if (null != keyboardUtil && keyboardUtil.isShow()) {
            keyboardUtil.hideKeyboard();
        }
        switch (view.getId()) {
            case R.id.activity_car_register_bg__et_car_type:
                // selectType has to be set before showWindow, because the popup's item handler
                // reads it when an entry is tapped.
                selectType = DropDownDialogSelectType.VEHICLE_TYPE;
                showWindow(et_car_type, vehicleTypeList);
                break;
            case R.id.activity_car_register_bg__et_car_type_label:    // 机动车类型标签
                selectType = DropDownDialogSelectType.VEHICLE_TYPE_LABEL;
                showWindow(et_car_type_label, vehicleTypeLabelList);
                break;
            case R.id.activity_car_register_bg__et_car_release:
                selectType = DropDownDialogSelectType.VEHICLE_EMISSION;
                showWindow(et_car_release, emissionList);
                break;
            case R.id.activity_car_register_bg__et_vehicle_no_color:
                selectType = DropDownDialogSelectType.VEHICLE_NO_COLOR;
                showWindow(et_vehicle_no_color, vehicleNoColourList);
                break;
            case R.id.activity_car_register_bg__et_car_color:
                selectType = DropDownDialogSelectType.CAR_COLOR;
                showWindow(et_car_color, carColorList);
                break;
            case R.id.activity_car_register_bg__et_vehicle_length:
                selectType = DropDownDialogSelectType.VEHICLE_LENGTH;
                showWindow(et_vehicle_length, vehicleLengthList);
                break;
            case R.id.activity_car_register_bg__et_gps_name:             // GPS公司名称
                selectType = DropDownDialogSelectType.GPS_TYPE;
                showWindow(et_gps_name, gpsTypeList);
                break;
            case R.id.activity_car_register_bg__et_fuel_type:
                selectType = DropDownDialogSelectType.VEHICLE_FUEL;
                showWindow(et_fuel_type, vehicleFuelTypeList);
                break;
            case R.id.activity_car_register_bg__et_axle_type:
                selectType = DropDownDialogSelectType.VEHICLE_AXLE;
                showWindow(et_axle_type, axleTypeList);
                break;
            case R.id.activity_car_register_bg__et_assist_equipment:       // 车辆辅助装设备
                selectType = DropDownDialogSelectType.ASSIST_EQUIPMENT;
                showWindow(et_assist_equipment, vehicleAssistEquipmentList);
                break;
            case R.id.activity_car_register_bg__et_self_discharging_type:       //车辆自卸类型
                selectType = DropDownDialogSelectType.SELF_DISCHARGING_TYPE;
                showWindow(et_self_discharging_type, vehicleSelfDisChargingTypeList);
                break;
            case R.id.activity_car_register_bg__et_vehicle_van_type:       //厢式车类型
                selectType = DropDownDialogSelectType.VEHICLE_VAN_TYPE;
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
                // dateTimeMode chooses the field the OK callback fills; createDialog already shows
                // a new dialog, so only later clicks call show(). Every date field passes 3 to
                // createDialog.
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
                // A rapid repeat tap returns here, so submitInfo runs once per burst of taps.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                submitInfo();
                break;
            case R.id.activity_car_register_bg__driver_and_vehicle_photo:
                // The picked photo returns through onActivityResult under DRIVER_AND_VEHICLE_CODE.
                ARouter.getInstance()
                        .build("/bsul/driver/user_info/driver_and_vehicle_photo_activity")
                        .navigation(this, DRIVER_AND_VEHICLE_CODE);
                break;
            case R.id.activity_car_register_bg__iv_yyzz:    //营业执照
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_YYZZ);
                break;
            case R.id.activity_car_register_bg__jyxkz:      // 道路运输证经营许可证
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_JYXKZ);
                break;
        }
        // For any view other than these four ids, focus is taken off the weight and height fields;
        // et_max_weight is cleared too even though its id is not among the four.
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

    /**
     * Fills only a non-empty archive number, so an empty result leaves typed text alone.
     */
    @Override
    public void showVehicleLicenseView(String archivesNumber) {
        if (!TextUtils.isEmpty(archivesNumber)) {
            et_archives_number.setText(archivesNumber);
        }
    }

    /**
     * Copies recognized license values into the form. Most fields are overwritten whenever the
     * recognized value is non-empty; issuing unit and issue date fill only when coverFlag is true
     * and the field is blank. A null licenseInfo changes nothing.
     */
    @Override
    public void showVehicleLicenseView(boolean coverFlag, VehicleLicenseInfo licenseInfo) {
        if(licenseInfo == null) {
            return;
        }
        // Divisor for kilograms to tonnes and millimetres to metres.
        String BigValue = "1000";//用于单位换算

        // 机动车类型标签
        if (!TextUtils.isEmpty(licenseInfo.getVehicleType())) {
            // No break, so if several labels equal the recognized type the last one wins; setting
            // the text also runs the label watcher and switches the towing sections.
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
            // Only values containing kg in any case are used: the part before the first kg is
            // divided by 1000. Example: 1500kg gives 1500 / 1000 = 1.5, shown as 1.5; a value
            // without kg is ignored.
            if (licenseInfo.getCurbWeight().toLowerCase().contains("kg")) {
                Double weight = Double.valueOf(licenseInfo.getCurbWeight().substring(0, licenseInfo.getCurbWeight()
                    .toLowerCase().indexOf("kg"))) / Double.valueOf(BigValue);
                et_dead_weight.setText(weight + "");
            }
        }


        //approvedLoadMass 准载质量
        if (!TextUtils.isEmpty(licenseInfo.getApprovedLoadMass())) {
            // Same conversion for the approved load, written into et_weight: 4995KG gives 4.995.
            if (licenseInfo.getApprovedLoadMass().toLowerCase().contains("kg")) {
                Double weight = Double.valueOf(licenseInfo.getApprovedLoadMass().substring(0,
                    licenseInfo.getApprovedLoadMass().toLowerCase().indexOf("kg"))) / Double.valueOf(BigValue);
                et_weight.setText(weight + "");
            }
        }

        // 车宽，车高
        if (!TextUtils.isEmpty(licenseInfo.getOverallDimension())) {
            // Lower-cased and split on x: 6000x2300x3000mm gives 6000, 2300 and 3000mm. The second
            // part is the width, so 2300 / 1000 = 2.3; the first part is not used here.
            String str[] = licenseInfo.getOverallDimension().toLowerCase().split("x");
            if (str.length >= 2) {
                Double widthMetres = Double.valueOf(str[1]) / Double.valueOf(BigValue);
                et_vehicle_width.setText(widthMetres + "");
            }
            // The third part is the height with a trailing mm cut off: 3000mm becomes 3000 and
            // then 3.0.
            if (str.length >= 3) {
                int mmIndex = str[2].indexOf("mm");
                String height = str[2];
                // mmIndex > 0 also skips a string that starts with "mm", which then fails the
                // numeric check below.
                if (mmIndex > 0) {
                    height = str[2].substring(0, mmIndex);
                }
                if (!TextUtils.isEmpty(height) && StringUtils.isNumValue(height)) {
                    Double heightMetres = Double.valueOf(height) / Double.valueOf(BigValue);
                    et_vehicle_height.setText(heightMetres + "");
                }
            }
        }

        //fuelType 燃料类型
        if (!TextUtils.isEmpty(licenseInfo.getFuelType())) {
            // Each pass tests an exact label match first and stops there, taking that dictionary
            // code. The listed fuel names are tested on the same pass, so one of them maps to
            // mNewEnergyDV as soon as an entry with another label is reached. Any other unmatched
            // name leaves the field as it was.
            if(tempVehicleFuelTypeList == null) {
                return;
            }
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
            // The recognized archive number replaces any typed one.
            et_archives_number.setText(licenseInfo.getCertificateCoreNo());
        }

        //品牌型号
        if (!TextUtils.isEmpty(licenseInfo.getBrandNo())) {
            et_brand_number.setText(licenseInfo.getBrandNo());
            // For status 3 the recognized brand is written and then locked.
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
            // Only eight-character dates go through DateUtils.ResolveToSelectTime; other lengths
            // are skipped.
            et_register_time.setText(DateUtils.ResolveToSelectTime(licenseInfo.getRegisterDate()));
        }

        // 所有人
        if (!TextUtils.isEmpty(licenseInfo.getBelong())) {
            et_vehicle_owner.setText(licenseInfo.getBelong());
        }

        // 发证机构
        if (coverFlag && !TextUtils.isEmpty(licenseInfo.getIssuingUnit()) && TextUtils.isEmpty(et_license_issuing_authority.getText().toString().trim())) {
            // Issuing unit and issue date fill only when coverFlag is true and the field is blank,
            // so they never overwrite typed values.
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

    /**
     * Stores the loaded vehicle in req and fills the form from it; for vehicle status 3 nearly
     * every filled field is locked after filling. Dictionary fields resolve only if their list has
     * already arrived, and the list handlers repeat the lookup when it does. It ends by marking
     * missing items for status 3.
     */
    @Override
    public void showVehicleInfo(VehicleInfo req) {
        if (req == null) {
            return;
        }
        this.req = req;
        // Status 2 hides the submit button; INVISIBLE keeps its space in the layout.
        if (req.getVehicleStatus() == 2) {
            btn_sure.setVisibility(View.INVISIBLE);
        } else {
            btn_sure.setText("提交");
        }

        // Modes "4" and "5" set the submit text again, but a status 2 button stays invisible.
        if (TextUtils.equals("4", enterType) || TextUtils.equals("5", enterType)) {
            btn_sure.setText("提交");
        }

        // Photos load first so the URL checks further down can lock images that already exist.
        setImagePhotoView(req);

        // Fuel is locked with setEnabled only; most typed inputs below also drop focusability.
        if (!TextUtils.isEmpty(this.req.getVehicleFuel())) {
            oilType = this.req.getVehicleFuel();
            loadFuelType();
            if (this.req.getVehicleStatus() == 3) {
                et_fuel_type.setEnabled(false);
            }
        }

        // The mileage row shows only for fuel code "4"; an empty code hides it.
        if (TextUtils.isEmpty(oilType)) {
            mRechargeMileageLlt.setVisibility(View.GONE);
        } else {
            mRechargeMileageLlt.setVisibility(TextUtils.equals(oilType, "4") ? View.VISIBLE : View.GONE);
        }

        // A mileage of zero or less counts as missing and leaves the field untouched.
        if (this.req.getRechargeMileage() > 0) {
            mRechargeMileageET.setText(this.req.getRechargeMileage() + "");
            if (this.req.getVehicleStatus() == 3) {
                mRechargeMileageET.setFocusable(false);
                mRechargeMileageET.setEnabled(false);
            }
        }

        // An axle value of "0" counts as unset, like an empty one.
        if (!TextUtils.isEmpty(this.req.getVehicleAxle()) && !TextUtils.equals(this.req.getVehicleAxle(), "0")) {
            bridgeNum = req.getVehicleAxle();
            loadAxleType();
            if (this.req.getVehicleStatus() == 3) {
                et_axle_type.setEnabled(false);
            }
        }

        // The stored towing flag sets the sections here; if loadVehicleTypeLabel writes a label
        // further down, its watcher runs again and the label text decides.
        if (!TextUtils.isEmpty(this.req.getWhetherTractor())) {
            if (TextUtils.equals(this.req.getWhetherTractor(), "1")) {
                isTow = "1";
                mTractorLlt.setVisibility(View.VISIBLE);
                mTotalWeightLlt.setVisibility(View.GONE);
                mApproveLoadWeightLlt.setVisibility(View.GONE);
            } else {
                isTow = "0";
                mTractorLlt.setVisibility(View.GONE);
                mTotalWeightLlt.setVisibility(View.VISIBLE);
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(this.req.getTrailerNo())) {
            et_another_carnumber.setText(req.getTrailerNo());
            // Moves the cursor to the end of the filled plate.
            et_another_carnumber.setSelection(et_another_carnumber.getText().length());
            if (this.req.getVehicleStatus() == 3) {
                et_another_carnumber.setFocusable(false);
                et_another_carnumber.setEnabled(false);
            }
        } else {
            // No trailer number and a towing flag of exactly "0" make the trailer field
            // unfocusable.
            if (TextUtils.equals(this.req.getWhetherTractor(), "0")) {
                et_another_carnumber.setFocusable(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getWheChemicalTransport())) {
            if (TextUtils.equals(this.req.getWheChemicalTransport(), "1")) {
                isDanger = "1";
                rb_danger_yes.setChecked(true);
            } else {
                isDanger = "0";
                rb_danger_no.setChecked(true);
            }
            if (this.req.getVehicleStatus() == 3) {
                rb_danger_yes.setClickable(false);
                rb_danger_no.setClickable(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getArchiveNo())) {
            et_archives_number.setText(this.req.getArchiveNo());
            if (this.req.getVehicleStatus() == 3) {
                et_archives_number.setFocusable(false);
                et_archives_number.setEnabled(false);
            }
        }

        if (this.req.getVehicleWeight() > 0) {
            et_dead_weight.setText(req.getVehicleWeight() + "");
            if (this.req.getVehicleStatus() == 3) {
                et_dead_weight.setFocusable(false);
                et_dead_weight.setEnabled(false);
            }
        }

        // The approved load is shown here in et_weight and again below in et_approve_load_weight.
        if (this.req.getVehicleLoad() != null) {
            et_weight.setText(req.getVehicleLoad() + "");
            if (this.req.getVehicleStatus() == 3) {
                et_weight.setFocusable(false);
                et_weight.setEnabled(false);
            }
        }

        if (this.req.getMaximumLoad() > 0) {
            et_max_weight.setText(req.getMaximumLoad() + "");
            if (this.req.getVehicleStatus() == 3) {
                et_max_weight.setFocusable(false);
                et_max_weight.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(req.getInsuranceBeginDate())) {
            et_insurance_date.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
            if (this.req.getVehicleStatus() == 3) {
                et_insurance_date.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getInsuranceEndDate())) {
            et_insurance_end.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                et_insurance_end.setEnabled(false);
            }
        }

        // The suggestion area is handed to logicCarRegister together with the presenter and the
        // loaded vehicle.
        logicCarRegister.setCarInfoTipsView(presenter, req, liner_suggestion, tv_suggestion_name, tv_suggestion);

        // The plate is locked whenever a vehicle is loaded, whatever its status.
        et_car_number.setText(req.getVehicleNo());
        et_car_number.setFocusable(false);
        et_car_number.setEnabled(false);

        // Stored heights are integer millimetres; movePointLeft(3) gives metres, so 1250 becomes
        // 1.250. submmitInfo reverses this with movePointRight(3).
        if (this.req.getBottomHeight() > 0) {
            et_car_bottom_height.setText(new BigDecimal(req.getBottomHeight()).movePointLeft(3).toPlainString());
            if (this.req.getVehicleStatus() == 3) {
                et_car_bottom_height.setFocusable(false);
                et_car_bottom_height.setEnabled(false);
            }
        }

        if (this.req.getCarriageHeight() > 0) {
            et_car_carriage_height.setText(new BigDecimal(req.getCarriageHeight()).movePointLeft(3).toPlainString());
            if (this.req.getVehicleStatus() == 3) {
                et_car_carriage_height.setFocusable(false);
                et_car_carriage_height.setEnabled(false);
            }
        }

        // Writing the label fires carTypeLabelTextWatcher, which can override the towing sections
        // set above.
        if (!TextUtils.isEmpty(this.req.getStandardTypeId())) {
            vehicleTypeLabel = this.req.getStandardTypeId();
            loadVehicleTypeLabel();
            if (this.req.getVehicleStatus() == 3) {
                et_car_type_label.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getVehicleType()) && !TextUtils.equals(this.req.getVehicleType(), "0")) {
            vehicleType = this.req.getVehicleType();
            loadVehicleType();
            if (this.req.getVehicleStatus() == 3) {
                et_car_type.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getVehicleNoColor()) && !TextUtils.equals(this.req.getVehicleNoColor(), "0")) {
            vehicleColour = this.req.getVehicleNoColor();
            loadVehicleNoColor();
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_no_color.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getVehicleColor())) {
            carColor = this.req.getVehicleColor();
            loadCarColor();
            if (this.req.getVehicleStatus() == 3) {
                et_car_color.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getEmissionStandard())) {
            emission = this.req.getEmissionStandard();
            loadEmissionType();
            if (this.req.getVehicleStatus() == 3) {
                et_car_release.setEnabled(false);
            }
        }

        // The GPS code is copied even when empty, and its field gets no lock for status 3.
        gpsType = req.getGpsType();

        loadGpsType();

        // "0" and "0.0" count as unset lengths.
        if (!TextUtils.isEmpty(this.req.getVehicleLength()) && !TextUtils.equals(this.req.getVehicleLength(), "0") && !TextUtils.equals(this.req.getVehicleLength(), "0.0")) {
            vehicleLength = req.getVehicleLength();
            loadVehicleLength();
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_length.setEnabled(false);
            }
        }

        if (this.req.getVehicleWidth() > 0) {
            et_vehicle_width.setText(this.req.getVehicleWidth() + "");
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_width.setFocusable(false);
                et_vehicle_width.setEnabled(false);
            }
        }

        if (this.req.getVehicleHeight() > 0) {
            et_vehicle_height.setText(this.req.getVehicleHeight() + "");
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_height.setFocusable(false);
                et_vehicle_height.setEnabled(false);
            }
        }

        // Only null is skipped; any stored Integer is looked up.
        if (this.req.getAssistEquipment() != null) {
            assistEquipment = this.req.getAssistEquipment();
            loadAssistEquipment();
            if (this.req.getVehicleStatus() == 3) {
                et_assist_equipment.setEnabled(false);
            }
        }

        // Brand is set unconditionally, so a missing brand clears the field.
        et_brand_number.setText(req.getVehicleBrand());
        if (!TextUtils.isEmpty(req.getVehicleDentificationNo())) {
            et_identify_number.setText(req.getVehicleDentificationNo());
            if (this.req.getVehicleStatus() == 3) {
                et_identify_number.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleEngineModel())) {
            et_engine_model.setText(req.getVehicleEngineModel());
            if (this.req.getVehicleStatus() == 3) {
                et_engine_model.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(req.getVehicleEngineNo())) {
            et_engine_number.setText(req.getVehicleEngineNo());
            if (this.req.getVehicleStatus() == 3) {
                et_engine_number.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleOwner())) {
            et_vehicle_owner.setText(req.getVehicleOwner());
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_owner.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(req.getOwnerCertificateNo())) {
            et_owner_certificate_no.setText(req.getOwnerCertificateNo());
            if (this.req.getVehicleStatus() == 3) {
                et_owner_certificate_no.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getOwnerPhone())) {
            et_owner_phone.setText(req.getOwnerPhone());
            if (this.req.getVehicleStatus() == 3) {
                et_owner_phone.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getWheSparePart())) {
            if (TextUtils.equals(this.req.getWheSparePart(), "1")) {
                wheSparePart = "1";
                rb_whe_spare_part_yes.setChecked(true);
            } else {
                wheSparePart = "0";
                rb_whe_spare_part_no.setChecked(true);
            }
            if (this.req.getVehicleStatus() == 3) {
                rb_whe_spare_part_yes.setClickable(false);
                rb_whe_spare_part_no.setClickable(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getWheNonRoadMachine())) {
            if (TextUtils.equals(this.req.getWheNonRoadMachine(), "1")) {
                wheNonRoadMachine = "1";
                rb_whe_non_read_machine_yes.setChecked(true);
            } else {
                wheNonRoadMachine = "0";
                rb_whe_non_read_machine_no.setChecked(true);
            }
            if (this.req.getVehicleStatus() == 3) {
                rb_whe_non_read_machine_yes.setClickable(false);
                rb_whe_non_read_machine_no.setClickable(false);
            }
        }


        if (!TextUtils.isEmpty(req.getVehicleServiceCompany())) {
            et_vehicle_service_company.setText(req.getVehicleServiceCompany());
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_service_company.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleAffiliateCompany())) {
            et_vehicle_affiliate_company.setText(req.getVehicleAffiliateCompany());
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_affiliate_company.setEnabled(false);
            }
        }

        // Uploaded images are made unclickable for status 3; the URLs were set by
        // setImagePhotoView above.
        if (!TextUtils.isEmpty(XSZZM_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_car_card.setClickable(false);
        }
        if (!TextUtils.isEmpty(XSZFM_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_car_card_back.setClickable(false);
        }
        if (!TextUtils.isEmpty(BX_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_insurance_pic.setClickable(false);
        }
        if (!TextUtils.isEmpty(CT_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_car_head.setClickable(false);
        }
        if (!TextUtils.isEmpty(CS_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_car_body.setClickable(false);
        }
        if (!TextUtils.isEmpty(CW_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_car_foot.setClickable(false);
        }
        if (!TextUtils.isEmpty(PFBZYJ_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_emission_basis.setClickable(false);
        }

        if (!TextUtils.isEmpty(req.getTransportLicenceVehicleNo())) {
            mDLYSZVehicleNoET.setText(req.getTransportLicenceVehicleNo());
            if (this.req.getVehicleStatus() == 3) {
                mDLYSZVehicleNoET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getTransportLicenceNo())) {
            mDLYSZ_JYXK_NumberET.setText(req.getTransportLicenceNo());
            if (this.req.getVehicleStatus() == 3) {
                mDLYSZ_JYXK_NumberET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getRoadTransportLicense())) {
            mDLYSZ_NumberET.setText(req.getRoadTransportLicense());
            if (this.req.getVehicleStatus() == 3) {
                mDLYSZ_NumberET.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getSelfDischargingType())) {
            selfDischargingType = this.req.getSelfDischargingType();
            loadSelfDisChargingType();
            if (this.req.getVehicleStatus() == 3) {
                et_self_discharging_type.setEnabled(false);
            }
        }
        // When editing is not allowed, the suggestion block becomes focusable.
        if (!isCanClick()) {
            liner_suggestion.setFocusable(true);
        }
        //车辆备案数据回显
        //使用性质
        if (!TextUtils.isEmpty(this.req.getNatureUse())) {
            // Nature of use falls back to 货运 and is locked in both cases.
            et_nature_use.setText(this.req.getNatureUse());
        } else {
            et_nature_use.setText("货运");
        }
        setNullInputEditText(et_nature_use);
        //发证机关
        if (!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) {
            et_license_issuing_authority.setText(this.req.getLicenseIssuingAuthority());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(et_license_issuing_authority);
            }
        }
        //注册日期
        if (!TextUtils.isEmpty(this.req.getRegisterDate())) {
            // Register and issue dates are shown as stored, with no conversion, unlike the dates
            // below.
            et_register_time.setText(this.req.getRegisterDate());
            if (this.req.getVehicleStatus() == 3) {
                et_register_time.setEnabled(false);
            }
        }
        //发证日期
        if (!TextUtils.isEmpty(this.req.getIssueDate())) {
            et_issue_date.setText(this.req.getIssueDate());
            if (this.req.getVehicleStatus() == 3) {
                et_issue_date.setEnabled(false);
            }
        }
        //总质量
        if (this.req.getGrossMass() != null) {
            et_total_weight.setText(this.req.getGrossMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(et_total_weight);
            }
        }
        //核定载质量
        if (this.req.getVehicleLoad() != null) {
            et_approve_load_weight.setText(this.req.getVehicleLoad() + "");
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(et_approve_load_weight);
            }
        }
        //整备质量
        if (this.req.getCurbWeight() != null) {
            et_curb_load_weight.setText(this.req.getCurbWeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(et_curb_load_weight);
            }
        }
        //强制报废日期
        if (!TextUtils.isEmpty(this.req.getRetirementDate())) {
            // Retirement, inspection and certificate dates pass through
            // DateUtils.SwitchCreateTime2 before display.
            et_retirement_date.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
            if (this.req.getVehicleStatus() == 3) {
                et_retirement_date.setEnabled(false);
            }
        }
        //检审有效期止
        if (!TextUtils.isEmpty(this.req.getInspectionEndDate())) {
            et_inspection_end_date.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                et_inspection_end_date.setEnabled(false);
            }
        }
        //厢式车类型
        if (this.req.getVehicleVanType() != null) {
            // Looks the stored van code up through the constants; a match also sets
            // mVehicleVanType, which submitInfo needs.
            loadVehicleVanType();
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_van_type.setEnabled(false);
            }
        }
        //牵引车车型数据回显
        if (this.req.getTrailerGrossMass() != null) {
            mTractorTotalWeightET.setText(this.req.getTrailerGrossMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorTotalWeightET);
            }
        }
        if (this.req.getTrailerCurbWeight() != null) {
            mTractorCurbLoadWeightET.setText(this.req.getTrailerCurbWeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorCurbLoadWeightET);
            }
        }
        if (this.req.getTrailerMaxLoad() != null) {
            mTractorApproveLoadWeightET.setText(this.req.getTrailerMaxLoad().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorApproveLoadWeightET);
            }
        }
        //道路运输证
        if (!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) {
            mDLYSZ_OwnerET.setText(this.req.getTransportLicenceOwner());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mDLYSZ_OwnerET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRtcBeginDate())) {
            mDLYSZ_RtcBeginDateET.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
            if (this.req.getVehicleStatus() == 3) {
                mDLYSZ_RtcBeginDateET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRtcEndDate())) {
            mDLYSZ_RtcEndDateET.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mDLYSZ_RtcEndDateET.setEnabled(false);
            }
        }

        //检验补充数据
        checkAndWarmSupplyInfo(this.req);
    }

	/**
	 * Driver-and-vehicle photo URL, from onActivityResult or server photo type 13; submitInfo
	 * requires it and the upload list sends it as type 13.
	 */
	private String RCHY_Url;

	private String RCHY_Name;

	/**
	 * 设置附加的图片列表，用于显示页面上的图片
	 *
	 * @param vechileInfo
	 */
	private void setImagePhotoView(VehicleInfo vechileInfo) {
		// Maps each server photo type code to its URL and name pair and its image view; codes
		// without a case, such as 8 and 11, are skipped, and a later entry with the same code
		// overwrites an earlier one. A null or empty list changes nothing.
		List<UploadImageInfo> list = vechileInfo.getVehiclePhotoList();
		if (list != null && list.size() > 0) {
			for (UploadImageInfo uploadImageInfo : list) {
				switch (uploadImageInfo.getPhotoType()) { // 图片Type编码
				case 1: // 行驶证正本
					XSZZM_Url = uploadImageInfo.getPhotoUrl();
					XSZZM_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(XSZZM_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_card);
					break;
				case 2: // 行驶证副本
					XSZFM_Url = uploadImageInfo.getPhotoUrl();
					XSZFM_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(XSZFM_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_card_back);
					break;
				case 3: // 车头
					CT_Url = uploadImageInfo.getPhotoUrl();
					CT_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(CT_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_head);
					break;
				case 4: // 车身
					CS_Url = uploadImageInfo.getPhotoUrl();
					CS_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(CS_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_body);
					break;
				case 5: // 车尾
					CW_Url = uploadImageInfo.getPhotoUrl();
					CW_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(CW_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_foot);
					break;
				case 6: // 保险
					BX_Url = uploadImageInfo.getPhotoUrl();
					BX_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(BX_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_insurance_pic);
					break;
				case 7: // 道路运输证
					DLYSZ_Url = uploadImageInfo.getPhotoUrl();
					DLYSZ_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(DLYSZ_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_iv_transport_pic);
					break;
				case 9: //排放标准依据
					PFBZYJ_Url = uploadImageInfo.getPhotoUrl();
					PFBZYJ_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(PFBZYJ_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_emission_basis);
					break;
				case 10://营业执照
					YYZZ_Url = uploadImageInfo.getPhotoUrl();
					YYZZ_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(YYZZ_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_yyzz);
					break;
				case 12: // 牵引车
					TRACTOR_Url = uploadImageInfo.getPhotoUrl();
					TRACTOR_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(TRACTOR_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mTractorIV);
					break;
				case 13://日常核验
					RCHY_Url = uploadImageInfo.getPhotoUrl();
					RCHY_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(RCHY_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mDriverAndVehicleIV);
					break;
				case 14: // 牵引车车尾
					TRACTOR_BACK_Url = uploadImageInfo.getPhotoUrl();
					TRACTOR_BACK_Name = uploadImageInfo.getPhotoName();
					// Only this type posts its Glide load with runOnUiThread; the others load
					// directly on the calling thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Glide.with(BGCarRegisterActivity.this).load(TRACTOR_BACK_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mTractorBackIV);
						}
					});
					break;
				case 15://经营许可证
					JYXKZ_Url = uploadImageInfo.getPhotoUrl();
					JYXKZ_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(JYXKZ_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mJYXKZ_IV);
					break;
				case 16://行驶证副本反面
					XSZFM_FM_Url = uploadImageInfo.getPhotoUrl();
					XSZFM_FM_Name = uploadImageInfo.getPhotoName();
					Glide.with(BGCarRegisterActivity.this).load(XSZFM_FM_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_card_back_fm);
					break;
				default: // 不存在的Type，不做处理
					break;
				}
			}
		}
	}

	/**
	 * 显示数据字典列表
	 *
	 * @param list
	 */
	@Override
	public void showDicListView(List<DicListInfo> list) {
		// Routes each returned dictionary by key to its handler; unknown keys are skipped. Each
		// handler refills its lists and then retries the code-to-label lookup against req.
		for (int i = 0; i < list.size(); i++) {
			switch (list.get(i).getDic_key()) {
			case "CAR_TYPE_DETALL_CODE"://标签页车类型
				showVehicleTypeLabelListView(list.get(i).getList());
				break;
			case "VEHICLE_TYPE"://全部车类型
				showVehicleTypeListView(list.get(i).getList());
				break;
			case "VEHICLE_NO_COLOR_TYPE"://车牌颜色
				showVehicleNoColorTypeListView(list.get(i).getList());
				break;
			case "VEHICLE_LENGTH"://车辆长度
				showVehicleLengthListView(list.get(i).getList());
				break;
			case "VEHICLE_EMISSION_STANDARD"://排放标准
				showVehicleEmissionListView(list.get(i).getList());
				break;
			case "GPS_TYPE"://定位装置
				showGPSTypeListView(list.get(i).getList());
				break;
			case "VEHICLE_FUEL_TYPE"://燃料种类
				showVehicleFuelTypeListView(list.get(i).getList());
				break;
			case "VEHICLE_AXLE_TYPE"://轴型
				showAxleTypeListView(list.get(i).getList());
				break;
			case "VEHICLE_COLOR"://车辆颜色
				showCarColorListView(list.get(i).getList());
				break;
			case "ASSIST_EQUIPMENT"://辅助设备
				showAssistEquipmentListView(list.get(i).getList());
				break;
			case "SELF_DISCHARGING_TYPE"://自装卸类型
				showSelfDisChargingTypeListView(list.get(i).getList());
				break;
			default:
				break;
			}
		}
	}

	//显示标签式车类型
	public void showVehicleTypeLabelListView(List<DicValueInfo> list) {
		// clear and addAll keep the same list object, which the popup code may still refer to.
		vehicleTypeLabelList.clear();
		vehicleTypeLabelList.addAll(list);
		loadVehicleTypeLabel();  //加载标签页车类型
	}

	/**
	 * 显示车的类型
	 *
	 * @param list
	 *            数据字典信息
	 */
	public void showVehicleTypeListView(List<DicValueInfo> list) {
		tempVehicleTypeList.clear();
		tempVehicleTypeList.addAll(list);
		
		// Only display-flagged entries reach the popup list; the temp list keeps all of them for
		// loadVehicleType.
		copyDisplayFlagShow(vehicleTypeList,tempVehicleTypeList);

		loadVehicleType();

	}

	/**
	 * 显示车颜色列表
	 *
	 * @param list
	 */
	public void showCarColorListView(List<DicValueInfo> list) {
		carColorList.clear();
		carColorList.addAll(list);
		loadCarColor();
	}

	/**
	 * 车牌颜色
	 *
	 * @param list
	 */
	public void showVehicleNoColorTypeListView(List<DicValueInfo> list) {
		tempVehicleColourList.clear();
		tempVehicleColourList.addAll(list);

		copyDisplayFlagShow(vehicleNoColourList,tempVehicleColourList);

		loadVehicleNoColor();
	}

	//定位装置
	public void showGPSTypeListView(List<DicValueInfo> list) {
		tempGpsTypeList.clear();
		tempGpsTypeList.addAll(list);
		
		copyDisplayFlagShow(gpsTypeList,tempGpsTypeList);

		loadGpsType();   //定位装置
	}

	public void showVehicleEmissionListView(List<DicValueInfo> list) {
		tempEmissionList.clear();
		tempEmissionList.addAll(list);

		copyDisplayFlagShow(emissionList,tempEmissionList);

		loadEmissionType();
	}

	public void showVehicleLengthListView(List<DicValueInfo> list) {
		vehicleLengthList.clear();
		vehicleLengthList.addAll(list);
		loadVehicleLength();
	}

	private void showVehicleFuelTypeListView(List<DicValueInfo> list) {
		tempVehicleFuelTypeList.clear();
		tempVehicleFuelTypeList.addAll(list);
		copyDisplayFlagShow(vehicleFuelTypeList, tempVehicleFuelTypeList);
		loadFuelType();
		// The new energy entry is searched in the full list, so it is found even when not flagged
		// for display; if no label matches, mNewEnergyDV keeps its previous value.
		for (DicValueInfo info : list) {
			if (TextUtils.equals("新能源", info.getValueLabel())) {
				mNewEnergyDV = info;
				break;
			}
		}
	}

	public void showAxleTypeListView(List<DicValueInfo> list) {
		tempAxleTypeList.clear();
		tempAxleTypeList.addAll(list);
		copyDisplayFlagShow(axleTypeList, tempAxleTypeList);
		loadAxleType();
	}

	private void showAssistEquipmentListView(List<DicValueInfo> list) {
		vehicleAssistEquipmentList.clear();
		vehicleAssistEquipmentList.addAll(list);
		loadAssistEquipment();
	}

	private void showSelfDisChargingTypeListView(List<DicValueInfo> list) {
		vehicleSelfDisChargingTypeList.clear();
		vehicleSelfDisChargingTypeList.addAll(list);
		loadSelfDisChargingType();
	}

	/**
	 * 车辆注册成功
	 *
	 * @param vehicle
	 */
	@Override
	public void registerVehicleSuccess(VehicleInfo vehicle) {
		// carNumber was set by submitInfo before submission, so the saved value is the submitted
		// plate, stored under a fixed preferences key.
		ToastUtils.showShortToast("提交成功");
		PrefsUtils.getInstance().setValue("com.brinevan.logistics.drivevechile", carNumber);
		// finish comes first; the sticky post still reaches subscribers that register later, since
		// EventBus keeps the last sticky event of each type.
		this.finish();
		// 提交成功后通过EventBus通知刷新车辆信息
		EventBus.getDefault().postSticky(new RefreshCarEvent());
	}

	/**
	 * 副挂田车绑定主挂车成功提示
	 * 
	 */
	@Override
	public void bindVehicleSuccess() {
		// Same as a successful registration but without saving the plate.
		ToastUtils.showShortToast("绑定成功");
		this.finish();
		// 提交成功后通过EventBus通知刷新车辆信息
		EventBus.getDefault().postSticky(new RefreshCarEvent());
	}

	/**
	 * 加载道路运输证信息
	 * 
	 * @param info
	 */
	@Override
	public void showRoadTransportCerificateInfoView(RoadTransportCertificateInfo info) {
		if (info == null)
			return;
		// 道路运输证号码
		String roadTransportCertificateNumber = info.getLicenseNumber();
		// 道路运输证经营许可证号
		String roadTransportLicenseNo = info.getRoadTransportLicenseNo();
		// 道路运输证号车牌
		String vehicleNo = info.getVehicleNo();
		
		// All three fields are overwritten, with an empty string when a value is missing, so a
		// partial recognition clears earlier entries.
		mDLYSZVehicleNoET.setText(!TextUtils.isEmpty(vehicleNo) ? vehicleNo : "");
		mDLYSZ_JYXK_NumberET.setText(!TextUtils.isEmpty(roadTransportLicenseNo) ? roadTransportLicenseNo : "");
		mDLYSZ_NumberET.setText(!TextUtils.isEmpty(roadTransportCertificateNumber) ? roadTransportCertificateNumber : "");
	}

	/**
	 * 展示字段验证数据，为空字段为红色以示提醒
	 * 
	 * @param list
	 *            没有填写字段集合
	 */
	@Override
	public void showCheckVehicleFieldView(List<Integer> list) {
		// Hands the missing-field codes, the relevant views and the current photo URLs to
		// logicCarRegister, which does the framing.
		logicCarRegister
		.setCarInfoShowRedFrame(req, list, enterType, iv_car_card, iv_car_card_back, et_car_type_label, et_vehicle_no_color, et_weight, et_fuel_type, mTractorIV, null, TRACTOR_Url, mDriverAndVehicleIV, RCHY_Url, iv_iv_transport_pic, DLYSZ_Url);
	}

	/**
	 * 牵引主挂车绑定主挂车凭证信息
	 * @param info
	 */
	@Override
	public void showVehicleTrailerLicenseView(VehicleLicenseInfo info){
		if (info == null) {
			return;
		}
		if (!TextUtils.isEmpty(info.getVehicleNo())) {
			// The recognized trailer plate is used only when the field is still empty.
			if (TextUtils.isEmpty(et_another_carnumber.getText().toString())) {
				et_another_carnumber.setText(info.getVehicleNo());
			}
		}
		
	}

	/**
	 * 错误回调
	 *
	 * @param msg
	 */
	@Override
	public void onFail(String msg) {
		ToastUtils.showShortToast(msg);
	}

	/**
	 * 显示加载中dialog
	 */
	@Override
	public void showProgressDialog(String message) {
		// customDialog is a member of the parent activity class.
		customDialog.setText(message);
		customDialog.show();
	}

	/**
	 * 关闭加载中对话框
	 */
	@Override
	public void hideProgressDialog() {
		customDialog.dismiss();
	}

        /**
         * Checks inputs in a fixed order and stops at the first problem with a toast and usually a
         * red frame; only when all pass does submmitInfo build and send the request. Dropdown
         * choices are checked by their code fields or mVehicleVanType, not the visible text.
         */
        private void submitInfo() {
		carNumber = et_car_number.getText().toString();
		// Only a fully empty plate fails; spaces pass this check.
		if ("".equals(carNumber)) {
			ToastUtils.showShortToast("请输入车牌号");
			return;
		}

                // All three license photos are required, checked by URL.
                if (TextUtils.isEmpty(XSZZM_Url)) {
                        ToastUtils.showShortToast("请上传行驶证正面");
                        logicCarRegister.setViewRedFrame2(iv_car_card);
                        return;
                }
                if (TextUtils.isEmpty(XSZFM_Url)) {
                        ToastUtils.showShortToast("请上传行驶证副页正面");
                        logicCarRegister.setViewRedFrame2(iv_car_card_back);
                        return;
                }
                if (TextUtils.isEmpty(XSZFM_FM_Url)) {
                        ToastUtils.showShortToast("请上传行驶证副页反面");
                        logicCarRegister.setViewRedFrame2(iv_car_card_back_fm);
                        return;
                }
		if (TextUtils.isEmpty(et_car_color.getText().toString())) {
			ToastUtils.showShortToast("请选择车辆颜色");
                        logicCarRegister.setViewRedFrame2(et_car_color);
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_no_color.getText().toString())) {
			ToastUtils.showShortToast("请选择车牌颜色");
                        logicCarRegister.setViewRedFrame2(et_vehicle_no_color);
			return;
		}
		if (TextUtils.isEmpty(et_car_type.getText().toString())) {
			ToastUtils.showShortToast("请选择车型标签");
                        logicCarRegister.setViewRedFrame2(et_car_type);
			return;
		}
		if (TextUtils.isEmpty(et_car_type_label.getText().toString())) {
			ToastUtils.showShortToast("请选择车辆类型");
                        logicCarRegister.setViewRedFrame2(et_car_type_label);
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_owner.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入车辆所有人");
                        logicCarRegister.setViewRedFrame2(et_vehicle_owner);
			return;
		}
		if (TextUtils.isEmpty(et_owner_certificate_no.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入车主身份证或单位执照号码");
                        logicCarRegister.setViewRedFrame2(et_owner_certificate_no);
			return;
		}
		if (TextUtils.isEmpty(et_owner_phone.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入车主联系方式");
                        logicCarRegister.setViewRedFrame2(et_owner_phone);
			return;
		}
		if (TextUtils.isEmpty(et_brand_number.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入品牌型号");
                        logicCarRegister.setViewRedFrame2(et_brand_number);
			return;
		}
		if (TextUtils.isEmpty(et_identify_number.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入车辆识别代号");
                        logicCarRegister.setViewRedFrame2(et_identify_number);
			return;
		}
		if (TextUtils.isEmpty(et_engine_model.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入发动机型号");
                        logicCarRegister.setViewRedFrame2(et_engine_model);
			return;
		}
		if (TextUtils.isEmpty(et_engine_number.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入发动机号码");
                        logicCarRegister.setViewRedFrame2(et_engine_number);
			return;
		}
		if (TextUtils.isEmpty(et_license_issuing_authority.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入行驶证发证机关");
                        logicCarRegister.setViewRedFrame2(et_license_issuing_authority);
			return;
		}
		if (TextUtils.isEmpty(et_register_time.getText().toString().trim())) {
			ToastUtils.showShortToast("请选择行驶证注册日期");
                        logicCarRegister.setViewRedFrame2(et_register_time);
			return;
		}
		if (TextUtils.isEmpty(et_issue_date.getText().toString().trim())) {
			ToastUtils.showShortToast("请选择行驶证发证日期");
                        logicCarRegister.setViewRedFrame2(et_issue_date);
			return;
		}
		if (TextUtils.isEmpty(et_archives_number.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入档案编号");
                        logicCarRegister.setViewRedFrame2(et_archives_number);
			return;
		}
	
		// Total and approved weight are required only when isTow is "0"; a null isTow skips both
		// this and the trailer block further down.
		if (TextUtils.equals(isTow, "0")) {
			if (TextUtils.isEmpty(et_total_weight.getText().toString())) {

				ToastUtils.showShortToast("请输入总质量");
                                logicCarRegister.setViewRedFrame2(et_total_weight);
				return;
			}
			if (TextUtils.isEmpty(et_approve_load_weight.getText().toString())) {
				ToastUtils.showShortToast("请输入核定载质量");
                                logicCarRegister.setViewRedFrame2(et_approve_load_weight);
				return;
			}
		}
		// Curb and maximum weight are required whatever isTow holds.
		if (TextUtils.isEmpty(et_curb_load_weight.getText().toString())) {
			ToastUtils.showShortToast("请输入整备质量");
                        logicCarRegister.setViewRedFrame2(et_curb_load_weight);
			return;
		}
		if (TextUtils.isEmpty(et_max_weight.getText().toString())) {
			ToastUtils.showShortToast("请输入最高载重");
                        logicCarRegister.setViewRedFrame2(et_max_weight);
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_length.getText().toString())) {
			ToastUtils.showShortToast("请选择车长");
                        logicCarRegister.setViewRedFrame2(et_vehicle_length);
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_width.getText().toString())) {
			ToastUtils.showShortToast("请输入车宽");
                        logicCarRegister.setViewRedFrame2(et_vehicle_width);
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_height.getText().toString())) {
			ToastUtils.showShortToast("请输入车高");
                        logicCarRegister.setViewRedFrame2(et_vehicle_height);
			return;
		}
		if (TextUtils.isEmpty(et_retirement_date.getText().toString().trim())) {
			ToastUtils.showShortToast("请选择强制报废日期");
                        logicCarRegister.setViewRedFrame2(et_retirement_date);
			return;
		}

		if (TextUtils.isEmpty(et_inspection_end_date.getText().toString())) {
			ToastUtils.showShortToast("请选择年检结束日期");
                        logicCarRegister.setViewRedFrame2(et_inspection_end_date);
			return;
		}

		// From here dropdowns are checked through their code fields, which only a popup pick or
		// showVehicleInfo sets.
		if (TextUtils.isEmpty(selfDischargingType)) {
			ToastUtils.showShortToast("请选择自卸方式");
                        logicCarRegister.setViewRedFrame2(et_self_discharging_type);
			return;
		}
		if (TextUtils.isEmpty(emission)) {
			ToastUtils.showShortToast("请选择排放标准");
                        logicCarRegister.setViewRedFrame2(et_car_release);
			return;
		}

		if (TextUtils.isEmpty(oilType)) {
			ToastUtils.showShortToast("请选择能源类型");
                        logicCarRegister.setViewRedFrame2(et_fuel_type);
			return;
		}
		// Fuel code "4" requires numeric mileage below 10000: 9999.5 passes, 10000 fails.
		if (TextUtils.equals(oilType, "4")) {
			String mileageStr = mRechargeMileageET.getText().toString();
			if (TextUtils.isEmpty(mileageStr)) {
				ToastUtils.showShortToast("请输入续航里程");
                                logicCarRegister.setViewRedFrame2(mRechargeMileageET);
				return;
			} else {
				// A non-numeric mileage is rejected without a frame.
				if (!StringUtils.isNumValue(mileageStr)) {
					ToastUtils.showShortToast("请输入正确的里程数");
					return;
				} else {
					if (Double.valueOf(mileageStr) >= 10000) {
						ToastUtils.showShortToast("请输入合理的里程范围0-10000km");
						return;
					}
				}
			}
		}
		if (TextUtils.isEmpty(bridgeNum)) {
			ToastUtils.showShortToast("请选择桥数类型");
                        logicCarRegister.setViewRedFrame2(et_axle_type);
			return;
		}
		if (mVehicleVanType == null) {
			ToastUtils.showShortToast("请选择厢型");
                        logicCarRegister.setViewRedFrame2(et_vehicle_van_type);
			return;
		}
		if (TextUtils.isEmpty(isDanger)) {
			ToastUtils.showShortToast("请选择是否危险品");
                        logicCarRegister.setViewRedFrame2(rg_danger);
			return;
		}

		// The height texts are stored in fields before testing, though submmitInfo reads the views
		// again.
		vehicleBottomHigh = et_car_bottom_height.getText().toString();
		if (TextUtils.isEmpty(vehicleBottomHigh)) {
			ToastUtils.showShortToast("请输入车底高");
                        logicCarRegister.setViewRedFrame2(et_car_bottom_height);
			return;
		}
		vehicleCarriageHigh = et_car_carriage_height.getText().toString();
		if (TextUtils.isEmpty(vehicleCarriageHigh)) {
			ToastUtils.showShortToast("请输入车厢高");
                        logicCarRegister.setViewRedFrame2(et_car_carriage_height);
			return;
		}
		// initView sets both of these to "0" and the radio listeners only ever write "1" or "0";
		// unlike the others, these two checks show no frame.
		if (TextUtils.isEmpty(wheSparePart)) {
			ToastUtils.showShortToast("请选择是否设备辅材备件");
			return;
		}
                if (assistEquipment == null) {
                        ToastUtils.showShortToast("请选择辅助设备");
                        logicCarRegister.setViewRedFrame2(et_assist_equipment);
                        return;
                }
		if (TextUtils.isEmpty(wheNonRoadMachine)) {
			ToastUtils.showShortToast("请选择是否非道路机具");
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_service_company.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入服务单位");
                        logicCarRegister.setViewRedFrame2(et_vehicle_service_company);
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_affiliate_company.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入所属单位");
                        logicCarRegister.setViewRedFrame2(et_vehicle_affiliate_company);
			return;
		}
		// For towing: trailer plate present and accepted by StringUtils.isTrailerNumber, both
		// trailer photos, then the three trailer weights in order.
		if (TextUtils.equals(isTow, "1")) {
			if (TextUtils.isEmpty(et_another_carnumber.getText().toString().trim())) {
				ToastUtils.showShortToast("请输入挂车车牌");
                                logicCarRegister.setViewRedFrame2(et_another_carnumber);
				return;
			} else if (!StringUtils.isTrailerNumber(et_another_carnumber.getText().toString().trim())) {
				ToastUtils.showShortToast("请输入正确的挂车车牌");
				return;
			}
                        if (TextUtils.isEmpty(TRACTOR_Url)) {
                                ToastUtils.showShortToast("请上传挂车行驶证主页");
                                logicCarRegister.setViewRedFrame2(mTractorIV);
                                return;
                        }
                        if (TextUtils.isEmpty(TRACTOR_BACK_Url)) {
                                ToastUtils.showShortToast("请上传挂车行驶证副页");
                                logicCarRegister.setViewRedFrame2(mTractorBackIV);
                                return;
                        }
                        if (TextUtils.isEmpty(mTractorTotalWeightET.getText().toString().trim())) {
                                ToastUtils.showShortToast("请输入挂车总质量");
                                logicCarRegister.setViewRedFrame2(mTractorTotalWeightET);
                                return;
                        } else if (TextUtils.isEmpty(mTractorCurbLoadWeightET.getText().toString().trim())) {
                                ToastUtils.showShortToast("请输入挂车整备质量");
                                logicCarRegister.setViewRedFrame2(mTractorCurbLoadWeightET);
                                return;
                        } else if (TextUtils.isEmpty(mTractorApproveLoadWeightET.getText().toString().trim())) {
                                ToastUtils.showShortToast("请输入挂车核定载质量");
                                logicCarRegister.setViewRedFrame2(mTractorApproveLoadWeightET);
                                return;
                        }
                }
		/**
		 * -----------道路运输证-----------------
		 */
                if (TextUtils.isEmpty(DLYSZ_Url)) {
                        // Road transport certificate: photo, both numbers, owner and both validity
                        // dates are all required.
                        ToastUtils.showShortToast("请上传道路运输证");
                        logicCarRegister.setViewRedFrame2(iv_iv_transport_pic);
                        return;
                }
                if (TextUtils.isEmpty(mDLYSZ_NumberET.getText().toString().trim())) {
                        ToastUtils.showShortToast("请输入道路运输证号");
                        logicCarRegister.setViewRedFrame2(mDLYSZ_NumberET);
                        return;
                }
                if (TextUtils.isEmpty(mDLYSZ_JYXK_NumberET.getText().toString().trim())) {
                        ToastUtils.showShortToast("请输入经营许可证号");
                        logicCarRegister.setViewRedFrame2(mDLYSZ_JYXK_NumberET);
                        return;
                }
                if (TextUtils.isEmpty(mDLYSZ_OwnerET.getText().toString().trim())) {
                        ToastUtils.showShortToast("请输入业主名称");
                        logicCarRegister.setViewRedFrame2(mDLYSZ_OwnerET);
                        return;
                }
                if (TextUtils.isEmpty(mDLYSZ_RtcBeginDateET.getText().toString().trim())) {
                        ToastUtils.showShortToast("请选择有效期");
                        logicCarRegister.setViewRedFrame2(mDLYSZ_RtcBeginDateET);
                        return;
                }
                if (TextUtils.isEmpty(mDLYSZ_RtcEndDateET.getText().toString().trim())) {
                        ToastUtils.showShortToast("请选择有效期");
                        logicCarRegister.setViewRedFrame2(mDLYSZ_RtcEndDateET);
                        return;
                }

		/**
		 * -----------保险-----------------
		 */
        if (TextUtils.isEmpty(BX_Url)) {
            ToastUtils.showShortToast("请上传保险照片");
            logicCarRegister.setViewRedFrame2(iv_insurance_pic);
            return;
        }
        if (TextUtils.isEmpty(et_insurance_date.getText().toString())) {
            ToastUtils.showShortToast("请选择保险开始日期");
            logicCarRegister.setViewRedFrame2(et_insurance_date);
            return;
        }
        if (TextUtils.isEmpty(et_insurance_end.getText().toString())) {
            ToastUtils.showShortToast("请选择保险结束日期");
            logicCarRegister.setViewRedFrame2(et_insurance_end);
            return;
        }

		/**
		 * -----------车辆识别照片 车头;车身;车尾-----------------
		 */

        if (TextUtils.isEmpty(CT_Url)) {
            // Vehicle photos, emission basis and the driver-and-vehicle photo are checked last.
            ToastUtils.showShortToast("请上传车头");
            logicCarRegister.setViewRedFrame2(iv_car_head);
            return;
        }
        if (TextUtils.isEmpty(CS_Url)) {
            ToastUtils.showShortToast("请上传车身");
            logicCarRegister.setViewRedFrame2(iv_car_body);
            return;
        }
        if (TextUtils.isEmpty(CW_Url)) {
            ToastUtils.showShortToast("请上传车尾");
            logicCarRegister.setViewRedFrame2(iv_car_foot);
            return;
        }
        if (TextUtils.isEmpty(PFBZYJ_Url)) {
            ToastUtils.showShortToast("请上传排放标准依据");
            logicCarRegister.setViewRedFrame2(iv_emission_basis);
            return;
        }
        if (TextUtils.isEmpty(RCHY_Url)) {
            ToastUtils.showShortToast("请上传人车合一");
            logicCarRegister.setViewRedFrame2(mDriverAndVehicleIV);
            return;
        }
		// Every check passed.
		submmitInfo();
	}
 // 进入标识 4、5=绑定车辆 6=车辆升级


    private void submmitInfo() {

        // Without a network connection nothing happens and no message is shown. Otherwise it fills
        // req in place, so any field not written here keeps the value from the loaded vehicle.
        if (Tools.isNetworkConnected(this)) {

            // Keeps the loaded or tenant-initialized request so its ids carry over; a new one is
            // made only when none exists.
            if (req == null) {
                req = new VehicleInfo();
            }

            // The plate is sent untrimmed, as typed.
            req.setVehicleNo(et_car_number.getText().toString());
            req.setSelfDischargingType(selfDischargingType);
            req.setVehicleNoColor(vehicleColour);
            req.setStandardTypeName(vehicleTypeLabel);
            req.setStandardTypeId(vehicleTypeLabelCode);
            req.setVehicleType(vehicleType);
            req.setVehicleColor(carColor);
            req.setVehicleLength(vehicleLength);
            // Width, height, maximum load, bottom and carriage height, and curb weight are parsed
            // with no emptiness check. These fields must hold numeric text by now, or
            // Double.valueOf or new BigDecimal throws NumberFormatException.
            // Double.valueOf tolerates surrounding spaces, but BigDecimal does not. The bottom and
            // carriage heights are typed in metres and sent in millimetres.
            req.setVehicleWidth(Double.valueOf(et_vehicle_width.getText().toString()));
            req.setVehicleHeight(Double.valueOf(et_vehicle_height.getText().toString()));
            req.setEmissionStandard(emission);
            req.setGpsType(gpsType);
            req.setVehicleFuel(oilType);
            // Mileage is sent whenever the field has text, even if fuel is not "4" and the row is
            // hidden.
            if (!TextUtils.isEmpty(mRechargeMileageET.getText().toString())) {
                req.setRechargeMileage(Double.valueOf(mRechargeMileageET.getText().toString()));
            }
            // isTow may still be null if neither the label watcher nor a loaded vehicle set it.
            req.setWhetherTractor(isTow);
            req.setVehicleAxle(bridgeNum);
            req.setWheChemicalTransport(isDanger);
            req.setArchiveNo(et_archives_number.getText().toString().trim());
            req.setTrailerNo(et_another_carnumber.getText().toString());
            req.setMaximumLoad(Double.valueOf(et_max_weight.getText().toString()));
            req.setBottomHeight(new BigDecimal(et_car_bottom_height.getText().toString().trim()).movePointRight(3).intValue());
            req.setCarriageHeight(new BigDecimal(et_car_carriage_height.getText().toString().trim()).movePointRight(3).intValue());
            req.setVehicleBrand(et_brand_number.getText().toString());
            req.setVehicleDentificationNo(et_identify_number.getText().toString());
            if (!TextUtils.isEmpty(et_nature_use.getText().toString().trim())) {
                req.setNatureUse(et_nature_use.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_license_issuing_authority.getText().toString().trim())) {
                req.setLicenseIssuingAuthority(et_license_issuing_authority.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_register_time.getText().toString().trim())) {
                req.setRegisterDate(et_register_time.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_issue_date.getText().toString().trim())) {
                req.setIssueDate(et_issue_date.getText().toString().trim());
            }
            req.setVehicleEngineModel(et_engine_model.getText().toString());
            req.setVehicleEngineNo(et_engine_number.getText().toString());
            // The register date is read from the same field as above, but here it is untrimmed
            // and unconditional, so it is also sent when empty.
            req.setVehicleRegisterDate(et_register_time.getText().toString());
            req.setVehicleOwner(et_vehicle_owner.getText().toString());
            req.setOwnerCertificateNo(et_owner_certificate_no.getText().toString());
            req.setOwnerPhone(et_owner_phone.getText().toString());
            req.setWheSparePart(wheSparePart);
            if (assistEquipment != null) {
                req.setAssistEquipment(assistEquipment);
            }
            req.setWheNonRoadMachine(wheNonRoadMachine);
            req.setVehicleServiceCompany(et_vehicle_service_company.getText().toString());
            req.setVehicleAffiliateCompany(et_vehicle_affiliate_company.getText().toString());
            req.setInspectionEndDate(et_inspection_end_date.getText().toString());
            req.setInsuranceBeginDate(et_insurance_date.getText().toString());
            req.setInsuranceEndDate(et_insurance_end.getText().toString());
            if (!TextUtils.isEmpty(mDLYSZVehicleNoET.getText().toString().trim())) {
                req.setTransportLicenceVehicleNo(mDLYSZVehicleNoET.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(mDLYSZ_JYXK_NumberET.getText().toString().trim())) {
                req.setTransportLicenceNo(mDLYSZ_JYXK_NumberET.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(mDLYSZ_NumberET.getText().toString().trim())) {
                req.setRoadTransportLicense(mDLYSZ_NumberET.getText().toString().trim());
            }
            // Business type is fixed at 1 for every submission from this screen.
            req.setVehicleBizType(1);
            // These two setters run after the conditional ones above, so the trimmed text
            // is always sent, even when it is empty.
            req.setNatureUse(et_nature_use.getText().toString().trim());
            req.setLicenseIssuingAuthority(et_license_issuing_authority.getText().toString().trim());

            // Gross mass comes from et_total_weight when it holds text, even while that row is
            // hidden for a towing vehicle; the trailer total is used only when that field is blank
            // and isTow is "1".
            if (!TextUtils.isEmpty(et_total_weight.getText().toString().trim())) {
                req.setGrossMass(new BigDecimal(et_total_weight.getText().toString().trim()));
            } else {
                if (TextUtils.equals(isTow, "1")) {
                    if (!TextUtils.isEmpty(mTractorTotalWeightET.getText().toString().trim())) {
                        req.setGrossMass(new BigDecimal(mTractorTotalWeightET.getText().toString().trim()));
                    }
                }
            }

            // Approved load comes from the trailer field when towing, else from
            // et_approve_load_weight; a blank source leaves req's previous value.
            if (TextUtils.equals(isTow, "1")) {
                if (!TextUtils.isEmpty(mTractorApproveLoadWeightET.getText().toString().trim())) {
                    req.setVehicleLoad(Double.valueOf(mTractorApproveLoadWeightET.getText().toString()));
                }
            } else {
                if (!TextUtils.isEmpty(et_approve_load_weight.getText().toString().trim())) {
                    req.setVehicleLoad(Double.valueOf(et_approve_load_weight.getText().toString()));
                }
            }
            req.setCurbWeight(new BigDecimal(et_curb_load_weight.getText().toString()));
            // The retirement date is sent as trimmed text even when empty.
            req.setRetirementDate(et_retirement_date.getText().toString().trim());

            // Trailer weights go out whenever filled, even for a non-towing vehicle.
            if (!TextUtils.isEmpty(mTractorTotalWeightET.getText().toString().trim())) {
                req.setTrailerGrossMass(new BigDecimal(mTractorTotalWeightET.getText().toString().trim()));
            }
            if (!TextUtils.isEmpty(mTractorCurbLoadWeightET.getText().toString().trim())) {
                req.setTrailerCurbWeight(new BigDecimal(mTractorCurbLoadWeightET.getText().toString().trim()));
            }
            if (!TextUtils.isEmpty(mTractorApproveLoadWeightET.getText().toString().trim())) {
                req.setTrailerMaxLoad(new BigDecimal(mTractorApproveLoadWeightET.getText().toString().trim()));
            }

            // 道路运输证车主
            req.setTransportLicenceOwner(mDLYSZ_OwnerET.getText().toString().trim());
            // -道路运输证-有效期-开始时间
            if (!TextUtils.isEmpty(mDLYSZ_RtcBeginDateET.getText().toString().trim())) {
                req.setRtcBeginDate(mDLYSZ_RtcBeginDateET.getText().toString().trim());
            }
            // -道路运输证-有效期-结束时间
            if (!TextUtils.isEmpty(mDLYSZ_RtcEndDateET.getText().toString().trim())) {
                req.setRtcEndDate(mDLYSZ_RtcEndDateET.getText().toString().trim());
            }
            // 厢式选择
            req.setVehicleVanType(Constants.Vehicle.VehicleVanType.getVanType(mVehicleVanType.getValueLabel()));

            // The upload list gets one entry per non-empty URL with its type code; entry order
            // follows these blocks, not the codes, and the list replaces any photo list req
            // already had.
            List<UploadImageInfo> list = new ArrayList<>();
            // 行驶证正面
            if (!TextUtils.isEmpty(XSZZM_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(1);
                info.setPhotoName(XSZZM_Name);
                info.setPhotoUrl(XSZZM_Url);
                list.add(info);
            }
            // 行驶证反面正面
            if (!TextUtils.isEmpty(XSZFM_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(2);
                info.setPhotoName(XSZFM_Name);
                info.setPhotoUrl(XSZFM_Url);
                list.add(info);
            }
            // 行驶证反面反面
            if (!TextUtils.isEmpty(XSZFM_FM_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(16);
                info.setPhotoName(XSZFM_FM_Name);
                info.setPhotoUrl(XSZFM_FM_Url);
                list.add(info);
            }
            // 车头
            if (!TextUtils.isEmpty(CT_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(3);
                info.setPhotoName(CT_Name);
                info.setPhotoUrl(CT_Url);
                list.add(info);
            }
            // 车尾
            if (!TextUtils.isEmpty(CW_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(5);
                info.setPhotoName(CW_Name);
                info.setPhotoUrl(CW_Url);
                list.add(info);
            }
            // 车身
            if (!TextUtils.isEmpty(CS_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(4);
                info.setPhotoName(CS_Name);
                info.setPhotoUrl(CS_Url);
                list.add(info);
            }
            // 保险
            if (!TextUtils.isEmpty(BX_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(6);
                info.setPhotoName(BX_Name);
                info.setPhotoUrl(BX_Url);
                list.add(info);
            }
            // 排放标准页
            if (!TextUtils.isEmpty(PFBZYJ_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(9);
                info.setPhotoName(PFBZYJ_Name);
                info.setPhotoUrl(PFBZYJ_Url);
                list.add(info);
            }
            // 道路运输证
            if (!TextUtils.isEmpty(DLYSZ_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(7);
                info.setPhotoName(DLYSZ_Name);
                info.setPhotoUrl(DLYSZ_Url);
                list.add(info);
            }
            // 营业执照
            if (!TextUtils.isEmpty(YYZZ_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(10);
                info.setPhotoName(YYZZ_Name);
                info.setPhotoUrl(YYZZ_Url);
                list.add(info);
            }
            // 牵引车
            if (!TextUtils.isEmpty(TRACTOR_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(12);
                info.setPhotoName(TRACTOR_Name);
                info.setPhotoUrl(TRACTOR_Url);
                list.add(info);
            }
            // 挂车
            if (!TextUtils.isEmpty(TRACTOR_BACK_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(14);
                info.setPhotoName(TRACTOR_BACK_Name);
                info.setPhotoUrl(TRACTOR_BACK_Url);
                list.add(info);
            }
            // 厢货货厢
            if (!TextUtils.isEmpty(RCHY_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(13);
                info.setPhotoName(RCHY_Name);
                info.setPhotoUrl(RCHY_Url);
                list.add(info);
            }

            // 经营许可证
            if (!TextUtils.isEmpty(JYXKZ_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(15);
                info.setPhotoName(JYXKZ_Name);
                info.setPhotoUrl(JYXKZ_Url);
                list.add(info);
            }

            req.setVehiclePhotoList(list);

            // Modes "4" and "5" bind the vehicle; every other mode registers it, with the upgrade
            // flag set for "6".
            if (TextUtils.equals("4", enterType) || TextUtils.equals("5", enterType)) {
                presenter.bindVehicleId(req);
            } else {
                // 车辆升级标示
                if (TextUtils.equals("6", enterType)) {
                    req.setIsLevelUp(1); // 是否车辆升级（0:否；1:是）
                }
                presenter.registerVehicle(req);
            }

        }


    }

    /**
     * Resolves req's stored standard type id to a label, setting both label fields and the text,
     * which runs the towing watcher. It returns early until both req and the list exist, so it is
     * called from both showVehicleInfo and the list handler and whichever runs second fills the
     * field. With no break, the last matching entry wins.
     */
    private void loadVehicleTypeLabel() {
        if (vehicleTypeLabelList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleTypeLabelList.size(); i++) {
            if (TextUtils.equals(req.getStandardTypeId(), vehicleTypeLabelList.get(i).getDicValue())) {
                et_car_type_label.setText(vehicleTypeLabelList.get(i).getValueLabel());
                vehicleTypeLabel = vehicleTypeLabelList.get(i).getValueLabel();
                vehicleTypeLabelCode = vehicleTypeLabelList.get(i).getDicValue();
            }
        }
    }

    /**
     * Looks up in the unfiltered list so a stored code resolves even if its entry is not
     * displayed; it sets only the text, as vehicleType comes from showVehicleInfo.
     */
    private void loadVehicleType() {
        if (tempVehicleTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleType(), tempVehicleTypeList.get(i).getDicValue())) {
                et_car_type.setText(tempVehicleTypeList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Plate colour uses the same unfiltered lookup.
     */
    private void loadVehicleNoColor() {
        if (tempVehicleColourList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleColourList.size(); i++) {
            if (TextUtils.equals(req.getVehicleNoColor(), tempVehicleColourList.get(i).getDicValue())) {
                et_vehicle_no_color.setText(tempVehicleColourList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Car colours are not filtered, so the popup and this lookup use one list.
     */
    private void loadCarColor() {
        if (carColorList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < carColorList.size(); i++) {
            if (TextUtils.equals(req.getVehicleColor(), carColorList.get(i).getDicValue())) {
                et_car_color.setText(carColorList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Resolves the stored emission code against the full emission list.
     */
    private void loadEmissionType() {
        if (emissionList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < tempEmissionList.size(); i++) {
            if (TextUtils.equals(req.getEmissionStandard(), tempEmissionList.get(i).getDicValue())) {
                et_car_release.setText(tempEmissionList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Resolves the stored GPS code against the full GPS list.
     */
    private void loadGpsType() {
        if (tempGpsTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < tempGpsTypeList.size(); i++) {
            if (TextUtils.equals(req.getGpsType(), tempGpsTypeList.get(i).getDicValue())) {
                et_gps_name.setText(tempGpsTypeList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Returns as soon as the stored length is empty.
     */
    private void loadVehicleLength() {
        if (vehicleLengthList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleLengthList.size(); i++) {
            if (TextUtils.isEmpty(req.getVehicleLength())) {
                return;
            }
            // Lengths compare as doubles, so a stored 9.6 matches a dictionary value of 9.60.
            if (Double.valueOf(req.getVehicleLength()).doubleValue()
                    == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                et_vehicle_length.setText(vehicleLengthList.get(i).getValueLabel());
            }
        }
    }

    private void loadFuelType() {
        if (tempVehicleFuelTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleFuel(), tempVehicleFuelTypeList.get(i).getDicValue())) {
                et_fuel_type.setText(tempVehicleFuelTypeList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Returns at once when no equipment is stored.
     */
    private void loadAssistEquipment() {
        if (vehicleAssistEquipmentList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleAssistEquipmentList.size(); i++) {
            if (req.getAssistEquipment() == null) {
                return;
            }
            // The dictionary code is parsed to int and compared with the stored Integer after
            // unboxing, so code "2" matches 2.
            int type = Integer.valueOf(vehicleAssistEquipmentList.get(i).getDicValue());
            if (req.getAssistEquipment() == type) {
                et_assist_equipment.setText(vehicleAssistEquipmentList.get(i).getValueLabel());
            }
        }
    }

    private void loadAxleType() {
        if (tempAxleTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }

        for (int i = 0; i < tempAxleTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleAxle(), tempAxleTypeList.get(i).getDicValue())) {
                et_axle_type.setText(tempAxleTypeList.get(i).getValueLabel());
            }
        }
    }

    private void loadSelfDisChargingType() {
        if (vehicleSelfDisChargingTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }

        // Returns when no type is stored; otherwise code strings must match exactly.
        for (int i = 0; i < vehicleSelfDisChargingTypeList.size(); i++) {
            if (req.getSelfDischargingType() == null) {
                return;
            }
            if (TextUtils.equals(req.getSelfDischargingType(), vehicleSelfDisChargingTypeList.get(i).getDicValue())) {
                et_self_discharging_type.setText(vehicleSelfDisChargingTypeList.get(i).getValueLabel());
            }
        }
    }

    /**
     * 加载箱型
     */
    private void loadVehicleVanType(){
        // Returns when nothing is stored. The stored code is turned into a label through Constants
        // and matched by label, since the local van list is label-based; a match also sets
        // mVehicleVanType.
        if(vehicleVanTypeList ==null||req == null||req.getVehicleVanType()==null){
            return;
        }
        for(int i=0;i<vehicleVanTypeList.size();i++){
            if(TextUtils.equals(Constants.Vehicle.VehicleVanType.getVanTypeString(req.getVehicleVanType()), vehicleVanTypeList.get(i).getValueLabel())){
                et_vehicle_van_type.setText(vehicleVanTypeList.get(i).getValueLabel());
                mVehicleVanType = vehicleVanTypeList.get(i);
            }
        }

    }

    /**
     * The first call builds the popup and its one item handler; later calls reuse both. Each call
     * loads the given list into the shared adapter, then toggles: if the popup is already showing
     * it is dismissed instead of reopened at the new field.
     */
    private void showWindow(View parent,final List<DicValueInfo> list) {
        if (statusPopup == null) {
            LayoutInflater lay = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = lay.inflate(R.layout.list_select_list, null);
            RecyclerView lv_group = (RecyclerView)v.findViewById(R.id.lv_car_list);
            lv_group.setLayoutManager(new LinearLayoutManager(this));
            lv_group.setAdapter(mAdapter);
            // Width wraps content; height is a fixed 200dp converted to pixels.
            statusPopup = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 200));
            mAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    // position indexes the list chosen by selectType, which is the list onClick
                    // passed for that tag. Each branch writes the label, stores the code and
                    // resets the frame.
                    if(TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_TYPE)){
                        et_car_type.setText(vehicleTypeList.get(position).getValueLabel());
                        vehicleType = vehicleTypeList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_car_type);
                    }else if(TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_EMISSION)){
                        et_car_release.setText(emissionList.get(position).getValueLabel());
                        emission = emissionList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_car_release);
                    }else if(TextUtils.equals(selectType, DropDownDialogSelectType.GPS_TYPE)){
                        et_gps_name.setText(gpsTypeList.get(position).getValueLabel());
                        gpsType = gpsTypeList.get(position).getDicValue();
                    }else if(TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_NO_COLOR)){
                        et_vehicle_no_color.setText(vehicleNoColourList.get(position).getValueLabel());
                        vehicleColour = vehicleNoColourList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame(et_vehicle_no_color);
                        logicCarRegister.setViewGreyFrame2(et_vehicle_no_color);
                    }else if(TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_LENGTH)){
                        et_vehicle_length.setText(vehicleLengthList.get(position).getValueLabel());
                        vehicleLength = vehicleLengthList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_vehicle_length);
                    }else if(TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_FUEL)){
                        et_fuel_type.setText(vehicleFuelTypeList.get(position).getValueLabel());
                        oilType = vehicleFuelTypeList.get(position).getDicValue();
                        // Fuel code "4" shows the mileage row; any other code hides it.
                        if(TextUtils.equals(oilType, "4")){
                            mRechargeMileageLlt.setVisibility(View.VISIBLE);
                        }else {
                            mRechargeMileageLlt.setVisibility(View.GONE);
                        }
                        logicCarRegister.setViewGreyFrame(et_fuel_type);
                        logicCarRegister.setViewGreyFrame2(et_fuel_type);
                    }else if(TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_AXLE)){
                        et_axle_type.setText(axleTypeList.get(position).getValueLabel());
                        bridgeNum = axleTypeList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_axle_type);
                    }else if(TextUtils.equals(selectType, DropDownDialogSelectType.CAR_COLOR)){
                        et_car_color.setText(carColorList.get(position).getValueLabel());
                        carColor = carColorList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_car_color);
                    }else if(TextUtils.equals(selectType, DropDownDialogSelectType.ASSIST_EQUIPMENT)){
                        et_assist_equipment.setText(vehicleAssistEquipmentList.get(position).getValueLabel());
                        // The code is parsed as an Integer, so assistEquipment is non-null after
                        // any pick.
                        assistEquipment = Integer.valueOf(vehicleAssistEquipmentList.get(position).getDicValue()) ;
                        logicCarRegister.setViewGreyFrame2(et_assist_equipment);
                    }else if(TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_TYPE_LABEL)){
                        // Setting the label text runs the towing watcher.
                        et_car_type_label.setText(vehicleTypeLabelList.get(position).getValueLabel());
                        vehicleTypeLabelCode = vehicleTypeLabelList.get(position).getDicValue();
                        vehicleTypeLabel =  vehicleTypeLabelList.get(position).getValueLabel();
                        logicCarRegister.setViewGreyFrame(et_car_type_label);
                        logicCarRegister.setViewGreyFrame2(et_car_type_label);
                    }else if(TextUtils.equals(selectType, DropDownDialogSelectType.SELF_DISCHARGING_TYPE)){
                        et_self_discharging_type.setText(vehicleSelfDisChargingTypeList.get(position).getValueLabel());
                        selfDischargingType = vehicleSelfDisChargingTypeList.get(position).getDicValue();
                        logicCarRegister.setViewGreyFrame2(et_self_discharging_type);
                    }else if(TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_VAN_TYPE)){
                        et_vehicle_van_type.setText(vehicleVanTypeList.get(position).getValueLabel());
                        mVehicleVanType = vehicleVanTypeList.get(position);
                        logicCarRegister.setViewGreyFrame2(et_vehicle_van_type);
                    }
                    // Any tap closes the popup, even one under an unmatched tag.
                    statusPopup.dismiss();
                }
            });
        }
        mAdapter.setNewData(list);
        if(statusPopup.isShowing()){
            statusPopup.dismiss();
        }else{
            statusPopup.setFocusable(true);
            statusPopup.setOutsideTouchable(true);
            // Focusable, outside-touchable and a non-null background together let taps outside
            // close the popup.
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.showAsDropDown(parent);
        }
    }
  //选中日期后要填入的字段
    private DateTimeWheelDialog createDialog(int type) {
        //设置日期起始时间
        Calendar calendar = Calendar.getInstance();
        // Lower bound is midnight on the first day of a fixed start year, with seconds left from
        // the current time; the upper bound keeps today's month, day and time in a fixed later
        // year.
        calendar.set(Calendar.YEAR, 2015);  //年
        calendar.set(Calendar.MONTH, Calendar.JANUARY);  //月
        calendar.set(Calendar.DAY_OF_MONTH, 1);  //日
        calendar.set(Calendar.HOUR_OF_DAY, 0); //时
        calendar.set(Calendar.MINUTE, 0);  //分
        Date minData = calendar.getTime();  //起始时间

        //设置日期终止时间
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, 2050);
        Date maxData = calendar1.getTime();

        // The dialog is shown before being configured.
        DateTimeWheelDialog dateDialog = new DateTimeWheelDialog(this);
        dateDialog.show();
        dateDialog.setTitle("选择时间");
        // Types 1 to 4 map to modes 0 to 3, anything else to 4; each caller passes 3, giving mode
        // 2.
        int mode = 4;
        switch (type) {
            case 1:
                mode = 0;
                break;
            case 2:
                mode = 1;
                break;
            case 3:
                mode = 2;
                break;
            case 4:
                mode = 3;
                break;
        }
        dateDialog.configShowUI(mode);

        dateDialog.setCancelButton("取消", null);
        dateDialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        dateDialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        dateDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {

            @Override
            public boolean callBack(View v, Date timePoint) {
                // Writes the picked date, formatted by DateUtils.DateToStringYYYY_MM_DD, into the
                // field dateTimeMode names; modes 5 and 6 both target the register date, and any
                // other value writes nothing. The callback returns false in every case.
                switch (dateTimeMode) {
                    case 2:
                        //检车到期日
                        et_inspection_end_date.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(et_inspection_end_date);
                        break;
                    case 3:
                        //保险起期
                        et_insurance_date.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(et_insurance_date);
                        break;
                    case 4:
                        //保险止期
                        et_insurance_end.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(et_insurance_end);
                        break;
                    case 5:
                    case 6:
                        //注册日期
                        et_register_time.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(et_register_time);
                        break;
                    case 7:
                        //发证日期
                        et_issue_date.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(et_issue_date);
                        break;
                    case 8:
                        //强制报废日期
                        et_retirement_date.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(et_retirement_date);
                        break;
                    case 9:
                        mDLYSZ_RtcBeginDateET.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(mDLYSZ_RtcBeginDateET);
                        break;
                    case 10:
                        mDLYSZ_RtcEndDateET.setText(DateUtils.DateToStringYYYY_MM_DD(timePoint));
                        logicCarRegister.setViewGreyFrame2(mDLYSZ_RtcEndDateET);
                        break;
                }
                return false;
            }
        });
        // Date range and today's date are applied once at creation; later clicks only call show(),
        // so the wheel keeps the last picked date.
        dateDialog.setDateArea(minData, maxData, true);
        dateDialog.updateSelectedDate(new Date());
        return dateDialog;
    }

    /**
     * Hides the custom plate keyboard around touches. On press, it hides when a plate field has
     * focus and the touch falls outside that field and the keyboard. On release, it hides when
     * nothing has focus, when focus is on a field other than the car plate and trailer plate, or
     * when focus is on the transport plate. Every event is then passed to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // 获得当前得到焦点的View，一般情况下就是EditText
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (v != null && (v.getId() == R.id.et_car_number|| v.getId()==R.id.activity_car_register_bg__et_another_carnumber||v.getId()==R.id.activity_car_register_bg__dlysz__vehicle_no)
                    && isShouldHideKeyboard(v, ev)&&keyboardUtil!=null&&keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            }
        }else if(ev.getAction() == MotionEvent.ACTION_UP){
            View v = getCurrentFocus();
            if (keyboardUtil!=null&&keyboardUtil.isShow() &&(v==null||(v.getId() != R.id.et_car_number&&v.getId()!=R.id.activity_car_register_bg__et_another_carnumber)||v.getId()==R.id.activity_car_register_bg__dlysz__vehicle_no)) {
                keyboardUtil.hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares touch coordinates with window positions using strict bounds. Example: a field
        // at left 100, top 200 sized 300 by 50 spans 100 to 400 and 200 to 250, so a touch at 150,
        // 220 is inside and returns false. A touch outside the field but inside mKeyboardView also
        // returns false; any other touch returns true.
        if (v != null && (v instanceof EditText)) {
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
                //点击在键盘区域内时也不隐藏
                int[] l2 = {0, 0};
                mKeyboardView.getLocationInWindow(l2);
                int left2 = l2[0],
                        top2 = l2[1],
                        bottom2 = top2 + mKeyboardView.getHeight(),
                        right2 = left2 + mKeyboardView.getWidth();
                return !(event.getX() > left2 && event.getX() < right2
                        && event.getY() > top2 && event.getY() < bottom2);
            }
        }
        // A view that is not an EditText never asks for hiding.
        return false;
    }

    /** 辅助方法 start  **/
    /**
     * 供应商类型为3或4且车辆状态为3时不可编辑
     * @return
     */
    private boolean isCanClick() {
        // Only enterType "3" or "4" can lock editing, and then only when req exists with status 3.
        // Example: enterType "3" with status 3 returns false; enterType "2" returns true whatever
        // the status.
        if (TextUtils.equals("3",enterType)||TextUtils.equals("4", enterType)) {
            return req == null||req.getVehicleStatus()!=3;
        }
        return true;
    }

    /** 辅助方法 end  **/

    /**
     * 弹出图片选择框
     * @param type
     */
    private void showTakePhotoDialog(TakePhotoDialog.PhotoType type) {
        takePhotoDialog.show(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // DRIVER_AND_VEHICLE_CODE carries the driver-and-vehicle photo. "url" is loaded into the view and
        // "path" is kept as the name.
        if (requestCode == DRIVER_AND_VEHICLE_CODE && resultCode == RESULT_OK){
            RCHY_Url=data.getStringExtra("url");
            RCHY_Name=data.getStringExtra("path");
            Glide.with(this).load(RCHY_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mDriverAndVehicleIV);
            logicCarRegister.setViewGreyFrame(mDriverAndVehicleIV);
            logicCarRegister.setViewGreyFrame2(mDriverAndVehicleIV);
        }
        // Every result, including DRIVER_AND_VEHICLE_CODE, is still forwarded to the photo dialog.
        if (null != takePhotoDialog) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tags for selectType; the values only need to differ, since they are compared with
     * TextUtils.equals.
     */
    public class DropDownDialogSelectType {
        public final static String VEHICLE_TYPE = "1";
        public final static String VEHICLE_EMISSION = "2";
        public final static String GPS_TYPE = "3";
        public final static String VEHICLE_NO_COLOR = "4";
        public final static String VEHICLE_LENGTH = "5";
        public final static String VEHICLE_FUEL = "6";
        public final static String VEHICLE_AXLE = "7";
        public final static String CAR_COLOR = "8";
        public final static String ASSIST_EQUIPMENT = "9";// 辅助设备
        public final static String VEHICLE_TYPE_LABEL = "10";//车型标签库
        public final static String SELF_DISCHARGING_TYPE = "11";//自卸型号
        public final static String VEHICLE_VAN_TYPE = "12";//车厢类型
        public final static String TRACTOR_LENGTH = "13";//拖车 车长
    }

    @Override
    public void init() {

    }

    /**
     * Rebuilds target from the source entries whose display flag is "1", keeping source order;
     * clearing first stops repeated deliveries from piling up duplicates.
     */
    private void copyDisplayFlagShow(List<DicValueInfo> target, List<DicValueInfo> source) {
        target.clear();
        for (int i = 0; i < source.size(); i++) {
            if (TextUtils.equals(source.get(i).getDisplayFlag(), "1")) {
                target.add(source.get(i));
            }
        }
    }

    @Override
    public void showVehicleTrailerLicenseBackView(VehicleLicenseInfo vehicleLicenseInfo) {

    }

    /**
     * Locks an input completely: not focusable and disabled.
     */
    private void setNullInputEditText(EditText et){
        et.setFocusable(false);
        et.setEnabled(false);
    }

    @Override
    public void showRoadTransportInsuranceInfoView(InsuranceInfo info) {

    }

    @Override
    public void cancle() {
    }

    // For a vehicle in status 3, frames every missing required field
    private void checkAndWarmSupplyInfo(VehicleInfo vehicelInfo) {
        // Runs the same checks as submitInfo but does not stop at the first miss and shows no
        // toasts; for any status other than 3 it does nothing.
        if (vehicelInfo.getVehicleStatus() == 3) {
            if (TextUtils.isEmpty(XSZZM_Url)) {
                logicCarRegister.setViewRedFrame2(iv_car_card);
            }
            if (TextUtils.isEmpty(XSZFM_Url)) {
                logicCarRegister.setViewRedFrame2(iv_car_card_back);
            }
            if (TextUtils.isEmpty(XSZFM_FM_Url)) {
                logicCarRegister.setViewGreyFrame2(iv_car_card_back_fm);
            }
            if (TextUtils.isEmpty(carColor)) {
                logicCarRegister.setViewRedFrame2(et_car_color);
            }
            if(TextUtils.isEmpty(vehicleColour)){
                logicCarRegister.setViewRedFrame2(et_vehicle_no_color);
            }
            if (TextUtils.isEmpty(vehicleType)) {
                logicCarRegister.setViewRedFrame2(et_car_type);
            }
            if (TextUtils.isEmpty(vehicleTypeLabel)) {
                logicCarRegister.setViewRedFrame2(et_car_type_label);
            }
            if (TextUtils.isEmpty(et_vehicle_owner.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_vehicle_owner);
            }

            if (TextUtils.isEmpty(et_owner_certificate_no.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_owner_certificate_no);
            }
            if (TextUtils.isEmpty(et_owner_phone.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_owner_phone);
            }
            if (TextUtils.isEmpty(et_brand_number.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_brand_number);
            }
            if (TextUtils.isEmpty(et_identify_number.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_identify_number);
            }
            if (TextUtils.isEmpty(et_engine_model.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_engine_model);
            }
            if (TextUtils.isEmpty(et_engine_number.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_engine_number);
            }
            if (TextUtils.isEmpty(et_license_issuing_authority.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_license_issuing_authority);
            }
            if (TextUtils.isEmpty(et_register_time.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_register_time);
            }
            if (TextUtils.isEmpty(et_issue_date.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_issue_date);
            }
            if (TextUtils.isEmpty(et_archives_number.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_archives_number);
            }
            // Which weight rows are checked depends on isTow, as in submitInfo.
            if(TextUtils.equals(isTow,"0")){
                if(TextUtils.isEmpty(et_total_weight.getText().toString())){
                    logicCarRegister.setViewRedFrame2(et_total_weight);
                }
                if(TextUtils.isEmpty(et_approve_load_weight.getText().toString())){
                    logicCarRegister.setViewRedFrame2(et_approve_load_weight);
                }
            }
            if(TextUtils.isEmpty(et_curb_load_weight.getText().toString())){
                logicCarRegister.setViewRedFrame2(et_curb_load_weight);
            }
            if(TextUtils.isEmpty(et_max_weight.getText().toString())){
                logicCarRegister.setViewRedFrame2(et_max_weight);
            }
            if (TextUtils.isEmpty(vehicleLength)) {
                logicCarRegister.setViewRedFrame2(et_vehicle_length);
            }
            if (TextUtils.isEmpty(et_vehicle_width.getText().toString())) {
                logicCarRegister.setViewRedFrame2(et_vehicle_width);
            }
            if (TextUtils.isEmpty(et_vehicle_height.getText().toString())) {
                logicCarRegister.setViewRedFrame2(et_vehicle_height);
            }
            if (TextUtils.isEmpty(et_retirement_date.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_retirement_date);
            }
            if (TextUtils.isEmpty(et_inspection_end_date.getText().toString())) {
                logicCarRegister.setViewRedFrame2(et_inspection_end_date);
            }
            if (TextUtils.isEmpty(selfDischargingType)) {
                logicCarRegister.setViewRedFrame2(et_self_discharging_type);
            }
            if (TextUtils.isEmpty(emission)) {
                logicCarRegister.setViewRedFrame2(et_car_release);
            }
            if (TextUtils.isEmpty(oilType)) {
                logicCarRegister.setViewRedFrame2(et_fuel_type);
            }
            if (TextUtils.equals(oilType,"4")) {
                if (TextUtils.isEmpty(mRechargeMileageET.getText().toString())) {
                    logicCarRegister.setViewRedFrame2(mRechargeMileageET);
                }
            }
            if (TextUtils.isEmpty(bridgeNum)) {
                logicCarRegister.setViewRedFrame2(et_axle_type);
            }
            if(mVehicleVanType == null){
                logicCarRegister.setViewRedFrame2(et_vehicle_van_type);
            }
            if(TextUtils.isEmpty(isDanger)){
                logicCarRegister.setViewRedFrame2(rg_danger);
            }
            vehicleBottomHigh = et_car_bottom_height.getText().toString();
            if(TextUtils.isEmpty(vehicleBottomHigh)){
                logicCarRegister.setViewRedFrame2(et_car_bottom_height);
            }
            vehicleCarriageHigh = et_car_carriage_height.getText().toString();
            if(TextUtils.isEmpty(vehicleCarriageHigh)){
                logicCarRegister.setViewRedFrame2(et_car_carriage_height);
            }
            if(assistEquipment == null){
                logicCarRegister.setViewRedFrame2(et_assist_equipment);
            }
            if (TextUtils.isEmpty(et_vehicle_service_company.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_vehicle_service_company);
            }
            if (TextUtils.isEmpty(et_vehicle_affiliate_company.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_vehicle_affiliate_company);
            }
            // Trailer plate, photos and weights are checked only for a towing vehicle.
            if(TextUtils.equals(isTow,"1")){
                if (TextUtils.isEmpty(et_another_carnumber.getText().toString().trim())) {
                    logicCarRegister.setViewRedFrame2(et_another_carnumber);
                }
                if(TextUtils.isEmpty(TRACTOR_Url)) {
                    logicCarRegister.setViewRedFrame2(mTractorIV);
                }
                if(TextUtils.isEmpty(TRACTOR_BACK_Url)) {
                    logicCarRegister.setViewRedFrame2(mTractorBackIV);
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
            if(TextUtils.isEmpty(DLYSZ_Url)){
                logicCarRegister.setViewRedFrame2(iv_iv_transport_pic);
            }
            if(TextUtils.isEmpty(mDLYSZ_NumberET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mDLYSZ_NumberET);
            }
            if(TextUtils.isEmpty(mDLYSZ_JYXK_NumberET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mDLYSZ_JYXK_NumberET);
            }
            if(TextUtils.isEmpty(mDLYSZ_OwnerET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mDLYSZ_OwnerET);
            }
            if(TextUtils.isEmpty(mDLYSZ_RtcBeginDateET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mDLYSZ_RtcBeginDateET);
            }
            if(TextUtils.isEmpty(mDLYSZ_RtcEndDateET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mDLYSZ_RtcEndDateET);
            }
            if(TextUtils.isEmpty(BX_Url)){
                logicCarRegister.setViewRedFrame2(iv_insurance_pic);
            }
            if(TextUtils.isEmpty(et_insurance_date.getText().toString())){
                logicCarRegister.setViewRedFrame2(et_insurance_date);
            }
            if(TextUtils.isEmpty(et_insurance_end.getText().toString())){
                logicCarRegister.setViewRedFrame2(et_insurance_end);
            }
            if(TextUtils.isEmpty(CT_Url)){
                logicCarRegister.setViewRedFrame2(iv_car_head);
            }
            if(TextUtils.isEmpty(CS_Url)){
                logicCarRegister.setViewRedFrame2(iv_car_body);
            }
            if(TextUtils.isEmpty(CW_Url)){
                logicCarRegister.setViewRedFrame2(iv_car_foot);
            }
            if(TextUtils.isEmpty(PFBZYJ_Url)){
                logicCarRegister.setViewRedFrame2(iv_emission_basis);
            }
            if(TextUtils.isEmpty(RCHY_Url)) {
                logicCarRegister.setViewRedFrame2(mDriverAndVehicleIV);
            }
        }

    }
}
