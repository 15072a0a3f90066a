/*
 * Builds a four-state text colour list and resolves colour resource ids to ARGB values.
 */
package com.example.tianheng.tianheng.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

/** Colour helpers for the state-styled text views. */
public class ColorUtils {

    /** pressed → pressed colour, selected/activated → active colour, otherwise the default. */
    public static ColorStateList getColorStateList(int defaultColor, int activeColor, int pressedColor) {
        // The first matching state set wins, so a pressed view shows pressedColor even when
        // selected, and the empty set last catches every other state.
        return new ColorStateList(new int[][]{
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_activated},
                {}
        }, new int[]{pressedColor, activeColor, activeColor, defaultColor});
    }

    public static int resolveColor(@ColorRes int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }
}
