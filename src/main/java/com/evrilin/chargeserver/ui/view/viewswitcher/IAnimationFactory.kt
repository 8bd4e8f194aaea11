/*
 * Lets a switcher get paired enter and exit animations without knowing their direction.
 */
package com.evrilin.chargeserver.ui.view.viewswitcher

import android.view.animation.Animation

interface IAnimationFactory {
    fun animIn(): Animation

    fun animOut(): Animation
}
