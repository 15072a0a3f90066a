/*
 * Stand-in for the AMap map SDK's MapView: AMap draws its map with native code, which can't run
 * here, so this is a FrameLayout that draws nothing. getMap() gives the stand-in AMap, which keeps
 * markers, lines, camera and listeners. The lifecycle calls are forwarded to it: onResume
 * re-activates an enabled my-location source, onDestroy deactivates it, and the camera is saved in
 * onSaveInstanceState and restored in onCreate.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        double[] camera = savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null && camera.length == 5) {
            getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(camera[0], camera[1]), (float) camera[2], (float) camera[3], (float) camera[4])));
        }
    }

    public void onResume() {
        getMap().onResume();
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) {
            map.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        CameraPosition camera = getMap().getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA, new double[]{camera.target.latitude, camera.target.longitude,
                camera.zoom, camera.tilt, camera.bearing});
    }
}
