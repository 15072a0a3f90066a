/*
 * Stand-in for the AMap map SDK's LocationSource: the app's source of "my location" fixes. The
 * stand-in AMap activates it with a listener when my-location is enabled and deactivates it when
 * my-location is disabled or the map is destroyed.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    /** Stand-in for LocationSource.OnLocationChangedListener: takes the fixes to the map. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
