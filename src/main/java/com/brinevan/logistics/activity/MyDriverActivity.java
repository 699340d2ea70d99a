/*
 * Shows the signed-in user's drivers in a searchable list where each driver's withdrawal switch
 * and two withdrawal limits can be viewed and changed. Loading and saving both run on a
 * GetDataThread that reports back through a Handler: mHandler takes list replies and changeHandler
 * takes save replies, and a successful save triggers a fresh unfiltered load. Every reply that
 * arrives replaces the shared mData, and the adapter reads that field on each call, so rows always
 * reflect the latest reply. Per-row edit mode and switch state live on the driver objects, not on
 * the views, so recycled rows redraw correctly.
 */
package com.brinevan.logistics.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.MyDriverData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.GeneralDialogWithImage;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

/**
 * 我的司机
 */
public class MyDriverActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout rlayout_back;
	private TextView tv_title;
	private TextView tv_title_right;
	private ImageView iv_left;
	private TextView tv_title_content;

	private EditText et_search_driver;
	private ListView lv_driver;

	private ProgressDialog mDialog;
	/**
	 * Load and save requests share this one thread slot, and starting either kind interrupts a
	 * request of either kind that is still running.
	 */
	private GetDataThread mThread;

	/**
	 * Starts as an empty holder, and each reply replaces it. No adapter is attached until the
	 * first successful list reply, so the list stays blank until then.
	 */
	private MyDriverData mData = new MyDriverData();
	/**
	 * Search text for the next load. The empty string means an unfiltered list, which is why
	 * onCreate starts with "".
	 */
	private String queryCondition = "";
	/**
	 * Rebuilt on every successful list reply and also used by row listeners to redraw after they
	 * change driver state.
	 */
	private Myadapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_driver);
		// Views must be bound before the first request, because its reply handler attaches the
		// adapter to lv_driver.
		initview();
		getMyDriverList(queryCondition);
	}

	/**
	 * Attaches a new adapter. Rows read the mData field rather than this argument, so a new reply
	 * is shown as soon as the field is replaced.
	 */
	private void initdata(MyDriverData mdata) {
		adapter = new Myadapter();
		lv_driver.setAdapter(adapter);
	}

	/**
	 * Binds one driver per row. Because every listener is reattached on each bind with the current
	 * position, a recycled row never acts on the driver it showed before.
	 */
	private class Myadapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Treats a missing list as zero rows, so getView is never called for a reply without
			// drivers.
			return mData.getDriverList() != null ? mData.getDriverList().size()
					: 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		// 获取每一个View的显示
		@Override
		public View getView(final int position, View converView,
				ViewGroup parent) {
			// The standard holder pattern: child views are looked up once, when the row is
			// inflated, and reused afterwards through the view's tag.
			ViewHolder holder = null;
			if (converView == null) {
				holder = new ViewHolder();
				converView = LayoutInflater.from(MyDriverActivity.this)
						.inflate(R.layout.item_my_driver, null);
				holder.ic_button = (ImageView) converView
						.findViewById(R.id.ic_button);
				holder.liner_button = (LinearLayout) converView
						.findViewById(R.id.liner_button);
				holder.tv_driver_name = (TextView) converView
						.findViewById(R.id.tv_driver_name);
				holder.iv_edit = (ImageView) converView
						.findViewById(R.id.iv_edit);
				holder.tv_edit = (TextView) converView
						.findViewById(R.id.tv_edit);
				holder.tv_driver_phone = (TextView) converView
						.findViewById(R.id.tv_driver_phone);
				holder.iv_call = (ImageView) converView
						.findViewById(R.id.iv_call);
				holder.tv_tixian_money = (TextView) converView
						.findViewById(R.id.tv_tixian_money);
				holder.tv_tixian_edu = (TextView) converView
						.findViewById(R.id.tv_tixian_edu);
				holder.liner_show_bottom = (LinearLayout) converView
						.findViewById(R.id.liner_show_bottom);
				holder.liner_edit = (LinearLayout) converView
						.findViewById(R.id.liner_edit);
				holder.et_tixian_money = (EditText) converView
						.findViewById(R.id.et_tixian_money);
				holder.et_tixian_edu = (EditText) converView
						.findViewById(R.id.et_tixian_edu);
				holder.tv_sure_change = (TextView) converView
						.findViewById(R.id.tv_sure_change);

				converView.setTag(holder);

			} else {
				holder = (ViewHolder) converView.getTag();
			}

			// Switch on ("1") selects the toggle and opens the limits panel. The edit link shows
			// only when the account-wide canWithdrawFlag is also "1", so a driver can be switched
			// on yet have no editable limits.
			if ("1".equals(mData.getDriverList().get(position)
					.getWithdrawFlag())) {
				holder.ic_button.setSelected(true);
				holder.liner_show_bottom.setVisibility(View.VISIBLE);

				if ("1".equals(mData.getCanWithdrawFlag())) {
					holder.liner_edit.setVisibility(View.VISIBLE);

				} else {
					holder.liner_edit.setVisibility(View.GONE);
				}
			} else {
				holder.ic_button.setSelected(false);
				holder.liner_show_bottom.setVisibility(View.GONE);
				holder.liner_edit.setVisibility(View.GONE);
			}

			// Final copy so the click listeners below can change this row's views.
			final ViewHolder holder1 = holder;
			holder.ic_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no permission ("0") the click only explains this, and no driver state
					// changes. Any other value is treated as permitted.
					if ("0".equals(mData.getCanWithdrawFlag())) {
						final GeneralDialogWithImage dialog = new GeneralDialogWithImage(
								MyDriverActivity.this,
								R.style.Theme_GeneralDialog);
						dialog.setImage(R.drawable.dialogmax);
						dialog.setContentTwo("很抱歉,您暂未开通此功能权限");
						dialog.setContent("友情提示");
						dialog.dissmissDialog(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.showMiddleButton("确认", new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					} else {
						// Turning off needs confirmation from showaMyDialogTwo, which changes the
						// flag only when confirmed. Turning on takes effect at once. The dialog is
						// not modal to this code, so the redraw below runs before the user
						// answers.
						if (mData.getDriverList().get(position)
								.getWithdrawFlag().equals("1")) {
							showaMyDialogTwo(position);
						} else {
							mData.getDriverList().get(position)
									.setWithdrawFlag("1");
						}
						// Toggling the switch also leaves edit mode and collapses the editor.
						mData.getDriverList().get(position).setEdit(false);
						holder1.iv_edit
								.setBackgroundResource(R.drawable.icon_edit_normal);
						holder1.tv_edit.setTextColor(getResources().getColor(
								R.color.font_grey_wheel));
						holder1.et_tixian_edu.setVisibility(View.GONE);
						holder1.et_tixian_money.setVisibility(View.GONE);
						holder1.tv_tixian_edu.setVisibility(View.VISIBLE);
						holder1.tv_tixian_money.setVisibility(View.VISIBLE);
						holder1.tv_sure_change.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}
				}
			});

			// Name and mobile are set on every bind so that a recycled row shows the driver at
			// this position.
			holder.tv_driver_name.setText(mData.getDriverList().get(position)
					.getName());
			holder.tv_driver_phone
					.setText(mData.getDriverList().get(position).getMobile());

			// Toggles this driver's edit flag and swaps the limit labels for editable fields. The
			// redraw that follows reapplies the same visibility from isEdit in getView.
			holder.liner_edit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mData.getDriverList().get(position).isEdit()) {
						mData.getDriverList().get(position).setEdit(false);

						holder1.iv_edit
								.setBackgroundResource(R.drawable.icon_edit_normal);
						holder1.tv_edit.setTextColor(getResources().getColor(
								R.color.font_grey_wheel));
						holder1.et_tixian_edu.setVisibility(View.GONE);
						holder1.et_tixian_money.setVisibility(View.GONE);
						holder1.tv_tixian_edu.setVisibility(View.VISIBLE);
						holder1.tv_tixian_money.setVisibility(View.VISIBLE);
						holder1.tv_sure_change.setVisibility(View.GONE);
					} else {
						mData.getDriverList().get(position).setEdit(true);
						holder1.iv_edit
								.setBackgroundResource(R.drawable.icon_edit_hover);
						holder1.tv_edit.setTextColor(getResources().getColor(
								R.color.blue_dan));

						holder1.et_tixian_edu.setVisibility(View.VISIBLE);
						holder1.et_tixian_money.setVisibility(View.VISIBLE);
						// Entering edit mode seeds the fields with the values currently shown, so
						// unchanged limits are sent back as they were.
						holder1.et_tixian_edu.setText(holder1.tv_tixian_edu
								.getText().toString());
						holder1.et_tixian_money.setText(holder1.tv_tixian_money
								.getText().toString());
						holder1.tv_tixian_edu.setVisibility(View.GONE);
						holder1.tv_tixian_money.setVisibility(View.GONE);
						holder1.tv_sure_change.setVisibility(View.VISIBLE);

					}
					adapter.notifyDataSetChanged();
				}
			});

			// Dials the mobile of the driver bound at click time.
			holder.iv_call.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Tools.makeCall(MyDriverActivity.this, mData.getDriverList()
							.get(position).getMobile());
				}
			});

			// Collects the edited limits and asks for confirmation. For example, with the switch
			// on, quota "500" and lift limit "100" become showaMyDialog("500", "100", id, "20"),
			// and requestChange then receives money "100" and quota "500".
			holder.tv_sure_change.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String edu = holder1.et_tixian_edu.getText().toString();
					String money = holder1.et_tixian_money.getText().toString();
					String type = "";
					// The type follows the switch as drawn, which getView sets from withdrawFlag:
					// "20" when on and "10" when off.
					if (holder1.ic_button.isSelected()) {
						type = "20";
					} else {
						type = "10";
					}
					showaMyDialog(edu, money, mData.getDriverList()
							.get(position).getDriverUserId(), type);
				}
			});

			// The labels are refreshed from the model on every bind. The edit fields are not, so
			// text typed there stays while the row is redrawn.
			holder.tv_tixian_edu.setText(mData.getDriverList().get(position)
					.getQuota());

			holder.tv_tixian_money.setText(mData.getDriverList().get(position)
					.getLiftLimit());
			// Restores edit mode from the driver object rather than from the view, because the
			// view may have been recycled from another row.
			if (mData.getDriverList().get(position).isEdit()) {
				holder.iv_edit.setBackgroundResource(R.drawable.icon_edit_hover);
				holder.tv_edit.setTextColor(getResources().getColor(
						R.color.blue_dan));
				holder.et_tixian_edu.setVisibility(View.VISIBLE);
				holder.et_tixian_money.setVisibility(View.VISIBLE);
				holder.tv_tixian_edu.setVisibility(View.GONE);
				holder.tv_tixian_money.setVisibility(View.GONE);
				holder.tv_sure_change.setVisibility(View.VISIBLE);
			} else {
				holder.iv_edit.setBackgroundResource(R.drawable.icon_edit_normal);
				holder.tv_edit.setTextColor(getResources().getColor(
						R.color.font_grey_wheel));
				holder.et_tixian_edu.setVisibility(View.GONE);
				holder.et_tixian_money.setVisibility(View.GONE);
				holder.tv_tixian_edu.setVisibility(View.VISIBLE);
				holder.tv_tixian_money.setVisibility(View.VISIBLE);
				holder.tv_sure_change.setVisibility(View.GONE);
			}
			return converView;
		}
	}

	/**
	 * Caches one row's child views. A row gets one holder when inflated, and the holder is stored
	 * as the row's tag.
	 */
	class ViewHolder {
		ImageView ic_button, iv_edit, iv_call;
		TextView tv_driver_name, tv_driver_phone, tv_tixian_money,
				tv_tixian_edu, tv_edit, tv_sure_change;
		LinearLayout liner_button, liner_show_bottom, liner_edit;

		EditText et_tixian_money, et_tixian_edu;
	}

	/**
	 * Receives list-load replies on the main thread. Every branch dismisses the progress dialog
	 * first, and both failure branches toast msg.obj if it is present.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				// A non-null reply replaces mData, and null means nothing came back. The empty-result
				// toast is shown only when a search term is set.
				MyDriverData data = (MyDriverData) msg.obj;
				if (data == null) {
					Tools.showToast(MyDriverActivity.this, "暂时没有数据哟...");
				} else {
					mData = data;
					if (!queryCondition.equals("")
							&& (mData.getDriverList() == null || mData.getDriverList().size() == 0)) {

						Tools.showToast(MyDriverActivity.this, "暂时没有查询到您想要的结果哟...");
					}
					// The list is reattached even when the reply is empty, so old rows disappear.
					initdata(mData);
				}
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MyDriverActivity.this, msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MyDriverActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};
	/**
	 * Receives save replies. On success it clears the search and reloads the whole list, so the
	 * saved limits are read back from the server instead of from local edits.
	 */
	private Handler changeHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				dismissProgressDialog();
				// The reply object takes over mData until the reload below replaces it again.
				mData = (MyDriverData) msg.obj;
				Tools.showToast(MyDriverActivity.this, "修改成功...");
				// Only the query is reset: the search box keeps whatever text it showed.
				queryCondition = "";
				getMyDriverList(queryCondition);
				break;
			case ConstantsDef.HAND_GET_DATA_FAIL:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MyDriverActivity.this, msg.obj.toString());
				}
				break;
			default:
				dismissProgressDialog();
				if (msg.obj != null) {
					Tools.showToast(MyDriverActivity.this, msg.obj.toString());
				}
				break;
			}
		}
	};

	/**
	 * Sets up the shared title bar so that only the left icon (back) and the title text are
	 * visible. Then it wires the search box.
	 */
	private void initview() {
		rlayout_back = (RelativeLayout) this.findViewById(R.id.rlayout_back);
		rlayout_back.setOnClickListener(this);
		rlayout_back.setVisibility(View.GONE);
		tv_title = (TextView) this.findViewById(R.id.tv_title);
		tv_title.setVisibility(View.GONE);
		tv_title_right = (TextView) this.findViewById(R.id.tv_title_right);
		tv_title_right.setVisibility(View.GONE);
		iv_left = (ImageView) this.findViewById(R.id.iv_left);
		iv_left.setVisibility(View.VISIBLE);
		iv_left.setOnClickListener(this);
		tv_title_content = (TextView) this.findViewById(R.id.tv_title_content);
		tv_title_content.setText("我的司机");

		et_search_driver = (EditText) findViewById(R.id.et_search_driver);
		lv_driver = (ListView) findViewById(R.id.lv_driver);

		et_search_driver
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Accepts either the keyboard's search action or a hardware Enter key.
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							// A hardware key sends both down and up events. Only ACTION_DOWN
							// searches, and the rest are consumed, so one press runs one request.
							if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
								return true;
							}
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							// 获取EditText的文字
							queryCondition = et_search_driver.getText()
									.toString();
							// Hides the soft keyboard after a search, if the input method is
							// active.
							if (imm.isActive()) {
								imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
										InputMethodManager.HIDE_NOT_ALWAYS);// 如果开启
							}
							// An empty box stores "" but sends no request, so the rows on screen
							// stay as they are.
							if (!queryCondition.equals("")) {
								getMyDriverList(queryCondition);
							}
							return true;
						} else {
							return false;
						}
					}
				});
	}

	/**
	 * Handles the title-bar clicks: both tv_sure and iv_left close the screen, and rlayout_back
	 * dials the service number from resources.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:
			finish();
			break;

		case R.id.rlayout_back:
			Tools.makeCall(this,
					MyDriverActivity.this.getResources()
							.getString(R.string.service_tel));
			break;

		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * A confirmation step before saving limits. The request is sent only from the confirm button,
	 * and the close control just dismisses the dialog.
	 */
	private void showaMyDialog(final String edu, final String money,
			final String driverNo, final String type) {
		final GeneralDialogWithImage dialog = new GeneralDialogWithImage(this,
				R.style.Theme_GeneralDialog);
		dialog.setImage(R.drawable.dialogmax);
		dialog.setContentTwo("操作完成后,将于下月1日起开始生效,确认操作?");
		dialog.setContent("友情提示");
		dialog.dissmissDialog(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.showMiddleButton("确认", new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The arguments are reordered here to match requestChange, which takes money
				// before edu.
				requestChange(money, edu, driverNo, type);
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Confirms switching a driver off. Closing the dialog or choosing "再想想" keeps the flag at "1",
	 * and only confirm sets "0" and redraws.
	 */
	private void showaMyDialogTwo(final int position) {
		final GeneralDialogWithImage dialog = new GeneralDialogWithImage(this,
				R.style.Theme_GeneralDialog);
		dialog.setImage(R.drawable.dialogmax);
		dialog.setContentTwo("你确定要关闭司机提现功能?");
		dialog.setContent("友情提示");
		dialog.showBottom();
		dialog.dissmissDialog(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mData.getDriverList().get(position).setWithdrawFlag("1");
				dialog.dismiss();
			}
		});

		dialog.showLeftButton("再想想", new OnClickListener() {

			@Override
			public void onClick(View v) {
				mData.getDriverList().get(position).setWithdrawFlag("1");
				dialog.dismiss();
			}
		});
		dialog.showRightButton("确认", new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the model changes here. The server is updated when the user later saves
				// limits, with type "10" for a switch drawn as off.
				mData.getDriverList().get(position).setWithdrawFlag("0");
				adapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Sends a limit change for one driver, with its reply going to changeHandler. Offline, it
	 * sends no request and passes a message to mHandler instead, whose non-success branches toast
	 * it.
	 */
	private void requestChange(String money, String edu, String driverId,
			String type) {
		if (Tools.isNetworkConnected(this)) {
			// Stops any load or save still in flight, so that its reply does not compete with this
			// one.
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(this, changeHandler, Config
					.getInstance()
					.getURL_requestChange("",
							driverId, money, edu, type), mData);
			showProgressDialog();
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Loads the driver list filtered by the given text, with "" meaning no filter, and its reply
	 * goes to mHandler. The current mData is handed to the thread along with the URL.
	 */
	private void getMyDriverList(String queryCondition) {
		if (Tools.isNetworkConnected(this)) {
			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}
			mThread = new GetDataThread(
					this,
					mHandler,
					Config.getInstance().getURL_getMyDriverList(
							"", "", queryCondition),
					mData);
			showProgressDialog();
			mThread.start();
		} else {
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Lazily creates one progress dialog and reuses it for all later requests.
	 */
	private void showProgressDialog() {
		if (mDialog == null) {
			mDialog = Tools.createProgressDialog(this);
		}
		mDialog.show();
	}

	/**
	 * Safe to call before any dialog exists, which happens in the offline path that never showed
	 * one.
	 */
	private void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

}
