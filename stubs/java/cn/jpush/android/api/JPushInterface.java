// Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface), which no registry serves.
// Nothing is sent anywhere: init (once JCollectionAuth allows it) gives this install a registration
// id, kept in SharedPreferences, and tells the app's JPushMessageReceiver through a broadcast to this
// package (onRegister, onConnected). Pushes can be delivered the same way (see JPushMessageReceiver).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

import cn.jiguang.api.utils.JCollectionAuth;

public class JPushInterface {

    /** The action the app's JPushMessageReceiver listens to; EXTRA_TYPE says which callback. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_TYPE = "cn.jpush.android.TYPE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static final String TYPE_REGISTRATION = "registration";
    public static final String TYPE_CONNECTION = "connection";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String TYPE_NOTIFICATION_OPENED = "notification_opened";
    public static final String TYPE_NOTIFICATION_DISMISSED = "notification_dismissed";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static volatile boolean debugMode;
    private static volatile boolean lbsEnable = true;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setLbsEnable(Context context, boolean enable) {
        lbsEnable = enable;
    }

    public static void init(Context context) {
        if (!JCollectionAuth.isAuth()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        Intent registration = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        registration.putExtra(EXTRA_TYPE, TYPE_REGISTRATION);
        registration.putExtra(EXTRA_REGISTRATION_ID, id);
        context.sendBroadcast(registration);
        Intent connection = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        connection.putExtra(EXTRA_TYPE, TYPE_CONNECTION);
        connection.putExtra(EXTRA_CONNECTION_CHANGE, true);
        context.sendBroadcast(connection);
    }

    /** The id init gave this install, or "" before it registered. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }
}
