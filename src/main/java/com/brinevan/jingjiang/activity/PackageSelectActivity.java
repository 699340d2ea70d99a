/*
 * Lets the user pick packages for the work item whose workId arrives in the launching Intent, then
 * submits the chosen ones. onCreate builds the views and starts a GetDataThread whose result
 * reaches mHandler, which stores the PackageListData in mData and redraws the list. Tapping a row
 * or the select-all button changes the entries' selected flags and rebuilds the shared kbh id
 * string and the weight and count totals. Submitting sends kbh through a second GetDataThread to
 * submitHandler, which on success returns result code 1001 and closes the screen.
 */
package com.brinevan.jingjiang.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinevan.driversec.activity.R;
import com.brinevan.jingjiang.data.PackageListData;
import com.brinevan.jingjiang.util.JjConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.text.DecimalFormat;

public class PackageSelectActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Created in initView and shown or hidden by the two helpers; the same dialog covers both
	 * loading and submitting.
	 */
	private ProgressDialog mDialog;
	/**
	 * Only one request is kept: loadData and submitData interrupt a thread that is still running
	 * before replacing it.
	 */
	private GetDataThread mThread;
	public String workId;
	/**
	 * Null until a load succeeds; until then the adapter reports zero rows.
	 */
	private PackageListData mData;

	private TextView tv_content;
	private Myadapter adapter;
	/**
	 * Three decimal places with at least one integer digit, so a total weight of 3.75 shows as
	 * 3.750.
	 */
	private DecimalFormat fmt = new DecimalFormat("#0.000");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_package_select);
		workId = getIntent().getStringExtra("workId");
		initView();
		loadData();
	}

	private void initView() {
		mDialog = Tools.createProgressDialog(this);
		// The dialog starts hidden; loadData shows it when the request begins.
		mDialog.dismiss();

		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("捆包选择");
		
		Button tv_title_right = (Button) findViewById(R.id.tv_title_right);
		tv_title_right.setText("全选");
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setOnClickListener(this);
		
		TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		
		tv_content = (TextView) findViewById(R.id.tv_content);
		
		ListView lv_package = (ListView) findViewById(R.id.lv_package);
		adapter = new Myadapter();
		lv_package.setAdapter(adapter);
		lv_package.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Rows map one to one onto the voucher detail list, so the clicked position
				// indexes the package directly.
				PackageListData.PackageInforData data = mData.getVoucherDetailList().get(position);
				if(data.isSelected()){
					data.setSelected(false);
				} else {
					data.setSelected(true);
				}
				adapter.notifyDataSetChanged();
				
				// Recompute totals and the id list over all selected packages
				float all_weight = 0;
				float all_qty = 0;
				// kbh is rebuilt from scratch on every tap so it always matches the current
				// selection; each id is followed by a comma, so selected ids A and B give "A,B,".
				kbh = "";
				for(int i = 0; i < mData.getVoucherDetailList().size(); i++){
					PackageListData.PackageInforData tmpData = mData.getVoucherDetailList().get(i);
					if(tmpData.isSelected()){
						String voucherDetailId = tmpData.getVoucherDetailId();
						String weight = tmpData.getWeight();
						String qty = tmpData.getQty();
						float f_weight = 0;
						// A weight or quantity that cannot be parsed counts as zero instead of
						// stopping the sum.
						try {
							f_weight = Float.parseFloat(weight);
						} catch (Exception e){}
						float f_qty = 0;
						try {
							f_qty = Float.parseFloat(qty);
						} catch (Exception e){}
						all_weight += f_weight;
						all_qty += f_qty;
						kbh = kbh + voucherDetailId + ",";
					}
				}
				// The quantity is a float and prints as one, so packages of 1 and 2 pieces show
				// 3.0 after the tonnage.
				tv_content.setText(fmt.format(all_weight)+"吨／"+all_qty+"件");
			}		
		});
	}
	
	private void loadData(){
		// Without a network no thread starts; the not-connected message goes straight to mHandler,
		// whose default branch toasts it.
		if(Tools.isNetworkConnected(PackageSelectActivity.this)){
			if(mThread != null && mThread.isRunning()){
				mThread.interrupt();
			}
			showProgressDialog();
			// The stored mobile number is preferred; when it is missing or blank, the stored
			// driver user name is sent instead.
			String userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.mobile");
			if(userMobile == null || "".equals(userMobile.trim())){
				userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
			}
			mThread = new GetDataThread(PackageSelectActivity.this, mHandler,
					JjConfig.getInstance().getURL_VoucherDetail(userMobile, workId), new PackageListData());
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch(msg.what){
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				// Stores the parsed list and redraws every row from it.
				mData = (PackageListData) msg.obj;
				adapter.notifyDataSetChanged();
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if(msg.obj != null){
					Tools.showToast(PackageSelectActivity.this, msg.obj.toString());
				}
				break;
			// Also handles MSG_NET_NOT_CONNECTED and any other code: it hides the dialog and
			// toasts the message text if there is one.
			default:
				dismissProgressDialog();
				if(msg.obj != null){
					Tools.showToast(PackageSelectActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rlayout_back:
			finish();
			break;
			
		case R.id.tv_title_right://全选
			// Does nothing while no list has loaded or the list is empty.
			if(mData != null && mData.getVoucherDetailList() != null && mData.getVoucherDetailList().size() > 0){
				// The list is redrawn only if at least one row went from unselected to selected.
				boolean needNotifyList = false;
				float all_weight = 0;
				float all_qty = 0;
				kbh = "";
				// Unlike a row tap, every package is summed and added to kbh, because all of them
				// end up selected.
				for(int i = 0; i < mData.getVoucherDetailList().size(); i++){
					PackageListData.PackageInforData tmpData = mData.getVoucherDetailList().get(i);
					if(!tmpData.isSelected()){
						tmpData.setSelected(true);
						needNotifyList = true;
					}
					String voucherDetailId = tmpData.getVoucherDetailId();
					String weight = tmpData.getWeight();
					String qty = tmpData.getQty();
					float f_weight = 0;
					try {
						f_weight = Float.parseFloat(weight);
					} catch (Exception e){}
					float f_qty = 0;
					try {
						f_qty = Float.parseFloat(qty);
					} catch (Exception e){}
					all_weight += f_weight;
					all_qty += f_qty;
					kbh = kbh + voucherDetailId + ",";
				}
				tv_content.setText(fmt.format(all_weight)+"吨／"+all_qty+"件");
				if(needNotifyList){
					adapter.notifyDataSetChanged();
				}
			}
			break;
			
		case R.id.tv_submit:
			// kbh stays empty until at least one package is selected, and deselecting every row
			// empties it again.
			if(kbh == null || "".equals(kbh.trim())){
				Toast.makeText(this, "请选择捆包。。。", Toast.LENGTH_SHORT).show();
			} else {
				// 提交给后台
				submitData();
			}
			break;
		}
		
	}
	
	/**
	 * Comma-terminated list of the selected voucher detail ids, shared by the click handlers and
	 * submitData.
	 */
	private String kbh = "";

	private void submitData() {
		if(Tools.isNetworkConnected(PackageSelectActivity.this)){
			if(mThread != null && mThread.isRunning()){
				mThread.interrupt();
			}
			showProgressDialog();
			String userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.mobile");
			if(userMobile == null || "".equals(userMobile.trim())){
				userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
			}
			// Sends status code "20" with the selected ids; the response is parsed only as
			// BaseData and goes to submitHandler rather than mHandler.
			mThread = new GetDataThread(PackageSelectActivity.this, submitHandler,
					JjConfig.getInstance().getURL_WorkTracking(userMobile, workId, "20", kbh, ""), new BaseData());
			mThread.start();
		} else {
			// A missing network here is reported through mHandler, not submitHandler, so it only
			// shows a toast and the screen stays open.
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler submitHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch(msg.what){
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				// The activity closes only after the user dismisses the success dialog, returning
				// result code 1001 with an empty Intent.
				Tools.commonDialogOneBtn(PackageSelectActivity.this, "提示", "执行成功！", "我知道了", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent();
						setResult(1001, intent);
						finish();
					}
				});
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if(msg.obj != null){
					Tools.showToast(PackageSelectActivity.this, msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if(msg.obj != null){
					Tools.showToast(PackageSelectActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};
	
	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the dialog as the activity goes away.
		dismissProgressDialog();
	}
	
	class ViewHolder{
		TextView tv_product;
		ImageView iv_select;
		TextView tv_start_address;// 起点
		TextView tv_package_id;// 包号
		TextView tv_goods;// 货物
	}
	
	/**
	 * Reads mData directly instead of holding its own copy, so calling notifyDataSetChanged after
	 * mData changes is enough to refresh.
	 */
	private class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mData != null && mData.getVoucherDetailList() != null ? mData.getVoucherDetailList().size() : 0;
		}

		@Override
		public Object getItem(int arg0) {
			return mData != null && mData.getVoucherDetailList() != null ? mData.getVoucherDetailList().get(arg0) : null;
		}

		@Override
		public long getItemId(int arg0) {
			// Every row reports id 0; the click handler works from the position instead.
			return 0;
		}

		@Override
		public View getView(int position, View converView, ViewGroup arg2) {
			ViewHolder holder;
            // Reuses a recycled row and its cached ViewHolder, so findViewById runs only when a
            // row is first inflated.
            if (converView == null) {
                holder = new ViewHolder();
                converView = LayoutInflater.from(PackageSelectActivity.this).inflate(R.layout.item_package, null);
                holder.tv_product = (TextView) converView.findViewById(R.id.tv_product);
                holder.tv_start_address = (TextView) converView.findViewById(R.id.tv_start_address);
                holder.tv_package_id = (TextView) converView.findViewById(R.id.tv_package_id);
                holder.tv_goods = (TextView) converView.findViewById(R.id.tv_goods);
                holder.iv_select = (ImageView) converView.findViewById(R.id.iv_select);
                converView.setTag(holder);
            } else {
                holder = (ViewHolder) converView.getTag();
            }
            holder.tv_product.setText(mData.getVoucherDetailList().get(position).getProductName());
            holder.tv_start_address.setText(mData.getVoucherDetailList().get(position).getStartAddr());
            holder.tv_package_id.setText(mData.getVoucherDetailList().get(position).getBaleId());
            holder.tv_goods.setText(mData.getVoucherDetailList().get(position).getProductDesc());
            // The select icon shows the entry's selected flag through the view's selected state.
            holder.iv_select.setSelected(mData.getVoucherDetailList().get(position).isSelected());
			return converView;
		}
		
	}

}
