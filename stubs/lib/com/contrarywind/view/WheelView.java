// Stand-in for Android-PickerView's WheelView (com.contrarywind.view, not served): the items stacked as rows;
// tapping a row selects it (the selected row is drawn highlighted). Called members only.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends LinearLayout {
    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        // Rows are built once, so list changes show only after another setAdapter, unlike the
        // library, which reads the adapter when drawing.
        removeAllViews();
        int n = adapter == null ? 0 : adapter.getItemsCount();
        for (int i = 0; i < n; i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setText(String.valueOf(adapter.getItem(i)));
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 16, 0, 16);
            // A tap only moves the highlight; unlike the library, no item-selected listener is
            // told.
            row.setOnClickListener(v -> setCurrentItem(index));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refresh();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        int n = adapter == null ? 0 : adapter.getItemsCount();
        if (n == 0) {
            currentItem = 0;
        } else if (cyclic) {
            currentItem = ((item % n) + n) % n;
        } else {
            currentItem = Math.max(0, Math.min(n - 1, item));
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            boolean on = i == currentItem;
            row.setSelected(on);
            row.setTextColor(on ? Color.BLACK : Color.GRAY);
        }
    }
}
