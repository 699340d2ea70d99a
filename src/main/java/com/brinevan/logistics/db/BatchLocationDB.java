/*
 * Stores location records per batch in one SQLite file: each batch gets its own table of (id,
 * content) rows, and a shared Summary table keeps one content string per batch, keyed by the batch
 * table name. The batch is chosen through the static TABLEName, which the two-argument constructor
 * sets and which every method touching a batch table or its Summary row reads, so all instances
 * work on the batch most recently constructed. create() must have run for that batch before
 * inserts or queries, and the one-argument constructor opens the file without creating any table.
 */
package com.brinevan.logistics.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *	作业流程数据存储数据库
 *
 */
public class BatchLocationDB {
	
	public static String DBNAME = "brinevan_logistics_batch_location.db";
	private SQLiteDatabase db;
	
	/**
	 *	作业流程存储数据库的表名
	 */
	public static String TABLEName;
	
	public BatchLocationDB(Context context, String batchNo){
		TABLEName = batchNo;
		db = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
		create();
	}
	
	/**
	 * Suits getAllTable, which needs no batch; the other methods use TABLEName as last set by the
	 * two-argument constructor.
	 */
	public BatchLocationDB(Context context){
		db = context.openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
	}

	public List<String> getAllTable(){
    	Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' order by name", null);   
    	List<String> tables = new ArrayList<>();
        while(cursor.moveToNext()){   
            String name = cursor.getString(0);           
            // android_metadata is added by Android and sqlite_sequence by AUTOINCREMENT, so only
            // batch tables and Summary remain.
            if(!name.equals("android_metadata") && !name.equals("sqlite_sequence")){
            	tables.add(name);  
            }
        }   
        cursor.close();
        return tables;
    } 
	
	public void create() {
		// 建表
		db.execSQL("CREATE table IF NOT EXISTS " + TABLEName
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT,content TEXT)");
		db.execSQL("CREATE table IF NOT EXISTS Summary "
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,content TEXT)");
	}

	/*保存单条数据*/
	public void saveOptMsg(final LocationData data) {
			db.execSQL("insert into " + TABLEName + "(content) values(?)",
					new Object[] { data.getContent() });
	}
	
	/*保存数据总量*/
	public void saveSummary(String str){
		// One Summary row per batch name: it is updated in place when present, so repeated saves
		// leave a single row.
		if(isExist()){
			db.execSQL("update Summary "
					+ "set content=? where name=?", new Object[] {str, String.valueOf(TABLEName)});
		}else{
			db.execSQL("insert into Summary"
					+ " (name,content) values(?,?)", 
					new Object[] {TABLEName,str});
		}
	}
	
	public Boolean isExist(){
		Cursor cursor = db.rawQuery("SELECT * from Summary where name=?", new String[] {String.valueOf(TABLEName)});
		boolean exists = cursor.moveToNext();
		cursor.close();
		return exists;
	}
	
	/*从数据库中提取出最新存储的一组位置数据集合的数据总量*/
	public String getContent(){
		Cursor cursor = db.rawQuery("SELECT * from Summary where name=?", new String[] {String.valueOf(TABLEName)});
		if (cursor.moveToNext()){
			// Column 2 is content in the Summary layout (id, name, content).
			String content = cursor.getString(2);
			cursor.close();
			return content;
		}
		cursor.close();
		// A batch with no summary yet reads as three comma-separated zeros.
		return "0,0,0";
	}
	
	public List<LocationData> getSummary(){
		List<LocationData> list = new ArrayList<LocationData>();
		Cursor cursor = db.rawQuery("SELECT * from Summary order by id asc", null);
		while (cursor.moveToNext()) {
			LocationData data = new LocationData();
			data.setId(cursor.getString(cursor.getColumnIndex("id")));
			data.setContent(cursor.getString(2));
			// The Summary name, which is the batch table name, is carried in describe.
			data.setDescribe(cursor.getString(1));
			list.add(data);
		}
		cursor.close();
		return list;
	}
	
	/*从数据中提取出位置数据*/
	public List<LocationData> getOptMsg() {
		List<LocationData> list = new ArrayList<LocationData>();
		Cursor cursor = db.rawQuery("SELECT * from " + TABLEName
				+ " order by id asc", null);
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
			db.delete(TABLEName, "id == ?", deleteArgs);
	}

	public void close() {
		if (db.isOpen()) {
			db.close();
		}
	}
}
