/*
 * A linear layout manager whose smooth scrolls run at an adjustable speed. smoothScrollToPosition
 * builds a scroller that reads the MILLISECONDS_PER_INCH field when it computes its speed, so
 * setSpeedSlow changes how fast later scrolls go.
 */
package com.dorbevia.video.online.light.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.lib.utils.L;

public class ScollLinearLayoutManager extends LinearLayoutManager {
    private Context context;
    /**
     * Time per inch of scrolling. It is divided by screen density to give milliseconds per pixel,
     * so larger values mean slower scrolls.
     */
    private float MILLISECONDS_PER_INCH = 5f;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        L.e("xxx","smoothScrollToPosition-"+position);
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScollLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                L.e("xxx","calculateSpeedPerPixel:"+MILLISECONDS_PER_INCH/displayMetrics.density);
                // Example: with the default of 5 and a density of 2.0, each pixel takes 2.5 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
    /**
     * Example: with a density of 2.0 and a speed of 1, the new value is 2.0 * 0.3 + 1 = 1.6. The
     * speed argument adds to the density-based term.
     */
    public void setSpeedSlow(float speed) {
        //0.3是速度值，可以根据实际要求改变
        MILLISECONDS_PER_INCH = context.getResources().getDisplayMetrics().density * 0.3f+speed;
    }
}
