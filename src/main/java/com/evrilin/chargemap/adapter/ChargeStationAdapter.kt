/*
 * Binds each RecordsBean to one row of the charging-station list, filling name, gun counts, tag
 * chips, badge, distance, logo, service time, recent use and price. Each check in convert sets its
 * views on both branches, since BaseQuickAdapter reuses holders and values from an earlier row
 * would otherwise remain. A stationStatus of 6 puts the row in a dimmed state through
 * setChildAlpha. Taps on the navigation icon and the row container reach the host as child clicks.
 */
package com.evrilin.chargemap.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrilin.chargemap.R
import com.evrilin.chargemap.bean.response.RecordsBean
import com.evrilin.chargemap.bean.response.TagResponse
import com.evrilin.chargemap.utils.CornerRectangleUtils
import com.evrilin.common.kotlin.parseInt
import com.evrilin.common.linearlayoutadapter.VGUtil
import com.evrilin.common.linearlayoutadapter.adapter.cache.ViewHolder
import com.evrilin.common.linearlayoutadapter.adapter.single.SingleAdapter
import com.evrilin.common.utils.DataUtils
import com.evrilin.common.utils.DensityUtils

/**
 * 列表adapter
 */
class ChargeStationAdapter : BaseQuickAdapter<RecordsBean, BaseViewHolder>(
    R.layout.hhny_cm_item_charge_station_list_view
) {
    private var centerLat = 0.0
    private var centerLng = 0.0

    /**
     * BaseQuickAdapter reports taps on these two ids to its child-click listener, where the host
     * tells them apart by view id.
     */
    init {
        addChildClickViewIds(R.id.iv_navigation)
        addChildClickViewIds(R.id.cl_charge_station_list)
    }

    fun setLatLngData(centerLat: Double, centerLng: Double) {
        this.centerLat = centerLat
        this.centerLng = centerLng
    }

    override fun convert(helper: BaseViewHolder, item: RecordsBean) {
        //桩异常
        if (item.stationStatus == 6) {
            // Status 6 shows the maintenance label, shifts the logo 3dp and dims every other
            // direct child to half opacity; the else branch undoes all three so a recycled row
            // does not keep them.
            helper.setGone(R.id.tv_list_maintenance, false)
            val params = helper.getView<ImageView>(R.id.iv_logo).layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = DensityUtils.dp2px(context, 3f)
            //设置子view透明度
            setChildAlpha(helper.getView(R.id.cl_charge_station_list), 0.5f)
        } else {
            helper.setGone(R.id.tv_list_maintenance, true)
            val params = helper.getView<ImageView>(R.id.iv_logo).layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = 0
            setChildAlpha(helper.getView(R.id.cl_charge_station_list), 1f)
        }
        // The name gets a 4dp left gap when something sits before it, that is the maintenance
        // label (status 6) or an operator logo; otherwise it is flush at 0.
        if (item.stationStatus == 6 || !TextUtils.isEmpty(item.operatorAvatar)) {
            val params = helper.getView<TextView>(R.id.tv_charging_station_name).layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = DensityUtils.dp2px(context, 4f)
        } else {
            val params = helper.getView<TextView>(R.id.tv_charging_station_name).layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = 0
        }
        if (!TextUtils.isEmpty(item.stationName)) {
            //电站名称
            helper.setText(R.id.tv_charging_station_name, item.stationName)
        } else {
            helper.setText(R.id.tv_charging_station_name, "")
        }
        //直流枪
        if (item.dcCount <= 0) {
            // A DC count of 0 or less hides the whole DC group; otherwise the title shows the
            // available guns (ableDcCount) and the number view the total (dcCount).
            helper.setGone(R.id.group_dc, true)
        } else {
            //直流枪数量        //可用
            helper.setGone(R.id.group_dc, false)
            helper.setText(
                R.id.tv_dc_title,
                context.getString(R.string.terminal_info_dc_power, item.ableDcCount.toString())
            )
            //枪总数量
            helper.setText(
                R.id.tv_dc_number,
                context.getString(R.string.hhny_chargemap_power_number, item.dcCount.toString() + "")
            )
        }
        if (item.acCount <= 0) {
            helper.setGone(R.id.group_ac, true)
        } else {
            //交流枪
            helper.setGone(R.id.group_ac, false)
            //交流枪数量      //可用
            helper.setText(
                R.id.tv_ac_title,
                context.getString(R.string.terminal_info_ac_power, item.ableAcCount.toString())
            )
            //枪总数量
                .setText(
                    R.id.tv_ac_number,
                    context.getString(R.string.hhny_chargemap_power_number, item.acCount.toString() + "")
                )
        }
        //车站标签
        if (item.stationTagList != null && item.stationTagList!!.isNotEmpty()) {
            // VGUtil inflates one chip per TagResponse into ll_charging_station_tag through
            // SingleAdapter; each chip gets a rounded background in the station-tag colour and
            // shows tagValue.
            VGUtil.Builder()
                    .setParent(helper.getView(R.id.ll_charging_station_tag))
                    .setAdapter(object : SingleAdapter<TagResponse?>(
                        context,
                        item.stationTagList,
                        R.layout.hhny_cm_view_charge_station_tag_item
                    ) {
                        override fun onBindViewHolder(
                            parent: ViewGroup, holder: ViewHolder?, data: TagResponse?, pos: Int
                        ) {
                            val textView = holder?.getView<TextView>(R.id.tv_tag)
                            val utils = CornerRectangleUtils(this@ChargeStationAdapter.context)
                            textView?.background = utils.getTagBg(R.color.hhny_cm_c_t_tag_station)
                            holder?.setText(R.id.tv_tag, data?.tagValue)
                        }
                    })
                    .build()
                    .bind()
        } else {
            // With a null or empty tag list the container is cleared, so chips bound for an
            // earlier station do not stay on a reused row.
            helper.getView<ViewGroup>(R.id.ll_charging_station_tag).removeAllViews()
        }
        //优质电站图片标签
        helper.setGone(R.id.iv_tag, TextUtils.isEmpty(item.highQualityTagUrl))
        if (!TextUtils.isEmpty(item.highQualityTagUrl)) {
            Glide.with(context)
                .load(item.highQualityTagUrl)
                .into(helper.getView<ImageView>(R.id.iv_tag))
        }
        //距离
        val distanceLocal: Int = item.distance.parseInt()
        // From 1000 up the parsed metres are divided by 1000 and rounded to two decimals with
        // DataUtils.round, so 2345 is passed as 2.345 and shown with " km"; below 1000 the
        // original distance string is shown with " m", not the parsed number.
        if (distanceLocal >= 1000) {
            val asString = DataUtils.round(distanceLocal.toDouble() / 1000, 2)
                .toString()
            helper.setText(R.id.tv_distance, "$asString km")
        } else {
            helper.setText(R.id.tv_distance, "${item.distance} m")
        }
        //运营商头像
        val imageView = helper.getView<ImageView>(R.id.iv_logo)
        // The logo is loaded and shown only for a non-empty operatorAvatar, the same test the
        // name-margin check above uses to decide that a logo sits before the name.
        if (!TextUtils.isEmpty(item.operatorAvatar)) {
            Glide.with(context).load(item.operatorAvatar).into(imageView)
            helper.setGone(R.id.iv_logo, false)
        } else {
            helper.setGone(R.id.iv_logo, true)
        }
        //电站服务时间
        if (!TextUtils.isEmpty(item.serviceTime)) {
            helper.setText(R.id.tv_service_time, item.serviceTime)
            helper.setGone(R.id.view_line, false)
        } else {
            helper.setText(R.id.tv_service_time, "")
            helper.setGone(R.id.view_line, true)
        }
        //最近充电信息
        helper.setText(
            R.id.tv_recent_charging_info,
            context.getString(R.string.hhny_chargemap_recently_charging_times, item.latelyUseTimes.toString() + "")
        )

        //价格
        if (!TextUtils.isEmpty(item.electricFee)) {
            helper.setText(R.id.tv_price, item.electricFee)
            helper.setGone(R.id.tv_price, false)
        } else {
            helper.setGone(R.id.tv_price, true)
        }

        //投资方售价标签
        val tvOriginalPrice = helper.getView<TextView>(R.id.tv_original_price)
        // The activity badge and struck-through original price appear only when activityTypes
        // contains 1; the original price also needs a non-empty channelElectricFee, and every
        // other case hides tv_original_price.
        if (item.activityTypes != null && item.activityTypes!!.isNotEmpty()) {
            if (item.activityTypes!!.contains(1)) {
                //显示标签
                helper.setVisible(R.id.iv_price_activity, true)
                //投资方售价
                if (!TextUtils.isEmpty(item.channelElectricFee)) {
                    //删除线
                    tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    //抗锯齿
                    tvOriginalPrice.paint.isAntiAlias = true
                    // Assigning paint.flags above replaces every paint flag, anti-aliasing
                    // included, which is why isAntiAlias is switched back on right after it.
                    tvOriginalPrice.text = item.channelElectricFee
                    tvOriginalPrice.visibility = View.VISIBLE
                } else {
                    tvOriginalPrice.visibility = View.GONE
                }
            } else {
                //不显示标签
                helper.setGone(R.id.iv_price_activity, true)
                tvOriginalPrice.visibility = View.GONE
            }
        } else {
            //不显示标签
            helper.setGone(R.id.iv_price_activity, true)
            tvOriginalPrice.visibility = View.GONE
        }
    }

    /**
     * Only direct children of the row container change, and tv_list_maintenance is skipped so the
     * maintenance label stays fully opaque while the rest fade; with no children nothing happens.
     */
    private fun setChildAlpha(parent: ViewGroup, alpha: Float) {
        val count = parent.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val view = parent.getChildAt(i)
                //排除异常标签的透明度变化
                if (view != null && view.id != R.id.tv_list_maintenance) {
                    view.alpha = alpha
                }
            }
        }
    }
}
