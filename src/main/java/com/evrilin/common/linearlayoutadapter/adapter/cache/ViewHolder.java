/*
 * Wraps one item view, tags that view with the holder, caches child lookups by id, and offers
 * chainable setters for text and visibility.
 */
package com.evrilin.common.linearlayoutadapter.adapter.cache;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * An item view of a ViewGroup adapter with its views looked up once.
 */
public class ViewHolder {
    private final View mItemView;
    private final int mViewType;
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        this(itemView, 0);
    }

    public ViewHolder(View itemView, int viewType) {
        mItemView = itemView;
        mViewType = viewType;
        // The tag lets SingleAdapter.recycleViews find this holder from a child view.
        itemView.setTag(this);
    }

    public View getItemView() {
        return mItemView;
    }

    public int getViewType() {
        return mViewType;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = mViews.get(id);
        // An id that is not in the layout caches null, which reads back as a miss, so it is
        // searched again on every call.
        if (v == null) {
            v = mItemView.findViewById(id);
            mViews.put(id, v);
        }
        return (T) v;
    }

    public ViewHolder setText(int id, CharSequence text) {
        // Throws a ClassCastException if the id names a view that is not a TextView; a missing
        // view is skipped.
        TextView tv = getView(id);
        if (tv != null) {
            tv.setText(text);
        }
        return this;
    }

    public ViewHolder setVisible(int id, boolean visible) {
        View v = getView(id);
        if (v != null) {
            // Hidden means GONE, so the view also gives up its space in the layout.
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
