package com.brinevan.logistics.activity.impl.user.register;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarRegisterView;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister;
import java.util.List;

public class BGCarRegisterActivity extends CheckPermissionsActivity implements View.OnClickListener,
        ICarRegisterView {
    /**
     * Codes that say which dropdown dialog a selection belongs to. Keep every value distinct so
     * each code maps to one dropdown.
     */
    public class DropDownDialogSelectType {
        public final static String VEHICLE_TYPE = "1";
        public final static String VEHICLE_EMISSION = "2";
        public final static String GPS_TYPE = "3";
        public final static String VEHICLE_NO_COLOR = "4";
        public final static String VEHICLE_LENGTH = "5";
        public final static String VEHICLE_FUEL = "6";
        public final static String VEHICLE_AXLE = "7";
        public final static String CAR_COLOR = "8";
        public final static String ASSIST_EQUIPMENT = "9";// 辅助设备
        public final static String VEHICLE_TYPE_LABEL = "10";//车型标签库
        public final static String SELF_DISCHARGING_TYPE = "11";//自卸型号
        public final static String VEHICLE_VAN_TYPE = "12";//车厢类型
        public final static String TRACTOR_LENGTH = "13";//拖车 车长
    }

    /**
     * Values picked from dropdowns. Null or empty means nothing was picked, and
     * checkAndWarmSupplyInfo frames the matching field.
     */
    private String emission,vehicleLength, oilType, bridgeNum,isDanger;
    /**
     * Null, not zero, means no assist equipment was picked.
     */
    private Integer assistEquipment;
    private DicValueInfo mVehicleVanType;
    private String vehicleCarriageHigh, vehicleBottomHigh;
    private String carColor,vehicleType,vehicleTypeLabel,isTow;
    private String selfDischargingType, vehicleColour;

    // 图片地址
    private String XSZZM_Url, XSZFM_Url;
    /**
     * An empty image URL counts as a missing upload when required fields are checked.
     */
    private String XSZFM_FM_Url;
    private String BX_Url;//运输险
    private String CT_Url;//车头
    private String CS_Url;//车身
    private String CW_Url;//车尾
    private String PFBZYJ_Url;//车辆排放标准依据
    private String TRACTOR_Url;
    private String TRACTOR_BACK_Url;
    private String DLYSZ_Url;
    private String RCHY_Url;

    private Logic_CarRegister logicCarRegister;

    @Override
    public void init() {

    }

    /**
     * Replaces the contents of target with the entries of source whose display flag is exactly
     * "1". An entry with a null flag is dropped. target is cleared before source is read, so
     * passing the same list for both leaves it empty.
     */
    private void copyDisplayFlagShow(List<DicValueInfo> target, List<DicValueInfo> source) {
        target.clear();
        for (int i = 0; i < source.size(); i++) {
            if (TextUtils.equals(source.get(i).getDisplayFlag(), "1")) {
                target.add(source.get(i));
            }
        }
    }

    @Override
    public void showVehicleTrailerLicenseBackView(VehicleLicenseInfo vehicleLicenseInfo) {

    }

    /**
     * Makes the field read-only: it can neither take focus nor accept input.
     */
    private void setNullInputEditText(EditText et){
        et.setFocusable(false);
        et.setEnabled(false);
    }

    @Override
    public void showRoadTransportInsuranceInfoView(InsuranceInfo info) {

    }

    @Override
    public void cancle() {
    }

    // For a vehicle in status 3, frames every missing required field
    private void checkAndWarmSupplyInfo(VehicleInfo vehicelInfo) {
        // Any other status leaves every frame as it is. This method only adds frames and never
        // removes one from a field that has since been filled.
        if (vehicelInfo.getVehicleStatus() == 3) {
            if (TextUtils.isEmpty(XSZZM_Url)) {
                logicCarRegister.setViewRedFrame2(iv_car_card);
            }
            if (TextUtils.isEmpty(XSZFM_Url)) {
                logicCarRegister.setViewRedFrame2(iv_car_card_back);
            }
            // This image only gets a grey frame when missing, not the red frame used for every
            // other item.
            if (TextUtils.isEmpty(XSZFM_FM_Url)) {
                logicCarRegister.setViewGreyFrame2(iv_car_card_back_fm);
            }
            if (TextUtils.isEmpty(carColor)) {
                logicCarRegister.setViewRedFrame2(et_car_color);
            }
            if(TextUtils.isEmpty(vehicleColour)){
                logicCarRegister.setViewRedFrame2(et_vehicle_no_color);
            }
            if (TextUtils.isEmpty(vehicleType)) {
                logicCarRegister.setViewRedFrame2(et_car_type);
            }
            if (TextUtils.isEmpty(vehicleTypeLabel)) {
                logicCarRegister.setViewRedFrame2(et_car_type_label);
            }
            if (TextUtils.isEmpty(et_vehicle_owner.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_vehicle_owner);
            }

            if (TextUtils.isEmpty(et_owner_certificate_no.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_owner_certificate_no);
            }
            if (TextUtils.isEmpty(et_owner_phone.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_owner_phone);
            }
            if (TextUtils.isEmpty(et_brand_number.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_brand_number);
            }
            if (TextUtils.isEmpty(et_identify_number.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_identify_number);
            }
            if (TextUtils.isEmpty(et_engine_model.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_engine_model);
            }
            if (TextUtils.isEmpty(et_engine_number.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_engine_number);
            }
            if (TextUtils.isEmpty(et_license_issuing_authority.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_license_issuing_authority);
            }
            if (TextUtils.isEmpty(et_register_time.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_register_time);
            }
            if (TextUtils.isEmpty(et_issue_date.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_issue_date);
            }
            if (TextUtils.isEmpty(et_archives_number.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_archives_number);
            }
            // Total and approved load weight are required only when isTow is "0". For "1" the
            // tractor block below applies instead. A null or any other value requires neither
            // group.
            if(TextUtils.equals(isTow,"0")){
                // No trim here, so whitespace-only text counts as filled. The same holds for curb
                // weight, max weight, width, height, inspection end date, recharge mileage and
                // both insurance dates.
                if(TextUtils.isEmpty(et_total_weight.getText().toString())){
                    logicCarRegister.setViewRedFrame2(et_total_weight);
                }
                if(TextUtils.isEmpty(et_approve_load_weight.getText().toString())){
                    logicCarRegister.setViewRedFrame2(et_approve_load_weight);
                }
            }
            if(TextUtils.isEmpty(et_curb_load_weight.getText().toString())){
                logicCarRegister.setViewRedFrame2(et_curb_load_weight);
            }
            if(TextUtils.isEmpty(et_max_weight.getText().toString())){
                logicCarRegister.setViewRedFrame2(et_max_weight);
            }
            if (TextUtils.isEmpty(vehicleLength)) {
                logicCarRegister.setViewRedFrame2(et_vehicle_length);
            }
            if (TextUtils.isEmpty(et_vehicle_width.getText().toString())) {
                logicCarRegister.setViewRedFrame2(et_vehicle_width);
            }
            if (TextUtils.isEmpty(et_vehicle_height.getText().toString())) {
                logicCarRegister.setViewRedFrame2(et_vehicle_height);
            }
            if (TextUtils.isEmpty(et_retirement_date.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_retirement_date);
            }
            if (TextUtils.isEmpty(et_inspection_end_date.getText().toString())) {
                logicCarRegister.setViewRedFrame2(et_inspection_end_date);
            }
            if (TextUtils.isEmpty(selfDischargingType)) {
                logicCarRegister.setViewRedFrame2(et_self_discharging_type);
            }
            if (TextUtils.isEmpty(emission)) {
                logicCarRegister.setViewRedFrame2(et_car_release);
            }
            if (TextUtils.isEmpty(oilType)) {
                logicCarRegister.setViewRedFrame2(et_fuel_type);
            }
            // Recharge mileage is required only when oilType is "4". With any other value it is
            // never framed.
            if (TextUtils.equals(oilType,"4")) {
                if (TextUtils.isEmpty(mRechargeMileageET.getText().toString())) {
                    logicCarRegister.setViewRedFrame2(mRechargeMileageET);
                }
            }
            if (TextUtils.isEmpty(bridgeNum)) {
                logicCarRegister.setViewRedFrame2(et_axle_type);
            }
            // Van type and assist equipment are unset when null, not when empty, because they hold
            // a picked object and a number rather than text.
            if(mVehicleVanType == null){
                logicCarRegister.setViewRedFrame2(et_vehicle_van_type);
            }
            if(TextUtils.isEmpty(isDanger)){
                logicCarRegister.setViewRedFrame2(rg_danger);
            }
            // Side effect: the bottom and carriage heights are copied from their inputs into
            // fields here. Code that reads those fields after this call sees the current text, but
            // only for a vehicle in status 3.
            vehicleBottomHigh = et_car_bottom_height.getText().toString();
            if(TextUtils.isEmpty(vehicleBottomHigh)){
                logicCarRegister.setViewRedFrame2(et_car_bottom_height);
            }
            vehicleCarriageHigh = et_car_carriage_height.getText().toString();
            if(TextUtils.isEmpty(vehicleCarriageHigh)){
                logicCarRegister.setViewRedFrame2(et_car_carriage_height);
            }
            if(assistEquipment == null){
                logicCarRegister.setViewRedFrame2(et_assist_equipment);
            }
            if (TextUtils.isEmpty(et_vehicle_service_company.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_vehicle_service_company);
            }
            if (TextUtils.isEmpty(et_vehicle_affiliate_company.getText().toString().trim())) {
                logicCarRegister.setViewRedFrame2(et_vehicle_affiliate_company);
            }
            // The tractor plate number, both tractor images and the three tractor weights are
            // required only when isTow is "1".
            if(TextUtils.equals(isTow,"1")){
                if (TextUtils.isEmpty(et_another_carnumber.getText().toString().trim())) {
                    logicCarRegister.setViewRedFrame2(et_another_carnumber);
                }
                if(TextUtils.isEmpty(TRACTOR_Url)) {
                    logicCarRegister.setViewRedFrame2(mTractorIV);
                }
                if(TextUtils.isEmpty(TRACTOR_BACK_Url)) {
                    logicCarRegister.setViewRedFrame2(mTractorBackIV);
                }
                if(TextUtils.isEmpty(mTractorTotalWeightET.getText().toString().trim())){
                    logicCarRegister.setViewRedFrame2(mTractorTotalWeightET);
                }
                if(TextUtils.isEmpty(mTractorCurbLoadWeightET.getText().toString().trim())){
                    logicCarRegister.setViewRedFrame2(mTractorCurbLoadWeightET);
                }
                if(TextUtils.isEmpty(mTractorApproveLoadWeightET.getText().toString().trim())){
                    logicCarRegister.setViewRedFrame2(mTractorApproveLoadWeightET);
                }
            }
            if(TextUtils.isEmpty(DLYSZ_Url)){
                logicCarRegister.setViewRedFrame2(iv_iv_transport_pic);
            }
            if(TextUtils.isEmpty(mDLYSZ_NumberET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mDLYSZ_NumberET);
            }
            if(TextUtils.isEmpty(mDLYSZ_JYXK_NumberET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mDLYSZ_JYXK_NumberET);
            }
            if(TextUtils.isEmpty(mDLYSZ_OwnerET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mDLYSZ_OwnerET);
            }
            if(TextUtils.isEmpty(mDLYSZ_RtcBeginDateET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mDLYSZ_RtcBeginDateET);
            }
            if(TextUtils.isEmpty(mDLYSZ_RtcEndDateET.getText().toString().trim())){
                logicCarRegister.setViewRedFrame2(mDLYSZ_RtcEndDateET);
            }
            if(TextUtils.isEmpty(BX_Url)){
                logicCarRegister.setViewRedFrame2(iv_insurance_pic);
            }
            if(TextUtils.isEmpty(et_insurance_date.getText().toString())){
                logicCarRegister.setViewRedFrame2(et_insurance_date);
            }
            if(TextUtils.isEmpty(et_insurance_end.getText().toString())){
                logicCarRegister.setViewRedFrame2(et_insurance_end);
            }
            if(TextUtils.isEmpty(CT_Url)){
                logicCarRegister.setViewRedFrame2(iv_car_head);
            }
            if(TextUtils.isEmpty(CS_Url)){
                logicCarRegister.setViewRedFrame2(iv_car_body);
            }
            if(TextUtils.isEmpty(CW_Url)){
                logicCarRegister.setViewRedFrame2(iv_car_foot);
            }
            if(TextUtils.isEmpty(PFBZYJ_Url)){
                logicCarRegister.setViewRedFrame2(iv_emission_basis);
            }
            if(TextUtils.isEmpty(RCHY_Url)) {
                logicCarRegister.setViewRedFrame2(mDriverAndVehicleIV);
            }
        }

    }

    private EditText et_insurance_date, et_car_color,et_car_type_label, et_car_type, et_car_release, et_fuel_type, et_axle_type,et_retirement_date;
    private EditText et_vehicle_owner, et_owner_certificate_no, et_owner_phone,
            et_brand_number, et_identify_number;
    private EditText et_engine_model, et_engine_number, et_license_issuing_authority, et_register_time;
    private EditText et_issue_date, et_archives_number, et_total_weight, et_approve_load_weight,
            et_curb_load_weight;
    private EditText et_max_weight, et_vehicle_length, et_vehicle_width, et_vehicle_height,
            et_inspection_end_date;
    private EditText et_insurance_end,et_car_carriage_height,et_car_bottom_height,et_vehicle_no_color,et_vehicle_van_type;

    private EditText et_vehicle_service_company, et_vehicle_affiliate_company;
    private EditText et_self_discharging_type;

    private RadioGroup rg_danger;
    private EditText et_another_carnumber,et_assist_equipment;

    //拖车
    private SmartImageView mTractorIV;
    private SmartImageView mTractorBackIV;
    private EditText mTractorTotalWeightET;
    private EditText mTractorCurbLoadWeightET;
    private EditText mTractorApproveLoadWeightET;

    //道路运输证
    private SmartImageView iv_iv_transport_pic;
    private EditText mDLYSZ_NumberET;
    private EditText mDLYSZ_JYXK_NumberET;
    private EditText mDLYSZ_OwnerET;
    private EditText mDLYSZ_RtcBeginDateET;
    private EditText mDLYSZ_RtcEndDateET;

    //保险
    private SmartImageView iv_insurance_pic;

    //整车图片
    private SmartImageView iv_car_head;
    private SmartImageView iv_car_body;
    private SmartImageView iv_car_foot;

    //其他
    private SmartImageView iv_emission_basis;
    private SmartImageView iv_car_card;
    private SmartImageView iv_car_card_back;
    private SmartImageView iv_car_card_back_fm;

    private EditText mRechargeMileageET;

    private SmartImageView mDriverAndVehicleIV;
}
