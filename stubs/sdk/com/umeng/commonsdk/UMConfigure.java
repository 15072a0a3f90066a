/*
 * Stand-in for the Umeng common SDK's UMConfigure: the served Umeng jars fail bytecode
 * verification under Robolectric and report to Umeng's servers, so init and the switches record
 * nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
