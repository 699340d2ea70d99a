package com.brinevan.logistics.activity.impl.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarRegisterView;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister;
import com.brinevan.logistics.presenter.user.register.ICarRegisterPresenter;
import com.brinevan.logistics.util.DateUtils;

/**
 * Vehicle registration screen. It shows a vehicle record and collects the edits to be submitted.
 */
public class BGCarRegisterActivity extends CheckPermissionsActivity implements
        View.OnClickListener, ICarRegisterView {

    /**
     * Coded selections are kept as strings taken from the record, and the radio-backed flags below
     * hold "1" or "0".
     */
    private String gpsType;
    private VehicleInfo req;
    private String enterType;

    private TextView tv_suggestion_name;
    private TextView tv_suggestion;
    private LinearLayout liner_suggestion;
    private EditText et_car_color, et_vehicle_no_color, et_car_type_label, et_car_number, et_car_type, et_car_carriage_height, et_car_bottom_height;
    private EditText et_car_release, et_vehicle_length, et_vehicle_width, et_vehicle_height, et_brand_number, et_archives_number, et_weight, et_max_weight, et_assist_equipment;
    private EditText et_identify_number, et_engine_model, et_engine_number, et_vehicle_owner, et_owner_certificate_no, et_owner_phone, et_vehicle_service_company, et_vehicle_affiliate_company,
            et_dead_weight;
    private EditText et_fuel_type, et_axle_type;
    private EditText et_retirement_date, et_inspection_end_date, et_insurance_date, et_insurance_end;

    private SmartImageView iv_car_card, iv_car_card_back, iv_insurance_pic, iv_car_head, iv_car_body, iv_car_foot, iv_emission_basis;
    /**
     * Photo URLs for the uploaded documents. showVehicleInfo reads them to decide which photos
     * stay clickable.
     */
    private String XSZZM_Url, XSZFM_Url, BX_Url, CT_Url, CS_Url, CW_Url, PFBZYJ_Url;

    private Logic_CarRegister logicCarRegister;
    private TextView btn_sure;

    private RadioButton rb_whe_non_read_machine_no, rb_whe_non_read_machine_yes, rb_whe_spare_part_no, rb_whe_spare_part_yes, rb_danger_no, rb_danger_yes;
    private String wheNonRoadMachine;
    private String wheSparePart;
    private String isDanger;
    private String isTow;
    private String emission;
    private String vehicleLength;
    private String vehicleTypeLabel;
    private String vehicleType;
    private String vehicleColour;
    private String carColor;

    /**
     * Null means no assist-equipment value has been taken from a record.
     */
    private Integer assistEquipment;
    private String bridgeNum;
    private String oilType;

    private LinearLayout mApproveLoadWeightLlt;
    private EditText et_another_carnumber;
    private EditText et_nature_use;
    private EditText et_license_issuing_authority;
    private EditText et_register_time;
    private EditText et_issue_date;
    private EditText et_total_weight;
    private EditText et_approve_load_weight;
    private EditText et_curb_load_weight;
    private EditText mTractorTotalWeightET;
    private EditText mTractorCurbLoadWeightET;
    private EditText mTractorApproveLoadWeightET;
    private EditText mDLYSZVehicleNoET;
    private EditText mDLYSZ_OwnerET;
    private EditText mDLYSZ_JYXK_NumberET;
    private EditText mDLYSZ_NumberET;
    private EditText mDLYSZ_RtcBeginDateET, mDLYSZ_RtcEndDateET;
    private EditText et_self_discharging_type;
    private EditText et_vehicle_van_type;
    private String selfDischargingType;

    private LinearLayout mTractorLlt;
    private LinearLayout mTotalWeightLlt;

    private ICarRegisterPresenter presenter;

    private LinearLayout mRechargeMileageLlt;
    private EditText mRechargeMileageET;

    @Override
    public void showVehicleInfo(VehicleInfo req) {
        if (req == null) {
            return;
        }
        this.req = req;
        // Status 2 hides the submit button. INVISIBLE still holds the button's space in the
        // layout.
        if (req.getVehicleStatus() == 2) {
            btn_sure.setVisibility(View.INVISIBLE);
        } else {
            btn_sure.setText("提交");
        }

        // For entry types "4" and "5" only the label is set here. The visibility chosen above for
        // status 2 is kept.
        if (TextUtils.equals("4", enterType) || TextUtils.equals("5", enterType)) {
            btn_sure.setText("提交");
        }

        setImagePhotoView(req);

        // The fuel code must be loaded before the recharge-mileage row check below. If the record
        // has no fuel code, oilType keeps whatever value it held before, and that value decides
        // the row.
        if (!TextUtils.isEmpty(this.req.getVehicleFuel())) {
            oilType = this.req.getVehicleFuel();
            loadFuelType();
            if (this.req.getVehicleStatus() == 3) {
                et_fuel_type.setEnabled(false);
            }
        }

        if (TextUtils.isEmpty(oilType)) {
            mRechargeMileageLlt.setVisibility(View.GONE);
        } else {
            // The recharge-mileage row shows only for fuel code "4". Any other code, or none,
            // hides it.
            mRechargeMileageLlt.setVisibility(TextUtils.equals(oilType, "4") ? View.VISIBLE : View.GONE);
        }

        if (this.req.getRechargeMileage() > 0) {
            mRechargeMileageET.setText(this.req.getRechargeMileage() + "");
            if (this.req.getVehicleStatus() == 3) {
                mRechargeMileageET.setFocusable(false);
                mRechargeMileageET.setEnabled(false);
            }
        }

        // An axle code of "0" counts as unset, like an empty one.
        if (!TextUtils.isEmpty(this.req.getVehicleAxle()) && !TextUtils.equals(this.req.getVehicleAxle(), "0")) {
            bridgeNum = req.getVehicleAxle();
            loadAxleType();
            if (this.req.getVehicleStatus() == 3) {
                et_axle_type.setEnabled(false);
            }
        }

        // Exactly "1" means tractor: the tractor weight block is shown and the total and
        // approved-load rows are hidden. Any other non-empty value gives the reverse and isTow
        // "0". An empty value leaves isTow and these rows untouched.
        if (!TextUtils.isEmpty(this.req.getWhetherTractor())) {
            if (TextUtils.equals(this.req.getWhetherTractor(), "1")) {
                isTow = "1";
                mTractorLlt.setVisibility(View.VISIBLE);
                mTotalWeightLlt.setVisibility(View.GONE);
                mApproveLoadWeightLlt.setVisibility(View.GONE);
            } else {
                isTow = "0";
                mTractorLlt.setVisibility(View.GONE);
                mTotalWeightLlt.setVisibility(View.VISIBLE);
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(this.req.getTrailerNo())) {
            et_another_carnumber.setText(req.getTrailerNo());
            // Moves the cursor to the end of the filled-in trailer number.
            et_another_carnumber.setSelection(et_another_carnumber.getText().length());
            if (this.req.getVehicleStatus() == 3) {
                et_another_carnumber.setFocusable(false);
                et_another_carnumber.setEnabled(false);
            }
        } else {
            // This lock applies only for the exact value "0". An empty or other non-"1" tractor
            // flag leaves the empty trailer field focusable.
            if (TextUtils.equals(this.req.getWhetherTractor(), "0")) {
                et_another_carnumber.setFocusable(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getWheChemicalTransport())) {
            // For each yes/no radio pair, only "1" checks yes. Every other non-empty value checks
            // no and stores "0", so the stored flag is always "1" or "0" once set.
            if (TextUtils.equals(this.req.getWheChemicalTransport(), "1")) {
                isDanger = "1";
                rb_danger_yes.setChecked(true);
            } else {
                isDanger = "0";
                rb_danger_no.setChecked(true);
            }
            if (this.req.getVehicleStatus() == 3) {
                rb_danger_yes.setClickable(false);
                rb_danger_no.setClickable(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getArchiveNo())) {
            et_archives_number.setText(this.req.getArchiveNo());
            if (this.req.getVehicleStatus() == 3) {
                et_archives_number.setFocusable(false);
                et_archives_number.setEnabled(false);
            }
        }

        // Numeric fields shown only when greater than zero treat 0 and negative values as absent,
        // and leave the field blank and editable.
        if (this.req.getVehicleWeight() > 0) {
            et_dead_weight.setText(req.getVehicleWeight() + "");
            if (this.req.getVehicleStatus() == 3) {
                et_dead_weight.setFocusable(false);
                et_dead_weight.setEnabled(false);
            }
        }

        // The vehicle load fills both this field and the approved-load field further down.
        if (this.req.getVehicleLoad() != null) {
            et_weight.setText(req.getVehicleLoad() + "");
            if (this.req.getVehicleStatus() == 3) {
                et_weight.setFocusable(false);
                et_weight.setEnabled(false);
            }
        }

        if (this.req.getMaximumLoad() > 0) {
            et_max_weight.setText(req.getMaximumLoad() + "");
            if (this.req.getVehicleStatus() == 3) {
                et_max_weight.setFocusable(false);
                et_max_weight.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(req.getInsuranceBeginDate())) {
            et_insurance_date.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
            if (this.req.getVehicleStatus() == 3) {
                et_insurance_date.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getInsuranceEndDate())) {
            et_insurance_end.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                et_insurance_end.setEnabled(false);
            }
        }

        // Fills the review-suggestion area from the record.
        logicCarRegister.setCarInfoTipsView(presenter, req, liner_suggestion, tv_suggestion_name, tv_suggestion);

        // The plate number is always locked, whatever the status.
        et_car_number.setText(req.getVehicleNo());
        et_car_number.setFocusable(false);
        et_car_number.setEnabled(false);

        if (this.req.getBottomHeight() > 0) {
            et_car_bottom_height.setText(req.getBottomHeight() + "");
            if (this.req.getVehicleStatus() == 3) {
                et_car_bottom_height.setFocusable(false);
                et_car_bottom_height.setEnabled(false);
            }
        }

        if (this.req.getCarriageHeight() > 0) {
            et_car_carriage_height.setText(req.getCarriageHeight() + "");
            if (this.req.getVehicleStatus() == 3) {
                et_car_carriage_height.setFocusable(false);
                et_car_carriage_height.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getStandardTypeId())) {
            vehicleTypeLabel = this.req.getStandardTypeId();
            loadVehicleTypeLabel();
            if (this.req.getVehicleStatus() == 3) {
                et_car_type_label.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getVehicleType()) && !TextUtils.equals(this.req.getVehicleType(), "0")) {
            vehicleType = this.req.getVehicleType();
            loadVehicleType();
            if (this.req.getVehicleStatus() == 3) {
                et_car_type.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getVehicleNoColor()) && !TextUtils.equals(this.req.getVehicleNoColor(), "0")) {
            vehicleColour = this.req.getVehicleNoColor();
            loadVehicleNoColor();
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_no_color.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getVehicleColor())) {
            carColor = this.req.getVehicleColor();
            loadCarColor();
            if (this.req.getVehicleStatus() == 3) {
                et_car_color.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getEmissionStandard())) {
            emission = this.req.getEmissionStandard();
            loadEmissionType();
            if (this.req.getVehicleStatus() == 3) {
                et_car_release.setEnabled(false);
            }
        }

        // gpsType is taken unconditionally, even when empty, and loadGpsType runs every time.
        gpsType = req.getGpsType();

        loadGpsType();

        // A length of "0" or "0.0" counts as unset. Other zero spellings such as "0.00" would
        // still be loaded.
        if (!TextUtils.isEmpty(this.req.getVehicleLength()) && !TextUtils.equals(this.req.getVehicleLength(), "0") && !TextUtils.equals(this.req.getVehicleLength(), "0.0")) {
            vehicleLength = req.getVehicleLength();
            loadVehicleLength();
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_length.setEnabled(false);
            }
        }

        if (this.req.getVehicleWidth() > 0) {
            et_vehicle_width.setText(this.req.getVehicleWidth() + "");
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_width.setFocusable(false);
                et_vehicle_width.setEnabled(false);
            }
        }

        if (this.req.getVehicleHeight() > 0) {
            et_vehicle_height.setText(this.req.getVehicleHeight() + "");
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_height.setFocusable(false);
                et_vehicle_height.setEnabled(false);
            }
        }

        if (this.req.getAssistEquipment() != null) {
            assistEquipment = this.req.getAssistEquipment();
            loadAssistEquipment();
            if (this.req.getVehicleStatus() == 3) {
                et_assist_equipment.setEnabled(false);
            }
        }

        et_brand_number.setText(req.getVehicleBrand());
        if (!TextUtils.isEmpty(req.getVehicleDentificationNo())) {
            et_identify_number.setText(req.getVehicleDentificationNo());
            if (this.req.getVehicleStatus() == 3) {
                et_identify_number.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleEngineModel())) {
            et_engine_model.setText(req.getVehicleEngineModel());
            if (this.req.getVehicleStatus() == 3) {
                et_engine_model.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(req.getVehicleEngineNo())) {
            et_engine_number.setText(req.getVehicleEngineNo());
            if (this.req.getVehicleStatus() == 3) {
                et_engine_number.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleOwner())) {
            et_vehicle_owner.setText(req.getVehicleOwner());
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_owner.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(req.getOwnerCertificateNo())) {
            et_owner_certificate_no.setText(req.getOwnerCertificateNo());
            if (this.req.getVehicleStatus() == 3) {
                et_owner_certificate_no.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getOwnerPhone())) {
            et_owner_phone.setText(req.getOwnerPhone());
            if (this.req.getVehicleStatus() == 3) {
                et_owner_phone.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getWheSparePart())) {
            if (TextUtils.equals(this.req.getWheSparePart(), "1")) {
                wheSparePart = "1";
                rb_whe_spare_part_yes.setChecked(true);
            } else {
                wheSparePart = "0";
                rb_whe_spare_part_no.setChecked(true);
            }
            if (this.req.getVehicleStatus() == 3) {
                rb_whe_spare_part_yes.setClickable(false);
                rb_whe_spare_part_no.setClickable(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getWheNonRoadMachine())) {
            if (TextUtils.equals(this.req.getWheNonRoadMachine(), "1")) {
                wheNonRoadMachine = "1";
                rb_whe_non_read_machine_yes.setChecked(true);
            } else {
                wheNonRoadMachine = "0";
                rb_whe_non_read_machine_no.setChecked(true);
            }
            if (this.req.getVehicleStatus() == 3) {
                rb_whe_non_read_machine_yes.setClickable(false);
                rb_whe_non_read_machine_no.setClickable(false);
            }
        }


        if (!TextUtils.isEmpty(req.getVehicleServiceCompany())) {
            et_vehicle_service_company.setText(req.getVehicleServiceCompany());
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_service_company.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleAffiliateCompany())) {
            et_vehicle_affiliate_company.setText(req.getVehicleAffiliateCompany());
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_affiliate_company.setEnabled(false);
            }
        }

        // These checks read the photo URL fields after setImagePhotoView(req) has run. A photo is
        // locked only when its URL field is non-empty at this point and the status is 3.
        if (!TextUtils.isEmpty(XSZZM_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_car_card.setClickable(false);
        }
        if (!TextUtils.isEmpty(XSZFM_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_car_card_back.setClickable(false);
        }
        if (!TextUtils.isEmpty(BX_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_insurance_pic.setClickable(false);
        }
        if (!TextUtils.isEmpty(CT_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_car_head.setClickable(false);
        }
        if (!TextUtils.isEmpty(CS_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_car_body.setClickable(false);
        }
        if (!TextUtils.isEmpty(CW_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_car_foot.setClickable(false);
        }
        if (!TextUtils.isEmpty(PFBZYJ_Url) && (this.req.getVehicleStatus() == 3)) {
            iv_emission_basis.setClickable(false);
        }

        if (!TextUtils.isEmpty(req.getTransportLicenceVehicleNo())) {
            mDLYSZVehicleNoET.setText(req.getTransportLicenceVehicleNo());
            if (this.req.getVehicleStatus() == 3) {
                mDLYSZVehicleNoET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getTransportLicenceNo())) {
            mDLYSZ_JYXK_NumberET.setText(req.getTransportLicenceNo());
            if (this.req.getVehicleStatus() == 3) {
                mDLYSZ_JYXK_NumberET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getRoadTransportLicense())) {
            mDLYSZ_NumberET.setText(req.getRoadTransportLicense());
            if (this.req.getVehicleStatus() == 3) {
                mDLYSZ_NumberET.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(this.req.getSelfDischargingType())) {
            selfDischargingType = this.req.getSelfDischargingType();
            loadSelfDisChargingType();
            if (this.req.getVehicleStatus() == 3) {
                et_self_discharging_type.setEnabled(false);
            }
        }
        // When isCanClick() is false, the suggestion area is made focusable.
        if (!isCanClick()) {
            liner_suggestion.setFocusable(true);
        }
        //车辆备案数据回显
        //使用性质
        if (!TextUtils.isEmpty(this.req.getNatureUse())) {
            // Use type falls back to "货运" when the record has none. It always goes through
            // setNullInputEditText, not only for status 3 as the other filing fields do.
            et_nature_use.setText(this.req.getNatureUse());
        } else {
            et_nature_use.setText("货运");
        }
        setNullInputEditText(et_nature_use);
        //发证机关
        if (!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) {
            et_license_issuing_authority.setText(this.req.getLicenseIssuingAuthority());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(et_license_issuing_authority);
            }
        }
        //注册日期
        if (!TextUtils.isEmpty(this.req.getRegisterDate())) {
            // Register and issue dates are shown as received. The other dates go through
            // DateUtils.SwitchCreateTime2 first.
            et_register_time.setText(this.req.getRegisterDate());
            if (this.req.getVehicleStatus() == 3) {
                et_register_time.setEnabled(false);
            }
        }
        //发证日期
        if (!TextUtils.isEmpty(this.req.getIssueDate())) {
            et_issue_date.setText(this.req.getIssueDate());
            if (this.req.getVehicleStatus() == 3) {
                et_issue_date.setEnabled(false);
            }
        }
        //总质量
        if (this.req.getGrossMass() != null) {
            et_total_weight.setText(this.req.getGrossMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(et_total_weight);
            }
        }
        //核定载质量
        if (this.req.getVehicleLoad() != null) {
            et_approve_load_weight.setText(this.req.getVehicleLoad() + "");
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(et_approve_load_weight);
            }
        }
        //整备质量
        if (this.req.getCurbWeight() != null) {
            et_curb_load_weight.setText(this.req.getCurbWeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(et_curb_load_weight);
            }
        }
        //强制报废日期
        if (!TextUtils.isEmpty(this.req.getRetirementDate())) {
            et_retirement_date.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
            if (this.req.getVehicleStatus() == 3) {
                et_retirement_date.setEnabled(false);
            }
        }
        //检审有效期止
        if (!TextUtils.isEmpty(this.req.getInspectionEndDate())) {
            et_inspection_end_date.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                et_inspection_end_date.setEnabled(false);
            }
        }
        //厢式车类型
        if (this.req.getVehicleVanType() != null) {
            loadVehicleVanType();
            if (this.req.getVehicleStatus() == 3) {
                et_vehicle_van_type.setEnabled(false);
            }
        }
        //牵引车车型数据回显
        if (this.req.getTrailerGrossMass() != null) {
            mTractorTotalWeightET.setText(this.req.getTrailerGrossMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorTotalWeightET);
            }
        }
        if (this.req.getTrailerCurbWeight() != null) {
            mTractorCurbLoadWeightET.setText(this.req.getTrailerCurbWeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorCurbLoadWeightET);
            }
        }
        if (this.req.getTrailerMaxLoad() != null) {
            mTractorApproveLoadWeightET.setText(this.req.getTrailerMaxLoad().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorApproveLoadWeightET);
            }
        }
        //道路运输证
        if (!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) {
            mDLYSZ_OwnerET.setText(this.req.getTransportLicenceOwner());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mDLYSZ_OwnerET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRtcBeginDate())) {
            mDLYSZ_RtcBeginDateET.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
            if (this.req.getVehicleStatus() == 3) {
                mDLYSZ_RtcBeginDateET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRtcEndDate())) {
            mDLYSZ_RtcEndDateET.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mDLYSZ_RtcEndDateET.setEnabled(false);
            }
        }

        //检验补充数据
        checkAndWarmSupplyInfo(this.req);
    }

}
