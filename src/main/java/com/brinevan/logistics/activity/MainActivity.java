/*
 * Hosts the driver's four-tab main screen, where a ViewPager holds the home, waybill, wallet and
 * user fragments. Tab taps, broadcasts and the launch intent all change page through refreshPos,
 * which also recolours the tab bar via changeColor. The waybill and wallet tabs check a stored
 * login flag. When it is false, they open a login dialog with a five-second countdown, run on a
 * Handler, that opens the login screen at zero unless the dialog cancels it. The broadcast
 * receiver is registered in initView and unregistered in onDestroy, and the update check runs on
 * its own thread.
 */
package com.brinevan.logistics.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.fragment.DriverMywalletFragement;
import com.brinevan.logistics.fragment.HomeFragment;
import com.brinevan.logistics.fragment.MyWayBillFragment;
import com.brinevan.logistics.fragment.UserMatrixFragment;
import com.brinevan.logistics.ui.PublicDialog;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;
import com.brinevan.logistics.util.UpdateManager;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	private final static boolean DEBUG = LogisticsSteel.GLOBAL_DEBUG;

	private LinearLayout LinearGrab, LinearUser;

	private TextView mTvGrab, mTvMySelf;

	private ImageView mImgGrab, mImgMySelf;

	private ViewPager mViewPager;

	/**
	 * Static, so it outlives one instance; initView resets it to -1 so the first refreshPos call
	 * is never skipped as unchanged.
	 */
	public static int mPosition = -1;

	private SupportFragmentAdapter MSupFraAdapter;

	private String enterType;

	private HomeFragment mHomeFragment;
	private UserMatrixFragment mFragUser;
	private DriverMywalletFragement mWalletFragment;
	private MyWayBillFragment mTaskFragment;
	private PrefsUtils prefsUtils;
	private LinearLayout liner_task, liner_wallet;
	private TextView tv_task, tv_wallet;
	private ImageView iv_task, iv_wallet;

	public int screenWidth;// 屏幕宽度
	public int screenHeight;// 屏幕高度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (DEBUG)
			Log.d("MainActivity", "onCreate");

		setContentView(R.layout.activity_main);

		enterType = this.getIntent().getStringExtra("enterType");

		initView();
		init();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// Runs on a separate thread, so onCreate returns without waiting for the update check.
		checkUpdate();
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.view_pager);

		mImgGrab = (ImageView) findViewById(R.id.img_qiangdan);
		mImgMySelf = (ImageView) findViewById(R.id.img_my);

		mTvGrab = (TextView) findViewById(R.id.tv_qiangdan);
		mTvMySelf = (TextView) findViewById(R.id.tv_my);

		LinearGrab = (LinearLayout) findViewById(R.id.linear_qiangdan);
		LinearUser = (LinearLayout) findViewById(R.id.linear_order);

		prefsUtils = PrefsUtils.getInstance();

		liner_task = (LinearLayout) findViewById(R.id.linear_task);
		tv_task = (TextView) findViewById(R.id.tv_task);
		iv_task = (ImageView) findViewById(R.id.img_task);

		liner_wallet = (LinearLayout) findViewById(R.id.linear_wallet);
		tv_wallet = (TextView) findViewById(R.id.tv_wallet);
		iv_wallet = (ImageView) findViewById(R.id.img_wallet);

		liner_task.setOnClickListener(this);
		liner_wallet.setOnClickListener(this);
		LinearGrab.setOnClickListener(this);
		LinearUser.setOnClickListener(this);

		// The order here fixes the page indexes used in onClick, changeColor and the receiver: 0
		// home, 1 waybill, 2 wallet, 3 user.
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		mHomeFragment = new HomeFragment();
		mFragUser = new UserMatrixFragment();
		mTaskFragment = new MyWayBillFragment();
		mWalletFragment = new DriverMywalletFragement();
		fragments.add(mHomeFragment);
		fragments.add(mTaskFragment);
		fragments.add(mWalletFragment);
		fragments.add(mFragUser);
		MSupFraAdapter = new SupportFragmentAdapter(
				this.getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(MSupFraAdapter);
		// Keeps up to two pages on each side of the current one; from page 0, pages 0 to 2 are
		// kept and the user page may be rebuilt.
		mViewPager.setOffscreenPageLimit(2);

		// 默认切换到首页
		mPosition = -1;
		refreshPos(0);
		// enterType 为 "2" 时跳到用户tab
		if ("2".equals(enterType)) {
			// Moving from 0 to 3 takes refreshPos's non-home branch, so the home fragment's
			// dissmiss is also called.
			refreshPos(3);
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brinevan.logistics.broadcast.grabordersubmit");
		filter.addAction("com.brinevan.logistics.broadcast.tradepath");
		filter.addAction("com.brinevan.order.quite");
		filter.addAction("com.brinevan.logistics.broadcast.refresh.location");

		// Registered here and unregistered in onDestroy, so the two calls must stay paired.
		registerReceiver(mBroadcast, filter);
		String tips = getIntent().getStringExtra("tips");
		boolean first = getIntent().getBooleanExtra("First", false);
		// Shown only when the First extra is false, which is also its default, and tips has
		// non-blank text; showing it also stores isfirstopen as true.
		if (!first && tips != null && !"".equals(tips.trim())) {
			Tools.commonDialogOneBtn(MainActivity.this, "更新提示", tips, "我知道了");
			prefsUtils.setValue("com.brinevan.logistics.isfirstopen", true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_qiangdan:
			refreshPos(0);
			break;
		case R.id.linear_task:
			// Without the login flag the page does not change. The countdown is queued before
			// showDialog, but post runs it on a later main-loop pass, so tv is already assigned
			// when it first writes.
			if(!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")){
				timer_success = 5;
				handler_success.post(updateThread_success);
				showDialog();
			}else{
				refreshPos(1);
			}
			break;
		case R.id.linear_wallet:
			if(!PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")){
				timer_success = 5;
				handler_success.post(updateThread_success);
				showDialog();
			}else{
				refreshPos(2);
			}
			break;
		case R.id.linear_order:
			refreshPos(3);
			break;
		}
	}

	/**
	 * Countdown label of the current login dialog; showDialog reassigns it and
	 * updateThread_success writes it.
	 */
	private TextView tv;

	private void showDialog() {
		final PublicDialog dialog = new PublicDialog(this, R.style.Theme_GeneralDialog);
		// 获取Dialog布局
		View view = View.inflate(this, R.layout.dialog_login, null);
		dialog.setContentView(view);
		tv=(TextView) view.findViewById(R.id.tv_second_title);
		TextView login = (TextView) view.findViewById(R.id.tv_button_text);// 确认按钮
		LinearLayout dissmiss=(LinearLayout) view.findViewById(R.id.liner_close);
		// Touching outside cannot close it, so the dialog ends through its two buttons or a key,
		// and each path cancels the countdown.
		dialog.setCanceledOnTouchOutside(false);
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops the countdown so it does not open the login screen a second time after
				// this tap already did.
				cancel_handler_success();
				Intent intent = new Intent(MainActivity.this,DriverLoginActivity.class);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		dissmiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel_handler_success();
				dialog.dismiss();
			}
		});
		if(!dialog.isShowing()){
			dialog.show();
		}
		// Any key cancels the countdown; returning false leaves the key to the dialog's default
		// handling, so back still closes it.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				cancel_handler_success();
				return false;
			}
		});
	}

	private int timer_success = 5;
	Handler handler_success = new Handler();
	/**
	 * Each run re-posts itself one second later, then counts down or, at zero, opens login and
	 * removes the repeat it just queued. From 5 it shows 5, 4, 3, 2, 1 a second apart, and the
	 * sixth run, about five seconds after the tap, opens login.
	 */
	Runnable updateThread_success = new Runnable() {
		public void run() {
			tv.setText(String.valueOf(timer_success));
			handler_success.postDelayed(updateThread_success, 1000); // 每隔1s执行
			if (timer_success == 0) {
				Intent intent = new Intent(MainActivity.this,DriverLoginActivity.class);
				startActivity(intent);
				handler_success.removeCallbacks(updateThread_success);
			} else {
				tv.setText(String.valueOf(timer_success));
				timer_success--;
				tv.setVisibility(View.VISIBLE);
			}
		}

	};

	private void cancel_handler_success() {
		handler_success.removeCallbacks(updateThread_success);
	}

	public void refreshPos(int position) {
		// Acts when either the stored index or the pager's actual page differs, so a page reached
		// by swiping can still be set again. Every target except 0 also calls the home fragment's
		// dissmiss.
		if (mPosition != position || mViewPager.getCurrentItem() != position) {
			mPosition = position;
			mViewPager.setCurrentItem(position);
			if (position != 0) {
				mHomeFragment.dissmiss();
			}
			changeColor(mPosition);
		}
	}

	/**
	 * Each case sets all four tabs: the selected tab gets its selected drawable and the
	 * font_new_bule colour, and the others are reset. Positions outside 0 to 3 change nothing.
	 */
	private void changeColor(int position) {
		switch (position) {
		case 0:
			mImgGrab.setBackgroundResource(R.drawable.qiangdanselect);
			mTvGrab.setTextColor(getResources().getColor(R.color.font_new_bule));

			mImgMySelf.setBackgroundResource(R.drawable.myunselect);
			mTvMySelf.setTextColor(getResources().getColor(
					R.color.font_body_one));
			
			iv_task.setBackgroundResource(R.drawable.icon_edit_normal);
			tv_task.setTextColor(getResources().getColor(R.color.font_body_one));
			iv_wallet.setBackgroundResource(R.drawable.icon_my_setting);
			tv_wallet.setTextColor(getResources().getColor(R.color.font_body_one));
			break;
		case 1:
			mImgGrab.setBackgroundResource(R.drawable.qiangdanunselect);
			mTvGrab.setTextColor(getResources().getColor(R.color.font_body_one));

			mImgMySelf.setBackgroundResource(R.drawable.myunselect);
			mTvMySelf.setTextColor(getResources().getColor(
					R.color.font_body_one));
			iv_task.setBackgroundResource(R.drawable.icon_edit_hover);
			tv_task.setTextColor(getResources().getColor(R.color.font_new_bule));
			iv_wallet.setBackgroundResource(R.drawable.icon_my_setting);
			tv_wallet.setTextColor(getResources().getColor(R.color.font_body_one));
			break;
		case 2:
			mImgGrab.setBackgroundResource(R.drawable.qiangdanunselect);
			mTvGrab.setTextColor(getResources().getColor(R.color.font_body_one));

			mImgMySelf.setBackgroundResource(R.drawable.myunselect);
			mTvMySelf.setTextColor(getResources().getColor(
					R.color.font_body_one));
			iv_task.setBackgroundResource(R.drawable.icon_edit_normal);
			tv_task.setTextColor(getResources().getColor(R.color.font_body_one));
			iv_wallet.setBackgroundResource(R.drawable.icon_version_update);
			tv_wallet.setTextColor(getResources().getColor(R.color.font_new_bule));
			break;
		case 3:
			mImgGrab.setBackgroundResource(R.drawable.qiangdanunselect);
			mTvGrab.setTextColor(getResources().getColor(R.color.font_body_one));

			mImgMySelf.setBackgroundResource(R.drawable.myselect);
			mTvMySelf.setTextColor(getResources().getColor(
					R.color.font_new_bule));
			iv_task.setBackgroundResource(R.drawable.icon_edit_normal);tv_task.setTextColor(getResources().getColor(R.color.font_body_one));
			iv_wallet.setBackgroundResource(R.drawable.icon_my_setting);
			tv_wallet.setTextColor(getResources().getColor(R.color.font_body_one));
			
			break;

		}
	}

	/**
	 * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	 * always show it.
	 */
	private long EXIT_START_TIME = 0;
	private BroadcastReceiver mBroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.brinevan.logistics.broadcast.grabordersubmit")) {
				refreshPos(1);
			}
			if (action.equals("com.brinevan.logistics.broadcast.tradepath")) {
				// mType is set before the switch, so it is already in place when page 0 is shown.
				if (mHomeFragment != null) {
					mHomeFragment.mType="2";
				}
				refreshPos(0);
			}
			if (action.equals("com.brinevan.logistics.broadcast.refresh.location")) {
				Intent location = new Intent(MainActivity.this,
						LocationService.class);
				LocationService.setTimeMode(60000L, LocationService.HIGHT_ACCURACY, LocationService.MORE);
				startService(location);
			}
		}
	};

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Two back presses within 2000 ms exit. For example, a press at 10000 shows the toast,
			// and a press at 11500 (1500 apart) calls exit. A press at 12500 instead shows the
			// toast again and starts a new window.
			if (System.currentTimeMillis() - EXIT_START_TIME > 2000) {
				EXIT_START_TIME = System.currentTimeMillis();
				Tools.showToast(
						MainActivity.this,
						getResources().getString(R.string.double_back_exit_toast));
			} else {
				exit();
			}
			break;
		default:
			// Back is consumed by returning true; other keys get the default handling.
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcast);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void init() {}

	/**
	 * 检查更新
	 */
	private void checkUpdate() {
		// 启动一个线程去检查版本更新
		Runnable update = new checkUpdate();
		Thread cth = new Thread(update);
		cth.start();
	}

	/**
	 * Builds the UpdateManager on the worker thread and runs its check there.
	 */
	private class checkUpdate implements Runnable {
		@Override
		public void run() {
			UpdateManager up = new UpdateManager(MainActivity.this);
			up.checkUpdate();
		}
	}
}
