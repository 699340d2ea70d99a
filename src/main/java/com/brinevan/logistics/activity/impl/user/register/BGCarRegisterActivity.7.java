package com.brinevan.logistics.activity.impl.user.register;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarRegisterView;
import com.brinevan.logistics.presenter.user.register.ICarRegisterPresenter;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Vehicle register screen. Form fields and dictionary picks are copied into a VehicleInfo, which
 * the presenter either registers or binds depending on enterType.
 */
public class BGCarRegisterActivity extends CheckPermissionsActivity implements View.OnClickListener, ICarRegisterView {

    private EditText et_car_number;
    private EditText et_brand_number;
    private EditText et_vehicle_no_color;
    private EditText et_car_color;
    private EditText et_identify_number;
    private EditText et_engine_model;
    private EditText et_register_time;
    private EditText et_engine_number;
    private EditText et_vehicle_owner;
    private EditText et_owner_certificate_no;
    private EditText et_owner_phone;
    private EditText et_gps_name;
    private EditText et_car_release;

    private EditText et_car_type;
    private EditText et_car_type_label;
    private EditText et_total_weight;
    private EditText et_curb_load_weight;
    private EditText et_approve_load_weight;
    private EditText et_vehicle_height;
    private EditText et_vehicle_width;
    private EditText et_another_carnumber;
    private EditText et_archives_number;
    private EditText et_nature_use;
    private EditText et_license_issuing_authority;
    private EditText et_issue_date;
    private EditText et_vehicle_length;
    private EditText et_car_bottom_height;
    private EditText et_car_carriage_height;
    private EditText et_fuel_type;
    private EditText et_max_weight;
    private EditText et_axle_type;
    private EditText et_self_discharging_type;
    private EditText et_retirement_date;
    private EditText et_assist_equipment;
    private EditText et_vehicle_service_company;
    private EditText et_vehicle_affiliate_company;
    private EditText et_inspection_end_date;
    private EditText et_insurance_end;
    private EditText et_insurance_date;
    private EditText mDLYSZVehicleNoET;
    private EditText mDLYSZ_JYXK_NumberET;
    private EditText mDLYSZ_OwnerET;
    private EditText mDLYSZ_NumberET;
    private EditText mDLYSZ_RtcBeginDateET;
    private EditText mDLYSZ_RtcEndDateET;
    private EditText mRechargeMileageET; // 电动汽车充电续航里程
    private EditText mTractorTotalWeightET;
    private EditText mTractorCurbLoadWeightET;
    private EditText mTractorApproveLoadWeightET;

    /**
     * This is the van type picked by the user. Its label, not its code, is what submmitInfo
     * converts.
     */
    private DicValueInfo mVehicleVanType;

    /**
     * Dictionary lists are matched on getDicValue and shown with getValueLabel. They start empty,
     * so each lookup does nothing until they are filled.
     */
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> carColorList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleColourList = new ArrayList<>();
    private List<DicValueInfo> emissionList = new ArrayList<>();
    private List<DicValueInfo> tempEmissionList = new ArrayList<>();
    private List<DicValueInfo> tempGpsTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();
    private List<DicValueInfo> tempAxleTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleAssistEquipmentList = new ArrayList<>();
    private List<DicValueInfo> vehicleSelfDisChargingTypeList = new ArrayList<>();

    private String selfDischargingType;
    private String vehicleColour;
    private String vehicleTypeLabel;
    private String vehicleTypeLabelCode; // 车型标准代码
    private String vehicleType;
    private String carColor;
    private String emission;
    private String vehicleLength;
    private String gpsType;
    private String oilType;
    private String bridgeNum;
    private String isTow;
    private String isDanger;
    private String wheSparePart;
    private String wheNonRoadMachine;
    private Integer assistEquipment;

    // 上传图片名称与地址
    private String XSZZM_Name;
    private String XSZZM_Url;
    private String XSZFM_Name;
    private String XSZFM_Url;
    private String XSZFM_FM_Name;
    private String XSZFM_FM_Url;
    private String CT_Name;
    private String CT_Url;
    private String CW_Name;
    private String CW_Url;
    private String CS_Name;
    private String CS_Url;
    private String BX_Name;
    private String BX_Url;
    private String PFBZYJ_Name;
    private String PFBZYJ_Url;
    private String DLYSZ_Name;
    private String DLYSZ_Url;
    private String YYZZ_Name;
    private String YYZZ_Url;
    private String TRACTOR_Name;
    private String TRACTOR_Url;
    private String TRACTOR_BACK_Name;
    private String TRACTOR_BACK_Url;
    private String RCHY_Name;
    private String RCHY_Url;
    private String JYXKZ_Name;
    private String JYXKZ_Url;

    private ICarRegisterPresenter presenter;


    /**
     * This is the request sent on submit. When a vehicle is loaded it also holds the stored codes
     * that the load methods turn back into labels.
     */
    private VehicleInfo req;
    private String enterType; // 进入标识 4、5=绑定车辆 6=车辆升级


    private void submmitInfo() {

        // Nothing is built or sent without a network connection, and the user gets no message from
        // this method.
        if (Tools.isNetworkConnected(this)) {

            // req is reused when it already holds a loaded vehicle. Fields that are only set when
            // their input is non-empty keep their earlier value instead of being cleared.
            if (req == null) {
                req = new VehicleInfo();
            }

            req.setVehicleNo(et_car_number.getText().toString());
            req.setSelfDischargingType(selfDischargingType);
            req.setVehicleNoColor(vehicleColour);
            req.setStandardTypeName(vehicleTypeLabel);
            req.setStandardTypeId(vehicleTypeLabelCode);
            req.setVehicleType(vehicleType);
            req.setVehicleColor(carColor);
            req.setVehicleLength(vehicleLength);
            // Width, height, maximum load, bottom and carriage height, and curb weight are parsed
            // with no emptiness check. These fields must hold numeric text by now, or
            // Double.valueOf, Integer.valueOf or new BigDecimal throws NumberFormatException.
            // Double.valueOf tolerates surrounding spaces, but Integer.valueOf and BigDecimal do
            // not.
            req.setVehicleWidth(Double.valueOf(et_vehicle_width.getText().toString()));
            req.setVehicleHeight(Double.valueOf(et_vehicle_height.getText().toString()));
            req.setEmissionStandard(emission);
            req.setGpsType(gpsType);
            req.setVehicleFuel(oilType);
            // Recharge mileage is optional. When the field is empty, any value already on req is
            // kept.
            if (!TextUtils.isEmpty(mRechargeMileageET.getText().toString())) {
                req.setRechargeMileage(Double.valueOf(mRechargeMileageET.getText().toString()));
            }
            req.setWhetherTractor(isTow);
            req.setVehicleAxle(bridgeNum);
            req.setWheChemicalTransport(isDanger);
            req.setArchiveNo(et_archives_number.getText().toString().trim());
            req.setTrailerNo(et_another_carnumber.getText().toString());
            req.setMaximumLoad(Double.valueOf(et_max_weight.getText().toString()));
            req.setBottomHeight(Integer.valueOf(et_car_bottom_height.getText().toString()));
            req.setCarriageHeight(Integer.valueOf(et_car_carriage_height.getText().toString()));
            req.setVehicleBrand(et_brand_number.getText().toString());
            req.setVehicleDentificationNo(et_identify_number.getText().toString());
            if (!TextUtils.isEmpty(et_nature_use.getText().toString().trim())) {
                req.setNatureUse(et_nature_use.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_license_issuing_authority.getText().toString().trim())) {
                req.setLicenseIssuingAuthority(et_license_issuing_authority.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_register_time.getText().toString().trim())) {
                req.setRegisterDate(et_register_time.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_issue_date.getText().toString().trim())) {
                req.setIssueDate(et_issue_date.getText().toString().trim());
            }
            req.setVehicleEngineModel(et_engine_model.getText().toString());
            req.setVehicleEngineNo(et_engine_number.getText().toString());
            // The register date is read from the same field as at 182, but here it is untrimmed
            // and unconditional, so it is also sent when empty.
            req.setVehicleRegisterDate(et_register_time.getText().toString());
            req.setVehicleOwner(et_vehicle_owner.getText().toString());
            req.setOwnerCertificateNo(et_owner_certificate_no.getText().toString());
            req.setOwnerPhone(et_owner_phone.getText().toString());
            req.setWheSparePart(wheSparePart);
            // A null assistEquipment means nothing was picked, so the value on req is left as it
            // was.
            if (assistEquipment != null) {
                req.setAssistEquipment(assistEquipment);
            }
            req.setWheNonRoadMachine(wheNonRoadMachine);
            req.setVehicleServiceCompany(et_vehicle_service_company.getText().toString());
            req.setVehicleAffiliateCompany(et_vehicle_affiliate_company.getText().toString());
            req.setInspectionEndDate(et_inspection_end_date.getText().toString());
            req.setInsuranceBeginDate(et_insurance_date.getText().toString());
            req.setInsuranceEndDate(et_insurance_end.getText().toString());
            if (!TextUtils.isEmpty(mDLYSZVehicleNoET.getText().toString().trim())) {
                req.setTransportLicenceVehicleNo(mDLYSZVehicleNoET.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(mDLYSZ_JYXK_NumberET.getText().toString().trim())) {
                req.setTransportLicenceNo(mDLYSZ_JYXK_NumberET.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(mDLYSZ_NumberET.getText().toString().trim())) {
                req.setRoadTransportLicense(mDLYSZ_NumberET.getText().toString().trim());
            }
            // Every submission from this screen uses business type 1.
            req.setVehicleBizType(1);
            // These two setters run after the conditional ones at 175 and 178, so the trimmed text
            // is always sent, even when it is empty.
            req.setNatureUse(et_nature_use.getText().toString().trim());
            req.setLicenseIssuingAuthority(et_license_issuing_authority.getText().toString().trim());

            // Gross mass comes from the main total-weight field. Only when that is empty and isTow
            // is "1" does it fall back to the tractor total weight. Otherwise it is left as it was
            // on req.
            if (!TextUtils.isEmpty(et_total_weight.getText().toString().trim())) {
                req.setGrossMass(new BigDecimal(et_total_weight.getText().toString().trim()));
            } else {
                if (TextUtils.equals(isTow, "1")) {
                    if (!TextUtils.isEmpty(mTractorTotalWeightET.getText().toString().trim())) {
                        req.setGrossMass(new BigDecimal(mTractorTotalWeightET.getText().toString().trim()));
                    }
                }
            }

            // For a tow vehicle (isTow "1") the load comes from the tractor approved-load field,
            // otherwise from the regular one. An empty chosen field leaves vehicleLoad unchanged.
            if (TextUtils.equals(isTow, "1")) {
                if (!TextUtils.isEmpty(mTractorApproveLoadWeightET.getText().toString().trim())) {
                    req.setVehicleLoad(Double.valueOf(mTractorApproveLoadWeightET.getText().toString()));
                }
            } else {
                if (!TextUtils.isEmpty(et_approve_load_weight.getText().toString().trim())) {
                    req.setVehicleLoad(Double.valueOf(et_approve_load_weight.getText().toString()));
                }
            }
            req.setCurbWeight(new BigDecimal(et_curb_load_weight.getText().toString()));
            req.setRetirementDate(et_retirement_date.getText().toString().trim());

            // The trailer mass, curb weight and maximum load are sent whenever their fields are
            // filled, whether or not isTow is "1".
            if (!TextUtils.isEmpty(mTractorTotalWeightET.getText().toString().trim())) {
                req.setTrailerGrossMass(new BigDecimal(mTractorTotalWeightET.getText().toString().trim()));
            }
            if (!TextUtils.isEmpty(mTractorCurbLoadWeightET.getText().toString().trim())) {
                req.setTrailerCurbWeight(new BigDecimal(mTractorCurbLoadWeightET.getText().toString().trim()));
            }
            if (!TextUtils.isEmpty(mTractorApproveLoadWeightET.getText().toString().trim())) {
                req.setTrailerMaxLoad(new BigDecimal(mTractorApproveLoadWeightET.getText().toString().trim()));
            }

            // 道路运输证车主
            req.setTransportLicenceOwner(mDLYSZ_OwnerET.getText().toString().trim());
            // -道路运输证-有效期-开始时间
            if (!TextUtils.isEmpty(mDLYSZ_RtcBeginDateET.getText().toString().trim())) {
                req.setRtcBeginDate(mDLYSZ_RtcBeginDateET.getText().toString().trim());
            }
            // -道路运输证-有效期-结束时间
            if (!TextUtils.isEmpty(mDLYSZ_RtcEndDateET.getText().toString().trim())) {
                req.setRtcEndDate(mDLYSZ_RtcEndDateET.getText().toString().trim());
            }
            // 厢式选择
            req.setVehicleVanType(Constants.Vehicle.VehicleVanType.getVanType(mVehicleVanType.getValueLabel()));

            // Only slots with a non-empty URL are added, so the list may be empty. Each slot has
            // its own fixed photoType code. The codes are not in slot order: the reverse side of
            // the licence is 16, and the body is 4 while the tail is 5. Keep each code tied to its
            // slot when editing.
            List<UploadImageInfo> list = new ArrayList<>();
            // 行驶证正面
            if (!TextUtils.isEmpty(XSZZM_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(1);
                info.setPhotoName(XSZZM_Name);
                info.setPhotoUrl(XSZZM_Url);
                list.add(info);
            }
            // 行驶证反面正面
            if (!TextUtils.isEmpty(XSZFM_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(2);
                info.setPhotoName(XSZFM_Name);
                info.setPhotoUrl(XSZFM_Url);
                list.add(info);
            }
            // 行驶证反面反面
            if (!TextUtils.isEmpty(XSZFM_FM_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(16);
                info.setPhotoName(XSZFM_FM_Name);
                info.setPhotoUrl(XSZFM_FM_Url);
                list.add(info);
            }
            // 车头
            if (!TextUtils.isEmpty(CT_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(3);
                info.setPhotoName(CT_Name);
                info.setPhotoUrl(CT_Url);
                list.add(info);
            }
            // 车尾
            if (!TextUtils.isEmpty(CW_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(5);
                info.setPhotoName(CW_Name);
                info.setPhotoUrl(CW_Url);
                list.add(info);
            }
            // 车身
            if (!TextUtils.isEmpty(CS_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(4);
                info.setPhotoName(CS_Name);
                info.setPhotoUrl(CS_Url);
                list.add(info);
            }
            // 保险
            if (!TextUtils.isEmpty(BX_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(6);
                info.setPhotoName(BX_Name);
                info.setPhotoUrl(BX_Url);
                list.add(info);
            }
            // 排放标准页
            if (!TextUtils.isEmpty(PFBZYJ_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(9);
                info.setPhotoName(PFBZYJ_Name);
                info.setPhotoUrl(PFBZYJ_Url);
                list.add(info);
            }
            // 道路运输证
            if (!TextUtils.isEmpty(DLYSZ_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(7);
                info.setPhotoName(DLYSZ_Name);
                info.setPhotoUrl(DLYSZ_Url);
                list.add(info);
            }
            // 营业执照
            if (!TextUtils.isEmpty(YYZZ_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(10);
                info.setPhotoName(YYZZ_Name);
                info.setPhotoUrl(YYZZ_Url);
                list.add(info);
            }
            // 牵引车
            if (!TextUtils.isEmpty(TRACTOR_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(12);
                info.setPhotoName(TRACTOR_Name);
                info.setPhotoUrl(TRACTOR_Url);
                list.add(info);
            }
            // 挂车
            if (!TextUtils.isEmpty(TRACTOR_BACK_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(14);
                info.setPhotoName(TRACTOR_BACK_Name);
                info.setPhotoUrl(TRACTOR_BACK_Url);
                list.add(info);
            }
            // 厢货货厢
            if (!TextUtils.isEmpty(RCHY_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(13);
                info.setPhotoName(RCHY_Name);
                info.setPhotoUrl(RCHY_Url);
                list.add(info);
            }

            // 经营许可证
            if (!TextUtils.isEmpty(JYXKZ_Url)) {
                UploadImageInfo info = new UploadImageInfo();
                info.setPhotoType(15);
                info.setPhotoName(JYXKZ_Name);
                info.setPhotoUrl(JYXKZ_Url);
                list.add(info);
            }

            req.setVehiclePhotoList(list);

            // enterType "4" or "5" binds an existing vehicle. "6" marks the request as an upgrade
            // and then registers it. Any other value, including null, registers without the
            // upgrade flag.
            if (TextUtils.equals("4", enterType) || TextUtils.equals("5", enterType)) {
                presenter.bindVehicleId(req);
            } else {
                // 车辆升级标示
                if (TextUtils.equals("6", enterType)) {
                    // Because req is reused, this flag stays 1 on later submissions from the same
                    // instance.
                    req.setIsLevelUp(1); // 是否车辆升级（0:否；1:是）
                }
                presenter.registerVehicle(req);
            }

        }


    }

    /**
     * This maps req's standard type id back to its dictionary label. Unlike the other load
     * methods, it also restores vehicleTypeLabel and vehicleTypeLabelCode, which submmitInfo
     * sends. The loop does not break, so the last matching entry wins.
     */
    private void loadVehicleTypeLabel() {
        if (vehicleTypeLabelList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleTypeLabelList.size(); i++) {
            if (TextUtils.equals(req.getStandardTypeId(), vehicleTypeLabelList.get(i).getDicValue())) {
                et_car_type_label.setText(vehicleTypeLabelList.get(i).getValueLabel());
                vehicleTypeLabel = vehicleTypeLabelList.get(i).getValueLabel();
                vehicleTypeLabelCode = vehicleTypeLabelList.get(i).getDicValue();
            }
        }
    }

    /**
     * This only sets the shown text. The vehicleType field that submmitInfo sends is not changed
     * here.
     */
    private void loadVehicleType() {
        if (tempVehicleTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleType(), tempVehicleTypeList.get(i).getDicValue())) {
                et_car_type.setText(tempVehicleTypeList.get(i).getValueLabel());
            }
        }
    }

    /**
     * This shows the label for req's plate color code. A code with no dictionary entry leaves the
     * field text unchanged.
     */
    private void loadVehicleNoColor() {
        if (tempVehicleColourList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleColourList.size(); i++) {
            if (TextUtils.equals(req.getVehicleNoColor(), tempVehicleColourList.get(i).getDicValue())) {
                et_vehicle_no_color.setText(tempVehicleColourList.get(i).getValueLabel());
            }
        }
    }

    private void loadCarColor() {
        if (carColorList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < carColorList.size(); i++) {
            if (TextUtils.equals(req.getVehicleColor(), carColorList.get(i).getDicValue())) {
                et_car_color.setText(carColorList.get(i).getValueLabel());
            }
        }
    }

    private void loadEmissionType() {
        if (emissionList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < tempEmissionList.size(); i++) {
            if (TextUtils.equals(req.getEmissionStandard(), tempEmissionList.get(i).getDicValue())) {
                et_car_release.setText(tempEmissionList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Same lookup pattern: the matching label is shown, the last match wins, and a missing req or
     * an unmatched code changes nothing.
     */
    private void loadGpsType() {
        if (tempGpsTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < tempGpsTypeList.size(); i++) {
            if (TextUtils.equals(req.getGpsType(), tempGpsTypeList.get(i).getDicValue())) {
                et_gps_name.setText(tempGpsTypeList.get(i).getValueLabel());
            }
        }
    }

    /**
     * Lengths are compared as numbers, not strings, so a stored "9.6" matches a dictionary value
     * "9.60". An empty stored length returns without touching the text. A non-numeric value on
     * either side throws NumberFormatException.
     */
    private void loadVehicleLength() {
        if (vehicleLengthList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleLengthList.size(); i++) {
            if (TextUtils.isEmpty(req.getVehicleLength())) {
                return;
            }
            if (Double.valueOf(req.getVehicleLength()).doubleValue()
                    == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                et_vehicle_length.setText(vehicleLengthList.get(i).getValueLabel());
            }
        }
    }

    private void loadFuelType() {
        if (tempVehicleFuelTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleFuel(), tempVehicleFuelTypeList.get(i).getDicValue())) {
                et_fuel_type.setText(tempVehicleFuelTypeList.get(i).getValueLabel());
            }
        }
    }

    /**
     * A null assistEquipment leaves the text unchanged. Each dictionary value must be integer
     * text, because it is parsed with Integer.valueOf before the compare.
     */
    private void loadAssistEquipment() {
        if (vehicleAssistEquipmentList == null) {
            return;
        }
        if (req == null) {
            return;
        }
        for (int i = 0; i < vehicleAssistEquipmentList.size(); i++) {
            if (req.getAssistEquipment() == null) {
                return;
            }
            int type = Integer.valueOf(vehicleAssistEquipmentList.get(i).getDicValue());
            // The Integer from req is unboxed here, which is safe only because of the null check
            // above.
            if (req.getAssistEquipment() == type) {
                et_assist_equipment.setText(vehicleAssistEquipmentList.get(i).getValueLabel());
            }
        }
    }

    private void loadAxleType() {
        if (tempAxleTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }

        for (int i = 0; i < tempAxleTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleAxle(), tempAxleTypeList.get(i).getDicValue())) {
                et_axle_type.setText(tempAxleTypeList.get(i).getValueLabel());
            }
        }
    }

    /**
     * A null discharging type returns before any match, leaving the previous text in place.
     */
    private void loadSelfDisChargingType() {
        if (vehicleSelfDisChargingTypeList == null) {
            return;
        }
        if (req == null) {
            return;
        }

        for (int i = 0; i < vehicleSelfDisChargingTypeList.size(); i++) {
            if (req.getSelfDischargingType() == null) {
                return;
            }
            if (TextUtils.equals(req.getSelfDischargingType(), vehicleSelfDisChargingTypeList.get(i).getDicValue())) {
                et_self_discharging_type.setText(vehicleSelfDisChargingTypeList.get(i).getValueLabel());
            }
        }
    }

}
