/*
 * Adapter contract for filling a plain ViewGroup: getCount and getView supply children by
 * position, observers hear data changes, and the inherited recycle methods return children to a
 * cache.
 */
package com.evrilin.common.linearlayoutadapter.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.evrilin.common.linearlayoutadapter.adapter.cache.ICacheViewAdapter;

public interface IViewGroupAdapter extends ICacheViewAdapter{
    View getView(ViewGroup parent, int position);
    int getCount();

    /** 注册数据监听器 */
    void registerDataSetObserver(DataSetObserver observer);

    /** 解注册数据监听器 */
    void unregisterDataSetObserver(DataSetObserver observer);

    void notifyDatasetChanged();
}
