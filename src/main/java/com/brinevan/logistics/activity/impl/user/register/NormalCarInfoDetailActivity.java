/*
 * Shows a read-only detail screen for one registered vehicle, and lets the driver reopen the
 * registration form when that vehicle was rejected. On creation it looks up its views, then asks
 * the presenter for the vehicle (by the "vehicleId" intent extra) and for seven dictionary lists.
 * The presenter answers through showVehicleInfo and showDicListView. The vehicle is kept in req
 * and each dictionary in its own list field, and the load helpers join the two to turn stored
 * codes into display labels. Both callbacks call those helpers, and each helper returns early
 * while its half is missing, so labels appear whichever answer arrives last. Photo URLs captured
 * while loading the vehicle are what the image taps later open full screen.
 */
package com.brinevan.logistics.activity.impl.user.register;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarInfoDetailView;
import com.brinevan.logistics.presenter.impl.user.register.CarInfoDetailPresenterImpl;
import com.brinevan.logistics.presenter.user.register.ICarInfoDetailPresenter;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other screens open it by path string; it reads the
 * vehicle id from the "vehicleId" string extra in initData.
 */
@Route(path = "/bsul/driver/user_info/register_info_normal_car_detail")
public class NormalCarInfoDetailActivity extends BaseActivity implements View.OnClickListener, ICarInfoDetailView {

    /**
     * Value views for the vehicle and trailer fields. showVehicleInfo writes most of them only
     * when the source value is present, so a missing value leaves whatever text the view already
     * had.
     */
    private TextView mCarNumTV, mCarTypeTV, mCarBelonePeopleTV, mCarUseTV, mCarIndetificationTV, mCarLicenseGetTV,
            mCarLicenseGovermentTV, mCarRegisterDateTV, mCarTotalQualityTV, mCarZBQualityTV, mCarHDZQualityTV,
            mCarZQYQualityTV, mCarLengthTV, mCarWidthTV, mCarHeightTV, mCarEnergyTV, mCarCheckDateTV,
            mCarDestoryDateTV, mGCCarTotalQualityTV, mGCCarZBQualityTV, mGCCarHDZQualityTV, mGCCarLengthTV,
            mGCCarWidthTV, mGCCarHeightTV, mCarYHTV, mCarColorTV, mCarRoadNumTV, mCarPermitTV, mCarBeginDateTV,
            mCarEndDateTV, mCarBXBeginDateTV, mCarBXEndDateTV, mCheckStatusTV, mSuggestionTV, mGCCarNumTV,
            mRechargeMileageTV;
    private TextView mCarCheckStatus, mCarCheckRemark, mInfoTips;
    /**
     * Rows whose visibility showVehicleInfo switches by the tractor flag; liner_suggestion is the
     * status banner whose background color follows the audit status.
     */
    private LinearLayout liner_suggestion, liner_gc_info, liner_total_weight, liner_approve_mass,
            liner_quasitraction_mass, liner_car_length, liner_car_width, liner_car_height;
    /**
     * Holds the rejection opinion; made visible only for vehicle status -1.
     */
    private LinearLayout llt_suggestion;
    /**
     * Edit button, visible only for a rejected vehicle; its click reopens the registration form.
     */
    private Button btn_sure;
    /**
     * One list per dictionary key handled in showDicListView. Each starts empty and is replaced
     * wholesale by its show...ListView method, so a repeated answer does not pile up entries.
     */
    private List<DicValueInfo> vehicleNoColourList = new ArrayList<>();
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    /**
     * Range row, shown only when the fuel code is exactly "4".
     */
    private LinearLayout mRechargeMileageLlt;
    /**
     * Created in initData with this activity as its view; its results come back through the
     * ICarInfoDetailView callbacks below.
     */
    private ICarInfoDetailPresenter presenter;
    // 行驶证主页
    private CustomImageView mXSZZMIV;
    // 行驶证副页
    private CustomImageView mXSZFMIV;
    // 行驶证副页副页
    private CustomImageView mXSZFMFMIV;
    // 道路运输证
    private CustomImageView mDLYSZIV;
    // 保险
    private CustomImageView mBXIV;
    // 挂车行驶证主页
    private CustomImageView mGCXSZZM;
    // 挂车行驶证副页
    private CustomImageView mGCXSZFM;
    // 人车合影
    private CustomImageView mRCHYIV;
    /**
     * Photo URLs, null until setPhotoView copies them from the vehicle's photo list; onClick opens
     * a photo only when its URL is non-empty.
     */
    private String BX_Url, RCHY_Url, JYXKZ_Url, DLYSZ_Url,
            XSZFM_Url, XSZZM_Url, TRACTOR_Url, XSZFM_FM_Url,
            TRACTOR_BACK_Url, CT_Url, CS_Url;
    /**
     * Last vehicle shown; null until the first non-null showVehicleInfo, and every label helper
     * returns early while it is null.
     */
    private VehicleInfo req;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_car_detail_new);
        // initView must run before initData, because the presenter callbacks started by initData
        // write into view fields that initView assigns.
        initView();
        initData();
    }

    private void initView() {
        // Title bar setup: hide the right-hand text, show the back arrow and route its click to
        // onClick.
        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        this.findViewById(R.id.iv_left__llt).setVisibility(View.VISIBLE);
        this.findViewById(R.id.iv_left__llt).setOnClickListener(this);
        this.findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
        RelativeLayout rlayout_back = this.findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        TextView mTitleRight = this.findViewById(R.id.tv_title_content);
        mTitleRight.setText("我的车辆");

        mCarNumTV = findViewById(R.id.activity_normal_car_detail_tv_vehiclenum);
        mCarTypeTV = findViewById(R.id.activity_normal_car_detail_tv_cartype);
        mCarBelonePeopleTV = findViewById(R.id.activity_normal_car_detail_tv_car_belone);
        mCarUseTV = findViewById(R.id.activity_normal_car_detail_tv_useinfomation);
        mCarLicenseGovermentTV = findViewById(R.id.activity_normal_car_detail_tv_license_goverment);
        mCarIndetificationTV = findViewById(R.id.activity_normal_car_detail_tv_carindentification_num);
        mCarRegisterDateTV = findViewById(R.id.activity_normal_car_detail_tv_license_register_date);
        mCarLicenseGetTV = findViewById(R.id.activity_normal_car_detail_tv_get_carlicense_date);
        mCarTotalQualityTV = findViewById(R.id.activity_normal_car_detail_tv_total_quality);
        mCarZBQualityTV = findViewById(R.id.activity_normal_car_detail_tv_car_zbquality);
        mCarHDZQualityTV = findViewById(R.id.activity_normal_car_detail_tv_hdz_quality);
        mCarZQYQualityTV = findViewById(R.id.activity_normal_car_detail_tv_zqy_quality);
        mCarLengthTV = findViewById(R.id.activity_normal_car_detail_tv_car_length);
        mCarWidthTV = findViewById(R.id.activity_normal_car_detail_tv_car_width);
        mCarHeightTV = findViewById(R.id.activity_normal_car_detail_tv_car_height);
        mCarEnergyTV = findViewById(R.id.activity_normal_car_detail_tv_car_energy_type);
        mCarCheckDateTV = findViewById(R.id.activity_normal_car_detail_tv_car_yearcheck_date);
        mCarDestoryDateTV = findViewById(R.id.activity_normal_car_detail_tv_car_destory_date);
        mGCCarNumTV = findViewById(R.id.activity_normal_car_detail_tv_tv_gc_carnum);
        mGCCarZBQualityTV = findViewById(R.id.activity_normal_car_detail_tv_gc_car_zb_quality);
        mGCCarTotalQualityTV = findViewById(R.id.activity_normal_car_detail_tv_gc_car_total_quality);
        mGCCarHDZQualityTV = findViewById(R.id.activity_normal_car_detail_tv_gc_car_hdz_qualiry);
        mGCCarLengthTV = findViewById(R.id.activity_normal_car_detail_tv_gc_car_length);
        mGCCarWidthTV = findViewById(R.id.activity_normal_car_detail_tv_gc_car_width);
        mGCCarHeightTV = findViewById(R.id.activity_normal_car_detail_tv_gc_car_height);
        mCarYHTV = findViewById(R.id.activity_normal_car_detail_tv_yh_name);
        mCarColorTV = findViewById(R.id.activity_normal_car_detail_tv_car_corlor);
        mCarRoadNumTV = findViewById(R.id.activity_normal_car_detail_tv_dlysz_number);
        mCarPermitTV = findViewById(R.id.activity_normal_car_detail_tv_car_access_num);
        mCarBeginDateTV = findViewById(R.id.activity_normal_car_detail_tv_begin_date);
        mCarEndDateTV = findViewById(R.id.activity_normal_car_detail_tv_end_date);
        mCarBXBeginDateTV = findViewById(R.id.activity_normal_car_detail_tv_bx_begin_date);
        mCarBXEndDateTV = findViewById(R.id.activity_normal_car_detail_tv_bx_end_date);
        // Each photo view registers this activity as its click listener so onClick can open the
        // stored URL for that photo.
        mXSZZMIV = findViewById(R.id.activity_normal_car_detail_civ_xszzm);
        mXSZZMIV.setOnClickListener(this);
        mXSZFMIV = findViewById(R.id.activity_normal_car_detail_civ_xszfm);
        mXSZFMIV.setOnClickListener(this);
        mXSZFMFMIV = findViewById(R.id.activity_normal_car_detail_civ_xszfmfm);
        mXSZFMFMIV.setOnClickListener(this);
        mGCXSZZM = findViewById(R.id.activity_normal_car_detail_civ_gczm);
        mGCXSZZM.setOnClickListener(this);
        mGCXSZFM = findViewById(R.id.activity_normal_car_detail_civ_gcfm);
        mGCXSZFM.setOnClickListener(this);
        mDLYSZIV = findViewById(R.id.activity_normal_car_detail_tv_civ_dlysz_pic);
        mDLYSZIV.setOnClickListener(this);
        mBXIV = findViewById(R.id.activity_normal_car_detail_civ_insurance_pic);
        mBXIV.setOnClickListener(this);
        mRCHYIV = findViewById(R.id.activity_normal_car_detail_civ_people_and_car);
        mRCHYIV.setOnClickListener(this);
        // Trailer block and range row; both are shown or hidden in showVehicleInfo, not here.
        liner_gc_info = findViewById(R.id.activity_normal_car_detail_liner_gc_info);
        mRechargeMileageLlt = findViewById(R.id.activity_normal_car_detail_liner_car_mileage);
        mRechargeMileageTV = findViewById(R.id.activity_normal_car_detail_tv_car_mileage);

        mSuggestionTV = findViewById(R.id.activity_normal_car_detail_tv_suggestion);
        liner_suggestion = findViewById(R.id.activity_normal_car_detail_liner_suggestion);
        llt_suggestion = findViewById(R.id.activity_normal_car_detail__llt_suggestion);
        mCheckStatusTV = findViewById(R.id.activity_normal_car_detail_status);
        btn_sure = findViewById(R.id.activity_normal_car_detail_btn_change);
        btn_sure.setOnClickListener(this);

        // Size and mass rows that the non-tractor branch of showVehicleInfo forces visible.
        liner_total_weight = findViewById(R.id.activity_normal_car_detail_liner_total_weight);
        liner_approve_mass = findViewById(R.id.activiy_normal_car_detail_liner_approve_mass);
        liner_quasitraction_mass = findViewById(R.id.activity_normal_car_detail_liner_qusitraction_mass);
        liner_car_width = findViewById(R.id.activity_normal_car_detail_liner_car_width);
        liner_car_height = findViewById(R.id.activity_normal_car_detail_liner_car_height);
        liner_car_length = findViewById(R.id.activity_normal_car_detail_liner_car_length);
    }

    private void initData() {
        presenter = new CarInfoDetailPresenterImpl(this);
        // A missing extra yields null, which is passed to the presenter unchanged.
        String vehicleId = getIntent().getStringExtra("vehicleId");
        presenter.getVehicleById(vehicleId);
        // Seven keys are requested, but showDicListView routes only the first five to lists;
        // answers for the last two are skipped.
        presenter.findDicList("VEHICLE_TYPE","CAR_TYPE_DETALL_CODE",
                                "VEHICLE_NO_COLOR_TYPE","VEHICLE_LENGTH","VEHICLE_FUEL_TYPE",
                                "ASSIST_EQUIPMENT", "VEHICLE_EMISSION_STANDARD");
    }


    @Override
    public void onClick(View v) {
        // When AppUtils.isFastDoubleClick reports a repeat tap, the whole click is dropped before
        // any branch runs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_normal_car_detail_btn_change:
                // The button is only shown after a rejected vehicle arrives, but req is still
                // checked so a tap before any data does nothing.
                if (req == null) {
                    break;
                }
                // Opens the registration screen with "enterType" "3" and this record's
                // driver-vehicle id, then finishes so this screen is removed from the back stack.
                ARouter.getInstance().build("/bsul/driver/user_info/normal_car_register_activity")
                        .withString("enterType", "3")
                        .withString("vehicleId",req.getDriverVehicleId())
                        .navigation();
                finish();
                break;
            case R.id.iv_left__llt:
                finish();
                break;
            // Each photo case opens the viewer only when setPhotoView stored a URL for that photo
            // type; tapping a view with no photo does nothing.
            case R.id.activity_normal_car_detail_civ_gcfm:
                // 挂车副页
                if (!TextUtils.isEmpty(TRACTOR_BACK_Url)) {
                    AppConfig.goToPhotoActivity(NormalCarInfoDetailActivity.this, TRACTOR_BACK_Url);
                }
                break;
            case R.id.activity_normal_car_detail_civ_gczm:
                // 挂车行驶证
                if (!TextUtils.isEmpty(TRACTOR_Url)) {
                    AppConfig.goToPhotoActivity(NormalCarInfoDetailActivity.this, TRACTOR_Url);
                }
                break;
            case R.id.activity_normal_car_detail_tv_civ_dlysz_pic:
                // 道路运输证
                if (!TextUtils.isEmpty(DLYSZ_Url)) {
                    AppConfig.goToPhotoActivity(NormalCarInfoDetailActivity.this, DLYSZ_Url);
                }
                break;
            case R.id.activity_normal_car_detail_civ_insurance_pic:
                // 保险
                if (!TextUtils.isEmpty(BX_Url)) {
                    AppConfig.goToPhotoActivity(NormalCarInfoDetailActivity.this, BX_Url);
                }

                break;
            case R.id.activity_normal_car_detail_civ_people_and_car:
                // 人车合影
                if (!TextUtils.isEmpty(RCHY_Url)) {
                    AppConfig.goToPhotoActivity(NormalCarInfoDetailActivity.this, RCHY_Url);
                }

                break;
            case R.id.activity_normal_car_detail_civ_xszfm:
                // 行驶证副页
                if (!TextUtils.isEmpty(XSZFM_Url)) {
                    AppConfig.goToPhotoActivity(NormalCarInfoDetailActivity.this, XSZFM_Url);
                }

                break;
            case R.id.activity_normal_car_detail_civ_xszfmfm:
                // 行驶证副页副页
                if (!TextUtils.isEmpty(XSZFM_FM_Url)) {
                    AppConfig.goToPhotoActivity(NormalCarInfoDetailActivity.this, XSZFM_FM_Url);
                }

                break;
            case R.id.activity_normal_car_detail_civ_xszzm:
                // 行驶证主页
                if (!TextUtils.isEmpty(XSZZM_Url)) {
                    AppConfig.goToPhotoActivity(NormalCarInfoDetailActivity.this, XSZZM_Url);
                }
                break;
        }
    }

    @Override
    public void showVehicleInfo(VehicleInfo req) {
        // A null vehicle is ignored, and the earlier req and screen content stay as they were.
        if (req == null){
            return;
        }
        this.req = req;
        // Photos are handled first so their URLs are ready before any image tap.
        setPhotoView(this.req);

        // 总质量(kg)
        if (this.req.getGrossMass() != null) {
            mCarTotalQualityTV.setText(this.req.getGrossMass().toString());
        }
        // 核定载重(kg)
        if (this.req.getVehicleLoad() != null) {
            mCarHDZQualityTV.setText(this.req.getVehicleLoad() + "");
        }
        // 整备质量(kg)
        if (this.req.getCurbWeight() != null) {
            mCarZBQualityTV.setText(this.req.getCurbWeight().toString());
        }
        // 车辆宽度
        if (this.req.getVehicleWidth() > 0d) {
            mCarWidthTV.setText(this.req.getVehicleWidth() + "");
        }
        // 车辆高度
        if (this.req.getVehicleHeight() > 0d) {
            mCarHeightTV.setText(this.req.getVehicleHeight() + "");
        }
        // 续航里程
        if (TextUtils.isEmpty(this.req.getVehicleFuel())) {
            mRechargeMileageLlt.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(this.req.getVehicleFuel(), "4")) {
                mRechargeMileageLlt.setVisibility(View.VISIBLE);
            } else {
                mRechargeMileageLlt.setVisibility(View.GONE);
            }
        }
        // 续航里程
        if (this.req.getRechargeMileage() > 0d) {
            mRechargeMileageTV.setText(this.req.getRechargeMileage() + "");
        }

        // Status mapping: -1 is rejected, 2 is in review, and any other value, such as 0 or 1,
        // falls through to approved.
        if (req.getVehicleStatus() == -1) {//审核未通过
            llt_suggestion.setVisibility(View.VISIBLE);
            String audit_opinion = "";
            // An empty opinion still produces the banner text, as "审核未通过()".
            if (!TextUtils.isEmpty(req.getAuditOpinion())) {
                audit_opinion = req.getAuditOpinion();
            }
            mSuggestionTV.setText("审核未通过(" + audit_opinion + ")");
            mCheckStatusTV.setText("审核驳回");
            mCheckStatusTV.setTextColor(getResources().getColor(R.color.red_F5402E));
            liner_suggestion.setBackgroundColor(getResources().getColor(R.color.red_FCDCE1));
            btn_sure.setVisibility(View.VISIBLE);
        } else {//审核通过和审核中
            llt_suggestion.setVisibility(View.GONE);
            if (req.getVehicleStatus() == 2) {//审核中
                mCheckStatusTV.setText("审核中");
                mCheckStatusTV.setTextColor(getResources().getColor(R.color.golden));
                liner_suggestion.setBackgroundColor(getResources().getColor(R.color.bgGolden));
                btn_sure.setVisibility(View.GONE);
            } else {//审核通过
                mCheckStatusTV.setText("审核通过");
                mCheckStatusTV.setTextColor(getResources().getColor(R.color.green_53D6AC));
                liner_suggestion.setBackgroundColor(getResources().getColor(R.color.blue_E6F7FF));
                btn_sure.setVisibility(View.GONE);
            }
        }
        mCarNumTV.setText(req.getVehicleNo());

        // Resolve codes against whichever dictionaries have already arrived; a still-empty list
        // leaves its view untouched, and the matching show...ListView method repeats the lookup
        // once the list lands.
        loadVehicleNoColor();
        loadVehicleTypeLabel();
        loadVehicleType();
        loadVehicleLength();
        loadFuelType();

        if (!TextUtils.isEmpty(this.req.getVehicleOwner())) {
            mCarBelonePeopleTV.setText(this.req.getVehicleOwner());
        }
        if (!TextUtils.isEmpty(this.req.getNatureUse())) {
            mCarUseTV.setText(this.req.getNatureUse());
        }
        if (!TextUtils.isEmpty(this.req.getVehicleDentificationNo())) {
            mCarIndetificationTV.setText(this.req.getVehicleDentificationNo());
        }
        if (!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) {
            mCarLicenseGovermentTV.setText(this.req.getLicenseIssuingAuthority());
        }
        if (!TextUtils.isEmpty(this.req.getRegisterDate())) {
            mCarRegisterDateTV.setText(this.req.getRegisterDate());
        }
        if (!TextUtils.isEmpty(this.req.getIssueDate())) {
            mCarLicenseGetTV.setText(this.req.getIssueDate());
        }
        if (!TextUtils.isEmpty(this.req.getRetirementDate())) {
            // Retirement, inspection and transport-permit dates pass through
            // DateUtils.SwitchCreateTime2 before display, while register and issue dates above are
            // shown as received.
            mCarDestoryDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
        }
        if (!TextUtils.isEmpty(this.req.getInspectionEndDate())) {
            mCarCheckDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));
        }
        if (!TextUtils.isEmpty(this.req.getRoadTransportLicense())) {
            mCarRoadNumTV.setText(this.req.getRoadTransportLicense());
        }
        if (!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) {
            mCarYHTV.setText(this.req.getTransportLicenceOwner());
        }
        if (!TextUtils.isEmpty(this.req.getTransportLicenceNo())) {
            mCarPermitTV.setText(this.req.getTransportLicenceNo());
        }
        if (!TextUtils.isEmpty(this.req.getRtcBeginDate())) {
            mCarBeginDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
        }
        if (!TextUtils.isEmpty(this.req.getRtcEndDate())) {
            mCarEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));
        }
        // Only the exact string "1" counts as a tractor, which shows the trailer block and the
        // quasi-traction row. Otherwise the trailer block is hidden and the size and mass rows are
        // forced visible. Neither branch resets the rows the other one sets, so their visibility
        // comes from the layout or an earlier call.
        String whetherTractor = req.getWhetherTractor();
        if (!TextUtils.isEmpty(whetherTractor) && whetherTractor.equals("1")) {
            liner_gc_info.setVisibility(View.VISIBLE);

            mGCCarNumTV.setText(req.getTrailerNo());
            liner_quasitraction_mass.setVisibility(View.VISIBLE);
        } else {
            liner_gc_info.setVisibility(View.GONE);
            liner_car_width.setVisibility(View.VISIBLE);
            liner_car_length.setVisibility(View.VISIBLE);
            liner_car_height.setVisibility(View.VISIBLE);
            liner_car_width.setVisibility(View.VISIBLE);
            liner_approve_mass.setVisibility(View.VISIBLE);
            liner_total_weight.setVisibility(View.VISIBLE);

        }

        //总质量（kg）
        if (this.req.getTrailerGrossMass() != null) {
            mGCCarTotalQualityTV.setText(this.req.getTrailerGrossMass().toString());
        }
        //整备质量（kg）
        if (this.req.getTrailerCurbWeight() != null) {
            mGCCarZBQualityTV.setText(this.req.getTrailerCurbWeight().toString());
        }
        //核定载重（kg）
        if (this.req.getTrailerMaxLoad() != null) {
            mGCCarHDZQualityTV.setText(this.req.getTrailerMaxLoad().toString());
        }
        // Trailer length is a dictionary lookup like the vehicle length, so it stays blank until
        // the VEHICLE_LENGTH list has arrived.
        loadTractorLength();
        //车辆宽度（mm）
        if (this.req.getTrailerWidth() != null) {
            mGCCarWidthTV.setText(this.req.getTrailerWidth().toString());
        }
        //车辆高度（mm）
        if (this.req.getTrailerHeight() != null) {
            mGCCarHeightTV.setText(this.req.getTrailerHeight().toString());
        }
        //准牵引总质量
        if (this.req.getQuasiTractionMass() != null) {
            mCarZQYQualityTV.setText(this.req.getQuasiTractionMass().toString());
        }
    }

    @Override
    public void showDicListView(List<DicListInfo> dicList) {
        // Each entry is routed in two steps: its key picks an index, then the index picks the list
        // setter. An unknown key keeps -1 and matches no case, so it is skipped. VEHICLE_TYPE
        // feeds vehicleTypeLabelList, and CAR_TYPE_DETALL_CODE feeds vehicleTypeList.
        for(int i=0;i<dicList.size();i++){
            String dic_key = dicList.get(i).getDic_key();
            int whereSearchLabel = -1;
            switch (dic_key) {
                case "VEHICLE_TYPE":
                    whereSearchLabel = 0;
                    break;
                case "CAR_TYPE_DETALL_CODE":
                    whereSearchLabel = 1;
                    break;
                case "VEHICLE_NO_COLOR_TYPE":
                    whereSearchLabel = 2;
                    break;
                case "VEHICLE_LENGTH":
                    whereSearchLabel = 3;
                    break;
                case "VEHICLE_FUEL_TYPE":
                    whereSearchLabel =4;
                    break;

            }
            switch (whereSearchLabel) {
                case 0:
                    showVehicleTypeLabelListView(dicList.get(i).getList());
                    break;
                case 1:
                    showVehicleTypeListView(dicList.get(i).getList());
                    break;
                case 2:
                    showVehicleNoColorTypeListView(dicList.get(i).getList());
                    break;
                case 3:
                    showVehicleLengthListView(dicList.get(i).getList());
                    break;
                case 4:
                    showVehicleFuelTypeListView(dicList.get(i).getList());
                    break;
            }
        }
    }

    @Override
    public void onFail(String msg) {
        // Presenter failures are shown only as a short toast; the screen keeps its current
        // content.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showProgressDialog(String msg) {
        // customDialog is not declared here, so it comes from BaseActivity; the presenter drives
        // show and hide around its requests.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }


    private void loadVehicleNoColor() {
        if (null == vehicleNoColourList) {
            return;
        }
        if (req == null) {
            return;
        }
        // 车牌颜色
        for (int i = 0; i < vehicleNoColourList.size(); i++) {
            if (TextUtils.equals(req.getVehicleNoColor(), vehicleNoColourList.get(i).getDicValue())) {
                mCarColorTV.setText(vehicleNoColourList.get(i).getValueLabel());
            }
        }
    }

    private void loadVehicleTypeLabel() {
        if (null == vehicleTypeLabelList) {
            return;
        }
        if (req == null) {
            return;
        }
        // 车辆类型
        for (int i = 0; i < vehicleTypeLabelList.size(); i++) {
            if (TextUtils.equals(req.getStandardTypeName(), vehicleTypeLabelList.get(i).getValueLabel())) {
            }
        }
    }

    private void loadVehicleType() {
        if (null == vehicleTypeList) {
            return;
        }
        // Car type is matched by label, not code: standardTypeName is compared with valueLabel.
        // The view therefore gets text only when that name appears in the CAR_TYPE_DETALL_CODE
        // list, and an empty name leaves it unchanged.
        if ((req != null) && !TextUtils.isEmpty(req.getStandardTypeName())) {
            if (req == null) {
                return;
            }
            // 车型
            for (int i = 0; i < vehicleTypeList.size(); i++) {
                if (TextUtils.equals(req.getStandardTypeName(), vehicleTypeList.get(i).getValueLabel())) {
                    mCarTypeTV.setText(vehicleTypeList.get(i).getValueLabel());
                }
            }
        }

    }

    private void loadVehicleLength() {
        if (null == vehicleLengthList) {
            return;
        }
        if (req == null) {
            return;
        }
        //车身长度
        for (int i = 0; i < vehicleLengthList.size(); i++) {
            // Both sides are converted to double, so formatting differences do not matter; a
            // length of 9.6 matches a dicValue of "9.60". A dicValue that is not a number makes
            // Double.valueOf throw NumberFormatException.
            if (Double.valueOf(req.getVehicleLength()).doubleValue()
                    == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                mCarLengthTV.setText(vehicleLengthList.get(i).getValueLabel());
            }
        }

    }

    private void loadFuelType() {
        if (null == vehicleFuelTypeList) {
            return;
        }
        if (req == null) {
            return;
        }
        // 燃料类型
        for (int i = 0; i < vehicleFuelTypeList.size(); i++) {
            // Fuel type is matched by code against dicValue; the same code also drives the
            // range-row visibility in showVehicleInfo.
            if (TextUtils.equals(req.getVehicleFuel(), vehicleFuelTypeList.get(i).getDicValue())) {
                mCarEnergyTV.setText(vehicleFuelTypeList.get(i).getValueLabel());
            }
        }
    }


    private void loadTractorLength() {
        if (null == vehicleLengthList) {
            return;
        }
        // A null trailer length skips the lookup. Otherwise it uses the same exact double
        // comparison against the shared VEHICLE_LENGTH list as the vehicle length.
        if ((req != null) && (req.getTrailerLength() != null)) {
            //挂车身长度
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                if (req.getTrailerLength().doubleValue()
                        == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                    mGCCarLengthTV.setText(vehicleLengthList.get(i).getValueLabel());
                }
            }
        }

    }


    /**
     * 设置照片
     */
    private void setPhotoView(VehicleInfo vehicleInfo) {
        // Only photo types 1, 2, 16, 7, 12, 14 and 13 are used, and other types are skipped. For
        // each one, the URL is stored for onClick and Glide loads it into the matching view, tied
        // to this activity's lifecycle by Glide.with(this). If a type repeats, the later photo
        // replaces the earlier one.
        List<UploadImageInfo> vehiclePhotoList = vehicleInfo.getVehiclePhotoList();
        // 车辆照片
        if (vehiclePhotoList != null && vehiclePhotoList.size() > 0) {
            for (UploadImageInfo img : vehiclePhotoList) {
                switch (img.getPhotoType()) {
                    case 1:   // 行驶证主页
                        XSZZM_Url = img.getPhotoUrl();
                        Glide.with(this).load(img.getPhotoUrl()).into(mXSZZMIV);
                        break;
                    case 2: // 行驶证副页
                        XSZFM_Url = img.getPhotoUrl();
                        Glide.with(this).load(img.getPhotoUrl()).into(mXSZFMIV);
                        break;
                    case 16: // 行驶证副页副页
                        XSZFM_FM_Url = img.getPhotoUrl();
                        Glide.with(this).load(img.getPhotoUrl()).into(mXSZFMFMIV);
                        break;
                    case 7: // 道路运输证
                        DLYSZ_Url = img.getPhotoUrl();
                        Glide.with(this).load(img.getPhotoUrl()).into(mDLYSZIV);
                        break;
                    case 12: // 挂车行驶证
                        TRACTOR_Url = img.getPhotoUrl();
                        Glide.with(this).load(img.getPhotoUrl()).into(mGCXSZZM);
                        break;
                    case 14: // 挂车行驶证副页
                        TRACTOR_BACK_Url = img.getPhotoUrl();
                        Glide.with(this).load(img.getPhotoUrl()).into(mGCXSZFM);
                        break;
                    case 13: // 人车照
                        RCHY_Url = img.getPhotoUrl();
                        Glide.with(this).load(img.getPhotoUrl()).into(mRCHYIV);
                        break;

                }
            }
        }
    }

    public void showVehicleTypeLabelListView(List<DicValueInfo> list) {
        // Each setter clears, refills, then reruns its lookup, so labels resolve even when the
        // vehicle arrived before this dictionary.
        vehicleTypeLabelList.clear();
        vehicleTypeLabelList.addAll(list);
        loadVehicleTypeLabel();
    }

    public void showVehicleTypeListView(List<DicValueInfo> list) {
        vehicleTypeList.clear();
        vehicleTypeList.addAll(list);
        loadVehicleType();
    }

    public void showVehicleNoColorTypeListView(List<DicValueInfo> list) {
        vehicleNoColourList.clear();
        vehicleNoColourList.addAll(list);
        loadVehicleNoColor();
    }

    public void showVehicleLengthListView(List<DicValueInfo> list) {
        vehicleLengthList.clear();
        vehicleLengthList.addAll(list);
        // The VEHICLE_LENGTH dictionary serves both the vehicle and the trailer length, so both
        // lookups rerun when it arrives.
        loadVehicleLength();
        loadTractorLength();
    }
    private void showVehicleFuelTypeListView(List<DicValueInfo> list){
        // The fuel-type list is replaced and re-matched in the same way as the other dictionaries.
        vehicleFuelTypeList.clear();
        vehicleFuelTypeList.addAll(list);
        loadFuelType();
    }

}
