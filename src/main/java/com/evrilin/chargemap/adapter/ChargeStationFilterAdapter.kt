/*
 * Shows the sort options as a row of selectable items and keeps one of them selected, tracking it
 * by position in mLastIndex, which starts at 0.
 */
package com.evrilin.chargemap.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrilin.chargemap.R
import com.evrilin.chargemap.bean.SortResult

/**
 * 筛选顶部
 */
class ChargeStationFilterAdapter : BaseQuickAdapter<SortResult.SortItem, BaseViewHolder>(
    R.layout.hhny_cm_charge_station_list_filter_item
) {

    var mLastIndex: Int = 0
    private var sortResultListener: SortResultListener? = null

    override fun convert(helper: BaseViewHolder, item: SortResult.SortItem) {
        val tv = helper.getView<TextView>(R.id.tv_filter_content)
        helper.setText(R.id.tv_filter_content, item.dataValue)
        tv.isSelected = item.isSelected
        // Tapping a different position flips isSelected on the old and new items and reports the
        // new one to the listener, e.g. with mLastIndex 0 a tap on 2 deselects 0 and selects 2;
        // tapping the current item changes nothing, though all rows are redrawn either way.
        helper.getView<TextView>(R.id.tv_filter_content).setOnClickListener {
            val newIndex = helper.layoutPosition
            if (newIndex != mLastIndex) {
                data[mLastIndex].isSelected = !data[mLastIndex].isSelected
                item.isSelected = !item.isSelected
                tv.isSelected = item.isSelected
                sortResultListener?.sortResultCallBack(item)
            }
            notifyDataSetChanged()
            mLastIndex = newIndex
        }

    }

    fun setSortResultListener(sortResultListener: SortResultListener) {
        this.sortResultListener = sortResultListener
    }

    interface SortResultListener {
        /**
         * 顶部筛选选中回调
         * @param result
         */
        fun sortResultCallBack(result: SortResult.SortItem?)
    }
}
