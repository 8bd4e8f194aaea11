/*
 * Supplies the application context and the picture selector engine to the library.
 */
package com.evrilin.picture.lib.app;

import android.content.Context;

import com.evrilin.picture.lib.engine.PictureSelectorEngine;

public interface IApp {

    Context getAppContext();

    PictureSelectorEngine getPictureSelectorEngine();
}
