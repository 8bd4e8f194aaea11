/*
 * Runs a parking-station guidance screen in stages: a welcome dialog animates in and speaks its
 * entry text, a countdown then starts a full-screen animation, and when that animation ends the
 * activity registers as a beacon scan listener and renders each relation it receives. setGuideView
 * is the hub: it maps a relation's promptType to a tip, turn, error or end view and speaks the
 * prompt through HHTTSManager. The end type hands off to a lock flow that queries station lock
 * info, then shows a no-space dialog, a retry dialog, or a countdown into HHLockActivity. The
 * single countdownTimer field is shared by both countdowns, so closeActivity can cancel whichever
 * one is running before it ends guidance.
 */
package com.evrilin.station.guide

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.activity.viewModels

import com.gyf.immersionbar.ImmersionBar
import com.evrilin.common.kotlin.loadUrl
import com.evrilin.common.kotlin.parseInt
import com.evrilin.library.mvvm.activity.HHBaseActivity
import com.evrilin.library.utils.ktx.dp2px
import com.evrilin.library.utils.ktx.gone
import com.evrilin.library.utils.ktx.ifYes
import com.evrilin.library.utils.ktx.invisible
import com.evrilin.library.utils.ktx.parseFloat
import com.evrilin.library.utils.ktx.screenWidth
import com.evrilin.library.utils.ktx.show
import com.evrilin.library.utils.ktx.singleClick
import com.evrilin.library.utils.ktx.visible
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.station.HHBeaconInfo
import com.evrilin.station.HHBeaconInfo.HHBeaconRelationInfo
import com.evrilin.station.HHStationManager
import com.evrilin.station.R
import com.evrilin.station.databinding.HhnyStationActivityGuideBinding
import com.evrilin.station.databinding.HhnyStationViewGuideBinding
import com.evrilin.station.databinding.HhnyStationViewGuideDialogBinding
import com.evrilin.station.dialog.HHNormalBtnDialog
import com.evrilin.station.end.HHStationFunctionActivity
import com.evrilin.station.lock.HHLockActivity
import com.evrilin.station.lock.HHLockDetailInfo
import com.evrilin.station.lock.HHLockManager
import com.evrilin.station.setting.HHStationSettingActivity
import com.evrilin.station.tts.HHTTSManager

/**
 * Receives beacon relations through enterCallback only after enterGuideView has registered it with
 * HHStationManager; before that, only the welcome dialog and its countdown are active.
 */
class HHGuideActivity : HHBaseActivity<HhnyStationActivityGuideBinding, HHGuideViewModel>(),
    HHStationManager.ScanBeaconCallback {
    /**
     * Assigned in initViews; every listener and view method dereferences it, so none of them may
     * run before initViews.
     */
    private lateinit var mGuideBinding: HhnyStationViewGuideBinding

    /**
     * promptType codes compared against HHBeaconRelationInfo.promptType; TYPE_END and TYPE_UNKNOW
     * are public, while the other codes are used only inside this class.
     */
    companion object {
        const val TYPE_END = 5
        const val TYPE_UNKNOW = -1
        private const val TYPE_RIGHT = 1
        private const val TYPE_AHEAD = 2
        private const val TYPE_LEFT = 3
        private const val TYPE_ERROR = 4
        private const val TYPE_LEFT_AND_RIGHT = 6
        private const val TYPE_RIGHT_AND_LEFT = 7
        private const val TYPE_DOWNHILL = 8
        /**
         * Adds FLAG_ACTIVITY_NEW_TASK so the call also works from a non-activity context; the
         * optional beacon travels as the serializable "welcome" extra that initIntentData reads
         * back.
         */
        fun show(context: Context, startBeacon: HHBeaconInfo? = null) {
            val intent = Intent(context, HHGuideActivity::class.java)
            startBeacon?.let {
                intent.putExtra("welcome", it)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Leaves startBeacon null when no "welcome" extra is present, which makes setDialogView fall
     * back to its default text.
     */
    override fun initIntentData(intent: Intent) {
        super.initIntentData(intent)
        if (intent.getSerializableExtra("welcome") != null)
        {
            startBeacon = intent.getSerializableExtra("welcome") as HHBeaconInfo
        }
    }


    override fun initTitleBar() {
        titleBar.show(false)
    }

    /**
     * Shared by the dialog, guide and end views; each call re-targets the status-bar padding to
     * the given view and switches between dark and light status-bar text.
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

    /**
     * The dialog entrance is deferred by 100 ms through a post on the dialog root, so
     * setDialogView runs after this method returns.
     */
    override fun initViews() {
        mGuideBinding = mBinding.includeStationGuide
        mDialogBinding = mBinding.includeStationDialog
        mDialogBinding.root.run {
            requestStatusBar(this, true)
            postDelayed({
                setDialogView()
            }, 100)
        }
    }

    override fun initListeners() {
        mGuideBinding.tvSetting.singleClick {
            HHStationSettingActivity.show(this)
        }

        // onClickCloseBtn decides what to do from the button's current label, not from a separate
        // flag.
        mGuideBinding.btnClose.singleClick {
            onClickCloseBtn()
        }

        // Cancelling the second confirmation restores the single close button that showCloseBtn
        // would otherwise keep hidden.
        mGuideBinding.btnSecondSureCancel.singleClick {
            mGuideBinding.groupSecondSureBtn.gone()
            mGuideBinding.btnClose.visible()
        }

        mGuideBinding.btnSecondSure.singleClick {
            // The half-hour time is stored only when the current beacon is flagged as an entrance;
            // a null beacon or null flag skips it, and the activity closes in every case.
            HHStationManager.getInstance().currentBeacon?.isEntrance?.ifYes {
                HHStationManager.getInstance().putHalfHourTime()
            }
            closeActivity()
        }
    }

    override fun initData() {
    }

    /**
     * Called only from countdown3s.onFinish, after the welcome dialog's countdown runs out.
     */
    private fun enterGuideView()
    {
        requestStatusBar(mGuideBinding.tvPageName, false)
        val lottieView = mBinding.lottieViewStationGuide
        lottieView.visible()
        lottieView.setAnimation("hhdrive_begin_animal.json")
        lottieView.setImageAssetsFolder("images/")
///  播放动画。调用此方法后，动画将从当前帧（进度）开始动画，并根据适用于动画的重复模式和速度向前或向后播放。
        lottieView.playAnimation()
        lottieView.addAnimatorListener(object : Animator.AnimatorListener
        {
            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {

                // The guide view becomes visible only when the animation finishes, so no relation
                // is drawn while it plays.
                mBinding.includeStationGuide.root.visible()
                countdownTimer?.cancel()

                // Beacon callbacks start only from this point, so enterCallback cannot fire during
                // the welcome dialog or the animation.
                HHStationManager.getInstance().addScanListener(this@HHGuideActivity)
                // Promptype 2 is TYPE_AHEAD, so with no cached relation the first screen is the
                // straight-ahead guidance; a cached relation replaces it and is also passed to
                // trackRelation.
                var beaconRelationInfo = HHBeaconInfo.HHBeaconRelationInfo(2, "请保持直行")
                HHStationManager.getInstance().cacheRelation?.let {

                    beaconRelationInfo = it
                    HHStationManager.getInstance().trackRelation(it)
                }
                enterCallback(beaconRelationInfo)
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            // Hides the welcome dialog as soon as the animation starts, so the two never show
            // together.
            override fun onAnimationStart(animation: Animator?) {
                mBinding.bgLottie.visible()
                // 隐藏弹窗
                mDialogBinding.root.gone()
            }
        })
    }

    /**
     * Holds whichever countdown is running, either countdown3s or countdown5s, so that
     * closeActivity and enterGuideView can cancel it; each onFinish sets it back to null.
     */
    private var countdownTimer: CountDownTimer? = null

    fun countdown3s(){
        // Runs 4000 ms with 1000 ms ticks; integer division truncates the remaining time, so 3999
        // ms shows as 3, and the text counts down before onFinish enters the guide view.
        countdownTimer = object : CountDownTimer(4000L, 1000L) {
            override fun onTick(longTime: Long) {
                val time: Long = longTime / 1000
                mDialogBinding.tvDialogTime.with("$time 秒后为您自动开启智慧引导功能")
                    .buildColor(time.toString(), "#05C29C")
                    .apply()
            }

            override fun onFinish() {
                countdownTimer = null
                enterGuideView()
            }
        }
        countdownTimer!!.start()
    }

    override fun initViewModel(): HHGuideViewModel {
        return viewModels<HHGuideViewModel>().value
    }

    private var startBeacon: HHBeaconInfo? = null

    /**
     * Clears cacheRelation first, so a relation that has been shown is not reused by a later
     * enterGuideView.
     */
    private fun setGuideView(beaconRelationInfo: HHBeaconRelationInfo) {

        HHStationManager.getInstance().cacheRelation = null
        val promptType = beaconRelationInfo.promptType
        // The end type stops guidance and returns early, skipping the view reset and the spoken
        // prompt below; showEndView speaks its own text instead.
        if (promptType == TYPE_END) {

            HHStationManager.getInstance().endGuidance(this)
            val promptText = beaconRelationInfo.promptText
            showEndView(promptText)
            // 停车完毕
            return
        }

        // 其他状态更新视图
        mGuideBinding.ivTip.gone()
        // Every non-end relation starts from a blank state: tips, error blink, close button and
        // end view are hidden or stopped before one branch shows its own parts.
        mGuideBinding.tvTip.gone()
        mGuideBinding.ivError.clearAnimation()
        mGuideBinding.ivError.gone()
        mGuideBinding.btnClose.gone()
        mGuideBinding.inlucdeEnd.root.gone()

        // A promptType outside these codes leaves everything hidden, but its promptText is still
        // spoken below.
        when(promptType)
        {
            TYPE_UNKNOW -> {
                mGuideBinding.groupSecondSureBtn.gone()
                showTipView(beaconRelationInfo)
            }

            TYPE_RIGHT, TYPE_AHEAD, TYPE_LEFT -> {
                showGuidanceView(beaconRelationInfo)
            }

            TYPE_ERROR -> {
                showErrorView(beaconRelationInfo)
            }

            TYPE_LEFT_AND_RIGHT,TYPE_RIGHT_AND_LEFT,TYPE_DOWNHILL -> {
                showGuidanceView(beaconRelationInfo)
            }

        }



        // Speaks the relation's own promptText, which can differ from the fixed caption that
        // showGuidanceView and showErrorView put on screen.
        HHTTSManager.instance.play(
            this,
            beaconRelationInfo.promptText
        )
    }

    /**
     * Used for TYPE_UNKNOW: shows the relation's text as it is and switches the close button to
     * its "acknowledge" mode, which closes directly.
     */
    private fun showTipView(beaconRelationInfo: HHBeaconRelationInfo) {
        mGuideBinding.ivCar.loadUrl(R.drawable.hhny_station_bg_car_none)
        // invisible rather than gone keeps the icon's layout space, so the text does not shift.
        mGuideBinding.ivTip.invisible()
        mGuideBinding.tvTip.visible()
        mGuideBinding.tvTip.text = beaconRelationInfo.promptText

        showCloseBtn(true)
    }

    /**
     * Each turn type gets a fixed icon, car image and caption; promptText is not shown here, only
     * spoken by setGuideView.
     */
    private fun showGuidanceView(beaconRelationInfo: HHBeaconRelationInfo) {
        mGuideBinding.ivTip.visible()
        mGuideBinding.tvTip.visible()


        when (beaconRelationInfo.promptType) {
            TYPE_RIGHT -> {
                mGuideBinding.ivTip.loadUrl(R.drawable.hhny_station_ic_turn_right)
                mGuideBinding.ivCar.loadUrl(R.drawable.hhny_station_bg_car_turn_right)
                mGuideBinding.tvTip.text = "前方路口右转"
            }
            TYPE_AHEAD -> {
                mGuideBinding.ivTip.loadUrl(R.drawable.hhny_station_ic_ahead)
                mGuideBinding.ivCar.loadUrl(R.drawable.hhny_station_bg_car_ahead)
                mGuideBinding.tvTip.text = "请保持直行"
            }
            TYPE_LEFT -> {
                mGuideBinding.ivTip.loadUrl(R.drawable.hhny_station_ic_turn_left)
                mGuideBinding.ivCar.loadUrl(R.drawable.hhny_station_bg_car_turn_left)
                mGuideBinding.tvTip.text = "前方路口左转"
            }
            TYPE_LEFT_AND_RIGHT -> {
                mGuideBinding.ivTip.loadUrl(R.drawable.hhny_station_ic_left_to_right)
                mGuideBinding.ivCar.loadUrl(R.drawable.hhny_station_bg_car_left_to_right)
                mGuideBinding.tvTip.text = "左转后马上右转"
            }
            TYPE_RIGHT_AND_LEFT -> {
                mGuideBinding.ivTip.loadUrl(R.drawable.hhny_station_ic_right_to_left)
                mGuideBinding.ivCar.loadUrl(R.drawable.hhny_station_bg_car_right_to_left)
                mGuideBinding.tvTip.text = "右转后马上左转"
            }
            TYPE_DOWNHILL -> {
                mGuideBinding.ivTip.loadUrl(R.drawable.hhny_station_ic_downhill)
                mGuideBinding.ivCar.loadUrl(R.drawable.hhny_station_bg_car_ahead)
                mGuideBinding.tvTip.text = "下坡请慢行"
            }
        }

        // Passing false keeps a pending second confirmation on screen instead of replacing it with
        // the close button.
        showCloseBtn(false)
    }

    /**
     * Without the lock function, it leaves straight for HHStationFunctionActivity; with it, it
     * shows the end view and queries lock info 500 ms later.
     */
    private fun showEndView(promptText:String)
    {
        if (HHLockManager.getInstance().isFunctionEnable())
        {
            requestStatusBar(mGuideBinding.inlucdeEnd.tvPageName, false)
            // Speaks the end view's current tip text, not promptText, which is only forwarded to
            // HHStationFunctionActivity.
            HHTTSManager.instance.play(this, mGuideBinding.inlucdeEnd.tvTip.text.toString())
            mGuideBinding.inlucdeEnd.root.visible()
            // The same button's label is later overwritten by countdown5s; tapping it closes the
            // activity, which also cancels that countdown.
            mGuideBinding.inlucdeEnd.btnLockNoTrouble.singleClick {
                HHLockManager.getInstance().showTipToast()
                closeActivity()
                HHStationFunctionActivity.show(this,promptText)
            }

             mGuideBinding.inlucdeEnd.tvSetting.singleClick {
                 HHStationSettingActivity.show(this)
            }

            mGuideBinding.inlucdeEnd.root.postDelayed({
                requestStationLockInfo(promptText)
            },500)
        }
        else
        {
            closeActivity()
            HHStationFunctionActivity.show(this,promptText)
        }
    }

    /**
     * Called again from showErrorDialog's retry button, so each retry issues a fresh request with
     * the same promptText.
     */
    private fun requestStationLockInfo(promptText: String)
    {

        HHLockManager.getInstance().requestStationLockInfo(object : EnergyCallback<ArrayList<HHLockDetailInfo>>(){
            override fun onSuccessful(data: ArrayList<HHLockDetailInfo>?) {
                super.onSuccessful(data)
                data?.let {

                    // Stays true only when no item reports isCurrentUse; an empty list also leaves
                    // it true and leads to the no-space dialog.
                    var resutl = true
                    for (item in it)
                    {
                        if (item.isCurrentUse())
                        {
                            resutl = false
                            break
                        }
                    }

                    if (resutl)
                    {
                        HHNormalBtnDialog(this@HHGuideActivity).setTitle("提示")
                            .setContent("很抱歉暂无可用车位\n请等待，或前往附近场站")
                            .setSureBtn("我知道了"){
                                closeActivity()
                                HHLockManager.getInstance().showTipToast()
                                HHStationFunctionActivity.show(this@HHGuideActivity, promptText)
                            }
                            .show()
                    }
                    else
                    {

                        // When at least one item reports isCurrentUse, the whole list is passed to
                        // HHLockActivity once the countdown finishes.
                        countdown5s {
                            closeActivity()
                            HHLockActivity.show(this@HHGuideActivity, false, it)
                        }
                    }
                    // Makes the let block return non-null, so the elvis branch runs only when data
                    // itself is null.
                    Unit
                } ?: run {
                    // A null body is handled like a failed request: the user gets the retry
                    // dialog.
                    showErrorDialog(promptText)
                }
            }

            override fun onUnsuccessful() {
                super.onUnsuccessful()
                showErrorDialog(promptText)
            }
        })
    }

    /**
     * 6000 ms with 1000 ms ticks writes the remaining whole seconds into the end view's button
     * label, then runs the callback; it replaces any previous countdownTimer reference.
     */
    private fun countdown5s(onFinishCallback: () -> Unit){
        countdownTimer = object : CountDownTimer(6000L, 1000L) {

            override fun onTick(longTime: Long) {
                val time: Long = longTime / 1000
                mGuideBinding.inlucdeEnd.btnLockNoTrouble.text = "我不需要("+time+"s)"
            }

            override fun onFinish() {
                countdownTimer = null
              onFinishCallback.invoke()
            }
        }
        countdownTimer!!.start()
    }

    /**
     * Retry re-runs requestStationLockInfo, so the dialog can appear again on each failure;
     * quitting follows the same exit path as the no-lock case.
     */
    fun showErrorDialog(promptText: String)
    {
        HHNormalBtnDialog(this).setTitle("提示")
            .setContent("降锁失败\n您可通过\"重降\"再次下降地锁")
            .setSureBtn("重降地锁"){
                it.dismiss()
                requestStationLockInfo(promptText)
            }
            .setCancelBtn("我要退出"){
                it.dismiss()
                closeActivity()
                HHStationFunctionActivity.show(this,promptText)
            }
            .show()
    }

    /**
     * The error caption is fixed text; startErrorAnim's endless blink lasts until the next
     * setGuideView call clears the icon's animation.
     */
    private fun showErrorView(beaconRelationInfo: HHBeaconRelationInfo) {
        mGuideBinding.ivTip.invisible()
        mGuideBinding.tvTip.visible()
        mGuideBinding.tvTip.text = "道路偏航，请在合适区域掉头"

        startErrorAnim()

        showCloseBtn(false)
    }

    /**
     * With isIKnow the button reads "我知道啦" and closes directly; otherwise it reads "关闭引导" and asks
     * for a second confirmation, but only when that confirmation group is not already showing.
     */
    private fun showCloseBtn(isIKnow: Boolean) {
        if (isIKnow) {
            mGuideBinding.groupSecondSureBtn.gone()
            mGuideBinding.btnClose.visible()
            mGuideBinding.btnClose.text = "我知道啦"
        } else {
            // Skipping this while the confirmation group is visible keeps the user's half-finished
            // close choice across guidance updates.
            if (mGuideBinding.groupSecondSureBtn.visibility == View.GONE) {
                mGuideBinding.btnClose.visible()
                mGuideBinding.btnClose.text = "关闭引导"
            }
        }
    }

    /**
     * Fades from 0 to 1 over 800 ms and reverses with no limit, so the icon pulses with a 1.6 s
     * period until cleared.
     */
    private fun startErrorAnim() {
        mGuideBinding.ivError.visible()
        val duration: Long = 800
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = duration
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        mGuideBinding.ivError.animation = animation
        animation.start()
    }

    /**
     * The labels here must match the strings set in showCloseBtn exactly; any other text makes a
     * tap do nothing.
     */
    private fun onClickCloseBtn() {
        when (mGuideBinding.btnClose.text) {
            "关闭引导" -> {
                mGuideBinding.btnClose.gone()
                mGuideBinding.groupSecondSureBtn.visible()
            }
            "我知道啦" -> {
                closeActivity()
            }
        }
    }

    /**
     * A null relation from the scan manager is ignored and leaves the current view as it is.
     */
    override fun enterCallback(relationInfo: HHBeaconRelationInfo?) {
        relationInfo?.let {

            setGuideView(it)
        }
    }

    /**
     * Every exit path goes through here, so the active countdown is cancelled and guidance ended
     * before the base class closes the screen.
     */
    override fun closeActivity() {
        countdownTimer?.cancel()
        HHStationManager.getInstance().endGuidance(this)
        super.closeActivity()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both transitions removes the exit animation.
        overridePendingTransition(0, 0)
    }


    /**
     * Assigned in initViews next to mGuideBinding and used only for the welcome dialog and its
     * countdown text.
     */
    private lateinit var mDialogBinding : HhnyStationViewGuideDialogBinding

    private fun setDialogView(){
        // Offset 0 and scale 0 mean the mask only fades in from alpha 0 over 300 ms; the other
        // parts also slide up and shrink into place.
        startAnim(mDialogBinding.maskDialog,0,0f,0f,300L)
        // Example: the car starts 400 dp lower at three times its size and half opacity, then
        // reaches its place, full size and full opacity over 500 ms.
        startAnim(mDialogBinding.ivDialogCar, dp2px(400f),0.5f,3f,500)
        startAnim(mDialogBinding.bgDialog,dp2px(320f),0.6f,1.5f,500)
        startAnim(mDialogBinding.ivDialogBgTop,dp2px(320f),0.6f,1.5f,500)
        startAnim(mDialogBinding.tvDialogContent,dp2px(320f),0.6f,1.5f,500)
        startAnim(mDialogBinding.tvDialogTime,dp2px(320f),0.6f,1.5f,500)

        // Falls back to the default welcome text when there is no start beacon or its
        // additionDescription is null; the same text is both shown and spoken.
        val sb = (startBeacon?.additionDescription ?: run {
            "您已进入智慧引导覆盖区域\n正在为您规划路径"
        })
        mDialogBinding.tvDialogContent.text = sb

        HHTTSManager.instance.play(this, sb)

        // Sets the car image height to a fixed fraction of screen width; for example a 1080 px
        // wide screen gives about 832 px.
        mGuideBinding.ivCar.layoutParams.height = (screenWidth * 0.77066666f).parseInt()
        // Assigning the same params object back is what triggers a new layout pass, so the changed
        // height takes effect.
        mGuideBinding.ivCar.layoutParams = mGuideBinding.ivCar.layoutParams

        val tvDialog = mDialogBinding.btnDialog

        // The button enters 400 ms after the other parts, and the three-second countdown starts
        // only when its 100 ms animation ends.
        tvDialog.postDelayed({
            startAnim(tvDialog,dp2px(50f),0.3f,0f,100L){
                countdown3s()
            }
        },400)

        // Skipping the guide sets today's no-disturb switch and closes, which also cancels a
        // running countdown.
        tvDialog.singleClick {
            HHStationManager.getInstance().putTodayNoDisturbSwitch(true)
            closeActivity()
        }
    }

    /**
     * Always animates translationY from translateY to 0 and alpha from startAlpha to 1; scaling
     * from scale to 1 is added only when scale is above 0.
     */
    private fun startAnim(
        view: View,
        translateY: Int = 0,
        startAlpha: Float = 0.5f,
        scale: Float = 0f,
        duration: Long,
        animEndCallback: (() -> Unit)? = null
    ) {
        val set = AnimatorSet()
        val translateAnim: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "translationY", translateY.parseFloat(), 0f)

        val animBuilder = set.play(translateAnim)
        (scale > 0f).ifYes {
            val scaleAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale, 1f)
            val scaleYAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale, 1f)
            animBuilder.with(scaleAnim)
            animBuilder.with(scaleYAnim)
        }

        // 透明度
        val alphaAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
        //  增加到Set
        animBuilder.with(alphaAnim)

        set.duration = duration
        set.interpolator = AccelerateDecelerateInterpolator()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                animEndCallback?.invoke()
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            // Making the view visible at animation start lets views that start hidden appear
            // exactly when their entrance begins.
            override fun onAnimationStart(animation: Animator?) {
                view.visible()
            }
        })
        set.start()
    }
}
