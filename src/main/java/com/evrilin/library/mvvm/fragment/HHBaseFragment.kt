/*
 * Provides an abstract fragment that inflates a shared shell layout, holding a title bar and a
 * content container, and then inflates the subclass's own binding into that container. Setup runs
 * in a fixed order: onCreateView builds the shell, onViewCreated wires the back listener, creates
 * the view model and adds the content, and onActivityCreated calls the subclass hooks.
 * onDestroyView drops the bindings and the content view.
 */
package com.evrilin.library.mvvm.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.evrilin.library.databinding.HhnyBaseFragmentBinding
import com.evrilin.library.mvvm.viewbinding.ViewBindingUtil
import com.evrilin.library.mvvm.viewmodel.HHBaseViewModel
import com.evrilin.library.mvvm.widget.HHTitleBar
import com.evrilin.library.utils.ktx.gone

abstract class HHBaseFragment<VB: ViewBinding, VM: HHBaseViewModel> : Fragment() {

    protected lateinit var mViewModel: VM

    var mContentView: View? = null
    var mLoadingView:View? = null
    var mDataErrorView: View? = null
    var mNetErrorView: View? = null

    private var _mBaseBinding: HhnyBaseFragmentBinding? = null
    /**
     * Non-null accessor over the nullable field; reading it before onCreateView or after
     * onDestroyView throws a NullPointerException.
     */
    private var mBaseBinding: HhnyBaseFragmentBinding
        get() = _mBaseBinding!!
        set(value) { _mBaseBinding = value }

    private var _mBinding: VB? = null
    /**
     * Valid only from the inflation in onViewCreated until onDestroyView.
     */
    protected var mBinding: VB
        get() = _mBinding!!
        set(value) { _mBinding = value }

    private var mContext: Context? = null

    protected val contentView: View?
        get() = mContentView

    val titleBar: HHTitleBar
        get() = mBaseBinding.hhnyBaseFragmentTitleBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _mBaseBinding = HhnyBaseFragmentBinding.inflate(inflater)
        mBaseBinding = _mBaseBinding!!
        return mBaseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBaseView()
        initBaseListeners()
        // The Lazy is read here, so the view model exists before any hook called from
        // onActivityCreated.
        mViewModel = initViewModel().value

        // 添加内容布局
        _mBinding = ViewBindingUtil.inflateWithGeneric(this, mBaseBinding.hhnyBaseFragmentContent)
        mBinding = _mBinding!!
        // The generic binding's root becomes the only child of the content container.
        setContentView(mBinding.root)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments reach initArguments only when present; the later hooks run in this order, so
        // initData can rely on the views and listeners already being set up.
        arguments?.let { initArguments(it) }
        initTitleBar()
        initViews()
        initListeners()
        initData()
    }

    abstract fun initViewModel(): Lazy<VM>

    /**
     * 初始化传递的参数
     */
    protected open fun initArguments(bundle: Bundle) {

    }

    private fun initBaseView() {

    }

    private fun initBaseListeners() {
        // titleBar点击
        mBaseBinding.hhnyBaseFragmentTitleBar.setLeftNavClickListener {
            // Does nothing unless a subclass overrides onBackClick.
            onBackClick()
        }
    }

    protected fun setContentView(contentView: View) {
        mContentView = contentView
        // Clearing first keeps a single content child when setContentView is called again.
        mBaseBinding.hhnyBaseFragmentContent.removeAllViews()
        mBaseBinding.hhnyBaseFragmentContent.addView(mContentView)
    }

    protected open fun initTitleBar() {
        // Hidden by default; subclasses override this to show and configure the title bar.
        mBaseBinding.hhnyBaseFragmentTitleBar.gone()
    }

    protected open fun onBackClick() {

    }


    /**
     * 展示数据加载为空
     */
    protected open fun showEmptyView() {

    }

    /**
     * 重试，重新加载数据
     */
    protected open fun retry() {
        // Retry simply reruns initData.
        initData()
    }

    protected open fun requestStatusBar(isDarkFont: Boolean = false) {
        // Makes the status bar transparent without fitting system windows, leaves the navigation
        // bar unhandled, and picks dark or light status icons.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .navigationBarEnable(false)
            .statusBarDarkFont(isDarkFont)
            .init()
    }

    abstract fun initViews()

    abstract fun initListeners()

    abstract fun initData()

    override fun onDestroyView() {
        super.onDestroyView()
        // The bindings and the content view are cleared here.
        _mBaseBinding = null
        _mBinding = null
        mContentView = null
    }
}
