/*
 * Tracks foreground and background for the whole process, using one instance registered once with
 * the Application. Activity start and stop callbacks move a shared counter, and listeners hear
 * only the moves through zero.
 */
package com.dorbevia.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells when the app comes to the foreground (its first activity starts) and goes to the
 * background (its last started activity stops), by counting started activities.
 */
public class AppUtils implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static AppUtils instance;
    /**
     * Copy-on-write, so a listener may add listeners while being notified without breaking the
     * loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    public static void init(Application application) {
        // Repeated init calls are ignored, so the callbacks are never registered twice. get
        // returns null until this has run.
        if (instance == null) {
            instance = new AppUtils();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static AppUtils get() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old count: 0 to 1 fires onBecameForeground, and 1 to 2
        // fires nothing. When moving between activities, the new one starts before the old one
        // stops, so the count goes 1, 2, 1 and no event fires.
        if (started++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
