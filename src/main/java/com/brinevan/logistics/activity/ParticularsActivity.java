/*
 * Shows the invoicing details of one settlement. getData reads settleId, type and jsyPhone from
 * the launching intent, and initView binds the views and starts a GetDataThread for the detail
 * URL. The thread reports back through mHandler, which hides the progress bar, releases the thread
 * and, on success, stores the returned data, fills the text views and hands the detail rows to
 * TicketAdapter. Tapping the invoice code opens InvoiceActivity, and an OK result with data
 * triggers a fresh load of the same URL.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.adapter.TicketAdapter;
import com.brinevan.logistics.data.GetMyAccDetailInfoData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ParticularsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	private RelativeLayout rlayout_back;
	private TextView tv_title_content, tv_title_right;
	private ListView list;
	
	private TicketAdapter tadapter;
	private ProgressBar mProgressBar;
	private GetDataThread mThread;
	private TextView bills_text,bills_time,ticket_text,account_text,account_number // 单据号，日期，税率，账户名，账号
					,money, money_tax,ticket_text1,invoiceTitle;//,所需开票金额，税额,开票码 ,抬头
	
	/**
	 * queryType starts as null and is then overwritten twice: by the invoice status of each
	 * successful load, and by the extra that InvoiceActivity returns.
	 */
	private String url, queryType; //queryType  30 已开发票
	/**
	 * The instance is passed to GetDataThread when a load starts, and is replaced by the message
	 * object when a load succeeds.
	 */
	private GetMyAccDetailInfoData mData = new GetMyAccDetailInfoData();
	private ArrayList<GetMyAccDetailInfoData.Detail> detail =new ArrayList<GetMyAccDetailInfoData.Detail>();
	private String settleId//结算ID
					,type //类型
					,jsyPhone;
	Float num;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every handled case first calls CommonMethod, so the progress bar is hidden and
			// mThread is cleared whatever the outcome.
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				CommonMethod();
				// mData and queryType must be assigned before SetPrice runs, because SetPrice
				// reads both of them.
				mData = (GetMyAccDetailInfoData)msg.obj;
				detail =mData.getDetail();
				queryType =mData.getInvoiceStatus();
				SetPrice();// 为各项赋值
				tadapter.resetData(detail,"40");
				break;

			case ConstantsDef.HAND_GET_DATA_FAIL:
				// 请求出错
				CommonMethod();
				String error = (String) msg.obj;
				Tools.showToast(ParticularsActivity.this, error);
				break;

			case ConstantsDef.MSG_NET_NOT_CONNECTED:
				CommonMethod();
				Tools.showToast(ParticularsActivity.this, getResources().getString(R.string.net_not_connected));
				break;
			}
		}
	};
	
	/**
	 * Clearing mThread here lets the next LoadData call pass its null check and start a new
	 * request.
	 */
	private void CommonMethod(){
		dismissProgressDialog();
		//释放请求线程
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
	}

	private void showProgressDialog() {
		if (mProgressBar.getVisibility() == View.GONE) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}
	
	private void dismissProgressDialog(){
		if(mProgressBar.getVisibility() == View.VISIBLE){
			mProgressBar.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.writ_particulars);
		// getData must run before initView, because initView builds the request URL from settleId
		// and type and starts loading straight away.
		getData();
		initView();
	}
	public void SetPrice() {
		DecimalFormat df = new DecimalFormat("#0.00");

		bills_text.setText("单据号："+mData.getPaymentCode());
		bills_time.setText(mData.getCreateDate());
		ticket_text.setText(mData.getSettleWayName()+" "+mData.getTaxRate());
		account_text.setText(mData.getInvoiceCustBank());
		account_number.setText(mData.getInvoiceCustAccount());
		invoiceTitle.setText(mData.getInvoiceTitle());
		// Amounts are parsed as double and formatted with two decimals, so a settle amount of
		// "12.5" is shown as 金额：12.50.
		money.setText("金额："+df.format(Double.parseDouble(mData.getSettleAmount())));
		money_tax.setText(df.format(Double.parseDouble(mData.getTaxAmount())));
		// The invoice code is only written when the status is "30"; with any other status,
		// ticket_text1 keeps whatever text it already had.
		if("30".equals(queryType)){
			ticket_text1.setText(mData.getInvoiceCode());
		}
	}
	
	private void getData() {
		settleId = getIntent().getStringExtra("settleId");
		type = getIntent().getStringExtra("type");
		jsyPhone = getIntent().getStringExtra("jsyPhone");
	}


	
	private void initView() {
		rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		ticket_text1 = (TextView) findViewById(R.id.ticket_text1);

		tv_title_content.setText("开票明细");
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		bills_text = (TextView)findViewById(R.id.bills_text);// 单据号
		bills_time = (TextView)findViewById(R.id.bills_time);// 日期
		ticket_text = (TextView)findViewById(R.id.ticket_text);// 税率

		account_text = (TextView)findViewById(R.id.account_text);// 账户名
		account_number = (TextView)findViewById(R.id.account_number);// 账号
		money = (TextView)findViewById(R.id.money);//所需开票金额
		money_tax = (TextView)findViewById(R.id.money_tax);//税额
		invoiceTitle = (TextView)findViewById(R.id.invoiceTitle_text);// 抬头



		tv_title_right.setText("结算员");
		mProgressBar = (ProgressBar)findViewById(R.id.jindutiao);
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setOnClickListener(this);
		list = (ListView) findViewById(R.id.list);
		tadapter = new TicketAdapter(ParticularsActivity.this,detail);
		list.setAdapter(tadapter);
		list.setOnItemClickListener(this);
		ticket_text1.setOnClickListener(this);
		url = Config.getInstance().getURL_getMyAccDetailInfo(settleId, type);
		LoadData(url);
		
	}
	
	private void LoadData(String url) {
		if (Tools.isNetworkConnected(ParticularsActivity.this)) {
			// A load requested while a thread reports itself as running is ignored rather than
			// queued.
			if (mThread == null || !mThread.isRunning()) {

				// A thread that is no longer running but is still alive is interrupted and
				// replaced by a new one.
				if (mThread != null && mThread.isAlive()) {
					mThread.interrupt();
					mThread = null;
				}
				mThread = new GetDataThread(ParticularsActivity.this, mHandler, url, mData);
				mThread.start();
				showProgressDialog();
			}
		} else {
			// When offline, the request goes through the handler's MSG_NET_NOT_CONNECTED case,
			// which hides the progress bar and shows the not-connected toast.
			mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}
	}
	
	private void setreturn() {
		Intent intent = new Intent();
		// The result intent carries no extras; only RESULT_OK reaches the caller.
		setResult(RESULT_OK, intent);
		finish();
	}
	
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ticket_text1://查看开票
			Intent intent1 = new Intent(ParticularsActivity.this, InvoiceActivity.class);
			intent1.putExtra("queryType", queryType);
			intent1.putExtra("settleId", settleId);
			// The invoice code and image path come from the most recent successful load, or from
			// the initial empty data object if no load has succeeded yet.
			intent1.putExtra("invoiceCode", mData.getInvoiceCode());
			intent1.putExtra("imagePath", mData.getImagePath());
			startActivityForResult(intent1,0);
			break;
		case R.id.rlayout_back:// 返回
			setreturn();
			break;
		case R.id.tv_title_right://结算员号码
			Tools.makeCall(ParticularsActivity.this, jsyPhone);
			break;
		}
	}
	

	
	/**
	 * List item clicks are registered but have no effect.
	 */
	public void onItemClick(AdapterView<?> arg0, View view, int position,long id) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 0 && resultCode == RESULT_OK){
			if(data != null){
				// The returned queryType is kept only until the reload succeeds, when the handler
				// replaces it with the server's invoice status.
				queryType = data.getStringExtra("queryType");
				url = Config.getInstance().getURL_getMyAccDetailInfo(settleId, type);
				LoadData(url);
			}
		}
	}

}
