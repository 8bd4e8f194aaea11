/*
 * Item decoration that draws a plain line after each item except the last. getItemOffsets reserves
 * the gap after each such item. onDraw then fills that same gap, using the same skip rule, so
 * lines and gaps stay in step.
 */
package com.evrilin.chargemap.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid line of the given thickness and colour after every list item but the last, along the
 * orientation (LinearLayout/LinearLayoutManager VERTICAL = 1: lines below items; HORIZONTAL = 0:
 * lines to their right).
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mSize;
    /**
     * Anti-aliasing smooths the edges of the filled rectangles.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinearDecoration(int orientation, int size, int color) {
        mOrientation = orientation;
        mSize = size;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view being removed has NO_POSITION and gets no gap.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // The last position is count − 1. For example, with 5 items, positions 0 to 3 get a gap
        // and 4 does not.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == 1) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            if (mOrientation == 1) {
                // The line starts at the child's bottom edge and spans the parent's width inside
                // its padding, filling the gap reserved above.
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                // In horizontal mode the line starts at the child's right edge and spans the
                // padded height.
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
