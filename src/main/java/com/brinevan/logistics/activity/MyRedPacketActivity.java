/*
 * Shows the driver's red packets in a pull-to-refresh, paged list and lets the driver claim a
 * packet. loadData and getMoney each start a GetDataThread with a URL built by Config. The replies
 * arrive on the main thread, at mHandler for list pages and at mMoneyHandler for claims. mPage,
 * mLoadingMore and mData are shared between the list callbacks and the handlers. onLoadMore raises
 * the page and sets mLoadingMore before it loads, a failed fetch rolls the page back, and a
 * successful claim reloads from page 1.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.MyRedpacketData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.XListView;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MyRedPacketActivity extends Activity implements View.OnClickListener,
		XListView.IXListViewListener {

	/**
	 * Only one request thread is kept. Starting a load or a claim interrupts a running one, and
	 * CommonMethod forgets it when a reply arrives.
	 */
	private GetDataThread mThread;
	private ProgressDialog mDialog;
	private Button tv_title_right;
	private XListView lv_upload;
	/**
	 * Holds the latest parsed reply; its pagenum is the bound onLoadMore checks. Each successful
	 * fetch replaces it, so it is not necessarily the object the adapter displays.
	 */
	private MyRedpacketData mData = new MyRedpacketData();
	private ArrayList<MyRedpacketData.redList> redList = new ArrayList<MyRedpacketData.redList>();
	private Myadapter adapter;
	/**
	 * Page numbers are kept as strings for the Config URL builder. They are parsed with
	 * Integer.parseInt wherever they are compared or stepped.
	 */
	private String mPage = "1";// 当前第几页
	private String mSize = "10";// 每页条数
	/**
	 * Set only between onLoadMore raising mPage and the reply arriving. rollBackPage uses it to
	 * undo that raise when the fetch fails.
	 */
	private boolean mLoadingMore = false;

	/**
	 * Handles replies to list fetches, on the main thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			case ConstantsDef.HAND_GET_DATA_SUCCESS:

				// Hides the dialog and drops the finished thread before the list is touched.
				CommonMethod();

				mData = (MyRedpacketData) msg.obj;

				// After this, redList is the new reply's own list, which is why onRefresh can
				// empty the rows by clearing it.
				redList =  mData.getRedList();
				mLoadingMore = false;
				// mPage still holds the page just fetched, so toListData can decide between
				// appending and replacing.
				toListData(mData);
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:

				CommonMethod();

				onLoad();

				// For example, a load-more from page 2 raised mPage to "3"; the failure sets it
				// back to "2", so the next pull asks for page 3 again.
				rollBackPage();

				if (null != msg.obj) {
					Tools.showToast(MyRedPacketActivity.this, msg.obj.toString());
				}

				break;

			default:

				// Any other code, such as the no-network message posted by loadData, is handled
				// the same way as a failure.
				onLoad();

				CommonMethod();

				rollBackPage();

				if (null != msg.obj) {
					Tools.showToast(MyRedPacketActivity.this, msg.obj.toString());
				}

				break;
			}

		}

	};

	/**
	 * Handles replies to claim requests; unlike mHandler, it leaves the paging state and the list
	 * alone on failure.
	 */
	private Handler mMoneyHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			// After a successful claim the list is fetched again from page 1, so the
			// row shows its new state.
			case ConstantsDef.HAND_GET_DATA_SUCCESS:

				CommonMethod();

				Tools.showToast(MyRedPacketActivity.this, "领取成功");
				mPage = "1";
				mLoadingMore = false;
				loadData();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:

				CommonMethod();

				if (null != msg.obj) {
					Tools.showToast(MyRedPacketActivity.this, msg.obj.toString());
				}

				break;

			default:
				CommonMethod();
				if (null != msg.obj) {
					Tools.showToast(MyRedPacketActivity.this, msg.obj.toString());
				}

				break;
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_red_packet);
		init();
	}

	/**
	 * Wires up the title bar, list and adapter, then loads page 1. The adapter starts with null
	 * data, so getCount gives zero rows until the first reply.
	 */
	private void init() {
		mDialog = Tools.createProgressDialog(this);
		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("我的红包");
		RelativeLayout rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
		rlayout_phone.setOnClickListener(this);
		lv_upload = (XListView) findViewById(R.id.lv_upload);
		lv_upload.setXListViewListener(this);
		adapter = new Myadapter(null);
		tv_title_right = (Button) findViewById(R.id.tv_title_right);
		tv_title_right.setVisibility(View.GONE);
		lv_upload.setAdapter(adapter);
		if (lv_upload != null) {
			lv_upload.hideFoot();
		}
		loadData();
	}

	/**
	 * 加载数据
	 */
	private void loadData() {

		if (Tools.isNetworkConnected(this)) {

			// Interrupting any running thread before replacing it keeps a single outstanding
			// request in mThread.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}

			mThread = new GetDataThread(this, mHandler,
					Config.getInstance().getMyRedPacket(mPage, mSize), mData);
			showProgressDialog();
			mThread.start();

		} else {

			// With no network, the no-connection text goes to mHandler, which stops the refresh
			// animation, undoes any pending page raise and shows the toast.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * A null reply leaves both the list and the refresh header untouched.
	 */
	private void toListData(MyRedpacketData data) {
		if (null != data) {

			onLoad();

			// Pages above 1 append their rows to the list the adapter already shows; page 1
			// replaces the adapter's data object. For example, after page "2" arrives the adapter
			// shows page 1's ten rows followed by page 2's.
			if (Integer.parseInt(mPage) > 1) {
				adapter.addPageData(data);
			} else {
				adapter.resetData(data);
			}

		}
	}

	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	/**
	 * Posts a claim for one packet id, and the reply goes to mMoneyHandler. It shares mThread with
	 * loadData, so a claim interrupts a running list fetch.
	 */
	private void getMoney(String redId) {

		if (Tools.isNetworkConnected(this)) {

			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			showProgressDialog();
			mThread = new GetDataThread(this, mMoneyHandler,
					Config.getInstance().GetMoney(redId), mData);
			mThread.start();

		} else {

			// An offline claim reports through mHandler, the list handler, so it also runs the
			// list's stop-and-rollback steps.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlayout_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onRefresh() {
		if (Tools.isNetworkConnected(this)) {

			if (mThread != null) {
				mThread = null;
			} else {
				// When no thread is held, the refresh starts again from page 1 and empties the
				// visible rows before reloading.
				mPage = "1";
				// After a successful fetch, redList is mData's own list, so clearing it and
				// resetting the adapter to mData empties the rows while the reload runs.
				if (null != redList) {
					redList.clear();
					adapter.resetData(mData);
				}
				loadData();
			}

		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}

	}

	/**
	 * Ends a request by hiding the dialog and interrupting and forgetting the thread; onRefresh
	 * only reloads once mThread is null.
	 */
	private void CommonMethod() {
		dismissProgressDialog();
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

	/**
	 * Only undoes a raise made by onLoadMore; a failed page-1 load leaves mPage as it is.
	 */
	private void rollBackPage() {
		if (mLoadingMore) {
			mPage = (Integer.parseInt(mPage) - 1) + "";
			mLoadingMore = false;
		}
	}

	/**
	 * Stops both the header and footer animations and stamps the current time as the last refresh.
	 */
	private void onLoad() {
		lv_upload.stopRefresh();
		lv_upload.stopLoadMore();
		// HH is the 24-hour clock, so 2:05 PM shows as "14:05".
		lv_upload.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINESE).format(new Date()));
	}

	@Override
	public void onLoadMore() {
		if (Tools.isNetworkConnected(this)) {
			// An empty pagenum, for example before any reply has arrived, makes load-more do
			// nothing. With pagenum "3", being on page 3 shows the last-page toast, while being on
			// page 1 moves mPage to "2" and loads.
			if (!TextUtils.isEmpty(mData.getPagenum())) {
				if (Integer.parseInt(mPage) >= Integer
						.parseInt(mData.getPagenum())) {
					Tools.showToast(this, "已到最后一页");
					onLoad();
					if (lv_upload != null) {
						lv_upload.hideFoot();
					}
				} else {
					mPage = (Integer.parseInt(mPage) + 1) + "";
					mLoadingMore = true;
					loadData();
					if (lv_upload != null) {
						lv_upload.hideFoot();
					}
				}
			}
		} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}

	}

	/*
	 * adapter
	 */
	private class Myadapter extends BaseAdapter {
		/**
		 * Shadows the activity's mData. It holds the page-1 object whose list is displayed, and
		 * later pages are appended into that list.
		 */
		private MyRedpacketData mData;

		public Myadapter(MyRedpacketData data) {
			mData = data;
		}

		public void resetData(MyRedpacketData data) {
			mData = data;
			notifyDataSetChanged();
		}

		/**
		 * Appends into the currently displayed list, so it relies on resetData having set an
		 * object with a non-null list.
		 */
		public void addPageData(MyRedpacketData data) {
			ArrayList<MyRedpacketData.redList> moreData = data.getRedList();
			if (moreData != null) {

				mData.getRedList().addAll(moreData);
				notifyDataSetChanged();
			}

		}

		@Override
		public int getCount() {
			// Null data or a null list counts as zero rows.
			return (mData !=null && mData.getRedList()!=null) ? mData.getRedList().size() : 0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View converView, ViewGroup arg2) {
			ViewHolder holder;
			// A new row inflates its layout and caches its four views in a ViewHolder tag; a
			// recycled row reuses them.
			if (null == converView) {
				holder = new ViewHolder();
				converView = LayoutInflater.from(MyRedPacketActivity.this)
						.inflate(R.layout.item_my_redpacket, null);
				holder.tv_money_type = (TextView) converView
						.findViewById(R.id.tv_money_type);
				holder.tv_money = (TextView) converView
						.findViewById(R.id.tv_money);
				holder.tv_money_time = (TextView) converView
						.findViewById(R.id.tv_money_time);
				holder.tv_get_money = (TextView) converView
						.findViewById(R.id.tv_get_money);
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}
			holder.tv_money_type.setText(mData.getRedList().get(position).getType());
			holder.tv_money.setText("(" + mData.getRedList().get(position).getPrice() + "元)");
			holder.tv_money_time.setText("有效期 : " + mData.getRedList().get(position).getValidityDate());
			// A claimed flag of "1" takes priority. Otherwise the claim button is enabled only
			// when isEffective and isGet are both "1"; effective but not claimable shows as not
			// activated, and anything else shows as expired.
			if("1".equals(mData.getRedList().get(position).getHasGet())){
				holder.tv_get_money.setText("已领取");
				holder.tv_get_money.setTextColor(getResources().getColor(R.color.font_grey_wheel));
				holder.tv_get_money.setClickable(false);
				holder.tv_get_money.setEnabled(false);
			}else{
				if("1".equals(mData.getRedList().get(position).getIsEffective())){
					if("1".equals(mData.getRedList().get(position).getIsGet())){
						holder.tv_get_money.setText("领取");
						holder.tv_get_money.setTextColor(getResources().getColor(R.color.common_blue));
						holder.tv_get_money.setClickable(true);
						holder.tv_get_money.setEnabled(true);
					}else {
						holder.tv_get_money.setText("未激活");
						holder.tv_get_money.setTextColor(getResources().getColor(R.color.font_grey_wheel));
						holder.tv_get_money.setClickable(false);
						holder.tv_get_money.setEnabled(false);
					}
				}else{
					holder.tv_get_money.setText("失效");
					holder.tv_get_money.setTextColor(getResources().getColor(R.color.font_grey_wheel));
					holder.tv_get_money.setClickable(false);
					holder.tv_get_money.setEnabled(false);
				}	
			}
			// The listener is rebound on every bind because rows are recycled, and the final
			// position picks this row's packet. Disabled buttons ignore taps.
			holder.tv_get_money.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					getMoney(mData.getRedList().get(position).getId());
				}
			});
			return converView;
		}

	}

	class ViewHolder {
		TextView tv_money_type;
		TextView tv_money;
		TextView tv_money_time;
		TextView tv_get_money;
	}
}
