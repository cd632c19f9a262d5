// Stand-in for LoadSir (com.kingja.loadsir.callback.Callback): one state page (error, empty...)
// that the app registers at start; a tap on the page asks for a reload.
package com.kingja.loadsir.callback;

import android.view.View;

public abstract class Callback {

    /** The layout of this state page. */
    protected abstract int onCreateView();

    public interface OnReloadListener {
        void onReload(View v);
    }
}
