package com.evrilin.common.refresh

/**
 * Holds paging state. addPageNum comes in three forms: unconditional, by the size of the last
 * loaded page, or by a hasNextPage flag.
 */
interface IPager {
    /**
     * [isFirstPage] 是否是初始页
     */
    fun isFirstPage(): Boolean

    /**
     * [getCurrentPageNum] 获取当前的页码
     */
    fun getCurrentPageNum(): Int

    /**
     * [getInitPageNum] 获取初始页的页码
     */
    fun getInitPageNum(): Int

    /**
     * [getPageSize] 每页的条数
     */
    fun getPageSize(): Int

    /**
     * [addPageNum] 增加一页
     */
    fun addPageNum()

    /**
     * [resetPageNum] 重置页码
     */
    fun resetPageNum()

    /**
     *  [addPageNum] 根据当前页的数据个数增加页码
     */
    fun addPageNum(dataSize: Int)

    /**
     *  [addPageNum] 是否可以增加一页
     *
     *  @param hasNextPage true 可以增加一页, false 到最后页了
     */
    fun addPageNum(hasNextPage: Boolean)
}
