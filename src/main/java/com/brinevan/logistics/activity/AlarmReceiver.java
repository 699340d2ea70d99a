/*
 * Starts BatchLocationService each time this receiver gets a broadcast, such as a scheduled alarm
 * firing.
 */
package com.brinevan.logistics.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		//启动被定时启动的service
		Intent i = new Intent(context, BatchLocationService.class);
		context.startService(i);
	}
}
