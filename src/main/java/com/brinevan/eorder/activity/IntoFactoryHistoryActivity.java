/*
 * Shows a pull-to-refresh list of gate entry records (waybill, status, place, contact, gate,
 * vehicle, goods, start, entry and exit times), fetched on a background GetDataThread and
 * delivered back through mHandler. loadData starts a request or posts an offline message. mHandler
 * turns each reply into dialog dismissal, a refresh-indicator reset and an adapter update, and
 * Myadapter binds each entry of getSignTaskList into a recycled row through ViewHolder. The
 * activity's mData and the adapter's own mData are separate references, brought in step only when
 * a non-empty reply arrives. onDestroy sets mDestroyed and clears queued messages so that late
 * replies are dropped.
 */
package com.brinevan.eorder.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.eorder.data.IntoFactoryData;
import com.brinevan.logistics.data.CarExpensesData;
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

public class IntoFactoryHistoryActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener{
    /**
     * Handed to GetDataThread as its target object, then replaced in mHandler by the cast msg.obj,
     * so after a reply it points to the received object rather than this first instance.
     */
    private IntoFactoryData mData = new IntoFactoryData();
    private GetDataThread mThread;
    private ProgressDialog mDialog;
    private LinearLayout liner_back;
    private String mPage = "1";
    private String mSize = "10";
    private XListView lv_money_list;
    private ArrayList<CarExpensesData.costList> accountdata = new ArrayList<CarExpensesData.costList>();
    private Myadapter adapter;
    private TextView tv_history;
    /**
     * Checked at the top of mHandler so that messages arriving after teardown change nothing.
     */
    private boolean mDestroyed = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_into_factory);
        init();
        loadData();
    }
    private void init() {
        mDialog = Tools.createProgressDialog(this);
        liner_back = (LinearLayout) findViewById(R.id.liner_back);
        lv_money_list = (XListView) findViewById(R.id.lv_money_list);
        liner_back.setOnClickListener(this);
        tv_history = (TextView) findViewById(R.id.tv_history);
        tv_history.setVisibility(View.GONE);
        lv_money_list.setXListViewListener(this);
        // The adapter starts on the same initial mData and shows only as many rows as its
        // getSignTaskList holds, zero if that is null.
        adapter = new Myadapter(mData);
        lv_money_list.setAdapter(adapter);
        if(lv_money_list != null){
            lv_money_list.hideFoot();
        }
    }
    /**
     * onCreate and onResume both call this, so a first launch runs it twice: the second call
     * interrupts the first thread if isRunning reports true, then starts a new one and shows the
     * dialog again.
     */
    private void loadData() {
        if (Tools.isNetworkConnected(this)) {
            if (mThread != null && mThread.isRunning()) {
                mThread.interrupt();
            }
            showProgressDialog();
            // mHandler is passed so that the reply can be posted back to the main thread, where
            // the HAND_GET_DATA cases read it.
            mThread = new GetDataThread(this, mHandler, Config.getInstance().getFactoryList("40"), mData);
            mThread.start();
        } else {
            // Offline, no thread starts and the message carries the text to show; mHandler's fail
            // and default branches both toast msg.obj after clearing the dialog and the list
            // indicators.
            Message msg = Message.obtain();
            msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
            msg.obj = Constants.NET_NOT_CONNECTED;
            mHandler.sendMessage(msg); 
        }
    }
    public void showProgressDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }
    /**
     * Shared cleanup after each reply and in onDestroy: hides the dialog, interrupts the worker
     * and drops the reference, so that a later onRefresh finds mThread null and loads again.
     */
    private void CommonMethod() {
        dismissProgressDialog();
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }
    /**
     * Ignores its argument; accountdata is set at construction and never reassigned, so this only
     * resets the list indicators through onLoad.
     */
    protected void toListData(CarExpensesData mData) {
        if(accountdata != null){
            onLoad();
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
        case R.id.liner_back:
            finish();
            break;
        }
    }
    /**
     * An anonymous Handler created on the UI thread, so handleMessage runs on the main looper;
     * each branch first calls CommonMethod and onLoad, which clears the dialog and the pull
     * indicators whatever the outcome.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mDestroyed) {
                return;
            }
            switch (msg.what) {
            case ConstantsDef.HAND_GET_DATA_SUCCESS:// 成功的
                CommonMethod();
                onLoad();
                // 记录数据
                mData = (IntoFactoryData) msg.obj;
                // On a null or empty list the adapter keeps its previous data, so rows from an
                // earlier load stay visible and only a toast reports that nothing came back.
                if (mData != null && mData.getSignTaskList() != null  && (mData.getSignTaskList().size() != 0)) {
                    adapter.resetData(mData);
                } else {
                    Tools.showToast(IntoFactoryHistoryActivity.this, "暂时没有获取到数据");
                }
                break;
            case ConstantsDef.HAND_GET_DATA_FAIL:
                CommonMethod();
                onLoad();
                if (msg.obj != null) {
                    Tools.showToast(IntoFactoryHistoryActivity.this, msg.obj.toString());
                }
                break;
            default:
                // 数据请求失败
                CommonMethod();
                onLoad();
                if (msg.obj != null) {
                    Tools.showToast(IntoFactoryHistoryActivity.this, msg.obj.toString());
                }
                break;
            }
        };
    };
    
    /**
     * mDestroyed is set before the thread is interrupted and queued messages are removed, so that
     * a message posted in between does not touch a finished activity.
     */
    @Override
    protected void onDestroy() {
        mDestroyed = true;
        CommonMethod();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    public void onRefresh() {
        if (Tools.isNetworkConnected(IntoFactoryHistoryActivity.this)) {
            if (mThread != null) {
                mThread = null;
            } else {
                loadData();
            }
        } else {
             mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
        }
    }
    @Override
    public void onLoadMore() {
        
    }
    /**
     * Runs after each reply to end both pull animations and to stamp the header with the current
     * time, to the minute.
     */
    private void onLoad() {
        lv_money_list.stopRefresh();
        lv_money_list.stopLoadMore();
        // "HH" is the 24-hour field, so 14:05 is shown as 14:05.
        lv_money_list.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE) 
                .format(new Date()));
    }
    /**
     * Holds its own mData reference, apart from the activity field; resetData is the only place
     * that swaps it and triggers a redraw.
     */
    private class Myadapter extends BaseAdapter{
        private IntoFactoryData mData;
        public Myadapter(IntoFactoryData data){
            this.mData = data;
        }
        public void resetData(IntoFactoryData data){
            this.mData = data;
            // adapter is the activity's single Myadapter, the same instance as this, so the list
            // is told to rebind from the new data.
            adapter.notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            if(mData != null && mData.getSignTaskList() != null){
                return mData.getSignTaskList().size();
            }
            return 0;
        }

        /**
         * Every position gives a null item and id 0; rows read mData directly in getView instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View converView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row carries its ViewHolder in the tag, so findViewById runs only when a
            // new row is inflated.
            if(converView == null){
                holder = new ViewHolder();
                // With a null parent, the layout_ attributes on the item's root are not applied
                // against the list.
                converView = LayoutInflater.from(IntoFactoryHistoryActivity.this).inflate(R.layout.item_into_factory_history, null);
                holder.tv_waybillid = (TextView) converView.findViewById(R.id.tv_waybillId);
                holder.tv_status = (TextView) converView.findViewById(R.id.tv_status);
                holder.tv_place_name = (TextView) converView.findViewById(R.id.tv_palce_name);
                holder.tv_contacts_name = (TextView) converView.findViewById(R.id.tv_contacts_name);
                holder.tv_mengang = (TextView) converView.findViewById(R.id.tv_mengang);
                holder.tv_car_number = (TextView) converView.findViewById(R.id.tv_car_number);
                holder.tv_goods_detail = (TextView) converView.findViewById(R.id.tv_goods_detail);
                holder.tv_date = (TextView) converView.findViewById(R.id.tv_date);
                holder.tv_in_date = (TextView) converView.findViewById(R.id.tv_in_date);
                holder.tv_out_date = (TextView) converView.findViewById(R.id.tv_out_date);
                holder.tv_left_name = (TextView) converView.findViewById(R.id.tv_left_name);
                converView.setTag(holder);
            }else {
                holder = (ViewHolder) converView.getTag();
            }
            holder.tv_waybillid.setText(mData.getSignTaskList().get(position).getEbillId());
            holder.tv_status.setText(mData.getSignTaskList().get(position).getStatusName());
            // Type "10" gets the loading-point label; any other value, null included, gets the
            // unloading-point label.
            if("10".equals(mData.getSignTaskList().get(position).getZxType())){
                holder.tv_left_name.setText("装       点 ："); 
            }else{
                holder.tv_left_name.setText("卸       点 ："); 
            }
            holder.tv_place_name.setText(mData.getSignTaskList().get(position).getPortName());
            holder.tv_contacts_name.setText(mData.getSignTaskList().get(position).getContacts());
            holder.tv_mengang.setText(mData.getSignTaskList().get(position).getGateName());
            holder.tv_car_number.setText(mData.getSignTaskList().get(position).getVehicleNum());
            holder.tv_goods_detail.setText(mData.getSignTaskList().get(position).getProductName());
            holder.tv_date.setText(mData.getSignTaskList().get(position).getStartDate());
            holder.tv_in_date.setText(mData.getSignTaskList().get(position).getEnterTime());
            holder.tv_out_date.setText(mData.getSignTaskList().get(position).getOutTime());
            return converView;
        }
        
    }
    /**
     * Caches one row's TextViews so that getView can rebind them without searching the view tree
     * again.
     */
    class ViewHolder{
        TextView tv_waybillid;
        TextView tv_status;
        TextView tv_place_name;
        TextView tv_contacts_name;
        TextView tv_mengang;
        TextView tv_car_number;
        TextView tv_goods_detail; 
        TextView tv_date;
        TextView tv_in_date;
        TextView tv_out_date;
        TextView tv_left_name;
    } 
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }
}
