/*
 * ImageView shortcuts that pass the view's own context, the url and the view to the matching
 * GlideUtils loader.
 */
package com.evrilin.common.kotlin

import android.widget.ImageView

import com.evrilin.common.glide.GlideUtils

fun ImageView.loadUrl(url: Any) {
    GlideUtils.setImage(context, url, this)
}

fun <T> ImageView.loadCircleUrl(url: T) {
    GlideUtils.setCircleImage(context, url, this)
}

fun ImageView.loadUrl2(url: Any) {
    GlideUtils.setImage2(context, url, this)
}
