/*
 * Applies a font chosen in XML once, at construction, by reading the typeface attribute and
 * calling the matching TypefaceUtils setter. The value 0 and unknown values fall to the default
 * branch and leave the font untouched.
 */
package com.dorbevia.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorbevia.lib.R;
import com.dorbevia.lib.utils.TypefaceUtils;

/**
 * A TextView whose app:typeface attribute (normal, bold, book, heavy, light, medium) picks one of
 * the fonts in assets/fonts that TypefaceUtils loads. normal keeps the system font.
 */
public class CommonTextView extends AppCompatTextView {

    /**
     * These must match the integer values of the typeface attribute in the styleable; 0 is normal.
     */
    private static final int BOLD = 1;
    private static final int BOOK = 2;
    private static final int HEAVY = 3;
    private static final int LIGHT = 4;
    private static final int MEDIUM = 5;

    public CommonTextView(Context context) {
        this(context, null);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        // Passes textViewStyle as the default style, so the view picks up the theme's TextView
        // style like a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CommonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With null attrs, as from the one-argument constructor, getInt returns the default 0 and
        // no font is set.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonTextView);
        int typeface = array.getInt(R.styleable.CommonTextView_typeface, 0);
        // Recycled right after the read and before any font work, since the value has already been
        // copied out.
        array.recycle();
        switch (typeface) {
            case BOLD:
                TypefaceUtils.setBold(context, this);
                break;
            case BOOK:
                TypefaceUtils.setBook(context, this);
                break;
            case HEAVY:
                TypefaceUtils.setHeavy(context, this);
                break;
            case LIGHT:
                TypefaceUtils.setLight(context, this);
                break;
            case MEDIUM:
                TypefaceUtils.setMedium(context, this);
                break;
            default:
                break;
        }
    }
}
