/*
 * Stand-in for the AMap search SDK's TruckRouteRestult (the SDK's spelling): the answer to a
 * truck route query - its paths, the start and destination points and the query itself.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TruckRouteRestult {

    private final RouteSearch.TruckRouteQuery truckQuery;
    private final List<TruckPath> paths;
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;

    public TruckRouteRestult(RouteSearch.TruckRouteQuery truckQuery, List<TruckPath> paths,
                             LatLonPoint startPos, LatLonPoint targetPos) {
        this.truckQuery = truckQuery;
        this.paths = paths;
        this.startPos = startPos;
        this.targetPos = targetPos;
    }

    public List<TruckPath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public RouteSearch.TruckRouteQuery getTruckQuery() {
        return truckQuery;
    }
}
