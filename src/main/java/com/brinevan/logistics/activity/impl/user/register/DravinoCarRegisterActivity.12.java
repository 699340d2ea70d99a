package com.brinevan.logistics.activity.impl.user.register;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.user.BottomDialogInputVehicleNo;
import com.brinevan.logistics.presenter.user.register.INormalCarRegisterPresenter;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.util.DateUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {

    private String enterPageMark;

    private TextView mTractorVehicleNoTV;
    private TextView mZCXSZZMTitle;
    public TakePhotoDialog takePhotoDialog;

    private INormalCarRegisterPresenter presenter;

    private VehicleInfo req;

    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleTypeLabelList = new ArrayList<>();
    private TextView mVehicleTypeLabelTV;
    private DicValueInfo mVehicleTypeLabel;
    private SelectOptionDialog selectOptionDialog;

    /**
     * These codes are held in selectType to tell the showWindow listener which list and field a
     * pick belongs to.
     */
    public class DropDownDialogSelectType {
        public static final String VEHICLE_TYPE = "1";
        public static final String EMISSION_STANDARD = "2";

        public static final String GPS_TYPE = "3";

        public static final String VEHICLE_NO_COLOR = "4";
        public static final String VEHICLE_LENGTH = "5";
        public static final String VEHICLE_FUEL = "6";

        public static final String VEHICLE_AXLE = "7";
        public static final String VEHICLE_COLOR = "8";

        public static final String VEHICLE_TYPE_LABEL = "10";

        // 拖车车长
        public static final String TRACTOR_LENGTH = "13";
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void afterOnCreate() {
    }

    @Override
    public void bindVehicleFail(int code, String msg) {

    }

    @Override
    public void registerVehicleFail(int code, String msg) {

    }

    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleColorList = new ArrayList<>();
    private List<DicValueInfo> emissionList = new ArrayList<>();
    private List<DicValueInfo> gpsTypeList = new ArrayList<>();
    private List<DicValueInfo> axleTypeList = new ArrayList<>();

    private DicValueInfo mVehicleType;
    private DicValueInfo mVehicleNoColour;
    private DicValueInfo mVehicleLength;
    private DicValueInfo mTractorVehicleLength;
    private DicValueInfo mOilType;
    private DicValueInfo mVehicleColor;
    private DicValueInfo mEmissionStandard;
    private DicValueInfo mGpsType;
    private DicValueInfo mAxleType;

    private TextView mVehicleTypeTV;
    private TextView mVehicleNoColorTV;
    private TextView mVehicleLengthTV;
    private TextView mTractorVehicleLengthTV;
    private TextView mFuelTypeTV;
    private TextView mVehicleLicenseIssueDateTV;
    private TextView mVehicleLicenseRegisterDateTV;
    private TextView mVehicleInspectionEndDateTV;
    private TextView mVehicleColorTV;
    private TextView mVehicleRetirementDateTV;
    private TextView mEmissionStandardTV;
    private TextView mAxleTypeTV;
    private TextView mGpsTypeTV;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;

    private LinearLayout mRechargeMileageLlt;

    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;

    /**
     * Restores the saved plate colour by matching req's value against dicValue in the full temp
     * list. With several matches the last one wins. With none, the previous choice and its text
     * stay as they were.
     */
    private void loadVehicleNoColor() {
        if (tempVehicleNoColorList != null && req != null) {
            for (int i = 0; i < tempVehicleNoColorList.size(); i++) {
                // 将本地数组中的车牌颜色与获取的车牌颜色进行比较
                if (TextUtils.equals(req.getVehicleNoColor(), tempVehicleNoColorList.get(i).getDicValue())) {
                    mVehicleNoColour = tempVehicleNoColorList.get(i);
                    mVehicleNoColorTV.setText(mVehicleNoColour.getValueLabel());
                }
            }
        }
    }

    private void loadVehicleType() {
        if (tempVehicleTypeList != null && req != null) {
            for (int i = 0; i < tempVehicleTypeList.size(); i++) {
                // Unlike the other loaders, this one matches on the display label, not on
                // dicValue.
                if (TextUtils.equals(req.getStandardTypeName(), tempVehicleTypeList.get(i).getValueLabel())) {
                    mVehicleType = tempVehicleTypeList.get(i);
                    mVehicleTypeTV.setText(tempVehicleTypeList.get(i).getValueLabel());
                }
            }
        }
    }

    private void loadVehicleTypeLabel() {
        if (tempVehicleTypeLabelList != null && req != null) {
            for (int i = 0; i < tempVehicleTypeLabelList.size(); i++) {
                // Here req's vehicle type is matched against the dicValue of each type label
                // entry.
                if (TextUtils.equals(req.getVehicleType(), tempVehicleTypeLabelList.get(i).getDicValue())) {
                    mVehicleTypeLabel = tempVehicleTypeLabelList.get(i);
                    mVehicleTypeLabelTV.setText(mVehicleTypeLabel.getValueLabel());
                }
            }
        }
    }

    /**
     * Turning off both focus and enabled keeps the field from taking focus or input.
     */
    private void setNullInputEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
    }

    /**
     * Rebuilds yl in place with only the entries whose displayFlag is "1", keeping their order.
     * For example, flags "1", "0", "1" leave two entries. yl and tempYl must be different lists,
     * because clearing first would otherwise empty the source.
     */
    private void copyDisplayFlagShow(List<DicValueInfo> yl, List<DicValueInfo> tempYl) {
        yl.clear();
        for (int i = 0; i < tempYl.size(); i++) {
            if (TextUtils.equals(tempYl.get(i).getDisplayFlag(), "1")) {
                yl.add(tempYl.get(i));
            }
        }
    }

    private void setNormalTitleTextColor() {
        mZCXSZZMTitle.setTextColor(mZCXSZZMTitle.getResources().getColor(R.color.black_dan));
    }

    private void setTextViewRedTextColor(TextView tv) {
        tv.setTextColor(tv.getResources().getColor(R.color.red_F5402E));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_dravino_car_register;
    }

    private DateTimeWheelDialog createDialog(int mode) {

        // The lower bound is January 1 2015 at 00:00. Seconds and milliseconds keep the current
        // clock's values because they are not reset.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 2015);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        Date minDate = c.getTime();

        // Only the year is changed, so the upper bound keeps today's month, day and time, moved to
        // 2050.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.YEAR, 2050);
        Date maxDate = maxCalendar.getTime();

        DateTimeWheelDialog mDialog;

        mDialog = new DateTimeWheelDialog(thisActivity);

        mDialog.show();

        mDialog.setTitle("选择时间");

        // 根据日期类型选择滚轮的显示样式
        switch (mode) {
            case 1:
                mode = 0;
                break;
            case 2:
                mode = 1;
                break;
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                mode = 2;
                break;
            case 4:
                mode = 3;
                break;
            default:
                mode = 4;
                break;
        }
        mDialog.configShowUI(mode);

        mDialog.setCancelButton("取消", null);
        mDialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        mDialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        mDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View view, Date date) {
                // The result is routed by the field dateTimeMode, not by the mode argument, so
                // callers must set dateTimeMode before the user presses OK. Only values 2 to 10
                // write a field. Values 5 and 6 both fill the registration date, and any other
                // value leaves every field unchanged.
                switch (dateTimeMode) {
                    case 2:
                        // 车辆年检到期日
                        mVehicleInspectionEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 3:
                        // 保险开始时间
                        mInsuranceBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 4:
                        // 保险结束时间
                        mInsuranceEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 5:
                    case 6:
                        // 车辆注册日期
                        mVehicleLicenseRegisterDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 7:
                        // 发证日期
                        mVehicleLicenseIssueDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 8:
                        // 车辆强制报废日期
                        mVehicleRetirementDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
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
        mDialog.setDateArea(minDate, maxDate, true);
        // The wheel opens on the current date, which lies inside the 2015 to 2050 range set above.
        mDialog.updateSelectedDate(new Date());

        return mDialog;
    }

    private String selectType = "";
    private int dateTimeMode = 0;

    private void showWindow(List<DicValueInfo> dicValueInfoList) {
        // A new dialog is built on every call and replaces the previous reference.
        selectOptionDialog = new SelectOptionDialog<>(thisActivity);
        selectOptionDialog.setTitle("标题");
        selectOptionDialog.setData(dicValueInfoList);
        selectOptionDialog.setListener(new SelectOptionDialog.OnSelectListener() {
            @Override
            public void onSelect(int option1, int option2, int option3) {
                // option1 is an index into the list the matching branch reads. The list passed to
                // showWindow must be that same list in the same order; for TRACTOR_LENGTH that is
                // vehicleLengthList. An empty selectType matches no branch, so the pick is
                // dropped.
                if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_TYPE)) {
                    mVehicleType = vehicleTypeList.get(option1);
                    mVehicleTypeTV.setText(mVehicleType.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_LENGTH)) {
                    mVehicleLength = vehicleLengthList.get(option1);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_FUEL)) {
                    mOilType = vehicleFuelTypeList.get(option1);
                    mFuelTypeTV.setText(mOilType.getValueLabel());
                    // 燃料类型为 "4" 时展示充值里程
                    mRechargeMileageLlt.setVisibility(TextUtils.equals(mOilType.getDicValue(), "4") ? View.VISIBLE : View.GONE);
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.TRACTOR_LENGTH)) {
                    mTractorVehicleLength = vehicleLengthList.get(option1);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_NO_COLOR)) {
                    mVehicleNoColour = vehicleNoColorList.get(option1);
                    mVehicleNoColorTV.setText(mVehicleNoColour.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_COLOR)) {
                    mVehicleColor = vehicleColorList.get(option1);
                    mVehicleColorTV.setText(mVehicleColor.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_TYPE_LABEL)) {
                    mVehicleTypeLabel = vehicleTypeLabelList.get(option1);
                    mVehicleTypeLabelTV.setText(mVehicleTypeLabel.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.EMISSION_STANDARD)) {
                    mEmissionStandard = emissionList.get(option1);
                    mEmissionStandardTV.setText(mEmissionStandard.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.GPS_TYPE)) {
                    mGpsType = gpsTypeList.get(option1);
                    mGpsTypeTV.setText(mGpsType.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_AXLE)) {
                    mAxleType = axleTypeList.get(option1);
                    mAxleTypeTV.setText(mAxleType.getValueLabel());
                }
            }
        });
        selectOptionDialog.show();
    }

    private void showTakePhotoDialog(TakePhotoDialog.PhotoType photoType) {
        takePhotoDialog.show(photoType);
    }

    private void showInputVehicleNoDialog(String vehicleNo, String hint, boolean isTractor) {
        BottomDialogInputVehicleNo dialog = new BottomDialogInputVehicleNo(vehicleNo, hint);
        dialog.setTractor(isTractor);
        dialog.setListener(new BottomDialogInputVehicleNo.OnListener() {
            @Override
            public void confirm(String inputVehicleNo) {
                // A tractor number is only displayed. Any other number is looked up through the
                // presenter.
                if (isTractor) {
                    mTractorVehicleNoTV.setText(inputVehicleNo);
                } else {
                    presenter.getVehicleByVehicleNo(inputVehicleNo);
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 将页面返回结果交给拍照对话框处理
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo dialog sees the result before the base class does. It is skipped when the
        // dialog was never created.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-包刚业务", "进入BaogangCarRegisterActivity页面：onResume");
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("page_read_time");
        trackInfo.setBusinessType("mine");
        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("我的-我的资料-我的车辆-新增车辆-包刚业务");
        trackInfo.setPageEventType("1");
        // A fresh mark on each visit pairs this enter event ("1") with the exit event ("0") sent
        // in onPause.
        enterPageMark = UUID.randomUUID().toString();
        trackInfo.setEnterPageMark(enterPageMark);
        TrackUtil.track(this, trackInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-包刚业务", "退出BaogangCarRegisterActivity页面：onPause");
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("page_read_time");
        trackInfo.setBusinessType("mine");
        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("我的-我的资料-我的车辆-新增车辆-包刚业务");
        trackInfo.setPageEventType("0");
        trackInfo.setEnterPageMark(enterPageMark);
        TrackUtil.track(this, trackInfo);
        // The mark is cleared after the exit event, so a later exit without a new onResume cannot
        // reuse this visit's mark.
        enterPageMark = null;
    }

    private void trackBack() {
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-包刚业务", "点击了返回按钮");
        track("mine_car_info_add_dravino_back");
    }

    private void trackCommit() {
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-包刚业务", "点击了提交并注册/绑定成功");
        track("mine_car_info_add_dravino_success");
    }

    private void track(String trackEventId) {
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId(trackEventId);
        trackInfo.setBusinessType("mine");
        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("我的-我的资料-我的车辆-新增车辆-包刚业务");
        TrackUtil.track(this, trackInfo);
    }
}
