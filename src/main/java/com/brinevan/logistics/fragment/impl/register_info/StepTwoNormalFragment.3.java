package com.brinevan.logistics.fragment.impl.register_info;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepTwoFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.register_info.StepTwoFragmentPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * Step-two registration form for an ordinary vehicle. License photos are read by OCR, the results
 * fill the form, and the recognised values are kept in ocrInfo alongside what is shown.
 */
public class StepTwoNormalFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {

    private TextView mVehicleNoTV;
    private TextView mTractorVehicleNoTV;

    private EditText mApproveLoadWeightET;
    private EditText mCurbWeightET;
    private EditText mMainVehicleGrossMassET;
    private EditText mQuasiTractionMassET;
    private EditText mVehicleHeightET;
    private EditText mVehicleWidthET;
    private TextView mFuelTypeTV;
    private TextView mVehicleInspectionEndDateTV;
    private TextView mVehicleLengthTV;
    private TextView mVehicleRetirementDateTV;

    private DicValueInfo mNewEnergyDV;
    private DicValueInfo mOilType;
    private DicValueInfo mVehicleLength;

    public TakePhotoDialog takePhotoDialog;
    private IStepTwoFragmentPresenter presenter;
    /**
     * 车辆类型
     */
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();


    private DateTimeWheelDialog dateDialog;
    /**
     * 车牌颜色 字典值
     */
    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    /**
     * 车辆长度 字典值
     */
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();

    /**
     * 燃料类型 字典值
     */
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    /**
     * 燃料类型 字典值(用于匹配识别结果)
     */
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();

    private TextView mZCXSZZMTipsTV;
    private TextView mZCXSZFMTipsTV;

    private LinearLayout mZCXSZZM_TitleLlt;
    private LinearLayout mZCXSZFM_TitleLlt;

    /**
     * 行驶证识别到的车辆数据
     */
    private VehicleInfo ocrInfo;

    /**
     * Tells the shared picker which field a choice belongs to: "1" vehicle type, "5" main vehicle
     * length, "6" fuel type, "13" tractor length. "5" and "13" read from the same length list.
     */
    private String selectType = "";
    /**
     * Tells the single shared date dialog which date field gets the picked value. For example, 2
     * is inspection end, 3 and 4 are insurance start and end, and 8 is retirement.
     */
    private int dateTimeMode = 0;//当前选择的日期类型
    /**
     * Last recognition result for each side of the main license. A side is set to null when its
     * upload returned no recognition data.
     */
    private VehicleLicenseInfo mMainCarLicenseInfoZM, mMainCarLicenseInfoFM;



    /**
     * Asks for all four dictionaries in one call. ocrInfo starts empty, so any field the OCR never
     * fills stays unset.
     */
    private void initData() {
        takePhotoDialog = new TakePhotoDialog(getActivity());
        takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        presenter = new StepTwoFragmentPresenterImpl(this);
        presenter.findDicList("CAR_TYPE_DETALL_CODE", "VEHICLE_LENGTH", "VEHICLE_FUEL_TYPE", "VEHICLE_NO_COLOR_TYPE");
        ocrInfo = new VehicleInfo();
    }



    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so a dialog or a submit is not started twice.
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.fragment_step_two_normal__zcxszzm__bj_rlt://主车行驶证主页
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZZM);
                break;
            case R.id.fragment_step_two_normal__bx__bj_rlt://保险单照片
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleInsure);
                break;
            case R.id.fragment_step_two_normal__dlysz__bj_rlt://道路运输证照片
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DLYSZ);
                break;
            case R.id.fragment_step_two_normal__tractor_xszzm__bj_rlt://牵引车行驶证主页
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZZM);
                break;
            case R.id.fragment_step_two_normal__zcxszfm_fm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM_FM);
                break;
            case R.id.fragment_step_two_normal__rchy__bj_rlt://人车合影
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DriverAndVehicle);
                break;
            case R.id.fragment_step_two_normal__tractor_xszfm__bj_rlt://牵引车行驶证副页
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZFM);
                break;
            case R.id.fragment_step_two_normal__zcxszfm__bj_rlt://主车行驶证副页
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM);
                break;
            case R.id.fragment_step_two_normal__fuel_type:
                selectType = "6";
                showWindow(vehicleFuelTypeList);
                break;
            case R.id.fragment_step_two_normal__vehicle_no: //车牌号
                // Once a plate number is set, from OCR or earlier input, tapping the field does
                // nothing.
                if (!TextUtils.isEmpty(mVehicleNoTV.getText().toString().trim())) {
                    //如果车牌号不为空 则不允许手动修改
                    return;
                }
                showInputVehicleNoDialog("", "", false);
                break;
            case R.id.fragment_step_two_normal__vehicle_no_color://车牌颜色
            case R.id.fragment_step_two_normal__vehicle_no_color__img:
                showVehicleNoColorDialog(vehicleNoColorList);
                break;
            case R.id.fragment_step_two_normal__vehicle_license_issue_date: //发证日期
                dateTimeMode = 7;
                // One date dialog is shared by every date field. It is built on the first tap and
                // reused after that, with dateTimeMode choosing the target field.
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;

            case R.id.fragment_step_two_normal__rtc_begin_date: //从业资质证书有效期始
                dateTimeMode = 9;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__rtc_end_date: //从业资质证书有效期止
                dateTimeMode = 10;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__vehicle_license_register_date: //注册日期
                dateTimeMode = 6;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__insurance_begin_date: //车辆保险有效期始
                dateTimeMode = 3;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__insurance_end_date: //车辆保险有效期止
                dateTimeMode = 4;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__vehicle_inspection_end_date:
                dateTimeMode = 2;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__vehicle_retirement_date:
                dateTimeMode = 8;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__vehicle_type: //车辆类型
                selectType = "1";
                showWindow(vehicleTypeList);
                break;
            case R.id.fragment_step_two_normal__vehicle_length:
                hideInput();
                selectType = "5";
                showWindow(vehicleLengthList);
                break;
            case R.id.fragment_step_two_normal__tractor_vehicle_no:
                // Unlike the main plate, the tractor plate can always be edited, and its dialog
                // opens with the current value.
                showInputVehicleNoDialog("", mTractorVehicleNoTV.getText().toString().trim(), true);
                break;
            case R.id.fragment_step_two_normal__tractor_vehicle_length:
                hideInput();
                selectType = "13";
                showWindow(vehicleLengthList);
                break;
            case R.id.fragment_step_two_normal__commit: //提交
                checkAndSubmit();
                break;
        }
    }


    @Override
    public void showVehicleLicenseView(boolean isZM, VehicleLicenseInfo info) {
        // isZM selects the main page of the license, otherwise the secondary page. The tip reads
        // "识别成功" only when recognition data came back.
        if (isZM) {
            mZCXSZZM_TitleLlt.setVisibility(View.GONE);
            mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZZMTipsTV.setText(info != null ? "识别成功" : "提交成功");
            mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        } else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText(info != null ? "识别成功" : "提交成功");
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.green_44D7B6));
        }

        // A null info replaces any earlier result for that side.
        if (isZM) {
            mMainCarLicenseInfoZM = info;
        } else {
            mMainCarLicenseInfoFM = info;
        }

        if (isZM) {
            if (info != null && !TextUtils.isEmpty(info.getVehicleNo())) {
                // Flag 2 (in-plant vehicle), 1 (vehicle exists) and 4 (already bound) stop here
                // without touching ocrInfo. Flag 4 shows only a toast.
                if (info.getFlag() == 2) {
                    showInputVehicleNoDialog("厂内车不允许通过移动端添加，请联系相关业务人员从后台添加", info.getVehicleNo(), false);
                } else if (info.getFlag() == 1) {
                    showInputVehicleNoDialog("上传车辆已存在，请确定车牌号", info.getVehicleNo(), false);
                } else if (info.getFlag() == 4) {
                    ToastUtils.showShortToast("车辆已绑定，请更换车辆");
                } else {
                    if (!TextUtils.isEmpty(info.getVehicleNo())) {
                        ocrInfo.setVehicleNo(info.getVehicleNo());
                    } else {
                        ocrInfo.setVehicleNo(null);
                    }
                    // Flag 0 means a new vehicle and asks the user to confirm the plate. Any other
                    // flag fills the main-page view directly.
                    if (info.getFlag() == 0) {
                        showInputVehicleNoDialog("新增车辆，请确定车牌号", info.getVehicleNo(), false);
                    } else {
                        showMainVehicleLicenseZMView(info);
                    }
                }
            } else {
                showInputVehicleNoDialog("新增车辆，请确定车牌号", "", false);
            }
        } else {
            // A secondary page without data leaves the form and ocrInfo unchanged.
            if (info == null) return;
            // The numeric check comes before new BigDecimal so that unreadable OCR text cannot
            // throw. When the check fails, the stored value is cleared but the text box keeps what
            // it had.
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
                // The approved load is stored as a Double, while the masses above are BigDecimal.
                ocrInfo.setVehicleLoad(Double.valueOf(info.getApprovedLoadMass()));
            } else {
                ocrInfo.setVehicleLoad(null);
            }


            // Matching uses exact double equality against each parsed dictionary value. For
            // example, 4.2 matches "4.2" but not "4.20001". There is no break, so the last match
            // wins. With no match, the earlier length stays. A dictionary value that is not a
            // number makes Double.valueOf throw.
            if (info.getVehicleLength() > 0 && vehicleLengthList != null) {
                //按字典值匹配车长
                for (int i = 0; i < vehicleLengthList.size(); i++) {
                    if (info.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                        mVehicleLength = vehicleLengthList.get(i);
                        mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                        ocrInfo.setVehicleLength(mVehicleLength.getDicValue());
                    }
                }
            }

            //高
            mVehicleHeightET.setText(info.getVehicleHeight() + "");
            //宽
            mVehicleWidthET.setText(info.getVehicleWidth() + "");
            // Height and width are copied with no range or empty check, unlike the masses.
            ocrInfo.setVehicleHeight(info.getVehicleHeight());
            ocrInfo.setVehicleWidth(info.getVehicleWidth());


            //车辆燃料
            if (!TextUtils.isEmpty(info.getFuelType())) {
                // Returning here also skips the retirement and inspection date updates below.
                if (tempVehicleFuelTypeList == null) return;
                for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                    // Fuel type is matched by its display label, not its dictionary value. An
                    // empty list matches nothing and leaves the fuel type unchanged.
                    if (TextUtils.equals(info.getFuelType(), tempVehicleFuelTypeList.get(i).getValueLabel())) {
                        mOilType = tempVehicleFuelTypeList.get(i);
                        mFuelTypeTV.setText(mOilType.getValueLabel());
                        break;
                    } else {
                        // These fuel labels all map to the single new-energy entry. mNewEnergyDV
                        // must already be set, or getValueLabel throws.
                        if (TextUtils.equals(info.getFuelType(), "电")
                                || TextUtils.equals(info.getFuelType(), "混合油")
                                || TextUtils.equals(info.getFuelType(), "液化石油气")
                                || TextUtils.equals(info.getFuelType(), "甲醇")
                                || TextUtils.equals(info.getFuelType(), "乙醇")
                                || TextUtils.equals(info.getFuelType(), "太阳能")
                                || TextUtils.equals(info.getFuelType(), "混合动力")) {
                            mOilType = mNewEnergyDV;
                            mFuelTypeTV.setText(mOilType.getValueLabel());
                            ocrInfo.setVehicleFuel(mOilType.getDicValue());
                            break;
                        }
                    }
                }
            } else {
                ocrInfo.setVehicleFuel(null);
            }


            // The license remarks text is taken as the retirement date.
            if(!TextUtils.isEmpty(info.getRemarks())){
                mVehicleRetirementDateTV.setText(info.getRemarks());
                ocrInfo.setRetirementDate(info.getRemarks()); // 退役日期
            }else {
                ocrInfo.setRetirementDate(null); // 退役日期
            }


            //检验有效期
            if(!TextUtils.isEmpty(info.getInspectionRecord())){
                // The inspection record text is used as the inspection end date, with no date
                // parsing.
                mVehicleInspectionEndDateTV.setText(info.getInspectionRecord());
                ocrInfo.setInspectionEndDate(info.getInspectionRecord());
            }else {
                ocrInfo.setInspectionEndDate(null);
            }
        }
    }

    @Override
    public void onFail(String msg) {
        // Failures only show a toast; the form state is left as it was.
        ToastUtils.showShortToast(msg);
    }
}
