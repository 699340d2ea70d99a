package com.brinevan.logistics.plugin.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.util.PrefsUtils;

/**
 * The plugin's gas-station entry. A driver who is not logged in is handed to openLogin(), which
 * each subclass answers in its own way; a logged-in driver gets the gas-station page of the app
 * (route car_service/gas_station_activity) and this entry closes.
 */
public abstract class AbsGasStationActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
			openLogin();
			return;
		}
		ARouter.getInstance().build("/bsul/driver/car_service/gas_station_activity").navigation(this);
		finish();
	}

	/** Called when the driver is not logged in. */
	public abstract void openLogin();
}
