/*
 * Reads whether the platform config shows a navigation bar, and after each layout pass sets a
 * content view's first child height to the bottom of the window's visible frame.
 */
package com.example.tianheng.tianheng.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Keeps the content above a software navigation bar when the window is laid out full screen. */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        // The framework resource is looked up by name; an id of 0 means it is missing, and then
        // false is returned.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static void assistActivity(View content) {
        final View child = content instanceof ViewGroup ? ((ViewGroup) content).getChildAt(0) : null;
        if (child == null) {
            return;
        }
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // The height changes only when it differs, which stops the loop where
                // requestLayout triggers another global layout; e.g. a frame bottom of 1800 sets
                // the height to 1800 once.
                if (r.bottom > 0 && lp.height != r.bottom) {
                    lp.height = r.bottom;
                    child.requestLayout();
                }
            }
        });
    }
}
