package com.evrilin.common.refresh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;

/**
 * Paging for a refreshable list: the page number to ask for next, and each page handed to the
 * adapter (the first replaces, later ones append); loading more stops after the last page.
 */
public class RefreshHelper {
    private final int mPageSize;
    private final SmartRefreshLayout mRefreshLayout;
    @SuppressWarnings("rawtypes")
    private final BaseQuickAdapter mAdapter;
    private int mCurrentPageNum = 1;

    @SuppressWarnings("rawtypes")
    public RefreshHelper(int pageSize, SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        mPageSize = pageSize;
        mRefreshLayout = refreshLayout;
        mAdapter = adapter;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getCurrentPageNum() {
        return mCurrentPageNum;
    }

    public void reset() {
        mCurrentPageNum = 1;
        mRefreshLayout.setNoMoreData(false);
    }

    @SuppressWarnings("unchecked")
    public void handleData(boolean hasNext, Collection<?> list) {
        if (mCurrentPageNum == 1) {
            mAdapter.setList(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
        mCurrentPageNum++;
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setNoMoreData(!hasNext);
    }
}
