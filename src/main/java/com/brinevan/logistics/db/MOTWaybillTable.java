/*
 * Holds the schema of the mot_waybill table: its column names, the CREATE TABLE statement and the
 * content URI served by MOTWaybillSqliteProvider. putValues and getValues convert between
 * MOTWaybillData and table rows. putValues builds the values for an insert or update, and
 * getValues reads back the row under a cursor.
 */
package com.brinevan.logistics.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * 
 * 中储运单表
 */
public class MOTWaybillTable {

	/***
	 * 表名 name
	 */
	public static final String TABLE_NAME = "mot_waybill";
	/***
	 * id
	 */
	public static final String ID = "_id";
	
	/**
	 * 运单号
	 */
	public static final String WAYBILL_NUM = "waybillNum";
	/**
	 * 条形码
	 */
	public static final String SERIAL_NUM = "serialNum";
	
	/**
	 * 起始地
	 */
	public static final String START_DISTRICT_AREA_ID = "startDistrictAreaId";
	
	/**
	 * 目的地
	 */
	public static final String END_DISTRICT_AREA_ID = "endDistrictAreaId";
	
	/***
	 * 创建数据表的SQL语句
	 ***/
	public static final String CREATE_MOT_WAYBILL_INFO_TABLE = "CREATE TABLE " + TABLE_NAME
			+ " ("+ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ WAYBILL_NUM + " TEXT,"
			+ SERIAL_NUM + " TEXT,  "
			+ START_DISTRICT_AREA_ID + " TEXT, "
			+ END_DISTRICT_AREA_ID + " TEXT"+ ")";
	/***
	 * 获取Content URI地址
	 *
	 * @return
	 */
	public static Uri getContentUri() {
		// CONTENT_URI is set when the class initializes, so it is ready before this method can run
		// even though it is declared below.
		return CONTENT_URI;
	}

	/***
	 * MOT运单表的Content URI
	 */
	public static Uri CONTENT_URI = Uri.withAppendedPath(
			MOTWaybillSqliteProvider.AUTHORITY_URI, TABLE_NAME);
	
	/***
	 * 获取插入数据需要的键值对
	 *
	 * @param motWaybillData 插入的信息
	 * @return
	 */
	public static ContentValues putValues(MOTWaybillData motWaybillData) {
		// _id is left out so SQLite's AUTOINCREMENT assigns it on insert.
		ContentValues values = new ContentValues();
		values.put(WAYBILL_NUM, motWaybillData.getWaybillNum());
		values.put(SERIAL_NUM, motWaybillData.getSerialNum());
		values.put(START_DISTRICT_AREA_ID,motWaybillData.getStartDistrictAreaId());
		values.put(END_DISTRICT_AREA_ID,motWaybillData.getEndDistrictAreaId());
		return values;
	}
	/***
	 * 从查询到的数据中提取出单个实体的信息
	 *
	 * @param cursor
	 * @return
	 */
	public static MOTWaybillData getValues(Cursor cursor) {
		// The cursor must sit on a row and its projection include all five columns, since
		// getColumnIndex returns -1 for a missing one.
		int id = cursor.getInt(cursor.getColumnIndex(ID));
		String waybillNum = cursor.getString(cursor.getColumnIndex(WAYBILL_NUM));
		String serialNum = cursor.getString(cursor.getColumnIndex(SERIAL_NUM));
		String startDistrictAreaId = cursor.getString(cursor.getColumnIndex(START_DISTRICT_AREA_ID));
		String endDistrictAreaId = cursor.getString(cursor.getColumnIndex(END_DISTRICT_AREA_ID));
		return new MOTWaybillData(id,waybillNum,serialNum,startDistrictAreaId,endDistrictAreaId);
	}
}
