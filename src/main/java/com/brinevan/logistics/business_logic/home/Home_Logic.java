/*
 * Holds static home-screen decisions. setQrCodePlaceCodeRegister checks the driver's
 * epidemic-prevention registration before a place QR code is reported. Every state except approved
 * ends in an explanatory dialog. The approved state gets a location and calls reportDriverInfo on
 * the presenter. autoOpenNavi applies a chain of early returns to the first waybill. Only when
 * every check passes does it ask the presenter to query the vehicle and place.
 */
package com.brinevan.logistics.business_logic.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.fragment.IHomeFragmentPresenter;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.webviewlib.R;

import java.util.List;

public class Home_Logic {


    public static void setQrCodePlaceCodeRegister(final Activity activity,
                                                  IHomeFragmentPresenter presenter,
                                                  final DriverEpacInfo data,
                                                  final String placeQrCode) {

        // With no registration data, the upload page is opened without data, unlike the
        // null-status case below.
        if (data == null) {
            //还没有上传疫情防控登记
            final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, R.style.Theme_GeneralDialog);
            dialog.setTitle("温馨提示");
            dialog.setContent1("您还未上传疫情防控登记");
            dialog.showRightButton("上传「疫情防控登记」", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去上传疫情防控登记
                    AppConfig.goToFangYiH5(activity);
                    dialog.dismiss();
                }
            });
            // The dialogs cannot be closed by tapping outside them, so the user must press their
            // button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.invisible();
            dialog.invisibleButtonMiddleLine();
            dialog.show();
            return;
        }

        // Data from any other method is ignored, and no dialog is shown.
        if(TextUtils.equals(data.getMethod(), "getDriverEpacInfo")) {

            if (data.getStatus() == null){

                //还没有上传疫情防控登记
                final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, R.style.Theme_GeneralDialog);
                dialog.setTitle("温馨提示");
                dialog.setContent1("您还未上传疫情防控登记");
                dialog.showRightButton("上传「疫情防控登记」", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去上传疫情防控登记
                        AppConfig.goToFangYiH5(activity, data);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.invisible();
                dialog.invisibleButtonMiddleLine();
                dialog.show();

            }else {

                // Statuses handled: 0 expired, 3 returned, 1 under review, 2 approved and
                // reported, 4 rejected. Any other value does nothing.
                if (data.getStatus() == 0) {
                    //您的「疫情防控登记」信息已经失效，请重新上传
                    final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, R.style.Theme_GeneralDialog);
                    dialog.setTitle("温馨提示");
                    dialog.setContent1("您的「疫情防控登记」信息已经失效，请重新上传\n\n提示：每天中午12点，「疫情防控登记」信息都会失效。前往【我的】【疫情防控登记】登记。");
                    dialog.showRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.invisible();
                    dialog.invisibleButtonMiddleLine();
                    dialog.show();
                } else if (data.getStatus() == 3) {
                    //审核退回，请确保您的防疫信息正确，前往【我的】【疫情防控登记】登记。
                    final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, R.style.Theme_GeneralDialog);
                    dialog.setTitle("审核退回");
                    dialog.setContent1("审核退回，请确保您的防疫信息正确，前往【我的】【疫情防控登记】登记。");
                    dialog.showRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.invisible();
                    dialog.invisibleButtonMiddleLine();
                    dialog.show();
                } else if (data.getStatus() == 1) {
                    //疫情防控登记正在审核中，请前往【我的】【疫情防控登记】验证审核结果。
                    final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, R.style.Theme_GeneralDialog);
                    dialog.setTitle("审核中");
                    dialog.setContent1("疫情防控登记正在审核中，请前往【我的】【疫情防控登记】验证审核结果。");
                    dialog.showRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.invisible();
                    dialog.invisibleButtonMiddleLine();
                    dialog.show();
                } else if (data.getStatus() == 2) {

                    //审核完成，获取位置后上报
                    new LocationManager(activity).getLocation(new LocationManager.OnLocationCallBack() {
                        @Override
                        public void onLocation(double latitude, double longitude) {
                            presenter.reportDriverInfo(placeQrCode, longitude, latitude);
                        }

                        @Override
                        public void onFail(String failInfo) {
                            presenter.reportDriverInfo(placeQrCode, 0, 0);
                        }

                    });

                } else if (data.getStatus() == 4) {
                    final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, R.style.Theme_GeneralDialog);
                    dialog.setTitle("已驳回");
                    dialog.setContent1("防疫信息异常！请核实健康码和核酸结果。");
                    dialog.showRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.invisible();
                    dialog.invisibleButtonMiddleLine();
                    dialog.show();
                }
            }
        }
    }


    /**
     * Needs a non-empty list, because get(0) throws on an empty one. Navigation starts only when
     * the feature flag is on, frompage is "launch" or "login", the first waybill has task status
     * 3, it has no navigation number, and its vehicle number matches a listed prefix.
     */
    public static void autoOpenNavi(List< WayBillInfo > data, Object presenter, String frompage){
        if(!Config.USE_AMAP_NAVI){
            return;
        }

        if(!TextUtils.equals(frompage, "launch") && !TextUtils.equals(frompage, "login")){
            return;
        }

        WayBillInfo info = data.get(0);

        if(info.getTaskStatus() != 3){
            return;
        }

        if(!TextUtils.isEmpty(info.getNavigationNo())){
            return;
        }

        boolean matchFlag = false;
        for(String prefix : Constants.VEHICLE_INITIAL_LIST){
            // indexOf matches the prefix anywhere in the vehicle number, not only at its start.
            if(info.getVehicleNo().indexOf(prefix) >= 0){
                matchFlag = true;
                break;
            }
        }

        if(!matchFlag){
            return;
        }

      // presenter is typed Object; anything other than an IHomeFragmentPresenter makes this a no-op.
      if(presenter instanceof IHomeFragmentPresenter){
            ((IHomeFragmentPresenter) presenter).queryVehicleAndPlace(info,info.getVehicleNo(),Long.valueOf(info.getUnloadingPlaceId()));
        }

    }

}
