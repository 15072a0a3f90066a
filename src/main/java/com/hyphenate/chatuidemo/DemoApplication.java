package com.hyphenate.chatuidemo;

import android.app.Application;
import android.content.Context;

/**
 * The chat part's Application base (SxApp extends it): it keeps the application context for the
 * chat classes that have no context of their own (the chat database).
 */
public class DemoApplication extends Application {

    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
    }
}
