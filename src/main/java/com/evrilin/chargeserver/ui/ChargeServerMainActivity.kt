/*
 * Runs a screen that combines a location map, a collapsible order panel, a banner carousel, a
 * popup banner and a message list, and keeps them filled from network calls. Location changes from
 * the map go to the order panel, and a change of district code triggers a new init request whose
 * response feeds both the map and the panel and is cached for the phone and video buttons. The
 * floating controls above the panel are repositioned from the panel's height and drag progress. A
 * socket callback registered in onCreate and removed in onDestroy refetches the init data and
 * messages whenever a push arrives. Lifecycle and saved-state events are forwarded to the map
 * view, and resume and pause are also forwarded to the order panel.
 */
package com.evrilin.chargeserver.ui

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.evrilin.chargeserver.ChargeServerApi
import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.TrackHelper
import com.evrilin.chargeserver.adapter.BannerAdapter
import com.evrilin.chargeserver.bean.AddressInfo
import com.evrilin.chargeserver.bean.response.BannerInfo
import com.evrilin.chargeserver.bean.response.ChargeServerInitResponse
import com.evrilin.chargeserver.bean.response.MessageInfo
import com.evrilin.chargeserver.bean.response.PopBannerResponse
import com.evrilin.chargeserver.common.Const
import com.evrilin.chargeserver.pay.PayCallbackFactory
import com.evrilin.chargeserver.util.PhoneUtils
import com.evrilin.chargeserver.util.getMiniH5Host
import com.evrilin.common.config.Channel
import com.evrilin.common.kotlin.gone
import com.evrilin.common.kotlin.invisible
import com.evrilin.common.kotlin.visible
import com.evrilin.common.meepo.LoginRequired
import com.evrilin.common.meepo.NetworkRequired
import com.evrilin.common.permission.HHPermissionUtil
import com.evrilin.common.utils.SystemUtils
import com.evrilin.common.view.banner.BannerConstraintLayout
import com.evrilin.common.view.dp2px
import com.evrilin.common.view.getScreenHeight
import com.evrilin.common.view.indicator.MagicIndicator
import com.evrilin.common.view.indicator.navigator.RoundPointNavigator
import com.evrilin.common.web.WebViewActivity
import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.library.meepo.Meepo
import com.evrilin.library.meepo.client.Entry
import com.evrilin.library.utils.log.HHLog
import com.evrilin.library.widget.dialog.AlertDialog
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.socketio.callback.SocketCallback
import com.evrilin.socketio.manager.SocketManager
import com.normelio.basework.base.BaseMvpActivity
import com.normelio.basework.presenter.BasePresenter
import com.normelio.basework.utils.LoadingDialogManager

/**
 * Uses the base class only with a plain BasePresenter, so all the screen logic lives in this
 * activity; the views are lateinit and are assigned in initView.
 */
class ChargeServerMainActivity : BaseMvpActivity<BasePresenter<View>>() {

    private val handler: Handler = Handler(Looper.myLooper()!!)
    /**
     * Set when the user is sent to the system location settings, and read and cleared once in the
     * next onResume.
     */
    private var isLocationServiceEnableGoSetting = false
    private lateinit var mMapView: ChargeServerAMapView
    private lateinit var tvExpand: TextView
    private lateinit var ivResetLocation: ImageView
    private lateinit var mapApprovalNumber: TextView
    private lateinit var floatOperations: View
    private lateinit var mOrderMainView: ChargeServerOrderMainView
    /**
     * Last address reported by the map; its district code decides whether a new init request is
     * needed and is sent with that request.
     */
    private var mAddressInfo: AddressInfo? = null
    private lateinit var banner: ViewPager2
    private lateinit var bannerIndicator: MagicIndicator
    private lateinit var bannerRoot: BannerConstraintLayout
    /**
     * Latest non-null init response; until the first success, the phone button gets null and the
     * video button gets an empty URL.
     */
    private var mInitResponse: ChargeServerInitResponse? = null

    companion object {
        @JvmStatic
        @LoginRequired
        @NetworkRequired
        fun getIntent(context: Context, entry: Entry): Intent {
            val intent = Intent(context, ChargeServerMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TrackHelper.exposeHome()
        super.onCreate(savedInstanceState)
        // mMapView is lateinit, so it must already be assigned here or Kotlin throws; the map gets
        // the saved state before the socket callback is registered.
        mMapView.onCreate(savedInstanceState)
        bindService()
    }

    override fun getContentView(): Int {
        return R.layout.hh_activity_charge_server_main
    }

    override fun initTitleBar() {
        hideTitleBar()
    }


    override fun initView() {
        val ivOrderList = findViewById<ImageView>(R.id.title_iv_order_list)
        val leftImage = findViewById<ImageView>(R.id.title_iv_back)
        val ivServer = findViewById<ImageView>(R.id.title_iv_call)
        val ivVideo = findViewById<ImageView>(R.id.title_iv_video)
        bannerRoot = findViewById(R.id.banner_root)
        banner = findViewById(R.id.banner)
        bannerIndicator = findViewById(R.id.banner_indicator)
        floatOperations = findViewById(R.id.float_operation)
        ivResetLocation = findViewById(R.id.iv_reset_location)
        mapApprovalNumber = findViewById(R.id.tv_map_approval_number)
        mOrderMainView = findViewById(R.id.home_charge_order_main)
        mMapView = findViewById(R.id.home_charge_server_map)
        tvExpand = findViewById(R.id.tv_expand)
        TrackHelper.trackBack(true)
        leftImage.setOnClickListener {
            TrackHelper.trackBack(false)
            finish()
        }
        TrackHelper.trackClient(true)
        ivServer.setOnClickListener {
            TrackHelper.trackClient(false)
            PhoneUtils.callPhone(
                this@ChargeServerMainActivity,
                mInitResponse?.cacheContactPhone
            )
        }
        TrackHelper.trackOrderList(true)


        // Opens the order list page under the mini H5 host, with a pay callback bound to this
        // activity.
        ivOrderList.setOnClickListener {
            TrackHelper.trackOrderList(false)
            WebViewActivity.show(
                this, getMiniH5Host() + "pages/mobileMap/mobileMapOrder/index",
                PayCallbackFactory.newPayCallback(this), true,""
            )
        }
        // The video button is shown only on the ZEEKR channel; on every other channel it is hidden
        // and has no listener.
        if (Channel.current() == Channel.ZEEKR) {
            TrackHelper.trackVideo(true)
            ivVideo.setOnClickListener {
                TrackHelper.trackVideo(false)
                // Stays empty when the init response has no "guideUrl" entry or that entry has a
                // null value, and the web view is still opened with the empty URL.
                var videoUrl = ""
                mInitResponse?.extendConfigList?.find {
                    it.key == "guideUrl"
                }?.let {
                    if (it.value != null) videoUrl = it.value
                }
                WebViewActivity.show(
                    this@ChargeServerMainActivity, videoUrl
                )
            }
        } else {
            ivVideo.gone()
        }

        // need is true on the first address or when the district code changes, so moving within
        // one district only updates the panel. For example, districts A then A give true then
        // false, and A then B gives true both times. TextUtils.equals treats two null codes as
        // equal.
        mMapView.setOnAddressChangedListener { addressInfo, addressExtendInfo ->
            val need = mAddressInfo == null || !TextUtils.equals(
                mAddressInfo!!.distinctCode,
                addressInfo.distinctCode
            )
            mAddressInfo = addressInfo
            mOrderMainView.updateAddress(addressInfo, addressExtendInfo, need)
            if (need) {
                fetchChargeServerInit(true)
            }
        }

        // Height changes and a full expand or collapse snap the floating controls back to their
        // resting position, while drag progress moves them gradually.
        mOrderMainView.mOnStateChangeListener = (object : ChargeServerOrderMainView.OnStateChangeListener {
            override fun onHeightChanged(height: Int) {
                calcFloatOperationRange(true, 0f)
                calcMapRange(true)
            }

            override fun onExpand(expand: Boolean) {
                if (expand) {
                    tvExpand.invisible()
                } else {
                    tvExpand.visible()
                }
                calcMapRange(expand)
            }

            override fun onProgress(progress: Float) {
                calcFloatOperationRange(false, progress)
            }
        })
        mapApprovalNumber.text = "审图号：${mMapView.mapApprovalNumber}"
        TrackHelper.trackResetLocation(true)
        ivResetLocation.setOnClickListener {
            TrackHelper.trackResetLocation(false)
            mMapView.resetLocation()
        }
        tvExpand.setOnClickListener { mOrderMainView.expand() }
        // Posted so that it runs after layout, when the panel's top and the views' heights are
        // measured and not zero.
        mOrderMainView.post {
            calcFloatOperationRange(true, 0f)
            calcMapRange(true)
        }
    }

    /**
     * Places the floating controls so that their top sits above the panel by their height minus
     * the reset button's height, which leaves only the reset button overlapping the panel. For
     * example, top=1500, heights 300 and 100 give y=1300. With progress, the controls move up by
     * progress times maxY. With a screen height of 2400, maxY=2000-1300-200=500, so a progress of
     * 0.5 gives y=1050.
     */
    private fun calcFloatOperationRange(init: Boolean, progress: Float) {
        if (init) {
            val y = mOrderMainView.top -
                    (floatOperations.height - ivResetLocation.height).toFloat()
            floatOperations.y = y
        } else {
            val newY = (mOrderMainView.top -
                    (floatOperations.height - ivResetLocation.height).toFloat())
            val maxY: Float = getScreenHeight() * 5f / 6 - newY - (floatOperations.height - ivResetLocation.height).toFloat()
            val translationY = newY + (-progress * maxY)
            floatOperations.y = translationY
        }
    }

    private fun calcMapRange(expand: Boolean) {}

    override fun initData() {}

    /**
     * Starts the banner, popup and message requests together, then starts locating; the init
     * request waits for the first address from the map.
     */
    override fun loadData() {
        fetchBannerInfo()
        fetchPopupBanner()
        fetchMessages()
        mMapView.startLocation()
    }

    /**
     * Asks only when location permission is missing. Result 1 starts locating and reloads the
     * messages, 3 asks again recursively, 0 and 2 only reload the messages, and any other value is
     * ignored.
     */
    fun requestPermission() {
        val permissions = HHPermissionUtil.LOCATION.asList()
        if (!HHPermissionUtil.hasPermission(this, permissions)) {
            HHPermissionUtil.request(this, permissions, { integer: Int ->
                when (integer) {
                    1 -> {
                        mMapView.startLocation()
                        fetchMessages()
                    }
                    3 -> requestPermission()
                    0, 2 -> fetchMessages()
                    else -> {
                    }
                }
            }, "定位")
        }
    }

    private fun fetchBannerInfo() {
        EnergyHttp.provide(ChargeServerApi::class.java)
                .getBannerInfo("0102020001")
                .call(this, object : EnergyCallback<List<BannerInfo>>() {
                    override fun onSuccessful(data: List<BannerInfo>?) {
                        setBanner(data)
                    }
                })
    }

    /**
     * A null or empty list hides the whole banner area. Otherwise the adapter is set and the
     * indicator is driven by the pager's callbacks.
     */
    private fun setBanner(list: List<BannerInfo>?) {
        if (list != null && list.isNotEmpty()) {
            val onPageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Positions are reduced modulo the list size so that pager positions beyond
                    // the data map onto indicator points; with 3 items, position 4 becomes point
                    // 2.
                    bannerIndicator.onPageScrolled(position % list.size, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    TrackHelper.trackBanner(true, position% list.size)
                    bannerIndicator.onPageSelected(position % list.size)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    bannerIndicator.onPageScrollStateChanged(state)
                }
            }
            banner.registerOnPageChangeCallback(onPageCallback)
            banner.offscreenPageLimit = 2
            val adapter = BannerAdapter(this, list)
            adapter.onItemClickListener = (object : BannerAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, item: BannerInfo) {
                    // Unlike the scroll callbacks, the click track uses the adapter position as
                    // given, without the modulo.
                    TrackHelper.trackBanner(false, position)
                    Meepo.build(
                        this@ChargeServerMainActivity,
                        "hh-energy://action/common/webViewAfterLogin"
                    )
                        .param("key_web_url", item.jumpUrl)
                        .param("key_is_need_title", true)
                        .navigate()
                }
            })
            banner.adapter = adapter
            bannerRoot.visible()
            // The indicator and auto-scroll are used only with two or more items; a single banner
            // stays static with no indicator.
            if (list.size > 1) {
                val roundPointNavigator = RoundPointNavigator(this)
                roundPointNavigator.setPointCount(list.size)
                roundPointNavigator.setNormalPointColor(Color.parseColor("#73D8D8D8"))
                roundPointNavigator.setSelectedPointColor(Color.parseColor("#D8D8D8"))
                roundPointNavigator.setPointSpacing(dp2px(4))
                bannerIndicator.setNavigator(roundPointNavigator)
                bannerIndicator.visible()
                bannerRoot.startBanner(banner)
            } else {
                bannerIndicator.gone()
            }
        } else {
            bannerRoot.gone()
        }
    }

    private fun fetchPopupBanner() {
        EnergyHttp.provide(ChargeServerApi::class.java)
                .popupBannerInfo("0102010001")
                .call(this, object : EnergyCallback<PopBannerResponse?>() {
                    // The dialog is built only when the popup list is non-empty, and it receives
                    // the whole response.
                    override fun onSuccessful(data: PopBannerResponse?) {
                        if (data != null) {
                            val popuplist = data.popuplist
                            if (null != popuplist && popuplist.isNotEmpty()) {
                                val dialog = PopupBannerDialog(this@ChargeServerMainActivity)
                                dialog.loadData(data)
                            }
                        }
                    }
                })
    }

    /**
     * Shows a loading dialog and requests init data for the current district code, or for an empty
     * string before any address is known. cityChanged is true for an address-driven call and false
     * for a socket push, and is passed on to the order panel.
     */
    private fun fetchChargeServerInit(cityChanged: Boolean) {
        LoadingDialogManager.buildManager().showDialog(this)
        EnergyHttp.provide(ChargeServerApi::class.java)
                .init(mAddressInfo?.distinctCode ?: "")
                .call(this, object : EnergyCallback<ChargeServerInitResponse>() {
                    override fun onBefore() {
                        LoadingDialogManager.buildManager().dismissDialog()
                    }

                    // A null response leaves the views and the cached mInitResponse unchanged.
                    override fun onSuccessful(data: ChargeServerInitResponse?) {
                        if (data == null) {
                            return
                        }
                        mMapView.loadDataFrom(data)
                        mOrderMainView.loadDataFrom(data, cityChanged)
                        mInitResponse = data
                    }
                })
    }


    /**
     * Shares its callback with the permission flow, resume and socket pushes. A null list becomes
     * empty, and without fine location permission a local hint is inserted at index 0 so that the
     * panel shows it first.
     */
    private fun fetchMessages() {
        EnergyHttp.provide(ChargeServerApi::class.java).messageList()
                .call(this, object : EnergyCallback<ArrayList<MessageInfo>>() {
                    override fun onSuccessful(data: ArrayList<MessageInfo>?) {
                        val messages = data ?: ArrayList()
                        if (!HHPermissionUtil.hasPermission(this@ChargeServerMainActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            messages.add(0, MessageInfo("开启定位权限，服务才能更加精准", -10000))
                        }
                        mOrderMainView.loadMessage(messages)
                    }
                })
    }

    private fun showPermissionDialog() {
        AlertDialog.Builder(this)
                .setTitle("请开启定位服务")
                .setPositive(
                        "立即开启",
                        object : AlertDialog.OnClickListener {
                            override fun onClick(dialog: DialogInterface, view: View) {
                                // Marks the trip to settings so that onResume checks whether
                                // location was turned on and, if so, restarts locating.
                                isLocationServiceEnableGoSetting = true
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                startActivity(intent)
                                dialog.dismiss()
                            }
                        }
                )
                .show()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
        mOrderMainView.onResume()
        // Messages reload on every resume, so a change of permission made elsewhere updates the
        // hint entry.
        fetchMessages()
        // The flag is cleared before the check, so locating restarts at most once per trip to
        // settings.
        if (isLocationServiceEnableGoSetting) {
            isLocationServiceEnableGoSetting = false
            if (SystemUtils.isLocationServiceEnable(this)) {
                mMapView.startLocation()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
        mOrderMainView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
        PhoneUtils.dismissPermissionDialog()
        unbindService()
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    /**
     * Kept in a field so that the same instance can be unregistered in unbindService.
     */
    private val socketCallback: SocketCallback = object : SocketCallback() {
        override fun onSocketConnectSuccess() {
            // Business params are set before the event is registered, on every successful connect.
            SocketManager.getInstance().initBusinessParams(Const.SOCKET_SOURCE, "100000001")
            //绑定需要监听的事件
            SocketManager.getInstance().registerMessageEvent(this, Const.SOCKET_EVENT)
        }

        override fun onInitFailed() {}
        override fun onSocketMsg(type: String, response: String) {
            HHLog.d(
                    "SocketIOClientService",
                    "type: $type\n response: $response"
            )
            // 收到推送后重新获取初始化信息与消息
            fetchChargeServerInit(false)
            // Both refetches run on each push, whatever its type; the init call uses
            // cityChanged=false.
            fetchMessages()
        }
    }

    /**
     * Socket绑定服务
     */
    private fun bindService() {
        // The socket is initialised with the application context so that it does not hold this
        // activity.
        SocketManager.getInstance().initSocket(applicationContext)
        SocketManager.getInstance().registerSocketCallback(socketCallback)
    }

    private fun unbindService() {
        SocketManager.getInstance().unregisterSocketCallback(socketCallback)
    }
}
