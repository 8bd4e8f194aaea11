/*
 * Draws a radar chart in onDraw from a RadarData and from settings held in the axis, description
 * and style fields; setData triggers a redraw, while the style setters only take effect at the
 * next one. Each draw centres the web in the view and scales every value between the y-axis
 * minimum and the maximum from yMax. It paints in a fixed order: web rings, spokes, each data
 * set's fill, outline and value circles, then x-axis labels and the description, so later layers
 * cover earlier ones. animateXY drives two phase fields that shrink the polygons' angles and
 * radii, and each animation step redraws the view.
 */
package com.evrilin.chargemap.view.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evrilin.chargemap.view.charting.animation.Easing;
import com.evrilin.chargemap.view.charting.components.Description;
import com.evrilin.chargemap.view.charting.components.Legend;
import com.evrilin.chargemap.view.charting.components.XAxis;
import com.evrilin.chargemap.view.charting.components.YAxis;
import com.evrilin.chargemap.view.charting.data.RadarData;
import com.evrilin.chargemap.view.charting.interfaces.datasets.IRadarDataSet;
import com.evrilin.chargemap.view.charting.utils.ViewPortHandler;

/**
 * A radar (spider web) chart: one spoke per entry index, rings for the y-axis ticks, each data set
 * drawn as a polygon, an optional circle on each value, and the x-axis labels outside the web.
 * The outer web (spokes and outer ring) and the inner rings have their own colour and width.
 */
public class RadarChart extends View {

    /**
     * Receives the view's full size from onSizeChanged, so its content rect covers the whole view.
     */
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mYAxis = new YAxis();
    private final Legend mLegend = new Legend();
    /**
     * One paint each for the web, the data sets and text; onDraw sets the style, width, colour or
     * alpha each layer needs right before using it.
     */
    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every ring and polygon, and reset before each one is built.
     */
    private final Path mPath = new Path();
    private RadarData mData;
    private boolean mDrawWeb = true;
    private boolean mRotationEnabled = true;
    /**
     * Widths are in dp; the outer values apply to the spokes and the outermost ring, the inner
     * ones to the rings inside it.
     */
    private float mWebLineWidth = 1.5f;
    private float mWebLineWidthInner = 0.75f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    /**
     * Alpha from 0 to 255: it replaces the inner web colour's alpha outright and scales the outer
     * web colour's own alpha.
     */
    private int mWebAlpha = 150;
    private boolean mDrawValueCircle;
    private boolean mDrawValueCircleInner;
    private float mValueCircleRadius = 3f;
    private float mValueCircleRadiusInner = 1.5f;
    private int[] mValueCircleColors;
    private int[] mValueCircleColorsInner;
    /**
     * Animation progress from 0 to 1: mPhaseX scales each point's angle and mPhaseY its distance
     * from the centre; both stay at 1 when not animating.
     */
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public RadarData getData() {
        return mData;
    }

    /**
     * The only setter here that redraws; the others wait for the next invalidate.
     */
    public void setData(RadarData data) {
        mData = data;
        invalidate();
    }

    public void setDrawWeb(boolean drawWeb) {
        mDrawWeb = drawWeb;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        mWebLineWidthInner = width;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    /**
     * @param outer a circle on each value
     * @param inner a smaller circle inside it
     */
    public void setDrawValueCircle(boolean outer, boolean inner) {
        mDrawValueCircle = outer;
        mDrawValueCircleInner = inner;
    }

    public void setValueCircleRadius(float outer, float inner) {
        mValueCircleRadius = outer;
        mValueCircleRadiusInner = inner;
    }

    /**
     * Colours per data set: index i of each array is used for data set i (the last one repeats).
     */
    public void setValueCircleColor(int[] outer, int[] inner) {
        mValueCircleColors = outer;
        mValueCircleColorsInner = inner;
    }

    /**
     * Runs one animator for the longer of the two durations and feeds the same eased value to both
     * phases, so angle and radius grow together. The phases are zeroed before start so the data
     * begins collapsed at the centre rather than at full size.
     */
    public void animateXY(int durationX, int durationY, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(a -> {
            float t = easing.getInterpolation((float) a.getAnimatedValue());
            mPhaseX = t;
            mPhaseY = t;
            invalidate();
        });
        mPhaseX = 0f;
        mPhaseY = 0f;
        animator.start();
    }

    /**
     * Converts a dp value to pixels with the display density; every size and offset read from the
     * settings goes through it.
     */
    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * An explicit axis maximum wins whenever it isn't NaN, which is its default.
     */
    private float yMax() {
        if (!Float.isNaN(mYAxis.getAxisMaximum())) {
            return mYAxis.getAxisMaximum();
        }
        // Starting from 0 means data that is all negative still yields a maximum of 0.
        float max = 0f;
        if (mData != null) {
            for (IRadarDataSet set : mData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    max = Math.max(max, set.getEntryForIndex(i).getValue());
                }
            }
        }
        // Keeps the range above zero when the data doesn't rise above the minimum: with minimum 0
        // and all values 0, this returns 1 and the range becomes 1 instead of a division by zero.
        return max <= mYAxis.getAxisMinimum() ? mYAxis.getAxisMinimum() + 1 : max;
    }

    /**
     * Chooses data set i's colour and reuses the last entry for higher indexes: with two colours,
     * i of 3 gives colours[1]. A null or empty array gives the fallback.
     */
    private static int pick(int[] colors, int i, int fallback) {
        if (colors == null || colors.length == 0) {
            return fallback;
        }
        return colors[Math.min(i, colors.length - 1)];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero offset, so the content rect spans the whole view.
        mViewPortHandler.setChartDimens(w, h, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without data or when every data set is empty, since the slice angle
        // divides by the entry count.
        if (mData == null) {
            return;
        }
        int count = mData.getMaxEntryCount();
        if (count == 0) {
            return;
        }
        float labelSize = dp(mXAxis.getTextSize());
        // The centre can be moved by the x-axis offsets, which default to 5 dp each.
        float cx = getWidth() / 2f + dp(mXAxis.getXOffset());
        float cy = getHeight() / 2f + dp(mXAxis.getYOffset());
        // Leaves three label sizes on the shorter side for the labels: a 300×400 px view with 10
        // dp text at density 2 gives 20 px labels and a radius of 150 − 60 = 90 px. A view too
        // small for that draws nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f - labelSize * 3f;
        if (radius <= 0) {
            return;
        }
        // Spoke i sits at i·sliceAngle − 90 degrees; with y growing downward, −90 puts spoke 0
        // straight up and the rest follow clockwise. Five entries give 72° slices.
        float sliceAngle = 360f / count;
        float min = mYAxis.getAxisMinimum();
        float range = yMax() - min;

        if (mDrawWeb) {
            mWebPaint.setStyle(Paint.Style.STROKE);
            mWebPaint.setStrokeWidth(dp(mWebLineWidthInner));
            mWebPaint.setColor(mWebColorInner);
            mWebPaint.setAlpha(mWebAlpha);
            // Rings are polygons through the spokes, one per y-axis step: the default label count
            // of 6 gives 5 rings at 1/5, 2/5 and so on up to the full radius.
            int rings = mYAxis.getLabelCount() - 1;
            for (int r = 1; r <= rings; r++) {
                float rr = radius * r / rings;
                mPath.reset();
                for (int i = 0; i < count; i++) {
                    double a = Math.toRadians(i * sliceAngle - 90);
                    float x = cx + (float) (rr * Math.cos(a));
                    float y = cy + (float) (rr * Math.sin(a));
                    if (i == 0) mPath.moveTo(x, y);
                    else mPath.lineTo(x, y);
                }
                mPath.close();
                // The outermost ring switches to the outer width and colour, whose alpha is scaled
                // by mWebAlpha: colour alpha 128 and web alpha 150 give 128·150/255 = 75 in
                // integer maths.
                if (r == rings) {
                    mWebPaint.setStrokeWidth(dp(mWebLineWidth));
                    mWebPaint.setColor(mWebColor);
                    mWebPaint.setAlpha(Color.alpha(mWebColor) * mWebAlpha / 255);
                }
                canvas.drawPath(mPath, mWebPaint);
            }
            // Spokes run from the centre to the full radius in the outer style.
            mWebPaint.setStrokeWidth(dp(mWebLineWidth));
            mWebPaint.setColor(mWebColor);
            mWebPaint.setAlpha(Color.alpha(mWebColor) * mWebAlpha / 255);
            for (int i = 0; i < count; i++) {
                double a = Math.toRadians(i * sliceAngle - 90);
                canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(a)), cy + (float) (radius * Math.sin(a)), mWebPaint);
            }
        }

        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IRadarDataSet set = mData.getDataSets().get(s);
            mPath.reset();
            // Points are kept so the value circles land on the same positions after the outline. A
            // set shorter than the largest one closes its polygon early, leaving later spokes
            // without a point.
            float[][] points = new float[set.getEntryCount()][2];
            for (int i = 0; i < set.getEntryCount(); i++) {
                // Normalises the value into a fraction of the range and scales it by mPhaseY: with
                // minimum 0, maximum 100 and radius 90 px, value 50 lands 45 px from the centre.
                // Values below the minimum are held at the centre; values above the maximum reach
                // past the outer ring.
                float v = (set.getEntryForIndex(i).getValue() - min) / range * mPhaseY;
                float rr = radius * Math.max(0f, v);
                // mPhaseX shrinks every angle toward spoke 0, so during animation the polygon fans
                // out clockwise from the top.
                double a = Math.toRadians(i * sliceAngle * mPhaseX - 90);
                points[i][0] = cx + (float) (rr * Math.cos(a));
                points[i][1] = cy + (float) (rr * Math.sin(a));
                if (i == 0) mPath.moveTo(points[i][0], points[i][1]);
                else mPath.lineTo(points[i][0], points[i][1]);
            }
            mPath.close();
            // The fill goes first so the outline is drawn over it; setAlpha after setColor makes
            // the set's fill alpha replace the fill colour's own.
            if (set.isDrawFilledEnabled()) {
                mDataPaint.setStyle(Paint.Style.FILL);
                mDataPaint.setColor(set.getFillColor());
                mDataPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(mPath, mDataPaint);
            }
            mDataPaint.setStyle(Paint.Style.STROKE);
            mDataPaint.setStrokeWidth(dp(set.getLineWidth()));
            // setColor also brings back the line colour's own alpha after the fill alpha.
            mDataPaint.setColor(set.getColor());
            canvas.drawPath(mPath, mDataPaint);
            // Inner circles are drawn only when outer ones are, each painted over its outer circle
            // at the same centre; their fallback colour is white.
            if (mDrawValueCircle) {
                mDataPaint.setStyle(Paint.Style.FILL);
                for (float[] p : points) {
                    mDataPaint.setColor(pick(mValueCircleColors, s, set.getColor()));
                    canvas.drawCircle(p[0], p[1], dp(mValueCircleRadius), mDataPaint);
                    if (mDrawValueCircleInner) {
                        mDataPaint.setColor(pick(mValueCircleColorsInner, s, Color.WHITE));
                        canvas.drawCircle(p[0], p[1], dp(mValueCircleRadiusInner), mDataPaint);
                    }
                }
            }
        }

        // Labels sit 1.5 label sizes beyond the radius on each spoke and ignore the animation
        // phase. Multi-line labels are split on newlines, stacked 1.2 label sizes apart and
        // centred on the spoke point; the added third of a label size lowers the baselines so the
        // text sits around the point rather than above it.
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(labelSize);
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                double a = Math.toRadians(i * sliceAngle - 90);
                float lr = radius + labelSize * 1.5f;
                float x = cx + (float) (lr * Math.cos(a));
                float y = cy + (float) (lr * Math.sin(a));
                String[] lines = mXAxis.getFormattedLabel(i).split("\n");
                float top = y - (lines.length - 1) * labelSize * 1.2f / 2f + labelSize / 3f;
                for (int l = 0; l < lines.length; l++) {
                    canvas.drawText(lines[l], x, top + l * labelSize * 1.2f, mTextPaint);
                }
            }
        }

        // Right-aligned, so the text ends at the offsets from the bottom-right corner.
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(mDescription.getXOffset()),
                    getHeight() - dp(mDescription.getYOffset()), mTextPaint);
        }
    }
}
