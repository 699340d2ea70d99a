/*
 * Lists the vehicles returned by the vehicle-list request, filters them as the user types, and on
 * a row tap sends a car-driver update request whose response fields go back to the calling screen.
 * onCreate reads driverId, builds the views and starts the list load through loadData(String),
 * whose reply reaches mHandler and fills cData, shownData and the adapter. Search text narrows
 * cData into a new object that becomes shownData, so row positions index what is on screen. A row
 * tap replaces url with the update address and calls loadData(), whose reply reaches mHandler1,
 * which fills the result Intent and closes the screen.
 */
package com.brinevan.logistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.adapter.PlanDriverAdapter;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.data.GetMyVehicleData;
import com.brinevan.logistics.data.UpdateCarDriverData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;

/**
 * 我的车辆
 */
public class PlanDriverActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private RelativeLayout mBack;
	private ListView mListView;
	private GetDataThread mThread;
	private PlanDriverAdapter mListAdapter;
	private TextView tvTitle;
	private EditText mycarsearch;
	private TextView tvRight;
	private ImageButton  addcar;
	String url;
	/**
	 * Rebuilt on every non-empty search and holds only the matching vehicles.
	 */
	private GetMyVehicleData searchCar=new GetMyVehicleData();
	/**
	 * Sent as the request object of the update call, then replaced by the response object in
	 * mHandler1, which huoqu reads.
	 */
	private UpdateCarDriverData udata=new UpdateCarDriverData();
	private BaseData base=new BaseData();
    /**
     * Filled from the "id" extra only when the list load succeeds, and passed as the last argument
     * of the update URL; the local carId in onItemClick is the tapped row's own id.
     */
    private String carId;
    private String driverId;
	/**
	 * Receives the reply to the list request started by loadData(String).
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				Tools.showToast(PlanDriverActivity.this, getResources().getString(R.string.net_not_connected));
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				if (msg.obj != null)
					Tools.showToast(PlanDriverActivity.this, msg.obj.toString());
				break;
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// Kept in cData as the unfiltered list that every search starts from.
				cData=(GetMyVehicleData) msg.obj;
				processData(cData);
				carId = getIntent().getStringExtra("id");
				break;
			default:
				if (msg.obj != null)
					Tools.showToast(PlanDriverActivity.this, msg.obj.toString());
				break;
			}
		}
	};
	private GetMyVehicleData shownData;
	/**
	 * Each list shown goes through here so shownData and the adapter hold the same data, which
	 * onItemClick relies on when it reads a row by position.
	 */
	private void processData(GetMyVehicleData cData) {
		shownData = cData;
		mListAdapter.resetData(cData);
	}
	//转换用的handler
	private Handler mHandler1 = new Handler(){
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case ConstantsDef.MSG_NET_NOT_CONNECTED:
			Tools.showToast(PlanDriverActivity.this, getResources().getString(R.string.net_not_connected));
			break;
		
		// On success the response replaces udata before huoqu copies it into the result Intent.
		case ConstantsDef.HAND_GET_DATA_SUCCESS:
			Tools.showToast(PlanDriverActivity.this, "转换成功");
			udata=(UpdateCarDriverData) msg.obj;
			huoqu();
			finish();
			break;
		
		case ConstantsDef.HAND_GET_DATA_FAIL:
			if (msg.obj != null)
				Tools.showToast(PlanDriverActivity.this, msg.obj.toString());
			break;
			
		default:
			if (msg.obj != null)
				Tools.showToast(PlanDriverActivity.this, msg.obj.toString());
			break;
		}
	}
};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plandriver);
		driverId = getIntent().getStringExtra("driverId");
		initHeader();
		initView();
		//Config工具类
		url = Config.getInstance().getURL_getMyVehicle();
		loadData(url);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.my_driver_listview);
		addcar=(ImageButton) findViewById(R.id.quxiao_driver);
		addcar.setOnClickListener(this);
		// The adapter starts with no data until the first list reply arrives.
		mListAdapter = new PlanDriverAdapter(this, null);
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemClickListener(this);
		mycarsearch = (EditText) findViewById(R.id.mydriver_search);
		mycarsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}
			@Override
			public void afterTextChanged(Editable arg0) {
				String tmpStr=arg0.toString().trim();//搜索input
				// An empty or all-space query restores the full cData list.
				if(!"".equals(tmpStr)){
					searchCar = new GetMyVehicleData();
					ArrayList<GetMyVehicleData.vehicle> vehicles = new ArrayList<GetMyVehicleData.vehicle>();
					GetMyVehicleData tmpData = cData;
					// With nothing loaded yet the search is ignored and the list stays as it is.
					if(cData == null||(tmpData.getVehicle().size() == 0)){
						return;
					}
				// A vehicle is kept when the query is a substring of its infoName, number or
				// status; null fields just don't match. E.g. query "12" keeps a vehicle whose
				// number is "X123" even if its other fields lack "12".
				for (int i = 0; i < tmpData.getVehicle().size(); i++) {
						int idx1 = -1;
						int idx2 = -1;
						int idx3 = -1;
						
						if(tmpData.getVehicle().get(i).getInfoName()!=null)
						{
							idx1 = tmpData.getVehicle().get(i).getInfoName().indexOf(tmpStr);
						}
						
						if(tmpData.getVehicle().get(i).getNumber()!=null)
						{
							idx2 = tmpData.getVehicle().get(i).getNumber().indexOf(tmpStr);
						}
						if(tmpData.getVehicle().get(i).getStatus()!=null)
						{
							idx3 = tmpData.getVehicle().get(i).getStatus().indexOf(tmpStr);
						}
						//只要有一个满足搜索结果，则加入列表
						if(idx1 >= 0||idx2 >= 0||idx3 >= 0)
						{
							vehicles.add(tmpData.getVehicle().get(i));
						}
					}
					searchCar.setVehicle(vehicles);
					processData(searchCar);;
				}else{
					processData(cData);
				}
			}
		});
	}
	private void initHeader() {
		tvTitle = (TextView) findViewById(R.id.tv_title_content);
		tvTitle.setText(getResources().getString(R.string.user_tv_0));
		mBack = (RelativeLayout) findViewById(R.id.rlayout_back);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Both close without setResult, so the caller receives RESULT_CANCELED.
		case R.id.rlayout_back:
		case R.id.quxiao_driver:
			finish();
			break;
		}
	}
	/**
	 * Interrupts a still-running request before starting a new one; mThread is shared with
	 * loadData(), so the newest request, list or update, replaces the older one there.
	 */
	private void loadData(String url) {
		if (Tools.isNetworkConnected(this)) {
			if ((mThread != null) && (mThread.isRunning()))
				mThread.interrupt();
			// The success message delivers a GetMyVehicleData in msg.obj to mHandler.
			mThread = new GetDataThread(this, mHandler, url, cData);
			mThread.start();
		} else {
			// Offline, no thread starts and the handler shows the not-connected toast.
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	/**
	 * Copies every vehicle field of the update response into the result.
	 */
	private void huoqu() {
		// These extra keys are what the calling screen reads from the RESULT_OK Intent.
		Intent reData = new Intent();
		reData.putExtra("length",udata.getLength());
		reData.putExtra("load", udata.getLoad());
          reData.putExtra("info", udata.getInfo());  
          reData.putExtra("vin", udata.getVin());  
          reData.putExtra("owner", udata.getOwner()); 
          reData.putExtra("engine", udata.getEngine()); 
          reData.putExtra("model", udata.getModel()); 
        reData.putExtra("number", udata.getNumber()); 
		reData.putExtra("travelLicensePhoto", udata.getTravelLicensePhoto());
		reData.putExtra("carPhoto", udata.getCarPhoto());
		reData.putExtra("tipCar", udata.getTipCar());
          reData.putExtra("tailgate", udata.getTailgate()); 
		setResult(RESULT_OK, reData);
		finish();
		
	}
	//转换	
	public int dell=0;
	/**
	 * Same interrupt-then-start steps as loadData(String), but with the update url built in
	 * onItemClick, udata as the request object and mHandler1 for the reply.
	 */
	private void loadData() {
		if (Tools.isNetworkConnected(this)) {
			if ((mThread != null) && (mThread.isRunning()))
				mThread.interrupt();
			mThread = new GetDataThread(this, mHandler1, url, udata);
			mThread.start();
		} else {
			mHandler1.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	private GetMyVehicleData cData = new GetMyVehicleData();
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Branches on the clicked row view's id; for my_car_delete nothing happens.
		switch(arg1.getId()){
		case R.id.my_car_delete:{	
		}
		break;
		default:
		{
			
			// arg2 indexes shownData, so after a search the car comes from the filtered list, not
			// from cData.
			String carId=shownData.getVehicle().get(arg2).getCarId();				
			String type=PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.type");
			// url is overwritten here, so it no longer holds the vehicle-list address; type comes
			// from stored preferences.
			url=Config.getInstance().getURL_getUpdateCarDriver(carId,driverId,type,this.carId);
			selectedPosition=arg2;
			loadData();
	   }
		break;
	}
	
}
	int selectedPosition;
}
