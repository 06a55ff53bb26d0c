/*
 * Holds the running Application in a static field set by onCreate, so code without a Context, such
 * as PreferenceWriter, can reach the application context.
 */
package com.tordevo.android.support;

import android.app.Application;
import android.content.Context;

/**
 * The application, created by the host before any screen; gives static access to itself and its
 * context.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Usable only after onCreate has run, because instance is null until then.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
