/*
 * Shows a bottom-sheet confirmation dialog for a home charging order and submits the order.
 * Callers must call loadDataFrom before the dialog is shown, because onCreate calls loadData,
 * which reads the preload response that loadDataFrom stores. The dialog starts with values from
 * that preload response and a server cache request, and web pages opened through WebViewActivity
 * callbacks can replace the car, coupons and remark. An EventBus handler updates the points
 * discount. Each discount change goes through updateDiscountInfo, which redraws both discount rows
 * and asks the server for the payable price. Coupon and points discounts are kept mutually
 * exclusive in the dialog state.
 */
package com.evrilin.chargeserver.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evrilin.chargeserver.ChargeServerApi
import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.TrackHelper
import com.evrilin.chargeserver.bean.AddressExtendInfo
import com.evrilin.chargeserver.bean.AddressInfo
import com.evrilin.chargeserver.bean.CarInfo
import com.evrilin.chargeserver.bean.event.ZeekrPointsEvent
import com.evrilin.chargeserver.bean.request.CreateOrderRequest
import com.evrilin.chargeserver.bean.response.CalcPriceResponse
import com.evrilin.chargeserver.bean.response.ChargeServerCacheResponse
import com.evrilin.chargeserver.bean.response.CreateOrderResponse
import com.evrilin.chargeserver.bean.response.OrderTimeResponse
import com.evrilin.chargeserver.bean.response.PreloadResponse
import com.evrilin.chargeserver.util.PhoneUtils
import com.evrilin.chargeserver.util.getMiniH5Host
import com.evrilin.chargeserver.util.getWorkOrderHost
import com.evrilin.common.CommonApi
import com.evrilin.common.bean.PrivacyV2Bean
import com.evrilin.common.kotlin.singleClick
import com.evrilin.common.manager.ToastManager
import com.evrilin.common.view.getScreenWidth
import com.evrilin.common.view.text.SpannableTextView
import com.evrilin.common.web.NativeCallbackStack
import com.evrilin.common.web.WebViewActivity
import com.evrilin.common.web.WebViewFragment
import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.library.widget.dialog.AlertDialog
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.module.http.config.EnergyFailure
import com.normelio.basework.utils.JsonUtils
import com.normelio.basework.utils.LoadingDialogManager
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 创建上门充电订单：确认下单页面
 */
class CreateOrderDialog(context: Context) : Dialog(
    context, R.style.hh_chargeserver_dialog_commit_order
) {

    /**
     * Must be assigned before an order can succeed; it is invoked with the server response only
     * after the dialog has been dismissed.
     */
    lateinit var onCreateOrderListener: (CreateOrderResponse) -> Unit

    /**
     * Sent as the reserve type to the price calculation, order creation and time list requests.
     */
    private var mServiceType: Int = 1
    /**
     * These lateinit fields are written only by loadDataFrom, so reading them before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mPriceId: String
    /**
     * Starts as the caller's pickup time and may be replaced by updateTime after an order attempt.
     */
    private lateinit var mPickupTime: String
    private lateinit var mCouponUrl: String
    private lateinit var mAddressInfo: AddressInfo
    private var mAddressExtendInfo: AddressExtendInfo? = null
    /**
     * Provides the charge amount, fees, suggested discount, coupon count and maximum points that
     * loadData and updateDiscountInfo display.
     */
    private lateinit var mPreloadResponse: PreloadResponse

    private var mServerCache: ChargeServerCacheResponse? = null

    /**
     * The car fields are filled by fetchChargeServerCache and then overwritten by whatever the car
     * list page returns.
     */
    private var mCarId = ""
    private var mCarNumber = ""
    private var mVinCode = ""
    private var mPhoneNumber = ""
    /**
     * Defaults to "20" until the remark page returns a value, and is sent back to that page when
     * it asks for current values.
     */
    private var mDumpEnergy = "20"
    private var mRemark = ""

    /**
     * Every handler that sets one of the two checked flags clears the other, so at most one
     * discount is applied.
     */
    private var mZeekrPointDiscountChecked = false
    /**
     * Measured in points; the display divides it by 10 to get yuan.
     */
    private var mZeekrPointDiscountAmount = 0L
    private var mCouponDiscountChecked = false
    private var mCouponIds: List<String>? = null
    /**
     * Starts as 1 when points are suggested and 0 otherwise, then takes the event's discountType,
     * where 2 means a partial amount.
     */
    private var mZeekrPointDiscountType = 1
    /**
     * Stays -1 until the first points event arrives; it is passed to the points page so that page
     * can start from the last partial amount.
     */
    private var mZeekrPointDiscountAmountCache = -1L

    private lateinit var ivClose: ImageView
    private lateinit var finishCarInfo: View
    private lateinit var tvCarNInfo1: TextView
    private lateinit var tvCarNInfo2: TextView
    private lateinit var tvCarNInfo3: TextView
    private lateinit var tvChargeAmount: TextView
    private lateinit var tvServiceFee: TextView
    private lateinit var tvCancelTime: TextView
    private lateinit var tvCouponDiscount: TextView
    private lateinit var tvZeekrPointsDiscount: TextView
    private lateinit var tvTotalCost: SpannableTextView
    private lateinit var tvPhoneNumber: EditText
    private lateinit var tvRemark: TextView
    private lateinit var btnSubmit: TextView
    private lateinit var cb_user_agreement: CheckBox                // 选择用户协议

    private lateinit var tvAgreement: TextView              // 用户协议

    /**
     * Stays null until the agreement request succeeds; until then both agreement links open with
     * an empty url.
     */
    private var agreement : PrivacyV2Bean? = null

    init {
        // The views are inflated and bound in the constructor, so they exist before onCreate wires
        // listeners, and the confirm-order exposure is tracked once per instance.
        val dialogInnerView = View.inflate(context, R.layout.hh_chargeserver_dialog_create_order, null)
        setContentView(dialogInnerView)

        ivClose = dialogInnerView.findViewById(R.id.ic_close)
        finishCarInfo = dialogInnerView.findViewById(R.id.char_info_root)
        tvCarNInfo1 = dialogInnerView.findViewById(R.id.tv_car_info_tip1)
        tvCarNInfo2 = dialogInnerView.findViewById(R.id.tv_car_info_tip2)
        tvCarNInfo3 = dialogInnerView.findViewById(R.id.tv_car_info_tip3)
        tvChargeAmount = dialogInnerView.findViewById(R.id.tv_charge_amount)
        tvServiceFee = dialogInnerView.findViewById(R.id.tv_service_fee)
        tvCancelTime = dialogInnerView.findViewById(R.id.tv_cancel_time)
        tvCouponDiscount = dialogInnerView.findViewById(R.id.tv_coupon_discount)
        tvZeekrPointsDiscount = dialogInnerView.findViewById(R.id.tv_zeekr_points_discount)
        tvTotalCost = dialogInnerView.findViewById(R.id.tv_total_cost)
        tvPhoneNumber = dialogInnerView.findViewById(R.id.tv_phone_number)
        tvRemark = dialogInnerView.findViewById(R.id.tv_other_info)
        btnSubmit = dialogInnerView.findViewById(R.id.btn_charge_submit)
        cb_user_agreement = dialogInnerView.findViewById(R.id.cb_user_agreement)
        tvAgreement = dialogInnerView.findViewById(R.id.tvAgreement)

        TrackHelper.exposeConfirmOrder()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration is needed for the @Subscribe handler below and is paired with unregister in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this)

        ivClose.setOnClickListener {
            dismiss()
        }
        // Each TrackHelper call with true runs once while the dialog is set up, and the matching
        // call with false runs on every tap of that row.
        TrackHelper.trackCarNumber(true)
        finishCarInfo.singleClick {
            TrackHelper.trackCarNumber(false)
            getCarNumberFromH5()
        }
        TrackHelper.trackCoupon(true)
        tvCouponDiscount.singleClick {
            TrackHelper.trackCoupon(false)
            getCouponFromH5()
        }
        TrackHelper.trackZeekrPoint(true)
        tvZeekrPointsDiscount.singleClick {
            TrackHelper.trackZeekrPoint(false)
            chooseZeekrPoints()
        }
        TrackHelper.trackRemark(true,"")
        tvRemark.singleClick {
            TrackHelper.trackRemark(false,tvRemark.text.toString())
            getRemarkInfoFromH5()
        }
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor.
        tvPhoneNumber.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                TrackHelper.trackPhoneNumber(false,mPhoneNumber)
            }
            false
        }
        tvPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps mPhoneNumber equal to the field text, including text set in code by
                // fetchChargeServerCache; the request sends this field.
                mPhoneNumber = s.toString()
            }
        })
        TrackHelper.trackSubmitOrder(true)
        // 用户点击“确认下单”检测是否已同意用户服务协议
        btnSubmit.singleClick{
            // Without the agreement checkbox the order is not submitted. The positive button only
            // checks the box, so the user has to tap submit again.
            if (!cb_user_agreement.isChecked) {
                //如果未勾选，给弹窗确认是否同意
                val clickableSpanOne: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val url : String = agreement?.url ?: ""
                        WebViewActivity.show(context, url, null, true, "")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ds.linkColor
                        ds.isUnderlineText = false
                    }
                }

                val privacyProtocolContent = "《电极送用户服务协议》"
                val stringBuilder = SpannableStringBuilder()
                stringBuilder.append("我已阅读并同意").append(privacyProtocolContent)
                // The span runs from the builder length minus the title length to the end, so it
                // covers exactly the appended title. For example, a 7-character prefix and a
                // 10-character title give the range 7 to 17.
                stringBuilder.setSpan(
                    clickableSpanOne,
                    stringBuilder.toString().length - privacyProtocolContent.length,
                    stringBuilder.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The same range also gets a fixed foreground color, so the title stands out even
                // though the underline is turned off.
                val colorSpanner = ForegroundColorSpan(
                    Color.parseColor("#05C29C")
                )
                stringBuilder.setSpan(
                    colorSpanner,
                    stringBuilder.toString().length - privacyProtocolContent.length,
                    stringBuilder.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                AlertDialog.Builder(context)
                    .setTitle("您尚未同意协议")
                    .setContentStringBuilder(stringBuilder)
                    .setNegative("不同意") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositive("同意并继续") { dialog, _ ->
                        dialog.dismiss()
                        cb_user_agreement.isChecked = true
                    }
                    .show()
            } else {
                // 点击确认下单提交订单
                TrackHelper.trackSubmitOrder(false)
                createOrder()
            }
        }
        tvAgreement.singleClick {
            // Opens the same agreement url as the link in the alert, but without the callback and
            // extra arguments.
            val url : String = agreement?.url ?: ""
            WebViewActivity.show(context, url)
        }
        // Runs after all listeners are attached, because loadData starts requests whose callbacks
        // write into these views.
        loadData()
    }

    /**
     * Only stores the arguments. It must run before the dialog's onCreate, since loadData and
     * every handler read mPriceId, mAddressInfo and mPreloadResponse.
     */
    fun loadDataFrom(
        serviceType: Int,
        priceId: String,
        pickupTime: String,
        couponUrl: String,
        addressInfo: AddressInfo,
        addressExtendInfo: AddressExtendInfo?,
        preload: PreloadResponse
    ) {
        mServiceType = serviceType
        mPriceId = priceId
        mPickupTime = pickupTime
        mCouponUrl = couponUrl
        mAddressInfo = addressInfo
        mAddressExtendInfo = addressExtendInfo
        mPreloadResponse = preload
    }

    override fun onStart() {
        super.onStart()
        val window = this.window
        val windowAttribute = window!!.attributes
        // Docks the window at the bottom, sets it to the screen width and lets its height follow
        // the content.
        windowAttribute?.run {
            gravity = Gravity.BOTTOM
            width = getScreenWidth()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window.attributes = windowAttribute
    }

    private fun loadData() {
        // Both requests are asynchronous. The rows below are filled at once from the preload
        // response, and the agreement and car or phone fields arrive later.
        getServiceAgreement()
        fetchChargeServerCache()
        tvChargeAmount.text = "${mPreloadResponse.electricValue}度"
        tvServiceFee.text = "￥" + mPreloadResponse.serviceFee
        tvCancelTime.text = mPreloadResponse.freeCancelEndTime

        // suggestDiscount is compared with two different constants, so at most one of the two
        // discounts starts checked, and neither does for any other value.
        mZeekrPointDiscountChecked = mPreloadResponse.suggestDiscount == "ZEEKER"
        mZeekrPointDiscountAmount = mPreloadResponse.zeekerIntegralAmount
        mZeekrPointDiscountType = if (mZeekrPointDiscountChecked) 1 else 0

        mCouponDiscountChecked = mPreloadResponse.suggestDiscount == "COUPON"
        // The best coupon ids are kept only when coupons are the suggested discount; otherwise no
        // coupon is preselected.
        mCouponIds = if (mCouponDiscountChecked) mPreloadResponse.bestCouponIds else null

        // With initFlag true no conflict toast appears, but the price is still recalculated
        // through calcPrice.
        updateDiscountInfo(initFlag = true, toast = false)
    }
    /**
     * 获取服务协议
     */
    private fun getServiceAgreement() {
        // Requests the user service agreement list and keeps only its first entry.
        EnergyHttp.provide(CommonApi::class.java)
            .getAgreement("valetCharge", "user_service")
            .call(object : EnergyCallback<ArrayList<PrivacyV2Bean>>() {
                override fun onBefore() {
                    LoadingDialogManager.buildManager().dismissDialog()
                }

                override fun onSuccessful(data: ArrayList<PrivacyV2Bean>?) {
                    agreement = data?.firstOrNull()
                }

                // A failure is ignored and leaves agreement null, so the links open with an empty
                // url.
                override fun onFailure(energyFailure: EnergyFailure) {
                }

                override fun onToast(message: String?) {
                    ToastManager.buildManager().showToast(message)
                }
            })
    }

    private fun chooseZeekrPoints() {
        // No activity result is read here. The chosen points come back only through the @Subscribe
        // handler when an event is posted.
        context.startActivity(Intent(context, ZeekrPointsDiscountActivity::class.java).apply {
            putExtra("extra_preload_info", mPreloadResponse)
            putExtra("extra_discount_type", mZeekrPointDiscountType)
            putExtra("extra_discount_amount_part", mZeekrPointDiscountAmountCache)
        })
    }

    private fun getCarNumberFromH5() {
        // Opens the car list page with the current car id. Only a callback whose key is "carInfo"
        // is used: its JSON value is parsed into CarInfo, which sets the labels and the three car
        // fields that are submitted.
        val url = StringBuilder("${getWorkOrderHost()}carMang/carList")
            .append("?carId=").append(mCarId)
            .toString()
        WebViewActivity.show(context, url, object : NativeCallbackStack.NativeResultCallback {
            override fun onCallback(data: HashMap<String, Any>?) {
                data?.apply {
                    val key: String = this["key"]?.toString() ?: ""
                    val value: String = this["value"]?.toString() ?: ""
                    if (key == "carInfo") {
                        JsonUtils.fromJsonString(value, CarInfo::class.java)?.apply {
                            tvCarNInfo1.text = plateNumber
                            tvCarNInfo2.text ="当前预约服务车牌号"
                            tvCarNInfo3.text ="请尽量保持此电话通畅，管家在服务中会与您取得联系"
                            mCarId = id
                            mCarNumber = plateNumber
                            mVinCode = vinCode
                        }
                    }
                }
            }
        }, true, "")
    }

    private fun getCouponFromH5() {
        val address = mAddressInfo
        // Builds the coupon list url from the package id and district code. The currently chosen
        // ids are added only when mCouponIds is not null.
        val url = StringBuilder("${getWorkOrderHost()}coupon/ablelist?mode=MOBLIE_CHARGE")
            .append("&packageId=").append(mPriceId)
            .append("&areaCode=").append(address.distinctCode)
            .apply {
                val ids = mCouponIds
                if (ids != null) {
                    // Joins the ids with commas and no trailing comma; for example, ["a", "b"]
                    // becomes "a,b".
                    val couponIds = buildString {
                        ids.forEachIndexed { index, s ->
                            append(s)
                            if (index != ids.size - 1) {
                                append(",")
                            }
                        }
                    }
                    append("&couponId=").append(couponIds)
                }
            }
            .toString()
        WebViewActivity.show(context, url, object :
            NativeCallbackStack.NativeResultCallback {
            override fun onCallback(data: HashMap<String, Any>?) {
                data?.apply {
                    val key: String = this["key"]?.toString() ?: ""
                    val value: String = this["value"]?.toString() ?: ""
                    if (key == "couponInfo") {
                        try {
                            // Expects a JSON array of objects, each with an "id" field; the ids
                            // replace any earlier selection.
                            val parseArray = JSON.parseArray(value)
                            if (!parseArray.isNullOrEmpty()) {
                                val ids = arrayListOf<String>()
                                parseArray.forEach {
                                    val parseObject = it as JSONObject
                                    val couponId = parseObject.getString("id")
                                    ids.add(couponId)
                                }
                                mCouponIds = ids
                                mCouponDiscountChecked = true

                                // Choosing coupons turns points off. The conflict toast appears
                                // only when points had actually been on.
                                if (mZeekrPointDiscountChecked) {
                                    mZeekrPointDiscountChecked = false
                                    updateDiscountInfo(false, true)
                                } else {
                                    updateDiscountInfo(false)
                                }
                            } else {
                                // An empty or null array clears the coupon choice only if one was
                                // active; otherwise nothing changes and no new price is requested.
                                if (mCouponDiscountChecked) {
                                    mCouponIds = null
                                    mCouponDiscountChecked = false
                                    updateDiscountInfo(false)
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        }, true, "")
    }
    private fun getRemarkInfoFromH5(){
        // The remark page calls back in two ways: with a "data" map it delivers chosen values, and
        // without one it receives the current values through native2JSCallback.
        val url = "${getMiniH5Host()}pages/form/chooseRemark/index"
        WebViewActivity.show(context, url, object : NativeCallbackStack.NativeResultCallback {
            override fun onCallback(data: HashMap<String, Any>?) {
                data?.apply {
                    if (data["data"] != null){
                        // The battery level and free remark are read as strings; a missing key
                        // becomes an empty string.
                        val mineData = data["data"] as Map<String, Any>
                        mDumpEnergy = mineData["electricity"]?.toString() ?: ""
                        mRemark  = mineData["remark"]?.toString() ?: ""
                        // The label shows only the battery level. mRemark is kept separately and
                        // combined with this label text in createOrder.
                        tvRemark.text = "剩余电量" + mDumpEnergy + "%"
                    }else{
                        val backData: HashMap<String, Any> = HashMap()
                        backData["remark"] = mRemark
                        backData["electricity"] = mDumpEnergy
                        WebViewFragment.native2JSCallback?.onNativeCall(backData)
                    }

                }
            }
        }, true, "")
    }

    /**
     * Redraws both discount rows from the checked flags and then always calls calcPrice. The toast
     * argument has an effect only when initFlag is false, and it shows the message for whichever
     * discount stayed on.
     */
    private fun updateDiscountInfo(initFlag: Boolean, toast: Boolean = false) {
        val preloadResponse = mPreloadResponse
        val serviceFee = preloadResponse.currentPrice
        val couponCount = preloadResponse.userCouponQuantity
        val maxIntegralAmount = preloadResponse.zeekerIntegralAmount

        val discountAmount = mZeekrPointDiscountAmount
        if (mCouponDiscountChecked) {
            // currentPrice is a placeholder here; calcPrice replaces it with couponDiscountAmount
            // when its response arrives.
            tvCouponDiscount.text = "-￥" + serviceFee
            if (!initFlag && toast) {
                ToastManager.buildManager().showToast("卡券抵扣和极分抵扣无法同时使用，已为您关闭极分抵扣选项",1500,180)
            }
        } else {
            if (couponCount > 0) {
                tvCouponDiscount.text = ""
                tvCouponDiscount.hint = "${couponCount}张可用"
            } else {
                tvCouponDiscount.text = ""
                tvCouponDiscount.hint = "无可用"
            }
        }

        if (mZeekrPointDiscountChecked) {
            // Points are divided by 10 and shown with two decimals. For example, 155 points gives
            // 15.5 and then "15.50"; dividing by 10 always terminates, so setScale(2) needs no
            // rounding.
            val amountYuan = BigDecimal(discountAmount).divide(BigDecimal("10")).setScale(2).toString()
            tvZeekrPointsDiscount.text = "-￥${amountYuan}（${discountAmount}极分）"
            tvZeekrPointsDiscount.isClickable = true
            if (!initFlag && toast) {
                ToastManager.buildManager().showToast("卡券抵扣和极分抵扣无法同时使用，已为您关闭卡券抵扣选项",1500,180)
            }
        } else {
            // With points available but unused, the row shows the maximum yuan as a hint, with an
            // arrow, and stays tappable.
            if (maxIntegralAmount > 0) {
                val amountYuan = BigDecimal(maxIntegralAmount).divide(BigDecimal("10")).setScale(2).toString()
                tvZeekrPointsDiscount.text = ""
                tvZeekrPointsDiscount.hint = "最多可抵扣${amountYuan}元"
                tvZeekrPointsDiscount.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.hh_chargeserver_ic_address_arrow,
                    0
                )
                tvZeekrPointsDiscount.isClickable = true
            } else {
                tvZeekrPointsDiscount.text = ""
                tvZeekrPointsDiscount.hint = "当前暂无可用极分"
                tvZeekrPointsDiscount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // With no points the row cannot be tapped, so the points page cannot be opened.
                tvZeekrPointsDiscount.isClickable = false
            }
        }

        calcPrice()
    }

    private fun calcPrice() {
        // The server receives coupon ids only while coupons are checked, and a points amount only
        // while points are checked; otherwise it receives 0.
        val couponIds = if (mCouponDiscountChecked) mCouponIds else null
        val integralAmount = if (mZeekrPointDiscountChecked) mZeekrPointDiscountAmount else 0L

        val interfaceApi = EnergyHttp.provide(ChargeServerApi::class.java)
        val observable =
            interfaceApi.calcPrice(mServiceType, mPriceId, couponIds, integralAmount)
        observable.call(context, object : EnergyCallback<CalcPriceResponse>() {
            override fun onSuccessful(data: CalcPriceResponse?) {
                data?.apply {
                    if (mCouponDiscountChecked) {
                        tvCouponDiscount.text = "-￥" + couponDiscountAmount
                    }
                    // Only the total cost comes from the server's payPrice. The coupon row is
                    // refreshed only while coupons are still checked.
                    tvTotalCost.with("￥" + payPrice)
                        .buildSize("￥", 10)
                        .apply()
                }
            }

            override fun onToast(message: String?) {
                ToastManager.buildManager().showToast(message)
            }
        })
    }

    /**
     * Loads the server cache for this service to fill in the car id, plate, VIN and contact phone,
     * and keeps the response so createOrder can fall back to its contact name.
     */
    private fun fetchChargeServerCache() {
        val interfaceApi = EnergyHttp.provide(ChargeServerApi::class.java)
        val observable = interfaceApi.initCache()
        observable.call(context, object : EnergyCallback<ChargeServerCacheResponse>() {
            override fun onSuccessful(data: ChargeServerCacheResponse?) {
                data?.apply {
                    mServerCache = this
                    mCarId = carId ?: ""
                    mCarNumber = carNo ?: ""
                    // The car labels change only when a plate exists. Otherwise tvCarNInfo1 keeps
                    // its layout text, which createOrder checks before it submits.
                    if (!TextUtils.isEmpty(mCarNumber)) {
                        tvCarNInfo1.text = mCarNumber
                        tvCarNInfo2.text ="当前预约服务车牌号"
                        tvCarNInfo3.text ="请尽量保持此电话通畅，管家在服务中会与您取得联系"

                    }
                    mVinCode = vinCode ?: ""
                    val phone = contactPhone ?: ""
                    TrackHelper.trackPhoneNumber(true,phone)
                    // setText fires the TextWatcher, so mPhoneNumber is updated as well.
                    tvPhoneNumber.setText(phone)
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateZeekrPointsDiscount(event: ZeekrPointsEvent) {
        var validUsed = false
        val discountAmount = when (event.discountType) {
            1 -> {
                validUsed = true
                mPreloadResponse.zeekerIntegralAmount
            }
            2 -> {
                validUsed = event.discountAmountPart != 0L
                event.discountAmountPart
            }
            else -> {
                0L
            }
        }
        mZeekrPointDiscountAmount = discountAmount
        mZeekrPointDiscountType = event.discountType
        // The partial amount is cached even for type 1, so the next opening of the points page
        // receives it.
        mZeekrPointDiscountAmountCache = event.discountAmountPart

        if (validUsed) {
            mZeekrPointDiscountChecked = true

            // Turning points on clears the coupon choice, and the conflict toast appears only if
            // coupons had been on.
            if (mCouponDiscountChecked) {
                mCouponDiscountChecked = false
                mCouponIds = null
                updateDiscountInfo(false, true)
            } else {
                updateDiscountInfo(false)
            }
        } else {
            // When points are not used, the price is recalculated only if points were on before.
            if (mZeekrPointDiscountChecked) {
                mZeekrPointDiscountChecked = false
                updateDiscountInfo(false)
            }
        }
    }

    /**
     * Validates in order: the plate label, then an empty phone, then the phone format. The first
     * failure shows a warning and stops without sending a request.
     */
    private fun createOrder() {
        val carNumber = tvCarNInfo1.text
        if (TextUtils.isEmpty(carNumber)) {
            ToastManager.buildManager()
                .showWarnToast(context.resources.getString(R.string.hh_charge_input_car_number))
            return
        }

        // The checks read the field text, while the request sends mPhoneNumber, which the
        // TextWatcher keeps equal to that text.
        val contactPhone = tvPhoneNumber.text.toString()
        if (TextUtils.isEmpty(contactPhone)) {
            ToastManager.buildManager()
                .showWarnToast(context.resources.getString(R.string.hh_tel_phone_remark))
            return
        }
        val checkMobile = PhoneUtils.isMobileNO(contactPhone)
        if (!checkMobile) {
            ToastManager.buildManager()
                .showWarnToast(context.resources.getString(R.string.hh_tel_phone_check))
            return
        }

        val orderRequest = CreateOrderRequest().apply {
            pickupLongitude = mAddressInfo.longitude
            pickupLatitude = mAddressInfo.latitude
            pickupProvince = mAddressInfo.province
            pickupCity = mAddressInfo.city
            pickupAddress = mAddressInfo.address
            pickupDistinct = mAddressInfo.distinct
            pickupDistinctCode = mAddressInfo.distinctCode
            pickupAddressTag = mAddressExtendInfo?.pickupAddressTag ?: ""
            pickupAddressExtend = mAddressExtendInfo?.addressExtend ?: ""
            // The contact name comes from the caller's extra address info, then from the server
            // cache, and otherwise is empty.
            contactName = mAddressExtendInfo?.contactName ?: (mServerCache?.contactName ?: "")
            contactSex = mAddressExtendInfo?.contactSex ?: ""

            reserveType = mServiceType
            priceId = mPriceId
            pickupTime = mPickupTime
            carNo = mCarNumber
            vinCode = mVinCode
            this.contactPhone = mPhoneNumber
            dumpEnergy = mDumpEnergy
            val tempRemark = tvRemark.text
            // The remark is the label text, with ", 备注：" and the free remark appended when one
            // exists. For example, "剩余电量30%" and "gate B" give "剩余电量30%，备注：gate B".
            remark= if (!tempRemark.isNullOrEmpty()) {
                if (mRemark.isEmpty()) {
                    tempRemark.toString()
                } else {
                    "${tempRemark}，备注：${mRemark}"
                }
            } else {
                ""
            }

            // The same exclusivity rule as calcPrice applies, so the order carries at most one
            // discount.
            discountCouponIds = if (mCouponDiscountChecked) mCouponIds else null
            integralDeductAmount = if (mZeekrPointDiscountChecked) mZeekrPointDiscountAmount else 0L
        }

        // The loading dialog shown here is dismissed in the onBefore callback of this request.
        LoadingDialogManager.buildManager().showDialog(context)
        val interfaceApi = EnergyHttp.provide(ChargeServerApi::class.java)
        val observable = interfaceApi.createOrder(orderRequest)
        observable.call(object : EnergyCallback<CreateOrderResponse>() {

            override fun onBefore() {
                LoadingDialogManager.buildManager().dismissDialog()
            }

            override fun onSuccessful(data: CreateOrderResponse?) {
                data?.apply {
                    // The listener runs only for a non-null response and after dismiss. updateTime
                    // runs after every successful call.
                    dismiss()
                    onCreateOrderListener.invoke(this)
                }
                updateTime()
            }

            override fun onToast(message: String?) {
                ToastManager.buildManager().showToast(message)
            }

            override fun onFailure(energyFailure: EnergyFailure) {

                onToast(energyFailure.message)
                // 该错误码时刷新预约时间
                if ("0049" == energyFailure.code) {
                    updateTime()
                }
            }
        })
    }

    /**
     * Requests the available time slots for the current service type and address and refreshes
     * mPickupTime from them. It does not update any view.
     */
    private fun updateTime() {
        val chargeServerApi = EnergyHttp.provide(ChargeServerApi::class.java)
        chargeServerApi.timeList(
            mServiceType,
            mAddressInfo.distinctCode,
            mAddressInfo.longitude,
            mAddressInfo.latitude
        ).call(context, object : EnergyCallback<List<OrderTimeResponse>>() {
            override fun onBefore() {
                LoadingDialogManager.buildManager().dismissDialog()
            }

            override fun onSuccessful(data: List<OrderTimeResponse>?) {
                data?.also {
                    // Takes the first date and its first slot, and keeps the old time when there
                    // is no date or no slot. For a time of "14:30" the result ends in "14:30:00".
                    val first = it.firstOrNull() ?: return@also
                    val date = first.date
                    val time = first.timeList.firstOrNull() ?: return@also

                    mPickupTime = "$date $time:00"
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Matches the register call in onCreate, so no further points events reach a detached
        // dialog.
        EventBus.getDefault().unregister(this)
    }

}
