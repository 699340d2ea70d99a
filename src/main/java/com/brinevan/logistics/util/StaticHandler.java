/*
 * Handler that holds its host only weakly; once the host is collected, messages are logged and
 * dropped, otherwise they go with the host to the overload that subclasses override.
 */
package com.brinevan.logistics.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

/*
 * 通过弱引用持有宿主，避免Handler造成内存泄露
 */
public class StaticHandler<T> extends Handler {

    private static final String TAG = "StaticHandler";

    protected WeakReference<T> ref;

    public StaticHandler(T ref) {
        this.ref = new WeakReference<>(ref);
    }

    public void handleMessage(Message msg) {

        T hostRef = ref.get();
        if (hostRef == null) {
            Log.w(TAG, "ref.get is null");
            return;
        }
        handleMessage(msg, hostRef);
    }

    /**
     * Default ignores the message.
     */
    protected void handleMessage(Message msg, T host) {
    }
}
