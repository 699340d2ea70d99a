/*
 * Shows one forecast's details, loaded by the "appointId" intent extra, and lets the driver
 * confirm it with a weight, an appointment date and an expected arrival date. init starts the
 * detail request on a GetDataThread whose reply reaches mHandler1, and initData fills the views
 * from it. The confirm button checks the inputs, then opens a yes/no dialog whose "yes" branch
 * sends Config.sureAppoint through loadgetCaptchaData to mHandler. If the stored user id, phone or
 * vehicle is empty, getUserInfo runs first, and mHandlerUserInfo sends the confirm request once
 * the user data arrives. Both requests share mThread, and one lazily created progress dialog,
 * mDialog.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.adapter.GetGrabOrderAdapter;
import com.brinevan.logistics.data.AppointmentDetailsData;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.data.GetUserInfoData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.DateTimePickDialogUtilSpecial;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Handles clicks for the back area, the phone row, both date fields and the confirm button through
 * the single onClick switch.
 */
public class AppointDetailsActivity  extends Activity implements View.OnClickListener{
    /**
     * Shared by the detail request and the confirm request; starting either one interrupts a
     * running thread, and CommonMethod drops the reference once a reply is handled.
     */
    private GetDataThread mThread;
    /**
     * Kept apart from mThread so that a user-info lookup does not cancel a detail or confirm
     * request.
     */
    private GetDataThread mGetUserInfoThread;
    /*预报信息*/
    private AppointmentDetailsData data = new AppointmentDetailsData();
    /*公用信息*/
    private BaseData mdata = new BaseData();
    /*货单ID*/
    private TextView tv_waybillId;
    /*始发地*/
    private TextView tv_content_startname;
    /*目的地*/
    private TextView tv_content_endname;
    /*货物名称*/
    private TextView tv_productTypeName;
    /*吨位*/
    private TextView tv_weight;
    /**
     * Shows the order date, which is also the initial value of the appointment-date picker.
     */
    private TextView tv_startTime;
    /*金额*/
    private TextView tv_appoint_money;
    /*预报吨位视图*/
    private LinearLayout liner_appoint_weight;
    /*预报吨位*/
    private TextView tv_appoint_weight;
    /*其他费用*/
    private TextView tv_remark;
    /*预报主体*/
    private RelativeLayout rlayout_appoint;
    /*预报状态*/
    private LinearLayout liner_appoint_status;
    /*预报状态*/
    private TextView tv_status;
    /*同意预报*/
    private Button bt_agree;
    /**
     * Filled by the date picker rather than by typing; focus and click both open the picker,
     * seeded with the order date.
     */
    private EditText tv_select_time;
    /**
     * Filled by the arrival-date picker, seeded with the current time; it must not be empty before
     * the confirm dialog opens.
     */
    private EditText tv_arrive_time;
    /*输入重量*/
    private EditText et_weight;

    /**
     * Captured from the inputs when "yes" is pressed; mHandlerUserInfo reuses these values when it
     * rebuilds the confirm URL.
     */
    private String weight;
    private String expectedArriveDate;
    private String driverAppointDate;
    /**
     * Read from preferences in init; together with userphone and vechile it decides whether a
     * user-info lookup is needed before confirming.
     */
    private String userId;
    private String vechile;
    private String userphone;
    private TextView tv_phone_number;
    private LinearLayout liner_phone_number;
    /**
     * Reused for both the user-info URL and the confirm URL, so it holds whichever request was
     * built last.
     */
    private String url;
    /**
     * Passed to the user-info thread as its parse target; the success branch replaces it with
     * msg.obj.
     */
    private GetUserInfoData mUserInfoData = new GetUserInfoData();
    /**
     * Created on first use by showProgressDialog and reused afterwards; dismissProgressDialog does
     * nothing while it is still null.
     */
    private ProgressDialog mDialog;
    /**
     * Detail-request URL, built once in init from the intent's appointId.
     */
    private String url1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommonMethod();
            switch (msg.what) {
                case ConstantsDef.MSG_NET_NOT_CONNECTED:
                    Tools.showToast(AppointDetailsActivity.this,getResources().getString(R.string.net_not_connected));
                    break;
                case ConstantsDef.HAND_GET_DATA_SUCCESS:
                    // The replaced data object is also read by both date-field handlers to seed
                    // the appointment picker with its order date.
                    data = (AppointmentDetailsData) msg.obj;
                    initData(data);
                    break;
                case ConstantsDef.HAND_GET_DATA_FAIL:
                    if (msg.obj != null) {
                        Tools.showToast(AppointDetailsActivity.this, msg.obj.toString());
                    }
                    break;
                default:
                    if (msg.obj != null) {
                        Tools.showToast(AppointDetailsActivity.this, msg.obj.toString());
                    }
                    break;
            }
        }

    };
    @SuppressLint("HandlerLeak")
    private  Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantsDef.MSG_NET_NOT_CONNECTED:
                    CommonMethod();
                    Tools.showToast(AppointDetailsActivity.this,getResources().getString(R.string.net_not_connected));
                    break;
                case ConstantsDef.HAND_GET_DATA_SUCCESS:
                    CommonMethod();
                    mdata = (BaseData) msg.obj;
                    Tools.showToast(AppointDetailsActivity.this,"预约成功！");
                    // finish only asks for the activity to close, so the refresh broadcast below
                    // is still sent; other screens that listen for this action can reload their
                    // lists.
                    AppointDetailsActivity.this.finish();
                    Intent refreshIntent = new Intent("com.brinevan.logistics.broadcast.refresh");
                    AppointDetailsActivity.this.sendBroadcast(refreshIntent);
                    break;
                case ConstantsDef.HAND_GET_DATA_FAIL:
                    CommonMethod();
                    if (msg.obj != null) {
                        Tools.showToast(AppointDetailsActivity.this, msg.obj.toString());
                    }
                    break;
                default:
                    CommonMethod();
                    if (msg.obj != null) {
                        Tools.showToast(AppointDetailsActivity.this, msg.obj.toString());
                    }
                    break;
            }
        }

    };


    @SuppressLint("HandlerLeak")
    private Handler mHandlerUserInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case ConstantsDef.MSG_NET_NOT_CONNECTED:
                    Tools.showToast(AppointDetailsActivity.this,getResources().getString(R.string.net_not_connected));
                    break;
                case ConstantsDef.HAND_GET_DATA_SUCCESS:
                    dismissProgressDialog();
                    mUserInfoData = (GetUserInfoData) msg.obj;
                    userphone = mUserInfoData.getMobile();
                    vechile = mUserInfoData.getVehicle();
                    // A vehicle equal to "" stops here with a prompt to complete the vehicle info.
                    // Otherwise the confirm URL is rebuilt with the mobile and vehicle just
                    // received, while weight and both dates keep the values captured in the
                    // dialog.
                    if(!"".equals(vechile)){
                        url =Config.getInstance().sureAppoint(getIntent().getStringExtra("appointId"), weight, driverAppointDate, userId, userphone, vechile, expectedArriveDate);
                        loadgetCaptchaData(url);
                    }else{
                        Tools.showToast(AppointDetailsActivity.this, "请先补全车辆信息");
                    }
                    break;
                case 2:
                    dismissProgressDialog();
                    // Compares msg.obj with the Constants error strings to choose a toast; a null
                    // object gets a fixed message, and any other object is shown as its text.
                    if (msg.obj == null) {
                        Tools.showToast(getApplicationContext(), "ClientProtocolException");
                    } else if (Constants.CONN_TIMEOUT.equals(msg.obj)) {
                        Tools.showToast(getApplicationContext(), "连接超时，请稍后再试");
                    } else if (Constants.UNKNOWN_HOST.equals(msg.obj)) {
                        Tools.showToast(getApplicationContext(), "未找到主机");
                    } else if (Constants.IO_ERR.equals(msg.obj)) {
                        Tools.showToast(getApplicationContext(), "IOException");
                    } else {
                        Tools.showToast(getApplicationContext(), (String) msg.obj);
                    }
                    break;
                case 1005:
                    // 会话失效：清除登录信息并通知退出，然后按失败处理
                    emptySeesion();
                    Intent intentLogin = new Intent("com.brinevan.order.quite");
                    sendBroadcast(intentLogin);
                // Also reached by falling through from 1005; msg.obj is cast to String for the
                // toast.
                case ConstantsDef.HAND_GET_DATA_FAIL:
                    dismissProgressDialog();
                    Tools.showToast(getApplicationContext(), (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Last time the arrival picker opened. Focus and click both check it, so within 1000 ms only
     * one picker opens: a focus at 5000 ms opens it, and a click at 5200 ms is skipped because 200
     * < 1000.
     */
    private long lastStarttime;
    /**
     * The same debounce for the appointment-date picker, kept separately so that opening one
     * picker does not block the other.
     */
    private long lastStarttime2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id.
        setContentView( R.layout.activity_appoint_details);

        init();


    }

    private void init() {
        RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setText("预报明细");
        RelativeLayout rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
        rlayout_phone.setVisibility(View.GONE);

        // The request starts before the views below are looked up. Its reply arrives through
        // mHandler1 on the main thread's queue, so it is handled only after init has finished
        // binding them.
        url1 = Config.getInstance().getAppointDetail(getIntent().getStringExtra("appointId"));
        driverOrederData(url1);

        tv_waybillId = (TextView) findViewById(R.id.tv_waybillId);
        tv_content_startname = (TextView) findViewById(R.id.tv_content_startname);
        tv_content_endname = (TextView) findViewById(R.id.tv_content_endname);
        tv_productTypeName = (TextView) findViewById(R.id.tv_productTypeName);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_appoint_money = (TextView) findViewById(R.id.tv_price);
        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        tv_appoint_weight = (TextView) findViewById(R.id.tv_appoint_weight);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        liner_appoint_status = (LinearLayout)findViewById(R.id.liner_appoint_status);
        liner_appoint_weight = (LinearLayout) findViewById(R.id.liner_appoint_weight);
        rlayout_appoint = (RelativeLayout) findViewById(R.id.rlayout_appoint);

        bt_agree = (Button) findViewById(R.id.bt_agree);
        bt_agree.setOnClickListener(this);
        et_weight = (EditText) findViewById(R.id.et_weight);
        tv_select_time = (EditText) findViewById(R.id.tv_select_time);

        tv_status = (TextView)findViewById(R.id.tv_status);

        // Empty values here send the confirm flow through getUserInfo before the request is made.
        userId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driveruserId");
        userphone=PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone");
        vechile=PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.drivevechile");

        liner_phone_number = (LinearLayout)findViewById(R.id.liner_phone_number);
        liner_phone_number.setOnClickListener(this);
        tv_phone_number = (TextView)findViewById(R.id.tv_phone_number);
        tv_select_time = (EditText) findViewById(R.id.tv_select_time);

        // Opening the picker on focus and then calling clearFocus means the next tap can gain
        // focus again; the debounce stops the click listener from opening a second picker for the
        // same tap.
        tv_select_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                if(arg1){
                    hideinput();
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if(currentTime -lastStarttime2 >=1000){
                        lastStarttime2 =currentTime;
                        String time ="";
                        if(data!=null){
                            time = data.getOrderDate();
                        }
                        // Mode "1" picker, seeded with the loaded order date, or with "" while
                        // data has no reply yet.
                        DateTimePickDialogUtilSpecial dateTimePicKDialog = new DateTimePickDialogUtilSpecial(AppointDetailsActivity.this, time,"1");
                        dateTimePicKDialog.dateTimePicKDialog(tv_select_time);
                    }
                    tv_select_time.clearFocus();
                }
            }
        });

        tv_select_time.setOnClickListener(this);

        tv_arrive_time = (EditText) findViewById(R.id.tv_arrive_time);

        tv_arrive_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                if(arg1){
                    hideinput();
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if(currentTime -lastStarttime >=1000){
                        lastStarttime =currentTime;
                        String time =getTime();
                        // Mode "2" picker, seeded with the current time from getTime.
                        DateTimePickDialogUtilSpecial dateTimePicKDialog = new DateTimePickDialogUtilSpecial(AppointDetailsActivity.this, time,"2");
                        dateTimePicKDialog.dateTimePicKDialog(tv_arrive_time);
                    }
                    tv_arrive_time.clearFocus();
                }
            }
        });

        tv_arrive_time.setOnClickListener(this);


    }
    /**
     * Formats the current time with the pattern yyyy-MM-dd HH:mm, which has a single space between
     * the date and the time.
     */
    private String getTime(){
        SimpleDateFormat formatter_time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter_time.format(curDate);
    }
    /**
     * Uses tv_select_time's window token for both fields; they share one window, so either field's
     * token hides the keyboard.
     */
    public  void hideinput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tv_select_time.getWindowToken(), 0); //强制隐藏键盘
    }
    /*初始化预报数据*/
    private void initData(AppointmentDetailsData data) {
        tv_waybillId.setText(data.getAppointId());
        tv_content_startname.setText(data.getStartAddr());
        tv_content_endname.setText(data.getEndAddr());
        tv_productTypeName.setText(data.getProduct());
        tv_weight.setText(data.getWeight());
        tv_startTime.setText(data.getOrderDate());
        tv_appoint_money.setText(data.getPrice());
        tv_remark.setText(data.getOtherFeeInfo());
        String status =data.getStatus();
        tv_phone_number.setText(data.getConcatMobile());

        if ("10".equals(status)){
            rlayout_appoint.setVisibility(View.VISIBLE);
            liner_appoint_status.setVisibility(View.GONE);
            liner_appoint_weight.setVisibility(View.GONE);

        }else{
            rlayout_appoint.setVisibility(View.GONE);
            liner_appoint_status.setVisibility(View.VISIBLE);
            liner_appoint_weight.setVisibility(View.VISIBLE);
            tv_appoint_weight.setText(data.getAppointWeight());

            if ("20".equals(status)){
                tv_status.setText("您已经预报");
            }else{
                tv_status.setText("预报成功");
            }
        }
    }

    /*获取用户信息*/
    private void getUserInfo() {
        // Starts a lookup only when there is no thread or it is not running. A thread that is not
        // running but is still alive is interrupted and replaced. When offline, a not-connected
        // message goes to mHandlerUserInfo, which only shows a toast.
        if (Tools.isNetworkConnected(AppointDetailsActivity.this)) {
            if (mGetUserInfoThread == null || !mGetUserInfoThread.isRunning()) {
                if (mGetUserInfoThread != null && mGetUserInfoThread.isAlive()) {
                    mGetUserInfoThread.interrupt();
                    mGetUserInfoThread = null;
                }
                System.err.println("------- 获取用户信息------------");
                // The empty argument is passed unchanged to Config.getURL_getUserInfo.
                url =Config.getInstance().getURL_getUserInfo("");
                mGetUserInfoThread = new GetDataThread(AppointDetailsActivity.this, mHandlerUserInfo, url, mUserInfoData);
                showProgressDialog();
                // The progress dialog appears before start, and the success and failure branches
                // of mHandlerUserInfo close it.
                mGetUserInfoThread.start();

            }
        } else {
            Message msg = Message.obtain();
            msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
            msg.obj = Constants.NET_NOT_CONNECTED;
            mHandlerUserInfo.sendMessage(msg);
        }
    }
    /*清除会话*/
    protected void emptySeesion() {
        PrefsUtils prefsUtils = PrefsUtils.getInstance();
        prefsUtils.setValue("com.brinevan.logistics.isLogin", false);
        prefsUtils.setValue("com.brinevan.logistics.driveruserId", "");
        prefsUtils.setValue("com.brinevan.logistics.transId", "");
        prefsUtils.setValue("com.brinevan.driver.name.save", "");
        prefsUtils.setValue("com.brinevan.logistics.driverphone", "");
        prefsUtils.setValue("com.brinevan.logistics.type", "");
        prefsUtils.setValue("com.brinevan.logistics.submitfrec", "");
        GetGrabOrderAdapter.map=null;
        PrefsUtils.getInstance().setValue("com.brinevan.logistics.token", null);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liner_phone_number:
                //拨打电话
                String phone = tv_phone_number.getText().toString();
                Tools.makeCall(this,phone);
                break;
            case R.id.tv_select_time:
                hideinput();
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if(currentTime -lastStarttime2 >=1000){
                    lastStarttime2 =currentTime;
                    String time ="";
                    if(data!=null){
                        time = data.getOrderDate();
                    }
                    DateTimePickDialogUtilSpecial dateTimePicKDialog = new DateTimePickDialogUtilSpecial(AppointDetailsActivity.this, time,"1");
                    dateTimePicKDialog.dateTimePicKDialog(tv_select_time);
                }

                break;
            case R.id.tv_arrive_time:
                hideinput();
                long currentTime2 = Calendar.getInstance().getTimeInMillis();
                if(currentTime2 -lastStarttime >=1000){
                    lastStarttime =currentTime2;
                    String time =getTime();
                    DateTimePickDialogUtilSpecial dateTimePicKDialog = new DateTimePickDialogUtilSpecial(AppointDetailsActivity.this, time,"2");
                    dateTimePicKDialog.dateTimePicKDialog(tv_arrive_time);
                }
                break;
            case R.id.bt_agree: //确认预报

                // Weight is checked first and then the arrival time; only when both are non-empty
                // does the confirmation dialog open, and the dialog's "yes" button starts the
                // request.
                if("".equals(et_weight.getText().toString())){
                    Tools.showToast(AppointDetailsActivity.this, "请输入重量");
                    break;
                }
                if("".equals(tv_arrive_time.getText().toString())){
                    Tools.showToast(AppointDetailsActivity.this, "请选择预计到卸点时间");
                    break;
                }
                commonDialogTwoBtn(AppointDetailsActivity.this, "温馨提示", "请确定您所抢单车牌号与实际运输车牌号是否一致？", "否", "是");
                break;
            case R.id.rlayout_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 获取预报明细
     */
    protected void driverOrederData(String url) {
        if (Tools.isNetworkConnected(AppointDetailsActivity.this)) {
            if (mThread != null && mThread.isRunning()) {
                mThread.interrupt();
            }
            mThread = new GetDataThread(AppointDetailsActivity.this, mHandler1, url, data);
            mThread.start();
            showProgressDialog();
        } else {
            // When offline, mHandler1 gets the not-connected message directly, so CommonMethod
            // still runs and the toast still appears.
            mHandler1.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
        }
    }
    /**
     * 确认预报
     */
    protected void loadgetCaptchaData(String url) {
        if (Tools.isNetworkConnected(AppointDetailsActivity.this)) {
            if (mThread != null && mThread.isRunning()) {
                mThread.interrupt();
            }
            mThread = new GetDataThread(AppointDetailsActivity.this, mHandler, url, mdata);
            mThread.start();
            showProgressDialog();
        } else {
            mHandler.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
        }
    }
    /**
     * Builds and shows the dialog only when content is non-null. The left button only shows a
     * toast and closes the dialog; the right button captures the inputs and starts the confirm
     * flow.
     */
    public void commonDialogTwoBtn(Context context, String title, String content, String nButtonName, String pButtonName) {

        if (content != null) {
            final GeneralDialogWithButton dialog = new GeneralDialogWithButton(AppointDetailsActivity.this,
                    R.style.Theme_GeneralDialog);
            dialog.setContent(content);
            dialog.showLeftButton(nButtonName, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Tools.showToast(AppointDetailsActivity.this, "请联系管理人员及时处理!");
                    dialog.dismiss();
                }
            });
            dialog.showRightButton(pButtonName, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Weight is trimmed; the two dates instead have every space removed below, so
                    // a picker value shaped like yyyy-MM-dd HH:mm becomes yyyy-MM-ddHH:mm before
                    // it goes into the URL.
                    weight = et_weight.getText().toString().trim();
                    driverAppointDate  = tv_select_time.getText().toString();
                    expectedArriveDate  = tv_arrive_time.getText().toString();
                    expectedArriveDate = expectedArriveDate.replace(" ", "");//去除空格
                    driverAppointDate = driverAppointDate.replace(" ", "");//去除空格
                    // The URL is built before the check. When any of the three values is empty,
                    // getUserInfo runs instead and mHandlerUserInfo builds its own URL from the
                    // fetched phone and vehicle.
                    url = Config.getInstance().sureAppoint(getIntent().getStringExtra("appointId"), weight, driverAppointDate, userId, userphone, vechile, expectedArriveDate);
                    if(!"".equals(userId)&&!"".equals(userphone)&&!"".equals(vechile)){
                        loadgetCaptchaData(url);
                    }else{
                        getUserInfo();
                    }
                    dialog.dismiss();
                }
            });
            dialog.invisible();
            dialog.show();
        }
    }
    /**
     * 删除线程
     */
    private void CommonMethod() {
        dismissProgressDialog();
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }
    /**
     * Safe to call before any dialog exists, because mDialog stays null until showProgressDialog
     * first runs.
     */
    public void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Creates the dialog on the first call and reuses it afterwards, so repeated calls show one
     * and the same dialog.
     */
    public void showProgressDialog() {
        if (mDialog == null) {
            mDialog = Tools.createProgressDialog(AppointDetailsActivity.this);
        }
        mDialog.show();
    }

}
