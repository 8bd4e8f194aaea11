/*
 * Adds scaling to the text title's selection: selected titles return to scale 1 and deselected
 * ones shrink to the minimum scale, 0.75 unless changed. The change is immediate, with no
 * animation.
 */
package com.evrilin.common.view.indicator.titles;

import android.content.Context;

/**
 * A title drawn at full size when selected and at the minimum scale otherwise.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * A new minimum applies at the next deselection; a title already shrunk keeps its old scale.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(mMinScale);
        setScaleY(mMinScale);
    }
}
