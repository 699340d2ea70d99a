/*
 * Decides from a BlackInfo response whether the driver or the vehicle is banned or recently
 * unbanned. For each case it shows a notice dialog that repeats until acknowledged and writes a
 * status line into a TextView. Four boolean preferences, all defaulting to true, record whether
 * each notice may still be shown. Tapping a dialog button turns its flag off, and the flags are
 * reset once 24 hours have passed after an unban or when driver and vehicle are both clean.
 * solveDriverAndVehicleBlack checks the driver first and then defers to solveVehicleBlackView;
 * both return true only when they wrote the status line.
 */
package com.brinevan.logistics.business_logic.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.home.BlackInfo;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.PrefsUtils;

public class Black_Logic {

    /**
     * Order matters: a driver ban or a fresh driver unban returns before the vehicle is looked at,
     * so the status line shows at most one case.
     */
    public static boolean solveDriverAndVehicleBlack(Activity activity, BlackInfo blackInfo, TextView statusTV) {


        //黑名单
        boolean showDriverBlackDialog = PrefsUtils.getInstance().getBoolVFromKey("black_driver", true);
        // Banned: the dialog keeps appearing until the driver taps it, which stores false under
        // black_driver; the status line is still rewritten in red on every call.
        if (blackInfo.getDriverBlack() == 1) {
            //通知
            if (showDriverBlackDialog) {
                OneButtonDialog dialog = new OneButtonDialog(activity);
                dialog.setTitle("提示");
                dialog.setMessage(blackInfo.getDriverMsg(), R.color.black_dan);
                dialog.setButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefsUtils.getInstance().setValue("black_driver", false);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            //显示状态
            StringBuffer sb = new StringBuffer();
            // The status text joins every entry of getVehicleMsgs with no separator, and an empty
            // list gives an empty line.
            for (int i = 0; i < blackInfo.getVehicleMsgs().size(); i++) {
                sb.append(blackInfo.getVehicleMsgs().get(i));
            }
            statusTV.setText(sb.toString());
            statusTV.setTextColor(statusTV.getResources().getColor(R.color.red_F5402E));
            return true;
        }

        //移除司机黑名单
        boolean isRemoveBlackDriver = PrefsUtils.getInstance().getBoolVFromKey("remove_black_driver", true);
        if (blackInfo.getDriverBlack() == 0 && !TextUtils.isEmpty(blackInfo.getEffectDriverBlackTime())) {
            long longTime = DateUtils.StringToLong(blackInfo.getEffectDriverBlackTime(), DateUtils.YYYY_MM_DD_T_HH_MM_SS_SSS_);
            //超过24小时，不再弹出
            if (System.currentTimeMillis() > longTime + 24 * 60 * 60 * 1000) {
                PrefsUtils.getInstance().setValue("black_driver", true);
                PrefsUtils.getInstance().setValue("remove_black_driver", true);
                boolean flag = solveVehicleBlackView(activity, blackInfo, statusTV);
                // This returns false when the vehicle check shows nothing.
                if (flag) return true;
                // driverBlack is already 0 in this branch, so the record is cleared only when the
                // vehicle code is also 0.
                if (blackInfo.getDriverBlack() == 0 && blackInfo.getVehicleBlack() == 0) {
                    clearBlackRecord();//清除黑名单记录
                }
                return false;
            }

            String msg = blackInfo.getDriverMsg();
            //通知
            if (isRemoveBlackDriver) {
                OneButtonDialog dialog = new OneButtonDialog(activity);
                dialog.setTitle("提示");
                dialog.setMessage(msg, R.color.black_dan);
                dialog.setButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acknowledging the unban re-arms the ban notice for any later ban and
                        // silences this unban notice.
                        PrefsUtils.getInstance().setValue("black_driver", true);
                        PrefsUtils.getInstance().setValue("remove_black_driver", false);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            //显示状态
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < blackInfo.getVehicleMsgs().size(); i++) {
                sb.append(blackInfo.getVehicleMsgs().get(i));
            }
            statusTV.setText(sb.toString());
            statusTV.setTextColor(statusTV.getResources().getColor(R.color.black_dan));
            return true;
        }

        boolean flag = solveVehicleBlackView(activity, blackInfo, statusTV);
        if (flag) return true;

        //司机和车辆都没有黑名单
        if (blackInfo.getDriverBlack() == 0 && blackInfo.getVehicleBlack() == 0) {
            clearBlackRecord();
        }
        return false;
    }

    /**
     * Uses the same two-stage scheme as the driver check, with the black_vehicle and
     * remove_black_vehicle flags, and can also be called on its own.
     */
    public static boolean solveVehicleBlackView(Activity activity, BlackInfo blackInfo, TextView statusTV) {
        //黑名单
        boolean showVehicleBlackDialog = PrefsUtils.getInstance().getBoolVFromKey("black_vehicle", true);
        if (blackInfo.getVehicleBlack() == 1) {
            //通知
            if (showVehicleBlackDialog) {
                OneButtonDialog dialog = new OneButtonDialog(activity);
                dialog.setTitle("提示");
                dialog.setMessage(blackInfo.getVehicleMsg(), R.color.black_dan);
                dialog.setButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefsUtils.getInstance().setValue("black_vehicle", false);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            //显示状态
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < blackInfo.getVehicleMsgs().size(); i++) {
                sb.append(blackInfo.getVehicleMsgs().get(i));
            }
            statusTV.setText(sb.toString());
            statusTV.setTextColor(statusTV.getResources().getColor(R.color.red_F5402E));
            return true;
        }

        //移除车辆黑名单
        boolean isRemoveBlackVehicle = PrefsUtils.getInstance().getBoolVFromKey("remove_black_vehicle", true);
        if (blackInfo.getVehicleBlack() == 0 && !TextUtils.isEmpty(blackInfo.getEffectVehicleBlackTime())) {
            long longTime = DateUtils.StringToLong(blackInfo.getEffectVehicleBlackTime(), DateUtils.YYYY_MM_DD_T_HH_MM_SS_SSS_);
            //超过24小时，不再弹出
            if (System.currentTimeMillis() > longTime + 24 * 60 * 60 * 1000) {
                PrefsUtils.getInstance().setValue("black_vehicle", true);
                PrefsUtils.getInstance().setValue("remove_black_vehicle", true);
                return false;
            }

            String infoVehicle = blackInfo.getVehicleMsg();
            //通知
            if (isRemoveBlackVehicle) {
                OneButtonDialog dialog = new OneButtonDialog(activity);
                dialog.setTitle("提示");
                dialog.setMessage(infoVehicle, R.color.black_dan);
                dialog.setButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefsUtils.getInstance().setValue("black_vehicle", true);
                        PrefsUtils.getInstance().setValue("remove_black_vehicle", false);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            //显示状态
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < blackInfo.getVehicleMsgs().size(); i++) {
                sb.append(blackInfo.getVehicleMsgs().get(i));
            }
            statusTV.setText(sb.toString());
            // A recent unban is shown in black_dan, while a current ban is shown in red_F5402E.
            statusTV.setTextColor(statusTV.getResources().getColor(R.color.black_dan));
            return true;
        }
        return false;
    }

    /**
     * Re-arms all four notices so that any later ban or unban shows its dialog again.
     */
    private static void clearBlackRecord() {
        PrefsUtils.getInstance().setValue("black_driver", true);
        PrefsUtils.getInstance().setValue("remove_black_driver", true);
        PrefsUtils.getInstance().setValue("black_vehicle", true);
        PrefsUtils.getInstance().setValue("remove_black_vehicle", true);
    }
}
