/*
 * Hosts a WebViewFragment and passes it the URL, title and title flag from the launching Intent.
 * The companion methods build that Intent from routing Entry params or from direct arguments,
 * URL-decoding Entry URLs, and one variant registers a result callback before launch. finish
 * clears the shared callback stack and the fragment's native-to-JS callback, then hides the
 * keyboard.
 */
package com.evrilin.common.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import com.evrilin.common.R
import com.evrilin.common.manager.ToastManager
import com.evrilin.common.meepo.LoginRequired
import com.evrilin.common.utils.HHLog
import com.evrilin.common.utils.SoftInputUtils
import com.evrilin.library.meepo.client.Entry
import com.normelio.basework.base.BaseMvpActivity
import com.normelio.basework.presenter.BasePresenter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlin.jvm.JvmStatic

class WebViewActivity : BaseMvpActivity<BasePresenter<*>>() {

    /**
     * One lazily created instance is shared by initFragment and onBackPressed.
     */
    private val mWebViewFragment: WebViewFragment by lazy {
        WebViewFragment()
    }

    override fun getContentView(): Int {
        return R.layout.common_activity_web
    }

    override fun initTitleBar() {
        hideTitleBar()
    }

    override fun initStatusBar() {
        super.initStatusBar()
    }

    override fun initView() {
        initFragment()
        SoftInputUtils.assistActivity(this)
    }

    private fun initFragment() {
        val webUrl: String? = intent?.getStringExtra(KEY_WEB_URL)
        val webTitle: String? = intent?.getStringExtra(KEY_WEB_TITLE)
        val isNeedTitle: Boolean? = intent?.getBooleanExtra(KEY_IS_NEED_TITLE, false)
        val bundle = Bundle()
        bundle.putString(KEY_WEB_URL, webUrl)
        bundle.putString(KEY_WEB_TITLE, webTitle)
        if (isNeedTitle != null) {
            bundle.putBoolean(KEY_IS_NEED_TITLE, isNeedTitle)
        }
        // The arguments are set before the transaction commits, so the fragment has them by the
        // time it is attached.
        mWebViewFragment.arguments = bundle
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.rl_web_container, mWebViewFragment)
        fragmentTransaction.show(mWebViewFragment)
        fragmentTransaction.commit()
    }

    override fun initData() {

    }

    override fun loadData() {
    }

    /**
     * The stack is shared, so this clears every registered callback, including ones pushed for
     * other web pages still open.
     */
    override fun finish() {
        super.finish()
        NativeCallbackStack.instance.removeAllNativeCallback()
        WebViewFragment.setNative2JSCallback(null)
        hideKeyboard()
    }

    private fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)?.apply {
            // peekDecorView returns null before the window has a decor, and in that case a null
            // token is passed.
            val browserToken = window?.peekDecorView()?.windowToken
            hideSoftInputFromWindow(browserToken, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        HHLog.d("onDestroy")
    }

    /**
     * super is not called, so the back key never finishes this activity by itself; only the
     * fragment's handling runs.
     */
    override fun onBackPressed() {
        mWebViewFragment.onBackPressed()
    }

    companion object {
        /**
         * These key strings are equal to the ones in WebViewConst.
         */
        private const val KEY_WEB_URL = "key_web_url"
        private const val KEY_WEB_TITLE = "key_web_title"
        private const val KEY_IS_NEED_TITLE = "key_is_need_title"

        @LoginRequired
        @JvmStatic
        fun showAfterLogin(context: Context, entry: Entry) {
            var webUrl: String? = entry.params.getString("key_web_url")
            val webTitle: String? = entry.params.getString("key_web_title")
            val isNeedTitle: Boolean = entry.params.getBoolean("key_is_need_title")
            try {
                // URLDecoder turns a%2Fb into a/b and '+' into a space; if the checked exception
                // is thrown, webUrl keeps its encoded value.
                webUrl = webUrl?.let { URLDecoder.decode(it, "UTF-8") }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            Intent(context, WebViewActivity::class.java).apply {
                putExtra(KEY_WEB_URL, webUrl)
                putExtra(KEY_WEB_TITLE, webTitle)
                putExtra(KEY_IS_NEED_TITLE, isNeedTitle)
                context.startActivity(this)
            }
        }

        @JvmStatic
        fun show(context: Context, entry: Entry): Intent {
            var webUrl: String? = entry.params.getString("url")
            val webTitle: String? = entry.params.getString("title")
            val isNeedTitle: Boolean = entry.params.getBoolean("isNeedTitle")
            try {
                webUrl = webUrl?.let { URLDecoder.decode(it, "UTF-8") }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra(KEY_WEB_URL, webUrl)
                putExtra(KEY_WEB_TITLE, webTitle)
                putExtra(KEY_IS_NEED_TITLE, isNeedTitle)
            }
        }

        @JvmStatic
        fun show(context: Context, webUrl: String) {
            show(context, webUrl, null, true, "")
        }

        @JvmStatic
        fun show(
            context: Context, webUrl: String, callback: NativeCallbackStack.NativeResultCallback? =
                null,
            isNeedTitle: Boolean = true, title: String = ""
        ) {
            // An empty URL returns here before any callback is pushed, so the stack is left
            // unchanged.
            if (TextUtils.isEmpty(webUrl)) {
                ToastManager.buildManager().showToast("参数异常")
                return
            }
            // The callback is pushed before launch; as the stack top, it receives later
            // callback2Native results until finish clears the stack.
            if (callback != null) {
                NativeCallbackStack.instance.addNativeCallback(callback)
            }
            Intent(context, WebViewActivity::class.java).apply {
                putExtra(KEY_WEB_URL, webUrl)
                putExtra(KEY_WEB_TITLE, title)
                putExtra(KEY_IS_NEED_TITLE, isNeedTitle)
                // NEW_TASK lets a non-Activity context start this activity; only this path sets
                // it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        }
    }

}
