/*
 * Runs a singleton that scans for Bluetooth LE beacons and turns the strongest nearby one into
 * in-station guidance. Scan results go to a work thread: they are cached per MAC, given a 5 s
 * expiry keyed by minor, and every 1 s findNextBeacon picks which one counts as current.
 * handleSearchBeacon then loads the station data for the beacon's major, downloading and unzipping
 * a resource package when the major changes. It matches the beacon to station entries and either
 * opens the guide or lock screens or sends relation callbacks to listeners on the main thread.
 * init must run first, because it creates the work handler that the scan, tracking and download
 * paths post to.
 */
package com.evrilin.station

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import androidx.core.app.ActivityCompat
import com.alibaba.fastjson.JSONObject
import com.gyf.cactus.Cactus
import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.library.energyhttp.fastjson.FastJsonParserFactory
import com.evrilin.library.lifecyclex.LifecycleX
import com.evrilin.library.meepo.client.Entry
import com.evrilin.library.utils.AppCache
import com.evrilin.library.utils.date.HHDateUtil
import com.evrilin.library.utils.log.HHLog
import com.evrilin.library.utils.sp.PreferencesHelper
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.module.http.config.EnergyDownloadCallback
import com.evrilin.module.http.config.EnergyFailure
import com.evrilin.station.guide.HHGuideActivity
import com.evrilin.station.lock.HHLockActivity
import com.evrilin.station.lock.HHLockDetailInfo
import com.evrilin.station.lock.HHLockManager
import com.evrilin.station.net.HHStationAPI
import com.evrilin.station.net.HHStationInfo
import com.evrilin.station.net.HHStationSourceInfo
import com.evrilin.station.shake.HHShakeManager
import com.evrilin.station.tts.HHTTSManager
import com.evrilin.station.utils.HHBeaconUtil
import com.evrilin.station.utils.HHFIleUtil
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.le.BluetoothLESearcher
import com.inuker.bluetooth.library.search.response.BluetoothSearchResponse
import com.inuker.bluetooth.library.utils.BluetoothUtils
import com.normelio.basework.utils.JsonUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.UUID
import kotlin.math.abs

/**
 * 站内引导管理器
 */
class HHStationManager private constructor() {

    /**
     * The MSG_WHAT values share one Handler with messages whose what is a beacon minor; the two
     * constants are routed to their own branches in handleWorkMsg.
     */
    companion object {

        /**
         * Scan results are kept only when their uuid equals this value, compared ignoring case.
         */
        private const val COMPANY_UUID = "E621E1F8-C36C-495A-93FC-0C247A3E6E5A"
        /** 每隔1s一次扫描*/
        private const val DURING_SCAN = 1000L
        /** beacon缓存时长，5s无上报则移除*/
        private const val DURING_CACHE_BEACON = 5000L
        /** -96信号太弱，直接过滤*/
        private const val MIN_RSSI = 96
        /** 比较收集的beacon*/
        private const val MSG_WHAT_DURING = 100001
        /** 长时间无上报的区域判定离开公司区域*/
        private const val MSG_WHAT_REGION_CUSTOM = 100002

        /**
         * These four keys hold state in mStationSP: three millisecond timestamps (half hour,
         * do-not-disturb day, last zip request) and the feature switch boolean.
         */
        private const val KEY_HALF_HOUR = "halfHour"
        private const val KEY_TODAY_NO_TROUBLE = "todayNoTrouble"
        private const val KEY_FUNCTION_SWITCH = "functionSwitch"
        private const val KEY_REQUEST_ZIP = "request_zip"

        /**
         * Returns the single instance created lazily by InstanceHolder.
         */
        fun getInstance(): HHStationManager {
            return InstanceHolder.instance
        }

        /**
         * Reads "configEnable" from the entry params before calling init, so functionEnable sees
         * the new value during that same init.
         */
        @JvmStatic
        fun init(application: Context, entry: Entry) {
            getInstance().configEnable = entry.params.getBoolean("configEnable")
            getInstance().init()
        }

        /**
         * Deletes the cached resource.json, so the next requestSourceZip finds no local version or
         * cityCode and downloads the package again.
         */
        @JvmStatic
        fun deleteJson(application: Context, entry: Entry) {
            getInstance().deleteCacheStationJson()
        }
    }

    /**
     * Preferences file that holds the switches and timestamps named by the KEY_ constants.
     */
    private val mStationSP = PreferencesHelper("hhny_station_sp")

    // 是否开启总开关
    var configEnable: Boolean = false

    /**
     * Station data for currentStationMajor, parsed from resource.json by loadDataByStationId; it
     * is null while a package for a new major is requested.
     */
    var stationInfo: HHStationInfo? = null

    /**
     * Assigned only inside init when functionEnable() is true; every later post, send and remove
     * call depends on that having happened.
     */
    private lateinit var mWorkHandler: Handler
    private val mMainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Set when a scan starts and cleared by the scanner's stopped or canceled callbacks; it stops
     * startScanBeacon from starting a second scan.
     */
    private var mStartScan: Boolean = false
    /**
     * Set by endGuidance; once true, showGuideActivity does nothing, and reset() leaves it
     * unchanged.
     */
    var isExperienced = false
    /**
     * True while a guide session is open; it changes how handleSearchBeacon, handleRelation and
     * the region-exit message behave, and it freezes station switching in loadDataByStationId.
     */
    var mStartGuide = false

    /**
     * Random id created when a guide opens and cleared by endGuidance; tracking events read it
     * when they fire, not when they are scheduled.
     */
    private var session: String = ""
    /**
     * Relation last chosen for display: the default relation when a guide is offered, or the
     * matched relation in handleRelation.
     */
    var cacheRelation: HHBeaconInfo.HHBeaconRelationInfo? = null

    /**
     * Millisecond timestamps of guide start and end; reset() sets both back to 0.
     */
    var createTime = 0L
    var endTime: Long = 0L

    /**
     * Listeners are added without duplicates; relation callbacks to them are posted to the main
     * thread.
     */
    private val mCallbackList = mutableListOf<ScanBeaconCallback>()
    // 缓存扫描到的beacon，5s内无上报则移除
    private val m1sCacheBeaconList = mutableListOf<HHBeaconUtil.IBeacon>()

    /**
     * Read-only views of the beacons that handleSearchBeacon last took as current and previous.
     */
    val currentBeacon: HHBeaconUtil.IBeacon?
        get() = mCurrentBeacon

    val preBeacon: HHBeaconUtil.IBeacon?
        get() = mPreBeacon

    /**
     * Major whose station data is loaded. It starts at 0 and findNextBeacon only picks beacons
     * with major > 0, so the first beacon handled always triggers a package request.
     */
    private var currentStationMajor = 0
    private var mCurrentBeacon: HHBeaconUtil.IBeacon? = null
    private var mPreBeacon: HHBeaconUtil.IBeacon? = null

    /**
     * Holder-class singleton: the instance is created the first time getInstance touches
     * InstanceHolder.
     */
    private object InstanceHolder {
        val instance = HHStationManager()
    }

    /**
     * Receives the relation to show when the current beacon changes, or a relation with promptType
     * -1 when the station region is left during guidance.
     */
    interface ScanBeaconCallback {
        fun enterCallback(relationInfo: HHBeaconInfo.HHBeaconRelationInfo?)
    }

    /**
     * Does nothing unless both the stored switch and configEnable are on. Otherwise it checks the
     * resource package, prepares TTS, starts the "smart_station" work thread and starts scanning 3
     * s later on that thread.
     */
    fun init() {
        if (functionEnable()) {
            // 请求配置接口
            requestSourceZip()
            HHTTSManager.instance.init()

            val callbackThread = HandlerThread("smart_station")
            callbackThread.start()
            // Every message on this handler, including the delayed per-minor expiries, is handled
            // by handleWorkMsg on the work thread, so the beacon cache is changed from this one
            // thread.
            mWorkHandler = object : Handler(callbackThread.looper) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    handleWorkMsg(msg)
                }
            }
            mWorkHandler.postDelayed({
                startScanBeacon()
            }, 3000L)

        }
    }

    /**
     * Three kinds of message share the what field: the 1 s selection tick, the region-exit
     * timeout, and any other value, which is read as a beacon minor whose 5 s expiry has passed.
     */
    private fun handleWorkMsg(msg: Message) {
        when (msg.what) {
            // 查询当前信号最强的区域信标
            MSG_WHAT_DURING -> {
                // Logs everything cached before selecting a beacon.
                var result = "1s内收集到的\n"
                m1sCacheBeaconList.forEach {
                    result += "$it\n"
                }
                HHLog.w(result)
                val beacon = findNextBeacon()
                if (beacon != null) {
                    handleSearchBeacon(beacon)
                }
                // Reschedules itself, so selection repeats every DURING_SCAN ms until stopScan
                // removes the message.
                mWorkHandler.sendEmptyMessageDelayed(MSG_WHAT_DURING, DURING_SCAN)
            }
            // 长时间无上报的区域判定离开公司区域
            MSG_WHAT_REGION_CUSTOM -> {
                HHLog.i("退出公司beacon区域")
                // While guiding, listeners are told there is no guidance path here; otherwise the
                // state is cleared only if the last beacon was an entrance beacon.
                if (mStartGuide) {
                    val relationInfo =
                        HHBeaconInfo.HHBeaconRelationInfo(-1, "很抱歉\n该区域暂无引导路径")
                    mMainHandler.post {
                        mCallbackList.forEach {
                            it.enterCallback(relationInfo)
                        }
                    }
                } else {
                    if (mCurrentBeacon?.isEntrance == true) {
                        reset()
                    }
                }
            }
            else -> {
                // key为minor标识，任何判定都要收集beacon提取对应信息的，最后要从list中移除
                m1sCacheBeaconList.iterator().apply {
                    // Removes every cached entry with this minor, even if several MACs report the
                    // same minor; a fresh sighting reschedules the expiry through sendMessage.
                    while (hasNext()) {
                        if (next().minor == msg.what) {
                            remove()
                        }
                    }
                }
            }
        }

    }

    /**
     * 根据扫描到的beacon的信号强度找出逻辑中当前的beacon
     */
    private fun findNextBeacon(): HHBeaconUtil.IBeacon? {
        // The blacklist comes from the previous beacon's nextBeacon only when that nextBeacon
        // points at the current beacon. Otherwise it comes from the current beacon's relation
        // entry keyed "previous-current", for example "3-5".
        var nextBeaconSign = mPreBeacon?.extraInfo?.nextBeacon?.nextBeaConSign ?: 0
        var blackList = if (nextBeaconSign == mCurrentBeacon?.minor) {
            mPreBeacon?.extraInfo?.nextBeacon?.beaconBlackList ?: ""
        } else {
            ""
        }
        if (blackList.isEmpty()) {
            blackList = "${mPreBeacon?.minor}-${mCurrentBeacon?.minor}".let {
                mCurrentBeacon?.extraInfo?.beaconRelationMap?.get(it)?.beaconBlackList ?: ""
            }
        }
        // From here nextBeaconSign is the current beacon's preferred successor; a cached beacon
        // with that minor wins at once, whatever its signal.
        nextBeaconSign = mCurrentBeacon?.extraInfo?.nextBeacon?.nextBeaConSign ?: 0
        var target: HHBeaconUtil.IBeacon? = null
        // An empty cache means nothing is in range, so the current beacon is kept.
        if (m1sCacheBeaconList.isEmpty()) {
            return null
        }
        // Candidates need abs(rssi) < 96 and major > 0, so -95 passes and -96 does not. Blacklist
        // minors are taken from any digit runs, for example "4,7" gives 4 and 7. The previous
        // beacon is never chosen again; among the rest, the highest rssi wins, so -60 beats -80.
        for (item in m1sCacheBeaconList) {
            // rssi在96以内， 有区域标识
            if (abs(item.rssi) < MIN_RSSI && item.major > 0) {
                if (nextBeaconSign > 0 && item.minor == nextBeaconSign) {
                    target = item
                    break
                }
                // 黑名单列表
                if (!blackList.split(Regex("\\D+")).contains(item.minor.toString())) {
                    // 相邻只要不是同一个beacon都能进行切换
                    if (mPreBeacon == null ||
                        (mPreBeacon?.major != item.major || mPreBeacon?.minor != item.minor)
                    ) {
                        if (target == null || item.rssi > target!!.rssi) {
                            target = item
                        }
                    }
                }
            }
        }
        // Returning null when the winner is already current means handleSearchBeacon runs only on
        // a change.
        if (mCurrentBeacon?.major == target?.major && mCurrentBeacon?.minor == target?.minor) {
            target = null
        }
        return target
    }

    /**
     * Gate order: not yet experienced, no active lock, navigation enabled for the station, not
     * within 30 min of putHalfHourTime, no do-not-disturb today, and no guide already open. Only
     * then does it start a session and open HHGuideActivity on the main thread.
     */
    private fun showGuideActivity(
        beaconInfo: HHBeaconInfo,
        iBeacon: HHBeaconUtil.IBeacon,
        isFromEntrance: Boolean = true
    ) {
        if (!isExperienced) {
            // The default relation is cached even when a later check returns without opening the
            // guide.
            cacheRelation = beaconInfo.defaultRelation
            if (HHLockManager.getInstance().startLock) {
                return
            }
            stationInfo?.let {
                if (it.isUseNavigation) {
                    if (inHalfHour()) {
                        return
                    }
                    if (getTodayNoDisturbSwitch()) {
                        return
                    }
                    if (!mStartGuide) {
                        // 埋点打开引导
                        session = UUID.randomUUID().toString()
                        // mStartGuide is set before the activity is posted, so repeated beacon
                        // hits in the meantime cannot open a second guide.
                        mStartGuide = true
                        createTime = System.currentTimeMillis()
                        mMainHandler.post {
                            val ctx = AppCache.getContext()
                            // Entrance hits pass the beacon info to the guide screen; relation
                            // hits open it without arguments.
                            if (isFromEntrance) {
                                HHGuideActivity.show(ctx, beaconInfo)
                            } else {
                                HHGuideActivity.show(ctx)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracks the current beacon using the path "previous-current", or just "current" when there is
     * no previous beacon; mCurrentBeacon must be set, because the !! throws otherwise.
     */
    fun trackRelation(
        relationInfo: HHBeaconInfo.HHBeaconRelationInfo? = null
    ) {
        val key = "${mPreBeacon?.minor?.let { "$it-" } ?: ""}${mCurrentBeacon?.minor}"
        trackRelation(key, relationInfo, mCurrentBeacon!!)
    }

    /**
     * 延迟4s后上报埋点
     */
    private fun trackRelation(
        path: String,
        relationInfo: HHBeaconInfo.HHBeaconRelationInfo? = null,
        iBeacon: HHBeaconUtil.IBeacon
    ) {
        // The 4 s delay runs on the work thread, so the beaconList holds the cache entries for
        // this minor as they are when the task fires, for example [] if they expired in the
        // meantime.
        mWorkHandler.postDelayed({
            val target = JSONObject()
            val beacons = mutableListOf<JSONObject>()
            m1sCacheBeaconList.forEach {
                if (it.minor == iBeacon.minor) {
                    val beacon = JSONObject()
                    beacon["rssi"] = it.rssi
                    beacon["battery"] = it.battery
                    beacon["mac"] = it.mac
                    beacons.add(beacon)
                }
            }
            target["path"] = path
            target["major"] = iBeacon.major.toString()
            target["minor"] = iBeacon.minor.toString()
            target["promptType"] = relationInfo?.promptType
            target["promptText"] = relationInfo?.promptText
            target["stationName"] = stationInfo?.stationName
            target["beaconList"] = beacons
            // session is read at send time, so an event scheduled before endGuidance reports an
            // empty uuid.
            target["uuid"] = session
            HHLog.e("stationTrack：\n" + JsonUtils.toJsonString(target))
            HHStationTrackHelper.trackRelation(target)
        }, 4000L)
    }

    /**
     * Looks the beacon up in the loaded station (when stationCode names it): the beacon found is
     * put into result and its default relation handed to the callback.
     */
    fun searchStationInfo(
        stationCode: String?,
        result: kotlin.jvm.internal.Ref.ObjectRef<HHBeaconUtil.IBeacon>,
        beacon: HHBeaconUtil.IBeacon?,
        callback: ScanBeaconCallback?
    ) {
        // Returns without touching result or callback when no station is loaded, the beacon is
        // null, the station code differs, or the minor has no entry; a null stationCode skips the
        // code check.
        val info = stationInfo ?: return
        if (beacon == null || (stationCode != null && stationCode != info.stationBeaconSign)) return
        val beaconInfo = info.beaconInfoMap?.get(beacon.minor.toString()) ?: return
        beacon.extraInfo = beaconInfo
        result.element = beacon
        callback?.enterCallback(beaconInfo.defaultRelation)
    }

    /**
     * Registering the same callback twice has no effect.
     */
    fun addScanListener(callback: ScanBeaconCallback) {
        if (!mCallbackList.contains(callback)) {
            mCallbackList.add(callback)
        }
    }

    private fun removeScanListener(callback: ScanBeaconCallback) {
        mCallbackList.remove(callback)
    }

    /**
     * Ends the session for good: isExperienced blocks further automatic guides, and the listener
     * stops receiving relations.
     */
    fun endGuidance(callback: ScanBeaconCallback) {
        isExperienced = true
        mStartGuide = false
        session = ""
        endTime = System.currentTimeMillis()
        removeScanListener(callback)
    }

    /**
     * Android 12 and later need both BLUETOOTH_CONNECT and BLUETOOTH_SCAN; older versions need
     * both fine and coarse location.
     */
    private fun hasBluePermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        context, Manifest.permission.BLUETOOTH_SCAN
                    ) == PackageManager.PERMISSION_GRANTED
        } else {
            return ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 开始扫描低功耗蓝牙
     */
    fun startScanBeacon() {
        // Each early exit reports an entrance track with status "0" and a reason, except the
        // already-scanning case, which returns silently.
        if (!BluetoothUtils.isBluetoothEnabled()) {
            HHStationTrackHelper.trackEntrance("0", "bluetooth not open")
            return
        }
        // Uses the top activity from LifecycleX and falls back to the reflective lookup; with
        // neither, no scan starts.
        val context = LifecycleX.global().top()?.get()?: getCurrentActivity() ?: return
        if (!hasBluePermission(context)) {
            HHStationTrackHelper.trackEntrance("0", "no blue permission")
            return
        }
        if (mStartScan) {
            return
        }
        // Status "1" is tracked and the flag set before the scan starts, and the 1 s selection
        // loop begins at the same time.
        HHStationTrackHelper.trackEntrance("1")
        mStartScan = true
        mWorkHandler.sendEmptyMessageDelayed(MSG_WHAT_DURING, DURING_SCAN)
        HHLog.i("scanBeacon")
        BluetoothLESearcher.getInstance()
            .startScanBluetooth(object : BluetoothSearchResponse {
                override fun onSearchStarted() {

                }

                override fun onDeviceFounded(result: SearchResult) {
                    // While a package for a new major downloads, all results are dropped; those
                    // weaker than -96 are dropped here before any parsing.
                    if (isDownloadMajorZip || abs(result.rssi) > MIN_RSSI) {
                        return
                    }
                    // Parsing and cache updates are moved to the work thread, where handleWorkMsg
                    // also reads and prunes the cache.
                    mWorkHandler.post {
                        val iBeacon = HHBeaconUtil.fromScanData(result) ?: return@post
                        if (iBeacon.uuid.equals(COMPANY_UUID, true)) {
                            var hasBeacon = false
                            // An entry with the same MAC is updated in place, taking its rssi,
                            // major, minor and uuid, so each MAC appears once.
                            if (m1sCacheBeaconList.isNotEmpty()) {
                                m1sCacheBeaconList.forEach {
                                    if (it.mac == iBeacon.mac) {
                                        it.rssi = iBeacon.rssi
                                        it.major = iBeacon.major
                                        it.minor = iBeacon.minor
                                        it.uuid = iBeacon.uuid
                                        hasBeacon = true
                                    }
                                }
                            }
                            if (!hasBeacon) {
                                m1sCacheBeaconList.add(iBeacon)
                            }
                            // Each sighting pushes back both this minor's 5 s expiry and the
                            // region-exit timeout.
                            sendMessage(iBeacon.minor)
                        }
                    }
                }

                // Clearing the flag lets a later startScanBeacon call start scanning again.
                override fun onSearchStopped() {
                    HHLog.i("onSearchStopped")
                    mStartScan = false
                }

                override fun onSearchCanceled() {
                    HHLog.i("onSearchCanceled")
                    mStartScan = false
                }
            })

    }

    /**
     * Stops the scanner and the 1 s selection loop; pending per-minor expiries and the region-exit
     * message stay queued.
     */
    fun stopScan() {
        BluetoothLESearcher.getInstance().stopScanBluetooth()
        mWorkHandler.removeMessages(MSG_WHAT_DURING)
    }

    /**
     * Called from the selection tick and after a package check or download. It may return early
     * while a package for a new major is fetched; that request calls it again with the same
     * beacon.
     */
    fun handleSearchBeacon(iBeacon: HHBeaconUtil.IBeacon) {
        val strings = mutableListOf<String>()
        m1sCacheBeaconList.forEach {
            strings.add("{信标:${it.minor},信号:${it.rssi}}")
        }
        HHLog.w("筛选后取的$iBeacon\n周边信号:$strings")
        // 切换stationInfo要重新下载数据或者解压数据
        if (loadDataByStationId(iBeacon)) {
            // After a major change, stationInfo is null and the package request takes over, so no
            // lookup is done here.
            return
        }
        // handleRelation runs before mCurrentBeacon is updated, so inside it mCurrentBeacon is
        // still the beacon being left.
        stationInfo?.beaconInfoMap?.get(iBeacon.minor.toString())?.let {
            if (it.isEntrance) {
                if (mStartGuide) {
                    handleRelation(it, iBeacon)
                } else {
                    // An entrance beacon outside a guide session is marked as an entrance; that
                    // later lets putHalfHourTime and the region-exit reset apply.
                    iBeacon.isEntrance = true
                    showGuideActivity(it, iBeacon)
                }
            } else {
                handleRelation(it, iBeacon)
            }
            // extraInfo is attached after handling, and findNextBeacon later uses it for
            // nextBeacon and blacklist rules.
            iBeacon.extraInfo = it
        }
        // The current beacon moves to previous only when major or minor differs, so repeated hits
        // on one beacon keep the previous one.
        if (mCurrentBeacon?.major != iBeacon.major
            || mCurrentBeacon?.minor != iBeacon.minor
        ) {
            mPreBeacon = mCurrentBeacon
            mCurrentBeacon = iBeacon
        }
    }

    /**
     * Picks the relation for moving from the current beacon to iBeacon, keyed "current-new", for
     * example "3-5" or "5" with no current beacon. The current beacon's nextBeacon is used when it
     * names iBeacon's minor; otherwise the entry is looked up in iBeacon's relation map.
     */
    private fun handleRelation(
        beaconInfo: HHBeaconInfo,
        iBeacon: HHBeaconUtil.IBeacon
    ) {
        val relationKey = "${mCurrentBeacon?.minor?.let { "$it-" } ?: ""}${iBeacon.minor}"
        val relation = mCurrentBeacon?.extraInfo?.nextBeacon?.let {
            if (it.nextBeaConSign == iBeacon.minor) {
               mCurrentBeacon?.extraInfo?.nextBeacon
            } else {
                beaconInfo.beaconRelationMap[relationKey]
            }
        } ?: beaconInfo.beaconRelationMap[relationKey]
        // During guidance, a missing relation falls back to the beacon's default relation, and
        // every listener gets it on the main thread.
        if (mStartGuide) {
            val content = relation ?: beaconInfo.defaultRelation
            cacheRelation = content
            // One track event is posted per switch while any listener is registered.
            if (mCallbackList.isNotEmpty()) {
                // trackRelation is posted to the main thread and then schedules its own 4 s task
                // on the work thread.
                mMainHandler.post {
                    trackRelation(relationKey, content, iBeacon)
                }
            }
            mCallbackList.forEach {
                mMainHandler.post {
                    it.enterCallback(content)
                }
            }
        } else {
            // 提示类型为5时请求车位锁信息
            val defPrompt = beaconInfo.defaultRelation
            // A promptType of 5 on either the relation or the default asks the lock manager for
            // parking lock data and shows HHLockActivity when data arrives.
            if (relation?.promptType == 5 || defPrompt.promptType == 5) {
                if (HHLockManager.getInstance().isFunctionEnable()) {
                    // 上报埋点
                    HHStationTrackHelper.trackLockEntrance(
                        0,
                        mCurrentBeacon?.minor,
                        iBeacon.minor,
                        stationInfo?.stationName
                    )
                    val entity = HHLockManager.getInstance().getParkPosition(mCurrentBeacon, iBeacon)
                    // 获取当前泊车信息
                    HHLockManager.getInstance().requestStationLockInfo(entity, object : EnergyCallback<ArrayList<HHLockDetailInfo>>() {
                        // Null data opens no screen.
                        override fun onSuccessful(data: ArrayList<HHLockDetailInfo>?) {
                            super.onSuccessful(data)
                            data?.let {info ->
                                mMainHandler.post {
                                    val ctx = AppCache.getContext()
                                    HHLockActivity.show(ctx, true, info)
                                }
                            }
                        }
                    })
                }
            }
            // Outside guidance, only a non-lock relation may open the guide, and then without the
            // beacon info.
            if ((relation != null) && relation.promptType != 5) {
                cacheRelation = relation
                showGuideActivity(beaconInfo, iBeacon, false)
            }
        }
    }

    /**
     * Stores expiry state as Handler messages: removing and re-sending delays the message, so it
     * fires only after 5 s with no sighting of this minor.
     */
    private fun sendMessage(minor: Int) {
        mWorkHandler.removeMessages(minor)
        mWorkHandler.sendEmptyMessageDelayed(minor, DURING_CACHE_BEACON)
        mWorkHandler.removeMessages(MSG_WHAT_REGION_CUSTOM)
        // beacon进入新的区域时，多少分钟未收到beacon判为离开站场区域
        val delay = 60 * 1000L * (stationInfo?.promptTime ?: 1)
        // promptTime is in minutes and defaults to 1 when no station is loaded; for example, 3
        // gives 180000 ms without any company beacon before the exit message fires.
        mWorkHandler.sendEmptyMessageDelayed(MSG_WHAT_REGION_CUSTOM, delay)
    }

    // 请求资源包配置，需要城市code匹配
    private fun requestSourceZip(ibeacon: HHBeaconUtil.IBeacon? = null) {
        // The general check, with no beacon, runs at most once per calendar day; a major-specific
        // check always runs.
        if (ibeacon == null && !getRequestZipEnable()) {
            return
        }

        // The general check asks with no major; a beacon check passes its major as a string.
        val api = EnergyHttp.provide(HHStationAPI::class.java)
        val caller = if (ibeacon == null) {
            api.checkResource()
        } else {
            api.checkResourceByMajor(ibeacon.major.toString())
        }

        // The day is recorded before the call, so a failed request still counts for that day.
        if (ibeacon == null) {
            putRequestZipTime()
        }

        // Only onSuccessful with non-null data acts; failures do nothing here.
        caller.call(object : EnergyCallback<HHStationSourceInfo>() {
            override fun onSuccessful(data: HHStationSourceInfo?) {
                data?.let {
                    try {
                        var verName = "0"
                        var oldCityCode = ""
                        val json = "${getAppDir()}/resource.json"
                        val buffer = readJsonFile(json)
                        // With no local resource.json, the version stays "0" and the city code "",
                        // so a package is downloaded unless the server reports exactly those
                        // values.
                        if (buffer.isNotEmpty()) {
                            // 保存一份判断是不是同城市数据
                            val jsonObject = FastJsonParserFactory().dataParser()
                                .parse(buffer, JSONObject::class.java) as JSONObject
                            verName = jsonObject.getString("version")
                            oldCityCode = jsonObject.getString("cityCode")
                        }
                        // 存在城市包、版本号相同且cityCode相同的情况下不重新下载
                        if (it.cityCode == oldCityCode && it.version == verName) {
                            // 存在资源zip缓存，直接进行beacon逻辑判断
                            ibeacon?.let {
                                // When the local package already matches, the beacon is handled
                                // again on the work thread, where loadDataByStationId now loads
                                // stationInfo from the file.
                                mWorkHandler.post {
                                    handleSearchBeacon(it)
                                }
                            }
                            return
                        }

                        // 版本或城市不一致时重新下载资源包
                        downloadSourceZip(it.resourceUrl, ibeacon)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onDone() {
            }
        })
    }

    /**
     * True from the start of a beacon-driven download until its onDone; while true,
     * onDeviceFounded ignores all results.
     */
    private var isDownloadMajorZip = false

    /**
     * 下载解压城市包
     */
    fun downloadSourceZip(url: String, ibeacon: HHBeaconUtil.IBeacon? = null) {
        // Only beacon-driven downloads pause scanning; the daily check downloads with scanning
        // left on.
        ibeacon?.let {
            isDownloadMajorZip = true
        }
        HHLog.w("城市包", " isDownloadMajorZip:${isDownloadMajorZip}")
        // The file name is the URL text after the last '/', for example "a/b/pkg.zip" gives
        // "pkg.zip", and it is saved into the station directory.
        EnergyHttp.provide(HHStationAPI::class.java).downloadSourceZip()
            .setFilePath(getAppDir(), "${url.substring(url.lastIndexOf("/") + 1)}")
            .url(url)
            .call(AppCache.getContext(), object : EnergyDownloadCallback() {
                override fun onSuccessful(data: String) {
                    super.onSuccessful(data)
                    // 解压文件
                    HHFIleUtil.unZipFile(data, getAppDir())
                    // After unzipping, the beacon is handled again on the work thread;
                    // loadDataByStationId is called first so that stationInfo is read from the new
                    // resource.json.
                    ibeacon?.let {
                        mWorkHandler.post {
                            loadDataByStationId(it)
                            handleSearchBeacon(it)
                        }
                    }
                    HHLog.w("城市包", "onSuccess:ibeacon为空${ibeacon == null} isDownloadMajorZip:${isDownloadMajorZip}")
                }

                override fun onDone() {
                    super.onDone()
                    HHLog.w("城市包", "onDone isDownloadMajorZip:${isDownloadMajorZip}")
                    // Runs after success or failure, so scanning resumes either way.
                    isDownloadMajorZip = false
                }

                override fun onFailure(failure: EnergyFailure) {
                    super.onFailure(failure)
                    HHLog.e(failure.message)
                }


                override fun onProgress(total: Long, current: Long) {
                    HHLog.w("$current")
                }
            })
    }

    /**
     * Returns filesDir/station and creates it when missing; the package is unzipped there and
     * resource.json is read from there.
     */
    private fun getAppDir(): String {
        val rootFile = File(AppCache.getContext().filesDir, "station")
        if (!rootFile.exists()) {
            rootFile.mkdirs()
        }
        return rootFile.path
    }

    /**
     * A missing file is ignored.
     */
    fun deleteCacheStationJson() {
        val file = File("${getAppDir()}/resource.json")
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Returns "" for an empty name, a missing file or a read error; otherwise the whole file
     * decoded as UTF-8.
     */
    private fun readJsonFile(fileName: String): String {
        if (fileName.isEmpty()) {
            return ""
        }
        var buffer = ""
        val file = File(fileName)
        if (!file.exists()) {
            return ""
        }
        try {
            val inputStream = FileInputStream(file)
            buffer = String(inputStream.readBytes(), Charsets.UTF_8)
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return buffer
    }

    /**
     * 根据stationId读取对应的json文件加载进来
     */
    private fun loadDataByStationId(ibeacon: HHBeaconUtil.IBeacon): Boolean {
        // Returns true only when a package request was started for a new major, which tells
        // handleSearchBeacon to stop.
        val major = ibeacon.major
        // During guidance, the station data and currentStationMajor stay fixed, whatever major is
        // seen.
        if (mStartGuide) {
            // 正在引导时，所有beacon切换停止
            return false
        }
        // 城市包切换
        if (currentStationMajor != major) {
            // Clearing stationInfo here makes the next call for this major parse resource.json
            // again.
            stationInfo = null
            currentStationMajor = major
            // 按major请求资源包
            requestSourceZip(ibeacon)
            // requestSourceZip for this beacon calls handleSearchBeacon again, either at once when
            // the local package matches or after the download.
            return true
        }
        // Parses stationFieldMap[major] only when nothing is loaded yet; any exception leaves
        // stationInfo null, and the lock manager is still updated with that value.
        if (stationInfo == null) {
            try {
                val json = "${getAppDir()}/resource.json"
                val buffer = readJsonFile(json)
                HHLog.w("stationJson$buffer")
                val jsonObject = FastJsonParserFactory().dataParser()
                    .parse(buffer, JSONObject::class.java) as JSONObject
                stationInfo = jsonObject.getJSONObject("stationFieldMap").getObject(
                    major.toString(), HHStationInfo::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 刷新当前站场数据
        HHLockManager.getInstance().mStationInfo = stationInfo
        // false means the caller should go on to match the beacon against stationInfo.
        return false
    }

    /**
     * Both the stored switch, which defaults to true, and the configEnable flag must be on.
     */
    fun functionEnable(): Boolean {
        return getFunctionSwitch() && configEnable
    }

    /**
     * True unless the last general package check happened on the same calendar day; the default 0
     * counts as an earlier day.
     */
    fun getRequestZipEnable(): Boolean {
        val preTime = mStationSP.getLong(KEY_REQUEST_ZIP, 0L)
        return !HHDateUtil.isSameDay(preTime, System.currentTimeMillis())
    }

    fun putRequestZipTime() {
        mStationSP.putLong(KEY_REQUEST_ZIP, System.currentTimeMillis(), true)
    }

    /**
     * 获取总开关
     */
    fun getFunctionSwitch(): Boolean {
        // Defaults to true when nothing is stored.
        return mStationSP.getBoolean(KEY_FUNCTION_SWITCH, true)
    }

    /**
     * Turning the switch off also stops scanning; turning it on only stores the value.
     */
    fun putFunctionSwitch(isOpen: Boolean) {
        if (!isOpen) {
            stopScan()
        }
        mStationSP.putBoolean(KEY_FUNCTION_SWITCH, isOpen, true)
    }

    /**
     * Stores a timestamp rather than a flag, so do-not-disturb ends by itself the next day;
     * storing 0 clears it.
     */
    fun getTodayNoDisturbSwitch(): Boolean {
        val lastTime = mStationSP.getLong(KEY_TODAY_NO_TROUBLE, 0)
        val time = System.currentTimeMillis()
        return HHDateUtil.isSameDay(lastTime, time)
    }

    fun putTodayNoDisturbSwitch(isOpen: Boolean) {
        mStationSP.putLong(KEY_TODAY_NO_TROUBLE, if (isOpen) System.currentTimeMillis() else 0L, true)
    }

    /**
     * Only recorded while the current beacon is an entrance; inHalfHour then blocks guides for the
     * next 30 minutes.
     */
    fun putHalfHourTime() {
        if (mCurrentBeacon?.isEntrance == true) {
            mStationSP.putLong(KEY_HALF_HOUR, System.currentTimeMillis())
        }
    }

    private fun inHalfHour(): Boolean {
        val lastTime = mStationSP.getLong(KEY_HALF_HOUR, 0)
        val time = System.currentTimeMillis()
        // 30 * 60 * 1000 = 1800000 ms; the default of 0 makes this false.
        return (time - lastTime) < 30 * 60 * 1000L
    }

    /**
     * Clears the session timing, the guide flag and the current beacon, so the next selection is
     * treated as a fresh arrival; mPreBeacon and isExperienced are kept.
     */
    private fun reset() {
        createTime = 0
        endTime = 0
        mStartGuide = false
        mCurrentBeacon = null
    }

    /**
     * Stops only the TTS and shake managers.
     */
    fun destroy() {
        HHTTSManager.instance.stop()
        HHShakeManager.instance.destroy()
    }

    /**
     * Registers the Cactus keep-alive with the application context and empty callbacks; debug mode
     * is on.
     */
    fun startKeepLive() {
        HHLog.w("保活 start")
        Cactus.getInstance()
            .apply {
                isDebug(true)
                register(AppCache.getContext())
                addCallback({ }, { })
            }
    }

    /**
     * Unregisters the keep-alive that startKeepLive registered.
     */
    fun stopKeepLive() {
        Cactus.getInstance()
            .apply {
                isDebug(true)
                unregister(AppCache.getContext())
            }
    }

    /**
     * Reads the framework's activity records by reflection and returns the first one not paused,
     * in the map's own order; any reflection error gives null.
     */
    private fun getCurrentActivity(): Activity? {
        try {
            val clazz = Class.forName("android.app.ActivityThread")
            val currentActivityThreadMethod = clazz.getMethod("currentActivityThread")
            val activityThreadObj = currentActivityThreadMethod.invoke(null)
            val activitiesField = clazz.getDeclaredField("mActivities")
            activitiesField.isAccessible = true
            val activities = activitiesField[activityThreadObj] as Map<*,*>
            for(activityRecord in activities.values) {
                val activityRecordClass = activityRecord!!.javaClass
                val pausedField = activityRecordClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                var isPaused = pausedField.getBoolean(activityRecord)
                // The first record whose paused field is false supplies the returned activity.
                if(!isPaused) {
                    val activityField = activityRecordClass.getDeclaredField("activity")
                    activityField.isAccessible = true
                    return activityField[activityRecord] as Activity
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
