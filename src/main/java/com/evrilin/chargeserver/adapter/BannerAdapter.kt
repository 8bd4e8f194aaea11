/*
 * Feeds banner images into a RecyclerView as an endless carousel. With more than one banner,
 * getItemCount reports Integer.MAX_VALUE and onBindViewHolder maps each adapter position back into
 * the list by modulo. Binding loads the image through GlideUtils, records the banner code in
 * exposedIds once, and sends clicks to onItemClickListener with the real list index.
 */
package com.evrilin.chargeserver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.bean.response.BannerInfo
import com.evrilin.common.glide.GlideUtils

class BannerAdapter(private val mContext: Context, private val mList: List<BannerInfo>?) :
    RecyclerView.Adapter<BannerAdapter.BannerHolder>() {

    /**
     * Banner codes seen at least once in binding, each stored only once.
     */
    private var exposedIds = ArrayList<String>()

    var onItemClickListener: OnItemClickListener? = null


    /**
     * 创建Item布局并绑定viewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.hh_chargeserver_item_banner, parent, false)
        return BannerHolder(view)
    }

    /**
     * item的点击事件回调监听
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, item: BannerInfo)
    }


    /**
     * 绑定Item数据
     *
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        // The inflated item root must be an ImageView, or this cast throws.
        val imageView: ImageView = holder.itemView as ImageView
        // With 3 banners, position 7 gives index 1. A null list makes getItemCount 0, so binding
        // is not reached.
        val index = position % mList!!.size
        val item = mList[index]
        GlideUtils.setImage(mContext, item.imgUrl, imageView)
        if (!exposedIds.contains(item.bannerCode)) {
            exposedIds.add(item.bannerCode)
        }
        imageView.setOnClickListener {
            // Sends the list index, not the large adapter position.
            onItemClickListener?.onItemClick(index, item)
        }
    }


    /**
     * item的数量
     *
     * @return
     */
    override fun getItemCount(): Int {
        // 多于一张时返回极大值以实现循环轮播
        return if (mList == null) 0 else if (mList.size > 1) Integer.MAX_VALUE else mList.size
    }


    inner class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
