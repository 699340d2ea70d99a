/*
 * Shows one vehicle's registration record as a read-only detail screen. onCreate binds every view,
 * then initData asks the presenter for the vehicle by the "vehicleId" intent extra and for ten
 * dictionary lists, and the presenter replies through the ICarInfoDetailView callbacks.
 * showVehicleInfo keeps the record in req and fills the plain fields, photos and audit banner,
 * while showDicListView stores each dictionary list in its own field. The load methods turn stored
 * codes into labels and are called from both callbacks, so labels appear whichever reply comes
 * last. Tapping a photo opens it full-screen, and the change button, shown only for a rejected
 * record, opens the register screen for editing.
 */
package com.brinevan.logistics.activity.impl.user.register;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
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
import com.ch.animdemo.transition.Img2Activity;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarInfoDetailView;
import com.brinevan.logistics.presenter.impl.user.register.CarInfoDetailPresenterImpl;
import com.brinevan.logistics.presenter.user.register.ICarInfoDetailPresenter;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 包钢专区车辆信息详情页面
 * @classname: DravinoCarInfoDetailActivity
 */
@Route(path = "/bsul/driver/user_info/register_info_dravino_car_detail")
public class DravinoCarInfoDetailActivity extends BaseActivity implements View.OnClickListener, ICarInfoDetailView {

    /**
     * Text views bound in initView; most of them are written by showVehicleInfo only when the
     * value is non-empty or positive, so otherwise they keep whatever text the layout gives them.
     */
    private TextView mCarNumTV;
    private TextView mCarTypeTV;
    private TextView mCarBelonePeopleTV;
    private TextView mCarUseTV;
    private TextView mCarLicenseGovermentTV;
    private TextView mCarIndetificationTV;
    private TextView mCarRegisterDateTV;
    private TextView mCarLicenseGetTV;
    private TextView mCarTotalQualityTV;
    private TextView mCarZBQualityTV;
    private TextView mCarHDZQualityTV;
    private TextView mCarZQYQualityTV;
    private TextView mCarLengthTV;
    private TextView mCarWidthTV;
    private TextView mCarHeightTV;
    private TextView mCarEnergyTV;
    private TextView mCarCheckDateTV;
    private TextView mCarDestoryDateTV;
    private TextView mGCCarNumTV;
    private TextView mGCCarZBQualityTV;
    private TextView mGCCarTotalQualityTV;
    private TextView mGCCarHDZQualityTV;
    private TextView mGCCarLengthTV;
    private TextView mGCCarWidthTV;
    private TextView mGCCarHeightTV;
    private TextView mCarYHTV;
    private TextView mCarColorTV;
    private TextView mCarRoadNumTV;
    private TextView mCarPermitTV;
    private TextView mCarBeginDateTV;
    private TextView mCarEndDateTV;
    private TextView mCarBXBeginDateTV;
    private TextView mCarBXEndDateTV;
    /**
     * Photo views; each one is filled by one photo type code in setPhotoView and has a matching
     * case in onClick that opens its stored URL.
     */
    private CustomImageView mXSZZMIV;
    private CustomImageView mXSZFMIV;
    private CustomImageView mGCXSZZM;
    private CustomImageView mGCXSZFM;
    private CustomImageView mCTIV;
    private CustomImageView mCSIV;
    private CustomImageView mCWIV;
    private CustomImageView mDLYSZIV;
    private CustomImageView mJYXKZIV;
    private CustomImageView mBXIV;
    private CustomImageView mRCHYIV;
    private CustomImageView mPFBZYJIV;
    private CustomImageView mYYZZIV;

    /**
     * Change button; showVehicleInfo makes it visible only when vehicleStatus is -1 and hides it
     * for every other status, and onClick sends it to the register route.
     */
    private Button btn_sure;

    /**
     * The URL fields below are set only by setPhotoView, one per photo type code; onClick opens a
     * photo only when its field holds a non-empty URL, so a tap on a photo that was never
     * delivered does nothing.
     */
    private String TRACTOR_Url; //挂车行驶证正本
    private String TRACTOR_BACK_Url; //挂车行驶证副本
    private String XSZZM_Url; //行驶证正本
    private String XSZFM_Url; //行驶证副本
    private String XSZFM_FM_Url; //行驶证副页首页
    private String RCHY_Url; //人车合影
    private String CT_Url; //车头
    private String CS_Url; //车身
    private String CW_Url; //车尾
    private String DLYSZ_Url; //道路运输证
    private String JYXKZ_Url; //经营许可证
    private String BX_Url; //保险卡
    private String PFYJBZ_Url; //排放验究报告
    private String YYZZ_Url; //营业执照

    /**
     * Created in initData with this activity as its view, so its replies come back through the
     * overridden show and onFail methods.
     */
    private ICarInfoDetailPresenter presenter;
    /**
     * Vehicle record kept by showVehicleInfo; it stays null until a non-null record arrives, and
     * the load methods and the change button check for that.
     */
    private VehicleInfo req;

    /**
     * Dictionary lists, created here and only cleared and refilled by the show...ListView methods;
     * each entry pairs a code (getDicValue) with a display text (getValueLabel), which the load
     * methods use to turn codes in req into labels.
     */
    private List<DicValueInfo> carColorList = new ArrayList<>();          //  车辆颜色
    private List<DicValueInfo> vehicleNoColourList = new ArrayList<>();   //  车牌颜色类型
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();  //  车俩类型标签 （一般货车 、牵引车等）
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();       //  车辆详细分类 （自卸车）
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();     //  车辆长度类型
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();   //  车辆燃料类型 （柱油）
    private List<DicValueInfo> emissionList = new ArrayList<>();          //  排放标准
    private List<DicValueInfo> gpsTypeList = new ArrayList<>();           // 车辆GPS
    private List<DicValueInfo> axleTypeList = new ArrayList<>();          // 车辆轴数目
    /**
     * Trailer section, shown only when whetherTractor is "1".
     */
    private LinearLayout liner_gc_info;                                   // 挂车信息
    private TextView mVehicleMaxWeightTV;
    private TextView mBottomHeight;
    private TextView mVanHeight;
    private TextView mCarBrandTV;
    private TextView mServiceCompany; //服务公司
    private TextView mEngineBrand; //车辆引擎品牌型号
    private TextView mBeloneCompany; // 归属公司
    private TextView mIDorDWZZ; // 身份证号
    private TextView mContarctNum; // 车主联系方式
    private TextView mEmissionStanderTV; //排放标准
    private TextView mCarEngineNumTV;
    private TextView mArchivesNum; // 档案编号
    private TextView mGpsTypeTV; // gps类型
    private TextView mBridgeNumTV;//桥数
    private TextView mCheckStatusTV; //审核状态
    private TextView mSuggestionTV; //审核意见
    private LinearLayout liner_suggestion; // 审核结果布局
    private LinearLayout llt_suggestion; //审核意见整个布局
    private TextView mDangerYes; //是否是危险品
    private TextView mDangerNo;
    private TextView mDeviceYes; //是否备用设备
    private TextView mDeviceNo;
    private TextView mDLJJYes; //是否动力机械
    private TextView mDLJJNo;
    private TextView mVehicleLabelTV; //卡车标签
    private TextView mVehicleColorTV; //车身颜色
    private TextView mInfoTips; //暂时没用
    /**
     * Range mileage value and its row; the row is shown only when the fuel code equals "4".
     */
    private TextView mRechargeMileageTV; //加电续航里程
    private LinearLayout mRechargeMileageLlt; //加电续航里程整个布局

    /**
     * Rows that showVehicleInfo makes visible when the vehicle is not a tractor; in the tractor
     * branch only the quasi-traction row is made visible and the others keep the layout's
     * visibility.
     */
    private LinearLayout liner_approve_mass;                 // 核定质量
    private LinearLayout liner_total_weight;                 // 总质量
    private LinearLayout liner_car_width;                     //车辆宽度
    private LinearLayout liner_car_height;                      //车辆高度
    private LinearLayout liner_car_length;                       //车辆长度
    private LinearLayout liner_quasitraction_mass;           // 准牵引质量


    /**
     * Builds the screen in two steps: initView must run before initData, because the presenter's
     * replies write into view fields that initView binds, and a reply that came before binding
     * would find them null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since every findViewById in initView searches it.
        setContentView(R.layout.activity_dravino_car_info_detail);
        LogUtil.log("==ganglian-myinfo==", "DravinoCarInfoDetailActivity--onCreate");
        initView();
        initData();
    }


    private void initView() {

        // Title bar setup: the right-hand text is hidden and the left back area is shown; the back
        // area closes the screen through onClick.
        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        findViewById(R.id.iv_left__llt).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_left__llt).setOnClickListener(this);
        findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
        ((RelativeLayout)findViewById(R.id.rlayout_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_content)).setText("我的车辆");

        // Text views are only bound here, with no listener; their contents come from
        // showVehicleInfo and the load methods.
        mCarNumTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_vehiclenum);
        mCarTypeTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_cartype);
        mCarBelonePeopleTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_belone);
        mCarUseTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_useinfomation);
        mCarLicenseGovermentTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_license_goverment);
        mCarIndetificationTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_carindentification_num);
        mCarRegisterDateTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_license_register_date);
        mCarLicenseGetTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_get_carlicense_date);
        mCarTotalQualityTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_total_quality);
        mCarZBQualityTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_zbquality);
        mCarHDZQualityTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_hdz_quality);
        mCarZQYQualityTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_zqy_quality);
        mCarLengthTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_length);
        mCarWidthTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_width);
        mCarHeightTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_height);
        mCarEnergyTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_energy_type);
        mCarCheckDateTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_yearcheck_date);
        mCarDestoryDateTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_destory_date);
        mGCCarNumTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_tv_gc_carnum);
        mGCCarZBQualityTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_gc_car_zb_quality);
        mGCCarTotalQualityTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_gc_car_total_quality);
        mGCCarHDZQualityTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_gc_car_hdz_qualiry);
        mGCCarLengthTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_gc_car_length);
        mGCCarWidthTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_gc_car_width);
        mGCCarHeightTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_gc_car_height);
        mCarYHTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_yh_name);
        mCarColorTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_corlor);
        mCarRoadNumTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_dlysz_number);
        mCarPermitTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_access_num);
        mCarBeginDateTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_begin_date);
        mCarEndDateTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_end_date);
        mCarBXBeginDateTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_bx_begin_date);
        mCarBXEndDateTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_bx_end_date);
        // Each photo view gets this activity as its click listener, and onClick dispatches on the
        // view id to the URL field filled for that view.
        mXSZZMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_xszzm);
        mXSZZMIV.setOnClickListener(this);
        mXSZFMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_xszfm);
        mXSZFMIV.setOnClickListener(this);
        mXSZFMFMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_xszfmfm);
        mXSZFMFMIV.setOnClickListener(this);
        mGCXSZZM = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_gczm);
        mGCXSZZM.setOnClickListener(this);
        mGCXSZFM = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_gcfm);
        mGCXSZFM.setOnClickListener(this);
        mDLYSZIV = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_tv_civ_dlysz_pic);
        mDLYSZIV.setOnClickListener(this);
        mJYXKZIV = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_dlysz_jyxkz_pic);
        mJYXKZIV.setOnClickListener(this);
        mBXIV = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_insurance_pic);
        mBXIV.setOnClickListener(this);
        mCTIV = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_car_head);
        mCTIV.setOnClickListener(this);
        mCSIV = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_car_body);
        mCSIV.setOnClickListener(this);
        mCWIV = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_car_foot);
        mCWIV.setOnClickListener(this);
        mRCHYIV = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_driver_and_car);
        mRCHYIV.setOnClickListener(this);
        mPFBZYJIV = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_car_release_stander);
        mPFBZYJIV.setOnClickListener(this);
        mYYZZIV = (CustomImageView) findViewById(R.id.activity_dravino_car_detail_civ_vehicle_yyzz);
        mYYZZIV.setOnClickListener(this);
        // The trailer section and its rows are toggled later by the whetherTractor flag rather
        // than removed.
        liner_gc_info = (LinearLayout) findViewById(R.id.activity_dravino_car_detail_liner_gc_info);
        mCarBrandTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_brand_number);
        mCarEngineNumTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_engine_num);
        mVehicleColorTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_vehicle_color);
        mVehicleLabelTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_vehicle_label);
        mVehicleMaxWeightTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_max_weight);
        mEmissionStanderTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_vehicle_emmission);
        mDangerYes = (TextView) findViewById(R.id.activity_dravino_car_detail_dravino_if_dangerous_yes);
        mDangerNo = (TextView) findViewById(R.id.activity_dravino_car_detail_dravino_if_dangerous_no);
        mBottomHeight = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_vehicle_bottom_height);
        mVanHeight = (TextView) findViewById(R.id.factivity_dravino_car_detail_tv_car_van_height);
        mDLJJYes = (TextView) findViewById(R.id.activity_dravino_car_detail_if_dljj_yes);
        mDLJJNo = (TextView) findViewById(R.id.activity_dravino_car_detail_if_dljj_no);
        mServiceCompany = (TextView) findViewById(R.id.activity_dravino_car_detail_vehicle_serve_company);
        mBeloneCompany = (TextView) findViewById(R.id.activity_dravino_car_detail_car_belone_company);
        mIDorDWZZ = (TextView) findViewById(R.id.activity_dravino_car_detail_car_idcard_or_dwzz);
        mContarctNum = (TextView) findViewById(R.id.activity_dravino_car_detail_car_contact_num);
        mEngineBrand = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_engine_brand);
        mArchivesNum = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_archives_number);
        mGpsTypeTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_gps_type);
        mBridgeNumTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_bridge_type);
        mDeviceYes = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_if_device_yes);
        mDeviceNo = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_if_device_no);
        mRechargeMileageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_detail_liner_car_mileage);
        mRechargeMileageTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_car_mileage);

        // Audit banner views: showVehicleInfo sets the status text, its color, the banner
        // background and whether the rejection reason block is shown.
        mSuggestionTV = (TextView) findViewById(R.id.activity_dravino_car_detail_tv_suggestion);
        liner_suggestion = (LinearLayout) findViewById(R.id.activity_dravino_car_detail_liner_suggestion);
        llt_suggestion = (LinearLayout) findViewById(R.id.activity_dravino_car_detail__llt_suggestion);
        mCheckStatusTV = (TextView) findViewById(R.id.activity_dravino_car_detail_status);
        btn_sure = (Button) findViewById(R.id.activity_dravino_car_detail_btn_change);
        btn_sure.setOnClickListener(this);

        // These rows are made visible in the non-tractor branch of showVehicleInfo; keep their ids
        // in step with the layout or the toggling silently targets nothing.
        liner_total_weight = (LinearLayout) findViewById(R.id.activity_dravino_car_detail_liner_total_weight);
        liner_approve_mass = (LinearLayout) findViewById(R.id.activiy_dravino_car_detail_liner_approve_mass);
        liner_quasitraction_mass = (LinearLayout) findViewById(R.id.activity_dravino_car_detail_liner_qusitraction_mass);
        liner_car_width = (LinearLayout) findViewById(R.id.activity_dravino_car_detail_liner_car_width);
        liner_car_height = (LinearLayout) findViewById(R.id.activity_dravino_car_detail_liner_car_height);
        liner_car_length = (LinearLayout) findViewById(R.id.activity_dravino_car_detail_liner_car_length);
    }

    private void initData() {
        presenter = new CarInfoDetailPresenterImpl(this);
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // presenter unchanged.
        String vehicleId = getIntent().getStringExtra("vehicleId");
        presenter.getVehicleById(vehicleId);
        // Ten dictionary keys are requested in one call; showDicListView has a case for nine of
        // them, so a list returned under ASSIST_EQUIPMENT is not stored anywhere.
        presenter.findDicList("VEHICLE_TYPE", "CAR_TYPE_DETALL_CODE", "VEHICLE_NO_COLOR_TYPE", "VEHICLE_LENGTH",
                "VEHICLE_FUEL_TYPE", "ASSIST_EQUIPMENT", "VEHICLE_EMISSION_STANDARD", "GPS_TYPE", "VEHICLE_AXLE_TYPE", "VEHICLE_COLOR");
    }

    /**
     * Fills the whole screen from one vehicle record. It stores the record in req, loads the
     * photos, writes the numeric and text fields, sets the audit banner from vehicleStatus,
     * resolves every coded field through the load methods, toggles trailer rows and marks the
     * yes/no selectors. Most writes are guarded, so missing values leave the layout's text; a
     * second call overwrites the guarded fields only where the new record has values.
     */
    @Override
    public void showVehicleInfo(VehicleInfo info) {
        // A null record changes nothing: req keeps its earlier value, so before a first good
        // record the load methods still skip and the change button stays inert.
        if (info == null) {
            return;
        }
        //填写详细内容
        req = info;
        // req is assigned before the load calls below because they read the field, not the
        // parameter.
        setPhotoView(req);
        //最大载重
        if(req.getMaximumLoad() > 0.0 ){
            mVehicleMaxWeightTV.setText(req.getMaximumLoad()+"");
        }

        //总质量
        if(req.getGrossMass() != null){
            // Gross mass, curb weight and approved load are objects checked for null and shown
            // with their own string form, unlike the primitive width and height below, which are
            // checked for being positive.
            mCarTotalQualityTV.setText(req.getGrossMass().toString());
        }
        //核定质量
        if(req.getVehicleLoad() != null){
            mCarHDZQualityTV.setText(req.getVehicleLoad()+"");
        }
        //整备质量
        if(req.getCurbWeight() != null){
            mCarZBQualityTV.setText(req.getCurbWeight().toString());
        }
        //车辆宽度
        if(req.getVehicleWidth() > 0.0){
            mCarWidthTV.setText(req.getVehicleWidth()+"");
        }
        //车辆高度
        if(req.getVehicleHeight() > 0.0){
            mCarHeightTV.setText(req.getVehicleHeight()+"");
        }
        //加点续航里程
        if(TextUtils.isEmpty(req.getVehicleFuel())){
            mRechargeMileageLlt.setVisibility(View.GONE);
        }else{
            mRechargeMileageLlt.setVisibility(TextUtils.equals(req.getVehicleFuel(),"4")? View.VISIBLE :View.GONE);
        }

        //续航里程
        if(req.getRechargeMileage() > 0.0){
            mRechargeMileageTV.setText(req.getRechargeMileage()+"");
        }

        //设置顶部状态文字以及图片
        //-1 审核不通过 2审核中 其他 审核通过
        if(req.getVehicleStatus() == -1){
            llt_suggestion.setVisibility(View.VISIBLE);
            // The audit opinion is copied only when non-empty, so an empty opinion falls to the
            // plain message; an opinion X gives the text 审核未通过(X).
            String redult = null;
            if(!TextUtils.isEmpty(req.getAuditOpinion())){
                redult = req.getAuditOpinion();
            }

            if(TextUtils.isEmpty(redult)){
                mSuggestionTV.setText("审核未通过");
            }else{
                mSuggestionTV.setText(new StringBuilder().append("审核未通过").append("(").
                        append(redult).append(")").toString());
            }
            mCheckStatusTV.setText("审核驳回");
            // Colors are read from resources each time, so the banner follows whatever the color
            // resources define for each state.
            mCheckStatusTV.setTextColor(getResources().getColor(R.color.red_F5402E));
            liner_suggestion.setBackgroundColor(getResources().getColor(R.color.red_FCDCE1));
            btn_sure.setVisibility(View.VISIBLE);
        }else{
            llt_suggestion.setVisibility(View.GONE);
            if(req.getVehicleStatus() == 2){
                mCheckStatusTV.setText("审核中");
                mCheckStatusTV.setTextColor(getResources().getColor(R.color.golden));
                liner_suggestion.setBackgroundColor(getResources().getColor(R.color.bgGolden));
                btn_sure.setVisibility(View.GONE);
            }else{
                mCheckStatusTV.setText("审核通过");
                mCheckStatusTV.setTextColor(getResources().getColor(R.color.green_53D6AC));
                liner_suggestion.setBackgroundColor(getResources().getColor(R.color.blue_E6F7FF));
                btn_sure.setVisibility(View.GONE);
            }
        }
        //设置车牌号
        mCarNumTV.setText(req.getVehicleNo());
        //车牌颜色
        loadVehicleNoColor();
        //车辆类型
        loadVehicleTypeLabel();
        //车辆详细类型
        loadVehicleType();
        //车辆长度类型
        loadVehicleLength();
        //车辆燃料
        loadFuelType();
        //轴数目
        loadAxleType();
        //排放标准
        loadEmissionType();
        //gps
        loadGpsType();
        // This and the eight load calls above resolve codes against the dictionaries received so
        // far; a list that is still empty makes its loop do nothing, and showDicListView repeats
        // the lookup when that list arrives.
        loadCarColor();
        //车辆所属人
        if(!TextUtils.isEmpty(req.getVehicleOwner())){
            // From here on, string fields are written only when non-empty, so a blank value leaves
            // the layout text in place.
            mCarBelonePeopleTV.setText(req.getVehicleOwner());
        }

        //行驶证
        if(!TextUtils.isEmpty(req.getNatureUse())){
            mCarUseTV.setText(req.getNatureUse());
        }

        if(!TextUtils.isEmpty(req.getVehicleDentificationNo())){
            mCarIndetificationTV.setText(req.getVehicleDentificationNo());
        }

        if(!TextUtils.isEmpty(req.getLicenseIssuingAuthority())){
            mCarLicenseGovermentTV.setText(req.getLicenseIssuingAuthority());
        }

        if(!TextUtils.isEmpty(req.getRegisterDate())){
            // Register and issue dates are shown exactly as received, while the retirement,
            // inspection, transport and insurance dates below are passed through
            // DateUtils.SwitchCreateTime2 first.
            mCarRegisterDateTV.setText(req.getRegisterDate());
        }

        if(!TextUtils.isEmpty(req.getIssueDate())){
            mCarLicenseGetTV.setText(req.getIssueDate());
        }

        if(!TextUtils.isEmpty(req.getRetirementDate())){
            mCarDestoryDateTV.setText(DateUtils.SwitchCreateTime2(req.getRetirementDate()));
        }

        if(!TextUtils.isEmpty(req.getInspectionEndDate())){
            mCarCheckDateTV.setText(DateUtils.SwitchCreateTime2(req.getInspectionEndDate()));
        }


        if(!TextUtils.isEmpty(req.getRoadTransportLicense())){
            mCarRoadNumTV.setText(req.getRoadTransportLicense());
        }

        if(!TextUtils.isEmpty(req.getTransportLicenceOwner())){
            mCarYHTV.setText(req.getTransportLicenceOwner());
        }

        if(!TextUtils.isEmpty(req.getTransportLicenceNo())){
            mCarPermitTV.setText(req.getTransportLicenceNo());
        }

        if(!TextUtils.isEmpty(req.getRtcBeginDate())){
            mCarBeginDateTV.setText(DateUtils.SwitchCreateTime2(req.getRtcBeginDate()));
        }

        if(!TextUtils.isEmpty(req.getRtcEndDate())){
            mCarEndDateTV.setText(DateUtils.SwitchCreateTime2(req.getRtcEndDate()));
        }

        if(!TextUtils.isEmpty(req.getInsuranceBeginDate())){
            mCarBXBeginDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
        }

        if(!TextUtils.isEmpty(req.getInsuranceEndDate())){
            mCarBXEndDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
        }

        //挂车信息
        String whetherTractor = req.getWhetherTractor();
        // Only the exact string "1" counts as a tractor: "1" shows the trailer section, its number
        // and the quasi-traction row, while null, empty or any other value hides the trailer
        // section and shows the size and mass rows.
        if(!TextUtils.isEmpty(whetherTractor) && whetherTractor.equals("1")  ){
            liner_gc_info.setVisibility(View.VISIBLE);
            mGCCarNumTV.setText(req.getTrailerNo());

            // In this branch the width, length, height, approved mass and total mass rows are not
            // touched, so they keep the visibility set by the layout or by an earlier call.
            liner_quasitraction_mass.setVisibility(View.VISIBLE);

        }else{
            liner_gc_info.setVisibility(View.GONE);

            // Width is made visible twice in this branch; the second call has no further effect.
            liner_car_width.setVisibility(View.VISIBLE);
            liner_car_length.setVisibility(View.VISIBLE);
            liner_car_height.setVisibility(View.VISIBLE);

            liner_car_width.setVisibility(View.VISIBLE);
            liner_approve_mass.setVisibility(View.VISIBLE);
            liner_total_weight.setVisibility(View.VISIBLE);

        }

        // Trailer masses and sizes are written whenever present, even when the trailer section was
        // just hidden, so they are visible again if a later record marks the vehicle as a tractor.
        if(req.getTrailerGrossMass() != null){
            mGCCarTotalQualityTV.setText(req.getTrailerGrossMass().toString());
        }
        if(req.getTrailerCurbWeight() != null){

            mGCCarZBQualityTV.setText(req.getTrailerCurbWeight().toString());
        }
        if(req.getTrailerMaxLoad() != null){

            mGCCarHDZQualityTV.setText(req.getTrailerMaxLoad().toString());
        }

        //长度类型
        loadTractorLength();

        if(req.getTrailerWidth() != null){
            mGCCarWidthTV.setText(req.getTrailerWidth().toString());
        }
        if(req.getTrailerHeight() != null){
            mGCCarHeightTV.setText(req.getTrailerHeight().toString());
        }

        if(!TextUtils.isEmpty(req.getArchiveNo())){
            mArchivesNum.setText(req.getArchiveNo());
        }

        //底盘高度
        if(req.getBottomHeight() > 0){
            // The height is divided by 1000 and truncated to three decimals; for example 1250
            // gives 1.25, then setScale makes it "1.250", and 1234.56 would become 1.23456 and
            // then "1.234". Dividing a decimal by 1000 only moves the point, so divide needs no
            // rounding mode here.
            String bottonhightNum = new BigDecimal(req.getBottomHeight()).divide(new BigDecimal(1000)).setScale(3, BigDecimal.ROUND_DOWN).toEngineeringString();
            mBottomHeight.setText(bottonhightNum);
        }

        //车厢高度
        if(req.getCarriageHeight() > 0){
            // Same conversion as the bottom height: positive values only, divided by 1000,
            // truncated to three decimals.
            String vannumheight = new BigDecimal(req.getCarriageHeight()).divide(new BigDecimal(1000)).setScale(3, BigDecimal.ROUND_DOWN).toEngineeringString();
            mVanHeight.setText(vannumheight);
        }

        //车辆品牌
        mCarBrandTV.setText(req.getVehicleBrand());

        //发动机号
        mCarEngineNumTV.setText(req.getVehicleEngineNo());

        //引擎品牌型号
        mEngineBrand.setText(req.getVehicleEngineModel());

        //归属公司
        mBeloneCompany.setText(req.getVehicleAffiliateCompany());

        //身份证号/组织机构号
        mIDorDWZZ.setText(req.getOwnerCertificateNo());

        //车主联系方式
        mContarctNum.setText(req.getOwnerPhone());

        //所属服务公司
        mServiceCompany.setText(req.getVehicleServiceCompany());

        //准牵引质量
        if(req.getQuasiTractionMass() != null){
            // Unlike the fields around it, brand, engine number, engine model, companies,
            // certificate number and phone are set without a check, so a null value replaces the
            // layout text with empty text.
            mCarZQYQualityTV.setText(req.getQuasiTractionMass().toString());
        }

        //是否属于危险品
        if(!TextUtils.isEmpty(req.getWheChemicalTransport())){
            // Each yes/no pair works the same way: "1" selects Yes, any other non-empty value
            // selects No, and an empty value selects neither; nothing here deselects, so a second
            // record can leave both selected.
            if(TextUtils.equals(req.getWheChemicalTransport(),"1")){
                mDangerYes.setSelected(true);
            }else{
                mDangerNo.setSelected(true);
            }
        }

        //是否常用备用
        if(!TextUtils.isEmpty(req.getWheSparePart())){
            if(TextUtils.equals(req.getWheSparePart(),"1")){
                mDeviceYes.setSelected(true);
            }else{
                mDeviceNo.setSelected(true);
            }
        }

        //是否动力机械
        if(!TextUtils.isEmpty(req.getWheNonRoadMachine())){
            if(TextUtils.equals(req.getWheNonRoadMachine(),"1")){
                mDLJJYes.setSelected(true);
            }else{
                mDLJJNo.setSelected(true);
            }
        }
    }

    /**
     * Stores each returned dictionary list under its key and at once runs the matching label
     * lookup. Keys are matched as exact strings, so a key with no case, such as ASSIST_EQUIPMENT,
     * is skipped without error. Because every show...ListView call re-runs its lookup, labels are
     * correct whether this reply comes before or after showVehicleInfo.
     */
    @Override
    public void showDicListView(List<DicListInfo> dic) {
        // Lists are handled in the order returned; if one key appears twice, the later list
        // replaces the earlier one, since each handler clears its field first.
        for (int i = 0; i < dic.size(); i++) {
            switch (dic.get(i).getDic_key()) {
                case "VEHICLE_TYPE": //车辆类型
                    showVehicleTypeLabelListView(dic.get(i).getList());
                    break;
                case "CAR_TYPE_DETALL_CODE": //车辆详细类型
                    showVehicleTypeListView(dic.get(i).getList());
                    break;
                case "VEHICLE_NO_COLOR_TYPE": //车牌颜色
                    showVehicleNoColorTypeListView(dic.get(i).getList());
                    break;
                case "VEHICLE_LENGTH": //车辆长度
                    showVehicleLengthListView(dic.get(i).getList());
                    break;
                case "VEHICLE_FUEL_TYPE": //车辆燃料
                    showVehicleFuelTypeListView(dic.get(i).getList());
                    break;
                case "VEHICLE_EMISSION_STANDARD": //车辆排放标准
                    showVehicleEmissionListView(dic.get(i).getList());
                    break;
                case "GPS_TYPE": //车辆GPS
                    showGPSTypeListView(dic.get(i).getList());
                    break;

                case "VEHICLE_AXLE_TYPE": //轴数目
                    showAxleTypeListView(dic.get(i).getList());
                    break;
                case "VEHICLE_COLOR": //车辆颜色
                    showCarColorListView(dic.get(i).getList());
                    break;

            }
        }
    }

    @Override
    public void onFail(String msg) {
        // Presenter failures are only shown as a short toast; the screen keeps whatever it already
        // displays and nothing is retried.
        ToastUtils.showShortToast(msg);
    }

    /**
     * Handles every click registered in initView. Taps that come too quickly after the last one
     * are dropped, then the view id selects the action: the back area closes the screen, the
     * change button opens the register route and each photo view opens its stored photo.
     */
    @Override
    public void onClick(View v) {

        // AppUtils.isFastDoubleClick filters a rapid second tap, so a double tap cannot open the
        // photo viewer or register screen twice.
        if (AppUtils.isFastDoubleClick()){
            return;
        }

        switch (v.getId()){

            case R.id.iv_left__llt:
                finish();
                break;
            case R.id.activity_dravino_car_detail_btn_change:
                // Opens the register screen with enterType "3" for this vehicle's driverVehicleId,
                // once showVehicleInfo has set req.
                if (req == null) {
                    break;
                }
                // The register route receives enterType "3" and the record's driverVehicleId, not
                // the vehicleId extra this screen was opened with.
                ARouter.getInstance().build("/bsul/driver/user_info/dravino_car_register_activity").
                        withString("enterType","3").withString("vehicleId",req.getDriverVehicleId()).navigation();

                break;
            case R.id.activity_dravino_car_detail_civ_xszzm:
                // Each photo case opens the viewer only when setPhotoView stored a URL for that
                // view; before the record arrives, or when its photo type was missing, the tap is
                // ignored.
                if (!TextUtils.isEmpty(XSZZM_Url)){
                    goToPhotoActivity(XSZZM_Url);
                }

                break;

            case R.id.activity_dravino_car_detail_civ_xszfm:

                if (!TextUtils.isEmpty(XSZFM_Url)) {
                    goToPhotoActivity(XSZFM_Url);
                }
                break;

            case R.id.activity_dravino_car_detail_civ_gczm:
                if (!TextUtils.isEmpty(TRACTOR_Url)){
                    goToPhotoActivity(TRACTOR_Url);
                }
                break;

            case R.id.activity_dravino_car_detail_civ_gcfm:
                if (!TextUtils.isEmpty(TRACTOR_BACK_Url)) {
                    goToPhotoActivity(TRACTOR_BACK_Url);
                }
                break;
            case R.id.activity_dravino_car_detail_civ_car_head:
                if (!TextUtils.isEmpty(CT_Url)){
                    goToPhotoActivity(CT_Url);
                }

                break;
            case R.id.activity_dravino_car_detail_civ_car_body:
                if (!TextUtils.isEmpty(CS_Url)){
                    goToPhotoActivity(CS_Url);
                }
                break;
            case R.id.activity_dravino_car_detail_civ_car_foot:
                if (!TextUtils.isEmpty(CW_Url)){
                    goToPhotoActivity(CW_Url);
                }
                break;
            case R.id.activity_dravino_car_detail_tv_civ_dlysz_pic:
                if (!TextUtils.isEmpty(DLYSZ_Url)){
                    goToPhotoActivity(DLYSZ_Url);
                }

                break;

            case R.id.activity_dravino_car_detail_civ_dlysz_jyxkz_pic:
                if (!TextUtils.isEmpty(JYXKZ_Url)){
                    goToPhotoActivity(JYXKZ_Url);
                }
                break;
            case R.id.activity_dravino_car_detail_civ_insurance_pic:
                if (!TextUtils.isEmpty(BX_Url)){
                    goToPhotoActivity(BX_Url);
                }
                break;
            case R.id.activity_dravino_car_detail_civ_driver_and_car:
                if (!TextUtils.isEmpty(RCHY_Url)){
                    goToPhotoActivity(RCHY_Url);
                }
                break;

            case R.id.activity_dravino_car_detail_civ_car_release_stander:
                if (!TextUtils.isEmpty(PFYJBZ_Url)){
                    goToPhotoActivity(PFYJBZ_Url);
                }
                break;
            case R.id.activity_dravino_car_detail_civ_vehicle_yyzz:
                if (!TextUtils.isEmpty(YYZZ_Url)){
                    goToPhotoActivity(YYZZ_Url);
                }

                break;
            case R.id.activity_dravino_car_detail_civ_xszfmfm:

                if (!TextUtils.isEmpty(XSZFM_FM_Url)){
                    goToPhotoActivity(XSZFM_FM_Url);
                }
                break;
        }

    }

    //查看照片
    private void goToPhotoActivity(String url) {
        // Opens the shared image viewer with a one-item list, so the viewer shows only the tapped
        // photo and cannot page to the others.
        List<String> list = new ArrayList<>();
        list.add(url);
        Intent intent = new Intent(this, Img2Activity.class);
        // The cast is valid because the list was created as an ArrayList, which
        // putStringArrayListExtra requires.
        intent.putStringArrayListExtra("IMG_KEY", (ArrayList<String>) list);
        // Position 0 is the only index in the one-item list.
        intent.putExtra("IMG_POSITION", 0);
        startActivity(intent);
    }

    @Override
    public void showProgressDialog(String msg) {
        // Uses the dialog inherited from BaseActivity; the presenter calls this and
        // hideProgressDialog around its requests.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }


    /**
     * 加载车牌号颜色类型
     */
    private void loadVehicleNoColor() {
        // Finds the plate color label for req's code. The loop has no break, so if several entries
        // share a code the last one wins; with no match the text view keeps its previous text.
        if (vehicleNoColourList == null) return;
        if (req == null) return;

        for (int i = 0; i < vehicleNoColourList.size(); i++) {
            if (TextUtils.equals(req.getVehicleNoColor(), vehicleNoColourList.get(i).getDicValue())) {
                mCarColorTV.setText(vehicleNoColourList.get(i).getValueLabel());
            }
        }
    }

    private CustomImageView mXSZFMFMIV;//行驶证副页首页

    /**
     * Resolves req's vehicle type code to its label in the vehicle type label text view, with the
     * same last-match rule and the same early return while req is null.
     */
    private void loadVehicleTypeLabel(){
        if(vehicleTypeLabelList == null) return;
        if(req == null) return;

        for (int i = 0; i < vehicleTypeLabelList.size(); i++) {
            if (TextUtils.equals(req.getVehicleType(), vehicleTypeLabelList.get(i).getDicValue())) {
                mVehicleLabelTV.setText(vehicleTypeLabelList.get(i).getValueLabel());
            }
        }
    }

    //详细类型（自卸车、重型杂货等）
    private void loadVehicleType(){
        // Unlike the other lookups, this compares req's standard type name with each entry's label
        // rather than its code, so the text view only ever receives a label equal to that name and
        // stays unchanged when the name is not in the list.
        if(vehicleTypeList == null) return;
        if(req == null) return;

        for (int i = 0; i < vehicleTypeList.size(); i++) {
            if (TextUtils.equals(req.getStandardTypeName(), vehicleTypeList.get(i).getValueLabel())) {
                mCarTypeTV.setText(vehicleTypeList.get(i).getValueLabel());
            }
        }
    }


    //车身长度
    private void loadVehicleLength(){

        // Lengths are compared as numbers: each dictionary code is parsed with Double.valueOf, so
        // a code "9.60" matches a length of 9.6. A code that is not a number throws
        // NumberFormatException from Double.valueOf.
        if(vehicleLengthList == null) return;
        if(req == null) return;

        for (int i = 0; i < vehicleLengthList.size(); i++) {
            if (Double.valueOf(req.getVehicleLength()).doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                mCarLengthTV.setText(vehicleLengthList.get(i).getValueLabel());
            }
        }
    }

    //燃料类型 （汽油、柴油）
    private void loadFuelType(){
        // Resolves req's fuel code to its label; the raw code also drives the mileage row in
        // showVehicleInfo.
        if(vehicleFuelTypeList == null) return;
        if(req == null) return;

        for (int i = 0; i < vehicleFuelTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleFuel(), vehicleFuelTypeList.get(i).getDicValue())) {
                mCarEnergyTV.setText(vehicleFuelTypeList.get(i).getValueLabel());
            }
        }
    }

    //挂车车身长度
    private void loadTractorLength(){

        // Uses the same length dictionary as the vehicle length but reads the trailer length, and
        // returns early when that length is null so doubleValue is never called on null.
        if(vehicleLengthList == null) return;
        if(req == null || req.getTrailerLength() == null) return;

        for (int i = 0; i < vehicleLengthList.size(); i++) {
            if (req.getTrailerLength().doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                mGCCarLengthTV.setText(vehicleLengthList.get(i).getValueLabel());
            }
        }
    }

    //轴数目
    private void loadAxleType(){
        // Resolves req's axle code to the label shown in the bridge count text view, last match
        // winning.
        if(axleTypeList == null) return;
        if(req == null) return;

        for (int i = 0; i < axleTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleAxle(), axleTypeList.get(i).getDicValue())) {
                mBridgeNumTV.setText(axleTypeList.get(i).getValueLabel());
            }
        }
    }

    //GPS类型
    private void loadGpsType(){
        // Resolves req's GPS type code to its label, last match winning.
        if(gpsTypeList == null) return;
        if(req == null) return;

        for (int i = 0; i < gpsTypeList.size(); i++) {
            if (TextUtils.equals(req.getGpsType(), gpsTypeList.get(i).getDicValue())) {
                mGpsTypeTV.setText(gpsTypeList.get(i).getValueLabel());
            }
        }
    }

    //排放标准类型
    private void loadEmissionType(){
        // Resolves req's emission standard code to its label, last match winning.
        if(emissionList == null) return;
        if(req == null) return;

        for (int i = 0; i < emissionList.size(); i++) {
            if (TextUtils.equals(req.getEmissionStandard(), emissionList.get(i).getDicValue())) {
                mEmissionStanderTV.setText(emissionList.get(i).getValueLabel());
            }
        }
    }

    //车辆颜色
    private void loadCarColor(){
        // Resolves req's vehicle color code to the body color text view, separate from the plate
        // color lookup above.
        if (carColorList == null) return;
        if (req == null) return;

        for (int i = 0; i < carColorList.size(); i++) {
            if (TextUtils.equals(req.getVehicleColor(), carColorList.get(i).getDicValue())) {
                mVehicleColorTV.setText(carColorList.get(i).getValueLabel());
            }
        }
    }




    //list列表获取数据， 获取车辆轴数目
    public void showAxleTypeListView(List<DicValueInfo> list){
        // Every show...ListView method follows this pattern: clear, copy the new entries, then
        // re-run its lookup against req, so a repeated reply replaces the old list instead of
        // adding to it.
        axleTypeList.clear();
        axleTypeList.addAll(list);
        loadAxleType();
    }

    //gps
    public void showGPSTypeListView(List<DicValueInfo> list){
        // Stores the GPS type dictionary and refreshes the GPS label.
        gpsTypeList.clear();
        gpsTypeList.addAll(list);
        loadGpsType();
    }

    //车辆排放标准
    public void showVehicleEmissionListView(List<DicValueInfo> list){
        // Stores the emission standard dictionary and refreshes the emission label.
        emissionList.clear();
        emissionList.addAll(list);
        loadEmissionType();
    }

    //车辆颜色
    public void showCarColorListView(List<DicValueInfo> list){

        // Stores the vehicle color dictionary and refreshes the body color label.
        carColorList.clear();
        carColorList.addAll(list);
        loadCarColor();
    }


    /**
     * Walks the record's photo list and, for each photo type code that has a case, keeps the URL
     * for onClick and loads the image into its view with Glide tied to this activity. Codes with
     * no case are skipped, a later photo with the same code overwrites the earlier URL and image,
     * and a null or empty list leaves every URL unset.
     */
    private void setPhotoView(VehicleInfo req) {

        List<UploadImageInfo> vehiclePhotoList = req.getVehiclePhotoList();
        if (vehiclePhotoList != null && vehiclePhotoList.size() > 0) {
            for (UploadImageInfo selectImage : vehiclePhotoList) {
                // The code comes from getPhotoType and is matched as an int; add a case here, a
                // view, a URL field and an onClick case together to support another photo type.
                switch (selectImage.getPhotoType()) {
                    //车辆行驶证正本
                    case 1:
                        // The URL is stored before loading so the click handler can open the same
                        // picture even if the thumbnail load fails.
                        XSZZM_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mXSZZMIV);
                        break;
                    //车辆行驶证副本
                    case 2:
                        XSZFM_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mXSZFMIV);
                        break;
                    //车头照片
                    case 3:
                        CT_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mCTIV);
                        break;
                    //车身照片
                    case 4:
                        CS_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mCSIV);
                        break;
                    //车尾照片
                    case 5:
                        CW_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mCWIV);
                        break;
                    //保险卡照片
                    case 6:
                        BX_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mBXIV);
                        break;
                    //道路运输证
                    case 7:
                        DLYSZ_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mDLYSZIV);
                        break;
                    //排放验究报告
                    case 9:
                        PFYJBZ_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mPFBZYJIV);
                        break;
                    //营业执照
                    case 10:
                        YYZZ_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mYYZZIV);
                        break;
                    //挂车（正本）存封面
                    case 12:
                        TRACTOR_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mGCXSZZM);
                        break;
                    //人合影照
                    case 13:
                        RCHY_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mRCHYIV);
                        break;

                    //挂车副本存首页
                    case 14:
                        TRACTOR_BACK_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mGCXSZFM);
                        break;
                    //经营许可证
                    case 15:
                        JYXKZ_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mJYXKZIV);
                        break;
                    // Code 16 fills the view declared further down in the class; the field order
                    // does not matter to Java.
                    case 16://副本副页
                        XSZFM_FM_Url = selectImage.getPhotoUrl();
                        Glide.with(this).load(selectImage.getPhotoUrl()).into(mXSZFMFMIV);

                        break;
                }

            }
        }
    }

    /**
     * 加载车辆类别
     */
    public void showVehicleTypeLabelListView(List<DicValueInfo> list) {
        // Stores the vehicle type label dictionary and refreshes that label.
        vehicleTypeLabelList.clear();
        vehicleTypeLabelList.addAll(list);
        loadVehicleTypeLabel();
    }
    /**
     * Stores the detailed type dictionary; its lookup matches by label, not by code.
     */
    public void showVehicleTypeListView(List<DicValueInfo> list) {
        vehicleTypeList.clear();
        vehicleTypeList.addAll(list);
        loadVehicleType();
    }

    /**
     * 加载车牌号颜色类型
     */
    public void showVehicleNoColorTypeListView(List<DicValueInfo> list) {
        // Stores the plate color dictionary and refreshes the plate color label.
        vehicleNoColourList.clear();
        vehicleNoColourList.addAll(list);
        loadVehicleNoColor();
    }

    /**
     * 车身长度
     */
    public void showVehicleLengthListView(List<DicValueInfo> list) {
        // One length dictionary serves two lookups, so both the vehicle length and the trailer
        // length labels are refreshed when it arrives.
        vehicleLengthList.clear();
        vehicleLengthList.addAll(list);
        loadVehicleLength();
        loadTractorLength();
    }

    /**
     * 燃料类型
     */
    private void showVehicleFuelTypeListView(List<DicValueInfo> list) {
        // Stores the fuel type dictionary and refreshes the fuel label; it is private, unlike the
        // other list handlers, since only showDicListView calls it.
        vehicleFuelTypeList.clear();
        vehicleFuelTypeList.addAll(list);
        loadFuelType();
    }
}
