/*
 * Supplies horizontal slides that both move leftward: the entering view comes in from one of its
 * own widths on the right, and the leaving view exits one width to the left.
 */
package com.evrilin.chargeserver.ui.view.viewswitcher

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

class FromRightToLeftIn : IAnimationFactory {
    /**
     * Y stays 0; x values are fractions of the view's own width, so 1 starts one full width right
     * of its place, and -1 ends one width left, linear over 500 ms.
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
        return createAnim(1f, 0f)
    }

    override fun animOut(): Animation {
        return createAnim(0f, -1f)
    }
}
