/*
 * Supplies vertical slides that both move downward: the entering view drops in from one of its own
 * heights above, and the leaving view drops one height below.
 */
package com.evrilin.chargeserver.ui.view.viewswitcher

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

class FromTopToBottomIn : IAnimationFactory {

    /**
     * X stays 0; y values are fractions of the view's own height, so -1 starts one full height
     * above, and 1 ends one height below, linear over 500 ms without fillAfter.
     */
    private fun createAnim(yStart: Float, yEnd: Float): Animation {
        val rotation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            yStart,
            Animation.RELATIVE_TO_SELF,
            yEnd
        )
        rotation.duration = 500
        rotation.fillAfter = false
        rotation.interpolator = LinearInterpolator()
        return rotation
    }

    override fun animIn(): Animation {
        return createAnim(-1f, 0f)
    }

    override fun animOut(): Animation {
        return createAnim(0f, 1f)
    }
}
