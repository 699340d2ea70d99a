/*
 * Builds two NormalButtonDialog prompts for the goods screens. One tells the driver the account
 * needs upgrading and routes to the matching screen. The other offers a download of another app
 * and, on cancel, leaves the current detail screen and posts a home index event on EventBus. Each
 * method creates the dialog, wires its listeners and shows it in one call, and the listeners
 * capture the dialog and activity.
 */
package com.brinevan.logistics.business_logic.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.logistics.activity.impl.ZTAppointDetailsActivity;
import com.brinevan.logistics.activity.impl.goods.MultEntrustDetailActivity;
import com.brinevan.logistics.activity.impl.goods.PlatformGoodsDetailActivity;
import com.brinevan.logistics.activity.impl.user.register.DrRegisterActivity;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.event.HomeIndexEvent;
import com.brinevan.logistics.util.AppConfig;

import org.greenrobot.eventbus.EventBus;

public class Logic_Goods {

    /**
     * 显示司机账户校验提示
     */
    public static void showCheckDriverAccountView(Activity activity, Integer type, String message) {
        NormalButtonDialog dialog = new NormalButtonDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setButton("前去升级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // type is unboxed here, so it must not be null; 1 or 2 opens driver registration,
                // 3 opens the bank card list route, and any other value only closes the dialog.
                if (type == 1 || type == 2) {
                    Intent intent = new Intent(activity, DrRegisterActivity.class);
                    activity.startActivity(intent);
                } else if (type == 3) {
                    ARouter.getInstance().build("/bsul/driver/wallet/bank_card_list_activity").navigation(activity);
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示下载其它app的提示
     */
    public static void showDownloadOtherApp(Activity activity, CheckReceiveTaskResult data) {
        NormalButtonDialog dialog = new NormalButtonDialog(activity);
        dialog.setMessage(data.getMessage());
        dialog.setButton(data.getAppDownloadButtonName(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button does not dismiss the dialog, so it is still showing when the user
                // comes back from the browser.
                AppConfig.goToBrowser(activity, data.getAppDownloadUrl());
            }
        });
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only these three detail screens are finished, while the HomeIndexEvent(0) below
                // is posted on every cancel whatever the activity is.
                if (activity instanceof ZTAppointDetailsActivity ||
                        activity instanceof MultEntrustDetailActivity ||
                        activity instanceof PlatformGoodsDetailActivity) {
                    activity.finish();
                }
                EventBus.getDefault().post(new HomeIndexEvent(0));
            }
        });
        dialog.show();
    }
}
