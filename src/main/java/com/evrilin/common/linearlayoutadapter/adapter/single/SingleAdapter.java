/*
 * Adapter for VGUtil that inflates one layout per list item and reuses item views across rebuilds.
 * recycleViews collects the ViewHolder tagged on each current child into a stack. getView pops a
 * holder from that stack or inflates a new one, then calls onBindViewHolder. notifyDatasetChanged
 * tells registered observers, such as a VGUtil, to rebuild.
 */
package com.evrilin.common.linearlayoutadapter.adapter.single;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrilin.common.linearlayoutadapter.adapter.IViewGroupAdapter;
import com.evrilin.common.linearlayoutadapter.adapter.cache.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One layout per item of a list, bound by onBindViewHolder, for filling a plain ViewGroup.
 */
public abstract class SingleAdapter<T> implements IViewGroupAdapter {
    protected final Context mContext;
    protected final List<T> mData;
    protected final int mLayoutId;
    private final DataSetObservable mObservable = new DataSetObservable();
    /**
     * Stack of holders waiting for reuse, filled by recycleView and emptied by getView.
     */
    private final List<ViewHolder> mRecycled = new ArrayList<>();

    public SingleAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        // The given list is kept rather than copied, so outside changes show up after
        // notifyDatasetChanged; a null list becomes a new empty list.
        mData = data == null ? new ArrayList<>() : data;
        mLayoutId = layoutId;
    }

    public abstract void onBindViewHolder(ViewGroup parent, ViewHolder holder, T data, int pos);

    public List<T> getData() {
        return mData;
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        // Takes the holder recycled most recently; inflating with attachToRoot false leaves adding
        // the view to the caller.
        ViewHolder holder = mRecycled.isEmpty() ? null : mRecycled.remove(mRecycled.size() - 1);
        if (holder == null) {
            holder = new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        }
        // position must fall inside mData, or List.get throws.
        onBindViewHolder(parent, holder, mData.get(position), position);
        return holder.getItemView();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    @Override
    public void notifyDatasetChanged() {
        // Each registered observer's onChanged runs, which for VGUtil means a full rebind.
        mObservable.notifyChanged();
    }

    @Override
    public void recycleViews(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            Object tag = parent.getChildAt(i).getTag();
            if (tag instanceof ViewHolder) {
                recycleView(parent, (ViewHolder) tag);
            }
        }
    }

    @Override
    public void recycleView(ViewGroup parent, ViewHolder holder) {
        // A holder stays in the stack until getView takes it; after the list shrinks, the extra
        // holders simply wait here.
        mRecycled.add(holder);
    }
}
