/*
 * A content provider that serves one SQLite table of waybills through MATCHER. Only URIs that
 * MATCHER maps to MOT_WAYBILL_CODE are served; any other URI throws IllegalArgumentException.
 * Query, insert, update and delete each pass straight to MOTWaybillTable.TABLE_NAME with the
 * caller's selection. The database comes from the helper created in onCreate. Query reads under
 * mLock, while the write methods open a writable database without taking it.
 */
package com.brinevan.logistics.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.brinevan.logistics.activity.LogisticsSteel;

/**
 * 
 * MOTWaybill数据库操作的Provider
 */
public class MOTWaybillSqliteProvider extends ContentProvider {

	/**
	 * 数据库操作类
	 */
	private MOTWaybillDBOpenHelper dbOpenHelper;
	/***
	 * 内容提供器的授权属性
	 */
	public static String PEOPLE_INFO_AUTHORITY = LogisticsSteel.PACKAGE_NAME
			+ ".FileProvider";
	/****
	 * 内容提供器对应的URI
	 */
	public static Uri AUTHORITY_URI = Uri.parse("content://"
			+ PEOPLE_INFO_AUTHORITY);
	/***
	 * MOT运单表
	 */
	public static final int MOT_WAYBILL_CODE = 0x0001;

	/**
	 * UriMatcher里的规则
	 */
	public static UriMatcher MATCHER;

	/**
	 * 锁
	 **/
	private final Object mLock = new Object();

	@Override
	public boolean onCreate() {
		// 创建一个dbOpenHelper
		dbOpenHelper = new MOTWaybillDBOpenHelper(getContext());
		// Returning true tells the system the provider loaded; the helper opens the database on
		// the first get…Database call, not here.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		try {
			synchronized (mLock) {
				// 获取只读数据库对象
				SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
				switch (MATCHER.match(uri)) {
				case MOT_WAYBILL_CODE:// 存放MOT运单表
					return db.query(MOTWaybillTable.TABLE_NAME, projection,
							selection, selectionArgs, null, null, sortOrder);
				default:
					throw new IllegalArgumentException("Unkwon Uri:"
							+ uri.toString());
				}
			}
		} catch (SQLException e) {

			return null;
		}

	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// 获取可写数据库对象
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		switch (MATCHER.match(uri)) {
		case MOT_WAYBILL_CODE:// 存放MOT运单表
			// db.insert returns -1 on failure, so the returned URI then ends in /-1; a new row 7
			// gives the table URI plus /7.
			long rowid = db.insert(MOTWaybillTable.TABLE_NAME, null, values);
			Uri insertUri = ContentUris.withAppendedId(uri, rowid);
			// Insert is the only write that notifies observers of the URI; delete and update
			// change rows without notifying.
			getContext().getContentResolver().notifyChange(uri, null);
			return insertUri;
		default:
			throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
		}
		
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// 获取可写数据库对象
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		switch (MATCHER.match(uri)) {
		case MOT_WAYBILL_CODE:// 存放MOT运单表
			return db
					.delete(MOTWaybillTable.TABLE_NAME, selection, selectionArgs);
		default:
			throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
		}
		
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// 获取可写数据库对象
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		switch (MATCHER.match(uri)) {
		case MOT_WAYBILL_CODE:// 存放MOT运单表
			return db.update(MOTWaybillTable.TABLE_NAME, values, selection,selectionArgs);
		default:
			throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
		}
		
	}

}
