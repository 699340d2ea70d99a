/*
 * Shows the driver's appointments in a pull-to-refresh list, lets the driver confirm a factory
 * arrival time or cancel an appointment, and starts a location fix once location permission is
 * granted. onCreate wires the views, creates the list presenter and asks for the first page. The
 * presenter callbacks replace or extend appointListInfo, which the adapter reads to count and bind
 * rows. A row button stores its position in signPosition or canclePosition and opens a dialog,
 * whose confirm button reads that row's taskId and calls the sign presenter. A successful sign
 * finishes this screen and opens IntoFactoryActivity, and a successful cancel reloads the first
 * page.
 */
package com.brinevan.logistics.activity.impl.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.appoint.MyAppointListInfo;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.impl.user.intofactory.IntoFactoryActivity;
import com.brinevan.logistics.activity.ivew.IMyAppointSignView;
import com.brinevan.logistics.activity.ivew.IMyAppointView;
import com.brinevan.logistics.presenter.IMyAppointPresenter;
import com.brinevan.logistics.presenter.IMyAppointSignPresenter;
import com.brinevan.logistics.presenter.impl.MyAppointPresenterImpl;
import com.brinevan.logistics.presenter.impl.MyAppointSignPresenterImpl;
import com.brinevan.logistics.ui.DialogDateSelect;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.ProxyLocation;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * 我的预约功能
 */
public class MyAppointActivityNew extends CheckPermissionsActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, IMyAppointView, IMyAppointSignView{
    private ListView lv_my_appoint;
    private Myadapter adapter;
    private RelativeLayout rlayout_back;
    private TextView titleTV;
    private SmartRefreshLayout refresh;//刷新
    private MyAppointListInfo appointListInfo;
    private DateTimeWheelDialog dateDialog;

    private EditText et_time;

    private IMyAppointPresenter presenter;
    private IMyAppointSignPresenter signPresenter;

    //定位
    private MyProxyLocation pLocation = null;
    //需要请求权限信息
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appoint);
        lv_my_appoint = findViewById(R.id.lv_my_appoint);
        rlayout_back = findViewById(R.id.rlayout_back);
        titleTV = findViewById(R.id.tv_title_content);
        titleTV.setText("我的预约");
        rlayout_back.setOnClickListener(this);
        // appointListInfo is still null here, so the list shows no rows until appointListSuccess
        // delivers the first page.
        adapter = new Myadapter(MyAppointActivityNew.this, appointListInfo);
        lv_my_appoint.setAdapter(adapter);

        //刷新
        refresh = findViewById(R.id.fragment_all_goods__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        presenter = new MyAppointPresenterImpl(this);

        //开启定位权限
        if(needPermissions==null || needPermissions.length==0){
            needPermissions= new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }

        // init starts location at once only when checkPermissions returns true.
        if(checkPermissions(needPermissions)){
            init();
        }

        // The first page is requested whatever the permission result, so the list loads even
        // without location.
        presenter.findMyAppointListFirstPage();

        // signPresenter is only used from dialog buttons, which can only open after the list has
        // rows, so creating it after the first request is enough.
        signPresenter = new MyAppointSignPresenterImpl(this);
    }

    /**
     * Row index of the last tapped confirm or cancel button, -1 until one is tapped; the dialogs
     * read these indexes later to look up the taskId.
     */
    private  int signPosition = -1;
    private int canclePosition = -1;
    //取消预约确认
    private void showDialog(String content, final int type){
        // Any type other than 1 cancels the appointment at canclePosition on confirm; rows pass 2,
        // and type 1 would only close the dialog.
        final PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(MyAppointActivityNew.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setContent(content, getResources().getColor(R.color.common_blue));
        dialog.showLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type != 1) {
               // The index is resolved against appointListInfo as it stands when Confirm is
               // tapped, not when the row was tapped.
               final String taskId =  appointListInfo.getRecords().get(canclePosition).getTaskId();
                    //取消逻辑
                    signPresenter.findMyAppointCancle(taskId);
                }
            }
        }, getResources().getColor(R.color.common_blue));
        dialog.show();
    }

    //加载更多
    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
        // Waits 1000 ms before asking for the next page; appointNextSuccess or appointListNextFail
        // ends the footer animation.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.findMyAppointListNextPage();
            }
        }, 1000);
    }

    //刷新
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 1000 ms before reloading page one; appointListSuccess or appointListFail ends the
        // header animation.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.findMyAppointListFirstPage();
            }
        }, 1000);
    }

    @Override
    public void appointListSuccess(MyAppointListInfo info, boolean hasMore) {
        // The same object is stored here and in the adapter, so rows that addPageData later
        // appends to the adapter's records also appear in appointListInfo, which getCount and
        // getView read.
        appointListInfo = null;
        this.appointListInfo = info;
        adapter.resetData(info);
        //设置什么时候不能加载
        refresh.setNoMoreData(!hasMore);
        refresh.finishRefresh();
        if(!hasMore){
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void appointListFail(String msg) {
        // Only the refresh header is stopped; the list and the load-more state stay as they were.
        refresh.finishRefresh();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void appointNextSuccess(MyAppointListInfo info, boolean hasMore) {
        // Appends the page, then picks the footer's end state: a plain finish if more pages
        // remain, otherwise no more data.
        adapter.addPageData(info);
        if(hasMore){
            refresh.finishLoadMore();
        }else{
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void appointListNextFail(String msg) {
        refresh.finishLoadMore();
        ToastUtils.showShortToast(msg);

    }

    @Override
    public void appointListError(String msg) {
        // Only shows the message; it does not stop a running refresh or load-more.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showProgressDialog(String text) {
        // customDialog is inherited; the text is set and the dialog shown only when it exists.
        if (customDialog != null) {
            customDialog.setText(text);
            customDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Override
    public void appointSignSuccess() {
        // This screen is finished before IntoFactoryActivity starts, so going back from there does
        // not return to this list.
        finish();
        Intent intent = new Intent(MyAppointActivityNew.this, IntoFactoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void appointCancelSuccess() {
        // Reloads from page one, so pages loaded earlier are replaced by the fresh first page.
        presenter.findMyAppointListFirstPage();

    }

    @Override
    public void appointSignFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * mData is only written by resetData and addPageData; getCount and getView read the outer
     * appointListInfo instead.
     */
    private class Myadapter extends BaseAdapter{
        private Context mContext;
        private MyAppointListInfo mData;
        public Myadapter(Context mContext, MyAppointListInfo mData) {
            this.mContext=mContext;
            this.mData=mData;
        }

        public void resetData(MyAppointListInfo info){
            this.mData = null;
            this.mData = info;
            notifyDataSetChanged();
        }
        public void addPageData(MyAppointListInfo info){
            ArrayList<MyAppointListInfo.appointList> records = info.getRecords();
            // A page with null records is ignored and the list is left unchanged.
            if(records == null) return;
            mData.getRecords().addAll(records);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reports no rows before the first page arrives or when the server returns no records.
            if(appointListInfo == null|| appointListInfo.getRecords() == null){
                return 0;
            }
            return appointListInfo.getRecords().size();
        }

        @Override
        public Object getItem(int position) {
            return  null;
        }

        @Override
        public long getItemId(int position) {
            return  0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Inflates a row and caches its views in a ViewHolder only for a new view; recycled
            // views reuse the holder from their tag.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MyAppointActivityNew.this)
                        .inflate(R.layout.item_my_appoint,null);
                holder.tv_waybillId = convertView.findViewById(R.id.tv_waybillId);
                holder.tv_content_startname = convertView.findViewById(R.id.tv_content_startname);
                holder.tv_content_endname = convertView.findViewById(R.id.tv_content_endname);
                holder.tv_productTypeName = convertView.findViewById(R.id.tv_productTypeName);
                holder.tv_weight = convertView.findViewById(R.id.tv_weight);
                holder.tv_appoint_money = convertView.findViewById(R.id.tv_money);
                holder.tv_startTime = convertView.findViewById(R.id.tv_startTime);
                holder.tv_appoint_weight = convertView.findViewById(R.id.tv_appoint_weight);
                holder.tv_remark = convertView.findViewById(R.id.tv_remark);
                holder.tv_status = convertView.findViewById(R.id.tv_status);
                holder.tv_sure_appoint = convertView.findViewById(R.id.tv_sure_appoint);
                holder.tv_customer = convertView.findViewById(R.id.tv_customer);
                holder.tv_cancle_appoint = convertView.findViewById(R.id.tv_cancle_appoint);



                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            //确认到厂预约：
            holder.tv_sure_appoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    signPosition = position;
                    showTimeDialog();

                }
            });
            //取消预约
            holder.tv_cancle_appoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    canclePosition = position;
                    //再次确认
                    showDialog("如果取消该订单，今天则无法再次预约此订单",2);
                }
            });

            holder.tv_waybillId.setText(appointListInfo.getRecords().get(position).getTaskNo());
            holder.tv_content_startname.setText("起："+appointListInfo.getRecords().get(position).getLoadingDetailAdr());
            holder.tv_content_endname.setText("终："+appointListInfo.getRecords().get(position).getUnloadingDetailAdr());
            holder.tv_productTypeName.setText(appointListInfo.getRecords().get(position).getGoodsItemName());
            holder.tv_weight.setText(appointListInfo.getRecords().get(position).getGoodsWeight());
            holder.tv_appoint_money.setText("￥"+appointListInfo.getRecords().get(position).getTransactionPrice()+"/吨");
            //客户名称
            holder.tv_customer.setText(appointListInfo.getRecords().get(position).getClientName());
            // The loading date is converted with DateUtils.SwitchCreateTime only when it is
            // non-empty, then cut to its first 10 characters; a 16-character value keeps 10, while
            // shorter, empty or null values are shown as they are.
            String createTime = appointListInfo.getRecords().get(position).getLoadingDate();
            if (createTime != null && !"".equals(createTime)){
               createTime =  DateUtils.SwitchCreateTime(createTime);
            }
            String startTime = createTime != null && createTime.length() >= 10? createTime.substring(0,10) : createTime;
            holder.tv_startTime.setText(startTime);
            holder.tv_appoint_weight.setText(appointListInfo.getRecords().get(position).getForecastWeight());

            return convertView;
        }
    }

    //指定到场时间
    private DateTimeWheelDialog createDialog(int day) {
        // The lower bound is midnight at the start of a fixed year; seconds and milliseconds keep
        // their current values.
        Calendar mincal = Calendar.getInstance();
        mincal.set(Calendar.YEAR, 2015);
        mincal.set(Calendar.MONTH, 0);
        mincal.set(Calendar.DAY_OF_MONTH, 1);
        mincal.set(Calendar.HOUR_OF_DAY, 0);
        mincal.set(Calendar.MINUTE, 0);
        Date mindate = mincal.getTime();

        // The upper bound is the current moment with only the year replaced.
        Calendar maxcal = Calendar.getInstance();
        maxcal.set(Calendar.YEAR, 2050);
        Date maxdate = maxcal.getTime();

        DateTimeWheelDialog dateTimeWheelDialog = new DateTimeWheelDialog(this);
        dateTimeWheelDialog.show();
        dateTimeWheelDialog.setTitle("选择时间");
        int i ;
        // day 1 to 4 maps to 0 to 3, and any other value maps to 4; showTimeDialog passes 5, so
        // configShowUI gets 4.
        switch (day) {
            case 1:
                i = 0;
                break;
            case 2:
                i = 1;
                break;
            case 3:
                i = 2;
                break;
            case 4:
                i = 3;
                break;
            default:
                i = 4;
                break;
        }
        dateTimeWheelDialog.configShowUI(i);
        dateTimeWheelDialog.setCancelButton("取消", null);
        dateTimeWheelDialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        dateTimeWheelDialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));

        dateTimeWheelDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {

            @Override
            public boolean callBack(View v, Date date) {
                // The chosen date is written into et_time, which showTimeDialog points at the open
                // time dialog's field.
                et_time.setText(DateUtils.DateToStringYYYY_MM_DD__HH_MM(date));
                return false;
            }

        });
        dateTimeWheelDialog.setDateArea(mindate, maxdate, true);
        Date nowdate = new Date();
        // The wheel opens on the current date and time.
        dateTimeWheelDialog.updateSelectedDate(nowdate);
        return dateTimeWheelDialog;
    }

    //时间选择Dialog
    private void showTimeDialog() {
        // Confirm-arrival dialog for the row at signPosition, opened from a row's confirm button.
        final DialogDateSelect dialog = new DialogDateSelect(MyAppointActivityNew.this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        // et_time is reassigned each time this dialog opens, so the picker callback always writes
        // into the latest dialog's field.
        et_time = dialog.getEdittext();
        // TYPE_NULL stops the soft keyboard from opening, so the field can only be filled through
        // the picker.
        et_time.setInputType(InputType.TYPE_NULL);
        et_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog = createDialog(5);
                dateDialog.show();
            }
        });

        dialog.showLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.font_grey_wheel));

        dialog.showRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = et_time.getText().toString();
                // With no time chosen, a toast is shown and the dialog stays open.
                if (time == null ||  "".equals(time)){
                    Tools.showToastNew(MyAppointActivityNew.this, "请先选择进厂时间");
                    return;
                }
                // ":00" is appended to the picker text before the time is sent with the taskId.
                time =  time+":00";
                dialog.dismiss();
                String taskId = appointListInfo.getRecords().get(signPosition).getTaskId();
                signPresenter.findMyAppointSign(taskId,time);
            }
        }, getResources().getColor(R.color.common_blue));
        dialog.show();
    }


    /**
     * Caches a row's TextViews so a recycled row needs no findViewById calls.
     */
    class ViewHolder{
        TextView tv_waybillId,tv_content_startname,tv_content_endname,tv_productTypeName,tv_weight,tv_appoint_money,tv_customer,
                tv_appoint_weight,tv_remark,tv_startTime,tv_sure_appoint,tv_status,tv_cancle_appoint;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onClick(View view) {
        // The back layout is the only view that registers this activity as its click listener.
        if (view.getId() == R.id.rlayout_back){
            finish();
        }
    }



    /**
     * Creates the location helper once and reuses it on later calls.
     */
    @Override
    public void init() {
        if(pLocation==null){
            pLocation = new MyProxyLocation(MyAppointActivityNew.this);
        }
        // Starts a single attempt with no follow-up action, and only when countTime() returns more
        // than 3.
        if(pLocation.countTime()>3){
            pLocation.startLocation(1, false);
        }
    }
    @Override
    public void cancle() {

    }
    /**
     * Runs after a successful fix only when startLocation was called with isDo true; init passes
     * false.
     */
    protected void getBankMsg() {

    }
    /**
     * Wraps ProxyLocation with a retry count and a busy flag: cnt is the allowed number of
     * attempts, cs counts attempts made, isDo asks for getBankMsg after success, and isFinsh
     * blocks a new run while one is in progress.
     */
    public class MyProxyLocation extends ProxyLocation {
        private int cnt = 1;
        private boolean isDo = false;
        private int cs = 0;
        private boolean isFinsh = true;

        public MyProxyLocation(Context context) {
            super(context);
        }

        /**
         * 当前业务执行过程中是否结束.目前仅限定位业务
         * */
        public boolean isFinsh() {
            return isFinsh;
        }

        @Override
        public void startLocation() {
            startLocation(1, false);
        }

        /**
         * @param cnt 重试次数
         * @param isDo 定位结束后是否执行后续操作
         * */
        public void startLocation(int cnt, boolean isDo) {
            // A call made while a previous run is unfinished is dropped, and the earlier run's cnt
            // and isDo stay in force.
            if (!isFinsh) {
                System.err.println("MyProxyLocation---------------等待上次定位完成.........");
                return;
            }
            System.err.println("MyProxyLocation---------------开始定位.........");
            this.cnt = cnt;
            this.isDo = isDo;
            // Resets the attempt counter so each run gets its full cnt attempts.
            cs = 0;
            super.startLocation();
            isFinsh = false;
        }

        /**
         * Each success counts as an attempt, ends the run and runs the follow-up when isDo is set.
         */
        @Override
        public void success(String msg) {
            cs++;
            isFinsh = true;
            System.err.println("MyProxyLocation---------------定位成功........." + cs);
            if (isDo) {
                getBankMsg();
            }
        }

        /**
         * Retries until cs reaches cnt; with cnt 3, failures one and two start new attempts, and
         * the third ends the run with isFinsh true and a toast if isDo is set. With cnt 1, as init
         * passes, the first failure ends the run.
         */
        @Override
        public void fail(String msg) {
            cs++;
            System.err.println("MyProxyLocation---------------定位失败........." + cs);
            if (cs < cnt) {
                super.startLocation();
            } else {
                isFinsh = true;
                if (isDo) {
                    Tools.showToast(MyAppointActivityNew.this, "定位失败多次,无法执行本操作,请稍后重试!-" + cs);
                }
            }
        }
    }
}
