/*
 * Draws a list as a vertical wheel with the selected item in the centre row, and turns finger
 * drags into selection changes. mScrollOffsetY is the one piece of shared scroll state.
 * onTouchEvent moves it and folds each full row into mSelectedItemPosition through changeTo, and
 * onDraw shifts every row by it. On release the offset snaps back to zero, stepping one more row
 * if it passed half a row. setData and setSelectedItemPosition also reset the offset, but they
 * notify nobody.
 */
package com.evrilin.common.view.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the middle row is the selected one. Dragging turns it; on release it
 * settles on the nearest row and reports the selection.
 */
public class WheelView<T> extends View {

    /**
     * These callbacks fire only during user drags; the code setters never call them.
     */
    public interface OnWheelChangedListener {
        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<T> mData = new ArrayList<>();
    /**
     * Index of the centre row. Every writer keeps it inside the list, and it is 0 when the list is
     * empty.
     */
    private int mSelectedItemPosition;
    /**
     * Pixel shift of all rows from their rest position. It is positive when dragged down, which
     * brings earlier items towards the centre.
     */
    private int mScrollOffsetY;
    private float mLastY;
    private final int mItemHeight;
    private int mNormalColor = Color.parseColor("#999999");
    private int mSelectedColor = Color.parseColor("#333333");
    private OnWheelChangedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 36dp rounded to the nearest pixel: at density 2.75 this gives 99.5, truncated to 99px.
        // onMeasure and the drag steps both use this value.
        mItemHeight = (int) (36 * density + 0.5f);
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mScrollOffsetY = 0;
        // A selection still inside the new list is kept; only one past its end falls back to the
        // first item.
        if (mSelectedItemPosition >= mData.size()) {
            mSelectedItemPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        // Returns the internal list itself, so changes made through it are not redrawn until
        // something else invalidates the view.
        return mData;
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    /**
     * Out-of-range positions select the first item. Setting by code reports nothing.
     */
    public void setSelectedItemPosition(int position) {
        mSelectedItemPosition = position >= 0 && position < mData.size() ? position : 0;
        mScrollOffsetY = 0;
        invalidate();
    }

    public T getSelectedItemData() {
        return mSelectedItemPosition < mData.size() ? mData.get(mSelectedItemPosition) : null;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        mListener = listener;
    }

    public void setNormalItemTextColor(int color) {
        mNormalColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    private String textOf(T item) {
        // IWheelEntity items give their own text; anything else goes through String.valueOf, so a
        // null item shows as "null".
        if (item instanceof IWheelEntity) {
            return ((IWheelEntity) item).getWheelText();
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, within the parent's limits: at density 3 that is 5 × 108 =
        // 540px.
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // ascent is negative, so this moves the baseline down by half the glyph height and centres
        // the text on y.
        float textOffset = -(mPaint.descent() + mPaint.ascent()) / 2f;
        // Draws three rows on each side, one more than fits, so a row sliding in during a drag is
        // already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelectedItemPosition + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mScrollOffsetY;
            mPaint.setColor(i == 0 ? mSelectedColor : mNormalColor);
            canvas.drawText(textOf(mData.get(index)), x, y + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data, returning false lets touches pass to the parent.
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (mListener != null) {
                    mListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                // Consuming DOWN is what makes the later MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffsetY += (int) (event.getY() - mLastY);
                mLastY = event.getY();
                // Each full row dragged moves the selection by one, within the list.
                while (mScrollOffsetY >= mItemHeight && mSelectedItemPosition > 0) {
                    mScrollOffsetY -= mItemHeight;
                    changeTo(mSelectedItemPosition - 1);
                }
                while (mScrollOffsetY <= -mItemHeight && mSelectedItemPosition < mData.size() - 1) {
                    mScrollOffsetY += mItemHeight;
                    changeTo(mSelectedItemPosition + 1);
                }
                if (mListener != null) {
                    mListener.onWheelScroll(mScrollOffsetY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Half a row uses integer division: 108 gives 54, so an offset of 60 steps to the
                // previous item.
                if (mScrollOffsetY > mItemHeight / 2 && mSelectedItemPosition > 0) {
                    changeTo(mSelectedItemPosition - 1);
                } else if (mScrollOffsetY < -mItemHeight / 2 && mSelectedItemPosition < mData.size() - 1) {
                    changeTo(mSelectedItemPosition + 1);
                }
                // IDLE and onWheelSelected are sent on every release, even when the selection did
                // not change.
                mScrollOffsetY = 0;
                invalidate();
                if (mListener != null) {
                    mListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                    mListener.onWheelSelected(mSelectedItemPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changeTo(int position) {
        // Runs once per row crossed, so a fast drag over several rows sends one onWheelItemChanged
        // for each row.
        int old = mSelectedItemPosition;
        mSelectedItemPosition = position;
        if (mListener != null && old != position) {
            mListener.onWheelItemChanged(old, position);
        }
    }
}
