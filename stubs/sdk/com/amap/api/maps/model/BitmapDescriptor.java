/*
 * Stand-in for the AMap map SDK's BitmapDescriptor: the icon of a marker. The stand-in map draws
 * nothing, so it only remembers where the icon came from (a resource id, a view or a default
 * marker hue).
 */
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {

    private final int resourceId;
    private final View view;
    private final float hue;

    BitmapDescriptor(int resourceId, View view, float hue) {
        this.resourceId = resourceId;
        this.view = view;
        this.hue = hue;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }

    public float getHue() {
        return hue;
    }
}
