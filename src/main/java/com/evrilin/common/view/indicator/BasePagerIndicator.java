/*
 * Holds the mode, offsets, colours and interpolators shared by the drawn indicators. It turns
 * pager scroll callbacks into mLeft and mRight, the edges subclasses draw between.
 * onPositionDataProvide must supply title bounds first; until then scrolling does nothing. Each
 * scroll blends the current title's edges toward the next title's and invalidates, so a subclass's
 * onDraw only reads the two fields.
 */
package com.evrilin.common.view.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the line and arc indicators share: mode, size, offsets, colours, interpolators and the
 * position between two titles while the pager scrolls.
 */
abstract class BasePagerIndicator extends View implements IPagerIndicator {
    /** Width of the line: the title's content (0), the whole title (1) or the fixed line width (2). */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    protected int mMode = MODE_MATCH_EDGE;
    protected float mYOffset;
    protected float mXOffset;
    protected Interpolator mStartInterpolator = new LinearInterpolator();
    protected Interpolator mEndInterpolator = new LinearInterpolator();
    protected List<Integer> mColors = new ArrayList<>();
    protected List<PositionData> mPositions = new ArrayList<>();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mLeft;
    protected float mRight;

    BasePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    /**
     * A null interpolator falls back to linear, so onPageScrolled never calls through null.
     */
    public void setStartInterpolator(Interpolator interpolator) {
        mStartInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        mEndInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    /** The fixed width used in MODE_EXACTLY. */
    protected abstract float exactWidth();

    /**
     * In exact mode the mark is centred in the whole title and the X offset is ignored: a title
     * from 100 to 200 with exact width 20 gives 140 to 160. In the other modes the offset moves
     * the left edge inward.
     */
    private float left(PositionData p) {
        if (mMode == MODE_EXACTLY) {
            return p.mLeft + (p.width() - exactWidth()) / 2;
        }
        return (mMode == MODE_WRAP_CONTENT ? p.mContentLeft : p.mLeft) + mXOffset;
    }

    /**
     * Mirrors left: the X offset pulls the right edge inward, so a title from 100 to 200 with
     * offset 10 gives 110 to 190 in match-edge mode.
     */
    private float right(PositionData p) {
        if (mMode == MODE_EXACTLY) {
            return p.mLeft + (p.width() + exactWidth()) / 2;
        }
        return (mMode == MODE_WRAP_CONTENT ? p.mContentRight : p.mRight) - mXOffset;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions.isEmpty()) {
            return;
        }
        if (!mColors.isEmpty()) {
            // Colours cycle by page: with three colours, page 4 uses colour 1.
            mPaint.setColor(mColors.get(Math.abs(position) % mColors.size()));
        }
        // Indexes are clamped into the list. On the last page, next is the same title and the
        // edges stay still; a negative position reads the first title.
        PositionData current = mPositions.get(Math.max(0, Math.min(position, mPositions.size() - 1)));
        PositionData next = mPositions.get(Math.max(0, Math.min(position + 1, mPositions.size() - 1)));
        // Each edge has its own interpolator, so the mark can stretch and shrink mid-scroll. With
        // linear ones, halfway from 100..200 to 300..400 gives 200..300.
        mLeft = left(current) + (left(next) - left(current)) * mStartInterpolator.getInterpolation(positionOffset);
        mRight = right(current) + (right(next) - right(current)) * mEndInterpolator.getInterpolation(positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept by reference and not copied, so when the provider clears and refills
        // it, the changes show up here.
        mPositions = dataList;
    }
}
