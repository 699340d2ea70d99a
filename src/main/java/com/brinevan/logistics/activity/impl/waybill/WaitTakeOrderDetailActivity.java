/*
 * Shows the details of an order waiting for the driver to accept it, and sends the driver's
 * answer. The bid order id and quote id come from the intent. initData checks them, takes a
 * location fix and then asks the presenter for the details, which come back in
 * showWaitTakeOrderDetailView. Accepting is sent at once, while refusing waits for a confirm
 * dialog; both send the same request, with status 1 or 0. The reply reaches
 * showConfirmTakeOrderDetailView, which posts WaitTakeOrderEvent and closes the screen.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.goods.WaitTakeOrderDetail;
import com.brinevan.bsul.bean.request.goods.ReqConfirmWaitTakeOrderDetail;
import com.brinevan.bsul.bean.request.goods.ReqWaitTakeOrderDetail;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.IWaitTakeOrderDetailView;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.event.waybill.WaitTakeOrderEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.impl.waybill.WaitTakeOrderDetailPresenterImpl;
import com.brinevan.logistics.presenter.waybill.IWaitTakeOrderDetailPresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/bsul/driver/waybill/wait_take_order_detail_activity")
public class WaitTakeOrderDetailActivity extends RequestParentActivity implements IWaitTakeOrderDetailView, View.OnClickListener {

	private Long mBidOrderId; // 业务中标单id
	private Long mBidOrderQuoteId; // 中标单报价id
	private IWaitTakeOrderDetailPresenter presenter;
	private TextView mDriverPriceTV; // 运费
	private TextView mFuelFeeTV; // 油卡
	private TextView mLoadingDateShowTV; // 发布时间
	private TextView mLoadingCityDistTV; // 起点地址
	private TextView mLoadingDetailAdrTV; // 起点地址详细
	private TextView mUnloadingCityDistTV; // 终点地址
	private TextView mUnloadingDetailAdrTV; // 终点地址详细
	private TextView mLoadingDistanceTV; // 装卸距离
	private TextView mTransportDistanceTV; // 运输距离
	private TextView mTimeBasedTV; // 时效性
	private TextView mGoodsItemNameTV; // 运输货物
	private TextView mSingleTransWeightTV; // 单车运输重量
	private TextView mVehicleTypeNameShowTV; // 喜好车型
	private TextView mContactNamePhoneTV; // 联系电话
	private TextView mBidOrderNoTV; // 单号
	private TextView mRemarkTV; // 备注
	/**
	 * Null until the details arrive; while it is null the call and copy buttons do nothing.
	 */
	private WaitTakeOrderDetail mInfo; // 待接单详情

	@Override
	protected void beforeOnCreate() {
		setCustomTitle("运单详情");
		// A missing extra gives 0, which initData treats as no data.
		mBidOrderId = getIntent().getLongExtra("bidOrderId", 0L);
		mBidOrderQuoteId = getIntent().getLongExtra("bidOrderQuoteId", 0L);
		// Created here, before any view setup, because initData and the click handlers both need
		// it.
		presenter = new WaitTakeOrderDetailPresenterImpl(this);
	}

	@Override
	protected void afterOnCreate() {

	}

	@Override
	protected int contentLayoutId() {
		return R.layout.activity_wait_take_order_detail;
	}

	@Override
	protected boolean createAfterRequestSuccess() {
		return true;
	}

	@Override
	protected void onRequest() {
		// Marks the base request step as done straight away; the detail request itself starts from
		// initData.
		whenRequestSuccess();
	}

	@Override
	protected void initView() {
		mDriverPriceTV = findViewById(R.id.activity_wait_take_order_detail__driver_price);
		mFuelFeeTV = findViewById(R.id.activity_wait_take_order_detail__fuel_fee);
		mLoadingDateShowTV = findViewById(R.id.activity_wait_take_order_detail__loading_date_show);
		mLoadingCityDistTV = findViewById(R.id.activity_wait_take_order_detail__loading_city_dist);
		mLoadingDetailAdrTV = findViewById(R.id.activity_wait_take_order_detail__loading_detail_adr);
		mUnloadingCityDistTV = findViewById(R.id.activity_wait_take_order_detail__unloading_city_dist);
		mUnloadingDetailAdrTV = findViewById(R.id.activity_wait_take_order_detail__unloading_detail_adr);
		mLoadingDistanceTV = findViewById(R.id.activity_wait_take_order_detail__loading_distance);
		mTransportDistanceTV = findViewById(R.id.activity_wait_take_order_detail__transport_distance);
		mTimeBasedTV = findViewById(R.id.activity_wait_take_order_detail__time_based);
		mGoodsItemNameTV = findViewById(R.id.activity_wait_take_order_detail__goods_item_name);
		mSingleTransWeightTV = findViewById(R.id.activity_wait_take_order_detail__single_trans_weight);
		mVehicleTypeNameShowTV = findViewById(R.id.activity_wait_take_order_detail__vehicle_type_name_show);
		mContactNamePhoneTV = findViewById(R.id.activity_wait_take_order_detail__contact_name_phone);
		findViewById(R.id.activity_wait_take_order_detail__call).setOnClickListener(this);
		mBidOrderNoTV = findViewById(R.id.activity_wait_take_order_detail__bid_order_no);
		findViewById(R.id.activity_wait_take_order_detail__copy).setOnClickListener(this);
		mRemarkTV = findViewById(R.id.activity_wait_take_order_detail__remark);
		findViewById(R.id.activity_wait_take_order_detail__refuse_take).setOnClickListener(this);
		findViewById(R.id.activity_wait_take_order_detail__confirm_take).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// 运单请求，需要中标单id和报价id
		if(mBidOrderId == 0L || mBidOrderQuoteId == 0L) {
			ToastUtils.showShortToast("未获取到待接单数据");
			return;
		}
		toRequestDetail();
	}

	@Override
	public void onClick(View view) {
		// Quick repeated taps are dropped, so one burst of taps cannot send two accept requests.
		if (AppUtils.isFastDoubleClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.activity_wait_take_order_detail__call:
				if(mInfo != null) {
					AppConfig.makeCall(this, mInfo.getContactPhone());
				}
				break;
			case R.id.activity_wait_take_order_detail__copy:
				if(mInfo != null) {
					AppConfig.copy(this, mInfo.getBidOrderNo());
					ToastUtils.showShortToast("复制成功");
				}
				break;
			case R.id.activity_wait_take_order_detail__refuse_take:
				// 拒绝接单
				showRefuseTakeDialog();
				break;
			case R.id.activity_wait_take_order_detail__confirm_take:
				// 确认接单
				toConfirmTake();
				break;
		}
	}

	@Override
	public void onFail(String error) {
		ToastUtils.showShortToast(error);
	}

	// 获取待接单详情
	@Override
	public void showWaitTakeOrderDetailView(WaitTakeOrderDetail info) {
		mInfo = info;
		// Checked after the assignment, so a null reply also clears any earlier details.
		if(info == null) {
			whenRequestFail("为获取到待接单信息");
			return;
		}
		// 开始数据赋值
		mDriverPriceTV.setText("¥" + info.getDriverPrice().setScale(2, BigDecimal.ROUND_DOWN).toString() + info.getPriceUnit());
		// The fuel-card line is written only when the fee is non-zero; otherwise it keeps its
		// layout text.
		if (0.0 != info.getFuelFee()) {
			mFuelFeeTV.setText("(含油卡 ¥" + info.getFuelFee() +")");
		}
		mLoadingDateShowTV.setText("发布时间：" + info.getBidStartTimeShow());
		mLoadingCityDistTV.setText(info.getLoadingCityName() + " " + info.getLoadingDistName());
		mLoadingDetailAdrTV.setText(info.getLoadingDetailAdr());
		mUnloadingCityDistTV.setText(info.getUnloadingCityName() + " " + info.getUnloadingDistName());
		mUnloadingDetailAdrTV.setText(info.getUnloadingDetailAdr());
		// A null distance shows as "-km".
		mLoadingDistanceTV.setText(info.getLoadingDistance() != null ? info.getLoadingDistance() + "km" : "-km");
		mTransportDistanceTV.setText(info.getTransportDistance() != null ? info.getTransportDistance() + "km" : "-km");
		mTimeBasedTV.setText(info.getTimeBased());
		mGoodsItemNameTV.setText(info.getGoodsItemName());
		mSingleTransWeightTV.setText(info.getSingleTransWeight() + "吨");
		mVehicleTypeNameShowTV.setText(info.getVehicleTypeNameShow());
		// Without a contact name only the phone number is shown; otherwise the name and phone are
		// joined by a space.
		if(TextUtils.isEmpty(info.getContactName())) {
			mContactNamePhoneTV.setText(info.getContactPhone());
		} else {
			mContactNamePhoneTV.setText(info.getContactName() + " " + info.getContactPhone());
		}
		mBidOrderNoTV.setText(info.getBidOrderNo());
		mRemarkTV.setText(TextUtils.isEmpty(info.getRemark()) ? "无" : info.getRemark());
	}

	@Override
	public void showConfirmTakeOrderDetailView(ReqConfirmWaitTakeOrderDetail result) {
		// 通知外层界面进行刷新
		EventBus.getDefault().post(new WaitTakeOrderEvent());
		// 页面返回上级界面
		if(result.getStatus().intValue() == 0) {// 拒绝确认
			ToastUtils.showShortToast("已提交");
			finish();
		} else {
			ToastUtils.showShortToast("确认接单成功");
			finish();
		}

	}

	@Override
	public void showProgressDialog(String tip) {
		// Relies on the inherited dialog, which toRequestDetail shows before any reply arrives.
		customDialog.setText(tip);
		customDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		customDialog.dismiss();
	}

	// 请求接口
	private void toRequestDetail() {
		// This dialog, with empty text, covers the location step and is hidden in both callbacks.
		showProgressDialog("");
		// 先定位，后请求数据
		new LocationManager(this).getLocation(new LocationManager.LocationCallBack() {
			@Override
			public void getLocationInfo(LocationInfo locationInfo) {
				hideProgressDialog();
				ReqWaitTakeOrderDetail reqWaitTakeOrderDetail = new ReqWaitTakeOrderDetail();
				reqWaitTakeOrderDetail.setBidOrderId(mBidOrderId); // 业务中标单id
				reqWaitTakeOrderDetail.setBidOrderQuoteId(mBidOrderQuoteId); // 中标单报价id
				reqWaitTakeOrderDetail.setAppLatitude(locationInfo.getLatitude()); // app端纬度
				reqWaitTakeOrderDetail.setAppLongitude(locationInfo.getLongitude()); // app端经度
				presenter.queryWaitTakeOrderDetail(reqWaitTakeOrderDetail);
			}

			@Override
			public void onFail(String error) {
				hideProgressDialog();
				ReqWaitTakeOrderDetail reqWaitTakeOrderDetail = new ReqWaitTakeOrderDetail();
				reqWaitTakeOrderDetail.setBidOrderId(mBidOrderId); // 业务中标单id
				reqWaitTakeOrderDetail.setBidOrderQuoteId(mBidOrderQuoteId); // 中标单报价id
				presenter.queryWaitTakeOrderDetail(reqWaitTakeOrderDetail);
			}
		});
	}

	// 拒绝接单
	private void toRefuseTake() {
		ReqConfirmWaitTakeOrderDetail reqConfirmWaitTakeOrderDetail = new ReqConfirmWaitTakeOrderDetail();
		reqConfirmWaitTakeOrderDetail.setBidOrderId(mBidOrderId); // 业务中标单id
		reqConfirmWaitTakeOrderDetail.setBidOrderQuoteId(mBidOrderQuoteId); // 中标单报价id
		// Status 0 marks a refusal; toConfirmTake sends the same request with 1.
		reqConfirmWaitTakeOrderDetail.setStatus(0);
		presenter.requestConfirmWaitTakeOrderDetail(reqConfirmWaitTakeOrderDetail);
	}

	// 接单
	private void toConfirmTake() {
		ReqConfirmWaitTakeOrderDetail reqConfirmWaitTakeOrderDetail = new ReqConfirmWaitTakeOrderDetail();
		reqConfirmWaitTakeOrderDetail.setBidOrderId(mBidOrderId); // 业务中标单id
		reqConfirmWaitTakeOrderDetail.setBidOrderQuoteId(mBidOrderQuoteId); // 中标单报价id
		reqConfirmWaitTakeOrderDetail.setStatus(1);
		presenter.requestConfirmWaitTakeOrderDetail(reqConfirmWaitTakeOrderDetail);
	}

	// 显示是否确认拒绝接单弹窗
	private void showRefuseTakeDialog() {
		// Final so that the button listeners can dismiss it.
		final NormalButtonDialog dialog = new NormalButtonDialog(this);
		dialog.setMessage("是否确认拒绝接单");
		dialog.setCancelButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
		dialog.setButton("确认", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Dismissed before the refusal request is sent.
						dialog.dismiss();
						toRefuseTake();
					}
				});
		dialog.show();
	}
}
