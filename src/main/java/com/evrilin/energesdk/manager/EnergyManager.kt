/*
 * Acts as the SDK's single entry point: it sets up shared services, keeps login tokens in shared
 * preferences, and turns the host app's open and scan calls into hh_energy routes for
 * MeepoDispatcher. The host must call init first, because it stores the Application and LoginAgent
 * in lateinit fields that almost every other member reads. Setup runs in two stages: preInit
 * always runs, while initInternal runs once, later or straight away, depending on channel, privacy
 * consent and process. Login flows go through the LoginAgent, which receives a RefreshClient or
 * AutoProcessorClient and calls back into them. Their results end in cacheToken or refreshToken,
 * and then in the socket or the refresh manager.
 */
package com.evrilin.energesdk.manager

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.evrilin.chargehomeclient.manager.HomePileManager
import com.evrilin.chargemap.fragment.HHOrderListFragment
import com.evrilin.chargemap.utils.ChannelUtils
import com.evrilin.common.config.Channel
import com.evrilin.common.eventbus.PostTypeEvent
import com.evrilin.common.manager.CommonManager
import com.evrilin.common.manager.ConfigManager
import com.evrilin.common.manager.EvriLinApi
import com.evrilin.common.manager.ZeekrDataManager
import com.evrilin.common.user.UserManager
import com.evrilin.common.utils.ButtonUtils
import com.evrilin.common.utils.HHLog
import com.evrilin.common.utils.SharedPreferenceUtils
import com.evrilin.common.utils.SystemUtils
import com.evrilin.common.web.WebViewFragment
import com.evrilin.energesdk.BuildConfig
import com.evrilin.energesdk.bean.LoginResponse
import com.evrilin.energesdk.entrance.AutoProcessorClient
import com.evrilin.energesdk.entrance.LoginAgent
import com.evrilin.energesdk.entrance.LoginListener
import com.evrilin.energesdk.entrance.LoginResponseListener
import com.evrilin.energesdk.entrance.MeepoAutoProcessor
import com.evrilin.energesdk.entrance.MeepoDispatcher
import com.evrilin.energesdk.entrance.MeepoDispatcherBRT
import com.evrilin.energesdk.entrance.RefreshClient
import com.evrilin.energesdk.entrance.RouteCallback
import com.evrilin.energesdk.entrance.ScanChargeCallback
import com.evrilin.energesdk.entrance.SdkLogin
import com.evrilin.energesdk.entrance.SendToCarCallback
import com.evrilin.energesdk.entrance.SendToCarCallbackManager
import com.evrilin.energesdk.entrance.ShowOrderListCallback
import com.evrilin.energesdk.entrance.ShowWebViewCallback
import com.evrilin.energesdk.entrance.hasAgreePrivacy
import com.evrilin.energesdk.globalconfig.GlobalConfigManager
import com.evrilin.energesdk.globalconfig.GlobalConfigObserver
import com.evrilin.energesdk.globalconfig.common.CommonConfig
import com.evrilin.energesdk.globalconfig.guide.StationGuideConfig
import com.evrilin.energesdk.http.HeaderConfig
import com.evrilin.energesdk.http.SecretKeyConfig
import com.evrilin.energesdk.loading.LoadingProviderImpl
import com.evrilin.energesdk.meepo.MeepoConfig
import com.evrilin.energesdk.tracker.TrackerConfig
import com.evrilin.energesdk.tracker.TrackerGlobalConfigObserver
import com.evrilin.energesdk.tracker.TrackerUtils
import com.evrilin.library.lifecyclex.ActivityRefer
import com.evrilin.library.lifecyclex.LifecycleListenerAdapter
import com.evrilin.library.lifecyclex.LifecycleX
import com.evrilin.library.meepo.Meepo
import com.evrilin.library.tracker.Tracker
import com.evrilin.library.tracker.runtime.Trackable
import com.evrilin.module.http.common.ConfigProvider
import com.evrilin.module.http.common.HttpManager
import com.evrilin.module.http.config.HttpLogger
import com.evrilin.module.http.encrypt.SecretKeyManager
import com.evrilin.module.http.refreshtoken.RefreshTokenManager
import com.evrilin.socketio.manager.SocketManager
import com.normelio.basework.utils.ActivityHelper
import com.normelio.basework.utils.JsonUtils
import com.normelio.basework.utils.LoadingManager

import io.reactivex.plugins.RxJavaPlugins

import java.net.URLEncoder

import org.greenrobot.eventbus.EventBus

@Suppress("unused")
object EnergyManager {

    internal val TAG: String = EnergyManager::class.java.simpleName

    /**
     * Guards initInternal so that its second stage runs at most once per process; it is set only
     * after initService and initBusiness both return.
     */
    private var mInitialized = false
    /**
     * Replaced in preInit by the caller's ConfigManager, which is also handed to EvriLinApi.
     */
    private var mConfigManager: ConfigManager = ConfigManager.Builder().build()
    /**
     * Reading this or mApplication before init throws UninitializedPropertyAccessException, and
     * that includes toast and every login helper.
     */
    internal lateinit var mLoginAgent: LoginAgent
    internal lateinit var mApplication: Application

    /**
     * Runs on every init call, even in non-main processes and before privacy consent, so only
     * setup that is needed in all those cases belongs here.
     */
    @Synchronized
    private fun preInit(application: Application, configManager: ConfigManager = ConfigManager.Builder().build(), loginAgent: LoginAgent) {
        mApplication = application
        mConfigManager = configManager
        mLoginAgent = loginAgent
        EvriLinApi.buildSdk().setConfigManager(configManager)
        preInitService()
        Log.d(TAG, "预初始化已完成")
    }

    private fun preInitService() {
        // The "official" flavor is mapped to Channel.ZEEKR's channel name, and any other flavor
        // string is passed to Channel.init unchanged.
        val flavor = if (TextUtils.equals(BuildConfig.FLAVOR, "official")) {
            Channel.ZEEKR.channelName
        } else {
            BuildConfig.FLAVOR
        }
        Channel.init(flavor)
        // Both preference helpers are opened on the same "energysdk" file, so keys written through
        // one are stored alongside the other's.
        SharedPreferenceUtils.init(mApplication, "energysdk")
        com.evrilin.socketio.utils.SharedPreferenceUtils.init(mApplication, "energysdk")
        HHLog.init(BuildConfig.IS_ENERGY_BETA)
        HttpLogger.init(BuildConfig.IS_ENERGY_BETA)
        Meepo.init(MeepoConfig())
        // Release builds force "key_url" to PRO (3) before HttpManager reads it, so a stored value
        // from changeEnvToDevEnv has no effect there. Beta builds keep the stored value, which
        // defaults to 3 when absent.
        if (!BuildConfig.IS_ENERGY_BETA) {
            SharedPreferenceUtils.put("key_url", EnvValue.PRO.value)
        }
        EvriLinApi.buildSdk().init(mApplication)
        HttpManager.init(SharedPreferenceUtils.getInt("key_url", 3))
        // Set before setRefreshTokenConfig so that getHeaders finds this config. getHeaders only
        // builds a fresh HeaderConfig when ConfigProvider.headerConfig is null.
        ConfigProvider.headerConfig = HeaderConfig(mApplication, mLoginAgent)
        setRefreshTokenConfig()
        setUserConfig()
        setZeekrDataConfig()
        LoadingManager.init(LoadingProviderImpl())
        // With this handler installed, RxJava passes errors it cannot deliver to this consumer,
        // which prints them, instead of sending them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { it.printStackTrace() }
    }

    /**
     *  sdk初始化
     *  @param application application
     *  @param configManager sdk配置，如baidu地图ak
     *  @param loginAgent 登录代理
     */
    fun init(application: Application?, configManager: ConfigManager = ConfigManager.Builder().build(), loginAgent: LoginAgent?) {
        // A null application or loginAgent throws NullPointerException here, before any state is
        // stored.
        preInit(application!!, configManager, loginAgent!!)
        // 极氪渠道或已同意隐私协议时，在主进程内直接完成初始化
        if (Channel.current() == Channel.ZEEKR || hasAgreePrivacy()) {
            // Secondary processes get only preInit. In those processes, and when neither condition
            // above holds, the full setup waits for a later initInternal call.
            if (SystemUtils.isMainProcess(application)) {
                initInternal()
            }
        }
    }

    /**
     * Synchronized together with the mInitialized check, so concurrent callers cannot run
     * initService and initBusiness twice. Any later call only logs.
     */
    @Synchronized
    internal fun initInternal() {
        if (!mInitialized) {
            val start = System.currentTimeMillis()
            initService()
            initBusiness()
            val end = System.currentTimeMillis()
            Log.w(TAG, "init spend: ${end - start}")
            mInitialized = true
            Log.d(TAG, "初始化已完成")
        } else {
            Log.d(TAG, "已完成初始化")
        }
    }

    private fun initService() {
        SecretKeyManager.init(SecretKeyConfig(mApplication, mLoginAgent))
        Tracker.start(mApplication, TrackerConfig(mApplication))
        EvriLinApi.buildSdk().initBaiduMap(mApplication)
        // The three observers are registered in the same chain ahead of init(), so they are
        // already attached when GlobalConfigManager starts.
        GlobalConfigManager.getInstance()
            .registerObservers(
                mutableListOf<GlobalConfigObserver>(
                    CommonConfig
                        ,StationGuideConfig
                        ,TrackerGlobalConfigObserver
                )
            )
            .init()
    }

    private fun initBusiness() {
        // lifecycleAdapter is an object property, so it is already initialized when this runs,
        // even though it is declared further down.
        LifecycleX.global().addLifecycleListener(lifecycleAdapter)
        initNeedLoginListener()
        initChargeMap()
        initPay()
        initPileAndWork(mApplication)
        initSocket()
        TrackerUtils.trackerInit()
    }

    /**
     * Delegates to ActivityHelper.exitApp; the context argument is not used.
     */
    fun exit(context: Context) {
        ActivityHelper.getInstance().exitApp()
    }

    private fun setZeekrDataConfig() {
        ZeekrDataManager.setConfig(object : ZeekrDataManager.ZeekrInfoConfig {
            // The getter reads mLoginAgent.getCarInfo() on every access, so changes made by the agent
            // are picked up.
            override val carInfo: HashMap<String, Any>
                get() = mLoginAgent.getCarInfo()
        })
    }

    private fun setRefreshTokenConfig() {
        val instance = RefreshTokenManager.getInstance()
        // RefreshTokenManager calls back into this object for headers, the token pair, the
        // endpoint and the results. It reads SharedPreferenceUtils and mLoginAgent on each call
        // rather than caching them.
        instance.setRefreshConfig(object : RefreshTokenManager.Config {
            override fun getHeaders(): Map<String, String> {
                val config = ConfigProvider.headerConfig ?: HeaderConfig(mApplication, mLoginAgent)
                return config.get(refreshUrl)
            }

            override fun getRefreshToken(): String {
                return SharedPreferenceUtils.getString("user_refresh_token") ?: ""
            }

            override fun getRefreshUrl(): String {
                return HttpManager.getAppHost() + "evrilin-user/oauth/refresh"
            }

            override fun onRefreshed(data: String) {
                // If the body does not parse into a LoginResponse, nothing is stored.
                JsonUtils.fromJsonString(data, LoginResponse::class.java)?.let { refreshToken(it) }
            }

            override fun onGoLogin() {
                // Pending route callbacks are failed with code 1 before the agent is asked to log
                // in again, so callers are not left waiting on routes started under the expired
                // session.
                MeepoDispatcher.clearRouteCallbacks(1, "正在登录中，稍后请重新扫码")
                notifyRefreshLogin()
            }

            override fun getChannel(): Boolean {
                // True only on the channel that ChannelUtils.isZeekr() detects, and only when the
                // build is not the EvriLin SDK variant; setUserConfig and both login clients use
                // the same test.
                return ChannelUtils.isZeekr() && !BuildConfig.IS_EVRILIN_SDK
            }

            override fun getToken(): String {
                return mLoginAgent.getToken() ?: ""
            }
        })
    }

    private fun setUserConfig() {
        UserManager.getInstance().setUserConfig(object : UserManager.Config {
            override fun getToken(): String {
                return mLoginAgent.getToken() ?: ""
            }

            override fun isZeekrChannel(): Boolean {
                return ChannelUtils.isZeekr() && !BuildConfig.IS_EVRILIN_SDK
            }
        })
    }

    private val lifecycleAdapter: LifecycleListenerAdapter = object : LifecycleListenerAdapter() {
        // Tracks a background event only when the activity that went to the background implements
        // Trackable. A cleared reference or a null refer is ignored.
        override fun onBackground(refer: ActivityRefer?) {
            refer?.get()?.let {
                if (it is Trackable) {
                    TrackerUtils.trackerBackground()
                }
            }
        }
    }

    fun registerCommonListener(callback: CommonManager.CommonListener) {
        Log.e("****","registerCommonListener------------"+callback)
        CommonManager.buildSdk().setCommonListener(callback)
    }

    private fun newRefreshClient(): RefreshClient {
        // The client handed to the agent when a session must be re-established without a pending
        // route. SdkLogin(true) is given a null context.
        return object : RefreshClient() {
            override fun login(params: HashMap<String, Any>, listener: LoginListener?) {
                SdkLogin(true).also { login ->
                    if (ChannelUtils.isZeekr() && !BuildConfig.IS_EVRILIN_SDK) {
                        params["code"] = mLoginAgent.getToken()
                    }
                    login.login(null, params, object : LoginResponseListener {
                        // On success the listener passed to login is not called. The result is
                        // reported only through onRefreshLoginSuccess and its EventBus post.
                        override fun onSuccess(data: LoginResponse) {
                            onRefreshLoginSuccess(data)
                        }

                        override fun onFailure(code: String?, message: String?) {
                            // Failures go to the caller's listener when one is given, and
                            // otherwise appear as a toast, which is skipped for a null or empty
                            // message.
                            if (listener != null) {
                                listener.onFailure(code, message)
                            } else {
                                toast(message)
                            }
                        }
                    })
                }

            }
        }
    }

    private fun newAutoProcessorClient(processor: MeepoAutoProcessor): AutoProcessorClient {
        // Wraps a MeepoAutoProcessor so that, once the agent completes the login, the route that
        // required it can be run again through process().
        return object : AutoProcessorClient(processor) {
            override fun login(params: HashMap<String, Any>, listener: LoginListener?) {
                // The cast relies on mProcessor being the MeepoAutoProcessor passed to the
                // constructor, whose context is then used for SdkLogin.
                val meepoProcessor = mProcessor as MeepoAutoProcessor
                if (ChannelUtils.isZeekr() && !BuildConfig.IS_EVRILIN_SDK) {
                    params["code"] = mLoginAgent.getToken()
                }
                SdkLogin(false).also { login ->
                    login.login(meepoProcessor.context, params, object : LoginResponseListener {
                        override fun onSuccess(data: LoginResponse) {
                            // Order matters: tokens are cached and the socket started before the
                            // listener is told, and the route is replayed only after both.
                            onLoginSuccess(data)
                            listener?.onSuccess()
                            // process() runs only when SdkLogin reports auto-processing. Otherwise
                            // the route is not replayed after login.
                            if (login.isAutoProcess()) {
                                process()
                            }
                        }

                        override fun onFailure(code: String?, message: String?) {
                            if (listener != null) {
                                listener.onFailure(code, message)
                            } else {
                                toast(message)
                            }
                        }
                    })
                }
            }

            override fun process() {
                mProcessor.process()
            }
        }
    }

    private fun initChargeMap() {
        // Sends the chargeMap action with isHideView=true as part of startup; the payment and
        // home-pile actions below are fired the same way.
        Meepo.build(mApplication, "hh_energy://action/chargeMap/isHideView")
            .param("isHideView", true)
            .navigate()
    }

    private fun initPay() {
        Meepo.action(mApplication, "hh_energy://action/pay/init")
    }

    private fun initPileAndWork(application: Application) {
        Meepo.action(application, "hh_energy://action/familyPile/init")
    }

    private fun initNeedLoginListener() {
        // Whenever EvriLinApi reports that login is needed, the agent is handed a fresh
        // RefreshClient through notifyRefreshLogin.
        EvriLinApi.buildSdk().setLoginCallback {
            HHLog.d(TAG, "主动调极氪的登录回调：initNeedLoginListener()")
            notifyRefreshLogin()
        }
    }

    internal fun notifyProcessorLogin(context: Context, route: String, requestCode: Int = -1) {
        HHLog.w(TAG, "notify processor login sdk")
        // The route and requestCode ride inside the processor, so after the agent logs in,
        // process() can dispatch them again.
        mLoginAgent.onLoginSdk(newAutoProcessorClient(MeepoAutoProcessor(context, route, requestCode)))
    }

    internal fun notifyRefreshLogin() {
        HHLog.w(TAG, "notify refresh login sdk")
        mLoginAgent.onLoginSdk(newRefreshClient())
    }

    internal fun notifyPrivacyAgreed(agree: Boolean) {
        HHLog.w(TAG, "notify privacy agreed")
        mLoginAgent.onCheckPrivacy(agree)
    }

    fun login(context: Context, route: String, requestCode: Int = -1) {
        val params = HashMap<String, Any>()
        // The agent's token is always sent as "code" here; inside the client it is set again only
        // on the channel checked above.
        params["code"] = mLoginAgent.getToken()
        newAutoProcessorClient(MeepoAutoProcessor(context, route, requestCode)).login(params, object : LoginListener {
            override fun onSuccess() {
                HHLog.w(TAG, "onSuccess")
            }

            override fun onFailure(code: String?, message: String?) {
                HHLog.w(TAG, "onFailure")
                // A failed login fails the callback registered for this exact route, if any, with
                // code 2 and an empty message. On success the processor may replay the route
                // instead.
                MeepoDispatcher.getRouteCallback(route)?.onFailed(2, "")
            }
        })
    }

    fun logout() {
        // Tokens are cleared before the socket is disconnected, so nothing can reconnect using the
        // old credentials.
        clearToken()
        disconnectSocket()
    }

    internal fun onLoginSuccess(data: LoginResponse) {
        cacheToken(data)
        initSocket()
    }

    internal fun onRefreshLoginSuccess(data: LoginResponse) {
        cacheToken(data)
        // Lets RefreshTokenManager resume its pending refresh work with the token just cached,
        // then broadcasts a PostTypeEvent to EventBus subscribers.
        RefreshTokenManager.getInstance().notifySuccessByLogin()

        val notifySuccess = PostTypeEvent<Any>().apply {
            // 通知表示刷新登录
            type = 17
        }
        EventBus.getDefault().post(notifySuccess)
    }

    /**
     *   缓存登录token等相关数据
     */
    @Synchronized
    private fun cacheToken(response: LoginResponse) {
        val tokenType = response.tokenType
        // Logs user id and expiry only; the access and refresh tokens are not written to the log.
        HHLog.d("login data below: \ntokenType: $tokenType\nuserId: ${response.userId}expiresIn: ${response.expiresIn}\n")
        // commit() writes synchronously, so a token read right after login sees the new values.
        SharedPreferenceUtils.edit().apply {
            putString("token_type", response.tokenType)
                .putString("user_refresh_token", response.refreshToken)
                .putString("user_id", response.userId)
                .putString("expires_in", response.expiresIn)
                .putBoolean("key_login_status", true)
            // On the channel checked here, user_token is not written and keeps whatever value it
            // had before. Elsewhere it is tokenType, a space, then accessToken; for example
            // "Bearer" and "abc" give "Bearer abc".
            if (!ChannelUtils.isZeekr()) {
                // 非极氪渠道在本地缓存完整的token
                putString("user_token", response.tokenType + " " + response.accessToken)
            }
        }.commit()
        HHLog.d(TAG, "登录成功")
    }

    /**
     *   缓存刷新后的token等相关数据
     */
    @Synchronized
    internal fun refreshToken(response: LoginResponse) {
        val tokenType = response.tokenType
        HHLog.d("refresh login data below: \ntokenType: $tokenType\nexpiresIn: ${response.expiresIn}\nscope: ${response.scope}")
        // Unlike cacheToken, this always writes user_token and also stores scope, but leaves
        // user_id untouched.
        SharedPreferenceUtils.edit()
            .putString("token_type", response.tokenType)
            .putString("user_token", response.tokenType + " " + response.accessToken)
            .putString("user_refresh_token", response.refreshToken)
            .putString("expires_in", response.expiresIn)
            .putString("scope", response.scope)
            .putBoolean("key_login_status", true)
            .commit()
        HHLog.d(TAG, "刷新token成功")
    }

    @Synchronized
    private fun clearToken() {
        // The refresh manager's in-memory token is dropped first, then each stored field is
        // overwritten with an empty string rather than removed, and key_login_status becomes
        // false.
        RefreshTokenManager.getInstance().clearCurrentToken()
        SharedPreferenceUtils.edit()
            .putString("user_token", "")
            .putString("user_refresh_token", "")
            .putString("token_type", "")
            .putString("expires_in", "")
            .putString("scope", "")
            .putString("user_id", "")
            .putBoolean("key_login_status", false)
            .commit()
    }

    private fun initSocket() {
        SocketManager.getInstance().initSocket(EvriLinApi.buildSdk().context)
    }

    private fun disconnectSocket() {
        SocketManager.getInstance().disconnectSocket()
    }

    /**
     * The ints are the values stored under "key_url" and passed to HttpManager.init; PRO (3) is
     * also the fallback when the key is absent.
     */
    enum class EnvValue(val value: Int) {
        DEV(0),
        RELEASE(1),
        PRE(2),
        PRO(3);
    }

    /**
     * 开发环境下， 用于切换不同环境
     */
    @JvmOverloads
    fun changeEnvToDevEnv(envValue: EnvValue = EnvValue.RELEASE) {
        // In non-beta builds the call does nothing. In beta builds the value is stored first, so
        // the next startup's preInitService reads it too, and then the network is re-initialized
        // at once.
        if (BuildConfig.IS_ENERGY_BETA) {
            SharedPreferenceUtils.put("key_url", envValue.value)
            EvriLinApi.buildSdk().initNetwork()
            HttpManager.init(envValue.value)
        }
    }


    /* 打开部分 */

    fun openEvriLinMap(context: Context) {
        // Each open method proceeds only when ButtonUtils.isFastClick() returns true, and
        // otherwise returns without dispatching.
        if (!ButtonUtils.isFastClick()) {
            return
        }
        openSdk(context, "hh_energy://page/chargeMap/chargeMapHome")
    }

    fun openEvriLinFamilyPileControl(context: Context) {
        if (!ButtonUtils.isFastClick()) {
            return
        }
        openSdk(context, "hh_energy://action/familyPile/showHomePileEntrance")
    }

    fun openEvriLinFamilyPileControl(
        context: Context,
        versionId: String?,
        modelInfoId: Int?,
        homePileListener: HomePileManager.HomePileListener,
    ) {
        if (!ButtonUtils.isFastClick()) {
            return
        }
        // The listener is set globally on HomePileManager before the route is opened, so it
        // replaces any earlier listener even if the dispatch fails.
        HomePileManager.buildSdk().setHomePileListener(homePileListener)

        // versionId 车型版本ID
        // modelInfoId 车型ID
        val route = StringBuilder("hh_energy://action/familyPile/showHomePileEntrance")
        // With both values the route becomes "…showHomePileEntrance?versionId=v1&modelInfoId=5"
        // for "v1" and 5. With neither, no query is added.
        if (versionId != null || modelInfoId != null) {
            route.append("?")
        }
        if (versionId != null) {
            route.append("versionId=$versionId")
        }
        if (modelInfoId != null) {
            route.append("&modelInfoId=$modelInfoId")
        }
        openSdk(context, route.toString())
    }

    fun openEvriLinFamilyPileControl(context: Context, vehicleModelCode: String?, homePileListener: HomePileManager.HomePileListener) {
        if (!ButtonUtils.isFastClick()) {
            return
        }
        HomePileManager.buildSdk().setHomePileListener(homePileListener)

        val route = StringBuilder("hh_energy://action/familyPile/showHomePileEntrance")
        if (vehicleModelCode != null) {
            route.append("?").append("vehicleModelCode=$vehicleModelCode")
        }
        openSdk(context, route.toString())
    }

    /**
     *  打开充电细分
     */
    fun openEvriLinChargeServer(context: Context) {
        if (!ButtonUtils.isFastClick()) {
            return
        }
        openSdk(context, "hh_energy://page/chargeServer/chargeServerHome")
    }

    /**
     *  充电桩扫码充电
     */
    fun scanToCharge(context: Context, qrCode: String?, callback: ScanChargeCallback?) {
        try {
            // A null qrCode is encoded as an empty code and dispatched like any other. Encoding
            // keeps "&" or "?" inside the code from splitting the query: "a&b" becomes "a%26b".
            val encodeQrcode = URLEncoder.encode(qrCode.orEmpty(), "utf-8")
            val route = "hh_energy://action/common/scanToCharge?qrCode=$encodeQrcode"
            // The callback is registered before the route is dispatched, so it is already in place
            // when MeepoDispatcher reports the result. It unregisters itself on either outcome.
            MeepoDispatcher.registerRouteCallback(object : RouteCallback(route) {
                override fun onSuccess() {
                    callback?.onSuccess()
                    MeepoDispatcher.unregisterRouteCallback(this)
                }

                override fun onFailed(code: Int, message: String?) {
                    callback?.onFailed(code, message)
                    MeepoDispatcher.unregisterRouteCallback(this)
                }
            })
            openSdkBRT(context, route)
        } catch (e: Exception) {
            // An exception from encoding or dispatch is only printed. The ScanChargeCallback is
            // not told, and the registered RouteCallback stays in MeepoDispatcher.
            e.printStackTrace()
        }
    }

    fun showOrderList(context: Context, callback: ShowOrderListCallback?) {
        val route = "hh_energy://action/common/showOrderList"
        MeepoDispatcher.registerRouteCallback(object : RouteCallback(route) {
            override fun onSuccess() {
                // Success hands the caller a new HHOrderListFragment and failure hands it null;
                // the route is dispatched with hasCallback set to true.
                callback?.showOrderListFragment(HHOrderListFragment())
                MeepoDispatcher.unregisterRouteCallback(this)
            }

            override fun onFailed(code: Int, message: String?) {
                callback?.showOrderListFragment(null)
                MeepoDispatcher.unregisterRouteCallback(this)
            }
        })
        openSdk(context, route, true)
    }

    fun showWebView(context: Context, callback: ShowWebViewCallback?) {
        val route = "hh_energy://action/common/showWebView"
        MeepoDispatcher.registerRouteCallback(object : RouteCallback(route) {
            override fun onSuccess() {
                // Same pattern as showOrderList: a new WebViewFragment is passed on success and
                // null on failure.
                callback?.showWebViewFragment(WebViewFragment())
                MeepoDispatcher.unregisterRouteCallback(this)
            }

            override fun onFailed(code: Int, message: String?) {
                callback?.showWebViewFragment(null)
                MeepoDispatcher.unregisterRouteCallback(this)
            }
        })
        openSdk(context, route, true)
    }

    fun checkChargeOrderScan(context: Context, block: () -> Unit) {
        val route = "hh_energy://action/common/checkChargeOrderScan"
        MeepoDispatcher.registerRouteCallback(object : RouteCallback(route) {
            override fun onSuccess() {
                // The block runs only on success. A failure just unregisters the callback without
                // notifying the caller.
                block()
                MeepoDispatcher.unregisterRouteCallback(this)
            }

            override fun onFailed(code: Int, message: String?) {
                MeepoDispatcher.unregisterRouteCallback(this)
            }
        })
        openSdkBRT(context, route)
    }

    fun registerSendToCarCallback(callback: SendToCarCallback?) {
        SendToCarCallbackManager.registerSendToCarCallback(callback)
    }

    fun unregisterSendToCarCallback() {
        SendToCarCallbackManager.unregisterSendToCarCallback()
    }

    /**
     *  比如，打开地图页面，或者需要登录的页面
     */
    fun openSdkBRT(context: Context?, route: String, requestCode: Int = -1, callback: CommonManager.CommonListener? = null) {
        // The listener is set on the shared CommonManager before routing, replacing any earlier
        // one.
        callback?.let { CommonManager.buildSdk().setCommonListener(it) }
        if (context is FragmentActivity) {
            // FragmentActivity hosts go through MeepoDispatcherBRT with the requestCode. Any other
            // context, including null, falls back to openSdk, where the requestCode is dropped and
            // hasCallback is false.
            MeepoDispatcherBRT.brt(context, route, requestCode)
        } else {
            openSdk(context, route, false)
        }
    }


    fun openSdkHGW(context: Context?, route: String, requestCode: Int = -1, callback: CommonManager.CommonListener? = null) {
        callback?.let { CommonManager.buildSdk().setCommonListener(it) }
        if (context is FragmentActivity) {
            // The default requestCode of -1 selects plain navigation. Zero or more builds the
            // request with that code.
            if (requestCode >= 0) {
                Meepo.build(context, route).requestCode(requestCode).navigate()
            } else {
                Meepo.navigate(context, route)
            }
        } else {
            openSdk(context, route, false)
        }
    }

    /**
     *  比如，打开地图页面，或者需要登录的页面
     */
    fun openSdk(context: Context?, uri: String?, hasCallback: Boolean = false) {
        // A null context or a null or empty uri shows a toast and dispatches nothing. Exceptions
        // thrown during dispatch are printed rather than passed to the caller.
        if (context == null || uri.isNullOrEmpty()) {
            toast("参数不能为空")
        } else {
            try {
                MeepoDispatcher.dispatch(context, uri, hasCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun openSdk(context: Context?, uri: String, hasCallback: Boolean = false, commonListener: CommonManager.CommonListener) {
        // Unlike openSdk above, the listener is set before the arguments are checked, so it is
        // replaced even when nothing is dispatched.
        CommonManager.buildSdk().setCommonListener(commonListener)
        if (context == null || uri.isEmpty()) {
            toast("参数不能为空")
        } else {
            try {
                MeepoDispatcher.dispatch(context, uri, hasCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    internal fun toast(message: String?) {
        // A null or empty message shows no toast. The Application is used as the context, so a
        // toast can be shown without an activity.
        if (message.isNullOrEmpty()) {
            return
        }
        Toast.makeText(mApplication, message, Toast.LENGTH_SHORT).show()
    }

}
