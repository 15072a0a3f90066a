/*
 * Stand-in for the AMap location SDK's AMapLocationClient: this machine has no GPS and no AMap
 * location service, so the position is a setting (the static fields below, by default Beijing,
 * Chaoyang district). startLocation() reports that position to the listener once, posted on the
 * main looper; stopLocation()/onDestroy() cancel a report not yet delivered. The address parts
 * are filled only when the option asks for them (needAddress, on by default).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** The position this machine reports (setting). */
    public static volatile double settingLatitude = 39.92;
    public static volatile double settingLongitude = 116.46;
    public static volatile String settingProvince = "北京市";
    public static volatile String settingCity = "北京市";
    public static volatile String settingDistrict = "朝阳区";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Runnable pending;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        stopLocation();
        final AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(settingLatitude);
        location.setLongitude(settingLongitude);
        location.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            location.setProvince(settingProvince);
            location.setCity(settingCity);
            location.setDistrict(settingDistrict);
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                AMapLocationListener l = listener;
                if (l != null) {
                    l.onLocationChanged(location);
                }
            }
        };
        mainHandler.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
