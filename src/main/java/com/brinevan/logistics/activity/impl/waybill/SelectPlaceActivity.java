/*
 * Lets the driver pick one unloading point from a sub-protocol's places and submit it for a
 * waybill. onRequest asks for the place list, and showPlaceListView shows it with the order's
 * current place preselected. onItemChildClick keeps the choice to a single item. Confirm sends the
 * chosen place id with the task id; on success an event is posted and the screen closes.
 */
package com.brinevan.logistics.activity.impl.waybill;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.SubProtocolDeliveryPlaceInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.waybill.ISelectPlaceView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.waybill.SelectPlaceAdapter;
import com.brinevan.logistics.custom.LoadingDialog;
import com.brinevan.logistics.event.waybill.ChangeUnloadingPlaceSuccessEvent;
import com.brinevan.logistics.presenter.impl.waybill.SelectPlacePresenterImpl;
import com.brinevan.logistics.presenter.waybill.ISelectPlacePresenter;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/bsul/driver/waybill/select_place_activity")
public class SelectPlaceActivity extends RequestParentActivity implements BaseAdapter.OnRecyclerViewItemChildClickListener, ISelectPlaceView, View.OnClickListener {
	private RecyclerView mRecyclerView;
	/**
	 * The adapter and this class share this list, and the selection flags live on its items, so it
	 * holds the only selection state.
	 */
	private List<SubProtocolDeliveryPlaceInfo> mList = new ArrayList<>();
	private SelectPlaceAdapter mAdapter;
	private Long mSubProtocolId; // 分包协议id
	private ISelectPlacePresenter presenter;
	private String mTaskId; // 运单id, 用于提交时请求接口需要的taskId
	private Long mPlaceId; // 订单的交货点id，用以初始化界面默认选择状态

	@Override
	protected void beforeOnCreate() {
		// Missing long extras default to 0.
		mSubProtocolId = getIntent().getLongExtra("subProtocolId", 0L);
		mPlaceId = getIntent().getLongExtra("placeId",0L);
		mTaskId = getIntent().getStringExtra("task_id");
		setCustomTitle("卸点选择");
	}

	@Override
	protected void afterOnCreate() {

	}

	@Override
	protected int contentLayoutId() {
		return R.layout.activity_select_place;
	}

	@Override
	protected boolean createAfterRequestSuccess() {
		return true;
	}

	@Override
	protected void initView() {
		mRecyclerView = findViewById(R.id.activity_select_place__recycler_view);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(manager);
		mAdapter = new SelectPlaceAdapter(mList);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnRecyclerViewItemChildClickListener(this);
		findViewById(R.id.activity_select_place__cancel).setOnClickListener(this);
		findViewById(R.id.activity_select_place__confirm).setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onRequest() {
		// Created once and reused if the request runs again.
		if(presenter == null) {
			presenter = new SelectPlacePresenterImpl(this);
		}
		presenter.getSubProtocolById(mSubProtocolId);
	}

	@Override
	public void onItemChildClick(BaseAdapter baseQuickAdapter, View view, int i) {
		// Tapping the already selected item does nothing. Otherwise every flag is cleared and only
		// the tapped item is set, so with item 1 selected, tapping item 2 leaves only item 2
		// selected.
		if(mList.get(i).isSelect()) {
			return;
		}
		for(int j=0;j<mList.size();j++) {
			mList.get(j).setSelect(false);
		}
		mList.get(i).setSelect(true);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void showPlaceListView(List<SubProtocolDeliveryPlaceInfo> list) {
		// Reported before the empty check, so an empty reply still completes the request step but
		// leaves the list as it was.
		whenRequestSuccess();
		if(list == null || list.size() == 0) {
			return;
		}
		// 数据初始化,构建选择状态
		mList.clear();
		mList.addAll(list);

		for (int i = 0; i < mList.size(); i++) {
			// Every item whose id equals mPlaceId is marked, so if several items share that id,
			// all of them are preselected.
			if(mPlaceId == mList.get(i).getTenantDpId().longValue()){
				mList.get(i).setSelect(true);
			}
		}

		// The adapter is given the same list object it already holds.
		mAdapter.setNewData(mList);
	}

	@Override
	public void onFail(String error) {
		ToastUtils.showShortToast(error);
	}

	@Override
	public void showChangeUnloadPlaceSuccess() {
		// 回退到打开页面前
		EventBus.getDefault().post(new ChangeUnloadingPlaceSuccessEvent());
		finish();
	}

	@Override
	public void showProgressDialog(String tip) {
		// Created on first use if it is not already set.
		if(customDialog == null) {
			customDialog = new LoadingDialog(this);
		}
		customDialog.setText(tip);
		customDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		customDialog.dismiss();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.activity_select_place__cancel:
				finish();
				break;
			case R.id.activity_select_place__confirm:
				confirm();
				break;
		}
	}

	private void confirm() {
		SubProtocolDeliveryPlaceInfo data = null;
		// 确认提交，按照选择的卸货点提交更改接口
		for (int j = 0; j < mList.size(); j++) {
			// There is no break, so if several items are flagged, the last one wins.
			if(mList.get(j).isSelect()) {
				data = mList.get(j);
			}
		}
		// 未选择卸点时不提交
		if(data == null) {
			// Nothing is sent when no place is selected.
			return;
		}
		presenter.changeUnloadingPlace(data.getTenantDpId(), mTaskId);
	}
}
