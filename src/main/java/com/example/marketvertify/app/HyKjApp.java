/*
 * Records the application context at startup. Through lifecycle callbacks registered in onCreate,
 * it adds each activity to AppManager when the activity is created and removes it when destroyed,
 * so the list tracks the activities that are alive.
 */
package com.example.marketvertify.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.example.marketvertify.utils.baseapp.AppManager;

/**
 * The application. Keeps the application context for the static helpers and feeds AppManager's
 * activity stack, since no screen adds itself to it.
 */
public class HyKjApp extends Application {
    /**
     * Null until onCreate runs, so getAppContext returns null if it is called before the
     * application has started.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Only the created and destroyed events are used; the other callbacks are left empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }
}
