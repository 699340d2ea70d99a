/*
 * Caches order records (order id, user id, time) per user in a local SQLite file. Inserts and the
 * pruning of rows older than two days each run on a new background thread sharing the one
 * SQLiteDatabase, so neither has finished when its method returns. getOptMsg starts a prune and
 * queries at once, so rows due for deletion can still come back from that call.
 */
package com.brinevan.logistics.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class OrderNewDB {

	public static final String DBNAME = "brinevan_logistics_orderNew.db";
	private Context context;
	private SQLiteDatabase db;
	private OrderNewData msgData;
	
	public OrderNewDB(Context context) {
		this.context = context;
		db = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		create();
	}

	/**
	 * The table is created on the calling thread, so it exists when the constructor returns.
	 */
	public void create() {
		db.execSQL("CREATE table IF NOT EXISTS OrderNew "
			 + "(id INTEGER PRIMARY KEY AUTOINCREMENT,orderid TEXT, userid TEXT, time DATE)");
	}

	/*向表中插入订单数据*/
	public void saveOptMsg(final OrderNewData data) {
		// The thread inserts the record passed to this call.
		msgData = data;
		Thread thread = new Thread() {
			@Override
			public void run() {
				db.execSQL("insert into OrderNew"
						+ "(orderid, userid, time) values(?,?,?)", new Object[] {
						data.getOrderid(),
						data.getUserid(), data.getTime() });
			}
		};
		thread.start();
	}

	/*查找本地数据库中的订单信息*/
	public HashMap<String, OrderNewData> getOptMsg(String userid) {
		delOptMsg();
		HashMap<String, OrderNewData> map = new HashMap<String, OrderNewData>();
		Cursor cursor = db.rawQuery("SELECT * from OrderNew where userid = ?",
				new String[] { String.valueOf(userid) });
		while (cursor.moveToNext()) {
			OrderNewData data = new OrderNewData();
			data.setId(cursor.getString(cursor.getColumnIndex("id")));
			data.setOrderid(cursor.getString(1));
			data.setUserid(cursor.getString(2));
			data.setTime(cursor.getString(cursor.getColumnIndex("time")));
			// Keyed by order id: when a user has several rows with the same orderid, the one read
			// last replaces the others.
			map.put(data.getOrderid(), data);
		}
		cursor.close();
		return map;
	}

	/* 删除两天前无用的订单信息 */
	@SuppressLint("SimpleDateFormat")
	public void delOptMsg() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				Calendar now = Calendar.getInstance();
				// Calendar rolls across month ends, so on the 1st the cutoff falls on the
				// second-to-last day of the previous month.
				now.add(Calendar.DAY_OF_MONTH, -2);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String[] deleteArgs = new String[] { df.format(now.getTime()) };
				// Compared against the yyyy-MM-dd text, so rows whose time sorts at or before the
				// cutoff date are removed.
				db.delete("OrderNew", "time <= ?", deleteArgs);
			}
		};
		thread.start();
	}
	
	public void close() {
		if (db.isOpen()) {
			db.close();
		}
	}
		
}
