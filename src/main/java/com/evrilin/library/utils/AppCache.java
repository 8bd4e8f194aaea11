package com.evrilin.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The application context, set once at start.
 */
public class AppCache {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
