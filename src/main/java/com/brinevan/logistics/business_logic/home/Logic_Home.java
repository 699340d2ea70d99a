/*
 * Turns driver data into home-screen actions. A scanned place code is reported only after the
 * driver's epidemic-prevention registration record passes its status check, and the report carries
 * the device location. It also decides whether the first waybill after launch or login starts an
 * automatic vehicle-and-place query, and parses scanned "type@value" QR strings into
 * driver-account check requests. Every method is static and shares no state. Results go to the
 * IHomeFragmentPresenter or Activity passed in.
 */
package com.brinevan.logistics.business_logic.home;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.brinevan.bsul.bean.home.CheckDriverAndVehicleInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.bean.waybill.WayBillInfo;
import com.brinevan.logistics.business_logic.goods.Logic_Goods;
import com.brinevan.logistics.custom.dialog.home.AlertDialogDriverAndVehicleCheck;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.fragment.IHomeFragmentPresenter;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.webviewlib.R;

import java.util.List;

public class Logic_Home {

	/*
	 * 校验扫描二维码的位置
	 */
	public static void setQrCodePlaceCodeRegister(Activity activity, IHomeFragmentPresenter presenter , DriverEpacInfo data,String placeQrCode) {
		if(data==null){
			final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, R.style.Theme_GeneralDialog);
			dialog.setTitle("温馨提示");
			dialog.setContent1("您还未上传疫情防控登记");
			dialog.showRightButton("上传「疫情防控登记」", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppConfig.goToFangYiH5(activity);
					dialog.dismiss();
				}
			});
			// Tapping outside does not close the dialog, so its single right button is the only
			// way to dismiss it; the same setup repeats in every dialog below.
			dialog.setCanceledOnTouchOutside(false);
			dialog.invisible();
			dialog.invisibleButtonMiddleLine();
			dialog.show();
		}else{
			if (TextUtils.equals(data.getMethod(), "getDriverEpacInfo")) {
				// Null status is tested first because each intValue() below would throw
				// NullPointerException on a null Integer.
				if (data.getStatus()==null) {
					final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, R.style.Theme_GeneralDialog);
					dialog.setTitle("温馨提示");
					dialog.setContent1("您还未上传疫情防控登记");
					dialog.showRightButton("上传「疫情防控登记」", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AppConfig.goToFangYiH5(activity,data);
							dialog.dismiss();
						}
					});
					dialog.setCanceledOnTouchOutside(false);
					dialog.invisible();
					dialog.invisibleButtonMiddleLine();
					dialog.show();
				} else if ((data.getStatus()).intValue() == 0) {// 已失效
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
				} else if ((data.getStatus()).intValue() == 3) {// 无法扫码(驳回)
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
				} else if (data.getStatus().intValue() == 1) {// 审核中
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
				} else if (data.getStatus().intValue() == 2) {// 后台验证（通过）
					// The location arrives asynchronously. On failure the code still reports with
					// 0.0, 0.0, so a missing fix never blocks the report. The presenter takes
					// longitude before latitude, the reverse of the callback's order.
					LocationManager locationManager = new LocationManager(activity);
					locationManager.getLocation(new LocationManager.OnLocationCallBack() {
						@Override
						public void onLocation(double latitude, double longitude) {
							presenter.reportDriverInfo(placeQrCode, longitude, latitude);
						}

						@Override
						public void onFail(String errorMessage) {
							presenter.reportDriverInfo(placeQrCode, 0.0, 0.0);
						}
					});
				} else if (data.getStatus().intValue() == 4) {// 异常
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
	 * Acts only when the navigation flag is on and submitAction is "launch" or "login". It then
	 * inspects only the first waybill and returns silently at the first condition that fails, in
	 * which case no query is issued.
	 */
	public static void autoOpenNavi(Context context, List<WayBillInfo> infoList, Object presenter, String submitAction) {
		if (Config.USE_AMAP_NAVI == false) {
			return;
		}
		if (TextUtils.equals(submitAction, "launch") == false) {
			if (TextUtils.equals(submitAction, "login") == false) {
				return;
			}
		}
		
		// infoList must hold at least one entry, since get(0) on an empty list throws
		// IndexOutOfBoundsException.
		WayBillInfo curInfo = infoList.get(0);
		if (curInfo.getTaskStatus() != 3) {
			return;
		}
		
		// The null check must precede the != 1 test, because comparing a null Integer unboxes it
		// and throws.
		if (curInfo.getProdLogiIsPlatformStmt() == null) {
			return;
		}

		if (curInfo.getProdLogiIsPlatformStmt() != 1) {
			return;
		}

		if (curInfo.getEntrustmentFormGroupId() != null) {//组合运单表单
			return;
		}
		
		if (curInfo.getBizType() == 5) {//钢贸联运
			return;
		}

		if (curInfo.getDriverPricingMode() == 2) {//货主定价
			return;
		}
		// Business types 2 and 3 additionally need API 26 or later and the picture-in-picture
		// system feature.
		if ((curInfo.getBizType() == 3) || (curInfo.getBizType() == 2)) {
			// 这两类业务需要设备支持画中画
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				return;
			}
			if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == false) {
				return;
			}
		}

		// A substring match on any listed prefix counts. For example, with "A" in the list,
		// indexOf on plate "XA123" returns 1, so it matches. The first match ends the method, and
		// a presenter of another type gets no query.
		for (String key : Constants.VEHICLE_INITIAL_LIST) {
			if (curInfo.getVehicleNo().indexOf(key) >= 0) {

				if(presenter instanceof IHomeFragmentPresenter){
					((IHomeFragmentPresenter) presenter).queryVehicleAndPlace(curInfo, curInfo.getVehicleNo(), Long.valueOf(curInfo.getUnloadingPlaceId()));
				}

				return;
			}
		}
	}

	/**
	 * For example, "cysjd@123" gives type "cysjd" and carrier task id 123. An empty string splits
	 * to one element, so it gets the error toast. Parts after the second are not read here, but
	 * they stay in the array handed to the presenter.
	 */
	public static void resoleQrCode(IHomeFragmentPresenter presenter, Context context, String result) {
		String[] returnResult = result.split("@");

		if (returnResult.length < 2) {
			ToastUtils.showShortToast("错误的二维码...!");
			return;
		}

		String type = returnResult[0];
		try {
		if ("jy".equals(type)) {
			// The "jy" value is passed on as text and not parsed as a number.
			AppConfig.solveScanAddOil(context, returnResult[1]);
		} else if ("jd".equals(type)) {// 代调度车主查询车主是否签约
			ReqCheckDriverAccount mSendData = new ReqCheckDriverAccount();
			// Long.valueOf throws NumberFormatException on a non-numeric value, which is caught
			// below. The whole split array is passed on to the presenter.
			mSendData.setEntrustmentFormId(Long.valueOf(returnResult[1]));
			presenter.checkDriverAccount(mSendData, returnResult);
		} else if ("cysjd".equals(type)) {// 车运商签约调度车主
			ReqCheckDriverAccount mSendData = new ReqCheckDriverAccount();
			mSendData.setCarrierTaskId(Long.valueOf(returnResult[1]));
			presenter.checkDriverAccount(mSendData, returnResult);
		} else if (TextUtils.equals("zhjd", type)) {// 代调度车主组合运单查询车主是否签约
			// "zhjd" is recognised but gets the same error toast as an unknown type.
			ToastUtils.showShortToast("错误的二维码...!");
		} else if (TextUtils.equals("zhcysjd", type)) {// 车运商组合运单签约调度车主
			ReqCheckDriverAccount mSendData = new ReqCheckDriverAccount();
			mSendData.setCarrierTaskGroupId(Long.valueOf(returnResult[1]));
			presenter.checkDriverAccount(mSendData, returnResult);
		} else {
			ToastUtils.showShortToast("错误的二维码...!");
		}
		} catch (NumberFormatException e) {
			ToastUtils.showShortToast("错误的二维码...!");
		}
	}

	public static void showCheckDriverAccountView(Activity activity, Integer isSign, String companyName) {
		Logic_Goods.showCheckDriverAccountView(activity, isSign, companyName);
	}

	public static void showDriverAndVehicleCheckView(FragmentActivity activity, CheckDriverAndVehicleInfo info) {
		// Only check types 5 through 7 inclusive show the dialog; for example, 4 or 8 return at
		// once.
		if((info.getCheckType()<5)||(info.getCheckType()>7)){
			return;
		}
		AlertDialogDriverAndVehicleCheck dialog = new AlertDialogDriverAndVehicleCheck(activity);
		dialog.setData(info);
		dialog.show();
	}
}
