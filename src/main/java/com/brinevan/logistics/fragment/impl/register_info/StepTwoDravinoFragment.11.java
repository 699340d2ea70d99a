package com.brinevan.logistics.fragment.impl.register_info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.user.BottomDialogInputVehicleNo;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepTwoFragmentPresenter;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.util.DateUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

public class StepTwoDravinoFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {

    public TakePhotoDialog takePhotoDialog;

    private IStepTwoFragmentPresenter presenter;

    private LinearLayout mRechargeMileageLlt;

    //车辆类型标签
    private DicValueInfo mVehicleTypeLabel;
    //车辆类型
    private DicValueInfo mVehicleType;
    //车牌颜色
    private DicValueInfo mVehicleNoColour;
    //车长
    private DicValueInfo mVehicleLength;
    private DicValueInfo mTractorVehicleLength;
    //燃料类型
    private DicValueInfo mOilType;
    //车辆颜色
    private DicValueInfo mVehicleColor;
    //排放标准
    private DicValueInfo mEmissionStandard;
    //gps类型
    private DicValueInfo mGpsType;
    //轴数类型
    private DicValueInfo mAxleType;

    //车辆类型标签数据列表
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    //车辆类型数据列表
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    //车牌颜色数据列表
    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    //车长数据列表
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    //车燃料类型数据列表
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    //车辆颜色数据列表
    private List<DicValueInfo> vehicleColorList = new ArrayList<>();
    //车辆排放标准数据列表
    private List<DicValueInfo> emissionList = new ArrayList<>();
    //车辆GPS类型数据列表
    private List<DicValueInfo> gpsTypeList =new ArrayList<>();
    //车辆轴数类型数据列表
    private List<DicValueInfo> axleTypeList =new ArrayList<>();

    /**
     * 创建时间选择器的日历
     */
    private DateTimeWheelDialog createDialog(int dateTimeMode) {
        // The wheel range starts at 2015-01-01 00:00. Calendar.MONTH is zero-based, so 0 is
        // January. Seconds and milliseconds keep the values of the current time.
        Calendar mBeginTime = Calendar.getInstance();
        mBeginTime.set(Calendar.YEAR, 2015);
        mBeginTime.set(Calendar.MONTH, 0);
        mBeginTime.set(Calendar.DATE, 1);
        mBeginTime.set(Calendar.HOUR_OF_DAY, 0);
        mBeginTime.set(Calendar.MINUTE, 0);

        Date dateStart = mBeginTime.getTime();

        // The upper bound keeps today's month, day and time and only moves the year to 2050.
        Calendar mEndTime = Calendar.getInstance();
        mEndTime.set(Calendar.YEAR, 2050);

        Date dateEnd = mEndTime.getTime();

        DateTimeWheelDialog timerDialog = new DateTimeWheelDialog(getActivity());
        timerDialog.show();
        timerDialog.setTitle("选择时间");
        //显示模式，按传入的模式选择
        int timeMode = 4;
        // The argument only picks the wheel layout. 1 gives 0, 2 gives 1, 3 and 6 to 10 give 2,
        // and 4 gives 3. Any other value, including 5, keeps layout 4.
        switch (dateTimeMode) {
            case 1:
                timeMode = 0;
                break;
            case 2:
                timeMode = 1;
                break;
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                timeMode = 2;
                break;
            case 4:
                timeMode = 3;
                break;
            default:
                break;
        }
        timerDialog.configShowUI(timeMode);
        timerDialog.setCancelButton("取消", null);
        timerDialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        timerDialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        timerDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            // The target text view is chosen from the dateTimeMode field, not from the
            // createDialog argument. The field must hold the same mode before the user confirms,
            // or the date lands in the wrong row or nowhere. Modes 5 and 6 both fill the
            // registration date. Modes 0 and 1 and unknown modes fill nothing.
            @Override
            public boolean callBack(View v, Date date) {
                //按当前字段中的模式写入对应的日期
                switch (StepTwoDravinoFragment.this.dateTimeMode) {
                    case 8:
                        mVehicleRetirementDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 6:
                        mVehicleLicenseRegisterDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 7:
                        mVehicleLicenseIssueDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 2:
                        mVehicleInspectionEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 3:
                        mInsuranceBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 4:
                        mInsuranceEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 5:
                        mVehicleLicenseRegisterDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 9:
                        mRtcBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 10:
                        mRtcEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // The range is applied after the OK callback is set. The dialog then opens on today, which
        // lies inside the 2015 to 2050 range.
        timerDialog.setDateArea(dateStart, dateEnd, true);
        timerDialog.updateSelectedDate(new Date());

        return timerDialog;
    }

    /**
     * 下拉框类型选择
     */
    public class DropDownDialogSelectType {
        //车辆类型
        public static final String VEHICLE_TYPE = "1";
        //排放标准
        public static final String EMISSION_STANDARD = "2";
        //GPS类型
        public static final String GPS_TYPE = "3";

        //车牌颜色
        public static final String VEHICLE_NO_COLOR = "4";
        //车长
        public static final String VEHICLE_LENGTH = "5";
        //燃料类型
        public static final String VEHICLE_FUEL = "6";
        //轴数
        public static final String VEHICLE_AXLE = "7";
        //车辆颜色
        public static final String VEHICLE_COLOR = "8";
        //牵引车车长
        public static final String TRACTOR_LENGTH = "13";

        //车辆类型标签
        public static final String VEHICLE_TYPE_LABEL = "10";
    }

    private TextView mTractorVehicleLengthTV;
    private TextView mVehicleTypeTV;
    private TextView mVehicleNoColorTV;
    private TextView mVehicleLengthTV;
    private TextView mVehicleTypeLabelTV;
    private TextView mFuelTypeTV;
    private TextView mVehicleColorTV;
    private TextView mVehicleRetirementDateTV;
    private TextView mVehicleLicenseRegisterDateTV;
    private TextView mVehicleLicenseIssueDateTV;
    private TextView mVehicleInspectionEndDateTV;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;
    private TextView mTractorVehicleNoTV;
    private TextView mEmissionStandardTV;
    private TextView mGpsTypeTV;
    private TextView mAxleTypeTV;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;

    /**
     * 选项选择对话框
     */
    private SelectOptionDialog selectOptionDialog;

    /**
     * This holds one of the DropDownDialogSelectType codes and decides which branch in showWindow
     * handles a pick. The empty default matches no branch, so a pick made with it is ignored.
     */
    private String selectType = "";

    /**
     * This is read by the date dialog's OK callback. The default 0 matches no case there, so a
     * confirmed date is dropped until a mode is set.
     */
    private int dateTimeMode = 0;

    /**
     * 下拉框类型选择对话框
     */
    private void showWindow(List<DicValueInfo> data) {
        // Each call builds a new dialog and replaces the field. onSelect looks the index up in the
        // list tied to the selectType branch, not in data. data must therefore be that same list,
        // or a different or out-of-range entry is taken. The tractor length branch reads
        // vehicleLengthList, so its dialog must be given that list.
        selectOptionDialog = new SelectOptionDialog<DicValueInfo>(getActivity());
        selectOptionDialog.setTitle("标题");
        selectOptionDialog.setData(data);
        selectOptionDialog.setListener(new SelectOptionDialog.OnSelectListener() {
            @Override
            public void onSelect(int oneDateIndex, int twoDateIndex, int thirdDateIndex) {
                //车辆类型
                if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_TYPE)) {
                    mVehicleType = vehicleTypeList.get(oneDateIndex);
                    mVehicleTypeTV.setText(mVehicleType.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_LENGTH)) {
                    mVehicleLength = vehicleLengthList.get(oneDateIndex);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_FUEL)) {
                    // Picking fuel value "4" shows the recharge mileage row, and picking any other
                    // fuel hides it again.
                    mOilType = vehicleFuelTypeList.get(oneDateIndex);
                    mFuelTypeTV.setText(mOilType.getValueLabel());

                    //燃料类型为"4"时显示充电里程一栏
                    mRechargeMileageLlt.setVisibility(TextUtils.equals(mOilType.getDicValue(),"4")?View.VISIBLE:View.GONE);

                }else if (TextUtils.equals(selectType, DropDownDialogSelectType.TRACTOR_LENGTH)) {
                    mTractorVehicleLength = vehicleLengthList.get(oneDateIndex);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_NO_COLOR)) {
                    mVehicleNoColour = vehicleNoColorList.get(oneDateIndex);
                    mVehicleNoColorTV.setText(mVehicleNoColour.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_COLOR)) {
                    mVehicleColor = vehicleColorList.get(oneDateIndex);
                    mVehicleColorTV.setText(mVehicleColor.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_TYPE_LABEL)) {
                    mVehicleTypeLabel = vehicleTypeLabelList.get(oneDateIndex);
                    mVehicleTypeLabelTV.setText(mVehicleTypeLabel.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.EMISSION_STANDARD)) {
                    mEmissionStandard = emissionList.get(oneDateIndex);
                    mEmissionStandardTV.setText(mEmissionStandard.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.GPS_TYPE)) {
                    mGpsType = gpsTypeList.get(oneDateIndex);
                    mGpsTypeTV.setText(mGpsType.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_AXLE)) {
                    mAxleType = axleTypeList.get(oneDateIndex);
                    mAxleTypeTV.setText(mAxleType.getValueLabel());
                }
            }
        });
        selectOptionDialog.show();
    }

    /**
     * 选取图片
     */
    private void showTakePhotoDialog(TakePhotoDialog.PhotoType photoType) {
        // show is called with no null check, so takePhotoDialog must be assigned before this runs.
        takePhotoDialog.show(photoType);
    }

    /**
     * 输入车牌号对话框
     */
    private void showInputVehicleNoDialog(String title, String btnTxt,boolean isTractor) {
        // isTractor decides where the confirmed plate goes. A tractor plate is only written into
        // its text view. Any other plate is handed to the presenter for a vehicle lookup instead
        // of being shown directly.
        BottomDialogInputVehicleNo inputVehicleNoDialog = new BottomDialogInputVehicleNo(title, btnTxt);
        inputVehicleNoDialog.setTractor(isTractor);
        inputVehicleNoDialog.setListener(new BottomDialogInputVehicleNo.OnListener() {
            @Override
            public void confirm(String vehicleNo) {
                if(isTractor){
                    mTractorVehicleNoTV.setText(vehicleNo);
                }else{
                    presenter.getVehicleByVehicleNo(vehicleNo);
                }
            }
        });
        inputVehicleNoDialog.show(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the photo dialog before super, so a photo it requested reaches it.
        // The null check covers the case where no photo dialog was ever set.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode,resultCode,data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void registerVehicleFail(int errorCode, String errorMsg) {

    }

    @Override
    public void bindVehicleFail(int errorCode, String errorMsg) {

    }

    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Enter events use page event type "1" and exit events use "0". Both carry the same
        // enterPageMark, a fresh UUID per visit, so the two can be paired. Only a page whose
        // visible hint is true logs here, so a hidden page gets no event on resume.
        TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务onResume，显示状态：" + getUserVisibleHint());
        if(getUserVisibleHint()){
            TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务onResume，记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(this.getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-包刚业务");
            trackInfo.setPageEventType("1");

            //关联页面
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);

            //记录时间
            TrackUtil.track(getContext(),trackInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务onPause，显示状态：" + getUserVisibleHint());
        if(getUserVisibleHint()){
            TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务onPause，记录退出时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(this.getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-包刚业务");
            trackInfo.setPageEventType("0");
            trackInfo.setEnterPageMark(enterPageMark);

            //记录时间
            TrackUtil.track(getContext(),trackInfo);

            // Clearing the mark stops a later setUserVisibleHint(false) from sending a second exit
            // for the same visit.
            enterPageMark = null;

        }
    }

    /**
     * This is non-null only while an enter event has been logged and its exit has not.
     */
    private String enterPageMark = null;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务设置显示状态：" + (isVisibleToUser ? "可见" : "不可见"));
        // getContext() is null before the fragment is attached, so an early visible hint logs no
        // enter event. onResume logs it instead once the hint is true.
        if(isVisibleToUser && getContext() != null){
            //记录进入时间
            enterPageMark = UUID.randomUUID().toString();
            TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(this.getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-包刚业务");
            trackInfo.setPageEventType("1");

            //关联页面
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);

            //记录时间
            TrackUtil.track(getContext(),trackInfo);
        }else {
            // An exit is only sent while an enter is still open. If onPause has already closed the
            // visit, hiding the page sends nothing more.
            if(enterPageMark != null){
                TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务记录退出时间");
                TrackInfo trackInfo = new TrackInfo();
                trackInfo.setTrackEventId("page_read_time");
                trackInfo.setBusinessType("guide");
                trackInfo.setPageMark(this.getClass().getCanonicalName());
                trackInfo.setPageName("引导页-引导流程-车辆信息-包刚业务");
                trackInfo.setPageEventType("0");
                trackInfo.setEnterPageMark(enterPageMark);

                //记录时间
                TrackUtil.track(getContext(),trackInfo);

                enterPageMark = null;
            }
        }
    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    /**
     * 跟踪信息入库
     */
    private void track(){
        TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "点击了提交并注册/绑定成功");
        //跟踪信息入库：提交注册信息成功
        TrackInfo trackInfo = new TrackInfo();
        // This uses its own event id, separate from page_read_time, and carries no enter mark and
        // no page event type.
        trackInfo.setTrackEventId("guide_step_two_dravino_success");
        trackInfo.setBusinessType("guide");
        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("引导页-引导流程-车辆信息-包刚业务");
        TrackUtil.track(getContext(), trackInfo);
    }

}
