/*
 * Shows road book images in a RecyclerView that loops endlessly once there are two or more
 * entries. It reports Int.MAX_VALUE items and maps each position back to a list index with modulo.
 * Each bind loads a rounded image and sends one exposure event per distinct image URL. It also
 * sets a click handler that opens the entry's jump URL in a web view and reports a click. The
 * exposure set is shared by all binds for as long as the adapter lives.
 */
package com.evrilin.chargemap.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evrilin.chargemap.R
import com.evrilin.chargemap.bean.response.RoadBookInfo
import com.evrilin.common.glide.GlideUtils
import com.evrilin.common.utils.ButtonUtils
import com.evrilin.common.utils.DensityUtils
import com.evrilin.common.web.WebViewActivity
import com.evrilin.library.tracker.Tracker

class RoadBookAdapter(
        private val mContext: Context,
        private val mStationId: String,
        private val mRoadBookList: List<RoadBookInfo>?) : RecyclerView.Adapter<RoadBookAdapter.RoadBookHolder>() {

    /**
     * Keys are image URLs, so entries that share an imgUrl get one exposure report between them.
     * Nothing here clears the set, so scrolling back to an image does not report it again.
     */
    var mHasExposed = HashSet<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoadBookHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.hhny_cm_item_road_book, parent, false)
        return RoadBookHolder(view)
    }

    override fun onBindViewHolder(holder: RoadBookHolder, position: Int) {
        val roadBook = holder.itemView.findViewById<ImageView>(R.id.iv_road_book)
        // The !! is not reached with a null list, because getItemCount returns 0 for null and no
        // rows are then bound.
        mRoadBookList!!.let {
            // Example: with 3 entries, position 7 maps to index 7 % 3 = 1, the second entry.
            val index = position % it.size
            val dataVo = it[index]
            GlideUtils.setRoundImage(mContext, dataVo.imgUrl, DensityUtils.dp2px(mContext, 4.toFloat()), roadBook)

            if (!mHasExposed.contains(dataVo.imgUrl)) {
                Tracker.buildExpose("010158").extra("stationId", mStationId).reportNow(true).track()
                mHasExposed.add(dataVo.imgUrl)
            }

            roadBook.setOnClickListener {
                // The click goes on only when ButtonUtils.isFastClick() returns true; otherwise it
                // is ignored.
                if (!ButtonUtils.isFastClick()) return@setOnClickListener

                WebViewActivity.show(mContext, dataVo.jumpUrl)
                Tracker.buildClick("010158").extra("stationId", mStationId).reportNow(true).track()
            }
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list shows nothing, and a single entry shows once so it does not repeat.
        // Larger lists report Int.MAX_VALUE so the list appears to wrap around.
        return when (mRoadBookList?.size) {
            null, 0 -> 0
            1 -> 1
            else -> Int.MAX_VALUE
        }
    }


    inner class RoadBookHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
