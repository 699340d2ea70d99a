/*
 * Builds a bottom popup with a grid of share targets and, when one is tapped, sends the ShareModel
 * given to initShareParams to WeChat chat, WeChat Moments, QQ or QZone, then logs the choice as a
 * statistics event. showShareWindow has to run before the popup is shown: it creates the WeChat
 * API, starts a background thread that registers the app and creates the Tencent instance,
 * inflates the layout and wires the grid listener. share() reads the res and mTencent fields set
 * by that thread to decide between sending and a failure toast. It also sets platform, which
 * wechat() reads to pick the scene. QQ and QZone results come back through BaseUiListener, which
 * shows a toast and logs successes.
 */
package com.brinevan.logistics.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.adapter.ShareAdapter;
import com.brinevan.logistics.data.ShareModel;
import com.brinevan.logistics.util.DataStatisticsConfig;
import com.brinevan.logistics.util.Tools;
import com.brinevan.logistics.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述:分享弹出窗口 
 */
public class SharePopupWindow extends PopupWindow {

	 private Context context;
	 /**
	  * Stays false until the background registerApp call returns true; while it is false, share()
	  * shows a toast instead of calling wechat().
	  */
	 private  boolean res=false;//判断是不是微信未注册 
	 private String platform;//判断微信分享平台 
	 private ShareModel mshareModel;//分享实体类 
	/** Wechat IWXAPI 是第三方app和微信通信的openapi接口 */ 
	private IWXAPI api;
	/***
	 * 腾讯分享 
	 */
	private Tencent mTencent = null;

	/**
	 * Only stores the context, so the popup has no content until showShareWindow runs; qq, qzone
	 * and qita cast this context to Activity, so it must be one for those paths.
	 */
	public SharePopupWindow(Context cx) {
		this.context = cx;
	}

	public void showShareWindow() {
		//微信注册
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID"/*
																	 * 填移动应用
																	 * (App)的ID
																	 */,
				false);
		// Registration and Tencent creation run off the calling thread, and their results reach
		// share() only through the res and mTencent fields.
		new Thread(){
			@Override
			public void run() {
				// 将应用的appId注册到微信 appId 移动应用(App)的ID
				res = api.registerApp("YOUR_WECHAT_APP_ID");
				mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
			}
			
		}.start();
		
		View view = LayoutInflater.from(context).inflate(R.layout.share_layout,
				null);
		GridView gridView = (GridView) view.findViewById(R.id.share_gridview);

		ShareAdapter adapter = new ShareAdapter(context);
		gridView.setAdapter(adapter);

		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 设置弹出窗体的View
		this.setContentView(view);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为白色
		ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// The listener receives this popup so it can dismiss it after each share attempt.
		gridView.setOnItemClickListener(new ShareItemClickListener(this));

	}

	/**
	 * 分享的内部处理
	 * 
	 * @param position
	 */
	private void share(int position) {
		// Cleared on every tap so that wechat() never sees a platform left over from an earlier
		// choice.
		platform = "";
		//统计系统事件
		HashMap<String, String> map = new HashMap<String, String>();
		Gson gson = new Gson();
		// position is the tapped grid index; an index outside 0 to 3 sends nothing and logs an
		// event with an empty map, which Gson writes as "{}".
		switch (position) {
		case 0:
			map.put("Type", "wechat");
			platform = "Wechat";
			if (res) {
			 wechat();
			} else {
				Toast.makeText(context, "注册微信失败,无法分享!", Toast.LENGTH_LONG).show();
			}
		
			break;
		case 1:
			map.put("Type", "wechatMoments");
			platform = "WechatMoments";
			if (res) {
			 wechat();
			} else {
				Toast.makeText(context, "注册微信失败,无法分享!", Toast.LENGTH_LONG).show();
			}
			
			break;
		case 2:
			map.put("Type", "QQ");
			if(mTencent!=null){
				platform = "QQ";
				qq();
			}else{
				Toast.makeText(context, "注册QQ失败,无法分享!", Toast.LENGTH_LONG).show();
			}
			break;
		case 3:
			map.put("Type", "qzone");
			if(mTencent!=null){
				platform = "QZone";
				qzone();
			}else{
				Toast.makeText(context, "注册QQ失败,无法分享!", Toast.LENGTH_LONG).show();
			}
			
			break;
		default:
			break;
		}
		// Logged for every tap, including taps where a toast replaced the send.
		String parameter = gson.toJson(map);
		DataStatisticsConfig.request("Button_ShareType", parameter, context);
	}

	// 通过微信分享文字信息和URL信息
	private void wechat() {

		// 初始化一个WXWebpageObject对象，填写url
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl =mshareModel.getUrl();

		// 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mshareModel.getTitle();
		msg.description = mshareModel.getText();
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
				mshareModel.getImageId());
		msg.thumbData = Util.bmpToByteArray(thumb, true);

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
		// The scene assigned below is 0 when platform is "Wechat" (position 0) and 1 for anything
		// else, which here is "WechatMoments" (position 1).
		req.message = msg;
		// 0为会话,1为朋友圈
		req.scene = platform.equals("Wechat") ? 0 : 1;
		// 调用api接口发送数据到微信
		api.sendReq(req);
	}

	/**
	 * Returns type followed by the current millisecond count, for example "webpage" plus those
	 * digits, or the count alone when type is null.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Has to be called before any grid tap, because wechat, qq and qzone read mshareModel
	 * directly.
	 */
	public void initShareParams(ShareModel shareModel) {
		this.mshareModel = shareModel;

	}

	// QQ分享 
	private void qq() {
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", mshareModel.getTitle());
		bundle.putString("summary", mshareModel.getText());
		bundle.putString("targetUrl", mshareModel.getUrl());
		bundle.putString("imageUrl",
				mshareModel.getImageUrl());
		bundle.putString("appName", "示例应用");
		mTencent.shareToQQ((Activity) context, bundle, new BaseUiListener());
	}

	// QQ空间分享
	private void qzone() {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", mshareModel.getTitle());
		params.putString("summary", mshareModel.getText());
		params.putString("targetUrl", mshareModel.getUrl());
		// QZone takes its image URLs as a list, so the single image URL is wrapped in a
		// one-element list, whereas qq() passes it as a plain string.
		ArrayList<String> pList = new ArrayList<String>();
		pList.add(mshareModel.getImageUrl());
		params.putStringArrayList("imageUrl",pList );
		params.putString("appName", "示例应用");
		mTencent.shareToQzone((Activity) context, params, new BaseUiListener());
	}

	private class ShareItemClickListener implements AdapterView.OnItemClickListener {

		public ShareItemClickListener(PopupWindow pop) {
			this.pop = pop;
		}

		private PopupWindow pop;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			share(position);
			// Dismisses the popup whatever share() did, including when it only showed a failure
			// toast.
			pop.dismiss();
		}
	}

	// 短信分享
	private void shortMessage() {
		// An "smsto:" URI with no recipient opens the SMS composer; its body is the share text, a
		// newline, then the URL.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		String smsBody = mshareModel.getText() + "\n" + mshareModel.getUrl();
		intent.putExtra("sms_body", smsBody);
		context.startActivity(intent);
	}

	// 其他分享
	private void qita() {
		// Sends the same text-plus-URL body as plain text through a system chooser, using the
		// activity title as the chooser title.
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");

		intent.putExtra(Intent.EXTRA_SUBJECT, "");
		intent.putExtra(Intent.EXTRA_TEXT, mshareModel.getText() + "\n"
				+ mshareModel.getUrl());
		context.startActivity(Intent.createChooser(intent,
				((Activity) context).getTitle()));
	}

	/**
	 * Passed to both the QQ and QZone share calls; each callback shows a toast on the stored
	 * context.
	 */
	public class BaseUiListener implements IUiListener {

		@Override
		public void onError(UiError e) {
			Tools.showToast(context, e.errorMessage);
		}

		@Override
		public void onCancel() {
			Tools.showToast(context, "取消了发送!");
		}

		@Override
		public void onComplete(Object response) {
			Toast.makeText(context, R.string.errcode_success,
					Toast.LENGTH_LONG).show();
			//统计系统事件
			HashMap<String, String> map = new HashMap<String, String>();
			Gson gson = new Gson();
			String parameter = gson.toJson(map);
			// The success event carries an empty map, so its parameter is "{}" and does not record
			// which platform was used.
			DataStatisticsConfig.request("shareSuccess", parameter, context);
		}
	}
}
