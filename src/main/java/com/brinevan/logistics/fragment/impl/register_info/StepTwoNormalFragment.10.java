package com.brinevan.logistics.fragment.impl.register_info;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import java.util.UUID;

public class StepTwoNormalFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {

    /**
     * Selector codes for the dropdown dialogs, kept as strings. Each value must stay distinct from
     * the others.
     */
    public class DropDownDialogSelectType {
        /**
         * 车辆类型
         */
        final static public String VEHICLE_TYPE = "1";
        /**
         * 车牌颜色
         */
        final static public String VEHICLE_NO_COLOR = "4";
        /**
         * 车辆长度
         */
        final static public String VEHICLE_LENGTH = "5";

        /**
         * 燃料类型
         */
        final static public String VEHICLE_FUEL = "6";

        /**
         * 车辆类型标签
         */
        final static public String VEHICLE_TYPE_LABEL = "10";

        /**
         * 牵引车长度
         * */
        final static public String TRACTOR_LENGTH = "13";
    }

    /**
     * 是否拖挂标记
     */
    private String isTow = "0";

    /**
     * Set to null by resetDataAndView.
     */
    private VehicleInfo req;

    /**
     * 主车、牵引车行驶证正页，副页的地址
     */
    private String XSZZM_Url;
    private String XSZFM_Url;

    private String TRACTOR_XSZZM_Url;
    private String TRACTOR_XSZFM_Url;

    /**
     * 主车、牵引车行驶证正页，副页的名称
     */
    private String XSZZM_Name;
    private String XSZFM_Name;

    private String TRACTOR_XSZZM_Name;
    private String TRACTOR_XSZFM_Name;

    /**
     * 主车行驶证副页反面的地址
     */
    private String XSZFMFM_Url;

    /**
     * 主车行驶证副页反面的名称
     */
    private String XSZFMFM_Name;

    /**
     * 照片地址
     */
    private String DLYSZ_Url;
    private String BX_Url;
    private String RCHY_Url;

    /**
     * 照片名称
     */
    private String DLYSZ_Name;
    private String BX_Name;
    private String RCHY_Name;

    private ImageView mVehicleNoColorIV;
    private TextView mVehicleNoColorTV;
    private TextView mVehicleNoTV; //车牌号
    private TextView mVehicleTypeTV; //车辆类型
    private TextView mNatureUseTV; //主车使用性质
    private EditText mVehicleOwnerET; //主车所有人
    private EditText mLicenseIssuingAuthorityET; //主车发牌机关
    private EditText mVehicleDentificationNoET; //主车VIN码
    private TextView mVehicleLicenseRegisterDateTV; //主车注册日期
    private TextView mVehicleLicenseIssueDateTV; //主车发证日期
    private EditText mMainVehicleGrossMassET; //主车总质量
    private EditText mCurbWeightET; //主车整备质量
    private EditText mApproveLoadWeightET; //主车核定载质量
    private EditText mQuasiTractionMassET; //主车准牵引总质量
    private TextView mVehicleLengthTV;
    private EditText mVehicleWidthET; //主车外廓宽度
    private EditText mVehicleHeightET; //主车外廓高度
    private TextView mFuelTypeTV; //主车燃料类型
    private EditText mRechargeMileageET; // 续航里程
    private TextView mVehicleInspectionEndDateTV; //主车年检有效期止
    private TextView mVehicleRetirementDateTV; //主车报废日期

    private TextView mTractorVehicleNoTV; //牵引车车牌号
    private EditText mTractorGrossMassET; //牵引车总质量
    private EditText mTractorCurbWeightET; //牵引车整备质量
    private EditText mTractorMaxLoadET; //牵引车最大载重
    private TextView mTractorVehicleLengthTV; //牵引车车辆长度
    private EditText mTractorVehicleWidthET; //牵引车外廓宽度
    private EditText mTractorVehicleHeightET; //牵引车外廓高度
    private EditText mTransportLicenceOwnerET; //道路运输证所有人(姓名/企业名称)
    private EditText mRoadTransportLicenseNoET; //道路运输证号
    private EditText mTransportLicenseNoET; //道路运营证证号
    private TextView mRtcBeginDateTV; //道路运输证有效期开始时间
    private TextView mRtcEndDateTV; //道路运输证有效期结束时间
    private TextView mInsuranceBeginDateTV; //保险有效期开始时间
    private TextView mInsuranceEndDateTV; //保险有效期结束时间

    private LinearLayout mVehicleLengthLlt; //车辆长度Llt
    private LinearLayout mVehicleWidthLlt; //车辆宽度Llt
    private LinearLayout mVehicleHeightLlt; //车辆高度Llt
    private LinearLayout mRechargeMileageLlt; //充电续航里程Llt
    private LinearLayout mTractorLlt; //牵引车所有信息Llt
    private LinearLayout mMainVehicleGrossMassLlt; //主车总质量Llt
    private LinearLayout mApproveLoadWeightLlt; //主车核定载质量Llt
    private LinearLayout mQuasiTractionMassLlt; //准牵引总质量Llt

    private RelativeLayout mZCXSZZM_BJ_Rlt;
    private RelativeLayout mZCXSZFM_BJ_Rlt;
    private RelativeLayout mZCXSZFM_FM_BJ_Rlt;
    private RelativeLayout mTractorXSZZM_BJ_Rlt;
    private RelativeLayout mTractorXSZFM_BJ_Rlt;
    private RelativeLayout mDLYSZ_BJ_Rlt;
    private RelativeLayout mBX_BJ_Rlt;
    private RelativeLayout mRCHY_BJ_Rlt;

    private LinearLayout mZCXSZFM_FMImageLlt;
    private LinearLayout mDLYSZImageLlt;
    private LinearLayout mZCXSZFMImageLlt;
    private LinearLayout mTractorXSZZMImageLlt;
    private LinearLayout mTractorXSZFMImageLlt;
    private LinearLayout mZCXSZZM_TitleLlt;
    private LinearLayout mBXImageLlt;
    private LinearLayout mRCHYImageLlt;
    private TextView mZCXSZZMTipsTV;

    private TextView mZCXSZZMReuploadTV;
    private TextView mZCXSZFMReuploadTV;
    private TextView mZCXSZFM_FMReuploadTV;
    private TextView mTractorXSZZMReuploadTV;
    private TextView mTractorXSZFMReuploadTV;
    private TextView mDLYSZReuploadTV;
    private TextView mBXReuploadTV;
    private TextView mRCHYReuploadTV;


    private DicValueInfo mVehicleType;
    private DicValueInfo mOilType;
    private DicValueInfo mVehicleLength;
    private DicValueInfo mTractorVehicleLength;
    private DicValueInfo mVehicleNoColour;


    /**
     * 清除主车、牵引车相关布局和数据，重置所有view
     */
    private void resetDataAndView() {

        // This returns the form to a blank, non-towing state. Every field, dropdown and photo
        // frame is re-enabled so nothing stays locked from the previous vehicle.
        req = null;

        //主车行驶证副页与副页反面图片变量清空
        XSZFM_Url = null;
        XSZFM_Name = null;
        mZCXSZFMImageLlt.setVisibility(View.GONE);

        XSZFMFM_Url = null;
        XSZFMFM_Name = null;
        mZCXSZFM_FMImageLlt.setVisibility(View.GONE);

        //牵引车行驶证正页与副页图片变量清空
        TRACTOR_XSZZM_Url = null;
        TRACTOR_XSZZM_Name = null;
        mTractorXSZZMImageLlt.setVisibility(View.GONE);

        TRACTOR_XSZFM_Url = null;
        TRACTOR_XSZFM_Name = null;
        mTractorXSZFMImageLlt.setVisibility(View.GONE);

        //道路运输证
        DLYSZ_Url = null;
        DLYSZ_Name = null;
        mDLYSZImageLlt.setVisibility(View.GONE);
        //保险照片
        BX_Url = null;
        BX_Name = null;
        mBXImageLlt.setVisibility(View.GONE);

        RCHY_Url = null;
        RCHY_Name = null;
        mRCHYImageLlt.setVisibility(View.GONE);

        mVehicleNoTV.setText("");

        mVehicleType = null;
        mVehicleTypeTV.setText("");
        mVehicleTypeTV.setEnabled(true);
        mVehicleOwnerET.setText("");
        mVehicleOwnerET.setEnabled(true);

        // Use nature resets to "货运", not to an empty value.
        mNatureUseTV.setText("货运");

        mLicenseIssuingAuthorityET.setText("");
        setInputEditText(mLicenseIssuingAuthorityET);

        mVehicleDentificationNoET.setText("");
        mVehicleDentificationNoET.setEnabled(true);
        mVehicleLicenseRegisterDateTV.setText("");
        mVehicleLicenseRegisterDateTV.setEnabled(true);
        mVehicleLicenseIssueDateTV.setText("");
        mVehicleLicenseIssueDateTV.setEnabled(true);
        mMainVehicleGrossMassET.setText("");
        setInputEditText(mMainVehicleGrossMassET);
        mCurbWeightET.setText("");
        setInputEditText(mCurbWeightET);
        mApproveLoadWeightET.setText("");
        setInputEditText(mApproveLoadWeightET);
        mQuasiTractionMassET.setText("");
        setInputEditText(mQuasiTractionMassET);
        mVehicleLength = null;
        mVehicleLengthTV.setText("");
        mVehicleLengthTV.setEnabled(true);

        mVehicleWidthET.setText("");
        setInputEditText(mVehicleWidthET);
        mVehicleHeightET.setText("");
        setInputEditText(mVehicleHeightET);
        mOilType = null;
        mFuelTypeTV.setText("");
        mFuelTypeTV.setEnabled(true);
        // The recharge mileage row starts hidden even though its text is also cleared.
        mRechargeMileageLlt.setVisibility(View.GONE);
        mRechargeMileageET.setText("");
        setInputEditText(mRechargeMileageET);

        mVehicleInspectionEndDateTV.setText("");
        mVehicleInspectionEndDateTV.setEnabled(true);
        mVehicleRetirementDateTV.setText("");
        mVehicleRetirementDateTV.setEnabled(true);

        // The towing flag and the layout must stay in step. "0" hides the tractor section and
        // quasi-traction mass, and shows main gross mass, approved load and the size rows. Any
        // code that changes isTow has to switch these rows as well.
        isTow = "0";
        mTractorLlt.setVisibility(View.GONE);
        mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);
        mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
        mQuasiTractionMassLlt.setVisibility(View.GONE);
        mVehicleLengthLlt.setVisibility(View.VISIBLE);
        mVehicleWidthLlt.setVisibility(View.VISIBLE);
        mVehicleHeightLlt.setVisibility(View.VISIBLE);

        mTractorVehicleNoTV.setText("");
        mTractorVehicleNoTV.setClickable(true);
        mTractorGrossMassET.setText("");
        setInputEditText(mTractorGrossMassET);
        mTractorCurbWeightET.setText("");
        setInputEditText(mTractorCurbWeightET);
        mTractorMaxLoadET.setText("");
        setInputEditText(mTractorMaxLoadET);
        mTractorVehicleLength = null;
        mTractorVehicleLengthTV.setText("");
        mTractorVehicleLengthTV.setEnabled(true);
        mTractorVehicleWidthET.setText("");
        setInputEditText(mTractorVehicleWidthET);
        mTractorVehicleHeightET.setText("");
        setInputEditText(mTractorVehicleHeightET);
        mTransportLicenceOwnerET.setText("");
        setInputEditText(mTransportLicenceOwnerET);

        mVehicleNoColour = null;
        // With no colour chosen, the placeholder text shows and the image is hidden.
        // setVehicleNoColorView does the reverse.
        mVehicleNoColorTV.setVisibility(View.VISIBLE);
        mVehicleNoColorIV.setVisibility(View.GONE);
        mVehicleNoColorIV.setEnabled(true);

        mRoadTransportLicenseNoET.setText("");
        mRoadTransportLicenseNoET.setEnabled(true);
        mTransportLicenseNoET.setText("");
        mTransportLicenseNoET.setEnabled(true);

        mRtcBeginDateTV.setText("");
        mRtcBeginDateTV.setEnabled(true);
        mRtcEndDateTV.setText("");
        mRtcEndDateTV.setEnabled(true);

        mInsuranceBeginDateTV.setText("");
        mInsuranceBeginDateTV.setEnabled(true);
        mInsuranceEndDateTV.setText("");
        mInsuranceEndDateTV.setEnabled(true);

        // All eight photo frames become clickable again and show their re-upload labels.
        mZCXSZZM_BJ_Rlt.setClickable(true);
        mZCXSZZMReuploadTV.setVisibility(View.VISIBLE);

        mZCXSZFM_BJ_Rlt.setClickable(true);
        mZCXSZFMReuploadTV.setVisibility(View.VISIBLE);
        mZCXSZFM_FM_BJ_Rlt.setClickable(true);
        mZCXSZFM_FMReuploadTV.setVisibility(View.VISIBLE);

        mTractorXSZZM_BJ_Rlt.setClickable(true);
        mTractorXSZZMReuploadTV.setVisibility(View.VISIBLE);

        mTractorXSZFM_BJ_Rlt.setClickable(true);
        mTractorXSZFMReuploadTV.setVisibility(View.VISIBLE);

        mDLYSZ_BJ_Rlt.setClickable(true);
        mDLYSZReuploadTV.setVisibility(View.VISIBLE);

        mBX_BJ_Rlt.setClickable(true);
        mBXReuploadTV.setVisibility(View.VISIBLE);

        mRCHY_BJ_Rlt.setClickable(true);
        mRCHYReuploadTV.setVisibility(View.VISIBLE);
    }

    /**
     * This handles only the main vehicle's front-page photo. resetDataAndView leaves XSZZM_Url and
     * XSZZM_Name untouched, so this must be called separately to drop that photo. The red tip asks
     * for the front page to be uploaded again.
     */
    private void clearZCXSZZMPhotoView() {
        mZCXSZZM_TitleLlt.setVisibility(View.GONE);
        mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
        mZCXSZZMTipsTV.setText("请上传清晰行驶证正页");
        mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.red_F53733));
        XSZZM_Url = null;
        XSZZM_Name = null;
    }

    private void setVehicleNoColorView(DicValueInfo vehicleNoColourBean) {
        mVehicleNoColorTV.setVisibility(View.GONE);
        mVehicleNoColorIV.setVisibility(View.VISIBLE);
        // A switch on a String throws NullPointerException when the value is null, so both the
        // bean and getDicValue() must be non-null. Codes outside the four listed clear the image,
        // so an earlier plate colour is not left showing.
        switch (vehicleNoColourBean.getDicValue()) {
            case "1": //蓝
                mVehicleNoColorIV.setImageResource(R.mipmap.vehicle_no_color_blue);
                break;
            case "2": //黄
                mVehicleNoColorIV.setImageResource(R.mipmap.vehicle_no_color_yellow);
                break;
            case "5": //绿
                mVehicleNoColorIV.setImageResource(R.mipmap.vehicle_no_color_green);
                break;
            case "93": //黄绿
                mVehicleNoColorIV.setImageResource(R.mipmap.vehicle_no_color_yellow_green);
                break;
            default:
                mVehicleNoColorIV.setImageDrawable(null);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务onResume，显示状态：" + getUserVisibleHint());
        // A resumed fragment that is not visible to the user logs nothing here. Its visit starts
        // when setUserVisibleHint(true) arrives instead. This keeps hidden pages from recording a
        // read time.
        if (getUserVisibleHint()) {
            TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务onResume，记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-一般业务");
            trackInfo.setPageEventType("1");
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
        }
    }

    /**
     * Left empty, so this view shows no progress dialog of its own.
     */
    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showProgressDialog(String s) {

    }

    /**
     * Nothing is fetched when the view is created.
     */
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    /**
     * Null means no visit is open. It is set when an enter event (type "1") is sent, from onResume
     * or on becoming visible. It is cleared after the matching exit, so each exit carries the mark
     * of its own enter.
     */
    private String enterPageMark = null;

    @Override
    public void onPause() {
        super.onPause();
        TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务onPause，显示状态：" + getUserVisibleHint());
        // This closes the visit opened on resume or on becoming visible. The mark is cleared
        // afterwards, so a following setUserVisibleHint(false) finds null and sends no second
        // exit.
        if (getUserVisibleHint()) {
            TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务onPause，记录退出时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-一般业务");
            trackInfo.setPageEventType("0");
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
            enterPageMark = null;
        }
    }

    /**
     * 显示状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务设置显示状态：" + (isVisibleToUser ? "可见" : "不可见"));
        // 如果是可见的，并且已经依附到上下文
        if (isVisibleToUser && getContext() != null) {
            // The enter event is sent only once the fragment is attached, because the tracking
            // call is given getContext(). The mark stored here stays open until an exit event uses
            // it.
            enterPageMark = UUID.randomUUID().toString();
            //记录进入页面时间
            TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-一般业务");
            trackInfo.setPageEventType("1");
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
        } else if (enterPageMark != null) {
            //相当于界面销毁，或者不可见
            //记录退出页面时间
            TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务记录退出时间");
            // This branch runs only when an enter event was sent and has not yet been closed. The
            // exit event (type "0") reuses that same mark so the enter and exit pair up. Clearing
            // the mark afterwards stops a second hide from sending another exit.
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-一般业务");
            trackInfo.setPageEventType("0");
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
            enterPageMark = null;
        }
    }

    /**
     * This fires on a successful submit. It carries no page event type and no enter mark, so it is
     * not paired with the page_read_time events.
     */
    private void track() {
        TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "点击了提交并注册/绑定成功");
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("guide_step_two_normal_success");
        trackInfo.setBusinessType("guide");
        trackInfo.setPageMark(getClass().getCanonicalName());
        trackInfo.setPageName("引导页-引导流程-车辆信息-一般业务");
        TrackUtil.track(getContext(), trackInfo);
    }

}
