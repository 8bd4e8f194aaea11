/*
 * Double buffer for Points that is safe to call from several threads. collect appends to the
 * active list and reports the new size to an optional listener. releaseAll switches the active
 * list to the other buffer, then returns a copy of the old list's contents and empties it. Both
 * methods lock the same instance, so no point is added to a list while that list is being switched
 * and drained.
 */
package com.evrilin.library.tracker.runtime;

import com.evrilin.library.tracker.Tracker;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 数据收集漏斗
 */
public final class Collector {
    private LinkedList<Point> mBuffer1 = new LinkedList<>();
    private LinkedList<Point> mBuffer2 = new LinkedList<>();
    /**
     * Refers to either mBuffer1 or mBuffer2; only releaseAll switches it.
     */
    private volatile LinkedList<Point> mCurrent;
    private OnSizeChangedListener mOnSizeChangedListener;

    public Collector() {
        mCurrent = mBuffer1;
    }

    public synchronized void collect(Point point) {
        if (point == null) {
            return;
        }
        String name = Thread.currentThread().getName();
        mCurrent.offer(point);
        if (mCurrent == mBuffer1) {
            Tracker.getLogger().d("收集卡1正在收集：" + point.pointID + "，线程：" + name);
        } else {
            Tracker.getLogger().d("收集卡2正在收集：" + point.pointID + "，线程：" + name);
        }
        if (mOnSizeChangedListener != null) {
            // The size counts only points collected since the last releaseAll; e.g. three collects
            // after a release report 1, then 2, then 3.
            mOnSizeChangedListener.onSizeChanged(mCurrent.size());
        }
    }

    public synchronized List<Point> releaseAll() {
        LinkedList<Point> list = mCurrent;
        if (mCurrent == mBuffer1) {
            mCurrent = mBuffer2;
            Tracker.getLogger().d("收集卡1已清空 " + list.size() + " 条数据");
        } else {
            mCurrent = mBuffer1;
            Tracker.getLogger().d("收集卡2已清空 " + list.size() + " 条数据");
        }
        // 复制一份再清空原缓冲
        List<Point> result = new ArrayList<>(list.size());
        result.addAll(list);
        // Clearing after the copy leaves the old buffer empty, ready for when the next switch
        // makes it active again.
        list.clear();
        return result;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        mOnSizeChangedListener = onSizeChangedListener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int size);
    }
}
