/*
 * Shows server-supplied popup banners in a paged dialog with a dot indicator, records views and
 * clicks through TrackHelper, and opens a clicked banner's link in a web view. The caller must
 * call loadData, which stores the response, wires the pager and shows the dialog only when the
 * list has items. Closing through the close button or a banner click reports every popup code in
 * the stored response to the server through close().
 */
package com.evrilin.chargeserver.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.evrilin.chargeserver.ChargeServerApi
import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.TrackHelper
import com.evrilin.chargeserver.adapter.PopupBannerAdapter
import com.evrilin.chargeserver.bean.response.PopBannerResponse
import com.evrilin.chargeserver.bean.response.PopupBannerInfo
import com.evrilin.common.dialog.BaseDialog
import com.evrilin.common.kotlin.gone
import com.evrilin.common.kotlin.visible
import com.evrilin.common.view.banner.BannerConstraintLayout
import com.evrilin.common.view.dp2px
import com.evrilin.common.view.getScreenWidth
import com.evrilin.common.view.indicator.MagicIndicator
import com.evrilin.common.view.indicator.navigator.RoundPointNavigator
import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.library.meepo.Meepo

class PopupBannerDialog(context: Context) :
    BaseDialog(context, R.style.hh_chargeserver_dialog_double11_activity) {

    private var banner: ViewPager2
    private var bannerIndicator: MagicIndicator
    private var ivClose: ImageView
    private var bannerRoot: BannerConstraintLayout
    /**
     * Set by loadData and read by close(), so close() works only after loadData has run.
     */
    private lateinit var mResponse: PopBannerResponse

    init {
        val contentView = View.inflate(context, R.layout.hh_chargeserver_pop_banner, null)
        setContentView(contentView)
        bannerRoot = contentView.findViewById(R.id.banner_root)
        banner = contentView.findViewById(R.id.banner)
        bannerIndicator = contentView.findViewById(R.id.banner_indicator)
        ivClose = contentView.findViewById(R.id.iv_close)
        ivClose.setOnClickListener {
            close()
            dismiss()
        }
        // With back and outside-touch cancelling off, the dialog can end only through the close
        // button or a banner click, and both report the close to the server.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        window!!.run {
            val lp = attributes
            // Height follows width at a 0.73 ratio plus 62dp; for example, if the screen is
            // 1080px, dp2px(100) is 300 and dp2px(62) is 186, the width is 780 and the height is
            // 780 / 0.73 + 186, about 1254.
            lp.width = getScreenWidth() - dp2px(100)
            lp.height = (lp.width / 0.73f + dp2px(62)).toInt()
            attributes = lp
        }
    }

    fun loadData(response: PopBannerResponse) {
        mResponse = response

        val list = response.popuplist
        // A null or empty list hides the banner root and never shows the dialog.
        if (!list.isNullOrEmpty()) {
            banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Pager positions are reduced modulo the list size, so with 3 items position 7
                    // becomes index 1 for the indicator and tracking.
                    bannerIndicator.onPageScrolled(
                        position % list.size,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    TrackHelper.trackPopBanner(true, position % list.size)
                    bannerIndicator.onPageSelected(position % list.size)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    bannerIndicator.onPageScrollStateChanged(state)
                }
            })
            // Keeps two neighbouring pages on each side built so paging doesn't wait on inflation.
            banner.offscreenPageLimit = 2
            val adapter = PopupBannerAdapter(context, list)
            adapter.onItemClickListener = object : PopupBannerAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, item: PopupBannerInfo) {
                    // Unlike the indicator callbacks, the click handler tracks the adapter's
                    // position as given, with no modulo.
                    dismiss()
                    close()
                    TrackHelper.trackPopBanner(false, position)
                    Meepo.build(context, "hh-energy://action/common/webViewAfterLogin")
                        .param("key_web_url", item.jumpUrl)
                        .param("key_is_need_title", true)
                        .navigate()
                }
            }
            banner.adapter = adapter
            bannerRoot.visible()
            // The dot indicator and startBanner on the root are used only for two or more items; a
            // single banner hides the indicator.
            if (list.size > 1) {
                val navigator = RoundPointNavigator(context)
                navigator.setPointCount(list.size)
                navigator.setNormalPointColor(Color.parseColor("#73D8D8D8"))
                navigator.setSelectedPointColor(Color.parseColor("#D8D8D8"))
                navigator.setPointSpacing(dp2px(4))
                bannerIndicator.setNavigator(navigator)
                bannerIndicator.visible()
                bannerRoot.startBanner(banner)
            } else {
                bannerIndicator.gone()
            }
            show()
        } else {
            bannerRoot.gone()
        }
    }

    // Tells the server which popups were closed
    private fun close() {
        // Every code in the response is sent, not only the page on screen, together with the fixed
        // resource code below; the call's result is not handled.
        val popupCodeList = arrayListOf<String>()
        mResponse.popuplist.forEach {
            val itemCode = it.popupCode
            popupCodeList.add(itemCode)
        }
        val map: HashMap<String, Any> = HashMap()
        map["cmsResourceCode"] = "0102010001"
        map["popupCodeList"] = popupCodeList
        EnergyHttp.provide(ChargeServerApi::class.java)
            .closePopupBanner(map)
            .call(null)
    }
}
