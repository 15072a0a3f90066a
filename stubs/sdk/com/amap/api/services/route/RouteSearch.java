/*
 * Stand-in for the AMap search SDK's RouteSearch (truck routes only): AMap's route planning is a
 * remote service that needs a key, and there is no road data here, so the truck route is made from
 * the query's own points: one path with one step whose line runs from the start through the
 * query's via points (in order) to the destination. Its length is the sum of the great-circle
 * (haversine) distances between those points, and its duration is that length driven at
 * truckSpeedKmh (a setting, default 60 km/h). The answer is posted on the main looper with code
 * 1000 (success); a query without a start or destination gets a null result and code 1901
 * (invalid parameters).
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RouteSearch {

    /** The average truck speed used for route durations (setting). */
    public static volatile float truckSpeedKmh = 60f;

    private static final int CODE_SUCCESS = AMapException.CODE_AMAP_SUCCESS;
    private static final int CODE_INVALID_PARAMS = 1901;
    private static final double EARTH_RADIUS_M = 6371008.8;

    /** Stand-in for RouteSearch.OnTruckRouteSearchListener. */
    public interface OnTruckRouteSearchListener {
        void onTruckRouteSearched(TruckRouteRestult result, int rCode);
    }

    /** Stand-in for RouteSearch.FromAndTo: the start and destination of a route query. */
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

    /** Stand-in for RouteSearch.TruckRouteQuery: start/destination, mode, via points, truck size. */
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

        /** The via points as "lng,lat;lng,lat..."; "" when there are none. */
        public String getPassedPointStr() {
            StringBuilder sb = new StringBuilder();
            if (passedByPoints != null) {
                for (LatLonPoint p : passedByPoints) {
                    if (p == null) {
                        continue;
                    }
                    if (sb.length() > 0) {
                        sb.append(';');
                    }
                    sb.append(p.getLongitude()).append(',').append(p.getLatitude());
                }
            }
            return sb.toString();
        }
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnTruckRouteSearchListener truckListener;

    public RouteSearch(Context context) {
        this.context = context;
    }

    public void setOnTruckRouteSearchListener(OnTruckRouteSearchListener listener) {
        this.truckListener = listener;
    }

    public void calculateTruckRouteAsyn(final TruckRouteQuery query) {
        final OnTruckRouteSearchListener l = truckListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                FromAndTo ft = query == null ? null : query.getFromAndTo();
                if (ft == null || ft.getFrom() == null || ft.getTo() == null) {
                    l.onTruckRouteSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                l.onTruckRouteSearched(plan(query), CODE_SUCCESS);
            }
        });
    }

    private static TruckRouteRestult plan(TruckRouteQuery query) {
        FromAndTo ft = query.getFromAndTo();
        List<LatLonPoint> line = new ArrayList<LatLonPoint>();
        line.add(ft.getFrom());
        if (query.getPassedByPoints() != null) {
            for (LatLonPoint p : query.getPassedByPoints()) {
                if (p != null) {
                    line.add(p);
                }
            }
        }
        line.add(ft.getTo());

        double meters = 0;
        for (int i = 1; i < line.size(); i++) {
            meters += haversine(line.get(i - 1), line.get(i));
        }
        long seconds = truckSpeedKmh > 0 ? Math.round(meters / (truckSpeedKmh / 3.6)) : 0;
        String instruction = String.format(Locale.US, "行驶%d米到达终点", Math.round(meters));
        TruckStep step = new TruckStep(line, instruction, "", "");
        TruckPath path = new TruckPath((float) meters, seconds, Collections.singletonList(step));
        return new TruckRouteRestult(query, Collections.singletonList(path), ft.getFrom(), ft.getTo());
    }

    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
