/*
 * Stand-in for the AMap search SDK's GeocodeSearch: AMap's geocoder is a remote service that needs
 * a key, and there is no map data here, so the reverse geocode answers from the point it is given:
 * getFromLocationAsyn posts (on the main looper) a RegeocodeResult whose formatted address names
 * the point's coordinates, with code 1000 (success); a query without a point is answered with a
 * null result and code 1901 (invalid parameters).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {

    private static final int CODE_SUCCESS = AMapException.CODE_AMAP_SUCCESS;
    private static final int CODE_INVALID_PARAMS = 1901;

    /** Stand-in for GeocodeSearch.OnGeocodeSearchListener. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (query == null || query.getPoint() == null) {
                    l.onRegeocodeSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                RegeocodeAddress address = new RegeocodeAddress(describe(query.getPoint()));
                l.onRegeocodeSearched(new RegeocodeResult(query, address), CODE_SUCCESS);
            }
        });
    }

    /** e.g. "北纬39.920000° 东经116.460000°". */
    private static String describe(LatLonPoint point) {
        double lat = point.getLatitude();
        double lng = point.getLongitude();
        return String.format(Locale.US, "%s%.6f° %s%.6f°",
                lat >= 0 ? "北纬" : "南纬", Math.abs(lat),
                lng >= 0 ? "东经" : "西经", Math.abs(lng));
    }
}
