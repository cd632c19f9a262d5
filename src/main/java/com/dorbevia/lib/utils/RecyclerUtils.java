/*
 * Attaches a listener to a RecyclerView that only logs scroll-state changes through L, for idle,
 * dragging and settling. It changes no scrolling behavior and has no visible effect while L's
 * logging is off. Each call adds one more listener, so calling twice on one view logs every change
 * twice.
 */
package com.dorbevia.lib.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerUtils {

    public static void addOnScrollListener(RecyclerView recyclerView, Context mActivity) {

        L.i(RecyclerUtils.class, "----------------addOnScrollListener");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        L.i(RecyclerUtils.class, "===============SCROLL_STATE_IDLE");
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        L.i(RecyclerUtils.class, "===============SCROLL_STATE_DRAGGING");
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:
                        L.i(RecyclerUtils.class, "===============SCROLL_STATE_SETTLING");
                        break;
                }
            }
        });
    }


}
