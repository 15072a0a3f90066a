/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent: the served Umeng jars fail bytecode
 * verification under Robolectric and their statistics go to Umeng's servers, so these calls
 * record nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** Stand-in for MobclickAgent.EScenarioType: the kind of app being measured. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
