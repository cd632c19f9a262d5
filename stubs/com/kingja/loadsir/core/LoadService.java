// Stand-in for LoadSir (com.kingja.loadsir.core.LoadService): a frame around one target view
// that shows either the target (showSuccess) or one of the registered state pages.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

public class LoadService {

    private final FrameLayout loadLayout;
    private final View target;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(target.getContext());
        if (target.getLayoutParams() != null) {
            loadLayout.setLayoutParams(target.getLayoutParams());
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        show(target);
    }

    /** Shows the page of the registered callback of this class. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == callbackClass) {
                show(callback.createView(target.getContext(), loadLayout, onReloadListener));
                return;
            }
        }
        throw new IllegalArgumentException("no callback registered: " + callbackClass.getName());
    }

    private void show(View view) {
        for (int i = loadLayout.getChildCount() - 1; i >= 0; i--) {
            if (loadLayout.getChildAt(i) != target) {
                loadLayout.removeViewAt(i);
            }
        }
        target.setVisibility(view == target ? View.VISIBLE : View.GONE);
        if (view != target) {
            loadLayout.addView(view);
        }
    }
}
