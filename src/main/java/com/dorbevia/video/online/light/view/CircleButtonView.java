/*
 * Draws a round record button that switches between a recording mode and a playback mode on taps.
 * While recording, mHandler adds elapsed time to mCurrentProgress every 100 ms to grow the
 * progress arc, and circleHandle pulses the outer circle's radius every 20 ms; both stop when
 * maxTime is reached or on a second tap. After a stop, isOk puts the view into playback mode,
 * where taps start or pause animHandle, which cycles the imgs frames drawn in the middle. All
 * three handlers repost themselves and share the view's fields, callbacks go out through
 * OnButtonStatusChangeListener, and reset returns taps to the recording path.
 */
package com.dorbevia.video.online.light.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.SizeUtils;
import com.dorbevia.video.online.light.R;

public class CircleButtonView extends View {

    private boolean isRecording = false;            //是否正在录像
    private float mMaxRadius;                      //控件半径
    /**
     * Outer circle's current radius, moved by circleHandle between mMinRadius and mMaxRadius while
     * recording and set back to mMinRadius on stop.
     */
    private float mNowRadius;
    private float mMinRadius;
    private float mCurrentProgress = 0;           //录像的进度
    private Paint mBigCirclePaint;                  //外圆画笔
    private Paint mSmallCirclePaint;                //中圆画笔
    private Paint mProgressCirclePaint;             //进度圆画笔
    private Paint mInnerSquarePaint;                //内圆画笔

    private Context mContext;
    /**
     * Measured view size in px from onMeasure; width and height below are instead the fixed 38 x
     * 26 dp size each animation frame is scaled to.
     */
    private int mWidth;
    private int mHeight;
    private int width;
    private int height;
    /**
     * Index into imgs of the frame drawn in playback mode, kept within 0..23 by animHandle.
     */
    private int imgIndex = 0;

    private int maxTime = 30000;                     //设置摄像的最大时间，30s
    private float mProgressW = 7;                  //进度条的宽度
    private float mProgressRadius;                  //进度条空心半径
    private float mSmallRadius;                     //中心实心半径
    private float mStartRadius;                   //开始时内心的实心半径

    public OnButtonStatusChangeListener listener;
    private int[] imgs = new int[]{R.drawable.icon_record_play1,
            R.drawable.icon_record_play2,
            R.drawable.icon_record_play3,
            R.drawable.icon_record_play4,
            R.drawable.icon_record_play5,
            R.drawable.icon_record_play6,
            R.drawable.icon_record_play7,
            R.drawable.icon_record_play8,
            R.drawable.icon_record_play9,
            R.drawable.icon_record_play10,
            R.drawable.icon_record_play11,
            R.drawable.icon_record_play12,
            R.drawable.icon_record_play13,
            R.drawable.icon_record_play14,
            R.drawable.icon_record_play15,
            R.drawable.icon_record_play16,
            R.drawable.icon_record_play17,
            R.drawable.icon_record_play18,
            R.drawable.icon_record_play19,
            R.drawable.icon_record_play20,
            R.drawable.icon_record_play21,
            R.drawable.icon_record_play22,
            R.drawable.icon_record_play23,
            R.drawable.icon_record_play24};

    private Paint mPaintBitmap;
    private Rect src;
    private Rect dst;
    /**
     * True once a recording has stopped or finished while a listener was set; it routes taps to
     * play and pause instead of recording and enables drawing the frame.
     */
    private boolean isOk = false;
    /**
     * In playback mode, true means the next tap starts the animation and false means it pauses it;
     * flipped after each such tap.
     */
    private boolean isStartAnim = true;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * view. Each tick adds 104 to mCurrentProgress after a 100 ms delay, so the 30000 limit is
     * reached after 289 ticks, about 28.9 s of wall time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCurrentProgress = mCurrentProgress + 104;
            if (mCurrentProgress >= maxTime) {
                mCurrentProgress = maxTime;    //到达最大时间
                // Reaching the limit flips the view into playback mode only when a listener is
                // set; without one isOk stays false.
                if (null != listener) {
                    listener.onFinish();
                    isOk = true;
                }
                isRecording = false;
                // Stops the pulse and restores the resting radius so the next frame draws the
                // outer circle at its minimum size.
                circleHandle.removeCallbacksAndMessages(null);
                mNowRadius = mMinRadius;
                invalidate();
            } else {     //重复发消息
                sendEmptyMessageDelayed(0, 100);
                invalidate();
            }
        }
    };

    private CircleHandle circleHandle = new CircleHandle();
    /**
     * Pulse direction for CircleHandle: true grows the radius, false shrinks it.
     */
    private boolean status = false;
    private AnimHandle animHandle = new AnimHandle();

    public CircleButtonView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mBigCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBigCirclePaint.setColor(getResources().getColor(R.color.red_f37_57));

        mSmallCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressCirclePaint.setColor(getResources().getColor(android.R.color.holo_orange_dark));

        mInnerSquarePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInnerSquarePaint.setColor(getResources().getColor(R.color.red_f37));

        mPaintBitmap = new Paint();

        width = SizeUtils.dp2px(38);
        height = SizeUtils.dp2px(26);
        src = new Rect(0, 0, width, height);
        // Centred on the origin so the frame lands in the middle of the view once onDraw
        // translates the canvas to its centre.
        dst = new Rect(-width / 2, -height / 2, width / 2, height / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Radii scale with the measured width. For a 200 px wide view that gives 100 max, 88 min
        // and starting, 67 for the progress ring, 65 for the middle disc and 22.75 for the inner
        // dot. mWidth / 2 is integer division, so a 201 px width also gives 100.
        mMaxRadius = mWidth / 2;
        mMinRadius = mNowRadius = mWidth / 2 * 0.88f;
        mProgressRadius = mWidth / 2 * 0.67f;
        mSmallRadius = mWidth / 2 * 0.65f;
        mStartRadius = mSmallRadius * 0.35f;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outer circle is drawn in both modes; its radius only changes while circleHandle
        // runs.
        canvas.drawCircle(mWidth / 2, mHeight / 2, mNowRadius, mBigCirclePaint);
        if (isRecording) {
            //画小圆
            mSmallCirclePaint.setColor(getResources().getColor(R.color.white_fff));
            canvas.drawCircle(mWidth / 2, mHeight / 2, mSmallRadius, mSmallCirclePaint);
            //画内圆
            mInnerSquarePaint.setColor(getResources().getColor(R.color.red_f37));
            canvas.drawCircle(mWidth / 2, mHeight / 2, mStartRadius, mInnerSquarePaint);
            //画进度
            drawProgress(canvas);
        } else {
            //画小圆
            mSmallCirclePaint.setColor(getResources().getColor(R.color.red_f37));
            canvas.drawCircle(mWidth / 2, mHeight / 2, mSmallRadius, mSmallCirclePaint);
            // The current frame is drawn only in playback mode, and zoomImg decodes and scales it
            // again on each draw.
            if (isOk) {
                //画播放动画的当前帧
                canvas.translate(mWidth / 2, mHeight / 2);
                canvas.drawBitmap(zoomImg(imgIndex, width, height), src, dst, mPaintBitmap);
            }
        }
    }

    /**
     * Advances the play animation one frame every 35 ms and wraps after the 24th frame, one loop
     * every 840 ms. It keeps posting itself until a pause press, stopAnime or detaching the view
     * removes its messages.
     */
    class AnimHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgIndex++;
            if (imgIndex >= imgs.length) {
                imgIndex = 0;
            }
            sendEmptyMessageDelayed(0, 35);
            invalidate();
        }
    }

    /**
     * Decodes the frame imgs[postion] and scales it to newWidth x newHeight px through a filtered
     * matrix. For a 76 x 52 px source and a 38 x 26 target, both scales are 0.5. postion must be
     * within 0..23 or the array lookup throws.
     */
    public Bitmap zoomImg(int postion, int newWidth, int newHeight) {
        // 获得图片的宽高
        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), imgs[postion]);
        int width = b.getWidth();
        int height = b.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
        return newbm;
    }

    private void drawProgress(Canvas canvas) {
        mProgressCirclePaint.setStrokeWidth(mProgressW);
        mProgressCirclePaint.setStyle(Paint.Style.STROKE);
        // The arc starts at -90 degrees, the top, and sweeps clockwise in proportion to elapsed
        // time. At mCurrentProgress 15000 of 30000 it sweeps 180 degrees. The float division keeps
        // fractions, so the arc grows on every tick.
        canvas.drawArc(new RectF(mWidth / 2 - mProgressRadius, mHeight / 2 - mProgressRadius, mWidth / 2 + mProgressRadius, mHeight / 2 + mProgressRadius), -90, mCurrentProgress / maxTime * 360, false, mProgressCirclePaint); //绘制进度
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN acts, so each press toggles once. Returning true for every action keeps
        // the rest of the gesture's events coming to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOk) {
                if (isStartAnim) {
                    animHandle.sendEmptyMessageDelayed(0, 35);
                    if (listener != null) {
                        listener.onPlay();
                    }
                } else {
                    animHandle.removeCallbacksAndMessages(null);
                    if (listener != null) {
                        listener.onPause();
                    }
                }
                // Flipped after either branch so the next tap does the opposite.
                isStartAnim = !isStartAnim;
            } else {
                isRecording = !isRecording;
                //开始或停止录像
                if (isRecording) {       //开始录像
                    // Progress ticks start after 100 ms and the pulse after 20 ms.
                    // mCurrentProgress is not cleared here, so a new recording continues from the
                    // stored value unless reset ran first.
                    mHandler.sendEmptyMessageDelayed(0, 100);
                    circleHandle.sendEmptyMessageDelayed(0, 20);
                    if (null != listener) {
                        listener.onStart();
                        isOk = false;
                    }
                } else {
                    mHandler.removeCallbacksAndMessages(null);
                    circleHandle.removeCallbacksAndMessages(null);
                    // Returns the outer circle to its resting radius, since the pulse may have
                    // stopped mid-swing.
                    mNowRadius = mMinRadius;
                    if (null != listener) {
                        listener.onStop();
                        isOk = true;
                    }
                }
                invalidate();
            }
        }
        return true;
    }

    /**
     * Moves mNowRadius by 1 px every 20 ms and reverses at each limit; with limits 88 and 100, a
     * swing up takes 12 steps, or 240 ms. status starts false, but the first tick sees the radius
     * at the minimum and turns it true, so the pulse begins by growing.
     */
    class CircleHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mNowRadius >= mMaxRadius) {
                status = false;
            } else if (mNowRadius <= mMinRadius) {
                status = true;
            }
            if (status) {
                mNowRadius = mNowRadius + 1;
            } else {
                mNowRadius = mNowRadius - 1;
            }
            L.e(CircleHandle.class, "mDefoatBigRadius  =  " + mNowRadius);
            sendEmptyMessageDelayed(0, 20);
            invalidate();
        }
    }

    public void setOnStatusChangeListener(OnButtonStatusChangeListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The progress ticker, the pulse and the play animation all stop here.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        circleHandle.removeCallbacksAndMessages(null);
        animHandle.removeCallbacksAndMessages(null);
    }

    public interface OnButtonStatusChangeListener {
        void onStart();

        void onStop();

        void onFinish();

        void onPlay();

        void onPause();
    }

    /**
     * Halts the frame loop without changing isStartAnim or imgIndex.
     */
    public void stopAnime() {
        animHandle.removeCallbacksAndMessages(null);
    }

    /**
     * Returns taps to the recording path and restarts the progress arc and the frame sequence from
     * zero on the next draw.
     */
    public void reset() {
        isOk = false;
        isStartAnim = true;
        mCurrentProgress = 0;
        imgIndex = 0;
        invalidate();
    }
}
