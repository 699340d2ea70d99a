/*
 * Draws a truck route on an AMap map as polylines plus start, end and per-step markers, using
 * helpers inherited from RouteOverLay. Callers either set a TruckPath or add segments through the
 * addPolylineOption methods, then call addToMap. addToMap rebuilds the not-started line, replaces
 * the markers and draws every stored segment, adding the not-started line last.
 */
package com.brinevan.logistics.manager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckStep;
import com.brinevan.logistics.util.AMapUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TruckRouteOverLay extends RouteOverLay {
    private TruckPath truckPath;
    /**
     * Holds segments added through addPolylineOption and addUnkownPolylineOption. Entries are only
     * ever appended here, so every addToMap call draws all of them again.
     */
    private List<PolylineOptions> mMovePolylineOptionsList = new ArrayList();
    private PolylineOptions mNotStartPolylineOptions;
    protected Marker truckMarker;
    public TruckRouteOverLay(AMap amap, LatLonPoint start, LatLonPoint end) {
        this.mAMap = amap;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
    }

    public void setTruckPath(TruckPath truckPath) {
        this.truckPath = truckPath;
    }

    public void addToMap() {
        // A fresh options object on each call stops points from an earlier addToMap from being
        // appended a second time.
        this.initPolylineOptions();
        if(this.mAMap != null) {
            // The full path is traced into the not-started line only when no segments have been
            // added; otherwise that line is drawn with no points.
            if(this.mMovePolylineOptionsList.size() == 0 && this.truckPath != null) {
                List drivePaths = this.truckPath.getSteps();

                // The line runs from startPoint, through every step's points in order, to
                // endPoint.
                this.mNotStartPolylineOptions.add(this.startPoint);

                TruckStep step;
                List latLonPoints;
                // The loop's update clause adds a station marker at the first polyline point of
                // each step after that step's points are collected, so each step needs at least
                // one point.
                for(Iterator stepIterator = drivePaths.iterator(); stepIterator.hasNext(); this.addDrivingStationMarkers(step, this.convertToLatLng((LatLonPoint)latLonPoints.get(0)))) {
                    step = (TruckStep)stepIterator.next();
                    latLonPoints = step.getPolyline();

                    Iterator pointIterator = latLonPoints.iterator();

                    while(pointIterator.hasNext()) {
                        LatLonPoint latLonPoint = (LatLonPoint)pointIterator.next();
                        this.mNotStartPolylineOptions.add(this.convertToLatLng(latLonPoint));
                    }
                }

                this.mNotStartPolylineOptions.add(endPoint);
            }

            // Existing markers are removed before addStartAndEndMarker so that repeated addToMap
            // calls do not pile up duplicate markers.
            if(this.startMarker != null) {
                this.startMarker.remove();
                this.startMarker = null;
            }

            if(this.endMarker != null) {
                this.endMarker.remove();
                this.endMarker = null;
            }
            if(truckMarker != null) {
                this.truckMarker.remove();
                this.truckMarker = null;
            }

            this.addStartAndEndMarker();
            this.showPolyline();
        }
    }

    public void addPolylineOption(LatLonPoint fromPoint, LatLonPoint toPoint) {
        PolylineOptions movePolylineOption = new PolylineOptions();
        movePolylineOption.color(this.getMoveRouteColor()).width(this.getRouteWidth());
        movePolylineOption.add(this.convertToLatLng(fromPoint), this.convertToLatLng(toPoint));
        this.mMovePolylineOptionsList.add(movePolylineOption);
    }

    public void addUnkownPolylineOption(LatLonPoint fromPoint, LatLonPoint toPoint) {
        PolylineOptions movePolylineOption = new PolylineOptions();
        movePolylineOption.color(this.getUnkownRouteColor()).width(this.getRouteWidth());
        movePolylineOption.add(this.convertToLatLng(fromPoint), this.convertToLatLng(toPoint));
        this.mMovePolylineOptionsList.add(movePolylineOption);
    }

    /**
     * Flattens every step point of the given path into one segment. isUnknown picks the
     * unknown-route colour; otherwise the not-started colour is used.
     */
    public void addPolylineOption(TruckPath path, boolean isUnknown) {
        PolylineOptions movePolylineOption = new PolylineOptions();
        if(isUnknown) {
            movePolylineOption.color(this.getUnkownRouteColor()).width(this.getRouteWidth());
        } else {
            movePolylineOption.color(this.getNotStartRouteColor()).width(this.getRouteWidth());
        }

        List steps = path.getSteps();
        Iterator stepIterator = steps.iterator();

        while(stepIterator.hasNext()) {
            TruckStep step = (TruckStep)stepIterator.next();
            List points = step.getPolyline();
            Iterator pointIterator = points.iterator();

            while(pointIterator.hasNext()) {
                LatLonPoint point = (LatLonPoint)pointIterator.next();
                movePolylineOption.add(this.convertToLatLng(point));
            }
        }

        this.mMovePolylineOptionsList.add(movePolylineOption);
    }

    private void initPolylineOptions() {
        this.mNotStartPolylineOptions = null;
        this.mNotStartPolylineOptions = new PolylineOptions();
        this.mNotStartPolylineOptions.color(this.getNotStartRouteColor()).width(this.getRouteWidth());
    }

    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    private void addDrivingStationMarkers(TruckStep truckStep, LatLng latLng) {
        addStationMarker((new MarkerOptions()).position(latLng).title("方向:" + truckStep.getAction() + "\n道路:" + truckStep.getRoad()).snippet(truckStep.getInstruction()).visible(this.nodeIconVisible).anchor(0.5F, 0.5F).icon(this.getDriveBitmapDescriptor()));
    }

    private void showPolyline() {
        for(int i = 0; i < this.mMovePolylineOptionsList.size(); ++i) {
            PolylineOptions polylineOptions = this.mMovePolylineOptionsList.get(i);
            this.addPolyLine(polylineOptions);
        }

        // The not-started line is added after all stored segments.
        this.addPolyLine(this.mNotStartPolylineOptions);
    }
}
