/*
 * Shows a fuel station's details passed in by intent extras and lets a logged-in driver enter a
 * volume, see the cost and pay for it. onCreate reads the driver's identity from stored
 * preferences and init reads the station data from the intent. The text watcher writes the total
 * into tv_money; the pay click reads that text back, checks it against the voucher balance and,
 * after confirmation, starts a GetDataThread whose result arrives on mPayHandler. The pay button
 * stays disabled while a request runs and the handler enables it again. A camera path can also
 * show a photo in the second image view.
 */
package com.brinevan.logistics.plugin.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brinevan.driversec.util.GetConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.baselibrary.R;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.data.DriverMywalletData;
import com.brinevan.logistics.plugin.data.OilInforData;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class MaintenanceDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private GetDataThread mThread;
	private TextView tv_gys, tv_address;
	private TextView tv_oil, tv_price;
	private EditText et_volume;
	private TextView tv_money, tv_remain_money;
	/**
	 * Two decimals with US symbols, so the total always uses '.' as its decimal point; the pay
	 * click parses this text back with Double.parseDouble.
	 */
	private DecimalFormat decimalFormatMoney = new DecimalFormat("#0.00",
			new DecimalFormatSymbols(Locale.US));
	/**
	 * Unit price per litre parsed from the "price" extra; stays 0 when that extra is missing or
	 * empty, which makes every total 0.00.
	 */
	private float price = 0;
	private String unitprice;
	private TextView v_sure;
	private ProgressDialog mDialog;
	boolean isCanDo = false;
	private String address;
	private String oilServerId;
	/**
	 * Remaining balance as the raw string from the "oilVoucher" extra; the total is compared with
	 * it before paying, and it is shown in tv_remain_money.
	 */
	private String oilVoucher;
	private OilInforData data;
	private ImageView iv_first_image, iv_second_image;
	/**
	 * Encoded bytes of the last picked or captured photo; together with myBitmap it decides
	 * whether the preview is shown.
	 */
	private byte[] bitByte = null;
	private Bitmap myBitmap = null;
	private String filePath;
	/**
	 * Image source reported back by CameraOnlyActivity: 0 means a content URI to read, 1 means a
	 * file path to load and compress; -1 until a result arrives.
	 */
	private int type = -1;
	private String userName, carNumber, customerId, customerName, userId,
			userMobile, oilName, goodsId;
	private DriverMywalletData mData = new DriverMywalletData();

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			float num = 0;
			String numString = s.toString();
			if (numString == null || numString.equals("")) {
				num = 0;
			} else {
				boolean err = false;
				float numInt = 0;
				try {
					numInt = Float.parseFloat(numString);
				} catch (Exception e) {
					err = true;
				}
				if (!err) {
					num = numInt;
				}
			}
			// The pay button starts disabled in init and is enabled by the first edit, even one
			// that leaves the volume at 0.
			v_sure.setBackgroundResource(R.drawable.button_blue);
			v_sure.setClickable(true);
			float sum = price * num;
			tv_money.setText(decimalFormatMoney.format(sum) + "元");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_maintenance_detail);
		userName = PrefsUtils.getInstance().getValueFromKey(
				"com.brinevan.driver.name.save");
		userId = PrefsUtils.getInstance().getValueFromKey(
				"com.brinevan.logistics.driveruserId");
		userMobile = PrefsUtils.getInstance().getValueFromKey(
				"com.brinevan.logistics.user.mobile");
		carNumber = PrefsUtils.getInstance().getValueFromKey(
				"com.brinevan.logistics.vehicle");
		customerId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.transId");
		customerName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.trans_name");

		// An empty stored name falls back to the driverusername key; the mobile number below uses
		// the same key as its fallback.
		if (userName == null || "".equals(userName.trim())) {
			userName = PrefsUtils.getInstance().getValueFromKey(
					"com.brinevan.logistics.driverusername");
		}
		if (userMobile == null || "".equals(userMobile.trim())) {
			userMobile = PrefsUtils.getInstance().getValueFromKey(
					"com.brinevan.logistics.driverusername");
		}
		// Without the login flag the screen closes before init, so no views or extras are set up.
		if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
			Toast.makeText(this, "请先登录...!", Toast.LENGTH_LONG).show();
			finish();
		} else {
			init();
		}
	}

	/**
	 * Binds the views and loads station data from intent extras: provider name, address, unit
	 * price, goods id, fuel name and voucher balance. It ends with the pay button gray and
	 * unclickable until the volume field changes.
	 */
	private void init() {
		TextView mTitle = (TextView) findViewById(R.id.tv_title_content);
		mTitle.setText("加油详情");
		RelativeLayout rl_left = (RelativeLayout) findViewById(R.id.rlayout_back);
		rl_left.setOnClickListener(this);
		tv_gys = (TextView) findViewById(R.id.tv_gys);
		TextView tv_scan = (TextView) findViewById(R.id.tv_scan);
		tv_scan.setOnClickListener(this);
		tv_scan.setVisibility(View.INVISIBLE);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_oil = (TextView) findViewById(R.id.tv_oil);
		TextView tv_comp = (TextView) findViewById(R.id.tv_comp);
		tv_comp.setText(customerName);
		TextView tv_ver = (TextView) findViewById(R.id.tv_ver);
		tv_ver.setText(carNumber);
		TextView tv_driver = (TextView) findViewById(R.id.tv_driver);
		tv_driver.setText(userName);
		et_volume = (EditText) findViewById(R.id.et_volume);
		et_volume.addTextChangedListener(textWatcher);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_money = (TextView) findViewById(R.id.tv_money);
		v_sure = (TextView) findViewById(R.id.bt_sure);
		v_sure.setText("确认支付");
		v_sure.setOnClickListener(this);
		iv_first_image = (ImageView) findViewById(R.id.iv_first_img);
		iv_second_image = (ImageView) findViewById(R.id.iv_second_img);
		iv_first_image.setOnClickListener(this);
		address = this.getIntent().getStringExtra("address");
		unitprice = this.getIntent().getStringExtra("price");
		String providerName = this.getIntent().getStringExtra("providerName");
		tv_gys.setText(providerName);
		tv_address.setText(address);
		tv_remain_money = (TextView) findViewById(R.id.tv_remain_money);
		tv_remain_money.setVisibility(View.VISIBLE);
		iv_first_image.setVisibility(View.GONE);
		// Only a non-empty price string is parsed; otherwise price keeps its initial 0.
		if (unitprice != null && !"".equals(unitprice)) {
			price = Float.parseFloat(unitprice);
		}
		goodsId=this.getIntent().getStringExtra("goodsId");
		oilName = this.getIntent().getStringExtra("oilName");
		tv_oil.setText(oilName);
		oilVoucher = this.getIntent().getStringExtra("oilVoucher");
		tv_remain_money.setText("(可用余额" + oilVoucher + "元)");
		v_sure.setBackgroundResource(R.drawable.button_gray);
		v_sure.setClickable(false);
		tv_price.setText(unitprice + "元/升");
	}

	/**
	 * Receives the GetDataThread results for the payment request. Every branch enables the pay
	 * button again and closes the progress dialog, undoing what the confirm dialog and PayGas set;
	 * only a success message whose result is "true" also toasts, broadcasts and finishes.
	 */
	private Handler mPayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				v_sure.setBackgroundResource(R.drawable.button_blue);
				v_sure.setClickable(true);
				dismissProgressDialog();
				BaseData data = (BaseData) msg.obj;
				if (data != null && "true".equals(data.getResult())) {
					Tools.showToast(MaintenanceDetailActivity.this, "支付成功...");
					// 刷新视图
					Intent bIntent = new Intent(
							"com.brinevan.logistics.stationlist.broadcast");
					sendBroadcast(bIntent);
					finish();
				}
				break;
			// Failure and any other message code behave the same way: they toast the text carried
			// in msg.obj, if any.
			case ConstantsDef.HAND_GET_DATA_FAIL:
				v_sure.setBackgroundResource(R.drawable.button_blue);
				v_sure.setClickable(true);
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MaintenanceDetailActivity.this, msg.obj
							.toString());
				}
				break;

			default:
				v_sure.setBackgroundResource(R.drawable.button_blue);
				v_sure.setClickable(true);
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MaintenanceDetailActivity.this, msg.obj
							.toString());
				}
				break;
			}
		}
	};

	// 网络请求回调
	private okhttp3.Callback addOilCallback = new okhttp3.Callback() {

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			dismissProgressDialog();
			final String responseBody = response.body().string();
			Log.i("test", "addOilCallback ... onResponse() response="
					+ responseBody);
			Gson gson = new Gson();
			try {
				final BaseData mData = gson.fromJson(responseBody, BaseData.class);
				if ("true".equals(mData.getResult())) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							AlertDialog alertDialog = new AlertDialog.Builder(
									MaintenanceDetailActivity.this)
									.setTitle("加油")
									.setMessage("加油登记成功!")
									.setPositiveButton(
											"确定",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													finish();
												}
											}).create();
							alertDialog.setCancelable(false);
							alertDialog.show();
						}
					});

				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Tools.showToast(MaintenanceDetailActivity.this,
									mData.getErrorstr());
						}
					});
				}
			} catch (Exception e) {
				if (responseBody.contains("HTTP Status 404")) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Tools.showToast(MaintenanceDetailActivity.this,
									"找不到服务器!");
						}
					});
				} else {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(Call call, IOException e) {
			dismissProgressDialog();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Tools.showToast(MaintenanceDetailActivity.this,
							"当前网络状态差，请检查网络！");
				}
			});
		}
	};

	/**
	 * Sends the payment: weight is the typed volume and amount is the total text without "元"; the
	 * remaining fields come from the intent and preferences. A request thread that is still
	 * running is interrupted before the new one starts.
	 */
	private void PayGas(String weight, String amount) {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(MaintenanceDetailActivity.this,
					mPayHandler, GetConfig.getInstance().SurePay(goodsId,
							weight, unitprice, amount, "", userName, userMobile,
							carNumber, customerId, customerName,oilName,  userId, ""),
					new BaseData());
			showProgressDialog();
			mThread.start();
		} else {
			// Offline, no request is made; the not-connected text is posted to mPayHandler, whose
			// branches all enable the pay button again after the confirm dialog disabled it.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = ConstantsDef.NET_NOT_CONNECTED;
			mPayHandler.sendMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.rlayout_back) {
			// Releases the preview bitmap's pixels before the screen closes.
			if (myBitmap != null) {
				myBitmap.recycle();
				myBitmap = null;
				System.gc();
			}
			finish();

		} else if (i == R.id.bt_sure) {
			// Checks run in this order: empty input, then non-numeric input, then the balance. The
			// amount checked is the displayed tv_money text, not a value recomputed here.
			final String ss = et_volume.getText().toString();
			if ("".equals(ss.trim())) {
				Toast.makeText(MaintenanceDetailActivity.this, "请输入加油量。。。",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					Float.parseFloat(ss);
				} catch (Exception e) {
					Toast.makeText(MaintenanceDetailActivity.this,
							"加油量请输入数字。。。", Toast.LENGTH_SHORT).show();
					return;
				}
				// An empty balance string skips the check. Example: balance "100" and total
				// "150.00" give 150.0 > 100.0, so the insufficient-balance toast shows and nothing
				// is paid.
				String remain = oilVoucher;
				final String paymoney = tv_money.getText().toString().replace(
						"元", "");
				double pay = 0;
				if (!"".equals(paymoney)) {
					pay = Double.parseDouble(paymoney);
				}
				if (!"".equals(remain)) {
					double money = Double.parseDouble(remain);
					if (pay > money) {
						Tools.showToast(MaintenanceDetailActivity.this, "您的余额不足！");
						return;
					}
				}
				// Payment starts only from the confirm dialog; the button is grayed after PayGas,
				// so further taps wait until mPayHandler enables it again.
				Tools.commonDialogTwoBtn(MaintenanceDetailActivity.this, "提示",
						"您需支付" + pay + "元", "确认支付",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								PayGas(ss, paymoney);
								v_sure.setBackgroundResource(R.drawable.button_gray);
								v_sure.setClickable(false);
								dialog.dismiss();
							}
						}, "取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
			}
		} else if (i != R.id.tv_scan && i == R.id.iv_first_img) {
			// Opens the camera screen with the last file path and source type; its result returns
			// to onActivityResult under request code 1000.
			Intent cameraIntent = new Intent(MaintenanceDetailActivity.this,
					CameraOnlyActivity.class);
			cameraIntent.putExtra("filePath", filePath);
			cameraIntent.putExtra("type", "repair");
			cameraIntent.putExtra("imgtype", type);
			startActivityForResult(cameraIntent, 1000);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 1000) {
			if (myBitmap != null) {
				myBitmap.recycle();
				myBitmap = null;
				System.gc();
			}
			Bundle bundle = data.getExtras();
			type = bundle.getInt("type");
			filePath = bundle.getString("filePath");
			if (type == 0) {
				ContentResolver resolver = getContentResolver();
				try {
					bitByte = CameraOnlyActivity
							.readStream(resolver.openInputStream(Uri
									.parse(filePath)));
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inPreferredConfig = Bitmap.Config.RGB_565;
					opt.inPurgeable = true;
					opt.inInputShareable = true;
					myBitmap = CameraOnlyActivity.getPicFromBytes(bitByte, opt);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (type == 1) {
				try {
					myBitmap = compressImageTake(filePath, 90);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (bitByte != null) {
				if (myBitmap != null) {
					iv_second_image.setImageBitmap(myBitmap);
					iv_second_image
							.setBackgroundColor(Color.argb(255, 255, 255, 255));
					// The white background is made fully transparent with alpha 0.
					iv_second_image.getBackground().setAlpha(0);
				} else {
					iv_second_image.setImageDrawable(null);
					iv_second_image.setBackgroundResource(0);
				}
			} else {
				iv_second_image.setImageDrawable(null);
				iv_second_image.setBackgroundResource(0);
			}
		}
	}

	/**
	 * Loads a reduced bitmap from the path, rotates it by the picture's recorded degree, and
	 * stores its JPEG encoding at the given quality in bitByte. It returns the uncompressed
	 * bitmap, so callers get the image and the bytes through two channels.
	 */
	public Bitmap compressImageTake(String filePath, int quality)
			throws FileNotFoundException {
		Bitmap bm = CameraOnlyActivity.getSmallBitmap(filePath);
		int degree = CameraOnlyActivity.readPictureDegree(filePath);
		if (degree != 0) {
			bm = CameraOnlyActivity.rotateBitmap(bm, degree);
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, quality, stream);
		bitByte = stream.toByteArray();
		return bm;
	}

	/**
	 * Does nothing when no dialog has been created yet; the handler and the payment flow call it
	 * on every result.
	 */
	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * The dialog is created once and reused for later payments.
	 */
	public void showProgressDialog() {
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

}
