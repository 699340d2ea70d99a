/*
 * A profile menu screen in which each row opens another screen: identity approval, account
 * management, the driver's car and a QR code page. The phone row opens the dialer with a number
 * filled in. The back row finishes. All click handling goes through one onClick switch on the view
 * id, wired up in init.
 */
package com.brinevan.logistics.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.plugin.activity.MyQrCodeActivity;

public class DriverMyMaterial extends Activity implements View.OnClickListener{ 
	private RelativeLayout rlayout_back;
	private TextView tv_title_content;
	private RelativeLayout relat_approve;
	private RelativeLayout relat_account;
	private RelativeLayout relat_mycar;
	private RelativeLayout relat_myqrcode;
	private String enterType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_mymaterial);
		init();
	}

	private void init() {
		rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		tv_title_content.setText("我的资料");
		// Kept as a local because it is only needed to attach the click listener.
		RelativeLayout rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
		rlayout_phone.setOnClickListener(this);
		enterType = getIntent().getStringExtra("enterType");
		relat_approve = (RelativeLayout) findViewById(R.id.relat_approve);
		relat_account = (RelativeLayout) findViewById(R.id.relat_account);
		relat_myqrcode = (RelativeLayout) findViewById(R.id.relat_myqrcode);
		relat_myqrcode.setOnClickListener(this);
		relat_approve.setOnClickListener(this);
		relat_account.setOnClickListener(this);
		relat_mycar = (RelativeLayout) findViewById(R.id.relat_mycar);
		relat_mycar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rlayout_back:
			finish();
			break;
			
		case R.id.rlayout_phone:
			// ACTION_DIAL only opens the dialer; the user still places the call.
			intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:4000000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
			
		case R.id.relat_approve:
			intent = new Intent(this,WriteIdentificationActivity.class);
			// Forwards the enterType extra this screen was started with, unchanged.
			intent.putExtra("enterType", getIntent().getStringExtra("enterType"));
			startActivity(intent);
			break;
			
		case R.id.relat_account:
			intent = new Intent(this,DriverAccountManageActivity.class);
			startActivity(intent);
			break;
			
		case R.id.relat_mycar:
			intent = new Intent(this,MyCarActivity.class);
			// The car and QR code screens are both given type "2".
			intent.putExtra("type", "2");
			startActivity(intent);
			break;
		case R.id.relat_myqrcode:
			intent = new Intent(this,MyQrCodeActivity.class);
			intent.putExtra("type", "2");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
