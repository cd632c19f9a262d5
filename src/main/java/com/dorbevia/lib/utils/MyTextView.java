/*
 * Draws its text in a horizontal three-color gradient across the view's measured width. Each
 * onDraw builds a new LinearGradient from the current start, center and end colors, sets it on the
 * TextView's own paint and draws the text centered. setWhite and reset change the colors and
 * invalidate, so the next draw uses them.
 */
package com.dorbevia.lib.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.dorbevia.lib.view.CommonTextView;

public class MyTextView extends CommonTextView {

    private int mViewWidth = 0;
    private Paint mPaint;
    private LinearGradient mLinearGradient;// 线性渲染
    private Rect mTextBound = new Rect();
    private int startColor = 0xFF52A9F9;
    private int centerColor = 0xFF715DDD;
    private int endColor = 0xFFEB4F7F;


    public MyTextView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }


    @Override
    protected void onDraw(Canvas canvas) {

        // super.onDraw is not called, so only the drawText below paints the text, and gravity,
        // padding and line wrapping from the TextView do not apply.
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();

        String mTipText = getText().toString();

        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        // With a null positions array, the three colors are spread evenly from x=0 to the view
        // width.
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                new int[]{startColor, centerColor, endColor},
                null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);




        // Centers the text bounds with integer division. For example, a view 300 wide with text
        // 100 wide starts drawing at x=100, and y is half the view height plus half the text
        // height.
        canvas.drawText(mTipText, getMeasuredWidth() / 2 - mTextBound.width() / 2, getMeasuredHeight() / 2 + mTextBound.height() / 2,mPaint);

    }

    public void setWhite () {
        // All three stops get the same value, so the gradient becomes a single solid color.
        startColor = 0xFFFFFFFF;
        centerColor = 0xFFFFFFFF;
        endColor = 0xFFFFFFFF;

        this.invalidate();
    }

    public void reset () {
        startColor = 0xFF52A9F9;
        centerColor = 0xFF715DDD;
        endColor = 0xFFEB4F7F;

        this.invalidate();
    }
}
