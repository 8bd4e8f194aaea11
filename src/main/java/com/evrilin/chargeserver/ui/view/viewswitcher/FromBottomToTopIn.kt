/*
 * Supplies a matched pair of vertical slides for a view switcher: the entering view rises from one
 * of its own heights below into place, and the leaving view rises one height out of view.
 */
package com.evrilin.chargeserver.ui.view.viewswitcher

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

class FromBottomToTopIn : IAnimationFactory {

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
        // With fillAfter off, the view is drawn at its laid-out position again once the 500 ms
        // linear slide ends.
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
