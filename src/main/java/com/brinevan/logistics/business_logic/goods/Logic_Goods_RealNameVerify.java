/*
 * Controls the real-name verification banner inside a goods list layout. The constructor binds
 * views from a root and registers itself as the click listener. setRealNameVerifyView then shows
 * or hides the banner from the current driver and vehicle records, and onClick routes to driver or
 * vehicle registration screens using those cached records. setRealNameVerifyView must run before
 * any click for the routing to see real data, since until then both records are null. The tip text
 * gets a bold span around a keyword once, at construction.
 */
package com.brinevan.logistics.business_logic.goods;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.util.AppUtils;

public class Logic_Goods_RealNameVerify implements View.OnClickListener {
    /**
     * Log tag passed to TrackUtil.log when the verify button is clicked.
     */
    public static final String TAG = "==track==货源大厅-所有货源";

    private FrameLayout mLlt;
    private LinearLayout mVerifyLlt;
    private TextView mTips2TV;

    private LinearLayout mExamineLlt;
    private TextView mExamineDriverStatusTV;
    private LinearLayout mExamineDriverStatusExaminingLlt;
    private ImageView mExamineDriverStatusApprovedIV;
    private Button mExamineDriverStatusRejectBtn;

    private TextView mExamineVehicleStatusTV;
    private LinearLayout mExamineVehicleStatusExaminingLlt;
    private ImageView mExamineVehicleStatusApprovedIV;
    private Button mExamineVehicleStatusRejectBtn;

    /**
     * Both records are set only by setRealNameVerifyView and read by the click handlers; a null
     * mDriverInfo picks wizard index 0, and a null mVehicleInfo makes the vehicle reject button do
     * nothing.
     */
    private DriverInfo mDriverInfo;
    private VehicleInfo mVehicleInfo;

    public Logic_Goods_RealNameVerify(View root) {
        mLlt = root.findViewById(R.id.layout_real_name_verify__llt);

        mVerifyLlt = root.findViewById(R.id.layout_real_name_verify__verify__llt);
        mTips2TV = root.findViewById(R.id.layout_real_name_verify__tip_2);
        // Called only once, here, so text set on this TextView later loses the bold keyword.
        setContent(mTips2TV);
        root.findViewById(R.id.layout_real_name_verify__verify__go_to_verify).setOnClickListener(this);


        mExamineLlt = root.findViewById(R.id.layout_real_name_verify__examine__llt);

        mExamineDriverStatusTV = root.findViewById(R.id.layout_real_name_verify__examine__driver_status);
        mExamineDriverStatusExaminingLlt = root.findViewById(R.id.layout_real_name_verify__examine__driver_status__examining);
        mExamineDriverStatusApprovedIV = root.findViewById(R.id.layout_real_name_verify__examine__driver_status__approved);
        mExamineDriverStatusRejectBtn = root.findViewById(R.id.layout_real_name_verify__examine__driver_status__reject);
        mExamineDriverStatusRejectBtn.setOnClickListener(this);

        mExamineVehicleStatusTV = root.findViewById(R.id.layout_real_name_verify__examine__vehicle_status);
        mExamineVehicleStatusExaminingLlt = root.findViewById(R.id.layout_real_name_verify__examine__vehicle_status__examining);
        mExamineVehicleStatusApprovedIV = root.findViewById(R.id.layout_real_name_verify__examine__vehicle_status__approved);
        mExamineVehicleStatusRejectBtn = root.findViewById(R.id.layout_real_name_verify__examine__vehicle_status__reject);
        mExamineVehicleStatusRejectBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any tracking or navigation, so one tap opens one
        // screen.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_real_name_verify__verify__go_to_verify:
                track(v);
                goToRegisterInfoActivity();
                break;
            case R.id.layout_real_name_verify__examine__driver_status__reject:
                // The driver reject button opens the driver info registration route directly and
                // does not use the cached driver record.
                ARouter.getInstance().build("/bsul/driver/user_info/driver_info_register_activity").navigation();
                break;
            case R.id.layout_real_name_verify__examine__vehicle_status__reject:
                goToCarRegisterActivity();
                break;
        }
    }


    private void goToRegisterInfoActivity() {
        // A driver with no record starts the register wizard at index 0; an existing driver
        // resumes it at index 1.
        if (mDriverInfo == null) {
            //跳转到添加司机向导页面
            ARouter.getInstance().build("/bsul/driver/user_info/register_info_activity").withInt("index", 0).navigation();
        } else {
            //跳转到添加司机向导页面
            ARouter.getInstance().build("/bsul/driver/user_info/register_info_activity").withInt("index", 1).navigation();
        }
    }

    private void goToCarRegisterActivity() {
        if (mVehicleInfo == null) return;
        //跳转到车辆信息修改界面
        ARouter.getInstance().build("/bsul/driver/user_info/normal_car_register_activity")
                .withString("enterType", "3")
                .withString("vehicleId", mVehicleInfo.getDriverVehicleId())
                .navigation();
    }

    /**
     * Only a missing driver record shows the banner, with the verify panel shown and the examine
     * panel hidden; any non-null driver hides the whole banner whatever the vehicle state.
     */
    public void setRealNameVerifyView(DriverInfo driverInfo, VehicleInfo vehicleInfo) {
        mDriverInfo = driverInfo;
        mVehicleInfo = vehicleInfo;
        if (mDriverInfo == null) {
            mLlt.setVisibility(View.VISIBLE);
            mVerifyLlt.setVisibility(View.VISIBLE);
            mExamineLlt.setVisibility(View.GONE);
        } else {
            mLlt.setVisibility(View.GONE);
        }
    }

    private void setContent(TextView tipsTV) {
        String content = tipsTV.getText().toString();
        String key = tipsTV.getResources().getString(R.string.real_name_verify_tips_2_key);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // If the key text is absent, the tip is set back unchanged; otherwise, for example, a key
        // of length 4 found at index 6 is bolded from index 6 up to but not including 10.
        int startIndex = content.indexOf(key);
        if (startIndex >= 0) {
            int endIndex = startIndex + key.length();
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableStringBuilder.setSpan(styleSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tipsTV.setText(spannableStringBuilder);
    }

    private void track(View view) {

        TrackUtil.log(TAG, "点击了立即认证");
        TrackInfo info = new TrackInfo();
        info.setTrackEventId("all_goods_immediate_verify");
        info.setBusinessType("guide");
        // The page mark is this helper class's canonical name, not the hosting activity's.
        info.setPageMark(this.getClass().getCanonicalName());
        info.setPageName("货源大厅-所有货源");
        TrackUtil.track(view.getContext(), info);
    }
}
