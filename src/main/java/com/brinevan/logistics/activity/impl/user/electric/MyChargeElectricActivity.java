/*
 * Lists the driver's charging and battery-swap appointments in a pull-to-refresh list and hands
 * every action on them to a presenter. Each load reads the tenant driver id from preferences, gets
 * the current location, and asks the presenter for the first page. The presenter answers through
 * the view callbacks, which refill the shared list and then look up the location again to update
 * distances. Row buttons open navigation, cancel an appointment, or start a QR scan. The scan
 * result comes back in onActivityResult and is checked by the presenter, and a confirm dialog then
 * starts charging or swapping. mSelectPosition carries the chosen row from the scan button to the
 * scan result and to that dialog.
 */
package com.brinevan.logistics.activity.impl.user.electric;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.btsteel.driversec.activity.R;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.user.electric.IMyChargeElectricView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.user.electric.ChargeElectricRecordAdapter;
import com.brinevan.logistics.custom.dialog.LocationToNaviDialog;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.impl.user.electric.MyChargeElectricPresenterImpl;
import com.brinevan.logistics.presenter.user.electric.IMyChargeElectricPresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.LngLat;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的充换电预约
 */
@Route(path = "/bsul/driver/electric/my_appoint_charge_electric_activity")
public class MyChargeElectricActivity extends RequestParentActivity
		implements IMyChargeElectricView, View.OnClickListener,
		OnRefreshListener, BaseAdapter.OnRecyclerViewItemChildClickListener {

	private RecyclerView recyclerView;
	private SmartRefreshLayout refresh;
	private LinearLayout mNothingLlt;

	private IMyChargeElectricPresenter presenter;
	/**
	 * The one list shared with the adapter. Loads clear and refill it in place, so every
	 * position-based lookup reads the most recently loaded records.
	 */
	private List<ChargeElectricRecordInfo> mList = new ArrayList<>();
	private ChargeElectricRecordAdapter mAdapter;
	/**
	 * Set in initData. If it is null, no presenter is created, and onRefresh then stops with a
	 * toast.
	 */
	String mTenantDriverId;

	LocationToNaviDialog locationToNaviDialog;

	/**
	 * Row whose scan button was tapped last. It stays -1 until a scan button is pressed, and
	 * onActivityResult and the start dialog both index mList with it.
	 */
	int mSelectPosition = -1;

	@Override
	protected void beforeOnCreate() {
		setCustomTitle("我的预约");
	}

	@Override
	protected int contentLayoutId() {
		return R.layout.activity_my_charge_electric;
	}

	@Override
	protected boolean createAfterRequestSuccess() {
		return true;
	}

	@Override
	protected void onRequest() {
		// No request is made before creation, and success is reported at once; the real loading
		// starts in initData.
		whenRequestSuccess();
	}

	@Override
	protected void afterOnCreate() {

	}

	@Override
	protected void initView() {
		recyclerView = findViewById(R.id.activity_my_charge_electric__recycler_view);
		refresh = findViewById(R.id.activity_my_charge_electric__refresh);
		refresh.setOnRefreshListener(this);

		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);
		mAdapter = new ChargeElectricRecordAdapter(mList);
		mAdapter.setOnRecyclerViewItemChildClickListener(this);
		recyclerView.setAdapter(mAdapter);

		mNothingLlt = findViewById(R.id.nothing__llt);
		// The empty-state view starts hidden and is shown only when a load returns no records.
		mNothingLlt.setVisibility(View.GONE);
		mNothingLlt.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mTenantDriverId = PrefsUtils.getInstance().getValueFromKey("tenantDriverId");
		// Returning here leaves presenter null, which the refresh path checks before it uses it.
		if (mTenantDriverId == null) {
			ToastUtils.showShortToast("未获取到司机信息");
			return;
		}
		presenter = new MyChargeElectricPresenterImpl(this);

		final LocationManager locationManager = new LocationManager(this);
		locationManager.getLocation(new LocationManager.LocationCallBack() {
			@Override
			public void getLocationInfo(LocationInfo locationInfo) {
				// This callback type passes the coordinates as longitude first, then latitude.
				presenter.findApplyChargeElectricFirstPage(mTenantDriverId, locationInfo.getLongitude(), locationInfo.getLatitude());
			}

			@Override
			public void onFail(String errorMsg) {
				whenRequestFail(errorMsg);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Tapping the empty view swaps back to the list and calls autoRefresh, which ends up in
		// onRefresh.
		if (v.getId() == R.id.nothing__llt) {
			mNothingLlt.setVisibility(View.GONE);
			refresh.setVisibility(View.VISIBLE);
			refresh.autoRefresh();
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// A null presenter means initData found no driver id, so the spinner is stopped right
		// away.
		if (presenter == null) {
			refreshLayout.finishRefresh();
			ToastUtils.showShortToast("未获取到司机信息");
			return;
		}
		// Posts the work on the refresh layout's view with a 1000 ms delay before the location
		// lookup and reload.
		refreshLayout.getLayout().postDelayed(new Runnable() {
			@Override
			public void run() {
				showProgressDialog("");
				LocationManager locationManager = new LocationManager(thisActivity);
				locationManager.getLocation(new LocationManager.LocationCallBack() {
					@Override
					public void getLocationInfo(LocationInfo locationInfo) {
						hideProgressDialog();
						presenter.findApplyChargeElectricFirstPage(mTenantDriverId, locationInfo.getLongitude(), locationInfo.getLatitude());
					}

					@Override
					public void onFail(String errorMsg) {
						hideProgressDialog();
						refresh.finishRefresh();
						MyChargeElectricActivity.this.onFail(errorMsg);
					}
				});

			}
		}, 1000);
	}

	@Override
	public void onItemChildClick(BaseAdapter adapter, View view, int position) {
		// Quick repeated taps are ignored, so a double tap cannot cancel twice or open two
		// scanners.
		if (AppUtils.isFastDoubleClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.item_charge_electric_record__navi:
				naviToOtherMap(position);
				break;
			case R.id.item_charge_electric_record__cancel:
				// 取消预约
				presenter.cancelApply(mList.get(position));
				break;
			case R.id.item_charge_electric_record__scan_charge_electric:
				// 扫码
				mSelectPosition = position;
				goToQrCodeActivity();
				break;
		}
	}

	@Override
	public void onFail(String errorMsg) {
		ToastUtils.showShortToast(errorMsg);
	}

	@Override
	public void showApplyChargeElectricView(List<ChargeElectricRecordInfo> recordInfos) {
		mList.clear();
		mList.addAll(recordInfos);
		// Passes the same list object that was just refilled in place.
		mAdapter.setNewData(mList);

		if (refresh != null) {
			// Only the first page is requested, so load-more is turned off on every successful
			// load.
			refresh.setNoMoreData(true);
			refresh.finishRefresh();
			refresh.finishLoadMoreWithNoMoreData();
		}
		// With zero records the list is hidden and the empty view shown. Tapping that view
		// reverses this and reloads.
		if (mList.isEmpty()) {
			mNothingLlt.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.GONE);
		}

		// 刷新距离
		showProgressDialog("");
		LocationManager locationManager = new LocationManager(this);
		locationManager.getLocation(new LocationManager.OnLocationCallBack() {
			@Override
			public void onLocation(double latitude, double longitude) {
				hideProgressDialog();
				// This callback type gives latitude before longitude, the reverse of
				// LocationCallBack.
				mAdapter.setLocation(latitude, longitude);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFail(String errorMsg) {
				hideProgressDialog();
			}
		});

	}

	@Override
	public void showApplyChargeElectricViewFail(String errorMsg) {
		ToastUtils.showShortToast(errorMsg);
		if (refresh != null) {
			refresh.finishRefresh();
		}
	}

	@Override
	public void cancelApplySuccess() {
		ToastUtils.showShortToast("取消预约成功");
		// Reloads the first page from a fresh location after a cancel.
		showProgressDialog("");
		LocationManager locationManager = new LocationManager(thisActivity);
		locationManager.getLocation(new LocationManager.LocationCallBack() {
			@Override
			public void getLocationInfo(LocationInfo locationInfo) {
				hideProgressDialog();
				presenter.findApplyChargeElectricFirstPage(mTenantDriverId, locationInfo.getLongitude(), locationInfo.getLatitude());
			}

			@Override
			public void onFail(String errorMsg) {
				hideProgressDialog();
				MyChargeElectricActivity.this.onFail(errorMsg);
			}
		});
	}

	@Override
	public void showScanningCheckView(final String qrCode) {
		final NormalButtonDialog dialog = new NormalButtonDialog(this);
		dialog.setMessage("充换电预约校验成功，是否开启充换电？");
		dialog.setCancelButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setButton("开启", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Uses the row saved by the scan button. chargeType 1 starts charging and 2 starts
				// a swap. Any other value only closes the dialog.
				ChargeElectricRecordInfo recordInfo = mList.get(mSelectPosition);
				if (recordInfo.getChargeType() == 1) {
					// 充电
					presenter.queryStartChargeInfo(recordInfo.getVehicleNo(),
							recordInfo.getStartChargeSeq(), qrCode);
				} else if (recordInfo.getChargeType() == 2) {
					// 换电
					presenter.startExchange(recordInfo.getVin(),
							recordInfo.getVehicleNo(), qrCode, recordInfo.getApplyNo());
				}

			}
		});
		dialog.show();
	}

	@Override
	public void showScanningCheckFail(String messageStr) {
		showOneButtonDialog(messageStr, R.color.font_red);
	}

	@Override
	public void showStartExchangeFailView(String messageStr) {
		showOneButtonDialog(messageStr, R.color.font_red);
	}

	@Override
	public void showStartExchangeSuccessView() {
		showOneButtonDialog("启动充换电成功！请注意充换电安全",R.color.black_dan);
	}

	@Override
	public void showStartChargeSuccessView() {
		showOneButtonDialog("启动充换电成功！请注意充换电安全",R.color.black_dan);
	}

	@Override
	public void showStartChargeFailView(String messageStr) {
		showOneButtonDialog(messageStr, R.color.font_red);
	}

	@Override
	public void showProgressDialog(String text) {
		// customDialog is inherited from the parent activity and reused for every progress
		// display.
		customDialog.setText(text);
		customDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		customDialog.dismiss();
	}

	private void naviToOtherMap(int position) {
		if (locationToNaviDialog == null) {
			locationToNaviDialog = new LocationToNaviDialog(this);
		}
		// The station's boxed coordinates are unboxed to doubles as longitude, latitude for
		// LngLat.
		LngLat target = new LngLat(mList.get(position).getLongitude().doubleValue(), mList.get(position).getLatitude().doubleValue());
		locationToNaviDialog.setData(target, mList.get(position).getStationName(), mList.get(position).getDetailAddress());
		locationToNaviDialog.show();
	}

	private void goToQrCodeActivity() {
		// The scanner opens only if the permission check passes. Request code 1000 must match the
		// check in onActivityResult.
		if (AppConfig.checkPermissions(this, Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE)){

			// Accepts QR and DataMatrix codes.
			ScanUtil.startScan(this, 1000, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).create());
		}
	}

	/**
	 * Common result dialog. Failures pass font_red and successes pass black_dan. The single button
	 * only closes the dialog.
	 */
	private void showOneButtonDialog(String messageStr, int color) {
		final OneButtonDialog dialog = new OneButtonDialog(this);
		dialog.setMessage(messageStr, color);
		dialog.setButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only the scan request with an OK result. Cancelled scans and other request codes
		// fall through to the parent.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
			if (obj != null) {
				// 对接收的二维码进行处理
				ChargeElectricRecordInfo recordInfo = mList.get(mSelectPosition);
				// The scanned raw value is stored on the selected record before the check. The
				// presenter answers with showScanningCheckView or showScanningCheckFail.
				recordInfo.setQrCode(obj.originalValue);
				presenter.scanningCheck(recordInfo);
			}
		}
	}
}
