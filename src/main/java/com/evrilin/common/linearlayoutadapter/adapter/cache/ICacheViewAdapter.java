/*
 * Recycling contract an adapter implements to hand a ViewGroup's children, all at once or one
 * ViewHolder at a time, back for reuse.
 */
package com.evrilin.common.linearlayoutadapter.adapter.cache;

import android.view.ViewGroup;

public interface ICacheViewAdapter {
    /** 回收ViewGroup所有childen view */
    void recycleViews(ViewGroup parent);
    /** 回收ViewGroup一个childen view */
    void recycleView(ViewGroup parent, ViewHolder holder);
}
