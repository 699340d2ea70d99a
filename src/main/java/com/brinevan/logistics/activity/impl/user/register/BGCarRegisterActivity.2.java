package com.brinevan.logistics.activity.impl.user.register;

import android.inputmethodservice.KeyboardView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.btsteel.driversec.activity.R;
import com.loopj.android.image.SmartImageView;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.user.register.ICarRegisterView;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.ui.TipsTextWatcher;
import com.brinevan.logistics.util.KeyboardUtil;

/**
 * Registration form for a vehicle. All views are looked up in initView, and the shared click
 * handling goes through this activity's onClick.
 */
public class BGCarRegisterActivity extends CheckPermissionsActivity implements View.OnClickListener, ICarRegisterView {

	private EditText et_car_number;

	private EditText et_self_discharging_type; // 自卸类型

	private EditText et_car_type_label; // 车辆类型标签
	private EditText et_car_type; // 车辆类型

	private EditText et_car_color; // 车身颜色

	private EditText et_vehicle_no_color; // 车牌颜色

	private EditText et_dead_weight; // 空载质量
	private EditText et_weight; // 总质量
	private EditText et_max_weight; // 最大载质量

	private EditText et_car_release; // 排量
	private EditText et_gps_name; // 安装GPS位置
	private EditText et_vehicle_length; // 车长
	private EditText et_vehicle_width; // 车宽
	private EditText et_vehicle_height; // 车高

	private EditText et_axle_type; // 轴型

	private EditText et_fuel_type; //燃油类型

	private EditText et_assist_equipment; // 辅助设备

	private RadioGroup rg_danger; // 是否危险品
	private RadioButton rb_danger_yes;
	private RadioButton rb_danger_no;

	private EditText et_archives_number; // 档案编号
	private EditText et_another_carnumber; // 另一车牌号


	private KeyboardView mKeyboardView;

	private EditText et_car_bottom_height; // 底盘高度
	private EditText et_car_carriage_height;  // 车厢高度

	private EditText et_brand_number;   //品牌型号
	private EditText et_identify_number;  //识别代号
	private EditText et_engine_model;  //发动机型号
	private EditText et_engine_number;   //发动机号码
	private EditText et_register_time;   //注册日期
	private EditText et_issue_date;   //发证日期
	private EditText et_retirement_date;   //报废日期
	private EditText et_vehicle_owner;   //车辆所有人
	private EditText et_owner_certificate_no;   //车主身份证号
	private EditText et_owner_phone;   //车主电话
	private RadioGroup rg_whe_spare_part;  // 是否有备胎
	private RadioButton rb_whe_spare_part_yes;
	private RadioButton rb_whe_spare_part_no;
	private RadioGroup rg_whe_non_road_machine;  // 是否非道路机动车
	private RadioButton rb_whe_non_read_machine_yes;
	private RadioButton rb_whe_non_read_machine_no;
	private EditText et_vehicle_service_company;   //营运公司

	private EditText et_vehicle_affiliate_company;  //所属公司

	private EditText et_insurance_date;  //保险日期
	private EditText et_insurance_end;

	private SmartImageView iv_car_card; // 行驶证
	private SmartImageView iv_car_card_back; // 行驶证反面
	private SmartImageView iv_car_card_back_fm; // 行驶证副页
	private SmartImageView iv_car_head; // 车头
	private SmartImageView iv_car_body; // 车身
	private SmartImageView iv_car_foot; // 车尾

	private SmartImageView iv_insurance_pic; // 保险
	private SmartImageView iv_iv_transport_pic; // 道路运输证
	private SmartImageView iv_emission_basis; // 排放依据
	private SmartImageView iv_yyzz; // 营业执照

	// 车辆结构信息
	private EditText et_nature_use;
	private EditText et_license_issuing_authority;
	private LinearLayout mTotalWeightLlt;
	private EditText et_total_weight; // 总质量（吨）
	private LinearLayout mApproveLoadWeightLlt;
	private EditText et_approve_load_weight; // 核定载质量（吨）
	private EditText et_curb_load_weight; // 整车质量（吨）
	private EditText et_inspection_end_date; // 检验有效期
	private EditText et_vehicle_van_type; // 车身/厢形式
	private LinearLayout mRechargeMileageLlt; // 充电里程layout
	private EditText mRechargeMileageET;
	//牵引车
	private LinearLayout mTractorLlt;
	private SmartImageView mTractorIV; // 行驶证正页
	private SmartImageView mTractorBackIV; // 行驶证副页

	private EditText mTractorTotalWeightET;
	private EditText mTractorCurbLoadWeightET;
	private EditText mTractorApproveLoadWeightET;

	//运输证信息
	private EditText mDLYSZVehicleNoET;
	private EditText mDLYSZ_JYXK_NumberET;
	private EditText mDLYSZ_NumberET;
	private EditText mDLYSZ_OwnerET;

	private EditText mDLYSZ_RtcBeginDateET;
	private EditText mDLYSZ_RtcEndDateET;

	// 人车合照、经营许可证
	private SmartImageView mDriverAndVehicleIV;
	private SmartImageView mJYXKZ_IV;

	private RadioButton mBGRB;

	private TextView btn_sure; // 确定

	private KeyboardUtil keyboardUtil;

	private String enterType;

	/**
	 * Holds "1" or "0". initView sets it to "0", and the danger radio group's listener keeps it in
	 * sync with the checked button.
	 */
	private String isDanger;  // 是否危险品：1是 0否

	// 标题
	private TextView mTitleTV;

	// 建议信息
	private LinearLayout liner_suggestion;
	private TextView tv_suggestion_name;
	private TextView tv_suggestion;

  /**
   * Holds "1" or "0". initView sets it to "0", and the spare-part radio group's listener keeps it
   * in sync.
   */
  private String wheSparePart;   //是否有备胎
  /**
   * Holds "1" or "0". initView sets it to "0", and the non-road-machine radio group's listener
   * keeps it in sync.
   */
  private String wheNonRoadMachine;   // 是否非道路机动车


	/**
	 * Binds every view and installs listeners, filters and defaults. It must run after the content
	 * view is set, because every findViewById here is cast and used without a null check.
	 */
	private void initView() {
			
		findViewById(R.id.tv_title_right).setVisibility(View.GONE);
		findViewById(R.id.iv_left__llt).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_left__llt).setOnClickListener(this);
		findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
		
		mTitleTV = (TextView) findViewById(R.id.tv_title_content);
		
		mTitleTV.setText("新增车辆");
		// 触摸滚动区域时清除输入框焦点
		ScrollView scroll_view = (ScrollView) findViewById(R.id.activity_car_register_bg__scroll_view);
		// The scroll view takes focus before its children and is focusable in touch mode. So when
		// a child's focus is cleared below, focus can land on the scroll view instead of jumping
		// to the first EditText.
		scroll_view.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
		scroll_view.setFocusable(true);
		scroll_view.setFocusableInTouchMode(true);
		scroll_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				View localView = getWindow().getDecorView().findFocus();
				if (localView != null) {
					localView.clearFocus();
				}
				// Returning false leaves the touch unconsumed, so the scroll view still scrolls
				// after focus is cleared.
				return false;
			}
		});

		mBGRB = (RadioButton) findViewById(R.id.activity_car_register_bg__rb_bg);
		mBGRB.setChecked(true);

		// 建议信息
		liner_suggestion = (LinearLayout) findViewById(R.id.activity_car_register_bg__liner_suggestion);
		tv_suggestion_name = (TextView) findViewById(R.id.activity_car_register_bg__tv_suggestion);
		tv_suggestion = (TextView) findViewById(R.id.activity_car_register_bg__tv_suggestion);
	

		et_car_number = (EditText) findViewById(R.id.activity_car_register_bg__et_car_number);

		et_self_discharging_type = (EditText) findViewById(R.id.activity_car_register_bg__et_self_discharging_type);
		// Clicks on this field and the other EditTexts given setOnClickListener(this) are handled
		// in onClick, not by typing.
		et_self_discharging_type.setOnClickListener(this);
		et_car_type_label = (EditText) findViewById(R.id.activity_car_register_bg__et_car_type_label);
		et_car_type_label.addTextChangedListener(carTypeLabelTextWatcher);
		et_car_type_label.setOnClickListener(this);
		et_car_type = (EditText) findViewById(R.id.activity_car_register_bg__et_car_type);
		et_car_type.setOnClickListener(this);

		et_car_color = (EditText) findViewById(R.id.activity_car_register_bg__et_car_color);
		et_car_color.setOnClickListener(this);

		et_vehicle_no_color = (EditText) findViewById(R.id.activity_car_register_bg__et_vehicle_no_color);
		et_vehicle_no_color.setOnClickListener(this);

		et_dead_weight = (EditText) findViewById(R.id.activity_car_register_bg__et_dead_weight);
		et_weight = (EditText) findViewById(R.id.activity_car_register_bg__et_weight);
		et_weight.addTextChangedListener(et_weightTextWatcher);

		et_max_weight = (EditText) findViewById(R.id.activity_car_register_bg__et_max_weight);
		// Max weight allows at most 2 decimal places and a value no greater than 999.99.
		MoneyInputFilter moneyInputFilter2 = new MoneyInputFilter();
		moneyInputFilter2.setDecimalLength(2); // 小数位数
		moneyInputFilter2.setMaxValue(999.99); // 设置最大值
		InputFilter[] emojiFilters2 = {moneyInputFilter2 };
		et_max_weight.setFilters(emojiFilters2);

		et_max_weight.addTextChangedListener(new TipsTextWatcher(et_max_weight));
		et_car_release = (EditText) findViewById(R.id.activity_car_register_bg__et_car_release);
		et_car_release.setOnClickListener(this);

		et_gps_name = (EditText) findViewById(R.id.activity_car_register_bg__et_gps_name);
		et_gps_name.setOnClickListener(this);

		et_vehicle_length = (EditText) findViewById(R.id.activity_car_register_bg__et_vehicle_length);
		et_vehicle_length.setOnClickListener(this);

		et_vehicle_width = (EditText) findViewById(R.id.activity_car_register_bg__et_vehicle_width);

		// This single filter instance, with 3 decimals and a maximum of 999.999, is shared through
		// emojiFilters3 by width, total, approved-load and curb weights, and the three tractor
		// weights. Changing its settings changes all of those fields.
		MoneyInputFilter moneyInputFilter3 = new MoneyInputFilter();
		moneyInputFilter3.setDecimalLength(3); // 小数位数
		moneyInputFilter3.setMaxValue(999.999); // 设置最大值
		InputFilter[] emojiFilters3 = {moneyInputFilter3 };
		et_vehicle_width.setFilters(emojiFilters3);
		et_vehicle_width.addTextChangedListener(new TipsTextWatcher(et_vehicle_width));

		et_vehicle_height = (EditText) findViewById(R.id.activity_car_register_bg__et_vehicle_height);
		et_vehicle_height.addTextChangedListener(new TipsTextWatcher(et_vehicle_height));

		et_axle_type = (EditText) findViewById(R.id.activity_car_register_bg__et_axle_type);
		et_axle_type.setOnClickListener(this);

		et_fuel_type = (EditText) findViewById(R.id.activity_car_register_bg__et_fuel_type);
		et_fuel_type.setOnClickListener(this);

		mRechargeMileageLlt = (LinearLayout) findViewById(R.id.activity_car_register_bg__et_recharge_mileage__llt);
		mRechargeMileageET = (EditText) findViewById(R.id.activity_car_register_bg__et_recharge_mileage);
		mRechargeMileageET.addTextChangedListener(new TipsTextWatcher(mRechargeMileageET));

		et_assist_equipment = (EditText) findViewById(R.id.activity_car_register_bg__et_assist_equipment);
		et_assist_equipment.setOnClickListener(this);

		rg_danger = (RadioGroup) findViewById(R.id.activity_car_register_bg__danger_rg);
		// The listener is attached before the default is checked below, so setChecked(true) on
		// "no" also runs it and writes "0".
		rg_danger.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.activity_car_register_bg__danger_yes_rb){
					BGCarRegisterActivity.this.isDanger = "1";
				}else if (checkedId == R.id.activity_car_register_bg__danger_no_rb){
					BGCarRegisterActivity.this.isDanger = "0";
				}
			}
		});
		rb_danger_yes = (RadioButton) findViewById(R.id.activity_car_register_bg__danger_yes_rb);
		rb_danger_no = (RadioButton) findViewById(R.id.activity_car_register_bg__danger_no_rb);

		// Sets the default directly as well, so isDanger is "0" even if no check-change callback
		// arrives.
		isDanger = "0";
		rb_danger_no.setChecked(true);


		et_archives_number = (EditText) findViewById(R.id.activity_car_register_bg__et_archives_number);
		et_archives_number.addTextChangedListener(new TipsTextWatcher(et_archives_number));
		et_another_carnumber = (EditText) findViewById(R.id.activity_car_register_bg__et_another_carnumber);
		et_another_carnumber.addTextChangedListener(new TipsTextWatcher(et_another_carnumber ));
		// This field uses the custom plate keyboard instead of the system soft input.
		et_another_carnumber.setOnTouchListener( (v, event) -> {

			// When isCanClick() is false the touch is passed through and no custom keyboard is
			// shown.
			if (!isCanClick()) {
				return false;
			}
			// When enterType is "6" the custom keyboard is skipped and the field gets the touch as
			// usual.
			if (TextUtils.equals("6", enterType)) {
				return false;
			}
			// One KeyboardUtil is shared between this field and the transport-licence plate field.
			// The first touch on either creates it bound to that field, and later touches retarget
			// it with setEditText.
			if (keyboardUtil == null) {
				// mKeyboardView is read when the touch happens, not when this lambda is built. It
				// is assigned further down in initView, before any touch can arrive.
				keyboardUtil = new KeyboardUtil(this, et_another_carnumber, mKeyboardView);
				keyboardUtil.hideSoftInputMethod();
				keyboardUtil.showKeyboard();
			} else {
				keyboardUtil.setEditText(et_another_carnumber);
				keyboardUtil.hideSoftInputMethod();
				keyboardUtil.showKeyboard();
			}
			// Returning false lets the EditText still handle the touch, so focus and cursor
			// placement work as normal.
			return false;
		});

		//获取焦点 模拟软键盘
		mKeyboardView = (KeyboardView) findViewById(R.id.activity_car_register_bg__keyboard_view);

		// The heights, brand, identifiers, owner details and companies below are free-text fields,
		// each with its own TipsTextWatcher.
		et_car_bottom_height = (EditText) findViewById(R.id.activity_car_register_bg__et_car_bottom_height);
		et_car_bottom_height.addTextChangedListener(new TipsTextWatcher(et_car_bottom_height));
		et_car_carriage_height = (EditText) findViewById(R.id.activity_car_register_bg__et_car_carriage_height);
		et_car_carriage_height.addTextChangedListener(new TipsTextWatcher(et_car_carriage_height));

		et_brand_number = (EditText) findViewById(R.id.activity_car_register_bg__et_brand_name);
		et_brand_number.addTextChangedListener(new TipsTextWatcher(et_brand_number));

		et_identify_number = (EditText) findViewById(R.id.activity_car_register_bg__et_identify_number);
		et_identify_number.addTextChangedListener(new TipsTextWatcher(et_identify_number));
		et_engine_model = (EditText) findViewById(R.id.activity_car_register_bg__et_engine_model);
		et_engine_model.addTextChangedListener(new TipsTextWatcher(et_engine_model));
		et_engine_number = (EditText) findViewById(R.id.activity_car_register_bg__et_engine_number);
		et_engine_number.addTextChangedListener(new TipsTextWatcher(et_engine_number));
		// Register, issue and retirement dates are chosen through onClick rather than typed.
		et_register_time = (EditText) findViewById(R.id.activity_car_register_bg__et_register_time);
		et_register_time.setOnClickListener(this);
		et_issue_date = (EditText) findViewById(R.id.activity_car_register_bg__issue_date);
		et_issue_date.setOnClickListener(this);
		et_retirement_date = (EditText) findViewById(R.id.activity_car_register_bg__retirement_date);
		et_retirement_date.setOnClickListener(this);
		et_vehicle_owner = (EditText) findViewById(R.id.activity_car_register_bg__vehicle_owner);
		et_vehicle_owner.addTextChangedListener(new TipsTextWatcher(et_vehicle_owner));
		et_owner_certificate_no = (EditText) findViewById(R.id.activity_car_register_bg__owner_certificate_no);
		et_owner_certificate_no.addTextChangedListener(new TipsTextWatcher(et_owner_certificate_no));
		et_owner_phone = (EditText) findViewById(R.id.activity_car_register_bg__owner_phone);
		et_owner_phone.addTextChangedListener(new TipsTextWatcher(et_owner_phone));

		rg_whe_spare_part= (RadioGroup) findViewById(R.id.activity_car_register_bg__whe_spare_part);
		rg_whe_spare_part.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.activity_car_register_bg__whe_spare_part__yes){
					BGCarRegisterActivity.this.wheSparePart = "1";
				}else if (checkedId == R.id.activity_car_register_bg__whe_spare_part__no){
					BGCarRegisterActivity.this.wheSparePart = "0";
				}
			}
		});
		rb_whe_spare_part_yes = (RadioButton) findViewById(R.id.activity_car_register_bg__whe_spare_part__yes);
		rb_whe_spare_part_no = (RadioButton) findViewById(R.id.activity_car_register_bg__whe_spare_part__no);
		// Same pattern as the danger group: the listener is already attached, and the field is
		// also set directly to "0" before the "no" button is checked.
		wheSparePart = "0";
		rb_whe_spare_part_no.setChecked(true);

		rg_whe_non_road_machine= (RadioGroup) findViewById(R.id.activity_car_register_bg__whe_non_road_machine);
		rg_whe_non_road_machine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.activity_car_register_bg__whe_non_road_machine__yes){
					BGCarRegisterActivity.this.wheNonRoadMachine = "1";
				}else if (checkedId == R.id.activity_car_register_bg__whe_non_road_machine__no){
					BGCarRegisterActivity.this.wheNonRoadMachine = "0";
				}
			}
		});
		rb_whe_non_read_machine_yes = (RadioButton) findViewById(R.id.activity_car_register_bg__whe_non_road_machine__yes);
		rb_whe_non_read_machine_no = (RadioButton) findViewById(R.id.activity_car_register_bg__whe_non_road_machine__no);
		// Same pattern: the listener is already attached, and the field is also set directly to
		// "0" before the "no" button is checked.
		wheNonRoadMachine = "0";
		rb_whe_non_read_machine_no.setChecked(true);
		et_vehicle_service_company = (EditText) findViewById(R.id.activity_car_register_bg__vehicle_service_company);
		et_vehicle_service_company.addTextChangedListener(new TipsTextWatcher(et_vehicle_service_company));
		et_vehicle_affiliate_company = (EditText) findViewById(R.id.activity_car_register_bg__vehicle_affiliate_company);
		et_vehicle_affiliate_company.addTextChangedListener(new TipsTextWatcher(et_vehicle_affiliate_company));
		// The insurance start and end dates are both routed to onClick.
		et_insurance_date = (EditText) findViewById(R.id.activity_car_register_bg__et_insurance_date);
		et_insurance_date.setOnClickListener(this);
		et_insurance_end = (EditText) findViewById(R.id.activity_car_register_bg__et_insurance_date_end);
		et_insurance_end.setOnClickListener(this);
		// 车辆 照片

		//牵引车
		mTractorIV = (SmartImageView) findViewById(R.id.activity_car_register_bg__tractor__image_view);
		mTractorIV.setOnClickListener(this);
		mTractorBackIV = (SmartImageView) findViewById(R.id.activity_car_register_bg__tractor_back__image_view);
		mTractorBackIV.setOnClickListener(this);

		iv_car_card = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_car_card);
		iv_car_card.setOnClickListener(this);

		iv_car_card_back = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_car_card_back);
		iv_car_card_back.setOnClickListener(this);

		iv_car_card_back_fm = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_car_card_back_fm);
		iv_car_card_back_fm.setOnClickListener(this);


		iv_car_head = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_car_head);
		iv_car_head.setOnClickListener(this);

		iv_car_body = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_car_body);
		iv_car_body.setOnClickListener(this);
	

		iv_car_foot = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_car_foot);
		iv_car_foot.setOnClickListener(this);
	
		
		iv_insurance_pic = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_insurance);
		iv_insurance_pic.setOnClickListener(this);
	
		iv_iv_transport_pic = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_transport_pic);
		iv_iv_transport_pic.setOnClickListener(this);
	

		iv_emission_basis = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_emission_basis);
		iv_emission_basis.setOnClickListener(this);
	

		iv_yyzz = (SmartImageView) findViewById(R.id.activity_car_register_bg__iv_yyzz);
		iv_yyzz.setOnClickListener(this);
	

		// 人车合照、经营许可证
		mDriverAndVehicleIV = (SmartImageView) findViewById(R.id.activity_car_register_bg__driver_and_vehicle_photo);
		mDriverAndVehicleIV.setOnClickListener(this);
	

		mJYXKZ_IV = (SmartImageView) findViewById(R.id.activity_car_register_bg__jyxkz);
		mJYXKZ_IV.setOnClickListener(this);
	

		//运输证
		mDLYSZVehicleNoET = (EditText) findViewById(R.id.activity_car_register_bg__dlysz__vehicle_no);
		// Unlike et_another_carnumber, this field shows the custom keyboard on every touch,
		// whatever isCanClick() or enterType say.
		mDLYSZVehicleNoET.setOnTouchListener( (v, event) -> {

			// Creates or retargets the shared KeyboardUtil in the same way as for
			// et_another_carnumber.
			if (keyboardUtil == null) {
				keyboardUtil = new KeyboardUtil(this, mDLYSZVehicleNoET, mKeyboardView);
				keyboardUtil.hideSoftInputMethod();
				keyboardUtil.showKeyboard();
			} else {
				keyboardUtil.setEditText(mDLYSZVehicleNoET);
				keyboardUtil.hideSoftInputMethod();
				keyboardUtil.showKeyboard();
			}
			return false;
		});

		mDLYSZ_JYXK_NumberET = (EditText) findViewById(R.id.activity_car_register_bg__dlysz__dlysz_jyxk_number);
		mDLYSZ_JYXK_NumberET.addTextChangedListener(new TipsTextWatcher(mDLYSZ_JYXK_NumberET));
		mDLYSZ_NumberET = (EditText) findViewById(R.id.activity_car_register_bg__dlysz__dlysz_number);
		mDLYSZ_NumberET.addTextChangedListener(new TipsTextWatcher(mDLYSZ_NumberET));
		mDLYSZ_OwnerET = (EditText) findViewById(R.id.activity_car_register_bg__et_transport_licence_owner);
		mDLYSZ_OwnerET.addTextChangedListener(new TipsTextWatcher(mDLYSZ_OwnerET));

		// The transport certificate begin and end dates are picked through onClick.
		mDLYSZ_RtcBeginDateET = (EditText) findViewById(R.id.activity_car_register_bg__et_rtc_begin_date);
		mDLYSZ_RtcBeginDateET.setOnClickListener(this);
		mDLYSZ_RtcEndDateET = (EditText) findViewById(R.id.activity_car_register_bg__et_rtc_end_date);
		mDLYSZ_RtcEndDateET.setOnClickListener(this);

		btn_sure = (TextView) findViewById(R.id.activity_car_register_bg__btn_sure);
		btn_sure.setOnClickListener(this);


		et_nature_use = (EditText) findViewById(R.id.activity_car_register_bg__nature_use);


		et_license_issuing_authority = (EditText) findViewById(R.id.activity_car_register_bg__license_issuing_authority);
		et_license_issuing_authority.addTextChangedListener(new TipsTextWatcher(et_license_issuing_authority));
		mTotalWeightLlt = (LinearLayout) findViewById(R.id.activity_car_register_bg__et_total_weight__llt);
		et_total_weight = (EditText) findViewById(R.id.activity_car_register_bg__et_total_weight);
		// Reuses the same filter array as vehicle width: 3 decimals, at most 999.999.
		et_total_weight.setFilters(emojiFilters3);
		et_total_weight.addTextChangedListener(new TipsTextWatcher(et_total_weight));
		mApproveLoadWeightLlt = (LinearLayout) findViewById(R.id.activity_car_register_bg__et_approve_load_weight__llt);
		et_approve_load_weight = (EditText) findViewById(R.id.activity_car_register_bg__et_approve_load_weight);
		et_approve_load_weight.setFilters(emojiFilters3);
		et_approve_load_weight.addTextChangedListener(new TipsTextWatcher(et_approve_load_weight));
		et_curb_load_weight = (EditText) findViewById(R.id.activity_car_register_bg__et_curb_load_weight);
		et_curb_load_weight.setFilters(emojiFilters3);
		et_curb_load_weight.addTextChangedListener(new TipsTextWatcher(et_curb_load_weight));
		et_inspection_end_date = (EditText) findViewById(R.id.activity_car_register_bg__et_inspection_end_date);
		et_inspection_end_date.setOnClickListener(this);
		et_vehicle_van_type = (EditText) findViewById(R.id.activity_car_register_bg__et_vehicle_van_type);
		et_vehicle_van_type.setOnClickListener(this);

		//牵引车信息
		mTractorLlt = (LinearLayout) findViewById(R.id.activity_car_register_bg__tractor__llt);
		mTractorTotalWeightET = (EditText) findViewById(R.id.activity_car_register_bg__et_tractor_total_weight);
		mTractorTotalWeightET.setFilters(emojiFilters3);
		mTractorTotalWeightET.addTextChangedListener(new TipsTextWatcher(mTractorTotalWeightET));
		mTractorCurbLoadWeightET = (EditText) findViewById(R.id.activity_car_register_bg__et_tractor_curb_load_weight);
		mTractorCurbLoadWeightET.setFilters(emojiFilters3);
		mTractorCurbLoadWeightET.addTextChangedListener(new TipsTextWatcher(mTractorCurbLoadWeightET));
		mTractorApproveLoadWeightET = (EditText) findViewById(R.id.activity_car_register_bg__et_tractor_approve_load_weight);
		mTractorApproveLoadWeightET.setFilters(emojiFilters3);
		mTractorApproveLoadWeightET.addTextChangedListener(new TipsTextWatcher(mTractorApproveLoadWeightET));
	}

}
