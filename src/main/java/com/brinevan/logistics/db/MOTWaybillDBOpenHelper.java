/*
 * Opens the local waybill database at version 1 and creates the table from MOTWaybillTable's
 * statement the first time the database is created.
 */
package com.brinevan.logistics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 中储运单数据库（mot_waybill 表）
 */
public class MOTWaybillDBOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "mot_waybill.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    private static final int DB_VERSION = 1;

    public MOTWaybillDBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(MOTWaybillTable.CREATE_MOT_WAYBILL_INFO_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so stored waybill rows are
        // lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + MOTWaybillTable.TABLE_NAME);
        onCreate(db);
    }
}
