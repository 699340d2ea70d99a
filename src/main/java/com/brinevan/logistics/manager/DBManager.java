/*
 * Singleton over a database-backed DataStorageFactory. init must run before any other method,
 * because every call goes through the storage field it sets. Objects are stored and loaded by
 * class and id. The Single methods keep one record per class by clearing that class before
 * storing.
 */
package com.brinevan.logistics.manager;

import android.content.Context;

import java.util.List;

import xiaofei.library.datastorage.DataStorageFactory;

/**
 * 本地数据存储（DataStorage）。对象按类（@ClassId）和主键（@ObjectId）存取；
 * "Single" 系列每个类只保留一条记录。需先 init（SDKManager.preInit 中调用）。
 */
public class DBManager {

    private static DBManager instance;

    private DataStorageFactory storage;

    private DBManager() {
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context keeps the storage from holding on to an Activity.
        storage = DataStorageFactory.getInstance(context.getApplicationContext(), DataStorageFactory.TYPE_DATABASE);
    }

    public <T> void saveData(T data) {
        storage.storeOrUpdate(data);
    }

    public <T> void saveData(List<T> list) {
        storage.storeOrUpdate(list);
    }

    /**
     * 保存为该类唯一的一条记录（先删除该类已有的记录）
     */
    public <T> void saveSingleData(T data) {
        // Deletes by the object's runtime class, so a subclass instance clears only rows stored
        // under that subclass.
        storage.deleteAll(data.getClass());
        storage.storeOrUpdate(data);
    }

    public <T> T loadData(Class<T> clazz, String id) {
        return storage.load(clazz, id);
    }

    public <T> List<T> loadAllData(Class<T> clazz) {
        return storage.loadAll(clazz);
    }

    /**
     * @return 该类唯一的一条记录，没有时返回 null
     */
    public <T> T loadSingleData(Class<T> clazz) {
        List<T> list = storage.loadAll(clazz);
        // If the class has several rows, for example saved through saveData, the last one in the
        // loaded list is returned.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public <T> void delete(T data) {
        storage.delete(data);
    }

    public <T> void delete(List<T> list) {
        storage.delete(list);
    }

    public <T> void deleteSingleData(Class<T> clazz) {
        storage.deleteAll(clazz);
    }
}
