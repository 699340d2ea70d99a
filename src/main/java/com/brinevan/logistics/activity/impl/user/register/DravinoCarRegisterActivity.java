package com.brinevan.logistics.activity.impl.user.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.presenter.user.register.INormalCarRegisterPresenter;
import com.brinevan.logistics.ui.CustomImageView;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * Vehicle registration form: view references, document name and URL pairs,
 * selected dictionary values and the option lists used by the pickers.
 */
public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView,View.OnClickListener{

    private TextView mStatusTV;//审核状态
    private TextView mRegisterInfoTipsTV;//登记信息提示
    private LinearLayout mSuggestionLlt, mSuggestionBGLlt;
    private TextView mSuggestionTV;

    private TextView wheSparePartTitle;
    private TextView mWheSparePartYesTV , mWheSparePartNoTV;
    private TextView wheNonRoadMachineTitle;
    private TextView mRoadMachineYesTV, mRoadMachineNoTV;
    private TextView mDangerTitle;
    private TextView mDangerYesTV, mDangerNoTV;


    /**
     * Most document photos below use the same group of views: a title row, an image row, a
     * background layout, title, tip and reupload texts, and the image view. Some groups lack the
     * title text or the reupload text.
     */
    private LinearLayout  mZCXSZFM_TitleLlt, mZCXSZFMImageLlt, mZCXSZZM_TitleLlt, mZCXSZZMImageLlt, mZCXSZFM_FM_TitleLlt, mZCXSZFM_FMImageLlt;//主车行驶证正副页
    private TextView mZCXSZZMTitle, mZCXSZZMTipsTV, mZCXSZZMReuploadTV;
    private CustomImageView mZCXSZZMIV;

    private TextView mZCXSZFMTitle,  mZCXSZFMTipsTV, mZCXSZFMReuploadTV;
    private CustomImageView mZCXSZFMIV;
    private RelativeLayout mZCXSZFM_BJ_Rlt, mZCXSZZM_BJ_Rlt, mZCXSZFM_FM_BJ_Rlt;

    private TextView mZCXSZFM_FMTitle,  mZCXSZFM_FMTipsTV, mZCXSZFM_FMReuploadTV;
    private CustomImageView mZCXSZFM_FMIV;

    private RelativeLayout mPFBZYJ_BJ_Rlt;
    private LinearLayout mPFBZYJ_TitleLlt, mPFBZYJImageLlt;
    private TextView mPFBZYJTitle,  mPFBZYJTipsTV, mPFBZYJReuploadTV;
    private CustomImageView mPFBZYJIV;

    private RelativeLayout mRCHY_BJ_Rlt;
    private LinearLayout mRCHY_TitleLlt, mRCHYImageLlt;
    private TextView mRCHYTitle,  mRCHYTipsTV, mRCHYReuploadTV;
    private CustomImageView mRCHYIV;

    private RelativeLayout mBX_BJ_Rlt;//保险
    private LinearLayout mBX_TitleLlt, mBXImageLlt,  mBXInfoLlt, mBXInfoTipsLlt;
    private TextView mBXTitle,  mBXTipsTV, mBXReuploadTV;
    private CustomImageView mBXIV;

    //保险起止日期
    private TextView mInsuranceBeginDateTitle;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTitle;
    private TextView mInsuranceEndDateTV;

    private LinearLayout mDLYSZ_TitleLlt;//道路运输证
    private RelativeLayout mDLYSZ_BJ_Rlt;
    private LinearLayout mDLYSZImageLlt, mDLYSZInfoLlt, mDLYSZInfoTipsLlt;
    private TextView mDLYSZTitle,  mDLYSZTipsTV, mDLYSZReuploadTV;
    private CustomImageView mDLYSZIV;

    //道路运输证起止日期
    private TextView mRtcBeginDateTitle;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTitle;
    private TextView mRtcEndDateTV;

    private LinearLayout mDLYSZ_JYXK_TitleLlt;
    private RelativeLayout mDLYSZ_JYXK_BJ_Rlt;//道路运输经营许可
    private LinearLayout mDLYSZ_JYXKImageLlt;
    private TextView mDLYSZ_JYXKTipsTV;
    private CustomImageView mDLYSZ_JYXKIV;

    private RelativeLayout mYYZZ_BJ_Rlt;//营业执照
    private LinearLayout mYYZZ_TitleLlt, mYYZZImageLlt;
    private TextView mYYZZTipsTV;
    private CustomImageView mYYZZIV;

    private LinearLayout mVehicleHead_TitleLlt, mVehicleHeadImageLlt;//车头
    private RelativeLayout mVehicleHead_BJ_Rlt;
    private TextView mVehicleHeadTipsTV, mVehicleHeadReuploadTV;
    private CustomImageView mVehicleHeadIV;

    private LinearLayout mVehicleBody_TitleLlt, mVehicleBodyImageLlt;//车身
    private RelativeLayout mVehicleBody_BJ_Rlt;
    private TextView mVehicleBodyTipsTV, mVehicleBodyReuploadTV;
    private CustomImageView mVehicleBodyIV;


    private LinearLayout mVehicleFoot_TitleLlt, mVehicleFootImageLlt;//车尾
    private RelativeLayout mVehicleFoot_BJ_Rlt;
    private TextView mVehicleFootTipsTV, mVehicleFootReuploadTV;
    private CustomImageView mVehicleFootIV;

    private LinearLayout mMainVehicleInfoLlt, mMainVehicleInfoTipsLlt;//主车信息：

    private TextView mVehicleIndentifyTitle;//车辆识别代号
    private EditText mVehicleDentificationNoET;

    private TextView mVehilceTypeTitle;//主车车辆类型
    private TextView mVehicleTypeTV;

    private TextView mVehicleLengthTitle;//主车车辆长(毫米)
    private TextView mVehicleLengthTV;
    private LinearLayout mVehicleLengthLlt;

    private TextView mVehicleWidthTitle;//主车车辆宽(毫米)
    private EditText mVehicleWidthET;//输入
    private LinearLayout mVehicleWidthLlt;

    private TextView mVehicleHeightTitle;//主车车辆高(毫米)
    private EditText mVehicleHeightET;//输入
    private LinearLayout mVehicleHeightLlt;

    private TextView mVehicleTypeLabelTitle; //主车车辆类型标签
    private TextView mVehicleTypeLabelTV;

    private TextView mVehicleLicenseRegisterDateTitle;//初次登记日期
    private TextView mVehicleLicenseRegisterDateTV;

    private TextView mVehicleLicenseIssueDateTitle;//发证日期
    private TextView mVehicleLicenseIssueDateTV;

    private TextView mVehicleAuthorityTitle;//发证机关
    private EditText mLicenseIssuingAuthorityET;//输入

    private TextView mFuelTypeTitle;//主车燃料种类
    private TextView mFuelTypeTV;

    private TextView mEmissionStandardTitle;//排放标准
    private TextView mEmissionStandardTV;

    private TextView mGpsTypeTV;//GPS类型

    private TextView mVehicleRetirementDateTitle;//检验记载 报废日期
    private TextView mVehicleRetirementDateTV;

    private TextView mVehicleInspectionEndDateTitle;//检验记载 有效止日期
    private TextView mVehicleInspectionEndDateTV;

    private TextView mTransportLicenseNoTitle;//道路运输证号
    private EditText mTransportLicenseNoET;

    private TextView mTransportLicenceOwnerTitle;//道路运输证车主
    private EditText mTransportLicenceOwnerET;

    private TextView mNatureUseTV;//使用性质
    private TextView mVehicleNoTitle;//车牌号码
    private TextView mVehicleNoTV;//车牌号码
    private TextView mVehicleColorTitle;//车辆颜色
    private TextView mVehicleColorTV;//车辆颜色
    private TextView mCTTitle;
    private TextView mCSTitle;
    private TextView mCWTitle;

    private TextView mVehicleNoColorTitle;//牌照颜色
    private TextView mVehicleNoColorTV;//牌照颜色(下拉项)

    //品牌型号
    private TextView mVehicleBrandTitle;
    private EditText mVehicleBrandET;
    //发动机型号
    private TextView mVehicleEngineModelTitle;
    private EditText mVehicleEngineModelET;
    //发动机号码
    private TextView mVehicleEngineNoTitle;
    private EditText mVehicleEngineNoET;

    private TextView mAxleTypeTitle;//主车-轴型选择
    private TextView mAxleTypeTV;

    private TextView mTractorCurbWeightTitle;//挂车-整备质量
    private EditText mTractorCurbWeightET;//输入
    private TextView mTractorGrossMassTitle; //挂车-总质量
    private EditText mTractorGrossMassET;//输入
    private TextView mTractorMaxLoadTitle;  //最大载质量
    private EditText mTractorMaxLoadET;//输入

    private TextView mVehicleAffiliateCompanyTitle;//所属公司
    private EditText mVehicleAffiliateCompanyET;//输入
    private TextView mVehicleOwnerTitle;//所有人
    private EditText mVehicleOwnerET;//输入
    private TextView mVehicleServiceCompanyTitle;
    private EditText mVehicleServiceCompanyET;//输入

    private TextView mVehicleBottomHeightTitle;//车辆底盘高(毫米)
    private EditText mVehicleBottomHeightET;//输入
    private TextView mVehicleCarriageHeightTitle;//车厢底板高度(毫米)
    private EditText mVehicleCarriageHeightET;//输入
    private TextView mVehicleMaxHeightTitle;//车辆最大高度
    private EditText mVehicleMaxHeightET;//输入

    private TextView mTractorVehicleNoTitle;//挂车-车牌号码
    private TextView mTractorVehicleNoTV;//挂车-车牌号码
    private TextView mTractorVehicleLengthTitle;//挂车-车辆长度
    private TextView mTractorVehicleLengthTV;//挂车-车辆长度
    private TextView mTractorVehicleWidthTitle;//挂车-车辆宽度
    private EditText mTractorVehicleWidthET;//输入
    private TextView mTractorVehicleHeightTitle;//挂车-车辆高度
    private EditText mTractorVehicleHeightET;//输入

    private LinearLayout mTractorInfoLlt, mTractorInfoTipsLlt;//挂车行驶证
    private LinearLayout mTractorXSZZM_TitleLlt, mTractorXSZZMImageLlt;
    private TextView mTractorXSZZMTitle, mTractorXSZZMTipsTV, mTractorXSZZMReuploadTV;
    private CustomImageView mTractorXSZZMIV;
    private RelativeLayout mTractorXSZZM_BJ_Rlt;
    private LinearLayout mTractorXSZFM_TitleLlt, mTractorXSZFMImageLlt;
    private TextView mTractorXSZFMTitle,  mTractorXSZFMTipsTV, mTractorXSZFMReuploadTV;
    private CustomImageView mTractorXSZFMIV;
    private RelativeLayout mTractorXSZFM_BJ_Rlt;

    //牵引车相关
    private LinearLayout mQuasiTractionMassLlt;
    private TextView mQuasiTractionMassTitle;
    private EditText mQuasiTractionMassET;

    //主车-总质量
    private LinearLayout mMainVehicleGrossMassLlt;
    private TextView mMainVehicleGrossMassTitle;
    private EditText mMainVehicleGrossMassET;
    //主车-整备质量(公斤) 输入
    private TextView mCurbWeightTitle;
    private EditText mCurbWeightET;
    private LinearLayout mApproveLoadWeightLlt;
    //核定载质量(公斤) 输入
    private TextView mApproveLoadWeightTitle;
    private EditText mApproveLoadWeightET;

    //纯电时续航里程 (公里)输入
    private LinearLayout mRechargeMileageLlt;
    private TextView mRechargeMileageTitle;
    private EditText mRechargeMileageET;

    //车主证件号
    private TextView mOwnerCertificateNoTitle;
    private EditText mOwnerCertificateNoET;

    //道路运输经营许可证号
    private TextView mRoadTransportLicenseNoTitle;
    private EditText mRoadTransportLicenseNoET;
    //车主电话
    private TextView mOwnerPhoneTitle;
    private EditText mOwnerPhoneET;
    //档案号
    private TextView mArchiveNoTitle;
    private EditText mArchiveNoET;

    private Button mCommitBtn;

    public static final String TAG = "==track==我的-我的资料-我的车辆-新增车辆-包刚业务";

    private String enterType;
    private String enterPageMark;
    String driverVehicleId;
    private INormalCarRegisterPresenter presenter;

    public TakePhotoDialog takePhotoDialog;

    private VehicleInfo req;//提交审核的请求对象
    private VehicleInfo ocrInfo;//OCR识别后，服务器返回的对象

    //主车、挂车行驶证正副页信息
    private VehicleLicenseInfo mMainCarLicenseInfoZM;
    private VehicleLicenseInfo mMainCarLicenseInfoFM;
    private VehicleLicenseInfo mTractorLicenseInfoZM;
    private VehicleLicenseInfo mTractorLicenseInfoFM;

    private InsuranceInfo mInsuranceInfo;//保险信息
    private RoadTransportCertificateInfo mRoadTransportCertificateInfo;//道路运输证信息

    //已选的字典项
    private DicValueInfo mVehicleType;
    /**
     * The chosen dictionary values are null until assigned, so any read of a selection needs a
     * null check.
     */
    private DicValueInfo mVehicleTypeLabel;
    private DicValueInfo mVehicleLength;
    private DicValueInfo mTractorVehicleLength;
    private DicValueInfo mVehicleNoColour;
    private DicValueInfo mVehicleColor;
    private DicValueInfo mOilType;
    private DicValueInfo mNewEnergyDV;
    private DicValueInfo mEmissionStandard;
    private DicValueInfo mGpsType;
    private DicValueInfo mAxleType;

    /**
     * Every option list starts as an empty ArrayList, not null, so it can be iterated or sized
     * before any dictionary data has arrived.
     */
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();//车辆类型标签列表
    /**
     * Each list and its temp twin are separate objects from the start, so changing one does not
     * change the other.
     */
    private List<DicValueInfo> tempVehicleTypeLabelList = new ArrayList<>();//车辆类型标签列表

    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();//车辆类型列表 主车
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();//车辆类型列表 主车

    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();//车牌颜色列表 主车 === 挂车
    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();//车牌颜色列表 主车 === 挂车

    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();//车辆长度

    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();//燃料种类列表
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();//燃料种类列表

    private List<DicValueInfo> vehicleColorList = new ArrayList<>();//车辆颜色列表

    private List<DicValueInfo> emissionList = new ArrayList<>();//排放标准列表
    private List<DicValueInfo> tempEmissionList = new ArrayList<>();//排放标准列表

    private List<DicValueInfo> gpsTypeList = new ArrayList<>();//GPS类型列表
    private List<DicValueInfo> tempGpsTypeList = new ArrayList<>();//GPS类型列表

    private List<DicValueInfo> axleTypeList = new ArrayList<>();//轴类型列表
    private List<DicValueInfo> tempAxleTypeList = new ArrayList<>();//轴类型列表

    private SelectOptionDialog selectOptionDialog;
    /**
     * One field serves every picker, so opening another picker overwrites the mark of the previous
     * one.
     */
    private String selectType = "";//用来做标识符，标记当前选择的是哪一个下拉项
    private DateTimeWheelDialog dateDialog;
    private int dateTimeMode = 0;

    private LinearLayout mTractorLlt;

    /**
     * Each document photo keeps its URL and its name in a pair of fields. Both stay null until
     * that photo is set, so code reading one of them must handle null.
     */
    private String DLYSZ_Url;
    private String DLYSZ_Name;

    private String CW_Url;
    private String CW_Name;

    private String XSZFMFM_Url;
    private String XSZFMFM_Name;

    private String BX_Url;
    private String BX_Name;

    private String YYZZ_Url;
    private String YYZZ_Name;

    private String JYXKZ_Url;
    private String JYXKZ_Name;

    private String TRACTOR_XSZFM_Url;
    private String TRACTOR_XSZFM_Name;

    private String TRACTOR_XSZZM_Url;
    private String TRACTOR_XSZZM_Name;

    private String CT_Url;
    private String CT_Name;

    private String CS_Url;
    private String CS_Name;

    private String PFBZYJ_Url;
    private String PFBZYJ_Name;

    private String RCHY_Url;
    private String RCHY_Name;

    private String XSZZM_Url;
    private String XSZZM_Name;

    private String XSZFM_Url;
    private String XSZFM_Name;

    /**
     * Held as a String rather than a boolean, so it can also be null, a state distinct from either
     * answer.
     */
    private String isTow;//是否牵引车

    /**
     * Also a String, so it may be null as well as holding a value.
     */
    private String isDanger;//是否危险品车辆

    /**
     * These two flags follow the same String pattern and may also be null.
     */
    private String wheSparePart;
    private String wheNonRoadMachine;
}
