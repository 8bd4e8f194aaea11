package com.evrilin.common.refresh

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Paging for a SmartRefreshLayout over a BaseQuickAdapter: the first page replaces the adapter's
 * data, later pages are appended; the page number moves on only while a next page exists, and the
 * footer shows "no more data" after the last one.
 */
class RefreshHelper<Item> @JvmOverloads constructor(
    private val pageSize: Int,
    private val refreshLayout: SmartRefreshLayout,
    private val adapter: BaseQuickAdapter<Item, BaseViewHolder>,
    private val initPageNum: Int = 1
) : IRefresh<Item> {

    private var currentPageNum = initPageNum

    override fun isFirstPage(): Boolean = currentPageNum == initPageNum

    override fun getCurrentPageNum(): Int = currentPageNum

    override fun getInitPageNum(): Int = initPageNum

    override fun getPageSize(): Int = pageSize

    override fun addPageNum() {
        currentPageNum++
    }

    override fun resetPageNum() {
        currentPageNum = initPageNum
    }

    override fun addPageNum(dataSize: Int) {
        if (dataSize >= pageSize) addPageNum()
    }

    override fun addPageNum(hasNextPage: Boolean) {
        if (hasNextPage) addPageNum()
    }

    override fun getAdapter(): BaseQuickAdapter<Item, BaseViewHolder> = adapter

    override fun size(): Int = adapter.data.size

    override fun finishRefreshOrLoadMore(success: Boolean) {
        refreshLayout.finishRefresh(success)
        refreshLayout.finishLoadMore(success)
    }

    override fun finishRefreshOrLoadMore(success: Boolean, hasNextPage: Boolean) {
        refreshLayout.finishRefresh(success)
        if (hasNextPage) {
            refreshLayout.finishLoadMore(success)
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun handleData(hasNextPage: Boolean, list: Collection<Item>) {
        handleData(true, hasNextPage, list)
    }

    override fun handleData(shouldSetEnableLoadMore: Boolean, hasNextPage: Boolean, list: Collection<Item>) {
        if (isFirstPage()) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        if (shouldSetEnableLoadMore) {
            refreshLayout.setEnableLoadMore(true)
        }
        finishRefreshOrLoadMore(true, hasNextPage)
        addPageNum(hasNextPage)
    }
}
