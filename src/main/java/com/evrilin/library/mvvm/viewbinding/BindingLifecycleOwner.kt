/*
 * Lets a fragment hear that its delegated view binding is being released.
 */
package com.evrilin.library.mvvm.viewbinding

import androidx.viewbinding.ViewBinding

interface BindingLifecycleOwner {
    fun onDestroyViewBinding(destroyingBinding: ViewBinding)
}
