/*
 * Feeds banner images to a RecyclerView that loops endlessly when there are two or more banners,
 * by reporting a huge item count and reducing each position modulo the list size. Every banner
 * code is reported as exposed once per adapter, with an event id picked from the host activity's
 * type, and taps are passed to mOnItemClickListener with the reduced index.
 */
package com.evrilin.chargemap.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.evrilin.chargemap.R
import com.evrilin.chargemap.activity.ChargeConfirmActivity
import com.evrilin.chargemap.activity.HomeMapActivity
import com.evrilin.chargemap.activity.OrderDetailActivity
import com.evrilin.chargemap.bean.response.BannerInfoResponse
import com.evrilin.chargemap.utils.TrackerUtils
import com.evrilin.common.glide.GlideUtils
import com.evrilin.common.utils.ButtonUtils
import com.evrilin.common.utils.HHLog

import java.util.HashSet

class HomeBannerAdapter(
    private val mContext: Context,
    private val mBannerInfoList: List<BannerInfoResponse>?
) :
    RecyclerView.Adapter<HomeBannerAdapter.BannerHolder>() {
    private val INFINITE_CIRCULATION_COUNT = Integer.MAX_VALUE
    var mOnItemClickListener: ActivityDialogAdapter.OnItemClickListener? = null
    var mHasExposed = HashSet<String>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.hhny_cm_item_banner, parent, false)
        return BannerHolder(view)
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        var position = position
        val banner = holder.itemView.findViewById<ImageView>(R.id.iv_banner)
        // With 3 banners, adapter position 7 becomes 7 % 3 = 1, so the second banner is bound;
        // this index is also what the click listener receives.
        position %= mBannerInfoList?.size!!
        val dataVo = mBannerInfoList[position]
        GlideUtils.setImage(mContext, mBannerInfoList[position].imgUrl, banner)
        //每个banner只上报一次曝光
        if (!mHasExposed.contains(dataVo.bannerCode)) {
            // Hosts other than the three listed activities report with an empty event id;
            // mHasExposed keeps the code afterwards so rebinding the same banner does not report
            // again.
            var eventId = ""
            if (mContext is HomeMapActivity) {
                HHLog.e("HomeBanner", "HomeMapActivity")
                eventId = "010142"
            } else if (mContext is ChargeConfirmActivity) {
                HHLog.e("HomeBanner", "ChargeConfirmActivity")
                eventId = "011112"
            } else if (mContext is OrderDetailActivity) {
                HHLog.e("HomeBanner", "OrderDetailActivity")
                eventId = "010305"
            }
            TrackerUtils.trackBannerExpose(dataVo.bannerCode, eventId)
            mHasExposed.add(dataVo.bannerCode)
        }
        banner.setOnClickListener {
            // The click goes through only when ButtonUtils.isFastClick() returns true.
            if (!ButtonUtils.isFastClick()) return@setOnClickListener
            mOnItemClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        // One banner gives a count of 1 so it does not loop; two or more give Integer.MAX_VALUE.
        return if (mBannerInfoList.isNullOrEmpty()) {
            0
        } else if (mBannerInfoList.size == 1) {
            1
        } else {
            INFINITE_CIRCULATION_COUNT
        }
    }

    inner class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

}
