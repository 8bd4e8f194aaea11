/*
 * Holds the current Activity through a weak reference, so readers never keep it alive;
 * getCurrentActivity returns null before any set or once it is collected.
 */
package com.evrilin.common.utils

import android.app.Activity
import java.lang.ref.WeakReference

object ActivityManage {

    private var sCurrentActivityWeakRef: WeakReference<Activity?>? = null

    fun getCurrentActivity(): Activity? {
        var currentActivity: Activity? = null
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef!!.get()
        }
        return currentActivity
    }

    fun setCurrentActivity(activity: Activity?) {
        sCurrentActivityWeakRef = WeakReference(activity)
    }

}
