/*
 * Pager adapter over a caller-supplied list of prebuilt card views, where each page is the view at
 * its position. Clicking a page reports that position to a listener of HomeChargePileAdapter's
 * OnItemClickListener type. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged
 * makes the pager destroy and re-instantiate every page, so a list replaced through
 * setHomeChargeList shows only after that call.
 */
package com.evrilin.chargehomeclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 首页顶部电桩卡片（ViewPager），点击卡片回调所在位置
 */
public class HomeChargePilePageAdapter extends PagerAdapter {

    private final Context mContext;
    private List<View> mViewList = new ArrayList<>();
    private HomeChargePileAdapter.OnItemClickListener mOnItemClickListener;

    public HomeChargePilePageAdapter(Context context, List<View> viewList) {
        this.mContext = context;
        setHomeChargeList(viewList);
    }

    public void setHomeChargeList(List<View> viewList) {
        // A null list becomes an empty list so getCount returns 0 instead of throwing; a non-null
        // list is kept by reference, so later changes to it show through.
        this.mViewList = viewList == null ? new ArrayList<>() : viewList;
    }

    public void setOnItemClickListener(HomeChargePileAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = mViewList.get(position);
        // A View can have only one parent and addView throws if it already has one, so a rebuilt
        // page first detaches its view from any old container.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // The listener field is read at click time, so setting it after pages exist still works;
        // the position is the one captured when the page was instantiated.
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 卡片视图每次都会重建，刷新时全部重新加载
        return POSITION_NONE;
    }
}
