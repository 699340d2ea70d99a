/*
 * Shows a home list of appointments fetched from the appointment-list URL and sends taps on
 * entries to grab-order or appointment-detail screens. Each fetch runs on a GetDataThread that
 * reports back through mHandler. On success the handler stores the returned AppointmentData, may
 * start a force-update check on its own thread, and refreshes the adapter through updateList.
 * Reloads start from onResume, from setUserVisibleHint once the view exists, from a refresh
 * broadcast and from message 1005. Opening a grab order depends on the login flag and on the
 * infoIsFull and isSuccess fields of the last fetched data, with a dialog leading to login or
 * identification when one is missing.
 */
package com.brinevan.logistics.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.ActivityActivity;
import com.brinevan.logistics.activity.AppointDetailsActivity;
import com.brinevan.logistics.activity.DriverGrabDetailsActivity;
import com.brinevan.logistics.activity.DriverLoginActivity;
import com.brinevan.logistics.activity.WriteIdentificationActivity;
import com.brinevan.logistics.adapter.HomePageAdapter;
import com.brinevan.logistics.data.AppointmentData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.GeneralDialogWithImage;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;
import com.brinevan.logistics.util.UpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends WithTitleFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View rootView;
    private ListView mList;
    /**
     * Holds the latest fetch result. It is passed to each new GetDataThread and replaced wholesale
     * on success, so the permission checks in onItemClick read whatever the last successful fetch
     * returned.
     */
    private AppointmentData mData = new AppointmentData();
    /**
     * Holds the rows the adapter shows and onItemClick indexes into; updateList replaces it with
     * the list inside mData, which may be null.
     */
    private List<AppointmentData.appointList> datas = new ArrayList<AppointmentData.appointList>();
    private HomePageAdapter mAdapter;
    private TextView tv_nodata;
    private ImageView iv_nodata;
    private View lt_nodata;
    private PopupWindow statusPopup;
    public String mType = "2";
    private RefreshBroadcastReceiver refreshBroadcastReceiver;
    /**
     * Only one fetch thread is kept. loadData drops the old one before starting another, and
     * dismissProgressDialog interrupts it once a result arrives.
     */
    private GetDataThread mThread;
    private ProgressBar mProgressBar;
    /**
     * Set only by initView, so setUserVisibleHint does not load before the view and adapter exist.
     */
    private boolean isFirst = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantsDef.HAND_GET_DATA_SUCCESS:
                    // Hides the spinner and interrupts the fetch thread if it is still alive
                    // before its result is used.
                    dismissProgressDialog();
                    mData = (AppointmentData) msg.obj;
                    // A non-empty tbUrl starts CheckUpdate on a separate thread, so UpdateManager
                    // does not run inside this callback.
                    if(mData.getTbUrl() != null && !"".equals(mData.getTbUrl())){
                        Runnable r = new CheckUpdate();
                        Thread checkThread = new Thread(r);
                        checkThread.start();
                    }
                    updateList();
                    break;
                // Message 1005 logs a line and repeats the appointment-list fetch.
                case 1005:
                    System.out.println("HAND_TOCKEN_TIMEOUT load ....");
                    String URL = Config.getInstance().getAppointList();
                    loadData(URL);
                    break;
                case ConstantsDef.HAND_GET_DATA_FAIL:
                    dismissProgressDialog();
                    if (msg.obj != null) {
                        Tools.showToast(getActivity(), msg.obj.toString());
                    }
                    break;
                // Any message not matched above, which can include the no-network message that
                // loadData posts, hides the spinner and toasts the message object's text.
                default:
                    dismissProgressDialog();
                    if (msg.obj != null) {
                        Tools.showToast(getActivity(), msg.obj.toString());
                    }
                    break;
            }
        }
    };

    private void updateList() {
        datas = mData.getAppointList();
        // A non-empty list hides the empty-state layout (the icon and text set in initView), and a
        // null or empty list shows it. The adapter is reset with the same reference either way, so
        // it receives null when the fetch had no list.
        if (datas != null && datas.size() != 0 || lt_nodata == null) {
            lt_nodata.setVisibility(View.GONE);
        } else {
            lt_nodata.setVisibility(View.VISIBLE);
        }
        mAdapter.resetData(datas);
    }
    
    @Override
    public void setTitle(TextView title) {
        title.setText("首页");
    }
    
    @Override
    protected void backOnclick() {
        // The title's back slot dials the service number from resources instead of going back;
        // backIsShow keeps that slot visible.
        Tools.makeCall(getActivity(), getActivity().getResources().getString(R.string.service_tel));
    }
    
    @Override
    protected boolean backIsShow() {
        return true;
    }

    /**
     * Left empty, so loading comes from onResume, setUserVisibleHint and the refresh receiver.
     */
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, null);
        Button tv_activity = (Button) rootView.findViewById(R.id.tv_title_right);
        // The stock right-hand title button is hidden, and the liner_right area takes its place as
        // a call button handled in onClick.
        tv_activity.setVisibility(View.GONE);
        LinearLayout liner_right = (LinearLayout) rootView.findViewById(R.id.liner_right);
        liner_right.setVisibility(View.VISIBLE);
        liner_right.setOnClickListener(this);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        // Starts with the spinner hidden; mThread is still null at this point, so no thread is
        // interrupted.
        dismissProgressDialog();
        isFirst = true;
        // The null check stops a repeated initView from registering a second receiver; the single
        // instance is unregistered in onDestroy.
        if (refreshBroadcastReceiver == null) {
            refreshBroadcastReceiver = new RefreshBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.brinevan.logistics.broadcast.refresh");
            getActivity().registerReceiver(refreshBroadcastReceiver, intentFilter);
        }
        lt_nodata = rootView.findViewById(R.id.layout_nodata);
        lt_nodata.setVisibility(View.GONE);
        iv_nodata = (ImageView) rootView.findViewById(R.id.img_view);
        iv_nodata.setBackgroundResource(R.drawable.qiangdan);
        tv_nodata = (TextView) rootView.findViewById(R.id.tv_view);
        tv_nodata.setText(getResources().getString(R.string.no_qiangdan_page));
        initPopub();

        // The adapter starts with the current datas list and later receives new lists through
        // resetData in updateList.
        mAdapter = new HomePageAdapter(getActivity(), datas);
        mList = (ListView) rootView.findViewById(R.id.listview);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);
        mList.setDividerHeight(0);
        mList.setVerticalScrollBarEnabled(false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("resume load ....");
        // Every resume refetches, so the data behind the grab permission checks is refreshed each
        // time the fragment resumes.
        String URL = Config.getInstance().getAppointList();
        loadData(URL);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint can arrive before initView, and isFirst blocks loadData until then. The super
        // call comes after the load.
        if (isVisibleToUser && isFirst) {
            System.out.println("setUserVisibleHint load ...." + isFirst);
            String URL = Config.getInstance().getAppointList();
            loadData(URL);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadData(String url) {
        if (Tools.isNetworkConnected(getActivity())) {
            if (mThread != null && mThread.isRunning() ) {
                mThread.interrupt();
                mThread = null;
            }
            if (mThread != null && mThread.isAlive()) {
                mThread.interrupt();
                mThread = null;
            }
            // The thread gets mHandler for its result message and mData as passed in. The spinner
            // stays visible until one of the handler cases hides it.
            mThread = new GetDataThread(getActivity(), mHandler, url, mData);
            showProgressDialog();
            mThread.start();
        } else {
            // With no connection nothing is fetched, and the failure is posted through mHandler so
            // it is reported like other fetch outcomes.
            Message msg = Message.obtain();
            msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
            msg.obj = Constants.NET_NOT_CONNECTED;
            mHandler.sendMessage(msg);
        }
    }
    
    /**
     * Closes the popup built in initPopub, if one exists.
     */
    public void dissmiss() {
        if (statusPopup != null) {
            statusPopup.dismiss();

        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right: {
                statusPopup.dismiss();
                // 查看活动
                Intent intent = new Intent(getActivity(), ActivityActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.liner_right:
                // Dials the same service number as the title back slot.
                Tools.makeCall(getActivity(), getResources().getString(R.string.service_tel));
                break;
            default:
                break;
        }
    }

    /**
     * 点击显示预报单的详情
     * 
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is treated as one past the data index. A tap at 3 reads datas entry 2,
        // while taps at 0 and 1 both read entry 0.
        if(position > 0){
            position = position - 1;
        }
        // 数据统计
        HashMap<String, String> map = new HashMap<String, String>();
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String parameter = gson.toJson(map);
        DataStatisticsConfig.request("button_grabOrder", parameter, getActivity());
        
        // 弹出提示窗，请登录后再操作
        if (("20").equals(datas.get(position).getType())) {
            // 跳转到抢单页面
            if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                showDialog("登录后才能抢单哦", "取消", "去登录", "0");
                return;
            }
            // Reached only when logged in, so a logged-out user sees only the login prompt. Both
            // remaining checks require "1" and read mData from the last fetch, not the tapped
            // entry.
            if (!"1".equals(mData.getInfoIsFull())) {
                showDialog("补全认证信息才能抢单哦", "取消", "去补全", "1");
                return;
            }
            if (!"1".equals(mData.getIsSuccess())) {
                // 没有抢单的权限
                Tools.showToast(getActivity(), "您还没有抢单权限哟");
                return;
            }
            // 抢单权限通过才可以去抢单
            Intent intent = new Intent(getActivity(), DriverGrabDetailsActivity.class);
            // The grab details screen receives the entry's appointId under the key planId,
            // together with its resultSign.
            intent.putExtra("planId", datas.get(position).getAppointId());
            intent.putExtra("resultSign", datas.get(position).getResultSign());
            startActivity(intent);
        } else {
            // Appointment details need only the login flag.
            if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                // 0:去登录 1:去补全
                showDialog("登录后才能预报哦", "取消", "去登录", "0");
                return;
            }
            Intent carIntent = new Intent(getActivity(), AppointDetailsActivity.class);
            carIntent.putExtra("appointId", datas.get(position).getAppointId());
            startActivity(carIntent);
        }
    }

    /**
     * 0：代表去登录 1：代表去补全认证信息
     */
    private void showDialog(String content, String left, String right, final String type) {
        // A type of "0" makes the right button open DriverLoginActivity, and any other value opens
        // WriteIdentificationActivity.
        final GeneralDialogWithImage dialog = new GeneralDialogWithImage(getActivity(), R.style.Theme_GeneralDialog);
        dialog.setContentTwo(content);
        dialog.setContent("友情提示");
        dialog.showBottom();
        dialog.setImage(R.drawable.dialogmax);
        dialog.showLeftButton(left, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showRightButton(right, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("0".equals(type)) {
                    // 跳转到登录
                    Intent intent = new Intent(getActivity(), DriverLoginActivity.class);
                    startActivity(intent);
                } else {
                    // 跳转到补全认证信息
                    Intent intent = new Intent(getActivity(), WriteIdentificationActivity.class);
                    startActivity(intent);
                }
                // The dialog closes after the target screen starts. The left button and the
                // dialog's own close handler only dismiss it.
                dialog.dismiss();
            }
        });
        dialog.dissmissDialog(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showProgressDialog() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Also interrupts and drops a live fetch thread, so when the handler calls this it ends the
     * thread that just reported.
     */
    private void dismissProgressDialog() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mThread != null && mThread.isAlive()){
            mThread.interrupt();
            mThread = null;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done once in initView.
        getActivity().unregisterReceiver(refreshBroadcastReceiver);
    }
    
    // 创建弹窗
    private void initPopub() {
        View layout = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_insurance, null);
        // Built from dialog_insurance each time initView runs; onClick and dissmiss only close it.
        statusPopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    
    private class CheckUpdate implements Runnable {
        @Override
        public void run() {
            // Runs off the handler's thread; the success case starts it when tbUrl is non-empty.
            UpdateManager up = new UpdateManager(getActivity());
            up.checkForceUpdate();
        }
    }
    
    class RefreshBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the refresh action is registered, but it is checked again before the
            // appointment list is reloaded.
            if ("com.brinevan.logistics.broadcast.refresh".equals(action)) {
                String URL = Config.getInstance().getAppointList();
                loadData(URL);
            }

        }

    }
}
