package com.brinevan.logistics.activity.impl.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarRegisterView;
import com.brinevan.logistics.business_logic.user.register.Logic_CarRegister;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

/**
 * Registration screen for a vehicle. It validates the licence, transport certificate, insurance
 * and photo data before handing submission on.
 */
public class BGCarRegisterActivity extends CheckPermissionsActivity implements View.OnClickListener, ICarRegisterView {
	private String carNumber;
	private Logic_CarRegister logicCarRegister;

	private EditText et_car_number, et_vehicle_owner, et_owner_certificate_no;
	private EditText et_owner_phone;

	// ------------------------------------行驶证---------------------------------
	private EditText et_assist_equipment;// 辅助设备
	private EditText et_engine_number; // 发动机号码
	private EditText et_license_issuing_authority; // 行驶证发证机关
	private EditText et_register_time, et_issue_date;// 行驶证注册日期 行驶证发证日期
	private EditText et_archives_number;// 档案编号
	private EditText et_total_weight;// 总质量
	private EditText et_approve_load_weight, et_curb_load_weight, et_max_weight;// 核定载质量
																				// 整备质量
																				// 最高载重
	private EditText et_retirement_date;
	private EditText et_inspection_end_date;// 年检结束日期
	/**
	 * A null or empty value means the user has not answered yet. submitInfo rejects this without a
	 * red frame.
	 */
	private String wheSparePart;// 是否设备备件
	private String wheNonRoadMachine;// 是否非道路机具
	private SmartImageView iv_car_card, iv_car_card_back, iv_car_card_back_fm;
                                                                            /**
                                                                             * ---------------道路运输证-----------------------
                                                                             */
                                                                            private SmartImageView iv_iv_transport_pic;// 道路运输证图片
                                                                            private EditText mDLYSZ_NumberET; // 道路运输证号
                                                                            private EditText mDLYSZ_JYXK_NumberET; // 经营许可证号
                                                                            private EditText mDLYSZ_OwnerET; // 道路运输证业户名称
                                                                            private EditText mDLYSZ_RtcBeginDateET;
                                                                            private EditText mDLYSZ_RtcEndDateET;
                                                                            /**
                                                                             * Empty until the road transport certificate image
                                                                             * is uploaded. A non-empty value is required to
                                                                             * submit.
                                                                             */
                                                                            private String DLYSZ_Url;
                                                                            /**
                                                                             * -----------其他-----------------
                                                                             */
                                                                            private EditText et_car_type;
                                                                            private EditText et_car_type_label;
                                                                            private EditText et_car_color;
                                                                            private EditText et_vehicle_no_color;
                                                                            private EditText et_brand_number;
                                                                            private EditText et_engine_model, et_identify_number,
                                                                            et_car_bottom_height, et_car_carriage_height;
                                                                            private EditText et_self_discharging_type;// 自卸方式
                                                                            /**
                                                                             * Filled from the height inputs inside submitInfo,
                                                                             * not while typing.
                                                                             */
                                                                            private String vehicleBottomHigh, vehicleCarriageHigh;
	/**
	 * An empty value blocks submission, and the error frame goes on et_self_discharging_type.
	 */
	private String selfDischargingType;// 自卸方式
	private String emission;// 排放标准
	/**
	 * The value "4" additionally makes the range mileage input required.
	 */
	private String oilType;// 能源类型
	private String bridgeNum;// 桥数类型
	private EditText et_car_release;// 车辆排放标准

	/**
	 * A null or empty value blocks submission, and the red frame is placed on rg_danger.
	 */
	private String isDanger;// 是否危险品

	/**
	 * Null until an option is chosen. submitInfo treats null as unselected.
	 */
	private Integer assistEquipment; // 辅助设备
	private EditText et_axle_type; // 车桥类型
	private EditText et_vehicle_length,
	et_vehicle_width,
	et_vehicle_height,
	et_fuel_type;// 车辆燃料类型
	private EditText et_vehicle_van_type;// 车辆厢型
	private EditText et_vehicle_affiliate_company;// 车辆所属单位
	private EditText et_vehicle_service_company;// 车辆服务单位
        /**
         * -----------挂车信息-------------
         */
        private String isTow;
        private SmartImageView mTractorIV;
        /**
         * Used only when isTow is "1". Submission then needs this and TRACTOR_BACK_Url to be
         * non-empty.
         */
        private String TRACTOR_Url;
        private SmartImageView mTractorBackIV;
        private String TRACTOR_BACK_Url;
        private EditText mTractorTotalWeightET, mTractorCurbLoadWeightET, mTractorApproveLoadWeightET;
	/**
	 * A null or empty value means the licence image has not been uploaded. submitInfo blocks
	 * submission until all three are set.
	 */
	private String XSZZM_Url;// 行驶证main
	private String XSZFM_Url;// 行驶证back
	private String XSZFM_FM_Url;// 行驶证back fan mian
	private EditText mRechargeMileageET; // 续航里程
	private RadioGroup rg_danger;
	/**
	 * Null until a van type is picked. submitInfo rejects null and frames et_vehicle_van_type.
	 */
	private DicValueInfo mVehicleVanType; // 厢型
	private SmartImageView iv_insurance_pic;// 保险图片
	private EditText et_insurance_date, et_insurance_end; // 保险日期
	private SmartImageView iv_car_head, iv_car_body, iv_car_foot;// 车辆识别照片;车头;车身;车尾

	private String BX_Url;// 保险

	private String RCHY_Url;// 人车合一
	private SmartImageView iv_emission_basis;// 排放标准依据
	private String PFBZYJ_Url;// 排放标准依据
	private String CW_Url;// 车尾
	private String CS_Url;// 车身
	private String CT_Url;// 车头
	private SmartImageView mDriverAndVehicleIV;
	private EditText et_another_carnumber;

        /**
         * Checks every required field in screen order and stops at the first gap. That field gets
         * one short toast and, in most cases, a red frame via setViewRedFrame2. submmitInfo runs
         * only when every check passes. Moving a check changes which missing field the user is
         * told about first.
         */
        private void submitInfo() {
		// The plate is stored in the field before it is checked, so carNumber holds the latest
		// text even when a later check fails. Only an exactly empty string is rejected here. The
		// text is not trimmed, and no red frame is set.
		carNumber = et_car_number.getText().toString();
		if ("".equals(carNumber)) {
			ToastUtils.showShortToast("请输入车牌号");
			return;
		}

                // The three licence images are checked in the order front, back page front, back
                // page reverse. A null or empty URL means that image has not been uploaded yet.
                if (TextUtils.isEmpty(XSZZM_Url)) {
                        ToastUtils.showShortToast("请上传行驶证正面");
                        logicCarRegister.setViewRedFrame2(iv_car_card);
                        return;
                }
                if (TextUtils.isEmpty(XSZFM_Url)) {
                        ToastUtils.showShortToast("请上传行驶证副页正面");
                        logicCarRegister.setViewRedFrame2(iv_car_card_back);
                        return;
                }
                if (TextUtils.isEmpty(XSZFM_FM_Url)) {
                        ToastUtils.showShortToast("请上传行驶证副页反面");
                        logicCarRegister.setViewRedFrame2(iv_car_card_back_fm);
                        return;
                }
		if (TextUtils.isEmpty(et_car_color.getText().toString())) {
			ToastUtils.showShortToast("请选择车辆颜色");
                        logicCarRegister.setViewRedFrame2(et_car_color);
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_no_color.getText().toString())) {
			ToastUtils.showShortToast("请选择车牌颜色");
                        logicCarRegister.setViewRedFrame2(et_vehicle_no_color);
			return;
		}
		if (TextUtils.isEmpty(et_car_type.getText().toString())) {
			ToastUtils.showShortToast("请选择车型标签");
                        logicCarRegister.setViewRedFrame2(et_car_type);
			return;
		}
		if (TextUtils.isEmpty(et_car_type_label.getText().toString())) {
			ToastUtils.showShortToast("请选择车辆类型");
                        logicCarRegister.setViewRedFrame2(et_car_type_label);
			return;
		}
		// From here on, typed fields are trimmed before the check, so input of only spaces counts
		// as empty. The colour and type selections above are checked untrimmed.
		if (TextUtils.isEmpty(et_vehicle_owner.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入车辆所有人");
                        logicCarRegister.setViewRedFrame2(et_vehicle_owner);
			return;
		}
		if (TextUtils.isEmpty(et_owner_certificate_no.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入车主身份证或单位执照号码");
                        logicCarRegister.setViewRedFrame2(et_owner_certificate_no);
			return;
		}
		if (TextUtils.isEmpty(et_owner_phone.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入车主联系方式");
                        logicCarRegister.setViewRedFrame2(et_owner_phone);
			return;
		}
		if (TextUtils.isEmpty(et_brand_number.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入品牌型号");
                        logicCarRegister.setViewRedFrame2(et_brand_number);
			return;
		}
		if (TextUtils.isEmpty(et_identify_number.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入车辆识别代号");
                        logicCarRegister.setViewRedFrame2(et_identify_number);
			return;
		}
		if (TextUtils.isEmpty(et_engine_model.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入发动机型号");
                        logicCarRegister.setViewRedFrame2(et_engine_model);
			return;
		}
		if (TextUtils.isEmpty(et_engine_number.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入发动机号码");
                        logicCarRegister.setViewRedFrame2(et_engine_number);
			return;
		}
		if (TextUtils.isEmpty(et_license_issuing_authority.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入行驶证发证机关");
                        logicCarRegister.setViewRedFrame2(et_license_issuing_authority);
			return;
		}
		if (TextUtils.isEmpty(et_register_time.getText().toString().trim())) {
			ToastUtils.showShortToast("请选择行驶证注册日期");
                        logicCarRegister.setViewRedFrame2(et_register_time);
			return;
		}
		if (TextUtils.isEmpty(et_issue_date.getText().toString().trim())) {
			ToastUtils.showShortToast("请选择行驶证发证日期");
                        logicCarRegister.setViewRedFrame2(et_issue_date);
			return;
		}
		if (TextUtils.isEmpty(et_archives_number.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入档案编号");
                        logicCarRegister.setViewRedFrame2(et_archives_number);
			return;
		}
	
		// Total mass and approved load are required only when isTow equals "0". When isTow is null
		// or any other value, both checks are skipped; TextUtils.equals returns false for null
		// instead of throwing.
		if (TextUtils.equals(isTow, "0")) {
			if (TextUtils.isEmpty(et_total_weight.getText().toString())) {

				ToastUtils.showShortToast("请输入总质量");
                                logicCarRegister.setViewRedFrame2(et_total_weight);
				return;
			}
			if (TextUtils.isEmpty(et_approve_load_weight.getText().toString())) {
				ToastUtils.showShortToast("请输入核定载质量");
                                logicCarRegister.setViewRedFrame2(et_approve_load_weight);
				return;
			}
		}
		// Curb weight and maximum load are required whatever the value of isTow.
		if (TextUtils.isEmpty(et_curb_load_weight.getText().toString())) {
			ToastUtils.showShortToast("请输入整备质量");
                        logicCarRegister.setViewRedFrame2(et_curb_load_weight);
			return;
		}
		if (TextUtils.isEmpty(et_max_weight.getText().toString())) {
			ToastUtils.showShortToast("请输入最高载重");
                        logicCarRegister.setViewRedFrame2(et_max_weight);
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_length.getText().toString())) {
			ToastUtils.showShortToast("请选择车长");
                        logicCarRegister.setViewRedFrame2(et_vehicle_length);
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_width.getText().toString())) {
			ToastUtils.showShortToast("请输入车宽");
                        logicCarRegister.setViewRedFrame2(et_vehicle_width);
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_height.getText().toString())) {
			ToastUtils.showShortToast("请输入车高");
                        logicCarRegister.setViewRedFrame2(et_vehicle_height);
			return;
		}
		if (TextUtils.isEmpty(et_retirement_date.getText().toString().trim())) {
			ToastUtils.showShortToast("请选择强制报废日期");
                        logicCarRegister.setViewRedFrame2(et_retirement_date);
			return;
		}

		if (TextUtils.isEmpty(et_inspection_end_date.getText().toString())) {
			ToastUtils.showShortToast("请选择年检结束日期");
                        logicCarRegister.setViewRedFrame2(et_inspection_end_date);
			return;
		}

		// Selections such as discharge type, emission, energy, axle count, van type and danger are
		// read from fields set elsewhere, not from the EditText text. The red frame goes on the
		// matching input view, and a null value counts as missing.
		if (TextUtils.isEmpty(selfDischargingType)) {
			ToastUtils.showShortToast("请选择自卸方式");
                        logicCarRegister.setViewRedFrame2(et_self_discharging_type);
			return;
		}
		if (TextUtils.isEmpty(emission)) {
			ToastUtils.showShortToast("请选择排放标准");
                        logicCarRegister.setViewRedFrame2(et_car_release);
			return;
		}

		if (TextUtils.isEmpty(oilType)) {
			ToastUtils.showShortToast("请选择能源类型");
                        logicCarRegister.setViewRedFrame2(et_fuel_type);
			return;
		}
		// When oilType is "4", a range mileage is required. It must be non-empty, pass
		// StringUtils.isNumValue and be below 10000. For example, 9999.5 passes and 10000 is
		// rejected. These two follow-up failures show a toast but put no red frame on the field.
		if (TextUtils.equals(oilType, "4")) {
			String mOilStr = mRechargeMileageET.getText().toString();
			if (TextUtils.isEmpty(mOilStr)) {
				ToastUtils.showShortToast("请输入续航里程");
                                logicCarRegister.setViewRedFrame2(mRechargeMileageET);
				return;
			} else {
				if (!StringUtils.isNumValue(mOilStr)) {
					ToastUtils.showShortToast("请输入正确的里程数");
					return;
				} else {
					if (Double.valueOf(mOilStr) >= 10000) {
						ToastUtils.showShortToast("请输入合理的里程范围0-10000km");
						return;
					}
				}
			}
		}
		if (TextUtils.isEmpty(bridgeNum)) {
			ToastUtils.showShortToast("请选择桥数类型");
                        logicCarRegister.setViewRedFrame2(et_axle_type);
			return;
		}
		if (mVehicleVanType == null) {
			ToastUtils.showShortToast("请选择厢型");
                        logicCarRegister.setViewRedFrame2(et_vehicle_van_type);
			return;
		}
		if (TextUtils.isEmpty(isDanger)) {
			ToastUtils.showShortToast("请选择是否危险品");
                        logicCarRegister.setViewRedFrame2(rg_danger);
			return;
		}

		// Bottom and carriage heights are copied into fields before the empty check, untrimmed, so
		// a value of spaces passes.
		vehicleBottomHigh = et_car_bottom_height.getText().toString();
		if (TextUtils.isEmpty(vehicleBottomHigh)) {
			ToastUtils.showShortToast("请输入车底高");
                        logicCarRegister.setViewRedFrame2(et_car_bottom_height);
			return;
		}
		vehicleCarriageHigh = et_car_carriage_height.getText().toString();
		if (TextUtils.isEmpty(vehicleCarriageHigh)) {
			ToastUtils.showShortToast("请输入车厢高");
                        logicCarRegister.setViewRedFrame2(et_car_carriage_height);
			return;
		}
		// This check and the non-road machine check below show a toast only, with no red frame,
		// because no view is passed for them.
		if (TextUtils.isEmpty(wheSparePart)) {
			ToastUtils.showShortToast("请选择是否设备辅材备件");
			return;
		}
                // A null Integer means no choice was made. Any non-null value, including 0, counts
                // as chosen.
                if (assistEquipment == null) {
                        ToastUtils.showShortToast("请选择辅助设备");
                        logicCarRegister.setViewRedFrame2(et_assist_equipment);
                        return;
                }
		if (TextUtils.isEmpty(wheNonRoadMachine)) {
			ToastUtils.showShortToast("请选择是否非道路机具");
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_service_company.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入服务单位");
                        logicCarRegister.setViewRedFrame2(et_vehicle_service_company);
			return;
		}
		if (TextUtils.isEmpty(et_vehicle_affiliate_company.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入所属单位");
                        logicCarRegister.setViewRedFrame2(et_vehicle_affiliate_company);
			return;
		}
		// When isTow is "1", the trailer block is required: a plate accepted by
		// StringUtils.isTrailerNumber, both trailer licence images and the three trailer masses.
		// The plate is trimmed before both checks, so surrounding spaces do not make it fail.
		if (TextUtils.equals(isTow, "1")) {
			if (TextUtils.isEmpty(et_another_carnumber.getText().toString().trim())) {
				ToastUtils.showShortToast("请输入挂车车牌");
                                logicCarRegister.setViewRedFrame2(et_another_carnumber);
				return;
			} else if (!StringUtils.isTrailerNumber(et_another_carnumber.getText().toString().trim())) {
				ToastUtils.showShortToast("请输入正确的挂车车牌");
				return;
			}
                        if (TextUtils.isEmpty(TRACTOR_Url)) {
                                ToastUtils.showShortToast("请上传挂车行驶证主页");
                                logicCarRegister.setViewRedFrame2(mTractorIV);
                                return;
                        }
                        if (TextUtils.isEmpty(TRACTOR_BACK_Url)) {
                                ToastUtils.showShortToast("请上传挂车行驶证副页");
                                logicCarRegister.setViewRedFrame2(mTractorBackIV);
                                return;
                        }
                        if (TextUtils.isEmpty(mTractorTotalWeightET.getText().toString().trim())) {
                                ToastUtils.showShortToast("请输入挂车总质量");
                                logicCarRegister.setViewRedFrame2(mTractorTotalWeightET);
                                return;
                        } else if (TextUtils.isEmpty(mTractorCurbLoadWeightET.getText().toString().trim())) {
                                ToastUtils.showShortToast("请输入挂车整备质量");
                                logicCarRegister.setViewRedFrame2(mTractorCurbLoadWeightET);
                                return;
                        } else if (TextUtils.isEmpty(mTractorApproveLoadWeightET.getText().toString().trim())) {
                                ToastUtils.showShortToast("请输入挂车核定载质量");
                                logicCarRegister.setViewRedFrame2(mTractorApproveLoadWeightET);
                                return;
                        }
                }
		/**
		 * -----------道路运输证-----------------
		 */
                if (TextUtils.isEmpty(DLYSZ_Url)) {
                        ToastUtils.showShortToast("请上传道路运输证");
                        logicCarRegister.setViewRedFrame2(iv_iv_transport_pic);
                        return;
                }
                if (TextUtils.isEmpty(mDLYSZ_NumberET.getText().toString().trim())) {
                        ToastUtils.showShortToast("请输入道路运输证号");
                        logicCarRegister.setViewRedFrame2(mDLYSZ_NumberET);
                        return;
                }
                if (TextUtils.isEmpty(mDLYSZ_JYXK_NumberET.getText().toString().trim())) {
                        ToastUtils.showShortToast("请输入经营许可证号");
                        logicCarRegister.setViewRedFrame2(mDLYSZ_JYXK_NumberET);
                        return;
                }
                if (TextUtils.isEmpty(mDLYSZ_OwnerET.getText().toString().trim())) {
                        ToastUtils.showShortToast("请输入业主名称");
                        logicCarRegister.setViewRedFrame2(mDLYSZ_OwnerET);
                        return;
                }
                // Start and end dates use the same toast text. Only the red-framed view shows
                // which one is missing.
                if (TextUtils.isEmpty(mDLYSZ_RtcBeginDateET.getText().toString().trim())) {
                        ToastUtils.showShortToast("请选择有效期");
                        logicCarRegister.setViewRedFrame2(mDLYSZ_RtcBeginDateET);
                        return;
                }
                if (TextUtils.isEmpty(mDLYSZ_RtcEndDateET.getText().toString().trim())) {
                        ToastUtils.showShortToast("请选择有效期");
                        logicCarRegister.setViewRedFrame2(mDLYSZ_RtcEndDateET);
                        return;
                }

		/**
		 * -----------保险-----------------
		 */
        if (TextUtils.isEmpty(BX_Url)) {
            ToastUtils.showShortToast("请上传保险照片");
            logicCarRegister.setViewRedFrame2(iv_insurance_pic);
            return;
        }
        if (TextUtils.isEmpty(et_insurance_date.getText().toString())) {
            ToastUtils.showShortToast("请选择保险开始日期");
            logicCarRegister.setViewRedFrame2(et_insurance_date);
            return;
        }
        if (TextUtils.isEmpty(et_insurance_end.getText().toString())) {
            ToastUtils.showShortToast("请选择保险结束日期");
            logicCarRegister.setViewRedFrame2(et_insurance_end);
            return;
        }

		/**
		 * -----------车辆识别照片 车头;车身;车尾-----------------
		 */

        if (TextUtils.isEmpty(CT_Url)) {
            ToastUtils.showShortToast("请上传车头");
            logicCarRegister.setViewRedFrame2(iv_car_head);
            return;
        }
        if (TextUtils.isEmpty(CS_Url)) {
            ToastUtils.showShortToast("请上传车身");
            logicCarRegister.setViewRedFrame2(iv_car_body);
            return;
        }
        if (TextUtils.isEmpty(CW_Url)) {
            ToastUtils.showShortToast("请上传车尾");
            logicCarRegister.setViewRedFrame2(iv_car_foot);
            return;
        }
        if (TextUtils.isEmpty(PFBZYJ_Url)) {
            ToastUtils.showShortToast("请上传排放标准依据");
            logicCarRegister.setViewRedFrame2(iv_emission_basis);
            return;
        }
        if (TextUtils.isEmpty(RCHY_Url)) {
            ToastUtils.showShortToast("请上传人车合一");
            logicCarRegister.setViewRedFrame2(mDriverAndVehicleIV);
            return;
        }
		// This is reached only when every check above has passed.
		submmitInfo();
	}

}
