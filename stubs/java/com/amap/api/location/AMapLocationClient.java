// Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationClient); the real client
// contacts AMap's servers and never calls back here. It can only be made after updatePrivacyShow/
// updatePrivacyAgree. startLocation delivers fixes from LocationSetting to the listener on the main
// thread: once (onceLocation) or every interval until stopLocation. The old geofence API sends its
// PendingIntent with "status" 1 (inside) or 0 (outside) whenever a fix changes which side of the
// circle the position is on.
package com.amap.api.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final List<Fence> fences = new ArrayList<>();

    private static class Fence {
        double latitude;
        double longitude;
        float radius;
        long expiresAt;
        PendingIntent intent;
        Boolean inside;
    }

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = LocationSetting.read(context, option.isNeedAddress());
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            checkFences(location);
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    /** The app states that its privacy policy, which names this SDK, is shown. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    /** The app states that the user agreed to that policy. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Throws unless updatePrivacyShow and updatePrivacyAgree were called first, as the SDK requires. */
    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("AMapLocationClient: privacy policy not shown/agreed (updatePrivacyShow/updatePrivacyAgree)");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
        fences.clear();
    }

    /** Watches a circle (radius in metres) until expiration ms from now (-1: never). */
    public void addGeoFenceAlert(String fenceId, double latitude, double longitude, float radius,
                                 long expiration, PendingIntent intent) {
        Fence fence = new Fence();
        fence.latitude = latitude;
        fence.longitude = longitude;
        fence.radius = radius;
        fence.expiresAt = expiration < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + expiration;
        fence.intent = intent;
        fences.add(fence);
    }

    public void removeGeoFenceAlert(PendingIntent intent) {
        for (int i = fences.size() - 1; i >= 0; i--) {
            if (fences.get(i).intent == intent || (intent != null && intent.equals(fences.get(i).intent))) {
                fences.remove(i);
            }
        }
    }

    private void checkFences(AMapLocation location) {
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        long now = System.currentTimeMillis();
        for (int i = fences.size() - 1; i >= 0; i--) {
            Fence fence = fences.get(i);
            if (now > fence.expiresAt) {
                fences.remove(i);
                continue;
            }
            float[] distance = new float[1];
            android.location.Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    fence.latitude, fence.longitude, distance);
            boolean inside = distance[0] <= fence.radius;
            if (fence.inside == null || fence.inside != inside) {
                fence.inside = inside;
                if (fence.intent != null) {
                    try {
                        fence.intent.send(context, 0, new Intent().putExtra("status", inside ? 1 : 0));
                    } catch (PendingIntent.CanceledException e) {
                        fences.remove(i);
                    }
                }
            }
        }
    }
}
