/*
 * The entry activity that the WeChat SDK opens. onCreate and onNewIntent both hand the incoming
 * intent to IWXAPI.handleIntent, which calls back onReq for requests coming from WeChat or onResp
 * for results of requests this app sent. A response shows a toast for its error code and closes
 * the activity. A show-message request can open MainActivity on a task page.
 */
package com.brinevan.driversec.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brinevan.bsul.bean.wx.WXData;
import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.activity.impl.MainActivity;
import com.brinevan.logistics.event.sms.SmsEvent;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.JsonUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onNewIntent reuses this instance and its api, so it relies on onCreate having run first.
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID_WX, false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			goToGetMsg();
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			goToShowMsg((ShowMessageFromWX.Req) req);
			break;
		default:
			break;
		}
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		// Maps the SDK error code to a string resource; any code other than success, cancel or
		// auth-denied falls back to the unknown message.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}

	private void goToGetMsg() {
	}

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        // messageExt is JSON sent along with the WeChat message. A null WXData ends handling
        // without any navigation.
        WXData wxData = JsonUtil.jsonToBean(showReq.message.messageExt, WXData.class);
        if(wxData == null)
            return;
        // Only path "1" leads anywhere. It builds an SmsEvent from the task number, the main task
        // id when that is non-empty, and the source platform, then opens MainActivity with
        // index_flag 3.
        if (TextUtils.equals(wxData.getPath(), "1")) {
            SmsEvent smsEvent = new SmsEvent(wxData.getPath(), wxData.getTaskNo());
            if (!TextUtils.isEmpty(wxData.getMainTaskId())) {
                smsEvent.setMainTask(wxData.getMainTaskId());
            }
            smsEvent.setSourcePlatform(wxData.getSourcePlatform());
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // FLAG_ACTIVITY_NO_HISTORY keeps the opened MainActivity out of the back stack once
            // the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("index_flag", 3);
            intent.putExtra("sms_event", smsEvent);
            startActivity(intent);
        }
    }
}
