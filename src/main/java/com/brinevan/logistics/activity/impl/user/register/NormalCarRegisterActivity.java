package com.brinevan.logistics.activity.impl.user.register;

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

/**
 * Registration or edit screen for a vehicle in normal business. Each certificate photo is uploaded
 * through TakePhotoDialog, shown as a thumbnail and, for most kinds, passed to the presenter to
 * recognise its fields.
 */
public class NormalCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {

  public static final String TAG = "==track==我的-我的资料-我的车辆-新增车辆-一般业务";
  public static final String TAG2 = "==ganglian-NormalCarRegisterActivity==";
  private int black;
  private int red;

  //主车
  //主车行驶证
  private LinearLayout mZCXSZZM_TitleLlt; //主车行驶证正面标题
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
  public LinearLayout mDLYSZInfoLlt; //道路运输证信息

  //保险信息
  private RelativeLayout mBX_BJ_Rlt; //保险信息
  private LinearLayout mBX_TitleLlt; //保险信息
  private LinearLayout mBXImageLlt; //保险信息
  private CustomImageView mBXIV; //保险信息
  private TextView mBXPICTitle; //保险照片
  private TextView mBXTipsTV; //保险信息
  private TextView mBXReuploadTV; //保险信息
  private LinearLayout mBXInfoLlt; //保险信息

  //人车合一
  private RelativeLayout mRCHY_BJ_Rlt;
  private LinearLayout mRCHY_TitleLlt;
  private LinearLayout mRCHYImageLlt;
  private CustomImageView mRCHYIV;
  private TextView mRCHEPICTitle;
  private TextView mRCHYTipsTV;
  private TextView mRCHYReuploadTV;


  //提交按钮
  private Button mCommitBtn;


  /*主车*/
  private TextView mVehicleNoTV;       //            车牌号码
  private TextView mVehicleNoColorTV;  //            车牌颜色
  private ImageView mVehicleNoColorIV;
  private TextView mVehicleNoColorTitle;
  private TextView mVehicleTypeTV;     //            车辆类型
  private TextView mNatureUseTV;       //            使用性质
  private EditText mVehicleOwnerET;

  /*挂车*/
  private TextView mTractorVehicleNoTV;  //挂车号码
  private TextView mTractorVehicleLengthTV; //挂车车辆长度
  private TextView mTractorXSZZMTitle;
  private TextView mTractorXSZFMTitle;
  private TextView mTractorVehicleTitle;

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
  public LinearLayout mRechargeMileageLlt;


  private SelectOptionDialog selectOptionDialog;
  private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
  private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();
  private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
  private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();
  private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
  private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
  private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();

  private DicValueInfo mVehicleLength; /*车辆长度*/
  private DicValueInfo mVehicleNoColour; /*车牌颜色*/
  private DicValueInfo mVehicleType; /*车辆类型*/
  private DicValueInfo mTractorVehicleLength; /*挂车车辆长度*/
  private DicValueInfo mOilType;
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
   * Each photo kind keeps its own url and name pair. The pairs are filled only by
   * takePhotoDialogCallBack and stay null until that kind of photo returns.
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
  private int dateTimeMode = 0;
  private TextView mInsuranceBeginTitle;
  private TextView mInsuranceEndTitle;
  private TextView mRtcBeginDateTV; //道路运输起始时间
  private TextView mRtcEndDateTV; //道路运输结束时间
  private TextView mInsuranceBeginDateTV; //保险开始时间
  private TextView mInsuranceEndDateTV;// 保险结束时间


  private String enterPageMark;
  private String enterType;
  String driverVehicleId;//车辆id;
  /**
   * Only vehicleTypeTextWatcher sets this, and only to "0" or "1". Until the vehicle type text
   * first changes it stays "0", so the photo callback sends the main vehicle's gross mass.
   */
  private String isTow = "0";//0.不挂车 1.挂车


  private LinearLayout mSuggestionLlt;   //修改建议
  private TextView mSuggestionTV;        //修改建议内容
  private LinearLayout mSuggestionBGLlt; //修改建议背景

  /*挂车*/
  private TextView mTractorVehicleLengthTitle;

  private VehicleLicenseInfo mMainCarLicenseInfoZM; //主车行驶证正面信息
  private VehicleLicenseInfo mMainCarLicenseInfoFM; //主车行驶证反面信息
  private VehicleLicenseInfo mTractorLicenseInfoZM; //挂车行驶证正面信息
  private VehicleLicenseInfo mTractorLicenseInfoFM; //挂车行驶证反面信息
  private RoadTransportCertificateInfo mRoadTransportCertificateInfo; //道路运输证信息
  private InsuranceInfo mInsuranceInfo;  //保险信息

  private Logic_CarRegister_Normal logicCarRegisterNormal;
  private INormalCarRegisterPresenter presenter;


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


  private VehicleInfo req;  //此次注册/编辑车辆信息请求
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
      // A match at index 0 does not count, so the keyword must come after the first character. For
      // example, "重型半挂牵引车" enables the trailer section, but a type that starts with "挂" does not.
      if (vehicleType.indexOf("牵引") > 0 || vehicleType.indexOf("挂") > 0) {
        // A towing vehicle shows the trailer section and quasi-traction mass. It hides its own
        // total mass, approved load and dimensions, which are taken from the trailer instead.
        mTractorLlt.setVisibility(View.VISIBLE);
        isTow = "1";
        mMainVehicleGrossMassLlt.setVisibility(View.GONE);
        mApproveLoadWeightLlt.setVisibility(View.GONE);
        mQuasiTractionMassLlt.setVisibility(View.VISIBLE);
        mVehicleLengthLlt.setVisibility(View.GONE);
        mVehicleWidthLlt.setVisibility(View.GONE);
        mVehicleHeightLlt.setVisibility(View.GONE);
      } else {
        // Every row changed in the towing branch is reset here, so switching the type back and
        // forth leaves no stale visibility.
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
    getToolbar().setNavigationIcon(R.drawable.icon_baseline_arrow_back_24);
    getToolbar().setTitle("");
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The back-navigation tracking event is sent before finish() so it is recorded while the
        // activity is still alive.
        trackBack();
        finish();
      }
    });
  }

  @Override
  protected void beforeOnCreate() {
    // Every photo result calls presenter, so it has to exist before takePhotoDialog can deliver an
    // image.
    presenter = new NormalCarRegisterPresenterImpl(this);
  }

  @Override
  protected void onRequest() {
    // This goes straight to the success path with no request of its own.
    whenRequestSuccess();
  }

  private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {

    @Override
    public void resultImage(final String name, final String url) {
      // The slot is chosen by the dialog's photo type at the moment the result arrives, not when
      // the dialog was opened. Changing the type before the result comes back stores the image
      // under the new type.
      switch (takePhotoDialog.getPhotoType()) {
        case XSZZM:
          // The runnable reads this field, not the url parameter. If a second result of the same
          // type is stored before the runnable runs, both runnables load and recognise the later
          // image.
          XSZZM_Url = url;
          XSZZM_Name = name;
          // View updates, Glide's into() and the recognition call are posted to the UI thread
          // because the callback may arrive on another thread.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              Glide.with(thisActivity).load(XSZZM_Url).into(mZCXSZZMIV);
              mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
              // The second argument tells the presenter which side was shot: true for the front
              // page here, false for the back page below.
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
          // The licence copy page gets no recognition call. It is marked "提交成功" straight away, and
          // its title row is hidden as soon as the image is stored.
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
              // Trailer front and back pages use their own presenter calls rather than
              // getVehicleLicenseInfoCheckVehicleNo, which the main vehicle uses.
              Glide.with(thisActivity).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
              mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);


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

              // isTow picks the gross mass that goes with the road transport certificate. "0"
              // sends the main vehicle's total mass and "1" sends the trailer's. The text is
              // trimmed and may be empty if the user has not filled the field yet.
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

              // Insurance recognition is given the licence issue date exactly as displayed, so it
              // may be empty or unformatted if that date is not set.
              presenter.getChineseDistinguish(BX_Url, mVehicleLicenseIssueDateTV.getText().toString());
            }
          });
          break;
        case DriverAndVehicle:
          // As with the licence copy, the person-and-vehicle photo is only stored and marked
          // submitted. Nothing is recognised from it.
          RCHY_Url = url;
          RCHY_Name = name;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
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

}
