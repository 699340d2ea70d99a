/*
 * Shows one store's details. The header fields are filled straight from the launching Intent's
 * extras, while the store's tyre list is fetched over the network by a GetDataThread started in
 * LoadData. That thread reports back through mHandler, which closes the progress dialog via
 * CommonMethod and, on success, swaps in the new StoresDetailsData and refreshes MyAdapter, which
 * reads the shared data field on every call. Tapping a tyre row opens TireDetailsActivity. The
 * phone row opens the dialer and logs a statistics event, and the address row opens
 * NavigeLinesActivity with the coordinates and city read in init.
 */
package com.brinevan.logistics.plugin.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.image.SmartImageView;
import com.brinevan.driversec.util.GetConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.baselibrary.R;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.plugin.data.StoresDetailsData;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.Tools;

import java.util.HashMap;

/**
 * 门店详情
 */
public class StoresDetailsActivity extends BaseActivity implements View.OnClickListener{

	private TextView tv_gundin,tv_companyname,tv_phoneNum,tv_person_name,tv_address;
	private SmartImageView iv_stores;
	private LinearLayout linlayout_2;
	private ListView list;
	private MyAdapter adapter;
	private ImageView iv_tire_icon;
	
	private ProgressDialog mDialog;
	private GetDataThread mThread;
	/**
	 * Starts as an empty object so the adapter can be queried before any response arrives; the
	 * handler replaces the whole object on success rather than changing it.
	 */
	private StoresDetailsData data = new StoresDetailsData();
	private String url;
	/**
	 * These defaults are used when the Intent carries no "lan" or "lon" extra, and they are passed
	 * on unchanged to the navigation screen.
	 */
	private double startLan = 0.0;
	private double startLon = 0.0;
	private String city = "";
	
	/**
	 * Reads rows directly from the outer data field, so replacing data and calling
	 * notifyDataSetChanged is all a refresh needs.
	 */
	public class MyAdapter extends BaseAdapter{

		private LayoutInflater mInflater = null;  
		private MyAdapter(Context context){          
			mInflater = LayoutInflater.from(context);      
		}
		
		@Override
		public int getCount() {
			// A null tyre list counts as zero rows, so the list is empty before loading finishes
			// or when the response has no list.
			return data.getTyreList() == null ? 0 : data.getTyreList().size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the row object; row contents are looked up
			// through data instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are recycled: a new row is inflated and its children looked up once, then
			// cached as the tag so reused rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_stores_details, null);
				holder.iv_icon = (SmartImageView) convertView.findViewById(R.id.iv_icon);
				holder.tire_model = (TextView) convertView.findViewById(R.id.tire_model);
				holder.tv_apply = (TextView) convertView.findViewById(R.id.tv_apply);
				holder.tv_nature = (TextView) convertView.findViewById(R.id.tv_nature);
				holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			//图片
			String urlimage = data.getTyreList().get(position).getImgUrl();
			// Null and empty URLs both fall back to the bundled picture; each branch sets an image
			// because a recycled row may still show the previous row's picture.
			if(urlimage != null && !"".equals(urlimage)){
				//如果不为空，就显示网络图片
				holder.iv_icon.setImageUrl(urlimage);
				holder.iv_icon.setScaleType(ImageView.ScaleType.FIT_XY);
			}else {
				holder.iv_icon.setImageResource(R.drawable.tire_picture_new);
			}
			holder.tire_model.setText(data.getTyreList().get(position).getGoodsName());
			holder.tv_apply.setText(data.getTyreList().get(position).getApplyDesc());
			holder.tv_nature.setText(data.getTyreList().get(position).getPerformanceDesc());
			holder.tv_price.setText(data.getTyreList().get(position).getPrice());	
			return convertView;
		}
	}
	
	/**
	 * Holds one row's child views and is stored as that row's tag.
	 */
	static class ViewHolder{
		public SmartImageView iv_icon;
		public TextView tire_model;
		public TextView tv_apply;
		public TextView tv_nature;
		public TextView tv_price;
	}
	
	/**
	 * Runs on the main thread, and every message first goes through CommonMethod so the dialog is
	 * dismissed and mThread cleared whatever the outcome.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			CommonMethod();
			super.handleMessage(msg);
			switch (msg.what) {
				case ConstantsDef.MSG_NET_NOT_CONNECTED:
					Tools.showToast(StoresDetailsActivity.this,getResources().getString(R.string.net_not_connected));
				break;
				case ConstantsDef.HAND_GET_DATA_SUCCESS:
					// The received object replaces data, which is the field the adapter reads
					// from.
					data = (StoresDetailsData) msg.obj;
					adapter.notifyDataSetChanged();
				break;
				case ConstantsDef.HAND_GET_DATA_FAIL:
					String error = (String) msg.obj;
					Tools.showToast(StoresDetailsActivity.this, error);
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stores_details);
		init();
	}
	
	private void init(){
		//轮胎列表
		list = (ListView) findViewById(R.id.list);
		adapter = new MyAdapter(this); 
		// The store id comes from the "id" extra; it is used both to build the request URL and
		// later for the call statistics event.
		String storeId = getIntent().getStringExtra("id");
		//拼接请求门店详情URL
		url = GetConfig.getInstance().TYTyreStoreDesc(storeId);
		//加载数据
		LoadData(url);
		list.setAdapter(adapter);
		
		//返回按钮
		RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("门店详情");
		
		//拨打电话 
		LinearLayout linlayout_1 = (LinearLayout) findViewById(R.id.linlayout_1);
		// This view is looked up again further down, before its text is set; both lookups return
		// the same view.
		tv_phoneNum = (TextView) findViewById(R.id.tv_phoneNum);
		linlayout_1.setOnClickListener(this);
		
		//ListView点击事件
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// arg2 is the clicked row position, which indexes the tyre list directly because
				// the adapter maps positions one to one.
				String goodsId = data.getTyreList().get(arg2).getId();
				Intent intent = new Intent(StoresDetailsActivity.this,TireDetailsActivity.class);
				intent.putExtra("goodsId", goodsId);
				startActivity(intent);
			}
		});
		
		//点击返回到上面
		iv_tire_icon = (ImageView) findViewById(R.id.iv_tire_icon);
		iv_tire_icon.setOnClickListener(this);
		//门店图片
		iv_stores = (SmartImageView) findViewById(R.id.iv_stores);
		String imageurl = getIntent().getStringExtra("imgUrl");
		if(imageurl!=null && !"".equals(imageurl)){
			iv_stores.setImageUrl(imageurl);
			iv_stores.setScaleType(ImageView.ScaleType.FIT_XY);
		}else{
			iv_stores.setImageResource(R.drawable.def_lt);
		}
		//门店名称
		tv_companyname = (TextView) findViewById(R.id.tv_companyname);
		tv_companyname.setText(getIntent().getStringExtra("storeName"));
		//联系电话
		tv_phoneNum = (TextView) findViewById(R.id.tv_phoneNum);
		tv_phoneNum.setText(getIntent().getStringExtra("contactMobile"));
		//联系人
		tv_person_name = (TextView) findViewById(R.id.tv_person_name);
		tv_person_name.setText(getIntent().getStringExtra("contactUser"));
		//地址
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_address.setText(getIntent().getStringExtra("address"));
		//固/流动式  10:固定，其他:流动
		tv_gundin = (TextView) findViewById(R.id.tv_gundin);
		String storeType = getIntent().getStringExtra("storeType");
		// Any value other than "10", including a missing extra, shows as a mobile store.
		if("10".equals(storeType)){
			tv_gundin.setText("固定门店");
		}else{
			tv_gundin.setText("流动门店");
		}
		
		linlayout_2 = (LinearLayout) findViewById(R.id.linlayout_2);
		linlayout_2.setOnClickListener(this);
		
		startLan = getIntent().getDoubleExtra("lan", startLan);
		startLon = getIntent().getDoubleExtra("lon", startLon);
		city =getIntent().getStringExtra("city");
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rlayout_back) {
			this.finish();
		} else if (id == R.id.linlayout_1) {
			//拨打电话
			Intent intent2 = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+ tv_phoneNum.getText().toString().trim()));
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent2);
			// Logs a "callPhone" event whose parameter is a one-key JSON object, e.g.
			// {"storesId":"42"} for store id 42.
			HashMap<String, String> map = new HashMap<String, String>();
			String storeId = getIntent().getStringExtra("id");
			map.put("storesId", storeId);
			Gson gson = new Gson();
			String parameter = gson.toJson(map);
			DataStatisticsConfig.request("callPhone",parameter,this);
		} else if (id == R.id.iv_tire_icon) {
			// Scrolls the tyre list back to its first row.
			list.setSelection(0);
		} else if (id == R.id.linlayout_2) {
			Intent intent = new Intent(StoresDetailsActivity.this,NavigeLinesActivity.class);
			intent.putExtra("lan", startLan);
			intent.putExtra("lon", startLon);
			intent.putExtra("city", city);
			// The start location comes from the "start" extra, and the destination is the address
			// text shown on screen.
			intent.putExtra("chufadi", getIntent().getStringExtra("start"));
			intent.putExtra("mudi",tv_address.getText().toString().trim());
			startActivity(intent);
		}
	}
	
	/**
	 * Only one request runs at a time. A new thread starts only when none exists or the current
	 * one reports that it is not running, and a thread that is still alive is interrupted and
	 * dropped first. Without a network, a not-connected message is queued to mHandler, which shows
	 * a toast.
	 */
	private void LoadData(String url){
		if(Tools.isNetworkConnected(this)){
			//如果没有在执行请求
			if(mThread == null || !mThread.isRunning()){
				if(mThread != null && mThread.isAlive()){
					//停止现有线程
					mThread.interrupt();
					mThread = null;
				}
				showProgressDialog("请求中");
				//启动子线程
				mThread = new GetDataThread(this, mHandler, url, data);
				mThread.start();
			}
		}else{
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		} 
	}
	
	/**
	 * Called at the top of every handler message; clearing mThread lets the next LoadData start a
	 * fresh thread.
	 */
	private void CommonMethod(){
		dismissProgressDialog();
		if(mThread != null){
			mThread.interrupt();
			mThread = null;
		}
	}
	
	public void showProgressDialog(String title) {
        // Creates a new dialog on every call and overwrites mDialog, so only the latest dialog can
        // be dismissed.
        mDialog = Tools.createProgressDialog(this,title);
        mDialog.show();
    }

    public void dismissProgressDialog() {
        // The null check covers messages that arrive before any dialog was shown, such as the
        // not-connected message.
        if (mDialog != null)
            mDialog.dismiss();
    }
    
}
