// Stand-in for AMap's 3D map SDK (com.amap.api.maps.utils.overlay.MovingPointOverlay): moves a marker
// along the given points at an even speed over the total duration, on the main thread.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {

    private static final long STEP_MS = 100;

    private final BasePointOverlay overlay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private long totalDurationMs = 10000;
    private long startedAt;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long elapsed = android.os.SystemClock.uptimeMillis() - startedAt;
            double fraction = Math.min(1.0, (double) elapsed / totalDurationMs);
            overlay.setPosition(positionAt(fraction));
            if (fraction < 1.0) {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    public MovingPointOverlay(AMap map, BasePointOverlay overlay) {
        this.overlay = overlay;
    }

    public void setPoints(List<LatLng> points) {
        stopMove();
        this.points.clear();
        this.points.addAll(points);
        if (!points.isEmpty()) {
            overlay.setPosition(points.get(0));
        }
    }

    /** Duration in seconds. */
    public void setTotalDuration(int seconds) {
        totalDurationMs = Math.max(1, seconds) * 1000L;
    }

    public void startSmoothMove() {
        if (points.size() < 2) {
            return;
        }
        handler.removeCallbacks(step);
        startedAt = android.os.SystemClock.uptimeMillis();
        handler.post(step);
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    private LatLng positionAt(double fraction) {
        double total = 0;
        double[] lengths = new double[points.size() - 1];
        for (int i = 0; i < lengths.length; i++) {
            lengths[i] = AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
            total += lengths[i];
        }
        double target = total * fraction;
        for (int i = 0; i < lengths.length; i++) {
            if (target <= lengths[i] || i == lengths.length - 1) {
                double t = lengths[i] == 0 ? 1 : Math.min(1, target / lengths[i]);
                LatLng a = points.get(i);
                LatLng b = points.get(i + 1);
                return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            }
            target -= lengths[i];
        }
        return points.get(points.size() - 1);
    }
}
