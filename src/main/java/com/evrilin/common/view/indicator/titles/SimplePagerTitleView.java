/*
 * A single-line, centred text view with 10 dp side padding that the navigator switches between two
 * colours. onSelected and onDeselected set the colour and the selected flag, and, when bold is on,
 * the bold or default typeface. onEnter and onLeave do nothing here, so in-between effects are
 * left to subclasses.
 */
package com.evrilin.common.view.indicator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrilin.common.view.indicator.navigator.IPagerTitleView;

/**
 * A text title: normal or selected colour, bold when selected if asked.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;
    protected boolean mSelectedBold;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        // With bold off the typeface is never touched, so a typeface set elsewhere stays.
        if (mSelectedBold) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
        setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        if (mSelectedBold) {
            setTypeface(Typeface.DEFAULT);
        }
        setSelected(false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        // Setting the selected colour only stores it, and the text changes at the next onSelected.
        // setNormalColor below also applies its colour at once.
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedBold(boolean selectedBold) {
        mSelectedBold = selectedBold;
    }
}
