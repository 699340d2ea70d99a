// Stand-in for AMap's navigation SDK (com.amap.api.navi.AMapNavi); the real engine is native code that
// cannot run here. Routes are straight lines: calculateDriveRoute (from the stand-in's current position,
// see com.amap.api.location.LocationSetting, through the way points to the end) reports success with the
// straight-line distance and a time at 60 km/h (trucks, car type "1": 50 km/h). startNavi(1) (GPS)
// reports the current position every second and arrival within 50 m of the end; startNavi(2)
// (emulator) drives the route in at most 60 one-second steps, then reports arrival and the end of
// the emulation. Aimless mode reports the position every second. Events reach the listeners on the
// main thread.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationSetting;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    public static final int GPS = 1;
    public static final int EMULATOR = 2;

    private static final double ARRIVAL_METRES = 50;
    private static final long TICK_MS = 1000;
    private static final int MAX_EMULATOR_STEPS = 60;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new ArrayList<>();
    private AMapCarInfo carInfo;
    private boolean useInnerVoice;
    private boolean speaking = true;
    private List<NaviLatLng> route;
    private double routeLength;
    private int routeCount;
    private int naviType;
    private int emulatorStep;
    private boolean aimless;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new AMapNavi(app != null ? app : context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopAll();
            instance.listeners.clear();
            instance.parallelRoadListeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * These listeners are stored but never called, so no parallel-road event ever arrives.
     */
    public void addParallelRoadListener(ParallelRoadListener listener) {
        if (listener != null && !parallelRoadListeners.contains(listener)) {
            parallelRoadListeners.add(listener);
        }
    }

    /**
     * Only a car type of "1" is read, and only to slow the simulated speed to 50 km/h; routing
     * does not use it.
     */
    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Only stores the first flag and ignores makeNotificationVoice; no voice guidance is ever
     * played, whereas the SDK speaks through its built-in voice when this is enabled.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean makeNotificationVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    /**
     * Sets a flag that nothing reads; no speech is produced either way.
     */
    public void startSpeak() {
        speaking = true;
    }

    public void stopSpeak() {
        speaking = false;
    }

    /** Packs the route preferences into a strategy number (bit flags, in the order given). */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        // Unlike the SDK, whose strategyConvert returns its own strategy codes, the choices are
        // packed as bits: avoidCongestion with multipleRoute gives 1 | 16 = 17.
        int strategy = 0;
        if (avoidCongestion) {
            strategy |= 1;
        }
        if (avoidHighway) {
            strategy |= 2;
        }
        if (avoidCost) {
            strategy |= 4;
        }
        if (prioritiseHighway) {
            strategy |= 8;
        }
        if (multipleRoute) {
            strategy |= 16;
        }
        return strategy;
    }

    private double speedMetresPerSecond() {
        boolean truck = carInfo != null && "1".equals(carInfo.getCarType());
        return (truck ? 50 : 60) / 3.6;
    }

    private NaviLatLng currentPosition() {
        AMapLocation fix = LocationSetting.read(context, false);
        if (fix.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return null;
        }
        return new NaviLatLng(fix.getLatitude(), fix.getLongitude());
    }

    /** Routes from the current position through the way points to the (first) end point. */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng from = currentPosition();
        List<NaviLatLng> start = new ArrayList<>();
        if (from != null) {
            start.add(from);
        }
        return calculateDriveRoute(start, to, wayPoints, strategy);
    }

    /**
     * The strategy argument is ignored; the route is always the straight legs between the points.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        final List<NaviLatLng> points = new ArrayList<>();
        if (from != null && !from.isEmpty() && from.get(0) != null) {
            points.add(from.get(0));
        }
        if (wayPoints != null) {
            for (NaviLatLng way : wayPoints) {
                if (way != null) {
                    points.add(way);
                }
            }
        }
        boolean hasEnd = to != null && !to.isEmpty() && to.get(0) != null;
        if (hasEnd) {
            points.add(to.get(0));
        }
        if (points.size() < 2 || !hasEnd || from == null || from.isEmpty()) {
            // 2: no start or end point (the start comes from the position, which may be missing)
            final AMapCalcRouteResult failure = new AMapCalcRouteResult(2, "missing start or end point", new int[0]);
            handler.post(() -> {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteFailure(failure.getErrorCode());
                    listener.onCalculateRouteFailure(failure);
                }
            });
            return false;
        }
        double length = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            length += points.get(i).distanceTo(points.get(i + 1));
        }
        stopAll();
        route = points;
        routeLength = length;
        final int[] ids = {++routeCount};
        final AMapCalcRouteResult success = new AMapCalcRouteResult(0, "", ids);
        handler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onCalculateRouteSuccess(ids);
                listener.onCalculateRouteSuccess(success);
            }
        });
        return true;
    }



    public boolean startNavi(final int type) {
        if (route == null || (type != GPS && type != EMULATOR)) {
            return false;
        }
        handler.removeCallbacks(tick);
        aimless = false;
        naviType = type;
        emulatorStep = 0;
        handler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onStartNavi(type);
            }
        });
        handler.postDelayed(tick, TICK_MS);
        return true;
    }

    public void stopNavi() {
        if (naviType != 0) {
            naviType = 0;
            handler.removeCallbacks(tick);
        }
    }

    public void startAimlessMode(int detectedMode) {
        naviType = 0;
        aimless = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void stopAimlessMode() {
        if (aimless) {
            aimless = false;
            handler.removeCallbacks(tick);
        }
    }

    private void stopAll() {
        naviType = 0;
        aimless = false;
        handler.removeCallbacks(tick);
    }

    /**
     * The speed is the fixed simulated one, not measured: for a car, 60 / 3.6 ≈ 16.67 m/s times
     * 3.6 reports 60 km/h. The bearing is always 0, where the SDK reports the fix's own values.
     */
    private void report(NaviLatLng position) {
        AMapNaviLocation location = new AMapNaviLocation(position,
                (float) (speedMetresPerSecond() * 3.6), 0f, System.currentTimeMillis());
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChange(location);
        }
    }

    private void onTick() {
        if (naviType == EMULATOR) {
            // The step count is the route's driving time in seconds, at least 1 and at most 60. At
            // car speed, a 500 m route gives ceil(500 / 16.67) = 30 steps, and a 5 km route gives
            // 300, which is capped to 60.
            int steps = (int) Math.min(MAX_EMULATOR_STEPS, Math.max(1, Math.ceil(routeLength / speedMetresPerSecond())));
            emulatorStep++;
            report(positionAlongRoute(Math.min(1.0, (double) emulatorStep / steps)));
            if (emulatorStep >= steps) {
                naviType = 0;
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onArriveDestination();
                }
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onEndEmulatorNavi();
                }
                return;
            }
            handler.postDelayed(tick, TICK_MS);
        } else if (naviType == GPS || aimless) {
            NaviLatLng position = currentPosition();
            if (position != null) {
                report(position);
                if (naviType == GPS && position.distanceTo(route.get(route.size() - 1)) <= ARRIVAL_METRES) {
                    naviType = 0;
                    for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                        listener.onArriveDestination();
                    }
                    return;
                }
            }
            if (naviType == GPS || aimless) {
                handler.postDelayed(tick, TICK_MS);
            }
        }
    }

    private NaviLatLng positionAlongRoute(double fraction) {
        double target = routeLength * fraction;
        for (int i = 0; i + 1 < route.size(); i++) {
            NaviLatLng a = route.get(i);
            NaviLatLng b = route.get(i + 1);
            double leg = a.distanceTo(b);
            if (target <= leg || i + 2 == route.size()) {
                double t = leg == 0 ? 1 : Math.min(1, target / leg);
                return new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t);
            }
            target -= leg;
        }
        return route.get(route.size() - 1);
    }
}
