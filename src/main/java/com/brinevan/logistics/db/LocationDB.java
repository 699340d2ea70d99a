/*
 * Keeps a single queue table of location content strings in its own SQLite file: saveOptMsg
 * appends, getOptMsg reads the ten oldest rows by id, and delOptMsg removes one row by id, so
 * deleting each returned row exposes the next ten on the following read.
 */
package com.brinevan.logistics.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LocationDB {
	
	private SQLiteDatabase db;
	
	/**
	 * 	位置信息存储数据库的数据库名
	 */
	public static final String DBNAME = "brinevan_logistics_location.db";
	
	public LocationDB(Context context){
		db = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		create();
	}
	
	public void create() {
		db.execSQL("CREATE table IF NOT EXISTS location (id INTEGER PRIMARY KEY AUTOINCREMENT,content TEXT)");
	}

	public void saveOptMsg(final LocationData data) {
		db.execSQL("insert into location(content) values(?)", new Object[]{data.getContent()});
	}
	
	public List<LocationData> getOptMsg() {
		List<LocationData> list = new ArrayList<LocationData>();
		// At most ten rows per call; ascending AUTOINCREMENT ids give insertion order.
		Cursor cursor = db.rawQuery("SELECT * from location order by id asc limit 10", null);
		while (cursor.moveToNext()) {
			LocationData data = new LocationData();
			data.setId(cursor.getString(cursor.getColumnIndex("id")));
			data.setContent(cursor.getString(1));
			list.add(data);
		}
		cursor.close();
		return list;
	}

	public void delOptMsg(String id) {
		String[] deleteArgs = new String[] { id };
		db.delete("location", "id == ?", deleteArgs);
	}
	
	public void close() {
		if (db.isOpen()) {
			db.close();
		}
	}
}
