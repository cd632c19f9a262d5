/*
 * The adapter is attached to this view and triggers refresh, which rebuilds every child from the
 * adapter. The flipping flag remembers that flipping was requested, so a rebuild or a later rise
 * in item count can start it once enough children exist.
 */
package com.dorbevia.video.online.light.view.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorbevia.video.online.light.R;

/**
 * A vertical ticker: shows the adapter's items one at a time, each sliding up out as the next
 * slides in, every marquee_interval ms. Text items take marquee_textSize, marquee_textColor and
 * isSingleLine; isFlippingLessCount lets a single item flip too.
 */
public class MarqueeView extends ViewFlipper {
    private MarqueeViewAdapter adapter;
    private float textSize;
    private int textColor;
    private boolean singleLine;
    private boolean flipLessCount;
    private boolean flipping;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        setFlipInterval(a.getInt(R.styleable.MarqueeView_marquee_interval, 3000));
        Animation in = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);
        // The interval defaults to 3000 ms. The duration from marquee_animDuration (default 500)
        // is applied only when isSetAnimDuration is true; otherwise the animations keep their own
        // durations.
        if (a.getBoolean(R.styleable.MarqueeView_isSetAnimDuration, false)) {
            int duration = a.getInt(R.styleable.MarqueeView_marquee_animDuration, 500);
            in.setDuration(duration);
            out.setDuration(duration);
        }
        setInAnimation(in);
        setOutAnimation(out);
        // A size of 0 and a colour of 0 mean unset, so the items keep their own. A colour value of
        // 0 therefore cannot be forced through this attribute.
        textSize = a.getDimension(R.styleable.MarqueeView_marquee_textSize, 0);
        textColor = a.getColor(R.styleable.MarqueeView_marquee_textColor, 0);
        singleLine = a.getBoolean(R.styleable.MarqueeView_isSingleLine, false);
        flipLessCount = a.getBoolean(R.styleable.MarqueeView_isFlippingLessCount, false);
        a.recycle();
    }

    public void setAdapter(MarqueeViewAdapter adapter) {
        this.adapter = adapter;
        // Attaching first lets the adapter's setData reach this view. refresh needs the adapter to
        // be set.
        adapter.attach(this);
        refresh();
    }

    void refresh() {
        // Calls the base stopFlipping, so the flipping flag survives the rebuild and restarts
        // flipping at the end.
        super.stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new view is made for every item on each refresh; none are reused.
            View item = adapter.onCreateView(this);
            adapter.onBindView(this, item, i);
            if (item instanceof TextView) {
                TextView textView = (TextView) item;
                // getDimension returned pixels, so the size is applied in px.
                if (textSize > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (textColor != 0) textView.setTextColor(textColor);
                if (singleLine) textView.setSingleLine();
            }
            addView(item);
        }
        if (flipping) startFlipping();
    }

    @Override
    public void startFlipping() {
        // The flag is set even when there are too few children. With isFlippingLessCount false and
        // one item, nothing flips; after setData brings two items, refresh starts flipping.
        flipping = true;
        if (getChildCount() > 1 || (flipLessCount && getChildCount() == 1)) super.startFlipping();
    }

    @Override
    public void stopFlipping() {
        flipping = false;
        super.stopFlipping();
    }
}
