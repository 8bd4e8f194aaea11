/*
 * Raises or caps a ScrollView's measured height to limits read from XML attributes, after normal
 * measurement has run.
 */
package com.evrilin.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.evrilin.common.R;

/**
 * Desc:自定义ScrollView 添加限制内容的最大高度
 */
public class MaxMinHeightScrollView extends ScrollView {

    /**
     * A limit of 0 means no limit; the constructor clamps negative XML values to 0.
     */
    private int mMaxHeight;
    private int mMinHeight;

    public MaxMinHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxMinHeightScrollView);
        mMaxHeight = a.getDimensionPixelSize(R.styleable.MaxMinHeightScrollView_mmshv_maxHeight, 0);
        mMinHeight = a.getDimensionPixelSize(R.styleable.MaxMinHeightScrollView_mmshv_minHeight, 0);

        a.recycle();

        if (0 > mMaxHeight) {
            mMaxHeight = 0;
        }

        if (0 > mMinHeight) {
            mMinHeight = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight();
        // The maximum wins when both could apply: with max 300 and min 100, a measured 500 becomes
        // 300 and a measured 60 becomes 100; the width is kept unchanged.
        if (0 != mMaxHeight && height > mMaxHeight) {
            height = mMaxHeight;
        } else if (0 != mMinHeight && height < mMinHeight) {
            height = mMinHeight;
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
