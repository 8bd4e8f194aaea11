/*
 * Shows charge packages as image tiles and tracks a single selection. setData replaces the list,
 * picks the checked package and notifies the listener. The pick is the server default after a city
 * change, otherwise the previous priceId, otherwise the first package. A tap goes through
 * VH.onClick to check, which moves the selection, redraws the old and new tiles and notifies
 * again. Each Price is exposure-tracked once through its exposed flag. A tile shows checkUrl or
 * unCheckUrl depending on whether it is the same instance as mChecked.
 */
package com.evrilin.chargeserver.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.TrackHelper
import com.evrilin.chargeserver.bean.response.ChargeServerInitResponse
import com.evrilin.chargeserver.util.getDimenPixel
import com.evrilin.common.glide.GlideUtils
import com.evrilin.common.view.dp2px

class ChargePackageAdapter : RecyclerView.Adapter<ChargePackageAdapter.VH>() {

    private var mPriceList: List<ChargeServerInitResponse.Price>? = null

    /**
     * onBind compares by identity, so this must be an element of mPriceList; setData reassigns it
     * from the incoming list for that reason.
     */
    private var mChecked: ChargeServerInitResponse.Price? = null

    var onCheckChangeListener: ((ChargeServerInitResponse.Price) -> Unit)? = null

    val checkedPrice: ChargeServerInitResponse.Price? get() = mChecked

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.hh_chargeserver_item_charge_package, parent, false)

        return VH(view).also {
            it.onCreate(parent)
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val price = mPriceList!![position]
        holder.itemView.tag = price
        // The flag is stored on the Price object, so binding the same object again does not report
        // another exposure.
        if (!price.exposed) {
            price.exposed = true
            // 曝光埋点
            TrackHelper.trackChargePackage(true, price.priceId)
        }
        holder.onBind(position, price)
    }

    override fun getItemCount(): Int = mPriceList?.size ?: 0


    /**
     * 更新数据
     *      如果切换了城市则默认套餐设为服务器下发，
     *      除此之外保持到上个选中状态
     *
     * @param priceList  套餐列表
     * @param cityChanged 城市是否有切换过
     */
    fun setData(priceList: List<ChargeServerInitResponse.Price>?, cityChanged: Boolean) {
        // A null list is ignored, and the old list and selection stay.
        priceList?.let {
            if (cityChanged) {
                // 切换了城市使用默认选择的套餐
                it.firstOrNull { price -> price.checked }?.let { price ->
                    mChecked = price
                }
            } else {
                // 城市没有切换则保持当前套餐的选中状态
                mChecked?.let { checked ->
                    mChecked = null
                    // Matching by priceId keeps the selection across a refresh that brings new
                    // Price objects. If that id is gone, mChecked stays null and the first-item
                    // fallback below applies.
                    it.firstOrNull { price -> price.priceId == checked.priceId }?.let { price ->
                        mChecked = price
                    }
                }
            }
            // 最终可能没有选中，则选中第一个
            if (null == mChecked && it.isNotEmpty()) {
                // An empty list leaves mChecked null, and the listener is not called.
                mChecked = it[0]
            }
            mPriceList = it
            this.notifyDataSetChanged()
            // The listener fires on every non-null update, even when the selection did not change.
            mChecked?.let { checked -> onCheckChangeListener?.invoke(checked) }
        }
    }


    /**
     * 选中回调
     * @param price
     */
    private fun check(price: ChargeServerInitResponse.Price) {
        // Tapping the tile that is already selected does nothing and does not call the listener.
        if (this.mChecked == price) return
        val priceList = mPriceList!!
        // The old tile is redrawn before mChecked changes, so it rebinds with its unchecked image.
        this.notifyItemChanged(priceList.indexOf(mChecked))
        this.mChecked = price
        this.notifyItemChanged(priceList.indexOf(price))
        onCheckChangeListener?.invoke(price)
    }


    inner class VH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private val divider =
            view.context.getDimenPixel(R.dimen.hh_chargeserver_package_divider)
        /**
         * itemCount is read when the holder is built, and onCreate uses it to pick the sizing
         * branch.
         */
        private val count = itemCount

        private var imageView : ImageView = view as ImageView



        /**
         * item的长宽尺寸
         * @param parent
         */
        fun onCreate(parent: ViewGroup) {
            this.itemView.setOnClickListener(this)
            val width: Int
            val height: Int
            // With more than 3 packages, width is reduced by three dividers and by 50dp twice, so
            // tiles come out narrower than in the other branch.
            if (this.count > 3) {
                val free = parent.width - divider * 3 - 50F.dp2px()
                //宽高比
                val scale = 1.6981132F
                width = (free  - 50F.dp2px()) / 3
                height = (width * 1F / scale + 0.5F).toInt()
            } else {
                //不超过3个时，按每行3个计算宽度
                val free = parent.width - divider * 2
                val scale = 2.037736F
                // Example: parent 1080px and divider 12px give free 1056, width 352, and height
                // 352 / 2.037736 + 0.5 = 173.2, which truncates to 173.
                width = free / 3
                height = (width * 1F / scale + 0.5F).toInt()
            }
            val lp = this.itemView.layoutParams
            lp.width = width
            lp.height = height
            // Reuses the item's own layout params, which exist because the item was inflated
            // against the parent.
            imageView.layoutParams = lp
        }


        /**
         * 根据是否选中设置图片
         * @param price
         */
        fun onBind(position: Int, price: ChargeServerInitResponse.Price) {
            this.itemView.tag = price

            //设置图片
            if (price === mChecked) {
                // Identity check (===), so a Price that is equal but a different instance shows as
                // unchecked.
                GlideUtils.setImage(imageView.context, price.checkUrl, imageView)
            } else {
                GlideUtils.setImage(imageView.context, price.unCheckUrl, imageView)
            }

        }


        /**
         * item 的点击事件
         * @param v
         */
        override fun onClick(v: View) {
            // The tag set in onBind holds the Price currently shown on this tile.
            val price = v.tag as ChargeServerInitResponse.Price
            // 点击事件埋点
            TrackHelper.trackChargePackage(false, price.priceId)
            check(price)
        }

    }

}
