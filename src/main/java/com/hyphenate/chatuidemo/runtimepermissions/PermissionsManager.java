/*
 * Records, in a process-wide singleton, the set of permission names last reported as granted, and
 * updates it from each result batch under the instance lock.
 */
package com.hyphenate.chatuidemo.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps what the system answered to the chat screens' permission requests (forwarded from their
 * onRequestPermissionsResult).
 */
public class PermissionsManager {

    private static PermissionsManager instance;
    private final Set<String> granted = new HashSet<String>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // Stops at the shorter array, so when the two lengths differ, the extra entries are
        // ignored.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                // A denial also removes a grant recorded earlier.
                granted.remove(permissions[i]);
            }
        }
    }
}
