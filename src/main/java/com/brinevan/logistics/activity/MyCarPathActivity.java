/*
 * Shows a fixed list of 30 generated route entries in a list view and wires up the screen's
 * header, route-type labels, add button and long-press dialogs. initView fills the shared list
 * field through getData before attaching the inner adapter MyList, which reads that same list
 * directly for its count and row text. Clicks on the header, the two route labels and the add
 * button all go through one onClick switch on view id. The two handlers turn failure and
 * not-connected messages into toasts, and loadData posts its not-connected message to mHandler.
 */
package com.brinevan.logistics.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.adapter.MyCarAdapter;
import com.brinevan.logistics.adapter.MyCarPathAdapter;
import com.brinevan.logistics.custom.CustomDialog;
import com.brinevan.logistics.data.MyCarData;
import com.brinevan.logistics.data.MyCarPathData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.TwoButtonDialog;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;

/**
 * Acts as its own click, item-click and long-click listener, so every registered view or list
 * reports back to the overrides below.
 */
public class MyCarPathActivity extends BaseActivity implements
		View.OnClickListener , AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

	private ImageButton addcarpath;
	private RelativeLayout mBack;

	private MyCarPathData mData = new MyCarPathData();

	private int mPosition;
	private boolean mStatus;
	private GetDataThread mThread;

	private ListView mListView;
	private MyCarPathAdapter mListAdapter;
	private TextView tvRight;
	private TextView tvTitle;

	String url;

	/** 选择路线按钮 */
	private TextView path1,path2;
	private EditText qipath,zhongpath;
	
	/**
	 * Created during field setup on the thread that builds the activity, so handleMessage runs on
	 * that thread's looper. Success is ignored; failure and any unlisted code toast msg.obj only
	 * when it is non-null, while not-connected toasts a string resource regardless of obj.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// 请求数据成功
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				// 请求失败
				if (msg.obj != null) {
					Tools.showToast(MyCarPathActivity.this, msg.obj.toString());
				}
				break;

			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				// 网络未连接
				Tools.showToast(MyCarPathActivity.this,
						getResources().getString(R.string.net_not_connected));
				break;

			default:
				if (msg.obj != null) {
					Tools.showToast(MyCarPathActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};
	
	/**
	 * Uses the same message codes and the same branch behaviour as mHandler.
	 */
	private Handler mHandler1 = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// 请求数据成功
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				// 请求失败
				if (msg.obj != null) {
					Tools.showToast(MyCarPathActivity.this, msg.obj.toString());
				}
				break;

			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				// 网络未连接
				Tools.showToast(MyCarPathActivity.this,
						getResources().getString(R.string.net_not_connected));
				break;

			default:
				if (msg.obj != null) {
					Tools.showToast(MyCarPathActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};
	/** 模拟数据*/
	ArrayList<String> list = new ArrayList<String>();
	
	/**
	 * Appends 30 entries with indices 0 through 29, each the fixed prefix followed by its index.
	 * The list is never cleared here, so a second call would leave 60 rows.
	 */
	public void getData(){
		for (int i = 0; i < 30; i++) {
			list.add("上海宝山区"+i);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_carpath);
		initHeader();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void updataView(MyCarData mdata) {
		if (mdata != null) {
			mdata.getCars().size();
		}
	}

	/**
	 * Order matters: getData must fill list before the adapter is attached, because MyList sizes
	 * itself from list and the first layout pass calls getCount.
	 */
	private void initView() {
		mListView = (ListView)findViewById(R.id.my_carpath_listview); 
		addcarpath = (ImageButton)findViewById(R.id.add_carpath);
		addcarpath.setOnClickListener(this);
		
		
		getData();
		
		mListView.setAdapter(new MyList(this));
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		
		// 初始化控件
		path1 = (TextView) findViewById(R.id.tv_chang_path);
		path2 = (TextView) findViewById(R.id.tv_ri_path);

		// 设置监听器
		path1.setOnClickListener(this);
		path2.setOnClickListener(this);
		qipath = (EditText) findViewById(R.id.mycar_qipath);
		// Trims the text after each edit and checks it for empty, but both watchers take no action
		// on either outcome.
		qipath.addTextChangedListener(new TextWatcher() {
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
				String ss = s.toString().trim();
				if ("".equals(ss)) {

				}
			}
		});

		zhongpath = (EditText) findViewById(R.id.mycar_zhongpath);
		zhongpath.addTextChangedListener(new TextWatcher() {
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
				String ss = s.toString().trim();
				if ("".equals(ss)) {

				}
			}
		});
		new CheckClickListener();
	}


	private MyCarAdapter.MyClickListener mListener = new MyCarAdapter.MyClickListener() {

		@Override
		public void myOnClick(int position, View v) {
			
		}

		
	};

	private class CheckClickListener implements
			MyCarAdapter.ClickListener {

		@Override
		public void onClick(int index, boolean status) {
			
			
		}
	}
	/**
	 * Makes the title bar's right-hand text visible and routes both it and the back area to this
	 * activity's onClick.
	 */
	private void initHeader() {
		tvRight = (TextView) findViewById(R.id.tv_title_right);
		tvRight.setText(getResources().getString(R.string.car_map));
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(this);

		tvTitle = (TextView) findViewById(R.id.tv_title_content);
		tvTitle.setText(getResources().getString(R.string.user_tv_1));
		mBack = (RelativeLayout) findViewById(R.id.rlayout_back);
		mBack.setOnClickListener(this);
	}

	private void processData(MyCarPathData data) {

		mListAdapter.resetData(data);
	}

	/**
	 * Each route label only recolors itself to the body font color; tapping one does not reset the
	 * other's color.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_chang_path:
			path1.setTextColor(getResources().getColor(R.color.font_body));
			break;
		case R.id.tv_ri_path:
			path2.setTextColor(getResources().getColor(R.color.font_body));
			break;
		case R.id.add_carpath:
			showAlertDialog(v);				
			break;
		case R.id.rlayout_back:
			finish();
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	/**
	 * Exposes the activity's list field directly, so rows change only when that list changes and
	 * the list view is told to refresh.
	 */
	class MyList extends BaseAdapter{
		LayoutInflater inflater = null;
		Context context;
		public MyList(Context c){
			context = c;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns 0 for every row, so row ids cannot tell entries apart.
			return 0;
		}

		/**
		 * Inflates a row and stores its holder in the view tag only when no recycled view is
		 * offered; a recycled view keeps its old holder and just gets new text. Both text fields
		 * receive the same string, e.g. position 3 shows the prefix plus "3" twice.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null){

				// Inflating with a null parent means the row's root layout params from XML are not
				// applied against the list.
				convertView = inflater.inflate(R.layout.item_mycarpath, null);
				ViewHolder holder = new ViewHolder();
				holder.qipath = (TextView)convertView.findViewById(R.id.mycar_qipath);
				holder.zhongpath = (TextView)convertView.findViewById(R.id.mycar_zhongpath);
				convertView.setTag(holder);
			}else{
				System.out.println("-----------------:"+position);
			}
			//取出数据
			String sll = list.get(position);
			// 取出holder
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.qipath.setText(sll);
			holder.zhongpath.setText(sll);
			return convertView;
		}
		
		 class ViewHolder {
			TextView qipath;
			TextView zhongpath;
		}
		
	}


	/** 模拟弹出弹窗*/
	public void showAlertDialog(View view){
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("这个就是自定义的提示框");
		builder.setTitle("示例车队常用线路安排");
		builder.setCarlist("路线显示区域");
		builder.setPositiveButton("确定", 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.setNegativeButton("取消", 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
		/**
		 * When connected it only interrupts a thread that is still running. When offline it sends
		 * an empty message whose obj is null, which mHandler's not-connected branch handles by
		 * using the string resource instead of obj.
		 */
		private void loadData(String url) {
			if (Tools.isNetworkConnected(MyCarPathActivity.this)) {
				if (mThread != null && mThread.isRunning()) {
					mThread.interrupt();
				}
			} else {
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
			}
		}
		// 长按删除车辆
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Returning true consumes the long press, so the list does not also fire onItemClick
			// for it.
			commonDialogTwoBtn(this, "", "确定删除车辆？", "取消", "确定", position);
			return true;
		}

		/**
		 * Builds nothing when content is null. Otherwise the negative button dismisses the dialog
		 * and the positive button's handler has an empty body.
		 */
		public void commonDialogTwoBtn(final Context context, String title,
				String content, String nButtonName, String pButtonName,
				final int position) {
			if(content != null){
				TwoButtonDialog.Builder alert = new TwoButtonDialog.Builder(
						context);
				alert.setTitle(title);
				alert.setMessage(content);
				alert.setPositiveButton(pButtonName,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {                            
							}
						})
						.setNegativeButton(nButtonName,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										return;
									}
								});
				alert.create().show();
			}
		}
		
		private void loadDataDelCar(String url) {
			Tools.isNetworkConnected(MyCarPathActivity.this);
		}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
	}
	
}
