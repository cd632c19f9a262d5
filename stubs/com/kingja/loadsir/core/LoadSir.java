// Stand-in for LoadSir (com.kingja.loadsir.core.LoadSir): takes the state pages (callbacks) that
// the app registers at start and wraps target views into LoadServices. No caller shows a state
// page, so the pages and the reload listener are taken and not kept.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {

    private static final LoadSir defaultLoadSir = new LoadSir();

    public static LoadSir getDefault() {
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** target is a View without a parent; the returned service's layout takes its place. */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        // Only a View works here; an Activity, which LoadSir also accepts, fails this cast.
        return new LoadService((View) target);
    }

    public static class Builder {

        public Builder addCallback(Callback callback) {
            return this;
        }

        public void commit() {
        }
    }
}
