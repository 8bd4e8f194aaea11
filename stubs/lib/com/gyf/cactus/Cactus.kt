// Stand-in for Cactus (com.gyf.cactus, keep-alive library, not served): the members HHStationManager calls.
// It keeps no process alive; it records whether it is registered and hands its callbacks back on unregister.
package com.gyf.cactus

import android.content.Context

class Cactus private constructor() {

    var debug = false
        private set
    var registered = false
        private set
    private var onStop: (() -> Unit)? = null
    private var onWork: (() -> Unit)? = null

    fun isDebug(debug: Boolean): Cactus {
        this.debug = debug
        return this
    }

    fun addCallback(stop: () -> Unit, work: () -> Unit): Cactus {
        onStop = stop
        onWork = work
        return this
    }

    fun register(context: Context) {
        registered = true
        onWork?.invoke()
    }

    fun unregister(context: Context) {
        if (registered) {
            registered = false
            onStop?.invoke()
        }
    }

    companion object {
        private val sInstance by lazy { Cactus() }

        @JvmStatic
        fun getInstance(): Cactus = sInstance
    }
}
