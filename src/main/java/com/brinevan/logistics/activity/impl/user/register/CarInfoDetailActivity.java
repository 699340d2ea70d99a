/*
 * Displays the stored details of one vehicle, picked by the "vehicleId" intent extra, in text
 * fields and photo thumbnails. onCreate binds the views, then initData asks the presenter for the
 * vehicle and for seven dictionaries. The presenter answers through showVehicleInfo,
 * showDicListView, onFail and the progress-dialog methods. The shared state is the vehicle in req
 * and seven dictionary lists. The load methods turn the vehicle's stored codes into readable
 * labels, and both callbacks call them, so the labels appear whichever answer comes second.
 * setPhotoView records each photo URL, and onClick uses it to open a full-size preview.
 */
package com.brinevan.logistics.activity.impl.user.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.ch.animdemo.transition.Img2Activity;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarInfoDetailView;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister;
import com.brinevan.logistics.presenter.impl.user.register.CarInfoDetailPresenterImpl;
import com.brinevan.logistics.presenter.user.register.ICarInfoDetailPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CarInfoDetailActivity extends BaseActivity implements View.OnClickListener, ICarInfoDetailView {

    /**
     * Action button. Logic_CarRegister sets its state from the loaded vehicle, and onClick uses it
     * to open CarRegisterActivity.
     */
    private TextView btn_sure;
    /**
     * The audit-status row. It stays as the layout defines it until showVehicleInfo makes it
     * visible.
     */
    private LinearLayout liner_suggestion;
    private TextView tv_suggestion;
    private RadioButton rb_normal;
    private EditText et_car_number,
            et_weight,
            et_max_weight,et_issue_date,
            et_retirement_date,et_inspection_end_date,et_register_date,
            et_vehicle_owner,et_license_issuing_authority;//车主、发证机关;
    private EditText et_total_weight, et_approve_load_weight;
    private EditText et_curb_load_weight;
    private LinearLayout mVehicleOwnerAddressLlt;
    private EditText et_vehicle_owner_address;
    private EditText et_vehicle_no_color,et_car_type_label,et_car_type,et_vehicle_length,et_car_release,et_fuel_type,
            et_assist_equipment;
    private EditText et_vehicle_width, et_vehicle_height,et_nature_use;
    private LinearLayout mRechargeMileageLlt;
    private EditText mRechargeMileageET;

    private EditText et_identify_number,et_vehicle_van_type,et_owner_certificate_no;

    /**
     * Thumbnails filled by setPhotoView from the vehicle's photo list. Each one opens its own URL
     * in onClick.
     */
    private SmartImageView iv_car_card,iv_car_card_back,iv_car_card_back_fm,iv_car_head;
    private SmartImageView iv_car_body, iv_insurance_pic, iv_transport_pic;
    /**
     * The vehicle last delivered by the presenter. It is null until showVehicleInfo runs, and
     * every load method and the sure button check it before using it.
     */
    private VehicleInfo req;

    private LinearLayout mTractorLlt;
    private EditText et_tractor_carnumber;
    private SmartImageView mJYXKZ_IV;
    private SmartImageView mTractorImageView;
    private SmartImageView mTractorBackImageView;
    private SmartImageView mDriverAndVehicleIV;

    private EditText mDLYSZ_JYXK_NumberET;
    private EditText mDLYSZ_NumberET;
    private LinearLayout mDLYSZ_OwnerAddressLlt;
    private EditText mDLYSZ_OwnerAddressET;
    private EditText mDLYSZ_OwnerET;
    private EditText mDLYSZ_BusinessScopeET;
    private LinearLayout mDLYSZ_BusinessScopeLlt;
    private LinearLayout mDLYSZ_IssuingUnitLlt;
    private EditText mDLYSZ_IssuingUnitET;
    private TextView mDLYSZ_RtcDateStar;
    private EditText mDLYSZ_RtcBeginDateET;
    private EditText mDLYSZ_RtcEndDateET;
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
    private LinearLayout mTractorOwnerLlt;
    private EditText mTractorOwnerET;
    private EditText mTrailerRoadTransportLicenseET;
    private EditText mTractorTotalWeightET;
    private EditText mTractorApproveLoadWeightET;
    private EditText mTractorCurbLoadWeightET;
    private LinearLayout mTractorLengthLlt;
    private EditText mTractorLengthET;
    private LinearLayout mTractorWidthLlt;
    private EditText mTractorWidthET;
    private LinearLayout mTractorHeightLlt;
    private EditText mTractorHeightET;


    /**
     * Created in initData with this activity as its view, so all its results come back through the
     * ICarInfoDetailView methods below.
     */
    private ICarInfoDetailPresenter presenter;
    /**
     * Dictionary entries used to turn stored codes into labels. Each list object is created once
     * in the constructor and only has its contents replaced by the matching show...ListView
     * method.
     */
    private List<DicValueInfo> vehicleNoColourList, vehicleTypeLabelList, vehicleTypeList,
            vehicleLengthList, vehicleFuelTypeList, vehicleAssistEquipmentList, emissionList;
    /**
     * Photo URLs recorded by setPhotoView, one per photo type. They stay null when the vehicle has
     * no photo of that type, and onClick then ignores taps on that thumbnail.
     */
    private String RCHY_Url,
            XSZZM_Url,XSZFM_Url,XSZFM_FM_Url,
            CT_Url,CS_Url,BX_Url,DLYSZ_Url,JYXKZ_Url,
            TRACTOR_Url,TRACTOR_BACK_Url;

    /**
     * The lists are created here, before onCreate, so a load method run before any dictionary
     * arrives loops over an empty list and changes nothing.
     */
    public CarInfoDetailActivity() {
        vehicleNoColourList = new ArrayList<DicValueInfo>();
        vehicleTypeLabelList = new ArrayList<DicValueInfo>();
        vehicleTypeList = new ArrayList<DicValueInfo>();
        vehicleLengthList = new ArrayList<DicValueInfo>();
        vehicleFuelTypeList = new ArrayList<DicValueInfo>();
        vehicleAssistEquipmentList = new ArrayList<DicValueInfo>();
        emissionList = new ArrayList<DicValueInfo>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there looks up ids in
        // this layout.
        setContentView(R.layout.activity_car_info_detail);
        // initView has to run before initData: initData sets the visibility of rows that initView
        // binds, and it starts requests whose callbacks write into those views.
        initView();
        initData();
    }

    private void initView() {
        // Title bar setup: the right-hand action is hidden and the left back control is shown and
        // routed to onClick.
        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        findViewById(R.id.iv_left__llt).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_left__llt).setOnClickListener(this);
        findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.rlayout_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_content)).setText("我的车辆");
        // The sure button is bound here, but showVehicleInfo decides its look and state later
        // through Logic_CarRegister.
        btn_sure = (TextView) findViewById(R.id.activity_car_info_detail__btn_sure);
        btn_sure.setOnClickListener(this);
        liner_suggestion = (LinearLayout) findViewById(R.id.activity_car_info_detail__liner_suggestion);
        tv_suggestion = (TextView) findViewById(R.id.activity_car_info_detail__tv_suggestion);
        rb_normal = (RadioButton) findViewById(R.id.activity_car_info_detail__rb_normal);
        // The normal radio option starts checked, and nothing else in this screen changes it.
        rb_normal.setChecked(true);
        et_car_number = (EditText) findViewById(R.id.activity_car_info_detail__et_car_number);
        et_weight = (EditText) findViewById(R.id.activity_car_info_detail__et_weight);
        et_max_weight = (EditText) findViewById(R.id.activity_car_info_detail__et_max_weight);
        et_total_weight = (EditText) findViewById(R.id.activity_car_info_detail__et_total_weight);
        et_approve_load_weight = (EditText) findViewById(R.id.activity_car_info_detail__et_approve_load_weight);
        et_curb_load_weight = (EditText) findViewById(R.id.activity_car_info_detail__et_curb_load_weight);
        et_vehicle_owner = (EditText)findViewById(R.id.activity_car_info_detail__et_vehicle_owner);
        et_owner_certificate_no = (EditText)findViewById(R.id.activity_car_info_detail__owner_certificate_no);
        mVehicleOwnerAddressLlt = (LinearLayout)findViewById(R.id.activity_car_info_detail__et_vehicle_owner_address__llt);
        et_vehicle_owner_address = (EditText)findViewById(R.id.activity_car_info_detail__et_vehicle_owner_address);

        // This field shows the trailer number from req when the vehicle is marked as a tractor.
        // showVehicleInfo also makes it non-focusable.
        et_tractor_carnumber = (EditText)findViewById(R.id.activity_car_info_detail__et_another_carnumber);
        et_vehicle_no_color = (EditText) findViewById(R.id.activity_car_info_detail__et_vehicle_no_color);
        et_car_release = (EditText) findViewById(R.id.activity_car_info_detail__et_car_release);
        et_car_type_label = (EditText) findViewById(R.id.activity_car_info_detail__et_car_type_label);
        et_car_type = (EditText) findViewById(R.id.activity_car_info_detail__et_car_type);
        et_vehicle_length = (EditText) findViewById(R.id.activity_car_info_detail__et_vehicle_length);
        et_vehicle_width = (EditText) findViewById(R.id.activity_car_info_detail__et_vehicle_width);
        et_vehicle_height = (EditText) findViewById(R.id.activity_car_info_detail__et_vehicle_height);
        et_fuel_type = (EditText) findViewById(R.id.activity_car_info_detail__et_fuel_type);
        et_vehicle_van_type = (EditText) findViewById(R.id.activity_car_info_detail__et_vehicle_van_type);
        et_nature_use = (EditText) findViewById(R.id.activity_car_info_detail__nature_use);
        et_license_issuing_authority = (EditText) findViewById(R.id.activity_car_info_detail__license_issuing_authority);
        et_register_date = (EditText) findViewById(R.id.activity_car_info_detail__register_date);
        et_issue_date = (EditText) findViewById(R.id.activity_car_info_detail__issue_date);
        et_retirement_date = (EditText) findViewById(R.id.activity_car_info_detail__retirement_date);
        et_inspection_end_date = (EditText) findViewById(R.id.activity_car_info_detail__et_inspection_end_date);
        mRechargeMileageLlt = (LinearLayout) findViewById(R.id.activity_car_info_detail__et_recharge_mileage__llt);
        mRechargeMileageET = (EditText) findViewById(R.id.activity_car_info_detail__et_recharge_mileage);
        et_assist_equipment = (EditText) findViewById(R.id.activity_car_info_detail__et_assist_equipment);
        et_identify_number = (EditText) findViewById(R.id.activity_car_info_detail__et_identify_number);
        // Every thumbnail sends clicks to onClick, which opens a preview only when that
        // thumbnail's URL field has been set.
        iv_car_card = (SmartImageView) findViewById(R.id.activity_car_info_detail__iv_car_card);
        iv_car_card.setOnClickListener(this);
        iv_car_card_back = (SmartImageView) findViewById(R.id.activity_car_info_detail__iv_car_card_back);
        iv_car_card_back.setOnClickListener(this);
        iv_car_card_back_fm = (SmartImageView) findViewById(R.id.activity_car_info_detail__iv_car_card_back_fm);
        iv_car_card_back_fm.setOnClickListener(this);
        iv_car_head = (SmartImageView) findViewById(R.id.activity_car_info_detail__iv_car_head);
        iv_car_head.setOnClickListener(this);
        iv_car_body = (SmartImageView) findViewById(R.id.activity_car_info_detail__iv_car_body);
        iv_car_body.setOnClickListener(this);
        iv_insurance_pic = (SmartImageView) findViewById(R.id.activity_car_info_detail__iv_insurance);
        iv_insurance_pic.setOnClickListener(this);
        iv_transport_pic = (SmartImageView) findViewById(R.id.activity_car_info_detail__iv_transport_pic);
        iv_transport_pic.setOnClickListener(this);

        // The second group of thumbnails is wired the same way; each has its own URL field and
        // case in onClick.
        mJYXKZ_IV = (SmartImageView)findViewById(R.id.activity_car_info_detail__jyxkz);
        mJYXKZ_IV.setOnClickListener(this);
        mTractorImageView = (SmartImageView)findViewById(R.id.activity_car_info_detail__tractor__image_view);
        mTractorImageView.setOnClickListener(this);
        mTractorBackImageView = (SmartImageView)findViewById(R.id.activity_car_info_detail__tractor_back__image_view);
        mTractorBackImageView.setOnClickListener(this);
        mDriverAndVehicleIV = (SmartImageView)findViewById(R.id.activity_car_info_detail__driver_and_vehicle_photo);
        mDriverAndVehicleIV.setOnClickListener(this);

        // Fields for the transport licence section, filled from the licence getters in
        // showVehicleInfo.
        mDLYSZ_JYXK_NumberET = (EditText)findViewById(R.id.activity_car_info_detail__dlysz__dlysz_jyxk_number);
        mDLYSZ_NumberET = (EditText)findViewById(R.id.activity_car_info_detail__dlysz__dlysz_number);
        mDLYSZ_OwnerET = (EditText)findViewById(R.id.activity_car_info_detail__et_transport_licence_owner);
        mDLYSZ_OwnerAddressLlt = (LinearLayout)findViewById(R.id.activity_car_info_detail__et_transport_licence_address__llt);
        mDLYSZ_OwnerAddressET = (EditText)findViewById(R.id.activity_car_info_detail__et_transport_licence_address);
        mDLYSZ_BusinessScopeLlt = (LinearLayout)findViewById(R.id.activity_car_info_detail__et_licence_business_scope__llt);
        mDLYSZ_BusinessScopeET = (EditText)findViewById(R.id.activity_car_info_detail__et_licence_business_scope);
        mDLYSZ_IssuingUnitLlt = (LinearLayout)findViewById(R.id.activity_car_info_detail__et_licence_issuing_unit__llt);
        mDLYSZ_IssuingUnitET = (EditText)findViewById(R.id.activity_car_info_detail__et_licence_issuing_unit);
        mDLYSZ_RtcDateStar = (TextView)findViewById(R.id.activity_car_info_detail__rtc_date_star);
        mDLYSZ_RtcBeginDateET = (EditText) findViewById(R.id.activity_car_info_detail__et_rtc_begin_date);
        mDLYSZ_RtcEndDateET = (EditText)findViewById(R.id.activity_car_info_detail__et_rtc_end_date);

        // Insurance rows. The rows with a __llt container are hidden in initData unless
        // ChannelData.isNFP() is true.
        mInsuranceCompanyLlt = (LinearLayout)findViewById(R.id.activity_car_info_detail__et_insurance_company__llt);
        mInsuranceCompanyET = (EditText)findViewById(R.id.activity_car_info_detail__et_insurance_company);
        mInsuranceTypeLlt = (LinearLayout)findViewById(R.id.activity_car_info_detail__et_insurance_type__llt);
        mInsuranceTypeET = (EditText)findViewById(R.id.activity_car_info_detail__et_insurance_type);
        mInsuranceAmountLlt = (LinearLayout)findViewById(R.id.activity_car_info_detail__et_insurance_amount__llt);
        mInsuranceAmountET = (EditText)findViewById(R.id.activity_car_info_detail__et_insurance_amount);
        mInsuranceBeginDateET = (EditText)findViewById(R.id.activity_car_info_detail__et_insurance_begin_date);
        mInsuranceEndDateET = (EditText)findViewById(R.id.activity_car_info_detail__et_insurance_end_date);
        mInsuranceMobileLlt = (LinearLayout)findViewById(R.id.activity_car_info_detail__et_insurance_mobile__llt);
        mInsuranceMobileET = (EditText)findViewById(R.id.activity_car_info_detail__et_insurance_mobile);

        /* ------- 牵引车信息  ------ */
        mTractorLlt = (LinearLayout) findViewById(R.id.activity_car_info_detail__tractor__llt);
        // Trailer fields. Only the owner, length, width and height rows have containers that
        // initData can hide.
        mTractorOwnerLlt = (LinearLayout)findViewById(R.id.activity_car_info_detail__et_trailer_owner__llt);
        mTractorOwnerET = (EditText)findViewById(R.id.activity_car_info_detail__et_trailer_owner);
        mTrailerRoadTransportLicenseET = (EditText)findViewById(R.id.activity_car_info_detail__trailer_road_transport_license);
        mTractorTotalWeightET = (EditText)findViewById(R.id.activity_car_info_detail__et_tractor_total_weight);
        mTractorCurbLoadWeightET = (EditText)findViewById(R.id.activity_car_info_detail__et_tractor_curb_load_weight);
        mTractorApproveLoadWeightET = (EditText)findViewById(R.id.activity_car_info_detail__et_tractor_approve_load_weight);
        mTractorLengthLlt = (LinearLayout)findViewById(R.id.activity_car_info_detail__et_tractor_length__llt);
        mTractorLengthET = (EditText)findViewById(R.id.activity_car_info_detail__et_tractor_length);
        mTractorWidthLlt = (LinearLayout)findViewById(R.id.activity_car_info_detail__et_tractor_width__llt);
        mTractorWidthET = (EditText)findViewById(R.id.activity_car_info_detail__et_tractor_width);
        mTractorHeightLlt = (LinearLayout)findViewById(R.id.activity_car_info_detail__et_tractor_height__llt);
        mTractorHeightET = (EditText)findViewById(R.id.activity_car_info_detail__et_tractor_height);


    }

    /**
     * Starts both data requests and then sets which optional rows this channel shows. The results
     * arrive through the view callbacks, in an order this method does not assume.
     */
    private void initData() {
        presenter = new CarInfoDetailPresenterImpl(this);
        // The id passed by the screen that opened this one. It goes to the presenter as it is.
        String vehicleId =  getIntent().getStringExtra("vehicleId");

        // The vehicle answer lands in showVehicleInfo and any error in onFail.
        presenter.getVehicleById(vehicleId);
        // These seven keys must match the case labels in showDicListView exactly. A key added here
        // without a matching case there is received and then ignored.
        presenter.findDicList("CAR_TYPE_DETALL_CODE", "VEHICLE_TYPE",
                "VEHICLE_NO_COLOR_TYPE", "VEHICLE_LENGTH", "VEHICLE_FUEL_TYPE",
                "ASSIST_EQUIPMENT", "VEHICLE_EMISSION_STANDARD");


        // ChannelData.isNFP() selects the channel layout. GONE removes a row and its space, so
        // these rows exist on screen only for that channel.
        mVehicleOwnerAddressLlt.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.GONE);

        mDLYSZ_OwnerAddressLlt.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.GONE);
        mDLYSZ_BusinessScopeLlt.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.GONE);
        mDLYSZ_IssuingUnitLlt.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.GONE);
        // The star uses INVISIBLE rather than GONE, so it keeps its space in the layout when
        // hidden.
        mDLYSZ_RtcDateStar.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.INVISIBLE);
        mInsuranceCompanyLlt.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.GONE);
        mInsuranceTypeLlt.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.GONE);
        mInsuranceAmountLlt.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.GONE);
        mInsuranceMobileLlt.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.GONE);
        mTractorOwnerLlt.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.GONE);
        mTractorLengthLlt.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.GONE);
        mTractorWidthLlt.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.GONE);
        mTractorHeightLlt.setVisibility(ChannelData.isNFP()?View.VISIBLE:View.GONE);
    }

    /**
     * Copies one vehicle into the screen. A null vehicle returns at once and leaves req and all
     * fields as they were. Fields whose source value is null or empty are skipped rather than
     * cleared, so a blank value keeps the layout's default text.
     */
    @Override
    public void showVehicleInfo(VehicleInfo req) {
        if(null == req) return;
        this.req = req;
        // Photos are handled first, so the URL fields are set before any thumbnail can be tapped
        // with this vehicle's data.
        setPhotoView(this.req);
        if(this.req.getGrossMass()!=null )et_total_weight.setText(this.req.getGrossMass().toString());
        // The load weight is turned into text by string concatenation. The other boxed numbers use
        // toString.
        if(this.req.getVehicleLoad()!=null )et_approve_load_weight.setText(this.req.getVehicleLoad()+ "");
        if(this.req.getCurbWeight()!=null )et_curb_load_weight.setText(this.req.getCurbWeight().toString());
        // Width and height are shown only when greater than zero. For example, a width of 0 leaves
        // the field unchanged, and 2.5 shows as "2.5".
        if(this.req.getVehicleWidth() > 0) et_vehicle_width.setText(this.req.getVehicleWidth() + "");
        if(this.req.getVehicleHeight() > 0) et_vehicle_height.setText(this.req.getVehicleHeight() + "");
        // The recharge-mileage row is hidden when the fuel code is empty. Otherwise it is shown
        // only when the code equals "4" exactly, so any other code hides it.
        if(TextUtils.isEmpty(this.req.getVehicleFuel()))
        {
            mRechargeMileageLlt.setVisibility(View.GONE);
        }
        else
        {
            mRechargeMileageLlt.setVisibility(TextUtils.equals(this.req.getVehicleFuel(), "4")? View.VISIBLE : View.GONE);
        }
        // Like width and height, the mileage is written only when it is above zero, even if its
        // row is visible.
        if(this.req.getRechargeMileage() > 0) mRechargeMileageET.setText(this.req.getRechargeMileage() + "");
        // The status row is always shown once a vehicle arrives. Its text depends on the status
        // below.
        liner_suggestion.setVisibility(View.VISIBLE);


        // Status -1 shows the failure text with the audit opinion in parentheses, and status 2
        // shows the in-review text. Every other value, such as 0, 1 or 3, falls through to the
        // passed text.
        if (req.getVehicleStatus() == -1) {
            tv_suggestion.setText("审核未通过(" + req.getAuditOpinion() + ")");
        } else if (req.getVehicleStatus() == 2) {
            tv_suggestion.setText("审核中");
        } else {
            tv_suggestion.setText("审核通过");
        }
        // The vehicle number is written unconditionally, unlike most fields, so a null number is
        // passed straight to setText.
        et_car_number.setText(req.getVehicleNo());

        // Turns codes into labels with whatever dictionaries have arrived. If a dictionary is
        // still empty, its field stays blank until showDicListView calls the same method again.
        loadVehicleNoColor();
        loadVehicleTypeLabel();
        loadVehicleType();
        loadVehicleLength();
        loadFuelType();
        loadAssistEquipment();
        loadEmissionType();

        if(!TextUtils.isEmpty(this.req.getVehicleOwner())) et_vehicle_owner.setText(this.req.getVehicleOwner());
        if(!TextUtils.isEmpty(this.req.getOwnerCertificateNo())) et_owner_certificate_no.setText(req.getOwnerCertificateNo());
        if(!TextUtils.isEmpty(this.req.getVehicleOwnerAddr())) et_vehicle_owner_address.setText(this.req.getVehicleOwnerAddr());

        // The van type is written only when present, and the text comes from the Constants helper
        // rather than from a dictionary.
        if (this.req.getVehicleVanType() != null) {
            et_vehicle_van_type.setText(Constants.Vehicle.VehicleVanType.getVanTypeString(this.req.getVehicleVanType()));
        }
        if(!TextUtils.isEmpty(this.req.getNatureUse())) et_nature_use.setText(this.req.getNatureUse());
        if(!TextUtils.isEmpty(this.req.getVehicleDentificationNo())) et_identify_number.setText(this.req.getVehicleDentificationNo());
        if(!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) et_license_issuing_authority.setText(this.req.getLicenseIssuingAuthority());
        // Register and issue dates are shown as stored. The retirement, inspection, licence and
        // insurance dates below go through DateUtils.SwitchCreateTime2 first.
        if(!TextUtils.isEmpty(this.req.getRegisterDate())) et_register_date.setText(this.req.getRegisterDate());
        if(!TextUtils.isEmpty(this.req.getIssueDate())) et_issue_date.setText(this.req.getIssueDate());
        if(!TextUtils.isEmpty(this.req.getRetirementDate())) et_retirement_date.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
        if(!TextUtils.isEmpty(this.req.getInspectionEndDate())) et_inspection_end_date.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));


        // 道路运输证
        if(!TextUtils.isEmpty(this.req.getRoadTransportLicense())) mDLYSZ_NumberET.setText(this.req.getRoadTransportLicense());
        // Each transport-licence value is written only when non-empty, so a vehicle without a
        // licence leaves these fields untouched.
        if(!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) mDLYSZ_OwnerET.setText(this.req.getTransportLicenceOwner());
        if(!TextUtils.isEmpty(this.req.getTransportLicenceAddr())) mDLYSZ_OwnerAddressET.setText(this.req.getTransportLicenceAddr());
        if(!TextUtils.isEmpty(this.req.getTransportLicenceNo())) mDLYSZ_JYXK_NumberET.setText(this.req.getTransportLicenceNo());
        if(!TextUtils.isEmpty(this.req.getLicenceBusinessScope())) mDLYSZ_BusinessScopeET.setText(this.req.getLicenceBusinessScope());
        if(!TextUtils.isEmpty(this.req.getLicenceIssuingUnit())) mDLYSZ_IssuingUnitET.setText(this.req.getLicenceIssuingUnit());
        if(!TextUtils.isEmpty(this.req.getRtcBeginDate())) mDLYSZ_RtcBeginDateET.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
        if(!TextUtils.isEmpty(this.req.getRtcEndDate())) mDLYSZ_RtcEndDateET.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));

        //保险信息
        if(!TextUtils.isEmpty(this.req.getInsuranceCompany())) mInsuranceCompanyET.setText(this.req.getInsuranceCompany());
        if(!TextUtils.isEmpty(this.req.getInsuranceType())) mInsuranceTypeET.setText(this.req.getInsuranceType());
        // The insurance amount is a nullable object, so it is checked for null rather than
        // emptiness before toString.
        if(this.req.getInsuranceAmount()!=null) mInsuranceAmountET.setText(this.req.getInsuranceAmount().toString());
        if(!TextUtils.isEmpty(this.req.getInsuranceBeginDate())) mInsuranceBeginDateET.setText(DateUtils.SwitchCreateTime2(this.req.getInsuranceBeginDate()));
        if(!TextUtils.isEmpty(this.req.getInsuranceEndDate())) mInsuranceEndDateET.setText(DateUtils.SwitchCreateTime2(this.req.getInsuranceEndDate()));
        if(!TextUtils.isEmpty(this.req.getInsuranceMobile())) mInsuranceMobileET.setText(this.req.getInsuranceMobile());

        // 牵引车信息
        String isTractor = req.getWhetherTractor();
        if(!TextUtils.isEmpty(isTractor) && isTractor.equals("1"))
        {
            mTractorLlt.setVisibility(View.VISIBLE);
            et_tractor_carnumber.setText(req.getTrailerNo());
            // Making the trailer-number field non-focusable keeps the cursor and keyboard from
            // opening on it.
            et_tractor_carnumber.setFocusable(false);
        }
        else
        {
            mTractorLlt.setVisibility(View.GONE);
        }

        // The trailer values are written whatever the tractor flag is. When the section is hidden
        // they stay filled but are not visible.
        if(!TextUtils.isEmpty(this.req.getTrailerOwner())) mTractorOwnerET.setText(this.req.getTrailerOwner());
        if(!TextUtils.isEmpty(this.req.getTrailerRoadTransportLicense())) mTrailerRoadTransportLicenseET.setText(this.req.getTrailerRoadTransportLicense());
        if(this.req.getTrailerGrossMass()!=null) mTractorTotalWeightET.setText(this.req.getTrailerGrossMass().toString());
        if(this.req.getTrailerCurbWeight()!=null) mTractorCurbLoadWeightET.setText(this.req.getTrailerCurbWeight().toString());
        if(this.req.getTrailerMaxLoad()!=null) mTractorApproveLoadWeightET.setText(this.req.getTrailerMaxLoad().toString());

        // The trailer length is shown as a dictionary label, like the vehicle length. If the
        // length dictionary is not loaded yet, showVehicleLengthListView fills it later.
        loadTractorLength();

        if(this.req.getTrailerWidth()!=null) mTractorWidthET.setText(this.req.getTrailerWidth().toString());
        if(this.req.getTrailerHeight()!=null) mTractorHeightET.setText(this.req.getTrailerHeight().toString());

        // Runs last, after req is stored, so the button state reflects the vehicle just shown.
        Logic_CarRegister.setSupplyInfoButtonViewForNormal(this.req, btn_sure);
    }

    /**
     * Sends each returned dictionary to its handler by dic_key. Keys with no matching case are
     * skipped. If a key comes twice, the later list wins, because every handler clears its list
     * before copying.
     */
    @Override
    public void showDicListView(List<DicListInfo> dicListInfos) {
        for (int i = 0; i < dicListInfos.size(); i++) {
            String dic_key = dicListInfos.get(i).getDic_key();
            switch (dic_key) {
                case "CAR_TYPE_DETALL_CODE":
                    showVehicleTypeLabelListView(dicListInfos.get(i).getList());
                    break;
                case "VEHICLE_TYPE":
                    showVehicleTypeListView(dicListInfos.get(i).getList());
                    break;
                case "VEHICLE_NO_COLOR_TYPE":
                    showVehicleNoColorTypeListView(dicListInfos.get(i).getList());
                    break;
                case "VEHICLE_LENGTH":
                    showVehicleLengthListView(dicListInfos.get(i).getList());
                    break;
                case "VEHICLE_FUEL_TYPE":
                    showVehicleFuelTypeListView(dicListInfos.get(i).getList());
                    break;
                case "ASSIST_EQUIPMENT":
                    showAssistEquipmentListView(dicListInfos.get(i).getList());
                    break;
                case "VEHICLE_EMISSION_STANDARD":
                    showVehicleEmissionListView(dicListInfos.get(i).getList());
                    break;
            }
        }
    }

    @Override
    public void onFail(String error) {
        // The presenter's error text is shown as a short toast, and the screen stays as it was.
        ToastUtils.showShortToast(error);
    }

    @Override
    public void onClick(View v) {
        //防止快速重复点击
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_car_info_detail__btn_sure:
                // Opens the register screen with "enterType" "3" and the vehicle number and id
                // taken from req. Does nothing until showVehicleInfo has set req.
                if (req == null) {
                    break;
                }
                // finish() after startActivity closes this detail screen, so going back from the
                // register screen does not return here.
                Intent intent = new Intent(CarInfoDetailActivity.this, CarRegisterActivity.class);
                intent.putExtra("enterType", "3");
                intent.putExtra("carNumber", req.getVehicleNo());
                intent.putExtra("vehicleId",req.getDriverVehicleId());
                startActivity(intent);
                finish();
                break;
            // Each thumbnail case opens the preview only when its URL was set by setPhotoView. A
            // tap on a thumbnail with no photo does nothing.
            case R.id.activity_car_info_detail__driver_and_vehicle_photo:
                if(!TextUtils.isEmpty(RCHY_Url))
                {
                    goToPhotoActivity(RCHY_Url);
                }
                break;
            case R.id.activity_car_info_detail__iv_car_card:
                if(!TextUtils.isEmpty(XSZZM_Url))
                {
                    goToPhotoActivity(XSZZM_Url);
                }
                break;
            case R.id.activity_car_info_detail__iv_car_card_back:
                if(!TextUtils.isEmpty(XSZFM_Url))
                {
                    goToPhotoActivity(XSZFM_Url);
                }
                break;
            case R.id.activity_car_info_detail__iv_car_card_back_fm:
                if(!TextUtils.isEmpty(XSZFM_FM_Url))
                {
                    goToPhotoActivity(XSZFM_FM_Url);
                }
                break;
            case R.id.activity_car_info_detail__iv_insurance:
                if(!TextUtils.isEmpty(BX_Url))
                {
                    goToPhotoActivity(BX_Url);
                }
                break;
            case R.id.activity_car_info_detail__iv_transport_pic:
                if(!TextUtils.isEmpty(DLYSZ_Url))
                {
                    goToPhotoActivity(DLYSZ_Url);
                }
                break;
            case R.id.activity_car_info_detail__jyxkz:
                if(!TextUtils.isEmpty(JYXKZ_Url))
                {
                    goToPhotoActivity(JYXKZ_Url);
                }
                break;
            case R.id.activity_car_info_detail__tractor__image_view:
                if(!TextUtils.isEmpty(TRACTOR_Url))
                {
                    goToPhotoActivity(TRACTOR_Url);
                }
                break;
            case R.id.activity_car_info_detail__tractor_back__image_view:
                if(!TextUtils.isEmpty(TRACTOR_BACK_Url))
                {
                    goToPhotoActivity(TRACTOR_BACK_Url);
                }
                break;
            case R.id.activity_car_info_detail__iv_car_body:
                if(!TextUtils.isEmpty(CS_Url))
                {
                    goToPhotoActivity(CS_Url);
                }
                break;
            case R.id.activity_car_info_detail__iv_car_head:
                if(!TextUtils.isEmpty(CT_Url))
                {
                    goToPhotoActivity(CT_Url);
                }
                break;
            // The back container in the title bar closes the screen without a result.
            case R.id.iv_left__llt:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // customDialog is not declared in this class. The presenter calls this to show progress
        // text during its requests.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * Finds the dictionary entry whose dicValue equals the stored colour code and shows its label.
     * The loop does not break, so if several entries match the last one wins; with no match the
     * field keeps its current text.
     */
    private void loadVehicleNoColor() {
        if (vehicleNoColourList == null) return;
        if (req == null) return;
        for (int i = 0; i < vehicleNoColourList.size(); i++) {
            if (TextUtils.equals(req.getVehicleNoColor(), vehicleNoColourList.get(i).getDicValue())) {
                et_vehicle_no_color.setText(vehicleNoColourList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Unlike the other lookups, this compares the stored standard type name with each entry's
     * label, not its dicValue. The field is set only when that name exists in the dictionary, and
     * then to the same text.
     */
    private void loadVehicleTypeLabel() {
        if (vehicleTypeLabelList == null) return;
        if (req == null) return;
        for (int i = 0; i < vehicleTypeLabelList.size(); i++) {
            if (TextUtils.equals(req.getStandardTypeName(), vehicleTypeLabelList.get(i).getValueLabel())) {
                et_car_type_label.setText(vehicleTypeLabelList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Same lookup as the colour: stored code compared with dicValue, last match wins, and no match
     * leaves the field alone.
     */
    private void loadVehicleType() {
        if (vehicleTypeList == null) return;
        if (req == null) return;
        for (int i = 0; i < vehicleTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleType(), vehicleTypeList.get(i).getDicValue())) {
                et_car_type.setText(vehicleTypeList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Both sides are parsed to doubles and compared as numbers, so a dictionary value "9.60"
     * matches a stored length of 9.6. A dictionary value that cannot be parsed makes
     * Double.valueOf throw NumberFormatException.
     */
    private void loadVehicleLength() {
        if (vehicleLengthList == null) return;
        if (req == null) return;
        for (int i = 0; i < vehicleLengthList.size(); i++) {
            if (Double.valueOf(req.getVehicleLength()).doubleValue() ==  Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                et_vehicle_length.setText(vehicleLengthList.get(i).getValueLabel());
            }
        }
    }
    /**
     * The emission standard is looked up by dicValue, and its label goes into et_car_release.
     */
    private void loadEmissionType() {
        if (emissionList == null) return;
        if (req == null) return;
        for (int i = 0; i < emissionList.size(); i++) {
            if (TextUtils.equals(req.getEmissionStandard(), emissionList.get(i).getDicValue())) {
                et_car_release.setText(emissionList.get(i).getValueLabel());
            }
        }
    }
    /**
     * The fuel label is looked up by dicValue. This label and the recharge-mileage row in
     * showVehicleInfo both depend on the same getVehicleFuel code.
     */
    private void loadFuelType() {
        if (vehicleFuelTypeList == null) return;
        if (req == null) return;
        for (int i = 0; i < vehicleFuelTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleFuel(), vehicleFuelTypeList.get(i).getDicValue())) {
                et_fuel_type.setText(vehicleFuelTypeList.get(i).getValueLabel());
            }
        }
    }
    /**
     * Each dicValue is parsed as an int and compared with the stored number. A null stored value
     * returns on the first pass, so the field stays as it was; for example, a stored 2 picks the
     * entry whose dicValue is "2".
     */
    private void loadAssistEquipment() {
        if (vehicleAssistEquipmentList == null) return;
        if (req == null) return;
        for (int i = 0; i < vehicleAssistEquipmentList.size(); i++) {
            // This check sits inside the loop, so an empty dictionary list skips it and the method
            // simply ends.
            if(req.getAssistEquipment() == null ) return;
            int dicValue = Integer.valueOf(vehicleAssistEquipmentList.get(i).getDicValue());
            if (req.getAssistEquipment().intValue() == dicValue) {
                et_assist_equipment.setText(vehicleAssistEquipmentList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Uses the same length dictionary as loadVehicleLength. It is called both from showVehicleInfo
     * and from showVehicleLengthListView, so the trailer label fills whichever arrives last. A
     * null trailer length returns early.
     */
    private void loadTractorLength() {
        if (vehicleLengthList == null) return;
        if (req == null) return;
        if(req.getTrailerLength()==null) return;
        for (int i = 0; i < vehicleLengthList.size(); i++) {
            if (req.getTrailerLength().doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                mTractorLengthET.setText(vehicleLengthList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Goes through the vehicle's photos and sends each one to a thumbnail and URL field chosen by
     * its numeric photo type. Types without a case are ignored. If a type appears twice, the later
     * photo replaces both the URL and the image. A null or empty list changes nothing.
     */
    private void setPhotoView(VehicleInfo vehicleInfo) {
        List<UploadImageInfo> photoList = vehicleInfo.getVehiclePhotoList();
        if(null != photoList && photoList.size() > 0)
        {
            for(UploadImageInfo item: photoList)
            {
                // 按照片类型显示到对应的控件
                switch(item.getPhotoType())
                {
                    // Each case records the URL for onClick and loads it with Glide, using the
                    // add-picture icon as both placeholder and error image. So a failed load looks
                    // the same as having no photo, but the tap still opens the preview.
                    case 13:
                        RCHY_Url = item.getPhotoUrl();
                        Glide.with(this).load(item.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mDriverAndVehicleIV);
                        break;
                    case 1:
                        XSZZM_Url = item.getPhotoUrl();
                        Glide.with(this).load(item.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_card);
                        break;
                    case 2:
                        XSZFM_Url = item.getPhotoUrl();
                        Glide.with(this).load(item.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_card_back);
                        break;
                    case 16:
                        XSZFM_FM_Url = item.getPhotoUrl();
                        Glide.with(this).load(item.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_card_back_fm);
                        break;
                    case 3:
                        CT_Url = item.getPhotoUrl();
                        Glide.with(this).load(item.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_head);
                        break;
                    case 4:
                        CS_Url = item.getPhotoUrl();
                        Glide.with(this).load(item.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_car_body);
                        break;
                    case 6:
                        BX_Url = item.getPhotoUrl();
                        Glide.with(this).load(item.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_insurance_pic);
                        break;
                    case 7:
                        DLYSZ_Url = item.getPhotoUrl();
                        Glide.with(this).load(item.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_transport_pic);
                        break;
                    case 15:
                        JYXKZ_Url = item.getPhotoUrl();
                        Glide.with(this).load(item.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mJYXKZ_IV);
                        break;
                    case 12:
                        TRACTOR_Url = item.getPhotoUrl();
                        Glide.with(this).load(item.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mTractorImageView);
                        break;
                    case 14:
                        TRACTOR_BACK_Url = item.getPhotoUrl();
                        Glide.with(this).load(item.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(mTractorBackImageView);
                        break;
                }
            }

        }
    }

    /**
     * The list object is kept and only its contents are replaced, then the lookup runs again. That
     * fills the label when the vehicle arrived first; when it has not, the lookup returns on the
     * null req and showVehicleInfo does it later.
     */
    public void showVehicleTypeLabelListView(List<DicValueInfo> vehicleTypeLabelList) {
        this.vehicleTypeLabelList.clear();
        this.vehicleTypeLabelList.addAll(vehicleTypeLabelList);
        loadVehicleTypeLabel();
    }

    public void showVehicleTypeListView(List<DicValueInfo> vehicleTypeList) {
        this.vehicleTypeList.clear();
        this.vehicleTypeList.addAll(vehicleTypeList);
        loadVehicleType();
    }

    public void showVehicleNoColorTypeListView(List<DicValueInfo> vehicleNoColourList) {
        this.vehicleNoColourList.clear();
        this.vehicleNoColourList.addAll(vehicleNoColourList);
        loadVehicleNoColor();
    }

    /**
     * The length dictionary serves two fields, so both the vehicle and the trailer length lookups
     * run again here.
     */
    public void showVehicleLengthListView(List<DicValueInfo> lengthList) {
        this.vehicleLengthList.clear();
        this.vehicleLengthList.addAll(lengthList);
        loadVehicleLength();
        loadTractorLength();
    }

    /**
     * Same replace-then-lookup step for fuel codes. It only updates the fuel label and does not
     * change the recharge-mileage row.
     */
    private void showVehicleFuelTypeListView(List<DicValueInfo> vehicleFuelTypeList) {
        this.vehicleFuelTypeList.clear();
        this.vehicleFuelTypeList.addAll(vehicleFuelTypeList);
        loadFuelType();
    }

    private void showAssistEquipmentListView(List<DicValueInfo> vehicleAssistEquipmentList) {
        this.vehicleAssistEquipmentList.clear();
        this.vehicleAssistEquipmentList.addAll(vehicleAssistEquipmentList);
        loadAssistEquipment();
    }

    /**
     * The emission dictionary goes through the same replace-then-lookup step, and its label lands
     * in et_car_release.
     */
    public void showVehicleEmissionListView(List<DicValueInfo> emissionList) {
        this.emissionList.clear();
        this.emissionList.addAll(emissionList);
        loadEmissionType();
    }

    /**
     * 跳转大图预览
     */
    private void goToPhotoActivity(String url)
    {
        // The preview screen takes a list of URLs and a start index. Here the list always holds
        // the one tapped photo, with the position set to 0.
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(url);
        Intent intent = new Intent(this, Img2Activity.class);
        intent.putStringArrayListExtra("IMG_KEY",imgUrlList);
        intent.putExtra("IMG_POSITION", 0);
        startActivity(intent);
    }
}
