/*
 * Base class that records the polylines and markers a route adds to an AMap, so they can all be
 * removed, fitted into view, or have their markers shown or hidden. Subclasses set mAMap and the
 * endpoints, and add shapes through addPolyLine and addStationMarker. removeFromMap, zoomToSpan
 * and setNodeIconVisibility act only on what those two methods recorded. Until mAMap is set,
 * adding shapes and zooming do nothing.
 */
package com.example.tianheng.tianheng.util;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线图层基类：记录一条路线加到地图上的线段和路段标注点，负责移除、缩放到路线范围和显示/隐藏路段标注点。
 * 子类（如 TruckRouteOverlay）设置 mAMap、startPoint、endPoint 并实现 drawRoute。
 */
public class RouteOverlay {

    // Padding in pixels kept around the route when the camera is fitted to it.
    private static final int SPAN_PADDING = 50;

    /**
     * The target map; while it is null, the add and zoom calls do nothing.
     */
    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Records the last value given to setNodeIconVisibility.
     */
    protected boolean nodeIconVisible = true;
    /**
     * Markers added through addStationMarker, in order; removeFromMap clears the list.
     */
    protected List<Marker> stationMarkers = new ArrayList<>();
    /**
     * Polylines added through addPolyLine; their points also widen the bounds used by zoomToSpan.
     */
    protected List<Polyline> allPolyLines = new ArrayList<>();
    protected Context mContext;

    public RouteOverlay(Context context) {
        mContext = context;
    }

    /**
     * 去掉路线图层上的所有线段和标注点。
     */
    public void removeFromMap() {
        // Shapes are removed from the map before the lists are cleared, so a second call finds
        // empty lists and does nothing.
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        for (Polyline polyline : allPolyLines) {
            polyline.remove();
        }
        stationMarkers.clear();
        allPolyLines.clear();
    }

    /**
     * 路段标注点的图标。
     */
    protected BitmapDescriptor getWalkBitmapDescriptor() {
        // 210 is the hue in degrees that tints the standard pin.
        return BitmapDescriptorFactory.defaultMarker(210.0F);
    }

    /**
     * 路线颜色，子类可覆盖。
     */
    protected int getWalkColor() {
        return Color.parseColor("#314eb3");
    }

    /**
     * 路线宽度：6dp 换算成像素。
     */
    protected float getRouteWidth() {
        // For example, a density of 3.0 gives 18 px.
        return 6 * mContext.getResources().getDisplayMetrics().density;
    }

    /**
     * 把线段加到地图上并记下，以便 removeFromMap 移除。
     */
    protected void addPolyLine(PolylineOptions options) {
        if (options == null || mAMap == null) {
            return;
        }
        // A null result is not recorded.
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    /**
     * 把路段标注点加到地图上并记下，以便 removeFromMap 移除、setNodeIconVisibility 显示或隐藏。
     */
    protected void addStationMarker(MarkerOptions options) {
        if (options == null || mAMap == null) {
            return;
        }
        Marker marker = mAMap.addMarker(options);
        if (marker != null) {
            stationMarkers.add(marker);
        }
    }

    /**
     * 移动镜头到起点、终点和所有线段点的范围。
     */
    public void zoomToSpan() {
        if (mAMap == null || startPoint == null || endPoint == null) {
            return;
        }
        // The endpoints are always included, so this works even before any polyline is drawn.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (Polyline polyline : allPolyLines) {
            for (LatLng point : polyline.getPoints()) {
                builder.include(point);
            }
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    /**
     * 移动镜头到给定两点的范围。
     */
    public void zoomToSpan(LatLng start, LatLng end) {
        if (mAMap == null || start == null || end == null) {
            return;
        }
        // Recorded lines are ignored here; only the two points frame the view.
        LatLngBounds bounds = LatLngBounds.builder().include(start).include(end).build();
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, SPAN_PADDING));
    }

    /**
     * 显示或隐藏路段标注点（包括已经加到地图上的）。
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            // Changes markers already added; markers added later are not touched here.
            marker.setVisible(visible);
        }
    }
}
