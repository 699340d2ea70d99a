/*
 * Shows one registered vehicle's stored details and lets the user open its photos full screen or
 * go on to the register screen. onCreate binds every view first, then initData asks the presenter
 * for the vehicle named by the "vehicleId" extra and for eleven code dictionaries. The presenter
 * answers through showVehicleInfo, showDicListView, onFail and the progress-dialog methods. Each
 * dictionary-backed field is turned from a code into a label by a load method that needs both the
 * stored record and its list, so it is called from both callbacks and the later of the two fills
 * the field. Photo URLs saved while the record loads are what the image taps later open.
 */
package com.brinevan.logistics.activity.impl.user.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.ch.animdemo.transition.Img2Activity;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarInfoDetailView;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister;
import com.brinevan.logistics.presenter.impl.user.register.CarInfoDetailPresenterImpl;
import com.brinevan.logistics.presenter.user.register.ICarInfoDetailPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the detail view interface so the presenter can call back into it, and is the single
 * click listener for the back area, every photo and the confirm button.
 */
public class BGCarInfoDetailActivity extends BaseActivity implements View.OnClickListener, ICarInfoDetailView {


    /**
     * Display fields filled from the record in showVehicleInfo; the dictionary-backed ones
     * (self-discharge type, type label, type, body and plate color, emission, GPS, length, fuel,
     * axle, assist equipment) get their text only from the matching load method.
     */
    private EditText et_car_number;
    private EditText et_self_discharging_type;
    private EditText et_car_type_label;
    private EditText et_car_type;
    private EditText et_car_color;
    private EditText et_vehicle_no_color;
    private EditText et_weight;
    private EditText et_max_weight;
    private EditText et_dead_weight;
    private EditText et_car_release;
    private EditText et_gps_name;
    private EditText et_vehicle_length;
    private EditText et_vehicle_width;
    private EditText et_vehicle_height;
    private EditText et_fuel_type;
    private EditText et_axle_type;
    private EditText et_assist_equipment;
    private EditText et_archives_number;
    private EditText et_car_bottom_height;
    private EditText et_car_carriage_height;
    private EditText et_brand_number;
    private EditText et_identify_number;
    private EditText et_engine_model;
    private EditText et_engine_number;
    private EditText et_register_time;
    private EditText et_issue_date;
    private EditText et_retirement_date;
    private EditText et_vehicle_owner;
    private EditText et_owner_certificate_no;
    private EditText et_owner_phone;
    private EditText et_vehicle_service_company;
    private EditText et_vehicle_affiliate_company;
    private EditText et_insurance_date;
    /**
     * Each photo view is paired with one photo type in setImagePhotoView and one click case in
     * onClick; a view whose type never arrives keeps the add-picture icon and ignores taps.
     */
    private SmartImageView mDriverAndVehicleIV;
    private SmartImageView iv_car_card;
    private SmartImageView iv_car_card_back;
    private SmartImageView iv_car_card_back_fm;
    private SmartImageView iv_car_head;
    private SmartImageView iv_car_body;
    private SmartImageView iv_car_foot;
    private SmartImageView iv_insurance_pic;
    private SmartImageView iv_iv_transport_pic;
    private SmartImageView iv_emission_basis;
    private SmartImageView iv_yyzz;
    private SmartImageView mJYXKZ_IV;
    /**
     * Road transport permit fields, copied from the record's transport licence number, road
     * transport licence, licence owner and validity dates; each is filled only when its value is
     * non-empty.
     */
    private EditText mDLYSZ_JYXK_NumberET, mDLYSZ_NumberET;
    private EditText mDLYSZ_OwnerET, mDLYSZ_RtcBeginDateET, mDLYSZ_RtcEndDateET;
    private EditText et_nature_use;
    private EditText et_license_issuing_authority;
    private EditText et_total_weight;
    private EditText et_approve_load_weight;
    private EditText et_curb_load_weight;
    private EditText et_inspection_end_date;
    private EditText et_vehicle_van_type;
    private EditText et_tractor_carnumber;
    /**
     * Trailer weights shown inside the tractor block, which is only visible when the record's
     * whetherTractor is "1".
     */
    private EditText mTractorTotalWeightET;
    private EditText mTractorCurbLoadWeightET;
    private EditText mTractorApproveLoadWeightET;
    private SmartImageView mTractorImageView;
    private SmartImageView mTractorBackImageView;
    private EditText et_insurance_end;
    /**
     * Review result row; made visible on every loaded record, with its text chosen from the
     * vehicle status.
     */
    private LinearLayout liner_suggestion;
    private TextView tv_suggestion;
    /**
     * Created in initData with this activity as its view, so every presenter result comes back
     * through the overridden methods here.
     */
    private ICarInfoDetailPresenter presenter;
    /**
     * The loaded record; null until showVehicleInfo receives a non-null one, and while null every
     * load method returns at once and the confirm button does nothing.
     */
    private VehicleInfo req;
    //图片地址
    private String XSZZM_Url, XSZFM_Url, XSZFM_FM_Url, BX_Url, YYZZ_Url, CT_Url, CS_Url, CW_Url,
            DLYSZ_Url, PFBZYJ_Url, RCHY_Url, TRACTOR_Url, TRACTOR_BACK_Url, JYXKZ_Url;
    /**
     * Confirm button; its label becomes "修改资料" for status -1, it is also handed to
     * Logic_CarRegister after loading, and a tap opens the register screen.
     */
    private TextView btn_sure;
    /**
     * Range row shown only when the fuel code is "4"; hidden for an empty or any other fuel code.
     */
    private LinearLayout mRechargeMileageLlt;
    private EditText mRechargeMileageET;
    /**
     * Rows for total weight and approved load, hidden for a tractor and shown otherwise.
     */
    private LinearLayout mTotalWeightLlt, mApproveLoadWeightLlt;
    /**
     * Dictionary lists start empty and are replaced wholesale by the show...ListView methods
     * (clear then addAll), so a repeated dictionary response does not duplicate entries and the
     * load methods always search the latest list.
     */
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();//汽车标准类型代码
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();//汽车类型代码 车辆类型
    private List<DicValueInfo> carColorList = new ArrayList<>();//汽车颜色
    private List<DicValueInfo> vehicleNoColourList = new ArrayList<>();//车牌颜色
    private List<DicValueInfo> emissionList = new ArrayList<>();//排放标准
    private List<DicValueInfo> gpsTypeList = new ArrayList<>();//gps类型
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();//汽车长度
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();//燃料
    private List<DicValueInfo> axleTypeList = new ArrayList<>();//车轴
    private List<DicValueInfo> vehicleAssistEquipmentList = new ArrayList<>();//辅助设备
    private List<DicValueInfo> vehicleSelfDisChargingTypeList = new ArrayList<>();//自卸类型
    /**
     * Tractor block holding the trailer number, trailer weights and both tractor photos.
     */
    private LinearLayout mTractorLlt;
    /**
     * Yes/no pair for chemical transport; both stay unchecked when the record's value is empty.
     */
    private RadioButton rb_danger_yes;
    private RadioButton rb_danger_no;
    /**
     * Checked in initView and not changed anywhere else in this activity.
     */
    private RadioButton mBGRB;
    private RadioButton rb_whe_spare_part_yes;
    private RadioButton rb_whe_spare_part_no;
    private RadioButton rb_whe_non_road_machine_yes;
    private RadioButton rb_whe_non_road_machine_no;


    /**
     * Views must be bound before initData starts the presenter, since every presenter callback
     * writes into these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up in initView; findViewById returns null for a
        // missing id and the later setOnClickListener or setText would throw.
        setContentView(R.layout.activity_car_info_detail_bg);
        initView();
        initData();
    }

    /**
     * Looks up and keeps every view; only the back area, the photo views and the confirm button
     * get this activity as click listener, the text fields get none here.
     */
    private void initView() {
        // Title bar: the right-hand text is hidden, and the back area is shown and handled in
        // onClick by closing the screen.
        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        findViewById(R.id.iv_left__llt).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_left__llt).setOnClickListener(this);
        findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) findViewById(R.id.tv_title_content);
        tv_title.setText("我的车辆");
        // This radio is forced on so the screen always shows that option as selected.
        mBGRB = findViewById(R.id.activity_car_info_detail_bg__rb_bg);
        mBGRB.setChecked(true);
        liner_suggestion = (LinearLayout) findViewById(R.id.activity_car_info_detail_bg__liner_suggestion);
        tv_suggestion = (TextView) findViewById(R.id.activity_car_info_detail_bg__tv_suggestion);
        et_car_number = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_car_number);
        et_self_discharging_type = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_self_discharging_type);
        et_car_type_label = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_car_type_label);
        et_car_type = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_car_type);
        et_car_color = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_car_color);
        et_vehicle_no_color = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_vehicle_no_color);
        et_weight = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_weight);
        et_max_weight = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_max_weight);
        et_dead_weight = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_dead_weight);
        et_car_release = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_car_release);
        et_gps_name = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_gps_name);
        et_vehicle_length = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_vehicle_length);
        et_vehicle_width = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_vehicle_width);
        et_vehicle_height = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_vehicle_height);

        // Front photo of the tractor section, matched to photo type 12 in setImagePhotoView.
        mTractorImageView = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__tractor__image_view);
        mTractorImageView.setOnClickListener(this);

        // Range row and field; visibility is decided from the fuel code in showVehicleInfo.
        mRechargeMileageLlt = (LinearLayout) findViewById(R.id.activity_car_info_detail_bg__et_recharge_mileage__llt);
        mRechargeMileageET = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_recharge_mileage);
        et_assist_equipment = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_assist_equipment);
        et_axle_type = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_axle_type);
        et_fuel_type = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_fuel_type);
        // Chemical transport choice; which button is checked is set from the record, nothing here
        // reads it back.
        rb_danger_yes = findViewById(R.id.activity_car_info_detail_bg__danger_yes_rb);
        rb_danger_no = findViewById(R.id.activity_car_info_detail_bg__danger_no_rb);
        et_archives_number = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_archives_number);
        et_car_bottom_height = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_car_bottom_height);
        et_car_carriage_height = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_car_carriage_height);
        et_brand_number = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_brand_name);
        et_identify_number = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_identify_number);
        et_engine_model = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_engine_model);
        et_engine_number = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_engine_number);
        et_register_time = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_register_time);
        et_issue_date = (EditText) findViewById(R.id.activity_car_info_detail_bg__issue_date);
        et_retirement_date = (EditText) findViewById(R.id.activity_car_info_detail_bg__retirement_date);
        et_vehicle_owner = (EditText) findViewById(R.id.activity_car_info_detail_bg__vehicle_owner);
        et_owner_certificate_no = (EditText) findViewById(R.id.activity_car_info_detail_bg__owner_certificate_no);
        et_owner_phone = (EditText) findViewById(R.id.activity_car_info_detail_bg__owner_phone);

        //是否零部件是否非道路机动车
        rb_whe_spare_part_yes = findViewById(R.id.activity_car_info_detail_bg__whe_spare_part__yes);
        // Second buttons of the spare-part and non-road-machine pairs; showVehicleInfo checks the
        // yes or no button from the record's "1" or other value.
        rb_whe_spare_part_no = findViewById(R.id.activity_car_info_detail_bg__whe_spare_part__no);
        rb_whe_non_road_machine_yes = findViewById(R.id.activity_car_info_detail_bg__whe_non_road_machine__yes);
        rb_whe_non_road_machine_no = findViewById(R.id.activity_car_info_detail_bg__whe_non_road_machine__no);


        et_vehicle_service_company = (EditText) findViewById(R.id.activity_car_info_detail_bg__vehicle_service_company);
        et_vehicle_affiliate_company = (EditText) findViewById(R.id.activity_car_info_detail_bg__vehicle_affiliate_company);
        et_insurance_date = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_insurance_date);
        et_insurance_end = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_insurance_date_end);
        // Driving licence front, back and supplementary page; each tap opens the matching saved
        // URL only when one was loaded.
        iv_car_card = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__iv_car_card);
        iv_car_card.setOnClickListener(this);
        iv_car_card_back = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__iv_car_card_back);
        iv_car_card_back.setOnClickListener(this);
        iv_car_card_back_fm = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__iv_car_card_back_fm);
        iv_car_card_back_fm.setOnClickListener(this);
        iv_car_head = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__iv_car_head);
        iv_car_head.setOnClickListener(this);
        iv_car_body = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__iv_car_body);
        iv_car_body.setOnClickListener(this);
        iv_car_foot = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__iv_car_foot);
        iv_car_foot.setOnClickListener(this);
        iv_insurance_pic = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__iv_insurance);
        iv_insurance_pic.setOnClickListener(this);
        iv_iv_transport_pic = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__iv_transport_pic);
        iv_iv_transport_pic.setOnClickListener(this);
        iv_emission_basis = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__iv_emission_basis);
        iv_emission_basis.setOnClickListener(this);
        mDriverAndVehicleIV = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__driver_and_vehicle_photo);
        mDriverAndVehicleIV.setOnClickListener(this);
        iv_yyzz = findViewById(R.id.activity_car_info_detail_bg__iv_yyzz);
        iv_yyzz.setOnClickListener(this);
        mJYXKZ_IV = findViewById(R.id.activity_car_info_detail_bg__jyxkz);
        mJYXKZ_IV.setOnClickListener(this);
        // Permit number fields and dates, filled only when the record's value is non-empty.
        mDLYSZ_JYXK_NumberET = findViewById(R.id.activity_car_info_detail_bg__dlysz__dlysz_jyxk_number);
        mDLYSZ_NumberET = findViewById(R.id.activity_car_info_detail_bg__dlysz__dlysz_number);
        mDLYSZ_OwnerET = findViewById(R.id.activity_car_info_detail_bg__et_transport_licence_owner);
        mDLYSZ_RtcBeginDateET = findViewById(R.id.activity_car_info_detail_bg__et_rtc_begin_date);
        mDLYSZ_RtcEndDateET = findViewById(R.id.activity_car_info_detail_bg__et_rtc_end_date);
        // Confirm button; the register screen is opened from its click case in onClick.
        btn_sure = (TextView) findViewById(R.id.activity_car_info_detail_bg__btn_sure);
        btn_sure.setOnClickListener(this);

        et_nature_use = (EditText) findViewById(R.id.activity_car_info_detail_bg__nature_use);
        et_license_issuing_authority = (EditText) findViewById(R.id.activity_car_info_detail_bg__license_issuing_authority);
        // Rows and fields for total weight, approved load and curb weight; the two rows are hidden
        // for a tractor.
        mTotalWeightLlt = (LinearLayout) findViewById(R.id.activity_car_info_detail_bg__et_total_weight__llt);
        et_total_weight = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_total_weight);
        mApproveLoadWeightLlt = (LinearLayout) findViewById(R.id.activity_car_info_detail_bg__et_approve_load_weight__llt);
        et_approve_load_weight = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_approve_load_weight);
        et_curb_load_weight = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_curb_load_weight);
        et_inspection_end_date = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_inspection_end_date);
        et_vehicle_van_type = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_vehicle_van_type);
        // Tractor block and the trailer number and weight fields inside it.
        mTractorLlt = (LinearLayout) findViewById(R.id.activity_car_info_detail_bg__tractor__llt);
        et_tractor_carnumber = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_another_carnumber);
        mTractorTotalWeightET = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_tractor_total_weight);
        mTractorCurbLoadWeightET = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_tractor_curb_load_weight);
        mTractorApproveLoadWeightET = (EditText) findViewById(R.id.activity_car_info_detail_bg__et_tractor_approve_load_weight);
        mTractorImageView = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__tractor__image_view);
        mTractorImageView.setOnClickListener(this);
        // Back photo of the tractor section, matched to photo type 14.
        mTractorBackImageView = (SmartImageView) findViewById(R.id.activity_car_info_detail_bg__tractor_back__image_view);
        mTractorBackImageView.setOnClickListener(this);
    }

    /**
     * Starts both requests; their replies may be delivered in either order, which is why each load
     * method is also called after the dictionaries arrive.
     */
    private void initData() {
        presenter = new CarInfoDetailPresenterImpl(this);
        // The caller passes the vehicle id as the "vehicleId" extra; it is handed to the presenter
        // as read, including null when the extra is absent.
        String vehicleId = getIntent().getStringExtra("vehicleId");
        presenter.getVehicleById(vehicleId);
        // These keys must match the case labels in showDicListView exactly; a returned key with no
        // case is skipped and its field stays blank.
        presenter.findDicList("CAR_TYPE_DETALL_CODE", "VEHICLE_TYPE", "VEHICLE_NO_COLOR_TYPE", "VEHICLE_LENGTH",
                "VEHICLE_EMISSION_STANDARD", "GPS_TYPE", "VEHICLE_FUEL_TYPE", "VEHICLE_AXLE_TYPE", "VEHICLE_COLOR",
                "ASSIST_EQUIPMENT", "SELF_DISCHARGING_TYPE");
    }


    /**
     * Fills the whole screen from one record; a null record is ignored, leaving req and every
     * field unchanged.
     */
    @Override
    public void showVehicleInfo(VehicleInfo req) {
        if (req == null) {
            return;
        }
        this.req = req;
        // Status -1 switches the button label; the same status later also opens the opinion dialog
        // and the rejected suggestion text.
        if (req.getVehicleStatus() == -1) {
            btn_sure.setText("修改资料");
        }
        // Photos load first and save their URLs so the image taps work as soon as they arrive.
        setImagePhotoView(req);
        // Fuel and axle labels resolve now if those dictionaries came before the record; otherwise
        // their dictionary callbacks fill them later.
        loadFuelType();
        loadAxleType();

        String whetherTractor = req.getWhetherTractor();
        // Only the exact string "1" counts as a tractor; null, empty or any other value takes the
        // else branch and shows the plain truck weight rows.
        if (!TextUtils.isEmpty(whetherTractor) && whetherTractor.equals("1")) {
            mTractorLlt.setVisibility(View.VISIBLE);
            mTotalWeightLlt.setVisibility(View.GONE);
            et_tractor_carnumber.setText(req.getTrailerNo());
            mApproveLoadWeightLlt.setVisibility(View.GONE);//审批载重
        } else {
            mTractorLlt.setVisibility(View.GONE);
            mTotalWeightLlt.setVisibility(View.VISIBLE);
            mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
        }

        // Empty value leaves both radios unchecked; "1" checks yes and any other non-empty value
        // checks no. The spare-part and non-road-machine pairs below follow the same rule.
        if (!TextUtils.isEmpty(req.getWheChemicalTransport())) {
            if (TextUtils.equals(req.getWheChemicalTransport(), "1")) {
                rb_danger_yes.setChecked(true);
            } else {
                rb_danger_no.setChecked(true);
            }
        }

        // Curb weight is written without a check, unlike the neighbouring fields, so whatever
        // getVehicleWeight returns is shown as text.
        et_dead_weight.setText(req.getVehicleWeight() + "");
        // The same vehicle load is also written into the approved-load field further down.
        if (req.getVehicleLoad() != null) {
            et_weight.setText(req.getVehicleLoad() + "");
        }
        // Zero or negative values leave the field blank instead of showing 0; the same holds for
        // width, height and range below.
        if (req.getMaximumLoad() > 0) {
            et_max_weight.setText(req.getMaximumLoad() + "");
        }

        if (req.getVehicleWidth() > 0) {
            et_vehicle_width.setText(req.getVehicleWidth() + "");
        }
        if (req.getVehicleHeight() > 0) {
            et_vehicle_height.setText(req.getVehicleHeight() + "");
        }

        // Example: fuel "4" shows the range row; fuel "2" or an empty fuel hides it.
        if (TextUtils.isEmpty(req.getVehicleFuel())) {
            mRechargeMileageLlt.setVisibility(View.GONE);
        } else {
            boolean energyCar = TextUtils.equals(req.getVehicleFuel(), "4");
            mRechargeMileageLlt.setVisibility(energyCar ? View.VISIBLE : View.GONE);
        }
        if (req.getRechargeMileage() > 0) {
            mRechargeMileageET.setText(req.getRechargeMileage() + "");//续航里程
        }
        // Insurance dates are reformatted through DateUtils.SwitchCreateTime2 and left blank when
        // empty.
        if (!TextUtils.isEmpty(req.getInsuranceBeginDate())) {
            et_insurance_date.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
        }
        if (!TextUtils.isEmpty(req.getInsuranceEndDate())) {
            et_insurance_end.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
        }
        // Status -1 shows the audit opinion both in a one-button dialog that just dismisses itself
        // and in the suggestion row; status 2 shows in review; any other status, for example 0,
        // shows approved.
        liner_suggestion.setVisibility(View.VISIBLE);
        if (req.getVehicleStatus() == -1) {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            Tools.commonDialogOneBtn(this, "温馨提示", req.getAuditOpinion(), "确定", onClickListener);
            tv_suggestion.setText("审核未通过(" + req.getAuditOpinion() + ")");
        } else if (req.getVehicleStatus() == 2) {
            tv_suggestion.setText("审核中");
        } else {
            tv_suggestion.setText("审核通过");
        }

        // Plate number is shown as stored and made non-focusable so the keyboard cannot be used on
        // it.
        et_car_number.setText(req.getVehicleNo());
        et_car_number.setFocusable(false);

        if (!TextUtils.isEmpty(this.req.getArchiveNo())) {
            et_archives_number.setText(this.req.getArchiveNo());
        }
        if (this.req.getBottomHeight() > 0) {
            // The stored height is shifted three decimal places left; for example 1250 becomes
            // "1.250", and toPlainString keeps it out of exponent form.
            et_car_bottom_height.setText(new BigDecimal(req.getBottomHeight()).movePointLeft(3).toPlainString());
        }
        if (this.req.getCarriageHeight() > 0) {
            et_car_carriage_height.setText(new BigDecimal(req.getCarriageHeight()).movePointLeft(3).toPlainString());
        }
        // Dictionary labels resolve here when the lists are already filled; an empty list just
        // leaves the field for its dictionary callback.
        loadVehicleColor();
        loadCarColor();
        loadVehicleTypeLabel();
        loadVehicleType();
        loadEmissionType();
        loadGpsType();
        loadVehicleLength();
        loadSelfDisChargingType();

        et_brand_number.setText(req.getVehicleBrand());
        et_identify_number.setText(req.getVehicleDentificationNo());
        et_engine_number.setText(req.getVehicleEngineNo());
        et_engine_model.setText(req.getVehicleEngineModel());
        // Register and issue dates are shown as received, unlike the insurance, retirement,
        // inspection and permit dates, which pass through DateUtils.SwitchCreateTime2.
        if (!TextUtils.isEmpty(req.getRegisterDate())) {
            et_register_time.setText(req.getRegisterDate());
        }

        et_vehicle_owner.setText(req.getVehicleOwner());
        et_owner_certificate_no.setText(req.getOwnerCertificateNo());
        et_owner_phone.setText(req.getOwnerPhone());
        //是否零部件是否非道路机动车
        if (!TextUtils.isEmpty(this.req.getWheSparePart())) {
            // Empty value leaves both unchecked; "1" checks yes, any other non-empty value checks
            // no.
            if (TextUtils.equals(this.req.getWheSparePart(), "1")) {
                rb_whe_spare_part_yes.setChecked(true);
            } else {
                rb_whe_spare_part_no.setChecked(true);
            }
        }
        if (!TextUtils.isEmpty(this.req.getWheNonRoadMachine())) {
            if (TextUtils.equals(this.req.getWheNonRoadMachine(), "1")) {
                rb_whe_non_road_machine_yes.setChecked(true);
            } else {
                rb_whe_non_road_machine_no.setChecked(true);
            }
        }


        // Assist equipment is matched numerically, so its dictionary values must parse as
        // integers.
        loadAssistEquipment();
        et_vehicle_service_company.setText(req.getVehicleServiceCompany());
        et_vehicle_affiliate_company.setText(req.getVehicleAffiliateCompany());
        // Permit numbers are filled only when present, keeping any layout hint on an empty field.
        if (!TextUtils.isEmpty(req.getTransportLicenceNo())) {
            mDLYSZ_JYXK_NumberET.setText(req.getTransportLicenceNo());
        }

        if (!TextUtils.isEmpty(req.getRoadTransportLicense())) {
            mDLYSZ_NumberET.setText(req.getRoadTransportLicense());
        }

        if (!TextUtils.isEmpty(this.req.getNatureUse())) {
            et_nature_use.setText(this.req.getNatureUse());
        }
        if (!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) {
            et_license_issuing_authority.setText(this.req.getLicenseIssuingAuthority());
        }

        if (!TextUtils.isEmpty(this.req.getIssueDate())) {
            et_issue_date.setText(this.req.getIssueDate());
        }
        // Boxed weights are shown through toString and skipped when null, so a missing value
        // leaves the field blank rather than showing "null".
        if (this.req.getGrossMass() != null) {
            et_total_weight.setText(this.req.getGrossMass().toString());
        }
        if (this.req.getVehicleLoad() != null) {
            et_approve_load_weight.setText(this.req.getVehicleLoad() + "");
        }
        if (this.req.getCurbWeight() != null) {
            et_curb_load_weight.setText(this.req.getCurbWeight().toString());
        }
        // Retirement and inspection end dates are reformatted like the insurance dates and skipped
        // when empty.
        if (!TextUtils.isEmpty(this.req.getRetirementDate())) {
            et_retirement_date.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
        }
        if (!TextUtils.isEmpty(this.req.getInspectionEndDate())) {
            et_inspection_end_date.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));
        }
        if (this.req.getVehicleVanType() != null) {
            // Van type is turned into display text through Constants.Vehicle.VehicleVanType rather
            // than a dictionary.
            et_vehicle_van_type.setText(Constants.Vehicle.VehicleVanType.getVanTypeString(this.req.getVehicleVanType()));
        }

        // Trailer weights are shown only when present; they sit in the tractor block, so they are
        // visible only for a tractor.
        if (this.req.getTrailerGrossMass() != null) {
            mTractorTotalWeightET.setText(this.req.getTrailerGrossMass().toString());
        }
        if (this.req.getTrailerCurbWeight() != null) {
            mTractorCurbLoadWeightET.setText(this.req.getTrailerCurbWeight().toString());
        }
        if (this.req.getTrailerMaxLoad() != null) {
            mTractorApproveLoadWeightET.setText(this.req.getTrailerMaxLoad().toString());
        }

        // Permit owner and validity dates; the dates go through DateUtils.SwitchCreateTime2.
        if (!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) {
            mDLYSZ_OwnerET.setText(this.req.getTransportLicenceOwner());
        }
        if (!TextUtils.isEmpty(this.req.getRtcBeginDate())) {
            mDLYSZ_RtcBeginDateET.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
        }
        if (!TextUtils.isEmpty(this.req.getRtcEndDate())) {
            mDLYSZ_RtcEndDateET.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));
        }
        // Called last, once every field and the button label are set, with the loaded record and
        // the confirm button.
        Logic_CarRegister.setSupplyInfoButtonViewForBG(this.req, this.btn_sure);
    }

    /**
     * 加载驾驶车辆照片
     *
     * @param req
     */
    private void setImagePhotoView(VehicleInfo req) {
        // Loads each photo into its view by photo type and keeps its URL for onClick.
        List<UploadImageInfo> photoList = req.getVehiclePhotoList();
        // A null or empty list leaves every photo view showing its add-picture icon and every URL
        // null.
        if (photoList != null && photoList.size() > 0) {
            for (UploadImageInfo info : photoList) {
                // Types 8 and 11 and any other unlisted type are skipped; if one type appears
                // twice the later entry replaces the URL and the image.
                switch (info.getPhotoType()) {
                    case 1: //行驶证正面
                        XSZZM_Url = info.getPhotoUrl();
                        // The add-picture icon is both placeholder and error image, so a slow,
                        // empty or failing URL still shows that icon.
                        Glide.with(this).load(XSZZM_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_card);
                        break;
                    case 2://行驶证反面
                        XSZFM_Url = info.getPhotoUrl();
                        Glide.with(this).load(XSZFM_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_card_back);
                        break;
                    case 3: //车头
                        CT_Url = info.getPhotoUrl();
                        Glide.with(this).load(CT_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_head);
                        break;
                    case 4://车身
                        CS_Url = info.getPhotoUrl();
                        Glide.with(this).load(CS_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_body);
                        break;
                    case 5://车尾
                        CW_Url = info.getPhotoUrl();
                        Glide.with(this).load(CW_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_foot);
                        break;
                    case 6://保险
                        BX_Url = info.getPhotoUrl();
                        Glide.with(this).load(BX_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_insurance_pic);
                        break;
                    case 7://道路运输证
                        DLYSZ_Url = info.getPhotoUrl();
                        Glide.with(this).load(DLYSZ_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_iv_transport_pic);
                        break;
                    case 9://排放标准依据
                        PFBZYJ_Url = info.getPhotoUrl();
                        Glide.with(this).load(PFBZYJ_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_emission_basis);
                        break;
                    case 10://营业执照
                        YYZZ_Url = info.getPhotoUrl();
                        Glide.with(this).load(YYZZ_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_yyzz);
                        break;
                    // Types 12 and 14 are the tractor front and back photos, 15 goes to mJYXKZ_IV
                    // and 16 to the licence supplementary page.
                    case 12:
                        TRACTOR_Url = info.getPhotoUrl();
                        Glide.with(this).load(info.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mTractorImageView);
                        break;
                    case 13://人车合影
                        RCHY_Url = info.getPhotoUrl();
                        Glide.with(this).load(info.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mDriverAndVehicleIV);
                        break;
                    case 14:
                        TRACTOR_BACK_Url = info.getPhotoUrl();
                        Glide.with(this).load(info.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mTractorBackImageView);
                        break;
                    case 15:
                        JYXKZ_Url = info.getPhotoUrl();
                        Glide.with(this).load(info.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mJYXKZ_IV);
                        break;
                    case 16:
                        XSZFM_FM_Url = info.getPhotoUrl();
                        Glide.with(this).load(XSZFM_FM_Url).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_card_back_fm);
                        break;
                }
            }
        }
    }


    @Override
    public void showDicListView(List<DicListInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            // Switching on a String compares with equals, so a null dictionary key throws
            // NullPointerException here.
            switch (list.get(i).getDic_key()) {
                case "CAR_TYPE_DETALL_CODE"://汽车标准类型代码
                    showVehicleTypeLabelListView(list.get(i).getList());
                    break;
                case "VEHICLE_TYPE"://汽车类型代码
                    showVehicleTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_NO_COLOR_TYPE"://车牌颜色
                    showVehicleNoColorTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_LENGTH"://汽车长度
                    showVehicleLengthListView(list.get(i).getList());
                    break;
                case "VEHICLE_EMISSION_STANDARD"://排放标准
                    showVehicleEmissionListView(list.get(i).getList());
                    break;
                case "GPS_TYPE"://gps类型
                    showGPSTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_FUEL_TYPE"://燃料
                    showVehicleFuelTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_AXLE_TYPE"://车轴
                    showAxleTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_COLOR"://车辆颜色
                    showCarColorListView(list.get(i).getList());
                    break;
                case "ASSIST_EQUIPMENT"://辅助设备
                    showAssistEquipmentListView(list.get(i).getList());
                    break;
                case "SELF_DISCHARGING_TYPE"://自卸类型
                    showSelfDisChargingTypeListView(list.get(i).getList());
                    break;
            }
        }
    }

    //汽车标准类型代码
    public void showVehicleTypeLabelListView(List<DicValueInfo> list) {
        // Replace the list rather than append, then try to resolve the label in case the record is
        // already loaded.
        vehicleTypeLabelList.clear();
        vehicleTypeLabelList.addAll(list);
        loadVehicleTypeLabel();
    }

    //汽车类型代码
    public void showVehicleTypeListView(List<DicValueInfo> list) {
        // Same replace-then-resolve step for the vehicle type list.
        vehicleTypeList.clear();
        vehicleTypeList.addAll(list);
        loadVehicleType();
    }

    //汽车颜色
    public void showCarColorListView(List<DicValueInfo> list) {
        // Same replace-then-resolve step for the body color list.
        carColorList.clear();
        carColorList.addAll(list);
        loadCarColor();
    }

    //车牌颜色
    public void showVehicleNoColorTypeListView(List<DicValueInfo> list) {
        // Plate color list; resolved against the record's plate color code.
        vehicleNoColourList.clear();
        vehicleNoColourList.addAll(list);
        loadVehicleColor();
    }

    //排放标准
    public void showVehicleEmissionListView(List<DicValueInfo> list) {
        // Emission standard list; resolved against the record's emission code.
        emissionList.clear();
        emissionList.addAll(list);
        loadEmissionType();
    }

    //gps类型
    public void showGPSTypeListView(List<DicValueInfo> list) {
        // GPS type list; resolved against the record's GPS type code.
        gpsTypeList.clear();
        gpsTypeList.addAll(list);
        loadGpsType();
    }

    // 汽车长度
    public void showVehicleLengthListView(List<DicValueInfo> list) {
        // Length list; resolved by numeric comparison in loadVehicleLength.
        vehicleLengthList.clear();
        vehicleLengthList.addAll(list);
        loadVehicleLength();

    }

    //燃料
    private void showVehicleFuelTypeListView(List<DicValueInfo> list) {
        // Fuel list; its label is resolved here, while the range row visibility is set only in
        // showVehicleInfo.
        vehicleFuelTypeList.clear();
        vehicleFuelTypeList.addAll(list);
        loadFuelType();
    }

    //车轴
    public void showAxleTypeListView(List<DicValueInfo> list) {
        // Axle list; resolved against the record's axle code.
        axleTypeList.clear();
        axleTypeList.addAll(list);
        loadAxleType();
    }

    //辅助设备
    private void showAssistEquipmentListView(List<DicValueInfo> list) {
        // Assist equipment list; resolved by integer comparison.
        vehicleAssistEquipmentList.clear();
        vehicleAssistEquipmentList.addAll(list);
        loadAssistEquipment();
    }

    //自卸类型
    private void showSelfDisChargingTypeListView(List<DicValueInfo> list) {
        // Self-discharge list; resolved against the record's self-discharge code.
        vehicleSelfDisChargingTypeList.clear();
        vehicleSelfDisChargingTypeList.addAll(list);
        loadSelfDisChargingType();
    }

    /**
     * Presenter failures are shown as a short toast; nothing on screen is reset.
     */
    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onClick(View view) {
        // Any click that AppUtils.isFastDoubleClick reports as too soon after the last is dropped
        // before the view id is checked.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            // Back area closes this screen.
            case R.id.iv_left__llt:
                finish();
                break;
            case R.id.activity_car_info_detail_bg__iv_car_card://行驶证正面
                // Each photo tap opens the viewer only when setImagePhotoView saved a URL for that
                // type; a null or empty URL makes the tap do nothing.
                if (!TextUtils.isEmpty(XSZZM_Url)) {
                    this.goToPhotoActivity(XSZZM_Url);
                }
                break;
            case R.id.activity_car_info_detail_bg__iv_car_card_back://行驶证反面
                if (!TextUtils.isEmpty(XSZFM_Url)) {
                    this.goToPhotoActivity(XSZFM_Url);
                }
                break;
            case R.id.activity_car_info_detail_bg__iv_car_card_back_fm://行驶证副页
                if (!TextUtils.isEmpty(XSZFM_FM_Url)) {
                    this.goToPhotoActivity(XSZFM_FM_Url);
                }
                break;
            case R.id.activity_car_info_detail_bg__iv_car_head://车头
                if (!TextUtils.isEmpty(CT_Url)) {
                    this.goToPhotoActivity(CT_Url);
                }
                break;
            case R.id.activity_car_info_detail_bg__iv_car_body://车身
                if (!TextUtils.isEmpty(CS_Url)) {
                    this.goToPhotoActivity(CS_Url);
                }
                break;
            case R.id.activity_car_info_detail_bg__iv_car_foot://车尾
                if (!TextUtils.isEmpty(CW_Url)) {
                    this.goToPhotoActivity(CW_Url);
                }
                break;
            case R.id.activity_car_info_detail_bg__iv_insurance://保险单
                if (!TextUtils.isEmpty(BX_Url)) {
                    this.goToPhotoActivity(BX_Url);
                }
                break;
            case R.id.activity_car_info_detail_bg__iv_transport_pic://道路运输证
                if (!TextUtils.isEmpty(DLYSZ_Url)) {
                    this.goToPhotoActivity(DLYSZ_Url);
                }
                break;
            case R.id.activity_car_info_detail_bg__iv_emission_basis://排放标准依据
                if (!TextUtils.isEmpty(PFBZYJ_Url)) {
                    this.goToPhotoActivity(PFBZYJ_Url);
                }
                break;
            case R.id.activity_car_info_detail_bg__driver_and_vehicle_photo://车主合影照
                if (!TextUtils.isEmpty(RCHY_Url)) {
                    this.goToPhotoActivity(RCHY_Url);
                }
                break;
            // Business licence photo, photo type 10.
            case R.id.activity_car_info_detail_bg__iv_yyzz:
                if (!TextUtils.isEmpty(YYZZ_Url)) {
                    this.goToPhotoActivity(YYZZ_Url);
                }
                break;
            // Photo type 15.
            case R.id.activity_car_info_detail_bg__jyxkz:
                if (!TextUtils.isEmpty(JYXKZ_Url)) {
                    this.goToPhotoActivity(JYXKZ_Url);
                }
                break;

            // Tractor front and back photos, types 12 and 14.
            case R.id.activity_car_info_detail_bg__tractor__image_view:
                if (!TextUtils.isEmpty(TRACTOR_Url)) {
                    this.goToPhotoActivity(TRACTOR_Url);
                }
                break;
            case R.id.activity_car_info_detail_bg__tractor_back__image_view:
                if (!TextUtils.isEmpty(TRACTOR_BACK_Url)) {
                    this.goToPhotoActivity(TRACTOR_BACK_Url);
                }
                break;
            case R.id.activity_car_info_detail_bg__btn_sure:
                // Does nothing until showVehicleInfo has set req. Opens the register screen in
                // enterType "3" for this plate.
                if (req == null) {
                    break;
                }
                Intent intent = new Intent(this, BGCarRegisterActivity.class);
                intent.putExtra("enterType", "3");
                intent.putExtra("carNumber", req.getVehicleNo());
                intent.putExtra("vehicleId", req.getDriverVehicleId());
                startActivity(intent);
                // Closing this screen means backing out of the register screen does not return to
                // this older copy of the details.
                finish();
                break;
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // Uses the dialog kept by the base activity; the presenter calls this and
        // hideProgressDialog around its requests.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    //车牌颜色
    private void loadVehicleColor() {
        // Sets the plate color label by comparing the record's code with each dictionary value
        // using TextUtils.equals, which treats two nulls as equal; with duplicate values the last
        // match wins and no match leaves the field as it was.
        if (vehicleNoColourList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleNoColourList.size(); i++) {
            // Example: plate color "2" matches the entry whose dicValue is "2", and that entry's
            // valueLabel is shown.
            if (TextUtils.equals(req.getVehicleNoColor(), vehicleNoColourList.get(i).getDicValue())) {
                et_vehicle_no_color.setText(vehicleNoColourList.get(i).getValueLabel());
            }
        }
    }

    //汽车标准类型代码
    private void loadVehicleTypeLabel() {
        // Same lookup for the standard type label, matching the record's standard type id.
        if (vehicleTypeLabelList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleTypeLabelList.size(); i++) {
            if (TextUtils.equals(req.getStandardTypeId(), vehicleTypeLabelList.get(i).getDicValue())) {
                et_car_type_label.setText(vehicleTypeLabelList.get(i).getValueLabel());
            }
        }
    }

    //汽车类型
    private void loadVehicleType() {
        // Same lookup for vehicle type.
        if (vehicleTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleType(), vehicleTypeList.get(i).getDicValue())) {
                et_car_type.setText(vehicleTypeList.get(i).getValueLabel());
            }
        }
    }

    //汽车颜色
    private void loadCarColor() {
        // Same lookup for body color.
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

    //排放标准
    private void loadEmissionType() {
        // Same lookup for emission standard, written into the emission field.
        if (emissionList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < emissionList.size(); i++) {
            if (TextUtils.equals(req.getEmissionStandard(), emissionList.get(i).getDicValue())) {
                et_car_release.setText(emissionList.get(i).getValueLabel());
            }
        }
    }

    //gps
    private void loadGpsType() {
        // Same lookup for GPS type.
        if (gpsTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < gpsTypeList.size(); i++) {
            if (TextUtils.equals(req.getGpsType(), gpsTypeList.get(i).getDicValue())) {
                et_gps_name.setText(gpsTypeList.get(i).getValueLabel());
            }
        }
    }

    //车辆长度
    private void loadVehicleLength() {
        // Length is matched as numbers, not strings, so both the record's length and every
        // dictionary value must parse as doubles.
        if (vehicleLengthList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleLengthList.size(); i++) {
            // Parsing makes "9.6" and "9.60" compare equal; a non-numeric value throws
            // NumberFormatException.
            double longA = Double.valueOf(req.getVehicleLength());
            double longB = Double.valueOf(vehicleLengthList.get(i).getDicValue());
            if (longA == longB) {
                et_vehicle_length.setText(vehicleLengthList.get(i).getValueLabel());
            }
        }

    }

    //燃料
    private void loadFuelType() {
        // Same string lookup for fuel type.
        if (vehicleFuelTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleFuelTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleFuel(), vehicleFuelTypeList.get(i).getDicValue())) {
                et_fuel_type.setText(vehicleFuelTypeList.get(i).getValueLabel());
            }
        }
    }

    //车轴
    private void loadAxleType() {
        // Same string lookup for axle type.
        if (axleTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < axleTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleAxle(), axleTypeList.get(i).getDicValue())) {
                et_axle_type.setText(axleTypeList.get(i).getValueLabel());
            }
        }
    }

    //辅助设备
    private void loadAssistEquipment() {
        // Assist equipment is matched as integers: the record's boxed value against each
        // dictionary value parsed with Integer.valueOf.
        if (vehicleAssistEquipmentList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleAssistEquipmentList.size(); i++) {
            // A null equipment value ends the lookup on the first pass, leaving the field blank.
            if (req.getAssistEquipment() == null) {
                return;
            }
            // Example: dicValue "3" parses to 3 and matches a record value of 3; a non-integer
            // dicValue throws NumberFormatException.
            int itemEquipment = Integer.valueOf(vehicleAssistEquipmentList.get(i).getDicValue());
            if (req.getAssistEquipment().intValue() == itemEquipment) {
                et_assist_equipment.setText(vehicleAssistEquipmentList.get(i).getValueLabel());
            }

        }
    }

    //自卸类型
    private void loadSelfDisChargingType() {
        // Same string lookup for self-discharge type.
        if (vehicleSelfDisChargingTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleSelfDisChargingTypeList.size(); i++) {
            // A null self-discharge value ends the lookup on the first pass, leaving the field
            // blank.
            if (req.getSelfDischargingType() == null) {
                return;
            }
            if (TextUtils.equals(req.getSelfDischargingType(), vehicleSelfDisChargingTypeList.get(i).getDicValue())) {

                et_self_discharging_type.setText(vehicleSelfDisChargingTypeList.get(i).getValueLabel());
            }

        }
    }

    /**
     * Opens Img2Activity with a one-item list holding this URL under "IMG_KEY" and start index 0
     * under "IMG_POSITION", so the viewer shows just this photo.
     */
    private void goToPhotoActivity(String url) {
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(url);
        Intent intent = new Intent(BGCarInfoDetailActivity.this, Img2Activity.class);
        intent.putStringArrayListExtra("IMG_KEY", imgList);
        intent.putExtra("IMG_POSITION", 0);
        startActivity(intent);

    }
}
