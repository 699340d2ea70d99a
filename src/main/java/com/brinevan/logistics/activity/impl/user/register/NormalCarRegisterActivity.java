/*
 * Runs one Android screen that collects a vehicle's licence, transport-certificate, insurance and
 * driver-with-vehicle photos plus the matching form fields, then sends them to the presenter to
 * register or bind the vehicle. A photo picked in TakePhotoDialog lands in
 * takePhotoDialogCallBack, which stores its URL and name in the slot's fields, shows the thumbnail
 * and, for most slots, hands the URL to the presenter for recognition. The show*View callbacks
 * then copy recognised values into the form and into ocrInfo, which is sent as a log beside the
 * request. Dictionary lists requested in initData feed the dropdowns. isTow switches between the
 * main-vehicle and trailer field sets, and checkAndSubmit validates in a fixed order before
 * submitInfo builds req.
 */
package com.brinevan.logistics.activity.impl.user.register;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister_Normal;
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.presenter.impl.user.register.NormalCarRegisterPresenterImpl;
import com.brinevan.logistics.presenter.user.register.INormalCarRegisterPresenter;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.util.LogUtil;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;
import android.text.Html;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import java.math.BigDecimal;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.logistics.event.RefreshCarEvent;
import org.greenrobot.eventbus.EventBus;
import com.brinevan.logistics.util.DateUtils;
import android.content.Intent;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.logistics.custom.dialog.user.BottomDialogInputVehicleNoV2;
import com.brinevan.logistics.custom.dialog.user.BottomDialogSelectVehicleNoColor;
import java.util.Calendar;
import java.util.Date;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import java.util.UUID;

@Route(path = "/bsul/driver/user_info/normal_car_register_activity")
public class NormalCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {

  /**
   * Prefix for the tracking log lines; the track methods at the end pass the same literal text
   * directly instead of this constant.
   */
  public static final String TAG = "==track==我的-我的资料-我的车辆-新增车辆-一般业务";
  /**
   * Tag for the LogUtil line written in onCreate.
   */
  public static final String TAG2 = "==ganglian-NormalCarRegisterActivity==";
  /**
   * Normal and error title colours, read from resources at the end of initView;
   * setNormalTitleTextColor and setTextViewRedTextColor use them, so validation must not run
   * before initView has finished.
   */
  private int black;
  private int red;

  //主车
  //主车行驶证
  private LinearLayout mZCXSZZM_TitleLlt; //主车行驶证正面标题
  /**
   * Every photo slot uses the same six views: a clickable edit area that opens the photo dialog,
   * an image layout and thumbnail for the uploaded picture, a title layout that is hidden once a
   * result arrives, a tips text that then shows green success or red failure wording, and a
   * reupload label that setVehicleInfoView hides only for status-3 records that already have that
   * photo.
   */
  private RelativeLayout mZCXSZZM_BJ_Rlt; //主车行驶证正面编辑器
  private LinearLayout mZCXSZZMImageLlt; //主车行驶证正面图片
  private CustomImageView mZCXSZZMIV; //主车行驶证正面缩略图
  private TextView mZCXSZZMTipsTV; //主车行驶证正面缩略图提交状态
  private TextView mZCXSZZMReuploadTV; //主车行驶证正面重传
  private LinearLayout mZCXSZFM_TitleLlt; //主车行驶证反面标题
  private RelativeLayout mZCXSZFM_BJ_Rlt; //主车行驶证反面编辑器
  private LinearLayout mZCXSZFMImageLlt; //主车行驶证反面图片
  private CustomImageView mZCXSZFMIV; //主车行驶证反面缩略图
  private TextView mZCXSZFMTipsTV; //主车行驶证反面缩略图提交状态
  private TextView mZCXSZFMReuploadTV; //主车行驶证反面重传

  //主车行驶证副本
  private LinearLayout mZCXSZFM_FM_TitleLlt; //主车行驶证副本标题
  private RelativeLayout mZCXSZFM_FM_BJ_Rlt; //主车行驶证副本编辑器
  private LinearLayout mZCXSZFM_FMImageLlt; //主车行驶证副本图片
  private CustomImageView mZCXSZFM_FMIV; //主车行驶证副本缩略图
  private TextView mZCXSZFM_FMTipsTV; //主车行驶证副本缩略图提交状态
  private TextView mZCXSZFM_FMReuploadTV; //主车行驶证副本重传

  //挂车
  private LinearLayout mTractorXSZZM_TitleLlt; //挂车行驶证正面标题
  private RelativeLayout mTractorXSZZM_BJ_Rlt; //挂车行驶证正面编辑器
  private LinearLayout mTractorXSZZMImageLlt; //挂车行驶证正面图片
  private CustomImageView mTractorXSZZMIV; //挂车行驶证正面缩略图
  private TextView mTractorXSZZMTipsTV; //挂车行驶证正面缩略图提交状态
  private TextView mTractorXSZZMReuploadTV; //挂车行驶证正面重传

  private LinearLayout mTractorXSZFM_TitleLlt; //挂车行驶证反面标题
  private RelativeLayout mTractorXSZFM_BJ_Rlt; //挂车行驶证反面编辑器
  private LinearLayout mTractorXSZFMImageLlt; //挂车行驶证反面图片
  private CustomImageView mTractorXSZFMIV; //挂车行驶证反面缩略图
  private TextView mTractorXSZFMTipsTV; //挂车行驶证反面缩略图提交状态
  private TextView mTractorXSZFMReuploadTV; //挂车行驶证反面重传

  //道路运输证
  private RelativeLayout mDLYSZ_BJ_Rlt; //道路运输证
  private LinearLayout mDLYSZ_TitleLlt; //道路运输证
  private LinearLayout mDLYSZImageLlt; //道路运输证
  private CustomImageView mDLYSZIV; //道路运输证
  private TextView mDLYSZTitle; //道路运输证
  private TextView mDLYSZTipsTV; //道路运输证
  private TextView mDLYSZReuploadTV; //道路运输证
  /**
   * Public so code outside this class can reach it; made visible after a road transport
   * certificate result or when a stored photo of type 7 is loaded.
   */
  public LinearLayout mDLYSZInfoLlt; //道路运输证信息

  //保险信息
  private RelativeLayout mBX_BJ_Rlt; //保险信息
  private LinearLayout mBX_TitleLlt; //保险信息
  private LinearLayout mBXImageLlt; //保险信息
  private CustomImageView mBXIV; //保险信息
  private TextView mBXPICTitle; //保险照片
  private TextView mBXTipsTV; //保险信息
  private TextView mBXReuploadTV; //保险信息
  /**
   * Insurance detail block, revealed by showRoadTransportInsuranceInfoView and by
   * setImagePhotoView when a stored photo of type 6 is present.
   */
  private LinearLayout mBXInfoLlt; //保险信息

  //人车合一
  private RelativeLayout mRCHY_BJ_Rlt;
  private LinearLayout mRCHY_TitleLlt;
  private LinearLayout mRCHYImageLlt;
  private CustomImageView mRCHYIV;
  private TextView mRCHEPICTitle;
  private TextView mRCHYTipsTV;
  /**
   * The driver-with-vehicle slot has no recognition step; its tips switch straight to green
   * success when the photo arrives.
   */
  private TextView mRCHYReuploadTV;


  //提交按钮
  private Button mCommitBtn;


  /*主车*/
  private TextView mVehicleNoTV;       //            车牌号码
  private TextView mVehicleNoColorTV;  //            车牌颜色
  /**
   * Plate colour is shown either as text or as an image: setVehicleNoColorView hides the text and
   * shows this image, and resetDataAndView does the reverse.
   */
  private ImageView mVehicleNoColorIV;
  private TextView mVehicleNoColorTitle;
  private TextView mVehicleTypeTV;     //            车辆类型
  private TextView mNatureUseTV;       //            使用性质
  /**
   * Plain EditText for the owner; at status 3 setVehicleInfoView disables it with setEnabled only,
   * not through setNullInputEditText.
   */
  private EditText mVehicleOwnerET;

  /*挂车*/
  private TextView mTractorVehicleNoTV;  //挂车号码
  private TextView mTractorVehicleLengthTV; //挂车车辆长度
  private TextView mTractorXSZZMTitle;
  private TextView mTractorXSZFMTitle;
  private TextView mTractorVehicleTitle;

  /**
   * Trailer section container; it is visible exactly when isTow is "1", and the type watcher,
   * setVehicleInfoView and resetDataAndView all keep the two in step.
   */
  public LinearLayout mTractorLlt;

  private TextView mVehicleOwnerTitle;
  private TextView mVehicleNoTitle;
  private TextView mVehicleLicenseIssueDateTV; //发证日期
  private TextView mVehicleLicenseRegisterDateTV; //注册日期
  private TextView mBeginDateTitle;
  private TextView mVehicleWidthTitle;

  private EditText mTractorGrossMassET;
  private EditText mTractorMaxLoadET;
  private EditText mLicenseIssuingAuthorityET; //发证机关
  private EditText mCurbWeightET;
  private TextView mGrossMassTitle;
  private TextView mVehilceTypeTitle;
  private TextView mFlueTypeTitle;       //燃料类型
  private TextView mRetirementDateTitle;
  private TextView mVehicleRetirementDateTV;
  private EditText mRechargeMileageET;
  /**
   * Row for the recharge mileage, shown only while the selected fuel entry's dicValue is "4".
   */
  public LinearLayout mRechargeMileageLlt;


  /**
   * Rebuilt on every showWindow call, so it never carries a listener or data from an earlier
   * selection.
   */
  private SelectOptionDialog selectOptionDialog;
  /**
   * Dropdown lists hold only dictionary entries whose displayFlag is "1", while the temp lists
   * keep the full dictionary; load* methods match stored values against the full lists so a saved
   * value still shows even if its entry is hidden from selection.
   */
  private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
  private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();
  private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
  private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();
  /**
   * Vehicle lengths have no filtered copy: both the main and the trailer length dropdowns and
   * every length match use this full list.
   */
  private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
  private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
  private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();

  /**
   * Entries chosen from the dictionaries; submitInfo reads their dicValue directly, mVehicleLength
   * or mTractorVehicleLength depending on isTow, together with mVehicleType, mVehicleNoColour and
   * mOilType.
   */
  private DicValueInfo mVehicleLength; /*车辆长度*/
  private DicValueInfo mVehicleNoColour; /*车牌颜色*/
  private DicValueInfo mVehicleType; /*车辆类型*/
  private DicValueInfo mTractorVehicleLength; /*挂车车辆长度*/
  private DicValueInfo mOilType;
  /**
   * Dictionary entry labelled "新能源", found when the fuel list arrives; showVehicleLicenseView uses
   * it as the fuel choice when recognition returns one of several alternative-fuel labels.
   */
  private DicValueInfo mNewEnergyDV;

  private TextView mVehicleLengthTV;
  private TextView mVehicleLengthTitle;

  private TextView mVehicleInspectionEndDateTV;
  private TextView mInspectionEndTitle;


  /*选择框*/
  private String selectType = ""; /*选择的类型*/

  /*图片Url*/
  private String XSZZM_Url;
  /**
   * A non-empty URL marks a slot as uploaded; checkAndSubmit requires several of them, submitInfo
   * turns each non-empty pair into an UploadImageInfo, and the failure callbacks set both back to
   * null so the slot counts as missing again.
   */
  private String XSZZM_Name;
  private String TRACTOR_XSZZM_Url;
  private String TRACTOR_XSZZM_Name;
  private String XSZFM_Url;
  private String XSZFM_Name;
  private String XSZFMFM_Url;
  private String XSZFMFM_Name;
  private String DLYSZ_Url;
  private String DLYSZ_Name;
  private String BX_Url;
  private String BX_Name;
  private String TRACTOR_XSZFM_Url;
  private String TRACTOR_XSZFM_Name;
  private String RCHY_Url;
  private String RCHY_Name;


  /*日期框*/
  private DateTimeWheelDialog dateDialog;
  /**
   * Shared date dialog target: onClick stores a mode before showing the one dialog, and the OK
   * callback in createDialog switches on it; clicking the inspection end date sets 2, so OK then
   * writes the picked date into mVehicleInspectionEndDateTV.
   */
  private int dateTimeMode = 0;
  private TextView mInsuranceBeginTitle;
  private TextView mInsuranceEndTitle;
  private TextView mRtcBeginDateTV; //道路运输起始时间
  private TextView mRtcEndDateTV; //道路运输结束时间
  private TextView mInsuranceBeginDateTV; //保险开始时间
  private TextView mInsuranceEndDateTV;// 保险结束时间


  /**
   * Random id created in onResume and sent with both the resume and the pause page events so the
   * two can be paired; onPause clears it after use.
   */
  private String enterPageMark;
  /**
   * Read from the launching intent: "2" titles the screen for adding, "3" reads vehicleId and asks
   * the presenter to load that vehicle.
   */
  private String enterType;
  String driverVehicleId;//车辆id;
  /**
   * String flag, "0" or "1", that decides which mass and dimension fields are shown, which are
   * validated in checkAndSubmit and which field values submitInfo copies into req.
   */
  private String isTow = "0";//0.不挂车 1.挂车


  private LinearLayout mSuggestionLlt;   //修改建议
  private TextView mSuggestionTV;        //修改建议内容
  private LinearLayout mSuggestionBGLlt; //修改建议背景

  /*挂车*/
  private TextView mTractorVehicleLengthTitle;

  /**
   * Last recognition results per document; mMainCarLicenseInfoZM is kept because
   * showVehicleInfoView fills the form from it after the plate number has been confirmed.
   */
  private VehicleLicenseInfo mMainCarLicenseInfoZM; //主车行驶证正面信息
  private VehicleLicenseInfo mMainCarLicenseInfoFM; //主车行驶证反面信息
  private VehicleLicenseInfo mTractorLicenseInfoZM; //挂车行驶证正面信息
  private VehicleLicenseInfo mTractorLicenseInfoFM; //挂车行驶证反面信息
  private RoadTransportCertificateInfo mRoadTransportCertificateInfo; //道路运输证信息
  private InsuranceInfo mInsuranceInfo;  //保险信息

  /**
   * Created with this activity at the end of initView; every validation failure and server error
   * code calls its scrollTo with an ItemView to bring the offending field into view.
   */
  private Logic_CarRegister_Normal logicCarRegisterNormal;
  /**
   * Created in beforeOnCreate, because initData and the photo callbacks call it.
   */
  private INormalCarRegisterPresenter presenter;


  /**
   * Created in initData; onActivityResult forwards results to it, so it must exist before any
   * photo is taken.
   */
  public TakePhotoDialog takePhotoDialog;

  private TextView mRegisterInfoTipsTV;

  /**
   * 包含显示内容
   */
  public LinearLayout mMainVehicleInfoLlt;        //主车整体
  public LinearLayout mVehicleHeightLlt;//高
  public LinearLayout mVehicleWidthLlt; //宽
  public LinearLayout mVehicleLengthLlt; //车长
  public LinearLayout mTractorInfoLlt;//挂车信息

  public LinearLayout mApproveLoadWeightLlt; //核定载质量

  private LinearLayout mBXInfoTipsLlt;//保险信息
  private LinearLayout mMainVehicleInfoTipsLlt;
  private LinearLayout mDLYSZInfoTipsLlt;//道路运输证信息
  private LinearLayout mTractorInfoTipsLlt;//挂车信息
  private TextView mTractorTotalWeightTitle; //挂车
  private EditText mTractorVehicleHeightET;
  /*挂车高度*/
  private TextView mTractorVehicleHeightTitle;
  /*挂车宽度*/
  private EditText mTractorVehicleWidthET;
  private TextView mTractorVehicleWidthTitle;
  private EditText mTractorCurbWeightET;
  /*挂车整备质量*/
  private TextView mTractorZBWeightTitle;
  private TextView mTractorHDZWeightTitle;
  private TextView mQuasitractionmassTitle;
  /**
   * 主车基本信息
   */
  public LinearLayout mMainVehicleGrossMassLlt;     //主车辆总质量
  public LinearLayout mQuasiTractionMassLlt; //准牵引总质量
  private TextView mFuelTypeTV;                           //燃料类型
  private EditText mMainVehicleGrossMassET;              //总质量ET
  private EditText mQuasiTractionMassET; //准牵引总质量
  /**
   * 运输许可证
   */
  private TextView mTransportPermitTitle;                  //运输许可证
  private TextView mTransportOwnerTitle;                  //经营者名称
  private TextView mTransportNumTitle;                   //许可证号

  private EditText mTransportLicenceOwnerET;
  private EditText mTransportLicenseNoET;
  private EditText mRoadTransportLicenseNoET;
  private TextView mVehicleIndentifyTitle;              //车辆识别代码

  private EditText mVehicleDentificationNoET;

  private TextView mXSZZMTitle;  //行驶证正面
  private TextView mXSZFMTitle;  //行驶证反面
  private TextView mXSZFMFMTitle;  //行驶证副本

  public NestedScrollView mScrollView;

  private TextView mStatusTV;  //当前状态

  private TextView mLicenseRegisterTitle; //注册日期
  private TextView mLicenseGetTitle;//发证日期
  private TextView mVehicleAuthorityTitle;
  private EditText mVehicleHeightET;
  private EditText mVehicleWidthET;
  private TextView mVehicleHeightTitle;
  private TextView mVehicleUseTitle;//使用性质


  private TextView mMileageTitle;     //已行驶里程


  private TextView mApproveLoadTitle;
  private EditText mApproveLoadWeightET;//核定载质量
  private TextView mCurbWeightTitle;
  private TextView mEndDateTitle;


  /**
   * Vehicle record being edited or submitted: filled by showUpdateVehicleInfoView,
   * showVehicleInfoView (flag 3) or setVehicleInfoView, cleared by resetDataAndView, and created
   * fresh in submitInfo when still null.
   */
  private VehicleInfo req;  //此次注册/编辑车辆信息请求
  /**
   * Collects what recognition returned, field by field, and is attached to the request as
   * setVehicleDTOLog; it is created once in initData, so values from later uploads overwrite
   * earlier ones rather than starting over.
   */
  private VehicleInfo ocrInfo;
  /**
   * 按车辆类型是否含“牵引”“挂”切换挂车相关项的显示
   */
  private TextWatcher vehicleTypeTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      String vehicleType = editable.toString();
      // A match anywhere counts, so "牵引车", "挂车" and "重型半挂牵引车" all enable the trailer section.
      if (vehicleType.indexOf("牵引") >= 0 || vehicleType.indexOf("挂") >= 0) {
        // Towing layout: trailer section and quasi traction mass shown, main gross mass, approved
        // load and the three main dimensions hidden. checkAndSubmit and submitInfo follow the same
        // isTow split, so the flag and these visibilities must change together.
        mTractorLlt.setVisibility(View.VISIBLE);
        isTow = "1";
        mMainVehicleGrossMassLlt.setVisibility(View.GONE);
        mApproveLoadWeightLlt.setVisibility(View.GONE);
        mQuasiTractionMassLlt.setVisibility(View.VISIBLE);
        mVehicleLengthLlt.setVisibility(View.GONE);
        mVehicleWidthLlt.setVisibility(View.GONE);
        mVehicleHeightLlt.setVisibility(View.GONE);
      } else {
        // Non-towing layout, the exact inverse of the branch above; setVehicleInfoView and
        // resetDataAndView repeat the same set of visibility calls.
        mTractorLlt.setVisibility(View.GONE);
        isTow = "0";
        mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
        mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);
        mQuasiTractionMassLlt.setVisibility(View.GONE);
        mVehicleLengthLlt.setVisibility(View.VISIBLE);
        mVehicleWidthLlt.setVisibility(View.VISIBLE);
        mVehicleHeightLlt.setVisibility(View.VISIBLE);
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogUtil.log(TAG2, "onCreate，车辆注册/编辑");
    // The back arrow logs the back tracking event before finishing, so leaving by the toolbar is
    // recorded while the system back key is not routed through trackBack.
    getToolbar().setNavigationIcon(R.drawable.icon_baseline_arrow_back_24);
    getToolbar().setTitle("");
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        trackBack();
        finish();
      }
    });
  }

  @Override
  protected void beforeOnCreate() {
    // The presenter is built here so it exists before initData requests dictionaries and, for
    // enterType "3", the stored vehicle.
    presenter = new NormalCarRegisterPresenterImpl(this);
  }

  @Override
  protected void onRequest() {
    // Proceeds straight to whenRequestSuccess without waiting on any request of its own.
    whenRequestSuccess();
  }

  /**
   * Receives the uploaded image for whichever slot the dialog was opened with; getPhotoType
   * returns the type passed to takePhotoDialog.show, and each branch stores URL and name first and
   * then does its view work inside runOnUiThread so views are touched on the main thread.
   */
  private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {

    @Override
    public void resultImage(final String name, final String url) {
      switch (takePhotoDialog.getPhotoType()) {
        case XSZZM:
          XSZZM_Url = url;
          XSZZM_Name = name;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Glide.with(thisActivity).load(XSZZM_Url).into(mZCXSZZMIV);
              mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
              // Recognition of the licence front page; true marks the front page here and false
              // the back page in the next branch.
              presenter.getVehicleLicenseInfoCheckVehicleNo(XSZZM_Url, true);
            }
          });
          break;
        case XSZFM:
          XSZFM_Url = url;
          XSZFM_Name = name;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Glide.with(thisActivity).load(XSZFM_Url).into(mZCXSZFMIV);
              mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
              presenter.getVehicleLicenseInfoCheckVehicleNo(XSZFM_Url, false);
            }
          });
          break;
        case XSZFM_FM:
          // The extra licence page has no recognition call, so its tips turn green at once and
          // nothing is added to ocrInfo.
          XSZFMFM_Url = url;
          XSZFMFM_Name = name;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Glide.with(thisActivity).load(XSZFMFM_Url).into(mZCXSZFM_FMIV);
              mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
              mZCXSZFM_FM_TitleLlt.setVisibility(View.GONE);
              mZCXSZFM_FMTipsTV.setVisibility(View.VISIBLE);
              mZCXSZFM_FMTipsTV.setTextColor(mZCXSZFM_FMTipsTV.getResources().getColor(R.color.green_44D7B6));
              mZCXSZFM_FMTipsTV.setText("提交成功");

            }
          });
          break;
        case TRACTOR_XSZZM:
          TRACTOR_XSZZM_Url = url;
          TRACTOR_XSZZM_Name = name;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Glide.with(thisActivity).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
              mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);


              // Trailer front page recognition; the result fills the trailer plate number in
              // showVehicleTrailerLicenseInfoView.
              presenter.getVehicleTrailerInfo(TRACTOR_XSZZM_Url);
            }
          });
          break;
        case TRACTOR_XSZFM:
          TRACTOR_XSZFM_Url = url;
          TRACTOR_XSZFM_Name = name;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Glide.with(thisActivity).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
              mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);


              presenter.getVehicleTrailerBackInfo(TRACTOR_XSZFM_Url);
            }
          });
          break;
        case DLYSZ:
          DLYSZ_Url = url;  /*道路运输证url*/
          DLYSZ_Name = name;/*道路运输证name*/
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Glide.with(thisActivity).load(DLYSZ_Url).into(mDLYSZIV);
              mDLYSZImageLlt.setVisibility(View.VISIBLE);

              // Sends the gross mass of whichever vehicle is active with the certificate: with
              // isTow "1" and trailer gross mass "40" the value "40" goes along, otherwise the
              // main gross mass text is used.
              presenter.roadTransportCertificate(DLYSZ_Url, TextUtils.equals(isTow, "0") ? (mMainVehicleGrossMassET.getText().toString().trim()) : (mTractorGrossMassET.getText().toString().trim()));
            }
          });
          break;
        case VehicleInsure:
          BX_Url = url;  /*保险信息url*/
          BX_Name = name; /*保险信息name*/
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Glide.with(thisActivity).load(BX_Url).into(mBXIV);
              mBXImageLlt.setVisibility(View.VISIBLE);

              // The licence issue date text currently on screen is passed with the insurance
              // photo, so it should be filled before the insurance photo is taken.
              presenter.getChineseDistinguish(BX_Url, mVehicleLicenseIssueDateTV.getText().toString());
            }
          });
          break;
        case DriverAndVehicle:
          RCHY_Url = url;
          RCHY_Name = name;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Like the extra licence page, this slot skips recognition and marks success
              // immediately.
              Glide.with(thisActivity).load(RCHY_Url).into(mRCHYIV);
              mRCHYImageLlt.setVisibility(View.VISIBLE);
              mRCHY_TitleLlt.setVisibility(View.GONE);
              mRCHYTipsTV.setVisibility(View.VISIBLE);
              mRCHYTipsTV.setTextColor(mRCHYTipsTV.getResources().getColor(R.color.green_44D7B6));
              mRCHYTipsTV.setText("提交成功");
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
    protected void initView() {
        mScrollView = (NestedScrollView) findViewById(R.id.activity_normal_car_register__scroll_view);
        // Letting the scroll view take focus before its children, together with the touch listener
        // below, lets a tap on the form pull focus off an open EditText.
        mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        // Clears whatever view holds focus and returns false so the scroll view still handles the
        // touch and scrolling keeps working.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View view = getWindow().getDecorView().findFocus();
                if (view != null)
                    view.clearFocus();
                return false;
            }
        });

        mSuggestionBGLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__suggestion__bg_llt);
        mStatusTV = (TextView) findViewById(R.id.activity_normal_car_register__status);
        mSuggestionLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__suggestion__llt);
        mSuggestionTV = (TextView) findViewById(R.id.activity_normal_car_register__suggestion);
        mCommitBtn = (Button) findViewById(R.id.activity_normal_car_register__commit);
        mCommitBtn.setOnClickListener(this);

        // 行驶证正面
        mZCXSZZM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__zcxszzm__bj_rlt);
        mZCXSZZM_BJ_Rlt.setOnClickListener(this);
        mZCXSZZM_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__zcxszzm__title__llt);
        mZCXSZZMImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__zcxszzm_image__llt);
        mZCXSZZMIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__zcxszzm);
        mZCXSZZMReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__zcxszzm__reupload);
        mZCXSZZMTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__zcxszzm__tips);

        mZCXSZFM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__zcxszfm__bj_rlt);
        mZCXSZFM_BJ_Rlt.setOnClickListener(this);
        mZCXSZFM_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__zcxszfm__title__llt);
        mZCXSZFMImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__zcxszfm_image__llt);
        mZCXSZFMIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__zcxszfm);
        mZCXSZFMReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__zcxszfm__reupload);
        mZCXSZFMTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__zcxszfm__tips);
        // 副页
        mZCXSZFM_FM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__zcxszfm_fm__bj_rlt);
        mZCXSZFM_FM_BJ_Rlt.setOnClickListener(this);
        mZCXSZFM_FM_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__zcxszfm_fm__title__llt);
        mZCXSZFM_FMImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__zcxszfm_fm_image__llt);
        mZCXSZFM_FMIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__zcxszfm_fm);
        mZCXSZFM_FMReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__zcxszfm_fm__reupload);
        mZCXSZFM_FMTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__zcxszfm_fm__tips);

        // One filter instance shared by every mass and dimension field: at most three decimals and
        // a ceiling of 999.999, so "12.3456" cannot be typed. The mileage field gets no filter and
        // is checked in checkAndSubmit instead.
        MoneyInputFilter filter = new MoneyInputFilter();
        filter.setDecimalLength(3);
        filter.setMaxValue(999.999);

        InputFilter[] filters = {filter};


        // 车辆基本信息
        mMainVehicleInfoLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__main_vehicle_info__llt);

        mVehicleNoTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_no);
        mVehicleNoTV.setOnClickListener(this);
        mVehicleTypeTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_type);
        // The watcher is attached before any text is set, so the first value loaded into the type
        // field already drives the layout.
        mVehicleTypeTV.addTextChangedListener(vehicleTypeTextWatcher);
        mVehicleTypeTV.setOnClickListener(this);
        mVehicleOwnerET = (EditText) findViewById(R.id.activity_normal_car_register__vehicle_owner);

        mNatureUseTV = (TextView) findViewById(R.id.activity_normal_car_register__nature_use);
        mLicenseIssuingAuthorityET = (EditText) findViewById(R.id.activity_normal_car_register__license_issuing_authority);
        mVehicleDentificationNoET = (EditText) findViewById(R.id.activity_normal_car_register__vehicle_dentification_no);
        mVehicleLicenseRegisterDateTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_license_register_date);
        mVehicleLicenseRegisterDateTV.setOnClickListener(this);
        mVehicleLicenseIssueDateTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_license_issue_date);
        mVehicleLicenseIssueDateTV.setOnClickListener(this);
        // 主车总质量
        mMainVehicleGrossMassLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__main_vehicle_gross_mass__llt);
        mMainVehicleGrossMassET = (EditText) findViewById(R.id.activity_normal_car_register__main_vehicle_gross_mass);
        mMainVehicleGrossMassET.setFilters(filters);
        // 主车整备质量
        mCurbWeightET = (EditText) findViewById(R.id.activity_normal_car_register__curb_weight);
        mCurbWeightET.setFilters(filters);
        // 主车核定载质量
        mApproveLoadWeightLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__approve_load_weight__llt);
        mApproveLoadWeightET = (EditText) findViewById(R.id.activity_normal_car_register__approve_load_weight);
        mApproveLoadWeightET.setFilters(filters);
        // 准牵引总质量
        mQuasiTractionMassLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__quasi_traction_mass__llt);
        mQuasiTractionMassET = (EditText) findViewById(R.id.activity_normal_car_register__quasi_traction_mass);
        mQuasiTractionMassET.setFilters(filters);

        // 主车长
        mVehicleLengthLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__vehicle_length__llt);
        mVehicleLengthTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_length);
        mVehicleLengthTV.setOnClickListener(this);
        // 主车宽
        mVehicleWidthLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__vehicle_width__llt);
        mVehicleWidthET = (EditText) findViewById(R.id.activity_normal_car_register__vehicle_width);
        mVehicleWidthET.setFilters(filters);
        // 主车高
        mVehicleHeightLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__vehicle_height__llt);
        mVehicleHeightET = (EditText) findViewById(R.id.activity_normal_car_register__vehicle_height);
        mVehicleHeightET.setFilters(filters);

        // 燃料类型
        mFuelTypeTV = (TextView) findViewById(R.id.activity_normal_car_register__fuel_type);
        mFuelTypeTV.setOnClickListener(this);
        // 续航里程
        mRechargeMileageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__recharge_mileage__llt);
        mRechargeMileageET = (EditText) findViewById(R.id.activity_normal_car_register__recharge_mileage);

        mVehicleInspectionEndDateTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_inspection_end_date);
        mVehicleInspectionEndDateTV.setOnClickListener(this);
        mVehicleRetirementDateTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_retirement_date);
        mVehicleRetirementDateTV.setOnClickListener(this);

        mMainVehicleInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__main_vehicle_info__tips__llt);


        // 挂车基本信息
        mTractorLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor__llt);

        mTractorXSZZM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__tractor_xszzm__bj_rlt);
        mTractorXSZZM_BJ_Rlt.setOnClickListener(this);
        mTractorXSZZM_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor_xszzm__title__llt);
        mTractorXSZZMImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor_xszzm_image__llt);
        mTractorXSZZMIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__tractor_xszzm);
        mTractorXSZZMReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__tractor_xszzm__reupload);
        mTractorXSZZMTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__tractor_xszzm_tips);

        mTractorXSZFM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__tractor_xszfm__bj_rlt);
        mTractorXSZFM_BJ_Rlt.setOnClickListener(this);
        mTractorXSZFM_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor_xszfm__title__llt);
        mTractorXSZFMImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor_xszfm_image__llt);
        mTractorXSZFMIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__tractor_xszfm);
        mTractorXSZFMReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__tractor_xszfm__reupload);
        mTractorXSZFMTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__tractor_xszfm_tips);

        mTractorInfoLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor_info__llt);
        // 车牌号
        mTractorVehicleNoTV = (TextView) findViewById(R.id.activity_normal_car_register__tractor_vehicle_no);
        mTractorVehicleNoTV.setOnClickListener(this);
        // 总质量
        mTractorGrossMassET = (EditText) findViewById(R.id.activity_normal_car_register__tractor_gross_mass);
        mTractorGrossMassET.setFilters(filters);
        // 整备质量
        mTractorCurbWeightET = (EditText) findViewById(R.id.activity_normal_car_register__tractor_curb_weight);
        mTractorCurbWeightET.setFilters(filters);
        // 核定载质量
        mTractorMaxLoadET = (EditText) findViewById(R.id.activity_normal_car_register__tractor_max_load);
        mTractorMaxLoadET.setFilters(filters);
        // 挂车长
        mTractorVehicleLengthTV = (TextView) findViewById(R.id.activity_normal_car_register__tractor_vehicle_length);
        mTractorVehicleLengthTV.setOnClickListener(this);
        // 挂车宽
        mTractorVehicleWidthET = (EditText) findViewById(R.id.activity_normal_car_register__tractor_vehicle_width);
        mTractorVehicleWidthET.setFilters(filters);
        // 挂车高
        mTractorVehicleHeightET = (EditText) findViewById(R.id.activity_normal_car_register__tractor_vehicle_height);
        mTractorVehicleHeightET.setFilters(filters);

        mTractorInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__tractor_info__tips__llt);


        // 道路运输证
        mDLYSZ_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__dlysz__bj_rlt);
        mDLYSZ_BJ_Rlt.setOnClickListener(this);
        mDLYSZ_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__dlysz__title__llt);
        mDLYSZImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__dlysz_image__llt);
        mDLYSZIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__dlysz);
        mDLYSZReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__dlysz__reupload);
        mDLYSZTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__dlysz__tips);
        mDLYSZInfoLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__dlysz_info__llt);
        // 所有者
        mTransportLicenceOwnerET = (EditText) findViewById(R.id.activity_normal_car_register__transport_licence_owner);
        // 车牌颜色
        mVehicleNoColorTV = (TextView) findViewById(R.id.activity_normal_car_register__vehicle_no_color);
        mVehicleNoColorTV.setOnClickListener(this);
        mVehicleNoColorIV = (ImageView) findViewById(R.id.activity_normal_car_register__vehicle_no_color__img);
        mVehicleNoColorIV.setOnClickListener(this);
        // 道路运输证号
        mRoadTransportLicenseNoET = (EditText) findViewById(R.id.activity_normal_car_register__road_transport_license_no);
        // 运营许可证
        mTransportLicenseNoET = (EditText) findViewById(R.id.activity_normal_car_register__transport_license_no);
        // 有效期起
        mRtcBeginDateTV = (TextView) findViewById(R.id.activity_normal_car_register__rtc_begin_date);
        mRtcBeginDateTV.setOnClickListener(this);
        // 有效期止
        mRtcEndDateTV = (TextView) findViewById(R.id.activity_normal_car_register__rtc_end_date);
        mRtcEndDateTV.setOnClickListener(this);

        mDLYSZInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__dlysz_info__tips__llt);


        // 保险
        mBXInfoLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__bx_info__llt);
        mBX_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__bx__bj_rlt);
        mBX_BJ_Rlt.setOnClickListener(this);
        mBX_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__bx__title__llt);
        mBXImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__bx_image__llt);
        mBXIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__bx);
        mBXReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__bx__reupload);
        mBXTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__bx__tips);
        // 有效期起
        mInsuranceBeginDateTV = (TextView) findViewById(R.id.activity_normal_car_register__insurance_begin_date);
        mInsuranceBeginDateTV.setOnClickListener(this);
        // 有效期止
        mInsuranceEndDateTV = (TextView) findViewById(R.id.activity_normal_car_register__insurance_end_date);
        mInsuranceEndDateTV.setOnClickListener(this);

        mBXInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__bx_info__tips__llt);


        // 人车合影
        mRCHY_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_normal_car_register__rchy__bj_rlt);
        mRCHY_BJ_Rlt.setOnClickListener(this);
        mRCHY_TitleLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__rchy__title__llt);
        mRCHYImageLlt = (LinearLayout) findViewById(R.id.activity_normal_car_register__rchy_image__llt);
        mRCHYIV = (CustomImageView) findViewById(R.id.activity_normal_car_register__rchy);
        mRCHYReuploadTV = (TextView) findViewById(R.id.activity_normal_car_register__rchy__reupload);
        mRCHYTipsTV = (TextView) findViewById(R.id.activity_normal_car_register__rchy__tips);


        mXSZZMTitle = (TextView) findViewById(R.id.activity_normal_car_register__zcxszzm__title);
        mXSZFMTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_xszfm);
        mXSZFMFMTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_xszfmfm);
        mVehicleNoTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_no);
        mVehilceTypeTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_type);
        mVehicleOwnerTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_owner);
        mVehicleUseTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_nature_use);
        mVehicleAuthorityTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_license_issuing_authority);
        mVehicleIndentifyTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_dentification_no);
        mLicenseRegisterTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_license_register_date);
        mLicenseGetTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_license_issue_date);
        mGrossMassTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_gross_mass);
        mCurbWeightTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_curb_weight);
        mApproveLoadTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_approve_load_weight);
        mQuasitractionmassTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_quasi_traction_mass);
        mVehicleLengthTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_length);
        mVehicleWidthTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_width);
        mVehicleHeightTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_height);
        mFlueTypeTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_vehicle_fuel_type);
        mMileageTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_main_recharge_mileage);
        mInspectionEndTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_inspection_end_date);
        mRetirementDateTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_retirement_date);
        mTractorXSZZMTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_gcxszzm);
        mTractorXSZFMTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_gcxszfm);
        mTractorVehicleTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_vehicle_no);
        mTractorTotalWeightTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_gross_mass);
        mTractorZBWeightTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_curb_weight);
        mTractorHDZWeightTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_max_load);
        mTractorVehicleWidthTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_vehicle_width);
        mTractorVehicleLengthTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_vehicle_length);
        mTractorVehicleHeightTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_tractor_vehicle_height);
        mDLYSZTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_dlysz);
        mTransportOwnerTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_transport_licence_owner);
        mVehicleNoColorTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_vehicle_no_color);
        mTransportNumTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_road_transport_license_no);
        mTransportPermitTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_transport_license_no);
        mBeginDateTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_rtc_begin_date);
        mEndDateTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_rtc_end_date);
        mBXPICTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_bx_pic);
        mInsuranceBeginTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_insurance_begin_date);
        mInsuranceEndTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_insurance_end_date);
        mRCHEPICTitle = (TextView) findViewById(R.id.activity_normal_car_register_title_driver_and_vehicle);


        // Help text built as HTML so the two highlighted spans are coloured; the customer service
        // number comes from Constants.
        mRegisterInfoTipsTV = (TextView) findViewById(R.id.tv_driver_info_and_vehicle_info_tips);
        String text = "1. 请上传<font color='#00abeb'>本人真实信息</font>，该信息用于核实您的身份，不会出现任何泄露请放心上传;<br>" +
                "2. 为了提高审核通过速度请尽量上传清晰的图片信息;<br>" +
                "3. 客服电话：<font color='#00abeb'>" + Constants.CUSTOMER_SERVICE_TELEPHONE + "</font>";
        mRegisterInfoTipsTV.setText(Html.fromHtml(text));

        // These colours must be loaded before checkAndSubmit or scrollToView can colour any title.
        red = getResources().getColor(R.color.red_F5402E);
        black = getResources().getColor(R.color.black_dan);

        logicCarRegisterNormal = new Logic_CarRegister_Normal(this);
    }

    @Override
    protected void initData() {
        // The photo dialog and its callback are wired before anything else so no upload result can
        // arrive without a handler.
        takePhotoDialog = new TakePhotoDialog(this);
        takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        enterType = getIntent().getStringExtra("enterType");
        // Only "2" and "3" are handled; any other enterType leaves the default title and loads no
        // stored vehicle.
        if (TextUtils.equals(enterType, "2")) {
            setCustomTitle("新增车辆");
        } else if (TextUtils.equals(enterType, "3")) {
            driverVehicleId = getIntent().getStringExtra("vehicleId");
            presenter.getVehicleById(driverVehicleId);
            setCustomTitle("我的车辆");
        }
        // Four dictionaries are requested together; showDicListView routes each returned key to
        // its own list handler.
        presenter.findDicList("CAR_TYPE_DETALL_CODE", "VEHICLE_LENGTH", "VEHICLE_FUEL_TYPE", "VEHICLE_NO_COLOR_TYPE");
        // Recognition log starts empty here and is never replaced later, so it also survives
        // resetDataAndView.
        ocrInfo = new VehicleInfo();
    }

    @Override
    public void onClick(View v) {
        //防止重复点击
        if (AppUtils.isFastDoubleClick()) return;

        String message;
        int identification = v.getId();
        switch (identification) {
           case R.id.activity_normal_car_register__zcxszzm__bj_rlt:
                //上传行驶证照片
               showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZZM);
               break;
            case R.id.activity_normal_car_register__zcxszfm__bj_rlt:
                //上传行驶证照片
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM);
                break;
            case R.id.activity_normal_car_register__zcxszfm_fm__bj_rlt:
                //上传副页行驶证照片
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM_FM);
                break;
            case R.id.activity_normal_car_register__bx__bj_rlt:
                //上传保险照片
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleInsure);
                break;
            case R.id.activity_normal_car_register__dlysz__bj_rlt:
                //上传道路运输证照片
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DLYSZ);
                break;
            case R.id.activity_normal_car_register__vehicle_no:
                // Once a plate number is shown it cannot be edited by tapping; only
                // resetDataAndView empties it again.
                if (!TextUtils.isEmpty(mVehicleNoTV.getText().toString().trim())){ //已有车牌号时不可修改
                    return;
                }
                // isTractor false means the confirmed number is not written directly but sent to
                // presenter.getVehicleByVehicleNo for a lookup.
                showInputVehicleNoDialog("","",false);
                break;
            case R.id.activity_normal_car_register__vehicle_no_color:
            case R.id.activity_normal_car_register__vehicle_no_color__img:
                //车牌颜色
                showVehicleNoColorDialog(vehicleNoColorList);
                break;
            case R.id.activity_normal_car_register__vehicle_type:
                //车辆类型
                selectType = DropDownDialogSelectType.VEHICLE_TYPE;
                // Vehicle types come from the displayFlag-filtered list, and the selection
                // listener indexes that same list.
                showWindow(vehicleTypeList);
                break;
            case R.id.activity_normal_car_register__vehicle_length:
                //车辆长度
                hideInput();
                selectType = DropDownDialogSelectType.VEHICLE_LENGTH;
                showWindow(vehicleLengthList);
                break;
            case R.id.activity_normal_car_register__fuel_type:
                //能源类型
                selectType = DropDownDialogSelectType.VEHICLE_FUEL;
                showWindow(vehicleFuelTypeList);
                break;
            case R.id.activity_normal_car_register__vehicle_retirement_date:
                // All date fields share one dialog: the first click creates it with
                // createDialog(3), which also shows it, and later clicks only re-show it, so the
                // display mode chosen for type 3 applies to every date field and only dateTimeMode
                // changes.
                dateTimeMode = 8;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_normal_car_register__vehicle_inspection_end_date:
                dateTimeMode = 2;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_normal_car_register__rchy__bj_rlt:
                //上传人车合影照片
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DriverAndVehicle);
                break;
            case R.id.activity_normal_car_register__vehicle_license_register_date:
                dateTimeMode = 6;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_normal_car_register__vehicle_license_issue_date:
                dateTimeMode = 7;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_normal_car_register__insurance_begin_date:
                //保险开始日期
                dateTimeMode = 3;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_normal_car_register__insurance_end_date:
                //保险结束日期
                dateTimeMode = 4;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_normal_car_register__rtc_begin_date:
                //道路运输证-开始日期
                dateTimeMode = 9;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_normal_car_register__rtc_end_date:
                //道路运输证-结束日期
                dateTimeMode = 10;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_normal_car_register__commit:
                //提交车辆审核
                checkAndSubmit();
                break;
            case R.id.activity_normal_car_register__tractor_vehicle_no:
                //牵引车车牌号
                message = mTractorVehicleNoTV.getText().toString().trim();
                // The trailer plate dialog opens prefilled with the current text and isTractor
                // true, so confirm writes the text straight into the trailer field.
                showInputVehicleNoDialog("",message,true);
                break;
            case R.id.activity_normal_car_register__tractor_vehicle_length:
                //牵引车车辆长度
                hideInput();
                // Trailer length uses the same full length list as the main vehicle but a separate
                // selectType, so the pick lands in mTractorVehicleLength.
                selectType = DropDownDialogSelectType.TRACTOR_LENGTH;
                showWindow(vehicleLengthList);
                break;
            case R.id.activity_normal_car_register__tractor_xszzm__bj_rlt:
                //牵引车行驶证正页照片
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZZM);
                break;
            case R.id.activity_normal_car_register__tractor_xszfm__bj_rlt:
                //牵引车行驶证副页面照片
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZFM);
                break;
             default:
                 break;
        }
    }

    /**
     * 重填充数据展示
     * 审核驳回、审核中和审核通过的界面
     */
    @Override
    public void showUpdateVehicleInfoView(VehicleInfo req) {
        // A null record leaves the screen as it is; otherwise the record is tagged with source 2
        // and business type 2 before being kept as req.
        if (req == null) return;
        req.setVehicleSource(2);
        req.setVehicleBizType(2);
        this.req = req;

        // Status -1 shows the audit opinion in red, 2 shows the review state in gold, and any
        // other status shows the approved state; a -1 record without an opinion shows empty
        // parentheses.
        if (req.getVehicleStatus() == -1) {
            mSuggestionLlt.setVisibility(View.VISIBLE);
            String opinion = "";
            if (!TextUtils.isEmpty(req.getAuditOpinion())) {
                opinion = req.getAuditOpinion();
            }
            mSuggestionTV.setText("审核未通过(" + opinion + ")");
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

        //隐藏填写提示信息
        mRegisterInfoTipsTV.setVisibility(View.GONE);
        mMainVehicleInfoTipsLlt.setVisibility(View.GONE);
        mTractorInfoTipsLlt.setVisibility(View.GONE);
        mDLYSZInfoTipsLlt.setVisibility(View.GONE);
        mBXInfoTipsLlt.setVisibility(View.GONE);

        //主要的逻辑在setVehicleInfoView方法中
        setVehicleInfoView(req);
    }

    /**
     * 展示 行驶证车牌照 识别车辆信息 信息
     *
     * @param isZM      ：true 正页照片   false副页照片
     * @param info
     */
    @Override
    public void showVehicleLicenseView(boolean isZM, VehicleLicenseInfo info) {
        // Tips read "识别成功" when a result came back and "提交成功" when the upload succeeded but
        // nothing was recognised.
        String word = "提交成功";
        //上传成功的修改样式
        if (isZM) {
            mZCXSZZM_TitleLlt.setVisibility(View.GONE);
            mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZZMTipsTV.setText(info != null ? "识别成功": word);
            mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        } else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText(info != null ? "识别成功": word);
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.green_44D7B6));
        }
        //获取车辆行驶证验证信息
        if (isZM) {
            // Stored before the prompts below, because showVehicleInfoView reads
            // mMainCarLicenseInfoZM after the plate number has been confirmed.
            mMainCarLicenseInfoZM = info;
        } else {
            mMainCarLicenseInfoFM = info;
        }

        if (isZM) {//主页的处理--根据识别结果显示成功 或者失败的信息
            // Front page decision by flag: no result or no plate number, flag 2, flag 1, flag 4
            // and flag 0 each open the plate dialog with a message and the recognised number; any
            // other flag fills the form directly from the result.
            if (info == null || TextUtils.isEmpty(info.getVehicleNo())) {
                //正页照片识别失败
                String message = "新增车辆，请确定车牌号";
                showInputVehicleNoDialog(message,"",false);
            } else {
                //正页照片识别成功
                if (info.getFlag() == 2) {
                    String message = "厂内车不允许通过移动端添加，请联系相关业务人员从后台添加";
                    showInputVehicleNoDialog(message,info.getVehicleNo(),false);
                    return;
                }

                if (info.getFlag() == 1) { //车辆已存在 需要确认车牌号
                    String message = "上传车辆已存在，请确定车牌号";
                    showInputVehicleNoDialog(message,info.getVehicleNo(),false);
                    return;
                }
                if (info.getFlag() == 4) { //车辆已绑定 需要更换车辆
                    String message = "车辆已绑定，请更换车辆";
                    showInputVehicleNoDialog(message,info.getVehicleNo(),false);
                    return;
                }
                if (!TextUtils.isEmpty(info.getVehicleNo())) {
                    ocrInfo.setVehicleNo(info.getVehicleNo());
                } else {
                    ocrInfo.setVehicleNo(null);
                }
                //车辆是新增的情况，需要确认车牌号
                if (info.getFlag() == 0) {
                    String message = "新增车辆，请确定车牌号";
                    showInputVehicleNoDialog(message,info.getVehicleNo(),false);
                } else {
                    //识别成功 之后UI-显示改变 获取到的行驶证识别数据进行展示
                    showMainVehicleLicenseZMView(info);
                }
            }
        } else {//副页的处理--根据识别结果显示成功 或者失败的信息
            if (info == null) return;
            //处理重量信息----------------------------------------------------------
            if (!TextUtils.isEmpty(info.getTotalMass()) && StringUtils.isNumValue(info.getTotalMass())) {
                mMainVehicleGrossMassET.setText(info.getTotalMass());
                ocrInfo.setGrossMass(new BigDecimal(info.getTotalMass()));
            } else {
                ocrInfo.setGrossMass(null);
            }

            if (!TextUtils.isEmpty(info.getCurbWeight()) && StringUtils.isNumValue(info.getCurbWeight())) {
                mCurbWeightET.setText(info.getCurbWeight());
                ocrInfo.setCurbWeight(new BigDecimal(info.getCurbWeight()));
            } else {
                ocrInfo.setCurbWeight(null);
            }

            if (!TextUtils.isEmpty(info.getQuasiTotalTractionMass()) && StringUtils.isNumValue(info.getQuasiTotalTractionMass())) {
                mQuasiTractionMassET.setText(info.getQuasiTotalTractionMass());
                ocrInfo.setQuasiTractionMass(new BigDecimal(info.getQuasiTotalTractionMass()));
            } else {
                ocrInfo.setQuasiTractionMass(null);
            }

            if (!TextUtils.isEmpty(info.getApprovedLoadMass()) && StringUtils.isNumValue(info.getApprovedLoadMass())) {
                mApproveLoadWeightET.setText(info.getApprovedLoadMass());
                // Approved load is stored as a Double in ocrInfo, unlike the other masses, which
                // are BigDecimal.
                ocrInfo.setVehicleLoad(Double.valueOf(info.getApprovedLoadMass()));
            } else {
                ocrInfo.setVehicleLoad(null);
            }

            // Recognised length must equal a dictionary dicValue as numbers: 4.2 matches "4.2" or
            // "4.20". There is no break, so when two entries match, the later one wins.
            if (info.getVehicleLength() > 0 && vehicleLengthList != null) {
                for (int i = 0; i < vehicleLengthList.size(); i++) {
                    if (info.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                        mVehicleLength = vehicleLengthList.get(i);
                        mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                        ocrInfo.setVehicleLength(mVehicleLength.getDicValue());
                    }
                }
            }
            //处理 车辆高度  车辆宽度信息
            mVehicleHeightET.setText(info.getVehicleHeight() + "");
            mVehicleWidthET.setText(info.getVehicleWidth() + "");
            ocrInfo.setVehicleHeight(info.getVehicleHeight());
            ocrInfo.setVehicleWidth(info.getVehicleWidth());

            //能源类型
            if (!TextUtils.isEmpty(info.getFuelType())) {
                // This early return also skips the retirement and inspection date handling below.
                if (tempVehicleFuelTypeList == null) return;
                for(int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                    if (TextUtils.equals(info.getFuelType(), tempVehicleFuelTypeList.get(i).getValueLabel())) {
                        mOilType = tempVehicleFuelTypeList.get(i);
                        mFuelTypeTV.setText(mOilType.getValueLabel());
                        ocrInfo.setVehicleFuel(mOilType.getDicValue());
                        break;
                    } else if (TextUtils.equals(info.getFuelType(), "电") || TextUtils.equals(info.getFuelType(), "混合油") ||
                            TextUtils.equals(info.getFuelType(), "液化石油气") || TextUtils.equals(info.getFuelType(), "甲醇") ||
                            TextUtils.equals(info.getFuelType(), "乙醇") || TextUtils.equals(info.getFuelType(), "太阳能") ||
                            TextUtils.equals(info.getFuelType(), "混合动力")) {
                        mOilType = mNewEnergyDV;
                        mFuelTypeTV.setText(mOilType.getValueLabel());
                        ocrInfo.setVehicleFuel(mOilType.getDicValue());
                        break;
                    }
                }
            } else {
                ocrInfo.setVehicleFuel(null);
            }
            //处理 强制报废日期
            if (!TextUtils.isEmpty(info.getRemarks())) {
                mVehicleRetirementDateTV.setText(info.getRemarks());
                ocrInfo.setRetirementDate(info.getRemarks());
            } else {
                ocrInfo.setRetirementDate(null);
            }

            // Inspection record text goes unchanged into the inspection end date field and
            // ocrInfo.
            if (!TextUtils.isEmpty(info.getInspectionRecord())) { //检验记录 检验有效期
                mVehicleInspectionEndDateTV.setText(info.getInspectionRecord());
                ocrInfo.setInspectionEndDate(info.getInspectionRecord());
            } else {
                ocrInfo.setInspectionEndDate(null);
            }
        }
    }

    @Override
    public void onFail(String message) {
        // Generic failure from the presenter only shows a toast; no field is highlighted.
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showVehicleInfoView(VehicleInfo req) {
        // Flags 2 and 4, and flag 1 with status 2, stop with a toast and keep the form; the flag 1
        // in-review case also marks the front photo as failed so it has to be taken again.
        if (req.getFlag() == 2) {
            ToastUtils.showShortToast("厂内车不允许通过移动端添加，请联系相关业务人员从后台添加");
            return;
        } else if (req.getFlag() == 1 && req.getVehicleStatus() == 2) {
            ToastUtils.showShortToast("审核中的车辆不可以添加，请更换车辆");
            clearZCXSZZMPhotoView();
            return;
        } else if (req.getFlag() == 4) {
            ToastUtils.showShortToast("车辆已绑定，请更换车辆");
            return;
        }
        // Everything except the front licence photo is cleared, and req is set to null, before the
        // record or the recognition result is applied.
        resetDataAndView();
        // Flag 0 leaves req null, so submitInfo later builds a new record; flag 3 keeps the
        // returned record as req so its ids reach the submission. Both fill the form from the
        // stored front page result.
        if (req.getFlag() == 0) {
            mVehicleNoTV.setText(req.getVehicleNo());
            showMainVehicleLicenseZMView(mMainCarLicenseInfoZM);
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
            return;
        } else if (req.getFlag() == 3) {
            this.req = req;
            mVehicleNoTV.setText(req.getVehicleNo());
            showMainVehicleLicenseZMView(mMainCarLicenseInfoZM);
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
            return;
        } else if (req.getFlag() == 1) {
            // Flag 1 (not in review) and any other flag fall through: hints are hidden because the
            // flag is not 0, and the returned record is loaded with setVehicleInfoView.
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
        }
        mRegisterInfoTipsTV.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mMainVehicleInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mTractorInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mDLYSZInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mBXInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        setVehicleInfoView(req);
    }

    @Override
    public void showDicListView(List<DicListInfo> list) {
        // Entries whose key matches none of the four requested dictionaries are skipped.
        for (int i = 0; i < list.size(); i++) {
            String dic_key = list.get(i).getDic_key();
            switch (dic_key) {
                case "CAR_TYPE_DETALL_CODE":
                    showVehicleTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_LENGTH":
                    showVehicleLengthListView(list.get(i).getList());
                    break;
                case "VEHICLE_NO_COLOR_TYPE":
                    showVehicleNoColorTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_FUEL_TYPE":
                    showVehicleFuelTypeListView(list.get(i).getList());
                    break;
            }
        }
    }

    @Override
    public void showRoadTransportCerificateInfoView(RoadTransportCertificateInfo info) {
        // The result area opens in every case; a null result only changes the tips text and keeps
        // nothing.
        mDLYSZInfoLlt.setVisibility(View.VISIBLE);
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText(info == null ? "提交成功" : "识别成功");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) {
            return;
        }
        mRoadTransportCertificateInfo = info;

        // Plate colour is taken from the certificate only when none is chosen yet, and it is
        // matched against the displayed colour list; ocrInfo still receives the raw colour either
        // way.
        if (mVehicleNoColour == null && !TextUtils.isEmpty(info.getVehicleColor()) && vehicleNoColorList != null) {//设置车牌颜色
            for (int i = 0; i < vehicleNoColorList.size(); i++) {
                if (TextUtils.equals(info.getVehicleColor(), vehicleNoColorList.get(i).getDicValue())) {
                    mVehicleNoColour = vehicleNoColorList.get(i);
                    setVehicleNoColorView(mVehicleNoColour);
                }
            }
        }
        ocrInfo.setVehicleNoColor(info.getVehicleColor());
        if (TextUtils.isEmpty(info.getRoadTransportLicenseNo())) {
            mTransportLicenseNoET.setText("");
        } else {
            // The certificate's road transport licence number fills the business permit field and
            // its licence number fills the road transport number field, each reduced to digits:
            // "No.123456" becomes "123456", while ocrInfo keeps the raw text.
            mTransportLicenseNoET.setText(info.getRoadTransportLicenseNo().replaceAll("[^0-9]", ""));
        }
        ocrInfo.setTransportLicenceNo(info.getRoadTransportLicenseNo());
        if (TextUtils.isEmpty(info.getLicenseNumber())) {
            mRoadTransportLicenseNoET.setText("");
        } else {
            mRoadTransportLicenseNoET.setText(info.getLicenseNumber().replaceAll("[^0-9]", ""));
        }
        ocrInfo.setRoadTransportLicense(info.getLicenseNumber());
        // Validity dates are shown and logged exactly as recognised; empty values clear both
        // fields.
        mRtcBeginDateTV.setText(!TextUtils.isEmpty(info.getRtcBeginDate()) ? info.getRtcBeginDate() : "");
        ocrInfo.setRtcBeginDate(info.getRtcBeginDate());
        mRtcEndDateTV.setText(!TextUtils.isEmpty(info.getRtcEndDate()) ? info.getRtcEndDate() : "");
        ocrInfo.setRtcEndDate(info.getRtcEndDate());
        if (!TextUtils.isEmpty(info.getOwnerName())) {
            mTransportLicenceOwnerET.setText(info.getOwnerName());
            ocrInfo.setTransportLicenceOwner(info.getOwnerName());
        } else {
            ocrInfo.setTransportLicenceOwner(null);
        }
    }

    @Override
    public void showRoadTransportInsuranceInfoView(InsuranceInfo info) {
        mBXInfoLlt.setVisibility(View.VISIBLE);
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        // Unlike the other recognition callbacks, these tips read "提交成功" whether or not a result
        // came back.
        mBXTipsTV.setText("提交成功");
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) {
            return;
        }
        mInsuranceInfo = info;
        if (!TextUtils.isEmpty(info.getInsuranceBeginDate())) {
            // Chinese date markers are turned into dashes, so YYYY年M月D日 becomes YYYY-M-D; the text
            // goes into a date field only if that field is still empty, while ocrInfo always gets
            // the converted value.
            String temp = info.getInsuranceBeginDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            if (TextUtils.isEmpty(mInsuranceBeginDateTV.getText().toString())) {
                mInsuranceBeginDateTV.setText(temp);
            }
            ocrInfo.setInsuranceBeginDate(temp);
        } else {
            ocrInfo.setInsuranceBeginDate(null);
        }
        if (!TextUtils.isEmpty(info.getInsuranceEndDate())) {
            String temp = info.getInsuranceEndDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            if (TextUtils.isEmpty(mInsuranceEndDateTV.getText().toString())) {
                mInsuranceEndDateTV.setText(temp);
            }
            ocrInfo.setInsuranceEndDate(temp);
        } else {
            ocrInfo.setInsuranceEndDate(null);
        }
    }

    @Override
    public void registerVehicleSuccess() {
        ToastUtils.showShortToast("提交成功");
        trackCommit();
        // A sticky event stays with EventBus, so a screen that registers for RefreshCarEvent after
        // this activity has finished still receives it.
        EventBus.getDefault().postSticky(new RefreshCarEvent());
        finish();
    }

    @Override
    public void bindVehicleSuccess() {
        // Same success path as registration: toast, commit tracking, sticky refresh event, then
        // the screen closes.
        ToastUtils.showShortToast("提交成功");
        trackCommit();
        EventBus.getDefault().postSticky(new RefreshCarEvent());
        finish();
    }

    @Override
    public void showVehicleLicenseViewFail(boolean isFront) {
        // isFront selects the front page, whose photo view is cleared. Otherwise the back page is
        // marked as failed.
        if (isFront) {
            clearZCXSZZMPhotoView();
        } else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText("请上传清晰行驶证副页");
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.red_F53733));
            // Nulling the URL makes checkAndSubmit reject the form until a new back page is
            // uploaded; the thumbnail itself stays visible.
            XSZFM_Url = null;
            XSZFM_Name = null;
        }
    }

    @Override
    public void showVehicleTrailerLicenseInfoViewFail() {
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText("请上传清晰挂车行驶证正页");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.red_F53733));

        // The failed trailer front page counts as missing again, so a towing submission stops at
        // the trailer licence check.
        TRACTOR_XSZZM_Url = null;
        TRACTOR_XSZZM_Name = null;
    }

    @Override
    public void showVehicleTrailerLicenseBackInfoViewFail() {
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText("请上传清晰挂车行驶证副页");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZFMTipsTV.getResources().getColor(R.color.red_F53733));

        TRACTOR_XSZFM_Url = null;
        TRACTOR_XSZFM_Name = null;
    }

    @Override
    public void showRoadTransportCerificateInfoViewFail() {
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText("请上传清晰道路运输证");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.red_F53733));

        // The certificate photo counts as missing again, so checkAndSubmit stops at the road
        // transport certificate.
        DLYSZ_Url = null;
        DLYSZ_Name = null;
    }

    @Override
    public void showRoadTransportInsuranceInfoViewFail() {
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        mBXTipsTV.setText("请上传清晰保险照片");
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.red_F53733));

        // The insurance photo is cleared, but checkAndSubmit does not require it, so submission
        // can continue without it.
        BX_Url = null;
        BX_Name = null;
    }

    @Override
    public void registerVehicleFail(int code, String msg) {
        // code selects the field to scroll to, and msg is the message for it.
        scrollToView(code, msg);
    }

    @Override
    public void bindVehicleFail(int code, String msg) {
        // Server-side bind failures share scrollToView with registration failures, so the same
        // error codes highlight the same fields.
        scrollToView(code, msg);
    }

    @Override
    public void showVehicleTrailerLicenseInfoView(VehicleLicenseInfo info) {
        // The trailer detail block opens with any result, recognised or not.
        mTractorInfoLlt.setVisibility(View.VISIBLE);
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText(info == null ? "提交成功" : "识别成功");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));

        if (info == null) {
            return;
        }
        mTractorLicenseInfoZM = info;

        // With no trailer plate recognised, the user is told to upload again and the existing
        // trailer plate text is kept.
        if (TextUtils.isEmpty(info.getVehicleNo())) {
            ToastUtils.showShortToast("未识别到挂车车牌，请重新上传");
            return;
        } else {
            mTractorVehicleNoTV.setText(info.getVehicleNo());
            ocrInfo.setTrailerNo(info.getVehicleNo());
        }

    }

    @Override
    public void showVehicleTrailerLicenseBackInfoView(VehicleLicenseInfo info) {
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText(info == null ? "提交成功" : "识别成功");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) {
            return;
        }
        mTractorLicenseInfoFM = info;

        // Same numeric length match as the main back page, with the later matching entry winning;
        // the trailer length is logged as a BigDecimal built from the entry's dicValue.
        if (info.getVehicleLength() > 0 && vehicleLengthList != null) {//设置车长
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                if (info.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue())) {
                    mTractorVehicleLength = vehicleLengthList.get(i);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                    ocrInfo.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
                }
            }
        }
        // Trailer height and width are written even when zero, and logged via BigDecimal.valueOf.
        mTractorVehicleHeightET.setText(info.getVehicleHeight() + "");
        mTractorVehicleWidthET.setText(info.getVehicleWidth() + "");
        ocrInfo.setTrailerHeight(BigDecimal.valueOf(info.getVehicleHeight()));
        ocrInfo.setTrailerWidth(BigDecimal.valueOf(info.getVehicleWidth()));

        // Only a plain decimal mass string is stored; an empty one or one with a unit sets the
        // ocrInfo value to null. The same rule applies to curb weight and approved load below.
        mTractorGrossMassET.setText(info.getTotalMass());
        if (!TextUtils.isEmpty(info.getTotalMass()) && StringUtils.isNumValue(info.getTotalMass())) {
            ocrInfo.setTrailerGrossMass(new BigDecimal(info.getTotalMass()));
        } else {
            ocrInfo.setTrailerGrossMass(null);
        }

        mTractorCurbWeightET.setText(info.getCurbWeight());
        if (!TextUtils.isEmpty(info.getCurbWeight()) && StringUtils.isNumValue(info.getCurbWeight())) {
            ocrInfo.setTrailerCurbWeight(new BigDecimal(info.getCurbWeight()));
        } else {
            ocrInfo.setTrailerCurbWeight(null);
        }

        mTractorMaxLoadET.setText(info.getApprovedLoadMass());
        if (!TextUtils.isEmpty(info.getApprovedLoadMass()) && StringUtils.isNumValue(info.getApprovedLoadMass())) {
            ocrInfo.setTrailerMaxLoad(new BigDecimal(info.getApprovedLoadMass()));
        } else {
            ocrInfo.setTrailerMaxLoad(null);
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // The message argument is not shown; the shared progress dialog from the base class is
        // shown with empty text, and both methods do nothing while it is null.
        if (customDialog != null) {
            customDialog.setText("");
            customDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    /**
     * Copies a stored vehicle record into the form. Each field is filled only when the record has
     * a value, and when the status is 3 that field is also locked, either with setEnabled(false)
     * or with setNullInputEditText, which also removes focusability.
     */
    private void setVehicleInfoView(VehicleInfo req) {
        if (req == null) {
            return;
        }
        this.req = req;

        // 设置车辆证件图片
        setImagePhotoView(req);

        // 车牌号码
        mVehicleNoTV.setText(req.getVehicleNo());

        // 车辆类型
        if (!TextUtils.isEmpty(this.req.getStandardTypeName())) {
            // Matches by type name against the full type list; if the dictionary has not arrived
            // yet, showVehicleTypeListView calls loadVehicleType again once it does, so the load
            // order does not matter.
            loadVehicleType();
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleTypeTV.setEnabled(false);
            }
        }

        // 车辆所有人
        if (!TextUtils.isEmpty(req.getVehicleOwner())) {
            mVehicleOwnerET.setText(req.getVehicleOwner());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleOwnerET.setEnabled(false);
            }
        }

        // 使用性质
        if (!TextUtils.isEmpty(this.req.getNatureUse())) {
            mNatureUseTV.setText(this.req.getNatureUse());
        }else{
            // A record without a use nature shows "货运", the same default resetDataAndView
            // restores.
            mNatureUseTV.setText("货运");
        }

        // 发证机关/档案管理部门
        if (!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) {
            mLicenseIssuingAuthorityET.setText(this.req.getLicenseIssuingAuthority());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mLicenseIssuingAuthorityET);
            }
        }

        // 车辆识别代码
        if (!TextUtils.isEmpty(req.getVehicleDentificationNo())) {
            mVehicleDentificationNoET.setText(req.getVehicleDentificationNo());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleDentificationNoET.setEnabled(false);
            }
        }

        // 注册日期/初次登记日期
        if (!TextUtils.isEmpty(this.req.getRegisterDate())) {
            mVehicleLicenseRegisterDateTV.setText(this.req.getRegisterDate());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleLicenseRegisterDateTV.setEnabled(false);
            }
        }

        // 发证日期
        if (!TextUtils.isEmpty(this.req.getIssueDate())) {
            mVehicleLicenseIssueDateTV.setText(this.req.getIssueDate());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleLicenseIssueDateTV.setEnabled(false);
            }
        }

        // 主车总质量
        if (this.req.getGrossMass() != null) {
            mMainVehicleGrossMassET.setText(this.req.getGrossMass().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mMainVehicleGrossMassET);
            }
        }

        // 整备质量
        if (this.req.getCurbWeight() != null) {
            mCurbWeightET.setText(this.req.getCurbWeight().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mCurbWeightET);
            }
        }

        // 核定载质量
        if (this.req.getVehicleLoad() != null) {
            mApproveLoadWeightET.setText(this.req.getVehicleLoad() + "");
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mApproveLoadWeightET);
            }
        }

        // 准牵引质量
        if (this.req.getQuasiTractionMass() != null) {
            mQuasiTractionMassET.setText(this.req.getQuasiTractionMass().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mQuasiTractionMassET);
            }
        }

        // 外廓尺寸length
        if (!TextUtils.isEmpty(this.req.getVehicleLength()) && !TextUtils.equals(this.req.getVehicleLength(), "0")
                && !TextUtils.equals(this.req.getVehicleLength(), "0.0")) {
            loadVehicleLength();
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleLengthTV.setEnabled(false);
            }
        }

        // 外廓尺寸Width
        if (this.req.getVehicleWidth() > 0) {
            mVehicleWidthET.setText(this.req.getVehicleWidth() + "");
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mVehicleWidthET);
            }
        }

        // 外廓尺寸Height
        if (this.req.getVehicleHeight() > 0) {
            mVehicleHeightET.setText(this.req.getVehicleHeight() + "");
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mVehicleHeightET);
            }
        }

        // 燃料种类
        if (!TextUtils.isEmpty(this.req.getVehicleFuel())) {
            loadFuelType();
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mFuelTypeTV.setEnabled(false);
            }
        }

        // 电池续驶里程
        if (TextUtils.isEmpty(this.req.getVehicleFuel())) {
            // The mileage row follows the stored fuel code: visible only for "4", hidden when the
            // record has no fuel.
            mRechargeMileageLlt.setVisibility(View.GONE);
        }else{
            boolean b = TextUtils.equals(this.req.getVehicleFuel(), "4");
            mRechargeMileageLlt.setVisibility(b ? View.VISIBLE : View.GONE);
        }
        if (this.req.getRechargeMileage() > 0) {
            mRechargeMileageET.setText(this.req.getRechargeMileage() + "");
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mRechargeMileageET);
            }
        }

        // 年检到期时间
        if (!TextUtils.isEmpty(this.req.getInspectionEndDate())) {
            // Stored dates are reformatted with DateUtils.SwitchCreateTime2 before display, and
            // checkAndSubmit later reads that displayed text.
            mVehicleInspectionEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleInspectionEndDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRetirementDate())) {
            mVehicleRetirementDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleRetirementDateTV.setEnabled(false);
            }
        }

        // 是否拖车
        if(!TextUtils.isEmpty(this.req.getWhetherTractor())){
            if(TextUtils.equals(this.req.getWhetherTractor(), "1")){
                isTow = "1";
                mTractorLlt.setVisibility(View.VISIBLE);

                mMainVehicleGrossMassLlt.setVisibility(View.GONE);
                mApproveLoadWeightLlt.setVisibility(View.GONE);
                mQuasiTractionMassLlt.setVisibility(View.VISIBLE);

                mVehicleLengthLlt.setVisibility(View.GONE);
                mVehicleWidthLlt.setVisibility(View.GONE);
                mVehicleHeightLlt.setVisibility(View.GONE);

            }else{
                isTow = "0";
                mTractorLlt.setVisibility(View.GONE);

                mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
                mQuasiTractionMassLlt.setVisibility(View.GONE);

                mVehicleLengthLlt.setVisibility(View.VISIBLE);
                mVehicleWidthLlt.setVisibility(View.VISIBLE);
                mVehicleHeightLlt.setVisibility(View.VISIBLE);
            }
        }

        // 牵引车车牌号
        if (!TextUtils.isEmpty(this.req.getTrailerNo())) {
            mTractorVehicleNoTV.setText(req.getTrailerNo());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                // The trailer plate is locked by making it unclickable rather than disabled, and
                // resetDataAndView undoes it with setClickable(true).
                mTractorVehicleNoTV.setClickable(false);
            }
        }

        // 牵引车总质量
        if (this.req.getTrailerGrossMass() != null) {
            mTractorGrossMassET.setText(this.req.getTrailerGrossMass().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorGrossMassET);
            }
        }

        // 牵引车整备质量
        if (this.req.getTrailerCurbWeight() != null) {
            mTractorCurbWeightET.setText(this.req.getTrailerCurbWeight().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorCurbWeightET);
            }
        }

        // 牵引车最大准牵引质量
        if (this.req.getTrailerMaxLoad() != null) {
            mTractorMaxLoadET.setText(this.req.getTrailerMaxLoad().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorMaxLoadET);
            }
        }

        // 牵引车外廓尺寸
        if (this.req.getTrailerLength() != null) {
            loadTractorLength();
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mTractorVehicleLengthTV.setEnabled(false);
            }
        }

        // 牵引车外廓尺寸
        if (this.req.getTrailerWidth() != null) {
            mTractorVehicleWidthET.setText(this.req.getTrailerWidth().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorVehicleWidthET);
            }
        }

        // 牵引车外廓尺寸
        if (this.req.getTrailerHeight() != null) {
            mTractorVehicleHeightET.setText(this.req.getTrailerHeight().toString());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mTractorVehicleHeightET);
            }
        }

        // 运输证所有人
        if (!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) {
            mTransportLicenceOwnerET.setText(this.req.getTransportLicenceOwner());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                setNullInputEditText(mTransportLicenceOwnerET);
            }
        }

        // 车牌颜色
        if (!TextUtils.isEmpty(this.req.getVehicleNoColor()) && !TextUtils.equals(this.req.getVehicleNoColor(), "0")) {
            loadVehicleNoColor();
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mVehicleNoColorIV.setEnabled(false);
            }
        }

        // 运输许可证No
        if (!TextUtils.isEmpty(req.getRoadTransportLicense())) {
            mRoadTransportLicenseNoET.setText(req.getRoadTransportLicense());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mRoadTransportLicenseNoET.setEnabled(false);
            }
        }

        // 运输证
        if (!TextUtils.isEmpty(req.getTransportLicenceNo())) {
            mTransportLicenseNoET.setText(req.getTransportLicenceNo());
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mTransportLicenseNoET.setEnabled(false);
            }
        }

        // 运输证日期
        if (!TextUtils.isEmpty(this.req.getRtcBeginDate())) {
            mRtcBeginDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mRtcBeginDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRtcEndDate())) {
            mRtcEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mRtcEndDateTV.setEnabled(false);
            }
        }

        // 保险有效期
        if (!TextUtils.isEmpty(req.getInsuranceBeginDate())) {
            mInsuranceBeginDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mInsuranceBeginDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getInsuranceEndDate())) {
            mInsuranceEndDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
            // 状态为3时不允许修改
            if(this.req.getVehicleStatus() == 3){
                mInsuranceEndDateTV.setEnabled(false);
            }
        }

        // 主车行驶证正面照片地址
        if(!TextUtils.isEmpty(XSZZM_Url) && this.req.getVehicleStatus() == 3){
            mZCXSZZM_BJ_Rlt.setClickable(false);
            mZCXSZZMReuploadTV.setVisibility(View.GONE);
        }else{
            mZCXSZZMReuploadTV.setVisibility(View.VISIBLE);
        }

        // 主车行驶证反面照片地址
        if(!TextUtils.isEmpty(XSZFM_Url) && this.req.getVehicleStatus() == 3){
            mZCXSZFM_BJ_Rlt.setClickable(false);
            mZCXSZFMReuploadTV.setVisibility(View.GONE);
        }else{
            mZCXSZFMReuploadTV.setVisibility(View.VISIBLE);
        }
        // 主车行驶证副页照片地址
        if(!TextUtils.isEmpty(XSZFMFM_Url) && this.req.getVehicleStatus() == 3){
            mZCXSZFM_FM_BJ_Rlt.setClickable(false);
            mZCXSZFM_FMReuploadTV.setVisibility(View.GONE);
        }else{
            mZCXSZFM_FMReuploadTV.setVisibility(View.VISIBLE);
        }
        // 牵引车行驶证正面照片地址
        if(!TextUtils.isEmpty(TRACTOR_XSZZM_Url) && this.req.getVehicleStatus() == 3){
            mTractorXSZZM_BJ_Rlt.setClickable(false);
            mTractorXSZZMReuploadTV.setVisibility(View.GONE);
        }else{
            mTractorXSZZMReuploadTV.setVisibility(View.VISIBLE);
        }
        // 牵引车行驶证反面照片地址
        if(!TextUtils.isEmpty(TRACTOR_XSZFM_Url) && this.req.getVehicleStatus() == 3){
            mTractorXSZFM_BJ_Rlt.setClickable(false);
            mTractorXSZFMReuploadTV.setVisibility(View.GONE);
        }else{
            mTractorXSZFMReuploadTV.setVisibility(View.VISIBLE);
        }
        // 道路运输证照片地址
        if(!TextUtils.isEmpty(DLYSZ_Url) && this.req.getVehicleStatus() == 3){
            mDLYSZ_BJ_Rlt.setClickable(false);
            mDLYSZReuploadTV.setVisibility(View.GONE);
        }else{
            mDLYSZReuploadTV.setVisibility(View.VISIBLE);
        }
        // 保险照片地址
        if(!TextUtils.isEmpty(BX_Url) && this.req.getVehicleStatus() == 3){
            mBX_BJ_Rlt.setClickable(false);
            mBXReuploadTV.setVisibility(View.GONE);
        }else{
            mBXReuploadTV.setVisibility(View.VISIBLE);
        }
        // 人车合影照片地址
        if(!TextUtils.isEmpty(RCHY_Url) && this.req.getVehicleStatus() == 3){
            mRCHY_BJ_Rlt.setClickable(false);
            mRCHYReuploadTV.setVisibility(View.GONE);
        }else{
            mRCHYReuploadTV.setVisibility(View.VISIBLE);
        }

    }

    // 显示行驶证正页信息
    private void showMainVehicleLicenseZMView(VehicleLicenseInfo info) {
        // Fills the main vehicle fields from a front page result; a null result changes nothing.
        // Each recognised value also goes into ocrInfo, and an empty one sets the ocrInfo value to
        // null.
        if (info == null) {
            return;
        }

        //车辆标准类型
        if (!TextUtils.isEmpty(info.getVehicleType())) {
            // Recognised types are matched by label against the displayFlag-filtered list, so a
            // hidden type is not picked automatically; with no break the last matching entry wins,
            // and setting the text fires the towing watcher.
            for (int i = 0; i < vehicleTypeList.size(); i++) {
                if (TextUtils.equals(info.getVehicleType(), vehicleTypeList.get(i).getValueLabel())) {
                    mVehicleType = vehicleTypeList.get(i);
                    mVehicleTypeTV.setText(vehicleTypeList.get(i).getValueLabel());
                    ocrInfo.setStandardTypeCode(mVehicleType.getDicValue());
                    ocrInfo.setStandardTypeName(mVehicleType.getValueLabel());
                }
            }
        }else{
            ocrInfo.setVehicleType(null);
        }

        // 车辆识别代码
        if (!TextUtils.isEmpty(info.getUniCode())) {
            mVehicleDentificationNoET.setText(info.getUniCode());
            ocrInfo.setVehicleDentificationNo(info.getUniCode());
        }else{
            ocrInfo.setVehicleDentificationNo(null);
        }

        // 注册日期
        if (!TextUtils.isEmpty(info.getRegisterDate())) {
            mVehicleLicenseRegisterDateTV.setText(info.getRegisterDate());
            ocrInfo.setRegisterDate(info.getRegisterDate());
        }else{
            ocrInfo.setRegisterDate(null);
        }

        // 车辆所有人/所有人名称
        if (!TextUtils.isEmpty(info.getBelong())) {
            mVehicleOwnerET.setText(info.getBelong());
            ocrInfo.setVehicleOwner(info.getBelong());
        }else{
            ocrInfo.setVehicleOwner(null);
        }

        // 使用性质
        ocrInfo.setNatureUse(info.getUseNature());

        // 发证单位
        if (!TextUtils.isEmpty(info.getIssuingUnit()) && TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            mLicenseIssuingAuthorityET.setText(info.getIssuingUnit());
            ocrInfo.setLicenseIssuingAuthority(info.getIssuingUnit());
        }else{
            ocrInfo.setLicenseIssuingAuthority(null);
        }

        // 发证日期/证书签发日期/档案填制日期
        if (!TextUtils.isEmpty(info.getReceiptDate())) {
            mVehicleLicenseIssueDateTV.setText(info.getReceiptDate());
            ocrInfo.setIssueDate(info.getReceiptDate());
        }else{
            ocrInfo.setIssueDate(null);
        }

        // 品牌型号
        if(!TextUtils.isEmpty(info.getBrandNo())){
            // Brand and engine number are not shown anywhere; they reach the request only through
            // ocrInfo, which submitInfo reads.
            ocrInfo.setVehicleBrand(info.getBrandNo());
        }else{
            ocrInfo.setVehicleBrand(null);
        }

        // 发动机号码
        if(!TextUtils.isEmpty(info.getEngineNo())){
            ocrInfo.setVehicleEngineNo(info.getEngineNo());
        }else{
            ocrInfo.setVehicleEngineNo(null);
        }

    }

    private void setImagePhotoView(VehicleInfo req){
        // Photo type codes map to slots exactly as submitInfo assigns them: 1 front, 2 back, 16
        // extra page, 6 insurance, 7 road transport certificate, 12 and 14 trailer front and back,
        // 13 driver-with-vehicle. Any other code is ignored.
        List<UploadImageInfo> list = req.getVehiclePhotoList();
        if (list != null && list.size() > 0) {
            for (UploadImageInfo image : list) {
                switch (image.getPhotoType()) {
                    case 1:
                        XSZZM_Url = image.getPhotoUrl();
                        XSZZM_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(XSZZM_Url).into(mZCXSZZMIV);
                                mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
                                // A stored front page photo also reveals the main vehicle block,
                                // as a confirmed plate number does in showVehicleInfoView.
                                mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 2:
                        XSZFM_Url = image.getPhotoUrl();
                        XSZFM_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(XSZFM_Url).into(mZCXSZFMIV);
                                mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 6:
                        BX_Url = image.getPhotoUrl();
                        BX_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(BX_Url).into(mBXIV);
                                mBXImageLlt.setVisibility(View.VISIBLE);
                                mBXInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 7:
                        DLYSZ_Url = image.getPhotoUrl();
                        DLYSZ_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(DLYSZ_Url).into(mDLYSZIV);
                                mDLYSZImageLlt.setVisibility(View.VISIBLE);
                                mDLYSZInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 16:
                        XSZFMFM_Url = image.getPhotoUrl();
                        XSZFMFM_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(XSZFMFM_Url).into(mZCXSZFM_FMIV);
                                mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 12:
                        TRACTOR_XSZZM_Url = image.getPhotoUrl();
                        TRACTOR_XSZZM_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
                                mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
                                mTractorInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 13:
                        RCHY_Url = image.getPhotoUrl();
                        RCHY_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(RCHY_Url).into(mRCHYIV);
                                mRCHYImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 14:
                        TRACTOR_XSZFM_Url = image.getPhotoUrl();
                        TRACTOR_XSZFM_Name = image.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
                                mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                }
            }
        }
    }

    private void showVehicleFuelTypeListView(List<DicValueInfo> list){
        // The full list is kept in temp, the selectable copy is rebuilt from entries whose
        // displayFlag is "1", and the stored fuel is matched again in case the record arrived
        // first.
        this.tempVehicleFuelTypeList.clear();
        this.tempVehicleFuelTypeList.addAll(list);
        copyDisplayFlagShow(this.vehicleFuelTypeList, this.tempVehicleFuelTypeList);
        loadFuelType();

        for(DicValueInfo dv: list){
            // The first entry labelled "新能源" becomes the alternative-fuel fallback; if no entry
            // has that label, mNewEnergyDV stays null.
            if (TextUtils.equals("新能源", dv.getValueLabel())){
                mNewEnergyDV = dv;
                break;
            }
        }
    }

    private void setNullInputEditText(EditText et){
        // Removes focus as well as enabling, so a locked field cannot receive keyboard focus;
        // setInputEditText below reverses both.
        et.setFocusable(false);
        et.setEnabled(false);
    }

    private void setInputEditText(EditText et){
        et.setFocusable(true);
        et.setEnabled(true);
    }

    private void loadVehicleType(){
        // Needs req and matches the stored type name against the full list, so it does nothing for
        // a new vehicle; with no break the last matching entry wins.
        if (tempVehicleTypeList != null && req != null){
            for(int i=0; i<tempVehicleTypeList.size(); i++){
                if (TextUtils.equals(req.getStandardTypeName(), tempVehicleTypeList.get(i).getValueLabel())){
                    mVehicleType = tempVehicleTypeList.get(i);
                    mVehicleTypeTV.setText(tempVehicleTypeList.get(i).getValueLabel());
                }
            }
        }

    }

    private void loadFuelType(){

        // Matches the stored fuel code, not its label, against the full fuel list.
        if (tempVehicleFuelTypeList != null && req != null){
            for(int i=0; i<tempVehicleFuelTypeList.size(); i++){
                if (TextUtils.equals(req.getVehicleFuel(), tempVehicleFuelTypeList.get(i).getDicValue())){
                    mOilType = tempVehicleFuelTypeList.get(i);
                    mFuelTypeTV.setText(mOilType.getValueLabel());
                }
            }
        }
    }

    public void showVehicleLengthListView(List<DicValueInfo> list){
        // The list object is refilled in place, so any dialog or lookup that already holds it sees
        // the new entries; both main and trailer lengths are then matched against it.
        vehicleLengthList.clear();
        vehicleLengthList.addAll(list);
        loadVehicleLength();
        loadTractorLength();
    }

    private void loadVehicleLength(){
        if (vehicleLengthList != null && req != null) {
            for (int i=0; i<vehicleLengthList.size(); i++) {
                // Both the stored length and every dicValue must parse as numbers, because
                // Double.valueOf throws NumberFormatException otherwise; an empty stored length
                // ends the loop.
                if (TextUtils.isEmpty(req.getVehicleLength())){
                    return;
                }
                if (Double.valueOf(req.getVehicleLength()).doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                    mVehicleLength = vehicleLengthList.get(i);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                }
            }
        }

    }

    private void loadTractorLength(){
        if (vehicleLengthList != null && req != null && req.getTrailerLength() != null) {
            for (int i=0; i<vehicleLengthList.size(); i++) {
                // The trailer length is a BigDecimal and is compared with each dicValue as a
                // double, so 13.0 matches "13" or "13.0".
                if (req.getTrailerLength().doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                    mTractorVehicleLength = vehicleLengthList.get(i);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                }
            }
        }

    }

    public void showVehicleNoColorTypeListView(List<DicValueInfo> list){
        this.tempVehicleNoColorList.clear();
        this.tempVehicleNoColorList.addAll(list);
        copyDisplayFlagShow(this.vehicleNoColorList, this.tempVehicleNoColorList);
        loadVehicleNoColor();
    }

    private void copyDisplayFlagShow(List<DicValueInfo> list1, List<DicValueInfo> list2){
        // Clears the target first and copies only entries whose displayFlag is exactly "1",
        // keeping their order; an empty source leaves the target empty.
        list1.clear();
        for(int i=0; i<list2.size(); i++){
            if (TextUtils.equals(list2.get(i).getDisplayFlag(), "1")){
                list1.add(list2.get(i));
            }
        }
    }

    private void loadVehicleNoColor(){
        if (tempVehicleNoColorList != null && req != null){
            for(int i=0; i<tempVehicleNoColorList.size(); i++){
                // Matches the stored colour code against the full colour list, then shows the
                // matching image through setVehicleNoColorView.
                if (TextUtils.equals(req.getVehicleNoColor(), tempVehicleNoColorList.get(i).getDicValue())){
                    mVehicleNoColour = tempVehicleNoColorList.get(i);
                    setVehicleNoColorView(mVehicleNoColour);
                }
            }
        }
    }

    public void showVehicleTypeListView(List<DicValueInfo> list){
        this.tempVehicleTypeList.clear();
        this.tempVehicleTypeList.addAll(list);
        // Same pattern as fuel and colour: keep the full list, rebuild the selectable one, then
        // apply the stored type.
        copyDisplayFlagShow(this.vehicleTypeList, this.tempVehicleTypeList);
        loadVehicleType();
    }

    private DateTimeWheelDialog createDialog(int type){
        // The lower bound is the first day of January of the year fixed here at midnight; the
        // upper bound keeps today's month, day and time in the later year fixed below.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(Calendar.YEAR, 2015);
        minCalendar.set(Calendar.MONTH, 0);
        minCalendar.set(Calendar.DATE, 1);
        minCalendar.set(Calendar.HOUR_OF_DAY, 0);
        minCalendar.set(Calendar.MINUTE, 0);
        Date minDate = minCalendar.getTime();

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.YEAR, 2050);

        Date maxDate = maxCalendar.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(thisActivity);
        // The dialog is shown before it is configured, and onClick relies on this because it never
        // calls show after creating it.
        dialog.show();
        dialog.setTitle("选择时间");
        int timeShowMode;
        // Maps the caller's type to the library display mode; type 3, the only type onClick
        // passes, gives mode 2, as do 6 to 10.
        switch (type) {
            case 1:
                timeShowMode = 0;
                break;
            case 2:
                timeShowMode = 1;
                break;
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                timeShowMode = 2;
                break;
            case 4:
                timeShowMode = 3;
                break;
            default:
                timeShowMode = 4;
                break;
        }
        dialog.configShowUI(timeShowMode);
        dialog.setCancelButton("取消", null);
        dialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View widget, Date c) {
                // Writes the picked date, formatted as year-month-day, into the field selected by
                // the last mode set in onClick; mode 1 writes nothing.
                switch (dateTimeMode){
                    case 1:
                        break;
                    case 2:
                        mVehicleInspectionEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 3:
                        mInsuranceBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 4:
                        mInsuranceEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 5:
                        mVehicleLicenseRegisterDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 6:
                        mVehicleLicenseRegisterDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 7:
                        mVehicleLicenseIssueDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 8:
                        mVehicleRetirementDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 9:
                        mRtcBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;
                    case 10:
                        mRtcEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(c));
                        break;

                }
                return false;
            }
        });
        // Range and initial selection are applied last, starting the wheels on today.
        dialog.setDateArea(minDate, maxDate, true);
        dialog.updateSelectedDate(new Date());
        return dialog;
    }

    private void showWindow(List<DicValueInfo> list){
        selectOptionDialog = new SelectOptionDialog(thisActivity);
        // Each call builds a new dialog showing the given list; the picked index is used against
        // the list that matches selectType.
        selectOptionDialog.setTitle("标题");
        selectOptionDialog.setData(list);
        selectOptionDialog.setListener(new SelectOptionDialog.OnSelectListener() {
            @Override
            public void onSelect(int groupPosition, int childPosition, int childPosition2) {
                // groupPosition indexes the list kept for that mode, so the list passed to
                // showWindow must be the same one read here.
                if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_TYPE)){
                    mVehicleType = vehicleTypeList.get(groupPosition);
                    mVehicleTypeTV.setText(mVehicleType.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_LENGTH)){
                    mVehicleLength = vehicleLengthList.get(groupPosition);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_FUEL)){
                    mOilType = vehicleFuelTypeList.get(groupPosition);
                    mFuelTypeTV.setText(mOilType.getValueLabel());
                    // Choosing a fuel also applies the mileage row rule: shown only for dicValue
                    // "4", hidden otherwise.
                    mRechargeMileageLlt.setVisibility(TextUtils.equals(mOilType.getDicValue(), "4") ? View.VISIBLE: View.GONE);
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.TRACTOR_LENGTH)){
                    mTractorVehicleLength = vehicleLengthList.get(groupPosition);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_NO_COLOR)){
                    mVehicleNoColour = vehicleNoColorList.get(groupPosition);
                    setVehicleNoColorView(mVehicleNoColour);
                }

            }
        });
        selectOptionDialog.show();
    }

    private void showTakePhotoDialog(TakePhotoDialog.PhotoType photoType){
        // The type passed here is the one the photo callback reads back through getPhotoType.
        takePhotoDialog.show(photoType);
    }

    private void showInputVehicleNoDialog(String title, String vehicleNo, boolean isTractor){
        final BottomDialogInputVehicleNoV2 bottomDialog = new BottomDialogInputVehicleNoV2();
        // The dialog starts with the given number, or empty for a new entry.
        bottomDialog.setVehicleNo(vehicleNo, isTractor);
        bottomDialog.setListener(new BottomDialogInputVehicleNoV2.OnClickButtonListener() {
            @Override
            public void confirm(String content) {
                // Trailer numbers are taken as typed; main numbers go to
                // presenter.getVehicleByVehicleNo for a lookup instead of being written into the
                // form.
                if (isTractor){
                    mTractorVehicleNoTV.setText(content);
                } else {
                    presenter.getVehicleByVehicleNo(content);
                }

            }
        });
        bottomDialog.show(getSupportFragmentManager());
    }

    private void showVehicleNoColorDialog(List<DicValueInfo> list){
        final BottomDialogSelectVehicleNoColor bottomDialog = new BottomDialogSelectVehicleNoColor();
        // Opens with the current colour preselected, or none if nothing is chosen yet.
        bottomDialog.setData(list, mVehicleNoColour);
        bottomDialog.setListener(new BottomDialogSelectVehicleNoColor.OnClickButtonListener() {
            @Override
            public void confirm(DicValueInfo dicValueInfo) {
               mVehicleNoColour = dicValueInfo;
               setVehicleNoColorView(mVehicleNoColour);
            }
        });
        bottomDialog.show(getSupportFragmentManager());
    }

    /**
     * 拍照
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo dialog sees camera and gallery results first and the base class second; while
        // the dialog is null only the base class gets them.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 将所有字体的颜色转换为普通状态
     */
    private void setNormalTitleTextColor() {
        // Resets every form title to the normal colour so that, after validation, only the first
        // failing title is red; titles coloured by scrollToView stay red until the next submit.
        mXSZZMTitle.setTextColor(black);
        mXSZFMTitle.setTextColor(black);
        mXSZFMFMTitle.setTextColor(black);
        mVehicleNoTitle.setTextColor(black);
        mVehilceTypeTitle.setTextColor(black);
        mVehicleOwnerTitle.setTextColor(black);
        mVehicleUseTitle.setTextColor(black);
        mVehicleAuthorityTitle.setTextColor(black);
        mVehicleIndentifyTitle.setTextColor(black);
        mLicenseRegisterTitle.setTextColor(black);
        mLicenseGetTitle.setTextColor(black);
        mGrossMassTitle.setTextColor(black);
        mCurbWeightTitle.setTextColor(black);
        mApproveLoadTitle.setTextColor(black);
        mQuasitractionmassTitle.setTextColor(black);
        mVehicleLengthTitle.setTextColor(black);
        mVehicleWidthTitle.setTextColor(black);
        mVehicleHeightTitle.setTextColor(black);
        mFlueTypeTitle.setTextColor(black);
        mMileageTitle.setTextColor(black);
        mInspectionEndTitle.setTextColor(black);
        mRetirementDateTitle.setTextColor(black);
        mTractorXSZZMTitle.setTextColor(black);
        mTractorXSZFMTitle.setTextColor(black);
        mTractorTotalWeightTitle.setTextColor(black);
        mTractorZBWeightTitle.setTextColor(black);
        mTractorHDZWeightTitle.setTextColor(black);
        mTractorVehicleWidthTitle.setTextColor(black);
        mTractorVehicleLengthTitle.setTextColor(black);
        mTractorVehicleHeightTitle.setTextColor(black);
        mDLYSZTitle.setTextColor(black);
        mTransportOwnerTitle.setTextColor(black);
        mVehicleNoColorTitle.setTextColor(black);
        mTransportNumTitle.setTextColor(black);
        mTransportPermitTitle.setTextColor(black);
        mBeginDateTitle.setTextColor(black);
        mEndDateTitle.setTextColor(black);
        mBXPICTitle.setTextColor(black);
        mRCHEPICTitle.setTextColor(black);

    }

    private void setTextViewRedTextColor(TextView textView) {
        // Uses the colour loaded in initView.
        textView.setTextColor(red);
    }

    // 依次校验表单, 首个不合法项提示并滚动到该项, 全部通过后提交
    private void checkAndSubmit() {
        // Checks run in screen order and stop at the first failure, which shows a toast, colours
        // its title red and scrolls to it; the road transport certificate is required, while
        // insurance and the driver-with-vehicle photo are not checked.
        setNormalTitleTextColor();
        if (TextUtils.isEmpty(XSZZM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证正面");
            setTextViewRedTextColor(mXSZZMTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.ZCXSZZM);
            return;
        }
        if (TextUtils.isEmpty(XSZFM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证副页正面");
            setTextViewRedTextColor(mXSZFMTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.ZCXSZFM);
            return;
        }

        if (TextUtils.isEmpty(XSZFMFM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证年检页");
            setTextViewRedTextColor(mXSZFMFMTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.ZCXSZFM_FM);
            return;
        }

        // Compared with the untrimmed text, so a plate made only of spaces would pass here.
        if ("".equals(mVehicleNoTV.getText().toString())) {
            ToastUtils.showShortToast("请输入车牌号");
            setTextViewRedTextColor(mVehicleNoTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.MainVehicleNO);
            return;
        }

        // Colour is checked through the chosen entry rather than text, because the colour is shown
        // as an image.
        if (mVehicleNoColour == null) {
            ToastUtils.showShortToast("请选择车牌颜色");
            setTextViewRedTextColor(mVehicleNoColorTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleNoColor);
            return;
        }

        if (TextUtils.isEmpty(mVehicleTypeTV.getText().toString())) {
            ToastUtils.showShortToast("请选择车辆类型");
            setTextViewRedTextColor(mVehilceTypeTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleType);
            return;
        }

        if (TextUtils.isEmpty(mVehicleOwnerET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车辆所有人");
            setTextViewRedTextColor(mVehicleOwnerTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleOwner);
            return;
        }

        if (TextUtils.isEmpty(mVehicleDentificationNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车辆识别代号");
            setTextViewRedTextColor(mVehicleIndentifyTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleDentificationNo);
            return;
        }

        if (TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入行驶证发证机关");
            setTextViewRedTextColor(mVehicleAuthorityTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.LicenseIssuingAuthority);
            return;
        }

        if (TextUtils.isEmpty(mVehicleLicenseRegisterDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择行驶证注册日期");
            setTextViewRedTextColor(mLicenseRegisterTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleLicenseRegisterDate);
            return;
        }

        if (TextUtils.isEmpty(mVehicleLicenseIssueDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择行驶证发证日期");
            setTextViewRedTextColor(mLicenseGetTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleLicenseIssueDate);
            return;
        }
        // 车体是否为挂车
        // 不是挂车,需要输入总质量
        if (TextUtils.equals(isTow, "0")) {
            // 总质量
            if (TextUtils.isEmpty(mMainVehicleGrossMassET.getText().toString())) {
                ToastUtils.showShortToast("请输入总质量");
                setTextViewRedTextColor(mGrossMassTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.MainVehicleGrossMass);
                return;
            }
            // 核定载重
            if (TextUtils.isEmpty(mApproveLoadWeightET.getText().toString())) {
                ToastUtils.showShortToast("请输入核定载质量");
                setTextViewRedTextColor(mApproveLoadTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.MainVehicleApproveLoadWeight);
                return;
            }
        }
        // 整备质量
        if (TextUtils.isEmpty(mCurbWeightET.getText().toString())) {
            ToastUtils.showShortToast("请输入整备质量");
            setTextViewRedTextColor(mCurbWeightTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.MainVehicleCurbWeight);
            return;
        }
        // 准牵引质量
        // 是挂车,准牵引质量必填
        if (TextUtils.equals(isTow, "1")) {
            if (TextUtils.isEmpty(mQuasiTractionMassET.getText().toString())) {
                ToastUtils.showShortToast("请输入准牵引质量");
                setTextViewRedTextColor(mQuasitractionmassTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.QuasiTractionMass);
                return;
            }
        }
        // 不是挂车,车长\车宽,车高必填
        if (TextUtils.equals(isTow, "0")) {
            // 车长选择
            if (TextUtils.isEmpty(mVehicleLengthTV.getText().toString())) {//车长
                ToastUtils.showShortToast("请选择车长");
                setTextViewRedTextColor(mVehicleLengthTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleLength);
                return;
            }
            //车宽和车高不得超过10

            String trim = mVehicleWidthET.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showShortToast("请输入车宽");
                setTextViewRedTextColor(mVehicleWidthTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleWidth);
                return;
            } else if (Double.valueOf(trim) > 10) {
                ToastUtils.showShortToast("车宽最大输入值不得超过10");
                setTextViewRedTextColor(mVehicleWidthTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleWidth);
                return;
            }

            String string = mVehicleHeightET.getText().toString().trim();

            if (TextUtils.isEmpty(string)) {//车高
                ToastUtils.showShortToast("请输入车高");
                setTextViewRedTextColor(mVehicleHeightTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleHeight);
                return;
            } else if (Double.valueOf(string) > 10) {
                ToastUtils.showShortToast("车高最大输入值不得超过10");
                setTextViewRedTextColor(mVehicleHeightTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleHeight);
                return;
            }
        }

        // Current moment used to reject retirement dates that are already in the past.
        final Calendar calendar = Calendar.getInstance();
        //强制报废日期
        if (TextUtils.isEmpty(mVehicleRetirementDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择强制报废日期");
            setTextViewRedTextColor(mRetirementDateTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleRetirementDate);
            return;
        } else {
            Calendar calendar1 = Calendar.getInstance();
            // The displayed retirement text is parsed with
            // DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2, so recognised or stored text must fit
            // that pattern.
            calendar1.setTime(DateUtils.strToDate(mVehicleRetirementDateTV.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
            if (calendar1.getTime().getTime() < calendar.getTime().getTime()) {
                ToastUtils.showShortToast("强制报废日期过期，请重新输入");
                setTextViewRedTextColor(mRetirementDateTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleRetirementDate);
                return;
            }
        }
        //年检有效期
        if (TextUtils.isEmpty(mVehicleInspectionEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择年检有效期");
            setTextViewRedTextColor(mInspectionEndTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleInspectionEndDate);
            return;
        }
        // 能源类型

        if (mOilType == null) {
            ToastUtils.showShortToast("请选择能源类型");
            setTextViewRedTextColor(mFlueTypeTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.FuelType);
            return;
        }
        // 能源类型为 "4" 时需填写续航里程
        if (TextUtils.equals(mOilType.getDicValue(), "4")) {
            String mileageStr = mRechargeMileageET.getText().toString();
            if (TextUtils.isEmpty(mileageStr)) {
                ToastUtils.showShortToast("请输入续航里程");
                setTextViewRedTextColor(mMileageTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RechargeMileage);
                return;
            } else {
                // Mileage must be numeric and below 10000: "9999.5" passes and "10000" fails.
                if (!StringUtils.isNumValue(mileageStr)) {
                    ToastUtils.showShortToast("请输入正确的里程数");
                    setTextViewRedTextColor(mMileageTitle);
                    logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RechargeMileage);
                    return;
                } else if (Double.valueOf(mileageStr) >= 10000) {
                    ToastUtils.showShortToast("请输入合理的里程范围0-10000km");
                    setTextViewRedTextColor(mMileageTitle);
                    logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RechargeMileage);
                    return;
                }
            }
        }
        // 挂车选项
        if (TextUtils.equals(isTow, "1")) {
            // 挂车头行驶证主页
            if (TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
                ToastUtils.showShortToast("请上传挂车行驶证主页");
                setTextViewRedTextColor(mTractorXSZZMTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorXSZZM);
                return;
            }
            // 挂车头行驶证副页
            if (TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
                ToastUtils.showShortToast("请上传挂车行驶证副页");
                setTextViewRedTextColor(mTractorXSZFMTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorXSZFM);
                return;
            }

            if (TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车牌");
                setTextViewRedTextColor(mTractorVehicleTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorVehicleNo);
                return;
            } else if (!StringUtils.isTrailerNumber(mTractorVehicleNoTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入正确的挂车车牌");
                setTextViewRedTextColor(mTractorVehicleTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorVehicleNo);
                return;
            }

            if (TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车总质量");
                setTextViewRedTextColor(mTractorTotalWeightTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorGrossMass);
                return;
            }

            if (TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车整备质量");
                setTextViewRedTextColor(mTractorZBWeightTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorCurbWeight);
                return;
            }
            if (TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车核定载质量");
                setTextViewRedTextColor(mTractorHDZWeightTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorMaxLoad);
                return;
            }

            if (TextUtils.isEmpty(mTractorVehicleLengthTV.getText().toString().trim())) {//车长
                ToastUtils.showShortToast("请选择挂车车长");
                setTextViewRedTextColor(mTractorVehicleLengthTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorVehicleLength);
                return;
            }
            if (TextUtils.isEmpty(mTractorVehicleWidthET.getText().toString().trim())) {//车宽
                ToastUtils.showShortToast("请输入挂车车宽");
                setTextViewRedTextColor(mTractorVehicleWidthTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorVehicleWidth);
                return;
            }
            if (TextUtils.isEmpty(mTractorVehicleHeightET.getText().toString().trim())) {//车高
                ToastUtils.showShortToast("请输入挂车车高");
                setTextViewRedTextColor(mTractorVehicleHeightTitle);
                logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorVehicleHeight);
                return;
            }
        }
        // 道路运输证
        if (TextUtils.isEmpty(DLYSZ_Url)) {
            ToastUtils.showShortToast("请上传道路运输证");
            setTextViewRedTextColor(mDLYSZTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.DLYSZ);
            return;
        }
        // Road transport number must be 6 to 12 digits: "12345" fails on length, "12345A" on
        // characters, "123456" passes.
        if (TextUtils.isEmpty(mRoadTransportLicenseNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入道路运输证号");
            setTextViewRedTextColor(mTransportNumTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RoadTransportLicenseNo);
            return;
        } else if (mRoadTransportLicenseNoET.getText().toString().trim().length() > 12
                || mRoadTransportLicenseNoET.getText().toString().trim().length() < 6
                || !mRoadTransportLicenseNoET.getText().toString().trim().matches("^[0-9]*$")) {
            ToastUtils.showShortToast("道路运输证号为6到12位数字，请修改");
            setTextViewRedTextColor(mTransportNumTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RoadTransportLicenseNo);
            return;
        }
        // 经营许可
        if (TextUtils.isEmpty(mTransportLicenseNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入经营许可证号");
            setTextViewRedTextColor(mTransportPermitTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TransportLicenseNo);
            return;
        } else if ((mTransportLicenseNoET.getText().toString().trim().length()) != 12
                || !mTransportLicenseNoET.getText().toString().trim().matches("^[0-9]*$")) {
            ToastUtils.showShortToast("经营许可证号有误，请修改");
            setTextViewRedTextColor(mTransportPermitTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TransportLicenseNo);
            return;
        }
        if (TextUtils.isEmpty(mTransportLicenceOwnerET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入业主名称");
            setTextViewRedTextColor(mTransportOwnerTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TransportLicenceOwner);
            return;
        }
        if (TextUtils.isEmpty(mRtcBeginDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择有效期开始日期");
            setTextViewRedTextColor(mBeginDateTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RTCBeginDate);
            return;
        }
        // A missing end date scrolls to the same ItemView as the begin date.
        if (TextUtils.isEmpty(mRtcEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择有效期结束日期");
            setTextViewRedTextColor(mEndDateTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RTCBeginDate);
            return;
        }
        submitInfo();
    }

    /**
     * 提交信息
     */
    private void submitInfo() {
        // A new vehicle gets a fresh record here; an edited or looked-up vehicle keeps its loaded
        // req, including the ids used to choose register or bind below.
        if (req == null) {
            req = new VehicleInfo();
        }
        req.setVehicleNo(mVehicleNoTV.getText().toString());
        // mVehicleType is read directly, so the type text must have come from a dictionary pick or
        // match.
        req.setStandardTypeName(mVehicleType.getValueLabel());
        req.setStandardTypeCode(mVehicleType.getDicValue());
        req.setVehicleOwner(mVehicleOwnerET.getText().toString().trim());
        if (!TextUtils.isEmpty(mNatureUseTV.getText().toString().trim())) {
            req.setNatureUse(mNatureUseTV.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            req.setLicenseIssuingAuthority(mLicenseIssuingAuthorityET.getText().toString().trim());
        }
        req.setVehicleDentificationNo(mVehicleDentificationNoET.getText().toString());
        if (!TextUtils.isEmpty(mVehicleLicenseRegisterDateTV.getText().toString().trim())) {
            req.setRegisterDate(mVehicleLicenseRegisterDateTV.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mVehicleLicenseIssueDateTV.getText().toString().trim())) {
            req.setIssueDate(mVehicleLicenseIssueDateTV.getText().toString().trim());
        }
        // With towing, the trailer's gross mass is sent as the vehicle's gross mass.
        if (TextUtils.equals(isTow, "1")) {
            req.setGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
        } else {
            req.setGrossMass(new BigDecimal(mMainVehicleGrossMassET.getText().toString().trim()));
        }
        req.setCurbWeight(new BigDecimal(mCurbWeightET.getText().toString()));
        // The same text feeds both load values: trailer max load "30" sets vehicleLoad and
        // maximumLoad to 30.0 when towing.
        if (TextUtils.equals(isTow, "1")) {
            req.setVehicleLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
            req.setMaximumLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
        } else {
            req.setVehicleLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
            req.setMaximumLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
        }
        if (TextUtils.equals(isTow, "1")) {
            req.setQuasiTractionMass(new BigDecimal(mQuasiTractionMassET.getText().toString().trim()));
        }
        // Length, width and height come from the trailer fields when towing and from the main
        // fields otherwise, matching the fields checkAndSubmit required.
        if (TextUtils.equals(isTow, "0")) {
            req.setVehicleLength(mVehicleLength.getDicValue());
        } else {
            req.setVehicleLength(mTractorVehicleLength.getDicValue());
        }
        if (TextUtils.equals(isTow, "0")) {
            req.setVehicleWidth(Double.valueOf(mVehicleWidthET.getText().toString()));
        } else {
            req.setVehicleWidth(Double.valueOf(mTractorVehicleWidthET.getText().toString()));
        }
        if (TextUtils.equals(isTow, "0")) {
            req.setVehicleHeight(Double.valueOf(mVehicleHeightET.getText().toString()));
        } else {
            req.setVehicleHeight(Double.valueOf(mTractorVehicleHeightET.getText().toString()));
        }
        req.setVehicleFuel(mOilType.getDicValue());
        if (!TextUtils.isEmpty(mRechargeMileageET.getText().toString().trim())) {
            req.setRechargeMileage(Double.valueOf(mRechargeMileageET.getText().toString().trim()));
        }
        req.setInspectionEndDate(mVehicleInspectionEndDateTV.getText().toString());
        req.setRetirementDate(mVehicleRetirementDateTV.getText().toString().trim());
        req.setWhetherTractor(isTow);
        // Trailer plate and masses are copied whenever their fields hold text, whatever isTow is;
        // length, width and height only when towing.
        if (!TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {
            req.setTrailerNo(mTractorVehicleNoTV.getText().toString());
        }
        if (!TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {
            req.setTrailerGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {
            req.setTrailerCurbWeight(new BigDecimal(mTractorCurbWeightET.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {
            req.setTrailerMaxLoad(new BigDecimal(mTractorMaxLoadET.getText().toString().trim()));
        }
        if (TextUtils.equals(isTow, "1")) {
            req.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
        }
        if (TextUtils.equals(isTow, "1")) {
            req.setTrailerWidth(new BigDecimal(mTractorVehicleWidthET.getText().toString()));
        }
        if (TextUtils.equals(isTow, "1")) {
            req.setTrailerHeight(new BigDecimal(mTractorVehicleHeightET.getText().toString()));
        }
        req.setTransportLicenceOwner(mTransportLicenceOwnerET.getText().toString().trim());
        req.setVehicleNoColor(mVehicleNoColour.getDicValue());
        req.setRoadTransportLicense(mRoadTransportLicenseNoET.getText().toString().trim());
        req.setTransportLicenceNo(mTransportLicenseNoET.getText().toString().trim());

        if (!TextUtils.isEmpty(mRtcBeginDateTV.getText().toString().trim())) {
            req.setRtcBeginDate(mRtcBeginDateTV.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mRtcEndDateTV.getText().toString().trim())) {
            req.setRtcEndDate(mRtcEndDateTV.getText().toString().trim());
        }

        // Brand and engine number come from recognition only, and a stored value is kept when
        // recognition has none.
        if (!TextUtils.isEmpty(ocrInfo.getVehicleBrand())) {
            req.setVehicleBrand(ocrInfo.getVehicleBrand());
        }
        if (!TextUtils.isEmpty(ocrInfo.getVehicleEngineNo())) {
            req.setVehicleEngineNo(ocrInfo.getVehicleEngineNo());
        }

        // Each uploaded slot becomes one entry with the photo type code setImagePhotoView reads
        // back; empty slots are left out.
        List<UploadImageInfo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(XSZZM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(1);
            info.setPhotoName(XSZZM_Name);
            info.setPhotoUrl(XSZZM_Url);
            list.add(info);
        }
        if (!TextUtils.isEmpty(XSZFM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(2);
            info.setPhotoName(XSZFM_Name);
            info.setPhotoUrl(XSZFM_Url);
            list.add(info);
        }
        if (!TextUtils.isEmpty(XSZFMFM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(16);
            info.setPhotoName(XSZFMFM_Name);
            info.setPhotoUrl(XSZFMFM_Url);
            list.add(info);
        }
        if (!TextUtils.isEmpty(DLYSZ_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(7);
            info.setPhotoName(DLYSZ_Name);
            info.setPhotoUrl(DLYSZ_Url);
            list.add(info);
        }
        if (!TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(12);
            info.setPhotoName(TRACTOR_XSZZM_Name);
            info.setPhotoUrl(TRACTOR_XSZZM_Url);
            list.add(info);
        }
        if (!TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(14);
            info.setPhotoName(TRACTOR_XSZFM_Name);
            info.setPhotoUrl(TRACTOR_XSZFM_Url);
            list.add(info);
        }
        if (!TextUtils.isEmpty(RCHY_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(13);
            info.setPhotoName(RCHY_Name);
            info.setPhotoUrl(RCHY_Url);
            list.add(info);
        }

        if (!TextUtils.isEmpty(BX_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(6);
            info.setPhotoName(BX_Name);
            info.setPhotoUrl(BX_Url);
            list.add(info);
        }

        req.setVehiclePhotoList(list);
        // The recognition log travels with the request so the typed values can be compared with
        // what was recognised.
        req.setVehicleDTOLog(ocrInfo);
        // A stored driver vehicle id or neither id leads to registration; only a tenant vehicle id
        // without a driver vehicle id leads to binding. Business type 2 is set in every case.
        if (!TextUtils.isEmpty(req.getDriverVehicleId())) {
            req.setVehicleBizType(2);
            presenter.registerVehicle(req);
        } else if (!TextUtils.isEmpty(req.getTenantVehicleId())) {//绑定
            req.setVehicleBizType(2);
            presenter.bindVehicleId(req);
        } else {
            req.setVehicleBizType(2);
            presenter.registerVehicle(req);
        }
    }

    /**
     * 跳转view
     * 11001 mainVehicleNo 主车号牌
     * 11002 vehicleNoColour 号牌颜色
     * 11003 vehicleLicenseRegisterDate 初次登记日期
     * 11004 vehicleLicenseIssueDate 发证日期
     * 11005 vehicleRetirementDate 报废日期
     * 11006 tractorVehicleNo 挂车号牌
     * 11007 roadTransportLicenseNo 道路运输证证号
     * 11008 transportLicenseNo 道路运输经营许可证号码
     * 11009 rtcBeginDate/rtcEndDate 起止日期
     * 11010 vehicleInspectionEndDate 年检到期日期
     */
    private void scrollToView(int code, String msg) {
        // The server message is always shown; codes without a branch here only get the toast, with
        // no highlight or scroll.
        ToastUtils.showShortToast(msg);
        if (code == ErrorCodes.CHECK_VEHICLE_NO) {
            setTextViewRedTextColor(mVehicleNoTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.MainVehicleNO);
        } else if (code == ErrorCodes.CHECK_VEHICLE_NO_COLOR) {
            setTextViewRedTextColor(mVehicleNoColorTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleNoColor);
        } else if (code == ErrorCodes.CHECK_VEHICLE_LICENSE_REGISTER_DATE) {
            setTextViewRedTextColor(mLicenseRegisterTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleLicenseRegisterDate);
        } else if (code == ErrorCodes.CHECK_VEHICLE_LICENSE_ISSUE_DATE) {
            setTextViewRedTextColor(mLicenseGetTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleLicenseIssueDate);
        } else if (code == ErrorCodes.CHECK_VEHICLE_LICENSE_RETIREMENT_DATE) {
            setTextViewRedTextColor(mRetirementDateTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleRetirementDate);
        } else if (code == ErrorCodes.CHECK_VEHICLE_TRAILER_NO) {
            setTextViewRedTextColor(mTractorVehicleTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TractorVehicleNo);
        } else if (code == ErrorCodes.CHECK_VEHICLE_ROAD_TRANSPORT_LICENSE) {
            setTextViewRedTextColor(mTransportNumTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RoadTransportLicenseNo);
        } else if (code == ErrorCodes.CHECK_VEHICLE_TRANSPORT_LICENCE_NO) {
            setTextViewRedTextColor(mTransportPermitTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.TransportLicenseNo);
        } else if (code == ErrorCodes.CHECK_VEHICLE_RCT_DATE) {
            // A date range error colours both the begin and end titles but scrolls to the begin
            // date.
            setTextViewRedTextColor(mBeginDateTitle);
            setTextViewRedTextColor(mEndDateTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.RTCBeginDate);
        } else if (code == ErrorCodes.CHECK_VEHICLE_INSPECTION_END_DATE) {
            setTextViewRedTextColor(mInspectionEndTitle);
            logicCarRegisterNormal.scrollTo(Logic_CarRegister_Normal.ItemView.VehicleInspectionEndDate);
        }
    }

    /**
     * 重置请求数据和视图
     */
    private void resetDataAndView() {

        // Clears the form before a looked-up vehicle is applied. The front licence photo URL is
        // deliberately left in place, because it is the upload that started the lookup.
        req = null;

        // 行驶证图片:正面副本
        XSZFM_Url = null;
        XSZFM_Name = null;
        mZCXSZFMImageLlt.setVisibility(View.GONE);

        // 行驶证图片:反面正本
        XSZFMFM_Url = null;
        XSZFMFM_Name = null;
        mZCXSZFM_FMImageLlt.setVisibility(View.GONE);

        // 行驶证图片:挂车-正面正本
        TRACTOR_XSZZM_Url = null;
        TRACTOR_XSZZM_Name = null;
        mTractorXSZZMImageLlt.setVisibility(View.GONE);

        // 行驶证图片:挂车-正面副本
        TRACTOR_XSZFM_Url = null;
        TRACTOR_XSZFM_Name = null;
        mTractorXSZFMImageLlt.setVisibility(View.GONE);

        // 道路运输证图片
        DLYSZ_Url = null;
        DLYSZ_Name = null;
        mDLYSZImageLlt.setVisibility(View.GONE);

        // 保险图片
        BX_Url = null;
        BX_Name = null;
        mBXImageLlt.setVisibility(View.GONE);

        // The driver-with-vehicle slot is cleared like the others, though it has no recognition
        // step.
        RCHY_Url = null;
        RCHY_Name = null;
        mRCHYImageLlt.setVisibility(View.GONE);

        // 页面恢复

        mVehicleNoTV.setText(""); // 车牌号码
        mVehicleType = null;
        // Emptying the type text fires the watcher, which already applies the non-towing layout
        // that is set again explicitly below.
        mVehicleTypeTV.setText(""); // 车辆类型
        mVehicleTypeTV.setEnabled(true);

        mVehicleOwnerET.setText(""); // 车辆所有人
        mVehicleOwnerET.setEnabled(true);

        mNatureUseTV.setText("货运"); // 使用性质

        mLicenseIssuingAuthorityET.setText(""); // 发证机关
        setInputEditText(mLicenseIssuingAuthorityET);

        mVehicleDentificationNoET.setText(""); // 车辆识别代码
        mVehicleDentificationNoET.setEnabled(true);

        mVehicleLicenseRegisterDateTV.setText(""); // 行驶证注册日期
        mVehicleLicenseRegisterDateTV.setEnabled(true);

        mVehicleLicenseIssueDateTV.setText(""); // 行驶证发证日期
        mVehicleLicenseIssueDateTV.setEnabled(true);

        mMainVehicleGrossMassET.setText(""); // 主车总质量
        setInputEditText(mMainVehicleGrossMassET);

        mCurbWeightET.setText(""); // 整备质量
        setInputEditText(mCurbWeightET);

        mApproveLoadWeightET.setText(""); // 核载质量
        setInputEditText(mApproveLoadWeightET);

        mQuasiTractionMassET.setText(""); // 准牵引总质量
        setInputEditText(mQuasiTractionMassET);

        mVehicleLength = null;
        mVehicleLengthTV.setText(""); // 车辆长度
        mVehicleLengthTV.setEnabled(true);

        mVehicleWidthET.setText(""); // 车辆宽度
        setInputEditText(mVehicleWidthET);

        mVehicleHeightET.setText(""); // 车辆高度
        setInputEditText(mVehicleHeightET);

        mOilType = null;
        mFuelTypeTV.setText(""); // 耗油状况
        mFuelTypeTV.setEnabled(true);

        mRechargeMileageLlt.setVisibility(View.GONE);
        mRechargeMileageET.setText(""); // 续航里程
        setInputEditText(mRechargeMileageET);

        mVehicleInspectionEndDateTV.setText(""); // 检验有效期至
        mVehicleInspectionEndDateTV.setEnabled(true);

        mVehicleRetirementDateTV.setText(""); // 拟退时间
        mVehicleRetirementDateTV.setEnabled(true);

        // 主车信息
        isTow = "0";
        mTractorLlt.setVisibility(View.GONE);

        mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);
        mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
        mQuasiTractionMassLlt.setVisibility(View.GONE);
        mVehicleLengthLlt.setVisibility(View.VISIBLE);
        mVehicleWidthLlt.setVisibility(View.VISIBLE);
        mVehicleHeightLlt.setVisibility(View.VISIBLE);

        // 挂车信息

        mTractorVehicleNoTV.setText(""); // 车辆牌号
        mTractorVehicleNoTV.setClickable(true);

        mTractorGrossMassET.setText(""); // 总质量
        setInputEditText(mTractorGrossMassET);

        mTractorCurbWeightET.setText(""); // 整备质量
        setInputEditText(mTractorCurbWeightET);

        mTractorMaxLoadET.setText(""); // 最大装载质量
        setInputEditText(mTractorMaxLoadET);

        mTractorVehicleLength = null;
        mTractorVehicleLengthTV.setText(""); // 长度
        mTractorVehicleLengthTV.setEnabled(true);

        mTractorVehicleWidthET.setText(""); // 宽度
        setInputEditText(mTractorVehicleWidthET);

        mTractorVehicleHeightET.setText(""); // 高度
        setInputEditText(mTractorVehicleHeightET);

        mTransportLicenceOwnerET.setText(""); // 道路运输证经营者
        setInputEditText(mTransportLicenceOwnerET);

        // Dropping the chosen colour also swaps the image back to the text view, so the colour
        // appears empty on screen.
        mVehicleNoColour = null;
        mVehicleNoColorTV.setVisibility(View.VISIBLE); // 车牌底色
        mVehicleNoColorIV.setVisibility(View.GONE);
        mVehicleNoColorIV.setEnabled(true);

        mRoadTransportLicenseNoET.setText(""); // 道路运输证号码
        mRoadTransportLicenseNoET.setEnabled(true);

        mTransportLicenseNoET.setText(""); // 交通运输证号码
        mTransportLicenseNoET.setEnabled(true);

        mRtcBeginDateTV.setText(""); // 运输证有效期起
        mRtcBeginDateTV.setEnabled(true);

        mRtcEndDateTV.setText(""); // 运输证有效期止
        mRtcEndDateTV.setEnabled(true);

        // Insurance dates are cleared here, so a later insurance result can fill them again.
        mInsuranceBeginDateTV.setText(""); // 保险起期
        mInsuranceBeginDateTV.setEnabled(true);

        mInsuranceEndDateTV.setText(""); // 保险止期
        mInsuranceEndDateTV.setEnabled(true);

        // 清空图片区域
        // 行驶证图片:正面正本
        mZCXSZZM_BJ_Rlt.setClickable(true);
        mZCXSZZMReuploadTV.setVisibility(View.VISIBLE);

        // 行驶证图片:正面副本
        mZCXSZFM_BJ_Rlt.setClickable(true);
        mZCXSZFMReuploadTV.setVisibility(View.VISIBLE);

        // 行驶证图片:反面正本
        mZCXSZFM_FM_BJ_Rlt.setClickable(true);
        mZCXSZFM_FMReuploadTV.setVisibility(View.VISIBLE);

        // 行驶证图片:挂车正面正本
        mTractorXSZZM_BJ_Rlt.setClickable(true);
        mTractorXSZZMReuploadTV.setVisibility(View.VISIBLE);

        // 行驶证图片:挂车正面副本
        mTractorXSZFM_BJ_Rlt.setClickable(true);
        mTractorXSZFMReuploadTV.setVisibility(View.VISIBLE);

        // 道路运输证图片
        mDLYSZ_BJ_Rlt.setClickable(true);
        mDLYSZReuploadTV.setVisibility(View.VISIBLE);

        // 保险图片
        mBX_BJ_Rlt.setClickable(true);
        mBXReuploadTV.setVisibility(View.VISIBLE);

        mRCHY_BJ_Rlt.setClickable(true);
        mRCHYReuploadTV.setVisibility(View.VISIBLE);
    }

    private void clearZCXSZZMPhotoView() {
        // Marks the front page as failed in red and nulls its URL so checkAndSubmit stops at the
        // first check; the old thumbnail stays visible.
        mZCXSZZM_TitleLlt.setVisibility(View.GONE);
        mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
        mZCXSZZMTipsTV.setText("请上传清晰行驶证正页");
        mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.red_F53733));
        XSZZM_Url = null;
        XSZZM_Name = null;
    }

    /**
     * 设置车牌底色
     */
    private void setVehicleNoColorView(DicValueInfo dicValueInfo) {
        // The image replaces the text view whenever a colour is set.
        mVehicleNoColorTV.setVisibility(View.GONE);
        mVehicleNoColorIV.setVisibility(View.VISIBLE);
        // Colour codes "1", "2", "5" and "93" pick the blue, yellow, green and yellow-green plate
        // images; any other code leaves the image empty.
        switch (dicValueInfo.getDicValue()) {
            case "1":
                mVehicleNoColorIV.setImageResource(R.mipmap.vehicle_no_color_blue);
                break;
            case "2":
                mVehicleNoColorIV.setImageResource(R.mipmap.vehicle_no_color_yellow);
                break;
            case "5":
                mVehicleNoColorIV.setImageResource(R.mipmap.vehicle_no_color_green);
                break;
            case "93":
                mVehicleNoColorIV.setImageResource(R.mipmap.vehicle_no_color_yellow_green);
                break;
            default:
                mVehicleNoColorIV.setImageDrawable(null);
                break;
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_normal_car_register;
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected boolean createAfterRequestSuccess() {
        // Returns true, so the base class's request-success path, which onRequest reaches
        // directly, is used for creation.
        return true;
    }

    /**
     * 当前类下拉框选择模块定义
     */
    public class DropDownDialogSelectType {

        public static final String VEHICLE_TYPE = "1";// 车辆类型
        public static final String VEHICLE_TYPE_LABEL = "10";// 车型标识
        public static final String VEHICLE_NO_COLOR = "4";// 车辆牌号底色
        public static final String VEHICLE_LENGTH = "5";// 车身长度
        public static final String VEHICLE_FUEL = "6";// 燃料类型
        public static final String TRACTOR_LENGTH = "13";

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a page-reading session: a new enterPageMark and event type "1".
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-一般业务", "进入NormalCarRegisterActivity页面：onResume");

        TrackInfo trackEntity = new TrackInfo();
        trackEntity.setTrackEventId("page_read_time");
        trackEntity.setBusinessType("mine");
        trackEntity.setPageMark(this.getClass().getCanonicalName());
        trackEntity.setPageName("我的-我的资料-我的车辆-新增车辆-一般业务");
        trackEntity.setPageEventType("1");

        // A new id on every resume, so each visible stretch of the screen is tracked as its own
        // session.
        enterPageMark = UUID.randomUUID().toString();
        trackEntity.setEnterPageMark(enterPageMark);
        TrackUtil.track(NormalCarRegisterActivity.this, trackEntity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the session with event type "0" and the same enterPageMark as the matching
        // resume.
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-一般业务", "退出NormalCarRegisterActivity页面：onPause");
        TrackInfo trackEntity = new TrackInfo();
        trackEntity.setTrackEventId("page_read_time");
        trackEntity.setBusinessType("mine");
        trackEntity.setPageMark(this.getClass().getCanonicalName());
        trackEntity.setPageName("我的-我的资料-我的车辆-新增车辆-一般业务");
        trackEntity.setPageEventType("0");
        trackEntity.setEnterPageMark(enterPageMark);
        TrackUtil.track(NormalCarRegisterActivity.this, trackEntity);

        // Cleared after sending so a stale id cannot reach the next session's events.
        enterPageMark = null;
    }

    private void trackBack() {
        // Called only from the toolbar back arrow in onCreate.
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-一般业务", "点击了返回按钮");
        track("mine_car_info_add_normal_back");
    }

    private void trackCommit() {
        // Called from both success callbacks, just before the sticky refresh event and finish.
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-一般业务", "点击了提交并注册/绑定成功");
        track("mine_car_info_add_normal_success");
    }

    private void track(String trackEventId) {
        // Shared builder for click events; unlike the page events it sets no page event type or
        // enterPageMark.
        TrackInfo trackEntity = new TrackInfo();
        trackEntity.setTrackEventId(trackEventId);
        trackEntity.setBusinessType("mine");
        trackEntity.setPageMark(this.getClass().getCanonicalName());
        trackEntity.setPageName("我的-我的资料-我的车辆-新增车辆-一般业务");
        TrackUtil.track(NormalCarRegisterActivity.this, trackEntity);
    }
}
