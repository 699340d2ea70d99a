/*
 * Provides the inherited gas-station screen's login step by starting DriverLoginActivity whenever
 * openLogin is called.
 */
package com.brinevan.driversec.activity;

import android.content.Intent;

import com.brinevan.logistics.activity.impl.user.DriverLoginActivity;
import com.brinevan.logistics.plugin.activity.AbsGasStationActivity;

public class GasStationActivity extends AbsGasStationActivity {

	@Override
	public void openLogin() {
		Intent intent = new Intent(GasStationActivity.this,DriverLoginActivity.class);
		startActivity(intent);

	}

}
