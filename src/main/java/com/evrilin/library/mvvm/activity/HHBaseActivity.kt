/*
 * Base activity that inflates a shared shell holding a root, a title bar and a content container,
 * then inflates the subclass's VB binding from its generic type into that container. onCreate runs
 * a fixed sequence: intent data, the pre-init hook, the shell, the title bar back listener, saved
 * state, the title bar hook, the view model, the content binding, and then initViews,
 * initListeners and initData. The title bar's left button goes through closeActivity to
 * onBackPressed, which finishes the activity.
 */
package com.evrilin.library.mvvm.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.evrilin.library.databinding.HhnyBaseActivityBinding
import com.evrilin.library.mvvm.viewbinding.ViewBindingUtil
import com.evrilin.library.mvvm.viewbinding.binding
import com.evrilin.library.mvvm.viewmodel.HHBaseViewModel
import com.evrilin.library.mvvm.widget.HHTitleBar

abstract class HHBaseActivity<VB : ViewBinding, VM : HHBaseViewModel> : AppCompatActivity() {

    /**
     * Nullable copies that onDestroy clears; the lateinit fields still hold their bindings.
     */
    private var _mBaseBinding: HhnyBaseActivityBinding? = null
    private var _mBinding: VB? = null
    private lateinit var mBaseBinding: HhnyBaseActivityBinding
    protected lateinit var mBinding: VB
    var mContentView: View? = null
    var mLoadingView: View? = null
    var mNetErrorView: View? = null
    var mDataErrorView: View? = null
    /**
     * Assigned in onCreate before the content binding exists and before initViews runs.
     */
    lateinit var mViewModel: VM
        protected set

    /**
     * 初始化view
     */
    abstract fun initViews()

    abstract fun initViewModel(): VM

    /**
     * 初始化事件监听的handle
     */
    abstract fun initListeners()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 获取Intent里面的数据
     */
    protected open fun initIntentData(intent: Intent) {}

    /**
     * 初始化之前需要做的事
     */
    protected open fun onInitBefore(savedInstanceState: Bundle?) {}

    /**
     * 设置沉浸式状态栏
     */
    protected open fun requestStatusBar(isDarkFont: Boolean = false) {
        // Uses mBaseBinding, so it is only valid after onCreate has inflated the shell; the title
        // bar gets status-bar padding over a transparent bar.
        val bar = ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar()
        bar.titleBar(mBaseBinding.hhnyBaseActivityTitleBar)
            .navigationBarEnable(false)
            .statusBarDarkFont(isDarkFont)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initIntentData and onInitBefore run before any binding exists, so touching mBaseBinding
        // or mBinding in them throws on an uninitialized lateinit.
        intent?.also {
            initIntentData(it)
        }
        onInitBefore(savedInstanceState)
        mBaseBinding =
            binding(HhnyBaseActivityBinding::inflate).also { _mBaseBinding = it }
        initBaseView()
        initBaseListeners()
        savedInstanceState?.also {
            initSavedInstanceState(it)
        }
        initTitleBar()

        mViewModel = initViewModel()
        mBinding =
            ViewBindingUtil.inflateWithGeneric<VB>(this, mBaseBinding.hhnyBaseActivityContent)
                .also {
                    _mBinding = it
                }
        mBinding.root.also {
            addContentView(it)
        }
        initViews()
        initListeners()
        initData()
    }

    private fun initBaseView() {
    }

    private fun initBaseListeners() {
        mBaseBinding.hhnyBaseActivityTitleBar.setLeftNavClickListener {
            closeActivity()
        }
    }

    protected open fun initSavedInstanceState(bundle: Bundle) {}

    private fun addContentView(contentView: View) {
        mContentView = contentView
        // Clears the container first, so it holds exactly one content view.
        mBaseBinding.hhnyBaseActivityContent.removeAllViews()
        mBaseBinding.hhnyBaseActivityContent.addView(mContentView)
    }
    fun getContentView(): View?{
        return mContentView
    }

    protected open fun setRootBackGroundColor(@ColorInt color: Int) {
        mBaseBinding.hhnyBaseActivityRoot.setBackgroundColor(color)
    }

    val titleBar: HHTitleBar get() {
        return mBaseBinding.hhnyBaseActivityTitleBar
    }

    protected open fun initTitleBar() {}

    protected open fun closeActivity() {
        // Overriding this changes what the title bar's left button does.
        onBackPressed()
    }

    protected open fun showEmptyView() {}

    protected open fun retry() {
        // Retrying reruns only initData, not initViews or initListeners.
        initData()
    }

    override fun onDestroy() {
        _mBaseBinding = null
        _mBinding = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so back always finishes the activity directly.
        finish()
    }
}
