/*
 * Computes the haversine distance on a sphere of radius 6371 km and formats it for display. The
 * single shared instance holds no state.
 */
package com.example.tianheng.tianheng.util;

import java.util.Locale;

/** Great-circle (haversine) distance between two coordinates, as display text. */
public class MapDistance {
    private static final MapDistance INSTANCE = new MapDistance();
    private static final double EARTH_RADIUS_M = 6371000;

    public static MapDistance getInstance() {
        return INSTANCE;
    }

    /** "850m" below one kilometre, else "12.35km". */
    public String getShortDistance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // min(1, …) keeps asin inside its domain when rounding pushes sqrt(a) slightly above 1 for
        // near-antipodal points.
        double meters = 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
        // The branch tests the unrounded value, so 999.6 m prints "1000m". Locale.CHINA fixes "."
        // as the decimal separator.
        return meters < 1000 ? Math.round(meters) + "m" : String.format(Locale.CHINA, "%.2fkm", meters / 1000);
    }
}
