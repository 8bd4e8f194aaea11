/*
 * Lists the hold-time periods of a parking charge order, one numbered row per HoldTime.
 */
package com.evrilin.chargemap.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrilin.chargemap.R
import com.evrilin.chargemap.bean.ParkingChargeOrderDetailBean

/**
 *	拥堵费详情时间段adapter
 */
class HoldcosTimeAdapter : BaseQuickAdapter<ParkingChargeOrderDetailBean.HoldTime, BaseViewHolder>(
    R.layout.hhny_cm_item_holdcos_time
) {
    override fun convert(helper: BaseViewHolder, item: ParkingChargeOrderDetailBean.HoldTime) {
        // The row number is layoutPosition plus one, so the first period shows 1, next to
        // "startTime 至 endTime".
        helper
            .setText(R.id.tv_id, (helper.layoutPosition + 1).toString())
            .setText(R.id.tv_time, "${item.startTime} 至 ${item.endTime}")
    }

}
