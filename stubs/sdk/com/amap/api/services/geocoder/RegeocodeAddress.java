/*
 * Stand-in for the AMap search SDK's RegeocodeAddress: the address found for a point. There is no
 * map data here, so GeocodeSearch builds it from the point itself (the formatted address names
 * the coordinates).
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;

    public RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
