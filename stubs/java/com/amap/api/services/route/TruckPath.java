// Stand-in for AMap's search SDK (com.amap.api.services.route.TruckPath): one truck route.
package com.amap.api.services.route;

import java.util.List;

public class TruckPath {

    private final float distance;
    private final long duration;
    private final List<TruckStep> steps;

    public TruckPath(float distance, long duration, List<TruckStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public List<TruckStep> getSteps() {
        return steps;
    }
}
