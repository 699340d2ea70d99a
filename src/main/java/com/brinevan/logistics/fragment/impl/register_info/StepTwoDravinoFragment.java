package com.brinevan.logistics.fragment.impl.register_info;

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
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepTwoFragmentPresenter;
import com.brinevan.logistics.ui.CustomImageView;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * Second registration step for vehicle information: the vehicle and tractor
 * licence images, their text inputs and the dictionary-backed choice lists.
 */
public class StepTwoDravinoFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {

    /**
     * Public, static and final, so other classes can use the same tag without an instance.
     */
    public static final String TAG = "==track==引导页-引导流程-车辆信息-包刚业务";

    private View view;

    /**
     * Typed by the presenter interface, so any implementation can be supplied; it is null until
     * assigned.
     */
    private IStepTwoFragmentPresenter presenter;

    /**
     * The only public instance field here, so code outside this class can read or replace the
     * photo dialog.
     */
    public TakePhotoDialog takePhotoDialog;

    //////////////////////////////
    //                          //
    //      车辆基本信息         //
    //                          //
    //////////////////////////////

    /**
     * 主车车牌号码
     */
    private TextView mVehicleNoTV;

    /**
     * 车牌颜色
     */
    private TextView mVehicleNoColorTV;

    /**
     * 车辆类别
     */
    private TextView mVehicleTypeLabelTV;

    /**
     * 车辆类型
     */
    private TextView mVehicleTypeTV;

    /**
     * 车辆长度
     */
    private TextView mVehicleLengthTV;

    /**
     * 车辆宽度
     */
    private EditText mVehicleWidthET;

    /**
     * 车辆高度
     */
    private EditText mVehicleHeightET;

    /**
     * 车身颜色
     */
    private TextView mVehicleColorTV;

    /**
     * 燃料种类
     */
    private TextView mFuelTypeTV;

    private EditText mCurbWeightET;

    /**
     * 总质量kg
     */
    private EditText mMainVehicleGrossMassET;

    /**
     * 准牵引总质量kg
     */
    private EditText mQuasiTractionMassET;

    private EditText mRechargeMileageET;

    private EditText mApproveLoadWeightET;


    //////////////////////////////
    //                          //
    //      牵引车基本信息       //
    //                          //
    //////////////////////////////

    /**
     * 牵引车车牌号码
     */
    private TextView mTractorVehicleNoTV;

    /**
     * 底高
     */
    private EditText mVehicleBottomHeightET;

    /**
     * 牵引车总质量
     */
    private EditText mTractorGrossMassET;

    /**
     * Kept apart from mCurbWeightET so the tractor's curb weight is entered in its own field.
     */
    private EditText mTractorCurbWeightET;

    /**
     * 牵引车额定载质量
     */
    private EditText mTractorMaxLoadET;

    /**
     * 牵引车长度
     */
    private TextView mTractorVehicleLengthTV;

    /**
     * 牵引车宽度
     */
    private EditText mTractorVehicleWidthET;

    /**
     * 牵引车高度
     */
    private EditText mTractorVehicleHeightET;

    /**
     * 是否非道路用车
     */
    private TextView mRoadMachineYesTV;

    /**
     * The "no" choice is its own TextView beside the "yes" view above, so each can be shown or
     * clicked separately.
     */
    private TextView mRoadMachineNoTV;


    //////////////////////////////
    //                          //
    //      挂车基本信息         //
    //                          //
    //////////////////////////////

    private EditText mVehicleCarriageHeightET;

    /**
     * 是否危险品运输
     */
    private TextView mDangerYesTV ;
    /**
     * Separate "no" view for the dangerous-goods choice, paired with mDangerYesTV.
     */
    private TextView mDangerNoTV;

    /**
     * Held as a String rather than a boolean, so it is null until assigned and an unset answer
     * stays distinct from either choice.
     */
    private String isDanger;

    //////////////////////////////
    //                          //
    //      第三方证件信息       //
    //                          //
    //////////////////////////////

    /**
     * 车主手机号码
     */
    private EditText mOwnerPhoneET;

    /**
     * 营运证号码
     */
    private EditText mTransportLicenseNoET;

    /**
     * 车辆所属公司
     */
    private EditText mVehicleAffiliateCompanyET;

    private EditText mTransportLicenceOwnerET;

    /**
     * 车主身份证号
     */
    private EditText mOwnerCertificateNoET;

    /**
     * 发证机关
     */
    private EditText mLicenseIssuingAuthorityET;

    /**
     * 发证日期
     */
    private TextView mVehicleLicenseIssueDateTV;

    /**
     * 档案编号
     */
    private EditText mArchiveNoET;

    private SelectOptionDialog selectOptionDialog;

    private Button mCommitBtn;



    //////////////////////////////
    //                          //
    //   行驶证/挂车行驶证/牵引车行驶证         //
    //                          //
    //////////////////////////////

    private VehicleLicenseInfo mMainCarLicenseInfoFM;

    /**
     * Counterpart of the FM object above for the same licence. The tractor keeps its own FM and ZM
     * pair below, so main-vehicle and tractor licence data never share an object.
     */
    private VehicleLicenseInfo mMainCarLicenseInfoZM;

    private VehicleLicenseInfo mTractorLicenseInfoFM;

    private VehicleLicenseInfo mTractorLicenseInfoZM;

    /**
     * 车辆信息
     */
    private VehicleInfo req, ocrInfo;

    //////////////////////////////
    //                          //
    //          新增            //
    //                          //
    //////////////////////////////
    // 燃料种类实体
    private DicValueInfo mOilType;
    /**
     * A separate selection from mVehicleType, since the category and type fields each have their
     * own dictionary list.
     */
    private DicValueInfo mVehicleTypeLabel;
    // 车辆类型
    private DicValueInfo mVehicleType;
    // 排放标准
    private DicValueInfo mEmissionStandard;
    // 车牌颜色
    private DicValueInfo mVehicleNoColour;
    // 车身颜色
    private DicValueInfo mVehicleColor;
    // GPS类型
    private DicValueInfo mGpsType;
    // 车辆长度
    private DicValueInfo mVehicleLength;
    /**
     * A String flag rather than a boolean, so it starts as null instead of defaulting to false.
     */
    private String isTow;
    // 轴型
    private DicValueInfo mAxleType;
    private DicValueInfo mNewEnergyDV;
    /**
     * Separate from mVehicleLength, so the main vehicle and the tractor each hold their own length
     * selection.
     */
    private DicValueInfo mTractorVehicleLength;

    //////////////////////////////
    //                          //
    //      资质证照信息         //
    //                          //
    //////////////////////////////
    /**
     * 车辆行驶证（主车）
     */
    private LinearLayout mZCXSZFMImageLlt;

    private CustomImageView mZCXSZFMIV;

    private RelativeLayout mZCXSZFM_BJ_Rlt;

    private LinearLayout mZCXSZFM_TitleLlt;

    private TextView mZCXSZFMTitle;

    private TextView mZCXSZFMReuploadTV;

    private TextView mZCXSZFMTipsTV;


    /**
     * 车身
     */
    private LinearLayout mVehicleBodyImageLlt;

    private CustomImageView mVehicleBodyIV;

    private RelativeLayout mVehicleBody_BJ_Rlt;

    private LinearLayout mVehicleBody_TitleLlt;

    private TextView mVehicleBodyTipsTV;

    private TextView mVehicleBodyReuploadTV;

    /**
     * 车头
     */
    private LinearLayout mVehicleHeadImageLlt;

    private CustomImageView mVehicleHeadIV;

    private RelativeLayout mVehicleHead_BJ_Rlt;

    private LinearLayout mVehicleHead_TitleLlt;

    private TextView mVehicleHeadTipsTV;

    private TextView mVehicleHeadReuploadTV;

    /**
     * 车尾
     */
    private LinearLayout mVehicleFootImageLlt;

    private CustomImageView mVehicleFootIV;

    private RelativeLayout mVehicleFoot_BJ_Rlt;

    private LinearLayout mVehicleFoot_TitleLlt;

    private TextView mVehicleFootTipsTV;

    private TextView mVehicleFootReuploadTV;

    private TextView mBXTipsTV;

    /**
     * 营业执照
     */
    private LinearLayout mYYZZImageLlt;

    private CustomImageView mYYZZIV;

    private RelativeLayout mYYZZ_BJ_Rlt;

    private TextView mYYZZTipsTV;

    private LinearLayout mYYZZ_TitleLlt;

    private LinearLayout mZCXSZFM_FMImageLlt;

    private CustomImageView mZCXSZFM_FMIV;

    private RelativeLayout mZCXSZFM_FM_BJ_Rlt;

    private TextView mZCXSZFM_FMTitle;

    private TextView mZCXSZFM_FMTipsTV;

    private LinearLayout mZCXSZFM_FM_TitleLlt;

    private TextView mZCXSZFM_FMReuploadTV;

    private LinearLayout mZCXSZZMImageLlt;

    private CustomImageView mZCXSZZMIV;

    private RelativeLayout mZCXSZZM_BJ_Rlt;

    private LinearLayout mZCXSZZM_TitleLlt;

    private TextView mZCXSZZMTitle;

    private TextView mZCXSZZMTipsTV;

    private TextView mZCXSZZMReuploadTV;


    /**
     * 是否有备胎
     */
    private TextView mWheSparePartYesTV;

    /**
     * Separate "no" view for the spare-tyre choice, paired with mWheSparePartYesTV.
     */
    private TextView mWheSparePartNoTV;


    private LinearLayout mRCHYImageLlt;

    private CustomImageView mRCHYIV;

    private RelativeLayout mRCHY_BJ_Rlt;

    private LinearLayout mRCHY_TitleLlt;

    private TextView mRCHYTitle;

    private TextView mRCHYTipsTV;

    private TextView mRCHYReuploadTV;

    /**
     * Null until assigned; it has no initializer, unlike the dictionary lists.
     */
    private RoadTransportCertificateInfo mRoadTransportCertificateInfo;

    private DateTimeWheelDialog dateDialog;

    /**
     * Starts as an empty string rather than null, so it can be compared or passed on before any
     * selection without a null check.
     */
    private String selectType = "";

    /**
     * Defaults to 0 until another mode is assigned.
     */
    private int dateTimeMode = 0;

    private TextView mNatureUseTV;
    private TextView wheNonRoadMachineTitle;
    /**
     * Like isDanger, this is a String, so it is null until a value is assigned and "not chosen"
     * can be told apart from either answer.
     */
    private String wheNonRoadMachine;
    // 是否备胎
    private String wheSparePart;
    private TextView wheSparePartTitle;


    /**
     * Each image below is tracked as a URL field and a name field side by side; both fields of
     * every pair start as null.
     */
    private String RCHY_Url, RCHY_Name;
    private String BX_Url, BX_Name;
    /**
     *  车头
     */
    private String CT_Url, CT_Name;
    /**
     *  车身
     */
    private String CS_Url, CS_Name;
    /**
     *  车尾
     */
    private String CW_Url, CW_Name;
    /**
     * 车辆行驶证主页 XSZZM
     */
    private String XSZZM_Url, XSZZM_Name;
    /**
     * 车辆行驶证副页 XSZFM
     */
    private String XSZFM_Url, XSZFM_Name;
    /**
     *  营业执照
     */
    private String YYZZ_Url, YYZZ_Name;
    /**
     *  道路运输证
     */
    private String DLYSZ_Url, DLYSZ_Name;
    /**
     * Kept apart from the XSZFM pair above, so the two URL/name pairs are stored and set
     * independently.
     */
    private String XSZFMFM_Url, XSZFMFM_Name;
    /**
     *  牵引车行驶证副页
     */
    private String TRACTOR_XSZFM_Url, TRACTOR_XSZFM_Name;
    private String PFBZYJ_Url, PFBZYJ_Name;
    /**
     *  牵引车行驶证主页
     */
    private String TRACTOR_XSZZM_Url, TRACTOR_XSZZM_Name;
    /**
     *  道路运输经营许可证
     */
    private String JYXKZ_Url, JYXKZ_Name;

    private EditText mVehicleMaxHeightET;
    private TextView mVehicleMaxHeightTitle;
    private TextView mQuasiTractionMassTitle;
    private TextView mDangerTitle;
    private LinearLayout mQuasiTractionMassLlt;
    private LinearLayout mMainVehicleGrossMassLlt;
    private LinearLayout mRechargeMileageLlt;
    private LinearLayout mApproveLoadWeightLlt;
    private LinearLayout mVehicleHeightLlt;
    private LinearLayout mVehicleWidthLlt;
    private TextView mCurbWeightTitle;
    private TextView mMainVehicleGrossMassTitle;
    private TextView mRechargeMileageTitle;
    private TextView mApproveLoadWeightTitle;
    private TextView mVehicleHeightTitle;
    private TextView mVehicleWidthTitle;
    private TextView mVehicleLengthTitle;
    private TextView mVehicleInspectionEndDateTV;
    private TextView mVehicleInspectionEndDateTitle;
    private TextView mVehicleNoTitle;
    private TextView mVehilceTypeTitle;
    private TextView mVehicleIndentifyTitle;
    private TextView mVehicleLicenseIssueDateTitle;
    private TextView mVehicleLicenseRegisterDateTV;
    private TextView mVehicleLicenseRegisterDateTitle;
    private TextView mVehicleRetirementDateTV;
    private TextView mVehicleRetirementDateTitle;
    private TextView mVehicleNoColorTitle;
    private TextView mVehicleAuthorityTitle;
    private TextView mVehicleEngineModelTitle;
    private TextView mVehicleEngineNoTitle;
    private TextView mVehicleColorTitle;
    private TextView mVehicleOwnerTitle;
    private TextView mVehicleBrandTitle;
    private EditText mVehicleEngineModelET;
    private EditText mVehicleEngineNoET;
    private EditText mVehicleOwnerET;
    private EditText mVehicleBrandET;
    private TextView mTractorVehicleLengthTitle;
    private TextView mTractorVehicleWidthTitle;
    private TextView mTractorVehicleHeightTitle;
    private TextView mTractorGrossMassTitle;
    private TextView mTractorCurbWeightTitle;
    private TextView mTractorVehicleNoTitle;
    private TextView mTractorMaxLoadTitle;
    private TextView mVehicleCarriageHeightTitle;
    private TextView mVehicleBottomHeightTitle;
    private LinearLayout mVehicleLengthLlt;
    private TextView mVehicleAffiliateCompanyTitle;
    private TextView mTransportLicenceOwnerTitle;
    private TextView mOwnerCertificateNoTitle;
    private TextView mOwnerPhoneTitle;
    private TextView mArchiveNoTitle;


    private TextView mTransportLicenseNoTitle;
    private EditText mRoadTransportLicenseNoET;
    private TextView mRoadTransportLicenseNoTitle;
    private TextView mRtcBeginDateTV;
    private TextView mRtcBeginDateTitle;
    private TextView mRtcEndDateTV;
    private TextView mRtcEndDateTitle;
    private EditText mVehicleServiceCompanyET;
    private TextView mVehicleServiceCompanyTitle;
    private EditText mVehicleDentificationNoET;
    /**
     * Null until assigned; it has no initializer, unlike the dictionary lists.
     */
    private InsuranceInfo mInsuranceInfo;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceBeginDateTitle;
    private TextView mInsuranceEndDateTV;
    private TextView mInsuranceEndDateTitle;



    private TextView mFuelTypeTitle;
    private TextView mVehicleTypeLabelTitle;
    private TextView mEmissionStandardTitle;

    private TextView mEmissionStandardTV;
    private TextView mGpsTypeTV;
    private LinearLayout mMainVehicleInfoLlt;
    private LinearLayout mTractorInfoLlt;
    private LinearLayout mTractorLlt;
    private LinearLayout mMainVehicleInfoTipsLlt;
    private LinearLayout mTractorInfoTipsLlt;
    private LinearLayout mBXInfoTipsLlt;
    private TextView mRegisterInfoTipsTV;
    private LinearLayout mBX_TitleLlt;
    private LinearLayout mBXInfoLlt;
    private LinearLayout mBXImageLlt;
    private LinearLayout mDLYSZ_TitleLlt;
    private LinearLayout mDLYSZInfoLlt;
    private LinearLayout mDLYSZImageLlt;
    private LinearLayout mPFBZYJ_TitleLlt;
    private LinearLayout mDLYSZ_JYXK_TitleLlt;
    private LinearLayout mDLYSZ_JYXKImageLlt;
    private TextView mDLYSZ_JYXKTipsTV;
    private TextView mBXReuploadTV;
    private TextView mBXTitle;
    private TextView mCTTitle;
    private TextView mCSTitle;
    private TextView mCWTitle;
    private TextView mDLYSZTipsTV;
    private TextView mDLYSZReuploadTV;
    private TextView mDLYSZTitle;
    private LinearLayout mDLYSZInfoTipsLlt;
    private LinearLayout mPFBZYJImageLlt;
    private TextView mPFBZYJTitle;
    private TextView mPFBZYJTipsTV;
    private TextView mPFBZYJReuploadTV;
    private TextView mTractorXSZZMTitle;
    private CustomImageView mTractorXSZZMIV;
    private TextView mTractorXSZFMTitle;
    private TextView mTractorXSZZMTipsTV;
    private TextView mTractorXSZFMTipsTV;
    private TextView mTractorXSZZMReuploadTV;
    private TextView mTractorXSZFMReuploadTV;
    private CustomImageView mTractorXSZFMIV;

    private RelativeLayout mTractorXSZFM_BJ_Rlt;
    private LinearLayout mTractorXSZFM_TitleLlt;
    private LinearLayout mTractorXSZFMImageLlt;
    private RelativeLayout mTractorXSZZM_BJ_Rlt;
    private LinearLayout mTractorXSZZM_TitleLlt;
    private LinearLayout mTractorXSZZMImageLlt;
    private RelativeLayout mDLYSZ_BJ_Rlt;
    private RelativeLayout mDLYSZ_JYXK_BJ_Rlt;
    private RelativeLayout mPFBZYJ_BJ_Rlt;
    private RelativeLayout mBX_BJ_Rlt;
    private CustomImageView mPFBZYJIV;
    private CustomImageView mDLYSZIV;
    private CustomImageView mDLYSZ_JYXKIV;

    private CustomImageView mBXIV;
    private TextView mAxleTypeTitle;
    private TextView mAxleTypeTV;

    /**
     * 车辆类别
     */
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    /**
     * Each dictionary list here starts as an empty ArrayList rather than null, and most have a
     * temp list of the same element type beside it. None of them is final, so only this starting
     * state is sure to be non-null.
     */
    private List<DicValueInfo> tempVehicleTypeLabelList = new ArrayList<>();
    /**
     * 车辆类型
     */
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();
    /**
     * 车牌颜色
     */
    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();
    /**
     * 车辆长度
     */
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    /**
     * 燃料种类
     */
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();
    /**
     * 车辆颜色
     */
    private List<DicValueInfo> vehicleColorList = new ArrayList<>();
    /**
     * 排放标准
     */
    private List<DicValueInfo> emissionList = new ArrayList<>();
    private List<DicValueInfo> tempEmissionList = new ArrayList<>();
    /**
     * GPS类型
     */
    private List<DicValueInfo> gpsTypeList = new ArrayList<>();
    private List<DicValueInfo> tempGpsTypeList = new ArrayList<>();
    /**
     * 轴型
     */
    private List<DicValueInfo> axleTypeList = new ArrayList<>();
    private List<DicValueInfo> tempAxleTypeList = new ArrayList<>();

}
