/*
 * Reads the current display width in pixels on every call, so it follows rotation.
 */
package com.example.tianheng.tianheng.util;

import android.content.Context;

public class DensityUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
