/*
 * Gets AMap location fixes through one shared instance: initConfig builds the options,
 * onceLoacation switches to a single fix, onGetLocation stores the callback, and restartLocation
 * starts a new client that reports to that callback. The options, the single-fix flag and the
 * callback live on the shared instance, so they carry over to every later caller, and the callback
 * must be set before restartLocation.
 */
package com.example.tianheng.tianheng.util;

import android.Manifest;
import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.tianheng.tianheng.app.SxApp;

/**
 * 高德定位工具：申请定位权限，按应用启动时配置的参数定位并回调结果，例如
 * getInstance().onceLoacation().onGetLocation(callback).onceLoacation().restartLocation()。
 */
public class GaodeUtils {

    private static GaodeUtils instance;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private boolean onceLocation;
    private OnGaodeLocation onGaodeLocation;

    public static GaodeUtils getInstance() {
        // Locking on the class keeps two threads from creating two instances.
        synchronized (GaodeUtils.class) {
            if (instance == null) {
                instance = new GaodeUtils();
            }
            return instance;
        }
    }

    /**
     * 定位参数：高精度模式，返回地址信息，不允许模拟位置，间隔 2 秒。SxApp 启动时调用。
     */
    public void initConfig() {
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(2000);
    }

    /**
     * 只定位一次。
     */
    public GaodeUtils onceLoacation() {
        if (locationOption == null) {
            initConfig();
        }
        // The flag is never set back to false, so every later request on the shared instance
        // releases its client after the first result.
        onceLocation = true;
        locationOption.setOnceLocation(true);
        return this;
    }

    /**
     * 设置定位结果回调，接着调用 restartLocation 开始定位。
     */
    public GaodeUtils onGetLocation(OnGaodeLocation listener) {
        onGaodeLocation = listener;
        return this;
    }

    /**
     * 重新开始定位：取消上一次还没返回的定位，结果（包括失败的错误码）回调给 onGetLocation 设置的回调，
     * 只定位一次时回调后释放定位客户端。
     */
    public void restartLocation() {
        if (locationOption == null) {
            initConfig();
        }
        // Releasing first stops and destroys any client still waiting, so only the newest request
        // reports.
        releaseClient();
        // The listener is captured now, so a later onGetLocation call does not redirect this
        // request's result.
        final OnGaodeLocation listener = onGaodeLocation;
        final AMapLocationClient client = new AMapLocationClient(SxApp.getInstance());
        locationClient = client;
        client.setLocationOption(locationOption);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The comparison keeps a result from a client that has already been replaced from
                // releasing the newer client.
                if (onceLocation && locationClient == client) {
                    releaseClient();
                }
                // Failed fixes arrive here too, carrying their error code in the location.
                if (listener != null) {
                    listener.onLocation(location);
                }
            }
        });
        client.startLocation();
    }

    private void releaseClient() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 申请定位权限，授权后执行 runnable。
     */
    public static void requestPermissLoacation(Activity activity, Runnable runnable) {
        PermissionUtil.onPermissionsRun(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, runnable);
    }

    public interface OnGaodeLocation {
        void onLocation(AMapLocation location);
    }
}
