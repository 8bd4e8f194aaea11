/*
 * Sends a lower request for one lock while a loading dialog is shown, then publishes the outcome
 * through lockSuccess. On success, lockInfo moves to the newly used lock and the previous one is
 * marked preselected.
 */
package com.evrilin.station.lock

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.library.mvvm.viewmodel.HHBaseViewModel
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.station.lock.net.HHLockApi
import com.normelio.basework.utils.LoadingDialogManager

class HHLockViewModel : HHBaseViewModel(){
    val lockSuccess = MutableLiveData<Boolean>()
    var lockInfo: HHLockDetailInfo? = null
    /**
     * Mirrors the playTTS argument of the latest lockDo call.
     */
    var mIsChangeLock = true
    fun lockDo(context: Context, info: HHLockDetailInfo?, playTTS: Boolean? = true){
        if (info == null) return
        // Passing null explicitly for playTTS throws here.
        mIsChangeLock = playTTS!!
        LoadingDialogManager.buildManager().showDialog(context, "下降请求中")
        EnergyHttp.provide(HHLockApi::class.java).lockDo(info.getLockId(), "ha").call(object : EnergyCallback<Boolean>(){
            override fun onBefore() {
                super.onBefore()
                // The dialog shown above closes when onBefore runs.
                LoadingDialogManager.buildManager().dismissDialog()

            }

            override fun onToast(message: String) {
                // 不弹出提示
            }

            override fun onSuccessful(data: Boolean?) {
                super.onSuccessful(data)
                // When playTTS is false, lockInfo and the flags stay unchanged, though the result
                // is still posted.
                if (data == true && playTTS) {
                    lockInfo?.setPreSelected(true)
                    lockInfo?.setCurrentUse(false)
                    info.setCurrentUse(true)
                    lockInfo = info
                }
                // postValue is used so the result can be delivered from any thread; a null result
                // is posted as null.
                lockSuccess.postValue(data)
            }

            override fun onUnsuccessful() {
                super.onUnsuccessful()
                lockSuccess.postValue(false)
            }
        })
    }
}
