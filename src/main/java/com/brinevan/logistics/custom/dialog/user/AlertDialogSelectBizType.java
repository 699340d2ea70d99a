/*
 * Lets the user choose a business type when adding a vehicle. Each of the two type options records
 * a tracking event and then opens the matching registration screen through ARouter with enterType
 * "2", while close only dismisses the dialog. trackDraviNo and trackNormal log under TAG and hand
 * off to track(), which fills the TrackInfo fields the two events share and differs only in the
 * event id.
 */
package com.brinevan.logistics.custom.dialog.user;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.util.AppUtils;

/**
 * description ：我的车辆-新增时，选业务类型
 * project name：bsul
 */
public class AlertDialogSelectBizType implements View.OnClickListener {
    AlertDialog builder;

    public AlertDialogSelectBizType(Activity context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_select_biz_type, null);
        builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(contentView);
        builder.setCancelable(false);

        contentView.findViewById(R.id.alert_dialog_select_biz_type__close).setOnClickListener(this);
        contentView.findViewById(R.id.alert_dialog_select_biz_type__dravino).setOnClickListener(this);
        contentView.findViewById(R.id.alert_dialog_select_biz_type__normal).setOnClickListener(this);
    }

    public void show() {
        builder.show();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped, so a double tap cannot open two registration screens or
        // record the same event twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.alert_dialog_select_biz_type__close:
                builder.dismiss();
                break;
            case R.id.alert_dialog_select_biz_type__dravino:
                // The event is recorded before navigation, and this branch does not dismiss the
                // dialog.
                trackDraviNo(v);

                ARouter.getInstance().build("/bsul/driver/user_info/dravino_car_register_activity")
                        .withString("enterType", "2")
                        .navigation();
                break;
            case R.id.alert_dialog_select_biz_type__normal:
                trackNormal(v);

                ARouter.getInstance().build("/bsul/driver/user_info/normal_car_register_activity")
                        .withString("enterType", "2")
                        .navigation();
                break;
        }
    }

    /**
     * Prefix that TrackUtil.log writes with every click message from this dialog.
     */
    public static final String TAG = "==track==我的-我的资料-我的车辆-新增";

    private void trackDraviNo(View view) {
        TrackUtil.log(TAG, "点击了包刚业务");
        track(view, "mine_car_info_add_dravino");
    }

    private void trackNormal(View view) {
        TrackUtil.log(TAG, "点击了一般业务");
        track(view, "mine_car_info_add_normal");
    }

    private void track(View view, String trackEventId) {
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId(trackEventId);
        trackInfo.setBusinessType("mine");
        // The page mark is this dialog class's canonical name, so both events share the same page
        // identity.
        trackInfo.setPageMark(getClass().getCanonicalName());
        trackInfo.setPageName("我的-我的资料-我的车辆");

        // The context comes from the clicked view, because this class keeps no reference to the
        // Activity.
        TrackUtil.track(view.getContext(), trackInfo);
    }
}
