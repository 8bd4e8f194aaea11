/*
 * Animates falling objects. addFallObject adds copies of a template, and each onDraw paints every
 * copy, moves it down by its speed, and sends it back to a random x above the top once it passes
 * the bottom edge. Drawing reschedules itself about every 16 ms, so once objects exist the
 * animation keeps running for as long as the view is drawn.
 */
package com.evrilin.chargemap.view.fallwaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Draws objects falling from the top edge to the bottom edge and starting again from the top.
 */
public class FallView extends View {

    private static final long FRAME_MS = 16;
    private final List<FallObject> mObjects = new ArrayList<>();
    /**
     * One random source for spawn positions, speeds and sizes.
     */
    private final Random mRandom = new Random();

    public FallView(Context context) {
        super(context);
    }

    public FallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFallObject(FallObject fallObject, int num) {
        for (int i = 0; i < num; i++) {
            // Before layout the width is 0, so spawns use 1 and all start at x 0; onSizeChanged
            // spreads them out once the real width is known.
            mObjects.add(fallObject.spawn(Math.max(1, getWidth()), mRandom));
        }
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only on the first real size; later resizes leave positions alone until each object
        // resets.
        if (oldw == 0 && w > 0) {
            for (FallObject o : mObjects) {
                o.x = mRandom.nextInt(w);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no objects, no next frame is posted; the postInvalidate in addFallObject restarts
        // the loop.
        if (mObjects.isEmpty()) {
            return;
        }
        for (FallObject o : mObjects) {
            int w = (int) (o.width * o.scale);
            int h = (int) (o.height * o.scale);
            // Every copy of a template shares its drawable, so the bounds are set right before
            // each draw; the scale chosen at reset shrinks the size.
            o.drawable.setBounds((int) o.x, (int) o.y, (int) o.x + w, (int) o.y + h);
            o.drawable.draw(canvas);
            o.y += o.curSpeed;
            // Resets only after the top edge passes the bottom, so an object slides fully out of
            // view first.
            if (o.y > getHeight()) {
                o.reset(Math.max(1, getWidth()), mRandom);
            }
        }
        postInvalidateDelayed(FRAME_MS);
    }
}
