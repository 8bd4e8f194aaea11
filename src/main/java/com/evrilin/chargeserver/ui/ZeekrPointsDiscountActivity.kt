/*
 * Lets the user choose how many points to apply: none, the full allowed amount, or a partial
 * amount typed into a field. initIntentData reads the preload response and any earlier choice, and
 * initData restores that choice into the views. The two checkboxes are kept mutually exclusive by
 * their listeners, which update mDiscountType and refresh the tip through updateDiscountInfo. A
 * text watcher cleans and caps the typed amount. Confirming posts a ZeekrPointsEvent with the type
 * and partial amount over EventBus, then closes the screen.
 */
package com.evrilin.chargeserver.ui

import android.content.Intent
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.bean.event.ZeekrPointsEvent
import com.evrilin.chargeserver.bean.response.PreloadResponse
import com.evrilin.chargeserver.common.SimpleTextWatcher
import com.evrilin.chargeserver.databinding.HhChargeserverZeekrPointsDiscountBinding
import com.evrilin.chargeserver.util.hideSoftInput
import com.evrilin.chargeserver.util.showSoftInput
import com.evrilin.common.manager.ToastManager
import com.evrilin.library.mvvm.activity.HHBaseActivity
import com.evrilin.library.mvvm.viewmodel.HHBaseViewModel
import com.evrilin.library.utils.ktx.singleClick
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

/**
 * 极分抵扣界面
 */
class ZeekrPointsDiscountActivity :
    HHBaseActivity<HhChargeserverZeekrPointsDiscountBinding, HHBaseViewModel>() {

    /**
     * Its zeekerIntegralAmount caps every discount, and its zeekerTotalIntegralAmount is shown as
     * the balance.
     */
    private lateinit var mPreloadResponse: PreloadResponse

    /**
     * 极分选择 0：不抵扣；1：全额抵扣；2：部分抵扣
     */
    private var mDiscountType: Int = 0

    /**
     * The full-discount value, which is also the upper bound the text watcher enforces on partial
     * input.
     */
    private var mDiscountAmountRequired: Long = 0
    /**
     * A value of -1 means no usable partial amount: the field is shown empty, and the watcher
     * stores -1 when the text does not parse.
     */
    private var mDiscountAmountPart: Long = -1

    /**
     * Text color for the selected option; the unselected one below uses a lighter color.
     */
    private val mCheckedColor: Int by lazy {
        ContextCompat.getColor(this, R.color.common_text_color_59)
    }

    private val mUnCheckColor: Int by lazy {
        ContextCompat.getColor(this, R.color.common_text_color_bf)
    }


    override fun initViewModel(): HHBaseViewModel = HHBaseViewModel()

    override fun initIntentData(intent: Intent) {
        // The caller must supply this extra, because a missing one makes the non-null cast throw.
        mPreloadResponse = intent.getSerializableExtra("extra_preload_info") as PreloadResponse
        mDiscountType = intent.getIntExtra("extra_discount_type", 0)
        mDiscountAmountPart = intent.getLongExtra("extra_discount_amount_part", -1)
        mDiscountAmountRequired = mPreloadResponse.zeekerIntegralAmount
    }

    override fun initTitleBar() {
        requestStatusBar(true)
        titleBar.setTitle("极分")
    }

    override fun initViews() {
        // Checking this box unchecks the partial box, which runs that box's unchecked branch.
        // mDiscountType is set to 1 first, so that branch's type-2 guard leaves the new type
        // alone.
        mBinding.cbDiscountAll.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                mDiscountType = 1
                mBinding.tvDiscountAll.setTextColor(mCheckedColor)
                mBinding.etDiscountPart.setTextColor(mUnCheckColor)
                mBinding.cbDiscountPart.isChecked = false
                mBinding.etDiscountPart.hideSoftInput()
                updateDiscountInfo(mDiscountType, mDiscountAmountRequired)

            } else {
                mBinding.tvDiscountAll.setTextColor(mUnCheckColor)
                // This guard stops the reset when the box was unchecked because partial mode was
                // chosen, since the type is already 2 by then.
                if (mDiscountType == 1) {
                    mDiscountType = 0
                    updateDiscountInfo(mDiscountType, 0)
                }
            }
        }

        mBinding.cbDiscountPart.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                mDiscountType = 2
                mBinding.cbDiscountAll.isChecked = false
                mBinding.tvDiscountAll.setTextColor(mUnCheckColor)
                mBinding.etDiscountPart.setTextColor(mCheckedColor)
                mBinding.etDiscountPart.setSelection(mBinding.etDiscountPart.length())
                mBinding.etDiscountPart.showSoftInput()
                updateDiscountInfo(mDiscountType, mDiscountAmountPart)
            } else {
                mBinding.etDiscountPart.setTextColor(mUnCheckColor)
                mBinding.etDiscountPart.hideSoftInput()
                if (mDiscountType == 2) {
                    mDiscountType = 0
                    // The partial amount is passed, but type 0 still makes updateDiscountInfo show
                    // the no-discount tip.
                    updateDiscountInfo(mDiscountType, mDiscountAmountPart)
                }
            }

        }

        // Tapping a non-empty field selects partial mode. Returning false leaves the touch
        // unconsumed, so the EditText still takes focus and places the cursor.
        mBinding.etDiscountPart.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_UP && mBinding.etDiscountPart.length() != 0) {
                mBinding.cbDiscountPart.isChecked = true
            }
            false
        }

        mBinding.btnOk.singleClick {
            // Without this check, partial mode would be confirmed while mDiscountAmountPart is
            // still -1.
            if (mDiscountType == 2 && mBinding.etDiscountPart.length() == 0) {
                ToastManager.buildManager().showToast("请输入要抵扣的极分")
                return@singleClick
            }
            // The partial amount is sent for every type, so the receiver must choose by type.
            EventBus.getDefault().post(ZeekrPointsEvent(mDiscountType, mDiscountAmountPart))
            finish()
        }
    }

    override fun initListeners() {
    }

    override fun initData() {
        mBinding.tvZeekrPointsAmount.text = "我的极分：${mPreloadResponse.zeekerTotalIntegralAmount}"
        // For types 1 and 2, setting isChecked lets the checkbox listeners set colors and the tip
        // when the state changes. Type 0 does this directly.
        when (mDiscountType) {
            // 0：不抵扣
            0 -> {
                mBinding.tvDiscountAll.text = "使用${mDiscountAmountRequired}极分"
                mBinding.tvDiscountAll.setTextColor(mUnCheckColor)
                mBinding.etDiscountPart.setText(if (mDiscountAmountPart == -1L) "" else mDiscountAmountPart.toString())
                mBinding.etDiscountPart.setTextColor(mUnCheckColor)
                updateDiscountInfo(mDiscountType, 0)
            }
            // 1：全额抵扣
            1 -> {
                mBinding.tvDiscountAll.text = "使用${mDiscountAmountRequired}极分"
                mBinding.etDiscountPart.setText(if (mDiscountAmountPart == -1L) "" else mDiscountAmountPart.toString())
                mBinding.cbDiscountAll.isChecked = true
            }
            // 2：部分抵扣
            2 -> {
                mBinding.tvDiscountAll.text = "使用${mDiscountAmountRequired}极分"
                mBinding.etDiscountPart.setText(mDiscountAmountPart.toString())
                mBinding.cbDiscountPart.isChecked = true
            }
        }

        // The watcher is attached after the restoring setText calls, so the saved amount is not
        // run through the zero and cap logic again.
        mBinding.etDiscountPart.addTextChangedListener(mTextWatcher)
    }

    private val mTextWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Typing into the field switches to partial mode.
            if (s.isNotEmpty() && !mBinding.cbDiscountPart.isChecked) {
                mBinding.cbDiscountPart.isChecked = true
            }
            // Strips leading zeros: "05" becomes "5" and "00" becomes "0". setText calls this
            // watcher again with the new text, so this pass returns early to avoid handling the
            // value twice.
            if (s.length >= 2 && s[0] == '0') {
                val text = s.toString().trimStart('0').ifEmpty { "0" }
                mBinding.etDiscountPart.setText(text)
                mBinding.etDiscountPart.setSelection(text.length)
                return
            }
            // Empty text, non-digits, or a value that overflows a Long becomes -1.
            // updateDiscountInfo then shows it as no discount because discount <= 0.
            val discount = try {
                s.toString().toLong()
            } catch (e: Exception) {
                -1L
            }
            // For example, with a cap of 300, typing 3000 resets the text to "300" and shows a
            // toast. That setText runs the watcher again with 300, and that pass stores it.
            if (discount > mDiscountAmountRequired) {
                val text = mDiscountAmountRequired.toString()
                mBinding.etDiscountPart.setText(text)
                mBinding.etDiscountPart.setSelection(text.length)
                ToastManager.buildManager().showToast("最多可抵扣${mDiscountAmountRequired}极分")
                return
            }

            mDiscountAmountPart = discount
            updateDiscountInfo(mDiscountType, mDiscountAmountPart)
        }
    }

    private fun updateDiscountInfo(discountType: Int, discount: Long) {
        // Every 10 points is 1 yuan, so 25 points becomes 2.5 and is shown as "2.50". Dividing an
        // integer by 10 needs at most one decimal place, so setScale(2) never has to round.
        val discountMoney = BigDecimal(discount).divide(BigDecimal("10")).setScale(2).toString()
        if (discountType == 0 || discount <= 0) {
            mBinding.tvDiscountTip.with("不使用极分抵扣")
        } else {
            val text = if (discountType == 1) {
                "全额抵扣，使用${discount}极分抵扣￥${discountMoney}元"
            } else {
                "部分抵扣，使用${discount}极分抵扣￥${discountMoney}元"
            }
            // The point count and the money substrings are highlighted in the given color.
            mBinding.tvDiscountTip.with(text)
                .buildColor("$discount", "#FF8A4C")
                .buildColor("￥${discountMoney}", "#FF8A4C")
                .apply()
        }
    }
}
