/*
 * Builds its five star views in code at construction. One field keeps the count of lit stars, and
 * the click handlers update it.
 */
package com.dorbevia.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbevia.lib.R;

/**
 * A row of five stars. Tapping the n-th star lights stars 1..n; getPosition() is that count
 * (0 until a star is tapped).
 */
public class StarBar extends LinearLayout {

    private static final int STARS = 5;
    private int position;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.mipmap.star_click_normal);
            // Copied into a final local so each lambda keeps its own star number.
            final int count = i + 1;
            star.setOnClickListener(v -> setPosition(count));
            // Zero width with weight 1 splits the row into five equal cells.
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void setPosition(int position) {
        // Repaints all five stars each time: tapping star 3 lights indexes 0 to 2 and darkens 3
        // and 4. Once set, position never returns to 0.
        this.position = position;
        for (int i = 0; i < STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < position ? R.mipmap.star_click_press : R.mipmap.star_click_normal);
        }
    }

    public int getPosition() {
        return position;
    }
}
