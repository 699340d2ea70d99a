/*
 * Lets a driver pay for fuel or gas at a station passed in through the intent. The user types
 * either a volume or an amount, and two text watchers keep the other field in step using the
 * station's unit price. The pay button checks the input against the available balance and shows a
 * confirmation dialog. On confirm, a ReqOilPreservation is built and sent through
 * IAddGasPresenter. The request needs the plate of the default vehicle that showVehicleInfo
 * stores, and the result returns through payGasSuccessView or onFail.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.request.oilandgas.ReqOilPreservation;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.oilandgas.IAddGasView;
import com.brinevan.logistics.custom.AlertAddOilAndGasDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.event.oilandgas.RefreshBalanceEvent;
import com.brinevan.logistics.plugin.data.NearStationData;
import com.brinevan.logistics.presenter.impl.oilandgas.AddGasPresenterImpl;
import com.brinevan.logistics.presenter.oilandgas.IAddGasPresenter;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AddGasActivity extends BaseActivity implements View.OnClickListener, AlertAddOilAndGasDialog.OnListener, IAddGasView {
	private AlertAddOilAndGasDialog alertAddOilAndGasDialog;

	private TextView tv_gys, tv_address, tv_oil, tv_price, tv_money, tv_remain_money, tv_oil_type, tv_oil_name, tv_je_type, tv_add_type;
	private EditText et_volume, et_je;
	private String userName;
	/**
	 * Balance text from the intent extra "oilVoucher". An empty string turns off the balance check
	 * in onClick.
	 */
	private String oilVoucher;
	private NearStationData mStationData;
	/**
	 * Price per litre or per kilogram, copied from the station in init; both watchers multiply or
	 * divide by it.
	 */
	private double unitprice;
	private TextView v_sure;
	/**
	 * Two decimals with US symbols keep the dot separator, so Double.parseDouble can read the text
	 * back. The same format is applied to volumes as well as money.
	 */
	private DecimalFormat decimalFormatMoney = new DecimalFormat("#0.00",
			new DecimalFormatSymbols(Locale.US));
	// 增加使用自己的presenter来操作
	private IAddGasPresenter presenter;
	// 当前需要赋值一个车辆，应该在一开始，获取到默认车辆
	private VehicleInfo mCurVehicleInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_oil_new);

		initView();
		initData();
	}

	private void initView() {
	}


	TextView mVehicleNumberTV, mTransNameTV;

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// The focus check stops a loop. This watcher writes et_je, and et_je's own watcher
			// returns because et_je is not focused; the same holds the other way round for
			// textJeWatcher.
			if (!et_volume.hasFocus()) {// 如果EditText非焦点
				return;
			}
			String str = editable.toString();
			float f1 = 0.00f;
			if (str != null && !str.equals("")) {
				boolean boolExp = false;
				try {
					// Empty or unparsable text counts as a volume of 0, which gives an amount of
					// 0.00 rather than an error.
					f1 = Float.parseFloat(str);
				} catch (Exception e) {
					boolExp = true;
				}
				if (boolExp) {
					f1 = 0.00f;
				}
			} else {
				f1 = 0.00f;
			}
			v_sure.setBackgroundResource(R.drawable.button_blue);
			v_sure.setClickable(true);
			// For example, a unit price of 6.5 and a volume of 10 give 65.0, shown as 65.00元 and
			// copied into et_je.
			double f2 = unitprice * f1;
			String sf2 = decimalFormatMoney.format(f2);
			tv_money.setText(sf2 + "元");
			et_je.setText(sf2);
		}
	};


	private TextWatcher textJeWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			if (!et_je.hasFocus()) {// 如果EditText非焦点
				return;
			}
			String str = editable.toString();
			float f1 = 0.00f;
			if (str != null && !str.equals("")) {
				boolean boolExp = false;
				try {
					f1 = Float.parseFloat(str);
				} catch (Exception e) {
					boolExp = true;
				}
				if (boolExp) {
					f1 = 0.00f;
				}
			} else {
				f1 = 0.00f;
			}
			v_sure.setBackgroundResource(R.drawable.button_blue);
			v_sure.setClickable(true);
			// A zero unit price would divide by zero, so the volume is cleared instead.
			if (unitprice == 0) {
				et_volume.setText("");
			} else {
				// For example, an amount of 100 at a unit price of 6.5 gives 15.3846…, written
				// back as 15.38.
				double f2 = f1 / unitprice;
				String sf2 = decimalFormatMoney.format(f2);
				et_volume.setText(sf2);
			}
			// tv_money receives the raw typed text, not a formatted value. onClick and onConfirm
			// read the amount from this view even though it is hidden.
			tv_money.setText(str + "元");
		}
	};

	@SuppressLint("SetTextI18n")
	private void initData() {
		userName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name");

		// The station must arrive as the serializable extra "oil_gas", because init reads it at
		// once.
		mStationData = (NearStationData) getIntent().getSerializableExtra("oil_gas");
		init();
		alertAddOilAndGasDialog = new AlertAddOilAndGasDialog(AddGasActivity.this);
		alertAddOilAndGasDialog.setListener(this);
		// 设置presenter
		presenter = new AddGasPresenterImpl(this);
		// 默认去获取车辆信息
		presenter.getDefaultVehicle();
	}

	@SuppressLint("SetTextI18n")
	private void init() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title_content);
		RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rl_back.setOnClickListener(this);
		tv_gys = (TextView) findViewById(R.id.tv_gys);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_oil = (TextView) findViewById(R.id.tv_oil);

		mVehicleNumberTV = (TextView) findViewById(R.id.activity_add_oil__vehicle_number);
		mTransNameTV = (TextView) findViewById(R.id.activity_add_oil__trans_name);

		TextView tv_driver = (TextView) findViewById(R.id.tv_driver);
		tv_driver.setText(userName);
		et_volume = (EditText) findViewById(R.id.et_volume);
		et_volume.addTextChangedListener(textWatcher);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_money = (TextView) findViewById(R.id.tv_money);
		et_je = (EditText) findViewById(R.id.et_je);
		et_je.addTextChangedListener(textJeWatcher);
		et_je.setFocusable(true);
		et_je.setFocusableInTouchMode(true);

		tv_je_type = (TextView) findViewById(R.id.tv_je_type);
		// 实付金额控件隐藏，显示金额输入框
		tv_money.setVisibility(View.GONE);
		et_je.setVisibility(View.VISIBLE);
		tv_je_type.setVisibility(View.VISIBLE);

		v_sure = (TextView) findViewById(R.id.bt_sure);
		v_sure.setText("确认支付");
		v_sure.setOnClickListener(this);
		unitprice = mStationData.getUnitPrice();
		tv_gys.setText(mStationData.getProviderName());
		tv_address.setText(mStationData.getOilsStationName());

		tv_remain_money = (TextView) findViewById(R.id.tv_remain_money);
		tv_remain_money.setVisibility(View.VISIBLE);
		tv_oil.setText(mStationData.getOilName());
		oilVoucher = getIntent().getStringExtra("oilVoucher");

		tv_remain_money.setText("(可用余额" + oilVoucher + "元)");
		// The button starts disabled, and the first edit in either field enables it.
		v_sure.setBackgroundResource(R.drawable.button_gray);
		v_sure.setClickable(false);

		tv_oil_type = (TextView) findViewById(R.id.tv_oil_type);
		tv_add_type = (TextView) findViewById(R.id.tv_add_type);
		tv_oil_name = (TextView) findViewById(R.id.tv_oil_name);

		mTransNameTV.setText(mStationData.getTransName());
		// 4为天然气站，其余为加油站
		if ("4".equals(mStationData.getStoreType())) {
			tv_title.setText("加气详情");
			tv_oil_type.setText("公斤");
			tv_add_type.setText(getString(R.string.add_gas_));
			tv_price.setText(unitprice + "元/公斤");
			tv_oil_name.setText(getString(R.string.gas_type_));
		} else {
			tv_title.setText("加油详情");
			tv_price.setText(unitprice + "元/升");
			tv_add_type.setText(getString(R.string.add_oil_));
			tv_oil_type.setText("升");
			tv_oil_name.setText(getString(R.string.oil_type_));
		}
	}

	private void PayGas(String weight,String amount) {
		// 通过presenter提交加油请求
		ReqOilPreservation req = new ReqOilPreservation();
		// Volume and amount are passed on as strings without further parsing. The amount is
		// tv_money's text with the 元 suffix removed.
		req.setGoodsId(mStationData.getGoodsId());
		// 设置加油名称
		req.setOilName(mStationData.getOilName());
		// 设置单价
		req.setUnitPrice(unitprice + "");
		// 设置车牌号码
		req.setVehicleNum(mCurVehicleInfo.getVehicleNo());
		// 设置金额
		req.setAmount(amount);
		// 设置加油量
		req.setWeight(weight);
		// 设置加油站名称
		req.setOilsStationName(mStationData.getOilsStationName());
		// 请求
		presenter.oilPreservation(req);

	}

	@Override
	public void onClick(View view) {
		int resId = view.getId();
		if (resId == R.id.rlayout_back) {
			finish();
		} else if(resId == R.id.bt_sure) {
			// Only the volume is checked as a number here. The amount is checked below only when a
			// balance is known.
			String Et_volume = et_volume.getText().toString();
			if ("".equals(Et_volume.trim())) {
				ToastUtils.showShortToast("请输入加油(气)量。。。");
				return;
			}
			try {
				Float.parseFloat(Et_volume);
			} catch (Exception e) {
				ToastUtils.showShortToast("加油(气)量请输入数字。。。");
				return;
			}
			// Example: a balance of "50" and tv_money "65.00元" give t = 65, which is more than 50,
			// so the insufficient-balance toast stops payment. An empty amount leaves t at 0 and
			// passes.
			String money = oilVoucher;
			String moneytip = tv_money.getText().toString().replace("元", "");
			// 有可用余额时校验余额是否足够
			if (!"".equals(money)) {
				double yue = Double.parseDouble(money);
				double t = 0.0;
				if (!"".equals(moneytip)) {
					try {
						t = Double.parseDouble(moneytip);
					} catch (NumberFormatException e) {
						ToastUtils.showShortToast("金额请输入数字。。。");
						return;
					}
				}
				if (t > yue) {
					ToastUtils.showShortToast("您的余额不足！");
					return;
				}
			}
			// Nothing is paid here; the payment waits for onConfirm from the dialog, which is
			// shown with the amount.
			alertAddOilAndGasDialog.show(moneytip);
		}
	}

	@Override
	public void onCancel() {
		// 什么都不做，就是一个对话框而已
	}

	@Override
	public void onConfirm() {
		// 确认后提交支付请求
		PayGas(et_volume.getText().toString(),tv_money.getText().toString().replace("元", ""));
		// The button is disabled right after submitting so the payment cannot be sent twice.
		// onFail re-enables it, and payGasSuccessView closes the screen.
		v_sure.setBackgroundResource(R.drawable.button_gray);
		v_sure.setClickable(false);
	}

	@Override
	public void showVehicleInfo(VehicleInfo info) {
		// 车辆为空或未审核通过时，提示并关闭界面
		if (info == null || info.getVehicleStatus() != 3) {
			// A null vehicle, or one whose status is not 3, blocks payment. The dialog's only
			// button dismisses it and finishes the activity, so mCurVehicleInfo stays null on this
			// path.
			final OneButtonDialog dialog = new OneButtonDialog(this);
			dialog.setMessage("您当前没有审核通过的默认车辆，不能加油");
			dialog.setButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// 关闭界面
					finish();
				}
			});
			dialog.show();
		} else {
			// 记录当前车辆并显示车牌号
			mCurVehicleInfo = info;
			mVehicleNumberTV.setText(mCurVehicleInfo.getVehicleNo());
		}
	}

	@Override
	public void payGasSuccessView() {
		// On success the button is restored, balance listeners are told to refresh through the
		// EventBus, and the screen closes.
		v_sure.setBackgroundResource(R.drawable.shape_jb_button_blue_r_4);
		v_sure.setClickable(true);
		ToastUtils.showShortToast("支付成功");
		// 通知刷新余额
		EventBus.getDefault().post(new RefreshBalanceEvent());
		finish();
	}

	@Override
	public void onFail(String fail) {
		ToastUtils.showShortToast(fail);
		v_sure.setBackgroundResource(R.drawable.button_blue);
		v_sure.setClickable(true);
	}

	@Override
	public void showProgressDialog(String info) {
		// customDialog comes from BaseActivity and is reused with new text for each progress
		// message.
		customDialog.setText(info);
		customDialog.show();
	}


	@Override
	public void hideProgressDialog() {
		customDialog.dismiss();
	}
}
