/*
 * Booking form for a charging or battery-swap appointment, with the pattern read from the
 * CHARGE_PATTERN extra (1 by default). At start it relabels the time field for pattern 2 and asks
 * the presenter for the default vehicle. showVehicleInfo then requests that vehicle's remaining
 * range, and showVehicleRangeLeftView writes it, truncated to a whole number, into an editable
 * mileage field. The time field opens a bottom-sheet picker bounded by the next 24 hours. Confirm
 * checks the time, range and stored driver id, fetches the current location, then sends a
 * ReqReservationCharge; success shows a toast and closes the screen.
 */
package com.brinevan.logistics.activity.impl.user.electric;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerViews;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.request.user.electric.ReqReservationCharge;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.user.electric.IMakeElectricView;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.impl.user.electric.MakeElectricPresenterImpl;
import com.brinevan.logistics.presenter.user.electric.IMakeElectricPresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/bsul/driver/electric/make_electric_activity")
public class MakeElectricActivity extends RequestParentActivity
		implements IMakeElectricView ,View.OnClickListener{

	private IMakeElectricPresenter presenter;
	/**
	 * Extra key shared with ElectricMenuActivity, which passes 1 or 2 through ARouter withInt.
	 */
	public static final String CHARGE_PATTERN = "charge_pattern";

	private int mChargePattern;
	private TextView mChargePowerTimeText;
	private EditText mChargePowerTimeET;
	/**
	 * Replaced by a newly built picker each time the time field is tapped.
	 */
	TimePickerViews pvTime;
	private EditText mRechargeMileageET;
	/**
	 * Set only by the picker callback, together with the text written into the time field;
	 * toConfirm compares it with the current time.
	 */
	private Date mSelectDate;
	@Override
	protected void beforeOnCreate() {
		// A missing extra gives 1. Any value other than 1 gets the swap title, but initData
		// relabels only for exactly 2, and toConfirm sends the raw value as the request type.
		mChargePattern = getIntent().getIntExtra(CHARGE_PATTERN,1);
		setCustomTitle(mChargePattern == 1 ? "预约充电":"预约换电");
		presenter = new MakeElectricPresenterImpl<>(this);
	}

	@Override
	protected void afterOnCreate() {
	}

	@Override
	protected int contentLayoutId() {
		return R.layout.activity_make_electric;
	}

	@Override
	protected boolean createAfterRequestSuccess() {
		return true;
	}

	@Override
	protected void onRequest() {
		whenRequestSuccess();
	}

	@Override
	protected void initView() {
		mChargePowerTimeText = findViewById(R.id.activity_make_electric__charge_power_time_);
		mChargePowerTimeET = findViewById(R.id.activity_make_electric__charge_power_time);
		mChargePowerTimeET.setOnClickListener(this);
		mRechargeMileageET = findViewById(R.id.activity_make_electric__recharge_mileage);
		findViewById(R.id.activity_make_electric__cancel).setOnClickListener(this);
		findViewById(R.id.activity_make_electric__confirm).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		if (mChargePattern == 2){
			mChargePowerTimeText.setText("预约换电时间：");
			mChargePowerTimeET.setHint("请选择换电时间");
		}
		// Starts the chain getDefaultVehicle, then showVehicleInfo, then calVehicleRangeLeft, then
		// showVehicleRangeLeftView, which pre-fills the mileage field.
		presenter.getDefaultVehicle();
	}

	@Override
	public void showErrMsgView(String msg) {

	}

	@Override
	public void onFail(String message) {
		ToastUtils.showShortToast(message);
	}

	@Override
	public void showProgressDialog(String msg) {
		customDialog.setText(msg);
		customDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		customDialog.dismiss();
	}

	@Override
	public void onClick(View view) {
		if (AppUtils.isFastDoubleClick()){
			return;
		}
		switch (view.getId()) {
			case R.id.activity_make_electric__cancel:
				finish();
				break;
			case R.id.activity_make_electric__confirm:
				//确定
				toConfirm();
				break;
			case R.id.activity_make_electric__charge_power_time:
				// The picker is rebuilt on every tap, so its allowed range starts from the time
				// of that opening.
				initTimePicker();
				pvTime.show(view);
				break;
			default:
				break;
		}
	}

	@Override
	public void showReservationChargeSuccess() {
		ToastUtils.showShortToast("预约成功");
		finish();
	}

	@Override
	public void showVehicleRangeLeftView(BigDecimal left) {
		if (left == null){
			return;
		}
		// Truncates toward zero, then prints without an exponent. For example 152.7 becomes 152
		// and shows as "152". 150.0 becomes 150, stripTrailingZeros gives 1.5E+2, and
		// toPlainString restores "150".
		mRechargeMileageET.setText(left.setScale(0, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString());
	}

	@Override
	public void showVehicleInfo(VehicleInfo vehicleInfo) {
		// vehicleInfo is dereferenced, so the presenter must pass a non-null vehicle.
		presenter.calVehicleRangeLeft(vehicleInfo.getVehicleNo());
	}
	/**
	 * 确定预约
	 */
	private void toConfirm() {
		if (TextUtils.isEmpty(mChargePowerTimeET.getText().toString().trim())){
			ToastUtils.showShortToast(mChargePattern == 1 ? "请选择预约充电时间":"请选择预约换电时间");
			return;
		}
		// 86400000 ms is 24 hours, measured from the moment of confirming. For example, a time
		// picked for 09:00 tomorrow and confirmed at 08:30 today is 24.5 hours away and is
		// rejected.
		if (mSelectDate.getTime() - System.currentTimeMillis() > 86400000L){
			ToastUtils.showShortToast("预约时间不可以超过24小时");
			return;
		}
		String rangeStr = mRechargeMileageET.getText().toString().trim();
		if (TextUtils.isEmpty(rangeStr)){
			ToastUtils.showShortToast("请输入实际剩余续航里程");
			return;
		}
		ReqReservationCharge req = new ReqReservationCharge();
		req.setLoginName(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername"));
		String tenantDriverId = PrefsUtils.getInstance().getValueFromKey("tenantDriverId");
		// Booking stops with a toast when the stored driver id is missing or empty, before any
		// location lookup starts.
		if (TextUtils.isEmpty(tenantDriverId)){
			ToastUtils.showShortToast("未发现司机TenantDriverId");
			return;
		}
		req.setTenantDriverId(Long.valueOf(tenantDriverId));
		req.setType(mChargePattern);
		// rangeStr is parsed with Double.valueOf, since the field is filled by hand or
		// from the vehicle range. Text that is not a number is rejected.
		Double rangeLeft;
		try {
			rangeLeft = Double.valueOf(rangeStr);
		} catch (NumberFormatException e) {
			ToastUtils.showShortToast("请输入实际剩余续航里程");
			return;
		}
		req.setVehicleRangeLeft(rangeLeft);
		req.setWhetherTask(0);
		// The time is sent as the formatted text shown in the field, not as mSelectDate.
		req.setDriverAppointmentTime(mChargePowerTimeET.getText().toString().trim());
		// Permission is checked before the progress dialog opens, so a denial leaves no dialog on
		// screen.
		if (!AppConfig.checkPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)){
			return;
		}
		// The dialog covers the location lookup, and each of the two callbacks hides it before
		// going on.
		showProgressDialog("");
		new LocationManager(this)
				.getLocation(new LocationManager.OnLocationCallBack() {
					@Override
					public void onLocation(double latitude, double longitude) {
						hideProgressDialog();
						// req is captured by the callback, so its coordinates are filled in only
						// after the lookup answers, just before the presenter sends it.
						req.setLatitude(latitude);
						req.setLongitude(longitude);
						presenter.reservationCharge(req);
					}
					@Override
					public void onFail(String result) {
						hideProgressDialog();
						ToastUtils.showShortToast(result);
					}
				});

	}


	private void initTimePicker() {
		// The range runs from now to the same moment tomorrow. Adding to DAY_OF_YEAR also rolls
		// correctly over a month or year end.
		Calendar now = Calendar.getInstance();
		Calendar nextDay = Calendar.getInstance();
		nextDay.add(Calendar.DAY_OF_YEAR,1);
		//时间选择器
		pvTime = getTimePickerBuilder(now,nextDay,new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				mSelectDate = date;
				mChargePowerTimeET.setText(DateUtils.DateToStringYYYY_MM_DD__HH_MM(date));
			}
		},0,23);
		Dialog dialog = pvTime.getDialog();
		// Window styling is applied only when the picker provides a dialog.
		if (dialog != null) {
			showDialogWindow(dialog,pvTime);
		}
	}
	private TimePickerViews getTimePickerBuilder(Calendar startDate,Calendar endDate,OnTimeSelectListener timeSelectListener,int startHour,int endhour ){
		// The type flags show year, month, day, hour and minute but not seconds, so a picked date
		// carries no chosen seconds.
		return new TimePickerBuilder(this, timeSelectListener)
				//年月日时分秒 的显示与否，不设置则默认全部显示
				.setType(new boolean[]{true, true, true, true,true, false})
				.isDialog(true)//是否显示为对话框样式
				.setRangDate(startDate,endDate)
				.setItemVisibleCount(6)//显示几个子项
				.setLineSpacingMultiplier(2.0f)
				.setHours(startHour,endhour)
				.isAlphaGradient(true)
				.build();

	}
	private void showDialogWindow(Dialog mDialog,TimePickerViews timePickerView){
		// Full width with zero side margins, pinned to the bottom of the dialog.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		int leftMargin = 0;
		int rightMargin = 0;
		params.leftMargin = leftMargin;
		params.rightMargin = rightMargin;
		timePickerView.getDialogContainerLayout().setLayoutParams(params);
		Window dialogWindow = mDialog.getWindow();
		if (dialogWindow != null) {
			dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
			dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
			// Dims the screen behind the picker to 30 percent.
			dialogWindow.setDimAmount(0.3f);
		}
	}
}
