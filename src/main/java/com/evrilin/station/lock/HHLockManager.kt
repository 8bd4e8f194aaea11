/*
 * Keeps one shared lock-flow state, holding the current station info and flags, and stores
 * per-station settings in a preferences file. isFunctionEnable combines the start flag, the
 * station's lock support, the start interval, today's no-disturb switch, the function switch and
 * the guide flag from HHStationManager. Requesting lock info sends the lock status call and marks
 * the flow started. The park side comes from looking up the previous and current beacon minors in
 * the station's entry park map.
 */
package com.evrilin.station.lock

import com.evrilin.common.utils.ToastUtils
import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.library.utils.date.HHDateUtil
import com.evrilin.library.utils.sp.PreferencesHelper
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.station.HHStationManager
import com.evrilin.station.HHStationTrackHelper
import com.evrilin.station.lock.net.HHLockApi
import com.evrilin.station.net.HHStationInfo
import com.evrilin.station.utils.HHBeaconUtil

class HHLockManager private constructor(){
    /**
     * The nested object creates the instance on first access, so getInstance always returns the
     * same manager.
     */
    private object InstanceHolder { val instance = HHLockManager() }

    companion object{
        private const val KEY_START_INTERVAL = "startInterval"
        private const val KEY_TODAY_NO_TROUBLE = "todayNoTrouble"
        private const val KEY_FUNCTION_SWITCH = "function"
        private const val KEY_SHOW_GUIDE = "showGuide"

        /**
         * 车位左边
         */
        const val TYPE_PARK_LEFT = 1
        /**
         * 车位右边
         */
        const val TYPE_PARK_RIGHT = 2

        fun getInstance(): HHLockManager = InstanceHolder.instance
    }

    /**
     * All keys except KEY_SHOW_GUIDE get the station beacon sign appended, so each station keeps
     * its own values; with mStationInfo null the suffix is the string "null".
     */
    private val mLockSP = PreferencesHelper("hhny_station_lock_sp")

    /**
     * Should be set before the checks below; while null, the interval falls back to 3 hours and
     * the park side to TYPE_PARK_LEFT.
     */
    var mStationInfo: HHStationInfo? = null
    /**
     * 升锁是否可体验
     */
    var isExperienced = false
    /**
     * 是否开始升锁
     */
    var startLock = false
    /**
     * 判断车锁功能是否可开启（判断功能开关、距离上次启动时间、流程开始是否已播放引导页）
     */
    fun isFunctionEnable(): Boolean{
        val hasLock = mStationInfo?.isUseLock() ?: false
        // Every condition must hold. This class only ever sets startLock to true, so once a
        // request is sent this returns false until something outside resets it.
        return !startLock && hasLock && !inStartInterval() && !isTodayNoDisturbSwitchOpened() && isFunctionSwitchOpened()
                && !HHStationManager.getInstance().mStartGuide
    }

    /**
     * 请求车锁信息
     * @param fallLock 是否降锁（默认1）
     */
    fun requestStationLockInfo(parkPosition: Int, netCallback: EnergyCallback<ArrayList<HHLockDetailInfo>>, fallLock: Int = 1){
        // The call is asynchronous, and startLock is set as soon as it is issued, whether or not
        // the request later succeeds.
        EnergyHttp.provide(HHLockApi::class.java).getLockStatus(mStationInfo?.getStationId(), parkPosition, fallLock).call(netCallback)
        startLock = true
    }

    fun requestStationLockInfo(netCallback: EnergyCallback<ArrayList<HHLockDetailInfo>>){
        // Tracks the entrance using beacons and the short name from HHStationManager's own
        // stationInfo, not mStationInfo, then requests with the default fallLock of 1.
        HHStationTrackHelper.trackLockEntrance(1, HHStationManager.getInstance().preBeacon?.minor, HHStationManager.getInstance().currentBeacon?.minor, HHStationManager.getInstance().stationInfo?.getShortName())
        requestStationLockInfo(getParkPosition(), netCallback)
    }

    fun getParkPosition(): Int = getParkPosition(HHStationManager.getInstance().preBeacon, HHStationManager.getInstance().currentBeacon)

    /**
     * 根据进站minor判断车位
     */
    fun getParkPosition(preIBeacon: HHBeaconUtil.IBeacon?, currentBeacon: HHBeaconUtil.IBeacon?) : Int{
        var parkPosition = TYPE_PARK_LEFT
        mStationInfo?.getParkInfo()?.let {
            it.getEntryParkPosition()?.let { entryPark ->
                val key = "${preIBeacon?.minor}-${currentBeacon?.minor}"
                // A missing entry, missing park info or missing position all give TYPE_PARK_LEFT.
                parkPosition = entryPark[key]?.getParkRelativePosition() ?: TYPE_PARK_LEFT
            }
        }
        return parkPosition
    }

    fun showTipToast(){
        // The toast shows the same hours that inStartInterval uses, then the current time is
        // stored, so the feature stays off for that span.
        ToastUtils.show("${mStationInfo?.getLockTriggerStartInterval() ?: 3}小时内不再唤起", 2000)
        putStartInterval()
    }

    /**
     * 判断开始引导时间是否在两次开启的间隔内
     * @return false 不在间隔内 true 在间隔内
     */
    private fun inStartInterval(): Boolean{
        // A station with no stored time reads 0, so the difference is huge and the check is out of
        // interval.
        val lastTime = mLockSP.getLong(KEY_START_INTERVAL + mStationInfo?.getStationBeaconSign(), 0)
        val currentTime = System.currentTimeMillis()
        // Configured value 3 gives 3 * 60 * 60 * 1000 = 10800000 ms.
        return currentTime - lastTime < (mStationInfo?.getLockTriggerStartInterval() ?: 3) * 60 * 60 * 1000L
    }

    /**
     * 记录开始引导时间
     */
    fun putStartInterval(){
        mLockSP.putLong(KEY_START_INTERVAL + mStationInfo?.getStationBeaconSign(), System.currentTimeMillis(), true)
    }

    /**
     * 判断今日勿扰开关是否打开
     */
    fun isTodayNoDisturbSwitchOpened() : Boolean{
        val lastTime = mLockSP.getLong(KEY_TODAY_NO_TROUBLE + mStationInfo?.getStationBeaconSign(), 0)
        val currentTime = System.currentTimeMillis()
        // Turning the switch off stores 0, so the result depends on HHDateUtil.isSameDay comparing
        // that with now.
        return HHDateUtil.isSameDay(lastTime,currentTime)
    }

    /**
     * 点击记录今日勿扰开关 打开时记录当前时间，关闭时记录0
     */
    fun putTodayNoDisturbSwitch(isOpen: Boolean){
        mLockSP.putLong(KEY_TODAY_NO_TROUBLE + mStationInfo?.getStationBeaconSign(), if (isOpen) System.currentTimeMillis() else 0, true)
    }

    /**
     * 判断同一桩号、多次进站的功能开关
     */
    fun isFunctionSwitchOpened() : Boolean = mLockSP.getBoolean(KEY_FUNCTION_SWITCH + mStationInfo?.getStationBeaconSign(), true)

    /**
     * 记录同一桩号、多次进站的功能开关
     */
    fun putFunctionSwitch(isOpen: Boolean){
        mLockSP.putBoolean(KEY_FUNCTION_SWITCH + mStationInfo?.getStationBeaconSign(), isOpen, true)
    }

    /**
     * 是否需要展示教程页
     */
    fun isShowGuide() : Boolean = mLockSP.getBoolean(KEY_SHOW_GUIDE, true)

    /**
     * 记录是否需要展示教程页
     */
    fun putShowGuide(isOpen: Boolean){
        mLockSP.putBoolean(KEY_SHOW_GUIDE, isOpen, true)
    }


}
