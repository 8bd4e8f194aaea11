/*
 * Inflates the ViewBinding class that an activity or fragment names as a type argument in its
 * superclass chain. The binding's static inflate(LayoutInflater, ViewGroup, boolean) is called by
 * reflection with false, so the root is not attached to parent. Both public entry points share the
 * private lookup and differ only in where the class and inflater come from.
 */
package com.evrilin.library.mvvm.viewbinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding named by a screen's type argument (the first one that is a ViewBinding,
 * looking up the superclass chain) into parent, without attaching it.
 */
object ViewBindingUtil {

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(activity: Activity, parent: ViewGroup): VB =
        inflate(activity.javaClass, activity.layoutInflater, parent)

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(fragment: Fragment, parent: ViewGroup): VB =
        inflate(fragment.javaClass, fragment.layoutInflater, parent)

    @Suppress("UNCHECKED_CAST")
    private fun <VB : ViewBinding> inflate(owner: Class<*>, inflater: LayoutInflater, parent: ViewGroup): VB {
        // Starts at the runtime class and walks up one superclass at a time, so MyActivity :
        // Base<MyBinding>() is found at the first step.
        var clazz: Class<*>? = owner
        while (clazz != null) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    // Type arguments that are not plain classes, such as type variables, are
                    // skipped; the first ViewBinding class wins.
                    if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                        val method = arg.getMethod(
                            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                        )
                        return method.invoke(null, inflater, parent, false) as VB
                    }
                }
            }
            clazz = clazz.superclass
        }
        throw IllegalArgumentException("no ViewBinding type argument on ${owner.name}")
    }
}
