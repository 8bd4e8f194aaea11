/*
 * show starts this screen from any context, in a new task, with an optional prompt. initIntentData
 * reads the prompt before initViews puts it into the tip, which falls back to the station's close
 * prompt when the prompt is empty. The title prefers the station's short name over its full name.
 * The function list is rebuilt in onResume from the current station info. It has a guide row only
 * when navigation is in use and a lock row only when the lock is in use. Each row shows the switch
 * state read from the matching manager.
 */
package com.evrilin.station.end

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrilin.library.mvvm.activity.HHBaseActivity
import com.evrilin.library.mvvm.viewmodel.HHBaseViewModel
import com.evrilin.library.utils.ktx.singleClick
import com.evrilin.station.HHStationManager
import com.evrilin.station.R
import com.evrilin.station.databinding.HhnyStationActivityFunctionBinding
import com.evrilin.station.lock.HHLockManager
import com.evrilin.station.setting.HHStationSettingActivity

/**
 * The screen that ends a station visit: the station's name, the closing prompt and the state of
 * the station's functions (guide, parking lock), with a way to the settings.
 */
class HHStationFunctionActivity :
    HHBaseActivity<HhnyStationActivityFunctionBinding, HHBaseViewModel>() {

    companion object {
        fun show(context: Context, promptText: String = "") {
            context.startActivity(Intent(context, HHStationFunctionActivity::class.java).apply {
                putExtra("promptText", promptText)
                // NEW_TASK lets a context that is not an activity, such as the application, start
                // this screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    private var mPromptText = ""
    private val mAdapter = object :
        BaseQuickAdapter<Pair<String, Boolean>, BaseViewHolder>(R.layout.hhny_station_item_function) {
        override fun convert(holder: BaseViewHolder, item: Pair<String, Boolean>) {
            holder.setText(R.id.tv_function_name, item.first)
            holder.setText(R.id.tv_function_state, if (item.second) "已开启" else "已关闭")
        }
    }

    override fun initIntentData(intent: Intent) {
        // A missing extra becomes empty, which makes initViews fall back to the station's close
        // prompt.
        mPromptText = intent.getStringExtra("promptText") ?: ""
    }

    override fun initViewModel(): HHBaseViewModel = HHBaseViewModel()

    override fun initTitleBar() {
        titleBar.show(false)
    }

    override fun initViews() {
        val stationInfo = HHStationManager.getInstance().stationInfo
        mBinding.tvPageName.text = "智慧场站"
        // An empty short name falls through to the station name. With no station info at all, the
        // title is empty.
        mBinding.tvTitle.text = stationInfo?.shortName?.takeIf { it.isNotEmpty() } ?: stationInfo?.stationName ?: ""
        mBinding.tvTip.text = mPromptText.ifEmpty { stationInfo?.closePrompt ?: "" }
        mBinding.rlvFunction.adapter = mAdapter
    }

    override fun initListeners() {
        mBinding.tvSetting.singleClick { HHStationSettingActivity.show(this) }
        mBinding.btnFinish.singleClick { closeActivity() }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Read again on each return, so changes made in the settings show at once.
        val stationInfo = HHStationManager.getInstance().stationInfo
        val list = mutableListOf<Pair<String, Boolean>>()
        // Comparing to true treats null station info as not in use. With no station, the list is
        // therefore empty.
        if (stationInfo?.isUseNavigation == true) {
            list.add("智慧引导" to HHStationManager.getInstance().getFunctionSwitch())
        }
        if (stationInfo?.isUseLock == true) {
            list.add("智能地锁" to HHLockManager.getInstance().isFunctionSwitchOpened())
        }
        // setList replaces all rows, so repeated resumes never duplicate them.
        mAdapter.setList(list)
    }
}
