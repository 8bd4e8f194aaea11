/*
 * Shows text tabs built from a string list or array and styles them from XML attributes.
 * SimpleAdapter gives each tab a one-line TextView set at the selected text size and scaled down
 * to the unselected size. On selection the tab swaps color and bold, and during scrolling its
 * scale grows with progress. SimpleIndicator, installed in the constructor, draws a fixed-size bar
 * centred under the current tab and slides it toward the target tab's centre.
 */
package com.evrilin.library.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrilin.library.R;

import java.util.List;

public class HHSimpleTabLayout extends HHCommonTabLayout {

    private boolean mTabEnableSelectedBold;
    private int mTabSelectedColor;
    private int mTabUnSelectedColor;
    private float mTabSelectedSize;
    private float mTabUnSelectedSize;

    private int mTabIndicatorWidth;
    private int mTabIndicatorHeight;
    private int mTabIndicatorColor;
    private int mTabIndicatorMarginBottom;

    private SimpleIndicator mIndicator;

    public HHSimpleTabLayout(Context context) {
        this(context, null);
    }

    public HHSimpleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unset attributes default to 0. Text sizes and indicator sizes are read in pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleTabLayout);
        mTabEnableSelectedBold = ta.getBoolean(R.styleable.SimpleTabLayout_ctl_tabEnableSelectedBold, false);
        mTabSelectedColor = ta.getColor(R.styleable.SimpleTabLayout_ctl_tabSelectedColor, 0);
        mTabUnSelectedColor = ta.getColor(R.styleable.SimpleTabLayout_ctl_tabUnSelectedColor, 0);
        mTabSelectedSize = ta.getDimension(R.styleable.SimpleTabLayout_ctl_tabSelectedSize, 0f);
        mTabUnSelectedSize = ta.getDimension(R.styleable.SimpleTabLayout_ctl_tabUnSelectedSize, 0f);

        mTabIndicatorWidth = ta.getDimensionPixelOffset(R.styleable.SimpleTabLayout_ctl_tabIndicatorWidth, 0);
        mTabIndicatorHeight = ta.getDimensionPixelOffset(R.styleable.SimpleTabLayout_ctl_tabIndicatorHeight, 0);
        mTabIndicatorColor = ta.getColor(R.styleable.SimpleTabLayout_ctl_tabIndicatorColor, 0);
        mTabIndicatorMarginBottom = ta.getDimensionPixelOffset(R.styleable.SimpleTabLayout_ctl_tabIndicatorMarginBottom, 0);

        String tabList = ta.getString(R.styleable.SimpleTabLayout_ctl_tabList);
        ta.recycle();

        // The indicator is built only after the attributes are read, because its constructor
        // copies mTabIndicatorColor into its paint.
        mIndicator = new SimpleIndicator(context);
        setIndicator(mIndicator);

        // for AndroidStudio
        if (isInEditMode() && tabList != null) {
            // Only in the layout editor preview, tabList is split on commas, so "A,B,C" shows
            // three tabs.
            String[] array = tabList.split(",");
            setData(array);
        }
    }

    public boolean isTabEnableSelectedBold() {
        return mTabEnableSelectedBold;
    }

    public void setTabEnableSelectedBold(boolean tabEnableSelectedBold) {
        mTabEnableSelectedBold = tabEnableSelectedBold;
    }

    public int getTabSelectedColor() {
        return mTabSelectedColor;
    }

    /**
     * Only stores the value. Existing tabs apply it on their next onSelectChanged, which reads the
     * field at call time.
     */
    public void setTabSelectedColor(int tabSelectedColor) {
        mTabSelectedColor = tabSelectedColor;
    }

    public int getTabUnSelectedColor() {
        return mTabUnSelectedColor;
    }

    public void setTabUnSelectedColor(int tabUnSelectedColor) {
        mTabUnSelectedColor = tabUnSelectedColor;
    }

    public float getTabSelectedSize() {
        return mTabSelectedSize;
    }

    /**
     * Tabs already created keep the text size set in onCreateTab. onScroll reads both size fields
     * at call time to compute the scale.
     */
    public void setTabSelectedSize(float tabSelectedSize) {
        mTabSelectedSize = tabSelectedSize;
    }

    public float getTabUnSelectedSize() {
        return mTabUnSelectedSize;
    }

    public void setTabUnSelectedSize(float tabUnSelectedSize) {
        mTabUnSelectedSize = tabUnSelectedSize;
    }

    public int getTabIndicatorWidth() {
        return mTabIndicatorWidth;
    }

    /**
     * SimpleIndicator.onScrolled reads this, so a new width shows after the next scroll callback;
     * nothing is redrawn here.
     */
    public void setTabIndicatorWidth(int tabIndicatorWidth) {
        mTabIndicatorWidth = tabIndicatorWidth;
    }

    public int getTabIndicatorHeight() {
        return mTabIndicatorHeight;
    }

    public void setTabIndicatorHeight(int tabIndicatorHeight) {
        mTabIndicatorHeight = tabIndicatorHeight;
    }

    public int getTabIndicatorColor() {
        return mTabIndicatorColor;
    }

    /**
     * Unlike the other setters, this pushes the color into the indicator's paint and redraws it.
     * Otherwise the paint keeps the color it got at construction.
     */
    public void setTabIndicatorColor(int tabIndicatorColor) {
        mTabIndicatorColor = tabIndicatorColor;
        mIndicator.mPaint.setColor(tabIndicatorColor);
        mIndicator.invalidate();
    }

    public int getTabIndicatorMarginBottom() {
        return mTabIndicatorMarginBottom;
    }

    public void setTabIndicatorMarginBottom(int tabIndicatorMarginBottom) {
        mTabIndicatorMarginBottom = tabIndicatorMarginBottom;
    }

    /**
     * Each setData overload wraps the strings in a new SimpleAdapter and passes it to setAdapter.
     */
    public void setData(List<String> list) {
        setAdapter(new SimpleAdapter(list));
    }

    public void setData(List<String> list, int position) {
        setAdapter(new SimpleAdapter(list), position);
    }

    public void setData(String[] array) {
        setAdapter(new SimpleAdapter(array));
    }

    public void setData(String[] array, int position) {
        setAdapter(new SimpleAdapter(array), position);
    }

    public class SimpleAdapter extends Adapter<String> {

        public SimpleAdapter(List<String> list) {
            super(list);
        }

        public SimpleAdapter(String[] array) {
            super(array);
        }

        @Override
        public Tab onCreateTab(Context context, int position, ViewGroup parent) {
            String title = getItem(position);
            TextView textView = new TextView(context);
            textView.setText(title);
            textView.getPaint().setFakeBoldText(false);
            // Laying the view out at the selected size leaves room for the largest text, and the
            // scale below shrinks it visually. For example, 20px selected and 16px unselected give
            // a scale of 0.8.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabSelectedSize);
            textView.setTextColor(mTabUnSelectedColor);
            textView.setGravity(Gravity.CENTER);
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            float scale = mTabUnSelectedSize * 1f / mTabSelectedSize;
            textView.setScaleX(scale);
            textView.setScaleY(scale);

            Tab tab = new Tab(textView) {
                @Override
                public void onSelectChanged(boolean isSelect) {
                    if (isSelect) {
                        // Bold follows mTabEnableSelectedBold. postInvalidate is needed because
                        // changing a Paint flag does not redraw the view by itself.
                        textView.getPaint().setFakeBoldText(mTabEnableSelectedBold);
                        textView.setTextColor(mTabSelectedColor);
                    } else {
                        textView.getPaint().setFakeBoldText(false);
                        textView.setTextColor(mTabUnSelectedColor);
                    }
                    textView.postInvalidate();
                }

                @Override
                public void onScroll(float percent) {
                    // Interpolates the size from unselected at percent 0 to selected at 1 and
                    // applies it as a fraction of the selected size. With 20px and 16px, percent
                    // 0.5 gives 18px and a scale of 0.9.
                    float temp = mTabSelectedSize - mTabUnSelectedSize;
                    float size = temp * percent + mTabUnSelectedSize;
                    float scale = size / mTabSelectedSize;
                    textView.setScaleX(scale);
                    textView.setScaleY(scale);
                }
            };

            return tab;
        }
    }

    private class SimpleIndicator extends View implements HHCommonTabLayout.Indicator {

        private final Rect mRect = new Rect();
        private final Paint mPaint = new Paint();

        public SimpleIndicator(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);
            mPaint.setColor(mTabIndicatorColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(mRect, mPaint);
        }

        @Override
        public void onClear(HHCommonTabLayout tabLayout) {
            // An empty rectangle hides the bar.
            mRect.set(0, 0, 0, 0);
            invalidate();
        }

        @Override
        public void onScrolled(HHCommonTabLayout tabLayout, Tab current, Tab target, float percent) {
            // The bar is centred in the current tab and shifted by percent of the centre-to-centre
            // distance. Take a current tab at left 0 with width 100, a target centre 100px away, a
            // 20px bar and percent 0.25: left is 0 + 40 + 25 = 65 and right is 85.
            int distance = target.getCenterX() - current.getCenterX();
            int offset = (int) (distance * percent);
            int left = current.getLeft() + (current.getWidth() - mTabIndicatorWidth) / 2 + offset;
            // The bar sits mTabIndicatorMarginBottom above the bottom edge of this view.
            int top = getHeight() - mTabIndicatorHeight - mTabIndicatorMarginBottom;
            int right = left + mTabIndicatorWidth;
            int bottom = top + mTabIndicatorHeight;
            mRect.set(left, top, right, bottom);
            invalidate();
        }
    }
}
