package com.evrilin.library.mvvm.viewbinding

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/**
 * Inflates a binding and makes its root the activity's content.
 */
fun <VB : ViewBinding> ComponentActivity.binding(inflate: (LayoutInflater) -> VB): VB =
    inflate(layoutInflater).also { setContentView(it.root) }
