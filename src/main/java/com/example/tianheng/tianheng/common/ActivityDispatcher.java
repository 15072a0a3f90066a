/*
 * Holds one eagerly created shared instance, returned by getInstance, whose dispatch method
 * accepts an activity and does no work with it.
 */
package com.example.tianheng.tianheng.common;

import android.app.Activity;

public class ActivityDispatcher {

    private static ActivityDispatcher instance = new ActivityDispatcher();

    public static ActivityDispatcher getInstance() {
        return instance;
    }

    public void dispatch(Activity activity) {
        // Intentionally empty.
    }
}
