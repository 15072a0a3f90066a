/*
 * Routes registration and posting of EventBean messages through greenrobot's default EventBus.
 */
package com.example.tianheng.tianheng.util;

import org.greenrobot.eventbus.EventBus;

/** The app's events go through greenrobot's default EventBus. */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // The check makes a repeated register harmless; EventBus throws for a subscriber
        // registered twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postEvent(EventBean event) {
        EventBus.getDefault().post(event);
    }
}
