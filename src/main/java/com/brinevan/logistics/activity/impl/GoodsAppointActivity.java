/*
 * Shows a booking form where the driver's vehicle, phone and name come from stored preferences,
 * the loading date starts as tomorrow, and a loading station is picked from a popup list. The
 * popup rows come from the shared PlaceListData, and a tapped row sets both the station label and
 * loadStationId. The date field opens a picker from both its focus listener and its click handler.
 * The two paths share lastStarttime2, so a second open within one second is ignored. The agree
 * button passes the date to sureAppoint only when neither the date nor the station label is empty.
 */
package com.brinevan.logistics.activity.impl;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.data.PlaceListData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.DateTimePickDialogUtilYearNew;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 货物预约
 */
public class GoodsAppointActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_car_number,tv_mobile,tv_driver,tv_score;
    private Button bt_agree;

    private ProgressDialog mDialog;
    private String userId, userphone, vechile;
    private GetDataThread mThread;
    /* 日期 */
    private EditText tv_select_time;
    // 选择装卦点
    private TextView tv_select_place;
    /**
     * Created on the first showWindow call and reads its rows from data on every call, so a change
     * to the station list needs notifyDataSetChanged to appear.
     */
    private Myadapter adapter;
    /**
     * Starts with no station list, so the popup shows zero rows until data holds one.
     */
    private PlaceListData data = new PlaceListData();
    private String picUrl="";
    /**
     * Built once on the first showWindow call and reused after that, so the list and its item
     * listener are set up only one time.
     */
    private PopupWindow statusPopup;
    // 预约确认信息
    private TextView tv_car_number2,tv_driver2,tv_mobile2,tv_appoint_place,tv_appoint_date,tv_sure_time,tv_no_content;
    private LinearLayout liner_bottom,liner_detail,liner_gz;
    /**
     * Id of the station last tapped in the popup; it stays null until a row is chosen.
     */
    private String loadStationId;
    /**
     * Time in milliseconds of the last date-picker open. The focus path and the click path both
     * read and update it, so if both fire close together only one dialog opens.
     */
    private long lastStarttime2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_appoint);
        initView();
    }

    private void initView() {
        findViewById(R.id.rlayout_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_content)).setText("运能上报");
        findViewById(R.id.rlayout_phone).setVisibility(View.GONE);

        bt_agree = (Button) findViewById(R.id.bt_agree);
        bt_agree.setOnClickListener(this);
        tv_car_number = (TextView) findViewById(R.id.tv_car_number);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_select_time = (EditText) findViewById(R.id.tv_select_time);

        userId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driveruserId");
        userphone = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone");
        vechile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.drivevechile");
        String driverName = PrefsUtils.getInstance().getValueFromKey(
                "com.brinevan.driver.name.save");


        tv_select_time = (EditText) findViewById(R.id.tv_select_time);
        tv_driver = (TextView) findViewById(R.id.tv_driver);
        tv_score = (TextView) findViewById(R.id.tv_score);
        dismissProgressDialog();
        tv_car_number.setText(vechile);
        tv_driver.setText(driverName);
        tv_mobile.setText(userphone);

        // With distanceDay 1 the field starts on tomorrow's date in yyyy-MM-dd form.
        String sNew = getOldDate(1);
        tv_select_time.setText(sNew);

        tv_select_place=(TextView)findViewById(R.id.tv_select_place);
        tv_select_place.setOnClickListener(this);
        // Focusing the station label also opens the popup, so keyboard focus works as well as a
        // tap.
        tv_select_place.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    showWindow(tv_select_place);
                }
            }
        });
        tv_select_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideinput();
                    long startime2 = Calendar.getInstance().getTimeInMillis();
                    // Example: a click 300 ms after the focus event gives 300 < 1000, so no second
                    // picker opens.
                    if (startime2 - lastStarttime2 >= 1000) {
                        lastStarttime2 = startime2;
                        // The picker is seeded with the field's current text, so it opens on the
                        // date already shown.
                        DateTimePickDialogUtilYearNew dateTimePicKDialog = new DateTimePickDialogUtilYearNew(
                                GoodsAppointActivity.this, tv_select_time.getText().toString(), "2");
                        dateTimePicKDialog.dateTimePicKDialog(tv_select_time);
                    }
                }
            }
        });
        tv_select_time.setOnClickListener(this);

        tv_sure_time=(TextView) findViewById(R.id.tv_sure_time);
        tv_car_number2=(TextView) findViewById(R.id.tv_car_number2);
        tv_driver2=(TextView) findViewById(R.id.tv_driver2);
        tv_mobile2=(TextView) findViewById(R.id.tv_mobile2);
        tv_appoint_place=(TextView) findViewById(R.id.tv_appoint_place);
        tv_appoint_date=(TextView) findViewById(R.id.tv_plan_date);
        tv_no_content=(TextView) findViewById(R.id.tv_no_content);
        liner_bottom=(LinearLayout) findViewById(R.id.liner_bottom);
        liner_detail=(LinearLayout) findViewById(R.id.liner_detail);
        liner_detail.setOnClickListener(this);
        liner_gz=(LinearLayout)findViewById(R.id.liner_gz);
        liner_gz.setOnClickListener(this);

        getInfo();
    }

    /**
     * Adds distanceDay days to today and returns the date as yyyy-MM-dd; a negative value gives a
     * past day. Formatting and then parsing drops the time of day before the final format.
     */
    private String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Calendar is lenient by default, so overflow rolls forward: adding 1 to day 31 gives day
        // 32, which becomes day 1 of the next month.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }
    //点击日期，关闭键盘
    public void hideinput() {
        // Hides the soft keyboard that focusing the EditText would raise, so only the picker
        // shows.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tv_select_time.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_back:
                GoodsAppointActivity.this.finish();
                break;
            case R.id.tv_select_place:
                showWindow(tv_select_place);
                break;
            case R.id.tv_select_time:
                hideinput();
                long startime = Calendar.getInstance().getTimeInMillis();
                if (startime - lastStarttime2 >= 1000) {
                    lastStarttime2 = startime;
                    DateTimePickDialogUtilYearNew dateTimePicKDialog = new DateTimePickDialogUtilYearNew(
                            GoodsAppointActivity.this, tv_select_time.getText().toString(), "2");
                    dateTimePicKDialog.dateTimePicKDialog(tv_select_time);
                }
                break;
            case R.id.bt_agree:
                // getText().toString() gives at least an empty string, so the empty check here is
                // the one that stops submission.
                String select_time=tv_select_time.getText().toString();
                if (select_time ==null || "".equals(select_time)){
                    Tools.showToast(this,"请选择预计装车日期");
                    return;
                }
                String place=tv_select_place.getText().toString();
                // Submission needs a station label; that label is filled by a tap in the popup.
                if (place ==null || "".equals(place)){
                    Tools.showToast(this,"请选择装点");
                    return;
                }
                // Only the date is handed on; the chosen station id stays in loadStationId.
                sureAppoint(select_time);
                break;

        }
    }

    //sp选择装卦点
    private void showWindow(View v) {
        if (null==statusPopup) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.list_select_zd, null);
            ListView  lv_cost_type=(ListView)view.findViewById(R.id.lv_cost_type);

            adapter=new Myadapter();
            lv_cost_type.setAdapter(adapter);

            statusPopup=new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lv_cost_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The row position indexes data's station list directly, in the same order the
                    // adapter drew the rows.
                    tv_select_place.setText(data.getLoadStationList().get(position).getLoadStationName());
                    loadStationId=data.getLoadStationList().get(position).getLoadStationId();
                    statusPopup.dismiss();
                }
            });
        }
        // Calling this while the popup is open closes it, so a second tap toggles it shut.
        if (statusPopup.isShowing()) {
            statusPopup.dismiss();
        } else {
            statusPopup.showAsDropDown(v);
        }
        // 响应返回键必须的语句。
        statusPopup.setFocusable(true);
        // A non-null background is what lets outside touches and the back key dismiss the popup.
        // Changes made while it is showing take effect only on the next show or update.
        statusPopup.setOutsideTouchable(true);
        statusPopup.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * Holds the row views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        TextView tv_cost_type;
        ImageView iv_type;
    }

    private class Myadapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null PlaceListData or a null station list gives an empty list instead of a crash.
            if (null==data||null==data.getLoadStationList()){
                return 0;
            }
            return data.getLoadStationList().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and tags only a new row; a recycled convertView reuses the holder stored in
            // its tag.
            if (convertView==null){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(GoodsAppointActivity.this)
                        .inflate(R.layout.popub_window_keep_accoounts, null);
                viewHolder.tv_cost_type = (TextView) convertView
                        .findViewById(R.id.tv_money_oil);
                viewHolder.iv_type = (ImageView) convertView
                        .findViewById(R.id.iv_type_money);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The icon is hidden in every row, so each row shows only the station name.
            viewHolder.iv_type.setVisibility(View.GONE);
            viewHolder.tv_cost_type.setText(data.getLoadStationList().get(position).getLoadStationName());
            return convertView;
        }

    }

    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (null!=mDialog)mDialog.dismiss();
    }
    public void showProgressDialog() {
        // Created on first use and reused by later calls.
        if (null == mDialog) {
            mDialog = Tools.createProgressDialog(this);
        }
        mDialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open progress dialog so it does not outlive the activity's window.
        dismissProgressDialog();
    }
    protected void getInfo(){
    }
    private void sureAppoint(String select_time) {
    }
}
