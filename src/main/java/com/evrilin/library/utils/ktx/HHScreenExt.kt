package com.evrilin.library.utils.ktx

import android.content.res.Resources

/** Width of the screen in px. */
val screenWidth: Int
    get() = Resources.getSystem().displayMetrics.widthPixels
