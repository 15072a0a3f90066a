/*
 * Stand-in for the AMap search SDK's TruckStep: one stretch of a truck route (its points, the
 * instruction, the action and the road name). The stand-in RouteSearch has no road data, so its
 * one step has no action or road name.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TruckStep {

    private final List<LatLonPoint> polyline;
    private final String instruction;
    private final String action;
    private final String road;

    public TruckStep(List<LatLonPoint> polyline, String instruction, String action, String road) {
        this.polyline = polyline;
        this.instruction = instruction;
        this.action = action;
        this.road = road;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getAction() {
        return action;
    }

    public String getRoad() {
        return road;
    }
}
