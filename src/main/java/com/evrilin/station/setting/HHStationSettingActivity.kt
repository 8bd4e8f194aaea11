/*
 * Shows a settings screen with four toggles, each kept in step with a stored flag. Two guide
 * toggles are backed by HHStationManager and two lock toggles by HHLockManager, and each pair has
 * a function flag and a today-no-disturb flag. When the views are set up, each toggle takes its
 * manager's current value. Afterwards, each open or close event writes the new value to the
 * manager and then sets the toggle to match. The screen keeps no state of its own, so the managers
 * hold the only copy of these values.
 */
package com.evrilin.station.setting

import android.content.Context
import android.content.Intent

import com.evrilin.library.mvvm.activity.HHBaseActivity
import com.evrilin.library.mvvm.viewmodel.HHBaseViewModel
import com.evrilin.library.widget.HHSwitchButton
import com.evrilin.station.HHStationManager
import com.evrilin.station.databinding.HhnyStationActivitySettingBinding
import com.evrilin.station.lock.HHLockManager

/**
 * Uses the plain HHBaseViewModel, since all state lives in the two managers.
 */
class HHStationSettingActivity:HHBaseActivity<HhnyStationActivitySettingBinding, HHBaseViewModel>() {


    companion object {
        /**
         * Accepts any Context and starts the screen with an explicit intent carrying no extras.
         */
        fun show(context: Context) {
            context.startActivity(Intent(context, HHStationSettingActivity::class.java))
        }
    }

    override fun initViewModel(): HHBaseViewModel {
        return HHBaseViewModel()
    }

    override fun initTitleBar() {
        requestStatusBar(true)
        titleBar.setTitle("设置")
    }

    override fun initViews() {
        // Values are read once, at view setup, so a change made to a manager elsewhere while this
        // screen is open does not show until the views are set up again.
        mBinding.switchBtnGuideFunction.isChecked = HHStationManager.getInstance().getFunctionSwitch()
        mBinding.switchBtnGuideTodayDisturb.isChecked = HHStationManager.getInstance().getTodayNoDisturbSwitch()
        mBinding.switchBtnLockFunction.setChecked(HHLockManager.getInstance().isFunctionSwitchOpened())
        mBinding.switchBtnLockTodayDisturb.setChecked(HHLockManager.getInstance().isTodayNoDisturbSwitchOpened())
    }

    override fun initData() {

    }

    override fun initListeners() {
        // All four listeners follow the same pattern: store the value in the manager first, then
        // set the toggle to that same value, so what is shown matches what was stored.
        mBinding.switchBtnGuideFunction.setOnSwitchButtonChangeListener(object :
            HHSwitchButton.SwitchButtonChangeListener {
            override fun OnOpenSwitch() {
                HHStationManager.getInstance().putFunctionSwitch(true)
                mBinding.switchBtnGuideFunction.isChecked = true
            }

            override fun OnCloseSwitch() {
                HHStationManager.getInstance().putFunctionSwitch(false)
                mBinding.switchBtnGuideFunction.isChecked = false
            }
        })
        mBinding.switchBtnGuideTodayDisturb.setOnSwitchButtonChangeListener(object :
            HHSwitchButton.SwitchButtonChangeListener {
            override fun OnOpenSwitch() {
                HHStationManager.getInstance().putTodayNoDisturbSwitch(true)
                mBinding.switchBtnGuideTodayDisturb.isChecked = true
            }

            override fun OnCloseSwitch() {
                HHStationManager.getInstance().putTodayNoDisturbSwitch(false)
                mBinding.switchBtnGuideTodayDisturb.isChecked = false
            }
        })
        // The lock listeners mirror the guide ones but write to HHLockManager.
        mBinding.switchBtnLockFunction.setOnSwitchButtonChangeListener(object :
            HHSwitchButton.SwitchButtonChangeListener {
            override fun OnOpenSwitch() {
                HHLockManager.getInstance().putFunctionSwitch(true)
                mBinding.switchBtnLockFunction.setChecked(true)
            }

            override fun OnCloseSwitch() {
                HHLockManager.getInstance().putFunctionSwitch(false)
                mBinding.switchBtnLockFunction.setChecked(false)
            }
        })
        mBinding.switchBtnLockTodayDisturb.setOnSwitchButtonChangeListener(object :
            HHSwitchButton.SwitchButtonChangeListener {
            override fun OnOpenSwitch() {
                HHLockManager.getInstance().putTodayNoDisturbSwitch(true)
                mBinding.switchBtnLockTodayDisturb.setChecked(true)
            }

            override fun OnCloseSwitch() {
                HHLockManager.getInstance().putTodayNoDisturbSwitch(false)
                mBinding.switchBtnLockTodayDisturb.setChecked(false)
            }
        })
    }
}
