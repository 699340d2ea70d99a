/*
 * Drives the epidemic-prevention registration entry on the user page. Depending on a flag, it
 * either reacts to a tap by opening the registration web page or showing a dialog, or only writes
 * a coloured status label into a TextView. Both paths read the same DriverEpacInfo fields (status,
 * method and data source) and keep no state between calls. Status is always null-checked before
 * any intValue() call.
 */
package com.brinevan.logistics.business_logic.user;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
import com.brinevan.logistics.util.AppConfig;

public class My_Logic {

	/**
	 * checkEnable chooses between acting on a tap and just refreshing the label; both paths accept
	 * null data.
	 */
	public static void showDriverEpacInfoView(Activity activity, boolean checkEnable, DriverEpacInfo data, TextView tvShengFeng) {
		if (checkEnable) {
			clickDriverEpacInfo(activity, data);
		} else {
			showEpacInfoView(data, tvShengFeng);
		}
	}

	/**
	 * Null data or null status clears the text but keeps the previous colour. Unlisted statuses
	 * such as -1 or 5 leave both text and colour unchanged. Statuses 0 and 3 are shown in red, 1
	 * in orange, and 2 and 4 share one colour.
	 */
	private static void showEpacInfoView(DriverEpacInfo data, TextView tvShengFeng) {
		if (data == null) {
			tvShengFeng.setText("");
		}else{
			if (data.getStatus()==null) {
				tvShengFeng.setText("");
			}else{
				if (data.getStatus().intValue() == 0) {//已失效
					tvShengFeng.setText("已失效");
					tvShengFeng.setTextColor(tvShengFeng.getResources().getColor(R.color.red_FB4E56));
				}else if (data.getStatus().intValue() == 3) {//审核退回
					tvShengFeng.setText("审核退回");
					tvShengFeng.setTextColor(tvShengFeng.getResources().getColor(R.color.red_FB4E56));
				}else if (data.getStatus().intValue() == 1) {//待审核
					tvShengFeng.setText("待审核");
					tvShengFeng.setTextColor(tvShengFeng.getResources().getColor(R.color.orange_FEAB15));
				}else if (data.getStatus().intValue() == 2) {//审核通过
					tvShengFeng.setText("审核通过");
					tvShengFeng.setTextColor(tvShengFeng.getResources().getColor(R.color.black_dan));
				} else if(data.getStatus().intValue() == 4){//已驳回
					tvShengFeng.setText("已驳回");
					tvShengFeng.setTextColor(tvShengFeng.getResources().getColor(R.color.black_dan));
				}
			}
		}
	}

	/**
	 * Records whose method is "getDriverEpacInfo" mostly open the page with the record. Any other
	 * method is treated as a verification result and mostly answered with dialogs. Status 1 under
	 * "getDriverEpacInfo", and unlisted statuses, do nothing.
	 */
	private static void clickDriverEpacInfo(Activity activity, DriverEpacInfo data) {
		if(data==null){
			// Null data opens the page without a record, just as the manual-upload button does
			// when the status is null.
			AppConfig.goToFangYiH5(activity);
		}else{
			if(TextUtils.equals(data.getMethod(), "getDriverEpacInfo")){//正常请求
				if(data.getStatus()==null){//第一次进入h5页面(空页面)
					AppConfig.goToFangYiH5(activity,data);
				}else if(data.getStatus().intValue() == 0){//进入手机上传页面(过期)
					AppConfig.goToFangYiH5(activity,data);
				}else if(data.getStatus().intValue() == 2){//后台验证（通过）
					AppConfig.goToFangYiH5(activity,data);
				}else if(data.getStatus().intValue() == 3){//弹框提示(驳回,显示驳回的理由)
					final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
					dialog.setTitle("审核退回");
					// The remarks are appended after a newline; the button reopens the page with
					// the same record so it can be re-uploaded.
					dialog.setContent1("审核退回原因：\n" + data.getApproveRemarks());
					dialog.showRightButton("确认并重新上传", new View.OnClickListener() {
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
				}else if(data.getStatus().intValue()==4){
					AppConfig.goToFangYiH5(activity,data);
				}
			}else{//弹框请人工上传防疫信息
				// The null-status button opens the page without the record, while the -1 button
				// passes the record along.
				if(data.getStatus()==null){//请求失败，人工上传
					final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
					dialog.setTitle("温馨提示");
					dialog.setContent1("请求失败，\n请走人工上传！");
					dialog.showRightButton("人工上传", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							AppConfig.goToFangYiH5(activity);
						}
					});
					dialog.setCanceledOnTouchOutside(false);
					dialog.invisible();
					dialog.invisibleButtonMiddleLine();
					dialog.show();
				}else if(data.getStatus().intValue()==-1){//校验失败，人工上传
					final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
					dialog.setTitle("温馨提示");
					dialog.setContent1("校验防疫信息失败，\n请走人工上传！");
					dialog.showRightButton("人工上传", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							AppConfig.goToFangYiH5(activity, data);
						}
					});
					dialog.setCanceledOnTouchOutside(false);
					dialog.invisible();
					dialog.invisibleButtonMiddleLine();
					dialog.show();
				}else{//标识请求正常，显示提示信息(请求扫码)
					// TextUtils.equals treats a null data source as not "1". Source "1" answers
					// only statuses 2 and 4, and its other statuses do nothing.
					if(TextUtils.equals(data.getDataSource(), "1")){
						if(data.getStatus().intValue() == 2){//请求成功
							final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
							dialog.setTitle("温馨提示");
							dialog.setContent1("校验防疫信息成功！");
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
						}else if(data.getStatus().intValue()==4){
							final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
							dialog.setTitle("温馨提示");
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
					}else{
						// Other sources: status 0 opens the page, status 3 shows the remarks
						// dialog, status 1 deliberately does nothing, and statuses 2 and 4 show
						// the same dialogs as source "1".
						if(data.getStatus().intValue() == 0){//判断是否过期
							AppConfig.goToFangYiH5(activity,data);
						}else if(data.getStatus().intValue() == 3){//弹框提示(驳回,显示驳回的理由)
							final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
							dialog.setTitle("审核退回");
							dialog.setContent1("审核退回原因：\n" + data.getApproveRemarks());
							dialog.showRightButton("确认并重新上传", new View.OnClickListener() {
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
						}else if(data.getStatus().intValue() == 1){//审核中状态不需要处理
							
						}else if(data.getStatus().intValue()==2){//请求成功
							final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
							dialog.setTitle("温馨提示");
							dialog.setContent1("校验防疫信息成功！");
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
						}else if(data.getStatus().intValue()==4){
							final GeneralDialogWithButton dialog = new GeneralDialogWithButton(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
							dialog.setTitle("温馨提示");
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
		}
	}
}
