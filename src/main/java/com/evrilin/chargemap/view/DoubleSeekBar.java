/*
 * Builds a range picker from two SeekBars: each bar's raw progress is treated as out of 100 and
 * mapped linearly into that bar's own value range, 10 to 50 on the left and 51 to 100 on the right
 * by default, and the mapped value is reported through OnSeekBarChangeListener. setLeftProgress
 * and setRightProgress convert a value back into raw progress using the current ranges, so
 * setLeftRange and setRightRange must be called before them.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.evrilin.chargemap.R;
import com.evrilin.common.utils.HHLog;

public class DoubleSeekBar extends RelativeLayout {

    private SeekBar mLeftSeekBar;
    private SeekBar mRightSeekBar;
    private OnSeekBarChangeListener mOnSeekBarChangeListener;

    /**
     * Default ranges, used until setLeftRange or setRightRange replaces them.
     */
    private int mLeftMin = 10;
    private int mLeftMax = 50;
    private int mRightMin = 51;
    private int mRightMax = 100;

    /**
     * Last mapped values, written by the two bar listeners.
     */
    private int mLeftProgress;
    private int mRightProgress;


    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_doube_seek_bar, this);
        mLeftSeekBar = view.findViewById(R.id.left_seek_bar);
        mRightSeekBar = view.findViewById(R.id.right_seek_bar);
        mLeftSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps raw progress onto the range, truncating toward zero: with 10 to 50 the
                // scale is 0.4, so progress 50 gives 10 + 20 = 30.
                float scale = (float) (mLeftMax - mLeftMin) / 100;
                mLeftProgress = mLeftMin + (int) (progress * scale);
                HHLog.e("DoubleSeekBar", "left===" + mLeftProgress);
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onLeftProgressChanged(mLeftProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mRightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping for the right bar: with 51 to 100 the scale is 0.49, so progress
                // 100 gives 51 + 49 = 100.
                float scale = (float) (mRightMax - mRightMin) / 100;
                mRightProgress = mRightMin + (int) (progress * scale);
                HHLog.e("DoubleSeekBar", "right===" + mRightProgress);
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onRightProgressChanged(mRightProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.mOnSeekBarChangeListener = onSeekBarChangeListener;
    }

    /**
     * Only stores the bounds; the bars keep their raw progress until they are moved or set again.
     */
    public void setLeftRange(int min, int max) {
        this.mLeftMin = min;
        this.mLeftMax = max;
    }

    public void setRightRange(int min, int max) {
        this.mRightMin = min;
        this.mRightMax = max;
    }

    public void setLeftProgress(int progress) {
        // Inverse of the left mapping: with 10 to 50 the scale is 2.5 and the bias -25, so a value
        // of 30 sets progress 50; min must differ from max.
        float scale = 100.0f / (mLeftMax - mLeftMin);
        float bias = (0 - (scale * mLeftMin));
        int leftProgress = (int) (scale * progress + bias);
        HHLog.e("***", "setLeftProgress===" + leftProgress);
        mLeftSeekBar.setProgress(leftProgress);
    }

    public void setRightProgress(int progress) {
        // Divides by the range width plus one: with 51 to 100 that width is 50, so a value of 100
        // gives t = 50 / 50 = 1 and progress 100.
        float scale2 = (mRightMax - mRightMin + 1);
        float t = (progress - mRightMin + 1) / scale2;
        int rightProgress = (int) (100 * t);
        mRightSeekBar.setProgress(rightProgress);
    }

    public interface OnSeekBarChangeListener {

        /**
         * Receives the mapped left value, not raw progress.
         */
        void onLeftProgressChanged(int leftProgress);

        void onRightProgressChanged(int rightProgress);
    }
}
