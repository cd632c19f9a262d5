/*
 * A LinearLayout that pads itself for system window insets except the top one, so its content can
 * sit under the status bar while bottom and side insets still pad it.
 */
package com.dorbevia.video.online.light.view.linearlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ChatLinearLayout extends LinearLayout {

    public ChatLinearLayout(Context context) {
        super(context);
        this.setFitsSystemWindows(true);
    }

    public ChatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFitsSystemWindows(true);
    }

    public ChatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setFitsSystemWindows(true);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The Rect is changed in place before the default handling sees it, so that handling adds
        // left, right and bottom padding but never any top padding.
        insets.top = 0;
        return super.fitSystemWindows(insets);
    }
}
