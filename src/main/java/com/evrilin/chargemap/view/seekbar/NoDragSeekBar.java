/*
 * Seek bar that ignores all touches, because onTouchEvent always returns false. No tap or drag
 * changes the progress, the events are left for the parent, and progress moves only when code sets
 * it.
 */
package com.evrilin.chargemap.view.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar used as a progress display: touches do not move it.
 */
public class NoDragSeekBar extends AppCompatSeekBar {

    public NoDragSeekBar(Context context) {
        super(context);
    }

    public NoDragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDragSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
