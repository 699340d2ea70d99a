// Stand-in for AMap's search SDK (com.amap.api.services.route.RouteSearch); the real one asks AMap's
// servers (here: error 1804). Works a route out from the points it is given: one straight step per leg
// (start, each pass point, end), with points every ~500 m, its length, and a time at 60 km/h (trucks
// 50 km/h), all roads "畅通". The result reaches the registered listener on the main thread with code
// 1000, or null and 1901 when a start or end point is missing.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public static final int DrivingDefault = 0;

    private static final double CAR_SPEED = 60 / 3.6;
    private static final double TRUCK_SPEED = 50 / 3.6;
    private static final double POINT_SPACING = 500;

    public interface OnRouteSearchListener {
        default void onBusRouteSearched(BusRouteResult result, int errorCode) {
        }

        default void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        }

        default void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        }

        default void onRideRouteSearched(RideRouteResult result, int errorCode) {
        }
    }

    public interface OnTruckRouteSearchListener {
        default void onTruckRouteSearched(TruckRouteRestult result, int errorCode) {
        }
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    public static class TruckRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final int truckSize;

        public TruckRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, int truckSize) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.truckSize = truckSize;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public int getTruckSize() {
            return truckSize;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener routeListener;
    private OnTruckRouteSearchListener truckListener;

    public RouteSearch(Context context) throws AMapException {
        if (!ServiceSettings.isPrivacyAccepted()) {
            throw new AMapException("privacy not agreed (ServiceSettings)");
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        routeListener = listener;
    }

    public void setOnTruckRouteSearchListener(OnTruckRouteSearchListener listener) {
        truckListener = listener;
    }

    /**
     * The real SDK sends the query to AMap's servers and gets road-following routes back; this
     * stub builds straight-line legs locally and ignores the query's mode, avoid polygons and
     * avoid road.
     */
    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final OnRouteSearchListener listener = routeListener;
        final FromAndTo ends = query == null ? null : query.getFromAndTo();
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (ends == null || ends.getFrom() == null || ends.getTo() == null) {
                listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            List<DriveStep> steps = new ArrayList<>();
            double total = 0;
            for (Leg leg : legs(ends, query.getPassedByPoints(), CAR_SPEED)) {
                steps.add(new DriveStep(leg.instruction, leg.road, leg.action, (float) leg.distance,
                        (float) leg.duration, leg.points, leg.tmcs));
                total += leg.distance;
            }
            DrivePath path = new DrivePath((float) total, Math.round(total / CAR_SPEED), steps);
            listener.onDriveRouteSearched(new DriveRouteResult(query, ends.getFrom(), ends.getTo(),
                    Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /**
     * The truck size and mode are ignored here, unlike the real truck route service, which plans
     * the route by them.
     */
    public void calculateTruckRouteAsyn(final TruckRouteQuery query) {
        final OnTruckRouteSearchListener listener = truckListener;
        final FromAndTo ends = query == null ? null : query.getFromAndTo();
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (ends == null || ends.getFrom() == null || ends.getTo() == null) {
                listener.onTruckRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            List<TruckStep> steps = new ArrayList<>();
            double total = 0;
            for (Leg leg : legs(ends, query.getPassedByPoints(), TRUCK_SPEED)) {
                steps.add(new TruckStep(leg.instruction, leg.road, leg.action, (float) leg.distance,
                        (float) leg.duration, leg.points, leg.tmcs));
                total += leg.distance;
            }
            TruckPath path = new TruckPath((float) total, Math.round(total / TRUCK_SPEED), steps);
            listener.onTruckRouteSearched(new TruckRouteRestult(ends.getFrom(), ends.getTo(),
                    Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static final class Leg {
        String instruction;
        String road;
        String action;
        double distance;
        double duration;
        List<LatLonPoint> points;
        List<TMC> tmcs;
    }

    private static List<Leg> legs(FromAndTo ends, List<LatLonPoint> passBy, double speed) {
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(ends.getFrom());
        if (passBy != null) {
            for (LatLonPoint p : passBy) {
                if (p != null) {
                    stops.add(p);
                }
            }
        }
        stops.add(ends.getTo());
        List<Leg> legs = new ArrayList<>();
        for (int i = 0; i + 1 < stops.size(); i++) {
            LatLonPoint a = stops.get(i);
            LatLonPoint b = stops.get(i + 1);
            Leg leg = new Leg();
            leg.distance = a.distanceTo(b);
            leg.duration = leg.distance / speed;
            int pieces = Math.max(1, (int) Math.ceil(leg.distance / POINT_SPACING));
            leg.points = new ArrayList<>();
            for (int k = 0; k <= pieces; k++) {
                double t = (double) k / pieces;
                leg.points.add(new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t));
            }
            leg.action = "直行";
            leg.road = i + 2 == stops.size() ? "前往终点" : "前往途经点" + (i + 1);
            leg.instruction = "直行" + Math.round(leg.distance) + "米";
            // Every stretch is reported as 畅通, whereas the real service returns the traffic state
            // of each stretch.
            leg.tmcs = Collections.singletonList(new TMC("畅通", (int) Math.round(leg.distance), leg.points));
            legs.add(leg);
        }
        return legs;
    }
}
