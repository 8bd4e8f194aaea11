/*
 * Wraps one TextToSpeech engine for speaking Chinese text. connectTTS builds a new engine and
 * marks the manager ready once the engine reports success and accepts Locale.CHINESE. play speaks
 * only when the manager is ready; otherwise it reconnects and retries itself once the engine is
 * up. stop shuts the engine down and clears the ready flag, so the next play reconnects.
 */
package com.evrilin.station.tts

import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import android.text.TextUtils

import com.evrilin.common.utils.HHLog
import com.evrilin.library.utils.AppCache

import java.util.Locale

class HHTTSManager private constructor() {
    companion object {
        val instance = Holder.instance
    }

    private object Holder { val instance = HHTTSManager() }

    private var tts: TextToSpeech? = null

    fun init() {
        connectTTS()
    }

    fun play(cxt: Context, text: String?, queueMode: Int = TextToSpeech.QUEUE_ADD) {
        // The retry goes through the two-argument overload, so a requested queueMode falls back to
        // QUEUE_ADD.
        if(!isInitSuccess) { connectTTS { play(cxt, text) }; return }
        if (TextUtils.isEmpty(text)) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) tts!!.speak(text, queueMode, null ,"station")
    }

    private var isInitSuccess = false
    private fun connectTTS(nextStep:(()->Unit)? = null) {
        tts?.shutdown()
        var engine: TextToSpeech? = null
        engine = TextToSpeech(AppCache.context, TextToSpeech.OnInitListener { status ->
            if (engine !== tts) return@OnInitListener
            if (status == TextToSpeech.SUCCESS) {
                tts?.let { tts ->
                    // 设置音调
                    tts.setPitch(1.5f)
                    // 设置语速
                    tts.setSpeechRate(1.5f)
                    val result: Int = tts.setLanguage(Locale.CHINESE)
                    // Any other result leaves the manager not ready and skips nextStep.
                    if (result == TextToSpeech.LANG_AVAILABLE) {
                        isInitSuccess = true
                        nextStep?.let { step -> step() }
                    }
                }
            } else {
                HHLog.e("初始化失败")
            }
        })
        tts = engine
    }

    fun play(cxt: Context, text: String?) {
        play(cxt, text, TextToSpeech.QUEUE_ADD)
    }

    fun stop() {
        tts?.shutdown()
        tts?.stop()
        tts = null
        isInitSuccess = false
    }

}
