/*
 * init copies the display's width, height and density into static fields; they read 0 until init
 * runs and keep their values until it runs again.
 */
package com.example.tianheng.tianheng.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen metrics read once at start. */
public class DisplayUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}
