package com.evrilin.common.refresh

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Joins paging with a BaseQuickAdapter. Each loaded page goes in through handleData, and
 * finishRefreshOrLoadMore ends the refresh or load-more state. size() counts first-level adapter
 * items only.
 */
interface IRefresh<Item> : IPager {
    /**
     * [getAdapter] 获取adapter
     */
    fun getAdapter(): BaseQuickAdapter<Item, BaseViewHolder>


    /**
     * [size] adapter的第一层级数量
     */
    fun size(): Int

    /**
     * [finishRefreshOrLoadMore] 关闭刷新(加载更多)
     *
     * @param success 成功的状态(true 成功， false 表示失败)
     */
    fun finishRefreshOrLoadMore(success: Boolean)

    /**
     * [finishRefreshOrLoadMore] 关闭刷新(加载更多)
     *
     * @param success     成功的状态(true 成功， false 表示失败)
     * @param hasNextPage 是否可以加载下一页
     */
    fun finishRefreshOrLoadMore(success: Boolean, hasNextPage: Boolean)

    /**
     * [handleData] 处理加载的数据
     *
     * @param hasNextPage 是否可以加载下一页
     * @param list        数据
     */
    fun handleData(hasNextPage: Boolean, list: Collection<Item>)


    /**
     * [handleData] 处理加载的数据
     *
     * @param shouldSetEnableLoadMore 是否设置加载更多的状态
     * @param hasNextPage             是否可以加载下一页
     * @param list                    数据
     */
    fun handleData(shouldSetEnableLoadMore: Boolean, hasNextPage: Boolean, list: Collection<Item>)

}
