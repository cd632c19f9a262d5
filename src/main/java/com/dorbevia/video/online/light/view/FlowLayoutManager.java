/*
 * onLayoutChildren places every item and records the content height. scrollVerticallyBy then
 * shifts the children within the range from 0 to the content height minus the visible height.
 * verticalOffset carries the scroll position across relayouts.
 */
package com.dorbevia.video.online.light.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right and starts a new row when the next item does not fit in the width
 * left; each row is as high as its highest item. Scrolls vertically when the rows are higher than
 * the list. Meant for short lists of tags: every item is laid out.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Current scroll distance from the top of the content, kept between 0 and the overflow.
     */
    private int verticalOffset;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and laid out again on every pass, so the cost grows with the item
        // count.
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wraps only when the row already holds an item, so an item wider than the row is
            // still placed, alone on its row. For example, with width 300 and no padding, items of
            // width 120 land at 0 and 120. The third would end at 360, so it moves to a new row.
            if (left + width > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            left += width;
            rowHeight = Math.max(rowHeight, height);
        }
        contentHeight = top + rowHeight - getPaddingTop();
        // Clamps the saved scroll to the new content height. Content shorter than the view gives
        // 0.
        verticalOffset = Math.max(0, Math.min(verticalOffset, contentHeight - visibleHeight()));
        offsetChildrenVertical(-verticalOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Limits dy to the distance left in either direction. For example, with content 500,
        // visible 300 and offset 0, a dy of 250 scrolls only 200, and any further downward dy then
        // scrolls 0.
        int scrolled = Math.max(-verticalOffset, Math.min(dy, contentHeight - visibleHeight() - verticalOffset));
        if (scrolled == 0) return 0;
        verticalOffset += scrolled;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
