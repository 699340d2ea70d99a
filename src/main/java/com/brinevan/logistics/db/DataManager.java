/*
 * Static helpers that insert or delete waybill table rows through the ContentResolver, using
 * MOTWaybillTable's content URI and value mapping.
 */
package com.brinevan.logistics.db;

import android.content.Context;

/**
 * 中储运单表的读写（经 MOTWaybillSqliteProvider）
 */
public class DataManager {

    /**
     * 新增一条运单
     */
    public static void addMOTWaybill(Context context, MOTWaybillData data) {
        context.getContentResolver().insert(MOTWaybillTable.getContentUri(), MOTWaybillTable.putValues(data));
    }

    /**
     * 按运单号删除
     */
    public static void deleteMOTWaybill(Context context, String waybillNum) {
        // Binds waybillNum as a selection argument, so every row with that number is removed; if
        // none match, the table is left unchanged.
        context.getContentResolver().delete(MOTWaybillTable.getContentUri(),
                MOTWaybillTable.WAYBILL_NUM + "=?", new String[]{waybillNum});
    }
}
