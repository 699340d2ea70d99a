/*
 * Hosts a WebView page and links it to native code. addJavascriptInterface wires the title bar and
 * picks a JavaScript bridge from getmPosition. Position 0 gets PublicJsInterface, which routes to
 * the main screen or a login screen. Position 102 gets BackAndCallJsInterface, for closing the
 * page and placing calls. onActivityResult turns the "result" string list into a JavaScript array
 * literal and passes it to a page callback. mHandler, mScanResult and mCallBack are shared between
 * that result path and the runnable it posts.
 */
package com.brinevan.logistics.activity.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.MainActivity;
import com.brinevan.logistics.activity.impl.user.DriverLoginActivity;
import com.brinevan.logistics.activity.impl.user.DriverLoginUpwActivity;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.util.ArrayList;

public class AdActivity extends AbsWebActivity
{
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the activity.
	 */
	private Handler mHandler = new Handler();
    private String mScanResult = "";
    /**
     * When this is empty, results go to the page function callBackCamera instead.
     */
    private String mCallBack = "";

	@Override
    public void onDestroy(){
        super.onDestroy();
    }
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK)
        {
			Bundle bundle = data.getExtras();
            // Comes back as "" when the "result" list is missing or empty, and then nothing is
            // sent to the page.
            mScanResult = getScanResult(bundle);
            if(!"".equals(mScanResult))
            {
                // 拿到结果后回调js方法
            	final WebView webView = getmWebView();
                // The runnable reads mScanResult and mCallBack when it runs, not when it is
                // posted.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // callBackCamera js返回方法名
                        String callBack = "";
                        if("".equals(mCallBack))
                        {
                            callBack = "callBackCamera";
                        }
                        else
                        {
                            callBack = mCallBack;
                        }
                        // Two results, a and b, give the call
                        // javascript:callBackCamera(['a','b']).
                        webView.loadUrl("javascript:" + callBack + "("+ mScanResult +")");
                    }
                });
            }
		}
	}

    /**
     * Builds a JavaScript array literal of single-quoted strings, with a comma before every item
     * after the first. For example, ["x","y"] becomes "['x','y']". An empty or missing list
     * returns "".
     */
    private String getScanResult(Bundle bundle)
    {
        // 扫描解析返回的结果集合 扫描解析可能返回 多张二维码的情况
        ArrayList<String> list = bundle.getStringArrayList("result");
        String resultJson = "";
        if(null != list && list.size() > 0)
        {
            // 将结果转换成数组格式给js使用
            String splitStr = "";
            resultJson += "[";
            for (int i = 0; i < list.size(); i ++)
            {
                if(i == 0)
                {
                    splitStr = "";
                }
                else
                {
                    splitStr = ",";
                }
                // 转义后放入js字符串字面量
                String item = list.get(i);
                if(item != null)
                {
                    // Escapes backslashes, single quotes, line breaks and the two Unicode line
                    // separators, so that no item can end its quoted literal early or break the
                    // generated script line. A null item skips escaping and is written as 'null'.
                    item = item.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
                }
                resultJson += splitStr + "'"+ item +"'";
            }
            resultJson += "]";
        }
        return resultJson;
    }

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back moves through the page's own history first. Only when there is no history does the
		// default key handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK && getmWebView().canGoBack()) {
			getmWebView().goBack(); //返回上个页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Besides registering the bridge, this binds the back button to finish and shows the "title"
	 * extra. The layout's own title text stays when that extra is missing. Positions other than 0
	 * and 102 get no bridge.
	 */
	@Override
	public void addJavascriptInterface() {
		( (RelativeLayout) findViewById(R.id.rlayout_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
				finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.tv_title_content);
		String titleStr = getIntent().getStringExtra("title");
		if (titleStr != null) {
			title.setText(titleStr);
		}
		final WebView wv = getmWebView();
		switch (getmPosition()) {
		case 0:
			wv.addJavascriptInterface(new PublicJsInterface(), "AppJsObject");
			break;
		case 102:
			wv.addJavascriptInterface(new BackAndCallJsInterface(), "AppJsObject");
			mHandler.post(new Runnable() {
			    @Override
			    public void run() {
			        // Declares global exit() and service(p) functions, so page scripts can call
			        // them without naming AppJsObject.
			        wv.loadUrl("javascript:function exit(){AppJsObject.exit();} function service(p){AppJsObject.service(p);}");
			    }
			});
			break;
		}
	}

	@Override
	public void init() {
	}

	@Override
	public void cancle() {
	}

	/**
	 * 公共操作实现
	 * 
	 */
	public final class PublicJsInterface {
		public PublicJsInterface() {
		}

		@JavascriptInterface
        public void webZx(){

        }
        @JavascriptInterface
        public void gotoMain(final String isLogin){
        	// the app's login keeps "isLogin"; a logged-in driver counts as the old type "0"
        	String type = prefsUtils.getBoolVFromKey("com.brinevan.logistics.isLogin") ? "0" : prefsUtils.getValueFromKey("com.brinevan.logistics.type");
        	// Type "0" opens MainActivity and passes on "fromUi". Type "9" opens nothing. Any
        	// other value, including a missing one, opens a login screen. The page is closed in
        	// every case.
        	if("0".equals(type)){
            	Intent intent = new Intent(AdActivity.this, MainActivity.class);
            	intent.putExtra("fromUi", getIntent().getStringExtra("fromUi"));
            	startActivity(intent);
        	}else if(!"9".equals(type)){
				String loginModel = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.btsteel.login.model.change");
				// Only a stored model equal to LOGIN_TAG, ignoring case, picks password login. A
				// missing value falls through to DriverLoginActivity.
				if(DriverLoginUpwActivity.LOGIN_TAG.equalsIgnoreCase(loginModel)){
					Intent loginWithPwdIntent = new Intent( AdActivity.this, DriverLoginUpwActivity.class);
					startActivity(loginWithPwdIntent);
				}else {
					Intent loginIntent = new Intent( AdActivity.this, DriverLoginActivity.class);
					startActivity(loginIntent);
				}
        	}
        	finish();
        }
	}

	/**
	 * 公共操作实现
	 * 
	 */
	public final class BackAndCallJsInterface {
		public BackAndCallJsInterface() {
		}

		@JavascriptInterface
        public void exit() {
			finish();
		}
		
		/**
		 * Passes the page-supplied number straight to Tools.makeCall.
		 */
		@JavascriptInterface
		public void service(final String sjTel){
			Tools.makeCall(AdActivity.this, sjTel);
		}
	}
}
