/*
 * Stand-in for the AMap search SDK's GeocodeResult: the answer to a forward (address to point)
 * geocode. The app only names the type in its listener; the stand-in GeocodeSearch never makes
 * one.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
