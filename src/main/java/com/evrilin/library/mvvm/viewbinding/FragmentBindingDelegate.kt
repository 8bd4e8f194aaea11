/*
 * Creates a fragment's view binding on first read and caches it until the view lifecycle is
 * destroyed. At that point the fragment is told, if it implements BindingLifecycleOwner, and the
 * cache is cleared, so the next read binds again.
 */
package com.evrilin.library.mvvm.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB : ViewBinding>(
    private val bind: (View) -> VB
) : ReadOnlyProperty<Fragment, VB> {

    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (binding == null) {
            // requireView throws if there is no view at this point.
            binding = bind(thisRef.requireView())
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyView() {
                    (thisRef as? BindingLifecycleOwner)?.onDestroyViewBinding(binding!!)
                    binding = null
                }
            })
        }
        return binding!!
    }
}
