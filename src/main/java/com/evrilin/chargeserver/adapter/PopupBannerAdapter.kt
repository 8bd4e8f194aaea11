/*
 * Feeds a RecyclerView with image-only banner items from a PopupBannerInfo list. Each image is
 * loaded with Glide, and looped positions are mapped back to list entries. Clicks reach an
 * optional listener with the list index, not the adapter position.
 */
package com.evrilin.chargeserver.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.bean.response.PopupBannerInfo

class PopupBannerAdapter(private val mContext: Context, private val mList: List<PopupBannerInfo>?) : RecyclerView.Adapter<PopupBannerAdapter.BannerHolder>() {
  var onItemClickListener: OnItemClickListener? = null
  private var exposedIds: MutableList<String> = ArrayList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
    val itemView = LayoutInflater.from(mContext).inflate(R.layout.hh_chargeserver_item_pop_banner, parent, false)
    return BannerHolder(itemView)
  }

  // A single banner is shown once; several banners loop endlessly
  override fun getItemCount(): Int {
    return if (mList == null || mList.isEmpty()) 0 else if (mList.size == 1) 1 else Int.MAX_VALUE
  }

  @SuppressLint("CheckResult")
  override fun onBindViewHolder(holder: BannerHolder, position: Int) {
    val imageView = holder.itemView as ImageView
    // Positions past the list end wrap around, so with 3 banners position 7 gives 7 % 3 = 1. The
    // !! holds because getItemCount reports 0 for a null list, so binding never runs then.
    val index = position % mList!!.size
    val info = mList[index]
    Glide.with(mContext).load(info.imgUrl).into(imageView)
    // The contains check keeps each popupCode at most once, even when looped positions rebind the
    // same banner.
    if (!exposedIds.contains(info.popupCode)) {
      exposedIds.add(info.popupCode)
    }
    imageView.setOnClickListener {
      onItemClickListener?.onItemClick(index, info)
    }
  }

  inner class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  interface OnItemClickListener {
    fun onItemClick(position: Int, item: PopupBannerInfo)
  }

}
