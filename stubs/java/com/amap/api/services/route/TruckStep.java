// Stand-in for AMap's search SDK (com.amap.api.services.route.TruckStep): one leg of a truck route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TruckStep {

    private final String instruction;
    private final String road;
    private final String action;
    private final float distance;
    private final float duration;
    private final List<LatLonPoint> polyline;
    private final List<TMC> tmcs;

    public TruckStep(String instruction, String road, String action, float distance, float duration,
                     List<LatLonPoint> polyline, List<TMC> tmcs) {
        this.instruction = instruction;
        this.road = road;
        this.action = action;
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
        this.tmcs = tmcs;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return road;
    }

    public String getAction() {
        return action;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public List<TMC> getTMCs() {
        return tmcs;
    }
}
