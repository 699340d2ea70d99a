/*
 * Shows a driver the list of waybill plans open for grabbing, loaded in the background and
 * refreshed whenever the fragment resumes, becomes visible after its views exist, or receives the
 * refresh broadcast. Every load goes through loadData, which starts a GetDataThread whose result
 * comes back as a Message to mHandler. On success the handler replaces mData, may start a
 * forced-update check, and pushes mData's plan list into the adapter. Tapping a row or a row's
 * grab button passes the same three gates in the same order before opening the details screen:
 * logged in, identification info complete, then grab permission.
 */
package com.brinevan.logistics.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.ActivityActivity;
import com.brinevan.logistics.activity.DriverGrabDetailsActivity;
import com.brinevan.logistics.activity.DriverLoginActivity;
import com.brinevan.logistics.activity.WriteIdentificationActivity;
import com.brinevan.logistics.adapter.GetGrabGobankAdapter;
import com.brinevan.logistics.data.GrabOrderGobackData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.GeneralDialogWithImage;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.DisplayUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;
import com.brinevan.logistics.util.UpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for its own views and as the list's item listener, so row taps
 * arrive in onItemClick and button taps in onClick.
 */
public class GrabOrderFragment extends WithTitleFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View v;
    private ListView mList;
    private ImageView iv_backB, iv_left;
    private Button tv_activity;
    private GetGrabGobankAdapter mAdapter;
    /**
     * Holds the last successful response; the handler replaces it wholesale, and its infoIsFull
     * and isSuccess flags decide what a tap does.
     */
    private GrabOrderGobackData mData = new GrabOrderGobackData();
    /**
     * Reassigned from mData in updateList, so a clicked position indexes the same list the adapter
     * was last given.
     */
    private List<GrabOrderGobackData.waybillList> datas = new ArrayList<GrabOrderGobackData.waybillList>();
    private GetDataThread mThread;
    private String page = "1";
    private String size = "10";
    private ProgressBar mProgressBar;
    private PopupWindow statusPopup;
    private TextView tv_nodata, et_insurance;
    private ImageView iv_nodata;
    private View lt_nodata;
    /**
     * Passed to the adapter both when it is built and on every resetData.
     */
    public String mType = "2";
    private PrefsUtils prefsUtils;
    private RefreshBroadcastReceiver refreshBroadcastReceiver; // 刷新广播接收器
    private boolean isFirst = false; // 视图是否已初始化

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantsDef.HAND_GET_DATA_SUCCESS:
                    dismissProgressDialog();
                    // When the response carries a non-empty tbUrl, a separate thread runs the
                    // forced-update check; the list is refreshed either way.
                    mData = (GrabOrderGobackData) msg.obj;
                    if (null != mData.getTbUrl() && !"".equals(mData.getTbUrl())) {
                        Runnable runnable = new checkUpdate();
                        Thread cth = new Thread(runnable);
                        cth.start();
                    }
                    updateList();
                    break;
                case ConstantsDef.HAND_GET_DATA_FAIL:
                    dismissProgressDialog();
                    if (msg.obj != null) {
                        Tools.showToast(getActivity(), msg.obj.toString());
                    }
                    break;
                case 1005:// Token过期，重新加载
                    System.out.println("HAND_TOCKEN_TIMEOUT load ....");
                    // Reloads the same grab-order URL; the spinner is not hidden first, because
                    // loadData shows it again.
                    String URL = Config.getInstance().getPlanGrabOrder();
                    loadData(URL);

                    break;
                default:
                    // Any other code, such as the offline message posted by loadData, hides the
                    // spinner and shows msg.obj's text as a toast.
                    dismissProgressDialog();
                    if (msg.obj != null) {
                        Tools.showToast(getActivity(), msg.obj.toString());
                    }
                    break;
            }
        }
    };

    /**
     * 刷新数据
     */
    private void updateList() {
        // A null or empty plan list shows the "no orders" layout, for example zero plans leaves
        // only that layout on screen; resetData is still called so stale rows are replaced.
        datas = mData.getPlanList();
        if (datas == null || datas.size() == 0) {
            if (null != lt_nodata) {
                lt_nodata.setVisibility(View.VISIBLE);
            }
        } else {
            lt_nodata.setVisibility(View.GONE);
        }

        mAdapter.resetData(datas, mType);
    }

    @Override
    public void setTitle(TextView title) {
        title.setText(getActivity().getResources().getString(R.string.takeorder_title));
    }

    @Override
    protected void backOnclick() {
        // The left title button is repurposed to dial the service number; its icon is swapped in
        // initView.
        Tools.makeCall(getActivity(), getActivity().getResources().getString(R.string.service_tel));
    }

    @Override
    protected boolean backIsShow() {
        return true;
    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_graborder, null);
        iv_backB = (ImageView) v.findViewById(R.id.iv_title_left);
        iv_backB.setBackgroundResource(R.drawable.service);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_backB.getLayoutParams();
        // Converts 20dp to pixels for a square icon, for example 40px at a density of 2.0.
        int width = DisplayUtil.dip2px(getActivity(), 20.0F);
        linearParams.height = width;
        linearParams.width = width;
        iv_backB.setLayoutParams(linearParams);
        tv_activity = (Button) v.findViewById(R.id.tv_title_right);
        iv_left = (ImageView) v.findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);

        mProgressBar = (ProgressBar) v.findViewById(R.id.progressbar);

        tv_activity.setVisibility(View.GONE);

        // Starts with the spinner hidden; this also drops a request thread that has already
        // finished.
        dismissProgressDialog();

        // 注册刷新广播
        if (null == refreshBroadcastReceiver) {
            refreshBroadcastReceiver = new RefreshBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.brinevan.logistics.broadcast.refresh");
            getActivity().registerReceiver(refreshBroadcastReceiver, intentFilter);
        }

        lt_nodata = v.findViewById(R.id.layout_nodata);
        lt_nodata.setVisibility(View.GONE);
        // Set only after the views are found, so setUserVisibleHint cannot start a load that would
        // touch views not yet created.
        isFirst = true;
        iv_nodata = (ImageView) v.findViewById(R.id.img_view);
        iv_nodata.setBackgroundResource(R.drawable.qiangdan);
        tv_nodata = (TextView) v.findViewById(R.id.tv_view);
        tv_nodata.setText(getResources().getString(R.string.no_qiangdan_page));

        mList = (ListView) v.findViewById(R.id.listview);

        prefsUtils = PrefsUtils.getInstance();
        initPopub();
        // Starts from the still-empty datas list, the stored driver user id and the grab-button
        // listener, which calls back with the row position.
        mAdapter = new GetGrabGobankAdapter(getActivity(),
                datas, mType, prefsUtils.getValueFromKey("com.brinevan.logistics.driveruserId"),
                mListener);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);

        mList.setDividerHeight(0);
        mList.setVerticalScrollBarEnabled(false);

        return v;
    }

    private GetGrabGobankAdapter.MyClickListener mListener = new GetGrabGobankAdapter.MyClickListener() {
        // 抢单点击事件监听
        @Override
        public void myOnClick(int position, View v) {
            // Logs a statistics event whose parameter is the JSON of an empty map, that is "{}".
            HashMap<String, String> map = new HashMap<String, String>();
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            String parameter = gson.toJson(map);
            DataStatisticsConfig.request("button_grabOrder", parameter, getActivity());

            // Gates run in order and stop at the first failure: not logged in opens dialog type
            // "0" (login), incomplete info opens type "1" (identification), and only an isSuccess
            // of "1" opens the details screen.
            if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
                showDialog("登录后才能抢单哦", "取消", "去登录", "0");
                return;
            }

            if (!"1".equals(mData.getInfoIsFull())) {
                showDialog("补全认证信息才能抢单哦", "取消", "去补全", "1");
                return;
            }

            if ("1".equals(mData.getIsSuccess())) {
                Intent intent = new Intent(getActivity(),
                        DriverGrabDetailsActivity.class);
                // The position indexes datas, so it must match the list most recently handed to
                // the adapter.
                intent.putExtra("planId", datas.get(position).getPlanId());
                intent.putExtra("resultSign", datas.get(position).getResultSign());
                startActivity(intent);

            } else {
                Tools.showToast(getActivity(), "您还没有抢单权限哟");
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("resume load ....");
        // Reloads on every resume, which also covers pages that became visible before their views
        // existed.
        String URL = Config.getInstance().getPlanGrabOrder();
        loadData(URL);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isFirst is false until initView runs, so visibility changes before that are ignored and
        // onResume does the first load.
        if (isVisibleToUser && isFirst) {
            System.out.println("setUserVisibleHint load ...." + isFirst);
            String URL = Config.getInstance().getPlanGrabOrder();
            loadData(URL);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 请求数据
     *
     * @param url 接口地址和参数
     */
    private void loadData(String url) {
        // Without a network, the offline text is posted to the handler instead of starting a
        // thread, so it goes down the same toast path as other failures.
        if (Tools.isNetworkConnected(getActivity())) {
            // A previous request that still reports running, or whose thread is still alive, is
            // interrupted and its reference dropped, so only the newest thread is kept in mThread.
            if (mThread != null && mThread.isRunning()) { // 如果上一个任务还在运行，则取消掉
                mThread.interrupt();
                mThread = null;
            }
            if (null != mThread && mThread.isAlive()) {
                mThread.interrupt();
                mThread = null;
            }

            // The thread receives the handler for its result and the current mData; the handler
            // then takes the response from msg.obj.
            mThread = new GetDataThread(getActivity(), mHandler, url, mData);
            showProgressDialog();
            mThread.start();
        } else {
            Message msg = Message.obtain();
            msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
            msg.obj = Constants.NET_NOT_CONNECTED;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 弹出框消失
     */
    public void dissmiss() {
        // Null-safe, so it can be called before initPopub has built the popup.
        if (null != statusPopup) {
            statusPopup.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the right title button is handled: it closes the popup and opens the activity
            // screen, and other ids are ignored.
            case R.id.tv_title_right:
                statusPopup.dismiss();
                Intent i = new Intent(getActivity(), ActivityActivity.class);
                startActivity(i);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same three gates as the grab-button listener, applied to a tap anywhere on the row.
        if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
            showDialog("登录后才能抢单哦", "取消", "去登录", "0");
            return;
        }

        if (!"1".equals(mData.getInfoIsFull())) {
            showDialog("补全认证信息才能抢单哦", "取消", "去补全", "1");

            return;
        }

        if ("1".equals(mData.getIsSuccess())) {
            Intent intent = new Intent(getActivity(),
                    DriverGrabDetailsActivity.class);
            intent.putExtra("planId", datas.get(position).getPlanId());
            intent.putExtra("resultSign", datas.get(position).getResultSign());
            startActivity(intent);

        } else {
            Tools.showToast(getActivity(), "您还没有抢单权限哟");
        }
    }

    /**
     * 确认对话框
     *
     * @param content
     */
    private void showDialog(String content, String left, String right, final String type) {
        // A new dialog is built on each call; the right button opens login when type is "0" and
        // the identification screen for any other value, then closes the dialog.
        final GeneralDialogWithImage dialog = new GeneralDialogWithImage(getActivity(), R.style.Theme_GeneralDialog);
        dialog.setContentTwo(content);
        dialog.setContent("友情提示");
        dialog.showBottom();
        dialog.setImage(R.drawable.dialogmax);
        dialog.showLeftButton(left,
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
        dialog.showRightButton(right,
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if ("0".equals(type)) {
                            Intent intent = new Intent(getActivity(), DriverLoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), WriteIdentificationActivity.class);
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                });
        // The dialog's own close control only dismisses, like the left button.
        dialog.dissmissDialog(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 升级提示对话框
     *
     * @param content
     */
    private void showDialogTwo(String content, final String url) {
        // Upgrade prompt: confirming opens url with ACTION_VIEW and leaves the dialog open, and
        // touches outside do not close it.
        final GeneralDialogWithImage dialog = new GeneralDialogWithImage(getActivity(), R.style.Theme_GeneralDialog);
        dialog.setContentTwo(content);
        dialog.setContent("友情提示");
        dialog.showBottom();
        dialog.setImage(R.drawable.dialogmax);
        dialog.setCanceledOnTouchOutside(false); // 点击对话框以外的地方不关闭
        dialog.showLeftButton("取消",
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.showRightButton("确定",
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // Uri.parse does not check the string, so whatever url holds is what the
                        // system is asked to view.
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                });
        dialog.dissmissDialog(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The spinner is a ProgressBar inside the layout, null until initView runs, hence the checks
     * here and in dismissProgressDialog.
     */
    private void showProgressDialog() {
        if (null != mProgressBar) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void dismissProgressDialog() {
        if (null != mProgressBar) {
            mProgressBar.setVisibility(View.GONE);
        }
        // Hiding the progress bar also clears a finished request thread, so the next loadData
        // starts from a null mThread; a thread still running, possibly a newer request, is kept.
        if (null != mThread && !mThread.isAlive()) {
            mThread = null;
        }

    }

    /**
     * Declared as an inner class so onReceive can call loadData on this fragment; any action other
     * than the refresh action is ignored.
     */
    class RefreshBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.brinevan.logistics.broadcast.refresh".equals(action)) {
                String URL = Config.getInstance().getPlanGrabOrder();
                loadData(URL);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the one registration in initView and uses the activity it was registered on.
        getActivity().unregisterReceiver(refreshBroadcastReceiver); // 注销广播接收器
    }

    private void initPopub() {
        // Builds the insurance popup at WRAP_CONTENT size and keeps et_insurance for its text; in
        // this code the popup is only dismissed.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater
                .inflate(R.layout.dialog_insurance, null);
        et_insurance = (TextView) view.findViewById(R.id.et_insurance);

        statusPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Run on its own thread from the success handler; getActivity is read when run starts, and
     * checkForceUpdate does the update check for that activity.
     */
    private class checkUpdate implements Runnable {

        @Override
        public void run() {
            UpdateManager up = new UpdateManager(getActivity());
            up.checkForceUpdate();
        }

    }
}
