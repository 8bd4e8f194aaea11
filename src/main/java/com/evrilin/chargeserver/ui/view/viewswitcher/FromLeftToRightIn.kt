/*
 * Supplies horizontal slides that both move rightward: the entering view comes in from one of its
 * own widths on the left, and the leaving view exits one width to the right.
 */
package com.evrilin.chargeserver.ui.view.viewswitcher

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

class FromLeftToRightIn : IAnimationFactory {

    /**
     * Y stays 0; x values are fractions of the view's own width, so -1 is one full width left of
     * its place and 1 is one width right, each run linearly over 500 ms.
     */
    private fun createAnim(xStart: Float, xEnd: Float): Animation {
        val rotation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            xStart,
            Animation.RELATIVE_TO_SELF,
            xEnd,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
        )
        rotation.duration = 500
        rotation.fillAfter = false
        rotation.interpolator = LinearInterpolator()
        return rotation
    }

    override fun animIn(): Animation {
        return createAnim(-1F, 0F)
    }

    override fun animOut(): Animation {
        return createAnim(0F, 1F)
    }
}
