// Stand-in for LoadSir (com.kingja.loadsir.core.LoadService): a frame around one target view that
// takes the target's place and shows it (showSuccess).
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LoadService {

    private final FrameLayout loadLayout;
    private final View target;

    LoadService(View target) {
        this.target = target;
        loadLayout = new FrameLayout(target.getContext());
        if (target.getLayoutParams() != null) {
            loadLayout.setLayoutParams(target.getLayoutParams());
        }
        // LoadSir first takes a View target out of its parent and puts the frame in its place;
        // this stub skips that step, so a target that still has a parent makes addView throw.
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        target.setVisibility(View.VISIBLE);
    }
}
