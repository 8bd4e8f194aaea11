/*
 * Each row inflates the single layout given at construction into a BaseRecyclerHolder.
 * onBindViewHolder then passes the holder, that row's item and its position to the subclass's
 * bindData. The list is held by reference rather than copied, so changes made through getData or
 * the caller's list appear once the adapter is notified.
 */
package com.normelio.basework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout list adapter: subclasses fill each row in bindData.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutId;
    protected LayoutInflater mInflater;

    public BaseRecycleAdapter(Context context, List<T> data, @LayoutRes int layoutId) {
        mContext = context;
        // A null list is replaced with a new empty one, so the adapter starts with a non-null
        // list.
        mData = data == null ? new ArrayList<>() : data;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row layout params from the parent
        // without adding it. RecyclerView adds the row itself.
        View view = mInflater.inflate(mLayoutId, parent, false);
        return new BaseRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        // The position must be within mData, so the list must not shrink without a notify call.
        bindData(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public abstract void bindData(BaseRecyclerHolder holder, T data, int position);
}
