/*
 * Drives a bottom-sheet panel for booking a car-charging service: it shows price packages, the
 * pickup address, the pickup and return time, service messages and the price, then turns a tap on
 * submit into an order and a payment. The host first calls loadDataFrom with the init response,
 * which picks the service type, fills the package adapter and loads the earliest pickup slot;
 * updateAddress and loadMessage then feed the address and messages. Submitting runs doSubmit, an
 * optional ChargeTipDialog, preCheck, onPreCheckSuccess and CreateOrderDialog, then either the
 * pay-way dialog or a direct pay request, and ends in order-status polling. The fields
 * mServerInitResponse, mServiceType, mAddressInfo, mPickupTime and mPayingOrder carry state
 * between these steps. The host must forward onResume and onPause so the order status is checked
 * after the user comes back from paying.
 */
package com.evrilin.chargeserver.ui

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evrilin.chargeserver.ChargeServerApi
import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.TrackHelper
import com.evrilin.chargeserver.adapter.ChargePackageAdapter
import com.evrilin.chargeserver.bean.AddressExtendInfo
import com.evrilin.chargeserver.bean.AddressInfo
import com.evrilin.chargeserver.bean.response.ChargeServerInitResponse
import com.evrilin.chargeserver.bean.response.CreateOrderResponse
import com.evrilin.chargeserver.bean.response.MessageInfo
import com.evrilin.chargeserver.bean.response.OrderStatusResponse
import com.evrilin.chargeserver.bean.response.OrderTimeResponse
import com.evrilin.chargeserver.bean.response.PreloadResponse
import com.evrilin.chargeserver.pay.PayCallbackFactory
import com.evrilin.chargeserver.ui.view.viewswitcher.MessageSwitcher
import com.evrilin.chargeserver.ui.view.viewswitcher.SimpleViewSwitcher
import com.evrilin.chargeserver.util.diyBackground
import com.evrilin.chargeserver.util.getAddress
import com.evrilin.chargeserver.util.getDimenPixel
import com.evrilin.chargeserver.util.getInt
import com.evrilin.chargeserver.util.getMiniH5Host
import com.evrilin.chargeserver.util.toColor
import com.evrilin.common.config.Channel
import com.evrilin.common.glide.GlideUtils
import com.evrilin.common.kotlin.gone
import com.evrilin.common.kotlin.invisible
import com.evrilin.common.kotlin.singleClick
import com.evrilin.common.kotlin.visible
import com.evrilin.common.manager.ToastManager
import com.evrilin.common.permission.HHPermissionUtil
import com.evrilin.common.utils.SharedPreferenceUtils
import com.evrilin.common.utils.SystemUtils
import com.evrilin.common.view.dp2px
import com.evrilin.common.view.text.SpannableTextView
import com.evrilin.common.web.WebViewActivity
import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.library.widget.dialog.AlertDialog
import com.evrilin.module.http.config.EnergyCallback
import com.normelio.basework.utils.LoadingDialogManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Only the two-argument constructor exists, so the view can only be created by inflating it from
 * XML.
 */
class ChargeServerOrderMainView : CoordinatorLayout {

    /**
     * Property initializers run before this body, so the handlers and the message listener already
     * exist. Views are bound first because initViews uses them, and loadData comes last because it
     * attaches the adapter.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.hh_chargeserver_order_main, this).also {
            orderDetailMain = it.findViewById(R.id.order_detail)
            messageSwitcherRoot = it.findViewById(R.id.message_switcher_root)
            messageSwitcher = it.findViewById(R.id.message_switcher)
            rvChargePackage = it.findViewById(R.id.rv_charge_package)
            viewChargePackageShadow = it.findViewById(R.id.view_charge_package_shadow)
            addressRoot = it.findViewById(R.id.car_address_root)
            tvAddress = it.findViewById(R.id.tv_car_address)
            timeRoot = it.findViewById(R.id.time_root)
            tvTime = it.findViewById(R.id.tv_time)
            tvTimeReturn = it.findViewById(R.id.tv_time_return)
            chargePriceRoot = it.findViewById(R.id.charge_price_root)
            ivAvatar = it.findViewById(R.id.iv_avatar)
            tvPrice = it.findViewById(R.id.tv_price)
            tvOriginPrice = it.findViewById(R.id.tv_origin_price)
            tvDiscountDesc = it.findViewById(R.id.tv_discount_desc)
            btnCommit = it.findViewById(R.id.btn_charge_submit)
        }
        initViews(context)
        loadData()
    }

    /**
     * Null until loadDataFrom runs. updateTime dereferences it with !!, so no time refresh may
     * start before loadDataFrom.
     */
    private var mServerInitResponse: ChargeServerInitResponse? = null

    /**
     * Holds the entry whose serviceType is 1. If the list has several such entries, the last one
     * wins. updateAddress treats null as a sign that loadDataFrom has not run yet.
     */
    private var mServiceType: ChargeServerInitResponse.ServiceType? = null

    /**
     * Set by the host to receive expand, hide, slide progress and height changes.
     */
    var mOnStateChangeListener: OnStateChangeListener? = null

    /**
     * The peek height is set to this view's own height, so the collapsed sheet shows the whole
     * panel. The host is told the new height, and the shadow overlay is sized to the package
     * list's height at this moment.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bottomSheetBehavior.peekHeight = h
        mOnStateChangeListener?.onHeightChanged(h)

        val params = viewChargePackageShadow.layoutParams
        params.height = rvChargePackage.height
        viewChargePackageShadow.layoutParams = params
    }

    private lateinit var orderDetailMain: LinearLayout

    private lateinit var messageSwitcherRoot: View
    private lateinit var messageSwitcher: MessageSwitcher

    private lateinit var rvChargePackage: RecyclerView
    private lateinit var viewChargePackageShadow: View

    private lateinit var addressRoot: View
    private lateinit var tvAddress: SpannableTextView

    private lateinit var timeRoot: View
    private lateinit var tvTime: TextView
    private lateinit var tvTimeReturn: TextView

    private lateinit var chargePriceRoot: View
    private lateinit var ivAvatar: ImageView
    private lateinit var tvPrice: SpannableTextView
    private lateinit var tvOriginPrice: TextView
    private lateinit var tvDiscountDesc: TextView

    private lateinit var btnCommit: TextView

    /**
     * Assumes the context is a ChargeServerMainActivity. Each click first reports the message
     * state to the server with no callback, so nothing waits on that result. It then branches on
     * messageType: -10000 leads to the camera permission, 1 opens an order page, and 2 or 3 opens
     * the parking URL.
     */
    private val messageClickListener = object : SimpleViewSwitcher.OnItemClickListener<MessageInfo> {
        override fun onItemClick(view: View, position: Int, item: MessageInfo) {
            val activity = context as ChargeServerMainActivity
            EnergyHttp.provide(ChargeServerApi::class.java).updateMessageState(item.orderId, item.templateId).call(context, null)

            if (item.messageType == -10000) {
                //权限引导
                //shouldShowRequestPermissionRationale-true表示未勾选不再提示
                val deny = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    false
                } else {
                    activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                }
                // When the rationale can be shown, the permission is asked for again. Otherwise
                // the app's system settings page opens, and this is also the path below API 23.
                if (deny) {//拒绝
                    activity.requestPermission()
                } else {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.parse("package:" + activity.packageName)
                    activity.startActivity(intent)
                }
            } else if (item.messageType == 1) {
                val status = item.mobileChargeStatus
                // Orders with one of these status codes open the payment detail page with a pay
                // callback. Every other status opens the read-only order detail page.
                if (status == 1 || status == 10 || status == 11 || status == 12 || status == 21 || status == 22 || status == 23) {
                    val url = "${getMiniH5Host()}pages/mobileMap/payDetail/index?orderId=${item.orderId}"
                    WebViewActivity.show(activity, url, PayCallbackFactory.newPayCallback(activity), true, "")
                } else {
                    val url =  "${getMiniH5Host()}pages/mobileMap/mobileMapOrderDetail/index?orderId=${item.orderId}"
                    WebViewActivity.show(activity, url)
                }
            } else if (item.messageType == 2 || item.messageType == 3) {
                val url = item.parkingLocationUrl
                // A null parking URL becomes an empty string, so a page is always opened.
                WebViewActivity.show(activity, url ?: "", PayCallbackFactory.newPayCallback(activity), true, "")
            }
        }
    }

    /**
     * BottomSheetBehavior.from requires orderDetailMain to be a direct child of this
     * CoordinatorLayout with a bottom-sheet behavior in its layout params; otherwise it throws.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    private fun initViews(context: Context) {
        messageSwitcher.onItemClickListener = messageClickListener
        this.bottomSheetBehavior = BottomSheetBehavior.from(orderDetailMain)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the expanded and hidden states are forwarded, so collapsing or dragging
                // does not call onExpand.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        mOnStateChangeListener?.onExpand(true)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        mOnStateChangeListener?.onExpand(false)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                mOnStateChangeListener?.onProgress(slideOffset)
            }
        })

        // Each tracked element gets a call with true when it is set up and a call with false when
        // it is tapped.
        TrackHelper.trackModifyAddress(true)
        addressRoot.singleClick {
            // Taps do nothing until updateAddress has supplied an address, because the default
            // AddressInfo has none.
            if (mAddressInfo.address.isNullOrEmpty()) {
                return@singleClick
            }

            TrackHelper.trackModifyAddress(false)
            getAddress(context, mAddressInfo)
        }
        TrackHelper.trackChooseTime(true)
        timeRoot.singleClick {
            TrackHelper.trackChooseTime(false)
            // The tap is tracked before this guard. mPickupTime is null before the first slot
            // loads and empty when the city is unsupported or has no slots, so the picker opens
            // only after a slot has loaded.
            if (mPickupTime.isNullOrEmpty()) {
                return@singleClick
            }

            selectTime()
        }

        TrackHelper.trackSubscribe(true)
        btnCommit.singleClick {
            TrackHelper.trackSubscribe(false)
            doSubmit()
        }
    }

    /**
     * Used by the host to open the sheet; onStateChanged then reports onExpand(true).
     */
    fun expand() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private lateinit var mChargePackageAdapter: ChargePackageAdapter

    /**
     * Creates the package adapter and its check-change callback. That callback rewrites the price
     * area from the adapter's current selection, and hides the current price, the original price
     * or the discount text whenever that value is null or empty.
     */
    private fun loadData() {
        mChargePackageAdapter = ChargePackageAdapter().also {
            it.onCheckChangeListener = {
                val priceNow = it.currentPrice
                if (priceNow.isNullOrEmpty()) {
                    tvPrice.gone()
                } else {
                    // The yuan sign is drawn at size 12 while the number keeps the view's own
                    // size.
                    tvPrice.with("￥$priceNow").buildSize("￥", 12).apply()
                    tvPrice.visible()
                }

                val origin = it.originalPrice
                if (origin.isNullOrEmpty()) {
                    tvOriginPrice.gone()
                } else {
                    tvOriginPrice.text = "￥$origin"
                    tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    tvOriginPrice.visible()
                }

                val desc = it.priceDesc
                if (desc.isNullOrEmpty()) {
                    tvDiscountDesc.gone()
                } else {
                    tvDiscountDesc.text = desc
                    tvDiscountDesc.visible()
                }
            }
        }
        // Adds a right gap of the divider dimension to every item except the last, so gaps fall
        // only between items. With 3 items, positions 0 and 1 get the gap and position 2 does not.
        rvChargePackage.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val divider = context.getDimenPixel(R.dimen.hh_chargeserver_package_divider)

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildViewHolder(view).layoutPosition
                val adapter = parent.adapter
                if (adapter != null && position != adapter.itemCount - 1) {
                    outRect.right = divider
                }
            }
        })
        rvChargePackage.adapter = mChargePackageAdapter
    }

    /**
     * Stores the response, because later calls depend on it, and selects the service type. It then
     * refreshes the packages, colours and avatar, and finally loads the earliest pickup time.
     * cityChanged is passed on to the adapter.
     */
    fun loadDataFrom(initResponse: ChargeServerInitResponse, cityChanged: Boolean) {
        mServerInitResponse = initResponse

        initResponse.serviceTypeList?.forEach {
            if (it.serviceType == 1) {
                mServiceType = it
            }
        }

        // With no matching service type, count is 0 and the shadow stays invisible. Invisible
        // still takes up its space in the layout.
        val count = mServiceType?.priceList?.size ?: 0
        if (count > context.getInt(R.integer.hh_chargeserver_package_scrollable_count)) {
            viewChargePackageShadow.visible()
        } else {
            viewChargePackageShadow.invisible()
        }
        mChargePackageAdapter.setData(mServiceType?.priceList, cityChanged)

        // The ZEEKR channel uses the theme colour and a fixed orange for the outline circles and
        // also recolours the bottom bar and button. Other channels use the circle colours from the
        // server.
        if (Channel.current() == Channel.ZEEKR) {
            diyCompound(tvAddress, initResponse.themeColor)
            diyCompound(tvTime, "#FF5800")
        } else {
            diyCompound(tvAddress, initResponse.addressCircleColor)
            diyCompound(tvTime, initResponse.dateCircleColor)
        }

        if (Channel.current() == Channel.ZEEKR) {
            chargePriceRoot.diyBackground(initResponse.bottomColor)
            btnCommit.diyBackground(initResponse.themeColor)
        }


        GlideUtils.setImage(context, initResponse.avatarUrl.header, ivAvatar)

        // Safe to call here only because mServerInitResponse was assigned at the top of this
        // method.
        updateTime(true)
    }

    /**
     * A null or unparsable colour string makes parseColor throw, and the method then returns with
     * the view unchanged. Otherwise the left compound drawable gets a 3dp stroke, so that drawable
     * must exist and be a GradientDrawable.
     */
    private fun diyCompound(view: TextView, colorStr: String?) {
        val color = try {
            Color.parseColor(colorStr)
        } catch (e: Exception) {
            return
        }
        (view.compoundDrawables[0] as GradientDrawable).setStroke(3.dp2px(), color)
    }

    /**
     * Pickup time in yyyy-MM-dd HH:mm form. Null means no slot has loaded yet and an empty string
     * means none is available. Server requests append ":00" for seconds.
     */
    private var mPickupTime: String? = null

    /**
     * A default instance until updateAddress runs, so distinctCode and coordinates may be unset at
     * first.
     */
    private var mAddressInfo = AddressInfo()
    /**
     * Read and cleared in onPreCheckSuccess, so each extended address reaches at most one
     * CreateOrderDialog.
     */
    private var mAddressExtendInfo: AddressExtendInfo? = null

    /**
     * An empty address shows a "locating" placeholder. Otherwise the address is shown inside a
     * sentence, bold and in the server's highlight colour, or in the resource colour when the
     * server gives none.
     */
    fun updateAddress(addressInfo: AddressInfo, addressExtendInfo: AddressExtendInfo?, cityChanged: Boolean) {
        mAddressInfo = addressInfo
        mAddressExtendInfo = addressExtendInfo

        val address = addressInfo.address
        if (TextUtils.isEmpty(address)) {
            tvAddress.text = "正在获取地理位置..."
        } else {
            val color = mServerInitResponse?.addressHighlightColor.toColor(context, R.color.hh_chargeserver_address_highlight)
            tvAddress.with("管家将在 $address 取/还您的爱车")
                    .buildColor(address, color)
                    .buildStyle(address, Typeface.BOLD)
                    .apply()
        }

        if (mServiceType == null || cityChanged) {
            //服务类型未加载或城市变化时不在此更新时间
            return
        }

        // Passing true replaces the pickup time outright and restarts the quarter-hour refresh
        // chain.
        updateTime(true)
    }

    /**
     * An empty list stops the rotation and hides the bar while keeping its space. Otherwise the
     * button colour comes from the init response, or an empty string when that response has not
     * loaded yet.
     */
    fun loadMessage(data: ArrayList<MessageInfo>) {
        if (data.isEmpty()) {
            messageSwitcher.stop()
            messageSwitcherRoot.invisible()
        } else {
            val color = mServerInitResponse?.messageButtonColor ?: ""
            messageSwitcher.setData(data, color)
            messageSwitcher.start()
            messageSwitcherRoot.visible()
        }
    }

    /**
     * Runs on the main thread. It is cleared in onDetachedFromWindow, which ends the refresh
     * chain.
     */
    private val mTimeScheduler = Handler(Looper.getMainLooper())
    /**
     * Refreshes without overriding a later user choice, then reposts itself every 15 minutes. The
     * first post is aligned to a quarter hour by updateTime(true).
     */
    val updateTimeTask = object : Runnable {
        override fun run() {
            updateTime(false)
            mTimeScheduler.postDelayed(this, 15 * 60 * 1000L)
        }
    }

    /**
     * Both formats use the same pattern as mPickupTime, so the stored value can be parsed back
     * with yyyyMMddHHmmFormat.
     */
    private val yyyyMMddHHmmFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    private val hmFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * An unsupported city clears the time, sets mPickupTime to empty and returns without a
     * request. Any scheduled task keeps running and repeats this check. Otherwise the server's
     * slot list is requested, and init decides whether its earliest slot replaces the current time
     * unconditionally or only when it is later.
     */
    private fun updateTime(init: Boolean) {
        val supported = mServerInitResponse!!.checkCitySupported(mAddressInfo.distinctCode)
        if (!supported) {
            tvTime.text = ""
            tvTimeReturn.text = "当前城市暂未开通此服务"
            mPickupTime = ""
            return
        }

        LoadingDialogManager.buildManager().showDialog(context)
        EnergyHttp.provide(ChargeServerApi::class.java)
                .timeList(mServiceType?.serviceType ?: 1, mAddressInfo.distinctCode, mAddressInfo.longitude, mAddressInfo.latitude)
                .call(context, object : EnergyCallback<List<OrderTimeResponse>>() {
                    override fun onBefore() {
                        LoadingDialogManager.buildManager().dismissDialog()
                    }

                    // A null or empty result also sets mPickupTime to empty, which blocks
                    // submission. Otherwise the earliest slot is the first time of the first day
                    // in the list.
                    override fun onSuccessful(data: List<OrderTimeResponse>?) {
                        if (data.isNullOrEmpty()) {
                            tvTime.text = ""
                            tvTimeReturn.text = "当前城市暂无管家接单"
                            mPickupTime = ""
                        } else {
                            val day = data[0].date
                            val time = data[0].timeList[0]
                            val dayAndTime = "${day} ${time}"

                            if (init) {
                                // The day label depends only on how many days the server returned:
                                // 3 means the first slot is today, 2 tomorrow and 1 the day after.
                                // Any other count leaves the old label.
                                when (data.size) {
                                    1 -> tvTime.text = "后天 $time"
                                    2 -> tvTime.text = "明天 $time"
                                    3 -> tvTime.text = "今天 $time"
                                }
                                val date = yyyyMMddHHmmFormat.parse(dayAndTime)
                                // The return time is the pickup time plus returnCarInterval
                                // minutes, or 180 when that is missing. A pickup at 10:30 with 180
                                // shows 13:30.
                                val returnCarTime = hmFormat.format(Date(date.time + (mServerInitResponse?.returnCarInterval
                                        ?: 180) * 60 * 1000))
                                tvTimeReturn.setText("（预计" + returnCarTime + "还车）")
                                mPickupTime = dayAndTime

                                Log.w("ChargeServer", "update time: $mPickupTime")

                                //下次更新时间
                                val calender = Calendar.getInstance()
                                val minute = calender.get(Calendar.MINUTE)
                                // Minutes left until the next quarter hour. At minute 7 this is
                                // (0+1)*15-7=8, at minute 15 it is 30-15=15, and at minute 59 it
                                // is 60-59=1.
                                val next = (minute / 15 + 1) * 15 - minute
                                // Removing first keeps only one refresh chain alive when
                                // updateTime(true) runs more than once.
                                mTimeScheduler.removeCallbacks(updateTimeTask)
                                mTimeScheduler.postDelayed(updateTimeTask, next * 60 * 1000L)

                            } else {
                                // On a timed refresh the pickup time only moves forward. It is
                                // replaced only when there is no current one or the earliest slot
                                // from the server is later than it, so a later time the user chose
                                // is kept.
                                val timeNow = yyyyMMddHHmmFormat.parse(dayAndTime).time
                                // With no current time this is 0, so any server slot is treated as
                                // later and is taken.
                                val timePiked = if (mPickupTime.isNullOrEmpty()) 0L else yyyyMMddHHmmFormat.parse(mPickupTime).time
                                if (timeNow > timePiked) {
                                    when (data.size) {
                                        1 -> tvTime.text = "后天 $time"
                                        2 -> tvTime.text = "明天 $time"
                                        3 -> tvTime.text = "今天 $time"
                                    }
                                    //结束时间文字需要基于dayAndTime、而不是mPickupTime更新！！！
                                    val returnCarTime = hmFormat.format(Date(timeNow + (mServerInitResponse?.returnCarInterval
                                            ?: 180) * 60 * 1000))
                                    tvTimeReturn.setText("（预计" + returnCarTime + "还车）")
                                    mPickupTime = dayAndTime

                                    Log.w("ChargeServer", "update time: $mPickupTime")
                                } else {
                                    Log.w("ChargeServer", "filter update time")
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Opens the time picker preset to the current pickup time. When a choice is made, the label,
     * the return time and mPickupTime are rebuilt from the day's date part and the chosen hour and
     * minute.
     */
    private fun selectTime() {
        val timePicker = PickupTimeDialog(context)
        timePicker.timeChangedListener = { day, hour, minute ->
            val time = "$hour:$minute"
            val dayAndTime = day.origin + " " + time
            tvTime.text = day.text + " " + time
            val date = yyyyMMddHHmmFormat.parse(dayAndTime)
            val returnCarTime = hmFormat.format(Date(date.time + (mServerInitResponse?.returnCarInterval ?: 0) * 60 * 1000))
            tvTimeReturn.setText("（预计" + returnCarTime + "还车）")
            mPickupTime = dayAndTime
        }

        LoadingDialogManager.buildManager().showDialog(context)
        EnergyHttp.provide(ChargeServerApi::class.java)
                .timeList(mServiceType?.serviceType ?: 1, mAddressInfo.distinctCode, mAddressInfo.longitude, mAddressInfo.latitude)
                .call(context, object : EnergyCallback<List<OrderTimeResponse>>() {
                    override fun onBefore() {
                        LoadingDialogManager.buildManager().dismissDialog()
                    }

                    override fun onSuccessful(data: List<OrderTimeResponse>?) {
                        if (data != null) {
                            // With no pickup time yet, the picker is preset to the current time
                            // plus two hours, so a request at 09:07 presets to 11:07.
                            val fixedTime = if (mPickupTime.isNullOrEmpty()) {
                                //默认取后2小时
                                val calendar = Calendar.getInstance()
                                val newTime = calendar.time.time + 2 * 60 * 60 * 1000
                                val minute = calendar.get(Calendar.MINUTE)
                                calendar.set(Calendar.MINUTE, (minute / 15 + 1) * 15)
                                yyyyMMddHHmmFormat.format(newTime)
                            } else {
                                mPickupTime
                            }
                            // Shown whenever the response is not null, even for an empty list.
                            timePicker.setData(data, fixedTime!!)
                            timePicker.show()
                        }
                    }

                    override fun onToast(message: String?) {
                        ToastManager.buildManager().showToast(message)
                    }
                })
    }

    /**
     * Runs the checks in order: the init response and service type are checked silently, then
     * location service, fine-location permission, city support and an available pickup time each
     * show a warning toast. The first check that fails ends the method.
     */
    private fun doSubmit() {
        if (mServerInitResponse == null) {
            return
        }

        if (mServiceType == null) {
            return
        }

        if (!SystemUtils.isLocationServiceEnable(context)) {
            ToastManager.buildManager().showWarnToast("请开启定位服务")
            return
        }

        if (!HHPermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ToastManager.buildManager().showWarnToast("请开启定位权限")
            return
        }

        val supported = mServerInitResponse!!.checkCitySupported(mAddressInfo.distinctCode)
        if (!supported) {
            ToastManager.buildManager().showWarnToast("当前城市暂未开通此服务")
            return
        }

        if (mPickupTime.isNullOrEmpty()) {
            ToastManager.buildManager().showWarnToast("当前城市暂无管家接单")
            return
        }

        // Until the "hasChargePrompt" preference is true, a tip dialog showing the checked package
        // must be confirmed first. The !! requires that a package is checked. This view only reads
        // the flag.
        val hasPrompt = SharedPreferenceUtils.getBoolean("hasChargePrompt")
        if (!hasPrompt) {
            val price = mChargePackageAdapter.checkedPrice!!
            val chargeTipDialog = ChargeTipDialog(context, price)
            chargeTipDialog.onConfirmChargeTipListener = {
                if (it) {
                    preCheck()
                }
            }
            chargeTipDialog.show()
        } else {
            preCheck()
        }
    }

    /**
     * Clearing mPayingOrder first makes sure an older payment cannot trigger a status check on the
     * next resume. The preload request sends the checked price id, the service type (defaulting to
     * 1), the pickup time with seconds and the location.
     */
    private fun preCheck() {
        mPayingOrder = null
        LoadingDialogManager.buildManager().showDialog(context)
        EnergyHttp.provide(ChargeServerApi::class.java).preload(mChargePackageAdapter.checkedPrice?.priceId,
                mServiceType?.serviceType ?: 1, mPickupTime + ":00",
                mAddressInfo.distinctCode, mAddressInfo.longitude, mAddressInfo.latitude)
                .call(context, object : EnergyCallback<PreloadResponse>() {
                    override fun onBefore() {
                        LoadingDialogManager.buildManager().dismissDialog()
                    }

                    override fun onSuccessful(data: PreloadResponse?) {
                        if (data != null) {
                            onPreCheckSuccess(data)
                        }
                    }

                    override fun onToast(message: String?) {
                        ToastManager.buildManager().showToast(message)
                    }
                })
    }

    /**
     * An unpaid parking fee blocks ordering: the dialog only offers to open the parking payment
     * page, and no order dialog follows.
     */
    private fun onPreCheckSuccess(data: PreloadResponse) {
        if (data.hasParkingToPay) {
            val url = data.parkingLocationUrl
            AlertDialog.Builder(context)
                    .setTitle("停车费")
                    .setContent("很抱歉，您上笔订单停车费尚未支付，请前往支付后再下单。")
                    .setPositive("去支付", object : AlertDialog.OnClickListener {
                        override fun onClick(dialog: DialogInterface, view: View) {
                            dialog.dismiss()
                            WebViewActivity.show(context, url ?: "", PayCallbackFactory.newPayCallback(context), true, "")
                        }
                    })
                    .show()
            return
        }

        val activity = context as FragmentActivity
        // Stops if the activity is finishing or destroyed, so no dialog is shown on a window that
        // is going away.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // Takes the extended address once and clears the field, so the next attempt gets null
        // unless updateAddress supplies a new one.
        val addressExtendInfo = mAddressExtendInfo
        mAddressExtendInfo = null
        val createOrderDialog = CreateOrderDialog(context)
        createOrderDialog.onCreateOrderListener = mOnCreateOrderListener
        createOrderDialog.loadDataFrom(mServiceType!!.serviceType, mChargePackageAdapter.checkedPrice?.priceId
                ?: "",
                mPickupTime + ":00", mServerInitResponse!!.couponUrl ?: "", mAddressInfo, addressExtendInfo, data)
        createOrderDialog.show()
    }

    /**
     * Called by CreateOrderDialog with the created order. When needCashPay is set, the user picks
     * a payment way in PayWayDialog. Otherwise payment is requested directly, and on success the
     * order detail page opens.
     */
    private val mOnCreateOrderListener: (CreateOrderResponse) -> Unit = { response: CreateOrderResponse ->
        if (response.needCashPay) {
            //现金支付
            goPay(response)
        } else {
            //一键支付
            LoadingDialogManager.buildManager().showDialog(context)
            EnergyHttp.provide(ChargeServerApi::class.java).goPay(response.orderId, 1, "APP", response.payChannel, "")
                    .call(object : EnergyCallback<String>() {
                        override fun onBefore() {
                            LoadingDialogManager.buildManager().dismissDialog()
                        }

                        override fun onSuccessful(data: String?) {
                            val url = "${getMiniH5Host()}pages/mobileMap/mobileMapOrderDetail/index?orderId=${response.orderId}"
                            WebViewActivity.show(context, url)
                        }

                        override fun onToast(message: String?) {
                            ToastManager.buildManager().showToast(message)
                        }
                    })
        }
    }

    /**
     * Set when the user submits in PayWayDialog. It is cleared by preCheck and by onResume once a
     * status check has started.
     */
    private var mPayingOrder: CreateOrderResponse? = null
    private val mPayScheduler = Handler(Looper.getMainLooper())
    /**
     * Cancelling the dialog checks the order status at once. Submitting only records the order,
     * and the check then waits for onPause and onResume.
     */
    private fun goPay(response: CreateOrderResponse) {
        val payway = PayWayDialog(context)
        payway.setOnCancelListener {
            onCheckOrderStatus(response.orderId)
        }
        payway.mPaySubmitListener = {
            mPayingOrder = response
        }
        payway.loadDataFrom(response)
        payway.show()
    }

    /**
     * Becomes true 2 seconds after a pause while an order is being paid. It gates the status check
     * in onResume.
     */
    private var mPayingStart = false
    /**
     * The status is checked only when the pause lasted long enough for the flag to be set. If the
     * user returns after 1 second, nothing happens; the flag is still set at 2 seconds, so the
     * next resume runs the check once and clears the order.
     */
    fun onResume() {
        val payingOrder = mPayingOrder ?: return

        if (mPayingStart) {
            mPayingStart = false
            val orderId = payingOrder.orderId
            mPayingOrder = null
            onCheckOrderStatus(orderId)
        }
    }

    fun onPause() {
        if (mPayingOrder == null) return

        // Each pause posts its own runnable; extra ones only set the same flag again.
        mPayScheduler.postDelayed({ mPayingStart = true }, 2000)
    }

    /**
     * Removes the pending time refresh, any pending status poll and any pending paying-flag
     * update, so none of them runs after the view leaves the window.
     */
    public override fun onDetachedFromWindow() {
        mTimeScheduler.removeCallbacksAndMessages(null)
        mPayScheduler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Shows the loading dialog and polls with one shared callback. Status 10 asks again after 1
     * second through mPayScheduler, status 12 opens the order detail page, and any other status
     * opens the payment detail page with a pay callback. The loading dialog is dismissed on those
     * final outcomes or on a toast.
     */
    private fun onCheckOrderStatus(orderId: String) {
        LoadingDialogManager.buildManager().showDialog(context)
        loopCheckOrderStatus(orderId, object : EnergyCallback<OrderStatusResponse>() {
            override fun onSuccessful(data: OrderStatusResponse?) {
                if (data != null) {
                    when (data.payStatus) {
                        10 -> {
                            //支付中，需要轮询拿结果
                            mPayScheduler.postDelayed({ this@ChargeServerOrderMainView.loopCheckOrderStatus(data.orderId, this) }, 1000)
                        }
                        12 -> {
                            //已支付
                            LoadingDialogManager.buildManager().dismissDialog()
                            val orderDetailUrl = "${getMiniH5Host()}pages/mobileMap/mobileMapOrderDetail/index?orderId=${data.orderId}"
                            WebViewActivity.show(context, orderDetailUrl)
                        }
                        else -> {
                            //其他状态跳转支付详情
                            LoadingDialogManager.buildManager().dismissDialog()
                            WebViewActivity.show(context, "${getMiniH5Host()}pages/mobileMap/payDetail/index?orderId=${data.orderId}", PayCallbackFactory.newPayCallback(context), true, "")
                        }
                    }
                }
            }

            override fun onToast(message: String?) {
                LoadingDialogManager.buildManager().dismissDialog()
                ToastManager.buildManager().showToast(message)
            }
        })
    }

    /**
     * Sends one status request. Repeated polls reuse the same callback object, so its branching
     * applies to every answer.
     */
    private fun loopCheckOrderStatus(orderId: String, callback: EnergyCallback<OrderStatusResponse>) {
        EnergyHttp.provide(ChargeServerApi::class.java).orderStatus(orderId).call(callback)
    }

    /**
     * Implemented by the host: onExpand reports expanded or hidden, onProgress the slide offset,
     * and onHeightChanged the panel's height.
     */
    interface OnStateChangeListener {
        fun onExpand(expand: Boolean)
        fun onProgress(progress: Float)
        fun onHeightChanged(height: Int)
    }
}
