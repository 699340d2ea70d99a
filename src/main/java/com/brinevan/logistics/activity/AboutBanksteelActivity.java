/*
 * Shows a fixed web page inside a WebView under a title bar with a back button and a service-call
 * button. onCreate sets the layout, then initView binds the title bar and its click handlers, and
 * then webView configures the WebView and loads mUrl. The back area finishes the activity, and the
 * call icon opens the phone dialer with the service number.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;

public class AboutBanksteelActivity extends Activity implements View.OnClickListener{

	private RelativeLayout mBack;
	private ImageView iv_back;
	private TextView tv;
	private WebView web;
	private ImageView iv_call,im;

	private String mUrl = "http://www.freight.example/lp/web/one_show.jsp";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutmysteel);
		initView();
		webView();

	}

	private void webView() {
		web = (WebView) findViewById(R.id.about_View);
		WebSettings webSettings = web.getSettings();
		// Cache, database and DOM storage are switched on with the default cache mode, so the page
		// can keep data locally between visits.
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false); // 不显示缩放按钮
		// The progress callback only calls super, so no loading progress is shown.
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
			}
		});

		// myWebViewClient returns true from shouldOverrideKeyEvent, which makes the WebView hand
		// every key event to the activity instead of handling it.
		web.setWebViewClient(new myWebViewClient());
		web.loadUrl(mUrl);

	}

	private void initView() {
		mBack = (RelativeLayout) findViewById(R.id.rlayout_back);
		iv_back = (ImageView) findViewById(R.id.iv_title_left);
		iv_call = (ImageView) findViewById(R.id.tv_title_right);
		iv_call.setBackgroundResource(R.drawable.service);
		iv_call.setVisibility(View.VISIBLE);
		tv = (TextView) findViewById(R.id.tv_title_content);
		tv.setText(getResources().getString(R.string.user_button_about));

		iv_call.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.rlayout_back:
            finish();
            break;
	    case R.id.tv_title_right:
		    // ACTION_DIAL only fills in the number; the user still has to start the call, so no
		    // call permission is needed.
		    Intent intent = new  Intent ( Intent.ACTION_DIAL,  Uri.parse( "tel:"+getResources().getString(R.string.service_tel)));
		    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
		   break;
	    default:
		    break;
	  }
	}

	private class HelloWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			return super.shouldOverrideUrlLoading(view, url);
		}
	
	}
	private class myWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			return true;
		}
	}	
}
