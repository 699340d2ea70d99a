/*
 * Answers openLogin with a long login-required toast, then finishes the screen.
 */
package com.brinevan.logistics.plugin.activity;

import android.widget.Toast;

public class DefGasStationActivity extends AbsGasStationActivity {
	@Override
	public void openLogin() {
			Toast.makeText(this, "请先登录...!", Toast.LENGTH_LONG).show();
			finish();
	}

}
