/*
 * Helpers around the soft keyboard and views: hiding or showing the keyboard for the focused view,
 * enabling a whole view tree, setting a background, and using reflection to clear
 * InputMethodManager's references to one context's views. The keyboard helpers work through the
 * currently focused view. Without one, they do nothing beyond setting the soft-input mode.
 */
package com.example.tianheng.tianheng.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class ViewUtils {

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity) {
        // Asks the window to show the keyboard when it gets focus, which still applies when no
        // view has focus yet.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Enables or disables the view and everything inside it. */
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // Recurses depth-first, so views in nested groups are reached at any depth.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** Drops the input method manager's references to views of a destroyed activity (older Android keeps them). */
    public static void fixInputMethodManagerLeak(Context destContext) {
        // The fields are read from the manager returned for this context.
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Each field is tried on its own, so a missing one does not stop the others from being
        // cleared.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field f = InputMethodManager.class.getDeclaredField(name);
                f.setAccessible(true);
                Object v = f.get(imm);
                // A field is cleared only when its view belongs to the given context, so views of
                // other activities stay referenced.
                if (v instanceof View && ((View) v).getContext() == destContext) {
                    f.set(imm, null);
                }
            } catch (Throwable ignored) {
                // field absent on this Android version
            }
        }
    }
}
