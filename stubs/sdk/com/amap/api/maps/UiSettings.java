/*
 * Stand-in for the AMap map SDK's UiSettings: the map's on-screen controls. The stand-in map
 * draws none; it keeps the setting.
 */
package com.amap.api.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
