/*
 * Stand-in for the AMap map SDK's BitmapDescriptorFactory: makes marker icons from a resource, a
 * view or a default-marker hue (see BitmapDescriptor: nothing is rendered).
 */
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, null, hue);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null, -1f);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view, -1f);
    }
}
