/*
 * Saves each location report to a local LocationDB queue and, when the network is up, uploads
 * every queued entry on its own GetDataThread. The shared handler deletes an entry once its thread
 * reports success, with the entry id carried in arg2. sendData posts a single URL the same way but
 * never queues it. Both paths share mData and the handler.
 */
package com.brinevan.logistics.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.db.LocationDB;
import com.brinevan.logistics.db.LocationData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.util.List;

public class LocationDataLocality {

	public Context context;

	/**
	 * Static, so it is shared by every instance; each constructor replaces it, and all instances
	 * then use the newest context's database.
	 */
	private static LocationDB locationDB;

	private BaseData mData = new BaseData();

	private GetDataThread mThread;

	// 发送数据的线程
	private GetDataThread mThreadGPS;



	// 获得发送数据的Handler
	private Handler mHandlerGPS = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				
			case ConstantsDef.HAND_GET_DATA_SUCCESS:
				// The thread was handed data.getId(), which comes back here in arg2, so only the
				// acknowledged row is deleted; entries without a success message stay for the next
				// loadData.
				int id=msg.arg2;
				locationDB.delOptMsg(String.valueOf(id));
				break;

			default:
				break;
			}
		}
	};

	public LocationDataLocality(Context context) {
		this.context = context;
		locationDB = new LocationDB(context);
	}

	// 加载数据
	public void loadData(String url) {
		// 将获取的定位信息保存到本地
		locationDB.saveOptMsg(new LocationData(url));
		// 判断网络是否连接
		if (Tools.isNetworkConnected(context)) { // 网络已连接
			Log.d("devuser", "----------------isNetworkConnected-----------------------------");
			// The list holds the entry just saved plus any left over from earlier offline or
			// unacknowledged calls.
			List<LocationData> list=locationDB.getOptMsg();
			for(LocationData data:list)
			{
				// Only one thread is tracked, so a still-running thread from the previous entry is
				// interrupted before the next one starts.
				if (mThreadGPS != null && mThreadGPS.isRunning()) {
					mThreadGPS.interrupt();
				}
				mThreadGPS = new GetDataThread(context, mHandlerGPS,
						Config.getInstance().getURL_GPS(data.getContent()), mData,data.getId());
				mThreadGPS.start();
			}
			

		} else { // 网络未连接
			Message msg = Message.obtain();
			msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
			msg.obj = Constants.NET_NOT_CONNECTED;
			mHandlerGPS.sendMessage(msg);
		}
	}

	// 发送数据
	public void sendData(String url) {

		if (Tools.isNetworkConnected(context)) {

			if (mThread != null && mThread.isRunning()) {
				mThread.interrupt();
			}

			mThread = new GetDataThread(context, mHandlerGPS, url, mData);
			mThread.start();

		} else {
			mHandlerGPS.sendEmptyMessage(ConstantsDef.MSG_NET_NOT_CONNECTED);
		}

	}

}
