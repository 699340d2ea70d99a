package com.brinevan.logistics.activity.impl.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.presenter.user.register.INormalCarRegisterPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * Screen for adding (enterType "2") or viewing (enterType "3") a normal vehicle. It fills the form
 * from licence OCR results and from the audit record.
 */
public class NormalCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView, View.OnClickListener {
    private INormalCarRegisterPresenter presenter;

    public TakePhotoDialog takePhotoDialog;
    /**
     * 进入页面类型 ：2、新增 3、详情
     */
    private String enterType;
    /**
     * 车辆id
     */
    String driverVehicleId;
    /**
     * 车辆数据
     */
    private VehicleInfo req;
    /**
     * 行驶证正页识别结果
     */
    private VehicleLicenseInfo mMainCarLicenseInfoZM;
    /**
     * 行驶证副页识别结果
     */
    private VehicleLicenseInfo mMainCarLicenseInfoFM;
    /**
     * 车辆ocr识别的内容
     */
    private VehicleInfo ocrInfo;

    private EditText mApproveLoadWeightET;
    private LinearLayout mBXInfoTipsLlt;
    private EditText mCurbWeightET;
    private LinearLayout mDLYSZInfoTipsLlt;
    private TextView mFuelTypeTV;
    private EditText mMainVehicleGrossMassET;
    private LinearLayout mMainVehicleInfoTipsLlt;
    private DicValueInfo mNewEnergyDV;
    private DicValueInfo mOilType;
    private EditText mQuasiTractionMassET;
    private TextView mRegisterInfoTipsTV;
    private TextView mStatusTV;
    private LinearLayout mSuggestionBGLlt;
    private LinearLayout mSuggestionLlt;
    private TextView mSuggestionTV;
    private LinearLayout mTractorInfoTipsLlt;
    private TextView mTractorVehicleNoTV;
    private EditText mVehicleHeightET;
    private TextView mVehicleInspectionEndDateTV;
    private DicValueInfo mVehicleLength;
    private TextView mVehicleLengthTV;
    private TextView mVehicleNoTV;
    private TextView mVehicleRetirementDateTV;
    private EditText mVehicleWidthET;
    private TextView mZCXSZFMTipsTV;
    private LinearLayout mZCXSZFM_TitleLlt;
    private TextView mZCXSZZMTipsTV;
    private LinearLayout mZCXSZZM_TitleLlt;

    //车辆类型
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    //车牌颜色
    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    //车辆长度
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    //能源类型
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    //能源类型（原始数据）
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();

    //弹窗选择类型
    private String selectType = "";
    //时间选择控件显示类型
    private int dateTimeMode = 0;
    /**
     * 时间弹窗
     */
    private DateTimeWheelDialog dateDialog;

    /**
     * Runs once per screen. Type "2" only sets the title. Type "3" also loads the vehicle by its
     * id. The dictionaries are requested for any type, and ocrInfo starts empty for each entry.
     */
    @Override
    protected void initData() {
        takePhotoDialog = new TakePhotoDialog(this);
        takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        enterType = getIntent().getStringExtra("enterType");
        if (TextUtils.equals(enterType, "2")) {
            setCustomTitle("新增车辆");
        } else if (TextUtils.equals(enterType, "3")) {
            driverVehicleId = getIntent().getStringExtra("vehicleId");
            presenter.getVehicleById(driverVehicleId);
            setCustomTitle("我的车辆");
        }
        presenter.findDicList("CAR_TYPE_DETALL_CODE", "VEHICLE_LENGTH", "VEHICLE_FUEL_TYPE", "VEHICLE_NO_COLOR_TYPE");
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
                // The plate number can be typed only while it is empty. Once OCR or the loaded
                // record fills it, tapping does nothing.
                if (!TextUtils.isEmpty(mVehicleNoTV.getText().toString().trim())){ //已有车牌号时不可修改
                    return;
                }
                showInputVehicleNoDialog("","",false);
                break;
            case R.id.activity_normal_car_register__vehicle_no_color:
            case R.id.activity_normal_car_register__vehicle_no_color__img:
                //车牌颜色
                showVehicleNoColorDialog(vehicleNoColorList);
                break;
            case R.id.activity_normal_car_register__vehicle_type:
                //车辆类型
                selectType = "1";
                showWindow(vehicleTypeList);
                break;
            case R.id.activity_normal_car_register__vehicle_length:
                //车辆长度
                hideInput();
                selectType = "5";
                showWindow(vehicleLengthList);
                break;
            case R.id.activity_normal_car_register__fuel_type:
                //能源类型
                selectType = "6";
                showWindow(vehicleFuelTypeList);
                break;
            case R.id.activity_normal_car_register__vehicle_retirement_date:
                // The single date dialog is shared by every date field. dateTimeMode is set first
                // because it decides which field the picked date goes to. The dialog is built on
                // the first tap only and shown again on later taps.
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
                // Unlike the main plate, the tractor plate can always be edited, and the dialog
                // opens with its current value.
                showInputVehicleNoDialog("",message,true);
                break;
            case R.id.activity_normal_car_register__tractor_vehicle_length:
                //牵引车车辆长度
                hideInput();
                selectType = "13";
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
        // Null is ignored. Source and business type are forced to 2 on the object passed in before
        // it is kept in req. Anything submitted later from req carries these values, whatever the
        // server returned.
        if (req == null) return;
        req.setVehicleSource(2);
        req.setVehicleBizType(2);
        this.req = req;

        // -1 means rejected and shows the audit opinion, and 2 means under review. Every other
        // status value, including unknown ones, is shown as approved.
        if (req.getVehicleStatus() == -1) {
            mSuggestionLlt.setVisibility(View.VISIBLE);
            String opinion = "";
            if (!TextUtils.isEmpty(req.getAuditOpinion())) {
                opinion = req.getAuditOpinion();
            }
            // An empty opinion still shows the brackets, as "审核未通过()".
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
        // Each page counts as uploaded whether or not recognition worked. The tip reads "识别成功"
        // only when info is non-null, otherwise "提交成功".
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
            // The stored result is replaced even when info is null, which drops any earlier
            // recognition of the same page.
            mMainCarLicenseInfoZM = info;
        } else {
            mMainCarLicenseInfoFM = info;
        }

        // Every front-page branch that returns early (flag 2 in-plant vehicle, flag 1 already
        // exists, flag 4 already bound) leaves ocrInfo's plate number unchanged. Only flag 0 and
        // other flags reach the assignment below.
        if (isZM) {//主页的处理--根据识别结果显示成功 或者失败的信息
            // A missing plate number is treated like a failed recognition, so the driver is asked
            // to type it from scratch.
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

            if (!TextUtils.isEmpty(info.getApprovedLoadMass())) {
                mApproveLoadWeightET.setText(info.getApprovedLoadMass());
                ocrInfo.setVehicleLoad(Double.valueOf(info.getApprovedLoadMass()));
            } else {
                ocrInfo.setVehicleLoad(null);
            }

            // Lengths are compared as doubles, so an OCR length of 9.6 matches a dictionary value
            // of "9.6" or "9.60". There is no break, so the last matching entry wins. With no
            // match, the earlier selection stays.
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
                // Returning here also skips the retirement and inspection dates below.
                if (tempVehicleFuelTypeList == null) return;
                // The new-energy check runs inside the loop. So unless the first entry's label
                // equals the fuel text, a listed new-energy name such as "电" maps to mNewEnergyDV
                // on the very first pass, even if a later entry has that exact label. mNewEnergyDV
                // must be set before this runs.
                for(int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                    if (TextUtils.equals(info.getFuelType(), tempVehicleFuelTypeList.get(i).getValueLabel())) {
                        mOilType = tempVehicleFuelTypeList.get(i);
                        mFuelTypeTV.setText(mOilType.getValueLabel());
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

            // The inspection record text is used verbatim as the inspection end date.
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
        // Failures are shown only as a short toast. No form state is changed.
        ToastUtils.showShortToast(message);
    }
}
