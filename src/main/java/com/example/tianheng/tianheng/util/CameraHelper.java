package com.example.tianheng.tianheng.util;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import java.util.List;

/** Picks camera sizes for a preview surface. */
public class CameraHelper {

    /**
     * The size (video sizes, or preview sizes when the camera lists no video sizes) whose aspect
     * ratio is closest to w:h, nearest in height among equal ratios.
     */
    public static Camera.Size getOptimalVideoSize(List<Camera.Size> videoSizes, List<Camera.Size> previewSizes, int w, int h) {
        List<Camera.Size> sizes = videoSizes != null && !videoSizes.isEmpty() ? videoSizes : previewSizes;
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        double target = w <= 0 || h <= 0 ? 4.0 / 3 : (double) Math.max(w, h) / Math.min(w, h);
        int targetH = Math.min(w, h);
        Camera.Size best = null;
        double bestScore = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            double score = Math.abs(ratio - target) * 100000 + Math.abs(Math.min(size.width, size.height) - targetH);
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }

    /** Logs every preview, picture and video size the camera supports. */
    public static void getAllSizeLog(Context context, Camera camera) {
        Camera.Parameters p = camera.getParameters();
        log("preview", p.getSupportedPreviewSizes());
        log("picture", p.getSupportedPictureSizes());
        log("video", p.getSupportedVideoSizes());
    }

    private static void log(String kind, List<Camera.Size> sizes) {
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                Log.d("CameraHelper", kind + " " + s.width + "x" + s.height);
            }
        }
    }
}
