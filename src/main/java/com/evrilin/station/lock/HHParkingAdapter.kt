package com.evrilin.station.lock

import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrilin.library.utils.ktx.singleClick
import com.evrilin.station.R

/**
 * The parking spaces of one side of the lane. isLeft mirrors the row for the left-hand scene. The
 * space in current use shows the car; tapping another space hands it to the lock callback.
 */
class HHParkingAdapter(private val isLeft: Boolean) :
    BaseQuickAdapter<HHLockDetailInfo, BaseViewHolder>(R.layout.hhny_station_item_parking) {

    private var mClickLockCallback: ((HHLockDetailInfo) -> Unit)? = null

    fun setClickLockCallback(callback: (HHLockDetailInfo) -> Unit) {
        mClickLockCallback = callback
    }

    override fun convert(holder: BaseViewHolder, item: HHLockDetailInfo) {
        val tvNo = holder.getView<TextView>(R.id.tv_park_no)
        tvNo.gravity = if (isLeft) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.END or Gravity.CENTER_VERTICAL
        tvNo.text = when {
            item.isCurrentUse -> "${item.parkNo}号 当前车位"
            item.isPreSelected -> "${item.parkNo}号 已释放"
            else -> "${item.parkNo}号"
        }
        holder.setGone(R.id.iv_park_car, !item.isCurrentUse)
        holder.itemView.singleClick {
            if (!item.isCurrentUse) {
                mClickLockCallback?.invoke(item)
            }
        }
    }
}
