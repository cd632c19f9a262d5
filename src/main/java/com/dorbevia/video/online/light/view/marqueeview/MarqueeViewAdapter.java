/*
 * Holds the list and a link to one MarqueeView, which attach sets. setData pushes a rebuild
 * through that link; before attachment it only stores the list.
 */
package com.dorbevia.video.online.light.view.marqueeview;

import android.view.View;

import java.util.List;

/**
 * Makes and fills the item views of a MarqueeView, one per entry of the list.
 */
public abstract class MarqueeViewAdapter<T> {
    protected List<T> mDatas;
    private MarqueeView marqueeView;

    public MarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public abstract View onCreateView(MarqueeView parent);

    /**
     * parent is the MarqueeView, itemView is the view just made by onCreateView, and position runs
     * from 0 to getItemCount() - 1.
     */
    public abstract void onBindView(View parent, View itemView, int position);

    public int getItemCount() {
        // A null list counts as no items.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Replaces the entries and rebuilds the views of the MarqueeView that shows them.
     */
    public void setData(List<T> datas) {
        this.mDatas = datas;
        if (marqueeView != null) marqueeView.refresh();
    }

    void attach(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}
