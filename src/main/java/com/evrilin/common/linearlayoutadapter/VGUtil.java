/*
 * Rebuilds a ViewGroup's children from an IViewGroupAdapter, with the settings supplied through
 * Builder. bind hands the current children back to the adapter for reuse, removes them, asks the
 * adapter for one view per item, and attaches the optional click and long-click listeners with
 * each item's position. On its first full run bind registers an observer, so every later
 * data-change notification calls bind again.
 */
package com.evrilin.common.linearlayoutadapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.evrilin.common.linearlayoutadapter.adapter.IViewGroupAdapter;
import com.evrilin.common.linearlayoutadapter.listener.OnItemClickListener;
import com.evrilin.common.linearlayoutadapter.listener.OnItemLongClickListener;

/**
 * Fills a plain ViewGroup (e.g. a LinearLayout) from an adapter, and refills it when the adapter's
 * data changes.
 */
public class VGUtil {
    private final ViewGroup mParent;
    private final IViewGroupAdapter mAdapter;
    private final OnItemClickListener mClickListener;
    private final OnItemLongClickListener mLongClickListener;
    private DataSetObserver mObserver;

    /**
     * Copies the builder's values once; changing the builder afterwards does not affect this
     * instance.
     */
    private VGUtil(Builder b) {
        mParent = b.parent;
        mAdapter = b.adapter;
        mClickListener = b.clickListener;
        mLongClickListener = b.longClickListener;
    }

    public VGUtil bind() {
        // Without a parent or an adapter nothing is built and no observer is registered.
        if (mParent == null || mAdapter == null) {
            return this;
        }
        // Must run before removeAllViews, because the adapter finds reusable holders among the
        // current children.
        mAdapter.recycleViews(mParent);
        mParent.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // A fresh final copy for each item, so every listener reports its own position.
            final int position = i;
            // For example, growing from 3 items to 5 reuses the 3 recycled views and, in
            // SingleAdapter, inflates 2 new ones.
            View v = mAdapter.getView(mParent, i);
            if (mClickListener != null) {
                v.setOnClickListener(view -> mClickListener.onItemClick(mParent, view, position));
            }
            if (mLongClickListener != null) {
                v.setOnLongClickListener(view -> mLongClickListener.onItemLongClick(mParent, view, position));
            }
            mParent.addView(v);
        }
        // The observer is registered once per VGUtil, so repeated binds do not stack observers.
        if (mObserver == null) {
            mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    bind();
                }
            };
            mAdapter.registerDataSetObserver(mObserver);
        }
        return this;
    }

    /**
     * Every field is optional; a missing parent or adapter turns bind into a no-op.
     */
    public static class Builder {
        private ViewGroup parent;
        private IViewGroupAdapter adapter;
        private OnItemClickListener clickListener;
        private OnItemLongClickListener longClickListener;

        public Builder setParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder setAdapter(IViewGroupAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public Builder setOnItemLongClickListener(OnItemLongClickListener listener) {
            this.longClickListener = listener;
            return this;
        }

        public VGUtil build() {
            return new VGUtil(this);
        }
    }
}
