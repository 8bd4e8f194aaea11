/*
 * Adapts a looping banner of activity popup images for a RecyclerView. With two or more items it
 * reports a huge item count and maps each position back onto the list by modulo, so scrolling
 * appears endless. Binding loads the image and records a one-time exposure event per popup code,
 * choosing the event code by the hosting activity type. It also wires a click that reports the
 * real list index.
 */
package com.evrilin.chargemap.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.evrilin.chargemap.R
import com.evrilin.chargemap.activity.HomeMapActivity
import com.evrilin.chargemap.activity.OrderDetailActivity
import com.evrilin.chargemap.activity.OrderPaySuccessActivity
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse
import com.evrilin.chargemap.utils.TrackerUtils
import com.evrilin.common.glide.GlideUtils
import com.evrilin.common.utils.ButtonUtils
import com.evrilin.common.utils.HHLog

class ActivityDialogAdapter(
    private val mContext: Context,
    private val mBannerInfoList: List<ActivityDialogInfoResponse.ActivityInfo>?
) : RecyclerView.Adapter<ActivityDialogAdapter.BannerHolder>() {
    var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Holds popup codes already tracked and lives as long as the adapter, so each code is reported
     * once per adapter instance.
     */
    var mHasExposed: HashSet<String> = HashSet()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.hhny_cm_item_dialog_banner, parent, false)
        return BannerHolder(view)
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val banner: ImageView = holder.itemView.findViewById(R.id.iv_banner_dialog)
        val size = mBannerInfoList!!.size
        // Folds the virtual position onto the list, e.g. position 7 with 3 banners gives index 1.
        val index: Int = position % size
        val dataVo = mBannerInfoList[index]
        val info: ActivityDialogInfoResponse.ActivityInfo = dataVo
        GlideUtils.setImage(mContext, mBannerInfoList[index].imgUrl, banner)

        // 只埋点一次
        if (!mHasExposed.contains(dataVo.popupCode)) {
            // Stays empty when the context is none of the three activities, and is sent that way.
            var eventId = ""

            //页面事件代码:
            //首页		 010142
            //订单支付成功    011501
            //订单详情		 010306
            //其他页面
            if (mContext is HomeMapActivity) {
                HHLog.e("jdoe", "HomeMapActivity")
                eventId = "010142"
            } else if (mContext is OrderPaySuccessActivity) {
                HHLog.e("jdoe", "OrderPaySuccessActivity")
                eventId = "011501"
            } else if (mContext is OrderDetailActivity) {
                HHLog.e("jdoe", "OrderDetailActivity")
                eventId = "010306"
            }
            TrackerUtils.trackPopupExpose(dataVo.popupCode, eventId)
            mHasExposed.add(dataVo.popupCode)
        }

        // 设置Banner的点击事件
        banner.setOnClickListener(View.OnClickListener {
            // 如果快速点击直接返回
            if (!ButtonUtils.isFastClick()) {
                return@OnClickListener
            }
            // Reports the folded index, not the adapter position.
            mOnItemClickListener?.onItemClick(index)
        })
    }

    override fun getItemCount(): Int {
        // A null or empty list gives 0, one item gives 1 with no looping, and more gives
        // Int.MAX_VALUE so the modulo in onBindViewHolder repeats the list.
        return mBannerInfoList?.let { if (it.isEmpty()) 0 else if (it.size == 1) it.size else Int.MAX_VALUE } ?: 0
    }

    inner class BannerHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
