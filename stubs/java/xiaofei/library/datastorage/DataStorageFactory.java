// Stand-in for xiaofei's DataStorage (xiaofei.library.datastorage.DataStorageFactory), which no
// registry serves. Stores objects for real: each as Gson JSON in a SharedPreferences file (one per
// storage type), keyed by its class id (@ClassId, else the class name) and object id (the @ObjectId
// field's value; a class without one is keyed by its JSON, so equal objects are one record).
// loadAll returns a class's records in the order they were first stored.
package xiaofei.library.datastorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xiaofei.library.datastorage.annotation.ClassId;
import xiaofei.library.datastorage.annotation.ObjectId;

public class DataStorageFactory {

    public static final int TYPE_DATABASE = 0;

    private static final String SEQ_KEY = "\u0000seq";
    private static final char SEP = '\u0001';
    private static final Map<Integer, DataStorageFactory> INSTANCES = new HashMap<>();

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private long seq = -1;

    private DataStorageFactory(Context context, int type) {
        prefs = context.getApplicationContext().getSharedPreferences("datastorage_" + type, Context.MODE_PRIVATE);
    }

    public static DataStorageFactory getInstance(Context context, int type) {
        synchronized (INSTANCES) {
            DataStorageFactory instance = INSTANCES.get(type);
            if (instance == null) {
                instance = new DataStorageFactory(context, type);
                INSTANCES.put(type, instance);
            }
            return instance;
        }
    }

    private static String classId(Class<?> clazz) {
        ClassId classId = clazz.getAnnotation(ClassId.class);
        return classId != null ? classId.value() : clazz.getName();
    }

    private static Field objectIdField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(ObjectId.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private String objectId(Object object) {
        Field field = objectIdField(object.getClass());
        if (field == null) {
            return gson.toJson(object);
        }
        try {
            return String.valueOf(field.get(object));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String key(Class<?> clazz, String objectId) {
        return classId(clazz) + SEP + objectId;
    }

    public synchronized <T> void storeOrUpdate(T object) {
        SharedPreferences.Editor editor = prefs.edit();
        put(editor, object);
        editor.commit();
    }

    public synchronized <T> void storeOrUpdate(List<T> objects) {
        SharedPreferences.Editor editor = prefs.edit();
        for (T object : objects) {
            put(editor, object);
        }
        editor.commit();
    }

    private void put(SharedPreferences.Editor editor, Object object) {
        String key = key(object.getClass(), objectId(object));
        String old = prefs.getString(key, null);
        long order;
        if (old != null) {
            order = Long.parseLong(old.substring(0, old.indexOf('\n')));
        } else {
            if (seq < 0) {
                seq = prefs.getLong(SEQ_KEY, 0);
            }
            order = ++seq;
            editor.putLong(SEQ_KEY, seq);
        }
        editor.putString(key, order + "\n" + gson.toJson(object));
    }

    public synchronized <T> T load(Class<T> clazz, String objectId) {
        String value = prefs.getString(key(clazz, objectId), null);
        return value == null ? null : gson.fromJson(value.substring(value.indexOf('\n') + 1), clazz);
    }

    public synchronized <T> List<T> loadAll(Class<T> clazz) {
        String prefix = classId(clazz) + SEP;
        List<Map.Entry<Long, String>> records = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                int newline = value.indexOf('\n');
                records.add(new HashMap.SimpleEntry<>(Long.parseLong(value.substring(0, newline)), value.substring(newline + 1)));
            }
        }
        Collections.sort(records, (a, b) -> Long.compare(a.getKey(), b.getKey()));
        List<T> result = new ArrayList<>();
        for (Map.Entry<Long, String> record : records) {
            result.add(gson.fromJson(record.getValue(), clazz));
        }
        return result;
    }

    public synchronized <T> void delete(T object) {
        prefs.edit().remove(key(object.getClass(), objectId(object))).commit();
    }

    public synchronized <T> void delete(List<T> objects) {
        SharedPreferences.Editor editor = prefs.edit();
        for (T object : objects) {
            editor.remove(key(object.getClass(), objectId(object)));
        }
        editor.commit();
    }

    public synchronized <T> void delete(Class<T> clazz, String objectId) {
        prefs.edit().remove(key(clazz, objectId)).commit();
    }

    public synchronized <T> void deleteAll(Class<T> clazz) {
        String prefix = classId(clazz) + SEP;
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }
}
