/*
 * Fills the view below a moving sine wave whose height follows a percent. start posts a frame
 * runnable that repeats every 30 ms. Each frame may raise the percent, shifts the wave's phase,
 * asks for a redraw and reports the percent to the listener. stop ends the loop, and onDraw only
 * reads the current percent and phase.
 */
package com.evrilin.chargemap.view.fallwaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A water level drawn as a sine wave. While running, the level rises by a step each frame when
 * rising is on, and every frame reports its current percent to the listener.
 */
public class WaveView extends View {

    private static final long FRAME_MS = 30;
    /**
     * Percent added per frame while rising: starting from 0, reaching 100 takes 200 frames, at
     * least about 6 seconds.
     */
    private static final double STEP = 0.5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Not clamped when set through setFirstPercent; rising only happens while it is below 100.
     */
    private double mPercent;
    private float mPhase;
    private boolean mHeightUp;
    private boolean mRunning;
    private PercentChangeListener mPercentChangeListener;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            // Capped so the level stops at exactly 100.
            if (mHeightUp && mPercent < 100) {
                mPercent = Math.min(100, mPercent + STEP);
            }
            mPhase += 0.3f;
            invalidate();
            if (mPercentChangeListener != null) {
                mPercentChangeListener.percentChange(mPercent);
            }
            // Checked again because the listener may have called stop during this frame.
            if (mRunning) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
        mPaint.setColor(Color.parseColor("#6600C2A0"));
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#6600C2A0"));
    }

    public void setPercentChangeListener(PercentChangeListener listener) {
        mPercentChangeListener = listener;
    }

    public void setWaveHeightUp(boolean heightUp) {
        mHeightUp = heightUp;
    }

    public void setFirstPercent(float percent) {
        mPercent = percent;
    }

    public void start() {
        // Clearing a pending frame first keeps repeated start calls from running two loops at
        // double speed.
        removeCallbacks(mFrame);
        mRunning = true;
        post(mFrame);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mFrame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Percent 0 puts the level at the bottom and 100 at the top: a height of 200 at 25% gives
        // a level at y 150.
        float level = (float) (h * (1 - mPercent / 100));
        mPath.reset();
        mPath.moveTo(0, h);
        // Samples every 4 px; the wave swings 8 px either side of the level and repeats about
        // every 251 px (2π·40).
        for (int x = 0; x <= w; x += 4) {
            mPath.lineTo(x, level + (float) (Math.sin(x / 40f + mPhase) * 8));
        }
        // Closing the path down to the bottom corners fills the area beneath the wave.
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    public interface PercentChangeListener {
        void percentChange(double percent);
    }
}
