/*
 * Hosts a WebView for the URL passed in the arguments, with an optional native title bar. Pages
 * call native code through a JavaScript object named hh_android. Each call is parsed from JSON,
 * moved to the main thread, checked against the configured hosts, and dispatched by name to native
 * features. Replies go back through nativeCallBackJs as appCallBack(json) and echo the page's
 * callbackId. Replies that arrive later are held in mJsCallIdMap under the feature name. Companion
 * fields are shared by every instance, so the fragment attached or resumed most recently receives
 * onNativeCall and lifecycle callbacks.
 */
package com.evrilin.common.web

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evrilin.common.R
import com.evrilin.common.activity.CommonScanCaptureActivity
import com.evrilin.common.bean.HHLocation
import com.evrilin.common.dialog.BottomMenuDialog
import com.evrilin.common.dialog.CommonSubmitDialog
import com.evrilin.common.dialog.NavigationMapDialog
import com.evrilin.common.glide.GlideEngine
import com.evrilin.common.kotlin.ifNo
import com.evrilin.common.kotlin.loadUrl2
import com.evrilin.common.kotlin.parseInt
import com.evrilin.common.kotlin.show
import com.evrilin.common.manager.EvriLinApi
import com.evrilin.common.manager.ToastManager
import com.evrilin.common.pay.PayHelper
import com.evrilin.common.permission.HHPermissionUtil
import com.evrilin.common.share.ShareDialog
import com.evrilin.common.utils.DensityUtils
import com.evrilin.common.utils.HHLog
import com.evrilin.common.utils.ImageUtils
import com.evrilin.common.utils.PhoneUtils
import com.evrilin.common.utils.SharedPreferenceUtils
import com.evrilin.common.utils.UploadFileUtil
import com.evrilin.common.view.MyWebView
import com.evrilin.library.meepo.Meepo
import com.evrilin.library.tracker.Tracker
import com.evrilin.module.http.common.ConfigProvider
import com.evrilin.module.http.common.HttpManager
import com.evrilin.module.http.refreshtoken.RefreshTokenManager
import com.evrilin.picture.lib.PictureSelector
import com.evrilin.picture.lib.config.PictureMimeType
import com.evrilin.picture.lib.entity.LocalMedia
import com.evrilin.picture.lib.listener.OnResultCallbackListener
import com.evrilin.picture.lib.tools.SdkVersionUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URLDecoder

/**
 *   类描述　通用Web页面，原生与JS交互时原生向JS传递callBackId,作为回调时的标示
 */
open class WebViewFragment : Fragment(),WebNative2JSCallback{
    /**
     * The URL loaded by initWebView. isOwnPage also falls back to it while the WebView has no
     * history entry yet.
     */
    protected var mWebUrl : String = ""
    protected var mWebTitle : String = ""
    /**
     * Read from the arguments. initView shows the title bar only when this is true.
     */
    protected var mIsNeedTitle = false
    /**
     * Set from the page's leftButtonEvent call. When true, onBackPressed closes the activity
     * without walking back through web history.
     */
    protected var mIsNeedFinish = false//是否退出当前WEB页面

    /**
     * Only one of these two callbacks is pending for a given chooser request, depending on which
     * WebChromeClient hook fired. processSelectPicResult answers it and then clears it.
     */
    protected var mUploadMessage: ValueCallback<Uri>? = null
    protected var mUploadMessageArray: ValueCallback<Array<Uri>>? = null

    /**
     * Non-null only while a fullscreen video view is shown. The orientation listener changes
     * orientation only while this is set.
     */
    private var customView: View? = null
    private var fullscreenContainer: FullscreenHolder? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Assigned in onAttach and used as the context for dialogs, the scanner intent and the native
     * pages opened from here.
     */
    var mContext: Context? = null
    /**
     * Created on the main looper in initWebView. JavascriptInterface methods run on a WebView
     * background thread, so bridge calls are posted here before they touch any view.
     */
    private lateinit var mHandler: Handler
    /**
     * Maps a bridge method name, such as scanQRCode, setRightButton or onPageResumed, to the
     * callbackId a later native event must answer.
     */
    protected var mJsCallIdMap: HashMap<String, String> = HashMap()
    /**
     * The view added to the WindowManager for fullscreen video. hideCustomView treats a non-null
     * value as its signal that something must be removed.
     */
    private var fullScreenView: View? = null // 全屏播放容器View
    /**
     * Created and enabled in onAttach(Activity), then disabled and released in onDestroy.
     */
    private var orientationEventListenerImpl: OrientationEventListenerImpl? = null

    /**
     * Supplies the current token for getToken and runs the async refresh. onDestroy calls
     * quitRefreshToken on it.
     */
    private val mRefreshTokenHelper = WebRefreshTokenHelper()//刷新token处理类
    /**
     * Dialog references are kept so a new request can dismiss the previous dialog first and
     * onDestroy can dismiss whatever is still open.
     */
    protected var mMapNavigation: NavigationMapDialog? = null
    /**
     * Taken from the host activity in initView. It must be set before the page can show a
     * fullscreen video, or the video view is never added.
     */
    private var windowManager: WindowManager? = null//用于添加全屏播放View
    private var mAddVinResultDialog: CommonSubmitDialog? = null
    private var mShareDialog: ShareDialog? = null

    /**
     * The pending picture-save job. Each new save disposes the previous one first.
     */
    private var disposable: Disposable? = null

    /**
     * Becomes false on the first onPause. onResume therefore skips the page-resume callbacks on
     * the initial resume and sends them only when the user comes back.
     */
    private var isFirst = true

  /**
   * Registers this instance as the shared native-to-JS callback. A fragment attached later
   * replaces it, until onResume registers this one again.
   */
  override  fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
      setNative2JSCallback(this)
    }

    lateinit var rlRootTitle : RelativeLayout
    lateinit var ivTitleBack : ImageView
    lateinit var tvtitle : TextView
    lateinit var mWebview : MyWebView
    lateinit var rightContainer : FrameLayout
     lateinit var ivRightButton : ImageView
     lateinit var tvRightButton : TextView

    /**
     * Only binds the views. The lateinit fields must be assigned here, because initView runs later
     * in onActivityCreated and uses them immediately.
     */
    override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.common_fragment_web, container, false)
        rlRootTitle = view.findViewById(R.id.rl_root_title)
        ivTitleBack = view.findViewById(R.id.v_title_back)
        tvtitle = view.findViewById(R.id.tv_title)
        rightContainer = view.findViewById(R.id.fl_right_container)
        ivRightButton = view.findViewById(R.id.iv_right_button)
        tvRightButton = view.findViewById(R.id.tv_right_button)
        mWebview = view.findViewById(R.id.web_view)
        return view
    }

   override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments are read before initView because initView reads mIsNeedTitle and mWebTitle,
        // and initWebView loads mWebUrl.
        initIntentData(arguments)
        initView()
    }


    /**
     * A null bundle keeps the defaults: an empty URL, an empty title and a hidden title bar.
     * Missing keys fall back to "" or false.
     */
    protected open fun initIntentData(bundle: Bundle?) {
        if(bundle == null){
            return
        }
        mWebUrl = bundle.getString("key_web_url","")
        mWebTitle = bundle.getString("key_web_title","")
        mIsNeedTitle = bundle.getBoolean("key_is_need_title")
    }

    protected open fun initView() {
        ivTitleBack.setOnClickListener {
            onBackPressed()
        }
        rightContainer.setOnClickListener{
            processRightTopClick()
        }
        if(mIsNeedTitle){
            rlRootTitle.visibility = View.VISIBLE
            tvtitle.text = mWebTitle
        }else{
            rlRootTitle.visibility = View.GONE
        }

        // The WindowManager must be stored before the first page load so that showCustomView has
        // somewhere to add a fullscreen video.
        windowManager = activity?.windowManager
        initWebView()

        //长按监听
        mWebview.setOnLongClickListener(object : View.OnLongClickListener{
            // Returns false, so the long press is not consumed and the WebView's own long-press
            // handling still runs after the image check.
            override fun onLongClick(v: View): Boolean {
                setWebImageLongClickListener()
                return false
            }
        })
    }

    /**
     * Acts only when the pressed element is an image or an image inside a link. The hit result's
     * extra then holds the image URL, which the dialog's save button passes to DownLoadHelper.
     */
    fun setWebImageLongClickListener() {
        val hitTestResult = mWebview.hitTestResult
        //hitTestResult.getType()这句可以获取被点击的内容类型，如果点击内容为图片的话  返回值是5
        //然后在使用hitTestResult.getExtra()获得图片的链接
        //弹出是否保存到本地的对话框
        when (hitTestResult.type) {
            WebView.HitTestResult.IMAGE_TYPE,WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                val absoluteUrl = hitTestResult.extra//这里才是真正的图片路径
                // No URL means nothing can be saved, so no dialog is shown.
                if (absoluteUrl == null) return
                val bottomMenuDialog = BottomMenuDialog(mContext)
                bottomMenuDialog.setSaveImageClickListener { view ->
                    DownLoadHelper(mContext).savePicture(absoluteUrl)
                    bottomMenuDialog.dismiss()
                }
                bottomMenuDialog.show()
            }
        }
    }

    /**
     * Runs when the title bar's right area is tapped. It does nothing until the page has
     * registered through setRightButton. The page then gets a map that holds only the stored
     * callbackId.
     */
    protected open fun processRightTopClick(){
        val rightButtonCallbackId = mJsCallIdMap["setRightButton"]
        if(!TextUtils.isEmpty(rightButtonCallbackId)){
            val callBackMap = HashMap<String, Any?>()
            callBackMap["callbackId"] = rightButtonCallbackId
            nativeCallBackJs(callBackMap)
        }
    }

    protected open fun initWebView() {
        // The handler is created before the JavaScript interface is added and the URL is loaded,
        // because the first bridge call posts to it.
        mHandler = Handler(Looper.getMainLooper())
        initWebSetting()
        initClient()
        mWebview.setHorizontalScrollBarEnabled(false)
        mWebview.isVerticalScrollBarEnabled = false
        // The page reaches jsCallNative as hh_android.jsCallNative(jsonString). Settings and
        // clients are installed before loadUrl so that the first page already uses them.
        mWebview.addJavascriptInterface(
            BridgeInterface(), "hh_android"
        )
        mWebview.loadUrl(mWebUrl)

    }

    protected open fun initClient(){
        mWebview.webViewClient = object : WebViewClient() {

            // Passes the error to the default handling, which cancels the load on a certificate
            // error.
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            // The subclass hook gets the first chance. If it does not handle the request, links
            // ending in ".pdf" are handed to an external viewer and everything else goes to
            // default handling. For example, a link ending in "/manual.pdf" opens outside the app,
            // but one ending in "/manual.pdf?v=2" stays in the WebView because the check uses
            // endsWith.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                var handle = this@WebViewFragment.shouldOverrideUrlLoading(view, request)
                if(handle){
                    return handle
                }
                // A null request turns into the string "null", which never ends in ".pdf", so the
                // request falls through to default handling.
                val url = request?.url.toString()
                if(url.endsWith(".pdf")){
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    handle = true
                }else{
                    handle = super.shouldOverrideUrlLoading(view, request)
                }
                return handle
            }


        }

        mWebview.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

            }

            // Titles starting with "http" clear the header. A title that appears inside the
            // current URL, such as a bare host shown before the real title, keeps the previous
            // header text. Any other title, including null or empty, replaces the header text.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (!TextUtils.isEmpty(title)) {
                    if (title!!.startsWith("http")) {
                        tvtitle?.text = ""
                        return
                    }else if(view != null && !TextUtils.isEmpty(view.url)){
                        if(view.url!!.contains(title)){
                            return
                        }
                    }
                }
                tvtitle?.text = title
            }

            /**
             * webView调用js打开文件选择适配
             */
            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri>?, acceptType: String?,
                capture: String?
            ) {
                // This is the single-Uri chooser path. The capture hint "camera" opens the camera
                // instead of the gallery.
                mUploadMessage = uploadMsg
                selectFile(TextUtils.equals(capture,"camera"))
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                // Returning true commits to calling filePathCallback exactly once.
                // processSelectPicResult does this for picks and cancels alike.
                mUploadMessageArray = filePathCallback
                selectFile(fileChooserParams.isCaptureEnabled)
                return true
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                // Fullscreen video requests from the page are routed to showCustomView and
                // hideCustomView.
                showCustomView(view,callback)
            }

            override fun onHideCustomView() {
                hideCustomView()
            }

            override fun getVideoLoadingProgressView(): View? {//视频加载时的图标展示
                // While the fragment is attached, it supplies an empty full-size FrameLayout as
                // the video loading view. Otherwise it uses the default.
                return activity?.let { FrameLayout(it).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                } } ?: super.getVideoLoadingProgressView()
            }
        }
    }

    private var COVER_SCREEN_PARAMS = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)// 全屏参数

    protected fun showCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        // The video view is added straight to the activity's window as an application-type window,
        // so it covers the whole fragment layout. The fragment root then hides the system bars.
        windowManager?.addView(view,WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION))
        fullScreen(requireView())
        fullScreenView = view
        customView = view
    }

    /**
     * 全屏
     * 隐藏虚拟按键，并且全屏
     */
    private fun fullScreen(view:View ) {
        // LOW_PROFILE dims the bar icons, HIDE_NAVIGATION and FULLSCREEN hide the bars, and the
        // two LAYOUT flags keep the content laid out as if the bars were hidden.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    /**
     * Does nothing when no video view is recorded, so onDestroy can call it unconditionally.
     * Otherwise it removes the view synchronously, restores the system bars and releases any
     * orientation forced by the listener.
     */
    protected fun hideCustomView() {
        fullScreenView?.let {
            windowManager?.removeViewImmediate(it)
            fullScreenView = null
            customView = null
            view?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The listener runs for the fragment's whole attached life but only acts while customView
        // is set.
        orientationEventListenerImpl = OrientationEventListenerImpl(context)
        orientationEventListenerImpl?.enable()
    }

    private fun setStatusBarVisibility(visible: Boolean) {
        val flag = if (visible) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
        activity?.window?.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }


    inner class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        init {
            setBackgroundColor(ctx.resources.getColor(android.R.color.black))
            setOnClickListener { HHLog.i("FullscreenHolder：click") }
        }

        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            HHLog.i("FullscreenHolder：${ev.action}")
            return super.dispatchTouchEvent(ev)
        }
    }

    inner class OrientationEventListenerImpl constructor(context: Context?) :
        OrientationEventListener(context) {
        /**
         * rotation is the device angle in degrees. Values 225–315 force landscape and 45–135 force
         * reverse landscape. Any other value, such as 0 or 180, leaves the orientation as it is.
         * For example, 270 while a video is shown gives SCREEN_ORIENTATION_LANDSCAPE.
         */
        override fun onOrientationChanged(rotation: Int) { // 手机旋转角度改变回调
            HHLog.i("旋转角度：", "rotation = $rotation")
            // 根据当前手机旋转角度进行横竖屏设置，设置rotation的范围
            if (rotation in 225..315 && customView != null) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE // 横屏
            }
            // 这限制不要随意修改
            if (rotation in 45..135 && customView != null) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE // 反向横屏
            }
        }

    }

    /**
     * A subclass hook for URL interception. Returning true stops the PDF check and the default
     * handling in the WebViewClient.
     */
    protected open fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) :Boolean{
        return false
    }

    /**
     * 调用系统相机、相册，照片选择器
     */
    protected fun selectFile(openCamera:Boolean) {
        (if (openCamera) PictureSelector.create(this).openCamera(PictureMimeType.ofImage()) else PictureSelector.create(this).openGallery(
            PictureMimeType.ofImage()))
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .theme(R.style.picture_style_common) //选择主题样式
            .isAndroidQTransform(false)// 是否需要处理Android Q拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
            .isPreviewImage(true)
            .isCamera(true)
            .isCompress(true)
            .compressQuality(80)//压缩图片大小
            .minimumCompressSize(100) // 小于多少kb的图片不压缩
            .maxSelectNum(9)
            .synOrAsy(false)
            .closeAndroidQChangeWH(true)//Android Q版本下WH值对调的问题
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//Android Q版本下Video
            .forResult(object :OnResultCallbackListener<LocalMedia>{
                // Both a pick and a cancel go through processSelectPicResult. A cancel passes
                // null, so the pending WebView callback is still answered.
                override fun onResult(result: MutableList<LocalMedia>) {
                    processSelectPicResult(result)
                }

                override fun onCancel() {
                    processSelectPicResult(null)
                }
            })
    }

    /**
     * Returns at once if no chooser request is pending. An empty or null result sends null to
     * whichever callback is pending, which the WebView needs before it will open another chooser.
     * Each file's path is taken from androidQToPath, then compressPath, then path, whichever is
     * first non-empty.
     */
    protected fun processSelectPicResult(result: List<LocalMedia>?){
        if (mUploadMessage == null && mUploadMessageArray == null) {
            return
        }
        if(result.isNullOrEmpty()){
            if (mUploadMessage != null) {
                // 5.0以下调用该方法，取消此次选择，webview内清空数据
                mUploadMessage!!.onReceiveValue(null)
            }
            mUploadMessage = null
            if (mUploadMessageArray != null) {
                // 5.0以上调用该方法，取消此次选择，webview内清空数据
                mUploadMessageArray!!.onReceiveValue(null)
            }
            mUploadMessageArray = null
            return
        }
        if(mUploadMessage != null){
            // The single-Uri callback can only take one file, so only the first selected item is
            // used.
            var imagePath = result[0].androidQToPath
            if(TextUtils.isEmpty(imagePath)){
                imagePath = result[0].compressPath
            }
            if(TextUtils.isEmpty(imagePath)){
                imagePath = result[0].path
            }
            if (TextUtils.isEmpty(imagePath)) {
                // 5.0以下调用该方法，取消此次选择，webview内清空数据
                mUploadMessage!!.onReceiveValue(null)
            } else {
                val data = Uri.fromFile(File(imagePath!!))
                mUploadMessage!!.onReceiveValue(data)
            }
            mUploadMessage = null
        }

        //5.0以上
        if (mUploadMessageArray != null) {
            // One slot per selected item. An item with no usable path leaves its slot null, so
            // three picks with a pathless middle item give [uri0, null, uri2].
            val results: Array<Uri?> = arrayOfNulls(result.size)
            result.forEachIndexed{ i, it ->
                var imagePath = it.androidQToPath
                if(TextUtils.isEmpty(imagePath)){
                    imagePath = it.compressPath
                }
                if(TextUtils.isEmpty(imagePath)){
                    imagePath = it.path
                }
                if(!TextUtils.isEmpty(imagePath)){
                    results[i] = Uri.fromFile(File(imagePath!!))
                }
            }
            mUploadMessageArray!!.onReceiveValue(results as Array<Uri>?)
            mUploadMessageArray = null
        }
    }

    private fun processScanResult(data: Intent?){
        // A scanner that returns no Intent gives no reply to the page.
        data ?: return
        val result = data.getStringExtra("scan_code_result")
        // The id is removed before the checks, so each scan request is answered at most once. An
        // empty scan result still uses up the id without sending anything.
        val callbackId = mJsCallIdMap["scanQRCode"]
        mJsCallIdMap.remove("scanQRCode")
        if(TextUtils.isEmpty(result) || TextUtils.isEmpty(callbackId)){
            return
        }
        val callBackMap = HashMap<String, Any?>()
        // The page receives the scanned text under the key scanQRCode, next to callbackId.
        callBackMap["scanQRCode"] = result
        callBackMap["callbackId"] = callbackId
        nativeCallBackJs(callBackMap)
    }

    /**
     * The order is the leftButtonEvent flag first, then web history, then closing the activity.
     * With the flag set, history is ignored even when the page could go back.
     */
    fun onBackPressed() {
        if(mIsNeedFinish){
            requireActivity().finish()
            return
        }
        if(mWebview != null){
            if (mWebview!!.canGoBack()) {
                mWebview!!.goBack()
            } else {
                requireActivity().finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are routed through an open hook so that subclasses can add request
        // codes.
        handleActivityResult(requestCode, resultCode, data)
    }

    protected open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The fragment forwards FILE_SELECT_REQUEST_CODE results to UploadFileUtil, which owns
            // the upload flow started by uploadFile.
            FILE_SELECT_REQUEST_CODE -> {
                UploadFileUtil.onActivityResult(requireContext(),requestCode, resultCode, data)
            }
            // Scanner results become a page callback. Request codes other than these two are
            // ignored here.
            SCAN_REQUEST_CODE -> {
                processScanResult(data)
            }
        }
    }


    private fun initWebSetting() {
        val settings = mWebview.settings
        // A fixed 100% text zoom keeps the page from following the system font scale.
        settings.textZoom = 100
        // 开启 DOM storage API 功能
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        // Wide viewport together with overview mode fits a wide page to the screen width. Pinch
        // zoom stays enabled while the on-screen zoom buttons are hidden.
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.blockNetworkImage = false
        // https页面仅兼容加载http的图片等被动资源
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    inner class BridgeInterface {
        /**
         * Without this annotation the method is not visible to page scripts.
         */
        @JavascriptInterface
        fun jsCallNative(jsCallStr: String) {
            mHandler.post(Runnable {
                HHLog.d("WebViewFragment", "jsCallNative: $jsCallStr")
                // A message that parses to null, has an empty name, or arrives while the current
                // page is on none of the configured hosts is dropped. No callback is sent back.
                val jsParamInfo = JSON.parseObject(jsCallStr, JsParamInfo::class.java)
                if (jsParamInfo == null || TextUtils.isEmpty(jsParamInfo.name) || !isOwnPage()) {
                    return@Runnable
                }
                dispatchNativeFun(jsParamInfo)
            })
        }
    }

    /**
     * 当前页面（尚无历史记录时为所加载的地址）是否来自本应用自己的 H5/接口域名；只有这些页面可取令牌、调用原生方法
     */
    private fun isOwnPage(): Boolean {
        // Takes the current history entry's URL, or mWebUrl before any entry exists. The page
        // matches only a configured host with the same scheme, host and port. A missing port
        // counts as -1, so a URL with an explicit default port does not match a host listed
        // without one.
        val page = Uri.parse(mWebview.copyBackForwardList().currentItem?.url ?: mWebUrl)
        val sdk = EvriLinApi.buildSdk()
        return listOf(sdk.h5Host, sdk.newH5Host, sdk.h5WorkHost, sdk.miniH5Host, HttpManager.getAppHost(),
            HttpManager.getH5Host(), HttpManager.getWorkOrderHost(), HttpManager.getMiniH5Host())
            .map { Uri.parse(it) }
            .any { it.scheme == page.scheme && it.host == page.host && it.port == page.port }
    }

    /**
     * Matches the call name exactly, and the first matching branch wins. Unknown names are ignored
     * and get no callback. Subclasses can override this to add names and call super for the rest.
     */
    protected open fun dispatchNativeFun(jsParamInfo: JsParamInfo) {
        HHLog.d("WebViewFragment","dispatchNativeFun: ${jsParamInfo.name}" + ",," + jsParamInfo.data)
        if(TextUtils.equals(jsParamInfo.name,"getToken")){
            getToken(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"refreshToken")){
            refreshToken(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"getHeaders")){
            getHeaders(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"scanQRCode")){
            scanQRCode(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"callPhone")){
            callPhone(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"jumpTo")){
            jumpTo(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"gpsGetLngLat")){
            getLatLng(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"gpsJumpToLocaltion")){
            jumpToNavigation(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"setRightButton")){
            setRightButtonBg(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"jsParamsToNative")){
            callback2Native(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"webviewClosePage")){
            requireActivity().finish()
        }else if(TextUtils.equals(jsParamInfo.name,"uploadFile")){
            uploadFile(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"nativeParamsToJs") ||
            TextUtils.equals(jsParamInfo.name,"jsParamsTypeToNative") ||
            TextUtils.equals(jsParamInfo.name,"stashSetValue") ||
            TextUtils.equals(jsParamInfo.name,"openPayment")
        ){
            // The id is stored in a companion field shared by all instances. A later onNativeCall,
            // for example from payment, answers the most recent of these requests, and each new
            // request replaces the previous id.
            mCallbackId = jsParamInfo.callbackId
            // data["type"] must be a String. The three payment types go to PayHelper, and any
            // other type or a missing type is forwarded to NativeCallbackStack.
            if(jsParamInfo.data != null && jsParamInfo.data["type"] != null){
                val type = jsParamInfo.data["type"] as String
                if(type == "getWXAppId"
                    || type == "Alipayi"
                    || type == "WXapy"){
                    PayHelper.handlePay(requireActivity(),jsParamInfo.data)
                }else{
                    callback2H5Native(jsParamInfo)
                }
            }else{
                callback2H5Native(jsParamInfo)
            }
        }else if(TextUtils.equals(jsParamInfo.name, "webViewGoBack")){//web返回
            onBackPressed()
        }else if(TextUtils.equals(jsParamInfo.name,"leftButtonEvent")){
            if(jsParamInfo.data != null){
                // A missing closeNativePage key counts as false.
                mIsNeedFinish = (jsParamInfo.data["closeNativePage"] ?: false) as Boolean
            }
        }else if(TextUtils.equals(jsParamInfo.name,"setNavigationBarHidden")){
            setNavigationBarHidden(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"openPDF")){
            openPDF(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"trackEvent")){// 埋点追踪事件
            trackEvent(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"callNativeShare")){//调用原生分享
            callNativeShare(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"getStatusBarHeight")){
            // A measured height of zero or less is replaced with 88 px before conversion. The page
            // receives the dp value as a string.
            var statusBarHeight = DensityUtils.getStatusBarHeight(mContext)
            Log.e("sss","statusBarHeight=$statusBarHeight")
            if(statusBarHeight <= 0){
                statusBarHeight = 88
            }
            val statusBarHeightDp = DensityUtils.px2dp(mContext,statusBarHeight)
            val callBackMap = HashMap<String, Any?>()
            callBackMap["callbackId"] = jsParamInfo.callbackId
            callBackMap["statusBarHeight"] = statusBarHeightDp.toString()
            nativeCallBackJs(callBackMap)
        }else if(TextUtils.equals(jsParamInfo.name,"openNativeRoutePage")){
            openNativeRoutePage(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"onPageResumed")){
            //处理返回原生时，原生刷新页面的处理,当H5页面执行过onPageResumed方法后，Native才会去进行刷新操作
            mJsCallIdMap["onPageResumed"]  = jsParamInfo.callbackId
        }else if(TextUtils.equals(jsParamInfo.name,"setNavigationBackground")){
            setNavigationBackground(jsParamInfo)
        }else if(TextUtils.equals(jsParamInfo.name,"callNativeSavePicture")){
            //保存图片处理
            requestStoragePermission(jsParamInfo)
        }
    }

    /**
     * Each of the three colors is optional, and an empty value is skipped. They are applied in the
     * order background, title, then back icon. One unparsable color stops the rest: a valid
     * navColor with titleColor "bad" colors the background but leaves the title and icon
     * unchanged.
     */
    private fun setNavigationBackground(paramInfo: JsParamInfo) {
        val navColor = paramInfo.data["navColor"]?.toString() ?: ""
        val navIcon = paramInfo.data["navIcon"]?.toString() ?: ""
        val titleColor = paramInfo.data["titleColor"]?.toString() ?: ""
        try {
            if(!TextUtils.isEmpty(navColor)){
                rlRootTitle.setBackgroundColor(Color.parseColor(navColor))
            }
            if(!TextUtils.isEmpty(titleColor)){
                tvtitle.setTextColor(Color.parseColor(titleColor))
            }
            if(!TextUtils.isEmpty(navIcon)){
                ivTitleBack.setColorFilter(Color.parseColor(navIcon))
            }
        }catch (e : Exception){
            e.printStackTrace()
            HHLog.e(Unit)
        }
    }

    //数据埋点
    protected open fun trackEvent(paramInfo: JsParamInfo) {
        // Every key is cast straight to its expected type, then passed to the Tracker builder,
        // which records the event.
        val eventId = paramInfo.data["eventId"] as String
        val time = paramInfo.data["time"] as String
        val type = paramInfo.data["type"] as String
        val isReportNow = paramInfo.data["reportNow"] as Boolean
        val ext = paramInfo.data["ext"] as Map<String, Any>
        Tracker.build(eventId)
            .type(type)
            .time(time)
            .reportNow(isReportNow)
            .extra(ext)
            .track()
    }

    //读pdf
    protected open fun openPDF(paramInfo: JsParamInfo) {
        // Acts only when url is a String. It then opens the native user-manual route with that URL
        // and the optional title.
        val pdfUrl = paramInfo.data["url"]
        if(pdfUrl is String){
            Meepo.build(context, "hh-energy://page/familyPile/UserManual")
                .param("user_manual", pdfUrl).param("title",paramInfo.data["title"])
                .navigate()
        }
    }

    /* 顶部栏的隐藏属性 */
    protected open fun setNavigationBarHidden(jsParamInfo: JsParamInfo) {
        if(jsParamInfo.data != null){
            // The parsed value 1 hides the title bar. Any other value shows it.
            val isHidden = jsParamInfo.data["isHidden"].parseInt()
            rlRootTitle.show(isHidden != 1)
        }
    }


    /**
     * 上传文件
     */
    protected open fun uploadFile(paramInfo: JsParamInfo) {
        // limitCount and type are passed through to the chooser. The returned file list reaches
        // the page with the original callbackId.
        val limitCount = paramInfo.data["limitCount"].parseInt()
        val type = paramInfo.data["type"]
        UploadFileUtil.chooseFile(this,type.toString(),limitCount) { fileList ->
            val callBackMap = HashMap<String, Any?>()
            callBackMap["callbackId"] = paramInfo.callbackId
            callBackMap["fileList"] = fileList
            nativeCallBackJs(callBackMap)
        }
    }


    private fun callback2H5Native(jsParamInfo: JsParamInfo) {
        // Forwards the page's data to the native side without closing anything, unlike
        // callback2Native, which also finishes the activity.
        NativeCallbackStack.instance.callback2Native(jsParamInfo.data)
    }

    protected open fun callback2Native(jsParamInfo: JsParamInfo){
        NativeCallbackStack.instance.callback2Native(jsParamInfo.data)
        requireActivity().finish()
    }

    protected open fun jumpTo(jsParamInfo: JsParamInfo) {
        if(jsParamInfo.data["route"] == null){
            return
        }
    }

    private fun getToken(jsParamInfo: JsParamInfo) {
        // If the helper has no token, the method returns without any callback. The extra values
        // come from shared preferences and may be absent.
        var token = mRefreshTokenHelper.getToken()
        val refreshToken = SharedPreferenceUtils.getString("user_refresh_token")
        val tokenType = SharedPreferenceUtils.getString("token_type")
        val expiresIn = SharedPreferenceUtils.getString("expires_in")
        HHLog.d("WebViewFragment","getToken: $tokenType $expiresIn ")
        if(token == null){
            return
        }
        // The check is case-sensitive. "bearer abc" becomes "abc", with every space removed, but
        // "Bearer abc" is sent unchanged.
        if(token.contains("bearer")){
            token = token.replace("bearer","").replace(" ","")
        }
        val callBackMap = HashMap<String, Any?>()
        callBackMap["accessToken"] = token
        callBackMap["refreshToken"] = refreshToken
        callBackMap["tokenType"] = tokenType
        callBackMap["expiresIn"] = expiresIn
        callBackMap["callbackId"] = jsParamInfo.callbackId
        nativeCallBackJs(callBackMap)
    }

    private fun refreshToken(jsParamInfo: JsParamInfo) {
        // After a successful refresh, getToken answers the original callbackId with the new token.
        // After a fresh login, the page is reloaded instead of answered. Both paths do nothing
        // once the activity is finishing or destroyed.
        mRefreshTokenHelper.refreshTokenAsync(object:RefreshTokenManager.RefreshCallback{
            override fun onSuccessByRefresh(data: String?) {
                activity?.run {
                    if(isDestroyed||isFinishing){
                        return
                    }
                    this@WebViewFragment.getToken(jsParamInfo)
                }
            }

            override fun onSuccessByLogin() {
                activity?.run {
                    if(isDestroyed||isFinishing){
                        return
                    }
                    this@WebViewFragment.mWebview.reload()
                }
            }
        })
    }

    private fun getHeaders(jsParamInfo: JsParamInfo) {
        val callBackMap = HashMap<String, Any?>()
        callBackMap["callbackId"] = jsParamInfo.callbackId
        // The header map is fetched under the empty key and merged in after callbackId, so the
        // page gets the id together with every configured header.
        val headerMap = ConfigProvider.headerConfig!!
        callBackMap.putAll(headerMap.get(""))
        nativeCallBackJs(callBackMap)
    }

    private fun scanQRCode(jsParamInfo: JsParamInfo) {
        // The id waits in mJsCallIdMap until the scanner activity returns through onActivityResult
        // and processScanResult.
        mJsCallIdMap["scanQRCode"] = jsParamInfo.callbackId
        val intent = Intent(mContext, CommonScanCaptureActivity::class.java)
        startActivityForResult(intent, SCAN_REQUEST_CODE)
    }

    private fun callPhone(jsParamInfo: JsParamInfo) {
        if(jsParamInfo.data == null){
            return
        }
        // The phone number is whatever data["phone"] turns into as a string.
        val phoneNumber = jsParamInfo.data["phone"].toString()
        PhoneUtils.callPhone(mContext,phoneNumber)
    }


    /**
     * When the location permission is missing or both providers are off, the page is answered at
     * once with the default values, and then a dialog points the user to the app's settings.
     */
    protected open fun getLatLng(jsParamInfo: JsParamInfo) {
        // 检查定位是否开启
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
            || !isLocServiceEnable(requireContext())
        ) {
            callbackLocation(jsParamInfo, null)
            // Any earlier permission dialog is dismissed before a new one replaces the reference.
            mAddVinResultDialog?.dismiss()
            val commonAlertDialog = CommonSubmitDialog(context)
            mAddVinResultDialog = commonAlertDialog
            commonAlertDialog.setDialogTitle("请先开启定位权限！")
            commonAlertDialog.setCancelButtonText("关闭")
            commonAlertDialog.setCancelButtonTextColor(resources.getColor(R.color.common_text_color_8c))
            commonAlertDialog.setSureButtonText("去开启")
            commonAlertDialog.setSureButtonTextColor(resources.getColor(R.color.common_app_color))
            commonAlertDialog.setOnSureClickListener { view: View? ->
                commonAlertDialog.dismiss()
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // API 9 and above open the app-details settings screen for this package. The other
                // branch targets the older settings activity by class name. FLAG_ACTIVITY_NEW_TASK
                // is added in both cases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", context?.packageName, null)
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.action = Intent.ACTION_VIEW
                    intent.setClassName(
                        "com.android.settings",
                        "com.android.settings.InstalledAppDetails"
                    )
                    intent.putExtra("com.android.settings.ApplicationPkgName", context?.packageName)
                }
                startActivity(intent)
            }
            commonAlertDialog.setOnCancelClickListener { commonAlertDialog.dismiss() }
            commonAlertDialog.show()
            return
        }
        EvriLinApi.buildSdk().getLocation { location, errorType ->
            EvriLinApi.buildSdk().cancelLocation()
            callbackLocation(jsParamInfo, location)
        }
    }

    /**
     * isHidden is honored only when it arrives as a Boolean, so a string "true" still leaves the
     * title shown. Routes without "appRoutePath" are URL-decoded first, so "page%2Fdetail" becomes
     * "page/detail", and they get isNeedTitle = !isHidden. Routes containing it are opened as
     * given, with no extra parameter.
     */
    private fun openNativeRoutePage(paramInfo: JsParamInfo) {
        var route = paramInfo.data["route"]?.toString() ?: ""
        var isHidden = false
        if (paramInfo.data["isHidden"] is Boolean) {
            isHidden = paramInfo.data["isHidden"] as Boolean
        }
        if (!route.contains("appRoutePath")) {
            try {
                route = URLDecoder.decode(route, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Meepo.build(mContext, route).param("isNeedTitle", !isHidden).navigate()
        } else {
            Meepo.build(mContext, route).navigate()
        }
    }

    private fun callNativeShare(paramInfo: JsParamInfo) {
        val list: MutableList<Map<String?, Any?>> =
            (paramInfo.data["list"] as? MutableList<Map<String?, Any?>>) ?: return
        // One item goes to shareToMiniProgram, which also handles a single friend or timeline
        // item. Two items open the share dialog. Any other count does nothing.
        if (list.size == 1) {
            shareToMiniProgram(paramInfo)
        } else if (list.size == 2) {
            dismissShareDialog()
            mShareDialog = context?.run { ShareDialog(this) }
            // Button images and titles come from items 0 and 1, in that order, so the first button
            // always uses item 0 and the second uses item 1.
            mShareDialog?.setImageAndText(list[0]["buttonUrl"] as? String, list[1]["buttonUrl"] as? String,
                list[0]["buttonTitle"] as? String, list[1]["buttonTitle"] as? String)
            // Before sharing, the page is told which button was chosen, through the original
            // callbackId. Missing fields are sent as empty strings.
            mShareDialog?.setShareFriendClickListener {
                dismissShareDialog()
                val callBackMap: HashMap<String, Any?> = HashMap()
                callBackMap["callbackId"] = paramInfo.callbackId
                callBackMap["buttonTitle"] = list[0]["buttonTitle"] as? String ?: ""
                callBackMap["buttonUrl"] = list[0]["buttonUrl"] as? String ?: ""
                callBackMap["type"] = list[0]["type"] as? String ?: ""
                callBackMap["title"] = list[0]["title"] as? String ?: ""
                callBackMap["des"] = list[0]["des"] as? String ?: ""
                callBackMap["url"] = list[0]["url"] as? String ?: ""
                callBackMap["image"] = list[0]["image"] as? String ?: ""
                nativeCallBackJs(callBackMap);
                shareToFriend(paramInfo)
            }
            mShareDialog?.setShareCircleClickListener {
                dismissShareDialog()
                val callBackMap: HashMap<String, Any?> = HashMap()
                callBackMap["callbackId"] = paramInfo.callbackId
                callBackMap["buttonTitle"] = list[1]["buttonTitle"]  as? String ?: ""
                callBackMap["buttonUrl"] = list[1]["buttonUrl"] as? String ?: ""
                callBackMap["type"] = list[1]["type"] as? String ?: ""
                callBackMap["title"] = list[1]["title"] as? String ?: ""
                callBackMap["des"] = list[1]["des"] as? String ?: ""
                callBackMap["url"] = list[1]["url"] as? String?: ""
                callBackMap["image"] = list[1]["image"] as? String ?: ""
                nativeCallBackJs(callBackMap);
                // The second button passes position 1, so shareToCircle reads item 1 of the list.
                shareToCircle(paramInfo, 1)
            }
            mShareDialog?.setCancelClickListener { dismissShareDialog() }
            mShareDialog?.show()
        }
    }

    private fun dismissShareDialog() {
        mShareDialog?.dismiss()
    }


    /**
     * Shares only when item 0's type is WXSession, and shows a toast when WeChat is not installed.
     * The request goes out only once Glide has delivered the thumbnail bitmap, so nothing is sent
     * until the image loads.
     */
    private fun shareToFriend(paramInfo: JsParamInfo) {
        val list: MutableList<Map<String?, Any?>> =
            (paramInfo.data["list"] as? MutableList<Map<String?, Any?>>) ?: return
        if (list[0]["type"] == "WXSession") {
            val sharePositionData = list[0]
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, EvriLinApi.buildSdk().getConfigManager().getWxAppId())
            if (!api.isWXAppInstalled) {
                ToastManager.buildManager().showErrorToast("未安装微信应用")
                return
            }
            val webpageObject: WXWebpageObject = WXWebpageObject()
            webpageObject.webpageUrl = sharePositionData["url"]?.toString() ?: ""
            val wxMediaMessage = WXMediaMessage(webpageObject)
            wxMediaMessage.title =sharePositionData["title"]?.toString() ?: ""
            wxMediaMessage.description = sharePositionData["des"]?.toString() ?: ""
            Glide.with(this)
                .asBitmap()
                .load(sharePositionData["image"])
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        wxMediaMessage.setThumbImage(resource)
                        val req = SendMessageToWX.Req()
                        // The current time in milliseconds serves as the transaction id that tags
                        // this request.
                        req.transaction = System.currentTimeMillis().toString()
                        req.message = wxMediaMessage
                        req.scene = SendMessageToWX.Req.WXSceneSession
                        api.sendReq(req)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * position selects which list item to share. It must name an item of type WXTimeline, or
     * nothing happens. The flow matches shareToFriend but posts to the timeline scene.
     */
    private fun shareToCircle(paramInfo: JsParamInfo, position: Int) {
        val list: MutableList<Map<String?, Any?>> =
            (paramInfo.data["list"] as? MutableList<Map<String?, Any?>>) ?: return
        if (list[position]["type"] == "WXTimeline") {
            val sharePositionData = list[position]
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, EvriLinApi.buildSdk().getConfigManager().getWxAppId())
            if (!api.isWXAppInstalled) {
                ToastManager.buildManager().showErrorToast("未安装微信应用")
                return
            }
            val webpageObject: WXWebpageObject = WXWebpageObject()
            webpageObject.webpageUrl = sharePositionData["url"]?.toString() ?: ""
            val wxMediaMessage = WXMediaMessage(webpageObject)
            wxMediaMessage.title =sharePositionData["title"]?.toString() ?: ""
            wxMediaMessage.description = sharePositionData["des"]?.toString() ?: ""
            Glide.with(this)
                .asBitmap()
                .load(sharePositionData["image"])
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        wxMediaMessage.setThumbImage(resource)
                        val req = SendMessageToWX.Req()
                        req.transaction = System.currentTimeMillis().toString()
                        req.message = wxMediaMessage
                        req.scene = SendMessageToWX.Req.WXSceneTimeline
                        api.sendReq(req)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Handles a one-item list. A mini program item is built from its userName, path, type and
     * fallback webpage URL and sent to a chat once the thumbnail loads. A friend or timeline item
     * is first reported to the page and then shared. Other types do nothing.
     */
    private fun shareToMiniProgram(paramInfo: JsParamInfo) {
        val list: MutableList<Map<String?, Any?>> =
            (paramInfo.data["list"] as? MutableList<Map<String?, Any?>>) ?: return
        if (list[0]["type"] == "WXMiniProgram") {
            val sharePositionData = list[0]
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, EvriLinApi.buildSdk().getConfigManager().getWxAppId())
            if (!api.isWXAppInstalled) {
                ToastManager.buildManager().showErrorToast("未安装微信应用")
                return
            }
            val miniObject: WXMiniProgramObject = WXMiniProgramObject()
            miniObject.webpageUrl =sharePositionData["url"]?.toString() ?: ""
            // miniProgramType goes through parseInt, so the page can send it either as a number or
            // as text.
            miniObject.miniprogramType = sharePositionData["miniProgramType"].parseInt()
            miniObject.userName = sharePositionData["miniProgramUserName"]?.toString() ?: ""
            miniObject.path = sharePositionData["miniProgramPath"]?.toString() ?: ""
            val mediaMessage = WXMediaMessage(miniObject)
            mediaMessage.title =sharePositionData["title"]?.toString() ?: ""
            mediaMessage.description = sharePositionData["des"]?.toString() ?: ""
            Glide.with(this)
                .asBitmap()
                .load(sharePositionData["image"])
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        mediaMessage.setThumbImage(resource)
                        val req = SendMessageToWX.Req()
                        req.transaction = System.currentTimeMillis().toString()
                        req.message = mediaMessage
                        req.scene = SendMessageToWX.Req.WXSceneSession
                        api.sendReq(req)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }else{
            // A single friend or timeline item reports the chosen share to the page the same way
            // the two-button dialog does, and then shares it.
            if (list[0]["type"] == "WXSession") {
                val callBackMap = HashMap<String, Any?>()
                callBackMap["callbackId"] = paramInfo.callbackId
                callBackMap["buttonTitle"] = list[0]["buttonTitle"]  as? String ?: ""
                callBackMap["buttonUrl"] = list[0]["buttonUrl"] as? String ?: ""
                callBackMap["type"] = list[0]["type"] as? String ?: ""
                callBackMap["title"] = list[0]["title"] as? String ?: ""
                callBackMap["des"] = list[0]["des"] as? String ?: ""
                callBackMap["url"] = list[0]["url"] as? String?: ""
                callBackMap["image"] = list[0]["image"] as? String ?: ""
                nativeCallBackJs(callBackMap)
                shareToFriend(paramInfo)
            } else  if (list[0]["type"] == "WXTimeline") {
                val callBackMap = HashMap<String, Any?>()
                callBackMap["callbackId"] = paramInfo.callbackId
                callBackMap["buttonTitle"] = list[0]["buttonTitle"]  as? String ?: ""
                callBackMap["buttonUrl"] = list[0]["buttonUrl"] as? String ?: ""
                callBackMap["type"] = list[0]["type"] as? String ?: ""
                callBackMap["title"] = list[0]["title"] as? String ?: ""
                callBackMap["des"] = list[0]["des"] as? String ?: ""
                callBackMap["url"] = list[0]["url"] as? String?: ""
                callBackMap["image"] = list[0]["image"] as? String ?: ""
                nativeCallBackJs(callBackMap)
                // A single timeline item sits at index 0, so position 0 is passed here.
                shareToCircle(paramInfo,0)
            }
        }
    }

    /**
     * 判断定位服务是否开启
     *
     * @param context context
     * @return true 表示开启
     */
    private fun isLocServiceEnable(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps =
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network =
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either the GPS provider or the network provider being on is enough.
        return gps || network
    }


    private fun callbackLocation(jsParamInfo: JsParamInfo, location: HHLocation?) {
        val callBackMap = HashMap<String, Any?>()
        callBackMap["callbackId"] = jsParamInfo.callbackId
        // Fixed default coordinates and address are written first. They are replaced only when a
        // location is supplied, so the page always receives all three keys.
        callBackMap["lat"] = "39.90638"
        callBackMap["lng"] = "116.39749"
        callBackMap["address"] = "天安门"
        if (location != null) {
            callBackMap["lat"] = location.latitude.toString()
            callBackMap["lng"] = location.longitude.toString()
            callBackMap["address"] = location.address ?: ""
        }
        nativeCallBackJs(callBackMap)
    }


    /**
     * An open hook that subclasses can override. By default it shows the map-app chooser.
     */
    protected open fun jumpToNavigation(jsParamInfo: JsParamInfo) {
        showNavigationMapDialog(jsParamInfo)
    }

    protected fun showNavigationMapDialog(jsParamInfo: JsParamInfo) {
        // Any previous navigation dialog is dismissed before the location is requested again.
        dismissNavigationMapDialog()
        EvriLinApi.buildSdk().getLocation { location, errorType ->
            EvriLinApi.buildSdk()
                .cancelLocation()
            // A null location shows no dialog and sends no reply. Otherwise the destination lat
            // and lng are read from the page data as text, converted to Double, and paired with
            // the current position labelled "我的位置".
            if (location != null) {
                val currentLat = location.latitude
                val currentLng = location.longitude
                val currentAddress = "我的位置"
                val endLat = jsParamInfo.data["lat"].toString().toDouble()
                val endLng = jsParamInfo.data["lng"].toString().toDouble()
                val endAddress = jsParamInfo.data["address"].toString()
                mMapNavigation = NavigationMapDialog(mContext)
                mMapNavigation!!.initNavigationInfo(
                    currentLat,
                    currentLng,
                    currentAddress,
                    endLat,
                    endLng,
                    endAddress
                )
                mMapNavigation!!.show()
            }
        }
    }

    protected fun dismissNavigationMapDialog() {
        mMapNavigation?.dismiss()
    }


    /**
     * The image button and the text button are set up independently. Each one that becomes visible
     * stores this callbackId, so a tap on the right area answers this request. An empty value
     * hides that view but does not remove an id already stored.
     */
    protected open fun setRightButtonBg(jsParamInfo: JsParamInfo) {
        if(jsParamInfo.data["imageUrl"] != null){
            val imageUrl = jsParamInfo.data["imageUrl"].toString()
            if(ivRightButton != null){
                if(!TextUtils.isEmpty(imageUrl) && mContext != null){
                    ivRightButton.visibility = View.VISIBLE
                    mJsCallIdMap["setRightButton"]  = jsParamInfo.callbackId
                    ivRightButton.loadUrl2(imageUrl)
                }else{
                    ivRightButton.visibility = View.GONE
                }
            }


        }
        if(jsParamInfo.data["buttonText"] != null){
            val buttonText = jsParamInfo.data["buttonText"].toString()
            val buttonColor = jsParamInfo.data["buttonColor"]?.toString() ?: ""
            if(tvRightButton != null){
                if(!TextUtils.isEmpty(buttonText) && mContext != null){
                    tvRightButton.visibility = View.VISIBLE
                    mJsCallIdMap["setRightButton"]  = jsParamInfo.callbackId
                    tvRightButton.text = buttonText
                    // The text color is applied only when buttonColor is non-empty. It must be a
                    // string that Color.parseColor accepts.
                    buttonColor.isEmpty().ifNo {
                        tvRightButton.setTextColor(Color.parseColor(buttonColor))
                    }
                }else{
                    tvRightButton.visibility = View.GONE
                }
            }


        }


    }

    /**
     * A result of 1 saves the picture. A result of 3 asks for the permission again by calling this
     * method once more. Any other result ends the request without any reply to the page.
     */
    private fun requestStoragePermission(jsParamInfo: JsParamInfo) {
        HHPermissionUtil.request(
            mContext,
            HHPermissionUtil.STORAGE.toList(),
            {
                when (it) {
                    1 -> {
                        callNativeSavePicture(jsParamInfo)
                    }
                    3 -> {
                        requestStoragePermission(jsParamInfo)
                    }
                    else -> {
                    }
                }
            })
    }
    private fun callNativeSavePicture(jsParamInfo: JsParamInfo) {
        // data["url"] holds the picture as Base64 text, which is passed unchanged to ImageUtils.
        val pictureBase64Data = jsParamInfo.data["url"].toString()
        disposable?.dispose()
        // The save runs on an IO thread and the toast on the main thread. The page gets no
        // callback, only the success or failure toast.
        disposable = Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            ImageUtils.saveBase64ImageToGallery(context,pictureBase64Data)
            emitter.onNext(true)
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ saveResult ->
                ToastManager.buildManager().show("保存成功", 0, 0, null);
            }, { throwable ->
                ToastManager.buildManager().show("保存失败", 0, 0, null);
            })
    }


    /**
     * 原生调js中appCallBack(jsonObjectCallback)方法
     */
    open fun nativeCallBackJs(callBackMap: Any) {
        // Serializes the map with fastjson. The result is wrapped in single quotes as one argument
        // of appCallBack.
        val callbackJsonStr = JSON.toJSONString(callBackMap)
        HHLog.d(TAG,"nativeCallBackJs: $callbackJsonStr")
        // 转义反斜杠和单引号，保证数据不会破坏JS字符串
        val escapedJsonStr = callbackJsonStr.replace("\\", "\\\\").replace("'", "\\'")
        // Loading a javascript: URL runs appCallBack in the current page.
        mWebview?.loadUrl("javascript:appCallBack('$escapedJsonStr')")
    }

    /**
     * Loads a new URL in the same WebView. The bridge and settings stay in place.
     */
    fun loadUrl(url : String){
        mWebview.loadUrl(url)
    }

    /**
     * Clears the shared payment callback only if it still points here, so a newer fragment's
     * registration survives. The WebView is detached from its parent before destroy(), and errors
     * during teardown are ignored. The shared lifecycle callback is cleared whatever registered
     * it.
     */
    override fun onDestroy() {
        HHLog.e("hwj","WebViewFragment-onDestroy")
        super.onDestroy()
        mRefreshTokenHelper.quitRefreshToken()
        hideCustomView()
        if (mPayCallback === this) mPayCallback = null
        orientationEventListenerImpl?.disable()
        orientationEventListenerImpl = null
        dismissNavigationMapDialog()
        dismissShareDialog()
        PayHelper.destroy()
        try {
            mWebview.clearCache(true)
            mWebview.clearHistory()
            val parent = mWebview.parent as? ViewGroup
            parent?.removeView(mWebview)
            mWebview.removeAllViews()
            mWebview.destroy()
        } catch (e: Exception) {
        }
        removeWebLifeCallback()
    }


    override fun onResume() {
        super.onResume()
        // Registering again here makes the fragment now in front the receiver of onNativeCall,
        // after another instance may have replaced it.
        setNative2JSCallback(this)
        if (!isFirst) {
            // Skipped on the first resume. Afterwards the lifecycle callback and the page's
            // onPageResumed id are notified each time the fragment returns.
            mWebLifeCallback?.onWebResume()

            val onPageResumedCallbackId = mJsCallIdMap["onPageResumed"]
            if(!TextUtils.isEmpty(onPageResumedCallbackId)){
                val callBackMap = HashMap<String, Any?>()
                callBackMap["callbackId"] = onPageResumedCallbackId
                nativeCallBackJs(callBackMap)
            }

        }
        // Resumes the WebView's own timers and media after the callbacks have been sent.
        mWebview.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Marks that the first resume is over, so the next onResume counts as a return to the
        // page.
        isFirst = false
        mWebLifeCallback?.onWebPause()
        mWebview.onPause()
    }

    /**
     * Copies the native result and adds the shared callbackId from the last payment-type request,
     * then sends it to the page.
     */
    override fun onNativeCall(hashMap: Map<String, Any?>) {
        val callBackMap = HashMap(hashMap)
        callBackMap.set("callbackId", mCallbackId);
        nativeCallBackJs(callBackMap);
    }

    /**
     * These fields are static, so every WebViewFragment instance shares the callbackId, the
     * native-to-JS callback and the lifecycle callback.
     */
    companion object {
        private val TAG = WebViewFragment::class.java.simpleName
        const val FILE_SELECT_REQUEST_CODE = 1122
        const val SCAN_REQUEST_CODE = 1123
        /**
         * Assigned only by the payment-type branch in dispatchNativeFun. The last assignment wins
         * across all instances.
         */
        private lateinit var mCallbackId : String
        private var mPayCallback : WebNative2JSCallback? = null

        private var mWebLifeCallback: WebLifeCallback? = null

        /**
         * These properties read and write the same fields as the set and get functions below, so
         * all of them expose one shared value.
         */
        var native2JSCallback: WebNative2JSCallback?
            @JvmName("native2JSCallback") get() = mPayCallback
            @JvmName("native2JSCallback") set(value) { mPayCallback = value }

        var webLifeCallback: WebLifeCallback?
            @JvmName("webLifeCallback") get() = mWebLifeCallback
            @JvmName("webLifeCallback") set(value) { mWebLifeCallback = value }

        fun setNative2JSCallback(payCallback: WebNative2JSCallback?) {
            mPayCallback = payCallback
        }

        fun setWebLifeCallback(payCallback: WebLifeCallback?) {
            mWebLifeCallback = payCallback
        }


        fun getNative2JSCallback(): WebNative2JSCallback? {
            return mPayCallback
        }


        fun removeWebLifeCallback(){
            mWebLifeCallback = null
        }
    }
}
