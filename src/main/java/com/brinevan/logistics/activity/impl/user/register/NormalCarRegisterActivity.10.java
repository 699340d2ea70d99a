package com.brinevan.logistics.activity.impl.user.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import java.util.UUID;

public class NormalCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView,
        View.OnClickListener {

    private VehicleInfo req;

    private String XSZZM_Url;
    private String XSZZM_Name;
    private String XSZFM_Url;
    private String XSZFM_Name;
    private String XSZFMFM_Url;
    private String XSZFMFM_Name;
    private String TRACTOR_XSZZM_Url;
    private String TRACTOR_XSZZM_Name;
    private String TRACTOR_XSZFM_Url;
    private String TRACTOR_XSZFM_Name;
    private String DLYSZ_Url;
    private String DLYSZ_Name;
    private String BX_Url;
    private String BX_Name;
    private String RCHY_Url;
    private String RCHY_Name;

    private TextView mVehicleNoTV;
    private TextView mVehicleTypeTV;
    private EditText mVehicleOwnerET;
    private TextView mNatureUseTV;
    private EditText mLicenseIssuingAuthorityET;
    private EditText mVehicleDentificationNoET;
    private TextView mVehicleLicenseRegisterDateTV;
    private TextView mVehicleLicenseIssueDateTV;
    public LinearLayout mMainVehicleGrossMassLlt;
    private EditText mMainVehicleGrossMassET;
    private EditText mCurbWeightET;
    public LinearLayout mApproveLoadWeightLlt;
    private EditText mApproveLoadWeightET;
    public LinearLayout mQuasiTractionMassLlt;
    private EditText mQuasiTractionMassET;
    public LinearLayout mVehicleLengthLlt;
    private TextView mVehicleLengthTV;
    public LinearLayout mVehicleWidthLlt;
    private EditText mVehicleWidthET;
    public LinearLayout mVehicleHeightLlt;
    private EditText mVehicleHeightET;
    private TextView mFuelTypeTV;
    public LinearLayout mRechargeMileageLlt;
    private EditText mRechargeMileageET;
    private TextView mVehicleInspectionEndDateTV;
    private TextView mVehicleRetirementDateTV;

    public LinearLayout mTractorLlt;
    private TextView mTractorVehicleNoTV;
    private EditText mTractorGrossMassET;
    private EditText mTractorCurbWeightET;
    private EditText mTractorMaxLoadET;
    private TextView mTractorVehicleLengthTV;
    private EditText mTractorVehicleWidthET;
    private EditText mTractorVehicleHeightET;
    private EditText mTransportLicenceOwnerET;
    private TextView mVehicleNoColorTV;
    private ImageView mVehicleNoColorIV;
    private EditText mRoadTransportLicenseNoET;
    private EditText mTransportLicenseNoET;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;

    private RelativeLayout mZCXSZZM_BJ_Rlt;
    private TextView mZCXSZZMReuploadTV;
    private TextView mZCXSZZMTipsTV;
    private LinearLayout mZCXSZZM_TitleLlt;
    private RelativeLayout mZCXSZFM_BJ_Rlt;
    private TextView mZCXSZFMReuploadTV;
    private RelativeLayout mZCXSZFM_FM_BJ_Rlt;
    private TextView mZCXSZFM_FMReuploadTV;
    private RelativeLayout mTractorXSZZM_BJ_Rlt;
    private TextView mTractorXSZZMReuploadTV;
    private RelativeLayout mTractorXSZFM_BJ_Rlt;
    private TextView mTractorXSZFMReuploadTV;
    private RelativeLayout mDLYSZ_BJ_Rlt;
    private TextView mDLYSZReuploadTV;
    private RelativeLayout mBX_BJ_Rlt;
    private TextView mBXReuploadTV;
    private RelativeLayout mRCHY_BJ_Rlt;
    private TextView mRCHYReuploadTV;

    private LinearLayout mZCXSZFMImageLlt;
    private LinearLayout mZCXSZFM_FMImageLlt;
    private LinearLayout mTractorXSZZMImageLlt;
    private LinearLayout mTractorXSZFMImageLlt;
    private LinearLayout mDLYSZImageLlt;
    private LinearLayout mBXImageLlt;
    private LinearLayout mRCHYImageLlt;

    private String enterPageMark;
    private String isTow = "0"; // 是否有挂车，0：没有
    private DicValueInfo mVehicleType;
    private DicValueInfo mVehicleLength;
    private DicValueInfo mTractorVehicleLength;
    private DicValueInfo mVehicleNoColour;
    private DicValueInfo mOilType;

    /**
     * 重置请求数据和视图
     */
    private void resetDataAndView() {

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

        RCHY_Url = null;
        RCHY_Name = null;
        mRCHYImageLlt.setVisibility(View.GONE);

        // 页面恢复

        mVehicleNoTV.setText(""); // 车牌号码
        mVehicleType = null;
        mVehicleTypeTV.setText(""); // 车辆类型
        mVehicleTypeTV.setEnabled(true);

        mVehicleOwnerET.setText(""); // 车辆所有人
        mVehicleOwnerET.setEnabled(true);

        // The use nature goes back to "货运", not to an empty string. Unlike the other fields, it is
        // never blank after a reset.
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

        // The range row is hidden along with clearing its value, because the fuel type it goes
        // with has just been cleared at the same time.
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

        mVehicleNoColour = null;
        // The colour placeholder text is shown again and the image is hidden. This is the reverse
        // of setVehicleNoColorView.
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

    /**
     * Clears the front original licence photo. The title is hidden and the tip is shown in red
     * asking for a clear photo, and the photo's URL and name are emptied.
     */
    private void clearZCXSZZMPhotoView() {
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
        mVehicleNoColorTV.setVisibility(View.GONE);
        mVehicleNoColorIV.setVisibility(View.VISIBLE);
        // dicValueInfo and its getDicValue() must not be null, because a Java switch on a null
        // String throws a NullPointerException. The text placeholder is hidden before the switch,
        // so every colour code, even an unknown one, ends with the image view showing.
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
            // An unknown colour code clears the drawable, so a previously chosen colour's image
            // does not stay on screen.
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
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-一般业务", "进入NormalCarRegisterActivity页面：onResume");

        TrackInfo trackEntity = new TrackInfo();
        trackEntity.setTrackEventId("page_read_time");
        trackEntity.setBusinessType("mine");
        trackEntity.setPageMark(this.getClass().getCanonicalName());
        trackEntity.setPageName("我的-我的资料-我的车辆-新增车辆-一般业务");
        trackEntity.setPageEventType("1");

        // A fresh UUID on every resume pairs this enter event (page event type "1") with the exit
        // event sent in onPause (type "0"). Both use the same page_read_time event id and the same
        // mark.
        enterPageMark = UUID.randomUUID().toString();
        trackEntity.setEnterPageMark(enterPageMark);
        TrackUtil.track(NormalCarRegisterActivity.this, trackEntity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-一般业务", "退出NormalCarRegisterActivity页面：onPause");
        TrackInfo trackEntity = new TrackInfo();
        trackEntity.setTrackEventId("page_read_time");
        trackEntity.setBusinessType("mine");
        trackEntity.setPageMark(this.getClass().getCanonicalName());
        trackEntity.setPageName("我的-我的资料-我的车辆-新增车辆-一般业务");
        trackEntity.setPageEventType("0");
        trackEntity.setEnterPageMark(enterPageMark);
        TrackUtil.track(NormalCarRegisterActivity.this, trackEntity);

        // The mark is cleared only after the exit event has used it. A later onResume then always
        // sends a new mark rather than reusing the old one.
        enterPageMark = null;
    }

    private void trackBack() {
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-一般业务", "点击了返回按钮");
        track("mine_car_info_add_normal_back");
    }

    private void trackCommit() {
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-一般业务", "点击了提交并注册/绑定成功");
        track("mine_car_info_add_normal_success");
    }

    /**
     * Action events leave out the page event type and enter mark, unlike the page_read_time events
     * sent from onResume and onPause.
     */
    private void track(String trackEventId) {
        TrackInfo trackEntity = new TrackInfo();
        trackEntity.setTrackEventId(trackEventId);
        trackEntity.setBusinessType("mine");
        trackEntity.setPageMark(this.getClass().getCanonicalName());
        trackEntity.setPageName("我的-我的资料-我的车辆-新增车辆-一般业务");
        TrackUtil.track(NormalCarRegisterActivity.this, trackEntity);
    }
}
