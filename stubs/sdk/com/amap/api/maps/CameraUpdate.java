/*
 * Stand-in for the AMap map SDK's CameraUpdate: a change of the camera made by
 * CameraUpdateFactory (new target, new zoom, a whole new position, or fitting bounds) that
 * AMap.moveCamera applies to the camera it keeps.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final CameraPosition position;
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, starting from {@code current} on a map of the given size. */
    CameraPosition applyTo(CameraPosition current, int widthPx, int heightPx) {
        if (position != null) {
            return position;
        }
        if (bounds != null) {
            return fit(current, widthPx, heightPx);
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? clampZoom(zoom) : current.zoom;
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }

    /** Centres the bounds and picks the largest zoom (256 px Web-Mercator tiles) that shows them. */
    private CameraPosition fit(CameraPosition current, int widthPx, int heightPx) {
        double south = mercatorY(bounds.southwest.latitude);
        double north = mercatorY(bounds.northeast.latitude);
        double west = bounds.southwest.longitude;
        double east = bounds.northeast.longitude;
        LatLng center = new LatLng(latitudeOf((south + north) / 2), (west + east) / 2);
        int w = widthPx - 2 * padding;
        int h = heightPx - 2 * padding;
        if (w <= 0 || h <= 0) {
            // The map has no size yet: only the centre can be applied.
            return new CameraPosition(center, current.zoom, current.tilt, current.bearing);
        }
        double spanX = (east - west) / 360.0;
        double spanY = (north - south) / (2 * Math.PI);
        double zoomX = spanX > 0 ? log2(w / (256.0 * spanX)) : MAX_ZOOM;
        double zoomY = spanY > 0 ? log2(h / (256.0 * spanY)) : MAX_ZOOM;
        float newZoom = clampZoom((float) Math.min(zoomX, zoomY));
        return new CameraPosition(center, newZoom, current.tilt, current.bearing);
    }

    private static float clampZoom(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    private static double latitudeOf(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp(mercatorY)) - Math.PI / 2);
    }
}
