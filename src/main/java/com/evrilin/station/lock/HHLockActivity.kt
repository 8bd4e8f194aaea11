/*
 * Runs the parking-lock screen: it reads a JSON lock list from the intent and either shows an
 * arrival dialog first or goes straight to the parking page. The parking page shows the same list
 * in two RecyclerViews in opposite orders, and only one of them is visible at a time, chosen by
 * mIsParkingLeft. Tapping a lock cancels the running countdown and calls lockDo. The lockSuccess
 * observer then either starts a fresh 180 s countdown or resumes the remaining time and reloads
 * the list. One timer slot, mCountdownTimer, is shared by the intro countdown and the 180 s
 * countdown, and closeActivity cancels it.
 */
package com.evrilin.station.lock

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.transition.TransitionManager
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.evrilin.common.manager.ToastManager
import com.evrilin.library.mvvm.activity.HHBaseActivity
import com.evrilin.library.utils.ktx.getColorExt
import com.evrilin.library.utils.ktx.gone
import com.evrilin.library.utils.ktx.show
import com.evrilin.library.utils.ktx.singleClick
import com.evrilin.library.utils.ktx.visible
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.station.R
import com.evrilin.station.databinding.HhnyStationActivityLockBinding
import com.evrilin.station.databinding.HhnyStationViewLockDialogBinding
import com.evrilin.station.databinding.HhnyStationViewLockParkingBinding
import com.evrilin.station.dialog.HHNormalBtnDialog
import com.evrilin.station.end.HHStationFunctionActivity
import com.evrilin.station.tts.HHTTSManager
import com.normelio.basework.utils.JsonUtils
import java.lang.reflect.Type

/**
 * mIsParkingLeft 这是用户展示 mParkingLeft 和 mParkingRight 当前可见性的唯一判断依据
 */
class HHLockActivity : HHBaseActivity<HhnyStationActivityLockBinding, HHLockViewModel>() {
    /**
     * Defaults to true when the extra is absent, so a missing flag still opens the arrival dialog.
     */
    private var mIsFromDialog: Boolean = true
    private var mCountdownTimer: CountDownTimer? = null
    /**
     * Milliseconds left on the 180 s countdown, refreshed on every tick so a failed lowering can
     * resume from where it stopped.
     */
    private var mContinueDuration = 0L

    // 通过type拿到列表
    var mLockList: MutableList<HHLockDetailInfo>? = null

    /**
     * If the "lockList" extra is missing, mLockList stays null and later code falls back through
     * its null-safe calls.
     */
    override fun initIntentData(intent: Intent) {
        super.initIntentData(intent)
        mIsFromDialog = intent.getBooleanExtra("isFromDialog", true)
        intent.getStringExtra("lockList")?.let {
            // The TypeToken keeps the generic element type, so Gson builds HHLockDetailInfo
            // objects, matching the type used to serialize in show().
            val type: Type = object : TypeToken<ArrayList<HHLockDetailInfo>>() {}.type
            mLockList = JsonUtils.fromJsonString(it, type)
        }
    }

    override fun initViewModel(): HHLockViewModel =
        viewModels<HHLockViewModel>().value

    override fun initTitleBar(): Unit = titleBar.show(false)

    /**
     * The given view is passed as the title bar, and the font colour follows the background: dark
     * font on the dialog mask, light font on the parking page.
     */
    private fun requestStatusBar(view: View, isDarkFont: Boolean) {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .titleBar(view)
            .navigationBarEnable(false)
            .statusBarDarkFont(isDarkFont)
            .init()
    }

    private lateinit var mDialogBinding: HhnyStationViewLockDialogBinding
    private lateinit var mParkingBinding: HhnyStationViewLockParkingBinding
    override fun initViews() {
        // 首次进入，显示弹框，所以弹框才是默认显示的
        mDialogBinding = mBinding.includeLockDialog
        mParkingBinding = mBinding.includeLockParking
        if (mIsFromDialog) {
            showLockDialog()
        } else {
            enterLockPage()
        }
    }

    override fun initListeners() {
        // A null value counts as a failure, the same as false.
        mViewModel.lockSuccess.observe(this) {
            if (it != null && it) {
                updateNewParking()
                // countdown180s cancels whatever timer is running, so a success always restarts
                // the full 180 s.
                countdown180s()
                mDialog?.dismiss()
                ToastManager.buildManager().showToast("降锁成功")
            } else {
                // Resumes with the stored remainder: if 120000 ms were left when the lock was
                // tapped, the new timer runs for 120000 ms.
                countdown180s(true)
                ToastManager.buildManager().showErrorToast("降锁失败")
                // Side 1 is requested when the left scene is showing and side 2 otherwise. Both
                // adapters are lateinit and set only in enterLockPage, so this branch relies on
                // that having run.
                HHLockManager.getInstance().requestStationLockInfo(
                    if (mIsParkingLeft) 1 else 2,
                    object : EnergyCallback<ArrayList<HHLockDetailInfo>>() {
                        override fun onSuccessful(data: ArrayList<HHLockDetailInfo>?) {
                            super.onSuccessful(data)
                            data?.let {
                                mLockList = it
                                // 找到当前使用的地锁并标记
                                for (info in mLockList!!) {
                                    if (info.lockId == mViewModel.lockInfo?.lockId) {
                                        info.isCurrentUse = true
                                        info.parkStatus = 3
                                        mViewModel.lockInfo = info
                                        break
                                    }
                                }
                                // The reversed view sits over a copy, so mLockList keeps its
                                // order: [A, B, C] gives [C, B, A].
                                val revertedList =
                                    mLockList?.toMutableList()?.asReversed()
                                parkingLeftAdapter.setList(if (mIsParkingLeft) mLockList else revertedList)
                                parkingRightAdapter.setList(if (mIsParkingLeft) revertedList else mLockList)
                            }
                        }
                    },
                    0
                )
            }
        }
    }

    override fun initData() {}

    private fun showLockDialog() {
        requestStatusBar(mBinding.maskDialog, true)
        // 特别注意 这个判断要注意它的取值意义
        val isFull = !mLockList.orEmpty().any { it.isCurrentUse }
        // Content and animation are set up 100 ms after the call.
        mDialogBinding.root.postDelayed({
            val content: String
            if (isFull) {
                content = "很抱歉\n场站暂无可用车位"
                mDialogBinding.tvDialogTime.text = "请耐心等待，或前往附近场站"
                mDialogBinding.btnDialog.text = "我知道了"
            } else {
                content =
                    "到达${HHLockManager.getInstance().mStationInfo?.shortName ?: "华夏之星极充站"}\n" +
                            "正在为您自动匹配附近车位"
                // Only an assigned spot starts the automatic countdown; the full case waits for
                // the button.
                countdown3s()
            }
            mDialogBinding.tvDialogContent.text = content
            HHTTSManager.instance.play(this, content)
            // 按钮点击事件
            mDialogBinding.btnDialog.singleClick {
                HHLockManager.getInstance().showTipToast()
                HHLockManager.getInstance().startLock = false
                if (mDialogBinding.btnDialog.text.toString() == "我知道了") {
                    closeActivity()
                } else {
                    closeActivity()
                }
            }
            // 补上进场的动画
            val translateAnim =
                ObjectAnimator.ofFloat(mDialogBinding.root, "translationY", 320f, 0f)
            translateAnim.duration = 300
            translateAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    mDialogBinding.root.visible()
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            translateAnim.start()
        }, 100)
    }

    private fun countdown3s() {
        // Runs 4000 ms with 1000 ms ticks; the label uses integer division, so 2999 ms shows "2".
        mCountdownTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(longTime: Long) {
                val time = longTime / 1000
                mDialogBinding.tvDialogTime
                    .with("$time 秒后自动进入")
                    .buildColor(time.toString(), "#05C29C")
                    .apply()
            }

            override fun onFinish() {
                // Clears the slot before switching pages, because a finished timer has nothing
                // left to cancel.
                mCountdownTimer = null
                enterLockPage()
            }
        }.apply {
            start()
        }
    }


    private fun countdown180s(isContinue: Boolean = false) {
        mCountdownTimer?.cancel()
        // 3 * 60 * 1000 = 180000 ms.
        val duration = if (isContinue) mContinueDuration else 3 * 60 * 1000L
        mCountdownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(longTime: Long) {
                mContinueDuration = longTime
            }

            override fun onFinish() {
                mCountdownTimer = null
                val content = "长时间未检测到车辆进入\n您可通过“重降”再次下降"
                // The dialog is built once and reused. Its confirm button retries lockDo with the
                // current lockInfo and false.
                if (mDialog == null) {
                    mDialog = HHNormalBtnDialog(this@HHLockActivity).apply {
                        setTitle("提示")
                            .setContent(content)
                            .setSureBtn("重降地锁") {
                                mViewModel.lockDo(this@HHLockActivity, mViewModel.lockInfo, false)
                            }
                            .setCancelBtn("取消") {
                                it.dismiss()
                            }
                    }
                }
                mDialog!!.show()
                // The spoken copy has one character replaced; the text on screen keeps the
                // original.
                HHTTSManager.instance.play(this@HHLockActivity, content.replace("重", "虫"))
            }
        }.apply {
            start()
        }
    }

    private var mDialog: HHNormalBtnDialog? = null

    private fun enterLockPage() {
        // If no entry is in use, lockInfo keeps its previous value.
        mLockList?.firstOrNull { it.isCurrentUse }?.let {
            mViewModel.lockInfo = it
        }
        HHLockManager.getInstance().isExperienced = true
        requestStatusBar(mParkingBinding.tvPageName, false)
        // 先布局再状态
        mDialogBinding.root.gone()
        mParkingBinding.root.visible()
        // A park position of 1 means the left scene; any other value shows the right scene.
        mIsParkingLeft = HHLockManager.getInstance().getParkPosition() == 1
        if (mIsParkingLeft) {
            mParkingBinding.sceneParkingLeft.root.visible()
        } else {
            mParkingBinding.sceneParkingRight.root.visible()
        }
        val revertedList = mLockList?.toMutableList()?.asReversed()
        // Gives -1 when lockInfo is not in the list, and 0 when the list is null.
        val pos = mLockList?.indexOf(mViewModel.lockInfo) ?: 0
        // 左
        parkingLeftAdapter = HHParkingAdapter(true)
        mParkingBinding.sceneParkingLeft.rlvParkingLeft.apply {
            adapter = parkingLeftAdapter
        }
        parkingLeftAdapter.setNewInstance(if (mIsParkingLeft) mLockList else revertedList)
        (if (mIsParkingLeft) pos else mLockList?.size?.minus(pos))?.let {
            mParkingBinding.sceneParkingLeft.rlvParkingLeft.scrollToPosition(it)
        }
        // 右
        parkingRightAdapter = HHParkingAdapter(false)
        mParkingBinding.sceneParkingRight.rlvParkingRight.apply {
            adapter = parkingRightAdapter
        }
        parkingRightAdapter.setNewInstance(if (mIsParkingLeft) revertedList else mLockList)
        (if (mIsParkingLeft) mLockList?.size?.minus(pos + 1) else pos)?.let {
            mParkingBinding.sceneParkingRight.rlvParkingRight.scrollToPosition(it)
        }
        // Asks for confirmation, then closes this screen and opens HHStationFunctionActivity.
        mParkingBinding.ivClose.singleClick {
            HHNormalBtnDialog(this)
                .setTitle("提示")
                .setContent("退出地锁功能")
                .setSureBtn("确定") {
                    HHLockManager.getInstance().showTipToast()
                    closeActivity()
                    HHStationFunctionActivity.show(this)
                }
                .setCancelBtn("我再想想") {
                    it.dismiss()
                }
                .show()
        }
        // Tapping help shows the guide overlay and saves false, so the help button is hidden the
        // next time the page opens.
        val showGuide = HHLockManager.getInstance().isShowGuide()
        mParkingBinding.btnParkingHelp.show(showGuide)
        mParkingBinding.btnParkingHelp.singleClick {
            mBinding.viewLockGuide.visible()
            HHLockManager.getInstance().putShowGuide(false)
        }
        mBinding.btnLockGuide.singleClick {
            mBinding.viewLockGuide.gone()
        }
        // Takes the same exit path as the confirmed close, but without asking.
        mParkingBinding.btnParkingAlready.singleClick {
            HHLockManager.getInstance().showTipToast()
            closeActivity()
            HHStationFunctionActivity.show(this)
        }
        // 切换按钮
        mParkingBinding.btnReverse.buildClick(
            "点击切换",
            getColorExt(R.color.hhny_base_green),
            {
                // Flips the side, swaps which scene is visible, and scrolls the newly shown list
                // to lockInfo (index -1 if it is absent).
                mIsParkingLeft = !mIsParkingLeft
                if (mIsParkingLeft) {
                    mParkingBinding.sceneParkingRight.root.gone()
                    mParkingBinding.sceneParkingLeft.root.visible()
                    mParkingBinding.sceneParkingLeft.rlvParkingLeft.scrollToPosition(
                        parkingLeftAdapter.data.indexOf(mViewModel.lockInfo)
                    )
                } else {
                    mParkingBinding.sceneParkingLeft.root.gone()
                    mParkingBinding.sceneParkingRight.root.visible()
                    mParkingBinding.sceneParkingRight.rlvParkingRight.scrollToPosition(
                        parkingRightAdapter.data.indexOf(mViewModel.lockInfo)
                    )
                }
                TransitionManager.beginDelayedTransition(mParkingBinding.root as ViewGroup)
            }
        ).apply()
        // 点击地锁：停止倒计时并降锁
        val callback: (HHLockDetailInfo) -> Unit = {
            mCountdownTimer?.cancel()
            mViewModel.lockDo(this, it)
        }
        parkingLeftAdapter.setClickLockCallback(callback)
        parkingRightAdapter.setClickLockCallback(callback)
        // The posted value reaches the observer after this method returns, which runs the success
        // path and starts the first 180 s countdown.
        mViewModel.lockSuccess.postValue(true)
    }

    private lateinit var parkingLeftAdapter: HHParkingAdapter
    private lateinit var parkingRightAdapter: HHParkingAdapter


    /**
     * Chooses which scene and which list order are treated as the visible side, both here and in
     * the list reload.
     */
    private var mIsParkingLeft: Boolean = false

    /**
     * Writes the same text to both scenes so the label is right whichever side is shown, then
     * speaks it and redraws both lists. Nothing happens unless mIsChangeLock is set.
     */
    fun updateNewParking() {
        if (mViewModel.mIsChangeLock) {
            val parkNo =
                "${mViewModel.lockInfo?.parkNo}号车位\n请驶入"
            mParkingBinding.sceneParkingRight.tvParkingRightNum.text =
                parkNo
            mParkingBinding.sceneParkingLeft.tvParkingLeftNum.text =
                parkNo
            HHTTSManager.instance.play(this@HHLockActivity, parkNo)
            parkingLeftAdapter.notifyDataSetChanged()
            parkingRightAdapter.notifyDataSetChanged()
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0)  // 都传0为不显示动画
    }

    /**
     * Cancels the timer so its onFinish cannot fire after the screen closes. It calls
     * super.onBackPressed because this class's own onBackPressed does nothing.
     */
    override fun closeActivity() {
        mCountdownTimer?.cancel()
        mCountdownTimer = null
        super.onBackPressed()
    }

    /**
     * Left empty, so the back key and back gesture do not leave the screen; closeActivity is the
     * only exit.
     */
    override fun onBackPressed() {
        // 禁止侧滑退出
    }

    companion object {
        /**
         * Serializes the list to JSON with the same type that initIntentData reads back.
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the screen.
         */
        fun show(
            context: Context,
            isFromDialog: Boolean,
            lockList: ArrayList<HHLockDetailInfo>
        ) {
            context.startActivity(Intent(context, HHLockActivity::class.java).apply {
                putExtra("isFromDialog", isFromDialog)
                // 序列化list
                val type: Type = object : TypeToken<ArrayList<HHLockDetailInfo>>() {}.type
                putExtra("lockList", JsonUtils.toJsonString(lockList, type))
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
