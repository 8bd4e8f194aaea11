/*
 * Composite view that inflates a layout holding a falling-objects view and a wave view, and drives
 * the wave toward a target percentage. setWavePercent stores the target and starts the wave. A
 * listener stops the wave once a reported percent reaches that target. initFallView sets up the
 * objects that fall.
 */
package com.evrilin.chargemap.view.fallwaveview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrilin.chargemap.R;

public class FallWaveView extends RelativeLayout {

    private FallView mFallView;
    private WaveView mWaveView;
    private Drawable mFallDrawable;
    /**
     * Target percent. It stays 0 until setWavePercent runs, so before then any non-negative report
     * stops the wave.
     */
    private double mPercent = 0;

    public FallWaveView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public FallWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        final View view =
                LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_fall_wave, this);
        mFallView = view.findViewById(R.id.fall_view);
        mWaveView = view.findViewById(R.id.wave_view);
        mWaveView.setPercentChangeListener(new WaveView.PercentChangeListener() {
            @Override
            public void percentChange(double percent) {
                // With a target of 60, the wave stops at the first reported percent of 60 or more.
                if (mPercent <= percent)
                    mWaveView.stop();
            }
        });
    }


    public void setWave1Size(int width, int height) {
    }

    public void setWave2Size(int width, int height) {
    }

    // 纵坐标百分比
    public void setWavePercent(float percent) {
        mPercent = percent;
        // On the first call only, the wave starts at this percent without rising. Later calls let
        // the height rise toward the new target.
        if (isFirstPercent) {
            mWaveView.setWaveHeightUp(false);
            mWaveView.setFirstPercent(percent);
            isFirstPercent = false;
        } else {
            mWaveView.setWaveHeightUp(true);
        }
        mWaveView.start();
    }

    /**
     * 初始化下落的对象
     */
    public void initFallView(Drawable drawable) {
        // A null drawable falls back to the bundled default image.
        if (drawable == null) {
            mFallDrawable = getResources().getDrawable(R.drawable.hhny_cm_ic_charging_fall_wave);
        } else {
            mFallDrawable = drawable;
        }
        FallObject fallObject = new FallObject.Builder(mFallDrawable)
                .setSpeed(12, true)
                .setSize(50, 50, true)
                .build();

        mFallView.addFallObject(fallObject, 20);
    }

    /**
     * Read and cleared by setWavePercent, so only its first call is treated as the starting level.
     */
    private boolean isFirstPercent = true;
    private Context mContext;

}
